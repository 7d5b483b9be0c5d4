/*
 * Single-digit input filter for CodetoAppLock that takes all its behavior from DigitLengthFilter.
 */
package com.obvidex.aulo.aulo;

/**
 * CodetoAppLock's boxes take a single digit, as AppLockActivity's do.
 */
class CodeLengthFilter extends DigitLengthFilter {

    CodeLengthFilter(CodetoAppLock codetoAppLock) {
        super(codetoAppLock);
    }
}

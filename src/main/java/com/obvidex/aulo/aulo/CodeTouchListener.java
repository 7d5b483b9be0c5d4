/*
 * Touch listener for CodetoAppLock that adds nothing to PasscodeTouchListener, which consumes
 * every touch.
 */
package com.obvidex.aulo.aulo;

/**
 * CodetoAppLock's boxes take no touch, as AppLockActivity's don't.
 */
class CodeTouchListener extends PasscodeTouchListener {

    CodeTouchListener(CodetoAppLock codetoAppLock) {
        super(codetoAppLock);
    }
}

/*
 * Input filter for the passcode boxes that lets a deletion and a lone digit through and turns any
 * other insertion into nothing.
 */
package com.obvidex.aulo.aulo;

import android.app.Activity;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts a single digit only, as DigitInputFilter does for the lock service.
 */
class DigitLengthFilter implements InputFilter {

    final Activity activity;

    DigitLengthFilter(Activity passcodeActivity) {
        activity = passcodeActivity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // An empty source (a deletion) keeps the change; anything but one digit becomes "".
        if (source.length() == 0)
            return null;
        // Returning source keeps the typed digit, while returning "" replaces the range with
        // nothing. So pasting "12" or typing "a" leaves the box as it was.
        return source.length() == 1 && Character.isDigit(source.charAt(0)) ? source : "";
    }
}

/*
 * Keypad click listener for CodetoAppLock. It runs KeypadClickListener.enterDigit on that
 * activity's four boxes and calls checkPasscode once enterDigit reports that all four are full.
 */
package com.obvidex.aulo.aulo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * CodetoAppLock's keypad: enters digits as KeypadClickListener does, then checks the code.
 */
class KeypadListener implements View.OnClickListener {

    final CodetoAppLock activity;

    KeypadListener(CodetoAppLock codetoAppLock) {
        activity = codetoAppLock;
    }

    @Override
    public void onClick(View v) {
        EditText[] boxes = {activity.passcodeBox1, activity.passcodeBox2, activity.passcodeBox3, activity.passcodeBox4};
        // The button's own text is taken as the digit, so each key must be labeled with the digit
        // it enters.
        if (KeypadClickListener.enterDigit(boxes, ((Button) v).getText().toString(), activity.getFilledDrawable())) {
            activity.checkPasscode();
        }
    }
}

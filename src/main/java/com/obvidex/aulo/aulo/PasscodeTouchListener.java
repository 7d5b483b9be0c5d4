/*
 * Touch listener shared by the passcode screens; CodeTouchListener extends it for CodetoAppLock.
 */
package com.obvidex.aulo.aulo;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

class PasscodeTouchListener implements View.OnTouchListener {

    /**
     * Kept from the constructor; onTouch returns true without reading it.
     */
    final Activity activity;

    PasscodeTouchListener(Activity passcodeActivity) {
        activity = passcodeActivity;
    }

    /**
     * A touch on a box is consumed, so it neither moves the focus nor opens a keyboard: digits
     * come from the keypad, box after box.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}

package com.obvidex.aulo.aulo;

import android.view.MotionEvent;
import android.view.View;

class PasscodeTouchListener implements View.OnTouchListener {

    final AppLockActivity activity;

    PasscodeTouchListener(AppLockActivity owner) {
        activity = owner;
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

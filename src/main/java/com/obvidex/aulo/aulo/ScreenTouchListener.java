/*
 * Any touch on the view dismisses the lock screen; returning false leaves the event unconsumed, so
 * the view still handles it.
 */
package com.obvidex.aulo.aulo;

import android.view.MotionEvent;
import android.view.View;

class ScreenTouchListener implements View.OnTouchListener {

    final LockScreenService service;

    ScreenTouchListener(LockScreenService lockScreenService) {
        service = lockScreenService;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.performClick();
        service.dismissLockScreen();
        return false;
    }
}

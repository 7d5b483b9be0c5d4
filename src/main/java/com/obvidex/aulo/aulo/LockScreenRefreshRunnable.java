/*
 * Runnable that CodetoAppLock posts to redraw its four boxes through
 * KeypadClickListener.showDigits. For example, "3","","","" gives one filled circle and three
 * empty ones.
 */
package com.obvidex.aulo.aulo;

import android.widget.EditText;

class LockScreenRefreshRunnable implements Runnable {

    final CodetoAppLock activity;

    LockScreenRefreshRunnable(CodetoAppLock owner) {
        activity = owner;
    }

    /**
     * Draws the circles again from the boxes' content.
     */
    @Override
    public void run() {
        KeypadClickListener.showDigits(new EditText[]{activity.passcodeBox1, activity.passcodeBox2, activity.passcodeBox3,
                activity.passcodeBox4}, activity.getFilledDrawable(), activity.getEmptyDrawable());
    }
}

package com.obvidex.aulo.aulo;

import android.widget.EditText;

class LockScreenRefreshRunnable implements Runnable {

    final CodetoAppLock activity;

    LockScreenRefreshRunnable(CodetoAppLock owner) {
        activity = owner;
    }

    /**
     * Shows a filled circle for each box that holds a digit and an empty one for the others.
     */
    @Override
    public void run() {
        for (EditText box : new EditText[]{activity.passcodeBox1, activity.passcodeBox2, activity.passcodeBox3, activity.passcodeBox4}) {
            box.setBackground(box.getText().length() > 0 ? activity.getFilledDrawable() : activity.getEmptyDrawable());
        }
    }
}

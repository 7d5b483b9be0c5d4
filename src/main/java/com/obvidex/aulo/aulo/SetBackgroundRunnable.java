/*
 * Runnable that, when posted, sets one given drawable, such as the empty circle, on all four of
 * CodetoAppLock's boxes.
 */
package com.obvidex.aulo.aulo;

import android.graphics.drawable.Drawable;
import android.widget.EditText;

class SetBackgroundRunnable implements Runnable {

    final CodetoAppLock activity;
    /**
     * One Drawable instance is shared by all four boxes.
     */
    final Drawable background;

    SetBackgroundRunnable(CodetoAppLock owner, Drawable dr) {
        activity = owner;
        background = dr;
    }

    /**
     * Gives the four boxes the background, on the UI thread.
     */
    @Override
    public void run() {
        for (EditText box : new EditText[]{activity.passcodeBox1, activity.passcodeBox2, activity.passcodeBox3, activity.passcodeBox4}) {
            box.setBackground(background);
        }
    }
}

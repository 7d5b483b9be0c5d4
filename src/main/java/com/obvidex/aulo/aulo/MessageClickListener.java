/*
 * Click listener for AppLockActivity's message view that passes every tap to the activity's reset
 * of its boxes.
 */
package com.obvidex.aulo.aulo;

import android.view.View;

class MessageClickListener implements View.OnClickListener {

    final AppLockActivity activity;

    MessageClickListener(AppLockActivity owner) {
        activity = owner;
    }

    /**
     * A tap on the message starts the entry over.
     */
    @Override
    public void onClick(View v) {
        activity.resetPasscodeBoxes();
    }
}

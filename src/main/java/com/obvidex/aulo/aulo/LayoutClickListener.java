/*
 * Click listener for AppLockActivity's passcode area that sends every tap to the activity's reset
 * of its boxes.
 */
package com.obvidex.aulo.aulo;

import android.view.View;

class LayoutClickListener implements View.OnClickListener {

    final AppLockActivity activity;

    LayoutClickListener(AppLockActivity owner) {
        activity = owner;
    }

    /**
     * A tap on the boxes starts the entry over.
     */
    @Override
    public void onClick(View v) {
        activity.resetPasscodeBoxes();
    }
}

/*
 * Click listener for CodetoAppLock's passcode area that hands every tap to the activity's reset of
 * its boxes.
 */
package com.obvidex.aulo.aulo;

import android.view.View;

class CodeLayoutClickListener implements View.OnClickListener {

    final CodetoAppLock activity;

    CodeLayoutClickListener(CodetoAppLock owner) {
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

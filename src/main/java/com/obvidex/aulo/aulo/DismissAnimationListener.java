/*
 * Waits for an animation to finish before dismissing the service's lock dialog, so the dialog
 * stays up for the whole animation; start and repeat events are ignored.
 */
package com.obvidex.aulo.aulo;

import android.view.animation.Animation;

class DismissAnimationListener implements Animation.AnimationListener {

    final LockScreenService service;

    DismissAnimationListener(LockScreenService lockScreenService) {
        service = lockScreenService;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        service.lockDialog.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

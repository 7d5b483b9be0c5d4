/*
 * Runnable posted for AppLockActivity that, when run, asks the activity to update its passcode
 * circles.
 */
package com.obvidex.aulo.aulo;

class ClearDelayRunnable implements Runnable {

    final AppLockActivity activity;

    ClearDelayRunnable(AppLockActivity owner) {
        activity = owner;
    }

    /**
     * Once the cleared boxes have settled, their circles are drawn again from their content.
     */
    @Override
    public void run() {
        activity.postUiUpdate();
    }
}

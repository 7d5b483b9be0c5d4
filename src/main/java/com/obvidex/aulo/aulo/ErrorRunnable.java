/*
 * Runnable posted for AppLockActivity after a wrong code; it gives the focus back to the first
 * passcode box.
 */
package com.obvidex.aulo.aulo;

class ErrorRunnable implements Runnable {

    final AppLockActivity activity;

    ErrorRunnable(AppLockActivity owner) {
        activity = owner;
    }

    /**
     * After a wrong code the next digit goes into the first box again.
     */
    @Override
    public void run() {
        activity.passcodeBox1.requestFocus();
    }
}

/*
 * Runnable posted for CodetoAppLock that redraws the passcode circles after the boxes have been
 * cleared.
 */
package com.obvidex.aulo.aulo;

class ClearCodeRunnable implements Runnable {

    final CodetoAppLock activity;

    ClearCodeRunnable(CodetoAppLock owner) {
        activity = owner;
    }

    /**
     * Once the cleared boxes have settled, their circles are drawn again from their content.
     */
    @Override
    public void run() {
        activity.refreshLockScreen();
    }
}

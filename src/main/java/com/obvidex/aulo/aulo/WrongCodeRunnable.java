/*
 * Runnable bound to one CodetoAppLock; run only moves focus to that activity's passcodeBox1, and
 * it keeps no other state.
 */
package com.obvidex.aulo.aulo;

class WrongCodeRunnable implements Runnable {

    final CodetoAppLock activity;

    WrongCodeRunnable(CodetoAppLock owner) {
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

/*
 * Returns focus to the first passcode box, where DigitKeyListener places the next digit typed.
 */
package com.obvidex.aulo.aulo;

class FocusRunnable implements Runnable {

    final LockScreenService service;

    FocusRunnable(LockScreenService lockScreenService) {
        service = lockScreenService;
    }

    @Override
    public void run() {
        service.passcodeBox1.requestFocus();
    }
}

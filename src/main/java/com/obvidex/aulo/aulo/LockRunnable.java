package com.obvidex.aulo.aulo;

// sets up the lock screen when run
class LockRunnable implements Runnable {

    final LockScreenService service;

    LockRunnable(LockScreenService lockScreenService) {
        service = lockScreenService;
    }

    /**
     * Wraps setupLockScreen so the setup can be posted or scheduled as a Runnable.
     */
    @Override
    public void run() {
        service.setupLockScreen();
    }
}

/*
 * Contract for the lock backend; ServiceLockController implements it with SharedPreferences and
 * LockScreenService.
 */
package com.obvidex.aulo.aulo;

/**
 * Keeps the passcode that the passcode screens set and check, and starts the lock.
 */
public interface LockController {

    void start();

    void setPasscode(String passcode);

    boolean checkPasscode(String passcode);
}

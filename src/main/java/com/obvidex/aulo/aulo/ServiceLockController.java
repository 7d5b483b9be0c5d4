/*
 * Implements LockController. setPasscode writes the code under "passcode" in the PASSCODE
 * preferences, and checkPasscode compares a given code against that value. start reads the master
 * switch from ModeDatabase.
 */
package com.obvidex.aulo.aulo;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Keeps the passcode in the app's SharedPreferences and runs the lock through LockScreenService.
 */
public class ServiceLockController implements LockController {

    private final Application app;
    private final SharedPreferences passcodePrefs;

    public ServiceLockController(Application application) {
        app = application;
        passcodePrefs = application.getSharedPreferences("PASSCODE", Context.MODE_PRIVATE);
    }

    /**
     * Starts the lock screen service when the master switch is on.
     */
    @Override
    public void start() {
        if (new ModeDatabase(app).isMasterEnabled()) {
            app.startService(new Intent(app, LockScreenService.class));
        }
    }

    @Override
    public void setPasscode(String passcode) {
        // commit writes synchronously, so a checkPasscode call made right afterwards sees the new
        // code.
        passcodePrefs.edit().putString("passcode", passcode).commit();
    }

    @Override
    public boolean checkPasscode(String passcode) {
        // equals is called on the given code, so a stored null simply gives false, while a null
        // argument throws NullPointerException.
        return passcode.equals(passcodePrefs.getString("passcode", null));
    }
}

/*
 * Process-wide holder of one LockController, reached through getInstance, which creates the
 * manager lazily with double-checked locking on a volatile field.
 */
package com.obvidex.aulo.aulo;

import android.app.Application;

public class LockManager {

    // Lock controller, created on the first call to init
    private LockController mController;

    private volatile static LockManager instance;

    public LockManager() {

    }

    public static LockManager getInstance() {
        // Copying the volatile field into a local keeps the common path to a single volatile read.
        LockManager localInstance = instance;
        if (localInstance == null) {
            synchronized (LockManager.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new LockManager();
                }
            }
        }

        return localInstance;
    }

    // Creates the controller if needed and starts it.
    public void init(Application app) {
        // The controller is built only on the first init, but start runs on every call;
        // getController returns null until init has run.
        if (mController == null)
            mController = new ServiceLockController(app);
        mController.start();
    }

    public LockController getController() {
        return mController;
    }
}

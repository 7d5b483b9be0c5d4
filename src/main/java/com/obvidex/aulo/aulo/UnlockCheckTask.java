/*
 * Runs the service's checkPasscode on an AsyncTask worker thread, off the UI thread; params are
 * ignored and no result is returned.
 */
package com.obvidex.aulo.aulo;

import android.os.AsyncTask;

class UnlockCheckTask extends AsyncTask<String, Void, Void> {

    final LockScreenService service;

    UnlockCheckTask(LockScreenService lockScreenService) {
        service = lockScreenService;
    }

    @Override
    protected Void doInBackground(String... params) {

        service.checkPasscode();

        return null;

    }
}

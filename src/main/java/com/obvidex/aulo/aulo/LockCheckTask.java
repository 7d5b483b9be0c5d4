/*
 * AsyncTask built with the blocked app's package name. It logs that name, then sets every box to
 * the empty circle and has CodetoAppLock redraw the circles.
 */
package com.obvidex.aulo.aulo;

import android.os.AsyncTask;
import android.util.Log;

/**
 * Readies CodetoAppLock's boxes for the blocked app: empty circles, then drawn from their content.
 */
class LockCheckTask extends AsyncTask<Void, Void, Void> {

    final CodetoAppLock activity;
    final String blockedApp;

    LockCheckTask(CodetoAppLock codetoAppLock, String currentApp) {
        activity = codetoAppLock;
        blockedApp = currentApp;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Log.d("LockCheckTask", "locking " + blockedApp);
        activity.setBoxBackground(activity.getEmptyDrawable());
        // This runs after the empty background is set, so boxes that already hold digits end up
        // with filled circles.
        activity.refreshLockScreen();
        return null;
    }
}

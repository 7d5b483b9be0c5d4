/*
 * Constructing the object is the whole call: it starts the lock activity CodetoAppLock for one app
 * and passes the app name under the extra key "currAppOpen".
 */
package com.obvidex.aulo.aulo;

import android.content.Context;
import android.content.Intent;

// Launches the app lock screen for the given app
class AppLockLauncher {

    Context mContext = null;
    String appName;

    AppLockLauncher(Context context, String currentApp) {

        mContext = context;
        appName = currentApp;

        Intent intent = new Intent(mContext, CodetoAppLock.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS);
        // Needed when the passed context is not an Activity, otherwise startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("currAppOpen", appName);

        context.startActivity(intent);

    }

}

/*
 * Reacts to screen and boot broadcasts for the lock screen service. On screen-off, if the master
 * switch is on, it stops AppChkSrvc, briefly shows the lock screen, starts startAppLockActivity
 * and dismisses the service's own lock view. Screen-on hides the lock screen whatever the switch
 * says, and boot completion shows it when the switch is on.
 */
package com.obvidex.aulo.aulo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

class ScreenReceiver extends BroadcastReceiver {

    /**
     * Public record of the last screen state seen: false after screen-off, true after screen-on.
     */
    public boolean screenOn = true;
    PowerManager powerManager;
    final LockScreenService service;

    ScreenReceiver(LockScreenService lockScreenService) {
        service = lockScreenService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("Launcher", "action is " + intent.getAction());
        // Replaced on every broadcast, so the master check reads the database as it stands now.
        service.modeDatabase = new ModeDatabase(context);
        // check action from intent
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF) && service.modeDatabase.isMasterEnabled()) {
            screenOn = false;
            // stop the app check service
            Intent appCheck = new Intent(context, AppChkSrvc.class);
            service.stopService(appCheck);
            // keep the CPU awake while the lock screen is shown
            powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wl = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "AuLoWakeLock");
            wl.acquire();
            service.showLockScreen();
            // The wake lock covers only the showLockScreen call and is released as soon as it
            // returns.
            wl.release();

            // start the activity that is unlocked by passcode
            Intent unlockIntent = new Intent(context, startAppLockActivity.class);
            unlockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            unlockIntent.addFlags(Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS);
            unlockIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            service.startActivity(unlockIntent);
            service.dismissLockScreen();

            // reset the lock flag
            new LockFlag(false);
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {

            screenOn = true;
            service.hideLockScreen();
        } else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED) && service.modeDatabase.isMasterEnabled()) {
            service.showLockScreen();
        }
    }
}

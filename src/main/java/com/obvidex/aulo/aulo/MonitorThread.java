/*
 * Polls which app is in the foreground about every 100 ms and, when it matches a watch list entry,
 * starts the lock activity through AppLockLauncher. Each pass reloads the watch list from
 * ModeStatus and reads the top package. It then checks every entry for a new match, resets the
 * match once the foreground is neither the locked app nor this app, and relaunches the lock while
 * the matched app stays on top. matchCount, watchList, currentApp and running are static and
 * shared by every instance.
 */
package com.obvidex.aulo.aulo;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

class MonitorThread extends Thread {
    String topPackage;
    int matchIndex;
    Context mContext = null;
    ActivityManager am = null;
    ModeStatus selection = new ModeStatus();
    StatusHolder statusHolder = new StatusHolder();
    static int matchCount = 0;
    static List watchList = new ArrayList();
    static String currentApp;
    /**
     * Cleared through the Boolean constructor. Each loop tests it once per pass, so one new
     * MonitorThread(false) ends the loops of all instances after their current pass.
     */
    static volatile boolean running = true;

    MonitorThread(Context context, int count, List watch) {
        mContext = context;
        // These assignments replace the shared static values for every instance, and run
        // overwrites watchList again on its next pass.
        matchCount = count;
        watchList = watch;
    }

    MonitorThread(Boolean isRunning) {
        running = isRunning;
    }

    MonitorThread() {
    }

    @SuppressWarnings("unchecked")
    String getForegroundProcess() {
        String process = null;

        Field processStateField = null;
        try {
            // If the lookup fails the field stays null. getInt below then throws and is caught,
            // state stays null, and the method returns null.
            processStateField = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Returns a list of application processes that are running on the
        // device
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();

        for(ActivityManager.RunningAppProcessInfo appProcess : processInfos){
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.importanceReasonCode == ActivityManager.RunningAppProcessInfo.REASON_UNKNOWN) {
                Integer state = null;
                try {
                    state = processStateField.getInt(appProcess);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (state != null && state == 2) {
                    process = appProcess.processName;
                    break;

                }

            }

        }

        return process;

    }

    public void run() {
        while (running) {

            try {
                // If this throws, the list from the previous pass or from the constructor is kept.
                watchList = selection.splitCommandLine();

            } catch (Exception e) {
                Log.d("emptyMatchList", e.toString());
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                topPackage = getForegroundProcess();
            } else {
                am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
                Log.d("topActivity", "CURRENT Activity ::" + taskInfo.get(0).topActivity.getClassName());

                ComponentName componentInfo = taskInfo.get(0).topActivity;
                // Lower-cased on this path, while the name from getForegroundProcess is used as
                // returned.
                topPackage = componentInfo.getPackageName().toLowerCase();
            }

            try {
                Thread.sleep(100);

            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }

            // iterate through the lock list
            if (!watchList.isEmpty()) {
                for (int b = 0; b < watchList.size(); b++) {
                    try {
                        // This is a substring match, so an entry "com.example" also matches
                        // "com.example.mail". matchCount at 0 means no lock has fired since the
                        // last reset, so one foreground visit fires here only once.
                        if ((topPackage.contains((CharSequence) watchList.get(b))) && matchCount == 0) {

                            matchCount++;

                            matchIndex = b;

                            currentApp = (String) watchList.get(matchIndex);
                            AppLockLauncher newAppLock = new AppLockLauncher(mContext, currentApp);
                            statusHolder.setStatus("running");
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }

                    try {
                        // Staying on the matched app or on this app's own screens keeps the match;
                        // anything else resets matchCount so the next visit can lock again. If the
                        // reloaded list is shorter, get(matchIndex) can throw, and the catch skips
                        // the reset.
                        if ((topPackage.contains((CharSequence) watchList.get(matchIndex)))
                                || (topPackage.contains("com.obvidex.aulo.aulo"))) {

                        } else {

                            matchCount = 0;
                            statusHolder.setStatus("notrunning");

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {

                        // topPackage is refreshed only at the top of the loop, so this also fires
                        // on the pass that first matched and launches the lock a second time.
                        if (b == matchIndex && statusHolder.getStatus().equals("running")
                                && (topPackage.contains((CharSequence) watchList.get(matchIndex)))) {
                            // relaunch the lock while the locked app is still on top
                            new AppLockLauncher(mContext, currentApp);
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                }
            }
        }
    }
}

/*
 * Saves a new mode's app choice and starts the code setup. The checked packages from AppListMain's
 * items are added to the activity's pendingApps, joined into one string with a tab after each
 * package, and stored through ModeDatabase.updateModeAppsAt. LockManager is then initialized with
 * a new App, and AppLockActivity is opened with the "type" extra set to 7.
 */
package com.obvidex.aulo.aulo;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class NewModeSaveClickListener implements View.OnClickListener {

    final AppListMain activity;

    NewModeSaveClickListener(AppListMain appListMain) {
        activity = appListMain;
    }

    @Override
    public void onClick(View view) {
        ArrayList appSelectionList = activity.appAdapter.pendingApps;

        // Checks the first n entries of appItems, where n is the size of the adapter's
        // pendingApps. Only checked entries are added.
        for (int i = 0; i < appSelectionList.size(); i++) {
            AppInfo app = (AppInfo) activity.appItems
                    .get(i);

            if (app.isChecked()) {
                // add the checked package name
                activity.pendingApps.add(app.getPackageName());

            }
        }

        // A tab follows every package, so two packages "a" and "b" give "a\tb\t", trailing tab
        // included.
        StringBuilder listMaker = new StringBuilder();
        for (Object selectedApp : activity.pendingApps) {
            String packageName = (String) selectedApp;
            listMaker.append(packageName);
            listMaker.append("\t");
        }
        String listString = listMaker.toString();

        // store the tab separated package list
        activity.modeDatabase.updateModeAppsAt(new AppProfile(listString, 2));

        App app = new App();
        // Starts the lock controller, which init creates only on its first call.
        LockManager.getInstance().init(app);

        // The Intent is built on the application context, but it is started from the activity, so
        // no new-task flag is needed.
        Intent lockIntent = new Intent(activity.getApplicationContext(), AppLockActivity.class);
        lockIntent.putExtra("type", 7);
        activity.startActivity(lockIntent);
    }
}

/*
 * On save, collects the package names of checked items into the activity's appList and joins them
 * with a tab after each. It writes that string as the apps of the mode at
 * EditApplistMain.position, then returns to HomePage.
 */
package com.obvidex.aulo.aulo;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class SaveClickListener implements View.OnClickListener
{
    final EditApplistMain activity;

    SaveClickListener(EditApplistMain context)
    {
        activity = context;
    }

    @Override
    public void onClick(final View v)
    {
        ArrayList<AppInfo> adapterItems = activity.appAdapter.items;

        for (int i = 0; i < adapterItems.size(); i++) {
            AppInfo app = activity.appInfos.get(i);
            if (app.isChecked()) {
                activity.appList.add(app.getPackageName());
            }
        }

        StringBuilder sb = new StringBuilder();
        // Each name is followed by a tab, so names a and b give "a\tb\t", ending in a tab.
        for (String element : activity.appList) {
            sb.append(element).append("\t");
        }


        String result = sb.toString();
        AppProfile mode = new AppProfile(result, 2);
        activity.profileStore.updateModeApps(mode, EditApplistMain.position);
        Intent i = new Intent(activity.getApplicationContext(), HomePage.class);
        activity.startActivity(i);
    }
}

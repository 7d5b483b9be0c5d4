/*
 * Handles a tap on a row of the app list by flipping the row's toggle button and copying the
 * resulting checked state into the AppInfo behind that row.
 */
package com.obvidex.aulo.aulo;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ToggleButton;

class AppItemClickListener implements AdapterView.OnItemClickListener {

    final AppListMain activity;

    AppItemClickListener(AppListMain appListMain) {
        activity = appListMain;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // Toggle the item's check button and store its state in the AppInfo
        AppInfo selectedApp = (AppInfo) parent.getItemAtPosition(
                position);
        ToggleButton check = (ToggleButton) view.findViewById(R.id.checkBox1);


        selectedApp.setChecked(check.isChecked());

        if (check.isChecked()) {
            check.setChecked(false);
        } else
            check.setChecked(true);

        // The value written here, after the flip, is the one the AppInfo keeps, so the data
        // matches what the user now sees.
        selectedApp.setChecked(check.isChecked());

    }
}

/*
 * Tapping a row flips its toggle, adds or removes the package name in the static
 * EditApplistMain.selectedApps to match, and stores the new state in the row's AppInfo.
 */
package com.obvidex.aulo.aulo;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ToggleButton;

class ListItemClickListener implements AdapterView.OnItemClickListener
{
    final EditApplistMain activity;
    ListItemClickListener(EditApplistMain context)
    {
        activity = context;
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {

        AppInfo currentItem = (AppInfo) l.getItemAtPosition(position);
        ToggleButton cb = (ToggleButton) v.findViewById(R.id.checkBox1);
        // This first write is overwritten by the last line, so only the final setChecked decides
        // the stored flag.
        currentItem.setChecked(cb.isChecked());
        if (cb.isChecked())
        {
            cb.setChecked(false);
            EditApplistMain.selectedApps.remove(currentItem.getPackageName());
        }
        else{
            cb.setChecked(true);
            EditApplistMain.selectedApps.add(currentItem.getPackageName());
        }
        currentItem.setChecked(cb.isChecked());
    }
}

/*
 * Copies a toggle's new checked state into the AppInfo stored as its tag, which AppListAdapter
 * sets on every bind.
 */
package com.obvidex.aulo.aulo;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ToggleButton;

class ToggleClickListener implements View.OnClickListener
{
    final ArrayAdapter adapter;
    ToggleClickListener(ArrayAdapter a)
    {
        adapter = a;
    }

    @Override
    public void onClick(View v) {
        ToggleButton cb = (ToggleButton) v;
        AppInfo app = (AppInfo) cb.getTag();
        app.setChecked(cb.isChecked());
    }

}

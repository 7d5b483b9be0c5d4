/*
 * Binds AppListMain's rows from pendingApps, the adapter's own list filled from the constructor's
 * items. Each row gets the item's icon and label, and its toggle gets the AppInfo as its tag and
 * its checked state. ToggleClickListener, given this adapter, handles the toggle taps.
 */
package com.obvidex.aulo.aulo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;

/**
 * AppListMain's rows: icon, label and a toggle bound to the row's AppInfo.
 */
class NewModeAppListAdapter extends ArrayAdapter
{
    /**
     * The adapter's copy of the items; NewModeSaveClickListener checks as many apps as it holds.
     */
    ArrayList pendingApps = new ArrayList();
    final AppListMain activity;

    NewModeAppListAdapter(AppListMain context, Context c, int resource, ArrayList objects)
    {
        super(c, resource, objects);
        activity = context;
        // addAll copies the references. A later change to the caller's list does not show in the
        // rows, but a change made to an AppInfo does.
        pendingApps.addAll(objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View row = convertView;
        if (row == null) {
            // The row is inflated against parent without being attached, so it takes its layout
            // parameters from the list.
            row = LayoutInflater.from(activity).inflate(R.layout.app_info, parent, false);
        }
        AppInfo state = (AppInfo) pendingApps.get(position);
        ((ImageView) row.findViewById(R.id.imageView)).setImageDrawable(state.getIcon());
        ((TextView) row.findViewById(R.id.apps)).setText(state.getLabel());
        ToggleButton checkBox = (ToggleButton) row.findViewById(R.id.checkBox1);
        checkBox.setTag(state);
        checkBox.setChecked(state.isChecked());
        checkBox.setOnClickListener(new ToggleClickListener(this));
        return row;
    }
}

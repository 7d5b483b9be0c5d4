/*
 * Caches one row's label, icon and toggle views so a recycled row skips repeated findViewById
 * lookups.
 */
package com.obvidex.aulo.aulo;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

class AppViewHolder
{
    TextView label;
    ImageView icon;
    ToggleButton checkBox;
    final AppListAdapter adapter;

    AppViewHolder(AppListAdapter a)
    {
        adapter = a;
    }

}

/*
 * Binds each AppInfo to a row with an icon, a label and a toggle, and reuses row views through an
 * AppViewHolder kept as the view tag. The toggle state shown comes from the static
 * EditApplistMain.selectedApps. Each toggle gets its AppInfo as tag, so ToggleClickListener can
 * write clicks back into that item.
 */
package com.obvidex.aulo.aulo;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;

class AppListAdapter extends ArrayAdapter
{
    /**
     * Own copy of the passed list; getView reads rows from this copy, not from the adapter's
     * backing list.
     */
    ArrayList items = new ArrayList();
    final EditApplistMain activity;

    public AppListAdapter(EditApplistMain context, Context c, int resource, ArrayList objects)
    {
        super(c, resource, objects);
        activity = context;
        items.addAll(objects);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View convert_View = convertView;
        AppViewHolder holder = null;
        Log.v("ConvertView", String.valueOf(position));

        // Only a fresh row is inflated and wired; a recycled row brings back its holder and click
        // listener through the tag.
        if (convert_View == null) {
            LayoutInflater vi = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convert_View = vi.inflate(R.layout.app_info, null);
            holder = new AppViewHolder(this);
            holder.icon = (ImageView) convert_View.findViewById(R.id.imageView);
            holder.label = (TextView) convert_View.findViewById(R.id.apps);
            holder.checkBox = (ToggleButton) convert_View.findViewById(R.id.checkBox1);
            convert_View.setTag(holder);
            holder.checkBox.setOnClickListener( new ToggleClickListener(this) );
        } else {
            holder = (AppViewHolder) convert_View.getTag();
        }
        AppInfo state = (AppInfo) items.get(position);
        try {
            holder.icon.setImageDrawable(state.getIcon());
        } catch (Exception e) {
            e.getStackTrace();
        }
        // Clears the flag whenever any selected name differs, and the next loop sets it again if
        // one matches; with an empty selection neither loop runs and the item keeps its earlier
        // flag.
        for (String appName : EditApplistMain.selectedApps)
        {
            if (!state.getPackageName().equals(appName))
            {
                holder.checkBox.setChecked(false);
                state.setChecked(false);
            }
        }

        for (String appName : EditApplistMain.selectedApps)
        {
            if (state.getPackageName().equals(appName))
            {
                holder.checkBox.setChecked(true);
                state.setChecked(true);
            }
        }

        holder.label.setText(state.getLabel());
        // Re-tagged on every bind because a recycled toggle may still point to the item of an
        // earlier row.
        holder.checkBox.setTag(state);
        holder.checkBox.setChecked(state.isChecked());

        return convert_View;
    }
}

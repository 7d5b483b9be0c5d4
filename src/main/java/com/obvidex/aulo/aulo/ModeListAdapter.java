/*
 * Feeds HomePage's mode list. Each row shows a mode's label in a custom font and a toggle that is
 * checked when ModeDatabase lists that name among the active modes. Each bind gives the toggle a
 * new ToggleListener and the label a new LabelClickListener. Both hold this adapter, so they can
 * read its first-run flag and call showSuccessDialog. The rows always come from the list given at
 * construction.
 */
package com.obvidex.aulo.aulo;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists profiles, each with a toggle. Each toggle's state is read from ModeDatabase and written
 * back to it.
 */
public class ModeListAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private List modes;
    /**
     * Set on each bind from the FIRSTMODE preferences, so it is null until the first row is bound.
     */
    SharedPreferences prefs;
    /**
     * The stored "firsttime" value, or "firsttiimestring" when nothing is stored.
     */
    String firstRunFlag;
    ArrayList pendingApps = new ArrayList();
    /**
     * Active mode ids are read once in the constructor, so toggles flipped later do not change
     * this list.
     */
    ArrayList activeModeIds = new ArrayList();

    ModeDatabase modeDatabase;
    ModeListAdapter(Context c, List m) {

        context = c;
        modes = m;

        modeDatabase = new ModeDatabase(c);

        // Read once, at construction.
        activeModeIds = modeDatabase.getActiveModeIds();

    }

    /**
     * The dialog is built with MaterialDialog and shown at once. It has no callback, so its button
     * only closes it.
     */
    void showSuccessDialog() {

        // Opaque color with alpha 255, red 224, green 64 and blue 251.
        int gColor = Color.argb(255, 224, 64, 251);
        new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
                .title("Success - Now press power button!")
                .content("Now you will be able to use this profile's code along with master code to unlock your phone.")
                .positiveColor(gColor)
                .positiveText("Got It")
                .show();
    }

    @Override
    public int getCount() {
        return modes.size();
    }

    @Override
    public Object getItem(int position) {
        return modes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when the list changes.
        return position;
    }
     int viewCount = 0;
    int rowCount = 0;
    ArrayList activeModeNames = new ArrayList();
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Items must be AppProfile instances, or this cast throws ClassCastException.
        final AppProfile prof = (AppProfile) modes.get(position);

        // A recycled row keeps its views; only a new row is inflated.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the root layout parameters of the row layout are not applied.
            convertView = inflater.inflate(R.layout.home_list_row, null);
        }

        // Re-read on every row bind, so ToggleListener sees the current first-run value.
        prefs = context.getSharedPreferences("FIRSTMODE", Context.MODE_PRIVATE);
        firstRunFlag = prefs.getString("firsttime", "firsttiimestring");

        final TextView textLabel = (TextView) convertView.findViewById(R.id.textView);
        textLabel.setText(prof.getLabel());

        // The font asset is loaded again on every row bind.
        textLabel.setTypeface(Typeface.createFromAsset(context.getAssets(),
                "fonts/proximanovalight.otf"));

        final ToggleButton modeToggle = (ToggleButton) convertView.findViewById(R.id.toggleButton1);

        // Active names are fetched per row. The first loop unchecks and the second checks on a
        // match, so the toggle ends checked only when the label is in the list.
        activeModeNames = modeDatabase.getActiveModeNames();
        // With active names ["Work", "Home"] and the label "Work", the first loop unchecks on
        // "Home" and the second loop checks on "Work".
        for (Object activeName : activeModeNames) {
            String current = (String) activeName;

            if (!textLabel.getText().equals(current)) {
                modeToggle.setChecked(false);
            }
        }

        for (Object activeName : activeModeNames) {
            String current = (String) activeName;
            if (textLabel.getText().equals(current)) {

                modeToggle.setChecked(true);


            }
        }

        // Replaces any listeners left from the row's previous use.
        modeToggle.setOnCheckedChangeListener(new ToggleListener(this, modeToggle, textLabel));
        textLabel.setOnClickListener(new LabelClickListener(this));

        viewCount++;

        return convertView;
    }

    @Override
    public void onClick(View view) {
    }
}

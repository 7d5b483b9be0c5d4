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
public class AppListAdapter2 extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private List apps;
    SharedPreferences prefs;
    String firstRunFlag;
    ArrayList pendingApps = new ArrayList();
    ArrayList storedApps = new ArrayList();

    ModeDatabase preferenceStore;
    AppListAdapter2(Context c, List a) {

        context = c;
        apps = a;

        preferenceStore = new ModeDatabase(c);

        // Read once, at construction.
        storedApps = preferenceStore.getActiveModeIds();

    }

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
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when the list changes.
        return position;
    }
     int viewCount = 0;
    int rowCount = 0;
    ArrayList selectedApps = new ArrayList();
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final AppProfile prof = (AppProfile) apps.get(position);

        if (convertView == null) {
            LayoutInflater mInflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflator.inflate(R.layout.home_list_row, null);
        }

        // Re-read on every row bind, so ToggleListener sees the current first-run value.
        prefs = context.getSharedPreferences("FIRSTMODE", Context.MODE_PRIVATE);
        firstRunFlag = prefs.getString("firsttime", "firsttiimestring");

        final TextView TextLabel = (TextView) convertView.findViewById(R.id.textView);
        TextLabel.setText(prof.getLabel());

        // The font asset is loaded again on every row bind.
        TextLabel.setTypeface(Typeface.createFromAsset(context.getAssets(),
                "fonts/proximanovalight.otf"));

        final ToggleButton togBtn = (ToggleButton) convertView.findViewById(R.id.toggleButton1);

        // Active names are fetched per row. The first loop unchecks and the second checks on a
        // match, so the toggle ends checked only when the label is in the list.
        selectedApps = preferenceStore.getActiveModeNames();
        for (Object aSelectedApps2 : selectedApps) {
            String current = (String) aSelectedApps2;

            if (!TextLabel.getText().equals(current)) {
                togBtn.setChecked(false);
            }
        }

        for (Object aSelectedApps : selectedApps) {
            String current = (String) aSelectedApps;
            if (TextLabel.getText().equals(current)) {

                togBtn.setChecked(true);


            }
        }

        // Replaces any listeners left from the row's previous use.
        togBtn.setOnCheckedChangeListener(new ToggleListener(this, togBtn, TextLabel));
        TextLabel.setOnClickListener(new LabelClickListener(this));

        viewCount++;

        return convertView;
    }

    @Override
    public void onClick(View view) {
    }
}

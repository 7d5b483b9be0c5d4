/*
 * Keeps a mode's on/off state in ModeDatabase in step with its toggle, keyed by the label text
 * shown beside it, writing 1 when checked and 0 when not.
 */
package com.obvidex.aulo.aulo;

import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

class ToggleListener implements CompoundButton.OnCheckedChangeListener {

    final ModeListAdapter adapter;
    final ToggleButton toggle;
    final TextView label;

    ToggleListener(ModeListAdapter listAdapter, ToggleButton toggleButton, TextView textLabel) {
        adapter = listAdapter;
        toggle = toggleButton;
        label = textLabel;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (toggle.isChecked()) {
            // show the success dialog on the first activation only
            if (adapter.firstRunFlag.equals("firsttime")) {
                adapter.showSuccessDialog();
                SharedPreferences.Editor editor = adapter.prefs.edit();
                editor.putString("firsttime", "no1");
                editor.commit();
                // Rereading the stored value makes firstRunFlag differ from "firsttime", so later
                // activations skip the dialog. commit writes synchronously before this read.
                adapter.firstRunFlag = adapter.prefs.getString("firsttime", "firsttiiime");
            }
            adapter.modeDatabase.updateModeStatus(new ModeStatus(label.getText().toString(), 1));
        } else {

            adapter.modeDatabase.updateModeStatus(new ModeStatus(label.getText().toString(), 0));
        }
    }
}

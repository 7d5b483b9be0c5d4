/*
 * Turning the toggle on starts LockScreenService and stores master status 1. Turning it off stops
 * both LockScreenService and AppChkSrvc and stores 0.
 */
package com.obvidex.aulo.aulo;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

class LockToggleListener implements CompoundButton.OnCheckedChangeListener
{
    final ToggleButton toggle;
    final HomePage activity;
    LockToggleListener(HomePage app, ToggleButton t)
    {
        activity = app;
        toggle = t;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean state) {

        // The stored toggle, not the state argument, decides which branch runs.
        if (toggle.isChecked()) {
            activity.startService(new Intent(activity.context, LockScreenService.class));
            // The status goes in as text, and updateMasterStatus parses it back to an int before
            // writing.
            activity.profileStore.updateMasterStatus(String.valueOf(1));
        } else {
            activity.stopService(new Intent(activity.context, LockScreenService.class));
            activity.stopService(new Intent(activity.context, AppChkSrvc.class));
            activity.profileStore.updateMasterStatus(String.valueOf(0));
        }
    }
}

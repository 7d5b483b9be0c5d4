/*
 * Handles the save tap on AddMode. It reads the typed name into the activity's modeName and checks
 * it against the stored modes, then either warns or stores the mode and moves on to AppListMain.
 */
package com.obvidex.aulo.aulo;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class AddModeClickListener implements View.OnClickListener
{
    final AddMode activity;

    AddModeClickListener(AddMode addMode)
    {
        activity = addMode;
    }

    /**
     * A name already stored is refused; a new one is stored and the app list opens.
     */
    @Override
    public void onClick(View v)
    {
        // modeName is set before the check, so the activity keeps the last typed name even when
        // that name is refused.
        activity.modeName = activity.modeInput.getText().toString();
        if (activity.containsModeName(activity.modeName))
        {
            Toast toast = Toast.makeText(activity, "A mode with this name already exists", Toast.LENGTH_SHORT);
            // The toast is centered at the bottom and raised by the y offset of 30 pixels.
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 30);
            toast.show();
        }
        else
        {
            activity.modeDatabase.insertMode(new AppProfile(activity.modeName, 1));
            activity.startActivity(new Intent(activity, AppListMain.class));
        }
    }
}

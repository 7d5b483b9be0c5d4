/*
 * Opens the app-list editor for the mode being edited, passing the static
 * EditModeCode.editPosition as the posApps extra.
 */
package com.obvidex.aulo.aulo;

import android.content.Intent;
import android.view.View;

class EditAppsClickListener implements View.OnClickListener
{
    final EditModeCode activity;

    EditAppsClickListener(EditModeCode context)
    {
        activity = context;
    }

    public void onClick(View v)
    {
        Intent appsList = new Intent(activity, EditApplistMain.class);

        // The static is read when the click happens, so the extra carries whatever position was
        // set last.
        appsList.putExtra("posApps", EditModeCode.editPosition);//send position of edit as extra.
        activity.startActivity(appsList);
    }
}

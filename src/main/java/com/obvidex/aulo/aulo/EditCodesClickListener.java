/*
 * Opens AppLockActivity for the mode being edited, with type 10 and the static
 * EditModeCode.editPosition as the posCodes extra.
 */
package com.obvidex.aulo.aulo;

import android.content.Intent;
import android.view.View;

class EditCodesClickListener implements View.OnClickListener
{
    final EditModeCode activity;

    EditCodesClickListener(EditModeCode context)
    {
        activity = context;
    }

    public void onClick(View v)
    {
        Intent codeIntent = new Intent(activity, AppLockActivity.class);
        codeIntent.putExtra("type", 10);
        // editPosition is static and is read at click time, so the extra carries the latest value.
        codeIntent.putExtra("posCodes", EditModeCode.editPosition);//send position of edit as extra.
        activity.startActivity(codeIntent);
    }
}

/*
 * Click handler that makes the given EditModeCode screen act as if the back key were pressed.
 */
package com.obvidex.aulo.aulo;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
    final EditModeCode activity;

    BackClickListener(EditModeCode context)
    {
        activity = context;
    }

    public void onClick(View v)
    {
        activity.onBackPressed();
    }
}

package com.obvidex.aulo.aulo;

import android.content.Intent;
import android.view.View;

class HomeLongClickListener implements View.OnLongClickListener
{
    final HomePage page;

    HomeLongClickListener(HomePage app)
    {
        page = app;
    }

    @Override
    public boolean onLongClick(View v) {
        Intent masterCodeIntent = new Intent(page.context, AppLockActivity.class);
        // Sends type 8 plus a prompt message.
        masterCodeIntent.putExtra("type", 8);
        masterCodeIntent.putExtra("message", "Verify Mastercode");
        page.startActivity(masterCodeIntent);
        // Consumed, so the view's click listener does not also run on release.
        return true;
    }
}

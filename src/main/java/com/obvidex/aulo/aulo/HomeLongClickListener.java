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
        Intent mCIntent = new Intent(page.context, AppLockActivity.class);
        // Sends type 8 plus a prompt message.
        mCIntent.putExtra("type", 8);
        mCIntent.putExtra("message", "Verify Mastercode");
        page.startActivity(mCIntent);
        // Consumed, so the view's click listener does not also run on release.
        return true;
    }
}

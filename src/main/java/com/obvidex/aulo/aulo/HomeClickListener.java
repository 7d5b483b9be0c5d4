/*
 * A plain tap on the home view only shows a short toast near the bottom, hinting that editing
 * needs a long press.
 */
package com.obvidex.aulo.aulo;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class HomeClickListener implements View.OnClickListener
{
    final HomePage page;

    HomeClickListener(HomePage app)
    {
        page = app;
    }

    @Override
    public void onClick(View v) {

        Toast toast = Toast.makeText(page.context, "Long press to edit", Toast.LENGTH_SHORT);
        // Centred horizontally and lifted 30 pixels above the bottom edge.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 30);
        View mView = toast.getView(); // this is the Toast's view
        mView.setBackgroundResource(0); // clear the background of the Toast's view
        toast.setView(mView);
        toast.show();
    }
}

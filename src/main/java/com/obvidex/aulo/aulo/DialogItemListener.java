/*
 * Handles picks in a single-choice purchase dialog: index 0 dismisses the dialog and calls
 * buyFirstMode, index 1 dismisses it and calls buyThreeMode, and any other index does nothing.
 */
package com.obvidex.aulo.aulo;

import android.view.View;

class DialogItemListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice
{
    final HomePage page;

    DialogItemListener(HomePage app)
    {
        page = app;
    }

    @Override
    public boolean onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View view, int which, CharSequence text)
    {
        if(which==0)
        {
            dialog.dismiss();
            page.buyFirstMode();
        }
        if(which==1)
        {
            dialog.dismiss();
            page.buyThreeMode();
        }
        return true;
    }
}

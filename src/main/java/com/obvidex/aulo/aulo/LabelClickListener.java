/*
 * Click listener that keeps a ModeListAdapter reference; its onClick returns without acting on the
 * click.
 */
package com.obvidex.aulo.aulo;

import android.view.View;

class LabelClickListener implements View.OnClickListener {

    final ModeListAdapter adapter;

    LabelClickListener(ModeListAdapter listAdapter) {
        adapter = listAdapter;
    }

    @Override
    public void onClick(View view) {
    }
}

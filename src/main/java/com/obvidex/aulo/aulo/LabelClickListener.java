package com.obvidex.aulo.aulo;

import android.view.View;

class LabelClickListener implements View.OnClickListener {

    final AppListAdapter2 adapter;

    LabelClickListener(AppListAdapter2 listAdapter) {
        adapter = listAdapter;
    }

    /**
     * Label taps do nothing; the row's toggle handles state.
     */
    @Override
    public void onClick(View view) {
    }
}

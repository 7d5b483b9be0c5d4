/*
 * Click listener that dismisses the lock screen service's screen on any click, whatever view it is
 * set on.
 */
package com.obvidex.aulo.aulo;

import android.view.View;

class ServiceClickListener implements View.OnClickListener {

    final LockScreenService service;

    ServiceClickListener(LockScreenService lockScreenService) {
        service = lockScreenService;
    }

    @Override
    public void onClick(View v) {
        service.dismissLockScreen();
    }
}

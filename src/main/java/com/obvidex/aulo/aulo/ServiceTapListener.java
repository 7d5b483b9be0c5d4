/*
 * Same behaviour as ServiceClickListener: every click on the view it is attached to dismisses the
 * service's lock screen.
 */
package com.obvidex.aulo.aulo;

import android.view.View;

class ServiceTapListener implements View.OnClickListener {

    final LockScreenService service;

    ServiceTapListener(LockScreenService lockScreenService) {
        service = lockScreenService;
    }

    @Override
    public void onClick(View v) {
        service.dismissLockScreen();
    }
}

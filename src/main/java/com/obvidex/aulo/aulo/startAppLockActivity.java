/*
 * Relay activity with no layout: onCreate starts AppLockActivity with the int extra type set to 4,
 * then finishes itself at once.
 */
package com.obvidex.aulo.aulo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Started by the lock service when the screen goes off: opens the unlock screen (type 4).
 */
public class startAppLockActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent unlock = new Intent(this, AppLockActivity.class);
		unlock.putExtra("type", 4);
		startActivity(unlock);
		finish();
	}
}

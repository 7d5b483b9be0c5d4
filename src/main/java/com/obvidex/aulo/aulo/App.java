/*
 * At process start, registers Crashlytics through Fabric, then initialises the shared LockManager
 * singleton with this Application.
 */
package com.obvidex.aulo.aulo;

import android.app.Application;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class App extends Application {
	
	@Override
	public void onCreate() {
		super.onCreate();
		Fabric.with(this, new Crashlytics());
		LockManager lockManager = LockManager.getInstance();
		lockManager.init(this);
	}
}

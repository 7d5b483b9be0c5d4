/*
 * Background service that copies the string set saved under key1 in the BLOCKAPPS preferences into
 * the static blockedApps list and starts a MonitorThread over that list on each start command.
 * MonitorThread(true) is constructed before monitor.start(), and MonitorThread(false) in
 * onDestroy; neither instance is kept.
 */
package com.obvidex.aulo.aulo;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AppChkSrvc extends Service{

	SharedPreferences blockPrefs;
	static List blockedApps = new ArrayList();
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		new MonitorThread(false);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Context context = getApplicationContext();
		Set<String> matchSet;
		blockPrefs = getSharedPreferences("BLOCKAPPS",Context.MODE_PRIVATE);
		// getStringSet returns null when key1 was never saved; new ArrayList(null) then throws,
		// the catch logs it, and blockedApps keeps its previous contents (empty on first use in
		// the process).
		matchSet = blockPrefs.getStringSet("key1", null);
		try{
			blockedApps = new ArrayList(matchSet);
			}catch(Exception e){Log.d("shrdprefMatchList", e.toString());}		
		
		try{	
			// Each start command creates and starts another thread; it receives the application
			// context rather than this service.
			MonitorThread monitor = new MonitorThread(context, 0, blockedApps);
			new MonitorThread(true);
			monitor.start();}
		catch(Exception e){Log.d("emptyMatchList", e.toString());}
		
		// START_STICKY asks the system to recreate the service after it is killed and call
		// onStartCommand again, then with a null intent.
		return START_STICKY;
	}

}

/*
 * Lists every installed application that has a launch intent, except this app's own package, as
 * AppInfo rows sorted with AppInfo.sortComparator and shown in a ListView through
 * NewModeAppListAdapter. Each row is built with false as its second argument. Row taps go to
 * AppItemClickListener and the findSelected button to NewModeSaveClickListener; both receive this
 * activity, whose package-visible appItems, appAdapter, pendingApps and modeDatabase they can
 * reach.
 */
package com.obvidex.aulo.aulo;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;

public class AppListMain extends Activity {

	NewModeAppListAdapter appAdapter = null;
	ArrayList appItems = new ArrayList();
	ModeDatabase modeDatabase;
	ArrayList pendingApps = new ArrayList();

	private void loadInstalledApps() {
		ArrayList<ApplicationInfo> packages;
		PackageManager pm = getPackageManager(); 
		packages = (ArrayList<ApplicationInfo>) pm.getInstalledApplications(PackageManager.GET_META_DATA);

		for (ApplicationInfo packageInfo : packages) {

			// getLaunchIntentForPackage returns null for packages with no launchable activity, so
			// those are dropped; the app's own package is excluded as well.
			if(pm.getLaunchIntentForPackage(packageInfo.packageName) != null && !pm.getLaunchIntentForPackage(packageInfo.packageName).equals("") && !packageInfo.packageName.equals("com.obvidex.aulo.aulo")) {

				AppInfo curAppInfo = new AppInfo(
						packageInfo.packageName,
						false,
						packageInfo.loadLabel(pm).toString(),
						packageInfo.loadIcon(pm));				

				appItems.add(curAppInfo);
			}

		} 
		//sort by application names
		Collections.sort(appItems, AppInfo.sortComparator);

		appAdapter = new NewModeAppListAdapter(this, this, R.layout.app_info, appItems);		
		ListView apps = (ListView)findViewById(R.id.listView1);		
		apps.setAdapter(appAdapter);
		
		apps.setOnItemClickListener(new AppItemClickListener(this));
	}
	
	private void setupFindButton(){
		modeDatabase = new ModeDatabase(this);
		Button findSelectedApps = (Button)findViewById(R.id.findSelected);
		findSelectedApps.setOnClickListener(new NewModeSaveClickListener(this));				
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_app_list_main);
		// modeDatabase is created only in setupFindButton, so loadInstalledApps must not use it.
		loadInstalledApps();
		setupFindButton();
	}
}

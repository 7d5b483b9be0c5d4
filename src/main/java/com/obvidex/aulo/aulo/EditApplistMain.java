/*
 * Builds the app list for an existing mode. The mode's tab-separated packages are loaded from
 * ModeDatabase into the static selectedApps. Every launchable app other than this one is then
 * listed with its switch set from that list, and the list is sorted. ListItemClickListener and
 * SaveClickListener, both given this activity, handle the row taps and the save from there.
 */
package com.obvidex.aulo.aulo;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Lists the launchable apps with the edited mode's apps switched on, and saves the new choice.
 */
public class EditApplistMain extends Activity {

	/**
	 * The packages of the mode being edited; rows and taps keep it up to date.
	 */
	static ArrayList<String> selectedApps = new ArrayList<String>();
	/**
	 * The id of the mode being edited, from the "posApps" extra.
	 */
	static Integer position;
	ArrayList<AppInfo> appInfos = new ArrayList<AppInfo>();
	ArrayList<String> appList = new ArrayList<String>();
	AppListAdapter appAdapter;
	ModeDatabase profileStore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_list_main);
		profileStore = new ModeDatabase(this);
		// A missing extra gives 0, which is then used as the mode id.
		position = getIntent().getIntExtra("posApps", 0);
		String modeApps = profileStore.getModeApps(position);
		// A null entry is read as empty, which gives a list holding one empty string. The tab
		// stored after each package adds no empty entry, because String.split drops trailing empty
		// strings, so "a\tb\t" gives [a, b].
		selectedApps = new ArrayList<String>(Arrays.asList((modeApps == null ? "" : modeApps).split("\t")));

		PackageManager pm = getPackageManager();
		for (ApplicationInfo info : pm.getInstalledApplications(PackageManager.GET_META_DATA)) {
			if (pm.getLaunchIntentForPackage(info.packageName) != null && !info.packageName.equals(getPackageName())) {
				appInfos.add(new AppInfo(info.packageName, selectedApps.contains(info.packageName),
						info.loadLabel(pm).toString(), info.loadIcon(pm)));
			}
		}
		Collections.sort(appInfos, AppInfo.sortComparator);

		appAdapter = new AppListAdapter(this, this, R.layout.app_info, appInfos);
		ListView apps = (ListView) findViewById(R.id.listView1);
		apps.setAdapter(appAdapter);
		apps.setOnItemClickListener(new ListItemClickListener(this));
		findViewById(R.id.findSelected).setOnClickListener(new SaveClickListener(this));
	}
}

/*
 * Builds the main screen from ModeDatabase. It drops modes left without a code, lists the rest
 * through ModeListAdapter in a swipe list, and shows the stored master switch. The add button
 * opens AddMode directly when there are no modes; otherwise it opens a purchase dialog whose
 * choice DialogItemListener handles. buyFirstMode and buyThreeMode open AddMode only when
 * AppStore.purchase returns true. The intro button writes a flag to the INTRO preferences and
 * opens StartLayoutBase.
 */
package com.obvidex.aulo.aulo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.obvidex.billing.AppStore;

import java.util.List;

/**
 * Main screen: the master switch, the master code item and the list of modes, each with its own
 * switch and a swipe menu to edit or delete it.
 */
public class HomePage extends Activity implements View.OnClickListener {

	Context context;
	ModeDatabase profileStore;
	/**
	 * Raw list from getAllModes. Whether it is empty decides if adding a mode is free.
	 */
	List modeList;
	ModeListAdapter modeAdapter;

	/**
	 * Converts density-independent pixels to pixels on this screen.
	 */
	int dpToPx(int dp) {
		// The result is rounded to the nearest pixel: 48 dp at density 2.0 gives 96, and at
		// density 1.5 gives 72.
		return Math.round(dp * getResources().getDisplayMetrics().density);
	}

	/**
	 * Each purchase goes to the app store; only a paid one opens AddMode.
	 */
	void buyFirstMode() {
		buyMode("one_more_mode");
	}

	void buyThreeMode() {
		buyMode("three_more_modes");
	}

	private void buyMode(String product) {
		if (AppStore.purchase(this, product)) {
			startActivity(new Intent(this, AddMode.class));
		} else {
			Toast notPaid = Toast.makeText(this, "The purchase did not go through", Toast.LENGTH_SHORT);
			notPaid.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 30);
			notPaid.show();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.addbutton) {
			// One mode is free; more are bought from the list dialog.
			if (modeList.isEmpty()) {
				startActivity(new Intent(this, AddMode.class));
			} else {
				// The selection starts at -1, so no item is preselected.
				// alwaysCallSingleChoiceCallback makes the dialog call DialogItemListener on every
				// item tap, not only on a positive button.
				new MaterialDialog.Builder(this)
						.title("Buy more modes")
						.items("One more mode", "Three more modes")
						.itemsCallbackSingleChoice(-1, new DialogItemListener(this))
						.alwaysCallSingleChoiceCallback()
						.show();
			}
		} else if (v.getId() == R.id.introbutton) {
			// commit writes synchronously, so the flag is already stored when StartLayoutBase
			// opens.
			SharedPreferences.Editor introPrefsEdit = getSharedPreferences("INTRO", Context.MODE_PRIVATE).edit();
			introPrefsEdit.putString("startbasefrag", "startbasefrag");
			introPrefsEdit.commit();
			startActivity(new Intent(this, StartLayoutBase.class));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_page);
		context = this;
		profileStore = new ModeDatabase(this);
		// Modes whose adding was left before a code was set are dropped first.
		profileStore.deleteModesWithoutCode();
		// The list is read after the cleanup, so it never holds the modes just dropped.
		modeList = profileStore.getAllModes();
		modeAdapter = new ModeListAdapter(this, modeList);

		SwipeMenuListView modeListView = (SwipeMenuListView) findViewById(R.id.modelist);
		modeListView.setAdapter(modeAdapter);
		// SwipeMenuCreator builds each row's swipe menu, and SwipeMenuItemListener acts on the
		// items in that menu.
		modeListView.setMenuCreator(new SwipeMenuCreator(this));
		modeListView.setOnMenuItemClickListener(new SwipeMenuItemListener(this));

		// The stored state is shown before the listener is set, so opening the page stores nothing.
		ToggleButton masterToggle = (ToggleButton) findViewById(R.id.mastertoggle);
		masterToggle.setChecked(profileStore.isMasterEnabled());
		masterToggle.setOnCheckedChangeListener(new LockToggleListener(this, masterToggle));

		TextView masterItem = (TextView) findViewById(R.id.masteritem);
		masterItem.setOnClickListener(new HomeClickListener(this));
		masterItem.setOnLongClickListener(new HomeLongClickListener(this));

		findViewById(R.id.addbutton).setOnClickListener(this);
		findViewById(R.id.introbutton).setOnClickListener(this);
	}
}

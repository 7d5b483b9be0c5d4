/*
 * Shows the edit menu for the mode whose id came in the intent. That id is kept in the static
 * editPosition for the screens the buttons open.
 */
package com.obvidex.aulo.aulo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Edit menu of one mode: its apps, its code, or back to HomePage.
 */
public class EditModeCode extends Activity {

	/**
	 * The id of the mode being edited, from the "posEdit" extra.
	 */
	static Integer editPosition;

	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, HomePage.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_mode_code);
		editPosition = getIntent().getIntExtra("posEdit", 0);
		findViewById(R.id.backbutton).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.editappsbutton).setOnClickListener(new EditAppsClickListener(this));
		findViewById(R.id.editcodebutton).setOnClickListener(new EditCodesClickListener(this));
	}
}

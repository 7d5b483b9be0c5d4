/*
 * Screen for entering a new mode name. onCreate inflates the layout, opens a ModeDatabase and
 * gives the add button an AddModeClickListener built with this activity, whose package-visible
 * fields and containsModeName it can reach. When getFirstModeName returns the empty string,
 * onCreate also writes a marker into the FIRSTMODE preferences. Pressing back opens HomePage.
 */
package com.obvidex.aulo.aulo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;

public class AddMode extends Activity {
	ModeDatabase modeDatabase;
	Button addButton;
	EditText modeInput;
	String modeName;
	SharedPreferences firstModePrefs;
	
	/**
	 * Scans every stored name with equals, so the match is exact and case-sensitive ("Work" and
	 * "work" differ); an empty list gives false. Needs modeDatabase, which onCreate assigns.
	 */
	final Boolean containsModeName(String modeName){
		 Boolean containsmode = false;
		 ArrayList<String> listModeNames= modeDatabase.getAllModeNames();
		 for(String i: listModeNames) {
				if (i.equals(modeName)){
					containsmode = true;
					break;			
				}
			}
		 return containsmode;
	}

	@Override
	public void onBackPressed() {
		// Super is not called, so the default finish never runs and this screen stays behind
		// HomePage.
		startActivity(new Intent(this, HomePage.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_mode);
		modeDatabase = new ModeDatabase(this);
		addButton = (Button) findViewById(R.id.addmodebutton);
		modeInput = (EditText) findViewById(R.id.editText1);
		addButton.setOnClickListener(new AddModeClickListener(this));
		
		// Mark the first run when no mode exists yet
		if(modeDatabase.getFirstModeName() == "") {
			firstModePrefs = getSharedPreferences("FIRSTMODE", Context.MODE_PRIVATE);
			SharedPreferences.Editor firstModePrefsEdit = firstModePrefs.edit();
			firstModePrefsEdit.putString("firsttime", "firsttime");
			firstModePrefsEdit.commit();
		}
	}
}

/*
 * One passcode screen sets up and checks the master code and mode codes. The int lockType, read
 * from the type extra (default -1), selects what onSubmitPasscode does with the four one-character
 * boxes filled from the on-screen keypad. Keypad, filter and touch handling are done by
 * KeypadClickListener, DigitLengthFilter and PasscodeTouchListener, each given this activity, and
 * ErrorRunnable, ClearDelayRunnable and UiPostRunnable are posted back from showError,
 * resetPasscodeBoxes and postUiUpdate. Two-entry flows hold the first entry in firstPasscode until
 * the second arrives. Accepted codes go to the LockManager controller and to ModeDatabase.
 */
package com.obvidex.aulo.aulo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class AppLockActivity extends Activity {

	
	/**
	 * Returns false as soon as newCode equals any stored mode code or the master code; the master
	 * code is compared inside the loop, so with an empty list of mode codes the loop does not run
	 * and the result is true.
	 */
	public boolean isUnusedCode(String newCode){
		
		boolean uniqueCode = false;
		modeDatabase = new ModeDatabase(this);		
		ArrayList<String> modeCodes;
		
		String mastercode = modeDatabase.getMasterCode();
		modeCodes = modeDatabase.getAllModeCodes();
		
		uniqueCode = true;
		for(String i: modeCodes){
			if(newCode.equals(i) || newCode.equals(mastercode)){
				uniqueCode = false;
				break;
			}				
		}
				
		return uniqueCode;		
	}

	/*
	 * Processes the entered passcode and proceeds to the next step if necessary
	 */
	protected void onSubmitPasscode() {		
		modeDatabase = new ModeDatabase(this);
		// Joins the boxes in order, each holding at most one character (LengthFilter(1)); boxes 1
		// to 4 holding 1, 2, 3, 4 give "1234", and an empty box adds nothing, so a code can be
		// shorter than four characters.
		String modeCode = passcodeBox1.getText().toString()
				+ passcodeBox2.getText().toString()
				+ passcodeBox3.getText().toString()
				+ passcodeBox4.getText().toString();

		// Clear the entered password
		passcodeBox1.setText("");
		passcodeBox2.setText("");
		passcodeBox3.setText("");
		passcodeBox4.setText("");
		// Focus returns to the first box, the one moveFocusBack treats as the start of the entry.
		passcodeBox1.requestFocus();

		//check for master code here
		if(lockType == -1){
			// -1 means no type extra was given. This check runs before the switch, and the switch
			// has no case for -1, so nothing else happens afterwards.
			ModeStatus masterModeStatus = new ModeStatus(modeDatabase.getActiveModeCodes());
			masterModeStatus.setMasterCode(modeDatabase.getMasterCode());
			if(masterModeStatus.masterCodeEquals(modeCode)){
				finish();
				startActivity(new Intent(this, HomePage.class));				
			}else{
				showError(1);
			}			
		}

		// Cases 0, 5, 7, 9 and 10 take two entries: the first pass stores the entry in
		// firstPasscode, the second must equal it, and a mismatch sets firstPasscode back to null
		// so the user starts over. Cases 2 and 8 only move lockType to a setting case for the next
		// submission.
		switch (lockType) {
		// Set a new passcode, entered twice
		case 0: 
			if (firstPasscode == null) {
				messageView.setText(R.string.reenter_passcode);
				firstPasscode = modeCode;
			} else { 
				// A matching second entry is saved both in the LockController and in modeDatabase as
				// an AppProfile.
				if (modeCode.equals(firstPasscode)) {					
					setResult(RESULT_OK);					
					LockController controller = LockManager.getInstance().getController();
					controller.setPasscode(modeCode);	
					AppProfile newModeProfile = new AppProfile(modeCode, 3);
					// A false result from updateModeCodeAt shows showError(2), the "Codes must be
					// different" toast.
					if (modeDatabase.updateModeCodeAt(newModeProfile)) {
						startActivity(new Intent(this, HomePage.class));
					} else {
						showError(2);
					}
				} else {
					firstPasscode = null;
					messageView.setText(R.string.enter_passcode);
					showError(1);
				}
			}
			break;
		// Verify passcode
		case 1:
			// Compares with the LockController's passcode, not with ModeDatabase.
			if (LockManager.getInstance().getController().checkPasscode(modeCode)) {
				setResult(RESULT_OK);
				startActivity(new Intent(this, HomePage.class));
			} else {
				showError(1);
			}
			break;
		// Verify the current passcode before a new one is set
		case 2: 
			if (LockManager.getInstance().getController().checkPasscode(modeCode)) {
				messageView.setText(R.string.enter_passcode);
				// firstPasscode is still null here, so the next submission is the first of case
				// 0's two entries; e.g. type 2 with the right code, then "5678" twice, sets
				// "5678".
				lockType = 0;
			} else {
				showError(1);
			}
			break;
		// Verify passcode and close
		case 3: 
			if (LockManager.getInstance().getController()
					.checkPasscode(modeCode)) {
				// A caller that started this screen for a result receives RESULT_OK when it
				// finishes.
				setResult(RESULT_OK);
				finish();
			} else {
				showError(1);
			}
			break;
		// Unlock with a mode code or the master code
		case 4: 								
			// Only active mode codes unlock into a mode. A match records that mode's apps with
			// setCommandLine, starts AppChkSrvc to watch them and makes the code the controller's
			// passcode.
			ModeStatus unlockModeStatus = new ModeStatus(modeDatabase.getActiveModeCodes());
			unlockModeStatus.setMasterCode(modeDatabase.getMasterCode());
			if(unlockModeStatus.containsCode(modeCode)){
				unlockModeStatus.setCommandLine(modeDatabase.getAppsByCode(modeCode));
				startService(new Intent(this, AppChkSrvc.class));
				// The controller's passcode is set and then checked with the same code; the home
				// screen opens only if that check passes.
				LockManager.getInstance().getController().setPasscode(modeCode);
				if (LockManager.getInstance().getController().checkPasscode(modeCode)) {
					setResult(RESULT_OK);
					finish();					
					// A MAIN/HOME intent with FLAG_ACTIVITY_NEW_TASK brings up the launcher rather
					// than another screen of this app.
					Intent homeScreenIntent = new Intent(Intent.ACTION_MAIN);
					homeScreenIntent.addCategory(Intent.CATEGORY_HOME);
					homeScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(homeScreenIntent);					
				}
			}else if(unlockModeStatus.masterCodeEquals(modeCode)){
				finish();
				Intent homeScreenIntent = new Intent(Intent.ACTION_MAIN);
				homeScreenIntent.addCategory(Intent.CATEGORY_HOME);
				homeScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(homeScreenIntent);
			}else {
				showError(1);
			}
			break;
		// Set up the master code, entered twice
		case 5:
			ModeStatus changeModeStatus = new ModeStatus();
			if (firstPasscode == null) {
				messageView.setText("Re-enter Mastercode");
				firstPasscode = modeCode;
				// Unlike case 0, the circles are also reset to empty before the second entry.
				clearPasscodeBoxes();
			} else { 
				if (modeCode.equals(firstPasscode)) {
					setResult(RESULT_OK);					
					LockManager.getInstance().getController().setPasscode(modeCode);		
					changeModeStatus.setMasterCode(modeCode);
					// The master code is saved through insertMaster and also becomes the
					// controller's passcode.
					modeDatabase.insertMaster(changeModeStatus);				
					startActivity(new Intent(this, HomePage.class));
				} else {
					firstPasscode = null;
					messageView.setText(R.string.enter_passcode);
					showError(1);
				}
			}
			break;
			
		// Set a new unused mode code, entered twice
		case 7: 
			// Uniqueness is checked on both entries before firstPasscode is compared; a clash
			// shows showError(2) and leaves firstPasscode unchanged.
			if (isUnusedCode(modeCode)){

				if (firstPasscode == null) {
					messageView.setText(R.string.reenter_passcode);
					firstPasscode = modeCode;
					clearPasscodeBoxes();
				} else { 
					if (modeCode.equals(firstPasscode)) {					
						setResult(RESULT_OK);					
						LockController controller = LockManager.getInstance().getController();
						controller.setPasscode(modeCode);	
						AppProfile newModeProfile = new AppProfile(modeCode, 3);
						// HomePage opens whatever updateModeCodeAt returns.
						modeDatabase.updateModeCodeAt(newModeProfile);
						startActivity(new Intent(this, HomePage.class));
					} else {
						firstPasscode = null;
						messageView.setText(R.string.enter_passcode);
						showError(1);
					}
				}
			}else{
				showError(2);					
			}
			break;
		// Verify the master code before a new mode code is set
		case 8:
			ModeStatus cancelModeOneStatus = new ModeStatus();	
			// The entry is compared with the master code returned by a new ModeStatus rather than
			// with ModeDatabase; a match moves to case 9, so the next two entries set the new
			// code.
			if (cancelModeOneStatus.getMasterCode().equals(modeCode)) {	
					messageView.setText(R.string.enter_passcode);			
					clearPasscodeBoxes();					
					lockType = 9;
			} else {
				showError(1);
			}			
			break;

		// Set a new unused mode code after the master code check
		case 9: 
			if (isUnusedCode(modeCode)){				
				if (firstPasscode == null) {
					messageView.setText(R.string.reenter_passcode);
					firstPasscode = modeCode;
					clearPasscodeBoxes();
				} else { 
					if (modeCode.equals(firstPasscode)) {
						setResult(RESULT_OK);					
						LockController controller = LockManager.getInstance().getController();
						controller.setPasscode(modeCode);	
						new ModeStatus().setMasterCode(modeCode);
						// Unlike cases 0 and 7, the new code is stored as the master code.
						modeDatabase.updateMasterCode(modeCode);
						startActivity(new Intent(this, HomePage.class));

					} else {
						firstPasscode = null;
						messageView.setText(R.string.enter_passcode);
						showError(1);
					}
				}
			}else{
				showError(2);
			}
			break;
			
		// Close the app with the master code
		case 6: 	
			ModeStatus appUnlockStatus = new ModeStatus(modeDatabase.getActiveModeCodes());
			appUnlockStatus.setMasterCode(modeDatabase.getMasterCode());
			if(appUnlockStatus.masterCodeEquals(modeCode)){			
				finish();
				// finishAffinity also finishes the activities below this one in the task that
				// share its affinity.
				finishAffinity();			
			}else{
				showError(1);
			}
			break;
		// Set a new unused code for the saved position
		case 10: 	
			if (isUnusedCode(modeCode)){

				if (firstPasscode == null) {
					messageView.setText(R.string.reenter_passcode);
					firstPasscode = modeCode;
					clearPasscodeBoxes();
				} else { 
					if (modeCode.equals(firstPasscode)) {					
						setResult(RESULT_OK);					
						LockController controller = LockManager.getInstance().getController();
						controller.setPasscode(modeCode);	
						// savedPosCodes is the posCodes extra read in onCreate, 0 when that extra
						// was absent; updateModeCode stores the new code for that value.
						modeDatabase.updateModeCode(modeCode, savedPosCodes);
						startActivity(new Intent(this, HomePage.class));
					} else {
						firstPasscode = null;
						messageView.setText(R.string.enter_passcode);
						showError(1);
					}
				}
			}else{
				showError(2);					
			}
			break;

		// Any other type, including the -1 handled before the switch, does nothing here.
		default:
			;
		}
	}

	/**
	 * Empties the boxes and their circles, but unlike resetPasscodeBoxes it posts no delayed
	 * ClearDelayRunnable and leaves focus where it is.
	 */
	private void clearPasscodeBoxes() {
		passcodeBox1.setText("");
		passcodeBox2.setText("");
		passcodeBox3.setText("");
		passcodeBox4.setText("");
		passcodeBox1.setBackground(getEmptyDrawable());
		passcodeBox2.setBackground(getEmptyDrawable());
		passcodeBox3.setBackground(getEmptyDrawable());
		passcodeBox4.setBackground(getEmptyDrawable());
	}

	/**
	 * -1 until onCreate reads the type extra; onCreate may set 5, and cases 2 and 8 move it to 0
	 * and 9.
	 */
	private int lockType = -1;
	/**
	 * null means the next submission is the first entry of a two-entry flow.
	 */
	private String firstPasscode = null;
	/*
	 * Passcode input
	 */
	protected EditText passcodeBox1 = null;
	protected EditText passcodeBox2 = null;
	protected EditText passcodeBox3 = null;
	protected EditText passcodeBox4 = null;
	/**
	 * Built in onCreate as a one-character length limit followed by DigitLengthFilter, and shared
	 * by all four boxes.
	 */
	protected InputFilter[] digitFilters = null;
	protected TextView messageView = null;
	ModeDatabase modeDatabase = new ModeDatabase(this);
	SharedPreferences introPrefs;
	private static int retryCount = 0;
	/**
	 * Starts as "sixthlay" and becomes "SixthLay" whenever the intent has extras; the master-code
	 * check in onCreate uses equals, so the two spellings choose different branches.
	 */
	String layoutTag = "sixthlay";	
	/**
	 * Static, so the posCodes value of the latest instance is shared by every instance.
	 */
	protected static Integer savedPosCodes;

	private View.OnClickListener keypadListener = new KeypadClickListener(this);
	private InputFilter keyFilter = new DigitLengthFilter(this);
	private View.OnTouchListener touchListener = new PasscodeTouchListener(this);

	public int getLockType () {
		return lockType;
	}

	/*
	 * Display message
	 */
	protected void showError(int msgType) {
		// Every call clears the boxes, vibrates for 500 ms and runs ErrorRunnable on the UI
		// thread; msgType 1 adds the wrong-passcode toast, 2 the "Codes must be different" toast,
		// and any other value no toast.
		resetPasscodeBoxes();
		if(msgType == 1){
			Toast wrongPasscode = Toast.makeText(this, getString(R.string.passcode_wrong), Toast.LENGTH_SHORT);
			wrongPasscode.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 30);
			wrongPasscode.show();
		}else if(msgType == 2){
			Toast sameTwoPass = Toast.makeText(this, "Codes must be different", Toast.LENGTH_SHORT);
			sameTwoPass.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 30);
			sameTwoPass.show();
		}	
		Vibrator vb = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		vb.vibrate(500);
		runOnUiThread(new ErrorRunnable(this));
	}

	/**
	 * TYPE_NULL keeps the soft keyboard from opening, so entry goes through the keypad buttons;
	 * PasswordTransformationMethod masks each character.
	 */
	protected void setupPasscodeBox(EditText passcodeBox) {
		passcodeBox.setInputType(InputType.TYPE_NULL);
		passcodeBox.setFilters(this.digitFilters);
		passcodeBox.setOnTouchListener(this.touchListener);
		passcodeBox.setTransformationMethod(PasswordTransformationMethod.getInstance());
		passcodeBox.setBackground(getEmptyDrawable());
	}

	public Drawable getEmptyDrawable() {
		return getResources().getDrawable(R.drawable.circleempty);
	}

	public Drawable getFilledDrawable() {
		return getResources().getDrawable(R.drawable.circlefilled);
	}

	/**
	 * Delete from box n (2 to 4) moves focus to box n-1 and empties that box; e.g. with boxes 1
	 * and 2 filled and focus on box 3, box 2 is cleared and focused. In box 1 nothing happens.
	 */
	private void moveFocusBack() {
		if (passcodeBox1.isFocused()) return;
		if (passcodeBox2.isFocused()) {
			passcodeBox1.requestFocus();
			passcodeBox1.setText("");
			passcodeBox1.setBackground(getEmptyDrawable());
		} else if (passcodeBox3.isFocused()) {
			passcodeBox2.requestFocus();
			passcodeBox2.setText("");
			passcodeBox2.setBackground(getEmptyDrawable());
		} else if (passcodeBox4.isFocused()) {
			passcodeBox3.requestFocus();
			passcodeBox3.setText("");
			passcodeBox3.setBackground(getEmptyDrawable());
		}
	}

	final void resetPasscodeBoxes() {
		passcodeBox1.setText("");
		passcodeBox2.setText("");
		passcodeBox3.setText("");
		passcodeBox4.setText("");		
		passcodeBox1.setBackground(getEmptyDrawable());
		passcodeBox2.setBackground(getEmptyDrawable());
		passcodeBox3.setBackground(getEmptyDrawable());
		passcodeBox4.setBackground(getEmptyDrawable());
		long delay = 200; // milliseconds
		// Besides clearing at once, this runs ClearDelayRunnable on passcodeBox1's UI thread 200
		// ms later.
		passcodeBox1.postDelayed(new ClearDelayRunnable(this), delay);		

	}

	// Handle passcode deletion
	@Override
	public boolean onKeyDown(int keyCode,  KeyEvent event) {		
		// Returning true consumes KEYCODE_DEL, so the boxes never see it; other keys take the
		// default path.
		if (keyCode == KeyEvent.KEYCODE_DEL) {
			moveFocusBack();			
			return true;
		}
		else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Posting to the main looper lets a background thread trigger UiPostRunnable on the UI thread.
	 */
	public void postUiUpdate() {
		new Handler(getMainLooper()).post(new UiPostRunnable(this));
	}

	@Override
	public void onBackPressed() {
		// Types 3 and 6 open the launcher home screen before finishing, so back does not return to
		// the screen underneath; other types only finish.
		if(lockType == 3 || lockType == 6){
			Intent setIntent = new Intent();
			setIntent.setAction(Intent.ACTION_MAIN);
			setIntent.addCategory(Intent.CATEGORY_HOME);
			startActivity(setIntent);
			finish();
		}else{
			finish();
		}		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_app_lock);

		messageView = (TextView) findViewById(R.id.tv_message);
		messageView.setText("Enter Passcode");

		// With extras, a missing message falls back to "Enter Passcode" and a missing type to -1;
		// layoutTag is set to "SixthLay" whatever the extras hold.
		Bundle lockBundle = getIntent().getExtras();
		if(lockBundle != null){
			Log.d("bundle", lockBundle.toString());
			String passScreenMsg = lockBundle.getString("message");
			layoutTag =  "SixthLay";
			// getInt returns 0 when posCodes is absent.
			savedPosCodes = lockBundle.getInt("posCodes");
			if(passScreenMsg != null){
			messageView.setText(passScreenMsg);
			}else{
				messageView.setText("Enter Passcode");
			}
			lockType = lockBundle.getInt("type", -1);
		}
		
		// Without a master code, start the intro or ask for a new master code
		if(modeDatabase.getMasterCode() == "" && layoutTag.equals("sixthlay")){
			// Without extras, the INTRO flag is written and StartLayoutBase starts; this activity
			// is not finished.
			introPrefs =  getSharedPreferences("INTRO", Context.MODE_PRIVATE);
			SharedPreferences.Editor introPrefsEdit = introPrefs.edit();
			introPrefsEdit.putString("startbasefrag","start");
			introPrefsEdit.commit();
			startActivity(new Intent(this, StartLayoutBase.class));
		}else if(modeDatabase.getMasterCode() == "" && layoutTag.equals("SixthLay")){	
			messageView.setText("Setup Mastercode");
			lockType = 5;
		}

		//Set filters for the digits
		digitFilters = new InputFilter[2];
		digitFilters[0] = new InputFilter.LengthFilter(1);
		digitFilters[1] = this.keyFilter;

		// Setup the passcode input
		passcodeBox1 = (EditText) findViewById(R.id.passcode_1);
		// setupPasscodeBox reads digitFilters, so the filter array must be built before these
		// calls.
		setupPasscodeBox(passcodeBox1);
		passcodeBox2 = (EditText) findViewById(R.id.passcode_2);
		setupPasscodeBox(passcodeBox2);
		passcodeBox3 = (EditText) findViewById(R.id.passcode_3);
		setupPasscodeBox(passcodeBox3);
		passcodeBox4 = (EditText) findViewById(R.id.passcode_4);
		setupPasscodeBox(passcodeBox4);

		Typeface myFont = Typeface.createFromAsset(getAssets(),"fonts/proximanovalight.otf");

		findViewById(R.id.button0).setOnClickListener(this.keypadListener);
		findViewById(R.id.button1).setOnClickListener(this.keypadListener);
		findViewById(R.id.button2).setOnClickListener(this.keypadListener);
		findViewById(R.id.button3).setOnClickListener(this.keypadListener);
		findViewById(R.id.button4).setOnClickListener(this.keypadListener);
		findViewById(R.id.button5).setOnClickListener(this.keypadListener);
		findViewById(R.id.button6).setOnClickListener(this.keypadListener);
		findViewById(R.id.button7).setOnClickListener(this.keypadListener);
		findViewById(R.id.button8).setOnClickListener(this.keypadListener);
		findViewById(R.id.button9).setOnClickListener(this.keypadListener);

		((Button)findViewById(R.id.button0)).setTypeface(myFont);
		((Button)findViewById(R.id.button1)).setTypeface(myFont);
		((Button)findViewById(R.id.button2)).setTypeface(myFont);
		((Button)findViewById(R.id.button3)).setTypeface(myFont);
		((Button)findViewById(R.id.button4)).setTypeface(myFont);
		((Button)findViewById(R.id.button5)).setTypeface(myFont);
		((Button)findViewById(R.id.button6)).setTypeface(myFont);
		((Button)findViewById(R.id.button7)).setTypeface(myFont);
		((Button)findViewById(R.id.button8)).setTypeface(myFont);
		((Button)findViewById(R.id.button9)).setTypeface(myFont);

		overridePendingTransition(R.anim.slide_up, R.anim.nothing);

		// Sets the title only; types -1 and 7 to 10 keep the default title.
		switch (lockType) {
		case 0: {
			setTitle("Enable Passcode");
			break;
		}
		case 1: {
			setTitle("Disable Passcode");
			break;
		}
		case 2: {
			setTitle("Change Passcode");
			break;
		}
		case 3: {
			setTitle("Unlock Passcode");
			break;
		}
		case 4: {
			setTitle("AuLo");
			break;
		}
		case 5: {
			setTitle("AuLo");
			break;
		}
		case 6: {
			setTitle("App_Unlock");
			break;
		}
		}

		findViewById(R.id.ll_passcodes).setOnClickListener(new LayoutClickListener(this));
		findViewById(R.id.tv_message).setOnClickListener(new MessageClickListener(this));
	}	
}

/*
 * Passcode screen for the app named by the currAppOpen extra. onCreate stores that name in the
 * static currentApp, runs a LockCheckTask for it, builds a four-box, ten-button passcode pad with
 * its own listener, filter and runnable classes, and shows a "Not authorized" toast. checkPasscode
 * joins the boxes and, since the private mode is only ever set to -1, compares the entry with the
 * stored master code: a match sets StatusHolder to "notrunning" and finishes this task's
 * activities of the same affinity, a miss shows the wrong-code feedback. Back opens the launcher
 * home screen, the options menu never shows, and a menu key press followed by loss of focus
 * restarts this screen.
 */
package com.obvidex.aulo.aulo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

public class CodetoAppLock extends Activity {
	
	/**
	 * Static, so it outlives each instance; an intent without extras leaves the previous value, or
	 * null if none was ever set.
	 */
	protected static String currentApp;
	/**
	 * null until the menu key is first pressed; onWindowFocusChanged resets it to -1 after
	 * reopening the screen.
	 */
	protected static Integer lastKeyCode;

	/**
	 * Only the master code is accepted here: the ModeStatus is built without the active mode
	 * codes, and an empty or partial entry simply fails the comparison.
	 */
	protected void checkPasscode() {
		modeDatabase = new ModeDatabase(this);
		String modeCode = passcodeBox1.getText().toString()
				+ passcodeBox2.getText().toString()
				+ passcodeBox3.getText().toString()
				+ passcodeBox4.getText().toString();

		// Clear the entered password
		passcodeBox1.setText("");
		passcodeBox2.setText("");
		passcodeBox3.setText("");
		passcodeBox4.setText("");
		passcodeBox1.requestFocus();
		
		
		//compare master code here
		if(mode == -1){
			ModeStatus masterModeStatus = new ModeStatus();
			masterModeStatus.setMasterCode(modeDatabase.getMasterCode());
			if(masterModeStatus.masterCodeEquals(modeCode)){
				new StatusHolder().setStatus("notrunning");
				finish();
				finishAffinity();			
			}else{
				showWrongPasscode();

			}
		}		
	
	}

	/**
	 * Posts SetBackgroundRunnable with dr to the main looper, so it can be called from a
	 * background thread.
	 */
	public void setBoxBackground(Drawable dr) {
		new Handler(getMainLooper()).post(new SetBackgroundRunnable(this, dr));
	}

	private int mode = -1;
	private String firstCode = null;
	/*
	 * Passcode input
	 */
	protected EditText passcodeBox1 = null;
	protected EditText passcodeBox2 = null;
	protected EditText passcodeBox3 = null;
	protected EditText passcodeBox4 = null;
	protected InputFilter[] digitFilters = null;
	ModeDatabase modeDatabase = new ModeDatabase(this);
	private View.OnClickListener keypadListener = new KeypadListener(this);
	private InputFilter keyFilter = new CodeLengthFilter(this);
	private View.OnTouchListener touchListener = new CodeTouchListener(this);
    
	/*
	 * Display message
	 */
	protected void showWrongPasscode() {
		// Boxes are cleared first, then a fixed-text toast, a 500 ms vibration and
		// WrongCodeRunnable on the UI thread.
		resetPasscodeBoxes();
		{							
			Toast wrongPasscode = Toast.makeText(this, "Wrong Passcode", Toast.LENGTH_SHORT);
			wrongPasscode.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
					   0, 30);
			wrongPasscode.show();
			
			Vibrator vb = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vb.vibrate(500);
			
			runOnUiThread(new WrongCodeRunnable(this));			
		}
	}

	public Drawable getEmptyDrawable() {
		return getResources().getDrawable(R.drawable.circleempty);
	}

	public Drawable getFilledDrawable() {
		return getResources().getDrawable(R.drawable.circlefilled);
	}

	protected void setupPasscodeBox(EditText passcodeBox) {
		passcodeBox.setInputType(InputType.TYPE_NULL);
		passcodeBox.setFilters(this.digitFilters);
		passcodeBox.setOnTouchListener(this.touchListener);
		passcodeBox.setTransformationMethod(PasswordTransformationMethod.getInstance());
		passcodeBox.setBackground(getEmptyDrawable());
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
		// After the immediate clear, ClearCodeRunnable runs on passcodeBox1's UI thread 200 ms
		// later.
		passcodeBox1.postDelayed(new ClearCodeRunnable(this), delay);		

	}
	
	/**
	 * Posts LockScreenRefreshRunnable to the main looper, so callers on other threads can refresh
	 * the screen.
	 */
	public void refreshLockScreen() {
		new Handler(getMainLooper()).post(new LockScreenRefreshRunnable(this));
	}	
	

	@Override
	public void onBackPressed() {
		
		// Neither super nor finish is called, so back opens the launcher while this activity stays
		// in its task instead of revealing the screen underneath.
		Intent setIntent = new Intent();
		setIntent.setAction(Intent.ACTION_MAIN);
		setIntent.addCategory(Intent.CATEGORY_HOME);
		startActivity(setIntent);		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
    		
		setContentView(R.layout.activity_codeto_app_lock);

		// Reset on every create, so checkPasscode always takes the master-code path.
		mode = -1;

		Bundle extras = getIntent().getExtras(); 
		if (extras != null) {
			currentApp = extras.getString("currAppOpen");
		}
		
		// The task starts before the views are built and receives currentApp, which is null when
		// no extras were ever received.
		new LockCheckTask(this, currentApp).execute();
		
		// setupPasscodeBox reads digitFilters, so the array must exist before the boxes are set
		// up.
		digitFilters = new InputFilter[2];
		digitFilters[0] = new InputFilter.LengthFilter(1);
		digitFilters[1] = this.keyFilter;

		// Setup the passcode input
		passcodeBox1 = (EditText) findViewById(R.id.passcode_1);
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

		findViewById(R.id.ll_passcodes).setOnClickListener(new CodeLayoutClickListener(this));

		Toast backToLockScreen = Toast.makeText(this, "Not authorized", Toast.LENGTH_SHORT);
		backToLockScreen.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0, 30);
		backToLockScreen.show();
		ImageView blockedAppLogo = (ImageView) findViewById(R.id.imageView2);
		blockedAppLogo.setImageResource(R.drawable.ic_launcher);
	
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// The menu key is consumed and remembered so that onWindowFocusChanged can react to the
    	// focus loss that follows.
    	if(keyCode == KeyEvent.KEYCODE_MENU){
    		setLastKeyCode(keyCode);
    		return true;
    	}else {
    		return super.onKeyDown(keyCode, event);
    	}
    }
    
	@Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Never show the options menu
        return false;
    }
	 
	void setLastKeyCode(Integer keyCode){
		lastKeyCode = keyCode;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {  
		super.onWindowFocusChanged(hasFocus);   
		// Runs only on API 21 (LOLLIPOP) and above.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{    
			Log.d("Focus debug", "Focus changed !");   
			if(!hasFocus) 
			{       
				// Reopen the lock screen after the menu key took the focus
				try{
					// lastKeyCode is null until the menu key has been pressed, and the exception that
					// raises here is caught below.
					if(lastKeyCode.equals(KeyEvent.KEYCODE_MENU)){
					// After the same-affinity activities finish, a new CodetoAppLock starts;
					// setting -1 stops later focus losses from repeating this until menu is
					// pressed again.
					finishAffinity();
					startActivity(new Intent(this, CodetoAppLock.class));
					lastKeyCode = -1;}
				}catch(Exception e){e.printStackTrace();}     
			}  
		} 
	} 
}

/*
 * Sticky service that registers a ScreenReceiver for screen off, screen on and boot, and posts a
 * LockRunnable that builds the lock dialog on the main thread. setupLockScreen must run before
 * showLockScreen, hideLockScreen or checkPasscode, because those use the dialog and the boxes it
 * creates. Digits arrive through DigitKeyListener. checkPasscode compares the four boxes with the
 * master code and with the active modes' codes from ModeDatabase, then posts either the exit
 * animation or a reset back to the boxes' thread.
 */
package com.obvidex.aulo.aulo;

import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.IBinder;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

/**
 * Runs while the master switch is on: a ScreenReceiver covers the screen with a lock dialog when it
 * goes off, on the blurred wallpaper, with four passcode boxes and a keypad of its own.
 */
public class LockScreenService extends Service {

	ModeDatabase modeDatabase;
	Dialog lockDialog;
	View lockView;
	EditText passcodeBox1;
	EditText passcodeBox2;
	EditText passcodeBox3;
	EditText passcodeBox4;
	private ScreenReceiver screenReceiver;

	/**
	 * The ten digit keys, 0 to 9, all share one DigitKeyListener.
	 */
	private static final int[] KEYS = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
			R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		modeDatabase = new ModeDatabase(this);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_BOOT_COMPLETED);
		screenReceiver = new ScreenReceiver(this);
		registerReceiver(screenReceiver, filter);
		// The dialog is built on the main thread, once the service is up.
		new Handler(getMainLooper()).post(new LockRunnable(this));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service if its process is killed.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(screenReceiver);
		super.onDestroy();
	}

	void setupLockScreen() {
		lockDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		// The overlay window type lets the dialog appear over other apps, since a service has no
		// activity window of its own.
		lockDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
		lockView = LayoutInflater.from(this).inflate(R.layout.activity_app_lock, null);
		lockView.setBackground(new WallpaperBlurHelper(this).loadWallpaper());
		lockDialog.setContentView(lockView);

		// One filter array is shared by all four boxes. The length filter caps each box at one
		// character, and DigitInputFilter decides which characters pass.
		InputFilter[] filters = {new InputFilter.LengthFilter(1), new DigitInputFilter(this)};
		passcodeBox1 = (EditText) lockView.findViewById(R.id.passcode_1);
		passcodeBox2 = (EditText) lockView.findViewById(R.id.passcode_2);
		passcodeBox3 = (EditText) lockView.findViewById(R.id.passcode_3);
		passcodeBox4 = (EditText) lockView.findViewById(R.id.passcode_4);
		for (EditText box : new EditText[]{passcodeBox1, passcodeBox2, passcodeBox3, passcodeBox4}) {
			// TYPE_NULL keeps the soft keyboard closed, so digits come only from the keypad
			// buttons.
			box.setInputType(InputType.TYPE_NULL);
			box.setFilters(filters);
			box.setBackground(getEmptyDrawable());
		}
		DigitKeyListener keyListener = new DigitKeyListener(this);
		for (int key : KEYS) {
			lockView.findViewById(key).setOnClickListener(keyListener);
		}
		lockView.setOnTouchListener(new ScreenTouchListener(this));
		lockView.findViewById(R.id.tv_message).setOnClickListener(new ServiceClickListener(this));
		lockView.findViewById(R.id.ll_passcodes).setOnClickListener(new ServiceTapListener(this));
	}

	void showLockScreen() {
		lockDialog.show();
		passcodeBox1.requestFocus();
		// LockFlag is constructed with true only for what its constructor does; the instance is
		// not kept.
		new LockFlag(true);
	}

	void hideLockScreen() {
		// hide keeps the dialog so the next showLockScreen can reuse it, unlike dismiss.
		lockDialog.hide();
	}

	/**
	 * Plays the exit animation; DismissAnimationListener closes the dialog when it ends.
	 */
	void dismissLockScreen() {
		Animation exit = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
		exit.setAnimationListener(new DismissAnimationListener(this));
		lockView.startAnimation(exit);
	}

	Drawable getEmptyDrawable() {
		return getResources().getDrawable(R.drawable.circleempty);
	}

	Drawable getFilledDrawable() {
		return getResources().getDrawable(R.drawable.circlefilled);
	}

	private void clearPasscodeBoxes() {
		for (EditText box : new EditText[]{passcodeBox1, passcodeBox2, passcodeBox3, passcodeBox4}) {
			box.setText("");
			box.setBackground(getEmptyDrawable());
		}
	}

	/**
	 * Runs off the UI thread (UnlockCheckTask): the master code or an active mode's code dismisses
	 * the lock screen; any other code clears the boxes and puts the focus back on the first.
	 */
	void checkPasscode() {
		// The boxes are joined in order, so boxes holding 4, 0, 7 and 2 give "4072". An empty box
		// makes the string shorter.
		String code = passcodeBox1.getText().toString() + passcodeBox2.getText().toString()
				+ passcodeBox3.getText().toString() + passcodeBox4.getText().toString();
		ModeStatus status = new ModeStatus(modeDatabase.getActiveModeCodes());
		status.setMasterCode(modeDatabase.getMasterCode());
		if (status.masterCodeEquals(code) || status.containsCode(code)) {
			// UI work is posted to the box's thread because this method runs off the UI thread.
			passcodeBox1.post(this::dismissLockScreen);
		} else {
			passcodeBox1.post(this::clearPasscodeBoxes);
			// This is posted after the clearing, and posted runnables run in order, so the focus
			// moves only once the boxes are empty.
			passcodeBox1.post(new FocusRunnable(this));
		}
	}
}

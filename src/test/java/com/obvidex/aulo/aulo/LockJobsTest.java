/*
 * Robolectric tests for the lock side of the app: the master switch on HomePage,
 * LockScreenService's dialog on screen off and on, its keypad, the unlock screen started with type
 * 4, the AppChkSrvc monitor covering a watched app with CodetoAppLock, and App.onCreate. Before
 * each test, AsyncTasks are set to run inline and started services are cleared, and the
 * DeviceWallpaper shadow hands the service a bitmap the test chooses. Delayed posts need settle,
 * which moves the paused main looper two seconds ahead. The monitor is waited for in real time.
 */
package com.obvidex.aulo.aulo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

/** The lock service, the phone unlock, blocked apps and the app's start. */
@Config(shadows = LockJobsTest.DeviceWallpaper.class)
public class LockJobsTest extends AppTestBase {

    /**
     * The device's wallpaper. Robolectric's own WallpaperManager shadow can't load on SDK 35 (it
     * names a class of SDK 36), so this one stands in for it.
     */
    @Implements(WallpaperManager.class)
    public static class DeviceWallpaper {
        /**
         * Static because Robolectric creates the shadow instance; startLockService sets it before
         * the service is built, and it stays set across tests.
         */
        static Bitmap wallpaper;

        @Implementation
        protected Drawable getDrawable() {
            return new BitmapDrawable(wallpaper);
        }
    }

    @Before
    public void runTasksInline() {
        // With this executor AsyncTasks run on the calling thread during execute, so their results
        // are there as soon as the triggering click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Drops services started before the test, so nextService sees only what the test causes.
        shadowOf(app()).clearStartedServices();
    }

    private String nextService() {
        Intent service = shadowOf(app()).getNextStartedService();
        // Returns null when no service start is queued, otherwise the started class name; each
        // call takes one entry off the queue.
        return service == null ? null : service.getComponent().getClassName();
    }

    @Test
    public void masterSwitchStartsAndStopsTheLock() {
        storeMaster("1234");
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        ToggleButton master = (ToggleButton) home.findViewById(R.id.mastertoggle);
        assertTrue(master.isChecked());
        master.performClick();
        assertFalse(db().isMasterEnabled());
        // Switching off stops both services, LockScreenService first, then AppChkSrvc.
        assertEquals(LockScreenService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        assertEquals(AppChkSrvc.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());

        // A new HomePage reads the stored switch back, so its toggle now shows off.
        HomePage again = Robolectric.buildActivity(HomePage.class).setup().get();
        ToggleButton shown = (ToggleButton) again.findViewById(R.id.mastertoggle);
        assertFalse(shown.isChecked());
        shown.performClick();
        assertTrue(db().isMasterEnabled());
        assertEquals(LockScreenService.class.getName(), nextService());
    }

    private LockScreenService startLockService() throws Exception {
        // A solid blue 480 by 800 bitmap; a non-null lockView background then shows the service
        // applied the wallpaper.
        Bitmap wallpaper = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(Color.BLUE);
        DeviceWallpaper.wallpaper = wallpaper;
        LockScreenService service = Robolectric.buildService(LockScreenService.class).create().startCommand(0, 1).get();
        idle();
        return service;
    }

    private static void settle() {
        // idleFor advances the looper clock, so posts delayed up to two seconds run now, such as
        // hiding the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void screenOffShowsTheLockDialogAndOpensTheUnlockScreen() throws Exception {
        storeMaster("1234");
        LockScreenService service = startLockService();
        assertTrue(service.lockView.getBackground() != null);
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        // Screen off shows the service's own lockDialog and starts the startAppLockActivity relay.
        assertSame(service.lockDialog, ShadowDialog.getLatestDialog());
        Intent started = nextStarted();
        assertEquals(startAppLockActivity.class.getName(), started.getComponent().getClassName());
        settle();
        assertFalse(service.lockDialog.isShowing());

        startAppLockActivity relay = open(started);
        assertTrue(relay.isFinishing());
        Intent unlock = nextStarted();
        assertEquals(AppLockActivity.class.getName(), unlock.getComponent().getClassName());
        assertEquals(4, unlock.getIntExtra("type", -1));

        // showLockScreen shows the dialog directly; screen on must hide it again.
        service.showLockScreen();
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertFalse(service.lockDialog.isShowing());

        // With the master switch off, screen off neither shows the dialog nor starts anything.
        db().updateMasterStatus("0");
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertFalse(service.lockDialog.isShowing());
        assertNull(nextStarted());
    }

    private static void typeOnDialog(LockScreenService service, String code) {
        for (char digit : code.toCharArray()) {
            // Same digit mapping as type, but the keys are looked up in the dialog's lockView
            // instead of an activity.
            service.lockView.findViewById(KEYS[digit - '0']).performClick();
        }
        idle();
    }

    @Test
    public void lockDialogKeypadTakesTheMasterOrAnActiveModeCode() throws Exception {
        storeMaster("1234");
        storeMode("Work", "com.example.mail\t", "1111", 1);
        storeMode("Off", "com.example.game\t", "2222", 0);
        LockScreenService service = startLockService();
        service.showLockScreen();
        // 2222 belongs to a mode with status 0, so it is refused: the dialog stays, the boxes are
        // emptied and focus returns to the first box.
        typeOnDialog(service, "2222");
        assertTrue(service.lockDialog.isShowing());
        assertEquals("", service.passcodeBox4.getText().toString());
        assertTrue(service.passcodeBox1.isFocused());
        // 1111 is the code of the mode with status 1 and closes the dialog after settle; the
        // master code 1234 does the same below.
        typeOnDialog(service, "1111");
        settle();
        assertFalse(service.lockDialog.isShowing());

        service.showLockScreen();
        typeOnDialog(service, "1234");
        settle();
        assertFalse(service.lockDialog.isShowing());
    }

    private AppLockActivity unlockScreen() {
        Intent intent = new Intent(app(), AppLockActivity.class).putExtra("type", 4);
        return Robolectric.buildActivity(AppLockActivity.class, intent).setup().get();
    }

    @Test
    public void unlockWithAnActiveModeWatchesItsApps() {
        storeMaster("1234");
        storeMode("Work", "com.example.mail\tcom.example.chat\t", "1111", 1);
        storeMode("Off", "com.example.game\t", "2222", 0);
        AppLockActivity lock = unlockScreen();
        // The inactive mode's code only gets the wrong-passcode toast.
        type(lock, "2222");
        assertEquals(lock.getString(R.string.passcode_wrong), ShadowToast.getTextOfLatestToast());
        type(lock, "1111");
        // The active mode's code starts AppChkSrvc and leaves that mode's apps in ModeStatus;
        // splitCommandLine turns the tab-joined string into the two names, with no entry for the
        // trailing tab.
        assertEquals(AppChkSrvc.class.getName(), nextService());
        assertEquals("[com.example.mail, com.example.chat]", new ModeStatus().splitCommandLine().toString());
        assertTrue(lock.isFinishing());
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));

        AppLockActivity master = unlockScreen();
        // The master code also finishes the screen and goes home, but starts no monitor service.
        type(master, "1234");
        assertTrue(master.isFinishing());
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));
        assertNull(nextService());
    }

    private Intent awaitStarted(String activity, long millis) throws InterruptedException {
        // Polls the started-activity queue in real time every 20 ms; intents for other classes are
        // taken off the queue and dropped, and null means none matched within millis.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Intent started = nextStarted();
            if (started != null && started.getComponent() != null && started.getComponent().getClassName().equals(activity)) {
                return started;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void aWatchedAppInFrontIsCoveredUntilTheMasterCode() throws Exception {
        storeMaster("1234");
        storeMode("Work", "com.example.mail\t", "1111", 1);
        type(unlockScreen(), "1111");
        // A foreground process for the watched package, handed to the shadow ActivityManager as
        // the only running process.
        ActivityManager.RunningAppProcessInfo front = new ActivityManager.RunningAppProcessInfo(
                "com.example.mail", 1234, new String[]{"com.example.mail"});
        front.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        front.processState = 2;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(front));

        ServiceController<AppChkSrvc> monitor = Robolectric.buildService(AppChkSrvc.class).create().startCommand(0, 1);
        // The monitor must start CodetoAppLock within five seconds, naming the package in
        // currAppOpen; on a timeout cover is null and the next line throws.
        Intent cover = awaitStarted(CodetoAppLock.class.getName(), 5000);
        assertEquals("com.example.mail", cover.getStringExtra("currAppOpen"));
        // After destroy: wait, drain whatever was started meanwhile, wait again and require the
        // queue to stay empty, so the monitor no longer starts the cover.
        monitor.destroy();
        Thread.sleep(400);
        while (nextStarted() != null) {
        }
        Thread.sleep(400);
        assertNull(nextStarted());

        CodetoAppLock lock = open(cover);
        assertTrue(ShadowToast.showedToast("Not authorized"));
        // Back goes to the home screen but leaves the cover open.
        lock.onBackPressed();
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(lock.isFinishing());
        // The menu key followed by focus loss starts the cover again.
        lock.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        lock.onWindowFocusChanged(false);
        assertEquals(CodetoAppLock.class.getName(), nextStarted().getComponent().getClassName());

        CodetoAppLock again = open(cover);
        // Only the master code lifts the cover: the mode's own code 1111 is refused and clears the
        // boxes, while 1234 finishes the screen and sets the status to notrunning.
        type(again, "1111");
        assertEquals("Wrong Passcode", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) again.findViewById(R.id.passcode_1)).getText().toString());
        type(again, "1234");
        assertTrue(again.isFinishing());
        assertEquals("notrunning", new StatusHolder().getStatus());
    }

    @Test
    public void appStartCreatesTheControllerWhichStartsTheLockWhenSwitchedOn() {
        // getInstance already yields a ServiceLockController; App.onCreate is then called by hand
        // and starts LockScreenService only when the master status is 1.
        assertTrue(LockManager.getInstance().getController() instanceof ServiceLockController);
        storeMaster("1234");
        db().updateMasterStatus("0");
        ((App) app()).onCreate();
        assertNull(nextService());
        db().updateMasterStatus("1");
        ((App) app()).onCreate();
        assertEquals(LockScreenService.class.getName(), nextService());
    }
}

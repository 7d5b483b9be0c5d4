/*
 * Robolectric tests for AppLockActivity in its passcode types, the StartLayoutBase intro, and
 * HomePage's master item and mode toggles. Codes are typed on the on-screen keypad and checked
 * through the toast, the message TextView, the started intents, and ModeDatabase or
 * SharedPreferences afterwards. The intro is left by jumping to its last page. The last test runs
 * each type number through LockController to show which stored code each type accepts.
 */
package com.obvidex.aulo.aulo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The passcode screens, the intro and HomePage. */
public class PasscodeJobsTest extends AppTestBase {

    private String introState() {
        // Reads startbasefrag from the INTRO preferences, or null when unset; the tests see start
        // after AppLockActivity opens the intro on first start and startbasefrag after HomePage's
        // intro button.
        return app().getSharedPreferences("INTRO", Context.MODE_PRIVATE).getString("startbasefrag", null);
    }

    /** Leaves the intro from its last page's button and returns what that starts. */
    private Intent finishIntro(Intent intro) throws Exception {
        StartLayoutBase base = open(intro);
        ViewPager pager = (ViewPager) base.findViewById(R.id.pager);
        // The pager has five pages; setCurrentItem(4, false) jumps to the last without animation,
        // where button14 leaves the intro.
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(4, false);
        idle();
        base.findViewById(R.id.button14).performClick();
        return nextStarted();
    }

    @Test
    public void firstStartRunsTheIntroThenSetsTheMasterCode() throws Exception {
        // With no stored state the intro leads to AppLockActivity; building that screen with no
        // master code sets the state to start and starts the intro again, and leaving it this time
        // opens the setup screen.
        Intent unstored = finishIntro(new Intent(app(), StartLayoutBase.class));
        assertEquals(AppLockActivity.class.getName(), unstored.getComponent().getClassName());
        Robolectric.buildActivity(AppLockActivity.class).setup();
        assertEquals("start", introState());
        Intent setup = finishIntro(nextStarted());

        AppLockActivity master = open(setup);
        TextView message = (TextView) master.findViewById(R.id.tv_message);
        assertEquals("Setup Mastercode", message.getText().toString());
        // 1234 then 5678 do not match, so the wrong toast shows and setup starts over; 1234 again
        // brings the re-enter prompt, and a matching 1234 stores the code, switches the master on
        // and opens HomePage.
        type(master, "1234");
        type(master, "5678");
        assertEquals(master.getString(R.string.passcode_wrong), ShadowToast.getTextOfLatestToast());
        type(master, "1234");
        assertEquals("Re-enter Mastercode", message.getText().toString());
        type(master, "1234");
        assertEquals("1234", db().getMasterCode());
        assertTrue(db().isMasterEnabled());
        assertEquals(HomePage.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void introFromHomePageReturnsToHomePage() throws Exception {
        storeMaster("1234");
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        home.findViewById(R.id.introbutton).performClick();
        assertEquals("startbasefrag", introState());
        // Opened from HomePage, the intro's last button returns there instead of going to the code
        // setup.
        assertEquals(HomePage.class.getName(), finishIntro(nextStarted()).getComponent().getClassName());
    }

    @Test
    public void launcherOpensHomePageWithTheMasterCodeOnly() throws Exception {
        storeMaster("1234");
        AppLockActivity lock = Robolectric.buildActivity(AppLockActivity.class).setup().get();
        // A wrong code toasts, vibrates, empties all four boxes and starts nothing.
        type(lock, "1243");
        assertEquals(lock.getString(R.string.passcode_wrong), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf((Vibrator) lock.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        for (int box : new int[]{R.id.passcode_1, R.id.passcode_2, R.id.passcode_3, R.id.passcode_4}) {
            assertEquals("", ((EditText) lock.findViewById(box)).getText().toString());
        }
        assertEquals(null, nextStarted());

        // Only the stored master code finishes the launcher screen and opens HomePage.
        type(lock, "1234");
        assertTrue(lock.isFinishing());
        assertEquals(HomePage.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void deleteKeyClearsTheBoxBeforeTheFocusedOne() {
        storeMaster("1234");
        AppLockActivity lock = Robolectric.buildActivity(AppLockActivity.class).setup().get();
        type(lock, "12");
        EditText second = (EditText) lock.findViewById(R.id.passcode_2);
        // After 12, focus is on the third box; delete clears the second and moves focus there,
        // leaving 1 in the first, so 234 then completes 1234.
        lock.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertTrue(second.isFocused());
        assertEquals("", second.getText().toString());
        assertEquals("1", ((EditText) lock.findViewById(R.id.passcode_1)).getText().toString());
        type(lock, "234");
        assertEquals(HomePage.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void modeTogglesStoreTheStatusAndTheFirstSwitchOnShowsTheDialogOnce() {
        storeMaster("1234");
        // AddMode marks the first mode's adding.
        Robolectric.buildActivity(AddMode.class).setup();
        // Work is stored off and Home on, so the rows' toggles start unchecked and checked.
        storeMode("Work", "com.example.mail\t", "1111", 0);
        storeMode("Home", "com.example.game\t", "2222", 1);
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        ListView list = (ListView) home.findViewById(R.id.modelist);
        assertEquals(2, list.getChildCount());
        ToggleButton work = (ToggleButton) list.getChildAt(0).findViewById(R.id.toggleButton1);
        ToggleButton homeToggle = (ToggleButton) list.getChildAt(1).findViewById(R.id.toggleButton1);
        assertEquals("Work", ((TextView) list.getChildAt(0).findViewById(R.id.textView)).getText().toString());
        assertFalse(work.isChecked());
        assertTrue(homeToggle.isChecked());

        // Switching Work on makes two active codes and shows the success dialog, the first
        // switch-on after AddMode.
        work.performClick();
        assertEquals(2, db().getActiveModeCodes().size());
        MaterialDialog success = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Success - Now press power button!", success.getTitleView().getText().toString());
        success.dismiss();

        // Switching Home off leaves only Work's code active; switching it on again shows no new
        // dialog.
        homeToggle.performClick();
        assertEquals("[1111]", db().getActiveModeCodes().toString());
        homeToggle.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void longPressOnTheMasterItemChangesTheMasterCode() throws Exception {
        storeMaster("1234");
        storeMode("Work", "com.example.mail\t", "1111", 1);
        AppLockActivity launcher = Robolectric.buildActivity(AppLockActivity.class).setup().get();
        type(launcher, "1234");
        HomePage home = open(nextStarted());
        TextView masterItem = (TextView) home.findViewById(R.id.masteritem);
        // A short click only hints with a toast; the long press opens the change screen, which
        // first verifies the current code.
        masterItem.performClick();
        assertEquals("Long press to edit", ShadowToast.getTextOfLatestToast());
        masterItem.performLongClick();

        AppLockActivity change = open(nextStarted());
        TextView message = (TextView) change.findViewById(R.id.tv_message);
        assertEquals("Verify Mastercode", message.getText().toString());
        type(change, "1234");
        // 1111 belongs to Work, so it is refused as the new code; 4321 typed twice replaces the
        // master.
        type(change, "1111");
        assertEquals("Codes must be different", ShadowToast.getTextOfLatestToast());
        type(change, "4321");
        assertEquals(change.getString(R.string.reenter_passcode), message.getText().toString());
        type(change, "4321");
        assertEquals("4321", db().getMasterCode());
        assertEquals(HomePage.class.getName(), nextStarted().getComponent().getClassName());

        AppLockActivity again = Robolectric.buildActivity(AppLockActivity.class).setup().get();
        // The old master 1234 no longer opens HomePage.
        type(again, "1234");
        assertEquals(null, nextStarted());
        type(again, "4321");
        assertEquals(HomePage.class.getName(), nextStarted().getComponent().getClassName());
    }

    private AppLockActivity typeScreen(int type) {
        // The int extra type picks what the screen does with a typed code.
        Intent intent = new Intent(app(), AppLockActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(AppLockActivity.class, intent).setup().get();
    }

    @Test
    public void passcodeTypesRunThroughTheLockController() {
        storeMaster("1234");
        LockController controller = LockManager.getInstance().getController();

        // Type 0 sets the controller's passcode, kept in the PASSCODE preferences: a mismatched
        // pair stores nothing and a matching pair stores 1111.
        AppLockActivity set = typeScreen(0);
        type(set, "1111");
        type(set, "2222");
        assertFalse(controller.checkPasscode("1111"));
        type(set, "1111");
        type(set, "1111");
        assertTrue(controller.checkPasscode("1111"));
        assertEquals("1111", app().getSharedPreferences("PASSCODE", Context.MODE_PRIVATE).getString("passcode", null));
        nextStarted();

        // Type 1 checks that passcode and opens HomePage; type 2 verifies it and then sets a new
        // one.
        AppLockActivity verify = typeScreen(1);
        type(verify, "9999");
        assertEquals(null, nextStarted());
        type(verify, "1111");
        assertEquals(HomePage.class.getName(), nextStarted().getComponent().getClassName());

        AppLockActivity change = typeScreen(2);
        type(change, "1111");
        type(change, "3333");
        type(change, "3333");
        assertTrue(controller.checkPasscode("3333"));
        nextStarted();

        // Type 3 closes only with the controller's passcode, 3333, and type 6 only with the master
        // code, 1234.
        AppLockActivity close = typeScreen(3);
        type(close, "1111");
        assertFalse(close.isFinishing());
        type(close, "3333");
        assertTrue(close.isFinishing());

        AppLockActivity closeApp = typeScreen(6);
        type(closeApp, "3333");
        assertFalse(closeApp.isFinishing());
        type(closeApp, "1234");
        assertTrue(closeApp.isFinishing());

        // With Work's code 5555 stored, an unfinished Half mode added and the counter set to 1,
        // type 0 refuses 5555 as already used and starts nothing.
        storeMode("Work", "com.a\t", "5555", 1);
        db().insertMode(new AppProfile("Half", 1));
        new AppProfile().setCounter(1);
        AppLockActivity used = typeScreen(0);
        type(used, "5555");
        type(used, "5555");
        assertEquals("Codes must be different", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());
    }
}

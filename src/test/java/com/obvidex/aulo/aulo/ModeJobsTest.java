/*
 * Robolectric tests for the mode screens: HomePage's add button, AddMode, the app pickers
 * AppListMain and EditApplistMain, AppLockActivity's code step, EditModeCode, and the swipe menu
 * of the mode list. Fake packages with a launcher activity are installed so the pickers have apps
 * to list, and rows of the mode list are opened with a synthetic left swipe. Each test checks both
 * the screens and what ModeDatabase holds afterwards, with mode ids counted from 1.
 */
package com.obvidex.aulo.aulo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obvidex.billing.AppStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Adding, editing and deleting a mode. */
public class ModeJobsTest extends AppTestBase {

    private void installApp(String packageName, String label) {
        // Each package gets a Main activity with a MAIN/LAUNCHER filter, so queries for launcher
        // activities find it; the label is what the pickers show.
        ShadowPackageManager packages = shadowOf(app().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        packages.installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
    }

    private static List<String> labels(ListView list) {
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The adapter items are AppInfo objects; their labels are collected in adapter order.
            labels.add(((AppInfo) list.getAdapter().getItem(i)).getLabel());
        }
        return labels;
    }

    private static ListView modeList(HomePage home) {
        return (ListView) home.findViewById(R.id.modelist);
    }

    private static void swipeLeft(ListView list, int row) {
        View child = list.getChildAt(row);
        // The gesture runs at the row's vertical centre from 90% to 10% of the list width, e.g.
        // 432 to 48 px on a 480 px list, with a move halfway and 50 ms between events.
        float y = child.getTop() + child.getHeight() / 2f;
        float right = list.getWidth() * 0.9f;
        float left = list.getWidth() * 0.1f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, right, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (right + left) / 2, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, left, y, 0));
        idle();
    }

    /** Swipes the row open and taps its menu item: 0 settings, 1 trash. */
    private static void menuItem(HomePage home, int row, int index) {
        ListView list = modeList(home);
        swipeLeft(list, row);
        ViewGroup opened = (ViewGroup) list.getChildAt(row);
        // An opened row has three children and child 0 is skipped, so index 0 taps child 1 and
        // index 1 taps child 2.
        assertEquals(3, opened.getChildCount());
        opened.getChildAt(1 + index).performClick();
        idle();
    }

    private void clickPurchase(HomePage home, int which) {
        home.findViewById(R.id.addbutton).performClick();
        idle();
        // The add button shows a MaterialDialog of two items; which is the adapter position
        // tapped.
        MaterialDialog buy = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, buy.getItems().size());
        buy.getRecyclerView().findViewHolderForAdapterPosition(which).itemView.performClick();
        idle();
    }

    @Test
    public void addModeStoresItsNameAppsAndCode() throws Exception {
        storeMaster("1234");
        installApp("com.example.zeta", "zeta");
        installApp("com.example.alpha", "Alpha");
        installApp("com.example.mid", "Mid");
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        home.findViewById(R.id.addbutton).performClick();

        AddMode add = open(nextStarted());
        ((EditText) add.findViewById(R.id.editText1)).setText("Work");
        add.findViewById(R.id.addmodebutton).performClick();

        AppListMain apps = open(nextStarted());
        ListView list = (ListView) apps.findViewById(R.id.listView1);
        // The picker lists the three installed apps by label.
        assertEquals("[Alpha, Mid, zeta]", labels(list).toString());
        // Two ways of ticking a row: an item click on Alpha and a click on zeta's checkbox; Mid is
        // left out.
        list.performItemClick(list.getChildAt(0), 0, 0);
        list.getChildAt(2).findViewById(R.id.checkBox1).performClick();
        apps.findViewById(R.id.findSelected).performClick();

        AppLockActivity code = open(nextStarted());
        // Lock type 7 is the code step of adding a mode: the master code may not be reused, and a
        // new code must be typed twice.
        assertEquals(7, code.getLockType());
        type(code, "1234");
        assertEquals("Codes must be different", ShadowToast.getTextOfLatestToast());
        type(code, "5555");
        type(code, "5555");
        // The mode's apps are stored joined by tabs with a trailing tab, in list order.
        assertEquals("com.example.alpha\tcom.example.zeta\t", db().getAppsByCode("5555"));

        // After storing, HomePage is started and lists the one new mode.
        HomePage after = open(nextStarted());
        ListView modes = modeList(after);
        assertEquals(1, modes.getAdapter().getCount());
        assertEquals("Work", ((TextView) modes.getChildAt(0).findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void aUsedNameIsRefused() {
        storeMode("Work", "com.example.alpha\t", "1111", 1);
        AddMode add = Robolectric.buildActivity(AddMode.class).setup().get();
        ((EditText) add.findViewById(R.id.editText1)).setText("Work");
        add.findViewById(R.id.addmodebutton).performClick();
        // A second Work is refused: no screen starts and the count stays 1.
        assertEquals("A mode with this name already exists", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        assertEquals(1, (int) db().getModeCount());
    }

    @Test
    public void moreModesMustBePaidFor() throws Exception {
        storeMaster("1234");
        storeMode("Work", "com.example.alpha\t", "1111", 1);
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        // With one mode stored the add button asks for a purchase; item 1 without payment only
        // toasts the failure, and after setPaidForTest item 0 opens AddMode.
        clickPurchase(home, 1);
        assertEquals("The purchase did not go through", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        AppStore.setPaidForTest(true);
        clickPurchase(home, 0);
        assertEquals(AddMode.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void anUnfinishedModeIsDroppedWhenHomePageOpens() {
        storeMode("Work", "com.example.alpha\t", "1111", 1);
        // A mode with a name but no apps or code; opening HomePage deletes it and lists only Work.
        db().insertMode(new AppProfile("Half", 1));
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        assertEquals(1, modeList(home).getAdapter().getCount());
        assertEquals("[Work]", db().getAllModeNames().toString());
    }

    @Test
    public void editModeChangesItsAppsAndCodeOnly() throws Exception {
        storeMaster("1234");
        // Thirty App labels plus Zz last, which sorts after them all, so it is the list's last row
        // and is never clicked.
        for (int i = 10; i < 40; i++) {
            installApp("com.example.app" + i, "App " + i);
        }
        installApp("com.example.zz", "Zz last");
        storeMode("Work", "com.example.app10\t", "1111", 1);
        storeMode("Home", "com.example.app11\tcom.example.zz\t", "2222", 1);
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        // Opens the settings of row 1, the Home mode with id 2.
        menuItem(home, 1, 0);

        EditModeCode edit = open(nextStarted());
        edit.findViewById(R.id.editappsbutton).performClick();
        EditApplistMain apps = open(nextStarted());
        // Every picker entry is checked exactly when it is one of Home's two stored apps.
        for (AppInfo info : apps.appInfos) {
            assertEquals(info.getPackageName(), info.getPackageName().matches("com.example.(app11|zz)"), info.isChecked());
        }
        ListView list = (ListView) apps.findViewById(R.id.listView1);
        // Row 0 (App 10) is ticked and row 1 (App 11) unticked; zz keeps its stored tick, so
        // Home's apps become app10 and zz while Work is untouched.
        list.performItemClick(list.getChildAt(0), 0, 0);
        list.performItemClick(list.getChildAt(1), 1, 1);
        apps.findViewById(R.id.findSelected).performClick();
        assertEquals("com.example.app10\tcom.example.zz\t", db().getModeApps(2));
        assertEquals("com.example.app10\t", db().getModeApps(1));
        assertEquals(HomePage.class.getName(), nextStarted().getComponent().getClassName());

        edit.findViewById(R.id.editcodebutton).performClick();
        AppLockActivity code = open(nextStarted());
        // 1111 is Work's code, so it is refused; 3333 typed twice replaces Home's code only.
        type(code, "1111");
        assertEquals("Codes must be different", ShadowToast.getTextOfLatestToast());
        type(code, "3333");
        type(code, "3333");
        assertEquals("3333", db().getModeCode(2));
        assertEquals("1111", db().getModeCode(1));
        // Takes the screen started after the code change off the queue, so the back button's
        // intent comes next.
        nextStarted();

        edit.findViewById(R.id.backbutton).performClick();
        assertEquals(HomePage.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void deleteKeepsTheFirstModeAndMovesLaterIdsDown() throws Exception {
        storeMode("Work", "com.example.a\t", "1111", 1);
        storeMode("Home", "com.example.b\t", "2222", 1);
        storeMode("Gym", "com.example.c\t", "3333", 1);
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        // Row 0 cannot be deleted: the toast shows and all three modes stay.
        menuItem(home, 0, 1);
        assertEquals("Can't delete this profile", ShadowToast.getTextOfLatestToast());
        assertEquals(3, (int) db().getModeCount());

        // Deleting row 1 (Home, id 2) moves Gym from id 3 to id 2, as its code now read at id 2
        // shows.
        menuItem(home, 1, 1);
        assertEquals(2, modeList(home).getAdapter().getCount());
        assertEquals(2, (int) db().getModeCount());
        assertEquals("1111", db().getModeCode(1));
        assertEquals("3333", db().getModeCode(2));

        // The settings of the new row 1 pass posEdit 2, Gym's new id.
        menuItem(home, 1, 0);
        Intent edit = nextStarted();
        assertEquals(2, edit.getIntExtra("posEdit", 0));
        assertFalse(edit.getComponent() == null);
        assertTrue(edit.getComponent().getClassName().endsWith("EditModeCode"));
    }
}

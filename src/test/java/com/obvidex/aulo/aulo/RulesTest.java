/*
 * Checks the rules the app relies on: one-digit input filters, code matching in ModeStatus, when a
 * code counts as used, how the mode store renumbers and counts its rows, the lock wallpaper's
 * color matrix and the order of the app list. Inside the store test, each step depends on the rows
 * left by the steps before it.
 */
package com.obvidex.aulo.aulo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The rules the jobs rest on: digit filters, codes, the mode store and the app order. */
public class RulesTest extends AppTestBase {

    /**
     * Filters as if source were typed into an empty field, so only source decides the answer; a
     * null result means the input is kept unchanged.
     */
    private static CharSequence filter(InputFilter filter, String source) {
        return filter.filter(source, 0, source.length(), new SpannableStringBuilder(), 0, 0);
    }

    @Test
    public void digitFiltersTakeOneDigitOnly() {
        InputFilter[] filters = {new DigitInputFilter(null), new DigitLengthFilter(null)};
        for (InputFilter filter : filters) {
            assertEquals("7", filter(filter, "7").toString());
            // Non-digits and two digits are dropped whole, not cut down to the first digit.
            assertEquals("", filter(filter, "a").toString());
            assertEquals("", filter(filter, "12").toString());
            assertNull(filter(filter, ""));
        }
    }

    @Test
    public void modeStatusMatchesCodesAndSplitsTheAppList() {
        ModeStatus status = new ModeStatus(new ArrayList<String>(Arrays.asList("1111", "2222")));
        status.setMasterCode("1234");
        assertTrue(status.containsCode("2222"));
        assertFalse(status.containsCode("1234"));
        // A fresh ModeStatus with no master code set is expected to match 1234.
        assertTrue(new ModeStatus().masterCodeEquals("1234"));
        assertFalse(status.masterCodeEquals("4321"));

        status.setCommandLine("com.a\tcom.b\t");
        assertEquals("[com.a, com.b]", status.splitCommandLine().toString());
        status.setCommandLine("a \"b c\" 'd'");
        // Quoted parts stay one token and keep their quote marks.
        assertEquals("[a, \"b c\", 'd']", status.splitCommandLine().toString());
    }

    @Test
    public void aCodeIsUnusedUnlessAModeOrTheMasterHasIt() {
        storeMaster("1234");
        storeMode("Work", "com.a\t", "1111", 0);
        db().insertMode(new AppProfile("Half", 1));
        AppLockActivity lock = Robolectric.buildActivity(AppLockActivity.class).setup().get();
        assertFalse(lock.isUnusedCode("1111"));
        assertFalse(lock.isUnusedCode("1234"));
        assertTrue(lock.isUnusedCode("5555"));
    }

    @Test
    public void deleteModeMovesLaterIdsDownAndCounterUpdatesTheNextId() {
        ModeDatabase store = db();
        for (String name : new String[]{"A", "B", "C", "D"}) {
            storeMode(name, "com." + name + "\t", name + name + name + name, 1);
        }
        // Deleting id 2 moves C to id 2 and D to id 3, and id 4 then reads an empty string.
        store.deleteMode(2);
        assertEquals("CCCC", store.getModeCode(2));
        assertEquals("DDDD", store.getModeCode(3));
        assertEquals("", store.getModeCode(4));
        assertEquals("com.C\t", store.getAppsByCode("CCCC"));
        assertEquals("", store.getAppsByCode("BBBB"));

        // Called so the next id follows the three rows left, and E lands at id 4.
        store.getAllModes();
        store.insertMode(new AppProfile("E", 1));
        store.updateModeAppsAt(new AppProfile("com.E\t", 2));
        store.updateModeCodeAt(new AppProfile("EEEE", 3));
        // The updates change the newest mode, id 4, not rows 2 or 3.
        assertEquals("com.E\t", store.getModeApps(4));
        assertEquals("EEEE", store.getModeCode(4));
        assertEquals("DDDD", store.getModeCode(3));

        store.insertMode(new AppProfile("F", 1));
        store.deleteModesWithoutCode();
        assertEquals(4, (int) store.getModeCount());

        // One insert after the upgrade gives a count of 1, so the upgrade must drop every stored
        // mode.
        store.onUpgrade(store.getWritableDatabase(), 1, 2);
        store.insertMode(new AppProfile("G", 1));
        assertEquals(1, (int) store.getModeCount());
    }

    @Test
    public void theLockWallpaperIsTurnedGrayAndDarkened() throws Exception {
        Method grayscale = WallpaperBlurHelper.class.getDeclaredMethod("createGrayscaleFilter");
        grayscale.setAccessible(true);
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) grayscale.invoke(new WallpaperBlurHelper(app()))).getColorMatrix(matrix);
        float[] m = matrix.getArray();
        // Each row holds 5 floats, and equal red, green and blue rows give every channel the same
        // value, a gray.
        for (int column = 0; column < 3; column++) {
            assertEquals(m[column], m[5 + column], 0.001f);
            assertEquals(m[column], m[10 + column], 0.001f);
        }
        // A sum of 0.5 halves brightness: white, 255 per channel, comes out near 128.
        assertEquals(0.5f, m[0] + m[1] + m[2], 0.001f);
    }

    @Test
    public void appsAreOrderedByLabelIgnoringCase() {
        List<AppInfo> apps = new ArrayList<AppInfo>();
        for (String label : new String[]{"zeta", "Beta", "alpha", "Gamma"}) {
            apps.add(new AppInfo("com." + label, false, label, null));
        }
        // Ignoring case puts Beta between alpha and Gamma, whereas plain String order would put
        // both capitals first.
        Collections.sort(apps, AppInfo.sortComparator);
        List<String> labels = new ArrayList<String>();
        for (AppInfo app : apps) {
            labels.add(app.getLabel());
        }
        assertEquals("[alpha, Beta, Gamma, zeta]", labels.toString());
    }
}

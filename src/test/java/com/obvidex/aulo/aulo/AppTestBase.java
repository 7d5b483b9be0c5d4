/*
 * Shared base for the Robolectric job tests. Subclasses press the digit keypad with type, read the
 * intents the app starts with nextStarted and open them with open, and seed ModeDatabase with
 * storeMaster and storeMode. Every test runs under the ToastWithView shadow. resetStatics runs
 * after each test and clears the singleton and the static values the app keeps between screens, so
 * tests can run in any order.
 */
package com.obvidex.aulo.aulo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.obvidex.billing.AppStore;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * Helpers for the job tests: the keypad, the next started activity, and the app's static state
 * put back after each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestBase.ToastWithView.class)
public abstract class AppTestBase {

    /** Robolectric's text toast has no view; the platform's has one, which HomeClickListener styles. */
    @Implements(Toast.class)
    public static class ToastWithView extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            Toast toast = ShadowToast.makeText(context, text, duration);
            toast.setView(new TextView(context));
            return toast;
        }
    }

    /**
     * Indexed by digit value, so KEYS[7] is the id of button7.
     */
    static final int[] KEYS = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
            R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};

    Application app() {
        return RuntimeEnvironment.getApplication();
    }

    ModeDatabase db() {
        return new ModeDatabase(app());
    }

    static void type(Activity screen, String code) {
        for (char digit : code.toCharArray()) {
            // A digit char minus '0' gives its index, e.g. '3' - '0' = 3; any non-digit character
            // falls outside the array and throws.
            screen.findViewById(KEYS[digit - '0']).performClick();
        }
        // Runs the tasks the taps posted to the main looper, so toasts and started activities are
        // there to assert.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Starts the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        // The intent must name a component; that class is loaded and taken through Robolectric's
        // setup lifecycle with the intent.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Stores the master code as the setup screen does. */
    void storeMaster(String code) {
        ModeStatus master = new ModeStatus();
        master.setMasterCode(code);
        db().insertMaster(master);
    }

    /** Stores a finished mode: name, tab-joined apps, code and status, at the next id. */
    void storeMode(String name, String apps, String code, int status) {
        ModeDatabase store = db();
        store.insertMode(new AppProfile(name, 1));
        // The new mode's id is taken as the mode count, so ids must run from 1 to count; with two
        // modes stored, the third gets id 3.
        int id = store.getModeCount();
        store.updateModeApps(new AppProfile(apps, 2), id);
        store.updateModeCode(code, id);
        store.updateModeStatus(new ModeStatus(name, status));
    }

    @After
    public void resetStatics() throws Exception {
        // The LockManager singleton is cleared by reflection; the lines after it put the counter,
        // master code, command line and paid flag back to zero, null or false.
        Field instance = LockManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        new AppProfile().setCounter(0);
        new ModeStatus().setMasterCode(null);
        new ModeStatus().setCommandLine(null);
        new MonitorThread(false);
        AppStore.setPaidForTest(false);
    }
}

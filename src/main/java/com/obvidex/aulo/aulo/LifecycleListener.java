/*
 * Callback contract with one method per Activity lifecycle stage, from create through destroy plus
 * restart, each given the Activity concerned.
 */
package com.obvidex.aulo.aulo;

import android.app.Activity;

public interface LifecycleListener {
    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onRestart(Activity activity);

}

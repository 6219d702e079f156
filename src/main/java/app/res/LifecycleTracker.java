/*
 * Writes info-level log lines under one shared tag, made of the activity's simple class name
 * followed by created or resumed.
 */
package app.res;

import android.app.Activity;
import android.util.Log;

/**
 * Logs an activity's create and resume events.
 */
public abstract class LifecycleTracker {
    public static final String TAG = "Lifecycle";

    public static void trackCreate(Activity activity) {
        Log.i(TAG, activity.getClass().getSimpleName() + " created");
    }

    public static void trackResume(Activity activity) {
        Log.i(TAG, activity.getClass().getSimpleName() + " resumed");
    }
}

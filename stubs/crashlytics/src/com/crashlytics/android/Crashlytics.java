// A small stand-in for Crashlytics (com.crashlytics.android), written from the app's calls.
package com.crashlytics.android;

import android.util.Log;

/**
 * Crash-report keys. There is no crash reporter here, so a key is written to the log, where it
 * is found beside a crash.
 */
public class Crashlytics {
    public static void setString(String key, String value) {
        Log.i("Crashlytics", key + " = " + value);
    }
}

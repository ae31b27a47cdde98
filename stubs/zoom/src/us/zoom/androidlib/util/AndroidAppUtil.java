// A small stand-in for the Zoom SDK's utility library (us.zoom.androidlib), written from the app's calls.
package us.zoom.androidlib.util;

import android.content.Context;
import android.content.Intent;

public class AndroidAppUtil {
    /** True when some installed activity can handle the intent. */
    public static boolean hasActivityForIntent(Context context, Intent intent) {
        return context != null && intent != null
                && !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}

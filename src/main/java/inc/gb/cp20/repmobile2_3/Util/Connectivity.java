/*
 * Asks the system ConnectivityManager whether an active network is connected, and answers false
 * for a null context, a missing manager or no active network.
 */
package inc.gb.cp20.repmobile2_3.Util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network. Every online step of the app asks this first.
 */
public class Connectivity {

    public static boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no network at all; isConnected also rejects a
        // network that is still connecting.
        return info != null && info.isConnected();
    }
}

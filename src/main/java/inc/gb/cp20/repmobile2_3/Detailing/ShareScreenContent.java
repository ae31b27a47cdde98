/*
 * Holds one Intent in a static field that any code in the process can set and read through these
 * accessors; it starts null.
 */
package inc.gb.cp20.repmobile2_3.Detailing;

import android.content.Intent;

public class ShareScreenContent {
    public static Intent mScreenInfoData;

    public static Intent getmScreenInfoData() {
        return mScreenInfoData;
    }

    public static void setmScreenInfoData(Intent ScreenInfoData) {
        mScreenInfoData = ScreenInfoData;
    }
}

package inc.gb.cp20.repmobile2_3.Landing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RefreshReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Forward the refresh request to the reporting page, passing on the plan date if given
        Intent serviceIntent = new Intent("RefreshReportingPage");

        // PLANDATE is copied only when the incoming intent has it, so listeners for
        // RefreshReportingPage must treat the date as optional.
        if (intent.hasExtra("PLANDATE")) {
            serviceIntent.putExtra("PLANDATE", intent.getStringExtra("PLANDATE").toString());
        }

        context.sendBroadcast(serviceIntent);
    }


}

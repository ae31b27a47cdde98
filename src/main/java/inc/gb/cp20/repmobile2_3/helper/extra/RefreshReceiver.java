package inc.gb.cp20.repmobile2_3.helper.extra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver that forwards a refresh request to the reporting page.
 */
public class RefreshReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// Re-broadcasts as "RefreshReportingPage" and copies PLANDATE only when the incoming
		// intent carries it.
		Intent localIntent = new Intent("RefreshReportingPage");
		if (intent.hasExtra("PLANDATE")) localIntent.putExtra("PLANDATE", intent.getStringExtra("PLANDATE").toString());
		context.sendBroadcast(localIntent);
	}


}

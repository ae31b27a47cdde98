/*
 * Relays a broadcast: each received Intent's SKUCODE and DCOCOUNT string extras are copied into a
 * new broadcast with the action "NOTIFIYSEEDOCCOUNT".
 */
package inc.gb.cp20.repmobile2_3.mb_rcpa_data.Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReceiverForSeeDocCount extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent broadIntent = new Intent("NOTIFIYSEEDOCCOUNT");
        broadIntent.putExtra("SKUCODE",intent.getStringExtra("SKUCODE"));
        broadIntent.putExtra("DCOCOUNT",intent.getStringExtra("DCOCOUNT"));
        // Sent through the receiving Context, so listeners registered for that action get the
        // copied values, null where the incoming Intent lacked the extra.
        context.sendBroadcast(broadIntent);
    }
}

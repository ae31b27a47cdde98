/*
 * Checks that RefreshReceiver re-broadcasts each broadcast it receives under the action
 * RefreshReportingPage, copying PLANDATE only when it is present. Two explicit broadcasts are
 * sent, one with the extra and one without, and idling the main looper delivers them. The shadow
 * application's record of sent broadcasts is then filtered by action, which leaves out the two
 * test broadcasts and keeps the relays in sending order.
 */
package inc.gb.cp20.repmobile2_3.Landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RefreshReceiverTest {

    @Test
    public void relaysThePlanDateToTheReportingPage() {
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(new Intent(context, RefreshReceiver.class).putExtra("PLANDATE", "15-12-2026"));
        context.sendBroadcast(new Intent(context, RefreshReceiver.class));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        List<Intent> sent = Shadows.shadowOf((android.app.Application) context).getBroadcastIntents();
        List<Intent> relayed = new java.util.ArrayList<>();
        for (Intent intent : sent) {
            if ("RefreshReportingPage".equals(intent.getAction())) relayed.add(intent);
        }
        assertEquals(2, relayed.size());
        assertEquals("15-12-2026", relayed.get(0).getStringExtra("PLANDATE"));
        assertFalse(relayed.get(1).hasExtra("PLANDATE"));
    }
}

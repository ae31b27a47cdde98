/*
 * Opens the map screen from customer menu item "226" for today's 2001 plan row. A position fix is
 * handed straight to onLocationChanged, since no real provider runs, and then save is pressed.
 * Each test accepts the confirmation, waits for the stub server to record a CallTagCustomer
 * request, and accepts the alert that follows. It then reads the latitude kept in TXNPARTYLATLNG.
 * The second test sets the screen's private drag fields by reflection, so the save takes the
 * dragged point over the device fix.
 */
package inc.gb.cp20.repmobile2_3.mapactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import inc.gb.cp20.repmobile2_3.AppStartTestBase;
import inc.gb.cp20.repmobile2_3.PlanningTestBase;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;

/** A customer geo-tagged from the customer menu's map (no map drawn here: no GL). */
@RunWith(RobolectricTestRunner.class)
public class MapsTagTest extends PlanningTestBase {

    @Test
    public void tagAtTheDevicePositionIsSentAndKept() throws Exception {
        MBLandingActivity landing = openLanding();
        MapsActivity screen = Robolectric.buildActivity(MapsActivity.class,
                customerMenuItem(landing, planRow("2001", day(0)), "226")).setup().get();
        // The position fix as the fused location provider delivers it.
        Location fix = new Location("fused");
        fix.setLatitude(12.9718);
        fix.setLongitude(77.5949);
        // The fix is delivered before save, so the screen has a position to tag.
        screen.onLocationChanged(fix);
        screen.findViewById(R.id.save_latlang).performClick();
        // The save asks for confirmation first; the request is only awaited once that alert has
        // been accepted.
        assertTrue(confirmShownAlert());

        waitFor(() -> !server.received("CallTagCustomer").isEmpty());
        String sent = server.received("CallTagCustomer").get(0);
        assertTrue(sent, sent.contains("\"PCODE\":\"2001\"") && sent.contains("12.9718"));
        // A second alert follows the server's reply, and the stored row is read once it is
        // dismissed.
        waitFor(AppStartTestBase::confirmShownAlert);
        // The kept latitude is the fix's value as text, "12.9718".
        assertEquals("12.9718", rows("SELECT LAT FROM TXNPARTYLATLNG WHERE PCODE = '2001'").get(0).get("LAT"));
    }

    @Test
    public void tagAtTheDraggedPositionIsKeptAsSent() throws Exception {
        MBLandingActivity landing = openLanding();
        MapsActivity screen = Robolectric.buildActivity(MapsActivity.class,
                customerMenuItem(landing, planRow("2001", day(0)), "226")).setup().get();
        Location fix = new Location("fused");
        fix.setLatitude(12.9718);
        fix.setLongitude(77.5949);
        screen.onLocationChanged(fix);
        // The customer's marker dragged to the clinic: what the map's drag-end listener records.
        ReflectionHelpers.setField(screen, "isMarkerDrag", true);
        ReflectionHelpers.setField(screen, "dragged_latitude", 12.9801);
        ReflectionHelpers.setField(screen, "dragged_longitude", 77.6012);
        screen.findViewById(R.id.save_latlang).performClick();
        assertTrue(confirmShownAlert());

        waitFor(() -> !server.received("CallTagCustomer").isEmpty());
        // 12.9801 rather than the fix's 12.9718 in the request shows that the dragged position
        // won.
        assertTrue(server.received("CallTagCustomer").get(0).contains("12.9801"));
        waitFor(AppStartTestBase::confirmShownAlert);
        assertEquals("12.9801", rows("SELECT LAT FROM TXNPARTYLATLNG WHERE PCODE = '2001'").get(0).get("LAT"));
    }
}

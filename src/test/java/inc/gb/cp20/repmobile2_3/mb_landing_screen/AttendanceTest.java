/*
 * Drives the landing through the day's attendance. An alert is confirmed once the landing opens,
 * and the "attendence" preference must then equal the database's CVR date. Next, drawer item 10705
 * and a second confirmation must leave a single TXNATTENDANCE row with both CHECKIN and CHECKOUT
 * filled.
 */
package inc.gb.cp20.repmobile2_3.mb_landing_screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import inc.gb.cp20.repmobile2_3.AppStartTestBase;
import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;

/** Check-in is offered after the sync, check-out from the drawer (10705). */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest extends AppStartTestBase {

    @Test
    public void theDayIsCheckedInAndOut() {
        MBLandingActivity landing = openLanding();
        waitFor(AppStartTestBase::confirmShownAlert);
        DatabaseOpenHelper db = DatabaseOpenHelper.getDataBaseInstance(app);
        // The preference key is read with the spelling "attendence" as the code has it, so both
        // sides must be the same date text.
        assertEquals(db.getCVRDate(), Utility.getSharedPref(app, "attendence", ""));

        clickDrawerItem(landing, "10705");
        waitFor(AppStartTestBase::confirmShownAlert);
        String[][] day = db.genericSelect("SELECT CHECKIN, CHECKOUT FROM TXNATTENDANCE", 2);
        // Exactly one row: a check-out that wrote its own row beside the check-in would fail here.
        assertEquals(1, day.length);
        assertFalse(day[0][0].isEmpty());
        assertFalse(day[0][1].isEmpty());
    }
}

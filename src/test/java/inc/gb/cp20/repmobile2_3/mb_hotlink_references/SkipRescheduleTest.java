/*
 * Reschedules yesterday's owed call for PCODE 2002 to tomorrow from the reporting backlog. The
 * shared helper opens the backlog from the drawer and presses reschedule on the first child of the
 * first group. It checks that the launched intent carries flag "1", then picks tomorrow, reason
 * position 1 and a remark, and presses Done. When accepted, CallSkipReschedule carries RESETDATE
 * tomorrow, the day(-1) row leaves TBPLAN and the day(1) row holds the reason. When the stub
 * server's ALLOWED_PAST_DAYS is 0, an alert shows, the screen stays open and yesterday's row
 * remains.
 */
package inc.gb.cp20.repmobile2_3.mb_hotlink_references;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Properties;

import inc.gb.cp20.repmobile2_3.PlanningTestBase;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_backlog.ReportingBacklogActivity;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.activities.SkipRescheduleActivity;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;
import stubserver.StubServer;

/** A call owed from yesterday is rescheduled from the backlog to tomorrow, as the server allows. */
@RunWith(RobolectricTestRunner.class)
public class SkipRescheduleTest extends PlanningTestBase {

    @Test
    public void rescheduleMovesTheCallToTheChosenPlanDay() throws Exception {
        // The helper only presses Done. The screen finishes later, so the test polls for it before
        // checking the request.
        SkipRescheduleActivity screen = rescheduleOwedCallToTomorrow(openLanding());
        waitFor(screen::isFinishing);
        assertTrue(server.received("CallSkipReschedule").get(0).contains("\"RESETDATE\":\"" + day(1) + "\""));
        assertEquals(0, rows("SELECT * FROM TBPLAN WHERE PCODE = '2002' AND PLANDATE = ?", day(-1)).size());
        // REASON stores "1", from the reason picked at spinner position 1, then a caret, then the
        // remark.
        assertEquals("1^Clinic closed", rows("SELECT REASON FROM TBPLAN WHERE PCODE = '2002' AND PLANDATE = ?", day(1)).get(0).get("REASON"));
    }

    /** Since the sync the server allows no past day: its message shows and the plan stays as it was. */
    @Test
    public void aRefusedRescheduleLeavesThePlan() throws Exception {
        MBLandingActivity landing = openLanding();
        // client is a private Properties field of StubServer reached by reflection.
        // ALLOWED_PAST_DAYS is set to 0 before the reschedule so that the server refuses it.
        Field client = StubServer.class.getDeclaredField("client");
        client.setAccessible(true);
        ((Properties) client.get(server)).setProperty("ALLOWED_PAST_DAYS", "0");
        SkipRescheduleActivity screen = rescheduleOwedCallToTomorrow(landing);
        waitFor(() -> confirmAlert("Reschedule is allowed only for the allowed dates."));
        // After the refusal the screen stays open and yesterday's row is untouched.
        assertFalse(screen.isFinishing());
        assertEquals(1, rows("SELECT * FROM TBPLAN WHERE PCODE = '2002' AND PLANDATE = ?", day(-1)).size());
    }

    /** From the backlog, the call owed from yesterday is rescheduled to tomorrow (Done pressed). */
    private SkipRescheduleActivity rescheduleOwedCallToTomorrow(MBLandingActivity landing) throws Exception {
        clickDrawerItem(landing, "199");
        ReportingBacklogActivity backlog = Robolectric.buildActivity(ReportingBacklogActivity.class,
                startedOf(landing, ReportingBacklogActivity.class)).setup().get();
        ExpandableListView list = backlog.findViewById(R.id.lvExp_reporting_backlog);
        // getChildView builds the first group's first child row directly, so its reschedule button
        // is reached without a layout pass.
        list.getExpandableListAdapter().getChildView(0, 0, false, null, list).findViewById(R.id.btn_reschedule).performClick();

        // startedOf reads the intent the backlog fired, and the test requires its "flag" extra to
        // be "1".
        Intent intent = startedOf(backlog, SkipRescheduleActivity.class);
        assertEquals("1", intent.getStringExtra("flag"));
        SkipRescheduleActivity screen = Robolectric.buildActivity(SkipRescheduleActivity.class, intent).setup().get();
        // The date field opens the shared picker, which pickDate then sets to tomorrow.
        screen.findViewById(R.id.skip_reschedule_date).performClick();
        pickDate(screen, day(1));
        ((Spinner) screen.findViewById(R.id.skip_reschedule_reason)).setSelection(1);
        ((EditText) screen.findViewById(R.id.skip_reschedule_remark)).setText("Clinic closed");
        screen.findViewById(R.id.btnDone).performClick();
        return screen;
    }
}

package inc.gb.cp20.repmobile2_3.mb_hotlink_references;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import inc.gb.cp20.repmobile2_3.PlanningTestBase;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_backlog.ReportingBacklogActivity;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.activities.SkipRescheduleActivity;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;

/** J24: a call owed from yesterday is rescheduled from the backlog to tomorrow. */
@RunWith(RobolectricTestRunner.class)
public class SkipRescheduleTest extends PlanningTestBase {

    @Test
    public void rescheduleMovesTheCallToTheChosenPlanDay() throws Exception {
        MBLandingActivity landing = openLanding();
        clickDrawerItem(landing, "199");
        ReportingBacklogActivity backlog = Robolectric.buildActivity(ReportingBacklogActivity.class,
                startedOf(landing, ReportingBacklogActivity.class)).setup().get();
        ExpandableListView list = backlog.findViewById(R.id.lvExp_reporting_backlog);
        list.getExpandableListAdapter().getChildView(0, 0, false, null, list).findViewById(R.id.btn_reschedule).performClick();

        Intent intent = startedOf(backlog, SkipRescheduleActivity.class);
        assertEquals("1", intent.getStringExtra("flag"));
        SkipRescheduleActivity screen = Robolectric.buildActivity(SkipRescheduleActivity.class, intent).setup().get();
        screen.findViewById(R.id.skip_reschedule_date).performClick();
        pickDate(screen, day(1));
        ((Spinner) screen.findViewById(R.id.skip_reschedule_reason)).setSelection(1);
        ((EditText) screen.findViewById(R.id.skip_reschedule_remark)).setText("Clinic closed");
        screen.findViewById(R.id.btnDone).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(0, rows("SELECT * FROM TBPLAN WHERE PCODE = '2002' AND PLANDATE = ?", day(-1)).size());
        assertEquals("1^Clinic closed", rows("SELECT REASON FROM TBPLAN WHERE PCODE = '2002' AND PLANDATE = ?", day(1)).get(0).get("REASON"));
    }
}

/*
 * Logged in as a manager, opens the joint-call screen from today's menu with code 218 and filters
 * by the North territory. The party-list request must then carry TERRITORY_REPCODE 55001. Once the
 * list loads, the chosen doctor's row is selected, and the visible Submit button is pressed and
 * confirmed. The screen must finish and the reporting call must contain PCODE 2101. Today's TBPLAN
 * row for 2101 must have FIELD9 3 and REP_DONE 1, and TBHIST_SUMM must record "Joint call".
 */
package inc.gb.cp20.repmobile2_3.mb_hotlink_references;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import inc.gb.cp20.repmobile2_3.AppStartTestBase;
import inc.gb.cp20.repmobile2_3.PlanningTestBase;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.activities.AddJointCallActivity;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;

/** A manager picks a rep's territory and submits one of its doctors as today's joint call. */
@RunWith(RobolectricTestRunner.class)
public class JointCallTest extends PlanningTestBase {

    @Test
    public void doctorOfTheRepsTerritoryIsSubmittedAsJointCall() throws Exception {
        // openLandingAs signs in with the manager's own credentials in place of openLanding's
        // default user.
        MBLandingActivity landing = openLandingAs("mgr1", "mgr1pwd");
        landing.burgerMenuItemClick(218, dayGroup(day(0)));
        AddJointCallActivity screen = Robolectric.buildActivity(AddJointCallActivity.class,
                startedOf(landing, AddJointCallActivity.class)).setup().get();

        screen.findViewById(R.id.btnFilter).performClick();
        // The territory is picked in the filter that the btnFilter click above opened.
        pickTerritory("North");
        waitFor(() -> !server.received("CallGetDatePartyListApi").isEmpty());
        assertTrue(server.received("CallGetDatePartyListApi").get(0).contains("\"TERRITORY_REPCODE\":\"55001\""));
        RecyclerView list = screen.findViewById(R.id.unplanned_customer_list);
        // The list is filled from the server reply, so the test waits until an adapter with items
        // exists before laying it out.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Selects the matching row through its front image. Only rows laid out within the
        // 4000-pixel height are searched.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("Dr. Farah Khan".equals(((TextView) row.findViewById(R.id.customer_name)).getText().toString())) {
                row.findViewById(R.id.front_image).performClick();
            }
        }
        // BU setup 2002 shows Submit: the server reports the call, the plan keeps it as done.
        View submit = screen.findViewById(R.id.submit_button);
        assertEquals(View.VISIBLE, submit.getVisibility());
        submit.performClick();
        waitFor(AppStartTestBase::confirmShownAlert);

        assertTrue(screen.isFinishing());
        // 2101 is the selected doctor's PCODE, the same one the TBPLAN query below uses.
        assertTrue(server.received("CalljointCallReporting").get(0).contains("2101"));
        List<Map<String, String>> plan = rows("SELECT FIELD9, REP_DONE FROM TBPLAN WHERE PCODE = '2101' AND PLANDATE = ?", day(0));
        assertEquals(1, plan.size());
        // FIELD9 3 and REP_DONE 1 are the values the plan is expected to hold for a submitted
        // joint call.
        assertEquals("3", plan.get(0).get("FIELD9"));
        assertEquals("1", plan.get(0).get("REP_DONE"));
        assertEquals("Joint call", rows("SELECT COMMENTS FROM TBHIST_SUMM WHERE PCODE = '2101'").get(0).get("COMMENTS"));
    }
}

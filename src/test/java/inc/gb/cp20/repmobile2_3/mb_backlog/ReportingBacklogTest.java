/*
 * Exercises the reporting backlog from the landing. The first test opens it through drawer item
 * "199" and reads its expandable list adapter directly. It expects one group for yesterday holding
 * one owed customer, and checks that the customer card starts the customer menu with the customer,
 * the backlog's date and a source flag. The second test adds an unplanned call for yesterday
 * through drawer item "207" and brings the landing back to the front. It then reopens the backlog
 * and expects the added customer next to the one already owed.
 */
package inc.gb.cp20.repmobile2_3.mb_backlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.PlanningTestBase;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.activities.AddUnplannedActivity;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.VerticalParent;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.TBDMENUDialogActivity;

/** The drawer's reporting backlog lists yesterday's unreported call and opens its menu. */
@RunWith(RobolectricTestRunner.class)
public class ReportingBacklogTest extends PlanningTestBase {

    @Test
    public void backlogListsTheUnreportedCallAndOpensTheCustomerMenu() throws Exception {
        MBLandingActivity landing = openLanding();
        clickDrawerItem(landing, "199");
        ReportingBacklogActivity backlog = Robolectric.buildActivity(ReportingBacklogActivity.class,
                startedOf(landing, ReportingBacklogActivity.class)).setup().get();
        ExpandableListView list = backlog.findViewById(R.id.lvExp_reporting_backlog);
        // Reading the adapter rather than child views avoids depending on which groups are
        // expanded or laid out.
        ExpandableListAdapter adapter = list.getExpandableListAdapter();

        // Yesterday had 2002 (not reported) and 3001 (reported): only 2002 is owed.
        assertEquals(1, adapter.getGroupCount());
        // Groups are VerticalParent objects carrying the plan date, and their children are TBPLAN
        // rows.
        assertEquals(day(-1), ((VerticalParent) adapter.getGroup(0)).getPLANDATE());
        assertEquals(1, adapter.getChildrenCount(0));
        assertEquals("2002", ((TBPLAN) adapter.getChild(0, 0)).getPCODE());

        // getChildView builds the row outside the list, and clicking its card runs the same
        // listener a tap on the list would.
        adapter.getChildView(0, 0, false, null, list).findViewById(R.id.customercard).performClick();
        Intent menu = startedOf(backlog, TBDMENUDialogActivity.class);
        assertEquals("2002", menu.getStringExtra("pcode"));
        // The menu gets yesterday's date, not today's, and isFromDateOrAlpha carries the
        // fromBacklog value.
        assertEquals(day(-1), menu.getStringExtra("planDate"));
        assertEquals("fromBacklog", menu.getStringExtra("isFromDateOrAlpha"));
    }

    @Test
    public void aCallAddedForYesterdayIsOwedOnceTheLandingIsBack() throws Exception {
        MBLandingActivity landing = openLanding();
        clickDrawerItem(landing, "207");
        AddUnplannedActivity screen = Robolectric.buildActivity(AddUnplannedActivity.class,
                startedOf(landing, AddUnplannedActivity.class)).setup().get();
        // Clicking the date field opens the picker that pickDate then answers with yesterday.
        screen.findViewById(R.id.editDate).performClick();
        pickDate(screen, day(-1));
        RecyclerView list = screen.findViewById(R.id.unplanned_customer_list);
        // Measuring and laying out in a fixed 1080 by 4000 box makes the recycler create its rows.
        // Without this getChildCount would be 0 and the loop would find no customer to pick.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows are matched by the text in their customer_name view, and the match's
            // front_image is the control clicked to pick it.
            if ("Dr. Anil Mehta".equals(((TextView) list.getChildAt(i).findViewById(R.id.customer_name)).getText().toString())) {
                list.getChildAt(i).findViewById(R.id.front_image).performClick();
            }
        }
        screen.findViewById(R.id.unplanned_add_to_list_button).performClick();
        // Adding finishes the screen; the landing is brought back before the backlog is opened
        // again.
        assertTrue(screen.isFinishing());

        // The added screen closes and the landing comes back to the front.
        backToFront(landing);

        clickDrawerItem(landing, "199");
        ReportingBacklogActivity backlog = Robolectric.buildActivity(ReportingBacklogActivity.class,
                startedOf(landing, ReportingBacklogActivity.class)).setup().get();
        ExpandableListAdapter adapter = ((ExpandableListView) backlog.findViewById(R.id.lvExp_reporting_backlog)).getExpandableListAdapter();
        assertEquals(day(-1), ((VerticalParent) adapter.getGroup(0)).getPLANDATE());
        List<String> owed = new ArrayList<>();
        for (int i = 0; i < adapter.getChildrenCount(0); i++) {
            owed.add(((TBPLAN) adapter.getChild(0, i)).getPCODE());
        }
        // Order is not asserted, only that yesterday's group holds both the added 2001 and the
        // already owed 2002.
        assertTrue(owed.toString(), owed.contains("2001") && owed.contains("2002"));
    }
}

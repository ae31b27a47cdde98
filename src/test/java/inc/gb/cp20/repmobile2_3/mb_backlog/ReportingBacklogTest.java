package inc.gb.cp20.repmobile2_3.mb_backlog;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.PlanningTestBase;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.VerticalParent;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.TBDMENUDialogActivity;

/** J14: the drawer's reporting backlog lists yesterday's unreported call and opens its menu. */
@RunWith(RobolectricTestRunner.class)
public class ReportingBacklogTest extends PlanningTestBase {

    @Test
    public void backlogListsTheUnreportedCallAndOpensTheCustomerMenu() throws Exception {
        MBLandingActivity landing = openLanding();
        clickDrawerItem(landing, "199");
        ReportingBacklogActivity backlog = Robolectric.buildActivity(ReportingBacklogActivity.class,
                startedOf(landing, ReportingBacklogActivity.class)).setup().get();
        ExpandableListView list = backlog.findViewById(R.id.lvExp_reporting_backlog);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();

        // Yesterday had 2002 (not reported) and 3001 (reported): only 2002 is owed.
        assertEquals(1, adapter.getGroupCount());
        assertEquals(day(-1), ((VerticalParent) adapter.getGroup(0)).getPLANDATE());
        assertEquals(1, adapter.getChildrenCount(0));
        assertEquals("2002", ((TBPLAN) adapter.getChild(0, 0)).getPCODE());

        adapter.getChildView(0, 0, false, null, list).findViewById(R.id.customercard).performClick();
        Intent menu = startedOf(backlog, TBDMENUDialogActivity.class);
        assertEquals("2002", menu.getStringExtra("pcode"));
        assertEquals(day(-1), menu.getStringExtra("planDate"));
        assertEquals("fromBacklog", menu.getStringExtra("isFromDateOrAlpha"));
    }
}

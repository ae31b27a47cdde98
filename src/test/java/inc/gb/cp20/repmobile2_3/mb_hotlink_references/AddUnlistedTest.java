/*
 * Adds an unlisted doctor through the drawer screen and checks that it reaches today's plan and
 * the landing's list. The detailing screen is created first only to seed the code counter. After
 * the type, name, speciality and class are chosen and add is pressed, TBPLAN must hold one row for
 * today. That row's LINE1 is the name with the "Dr." prefix and its UL_UP_FLAG is 2. Confirming
 * the alert finishes the screen, and the landing, once brought back, must show the name in today's
 * group.
 */
package inc.gb.cp20.repmobile2_3.mb_hotlink_references;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Spinner;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import inc.gb.cp20.repmobile2_3.Fragments.DetailingLandingFragment;
import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.PlanningTestBase;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.activities.AddUnlistedActivity;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.VerticalParent;

/** The drawer's "add unlisted customer" puts a new doctor on today's plan, titled by the type's DISPLAY_NAME, and the landing lists it. */
@RunWith(RobolectricTestRunner.class)
public class AddUnlistedTest extends PlanningTestBase {

    @Test
    public void unlistedDoctorIsAddedToTodaysPlan() throws Exception {
        MBLandingActivity landing = openLanding();
        // The code counter for new customers (pref unlisted_key) is seeded by the detailing screen.
        clickDrawerItem(landing, "206");
        // create() alone is used: the activity is only created, never started or shown.
        Robolectric.buildActivity(DetailingLandingFragment.class, startedOf(landing, DetailingLandingFragment.class)).create();
        clickDrawerItem(landing, "319");
        AddUnlistedActivity screen = Robolectric.buildActivity(AddUnlistedActivity.class,
                startedOf(landing, AddUnlistedActivity.class)).setup().get();
        ((Spinner) screen.findViewById(R.id.customer_type)).setSelection(1);
        // The name field is awaited after the customer type is chosen, since the test reads it
        // only once it exists.
        waitFor(() -> screen.findViewById(R.id.TV_Add_name) != null);
        ((EditText) screen.findViewById(R.id.TV_Add_name)).setText("Farah Iqbal");
        ((Spinner) screen.findViewById(R.id.Unlisted_Speciality)).setSelection(1);
        ((Spinner) screen.findViewById(R.id.cust_unlisted_class)).setSelection(1);
        screen.findViewById(R.id.tv_add_to_list_unlisted).performClick();

        // The LIKE '%…' pattern matches the name whatever prefix the type adds. The later assert
        // pins that prefix to "Dr.".
        List<Map<String, String>> plan = rows("SELECT LINE1, UL_UP_FLAG FROM TBPLAN WHERE LINE1 LIKE '%Farah Iqbal' AND PLANDATE = ?", day(0));
        assertEquals(1, plan.size());
        // UL_UP_FLAG 2 marks this unlisted row, whereas the unplanned call test expects 1 for its
        // row.
        assertEquals("2", plan.get(0).get("UL_UP_FLAG"));
        assertEquals("Dr.Farah Iqbal", plan.get(0).get("LINE1"));
        // OK on "Customer added" closes the screen; the landing, back in front, lists the new doctor under today.
        assertTrue(confirmShownAlert());
        assertTrue(screen.isFinishing());
        // backToFront brings the landing back so its list is read after the new row was written.
        backToFront(landing);
        ExpandableListAdapter shown = ((ExpandableListView) landing.findViewById(R.id.lvExp)).getExpandableListAdapter();
        boolean listed = false;
        // The date check sits in the inner loop's condition, so groups whose PLANDATE is not today
        // run no iterations.
        for (int g = 0; g < shown.getGroupCount(); g++) {
            for (int c = 0; day(0).equals(((VerticalParent) shown.getGroup(g)).getPLANDATE()) && c < shown.getChildrenCount(g); c++) {
                // Using |= keeps listed true once any matching child has been seen.
                listed |= "Dr.Farah Iqbal".equals(((TBPLAN) shown.getChild(g, c)).getLINE1());
            }
        }
        assertTrue(listed);
    }
}

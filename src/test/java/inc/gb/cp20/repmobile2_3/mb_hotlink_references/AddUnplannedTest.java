/*
 * Opens the unplanned-call screen from the drawer, finds one customer's row by name, selects it
 * through its front image and adds it. The screen must then finish. TBPLAN must hold one row for
 * PCODE 2002 today with UL_UP_FLAG 1, and TXNUNPLANNEDNCA must hold a matching row.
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

import inc.gb.cp20.repmobile2_3.PlanningTestBase;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.activities.AddUnplannedActivity;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;

/** The drawer's "add unplanned call" puts an unplanned customer on today's plan. */
@RunWith(RobolectricTestRunner.class)
public class AddUnplannedTest extends PlanningTestBase {

    @Test
    public void pickedCustomerIsAddedToTodaysPlanAsUnplanned() throws Exception {
        MBLandingActivity landing = openLanding();
        clickDrawerItem(landing, "207");
        AddUnplannedActivity screen = Robolectric.buildActivity(AddUnplannedActivity.class,
                startedOf(landing, AddUnplannedActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.unplanned_customer_list);
        // A 4000-pixel height lays out enough rows for the wanted customer to be among the
        // children. Rows outside the laid-out area are never bound and cannot be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View bina = null;
        // Scans every laid-out row by its customer_name text. If none matches, bina stays null and
        // the click below throws a NullPointerException.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("Dr. Bina Shah".equals(((TextView) row.findViewById(R.id.customer_name)).getText().toString())) {
                bina = row;
            }
        }
        // Clicking front_image selects the row, and the add button then adds whatever is selected.
        bina.findViewById(R.id.front_image).performClick();
        screen.findViewById(R.id.unplanned_add_to_list_button).performClick();

        assertTrue(screen.isFinishing());
        // The picked customer is looked up in today's plan by PCODE 2002.
        List<Map<String, String>> plan = rows("SELECT UL_UP_FLAG FROM TBPLAN WHERE PCODE = '2002' AND PLANDATE = ?", day(0));
        assertEquals(1, plan.size());
        assertEquals("1", plan.get(0).get("UL_UP_FLAG"));
        // Setup 190068: unplanned calls are also kept for the server.
        assertEquals(1, rows("SELECT * FROM TXNUNPLANNEDNCA WHERE PCODE = '2002' AND PLANDATE = ?", day(0)).size());
    }
}

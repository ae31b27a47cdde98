/*
 * Drives the detailing demo that the landing drawer opens and checks its brand list before and
 * after a tap. The list has three brands, and tapping the second moves it to the top with its done
 * layout shown and a count of 1, while TXN102 stays empty. The private layout helper measures and
 * lays out the RecyclerView after every change, because rows are read by position.
 */
package inc.gb.cp20.repmobile2_3.mb_detailing_seq_demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import inc.gb.cp20.repmobile2_3.PlanningTestBase;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;

/** The drawer's detailing demo lists the sequence's brands; a tapped brand moves first, numbered, and nothing is recorded. */
@RunWith(RobolectricTestRunner.class)
public class DetailingDemoTest extends PlanningTestBase {

    @Test
    public void tappedBrandIsDetailedFirst() {
        MBLandingActivity landing = openLanding();
        clickDrawerItem(landing, "10709");
        DetailingDemoActivity demo = Robolectric.buildActivity(DetailingDemoActivity.class,
                startedOf(landing, DetailingDemoActivity.class)).setup().get();
        RecyclerView brands = demo.findViewById(R.id.sio_list);
        // Without this measure and layout pass the RecyclerView has no children, and getChildAt
        // would return null.
        layout(brands);
        assertEquals(3, brands.getChildCount());
        assertEquals("Cardiovas", name(brands, 0));
        assertEquals("Dermacalm", name(brands, 1));

        // Clicks the name view of the second row. The list is laid out again afterwards because
        // the rows have been reordered.
        brands.getChildAt(1).findViewById(R.id.brand_name).performClick();
        layout(brands);
        assertEquals("Dermacalm", name(brands, 0));
        assertEquals(View.VISIBLE, brands.getChildAt(0).findViewById(R.id.done_button_layout).getVisibility());
        assertEquals("1", ((TextView) brands.getChildAt(0).findViewById(R.id.detailing_count)).getText().toString());
        // An empty TXN102 shows that the tap recorded nothing.
        assertTrue(rows("SELECT * FROM TXN102").isEmpty());
    }

    private static void layout(RecyclerView list) {
        // Exact specs of 1080 by 2000 pixels give all three rows room, so getChildCount counts
        // every brand and not only those that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
    }

    /**
     * Reads the brand name of the child at position i in screen order, so it is only meaningful
     * after layout.
     */
    private static String name(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.brand_name)).getText().toString();
    }
}

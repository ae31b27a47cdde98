/*
 * Opens the landing, taps drawer item "17" and builds the screen the landing started from that
 * exact intent. It then walks the help screen's whole view tree. Each recycler view's adapter item
 * count adds to the contact total, and any text view whose text equals the rep's code marks the
 * code as shown.
 */
package inc.gb.cp20.repmobile2_3.help_menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import inc.gb.cp20.repmobile2_3.AppStartTestBase;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;

/** The drawer's Help (17) shows the rep's code and the help contacts of the sync. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest extends AppStartTestBase {

    @Test
    public void helpShowsTheRepAndTheContactsOfTheDownload() {
        MBLandingActivity landing = openLanding();
        clickDrawerItem(landing, "17");
        // startedOf returns the intent the landing fired, so the help screen runs with exactly the
        // extras the drawer put on it.
        Intent intent = startedOf(landing, HelpActivity.class);
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();

        List<View> views = new ArrayList<>();
        collect(help.getWindow().getDecorView(), views);
        int contacts = 0;
        boolean repCodeShown = false;
        for (View view : views) {
            if (view instanceof RecyclerView) {
                // Adapter item counts are summed rather than child counts, so rows that were never
                // laid out still count.
                contacts += ((RecyclerView) view).getAdapter().getItemCount();
            } else if (view instanceof TextView) {
                // contentEquals compares with the CharSequence as it is, so styled text matches
                // without toString. The |= keeps a match once one text view has shown the code.
                repCodeShown |= "50001".contentEquals(((TextView) view).getText());
            }
        }
        // One e-mail and one phone contact.
        assertEquals(2, contacts);
        assertTrue(repCodeShown);
    }

    /**
     * Pre-order, depth-first collection: the view itself is added first, then every descendant. A
     * view that is not a ViewGroup ends the recursion.
     */
    private static void collect(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}

package inc.gb.cp20.repmobile2_3.mb_hotlink_references;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import inc.gb.cp20.repmobile2_3.Models.TBDPL;
import inc.gb.cp20.repmobile2_3.PlanningTestBase;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.activities.DayConfirmationActivity;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;

/** J16: today's route plan from the date's "+" menu: a second town is added and the day's route saved. */
@RunWith(RobolectricTestRunner.class)
public class DayRoutePlanTest extends PlanningTestBase {

    @Test
    public void routeWithAnAddedTownIsSavedForTheDay() throws Exception {
        MBLandingActivity landing = openLanding();
        landing.burgerMenuItemClick(33393, dayGroup(day(0)));
        DayConfirmationActivity screen = Robolectric.buildActivity(DayConfirmationActivity.class,
                startedOf(landing, DayConfirmationActivity.class)).setup().get();

        screen.findViewById(R.id.add_sio_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        AutoCompleteTextView town = dialog.findViewById(R.id.townSpin);
        ListAdapter towns = town.getAdapter();
        for (int i = 0; i < towns.getCount(); i++) {
            if ("P02".equals(((TBDPL) towns.getItem(i)).getCOL0())) {
                town.getOnItemClickListener().onItemClick(null, null, i, i);
            }
        }
        AutoCompleteTextView reason = dialog.findViewById(R.id.reasonSpin);
        reason.getOnItemClickListener().onItemClick(null, null, 0, 0);
        dialog.findViewById(R.id.saveBtn).performClick();
        screen.findViewById(R.id.doneBtn).performClick();

        String today = day(0);
        waitFor(() -> rows("SELECT * FROM TXNDAYACTIVITY WHERE TXNDATE = ?", today).size() == 1);
        waitFor(() -> rows("SELECT * FROM TXNDAYJOURNEY WHERE TXNDATE = ? AND TOWNCODE = 'P02'", today).size() == 1);
        assertEquals("666134", rows("SELECT ACTCODE FROM TXNDAYACTIVITY WHERE TXNDATE = ?", day(0)).get(0).get("ACTCODE"));
        assertTrue(rows("SELECT * FROM TXNDAYJOURNEY WHERE TXNDATE = ?", day(0)).size() >= 2);
    }
}

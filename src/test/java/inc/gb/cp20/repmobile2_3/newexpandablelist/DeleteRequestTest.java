/*
 * Drives the landing screen's customer list to file a delete request for customer 2004, then
 * checks what reaches the database and the upload. The test opens the alphabetical tab, opens that
 * customer's row menu and picks the delete entry. It fills the dialog with a reason and a remark
 * and presses Done. It then reads TXNDEL through the base class's rows helper and the captured
 * upload through uploaded. PlanningTestBase must already have seeded customer 2004 and the reason
 * list.
 */
package inc.gb.cp20.repmobile2_3.newexpandablelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;
import java.util.Map;

import inc.gb.cp20.repmobile2_3.Models.TBDELRSN;
import inc.gb.cp20.repmobile2_3.PlanningTestBase;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.DrList_POJO;

/** A delete request filed from the customer list's row menu, then uploaded. */
@RunWith(RobolectricTestRunner.class)
public class DeleteRequestTest extends PlanningTestBase {

    @Test
    public void deleteRequestIsStoredForTheCustomer() throws Exception {
        MBLandingActivity landing = openLanding();
        landing.findViewById(R.id.tab_alpha_list).performClick();
        // The list view is only looked up once the tab has built it; the wait polls until it
        // exists.
        waitFor(() -> landing.findViewById(R.id.booksLV) != null);
        ListView customers = landing.findViewById(R.id.booksLV);
        ListAdapter adapter = customers.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if ("2004".equals(((DrList_POJO) adapter.getItem(i)).getCOL0())) {
                // getView builds a fresh row view for that position with no recycled view, and
                // clicking its three-dot button raises the row's popup menu read below; every row
                // whose COL0 is 2004 gets clicked, so the latest popup belongs to the last match.
                adapter.getView(i, null, customers).findViewById(R.id.threedot_menu).performClick();
            }
        }
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu item is looked up by its id 210 and handed straight to the popup's click
        // listener, which chooses the delete entry without the menu ever being shown.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(210));

        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner reasons = dialog.findViewById(R.id.customer_delete_move_to_other_city_spinner);
        for (int i = 0; i < reasons.getAdapter().getCount(); i++) {
            // Items of the reason spinner are TBDELRSN rows; the one whose PARAMNAME is Retired is
            // selected, and that choice is what hides the city spinner waited for next.
            if ("Retired".equals(((TBDELRSN) reasons.getAdapter().getItem(i)).getPARAMNAME())) {
                reasons.setSelection(i);
            }
        }
        waitFor(() -> dialog.findViewById(R.id.customer_delete_city_spinner).getVisibility() == View.GONE);
        ((EditText) dialog.findViewById(R.id.Customer_delete_Enter_reason)).setText("Closed the clinic");
        dialog.findViewById(R.id.btnDone_cust_delete).performClick();

        List<Map<String, String>> requests = rows("SELECT * FROM TXNDEL WHERE PCODE = '2004'");
        // Exactly one TXNDEL row must exist for the customer, so a second stored request would
        // fail here.
        assertEquals(1, requests.size());
        assertEquals("Retired", requests.get(0).get("REASON"));
        String txnId = requests.get(0).get("TXNID");
        // The typed remark must appear in what was uploaded under this row's TXNID for table
        // TXNDEL.
        assertTrue(uploaded(txnId, "TXNDEL").contains("Closed the clinic"));
        // Marked as sent, so the next batch does not send it again.
        assertEquals("3", rows("SELECT DRAFT FROM TXNDEL WHERE TXNID = ?", txnId).get(0).get("DRAFT"));
    }
}

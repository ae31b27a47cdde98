/*
 * Robolectric test that covers the whole flow for customer 3001 from the rep's report to the
 * manager's History view. The rep adds one input through the brand picker, raises its count with
 * two plus clicks, submits, and the upload is checked. The session then switches to the manager,
 * who opens History from that customer's plan row for today. The test checks the fields sent to
 * the report server and the first card that comes back.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.ReportTestBase;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.SIOBrandSelectAct;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.ShowRepFullViewHistAct;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepInputs;

/**
 * The rep reports and uploads today's call on the chemist 3001 (two of an input given); on her joint visit there the
 * manager opens the customer's History and sees that call, as the report server
 * (URL_REPORTAPI/RepHistoryView) gives it.
 */
@RunWith(RobolectricTestRunner.class)
public class RepFullHistoryTest extends ReportTestBase {

    @Test
    public void theJointVisitsHistoryShowsTheRepsUploadedCall() throws Exception {
        TOTActivity report = openReport("3001");
        View inputs = page(report, FragmentRepInputs.class, f -> true).getView();
        inputs.findViewById(R.id.add_sio_button).performClick();
        // The picker is started for a result, so it must hand its selection back before the input
        // list on the report page shows a row to read.
        SIOBrandSelectAct picker = startedForResult(report, SIOBrandSelectAct.class);
        ((RecyclerView) picker.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.sku_selected_item).performClick();
        picker.findViewById(R.id.button_add).performClick();
        returnResult(report, picker);
        View plus = ((RecyclerView) inputs.findViewById(R.id.sio_list)).getChildAt(0).findViewById(R.id.plus_txt);
        plus.performClick();
        // Two clicks take the count to 2, the value the History card is expected to show at the
        // end.
        plus.performClick();
        submit(report);
        // submit has just set the static transactionID, so it is read only after submitting.
        uploaded(TOTActivity.transactionID, "TXNINPUTS");

        landing = landingAfter(logOutAndIn("mgr1", "mgr1pwd"));
        Intent intent = customerMenuItem(landing, planRow("3001", day(0)), "231");
        ShowRepFullViewHistAct history = Robolectric.buildActivity(ShowRepFullViewHistAct.class, intent).setup().get();
        ViewGroup cards = history.findViewById(R.id.container_customer);
        // The History cards arrive after the server request, so the test waits until at least one
        // is shown.
        waitFor(() -> cards.getChildCount() > 0);

        // Only the first request recorded for this endpoint is checked.
        JSONObject asked = new JSONObject(server.received("report/RepHistoryView").get(0));
        assertEquals("3001", asked.getString("PCODE"));
        assertEquals(day(0), asked.getString("TXNDATE"));
        assertEquals("T01", asked.getString("TERRCODE"));
        View inputCard = cards.getChildAt(0);
        assertEquals("Inputs", ((TextView) inputCard.findViewById(R.id.title_sampling)).getText().toString());
        // The first list inside the inputs card must show the 2 entered by the rep.
        row(first(inputCard, RecyclerView.class), "2");
    }
}

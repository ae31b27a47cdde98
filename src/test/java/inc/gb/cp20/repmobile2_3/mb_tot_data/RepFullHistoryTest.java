package inc.gb.cp20.repmobile2_3.mb_tot_data;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.ReportPart2TestBase;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.ShowRepFullViewHistAct;

/**
 * J40: on a joint visit the manager opens the customer's History and sees the call the rep of that
 * territory uploaded, as the report server (URL_REPORTAPI/RepHistoryView) gives it.
 */
@RunWith(RobolectricTestRunner.class)
public class RepFullHistoryTest extends ReportPart2TestBase {

    @Test
    public void theJointVisitsHistoryShowsTheRepsUploadedCall() throws Exception {
        landing = openLandingAs("mgr1", "mgr1pwd");
        // Meanwhile the rep 55001 (territory T02) has uploaded today's call on the chemist 3101: two pens given.
        String txnId = "55001" + day(0).replace("-", "") + "01";
        HttpURLConnection upload = (HttpURLConnection) new URL(server.baseUrl() + "callSubmitData1").openConnection();
        upload.setDoOutput(true);
        try (OutputStream out = upload.getOutputStream()) {
            out.write(new JSONObject().put("CLIENTID", "STUB01").put("REPCODE", "55001").put("BATCHNO", "1").put("DATA", new JSONArray()
                    .put(new JSONObject().put("TXNID", txnId)
                            .put("TXNVISIT", new JSONArray().put(new JSONObject().put("TXNID", txnId).put("PCODE", "3101").put("TXNDATE", day(0))))
                            .put("TXNINPUTS", new JSONArray().put(new JSONObject().put("TXNID", txnId).put("INPUTCODE", "IN01").put("QUANTITY", "2")))))
                    .toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, upload.getResponseCode());

        Intent intent = customerMenuItem(landing, planRow("3101", day(0)), "231");
        ShowRepFullViewHistAct history = Robolectric.buildActivity(ShowRepFullViewHistAct.class, intent).setup().get();
        ViewGroup cards = history.findViewById(R.id.container_customer);
        waitFor(() -> cards.getChildCount() > 0);

        JSONObject asked = new JSONObject(server.received("report/RepHistoryView").get(0));
        assertEquals("3101", asked.getString("PCODE"));
        assertEquals(day(0), asked.getString("TXNDATE"));
        assertEquals("T02", asked.getString("TERRCODE"));
        View inputs = cards.getChildAt(0);
        assertEquals("Inputs", ((TextView) inputs.findViewById(R.id.title_sampling)).getText().toString());
        row(first(inputs, RecyclerView.class), "2");
    }
}

package inc.gb.cp20.repmobile2_3.mb_tot_data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.ReportPart2TestBase;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.ShowRepFullViewHistAct;

/**
 * J40: the full history of a rep's call on a customer, asked from the report server
 * (URL_REPORTAPI/RepHistoryView) for the rep's territory. Nothing in the app starts this screen
 * yet, so it is opened with the extras it reads, after login and sync.
 */
@RunWith(RobolectricTestRunner.class)
public class RepFullHistoryTest extends ReportPart2TestBase {

    @Test
    public void theRepHistoryIsAskedForTheCustomerDayAndTerritory() throws Exception {
        landing = openLanding();
        ArrayList<TBACTIVITY> tabs = new ArrayList<>();
        Intent intent = new Intent(app, ShowRepFullViewHistAct.class)
                .putExtra("pcode", "C001").putExtra("ptype", "C").putExtra("planDate", day(0))
                .putExtra("JWRepTerritoryCode", "T01").putExtra("TBACTIVITY", tabs);
        ShowRepFullViewHistAct history = Robolectric.buildActivity(ShowRepFullViewHistAct.class, intent).setup().get();
        waitFor(() -> !server.received("report/RepHistoryView").isEmpty());
        settle();

        List<String> asked = server.received("report/RepHistoryView");
        JSONObject request = new JSONObject(asked.get(0));
        assertEquals("C001", request.getString("PCODE"));
        assertEquals(day(0), request.getString("TXNDATE"));
        assertEquals("T01", request.getString("TERRCODE"));
        assertEquals("50001", request.getString("REPCODE"));
        // The answer was taken in: the cards it held, or the empty-history notice.
        android.view.ViewGroup cards = history.findViewById(R.id.container_customer);
        assertTrue(cards.getChildCount() > 0 || history.findViewById(R.id.no_data_text).getVisibility() == View.VISIBLE);
    }
}

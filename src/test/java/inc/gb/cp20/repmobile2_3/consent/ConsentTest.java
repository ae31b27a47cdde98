/*
 * Opens the consent screen from a planned doctor's customer menu (item 225) on the CVR day, checks
 * the doctor's name and that the signature button is hidden, then presses Submit and expects
 * exactly one request at the server carrying the customer, rep and client codes, after which the
 * screen is finishing.
 */
package inc.gb.cp20.repmobile2_3.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.ReportTestBase;

/**
 * The consent of a doctor from the customer's menu. The seeded setup asks for no signature on
 * the device (TBSETUP 190066 '0'), so Submit sends the request to the server (callConsentSignature).
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest extends ReportTestBase {

    @Test
    public void theConsentRequestIsSentToTheServer() throws Exception {
        landing = openLanding();
        // The customer must be planned on the CVR date, since planRow searches the group of
        // day(0).
        ConsentActivity consent = Robolectric.buildActivity(ConsentActivity.class,
                customerMenuItem(landing, planRow("2001", day(0)), "225")).setup().get();
        assertEquals("Dr. Anil Mehta", ((TextView) consent.findViewById(R.id.lblDoctorName)).getText().toString());
        assertEquals(View.GONE, consent.findViewById(R.id.btnSignature).getVisibility());

        consent.findViewById(R.id.lblSubmit).performClick();
        // The wait ends only once that alert has been shown and confirmed, before the server is
        // checked.
        waitFor(() -> confirmAlert("Consent request has been sent"));
        List<String> sent = server.received("callConsentSignature");
        assertEquals(1, sent.size());
        // Each check is a substring match on the sent JSON, so field order and any other fields do
        // not affect it.
        assertTrue(sent.get(0).contains("\"PCODE\":\"2001\"") && sent.get(0).contains("\"REPCODE\":\"50001\"")
                && sent.get(0).contains("\"CLIENTID\":\"STUB01\""));
        assertTrue(consent.isFinishing());
    }
}

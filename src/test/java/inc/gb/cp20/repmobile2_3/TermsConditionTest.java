/*
 * Follows the disclaimer flow: the landing asks the server for the disclaimer and starts the terms
 * screen, Agree sets result 555, and the test hands that result back to the landing, which then
 * submits the agreement to the server.
 */
package inc.gb.cp20.repmobile2_3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;

/** The server's disclaimer is shown on the landing; agreeing (result 555) is sent back. */
@RunWith(RobolectricTestRunner.class)
public class TermsConditionTest extends AppStartTestBase {

    @Test
    public void agreeingToTheDisclaimerIsSubmitted() {
        MBLandingActivity landing = openLanding();
        // The terms screen is only looked for once the disclaimer request has reached the server.
        waitFor(() -> !server.received("callGetDisclaimer").isEmpty());
        Intent[] terms = new Intent[1];
        // The assignment inside the condition keeps the latest lookup, and the wait ends when it
        // is non-null.
        waitFor(() -> (terms[0] = startedOf(landing, TermsConditionActivity.class)) != null);

        TermsConditionActivity screen = Robolectric.buildActivity(TermsConditionActivity.class, terms[0]).setup().get();
        screen.findViewById(R.id.btnAgree).performClick();
        assertEquals(555, shadowOf(screen).getResultCode());
        // Activities built separately do not pass results to each other, so the result goes to the
        // landing with the terms intent as the request.
        shadowOf(landing).receiveResult(terms[0], shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        waitFor(() -> !server.received("callSubmitDisclaimer").isEmpty());
        // Only the first submission is checked, by substring.
        assertTrue(server.received("callSubmitDisclaimer").get(0).contains("D1"));
    }
}

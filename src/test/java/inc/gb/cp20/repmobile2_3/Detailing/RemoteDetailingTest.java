package inc.gb.cp20.repmobile2_3.Detailing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import inc.gb.cp20.repmobile2_3.Fragments.DetailingLandingFragment;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;
import us.zoom.sdk.ZoomSDK;

/** J49: Zoom sign-in from the drawer, then a detailing meeting: scheduled, hosted, invitation mailed, ended. */
@RunWith(RobolectricTestRunner.class)
public class RemoteDetailingTest extends DetailingTestBase {

    @Test
    public void theRepSignsInHostsTheMeetingAndMailsTheInvitation() {
        MBLandingActivity landing = openLandingWithContent();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        // No Zoom account yet: remote detailing asks for one.
        clickDrawerItem(landing, "10708");
        ZoomLoginActivity login = Robolectric.buildActivity(ZoomLoginActivity.class, startedOf(landing, ZoomLoginActivity.class)).setup().get();
        Dialog signIn = ShadowDialog.getLatestDialog();
        ((EditText) signIn.findViewById(R.id.editText_email)).setText("rep1@example.com");
        ((EditText) signIn.findViewById(R.id.editText_password)).setText("zoom-pass");
        signIn.findViewById(R.id.tvSignInOut).performClick();
        waitFor(() -> !server.received("zoomLoginStatus").isEmpty());
        assertTrue(server.received("zoomLoginStatus").get(0).contains("rep1@example.com"));
        assertEquals("1", rows("SELECT STATUS FROM TXNZOOMDETAILS").get(0).get("STATUS"));
        waitFor(() -> "1".equals(rows("SELECT SERVER_STATUS FROM TBZOOMLOGINDATA").get(0).get("SERVER_STATUS")));
        assertTrue(confirmShownAlert());
        assertTrue(login.isFinishing());

        // Signed in: the detailing landing opens in remote mode; a brand schedules the meeting.
        clickDrawerItem(landing, "10708");
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = startedOf(landing, DetailingLandingFragment.class)) != null);
        assertTrue(started[0].getBooleanExtra("isRemoteDetailing", false));
        DetailingLandingFragment detailing = detailingLanding(started[0]);
        card(detailing, "Cardiovas").performClick();
        waitFor(() -> (started[0] = startedOf(detailing, LightContainer.class)) != null);
        String meetingNo = started[0].getStringExtra("MEETING_NO");
        assertEquals(10, meetingNo.length());

        LightContainer meeting = Robolectric.buildActivity(LightContainer.class, started[0]).setup().get();
        waitFor(() -> true);
        assertTrue(((TextView) meeting.findViewById(R.id.tvMeetingId)).getText().toString().contains(meetingNo));
        ((EditText) meeting.findViewById(R.id.useremail)).setText("anil.mehta@example.com");
        meeting.findViewById(R.id.send_invitation).performClick();
        waitFor(() -> !server.received("callZoomInvitation").isEmpty());
        String invitation = server.received("callZoomInvitation").get(0);
        assertTrue(invitation, invitation.contains("anil.mehta@example.com") && invitation.contains(meetingNo) && invitation.contains("STUB01"));

        meeting.findViewById(R.id.end_meeting).performClick();
        assertTrue(confirmShownAlert());
        assertTrue(meeting.isFinishing());
        assertNull(ZoomSDK.getInstance().getPreMeetingService().getMeetingItemByUniqueId(Long.parseLong(meetingNo)));
    }
}

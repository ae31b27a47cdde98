/*
 * Tests remote detailing against the meeting SDK and the test server. Each test first calls
 * signInToZoom, which opens the sign-in from the drawer and checks the TXNZOOMDETAILS and
 * TBZOOMLOGINDATA rows it leaves. The first test follows a meeting from a brand card through the
 * mailed invitation, the joining attendee and the closed pages, down to the TXN102 and
 * TXNREMOTEZOOMDATA rows and the service's upload. The second schedules a meeting from the
 * customer menu with times set through pickTime. The noon rule runs both tests under a shifted
 * default time zone.
 */
package inc.gb.cp20.repmobile2_3.Detailing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

import inc.gb.cp20.repmobile2_3.Fragments.DetailingLandingFragment;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;
import inc.gb.cp20.repmobile2_3.sample_sync.ForegroundNotificationService;
import us.zoom.sdk.ZoomSDK;

/** Zoom sign-in from the drawer; a detailing meeting (the customer joins, pages shown, recorded, sent) and a customer's online meeting. */
@RunWith(RobolectricTestRunner.class)
public class RemoteDetailingTest extends DetailingTestBase {

    /**
     * The app takes a meeting's times as times of the day, later than now: the local clock is set
     * to read between noon and one, so a start a few minutes ahead stays within the day at any hour.
     */
    @Rule
    public final TestRule noon = (test, description) -> new Statement() {
        @Override
        public void evaluate() throws Throwable {
            TimeZone zone = TimeZone.getDefault();
            // The offset is 12 minus the current UTC hour, so local time reads 12:mm. At 20:40 UTC
            // the offset is -8 and local time is 12:40; at 03:15 UTC it is +9 and local time is
            // 12:15. The offsets run from +12 to -11, inside the range ZoneOffset accepts.
            TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
            try {
                test.evaluate();
            } finally {
                TimeZone.setDefault(zone);
            }
        }
    };

    @Test
    public void theRepSignsInHostsTheMeetingAndMailsTheInvitation() {
        MBLandingActivity landing = openLandingWithContent();
        signInToZoom(landing);

        // Signed in: the detailing landing opens in remote mode; a brand schedules the meeting.
        clickDrawerItem(landing, "10708");
        // A one-element array lets the lambda store the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = startedOf(landing, DetailingLandingFragment.class)) != null);
        assertTrue(started[0].getBooleanExtra("isRemoteDetailing", false));
        DetailingLandingFragment detailing = detailingLanding(started[0]);
        card(detailing, "Cardiovas").performClick();
        // Tapping the brand card starts the meeting screen, and its intent carries the meeting
        // number as the String extra MEETING_NO.
        waitFor(() -> (started[0] = startedOf(detailing, LightContainer.class)) != null);
        String meetingNo = started[0].getStringExtra("MEETING_NO");
        assertEquals(10, meetingNo.length());

        LightContainer meeting = Robolectric.buildActivity(LightContainer.class, started[0]).setup().get();
        waitFor(() -> true);
        // contains allows the meeting-ID view to show the number with other text around it.
        assertTrue(((TextView) meeting.findViewById(R.id.tvMeetingId)).getText().toString().contains(meetingNo));
        ((EditText) meeting.findViewById(R.id.useremail)).setText("anil.mehta@example.com");
        meeting.findViewById(R.id.send_invitation).performClick();
        waitFor(() -> !server.received("callZoomInvitation").isEmpty());
        String invitation = server.received("callZoomInvitation").get(0);
        // The request body is the assertion message, so a failure shows what was actually sent.
        assertTrue(invitation, invitation.contains("anil.mehta@example.com") && invitation.contains(meetingNo) && invitation.contains("STUB01"));

        // The customer joins: Next hands the meeting to the pages; closing them ends it and records it.
        ZoomSDK.getInstance().getInMeetingService().attendeeJoins("Dr. Anil Mehta");
        // Next becomes visible only after the attendee has joined, so the click waits for it.
        waitFor(() -> meeting.findViewById(R.id.next).getVisibility() == View.VISIBLE);
        meeting.findViewById(R.id.next).performClick();
        assertTrue(meeting.isFinishing());
        // Next finishes the meeting screen and passes the same MEETING_NO on to the pages screen.
        Intent pagesIntent = startedOf(meeting, ContainerWithGestureLHS.class);
        assertEquals(meetingNo, pagesIntent.getStringExtra("MEETING_NO"));
        ContainerWithGestureLHS pages = Robolectric.buildActivity(ContainerWithGestureLHS.class, pagesIntent).setup().get();
        pages.findViewById(R.id.detailing_close).performClick();
        // Once the pages close, the SDK no longer finds a meeting item under the number parsed as
        // a long.
        assertNull(ZoomSDK.getInstance().getPreMeetingService().getMeetingItemByUniqueId(Long.parseLong(meetingNo)));
        // Closing records one page-view row for PG001 and one session row keyed by the meeting
        // number. The session's START_TIME equals the zoomStartTime extra the pages screen
        // received.
        assertEquals(1, rows("SELECT * FROM TXN102 WHERE COL7 = 'PG001'").size());
        Map<String, String> session = rows("SELECT * FROM TXNREMOTEZOOMDATA").get(0);
        assertEquals(meetingNo, session.get("MEETINGNO"));
        assertEquals(pagesIntent.getStringExtra("zoomStartTime"), session.get("START_TIME"));

        // handleIntent runs the service's work on the test thread, and the upload of the session
        // it sends is then waited for.
        Robolectric.buildIntentService(ForegroundNotificationService.class, new Intent(app, ForegroundNotificationService.class))
                .handleIntent();
        waitFor(() -> !server.received("callZoomRemoteData").isEmpty());
        assertTrue(server.received("callZoomRemoteData").get(0).contains(meetingNo));
    }

    /** The customer menu's online meeting (10714) schedules a meeting for the visit, hosts it, stores it and mails the invitation. */
    @Test
    public void theCustomersOnlineMeetingIsScheduledAndMailed() throws Exception {
        // Unlike the first test, no content is downloaded before the meeting is scheduled.
        MBLandingActivity landing = openLanding();
        signInToZoom(landing);
        ZoomInvitationActivity invitation = Robolectric.buildActivity(ZoomInvitationActivity.class,
                customerMenuItem(landing, planRow("2001", day(0)), "10714")).setup().get();
        // The start is two minutes after now on the shifted clock; for example, 12:58 becomes
        // 13:00. That keeps it after now and before the 23:59 end picked below.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MINUTE, 2);
        pickTime(invitation, R.id.visit_in_time_edittv, start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE));
        pickTime(invitation, R.id.visit_out_time_edittv, 23, 59);
        invitation.findViewById(R.id.btn_createMeeting).performClick();
        waitFor(() -> !rows("SELECT * FROM TXNZOOMINDATA").isEmpty());

        // The stored meeting row has STATUS '0' and the signed-in email, and its START_TIME must
        // equal the in-time field's text as shown.
        Map<String, String> meeting = rows("SELECT * FROM TXNZOOMINDATA").get(0);
        assertEquals("2001", meeting.get("PCODE"));
        assertEquals("0", meeting.get("STATUS"));
        assertEquals("rep1@example.com", meeting.get("EMAIL"));
        assertEquals(((EditText) invitation.findViewById(R.id.visit_in_time_edittv)).getText().toString(), meeting.get("START_TIME"));
        String meetingNo = meeting.get("MEETINGNO");
        // The stored number equals the SDK's current meeting number, so the meeting being hosted
        // is the one just created.
        assertEquals(Long.parseLong(meetingNo), ZoomSDK.getInstance().getInMeetingService().getCurrentMeetingNumber());
        // The screen fills in the customer's email itself; nothing in this test types it.
        assertEquals("anil.mehta@example.com", ((EditText) invitation.findViewById(R.id.useremail)).getText().toString());
        invitation.findViewById(R.id.send_invitation).performClick();
        waitFor(() -> !server.received("callZoomInvitationWithTime").isEmpty());
        String sent = server.received("callZoomInvitationWithTime").get(0);
        assertTrue(sent, sent.contains(meetingNo) && sent.contains("anil.mehta@example.com") && sent.contains("Dr. Anil Mehta"));
    }

    /** Drawer Remote detailing without a Zoom account: the sign-in dialog, its answer recorded and sent. */
    private void signInToZoom(MBLandingActivity landing) {
        // Camera and record-audio permissions are granted before the drawer item opens the login
        // screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        clickDrawerItem(landing, "10708");
        ZoomLoginActivity login = Robolectric.buildActivity(ZoomLoginActivity.class, startedOf(landing, ZoomLoginActivity.class)).setup().get();
        Dialog signIn = null;
        // Keeps the last shown dialog that holds an email field. If none was shown, signIn stays
        // null and the setText below throws NullPointerException.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.editText_email) != null) {
                signIn = dialog;
            }
        }
        ((EditText) signIn.findViewById(R.id.editText_email)).setText("rep1@example.com");
        ((EditText) signIn.findViewById(R.id.editText_password)).setText("zoom-pass");
        signIn.findViewById(R.id.tvSignInOut).performClick();
        // The login status must reach the server with the email. STATUS in TXNZOOMDETAILS is then
        // checked at once, while SERVER_STATUS in TBZOOMLOGINDATA is waited for.
        waitFor(() -> !server.received("zoomLoginStatus").isEmpty());
        assertTrue(server.received("zoomLoginStatus").get(0).contains("rep1@example.com"));
        assertEquals("1", rows("SELECT STATUS FROM TXNZOOMDETAILS").get(0).get("STATUS"));
        waitFor(() -> "1".equals(rows("SELECT SERVER_STATUS FROM TBZOOMLOGINDATA").get(0).get("SERVER_STATUS")));
        assertTrue(confirmShownAlert());
        // The login screen is finishing once the success alert has been confirmed.
        assertTrue(login.isFinishing());
    }

    /** Taps the time field and picks the time in the picker that widget.DateTimePicker shows. */
    private static void pickTime(ZoomInvitationActivity activity, int field, int hour, int minute) {
        activity.findViewById(field).performClick();
        // The picker is a platform fragment, so it is looked up through getFragmentManager rather
        // than a support manager, under the tag Timepickerdialog.
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("Timepickerdialog") != null);
        TimePickerDialog picker = (TimePickerDialog) activity.getFragmentManager().findFragmentByTag("Timepickerdialog");
        ((RadialPickerLayout) picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.time_picker)).setTime(new Timepoint(hour, minute));
        // setTime sets the hour and minute on the radial layout without simulated drags, and OK
        // then applies the time to the field.
        picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
        // Waiting for the tag to disappear ensures the picked time has reached the field before
        // the next pick or click.
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("Timepickerdialog") == null);
    }
}

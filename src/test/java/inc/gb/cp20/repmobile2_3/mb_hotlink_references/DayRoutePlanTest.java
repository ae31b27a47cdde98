/*
 * Covers planning and closing today's route from the date group's "+" menu. planTodaysRoute opens
 * the route screen with menu code 33393 and optionally picks an activity by name. It then adds
 * town P02 with the first reason through the add dialog and presses Done. With the default
 * activity, the first test expects one TXNDAYACTIVITY row with ACTCODE 666134 and at least two
 * journey rows, with P01 keeping territory T01. The second test plans a TRAINING day and closes it
 * with code 33394, then checks that DAY_END is 1. It finally runs the upload service by hand until
 * the server has received the TXNID of that day's PTYPE T visit.
 */
package inc.gb.cp20.repmobile2_3.mb_hotlink_references;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import inc.gb.cp20.repmobile2_3.AppStartTestBase;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBDPL;
import inc.gb.cp20.repmobile2_3.PlanningTestBase;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.activities.DayConfirmationActivity;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;
import inc.gb.cp20.repmobile2_3.sample_sync.ForegroundNotificationService;

/** Today's route plan and the close of the day from the date's "+" menu: a second town is added and the day's route saved. */
@RunWith(RobolectricTestRunner.class)
public class DayRoutePlanTest extends PlanningTestBase {

    @Test
    public void routeWithAnAddedTownIsSavedForTheDay() throws Exception {
        MBLandingActivity landing = openLanding();
        planTodaysRoute(landing, null);

        String today = day(0);
        // Both rows are written after the screen finishes, so each is polled before the asserts.
        waitFor(() -> rows("SELECT * FROM TXNDAYACTIVITY WHERE TXNDATE = ?", today).size() == 1);
        waitFor(() -> rows("SELECT * FROM TXNDAYJOURNEY WHERE TXNDATE = ? AND TOWNCODE = 'P02'", today).size() == 1);
        assertEquals("666134", rows("SELECT ACTCODE FROM TXNDAYACTIVITY WHERE TXNDATE = ?", day(0)).get(0).get("ACTCODE"));
        // The journey holds at least the added P02 and the base town P01 checked below.
        assertTrue(rows("SELECT * FROM TXNDAYJOURNEY WHERE TXNDATE = ?", day(0)).size() >= 2);
        // The base town from TBDPL keeps its territory.
        assertEquals("T01", rows("SELECT TERRITORY_CODE FROM TXNDAYJOURNEY WHERE TXNDATE = ? AND TOWNCODE = 'P01'", day(0)).get(0).get("TERRITORY_CODE"));
    }

    /** Close of day: a full-day training with its route, closed from the date's "+" menu, is sent to the server. */
    @Test
    public void closedDayIsRecordedAndSent() throws Exception {
        MBLandingActivity landing = openLanding();
        planTodaysRoute(landing, "TRAINING");
        String today = day(0);
        // Closing needs the saved route, so the test waits for the P02 journey row first.
        waitFor(() -> rows("SELECT * FROM TXNDAYJOURNEY WHERE TXNDATE = ? AND TOWNCODE = 'P02'", today).size() == 1);

        landing.burgerMenuItemClick(33394, dayGroup(today));
        DayConfirmationActivity close = Robolectric.buildActivity(DayConfirmationActivity.class,
                startedOf(landing, DayConfirmationActivity.class)).setup().get();
        close.findViewById(R.id.doneBtn).performClick();
        // The close shows a confirmation that must be accepted before the screen finishes.
        waitFor(AppStartTestBase::confirmShownAlert);

        waitFor(close::isFinishing);
        assertEquals("1", rows("SELECT DAY_END FROM TXNDAYACTIVITY WHERE TXNDATE = ?", today).get(0).get("DAY_END"));
        // This visit's TXNID is what the upload must carry. get(0) throws if the close wrote no
        // PTYPE T visit.
        String txnId = rows("SELECT TXNID FROM TXNVISIT WHERE TXNDATE = ? AND PTYPE = 'T'", today).get(0).get("TXNID");
        // The landing starts the upload on the close's broadcast.
        Intent upload = shadowOf(app).getNextStartedService();
        // Started services are taken from the queue in order, and other services are skipped until
        // the ForegroundNotificationService intent is found.
        while (upload != null && !upload.getComponent().getClassName().equals(ForegroundNotificationService.class.getName())) {
            upload = shadowOf(app).getNextStartedService();
        }
        // The service is not run automatically in the test, so its intent is handled here
        // directly.
        Robolectric.buildIntentService(ForegroundNotificationService.class, upload).handleIntent();
        // Polls until some callSubmitData1 body contains the visit's TXNID.
        waitFor(() -> server.received("callSubmitData1").stream().anyMatch(body -> body.contains(txnId)));
    }

    /** Opens today's route plan from the date's "+" menu, picks the activity (or keeps the default), adds town P02, saves. */
    private void planTodaysRoute(MBLandingActivity landing, String activity) throws Exception {
        // Menu code 33393 on today's group opens the route plan screen.
        landing.burgerMenuItemClick(33393, dayGroup(day(0)));
        DayConfirmationActivity screen = Robolectric.buildActivity(DayConfirmationActivity.class,
                startedOf(landing, DayConfirmationActivity.class)).setup().get();
        if (activity != null) {
            AutoCompleteTextView activities = screen.findViewById(R.id.activityTypeSpinner);
            // Walks the activity adapter and fires the item click listener for the entry whose
            // ACTNAME matches. The call passes null parent and view, so it relies on the position
            // alone.
            for (int i = 0; i < activities.getAdapter().getCount(); i++) {
                if (activity.equals(((TBACTIVITY) activities.getAdapter().getItem(i)).getACTNAME())) {
                    activities.getOnItemClickListener().onItemClick(null, null, i, i);
                }
            }
        }

        // add_sio_button opens the town dialog, and ShadowDialog.getLatestDialog returns the most
        // recently shown dialog.
        screen.findViewById(R.id.add_sio_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        AutoCompleteTextView town = dialog.findViewById(R.id.townSpin);
        ListAdapter towns = town.getAdapter();
        for (int i = 0; i < towns.getCount(); i++) {
            // Towns are matched by their getCOL0 value, P02 here.
            if ("P02".equals(((TBDPL) towns.getItem(i)).getCOL0())) {
                town.getOnItemClickListener().onItemClick(null, null, i, i);
            }
        }
        AutoCompleteTextView reason = dialog.findViewById(R.id.reasonSpin);
        // The first reason, at position 0, is chosen.
        reason.getOnItemClickListener().onItemClick(null, null, 0, 0);
        dialog.findViewById(R.id.saveBtn).performClick();
        // Done saves the route. Waiting for the screen to finish lets the caller query the saved
        // rows.
        screen.findViewById(R.id.doneBtn).performClick();
        waitFor(screen::isFinishing);
    }
}

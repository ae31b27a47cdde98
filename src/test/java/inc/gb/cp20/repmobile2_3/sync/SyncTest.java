package inc.gb.cp20.repmobile2_3.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import inc.gb.cp20.repmobile2_3.AppStartTestBase;
import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;
import inc.gb.cp20.repmobile2_3.sample_sync.ForegroundNotificationService;

/** J04 download sync from the drawer, J05 the upload it starts, J06 the content download. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest extends AppStartTestBase {

    @Test
    public void drawerSyncAsksForTheCvrAgainAndStartsTheUpload() {
        MBLandingActivity landing = openLanding();
        // The first sync ran every zip's scripts and acknowledged them; the last ACK emptied TBTBC.
        DatabaseOpenHelper db = DatabaseOpenHelper.getDataBaseInstance(app);
        assertTrue(server.received("CallACK").size() > 0);
        assertNull(db.genericSelect("SELECT * FROM TBTBC", 3));

        db.ExecuteQuery("DELETE FROM TBCVR");
        landing.findViewById(R.id.drawer_sync_button).performClick();
        Intent upload = shadowOf(app).getNextStartedService();
        while (upload != null && !upload.getComponent().getClassName().equals(ForegroundNotificationService.class.getName())) {
            upload = shadowOf(app).getNextStartedService();
        }
        assertNotNull(upload);
        waitFor(() -> db.genericSelect("SELECT * FROM TBCVR", 4) != null);
        assertEquals(2, server.received("CallCVR").size());
        assertEquals(db.getCVRDate(), MBLandingActivity.CVRDATE);
    }

    @Test
    public void theUploadSendsTheDaysAttendance() {
        MBLandingActivity landing = openLanding();
        // CALLSYNC "1": the check-in of the day is offered first.
        waitFor(AppStartTestBase::confirmShownAlert);
        assertNotNull(DatabaseOpenHelper.getDataBaseInstance(app).genericSelect("SELECT * FROM TXNATTENDANCE", 1));

        Robolectric.buildIntentService(ForegroundNotificationService.class, new Intent(app, ForegroundNotificationService.class))
                .handleIntent();
        waitFor(() -> !server.received("callSubmitData1").isEmpty());
        assertTrue(server.received("callSubmitData1").get(0).contains("TXNATTENDANCE"));
    }

    @Test
    public void theOfferedContentIsDownloadedAndAcknowledged() {
        openLanding();
        waitFor(() -> findContentDialog() != null);
        Dialog content = findContentDialog();
        content.findViewById(R.id.checkall).performClick();
        content.findViewById(R.id.download_now).performClick();
        waitFor(() -> !server.received("contentAcknowledge").isEmpty());
        waitFor(() -> DatabaseOpenHelper.getDataBaseInstance(app).genericSelect("SELECT * FROM TBDPG WHERE COL7 = '1'", 1) != null);
    }

    private static Dialog findContentDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.download_now) != null) {
                return dialog;
            }
        }
        return null;
    }
}

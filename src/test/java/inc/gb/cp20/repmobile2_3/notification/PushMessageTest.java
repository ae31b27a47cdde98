/*
 * Checks two modes of the push path against the recording server from AppStartTestBase. Both tests
 * log in and sync first, build MyFirebaseMessagingService through Robolectric and call
 * onMessageReceived directly with a hand-built RemoteMessage. In the default mode the push only
 * makes the app request callGetMessages, and new rows land in TBDMS afterwards. With TBSETUP
 * 190058 at 1, the payload itself is written to TBDMS, counted by a broadcast and shown as a
 * notification, all before the assertions that follow without any wait.
 */
package inc.gb.cp20.repmobile2_3.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import inc.gb.cp20.repmobile2_3.AppStartTestBase;
import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;

/** Login registers for push; a push makes the app fetch its messages into TBDMS, or with TBSETUP 190058 at '1' is the message. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest extends AppStartTestBase {

    @Test
    public void aPushFetchesTheNewMessages() {
        logInAndSync(null);
        // Started services are taken from the queue one by one until the registration service
        // turns up; the services skipped over are consumed and not checked.
        Intent registration = shadowOf(app).getNextStartedService();
        while (!registration.getComponent().getClassName().equals(FCMAndroidInstanceIdService.class.getName())) {
            registration = shadowOf(app).getNextStartedService();
        }
        // The registration carries the client id and rep code of the logged-in user as extras.
        assertEquals("STUB01", registration.getStringExtra("CLIENTID"));
        assertEquals("50001", registration.getStringExtra("REPCODE"));

        DatabaseOpenHelper db = DatabaseOpenHelper.getDataBaseInstance(app);
        // The message count is read before the push, so the wait below only passes on rows added
        // after it, not on rows left by the sync.
        int before = Integer.parseInt(db.genericSelect("SELECT COUNT(*) FROM TBDMS", 1)[0][0]);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("push@example.com").addData("message", "New message").build());

        // Both conditions are needed: the request must reach the server, and its answer must have
        // added rows to TBDMS.
        waitFor(() -> !server.received("callGetMessages").isEmpty()
                && Integer.parseInt(db.genericSelect("SELECT COUNT(*) FROM TBDMS", 1)[0][0]) > before);
        assertTrue(server.received("callGetMessages").get(0).contains("STUB01"));
    }

    @Test
    public void withTheSetupFlagThePushIsTheMessage() {
        logInAndSync(null);
        DatabaseOpenHelper db = DatabaseOpenHelper.getDataBaseInstance(app);
        db.ExecuteQuery("UPDATE TBSETUP SET PRMVALUE = '1' WHERE PRMCODE = '190058'");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("push@example.com")
                .addData("message", "Stock arrived").addData("Header", "Depot").build());

        // The Header data key is stored in column DATA1 of the row whose MESSAGES is the pushed
        // text.
        assertEquals("Depot", db.genericSelect("SELECT DATA1 FROM TBDMS WHERE MESSAGES = 'Stock arrived'", 1)[0][0]);
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "noti_count".equals(i.getAction())));
        // The first posted notification must carry the pushed message as its text.
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Stock arrived", shown.extras.getString(Notification.EXTRA_TEXT));
    }
}

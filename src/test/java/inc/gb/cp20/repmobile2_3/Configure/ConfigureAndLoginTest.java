/*
 * Covers the first login end to end. A successful login must write the user row, the shared
 * preferences and the synced tables, and lead to the notice screen. A refused login must write
 * nothing and leave the configure screen open.
 */
package inc.gb.cp20.repmobile2_3.Configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import inc.gb.cp20.repmobile2_3.AppStartTestBase;
import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.appStartupScreen.StartupScreenActivity;

/** The launcher creates the database, the rep configures and logs in, the first sync fills it. */
@RunWith(RobolectricTestRunner.class)
public class ConfigureAndLoginTest extends AppStartTestBase {

    @Test
    public void loginWritesTheUserAndSettingsAndTheFirstSyncFillsTheDatabase() {
        Intent next = logInAndSync(null);

        DatabaseOpenHelper db = DatabaseOpenHelper.getDataBaseInstance(app);
        String[][] user = db.genericSelect("SELECT * FROM TBUPW", 6);
        assertEquals(1, user.length);
        assertEquals("rep1", user[0][0]);
        // The rep code is the fourth ^-separated field of the row's fourth column.
        assertEquals("50001", user[0][3].split("\\^")[3]);
        assertEquals("STUB01", user[0][4]);
        assertEquals("50001", Utility.getSharedPref(app, "REPCODE", ""));
        assertEquals("STUB01", Utility.getSharedPref(app, "CLIENTID", ""));
        // The stored base URL is the typed one without its trailing slash.
        assertEquals(server.baseUrl().replaceAll("/$", ""), Utility.getSharedPref(app, "BASE_URL", ""));
        // The counter of new unlisted codes starts from VAL^[8].
        assertEquals("-1", Utility.getSharedPref(app, "unlisted_key", ""));

        assertTrue(Integer.parseInt(db.genericSelect("SELECT COUNT(*) FROM TBPLAN", 1)[0][0]) > 0);
        assertEquals(1, server.received("Login").size());
        // The server's data carries an unread mandatory notice, so it comes before the landing.
        assertEquals(StartupScreenActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordIsRefusedAndNothingIsWritten() {
        MainActivity main = launchAndLogIn("rep1", "wrong");
        // The dialog is captured straight after the click, while the login is still in flight, so
        // a later dialog can be told apart from it.
        Dialog progress = ShadowDialog.getLatestDialog();
        // The refusal replaces the progress dialog by the server's message.
        waitFor(() -> ShadowDialog.getLatestDialog() != progress);
        // A null result means no user row was written.
        assertNull(DatabaseOpenHelper.getDataBaseInstance(app).genericSelect("SELECT * FROM TBUPW", 6));
        // The configure screen stays open for another try.
        assertFalse(main.isFinishing());
    }
}

/*
 * Logs in and syncs, opens the startup screen from the intent the login started, and checks that
 * showing the notice marks its TBDMS row read and that Done starts the landing with CALLSYNC set
 * to "1".
 */
package inc.gb.cp20.repmobile2_3.appStartupScreen;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import inc.gb.cp20.repmobile2_3.AppStartTestBase;
import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;

/** After the first sync the unread mandatory notice is shown; read and Done, the landing opens. */
@RunWith(RobolectricTestRunner.class)
public class MandatoryNoticesTest extends AppStartTestBase {

    @Test
    public void theNoticeIsMarkedReadAndDoneOpensTheLanding() {
        Intent notices = logInAndSync(null);
        StartupScreenActivity startup = Robolectric.buildActivity(StartupScreenActivity.class, notices).setup().get();
        waitFor(() -> true);

        // The notice row must already read R once the screen is set up, before Done is pressed;
        // genericSelect with one column gives rows of one string each.
        String[][] read = DatabaseOpenHelper.getDataBaseInstance(app).genericSelect("SELECT READSTATUS FROM TBDMS WHERE KEY_COL = '9001'", 1);
        assertEquals("R", read[0][0]);

        startup.findViewById(R.id.notification_done).performClick();
        // The landing is not built; only the extra on the intent the startup screen started is
        // checked.
        Intent landing = startedOf(startup, MBLandingActivity.class);
        assertEquals("1", landing.getStringExtra("CALLSYNC"));
    }
}

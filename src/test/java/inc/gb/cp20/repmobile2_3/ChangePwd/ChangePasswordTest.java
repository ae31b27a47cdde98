/*
 * Exercises password change two ways. From the landing's drawer, the form is filled and the new
 * password must reach the local user row. At login, a server status must lead to the change
 * screen.
 */
package inc.gb.cp20.repmobile2_3.ChangePwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import inc.gb.cp20.repmobile2_3.AppStartTestBase;
import inc.gb.cp20.repmobile2_3.Configure.MainActivity;
import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;

/** The drawer's Change password (500) changes it on the server; status 13 asks for it. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest extends AppStartTestBase {

    @Test
    public void theNewPasswordIsSentAndKept() {
        MBLandingActivity landing = openLanding();
        clickDrawerItem(landing, "500");
        // The drawer item started the change screen, which is built from that intent.
        Intent intent = startedOf(landing, ChangePasswordAcitvity.class);
        ChangePasswordAcitvity screen = Robolectric.buildActivity(ChangePasswordAcitvity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_old_password)).setText("rep1pwd");
        ((EditText) screen.findViewById(R.id.et_new_password)).setText("rep1new");
        ((EditText) screen.findViewById(R.id.et_confirm_password)).setText("rep1new");
        screen.findViewById(R.id.btn_change_password).performClick();

        // The first TBUPW row's OLDPWD column must come to hold the new password.
        waitFor(() -> "rep1new".equals(DatabaseOpenHelper.getDataBaseInstance(app).genericSelect("SELECT OLDPWD FROM TBUPW", 1)[0][0]));
        assertEquals(1, server.received("ChangePassword").size());
    }

    @Test
    public void aServerStatus13OpensChangePassword() {
        // Because && short-circuits, the alert is only looked for once exactly one CallCVR request
        // has arrived. confirmShownAlert clicks as it checks, so it is retried until an alert is
        // there.
        MainActivity main = launchAndLogIn("rep2", "rep2pwd");
        // The status's message is confirmed; then the password must be changed.
        waitFor(() -> server.received("CallCVR").size() == 1 && confirmShownAlert());
        assertNotNull(startedOf(main, ChangePasswordAcitvity.class));
    }
}

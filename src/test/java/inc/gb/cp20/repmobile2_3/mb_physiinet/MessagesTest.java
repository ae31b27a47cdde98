package inc.gb.cp20.repmobile2_3.mb_physiinet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import inc.gb.cp20.repmobile2_3.AppStartTestBase;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;
import inc.gb.cp20.repmobile2_3.notification.ComposeMessageActivity;

/** J50: Messages from the drawer list the rep's messages; a new message goes to the chosen colleague. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends AppStartTestBase {

    @Test
    public void theMessagesAreListedAndANewOneIsSent() {
        MBLandingActivity landing = openLanding();
        clickDrawerItem(landing, "223");
        PhyziiNetMB messages = Robolectric.buildActivity(PhyziiNetMB.class, startedOf(landing, PhyziiNetMB.class)).setup().get();
        waitFor(() -> messages.fragmentMessegeRep.getView() != null);
        assertEquals(2, messages.Phyzii_viewPager.getAdapter().getCount());
        ListView list = messages.fragmentMessegeRep.getView().findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("9001", messages.fragmentMessegeRep.getMessageList().get(0).getKEY_COL());

        messages.findViewById(R.id.phyziinet_plusbutton).performClick();
        ComposeMessageActivity compose = Robolectric.buildActivity(ComposeMessageActivity.class,
                startedOf(messages, ComposeMessageActivity.class)).setup().visible().get();
        RecyclerView users = compose.findViewById(R.id.rv_compose_users);
        waitFor(() -> users.getChildCount() > 0);
        users.getChildAt(0).findViewById(R.id.cv_user_list).performClick();
        ((EditText) compose.findViewById(R.id.et_compose_message)).setText("Samples reach the clinic on Monday.");
        compose.findViewById(R.id.btn_compose_send).performClick();
        waitFor(() -> !server.received("callSendMessage").isEmpty());
        String sent = server.received("callSendMessage").get(0);
        assertTrue(sent, sent.contains("Samples reach the clinic on Monday.") && sent.contains("60001"));
    }
}

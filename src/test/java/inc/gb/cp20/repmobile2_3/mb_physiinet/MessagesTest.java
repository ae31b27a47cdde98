/*
 * Robolectric tests of a rep's messaging screens, each one started through the landing screen and
 * drawer item "223" unless it builds an activity directly. They cover: the Messages tab lists
 * message 9001, and a composed message reaches the first listed colleague; the notifications tab
 * still works after the activity is recreated; a docx attachment is handed to an ACTION_VIEW
 * intent with the Word MIME type; and notification 8001's attachment is downloaded and opened,
 * with the download offered even when ISDOWNLOADED is NULL. The @Before step clears FileProvider's
 * static cache between tests. laidOut forces a measure and layout so the RecyclerView rows exist
 * before a test reads them.
 */
package inc.gb.cp20.repmobile2_3.mb_physiinet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import inc.gb.cp20.repmobile2_3.AppStartTestBase;
import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.appStartupScreen.StartupScreenActivity;
import inc.gb.cp20.repmobile2_3.mb_physiinet.fragments.FragmentMessegeRep;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;
import inc.gb.cp20.repmobile2_3.notification.ComposeMessageActivity;
import inc.gb.cp20.repmobile2_3.notification.TBDMSG;

/** Messages from the drawer list the rep's messages; a new message goes to the chosen colleague; an attachment opens. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends AppStartTestBase {

    /** FileProvider keeps the folders it found first, and each test has folders of its own. */
    @Before
    public void forgetFileProviderFolders() throws Exception {
        // The field is static, so get(null) reads it; once it is cleared, the provider rebuilds
        // its path mapping on the next use.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void theMessagesAreListedAndANewOneIsSent() {
        MBLandingActivity landing = openLanding();
        clickDrawerItem(landing, "223");
        PhyziiNetMB messages = Robolectric.buildActivity(PhyziiNetMB.class, startedOf(landing, PhyziiNetMB.class)).setup().get();
        waitFor(() -> messages.fragmentMessegeRep.getView() != null);
        // A rep sees two tabs, where the manager in ApprovalTest sees three.
        assertEquals(2, messages.Phyzii_viewPager.getAdapter().getCount());
        ListView list = messages.fragmentMessegeRep.getView().findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        // The single row is the message keyed 9001.
        assertEquals("9001", messages.fragmentMessegeRep.getMessageList().get(0).getKEY_COL());

        messages.findViewById(R.id.phyziinet_plusbutton).performClick();
        ComposeMessageActivity compose = Robolectric.buildActivity(ComposeMessageActivity.class,
                startedOf(messages, ComposeMessageActivity.class)).setup().visible().get();
        RecyclerView users = compose.findViewById(R.id.rv_compose_users);
        waitFor(() -> users.getChildCount() > 0);
        // Tapping the first card chooses that colleague as the recipient.
        users.getChildAt(0).findViewById(R.id.cv_user_list).performClick();
        ((EditText) compose.findViewById(R.id.et_compose_message)).setText("Samples reach the clinic on Monday.");
        compose.findViewById(R.id.btn_compose_send).performClick();
        waitFor(() -> !server.received("callSendMessage").isEmpty());
        String sent = server.received("callSendMessage").get(0);
        // The send body must hold the typed text and rep code 60001.
        assertTrue(sent, sent.contains("Samples reach the clinic on Monday.") && sent.contains("60001"));
    }

    /** After the screen is rebuilt (rotation), the notifications tab still lists notifications and a long press selects a row. */
    @Test
    public void theNotificationsTabSurvivesARebuild() {
        MBLandingActivity landing = openLanding();
        clickDrawerItem(landing, "223");
        ActivityController<PhyziiNetMB> controller = Robolectric.buildActivity(PhyziiNetMB.class, startedOf(landing, PhyziiNetMB.class)).setup();
        // Switching to index 1 makes the pager create the notifications fragment before the
        // rebuild.
        controller.get().Phyzii_viewPager.setCurrentItem(1);
        waitFor(() -> controller.get().fragmentNotificationfrag.getView() != null);
        // recreate() builds a new activity; fields of the old one no longer point at the live
        // fragment.
        PhyziiNetMB messages = controller.recreate().get();
        // instantiateItem on the rebuilt pager returns the fragment now held for page 1, which is
        // the one the test inspects.
        FragmentMessegeRep notifications = (FragmentMessegeRep) messages.Phyzii_viewPager.getAdapter().instantiateItem(messages.Phyzii_viewPager, 1);
        waitFor(() -> notifications.getView() != null);
        // In the notifications list, 8001 sits at index 1.
        assertEquals("8001", notifications.getMessageList().get(1).getKEY_COL());
        ListView list = notifications.getView().findViewById(R.id.list);
        // A long press on row 1, with a null view, must switch on the delete button.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        assertEquals(View.VISIBLE, messages.phyziinetDeletebutton.getVisibility());
    }

    /** A Word attachment goes to a viewer for Word files, not to the PDF view. */
    @Test
    public void aWordAttachmentIsHandedToAWordViewer() throws Exception {
        // The file goes into AttachmentPhyzii under the app's files directory; the resulting URI
        // is expected to end with this path.
        File word = new File(app.getFilesDir(), "AttachmentPhyzii/visit_plan.docx");
        word.getParentFile().mkdirs();
        // A two-byte stub is enough, because only the outgoing intent is checked.
        Files.write(word.toPath(), new byte[]{'P', 'K'});
        // FILEPATH is the bare file name; CONTENTTYPE "document" selects the document branch.
        AttachmentFilePlayer player = Robolectric.buildActivity(AttachmentFilePlayer.class, new Intent()
                .putExtra("FILEPATH", "visit_plan.docx").putExtra("CONTENTTYPE", "document")).setup().get();
        Intent view = nextStarted(player);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The type is the Office Open XML word-processing MIME type, not PDF.
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", view.getType());
        assertTrue(view.getData().toString(), view.getData().toString().endsWith("/AttachmentPhyzii/visit_plan.docx"));
    }

    /** A notification's attachment: the retry tap downloads it into the app's files, a tap on it opens it for viewing. */
    @Test
    public void aNotificationsAttachmentIsDownloadedAndOpened() throws Exception {
        MBLandingActivity landing = openLanding();
        clickDrawerItem(landing, "223");
        PhyziiNetMB messages = Robolectric.buildActivity(PhyziiNetMB.class, startedOf(landing, PhyziiNetMB.class)).setup().get();
        messages.Phyzii_viewPager.setCurrentItem(1);
        waitFor(() -> messages.fragmentNotificationfrag.getView() != null);
        ListView list = messages.fragmentNotificationfrag.getView().findViewById(R.id.list);
        int row = 0;
        // Walks the rows until it finds the one keyed 8001, because its position is not fixed; the
        // loop expects that row to be present.
        while (!"8001".equals(((TBDMSG) list.getAdapter().getItem(row)).getKEY_COL())) {
            row++;
        }
        list.performItemClick(null, row, row);
        StartupScreenActivity notice = Robolectric.buildActivity(StartupScreenActivity.class,
                startedOf(messages, StartupScreenActivity.class)).setup().get();
        RecyclerView page = notice.findViewById(R.id.pager_list);
        // The page is laid out again on each poll, since nothing else lays out the RecyclerView
        // here.
        waitFor(() -> laidOut(page) > 0);

        // The retry control on the first row starts the download.
        page.getChildAt(0).findViewById(R.id.retryrelative).performClick();
        // genericSelect returns rows by columns; [0][0] is ISDOWNLOADED of the 8001 row, which
        // turns "1" when the download is stored.
        waitFor(() -> "1".equals(DatabaseOpenHelper.getDataBaseInstance(app)
                .genericSelect("SELECT ISDOWNLOADED FROM TBDMS WHERE KEY_COL = '8001'", 1)[0][0]));
        File file = new File(app.getFilesDir(), "AttachmentPhyzii/sampling_rules.txt");
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).startsWith("Sampling rules"));

        // The row may be rebound after the download, so layout runs again before the current first
        // child is read.
        waitFor(() -> laidOut(page) > 0);
        // Tapping the content image opens the downloaded file in a viewer.
        page.getChildAt(0).findViewById(R.id.content_imageview).performClick();
        Intent view = nextStarted(notice);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().toString(), view.getData().toString().endsWith("/AttachmentPhyzii/sampling_rules.txt"));
    }

    /** A message stored without a download flag, as a push stores one, still offers its attachment for download. */
    @Test
    public void anAttachmentWithoutADownloadFlagIsDownloaded() {
        MBLandingActivity landing = openLanding();
        // The flag is cleared before Messages opens, so the list loads the changed row.
        DatabaseOpenHelper.getDataBaseInstance(app).ExecuteQuery("UPDATE TBDMS SET ISDOWNLOADED = NULL WHERE KEY_COL = '8001'");
        clickDrawerItem(landing, "223");
        PhyziiNetMB messages = Robolectric.buildActivity(PhyziiNetMB.class, startedOf(landing, PhyziiNetMB.class)).setup().get();
        messages.Phyzii_viewPager.setCurrentItem(1);
        waitFor(() -> messages.fragmentNotificationfrag.getView() != null);
        ListView list = messages.fragmentNotificationfrag.getView().findViewById(R.id.list);
        int row = 0;
        while (!"8001".equals(((TBDMSG) list.getAdapter().getItem(row)).getKEY_COL())) {
            row++;
        }
        list.performItemClick(null, row, row);
        StartupScreenActivity notice = Robolectric.buildActivity(StartupScreenActivity.class,
                startedOf(messages, StartupScreenActivity.class)).setup().get();
        RecyclerView page = notice.findViewById(R.id.pager_list);
        waitFor(() -> laidOut(page) > 0);

        View retry = page.getChildAt(0).findViewById(R.id.retryrelative);
        // A NULL flag must still show the retry control, just as an undownloaded file does.
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        waitFor(() -> "1".equals(DatabaseOpenHelper.getDataBaseInstance(app)
                .genericSelect("SELECT ISDOWNLOADED FROM TBDMS WHERE KEY_COL = '8001'", 1)[0][0]));
    }

    /**
     * Measures exactly 1080 by 1920 and lays out at that size, then returns how many row views
     * exist; 0 means no rows are bound yet.
     */
    private static int laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildCount();
    }
}

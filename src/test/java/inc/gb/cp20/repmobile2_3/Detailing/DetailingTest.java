package inc.gb.cp20.repmobile2_3.Detailing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import inc.gb.cp20.repmobile2_3.Fragments.DetailingLandingFragment;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;
import inc.gb.cp20.repmobile2_3.sample_sync.ForegroundNotificationService;

/** J47 the e-detailing presentation, J52 video play from its search. */
@RunWith(RobolectricTestRunner.class)
public class DetailingTest extends DetailingTestBase {

    /** Drawer Detailing, a brand, its pages: each page shown is a TXN102 row, and the upload sends them. */
    @Test
    public void thePresentationShowsTheDownloadedPagesAndRecordsEachView() {
        ContainerWithGestureLHS container = openPresentation();
        String page1 = shadowOf(container.webView).getLastLoadedUrl();
        assertTrue(page1, page1.endsWith("/PG001.htm"));
        assertEquals("1 / 2", ((TextView) container.findViewById(R.id.page_count)).getText().toString());

        swipeLeft(container);
        assertTrue(shadowOf(container.webView).getLastLoadedUrl().endsWith("/PG002.htm"));
        assertEquals(1, ContainerWithGestureLHS.mPosi);
        container.findViewById(R.id.detailing_close).performClick();
        assertTrue(container.isFinishing());

        List<Map<String, String>> views = rows("SELECT * FROM TXN102 ORDER BY COL19");
        assertEquals(2, views.size());
        assertEquals("PG001", views.get(0).get("COL7"));
        assertEquals("PG002", views.get(1).get("COL7"));
        assertEquals("BR01", views.get(0).get("COL4"));
        assertEquals(views.get(0).get("COL18"), views.get(1).get("COL18"));
        assertEquals("0", views.get(0).get("COL11"));

        Robolectric.buildIntentService(ForegroundNotificationService.class, new Intent(app, ForegroundNotificationService.class))
                .handleIntent();
        waitFor(() -> !server.received("CallSyncForNewDetalingDataSumit").isEmpty());
        String sent = server.received("CallSyncForNewDetalingDataSumit").get(0);
        assertTrue(sent, sent.contains("\"CNTNT_ID\":\"PG001\"") && sent.contains("\"CNTNT_ID\":\"PG002\""));
        // The server's answer names the session: its rows are marked sent, and the next sync does not send them again.
        waitFor(() -> rows("SELECT * FROM TXN102 WHERE COL11 = '0'").isEmpty());
        Robolectric.buildIntentService(ForegroundNotificationService.class, new Intent(app, ForegroundNotificationService.class))
                .handleIntent();
        assertTrue(server.received("CallSyncForNewDetalingDataSumit").stream().skip(1).noneMatch(body -> body.contains("PG001")));
    }

    /** The presentation's search finds the reference video; picking it plays the downloaded file. */
    @Test
    public void aVideoFoundInTheSearchPlays() {
        ContainerWithGestureLHS container = openPresentation();
        container.findViewById(R.id.detailing_search).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        AutoCompleteTextView tag = search.findViewById(R.id.autocomplete_text);
        tag.setText("video");
        tag.getOnItemClickListener().onItemClick(null, null, 0, 0);
        GridView found = search.findViewById(R.id.gridView);
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(null, 0, 0);

        Intent play = shadowOf(container).getNextStartedActivityForResult().intent;
        assertEquals(VideoPlay.class.getName(), play.getComponent().getClassName());
        assertEquals("cardiovas_moa.mp4", play.getStringExtra("fileName"));
        VideoPlay video = Robolectric.buildActivity(VideoPlay.class, play).setup().get();
        String uri = shadowOf((VideoView) video.findViewById(R.id.playvideo)).getVideoURIString();
        assertTrue(uri, uri.startsWith("file://") && uri.endsWith("/cardiovas_moa.mp4"));
    }

    /** Logs in, syncs, downloads the content; Detailing in the drawer, then Cardiovas. */
    private ContainerWithGestureLHS openPresentation() {
        MBLandingActivity landing = openLandingWithContent();
        clickDrawerItem(landing, "206");
        DetailingLandingFragment detailing = detailingLanding(startedOf(landing, DetailingLandingFragment.class));
        card(detailing, "Cardiovas").performClick();
        Intent light = startedOf(detailing, LightContainer.class);
        assertEquals("BR01", light.getStringExtra("category_code"));
        // Without a customer the welcome screen hands straight on to the pages.
        LightContainer welcome = Robolectric.buildActivity(LightContainer.class, light).setup().get();
        return Robolectric.buildActivity(ContainerWithGestureLHS.class, startedOf(welcome, ContainerWithGestureLHS.class)).setup().get();
    }

    private static void swipeLeft(ContainerWithGestureLHS container) {
        long t = SystemClock.uptimeMillis();
        container.webView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 300, 0));
        container.webView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 400, 300, 0));
        container.webView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 300, 0));
    }
}

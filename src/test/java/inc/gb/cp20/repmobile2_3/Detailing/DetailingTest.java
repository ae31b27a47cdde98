/*
 * Drives the detailing screens as a rep would, from the landing's drawer or from a customer's
 * playlist. It then checks what TXN102 records per page view and what the uploads send.
 * Presentations open through LightContainer into ContainerWithGestureLHS, and pages change by
 * swipes or through the search dialog. Each upload is one synchronous run of
 * ForegroundNotificationService, whose requests are then awaited on the server. Time on a page or
 * video is simulated by moving recorded start times back rather than by waiting.
 */
package inc.gb.cp20.repmobile2_3.Detailing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;

import inc.gb.cp20.repmobile2_3.Fragments.DetailingLandingFragment;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;
import inc.gb.cp20.repmobile2_3.sample_sync.ForegroundNotificationService;

/** The e-detailing presentation (for a customer: tag, reference time, signature), and video play from its search. */
@RunWith(RobolectricTestRunner.class)
public class DetailingTest extends DetailingTestBase {

    /** Drawer Detailing, a brand, its pages: each page shown is a TXN102 row, and the upload sends them. */
    @Test
    public void thePresentationShowsTheDownloadedPagesAndRecordsEachView() {
        ContainerWithGestureLHS container = openPresentation();
        // The first page is loaded from a file ending in its page id.
        String page1 = shadowOf(container.webView).getLastLoadedUrl();
        assertTrue(page1, page1.endsWith("/PG001.htm"));
        // The counter shows the current page out of two.
        assertEquals("1 / 2", ((TextView) container.findViewById(R.id.page_count)).getText().toString());

        swipeLeft(container);
        assertTrue(shadowOf(container.webView).getLastLoadedUrl().endsWith("/PG002.htm"));
        // The static page index is zero-based, so the second page is 1.
        assertEquals(1, ContainerWithGestureLHS.mPosi);
        container.findViewById(R.id.detailing_close).performClick();
        // Closing finishes the container, and by then the views are written.
        assertTrue(container.isFinishing());

        // Sorted on COL19, the two views come out PG001 then PG002.
        List<Map<String, String>> views = rows("SELECT * FROM TXN102 ORDER BY COL19");
        assertEquals(2, views.size());
        assertEquals("PG001", views.get(0).get("COL7"));
        assertEquals("PG002", views.get(1).get("COL7"));
        assertEquals("BR01", views.get(0).get("COL4"));
        // Both views share one COL18 value, and COL11 "0" marks them as not yet uploaded, which
        // the wait below sees change.
        assertEquals(views.get(0).get("COL18"), views.get(1).get("COL18"));
        assertEquals("0", views.get(0).get("COL11"));

        // The sync runs on the test thread, but its requests complete asynchronously, hence the
        // wait.
        sync();
        waitFor(() -> !server.received("CallSyncForNewDetalingDataSumit").isEmpty());
        String sent = server.received("CallSyncForNewDetalingDataSumit").get(0);
        // The body is matched as text for both page ids.
        assertTrue(sent, sent.contains("\"CNTNT_ID\":\"PG001\"") && sent.contains("\"CNTNT_ID\":\"PG002\""));
        // The server's answer names the session: its rows are marked sent, and the next sync does not send them again.
        waitFor(() -> rows("SELECT * FROM TXN102 WHERE COL11 = '0'").isEmpty());
        // A second sync follows, and none of its upload bodies may contain PG001 again.
        Robolectric.buildIntentService(ForegroundNotificationService.class, new Intent(app, ForegroundNotificationService.class))
                .handleIntent();
        assertTrue(server.received("CallSyncForNewDetalingDataSumit").stream().skip(1).noneMatch(body -> body.contains("PG001")));
    }

    /**
     * The presentation's search finds the reference video; picking it plays the downloaded file.
     * Its minute goes on the reference's row (REF_PAGEID) only, not also on the page under it.
     */
    @Test
    public void aVideoFoundInTheSearchPlays() {
        ContainerWithGestureLHS container = openPresentation();
        Intent play = openReferenceVideo(container);
        assertEquals(VideoPlay.class.getName(), play.getComponent().getClassName());
        assertEquals("cardiovas_moa.mp4", play.getStringExtra("fileName"));
        VideoPlay video = Robolectric.buildActivity(VideoPlay.class, play).setup().get();
        String uri = shadowOf((VideoView) video.findViewById(R.id.playvideo)).getVideoURIString();
        // The player's URI is the downloaded file on disk.
        assertTrue(uri, uri.startsWith("file://") && uri.endsWith("/cardiovas_moa.mp4"));

        // A minute passes while the video plays: whatever is being timed started a minute earlier.
        AutocompleteSearchDialog.startTime -= 60000;
        // This start and the search dialog's static one are both pushed back 60000 ms, so a minute
        // reads as elapsed without waiting.
        container.pageShownAt -= 60000;
        // The player returns cancelled, as when the rep backs out of the video.
        shadowOf(container).receiveResult(play, Activity.RESULT_CANCELED, null);
        container.findViewById(R.id.detailing_close).performClick();
        // COL8 holds seconds: 60 on the reference row (COL17 RF001), while the page rows, with an
        // empty COL17, add up to 0.
        assertEquals("60", rows("SELECT COL8 FROM TXN102 WHERE COL17 = 'RF001'").get(0).get("COL8"));
        assertEquals("0", rows("SELECT SUM(COL8) S FROM TXN102 WHERE COL17 = ''").get(0).get("S"));
    }

    /**
     * A search's tag goes on the view of the page the search opens, not on the page shown before it;
     * a search closed with no pick gives that page back its timing.
     */
    @Test
    public void aPageFoundInTheSearchCarriesItsTag() {
        ContainerWithGestureLHS container = openPresentation();
        search(container, "dosing");
        // The first search is closed without a pick.
        ShadowDialog.getLatestDialog().findViewById(R.id.textClose).performClick();
        // The looper is idled so the dismissal runs before the next search opens.
        ShadowLooper.idleMainLooper();
        // The second search picks its only result, which opens PG002.
        search(container, "dosing").performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(container.webView).getLastLoadedUrl().endsWith("/PG002.htm"));
        container.findViewById(R.id.detailing_close).performClick();

        List<Map<String, String>> views = rows("SELECT COL7 || ':' || COL25 V FROM TXN102 ORDER BY COL19");
        // The expected rows are PG001 untagged before the first search, PG001 again untagged after
        // the closed search, and PG002 carrying the tag.
        assertEquals("[{V=PG001:}, {V=PG001:}, {V=PG002:dosing}]", views.toString());
    }

    /**
     * A customer's rehearsal: two pages, the reference video from the search, the doctor's signature.
     * The upload sends the customer's tag (PARTY, PARAM6-9 on every page row), the reference's row
     * (REF_PAGEID) and, once its file is stored, the signature (SIGN).
     */
    @Test
    public void aCustomersSessionIsSentWithTagReferenceAndSignature() throws Exception {
        MBLandingActivity landing = openLandingWithContent();
        // Menu item 224 on customer 2001's plan row at day(0) opens the playlist.
        PlaylistActivity playlist = Robolectric.buildActivity(PlaylistActivity.class,
                customerMenuItem(landing, planRow("2001", day(0)), "224")).setup().get();
        playlist.findViewById(R.id.rehearse).performClick();
        // Rehearse starts the welcome screen, whose Next starts the pages.
        LightContainer welcome = Robolectric.buildActivity(LightContainer.class, startedOf(playlist, LightContainer.class)).setup().get();
        welcome.findViewById(R.id.next).performClick();
        ContainerWithGestureLHS container = Robolectric.buildActivity(ContainerWithGestureLHS.class,
                startedOf(welcome, ContainerWithGestureLHS.class)).setup().get();
        swipeLeft(container);
        // The reference video is picked from the search, and its player returns at once.
        shadowOf(container).receiveResult(openReferenceVideo(container), Activity.RESULT_CANCELED, null);

        container.findViewById(R.id.button_signature).performClick();
        Dialog signature = ShadowDialog.getLatestDialog();
        // The same steps as AppStartTestBase.sign: reveal the pad, wait for its width, draw one
        // stroke from (5,5) to (20,20), then press Done.
        signature.findViewById(R.id.before_sign_image).performClick();
        View pad = signature.findViewById(R.id.gestures);
        waitFor(() -> pad.getWidth() > 0);
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        signature.findViewById(R.id.done).performClick();
        // The button's label counts the kept signatures.
        assertEquals(" Signature (1)", ((TextView) container.findViewById(R.id.button_signature)).getText().toString());
        container.findViewById(R.id.detailing_close).performClick();

        // The first upload: the tag and the page rows; the signature's file goes to the blob store after it.
        sync();
        waitFor(() -> !server.received("CallSyncForNewDetalingDataSumit").isEmpty());
        // This is the first request's body, whose SendData entry holds the PARTY and CONTENT
        // arrays.
        JsonObject sent = JsonParser.parseString(server.received("CallSyncForNewDetalingDataSumit").get(0))
                .getAsJsonObject().getAsJsonArray("SendData").get(0).getAsJsonObject();
        JsonObject party = sent.getAsJsonArray("PARTY").get(0).getAsJsonObject();
        assertEquals("2001", party.get("PCODE").getAsString());
        assertEquals("CAR", party.get("SPCLCODE").getAsString());
        // The party row's UNIQUEID is the session id that every content row and the signature must
        // carry.
        String session = party.get("UNIQUEID").getAsString();
        JsonArray content = sent.getAsJsonArray("CONTENT");
        // PG001, PG002 until the search, the reference, PG002 again after it.
        assertEquals(4, content.size());
        int references = 0;
        for (JsonElement e : content) {
            JsonObject row = e.getAsJsonObject();
            assertEquals(session, row.get("TXNID").getAsString());
            assertEquals("D", row.get("PARAM6").getAsString());
            assertEquals("Dr. Anil Mehta", row.get("PARAM7").getAsString());
            assertEquals("CAR", row.get("PARAM8").getAsString());
            assertEquals("A", row.get("PARAM9").getAsString());
            // The reference row names the page it was opened on, PG002, in CNTNT_ID, and exactly
            // one such row is expected.
            if (row.get("REF_PAGEID").getAsString().equals("RF001")) {
                assertEquals("PG002", row.get("CNTNT_ID").getAsString());
                references++;
            }
        }
        assertEquals(1, references);

        // UPLOAD_STATUS '1' on the signature row means its file is stored, so the next sync can
        // send it.
        waitFor(() -> !rows("SELECT * FROM TXNGEOSIGN WHERE UPLOAD_STATUS = '1'").isEmpty());
        sync();
        waitFor(() -> server.received("CallSyncForNewDetalingDataSumit").size() == 2);
        JsonObject sign = JsonParser.parseString(server.received("CallSyncForNewDetalingDataSumit").get(1)).getAsJsonObject()
                .getAsJsonArray("SendData").get(0).getAsJsonObject().getAsJsonArray("SIGN").get(0).getAsJsonObject();
        assertEquals(session, sign.get("SESSION_ID").getAsString());
        assertEquals("2001", sign.get("PCODE").getAsString());
        // The signature's URL ends in its file path, and the file itself arrived at the blob path.
        assertTrue(sign.get("URL").getAsString().endsWith("/" + sign.get("FILE_PATH").getAsString()));
        assertFalse(server.received("blob/stub01/images/txnsgp/" + sign.get("FILE_PATH").getAsString()).isEmpty());
        // Accepted, the signature is not sent again.
        waitFor(() -> !rows("SELECT * FROM TXNGEOSIGN WHERE SYNCFLAG = '51'").isEmpty());
    }

    private void sync() {
        // handleIntent runs the service's work once, synchronously, on the test thread.
        Robolectric.buildIntentService(ForegroundNotificationService.class, new Intent(app, ForegroundNotificationService.class))
                .handleIntent();
    }

    /** The search for "video" finds the one reference; picking it starts its player (the intent returned). */
    private static Intent openReferenceVideo(ContainerWithGestureLHS container) {
        search(container, "video").performItemClick(null, 0, 0);
        // The player was started for a result, so its intent is taken from the container's record
        // and can be answered with receiveResult.
        return shadowOf(container).getNextStartedActivityForResult().intent;
    }

    /** Opens the search and picks the given tag; what it finds is one entry. */
    private static GridView search(ContainerWithGestureLHS container, String tag) {
        container.findViewById(R.id.detailing_search).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        AutoCompleteTextView field = search.findViewById(R.id.autocomplete_text);
        // The tag is typed, and its first suggestion is chosen by calling the field's item-click
        // listener directly at position 0.
        field.setText(tag);
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
        GridView found = search.findViewById(R.id.gridView);
        // The grid must hold exactly one hit, the item the callers then click.
        assertEquals(1, found.getAdapter().getCount());
        return found;
    }

    /** Logs in, syncs, downloads the content; Detailing in the drawer, then Cardiovas. */
    private ContainerWithGestureLHS openPresentation() {
        MBLandingActivity landing = openLandingWithContent();
        // 206 is the drawer's Detailing item.
        clickDrawerItem(landing, "206");
        DetailingLandingFragment detailing = detailingLanding(startedOf(landing, DetailingLandingFragment.class));
        // The brand card opens the welcome screen for that brand.
        card(detailing, "Cardiovas").performClick();
        Intent light = startedOf(detailing, LightContainer.class);
        assertEquals("BR01", light.getStringExtra("category_code"));
        // Without a customer the welcome screen hands straight on to the pages.
        LightContainer welcome = Robolectric.buildActivity(LightContainer.class, light).setup().get();
        return Robolectric.buildActivity(ContainerWithGestureLHS.class, startedOf(welcome, ContainerWithGestureLHS.class)).setup().get();
    }

    private static void swipeLeft(ContainerWithGestureLHS container) {
        long t = SystemClock.uptimeMillis();
        // A fast leftward drag across the web view: down at x 600, through 400, up at 100 on a
        // steady y, all within 20 ms.
        container.webView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 300, 0));
        container.webView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 400, 300, 0));
        container.webView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 300, 0));
    }
}

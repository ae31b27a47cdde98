/*
 * Drives the playlist screens through Robolectric. It opens the landing with content, builds the
 * playlist screen of today's customer 2001 from menu item "224", and builds the edit and add
 * screens from the intents each screen recorded as started. It then reads the rows that the save
 * and the play wrote (TBDPS2, TBDPS3, TXN102, TBPLAN) and the bodies the server received after the
 * upload. The receiver check is switched on through a process-wide system property, so the @After
 * method clears it again. The private helpers find views by id or by card title, and copy an
 * intent through a parcel.
 */
package inc.gb.cp20.repmobile2_3.Detailing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;

/** A customer's playlist, with a page of another brand added, reordered and saved, then played for the customer;
 *  the upload sends it. As on Android 14, a screen's receiver registered without an export flag is refused. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistTest extends DetailingTestBase {

    /**
     * JUnit runs this after every test, failing ones too, so the receiver check cannot stay on for
     * other test classes that share this JVM's system properties.
     */
    @After
    public void allowReceiversWithoutExportFlag() {
        System.clearProperty("robolectric.validateReceiverExportFlags");
    }

    @Test
    public void theReorderedPlaylistIsSavedAndPlayedForTheCustomer() throws Exception {
        // The property is set before any activity is built, so every receiver registered in the
        // flow is checked.
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        MBLandingActivity landing = openLandingWithContent();
        String today = day(0);
        TBPLAN doctor = planRow("2001", today);
        PlaylistActivity playlist = Robolectric.buildActivity(PlaylistActivity.class,
                customerMenuItem(landing, doctor, "224")).setup().get();
        // The doctor's speciality pages (Cardiology) make the first playlist.
        assertEquals("Custom Playlist (2)", text(playlist, R.id.custom_playlist_pagecount));

        playlist.findViewById(R.id.edit).performClick();
        // startedOf drains every intent recorded on the playlist and keeps the last
        // EditPlaylistActivity one. visible() attaches the window, so the grid lays out the cards
        // that card() looks through.
        EditPlaylistActivity edit = Robolectric.buildActivity(EditPlaylistActivity.class, startedOf(playlist, EditPlaylistActivity.class))
                .setup().visible().get();
        // Add offers the brand that has pages outside the playlist, and its page.
        edit.findViewById(R.id.add_playlist_buttom).performClick();
        // The intent goes through delivered first, so the add screen reads extras that were
        // written to a parcel and read back, not the same in-memory objects.
        AddPlaylistActivity add = Robolectric.buildActivity(AddPlaylistActivity.class, delivered(startedOf(edit, AddPlaylistActivity.class)))
                .setup().visible().get();
        Spinner brands = add.findViewById(R.id.brand_spinner);
        // The spinner holds two entries, and position 1 picks the second. The grid fills after the
        // selection, so the Dermacalm card is waited for before the tap.
        assertEquals(2, brands.getAdapter().getCount());
        brands.setSelection(1);
        waitFor(() -> card(add, "Dermacalm overview") != null);
        card(add, "Dermacalm overview").performClick();
        add.findViewById(R.id.check_playlist).performClick();
        // Waiting until the add screen finishes makes sure its choice is handed back before the
        // edit screen goes on.
        waitFor(add::isFinishing);

        edit.findViewById(R.id.check_playlist).performClick();
        // The latest dialog is the one that the check button just opened. Its allow button lets
        // the cards be tapped into a new order.
        ShadowDialog.getLatestDialog().findViewById(R.id.allow_resequence_btn).performClick();
        waitFor(() -> card(edit, "Cardiovas dosing") != null);
        // The three taps (dosing, overview, then the added Dermacalm page) set the order that the
        // query below expects as PG002, PG001, PG003.
        card(edit, "Cardiovas dosing").performClick();
        waitFor(() -> card(edit, "Cardiovas overview") != null);
        card(edit, "Cardiovas overview").performClick();
        card(edit, "Dermacalm overview").performClick();
        edit.findViewById(R.id.check_playlist).performClick();
        // Answering yes on this dialog commits the order. Only after that are the TBDPS2 rows
        // read.
        ShadowDialog.getLatestDialog().findViewById(R.id.nonsequence_yes_button).performClick();

        // COL2 is cast to an integer so the order is numeric: compared as text, "10" would sort
        // before "2".
        List<Map<String, String>> saved = rows("SELECT COL5, COL2 FROM TBDPS2 WHERE COL10 = '2001' ORDER BY CAST(COL2 AS INTEGER)");
        assertEquals("PG002", saved.get(0).get("COL5"));
        assertEquals("PG001", saved.get(1).get("COL5"));
        assertEquals("PG003", saved.get(2).get("COL5"));
        assertEquals(3, rows("SELECT * FROM TBDPS3 WHERE COL10 = '2001'").size());
        // confirmShownAlert returns false when no visible confirm button is on screen. The
        // assertion therefore also proves that the save raised an alert.
        assertTrue(confirmShownAlert());
        // The open playlist screen takes the saved playlist.
        waitFor(() -> "Custom Playlist (3)".equals(text(playlist, R.id.custom_playlist_pagecount)));

        playlist.findViewById(R.id.rehearse).performClick();
        Intent rehearse = startedOf(playlist, LightContainer.class);
        // The extra is compared as a string, so an int extra of 3 would fail here.
        assertEquals("3", rehearse.getStringExtra("index"));
        // The first screen of the play shows the customer's name. Its next button starts the page
        // container.
        LightContainer welcome = Robolectric.buildActivity(LightContainer.class, rehearse).setup().get();
        assertEquals("Dr. Anil Mehta", text(welcome, R.id.name));
        welcome.findViewById(R.id.next).performClick();
        ContainerWithGestureLHS pages = Robolectric.buildActivity(ContainerWithGestureLHS.class,
                startedOf(welcome, ContainerWithGestureLHS.class)).setup().get();
        // PG002 is loaded first because it heads the saved order, so the play follows the saved
        // sequence.
        assertTrue(shadowOf(pages.webView).getLastLoadedUrl().endsWith("/PG002.htm"));
        pages.findViewById(R.id.detailing_close).performClick();

        // Exactly one view row is expected after a single play, carrying today's date and
        // "1,2001". The plan row's DET_DONE becomes "1".
        List<Map<String, String>> views = rows("SELECT * FROM TXN102");
        assertEquals(1, views.size());
        assertEquals("1,2001", views.get(0).get("COL20"));
        assertEquals(today, views.get(0).get("COL3"));
        assertEquals("1", rows("SELECT DET_DONE FROM TBPLAN WHERE PCODE = '2001' AND PLANDATE = ?", today).get(0).get("DET_DONE"));

        // The upload sends the saved playlist and its order.
        runUpload();
        // The upload goes on in background work and callbacks, so both endpoints are polled until
        // a body naming PCODE 2001 has reached each.
        waitFor(() -> server.received("uploadContainerData").toString().contains("\"PCODE\":\"2001\"")
                && server.received("CallgetDeviationData").toString().contains("\"PCODE\":\"2001\""));
    }

    /** The intent as the system hands it to the activity: its extras copied through a parcel. */
    private static Intent delivered(Intent intent) {
        // The parcel comes from the pool and goes back to it through recycle once the copy exists.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds to the start of the parcel, otherwise createFromParcel would read from the end
        // of what was written.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private static String text(android.app.Activity activity, int id) {
        // Fails with an exception when the id is missing or is not a TextView, so a changed layout
        // shows up at once.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The card of the given page title in the screen's playlist grid. */
    private static View card(android.app.Activity activity, String title) {
        // Only the children laid out at that moment are searched, so a card not yet bound gives
        // null. Callers wrap the lookup in waitFor for that reason.
        RecyclerView cards = activity.findViewById(R.id.custom_playlist_recycler);
        for (int i = 0; i < cards.getChildCount(); i++) {
            TextView name = cards.getChildAt(i).findViewById(R.id.title);
            // contentEquals compares against the CharSequence directly, whatever span type getText
            // returns.
            if (title.contentEquals(name.getText())) {
                return cards.getChildAt(i);
            }
        }
        // null means no laid-out card carries the title.
        return null;
    }
}

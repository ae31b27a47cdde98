/*
 * Checks the sync and upload flows against the StubServer set up by AppStartTestBase, which
 * records each call by name so tests can assert on server.received. Tests start from the landing
 * screen after login, trigger work from the drawer or by running ForegroundNotificationService and
 * ProfilePicDownloadService through Robolectric. They then wait on database rows, recorded calls
 * or dialogs. The helpers find and confirm dialogs by their views, log out and in again, and run
 * the photo refresh the last download queued. They also make the server order a wipe by editing
 * its user record, and put an HTTP relay between app and server that rewrites one call's answer.
 * The relay and the user record both change shared state, so each is undone or reset where a later
 * step needs the normal answer.
 */
package inc.gb.cp20.repmobile2_3.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.microsoft.azure.storage.CloudStorageAccount;
import com.microsoft.azure.storage.blob.CloudBlockBlob;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.function.UnaryOperator;

import inc.gb.cp20.repmobile2_3.AppStartTestBase;
import inc.gb.cp20.repmobile2_3.Calendar.CalendarActivity;
import inc.gb.cp20.repmobile2_3.Configure.MainActivity;
import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.appStartupScreen.StartupScreenActivity;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;
import inc.gb.cp20.repmobile2_3.sample_sync.ForegroundNotificationService;
import inc.gb.cp20.repmobile2_3.sample_sync.ProfilePicDownloadService;
import stubserver.StubServer;

/** The download sync from the drawer (and a server-ordered wipe), the upload it starts, the content download. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest extends AppStartTestBase {

    @Test
    public void drawerSyncAsksForTheCvrAgainAndStartsTheUpload() {
        MBLandingActivity landing = openLanding();
        // The first sync ran every zip's scripts and acknowledged them; the last ACK emptied TBTBC.
        DatabaseOpenHelper db = DatabaseOpenHelper.getDataBaseInstance(app);
        assertTrue(server.received("CallACK").size() > 0);
        // genericSelect gives null when no row matches, so an empty TBTBC is checked as null here
        // and in later waits.
        assertNull(db.genericSelect("SELECT * FROM TBTBC", 3));

        // Emptying TBCVR means rows seen later can only have come from the drawer sync.
        db.ExecuteQuery("DELETE FROM TBCVR");
        landing.findViewById(R.id.drawer_sync_button).performClick();
        Intent upload = shadowOf(app).getNextStartedService();
        // Queued services are skipped until the upload service appears; a null means the queue ran
        // out, which the next assertion reports.
        while (upload != null && !upload.getComponent().getClassName().equals(ForegroundNotificationService.class.getName())) {
            upload = shadowOf(app).getNextStartedService();
        }
        assertNotNull(upload);
        waitFor(() -> db.genericSelect("SELECT * FROM TBCVR", 4) != null);
        // Two CallCVR requests are expected: one from the login's sync and one from the drawer.
        assertEquals(2, server.received("CallCVR").size());
        // The landing's static CVRDATE must match the date now stored in the database.
        assertEquals(db.getCVRDate(), MBLandingActivity.CVRDATE);
    }

    /** The upload sends the day's attendance, and the device log (on for rep1 since the login) to its blob. */
    @Test
    public void theUploadSendsTheDaysAttendanceAndTheDeviceLog() {
        MBLandingActivity landing = openLanding();
        // CALLSYNC "1": the check-in of the day is offered first.
        waitFor(AppStartTestBase::confirmShownAlert);
        // Accepting the check-in leaves a TXNATTENDANCE row for the upload to send.
        assertNotNull(DatabaseOpenHelper.getDataBaseInstance(app).genericSelect("SELECT * FROM TXNATTENDANCE", 1));
        // A web page opened meanwhile writes its address to the device log.
        clickDrawerItem(landing, "48");
        // The drawer item starts CalendarActivity, which only runs once it is built here from the
        // started intent.
        Robolectric.buildActivity(CalendarActivity.class, startedOf(landing, CalendarActivity.class)).setup();
        // The log's blob path ends in today's date as dd-MM-yyyy and the rep code file 50001.txt.
        String log = "blob/stub01/images/txnsgp/devicelog/android/" + new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + "/50001.txt";

        // handleIntent runs the service's onHandleIntent on the test thread instead of a worker
        // thread.
        Robolectric.buildIntentService(ForegroundNotificationService.class, new Intent(app, ForegroundNotificationService.class))
                .handleIntent();
        waitFor(() -> !server.received("callSubmitData1").isEmpty());
        assertTrue(server.received("callSubmitData1").get(0).contains("TXNATTENDANCE"));
        // The log may arrive in several writes, so all received bodies are joined before the
        // search.
        assertTrue(String.join("", server.received(log)).contains("Initial Url : " + server.baseUrl()));
    }

    /** An unplanned call added while the upload's unplanned calls are on their way stays for the next upload. */
    @Test
    public void anUnplannedCallAddedWhileTheUploadIsOnItsWayIsKept() throws Exception {
        openLanding();
        DatabaseOpenHelper db = DatabaseOpenHelper.getDataBaseInstance(app);
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        String insert = "INSERT INTO TXNUNPLANNEDNCA (PCODE,PLANDATE,NCA_NAME,NCA_TYPE,LOCATION,NCA_DAY_NAME,PTYPE,TIME) VALUES (?,?,?,'0','','0','D','')";
        // The first unplanned call, for customer 1001, is in the table before the upload starts.
        db.getWritableDatabase().execSQL(insert, new Object[]{"1001", today, "Dr. Anil Mehta"});

        // Started as Android starts it: the upload runs on the service's own thread, and the server's
        // answers wait on the main looper, where the rep meanwhile adds another unplanned call.
        Intent start = new Intent(app, ForegroundNotificationService.class);
        ForegroundNotificationService service = Robolectric.buildIntentService(ForegroundNotificationService.class, start).create().get();
        // onStartCommand, unlike handleIntent, hands the work to the service's own thread as
        // Android would.
        service.onStartCommand(start, 0, 1);
        // A plain sleep loop, capped at 90 seconds, waits for the unplanned calls to be sent
        // without running the main looper, so the server's answer is still held when the second
        // call is inserted.
        for (long end = System.currentTimeMillis() + 90000; server.received("callNextCallData").isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        assertTrue(server.received("callNextCallData").get(0).contains("\"PCODE\":\"1001\""));
        db.getWritableDatabase().execSQL(insert, new Object[]{"2002", today, "Dr. Bina Shah"});

        // Once the answer is handled, the row sent for 1001 is gone, while 2002, added after the
        // send, must remain.
        waitFor(() -> db.genericSelect("SELECT PCODE FROM TXNUNPLANNEDNCA WHERE PCODE = '1001'", 1) == null);
        assertNotNull(db.genericSelect("SELECT PCODE FROM TXNUNPLANNEDNCA WHERE PCODE = '2002'", 1));
        // The service ends by stopping itself.
        waitFor(() -> shadowOf(service).isStoppedBySelf());
    }

    /** The upload with reports sent as files: a file the blob store refused once goes out again as one whole JSON document. */
    @Test
    public void aReportFileRefusedOnceIsSentAgainWhole() throws Exception {
        MBLandingActivity landing = openLanding();
        DatabaseOpenHelper db = DatabaseOpenHelper.getDataBaseInstance(app);
        // Setting 190010 to 2 turns on the file mode named above, and the TXNDEL row with DRAFT 1
        // gives the upload a report to send.
        db.ExecuteQuery("UPDATE TBSETUP SET PRMVALUE = '2' WHERE PRMCODE = '190010'");
        db.ExecuteQuery("INSERT INTO TXNDEL (TXNID, PCODE, REASON, DRAFT) VALUES ('DEL2004', '2004', 'Retired', '1')");
        // The server refuses only the next blob upload under the report folder, so the first try
        // fails and a later one can pass.
        server.refuseNextBlobUpload("stub01/ReportObj/");
        Robolectric.buildIntentService(ForegroundNotificationService.class, new Intent(app, ForegroundNotificationService.class))
                .handleIntent();
        // The refused file is the one TXNSYNCSTATUSANDROID still marks with WRITE_STATUS 1.
        String file = db.genericSelect("SELECT FILENAME FROM TXNSYNCSTATUSANDROID WHERE WRITE_STATUS = '1'", 1)[0][0];

        // The next sync sends the pending file before the server-ordered wipe.
        wipeOnTheNextSync(landing);
        // The file goes up as one block (the upload's first PUT), then its block list.
        String sent = server.received("blob/stub01/ReportObj/" + file).get(0);
        // The document's DATA array must start with the delete request inserted above.
        assertEquals("DEL2004", JsonParser.parseString(sent).getAsJsonObject().getAsJsonArray("DATA")
                .get(0).getAsJsonObject().get("TXNID").getAsString());
    }

    /**
     * Profile photos: the download of each login starts the photo refresh; on a day's first the
     * store's changed photos are listed, on its next they are fetched. A photo that could not be
     * fetched then (taken down while the office replaced it) is fetched by the refresh after.
     */
    @Test
    public void aPhotoTheRefreshCouldNotFetchIsFetchedByTheNext() throws Exception {
        MBLandingActivity landing = openLanding();
        // The blob client is built from the connection string the app keeps in its shared
        // preferences, so the photo lands in the store the app reads.
        CloudBlockBlob photo = CloudStorageAccount.parse(Utility.getSharedPref(app, "AZURE_STORAGE_CONNECTION_STRING", ""))
                .createCloudBlobClient().getContainerReference("stub01").getBlockBlobReference("images/ProfilePhoto/STUB01_2002.png");
        photo.uploadFromByteArray(new byte[]{1}, 0, 1);
        File photos = new File(app.getFilesDir(), "TBPROFILEDATA");
        // This first refresh only lists the changed photo; it is then removed before the next
        // login's refresh tries to fetch it.
        runPhotoRefresh();
        photo.delete();
        landing = logOutAndIn(landing);
        runPhotoRefresh();
        // The other photo is fetched while the removed one stays missing.
        assertTrue(new File(photos, "STUB01_2001.png").isFile());
        assertFalse(new File(photos, "STUB01_2002.png").exists());

        // Uploading the photo again, with different bytes, lets the refresh after the next login
        // fetch it.
        photo.uploadFromByteArray(new byte[]{2}, 0, 1);
        logOutAndIn(landing);
        runPhotoRefresh();
        assertTrue(new File(photos, "STUB01_2002.png").isFile());
    }

    /** Logs out from the drawer and in again; the landing once the login's download is done. */
    private MBLandingActivity logOutAndIn(MBLandingActivity landing) {
        // Logging out asks for confirmation, which confirmShownAlert accepts.
        landing.findViewById(R.id.drawer_logout_button).performClick();
        assertTrue(confirmShownAlert());
        MainActivity main = logIn(startedOf(landing, MainActivity.class), "rep1", "rep1pwd");
        waitFor(main::isFinishing);
        // The login starts the startup screen; notification_done dismisses its notices and starts
        // the landing returned here.
        StartupScreenActivity startup = Robolectric.buildActivity(StartupScreenActivity.class, nextStarted(main)).setup().get();
        waitFor(() -> true);
        startup.findViewById(R.id.notification_done).performClick();
        return Robolectric.buildActivity(MBLandingActivity.class, startedOf(startup, MBLandingActivity.class)).setup().get();
    }

    /** Runs the photo refresh that the last download started. */
    private void runPhotoRefresh() {
        // A one-element array lets the lambda store the intent it finds, since a captured local
        // cannot be assigned.
        Intent[] refresh = new Intent[1];
        waitFor(() -> {
            // Each try drains the queue of started services; ones that are not the photo service
            // are dropped, and a null ends the pass until the next try.
            for (Intent i; refresh[0] == null && (i = shadowOf(app).getNextStartedService()) != null; ) {
                if (i.getComponent().getClassName().equals(ProfilePicDownloadService.class.getName())) refresh[0] = i;
            }
            return refresh[0] != null;
        });
        // The found intent is run on the test thread through handleIntent.
        Robolectric.buildIntentService(ProfilePicDownloadService.class, refresh[0]).handleIntent();
    }

    @Test
    public void theOfferedContentIsDownloadedAndAcknowledged() {
        openLanding();
        waitFor(() -> findContentDialog() != null);
        Dialog content = findContentDialog();
        // Everything offered is ticked before the download starts.
        content.findViewById(R.id.checkall).performClick();
        content.findViewById(R.id.download_now).performClick();
        waitFor(() -> !server.received("contentAcknowledge").isEmpty());
        // The wait ends once some TBDPG row has COL7 set to 1.
        waitFor(() -> DatabaseOpenHelper.getDataBaseInstance(app).genericSelect("SELECT * FROM TBDPG WHERE COL7 = '1'", 1) != null);
    }

    /** A status record that ends before the app version (24 fields) or before the offline limit (31) still syncs. */
    @Test
    public void aShortStatusRecordStillOffersTheContent() throws Exception {
        MBLandingActivity landing = openLanding();
        waitFor(() -> findContentDialog() != null);
        // Each length is tried in turn; the content requests are counted first so the wait needs a
        // new one from this sync.
        for (int fields : new int[]{24, 31}) {
            int asked = server.received("downloadContentUrl").size();
            // Only the CallCVR answer is rewritten, and closing the relay at the end of each pass
            // points the app back to the server.
            try (AutoCloseable relay = answerRewritten("CallCVR", cvr -> {
                JsonObject row = JsonParser.parseString(cvr).getAsJsonObject().getAsJsonArray("TBCVR").get(0).getAsJsonObject();
                // The record is split on ^, escaped because split takes a regex, then cut to the
                // given number of fields; for 24, fields from index 24 on are dropped.
                String[] record = Arrays.copyOf(row.get("COL2").getAsString().split("\\^"), fields);
                // A record of that length ends in a value: the app's split drops trailing empty fields.
                record[fields - 1] = "0";
                row.addProperty("COL2", String.join("^", record));
                // Only the edited first row is sent back in the TBCVR array.
                return "{\"TBCVR\":[" + row + "]}";
            })) {
                landing.findViewById(R.id.drawer_sync_button).performClick();
                waitFor(() -> server.received("downloadContentUrl").size() > asked);
            }
        }
    }

    /** A content row the server sends without a size is offered at the landing and by the drawer sync. */
    @Test
    public void contentWithoutASizeIsStillOffered() throws Exception {
        Intent notices = logInAndSync(null);
        try (AutoCloseable relay = answerRewritten("downloadContentUrl", list -> {
            JsonArray rows = JsonParser.parseString(list).getAsJsonArray();
            // The first content row gets an empty FILE_SIZE.
            rows.get(0).getAsJsonObject().addProperty("FILE_SIZE", "");
            return rows.toString();
        })) {
            StartupScreenActivity startup = Robolectric.buildActivity(StartupScreenActivity.class, notices).setup().get();
            waitFor(() -> true);
            startup.findViewById(R.id.notification_done).performClick();
            MBLandingActivity landing = Robolectric.buildActivity(MBLandingActivity.class, startedOf(startup, MBLandingActivity.class)).setup().get();
            // One offer dialog comes from the landing, then a second from the drawer sync; the
            // count reaches 2 only while the first is still showing.
            waitFor(() -> contentDialogs() == 1);
            landing.findViewById(R.id.drawer_sync_button).performClick();
            waitFor(() -> contentDialogs() == 2);
        }
    }

    /** Server status 4: the rep's data is wiped; the next login brings the tables and the data back. */
    @Test
    public void aServerResetWipesTheDataAndTheNextLoginRestoresIt() throws Exception {
        MBLandingActivity landing = openLanding();
        String[] rep1 = wipeOnTheNextSync(landing);
        DatabaseOpenHelper db = DatabaseOpenHelper.getDataBaseInstance(app);
        // None of the three tables remain after the wipe.
        assertNull(db.genericSelect("SELECT name FROM sqlite_master WHERE name IN ('TBPLAN', 'TBUPW', 'TXNVISIT')", 1));
        // The wipe sends the app to the configure screen, MainActivity.
        Intent configure = startedOf(landing, MainActivity.class);
        assertNotNull(configure);

        // The server's record is the same array held in its map, so resetting field 10 keeps the
        // next login from ordering another wipe.
        rep1[10] = "0";
        MainActivity main = logIn(configure, "rep1", "rep1pwd");
        waitFor(main::isFinishing);
        assertTrue(Integer.parseInt(db.genericSelect("SELECT COUNT(*) FROM TBPLAN", 1)[0][0]) > 0);
        // The wait after this needs the union of the two column lookups to give two rows, one per
        // table.
        assertEquals(3, db.genericSelect("SELECT name FROM sqlite_master WHERE name IN ('TBPLAN', 'TBUPW', 'TXNVISIT')", 1).length);
        // The columns the upload reads come with the schema refresh after the download.
        waitFor(() -> db.genericSelect("SELECT name FROM pragma_table_info('TBPHTAG') WHERE name = 'STATUS'"
                + " UNION ALL SELECT name FROM pragma_table_info('TXNADDCUST') WHERE name = 'FILEAPPENDSTATUS'", 1) != null
                && db.genericSelect("SELECT name FROM pragma_table_info('TBPHTAG') WHERE name = 'STATUS'"
                + " UNION ALL SELECT name FROM pragma_table_info('TXNADDCUST') WHERE name = 'FILEAPPENDSTATUS'", 1).length == 2);
    }

    private static boolean confirmAlertTitled(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing are looked at; contentEquals compares the title text as
            // characters.
            android.widget.TextView text = dialog.isShowing() ? dialog.findViewById(R.id.title_text) : null;
            if (text != null && title.contentEquals(text.getText())) {
                // The matching alert is confirmed, so one call both finds and dismisses it.
                dialog.findViewById(R.id.confirm_button).performClick();
                return true;
            }
        }
        // false tells the caller's wait to keep trying.
        return false;
    }

    /** The server orders rep1's data wiped (status 4), and the drawer's sync takes the order; gives rep1's record. */
    private String[] wipeOnTheNextSync(MBLandingActivity landing) throws Exception {
        // users is a private field of StubServer, read by reflection; its map holds each user's
        // record as a String array.
        java.lang.reflect.Field field = StubServer.class.getDeclaredField("users");
        field.setAccessible(true);
        String[] rep1 = ((java.util.Map<String, String[]>) field.get(server)).get("rep1");
        // Field 10 gets the status 4 named above, and field 11 the text the app shows, which
        // confirmAlertTitled then looks for.
        rep1[10] = "4";
        rep1[11] = "Your data is reset.";
        landing.findViewById(R.id.drawer_sync_button).performClick();
        waitFor(() -> confirmAlertTitled("Your data is reset."));
        // The array is returned so the caller can put field 10 back.
        return rep1;
    }

    private static int contentDialogs() {
        int shown = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Content dialogs are recognised by their download_now button.
            if (dialog.isShowing() && dialog.findViewById(R.id.download_now) != null) {
                shown++;
            }
        }
        return shown;
    }

    /**
     * Puts a relay before the stand-in server for the app's calls from now on: every call goes on to the stand-in, whose
     * answer comes back as it is, but for the given call, whose answer is rewritten. Closing it points the app back.
     */
    private AutoCloseable answerRewritten(String call, UnaryOperator<String> rewrite) throws Exception {
        // Port 0 lets the system pick a free local port, read back below for BASE_URL.
        HttpServer relay = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        relay.createContext("/", exchange -> {
            // Dropping the leading slash leaves the call name, which is compared with call and
            // joined to the server's base URL, itself ending in a slash.
            String path = exchange.getRequestURI().getRawPath().substring(1);
            HttpURLConnection stub = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            stub.setDoOutput(true);
            // Writing the request body makes the forwarded request a POST carrying the same bytes.
            stub.getOutputStream().write(exchange.getRequestBody().readAllBytes());
            String answer = new String(stub.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            byte[] out = (path.equals(call) ? rewrite.apply(answer) : answer).getBytes(StandardCharsets.UTF_8);
            // An empty answer is sent with length -1, which tells HttpServer there is no body; 0
            // would mean a chunked one.
            exchange.sendResponseHeaders(stub.getResponseCode(), out.length == 0 ? -1 : out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        relay.start();
        // BASE_URL is set without a trailing slash, and the closer restores the server's URL in
        // the same form by stripping its slash.
        Utility.setSharedPref(app, "BASE_URL", "http://127.0.0.1:" + relay.getAddress().getPort());
        return () -> {
            relay.stop(0);
            Utility.setSharedPref(app, "BASE_URL", server.baseUrl().replaceAll("/$", ""));
        };
    }

    private static Dialog findContentDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.download_now) != null) {
                // The first showing dialog with the download_now button is returned, or null if
                // none shows.
                return dialog;
            }
        }
        return null;
    }
}

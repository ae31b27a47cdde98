/*
 * Shows downloaded HTML pages of one list in a WebView and keeps a timed record of each page view.
 * A page is timed from startTiming until recordPageView, which writes one TXN102 row and resets
 * the timer to 0. Changing the page, opening the search, the app going to the background and
 * ending the session all pass through recordPageView, and coming back restarts the timer. Every
 * row, the customer tag, the signature and the remote meeting record share one session TXNID.
 * endSession alone marks the plan row and closes a remote meeting, and sessionEnded keeps it from
 * running twice.
 */
package inc.gb.cp20.repmobile2_3.Detailing;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TXNGEOSIGN;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.PhotoSignatureCountInterface;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.SignatureDialog;
import inc.gb.cp20.repmobile2_3.Util.Logger;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import us.zoom.sdk.InMeetingShareController;
import us.zoom.sdk.MeetingItem;
import us.zoom.sdk.PreMeetingService;
import us.zoom.sdk.ZoomSDK;

/**
 * The e-detailing presentation. It shows the downloaded pages of one category item (index "2", from
 * the detailing landing), of the customer's playlist (index "3") or of the item a search picked
 * (index "4"), one page at a time; a swipe turns the page. Every page shown becomes a TXN102 row with
 * its time on screen, which the detailing upload sends. In remote detailing the meeting that
 * LightContainer started goes on while the pages are shared, and ends with this screen.
 * For a customer the session also gets the customer's tag (TBPHTAG) and, once, the doctor's
 * signature (TXNGEOSIGN); a reference opened from the search becomes a TXN102 row with REF_PAGEID.
 */
public class ContainerWithGestureLHS extends Activity implements AutoSearchInterface, LifecycleObserver, PhotoSignatureCountInterface {

    /** Position of the page on screen in the current page list. */
    public static int mPosi = 0;

    /**
     * A fling must move at least 100 pixels across and reach 800 pixels per second horizontally to
     * turn the page; see SwipeListener.
     */
    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 800;
    /** The request code AutocompleteSearchDialog opens a reference with. */
    private static final int REFERENCE_REQUEST = 1001;
    /** The signature's entry (SignatureDialog shows a saved one read-only) and action code. */
    static final String DOCTOR_SIGN = "TAGDOCTOR";

    CustomWebView webView;
    TextView pageTitle, pageCount, signature;
    AutocompleteSearchDialog searchDialog;
    DatabaseOpenHelper dbHandler;
    Lifecycle observer;
    Logger logs;

    /**
     * Filled by readExtras. BU and REPGEOCODE fall back to preferences and plandate to getCVRDate
     * when the intent leaves them empty.
     */
    String customer_id = "", customer_name = "", category_code = "", category_name = "", index = "2", patch = "",
            plandate = "", log_text = "", BU = "", REPGEOCODE = "", meeting_no = "", zoomStartTime = "", zoomLogs = "",
            searchTag = "", startDateTimeSignature = "";
    boolean isRemoteDetailing = false, isShareMeetingClick = false;
    /**
     * The location passed in the intent, 0.0 when absent; it is written as text into every TXN102
     * row and into the signature row.
     */
    double latitude = 0.0, longitude = 0.0;

    /** One row per page: TBDPG COL0 (page code), COL1 (file), COL2 (title), COL15 (brand code). */
    ArrayList<String[]> pages = new ArrayList<>();
    /** TXNID of every page view of this session. */
    String sessionTxnId;
    /** When the page on screen was shown (0 = not being timed) and that moment as text. */
    long pageShownAt = 0;
    String pageShownStamp = "";
    /**
     * Set once by endSession. After that, neither the resume handler nor the search dismissal
     * restart the timer, and onDestroy skips its own recording.
     */
    boolean sessionEnded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container_with_gesture_lhs);
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        logs = new Logger(this);
        // One ID for the whole session, shared by every TXN102 row (COL18), the TBPHTAG row, the
        // signature and the remote meeting row.
        sessionTxnId = Utility.getUniqueNo();
        // Extras are read before the views are set up, since the customer and remote-detailing
        // branches below depend on them.
        readExtras(getIntent().getExtras());
        // As in LightContainer, the observer follows the whole app going to the background and back.
        observer = ProcessLifecycleOwner.get().getLifecycle();
        // Added here and removed in endSession or onDestroy, so app-level pause and resume reach
        // this screen only while it is open.
        observer.addObserver(this);

        pageTitle = findViewById(R.id.page_title);
        pageCount = findViewById(R.id.page_count);
        Typeface font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        TextView close = findViewById(R.id.detailing_close);
        TextView search = findViewById(R.id.detailing_search);
        close.setTypeface(font);
        search.setTypeface(font);
        // The close button ends the session the same way as back.
        close.setOnClickListener(v -> endSession());
        // A new dialog is built on every tap, so searchDialog always refers to the latest search,
        // which onActivityResult reads.
        search.setOnClickListener(v -> {
            searchDialog = new AutocompleteSearchDialog(ContainerWithGestureLHS.this, "");
            // Closed with no page picked, the search gives the page on screen back its timing.
            searchDialog.autocompleteDialog.setOnDismissListener(d -> {
                // Restarts only while nothing is being timed and the session is open, and then
                // also drops the search tag.
                if (!sessionEnded && pageShownAt == 0 && !pages.isEmpty()) {
                    startTiming();
                    searchTag = "";
                }
            });
        });
        signature = findViewById(R.id.button_signature);
        // Customer-only parts: without a customer_id there is no tag row and the signature button
        // stays hidden.
        if (!customer_id.equals("")) {
            tagCustomer();
            signature.setText(" " + Utility.getMultiliguialText(this, "Signature"));
            signature.setVisibility(View.VISIBLE);
            // The dialog gets the session ID, so signatureSaveClicked can find its saved image by
            // that ID.
            signature.setOnClickListener(v -> new SignatureDialog(ContainerWithGestureLHS.this, sessionTxnId, "LHS",
                    DOCTOR_SIGN, false, false, DOCTOR_SIGN, false));
        }

        webView = findViewById(R.id.webView);
        // Pages are local HTML files loaded by file URL, so file access must be allowed, and the
        // scripts inside them need JavaScript.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        // Swipes on the page reach SwipeListener through this detector.
        webView.setGestureDetector(new GestureDetector(this, new SwipeListener()));

        if (isRemoteDetailing) {
            zoomLogs += "\n Detailing pages shown in the meeting " + meeting_no;
            InMeetingShareController share = ZoomSDK.getInstance().getInMeetingService().getInMeetingShareController();
            // Sharing starts only when the rep asked for it, when it is not already running and
            // when screen data is available.
            if (isShareMeetingClick && !share.isSharingScreen() && ShareScreenContent.getmScreenInfoData() != null) {
                share.startShareScreenSession(ShareScreenContent.getmScreenInfoData());
            }
        }

        loadPages();
        // Shows page 0 of the loaded list; with no pages the welcome page is shown and nothing is
        // timed.
        showPage(0);
    }

    private void readExtras(Bundle b) {
        if (b == null) {
            return;
        }
        customer_id = b.getString("customer_id", "");
        customer_name = b.getString("customer_name", "");
        category_code = b.getString("category_code", "");
        category_name = b.getString("category_name", "");
        index = b.getString("index", "2");
        patch = b.getString("patch", "");
        plandate = b.getString("plandate", "");
        log_text = b.getString("log_text", "");
        BU = b.getString("BU", "");
        REPGEOCODE = b.getString("REPGEOCODE", "");
        meeting_no = b.getString("MEETING_NO", "");
        zoomStartTime = b.getString("zoomStartTime", "");
        zoomLogs = b.getString("zoomLogs", "");
        isRemoteDetailing = b.getBoolean("isRemoteDetailing", false);
        isShareMeetingClick = b.getBoolean("isShareMeetingClick", false);
        latitude = b.getDouble("LATITUDE", 0.0);
        longitude = b.getDouble("LONGITUDE", 0.0);
        startDateTimeSignature = b.getString("startDateTimeSignature", "");
        // A missing BU and geo code come from the preferences; a missing plan date comes from
        // getCVRDate, reformatted from dd-MM-yyyy to dd/MM/yyyy.
        if (BU.equals("")) {
            BU = Utility.getSharedPref(this, "BU", "");
        }
        if (REPGEOCODE.equals("")) {
            REPGEOCODE = Utility.getSharedPref(this, "GEOCODE", "");
        }
        if (plandate.equals("")) {
            plandate = Utility.dateconverter(dbHandler.getCVRDate(), "dd-MM-yyyy", "dd/MM/yyyy");
        }
    }

    /**
     * The downloaded pages (TBDPG COL7 '1') of the customer's playlist, or of the category item in
     * the order of TBDPS COL2; the search counts its slide number in this same order.
     */
    private void loadPages() {
        pages.clear();
        String query;
        String[] args;
        // The playlist query is used only for index "3" with a customer. Index "3" without one,
        // and indexes "2" and "4", all use the category query.
        if (index.equals("3") && !customer_id.equals("")) {
            query = "SELECT b.COL0, b.COL1, b.COL2, b.COL15 FROM TBDPS2 a, TBDPG b WHERE a.COL5 = b.COL0 AND a.COL10 = ?"
                    + " AND b.COL7 = '1' AND b.COL8 = 'P' ORDER BY CAST(a.COL2 AS INTEGER) ASC";
            args = new String[]{customer_id};
        } else {
            query = "SELECT b.COL0, b.COL1, b.COL2, b.COL15 FROM TBDPS a, TBDPG b WHERE a.COL5 = b.COL0 AND a.COL3 = ?"
                    + " AND a.COL9 = ? AND a.COL10 = 'IPL' AND b.COL7 = '1' ORDER BY CAST(a.COL2 AS INTEGER) ASC";
            args = new String[]{category_code, category_name};
        }
        // The ordering casts COL2 to a number, so positions 2, 9, 10 come in that order rather
        // than in the text order 10, 2, 9.
        try (Cursor cursor = dbHandler.getWritableDatabase().rawQuery(query, args)) {
            while (cursor.moveToNext()) {
                pages.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)});
            }
        }
    }

    /** Ends the view of the page on screen and shows page position (the welcome page when it is not there). */
    void showPage(int position) {
        // The page leaving the screen is recorded before mPosi changes, so its time is booked
        // against the right page.
        recordPageView();
        // With no pages the timer is not started, so recordPageView writes nothing until pages
        // exist.
        if (pages.isEmpty()) {
            mPosi = 0;
            webView.loadUrl("file://" + getFilesDir().getAbsolutePath() + "/welcome/welcome.htm");
            pageTitle.setText(customer_name);
            pageCount.setText("");
            return;
        }
        // Clamped to the list: with five pages, 7 becomes 4 and -1 becomes 0, and the counter
        // reads "5 / 5" or "1 / 5".
        mPosi = Math.max(0, Math.min(position, pages.size() - 1));
        String[] page = pages.get(mPosi);
        File file = new File(getFilesDir(), page[1]);
        // A missing page file falls back to the welcome page, but the view is still timed and
        // recorded under that page's code.
        if (!file.exists()) {
            file = new File(getFilesDir(), "welcome/welcome.htm");
        }
        webView.loadUrl("file://" + file.getAbsolutePath());
        pageTitle.setText(page[2]);
        pageCount.setText((mPosi + 1) + " / " + pages.size());
        startTiming();
    }

    private void startTiming() {
        pageShownAt = System.currentTimeMillis();
        pageShownStamp = DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss");
    }

    /** Writes the TXN102 row of the page on screen, if it is being timed (see DatabaseOpenHelper.getContentData). */
    void recordPageView() {
        if (pageShownAt == 0 || pages.isEmpty()) {
            return;
        }
        // Whole seconds, rounded down: a page shown at 10,000 ms and left at 25,500 ms gives 15.
        long seconds = (System.currentTimeMillis() - pageShownAt) / 1000;
        // Reset before the insert, so each showing produces at most one row even when several
        // handlers end it.
        pageShownAt = 0;
        insertView(pages.get(mPosi), seconds, pageShownStamp, "");
    }

    /** A TXN102 row of this session: a view of the page, or of a reference (refPage) opened on it. */
    private void insertView(String[] page, long seconds, String startStamp, String refPage) {
        // Fills TXN102 from session fields. COL6 and COL7 come from the page row (brand code and
        // page code), and COL17 holds the reference code, or is empty for an ordinary view.
        ContentValues row = new ContentValues();
        row.put("COL0", BU);
        row.put("COL1", REPGEOCODE);
        row.put("COL2", patch);
        row.put("COL3", plandate);
        row.put("COL4", category_code);
        row.put("COL5", category_name);
        row.put("COL6", page[3]);
        row.put("COL7", page[0]);
        row.put("COL8", String.valueOf(seconds));
        row.put("COL9", String.valueOf(longitude));
        row.put("COL10", String.valueOf(latitude));
        row.put("COL11", "0");
        row.put("COL13", "0");
        row.put("COL14", startStamp);
        row.put("COL15", log_text);
        row.put("COL16", "0");
        row.put("COL17", refPage);
        row.put("COL18", sessionTxnId);
        row.put("COL19", Utility.getUniqueNo());
        // "<source>,<customer>"; "0" = no customer (the upload then drops the row).
        row.put("COL20", customer_id.equals("") ? "0" : (isRemoteDetailing ? "2," : "1,") + customer_id);
        // COL20 above reads "2,C1" for a remote call with customer C1 and "1,C1" in person; COL21
        // carries the customer only for playlist views (index "3").
        row.put("COL21", index.equals("3") ? customer_id : "");
        row.put("COL22", "");
        row.put("COL23", "");
        row.put("COL24", "");
        // The search tag stays on every row until a swipe, a reference return or a closed search
        // clears it.
        row.put("COL25", searchTag);
        row.put("COL26", index);
        dbHandler.getWritableDatabase().insert("TXN102", null, row);
    }

    /**
     * The customer's tag for this session, from the plan row (see DatabaseOpenHelper.getContentData
     * and getPartyData); COL12 '0' until the upload is accepted.
     */
    private void tagCustomer() {
        // Copies from the first TBPLAN row for this customer and plan date; if no row matches,
        // nothing is inserted. It runs each time the screen is created for a customer.
        dbHandler.getWritableDatabase().execSQL("INSERT INTO TBPHTAG (COL0, COL1, COL2, COL3, COL4, COL5, COL7, COL8, COL11, COL12,"
                        + " BU, TASKFORCE, REPGEOCODE, TXNDATE, STATUS) SELECT ?, PCODE, ?, PATCHCODE, SPCLCODE, CLASSCODE, LOCATION,"
                        + " REASON, PTYPE, '0', BU, TASKFORCE, REPGEOCODE, PLANDATE, '' FROM TBPLAN WHERE PCODE = ? AND PLANDATE = ? LIMIT 1",
                new Object[]{sessionTxnId, customer_name, customer_id, plandate});
    }

    /** Back from a reference the search opened: its time on screen, with its page as REF_PAGEID. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from a reference restarts the page's timing, even when no reference code was
        // set.
        if (requestCode == REFERENCE_REQUEST && !pages.isEmpty()) {
            startTiming(); // the page under the reference is timed again from here
        }
        if (requestCode != REFERENCE_REQUEST || searchDialog == null || searchDialog.Refrencecode == null) {
            return;
        }
        AutocompleteSearchDialog.endTime = System.currentTimeMillis();
        // The duration is in whole seconds since the search dialog's static startTime: 42,900 ms
        // gives 42.
        AutocompleteSearchDialog.duration = (AutocompleteSearchDialog.endTime - AutocompleteSearchDialog.startTime) / 1000;
        // With no pages, the reference row gets an empty page code and the search's category code
        // as its brand.
        String[] page = pages.isEmpty() ? new String[]{"", "", "", searchDialog.Catcode} : pages.get(mPosi);
        insertView(page, AutocompleteSearchDialog.duration, new SimpleDateFormat(DateTimeUtils.TXN_DATETIME_24HRS, Locale.ENGLISH)
                .format(new Date(AutocompleteSearchDialog.startTime)), searchDialog.Refrencecode);
        // Cleared so that the same reference is not written again on a later result.
        searchDialog.Refrencecode = null;
        searchTag = "";
    }

    /** SignatureDialog counts signatures here only in inplay feedback; the button shows it as the report screens do. */
    @Override
    public void setPhotoCount(String actCode, int photoCount, int signatureCount, boolean isPhoto) {
        // Only the signature count is used; the action code, photo count and photo flag are
        // ignored here.
        signature.setText(" " + Utility.getMultiliguialText(this, "Signature") + " (" + signatureCount + ")");
        signature.setTextColor(Color.GREEN);
    }

    /** The doctor signed: the signature of this session, uploaded by Sync as SIGN once its file is stored. */
    @Override
    public void signatureSaveClicked() {
        // Looks up the image SignatureDialog stored under this session's ID for the doctor
        // signature with IMG_TYPE '1'.
        try (Cursor c = dbHandler.getWritableDatabase().rawQuery("SELECT IMAGE_NAME FROM TBTMPSGP WHERE ACTCODE = ? AND TXNID = ? AND IMG_TYPE = '1'",
                new String[]{DOCTOR_SIGN, sessionTxnId})) {
            // With no stored image, no TXNGEOSIGN row is written and the button keeps its label.
            if (!c.moveToFirst()) {
                return;
            }
            String now = DateTimeUtils.getDate(DateTimeUtils.TXN_DATETIME_24HRS);
            dbHandler.insertTXNGEOSIGN(new TXNGEOSIGN(Utility.getUniqueNo(), sessionTxnId, startDateTimeSignature, now, "", c.getString(0),
                    Utility.getRepcode(this), customer_id, plandate, String.valueOf(latitude), String.valueOf(longitude), now, "0",
                    "", "", "", "", "", "0"));
        }
        // The button then shows a count of one.
        setPhotoCount(DOCTOR_SIGN, 0, 1, false);
    }

    /** The search covers the page on screen: its view ends here, and the tag goes with what the search opens. */
    @Override
    public void getSearchTag(String streamtitle) {
        // Stopping the timer here sets pageShownAt to 0, which the search's dismiss listener
        // checks later.
        recordPageView();
        searchTag = streamtitle;
    }

    /** A page picked in the search: the pages of its item, from that page on. */
    @Override
    public void itemClick(String brandCode, String categoryType, String slideNumber, String listName) {
        // Recorded before the list is replaced; afterwards, mPosi would point into the new item's
        // pages.
        recordPageView();
        category_code = brandCode;
        category_name = categoryType;
        // The list name becomes index, so loadPages and every later row follow the list the search
        // chose.
        index = listName;
        loadPages();
        // An unparsable slide number opens the first page, and showPage clamps a number that is
        // too large to the last page.
        int slide = 0;
        try {
            slide = Integer.parseInt(slideNumber);
        } catch (NumberFormatException ignored) {
        }
        // showPage's own recordPageView finds the timer already stopped and writes nothing.
        showPage(slide);
    }

    /** Ends the session: the last page view, the customer's plan row and, in remote detailing, the meeting. */
    void endSession() {
        // Back, the close button and any repeat call after the first one all return here.
        if (sessionEnded) {
            return;
        }
        sessionEnded = true;
        // The last page view is written before anything else of the session is closed.
        recordPageView();
        // Only with a customer: that customer's plan row for the plan date gets DET_DONE '1', and
        // RDET_DONE '1' too for a remote call.
        if (!customer_id.equals("")) {
            dbHandler.getWritableDatabase().execSQL(isRemoteDetailing
                            ? "UPDATE TBPLAN SET DET_DONE = '1', RDET_DONE = '1' WHERE PCODE = ? AND PLANDATE = ?"
                            : "UPDATE TBPLAN SET DET_DONE = '1' WHERE PCODE = ? AND PLANDATE = ?",
                    new Object[]{customer_id, plandate});
        }
        if (isRemoteDetailing) {
            endMeeting();
        }
        // The observer is removed so that later app-level pause and resume no longer reach this
        // finishing screen.
        observer.removeObserver(this);
        finish();
    }

    /** Records the remote session (TXNREMOTEZOOMDATA, sent by the upload) and closes the meeting. */
    private void endMeeting() {
        ContentValues row = new ContentValues();
        row.put("START_TIME", zoomStartTime);
        row.put("END_TIME", DateTimeUtils.getDate("HH:mm"));
        row.put("TXNID", sessionTxnId);
        row.put("PCODE", customer_id);
        row.put("TXNDATE", plandate);
        row.put("MEETINGNO", meeting_no);
        dbHandler.getWritableDatabase().insert("TXNREMOTEZOOMDATA", null, row);
        // Sets STATUS '9' on the matching meeting rows after the session row is written.
        dbHandler.getWritableDatabase().execSQL("UPDATE TXNZOOMINDATA SET STATUS = '9' WHERE PCODE = ? AND MEETINGNO = ?",
                new Object[]{customer_id, meeting_no});

        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        zoomSDK.getInMeetingService().getInMeetingShareController().stopShareScreen();
        PreMeetingService preMeetingService = zoomSDK.getPreMeetingService();
        try {
            // An empty or non-numeric meeting number skips the delete; leaving the meeting below
            // still runs.
            MeetingItem item = preMeetingService.getMeetingItemByUniqueId(Long.parseLong(meeting_no));
            if (item != null) {
                preMeetingService.deleteMeeting(item.getMeetingUniqueId());
            }
        } catch (NumberFormatException e) {
            zoomLogs += "\n No meeting number to delete";
        }
        zoomSDK.getMeetingService().leaveCurrentMeeting(true);
        // The background service that appInPauseState may have started is stopped along with the
        // meeting.
        stopService(new Intent(this, MyStickeyServices.class));
        zoomLogs += "\n Remote detailing ended at " + DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss");
        // The accumulated meeting log, made of the intent's zoomLogs plus this screen's lines, is
        // written once here.
        logs.addLogToDB(zoomLogs);
    }

    @Override
    public void onBackPressed() {
        // Back never leaves without ending the session.
        endSession();
    }

    @Override
    protected void onDestroy() {
        // Destroyed without endSession: the open view is still written, but the plan row and the
        // meeting are left as they are.
        if (!sessionEnded) {
            recordPageView();
            observer.removeObserver(this);
        }
        super.onDestroy();
    }

    /** The app went to the background: the page view ends there, and the screen is no longer shared. */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void appInPauseState() {
        // The timer stops on any app-level pause, remote or not; appInResumeState restarts it.
        recordPageView();
        if (isRemoteDetailing) {
            ZoomSDK zoomSDK = ZoomSDK.getInstance();
            InMeetingShareController share = zoomSDK.getInMeetingService().getInMeetingShareController();
            // Only when sharing was running: it is stopped, audio is muted on both sides, and the
            // service is started with the customer and meeting number.
            if (share.isSharingScreen()) {
                share.stopShareScreen();
                zoomSDK.getInMeetingService().getInMeetingAudioController().muteMyAudio(true);
                zoomSDK.getInMeetingService().getInMeetingAudioController().muteAllAttendeeAudio(true);
                zoomLogs += "\n App in background: sharing stopped, audio muted";
                Intent sticky = new Intent(this, MyStickeyServices.class);
                sticky.putExtra("PCODE", customer_id);
                sticky.putExtra("MEETINGNO", meeting_no);
                startService(sticky);
            }
        }
    }

    /** The app is back: the page on screen is timed again, and sharing goes on if the rep had started it. */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void appInResumeState() {
        // Restarted only if nothing is being timed and the session is still open, so a resume
        // without a preceding pause adds nothing.
        if (!sessionEnded && pageShownAt == 0 && !pages.isEmpty()) {
            startTiming();
        }
        if (isRemoteDetailing) {
            ZoomSDK zoomSDK = ZoomSDK.getInstance();
            InMeetingShareController share = zoomSDK.getInMeetingService().getInMeetingShareController();
            if (isShareMeetingClick && !share.isSharingScreen() && ShareScreenContent.getmScreenInfoData() != null) {
                share.startShareScreenSession(ShareScreenContent.getmScreenInfoData());
            }
            // Audio is unmuted on every resume in remote detailing, whether or not the pause had
            // muted it.
            zoomSDK.getInMeetingService().getInMeetingAudioController().muteMyAudio(false);
            zoomSDK.getInMeetingService().getInMeetingAudioController().unmuteAllAttendeeAudio();
            stopService(new Intent(this, MyStickeyServices.class));
        }
    }

    /** A swipe to the left shows the next page, to the right the previous one. */
    private class SwipeListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Slow flings are ignored: a velocityX of less than 800 in size turns no page, however
            // far the finger moved.
            if (e1 == null || e2 == null || Math.abs(velocityX) < SWIPE_VELOCITY) {
                return false;
            }
            // For a left swipe from x 600 to x 450 at speed 1200, the distance is 150, which is
            // over 100, so the next page shows; on the last page nothing happens.
            if (e1.getX() - e2.getX() > SWIPE_DISTANCE && mPosi < pages.size() - 1) {
                showPage(mPosi + 1);
                // Turning the page by hand clears the search tag.
                searchTag = "";
                return true;
            }
            if (e2.getX() - e1.getX() > SWIPE_DISTANCE && mPosi > 0) {
                showPage(mPosi - 1);
                searchTag = "";
                return true;
            }
            // Returning false leaves the event unconsumed.
            return false;
        }
    }
}

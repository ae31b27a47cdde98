/*
 * Runs the opening screen of a detailing visit. It shows a local welcome page with the customer's
 * name, and on a next tap or a right-to-left swipe it packs all visit data into a bundle, starts
 * ContainerWithGestureLHS and finishes. In remote-detailing mode it also starts a Zoom meeting
 * through the SDK, asks for screen-capture and audio permission, and lets the user mail or share
 * the invitation; when an attendee joins, the controls switch from inviting to sharing and moving
 * on. When a config flag requires location, a fix from the fused location API must arrive before
 * the hand-off, and a pending next click resumes in onLocationChanged. An app-wide lifecycle
 * observer pauses and resumes sharing and audio, and the text gathered in zoomLogs is written to
 * the database on exit or passed to the next screen.
 */
package inc.gb.cp20.repmobile2_3.Detailing;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.textfield.TextInputEditText;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.ZoomInvitationModel;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.Logger;
import inc.gb.cp20.repmobile2_3.Util.RetrofitInitialization;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import us.zoom.androidlib.util.AndroidAppUtil;
import us.zoom.sdk.InMeetingAudioController;
import us.zoom.sdk.InMeetingChatMessage;
import us.zoom.sdk.InMeetingEventHandler;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingServiceListener;
import us.zoom.sdk.InMeetingShareController;
import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.InMeetingWaitingRoomController;
import us.zoom.sdk.MeetingItem;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.PreMeetingService;
import us.zoom.sdk.PreMeetingServiceListener;
import us.zoom.sdk.StartMeetingOptions;
import us.zoom.sdk.StartMeetingParams4NormalUser;
import us.zoom.sdk.ZoomSDK;

/**
 * The activity implements the SDK, Google API client, location and lifecycle listener interfaces
 * itself, so each registration passes this instance. Before every finish() shown, the lifecycle
 * observer and the in-meeting listener registrations are removed so callbacks stop reaching a
 * finished activity.
 */
public class LightContainer extends Activity implements
        MeetingServiceListener, InMeetingServiceListener,
        InMeetingWaitingRoomController.InMeetingWaitingRoomListener, PreMeetingServiceListener, LifecycleObserver, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Request code for the overlay-permission settings screen; when it returns, onActivityResult
     * starts the share session with the stored capture grant.
     */
    protected static final int REQUEST_SYSTEM_ALERT_WINDOW = 10021;
    /**
     * Request code for the system screen-capture prompt; its result Intent is the grant kept in
     * mScreenInfoData.
     */
    public static final int REQUEST_SHARE_SCREEN_PERMISSION = 10011;
    public static final int REQUEST_AUDIO_CODE = 1011;
    /**
     * Assigned only in the remote branch of onCreate. appInResumeState and appInPauseState use it
     * only after checking mInMeetingShareController, which is set later in that same branch, so it
     * is non-null whenever it is reached there.
     */
    ZoomSDK zoomSDK;
    private boolean isParticipantJoint = false;
    InMeetingService mInMeetingService;
    InMeetingShareController mInMeetingShareController;
    MeetingService meetingService;
    StartMeetingOptions startMeetingOptions;
    /**
     * Screen-capture grant from the capture prompt, also handed to ShareScreenContent; the
     * start-sharing button and the resume handler pass it to startShareScreenSession.
     */
    private Intent mScreenInfoData;

    CustomWebView webView;
    public String url = "";
    TextView zoomMessage, name, textEndMeeting;
    TextInputEditText userEmailText;
    LinearLayout shareLayout, endMeeting, startSharing, bottomLinear, linearEmailBox;
    ImageView next, sendUrl;
    Button buttonSend;
    TextView tvMeetingId, tvMeetingPassword;
    DatabaseOpenHelper dbHandler;
    /**
     * Filled from the launching intent's extras and forwarded unchanged in the bundle built for
     * ContainerWithGestureLHS; index and patch get non-null defaults in onCreate because getString
     * without a default returns null for a missing key.
     */
    public String customer_id = "", customer_name = "", category_code = "", category_name = "", thumbnail_category = "", patch = "", index = "0", location = "";
    /**
     * startDateTimeSignature is stamped once in onCreate as dd/MM/yyyy HH:mm:ss and forwarded to
     * the next screen as the visit's start time.
     */
    private String plandate = "", pType = "", ulUpflag = "", startDateTimeSignature = "";
    public boolean isCalledFromAlphaList = false;

    private String BU = "";
    private String REPGEOCODE = "";
    private String TASKFORCE = "";
    private String isFromRehearse = "";
    private String TERRITORYCODE = "";


    /**
     * Read from the intent extra isRemoteDetailing; it gates every Zoom call, the back-key block,
     * the pause and resume handlers and the meeting cleanup in onDestroy.
     */
    private boolean isRemoteDetailingFlag = false;

    /**
     * Intent used to start MyStickeyServices when the app goes to the background while sharing;
     * the resume handler and onDestroy stop the service with it.
     */
    Intent stickyService;
    String meeting_no = "", meeting_password = "", zoomEmail = "";

    /**
     * User id of the most recent attendee seen in onMeetingUserJoin, forwarded as receiverId.
     */
    long receiverId;
    /**
     * Wall-clock time (HH:mm) at which an attendee joined, forwarded as zoomStartTime; it stays
     * empty if nobody joined.
     */
    private String zoomStartTime = "";
    /**
     * emailIDString pre-fills the invitation box from TBPARTY; remoteDetailingDate is the CVR date
     * rewritten to dd/MM/yyyy; CLIENTID and REPCODE come from TBUPW in checkConfigOrNot and go
     * into every invitation request.
     */
    String emailIDString = "", remoteDetailingDate, CLIENTID, REPCODE;
    String fromDrawerRemoteDetailing = "";
    Lifecycle observer;
    /**
     * Set when the user taps start sharing; the resume handler restarts the share session only
     * when it is true, and it is forwarded to the next screen.
     */
    boolean isShareMeetingClick = false;
    /**
     * Meeting URL captured at the first user join; getMeetingURL prefers it when it contains a
     * query string.
     */
    String meetingURL = "";
    /**
     * Running text log of the meeting; closeZoom and the end-meeting confirm write it through
     * Logger, and onNextClick passes it on under the key zoomLogs.
     */
    String zoomLogs = "";
    Logger logs;
    /**
     * Rows of TXNZOOMINDATA still at STATUS '0' for this customer, plan date and Zoom email; a
     * first row with a non-empty MEETINGNO means a scheduled meeting whose stored details are used
     * for invitations and the share text.
     */
    ArrayList<HashMap<String, String>> data;
    private String REP_NAME = "";
    boolean RIGHTTOLEFT_ANIM = false;
    GoogleApiClient mGoogleApiClient;

    LocationRequest mLocationRequest;
    /**
     * Last fix delivered to onLocationChanged; null until one arrives, which makes next and swipe
     * wait for a fix when locationFlag is true.
     */
    Location locationDetailing = null;
    SweetAlertDialog progressDialouge, sweetAlertDialogEmail, sweetAlertDialogDelay;
    /**
     * True when the detailing location parameter is "1" (see checkLocationEnable); only then does
     * moving on need a location fix.
     */
    boolean locationFlag = false;
    /**
     * Coordinates forwarded as LATITUDE and LONGITUDE; they stay 0.0 when location is not required
     * or no fix arrived.
     */
    Double latitude = 0.0, longitude = 0.0;
    CountDownTimer countDownTimer;
    private static final int REQUEST_RESOLVE_ERROR = 199;
    AlertDialog settingAlert;
    /**
     * Set on next or swipe so a later location fix continues the hand-off; it also tells onDestroy
     * and appInPauseState that leaving is a hand-off to the next screen, so the meeting is not
     * closed and no sticky service is started.
     */
    boolean onNextOrSwipeClick = false;
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * Set once the user confirms ending the meeting, so onDestroy and appInPauseState do not
     * repeat the cleanup or start the sticky service.
     */
    boolean isMeetingAlreadyDeleted = false;
    /**
     * Reads the visit data from the intent, loads email, rep and config values from the database,
     * and sets up the welcome page. In remote mode it then configures and starts the meeting and
     * registers the in-meeting listeners. It wires the buttons and finally runs the location
     * check. Without a customer name outside remote mode it forwards straight to
     * ContainerWithGestureLHS.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lightcontainer);
        logs = new Logger(LightContainer.this);
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        // The process-wide lifecycle is observed rather than this activity's own, so the ON_PAUSE
        // and ON_RESUME handlers fire when the whole app moves to the background or foreground,
        // for example while the screen-capture prompt or another app is in front.
        observer = ProcessLifecycleOwner.get().getLifecycle();
        observer.addObserver(this);

        bottomLinear = findViewById(R.id.bottomLinear);
        startSharing = findViewById(R.id.start_sharing);
        zoomMessage = findViewById(R.id.zoom_message_text);

        name = findViewById(R.id.name);
        next = findViewById(R.id.next);
        webView = findViewById(R.id.webView);
        buttonSend = findViewById(R.id.send_invitation);
        endMeeting = findViewById(R.id.end_meeting);
        shareLayout = findViewById(R.id.share_layout);
        userEmailText = findViewById(R.id.useremail);
        tvMeetingId = findViewById(R.id.tvMeetingId);
        tvMeetingPassword = findViewById(R.id.tvMeetingPassword);
        sendUrl = findViewById(R.id.sendUrl);
        textEndMeeting = findViewById(R.id.text_end_meeting);

        TextView tv_start_sharing = findViewById(R.id.tv_start_sharing);
        tv_start_sharing.setText(Utility.getMultiliguialText(LightContainer.this, "Start Sharing"));

        // One shared progress dialog reused by the location flow, onConnected and
        // getprogressDialog; its visibility is also the signal the location timeout checks.
        progressDialouge = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialouge.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressDialouge.setTitleText(Utility.getMultiliguialText(LightContainer.this, "fetching..."));

        textEndMeeting.setHint(Utility.getMultiliguialText(LightContainer.this, "End Meeting"));

        userEmailText.setHint(Utility.getMultiliguialText(LightContainer.this, "Enter Email ID"));
        buttonSend.setText(Utility.getMultiliguialText(LightContainer.this, "SEND"));
        zoomMessage.setText(Utility.getMultiliguialText(LightContainer.this, "Please wait for the doctor to start this session"));
        // Captured before anything else so the forwarded start time reflects when the screen
        // opened.
        startDateTimeSignature = DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss");
        Intent intent;
        // The launching intent must carry extras, because the bundle is dereferenced without a
        // check; keys read without a default come back null when absent.
        Bundle bundle2 = getIntent().getExtras();
        customer_id = bundle2.getString("customer_id");
        customer_name = bundle2.getString("customer_name");
        category_code = bundle2.getString("category_code");
        category_name = bundle2.getString("category_name");
        thumbnail_category = bundle2.getString("thumbnail_category");
        index = bundle2.getString("index");
        patch = bundle2.getString("patch");
        plandate = bundle2.getString("planDate", "");
        pType = bundle2.getString("pType", "");
        ulUpflag = bundle2.getString("ulUpflag", "");
        isCalledFromAlphaList = bundle2.getBoolean("isCalledFromAlphaList", false);
        location = bundle2.getString("location", "");
        String lastSlide = bundle2.getString("log_text", "");
        isFromRehearse = bundle2.getString("fromRehearse", "");
        TERRITORYCODE = bundle2.getString("TERRITORYCODE", "");
        meeting_no = bundle2.getString("MEETING_NO", "");
        meeting_password = bundle2.getString("MEETING_PASSWORD", "");
        zoomEmail = bundle2.getString("ZOOM_EMAIL", "");
        isRemoteDetailingFlag = bundle2.getBoolean("isRemoteDetailing", false);
        // Must run after customer_id is read, since the TBPARTY lookup filters on it;
        // checkConfigOrNot must run before any invitation call because it supplies CLIENTID and
        // REPCODE.
        getcustomerEmailIDFromTBparty();
        checkConfigOrNot();

        Log.d("ZoomLog", "MEETING_NO " + meeting_no);

        // The rep name is the tenth caret-separated field (index 9) of column 2 in the first TBCVR
        // row; with no TBCVR row REP_NAME stays empty.
        String[][] cvrData = dbHandler.genericSelect("*", DatabaseOpenHelper.TBCVR, "", "", "", 4);
        if (cvrData != null) {
            REP_NAME = cvrData[0][2].split("\\^")[9];
        }
        // The stored CVR date is converted from dd-MM-yyyy to dd/MM/yyyy so it matches the DATE
        // values written to and updated in TXNZOOMINDATA.
        remoteDetailingDate = (Utility.dateconverter(dbHandler.getCVRDate(), "dd-MM-yyyy", "dd/MM/yyyy"));
        // Every value in the where clause goes through escapeSql; only STATUS '0' rows are read,
        // so rows this screen inserts or closes with STATUS '9' are not picked up here.
        data = dbHandler.getQueryResultInArrayListwhereClause("TXNZOOMINDATA", "PCODE = '" + escapeSql(customer_id) + "' AND DATE = '" + escapeSql(plandate) + "'AND EMAIL = '" + escapeSql(zoomEmail) + "' AND STATUS = '0'");


        if (index == null) {
            index = "0";
        }
        if (patch == null) {
            patch = "";
        }

        // The name is hidden first and shown only when one was passed; anything from the first '#'
        // on is dropped, so "ABC#12" is displayed as "ABC".
        name.setVisibility(View.GONE);
        if (customer_name != null) {
            if (customer_name.contains("#")) {
                customer_name = customer_name.substring(0, customer_name.indexOf("#"));
            }
            name.setVisibility(View.VISIBLE);
            name.setText(customer_name);
            if (isRemoteDetailingFlag) {

            } else {
                // Outside remote mode the name is the main content of the welcome page and is
                // drawn at 50sp; in remote mode the default size leaves room for the meeting
                // controls.
                name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
            }

        } else {
            // No customer name: in remote mode the screen stays; otherwise the welcome page is
            // skipped by forwarding the category and plan data straight to ContainerWithGestureLHS
            // and finishing.
            if (isRemoteDetailingFlag) {
                Log.d("TAG", "onCreate: fromDrawer");

            } else {
                intent = new Intent(this, ContainerWithGestureLHS.class);
                bundle2 = new Bundle();
                bundle2.putString("category_code", category_code);
                bundle2.putString("category_name", category_name);
                bundle2.putString("thumbnail_category", thumbnail_category);
                bundle2.putString("index", index);
                bundle2.putString("patch", patch);
                bundle2.putBoolean("isCalledFromAlphaList", isCalledFromAlphaList);
                bundle2.putString("location", location);
                bundle2.putString("log_text", lastSlide);
                bundle2.putString("BU", BU);
                bundle2.putString("TASKFORCE", TASKFORCE);
                bundle2.putString("REPGEOCODE", REPGEOCODE);
                bundle2.putString("fromRehearse", isFromRehearse);
                bundle2.putString("TERRITORYCODE", TERRITORYCODE);
                if (plandate != null) {
                    bundle2.putString("plandate", plandate);
                }
                if (pType != null) {
                    bundle2.putString("pType", pType);
                }
                if (ulUpflag != null) {
                    bundle2.putString("ulUpflag", ulUpflag);
                }
                bundle2.putString("startDateTimeSignature", startDateTimeSignature);
                intent.putExtras(bundle2);
                startActivity(intent);
                // Listeners are dropped before finish() so lifecycle and meeting callbacks do not
                // reach a finishing activity.
                if (observer != null) {
                    observer.removeObserver(this);
                }
                if (mInMeetingService != null) {
                    mInMeetingService.removeListener(this);
                }
                finish();
            }
        }


        // JavaScript and file access are enabled because the page is a local HTML file; clearing
        // cache and form data keeps content from earlier visits out of this one.
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.clearCache(true);//clear the resource cache
        webView.clearFormData();//clear autofill form data
        webView.setBackgroundColor(Color.TRANSPARENT);

        // The welcome page is read from the app's internal files directory under
        // welcome/welcome.htm, so it must be in place there before this screen opens.
        url = "file://" + getFilesDir().getAbsolutePath() + "/welcome/welcome.htm";

        next.setOnClickListener(nextListener);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The name is set again after the page loads, so it shows even when page loading
                // changed the layout.
                if (customer_name != null) {
                    name.setVisibility(View.VISIBLE);
                    name.setText(customer_name);
                }

            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        // CustomWebView routes its touch events to this detector, which turns a right-to-left
        // fling into the same action as the next button.
        webView.setGestureDetector(new GestureDetector(new CustomeGestureDetector()));
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        if (isRemoteDetailingFlag) {
            zoomSDK = ZoomSDK.getInstance();
            // Only the meeting number is logged; the password is written as asterisks.
            zoomLogs += "\n\n**************************************************************** Remote Detailing Started :- \n" + DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss") + "\n";
            zoomLogs += "\n Trying to create meeting with Meeting No: " + meeting_no + "and Meeting Password: ****" + " (at " + new SimpleDateFormat("HH:mm a", Locale.getDefault()).format(new Date()) + ")";
            zoomSDK.getMeetingSettingsHelper().enableForceAutoStartMyVideoWhenJoinMeeting(true);
            // Without an initialized SDK the log is saved, a toast is shown and onCreate returns
            // at once, so the meeting setup, the button listeners below and the final location
            // check do not run.
            if (!zoomSDK.isInitialized()) {
                zoomLogs += "\n ZoomSDK has not been initialized successfully";
                logs.addLogToDB(zoomLogs);
                Toast.makeText(LightContainer.this, Utility.getMultiliguialText(this, "ZoomSDK has not been initialized successfully"), Toast.LENGTH_LONG).show();
                return;
            }
            // Settings are applied before the meeting starts: the app's own meeting UI, video on
            // while sharing, automatic VoIP audio, and a share toolbar with no annotation or
            // stop-share buttons, so sharing is stopped only through this screen's code.
            ZoomSDK.getInstance().getMeetingSettingsHelper().setCustomizedMeetingUIEnabled(true);
            mInMeetingService = ZoomSDK.getInstance().getInMeetingService();
            ZoomSDK.getInstance().getMeetingSettingsHelper().setVideoOnWhenMyShare(true);
            ZoomSDK.getInstance().getMeetingSettingsHelper().setAutoConnectVoIPWhenJoinMeeting(true);
            ZoomSDK.getInstance().getMeetingSettingsHelper().hideAnnotationInScreenShareToolbar(true);
            ZoomSDK.getInstance().getMeetingSettingsHelper().hideStopShareInScreenShareToolbar(true);
            ZoomSDK.getInstance().getMeetingSettingsHelper().disableShowMeetingNotification(true);
            meetingService = zoomSDK.getMeetingService();
            startMeetingOptions = new StartMeetingOptions();
            startMeetingOptions.no_video = false;
            // Only the meeting number is set on the start parameters; the password is used only
            // for display and invitations.
            StartMeetingParams4NormalUser params = new StartMeetingParams4NormalUser();
            params.meetingNo = meeting_no;
            zoomLogs += "\n Calling Meeting Service to join Meeting";
            meetingService.startMeetingWithParams(this, params, startMeetingOptions);
            // Listeners are added right after the start call; join, waiting-room and status events
            // are then delivered to this activity's callbacks.
            mInMeetingService.addListener(this);
            zoomSDK.getInMeetingService().getInMeetingWaitingRoomController().addListener(this);
            zoomLogs += "\n Meeting created" + " (at " + new SimpleDateFormat("HH:mm a", Locale.getDefault()).format(new Date()) + ")";
            mInMeetingShareController = mInMeetingService.getInMeetingShareController();
            // When any user becomes the active sharer, the controller is told to start sharing
            // screen content, so sharing follows the session started from the start-sharing button
            // or the resume handler.
            InMeetingShareController.InMeetingShareListener listener = new InMeetingShareController.InMeetingShareListener() {
                @Override
                public void onShareActiveUser(long userId) {
                    mInMeetingShareController.startShareScreenContent();
                }

                @Override
                public void onShareUserReceivingStatus(long userId) {
                }
            };
            mInMeetingShareController.addListener(listener);

            zoomLogs += "\n Asking for Screen Permission.";
            // The capture prompt is asked for first; its grant arrives in onActivityResult and is
            // only stored, while actual sharing starts later from the start-sharing button.
            askScreenSharePermission();
            askAudioPermission();
            // Audio is joined over VoIP right away and the microphone is not muted on join, so the
            // rep can speak while waiting for the doctor.
            ZoomSDK.getInstance().getInMeetingService().getInMeetingAudioController().connectAudioWithVoIP();
            ZoomSDK.getInstance().getMeetingSettingsHelper().setMuteMyMicrophoneWhenJoinMeeting(false);

            // Waiting layout: the wait message, invitation box, end-meeting and share-URL controls
            // are shown, while next and start sharing stay hidden until onMeetingUserJoin sees an
            // attendee.
            zoomMessage.setVisibility(View.VISIBLE);
            next.setVisibility(View.GONE);
            findViewById(R.id.next_label).setVisibility(View.GONE);
            shareLayout.setVisibility(View.VISIBLE);
            userEmailText.setText(emailIDString);
            startSharing.setVisibility(View.GONE);
            endMeeting.setVisibility(View.VISIBLE);
            sendUrl.setVisibility(View.VISIBLE);
            findViewById(R.id.sendUrl_label).setVisibility(View.VISIBLE);

            // Labels and values are wrapped in font tags of two colours and rendered with
            // Html.fromHtml, giving dark labels and grey values.
            String text_meeting_id = getColoredSpanned(Utility.getMultiliguialText(LightContainer.this, "Meeting Id") + " :  ", "#0D0C0C");
            String text_meeting_id_val = getColoredSpanned("" + meeting_no, "#707070");

            String text_password = getColoredSpanned(Utility.getMultiliguialText(LightContainer.this, "Password") + ":  ", "#0D0C0C");
            String text_password_val = getColoredSpanned("" + meeting_password, "#707070");

            tvMeetingId.setText(Html.fromHtml(text_meeting_id + " " + text_meeting_id_val));
            tvMeetingPassword.setText(Html.fromHtml(text_password + " " + text_password_val));


        }

        // Only acts in remote mode once the share controller exists; it passes the stored capture
        // grant and records the click so a return to the foreground restarts sharing.
        startSharing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRemoteDetailingFlag && mInMeetingShareController != null) {
                    mInMeetingShareController.startShareScreenSession(mScreenInfoData);
                    isShareMeetingClick = true;
                    zoomLogs += "\n startSharing : Screen Sharing Started";
                }

            }
        });

        // Needs a connection and a non-blank email. A scheduled meeting row sends its stored
        // times, URL, password, number, date, customer and rep name through the timed API;
        // otherwise the live meeting URL, password and number go out with empty times.
        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Connectivity.isConnected(LightContainer.this)) {
                    if (userEmailText != null && !userEmailText.getText().toString().trim().equalsIgnoreCase("")) {
                        // This dialog must exist before either API call, because both callbacks
                        // dismiss it.
                        sweetAlertDialogEmail = Utility.getprogressDialog(Utility.getMultiliguialText(LightContainer.this, "Please wait..."), LightContainer.this);

                        // matches("") is true only for an empty string, so any non-empty MEETINGNO
                        // marks the row as a scheduled meeting.
                        if (data.size() > 0 && !data.get(0).get("MEETINGNO").matches("")) {

                            zoomInvitationApiWithTimeCall("Zoom Meeting", userEmailText.getText().toString().trim(), data.get(0).get("START_TIME"), data.get(0).get("END_TIME"), data.get(0).get("MEETINGURL"), data.get(0).get("PASSWORD"), data.get(0).get("MEETINGNO"), data.get(0).get("DATE"), data.get(0).get("CUSTOMERNAME"), REP_NAME);
                        } else {
                            zoomInvitationApiCall("Zoom Meeting", userEmailText.getText().toString().trim(), "", "", ZoomSDK.getInstance().getMeetingService().getCurrentMeetingUrl(), meeting_password, meeting_no);

                        }
                    } else {
                        Toast.makeText(LightContainer.this, Utility.getMultiliguialText(LightContainer.this, "Please Enter Email ID"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Utility.showSweetAlert(LightContainer.this, Utility.getMultiliguialText(LightContainer.this, "Please check your internet connection and retry."), SweetAlertDialog.ERROR_TYPE);
                }

            }
        });


        // Ending is allowed only in remote mode with a share controller; the confirmation dialog
        // does the actual cleanup.
        endMeeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRemoteDetailingFlag && mInMeetingShareController != null) {
                    zoomLogs += "\n End Meeting Called";
                    showAlertForExit();

                }
            }
        });


        // Builds a plain-text invitation from the scheduled row when one exists, otherwise from
        // getMeetingURL and the live number and password, logs it, and opens the system share
        // chooser.
        sendUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msgBody = "";
                if (data.size() > 0 && !data.get(0).get("MEETINGNO").matches("")) {

                    msgBody = "Join Zoom Meeting"
                            + "\n"
                            + "Meeting Url:" + data.get(0).get("MEETINGURL")
                            + "\n"
                            + "Meeting ID: " + data.get(0).get("MEETINGNO")
                            + "\n"
                            + "Zoom Password: " + data.get(0).get("PASSWORD")
                            + "\n"
                            + "Scheduled Time: " + data.get(0).get("START_TIME") + " - " + data.get(0).get("END_TIME");
                } else {
                    msgBody = "Join Zoom Meeting" + "\n" + "Meeting Url: " + getMeetingURL() + "\n" + "Meeting ID: " + meeting_no + "\n" + "Zoom Password: " + meeting_password;
                }

                zoomLogs += "\n" + msgBody;

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Meeting Details");
                shareIntent.putExtra(Intent.EXTRA_TEXT, msgBody);

                startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        });

        // In remote mode a wait dialog covers the meeting start; it is dismissed after a fixed
        // 10000 ms (10 s) whatever state the meeting is in.
        if (isRemoteDetailingFlag) {
            //------------progress Bar ----------------------//
            sweetAlertDialogDelay = Utility.getprogressDialog(Utility.getMultiliguialText(LightContainer.this, "Please wait..."), LightContainer.this);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (sweetAlertDialogDelay != null) {
                        sweetAlertDialogDelay.dismiss();
                    }
                }
            }, 10000);
        }
        // Runs last so the location flow starts only after the views and listeners are set up.
        checkLocationEnable();
    }


    /**
     * Sends an invitation without times through Retrofit, adding CLIENTID and REPCODE from
     * checkConfigOrNot. The call is asynchronous and its callback runs on the main thread, where
     * it dismisses the dialog buttonSend opened.
     */
    public void zoomInvitationApiCall(String topic, String email, String start_time, String end_time, String join_url, String pass, String meetingNo) {
        ZoomInvitationModel model = new ZoomInvitationModel(topic, email, start_time, end_time, join_url, pass, meetingNo, CLIENTID, REPCODE);
        Call<ZoomInvitationModel> callObjectforempresponse = RetrofitInitialization.getRetrofitInstance(this).callZoomInvitation(model);
        callObjectforempresponse.enqueue(new Callback<ZoomInvitationModel>() {
                                             @Override
                                             public void onResponse(Call<ZoomInvitationModel> call, Response<ZoomInvitationModel> response) {
                                                 sweetAlertDialogEmail.dismiss();
                                                 // Any HTTP success clears the email box and shows a
                                                 // success alert; a non-success status shows a
                                                 // warning, and a network failure in onFailure only
                                                 // dismisses the dialog.
                                                 if (response.isSuccessful()) {
                                                     userEmailText.setText("");
                                                     Utility.showSweetAlert(LightContainer.this, Utility.getMultiliguialText(LightContainer.this, "Mail sent Successfully"), SweetAlertDialog.SUCCESS_TYPE);

                                                 } else {
                                                     Utility.showSweetAlert(LightContainer.this, Utility.getMultiliguialText(LightContainer.this, "Mail Failure!"), SweetAlertDialog.WARNING_TYPE);


                                                 }


                                             }

                                             @Override
                                             public void onFailure(Call<ZoomInvitationModel> call, Throwable t) {
                                                 sweetAlertDialogEmail.dismiss();
                                             }
                                         }

        );
    }

    /**
     * Same flow as zoomInvitationApiCall but through the timed endpoint, adding the meeting date,
     * customer name and rep name taken from the scheduled meeting row.
     */
    public void zoomInvitationApiWithTimeCall(String topic, String email, String start_time, String end_time, String join_url, String pass, String meetingNo, String date, String customer_name, String repName) {
        ZoomInvitationModel model = new ZoomInvitationModel(topic, email, start_time, end_time, join_url, pass, meetingNo, date, customer_name, repName, CLIENTID, REPCODE);
        Call<ZoomInvitationModel> callObjectforempresponse = RetrofitInitialization.getRetrofitInstance(this).callZoomInvitationWithTime(model);
        callObjectforempresponse.enqueue(new Callback<ZoomInvitationModel>() {
                                             @Override
                                             public void onResponse(Call<ZoomInvitationModel> call, Response<ZoomInvitationModel> response) {
                                                 sweetAlertDialogEmail.dismiss();
                                                 if (response.isSuccessful()) {
                                                     userEmailText.setText("");
                                                     Utility.showSweetAlert(LightContainer.this, Utility.getMultiliguialText(LightContainer.this, "Mail sent Successfully"), SweetAlertDialog.SUCCESS_TYPE);

                                                 } else {
                                                     Utility.showSweetAlert(LightContainer.this, Utility.getMultiliguialText(LightContainer.this, "Mail Failure!"), SweetAlertDialog.WARNING_TYPE);


                                                 }


                                             }

                                             @Override
                                             public void onFailure(Call<ZoomInvitationModel> call, Throwable t) {
                                                 sweetAlertDialogEmail.dismiss();

                                             }
                                         }

        );
    }

    /**
     * Wraps text in a font tag for Html.fromHtml; for example ("Password:  ", "#0D0C0C") gives
     * <font color=#0D0C0C>Password:  </font>.
     */
    private String getColoredSpanned(String text, String color) {
        String input = "<font color=" + color + ">" + text + "</font>";
        return input;
    }

    // Doubles single quotes so a value can be embedded in an SQL string literal
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }



    /**
     * Runtime permission exists only from API 23; earlier versions grant RECORD_AUDIO at install,
     * so nothing is asked there.
     */
    private void askAudioPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkSelf = checkSelfPermission(Manifest.permission.RECORD_AUDIO);
            if (checkSelf != PackageManager.PERMISSION_GRANTED) { //未授权
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_AUDIO_CODE);
            }
        }
    }


    /**
     * A null grant is ignored. From API 24 without overlay permission, the grant is stored and the
     * overlay settings screen is opened, and onActivityResult starts the session on return;
     * otherwise the session starts at once with the grant.
     */
    protected void startShareScreen(Intent data) {
        if (data == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !Settings.canDrawOverlays(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
            mScreenInfoData = data;
            ShareScreenContent.setmScreenInfoData(mScreenInfoData);

            startActivityForResult(intent, REQUEST_SYSTEM_ALERT_WINDOW);
            return;
        }
        mScreenInfoData = data;
        ShareScreenContent.setmScreenInfoData(mScreenInfoData);
        mInMeetingShareController.startShareScreenSession(data);

    }


    /**
     * The capture prompt is started only when the media projection service exists and some
     * activity can handle its intent; a failure to start it is logged, not thrown.
     */
    protected void askScreenSharePermission() {
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getApplicationContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        if (null != mediaProjectionManager) {
            Intent intent = mediaProjectionManager.createScreenCaptureIntent();
            if (AndroidAppUtil.hasActivityForIntent(getApplicationContext(), intent)) {
                try {
                    startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), REQUEST_SHARE_SCREEN_PERMISSION);
                } catch (Exception e) {
                    zoomLogs += "\n" + " askScreenSharePermission failed";
                    Log.e("Zoom", "askScreenSharePermission failed");
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen-capture result that comes back without data reopens the screen-capture
        // prompt. A cancelled capture dialog is therefore shown again.
        if (data != null || requestCode != REQUEST_SHARE_SCREEN_PERMISSION) {
            // A capture grant is only stored here and in ShareScreenContent; sharing itself starts
            // later from the button, the resume handler or the overlay branch.
            if (requestCode == REQUEST_SHARE_SCREEN_PERMISSION) {
                mScreenInfoData = data;
                ShareScreenContent.setmScreenInfoData(mScreenInfoData);
                zoomLogs += "\n onAcitivityResult : Screen Sharing Started.";
            } else if (requestCode == REQUEST_SYSTEM_ALERT_WINDOW) {
                zoomLogs += "\n onAcitivityResult : Screen Sharing Started.";
                mInMeetingShareController.startShareScreenSession(mScreenInfoData);
            } else if (requestCode == REQUEST_RESOLVE_ERROR) {
                switch (resultCode) {
                    case -1:
                        Utility.mGoogleApiClient.disconnect();
                        Utility.mGoogleApiClient = null;
                        Utility.buildGoogleApiClient(LightContainer.this);
                        break;
                    case 0:
                        Utility.mGoogleApiClient.disconnect();
                        Utility.mGoogleApiClient = null;
                        Utility.enableLoc(LightContainer.this);
                        break;
                    default:
                }

            }
        } else {
            zoomLogs += "\n Asking for Screen Permission.";
            askScreenSharePermission();
        }
    }


    /**
     * Status changes are only logged, both to logcat and to zoomLogs.
     */
    @Override
    public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {
        Log.d("RaviLog", "onMeetingStatusChanged, meetingStatus=" + meetingStatus
                + ", errorCode=" + errorCode
                + ", internalErrorCode=" + internalErrorCode);
        zoomLogs += "\n onMeetingStatusChanged, meetingStatus=" + meetingStatus
                + ", errorCode=" + errorCode
                + ", internalErrorCode=" + internalErrorCode;
    }


    @Override
    public void onMeetingFail(int errorCode, int internalErrorCode) {
        Log.i("Zoom", "Zoom failed");
        zoomLogs += "\n Zoom Meeting failed.";
    }


    /**
     * Returns the first URL that contains a '?': the stored meetingURL, then the in-meeting
     * service's current URL; otherwise the meeting service's URL as it is, which may lack a query
     * string.
     */
    public String getMeetingURL() {
        if (meetingURL.contains("?"))
            return meetingURL;
        else if (ZoomSDK.getInstance().getInMeetingService().getCurrentMeetingUrl() != null &&
                ZoomSDK.getInstance().getInMeetingService().getCurrentMeetingUrl().contains("?")) {
            return ZoomSDK.getInstance().getInMeetingService().getCurrentMeetingUrl();
        } else {
            return ZoomSDK.getInstance().getMeetingService().getCurrentMeetingUrl();
        }
    }


    /**
     * Admits every listed user from the waiting room and logs each one. For a user whose role is
     * attendee it records the receiver id and join time, switches the screen to next and start
     * sharing, and, when no scheduled row exists, inserts a TXNZOOMINDATA row with DRAFT '2' and
     * STATUS '9'.
     */
    @Override
    public void onMeetingUserJoin(List<Long> userList) {
        Log.i("Zoom", "onMeetingUserJoin : " + userList.toString());
        Log.i("Zoom", "Zoom User Joined");
        zoomLogs += "\n Zoom User Joined.";
        String txnNo = "";
        // Transaction id is the timestamp to the millisecond (yyyyMMddHHmmssSSS, 17 characters)
        // followed by the result of randomNumberGenration(3).
        txnNo = DateTimeUtils.getDate("yyyyMMddHHmmssSSS") + Utility.randomNumberGenration(3);
        // The URL is captured only once, at the first join, so later joins keep the same value.
        if (meetingURL.equalsIgnoreCase(""))

            meetingURL = ZoomSDK.getInstance().getInMeetingService().getCurrentMeetingUrl();

        for (int i = 0; i < userList.size(); i++) {

            zoomLogs += "\n User joined: " + String.valueOf(userList.get(i)) + "(at " + new SimpleDateFormat("HH:mm a", Locale.getDefault()).format(new Date()) + ")";
            Log.i("Zoom", "onWatingRoomUserJoin : " + String.valueOf(userList.get(i)));
            ZoomSDK.getInstance().getInMeetingService().getInMeetingWaitingRoomController().admitToMeeting(userList.get(i));


            InMeetingUserInfo userInfo = ZoomSDK.getInstance().getInMeetingService().getUserInfoById(userList.get(i));
            if (userInfo != null) {
                // Users without the attendee role, such as the host itself, leave the layout and
                // database untouched.
                if (userInfo.getInMeetingUserRole() == InMeetingUserInfo.InMeetingUserRole.USERROLE_ATTENDEE) {
                    receiverId = userList.get(i);

                    isParticipantJoint = true;
                    zoomMessage.setVisibility(View.GONE);
                    next.setVisibility(View.VISIBLE);
                    findViewById(R.id.next_label).setVisibility(View.VISIBLE);
                    startSharing.setVisibility(View.VISIBLE);
                    endMeeting.setVisibility(View.GONE);
                    shareLayout.setVisibility(View.GONE);
                    sendUrl.setVisibility(View.GONE);
                    findViewById(R.id.sendUrl_label).setVisibility(View.GONE);
                    zoomStartTime = new SimpleDateFormat("HH:mm").format(new Date());
                    // The STATUS '9' given to the inserted row keeps it out of the STATUS '0'
                    // query that fills data in onCreate.
                    if (data.size() == 0) {
                        dbHandler.ExecuteQuery("INSERT INTO TXNZOOMINDATA (PCODE,MEETINGNO,PASSWORD,DATE,START_TIME,MEETINGURL,CUSTOMERNAME,DRAFT,TXNID,EMAIL,STATUS,END_TIME) VALUES ('" +
                                escapeSql(customer_id) + "','" +
                                escapeSql(meeting_no) + "','" +
                                escapeSql(meeting_password) + "','" +
                                escapeSql(remoteDetailingDate) + "','" + "" + "','" +
                                escapeSql(meetingURL) + "','" +
                                escapeSql(customer_name) + "','" +
                                "2" + "','" +
                                txnNo + "','" +
                                escapeSql(zoomEmail) + "','" +
                                "9" + "','" + "" + "')");
                    }



                }
            }

        }
    }


    @Override
    public void onMeetingUserLeave(List<Long> userList) {
        Log.i("Zoom", "onMeetingUserLeave : " + userList.size());
        zoomLogs += "\n Zoom Meeting User Leave : " + userList.size();
    }

    /**
     * The SDK's in-meeting service is read fresh into a local that shadows the field, so this
     * works even before the field is set.
     */
    @Override
    public void onUserNetworkQualityChanged(long userId) {

        InMeetingService mInMeetingService = ZoomSDK.getInstance().getInMeetingService();
        if (null != mInMeetingService) {
            InMeetingUserInfo userInfo = mInMeetingService.getUserInfoById(userId);
            if (userInfo != null) {
                Log.v("Zoom SDK", "onUserNetworkQualityChanged: " + userInfo.getVideoStatus().getVideoQuality());
                zoomLogs += "\n onUserNetworkQualityChanged : " + userInfo.getVideoStatus().getVideoQuality();
            }
        }
    }


    /**
     * Every waiting-room entrant is admitted at once, whatever the role; only attendees are
     * written to zoomLogs.
     */
    @Override
    public void onWatingRoomUserJoin(long userId) {
        Log.i("Zoom", "onWatingRoomUserJoin : " + userId);
        ZoomSDK.getInstance().getInMeetingService().getInMeetingWaitingRoomController().admitToMeeting(userId);

        InMeetingUserInfo userInfo = ZoomSDK.getInstance().getInMeetingService().getUserInfoById(userId);
        if (userInfo != null) {
            if (userInfo.getInMeetingUserRole() == InMeetingUserInfo.InMeetingUserRole.USERROLE_ATTENDEE) {
                Log.d("Zoom", "onWatingRoomUserJoin: " + userId);
                zoomLogs += "\n Zoom User Join : " + userId;
            }
        }
    }


    @Override
    public void onWatingRoomUserLeft(long userId) {
        Log.i("Zoom", "onWatingRoomUserLeft : " + userId);
        zoomLogs += "\n Zoom User Left : " + userId;
    }


    /**
     * In remote mode the back key does nothing, so the meeting can be left only through end
     * meeting or next; otherwise the default back behaviour applies.
     */
    @Override
    public void onBackPressed() {
        if (isRemoteDetailingFlag) {
        } else
            super.onBackPressed();
    }

    /**
     * Looks up each listed meeting id in the pre-meeting service and logs its item; it stops early
     * when that service is unavailable.
     */
    @Override
    public void onListMeeting(int errorCode, List<Long> list) {
        Log.d("ZoomLog", "MeetingItem " + list.size());
        PreMeetingService preMeetingService = ZoomSDK.getInstance().getPreMeetingService();
        if (preMeetingService == null) {
            return;
        }
        if (list != null) {
            for (Long meetingUniqueId : list) {
                MeetingItem meetingItem = preMeetingService.getMeetingItemByUniqueId(meetingUniqueId.longValue());
                Log.d("ZoomLog", "MeetingItem " + meetingItem.toString());
                zoomLogs += "\n zoom meeting list " + meetingItem.toString();

            }
        }
    }


    /**
     * Takes EMAIL from the first TBPARTY row matching BU, TASKFORCE and customer code; with no
     * match, emailIDString keeps its current value, which starts empty.
     */
    public void getcustomerEmailIDFromTBparty() {
        String[][] data = dbHandler.genericSelect("SELECT EMAIL FROM TBPARTY WHERE BU='" + escapeSql(BU) + "' AND TASKFORCE='" + escapeSql(TASKFORCE) + "' AND COL0='" + escapeSql(customer_id) + "'", 1);
        if (data != null) {
            emailIDString = data[0][0];
        } else {
            emailIDString = !emailIDString.equalsIgnoreCase("") ? emailIDString : "";
        }

    }


    /**
     * Confirmation before ending the meeting. Yes clears the plan's meeting fields, marks the
     * day's invitation rows STATUS '9', deletes and leaves the meeting, saves the log and
     * finishes; No only closes the dialog.
     */
    private void showAlertForExit() {
        new SweetAlertDialog(LightContainer.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(Utility.getMultiliguialText(this, "Do you want to end this Meeting ?"))
                .setCancelText(Utility.getMultiliguialText(this, "No"))
                .setConfirmText(Utility.getMultiliguialText(this, "Yes"))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();

                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();

                        if (mInMeetingShareController != null) {

                            dbHandler.ExecuteQuery("UPDATE TBPLAN SET MEETINGNO = '',MEETINGPASSWORD = '' WHERE PCODE = '" + escapeSql(customer_id) + "'");
                            dbHandler.ExecuteQuery("UPDATE TXNZOOMINDATA SET STATUS = '9' WHERE PCODE = '" + escapeSql(customer_id) + "'AND EMAIL = '" + escapeSql(zoomEmail) + "' AND DATE = '" + escapeSql(remoteDetailingDate) + "'");

                            zoomLogs += "\n UPDATE TBPLAN SET MEETINGNO = '',MEETINGPASSWORD = '' WHERE PCODE = '" + customer_id + "'";
                            // Set before leaving and finishing, because those steps can fire the
                            // pause and destroy handlers, which check this flag to skip a second
                            // cleanup and the sticky service.
                            isMeetingAlreadyDeleted = true;
                            DeleteZoomMeeting();
                            mInMeetingShareController.stopShareScreen();

                            meetingService.leaveCurrentMeeting(true);

                            zoomLogs += "\n Screen Sharing Stopped.\tLeaving Current Meeting.";

                            logs.addLogToDB(zoomLogs);
                            if (observer != null) {
                                observer.removeObserver(LightContainer.this);
                            }
                            if (mInMeetingService != null) {
                                mInMeetingService.removeListener(LightContainer.this);
                            }
                            finish();

                        }
                    }
                })
                .show();
    }


    /**
     * Deletes the meeting from the pre-meeting service when the SDK is initialized. The meeting
     * number is parsed as a long, an empty one becomes 0, and only items with a positive unique id
     * are deleted; a parse or SDK exception is caught, logged and saved.
     */
    private void DeleteZoomMeeting() {

        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        zoomLogs += "\n ----- Close Zoom Meeting.";
        zoomLogs += "\n Delete Zoom Meeting called ";
        if (zoomSDK.isInitialized()) {
            PreMeetingService preMeetingService = zoomSDK.getPreMeetingService();
            if (preMeetingService != null) {
                try {
                    MeetingItem meetingItem = null;
                    if (null != preMeetingService) {
                        meetingItem = preMeetingService.getMeetingItemByUniqueId(meeting_no.equalsIgnoreCase("") ? 0 : Long.parseLong(meeting_no));
                        if (meetingItem != null) {
                            if (meetingItem.getMeetingUniqueId() > 0) {
                                preMeetingService.deleteMeeting(meetingItem.getMeetingUniqueId());
                                zoomLogs += "\n Meeting deleted with ID: " + meetingItem.getMeetingUniqueId() + " (at " + new SimpleDateFormat("HH:mm a", Locale.getDefault()).format(new Date()) + ")";
                            }
                        }
                    }
                } catch (Exception e) {
                    zoomLogs += "\n Exception occured while deleting....";
                    logs.addLogToDB(zoomLogs);
                    e.printStackTrace();
                }


            }
        }
    }

    /**
     * Runs when the whole app returns to the foreground in remote mode and nothing is being
     * shared. It restarts sharing only if the user had tapped start sharing, unmutes the host and
     * all attendees, and stops the background service started on pause.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void appInResumeState() {
        Log.d("RaviNewLog", "In Foreground");
        if (isRemoteDetailingFlag) {
            if (mInMeetingShareController != null && !mInMeetingShareController.isSharingScreen()) {
                zoomLogs += "\n ----- App In Resume State.";
                if (isShareMeetingClick) {
                    zoomLogs += "\n Screen Sharing started";
                    mInMeetingShareController.startShareScreenSession(mScreenInfoData);
                }
                zoomSDK.getInMeetingService().getInMeetingAudioController().muteMyAudio(false);
                zoomLogs += "\n Host Audio Is Unmuted.";
                zoomSDK.getInMeetingService().getInMeetingAudioController().unmuteAllAttendeeAudio();
                zoomLogs += "\n Client Audio Is Unmuted.";


                if (isMyServiceRunning(MyStickeyServices.class)) {
                    stopService(stickyService);
                }
            }
        }

    }

    /**
     * Runs when the whole app goes to the background while sharing in remote mode: sharing stops
     * and host and attendee audio are muted. Unless the meeting was ended or a hand-off is under
     * way, a background service is started with the customer code and meeting number.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void appInPauseState() {
        Log.d("RaviNewLog", "In Background");
        if (isRemoteDetailingFlag) {
            if (mInMeetingShareController != null && mInMeetingShareController.isSharingScreen()) {
                zoomLogs += "\n ----- App In Pause State.";
                mInMeetingShareController.stopShareScreen();
                zoomLogs += "\n Screen Sharing Stopped";
                zoomSDK.getInMeetingService().getInMeetingAudioController().muteMyAudio(true);
                zoomLogs += "\n Host Audio Is Muted.";
                zoomSDK.getInMeetingService().getInMeetingAudioController().muteAllAttendeeAudio(true);
                zoomLogs += "\n Client Audio Is Muted.";
                if (isRemoteDetailingFlag && !isMeetingAlreadyDeleted && !onNextOrSwipeClick) {
                    stickyService = new Intent(this, MyStickeyServices.class);
                    stickyService.putExtra("PCODE", customer_id);
                    stickyService.putExtra("MEETINGNO", meeting_no);
                    startService(stickyService);
                }
            }
        }


    }

    /**
     * The empty callbacks from here through onConnectionSuspended satisfy the Zoom and Google API
     * interfaces this class implements; those events are ignored.
     */
    @Override
    public void onChatMessageReceived(InMeetingChatMessage inMeetingChatMessage) {

    }

    @Override
    public void onMeetingHostChanged(long fromUserId) {

    }

    @Override
    public void onMeetingCoHostChanged(long fromUserId) {

    }

    @Override
    public void onLowOrRaiseHandStatusChanged(long userId, boolean isLowHand) {

    }

    @Override
    public void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError error) {

    }

    @Override
    public void onUserAudioStatusChanged(long userId) {

    }

    @Override
    public void onUserVideoStatusChanged(long userId) {

    }

    @Override
    public void onMyAudioSourceTypeChanged(int type) {

    }

    @Override
    public void onUserAudioTypeChanged(long userId) {

    }

    @Override
    public void onHostAskUnMute(long userId) {

    }

    @Override
    public void onHostAskStartVideo(long userId) {

    }

    @Override
    public void onActiveVideoUserChanged(long userId) {

    }

    @Override
    public void onActiveSpeakerVideoUserChanged(long userId) {

    }

    @Override
    public void onSpotlightVideoChanged(boolean on) {

    }

    @Override
    public void onMeetingActiveVideo(long userId) {

    }

    @Override
    public void onMeetingSecureKeyNotification(byte[] bytes) {

    }

    @Override
    public void onMeetingNeedColseOtherMeeting(InMeetingEventHandler inMeetingEventHandler) {

    }

    @Override
    public void onMeetingNeedPasswordOrDisplayName(boolean b, boolean b1, InMeetingEventHandler inMeetingEventHandler) {

    }

    @Override
    public void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler inMeetingEventHandler) {

    }

    @Override
    public void onMeetingLeaveComplete(long ret) {

    }

    @Override
    public void onMeetingUserUpdated(long userId) {

    }

    @Override
    public void onSilentModeChanged(boolean inSilentMode) {

    }

    @Override
    public void onScheduleMeeting(int i, long l) {

    }

    @Override
    public void onDeleteMeeting(int result) {

    }

    @Override
    public void onUpdateMeeting(int i, long l) {

    }

    @Override
    public void onFreeMeetingReminder(boolean isOrignalHost, boolean canUpgrade, boolean isFirstGift) {

    }


    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }


    @Override
    public void onWebinarNeedRegister() {

    }

    public void onConnectionSuspended(int i) {
    }

    /**
     * When the Google API client connects, a progress dialog is shown if none is visible. Updates
     * are then requested every 10 ms, with a 100 m smallest displacement and balanced power
     * priority, but only when fine location is granted. A 30 s timer reports an error if no fix
     * has dismissed the dialog by then.
     */
    @Override
    public void onConnected(Bundle bundle) {
        if (progressDialouge.isShowing()) {

        } else
            getprogressDialog(Utility.getMultiliguialText(this, "Fetching..."));

        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10);
        mLocationRequest.setFastestInterval(10);
        mLocationRequest.setSmallestDisplacement((float) 100.0);//to fetch location after 100 metres
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Updates are requested on the client returned by Utility.buildGoogleApiClient, which
            // the fix and timeout paths later disconnect and clear through
            // Utility.mGoogleApiClient.
            LocationServices.FusedLocationApi.requestLocationUpdates(Utility.buildGoogleApiClient(this), mLocationRequest, this);
        }
        countDownTimer = new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            // onLocationChanged dismisses the dialog when a fix arrives, so a still-showing dialog
            // after 30000 ms means no fix came; only then is the error shown and the shared client
            // dropped. The finishing and destroyed checks keep the dialog from being touched on a
            // dead activity.
            public void onFinish() {
                if (!isFinishing() && !isDestroyed()) {
                    if (progressDialouge != null && progressDialouge.isShowing()) {
                        progressDialouge.dismiss();
                        Utility.showSweetAlert(LightContainer.this, Utility.getMultiliguialText(LightContainer.this, "Error fetching Your Location. Please Check your Internet Connection and retry..."), SweetAlertDialog.ERROR_TYPE);
                        countDownTimer.cancel();
                        Utility.mGoogleApiClient.disconnect();
                        Utility.mGoogleApiClient = null;


                    }
                }
            }
        }.start();


    }

    /**
     * Keeps the fix and its coordinates, then disconnects and clears the shared client so one fix
     * ends the updates. If next or swipe was already pressed, the hand-off continues right away.
     */
    @Override
    public void onLocationChanged(Location locationCurrent) {
        if (locationCurrent != null) {
            locationDetailing = locationCurrent;
            this.latitude = locationDetailing.getLatitude();
            this.longitude = locationDetailing.getLongitude();
            Utility.mGoogleApiClient.disconnect();
            Utility.mGoogleApiClient = null;
            if (!isFinishing() && !isDestroyed()) {
                if (progressDialouge != null && progressDialouge.isShowing()) {
                    progressDialouge.dismiss();
                }
            }
            System.out.println("lati" + locationDetailing.getLatitude() + " long:" + locationDetailing.getLongitude());
            if (onNextOrSwipeClick) {

                onNextClick();
            }


        }


    }

    /**
     * The flag is set first so a fix that arrives later, in onLocationChanged, completes the
     * navigation. With location required and no fix yet, the location check is started instead of
     * moving on.
     */
    View.OnClickListener nextListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onNextOrSwipeClick = true;
            if (locationFlag) {
                if (locationDetailing != null) {
                    latitude = locationDetailing.getLatitude();
                    longitude = locationDetailing.getLongitude();
                    Log.d("LOCATION", "saveData: " + latitude + "   " + longitude);
                    onNextClick();
                } else {
                    checkLocationEnable();
                }

            } else
                onNextClick();


        }
    };

    /**
     * Turns a right-to-left fling on the web view into the next action, using the same location
     * rules as the next button.
     */
    private class CustomeGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                // Null or multi-touch events are ignored, so pinches and incomplete gestures never
                // navigate.
                if (e1 == null ||
                        e2 == null ||
                        e1.getPointerCount() > 1 ||
                        e2.getPointerCount() > 1) {

                } else {
                    // right to left swipe
                    if (e1.getX() - e2.getX() > 100
                            && Math.abs(velocityX) > 800) {


                        RIGHTTOLEFT_ANIM = true;
                        // Outside remote mode any such swipe proceeds; in remote mode only while
                        // next is visible, meaning after an attendee joined. A qualifying swipe
                        // returns true even when this check blocks navigation.
                        if (!isRemoteDetailingFlag || isRemoteDetailingFlag && next.getVisibility() == View.VISIBLE) {
                            onNextOrSwipeClick = true;
                            if (locationFlag) {
                                if (locationDetailing != null) {
                                    latitude = locationDetailing.getLatitude();
                                    longitude = locationDetailing.getLongitude();
                                    Log.d("LOCATION", "saveData: " + latitude + "   " + longitude);
                                    onNextClick();
                                } else {
                                    checkLocationEnable();
                                }

                            } else
                                onNextClick();


                        }

                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }


        /**
         * Returns false so the web view still gets the double tap.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            super.onDoubleTap(e);
            return false;
        }
    }

    /**
     * Hides the welcome controls and starts ContainerWithGestureLHS with the visit, meeting and
     * location data, including the log so far, isFirstStartTime true and log_text "LHS". It then
     * drops both listener registrations and finishes.
     */
    public void onNextClick() {
        name.setVisibility(View.GONE);
        next.setVisibility(View.GONE);
        findViewById(R.id.next_label).setVisibility(View.GONE);
        startSharing.setVisibility(View.GONE);
        zoomMessage.setVisibility(View.GONE);
        webView.clearCache(true);//clear the resource cache
        webView.clearFormData();//clear autofill form data
        zoomLogs += "\n Remote Detailing Started with meeting no. : " + meeting_no + ", meeting password : ****";
        Intent intent = new Intent(LightContainer.this, ContainerWithGestureLHS.class);
        Bundle bundle = new Bundle();
        // The customer keys are added only when both id and name are present, so a partial
        // customer is never passed on.
        if (customer_id != null && customer_name != null) {
            bundle.putString("customer_id", customer_id);
            bundle.putString("customer_name", customer_name);
        }
        bundle.putString("category_code", category_code);
        bundle.putString("category_name", category_name);
        bundle.putString("thumbnail_category", thumbnail_category);
        bundle.putString("index", index);
        bundle.putString("patch", patch);
        bundle.putBoolean("isCalledFromAlphaList", isCalledFromAlphaList);
        bundle.putString("location", location);
        bundle.putString("BU", BU);
        bundle.putString("TASKFORCE", TASKFORCE);
        bundle.putString("REPGEOCODE", REPGEOCODE);
        bundle.putString("fromRehearse", isFromRehearse);
        bundle.putString("TERRITORYCODE", TERRITORYCODE);
        bundle.putLong("receiverId", receiverId);
        bundle.putString("zoomStartTime", zoomStartTime);
        bundle.putString("MEETING_NO", meeting_no);
        bundle.putString("MEETING_PASSWORD", meeting_password);
        bundle.putBoolean("isRemoteDetailing", isRemoteDetailingFlag);
        bundle.putBoolean("isShareMeetingClick", isShareMeetingClick);
        bundle.putString("zoomLogs", zoomLogs);
        bundle.putString("ZOOM_EMAIL", zoomEmail);
        bundle.putBoolean("isFirstStartTime", true);
        // Coordinates are 0.0 when location was not required or no fix arrived.
        bundle.putDouble("LATITUDE", latitude);
        bundle.putDouble("LONGITUDE", longitude);
        if (plandate != null) {
            bundle.putString("plandate", plandate);
        }
        if (pType != null) {
            bundle.putString("pType", pType);
        }
        if (ulUpflag != null) {
            bundle.putString("ulUpflag", ulUpflag);
        }
        bundle.putString("log_text", "LHS");
        bundle.putString("startDateTimeSignature", startDateTimeSignature);
        intent.putExtras(bundle);

        startActivity(intent);
        observer.removeObserver(this);
        if (mInMeetingService != null) {
            mInMeetingService.removeListener(this);
        }
        finish();
    }

    /**
     * The detailing location parameter from Utility.getLocationFlagForDetailing decides whether a
     * fix is needed; a null or empty result, or any value other than "1", leaves locationFlag
     * false and next proceeds without location. When needed and online, the location status check
     * is started and the progress dialog shown; offline, an error alert is shown instead.
     */
    public void checkLocationEnable() {
        ArrayList<HashMap<String, String>> locationArray = new ArrayList<>();
        if (Utility.getLocationFlagForDetailing(LightContainer.this) != null) {
            locationArray = Utility.getLocationFlagForDetailing(LightContainer.this);

        }
        if (locationArray.size() > 0 && locationArray.get(0).get("PRMVALUE").matches("1")) {
            locationFlag = true;
            if (Connectivity.isConnected(LightContainer.this)) {
                Utility.statusCheckCommon(LightContainer.this, LightContainer.this);
                if (!LightContainer.this.isFinishing() && !LightContainer.this.isDestroyed()) {
                    if (progressDialouge != null) {
                        progressDialouge.show();
                    }
                }
            } else {
                if (!LightContainer.this.isFinishing() && !LightContainer.this.isDestroyed()) {
                    if (progressDialouge != null && progressDialouge.isShowing()) {
                        progressDialouge.dismiss();
                    }
                }
                Utility.showSweetAlert(LightContainer.this, Utility.getMultiliguialText(LightContainer.this, "Please check your internet connection and retry."), SweetAlertDialog.ERROR_TYPE);
            }


        }
    }

    /**
     * Reconfigures the shared progress dialog with the given title and makes it non-cancelable so
     * the user cannot dismiss it before the location result; an exception from show() is caught
     * and printed.
     */
    public void getprogressDialog(String result) {

        progressDialouge.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressDialouge.setTitleText(result);
        progressDialouge.setCancelable(false);
        try {
            progressDialouge.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Both location request codes are handled the same way. An empty result means the request was
     * cancelled and nothing happens. A grant builds the Google API client. A denial with a
     * rationale re-asks through an OK dialog under PERMISSION_REQUEST_CODE, and a denial without
     * one offers the app's settings page and closes the progress dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Utility.buildGoogleApiClient(LightContainer.this);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                            showMessageOKCancel(Utility.getMultiliguialText(LightContainer.this, "You need to allow access to all the permissions"),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                                                        PERMISSION_REQUEST_CODE);
                                            }
                                        }
                                    });
                            return;
                        }
                        else {
                            showSettingDialouge(Utility.getMultiliguialText(LightContainer.this, "You need to allow access to location permission"),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            settingAlert.dismiss();
                                            //Initialising new intent
                                            Intent intent = new Intent();

                                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            //Providing package name from which current activity will navigate to setting screen
                                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                                            startActivity(intent);
                                            if (!LightContainer.this.isFinishing() && !LightContainer.this.isDestroyed()) {
                                                if (progressDialouge != null && progressDialouge.isShowing()) {
                                                    progressDialouge.dismiss();
                                                }
                                            }
                                            return;
                                        }
                                    });
                        }
                    }
                }
                break;
            }
            case PERMISSION_REQUEST_CODE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Utility.buildGoogleApiClient(LightContainer.this);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                            showMessageOKCancel(Utility.getMultiliguialText(LightContainer.this, "You need to allow access to all the permissions"),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                                                        PERMISSION_REQUEST_CODE);
                                            }
                                        }
                                    });
                            return;
                        }
                        else {
                            showSettingDialouge(Utility.getMultiliguialText(LightContainer.this, "You need to allow access to location permission"),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            settingAlert.dismiss();
                                            //Initialising new intent
                                            Intent intent = new Intent();

                                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            //Providing package name from which current activity will navigate to setting screen
                                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                                            startActivity(intent);
                                            if (!LightContainer.this.isFinishing() && !LightContainer.this.isDestroyed()) {
                                                if (progressDialouge != null && progressDialouge.isShowing()) {
                                                    progressDialouge.dismiss();
                                                }
                                            }
                                            return;
                                        }
                                    });
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Non-cancelable dialog with a single OK button; the button colour is set in onShow because
     * the button exists only once the dialog is shown.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        final AlertDialog dialog = new AlertDialog.Builder(LightContainer.this)
                .setMessage(message)
                .setPositiveButton(Utility.getMultiliguialText(LightContainer.this, "OK"), okListener)
                .setCancelable(false)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface arg0) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));

            }
        });


        dialog.show();
    }


    /**
     * The dialog is kept in settingAlert so the settings button's listener can dismiss it; like
     * the OK dialog it is non-cancelable and colours its button on show.
     */
    private void showSettingDialouge(String message, DialogInterface.OnClickListener permissionSettingListener) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(LightContainer.this);
        alertBuilder.setMessage(message);
        alertBuilder.setPositiveButton(Utility.getMultiliguialText(LightContainer.this, "Settings"), permissionSettingListener);
        alertBuilder.setCancelable(false);
        settingAlert = alertBuilder.create();
        settingAlert.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface arg0) {
                settingAlert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));

            }
        });
        settingAlert.show();
    }

    @Override
    protected void onDestroy() {
        // The meeting is closed here only in remote mode when it was not ended through the confirm
        // dialog and no hand-off took place, because onNextClick passes the meeting details on to
        // ContainerWithGestureLHS.
        if (isRemoteDetailingFlag && !isMeetingAlreadyDeleted && !onNextOrSwipeClick) {
            closeZoom();
            if (isMyServiceRunning(MyStickeyServices.class)) {
                stopService(stickyService);
            }
        }
        if (observer != null) {
            observer.removeObserver(this);
        }
        if (mInMeetingService != null) {
            mInMeetingService.removeListener(this);
        }
        super.onDestroy();
    }

    /**
     * Deletes the meeting, saves the log, clears the plan's meeting number and password, marks the
     * day's invitation rows STATUS '9', then stops sharing and leaves the meeting; the share
     * controller and meeting service are null-checked because they exist only after the remote
     * setup.
     */
    protected void closeZoom() {
        DeleteZoomMeeting();
        logs.addLogToDB(zoomLogs);
        dbHandler.ExecuteQuery("UPDATE TBPLAN SET MEETINGNO = '',MEETINGPASSWORD = '' WHERE PCODE = '" + escapeSql(customer_id) + "'");
        dbHandler.ExecuteQuery("UPDATE TXNZOOMINDATA SET STATUS ='9' WHERE PCODE = '" + escapeSql(customer_id) + "'AND EMAIL = '" + escapeSql(zoomEmail) + "'AND DATE = '" + escapeSql(remoteDetailingDate) + "' ");
        if (mInMeetingShareController != null) {
            mInMeetingShareController.stopShareScreen();
        }
        if (meetingService != null) {
            meetingService.leaveCurrentMeeting(true);
        }
    }

    /**
     * Matches running services by fully qualified class name against the list from
     * ActivityManager.getRunningServices.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the first TBUPW row: REPCODE is the fourth caret-separated field (index 3) of column
     * 3, and CLIENTID is column 4. It returns true only when a row was found, and otherwise leaves
     * both values unset.
     */
    private boolean checkConfigOrNot() {
        boolean isDataThere = false;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        String[][] tbUpwData;
        tbUpwData = dbHandler.genericSelect("*", DatabaseOpenHelper.TBUPW, "", "", "", 6);
        if (tbUpwData != null) {
            String[] tbupw = tbUpwData[0][3].split("\\^");
            REPCODE = tbupw[3];


            CLIENTID = tbUpwData[0][4];
            isDataThere = true;
        }
        return isDataThere;
    }

}

/*
 * Lets a rep schedule a Zoom meeting with one customer for a given date, show its ID, password and
 * time, share or email those details, and later end it. onCreate reads the intent extras and looks
 * in TXNZOOMINDATA for a STATUS '0' row matching customer code, date and email. If such a row
 * exists, its details are shown at once; otherwise the rep picks times, and GENERATE runs
 * showMeetingDetails, which waits five seconds and then calls generateMeeting to schedule through
 * the PreMeetingService. The onScheduleMeeting callback starts the meeting, and a second
 * five-second timer resolves the URL and inserts the row. The fields data, meeting_no,
 * meetingPassword, startTime, endTime and meetingURL carry state between these steps.
 */
package inc.gb.cp20.repmobile2_3.Detailing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.ZoomInvitationModel;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.Logger;
import inc.gb.cp20.repmobile2_3.Util.RetrofitInitialization;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.interfaces.DateTimeUpdateListener;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;
import inc.gb.cp20.repmobile2_3.widget.DateTimePicker;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import us.zoom.sdk.InMeetingAudioController;
import us.zoom.sdk.InMeetingChatMessage;
import us.zoom.sdk.InMeetingEventHandler;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingServiceListener;
import us.zoom.sdk.InMeetingShareController;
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
 * Of the many listener methods below, only onScheduleMeeting, onMeetingUserJoin and the two
 * onTimeUpdate overloads have bodies; the rest are empty.
 */
public class ZoomInvitationActivity extends AppCompatActivity
        implements PreMeetingServiceListener, MeetingServiceListener, InMeetingServiceListener,
        InMeetingWaitingRoomController.InMeetingWaitingRoomListener , DateTimeUpdateListener {


    /**
     * The activity itself, used wherever a Context is needed; getTime and setTime cast it to
     * Activity for the picker.
     */
    Context context = this;
    private TextView tvName;
    TextView tvMeetingId;
    TextView tvMeetingPassword;
    private TextView tvScheduledTime;
    private TextView tvTime;
    /**
     * Set to this activity in onCreate and handed to DateTimePicker, so picked times come back
     * through onTimeUpdate.
     */
    private DateTimeUpdateListener updateListener;


    /**
     * Device default time zone ID, captured once in onCreate and set on the scheduled meeting
     * item.
     */
    private String mTimeZoneId;

    private TextInputEditText userEmailText;

    /**
     * Both calendars are set in generateMeeting; getDurationInMinutes reads them, so it must only
     * run after both are set.
     */
    private Calendar mDateFrom;
    private Calendar mDateTo;

    private String customer_name;
    /**
     * Four-digit string made in generateMeeting; it is shown, stored in TXNZOOMINDATA and sent in
     * invitations.
     */
    private String meetingPassword;

    private LinearLayout shareLayout;
    private LinearLayout selectTimeLayout;
    private Button generateMeeting;
    private Button buttonSend;
    private ImageButton sendUrl;
    /**
     * The email dialog is created just before each invitation call and dismissed in both Retrofit
     * callbacks; the RD dialog covers scheduling and is dismissed on failure or when the second
     * timer finishes.
     */
    SweetAlertDialog sweetAlertDialogEmail,sweetAlertDialogRD;
    /**
     * Filled in onCreate from the tenth caret-separated field of the TBCVR row; stays empty when
     * no row is found.
     */
    private String REP_NAME ="";
    DatabaseOpenHelper handler;
    StartMeetingOptions startMeetingOptions;
    /**
     * Set in onScheduleMeeting from the scheduled meeting's unique ID; used to start the meeting,
     * to test URLs in getMeetingURL and in the insert.
     */
    String meeting_no;
    MeetingService meetingService;
    ZoomSDK zoomSDK;
    /**
     * Holds whichever five-second timer was started last; onDestroy cancels it so onFinish does
     * not run after the activity is gone.
     */
    CountDownTimer countDownTimer;
    private String pcode,date;
    /**
     * Rows of TXNZOOMINDATA for this customer code, date and email with STATUS '0'; loaded in
     * onCreate and reloaded when ending the meeting. Only the first row is ever read.
     */
    ArrayList<HashMap<String, String>> data;
    InMeetingService mInMeetingService;
    private LinearLayout deleteMeetingLayout;
    private TextView textEndMeeting;
    /**
     * Empty until the post-schedule timer resolves it or onMeetingUserJoin sets it; getMeetingURL
     * prefers it when it contains meeting_no followed by "?".
     */
    String meetingURL ="";
    /**
     * startTime and endTime hold the raw text of the two time fields, captured by
     * isInOutTimeValid; they are displayed and stored, unlike the static HH:mm values below.
     */
    private String endTime;
    private String startTime;
    InMeetingShareController mInMeetingShareController;
    private EditText meetingStartTime,meetingEndTime;
    /**
     * HH:mm strings written by onTimeUpdate when a picker returns and checked by isInOutTimeValid;
     * being static, they keep the last picked values beyond a single activity instance.
     */
    private static String START_TIME = "";
    private static String END_TIME = "";
    /**
     * Customer email read from TBPARTY and prefilled into the email field.
     */
    String emailIDString = "";
    /**
     * ZOOM_EMAIL extra; used as the host email when scheduling and as a key in every TXNZOOMINDATA
     * query and the insert.
     */
    private String email;
    /**
     * zoomLogs collects text that is written through logs.addLogToDB after a meeting is stored or
     * deleted; some steps replace the text with = and others append to it.
     */
    Logger logs;  String zoomLogs = "";
    /**
     * ClientID and RepCode are filled by checkConfigOrNot from TBUPW and sent in every invitation
     * body.
     */
    String ClientID = "" ;
    String RepCode ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_invitation);
        handler = DatabaseOpenHelper.getDataBaseInstance(ZoomInvitationActivity.this);
        // Routes DateTimePicker results back into this activity's onTimeUpdate methods.
        updateListener=ZoomInvitationActivity.this;
        zoomSDK = ZoomSDK.getInstance();
        mTimeZoneId = TimeZone.getDefault().getID();
        logs = new Logger(ZoomInvitationActivity.this);
        tvMeetingId = findViewById(R.id.tvMeetingId);
        tvMeetingPassword = findViewById(R.id.tvMeetingPassword);
        tvScheduledTime = findViewById(R.id.tvscheduledtime);
        tvName = findViewById(R.id.name);
        tvTime =  (TextView)findViewById(R.id.tvTime);
        generateMeeting = findViewById(R.id.btn_createMeeting);
        shareLayout = findViewById(R.id.share_layout);
        selectTimeLayout = findViewById(R.id.linerarSelectTime);
        deleteMeetingLayout =findViewById(R.id.delete_meeting);
        buttonSend = findViewById(R.id.send_invitation);
        userEmailText = findViewById(R.id.useremail);
        sendUrl = findViewById(R.id.sendUrl);
        textEndMeeting =findViewById(R.id.text_delete_meeting);
        meetingStartTime= (EditText)findViewById(R.id.visit_in_time_edittv);
        meetingEndTime= (EditText)findViewById(R.id.visit_out_time_edittv);


        //language
        textEndMeeting.setText(Utility.getMultiliguialText(this,"End Meeting"));
        tvMeetingId.setText(Utility.getMultiliguialText(this,"MeetingId"));
        tvMeetingPassword.setText(Utility.getMultiliguialText(this,"MeetingPassword"));
        tvScheduledTime.setText(Utility.getMultiliguialText(this,"Scheduled time"));
        tvTime.setText(Utility.getMultiliguialText(this,"Schedule meeting"));
        meetingStartTime.setHint(Utility.getMultiliguialText(context, "Start time"));
        meetingEndTime.setHint(Utility.getMultiliguialText(context, "End time"));
        generateMeeting.setText(Utility.getMultiliguialText(context, "GENERATE"));
        buttonSend.setText(Utility.getMultiliguialText(this,"SEND"));
        userEmailText.setHint(Utility.getMultiliguialText(this,"Enter Email Id"));

        //getting intent data
        Intent intent = getIntent();
        // Any of these extras may be null; sqlEscape passes null through unchanged.
        email = intent.getStringExtra("ZOOM_EMAIL");
        pcode = intent.getStringExtra("PCODE");
        date = intent.getStringExtra("DATE");
        customer_name = intent.getStringExtra("customer_name");

        // Must run before an invitation can be sent, because it fills ClientID and RepCode used in
        // zoomInvitationApiCall.
        checkConfigOrNot();

        // For getting rep name
        String[][] reConfigString = handler.genericSelect("*", DatabaseOpenHelper.TBCVR, "", "", "", 4);
        if (reConfigString != null) {
            // Splits the third column of the first TBCVR row on "^" and takes index 9; for
            // "f0^f1^...^f9" the name is "f9".
            REP_NAME = (reConfigString[0][2].split("\\^"))[9];
        }
        // Wires both time fields to open the picker; their tags decide which static time
        // onTimeUpdate fills.
        registerVisitDetailsViewEvents(meetingStartTime,meetingEndTime);


        // If  in meeting then leave the meeting
        mInMeetingService  = ZoomSDK.getInstance().getInMeetingService();
        // Leaves any meeting still active in the SDK, so this screen begins without one in
        // progress.
        if(mInMeetingService  != null){
            mInMeetingService.leaveCurrentMeeting(true);
        }

        // Cut the customer name at the special character #
        if(customer_name != null)
        if(customer_name.contains("#")){
            // Keeps only the text before the first "#"; for example, "ABC#12" becomes "ABC".
            customer_name = customer_name.substring(0,customer_name.indexOf("#"));
        }

        // Prefill the customer's email from TBPARTY
        getcustomerEmailIDFromTBparty();



        // Ending a meeting deletes it through the SDK, so the confirm dialog is offered only when
        // a connection is available.
        deleteMeetingLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Connectivity.isConnected(ZoomInvitationActivity.this)) {
                            showAlertForExit();
                        } else {
                            Utility.showSweetAlert(ZoomInvitationActivity.this,Utility.getMultiliguialText(ZoomInvitationActivity.this,"Please check your internet connection and retry."),SweetAlertDialog.WARNING_TYPE);
                        }
                    }
                }
        );


        mInMeetingService = ZoomSDK.getInstance().getInMeetingService();
        // Header for the log text; the assignments with = that follow replace it rather than
        // append to it.
        zoomLogs = zoomLogs +  "\n\n**************************************************************** REMOTE INVITATION :- ";

        // Each value is passed through sqlEscape before being put in the literal; a value like a'b
        // becomes a''b, so the quote cannot end the literal early.
        data = handler.getQueryResultInArrayListwhereClause("TXNZOOMINDATA", "PCODE = '" + sqlEscape(pcode) + "' AND DATE = '" + sqlEscape(date) + "'" +
                "AND EMAIL = '" + sqlEscape(email) + "' AND STATUS = '0'");
        // For same day, same customer ( check a meeting already exists )

        if ( (data != null && data.size() > 0 && !data.get(0).get("MEETINGNO").matches("")) && (data.get(0).get("STATUS").equalsIgnoreCase("0")) ){

            // A stored, unfinished meeting already exists for this customer, date and email, so
            // its details are shown without scheduling a new one.
            zoomLogs = "\n Scheduling new meeting ( at "+ new SimpleDateFormat("HH:mm a", Locale.getDefault()).format(new Date())+ ")";
            showMeetingDetails();
        }else{
            // No stored meeting: show the time pickers and schedule only after the times pass
            // validation.
            selectTimeLayout.setVisibility(View.VISIBLE);
            generateMeeting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Besides checking, isInOutTimeValid copies the field texts into startTime and
                    // endTime, which the later display and insert use.
                    if(isInOutTimeValid()) {

                        zoomLogs = "\n Scheduling new meeting ( at "+ new SimpleDateFormat("HH:mm a", Locale.getDefault()).format(new Date())+ ")";
                        showMeetingDetails();
                    }
                }
            });
        }

        sendUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the stored row when one has a meeting number; otherwise it uses the freshly
                // scheduled values and getMeetingURL's fallback chain.
                String meet =(data.size() > 0 && !data.get(0).get("MEETINGNO").matches("")) ?
                        "Join Zoom Meeting\nMeeting Url: "+data.get(0).get("MEETINGURL")+"\nMeeting ID: "+data.get(0).get("MEETINGNO")+"\nZoom Password: "+
                        data.get(0).get("PASSWORD")+"\nScheduled Time: "+data.get(0).get("START_TIME")+" - "+data.get(0).get("END_TIME"):
                        "Join Zoom Meeting\nMeeting Url: "+getMeetingURL()+"\nMeeting ID: "+meeting_no+"\nZoom Password: "+ meetingPassword+
                        "\nScheduled Time: "+startTime+" - "+endTime;

                // Plain text ACTION_SEND behind a chooser, so the rep can pick any app that
                // accepts text.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Meeting Details");
                intent.putExtra(android.content.Intent.EXTRA_TEXT,meet);
                startActivity(Intent.createChooser(intent, "Share via") );
            }
        });

        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Connectivity.isConnected(ZoomInvitationActivity.this.context)) {

                    // The email is trimmed before both the blank check and the call.
                    if (userEmailText != null && !userEmailText.getText().toString().trim().equalsIgnoreCase("")) {
                        // Created before the call because both callbacks dismiss it
                        // unconditionally.
                        sweetAlertDialogEmail  = Utility.getprogressDialog(Utility.getMultiliguialText(ZoomInvitationActivity.this,"Please wait..."),context);
                        if(data.size() > 0 && !data.get(0).get("MEETINGNO").matches("")){
                            // Stored meeting: every detail, including date and customer name,
                            // comes from the first TXNZOOMINDATA row.
                            zoomInvitationApiCall("Zoom Meeting", userEmailText.getText().toString().trim(), data.get(0).get("START_TIME"), data.get(0).get("END_TIME"), data.get(0).get("MEETINGURL"), data.get(0).get("PASSWORD"), data.get(0).get("MEETINGNO"), data.get(0).get("DATE"), data.get(0).get("CUSTOMERNAME"),REP_NAME);
                        }else {
                            // New meeting: the URL is read from the meeting service at click time
                            // rather than from meetingURL.
                            zoomInvitationApiCall("Zoom Meeting", userEmailText.getText().toString().trim(), startTime, endTime, ZoomSDK.getInstance().getMeetingService().getCurrentMeetingUrl(), meetingPassword, meeting_no, date, customer_name,REP_NAME);
                        }
                    } else {
                        Toast.makeText(ZoomInvitationActivity.this, Utility.getMultiliguialText(ZoomInvitationActivity.this,"Please Enter Email ID"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Utility.showSweetAlert(ZoomInvitationActivity.this.context,Utility.getMultiliguialText(ZoomInvitationActivity.this.context,"Please check your internet connection and retry."),SweetAlertDialog.ERROR_TYPE);
                }
            }
        });

    }

    /**
     * Shows a stored meeting from data directly; otherwise starts the scheduling chain that ends
     * in onScheduleMeeting.
     */
    public void showMeetingDetails(){

        if (data.size() > 0 && !data.get(0).get("MEETINGNO").matches("")){

            zoomLogs =  "\n meeting with Meeting No: " + data.get(0).get("MEETINGNO") +" and Meeting Password: "+ data.get(0).get("PASSWORD")+
                    " (at "+ new SimpleDateFormat("HH:mm a", Locale.getDefault()).format(new Date())+ ")";

            zoomLogs =  zoomLogs + "\n Schedule time = "+data.get(0).get("START_TIME")+" - "+data.get(0).get("END_TIME");

            // Swaps the time pickers for the share and end-meeting controls once a meeting exists.
            selectTimeLayout.setVisibility(View.GONE);
            shareLayout.setVisibility(View.VISIBLE);
            deleteMeetingLayout.setVisibility(View.VISIBLE);

            // Each label and value is wrapped in a font tag with its own color, then rendered by
            // Html.fromHtml below.
            String meeting_id  = getColoredSpanned(Utility.getMultiliguialText(this,"Meeting Id")+ " :  ", "#0D0C0C");
            String meeting_id_value  = getColoredSpanned(""+data.get(0).get("MEETINGNO"), "#707070");
            String password  = getColoredSpanned(Utility.getMultiliguialText(this,"Password")+ " :  ", "#0D0C0C");
            String password_value  = getColoredSpanned(data.get(0).get("PASSWORD"), "#707070");
            String time  = getColoredSpanned(Utility.getMultiliguialText(this,"Schedule time")+ " :  ", "#0D0C0C");
            String time_value  = getColoredSpanned(data.get(0).get("START_TIME")+" - "+data.get(0).get("END_TIME"), "#707070");

            tvMeetingId.setText(Html.fromHtml(meeting_id+" "+meeting_id_value));
            tvMeetingPassword.setText(Html.fromHtml(password+" "+password_value));
            tvScheduledTime.setText(Html.fromHtml(time+" "+  time_value));
            tvName.setText(data.get(0).get("CUSTOMERNAME"));
        }else{
            zoomLogs=  "\n Trying to schedule meeting ";
            // Stays up through scheduling; generateMeeting, onScheduleMeeting's failure branch or
            // the second timer dismisses it.
            sweetAlertDialogRD  = Utility.getprogressDialog(Utility.getMultiliguialText(context,"Please wait..."),context);
            // Give the SDK a few seconds before scheduling
            countDownTimer = new CountDownTimer(5000, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    {
                        // These meeting settings are applied just before scheduling, so they are
                        // in place when the meeting is started afterward.
                        ZoomSDK.getInstance().getMeetingSettingsHelper().enableForceAutoStopMyVideoWhenJoinMeeting(true);
                        ZoomSDK.getInstance().getMeetingSettingsHelper().setCustomizedMeetingUIEnabled(true);
                        ZoomSDK.getInstance().getMeetingSettingsHelper().setVideoOnWhenMyShare(true);
                        ZoomSDK.getInstance().getMeetingSettingsHelper().setAutoConnectVoIPWhenJoinMeeting(true);
                        ZoomSDK.getInstance().getMeetingSettingsHelper().hideAnnotationInScreenShareToolbar(true);
                        ZoomSDK.getInstance().getMeetingSettingsHelper().hideStopShareInScreenShareToolbar(true);
                        ZoomSDK.getInstance().getMeetingSettingsHelper().disableShowMeetingNotification(true);
                        generateMeeting();
                    }
                }
            }.start();
        }
    }


    private void registerVisitDetailsViewEvents(EditText meetingStartTime,EditText meetingEndTime) {

        // The tags are how onTimeUpdate tells which static value, START_TIME or END_TIME, a picked
        // time belongs to.
        meetingStartTime.setTag("START_TIME");
        meetingEndTime.setTag("END_TIME");
        meetingStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears any error left on the field before the picker opens.
                meetingStartTime.setError(null);
                getTime((TextView) v);
            }
        });
        meetingEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meetingEndTime.setError(null);
                getTime((TextView) v);
            }
        });
    }

    public void getTime(TextView dateView) {
        // Opens the picker for the given view; the chosen time returns through updateListener to
        // onTimeUpdate.
        DateTimePicker.getInstance().getTime((Activity) context, updateListener,  null,dateView, false);
    }

    private void setTime(TextView dateView,String defDate) {
        DateTimePicker.getInstance().setTime((Activity) context, updateListener,  null,dateView, false , defDate);
    }

    /**
     * Builds a ZoomInvitationModel that also carries ClientID and RepCode, then sends it
     * asynchronously through the Retrofit instance; the result only affects the dialog and a
     * message.
     */
    public void zoomInvitationApiCall(String meetingName,String to,String start_time,String end_time,String meeting_url,String password,String meeting_NO,String date,String customer_name, String REP_NAME) {

        ZoomInvitationModel body = new ZoomInvitationModel(meetingName, to, start_time, end_time, meeting_url, password,meeting_NO,date,customer_name,REP_NAME,ClientID,RepCode);
        Call<ZoomInvitationModel> responseCall = RetrofitInitialization.getRetrofitInstance(context).callZoomInvitationWithTime(body);
        responseCall.enqueue(new Callback<ZoomInvitationModel>() {
            @Override
            public void onResponse(Call<ZoomInvitationModel> call, Response<ZoomInvitationModel> response) {
                sweetAlertDialogEmail.dismiss();
                // A success status clears the email field so the same address is not sent twice by
                // accident.
                if (response.isSuccessful()){
                    userEmailText.setText("");
                    Utility.showSweetAlert(context,Utility.getMultiliguialText(ZoomInvitationActivity.this,"Mail sent Successfully"), SweetAlertDialog.SUCCESS_TYPE);
                }
                else {
                    Utility.showSweetAlert(context,Utility.getMultiliguialText(ZoomInvitationActivity.this,"Mail Failure!"), SweetAlertDialog.WARNING_TYPE);
                }
            }

            @Override
            public void onFailure(Call<ZoomInvitationModel> call, Throwable t) {
                // On a transport failure the dialog is closed and no message is shown.
                sweetAlertDialogEmail.dismiss();
            }
        });
    }


    /**
     * Picks a URL in three steps: meetingURL when it holds meeting_no followed by "?", else the
     * in-meeting service URL when it contains "?", else whatever the meeting service reports,
     * which may be null.
     */
    public String getMeetingURL(){
        if(meetingURL != null && !meetingURL.trim().equalsIgnoreCase("") && meetingURL.contains(meeting_no+"?"))
        {
            return meetingURL;
        }
        else if(zoomSDK.getInMeetingService().getCurrentMeetingUrl() != null && zoomSDK.getInMeetingService().getCurrentMeetingUrl().contains("?")){
            return zoomSDK.getInMeetingService().getCurrentMeetingUrl();
        }else{
            return zoomSDK.getMeetingService().getCurrentMeetingUrl();
        }
    }



    /**
     * Creates the four-digit password and a one-hour slot starting at the next full hour, then
     * asks the PreMeetingService to schedule it; the result arrives in onScheduleMeeting.
     */
    public void generateMeeting() {
        Random random = new SecureRandom();
        // nextInt(10000) gives 0 to 9999, and %04d pads it to four digits; for example, 42 becomes
        // "0042".
        int number = random.nextInt(10000);
        meetingPassword = String.format("%04d", number);
        Date startTime = new Date(System.currentTimeMillis() + 1000 * 60 * 60);
        Date endTime = new Date(System.currentTimeMillis() + 1000 * 60 * 60 * 2);;

        mDateFrom = Calendar.getInstance();
        mDateFrom.setTime(startTime);
        // Clearing minutes and seconds rounds both times down to the hour; at 10:37 the start is
        // 11:00 and the end is 12:00.
        mDateFrom.set(Calendar.MINUTE, 0);
        mDateFrom.set(Calendar.SECOND, 0);

        mDateTo = Calendar.getInstance();
        mDateTo.setTime(endTime);
        mDateTo.set(Calendar.MINUTE, 0);
        mDateTo.set(Calendar.SECOND, 0);

        // The item is scheduled for the host email taken from the intent, with the device time
        // zone and the generated password.
        MeetingItem mobileRTCMeetingItem =  zoomSDK.getPreMeetingService().createScheduleMeetingItem();

        mobileRTCMeetingItem.setMeetingTopic("Contoso Meeting");
        mobileRTCMeetingItem.setStartTime(mDateFrom.getTime().getTime());
        mobileRTCMeetingItem.setDurationInMinutes(getDurationInMinutes());
        mobileRTCMeetingItem.setCanJoinBeforeHost(false);
        mobileRTCMeetingItem.setPassword(meetingPassword);
        mobileRTCMeetingItem.setHostVideoOff(false);
        mobileRTCMeetingItem.setAttendeeVideoOff(false);
        mobileRTCMeetingItem.setOnlySignUserCanJoin(false);
        mobileRTCMeetingItem.setScheduleForHostEmail(email);
        mobileRTCMeetingItem.setTimeZoneId(mTimeZoneId);

        if(zoomSDK.getPreMeetingService() != null){
            // Registered before scheduleMeeting so the onScheduleMeeting callback reaches this
            // activity.
            zoomSDK.getPreMeetingService().addListener(this);
            PreMeetingService.ScheduleOrEditMeetingError ret = zoomSDK.getPreMeetingService().scheduleMeeting(mobileRTCMeetingItem);
            // A rejected request closes the progress dialog at once.
            if (ret != PreMeetingService.ScheduleOrEditMeetingError.SUCCESS) {
                sweetAlertDialogRD.dismiss();
            }
        }
    }



    private int getDurationInMinutes() {
        // Milliseconds between the two calendars divided by 60,000; 11:00 to 12:00 is 3,600,000
        // ms, giving 60.
        return (int) ((mDateTo.getTimeInMillis() - mDateFrom.getTimeInMillis()) / (60 * 1000));
    }

    @Override
    public void onScheduleMeeting(int internalError, long meetingUniqueId) {
        // The unique ID and password are logged whether or not scheduling succeeded.
        zoomLogs =  "\n Trying to create meeting with Meeting No: " + meetingUniqueId +"and Meeting Password: "+meetingPassword +
                " (at "+ new SimpleDateFormat("HH:mm a", Locale.getDefault()).format(new Date())+ ")";
        // Zero means the schedule succeeded. Any other value closes the progress dialog and shows
        // an error.
        if (internalError == 0) {

            // Kept as a string because StartMeetingParams4NormalUser and the insert both take it
            // as text.
            meeting_no = meetingUniqueId +"";
            selectTimeLayout.setVisibility(View.GONE);
            shareLayout.setVisibility(View.VISIBLE);
            String meeting_id  = getColoredSpanned(Utility.getMultiliguialText(this,"Meeting Id")+ " :  ", "#0D0C0C");
            String meeting_id_value  = getColoredSpanned(""+meetingUniqueId, "#707070");
            String password  = getColoredSpanned(Utility.getMultiliguialText(this,"Password")+ " :  ", "#0D0C0C");
            String password_value  = getColoredSpanned(meetingPassword, "#707070");
            String time  = getColoredSpanned(Utility.getMultiliguialText(this,"Scheduled Time")+ " :  ", "#0D0C0C");
            // The displayed time uses the times the rep picked on screen, not the slot set on the
            // meeting item.
            String time_value  = getColoredSpanned(startTime+" - "+endTime, "#707070");
            tvMeetingId.setText(Html.fromHtml(meeting_id+" "+meeting_id_value));
            tvMeetingPassword.setText(Html.fromHtml(password+" "+password_value));
            tvScheduledTime.setText(Html.fromHtml(time+" "+time_value));
            tvName.setText(customer_name);
            meetingService = zoomSDK.getMeetingService();
            startMeetingOptions = new StartMeetingOptions();
            startMeetingOptions.no_video = false;
            StartMeetingParams4NormalUser params = new StartMeetingParams4NormalUser();
            params.meetingNo = meeting_no;
            // Starts the newly scheduled meeting as host using only its number.
            meetingService.startMeetingWithParams(ZoomInvitationActivity.this,params,startMeetingOptions);
            meetingService.removeMeetingNotification(this.context);
            // Lets onMeetingUserJoin refresh meetingURL once the meeting is running.
            mInMeetingService.addListener(this);


            mInMeetingShareController = mInMeetingService.getInMeetingShareController();


            InMeetingShareController.InMeetingShareListener shareListener = new InMeetingShareController.InMeetingShareListener() {


                @Override
                public void onShareActiveUser(long userId) {
                    mInMeetingShareController.startShareScreenContent();
                }

                @Override
                public void onShareUserReceivingStatus(long userId) {

                }
            };



            // Transaction ID made of a yyyyMMddHHmmssSSS timestamp followed by the value from
            // Utility.randomNumberGenration(3).
            String txnId = DateTimeUtils.getDate("yyyyMMddHHmmssSSS")+ Utility.randomNumberGenration(3);
            // Final copy captured by the timer's onFinish below.
            final String finalTxnId = txnId;

            // After a few seconds, resolve the meeting URL and store the meeting locally
            countDownTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    sweetAlertDialogRD.dismiss();
                    // Resolves the URL only when onMeetingUserJoin has not already set one during
                    // the wait.
                    if(meetingURL.equalsIgnoreCase("")){

                        meetingURL = getMeetingURL();

                        // When the URL found does not contain meeting_no followed by "?", the
                        // meeting is started again and the listener re-added.
                        if(meetingURL != null && !meetingURL.trim().equalsIgnoreCase("") && !meetingURL.contains(meeting_no+"?"))
                        {

                            startMeetingOptions = new StartMeetingOptions();
                            startMeetingOptions.no_video = false;
                            StartMeetingParams4NormalUser params = new StartMeetingParams4NormalUser();
                            params.meetingNo = meeting_no;
                            meetingService.startMeetingWithParams(ZoomInvitationActivity.this,params,startMeetingOptions);
                            mInMeetingService.addListener(ZoomInvitationActivity.this);

                        }

                        // Keeps meetingURL non-null so the insert and later equalsIgnoreCase
                        // checks work.
                        if(meetingURL == null) meetingURL = "";
                    }


                    zoomLogs =  zoomLogs + "\n Schedule time = "+startTime+" - "+endTime;
                    logs.addLogToDB(zoomLogs);
                    // Stores the meeting with STATUS '0' and DRAFT '2'; STATUS '0' rows are what
                    // onCreate and the end-meeting dialog look for. meeting_no and meetingPassword
                    // are digits only, so only the other values are escaped.
                    handler.ExecuteQuery("INSERT INTO TXNZOOMINDATA (PCODE,MEETINGNO,PASSWORD,DATE,START_TIME,MEETINGURL,CUSTOMERNAME,DRAFT,TXNID,EMAIL,STATUS,END_TIME) VALUES ('" + sqlEscape(pcode) + "','" + meeting_no + "','" + meetingPassword + "','" + sqlEscape(date) + "','" + sqlEscape(startTime) + "','" + sqlEscape(meetingURL) + "','" + sqlEscape(customer_name) + "','" + "2" + "','" + finalTxnId + "','" + sqlEscape(email) + "','" + "0" + "','" + sqlEscape(endTime) + "')");
                    // Shown only after the row exists, because ending a meeting reads that row.
                    deleteMeetingLayout.setVisibility(View.VISIBLE);
                }
            }.start();

        } else {
            // Null check, since this callback can run when no progress dialog was created.
            if (sweetAlertDialogRD != null) {
                sweetAlertDialogRD.dismiss();
            }
            Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Unable to schedule meeting."), SweetAlertDialog.WARNING_TYPE);
        }

    }

    private String getColoredSpanned(String text, String color)
    {
        // For example, ("Id", "#707070") gives <font color=#707070>Id</font>.
        String input = "<font color=" + color + ">" + text + "</font>";
        return input;
    }

    // Doubles single quotes so a value can sit inside an SQL string literal
    private static String sqlEscape(String value)
    {
        return value == null ? null : value.replace("'", "''");
    }




    @Override
    protected void onDestroy() {
        // Removes the listeners, cancels the pending timer and leaves the meeting, so no callback
        // or timer touches views after destruction.
        super.onDestroy();
        if(zoomSDK.getPreMeetingService() != null) {
            zoomSDK.getPreMeetingService().removeListener(this);
        }
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
        if(mInMeetingService  != null){
            mInMeetingService.removeListener(this);
            mInMeetingService.leaveCurrentMeeting(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Does the same listener cleanup and meeting exit as onDestroy, except for cancelling the
        // timer.
        super.onBackPressed();
        if(zoomSDK.getPreMeetingService() != null) {
            zoomSDK.getPreMeetingService().removeListener(this);
        }
        if(mInMeetingService  != null){
            mInMeetingService.removeListener(this);
        }

        if(mInMeetingService  != null){
            mInMeetingService.leaveCurrentMeeting(true);
        }
        finish();
    }

    @Override
    public void onListMeeting(int result, List<Long> meetingUniqueIds) {

    }

    @Override
    public void onUpdateMeeting(int result, long meetingUniqueId) {

    }

    @Override
    public void onDeleteMeeting(int internalError) {

    }

    @Override
    public void onMeetingNeedPasswordOrDisplayName(boolean needPassword, boolean needDisplayName, InMeetingEventHandler handler) {

    }

    @Override
    public void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler handler) {

    }

    @Override
    public void onMeetingNeedColseOtherMeeting(InMeetingEventHandler handler) {

    }

    @Override
    public void onMeetingFail(int errorCode, int internalErrorCode) {

    }

    @Override
    public void onMeetingLeaveComplete(long ret) {

    }

    @Override
    public void onMeetingUserJoin(List<Long> userList) {
        Log.d("Invite","onMeetingUserJoin: ");
        // Updates the URL only when the SDK reports one, so a known value is not replaced with
        // null.
        String currentUrl = ZoomSDK.getInstance().getInMeetingService().getCurrentMeetingUrl();
        if (currentUrl != null) {
            meetingURL = currentUrl;
        }

    }

    @Override
    public void onMeetingUserLeave(List<Long> userList) {

    }

    @Override
    public void onMeetingUserUpdated(long userId) {

    }

    @Override
    public void onMeetingHostChanged(long userId) {

    }

    @Override
    public void onMeetingCoHostChanged(long userId) {

    }

    @Override
    public void onHostAskUnMute(long userId) {

    }

    @Override
    public void onHostAskStartVideo(long userId) {

    }

    @Override
    public void onWatingRoomUserJoin(long userId) {

    }

    @Override
    public void onWatingRoomUserLeft(long userId) {

    }

    @Override
    public void onWebinarNeedRegister() {

    }



    @Override
    public void onMeetingSecureKeyNotification(byte[] key) {

    }

    @Override
    public void onActiveVideoUserChanged(long userId) {

    }

    @Override
    public void onActiveSpeakerVideoUserChanged(long userId) {

    }

    @Override
    public void onSpotlightVideoChanged(boolean isSpotlighted) {

    }

    @Override
    public void onUserNetworkQualityChanged(long userId) {

    }

    @Override
    public void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError mobileRTCMicrophoneError) {

    }

    @Override
    public void onUserAudioStatusChanged(long userId) {

    }

    @Override
    public void onUserVideoStatusChanged(long userId) {

    }

    @Override
    public void onUserAudioTypeChanged(long l) {

    }

    @Override
    public void onFreeMeetingReminder(boolean isOrignalHost, boolean canUpgrade, boolean isFirstGift) {

    }

    @Override
    public void onMeetingActiveVideo(long userId) {

    }

    @Override
    public void onMeetingStatusChanged(MeetingStatus status, int errorCode, int internalErrorCode) {

    }

    @Override
    public void onChatMessageReceived(InMeetingChatMessage msg) {

    }

    @Override
    public void onLowOrRaiseHandStatusChanged(long l, boolean b) {

    }

    @Override
    public void onDateUpdate(String date, String selectondate, String dateFrom, TextView fromDate) {

    }

    @Override
    public void onSilentModeChanged(boolean inSilentMode) {

    }

    @Override
    public void onMyAudioSourceTypeChanged(int type) {

    }

    public void getcustomerEmailIDFromTBparty() {
            // Reads the EMAIL column of the first TBPARTY row whose COL0 matches the customer
            // code.
            String[][] partyNumberString = handler.genericSelect("SELECT EMAIL FROM TBPARTY WHERE COL0 ='" + sqlEscape(pcode) + "'", 1);
            if (partyNumberString != null) {
                emailIDString = partyNumberString[0][0];
            } else
                emailIDString = emailIDString.equalsIgnoreCase("") ? "" : emailIDString;
            userEmailText.setText(emailIDString);
        }

        public void deleteZoomMeeting(ArrayList<HashMap<String, String>> result){

            // Does nothing unless the SDK is initialized and a PreMeetingService is available.
            if(!zoomSDK.isInitialized()) {
                return;
            }
            PreMeetingService mPreMeetingService = zoomSDK.getPreMeetingService();
            if (mPreMeetingService == null) {
                return;
            }
            try {
                // Looks the meeting up by the MEETINGNO of the first row; a non-numeric value
                // throws and is caught below.
                MeetingItem meetingToDelete = mPreMeetingService.getMeetingItemByUniqueId(Long.parseLong(result.get(0).get("MEETINGNO")));
                // Returns when the SDK has no valid item for that number, leaving nothing deleted
                // in the SDK.
                if (meetingToDelete == null || meetingToDelete.getMeetingUniqueId() <= 0) {
                    return;
                }
                zoomSDK.getPreMeetingService().removeListener(this);
                if(mInMeetingService  != null){
                    // Leaves the running meeting before asking the SDK to delete it.
                    mInMeetingService.leaveCurrentMeeting(true);
                }
                mPreMeetingService.deleteMeeting(meetingToDelete.getMeetingUniqueId());
            }catch (Exception e){
                e.printStackTrace();
            }
        }


    public boolean isInOutTimeValid(){
        startTime = meetingStartTime.getText().toString();
        endTime = meetingEndTime.getText().toString();
        Log.d("ZOOMTIMEVALID",startTime +  " , " + endTime);

        // Checks run in order and stop at the first failure: start blank, end blank, start not
        // after now, end not after start.
        if(Utility.isEmptyWarning(context,meetingStartTime,"")){
            Utility.showSweetAlert(context,Utility.getMultiliguialText(context,"Please Enter Start Time."), SweetAlertDialog.WARNING_TYPE);
            return false;
        }else if(Utility.isEmptyWarning(context,meetingEndTime,"")){
            Utility.showSweetAlert(context,Utility.getMultiliguialText(context,"Please Enter End Time."), SweetAlertDialog.WARNING_TYPE);
            return false;
        }else if(!checkCurrentTime()){
            Utility.showSweetAlert(this,Utility.getMultiliguialText(this,"Start time must be greater than Current time."), SweetAlertDialog.WARNING_TYPE);
            return false;
        }else if(!checktimings(START_TIME, END_TIME)){
            Utility.showSweetAlert(this,Utility.getMultiliguialText(this,"End time must be greater than Start time."), SweetAlertDialog.WARNING_TYPE);
            return false;
        }else {
            return true;
        }
    }

    private boolean checkCurrentTime(){
        Calendar calender = Calendar.getInstance();
        // Formats the current time as zero-padded HH:mm; at 9:05 it gives "09:05".
        int hour = calender.get(Calendar.HOUR_OF_DAY);
        int min = calender.get(Calendar.MINUTE);
        String timeFormat = "";
        if(hour < 10){
            timeFormat = "0" +hour +":";
        }else{
            timeFormat = hour +":";
        }
        if(min < 10){
            timeFormat = timeFormat + "0" +min ;
        }else{
            timeFormat = timeFormat + min ;
        }
        // True only when now is strictly before the picked start time.
        return checktimings(timeFormat, START_TIME);
    }

    private boolean checktimings(String starttime,String timerend){
        // Parses both strings as HH:mm on the same base day, so only time of day is compared.
        SimpleDateFormat sdf =new SimpleDateFormat("HH:mm");
        try {
            Date startTime =sdf.parse(starttime);
            Date endTime=sdf.parse(timerend);
            // True only when the first time is strictly earlier; "10:00" against "10:00" gives
            // false.
            return !(!startTime.before(endTime) && startTime.getTime() >= endTime.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A parse failure, such as an empty START_TIME when nothing was picked, counts as invalid.
        return false;
    }
    @Override
    public void onTimeUpdate(int selectondate, int selectondate1, int selectondate2, String dateFrom,TextView fromDate) {
        // Zero-pads hour and minute into HH:mm, then writes it to the view followed by dateFrom; 9
        // and 5 give "09:05".
        String timeFormat = "";
            if(selectondate < 10){
                timeFormat = "0" +selectondate +":";
            }else{
                timeFormat = selectondate +":";
            }
            if(selectondate1 < 10){
                timeFormat = timeFormat + "0" +selectondate1 ;
            }else{
                timeFormat = timeFormat + selectondate1 ;
            }
            fromDate.setText(timeFormat+dateFrom);
    }

    @Override
    public void onTimeUpdate(int hourOfDay, int minute, int second, TextView outTimeTV) {
        // Zero-pads into HH:mm and stores it by the view's tag; 14 and 30 give "14:30". The second
        // value is not used.
        String timeFormat = "";
        if(hourOfDay < 10){
            timeFormat = "0" +hourOfDay +":";
        }else{
            timeFormat = hourOfDay +":";
        }
        if(minute < 10){
            timeFormat = timeFormat + "0" +minute ;
        }else{
            timeFormat = timeFormat + minute ;
        }
        // Only views tagged START_TIME or END_TIME update a stored value; other views are ignored.
        if(outTimeTV.getTag() == "START_TIME"){
            START_TIME = timeFormat;
        }else if(outTimeTV.getTag() == "END_TIME"){
            END_TIME = timeFormat;
        }
    }


    private void showAlertForExit(){
            // Asks for confirmation before ending; choosing No only closes the dialog.
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(Utility.getMultiliguialText(this, "Do you want to end this Meeting ?"))
                    .setCancelText(Utility.getMultiliguialText(this, "No"))
                    .setConfirmText(Utility.getMultiliguialText(this, "Yes"))
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                        }
                    })

                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();

                            // Reloads the rows so the delete acts on what is stored now, not on
                            // what onCreate saw.
                            data = handler.getQueryResultInArrayListwhereClause("TXNZOOMINDATA", "PCODE = '" + sqlEscape(pcode) + "' AND DATE = '" + sqlEscape(date) + "'" +
                                    "AND EMAIL = '" + sqlEscape(email) + "' AND STATUS = '0'");
                            // Delete the Same meeting for same day, for same customer

                            if ( (data != null && data.size() > 0 && !data.get(0).get("MEETINGNO").matches("")) && (data.get(0).get("STATUS").equalsIgnoreCase("0")) ){
                                // Deletes in the SDK first, then removes the local rows, logs and
                                // closes the screen; with no matching row nothing happens and the
                                // screen stays open.
                                deleteZoomMeeting(data);
                                handler.ExecuteQuery("DELETE FROM TXNZOOMINDATA WHERE PCODE = '" + sqlEscape(pcode) + "' AND DATE = '" + sqlEscape(date) + "'" +
                                        " AND EMAIL = '" + sqlEscape(email) + "' AND STATUS = '0'");
                                Log.d("DELETEZOOMMEETING", "Zoom meeting deleted");
                                zoomLogs = zoomLogs + "Zoom meeting deleted ( at "+ new SimpleDateFormat("HH:mm a", Locale.getDefault()).format(new Date())+ ")";
                                logs.addLogToDB(zoomLogs);
                                finish();
                            }
                        }
                    })
                    .show();
        }

    private boolean checkConfigOrNot() {
        // Re-reads the shared database helper using the activity context.
        handler = DatabaseOpenHelper.getDataBaseInstance(context);
        String[][] repConfigCodeString = handler.genericSelect("*", DatabaseOpenHelper.TBUPW, "", "", "", 6);
        if (repConfigCodeString != null) {
            // RepCode is index 3 of the caret-split fourth column and ClientID is the fifth
            // column; returns false, leaving both empty, when TBUPW has no row.
            RepCode = (repConfigCodeString[0][3].split("\\^"))[3];
            ClientID = repConfigCodeString[0][4];
            return true;
        }
        return false;

    }

}

/*
 * Shows detailing categories from the local database as horizontal rows and opens the
 * LightContainer screen for a tapped item. onCreate reads the launch extras, sets up the home
 * button and a refresh broadcast receiver, caches a key in shared preferences, and then builds the
 * rows through a delayed post. onResume, a finished download and the refresh broadcast rebuild the
 * rows the same way. A tap opens callDetailer directly unless the remote-detailing extra is set.
 * In that case a meeting is first scheduled through ZoomSDK, and callDetailer runs from
 * onScheduleMeeting with the new meeting number.
 */
package inc.gb.cp20.repmobile2_3.Fragments;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Detailing.LightContainer;
import inc.gb.cp20.repmobile2_3.Models.IRCSFResponsePOJO;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.Logger;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_landing.ControlPanelItemClickListener;
import inc.gb.cp20.repmobile2_3.helper.RecyclerView.HorizontalRecylerView;
import inc.gb.cp20.repmobile2_3.interfaces.DownloadInterface;
import inc.gb.cp20.repmobile2_3.interfaces.DownloadListener;
import inc.gb.cp20.repmobile2_3.interfaces.RecyclerViewClickListener;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.sync.DownloadContent;
import inc.gb.cp20.repmobile2_3.sync.TagDownloading;
import inc.gb.cp20.repmobile2_3.sync.UploadDownloadSync;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import us.zoom.sdk.MeetingItem;
import us.zoom.sdk.PreMeetingService;
import us.zoom.sdk.PreMeetingServiceListener;
import us.zoom.sdk.ZoomSDK;

/**
 * Acts as the click listener for the rows it builds, as the pre-meeting listener while a meeting
 * is being scheduled, and as the callback target handed to DownloadContent.
 */
public class DetailingLandingFragment extends AppCompatActivity implements RecyclerViewClickListener, PreMeetingServiceListener, DownloadInterface, DownloadListener {

    /**
     * Request code that tags the camera permission request made before a remote-detailing meeting
     * is scheduled.
     */
    public static final int REQUEST_CAMERA_CODE = 1012;

    /**
     * Set to this activity in onCreate if it is still null. Every database, dialog, receiver and
     * permission call below goes through it, so it must be set before init runs.
     */
    Context context;

    View view;
    Typeface font;
    DatabaseOpenHelper dbHandler;
    SweetAlertDialog sweetAlertDialogRD;

    LinearLayout RHS_Deatailing;
    LinearLayout drawerLinearLayout;
    LinearLayout drawerButton, complLinearLayout;

    /**
     * Comes from the launch extras and is only forwarded to DownloadContent on retry. It is empty
     * when there are no extras or reading them throws, and null when the key is missing.
     */
    String CALLSYNC = "";
    boolean isForDetailing = false;

    private ControlPanelItemClickListener panelItemClickListener;
    /**
     * BU and TaskForce are never assigned in this class, so every filter built from them compares
     * BU and TASKFORCE against an empty string.
     */
    String BU = "", TaskForce = "", REPGEOCODE = "", appendQuery = "", fromDrawerRemoteDetailing = "";

    private MyReceiver objReceiver;
    /**
     * Set from the "isRemoteDetailing" extra. onItemClick uses it to decide whether a meeting is
     * scheduled before the detailer opens, and it is passed on to LightContainer.
     */
    private boolean isRemoteDetailingFlag = false;

    ZoomSDK zoomSDK;
    /**
     * The password is set when scheduling starts and the number in onScheduleMeeting. Both stay
     * null on a plain tap, but callDetailer puts them in the bundle either way.
     */
    String meetingNumber, meetingPassword;
    /**
     * Host email taken from the first TXNZOOMDETAILS row with STATUS '1'. The sentinel "0" means
     * no row was found, and the meeting is then scheduled without a host email.
     */
    String dbEmail = "0";
    /**
     * Running log of the scheduling steps. It starts from the launch extra, is appended to
     * throughout, and is written to the database in onScheduleMeeting.
     */
    String zoomLogs = "";
    /**
     * Start and end of the meeting, both cut to the whole hour. Their difference gives the
     * duration.
     */
    private Calendar mDateFrom, mDateTo;
    private String mTimeZoneId;
    /**
     * Remembers the tapped item across the asynchronous scheduling so onScheduleMeeting can open
     * it.
     */
    TBBRAND clickedItem;
    Logger logs;


    /**
     * Reacts only to a view whose id is 4. Any other id falls through the switch and does nothing.
     */
    private View.OnClickListener DrawerListner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case 4: {

                    drawerLinearLayout.setVisibility(View.GONE);
                    new TagDownloading(context);
                    // The start time is written twice: once as a full date and time, and once as
                    // hours and minutes with an AM/PM marker.
                    String terrlogs ="UploadDownloadSync Started From DetailingLanding Fragement *********"+ DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss")+" "+new SimpleDateFormat("HH:mm a", Locale.getDefault()).format(new Date());
                    logs.addLogToDB(terrlogs);
                    new UploadDownloadSync(context);
                    break;
                }
            }
        }
    };

    /**
     * Asks only on API 23 and up, and only when the camera is not already granted. The request is
     * asynchronous, so onItemClick goes on to schedule the meeting without waiting for the user's
     * answer.
     */
    private void askCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                // The cast holds because context is this activity.
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_CODE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_detailing_landing);

        if (context == null)
            context = this;

        // Order matters: init creates dbHandler, and checkSharedPreference reads the database
        // through it.
        logs = new Logger(context);
        getBundleData();
        init();
        checkSharedPreference();

        callDefaultLayoutOnHandlerThread();
    }

    /**
     * With no extras, CALLSYNC is cleared and remote detailing is off. If reading the extras
     * throws, only CALLSYNC is reset and the other fields keep what they already hold.
     */
    private void getBundleData() {
        try {
            Bundle extra = getIntent().getExtras();
            if (extra != null) {
                CALLSYNC = extra.getString("CALLSYNC");
                isRemoteDetailingFlag = extra.getBoolean("isRemoteDetailing");
                zoomLogs = extra.getString("zoomLogs", "");
            } else {
                CALLSYNC = "";
                isRemoteDetailingFlag = false;
            }
        } catch (Exception e) {
            CALLSYNC = "";
        }
    }

    private void init() {
        font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        objReceiver = new MyReceiver();

        drawerLinearLayout = (LinearLayout) findViewById(R.id.drawer);
        drawerButton = (LinearLayout) findViewById(R.id.drawer_home_button);
        complLinearLayout = (LinearLayout) findViewById(R.id.compl);
        // The home button unregisters the refresh receiver before finishing. onDestroy makes the
        // same call again.
        drawerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.unRegisterReciever(context, objReceiver);
                finish();
            }
        });

        view = findViewById(R.id.viewid);

        RHS_Deatailing = (LinearLayout) findViewById(R.id.rhsdetaling);
        setControlPanel(findViewById(R.id.control_panel_layout), "");

        registerReciever();

        // defaultLayout sets appendQuery back to an empty string before building its query, so the
        // rows never use this value.
        appendQuery = " and BU='" + BU + "' and TASKFORCE='" + TaskForce + "'";
        String whereclause = "STATUS" + " = '" + "1" + "'";
        // Only the first matching row is read. When there are zero rows, dbEmail falls back to
        // "0".
        ArrayList<HashMap<String, String>> color = dbHandler.getQueryResultInArrayListwhereClause("TXNZOOMDETAILS", whereclause);
        if (color.size() > 0) {
            dbEmail = color.get(0).get("EMAIL");
        } else {
            dbEmail = "0";
        }


    }

    /**
     * Rebuilds the right-hand list from scratch. It clears RHS_Deatailing, then adds one
     * horizontal RecyclerView for each distinct COL0 among TBBRAND rows with col12 '102' and a
     * non-empty col0. Each row receives columns 2 and 1 of its result and has this activity as its
     * click listener. Any exception is only printed, leaving whatever views were already removed
     * or added.
     */
    public void defaultLayout() {

        try {
            appendQuery = "";

            String categoryQuery = "SELECT * FROM " + DatabaseOpenHelper.TBBRAND + " where col12='102' and col0 !='' " + appendQuery + " group by COL0 ";
            String val[][] = dbHandler.genericSelect(categoryQuery, 9);


            if (RHS_Deatailing != null)
                RHS_Deatailing.removeAllViews();

            if (val != null && val.length > 0) {
                for (int i = 0; i < val.length; i++) {
                    HorizontalRecylerView rv_container = new HorizontalRecylerView(context, val[i][2], val[i][1], "", this, appendQuery);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The 10-pixel bottom margin separates the stacked rows.
                    params.setMargins(0, 0, 0, 10);
                    RecyclerView ver_rv_rhs = rv_container.getHorizontalRecylerView(((AppCompatActivity) context).getSupportFragmentManager());
                    RHS_Deatailing.addView(ver_rv_rhs, params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void mainBody(List<IRCSFResponsePOJO> collectionsResponsePOJO, boolean b) {
    }

    /**
     * In remote mode the item is stored and a meeting is scheduled, and the detailer opens later
     * from onScheduleMeeting. Otherwise the detailer opens at once.
     */
    @Override
    public void onItemClick(TBBRAND detailingModel, View view, int position) {

        if (isRemoteDetailingFlag) {
            askCameraPermission();
            clickedItem = detailingModel;
            setRemoteDetailingMeetingTask();
        }else{
            callDetailer(detailingModel);
        }

    }

    /**
     * Runs two queries. data1 looks for TBBRAND rows with COL0 'B' that have at least one linked
     * TBDPG row with col7 '1'. data lists this item's pages, ordered by a.COL2 read as an integer.
     * Neither result is passed on; together they only decide whether LightContainer opens or a
     * warning shows. The check is on null only, so what happens with zero rows depends on what
     * genericSelect returns for an empty result.
     */
    private void callDetailer(TBBRAND detailingModel) {
        String brands = "select COL0, COL1, COL2, COL3, COL4, COL5, COL6, COL7, COL8 from TBBRAND b where b.COL0 = 'B' and exists (select 1 from TBDPS s, TBDPG t where s.col5 = t.col0 and " +
                "s.col9= b.col0 and s.col1 =  b.col3 and t.col7 = '1' and s.BU = '" + BU + "' and s.TASKFORCE = '" + TaskForce + "' and t.COL20 = s.BU and t.COL21 = s.TASKFORCE ) " +
                "and b.BU ='" + BU + "' and b.TASKFORCE='" + TaskForce + "'";


        String data1[][] = dbHandler.genericSelect(brands, 9);

        String qry = "select a.COL5, a.COL2, b.COL1, b.COL2, b.COL3, b.COL5, b.COL16, a.COL11 from TBDPS a , TBDPG b\n" +
                "        where a.col5 = b.col0\n" +
                "        and a.COL3 = '" + detailingModel.getCOL3() + "' and a.COL9 = '" + detailingModel.getCOL0() + "'" +
                " and a.COL10 = 'IPL' and b.COL7 = '1' and a.BU = '" + BU + "' and a.TASKFORCE = '" + TaskForce + "' and b.COL20 = a.BU and b.COL21 = a.TASKFORCE " +
                "order by  CAST (a.col2 AS INTEGER) ASC ";

        String data[][] = dbHandler.genericSelect(qry, 8);

        if (data != null && data1 != null) {
            Intent intent = new Intent(context, LightContainer.class);
            Bundle b = new Bundle();
            b.putString("category_code", detailingModel.getCOL3());
            b.putString("category_name", detailingModel.getCOL0());
            b.putString("thumbnail_category", "B");
            b.putString("index", "2");
            b.putString("BU", BU);
            b.putString("TASKFORCE", TaskForce);
            b.putString("REPGEOCODE", REPGEOCODE);
            b.putString("MEETING_NO", meetingNumber);
            b.putString("MEETING_PASSWORD", meetingPassword);
            b.putBoolean("isRemoteDetailing" , isRemoteDetailingFlag);

            // log_text is set only when COL1 is "brand" or "speciality", ignoring case. Any other
            // value leaves it out of the bundle.
            if (detailingModel.getCOL1().equalsIgnoreCase("brand")) {

                b.putString("log_text", "BRAND");
            } else if (detailingModel.getCOL1().equalsIgnoreCase("speciality")) {

                b.putString("log_text", "SPECIALITY");
            }
            intent.putExtras(b);
            startActivity(intent);
        } else {
            Utility.showSweetAlert(context, Utility.getMultiliguialText(this,"No pages available."), SweetAlertDialog.WARNING_TYPE);
        }
    }

    /**
     * Offers a content download for the item only while connected, passing index 0, the item's
     * COL0 and COL3, and this activity as the callback target. When offline, it shows an error
     * instead.
     */
    @Override
    public void onRetryClick(TBBRAND detailingModel, View view, int position) {
        if (Connectivity.isConnected(context))
            new DownloadContent(context, CALLSYNC, DetailingLandingFragment.this, BU, TaskForce).getContentDownloadDialog(0, detailingModel.getCOL0(), detailingModel.getCOL3(), BU, TaskForce, true);
        else
            Utility.showSweetAlert(context, Utility.getMultiliguialText(this,"Please check your internet connection and retry."), SweetAlertDialog.ERROR_TYPE);
    }

    /**
     * Lists the item's page names as numbered white TextViews in floatingScrollView, ordered by
     * a.col7 read as an integer. It then hides the panel at child 7 and the close button at child
     * 9 in every visible row, and shows both again for the clicked row.
     */
    @Override
    public void onPageClick(TBBRAND category, View v, int catPosition, RelativeLayout floatingScrollView, int childIndex, ScrollView scroll, TextView pageList) {

        String pageNames = "select b.COL2 from TBDPS a ,"
                + " TBDPG b where a.col5 = b.col0 and a.col3 =  '"
                + category.getCOL3()
                + "' and a.COL9 = '"
                + category.getCOL0()
                + "'  "
                + " and a.COL10 = 'IPL' and a.BU = '"
                + BU
                + "' and a.TASKFORCE = '"
                + TaskForce
                + "' and b.COL20 = a.BU and b.COL21 = a.TASKFORCE order by cast(a.col7 as integer) ASC";

        String data_pages[][] = dbHandler
                .genericSelect(pageNames, 1);

        if (data_pages != null) {
            int index = 0;
            for (int i = 0; i < data_pages.length; i++) {
                TextView tvTemp = new TextView(context);
                // Numbers are padded to two digits: i = 0 gives "01", i = 8 gives "09", and i = 9
                // gives "10".
                String order = (i < 9) ? "0" + (i + 1) : "" + (i + 1);
                tvTemp.setText(order + " " + data_pages[i][0]);
                tvTemp.setTextColor(Color.parseColor("#FFFFFF"));
                // Each view gets id index + 1 and is placed below id index, so the views chain
                // downward. The first one anchors to id 0, which matches no view, so it sits at
                // the top.
                tvTemp.setId(index + 1);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW, index);
                params.setMargins(4, 4, 4, 4);
                tvTemp.setLayoutParams(params);
                floatingScrollView.addView(tvTemp, params);
                index++;
            }

            //hide opened scroll view
            RelativeLayout parent = (RelativeLayout) v.getParent();
            // The child positions 7 and 9 depend on the row layout's child order. The casts also
            // require the clicked view's parent to be a RelativeLayout whose parent is the
            // RecyclerView.
            ScrollView pages = (ScrollView) parent.getChildAt(7);
            TextView pagesCrossButton = (TextView) parent.getChildAt(9);

            RecyclerView recyclerView = (RecyclerView) parent.getParent();

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();

            // Only attached rows are reset. A row recycled later keeps whatever visibility its
            // views had.
            for (int i = 0; i < visibleItemCount; i++) {

                RelativeLayout a1 = (RelativeLayout) recyclerView.getChildAt(i);
                ScrollView scrollV = (ScrollView) a1.getChildAt(7);
                scrollV.setVisibility(View.GONE);
                TextView refCrossButton = (TextView) a1.getChildAt(9);
                refCrossButton.setVisibility(View.GONE);
            }

            pages.setVisibility(View.VISIBLE);
            pagesCrossButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lists the distinct TBDRG rows linked through TBDPS to this item, showing only their first
     * column, with the same numbering and id chaining as onPageClick. This query has no BU or
     * TASKFORCE filter.
     */
    @Override
    public void onRefClick(TBBRAND category, View v, int catPosition, RelativeLayout floatingScrollView, int childIndex, ScrollView scroll, TextView refList) {

        int index = 0;
        String queryRef = " select DISTINCT l.COL1,l.COL2,l.COL15  from TBDRG l\n" +
                "        where exists(\n" +
                "        select 1\n" +
                "        from TBDPS a\n" +
                "        where a.col9='" + category.getCOL0() + "'\n" +
                "        and a.col3='" + category.getCOL3() + "'" +
                "        and a.col10='IPL'\n" +
                "        and a.col5=l.col0 ) ";

        String[][] arrReferences = dbHandler.genericSelect(queryRef, 3);

        // The hide-and-show step sits inside the loop, so it repeats once per reference with the
        // same result. With zero references it never runs and the panel is not shown.
        if (arrReferences != null) {

            for (int i = 0; i < arrReferences.length; i++) {
                TextView tvTemp = new TextView(context);
                String order = (i < 9) ? "0" + (i + 1) : "" + (i + 1);
                tvTemp.setText(order + " " + arrReferences[i][0]);
                tvTemp.setTextColor(Color.parseColor("#FFFFFF"));
                tvTemp.setId(index + 1);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW, index);
                params.setMargins(4, 4, 4, 4);
                tvTemp.setLayoutParams(params);
                floatingScrollView.addView(tvTemp, params);
                index++;

                //hide opened scroll view
                RelativeLayout parent = (RelativeLayout) v.getParent();
                ScrollView references = (ScrollView) parent.getChildAt(7);
                TextView referencesCrossButton = (TextView) parent.getChildAt(9);

                RecyclerView recyclerView = (RecyclerView) parent.getParent();

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();

                for (int i1 = 0; i1 < visibleItemCount; i1++) {

                    RelativeLayout a1 = (RelativeLayout) recyclerView.getChildAt(i1);
                    ScrollView scrollV = (ScrollView) a1.getChildAt(7);
                    scrollV.setVisibility(View.GONE);
                    TextView refCrossButton = (TextView) a1.getChildAt(9);
                    refCrossButton.setVisibility(View.GONE);
                }

                references.setVisibility(View.VISIBLE);
                referencesCrossButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs only when "unlisted_key" is missing from the CP20 preferences. It then stores the ninth
     * "^"-separated field of the first TBUPW VAL; for example "a^b^c^d^e^f^g^h^K" stores "K".
     * Later launches skip the database read, and commit writes the value synchronously.
     */
    private void checkSharedPreference() {
        SharedPreferences pref = getSharedPreferences("CP20", Context.MODE_PRIVATE);
        String key = pref.getString("unlisted_key", null);
        if (key == null) {
            String userdata[][] = dbHandler.genericSelect("Select VAL FROM TBUPW", 1);
            String[] splittedData = userdata[0][0].split("\\^");
            key = splittedData[8];

            SharedPreferences.Editor shareprodfEditor = pref.edit();
            shareprodfEditor.putString("unlisted_key", key);
            shareprodfEditor.commit();
        }
    }

    /**
     * onCreate has also posted a rebuild, so the first launch builds the rows twice about 30 ms
     * apart.
     */
    @Override
    public void onResume() {

        callDefaultLayoutOnHandlerThread();

        super.onResume();

    }

    /**
     * A finished content download rebuilds the rows so new content shows up.
     */
    @Override
    public void onDownloadComplete() {
        callDefaultLayoutOnHandlerThread();
    }

    @Override
    public void onDownloadFailed() {
        // Not Used
    }

    /**
     * Posts defaultLayout 30 ms later on the looper of the calling thread. The rebuild therefore
     * runs after the current callback returns, and each call posts its own separate rebuild.
     */
    private void callDefaultLayoutOnHandlerThread() {
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                defaultLayout();
            }
        }, 30);
    }

    @Override
    public void onTaskCompleted(boolean isCompleted) {
        //No body
    }

    /**
     * Reacts only to the "action_refresh_detailing_rhs" action. A null intent or action is
     * ignored.
     */
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                if (intent.getAction().equals("action_refresh_detailing_rhs")) {
                    callDefaultLayoutOnHandlerThread();
                }
            }
        }
    }

    private void registerReciever() {
        IntentFilter filter = new IntentFilter();
        // A priority only affects ordered broadcasts.
        filter.setPriority(1);
        filter.addAction("action_refresh_detailing_rhs");
        Utility.registerReciever(context, filter, objReceiver);
    }

    @Override
    protected void onDestroy() {
        Utility.unRegisterReciever(context, objReceiver);
        super.onDestroy();
    }

    /**
     * Sets a random four-digit password, builds the meeting times and logs the start, then
     * schedules after five seconds. For example, at 10:40 the start becomes 11:40 cut to 11:00 and
     * the end becomes 12:40 cut to 12:00. That gives a 60-minute meeting starting only 20 minutes
     * ahead.
     */
    private void setRemoteDetailingMeetingTask() {
        SecureRandom rnd = new SecureRandom();
        int password = rnd.nextInt(10000);
        // nextInt(10000) yields 0 to 9999, and %04d pads it to four digits, so 42 becomes "0042".
        String password1 = String.format("%04d", password);
        meetingPassword = password1;
        // The progress dialog is dismissed when scheduleMeeting returns an error or when
        // onScheduleMeeting reports a result.
        sweetAlertDialogRD = Utility.getprogressDialog("Please wait...", context);

        zoomSDK = ZoomSDK.getInstance();

        Date date_from = new Date(System.currentTimeMillis() + 1 * 60 * 60 * 1000);

        Date date_to = new Date(System.currentTimeMillis() + 2 * 60 * 60 * 1000);

        mDateFrom = Calendar.getInstance();
        mDateFrom.setTime(date_from);
        mDateFrom.set(Calendar.MINUTE, 0);
        mDateFrom.set(Calendar.SECOND, 0);

        mDateTo = Calendar.getInstance();
        mDateTo.setTime(date_to);
        mDateTo.set(Calendar.MINUTE, 0);
        mDateTo.set(Calendar.SECOND, 0);

        mTimeZoneId = TimeZone.getDefault().getID();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String date = format.format(mDateFrom.getTime());
        Log.d("Zoom Meet", "Zoom Meeting at :- " + date);
        zoomLogs += "\n Zoom Meeting at :- " + date;

        // Schedule the meeting after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MeetingItem meetingItem = zoomSDK.getPreMeetingService().createScheduleMeetingItem();
                meetingItem.setMeetingTopic("Phyzii Meeting");
                meetingItem.setStartTime(mDateFrom.getTime().getTime());
                meetingItem.setDurationInMinutes(getDurationInMinutes());
                meetingItem.setCanJoinBeforeHost(false);
                meetingItem.setPassword(meetingPassword);
                meetingItem.setHostVideoOff(false);
                meetingItem.setAttendeeVideoOff(false);
                meetingItem.setOnlySignUserCanJoin(false);
                if (!dbEmail.equalsIgnoreCase("0"))
                    meetingItem.setScheduleForHostEmail(dbEmail);
                meetingItem.setTimeZoneId(mTimeZoneId);

                if (zoomSDK.getPreMeetingService() != null) {

                    zoomLogs += "\n Meeting Schedule Started ";
                    // The listener is added before scheduling so the result callback reaches this
                    // activity. It is removed only after a successful result.
                    zoomSDK.getPreMeetingService().addListener(DetailingLandingFragment.this);
                    PreMeetingService.ScheduleOrEditMeetingError error =
                            zoomSDK.getPreMeetingService().scheduleMeeting(meetingItem);

                    // An accepted request is only logged here. The dialog stays open until
                    // onScheduleMeeting reports the outcome.
                    if (error == PreMeetingService.ScheduleOrEditMeetingError.SUCCESS) {
                        zoomLogs += "\n Meeting Schedule Status : " + error;
                    } else {
                        //Failed to schedule the meeting.
                        sweetAlertDialogRD.dismiss();
                        zoomLogs += "\n Meeting Schedule Status : " + error;
                    }
                }
            }
        }, 5000);


    }

    /**
     * Result 0 is treated as success: the id is saved to shared preferences and to meetingNumber,
     * and the remembered item is opened. Any other code only logs and dismisses the dialog. The
     * accumulated log is written to the database in both cases.
     */
    @Override
    public void onScheduleMeeting(int i, long l) {
        if (i == 0) {
            zoomLogs += "\n Meeting Schedule successfully. \n Meeting's unique id : " + l + "\n Meeting Password : " + meetingPassword;
            Log.d("Meeting No.", String.valueOf(l));
            Utility.setSharedPref(context, "meetingNo", String.valueOf(l));
            sweetAlertDialogRD.dismiss();
            // This must be set before callDetailer, which puts meetingNumber into the
            // LightContainer bundle.
            meetingNumber = String.valueOf(l);
            callDetailer(clickedItem);
            zoomSDK = ZoomSDK.getInstance();
            zoomSDK.getPreMeetingService().removeListener(this);

        } else {
            zoomLogs += "\n Schedule failed result code =" + i;
            sweetAlertDialogRD.dismiss();
        }
        logs.addLogToDB(zoomLogs);
    }

    /**
     * Converts the millisecond gap to whole minutes; 11:00 to 12:00 is 3,600,000 / 60,000 = 60.
     */
    private int getDurationInMinutes() {
        return (int) ((mDateTo.getTimeInMillis() - mDateFrom.getTimeInMillis()) / (1000 * 60));
    }

    /**
     * Update, delete and list results are not used. These empty bodies only satisfy
     * PreMeetingServiceListener.
     */
    @Override
    public void onUpdateMeeting(int i, long l) {
    }

    @Override
    public void onDeleteMeeting(int i) {
    }

    @Override
    public void onListMeeting(int i, List<Long> list) {
    }

    /**
     * Called once from init with the control panel view and an empty tag; the body is empty.
     */
    private void setControlPanel(View view,String TAG) {
    }

}

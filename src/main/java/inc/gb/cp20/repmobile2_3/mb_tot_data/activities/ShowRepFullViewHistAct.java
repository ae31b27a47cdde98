/*
 * Shows one customer's visit history in the rep's full view. onCreate reads the intent extras,
 * loads rep and client codes from local tables and reads the rating star counts. When a joint-work
 * territory code was passed, it starts a GetFullHistoryForRep request with this activity as
 * listener. Results arrive in onDataFetch as keyed lists, and each key inflates a card that is
 * appended to container_customer. Choosing a date runs set_cuurentdate, which fills the header
 * from historyCustomerList, loads brand and joint-work rows from SQLite or the server, then
 * refetches or replays SavedResponce. The RCPA photo list and its two flags connect the RCPA cards
 * whichever order their data arrives in.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.RetrofitInitialization;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_history.adapters.HistoryRCPADoctorAdapter;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_history.full_history_pojo.HistoryRCPAChemistResponseDO;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.activities.HistoryPhotoActivity;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.GetFullHistory;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.RecyclerViewAdapters.ActionPoint_RecyclerViewAdapter;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.RecyclerViewAdapters.BrandPositioning_RecyclerViewAdapter;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.RecyclerViewAdapters.Campaign_RecyclerViewAdapter;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.RecyclerViewAdapters.ManualDetailingAdapter;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.RecyclerViewAdapters.Order_RecyclerViewAdapter;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.RecyclerViewAdapters.OtherAct_RecyclerViewAdapter;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.RecyclerViewAdapters.RCPA_DocWise_RecyclerViewAdapter;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.adapter.CustDateAdapter;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.adapter.FeedBackListAdapterForHistory;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.dialog.OnlinePhotodialog;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.interfaces.DateClickInterface;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.DarCountClass;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo.HistoryAPResponseDO;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo.HistoryCampaignActivityDO;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo.HistoryPhotoSignResponseDO;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo.HistoryRCPAResponseDO;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.short_history_pojo.Customer;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.short_history_pojo.HistoryCommentDO;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.short_history_pojo.HistoryDatesResponse;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.short_history_pojo.HistoryJointWorkDO;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.short_history_pojo.HistoryOnlineDateDO;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.short_history_pojo.HistoryOtherActivityDO;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.short_history_pojo.HistorySummary;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.short_history_pojo.HistorySummaryDetailsDO;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.short_history_pojo.ShortHistoryResponseDO;
import inc.gb.cp20.repmobile2_3.mb_tot_data.SingleToneClass.GetFullHistoryForRep;
import inc.gb.cp20.repmobile2_3.mb_tot_data.SingleToneClass.RepHistApiResponseListener;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.BrandRatingDO;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.ItemOffsetDecoration;
import inc.gb.cp20.repmobile2_3.utility.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the RepHistApiResponseListener handed to GetFullHistoryForRep, so getResponse,
 * setResponse, checkViewsAdded and onDataFetch below are where fetched history lands;
 * DateClickInterface supplies changeGridView and changeDateTime.
 */
public class ShowRepFullViewHistAct extends AppCompatActivity implements View.OnClickListener, DateClickInterface, RepHistApiResponseListener {

    private static final String TAG = "FragmentCustHistory : ";
    private final int HISTORY_CALL_COUNT = 4;
    /**
     * Rebuilt for the selected date: changeGridView clears it and refills it from tbhist_summ_jw,
     * while getHistorySummary replaces the whole reference with the server's joint-work list.
     */
    List<HistoryJointWorkDO> historyJointWorkList = new ArrayList<HistoryJointWorkDO>();
    /**
     * refreshLIst is called on this adapter after online dates have been appended to
     * historyCustomerList, so it must be set before getHistoryDatesOnline's callback runs.
     */
    CustDateAdapter AdapterDateMonth;
    long mLastClickTime;

    /**
     * Selected visit date in dd-MM-yyyy form, written by set_cuurentdate and reused by
     * getHistoryDatesOnline and initDarCount when they rewrite the header text.
     */
    String date;
    /**
     * Activity definitions from the intent; every card scans it for the ACTCODE equal to its data
     * key and uses the matching ACTNAME as the card title.
     */
    private ArrayList<TBACTIVITY> tbactivityList;
    /**
     * All default to an empty string, so a missing extra leaves a usable value; an empty
     * JWRepTerritoryCode in particular stops initializeHistoryLayout from starting any request.
     */
    private String pCode, pname = "", planDate = "", category_code = "", category_name = "",JWRepTerritoryCode = "";

    private boolean isAutoPopulate;
    private TextView tv_satus;
    TextView no_data_text;
    private TextView jointWorkDate, jointWorkCount, workLocationNm, tvWorkTime, tvSession, tvComment;
    NestedScrollView parentScrol;
    /**
     * Filled by checkConfigOrNot from the TBUPW row and sent as identifiers with every history
     * request; they stay empty if that row is missing or too short.
     */
    private String clientId = "", businessUnit = "", repCode = "", roleCode;
    private String version, instaneceId;
    private String geoCode = "";
    private String cvrDate;
    private LinearLayout bottomLayout;
    /**
     * hideTimeInOut starts true and onCreate clears it when setup flag 1155 is off;
     * set_cuurentdate shows in and out times only when it is false. isfirsttimeCalled starts false
     * and is cleared once a first-time fetch has been started.
     */
    private boolean hideTimeInOut = true, isfirsttimeCalled;
    /**
     * Index into historyCustomerList of the date being shown; changeGridView sets it before
     * set_cuurentdate reads the transaction id at that position.
     */
    private int histSelectedItemIndex = 0;
    /**
     * Visit entries for the date strip; the first five come from getVisitDetails' local query, and
     * getHistoryDatesOnline appends later server entries at the end.
     */
    ArrayList<Customer> historyCustomerList;
    GetFullHistory getFullHistory;
    String pType = "";
    String ulFlag = "";
    SweetAlertDialog dialog;
    Dialog jointWorkDialog;
    RecyclerView detaling_recyclearview;

    /**
     * Raw JSON of the last full-history response, stored through setResponse; set_cuurentdate
     * replays it with parseFullHistoryResponce instead of calling the network when no progress
     * fetch is requested.
     */
    private String SavedResponce;
    /**
     * Shared by initRCPASign, initRCPADoctorWise and separateBrandWithDocotor; whichever card is
     * built after this list is set reads it directly, and setRCPA_CameraData covers the case where
     * the list arrives after the card.
     */
    private List<HistoryPhotoSignResponseDO> RCPAHistoryPhotoSignRespDOList;
    /**
     * Set true when the chemist-wise or doctor-wise RCPA card is inflated; setRCPA_CameraData uses
     * them to pick the card that gets the camera badge, with chemist-wise checked first.
     */
    private boolean RCPA_Chem_Tag = false, RCPA_DOC_Tag = false;
    View rcpaDoctorwise = null, rcpaChemistwise = null;
    private RecyclerView dateRecyclerView;
    LinearLayout container_customer, linear_layout_jointwork;
    ImageView img_calender;
    private ListView listActivitySummary;
    private TBACTIVITY tbactivity;
    /**
     * Kept as a field so initFeedbackOverallNew can put the overall and Rx ratings into the same
     * card that initFeedback built.
     */
    View feedbackview;
    private Typeface ioniconsFont;
    private DatabaseOpenHelper dbHandler;

    DateClickInterface dateClickInterface;
    LinearLayout cardcontainer;
    private Context context;

    private String  moduleID = String.valueOf(6);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps run in this order for a reason: setIntentData sets context, which findViews
        // needs to get dbHandler; checkConfigOrNot needs dbHandler; the star counts must be loaded
        // before any feedback card is built.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_rep_full_view_hist);
        /**
         * Set Intent data
         */
        setIntentData(getIntent());
        findViews();
        checkConfigOrNot();
        // A set flag keeps hideTimeInOut true, so set_cuurentdate shows the session instead of the
        // in and out times.
        if (!dbHandler.getSetUpFlagFromDB("1155"))
            hideTimeInOut = false;

        // These replace the field defaults declared next to initFeedbackOverallNew: numbersOfStars
        // starts at 0 and the overall and Rx counts at 5.
        numbersOfStars = dbHandler.getNumberOfStarsFromTBSETUP("176395");
        numbersOfOverallStars = dbHandler.getNumberOfStarsFromTBSETUP("200007");
        numbersOfRxStars = dbHandler.getNumberOfStarsFromTBSETUP("200006");
        initObjects();
        initializeHistoryLayout();
    }

    private void setIntentData(Intent intent) {

        // context is assigned here, not in initObjects, because findViews runs next and already
        // uses it for the database instance and for translated text.
        context = this;
        // Set to an empty list first so the title loops in the card builders see an empty list
        // when no extras bundle exists; the extra read below replaces it when a bundle is present.
        tbactivityList = new ArrayList<>();

        if (intent != null) {
            try {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    pCode = bundle.getString("pcode", "");
                    category_code = bundle.getString("category_code", "");
                    category_name = bundle.getString("category_name", "");
                    pType = bundle.getString("ptype", "");
                    ulFlag = bundle.getString("ul_flag", "");
                    pname = bundle.getString("pname", "");
                    planDate = bundle.getString("planDate", "");
                    JWRepTerritoryCode = bundle.getString("JWRepTerritoryCode", "");
                    // Reads the extra from getIntent() rather than the parameter; in onCreate both
                    // are the same intent. A wrong type throws, the catch below logs it, and
                    // fields read before the failure keep their values.
                    tbactivityList = (ArrayList<TBACTIVITY>) getIntent()
                            .getSerializableExtra("TBACTIVITY");

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void findViews() {
        container_customer = (LinearLayout) findViewById(R.id.container_customer);
        dateRecyclerView = (RecyclerView) findViewById(R.id.date_recycler_view);

        jointWorkDate = (TextView) findViewById(R.id.joint_work_date);

        tv_satus = (TextView) findViewById(R.id.tv_status);
        jointWorkCount = (TextView) findViewById(R.id.joint_work_count);
        workLocationNm = (TextView) findViewById(R.id.work_location_nm);
        tvWorkTime = (TextView) findViewById(R.id.tv_work_time);
        tvSession = (TextView) findViewById(R.id.tv_session);
        tvComment = (TextView) findViewById(R.id.tv_comment);

        no_data_text = (TextView) findViewById(R.id.no_data_text);

        cardcontainer = (LinearLayout) findViewById(R.id.cardcontainer);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        // Uses the same view id as cardcontainer, so both fields refer to one layout; hiding
        // cardcontainer in checkViewsAdded also hides this one.
        linear_layout_jointwork = (LinearLayout) findViewById(R.id.cardcontainer);
        img_calender = (ImageView) findViewById(R.id.img_calender);
        // The date strip starts hidden and no code in this class makes it visible again.
        dateRecyclerView.setVisibility(View.GONE);
        jointWorkCount.setOnClickListener(this);
        img_calender.setOnClickListener(this);

        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        parentScrol = (NestedScrollView) findViewById(R.id.parentScroll_history);
        TextView back_button = (TextView) findViewById(R.id.back_button);
        TextView add_title = (TextView) findViewById(R.id.add_title);

        add_title.setText(Utility.getMultiliguialText(context,"History Full View"));

        // The back button's label is drawn with the ionicons font from assets, so its text has to
        // be a glyph from that font rather than plain words.
        ioniconsFont = Typeface.createFromAsset(getAssets(), "ionicons.ttf");
        back_button.setTypeface(ioniconsFont);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void checkConfigOrNot() {
        try {
            // Reads the TBUPW row; column 3 holds a caret-separated string. If that string splits
            // into five parts, repCode and clientId are set and split[9] then throws, so
            // businessUnit, instaneceId, roleCode and version keep their defaults. The catch logs
            // the error and setup goes on.
            String[][] TBUPD = dbHandler.genericSelect("*", DatabaseOpenHelper.TBUPW, "", "", "", 6);
            if (TBUPD != null) {
                String seqNo = TBUPD[0][3];
                String[] split = seqNo.split("\\^");
                repCode = split[3];
                clientId = TBUPD[0][4];
                businessUnit = split[9];
                instaneceId = split[4];
                roleCode = split[6];
                version = TBUPD[0][1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Column 2 of the TBCVR row is caret-separated too. split[11] is read before split[5],
            // so a string with fewer than twelve parts throws before either geoCode or cvrDate is
            // set.
            String[][] TBCVR = dbHandler.genericSelect("*", DatabaseOpenHelper.TBCVR, "", "", "", 4);
            if (TBCVR != null) {
                String[] split = TBCVR[0][2].split("\\^");
                geoCode = split[11];
                cvrDate = split[5];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initObjects() {

        if (context == null) {
            context = this;
        }
        // Keeps a reference to this activity under its DateClickInterface type for code that
        // expects that interface.
        dateClickInterface = this;

    }

        public void initializeHistoryLayout() {
        try {

            // Runs only for a joint-work rep: with an empty territory code the screen stays blank,
            // because no request is made and so no callback arrives. The request passes planDate
            // as the date and an empty transaction id.
            if(!JWRepTerritoryCode.equals("")) {
                new GetFullHistoryForRep(context, clientId, pCode,
                        repCode, "", planDate,"",  this,true,JWRepTerritoryCode)
                        .execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private ArrayList<Customer> getVisitDetails() {

        // Builds the local list of dates: at most five entries, newest first, with one Customer
        // per non-empty txndate.
        ArrayList<Customer> drListVisitDoctor = new ArrayList<>();
        try {

            // Only rows with a null or empty brandcode are read, one per visit. txndate is stored
            // as dd-MM-yyyy text, so the substr calls rebuild it as yyyy-MM-dd so that date() can
            // sort it. pCode is escaped by quoteSqlText before it is placed in the SQL.
            String[][] activity_details = dbHandler.genericSelect("select DISTINCT  txndate , location , in_time ,out_time , ul_up_flag , pcode , txnid , comments  ,SESSION_NAME   from tbhist_summ where pCode ='" + quoteSqlText(pCode) + "' and ( brandcode IS NULL or brandcode =''  ) order by date(substr(txndate, 7, 4) || '-' || substr(txndate, 4, 2) || '-' || substr(txndate, 1, 2) ) desc LIMIT 5", 9);

            if (activity_details != null && activity_details.length > 0) {

                int rowLength = activity_details.length;


                for (int ID = 0; ID < rowLength; ID++) {
                    // Rows whose date is empty are skipped, so the list can have fewer entries
                    // than the query returned.
                    if (!activity_details[ID][0].equalsIgnoreCase("")) {
                        Customer customer = new Customer();
                        customer.setCustLocation(activity_details[ID][1]);
                        customer.setTxnDate(activity_details[ID][0]);
                        customer.setInttime(activity_details[ID][2]);
                        customer.setOutTime(activity_details[ID][3]);
                        customer.setIsPlanned(activity_details[ID][4]);
                        customer.setPcode(activity_details[ID][5]);
                        customer.setTransactionId(activity_details[ID][6]);
                        customer.setComment(activity_details[ID][7]);
                        customer.setSessionName(activity_details[ID][8]);
                        // Marks the entry as coming from the local database rather than from the
                        // online date call.
                        customer.setOnline(false);
                        drListVisitDoctor.add(customer);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return drListVisitDoctor;
    }

    public void changeGridView(String date, int position) {
        if (historyJointWorkList != null) {
            // Cleared first, so the joint-work rows of the date shown before do not build up.
            historyJointWorkList.clear();
        }

        histSelectedItemIndex = position;
        Customer historyFragmentDO = null;
        // Size check keeps historyFragmentDO null when position is past the end, instead of
        // throwing in get.
        if (historyCustomerList != null && historyCustomerList.size() > position) {
            historyFragmentDO = historyCustomerList.get(position);
        }
        // Indexes 0 to 4 match the five entries the local query can return; a later index means
        // the entry was added by getHistoryDatesOnline, so its summary is requested from the
        // server rather than looked up in SQLite.
        if (position > 4 && historyFragmentDO != null) {
            getHistorySummary(clientId,
                    repCode, historyFragmentDO.getTxnDate(),
                    pCode, historyFragmentDO.getTransactionId());
        } else {

            setGridData(histSelectedItemIndex);
            // This branch assumes historyCustomerList is non-null and holds histSelectedItemIndex;
            // each joint-work row for the transaction becomes one HistoryJointWorkDO.
            String[][] joint_work_details = dbHandler.genericSelect("select username,role,repcode from tbhist_summ_jw where txnid= '" + quoteSqlText(historyCustomerList.get(histSelectedItemIndex).getTransactionId()) + "'", 3);
            if (joint_work_details != null && joint_work_details.length > 0) {
                int rowLength = joint_work_details.length;
                for (int i = 0; i < rowLength; i++) {
                    HistoryJointWorkDO hjwdo = new HistoryJointWorkDO();
                    hjwdo.setUSERNAME(joint_work_details[i][0]);
                    hjwdo.setROLE(joint_work_details[i][1]);
                    hjwdo.setREPCODE(joint_work_details[i][2]);

                    historyJointWorkList.add(hjwdo);
                }
            }

            // The count shown is the number of joint-work rows; when the query returns null the
            // label reads " (0) People".
            if (joint_work_details != null) {
                setJointWorkCount("" + joint_work_details.length);
            } else {
                setJointWorkCount("0");
            }
        }
    }


    private void set_cuurentdate(int index, boolean isProgressEnables) {

        if (historyCustomerList.size() > 0) {
            // changeGridView sets histSelectedItemIndex to index, so the transaction ids read
            // later in this method come from the same entry as the header fields.
            changeGridView(historyCustomerList.get(histSelectedItemIndex).getTransactionId(), index);
        }
        if (historyCustomerList.size() > 0) {

            // The stored date is parsed as dd-MMM-yyyy and shown as dd-MM-yyyy; the result also
            // stays in the date field for later header rewrites.
            date = Utility.dateconverter(historyCustomerList.get(index).getTxnDate(), "dd-MMM-yyyy", "dd-MM-yyyy");
            jointWorkDate.setText("" + date);
            workLocationNm.setText(historyCustomerList.get(index).getCustLocation());

            String cmnts = historyCustomerList.get(index).getComment();
            if (cmnts != null && !cmnts.equals(""))
                tvComment.setText(cmnts);
            else
                tvComment.setText(Utility.getMultiliguialText(ShowRepFullViewHistAct.this,"No Comment"));

            Customer items = historyCustomerList.get(index);
            String in_time = items.getInttime();
            String Outtime = items.getOutTime();
            // Times are shown only when at least one of in and out time is non-empty and
            // hideTimeInOut is false; otherwise the session row is shown, with "  -  " when no
            // session name exists.
            if (((in_time != null && !in_time.equals("")) || (Outtime != null && !Outtime.equals(""))) && !hideTimeInOut) {
                tvWorkTime.setText(Utility.timeconverter(items.getInttime()) + " to " + Utility.timeconverter(items.getOutTime()));
                ((View) tvSession.getParent()).setVisibility(View.GONE);
            } else {
                ((View) tvSession.getParent()).setVisibility(View.VISIBLE);
                ((View) tvWorkTime.getParent()).setVisibility(View.GONE);
                if (items.getSessionName() != null && !items.getSessionName().equals(""))
                    tvSession.setText(items.getSessionName());
                else
                    tvSession.setText("  -  ");
            }


            // "0" clears the status, "1" shows the UP label and any other non-null value shows UL;
            // a null value leaves the previous date's status text in place.
            String isPlanned = historyCustomerList.get(index).getIsPlanned();
            if (isPlanned != null) {
                if (isPlanned.equals("0")) {
                    tv_satus.setText("");
                } else if (isPlanned.equals("1")) {
                    tv_satus.setText(Utility.getMultiliguialText(ShowRepFullViewHistAct.this,"(UP)"));
                } else {
                    tv_satus.setText(Utility.getMultiliguialText(ShowRepFullViewHistAct.this,"(UL)"));
                }
            }
            // Cards from the previously shown date are removed before the new ones are added by
            // the fetch or replay below.
            container_customer.removeAllViews();
            // Three paths: the first call fetches and then clears isfirsttimeCalled; later calls
            // fetch again only when isProgressEnables is set; otherwise the saved JSON is parsed
            // again. With no network, the flag stays set so the next call tries the fetch again.
            if (isfirsttimeCalled) {
                if(Connectivity.isConnected(context))
                {
                    new GetFullHistoryForRep(context, clientId, pCode,
                            repCode, "", historyCustomerList.get(index).getTxnDate(), historyCustomerList.get(histSelectedItemIndex).getTransactionId(),
                         this, isfirsttimeCalled,JWRepTerritoryCode)
                            .execute();
                    isfirsttimeCalled=false;
                }
                else
                {
                    Utility.showSweetAlert(context,Utility.getMultiliguialText(ShowRepFullViewHistAct.this,"No Network Connection"),SweetAlertDialog.WARNING_TYPE);
                }

            } else {

                if (isProgressEnables) {
                    if(Connectivity.isConnected(context)) {
                        new GetFullHistoryForRep(context, clientId, pCode,
                                repCode, "", historyCustomerList.get(index).getTxnDate(), historyCustomerList.get(histSelectedItemIndex).getTransactionId(),
                                this, isProgressEnables,JWRepTerritoryCode)
                                .execute();
                    }
                    else {
                        Utility.showSweetAlert(context,Utility.getMultiliguialText(ShowRepFullViewHistAct.this,"No Network Connection"),SweetAlertDialog.WARNING_TYPE);
                    }
                }
                else {
                    // The 200 ms delay lets the removeAllViews above take effect before the cards
                    // are built again from SavedResponce through this activity's onDataFetch.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            new GetFullHistoryForRep(ShowRepFullViewHistAct.this).parseFullHistoryResponce(SavedResponce);

                        }

                    }, 200);
                }
            }
        }

    }

    /**
     * Returns the dialog without showing it; the caller shows it and must dismiss it, because
     * setCancelable(false) stops the user from closing it.
     */
    public SweetAlertDialog getProgressDialog(String msg) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(msg);
        dialog.setCancelable(false);
        return dialog;
    }


    private void getHistorySummary(String clientId, String repCode, String txnDate, String pCode, String transactionId) {

        // Only client, customer, rep and date are sent; the transactionId parameter is not placed
        // in the request.
        HistorySummary history = new HistorySummary();
        history.setCLIENTID(clientId);
        history.setPCODE(pCode);
        history.setREPCODE(repCode);
        history.setTXNDATE(txnDate);

        Callback<ShortHistoryResponseDO> callback = new Callback<ShortHistoryResponseDO>() {
            @Override
            public void onResponse(Call<ShortHistoryResponseDO> call, Response<ShortHistoryResponseDO> response) {
                // Retrofit on Android runs this callback on the main thread, so the view updates
                // below are allowed. A null body changes nothing.
                if (response.body() != null) {

                    ShortHistoryResponseDO summary = response.body();
                    List<HistoryOtherActivityDO> otherActivityList = summary.getOtherActivity();

                    if (otherActivityList != null) {
                        int size = otherActivityList.size();
                    }

                    List<HistoryCommentDO> comment = summary.getComments();
                    if (comment != null) {
                        // Each comment entry overwrites the comment text and joint-work count, so
                        // with several entries the last one is what shows.
                        for (HistoryCommentDO commentDO : comment) {
                            if (commentDO.getCOMMENTS() != null && !commentDO.getCOMMENTS().equals(""))
                                tvComment.setText(commentDO.getCOMMENTS());
                            else
                                tvComment.setText(Utility.getMultiliguialText(ShowRepFullViewHistAct.this,"No Comment"));

                            setJointWorkCount(commentDO.getJW_COUNT());
                        }
                    }

                    List<HistorySummaryDetailsDO> summayList = summary.getSummary();
                    if (summayList != null) {

                        // Each summary row is copied into 13 columns in the same order as
                        // setGridData's local query, with column 6 left empty and column 12
                        // holding the request's txnDate.
                        String[][] summaryList = new String[summayList.size()][13];


                        for (int i = 0; i < summayList.size(); i++) {
                            HistorySummaryDetailsDO hsddo = summayList.get(i);
                            summaryList[i][0] = hsddo.getBrandName();
                            summaryList[i][1] = hsddo.getPagesTimeSpent();

                            summaryList[i][2] = hsddo.getSamples();
                            summaryList[i][3] = hsddo.getInputs();
                            summaryList[i][4] = hsddo.getOrders();
                            summaryList[i][5] = hsddo.getActionPoints();

                            summaryList[i][6] = "";
                            summaryList[i][7] = hsddo.getCampaign();
                            summaryList[i][8] = hsddo.getRCPA();
                            summaryList[i][9] = hsddo.getFeedback();
                            summaryList[i][10] = hsddo.getSeqNo();
                            summaryList[i][11] = hsddo.getBRANDCODE();
                            summaryList[i][12] = txnDate;
                        }
                        int rowSize = summaryList.length;
                    }


                    // Replaces the list reference with the server's list, which may be null if the
                    // response has no joint-work field.
                    historyJointWorkList = summary.getJointWork();

                }
            }

            @Override
            public void onFailure(Call<ShortHistoryResponseDO> call, Throwable t) {
            }
        };

        RetrofitInitialization.getRetrofitInstance(context)
                .CallgetHIstorySummary(history)
                .enqueue(callback);

    }
    public void getHistoryDatesOnline(final SweetAlertDialog progressDialog) {


        HistoryOnlineDateDO hoddo = new HistoryOnlineDateDO();


        // Needs at least one entry in historyCustomerList, since an empty list makes get(-1)
        // throw. The last entry is the oldest of the local rows because they are sorted newest
        // first, and its date and pcode are sent as LASTDATE and PCODE.
        Customer customerDetails = historyCustomerList.get(historyCustomerList.size() - 1);
        hoddo.setLASTDATE(customerDetails.getTxnDate());
        hoddo.setPCODE(customerDetails.getPcode());
        hoddo.setCLIENTID(clientId);
        hoddo.setREPCODE(repCode);


        Callback<List<HistoryDatesResponse>> callback = new Callback<List<HistoryDatesResponse>>() {
            @Override
            public void onResponse(Call<List<HistoryDatesResponse>> call, Response<List<HistoryDatesResponse>> response) {
                if (response.body() != null) {
                    List<HistoryDatesResponse> drList = response.body();
                    if (drList != null && drList.size() > 0) {

                        Customer customer;
                        for (HistoryDatesResponse item : drList) {
                            customer = new Customer();
                            customer.setCustLocation(item.getLocation());
                            // Server dates arrive as dd-MM-yyyy and are stored as dd/MM/yy before
                            // being added to the end of the shared list.
                            customer.setTxnDate(Utility.dateconverter(item.getTxndate(), "dd-MM-yyyy", "dd/MM/yy"));
                            customer.setTransactionId(item.getTXNID());
                            customer.setInttime(item.getINTIME());
                            customer.setOutTime(item.getOUTTIME());
                            customer.setIsPlanned(item.getPlanned());
                            customer.setSessionName(item.getSESSION_NAME());
                            historyCustomerList.add(customer);
                        }

                    } else {
                        Toast.makeText(context, Utility.getMultiliguialText(ShowRepFullViewHistAct.this,"No Data Found"), Toast.LENGTH_SHORT).show();
                    }

                        // Runs for an empty result too, after the "No Data Found" toast, so the
                        // date strip is redrawn either way; the header is reset to the current
                        // date text.
                        AdapterDateMonth.refreshLIst(historyCustomerList);
                        jointWorkDate.setText("" + date);


                }
                // Dismissed whenever a response arrives, even one with a null body, and also in
                // onFailure, so the non-cancelable dialog cannot stay on screen.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<HistoryDatesResponse>> call, Throwable t) {
                progressDialog.dismiss();
            }
        };


        RetrofitInitialization.getRetrofitInstance(context)
                .CallgetHIstoryDatesOnline(hoddo)
                .enqueue(callback);

    }
    private void setGridData(int position)
    {
        String historyPK= historyCustomerList.get(position).getTransactionId();

        // Per-brand rows have a non-empty brandcode. brand_seq is text, so null or empty becomes
        // '999' and the value is cast to integer: seq '2', '', '10' sorts as 2, 10, 999, where
        // plain text order would put '10' before '2'.
        String[][] brandNamesDetails = dbHandler.genericSelect("select brandname, time_spent , sample_count , input_count , order_count , action_created ,action_closed , campaign_count , rcpa_total , feedback  , brand_seq , brandcode , txndate from TBHIST_SUMM where txnid = '" + quoteSqlText(historyPK)+"'"+" and brandcode != ''  order by   CAST( case when brand_seq is null then '999' when brand_seq = '' then '999' else brand_seq end  AS INTEGER )", 13);
        if (brandNamesDetails != null && brandNamesDetails.length > 0) {

            List<HistorySummaryDetailsDO> summaryList = null;
            if(brandNamesDetails!= null)
            {
                summaryList = new ArrayList<>();

                for(int i=0; i<brandNamesDetails.length;i++)
                {
                    // Column 6 (action_closed) and column 12 (txndate) of the query are not copied
                    // into the detail object.
                    HistorySummaryDetailsDO hsddo= new HistorySummaryDetailsDO();
                    hsddo.setBrandName(brandNamesDetails[i][0]);
                    hsddo.setPagesTimeSpent(brandNamesDetails[i][1]);

                    hsddo.setSamples(brandNamesDetails[i][2]);
                    hsddo.setInputs(brandNamesDetails[i][3]);
                    hsddo.setOrders(brandNamesDetails[i][4]);
                    hsddo.setActionPoints(brandNamesDetails[i][5]);

                    hsddo.setCampaign(brandNamesDetails[i][7]);
                    hsddo.setRCPA(brandNamesDetails[i][8]);
                    hsddo.setFeedback(brandNamesDetails[i][9]);
                    hsddo.setSeqNo(brandNamesDetails[i][10]);
                    hsddo.setBRANDCODE(brandNamesDetails[i][11]);
                    summaryList.add(hsddo);
                }
            }
        }

        // Falls back to the translated "No Comment" text when the entry's comment is null or
        // empty, the same rule set_cuurentdate uses.
        String cmnts = historyCustomerList.get(position).getComment();
        if (cmnts != null && !cmnts.equals(""))
            tvComment.setText(cmnts);
        else
            tvComment.setText(Utility.getMultiliguialText(ShowRepFullViewHistAct.this,"No Comment"));

        // Other-activity rows for the same transaction, read as name and description pairs.
        String[][] otherActivity = dbHandler.genericSelect("select other_activity , other_desc from tbhist_summ_other where txnid= '" + quoteSqlText(historyPK) + "'", 2);

        convertArrayToList(otherActivity);
    }

    private static String quoteSqlText(String value) {
        // Doubles each single quote so a value can sit inside a '...' SQL literal: O'Neil becomes
        // O''Neil. A null value becomes the text "null", which then matches no rows.
        return String.valueOf(value).replace("'", "''");
    }

    private void setJointWorkCount(String jwCount) {
        // Any value that does not parse, null included, counts as 0: "3" shows " (3) People" and
        // "abc" shows " (0) People".
        int count = 0;
        try {
            count = Integer.parseInt(jwCount);

        } catch (Exception e) {
            count = 0;
            e.printStackTrace();
        }
        jwCount = " (" + count + ")";

        jointWorkCount.setText(jwCount + " People");
    }

    private ArrayList<HistoryOtherActivityDO> convertArrayToList(String[][] otherActivity) {
        ArrayList<HistoryOtherActivityDO> otherList = new ArrayList<>();
        // A null array yields an empty list rather than null, so callers can iterate it without a
        // check.
        if (otherActivity != null) {

            HistoryOtherActivityDO other;
            for (int i = 0; i < otherActivity.length; i++) {
                other = new HistoryOtherActivityDO();
                other.setACTIVITY_NAME(otherActivity[i][0]);
                other.setACTIVITY_DESC(otherActivity[i][1]);
                otherList.add(other);
            }
        }
        return otherList;
    }

    @Override
    public String getResponse() {
        // Returns the raw JSON last stored by setResponse, or null before any response.
        return SavedResponce;
    }

    @Override
    public void setResponse(String jsonRespnce) {
        this.SavedResponce = jsonRespnce;
    }

    @Override
    public void checkViewsAdded() {

        try {
            // Shows the empty-state text only when no card was added, and hides cardcontainer,
            // which linear_layout_jointwork also refers to; nothing in this method shows it again
            // when data arrives later.
            if (container_customer.getChildCount() == 0) {
                no_data_text.setVisibility(View.VISIBLE);
                no_data_text.setText("  " + Utility.getMultiliguialText(context, "No data available"));
                cardcontainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDataFetch(Object data, int dataKey) {
        try {

            // Each key sends its list to one card builder and unknown keys are ignored. The catch
            // below holds a failing card to this single call, so other keys still render. Key 506
            // depends on the RCPA cards built for 111 and 508.
            if (dataKey == 109)
                initDetailing(data, dataKey);
            else if(dataKey== 100)
                initSampling(data, dataKey);
            else if(dataKey==105)
                initInput(data, dataKey);
            else if(dataKey== 101)
                initOrders(data, dataKey);
            else if(dataKey== 106)
                initFeedback(data, dataKey);
            else if(dataKey==107)
                initActionPoint(data, dataKey);
            else if(dataKey==116)
                initCampaign(data, dataKey);
            else if(dataKey==111)
                initRCPA(data, dataKey);
            else if(dataKey==110)
                initOthers(data, dataKey);
            else if (dataKey == 501 || dataKey == 502 || dataKey == 503 || dataKey == 504) {
                // photo and signature data of these sections is not shown on this screen
            }
            else if (dataKey == 506)
                initRCPASign(data, dataKey);
            else if (dataKey == 507)
                initFeedbackOverallNew(data, dataKey);
            else if (dataKey == 508)
                initRCPADoctorWise(data, dataKey);
            else if (dataKey == 444)
                initDarCount(data, dataKey);
            else if (dataKey == 128)
                initBrandPositioning(data, dataKey);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void initDetailing(Object data, int key) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so it is laid out only once addView puts it in
        // container_customer.
        View customerDetailing = inflater.inflate(R.layout.customer_detailing, null);
        customerDetailing.getTag(key);

        detaling_recyclearview = (RecyclerView) customerDetailing.findViewById(R.id.detaling_recyclearview);
        TextView txt_txt = (TextView) customerDetailing.findViewById(R.id.add_sio_button);

        // The list is used without checking element types; ManualDetailingAdapter has to accept
        // whatever the fetch put under this key.
        List drList = (List) data;

        if (drList != null && drList.size() > 0) {

            // Title shows the translated label and the item count, so four items read "Manual
            // Detailing  (4)".
            txt_txt.setText(Utility.getMultiliguialText(ShowRepFullViewHistAct.this,"Manual Detailing") + "  (" + drList.size() + ")");

            detaling_recyclearview.setItemAnimator(new DefaultItemAnimator());
            detaling_recyclearview.setHasFixedSize(true);
            // Three columns: seven items take three rows, the last holding one item.
            GridLayoutManager mLayoutManager = new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false);

            detaling_recyclearview.setLayoutManager(mLayoutManager);

            ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(context, R.dimen.padding_10dp, false);
            detaling_recyclearview.addItemDecoration(itemDecoration);
            final ManualDetailingAdapter detailAdapter = new ManualDetailingAdapter(context, drList);
            detaling_recyclearview.setAdapter(detailAdapter);

            // Added only when the list is non-empty, so a key with no rows adds no card and
            // checkViewsAdded can still show the empty state.
            container_customer.addView(customerDetailing);
        }
    }


    private void initSampling(Object data, int tag) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            boolean amtEnable, qtyEnable;
            String qtyVisible = "1";
            String amtVisible = "0";
            View samplingView = inflater.inflate(R.layout.cust_sampling, null);
            // The tag lets findViewWithTag(100) find this card later.
            samplingView.setTag(tag);
            TextView tvActCode = (TextView) samplingView.findViewById(R.id.title_sampling);
            // No break, so when several activities share the code the last one's name becomes the
            // title.
            for (int i = 0; i < tbactivityList.size(); i++) {
                TBACTIVITY activity = tbactivityList.get(i);
                if (activity.getACTCODE().equals("100"))
                    tvActCode.setText(activity.getACTNAME());
            }
            // A column is shown only when both the business-unit flag and the field config allow
            // it: the flag here and VISIBLE "1" below.
            amtEnable = dbHandler.getBUSetUpFlagFromDB("926");
            qtyEnable = dbHandler.getBUSetUpFlagFromDB("925");

            String amt_txt = dbHandler.getBUSetUpTitleFromDB("926");
            String qty_txt = dbHandler.getBUSetUpTitleFromDB("925");

            RecyclerView recyclerView = (RecyclerView) samplingView.findViewById(R.id.sampling_list);
            try {
                // Field 2 gives the amount column's visibility and field 1 the quantity column's.
                // Without config rows, quantity defaults to visible ("1") and amount to hidden
                // ("0"). A lookup failure is logged and the defaults are kept.
                ArrayList<TBFIELDCONFIG> dcr_brand_fields = dbHandler.getMandatoryValidationFields("103", "5", pType, "100", ulFlag, this);
                if (dcr_brand_fields != null && dcr_brand_fields.size() > 0) {
                    for (TBFIELDCONFIG item : dcr_brand_fields) {
                        switch (item.getFIELDID()) {
                            case "2":
                                amtVisible = item.getVISIBLE();
                                break;
                            case "1":
                                qtyVisible = item.getVISIBLE();
                                break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            TextView amtTitle = (TextView) samplingView.findViewById(R.id.Tv_ammount);
            TextView qtyTitle = (TextView) samplingView.findViewById(R.id.Tv_quantity);
            // Custom header text is applied only when setup returns a title; otherwise the
            // layout's own label stays.
            if (amtEnable && amtVisible.equalsIgnoreCase("1")) {
                amtTitle.setVisibility(View.VISIBLE);
                if (amt_txt != null)
                    amtTitle.setText(amt_txt);
            } else {
                amtTitle.setVisibility(View.GONE);
            }

            if (qtyEnable && qtyVisible.equalsIgnoreCase("1")) {
                qtyTitle.setVisibility(View.VISIBLE);
                if (qty_txt != null)
                    qtyTitle.setText(qty_txt);
            } else {
                qtyTitle.setVisibility(View.GONE);
            }

            List drList = (List) data;

            if (drList != null && drList.size() > 0) {
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.addItemDecoration(new ItemOffsetDecoration(context, R.dimen.padding_1dp, false));
                // The adapter gets the same two flags and two config values, so its rows can hide
                // the same columns as the header.
                final Order_RecyclerViewAdapter sampleAdaptar = new Order_RecyclerViewAdapter(context, drList, amtEnable, amtVisible, qtyVisible, qtyEnable);
                recyclerView.setAdapter(sampleAdaptar);

                container_customer.addView(samplingView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initInput(Object data, int tag) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View samplingView = inflater.inflate(R.layout.customer_input, null);
            samplingView.setTag(tag);
            TextView tvActCode = (TextView) samplingView.findViewById(R.id.title_sampling);
            for (int i = 0; i < tbactivityList.size(); i++) {
                TBACTIVITY activity = tbactivityList.get(i);
                if (activity.getACTCODE().equals("105"))
                    tvActCode.setText(activity.getACTNAME());
            }

            // Same visibility rules as initSampling, but with the input setup keys and activity
            // code 105 for the field config.
            boolean amtEnable = dbHandler.getBUSetUpFlagFromDB("928");
            boolean qtyEnable = dbHandler.getBUSetUpFlagFromDB("927");
            String amt_txt = dbHandler.getBUSetUpTitleFromDB("928");
            String qty_txt = dbHandler.getBUSetUpTitleFromDB("927");

            List drList = (List) data;

            String qtyVisible = "1", amtVisible = "0";
            try {
                ArrayList<TBFIELDCONFIG> dcr_brand_fields = dbHandler.getMandatoryValidationFields("103", "5", pType, "105", ulFlag, this);
                if (dcr_brand_fields != null && dcr_brand_fields.size() > 0) {
                    for (TBFIELDCONFIG item : dcr_brand_fields) {
                        switch (item.getFIELDID()) {
                            case "2":
                                amtVisible = item.getVISIBLE();
                                break;
                            case "1":
                                qtyVisible = item.getVISIBLE();
                                break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            TextView amtTitle = (TextView) samplingView.findViewById(R.id.Tv_ammount);
            TextView qtyTitle = (TextView) samplingView.findViewById(R.id.Tv_quantity);
            if (amtEnable && amtVisible.equalsIgnoreCase("1")) {
                amtTitle.setVisibility(View.VISIBLE);
                if (amt_txt != null)
                    amtTitle.setText(amt_txt);
            } else {
                amtTitle.setVisibility(View.GONE);
            }

            if (qtyEnable && qtyVisible.equalsIgnoreCase("1")) {
                qtyTitle.setVisibility(View.VISIBLE);
                if (qty_txt != null)
                    qtyTitle.setText(qty_txt);
            } else {
                qtyTitle.setVisibility(View.GONE);
            }
            // The RecyclerView is looked up only when there is data; an empty list adds nothing to
            // the screen.
            if (drList != null && drList.size() > 0) {
                RecyclerView recyclerView = (RecyclerView) samplingView.findViewById(R.id.sampling_list);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.addItemDecoration(new ItemOffsetDecoration(context, R.dimen.padding_1dp));

                final Order_RecyclerViewAdapter inputAdapter = new Order_RecyclerViewAdapter(context, drList, amtEnable, amtVisible, qtyVisible, qtyEnable);
                recyclerView.setAdapter(inputAdapter);

                container_customer.addView(samplingView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initOrders(Object data, int tag) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View orderView = inflater.inflate(R.layout.customer_order, null);
            orderView.setTag(tag);
            RecyclerView recyclerView = (RecyclerView) orderView.findViewById(R.id.orderListView);
            // Order columns use their own setup keys and, below, field ids 5 (amount) and 4
            // (quantity) instead of 2 and 1.
            boolean amtVis = DatabaseOpenHelper.getDataBaseInstance(context).getBUSetUpFlagFromDB("922");
            boolean qtyVis = DatabaseOpenHelper.getDataBaseInstance(context).getBUSetUpFlagFromDB("931");
            String amt_txt = DatabaseOpenHelper.getDataBaseInstance(context).getBUSetUpTitleFromDB("922");
            String qty_txt = DatabaseOpenHelper.getDataBaseInstance(context).getBUSetUpTitleFromDB("931");
            TextView amtTitle = (TextView) orderView.findViewById(R.id.Tv_ammount);
            TextView qtyTitle = (TextView) orderView.findViewById(R.id.Tv_quantity);
            TextView tvActCode = (TextView) orderView.findViewById(R.id.title_sampling);
            for (int i = 0; i < tbactivityList.size(); i++) {
                TBACTIVITY activity = tbactivityList.get(i);
                if (activity.getACTCODE().equals("101"))
                    tvActCode.setText(activity.getACTNAME());
            }
            String amtVisible = "0";
            String qtyVisible = "1";
            try {
                ArrayList<TBFIELDCONFIG> dcr_brand_fields = dbHandler.getMandatoryValidationFields("103", "5", pType, "101", ulFlag, this);
                if (dcr_brand_fields != null && dcr_brand_fields.size() > 0) {
                    for (TBFIELDCONFIG item : dcr_brand_fields) {
                        switch (item.getFIELDID()) {
                            case "5":
                                amtVisible = item.getVISIBLE();
                                break;
                            case "4":
                                qtyVisible = item.getVISIBLE();
                                break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Example: flag 922 on and field 5 VISIBLE "1" shows the amount header; either being
            // off hides it.
            if (amtVis && amtVisible.equalsIgnoreCase("1")) {
                amtTitle.setVisibility(View.VISIBLE);
                if (amt_txt != null)
                    amtTitle.setText(amt_txt);
            } else {
                amtTitle.setVisibility(View.GONE);
            }

            if (qtyVis && qtyVisible.equalsIgnoreCase("1")) {
                qtyTitle.setVisibility(View.VISIBLE);
                if (qty_txt != null)
                    qtyTitle.setText(qty_txt);
            } else {
                qtyTitle.setVisibility(View.GONE);
            }
            List drList = (List) data;
            if (drList != null && drList.size() > 0) {
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.addItemDecoration(new ItemOffsetDecoration(context, R.dimen.padding_1dp));

                final Order_RecyclerViewAdapter orderAdaptar = new Order_RecyclerViewAdapter(context, drList, amtVis, amtVisible, qtyVisible, qtyVis);
                recyclerView.setAdapter(orderAdaptar);

                container_customer.addView(orderView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initFeedback(Object data, int tag) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Stored in the feedbackview field so initFeedbackOverallNew can add the overall ratings
        // to this same card.
        feedbackview = inflater.inflate(R.layout.customer_feedback, null);
        feedbackview.setTag(tag);
        RecyclerView sioListView = (RecyclerView) feedbackview.findViewById(R.id.sio_list);
        LinearLayout llRatingInfo = (LinearLayout) feedbackview.findViewById(R.id.all_rating_layout);
        RatingBar overAllRating = (RatingBar) feedbackview.findViewById(R.id.overall_rating_bar);
        RatingBar rating_bar = (RatingBar) feedbackview.findViewById(R.id.rx_rating_bar);
        TextView tvActCode = (TextView) feedbackview.findViewById(R.id.title);
        for (int i = 0; i < tbactivityList.size(); i++) {
            TBACTIVITY activity = tbactivityList.get(i);
            // Unlike the other cards, this loop stops at the first activity with code 106.
            if (activity.getACTCODE().equals("106")) {
                tvActCode.setText(activity.getACTNAME());
                break;
            }
        }
        sioListView.setItemAnimator(new DefaultItemAnimator());
        sioListView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);

        sioListView.setLayoutManager(mLayoutManager);

        sioListView.addItemDecoration(new ItemOffsetDecoration(context, R.dimen.padding_5dp, false));

        ArrayList feedbackList = (ArrayList) data;

        if (feedbackList != null && feedbackList.size() > 0) {

            // numbersOfStars, loaded in onCreate, sets how many stars each feedback row uses.
            final FeedBackListAdapterForHistory feedbackAdapter = new FeedBackListAdapterForHistory(context, feedbackList, null, numbersOfStars);
            sioListView.setAdapter(feedbackAdapter);

            if (feedbackList != null && feedbackList.size() > 0) {
                llRatingInfo.setVisibility(View.VISIBLE);
            } else {
                llRatingInfo.setVisibility(View.GONE);
            }
            // A set flag 176397 hides the whole rating block, even when there are feedback rows.
            if (dbHandler.getSetUpFlagFromDB("176397"))
                feedbackview.findViewById(R.id.all_rating_layout).setVisibility(View.GONE);
            // Star count and maximum use the same number, so each star is one rating step.
            rating_bar.setNumStars(numbersOfRxStars);
            overAllRating.setNumStars(numbersOfOverallStars);
            rating_bar.setMax(numbersOfRxStars);
            overAllRating.setMax(numbersOfOverallStars);
            container_customer.addView(feedbackview);
        }else {
            // An empty feedback card is still added, which gives initFeedbackOverallNew a card in
            // the container to fill.
            container_customer.addView(feedbackview);
        }

    }

    /**
     * Declared next to the feedback builders; the defaults are used only until onCreate loads the
     * real counts.
     */
    int numbersOfStars,numbersOfOverallStars = 5,numbersOfRxStars = 5;
    private void initFeedbackOverallNew(Object data, int tag) {
        try {
            // If no feedback card exists yet, initFeedback builds and adds an empty one under tag
            // 106. If the field holds a card from an earlier date that removeAllViews has taken
            // out, a new one is inflated and added.
            if (feedbackview == null) {
                initFeedback(new ArrayList<>(), 106);
            } else if (container_customer.findViewWithTag(106) == null) {
                container_customer.removeView(feedbackview);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                feedbackview = inflater.inflate(R.layout.customer_feedback, null);
                feedbackview.setTag(106);
                container_customer.addView(feedbackview);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        RatingBar overAllRating = (RatingBar) feedbackview.findViewById(R.id.overall_rating_bar);
        RatingBar rating_bar = (RatingBar) feedbackview.findViewById(R.id.rx_rating_bar);
        // Only the first element is read; an empty list throws at get(0) and onDataFetch's catch
        // stops the ratings from being set.
        ArrayList<BrandRatingDO> feedbackList_overall = (ArrayList<BrandRatingDO>) data;
        rating_bar.setNumStars(numbersOfRxStars);
        overAllRating.setNumStars(numbersOfOverallStars);
        rating_bar.setMax(numbersOfRxStars);
        overAllRating.setMax(numbersOfOverallStars);
        overAllRating.setRating((float)feedbackList_overall.get(0).getOverallRating());
        rating_bar.setRating((float)feedbackList_overall.get(0).getRxRating());

        if (dbHandler.getSetUpFlagFromDB("176397"))
            feedbackview.findViewById(R.id.all_rating_layout).setVisibility(View.GONE);

        // Set NonTouchable Mode Rating Bar
        overAllRating.setEnabled(false);
        overAllRating.setClickable(false);
        rating_bar.setEnabled(false);
        rating_bar.setClickable(false);
    }
    private void initActionPoint(Object data, int tag) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View ActionPointView = inflater.inflate(R.layout.customer_action_point, null);
        ActionPointView.setTag(tag);
        TextView tvActCode = (TextView) ActionPointView.findViewById(R.id.title_sampling);
        for (int i = 0; i < tbactivityList.size(); i++) {
            TBACTIVITY activity = tbactivityList.get(i);
            if (activity.getACTCODE().equals("107"))
                tvActCode.setText(activity.getACTNAME());
        }

        ArrayList<HistoryAPResponseDO> ActionPointList = (ArrayList<HistoryAPResponseDO>) data;
        // An empty or null list adds no card.
        if (ActionPointList != null && ActionPointList.size() > 0) {
            List<HistoryAPResponseDO> actionPointList = new ArrayList<>();
            List<List<HistoryAPResponseDO>> list = new ArrayList<>();

            // actionPointList collects every item, so once the loop ends the adapter that was set
            // last holds the whole list.
            for (HistoryAPResponseDO actionpointResponseDO : ActionPointList) {
                actionPointList.add(actionpointResponseDO);

                if (actionPointList.size() > 0) {
                    RecyclerView reyRecyclerView = (RecyclerView) ActionPointView.findViewById(R.id.actionpointListView);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                    reyRecyclerView.setLayoutManager(mLayoutManager);
                    reyRecyclerView.addItemDecoration(new ItemOffsetDecoration(context, R.dimen.padding_2dp, false));
                    final ActionPoint_RecyclerViewAdapter rcpaListAdaptar = new ActionPoint_RecyclerViewAdapter(context, actionPointList);
                    reyRecyclerView.setAdapter(rcpaListAdaptar);

                }
            }
            container_customer.addView(ActionPointView);
        }

    }

    private void initCampaign(Object data, int tag) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View campaignView = inflater.inflate(R.layout.customer_campaign, null);
        campaignView.setTag(tag);
        TextView tvActCode = (TextView) campaignView.findViewById(R.id.title_sampling);
        for (int i = 0; i < tbactivityList.size(); i++) {
            TBACTIVITY activity = tbactivityList.get(i);
            // The title is taken from activity code 116, the key this card is dispatched under.
            if (activity.getACTCODE().equals("116"))
                tvActCode.setText(activity.getACTNAME());
        }

        RecyclerView recyclerView = (RecyclerView) campaignView.findViewById(R.id.campaginListView);
        List campList = (List) data;
        // The card is added only when there is at least one campaign row.
        if (campList != null && campList.size() > 0) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.addItemDecoration(new ItemOffsetDecoration(context, R.dimen.padding_1dp));

            final Campaign_RecyclerViewAdapter campaignAdapter = new Campaign_RecyclerViewAdapter(context, campList);
            recyclerView.setAdapter(campaignAdapter);

            container_customer.addView(campaignView);
        }
    }

    private void initRCPA(Object data, int tag) {

        // Only a non-empty list builds the chemist-wise RCPA card; the grouping happens in
        // separateBrandWithDocotor.
        List<HistoryRCPAResponseDO> RCPARespDOList = (List<HistoryRCPAResponseDO>) data;
            if (RCPARespDOList != null && RCPARespDOList.size() > 0) {
                separateBrandWithDocotor(RCPARespDOList, tag);
            }

    }

    private void initOthers(Object data, int tag) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View campaignView = inflater.inflate(R.layout.customer_other_activity, null);
        campaignView.setTag(tag);
        RecyclerView recyclerView = (RecyclerView) campaignView.findViewById(R.id.campaginListView);
        TextView tvActCode = (TextView) campaignView.findViewById(R.id.title_sampling);
        for (int i = 0; i < tbactivityList.size(); i++) {
            TBACTIVITY activity = tbactivityList.get(i);
            // The title comes from activity code 110; rows are cast to HistoryCampaignActivityDO
            // for OtherAct_RecyclerViewAdapter.
            if (activity.getACTCODE().equals("110"))
                tvActCode.setText(activity.getACTNAME());
        }
        List<HistoryCampaignActivityDO> othersList = (List<HistoryCampaignActivityDO>) data;
        if (othersList != null && othersList.size() > 0) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.addItemDecoration(new ItemOffsetDecoration(context, R.dimen.padding_1dp));

            final OtherAct_RecyclerViewAdapter campaignAdapter = new OtherAct_RecyclerViewAdapter(context, othersList);
            recyclerView.setAdapter(campaignAdapter);

            container_customer.addView(campaignView);
        }

    }




    private void initDetailingSign(Object data, int tag) {
        // Needs the card tagged 109 to be in container_customer already; otherwise a null view
        // reaches setPhotoSigns and throws there if any item is present.
        View detailingView = container_customer.findViewWithTag(109);
        List<HistoryPhotoSignResponseDO> photoList = (List<HistoryPhotoSignResponseDO>) data;
        setPhotoSigns(photoList, detailingView);
    }

    private void initSamplingSign(Object data, int tag) {
        // Same as the detailing case, but for the card tagged 100; it must be added first.
        View samplingView = container_customer.findViewWithTag(100);
        List<HistoryPhotoSignResponseDO> photoList = (List<HistoryPhotoSignResponseDO>) data;
        setPhotoSigns(photoList, samplingView);
    }

    private void initInputSign(Object data, int tag) {
        // Attaches photo and signature buttons to the card tagged 105.
        View inputView = container_customer.findViewWithTag(105);
        List<HistoryPhotoSignResponseDO> photoList = (List<HistoryPhotoSignResponseDO>) data;
        setPhotoSigns(photoList, inputView);
    }


    private void initOrderSign(Object data, int tag) {
        // Attaches photo and signature buttons to the card tagged 101.
        View orderView = container_customer.findViewWithTag(101);
        List<HistoryPhotoSignResponseDO> orderList = (List<HistoryPhotoSignResponseDO>) data;
        setPhotoSigns(orderList, orderView);
    }
    private void initFeedbackOverall(Object data, int tag) {
        // Attaches photo and signature buttons to the card tagged 106.
        View feedbackOverallView = container_customer.findViewWithTag(106);
        List<HistoryPhotoSignResponseDO> photoList = (List<HistoryPhotoSignResponseDO>) data;
        setPhotoSigns(photoList, feedbackOverallView);
    }

    // card view for photos of the RCPA section
    private void initRCPASign(Object data, int tag) {
        View feedbackView = container_customer.findViewWithTag(111);
        // Stored in the field first, so an RCPA card built later still reads this list;
        // setRCPA_CameraData then updates a card that already exists.
        RCPAHistoryPhotoSignRespDOList = (List<HistoryPhotoSignResponseDO>) data;

        setRCPA_CameraData();
    }

    // card view for doctor-wise RCPA
    private void initRCPADoctorWise(Object data, int tag) {

        // Set before the card is inflated, so setRCPA_CameraData treats this card as present even
        // if it is never added because the list is empty.
        RCPA_DOC_Tag = true;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rcpaDoctorwise = inflater.inflate(R.layout.rcpa_history_doc_wise,null);
        rcpaDoctorwise.setTag(tag);
        RecyclerView orderListView = (RecyclerView) rcpaDoctorwise.findViewById(R.id.doc_wiseListView);
        TextView notificationCount = (TextView)rcpaDoctorwise.findViewById(R.id.camera_notification_count_docwise);
        FrameLayout camera_layout = (FrameLayout)rcpaDoctorwise.findViewById(R.id.camera_frame_docwise);
        TextView tvActCode = (TextView) rcpaDoctorwise.findViewById(R.id.title_sampling);
        for (int i = 0; i < tbactivityList.size(); i++) {
            TBACTIVITY activity = tbactivityList.get(i);
            if (activity.getACTCODE().equals("508"))
                tvActCode.setText(activity.getACTNAME());
        }
        List<HistoryPhotoSignResponseDO> photoSignResponseList = RCPAHistoryPhotoSignRespDOList;
        // The camera badge shows the RCPA photo count only when 506's data arrived first;
        // otherwise it stays hidden until setRCPA_CameraData shows it.
        if (photoSignResponseList != null && photoSignResponseList
                .size() > 0) {
            notificationCount.setVisibility(View.VISIBLE);
            camera_layout.setVisibility(View.VISIBLE);
            notificationCount.setText( "" + RCPAHistoryPhotoSignRespDOList.size());
            camera_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent photoIntent = new Intent(context, HistoryPhotoActivity.class);
                    // The list goes to HistoryPhotoActivity as a Serializable extra under
                    // "Camp_ImageList", so its elements must be serializable.
                    photoIntent.putExtra("Camp_ImageList", (Serializable) RCPAHistoryPhotoSignRespDOList);
                    startActivity(photoIntent);
                }
            });

        }else {
            notificationCount.setVisibility(View.GONE);
            camera_layout.setVisibility(View.GONE);
        }

        // The same data object is read as a list of HistoryRCPAChemistResponseDO for
        // RCPA_DocWise_RecyclerViewAdapter.
        List<HistoryRCPAChemistResponseDO> orderList = (List<HistoryRCPAChemistResponseDO>) data;
        if (orderList != null && orderList.size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            orderListView.setLayoutManager(linearLayoutManager);
            orderListView.addItemDecoration(new ItemOffsetDecoration(context, R.dimen.padding_1dp));

            final RCPA_DocWise_RecyclerViewAdapter orderAdaptar = new RCPA_DocWise_RecyclerViewAdapter(context, orderList);
            orderListView.setAdapter(orderAdaptar);

            container_customer.addView(rcpaDoctorwise);
        }

    }

    private void initDarCount(Object data, int tag) {
        try {
            List<DarCountClass> photoList = (List<DarCountClass>) data;
            // Only the first element's RPTCNT counts: with RPTCNT "2" the header shows the stored
            // date followed by " (2)", and an empty value shows the date alone.
            if (photoList != null && photoList.size() > 0){
                if (photoList.get(0).getRPTCNT() != null && !photoList.get(0).getRPTCNT().equalsIgnoreCase(""))
                    jointWorkDate.setText(date + " (" + photoList.get(0).getRPTCNT() + ")");
                else
                    jointWorkDate.setText("" + date);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    private void initBrandPositioning(Object data, int tag) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View brandPositioning = inflater.inflate(R.layout.cust_brand_positioning, null);
            brandPositioning.setTag(tag);
            RecyclerView brandPositioningList = (RecyclerView) brandPositioning.findViewById(R.id.title_brand_positioning_list);
            TextView tvActCode = (TextView) brandPositioning.findViewById(R.id.title_brand_positioning);
            for (int i = 0; i < tbactivityList.size(); i++) {
                TBACTIVITY activity = tbactivityList.get(i);
                // The title comes from activity code 128, the key this card is dispatched under.
                if (activity.getACTCODE().equals("128"))
                    tvActCode.setText(activity.getACTNAME());
            }

            List bPList = (List) data;
            // The card is added only when there is at least one row.
            if (bPList != null && bPList.size() > 0) {
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                brandPositioningList.setLayoutManager(mLayoutManager);
                brandPositioningList.addItemDecoration(new ItemOffsetDecoration(context, R.dimen.padding_1dp));

                final BrandPositioning_RecyclerViewAdapter brandPositioningAdapter = new BrandPositioning_RecyclerViewAdapter(context, bPList);
                brandPositioningList.setAdapter(brandPositioningAdapter);

                container_customer.addView(brandPositioning);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void setPhotoSigns(List<HistoryPhotoSignResponseDO> photoList, View detailingView) {
        if (photoList != null) {
            final ArrayList<HistoryPhotoSignResponseDO> photoArraylist = new ArrayList<>();
            final ArrayList<HistoryPhotoSignResponseDO> signArraylist = new ArrayList<>();

            for (HistoryPhotoSignResponseDO photoSign : photoList) {
                // Image type "2" counts as a photo and any other value as a signature; a null type
                // throws here.
                if (photoSign.getImage_type().equals("2"))
                    photoArraylist.add(photoSign);
                else
                    signArraylist.add(photoSign);
            }

            if (photoArraylist.size() > 0) {
                TextView tvPhoto = (TextView) detailingView.findViewById(R.id.button_photos);
                // The photo button shows only the count, so three photos read "(3)"; the signature
                // label below adds a leading space, " (3)".
                tvPhoto.setText("(" + photoArraylist.size() + ")");

                int right = 0, top = 0, left = 0, bottom = 0;
                // All four paddings are zero, which clears any padding the layout set on the
                // button.
                tvPhoto.setPadding(left, top, right, bottom);
                tvPhoto.setVisibility(View.VISIBLE);

                tvPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each click builds a new OnlinePhotodialog with the photos collected for
                        // this card.
                        new OnlinePhotodialog(context, photoArraylist);
                    }
                });
            }

            if (signArraylist.size() > 0) {

                TextView tvPhoto = (TextView) detailingView.findViewById(R.id.button_signature);
                tvPhoto.setText(" (" + signArraylist.size() + ")");

                int right = 0, top = 0, left = 0, bottom = 0;
                tvPhoto.setPadding(left, top, right, bottom);
                tvPhoto.setVisibility(View.VISIBLE);

                tvPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new OnlinePhotodialog(context, signArraylist);
                    }
                });
            }
        }
    }


    // groups competitor rows under their own brand for the chemist-wise RCPA card
    private void separateBrandWithDocotor(List<HistoryRCPAResponseDO> historyRCPADOList, int tag) {
        List<HistoryRCPAResponseDO> newMainHistoryRCPAResponseDOList;
        // Set before inflating, so setRCPA_CameraData picks this card over the doctor-wise one.
        RCPA_Chem_Tag =true;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rcpaChemistwise = inflater.inflate(R.layout.rcpa_include_layout, null);
        LinearLayout rcpaLayout = (LinearLayout) rcpaChemistwise.findViewById(R.id.rcpa_main_layout);
        rcpaLayout.removeAllViews();
        // The card is added to the screen before its rows are built; an RCPA list with no
        // own-brand rows still leaves an empty chemist-wise card.
        container_customer.addView(rcpaChemistwise);
        TextView notificationCount = (TextView)rcpaChemistwise.findViewById(R.id.camera_notification_count);
        FrameLayout camera_layout = (FrameLayout)rcpaChemistwise.findViewById(R.id.camera_frame);
        TextView tvActCode = (TextView) rcpaChemistwise.findViewById(R.id.title_sampling);
        for (int i = 0; i < tbactivityList.size(); i++) {
            TBACTIVITY activity = tbactivityList.get(i);
            if (activity.getACTCODE().equals("111"))
                tvActCode.setText(activity.getACTNAME());
        }
        List<HistoryPhotoSignResponseDO> photoSignResponseList = RCPAHistoryPhotoSignRespDOList;
        // Same badge rule as the doctor-wise card: shown only if the photo list came before this
        // card.
        if (photoSignResponseList != null && photoSignResponseList.size() > 0) {
            notificationCount.setVisibility(View.VISIBLE);
            camera_layout.setVisibility(View.VISIBLE);
            notificationCount.setText(""+RCPAHistoryPhotoSignRespDOList.size());
            camera_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent photoIntent = new Intent(context, HistoryPhotoActivity.class);
                    photoIntent.putExtra("Camp_ImageList", (Serializable) RCPAHistoryPhotoSignRespDOList);
                    startActivity(photoIntent);
                }
            });

        }else {
            notificationCount.setVisibility(View.GONE);
            camera_layout.setVisibility(View.GONE);
        }
        for (HistoryRCPAResponseDO rcpaRespDO : historyRCPADOList) {
            // An empty competitor_code marks an own-brand row. Example: own brand X qty 10,
            // competitor C1 on X qty 4, competitor C2 on Y gives one block for X listing C1 with
            // 4; C2 appears only if Y has an own-brand row.
            if (rcpaRespDO.getCompetitor_code().equals("")) {

                newMainHistoryRCPAResponseDOList = new ArrayList<>();
                String chemistCode =  rcpaRespDO.getBrandcode();
                String chemistPlan =  rcpaRespDO.getBrandName();
                String chemistqty = rcpaRespDO.getQuantity();


                HistoryRCPAResponseDO historyRCPAResDO;
                // Scans the full list again for each own brand, so the time grows with the square
                // of the row count.
                for (HistoryRCPAResponseDO oldHisRCPA : historyRCPADOList) {
                        if(oldHisRCPA.getBrandcode().equals(chemistCode) && !oldHisRCPA.getCompetitor_code().equals("")) {
                            historyRCPAResDO = new HistoryRCPAResponseDO();
                            historyRCPAResDO.setQuantity( oldHisRCPA.getQuantity());
                            // The competitor's name is put into the brandName field, since the
                            // shared adapter shows that field for each row.
                            historyRCPAResDO.setBrandName( oldHisRCPA.getCompetitor_name());

                            newMainHistoryRCPAResponseDOList.add(historyRCPAResDO);
                        }
                }


                View addView = inflater.inflate(R.layout.customer_rcpa_layput_include, null);
                ListView listView_RCPA = (ListView) addView.findViewById(R.id.list_rcpa);


                TextView chemist_code = (TextView) addView.findViewById(R.id.textOwnBrand);
                TextView chemist_plan= (TextView) addView.findViewById(R.id.ownBrandquanity);

                // Despite their names, the two text views show the own brand's name and quantity.
                chemist_code.setText(chemistPlan);
                chemist_plan.setText(chemistqty);



                HistoryRCPADoctorAdapter historyRCPAAdapter= new HistoryRCPADoctorAdapter(context,
                        R.layout.customer_hist_sampling_list, newMainHistoryRCPAResponseDOList);
                listView_RCPA.setAdapter(historyRCPAAdapter);
                // ViewUtils sizes the ListView from its adapter, so this runs after setAdapter.
                ViewUtils.setListViewHeightBasedOnChildren(context, listView_RCPA);
                rcpaLayout.addView(addView);
            }
        }
    }



    private void setRCPA_CameraData() {
        // Nothing changes when the photo list is null or empty. When both flags are set, only the
        // chemist-wise card gets the badge.
        if(RCPAHistoryPhotoSignRespDOList!= null && RCPAHistoryPhotoSignRespDOList.size() > 0) {
            if (RCPA_Chem_Tag) {
                TextView notificationCount = (TextView) rcpaChemistwise.findViewById(R.id.camera_notification_count);
                FrameLayout camera_layout = (FrameLayout) rcpaChemistwise.findViewById(R.id.camera_frame);
                notificationCount.setText("" + RCPAHistoryPhotoSignRespDOList.size());
                notificationCount.setVisibility(View.VISIBLE);
                camera_layout.setVisibility(View.VISIBLE);
                camera_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent photoIntent = new Intent(context, HistoryPhotoActivity.class);
                        photoIntent.putExtra("Camp_ImageList", (Serializable) RCPAHistoryPhotoSignRespDOList);
                        startActivity(photoIntent);
                    }
                });
            } else if (RCPA_DOC_Tag) {
                TextView notificationCount = (TextView) rcpaDoctorwise.findViewById(R.id.camera_notification_count_docwise);
                FrameLayout camera_layout = (FrameLayout) rcpaDoctorwise.findViewById(R.id.camera_frame_docwise);
                notificationCount.setText("" + RCPAHistoryPhotoSignRespDOList.size());
                notificationCount.setVisibility(View.VISIBLE);
                camera_layout.setVisibility(View.VISIBLE);

                camera_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent photoIntent = new Intent(context, HistoryPhotoActivity.class);
                        photoIntent.putExtra("Camp_ImageList", (Serializable) RCPAHistoryPhotoSignRespDOList);
                        startActivity(photoIntent);
                    }
                });
            }
        }
    }

    @Override
    public void changeDateTime(int index) {
    }

}

package inc.gb.cp20.repmobile2_3.mb_tot_data;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Landing.RefreshReceiver;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.RCPA_Data.interfaces.ShowPopUpCallbackNew;
import inc.gb.cp20.repmobile2_3.Util.Logger;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.PhotoSignatureCountInterface;
import inc.gb.cp20.repmobile2_3.interfaces.DateTimeUpdateListener;
import inc.gb.cp20.repmobile2_3.interfaces.RecyclerViewClickListener;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.FragmentRCPA;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.interfaces.checkCompititorDistributedQty;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.interfaces.checkEnteredQtyLessThanDistributedQty;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentBrandPositioning;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentCustomer;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentDetailing;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentMerchandising;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepActionPoint;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepAssessment;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepCampaign;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepFeedback;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepInputs;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepJointWork;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepObservation;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepOrders;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepOtherActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepSampling;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepTacticalActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepVisitDetails;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentStockOrder;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentSurvey;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.ActivityClickInterface;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.OnManualDetailing;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.ClassBundleData;
import inc.gb.cp20.repmobile2_3.reportingmodule.adapters.CampaignListAdapter;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.SIO;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.viewpager_demo.MyFragmentViewpagerAdapter;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reporting screen that shows its fragments in a ViewPager with a SmartTabLayout, plus previous,
 * menu and next arrows and a save or submit button. The static helpers can be used without an
 * instance.
 */
public class TOTActivity extends AppCompatActivity implements DateTimeUpdateListener, ShowPopUpCallbackNew, RecyclerViewClickListener, CampaignListAdapter.GetPhotoDialogObj, PhotoSignatureCountInterface, ActivityClickInterface,
        View.OnClickListener, OnManualDetailing, checkCompititorDistributedQty,checkEnteredQtyLessThanDistributedQty, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener{

    private ViewPager viewPager;
    private SmartTabLayout tabLayout;
    String saveFlag;
    private LocationRequest locationRequest;
    private Logger logs;

    long dotMenuClicked=0;

    private BottomSheetLayout bottomSheetLayout;
    private MyFragmentViewpagerAdapter viewPagerAdapter;
    private FragmentCustomer fragmentCustomer;
    private FragmentRepInputs fragmentInputs;
    private FragmentRepAssessment fragmentRepAssessment;
    private FragmentMerchandising fragmentMerchandising;
    private FragmentDetailing fragmentDetailing;
    private FragmentStockOrder fragmentStockOrder;
    private FragmentBrandPositioning fragmentBrandPositioning;
    private FragmentRCPA fragmentRepRCPA;
    private FragmentRepJointWork fragmentRepJW;
    private FragmentRepOrders fragmentOrders;
    private FragmentRepOrders fragmentSoftOrders;
    private FragmentRepObservation fragmentRepObservation;
    private FragmentRepOtherActivity fragmentOtherActivity;
    private FragmentRepFeedback fragmentFeedback;
    private FragmentSurvey fragmentSurvey;
    private FragmentRepTacticalActivity fragmentTacticalActivity;
    private FragmentRepSampling fragmentSampling;
    private FragmentRepCampaign fragmentRepCampaign;
    private FragmentRepActionPoint fragmentRepActionPoint;
    private FragmentRepVisitDetails fragmentVisitDetails;
    private FragmentRepTaskDetails fragmentRepTaskDetails;
    SweetAlertDialog dialogSweet;
    int currentfragmentposition;
    int previousfragmentposition;
    ClassBundleData objBundleData;
    ArrayList<TBACTIVITY> addedActivities = new ArrayList<>();
    ArrayList<Fragment> mFragments = new ArrayList<>();
    String JWReporting = "";
    String JWRepCode = "";
    String JWRepTerritoryCode = "";
    String JointCallTransactionId = "";
    private String savingDraftFlag;
    private String totDraftValue;
    private DateTimeUpdateListener updateListener;
    private DatabaseOpenHelper dbHandler;
    private boolean isEmailIdValidation = false;
    private boolean isFeedbackValidation=false;
    private boolean assessmentFailed = false;
    private boolean observationFailed = false;
    private boolean brandpositioningFailed = false;
    private String saveLattitude = "-1";
    private String saveLongitude = "-1";
    private String saveDateTime = "";
    private String saveDraftValue = "";
    private String pCode = "";
    private String pType = "";
    private boolean isTotScreen = false;
    private boolean insertpCodeintoTBPlan = false;
    private String moduleID = "";
    private String mCustomerName;
    private String mLocation = "";
    private String mPlanDate = "";
    private String specialityCode = "";
    private ArrayList<TBACTIVITY> activityList = new ArrayList<>();
    private ArrayList<TBACTIVITY> updatedActivityList = new ArrayList<>();
    private boolean disableFullDayTOTAdding = false;
    private boolean isShowingTOTCantAddedPopup = false;
    private String ulUpFlag = "";
    private int maxAllowedDigit;

    ArrayList<HashMap<String, String>> SKUMSG;
    ActivityClickInterface activityClickInterface;

    private boolean isAutoPopulate;

    private boolean validateRegexAssessment = true;
    private boolean validateRegexObservation = true;
    private boolean validateMandatoryDetailing = true;
    private boolean validateJointWork = true;
    private boolean ValidateOthers = true;
    private boolean ValidateTactical = true;
    private boolean ValidateRepCampaign = true;
    private boolean ValidateRCPA = true;
    private boolean validateRegexOther= true;
    private boolean validateRegexTactical= true;
    private boolean validateTaskdetail= true;

    String feedbackMsg="";
    String feedbackCount="";
    boolean isFirsttimeReporting = false;
    boolean isSequncetial = false;
    long mlastClicked=0;
    long mlastClickeddialog=0;
    String locationParamValue = "0";
    boolean isFromMapReport=false;
    boolean isSaveBtnHidden=false;
    boolean isReportingSubmitButtonVisibility=false;
    TextView btnSubmit,btnSave;
    ImageView tv_arrow_left,tv_icon_menu,tv_arrow_right;
    Context context = this;
    SweetAlertDialog progressDialog=null;
    SweetAlertDialog newProgressDialog=null;
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    private static final int REQUEST_RESOLVE_ERROR = 199;
    SharedPreferences pauseResumeInfo;
    private static final int PERMISSION_REQUEST_CODE = 200;
    static final int REQUEST_LOCATION = 199;

    GoogleApiClient mGoogleApiClient;
    LocationRequest mLocationRequest;
    CountDownTimer countDownTimer;
    boolean saveInProgress=false;
    private String rep_net_connectivity_Logs = "";
    private String addToLogs = "";
    private int ReportingRadiusFromSetup = 0;
    MyReceiver myReceiver;
    String territoryCode = "";
    private boolean isLocationReceived = false;
    String consentValue = "";
    boolean consentFlag=false;
    public static String transactionID;
    /**
     * Reverts the header row of PLANDATE after a report for PCODE is removed. For type T, "HALF
     * DAY" in LINE3 reverts LINE2 only; anything else reverts LINE3 and restores skipped rows.
     * Other types revert LINE1. Exceptions, including one from a null PTYPE, are printed and
     * swallowed.
     */
    public static void updateDateHeaderRowForDelete(String PTYPE,String PCODE,String PLANDATE,DatabaseOpenHelper dbHandler){
        try{
            if(PTYPE.equals("T")){
                String[][] field3 = dbHandler.genericSelect("Select LINE3 from TBPLAN " + "where PLANDATE=" + DatabaseUtils.sqlEscapeString(PLANDATE)
                        + " AND PTYPE='" + "T" + "' AND PCODE=" + DatabaseUtils.sqlEscapeString(PCODE),1);
                // A non-null result is taken to hold at least one row.
                if(field3!=null){
                    if(field3[0][0].equalsIgnoreCase("HALF DAY"))
                        dbHandler.updatePlanDateHeaderRowFromMatrixTableForDelete(PLANDATE, "LINE2", "2");
                    else {
                        dbHandler.updatePlanDateHeaderRowFromMatrixTableForDelete(PLANDATE, "LINE3", "3");
                        // Moves rows whose plandate is the fixed prefix joined to PLANDATE by a
                        // comma, with skip_flag '2' and a non-empty PCODE, back to PLANDATE with
                        // skip_flag '0'.
                        dbHandler.ExecuteQuery("update tbplan set skip_flag = '0',plandate=" + DatabaseUtils.sqlEscapeString(PLANDATE) + " where plandate =" + DatabaseUtils.sqlEscapeString("12-12-2150" + "," + PLANDATE) + " AND skip_flag='2' AND PCODE !=''");
                    }
                }
            }else{
                dbHandler.updatePlanDateHeaderRowFromMatrixTableForDelete(PLANDATE, "LINE1", "1");
                // For a non-T type, skipped rows are restored only when no D, C or S plan for the
                // date with FIELD5 other than '1' is still reported or drafted. For example, one
                // remaining drafted call gives count 1, and the skipped rows stay as they are.
                int count = dbHandler.getTotalRowCount("TBPLAN", " where PTYPE in ('D','C','S') and PLANDATE = " + DatabaseUtils.sqlEscapeString(PLANDATE) + " and FIELD5  != '1' and (REP_DONE = '1' or REP_DRAFT = '1')");
                if(count==0){
                    dbHandler.ExecuteQuery("update tbplan set skip_flag = '0',plandate=" + DatabaseUtils.sqlEscapeString(PLANDATE) + " where plandate =" + DatabaseUtils.sqlEscapeString("12-12-2150" + "," + PLANDATE) + " AND skip_flag='2' AND PCODE !=''");
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Removes all transaction data of TXNID, clears the reporting flags of the PCODE/PLANDATE plan
     * row and broadcasts refreshes. It is static so any Context can call it. Any exception stops
     * the remaining steps, the broadcasts included.
     */
    public static void deleteData(Context mContext, DatabaseOpenHelper dbHandler, String TXNID, String PCODE, String PTYPE,String PLANDATE,ArrayList<SIO> currentSIOList,ArrayList<SIO> preSIOList,boolean isCombinedCall) {
        try {
            // Action points are rolled back here only when the caller is not a TOTActivity. Rows
            // linked to TXNID are first reset (STATUS '0', OPRTN 'N'), then those with STATUS '2'
            // are removed outright.
            if (!(mContext instanceof TOTActivity)) {
                String pcodeLiteral = DatabaseUtils.sqlEscapeString(PCODE);
                String txnIdLiteral = DatabaseUtils.sqlEscapeString(TXNID);
                dbHandler.ExecuteQuery("UPDATE TBACTPOINT  SET STATUS ='0' where PCODE=" + pcodeLiteral + " AND AP_ID IN (SELECT ENTRYNO FROM TXNACTPOINT WHERE PCODE=" + pcodeLiteral + " AND TXNID = " + txnIdLiteral + " )");
                dbHandler.ExecuteQuery("UPDATE TXNACTPOINT  SET OPRTN ='N' where PCODE=" + pcodeLiteral + " AND ENTRYNO IN (SELECT ENTRYNO FROM TXNACTPOINT WHERE PCODE=" + pcodeLiteral + " AND TXNID = " + txnIdLiteral + " )");
                // TBACTPOINT rows are deleted before the TXNACTPOINT rows because this delete
                // finds its AP_IDs through TXNACTPOINT. Swapping the two deletes would leave these
                // TBACTPOINT rows behind.
                dbHandler.ExecuteQuery("DELETE FROM TBACTPOINT where PCODE=" + pcodeLiteral + " AND AP_ID IN (SELECT ENTRYNO FROM TXNACTPOINT WHERE PCODE=" + pcodeLiteral + " AND TXNID = " + txnIdLiteral + " AND STATUS = '2' )");
                dbHandler.ExecuteQuery("DELETE FROM  TXNACTPOINT where PCODE=" + pcodeLiteral + " AND ENTRYNO IN (SELECT ENTRYNO FROM TXNACTPOINT WHERE PCODE=" + pcodeLiteral + " AND TXNID = " + txnIdLiteral + " AND STATUS = '2' )");
            }
            dbHandler.deleteAllTxnDataForSelectedTxnId(TXNID, currentSIOList, preSIOList, false, true);
            boolean updateReportCheck = false;
            // FIELD5 must be read here, before the TBPLAN update below resets it to '0'. Reading
            // it afterwards would always give '0', and the header row would then always be
            // reverted.
            String field5Query = "Select FIELD5 from TBPLAN where PLANDATE=" + DatabaseUtils.sqlEscapeString(PLANDATE) + " AND PCODE=" + DatabaseUtils.sqlEscapeString(PCODE);
            String[][] field5 = dbHandler.genericSelect(field5Query,1);
            if (field5 != null) {
                if(field5[0][0].equals("1")){
                    updateReportCheck=true;
                }
            }
            // A combined call also clears the detailing flags. It sets COL20 to '-2' and COL11 to
            // '0' on TXN102 rows of that date whose COL20 contains PCODE.
            if(isCombinedCall)
            {dbHandler.ExecuteQuery("UPDATE TBPLAN  SET REP_DONE='0',REP_DRAFT='0',DET_DONE='0',FIELD5='0', RDET_DONE = '0' where PCODE=" + DatabaseUtils.sqlEscapeString(PCODE) + " AND PLANDATE=" + DatabaseUtils.sqlEscapeString(PLANDATE));
               dbHandler.ExecuteQuery("update  TXN102  set COL20 = '-2',COL11='0' where COL20 LIKE " + DatabaseUtils.sqlEscapeString("%" + PCODE + "%") + " AND COL3 = " + DatabaseUtils.sqlEscapeString(PLANDATE));}
            else
            {
                dbHandler.ExecuteQuery("UPDATE TBPLAN  SET REP_DONE='0',REP_DRAFT='0',FIELD5='0' where PCODE=" + DatabaseUtils.sqlEscapeString(PCODE) + " AND PLANDATE=" + DatabaseUtils.sqlEscapeString(PLANDATE));}
            // The header row is reverted only when the plan row did not have FIELD5 '1' before the
            // reset.
            if (!updateReportCheck){
                updateDateHeaderRowForDelete(PTYPE,PCODE,PLANDATE,dbHandler);
            }
            // Sent after all database changes, so the reporting page for PLANDATE and the
            // right-hand list reload the final state.
            Intent intent = new Intent(mContext, RefreshReceiver.class);
            intent.setAction("RefreshReportingPage");
            intent.putExtra("PLANDATE", PLANDATE);
            mContext.sendBroadcast(intent);
            Utility.sendUpdateListBroadCast("action_refresh_rhs",mContext,null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      try{
          // 5 is the progress dialog type
          progressDialog = new SweetAlertDialog(this, 5);
          progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
          progressDialog.setTitleText(Utility.getMultiliguialText(context,"Loading..."));
          progressDialog.setCancelable(false);
          newProgressDialog = new SweetAlertDialog(this, 5);
          newProgressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
          newProgressDialog.setTitleText(Utility.getMultiliguialText(context,"Please wait..."));
          newProgressDialog.setCancelable(false);
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_tot_mb);
          logs = new Logger(this);
          previousfragmentposition = 0;
          // initComponent runs first: initToolbar reads mCustomerName, which has no default, and
          // initViews uses dbHandler. A null in either throws, and the outer catch then skips
          // every later step of onCreate.
          initComponent();

          initToolbar();
          initViews();
          insertTxnPhotoIntoTemp();
          // initViews must come before this, since viewPager and tabLayout are looked up there.
          initViewpager();

          setPrevNextBtnVisibility();
          myReceiver = new MyReceiver();
          registerReciever();
            isSequncetial = dbHandler.getSetUpFlagFromDB("176394");

          SKUMSG = dbHandler.getQueryResultInArrayListwhereClause("TBSETUP", "PRMCODE = '500031'");
            locationParamValue = dbHandler.getLocationParamValueBusetup("2001");
            // The Google API client is built only when setup value 2001 is "2"; otherwise
            // mGoogleApiClient stays null.
            if (locationParamValue != null && (locationParamValue.equalsIgnoreCase("2"))) {
                buildGoogleApiClient();
            }
          // A missing or non-numeric setup value leaves ReportingRadiusFromSetup at 0 without
          // failing onCreate.
          try {
                ReportingRadiusFromSetup = Integer.parseInt(dbHandler.getParamValueSetup("500041"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
      }catch(Exception ex){
          ex.printStackTrace();
      }
       // This sits outside the try so the start is logged even when setup failed. transactionID is
       // static, so it holds the last value assigned by any instance.
       addToLogs("Started",transactionID);
    }
    private void initViewpager(){
        try {
            // Pager and tabs stay empty when the layout has no viewpager. Any Throwable from the
            // pager setup is printed and swallowed.
            if (viewPager != null) {
                setupViewPager(viewPager);
                tabLayout.setViewPager(viewPager);
            }
        }
      catch(Throwable ex){
           ex.printStackTrace();
        }
    }

    private void initToolbar()
{
 // Only NotFoundException is caught here; other exceptions reach the catch in onCreate.
 try{Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title is the text before the first '#'; for example "ABC#123" gives "ABC". An
            // empty result on the TOT screen is replaced by the "Add NCA" text.
            String actionBarTitle = mCustomerName.split("#")[0];
            actionBar.setTitle(actionBarTitle);
            if (isTotScreen) {
                if (actionBarTitle.equals("")) {
                    actionBar.setTitle(Utility.getMultiliguialText(TOTActivity.this,"Add NCA"));
                }
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        }}
 catch(Resources.NotFoundException ex)
 {ex.printStackTrace();}
    }
    private void initViews()
    {
        bottomSheetLayout = (BottomSheetLayout) findViewById(R.id.bottomsheet);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (SmartTabLayout) findViewById(R.id.tabs);


        tv_arrow_left = (ImageView) findViewById(R.id.tv_arrow_left);
        tv_icon_menu = (ImageView) findViewById(R.id.tv_icon_menu);
        tv_arrow_right = (ImageView) findViewById(R.id.tv_arrow_right);
        btnSubmit = (TextView) findViewById(R.id.btn_submit);
        btnSave = (TextView) findViewById(R.id.reportingBtnSave);
        btnSubmit.setText(Utility.getMultiliguialText(TOTActivity.this,"SUBMIT"));
        tv_arrow_left.setOnClickListener(this);
        tv_icon_menu.setOnClickListener(this);
        tv_arrow_right.setOnClickListener(this);
        // This local list shadows the SKUMSG field. Setup 200008 with value "0" sets
        // isSaveBtnHidden; a missing row leaves it false.
        ArrayList<HashMap<String, String>> SKUMSG = dbHandler.getQueryResultInArrayListwhereClause("TBSETUP", "PRMCODE = '200008'");
        if(SKUMSG.size()>0)
        {
            if(SKUMSG.get(0).get("PRMVALUE").equalsIgnoreCase("0"))
            {
                isSaveBtnHidden = true;
            }
        }
        ArrayList<HashMap<String, String>> reportingbtnSetup = dbHandler.getQueryResultInArrayListwhereClause("TBSETUP", "PRMCODE = '500122'");
        if(reportingbtnSetup.size()>0 && reportingbtnSetup.get(0).get("PRMVALUE").equalsIgnoreCase("1")){
            isReportingSubmitButtonVisibility =true;
        }else {
            isReportingSubmitButtonVisibility =false;
        }

        // Exactly one of the two buttons gets a click listener: btnSave when setup 500122 is "1",
        // otherwise btnSubmit.
        if(isReportingSubmitButtonVisibility) {
            btnSave.setOnClickListener(this);
        }else {
            btnSubmit.setOnClickListener(this);
        }

    }

}

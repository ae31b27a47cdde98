/*
 * Runs the call-reporting screen for one customer visit on a plan date. initComponent settles the
 * transaction id, module id and TBACTIVITY rows, and addActvityToPager turns each known activity
 * code into one page after the visit details page. A save or submit tap reaches saveAllData,
 * sometimes only after a location reading arrives in onLocationChanged. saveAllData runs
 * isFormValidate in a fixed page order, clears the transaction's stored rows through
 * deleteAllTxnDataForSelectedTxnId, and has each present page write its rows with one shared
 * CommonDataSave. A submit then either shows the success dialog, whose OK starts a sync broadcast,
 * or first checks the plan date against a server list of allowed dates, and MyReceiver reacts to
 * the ACTION_SUBMIT broadcast that follows. The static transactionID and the validation flags are
 * shared state across these steps, and the static deleteData and updateDateHeaderRowForDelete undo
 * a report without an instance.
 */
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
import inc.gb.cp20.repmobile2_3.capture_photo_signature.PhotoDialog;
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
import android.database.Cursor;
import android.util.Log;
import android.view.MenuItem;
import androidx.recyclerview.widget.RecyclerView;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.activities.RCPA_AddCompititorActNew;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.activities.ShowRCPADoctorListActNew;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.adapter.RCPACustomListViewAdapterNew;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;
import android.app.Activity;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import inc.gb.cp20.repmobile2_3.Models.TBJWUSER;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import java.util.Collections;
import android.view.Menu;
import inc.gb.cp20.repmobile2_3.Models.LocalModel;
import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import java.util.List;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.CommonDataSave;
import android.app.Dialog;
import android.widget.EditText;
import inc.gb.cp20.repmobile2_3.Models.RCPACompetitorModel;
import android.Manifest;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import inc.gb.cp20.repmobile2_3.Models.TBTMPSGP;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import androidx.appcompat.app.AlertDialog;
import inc.gb.cp20.repmobile2_3.Models.AllowDatesReq;
import inc.gb.cp20.repmobile2_3.Models.AllowDatesRes;
import inc.gb.cp20.repmobile2_3.Util.RetrofitInitialization;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reporting screen that shows its fragments in a ViewPager with a SmartTabLayout, plus previous,
 * menu and next arrows and a save or submit button. The static helpers can be used without an
 * instance.
 *
 * Hosts the reporting fragments in a ViewPager, routes each activity result to a fragment by
 * request code, and makes save or submit wait for a location fix when the first location flag's
 * PRMVALUE is exactly "1".
 *
 * Activity hosting the TOT reporting pages in a ViewPager. It owns the bottom-sheet
 * Save/Submit/Delete/Cancel menu and passes manually detailed brands to each page fragment.
 *
 * Visit entry screen. It holds one fragment reference per section, and any of them may be null.
 * saveAllData validates the form, then writes every present section under transactionID and, for a
 * joint call, JointCallTransactionId.
 *
 * Hosts the call-report pages in a ViewPager. Each page fragment field may be null when that page
 * is absent, so every use is null-checked.
 *
 * Hosts one ViewPager tab per activity code in activityList, and confirms quantity changes and
 * exit through SweetAlertDialog prompts.
 */
public class TOTActivity extends AppCompatActivity implements DateTimeUpdateListener, ShowPopUpCallbackNew, RecyclerViewClickListener, CampaignListAdapter.GetPhotoDialogObj, PhotoSignatureCountInterface, ActivityClickInterface,
        View.OnClickListener, OnManualDetailing, checkCompititorDistributedQty,checkEnteredQtyLessThanDistributedQty, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener{

    private ViewPager viewPager;
    private SmartTabLayout tabLayout;
    /**
     * Draft flag of a save that is waiting for a location reading: "1" for save and "2" for
     * submit. onLocationChanged passes it to saveAllData, and does nothing further while it is
     * still null, as it is before the first such tap.
     */
    String saveFlag;
    /**
     * Request used only by enableLoc for the location-settings check; its interval of 30 * 100 is
     * 3,000 ms.
     */
    private LocationRequest locationRequest;
    private Logger logs;

    /**
     * Time of the last accepted tap on the menu icon, in epoch milliseconds. onClick drops a tap
     * that comes less than 2,000 ms after it, so a tap at 5,000 followed by one at 6,200 opens a
     * single sheet.
     */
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
    /**
     * fragmentOrders and fragmentSoftOrders share the FragmentRepOrders class. addActvityToPager
     * builds the first for activity code 101 and the second for 145, passing that code to the
     * constructor, and onActivityResult routes request 101 to the first and 145 to the second.
     */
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
    /**
     * Progress dialog made by getprogressDialog at the start of saveAllData. The exits of
     * saveAllData that come after it is shown dismiss it, the catch block included, so a failed
     * attempt does not leave the screen blocked.
     */
    SweetAlertDialog dialogSweet;
    /**
     * Page index passed to saveAllData when saving or submitting.
     *
     * Passed to saveAllData when a save is repeated from the warning dialog.
     */
    int currentfragmentposition;
    int previousfragmentposition;
    /**
     * Carries the party code, party type, plan date, location, joint-work rep code, UL_UP_FLAG and
     * module id from initComponent into the constructors of the page fragments.
     */
    ClassBundleData objBundleData;
    /**
     * Activities already turned into pages. addActvityToPager checks it with contains before
     * building a page, so the same TBACTIVITY is not added twice, and getPositionToAdd sorts it in
     * place.
     */
    ArrayList<TBACTIVITY> addedActivities = new ArrayList<>();
    /**
     * Backing list handed to MyFragmentViewpagerAdapter; setCurrentfragmentposition searches the
     * adapter's fragment list when it has to show a failing page.
     */
    ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Joint-call extras. initComponent clears all four when dbHandler.isRep() is true and
     * otherwise reads them from the intent. A JWReporting of "3" also reads JWRepCode and, on a
     * non-TOT screen, makes moduleID "11".
     */
    String JWReporting = "";
    String JWRepCode = "";
    String JWRepTerritoryCode = "";
    /**
     * When not empty, saveAllData clears and rechecks the rows for this id as well as for
     * transactionID, and initComponent refuses to adopt a stored transaction id equal to it.
     */
    String JointCallTransactionId = "";
    private String savingDraftFlag;
    /**
     * Intent extra TOTDraftFlag. A value of "1" lets a PTYPE "T" call pass isFormValidate even
     * when the visit page's checkCanAddSelectedCallFromMatrix returns false.
     */
    private String totDraftValue;
    private DateTimeUpdateListener updateListener;
    private DatabaseOpenHelper dbHandler;
    /**
     * After isFormValidate returns false, these flags select the message to show. Each exit path
     * sets them back to their passing values so the next attempt starts clean.
     *
     * Flags set by isFormValidate. The *Failed and is*Validation flags turn true on failure, while
     * the validate* and Validate* flags below start true and turn false.
     */
    private boolean isEmailIdValidation = false;
    private boolean isFeedbackValidation=false;
    private boolean assessmentFailed = false;
    private boolean observationFailed = false;
    private boolean brandpositioningFailed = false;
    /**
     * Latitude and longitude of the latest reading as strings, with "-1" meaning none yet.
     * onLocationChanged fills them, and saveAllData treats "-1" in either, or a latitude of "0.0",
     * as a missing location.
     */
    private String saveLattitude = "-1";
    private String saveLongitude = "-1";
    /**
     * Date and time of the current save in dd/MM/yyyy HH:mm:ss form. saveAllData sets it and hands
     * it to the sections through one CommonDataSave, so the rows of one save share a single
     * timestamp.
     */
    private String saveDateTime = "";
    /**
     * Copy of the draft flag from the last saveAllData call. It chooses between the Saved and
     * Submitted endings and lets showWarning repeat the save with the same flag.
     */
    private String saveDraftValue = "";
    /**
     * Party code from the PCODE extra. On a TOT screen with no code, getPCodeforTOT supplies one
     * from a preference counter, and onLocationChanged skips the distance check for codes that
     * contain "-".
     */
    private String pCode = "";
    private String pType = "";
    /**
     * Read from the isTotScreen extra, defaulting to true. It picks moduleID "9" over "5", drops
     * the PTYPE filter from the TBACTIVITY query and allows the "Add NCA" title.
     */
    private boolean isTotScreen = false;
    /**
     * Set only by getPCodeforTOT when it hands out a new code. On a successful save of a TOT
     * screen it makes the visit page also call insertTOTintoPlan.
     */
    private boolean insertpCodeintoTBPlan = false;
    private String moduleID = "";
    private String mCustomerName;
    private String mLocation = "";
    private String mPlanDate = "";
    private String specialityCode = "";
    /**
     * TBACTIVITY rows for this module in numeric SEQ order, filled by fillActivityListFromDB. Each
     * row is offered to addActvityToPager, but a row with an unknown activity code produces no
     * page.
     */
    private ArrayList<TBACTIVITY> activityList = new ArrayList<>();
    /**
     * Activities that really produced a page, in page order. Page 0 is visit details, so page p
     * shows updatedActivityList.get(p - 1); onPageSelected relies on that mapping.
     */
    private ArrayList<TBACTIVITY> updatedActivityList = new ArrayList<>();
    /**
     * Intent extra that defaults to true; it is only handed to the visit details page.
     */
    private boolean disableFullDayTOTAdding = false;
    private boolean isShowingTOTCantAddedPopup = false;
    private String ulUpFlag = "";
    /**
     * Digit limit read through getMaxAllowedDigitsFromTBSETUP and passed to the sampling, orders,
     * inputs, RCPA, stock-order and soft-order pages.
     */
    private int maxAllowedDigit;

    /**
     * Setup rows with PRMCODE 500031, loaded in onCreate. When the first row has a non-empty
     * PRMVALUE, that text replaces the default message for the RCPA doctor-assignment failures in
     * saveAllData.
     */
    ArrayList<HashMap<String, String>> SKUMSG;
    ActivityClickInterface activityClickInterface;

    /**
     * True when a stored transaction id for this party and date was adopted, or when the party
     * code is empty. It selects the saved-report menu sheet and is passed to each page fragment.
     */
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

    /**
     * Result of the feedback page's isFormValidate; empty means it passed. saveAllData maps the
     * keys "brand", "overall", "rx", "all_brand_feedback", "fb_feedback" and "fb_minimum_brand" to
     * messages, and feedbackCount fills in the last one.
     */
    String feedbackMsg="";
    String feedbackCount="";
    /**
     * Becomes true once the user accepts the showAlertForReporting prompt, or when setup 6534
     * skips it. From then on a save on a sequential setup goes straight to saveAllData.
     */
    boolean isFirsttimeReporting = false;
    /**
     * Setup flag 176394, read in onCreate. When true, the save paths first ask
     * dbHandler.isFirstTimeReporting about the plan date and may show showAlertForReporting before
     * saving.
     */
    boolean isSequncetial = false;
    /**
     * Time of the last accepted save tap, in epoch milliseconds. Example: a tap at 10,000 and the
     * next at 11,500 gives 1,500 < 2,000, so the second is ignored; a tap at 12,100 is accepted.
     *
     * Click times in milliseconds. mlastClickeddialog drives the two-second repeat guard in
     * showWarning.
     */
    long mlastClicked=0;
    long mlastClickeddialog=0;
    /**
     * Value of location setting 2001. A value of "2" builds this activity's Google API client in
     * onCreate, and makes saveAllData start location updates and refuse to go on without a
     * position.
     */
    String locationParamValue = "0";
    /**
     * Intent extra isFromMapReport. When true, submitReportingData sends the plan row in an
     * ACTION_MAP_REPORTING broadcast.
     */
    boolean isFromMapReport=false;
    /**
     * Set when setup 200008 has PRMVALUE "0"; showMenuSheet then inflates the menu without a save
     * item.
     */
    boolean isSaveBtnHidden=false;
    /**
     * Set when setup 500122 has PRMVALUE "1". The last page then shows btnSave, and only btnSave
     * gets the click listener. Otherwise btnSubmit gets it, and the sheet's submit item is
     * relabelled.
     */
    boolean isReportingSubmitButtonVisibility=false;
    TextView btnSubmit,btnSave;
    ImageView tv_arrow_left,tv_icon_menu,tv_arrow_right;
    /**
     * The activity itself, kept as a Context for use inside listeners and callbacks.
     */
    Context context = this;
    /**
     * Loading dialog shown while a location reading is awaited and after submitReportingData
     * starts a sync. onLocationChanged, the 30-second timer in onConnected, MyReceiver and the
     * permission-denied path dismiss it.
     */
    SweetAlertDialog progressDialog=null;
    /**
     * Please-wait dialog for the allowed-dates call in checkDateIsInAllowDates.
     */
    SweetAlertDialog newProgressDialog=null;
    /**
     * Request code of statusCheck's permission request; onRequestPermissionsResult handles it the
     * same way as PERMISSION_REQUEST_CODE.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    private static final int REQUEST_RESOLVE_ERROR = 199;
    SharedPreferences pauseResumeInfo;
    /**
     * Request code used when the rationale dialog asks for fine location again, so a second denial
     * comes back to the same handler.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * Request code of the location-settings prompt opened by enableLoc. onActivityResult rebuilds
     * the shared client on RESULT_OK and calls Utility.enableLocNew on RESULT_CANCELED.
     */
    static final int REQUEST_LOCATION = 199;

    /**
     * This activity's own client, built by buildGoogleApiClient with this class as callback or by
     * enableLoc with near-empty callbacks. onConnected and onLocationChanged work with
     * Utility.mGoogleApiClient instead.
     */
    GoogleApiClient mGoogleApiClient;
    LocationRequest mLocationRequest;
    /**
     * Thirty-second wait for a location reading, started by onConnected. A new onConnected call or
     * a received location cancels it first, so only the latest wait can show the timeout message.
     */
    CountDownTimer countDownTimer;
    /**
     * While this is true, Save and Submit taps from the menu sheet are ignored without any
     * message.
     *
     * Set when an attempt starts. It is cleared on validation failure, on a location wait and on
     * an exception, and a successful save leaves it set.
     */
    boolean saveInProgress=false;
    /**
     * Running log text built by addToLogs. It is written to the database on each Saved or
     * Submitted entry and is not cleared afterwards, so a later write repeats the earlier lines.
     */
    private String rep_net_connectivity_Logs = "";
    /**
     * Log text for the allowed-dates call and for MyReceiver's exceptions, written in the
     * onResponse callback of checkDateIsInAllowDates. It shares its name with the addToLogs
     * method.
     */
    private String addToLogs = "";
    /**
     * Allowed distance in metres from the party's stored location, read from setup 500041. It
     * stays 0 when that value does not parse, and 0 turns the distance check in onLocationChanged
     * off.
     */
    private int ReportingRadiusFromSetup = 0;
    /**
     * Receiver for ACTION_SUBMIT. It is registered in onCreate and unregistered through Utility
     * when a submit reply is handled or a closing dialog is confirmed.
     */
    MyReceiver myReceiver;
    String territoryCode = "";
    /**
     * Cleared on each tap that waits for a location. onLocationChanged sets it on the first
     * reading and ignores later readings until the next tap.
     */
    private boolean isLocationReceived = false;
    String consentValue = "";
    boolean consentFlag=false;
    /**
     * Being static, this value is shared by every instance of the activity; a newer instance
     * overwrites it for all.
     *
     * Static, so it is shared by every instance of this activity and outlives any one of them. The
     * delete path passes it to deleteData.
     *
     * Static, so every instance shares it; the RCPA update queries in this class filter on it.
     *
     * Static, so the value is shared by every instance and stays after this activity ends.
     */
    public static String transactionID;
    /**
     * Whether the visit row of this transaction, or of the joint call, already holds a position,
     * as reported by the visit page's getLatLngFromTXNVisit. When true, the save taps do not wait
     * for a new reading.
     */
    boolean latLngPresent = false;
    /**
     * Reverts the plan-date header row of the matrix table after a report is deleted. For PTYPE
     * "T" it reads the party's LINE3. "HALF DAY" reverts LINE2 with "2"; any other value reverts
     * LINE3 with "3" and runs the plan-row restore below. Other types revert LINE1 with "1", and
     * run the same restore only when no D, C or S row of that date with FIELD5 other than "1"
     * still has REP_DONE or REP_DRAFT set. Exceptions are printed and swallowed.
     */
    public static void updateDateHeaderRowForDelete(String PTYPE,String PCODE,String PLANDATE,DatabaseOpenHelper dbHandler){
        try{
            if(PTYPE.equals("T")){
                // LINE3 of the TOT plan row for this party and date; a null result skips the
                // header change entirely.
                String[][] line3 = dbHandler.genericSelect("Select LINE3 from TBPLAN " + "where PLANDATE=" + DatabaseUtils.sqlEscapeString(PLANDATE)
                        + " AND PTYPE='" + "T" + "' AND PCODE=" + DatabaseUtils.sqlEscapeString(PCODE),1);
                if(line3!=null){
                    if(line3[0][0].equalsIgnoreCase("HALF DAY"))
                        dbHandler.updatePlanDateHeaderRowFromMatrixTableForDelete(PLANDATE, "LINE2", "2");
                    else {
                        dbHandler.updatePlanDateHeaderRowFromMatrixTableForDelete(PLANDATE, "LINE3", "3");
                        // Plan rows with skip_flag '2' whose plandate holds a fixed prefix, a
                        // comma and this PLANDATE get plandate set back to PLANDATE and skip_flag
                        // set to '0'. Rows with an empty PCODE are left alone.
                        dbHandler.ExecuteQuery("update tbplan set skip_flag = '0',plandate=" + DatabaseUtils.sqlEscapeString(PLANDATE) + " where plandate =" + DatabaseUtils.sqlEscapeString("12-12-2150" + "," + PLANDATE) + " AND skip_flag='2' AND PCODE !=''");
                    }
                }
            }else{
                dbHandler.updatePlanDateHeaderRowFromMatrixTableForDelete(PLANDATE, "LINE1", "1");
                // Counts D, C and S rows of the date that are still reported or drafted, leaving
                // FIELD5 '1' rows out. Only a count of 0 lets the rows be restored, so deleting
                // one of two reported calls on a date leaves the plan rows as they are.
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
     * Undoes a report for a party and plan date. For callers other than TOTActivity, action-point
     * rows are reset first. The transaction's data is then removed through
     * deleteAllTxnDataForSelectedTxnId, and the TBPLAN flags are cleared. The date header is
     * reverted unless FIELD5 was "1", and refresh broadcasts are sent. An exception is printed and
     * the remaining steps are skipped.
     */
    public static void deleteData(Context mContext, DatabaseOpenHelper dbHandler, String TXNID, String PCODE, String PTYPE,String PLANDATE,ArrayList<SIO> currentSIOList,ArrayList<SIO> preSIOList,boolean isCombinedCall) {
        try {
            // A TOTActivity caller handles action points itself through
            // updateAPstatusOnDraftDelete after this returns, so the SQL below runs only for other
            // callers.
            if (!(mContext instanceof TOTActivity)) {
                String pcodeLiteral = DatabaseUtils.sqlEscapeString(PCODE);
                String txnIdLiteral = DatabaseUtils.sqlEscapeString(TXNID);
                // The four statements must run in this order. Each finds its rows through a
                // subquery on TXNACTPOINT, and the last one deletes the STATUS '2' TXNACTPOINT
                // rows that the TBACTPOINT delete before it still needs to see.
                dbHandler.ExecuteQuery("UPDATE TBACTPOINT  SET STATUS ='0' where PCODE=" + pcodeLiteral + " AND AP_ID IN (SELECT ENTRYNO FROM TXNACTPOINT WHERE PCODE=" + pcodeLiteral + " AND TXNID = " + txnIdLiteral + " )");
                dbHandler.ExecuteQuery("UPDATE TXNACTPOINT  SET OPRTN ='N' where PCODE=" + pcodeLiteral + " AND ENTRYNO IN (SELECT ENTRYNO FROM TXNACTPOINT WHERE PCODE=" + pcodeLiteral + " AND TXNID = " + txnIdLiteral + " )");
                dbHandler.ExecuteQuery("DELETE FROM TBACTPOINT where PCODE=" + pcodeLiteral + " AND AP_ID IN (SELECT ENTRYNO FROM TXNACTPOINT WHERE PCODE=" + pcodeLiteral + " AND TXNID = " + txnIdLiteral + " AND STATUS = '2' )");
                dbHandler.ExecuteQuery("DELETE FROM  TXNACTPOINT where PCODE=" + pcodeLiteral + " AND ENTRYNO IN (SELECT ENTRYNO FROM TXNACTPOINT WHERE PCODE=" + pcodeLiteral + " AND TXNID = " + txnIdLiteral + " AND STATUS = '2' )");
            }
            dbHandler.deleteAllTxnDataForSelectedTxnId(TXNID, currentSIOList, preSIOList, false, true);
            // FIELD5 is read before the UPDATE statements below set it to '0'. Read afterwards it
            // would be "0" each time, and the header would be reverted even for FIELD5 "1" rows.
            boolean updateReportCheck = false;
            String field5Query = "Select FIELD5 from TBPLAN where PLANDATE=" + DatabaseUtils.sqlEscapeString(PLANDATE) + " AND PCODE=" + DatabaseUtils.sqlEscapeString(PCODE);
            String[][] field5 = dbHandler.genericSelect(field5Query,1);
            if (field5 != null) {
                if(field5[0][0].equals("1")){
                    updateReportCheck=true;
                }
            }
            // A combined call also clears DET_DONE and RDET_DONE, and sets COL20 '-2' and COL11
            // '0' on TXN102 rows of the date whose COL20 contains PCODE. A single call only clears
            // REP_DONE, REP_DRAFT and FIELD5.
            if(isCombinedCall)
            {dbHandler.ExecuteQuery("UPDATE TBPLAN  SET REP_DONE='0',REP_DRAFT='0',DET_DONE='0',FIELD5='0', RDET_DONE = '0' where PCODE=" + DatabaseUtils.sqlEscapeString(PCODE) + " AND PLANDATE=" + DatabaseUtils.sqlEscapeString(PLANDATE));
               dbHandler.ExecuteQuery("update  TXN102  set COL20 = '-2',COL11='0' where COL20 LIKE " + DatabaseUtils.sqlEscapeString("%" + PCODE + "%") + " AND COL3 = " + DatabaseUtils.sqlEscapeString(PLANDATE));}
            else
            {
                dbHandler.ExecuteQuery("UPDATE TBPLAN  SET REP_DONE='0',REP_DRAFT='0',FIELD5='0' where PCODE=" + DatabaseUtils.sqlEscapeString(PCODE) + " AND PLANDATE=" + DatabaseUtils.sqlEscapeString(PLANDATE));}
            if (!updateReportCheck){
                updateDateHeaderRowForDelete(PTYPE,PCODE,PLANDATE,dbHandler);
            }
            // Tells RefreshReceiver to reload the reporting page for PLANDATE, then sends
            // action_refresh_rhs through Utility. Both run after the database changes above.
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
          progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
          progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
          progressDialog.setTitleText(Utility.getMultiliguialText(context,"Loading..."));
          progressDialog.setCancelable(false);
          // Second progress dialog, shown only while checkDateIsInAllowDates waits for the server.
          newProgressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
          newProgressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
          newProgressDialog.setTitleText(Utility.getMultiliguialText(context,"Please wait..."));
          newProgressDialog.setCancelable(false);
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_tot_mb);
          logs = new Logger(this);
          previousfragmentposition = 0;
          // initComponent must run first. It sets dbHandler, transactionID, mCustomerName and
          // activityList, which initToolbar, initViews, insertTxnPhotoIntoTemp and setupViewPager
          // then read.
          initComponent();

          initToolbar();
          initViews();
          // Copies the TXNSGP rows of the transaction id chosen in initComponent into TBTMPSGP
          // before the pages are built.
          insertTxnPhotoIntoTemp();
          initViewpager();

          // Runs again now that the pager exists, so the arrows and the bottom button match the
          // first page and the page count.
          setPrevNextBtnVisibility();
          myReceiver = new MyReceiver();
          registerReciever();
            isSequncetial = dbHandler.getSetUpFlagFromDB("176394");

          SKUMSG = dbHandler.getQueryResultInArrayListwhereClause("TBSETUP", "PRMCODE = '500031'");
            locationParamValue = dbHandler.getLocationParamValueBusetup("2001");
            // Only "2" builds this activity's client. Its connection then leads to this class's
            // onConnected, which starts location updates and the 30-second timer.
            if (locationParamValue != null && (locationParamValue.equalsIgnoreCase("2"))) {
                buildGoogleApiClient();
            }
          // A non-numeric radius setting is printed and leaves ReportingRadiusFromSetup at 0,
          // which disables the distance check.
          try {
                ReportingRadiusFromSetup = Integer.parseInt(dbHandler.getParamValueSetup("500041"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
      }catch(Exception ex){
          ex.printStackTrace();
      }
       // Runs after the try block, so the "Started" entry is logged even when setup failed. It
       // only appends to rep_net_connectivity_Logs, which reaches the database on a later save.
       addToLogs("Started",transactionID);
    }
    /**
     * setupViewPager declares Throwable, so a failure while building the pages is printed here and
     * the screen keeps whatever pages were added.
     */
    private void initViewpager(){
        try {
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
 try{Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title is the part of C_NAME before the first '#', so "ABC#123" shows "ABC" and a
            // name without '#' is shown whole. On a TOT screen an empty title becomes the
            // translated "Add NCA".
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
        // This local list shadows the SKUMSG field. It holds setup 200008, whose PRMVALUE "0"
        // hides the save item of the menu sheet; the field is filled later in onCreate from setup
        // 500031.
        ArrayList<HashMap<String, String>> SKUMSG = dbHandler.getQueryResultInArrayListwhereClause("TBSETUP", "PRMCODE = '200008'");
        if(SKUMSG.size()>0)
        {
            if(SKUMSG.get(0).get("PRMVALUE").equalsIgnoreCase("0"))
            {
                isSaveBtnHidden = true;
            }
        }
        // Setup 500122 decides which of the two bottom buttons gets this class as click listener.
        // The other button gets no listener and is also kept hidden by setPrevNextBtnVisibility.
        ArrayList<HashMap<String, String>> reportingbtnSetup = dbHandler.getQueryResultInArrayListwhereClause("TBSETUP", "PRMCODE = '500122'");
        if(reportingbtnSetup.size()>0 && reportingbtnSetup.get(0).get("PRMVALUE").equalsIgnoreCase("1")){
            isReportingSubmitButtonVisibility =true;
        }else {
            isReportingSubmitButtonVisibility =false;
        }

        if(isReportingSubmitButtonVisibility) {
            btnSave.setOnClickListener(this);
        }else {
            btnSubmit.setOnClickListener(this);
        }

    }

    /**
     * Builds the adapter, adds the visit details page at position 0, then adds one page per
     * activity through addAllFragmentsToViewPager. The page listener is installed before the
     * activity pages are added, so later page changes flush pending brands.
     */
    private void setupViewPager(ViewPager viewPager) throws Throwable {
        viewPagerAdapter = new MyFragmentViewpagerAdapter(getSupportFragmentManager(), mFragments);

        // Visit details is the only page built here. It receives the whole activityList, the click
        // interface, the intent extras and disableFullDayTOTAdding.
        fragmentVisitDetails = new FragmentRepVisitDetails(this, activityList, activityClickInterface, isTotScreen, isAutoPopulate, objBundleData, getIntent().getExtras(), disableFullDayTOTAdding);
        viewPagerAdapter.addFragment(0, fragmentVisitDetails, Utility.getMultiliguialText(this, "Visit Details"));


        if (fragmentVisitDetails != null) {
            // Read once here from the visit row of transactionID; saveAllData reads it again just
            // before saving.
            latLngPresent = fragmentVisitDetails.getLatLngFromTXNVisit(transactionID);
        }

        // Keeps up to 13 pages on each side of the current one alive, so the page fragments keep
        // their views while other pages are shown.
        viewPager.setOffscreenPageLimit(13);
        viewPager.setAdapter(viewPagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Refreshes the arrows, then pushes the brands that onManualDetailed queued while the
            // page was away into the page now shown, matched by activity code. Selecting page 3,
            // for example, looks at updatedActivityList.get(2); a code of "106" replays each
            // pending brand into the feedback adapter and then clears the queue.
            @Override
            public void onPageSelected(int position) {
                setPrevNextBtnVisibility();

                // Page 0 is the visit details page, so activity pages are shifted by one.
                if (updatedActivityList != null && !updatedActivityList.isEmpty() && position > 0) {
                    if (updatedActivityList.size() > position - 1) {

                        if (fragmentFeedback != null && updatedActivityList.get(position - 1).getACTCODE().equalsIgnoreCase("106")) {
                            if (!fragmentFeedback.pendingBrandList.isEmpty()) {
                                for (TBBRAND obj : fragmentFeedback.pendingBrandList) {
                                    fragmentFeedback.feedbackAdapter.refreshList(obj);
                                    fragmentFeedback.refreshAddFeedbacklist(obj);
                                }
                                if (fragmentFeedback.pendingBrandList.size() > 0) {
                                    fragmentFeedback.pendingBrandList.clear();
                                    fragmentFeedback.feedbackAdapter.notifyDataSetChanged();
                                    fragmentFeedback.setOverallRatingVisibility();
                                }
                            }

                        } else if (fragmentRepRCPA != null && updatedActivityList.get(position - 1).getACTCODE().equalsIgnoreCase("111")) {

                            // RCPA replays each queued brand through refreshList once more, then
                            // empties the queue. onManualDetailed adds to this queue without
                            // clearing it.
                            for (TBBRAND obj : fragmentRepRCPA.pendingBrandList) {
                                fragmentRepRCPA.refreshList(obj);
                            }
                            fragmentRepRCPA.pendingBrandList.clear();

                        } else if (fragmentInputs != null && updatedActivityList != null && updatedActivityList.get(position - 1).getACTCODE().equalsIgnoreCase("105")) {

                            if (!fragmentInputs.pendingBrandList.isEmpty()) {
                                fragmentInputs.inputsAdapter.refreshList(true);
                                fragmentInputs.pendingBrandList.clear();
                            }
                        } else if (fragmentOrders != null && updatedActivityList != null && updatedActivityList.get(position - 1).getACTCODE().equalsIgnoreCase("101")) {

                            // Offline orders skip the flush, so their queue keeps its brands.
                            if (!fragmentOrders.isOfflineOrder) {
                                if (fragmentOrders.ordersAdapter != null && fragmentOrders.pendingBrandList != null) {
                                    fragmentOrders.ordersAdapter.refreshList(true);
                                    fragmentOrders.pendingBrandList.clear();
                                }
                            }
                        } else if (fragmentSampling != null && updatedActivityList != null && updatedActivityList.get(position - 1).getACTCODE().equalsIgnoreCase("100")) {

                            if (fragmentSampling.pendingBrandList != null && fragmentSampling.samplesAdapter != null) {
                                if (!fragmentSampling.pendingBrandList.isEmpty()) {
                                    fragmentSampling.samplesAdapter.refreshList(true);
                                    fragmentSampling.pendingBrandList.clear();
                                }
                            }

                        } else if (fragmentBrandPositioning != null && updatedActivityList.get(position - 1).getACTCODE().equalsIgnoreCase("128")) {
                            if (!fragmentBrandPositioning.pendingBrandList.isEmpty()) {
                                fragmentBrandPositioning.brandPositioningDetailAdapter.refreshList(true);
                                fragmentBrandPositioning.pendingBrandList.clear();
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });

        addAllFragmentsToViewPager();
    }

    /**
     * Reads the intent extras into fields and objBundleData, chooses the module id, loads the
     * activity list and decides whether an earlier report for this party and date is reopened. It
     * must finish before any page is built, since the pages receive these values in their
     * constructors.
     */
    private void initComponent() {
        // A new id made from the current time to the millisecond plus the value of
        // Utility.randomNumberGenration(3). It is replaced below when a stored transaction for
        // this party and date is found.
        transactionID = DateTimeUtils.getDate("yyyyMMddHHmmssSSS") + Utility.randomNumberGenration(3);
        activityList = new ArrayList<>();
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        maxAllowedDigit = dbHandler.getMaxAllowedDigitsFromTBSETUP();
        updateListener = this;
        activityClickInterface = this;

        Bundle intent = getIntent().getExtras();
        if (intent != null) {
            // A missing extra counts as a TOT screen.
            isTotScreen = intent.getBoolean("isTotScreen", true);
            pCode = intent.getString("PCODE", "");
            if (isTotScreen) {
                pCode = getPCodeforTOT();
            }
            pType = intent.getString("PTYPE", "");
            mPlanDate = intent.getString("PLANDATE", "");
            mLocation = intent.getString("LOCATION", "");
            mCustomerName = intent.getString("C_NAME", "");
            specialityCode = intent.getString("C_SPCLCODE", "");
            Log.d("speciality", "initComponent: " + specialityCode);
            ulUpFlag = intent.getString("UL_UP_FLAG", "");
            isFromMapReport = intent.getBoolean("isFromMapReport", false);
            totDraftValue = intent.getString("TOTDraftFlag", "");
            disableFullDayTOTAdding = intent.getBoolean("disableFullDayTOTAdding", true);


            // A rep reports alone, so the joint-call values are cleared; any other user takes them
            // from the intent.
            if (dbHandler.isRep()) {
                JWReporting = "";
                JWRepCode = "";
                JWRepTerritoryCode = "";
                JointCallTransactionId = "";
            } else {
                JWReporting = intent.getString("JWReporting", "");
                if (JWReporting.equals("3")) {
                    JWRepCode = intent.getString("JWRepCode", "");
                }
                JWRepTerritoryCode = intent.getString("JWRepTerritoryCode", "");
                JointCallTransactionId = intent.getString("JointCallTransactionId", "");
            }

            objBundleData = new ClassBundleData();
            objBundleData.setpCode(pCode);
            objBundleData.setpType(pType);
            objBundleData.setPlanDate(mPlanDate);
            objBundleData.setLocation(mLocation);
            objBundleData.setRepCodeJw(JWRepCode);
            objBundleData.setUlUpFlag(ulUpFlag);
        }
        // The module id selects the TBACTIVITY rows: "9" for a TOT screen, "5" otherwise, and "11"
        // for a non-TOT screen with JWReporting "3". A TOT screen keeps "9" even with JWReporting
        // "3".
        if (isTotScreen) {
            moduleID = "9";
        } else {
            moduleID = "5";
        }
        if (JWReporting != null && JWReporting.equals("3") && !isTotScreen) {
            moduleID = "11";

        }
        Log.d("moduleID", "initComponent: " + moduleID);
        objBundleData.setModuleId(moduleID);


        // Needs moduleID, pType and ulUpFlag, which are set above.
        fillActivityListFromDB();

        dbHandler.deleteRcpaTmpDtlTableData();
        // An empty party code counts as auto-populate. Otherwise the stored transaction id for the
        // party and date is adopted as transactionID. An id that is empty, or equal to
        // JointCallTransactionId, is treated as none, so the joint call's own transaction is not
        // reused for this visit.
        if (pCode == null || pCode.equals("")) {
            isAutoPopulate = true;
        } else {
            String tempTransId = dbHandler.getTransactionIdFromDBIfAvailable(pCode, mPlanDate);
            if (JointCallTransactionId.equals(tempTransId)) {

                tempTransId = "";

            }
            if (tempTransId == null || tempTransId.equals("")) {
                isAutoPopulate = false;
            } else {
                transactionID = tempTransId;
                isAutoPopulate = true;
            }
        }

    }

    // Without a customer code a temporary one is taken from a counter in preferences that counts down.
    private String getPCodeforTOT() {

        // A supplied code is returned unchanged and leaves the counter alone.
        if (pCode == null || pCode.trim().equals("")) {
            SharedPreferences prefs_unlisted = this.getSharedPreferences("CP20", Context.MODE_PRIVATE);
            String unlisted_key = prefs_unlisted.getString("unlisted_key", null);
            SharedPreferences.Editor editor1 = prefs_unlisted.edit();
            // The preference "unlisted_key" must hold an integer string. If it is missing,
            // parseInt gets null and throws. The current value becomes the code and the stored
            // value drops by one, so a stored "-3" yields pCode "-3" and leaves "-4" for the
            // next unlisted customer.
            int pcodeKey = Integer.parseInt(unlisted_key) - 1;
            editor1.putString("unlisted_key", "" + pcodeKey);
            editor1.commit();
            pCode = unlisted_key;
            insertpCodeintoTBPlan = true;
        }
        return pCode;
    }

    /**
     * The toolbar's up arrow goes through the same exit prompt as the back key. It returns false
     * after the prompt is shown.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                showAlertForExit();
                return false;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the competitor screen for one brand with request 1007. onActivityResult passes the
     * returned TBBRAND map to the RCPA page's refreshAdapter.
     */
    @Override
    public void showAddCompititorDialog(Context context, View contextView, HashMap<String, Object> objectHashMap, RecyclerView recyclerView, int position) {
        Intent intent = new Intent(context, RCPA_AddCompititorActNew.class);
        intent.putExtra("TBBRAND", objectHashMap);
        intent.putExtra("pType", pType);
        intent.putExtra("ulUpFlag", ulUpFlag);

        startActivityForResult(intent, 1007);
    }

    /**
     * Opens the see-doctor list only when at least one competitor SKU in CompArray has a quantity.
     * Otherwise it warns with setup 500032's text, or with a default text, and opens nothing. The
     * chosen row gets IsseeDoctorScreen "1" before the screen is started with request 1006.
     */
    @Override
    public void showSeeDoctorsDialog(Context context, HashMap<String, Object> objectHashMap, RCPACustomListViewAdapterNew customeListViewAdapter, int position, ArrayList<HashMap<String, Object>> listData) {

        ArrayList<HashMap<String, Object>> updatedlist = (ArrayList<HashMap<String, Object>>) objectHashMap.get("CompArray");
        boolean anyBlank = isSKUQtyBlank(updatedlist);
        if (anyBlank) {
            ArrayList<HashMap<String, String>> listTBSETUP = dbHandler.getQueryResultInArrayListwhereClause("TBSETUP", "PRMCODE = '500032' ");
            if (listTBSETUP.size() > 0 && !listTBSETUP.get(0).get("PRMVALUE").equalsIgnoreCase("")) {
                Utility.showSweetAlert(TOTActivity.this, Utility.getMultiliguialText(this, listTBSETUP.get(0).get("PRMVALUE")), SweetAlertDialog.WARNING_TYPE);
            } else {
                Utility.showSweetAlert(TOTActivity.this, Utility.getMultiliguialText(this, "Please enter the quantity for selected SKU."), SweetAlertDialog.WARNING_TYPE);
            }
        } else {
            Intent intent = new Intent(context, ShowRCPADoctorListActNew.class);
            listData.get(position).put("IsseeDoctorScreen", "1");
            intent.putExtra("PCODE", pCode);
            intent.putExtra("ISAutoPopulate", isAutoPopulate);
            intent.putExtra("tbbrand", objectHashMap);
            intent.putExtra("pType", pType);
            intent.putExtra("ulUpFlag", ulUpFlag);
            intent.putExtra("JWRepTerritoryCode", JWRepTerritoryCode);
            startActivityForResult(intent, 1006);
        }

    }

    /**
     * Rebuilds activityList from TBACTIVITY. A TOT screen filters on module only; other screens
     * filter on module and PTYPE, and a ulUpFlag of "2" appends "U" to the type, so pType "D"
     * matches rows of type "DU". SEQ is cast to an integer, so "10" sorts after "9".
     */
    public void fillActivityListFromDB() {

        // The old list is emptied before being replaced, so anything still holding it sees an
        // empty list.
        if (activityList != null)
            activityList.clear();
        activityList = new ArrayList<>();
        String query = "";
        if (isTotScreen) {
            query = "SELECT * FROM TBACTIVITY WHERE MODULEID='" + moduleID + "' ORDER BY CAST(SEQ AS INTEGER);";
        } else {
            query = "SELECT * FROM TBACTIVITY WHERE MODULEID='" + moduleID + "' AND PTYPE=" + DatabaseUtils.sqlEscapeString(pType) + " ORDER BY CAST(SEQ AS INTEGER);";
            if (ulUpFlag.equalsIgnoreCase("2")) {
                query = "SELECT * FROM TBACTIVITY WHERE MODULEID='" + moduleID + "' AND PTYPE=" + DatabaseUtils.sqlEscapeString(pType + "U") + " ORDER BY CAST(SEQ AS INTEGER);";
            }
        }
        Cursor cursor = dbHandler.getCusrsor(query);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                TBACTIVITY objTBACTIVITY = new TBACTIVITY();
                objTBACTIVITY.setPTYPE(cursor.getString(cursor.getColumnIndex("PTYPE")));
                objTBACTIVITY.setACTCODE(cursor.getString(cursor.getColumnIndex("ACTCODE")));
                // Only the activity with code 104 has its name translated; other names are shown
                // as stored.
                if (objTBACTIVITY.getACTCODE().equalsIgnoreCase("104")) {
                    objTBACTIVITY.setACTNAME(Utility.getMultiliguialText(this, cursor.getString(cursor.getColumnIndex("ACTNAME"))));
                } else {
                    objTBACTIVITY.setACTNAME(cursor.getString(cursor.getColumnIndex("ACTNAME")));
                }
                objTBACTIVITY.setMODULEID(cursor.getString(cursor.getColumnIndex("MODULEID")));
                objTBACTIVITY.setSEQ(cursor.getString(cursor.getColumnIndex("SEQ")));
                objTBACTIVITY.setPHOTO_FLG(cursor.getString(cursor.getColumnIndex("PHOTO_FLG")));
                objTBACTIVITY.setSIGNATURE_FLG(cursor.getString(cursor.getColumnIndex("SIGNATURE_FLG")));
                // When reading EMAIL_FLAG throws, for example on a table without that column, the
                // flag defaults to "1".
                try {
                    objTBACTIVITY.setEMAIL_FLAG(cursor.getString(cursor.getColumnIndex("EMAIL_FLAG")));
                } catch (Exception e) {
                    objTBACTIVITY.setEMAIL_FLAG("1");
                }
                activityList.add(objTBACTIVITY);
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed())
            cursor.close();
    }

    /**
     * Routes each result to the page that started it, by request code. The location-settings block
     * does not return, so its code 199 also runs through the chain below and ends in the generic
     * block. The page fields are used without null checks, so a code may only arrive from a page
     * that was built.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picture taken or picked for an open PhotoDialog goes back to that dialog.
        if (PhotoDialog.deliverResult(requestCode, resultCode, data))
            return;
        // Result of the location-settings request
        if (requestCode == REQUEST_LOCATION) {
            switch (resultCode) {
                // RESULT_OK drops the shared client and builds a new one; RESULT_CANCELED drops it
                // and asks again through Utility.enableLocNew.
                case Activity.RESULT_OK: {

                    if (Utility.mGoogleApiClient != null) {
                        Utility.mGoogleApiClient.disconnect();
                        Utility.mGoogleApiClient = null;
                    }
                    Utility.buildGoogleApiClient(context);
                    break;
                }
                case Activity.RESULT_CANCELED: {
                    if (Utility.mGoogleApiClient != null) {
                        Utility.mGoogleApiClient.disconnect();
                        Utility.mGoogleApiClient = null;
                    }
                    Utility.enableLocNew(context);

                    break;
                }

            }
        }
        // Action points take the result for 1001 and 1002 and campaigns for 1003, with data passed
        // as it is, null included.
        if (requestCode == 1001 || requestCode == 1002) {
            fragmentRepActionPoint.refreshList(data);
        } else if (requestCode == 1003) {
            fragmentRepCampaign.refreshList(data);
        } else if (requestCode == 1007) {
            // For request 1007, "TBBRAND" holds a single HashMap. In the generic block below, the
            // same key is read as a list of brands.
            if (data != null && data.hasExtra("TBBRAND")) {
                HashMap<String, Object> oldItem = (HashMap<String, Object>) data.getSerializableExtra("TBBRAND");
                if (oldItem != null) {
                    fragmentRepRCPA.refreshAdapter(oldItem);
                }
            }
        } else if (requestCode == 125) {
            // Assessment (125) and brand positioning (128) reload their lists from the
            // serializable extras; a null intent is ignored.
            if (data != null) {
                fragmentRepAssessment.refreshlist(data.getSerializableExtra("assesmentlist"));
            }
        } else if (requestCode == 128) {
            if (data != null) {
                fragmentBrandPositioning.refreshlist(data.getSerializableExtra("brandPositioninglist"));
            }
        }
        else if (requestCode == 104) {
            // Joint work (104) receives the TBJWUSER stored under "unlistedDO".
            if (data != null) {
                Bundle bundlee = data.getExtras();
                if (bundlee != null) {
                    fragmentRepJW.doneBtnClicked((TBJWUSER) bundlee.getSerializable("unlistedDO"));
            }
        }}

        else {
        // These codes return an image count, as the string extra "ImagelistCount", to the page
        // that took the photos. Codes 400 and 600 both go to the campaign page, 400 together with
        // the entry number the photos belong to.
        if (requestCode == 700) {
            if (data != null) {
                String imgListCounr = data.getStringExtra("ImagelistCount");
                fragmentVisitDetails.updateImageCount(imgListCounr);
            }
        } else if (requestCode == 400) {
            if (data != null) {
                String imgListCounr = data.getStringExtra("ImagelistCount");
                String refEntryNo = data.getStringExtra("ImageEntryNo");
                fragmentRepCampaign.updateImageCount(imgListCounr, refEntryNo);
            }
        } else if (requestCode == 401) {
            if (data != null) {
                String imgListCounr = data.getStringExtra("ImagelistCount");
                fragmentRepRCPA.updateImageCount(imgListCounr);
            }
        } else if (requestCode == 800) {
            if (data != null) {
                String imgListCounr = data.getStringExtra("ImagelistCount");
                fragmentTacticalActivity.updateImageCount(imgListCounr);
            }
        } else if (requestCode == 405) {
            if (data != null) {
                String imgListCounr = data.getStringExtra("ImagelistCount");
                fragmentOrders.updateImageCount(imgListCounr);
            }
        } else if (requestCode == 600) {
            if (data != null) {
                String imgListCounr = data.getStringExtra("ImagelistCount");
                fragmentRepCampaign.updateImageCount(imgListCounr);
            }
        } else if (requestCode == 500) {
            if (data != null) {
                String imgListCounr = data.getStringExtra("ImagelistCount");
                fragmentOtherActivity.updateImageCount(imgListCounr);
            }
        } else {
            // Any request code not matched above reaches this block, including REQUEST_LOCATION. It only
            // dispatches for 101, 145, 100, 105, 116, 106 and 111; other codes do nothing beyond
            // the optional alert.
            ArrayList<TBBRAND> selectedList = null;
            ArrayList mTBSioList = null;
            ArrayList selectedSufficient=null;
            // SIO and TBBRAND are read only when present, and "NO_DATA" shows a warning by itself.
            // selectedSufficient reads the SIO extra without the presence check; it is used for
            // request 145.
            if (data != null) {
                if (data.hasExtra("NO_DATA") && data.getBooleanExtra("NO_DATA", false)) {
                    Utility.showSweetAlert(this, "     No Data Found     ", SweetAlertDialog.WARNING_TYPE);
                }
                if (data.hasExtra("SIO")) {
                    mTBSioList = (ArrayList) data.getSerializableExtra("SIO");
                }
                selectedSufficient = (ArrayList) data.getSerializableExtra("SIO");
                if (data.hasExtra("TBBRAND")) {
                    selectedList = (ArrayList<TBBRAND>) data.getSerializableExtra("TBBRAND");
                }
            }

            // Orders (101) need both lists non-empty and soft orders (145) only the SIO list. The
            // codes below need both lists non-null but accept empty ones.
            if (requestCode == 101 && selectedList!=null && !selectedList.isEmpty()&&mTBSioList!=null&&!mTBSioList.isEmpty()) {
                fragmentOrders.doneBtnClicked(selectedList, mTBSioList);
            }
            if (requestCode == 145 && selectedSufficient!=null && !selectedSufficient.isEmpty()) {
                fragmentSoftOrders.offlineDoneBtnClicked(selectedSufficient);
            }
            if(mTBSioList!=null && selectedList!=null) {
                if (requestCode == 100) {
                    fragmentSampling.doneBtnClicked(selectedList, mTBSioList);
                } else if (requestCode == 105) {
                    fragmentInputs.doneBtnClicked(selectedList, mTBSioList);
                } else if (requestCode == 116) {
                    fragmentRepCampaign.doneBtnClicked(selectedList, mTBSioList);
                } else if (requestCode == 106) {
                    // Feedback receives the detailing page's brand list first, when that page
                    // exists, and then takes the selected brands.
                    if (!(fragmentDetailing == null))
                        fragmentFeedback.setAllDetailingBrandsList(fragmentDetailing.allBrandsList);
                    fragmentFeedback.doneBtnClicked(selectedList, mTBSioList);
                } else if (requestCode == 111) {
                    fragmentRepRCPA.doneBtnClicked(selectedList, mTBSioList);
                }
            }
        }
    }
    }

    /**
     * Sorts addedActivities with TBACTIVITY.sort and returns one more than the index of the first
     * activity whose sequence matches, or the sequence itself when none does. With sorted
     * sequences 2, 5 and 7, a sequence of 5 gives 2 and a sequence of 9 gives 9. The sort reorders
     * addedActivities in place.
     */
    private int getPositionToAdd(int sequence) {
        Collections.sort(addedActivities, TBACTIVITY.sort);
        int position = sequence;
        for (int i = 0; i < addedActivities.size(); i++) {
            if (sequence == addedActivities.get(i).getSequence()) {
                position = i + 1;
                break;
            }

        }
        return position;
    }

    /**
     * Save and submit share one decision path that differs only in the draft flag, "1" or "2", and
     * nothing happens while saveInProgress is set. On a sequential setup, a date that is not
     * first-time reporting goes through showAlertForReporting until that prompt is accepted.
     * Otherwise, when the visit has no stored position and the first location-flag row has
     * PRMVALUE "1", the tap only starts a location request, and saveAllData runs later from
     * onLocationChanged. When that row is missing or not "1", saveAllData runs at once.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.reportingBtnSave:
                if (!saveInProgress) {
                    if (isSequncetial) {
                        // A first-time date goes straight to the location check. On later dates
                        // the prompt in showAlertForReporting comes first, unless
                        // isFirsttimeReporting is already set.
                        if (dbHandler.isFirstTimeReporting(mPlanDate)) {
                            ArrayList<HashMap<String, String>> flagList = new ArrayList<>();
                            if (Utility.getLocationFlagForReporting(context) != null)
                                flagList = Utility.getLocationFlagForReporting(context);
                            if (!latLngPresent) {
                                if (flagList.size() > 0) {
                                    // matches("1") needs the whole value to be "1", so "10" or "
                                    // 1" does not start a location wait.
                                    if (flagList.get(0).get("PRMVALUE").matches("1")) {
                                        if (Connectivity.isConnected(context)) {
                                            // Worked case: no stored position, flag "1" and a
                                            // connection set saveFlag to "1", clear
                                            // isLocationReceived and show the loading dialog.
                                            // Without a connection only an error is shown and
                                            // nothing is saved.
                                            saveFlag = "1";
                                            isLocationReceived = false;
                                            Utility.getLocationForReporting(context);
                                            progressDialog.show();
                                        } else {
                                            Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please check your internet connection and retry."), SweetAlertDialog.ERROR_TYPE);
                                        }

                                    } else {
                                        saveAllData("1", currentfragmentposition);
                                    }
                                } else {
                                    saveAllData("1", currentfragmentposition);
                                }
                            } else
                                saveAllData("1", currentfragmentposition);

                        } else {
                            if (!isFirsttimeReporting)
                                showAlertForReporting("1", currentfragmentposition);
                            else
                                saveAllData("1", currentfragmentposition);
                        }
                    } else {
                        ArrayList<HashMap<String, String>> flagList = new ArrayList<>();
                        if (Utility.getLocationFlagForReporting(context) != null)
                            flagList = Utility.getLocationFlagForReporting(context);
                        if (!latLngPresent) {
                            if (flagList.size() > 0) {
                                if (flagList.get(0).get("PRMVALUE").matches("1")) {
                                    if (Connectivity.isConnected(context)) {
                                        saveFlag = "1";
                                        isLocationReceived = false;
                                        Utility.getLocationForReporting(context);
                                        progressDialog.show();

                                    } else {
                                        Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please check your internet connection and retry."), SweetAlertDialog.ERROR_TYPE);
                                    }

                                } else {
                                    saveAllData("1", currentfragmentposition);
                                }
                            } else {
                                saveAllData("1", currentfragmentposition);
                            }
                        } else
                            saveAllData("1", currentfragmentposition);
                    }
                }
                break;

            case R.id.tv_arrow_right:
                // ViewPager clamps the index, so a tap past the last page stays on it.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                setPrevNextBtnVisibility();
                break;

            case R.id.tv_arrow_left:
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                setPrevNextBtnVisibility();
                break;

            case R.id.btn_submit:
                if (!saveInProgress) {
                    if (isSequncetial) {
                        if (dbHandler.isFirstTimeReporting(mPlanDate)) {
                            ArrayList<HashMap<String, String>> flagList = new ArrayList<>();
                            if (Utility.getLocationFlagForReporting(context) != null)
                                flagList = Utility.getLocationFlagForReporting(context);
                            if (!latLngPresent) {
                                if (flagList.size() > 0) {
                                    if (flagList.get(0).get("PRMVALUE").matches("1")) {
                                        if (Connectivity.isConnected(context)) {
                                            // Same path as the save button above, with draft flag
                                            // "2".
                                            saveFlag = "2";
                                            isLocationReceived = false;
                                            Utility.getLocationForReporting(context);
                                            progressDialog.show();
                                        } else {
                                            Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please check your internet connection and retry."), SweetAlertDialog.ERROR_TYPE);
                                        }

                                    } else {
                                        saveAllData("2", currentfragmentposition);
                                    }
                                } else {
                                    saveAllData("2", currentfragmentposition);
                                }
                            } else
                                saveAllData("2", currentfragmentposition);

                        } else {
                            if (!isFirsttimeReporting)
                                showAlertForReporting("2", currentfragmentposition);
                            else
                                saveAllData("2", currentfragmentposition);
                        }
                    } else {
                        ArrayList<HashMap<String, String>> flagList = new ArrayList<>();
                        if (Utility.getLocationFlagForReporting(context) != null)
                            flagList = Utility.getLocationFlagForReporting(context);
                        if (!latLngPresent) {
                            if (flagList.size() > 0) {
                                if (flagList.get(0).get("PRMVALUE").matches("1")) {
                                    if (Connectivity.isConnected(context)) {
                                        saveFlag = "2";
                                        isLocationReceived = false;
                                        Utility.getLocationForReporting(context);
                                        progressDialog.show();
                                    } else {
                                        Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please check your internet connection and retry."), SweetAlertDialog.ERROR_TYPE);
                                    }

                                } else {
                                    saveAllData("2", currentfragmentposition);
                                }
                            } else {
                                saveAllData("2", currentfragmentposition);
                            }
                        } else
                            saveAllData("2", currentfragmentposition);
                    }
                }
                break;

            case R.id.tv_icon_menu:
                // Ignore repeated taps within two seconds
                if (System.currentTimeMillis() - dotMenuClicked < 2000) {
                    return;
                }
                dotMenuClicked = System.currentTimeMillis();
                showMenuSheet(MenuSheetView.MenuType.LIST);
                break;
        }
    }

    /**
     * Builds the bottom-sheet menu. The sheet is dismissed before an item is handled. Save and
     * submit follow the same decision path as onClick, delete asks for confirmation, and cancel
     * shows the exit prompt.
     */
    private void showMenuSheet(final MenuSheetView.MenuType menuType) {
        MenuSheetView menuSheetView =
                new MenuSheetView(this, menuType, "", new MenuSheetView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (bottomSheetLayout.isSheetShowing()) {
                            bottomSheetLayout.dismissSheet();
                        }
                        switch (item.getItemId()) {
                            case R.id.btn_save:
                                if (!saveInProgress) {
                                    if (isSequncetial) {
                                        if (dbHandler.isFirstTimeReporting(mPlanDate)) {
                                            ArrayList<HashMap<String, String>> list = new ArrayList<>();
                                            if (Utility.getLocationFlagForReporting(context) != null) {
                                                list = Utility.getLocationFlagForReporting(context);
                                            }
                                            if (!latLngPresent) {

                                                if (list.size() > 0) {
                                                    if (list.get(0).get("PRMVALUE").matches("1")) {

                                                        if (Connectivity.isConnected(context)) {
                                                            saveFlag = "1";
                                                            isLocationReceived = false;
                                                            Utility.getLocationForReporting(context);
                                                            progressDialog.show();
                                                        } else {
                                                            Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please check your internet connection and retry."), SweetAlertDialog.ERROR_TYPE);
                                                        }

                                                    } else {
                                                        saveAllData("1", currentfragmentposition);
                                                    }
                                                } else {
                                                    saveAllData("1", currentfragmentposition);
                                                }
                                            } else {
                                                saveAllData("1", currentfragmentposition);
                                            }
                                        } else {
                                            if (!isFirsttimeReporting) {
                                                showAlertForReporting("1", currentfragmentposition);
                                            } else {
                                                saveAllData("1", currentfragmentposition);
                                            }
                                        }
                                    } else {
                                        ArrayList<HashMap<String, String>> list = new ArrayList<>();
                                        if (Utility.getLocationFlagForReporting(context) != null) {
                                            list = Utility.getLocationFlagForReporting(context);
                                        }
                                        if (!latLngPresent) {

                                            if (list.size() > 0) {
                                                if (list.get(0).get("PRMVALUE").matches("1")) {

                                                    if (Connectivity.isConnected(context)) {
                                                        saveFlag = "1";
                                                        isLocationReceived = false;
                                                        Utility.getLocationForReporting(context);
                                                        progressDialog.show();
                                                    } else {
                                                        Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please check your internet connection and retry."), SweetAlertDialog.ERROR_TYPE);
                                                    }

                                                } else {
                                                    saveAllData("1", currentfragmentposition);
                                                }
                                            } else {
                                                saveAllData("1", currentfragmentposition);
                                            }
                                        } else {
                                            saveAllData("1", currentfragmentposition);
                                        }
                                    }
                                }

                                break;
                            case R.id.btn_submit:

                                // Submit from the sheet needs a connection when
                                // Utility.isROrangeFlag is true; the condition reduces to "flag
                                // off or connected". With the flag on and no connection, only the
                                // error is shown.
                                if (!(Utility.isROrangeFlag(context)) || (Utility.isROrangeFlag(context) && Connectivity.isConnected(context))) {
                                    if (!saveInProgress) {
                                        if (isSequncetial) {
                                            if (dbHandler.isFirstTimeReporting(mPlanDate)) {
                                                ArrayList<HashMap<String, String>> list = new ArrayList<>();
                                                if (Utility.getLocationFlagForReporting(context) != null) {
                                                    list = Utility.getLocationFlagForReporting(context);
                                                }
                                                if (!latLngPresent) {

                                                    if (list.size() > 0) {
                                                        if (list.get(0).get("PRMVALUE").matches("1")) {

                                                            if (Connectivity.isConnected(context)) {
                                                                saveFlag = "2";
                                                                isLocationReceived = false;
                                                                Utility.getLocationForReporting(context);
                                                                progressDialog.show();
                                                            } else {
                                                                Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please check your internet connection and retry."), SweetAlertDialog.ERROR_TYPE);
                                                            }

                                                        } else {
                                                            saveAllData("2", currentfragmentposition);
                                                        }
                                                    } else {
                                                        saveAllData("2", currentfragmentposition);
                                                    }
                                                } else {
                                                    saveAllData("2", currentfragmentposition);
                                                }
                                            } else {
                                                if (!isFirsttimeReporting) {
                                                    showAlertForReporting("2", currentfragmentposition);
                                                } else {
                                                    saveAllData("2", currentfragmentposition);
                                                }

                                            }
                                        } else {
                                            ArrayList<HashMap<String, String>> list = new ArrayList<>();
                                            if (Utility.getLocationFlagForReporting(context) != null) {
                                                list = Utility.getLocationFlagForReporting(context);
                                            }
                                            if (!latLngPresent) {

                                                if (list.size() > 0) {
                                                    if (list.get(0).get("PRMVALUE").matches("1")) {

                                                        if (Connectivity.isConnected(context)) {
                                                            saveFlag = "2";
                                                            isLocationReceived = false;
                                                            Utility.getLocationForReporting(context);
                                                            progressDialog.show();
                                                        } else {
                                                            Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please check your internet connection and retry."), SweetAlertDialog.ERROR_TYPE);
                                                        }

                                                    } else {
                                                        saveAllData("2", currentfragmentposition);
                                                    }
                                                } else {
                                                    saveAllData("2", currentfragmentposition);
                                                }
                                            } else {
                                                saveAllData("2", currentfragmentposition);
                                            }
                                        }
                                    }

                                } else {
                                    Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please check your internet connection and retry."), SweetAlertDialog.ERROR_TYPE);
                                }

                                break;
                            case R.id.btn_delete:
                                // Deletes as a single call (isDeleteFullCall false), so deleteData
                                // leaves DET_DONE, RDET_DONE and TXN102 unchanged.
                                showAlertForDelete(false, Utility.getMultiliguialText(TOTActivity.this, context.getResources().getString(R.string.msg_delete_confirmation)));
                                break;
                            case R.id.btn_cancel:
                                showAlertForExit();
                                break;
                        }
                        return true;
                    }
                });
        // A hidden save button takes the menu without save. Otherwise isAutoPopulate picks the
        // variant for a reopened report over the plain one.
        if (isSaveBtnHidden) {
            menuSheetView.inflateMenu(R.menu.bottom_sheet_without_save);
        } else {
            if (isAutoPopulate) {
                menuSheetView.inflateMenu(R.menu.bottom_sheet_tot_saved);
            } else {
                menuSheetView.inflateMenu(R.menu.bottom_sheet_tot);
            }
        }
        Menu menu = menuSheetView.getMenu();
        // Titles are translated only for items present and visible in the inflated menu. The
        // submit title is left as it is when the bottom button is the Save one.
        if (menu.findItem(R.id.btn_cancel) != null && menu.findItem(R.id.btn_cancel).isVisible()) {
            menu.findItem(R.id.btn_cancel).setTitle(Utility.getMultiliguialText(this, "CANCEL"));
        }
        if (menu.findItem(R.id.btn_save) != null && menu.findItem(R.id.btn_save).isVisible()) {
            menu.findItem(R.id.btn_save).setTitle(Utility.getMultiliguialText(this, "SAVE"));
        }

        if (!isReportingSubmitButtonVisibility) {
            if (menu.findItem(R.id.btn_submit) != null && menu.findItem(R.id.btn_submit).isVisible()) {
                menu.findItem(R.id.btn_submit).setTitle(Utility.getMultiliguialText(this, "SUBMIT"));
            }
        }


        if (menu.findItem(R.id.btn_delete) != null && menu.findItem(R.id.btn_delete).isVisible()) {
            menu.findItem(R.id.btn_delete).setTitle(Utility.getMultiliguialText(this, "DELETE"));
        }
        bottomSheetLayout.showWithSheetView(menuSheetView);
    }


    /**
     * Both bottom buttons are hidden first, and only the last page shows one. With 4 pages, page 0
     * shows the right arrow, pages 1 and 2 show both arrows, and page 3 shows the left arrow plus
     * the Save or Submit button chosen by setup 500122. With a single page the first branch wins,
     * so no arrow or button appears and saving goes through the menu sheet.
     */
    private void setPrevNextBtnVisibility() {
        btnSubmit.setVisibility(View.GONE);
        btnSave.setVisibility(View.GONE);
        if (viewPager.getCurrentItem() == 0 && viewPagerAdapter.getCount() == 1) {
            tv_arrow_left.setVisibility(View.GONE);
            tv_arrow_right.setVisibility(View.GONE);
        } else if (viewPager.getCurrentItem() == 0 && viewPagerAdapter.getCount() > 1) {
            tv_arrow_left.setVisibility(View.GONE);
            tv_arrow_right.setVisibility(View.VISIBLE);
        } else if (viewPager.getCurrentItem() == (viewPagerAdapter.getCount() - 1)) {
            tv_arrow_left.setVisibility(View.VISIBLE);
            tv_arrow_right.setVisibility(View.GONE);
            if (isReportingSubmitButtonVisibility) {
                btnSave.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.GONE);
            } else {
                btnSubmit.setVisibility(View.VISIBLE);
                btnSave.setVisibility(View.GONE);
            }
        } else {
            tv_arrow_left.setVisibility(View.VISIBLE);
            tv_arrow_right.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Hands a newly detailed brand to the pages that exist. Inputs, sampling and brand positioning
     * add it, refresh and clear at once, and feedback refreshes with the brand and then clears.
     * Orders only queue it until the orders page is selected, while RCPA refreshes now and keeps
     * it queued for onPageSelected.
     */
    @Override
    public void onManualDetailed(TBBRAND tbbrand) {
        if (fragmentInputs != null && fragmentInputs.inputsAdapter != null) {
            fragmentInputs.pendingBrandList.add(tbbrand);
            fragmentInputs.inputsAdapter.refreshList(true);
            fragmentInputs.pendingBrandList.clear();
        }

        // Orders only queue the brand; onPageSelected refreshes and clears this queue for an
        // online order page.
        if (fragmentOrders != null && fragmentOrders.ordersAdapter != null) {
            fragmentOrders.pendingBrandList.add(tbbrand);
        }
        if (fragmentSampling != null && fragmentSampling.samplesAdapter != null) {
            fragmentSampling.pendingBrandList.add(tbbrand);
            fragmentSampling.samplesAdapter.refreshList(true);
            fragmentSampling.pendingBrandList.clear();
        }
        if (fragmentFeedback != null && fragmentFeedback.feedbackAdapter != null) {
            fragmentFeedback.pendingBrandList.add(tbbrand);
            fragmentFeedback.feedbackAdapter.refreshList(tbbrand);
            fragmentFeedback.refreshAddFeedbacklist(tbbrand);
            if (fragmentFeedback.pendingBrandList.size() > 0) {
                fragmentFeedback.pendingBrandList.clear();
                fragmentFeedback.feedbackAdapter.notifyDataSetChanged();
                fragmentFeedback.setOverallRatingVisibility();
            }
        }

        if (fragmentRepRCPA != null) {
            fragmentRepRCPA.pendingBrandList.add(tbbrand);
            fragmentRepRCPA.refreshList(tbbrand);
        }
        if (fragmentBrandPositioning != null) {
            if (fragmentBrandPositioning.brandPositioningDetailAdapter != null) {
                fragmentBrandPositioning.pendingBrandList.add(tbbrand);
                fragmentBrandPositioning.brandPositioningDetailAdapter.refreshList(true);
                fragmentBrandPositioning.pendingBrandList.clear();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The detailed-brand list kept by LocalModel outlives this screen, so it is cleared here
        // and a later screen does not start with this visit's brands.
        LocalModel.getInstance(this).getDetailedBrands().clear();
    }

    /**
     * Shows a success dialog titled from name, for example "Data Saved Successfully" before
     * translation. When Utility.isROrangeFlag is false, its OK starts submitReportingData and
     * closes the screen, even after a draft save. With the flag on, OK only closes the screen,
     * because checkDateIsInAllowDates has already started the submit.
     */
    public void saveDataDialog(String name) {
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setTitleText(Utility.getMultiliguialText(this, "Data") + " " + name + " " + Utility.getMultiliguialText(this, "Successfully"))
                .setConfirmText(Utility.getMultiliguialText(this, "Ok"))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        sweetAlertDialog.dismiss();
                        if (!Utility.isROrangeFlag(context)) {
                            submitReportingData();
                            finish();
                        } else {
                            finish();
                        }
                    }
                })
                .show();
    }

    /**
     * Starts the sync. For a map-report visit it first broadcasts the TBPLAN row of this date and
     * party, which is skipped when no row is found. It then shows the loading dialog and sends
     * ACTION_SYNC_CALL through Utility.
     */
    public void submitReportingData() {
        if (isFromMapReport) {
            String whereClause = "PLANDATE = '" + mPlanDate + "' AND PCODE = '" + pCode + "'";
            List<TBPLAN> planData;
            planData = new ArrayList<TBPLAN>();
            planData = dbHandler.getPlanData("*", DatabaseOpenHelper.TBPlan, whereClause, "", "", "SEARCH_TAG");
            Intent i = new Intent("ACTION_MAP_REPORTING");
            i.setAction("ACTION_MAP_REPORTING");
            if (planData.size() > 0) {
                i.putExtra("tbplan", planData.get(0));
                sendBroadcast(i);
            }
        }
        // The loading dialog is shown unless it is already up; MyReceiver dismisses it when
        // ACTION_SUBMIT arrives.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        Utility.sendUpdateListBroadCast("ACTION_SYNC_CALL", TOTActivity.this, null);
    }

    // Validates all sections and, if valid, saves (draft flag "1") or submits the visit data.
    private void saveAllData(String draftFlag, int origin) {
        try {

            // ignore repeated taps within two seconds
            if (System.currentTimeMillis() - mlastClicked < 2000) {
                return;
            }
            mlastClicked = System.currentTimeMillis();
            // savingDraftFlag and saveDraftValue both keep the flag. saveInProgress makes further
            // save taps be ignored until an exit path clears it.
            savingDraftFlag = draftFlag;
            saveInProgress = true;

            getprogressDialog(Utility.getMultiliguialText(this, "Saving ...."));
            // With location setting "2", this starts location updates and the 30-second timer
            // directly. The reading only reaches saveLattitude and saveLongitude later, so this
            // attempt may still see "-1" below.
            if (locationParamValue != null && locationParamValue.equalsIgnoreCase("2")) {
                onConnected(new Bundle());
            }
            // One timestamp and one position are shared by the sections of this save through
            // commonDataSave.
            saveDateTime = DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss");
            saveDraftValue = draftFlag;
            CommonDataSave commonDataSave = new CommonDataSave();

            commonDataSave.setDraftValue(draftFlag);
            commonDataSave.setDateTime(saveDateTime);
            commonDataSave.setLattitude(saveLattitude);
            commonDataSave.setLongitude(saveLongitude);
            commonDataSave.setTxnCountFlagEnable(Utility.getTxnCountFlagEnableFromsh(this));
            // The stored-position check runs again here. For a joint call, the joint transaction's
            // visit row has the last word.
            if (fragmentVisitDetails != null)
                latLngPresent = fragmentVisitDetails.getLatLngFromTXNVisit(transactionID);
            if (!JointCallTransactionId.equals("")) {
                if (fragmentVisitDetails != null)
                    latLngPresent = fragmentVisitDetails.getLatLngFromTXNVisit(JointCallTransactionId);
            }

            // A location counts as missing when there is no reading yet ("-1", or latitude "0.0"),
            // or when a visit row is known but its saved position is "-1". Only location setting
            // "2" stops the save here; other settings go on to validation without a position.
            // Example: setting "2", saveLattitude "-1" and permissions granted show "Searching for
            // GPS...", reset the flags and return.
            if ((saveLattitude.equals("-1") || saveLongitude.equals("-1") || saveLattitude.equals("0.0")) || (latLngPresent && (fragmentVisitDetails.savedLat.equals("-1") || fragmentVisitDetails.savedLng.equals("-1")))) {
                if (locationParamValue != null && locationParamValue.equalsIgnoreCase("2")) {
                    // Without both fine and coarse permission, the permissions are requested and
                    // the attempt ends without a message.
                    if (!weHavePermissionToLocation()) {

                        requestLocationFirst();
                        saveInProgress = false;
                        if (dialogSweet != null)
                            dialogSweet.dismiss();
                        return;
                    }
                    Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Searching for GPS..."), SweetAlertDialog.WARNING_TYPE);
                    // The flags are reset here as on the other exits, because validation has not
                    // run yet but an earlier failure may have left some of them set.
                    fragmentVisitDetails.isInOutTimeValid = true;
                    fragmentVisitDetails.isCallTypeSelected = true;
                    isShowingTOTCantAddedPopup = false;
                    isEmailIdValidation = false;
                    validateRegexAssessment = true;
                    validateTaskdetail = true;
                    validateRegexOther = true;
                    validateRegexTactical = true;
                    validateMandatoryDetailing = true;
                    saveInProgress = false;
                    validateJointWork = true;
                    ValidateTactical = true;
                    ValidateOthers = true;
                    ValidateRepCampaign = true;
                    validateRegexObservation = true;
                    ValidateRCPA = true;
                    assessmentFailed = false;
                    observationFailed = false;
                    brandpositioningFailed = false;
                    if (dialogSweet != null)
                        dialogSweet.dismiss();
                    if (fragmentVisitDetails != null) {
                        fragmentVisitDetails.setTimeingValidation(false);
                        fragmentVisitDetails.setWrongOthersLocation(false);
                    }
                    if (dialogSweet != null)
                        dialogSweet.dismiss();
                    return;
                }
            }
            if (isFormValidate()) {
                // The stored rows of this transaction, and of the joint call when there is one,
                // are cleared before the sections write, so saving a reopened draft replaces its
                // rows.
                dbHandler.deleteAllTxnDataForSelectedTxnId(transactionID, null, null, true, true);
                if (!JointCallTransactionId.equals("")) {
                    dbHandler.deleteAllTxnDataForSelectedTxnId(JointCallTransactionId, null, null, true, true);
                }


                // Sections are written in this order, each one only when its page exists:
                // detailing first, visit details after the others, and merchandising last.
                if (fragmentDetailing != null) {
                    fragmentDetailing.saveManualDetailing(commonDataSave);
                }

                String visitArray[][] = dbHandler.genericSelect("SELECT * FROM TXNVISIT WHERE TXNID='" + transactionID + "'", dbHandler.getDBColumns("TXNVISIT").size());
                if (visitArray != null)
                    System.out.println("visit : " + visitArray);
                if (fragmentRepJW != null) {
                    fragmentRepJW.saveJWUserData(commonDataSave);
                }
                if (fragmentSampling != null) {
                    fragmentSampling.saveSamplesData(commonDataSave);
                }
                if (fragmentInputs != null) {
                    fragmentInputs.saveInputsData(commonDataSave);
                }
                if (fragmentOrders != null) {
                    fragmentOrders.saveOrderData(commonDataSave);
                }
                if (fragmentSoftOrders != null) {
                    // An offline order that was not written ends the attempt in the catch below,
                    // so it is not reported as saved.
                    if (!fragmentSoftOrders.saveOrderData(commonDataSave)) {
                        Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Order could not be saved. Please try again."), SweetAlertDialog.ERROR_TYPE);
                        throw new IllegalStateException("TXNSOFTORDER rows not written");
                    }
                }
                if (fragmentStockOrder != null) {
                    if (!fragmentStockOrder.insertIntoTXNSTOCKORDER(commonDataSave)) {
                        Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Order could not be saved. Please try again."), SweetAlertDialog.ERROR_TYPE);
                        throw new IllegalStateException("TXNSTOCKORDER rows not written");
                    }
                }
                if (fragmentFeedback != null) {
                    fragmentFeedback.saveFeedbackData(commonDataSave);
                }
                if (fragmentRepActionPoint != null) {
                    fragmentRepActionPoint.saveActionPoints(commonDataSave);
                }
                if (fragmentRepCampaign != null) {
                    fragmentRepCampaign.saveCampaigns(commonDataSave);
                }
                if (fragmentCustomer != null) {
                    fragmentCustomer.saveCustomersData(commonDataSave);
                }
                if (fragmentRepRCPA != null) {
                    // RCPA header data is written before its detail rows. Rows that were not
                    // written end the attempt in the catch below, so it is not reported as saved.
                    if (!fragmentRepRCPA.saveRCPAData(commonDataSave) || !fragmentRepRCPA.saveRCPADetailsData(commonDataSave)) {
                        Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Something went wrong."), SweetAlertDialog.ERROR_TYPE);
                        throw new IllegalStateException("RCPA rows not written");
                    }
                }
                if (fragmentTacticalActivity != null) {
                    fragmentTacticalActivity.saveTacticalActivitiesData(commonDataSave);

                }
                if (fragmentOtherActivity != null) {
                    fragmentOtherActivity.saveOtherActivitiesData(commonDataSave);
                }

                if (fragmentRepAssessment != null) {
                    // An assessment that was not written ends the attempt in the catch below, so
                    // it is not reported as saved.
                    if (!fragmentRepAssessment.saveAssesment(commonDataSave)) {
                        Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Assessment could not be saved. Please try again."), SweetAlertDialog.ERROR_TYPE);
                        throw new IllegalStateException("TXNREPFBK rows not written");
                    }
                }
                if (fragmentBrandPositioning != null) {
                    fragmentBrandPositioning.saveBrandPositoning(commonDataSave);
                }
                if (fragmentRepObservation != null) {
                    fragmentRepObservation.saveObservationData(commonDataSave);
                }
                if (fragmentRepTaskDetails != null) {
                    fragmentRepTaskDetails.saveTaskDetailsUserData(commonDataSave);
                }
                if (fragmentSurvey != null) {
                    fragmentSurvey.saveSurvey(commonDataSave);
                }
                if (fragmentVisitDetails != null) {
                    // Visit details writes its data, then calls insertTOTintoPlan for a code
                    // handed out by getPCodeforTOT on a TOT screen, then calls saveDraftValue.
                    fragmentVisitDetails.saveVisitDetailData(commonDataSave);
                    if (insertpCodeintoTBPlan && isTotScreen)
                        fragmentVisitDetails.insertTOTintoPlan(commonDataSave);
                    fragmentVisitDetails.saveDraftValue(commonDataSave);
                }

                if (fragmentMerchandising != null)
                    fragmentMerchandising.saveMerchandisingData(commonDataSave);

                // A draft flag of "1" ends in the Saved dialog. A submit with
                // Utility.isROrangeFlag on first checks the plan date against the server's allowed
                // dates; otherwise it shows the Submitted dialog. Both endings log the result,
                // which writes the accumulated log text to the database.
                if (saveDraftValue.equals("1")) {
                    saveDataDialog(Utility.getMultiliguialText(this, "Saved"));
                    addToLogs("Saved", transactionID);
                } else {
                    if (Utility.isROrangeFlag(context)) {
                        checkDateIsInAllowDates(true);
                    } else {
                        saveDataDialog(Utility.getMultiliguialText(this, "Submitted"));
                    }
                    addToLogs("Submitted", transactionID);
                }

                if (dialogSweet != null)
                    dialogSweet.dismiss();
            } else {
                // Validation failed. saveInProgress is cleared so the user can retry, and one
                // message is chosen from the flags that isFormValidate set.
                saveInProgress = false;
                if (isEmailIdValidation) {
                    // Quantity-page failures. The chain is ordered, and the first matching
                    // condition gives the only message: soft orders, stock orders, order quantity
                    // and amount, the inputs and sampling pairings, sampling consent and
                    // restrictions, the continue-anyway prompt through showWarning, then the
                    // mandatory counts for sampling, inputs and orders.
                    if (fragmentOrders != null || fragmentInputs != null || fragmentSampling != null || fragmentSoftOrders != null || fragmentStockOrder != null) {
                        String qty = "", amt = "";
                        if (fragmentOrders != null) {
                            qty = fragmentOrders.amountmandatory.getQtyVisible();
                            amt = fragmentOrders.amountmandatory.getAmtVisible();
                        }
                        if (fragmentSoftOrders != null && fragmentSoftOrders.isQuantityMandatorySkuCountFailed())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please add quantity for atleast")
                                    + " " + fragmentSoftOrders.getQuantityMandatorySkuCount() + "  " + Utility.getMultiliguialText(this, "sku."), SweetAlertDialog.WARNING_TYPE);
                        else if (fragmentSoftOrders != null && fragmentSoftOrders.isQuantityMandatorySkuCount)
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please Enter Quantity"), SweetAlertDialog.WARNING_TYPE);
                        else if (fragmentSoftOrders != null && fragmentSoftOrders.isQuantityNonZero)
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please enter the quantity greater than 0 "), SweetAlertDialog.WARNING_TYPE);
                        else if (fragmentSoftOrders != null && fragmentSoftOrders.isSupplierTypeNotSelected)
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please select supplier type"), SweetAlertDialog.WARNING_TYPE);
                        else if (fragmentSoftOrders != null && fragmentSoftOrders.isSupplierNotselected)
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please select supplier from"), SweetAlertDialog.WARNING_TYPE);
                        else if (fragmentStockOrder != null && fragmentStockOrder.isQuantityNotGivenToFocusBrand)
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please enter the Stock and order quantity against the Focus Brand!"), SweetAlertDialog.WARNING_TYPE);
                        else if (fragmentStockOrder != null && fragmentStockOrder.isReasonNotGivenToFocusBrand)
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please select the reason."), SweetAlertDialog.WARNING_TYPE);
                        else if (fragmentStockOrder != null && !fragmentStockOrder.isEmailValid)
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please select supplier."), SweetAlertDialog.WARNING_TYPE);
                        else if (fragmentOrders != null && !fragmentOrders.isOrderGiven()) {
                            // With setup 922 on, both fields visible ask for "Quantity/Amount" and
                            // only the amount visible asks for "Amount". Every other combination
                            // asks for "Quantity"; with the setup off, for example, "Quantity" is
                            // asked whatever qty and amt hold.
                            boolean buSetUpFlag = DatabaseOpenHelper.getDataBaseInstance(this).getBUSetUpFlagFromDB("922");
                            if (buSetUpFlag && amt.equals("1") && qty.equals("1"))
                                Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please Enter Quantity/Amount."), SweetAlertDialog.WARNING_TYPE);
                            else if (buSetUpFlag && amt.equals("1") && !qty.equals("1"))
                                Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please Enter Amount."), SweetAlertDialog.WARNING_TYPE);
                            else
                                Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please Enter Quantity."), SweetAlertDialog.WARNING_TYPE);
                            setCurrentfragmentposition(fragmentOrders);
                        } else if (fragmentOrders != null && fragmentOrders.isAmountPresent() && amt.equals("1")) {
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please Enter Amount for Quantity."), SweetAlertDialog.WARNING_TYPE);
                            setCurrentfragmentposition(fragmentOrders);
                        } else if (fragmentOrders != null && fragmentOrders.isQuantityPresent() && qty.equals("1")) {
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please Enter Quantity for Amount."), SweetAlertDialog.WARNING_TYPE);
                            setCurrentfragmentposition(fragmentOrders);
                        } else if (fragmentInputs != null && fragmentInputs.isAmountPresent() && fragmentInputs.amountmandatory.getAmtVisible().equalsIgnoreCase("1")) {
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please Enter Amount for Quantity."), SweetAlertDialog.WARNING_TYPE);
                            setCurrentfragmentposition(fragmentInputs);
                        } else if (fragmentInputs != null && fragmentInputs.isQuantityPresent() && fragmentInputs.amountmandatory.getQtyVisible().equalsIgnoreCase("1")) {
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please Enter Quantity for Amount."), SweetAlertDialog.WARNING_TYPE);
                            setCurrentfragmentposition(fragmentInputs);
                        } else if (fragmentSampling != null && fragmentSampling.isAmountPresent() && fragmentSampling.amountmandatory.getAmtVisible().equalsIgnoreCase("1")) {
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please Enter Amount for Quantity."), SweetAlertDialog.WARNING_TYPE);
                            setCurrentfragmentposition(fragmentSampling);
                        } else if (fragmentSampling != null && fragmentSampling.isQuantityPresent() && fragmentSampling.amountmandatory.getAmtVisible().equalsIgnoreCase("1")) {
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please Enter Quantity for Amount."), SweetAlertDialog.WARNING_TYPE);
                            setCurrentfragmentposition(fragmentSampling);
                        } else if (fragmentSampling != null && fragmentSampling.isConsentSamplingValidity) {
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Consent has expired. Please take consent/delete draft and then try again."), SweetAlertDialog.WARNING_TYPE);
                        } else if (Utility.checkPartyContainsParam(context, pCode) && fragmentSampling != null && fragmentSampling.checkBrandsAreSelected()) {
                            Utility.showSweetAlert(context, "Sample distribution is not allowed for this Customer", SweetAlertDialog.WARNING_TYPE);
                        } else if (fragmentSampling != null && !fragmentSampling.isUserWantToContinues && fragmentSampling.isAmountMandatoryWarning && (fragmentSampling.isQuantityMandatoryCountFailed() || fragmentSampling.isAmountMandatoryCountFailed() || fragmentSampling.isQuantityMandatorySkuCountFailed() || fragmentSampling.isAmountMandatorySkuCountFailed()
                                || fragmentSampling.isQuantityNonBalnkCheck() || fragmentSampling.isSkuNotAdded))
                            showWarning(100);
                        else if (fragmentSampling != null && fragmentSampling.isQuantityMandatoryCountFailed() && fragmentSampling.amountmandatory.getQtyVisible().equalsIgnoreCase("1") && fragmentSampling.getQuantityBusetupVisibilty())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please add atleast") + " " + fragmentSampling.getQuantityMandatoryCount() + " " + Utility.getMultiliguialText(this, "quantity in Sample."), SweetAlertDialog.WARNING_TYPE);
                        else if (fragmentSampling != null && fragmentSampling.isAmountMandatoryCountFailed() && fragmentSampling.amountmandatory.getAmtVisible().equalsIgnoreCase("1") && fragmentSampling.getAmountBusetupVisibilty())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please add atleast") + " " + fragmentSampling.getAmountMandatoryCount() + " " + Utility.getMultiliguialText(this, "amount in Sample."), SweetAlertDialog.WARNING_TYPE);
                        else if (fragmentSampling != null && fragmentSampling.isQuantityMandatorySkuCountFailed() && fragmentSampling.amountmandatory.getQtyVisible().equalsIgnoreCase("1") && fragmentSampling.getQuantityBusetupVisibilty())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please add quantity for atleast") + " " + fragmentSampling.getQuantityMandatorySkuCount() + "  " + Utility.getMultiliguialText(this, "sku."), SweetAlertDialog.WARNING_TYPE);
                        else if (fragmentSampling != null && fragmentSampling.isAmountMandatorySkuCountFailed() && fragmentSampling.amountmandatory.getAmtVisible().equalsIgnoreCase("1") && fragmentSampling.getAmountBusetupVisibilty())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please add amount for atleast") + " " + fragmentSampling.getAmountMandatorySkuCount() + "  " + Utility.getMultiliguialText(this, "sku."), SweetAlertDialog.WARNING_TYPE);
                        else if (Utility.checkPartyContainsParam(context, pCode) && fragmentInputs != null && fragmentInputs.checkBrandsAreSelected()) {
                            Utility.showSweetAlert(context, "Input distribution is not allowed for this Customer", SweetAlertDialog.WARNING_TYPE);
                        } else if (fragmentInputs != null && !fragmentInputs.isUserWantToContinues && fragmentInputs.isAmountMandatoryWarning && (fragmentInputs.isQuantityMandatoryCountFailed() || fragmentInputs.isAmountMandatoryCountFailed() || fragmentInputs.isQuantityMandatorySkuCountFailed()
                                || fragmentInputs.isAmountMandatorySkuCountFailed() || fragmentInputs.isQuantityNonBalnkCheck() || fragmentInputs.isSkuNotAdded))
                            showWarning(105);
                        else if (fragmentInputs != null && fragmentInputs.isQuantityMandatoryCountFailed() && fragmentInputs.amountmandatory.getQtyVisible().equalsIgnoreCase("1") && fragmentInputs.getQuantityBusetupVisibilty())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please add atleast") + " " + fragmentInputs.getQuantityMandatoryCount() + " " + Utility.getMultiliguialText(this, "quantity in Inputs."), SweetAlertDialog.WARNING_TYPE);
                        else if (fragmentInputs != null && fragmentInputs.isAmountMandatoryCountFailed() && fragmentInputs.amountmandatory.getAmtVisible().equalsIgnoreCase("1") && fragmentInputs.getAmountBusetupVisibilty())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please add atleast") + " " + fragmentInputs.getAmountMandatoryCount() + " " + Utility.getMultiliguialText(this, "amount in Inputs."), SweetAlertDialog.WARNING_TYPE);
                        else if (fragmentInputs != null && fragmentInputs.isQuantityMandatorySkuCountFailed() && fragmentInputs.amountmandatory.getQtyVisible().equalsIgnoreCase("1") && fragmentInputs.getQuantityBusetupVisibilty())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please add quantity for atleast") + " " + fragmentInputs.getQuantityMandatorySkuCount() + "  " + Utility.getMultiliguialText(this, "Input."), SweetAlertDialog.WARNING_TYPE);
                        else if (fragmentInputs != null && fragmentInputs.isAmountMandatorySkuCountFailed() && fragmentInputs.amountmandatory.getAmtVisible().equalsIgnoreCase("1") && fragmentInputs.getAmountBusetupVisibilty())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please add amount for atleast") + " " + fragmentInputs.getAmountMandatorySkuCount() + "  " + Utility.getMultiliguialText(this, "Input."), SweetAlertDialog.WARNING_TYPE);
                        else if (fragmentOrders != null && fragmentOrders.isQuantityMandatoryCountFailed() && fragmentOrders.amountmandatory.getQtyVisible().equalsIgnoreCase("1") && fragmentOrders.getQuantityBusetupVisibilty())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please add atleast") + " " + fragmentOrders.getQuantityMandatoryCount() + " " + Utility.getMultiliguialText(this, "quantity."), SweetAlertDialog.WARNING_TYPE);
                        else if (fragmentOrders != null && fragmentOrders.isAmountMandatoryCountFailed() && fragmentOrders.amountmandatory.getAmtVisible().equalsIgnoreCase("1") && fragmentOrders.getAmountBusetupVisibilty())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please add atleast") + " " + fragmentOrders.getAmountMandatoryCount() + " " + Utility.getMultiliguialText(this, "amount."), SweetAlertDialog.WARNING_TYPE);
                        else if (fragmentOrders != null && fragmentOrders.isQuantityMandatorySkuCountFailed() && fragmentOrders.amountmandatory.getQtyVisible().equalsIgnoreCase("1") && fragmentOrders.getQuantityBusetupVisibilty())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please add quantity for atleast") + " " + fragmentOrders.getQuantityMandatorySkuCount() + "  " + Utility.getMultiliguialText(this, "sku."), SweetAlertDialog.WARNING_TYPE);
                        else if (fragmentOrders != null && fragmentOrders.isAmountMandatorySkuCountFailed() && fragmentOrders.amountmandatory.getAmtVisible().equalsIgnoreCase("1") && fragmentOrders.getAmountBusetupVisibilty())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please add amount for atleast") + " " + fragmentOrders.getAmountMandatorySkuCount() + "  " + Utility.getMultiliguialText(this, "sku."), SweetAlertDialog.WARNING_TYPE);
                        else if (fragmentOrders != null && fragmentOrders.isQuantityNonBalnkCheck()) {
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please add atleast one non blank data in Orders."), SweetAlertDialog.WARNING_TYPE);
                        } else if (fragmentSoftOrders != null && !fragmentSoftOrders.isOfflineOrder && fragmentOrders != null && fragmentOrders.checkValidEmail()) {
                            System.out.println("hereherehere");
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please select valid customer type and name."), SweetAlertDialog.WARNING_TYPE);
                            setCurrentfragmentposition(fragmentOrders);
                        }
                    }
                } else {
                    // Other failures are matched in this order: visit time order, in/out time (no
                    // message), location, mandatory images, regex flags, detailing, joint work,
                    // RCPA, tactical and other activities (no message), feedback, assessment,
                    // observation, brand positioning, campaign, task details, and missing required
                    // visit fields.
                    if (fragmentVisitDetails != null && fragmentVisitDetails.isTimeingValidation()) {
                        Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Out time must be greater than In time. "), SweetAlertDialog.WARNING_TYPE);
                    } else if (fragmentVisitDetails != null && !fragmentVisitDetails.isInOutTimeValid) {
                        // invalid in/out time: no further message is shown
                    } else if (fragmentVisitDetails != null && fragmentVisitDetails.isWrongOthersLocation()) {
                        Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please, select proper location"), SweetAlertDialog.WARNING_TYPE);
                    } else if (fragmentVisitDetails != null && fragmentVisitDetails.isMandatoryImageCount()) {
                        Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please Take atleast") + " " + fragmentVisitDetails.getMandatoryImage() + " " + Utility.getMultiliguialText(this, "Image(s)"), SweetAlertDialog.WARNING_TYPE);
                    } else if (!validateRegexOther) {
                        Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please, Enter valid input."), SweetAlertDialog.WARNING_TYPE);
                    } else if (!validateRegexTactical) {
                        Utility.showSweetAlert(this, "Please, Enter valid input.", SweetAlertDialog.WARNING_TYPE);
                    } else if (!validateRegexAssessment) {
                        Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please, Enter valid input."), SweetAlertDialog.WARNING_TYPE);
                    } else if (!validateRegexObservation) {
                        Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please, Enter valid input."), SweetAlertDialog.WARNING_TYPE);
                    } else if (!validateMandatoryDetailing) {
                        // Detailing reports either a count failure, where a mandatory count of -1
                        // means all brands, or a failure on starred brands.
                        if (fragmentDetailing.isMandatoryDetailedCountFailed()) {
                            if (fragmentDetailing.getMandatoryCount() == -1) {
                                Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Detail  all brand(s)"), SweetAlertDialog.WARNING_TYPE);
                            } else {
                                Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Detail atleast") + " " + fragmentDetailing.getMandatoryCount() + " " + Utility.getMultiliguialText(this, "brand(s)"), SweetAlertDialog.WARNING_TYPE);
                            }
                        } else {
                            if (fragmentDetailing.isMandatoryFBDetailedFailed())
                                Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Detail all brand(s) marked with (*)"), SweetAlertDialog.WARNING_TYPE);
                        }
                    } else if (!validateJointWork) {
                        Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Select atleast") + " " + fragmentRepJW.getMandatoryCount() + " " + Utility.getMultiliguialText(this, "people(s)"), SweetAlertDialog.WARNING_TYPE);
                    } else if (!ValidateRCPA) {
                        // RCPA messages are checked in order with counts taken from the page. The
                        // doctor-assignment messages use SKUMSG's PRMVALUE when setup 500031 has
                        // one.
                        if (fragmentRepRCPA != null && fragmentRepRCPA.isMandatoryCount())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please Add atleast") + " " + fragmentRepRCPA.getMandatoryCount() + " " + Utility.getMultiliguialText(this, "quantity for SKU(s)"), SweetAlertDialog.WARNING_TYPE);
                        else if (fragmentRepRCPA != null && fragmentRepRCPA.isMandatoryDocCount())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please Add Quantity for atleast") + " " + fragmentRepRCPA.getMandatoryDocCount()
                                    + " " + Utility.getMultiliguialText(this, "doctor(s) for") + " " + fragmentRepRCPA.getSKUName(), SweetAlertDialog.WARNING_TYPE);
                        else if (fragmentRepRCPA != null && fragmentRepRCPA.isMandatoryImageCount())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please Take atleast") + " " + fragmentRepRCPA.getMandatoryImage() + " " + Utility.getMultiliguialText(this, "Image(s)"), SweetAlertDialog.WARNING_TYPE);
                        else if (fragmentRepRCPA != null && fragmentRepRCPA.isRCPAValidationCount())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please enter quantity for at least one SKU"), SweetAlertDialog.WARNING_TYPE);
                        else if (fragmentRepRCPA != null && fragmentRepRCPA.isRCPABrandValidationCount() > 0)
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please enter quantity for at least " + fragmentRepRCPA.isRCPABrandValidationCount() + " BRAND"), SweetAlertDialog.WARNING_TYPE);
                        else if (fragmentRepRCPA != null && fragmentRepRCPA.isRCPASkuValidationCount() > 0)
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please enter quantity for at least " + fragmentRepRCPA.isRCPASkuValidationCount() + " SKU"), SweetAlertDialog.WARNING_TYPE);
                        else if (fragmentRepRCPA != null && fragmentRepRCPA.isRcpaDoctorSeeForOneSku()) {
                            if (SKUMSG.size() > 0 && !SKUMSG.get(0).get("PRMVALUE").equalsIgnoreCase(""))
                                Utility.showSweetAlert(this, Utility.getMultiliguialText(this, SKUMSG.get(0).get("PRMVALUE")) + " " + fragmentRepRCPA.getSeeDocCountBrandName(), SweetAlertDialog.WARNING_TYPE);
                            else
                                Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please select a doctor and assign all the quantity to the doctor for") + " " + fragmentRepRCPA.getSeeDocCountBrandName(), SweetAlertDialog.WARNING_TYPE);

                        } else if (fragmentRepRCPA != null && fragmentRepRCPA.isQuantityDistributionCheck()) {
                            if (SKUMSG.size() > 0 && !SKUMSG.get(0).get("PRMVALUE").equalsIgnoreCase(""))
                                Utility.showSweetAlert(this, Utility.getMultiliguialText(this, SKUMSG.get(0).get("PRMVALUE"))
                                        + " " + fragmentRepRCPA.getSKUName(), SweetAlertDialog.WARNING_TYPE);
                            else
                                Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please select a doctor and assign all the quantity to the doctor for")
                                        + " " + fragmentRepRCPA.getSKUName(), SweetAlertDialog.WARNING_TYPE);
                        }

                    } else if (!(ValidateTactical && ValidateOthers)) {
                        // tactical / other activity failures show no message here
                    } else if (isFeedbackValidation) {
                        if (feedbackMsg.equalsIgnoreCase("brand"))
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please give atleast 1 rating for brand."), SweetAlertDialog.WARNING_TYPE);
                        else if (feedbackMsg.equalsIgnoreCase("overall"))
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please give atleast 1 rating in overall rating."), SweetAlertDialog.WARNING_TYPE);
                        else if (feedbackMsg.equalsIgnoreCase("rx"))
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please give atleast 1 rating in") + " " + Utility.getMultiliguialText(this, getResources().getString(inc.gb.cp20.repmobile2_3.R.string.rx_level_rating)) + ".", SweetAlertDialog.WARNING_TYPE);
                        else if (feedbackMsg.equalsIgnoreCase("all_brand_feedback"))
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please give rating for all detailed brands."), SweetAlertDialog.WARNING_TYPE);
                        else if (feedbackMsg.equalsIgnoreCase("fb_feedback"))
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please give rating for marked with (*)  brand(s)"), SweetAlertDialog.WARNING_TYPE);
                        else if (feedbackMsg.equalsIgnoreCase("fb_minimum_brand"))
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please give rating for atleast " + feedbackCount + " brands."), SweetAlertDialog.WARNING_TYPE);
                    } else if (assessmentFailed) {
                        if (fragmentRepAssessment != null && fragmentRepAssessment.getRecomendationFailed())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please give Recomendation in Assessment."), SweetAlertDialog.WARNING_TYPE);
                        else if (fragmentRepAssessment != null && fragmentRepAssessment.getRatingFailed())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please give atleast 1 rating in Assessment."), SweetAlertDialog.WARNING_TYPE);
                        else if (fragmentRepAssessment != null && fragmentRepAssessment.getObservationFailed())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please Select  Atleast") + " " + fragmentRepAssessment.getObservationCount() + " " + Utility.getMultiliguialText(this, "Observations."), SweetAlertDialog.WARNING_TYPE);
                        else if (fragmentRepAssessment != null && fragmentRepAssessment.getObservationRatingFailed())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please Select  Atleast") + " " + fragmentRepAssessment.getObservationCount() + " " + Utility.getMultiliguialText(this, "Observations for each rating given."), SweetAlertDialog.WARNING_TYPE);

                    } else if (observationFailed) {
                        if (fragmentRepObservation != null && fragmentRepObservation.getRatingFailed())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please give rating for atleast 1 Observation."), SweetAlertDialog.WARNING_TYPE);
                        else if (fragmentRepObservation != null && fragmentRepObservation.getObservationFailed())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please give Customer Observations."), SweetAlertDialog.WARNING_TYPE);

                    } else if (brandpositioningFailed) {
                        if (fragmentBrandPositioning != null && fragmentBrandPositioning.getisBrandSkuMandatory())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please add Tagline for atleast") + " " + fragmentBrandPositioning.getMandatorySkuCount() + " " + Utility.getMultiliguialText(this, "brands(s)."), SweetAlertDialog.WARNING_TYPE);
                        else if (fragmentBrandPositioning != null && fragmentBrandPositioning.getisBrandTagLineMandatory())
                            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please add atleast") + " " + fragmentBrandPositioning.getMandatoryTagLineCount() + " " + Utility.getMultiliguialText(this, "Tagline(s) for each brand."), SweetAlertDialog.WARNING_TYPE);

                    } else if (!ValidateRepCampaign) {
                        Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Select atleast") + " " + fragmentRepCampaign.getMandatoryCount() + " " + Utility.getMultiliguialText(this, "activity(s)"), SweetAlertDialog.WARNING_TYPE);
                    } else if (!validateTaskdetail) {
                        Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please enter remarks."), SweetAlertDialog.WARNING_TYPE);
                    } else if (fragmentVisitDetails != null && !fragmentVisitDetails.isCallTypeSelected) {
                        Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please enter all the required fields."), SweetAlertDialog.WARNING_TYPE);
                    }
                }
                // reset validation state for the next attempt
                fragmentVisitDetails.isInOutTimeValid = true;
                fragmentVisitDetails.isCallTypeSelected = true;
                isShowingTOTCantAddedPopup = false;
                isEmailIdValidation = false;
                isFeedbackValidation = false;
                validateRegexAssessment = true;
                validateTaskdetail = true;
                validateRegexOther = true;
                validateRegexTactical = true;
                assessmentFailed = false;
                observationFailed = false;
                brandpositioningFailed = false;
                validateMandatoryDetailing = true;
                validateJointWork = true;
                ValidateTactical = true;
                ValidateOthers = true;
                ValidateRepCampaign = true;
                ValidateRCPA = true;
                if (fragmentVisitDetails != null) {
                    fragmentVisitDetails.setTimeingValidation(false);
                    fragmentVisitDetails.setWrongOthersLocation(false);
                }
                if (fragmentStockOrder != null) {
                    fragmentStockOrder.isQuantityNotGivenToFocusBrand = false;
                    fragmentStockOrder.isReasonNotGivenToFocusBrand = false;
                }

                if (dialogSweet != null)
                    dialogSweet.dismiss();
            }
        } catch (Exception e) {
            // Reached by an exception from validation or from a save, including the exceptions
            // thrown for failed section writes. The flags are reset and saveInProgress is cleared
            // so the user can try again; the exception is only printed.
            fragmentVisitDetails.isInOutTimeValid = true;
            fragmentVisitDetails.isCallTypeSelected = true;
            saveInProgress = false;
            isEmailIdValidation = false;
            validateRegexAssessment = true;
            validateTaskdetail = true;
            validateMandatoryDetailing = true;
            validateJointWork = true;
            ValidateTactical = true;
            ValidateOthers = true;
            ValidateRepCampaign = true;
            validateRegexObservation = true;
            validateRegexOther = true;
            validateRegexTactical = true;
            ValidateRCPA = true;
            assessmentFailed = false;
            observationFailed = false;
            brandpositioningFailed = false;
            if (dialogSweet != null)
                dialogSweet.dismiss();
            e.printStackTrace();
        }
    }

    // Asks whether to go on saving when no samples (100) or no inputs (105) were entered
    private void showWarning(int count) {
        // Resetting to 0 lets the first Yes tap pass the two-second guard below, since the current
        // time minus 0 is far above 2,000.
        mlastClickeddialog = 0;
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(Utility.getMultiliguialText(context,"No " + (count == 100 ? "samples" : "inputs") + " entered. Do you wish to continue?"))
                .setCancelText(Utility.getMultiliguialText(context,"No"))
                .setConfirmText(Utility.getMultiliguialText(context,"Yes"))
                .showCancelButton(true)
                .setCancelClickListener(Dialog::dismiss)
                .setConfirmClickListener(sDialog -> {

                    // Ignore repeated taps within two seconds
                    if (System.currentTimeMillis() - mlastClickeddialog < 2000) {
                        return;
                    }
                    mlastClickeddialog = System.currentTimeMillis();
                    // Marks the page so that its isFormValidate lets this warning pass on the
                    // retry.
                    if (count == 100) {
                        fragmentSampling.isUserWantToContinues = true;
                    } else if (count == 105) {
                        fragmentInputs.isUserWantToContinues = true;
                    }
                    // Clears the save guard. The retry comes soon after the tap that raised this
                    // warning, and a gap under 2,000 ms, say 1,500, would otherwise make
                    // saveAllData return at once.
                    mlastClicked = 0;
                    saveAllData(saveDraftValue, currentfragmentposition);
                    sDialog.dismiss();
                })
                .show();
    }

    /**
     * Checks the present pages in a fixed order and stops at the first failure: it shows that page
     * through setCurrentfragmentposition, sets the matching flag for saveAllData's message and
     * returns false. The order is visit details, in/out time, joint work, detailing, brand
     * positioning, sampling, inputs, orders, soft orders, stock orders, feedback, action points,
     * RCPA, campaign, tactical, other activities, assessment, observation, task details, survey
     * and merchandising.
     */
    private boolean isFormValidate() {
        if (fragmentVisitDetails != null) {
            if (!fragmentVisitDetails.isFormValidate() ||
                    (!fragmentVisitDetails.checkCanAddSelectedCallFromMatrix() && pType.equalsIgnoreCase("T") && !totDraftValue.equalsIgnoreCase("1"))) {
                this.setCurrentfragmentposition(fragmentVisitDetails);

                if (!fragmentVisitDetails.checkCanAddSelectedCallFromMatrix() && pType.equalsIgnoreCase("T") && !totDraftValue.equalsIgnoreCase("1")) {
                    isShowingTOTCantAddedPopup = true;
                    Utility.showSweetAlert(TOTActivity.this, Utility.getMultiliguialText(TOTActivity.this,this.getResources().getString(R.string.tot_not_allowed)), SweetAlertDialog.WARNING_TYPE);
                }
                fragmentVisitDetails.requestFocus();
                return false;
            }
        }
        // An invalid in/out time fails without moving the pager or setting a flag, and saveAllData
        // shows no message for it.
        if (fragmentVisitDetails != null && !fragmentVisitDetails.isInOutTimeValid) {
            return false;
        }
        if (fragmentRepJW != null && !fragmentRepJW.isFormValidate()) {
            this.setCurrentfragmentposition(fragmentRepJW);
            validateJointWork = false;
            return false;
        }
        if (fragmentDetailing != null && !fragmentDetailing.isFormValidate()) {
            this.setCurrentfragmentposition(fragmentDetailing);
            validateMandatoryDetailing = false;
            return false;
        }
        if (fragmentBrandPositioning != null && !fragmentBrandPositioning.isFormValidate()) {
            this.setCurrentfragmentposition(fragmentBrandPositioning);
            brandpositioningFailed=true;
            return false;
        }
        if (fragmentSampling != null && !fragmentSampling.isFormValidate()) {
            this.setCurrentfragmentposition(fragmentSampling);
            isEmailIdValidation = true;
            return false;
        }
        if (fragmentInputs != null && !fragmentInputs.isFormValidate()) {
            this.setCurrentfragmentposition(fragmentInputs);
            isEmailIdValidation = true;
            return false;
        }
        if (fragmentOrders != null && !fragmentOrders.isValidate()) {
            this.setCurrentfragmentposition(fragmentOrders);
            isEmailIdValidation = true;
            return false;
        }
        if (fragmentSoftOrders != null && !fragmentSoftOrders.isValidate()) {
            this.setCurrentfragmentposition(fragmentSoftOrders);
            isEmailIdValidation = true;
            return false;
        }
        if (fragmentStockOrder != null && !fragmentStockOrder.isValidate()) {
            this.setCurrentfragmentposition(fragmentStockOrder);
            isEmailIdValidation = true;
            return false;
        }
        if (fragmentFeedback != null){
                feedbackMsg = fragmentFeedback.isFormValidate();
                feedbackCount = fragmentFeedback.feedbackCount;
                if (!feedbackMsg.equalsIgnoreCase("")) {
                    this.setCurrentfragmentposition(fragmentFeedback);
                    isFeedbackValidation = true;
                    return false;
                }
            }

        // An action-point failure sets no flag, so saveAllData runs through its message chain
        // without a dedicated branch for it.
        if (fragmentRepActionPoint != null && !fragmentRepActionPoint.isFormValidate()) {
            this.setCurrentfragmentposition(fragmentRepActionPoint);
            return false;
        }
        if (fragmentRepRCPA != null && !fragmentRepRCPA.isFormValidate()) {
            this.setCurrentfragmentposition(fragmentRepRCPA);
            ValidateRCPA = false;
            return false;
        }

        if (fragmentRepCampaign != null && !fragmentRepCampaign.isFormValidate()) {
            this.setCurrentfragmentposition(fragmentRepCampaign);
            ValidateRepCampaign = false;
            return false;
        }
        if (fragmentTacticalActivity != null && !fragmentTacticalActivity.isTacticalFormValidate()) {
            this.setCurrentfragmentposition(fragmentTacticalActivity);
            ValidateTactical = false;
            return false;
        }
        if (fragmentTacticalActivity != null && !fragmentTacticalActivity.isTacticalRegexValidation()) {
            this.setCurrentfragmentposition(fragmentTacticalActivity);
            validateRegexTactical = false;
            return false;
        }
        if (fragmentOtherActivity != null && !fragmentOtherActivity.isFormValidate()) {
            this.setCurrentfragmentposition(fragmentOtherActivity);
            ValidateOthers = false;
            return false;
        }
        if (fragmentOtherActivity != null && !fragmentOtherActivity.isRegexValidation()) {
            this.setCurrentfragmentposition(fragmentOtherActivity);
            validateRegexOther = false;
            return false;
        }
        if (fragmentRepAssessment != null && !fragmentRepAssessment.isFormValidate()) {
            this.setCurrentfragmentposition(fragmentRepAssessment);
            assessmentFailed = true;
            return false;
        }
        if (fragmentRepAssessment != null && !fragmentRepAssessment.isRegxValidation()) {
            this.setCurrentfragmentposition(fragmentRepAssessment);
            validateRegexAssessment = false;
            return false;
        }
        if (fragmentRepObservation != null && !fragmentRepObservation.isFormValidate()) {
            this.setCurrentfragmentposition(fragmentRepObservation);
            observationFailed = true;
            return false;
        }
        if (fragmentRepObservation != null && !fragmentRepObservation.isRegxValidation()) {
            this.setCurrentfragmentposition(fragmentRepObservation);
            validateRegexAssessment = false;
            return false;
        }
        if (fragmentRepTaskDetails != null && !fragmentRepTaskDetails.isFormValidate()) {
            this.setCurrentfragmentposition(fragmentRepTaskDetails);
            validateTaskdetail = false;
            return false;
        }
        if (fragmentSurvey != null && !fragmentSurvey.isSurveyValid()) {
            this.setCurrentfragmentposition(fragmentSurvey);
            Utility.showSweetAlert(TOTActivity.this, Utility.getMultiliguialText(TOTActivity.this,"Please Fill all mandatory questions !"), SweetAlertDialog.WARNING_TYPE);
            return false;
        }
        // Merchandising is checked only when setup 500115 is on and onCallTypeClick has marked the
        // call as selected on that page.
        if (fragmentMerchandising!=null && dbHandler.getSetUpFlagFromDB("500115") ){
            if (fragmentMerchandising.isCallSelected()){
                if (fragmentMerchandising.isFormValidate()) {
                    this.setCurrentfragmentposition(fragmentMerchandising);
                    Utility.showSweetAlert(TOTActivity.this, Utility.getMultiliguialText(TOTActivity.this,"Please fill the merchandising Details!"), SweetAlertDialog.WARNING_TYPE);
                    return false;
                }
            }
        }

        return true;
    }


    /**
     * Finds the page holding the given fragment by equals and shows it. A fragment that is not in
     * the adapter leaves the pager where it is, and the argument must be a Fragment because of the
     * cast.
     */
    private void setCurrentfragmentposition(Object object) {
        ArrayList<Fragment> fragmentList = viewPagerAdapter.getFragments();
        // Show the page holding the given fragment
        for (int i = 0; i < fragmentList.size(); i++) {
            if (((Fragment) object).equals(fragmentList.get(i))) {
                viewPager.setCurrentItem(i);
                break;
            }
        }
    }

    /**
     * Asks for confirmation. Yes deletes the report through deleteData with this activity as
     * context, so the action-point SQL there is skipped and the action-point page updates its own
     * rows; the screen then closes. No only closes the dialog.
     */
    private void showAlertForDelete(boolean isDeleteFullCall, String Msg){
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(Msg)
                    .setCancelText(Utility.getMultiliguialText(this,getResources().getString(R.string.lbl_no_all_caps)))
                    .setConfirmText(Utility.getMultiliguialText(this,getResources().getString(R.string.lbl_yes_all_caps)))
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();

                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {

                            if(fragmentSampling!=null && fragmentSampling.samplesAdapter!=null) {
                                fragmentSampling.samplesAdapter.getList();
                            }
                            if(fragmentInputs!=null && fragmentInputs.inputsAdapter!=null) {
                                fragmentInputs.inputsAdapter.getList();
                            }

                            deleteData(TOTActivity.this, dbHandler, transactionID,
                                    pCode, pType, mPlanDate,
                                    null, null,
                                    isDeleteFullCall);
                            if (fragmentRepActionPoint != null) {
                                fragmentRepActionPoint.updateAPstatusOnDraftDelete();
                            }
                            sweetAlertDialog.cancel();
                            TOTActivity.this.finish();
                        }
                    })
                    .show();
    }

    /**
     * Delegates the competitor quantity check to the RCPA page.
     */
    @Override
    public void CompititorDistributedQtyCheck(RCPACompetitorModel rcpaCompetitorModel, EditText tvProductFullName, TBBRAND objTBBrand) {
        fragmentRepRCPA.CompititorDistributedQtyValidation(rcpaCompetitorModel, tvProductFullName, objTBBrand);
    }

    /**
     * Checks a competitor quantity edit held in the map. TempQty is the new entry (blank counts as
     * 0) and SeeDocQty is the amount already given to doctors. When SeeDocQty is set, a blanked
     * entry or a new quantity below it asks through showAlert; otherwise Qty takes TempQty.
     * Example: TempQty "3" and SeeDocQty "5" give 3 - 5 = -2, so the prompt appears.
     */
    @Override
    public void CompititorDistributedQtyCheckHashMap(HashMap<String, Object> model, EditText tvProductFullName) {


        String tempNewQty = "";

        if (model.get("TempQty").toString().equalsIgnoreCase(""))
            tempNewQty = "0";
        else
        tempNewQty = model.get("TempQty").toString();

        // Integers are parsed only when the earlier checks do not decide, so TempQty and SeeDocQty
        // must then be numeric or a NumberFormatException escapes.
        if (model.containsKey("SeeDocQty")
                && !model.get("SeeDocQty").toString().equalsIgnoreCase("")
                && ((!model.get("Qty").toString().equalsIgnoreCase("") && model.get("TempQty").toString().equalsIgnoreCase(""))
                || Integer.parseInt(tempNewQty) - Integer.parseInt(model.get("SeeDocQty").toString()) < 0)) {

            showAlert(model, tvProductFullName);
        }else {
            if (!model.containsKey("Qty")) {
                model.put("Qty", model.get("TempQty"));
            } else {
                model.remove("Qty");
                model.put("Qty", model.get("TempQty"));
            }
        }

    }

    /**
     * No puts the previous Qty back into TempQty and into the field. Yes blanks the doctor
     * quantities for this transaction, brand and competitor in TBTMPRCPADTL and TXNRCPADTL, zeroes
     * the page's see-doctor count, clears SeeDocQty and accepts TempQty. The dialog cannot be
     * cancelled, so one of the two always runs.
     */
    private void showAlert(final HashMap<String, Object> rcpaCompetitorModel, final TextView countTxt) {

        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(TOTActivity.this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog
                .setTitleText(Utility.getMultiliguialText(TOTActivity.this,"Entered quantity is less than distributed quantity.Do you want to proceed and clear recent distribution ?"))
                .setCancelText(Utility.getMultiliguialText(TOTActivity.this,"No"))
                .setConfirmText(Utility.getMultiliguialText(TOTActivity.this,"Yes"))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {

                        rcpaCompetitorModel.put("TempQty", rcpaCompetitorModel.get("Qty").toString());
                        countTxt.setText(rcpaCompetitorModel.get("Qty").toString());
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {

                        // Remove See doc quantity; quotes in the values are escaped for SQL
                        String sScreenQuery = "UPDATE TBTMPRCPADTL SET QUANTITY = '' " +
                                "WHERE TXNID ='" + String.valueOf(TOTActivity.transactionID).replace("'", "''") + "' " + "AND BRANDCODE ='" + String.valueOf(rcpaCompetitorModel.get("BrandCode")).replace("'", "''") +
                                "' AND COMP_CODE ='" + String.valueOf(rcpaCompetitorModel.get("CompetitorBrandCode")).replace("'", "''") + "' ";
                        dbHandler.executeSQL(sScreenQuery);

                        String sQuery = "UPDATE TXNRCPADTL SET QUANTITY = '' " +
                                "WHERE TXNID ='" + String.valueOf(TOTActivity.transactionID).replace("'", "''") + "' " + "AND BRANDCODE ='" + String.valueOf(rcpaCompetitorModel.get("BrandCode")).replace("'", "''") +
                                "' AND COMP_CODE ='" + String.valueOf(rcpaCompetitorModel.get("CompetitorBrandCode")).replace("'", "''") + "' ";
                        dbHandler.executeSQL(sQuery);
                        fragmentRepRCPA.updateSeeDocCount(rcpaCompetitorModel.get("BrandCode").toString(), "0");

                        rcpaCompetitorModel.put("SeeDocQty", "");
                        rcpaCompetitorModel.put("Qty", rcpaCompetitorModel.get("TempQty").toString());
                        sDialog.cancel();
                    }
                })
                .show();
        sweetAlertDialog.setCancelable(false);
    }

    /**
     * Checks an own-brand quantity edit against the quantity before it, but only when both the new
     * and the previous value are non-empty. An own quantity minus temp quantity below 0 opens the
     * prompt, pauses the brand's text listener and returns false; otherwise the new quantity
     * becomes the previous one. Example: own "4" and temp "6" give -2, so the result is false.
     */
    @Override
    public boolean CheckDistributedQty(String s_Qty, String sPreviousOwnQty, TBBRAND objTBBrand, TextView tvCountText) {

        boolean isRow = sPreviousOwnQty.equals("") ? false : true;
        if (!s_Qty.equals("") && isRow) {

            // Both quantities must be numeric
            Integer.parseInt(objTBBrand.getOwnBrandQuantity());
            Integer.parseInt(objTBBrand.getPreviouswnBrandQuantity());

            int nAfter = (Integer.parseInt(objTBBrand.getOwnBrandQuantity())) - (Integer.parseInt(objTBBrand.getTempownBrandQuantity()));
            if (nAfter < 0) {
                showAlert(Integer.parseInt(s_Qty), Integer.parseInt(objTBBrand.getPreviouswnBrandQuantity()), objTBBrand, tvCountText);
                objTBBrand.setTextchangeListener(false);

                return false;
            } else {

                objTBBrand.setPreviouswnBrandQuantity(objTBBrand.getOwnBrandQuantity());
            }
        }
        return true;
    }

    /**
     * No restores the previous own quantity in the brand and in the field, and Yes deletes the
     * brand's temporary RCPA detail entries. Both turn the brand's text listener back on.
     */
    private void showAlert(int n1, int n2, final TBBRAND objTBBrand, final TextView tvCountText) {

        new SweetAlertDialog(TOTActivity.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(Utility.getMultiliguialText(TOTActivity.this,"Entered quantity is less than distributed quantity.Do you want to proceed and clear recent distribution ?"))
                .setCancelText(Utility.getMultiliguialText(TOTActivity.this,"No"))
                .setConfirmText(Utility.getMultiliguialText(TOTActivity.this,"Yes"))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {

                        objTBBrand.setOwnBrandQuantity(objTBBrand.getPreviouswnBrandQuantity());
                        tvCountText.setText(objTBBrand.getOwnBrandQuantity());
                        objTBBrand.setTextchangeListener(true);
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        objTBBrand.setTextchangeListener(true);
                        dbHandler.DeleteEntryforbrandInTBTMPRCPADTL(objTBBrand);
                        sDialog.cancel();
                    }
                })
                .show();
    }


    @Override
    public void onBackPressed() {
        showAlertForExit();
    }

    /**
     * The cancel button carries the Yes label and closes the screen without saving; the confirm
     * button carries No and only closes the dialog.
     */
    private void showAlertForExit() {

        new SweetAlertDialog(TOTActivity.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(Utility.getMultiliguialText(TOTActivity.this,"Do you want to exit without saving data?"))
                .setCancelText(Utility.getMultiliguialText(TOTActivity.this,"Yes"))
                .setConfirmText(Utility.getMultiliguialText(TOTActivity.this,"No"))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {

                        sDialog.cancel();
                        finish();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {

                        sDialog.cancel();
                    }
                })
                .show();
    }

    /**
     * Adds a page for each activity starting at position 1, after visit details, and marks each
     * activity selected. It then refreshes the adapter, tabs and buttons, and lets the visit page
     * refresh its grid.
     */
    private void addAllFragmentsToViewPager() {
        int i = 0;
        int pagerPos = 1;

        if (activityList != null) {

            for (i = 0; i < activityList.size(); i++) {
                TBACTIVITY obj = activityList.get(i);

                if (obj != null) {
                    obj.setActivitySelected(true);
                    pagerPos = addActvityToPager(obj, pagerPos);
                }
            }

            viewPagerAdapter.notifyDataSetChanged();
            tabLayout.setViewPager(viewPager);
            setPrevNextBtnVisibility();

        }

        if (fragmentVisitDetails != null) {
            fragmentVisitDetails.refreshGridAdapter();
        }
    }

    /**
     * Builds the page for one activity code at pagerPosition and returns the next free position. A
     * page is built only when the activity is new and its field is still null, and unknown codes
     * build nothing. Example: codes 100, 999 and 105 put sampling at 1 and inputs at 2, and
     * updatedActivityList becomes [100, 105], which matches page index minus one.
     */
    private int addActvityToPager(TBACTIVITY obj, int pagerPosition) {

        int startPosition = pagerPosition;

        // contains relies on TBACTIVITY's equals, so activities equal by that measure are skipped.
        if (obj != null && !addedActivities.contains(obj)) {

            addedActivities.add(obj);
            switch (obj.getACTCODE()) {

                case "100": // Sampling
                    if (fragmentSampling == null) {
                        // Sampling, orders, inputs, stock orders and soft orders also get
                        // maxAllowedDigit. RCPA gets pType, pCode, ulUpFlag and moduleID directly
                        // instead of objBundleData.
                        fragmentSampling = new FragmentRepSampling(TOTActivity.this, obj,
                                isAutoPopulate, objBundleData, maxAllowedDigit);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentSampling, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;
                case "101": // Orders
                    if (fragmentOrders == null) {
                        fragmentOrders = new FragmentRepOrders(TOTActivity.this, obj,
                                isAutoPopulate, objBundleData, maxAllowedDigit, 101);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentOrders, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;
                case "104": // Joint Work
                    if (fragmentRepJW == null) {
                        fragmentRepJW = new FragmentRepJointWork(TOTActivity.this, obj,
                                isAutoPopulate, objBundleData);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentRepJW, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;
                case "105": // Inputs
                    if (fragmentInputs == null) {
                        fragmentInputs = new FragmentRepInputs(TOTActivity.this, obj,
                                isAutoPopulate, objBundleData, maxAllowedDigit);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentInputs, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;
                case "106": // Feedback
                    if (fragmentFeedback == null) {
                        fragmentFeedback = new FragmentRepFeedback(TOTActivity.this, obj,
                                isAutoPopulate, objBundleData);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentFeedback, obj.getACTNAME());
                        // Feedback gets the detailing brand list at build time only if detailing
                        // was built earlier, that is, had a lower SEQ; onActivityResult sets it
                        // again for request 106.
                        if (fragmentDetailing != null) {
                            fragmentFeedback.setAllDetailingBrandsList(fragmentDetailing.allBrandsList);
                        }
                        pagerPosition++;
                    }
                    break;
                case "107": // Action Point
                    if (fragmentRepActionPoint == null) {
                        fragmentRepActionPoint = new FragmentRepActionPoint(TOTActivity.this, obj,
                                isAutoPopulate, objBundleData);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentRepActionPoint, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;
                case "109": // Detailing
                    if (fragmentDetailing == null) {
                        fragmentDetailing = new FragmentDetailing(TOTActivity.this, obj,
                                isAutoPopulate, this, objBundleData);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentDetailing, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;
                case "110": // Other Activities
                    if (fragmentOtherActivity == null) {
                        fragmentOtherActivity = new FragmentRepOtherActivity(TOTActivity.this, obj,
                                isAutoPopulate, objBundleData);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentOtherActivity, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;
                case "111": // RCPA
                    if (fragmentRepRCPA == null) {
                        fragmentRepRCPA = new FragmentRCPA(TOTActivity.this, obj,
                                isAutoPopulate, pType, pCode, ulUpFlag, maxAllowedDigit, moduleID);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentRepRCPA, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;
                case "116": // Campaign
                    if (fragmentRepCampaign == null) {
                        fragmentRepCampaign = new FragmentRepCampaign(TOTActivity.this, obj,
                                isAutoPopulate, objBundleData);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentRepCampaign, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;
                case "117": // Customer
                    if (fragmentCustomer == null) {
                        fragmentCustomer = new FragmentCustomer(TOTActivity.this, obj,
                                isAutoPopulate, objBundleData);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentCustomer, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;
                case "125": // Assessment
                    if (fragmentRepAssessment == null) {
                        fragmentRepAssessment = new FragmentRepAssessment(TOTActivity.this, obj,
                                isAutoPopulate, objBundleData);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentRepAssessment, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;
                case "126": // Observation
                    if (fragmentRepObservation == null) {
                        fragmentRepObservation = new FragmentRepObservation(TOTActivity.this, obj,
                                isAutoPopulate, objBundleData);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentRepObservation, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;
                case "128": // Brand Positioning
                    if (fragmentBrandPositioning == null) {
                        fragmentBrandPositioning = new FragmentBrandPositioning(TOTActivity.this, obj,
                                isAutoPopulate, objBundleData);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentBrandPositioning, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;

                case "131": // Tactical Activity
                    if (fragmentTacticalActivity == null) {
                        fragmentTacticalActivity = new FragmentRepTacticalActivity(TOTActivity.this, obj,
                                isAutoPopulate, objBundleData);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentTacticalActivity, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;
                case "141": // Task Details
                    if (fragmentRepTaskDetails == null) {
                        // Task details get the part of C_NAME before the first '#'.
                        String mSelectedCode = mCustomerName.split("#")[0];
                        fragmentRepTaskDetails = new FragmentRepTaskDetails(TOTActivity.this, isAutoPopulate, objBundleData, mSelectedCode);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentRepTaskDetails, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;

                case "142": // Survey Details
                    if (fragmentSurvey == null) {
                        fragmentSurvey = new FragmentSurvey(TOTActivity.this, isAutoPopulate, objBundleData, specialityCode);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentSurvey, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;
                case "143": // Displays
                    if (fragmentMerchandising == null) {
                        fragmentMerchandising = new FragmentMerchandising(TOTActivity.this, obj,
                                objBundleData, isAutoPopulate);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentMerchandising, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;

                case "144": // Stock Orders
                    if (fragmentStockOrder == null) {
                        fragmentStockOrder = new FragmentStockOrder(TOTActivity.this, obj,
                                isAutoPopulate, objBundleData, maxAllowedDigit);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentStockOrder, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;
                case "145": // SoftOrders
                    if (fragmentSoftOrders == null) {
                        // Same class as the orders page, told apart by the 145 passed in.
                        fragmentSoftOrders = new FragmentRepOrders(TOTActivity.this, obj,
                                isAutoPopulate, objBundleData, maxAllowedDigit, 145);
                        viewPagerAdapter.addFragment(pagerPosition, fragmentSoftOrders, obj.getACTNAME());
                        pagerPosition++;
                    }
                    break;

            }
        }


        // Only activities that actually added a page are recorded
        if (pagerPosition != startPosition) {
            updatedActivityList.add(obj);

        }


        return pagerPosition;
    }

    @Override
    protected void onStop() {
        // When Utility.getRunningPackageInfo returns a non-empty name outside this app's package,
        // pause information is stored in pause_resume_info_prefs; otherwise nothing is stored.
        if (!Utility.getRunningPackageInfo(TOTActivity.this).equals("") && !Utility.getRunningPackageInfo(TOTActivity.this).contains("inc.gb.cp20.repmobile2_3")) {
            pauseResumeInfo = getSharedPreferences("pause_resume_info_prefs", MODE_PRIVATE);
            Utility.setPauseResumeInfoInSharedPreferences(TOTActivity.this, pauseResumeInfo);
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        // Reads the pause information back before super.onResume.
        pauseResumeInfo = getSharedPreferences("pause_resume_info_prefs", MODE_PRIVATE);
        Utility.getPauseResumeInfoInSharedPreferences(TOTActivity.this, pauseResumeInfo);
        super.onResume();
    }

    public void getprogressDialog(String textForProgressDialog) {
        // Each call makes a new dialog and replaces dialogSweet, so the field only reaches the
        // latest one.
        dialogSweet = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialogSweet.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialogSweet.setTitleText(textForProgressDialog);
        dialogSweet.setCancelable(false);
        dialogSweet.show();
    }




    /**
     * Copies the photo rows of the current transaction from TXNSGP into TBTMPSGP column by column,
     * with TYPE_OF_IMAGE going into TYPE. The temp table is emptied only when the transaction has
     * rows, so with none its earlier contents stay.
     */
    private void insertTxnPhotoIntoTemp() {
        Cursor cursor = null;
        try {
            String txnImgQry = "select * from TXNSGP where txnid= '" + TOTActivity.transactionID + "'";
            cursor = dbHandler.getCusrsor(txnImgQry);
            if (cursor != null && cursor.getCount() > 0) {
                dbHandler.ExecuteQuery("delete from TBTMPSGP");
                cursor.moveToFirst();
                do {
                    TBTMPSGP tbtmpsgp = new TBTMPSGP();
                    tbtmpsgp.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                    tbtmpsgp.setENTRYNO(cursor.getString(cursor.getColumnIndex("ENTRYNO")));
                    tbtmpsgp.setREF_ENTRYNO(cursor.getString(cursor.getColumnIndex("REF_ENTRYNO")));
                    tbtmpsgp.setSCREENID(cursor.getString(cursor.getColumnIndex("SCREENID")));
                    tbtmpsgp.setACTCODE(cursor.getString(cursor.getColumnIndex("ACTCODE")));
                    tbtmpsgp.setIMAGE_NAME(cursor.getString(cursor.getColumnIndex("IMAGE_NAME")));
                    tbtmpsgp.setIMG_TYPE(cursor.getString(cursor.getColumnIndex("IMG_TYPE")));
                    tbtmpsgp.setIMG_URL(cursor.getString(cursor.getColumnIndex("IMG_URL")));
                    tbtmpsgp.setTYPE(cursor.getString(cursor.getColumnIndex("TYPE_OF_IMAGE")));
                    tbtmpsgp.setDESCRIPTION(cursor.getString(cursor.getColumnIndex("DESCRIPTION")));
                    tbtmpsgp.setTITLE(cursor.getString(cursor.getColumnIndex("TITLE")));
                    tbtmpsgp.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
                    tbtmpsgp.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                    tbtmpsgp.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
                    tbtmpsgp.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
                    tbtmpsgp.setDRAFT(cursor.getString(cursor.getColumnIndex("DRAFT")));
                    tbtmpsgp.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    tbtmpsgp.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    tbtmpsgp.setDATASIZE(cursor.getString(cursor.getColumnIndex("DATASIZE")));
                    dbHandler.insertTBTMPSGP(tbtmpsgp);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Warns when the device has no GPS provider, and opens the location-settings check through
     * enableLoc when GPS exists but is off.
     */
    private void statusCheck() {
        if (!hasGPSDevice(TOTActivity.this)) {
            Toast.makeText(TOTActivity.this,
                    Utility.getMultiliguialText(TOTActivity.this, "Gps not Supported"),
                    Toast.LENGTH_SHORT).show();
        }
        final LocationManager manager = (LocationManager) TOTActivity.this.getSystemService(Context.LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && hasGPSDevice(TOTActivity.this)) {
            // Clearing the client makes enableLoc build a fresh one.
            mGoogleApiClient = null;
            enableLoc();
        }
        // Fine location is requested on every call, whatever the GPS state, with MY_PERMISSIONS_REQUEST_LOCATION.
        ActivityCompat.requestPermissions(TOTActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
    }


    /**
     * Does nothing while a client already exists. A new client connects, and then a high-accuracy
     * request with a 3,000 ms interval is checked against the location settings.
     */
    private void enableLoc() {
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(TOTActivity.this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(Bundle bundle) {
                        }

                        @Override
                        public void onConnectionSuspended(int i) {
                            // A suspended connection is reconnected at once.
                            mGoogleApiClient.connect();
                        }
                    })
                    .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(ConnectionResult connectionResult) {
                            Log.d("Location error", "Location error " + connectionResult.getErrorCode());
                        }
                    }).build();
            mGoogleApiClient.connect();

            locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(30 * 100);
            locationRequest.setFastestInterval(30 * 100);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
            builder.setAlwaysShow(true);
            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    switch (status.getStatusCode()) {
                        // SUCCESS and SETTINGS_CHANGE_UNAVAILABLE need no action; only
                        // RESOLUTION_REQUIRED opens the prompt.
                        case LocationSettingsStatusCodes.SUCCESS:
                            break;

                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                // This opens the system prompt to turn location on. The outcome
                                // comes back through onActivityResult with REQUEST_LOCATION, and a
                                // send failure is ignored.
                                status.startResolutionForResult(TOTActivity.this, REQUEST_LOCATION);
                            } catch (IntentSender.SendIntentException e) {
                            }
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            break;
                    }
                }
            });
        }
    }


    /**
     * True only when the location manager exists and lists the GPS provider.
     */
    private boolean hasGPSDevice(TOTActivity context) {
        final LocationManager mgr = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        if (mgr == null) {
            return false;
        }
        final List<String> providers = mgr.getAllProviders();
        if (providers == null) {
            return false;
        }
        return providers.contains(LocationManager.GPS_PROVIDER);
    }

    /**
     * True only when GPS is enabled; a failing query counts as disabled.
     */
    private boolean checkIfGPSEnabled() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }

        try {
            lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }

        if (gps_enabled)
            return true;
        else
            return false;
    }



    /**
     * Save entry that checks the visit's saved position. Without one (null, empty or "-1"), it
     * needs a connection and enabled GPS first, and calls statusCheck when GPS is off; with one it
     * skips those checks. Both ways end in the sequential-setup choice between saveAllData and
     * showAlertForReporting.
     */
    private void checkNetandGPSAndSaveData(String flag, int onDrawerItemSelectedPosition) {
        if (fragmentVisitDetails.savedLat == null || fragmentVisitDetails.savedLng == null || fragmentVisitDetails.savedLat.equals("-1") || fragmentVisitDetails.savedLat.equals("") || fragmentVisitDetails.savedLng.equals("-1") || fragmentVisitDetails.savedLng.equals("")) {
            if (!Connectivity.isConnected(TOTActivity.this)) {
                Utility.showSweetAlert(TOTActivity.this, Utility.getMultiliguialText(TOTActivity.this,
                        "Please check your internet connection and retry."), SweetAlertDialog.WARNING_TYPE);
            } else if (!checkIfGPSEnabled()) {
                statusCheck();
            } else {
                if (!saveInProgress) {
                    // saveInProgress is set before saveAllData sets it again, so further save taps
                    // are already ignored while a reporting prompt is open.
                    saveInProgress = true;
                    if (isSequncetial) {
                        if (dbHandler.isFirstTimeReporting(mPlanDate)) {
                            saveAllData(flag, onDrawerItemSelectedPosition);
                        } else {
                            if (!isFirsttimeReporting) {
                                showAlertForReporting(flag, onDrawerItemSelectedPosition);
                            } else {
                                saveAllData(flag, onDrawerItemSelectedPosition);
                            }
                        }
                    } else {
                        saveAllData(flag, onDrawerItemSelectedPosition);
                    }
                }
            }
        } else {

            if (!saveInProgress) {
                if (!saveInProgress) {
                    if (isSequncetial) {
                        if (dbHandler.isFirstTimeReporting(mPlanDate)) {
                            saveAllData(flag, onDrawerItemSelectedPosition);
                        } else {
                            if (!isFirsttimeReporting) {
                                showAlertForReporting(flag, onDrawerItemSelectedPosition);
                            } else {
                                saveAllData(flag, onDrawerItemSelectedPosition);
                            }
                        }
                    } else {
                        saveAllData(flag, onDrawerItemSelectedPosition);
                    }
                }
            }
        }
    }


    /**
     * Starts location updates and the timeout. Play services calls it for this activity's client,
     * and saveAllData calls it directly under location setting "2". Updates go to this class on
     * the client from Utility.buildGoogleApiClient, at a 10 ms interval, 100 m smallest
     * displacement and balanced power, and only when fine location is granted.
     */
    @Override
    public void onConnected(Bundle bundle) {
        if (countDownTimer != null)
            countDownTimer.cancel();
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10);
        mLocationRequest.setFastestInterval(10);
        mLocationRequest.setSmallestDisplacement(100);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            LocationServices.FusedLocationApi.requestLocationUpdates(Utility.buildGoogleApiClient(TOTActivity.this), mLocationRequest, this);

        // Give up waiting for a location fix after 30 seconds
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The timeout acts only while the loading dialog is still up, meaning no reading
                // has dismissed it. It then shows the connection error and drops the shared
                // client.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please check your Internet Connection and retry"), SweetAlertDialog.ERROR_TYPE);
                    countDownTimer.cancel();
                    if (Utility.mGoogleApiClient != null)
                        Utility.mGoogleApiClient.disconnect();
                    Utility.mGoogleApiClient = null;
                }
            }
        }.start();

    }


    /**
     * Takes the first reading after a tap. It stops the timer, drops the shared client and ignores
     * later readings until isLocationReceived is cleared again. It stores the position, then saves
     * with saveFlag unless the party's distance check rejects it.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (Utility.mGoogleApiClient != null) {
            Utility.mGoogleApiClient.disconnect();
            Utility.mGoogleApiClient = null;
        }

        if (isLocationReceived) {
            return;
        }
        isLocationReceived = true;

        if (location != null) {

            saveLattitude = location.getLatitude() + "";
            saveLongitude = location.getLongitude() + "";
            progressDialog.dismiss();
            if (saveFlag == null)
                return;
            // Codes containing "-", like the "-3" style codes from getPCodeforTOT's counter, skip
            // the distance checks.
            if (!pCode.contains("-")) {
                String partyCode = pCode;
                ArrayList<HashMap<String, String>> array = dbHandler.getQueryResultInArrayList("select * from " + (dbHandler.isRep() ? "TBPARTY" : "TBPARTYMGR") + " WHERE TAG = '1' and COL0 = '" + partyCode + "'");
                // Only parties found with TAG '1' are checked, in TBPARTY when isRep() is true and
                // in TBPARTYMGR otherwise; other parties save directly.
                if (!array.isEmpty()) {
                    boolean isSetUpFlag = dbHandler.getSetUpFlagFromDB("500042");
                    // Reporting is only allowed within the configured radius of the party's stored location
                    if (ReportingRadiusFromSetup > 0 && !pType.equalsIgnoreCase("T")) {
                        float[] results = new float[1];
                        String qry = "select * from " + (dbHandler.isRep() ? "TBPARTY" : "TBPARTYMGR") + " WHERE COL0 = '" + pCode + "' and latitude_new NOT IN ('0', '') and longitude_new NOT IN ('0', '')";
                        ArrayList<HashMap<String, String>> partyDetails = dbHandler.getQueryResultInArrayList(qry);
                        if (!partyDetails.isEmpty()) {
                            // Location.distanceBetween writes the distance in metres into
                            // results[0]. The party's LATITUDE_NEW and LONGITUDE_NEW must parse as
                            // doubles.
                            Location.distanceBetween(location.getLatitude(), location.getLongitude(), Double.parseDouble("" + partyDetails.get(0).get("LATITUDE_NEW")), Double.parseDouble("" + partyDetails.get(0).get("LONGITUDE_NEW")), results);
                            if (results[0] > ReportingRadiusFromSetup) {
                                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText(Utility.getMultiliguialText(context, "Please make sure you are nearby customer's location"))
                                        .setConfirmText(Utility.getMultiliguialText(context, "Ok"))
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismiss();
                                            }
                                        }).show();
                                return;
                            }else {
                                saveAllData(saveFlag, currentfragmentposition);
                            }
                        }else if(isSetUpFlag) {
                            Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please make sure you are nearby customer's location"), SweetAlertDialog.ERROR_TYPE);
                        }else {
                            saveAllData(saveFlag, currentfragmentposition);
                        }

                    } else {
                        saveAllData(saveFlag, currentfragmentposition);
                    }
                } else {
                    saveAllData(saveFlag, currentfragmentposition);
                }
            } else {
                saveAllData(saveFlag, currentfragmentposition);
            }

        }
    }


    /**
     * This activity is the connection callback, so a successful connection leads to onConnected in
     * this class.
     */
    private void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
        mGoogleApiClient.connect();
    }

    /**
     * Used on a sequential setup for a date that is not first-time reporting. Unless BU setup 6534
     * is on, it asks with the text from checkForPreviousDraftCount and saves only on OK, setting
     * isFirsttimeReporting so later saves skip the prompt. With 6534 on it sets the flag and saves
     * at once; Cancel saves nothing.
     */
    private void showAlertForReporting(final String flag, final int onDrawerItemSelectedPosition) {
        if (!dbHandler.getBUSetupFlag("6534")) {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText(dbHandler.checkForPreviousDraftCount())
                    .setCancelText(Utility.getMultiliguialText(this, "Cancel"))
                    .setConfirmText(Utility.getMultiliguialText(this, "Ok"))
                    .showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();

                        }
                    }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                            isFirsttimeReporting = true;
                            saveAllData(flag, onDrawerItemSelectedPosition);
                        }
                    }).show();

        } else {
            isFirsttimeReporting = true;
            saveAllData(flag, onDrawerItemSelectedPosition);
        }
    }


    /**
     * True only when both fine and coarse location are granted; otherwise saveAllData requests
     * both.
     */
    private boolean weHavePermissionToLocation() {
        return (ContextCompat.checkSelfPermission(TOTActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                TOTActivity.this,
                Manifest.permission.ACCESS_COARSE_LOCATION
        )
                == PackageManager.PERMISSION_GRANTED);
    }



    /**
     * Both branches of the rationale check make the same request, for fine and coarse location
     * with request code 333.
     */
    private void requestLocationFirst() {
        boolean result1 = ActivityCompat.shouldShowRequestPermissionRationale(TOTActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        boolean result2 = ActivityCompat.shouldShowRequestPermissionRationale(TOTActivity.this,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        if (result1 && result2) {
            requestForResultLocatonPermision();
        }else {
            requestForResultLocatonPermision();
        }

    }


    private void requestForResultLocatonPermision() {
        ActivityCompat.requestPermissions(TOTActivity.this, new String[]{
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION},
                333);
    }

    /**
     * Handles the fine-location requests 99 and 200 the same way. A grant builds the shared
     * client. A denial with a rationale offers to ask again under 200, and a denial without one
     * dismisses the loading dialog and offers the app's settings page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_LOCATION && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Utility.buildGoogleApiClient(context);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // Show an explanation to the user *asynchronously* -- don't block
                    // this thread waiting for the user's response! After the user
                    // sees the explanation, try again to request the permission.
                    showMessageOKCancel(Utility.getMultiliguialText(TOTActivity.this,"You need to allow access to all the permissions"),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
                                }
                            });
                    return;
                }
                progressDialog.dismiss();
                showSettingDialouge(Utility.getMultiliguialText(TOTActivity.this,"You need to allow access to location permission"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setAction(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package",
                                        TOTActivity.this.getPackageName(), null);
                                intent.setData(uri);
                                TOTActivity.this.startActivity(intent);
                            }
                        });
            }
        }

        // PERMISSION_REQUEST_CODE is what the rationale dialog re-requests with, so a second denial is handled
        // here. It gets the same rationale-or-settings choice as MY_PERMISSIONS_REQUEST_LOCATION.
        if (requestCode == PERMISSION_REQUEST_CODE && (grantResults.length > 0)) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Utility.buildGoogleApiClient(context);

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // Show an explanation to the user *asynchronously* -- don't block
                    // this thread waiting for the user's response! After the user
                    // sees the explanation, try again to request the permission.
                    showMessageOKCancel(Utility.getMultiliguialText(TOTActivity.this,"You need to allow access to all the permissions"),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
                                }
                            });
                    return;
                }
                progressDialog.dismiss();
                showSettingDialouge(Utility.getMultiliguialText(TOTActivity.this,"You need to allow access to location permission"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setAction(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package",
                                        TOTActivity.this.getPackageName(), null);
                                intent.setData(uri);
                                TOTActivity.this.startActivity(intent);
                            }
                        });
            }
        }

    }

    /**
     * Non-cancelable dialog with a single OK button that runs okListener.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(TOTActivity.this)
                .setMessage(message)
                .setPositiveButton(Utility.getMultiliguialText(TOTActivity.this,"OK"), okListener)
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Non-cancelable dialog whose only button, Settings, runs okListener.
     */
    private void showSettingDialouge(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(TOTActivity.this)
                .setMessage(message)
                .setPositiveButton(Utility.getMultiliguialText(TOTActivity.this,"Settings"), okListener)
                .setCancelable(false)
                .create().show();
    }

    /**
     * "Started" opens a new block with a separator line. Each call appends the entry with its
     * operation id, the time as HH:mm a and the connectivity state. Only "Saved" and "Submitted"
     * write the whole text to the database through Logger.
     */
    public void addToLogs(String value, String operationId) {
        if (value.equals("Started")) {
            rep_net_connectivity_Logs += "\n\n********************************************** Reporting Started :- ";
        }
        rep_net_connectivity_Logs += "\nReporting " + value + " with id : " + operationId + " ( at " + new SimpleDateFormat("HH:mm a", Locale.getDefault()).format(new Date()) + ")";
        if (Connectivity.isConnected(TOTActivity.this)) {
            rep_net_connectivity_Logs += "\nInternet Connectivity : ON";
        } else {
            rep_net_connectivity_Logs += "\nInternet Connectivity : OFF";
        }
        if (value.equals("Submitted") || value.equals("Saved")) {
            logs.addLogToDB(rep_net_connectivity_Logs);
        }
    }

    /**
     * True when the list is null or empty, or when every Qty is blank after trimming. The first
     * non-blank Qty returns false, so [" ", "2"] gives false; each map must hold a Qty.
     */
    private boolean isSKUQtyBlank(ArrayList<HashMap<String, Object>> skuMap) {
        if (skuMap != null && skuMap.size() > 0) {
            for (int i = 0; i < skuMap.size(); i++) {
                String qty = skuMap.get(i).get("Qty").toString().trim();
                if (!qty.equalsIgnoreCase("")) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Tells the merchandising page whether the call is selected. Only code 176382 selects it;
     * every other code, listed or not, clears it.
     */
    public void onCallTypeClick(String callCode) {
        switch (callCode) {
            case "9234567":
            case "176383":
                if (fragmentMerchandising != null)
                    fragmentMerchandising.setCallSelected(false);
                break;
            case "176382":
                if (fragmentMerchandising != null)
                    fragmentMerchandising.setCallSelected(true);
                break;
            default:
                if (fragmentMerchandising != null)
                    fragmentMerchandising.setCallSelected(false);
                break;
        }
    }

    /**
     * Hides the submit button when there is no connection and BU setup 6560 has PRMVALUE "1". This
     * method only hides the button and does not show it again.
     */
    public void setVisibilityForSaveBtn() {
        boolean isNetAvailable = Connectivity.isConnected(TOTActivity.this);

        ArrayList<HashMap<String, String>> value = dbHandler.getQueryResultInArrayList("Select * from TBBUSETUP WHERE PRMCODE ='6560'");
        if (!isNetAvailable && value != null && value.size() > 0 && value.get(0).get("PRMVALUE").equalsIgnoreCase("1")) {
            btnSubmit.setVisibility(View.GONE);
        }
    }

    private void registerReciever() {
        // Listens for ACTION_SUBMIT with priority 1, registered through Utility.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(1);
        intentFilter.addAction("ACTION_SUBMIT");
        Utility.registerReciever(TOTActivity.this, intentFilter, myReceiver);
    }

    /**
     * Asks the server for this rep's allowed reporting dates and goes on only when the plan date
     * is among them, starting submitReportingData if isCallFromSubmitBtn is true. Nothing is sent
     * when TBUPW has no row.
     */
    public void checkDateIsInAllowDates(final boolean isCallFromSubmitBtn) {

        if (newProgressDialog != null && !newProgressDialog.isShowing())
            newProgressDialog.show();
        String[][] user_data = dbHandler.genericSelect("SELECT * FROM TBUPW",6);

        if (user_data != null) {
            // Column 3 of the first TBUPW row is '^'-separated. Index 3 gives the rep code, and at
            // least seven parts are needed because index 6 is read; column 4 is the client id.
            String[] users = user_data[0][3].split("\\^");
            final String mUserCode = users[4];
            final String repCode = users[3];
            String comp = users[6];
            final String mGUID = user_data[0][1];
            final String clientId = user_data[0][4];

            AllowDatesReq allowDatesReq = new AllowDatesReq();
            allowDatesReq.setCLIENTID(clientId);
            allowDatesReq.setREPCODE(repCode);


            Call<AllowDatesRes> call = RetrofitInitialization.getRetrofitInstance(TOTActivity.this).callAllowDates(allowDatesReq);
            call.enqueue(new Callback<AllowDatesRes>() {
                @Override
                public void onResponse(Call<AllowDatesRes> call, Response<AllowDatesRes> response) {
                    // The dialog is touched only while the activity is not finishing.
                    if (!isFinishing() && newProgressDialog != null) {
                        if (newProgressDialog.isShowing())
                            newProgressDialog.dismiss();
                    }
                    if (response.body() != null) {
                        String dataStr = response.body().getDATA();
                        Log.d("TAG", "onResponse: "+dataStr);
                        if (!dataStr.equalsIgnoreCase("")) {
                            // DATA is '^'-separated. A first part of "0" means success, with a
                            // comma list of allowed dates in part 2, so "0^text^D1,D2" gives the
                            // list D1 and D2. Any other status shows part 1 as an error, and
                            // status "3" closes the screen after OK.
                            final String[] splitString = dataStr.split("\\^");
                            if (splitString[0].equalsIgnoreCase("0")) {
                                String allowDates = splitString[2];
                                addToLogs += "\n ************************ after Allow dates api  tot " + DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss") + "*****************\n";
                                addToLogs += "\n Allow Dates : " + allowDates + "\n";
                                if (allowDates != null) {
                                    Utility.updateCVRCol2(context, allowDates);
                                    // The plan date must equal one list entry exactly; otherwise
                                    // the calls_not_allowed error closes the screen after OK.
                                    List<String> items = Arrays.asList(allowDates.split(","));
                                    if (!items.contains(mPlanDate)) {
                                        SweetAlertDialog alertDialog = new SweetAlertDialog(TOTActivity.this, SweetAlertDialog.ERROR_TYPE);
                                        alertDialog.setCancelable(false);
                                        alertDialog
                                                .setTitleText((Utility.getMultiliguialText(TOTActivity.this, context.getResources().getString(R.string.calls_not_allowed))))
                                                .setConfirmText((Utility.getMultiliguialText(TOTActivity.this, "Ok")))
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        Utility.unRegisterReciever(context, myReceiver);
                                                        sweetAlertDialog.dismiss();
                                                        finish();
                                                    }
                                                })
                                                .show();
                                    } else {
                                        addToLogs += "\n********* Submit data Called tot " + DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss") + " ******************* \n";
                                        if (newProgressDialog != null && newProgressDialog.isShowing())
                                            newProgressDialog.dismiss();
                                        if (isCallFromSubmitBtn) {
                                            submitReportingData();
                                        }
                                    }
                                }
                            } else {
                                if (newProgressDialog != null && newProgressDialog.isShowing())
                                    newProgressDialog.dismiss();

                                SweetAlertDialog alertDialog = new SweetAlertDialog(TOTActivity.this, SweetAlertDialog.ERROR_TYPE);
                                alertDialog.setCancelable(false);
                                alertDialog.setTitleText(Utility.getMultiliguialText(TOTActivity.this,splitString[1]))
                                        .setConfirmText((Utility.getMultiliguialText(TOTActivity.this, "Ok")))
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                Utility.unRegisterReciever(context, myReceiver);
                                                sweetAlertDialog.dismiss();
                                                if (splitString[0].equalsIgnoreCase("3"))
                                                    finish();
                                            }
                                        })
                                        .show();
                            }
                        } else {
                            Utility.showSweetAlert(TOTActivity.this, "Please check your internet connection and retry.", SweetAlertDialog.ERROR_TYPE);
                        }
                    } else {
                        Utility.showSweetAlert(TOTActivity.this, "Please check your internet connection and retry.", SweetAlertDialog.ERROR_TYPE);
                    }
                    // The allowed-dates log text is written after every response, whether it
                    // succeeded or not, but not in onFailure.
                    logs.addLogToDB(addToLogs);
                }

                @Override
                public void onFailure(Call<AllowDatesRes> call, Throwable t) {
                    Log.d("TAG", "onFailure: "+t.getMessage());
                    if (!isFinishing() && newProgressDialog != null) {
                        if (newProgressDialog.isShowing())
                            newProgressDialog.dismiss();
                    }
                    Utility.showSweetAlert(TOTActivity.this, "Please check your internet connection and retry.", SweetAlertDialog.ERROR_TYPE);
                }
            });
        }
    }

    /**
     * Shows an alert only while the given activity is not finishing; OK unregisters the submit
     * receiver and closes this screen. The context must be an Activity because it is cast.
     */
    public void showSweetAlertNew(final Context activityContext, String message, int status) {
        try {
            if (activityContext != null && !((Activity) activityContext).isFinishing()) {
                SweetAlertDialog alertDialog = new SweetAlertDialog(activityContext, status);
                alertDialog
                        .setTitleText(message)
                        .setConfirmText(Utility.getMultiliguialText(activityContext, "Ok"))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                Utility.unRegisterReciever(activityContext, myReceiver);
                                finish();
                            }
                        })
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void populateDataFromDB() {

    }

    /**
     * The listener callbacks from here down to onConnectionFailed have empty bodies, so those
     * events cause nothing on this screen.
     */
    @Override
    public void onDateUpdate(String year, String month, String day, TextView tv) {

    }

    @Override
    public void onTimeUpdate(int hours, int minute, int seconds, String day, TextView tv) {

    }

    @Override
    public void onTimeUpdate(int hours, int minute, int seconds, TextView tv) {

    }

    @Override
    public void onItemClick(TBBRAND tbBrand, View view, int pos) {

    }

    @Override
    public void onPageClick(TBBRAND tbBrand, View view, int pos, RelativeLayout rlMainLayout, int plusCount, ScrollView scrollView, TextView tvGrid) {

    }

    @Override
    public void onRefClick(TBBRAND tbBrand, View view, int pos, RelativeLayout rlMainLayout, int plusCount, ScrollView scrollView, TextView tvGrid) {

    }

    @Override
    public void onRetryClick(TBBRAND tbBrand, View view, int pos) {


    }

    @Override
    public void getPhotoObject() {

    }

    @Override
    public void setPhotoCount(String type, int count, int maxCount, boolean isMandatory) {

    }

    @Override
    public void signatureSaveClicked() {

    }

    @Override
    public void onActivityClicked(TBACTIVITY activityPopupModel, int pos) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Receives ACTION_SUBMIT and dismisses the loading dialog, then reads ERROR from the nested
     * "bundle" extra. A non-empty error goes to showSweetAlertNew, which closes the screen on OK.
     * An empty error unregisters the receiver and shows the Submitted dialog. A missing bundle
     * throws, and the exception is noted in the addToLogs text.
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();

                if (action.equals("ACTION_SUBMIT")) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();

                    if (intent != null && !intent.getExtras().getBundle("bundle").getString("ERROR").equalsIgnoreCase("")) {
                        showSweetAlertNew(TOTActivity.this, intent.getExtras().getBundle("bundle").getString("ERROR"), SweetAlertDialog.ERROR_TYPE);
                    } else {
                        Utility.unRegisterReciever(context, myReceiver);
                        saveDataDialog(Utility.getMultiliguialText(TOTActivity.this,"Submitted"));
                    }
                }
            } catch (Exception e) {
                addToLogs += "\n*********** Exception in receiver tot " + DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss") + "********************************* \n";
                e.printStackTrace();
            }
        }
    }
}

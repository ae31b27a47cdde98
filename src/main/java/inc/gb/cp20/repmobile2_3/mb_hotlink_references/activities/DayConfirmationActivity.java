/*
 * Runs the day-route screen for one plan date in one of two modes, chosen by an intent extra. In
 * planning mode the user orders a list of towns with modes of travel and picks a day activity,
 * which are saved to TXNDAYJOURNEY and TXNDAYACTIVITY. In confirmation mode the reported, draft,
 * not-reported and skipped TBPLAN customers are shown and the day is closed. onCreate fills shared
 * fields in a fixed order, and initView binds them to adapters and listeners. Closing goes through
 * submitData, which records a TOT entry for half or full days, submits drafts, marks the day ended
 * and seeds journey rows for the following dates through createDataForDay.
 */
package inc.gb.cp20.repmobile2_3.mb_hotlink_references.activities;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.GetLocationListResponseObject;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBDPL;
import inc.gb.cp20.repmobile2_3.Models.TBPARTY;
import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.Models.TXNVISIT;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.databinding.ActivityDayConfirmationBinding;
import inc.gb.cp20.repmobile2_3.drilldown_utility.DrillDownUtilityInterface;
import inc.gb.cp20.repmobile2_3.drilldown_utility.DrilldownUtility;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.adapters.CustomSpinnerAdapterForDayRoutine;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.adapters.CustomerListAdapter;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.adapters.RouteSelectAdapter;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.adapters.RouteSelectTouchHelper;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.dialog.AddRouteDialog;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.enum_data.PatchType;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.enum_data.ReasonType;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.listeneres.RouteUpdateType;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.model.RouteModel;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.model.TXNDAYACTIVITY;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.DrList_POJO;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.UserService;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.VerticalParent;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;

import io.fabric.sdk.android.services.concurrency.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.TreeSet;
import java.util.Vector;

public class DayConfirmationActivity extends AppCompatActivity implements DrillDownUtilityInterface {

    /**
     * Set from an intent extra. False gives the planning mode (drag, add route, SAVE); true gives
     * the confirmation mode (customer sections, CONFIRM AND CLOSE DAY). Most branches in initView
     * and in the done button depend on it.
     */
    private boolean isFromDayConfirmationScreen = false;
    /**
     * Plan date from the "plan_date" extra. Every TXNDAYJOURNEY and TXNDAYACTIVITY query here
     * filters on this exact string, so it has to match the stored TXNDATE text.
     */
    private String mPlanDate = "";
    private boolean isDateSelection = false;
    ActivityDayConfirmationBinding activityDayConfirmationBinding;
    /**
     * Replaced by the "vertical_parent" extra when one is present. Its PLANDATE drives the
     * customer queries, and getCustomerData does nothing while that value is null.
     */
    private VerticalParent verticalParent = new VerticalParent();
    private DatabaseOpenHelper dbHandler;
    public DrilldownUtility objDrilldownUtility;
    private ImageButton btnFilter;
    private ArrayList<TBPLAN> reportedCustomerData = new ArrayList<>();
    private ArrayList<TBPLAN> notReportedCustomerData = new ArrayList<>();
    private ArrayList<TBPLAN> draftCustomerData = new ArrayList<>();
    boolean isExpandskipped = false;
    /**
     * Routes removed through an onRouteAdd DELETE. saveJourneyData writes them after the active
     * routes, with their deleted flag, so the removal is stored and their patches' customers can
     * be skipped.
     */
    private ArrayList<RouteModel> deletedTown = new ArrayList<>();
    /**
     * Base HQ rows of TBDPL (BASEHQ = '1'). The first row is the fallback initial town when no
     * last reporting town is known.
     */
    private ArrayList<HashMap<String, String>> initialReportingTown = new ArrayList<>();
    /**
     * Highest-sequence, non-deleted journey row of the latest ended day. Only createDataForDay
     * fills it, so it is still empty while onCreate runs. When present, it is preferred over the
     * base HQ town.
     */
    private ArrayList<HashMap<String, String>> lastReportingTown = new ArrayList<>();
    private ArrayList<HashMap<String, String>> getPatchDataWithReportedCustomer = new ArrayList<>();
    /**
     * Ordered route list, handed by reference to routeSelectAdapter, so swaps in onMoved and edits
     * in onRouteAdd show up in the adapter. Index 0 holds the initial town, and list order becomes
     * SEQUENCE when saved.
     */
    private ArrayList<RouteModel> routePlottingArrayList = new ArrayList<>();
    private ArrayList<RouteModel> routeAddArrayList = new ArrayList<>();
    /**
     * Saved TXNDAYACTIVITY rows for the date. When this is non-empty, initView restores the remark
     * and the activity from its first entry instead of defaulting to field work.
     */
    private ArrayList<TXNDAYACTIVITY> txnDayActivityArrayList = new ArrayList<>();
    RouteSelectAdapter routeSelectAdapter;
    CustomerListAdapter reportedCustomerListAdapter;
    CustomerListAdapter notReportedCustomerListAdapter;
    CustomerListAdapter draftCustomerListAdapter;
    CustomerListAdapter skippedCustomerListAdapter;
    private Typeface robotoMedium;
    private Typeface robotoBold;
    private Typeface fontAwesomeTypeFace;
    private Typeface ioniconsFont;
    boolean isExpandReported = false, isExpandDraft = false, isExpandNotReported = false;
    private long mSaveLastClickTime,mskipLastClickTime;
    ItemTouchHelper itemTouchHelper;
    private SweetAlertDialog dialogonedit;
    private ArrayList<TBPLAN> skippedCustomerData = new ArrayList<>();
    boolean isEditDraftedTOT;

    private ArrayList<TBACTIVITY> activityTypeList = new ArrayList<>();
    private CustomSpinnerAdapterForDayRoutine activityTypeAdapter;
    private CustomSpinnerAdapterForDayRoutine townTypeAdapter;

    private ArrayList<TBDPL> townDataList = new ArrayList<>();
    private ArrayList<TBDPL> patchList = new ArrayList<>();

    private ArrayList<TBACTIVITY> modeOfTravelList = new ArrayList<>();
    private String activityTypeCode = "";
    /**
     * TXNID shared by the day's activity and journey rows, and used as KEY_COL of the TOT visit.
     * It is taken from the last saved activity row or generated fresh.
     */
    private String transactionID = "";
    boolean isFirstReportingPosition = false;
    /**
     * Running TEMPSEQ counter, seeded from the date's highest saved TEMPSEQ. Each new route model
     * takes ++uniqueSeq, so after a stored maximum of 4 the next route gets 5.
     */
    int uniqueSeq = 0;
    /**
     * Running SEQUENCE counter for seeded rows. submitData resets it to 0 before each
     * createDataForDay call, so each seeded date starts numbering at 1 again.
     */
    int sequence = 0;
    /**
     * DAYTYPE of the chosen activity. "1" turns off the reported-customer checks on close and
     * parks unreported plan rows on save. "0" or "1" makes submitData write a TOT plan row and
     * visit.
     */
    private String daytype = "";
    private String actTypeName = "";
    private String roadActCode;
    private String roadActName = "";
    private AddRouteDialog addRouteDialog;
    String[] ncaCodesFromTBLAN = null;
    /**
     * Date being seeded. getSequenceDate sets it from the latest TXNDAR date, and submitData sets
     * it for each next date. The insert helpers and saveInitialOrBaseTown write rows for this
     * date, not for mPlanDate.
     */
    String lastDarDt = "";
    /**
     * ACTCODE of the FIELD WORK activity, or a fixed code when TBDAYACTTYPE has no such row. It is
     * the default selection and the fallback ACTCODE of seeded activity rows.
     */
    String defaultFieldWork = "";
    /**
     * When non-empty, saveJourneyData writes this value as TERRITORY_CODE on every journey row
     * instead of each route's own territory.
     */
    String territory_codeFromServer = "";
    /**
     * FIELD10 prefix of the date's TOT plan row plus the "~00~" separator, set by
     * getNCAActAndPatchType. insertTOTintoPlan stores it as FIELD10 when it is non-empty.
     */
    String ncaType = "";
    private ArrayList<HashMap<String, String>> ncaPatchFromTXNDayJourney = new ArrayList<>();
    private ArrayList<HashMap<String, String>> ncaTownFromDPL = new ArrayList<>();
    String ncaTownCode;
    String ncaTownLocation;
    String territory_code;
    /**
     * Town codes of loaded journey rows that have Add_CUSTOMER set, kept sorted.
     * isAllPatchSelectedCustomerReported walks this set, and patchTreeSetHashMap supplies the town
     * name it reports.
     */
    TreeSet<String> patchTreeSet = new TreeSet<>();
    HashMap<String,String> patchTreeSetHashMap= new HashMap<>();
    boolean isUserlistfromServer = false;
    boolean isPatchFilterOn = false;
    private String NCATownNameForTBPLAN = "";
    private String NCATownCodeForTBPLAN = "";

    private String defaultModeOfTravelId = "";
    private String defaultModeOfTravelName = "";
    /**
     * Set when the territory radio is checked, and cleared once a territory is picked. While it is
     * set, a switch back to the Own radio made by onDismiss clears the flag instead of reloading
     * the own patch list.
     */
    private boolean isCheckedChanged = false;
    /**
     * UNIQUE_ID written on the saved journey and activity rows. saveDataBackground resolves it
     * before either save runs.
     */
    private String uniqueId = "";
    /**
     * Unreported, unskipped customers that have a TXNSIGNIN row for the plan date. The day cannot
     * be confirmed while this list is non-empty.
     */
    private ArrayList<TBPLAN> notReportedCheckInCustomerData= new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityDayConfirmationBinding = DataBindingUtil.setContentView(this, R.layout.activity_day_confirmation);
        initComponent();
        // Same FIELD WORK lookup that getSequenceDate repeats below. Both fall back to a fixed
        // code when TBDAYACTTYPE has no such row.
        ArrayList<HashMap<String, String>> map = dbHandler.getQueryResultInArrayList("select * from TBDAYACTTYPE WHERE ACTNAME = 'FIELD WORK' LIMIT 1");
        if(map.size() > 0){
            defaultFieldWork = map.get(0).get("ACTCODE");
        }else{
            defaultFieldWork = "666134";
        }

        // Order matters here. getSequenceDate sets lastDarDt, which getPlanReportingTown reads
        // inside getTXNDAYJOURNEYData. getInitialAndLastReportingTown must run before getTownData,
        // whose territory filter reads its result. getModeOfTravelData and getTXNDAYACTIVITYData
        // set roadActCode, transactionID and the saved activity before initView hands them to
        // adapters.
        getSequenceDate();
        // Sets ncaType from the plan date's TOT row, so a TOT created later reuses its FIELD10
        // prefix.
        getNCAActAndPatchType(mPlanDate);
        getInitialAndLastReportingTown();
        getCustomerData();
        getActivityData();
        getTownData();
        getModeOfTravelData();
        getTXNDAYACTIVITYData();
        getTXNDAYJOURNEYData();
        initView();
    }

    /**
     * Configures the chosen mode and builds the route adapter and the four customer adapters over
     * the lists loaded in onCreate. It then preselects the activity and wires every click
     * listener. It has to run after all loaders, because the adapters are built from those lists.
     */
    private void initView() {
        activityDayConfirmationBinding.townTV.setText(Utility.getMultiliguialText(this,"Beat"));

        // Planning mode: the customer sections are hidden, and adding routes and editing the
        // activity and remark are allowed. The drill-down utility is created only here, and
        // non-rep users get the Own/territory radio pair.
        if (!isFromDayConfirmationScreen) {
            objDrilldownUtility = new DrilldownUtility(this,this,activityDayConfirmationBinding.btnFilter);
            activityDayConfirmationBinding.reportedCustomerHeader.setVisibility(View.GONE);
            activityDayConfirmationBinding.draftCustomerHeader.setVisibility(View.GONE);
            activityDayConfirmationBinding.notReportedCustomerHeader.setVisibility(View.GONE);
            activityDayConfirmationBinding.skippedCustomerHeader.setVisibility(View.GONE);
            activityDayConfirmationBinding.addSioButton.setVisibility(View.VISIBLE);
            activityDayConfirmationBinding.doneBtn.setText("SAVE");
            activityDayConfirmationBinding.tvLable.setText("Days Route Confirmation");
            activityDayConfirmationBinding.activityTypeTextInputLay.setEnabled(true);
            activityDayConfirmationBinding.remarkTextInputLay.setEnabled(true);
            handleRadioButtonVisibility();
            if (!dbHandler.isRep()) {
                setRadioButtonListener();
                setDefaultRadioButton();
            }
        } else {
            // Confirmation mode: the route and activity are read-only, and the customer sections
            // are shown so the user can review them before closing the day.
            activityDayConfirmationBinding.reportedCustomerHeader.setVisibility(View.VISIBLE);
            activityDayConfirmationBinding.draftCustomerHeader.setVisibility(View.VISIBLE);
            activityDayConfirmationBinding.notReportedCustomerHeader.setVisibility(View.VISIBLE);
            activityDayConfirmationBinding.skippedCustomerHeader.setVisibility(View.VISIBLE);
            activityDayConfirmationBinding.addSioButton.setVisibility(View.GONE);
            activityDayConfirmationBinding.doneBtn.setText("CONFIRM AND CLOSE DAY");
            activityDayConfirmationBinding.tvLable.setText("Day Confirmation");
            activityDayConfirmationBinding.activityTypeTextInputLay.setEnabled(false);
            activityDayConfirmationBinding.remarkTextInputLay.setEnabled(false);
            activityDayConfirmationBinding.delete.setVisibility(View.GONE);
        }

        updateReportingCount();

        // Dragging keeps the initial town at position 0. Any move from or to index 0 is ignored,
        // so dropping row 2 onto row 0 leaves the list unchanged. Other moves swap entries in the
        // shared list, and the adapter is fully refreshed when the drag ends.
        RouteSelectTouchHelper routeSelectTouchHelper = new RouteSelectTouchHelper(true, new RouteSelectTouchHelper.RVTouchHelperListener() {
            @Override
            public void onMoved(int fromPosition, int toPosition) {
                // the first (initial) town stays in place
                if (fromPosition != 0 && toPosition != 0) {
                    Collections.swap(routePlottingArrayList, fromPosition, toPosition);
                    routeSelectAdapter.notifyItemMoved(fromPosition, toPosition);
                }
            }

            @Override
            public void onClear(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                routeSelectAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSwipe(RecyclerView.ViewHolder viewHolder, int direction) {

            }
        });
        itemTouchHelper = new ItemTouchHelper(routeSelectTouchHelper);


        isPatchFilterOn = dbHandler.getBUSetupFlag("6534");
        btnFilter = findViewById(R.id.btnFilter);
        // Both branches hide the filter button; territory selection goes through the radio
        // listener.
        if (!isFromDayConfirmationScreen && !dbHandler.isRep()) {
            btnFilter.setVisibility(View.GONE);
        } else {
            btnFilter.setVisibility(View.GONE);
        }
       btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drill-down needs a plan date. A length above 1 is the test used here and in the
                // radio listener.
                if (null != mPlanDate && mPlanDate.length() > 1) {
                    objDrilldownUtility.showPopupWindow(DayConfirmationActivity.this,mPlanDate);
                } else {
                    Utility.showSweetAlert(DayConfirmationActivity.this,Utility.getMultiliguialText(DayConfirmationActivity.this,"Please select date first."), SweetAlertDialog.WARNING_TYPE);
                }
            }
        });


        activityDayConfirmationBinding.userRouteRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the same routePlottingArrayList, townDataList and modeOfTravelList
        // objects this activity holds. The in-place swap in onMoved and the adds and removals in
        // onRouteAdd therefore change what it shows.
        routeSelectAdapter = new RouteSelectAdapter(DayConfirmationActivity.this, isFromDayConfirmationScreen, townDataList, modeOfTravelList, routePlottingArrayList,verticalParent.getUL_UP_FLAG(),roadActCode,roadActName,daytype);
        activityDayConfirmationBinding.userRouteRecyclerView.setAdapter(routeSelectAdapter);
        activityDayConfirmationBinding.userRouteRecyclerView.setItemViewCacheSize(routeSelectAdapter.getItemCount());

        // Reordering is offered in planning mode only.
        if (!isFromDayConfirmationScreen) {
            itemTouchHelper.attachToRecyclerView(activityDayConfirmationBinding.userRouteRecyclerView);
        }

        // Each section list is sized before binding. Lists above 40 entries get a fixed height;
        // see setViewSizeForRecyclerview.
        setViewSizeForRecyclerview(activityDayConfirmationBinding.reportedCustomerRecyclerView, reportedCustomerData);
        activityDayConfirmationBinding.reportedCustomerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        reportedCustomerListAdapter = new CustomerListAdapter(DayConfirmationActivity.this, reportedCustomerData);
        activityDayConfirmationBinding.reportedCustomerRecyclerView.setAdapter(reportedCustomerListAdapter);


        setViewSizeForRecyclerview(activityDayConfirmationBinding.draftCustomerRecyclerView, draftCustomerData);
        activityDayConfirmationBinding.draftCustomerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        draftCustomerListAdapter = new CustomerListAdapter(DayConfirmationActivity.this, draftCustomerData);
        activityDayConfirmationBinding.draftCustomerRecyclerView.setAdapter(draftCustomerListAdapter);

        setViewSizeForRecyclerview(activityDayConfirmationBinding.skippedCustomerRecyclerView, skippedCustomerData);
        activityDayConfirmationBinding.skippedCustomerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        skippedCustomerListAdapter = new CustomerListAdapter(DayConfirmationActivity.this, skippedCustomerData);
        activityDayConfirmationBinding.skippedCustomerRecyclerView.setAdapter(skippedCustomerListAdapter);

        setViewSizeForRecyclerview(activityDayConfirmationBinding.notReportedCustomerRecyclerView, notReportedCustomerData);
        activityDayConfirmationBinding.notReportedCustomerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        notReportedCustomerListAdapter = new CustomerListAdapter(DayConfirmationActivity.this, notReportedCustomerData);
        activityDayConfirmationBinding.notReportedCustomerRecyclerView.setAdapter(notReportedCustomerListAdapter);

        ioniconsFont = Typeface.createFromAsset(getAssets(), "ionicons.ttf");
        activityDayConfirmationBinding.backButton.setTypeface(ioniconsFont);

        activityTypeAdapter = new CustomSpinnerAdapterForDayRoutine(DayConfirmationActivity.this, R.layout.day_activity_item, activityTypeList);
        activityDayConfirmationBinding.activityTypeSpinner.setAdapter(activityTypeAdapter);
        // set default activity selected
        if (txnDayActivityArrayList.size() <= 0) {
            for (int i = 0; i < activityTypeList.size(); i++) {
                if (activityTypeList.get(i).getACTCODE().equalsIgnoreCase(defaultFieldWork)) {
                    activityTypeCode = activityTypeList.get(i).getACTCODE();
                    activityDayConfirmationBinding.activityTypeSpinner.setText(activityTypeList.get(i).getACTNAME(),false);
                    daytype = activityTypeList.get(i).getDAYTYPE();
                    break;
                }
            }
        } else {
            // With a saved activity, its remark is restored and the matching entry is selected.
            // The loop has no break. A saved code missing from the filtered list leaves
            // activityTypeCode empty, as in the branch above.
            activityDayConfirmationBinding.remarkEdText.setText(txnDayActivityArrayList.get(0).getREMARK());
            for (int i = 0; i < activityTypeList.size(); i++) {
                if (activityTypeList.get(i).getACTCODE().equalsIgnoreCase(txnDayActivityArrayList.get(0).getACTCODE())) {
                    activityTypeCode = txnDayActivityArrayList.get(0).getACTCODE();
                    daytype = activityTypeList.get(i).getDAYTYPE();
                    actTypeName = activityTypeList.get(i).getACTNAME();
                    activityDayConfirmationBinding.activityTypeSpinner.setText(activityTypeList.get(i).getACTNAME(),false);
                }
            }
        }
        // The adapter is told the preselected day type. The item listener below repeats this on
        // every change.
        if (routeSelectAdapter != null) {
            routeSelectAdapter.updateDayFlag(daytype);
        }


        activityDayConfirmationBinding.activityTypeSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Picking an activity updates its code, day type and name together. daytype then
                // steers the done-button checks, the parking of plan rows on save and the TOT
                // entry in submitData.
                TBACTIVITY item = activityTypeList.get(position);
                activityDayConfirmationBinding.activityTypeSpinner.setText(item.getACTNAME());
                activityTypeCode = item.getACTCODE();
                daytype = item.getDAYTYPE();
                actTypeName = item.getACTNAME();
                if (routeSelectAdapter != null) {
                    routeSelectAdapter.updateDayFlag(daytype);
                }
            }
        });

        activityDayConfirmationBinding.reportedCustomerHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each section header toggles its list. The flag starts false, so the first tap
                // expands the list and shows the down arrow.
                isExpandReported = !isExpandReported;
                activityDayConfirmationBinding.expandImg.setImageResource(isExpandReported ? R.drawable.down_arrow : R.drawable.up_arrow);
                if (isExpandReported) {
                    activityDayConfirmationBinding.reportedCustomerRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    activityDayConfirmationBinding.reportedCustomerRecyclerView.setVisibility(View.GONE);
                }
            }
        });

        activityDayConfirmationBinding.draftCustomerHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isExpandDraft = !isExpandDraft;
                activityDayConfirmationBinding.expandImgDraft.setImageResource(isExpandDraft ? R.drawable.down_arrow : R.drawable.up_arrow);
                if (isExpandDraft) {
                    activityDayConfirmationBinding.draftCustomerRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    activityDayConfirmationBinding.draftCustomerRecyclerView.setVisibility(View.GONE);
                }
            }
        });

        activityDayConfirmationBinding.notReportedCustomerHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isExpandNotReported = !isExpandNotReported;
                activityDayConfirmationBinding.expandImg2.setImageResource(isExpandNotReported ? R.drawable.down_arrow : R.drawable.up_arrow);
                if (isExpandNotReported) {
                    activityDayConfirmationBinding.notReportedCustomerRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    activityDayConfirmationBinding.notReportedCustomerRecyclerView.setVisibility(View.GONE);
                }
            }
        });

        activityDayConfirmationBinding.skippedCustomerHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isExpandskipped = !isExpandskipped;
                activityDayConfirmationBinding.expandImg3.setImageResource(isExpandskipped ? R.drawable.down_arrow : R.drawable.up_arrow);
                if (isExpandskipped) {
                    activityDayConfirmationBinding.skippedCustomerRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    activityDayConfirmationBinding.skippedCustomerRecyclerView.setVisibility(View.GONE);
                }
            }
        });

        activityDayConfirmationBinding.addSioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new AddRouteDialog is created only when none is showing, so repeated taps do
                // not stack dialogs. The route the user enters comes back through onRouteAdd as an
                // ADD.
                if (addRouteDialog == null || !addRouteDialog.isShowing()) {
                    addRouteDialog = new AddRouteDialog(DayConfirmationActivity.this, townDataList, modeOfTravelList,dbHandler.getReasonData(ReasonType.ADD.getValue()),DayConfirmationActivity.this::onRouteAdd,roadActCode,roadActName,daytype);
                }
            }
        });

        activityDayConfirmationBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        activityDayConfirmationBinding.doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps within 5000 ms of the previous accepted tap are ignored, so a double tap
                // cannot save or close twice. The timestamp is taken before validation, so even a
                // rejected attempt blocks the next 5 seconds.
                if (System.currentTimeMillis() - mSaveLastClickTime < 5000) {
                    return;
                }
                mSaveLastClickTime = System.currentTimeMillis();

                // Checks run in order: form fields first, then at least two routes (the initial
                // town plus one more), then the mode-specific rules. Each failure shows its own
                // alert.
                if (isFormValid()) {
                    if (routePlottingArrayList.size() >= 2) {
                        if (isFromDayConfirmationScreen) {
                            // In confirmation mode, every add-customer patch must have a reported
                            // or draft customer unless the day is a full day ("1"). For example,
                            // patches P1 and P2 with only P1 reported return P2's name, and the
                            // error alert is shown.
                            if(isAllPatchSelectedCustomerReported().equalsIgnoreCase("") || daytype.equalsIgnoreCase("1")) {
                                // Signed-in but unreported customers block closing outright, even
                                // on a full day.
                                if(notReportedCheckInCustomerData.size() >0){
                                    Utility.showSweetAlert(DayConfirmationActivity.this, Utility.getMultiliguialText(DayConfirmationActivity.this, "Please Report all CHECK-IN Customers."), SweetAlertDialog.ERROR_TYPE);

                                }else {
                                    // Closing needs at least one reported or draft customer,
                                    // except on a full day. The warning then counts the unreported
                                    // customers that will be skipped and the drafts that will be
                                    // auto-submitted. showAlertForExit asks for a skip reason only
                                    // when unreported customers exist.
                                    if (reportedCustomerData.size() > 0 || draftCustomerData.size() > 0 || daytype.equalsIgnoreCase("1")) {
                                        String alertMsg = "";
                                        if (notReportedCustomerData.size() > 0) {
                                            alertMsg += Utility.getMultiliguialText(DayConfirmationActivity.this, "You have " + notReportedCustomerData.size() + " not reported customer which will be skip, ");
                                        }

                                        if (draftCustomerData.size() > 0) {
                                            alertMsg += Utility.getMultiliguialText(DayConfirmationActivity.this, "You have " + draftCustomerData.size() + " draft customer which will be auto submitted, ");
                                        }

                                        alertMsg += Utility.getMultiliguialText(DayConfirmationActivity.this, "Do you wish to continue?");
                                        showAlertForExit(alertMsg, notReportedCustomerData.size() > 0);
                                    } else {
                                        Utility.showSweetAlert(DayConfirmationActivity.this, Utility.getMultiliguialText(DayConfirmationActivity.this, getResources().getString(R.string.REPORTED_CUSTOMER_VALIDATION)), SweetAlertDialog.ERROR_TYPE);
                                    }
                                }
                            }else{
                                Utility.showSweetAlert(DayConfirmationActivity.this, Utility.getMultiliguialText(DayConfirmationActivity.this, getResources().getString(R.string.PLEASE_REPORT_AT_LEAST_ONE_CUSTOMER_OF) + " "+isAllPatchSelectedCustomerReported()), SweetAlertDialog.ERROR_TYPE);

                            }
                        } else {
                            if (routePlottingArrayList.size() > 1) {
                                // check if full day is selected
                                if (!daytype.equalsIgnoreCase("") && daytype.equalsIgnoreCase("1")) {
                                    dbHandler.ExecuteQuery("update tbplan set skip_flag = '2',PLANDATE='12-12-2150," + mPlanDate + "', FIELD1='',FIELD2='' where plandate ='" + mPlanDate + "' AND PCODE !='' AND REP_DONE !='1' AND REP_DRAFT !='1'  AND FIELD5 != '1'");
                                }else{
                                    dbHandler.ExecuteQuery("update tbplan set skip_flag = '0',plandate='" + mPlanDate + "' where plandate ='12-12-2150," + mPlanDate + "' AND skip_flag='2' AND PCODE !='' AND PATCHCODE IN (SELECT TOWNCODE FROM TXNDAYJOURNEY WHERE TXNDATE = '"+mPlanDate+"' AND (CAST (SEQUENCE AS INTEGER) > 1) AND ISDELETED != '1' AND Add_CUSTOMER = '1')");
                                }
                                // Activity and journey rows are written off the main thread, and
                                // the task closes the screen when done.
                                new saveDataBackground().execute();
                            } else {
                                Utility.showSweetAlert(DayConfirmationActivity.this, Utility.getMultiliguialText(DayConfirmationActivity.this, getResources().getString(R.string.ADD_AT_LEAST_ONE_ROUTE)), SweetAlertDialog.ERROR_TYPE);
                            }
                        }
                    } else {
                        Utility.showSweetAlert(DayConfirmationActivity.this, Utility.getMultiliguialText(DayConfirmationActivity.this, getResources().getString(R.string.ADD_AT_LEAST_ONE_ROUTE)), SweetAlertDialog.ERROR_TYPE);
                    }
                } else {
                    Utility.showSweetAlert(DayConfirmationActivity.this, Utility.getMultiliguialText(DayConfirmationActivity.this, getResources().getString(R.string.FILLED_MANDATORY_DATA)), SweetAlertDialog.ERROR_TYPE);

                }
            }
        });

    }
    /**
     * Restores the radio choice from the saved initial town. If the first route carries flag "2"
     * and its territory is the rep's own geo code, Own is checked. Another territory checks the
     * territory radio and loads that territory's patches offline. With no such route, Own is
     * checked by default.
     */
    private void setDefaultRadioButton() {
        if (routePlottingArrayList != null && routePlottingArrayList.size() > 0 && routePlottingArrayList.get(0).getInitialOrPlanTown().equalsIgnoreCase("2")) {
        RouteModel item = routePlottingArrayList.get(0);
            if (item.getTERRITORY_CODE().equalsIgnoreCase(dbHandler.getRepGeoCode())) {
                activityDayConfirmationBinding.rdBtnOwn.setChecked(true);
            } else {
                activityDayConfirmationBinding.rdBtnEnableTerritorySelection.setChecked(true);
                // Cleared before loading, so a later return to Own reloads the own patch list.
                isCheckedChanged=false;
                setOfflinePatch(item.getTERRITORY_CODE());
            }

        }
        if(!activityDayConfirmationBinding.rdBtnOwn.isChecked() && !activityDayConfirmationBinding.rdBtnEnableTerritorySelection.isChecked()){
            activityDayConfirmationBinding.rdBtnOwn.setChecked(true);
        }
    }
    /**
     * Valid when the initial town has a non-empty id (a null id is not rejected), an activity is
     * chosen, and every route not flagged "2" has a mode of travel. For example, an initial town,
     * a chosen activity and one added town without a mode give false.
     */
    private boolean isFormValid() {
        if (routePlottingArrayList != null && routePlottingArrayList.size() > 0 && routePlottingArrayList.get(0).getTownId() != null) {
            if (routePlottingArrayList.get(0).getTownId().equalsIgnoreCase("")) {
                return false;
            }
        }
        if (activityTypeCode == null || activityTypeCode.equalsIgnoreCase("")) {
            return false;
        }

        return isAllModeOfTravelDataFilled();
    }

    /**
     * Rows flagged "2" are exempt; getInitialTown and saveInitialOrBaseTown create initial towns
     * with an empty mode. Any other row with an empty mode id fails the check.
     */
    private boolean isAllModeOfTravelDataFilled() {
        for (int i = 0; i < routePlottingArrayList.size(); i++) {
            if (!routePlottingArrayList.get(i).getInitialOrPlanTown().equalsIgnoreCase("2")) {
                if ((routePlottingArrayList.get(i).getModeOfTravelId().equalsIgnoreCase(""))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Reloads the five customer lists for verticalParent's PLANDATE, excluding T and L plan rows.
     * Rep users resolve customers against TBPARTY, all others against TBPARTYMGR.
     */
    private void getCustomerData() {
        if (verticalParent != null && verticalParent.getPLANDATE() != null) {
            String table="";
            if (dbHandler.isRep()) {
                table = "TBPARTY";
            } else {
                table = "TBPARTYMGR";
            }

            // Evaluates to 0, which drops the row, when a customer plan row (non-empty code not
            // starting with '-', not T or L) has no matching COL0 in the party table. Every other
            // row gives 1 and stays.
            String isCustNotDeleted = " AND CASE WHEN (TBPLAN.PCODE !='' AND TBPLAN.PCODE NOT like '-%' AND TBPLAN.PTYPE NOT IN ('T','L')  AND NOT EXISTS (SELECT COL0 FROM "+ table +" WHERE TBPLAN.PCODE = "+ table +".COL0)) THEN 0 ELSE 1 END";

            // Same unreported, unskipped filter as the next query, but limited to customers with a
            // TXNSIGNIN row for the plan date. The done button refuses to close while any remain.
            notReportedCheckInCustomerData = dbHandler.getTBPLANData("SELECT * from TBPLAN where REP_DONE != '1' and REP_DRAFT != '1' and PTYPE NOT IN ('T', 'L') AND Pcode != '' and PLANDATE = '" + verticalParent.getPLANDATE() + "' AND (SKIP_FLAG = '0' OR SKIP_FLAG = '')  AND  EXISTS(SELECT PCODE FROM TXNSIGNIN WHERE PCODE = TBPLAN.PCODE AND DATE = TBPLAN.PLANDATE)" + "  AND TBPLAN.PCODE !='' AND TBPLAN.PCODE NOT like '-%' AND TBPLAN.PTYPE NOT IN ('T','L')");
            notReportedCustomerData = dbHandler.getTBPLANData("SELECT * from TBPLAN where REP_DONE != '1' and REP_DRAFT != '1' and PTYPE NOT IN ('T', 'L') AND Pcode != '' and PLANDATE = '" + verticalParent.getPLANDATE() + "' AND (SKIP_FLAG = '0' OR SKIP_FLAG = '')  " + isCustNotDeleted);
            reportedCustomerData = dbHandler.getTBPLANData("SELECT * from TBPLAN where REP_DONE = '1' and PTYPE NOT IN ('T', 'L') AND PLANDATE = '" + verticalParent.getPLANDATE() + "'");
            draftCustomerData = dbHandler.getTBPLANData("SELECT * from TBPLAN where REP_DRAFT = '1' and PTYPE NOT IN ('T', 'L') AND PLANDATE = '" + verticalParent.getPLANDATE() + "'");
            // Matches PLANDATE by suffix, so rows whose date was prefixed when a full day was
            // saved still count as skipped if their SKIP_FLAG is '1'.
            skippedCustomerData = dbHandler.getTBPLANData("SELECT * from TBPLAN where SKIP_FLAG = '1' and PTYPE NOT IN ('T', 'L') AND PLANDATE LIKE '%" + verticalParent.getPLANDATE() + "'");
        }
    }


    /**
     * Re-queries the lists and pushes them into the existing adapters. The null checks let it run
     * before initView has created the adapters.
     */
    public void updateReportingData() {
        getCustomerData();
        updateReportingCount();
        if (reportedCustomerListAdapter != null) {
            reportedCustomerListAdapter.refreshCustomerList(reportedCustomerData);
        }
        if (draftCustomerListAdapter != null) {
            draftCustomerListAdapter.refreshCustomerList(draftCustomerData);
        }

        if (notReportedCustomerListAdapter != null) {
            notReportedCustomerListAdapter.refreshCustomerList(notReportedCustomerData);
        }

        if (skippedCustomerListAdapter != null) {
            skippedCustomerListAdapter.refreshCustomerList(skippedCustomerData);
        }
    }

    private void handleRadioButtonVisibility() {
        if (!dbHandler.isRep()) {
            activityDayConfirmationBinding.radioButtonContainer.setVisibility(View.VISIBLE);
        } else {
            activityDayConfirmationBinding.radioButtonContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The territory radio opens the drill-down popup and registers onDismiss, while the group
     * listener reloads the own patch list when Own is checked. isCheckedChanged links the two.
     * Checking the territory radio sets it. If the popup closes without a territory pick,
     * onDismiss checks Own again, and that change only clears the flag instead of reloading a list
     * that never changed.
     */
    private void setRadioButtonListener() {

        activityDayConfirmationBinding.rdBtnEnableTerritorySelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activityDayConfirmationBinding.btnFilter.setVisibility(View.GONE);
                if (null != mPlanDate && mPlanDate.length() > 1) {
                    objDrilldownUtility.showPopupWindow(DayConfirmationActivity.this,mPlanDate);
                    objDrilldownUtility.dismissPopupWindow(() -> DayConfirmationActivity.this.onDismiss());
                } else {
                    Utility.showSweetAlert(DayConfirmationActivity.this, Utility.getMultiliguialText(DayConfirmationActivity.this,"Please select date first."), SweetAlertDialog.WARNING_TYPE);
                }
            }
        });
        activityDayConfirmationBinding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == activityDayConfirmationBinding.rdBtnOwn.getId()) {

                    activityDayConfirmationBinding.btnFilter.setEnabled(false);
                    if (!isCheckedChanged) {
                        setOwnPatchList();
                    }else{
                        isCheckedChanged = false;
                    }
                } else if (checkedId == activityDayConfirmationBinding.rdBtnEnableTerritorySelection.getId()) {
                    isCheckedChanged = true;
                }
            }
        });
    }

    /**
     * Returns the selection to Own when the popup closes with the flag still set, meaning no
     * territory was applied.
     */
    private void onDismiss() {
        if(isCheckedChanged){
            activityDayConfirmationBinding.rdBtnOwn.setChecked(true);
        }
    }

    /**
     * Loads fonts, the shared database helper and the intent extras. It must run first in
     * onCreate, because every loader uses dbHandler, mPlanDate and verticalParent.
     */
    private void initComponent() {
        robotoMedium = Typeface.createFromAsset(getAssets(), "roboto_medium.ttf");
        robotoBold = Typeface.createFromAsset(getAssets(), "roboto_bold.ttf");
        fontAwesomeTypeFace = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        ioniconsFont = Typeface.createFromAsset(getAssets(), "ionicons.ttf");
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isFromDayConfirmationScreen = bundle.getBoolean("isFromDayConfirmationScreen", false);
            mPlanDate = bundle.getString("plan_date", "");
            isDateSelection = bundle.getBoolean("isDateSelection", false);
            // Keeps the default empty VerticalParent unless the extra is present and not equal to
            // an empty string.
            if (bundle.getSerializable("vertical_parent") != null && !bundle.getSerializable("vertical_parent").equals("")) {
                verticalParent = (VerticalParent) bundle.getSerializable("vertical_parent");
            }
        }

    }

    /**
     * Fills activityTypeList from TBDAYACTTYPE, ordered by numeric PARAM_SEQ. The CASE drops
     * full-day types (DAYTYPE '1') once any plan row for the date is reported, drafted or signed
     * in, because a count above 0 counts as true. For example, a single reported customer leaves
     * only DAYTYPE '0' and '2'.
     */
    private void getActivityData() {
        Cursor cursor = null;
        try {
            /*
            DAYTYPE
            0=HALF DAY
            1=FULL DAY
            2=DEFAULT
            * */
            String query = "SELECT * FROM TBDAYACTTYPE WHERE \n" +
                    "CASE WHEN (SELECT count(*) FROM TBPLAN WHERE (REP_DONE = '1' OR REP_DRAFT = '1' OR EXISTS (SELECT PCODE FROM TXNSIGNIN WHERE DATE = PLANDATE AND PCODE = TBPLAN.PCODE)) AND PLANDATE = '"+mPlanDate+"') \n" +
                    "THEN DAYTYPE IN ('0','2') ELSE DAYTYPE IN ('0','1','2') END \n" +
                    "ORDER BY CAST (PARAM_SEQ AS INTEGER) ASC";
            cursor = dbHandler.getCusrsor(query);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    do {
                        TBACTIVITY tbactivity = new TBACTIVITY();
                        tbactivity.setACTNAME(cursor.getString(cursor.getColumnIndex("ACTNAME")));
                        tbactivity.setACTCODE(cursor.getString(cursor.getColumnIndex("ACTCODE")));
                        tbactivity.setDAYTYPE(cursor.getString(cursor.getColumnIndex("DAYTYPE")));
                        activityTypeList.add(tbactivity);
                    } while (cursor.moveToNext());

                }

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
     * Fills townDataList with TBDPL towns labelled COL1-STATION_TYPE. Non-rep users see only the
     * territory (COL3) of the last reporting town, or of the base HQ town when there is none.
     * Reps, or an empty territory, get all towns. At onCreate lastReportingTown is still empty, so
     * the base HQ territory is the one used.
     */
    private void getTownData() {
        townDataList.clear();
        Cursor cursor = null;
        try {
            String town="";
            if (lastReportingTown.size() > 0) {
                town = lastReportingTown.get(0).get("COL3");
            }else{
                if (initialReportingTown.size() > 0) {
                    town = initialReportingTown.get(0).get("COL3");
                }
            }
            String query = "SELECT COL0, (COL1 || '-' || STATION_TYPE) as PATCHNAME, COL3, ISNCATOWN FROM TBDPL ORDER BY COL1";
            if (!dbHandler.isRep() && !town.equalsIgnoreCase("")) {
                query = "SELECT COL0, (COL1 || '-' || STATION_TYPE) as PATCHNAME, COL3, ISNCATOWN FROM TBDPL WHERE COL3 = '"+town+"' ORDER BY COL1";
            }

            cursor = dbHandler.getCusrsor(query);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    do {
                        TBDPL tbdpl = new TBDPL();
                        tbdpl.setIsNcaTown(cursor.getString(cursor.getColumnIndex("ISNCATOWN")));
                        tbdpl.setCOL1(cursor.getString(cursor.getColumnIndex("PATCHNAME")));
                        tbdpl.setCOL0(cursor.getString(cursor.getColumnIndex("COL0")));
                        tbdpl.setCOL3(cursor.getString(cursor.getColumnIndex("COL3")));
                        townDataList.add(tbdpl);
                    } while (cursor.moveToNext());

                }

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
     * Fills modeOfTravelList ordered by numeric COL2. The row named Road (case-insensitive)
     * supplies roadActCode and roadActName for the adapters and dialogs; if several match, the
     * last one wins. roadActCode stays null when no such row exists.
     */
    private void getModeOfTravelData() {
        Cursor cursor = null;
        try {
            cursor = dbHandler.getCusrsor("SELECT * FROM TBMODE ORDER BY CAST(COL2 AS INTEGER);");
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    do {
                        TBACTIVITY tbactivity = new TBACTIVITY();
                        if(cursor.getString(cursor.getColumnIndex("COL1")).equalsIgnoreCase("Road")) {
                            roadActName = cursor.getString(cursor.getColumnIndex("COL1"));
                            roadActCode = cursor.getString(cursor.getColumnIndex("COL0"));
                        }
                        tbactivity.setACTCODE(cursor.getString(cursor.getColumnIndex("COL0")));
                        tbactivity.setACTNAME(cursor.getString(cursor.getColumnIndex("COL1")));
                        modeOfTravelList.add(tbactivity);
                    } while (cursor.moveToNext());

                }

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
     * Rewrites the date's journey. Active rows (ISDELETED '0' or empty) are deleted and reinserted
     * in list order with SEQUENCE set to position + 1, then deletedTown entries are appended with
     * their own numbering. Rows already stored as deleted survive the delete. Along the way it
     * builds townIdsCount, keyed town-territory, where true means add that patch's customers to
     * the plan and false means skip them.
     */
    private void saveJourneyData() {
        ContentValues journeyValue;
        SQLiteDatabase sqLiteDatabase;

        HashMap<String, Boolean> townIdsCount = new HashMap<>();
        HashMap<String, Boolean> townIdsFromAdd = new HashMap<>();

        dbHandler.ExecuteQuery("DELETE FROM TXNDAYJOURNEY WHERE TXNDATE = '" + mPlanDate + "' and (ISDELETED = '0' OR ISDELETED = '')");

        for (final RouteModel routeModel : routePlottingArrayList) {
            sqLiteDatabase = dbHandler.getWritableDatabase();
            journeyValue = new ContentValues();
            journeyValue.put("TXNDATE", mPlanDate);
            journeyValue.put("TOWNNAME", routeModel.getTownName());
            journeyValue.put("TOWNCODE", routeModel.getTownId());
            journeyValue.put("MODE_OF_TRAVEL_NAME", routeModel.getModeOfTravelName());
            journeyValue.put("MODE_OF_TRAVEL_CODE", routeModel.getModeOfTravelId());
            journeyValue.put("SEQUENCE", String.valueOf(routePlottingArrayList.indexOf(routeModel) + 1));
            journeyValue.put("REMARKCODE", routeModel.getReasonId());
            journeyValue.put("REMARK", routeModel.getReasonName());
            journeyValue.put("ISDELETED", routeModel.isDeleted());
            journeyValue.put("DRAFT", "2");
            journeyValue.put("PCODE", "");
            journeyValue.put("TXNID", transactionID);
            journeyValue.put("TEMPSEQ", routeModel.getTempSeq());
            journeyValue.put("ISFROMMTPORINITIALPATCH", routeModel.getInitialOrPlanTown());
            journeyValue.put("Add_CUSTOMER", routeModel.isAddCustomer() ? "1" : "0");
            journeyValue.put("DELETEREMARKCODE", routeModel.getDeleteRemarkCode());
            journeyValue.put("DELETEREMARK", routeModel.getDeleteRemark());
            journeyValue.put("TERRITORY_CODE", !territory_codeFromServer.equalsIgnoreCase("") ? territory_codeFromServer : routeModel.getTERRITORY_CODE());
            journeyValue.put("UNIQUE_ID", uniqueId);
            sqLiteDatabase.insert("TXNDAYJOURNEY", null, journeyValue);

            // Only routes marked customer-updated (new ADDs) enter townIdsCount, and a true value
            // stays true once set. An updated entry with add-customer off is dropped if another
            // route already adds the same key. For example, a new route P1-T9 with add-customer on
            // gives {P1-T9: true}.
            String key = routeModel.getTownId()+"-"+routeModel.getTERRITORY_CODE();
            if (routeModel.isAddCustomer()) {
                townIdsFromAdd.put(key, routeModel.isAddCustomer());
            }

            if ((routeModel.getCustomerUpdated()).equalsIgnoreCase("1")) {

                if (townIdsCount.containsKey(key)) {
                    townIdsCount.put(key, townIdsCount.get(key) ? true : routeModel.isAddCustomer());
                } else {
                    townIdsCount.put(key, routeModel.isAddCustomer());
                }
                if (!townIdsCount.get(key)) {
                    if (townIdsFromAdd.containsKey(key)) {
                        townIdsCount.remove(key);
                    }
                }
            }

        }

        // Deleted routes always enter townIdsCount, carrying the add-customer false set by
        // onRouteAdd, so their customers get skipped. If an active route adds the same key, the
        // key is removed and that patch is left unchanged.
        for (final RouteModel routeModel : deletedTown) {
            sqLiteDatabase = dbHandler.getWritableDatabase();
            journeyValue = new ContentValues();
            journeyValue.put("TXNDATE", mPlanDate);
            journeyValue.put("TOWNNAME", routeModel.getTownName());
            journeyValue.put("TOWNCODE", routeModel.getTownId());
            journeyValue.put("MODE_OF_TRAVEL_NAME", routeModel.getModeOfTravelName());
            journeyValue.put("MODE_OF_TRAVEL_CODE", routeModel.getModeOfTravelId());
            journeyValue.put("SEQUENCE", String.valueOf(deletedTown.indexOf(routeModel) + 1));
            journeyValue.put("REMARKCODE", routeModel.getReasonId());
            journeyValue.put("REMARK", routeModel.getReasonName());
            journeyValue.put("ISDELETED", routeModel.isDeleted());
            journeyValue.put("DRAFT", "2");
            journeyValue.put("PCODE", "");
            journeyValue.put("TXNID", transactionID);
            journeyValue.put("TEMPSEQ", routeModel.getTempSeq());
            journeyValue.put("ISFROMMTPORINITIALPATCH", routeModel.getInitialOrPlanTown());
            journeyValue.put("Add_CUSTOMER", routeModel.isAddCustomer() ? "1" : "0");
            journeyValue.put("DELETEREMARKCODE", routeModel.getDeleteRemarkCode());
            journeyValue.put("DELETEREMARK", routeModel.getDeleteRemark());
            journeyValue.put("TERRITORY_CODE", !territory_codeFromServer.equalsIgnoreCase("") ? territory_codeFromServer : routeModel.getTERRITORY_CODE());
            journeyValue.put("UNIQUE_ID", uniqueId);
            sqLiteDatabase.insert("TXNDAYJOURNEY", null, journeyValue);


            String key = routeModel.getTownId()+"-"+routeModel.getTERRITORY_CODE();
            if (townIdsCount.containsKey(key)) {
                townIdsCount.put(key, townIdsCount.get(key) ? true : routeModel.isAddCustomer());
            } else {
                townIdsCount.put(key, routeModel.isAddCustomer());
            }
            if (townIdsFromAdd.containsKey(key) ) {
                townIdsCount.remove(key);
            }
        }

        // When BU setup flag "10028" is set, only the journey rows are saved and TBPLAN is left
        // untouched.
        if(!dbHandler.getBUSetupFlag("10028")) {
            addDataofPatchcodesInPLAN(townIdsCount);
        }
    }

    /**
     * Turns townIdsCount into plan changes. True keys become OR'ed filters on party town (col2)
     * and territory (col13); matching parties not already planned unskipped on the date are
     * inserted or reactivated through insertCustomerToPlanList. False keys set SKIP_FLAG '1' on
     * that patch's unreported plan rows, except PTYPE L. For example, {P1-T9: true, P2-T9: false}
     * adds P1's customers and skips P2's.
     */
    private void addDataofPatchcodesInPLAN(HashMap<String, Boolean> townIdsCount) {
        ArrayList<String> townidList = new ArrayList<>(townIdsCount.keySet());
        StringBuilder builder = new StringBuilder();
        StringBuilder deletionBuilder = new StringBuilder();
        for (String townId : townidList) {
            // Each key is split at '-' into town and territory, the order in which saveJourneyData
            // joined them.
            String[] splits = townId.split("-");
            if (townIdsCount.get(townId)) {
                builder.append(builder.length() != 0 ? " or " : "");
                builder.append("(l.col2 = '" + splits[0] + "' and l.col13='"+splits[1]+"')");
            } else {
                deletionBuilder.append(deletionBuilder.length() != 0 ? " or " : "");
                deletionBuilder.append("(PATCHCODE = '" + splits[0] + "' and TERRITORYCODE='"+splits[1]+"')");
            }

        }
        String additionQry = builder.toString().equalsIgnoreCase("") ? "" : " AND (" + builder + ") ";
        if (!additionQry.toString().equalsIgnoreCase("")) {
            // The party query adds NEXT_PLAN_DATE, the earliest plan date on or after nextDate, by
            // rebuilding dd-MM-yyyy PLANDATE text as yyyy-MM-dd for SQLite date(). Rows sort by
            // party type D, C, S and then by COL14.
            String nextDate = Utility.dateconverter(verticalParent.getPLANDATE(), "yyyy-MM-dd", "dd-MM-yyyy");
            ArrayList<TBPARTY> vectr;
            if (dbHandler.isRep()) {
                vectr = DatabaseOpenHelper.getPartydataForUnplanned(this, "Select (  SELECT   MIN(date(   SUBSTR (PLANDATE, 7, 4)\n" +
                        "                            || '-'\n" +
                        "                            || SUBSTR (PLANDATE, 4, 2)\n" +
                        "                            || '-'\n" +
                        "                            || SUBSTR (PLANDATE, 1, 2)))\n" +
                        "                        FROM   tbplan\n" +
                        "                        WHERE   pcode = l.col0\n" +
                        "                        AND date(   SUBSTR (PLANDATE, 7, 4)\n" +
                        "                            || '-'\n" +
                        "                            || SUBSTR (PLANDATE, 4, 2)\n" +
                        "                            || '-'\n" +
                        "                            || SUBSTR (PLANDATE, 1, 2)) >= date ('" + nextDate + "')) as NEXT_PLAN_DATE, CASE  WHEN COL4 = 'D' THEN 1 WHEN COL4 = 'C' THEN 2 WHEN COL4 = 'S' THEN 3  END AS  pTypeSort , * from " + "TBPARTY"
                        + " l \nwhere col0  NOT IN (SELECT PCODE  FROM TBPLAN where PLANDATE='" + verticalParent.getPLANDATE() + "' AND SKIP_FLAG='0' ) \n"
                        + additionQry + " order by pTypeSort, COL14 ASC");
            } else {

                vectr = DatabaseOpenHelper.getPartydataForUnplanned(this, "Select (  SELECT   MIN(date(   SUBSTR (PLANDATE, 7, 4)\n" +
                        "                            || '-'\n" +
                        "                            || SUBSTR (PLANDATE, 4, 2)\n" +
                        "                            || '-'\n" +
                        "                            || SUBSTR (PLANDATE, 1, 2)))\n" +
                        "                        FROM   tbplan\n" +
                        "                        WHERE   pcode = l.col0\n" +
                        "                        AND date(   SUBSTR (PLANDATE, 7, 4)\n" +
                        "                            || '-'\n" +
                        "                            || SUBSTR (PLANDATE, 4, 2)\n" +
                        "                            || '-'\n" +
                        "                            || SUBSTR (PLANDATE, 1, 2)) >= date ('" + nextDate + "')) as NEXT_PLAN_DATE, CASE  WHEN COL4 = 'D' THEN 1 WHEN COL4 = 'C' THEN 2 WHEN COL4 = 'S' THEN 3  END AS  pTypeSort , * from " + "TBPARTYMGR"
                        + " l \nwhere col0  NOT IN (SELECT PCODE  FROM TBPLAN where PLANDATE='" + verticalParent.getPLANDATE() + "' AND SKIP_FLAG='0' ) \n"
                        + additionQry + " order by pTypeSort, COL14 ASC");
            }
            for (TBPARTY dr : vectr) {
                insertCustomerToPlanList(dr, "");
            }
        }
        if (!deletionBuilder.toString().equalsIgnoreCase("")) {
            dbHandler.ExecuteQuery("UPDATE TBPLAN SET SKIP_FLAG = '1' WHERE PLANDATE = '" + verticalParent.getPLANDATE() + "' AND "+ "(" + deletionBuilder + ") AND PCODE != '' AND PTYPE != 'L' AND REP_DONE != '1' AND REP_DRAFT != '1'");
        }
    }

    /**
     * Replaces the activity row for this date and transactionID with the selected code and the
     * trimmed remark, DRAFT '2' and DAY_END '0'. Nothing is written when no activity is chosen.
     */
    private void saveDayActivityData() {
        ContentValues acValues;
        SQLiteDatabase sqLiteDatabase;

        if (activityTypeCode != null && !activityTypeCode.equalsIgnoreCase("")) {
            sqLiteDatabase = dbHandler.getWritableDatabase();
            sqLiteDatabase.execSQL("delete from TXNDAYACTIVITY where TXNDATE = '" + mPlanDate + "'" + " and TXNID = '" + transactionID + "'");

            acValues = new ContentValues();
            acValues.put("ACTCODE", activityTypeCode);
            acValues.put("TXNDATE", mPlanDate);
            acValues.put("REMARKCODE", "");
            acValues.put("REMARK", activityDayConfirmationBinding.remarkEdText.getText().toString().trim());
            acValues.put("DRAFT", "2");
            acValues.put("PCODE", "");
            acValues.put("TXNID", transactionID);
            acValues.put("DAY_END", "0");
            acValues.put("UNIQUE_ID", uniqueId);
            sqLiteDatabase.insert("TXNDAYACTIVITY", null, acValues);
        }
    }


    /**
     * Callback from AddRouteDialog. SKIP closes the day with unreported customers skipped. ADD
     * appends a route. DELETE moves the route at selectedPosition into deletedTown. After an ADD
     * or DELETE, sequences are renumbered and the adapter is refreshed.
     */
    public void onRouteAdd(RouteModel routeModel, RouteUpdateType routeUpdateType, int selectedPosition) {
        if (routeUpdateType == RouteUpdateType.SKIP) {
            for (RouteModel data : routePlottingArrayList) {
                // For each non-initial route's territory, the chosen skip reason is written as the
                // delete remark on that territory's active add-customer journey rows whose patch
                // still has unreported, unskipped customers.
                if(!data.getInitialOrPlanTown().equalsIgnoreCase(PatchType.INITIAL.getValue())) {
                    executeWithArgs("UPDATE TXNDAYJOURNEY SET DELETEREMARKCODE = ?, DELETEREMARK = ? " +
                            "WHERE TXNDATE = ? and TERRITORY_CODE = ? AND ISFROMMTPORINITIALPATCH != ? AND " +
                            "Add_CUSTOMER = '1' AND ISDELETED IN ('0', '') " +
                            "AND TOWNCODE IN (SELECT PATCHCODE FROM TBPLAN WHERE PLANDATE = ? " +
                            "AND TERRITORYCODE = ? " +
                            "AND PCODE != '' " +
                            "AND REP_DONE !='1' and REP_DRAFT != '1' " +
                            "AND PTYPE != 'L' AND (SKIP_FLAG = '' OR SKIP_FLAG = '0'))",
                            new Object[]{routeModel.getDeleteRemarkCode(), routeModel.getDeleteRemark(), mPlanDate,
                                    data.getTERRITORY_CODE(), PatchType.INITIAL.getValue(), mPlanDate, data.getTERRITORY_CODE()});
                }
            }

            // True when daytype is "0" or "1". T rows are then kept out of the skip, so submitData
            // can still find the TOT row with SKIP_FLAG '0'. For any other day type only L rows
            // are kept.
            if(!(daytype.equalsIgnoreCase("") || (!daytype.equalsIgnoreCase("1") && !daytype.equalsIgnoreCase("0")))) {
                dbHandler.ExecuteQuery("UPDATE TBPLAN SET SKIP_FLAG = '1' WHERE PLANDATE = '"+mPlanDate+"' "+"AND PCODE != '' AND REP_DONE !='1' and REP_DRAFT != '1' AND PTYPE NOT IN ('T','L')");

            }else{
                dbHandler.ExecuteQuery("UPDATE TBPLAN SET SKIP_FLAG = '1' WHERE PLANDATE = '"+mPlanDate+"' "+"AND PCODE != '' AND REP_DONE !='1' and REP_DRAFT != '1' AND PTYPE NOT IN ('L')");
            }
            updateReportingData();
            // submitData ends the day and finishes the activity.
            submitData();
        } else {
            if (routePlottingArrayList != null) {
                routeModel.setTxnDate(mPlanDate);
                int index = 1;
                if (routeUpdateType == RouteUpdateType.ADD) {
                    // A TEMPSEQ from the shared counter keeps it unique among the date's rows.
                    // Customer-updated "1" makes saveJourneyData consider this route when adding
                    // customers.
                    routeModel.setTempSeq(String.valueOf(++uniqueSeq));
                    routeModel.setCustomerUpdated("1");
                    routePlottingArrayList.add(routeModel);
                } else if (routeUpdateType == RouteUpdateType.DELETE) {
                    // The route is flagged deleted, with add-customer off, before it moves to
                    // deletedTown, so saveJourneyData stores it as deleted and skips its patch's
                    // customers.
                    routePlottingArrayList.get(selectedPosition).setDeleted("1");
                    routePlottingArrayList.get(selectedPosition).setAddCustomer(false);
                    routePlottingArrayList.get(selectedPosition).setDeleteRemarkCode(routeModel.getDeleteRemarkCode());
                    routePlottingArrayList.get(selectedPosition).setDeleteRemark(routeModel.getDeleteRemark());
                    deletedTown.add(routePlottingArrayList.get(selectedPosition));
                    routePlottingArrayList.remove(selectedPosition);
                }

                if (routeSelectAdapter != null) {
                    // Renumbering counts only non-deleted entries, and deleted ones were already
                    // removed above. For example, [A, B, C] with B deleted becomes A=1, C=2.
                    for (RouteModel dcrModelData : routePlottingArrayList) {
                        dcrModelData.setSequence(String.valueOf(index));
                        if (!dcrModelData.isDeleted().equalsIgnoreCase("1")) {
                            index++;
                        }
                    }
                    routeSelectAdapter.refreshRoutList(routePlottingArrayList);
                }
            }
        }
    }


    /**
     * Loads the base HQ towns unless a last reporting town is already known. The first row becomes
     * the initial town fallback.
     */
    public void getInitialAndLastReportingTown() {
        if (lastReportingTown != null && lastReportingTown.size() > 0) {
            return;
        }
        initialReportingTown = dbHandler.getQueryResultInArrayList("SELECT *, " + "(COL1 || '-' || STATION_TYPE) as PATCHNAME,COL3 from TBDPL where " + "BASEHQ = '1'");
    }


    /**
     * Seeds lastDarDt's journey. The initial town goes first, then one MTP row per distinct
     * town-territory pair of that date's unskipped customer plan rows, with Road as mode,
     * Add_CUSTOMER '1' and SEQUENCE continuing the shared counter the caller reset to 0. Two plan
     * towns therefore get sequences 2 and 3. Finally, UNIQUE_ID is replaced on all of the date's
     * rows.
     */
    public void insertPlanTown() {
        SQLiteDatabase sqLiteDatabase = dbHandler.getWritableDatabase();
        saveInitialOrBaseTown(sqLiteDatabase);
        // plan towns
        getNCAActAndPatchType(lastDarDt);

        String query = "SELECT COL0, (COL1 || '-' || STATION_TYPE) as PATCHNAME,COL3 FROM TBDPL WHERE COL0 || '-' ||   COL3 IN (SELECT DISTINCT PATCHCODE || '-' || TERRITORYCODE FROM TBPLAN WHERE PLANDATE = '" + lastDarDt + "' AND PCODE != '' AND PTYPE NOT IN('T','L') and SKIP_FLAG = '0') ORDER BY COL1";

        Cursor cursor = dbHandler.getCusrsor(query);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                do {
                    ContentValues rValues = new ContentValues();
                    rValues.put("TXNDATE", lastDarDt);
                    rValues.put("TOWNNAME", cursor.getString(cursor.getColumnIndex("PATCHNAME")));
                    rValues.put("TOWNCODE", cursor.getString(cursor.getColumnIndex("COL0")));
                    rValues.put("MODE_OF_TRAVEL_NAME", defaultModeOfTravelName);
                    rValues.put("MODE_OF_TRAVEL_CODE", defaultModeOfTravelId);
                    rValues.put("SEQUENCE", String.valueOf(++sequence));
                    rValues.put("REMARKCODE", "");
                    rValues.put("REMARK", "");
                    rValues.put("ISDELETED", "0");
                    rValues.put("DRAFT", "2");
                    rValues.put("PCODE", "");
                    rValues.put("TXNID", transactionID);
                    rValues.put("TEMPSEQ", String.valueOf(++uniqueSeq));
                    rValues.put("ISFROMMTPORINITIALPATCH", PatchType.MTP.getValue());
                    rValues.put("Add_CUSTOMER", "1");
                    rValues.put("DELETEREMARKCODE", "");
                    rValues.put("DELETEREMARK", "");
                    rValues.put("TERRITORY_CODE", cursor.getString(cursor.getColumnIndex("COL3")));
                    rValues.put("UNIQUE_ID", transactionID);
                    sqLiteDatabase.insert("TXNDAYJOURNEY", null, rValues);

                } while (cursor.moveToNext());
            }
        }

        dbHandler.ExecuteQuery("UPDATE TXNDAYJOURNEY SET UNIQUE_ID = '"+ Utility.getUniqueIdOfJourneyForDate(dbHandler,lastDarDt) +"' WHERE TXNDATE = '" + lastDarDt + "'");

    }

    /**
     * Writes the seeded date's initial journey row, without a mode of travel, from the last
     * reporting town, else from the first base HQ town, else as an empty placeholder. Afterwards,
     * any flag-'2' row of that date whose town-territory pair is missing from TBDPL has its town
     * blanked. createDataForDay later looks for exactly that blank state.
     */
    private void saveInitialOrBaseTown(SQLiteDatabase sqLiteDatabase) {
        // initial or base town
        ContentValues rValues;
        if (lastReportingTown != null && lastReportingTown.size() > 0) {
            rValues = new ContentValues();
            rValues.put("TXNDATE", lastDarDt);
            rValues.put("TOWNNAME", lastReportingTown.get(0).get("PATCHNAME"));
            rValues.put("TOWNCODE", lastReportingTown.get(0).get("TOWNCODE"));
            rValues.put("MODE_OF_TRAVEL_NAME", "");
            rValues.put("MODE_OF_TRAVEL_CODE", "");
            rValues.put("SEQUENCE", String.valueOf(++sequence));
            rValues.put("REMARKCODE", "");
            rValues.put("REMARK", "");
            rValues.put("ISDELETED", "0");
            rValues.put("DRAFT", "2");
            rValues.put("PCODE", "");
            rValues.put("TXNID", transactionID);
            rValues.put("TEMPSEQ", String.valueOf(++uniqueSeq));
            rValues.put("ISFROMMTPORINITIALPATCH", PatchType.INITIAL.getValue());
            rValues.put("Add_CUSTOMER", "0");
            rValues.put("DELETEREMARKCODE", "");
            rValues.put("DELETEREMARK", "");
            rValues.put("TERRITORY_CODE", lastReportingTown.get(0).get("TERRITORY_CODE"));
            sqLiteDatabase.insert("TXNDAYJOURNEY", null, rValues);

        } else if (initialReportingTown != null && initialReportingTown.size() > 0) {
            rValues = new ContentValues();
            rValues.put("TXNDATE", lastDarDt);
            rValues.put("TOWNNAME", initialReportingTown.get(0).get("PATCHNAME"));
            rValues.put("TOWNCODE", initialReportingTown.get(0).get("COL0"));
            rValues.put("MODE_OF_TRAVEL_NAME", "");
            rValues.put("MODE_OF_TRAVEL_CODE", "");
            rValues.put("SEQUENCE", String.valueOf(++sequence));
            rValues.put("REMARKCODE", "");
            rValues.put("REMARK", "");
            rValues.put("ISDELETED", "0");
            rValues.put("DRAFT", "2");
            rValues.put("PCODE", "");
            rValues.put("TXNID", transactionID);
            rValues.put("TEMPSEQ", String.valueOf(++uniqueSeq));
            rValues.put("ISFROMMTPORINITIALPATCH", PatchType.INITIAL.getValue());
            rValues.put("Add_CUSTOMER", "0");
            rValues.put("DELETEREMARKCODE", "");
            rValues.put("DELETEREMARK", "");
            rValues.put("TERRITORY_CODE", initialReportingTown.get(0).get("COL3"));
            sqLiteDatabase.insert("TXNDAYJOURNEY", null, rValues);
        } else {
            rValues = new ContentValues();
            rValues.put("TXNDATE", lastDarDt);
            rValues.put("TOWNNAME", "");
            rValues.put("TOWNCODE", "");
            rValues.put("MODE_OF_TRAVEL_NAME", "");
            rValues.put("MODE_OF_TRAVEL_CODE", "");
            rValues.put("SEQUENCE", String.valueOf(++sequence));
            rValues.put("REMARKCODE", "");
            rValues.put("REMARK", "");
            rValues.put("ISDELETED", "0");
            rValues.put("DRAFT", "2");
            rValues.put("PCODE", "");
            rValues.put("TXNID", transactionID);
            rValues.put("TEMPSEQ", String.valueOf(++uniqueSeq));
            rValues.put("ISFROMMTPORINITIALPATCH", PatchType.INITIAL.getValue());
            rValues.put("Add_CUSTOMER", "0");
            rValues.put("DELETEREMARKCODE", "");
            rValues.put("DELETEREMARK", "");
            rValues.put("TERRITORY_CODE", "");
            sqLiteDatabase.insert("TXNDAYJOURNEY", null, rValues);
        }
        dbHandler.ExecuteQuery("UPDATE TXNDAYJOURNEY SET TOWNCODE = '', TOWNNAME = '', TERRITORY_CODE = '' WHERE TXNDATE  = '" + lastDarDt + "' AND \n" +
                "TOWNCODE || '-' || TERRITORY_CODE NOT IN (SELECT COL0 || '-' || COL3 FROM TBDPL) AND ISFROMMTPORINITIALPATCH = '2'");
    }

    /**
     * Seeds lastDarDt's activity rows: one per T or L plan row with UL_UP_FLAG '0'. ACTCODE is the
     * FIELD10 part before "~00~" (for example, "A12~00~X" gives "A12"), or defaultFieldWork when
     * FIELD10 is null. activityTypeCode ends up holding the last row's code.
     */
    private void insertPlanActData() {

        ContentValues rValues;
        SQLiteDatabase sqLiteDatabase = dbHandler.getWritableDatabase();

        String query = "SELECT * FROM TBPLAN WHERE PLANDATE='" + lastDarDt + "' AND UL_UP_FLAG = '0' AND PCODE != '' AND PTYPE IN('T','L')";
        Cursor cursor = dbHandler.getCusrsor(query);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                rValues = new ContentValues();
                rValues.put("ACTCODE", cursor.getString(cursor.getColumnIndex("FIELD10")) != null ? cursor.getString(cursor.getColumnIndex("FIELD10")).split("~00~")[0] : defaultFieldWork);
                rValues.put("TXNDATE", lastDarDt);
                rValues.put("REMARKCODE", "");
                rValues.put("REMARK", "");
                rValues.put("DRAFT", "2");
                rValues.put("PCODE", "");
                rValues.put("TXNID", transactionID);
                rValues.put("DAY_END", "0");
                rValues.put("UNIQUE_ID", transactionID);
                sqLiteDatabase.insert("TXNDAYACTIVITY", null, rValues);

                activityTypeCode = cursor.getString(cursor.getColumnIndex("FIELD10")) != null ? cursor.getString(cursor.getColumnIndex("FIELD10")).split("~00~")[0] : defaultFieldWork;

            }
            while (cursor.moveToNext());
        } else {
            // no planned activity: fall back to field work
            rValues = new ContentValues();
            rValues.put("ACTCODE", defaultFieldWork);
            rValues.put("TXNDATE", lastDarDt);
            rValues.put("REMARKCODE", "");
            rValues.put("REMARK", "");
            rValues.put("DRAFT", "2");
            rValues.put("PCODE", "");
            rValues.put("TXNID", transactionID);
            rValues.put("DAY_END", "0");
            rValues.put("UNIQUE_ID", transactionID);
            sqLiteDatabase.insert("TXNDAYACTIVITY", null, rValues);
        }
    }

    /**
     * Loads the date's active journey into routePlottingArrayList, ordered by numeric SEQUENCE.
     * Each town is named from TBDPL by town and territory, or failing that from the date's plan
     * row. With no saved rows, the route is built from the plan towns of lastDarDt and the initial
     * town is put in front.
     */
    private void getTXNDAYJOURNEYData() {
        Cursor cursor = null;
        try {
            // uniqueSeq starts from the highest saved TEMPSEQ (0 when none), so new routes do not
            // reuse a value.
            String txnSeqQuery = "select coalesce(max(TEMPSEQ), '0') as TEMPSEQ FROM TXNDAYJOURNEY where Txndate = '" + mPlanDate + "'";
            ArrayList<HashMap<String, String>> tempSeqData = dbHandler.getQueryResultInArrayList(txnSeqQuery);
            if (tempSeqData != null && tempSeqData.size() > 0 && tempSeqData.get(0).get("TEMPSEQ") != null && !tempSeqData.get(0).get("TEMPSEQ").equalsIgnoreCase("")) {
                uniqueSeq = Integer.parseInt(tempSeqData.get(0).get("TEMPSEQ"));
            }
            String query = "SELECT *, ifnull((SELECT  (COL1 || '-' || STATION_TYPE) as PATCHNAME FROM TBDPL " + "WHERE COL0 = T.TOWNCODE AND COL3 = T.TERRITORY_CODE), (SELECT " + " PATCHNAME  FROM  TBPLAN WHERE  PATCHCODE  = T.TOWNCODE AND PLANDATE  = '" + mPlanDate + "')) AS PATCHNAME, \n" + "ifnull((SELECT  ISNCATOWN FROM TBDPL WHERE COL0 = T.TOWNCODE AND COL3 = T.TERRITORY_CODE), '') AS ISNCATOWN,ifnull((SELECT COL1 FROM TBMODE WHERE COL0 = T.MODE_OF_TRAVEL_CODE), '') AS MODEOFTRAVELNAME,TERRITORY_CODE FROM TXNDAYJOURNEY T where Txndate = '" + mPlanDate + "' and (ISDELETED = '0' OR ISDELETED = '') order by CAST(SEQUENCE AS INTEGER) ASC";
            cursor = dbHandler.getCusrsor(query);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    routePlottingArrayList.clear();
                    cursor.moveToFirst();

                    do {
                        RouteModel routeModel = new RouteModel();
                        routeModel.setTxnDate(cursor.getString(cursor.getColumnIndex("TXNDATE")));
                        routeModel.setTownName(cursor.getString(cursor.getColumnIndex("PATCHNAME")));
                        routeModel.setTownId(cursor.getString(cursor.getColumnIndex("TOWNCODE")));
                        routeModel.setPcode(cursor.getString(cursor.getColumnIndex("PCODE")));
                        routeModel.setSequence(cursor.getString(cursor.getColumnIndex("SEQUENCE")));
                        routeModel.setTempSeq(cursor.getString(cursor.getColumnIndex("TEMPSEQ")));
                        routeModel.setModeOfTravelName(cursor.getString(cursor.getColumnIndex("MODEOFTRAVELNAME")));
                        routeModel.setModeOfTravelId(cursor.getString(cursor.getColumnIndex("MODE_OF_TRAVEL_CODE")));
                        routeModel.setReasonId(cursor.getString(cursor.getColumnIndex("REMARKCODE")));
                        routeModel.setReasonName(cursor.getString(cursor.getColumnIndex("REMARK")));
                        routeModel.setDeleted(cursor.getString(cursor.getColumnIndex("ISDELETED")));
                        routeModel.setInitialOrPlanTown(cursor.getString(cursor.getColumnIndex("ISFROMMTPORINITIALPATCH")));
                        routeModel.setDeleteRemarkCode(cursor.getString(cursor.getColumnIndex("DELETEREMARKCODE")));
                        routeModel.setDeleteRemark(cursor.getString(cursor.getColumnIndex("DELETEREMARK")));
                        routeModel.setTERRITORY_CODE(cursor.getString(cursor.getColumnIndex("TERRITORY_CODE")));
                        routeModel.setAddCustomer(cursor.getString(cursor.getColumnIndex("Add_CUSTOMER")).equalsIgnoreCase("1"));
                        if (cursor.getColumnIndex("ISNCATOWN") != -1)
                            routeModel.setIsNCATown(cursor.getString(cursor.getColumnIndex("ISNCATOWN")));
                        if (cursor.getColumnIndex("UNIQUE_ID") != -1)
                            routeModel.setUniqueId(cursor.getString(cursor.getColumnIndex("UNIQUE_ID")));
                        // Add-customer towns are the patches that must each have a reported
                        // customer before the day can be confirmed.
                        if(routeModel.isAddCustomer()){
                            patchTreeSet.add(routeModel.getTownId());
                            patchTreeSetHashMap.put(routeModel.getTownId(),routeModel.getTownName());
                        }
                        routePlottingArrayList.add(routeModel);
                    } while (cursor.moveToNext());

                } else {
                    // Plan towns take sequences 1..n and the initial town takes n+1 while sitting
                    // at index 0. saveJourneyData rewrites SEQUENCE from list position, so the
                    // order on screen is what gets stored.
                    getPlanReportingTown();
                    getInitialTown();
                }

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
     * Puts the initial town at index 0 with no mode of travel, preferring the last reporting town
     * and falling back to the first base HQ town. When neither exists, nothing is added.
     */
    private void getInitialTown() {
        if (lastReportingTown != null && lastReportingTown.size() > 0) {
            RouteModel routeModel = new RouteModel();
            routeModel.setDeleted("0");
            routeModel.setModeOfTravelId("");
            routeModel.setReasonId("");
            routeModel.setTxnDate(lastReportingTown.get(0).get("TXNDATE"));
            routeModel.setTownName(lastReportingTown.get(0).get("PATCHNAME"));
            routeModel.setTownId(lastReportingTown.get(0).get("TOWNCODE"));
            routeModel.setTERRITORY_CODE(lastReportingTown.get(0).get("TERRITORY_CODE"));
            routeModel.setTempSeq(String.valueOf(++uniqueSeq));
            routeModel.setSequence(String.valueOf(++sequence));
            routeModel.setInitialOrPlanTown(PatchType.INITIAL.getValue());
            routePlottingArrayList.add(0, routeModel);
        } else {
            if (initialReportingTown != null && initialReportingTown.size() > 0) {
                RouteModel routeModel = new RouteModel();
                routeModel.setDeleted("0");
                routeModel.setModeOfTravelId("");
                routeModel.setReasonId("");
                routeModel.setTxnDate(mPlanDate);
                routeModel.setTownName(initialReportingTown.get(0).get("PATCHNAME"));
                routeModel.setTownId(initialReportingTown.get(0).get("COL0"));
                routeModel.setTERRITORY_CODE(initialReportingTown.get(0).get("COL3"));
                routeModel.setTempSeq(String.valueOf(++uniqueSeq));
                routeModel.setSequence(String.valueOf(++sequence));
                routeModel.setInitialOrPlanTown(PatchType.INITIAL.getValue());
                routePlottingArrayList.add(0, routeModel);
            }
        }
    }

    /**
     * Loads the saved activity rows for the date; transactionID takes the TXNID of the last row
     * read. With no rows, a new id is built from the current time to the millisecond plus
     * Utility.randomNumberGenration(3), so a first save starts a fresh transaction.
     */
    private void getTXNDAYACTIVITYData() {
        Cursor cursor = null;
        try {
            String query = "SELECT * FROM TXNDAYACTIVITY where Txndate = '" + mPlanDate + "'";
            cursor = dbHandler.getCusrsor(query);

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        TXNDAYACTIVITY txndayactivity = new TXNDAYACTIVITY();
                        txndayactivity.setTXNDATE(cursor.getString(cursor.getColumnIndex("TXNDATE")));
                        txndayactivity.setACTCODE(cursor.getString(cursor.getColumnIndex("ACTCODE")));
                        txndayactivity.setPCODE(cursor.getString(cursor.getColumnIndex("PCODE")));
                        txndayactivity.setREMARK(cursor.getString(cursor.getColumnIndex("REMARK")));
                        txndayactivity.setREMARKCODE(cursor.getString(cursor.getColumnIndex("REMARKCODE")));
                        if (cursor.getColumnIndex("UNIQUE_ID") != -1)
                            txndayactivity.setUniqueId(cursor.getString(cursor.getColumnIndex("UNIQUE_ID")));
                        transactionID = cursor.getString(cursor.getColumnIndex("TXNID"));
                        txnDayActivityArrayList.add(txndayactivity);
                    } while (cursor.moveToNext());

                } else {
                    transactionID = DateTimeUtils.getDate("yyyyMMddHHmmssSSS") + Utility.randomNumberGenration(3);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

    }

    private void updateReportingCount() {
        activityDayConfirmationBinding.reportedCount.setText(String.valueOf(reportedCustomerData.size()));
        activityDayConfirmationBinding.draftCount.setText(String.valueOf(draftCustomerData.size()));
        activityDayConfirmationBinding.notReportedCount.setText(String.valueOf(notReportedCustomerData.size()));
        activityDayConfirmationBinding.skippedCount.setText(String.valueOf(skippedCustomerData.size()));

    }

    /**
     * Asks for confirmation before closing. YES is debounced by its own 5-second timestamp. With
     * unreported customers it opens AddRouteDialog for a skip reason, whose onRouteAdd SKIP path
     * skips those customers and calls submitData; otherwise submitData runs at once. The dialog
     * closes either way.
     */
    private void showAlertForExit(String textTitle, final boolean shouldSkipCustomer) {

        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText(Utility.getMultiliguialText(this, textTitle)).setCancelText(Utility.getMultiliguialText(this, "NO")).setConfirmText(Utility.getMultiliguialText(this, "YES")).showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.cancel();
            }
        }).
                setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        if (System.currentTimeMillis() - mskipLastClickTime < 5000) {
                            return;
                        }
                        mskipLastClickTime = System.currentTimeMillis();

                        if (shouldSkipCustomer) {
                            if (addRouteDialog == null || !addRouteDialog.isShowing()) {
                                addRouteDialog = new AddRouteDialog(DayConfirmationActivity.this,dbHandler.getReasonData(ReasonType.SKIP.getValue()),DayConfirmationActivity.this::onRouteAdd);
                            }
                        }else {
                            submitData();
                        }
                        sDialog.cancel();
                    }
                }).show();


    }


    /**
     * Writes one TXNVISIT of type T for the first entry of drList, the day's TOT plan row. KEY_COL
     * = transactionID ties it to the day, and the NCA town found by submitData is its location.
     * Coordinates are -1/-1, the mode is Road and HALFDAY follows LINE3. The last DAR date then
     * becomes mPlanDate.
     */
    private void insertTOTIntoVisit(ArrayList<TBPLAN> drList) {
        TXNVISIT visitdata = new TXNVISIT();
        visitdata.setTXNID(DateTimeUtils.getDate("yyyyMMddHHmmssSSS") + Utility.randomNumberGenration(3));
        visitdata.setPCODE(drList.get(0).getPCODE());
        visitdata.setPTYPE("T");
        visitdata.setPATCHCODE(ncaTownCode);
        visitdata.setADD_TO_MASTER("");
        visitdata.setUL_UP_FLAG(drList.get(0).getUL_UP_FLAG());
        visitdata.setFIELD6(drList.get(0).getField7());
        try {
            // Territory data comes from the first TBCVR row's third field split on '^': index 11
            // is GEOCODE, 32 is GEOLEVEL when present, and 33 is BU. Any exception is swallowed,
            // which leaves those fields unset.
            String[][] arrTerritories = dbHandler.genericSelect("*", DatabaseOpenHelper.TBCVR, "", "", "", 4);
            if (arrTerritories != null) {
                String[] resultString = arrTerritories[0][2].split("\\^");
                visitdata.setGEOCODE(resultString[11]);
                if (resultString.length > 32) {
                    visitdata.setGEOLEVEL(resultString[32]);
                } else {
                    visitdata.setGEOLEVEL("");
                }
                visitdata.setBU(resultString[33]);
            } else {
                visitdata.setBU("");
                visitdata.setGEOCODE("");
                visitdata.setGEOLEVEL("");
            }
        } catch (Exception e) {
        }
        visitdata.setBRAND_SELECTED("");
        visitdata.setACTIVITY_SELECTED(activityTypeCode);
        visitdata.setINTIME("");
        visitdata.setOUTTIME("");
        visitdata.setNCA_NAME(drList.get(0).getLINE1());
        visitdata.setTXN_TYPE("2");
        visitdata.setTXNDATE(mPlanDate);
        visitdata.setNCATYPE(activityTypeCode);
        visitdata.setNCAREMARK_CODE("");
        visitdata.setCOMMENTS("");
        visitdata.setNCALOC(NCATownCodeForTBPLAN);
        if (drList.get(0).getLINE3().equalsIgnoreCase("HALF DAY")) {
            visitdata.setHALFDAY("1");
        } else {
            visitdata.setHALFDAY("0");
        }
        visitdata.setLOCATION("");
        visitdata.setCOMMENTS("");
        visitdata.setMODE_OF_TRAVEL(roadActCode);
        visitdata.setSESSIONID("");
        visitdata.setSYNCFLAG("0");
        String datetime = DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss");
        visitdata.setDATETIME(datetime);
        visitdata.setLAT("-1");
        visitdata.setLNG("-1");
        visitdata.setDRAFT("2");
        visitdata.setKEY_COL(transactionID);
        visitdata.setOPRTN("N");
        visitdata.setUL_NAME(drList.get(0).getLINE1());
        visitdata.setUL_CLASS(drList.get(0).getClasscode());
        visitdata.setUL_SPCLCODE(drList.get(0).getSPCLCODE());
        visitdata.setUL_REASON(drList.get(0).getReason());
        visitdata.setUL_VF(drList.get(0).getVf());
        visitdata.setSYNC_DATETIME("");

        visitdata.setADDRESS1(drList.get(0).getADDRESS1());
        visitdata.setCITY(drList.get(0).getCITY1());
        visitdata.setPIN(drList.get(0).getPIN1());
        visitdata.setCONTACT(drList.get(0).getCONTACT_NUMBER1());
        visitdata.setFIELD2("0");
        visitdata.setCONTACT("");
        visitdata.setSUBCALLTYPE("");
        if (dbHandler.isRep()) {
            visitdata.setFIELD1("");
        } else {
            visitdata.setFIELD1(drList.get(0).getField9());
        }
        visitdata.setSUBPCODE("");
        dbHandler.insertVisitDetails(visitdata);
        dbHandler.updateLastDarDate(mPlanDate);
    }

    /**
     * Auto-submits each draft customer. Its visit TXNID is looked up, and every related TXN table
     * row is promoted to DRAFT '2'. Sample and input lines with zero quantity and amount stay
     * draft and are then deleted. Finally the plan row is marked reported and no longer draft.
     */
    public void submitAllDraftData() {
        for (TBPLAN data : draftCustomerData) {
            String txnid = dbHandler.getTransactionIdFromDBIfAvailable(data.getPCODE(), data.getPLANDATE());
            dbHandler.ExecuteQuery("UPDATE TXNVISIT SET DRAFT = '2' WHERE TXNID = '" + txnid + "'");
            dbHandler.ExecuteQuery("UPDATE TXNJW SET DRAFT = '2' WHERE TXNID = '" + txnid + "'");
            dbHandler.ExecuteQuery("UPDATE TXNMDETAIL SET DRAFT = '2' WHERE TXNID = '" + txnid + "'");
            dbHandler.ExecuteQuery("UPDATE TXNSAMPLE SET DRAFT = '2' WHERE TXNID = '" + txnid + "' AND (QUANTITY != 0 OR AMT != 0)");
            dbHandler.ExecuteQuery("DELETE FROM TXNSAMPLE WHERE DRAFT = '1' AND TXNID = '" + txnid + "'");
            dbHandler.ExecuteQuery("UPDATE TXNINPUTS SET DRAFT = '2' WHERE TXNID = '" + txnid + "' AND (QUANTITY != 0 OR AMT != 0)");
            dbHandler.ExecuteQuery("DELETE FROM TXNINPUTS WHERE DRAFT = '1' AND TXNID = '" + txnid + "'");
            dbHandler.ExecuteQuery("UPDATE TXNFEEDBCK SET DRAFT = '2' WHERE TXNID = '" + txnid + "'");
            dbHandler.ExecuteQuery("UPDATE TXNCAMP SET DRAFT = '2' WHERE TXNID = '" + txnid + "'");
            dbHandler.ExecuteQuery("UPDATE TXNCUSTOMER SET DRAFT = '2' WHERE TXNID = '" + txnid + "'");
            dbHandler.ExecuteQuery("UPDATE TXNRCPA SET DRAFT = '2' WHERE TXNID = '" + txnid + "'");
            dbHandler.ExecuteQuery("Update TXNRCPADTL set DRAFT='2' where TXNID='" + txnid + "'");
            dbHandler.ExecuteQuery("Update TXNRCPADTL set DRAFT='2' where TXNID='" + txnid + "'");
            dbHandler.ExecuteQuery("Update TXNOTHER set DRAFT='2' where TXNID='" + txnid + "' AND FLAG = '2'");
            dbHandler.ExecuteQuery("Update TXNOTHER set DRAFT='2' where TXNID='" + txnid + "' AND FLAG = '1'");
            dbHandler.ExecuteQuery("Update TXNREPFBK set DRAFT='2' where TXNID='" + txnid + "'");
            dbHandler.ExecuteQuery("Update TXNBRNDPOSITION set DRAFT='2' where TXNID='" + txnid + "'");
            dbHandler.ExecuteQuery("Update TXNCUSTOBSVTN set DRAFT='2' where TXNID='" + txnid + "'");
            dbHandler.ExecuteQuery("Update TXNTSKDTL set DRAFT='2' where TXNID='" + txnid + "'");
            dbHandler.ExecuteQuery("Update TXNMERCH set DRAFT='2' where TXNID='" + txnid + "'");
            dbHandler.ExecuteQuery("Update TXNSGP set DRAFT='2' where TXNID='" + txnid + "'");
            dbHandler.ExecuteQuery("Update TXNSURVEY set DRAFT='2' where TXNID='" + txnid + "'");
            // Submitted survey answers are copied into TBTMPSURVEY.
            dbHandler.ExecuteQuery("INSERT INTO TBTMPSURVEY(PCODE,SURVEYID,QUESTIONID,TXNDATE) SELECT Pcode,Surveyid,QuestionID,Txndate FROM TXNSURVEY WHERE TXNID = " + "'" + txnid + "'" + " AND DRAFT = '2'");

            // Stock order lines: discounted totals are applied, the header total is summed from
            // the brand lines, empty lines are deleted, and the rest are submitted.
            dbHandler.ExecuteQuery("UPDATE TXNSTOCKORDER SET TOTALAMOUNT = BRANDANDORDERWITHDISC WHERE BRANDANDORDERWITHDISC != '' AND TXNID = '" + txnid + "' AND ISFREEFLAG = '';");
            dbHandler.ExecuteQuery("UPDATE TXNSTOCKORDER SET TOTALWITHOUTDISCOUNT = (Select Sum(TOTALAMOUNT) FROM TXNSTOCKORDER WHERE BRANDCODE != '' AND SKUCODE = '' AND TXNID = '" + txnid + "') WHERE BRANDCODE = '' AND SKUCODE = '' AND ISFREEFLAG = '' AND TXNID = '" + txnid + "';");
            dbHandler.ExecuteQuery("DELETE FROM TXNSTOCKORDER WHERE BRANDCODE != '' AND SKUCODE != '' AND (TOTALAMOUNT != '' OR TOTALAMOUNT < 1) AND ORDERREASONID = '' AND ORDERQUANTITY = '' AND STOCKQUANTITY = '' AND ISFREEFLAG != '1' AND TXNID = '" + txnid + "';");
            dbHandler.ExecuteQuery("DELETE FROM TXNSTOCKORDER WHERE BRANDCODE != '' AND SKUCODE = '' AND (TOTALAMOUNT = '' OR TOTALAMOUNT < 1) AND ISFREEFLAG != '1' AND TXNID = '" + txnid + "';");
            dbHandler.ExecuteQuery("DELETE FROM TXNSTOCKORDER WHERE BRANDCODE = '' AND SKUCODE = '' AND (TOTALAMOUNT = '' OR TOTALAMOUNT < 1) AND ISFREEFLAG != '1' AND TXNID = '" + txnid + "';");
            dbHandler.ExecuteQuery("Update TXNSTOCKORDER set DRAFT='2' where TXNID='" + txnid + "'");

            // The target table's name is "TB" followed by the territory of the first line's
            // CUST_CODE.
            ArrayList<HashMap<String, String>> orderData = dbHandler.getQueryResultInArrayList("SELECT CUST_CODE FROM TXNSTOCKORDER WHERE TXNID = '" + txnid + "' ");
            if (orderData != null && orderData.size() > 0 && orderData.get(0).get("CUST_CODE") != null)
                // copy the submitted order lines into the customer's territory table
                dbHandler.ExecuteQuery("INSERT INTO TB" + dbHandler.getTerritoryCodeFromParty(orderData.get(0).get("CUST_CODE")) + " (TXNID, TXNDATE, PCODE, SKUCODE, ORDERQUANTITY) SELECT TXNID, TXNDATE, " +
                        "CUST_CODE, SKUCODE, ORDERQUANTITY FROM TXNSTOCKORDER WHERE BRANDCODE != '' AND SKUCODE != '' AND " +
                        "(ORDERQUANTITY != '' OR ORDERQUANTITY > 0) AND DRAFT='2' AND TXNID='" + txnid + "'");
            dbHandler.ExecuteQuery("UPDATE TBPLAN SET REP_DONE = '1', REP_DRAFT = '0' WHERE PCODE = '" + data.getPCODE() + "' AND PLANDATE = '" + data.getPLANDATE() + "'");
        }
    }

    /**
     * Creates and stores the day's TOT plan row (PTYPE T), already reported and unskipped, named
     * after the chosen activity and placed in the NCA town found by submitData. LINE3 follows
     * daytype: "2" gives empty, "1" gives FULL DAY, anything else gives HALF DAY. Returns null if
     * any step throws, for example when getPCodeforTOT has no stored key.
     */
    public TBPLAN insertTOTintoPlan() {
        try {
            TBPLAN tbplandata = new TBPLAN();

            tbplandata.setPCODE(getPCodeforTOT());
            tbplandata.setPTYPE("T");
            tbplandata.setLINE1(actTypeName);
            tbplandata.setPLANDATE(mPlanDate);
            tbplandata.setLINE2(actTypeName);
            if (daytype.equalsIgnoreCase("2"))
                tbplandata.setLINE3("");
            else
                tbplandata.setLINE3(daytype.equalsIgnoreCase("1") ? "FULL DAY" : "HALF DAY");
            tbplandata.setLINE4("");
            tbplandata.setLINE5("");
            tbplandata.setSEARCH_TAG(actTypeName);
            tbplandata.setBU("");
            tbplandata.setTERRITORYCODE("");
            try {
                tbplandata.setLOCATION(NCATownNameForTBPLAN);
            } catch (Exception e) {
                e.printStackTrace();
                tbplandata.setLOCATION("");
            }
            tbplandata.setDT_HEADER("01-Jan Wednesday");
            tbplandata.setCOLOR_CODE("#984348");
            tbplandata.setPATCHCODE(ncaTownCode);
            tbplandata.setADD_TO_MASTER("");
            tbplandata.setCAT("");
            tbplandata.setPLAYLIST_FLG("0");
            tbplandata.setPATCHNAME(ncaTownLocation);
            tbplandata.setFIELD8("");
            tbplandata.setFIELD9("");
            try {
                // FIELD10 reuses ncaType from an existing TOT row; otherwise it is the activity
                // code plus the "~00~" separator that getNCAActAndPatchType and insertPlanActData
                // split on.
                tbplandata.setFIELD10(ncaType.equalsIgnoreCase("") ? activityTypeCode + "~00~" : ncaType);
            } catch (Exception e) {
                e.printStackTrace();
                tbplandata.setField10("");
            }
            tbplandata.setPHOTO_PATH("");
            tbplandata.setDET_DONE("0");
            tbplandata.setRDET_DONE("0");
            tbplandata.setREP_DRAFT("0");
            tbplandata.setREP_DONE("1");
            tbplandata.setDAY_FLAG("");
            tbplandata.setDAY_NAME("");
            tbplandata.setKEY_COL("");
            tbplandata.setMENU_FLAG("1");
            tbplandata.setSKIP_FLAG("0");
            tbplandata.setSPCLCODE("");
            tbplandata.setUL_UP_FLAG("");
            tbplandata.setREPORTING_ALLOWED("");
            tbplandata.setOPRTN("");
            tbplandata.setPATCHCODE(ncaTownCode);
            tbplandata.setReason("");
            tbplandata.setClasscode("");
            tbplandata.setVf("");
            tbplandata.setLOCATION_CODE("");
            tbplandata.setField2("");
            tbplandata.setField1("");
            tbplandata.setField3("");
            tbplandata.setField4("");
            tbplandata.setField5("");
            tbplandata.setField6("");
            tbplandata.setField7("");
            tbplandata.setField8("");
            tbplandata.setField9("");
            tbplandata.setField10("");
            tbplandata.setADDRESS1("");
            tbplandata.setLOCATION_NAME1("");
            tbplandata.setPATCH_NAME1("");
            tbplandata.setCITY1("");
            tbplandata.setPIN1("");
            dbHandler.insertTBPLAN(tbplandata);
            return tbplandata;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Hands out codes from the "unlisted_key" preference, counting downwards: a stored "-5"
     * returns "-5" and leaves "-6". commit() writes synchronously before the code is used. With no
     * stored value, Integer.parseInt throws.
     */
    private String getPCodeforTOT() {
        SharedPreferences shared = this.getSharedPreferences("CP20", MODE_PRIVATE);
        String lastUnlistedCode = (shared.getString("unlisted_key", null));
        SharedPreferences.Editor editor = shared.edit();
        editor.putString("unlisted_key", Integer.parseInt(lastUnlistedCode) - 1 + "");
        editor.commit();
        return lastUnlistedCode;
    }

    /**
     * Reads the first TOT row with UL_UP_FLAG '0' for planDate and keeps the FIELD10 part before
     * "~00~" as ncaType, with the separator re-added: "A12~00~X" gives "A12~00~". With no such
     * row, ncaType keeps its previous value.
     */
    public void getNCAActAndPatchType(String planDate) {
        ncaCodesFromTBLAN = null;
        String query = "SELECT * FROM TBPLAN WHERE PLANDATE='" + planDate + "' AND UL_UP_FLAG = '0' AND PTYPE = 'T' AND PCODE != ''";
        Cursor cursor = dbHandler.getCusrsor(query);
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    ncaCodesFromTBLAN = cursor.getString(cursor.getColumnIndex("FIELD10")).split("~00~");
                    if (ncaCodesFromTBLAN != null) {
                        if (ncaCodesFromTBLAN[0] != null) {
                            ncaType = ncaCodesFromTBLAN[0] + "~00~";
                        }
                    }
                }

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
     * Closes mPlanDate, seeds the following date or dates, then triggers sync and finishes. Half
     * and full days first record a TOT. The NCA town is the journey row with SEQUENCE '2', the
     * first one after the initial town, with its code and name taken from TBDPL when found there.
     */
    public void submitData() {
        if(daytype.equalsIgnoreCase("0") || daytype.equalsIgnoreCase("1")) {
            ArrayList<HashMap<String, String>> ncaCodes = new ArrayList<>();
            ncaPatchFromTXNDayJourney = dbHandler.getQueryResultInArrayList("SELECT TOWNCODE,TOWNNAME,TERRITORY_CODE FROM TXNDAYJOURNEY WHERE " +
                    "SEQUENCE = '2' AND " +
                    "ISDELETED != '1' AND " +
                    "TXNDATE = '" + mPlanDate + "'");

            if (ncaPatchFromTXNDayJourney.size() > 0) {
                ncaTownCode = ncaPatchFromTXNDayJourney.get(0).get("TOWNCODE");
                ncaTownLocation = ncaPatchFromTXNDayJourney.get(0).get("TOWNNAME");
                territory_code = ncaPatchFromTXNDayJourney.get(0).get("TERRITORY_CODE");

                ncaTownFromDPL = dbHandler.getQueryResultInArrayList("SELECT TOWNCODE,TOWNNAME FROM TBDPL WHERE COL0 = '" + ncaTownCode + "' AND COL3 = '" + territory_code + "'");
                if (ncaTownFromDPL.size() > 0) {
                    NCATownNameForTBPLAN = ncaTownFromDPL.get(0).get("TOWNNAME");
                    NCATownCodeForTBPLAN = ncaTownFromDPL.get(0).get("TOWNCODE");
                }
                if (NCATownCodeForTBPLAN.equalsIgnoreCase("")) {
                    NCATownCodeForTBPLAN = ncaTownCode;
                }

                if (NCATownNameForTBPLAN.equalsIgnoreCase("")) {
                    NCATownNameForTBPLAN = ncaTownLocation;
                }
            }

            // An existing unskipped TOT whose FIELD10 starts with the activity code is reused, and
            // every T row of the date is marked reported. Otherwise a new TOT plan row is created.
            // Either way, one TOT visit is written.
            ArrayList<TBPLAN> drList = dbHandler.getTBPLANData("SELECT * FROM TBPLAN WHERE PLANDATE = '" + mPlanDate + "' AND PTYPE = 'T' AND SKIP_FLAG = '0' AND FIELD10 like '" + activityTypeCode + "%'");
            if (drList.size() == 0) {
                drList = new ArrayList<>();
                drList.add(insertTOTintoPlan());
                insertTOTIntoVisit(drList);
            }
            else {
                insertTOTIntoVisit(drList);
                executeWithArgs("UPDATE TBPLAN SET REP_DONE = '1', LOCATION=? WHERE PTYPE = 'T' AND PLANDATE = ?", new Object[]{NCATownNameForTBPLAN, mPlanDate});
            }
        }
        // Drafts are submitted for every day type before the day is marked ended.
        submitAllDraftData();

        // A full day clears Add_Customer on its journey rows after submission.
        if(daytype.equalsIgnoreCase("1")){
            dbHandler.ExecuteQuery("UPDATE TXNDAYJOURNEY set Add_Customer = '0' WHERE TXNDATE = '" + mPlanDate + "' and Add_Customer = '1'");
        }
        dbHandler.ExecuteQuery("UPDATE TXNDAYACTIVITY set DAY_END = '1',DRAFT = '2' WHERE TXNDATE = '" + mPlanDate + "'");
        dbHandler.ExecuteQuery("UPDATE TXNDAYJOURNEY set DRAFT = '2' WHERE TXNDATE = '" + mPlanDate + "'");


        // A reset date only flags its TXNDCRDEL rows and hands over to setDayJourneyForResetDate.
        // Otherwise, element 1 of Utility.getSeqenceDate holds the next date or a comma-separated
        // list of dates. The first becomes the last DAR date, and each is seeded by
        // createDataForDay with sequence restarting at 0, so "d1,d2" seeds d1 and then d2.
        if (checkIfDateIsResetDate(mPlanDate)) {
            dbHandler.ExecuteQuery("UPDATE TXNDCRDEL SET FLAG = '2' WHERE  FLAG = '1' AND RESET_DATE = '"+ mPlanDate +"'");
            dbHandler.setDayJourneyForResetDate();
        } else {
            String[] seqDate = Utility.getSeqenceDate(this);
            if (seqDate != null) {
                if (seqDate[1] != null) {
                    if (seqDate[1].contains(",")) {

                        String[] mSeqDate = seqDate[1].split(",");
                        for (int i = 0; i < mSeqDate.length; i++) {
                            if (i == 0) {
                                dbHandler.updateLastDarDate(mSeqDate[i]);
                            }
                            lastDarDt = mSeqDate[i];
                            sequence = 0;
                            createDataForDay();
                        }
                    } else {
                        lastDarDt = seqDate[1];
                        dbHandler.updateLastDarDate(lastDarDt);
                        sequence = 0;
                        createDataForDay();
                    }

                }
            }
        }

        Utility.sendUpdateListBroadCast("ACTION_SYNC_CALL", this, null);
        finish();
    }

    /**
     * Seeds lastDarDt unless its day already ended. It first reloads the base HQ towns and the
     * last reporting town. With no open activity row, a new transaction is seeded with activity
     * and journey rows. With an open row but no initial row holding a town, the blank placeholder
     * at SEQUENCE 1 is replaced under the existing TXNID, and the date's rows move to DRAFT '2'.
     */
    private void createDataForDay() {
        String dayEndQuery = "SELECT * FROM TXNDAYACTIVITY WHERE TXNDATE = '" + lastDarDt + "' AND DAY_END = '1'";

        if (dbHandler.getQueryResultInArrayList(dayEndQuery).size() > 0) {
            return;
        } else {
            initialReportingTown = dbHandler.getQueryResultInArrayList("SELECT *, " + "(COL1 || '-' || STATION_TYPE) as PATCHNAME,COL3 from TBDPL where" + " BASEHQ = '1'");

            // The latest ended day is found by rebuilding dd-MM-yyyy TXNDATE as yyyy-MM-dd, so
            // SQLite date() orders it correctly.
            lastReportingTown = dbHandler.getQueryResultInArrayList("select *, SEQUENCE, ifnull((SELECT  (COL1 || '-' || STATION_TYPE) as PATCHNAME FROM TBDPL " + "WHERE COL0 = T.TOWNCODE AND COL3 = T.TERRITORY_CODE), (SELECT " + " PATCHNAME  FROM  TBPLAN " + "WHERE  PATCHCODE  = T.TOWNCODE AND PLANDATE  = T.Txndate)) AS PATCHNAME," + "ifnull((SELECT COL1 FROM TBMODE WHERE COL0 = T.MODE_OF_TRAVEL_CODE), '') AS MODEOFTRAVELNAME,TERRITORY_CODE from TXNDAYJOURNEY T where ISDELETED != '1' and Txndate = (select TXNDATE from TXNDAYACTIVITY where DAY_END = '1' ORDER BY date(substr(TXNDATE, 7, 4) || '-' || substr(TXNDATE, 4, 2) || '-' || substr(TXNDATE, 1, 2) ) DESC LIMIT 1 ) order by cast(sequence as" + " integer) desc LIMIT 1");
            String dayEndQuery0 = "select * from TXNDAYACTIVITY WHERE TXNDATE = '" + lastDarDt + "' AND DAY_END = '0'";
            if (dbHandler.getQueryResultInArrayList(dayEndQuery0).size() == 0) {
                transactionID = DateTimeUtils.getDate("yyyyMMddHHmmssSSS") + Utility.randomNumberGenration(3);
                insertPlanActData();
                insertPlanTown();
            } else {
                // Matches the state saveInitialOrBaseTown leaves when the initial town is not in
                // TBDPL: a flag-'2' row with a blank town code.
                String dayJourney = "SELECT * FROM TXNDAYJOURNEY WHERE ISFROMMTPORINITIALPATCH = '2' AND TOWNCODE != '' AND TXNDATE = '" + lastDarDt + "'";
                if (dbHandler.getQueryResultInArrayList(dayJourney).size() == 0) {
                    dbHandler.ExecuteQuery("delete from TXNDAYJOURNEY where SEQUENCE = '1' AND ISFROMMTPORINITIALPATCH = '2' AND TXNDATE = '" + lastDarDt + "'");

                    ArrayList<HashMap<String, String>> txnData = dbHandler.getQueryResultInArrayList("SELECT TXNID FROM TXNDAYACTIVITY WHERE TXNDATE = '" + lastDarDt + "'");
                    if (txnData != null && !txnData.isEmpty()) {
                        transactionID = txnData.get(0).get("TXNID");
                    }

                    SQLiteDatabase sqLiteDatabase = dbHandler.getWritableDatabase();
                    saveInitialOrBaseTown(sqLiteDatabase);
                    dbHandler.ExecuteQuery("UPDATE TXNDAYJOURNEY SET UNIQUE_ID = '"+ Utility.getUniqueIdOfJourneyForDate(dbHandler,lastDarDt) +"' WHERE TXNDATE = '" + lastDarDt + "'");
                    dbHandler.ExecuteQuery("UPDATE TXNDAYJOURNEY set DRAFT = '2' WHERE TXNDATE = '" + lastDarDt + "'");
                    dbHandler.ExecuteQuery("UPDATE TXNDAYACTIVITY set DRAFT = '2' WHERE TXNDATE = '" + lastDarDt + "'");

                }
            }
        }

    }

    /**
     * Maps a party row onto a customer plan row for verticalParent's date, with UL_UP_FLAG '1' and
     * FIELD9 from setJointWorkFlag. If a row for the code already matches the date by suffix,
     * including a parked prefixed row, it is restored to the plain date, unskipped and renamed
     * instead of being duplicated. Non-rep users also get FIELD9 '1' and LINE4 on that update.
     */
    private TBPLAN insertCustomerToPlanList(TBPARTY drlistPojo, String reason) {
        TBPLAN model = new TBPLAN();
        model.setPCODE(drlistPojo.getCOL0());
        model.setPTYPE(drlistPojo.getCOL4());
        model.setLINE1(drlistPojo.getCOL1());
        model.setPLANDATE(verticalParent.getPLANDATE());
        model.setLINE2(drlistPojo.getCOL11());
        model.setLINE3(drlistPojo.getFIELD5());
        model.setLINE4(drlistPojo.getFIELD9());
        model.setLINE5("");
        model.setSEARCH_TAG(drlistPojo.getCOL14());
        model.setBU(drlistPojo.getBU());
        model.setTASKFORCE(drlistPojo.getTASKFORCE());
        model.setREPGEOCODE(drlistPojo.getREPGEOCODE());
        model.setTERRITORYCODE(drlistPojo.getCOL13());
        model.setLOCATION(drlistPojo.getLOCATION());
        model.setDT_HEADER("");
        model.setCOLOR_CODE("#984348");
        model.setPATCHCODE(drlistPojo.getCOL2());
        model.setADD_TO_MASTER("");
        model.setCAT(drlistPojo.getCOL16());
        model.setPLAYLIST_FLG(drlistPojo.getCOL15());
        model.setPATCHNAME(drlistPojo.getCOL7());
        model.setFIELD8("");
        model.setFIELD9(setJointWorkFlag(drlistPojo.getCOL13()));
        model.setFIELD10("");
        model.setPHOTO_PATH("");
        model.setDET_DONE("0");
        model.setRDET_DONE("0");
        model.setREP_DRAFT("0");
        model.setREP_DONE("0");
        model.setDAY_FLAG("");
        model.setDAY_NAME("");
        model.setKEY_COL(Utility.getUniqueNoByFormat("ddMMyyyy") + drlistPojo.getCOL0());
        model.setMENU_FLAG("");
        model.setSKIP_FLAG("0");
        model.setSPCLCODE(drlistPojo.getCOL17());
        model.setUL_UP_FLAG("1");
        model.setREPORTING_ALLOWED("");
        model.setOPRTN("");
        model.setReason(reason);
        model.setClasscode(drlistPojo.getFIELD1());
        model.setVf(drlistPojo.getFIELD3());
        model.setLOCATION_CODE(drlistPojo.getLOCATION_CODE());
        model.setField1("");
        model.setField2("");
        model.setField3("");
        model.setField4("");
        model.setField5("");
        model.setField6("");
        model.setField7(drlistPojo.getCOL9());
        model.setField8("");
        model.setField9("");
        model.setField10("");
        model.setADDRESS1("");
        model.setLOCATION_NAME1("");
        model.setPATCH_NAME1("");
        model.setCITY1("");
        model.setPIN1("");
        model.setTIME(drlistPojo.getTime());
        if (dbHandler.ifValuePresentInDB("SELECT PCODE FROM TBPLAN WHERE PCODE='" + model.getPCODE() + "' AND PLANDATE LIKE '%" + model.getPLANDATE() + "'")) {
            if (dbHandler.isRep()) {
                String lin1inner = model.getLINE1();
                String query = "UPDATE TBPLAN SET PLANDATE=?, SKIP_FLAG='0' , UL_UP_FLAG = '1' , LINE1 =?   " + "WHERE PCODE=? AND PLANDATE LIKE ?;";
                executeWithArgs(query, new Object[]{model.getPLANDATE(), lin1inner, model.getPCODE(), "%" + model.getPLANDATE()});
            } else {
                String lin1inner = model.getLINE1();
                String query = "UPDATE TBPLAN SET PLANDATE=?, SKIP_FLAG='0' , UL_UP_FLAG = '1' , LINE1 =? , FIELD9 = '1' , LINE4 = ? WHERE PCODE=? AND PLANDATE LIKE ?;";
                executeWithArgs(query, new Object[]{model.getPLANDATE(), lin1inner, drlistPojo.getFIELD9(), model.getPCODE(), "%" + model.getPLANDATE()});
            }
        } else {
            dbHandler.insertTBPLAN(model);
            ArrayList<HashMap<String, String>> captureUnplannedNca = new ArrayList<>();
            if (Utility.getTxnUnplannedNcaInsert(this) != null) {
                captureUnplannedNca = Utility.getTxnUnplannedNcaInsert(this);
            }
            // New rows are logged in TXNUNPLANNEDNCA only when the first parameter row from
            // Utility.getTxnUnplannedNcaInsert has PRMVALUE "1".
            if (captureUnplannedNca.size() > 0 && captureUnplannedNca.get(0).get("PRMVALUE").matches("1")) {
                executeWithArgs("INSERT INTO TXNUNPLANNEDNCA (PCODE,PLANDATE,NCA_NAME,NCA_TYPE,LOCATION,NCA_DAY_NAME,PTYPE,TIME) VALUES (?,?,?,'0',?,'0',?,?)",
                        new Object[]{model.getPCODE(), model.getPLANDATE(), model.getLINE1(), model.getLOCATION_CODE(), model.getPTYPE(), model.getTIME()});
            }
        }
        return model;
    }

    /**
     * Runs SQL with bound arguments on the writable database. Errors are printed and swallowed, so
     * callers carry on after a failed statement.
     */
    private void executeWithArgs(String sql, Object[] args) {
        try {
            dbHandler.getWritableDatabase().execSQL(sql, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the defaults used when seeding: the field work code, the Road mode and lastDarDt.
     * SQLite returns the bare LASTDARDT column from the row that holds the MAX, so lastDarDt is
     * the latest TXNDAR date once dd-MM-yyyy text is rebuilt as yyyy-MM-dd.
     */
    private void getSequenceDate() {
        String tempDeatils = "SELECT MAX(date(substr(LASTDARDT, 7, 4) || '-' || substr(LASTDARDT, 4, 2) || '-' || substr(LASTDARDT, 1, 2) )) As LAST," + "LASTDARDT FROM TXNDAR";
        Cursor cursor = null;

        try {
            ArrayList<HashMap<String, String>> data = dbHandler.getQueryResultInArrayList("select * from TBDAYACTTYPE WHERE ACTNAME = 'FIELD WORK' LIMIT 1");
            if(data.size() > 0){
                defaultFieldWork = data.get(0).get("ACTCODE");
            }else{
                defaultFieldWork = "666134";
            }
            ArrayList<HashMap<String, String>> modeOfTravelList = dbHandler.getQueryResultInArrayList("SELECT * FROM TBMODE where COL1 = 'Road' ORDER BY CAST(COL2 AS INTEGER) LIMIT 1");
            if(modeOfTravelList.size() > 0){
                defaultModeOfTravelId = modeOfTravelList.get(0).get("COL0");
                defaultModeOfTravelName = modeOfTravelList.get(0).get("COL1");
            }

            cursor = dbHandler.getCusrsor(tempDeatils);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    lastDarDt = cursor.getString(cursor.getColumnIndex("LASTDARDT"));
                }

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
     * Builds route entries from the distinct town-territory pairs of lastDarDt's unskipped
     * customer plan rows, as MTP towns with add-customer on and no mode. The list is cleared only
     * when such rows exist. The entries carry mPlanDate as their date, though the towns come from
     * lastDarDt.
     */
    public void getPlanReportingTown() {
        String query = "SELECT COL0, (COL1 || '-' || STATION_TYPE) as PATCHNAME,COL3 FROM TBDPL WHERE COL0 || '-' || COL3 IN (SELECT DISTINCT PATCHCODE || '-' || TERRITORYCODE FROM TBPLAN WHERE PLANDATE = '" + lastDarDt + "' AND PCODE != '' AND PTYPE NOT IN('T','L') and SKIP_FLAG = '0') ORDER BY COL1";
        Cursor cursor = dbHandler.getCusrsor(query);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                routePlottingArrayList.clear();
                cursor.moveToFirst();

                do {
                    RouteModel routeModel = new RouteModel();
                    routeModel.setTxnDate(mPlanDate);
                    routeModel.setTownId(cursor.getString(cursor.getColumnIndex("COL0")));
                    routeModel.setTownName(cursor.getString(cursor.getColumnIndex("PATCHNAME")));
                    routeModel.setPcode("");
                    routeModel.setSequence(String.valueOf(++sequence));
                    routeModel.setTempSeq(String.valueOf(++uniqueSeq));
                    routeModel.setModeOfTravelId("");
                    routeModel.setReasonId("");
                    routeModel.setReasonName("");
                    routeModel.setInitialOrPlanTown(PatchType.MTP.getValue());
                    routeModel.setDeleted("0");
                    routeModel.setTERRITORY_CODE(cursor.getString(cursor.getColumnIndex("COL3")));
                    routeModel.setAddCustomer(true);
                    routePlottingArrayList.add(routeModel);
                } while (cursor.moveToNext());

            }

        }
    }

    /**
     * Saves the planning-mode route behind a non-cancelable progress dialog, then closes the
     * screen. The background step resolves uniqueId first, because both save methods write it.
     */
    class saveDataBackground extends AsyncTask {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialogonedit = new SweetAlertDialog(DayConfirmationActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            dialogonedit.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialogonedit.setTitleText(Utility.getMultiliguialText(DayConfirmationActivity.this, "Please wait..."));
            dialogonedit.setCancelable(false);
            dialogonedit.show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {

            uniqueId = Utility.getUniqueIdOfJourneyForDate(dbHandler, mPlanDate);
            if (uniqueId.isEmpty()) {
                // A date without an existing journey id gets a new one.
                uniqueId = Utility.getNewTransactionId();
            }
            saveDayActivityData();
            saveJourneyData();
            routeAddArrayList.clear();
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if(null!=dialogonedit && dialogonedit.isShowing()){
                dialogonedit.dismiss();
            }
            finish();
        }
    }

    /**
     * True when any plan row of the patch and territory on mPlanDate is reported, drafted,
     * detailed or signed in.
     */
    private boolean isCustomerReportedforPatch(String patchcode,String territoryCode) {
        String reportedCustomerDataForPatch = "SELECT COUNT(1) AS REP_COUNT FROM TBPLAN WHERE PATCHCODE = '" + patchcode + "' AND TERRITORYCODE = '" + territoryCode + "' AND \n" +
                " (REP_DONE = '1' OR REP_DRAFT = '1' OR DET_DONE = '1' OR RDET_DONE = '1' OR \n" +
                " EXISTS (SELECT PCODE FROM TXNSIGNIN WHERE DATE = TBPLAN.PLANDATE AND PCODE = TBPLAN.PCODE)) AND \n" +
                " PLANDATE = '" + mPlanDate + "'";

        ArrayList<HashMap<String, String>> int_reportedCustomerDataForPatch = dbHandler.getQueryResultInArrayList(reportedCustomerDataForPatch);
        return int_reportedCustomerDataForPatch.size() > 0 && Integer.parseInt(int_reportedCustomerDataForPatch.get(0).get("REP_COUNT")) > 0;
    }

    /**
     * True when TXNDCRDEL has a FLAG '1' row for the date. Query errors count as false.
     */
    public boolean checkIfDateIsResetDate(String dateVal){
        String query = "select DISTINCT RESET_DATE from TXNDCRDEL where FLAG = '1' AND RESET_DATE = '"+dateVal+"'";
        Cursor cursor = null;
        try {
            cursor = dbHandler.getCusrsor(query);
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
            }
        }
        return false;
    }

    /**
     * Returns "3" when TBDTGMGR has a non-empty REPCODE for the territory and "1" otherwise.
     * SELECT EXISTS yields a single row holding 0 or 1, so the loop checks one value.
     */
    private String setJointWorkFlag(String territoryCode) {
        String jointWorkFlag = "1";

        Cursor cursor = null;

        try {
            String query = "SELECT EXISTS (SELECT REPCODE FROM TBDTGMGR WHERE TERRITORY_CODE = '" + territoryCode + "' and (Repcode != '' AND Repcode is not NULL)) AS " + "DATE_COUNT";

            cursor = dbHandler.getCusrsor(query);

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    do {
                        if (cursor.getString(cursor.getColumnIndex("DATE_COUNT")).equalsIgnoreCase("1")) {
                            jointWorkFlag = "3";
                            break;
                        }

                    } while (cursor.moveToNext());


                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }

        return jointWorkFlag;
    }

    /**
     * Returns the name of the first add-customer patch, in sorted code order, that has no reported
     * or draft unskipped customer on mPlanDate. It returns "" when all patches pass or none exist,
     * and the done button treats "" as success. The query matches PATCHCODE only, not territory.
     */
    private String isAllPatchSelectedCustomerReported() {
        for (Object patchCode : patchTreeSet) {
            String str = patchCode.toString();
            getPatchDataWithReportedCustomer = dbHandler.getQueryResultInArrayList("SELECT DISTINCT PATCHCODE FROM TBPLAN WHERE PLANDATE = '" + mPlanDate + "' AND SKIP_FLAG = '0' AND " +
                            "PATCHCODE = '" + str + "' " +
                            "AND PCODE != '' " +
                            "AND (REP_DONE = '1' OR REP_DRAFT = '1')");
            if (getPatchDataWithReportedCustomer.size() > 0 && (!getPatchDataWithReportedCustomer.get(0).get("PATCHCODE").equalsIgnoreCase("") && !getPatchDataWithReportedCustomer.get(0).get("PATCHCODE").equalsIgnoreCase("0"))) {
                continue;
            } else {
                return patchTreeSetHashMap.get(str)!=null?patchTreeSetHashMap.get(str):"";
            }
        }
        return "";
    }

    /**
     * Drill-down picked a territory. Online, the user list for it is requested with this activity
     * as listener; offline, its towns come straight from TBDPL. Clearing isCheckedChanged makes a
     * later Own check reload the own list.
     */
    @Override
    public void setTerritoryWiseAdapter(GetLocationListResponseObject object, String indicator) {
    isCheckedChanged = false;
        if (Connectivity.isConnected(this)) {
            UserService.getUserList(this, "", "", "", true, null, object.getTERRITORY_CODE(), this, indicator, object.getREPCODE(), "", "");

        } else {
            setOfflinePatch(object.getTERRITORY_CODE());
        }
    }

    /**
     * The passed data is not used; the patch list is rebuilt from TBDPL for the drill-down's
     * current territory.
     */
    @Override
    public void setTerritoryWiseAdapterForUnPlanned(Vector<DrList_POJO> unPlannedlocationData, String territory_code) {
        isCheckedChanged = false;
      setPatchList();
    }

    /**
     * Shows the current drill-down territory's towns. patchList is refilled in place, and
     * townDataList is not reassigned here, so AddRouteDialog keeps its earlier list unless
     * setOwnPatchList made the two the same object.
     */
    private void setPatchList() {
        isUserlistfromServer = true;
        if (objDrilldownUtility != null) {
            String territory_code = objDrilldownUtility.getCurrentLocationObject().getTERRITORY_CODE();
            String query = "SELECT COL0, (COL1 || '-' || STATION_TYPE) as PATCHNAME,COL3, ISNCATOWN FROM TBDPL where COL3 = '" + territory_code + "' order by COL1 ";

            String[][] patchArray = dbHandler.genericSelect(query, 4);
            patchList.clear();
            if (patchArray != null && patchArray.length > 0) {
                for (int i = 0; i < patchArray.length; i++) {
                    TBDPL tbdpl = new TBDPL();
                    tbdpl.setCOL1(patchArray[i][1]);
                    tbdpl.setCOL0(patchArray[i][0]);
                    tbdpl.setCOL3(patchArray[i][2]);
                    tbdpl.setIsNcaTown(patchArray[i][3]);
                    patchList.add(tbdpl);
                }
            }
            routeSelectAdapter.refreshlist(patchList);
        }
    }

    /**
     * Loads the towns of the rep's geo code into patchList, then points townDataList at that same
     * list. After this, clearing either one empties both, for example in setPatchList,
     * emptyListFromServer or getPatchListFromDPL. ISNCATOWN is not read here.
     */
    private void setOwnPatchList() {
        isUserlistfromServer = false;
        String territory_code = dbHandler.getRepGeoCode();
        String query = "SELECT COL0, (COL1 || '-' || STATION_TYPE) as PATCHNAME,COL3 FROM TBDPL where COL3 = '" + territory_code + "' order by COL1 ";

        String[][] patchArray = dbHandler.genericSelect(query, 3);
        patchList.clear();
        if (patchArray != null && patchArray.length > 0) {
            for (int i = 0; i < patchArray.length; i++) {
                TBDPL tbdpl = new TBDPL();
                tbdpl.setCOL1(patchArray[i][1]);
                tbdpl.setCOL0(patchArray[i][0]);
                tbdpl.setCOL3(patchArray[i][2]);
                patchList.add(tbdpl);
            }
        }
        townDataList = patchList;
        if (routeSelectAdapter != null) {
            routeSelectAdapter.refreshlist(townDataList);
        }
    }

    @Override
    public void setOwnDoctorsAdapter() {
    }

    /**
     * Passes the territory filter state on to the drill-down utility.
     */
    @Override
    public void setTerritoryFilterStatus(boolean isTerritoryFilterSelected) {
        isUserlistfromServer = true;
        if (objDrilldownUtility != null) {
            objDrilldownUtility.isTerriToryFilterOn = isTerritoryFilterSelected;

        }
    }

    /**
     * An empty server answer clears the town list shown in the route adapter.
     */
    @Override
    public void emptyListFromServer() {
        isUserlistfromServer = true;
        patchList.clear();
        routeSelectAdapter.refreshlist(patchList);
    }

    /**
     * Replaces townDataList's contents with the territory's TBDPL towns and shows them.
     */
    private void setOfflinePatch(String territory_code) {
        getPatchListFromDPL(territory_code);
        if (routeSelectAdapter != null) {
            routeSelectAdapter.refreshlist(townDataList);
        }
    }

    /**
     * Clears and refills townDataList in place for territory COL3, with names built as
     * COL1-STATION_TYPE and the NCA flag read.
     */
    private void getPatchListFromDPL(String territory_code) {
        townDataList.clear();
        Cursor cursor = null;

        try {

            String query = "SELECT COL0, (COL1 || '-' || STATION_TYPE) as PATCHNAME,COL3, ISNCATOWN FROM TBDPL WHERE COL3 = '" + territory_code + "'" +
                    "ORDER BY COL1";
            cursor = dbHandler.getCusrsor(query);

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    do {
                        TBDPL tbdpl = new TBDPL();
                        tbdpl.setCOL1(cursor.getString(cursor.getColumnIndex("PATCHNAME")));
                        tbdpl.setCOL0(cursor.getString(cursor.getColumnIndex("COL0")));
                        tbdpl.setCOL3(cursor.getString(cursor.getColumnIndex("COL3")));
                        tbdpl.setIsNcaTown(cursor.getString(cursor.getColumnIndex("ISNCATOWN")));
                        townDataList.add(tbdpl);

                    } while (cursor.moveToNext());

                }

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
     * Only lists of 41 or more entries change. For example, a 2000 px tall display gives a 1600 px
     * list at full width, while shorter lists keep the layout's height.
     */
    public void setViewSizeForRecyclerview(RecyclerView recyclerView, ArrayList<TBPLAN> customerList) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = (int) (displayMetrics.heightPixels * 0.8);
        int width = displayMetrics.widthPixels;
        // long lists get a fixed height of 80% of the screen
        if (customerList.size() > 40) {
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = height;
            params.width = width;
            recyclerView.setLayoutParams(params);
        }
    }

    /**
     * Groups non-initial routes by town id, and returns an empty map when there are fewer than two
     * routes. Routes of the same town in different territories share one key.
     */
    private HashMap getMapOfJourney() {
        HashMap<String,ArrayList<RouteModel>> hashMap = new HashMap();
        if(routePlottingArrayList != null && routePlottingArrayList.size() > 1) {
            for (RouteModel model : routePlottingArrayList) {
                if(!model.getInitialOrPlanTown().equalsIgnoreCase(PatchType.INITIAL.getValue())) {
                    if (hashMap.containsKey(model.getTownId())) {
                        ArrayList<RouteModel> list = hashMap.get(model.getTownId());
                        list.add(model);
                        hashMap.put(model.getTownId(), list);
                    } else {
                        ArrayList<RouteModel> list = new ArrayList<>();
                        list.add(model);
                        hashMap.put(model.getTownId(), list);
                    }
                }
            }
        }
        return hashMap;
    }

    /**
     * Decides whether a route's customers may be skipped. Only a patch with reported activity is
     * restricted. Skipping is refused when the town appears once among non-initial routes, or when
     * exactly one of its entries adds customers and it is this one. Town P1 listed twice, both
     * adding customers, gives true; P1 listed once gives false. Initial routes are not in the map
     * and give true.
     */
    public boolean isCustomerSkipAllowed(RouteModel routeModel) {
        if(isCustomerReportedforPatch(routeModel.getTownId(),routeModel.getTERRITORY_CODE())) {
            HashMap<String, ArrayList<RouteModel>> data = getMapOfJourney();
            if (!data.isEmpty() && data.containsKey(routeModel.getTownId()) && !data.get(routeModel.getTownId()).isEmpty()) {
                ArrayList<RouteModel> allPatches = data.get(routeModel.getTownId());
                if (allPatches != null) {
                    if (allPatches.size() == 1) {
                        return false;
                    } else {
                        int count = 0;
                        for (RouteModel route : allPatches) {
                            if (route.isAddCustomer()) {
                                count++;
                            }
                        }
                        if (count == 1 && routeModel.isAddCustomer()) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }
}

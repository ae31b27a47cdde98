/*
 * Lets a user choose parties that are not yet planned for a date and add them to the local plan
 * table, or open a report for one of them. A party query against the local database fills
 * customerList, which backs the RecyclerView adapter. The patch spinner, the party-type popup and
 * the search box each rebuild customerList, either from that query or from a snapshot of the last
 * territory load. The adapter reports ticks back through onItemSelected into selectedCustomerList.
 * Non-rep users can switch territory through the drill-down utility, which loads parties from a
 * remote user list or, offline, from TBPARTYMGR. Saving copies each chosen party into TBPARTYMGR
 * when it is missing, inserts or revives its TBPLAN row, and, for reporting, broadcasts the last
 * plan row before closing.
 */
package inc.gb.cp20.repmobile2_3.mb_hotlink_references.activities;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.GetLocationListResponseObject;
import inc.gb.cp20.repmobile2_3.Models.TBDPL;
import inc.gb.cp20.repmobile2_3.Models.TBPARTY;
import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.Models.TBPTYPE;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.drilldown_utility.DrillDownUtilityInterface;
import inc.gb.cp20.repmobile2_3.drilldown_utility.DrilldownUtility;
import inc.gb.cp20.repmobile2_3.interfaces.DateTimeUpdateListener;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.adapters.SelectPatchSpinnerAdapter;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.adapters.UnplannedFilterAdapter;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.adapters.UnplannedListAdapter;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.listeneres.OnFilterListener;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.DrList_POJO;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.UserService;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.VerticalParent;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.ViewUtils;
import inc.gb.cp20.repmobile2_3.widget.DateTimePicker;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import org.json.JSONArray;

/**
 * The activity is its own date listener, click listener, list-filter callback and drill-down
 * callback. initComponent stores this in updateListener and filterListener, so those two fields
 * are only aliases for the activity and are set before any view is wired.
 */
public class AddUnplannedActivity extends AppCompatActivity implements DateTimeUpdateListener, View.OnClickListener , OnFilterListener , DrillDownUtilityInterface {
    private DateTimeUpdateListener updateListener;
    OnFilterListener filterListener;
    private TextView crossButton;
    EditText searchText;
    TextView selectedCount, filterCount, tv_no_data_found,totalCount;
    Vector<DrList_POJO> listFromServerUserVector;
    LinearLayoutManager layoutManager;
    EditText remarkEditText;
    Dialog dialog;
    private UnplannedListAdapter unplannedListAdapter;
    Spinner selectPatchSpinner;
    SelectPatchSpinnerAdapter patchSpinnerAdapter;
    RecyclerView unplannedCustomerList;
    /**
     * Holds the last value passed to setSelectedCount. The report-button logic reads its argument
     * rather than this field, so the field serves for display and logging.
     */
    int selectCount = 0;
    /**
     * True once the list shows another territory's parties, whether they came from the remote list
     * or from the offline TBPARTYMGR query. It decides whether filters start from
     * customerPatchfilteredListfromServer or re-run query, whether FLAG is written back, and which
     * FIELD9 value an existing plan row gets.
     */
    boolean isUserlistfromServer = false;
    private VerticalParent verticalParent;
    private Typeface robotoMedium, robotoBold, fontAwesomeTypeFace, ioniconsFont;
    TextView reportButton;
    EditText textCalendar;
    private DatabaseOpenHelper dbHandler;
    /**
     * Filled by checkConfigOrNot from the first rows of TBUPW and TBCVR; each stays an empty
     * string when the rows are missing or a split yields too few fields.
     */
    private String instaneceId = "", Repcode = "", RoleCode = "", Version = "", ClientID = "", BU = "", cvrDate = "";
    /**
     * Cache of party types for the filter popup: loaded from the database on first use and reused
     * afterwards, so the popup's check state survives between openings.
     */
    private ArrayList<TBPTYPE> customerTypeList = new ArrayList<>();
    /**
     * The type entries the popup last applied. Only entries whose isChecked is true narrow the
     * list, and a non-empty list with nothing ticked leaves the list unfiltered.
     */
    private ArrayList<TBPTYPE> filteredlist = new ArrayList<>();
    private ArrayList<VerticalParent> listStateName;
    /**
     * customerList is the list currently shown and returned by getUnplannedList.
     * customerPatchfilteredList is a copy of the last full load, used as the base when the type
     * popup's Done is pressed on a territory list. customerPatchfilteredListfromServer is a copy
     * of the last territory load, used as the base when the spinner changes.
     */
    private ArrayList<TBPARTY> customerList, customerPatchfilteredList ,customerPatchfilteredListfromServer;
    /**
     * Spinner entries. When rebuilt by setPatchlistForUnplanned, index 0 is a placeholder with
     * COL0 "0", which is why the filter code treats position 0 as "all patches".
     */
    private ArrayList<TBDPL> patchlist = new ArrayList<>();
    /**
     * Parties ticked in the adapter, in tick order. It holds no duplicates, because onItemSelected
     * replaces an equal entry instead of appending it, and it is cleared whenever a new list is
     * loaded.
     */
    private ArrayList<TBPARTY> selectedCustomerList = new ArrayList<>();
    /**
     * datestr is the date text captured when saving and written into each plan row. query is the
     * last party query built for the local list; spinner and popup filtering re-run it to get a
     * fresh base list.
     */
    private String datestr, query;
    private boolean isSearch = false;
    private TextView searchButton;
    private String mPlanDate;
    RelativeLayout searchLayout,backbuttonLayout;
    LinearLayout unplanned_bottom_buttons_layout;
    /**
     * Read after setup from flag key "176394". When true, reporting goes through the first-time
     * check in addToList.
     */
    boolean isSequncetial = false;
    /**
     * Read from flag key "500114". When true, Add and Report first open the reason dialog instead
     * of saving straight away.
     */
    boolean isReasonDialogVisible = false;
    boolean isDateSelection = false;
    /**
     * Cleared by onDateUpdate when checkReportingButtonVisibility rejects the chosen date. While
     * false, reportbuttonoff keeps the report button greyed and disabled even for a single
     * selection.
     */
    boolean reportVisibility = true;
    /**
     * Result of flag key "968". No path can make the report button visible without it.
     */
    private boolean showReportButton = false;
    /**
     * Result of BU flag key "6534". When true, every party and patch query adds the TXNDAYJOURNEY
     * sub-select, so only parties whose patch and territory pair appears in a journey row for
     * mPlanDate are offered.
     */
    boolean isPatchFilterOn = false;
    private ImageButton btnFilter;
    public DrilldownUtility objDrilldownUtility;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the intent gives mPlanDate and verticalParent, and initComponent creates
        // dbHandler. Both are needed by initViews, which checks sign-in rules on mPlanDate, and
        // setDataToView needs the views that initViews finds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_unplanned);
        getIntentData(getIntent());
        initComponent();
        checkConfigOrNot();
        initViews();
        setDataToView();
        // These two flags are read only after the list is built, because only the click handlers
        // use them.
        isSequncetial = dbHandler.getSetUpFlagFromDB("176394");
        isReasonDialogVisible = dbHandler.getSetUpFlagFromDB("500114");
    }

    private void getIntentData(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // plan_date defaults to an empty string, but mPlanDate stays null when the intent has
            // no extras. initViews passes it to isSigninMandatory, which calls a method on it, so
            // a bundle must be present.
            mPlanDate = bundle.getString("plan_date", "");
            isDateSelection =   bundle.getBoolean("isDateSelection", false);
            // verticalParent stays null unless a serializable is present. Its presence later
            // selects the query that excludes parties already planned for its PLANDATE.
            if (bundle.getSerializable("vertical_parent") != null && !bundle.getSerializable("vertical_parent").equals("")) {
                verticalParent = (VerticalParent) bundle.getSerializable("vertical_parent");
            }
        }
    }

    private void initComponent() {
        // Typefaces are loaded from assets once here and shared by every label in initViews. The
        // icon fonts make the text of the back, search and cross buttons show as glyphs.
        robotoMedium = Typeface.createFromAsset(getAssets(), "roboto_medium.ttf");
        robotoBold = Typeface.createFromAsset(getAssets(), "roboto_bold.ttf");
        fontAwesomeTypeFace = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        ioniconsFont = Typeface.createFromAsset(getAssets(), "ionicons.ttf");
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        updateListener = this;
        filterListener = this;
    }

    private void initViews() {
        textCalendar = (EditText) findViewById(R.id.editDate);
        // Tag 10000 marks the main date field. onDateUpdate reloads the patch summary and party
        // list only for a view carrying this tag.
        textCalendar.setTag(10000);
        TextView cancelButton = (TextView) findViewById(R.id.unplanned_cancel_button);
        TextView addToList = (TextView) findViewById(R.id.unplanned_add_to_list_button);
        reportButton = (TextView) findViewById(R.id.unplanned_report_button);
        unplannedCustomerList = (RecyclerView) findViewById(R.id.unplanned_customer_list);
        TextView backButton = (TextView) findViewById(R.id.back_button);
        TextView backButtonSearch = (TextView) findViewById(R.id.back_button_search);
        TextView titleTv = (TextView) findViewById(R.id.title_tv);
        TextView no_data_found = (TextView) findViewById(R.id.tv_no_data_found);
        TextView listTitle = (TextView) findViewById(R.id.unplanned_list_title);
        searchButton = (TextView) findViewById(R.id.search_button);
        crossButton = (TextView) findViewById(R.id.cross_button_search);
        TextView selectedCountLogo = (TextView) findViewById(R.id.selected_count_logo);
        TextView totalCountLogo = (TextView) findViewById(R.id.total_count_logo);
        tv_no_data_found = (TextView) findViewById(R.id.tv_no_data_found);
        unplanned_bottom_buttons_layout = (LinearLayout) findViewById(R.id.unplanned_bottom_buttons_layout);
        searchLayout = (RelativeLayout) findViewById(R.id.search_text_layout);
        backbuttonLayout = (RelativeLayout) findViewById(R.id.back_button_layout);


        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        unplannedCustomerList.setLayoutManager(layoutManager);
        titleTv.setText(Utility.getMultiliguialText(this, "Add Unplanned"));
        cancelButton.setText(Utility.getMultiliguialText(this, "CANCEL"));
        addToList.setText(Utility.getMultiliguialText(this, "ADD TO LIST"));
        reportButton.setText(Utility.getMultiliguialText(this, "REPORT"));
        listTitle.setText(Utility.getMultiliguialText(this, "Customer List"));
        no_data_found.setText(Utility.getMultiliguialText(this, "No parties available"));

        // Read once; every query builder below checks this field, so it must be set before
        // setDataToView runs.
        isPatchFilterOn = dbHandler.getBUSetupFlag("6534");

        btnFilter = (ImageButton) findViewById(R.id.btnFilter);
        // The drill-down utility gets this activity as both context and callback. Its territory
        // choice comes back through setOwnDoctorsAdapter, setTerritoryWiseAdapter and the other
        // interface methods further down.
        objDrilldownUtility = new DrilldownUtility(this, this, btnFilter);

        // Reps never see the territory filter button, so the drill-down callbacks are reached only
        // by non-rep users.
        if(dbHandler.isRep()){
            btnFilter.setVisibility(View.GONE);
        }

        btnFilter.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String selectedDate = textCalendar.getText().toString();
                        // A date of more than one character is required before the drill-down
                        // popup opens, because the popup receives the date. An empty field shows a
                        // warning instead.
                        if (selectedDate!=null&&selectedDate.length()>1) {
                            objDrilldownUtility.showPopupWindow(AddUnplannedActivity.this,selectedDate);
                        }else {
                            Utility.showSweetAlert(AddUnplannedActivity.this,
                                    Utility.getMultiliguialText(AddUnplannedActivity.this,
                                            "Please select date first."), SweetAlertDialog.WARNING_TYPE);
                        }
                    }
                }
        );



        backButton.setTypeface(ioniconsFont);
        backButtonSearch.setTypeface(ioniconsFont);
        searchButton.setTypeface(ioniconsFont);
        crossButton.setTypeface(ioniconsFont);
        selectedCountLogo.setTypeface(fontAwesomeTypeFace);
        totalCountLogo.setTypeface(fontAwesomeTypeFace);


        cancelButton.setTypeface(robotoBold);
        addToList.setTypeface(robotoBold);
        reportButton.setTypeface(robotoBold);

        textCalendar.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        addToList.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        backButtonSearch.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        crossButton.setOnClickListener(this);

        showReportButton = dbHandler.getBUSetUpFlagFromDBForReport("968");
        // The report button starts hidden when flag "968" is off or when sign-in is mandatory on
        // the plan date. In the latter case reportBtnVisibilityForSignMandatory can show it again
        // once a signed-in customer is the only selection.
        if (!(showReportButton) || isSigninMandatory(mPlanDate)) {
            reportButton.setVisibility(View.GONE);
        }
    }

    /**
     * True only when BU flag "6553" is set and thisdate equals the CVR date after conversion from
     * dd-MM-yyyy to dd/MM/yyyy, compared without regard to case. thisdate must not be null, since
     * equalsIgnoreCase is called on it.
     */
    private boolean isSigninMandatory(String thisdate) {
        return (dbHandler.getBUSetupFlag("6553")
                && thisdate.equalsIgnoreCase( Utility.dateconverter(dbHandler.getCVRDate(), "dd-MM-yyyy", "dd/MM/yyyy")));
    }

    /**
     * Resets to the local party list for the current context. It clears the old lists and the
     * server flag, unticks cached types, builds query, loads the parties, installs a fresh adapter
     * and wires the search box and spinner. It also serves as the full reset called from
     * clearAllFilters.
     */
    private void setDataToView() {
        if (customerList != null) {
            customerList.clear();
        }
        if (customerPatchfilteredList != null) {
            customerPatchfilteredList.clear();
        }
        isUserlistfromServer = false;
        for (TBPTYPE objTbPType : customerTypeList) {
            objTbPType.setChecked(false);
        }
        // With a parent plan row the date field shows mPlanDate and is editable only when the
        // caller asked for date selection. The query then also skips parties already in TBPLAN for
        // that row's date unless their plan row is skipped (SKIP_FLAG other than '0').
        if (verticalParent != null) {
            textCalendar.setText(mPlanDate);
            if(isDateSelection){
                textCalendar.setEnabled(true);
            }else{
                textCalendar.setEnabled(false);
            }
            // PLANDATE is converted from yyyy-MM-dd to dd-MM-yyyy and used as the lower bound when
            // each party's next plan date is looked up.
            String pdate = Utility.dateconverter(verticalParent.getPLANDATE(), "yyyy-MM-dd", "dd-MM-yyyy");

            // The pair COL2-COL13 of the party is joined into one string and matched against
            // TBDPL's COL0-COL3 pairs. Those pairs are themselves restricted to town and territory
            // pairs in journey rows for mPlanDate with SEQUENCE above 1, not deleted and marked
            // Add_CUSTOMER = '1'.
            String subQueryPatch = isPatchFilterOn ? "AND COL2 || '-' || COL13 IN (SELECT COL0 || '-' || COL3 FROM TBDPL WHERE COL0 || '-' || COL3 IN (SELECT DISTINCT TOWNCODE || '-' || TERRITORY_CODE FROM TXNDAYJOURNEY WHERE (CAST (SEQUENCE AS INTEGER) > 1) AND ISDELETED != '1' AND Add_CUSTOMER = '1' AND TXNDATE = '"+  mPlanDate + "'))" : "";

            // NEXT_PLAN_DATE is the earliest plan date for the party on or after pdate. The SUBSTR
            // calls rebuild a stored DD-MM-YYYY text into YYYY-MM-DD so SQLite's date() can
            // compare it. pTypeSort ranks COL4 values D, C and S as 1, 2 and 3, and any other type
            // gets NULL, which SQLite sorts before 1 in ascending order. Ties are ordered by
            // COL14.
            query = "Select (  SELECT   MIN(date(   SUBSTR (PLANDATE, 7, 4)\n" +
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
                    "                            || SUBSTR (PLANDATE, 1, 2)) >= date ('" + pdate + "')) as NEXT_PLAN_DATE , " +
                    "CASE " +
                    " WHEN COL4 = 'D' THEN 1 " +
                    "WHEN COL4 = 'C' THEN 2 " +
                    "WHEN COL4 = 'S' THEN 3  " +
                    "END AS  pTypeSort , * from " + "TBPARTY l \n" +
                    "where col0  NOT IN (SELECT PCODE  FROM TBPLAN where PLANDATE='" + verticalParent.getPLANDATE() + "' AND SKIP_FLAG='0') \n" +subQueryPatch+" order by pTypeSort, COL14 ASC";

            // Also rebuilds the patch summary and replaces customerList and the adapter with a
            // query for mPlanDate, so the list built just below is the one left on screen.
            setPatches(mPlanDate, false);
        } else {
            // Without a parent plan row every party is offered, apart from the optional journey
            // restriction. WHERE appears here because no other condition precedes the patch
            // clause.
            query = "Select (  SELECT   MIN(date(   SUBSTR (PLANDATE, 7, 4)\n" +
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
                    "                            || SUBSTR (PLANDATE, 1, 2)) >= date ('" + "')) as NEXT_PLAN_DATE , "
                    + "CASE " +
                    " WHEN COL4 = 'D' THEN 1 " +
                    "WHEN COL4 = 'C' THEN 2 " +
                    "WHEN COL4 = 'S' THEN 3  " +
                    "END AS  pTypeSort , * from " + "TBPARTY  l \n                         " +
                    (isPatchFilterOn ?"WHERE COL2 || '-' || COL13 IN (SELECT COL0 || '-' || COL3 FROM TBDPL WHERE COL0 || '-' || COL3 IN (SELECT DISTINCT TOWNCODE || '-' || TERRITORY_CODE FROM TXNDAYJOURNEY WHERE (CAST (SEQUENCE AS INTEGER) > 1) AND ISDELETED != '1' AND Add_CUSTOMER = '1' AND TXNDATE = '"+  mPlanDate+ "'))":"")+
                    " order by pTypeSort, COL14 ASC\n";
        }
        Log.d("Partyn", "setDataToView: "+ query);

        // The same list object is handed to the adapter, so later in-place changes to customerList
        // through clear and add are what the adapter's refreshList sees.
        customerList = addUnplannedData(query);
        unplannedListAdapter = new UnplannedListAdapter(this, customerList,filterListener, isUserlistfromServer);
        unplannedCustomerList.setAdapter(unplannedListAdapter);

        // A copy is kept only when the load found rows. With an empty load the previous copy, or
        // null on the first run, stays in place.
        if (customerList.size() > 0) {
            customerPatchfilteredList = (ArrayList<TBPARTY>) customerList.clone();
        }

        patchlist = getPatchData();
        setControlsVisibility(unplannedListAdapter);


        searchText = (EditText) findViewById(R.id.search_text);
        searchText.setHint(Utility.getMultiliguialText(this, "Search"));
        Utility.addinputFilter(this, searchText, 0);
        ViewUtils.setEditTextLineColor(searchText, Color.WHITE);
        // Every keystroke re-runs filterCustomerList, which applies the adapter's text filter on
        // top of the patch and type filters. The cross button is shown only while the box holds
        // non-blank text.
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().length() == 0 || s.toString().equalsIgnoreCase("")) {
                    crossButton.setVisibility(View.GONE);
                } else {
                    crossButton.setVisibility(View.VISIBLE);
                }
                filterCustomerList(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        setPatchesAdapter();
        setFilterCount(customerList.size());
        setSelectedCount(selectCount);
        setTotalCount(customerList.size());
    }

    /**
     * Reads the first row of TBUPW, splitting column 3 on '^' to get the instance, rep, role and
     * BU fields. Column 1 gives the version and column 4 the client id. The first TBCVR row's
     * column 2 gives cvrDate as its sixth '^' field. Any index or null failure is printed and the
     * fields keep their defaults.
     */
    private void checkConfigOrNot() {
        try {
            String[][] dataUPW = dbHandler.genericSelect("*",DatabaseOpenHelper.TBUPW, "", "", "", 6);
            if (dataUPW != null) {
                String[] infoUPW = dataUPW[0][3].split("\\^");
                instaneceId = infoUPW[4];
                Repcode = infoUPW[3];
                RoleCode = infoUPW[6];
                Version = dataUPW[0][1];
                ClientID = dataUPW[0][4];
                BU = infoUPW[9];
            }
            String[][] dataCVR = dbHandler.genericSelect("*",DatabaseOpenHelper.TBCVR, "", "", "", 4);
            if (dataCVR != null) {
                cvrDate = dataCVR[0][2].split("\\^")[5];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by view id. The search buttons only toggle the header layouts and
        // clear the search text, which in turn re-runs filtering through the text watcher.
        switch (v.getId()) {
            case R.id.editDate:
                getDate(v);
                break;
            case R.id.unplanned_cancel_button:
                finishActivity();
                break;
            case R.id.back_button_search:
                backbuttonLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                searchText.setText("");
                Utility.hideSoftInput(this);
                break;
            case R.id.back_button:
                finishActivity();
                break;
            case R.id.search_button:
                backbuttonLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                searchText.setText("");
                searchText.requestFocus();
                Utility.showSoftKeyboardIfNeeded(this,searchText);
                break;
            case R.id.cross_button_search:
                searchText.setText("");
                break;
            case R.id.unplanned_add_to_list_button:
                // With the reason flag on, saving waits for the dialog. Otherwise the button is
                // disabled before addToList so a second tap cannot save the same parties twice.
                // addToList enables it again only when validation fails.
                if(isReasonDialogVisible) {
                    createReasonDialog(v, false);
                } else {
                    v.setEnabled(false);
                    addToList(v, false,"");
                }
                break;
            case R.id.unplanned_report_button:
                if(isReasonDialogVisible) {
                    createReasonDialog(v, true);
                } else {
                    v.setEnabled(false);
                    addToList(v, true,"");
                }
                break;
        }
    }

    public void getDate(View v) {
        DateTimePicker.getInstance().getDate(this, updateListener, null, (TextView) v);
    }

    /**
     * Saves the selection for the date in the date field. Validation failures show a warning and
     * re-enable the button v. In sequential reporting mode a report that is not the first for the
     * date needs confirmation in showAlertForReporting. Every other path saves each selected party
     * and closes the screen.
     */
    private void addToList(View v, boolean isFromReporting, String reason) {
        datestr = textCalendar.getText().toString();
        if (!datestr.equalsIgnoreCase("")) {
            if (selectedCustomerList.size() > 0) {
                TBPLAN tbplan = null;
                // This check applies only to reporting with the sequential flag on. Adding to the
                // list, or reporting with the flag off, goes straight to the loop further down.
                if(isSequncetial && isFromReporting) {
                    boolean isFirstTimeReporting = dbHandler.isFirstTimeReporting(datestr);
                    if(isFirstTimeReporting) {
                        for (int i = 0; i < selectedCustomerList.size(); i++) {
                            TBPARTY tbparty = selectedCustomerList.get(i);
                            // The steps for each party run in this order: copy the party into
                            // TBPARTYMGR if it is missing, insert or update its TBPLAN row, then
                            // write its FLAG back when it came from a territory list.
                            insertIntoPartyMgrFromApi(tbparty);
                            tbplan = insertCustomerToPlanList(tbparty, reason);
                            updateFlagTbParty(tbparty.getFLAG(), tbparty.getCOL0());
                        }
                        if (isFromReporting) {
                            if (tbplan != null) {
                                // Only the plan row of the last party in the loop is broadcast.
                                // Reporting is enabled only for at most one selection, so this is
                                // the single chosen party.
                                Intent intent = new Intent("reporting_call");
                                intent.setAction("reporting_call");
                                intent.putExtra("isFromUnplanned", true);
                                intent.putExtra("tbplan", tbplan);
                                this.sendBroadcast(intent);
                            }
                        }
                        finishActivity();
                    } else {
                        showAlertForReporting(selectedCustomerList, v, reason);
                    }
                } else {
                    for (int i = 0; i < selectedCustomerList.size(); i++) {
                        TBPARTY tbparty = selectedCustomerList.get(i);
                        insertIntoPartyMgrFromApi(tbparty);
                        tbplan = insertCustomerToPlanList(tbparty, reason);
                        updateFlagTbParty(tbparty.getFLAG(), tbparty.getCOL0());
                    }
                    if (isFromReporting) {
                        if (tbplan != null) {
                            Intent intent = new Intent("reporting_call");
                            intent.setAction("reporting_call");
                            intent.putExtra("isFromUnplanned", true);
                            intent.putExtra("tbplan", tbplan);
                            this.sendBroadcast(intent);
                        }
                    }
                    finishActivity();
                }
            } else {
                v.setEnabled(true);
                Utility.showSweetAlert(this,
                        Utility.getMultiliguialText(AddUnplannedActivity.this,
                                "Please select at least one customer"), SweetAlertDialog.WARNING_TYPE);
            }
        } else {
            v.setEnabled(true);
            Utility.showSweetAlert(this,
                    Utility.getMultiliguialText(AddUnplannedActivity.this,
                            "Please select date first"), SweetAlertDialog.WARNING_TYPE);
        }
        // Runs on every path, including failed validation, so the report button disappears
        // whenever the date in the field falls under the mandatory sign-in rule.
        if(isSigninMandatory(datestr)){
            reportButton.setVisibility(View.GONE);
        }
    }

    /**
     * Copies a party into TBPARTYMGR only when no row there has the same COL0, and does nothing
     * when the lookup returns null. The columns PTYPESORT to DOB are written only if the table has
     * them, so the insert matches the table's actual schema. Insert failures are printed, not
     * thrown, and the handle is closed in finally.
     */
    public void insertIntoPartyMgrFromApi(TBPARTY tbparty) {
        SQLiteDatabase tbpartyMgrDb = DatabaseOpenHelper.getInstance(this);
        ArrayList<HashMap<String, String>> results = dbHandler.getQueryResultInArrayList("SELECT * FROM TBPARTYMGR WHERE COL0  ='" + escapeSql(tbparty.getCOL0()) + "'");
        if (results != null && results.size() == 0) {
            ArrayList<String> dbColumns = dbHandler.getDBColumns("TBPARTYMGR");
            try {
                ContentValues partyMgrContentValues = new ContentValues();
                partyMgrContentValues.put("COL0", tbparty.getCOL0());
                partyMgrContentValues.put("COL1", tbparty.getCOL1());
                partyMgrContentValues.put("COL2", tbparty.getCOL2());
                partyMgrContentValues.put("COL3", tbparty.getCOL3());
                partyMgrContentValues.put("COL4", tbparty.getCOL4());
                partyMgrContentValues.put("COL5", tbparty.getCOL5());
                partyMgrContentValues.put("COL6", tbparty.getCOL6());
                partyMgrContentValues.put("COL7", tbparty.getCOL7());
                partyMgrContentValues.put("COL8", tbparty.getCOL8());
                partyMgrContentValues.put("COL9", tbparty.getCOL9());
                partyMgrContentValues.put("COL10", tbparty.getCOL10());
                partyMgrContentValues.put("COL11", tbparty.getCOL11());
                partyMgrContentValues.put("COL12", tbparty.getCOL12());
                partyMgrContentValues.put("COL13", tbparty.getCOL13());
                partyMgrContentValues.put("COL14", tbparty.getCOL14());
                partyMgrContentValues.put("COL15", tbparty.getCOL15());
                partyMgrContentValues.put("COL16", tbparty.getCOL16());
                partyMgrContentValues.put("COL17", tbparty.getCOL17());
                partyMgrContentValues.put("AVAILABILTY", tbparty.getAVAILABILTY());
                partyMgrContentValues.put("LAST_REPORTED", tbparty.getLAST_REPORTED());
                partyMgrContentValues.put("NEXT_PLAN", tbparty.getNEXT_PLAN());
                partyMgrContentValues.put("LOCATION", tbparty.getLOCATION());
                partyMgrContentValues.put("PHOTO_PATH", tbparty.getPHOTO_PATH());
                partyMgrContentValues.put("LOCATION_CODE", tbparty.getLOCATION_CODE());
                partyMgrContentValues.put("EMAIL", tbparty.getEMAIL());
                partyMgrContentValues.put("FIELD1", tbparty.getFIELD1());
                partyMgrContentValues.put("FIELD2", tbparty.getFIELD2());
                partyMgrContentValues.put("FIELD3", tbparty.getFIELD3());
                partyMgrContentValues.put("FIELD4", tbparty.getFIELD4());
                partyMgrContentValues.put("FIELD5", tbparty.getFIELD5());
                partyMgrContentValues.put("FIELD6", tbparty.getFIELD6());
                partyMgrContentValues.put("FIELD7", tbparty.getFIELD7());
                partyMgrContentValues.put("FIELD8", tbparty.getFIELD8());
                partyMgrContentValues.put("FIELD9", tbparty.getFIELD9());
                partyMgrContentValues.put("FIELD10", tbparty.getFIELD10());
                partyMgrContentValues.put("LATITUDE_NEW", tbparty.getLATITUDE_NEW());
                partyMgrContentValues.put("LONGITUDE_NEW", tbparty.getLONGITUDE_NEW());
                partyMgrContentValues.put("BU", tbparty.getBU());
                partyMgrContentValues.put("TASKFORCE", tbparty.getTASKFORCE());
                partyMgrContentValues.put("REPGEOCODE", tbparty.getREPGEOCODE());
                if (dbColumns.contains("PTYPESORT")) {
                    partyMgrContentValues.put("PTYPESORT", tbparty.getPTYPESORT());
                }
                if (dbColumns.contains("PTYPESEQ")) {
                    partyMgrContentValues.put("PTYPESEQ", tbparty.getPTYPESEQ());
                }
                if (dbColumns.contains("CONTACT_NO")) {
                    partyMgrContentValues.put("CONTACT_NO", tbparty.getCONTACT_NO());
                }
                if (dbColumns.contains("PARTYCREATED")) {
                    partyMgrContentValues.put("PARTYCREATED", tbparty.getPARTYCREATED());
                }
                if (dbColumns.contains("DOA")) {
                    partyMgrContentValues.put("DOA", tbparty.getDOA());
                }
                if (dbColumns.contains("DOB")) {
                    partyMgrContentValues.put("DOB", tbparty.getDOB());
                }

                tbpartyMgrDb.insert("TBPARTYMGR", null, partyMgrContentValues);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (tbpartyMgrDb != null && tbpartyMgrDb.isOpen())
                    tbpartyMgrDb.close();
            }
        }
    }

    /**
     * Writes the party's FLAG back only for parties loaded from a territory list and only when the
     * flag is non-empty. Reps update TBPARTY and other users update TBPARTYMGR.
     */
    public void updateFlagTbParty(String flag, String pcode) {
        if (flag!=null && !(flag.equalsIgnoreCase("")) && isUserlistfromServer) {
            dbHandler.ExecuteQuery("UPDATE " + (dbHandler.isRep() ? "TBPARTY" : "TBPARTYMGR") + " SET FLAG = '" + escapeSql(flag) + "' WHERE COL0 = '" + escapeSql(pcode) + "' ");
        }
    }

    /**
     * Returns the ticked entries of list in list order. A null list gives an empty result.
     */
    private ArrayList<TBPARTY> getSelectedItemList(ArrayList<TBPARTY> list) {
        ArrayList<TBPARTY> selectedList = new ArrayList<>();
        if (list != null) {
            for (TBPARTY tbpartyObj : list) {
                if (tbpartyObj.isChecked()) {
                    selectedList.add(tbpartyObj);
                }
            }
        }
        return selectedList;
    }

    private void setPatchString(String string) {
        TextView tv = (TextView) findViewById(R.id.patches_textview);
        tv.setText(string);
    }

    /**
     * First builds the header summary of patches planned on date. TBPLAN rows with a party code
     * are grouped by PATCHCODE, and each group gives a count and a patch name. For rows (3, North)
     * and (2, East) the text becomes "North - 3 , East - 2". If either part is empty the two are
     * joined without the dash. The party list for date is then reloaded and the selection reset.
     */
    private void setPatches(String date, boolean shouldReset) {
        // for patch list...........

        String[][] results = dbHandler.genericSelect("COUNT(LOCATION),PATCHNAME", "TBPLAN",
                "PLANDATE='" + date + "' AND PCODE!='' ", "PATCHCODE", "", 2);

        if (results != null) {
            String patchStr = "";
            for (int i = 0; i < results.length; i++) {
                if (!results[i][1].equalsIgnoreCase("") && !results[i][0].equalsIgnoreCase("")) {
                    patchStr = patchStr + results[i][1] + " - " + results[i][0];
                } else {
                    patchStr = patchStr + results[i][1] + results[i][0];
                }
                // Adds the separator after every entry except the last. A single entry never gets
                // one.
                if (results.length != 1 && (i != results.length - 1)) {
                    patchStr = patchStr + " , ";
                }
            }
            setPatchString(patchStr);
        } else {
            setPatchString("");
        }


        try {
              // Uses mPlanDate, not date, for the journey restriction, so a newly picked date
              // changes which parties are already planned but not which journey rows qualify.
              String subQueryPatch = isPatchFilterOn ? "AND COL2 || '-' || COL13 IN (SELECT COL0 || '-' || COL3 FROM TBDPL WHERE COL0 || '-' || COL3 IN (SELECT DISTINCT TOWNCODE || '-' || TERRITORY_CODE FROM TXNDAYJOURNEY WHERE (CAST (SEQUENCE AS INTEGER) > 1) AND ISDELETED != '1' AND Add_CUSTOMER = '1' AND TXNDATE = '"+  mPlanDate + "'))" : "";

            // Converts date from yyyy-MM-dd to dd-MM-yyyy for the next-plan lookup. The exclusion
            // sub-select compares PLANDATE with date exactly as passed.
            String nextPlanFromDate = Utility.dateconverter(date, "yyyy-MM-dd", "dd-MM-yyyy");
            query = "Select (  SELECT   MIN(date(   SUBSTR (PLANDATE, 7, 4)\n" +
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
                    "                            || SUBSTR (PLANDATE, 1, 2)) >= date ('" + nextPlanFromDate + "')) as NEXT_PLAN_DATE , " +
                    "CASE " +
                    " WHEN COL4 = 'D' THEN 1 " +
                    "WHEN COL4 = 'C' THEN 2 " +
                    "WHEN COL4 = 'S' THEN 3  " +
                    "END AS  pTypeSort , * from " + "TBPARTY l \n" +
                    "where col0  NOT IN (SELECT PCODE  FROM TBPLAN where PLANDATE='" + date + "' AND SKIP_FLAG='0') \n" + subQueryPatch + "  order by pTypeSort, COL14 ASC";
            // A fresh adapter replaces the old one, so any earlier ticks are dropped. The counters
            // and selectedCustomerList are cleared below to match.
            customerList = addUnplannedData(query);
            unplannedListAdapter = new UnplannedListAdapter(this, customerList,filterListener, isUserlistfromServer);
            unplannedCustomerList.setAdapter(unplannedListAdapter);
            if (unplannedListAdapter != null) {
                unplannedListAdapter.refreshList(customerList);
            }
            setControlsVisibility(unplannedListAdapter);
            // Re-enables the report state for an empty selection before the count is reset to
            // zero.
            reportbuttonoff(true);
            setSelectedCount(0);
            setFilterCount(0);
            selectedCustomerList.clear();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The spinner shows patchlist as it stands. Its first selection event calls
     * filterCustomerList, which then installs its own selection listener in place of this one.
     */
    private void setPatchesAdapter() {
        selectPatchSpinner = (Spinner) findViewById(R.id.unplanned_spinner);
        patchSpinnerAdapter = new SelectPatchSpinnerAdapter(this, android.R.layout.simple_spinner_item, patchlist);
        selectPatchSpinner.setAdapter(patchSpinnerAdapter);
        selectPatchSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                filterCustomerList(false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Every party load from SQL goes through this one helper, which is why query is stored and
     * reused for refiltering.
     */
    private ArrayList<TBPARTY> addUnplannedData(String query) {
        return DatabaseOpenHelper.getPartydataForUnplanned(this,query);
    }


    private ArrayList<TBDPL> getPatchData() {
        return dbHandler.getPatches(mPlanDate);
    }

    public void setFilterCount(int count) {
        TextView filterCountView = (TextView) findViewById(R.id.filter_count);
        filterCountView.setText(String.valueOf(count));
    }

    /**
     * Stores and shows the count, then sets the report button. It is enabled for zero or one
     * selection, subject to reportVisibility and the sign-in rule, and disabled for two or more,
     * so only one party can be reported at a time.
     */
    public void setSelectedCount(int _selectCount) {
        selectCount = _selectCount;

        selectedCount = (TextView) findViewById(R.id.selected_count);
        selectedCount.setText(String.valueOf(selectCount));
        if (selectCount <= 1) {
            reportbuttonoff(true);
            reportBtnVisibilityForSignMandatory(selectCount);
        } else {
            reportbuttonoff(false);
        }
    }

    /**
     * When sign-in is mandatory for the date in the field, the report button shows only if the
     * first selected party has a TXNSIGNIN row for mPlanDate, flag "968" is on and
     * reportVisibility is true. With nothing selected it is hidden. Outside that rule it only
     * hides the button when the flag is off.
     */
    private void reportBtnVisibilityForSignMandatory(int selectCount) {
        boolean showReportButton = dbHandler.getBUSetUpFlagFromDBForReport("968");
        if(isSigninMandatory(textCalendar.getText().toString())) {
            try {
                if (!selectedCustomerList.isEmpty()) {
                    ArrayList<HashMap<String, String>> txnSignInAttendaceList = dbHandler.getQueryResultInArrayListwhereClause("TXNSIGNIN", "PCODE = '" + escapeSql(selectedCustomerList.get(0).getCOL0()) + "' and DATE = '" + mPlanDate + "'");
                    if (txnSignInAttendaceList.size() > 0) {
                        if (showReportButton && reportVisibility) {
                            reportButton.setVisibility(View.VISIBLE);
                            reportButton.setTextColor(Color.parseColor("#FFFFFF"));
                            reportButton.setEnabled(true);
                        } else {
                            reportButton.setVisibility(View.GONE);
                        }
                    } else {
                        reportButton.setVisibility(View.GONE);
                    }
                } else {
                    reportButton.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (!showReportButton) {
                reportButton.setVisibility(View.GONE);
            }
        }
    }

    private void setTotalCount(int count) {
        TextView totalCountView = (TextView) findViewById(R.id.total_count);
        totalCountView.setText(String.valueOf(count));
    }

    /**
     * Sets colour and enabled state: true enables the button in white unless reportVisibility is
     * false, and false greys and disables it. The button is then visible only when it is enabled,
     * flag "968" is on and sign-in is not mandatory for the date in the field; both setVisibility
     * lines give that same result.
     */
    public void reportbuttonoff(boolean value) {
        reportButton = (TextView) findViewById(R.id.unplanned_report_button);
        if (value) {
            if (!reportVisibility) {
                reportButton.setTextColor(getResources().getColor(R.color.color_939393));
                reportButton.setEnabled(false);
            } else {
                reportButton.setTextColor(getResources().getColor(R.color.white));
                reportButton.setEnabled(value);
            }
        } else {
            reportButton.setTextColor(getResources().getColor(R.color.color_939393));
            reportButton.setEnabled(value);
        }
        reportButton.setVisibility((reportButton.isEnabled()&&showReportButton&&(!isSigninMandatory(textCalendar.getText().toString())))?View.VISIBLE:View.GONE);
        reportButton.setVisibility((!reportButton.isEnabled()||!showReportButton||isSigninMandatory(textCalendar.getText().toString()))?View.GONE:View.VISIBLE);
    }

    /**
     * Passes every type when no type filter exists. Otherwise it matches pType against the filter
     * entries without regard to case, and an entry counts whether or not it is ticked.
     */
    private boolean isTypeFiltered(String pType) {
        if (filteredlist.size() > 0) {
            for (TBPTYPE objTbPType : filteredlist) {
                if (pType.equalsIgnoreCase(objTbPType.getPTYPE())) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Shows the type filter as a 200 by 220 dp popup at x 70 and the y taken from loc_int[1],
     * relative to the anchor's parent. Done applies the ticks through
     * updateFilterListOnDoneButtonClick. Cancel and a touch outside restore filteredlist from the
     * adapter's old list and close it.
     */
    private void showFilterPopup(View anchorView, int loc_int[], int selectedSpinnerItemPosition) {
        LayoutInflater layoutInflater = getLayoutInflater();
        View layout = layoutInflater.inflate(R.layout.unplanned_filter_dialog_layout, null);
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int _height = ViewUtils.convertDipToPixels(this, 220);
        int _width = ViewUtils.convertDipToPixels(this, 200);
        final PopupWindow filterPopUp;
        filterPopUp = new PopupWindow(layout, _width, _height, true);
        filterPopUp.setOutsideTouchable(true);
        filterPopUp.setFocusable(false);
        filterPopUp.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        TextView doneButton = (TextView) layout.findViewById(R.id.button_done);
        ListView filterList = (ListView) layout.findViewById(R.id.filter_dialog_list);
        final TextView cancelButton = (TextView) layout.findViewById(R.id.button_Cancel_unplanned);


        // Reusing the cached list keeps the ticks from the previous opening visible in the popup.
        customerTypeList = getFilterTypeList();
        final UnplannedFilterAdapter filterAdapter = new UnplannedFilterAdapter(this, customerTypeList);
        filterList.setAdapter(filterAdapter);

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateFilterListOnDoneButtonClick(filterAdapter, selectedSpinnerItemPosition);
                filterPopUp.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filteredlist = filterAdapter.getoldlist();
                filterPopUp.dismiss();
            }
        });


        filterPopUp.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    filteredlist = filterAdapter.getoldlist();
                    filterPopUp.dismiss();
                    return true;
                }
                return false;
            }
        });
        filterPopUp.showAtLocation(((View) anchorView.getParent()), Gravity.NO_GRAVITY, 70, loc_int[1]);

    }


    /**
     * Loads party types from the database only while the cache is empty. After that the same list
     * instance is returned, so ticks made in the popup persist in customerTypeList.
     */
    private ArrayList<TBPTYPE> getFilterTypeList() {
        if (customerTypeList.size() == 0) {
            return DatabaseOpenHelper.getDataBaseInstance(this).getPTypeData();
        } else {
            return customerTypeList;
        }


    }

    /**
     * Does two things. It first replaces the spinner listener with one that rebuilds the list from
     * its base source, narrows it by patch, type and search, and updates the counters. It then
     * re-applies the adapter and search filter at once to the current customerList. The boolean
     * argument is not read.
     */
    private void filterCustomerList(boolean isFromFilterWindow) {
        selectPatchSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayList<TBPARTY> localcustomerpatchlist = new ArrayList<>();

                // The base list comes from re-running query for local lists, or from a copy of the
                // last territory load. If that copy is null or empty the base stays empty and the
                // list clears.
                if(!isUserlistfromServer) {
                    customerList = addUnplannedData(query);
                    if (customerList.size() > 0) {
                        localcustomerpatchlist.clear();
                        localcustomerpatchlist =  (ArrayList<TBPARTY>) customerList.clone();
                    }
                } else {
                    isUserlistfromServer=true;
                    if (customerPatchfilteredListfromServer != null && customerPatchfilteredListfromServer.size()>0) {
                        localcustomerpatchlist = (ArrayList<TBPARTY>) customerPatchfilteredListfromServer.clone();
                    }
                }

                // Position 0 is the placeholder and keeps the whole base list. Any other position
                // keeps parties whose COL2 equals that entry's COL0, compared without regard to
                // case.
                if (i != 0) {
                    customerList.clear();
                    String patchCode = patchlist.get(i).getCOL0();
                    for (TBPARTY tbpartyObj : localcustomerpatchlist) {
                        if (tbpartyObj.getCOL2().equalsIgnoreCase(patchCode)) {
                            customerList.add(tbpartyObj);
                        }
                    }
                } else {
                    customerList.clear();
                    for (TBPARTY tbpartyObj : localcustomerpatchlist) {
                        customerList.add(tbpartyObj);
                    }
                }

                ArrayList<TBPARTY> tempCustomerList = new ArrayList<>();
                ArrayList<TBPARTY> customerListLocal = (ArrayList<TBPARTY>) customerList.clone();
                // Each ticked type appends its matching parties from a copy taken before
                // filtering, so the result is a union grouped by type. With D then C ticked, all D
                // parties come first, then all C. The list is cleared only before the first ticked
                // type, and with nothing ticked it is left as the patch filter produced it.
                if (filteredlist.size() > 0) {
                    boolean isFiltered = false;
                    for (TBPTYPE objTbPType : filteredlist) {
                        if (objTbPType.isChecked()) {
                            if (!isFiltered) {
                                customerList.clear();
                            }
                            for (TBPARTY objTbParty : customerListLocal) {
                                if (objTbParty.getCOL4().equalsIgnoreCase(objTbPType.getPTYPE())) {
                                    customerList.add(objTbParty);
                                }
                            }
                            isFiltered = true;
                        }
                    }
                }


                unplannedListAdapter.refreshList(customerList);
                // The adapter's text filter runs after refreshList, so search narrows the patch
                // and type result instead of replacing it.
                if (searchText.getText().toString() != null && !searchText.getText().toString().equalsIgnoreCase("") && unplannedListAdapter != null) {
                    unplannedListAdapter.getFilter().filter(searchText.getText().toString());
                }

                setFilterCount(customerList.size());

                // The selected count comes from selectedCustomerList, so ticks survive filtering
                // even when the ticked parties are hidden.
                setSelectedCount(selectedCustomerList.size());

                Log.d("SelectedCount", "filterCustomerListNew: " + selectedCustomerList.size());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        unplannedListAdapter.refreshList(customerList);
        if (searchText.getText().toString() != null && !searchText.getText().toString().equalsIgnoreCase("") && unplannedListAdapter != null) {
            unplannedListAdapter.getFilter().filter(searchText.getText().toString());
            unplannedListAdapter.notifyDataSetChanged();
        }

        setFilterCount(customerList.size());
        setSelectedCount(selectedCustomerList.size());
    }

    // Doubles single quotes so a value can be embedded in a SQL string literal.
    private static String escapeSql(String value) {
        // A null value stays null, and string concatenation then writes the four letters null
        // between the quotes; "O'Neil" becomes "O''Neil".
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Builds a TBPLAN object from the party and datestr, then either revives an existing plan row
     * or inserts a new one. The object is returned either way so the caller can broadcast it.
     * datestr must already be set by addToList before this is called.
     */
    private TBPLAN insertCustomerToPlanList(TBPARTY tbparty, String reasonToAdd) {
        TBPLAN objTbPlan = new TBPLAN();

        objTbPlan.setPCODE(tbparty.getCOL0());
        objTbPlan.setPTYPE(tbparty.getCOL4());
        objTbPlan.setLINE1(tbparty.getCOL1());
        objTbPlan.setPLANDATE(datestr);
        objTbPlan.setLINE2(tbparty.getCOL11());
        objTbPlan.setLINE3(tbparty.getFIELD5());
        objTbPlan.setLINE4("");
        objTbPlan.setLINE5("");
        objTbPlan.setSEARCH_TAG(tbparty.getCOL14());
        objTbPlan.setBU(tbparty.getBU());
        objTbPlan.setTASKFORCE(tbparty.getTASKFORCE());
        objTbPlan.setREPGEOCODE(tbparty.getREPGEOCODE());
        objTbPlan.setTERRITORYCODE(tbparty.getCOL13());
        objTbPlan.setLOCATION(tbparty.getLOCATION());
        objTbPlan.setDT_HEADER("");
        objTbPlan.setCOLOR_CODE("#984348");

        objTbPlan.setPATCHCODE(tbparty.getCOL2());
        objTbPlan.setADD_TO_MASTER("");
        objTbPlan.setCAT(tbparty.getCOL16());
        objTbPlan.setPLAYLIST_FLG(tbparty.getCOL15());
        objTbPlan.setPATCHNAME(tbparty.getCOL7());
        objTbPlan.setFIELD8("");
        objTbPlan.setFIELD9("");
        objTbPlan.setFIELD10("");
        objTbPlan.setPHOTO_PATH("");
        objTbPlan.setDET_DONE("0");
        objTbPlan.setRDET_DONE("0");
        objTbPlan.setREP_DRAFT("0");

        objTbPlan.setREP_DONE("0");
        objTbPlan.setDAY_FLAG("");
        objTbPlan.setDAY_NAME("");
        // The key joins a unique number produced with the ddMMyyyy format and the party code, so
        // two parties saved at once get different keys.
        objTbPlan.setKEY_COL(Utility.getUniqueNoByFormat("ddMMyyyy") + tbparty.getCOL0());
        objTbPlan.setMENU_FLAG("");
        objTbPlan.setSKIP_FLAG("0");
        objTbPlan.setSPCLCODE(tbparty.getCOL17());
        objTbPlan.setUL_UP_FLAG("1");
        objTbPlan.setREPORTING_ALLOWED("");

        objTbPlan.setOPRTN("");
        objTbPlan.setReason(reasonToAdd);
        objTbPlan.setClasscode(tbparty.getFIELD1());
        objTbPlan.setVf(tbparty.getFIELD3());
        objTbPlan.setLOCATION_CODE(tbparty.getLOCATION_CODE());

        objTbPlan.setField1("");
        objTbPlan.setField2("");
        objTbPlan.setField3("");
        objTbPlan.setField4("");
        objTbPlan.setField5("");
        objTbPlan.setField6("");
        objTbPlan.setField7(tbparty.getCOL9());
        objTbPlan.setField8("");
        objTbPlan.setField9("");
        objTbPlan.setField10("");
        objTbPlan.setADDRESS1("");
        objTbPlan.setLOCATION_NAME1("");
        objTbPlan.setPATCH_NAME1("");
        objTbPlan.setCITY1("");
        objTbPlan.setPIN1("");
        objTbPlan.setTIME(tbparty.getTime());

        // The joint-work flag is set from the drill-down utility's state before the row is saved,
        // so the flag reflects the territory currently chosen.
        Utility.setJointWorkFlag(this, objDrilldownUtility, objTbPlan, tbparty);

        // Matches rows whose PLANDATE ends with datestr, so an existing row for this party and
        // date is updated instead of duplicated.
        String query = "SELECT PCODE FROM TBPLAN WHERE PCODE='" + escapeSql(objTbPlan.getPCODE()) + "' AND PLANDATE LIKE '%" + escapeSql(objTbPlan.getPLANDATE()) + "'";
        if (dbHandler.ifValuePresentInDB(query)) {
            // Reps only reset the skip and upload flags and LINE1. Other users also set LINE4 from
            // the party's FIELD9 and set FIELD9 to '3' for a territory party or '1' for a local
            // one.
            if(dbHandler.isRep()) {
                String tagTime = escapeSql(objTbPlan.getLINE1());
                String finalQuery = "UPDATE TBPLAN SET PLANDATE='" + escapeSql(objTbPlan.getPLANDATE()) + "', SKIP_FLAG='0' , UL_UP_FLAG = '1' , LINE1 ='" + tagTime + "'   WHERE PCODE='" + escapeSql(objTbPlan.getPCODE()) + "' AND PLANDATE LIKE '%" + escapeSql(objTbPlan.getPLANDATE()) + "';";
                dbHandler.ExecuteQuery(finalQuery);
            } else {
                if (isUserlistfromServer) {
                    String tagTime = escapeSql(objTbPlan.getLINE1());
                    String finalQuery = "UPDATE TBPLAN SET PLANDATE='" + escapeSql(objTbPlan.getPLANDATE()) + "', SKIP_FLAG='0' , UL_UP_FLAG = '1' , LINE1 ='" + tagTime + "' " + ", FIELD9 = '3' , LINE4 = '" + escapeSql(tbparty.getFIELD9()) + "' WHERE PCODE='" + escapeSql(objTbPlan.getPCODE()) + "' AND PLANDATE LIKE '%" + escapeSql(objTbPlan.getPLANDATE()) + "';";
                    dbHandler.ExecuteQuery(finalQuery);
                } else {
                    String tagTime = escapeSql(objTbPlan.getLINE1());
                    String finalQuery = "UPDATE TBPLAN SET PLANDATE='" + escapeSql(objTbPlan.getPLANDATE()) + "', SKIP_FLAG='0' , UL_UP_FLAG = '1' , LINE1 ='" + tagTime + "' " + ", FIELD9 = '1' , LINE4 = '" + escapeSql(tbparty.getFIELD9()) + "' WHERE PCODE='" + escapeSql(objTbPlan.getPCODE()) + "' AND PLANDATE LIKE '%" + escapeSql(objTbPlan.getPLANDATE()) + "';";
                    dbHandler.ExecuteQuery(finalQuery);
                }
            }
        } else {
            // A new row is inserted only when no matching row exists. Only then can a
            // TXNUNPLANNEDNCA row be added as well.
            dbHandler.insertTBPLAN(objTbPlan);


            ArrayList<HashMap<String, String>> utlplannedNCAinsert = new ArrayList<>();

            if (Utility.getTxnUnplannedNcaInsert(this) != null) {
                utlplannedNCAinsert = Utility.getTxnUnplannedNcaInsert(this);
            }

            // The extra row is written only when the first parameter row's PRMVALUE is exactly
            // "1"; a missing parameter list leaves the empty default and skips it.
            if (utlplannedNCAinsert.size() > 0 && utlplannedNCAinsert.get(0).get("PRMVALUE").matches("1")) {

                String nca_query = "INSERT INTO TXNUNPLANNEDNCA (PCODE,PLANDATE,NCA_NAME,NCA_TYPE,LOCATION,NCA_DAY_NAME,PTYPE,TIME) VALUES ('" + escapeSql(objTbPlan.getPCODE()) + "','" + escapeSql(objTbPlan.getPLANDATE()) +
                        "','" + escapeSql(objTbPlan.getLINE1()) + "','0','" + escapeSql(objTbPlan.getLOCATION_CODE()) + "','0','" + escapeSql(objTbPlan.getPTYPE()) + "', '" + escapeSql(objTbPlan.getTIME()) + "')";
                dbHandler.ExecuteQuery(nca_query);

            }



        }

        return objTbPlan;
    }


    @Override
    public void onFilterApply(int size) {
        // Called back with the adapter's count after its own filtering, so the filter counter
        // tracks what the list shows.
        setFilterCount(size);
    }

    @Override
    public void onSelectItem(int position) {
        // The adapter calls this after onItemSelected has updated selectedCustomerList, so the
        // count shown is the new size.
        setSelectedCount(selectedCustomerList.size());
        Log.d("SelectedCount", "onSelectItem: " + selectedCustomerList.size());
    }

    @Override
    public void onItemSelected(TBPARTY tbParty, boolean isChecked) {
        // Unticking removes the first equal entry and stops at once. Continuing the for-each after
        // remove would throw ConcurrentModificationException. Ticking replaces an equal entry in
        // place or appends a new one, so the list never holds duplicates.
        if (!isChecked) {
            for (TBPARTY tbPartyObj : selectedCustomerList) {
                if (tbParty.equals(tbPartyObj)) {
                    selectedCustomerList.remove(tbPartyObj);
                    break;
                }
            }
        } else {
            if (selectedCustomerList.contains(tbParty)) {
                selectedCustomerList.set(selectedCustomerList.indexOf(tbParty), tbParty);
            } else {
                selectedCustomerList.add(tbParty);
            }
        }
    }

    @Override
    public ArrayList<TBPARTY> getUnplannedList() {

        // Returns the live list, not a copy, so changes by the adapter affect the list this
        // activity saves from and filters.
        return customerList;
    }

    @Override
    public void onTimeUpdate(int hour, int minute, int second, TextView view) {

    }

    @Override
    public void onTimeUpdate(int hour, int minute, int second, String value, TextView view) {

    }

    @Override
    public void onDateUpdate(String date, String month, String year, TextView view) {
        // The date text is assembled as year-month-day, the yyyy-MM-dd order that setPatches and
        // the date checks convert from.
        String finalDate = year + "-" + month + "-" + date;
        // In date-selection mode the report state follows checkReportingButtonVisibility, sign-in
        // may hide the button, and the date is accepted only if isPresentInFutureData allows it. A
        // rejected date leaves the field unchanged and shows a warning.
        if(isDateSelection) {
            if (!checkReportingButtonVisibility(finalDate)) {
                reportVisibility = false;
                reportButton.setTextColor(Color.parseColor("#d4d4d4"));
                reportButton.setEnabled(false);
            } else {
                reportVisibility = true;
                reportButton.setTextColor(Color.parseColor("#FFFFFF"));
                reportButton.setEnabled(true);
            }
            if (isSigninMandatory(finalDate)) {
                reportButton.setVisibility(View.GONE);
            }
            if (isPresentInFutureData(finalDate)) {
                view.setText(finalDate);
                if (((int) view.getTag()) == 10000) {
                    setPatches(finalDate, true);
                }
            } else {
                Utility.showSweetAlert(this, Utility.getMultiliguialText(this, getResources().getString(R.string.allow_dates_message)), SweetAlertDialog.WARNING_TYPE);
            }
        } else {
            // Without date selection the text is set first and then validated by
            // Utility.isValidDateSelected. An invalid date clears the field and shows a warning,
            // and setPatches still runs with finalDate for the tagged field.
            view.setText(finalDate);
            if ( view.getTag() != null) {
                if (((int) view.getTag()) == 10000 && !Utility.isValidDateSelected(this, view.getText().toString())) {
                    view.setText("");
                    Utility.showSweetAlert(this, Utility.getMultiliguialText(this, getResources().getString(R.string.allow_dates_message)), SweetAlertDialog.WARNING_TYPE);
                }
                if (((int) view.getTag()) == 10000) {
                    setPatches(finalDate, true);
                }
            }
        }
    }

    /**
     * Drops all type filters and rebuilds the local list from scratch through setDataToView.
     */
    private void clearAllFilters() {
        if (filteredlist != null) {
            filteredlist.clear();
        }

        setDataToView();
    }


    @Override
    public void setOwnDoctorsAdapter() {
        // Returns from a territory view to the user's own parties. The flag is cleared first so
        // the new adapter and later filtering treat the list as local.
        isUserlistfromServer = false;
        resetDoctorDataToList();
    }

    @Override
    public void setTerritoryWiseAdapter(GetLocationListResponseObject selectedObj, String checkedDoctorString) {
        // Online, the remote user list is requested for the chosen territory and rep, with this
        // activity passed as the listener. Offline, the parties come from the local TBPARTYMGR
        // copy through setUnplannedOffline.
        if (Connectivity.isConnected(this)) {
            UserService.getUserList(this, "", "", "", true, null, selectedObj.getTERRITORY_CODE(),
                    this, checkedDoctorString, selectedObj.getREPCODE(), "", "UNPLANNED");
        } else {
            setUnplannedOffline(selectedObj.getTERRITORY_CODE());

        }
    }

    @Override
    public void setTerritoryWiseAdapterForUnPlanned(Vector<DrList_POJO> drList, String franchiseName) {
        // Filters are reset against the old adapter before the new list is built.
        resetFilters();
        // The vector is copied first because addUnplannedDataForTerritory removes already-planned
        // entries from drList itself.
        listFromServerUserVector = (Vector<DrList_POJO>) drList.clone();
        // franchiseName is passed as the date used to find parties already planned. A value of one
        // character or less skips that exclusion.
        customerList = addUnplannedDataForTerritory(drList, franchiseName);
        isUserlistfromServer = true;
        // Both snapshots start equal to the full territory list. Type filtering on Done starts
        // from the first, and spinner changes start from the second.
        customerPatchfilteredList = (ArrayList<TBPARTY>) customerList.clone();
        customerPatchfilteredListfromServer = (ArrayList<TBPARTY>) customerList.clone();
        unplannedListAdapter = new UnplannedListAdapter(this, customerList,this, isUserlistfromServer);
        unplannedCustomerList.setAdapter(unplannedListAdapter);
        selectedCustomerList.clear();
        setTotalCount(customerList.size());
        setFilterCount(customerList.size());
        setSelectedCount(0);
        // Unticking the applied type entries makes the new list start unfiltered by type.
        for (TBPTYPE objTbPType : filteredlist) {
            objTbPType.setChecked(false);
        }
        reportbuttonoff(true);
        setControlsVisibility(unplannedListAdapter);
        setPatchlistForUnplanned();

    }

    /**
     * Rebuilds patchlist for the drill-down's current territory, with a "Select Beat" or "Select
     * Patch" placeholder at index 0 whose COL0 is "0". With the patch filter on, only patches
     * present in journey rows for mPlanDate are listed. The spinner adapter is refreshed in place.
     */
    private void setPatchlistForUnplanned()
    {
        if(objDrilldownUtility != null) {
            String territory = escapeSql(objDrilldownUtility.getCurrentLocationObject().getTERRITORY_CODE());

            String[][] result = null;

         if (isPatchFilterOn) {
                 result = dbHandler.genericSelect("SELECT COL0, COL1,COL3 FROM TBDPL where COL3 = '" + territory + "'and COL0 || '-' || COL3 IN " +
                         "(SELECT DISTINCT TOWNCODE || '-' || TERRITORY_CODE FROM TXNDAYJOURNEY WHERE (CAST (SEQUENCE AS INTEGER) > 1) " +
                         "AND ISDELETED != '1' AND Add_CUSTOMER = '1' AND TXNDATE = '" + mPlanDate + "') ORDER BY COL1", 3);

             }
            else
                {
                result = dbHandler.genericSelect("SELECT COL0, COL1,COL3 FROM TBDPL where COL3 = '" + territory + "' order by COL1 ", 3);

            }
            patchlist.clear();
            TBDPL tbdpl = new TBDPL();
            tbdpl.setCOL1(Utility.getMultiliguialText(this, isPatchFilterOn? "Select Beat" : "Select Patch"));
            tbdpl.setCOL0("0");
            patchlist.add(tbdpl);
            if (result != null && result.length > 0)
            {
                for (int i = 0; i < result.length; i++)
                {
                    TBDPL tbdpl2 = new TBDPL();
                    tbdpl2.setCOL1(result[i][1]);
                    tbdpl2.setCOL0(result[i][0]);
                    tbdpl2.setCOL3(result[i][2]);
                    patchlist.add(tbdpl2);
                }
            }
            patchSpinnerAdapter.refreshlist(patchlist);
        }
    }

    /**
     * Set unplanned offline
     * @param territoryCode
     */
    private void setUnplannedOffline(String territoryCode) {
        // Loads a territory's parties from the local TBPARTYMGR table when there is no connection.
        // It uses the same next-plan, type-order and journey rules as the local query, with COL13
        // limited to territoryCode.
        territoryCode = escapeSql(territoryCode);
        String pdate = mPlanDate;
        String query;

        String subQueryPatch = isPatchFilterOn ? "AND col2 || '-' || COL13 IN (SELECT COL0 || '-' || COL3 FROM TBDPL WHERE COL0 || '-' || COL3 IN (SELECT DISTINCT TOWNCODE || '-' || TERRITORY_CODE FROM TXNDAYJOURNEY WHERE (CAST (SEQUENCE AS INTEGER) > 1) AND ISDELETED != '1' AND Add_CUSTOMER = '1' AND TXNDATE = '"+  mPlanDate + "'))" : "";

        if (verticalParent != null) {
            textCalendar.setText(mPlanDate);
            if(isDateSelection){
                textCalendar.setEnabled(true);
            }else{
                textCalendar.setEnabled(false);
            }
            pdate = Utility.dateconverter(verticalParent.getPLANDATE(), "yyyy-MM-dd", "dd-MM-yyyy");
            query = "Select (  SELECT   MIN(date(   SUBSTR (PLANDATE, 7, 4)\n" +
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
                    "                            || SUBSTR (PLANDATE, 1, 2)) >= date ('" + pdate + "')) as NEXT_PLAN_DATE, " +
                    "CASE " +
                    " WHEN COL4 = 'D' THEN 1 " +
                    "WHEN COL4 = 'C' THEN 2 " +
                    "WHEN COL4 = 'S' THEN 3  " +
                    "END AS  pTypeSort , * from " + "TBPARTYMGR l \n" +
                    "where col0  NOT IN (SELECT PCODE  FROM TBPLAN where PLANDATE='" + verticalParent.getPLANDATE() + "' AND SKIP_FLAG='0') and COL13 = '" + territoryCode + "' "+subQueryPatch+"  order by pTypeSort, COL14 ASC";

            setPatches(mPlanDate, false);
        }
        else
        {
            query = "Select (  SELECT   MIN(date(   SUBSTR (PLANDATE, 7, 4)\n" +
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
                    "                            || SUBSTR (PLANDATE, 1, 2)) >= date ('" + "')) as NEXT_PLAN_DATE, " +
                    "CASE " +
                    " WHEN COL4 = 'D' THEN 1 " +
                    "WHEN COL4 = 'C' THEN 2 " +
                    "WHEN COL4 = 'S' THEN 3  " +
                    "END AS  pTypeSort , * from " + "TBPARTYMGR l where COL13 = '" + territoryCode + "' "+subQueryPatch+" order by pTypeSort, COL14 ASC";
        }

            Log.d("MGR", "setUnplannedOffline: "+query);

            selectedCustomerList.clear();
            customerList = addUnplannedData(query);
            // The offline list is flagged as a territory list, so filtering uses its snapshot and
            // saving treats it like remote data.
            isUserlistfromServer = true;
            unplannedListAdapter = new UnplannedListAdapter(this, customerList,this, isUserlistfromServer);
            unplannedCustomerList.setAdapter(unplannedListAdapter);

            if (customerList.size() > 0) {
                customerPatchfilteredList = (ArrayList<TBPARTY>) customerList.clone();
                customerPatchfilteredListfromServer = (ArrayList<TBPARTY>) customerList.clone();
            } else {
                customerPatchfilteredList = new ArrayList<>();
                customerPatchfilteredListfromServer = new ArrayList<>();
            }

            patchlist.clear();
            // The spinner first gets the user's own patches, and setPatchlistForUnplanned at the
            // end replaces them with the chosen territory's patches.
            patchlist = getPatchData();
            patchSpinnerAdapter.refreshlist(patchlist);
            setControlsVisibility(unplannedListAdapter);

            searchText = (EditText) findViewById(R.id.search_text);
            ViewUtils.setEditTextLineColor(searchText, Color.WHITE);
            setSelectedCount(0);
            Log.d("SelectedCount", "setUnplannedOffline: " + selectCount);
            setTotalCount(customerList.size());
            setFilterCount(customerList.size());
            if(objDrilldownUtility!=null) {
                // Marks the territory filter as active, which emptyListFromServer checks when a
                // later remote load returns nothing.
                objDrilldownUtility.isTerriToryFilterOn = true;
            }
            setPatchlistForUnplanned();
    }

    @Override
    public void setTerritoryFilterStatus(boolean isUserDrillDownOn) {
        if(objDrilldownUtility!=null) {
            objDrilldownUtility.isTerriToryFilterOn = isUserDrillDownOn;
        }
    }

    /**
     * With the territory filter active, an empty remote result clears every list and filter and
     * installs an empty adapter with zero counts. Otherwise it only hides the list and buttons
     * behind the no-data message. Exceptions are printed, not thrown.
     */
    @Override
    public void emptyListFromServer() {
        isUserlistfromServer = true;
           try {
               if (objDrilldownUtility.isTerriToryFilterOn) {
                   customerList.clear();
                   customerPatchfilteredList.clear();
                   filteredlist.clear();
                   isUserlistfromServer = true;
                   resetFilters();
                   unplannedListAdapter = new UnplannedListAdapter(this, customerList, this, isUserlistfromServer);
                   if (unplannedCustomerList != null) {
                       unplannedCustomerList.setAdapter(unplannedListAdapter);
                   }
                   setControlsVisibility(unplannedListAdapter);
                   setTotalCount(0);
                   setFilterCount(0);
               } else {
                   tv_no_data_found.setVisibility(View.VISIBLE);
                   unplannedCustomerList.setVisibility(View.GONE);
                   unplanned_bottom_buttons_layout.setVisibility(View.GONE);
               }
           } catch (Exception e) {
               e.printStackTrace();
           }
    }

    /**
     * Converts remote entries into TBPARTY objects after dropping those already planned for
     * planDate: TBPLAN rows for that date that are not skipped, not of type 'L' and have a party
     * code. Column index 2 of each plan row is compared with the entry's COL0 without regard to
     * case.
     */
    private ArrayList<TBPARTY> addUnplannedDataForTerritory(Vector<DrList_POJO> objServerList, String planDate) {
        ArrayList<TBPARTY> list = new ArrayList<>();
        String[][] results = null;
        if (planDate != null && planDate.length() > 1) {
            String dateHere = escapeSql(planDate);
            results = dbHandler.genericSelect("SELECT * FROM " + DatabaseOpenHelper.TBPlan + " WHERE plandate = '" + dateHere + "' and SKIP_FLAG='0' AND PTYPE != 'L' and pcode!='' ", 23);
        }

        // Drop parties that are already planned for this date
        if (results != null) {
            for (int i = 0; i < results.length; i++) {
                for (int j = 0; j < objServerList.size(); j++) {

                    if (results[i][2].equalsIgnoreCase(objServerList.get(j).getCOL0()))
                    {
                        // Removal shifts later entries down by one, and the loop index still
                        // advances, so the entry that moved into position j is not compared in
                        // this pass.
                        objServerList.remove(j);
                    }
                }
            }
        }


        // Copies each remaining entry field by field, including KEY_COL, OPRTN and FLAG, which
        // updateFlagTbParty later writes back for saved parties.
        for (int k = 0; k < objServerList.size(); k++) {
            DrList_POJO tbParty2 = objServerList.get(k);
            TBPARTY tbParty = new TBPARTY();
            tbParty.setCOL0(tbParty2.getCOL0());
            tbParty.setCOL1(tbParty2.getCOL1());
            tbParty.setCOL2(tbParty2.getCOL2());
            tbParty.setCOL3(tbParty2.getCOL3());
            tbParty.setCOL4(tbParty2.getCOL4());
            tbParty.setCOL5(tbParty2.getCOL5());
            tbParty.setCOL6(tbParty2.getCOL6());
            tbParty.setCOL7(tbParty2.getCOL7());
            tbParty.setCOL8(tbParty2.getCOL8());
            tbParty.setCOL9(tbParty2.getCOL9());
            tbParty.setCOL10(tbParty2.getCOL10());
            tbParty.setCOL11(tbParty2.getCOL11());
            tbParty.setCOL12(tbParty2.getCOL12());
            tbParty.setCOL13(tbParty2.getCOL13());
            tbParty.setCOL14(tbParty2.getCOL14());
            tbParty.setCOL15(tbParty2.getCOL15());
            tbParty.setCOL16(tbParty2.getCOL16());
            tbParty.setCOL17(tbParty2.getCOL17());
            tbParty.setAVAILABILTY(tbParty2.getAVAILABILTY());
            tbParty.setLAST_REPORTED(tbParty2.getLAST_REPORTED());
            tbParty.setNEXT_PLAN(tbParty2.getNEXT_PLAN());
            tbParty.setLOCATION(tbParty2.getLOCATION());
            tbParty.setPHOTO_PATH(tbParty2.getPHOTO_PATH());
            tbParty.setLOCATION_CODE(tbParty2.getLOCATION_CODE());
            tbParty.setEMAIL(tbParty2.getEMAIL());
            tbParty.setFIELD1(tbParty2.getFIELD1());
            tbParty.setFIELD2(tbParty2.getFIELD2());
            tbParty.setFIELD3(tbParty2.getFIELD3());
            tbParty.setFIELD4(tbParty2.getFIELD4());
            tbParty.setFIELD5(tbParty2.getFIELD5());
            tbParty.setFIELD6(tbParty2.getFIELD6());
            tbParty.setFIELD7(tbParty2.getFIELD7());
            tbParty.setFIELD8(tbParty2.getFIELD8());
            tbParty.setFIELD9(tbParty2.getFIELD9());
            tbParty.setFIELD10(tbParty2.getFIELD10());
            tbParty.setKEY_COL(tbParty2.getKEY_COL());
            tbParty.setOPRTN(tbParty2.getOPRTN());
            tbParty.setBU(tbParty2.getBU());
            tbParty.setREPGEOCODE(tbParty2.getREPGEOCODE());
            tbParty.setTASKFORCE(tbParty2.getTASKFORCE());
            tbParty.setFLAG(tbParty2.getFLAG());
            list.add(tbParty);
        }

        return list;
    }

    /**
     * Reloads the user's own parties from TBPARTY after leaving a territory view, using the same
     * query shapes as setDataToView. Unlike setDataToView it also refreshes the spinner's patches,
     * resets filters and clears the selection.
     */
    private void resetDoctorDataToList() {
        String pdate = mPlanDate;
        String query;

        if (verticalParent != null) {
            textCalendar.setText(mPlanDate);
            if(isDateSelection){
                textCalendar.setEnabled(true);
            }else{
                textCalendar.setEnabled(false);
            }
            pdate = Utility.dateconverter(verticalParent.getPLANDATE(), "yyyy-MM-dd", "dd-MM-yyyy");
            String subQueryPatch = isPatchFilterOn ? "AND col2 || '-' || COL13 IN (SELECT COL0 || '-' || COL3 FROM TBDPL WHERE COL0 || '-' || COL3 IN (SELECT DISTINCT TOWNCODE || '-' || TERRITORY_CODE FROM TXNDAYJOURNEY WHERE (CAST (SEQUENCE AS INTEGER) > 1) AND ISDELETED != '1' AND Add_CUSTOMER = '1' AND TXNDATE = '"+  mPlanDate + "'))" : "";

            query = "Select (  SELECT   MIN(date(   SUBSTR (PLANDATE, 7, 4)\n" +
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
                    "                            || SUBSTR (PLANDATE, 1, 2)) >= date ('" + pdate + "')) as NEXT_PLAN_DATE, " +
                    "CASE " +
                    " WHEN COL4 = 'D' THEN 1 " +
                    "WHEN COL4 = 'C' THEN 2 " +
                    "WHEN COL4 = 'S' THEN 3  " +
                    "END AS  pTypeSort , * from " + "TBPARTY l \n" +
                    "where col0  NOT IN (SELECT PCODE  FROM TBPLAN where PLANDATE='" + verticalParent.getPLANDATE() + "' AND SKIP_FLAG='0') \n" +subQueryPatch+" order by pTypeSort, COL14 ASC";
        }
        else

        {
            // In this branch the patch clause must begin with WHERE, because no other condition
            // comes before it.
            String  subQueryPatch = isPatchFilterOn ?"where col2 || '-' || COL13 IN (SELECT COL0 || '-' || COL3 FROM TBDPL WHERE COL0 || '-' || COL3 IN (SELECT DISTINCT TOWNCODE || '-' || TERRITORY_CODE FROM TXNDAYJOURNEY WHERE (CAST (SEQUENCE AS INTEGER) > 1) AND ISDELETED != '1' AND Add_CUSTOMER = '1' AND TXNDATE = '"+  mPlanDate + "'))":"";

            query = "Select (  SELECT   MIN(date(   SUBSTR (PLANDATE, 7, 4)\n" +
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
                    "                            || SUBSTR (PLANDATE, 1, 2)) >= date ('" + "')) as NEXT_PLAN_DATE, " +
                    "CASE " +
                    " WHEN COL4 = 'D' THEN 1 " +
                    "WHEN COL4 = 'C' THEN 2 " +
                    "WHEN COL4 = 'S' THEN 3  " +
                    "END AS  pTypeSort , * from " + "TBPARTY l \n                           " +
                    subQueryPatch +
                    " order by pTypeSort, COL14 ASC\n";
        }
        Log.d("Party", "resetDoctorDataToList: " + query);
        selectedCustomerList.clear();
        customerList = addUnplannedData(query);
        unplannedListAdapter = new UnplannedListAdapter(this, customerList,this, isUserlistfromServer);
        unplannedCustomerList.setAdapter(unplannedListAdapter);

        if(customerList.size() > 0) {
            customerPatchfilteredList = (ArrayList<TBPARTY>) customerList.clone();
        }

        searchText = (EditText) findViewById(R.id.search_text);
        patchlist.clear();
        patchlist = getPatchData();
        patchSpinnerAdapter.refreshlist(patchlist);
        setControlsVisibility(unplannedListAdapter);
        // Filters are reset after the new adapter is set, so resetting the spinner to position 0
        // refilters the list that was just loaded.
        resetFilters();
        ViewUtils.setEditTextLineColor(searchText, Color.WHITE);
        setFilterCount(customerList.size());
        setSelectedCount(0);
        Log.d("SelectedCount", "resetDoctorDataToList: " + selectCount);
        setTotalCount(customerList.size());
    }

    private void finishActivity() {
        Utility.hideKeyBoardIfNotNeeded(this);
        finish();
    }

    /**
     * An adapter that is null or has no items shows the no-data message and hides the list and the
     * bottom buttons, so Add and Report cannot be tapped on an empty list.
     */
    private void setControlsVisibility(UnplannedListAdapter unplannedListAdapter) {
        if (unplannedListAdapter != null && unplannedListAdapter.getItemCount() != 0) {
            if (unplannedListAdapter != null && unplannedListAdapter.getItemCount() > 0) {
                tv_no_data_found.setVisibility(View.GONE);
                unplanned_bottom_buttons_layout.setVisibility(View.VISIBLE);
                unplannedCustomerList.setVisibility(View.VISIBLE);
            }
        } else {
            tv_no_data_found.setVisibility(View.VISIBLE);
            unplannedCustomerList.setVisibility(View.GONE);
            unplanned_bottom_buttons_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for confirmation, with a title from the draft-count check, before reporting when it is
     * not the first report for the date. Cancel re-enables the button that was disabled before
     * saving. Confirm saves every selected party, broadcasts the last plan row and closes the
     * screen.
     */
    private void showAlertForReporting(final ArrayList<TBPARTY> selectedItemList, final View view, final String reasonToAdd) {
       SweetAlertDialog pDialog =   new SweetAlertDialog(AddUnplannedActivity.this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText(dbHandler.checkForPreviousDraftCount())
                .setCancelText(Utility.getMultiliguialText(this, "Cancel"))
                .setConfirmText(Utility.getMultiliguialText(this, "Ok"))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();
                        view.setEnabled(true);
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();
                        TBPLAN tbplan = null;
                        for (int i = 0; i < selectedItemList.size(); i++) {
                            TBPARTY tbparty = selectedItemList.get(i);
                            insertIntoPartyMgrFromApi(tbparty);
                            tbplan = insertCustomerToPlanList(tbparty, reasonToAdd);
                        }
                        if (tbplan != null) {
                            Intent intent = new Intent("reporting_call");
                            intent.setAction("reporting_call");
                            intent.putExtra("tbplan", tbplan);
                            intent.putExtra("isFromUnplanned", true);
                            sendBroadcast(intent);
                        }
                        finishActivity();
                    }
                }).show();
    }

    /**
     * Turns the CVR date into a Date and compares it with the chosen date through
     * Utility.checkDateNew. Reporting is allowed for every result except 1.
     */
    private boolean checkReportingButtonVisibility(String planDateNew) {
        String maxCvrDate = Utility.dateconverter(dbHandler.getCVRDate(), "yyyy-mm-dd", "dd/mm/yyyy");
        maxCvrDate = Utility.dateconverter(maxCvrDate, "dd/MM/yyyy", "yyyy-MM-dd");
        Date cvrMaxDate = Utility.getDateFromString(maxCvrDate, "/");
        Date planDate = Utility.getDateFromString(planDateNew, "-");
        int value = Utility.checkDateNew(planDate, cvrMaxDate);
        if (value != 1)
            return true;
        else
            return false;
    }

    /**
     * Collects distinct plan dates that are in the allowed-dates list or after the CVR date into
     * one comma-separated string, then checks whether it contains planDateNew as a substring. A
     * missing or empty result, or any exception, allows the date, so an empty plan table never
     * blocks selection.
     */
    private boolean isPresentInFutureData(String planDateNew) {
        try {
            String cdate = dbHandler.getCVRDate();
            cdate = Utility.dateconverter(cdate, "yyyy-MM-dd", "dd/MM/yyyy");

            String query = "SELECT GROUP_CONCAT(DISTINCT PLANDATE) as FinalDate FROM TBPLAN where PLANDATE IN ("+Utility.getAllowDates(this)+") OR date ( SUBSTR (PLANDATE, 7, 4) || '-' || SUBSTR (PLANDATE, 4, 2) || '-' || SUBSTR (PLANDATE, 1, 2)) > date ('" + cdate + "')  ";
            JSONArray allowDates = dbHandler.getQueryResultForInJsonArrayUsingQuery(query);
            if (allowDates != null && allowDates.length() > 0) {
                String pDates = allowDates.getJSONObject(0).getString("FinalDate");
                if (pDates != null && !pDates.equalsIgnoreCase("")) {
                    if (pDates.contains(planDateNew)) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return true;
                }
            } else {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Puts the spinner back on its first entry, which fires the selection listener and refilters,
     * then empties the search box and unticks the applied type entries. The counter views are set
     * only when their fields are assigned. Any failure is printed and swallowed.
     */
    private void resetFilters() {
        try {
            if (selectPatchSpinner != null && selectPatchSpinner.getAdapter() != null && selectPatchSpinner.getAdapter().getCount() > 0) {
                selectPatchSpinner.setSelection(0);
            }
            if (searchText != null && !searchText.getText().toString().equals("")) {
                searchText.setText("");
            }
            for (int i = 0; i < filteredlist.size(); i++) {
                filteredlist.get(i).setChecked(false);
            }
            if (selectedCount != null)
                selectedCount.setText("0");
            if (totalCount != null)
                totalCount.setText("" + unplannedListAdapter.getItemCount());
            if(filterCount != null)
                filterCount.setText("" + unplannedListAdapter.getItemCount());


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void searchButtonClicked() {
    }


    /**
     * Applies the popup's ticks. The base list is the territory snapshot or a fresh run of query,
     * narrowed to the patch at index when index is not 0. Ticked types then rebuild customerList
     * as a union grouped by type. A non-empty popup list with nothing ticked restores the
     * patch-filtered list.
     */
    private void updateFilterListOnDoneButtonClick(UnplannedFilterAdapter filterAdapter, int index) {
        ArrayList<TBPARTY> tempCustomerList = new ArrayList<>();
        ArrayList<TBPARTY> localcustomerpatchlist;

        if(isUserlistfromServer) {
            localcustomerpatchlist =  (ArrayList<TBPARTY>) customerPatchfilteredList.clone();
        } else {
            localcustomerpatchlist =  addUnplannedData(query);
        }

        if (index != 0) {
            for (TBPARTY tbpartyObj : localcustomerpatchlist) {
                if (tbpartyObj.getCOL2().equalsIgnoreCase(patchlist.get(index).getCOL0().toString())) {
                    tempCustomerList.add(tbpartyObj);
                }
            }
        } else {
            for (TBPARTY tbpartyObj : localcustomerpatchlist) {
                tempCustomerList.add(tbpartyObj);
            }
        }

        // filteredlist takes the adapter's current list, so the next spinner change applies the
        // same type ticks.
        filteredlist = filterAdapter.getlist();
        if (filteredlist.size() > 0) {
            boolean isFiltered = false;
            for (TBPTYPE objTbPType : filteredlist) {
                if (objTbPType.isChecked()) {
                    if (!isFiltered) {
                        customerList.clear();
                    }
                    for (TBPARTY objTbParty : tempCustomerList) {
                        if (objTbPType.getPTYPE().equalsIgnoreCase(objTbParty.getCOL4())) {
                            customerList.add(objTbParty);
                        }
                    }
                    isFiltered = true;
                }
            }
            if(!isFiltered) {
                customerList.clear();
                customerList =  (ArrayList<TBPARTY>) tempCustomerList.clone();
            }
        }


        unplannedListAdapter.refreshList(customerList);
        // When search text is present the adapter's filtered list becomes customerList, so the
        // counters below count what the search leaves visible.
        if (searchText.getText().toString().trim() != null && !searchText.getText().toString().trim().equalsIgnoreCase("") && unplannedListAdapter != null) {
            unplannedListAdapter.getFilter().filter(searchText.getText().toString().trim());
            unplannedListAdapter.notifyDataSetChanged();
            customerList = unplannedListAdapter.getlist();
        }

        // An empty result sets the filter count to zero and leaves the selected count as it was.
        if (customerList.size() > 0) {
            setFilterCount(customerList.size());
            setSelectedCount(selectedCustomerList.size());
        } else {
            setFilterCount(0);
        }
    }

    /**
     * Collects a required reason before saving. The dialog takes 29/30 of the display width and
     * 9/10 of its height; a 1080 by 1920 screen gives 1044 by 1728. Save accepts only non-blank
     * text and passes it trimmed to addToList.
     */
    public void createReasonDialog(final View addToListView, final boolean isFromReporting)
    {
        dialog = new Dialog(this);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.remark_dialog_unplanned_report_addtolist_screen);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager wd = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wd.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        dialog.getWindow().setLayout(width * 29 / 30, height * 9 / 10);

          remarkEditText  = (EditText)dialog.findViewById(R.id.reasonEd);
          Utility.addinputFilter(this, remarkEditText,500);
          View saveBtn = dialog.findViewById(R.id.saveButton);
          saveBtn.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  if(remarkEditText!=null&&remarkEditText.getText()!=null&&!remarkEditText.getText().toString().trim().equalsIgnoreCase("")) {
                      dialog.dismiss();
                      addToListView.setEnabled(false);
                      addToList(addToListView,isFromReporting, remarkEditText.getText().toString().trim());
                  } else {
                      Utility.showSweetAlert(AddUnplannedActivity.this, Utility.getMultiliguialText(AddUnplannedActivity.this, "Please Enter Reason."), SweetAlertDialog.WARNING_TYPE);

                  }
              }
          });

          // With nothing selected the dialog is skipped and addToList runs at once, so its "select
          // at least one customer" warning appears instead of an empty reason form.
          if (selectedCustomerList.size()>0)
          dialog.show();
          else
              addToList(addToListView,isFromReporting, remarkEditText!=null&&remarkEditText.getText()!=null&&!remarkEditText.getText().toString().equalsIgnoreCase("")?remarkEditText.getText().toString().trim():"");

    }


}

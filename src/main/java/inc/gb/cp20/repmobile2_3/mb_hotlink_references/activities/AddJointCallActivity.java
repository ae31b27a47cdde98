/*
 * Lets the user pick a plan date and a set of customers, then either adds them to the local plan
 * table (TBPLAN), adds them and broadcasts a reporting request, or submits them to a joint-call
 * server endpoint. onCreate must run its steps in order: the database helper comes before the
 * configuration parsing and view binding that query it, and views are bound before the adapter and
 * counters are filled. The list starts empty and is filled through the drill-down filter
 * callbacks. The adapter reports checks through onItemSelected and onSelectItem, which keep
 * selectedCustomerList and the report button in step. Every add, report and submit path works only
 * on that selection and on the date held in datestr.
 */
package inc.gb.cp20.repmobile2_3.mb_hotlink_references.activities;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.GetLocationListResponseObject;
import inc.gb.cp20.repmobile2_3.Models.JWDatum;
import inc.gb.cp20.repmobile2_3.Models.JointCallReportingRequest;
import inc.gb.cp20.repmobile2_3.Models.JointCallReportingResponse;
import inc.gb.cp20.repmobile2_3.Models.LocalModel;
import inc.gb.cp20.repmobile2_3.Models.PCode;
import inc.gb.cp20.repmobile2_3.Models.ResultSet;
import inc.gb.cp20.repmobile2_3.Models.TBDPL;
import inc.gb.cp20.repmobile2_3.Models.TBPARTY;
import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.Models.TBPTYPE;
import inc.gb.cp20.repmobile2_3.Models.TxnId;
import inc.gb.cp20.repmobile2_3.Models.VisitDatum;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.RetrofitInitialization;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.drilldown_utility.DrillDownUtilityInterface;
import inc.gb.cp20.repmobile2_3.drilldown_utility.DrilldownUtility;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.adapters.UnplannedListAdapter;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.listeneres.OnFilterListener;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.DrList_POJO;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.UserService;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.VerticalParent;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;
import inc.gb.cp20.repmobile2_3.utility.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener, as the adapter's OnFilterListener, and as the
 * DrillDownUtilityInterface callback target for the DrilldownUtility it creates, so every list
 * change funnels back into the fields below.
 */
public class AddJointCallActivity extends AppCompatActivity implements View.OnClickListener, OnFilterListener, DrillDownUtilityInterface {

    /**
     * datestr is copied from the date field at the start of addToList and
     * submitJointCallReportCheckSequncetial; insertCustomerToPlanList and the server request read
     * it, so it must be set before either runs.
     */
    private String query, datestr;
    private Typeface robotoMedium, robotoBold, fontAwesomeTypeFace, ioniconsFont;
    private TextView reportButton, crossButton, searchButton;
    private ImageButton btnFilter;
    private DatabaseOpenHelper dbHandler;
    private ArrayList<VerticalParent> listStateName;
    private VerticalParent verticalParent;
    private UnplannedListAdapter unplannedListAdapter;
    RecyclerView unplannedCustomerList;
    EditText searchText;
    SweetAlertDialog dialog;
    OnFilterListener filterListener;
    LinearLayoutManager layoutManager;
    /**
     * Holds a clone of the last territory vector from the server, taken before
     * addUnplannedDataForTerritory drops already-reported customers from the original.
     */
    Vector<DrList_POJO> listFromServerUserVector;
    /**
     * Backs the adapter and is the list getUnplannedList returns; it is replaced outright when a
     * territory list arrives, not merged.
     */
    private ArrayList<TBPARTY> customerList;
    /**
     * Mirrors the last count passed to setSelectedCount, which comes from the adapter.
     */
    int selectCount = 0;
    /**
     * Becomes true once any server list, even an empty one, has arrived; it is passed to each new
     * adapter and decides whether a re-added plan row gets FIELD9 '3' or '1'.
     */
    boolean isUserlistfromServer = false;

    /**
     * These configuration values are filled by checkConfigOrNot; each stays an empty string if its
     * row is missing or parsing stops first.
     */
    private String instaneceId = "";
    private String Repcode = "";
    private String RoleCode = "";
    private String Version = "";
    private String ClientID = "";
    private String BU = "";
    private String cvrDate = "";
    /**
     * Plan date from the intent extra, "" when absent; it is shown in the date field only when a
     * VerticalParent also arrived, and it keys the sign-in lookup.
     */
    private String mPlanDate = "";
    private ArrayList<TBPTYPE> customerTypeList = new ArrayList<TBPTYPE>();
    /**
     * Customer types to keep; when empty, isTypeFiltered lets every type through.
     */
    private ArrayList<TBPTYPE> filteredlist = new ArrayList<TBPTYPE>();
    /**
     * Receives a copy of the previous customerList each time a territory list replaces it, and is
     * emptied when the server returns nothing under the territory filter.
     */
    private ArrayList<TBPARTY> customerPatchfilteredList = new ArrayList<TBPARTY>();
    private ArrayList<TBDPL> patchlist = new ArrayList<TBDPL>();

    private boolean isSearch = false;
    RelativeLayout searchLayout, backbuttonLayout;
    public DrilldownUtility objDrilldownUtility;
    EditText textCalendar;
    TextView tv_no_data_found;
    LinearLayout unplanned_bottom_buttons_layout;
    /**
     * Set by setTerritoryWiseAdapter and sent with the joint-call request; territoryCode stays
     * null until a territory is chosen.
     */
    private String territoryCode;
    private String territoryRepCode = "";
    /**
     * When this setup flag is on, reporting and submitting first ask isFirstTimeReporting and may
     * require confirmation.
     */
    boolean isSequncetial = false;
    private boolean showReportButton = false;
    /**
     * Customers currently checked in the adapter, in the order they were checked; add, report and
     * submit act only on this list.
     */
    private ArrayList<TBPARTY> selectedCustomerList =
            new ArrayList<TBPARTY>();
    Dialog reasonDialog;
    EditText remarkEditText;
    /**
     * When true, "add to list" first asks for a non-blank reason through createReasonDialog.
     */
    private boolean isReasonDialogVisible = false;


    /**
     * Order matters: fonts and the database helper must exist before checkConfigOrNot and
     * initViews query the database, and views must be bound before setDataToView attaches the
     * adapter and counters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_joint_call);
        getIntentData( getIntent());
        initComponent();
        checkConfigOrNot();
        initViews();
        setDataToView();
        // Both flags are read only by click handlers, so loading them after the views are set up
        // is enough.
        isSequncetial = dbHandler.getSetUpFlagFromDB("176394");
        isReasonDialogVisible= dbHandler.getSetUpFlagFromDB("500114");

    }

    /**
     * Reads the plan date, default "", and an optional VerticalParent; if the VerticalParent is
     * present, setDataToView later locks the date field to the plan date.
     */
    private void getIntentData( Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            mPlanDate = bundle.getString("plan_date", "");
            // The cast is attempted only when the extra exists and is not equal to an empty
            // string, so verticalParent stays null otherwise.
            if(bundle.getSerializable("vertical_parent") != null && !bundle.getSerializable("vertical_parent").equals(""))
            verticalParent = (VerticalParent) bundle.getSerializable("vertical_parent");

        }
    }


    /**
     * dbHandler must be assigned here because every later setup step reads setup flags or tables
     * through it.
     */
    private void initComponent() {
        robotoMedium = Typeface.createFromAsset(getAssets(), "roboto_medium.ttf");
        robotoBold = Typeface.createFromAsset(getAssets(), "roboto_bold.ttf");
        fontAwesomeTypeFace = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        ioniconsFont = Typeface.createFromAsset(getAssets(), "ionicons.ttf");
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        filterListener = this;
    }

    /**
     * Binds views, translates labels, and then hides or shows the filter, add, report and submit
     * buttons from setup flags before wiring listeners.
     */
    private void initViews() {

        textCalendar = findViewById(R.id.editDate);
        textCalendar.setTag(10000);
        TextView cancelButton = findViewById(R.id.unplanned_cancel_button);
        TextView addToListButton = findViewById(R.id.unplanned_add_to_list_button);
        reportButton = findViewById(R.id.unplanned_report_button);
        unplannedCustomerList = findViewById(R.id.unplanned_customer_list);
        TextView backButton = findViewById(R.id.back_button);
        TextView backButtonSearch = findViewById(R.id.back_button_search);
        TextView submitButton = findViewById(R.id.submit_button);
        TextView titleTv = findViewById(R.id.title_tv);
        TextView unplannedListTitle = findViewById(R.id.unplanned_list_title);
        searchButton = findViewById(R.id.search_button);
        crossButton = findViewById(R.id.cross_button_search);
        TextView selectedCountLogo = findViewById(R.id.selected_count_logo);
        TextView totalCountLogo = findViewById(R.id.total_count_logo);
        tv_no_data_found = findViewById(R.id.tv_no_data_found);
        unplanned_bottom_buttons_layout = findViewById(R.id.unplanned_bottom_buttons_layout);
        searchLayout = findViewById(R.id.search_text_layout);
        backbuttonLayout = findViewById(R.id.back_button_layout);
        // Vertical, non-reversed layout for the customer rows.
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        unplannedCustomerList.setLayoutManager(layoutManager);

        tv_no_data_found.setText(Utility.getMultiliguialText(this,"No Data Available"));
        cancelButton.setText(Utility.getMultiliguialText(this,"CANCEL"));
        reportButton.setText(Utility.getMultiliguialText(this,"REPORT"));
        addToListButton.setText(Utility.getMultiliguialText(this,"ADD TO LIST"));
        titleTv.setText(Utility.getMultiliguialText(this,"ADD JOINT CALL"));
        unplannedListTitle.setText(Utility.getMultiliguialText(this,"Customer List"));
        submitButton.setText(Utility.getMultiliguialText(this,"SUBMIT"));
        btnFilter = findViewById(R.id.btnFilter);
        // The utility receives this activity as its callback target and the filter button as its
        // anchor; it reports territory selections back through setTerritoryWiseAdapter and the
        // related callbacks.
        objDrilldownUtility = new DrilldownUtility(this, this, btnFilter);
        // Reps do not get the territory drill-down filter.
        if (dbHandler.isRep()) {
            btnFilter.setVisibility(View.GONE);
        }

        // Reads the setup row with PRMCODE 1316; only the value "2" (any case) hides the
        // add-to-list button, and a missing row leaves it visible.
        ArrayList<HashMap<String, String>> addtoListConfig = dbHandler.getQueryResultInArrayListwhereClause("TBSETUP", "PRMCODE = '1316'");
        if (addtoListConfig.size() > 0) {
            if (addtoListConfig.get(0).get("PRMVALUE").equalsIgnoreCase("2"))
                addToListButton.setVisibility(View.GONE);
        }

        // The report button stays only when setup flag 968 is on and sign-in is not mandatory for
        // the incoming plan date.
        showReportButton = dbHandler.getBUSetUpFlagFromDBForReport("968");
        if (!showReportButton || isSigninMandatory( mPlanDate))
            reportButton.setVisibility(View.GONE);

        // The submit button is made visible only when flag 2002 is set; otherwise the layout's own
        // visibility stands.
        if (dbHandler.getBUSetUpFlagFromDB("2002")){
            submitButton.setVisibility(View.VISIBLE);
        }

        // The drill-down popup needs both a network connection and a chosen date, because the
        // territory list is fetched from the server for that date.
        btnFilter.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View arg0) {
                if (Connectivity.isConnected(AddJointCallActivity.this)) {

                    String mDate = textCalendar.getText().toString();

                    // A date must be longer than one character before the popup opens; otherwise
                    // the user is warned to pick a date.
                    if ((mDate != null && mDate.length() > 1)) {

                        objDrilldownUtility.showPopupWindow(AddJointCallActivity.this, mDate);
                    } else {

                          Utility.showSweetAlert(AddJointCallActivity.this, Utility.getMultiliguialText(AddJointCallActivity.this,"Please select date first."), SweetAlertDialog.WARNING_TYPE);

                    }

                } else {

                    Utility.showSweetAlert(AddJointCallActivity.this, Utility.getMultiliguialText(AddJointCallActivity.this,"Please check your internet connection and retry."), SweetAlertDialog.ERROR_TYPE);
                }
            }
        });


        backButton.setTypeface(ioniconsFont);
        backButtonSearch.setTypeface(ioniconsFont);
        searchButton.setTypeface(ioniconsFont);
        crossButton.setTypeface(ioniconsFont);
        selectedCountLogo.setTypeface(fontAwesomeTypeFace);
        totalCountLogo.setTypeface(fontAwesomeTypeFace);
        cancelButton.setTypeface(robotoBold);
        addToListButton.setTypeface(robotoBold);
        reportButton.setTypeface(robotoBold);
        submitButton.setTypeface(robotoBold);
        textCalendar.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        addToListButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        backButtonSearch.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        crossButton.setOnClickListener(this);
    }

    /**
     * True only when flag 6553 is set and the given date equals the CVR date after converting it
     * from dd-MM-yyyy to dd/MM/yyyy, so the compared date must be in the slash form to match; date
     * must not be null.
     */
    private boolean isSigninMandatory(String date) {
        return (dbHandler.getBUSetupFlag("6553")
                && date.equalsIgnoreCase(Utility.dateconverter(dbHandler.getCVRDate(), "dd-MM-yyyy", "dd/MM/yyyy")));

    }

    /**
     * Starts with an empty customer list, so the "no data" view shows until the drill-down filter
     * supplies customers.
     */
    private void setDataToView() {
        // A VerticalParent in the intent fixes the date to the plan date and disables editing.
        if (verticalParent != null) {
            textCalendar.setText(mPlanDate);
            textCalendar.setEnabled(false);
        }
        // The adapter is created before the text watcher is added, so the watcher's
        // filterCustomerList always finds an adapter.
        customerList = new ArrayList<TBPARTY>();
        unplannedListAdapter = new UnplannedListAdapter(this, customerList, filterListener, isUserlistfromServer);
        unplannedCustomerList.setAdapter(unplannedListAdapter);
        setControlsVisibility(unplannedListAdapter);


        searchText = (EditText) findViewById(R.id.search_text);
        ViewUtils.setEditTextLineColor(searchText, Color.WHITE);
        // Every keystroke, including clearing by the search and back buttons, re-filters the list
        // from the full customerList.
        searchText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // Whitespace-only text counts as empty and hides the clear button.
                if ((arg0.toString().trim().length() == 0) || (arg0.toString().equalsIgnoreCase("")))
                    crossButton.setVisibility(View.GONE);
                else
                    crossButton.setVisibility(View.VISIBLE);
                filterCustomerList(false);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });
        // Initial counters: filter 0, selected 0 (selectCount's start value), total 0 for the new
        // empty list.
        setFilterCount(0);
        setSelectedCount(selectCount);
        setTotalCount(customerList.size());

    }

    /**
     * Field 3 of the first TBUPW row is a caret-separated string; positions 3, 4, 6 and 9 give the
     * rep code, instance id, role code and BU, while columns 1 and 4 of the same row give the
     * version and client id. Position 5 of the caret-split column 2 of the first TBCVR row gives
     * cvrDate.
     */
    private void checkConfigOrNot() {

        try {
            String[][] upwRec = dbHandler.genericSelect("*", DatabaseOpenHelper.TBUPW, "", "", "", 6);
            if (upwRec != null) {

                // Split takes a regex, so the caret is escaped; a string with fewer than ten parts
                // throws and skips everything after this point, including the CVR read.
                String[] temp = upwRec[0][3].split("\\^");
                instaneceId = temp[4];
                Repcode = temp[3];
                RoleCode = temp[6];
                Version = upwRec[0][1];
                ClientID = upwRec[0][4];
                BU = temp[9];
            }


            String[][] cvrDetail = dbHandler.genericSelect("*", DatabaseOpenHelper.TBCVR, "", "", "", 4);
            if (cvrDetail != null) {
                String[] temp = cvrDetail[0][2].split("\\^");
                cvrDate = temp[5];
            }

        } catch (Exception e) {
            // Any failure is only printed, leaving the fields already assigned and the rest at "".
            e.printStackTrace();
        }
    }

    /**
     * Buttons that start work disable themselves first so repeated taps cannot run twice; each
     * validation failure path below re-enables the same view.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back_button:
                finishActivity();

                break;

            // Clearing the text fires the watcher, which restores the unfiltered list before the
            // search bar is hidden.
            case R.id.back_button_search:
                backbuttonLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                searchText.setText("");
                Utility.hideKeyBoardIfNotNeeded(AddJointCallActivity.this);
                break;

            // Clearing fires the watcher, which hides this button and re-filters.
            case R.id.cross_button_search:
                searchText.setText("");
                break;

            // Starts each search from an empty query and brings up the keyboard on the field.
            case R.id.search_button:
                backbuttonLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                searchText.setText("");
                searchText.requestFocus();
                Utility.showSoftKeyboardIfNeeded(AddJointCallActivity.this, searchText);
                break;

            // The submit path goes to the server; its local rows are written only after a
            // successful response.
            case R.id.submit_button: {
                v.setEnabled(false);
                submitJointCallReportCheckSequncetial(v, true);

                break;
            }

            // With the reason flag on, the button stays enabled until a reason is saved; otherwise
            // it is disabled and the customers are added with an empty reason.
            case R.id.unplanned_add_to_list_button:
                if(isReasonDialogVisible){
                    createReasonDialog(v,false);
                }
                else {
                    v.setEnabled(false);
                    addToList(v, false, "");
                }
                break;
            case R.id.unplanned_cancel_button:
                finishActivity();
                break;
            // Reporting never asks for a reason and passes an empty remark.
            case R.id.unplanned_report_button: {
                v.setEnabled(false);
                addToList(v, true, "");
                break;
            }
        }
    }

    /**
     * Validates that a date is set and at least one customer is selected, then inserts each
     * selected customer into TBPLAN as a plan row; for a report it also broadcasts
     * "reporting_call" carrying the last inserted plan and closes. With three customers selected,
     * three rows are written and the broadcast carries only the third one's TBPLAN.
     */
    private void addToList(View v, boolean isReport, String remark) {
        datestr = textCalendar.getText().toString();

        if (!datestr.equalsIgnoreCase("")) {

                if (selectedCustomerList.size() > 0) {
                    TBPLAN tbplan = null;
                    // Only a report in sequential mode asks whether this is the first report for
                    // the date; if not, showAlertForReporting asks for confirmation before
                    // inserting.
                    if (isSequncetial && isReport) {
                        boolean case1 = dbHandler.isFirstTimeReporting(datestr);
                        if (case1) {
                            for (int i = 0; i < selectedCustomerList.size(); i++) {
                                // Rows are inserted with isReport false even when reporting; the
                                // report itself is handled by whoever receives the broadcast.
                                tbplan = insertCustomerToPlanList(selectedCustomerList.get(i), false,remark);

                            }

                            // The broadcast carries the TBPLAN built for the last selected
                            // customer.
                            if (isReport && tbplan != null) {
                                Intent openCallDisplay = new Intent("reporting_call");
                                openCallDisplay.setAction("reporting_call");
                                openCallDisplay.putExtra("tbplan", tbplan);
                                sendBroadcast(openCallDisplay);
                            }
                            finishActivity();

                        } else
                            showAlertForReporting(selectedCustomerList,v,false,remark);

                    } else {

                        // Non-sequential path: same insertion and broadcast with no first-time
                        // check.
                        for (int i = 0; i < selectedCustomerList.size(); i++) {
                            tbplan = insertCustomerToPlanList(selectedCustomerList.get(i), false,remark);
                        }
                        if (isReport && tbplan != null) {
                            Intent openCallDisplay = new Intent("reporting_call");
                            openCallDisplay.setAction("reporting_call");
                            openCallDisplay.putExtra("tbplan", tbplan);
                            sendBroadcast(openCallDisplay);
                        }
                        finishActivity();
                    }

                }
                else {
                    // Failed validation re-enables the button so the user can retry after fixing
                    // the input.
                    v.setEnabled(true);
                    Utility.showSweetAlert(AddJointCallActivity.this, "Please select at least one customer", SweetAlertDialog.WARNING_TYPE);
                }
        } else {
            v.setEnabled(true);
            Utility.showSweetAlert(AddJointCallActivity.this, "Please select date first", SweetAlertDialog.WARNING_TYPE);
        }

        // Runs after every outcome, including after finish(), since finish only schedules the
        // close; it hides the report button if sign-in is now mandatory for the date used.
        if(isSigninMandatory( datestr))
            reportButton.setVisibility(View.GONE);


    }

    public void setFilterCount(int filterCount) {
        TextView Count = (TextView) findViewById(R.id.filter_count);
        Count.setText(String.valueOf(filterCount));
    }

    /**
     * Enables the report button for zero or one selected customer and disables and greys it for
     * two or more, so reporting works on a single customer.
     */
    public void setSelectedCount(int selectCount) {
        this.selectCount = selectCount;
        TextView Count = (TextView) findViewById(R.id.selected_count);
        Count.setText(String.valueOf(selectCount));
        // With one or none selected, the sign-in rule can still hide the button that
        // reportbuttonoff just showed.
        if (selectCount <= 1) {
            reportbuttonoff(true);

            reportBtnVisibilityForSignMandatory( selectCount);
        } else {
            reportbuttonoff(false);
        }
    }

    /**
     * Reloads flag 968 each time. When sign-in is mandatory for the date in the field, the report
     * button shows only if flag 968 is on and the first selected customer has a TXNSIGNIN row for
     * the plan date; otherwise it is hidden only when the flag is off.
     */
    private void reportBtnVisibilityForSignMandatory( int selectCount) {
        boolean showReportButtonLocal = dbHandler.getBUSetUpFlagFromDBForReport("968");
        // An empty selection hides the button because there is no customer to check sign-in for.
        if(isSigninMandatory( textCalendar.getText().toString())) {
            try {
                if (!selectedCustomerList.isEmpty()) {
                    // Uses the intent plan date, not the field text, for the lookup; hasRows
                    // returns false on error, which hides the button.
                    boolean hasSignIn = hasRows("SELECT * FROM TXNSIGNIN WHERE PCODE = ? and DATE = ?",
                            String.valueOf(selectedCustomerList.get(0).getCOL0()), String.valueOf(mPlanDate));
                    if (hasSignIn && showReportButtonLocal) {
                        reportButton.setVisibility(View.VISIBLE);
                    } else
                        reportButton.setVisibility(View.GONE);
                }
                else {
                    reportButton.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if(!showReportButtonLocal){
            reportButton.setVisibility(View.GONE);
        }
    }

    private void setTotalCount(int totalCount) {
        TextView Count = (TextView) findViewById(R.id.total_count);
        Count.setText(String.valueOf(totalCount));
    }

    /**
     * Looks the button up again into a local that shadows the field, then sets its colour and
     * enabled state from flag.
     */
    public void reportbuttonoff(boolean flag) {
        TextView reportButton = (TextView) findViewById(R.id.unplanned_report_button);
        if (flag)
            reportButton.setTextColor(getResources().getColor(R.color.white));
        else
            reportButton.setTextColor(getResources().getColor(R.color.color_939393));
        reportButton.setEnabled(flag);

       // Visible only when enabled, when flag 968 (read once in initViews) is on, and when sign-in
       // is not mandatory for the field's date.
       this.reportButton.setVisibility((reportButton.isEnabled()
                && showReportButton && !isSigninMandatory( textCalendar.getText().toString()))? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true when no type filter is set or when custType matches a filtered PTYPE ignoring
     * case; with a filter of A and B, "b" passes and "c" does not. custType must not be null.
     */
    private boolean isTypeFiltered(String custType) {
        //True is to be added in list
        //False not to be added
        boolean isFiltered = false;
        if (filteredlist.size() > 0) {

            for (TBPTYPE type : filteredlist) {
                if (custType.equalsIgnoreCase(type.getPTYPE())) {
                    isFiltered = true;
                    break;
                }
            }
        } else
            isFiltered = true;

        return isFiltered;
    }

    /**
     * Resets the adapter to the full customerList before applying the search text, so each query
     * filters from scratch rather than narrowing the previous result.
     */
    private void filterCustomerList(boolean isFromTabChange) {

        if (unplannedListAdapter != null) {
            unplannedListAdapter.refreshList(customerList);
        }
        // An empty query leaves the full list shown.
        if (!(searchText.getText().toString().equals("")))
            unplannedListAdapter.getFilter().filter(searchText.getText().toString());
        // Shows the full list size here; onFilterApply updates it when the adapter reports its own
        // count.
        setFilterCount(customerList.size());
    }

    @Override
    public void onFilterApply(int filterCount) {
        setFilterCount(filterCount);
    }


    @Override
    public void onSelectItem(int selectCount) {
        setSelectedCount(selectCount);

    }

    /**
     * Unchecking removes the first equal entry and breaks at once, so the for-each loop never
     * continues after the list changed; checking appends without looking for an existing entry.
     */
    @Override
    public void onItemSelected(TBPARTY item, boolean isChecked) {
        if (!isChecked) {
            for (TBPARTY tbparty : selectedCustomerList) {
                if (item.equals(tbparty)) {
                    selectedCustomerList.remove(tbparty);
                    break;
                }
            }
        }
        else
            selectedCustomerList.add(item);
    }

    /**
     * Returns the field itself, so changes made by the caller act on the adapter's backing list.
     */
    @Override
    public ArrayList<TBPARTY> getUnplannedList() {
        return customerList;

    }

    /**
     * Empties the list and the selection and resets every counter; nothing is reloaded, so the "no
     * data" view shows.
     */
    @Override
    public void setOwnDoctorsAdapter() {
        customerList.clear();
        unplannedListAdapter.refreshList(customerList);
        setControlsVisibility(unplannedListAdapter);
        selectedCustomerList.clear();
        setTotalCount(customerList.size());
        setFilterCount(0);
        setSelectedCount(0);
        reportbuttonoff(true);
    }

    /**
     * Requests the joint-call user list for the chosen territory with this activity as the result
     * callback, and stores the territory and rep codes used later in the joint-call request.
     */
    @Override
    public void setTerritoryWiseAdapter(GetLocationListResponseObject bean, String key)
    {
        UserService.getUserListJointCall(this,"","","",true,null,bean.getTERRITORY_CODE(),this,key,bean.getREPCODE(),"ADD_JOINT_CALL");
        territoryCode = bean.getTERRITORY_CODE();
        territoryRepCode = bean.getREPCODE();

    }

    /**
     * Replaces the list with the server's customers for the chosen territory, minus those already
     * reported or drafted for the date passed as key, builds a fresh adapter, and clears the
     * selection and counters.
     */
    @Override
    public void setTerritoryWiseAdapterForUnPlanned( Vector<DrList_POJO> users,String key) {
         // Keeps a copy of the list being replaced.
         customerPatchfilteredList = (ArrayList<TBPARTY>) this.customerList.clone();

        listFromServerUserVector = (Vector<DrList_POJO>) users.clone();
        // key is used as the plan date; the call removes reported customers from users itself,
        // while the clone taken above keeps the full set.
        this.customerList = addUnplannedDataForTerritory(users,key);
        isUserlistfromServer = true;
        unplannedListAdapter = new UnplannedListAdapter(this, customerList, this, isUserlistfromServer);
        unplannedCustomerList.setAdapter(unplannedListAdapter);
        setControlsVisibility(unplannedListAdapter);
        selectedCustomerList.clear();
        setTotalCount(customerList.size());
        setFilterCount(0);
        reportbuttonoff(true);
        setSelectedCount(0);
        // If the new adapter starts in the all-customers state, it is flipped once to match.
        if(unplannedListAdapter.isAllCustomerCheck)
            unplannedListAdapter.performFlip(true);
    }

    @Override
    public void setTerritoryFilterStatus(boolean status) {
        if(objDrilldownUtility != null) {
            objDrilldownUtility.isTerriToryFilterOn = status;
        }
    }

    /**
     * Marks the data as from the server. With the territory filter on, the lists are emptied and
     * an empty adapter installed; otherwise the current list stays in place but is hidden behind
     * the "no data" view. The selection is left unchanged in both cases.
     */
    @Override
    public void emptyListFromServer() {
        isUserlistfromServer = true;
        try {

            // Accesses objDrilldownUtility directly; a failure here is caught and only printed.
            if(objDrilldownUtility.isTerriToryFilterOn) {
                customerList.clear();
                customerPatchfilteredList.clear();
                unplannedListAdapter = new UnplannedListAdapter(this, customerList, this, isUserlistfromServer);
                if (unplannedCustomerList != null)
                    unplannedCustomerList.setAdapter(unplannedListAdapter);
                setControlsVisibility(unplannedListAdapter);

                setTotalCount(0);
            }
            else {
                // Hides the list and the bottom buttons, so nothing can be added or reported until
                // a new list arrives.
                tv_no_data_found.setVisibility(View.VISIBLE);
                unplannedCustomerList.setVisibility(View.GONE);
                unplanned_bottom_buttons_layout.setVisibility(View.GONE);

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
            /**
             * The second parameter shadows the mPlanDate field and receives the caller's key.
             * Removals happen on the vector passed in, and each remaining entry is copied field by
             * field into a new TBPARTY. If the server returns P1, P2 and P3 and P2 is already
             * reported for the date, the result holds P1 and P3.
             */
            private ArrayList<TBPARTY> addUnplannedDataForTerritory(Vector<DrList_POJO> listFromServerUserVector, String mPlanDate) {
                ArrayList<TBPARTY> list = new ArrayList<>();
                String[][] planRec = null;
                // A key of one character or less skips the lookup, so no customer is dropped.
                if (mPlanDate != null && mPlanDate.length() > 1) {
                    planRec = dbHandler.genericSelect("SELECT * FROM " + DatabaseOpenHelper.TBPlan + " WHERE plandate = '" + mPlanDate +
                            "' and SKIP_FLAG='0' AND PTYPE != 'L' and pcode!='' AND (REP_DONE = '1' OR  REP_DRAFT = '1') ",23);
                }
        // Drop customers that are already reported or drafted for this date
        if (planRec != null) {
            for (int i = 0; i < planRec.length; i++) {
                // The iterator's remove allows deleting during the walk; each plan row is checked
                // against every remaining entry, and column 2 of the row is compared with COL0
                // ignoring case.
                for (Iterator<DrList_POJO> it = listFromServerUserVector.iterator(); it.hasNext(); ) {
                    DrList_POJO pojo = it.next();
                    if (planRec[i][2].equalsIgnoreCase(pojo.getCOL0())) {
                        it.remove();
                    }
                }
            }
        }
                // COL0 to COL17 and the named fields map one to one, so insertCustomerToPlanList
                // reads the same columns whether a customer came from the server or elsewhere.
                for (int i = 0; i < listFromServerUserVector.size(); i++) {
                    DrList_POJO userService = listFromServerUserVector.get(i);
                    TBPARTY party = new TBPARTY();
                    party.setCOL0(userService.getCOL0());
                    party.setCOL1(userService.getCOL1());
                    party.setCOL2(userService.getCOL2());
                    party.setCOL3(userService.getCOL3());
                    party.setCOL4(userService.getCOL4());
                    party.setCOL5(userService.getCOL5());
                    party.setCOL6(userService.getCOL6());
                    party.setCOL7(userService.getCOL7());
                    party.setCOL8(userService.getCOL8());
                    party.setCOL9(userService.getCOL9());
                    party.setCOL10(userService.getCOL10());
                    party.setCOL11(userService.getCOL11());
                    party.setCOL12(userService.getCOL12());
                    party.setCOL13(userService.getCOL13());
                    party.setCOL14(userService.getCOL14());
                    party.setCOL15(userService.getCOL15());
                    party.setCOL16(userService.getCOL16());
                    party.setCOL17(userService.getCOL17());
                    party.setAVAILABILTY(userService.getAVAILABILTY());
                    party.setLAST_REPORTED(userService.getLAST_REPORTED());
                    party.setNEXT_PLAN(userService.getNEXT_PLAN());
                    party.setLOCATION(userService.getLOCATION());
                    party.setPHOTO_PATH(userService.getPHOTO_PATH());
                    party.setLOCATION_CODE(userService.getLOCATION_CODE());
                    party.setEMAIL(userService.getEMAIL());
                    party.setFIELD1(userService.getFIELD1());
                    party.setFIELD2(userService.getFIELD2());
                    party.setFIELD3(userService.getFIELD3());
                    party.setFIELD4(userService.getFIELD4());
                    party.setFIELD5(userService.getFIELD5());
                    party.setFIELD6(userService.getFIELD6());
                    party.setFIELD7(userService.getFIELD7());
                    party.setFIELD8(userService.getFIELD8());
                    party.setFIELD9(userService.getFIELD9());
                    party.setFIELD10(userService.getFIELD10());
                    party.setKEY_COL(userService.getKEY_COL());
                    party.setOPRTN(userService.getOPRTN());

                    list.add(party);

                }

                return list;
            }

    /**
     * Hides the keyboard before closing so it does not stay on screen over the previous activity.
     */
    private void finishActivity() {
        Utility.hideKeyBoardIfNotNeeded(AddJointCallActivity.this);
        finish();
    }
    /**
     * A null or empty adapter shows the "no data" text and hides both the list and the bottom
     * buttons, so add, report and submit cannot be tapped without customers.
     */
    private void setControlsVisibility(UnplannedListAdapter adapter){

        if ((adapter == null)||(adapter.getItemCount() == 0))
        {

            tv_no_data_found.setVisibility(View.VISIBLE);
            unplannedCustomerList.setVisibility(View.GONE);
            unplanned_bottom_buttons_layout.setVisibility(View.GONE);
        }
        else if (adapter != null && adapter.getItemCount() > 0)
        {
            tv_no_data_found.setVisibility(View.GONE);
            unplanned_bottom_buttons_layout.setVisibility(View.VISIBLE);
            unplannedCustomerList.setVisibility(View.VISIBLE);

        }
    }
    /**
     * Builds two parallel lists, one transaction id and one pcode per selected customer in
     * selection order, then sends them if online; offline, it re-enables the button and warns.
     */
    private void submitJointCallReport(View v) {
            String txnId = "";
            ArrayList<TxnId> list = new ArrayList<>();
            ArrayList<PCode> pcodeList = new ArrayList<>();
        for(int i = 0 ; i< selectedCustomerList.size();i++) {

                // Each id is a millisecond timestamp with the loop index appended, so ids in one
                // batch differ even if the clock has not moved; three customers at the same
                // timestamp T give T0, T1 and T2.
                txnId  = DateTimeUtils.getDate("yyyyMMddHHmmssSSS") +i;
            String pcode = selectedCustomerList.get(i).getCOL0();
            PCode pCode = new PCode();
            pCode.setPcode(pcode);
            TxnId txnId1 = new TxnId();
            txnId1.setTxnId(txnId);

            list.add(txnId1);
            pcodeList.add(pCode);
        }

        // The connectivity check comes after the ids are built, so nothing is written locally when
        // offline.
        if (Connectivity.isConnected(AddJointCallActivity.this)) {
            Call_AddtoJointCallListAPI(selectedCustomerList,list,pcodeList);
        } else {
            v.setEnabled(true);
            Utility.showSweetAlert(AddJointCallActivity.this, Utility.getMultiliguialText(AddJointCallActivity.this,"No Network Connection"), SweetAlertDialog.WARNING_TYPE);
        }
    }

    /**
     * Sends the request asynchronously behind a progress dialog. On a status code of 1, it writes
     * the plan rows as reported, stores the returned visit and joint-work history, advances the
     * last DAR date and shows the success dialog; any other result warns. selectedItemList is
     * selectedCustomerList itself, so the callback sees its contents at response time.
     */
    private void Call_AddtoJointCallListAPI(final ArrayList<TBPARTY> selectedItemList,
                                            ArrayList<TxnId> list,ArrayList<PCode> pcodeList) {

        getprogressDialog(Utility.getMultiliguialText(AddJointCallActivity.this,"Please wait..."));
        try {

                // Stays "" if the CVR row is absent or short, and the request is still sent.
                String geoCode = "";


                // A separate try keeps a bad CVR row from aborting the request.
                try{


                    String[][] cvrDetail = dbHandler.genericSelect("*", DatabaseOpenHelper.TBCVR, "", "", "", 4);
                    if (cvrDetail != null) {
                        String[] temp = cvrDetail[0][2].split("\\^");
                         geoCode = temp[11];
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                // Combines configuration from checkConfigOrNot, the territory chosen in the filter
                // and the date fixed in datestr.
                JointCallReportingRequest jointCallReportingRequest = new JointCallReportingRequest();
                jointCallReportingRequest.setClientID(ClientID);
                jointCallReportingRequest.setTerrCode(territoryCode);
                jointCallReportingRequest.setRepcode(Repcode);
                jointCallReportingRequest.setBu(BU);
                jointCallReportingRequest.setGeoCode(geoCode);
                jointCallReportingRequest.setTxndate(datestr);
                jointCallReportingRequest.setPCodes(pcodeList);
                jointCallReportingRequest.setTxnIds(list);
                jointCallReportingRequest.setTERRITORY_REPCODE(territoryRepCode);

                // Retrofit delivers these callbacks on the Android main thread, so the database
                // writes and dialogs below run there.
                RetrofitInitialization.getRetrofitInstance(this).CalljointCallReporting(jointCallReportingRequest).enqueue(new Callback<JointCallReportingResponse>() {
                    @Override
                    public void onResponse(Call<JointCallReportingResponse> call, Response<JointCallReportingResponse> response) {
                        if (response != null && response.body() != null) {
                            // Status code 1 is the only value this code treats as success.
                            if (response.body().getStatusCode() == 1) {
                                for (int i = 0; i < selectedItemList.size(); i++) {
                                        TBPARTY item = selectedItemList.get(i);
                                        // isReport true marks each row reported and reschedules
                                        // the date's other eligible rows, using the datestr
                                        // captured when submit was pressed.
                                        insertCustomerToPlanList(item, true, "");

                                }
                                ResultSet reportResultSet = response.body().getResultSet();
                                // Visit rows are stored one per VisitDatum in TBHIST_SUMM; the
                                // insert results are not checked.
                                List<VisitDatum> visitDatumList = reportResultSet.getVisitData();
                                if (visitDatumList != null && visitDatumList.size() > 0) {
                                    // Each row gets nine columns copied straight from the
                                    // response.
                                    SQLiteDatabase database = dbHandler.getWritableDatabase();
                                    for (VisitDatum visitDatum : visitDatumList) {
                                        ContentValues contentValues1 = new ContentValues();
                                        contentValues1.put("LOCATION", visitDatum.getLOCATION());
                                        contentValues1.put("SESSION_NAME", visitDatum.getSESSIONNAME());
                                        contentValues1.put("COMMENTS", visitDatum.getCOMMENTS());
                                        contentValues1.put("TXNDATE", visitDatum.getTXNDATE());
                                        contentValues1.put("PTYPE", visitDatum.getPTYPE());
                                        contentValues1.put("IN_TIME", visitDatum.getINTIME());
                                        contentValues1.put("OUT_TIME", visitDatum.getOUTTIME());
                                        contentValues1.put("TXNID", visitDatum.getTXNID());
                                        contentValues1.put("PCODE", visitDatum.getPCODE());
                                        database.insert("TBHIST_SUMM", null, contentValues1);


                                    }
                                }
                                // Joint-work participants go to TBHIST_SUMM_JW, linked to visits
                                // by TXNID.
                                List<JWDatum> jwDatumList = reportResultSet.getJWData();
                                SQLiteDatabase database = dbHandler.getWritableDatabase();
                                if (jwDatumList != null && jwDatumList.size() > 0) {

                                    for (JWDatum jwdatum : jwDatumList) {
                                        ContentValues contentValues1 = new ContentValues();
                                        contentValues1.put("USERNAME", jwdatum.getUSERNAME());
                                        contentValues1.put("ROLE", jwdatum.getROLE());
                                        contentValues1.put("REPCODE", jwdatum.getREPCODE());
                                        contentValues1.put("TXNID", jwdatum.getTXNID());

                                        database.insert("TBHIST_SUMM_JW", null, contentValues1);

                                    }
                                }


                                // Only the first visit's date advances the last DAR date.
                                if (visitDatumList != null && visitDatumList.size() > 0) {
                                    updateTxnLastdarDate(visitDatumList.get(0).getTXNDATE());
                                }


                                // The activity closes only when the user confirms this dialog.
                                submitCustomerDialog();
                            } else {


                                // A non-1 status keeps the screen open with the selection intact.
                                Utility.showSweetAlert(AddJointCallActivity.this, Utility.getMultiliguialText(AddJointCallActivity.this,"Something went wrong."), SweetAlertDialog.WARNING_TYPE);


                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        } else {

                            Utility.showSweetAlert(AddJointCallActivity.this, Utility.getMultiliguialText(AddJointCallActivity.this,"Something went wrong."), SweetAlertDialog.WARNING_TYPE);


                            if (dialog != null) {
                                dialog.dismiss();
                            }

                        }
                        // The progress dialog is dismissed on every response path, including
                        // success.
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                    }

                    // Network or parsing failures only warn; nothing is written locally.
                    @Override
                    public void onFailure(Call<JointCallReportingResponse> call, Throwable t) {
                        Utility.showSweetAlert(AddJointCallActivity.this, Utility.getMultiliguialText(AddJointCallActivity.this,"Something went wrong."), SweetAlertDialog.WARNING_TYPE);

                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });

        } catch (Exception e) {
            e.printStackTrace();
            if (dialog != null) {
                dialog.dismiss();
            }
        }

    }

    /**
     * Non-cancelable, so the user must tap Ok, which dismisses the dialog and closes the activity.
     */
    public void submitCustomerDialog() {
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(AddJointCallActivity.this, SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setTitleText(Utility.getMultiliguialText(AddJointCallActivity.this,"Customer reports submitted successfully."))

                .setConfirmText(Utility.getMultiliguialText(AddJointCallActivity.this,"Ok"))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sweetAlertDialog.dismiss();
                        finishActivity();
                    }
                })
                .show();
    }

    /**
     * Stores the dialog in the shared field so the network callbacks can dismiss it; each call
     * replaces the previous reference.
     */
    public void getprogressDialog(String title ) {

        dialog = new SweetAlertDialog(AddJointCallActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(title);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Sets datestr and applies the same date and selection checks as addToList, then submits. The
     * only caller passes true, so in sequential mode a date that has been reported before always
     * goes through the confirmation alert first.
     */
    private void submitJointCallReportCheckSequncetial(View v,boolean isFromSbmitButton) {

        datestr = textCalendar.getText().toString();
        if (!datestr.equalsIgnoreCase("")) {
            if (selectedCustomerList.size() > 0) {
                // isFirstTimeReporting false means the date already has reports, so the user must
                // confirm through showAlertForReporting.
                if (isSequncetial && isFromSbmitButton) {
                    boolean case1 = dbHandler.isFirstTimeReporting(datestr);
                    if (case1) {

                        submitJointCallReport(v);

                    } else {
                        showAlertForReporting(null,v,true,"");

                    }

                } else {
                    submitJointCallReport(v);

                }


            } else {
                v.setEnabled(true);
                Utility.showSweetAlert(AddJointCallActivity.this, Utility.getMultiliguialText(AddJointCallActivity.this,"Please select at least one customer"), SweetAlertDialog.WARNING_TYPE);
            }
        } else {

            v.setEnabled(true);
            Utility.showSweetAlert(AddJointCallActivity.this, Utility.getMultiliguialText(AddJointCallActivity.this,"Please select date first"), SweetAlertDialog.WARNING_TYPE);
        }
    }

    /**
     * Shows a confirmation titled with the previous-draft message from the database. Cancel
     * re-enables the originating button; Ok either submits to the server or inserts the given
     * customers and broadcasts the last plan, as addToList does.
     */
    private void showAlertForReporting(final ArrayList<TBPARTY> selectedItemList , final View view , final boolean isFromSbmitButton, final String remark) {

        final SweetAlertDialog sweetAlertDialog =new SweetAlertDialog(AddJointCallActivity.this, SweetAlertDialog.WARNING_TYPE);
        // The title text comes straight from checkForPreviousDraftCount.
        sweetAlertDialog.setTitleText(dbHandler.checkForPreviousDraftCount())
                .setCancelText(Utility.getMultiliguialText(AddJointCallActivity.this,"Cancel"))
                .setConfirmText(Utility.getMultiliguialText(AddJointCallActivity.this,"Ok"))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sweetAlertDialog.cancel();
                        view.setEnabled(true);

                    }
                }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                // The submit branch ignores selectedItemList, which is why submit passes null.
                sweetAlertDialog.cancel();

                // Submitting still requires a network connection inside submitJointCallReport.
                if (isFromSbmitButton) {
                    submitJointCallReport(view);

                } else {
                    // selectedItemList must be non-null here; addToList passes
                    // selectedCustomerList.
                    TBPLAN plan = null;
                        for (int i = 0; i < selectedItemList.size(); i++) {
                            TBPARTY item = selectedItemList.get(i);
                           plan = insertCustomerToPlanList(item, false, "");

                        }
                    if (plan != null) {
                        Intent openCallDisplay = new Intent("reporting_call");
                        openCallDisplay.setAction("reporting_call");
                        openCallDisplay.putExtra("tbplan", plan);
                        sendBroadcast(openCallDisplay);
                    }
                    finishActivity();

                }
            }

        }).show();
    }



    /**
     * Sets the last visit date and marks older reset dates as done.
     */
    private void updateTxnLastdarDate(String txndate) {
        // Both cursors are declared outside the try so the finally block can close them even after
        // a parse error.
        Cursor cursorLastdarDt = null, cursorResetDel = null;
        try {
            // substr rearranges a dd-MM-yyyy string (day at 1–2, month at 4–5, year at 7–10) into
            // yyyy-MM-dd so SQLite's date() can compare values. With MAX as the only aggregate,
            // SQLite takes the bare LASTDARDT from the row holding the maximum.
            String query = "SELECT MAX(date(substr(LASTDARDT, 7, 4) || '-' || substr(LASTDARDT, 4, 2) || '-' || substr(LASTDARDT, 1, 2) )) As LAST,LASTDARDT FROM TXNDAR";

            cursorLastdarDt = dbHandler.getCusrsor(query);
            String maxDt = null;

            if (cursorLastdarDt != null && cursorLastdarDt.getCount() > 0) {
                cursorLastdarDt.moveToFirst();
                maxDt = cursorLastdarDt.getString(cursorLastdarDt.getColumnIndex("LASTDARDT"));
            }

            // An empty or missing stored date goes to the insert branch instead.
            if (maxDt != null && !maxDt.equalsIgnoreCase("") && !maxDt.isEmpty()) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                Date date1 = simpleDateFormat.parse(maxDt);
                Date date2 = simpleDateFormat.parse(txndate);
                long difference = date2.getTime() - date1.getTime();
                // Whole days by integer division of milliseconds; a txndate one day after the
                // stored date gives 86,400,000 / 86,400,000 = 1, which triggers the update, while
                // the same or an earlier day gives 0 or less and leaves it unchanged.
                int days = (int) (difference / (1000 * 60 * 60 * 24));
                if (days > 0) {
                    // No WHERE clause, so every TXNDAR row gets the new date.
                    executeStatement("UPDATE TXNDAR SET LASTDARDT = ? ", txndate);
                }
            } else {

                // No prior date exists, so txndate is stored as the first one.
                ContentValues values = new ContentValues();
                values.put("LASTDARDT", txndate);
                dbHandler.insertLastDarDate(values);
            }

            // Only reset dates still flagged '1' are considered, listed oldest first.
            String del_query = "select DISTINCT RESET_DATE from TXNDCRDEL where FLAG = '1' ORDER BY date(substr(RESET_DATE, 7, 4) || '-' || substr(RESET_DATE, 4, 2) || '-' || substr(RESET_DATE, 1, 2) ) ASC";
            cursorResetDel = dbHandler.getCusrsor(del_query);
            if (cursorResetDel != null && cursorResetDel.getCount() > 0) {
                cursorResetDel.moveToFirst();
                if (cursorResetDel.getCount() > 0) {
                    // Reset dates strictly before txndate move from flag '1' to '2'; a reset date
                    // equal to txndate stays '1'.
                    do {
                        String storedResetDate = cursorResetDel.getString(cursorResetDel.getColumnIndex("RESET_DATE"));
                        if (storedResetDate != null) {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                            Date date1 = simpleDateFormat.parse(storedResetDate);
                            Date date2 = simpleDateFormat.parse(txndate);
                            long difference = date2.getTime() - date1.getTime();
                            int days = (int) (difference / (1000 * 60 * 60 * 24));

                            if (days > 0) {
                                executeStatement("UPDATE TXNDCRDEL SET FLAG = '2' WHERE  FLAG = '1' AND RESET_DATE = ?", storedResetDate);
                            }
                        }
                    }
                    while (cursorResetDel.moveToNext());
                }
            }
        } catch (Exception e) {
            // A parse or database error stops the remaining reset dates from being processed and
            // is only printed.
            e.printStackTrace();
        } finally {
            if (cursorLastdarDt != null && !cursorLastdarDt.isClosed())
                cursorLastdarDt.close();
            if (cursorResetDel != null && !cursorResetDel.isClosed()) {
                cursorResetDel.close();
            }
        }
    }



    /**
     * Maps a TBPARTY's columns onto a new TBPLAN for datestr, then updates an existing row for the
     * same customer and date or inserts a new one. When isReport is true, it also marks the row
     * reported, reschedules the date's other eligible rows and refreshes the customer's
     * last-reported date. It returns the object it built, not a row read back from the database.
     */
    private TBPLAN insertCustomerToPlanList(TBPARTY item, boolean isReport,String reason) {

        TBPLAN tbplan = new TBPLAN();
        tbplan.setPCODE(item.getCOL0());
        tbplan.setPTYPE(item.getCOL4());
        tbplan.setLINE1(item.getCOL1());
        tbplan.setPLANDATE(datestr);
        tbplan.setLINE2(item.getCOL11());
        tbplan.setLINE3(item.getFIELD5());
        tbplan.setLINE4("");
        tbplan.setLINE5("");
        tbplan.setSEARCH_TAG(item.getCOL14());
        tbplan.setBU(BU);
        tbplan.setTERRITORYCODE(item.getCOL13());
        tbplan.setLOCATION(item.getLOCATION());
        tbplan.setDT_HEADER("");

        tbplan.setCOLOR_CODE("#984348");
        tbplan.setPATCHCODE(item.getCOL2());
        tbplan.setADD_TO_MASTER("");
        tbplan.setCAT(item.getCOL16());
        tbplan.setPLAYLIST_FLG(item.getCOL15());
        tbplan.setPATCHNAME(item.getCOL7());
        tbplan.setFIELD8("");
        tbplan.setFIELD9("");
        tbplan.setFIELD10("");
        tbplan.setPHOTO_PATH("");
        tbplan.setDET_DONE("0");
        tbplan.setRDET_DONE("0");
        tbplan.setREP_DRAFT("0");
        tbplan.setREP_DONE("0");
        tbplan.setDAY_FLAG("");
        tbplan.setDAY_NAME("");
        // The key combines today's date (ddMMyyyy, not the plan date) with the pcode.
        tbplan.setKEY_COL(Utility.getUniqueNoByFormat("ddMMyyyy") + item.getCOL0());
        tbplan.setMENU_FLAG("");

        tbplan.setSKIP_FLAG("0");
        tbplan.setSPCLCODE(item.getCOL17());
        tbplan.setUL_UP_FLAG("1");
        tbplan.setREPORTING_ALLOWED("");
        tbplan.setOPRTN("");
        tbplan.setReason(reason);
        tbplan.setClasscode(item.getFIELD1());
        tbplan.setVf(item.getFIELD3());
        tbplan.setLOCATION_CODE(item.getLOCATION_CODE());
        tbplan.setField1("");
        tbplan.setField2("");
        tbplan.setField3("");
        tbplan.setField4("");
        tbplan.setField5("");

        tbplan.setField6("");
        tbplan.setField7(item.getCOL9());
        tbplan.setField8("");
        tbplan.setField9("");
        tbplan.setField10("");
        tbplan.setADDRESS1("");
        tbplan.setLOCATION_NAME1("");
        tbplan.setPATCH_NAME1("");


        tbplan.setCITY1("");
        tbplan.setPIN1("");

        // Applies the joint-work marking based on the drill-down state before the row is saved.
        Utility.setJointWorkFlag(this,objDrilldownUtility,tbplan,item);



            // The leading % matches any stored PLANDATE that ends with the date, including rows
            // the reschedule query below rewrote to a prefixed form. Such a row is revived with
            // PLANDATE reset to the date and SKIP_FLAG back to '0'.
            String planDatePattern = "%" + tbplan.getPLANDATE();
            if (hasRows("SELECT PCODE FROM TBPLAN WHERE PCODE=? AND PLANDATE LIKE ?",
                    String.valueOf(tbplan.getPCODE()), planDatePattern)) {
                String name = tbplan.getLINE1();
                // Reps keep FIELD9 and LINE4 untouched; managers set FIELD9 to '3' for server
                // lists or '1' otherwise, and copy the customer's FIELD9 into LINE4.
                if (dbHandler.isRep()) {
                    String query = "UPDATE TBPLAN SET PLANDATE=?, SKIP_FLAG='0' , UL_UP_FLAG = '1' , LINE1 =?   WHERE PCODE=? AND PLANDATE LIKE ?;";
                    executeStatement(query, tbplan.getPLANDATE(), name, tbplan.getPCODE(), planDatePattern);
                } else if (isUserlistfromServer) {
                    String query = "UPDATE TBPLAN SET PLANDATE=?, SKIP_FLAG='0' , UL_UP_FLAG = '1' , LINE1 =? , FIELD9 = '3' , LINE4 = ? WHERE PCODE=? AND PLANDATE LIKE ?;";
                    executeStatement(query, tbplan.getPLANDATE(), name, item.getFIELD9(), tbplan.getPCODE(), planDatePattern);
                } else {
                    String query = "UPDATE TBPLAN SET PLANDATE=?, SKIP_FLAG='0' , UL_UP_FLAG = '1' , LINE1 =? , FIELD9 = '1' , LINE4 = ? WHERE PCODE=? AND PLANDATE LIKE ?;";
                    executeStatement(query, tbplan.getPLANDATE(), name, item.getFIELD9(), tbplan.getPCODE(), planDatePattern);
                }

            } else {
                dbHandler.insertTBPLAN(tbplan);
            }


        // Reached only from the server-submit success path; addToList passes false.
        if (isReport) {

            try {
                // Runs after the update or insert above, so the row's PLANDATE now equals the date
                // exactly and plain equality finds it.
                String report_done_query = "UPDATE TBPLAN " + " SET REP_DONE='1' , REP_DRAFT='0', FIELD9='3', FIELD5='0' where PCODE=? AND PLANDATE=?";
                executeStatement(report_done_query, tbplan.getPCODE(), tbplan.getPLANDATE());
                LocalModel.getInstance(AddJointCallActivity.this).setFlag(tbplan.getPCODE(), 0, "1", mPlanDate);

                // Parks other rows for the same date: customer rows of PTYPE 'T' with LINE3 'Full
                // Day' (case-insensitive) that are not reported, drafted or FIELD5 '1'. Their
                // PLANDATE becomes the fixed prefix followed by the date, with skip_flag '2'. The
                // row just marked REP_DONE='1' is excluded.
                String setAutoRescheduleDoctorQuery = "update tbplan set skip_flag = '2',PLANDATE='12-12-2150,' || ?"
                        + ", FIELD1='',FIELD2='' where plandate = ?"
                        + " AND PCODE !='' AND REP_DONE !='1' AND REP_DRAFT !='1' AND FIELD5 != '1' AND PTYPE='T' and LINE3 = 'Full Day' collate nocase";
                executeStatement(setAutoRescheduleDoctorQuery, tbplan.getPLANDATE(), tbplan.getPLANDATE());

                dbHandler.updatePlanDateHeaderRowFromMatrixTable(tbplan.getPLANDATE(), "LINE1", "1", false);

                String plandatemgr = Utility.dateconverter(tbplan.getPLANDATE(), "yyyy-mm-dd", "dd-mm-yyyy");

                // Reps update TBPARTY and others update TBPARTYMGR. last_reported is replaced only
                // when its converted date is on or before the plan date; ifnull makes an empty or
                // unparseable value compare as equal, so it is replaced too.
                String updatePartyLastReport = " update " + (dbHandler.isRep() ? "TBPARTY" : "TBPARTYMGR") + " set" +
                        "  last_reported = case when ifnull(date(substr(last_reported, 7, 4) || '-' || substr(last_reported, 4, 2) || '-' || substr(last_reported, 1, 2) )" + "," +
                        "date(?)) <= date(?) then  ? else last_reported end" +
                        "       where col0 = ?";

                try {

                    if (updatePartyLastReport != null && !updatePartyLastReport.isEmpty()) {
                        executeStatement(updatePartyLastReport, plandatemgr, plandatemgr, tbplan.getPLANDATE(), tbplan.getPCODE());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dbHandler.setSkipRescheduleCount(AddJointCallActivity.this,
                        false, false, true, tbplan.getPLANDATE());

            } catch (Exception reportException) {
                reportException.printStackTrace();

            }
        }

        // Failures inside the report block are only printed, and the built plan is still returned.
        return tbplan;
    }

    /**
     * Binds args in order to the ? placeholders; any SQL error is printed and swallowed, so
     * callers cannot tell that a write failed.
     */
    private void executeStatement(String sql, Object... args) {
        try {
            dbHandler.getWritableDatabase().execSQL(sql, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the query returns at least one row; an error yields false, so callers treat a
     * failed lookup as "not found". The cursor is closed in finally after the result has been
     * computed.
     */
    private boolean hasRows(String sql, String... args) {
        Cursor cursor = null;
        try {
            cursor = dbHandler.getWritableDatabase().rawQuery(sql, args);
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
    }

    /**
     * Builds the reason dialog sized from the display, and on save passes the trimmed reason to
     * addToList. With nothing selected, the dialog is skipped and addToList is called at once,
     * which shows its own "select a customer" warning.
     */
    public void createReasonDialog(final View view,final boolean isFromReporting) {

        reasonDialog = new Dialog(this);
        Window window = reasonDialog.getWindow();
        reasonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        reasonDialog.setContentView(R.layout.remark_dialog_unplanned_report_addtolist_screen);
        reasonDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // Multiplication happens before integer division; a 1080 by 1920 display gives 1080*29/30
        // = 1044 by 1920*9/10 = 1728.
        reasonDialog.getWindow().setLayout(width * 29/30, height * 9/10);


        remarkEditText =  reasonDialog.findViewById(R.id.reasonEd);
        Utility.addinputFilter(this,remarkEditText,500);
        View savebtn = reasonDialog.findViewById(R.id.saveButton);
        savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only reason keeps the dialog open and warns instead.
                if (remarkEditText != null && remarkEditText.getText() != null && !remarkEditText.getText().toString().trim().equalsIgnoreCase("")) {
                    reasonDialog.dismiss();
                    view.setEnabled(false);
                    addToList(view, isFromReporting, remarkEditText.getText().toString().trim());
                } else {
                    Utility.showSweetAlert(AddJointCallActivity.this, Utility.getMultiliguialText(AddJointCallActivity.this, "Please Enter Reason."), SweetAlertDialog.WARNING_TYPE);

                }
            }
        });

        // The dialog is shown only when at least one customer is selected.
        if (selectedCustomerList.size() > 0) {
            reasonDialog.show();
        }
        else{
            // The field was just created and holds no text here, so this passes "".
            addToList(view,isFromReporting,(remarkEditText != null && remarkEditText.getText()!=null && !remarkEditText.getText().toString().equalsIgnoreCase("")) ?  remarkEditText.getText().toString().trim() : "");

        }
    }
}

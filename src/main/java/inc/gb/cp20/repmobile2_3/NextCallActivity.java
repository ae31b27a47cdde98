/*
 * Lets the user set up a follow-up call for one customer (pCode): a date, time, reason, call
 * objective and remarks, plus chosen joint-work users and contact persons. It then posts the call
 * to a web service. onCreate reads the intent extras and loads lookup lists from the local
 * database into fields that the adapters and hash maps share. Unless FROM_ALPHA is set, it then
 * fetches existing next-call data to prefill the form. The callType extra (801, 802 or 803)
 * decides which fields show, which action code and flag are sent, and which checks run before
 * saving. When the server accepts the save, TBPLAN rows may be deleted and inserted to match the
 * new date before the screen closes.
 */
package inc.gb.cp20.repmobile2_3;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Filter;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.NextCallModel;
import inc.gb.cp20.repmobile2_3.Models.NextCallResponse;
import inc.gb.cp20.repmobile2_3.Models.ShowNextCallDataRequest;
import inc.gb.cp20.repmobile2_3.Models.TBACC;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBJWUSER;
import inc.gb.cp20.repmobile2_3.Models.TBPARTY;
import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.RetrofitInitialization;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.databinding.ActivityNextCallBinding;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.ViewUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnTouchListener only for the remarks box, registered in onCreate, so a multi-line
 * field inside a scrolling parent can take drag gestures.
 */
public class NextCallActivity extends AppCompatActivity implements View.OnTouchListener {

    /**
     * Database helper obtained once in onCreate; every local query and insert in this screen goes
     * through it.
     */
    DatabaseOpenHelper dbHandler;
    /**
     * Filled from TBNCACTION before the action adapter is built; the adapter holds this same list
     * object, so later changes to it show up in the drop-down.
     */
    private ArrayList<TBACTIVITY> actionTypeListList = new ArrayList<>();
    /**
     * Reason options from TBNCREASON, shared with reasonAdapterActionType and searched by code
     * when prefilling from the server.
     */
    private ArrayList<TBACTIVITY> reasonTypeListList = new ArrayList<>();
    /**
     * Call objective options from TBCALLOBJECTIVE, sorted by name, shared with
     * callObjAdapterActionType.
     */
    private ArrayList<TBACTIVITY> callObjTypeListList = new ArrayList<>();

    /**
     * Joint-work users keyed by REPCODE; selection lives in each entry's selected flag, and the
     * whole map is replaced when AddJwContactCommonActivity returns.
     */
    private HashMap<String, TBJWUSER> jwUserListHashmap = new HashMap<>();

    /**
     * Contact persons for this pCode keyed by PARTYCODE; like the JW map, selection is carried by
     * each entry's selected flag.
     */
    private HashMap<String, TBACC> contactPersonListHashmap = new HashMap<>();

    /**
     * Both come from intent extras and are sent unchanged in the fetch and save requests.
     */
    private String clientId, repCode;
    private CustomSpinnerAdapter spinnerAdapterActionType, reasonAdapterActionType, callObjAdapterActionType;
    TBACTIVITY objTBActivity;
    private ActivityNextCallBinding binding;
    private String pname;

    /**
     * Key snapshots used by storeDataLocally; jWKey is rebuilt there and in onActivityResult,
     * while cpKey is filled only during onCreate's loading steps.
     */
    ArrayList<String> jWKey = new ArrayList<>();
    ArrayList<String> cpKey = new ArrayList<>();

    /**
     * BU and geoCode are parsed from TBUPW and stay empty if that fails; getNextCallData passes
     * them to Integer.parseInt, so empty values throw there.
     */
    private String BU = "", geoCode = "", pCode = "", terrotryCode = "";
    /**
     * Party rows for pCode loaded by addNewCard; only the first entry is used to build the new
     * plan row.
     */
    ArrayList<TBPARTY> addNewPartyData = new ArrayList<>();


    /**
     * Codes sent in the save request; actionCode is fixed per callType in initView, and the action
     * drop-down's listener can overwrite it when used.
     */
    String actionCode = "", reasonCode = "", callObjCode = "";
    /**
     * Both hold dd-MM-yyyy strings that bound the date picker: cvrDate sets the minimum (one day
     * after it) and maxPlanDate the maximum.
     */
    String maxPlanDate = "", cvrDate = "";

    /**
     * date is the chosen day in dd-MM-yyyy form, used in TBPLAN queries, the save request and the
     * inserted plan row.
     */
    private String date, time, dt_header;
    /**
     * The plan's original date from the intent; used as REPLACEDATE and in the delete queries
     * after a successful save.
     */
    private String planDate;
    /**
     * Plan row passed in the intent; callType 803, the non-FROM_ALPHA paths and the action list
     * filter read its fields.
     */
    TBPLAN tbplan;
    private String ptype;
    boolean isFromAlpha = false;
    /**
     * Defaults to 801 when the CALLTYPE extra is missing; initView, validation and the save
     * callback branch on it.
     */
    private int callType = 801;
    /**
     * Plan date last sent to the fetch service; getPlanCount compares against it so that picking
     * the same date again does not refetch.
     */
    private String userSelectedPlandate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Data binding inflates the layout; binding is used for every view access below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_next_call);
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        cvrDate = dbHandler.getCVRDate();
        // cvrDate must end up in dd-MM-yyyy form, because the date picker parses it with that
        // pattern to set its minimum.
        cvrDate = Utility.dateconverter(cvrDate, "dd-MM-yyyy", "dd/MM/yyyy");

        // Order matters: getIntentData sets callType, pCode and tbplan before initView switches on
        // callType and before the list loaders use pCode and tbplan.
        getIntentData();
        initView();
        getMaxplanDate();
        // BU and geoCode must be read before getNextCallData, which parses them into the request.
        getBUandGeocode();
        // The lookup lists are filled before the adapters are created further down and before any
        // server response tries to match codes in them.
        fillActionTypeFromListFromDB();
        fillReasonTypeFromListFromDB();
        fillCallObjectiveTypeListFromDB();
        fillJwUSerFromListFromDB();
        fillContactPersonFromListFromDB();

        // Existing next-call data is fetched only outside FROM_ALPHA; when offline, a dialog
        // offers Retry or Go Back instead.
        if (!isFromAlpha) {
            if (Connectivity.isConnected(this))
                getNextCallData();
            else
                checkInternetConnection("Please connect to internet");

        } else {
            binding.iconLayout.setVisibility(View.GONE);
        }

        // Repeats the callType-specific action code and, for 803, the date fill that initView
        // already applied.
        setRescheduleData();

        binding.remarks.setMaxLines(4);
        // Caps remarks input with Utility.addinputFilter at 1500, alongside the four-line display
        // limit above.
        Utility.addinputFilter(this, binding.remarks, 1500);
        binding.remarks.setOnTouchListener(this);

        //Next Call date picker
        binding.datePicker.setOnClickListener(v -> {
            // Process to get Current Date

            Calendar c = Calendar.getInstance();

            // Today is the picker's initial selection; the allowed range is set after the dialog
            // is built.
            int mYear = c.get(Calendar.YEAR);
            int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);


            // Launch Date Picker Dialog
            DatePickerDialog dpd = new DatePickerDialog(NextCallActivity.this, new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    // Display Selected date in textbox
                    Calendar cal = Calendar.getInstance();
                    // Only year, month and day are replaced, so the current time of day stays in
                    // cal but is dropped by both date-only formats.
                    cal.set(year, monthOfYear, dayOfMonth);

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                    // The picked day (dd-MM-yyyy) becomes date, the value used in queries and in
                    // the save request, once accepted;
                    // dateToShow (dd-MMM-yyyy) is only for the field text. Both formats use the
                    // default locale, so the month name in dateToShow follows the device language.
                    String pickedDate = simpleDateFormat.format(cal.getTime());

                    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd-MMM-yyyy");
                    dateToShow = simpleDateFormat1.format(cal.getTime());

                    // getPlanCount checks the date and, only if it is accepted, writes dateToShow
                    // into the field and updates date and dataSize; dateToShow must be set before
                    // this call.
                    getPlanCount(pickedDate);

                    // When the date is rejected, dataSize keeps its previous value, so the button
                    // visibility follows the last accepted date.
                    if (dataSize > 0)
                        binding.planCount.setVisibility(View.VISIBLE);
                    else
                        binding.planCount.setVisibility(View.GONE);




                }


            }, mYear, mMonth, mDay);

            // The range limits are parsed with the same dd-MM-yyyy pattern used for TBPLAN dates.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            Date startDate = null, endDate = null;
            try {
                // maxPlanDate is null when TBPLAN has no rows, and then no upper limit is set.
                if (maxPlanDate != null)
                    endDate = sdf.parse(maxPlanDate);
                startDate = sdf.parse(cvrDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The minimum is the CVR date plus 86,400,000 ms, one day: with a CVR date of
            // 10-05-2024 the earliest pickable day is 11-05-2024.
            dpd.getDatePicker().setMinDate(startDate.getTime() + (1000 * 60 * 60 * 24));
            if (endDate != null)
                dpd.getDatePicker().setMaxDate(endDate.getTime());
            dpd.show();


        });

        //Time picker
        binding.timePicker.setOnClickListener(v -> {
            int mHour, mMinute;


            // Process to get Current Time
            final Calendar c = Calendar.getInstance();
            // The current hour and minute seed the dialog; the last argument false shows a 12-hour
            // clock.
            mHour = c.get(Calendar.HOUR_OF_DAY);
            mMinute = c.get(Calendar.MINUTE);

            // Launch Time Picker Dialog
            TimePickerDialog tpd = new TimePickerDialog(NextCallActivity.this, new TimePickerDialog.OnTimeSetListener() {

                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    // Display Selected time in textbox
                    Calendar mcurrentTime = Calendar.getInstance();
                    mcurrentTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    mcurrentTime.set(Calendar.MINUTE, minute);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                    // The text is always 24-hour HH:mm, for example 2:05 pm becomes 14:05,
                    // whatever clock the dialog showed.
                    binding.timePicker.setText(simpleDateFormat.format(mcurrentTime.getTime()));

                }
            }, mHour, mMinute, false);
            // The dialog title is a fixed English string, unlike the translated texts elsewhere.
            tpd.setTitle("Select Time");
            tpd.show();

        });


        //action type dropdown
        binding.actionTypeSpinner.setInputType(InputType.TYPE_NULL);
        // The field's input type is set to TYPE_NULL so it works as a drop-down only; the
        // adapter's filter always hands back the full list, whatever text is in the field.
        spinnerAdapterActionType = new CustomSpinnerAdapter(this, R.layout.next_call_item, actionTypeListList);
        binding.actionTypeSpinner.setAdapter(spinnerAdapterActionType);
        spinnerAdapterActionType = new CustomSpinnerAdapter(this, R.layout.next_call_item, actionTypeListList);
        binding.actionTypeSpinner.setAdapter(spinnerAdapterActionType);

        // The position indexes actionTypeListList directly, which holds because the adapter's
        // filter never reorders or trims that list.
        binding.actionTypeSpinner.setOnItemClickListener((parent, view, position, id) -> {
            TBACTIVITY tbactivity = actionTypeListList.get(position);
            binding.actionTypeSpinner.setText(tbactivity.getACTNAME());
            // This replaces the fixed code that initView chose for the callType.
            actionCode = tbactivity.getACTCODE();
        });

        //reason type dropdown
        binding.reasonTypeSpinner.setInputType(InputType.TYPE_NULL);
        reasonAdapterActionType = new CustomSpinnerAdapter(this, R.layout.next_call_item, reasonTypeListList);
        binding.reasonTypeSpinner.setAdapter(reasonAdapterActionType);

        //call objective type dropdown
        binding.callObjectiveSpinner.setInputType(InputType.TYPE_NULL);
        callObjAdapterActionType = new CustomSpinnerAdapter(this, R.layout.next_call_item, callObjTypeListList);
        binding.callObjectiveSpinner.setAdapter(callObjAdapterActionType);

        // Selecting a reason shows its name and stores its code for the save request.
        binding.reasonTypeSpinner.setOnItemClickListener((parent, view, position, id) -> {
            TBACTIVITY tbactivity = reasonTypeListList.get(position);
            binding.reasonTypeSpinner.setText(tbactivity.getACTNAME());
            reasonCode = tbactivity.getACTCODE();
        });
        // Same pattern for the call objective; callObjCode is what validation and the request rely
        // on, not just the text.
        binding.callObjectiveSpinner.setOnItemClickListener((parent, view, position, id) -> {
            TBACTIVITY tbactivity = callObjTypeListList.get(position);
            binding.callObjectiveSpinner.setText(tbactivity.getACTNAME());
            callObjCode = tbactivity.getACTCODE();
        });

        // Both add buttons open the same screen with the current maps; only this one sets FROM_JW.
        // Request code 1 is used, and onActivityResult does not check it.
        binding.addJw.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddJwContactCommonActivity.class);
            intent.putExtra("FROM_JW", true);
            intent.putExtra("JW_CHECK", jwUserListHashmap);
            intent.putExtra("CONTACT_CHECK", contactPersonListHashmap);
            startActivityForResult(intent, 1);

        });

        binding.addCotactPerson.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddJwContactCommonActivity.class);
            intent.putExtra("JW_CHECK", jwUserListHashmap);
            intent.putExtra("CONTACT_CHECK", contactPersonListHashmap);
            startActivityForResult(intent, 1);
        });

        binding.planCount.setOnClickListener(v -> {

            // NO DATA FOUND shows when no date is chosen yet or the chosen date has no TBPLAN rows
            // with a customer code.
            if (dataSize == 0 || binding.datePicker.getText().toString().equalsIgnoreCase("")) {
                Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "NO DATA FOUND"), SweetAlertDialog.WARNING_TYPE);
            } else {
                Intent intent = new Intent(this, PlanDetailsActivity.class);
                intent.putExtra("SCEERN_TO_DISPLAY", PlanDetailsActivity.SCREEN_TO_DISPLAY.PLAN_COUNT);
                // date is in dd-MM-yyyy form, the same format TBPLAN stores.
                intent.putExtra("DATE", date);
                startActivity(intent);
            }

        });

        binding.jwCount.setOnClickListener(v -> {

            // matches("0") tests the whole string, so "10" still opens the list; the count field
            // is hidden when nothing is selected.
            if (!binding.jwCount.getText().toString().matches("0")) {
                Intent intent = new Intent(this, PlanDetailsActivity.class);
                intent.putExtra("SCEERN_TO_DISPLAY", PlanDetailsActivity.SCREEN_TO_DISPLAY.JOINT_WORK);
                intent.putExtra("JW_CHECK", jwUserListHashmap);
                startActivity(intent);
            }
        });

        binding.contactPersonCount.setOnClickListener(v -> {
            if (!binding.contactPersonCount.getText().toString().matches("0")) {
                Intent intent = new Intent(this, PlanDetailsActivity.class);
                intent.putExtra("SCEERN_TO_DISPLAY", PlanDetailsActivity.SCREEN_TO_DISPLAY.CONTACT_PERSON);
                // The whole contact map goes along, selected and unselected entries alike.
                intent.putExtra("CONTACT_PERSON_LIST", contactPersonListHashmap);
                startActivity(intent);
            }
        });

        binding.save.setOnClickListener(v -> {
            // Taps within 5 seconds of the last accepted tap are ignored; mLastClickTime is
            // static, so this also spans a newly opened instance of the screen.
            if (System.currentTimeMillis() - mLastClickTime < 5000) {
                return;
            }
            mLastClickTime = System.currentTimeMillis();
            // Checks run in order and stop at the first failure: date, time (not for 803), reason
            // (only when callType is neither 801 nor 803), call objective, then whether a customer
            // may be added on date.
            if (binding.datePicker.getText().toString().equalsIgnoreCase("")) {
                Utility.showSweetAlert(NextCallActivity.this, Utility.getMultiliguialText(NextCallActivity.this, "Please Select Date"), SweetAlertDialog.ERROR_TYPE);
            } else if (binding.timePicker.getText().toString().equalsIgnoreCase("") && callType != 803) {
                Utility.showSweetAlert(NextCallActivity.this, Utility.getMultiliguialText(NextCallActivity.this, "Please Select Time"), SweetAlertDialog.ERROR_TYPE);
            } else if (binding.reasonTypeSpinner.getText().toString().equalsIgnoreCase("") && callType != 803 && callType != 801) {
                Utility.showSweetAlert(NextCallActivity.this, Utility.getMultiliguialText(NextCallActivity.this, "Please Select Reason"), SweetAlertDialog.ERROR_TYPE);
            } else if (binding.callObjectiveSpinner.getText().toString().equalsIgnoreCase("")) {
                Utility.showSweetAlert(NextCallActivity.this, Utility.getMultiliguialText(NextCallActivity.this, "Please Select Call Objective"), SweetAlertDialog.ERROR_TYPE);
            } else if (dbHandler.canCustomerAddedOnthisDate(date)) {
                // The save needs the network; nothing is stored locally when offline.
                if (Connectivity.isConnected(NextCallActivity.this)) {
                    callNextCallData();
                } else {
                    Utility.showSweetAlert(NextCallActivity.this, Utility.getMultiliguialText(NextCallActivity.this, "Please check your internet connection and retry."), SweetAlertDialog.ERROR_TYPE);
                }
            } else {
                Utility.showSweetAlert(NextCallActivity.this, Utility.getMultiliguialText(NextCallActivity.this, "Can't add customer on this date"), SweetAlertDialog.ERROR_TYPE);

            }

        });
        // Back closes the screen without saving; no result is set for the caller.
        binding.backButton.setOnClickListener(view -> finish());
    }

    /**
     * Time passed as ZOOM_TIME; when present it is shown instead of tbplan's time in the schedule
     * header.
     */
    String zoomTiming = "";

    public void getIntentData() {
        Intent intent = getIntent();
        clientId = intent.getStringExtra("CLIENT_ID");
        repCode = intent.getStringExtra("REPCODE");
        pCode = intent.getStringExtra("PCODE");
        terrotryCode = intent.getStringExtra("TERROTRY_CODE");
        planDate = intent.getStringExtra("PLAN_DATE");
        time = intent.getStringExtra("TIME");
        pname = intent.getStringExtra("PNAME");
        // getExtras() is dereferenced directly, so the activity expects to be started with extras.
        tbplan = (TBPLAN) intent.getExtras().get("TBPLAN");
        dt_header = intent.getStringExtra("DT_HEADER");
        zoomTiming = intent.getStringExtra("ZOOM_TIME");
        isFromAlpha = intent.getBooleanExtra("FROM_ALPHA", false);
        ptype = intent.getStringExtra("PTYPE");
        // Read before initView, whose switch depends on it.
        callType = intent.getIntExtra("CALLTYPE", 801);

        // Seeds the fetch request with the plan's own date, or an empty string when PLAN_DATE is
        // missing.
        userSelectedPlandate = (planDate == null) ? "" : planDate;
    }

    /**
     * Display form of the picked date (dd-MMM-yyyy), set by the date picker just before
     * getPlanCount writes it into the field.
     */
    private String dateToShow;

    public void initView() {
        // Hints are translated through getMultiliguialText; a trailing " *" marks the fields
        // validation treats as required.
        binding.outlinedTextFieldDate.setHint(Utility.getMultiliguialText(this, "Date") + " *");
        binding.outlinedTextFieldTime.setHint(Utility.getMultiliguialText(this, "Time") + " *");
        binding.outlinedTextField.setHint(Utility.getMultiliguialText(this, "Reason") + " *");
        binding.outlinedTextFieldRemarks.setHint(Utility.getMultiliguialText(this, "Remarks"));
        binding.outlinedTextFieldCallObjective.setHint(Utility.getMultiliguialText(this, "Call Objective") + " *");
        binding.planCount.setHint(Utility.getMultiliguialText(this, "VIEW SCHEDULE"));
        binding.outlinedTextFieldJwCount.setHint(Utility.getMultiliguialText(this, "Joint Work"));
        binding.outlinedTextFieldContactPersonCount.setHint(Utility.getMultiliguialText(this, "Contact Person"));

        binding.addJwText.setText(Utility.getMultiliguialText(this, "Add JW"));
        binding.addContactPersonNameTextview.setText(Utility.getMultiliguialText(this, "Add Contact Person"));


        binding.save.setText(Utility.getMultiliguialText(this, "Save"));
        binding.scheduleCallTextView.setText(Utility.getMultiliguialText(this, "Scheduled call"));

        // Any callType other than these three keeps nextCallFLag at "1" and actionCode empty.
        switch (callType) {

            case 801:
                // For 801 the reason field is hidden, matching the validation that skips the
                // reason for 801.
                binding.iconLayout.setVisibility(View.GONE);
                binding.outlinedTextField.setVisibility(View.GONE);
                binding.outlineActionTypeDropDown.setVisibility(View.GONE);
                nextCallFLag = "1";
                actionCode = "1755707";
                break;

            // For 802 the reason field stays visible, and it is the only type for which validation
            // demands a reason.
            case 802:
                binding.outlineActionTypeDropDown.setVisibility(View.GONE);
                nextCallFLag = "2";
                actionCode = "1755706";
                break;

            case 803:
                binding.outlinedTextField.setVisibility(View.GONE);
                binding.outlineActionTypeDropDown.setVisibility(View.GONE);
                // For 803 date and time are hidden; the date comes from tbplan through setDate,
                // and validation skips the time.
                binding.outlinedTextFieldDate.setVisibility(View.GONE);
                binding.outlinedTextFieldTime.setVisibility(View.GONE);
                binding.planCount.setVisibility(View.GONE);

                // Flag "3" only when UL_UP_FLAG equals "1" ignoring case; a null, empty or any
                // other value gives "6".
                if (tbplan.getUL_UP_FLAG() != null && !tbplan.getUL_UP_FLAG().equalsIgnoreCase("") && tbplan.getUL_UP_FLAG().equalsIgnoreCase("1")) {
                    nextCallFLag = "3";
                } else {
                    nextCallFLag = "6";
                }
                actionCode = "1755708";
                setDate();
                break;
        }

        binding.drNameTitle.setText(pname);

        if (!isFromAlpha) {
            if (dt_header != null && !dt_header.trim().equalsIgnoreCase("")) {
                // Needs at least seven characters; the first seven have dashes turned into spaces,
                // so a header such as 12-May-2024 shows as "12 May ".
                binding.scheduleDate.setText(dt_header.substring(0, 7).replace("-", " "));

            }
            // The ZOOM_TIME extra wins; otherwise the plan row's time is shown.
            if (zoomTiming != null && !zoomTiming.equalsIgnoreCase("")) {
                binding.scheduleTime.setText(zoomTiming);
            } else {
                binding.scheduleTime.setText(tbplan.getTIME());
            }


            if (!binding.scheduleTime.getText().equals("")) {
                binding.at.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reformats a dd-MM-yyyy date to English "dd MMM", for example 05-03-2024 to 05 Mar. On a
     * parse failure the date label keeps its old text.
     */
    public void setDateTimeFromApi(String date, String time) {
        String day_dateFormatedString = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            Date d = sdf.parse(date);
            SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
            day_dateFormatedString = sdf2.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (day_dateFormatedString != null && !day_dateFormatedString.trim().equalsIgnoreCase("")) {
            binding.scheduleDate.setText(day_dateFormatedString);

        }
        // An empty or blank time clears the label, and the "at" text is hidden to match.
        if (time != null && !time.trim().equalsIgnoreCase("")) {
            binding.scheduleTime.setText(time);

        } else {
            binding.scheduleTime.setText("");
        }

        if (!binding.scheduleTime.getText().equals("")) {
            binding.at.setVisibility(View.VISIBLE);

        } else {
            binding.at.setVisibility(View.GONE);
        }

    }


    /**
     * Number of TBPLAN rows with a customer code on the last accepted date; zero makes the
     * schedule button show NO DATA FOUND.
     */
    private int dataSize = 0;

    /**
     * Counts the rows first, then checks the date is allowed. The fetch runs only when the date
     * differs from the last one requested, and its response may later overwrite the date, time and
     * form fields.
     */
    public void getPlanCount(String planDate) {
        // sqlLiteral quotes and escapes the value, so PLANDATE must match the dd-MM-yyyy string
        // exactly.
        String query = "SELECT * FROM TBPLAN WHERE PLANDATE = " + sqlLiteral(planDate) + " AND PCODE != ''";
        ArrayList<HashMap<String, String>> list = dbHandler.getQueryResultInArrayList(query);
        if (dbHandler.canCustomerAddedOnthisDate(planDate)) {
            if (!userSelectedPlandate.equals(planDate)){
                userSelectedPlandate = planDate;
                if (Connectivity.isConnected(this))
                    getNextCallData();
                else
                    checkInternetConnection("Please connect to internet");
            }
            binding.planCount.setVisibility(View.VISIBLE);
            binding.datePicker.setText(dateToShow);
            date = planDate;
            // Uses the count taken before the permission check, which is the same date's data.
            dataSize = list.size();
        } else {
            Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Can't add customer on this date"), SweetAlertDialog.ERROR_TYPE);
        }

    }

    public String getMaxplanDate() {
        // substr rebuilds dd-MM-yyyy as yyyy-MM-dd so date() and max compare chronologically, for
        // example 05-03-2024 becomes 2024-03-05. SQLite returns the bare PLANDATE from the row
        // holding that maximum.
        String query = "select max(date(substr(plandate,7,4) || '-' || substr(plandate,4,2) || '-' || substr(plandate,1,2))) , PLANDATE from TBPLAN";
        ArrayList<HashMap<String, String>> list = dbHandler.getQueryResultInArrayList(query);
        // On an empty table the aggregate still gives one row whose values are null, so
        // maxPlanDate becomes null and the picker gets no maximum.
        maxPlanDate = list.get(0).get("PLANDATE");
        return maxPlanDate;
    }

    /**
     * Used for callType 803: the field shows the plan's own date. date is set only when that date
     * has TBPLAN rows with a customer code; otherwise it keeps its previous value.
     */
    public void setDate() {
        binding.datePicker.setText(tbplan.getPLANDATE());

        String query = "SELECT * FROM TBPLAN WHERE PLANDATE = " + sqlLiteral(tbplan.getPLANDATE()) + " AND PCODE != ''";
        ArrayList<HashMap<String, String>> list = dbHandler.getQueryResultInArrayList(query);
        if (list.size() > 0) {
            binding.planCount.setVisibility(View.GONE);
            date = tbplan.getPLANDATE();
        }
    }

    /**
     * Shared by both web calls; each callback dismisses whichever dialog this field holds at that
     * moment.
     */
    SweetAlertDialog progressDialog;

    //web service to get data for next call
    public void getNextCallData() {
        progressDialog = Utility.getprogressDialog("Please Wait", NextCallActivity.this);
        ShowNextCallDataRequest request = new ShowNextCallDataRequest();
        // parseInt throws NumberFormatException for an empty or non-numeric value, and then no
        // request is sent.
        request.setBuCode(Integer.parseInt(BU));
        request.setClientID(clientId);
        request.setGeoCode(Integer.parseInt(geoCode));
        request.setPcode(Integer.parseInt(pCode));
        request.setRepCode(repCode);
        // The server returns next-call data for this date, either the plan's date or the one last
        // picked.
        request.setPlanDate(userSelectedPlandate);


        RetrofitInitialization.getRetrofitInstance(NextCallActivity.this).callSaveNextCalldata(request).enqueue(new Callback<NextCallResponse>() {
            @Override
            public void onResponse(Call<NextCallResponse> call, Response<NextCallResponse> response) {
                // The form is filled only when NCList has at least one entry, and only its first
                // entry is used; otherwise the fields stay as they are.
                if (response != null && response.body() != null && response.body().getResultSet().getNCList() != null && !response.body().getResultSet().getNCList().isEmpty()) {

                    Log.d("responeCP", "onResponse: " + new Gson().toJson(response.body()));

                    // The server date is converted with Utility.dateconverter for display, while
                    // date below keeps the raw value used in TBPLAN queries.
                    binding.datePicker.setText(Utility.dateconverter(response.body().getResultSet().getNCList().get(0).getPLANDATE(), "dd-MMM-yyyy", "dd-MM-yyyy"));
                    binding.timePicker.setText(response.body().getResultSet().getNCList().get(0).getTIME());
                    binding.remarks.setText(response.body().getResultSet().getNCList().get(0).getREMARKS());

                    // The reason is matched only when the reason field is in use; for 801 it is
                    // hidden and reasonCode stays empty.
                    if (callType != 801) {
                        for (int i = 0; i < reasonTypeListList.size(); i++) {
                            // Every entry is compared and the last match wins; a code not in the
                            // local list leaves the field and reasonCode unchanged.
                            if (reasonTypeListList.get(i).getACTCODE().equalsIgnoreCase(response.body().getResultSet().getNCList().get(0).getREASON())) {
                                binding.reasonTypeSpinner.setText(reasonTypeListList.get(i).getACTNAME());
                                reasonCode = reasonTypeListList.get(i).getACTCODE();
                            }
                        }
                    }

                    for (int i = 0; i < callObjTypeListList.size(); i++) {
                        if (callObjTypeListList.get(i).getACTCODE().equalsIgnoreCase(response.body().getResultSet().getNCList().get(0).getCALLOBJECTIVE())) {
                            binding.callObjectiveSpinner.setText(callObjTypeListList.get(i).getACTNAME());
                            callObjCode = callObjTypeListList.get(i).getACTCODE();
                        }
                    }

                    // Counts local plan rows on the server's date to decide whether the schedule
                    // button shows.
                    String query = "SELECT * FROM TBPLAN WHERE PLANDATE = " + sqlLiteral(response.body().getResultSet().getNCList().get(0).getPLANDATE()) + " AND PCODE != ''";
                    ArrayList<HashMap<String, String>> list = dbHandler.getQueryResultInArrayList(query);
                    // For 803 date stays the plan's own date set by setDate, whatever the server
                    // returns.
                    if (callType != 803)
                        date = response.body().getResultSet().getNCList().get(0).getPLANDATE();
                    if (list.size() > 0 && callType != 803) {
                        binding.planCount.setVisibility(View.VISIBLE);
                        dataSize = list.size();
                    }

                    // All JW flags are cleared first, then only returned rep codes that exist in
                    // the local map are marked; unknown codes are ignored, and an empty list
                    // leaves nothing selected.
                    if (response.body().getResultSet().getNCJWList() != null && !response.body().getResultSet().getNCJWList().isEmpty()) {
                        resetJwList();
                        for (TBJWUSER tbjwuser : response.body().getResultSet().getNCJWList()
                        ) {
                            if (jwUserListHashmap.containsKey(tbjwuser.getREPCODE())) {
                                TBJWUSER tbjwuser1 = jwUserListHashmap.get(tbjwuser.getREPCODE());
                                tbjwuser1.setSelected(true);
                                jwUserListHashmap.put(tbjwuser.getREPCODE(), tbjwuser1);
                            }
                        }
                    } else {
                        resetJwList();
                    }

                    // Same reset-then-mark step for contacts, matched by PARTYCODE.
                    if (response.body().getResultSet().getNCCList() != null && !response.body().getResultSet().getNCCList().isEmpty()) {
                        resetContactPersonList();
                        for (TBACC tbacc : response.body().getResultSet().getNCCList()
                        ) {
                            if (contactPersonListHashmap.containsKey(tbacc.getPARTYCODE())) {
                                TBACC tbacc1 = contactPersonListHashmap.get(tbacc.getPARTYCODE());
                                tbacc1.setSelected(true);
                                contactPersonListHashmap.put(tbacc.getPARTYCODE(), tbacc1);
                            }
                        }
                    } else {
                        resetContactPersonList();
                    }
                    // Shows or hides the JW and contact counts based on the flags just set.
                    getDataForJwAndCpCount();
                }

                // The dialog is dismissed whether or not the response had data.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }


            }

            @Override
            public void onFailure(Call<NextCallResponse> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The failure dialog's Retry runs getNextCallData again; Go Back closes the
                // screen.
                checkInternetConnection("Something went wrong.");
            }
        });
    }

    //reset data
    private void resetView() {
        binding.timePicker.setText("");
        binding.remarks.setText("");
        binding.timePicker.setText("");
        reasonCode = "";
        callObjCode = "";
        reasonAdapterActionType = new CustomSpinnerAdapter(this, R.layout.next_call_item, reasonTypeListList);
        binding.reasonTypeSpinner.setAdapter(reasonAdapterActionType);
        reasonAdapterActionType.setNotifyOnChange(true);
        binding.reasonTypeSpinner.setText("");
        callObjAdapterActionType = new CustomSpinnerAdapter(this, R.layout.next_call_item, callObjTypeListList);
        binding.callObjectiveSpinner.setAdapter(callObjAdapterActionType);
        callObjAdapterActionType.setNotifyOnChange(true);
        binding.callObjectiveSpinner.setText("");
        for (String key : jwUserListHashmap.keySet()) {
            if (jwUserListHashmap.get(key).isSelected())
                jwUserListHashmap.get(key).setSelected(false);
        }

        for (String key : contactPersonListHashmap.keySet()) {
            if (contactPersonListHashmap.get(key).isSelected())
                contactPersonListHashmap.get(key).setSelected(false);
        }

        getDataForJwAndCpCount();
    }

    /**
     * Mutates the map's entries in place, so the same TBACC objects stay in the map with their
     * flags cleared.
     */
    public void resetContactPersonList() {
        for (String key : contactPersonListHashmap.keySet()) {
            if (contactPersonListHashmap.get(key).isSelected())
                contactPersonListHashmap.get(key).setSelected(false);
        }
    }

    /**
     * Same in-place clearing for the JW entries.
     */
    public void resetJwList() {
        for (String key : jwUserListHashmap.keySet()) {
            if (jwUserListHashmap.get(key).isSelected())
                jwUserListHashmap.get(key).setSelected(false);
        }
    }

    //get BU and geocode
    public void getBUandGeocode() {
        try {

            // Reads TBUPW through genericSelect; only the first row's fourth column is used below.
            String[][] data = dbHandler.genericSelect("*", DatabaseOpenHelper.TBUPW,
                    "", "", "", 6);
            if (data != null) {
                String planTime = data[0][3];
                // The caret is escaped because split takes a regex; fields 9 and 10 of the split
                // give BU and geoCode.
                String splitedStr[] = planTime.split("\\^");
                BU = splitedStr[9];
                geoCode = splitedStr[10];
            }
        } catch (Exception e) {
            // Fewer than eleven parts, a null column or any other error is swallowed, and BU and
            // geoCode stay empty.
            e.printStackTrace();
        }

    }

    //Fill action type
    public void fillActionTypeFromListFromDB() {
        Cursor cursor = null;
        try {
            String query = "SELECT * FROM TBNCACTION;";
            cursor = dbHandler.getCusrsor(query);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    TBACTIVITY tbactivity = new TBACTIVITY();
                    // COL0 holds the code and COL1 the display name in each lookup table.
                    tbactivity.setACTCODE(cursor.getString(cursor.getColumnIndex("COL0")));
                    tbactivity.setACTNAME(cursor.getString(cursor.getColumnIndex("COL1")));

                    // The entry with code 1755706 is left out when tbplan's REP_DONE, REP_DRAFT or
                    // DET_DONE equals "1".
                    if (tbactivity.getACTCODE().equalsIgnoreCase("1755706")) {
                        if (tbplan.getREP_DONE().equalsIgnoreCase("1") || tbplan.getREP_DRAFT().equalsIgnoreCase("1")
                                || tbplan.getDET_DONE().equalsIgnoreCase("1")) {
                            // In a do-while, continue jumps to the moveToNext() condition, so the
                            // cursor still advances past the skipped row.
                            continue;
                        }
                    }

                    actionTypeListList.add(tbactivity);

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Any exception, such as a null flag on tbplan, ends the loop and leaves the list
            // holding only the rows read so far.
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    //Fill reason type
    public void fillReasonTypeFromListFromDB() {
        Cursor cursor = null;
        try {
            String query = "SELECT * FROM TBNCREASON;";
            // The reason list keeps the table's own row order.
            cursor = dbHandler.getCusrsor(query);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    TBACTIVITY tbactivity = new TBACTIVITY();
                    tbactivity.setACTCODE(cursor.getString(cursor.getColumnIndex("COL0")));
                    tbactivity.setACTNAME(cursor.getString(cursor.getColumnIndex("COL1")));

                    reasonTypeListList.add(tbactivity);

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

    //Fill call objective
    public void fillCallObjectiveTypeListFromDB() {
        Cursor cursor = null;
        try {
            // Sorted by name so the drop-down lists objectives alphabetically.
            String query = "SELECT * FROM TBCALLOBJECTIVE ORDER BY COL1 ASC;";
            cursor = dbHandler.getCusrsor(query);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    TBACTIVITY tbactivity = new TBACTIVITY();
                    tbactivity.setACTCODE(cursor.getString(cursor.getColumnIndex("COL0")));
                    tbactivity.setACTNAME(cursor.getString(cursor.getColumnIndex("COL1")));

                    callObjTypeListList.add(tbactivity);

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

    //fill JW data
    public void fillJwUSerFromListFromDB() {
        Cursor cursor = null;
        try {
            // All joint-work users are loaded; a repeated REPCODE keeps the last row read.
            String query = "SELECT * FROM TBJWUSER";
            cursor = dbHandler.getCusrsor(query);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    TBJWUSER tbjwuser = new TBJWUSER();
                    tbjwuser.setREPNAME(cursor.getString(cursor.getColumnIndex("REPNAME")));
                    tbjwuser.setROLENAME(cursor.getString(cursor.getColumnIndex("ROLENAME")));
                    tbjwuser.setREPCODE(cursor.getString(cursor.getColumnIndex("REPCODE")));
                    tbjwuser.setROLECODE(cursor.getString(cursor.getColumnIndex("ROLECODE")));
                    tbjwuser.setDSGCODE(cursor.getString(cursor.getColumnIndex("DSGCODE")));
                    tbjwuser.setSALES_FLAG(cursor.getString(cursor.getColumnIndex("SALES_FLAG")));
                    tbjwuser.setEMAIL(cursor.getString(cursor.getColumnIndex("EMAIL")));
                    tbjwuser.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    tbjwuser.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    tbjwuser.setBU(cursor.getString(cursor.getColumnIndex("BU")));
                    tbjwuser.setTASKFORCE(cursor.getString(cursor.getColumnIndex("TASKFORCE")));
                    tbjwuser.setREPGEOCODE(cursor.getString(cursor.getColumnIndex("REPGEOCODE")));

                    // Entries start unselected; selection is applied later from the server
                    // response or the add screen.
                    jwUserListHashmap.put(cursor.getString(cursor.getColumnIndex("REPCODE")), tbjwuser);

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }


        // In onCreate this runs before the contact map is loaded, so only jWKey gains keys here;
        // cpKey is filled at the end of the contact loader.
        jWKey.addAll(jwUserListHashmap.keySet());
        cpKey.addAll(contactPersonListHashmap.keySet());
    }

    //fill contact person data
    public void fillContactPersonFromListFromDB() {
        Cursor cursor = null;
        try {
            // Only contacts of the current customer are loaded.
            String query = "SELECT * FROM TBACC WHERE PCODE = " + sqlLiteral(pCode);
            cursor = dbHandler.getCusrsor(query);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    TBACC tbacc = new TBACC();
                    tbacc.setPARTY_NAME(cursor.getString(cursor.getColumnIndex("PARTY_NAME")));
                    tbacc.setPARTYCODE(cursor.getString(cursor.getColumnIndex("PARTYCODE")));
                    tbacc.setPCODE(cursor.getString(cursor.getColumnIndex("PCODE")));
                    tbacc.setADD1(cursor.getString(cursor.getColumnIndex("ADD1")));
                    tbacc.setCITY(cursor.getString(cursor.getColumnIndex("CITY")));
                    tbacc.setSTATE(cursor.getString(cursor.getColumnIndex("STATE")));
                    tbacc.setPIN(cursor.getString(cursor.getColumnIndex("PIN")));
                    tbacc.setPHONE(cursor.getString(cursor.getColumnIndex("PHONE")));
                    tbacc.setEMAIL(cursor.getString(cursor.getColumnIndex("EMAIL")));
                    tbacc.setMOBNO(cursor.getString(cursor.getColumnIndex("MOBNO")));
                    tbacc.setDESIGNATION(cursor.getString(cursor.getColumnIndex("DESIGNATION")));
                    tbacc.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    tbacc.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));

                    contactPersonListHashmap.put(cursor.getString(cursor.getColumnIndex("PARTYCODE")), tbacc);

                } while (cursor.moveToNext());
            } else {
                // With no contacts for this customer, the add-contact section is hidden.
                binding.addContactParent.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("TAG", "fillContactPersonFromListFromDB: " + e.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        // Saves the contact keys that storeDataLocally loops over.
        cpKey.addAll(contactPersonListHashmap.keySet());
    }

    //capture selected data and get jwDATA
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked; any result with data and RESULT_OK replaces both maps
        // with the copies returned by AddJwContactCommonActivity.
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            if (resultCode == RESULT_OK) {
                contactPersonListHashmap = (HashMap<String, TBACC>) data.getExtras().get("CONTACT_LIST");
                jwUserListHashmap = (HashMap<String, TBJWUSER>) data.getExtras().get("JW_LIST");
                jWKey.clear();
                // jWKey is rebuilt from the new JW map so later loops see the returned keys.
                jWKey.addAll(jwUserListHashmap.keySet());
                getDataForJwAndCpCount();


            }


        }

    }

    //get data fpr jw and cp count
    public void getDataForJwAndCpCount() {

        int count = 0;
        if (jwUserListHashmap.size() > 0) {

            Set<String> keys1 = jwUserListHashmap.keySet();
            for (String key : keys1) {
                if (jwUserListHashmap.get(key).isSelected()) {
                    count++;
                }
            }

            if (count > 0) {
                binding.outlinedTextFieldJwCount.setVisibility(View.VISIBLE);
                binding.jwCount.setText(String.valueOf(count));
            } else {
                binding.outlinedTextFieldJwCount.setVisibility(View.GONE);
            }
        } else {
            binding.outlinedTextFieldJwCount.setVisibility(View.GONE);
        }

        if (contactPersonListHashmap.size() > 0) {
            Set<String> keys3 = contactPersonListHashmap.keySet();
            int count1 = 0;
            for (String key : keys3) {
                if (contactPersonListHashmap.get(key).isSelected()) {
                    count1++;
                }
            }

            if (count1 > 0) {
                binding.outlinedTextFieldContactPersonCount.setVisibility(View.VISIBLE);
                binding.contactPersonCount.setText(String.valueOf(count1));
            } else {
                binding.outlinedTextFieldContactPersonCount.setVisibility(View.GONE);
            }
        } else {
            binding.outlinedTextFieldContactPersonCount.setVisibility(View.GONE);
        }
    }

    /**
     * Static, so the 5-second save debounce is shared by every instance of this activity in the
     * process.
     */
    private static long mLastClickTime = 0;
    /**
     * nextCallFLag is set per callType in initView. proceed stays "0" until the user confirms in
     * checkCustomerPlanForThisTime, and then stays "1" for later saves on this screen.
     */
    String nextCallFLag = "1", proceed = "0";

    //api call for save next call data
    public void callNextCallData() {
        progressDialog = Utility.getprogressDialog("", NextCallActivity.this);
        NextCallModel nextCallModel = new NextCallModel();
        NextCallModel.Maindata mainData = new NextCallModel.Maindata();
        NextCallModel.JWList jwList = new NextCallModel.JWList();
        NextCallModel.ContactList contactList = new NextCallModel.ContactList();
        List<NextCallModel.JWList> jwList1 = new ArrayList<>();
        List<NextCallModel.ContactList> contactList1 = new ArrayList<>();
        List<NextCallModel.Maindata> mainDataList = new ArrayList<>();


        if (contactPersonListHashmap.size() > 0) {
            Set<String> keys3 = contactPersonListHashmap.keySet();
            // Only selected contacts are sent, as code and name pairs.
            for (String key : keys3) {

                if (contactPersonListHashmap.get(key).isSelected()) {
                    NextCallModel.ContactList contactList2 = new NextCallModel.ContactList();
                    contactList2.setContact(contactPersonListHashmap.get(key).getPARTYCODE());
                    contactList2.setContactName(contactPersonListHashmap.get(key).getPARTY_NAME());
                    contactList1.add(contactList2);
                }

            }

        }

        if (jwUserListHashmap.size() > 0) {
            Set<String> keys1 = jwUserListHashmap.keySet();
            for (String key : keys1) {
                // Only selected JW users are sent, as rep code and name pairs.
                if (jwUserListHashmap.get(key).isSelected()) {
                    NextCallModel.JWList jwList2 = new NextCallModel.JWList();
                    jwList2.setJWRepcode(jwUserListHashmap.get(key).getREPCODE());
                    jwList2.setJWRepName(jwUserListHashmap.get(key).getREPNAME());
                    jwList1.add(jwList2);
                }

            }

        }

        mainData.setPCODE(pCode);
        mainData.setTERRITORYCODE(terrotryCode);
        mainData.setPLANDATE(date);
        // TIME joins date and the picked time, for example "15-05-2024 10:30"; with no time
        // chosen, as 803 allows, it is sent empty.
        mainData.setTIME(!binding.timePicker.getText().toString().trim().equalsIgnoreCase("") ? date + " " + binding.timePicker.getText().toString() : "");
        mainData.setACTION(actionCode);
        mainData.setREASON(reasonCode);
        mainData.setCALLOBJECTIVE(callObjCode);
        mainData.setREMARKS(binding.remarks.getText().toString());
        mainData.setJWList(jwList1);
        mainData.setContactList(contactList1);
        // REPLACEDATE carries the original plan date only for action 1755706; for other actions it
        // is empty.
        if (actionCode.equalsIgnoreCase("1755706")) {
            mainData.setREPLACEDATE(planDate);
        } else {
            mainData.setREPLACEDATE("");
        }

        mainData.setFLAG(nextCallFLag);
        // NCATYPE, DAYTYPE and LOCATION are always sent as "0" from this screen.
        mainData.setNCATYPE("0");
        mainData.setDAYTYPE("0");
        mainData.setLOCATION("0");
        mainData.setPTYPE(ptype);
        mainData.setNAME(pname);

        mainDataList.add(mainData);

        nextCallModel.setClientID(clientId);
        nextCallModel.setRepCode(repCode);
        nextCallModel.setBuCode(BU);
        nextCallModel.setGeoCode(geoCode);
        nextCallModel.setData(mainDataList);
        // "1" is sent only on a resend after the user confirmed the outCode 2 prompt.
        nextCallModel.setProceed(proceed);

        RetrofitInitialization.getRetrofitInstance(NextCallActivity.this).callNextCallData(nextCallModel).enqueue(new Callback<NextCallResponse>() {
            @Override
            public void onResponse(Call<NextCallResponse> call, Response<NextCallResponse> response) {
                if (response != null && response.body() != null && response.body().getResultSet() != null && response.body().getResultSet().getOutCode() != null) {

                    Log.d("Outcode", "onResponse: " + response.body().getResultSet().getOutCode());
                    // outCode 0 applies local plan changes and shows success, 1 shows the server's
                    // message, 2 asks the user to confirm, and any other value shows a toast.
                    switch (response.body().getResultSet().getOutCode()) {
                        case 0:
                            switch (actionCode) {
                                // 1755707 only adds the customer to the plan on date.
                                case "1755707":
                                    addNewCard();
                                    break;
                                case "1755706":
                                    // 1755706 first deletes the row on the original planDate, then
                                    // adds the customer on the new date.
                                    dbHandler.ExecuteQuery("DELETE FROM TBPLAN WHERE PCODE = " + sqlLiteral(pCode) + " AND PLANDATE = " + sqlLiteral(planDate) + " ");
                                    addNewCard();
                                    break;
                                // 1755708 makes no local plan change.
                                case "1755708":
                                    break;

                            }

                            SweetAlertDialog pDialog = new SweetAlertDialog(NextCallActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                            pDialog.setTitleText(Utility.getMultiliguialText(NextCallActivity.this, "Data save successfully"))
                                    .setConfirmText(Utility.getMultiliguialText(NextCallActivity.this, "Ok"))
                                    .setConfirmClickListener(sweetAlertDialog -> {
                                        // On OK, for 802 the TXNUNPLANNEDNCA row for the original
                                        // date is also deleted, then the screen closes.
                                        if (callType == 802)
                                            dbHandler.ExecuteQuery("DELETE FROM TXNUNPLANNEDNCA WHERE PCODE = " + sqlLiteral(pCode) + " AND PLANDATE = " + sqlLiteral(planDate) + " ");

                                        sweetAlertDialog.dismissWithAnimation();
                                        finish();
                                    });
                            pDialog.show();
                            // Not cancelable, so the dialog closes only through OK, which always
                            // finishes the activity.
                            pDialog.setCancelable(false);

                            break;

                        case 1:
                            if (response.body().getResultSet().getMsg() != null) {
                                // A null message shows nothing; the spaces only pad the alert
                                // text.
                                Utility.showSweetAlert(NextCallActivity.this, "    " + response.body().getResultSet().getMsg() + "    ", SweetAlertDialog.ERROR_TYPE);
                            }
                            break;

                        case 2:
                            // The server's message is shown with Yes/No; Yes resends with proceed
                            // set to "1".
                            checkCustomerPlanForThisTime(response.body().getResultSet().getMsg());
                            break;

                        default:
                            Toast.makeText(NextCallActivity.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                            break;

                    }
                } else {
                    Utility.showSweetAlert(NextCallActivity.this, "Something went wrong.", SweetAlertDialog.ERROR_TYPE);
                }


                // Runs after every branch, including the one that left a dialog open for
                // confirmation.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }


            }

            @Override
            public void onFailure(Call<NextCallResponse> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The prefix is joined to the exception message before lookup, so the combined
                // text is passed to getMultiliguialText.
                Utility.showSweetAlert(NextCallActivity.this, Utility.getMultiliguialText(NextCallActivity.this, "Failure " + t.getMessage()), SweetAlertDialog.ERROR_TYPE);
            }
        });
    }

    public void addNewCard() {

        String query1;

        // Reps read the customer from TBPARTY and other users from TBPARTYMGR, both matched on
        // col0.
        if (dbHandler.isRep()) {
            query1 = "Select * from TBPARTY where col0 = " + sqlLiteral(pCode);
        } else {
            query1 = "Select * from TBPARTYMGR where col0 = " + sqlLiteral(pCode);
        }

        addNewPartyData = DatabaseOpenHelper.getPartydataForUnplanned(this, query1);
        if (!addNewPartyData.isEmpty()) {
            // Any earlier skipped row for this customer and date is removed before the new row is
            // inserted.
            skipEntryDeletedFromTBPLAN();
            insertCustomerToPlanList(addNewPartyData.get(0));
        }

    }

    private void insertCustomerToPlanList(TBPARTY tbParty) {
        TBPLAN tbplan1 = new TBPLAN();
        tbplan1.setPCODE(pCode);
        tbplan1.setPTYPE(tbParty.getCOL4());

        // Only for 803 with UL_UP_FLAG "0" does the new row keep the original flag and time;
        // otherwise it gets flag "1" and the picked time.
        if (tbplan != null && tbplan.getUL_UP_FLAG().equalsIgnoreCase("0") && callType == 803) {
            tbplan1.setLINE1(tbParty.getCOL1());
            tbplan1.setUL_UP_FLAG(tbplan.getUL_UP_FLAG());
            tbplan1.setTIME(tbplan.getTIME());
        } else {
            tbplan1.setLINE1(tbParty.getCOL1());
            tbplan1.setUL_UP_FLAG("1");
            tbplan1.setTIME(binding.timePicker.getText().toString());
        }

        // The new row always uses date, which for 803 is the plan's own date.
        tbplan1.setPLANDATE(date);
        tbplan1.setLINE2(tbParty.getCOL11());

        // Outside FROM_ALPHA, LINE3, LINE4 and FIELD9 are copied from the passed plan row; from
        // FROM_ALPHA they come from the party row, with FIELD9 empty.
        if (!isFromAlpha) {
            tbplan1.setLINE3(tbplan.getLINE3());
            tbplan1.setLINE4(tbplan.getLINE4());
            tbplan1.setFIELD9(tbplan.getFIELD9());
        } else {
            tbplan1.setLINE3(tbParty.getFIELD5());
            tbplan1.setLINE4(tbParty.getFIELD9());
            tbplan1.setFIELD9("");
        }

        tbplan1.setLINE5("");
        tbplan1.setSEARCH_TAG(tbParty.getCOL14());
        tbplan1.setBU(tbParty.getBU());
        tbplan1.setTERRITORYCODE(tbParty.getCOL13());
        tbplan1.setLOCATION(tbParty.getLOCATION());
        tbplan1.setDT_HEADER("");
        // Fixed colour for rows added from this screen.
        tbplan1.setCOLOR_CODE("#984348");
        tbplan1.setPATCHCODE(tbParty.getCOL2());
        tbplan1.setADD_TO_MASTER("");
        tbplan1.setCAT(tbParty.getCOL16());
        tbplan1.setPLAYLIST_FLG(tbParty.getCOL15());
        tbplan1.setPATCHNAME(tbParty.getCOL7());
        tbplan1.setFIELD8("");
        tbplan1.setFIELD10("");
        tbplan1.setPHOTO_PATH("");
        // All progress flags start at "0", so the new row counts as not reported, not drafted and
        // not detailed.
        tbplan1.setDET_DONE("0");
        tbplan1.setRDET_DONE("0");
        tbplan1.setREP_DRAFT("0");
        tbplan1.setREP_DONE("0");
        tbplan1.setDAY_FLAG("");
        tbplan1.setDAY_NAME("");
        // KEY_COL joins the value Utility.getUniqueNoByFormat gives for the ddMMyyyy pattern with
        // the party's COL0.
        String keyCol = Utility.getUniqueNoByFormat("ddMMyyyy") +tbParty.getCOL0();
        tbplan1.setKEY_COL(keyCol);
        tbplan1.setMENU_FLAG("");
        // SKIP_FLAG "0" means skipEntryDeletedFromTBPLAN does not treat this row as skipped on a
        // later save.
        tbplan1.setSKIP_FLAG("0");
        tbplan1.setSPCLCODE(tbParty.getCOL17());
        tbplan1.setREPORTING_ALLOWED("");
        tbplan1.setOPRTN("");
        tbplan1.setReason("");
        tbplan1.setClasscode(tbParty.getFIELD1());
        tbplan1.setVf(tbParty.getFIELD3());
        tbplan1.setLOCATION_CODE(tbParty.getLOCATION_CODE());
        tbplan1.setField1("");
        tbplan1.setField2("");
        tbplan1.setField3("");
        tbplan1.setField4("");
        tbplan1.setField5("");
        tbplan1.setField6("");
        tbplan1.setField7(tbParty.getCOL9());
        tbplan1.setField8("");
        tbplan1.setField9("");
        tbplan1.setField10("");
        tbplan1.setADDRESS1("");
        tbplan1.setLOCATION_NAME1("");
        tbplan1.setPATCH_NAME1("");
        tbplan1.setCITY1("");
        tbplan1.setPIN1("");

        // Insertion goes through the helper; nothing here checks for an existing row with the same
        // customer and date.
        dbHandler.insertTBPLAN(tbplan1);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Stops the parent from intercepting touches, so a drag inside the remarks box scrolls its
        // text rather than the screen.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        // let the parent intercept again when both action values have the low bit set
        if ((event.getAction() & 1) != 0 && (event.getActionMasked() & 1) != 0) {
            view.getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Returning false lets the field still handle the event itself, for cursor placement and
        // scrolling.
        return false;
    }

    //store data locally
    public void storeDataLocally() {
        // Writes the call to TXNNC, then one TXNNCJW row per selected JW user and one TXNNCCP row
        // per selected contact; every value passes through sqlLiteral.
        String query = "INSERT INTO TXNNC (PCODE,PLANDATE,TIME,REASON,CALL_OBJECTIVE,REMARKS) VALUES (" + sqlLiteral(pCode) + "," + sqlLiteral(date) + "," + sqlLiteral(binding.timePicker.getText().toString()) + "," + sqlLiteral(reasonCode) + "," + sqlLiteral(callObjCode) + "," + sqlLiteral(binding.remarks.getText().toString()) + ")";
        dbHandler.ExecuteQuery(query);

        // jWKey is rebuilt from the current map before looping; the contact loop uses cpKey as
        // filled in onCreate.
        jWKey.clear();
        jWKey.addAll(jwUserListHashmap.keySet());
        for (String key : jWKey) {
            if (jwUserListHashmap.get(key).isSelected()) {
                TBJWUSER jw = jwUserListHashmap.get(key);
                query = "INSERT INTO TXNNCJW (PCODE,PLANDATE,REPCODE,REPNAME,ROLECODE,ROLENAME,DSGCODE,SALES_FLAG,EMAIL,KEY_COL,OPRTN,BU,TASKFORCE,REPGEOCODE) VALUES (" + sqlLiteral(pCode) + "," + sqlLiteral(date) + "," + sqlLiteral(jw.getREPCODE()) + "," + sqlLiteral(jw.getREPNAME()) + "," + sqlLiteral(jw.getROLECODE()) + "," + sqlLiteral(jw.getROLENAME()) + "," + sqlLiteral(jw.getDSGCODE()) + "," + sqlLiteral(jw.getSALES_FLAG()) + "," + sqlLiteral(jw.getEMAIL()) + "," + sqlLiteral(jw.getKEY_COL()) + "," + sqlLiteral(jw.getOPRTN()) + "," + sqlLiteral(jw.getBU()) + "," + sqlLiteral(jw.getTASKFORCE()) + "," + sqlLiteral(jw.getREPGEOCODE()) + ")";
                dbHandler.ExecuteQuery(query);
            }
        }
        for (String key : cpKey) {
            if (contactPersonListHashmap.get(key).isSelected()) {
                TBACC cp = contactPersonListHashmap.get(key);
                // Each contact row stores the current customer as C_PCODE next to the contact's
                // own PCODE, and the contact's OPRTN value goes into column N.
                query = "INSERT INTO TXNNCCP (C_PCODE,PLANDATE,PARTYCODE,PCODE,PARTY_NAME,ADD1,CITY,STATE,PIN,PHONE,EMAIL,MOBNO,DESIGNATION,KEY_COL,N) VALUES (" + sqlLiteral(pCode) + "," + sqlLiteral(date) + "," + sqlLiteral(cp.getPARTYCODE()) + "," + sqlLiteral(cp.getPCODE()) + "," + sqlLiteral(cp.getPARTY_NAME()) + "," + sqlLiteral(cp.getADD1()) + "," + sqlLiteral(cp.getCITY()) + "," + sqlLiteral(cp.getSTATE()) + "," + sqlLiteral(cp.getPIN()) + "," + sqlLiteral(cp.getPHONE()) + "," + sqlLiteral(cp.getEMAIL()) + "," + sqlLiteral(cp.getMOBNO()) + "," + sqlLiteral(cp.getDESIGNATION()) + "," + sqlLiteral(cp.getKEY_COL()) + "," + sqlLiteral(cp.getOPRTN()) + ")";
                dbHandler.ExecuteQuery(query);
            }
        }

    }

    //check is customer already added in plan
    private boolean isCutomerAlreadyAdded(String planDate, String pCode) {
        // True only for exactly one matching row; zero or two or more rows give false.
        return dbHandler.getTotalRowCount("TBPLAN", " WHERE pcode = " + sqlLiteral(pCode) + " AND PLANDATE =" + sqlLiteral(planDate)) == 1;
    }

    private static String sqlLiteral(String value) {
        // String.valueOf turns null into the text null, which is stored as the quoted string
        // 'null', not SQL NULL; inner quotes are doubled, so O'Neil becomes 'O''Neil'.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    //check if customer plan already available or not
    private void checkCustomerPlanForThisTime(String message) {
        // Yes sets proceed to "1" and sends the same form again; No only closes the dialog, and
        // proceed keeps its value.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText(Utility.getMultiliguialText(this, message))
                .setCancelText(Utility.getMultiliguialText(this, "No!"))
                .setConfirmText(Utility.getMultiliguialText(this, "Yes!"))
                .showCancelButton(true)
                .setCancelClickListener(sDialog -> {
                    sDialog.cancel();
                })
                .setConfirmClickListener(sDialog -> {
                    sDialog.cancel();
                    proceed = "1";
                    callNextCallData();


                })
                .show();
    }

    //ask to retry loading next call data or go back
    private void checkInternetConnection(String message) {
        // Retry calls getNextCallData without checking connectivity first; a new failure comes
        // back to this dialog. Go Back closes the screen.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText(Utility.getMultiliguialText(this, "   " + message + "   "))
                .setCancelText(Utility.getMultiliguialText(this, "Go Back"))
                .setConfirmText(Utility.getMultiliguialText(this, "Retry"))
                .showCancelButton(true)
                .setCancelClickListener(sDialog -> {
                    sDialog.cancel();
                    finish();
                })
                .setConfirmClickListener(sDialog -> {
                    sDialog.cancel();
                    getNextCallData();
                })
                .show();
    }


    /**
     * Declared over String but handed TBACTIVITY lists; getCustomView casts each item, so every
     * list given to it must hold only TBACTIVITY objects.
     */
    public static class CustomSpinnerAdapter extends ArrayAdapter<String> {
        TBACTIVITY tbactivity = null;
        Typeface fontAwesomeTypeFace, robotoMedium;

        /**
         * The tag tells getCustomView whether to build the closed field's row or a drop-down row,
         * which differ only in left padding.
         */
        private final int TAG_VIEW = 1;
        private final int TAG_DROPDOWN = 2;
        private final int TAG_LOCATION = 10;
        int tagSupplied = -1;

        private Filter filter;
        private ArrayList dataList;
        private Context context;
        int layoutResourceId, padding_10, padding_0, padding_20;
        LayoutInflater inflater;


        public CustomSpinnerAdapter(Context context, int layout_id, ArrayList objects) {
            super(context, layout_id, objects);
            // The custom filter makes the field show every option whatever text it holds.
            filter = new KNoFilter();
            this.context = context;
            this.dataList = objects;
            this.layoutResourceId = layout_id;
            robotoMedium = Typeface.createFromAsset(context.getAssets(), "roboto_medium.ttf");
            fontAwesomeTypeFace = Typeface.createFromAsset(this.context.getAssets(), "fontawesome-webfont.ttf");
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            tagSupplied = -1;


            // Paddings are converted from dp to pixels once here rather than on each row.
            padding_10 = ViewUtils.convertDipToPixels(this.context, 10.0F);

            padding_0 = ViewUtils.convertDipToPixels(this.context, 0.0F);

            padding_20 = ViewUtils.convertDipToPixels(this.context, 20.0F);
        }


        /**
         * Ignores the constraint and always returns the full backing list, so typed text never
         * narrows the options.
         */
        private class KNoFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.values = dataList;
                results.count = dataList.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                // The results are not copied anywhere because the adapter already holds the same
                // list; notifying is enough to redraw.
                notifyDataSetChanged();
            }
        }


        @Override
        public Filter getFilter() {
            return filter;
        }

        @Override
        public View getDropDownView(int i, View view, ViewGroup viewGroup) {
            return getCustomView(i, view, viewGroup, TAG_DROPDOWN);
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            return getCustomView(i, view, viewGroup, TAG_VIEW);
        }

        public View getCustomView(int i, View view, ViewGroup viewGroup, int tag) {
            // A new row is inflated on every call; the passed view is not reused.
            View row = inflater.inflate(layoutResourceId, viewGroup, false);
            tbactivity = null;
            tbactivity = (TBACTIVITY) dataList.get(i);
            TextView textView = (TextView) row.findViewById(R.id.tvName);
            if (tag == TAG_VIEW) {
                // Zero left padding for the closed field, 20 dp for drop-down rows.
                textView.setPadding(padding_0, padding_10, padding_10, padding_10);
            } else {
                textView.setPadding(padding_20, padding_10, padding_10, padding_10);
            }
            // Only row 0 is checked. When its name contains the literal two characters backslash
            // and asterisk (String.contains does not use regex) and ends with an asterisk, the
            // last asterisk is shown bold and red through Html.fromHtml. Any exception falls back
            // to plain text.
            if (i == 0) {
                try {
                    if ((tbactivity.getACTNAME()).contains("\\*") &&
                            ((tbactivity.getACTNAME()).substring(((tbactivity.getACTNAME()).length() - 1),
                                    ((tbactivity.getACTNAME()).length())))
                                    .equals("*")) {

                        String data = tbactivity.getACTNAME();
                        data = data.substring(0, data.length() - 1)
                                + "<font color=red>" + "<b>" + "*" + "</b>" + "</font>";
                        textView.setText(Html.fromHtml(data));
                    } else {
                        textView.setText(tbactivity.getACTNAME());
                    }
                } catch (Exception e) {
                    textView.setText(tbactivity.getACTNAME());
                }
            } else {
                textView.setText(tbactivity.getACTNAME());
            }


            return row;
        }
    }

    /**
     * Repeats for 802 and 803 the action codes initView already set, and for 803 runs setDate
     * again; 801 is left as initView set it.
     */
    private void setRescheduleData() {

        switch (callType) {
            case 802:
                actionCode = "1755706";
                break;
            case 803:
                actionCode = "1755708";
                setDate();
                break;

        }
    }

    private void skipEntryDeletedFromTBPLAN() {


        // LIKE with a leading % matches any PLANDATE ending in date, for example '%15-05-2024'.
        // Deletion happens only when one of those rows has SKIP_FLAG other than '0'.
        if (dbHandler.ifValuePresentInDB("SELECT PCODE FROM TBPLAN WHERE PCODE=" + sqlLiteral(pCode) + " AND PLANDATE LIKE " + sqlLiteral("%" + date) + " AND SKIP_FLAG  != '0'")) {

            // When triggered, every matching row for this customer is deleted, including rows
            // whose SKIP_FLAG is '0'.
            dbHandler.ExecuteQuery("Delete from tbplan where PCODE=" + sqlLiteral(pCode) + " AND PLANDATE LIKE " + sqlLiteral("%" + date));


        }
    }
}

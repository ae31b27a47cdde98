/*
 * Shows a screen that either records a new leave or shows a stored one, depending on an intent
 * flag. onCreate reads the extras, loads BU and geography codes from local tables, binds the
 * views, then takes one of two set-up paths. In entry mode the SAVE button checks the form, builds
 * a leave request and sends it with Retrofit. Only a response whose OUT is "0" changes local data:
 * callLeave lowers the leave balance, updates plan rows for that date, then insertLeaveintoPlan
 * adds a plan row of type "L". View mode only fills read-only fields from a plan row passed in the
 * extras.
 */
package inc.gb.cp20.repmobile2_3.mb_dialog_to_activities;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.LEAVEReq;
import inc.gb.cp20.repmobile2_3.Models.LEAVERes;
import inc.gb.cp20.repmobile2_3.Models.Leave;
import inc.gb.cp20.repmobile2_3.Models.LocalModel;
import inc.gb.cp20.repmobile2_3.Models.TBLEVBAL;
import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.RetrofitInitialization;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.Util.ViewUtils;
import inc.gb.cp20.repmobile2_3.interfaces.DateTimeUpdateListener;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.adapters.LeaveTypeAdapter;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.listeners.ExpandableListBurgerInterface;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.listeners.ExpandableListInterface;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.VerticalParent;
import inc.gb.cp20.repmobile2_3.sun.bob.mcalendarview.vo.DateData;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;
import inc.gb.cp20.repmobile2_3.widget.DateTimePicker;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also implements the list-click interface, but every method of it here is empty, so this class
 * only acts on date updates.
 */
public class LeaveReportingAct extends Activity implements DateTimeUpdateListener, ExpandableListBurgerInterface {
    Spinner Leave_type;
    VerticalParent verticalParent;
    ExpandableListInterface expandableListInterface;
    DateTimeUpdateListener updateListener;
    private Typeface ioniconsFont;
    public ArrayList<VerticalParent> listStateName;
    EditText EnterReason, Leave_Balance_remain;
    TextView btnDone, btnCancel, offlineonline;
    RadioGroup radioGroupDay;
    RadioButton radioButton1, radioButton2;
    Typeface font_roboto, robotoBold;
    EditText textCalendar_Leave;
    String cvrDate;
    /**
     * The reason, leave code and name, and half/full label are set on the UI thread before
     * callLeave and read again in its callback and in insertLeaveintoPlan, so they must not change
     * while a request is in flight.
     */
    String mReasonString = "", mLeaveCode, ClientID, Repcode, LeaveHAlfFull = "", mLeaveName;
    boolean isQuery = false;
    DatabaseOpenHelper dbHandler;
    /**
     * These default to empty strings and stay empty if getBUInfoFromDB cannot read them. They are
     * then sent as they are.
     */
    String BU = "", geoCode = "", geoLevel = "";
    /**
     * Starts true, so an intent with no extras at all opens view mode with no plan row. When
     * extras exist, the bundle default of false picks entry mode instead.
     */
    boolean isViewLeave = true;
    TBPLAN tbplan = null;
    /**
     * When set from the extras, the Full Day radio button is disabled in initView_findViewById.
     */
    boolean disableFullDayLeave=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Order matters: dbHandler must exist before getBUInfoFromDB, and the views must be bound
        // before either set-up method uses them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_reporting);
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        getBundleData();
        getBUInfoFromDB();
        initView_findViewById();
        if (isViewLeave)
            setViewLeave();
        else
            setViewData();
    }

    /**
     * Each mode reads its own keys: view mode needs only the plan row, and entry mode needs
     * client, rep code, the full-day flag and an optional date header.
     */
    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isViewLeave = bundle.getBoolean("isViewLeave", false);
            if (isViewLeave) {
                // The serialized extra is cast only when it is present and not an empty string, so
                // tbplan stays null otherwise.
                if (bundle.getSerializable("tbplan") != null && !bundle.getSerializable("tbplan").equals("")) {
                    tbplan = (TBPLAN) bundle.getSerializable("tbplan");
                }
            } else {
                ClientID = bundle.getString("ClientID", "");
                Repcode = bundle.getString("Repcode", "");
                disableFullDayLeave = bundle.getBoolean("disableFullDayLeave", false);
                // A date header passed in the extras later fixes the leave date on the calendar
                // field.
                if (bundle.getSerializable("verticalParent") != null
                        && !bundle.getSerializable("verticalParent").equals("")) {
                    verticalParent = (VerticalParent) bundle.getSerializable("verticalParent");
                }
            }
        }
    }

    private void initView_findViewById() {
        // The activity is its own date listener, so the picker passes chosen dates back to
        // onDateUpdate.
        updateListener = this;
        listStateName = LocalModel.getInstance(this).getListStateName();
        TextView title = (TextView) findViewById(R.id.leave_dialog_title_tv);
        robotoBold = Typeface.createFromAsset(getAssets(), "roboto_bold.ttf");
        font_roboto = Typeface.createFromAsset(getAssets(), "roboto_medium.ttf");
        ioniconsFont = Typeface.createFromAsset(getAssets(), "ionicons.ttf");
        textCalendar_Leave = (EditText) findViewById(R.id.textCalendar_leave);
        // Tag 1 marks this field for the future-date check in onDateUpdate.
        textCalendar_Leave.setTag(Integer.valueOf(1));
        // With a date header, its plan date is shown and the field is disabled, so the picker can
        // no longer change it. The same step runs again at the end of this method.
        if(verticalParent!=null){
            textCalendar_Leave.setText(verticalParent.getPLANDATE());
            textCalendar_Leave.setEnabled(false);
        }


        btnDone = (TextView) findViewById(R.id.btnDone);
        btnCancel = (TextView) findViewById(R.id.btnCancel);
        offlineonline = (TextView) findViewById(R.id.oflineonline);


        radioGroupDay = (RadioGroup) findViewById(R.id.radioGroupDay);
        radioButton1 = (RadioButton) findViewById(R.id.radioHalfday);
        radioButton2 = (RadioButton) findViewById(R.id.radioFullday);
        // setSelected changes only the view's selected state, not whether it is checked. The check
        // state is handled in enableDisableHalfdayLeaveSetup.
        if(disableFullDayLeave){
            radioButton2.setEnabled(false);
            radioButton2.setSelected(false);
        }
        EnterReason = (EditText) findViewById(R.id.Add_leave_enter_reason);
        Leave_Balance_remain = (EditText) findViewById(R.id.Leave_Balance_remain);
        Leave_type = (Spinner) findViewById(R.id.leave_Type_spinner);

        textCalendar_Leave.setTypeface(font_roboto);
        btnDone.setTypeface(robotoBold);
        btnCancel.setTypeface(robotoBold);
        offlineonline.setTypeface(font_roboto);
        EnterReason.setTypeface(font_roboto);
        Leave_Balance_remain.setTypeface(font_roboto);
        TextView back_button = (TextView) findViewById(R.id.back_button);
        back_button.setTypeface(ioniconsFont);

        // Each label goes through the app's language lookup with the English text as the key.
        title.setText(Utility.getMultiliguialText(LeaveReportingAct.this,"Add Leave"));
        EnterReason.setHint(Utility.getMultiliguialText(LeaveReportingAct.this,"Enter Reason"));
        radioButton1.setText(" " + Utility.getMultiliguialText(LeaveReportingAct.this,"Half Day"));
        radioButton2.setText(" " + Utility.getMultiliguialText(LeaveReportingAct.this,"Full Day"));
        btnDone.setText(Utility.getMultiliguialText(LeaveReportingAct.this,"SAVE"));
        btnCancel.setText(Utility.getMultiliguialText(LeaveReportingAct.this,"CANCEL"));

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if(verticalParent!=null)
        {
            textCalendar_Leave.setText(verticalParent.getPLANDATE());
            textCalendar_Leave.setEnabled(false);
        }
    }

    /**
     * Sets up entry mode: fills the leave-type spinner, connects the date picker, checks and
     * submits on SAVE, and applies the half/full day setup flags last.
     */
    private void setViewData() {
        LeaveTypeAdapter adapter;
        final ArrayList<TBLEVBAL> leavetypelist = getleavetypeData();
        final TBLEVBAL tblevbal = new TBLEVBAL();
        // A placeholder row with type "999" goes in at index 0, so position 0 always means nothing
        // chosen yet.
        tblevbal.setLEAVENAME(Utility.getMultiliguialText(LeaveReportingAct.this,"Select leave type")+"*");
        tblevbal.setLEAVETYPE("999");
        leavetypelist.add(0, tblevbal);
        adapter = new LeaveTypeAdapter(this, android.R.layout.simple_spinner_item, leavetypelist);
        Leave_type.setAdapter(adapter);
        Leave_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Selecting a row, the placeholder included, copies its type, name and current balance
            // into the fields used on submit.
            public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id) {
                TBLEVBAL tblevbal = leavetypelist.get(pos);
                mLeaveCode = tblevbal.getLEAVETYPE();
                mLeaveName = tblevbal.getLEAVENAME();
                Leave_Balance_remain.setText(tblevbal.getCURR_BAL());
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        textCalendar_Leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDate(textCalendar_Leave);
            }
        });
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order: leave type position, date, reason, then leave
                // code. Only the first failing check shows its warning.
                if (Leave_type.getSelectedItemPosition() != 0) {
                    mReasonString = EnterReason.getText().toString();
                    if (!textCalendar_Leave.getText().toString().equals("")) {
                        if (!mReasonString.equals("")) {
                            if (mLeaveCode != null) {
                                int selectedId = radioGroupDay.getCheckedRadioButtonId();
                                // Stays -1 when no radio button is checked. In callLeave any value
                                // other than "0" takes the half-day branch.
                                int halfday = -1;
                                if (selectedId != -1) {
                                    RadioButton radioButton = (RadioButton) findViewById(selectedId);
                                    LeaveHAlfFull = radioButton.getText().toString();
                                    // The buttons are told apart by their layout tag, not their
                                    // localized text: tag "half" gives 1 and any other tag gives
                                    // 0.
                                    halfday = radioButton.getTag().equals("half") ? 1 : 0;
                                }
                                Leave mLeave = new Leave();
                                String formattedDate = DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss");
                                // The transaction ID is the current time down to milliseconds, so
                                // two saves within the same millisecond would share an ID.
                                String ID = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");
                                mLeave.setTXNDATE(textCalendar_Leave.getText().toString());
                                mLeave.setTXNID(ID);
                                mLeave.setREASON(mReasonString);
                                mLeave.setDATETIME(formattedDate);
                                mLeave.setCLIENTID(ClientID);
                                mLeave.setREPCODE(Repcode);
                                mLeave.setBU(BU);
                                mLeave.setGEOCODE(geoCode);
                                mLeave.setGEOLEVEL(geoLevel);
                                mLeave.setLEAVETYPE(mLeaveCode);
                                mLeave.setHALFDAY("" + halfday);
                                // Latitude and longitude are always sent empty from this screen.
                                mLeave.setLAT("");
                                mLeave.setLNG("");

                                LEAVEReq leaveReq = new LEAVEReq();
                                leaveReq.setCLIENTID(ClientID);
                                leaveReq.setREPCODE(Repcode);
                                leaveReq.setLeave(mLeave);
                                // With no network, nothing is queued or stored. The user gets a
                                // warning and the form stays open.
                                if (Connectivity.isConnected(LeaveReportingAct.this)) {
                                    callLeave(leaveReq);
                                } else {
                                    Utility.showSweetAlert(LeaveReportingAct.this,Utility.getMultiliguialText(LeaveReportingAct.this,"Please check your internet connection and retry."), SweetAlertDialog.WARNING_TYPE);
                                }
                            } else {
                                Utility.showSweetAlert(LeaveReportingAct.this,Utility.getMultiliguialText(LeaveReportingAct.this,"Please select leave type."), SweetAlertDialog.WARNING_TYPE);
                            }
                        } else {
                            Utility.showSweetAlert(LeaveReportingAct.this, Utility.getMultiliguialText(LeaveReportingAct.this,"Please Enter  Reason"), SweetAlertDialog.WARNING_TYPE);
                        }
                    } else {
                        Utility.showSweetAlert(LeaveReportingAct.this,Utility.getMultiliguialText(LeaveReportingAct.this,"Please select date first"), SweetAlertDialog.WARNING_TYPE);
                    }
                } else {
                    Utility.showSweetAlert(LeaveReportingAct.this,Utility.getMultiliguialText(LeaveReportingAct.this,"Please select Type of Leave "), SweetAlertDialog.WARNING_TYPE);
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs after the listeners are attached, so the setup flags have the final say over which
        // radio buttons are visible and checked.
        enableDisableHalfdayLeaveSetup();
    }

    /**
     * Gets the leave types and balances from the local database helper. setViewData then puts the
     * placeholder row at index 0 of the returned list.
     */
    private ArrayList<TBLEVBAL> getleavetypeData() {
        DatabaseOpenHelper dbHandler = null;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        return dbHandler.getLeaveBaldata(this);
    }


    /**
     * Opens the shared date-time picker for the given field. The chosen date comes back through
     * onDateUpdate.
     */
    public void getDate(View view) {
        DateTimePicker.getInstance().getDate(LeaveReportingAct.this, updateListener, null, (TextView) view);
    }

    /**
     * Shows a progress dialog, sends the request asynchronously, and on success applies the local
     * changes. Whatever the outcome, the dialog is dismissed and the activity finishes.
     */
    public void callLeave(final LEAVEReq leaveReq) {

        final SweetAlertDialog dialog = Utility.getprogressDialog(Utility.getMultiliguialText(LeaveReportingAct.this,"Please wait..."),LeaveReportingAct.this);

        Callback<LEAVERes> postScreenFinder2_callback = new Callback<LEAVERes>() {
            @Override
            public void onResponse(Call<LEAVERes> call, Response<LEAVERes> response) {
                LEAVERes leaveResponse = response.body();
                // A body that is null, or an OUT that is null or not "0", counts as a rejection,
                // and no local table is changed.
                if (leaveResponse != null && leaveResponse.getOUT() != null && leaveResponse.getOUT().equals("0")) {

                    // Update Leave Balance in TBLEVBAL
                    if (leaveReq.getLeave().getHALFDAY().equals("0")) {
                        // For a full day the balance drops by 1, for example from 4 to 3.
                        // sqlEscapeString quotes the leave code so it is a SQL literal.
                        dbHandler
                                .hardcodequery("UPDATE TBLEVBAL SET CURR_BAL=CURR_BAL-1  where LEAVETYPE="
                                        + DatabaseUtils.sqlEscapeString(mLeaveCode));

                        // The date's header row gets its LINE5 value marked with "5" for a full
                        // day, while a half day marks LINE4 with "4".
                        dbHandler.updatePlanDateHeaderRowFromMatrixTable(leaveReq.getLeave().getTXNDATE(), "LINE5", "5",false);


                        // Update Leave in TBPLAN
                        dbHandler
                                .ExecuteQuery("update tbplan set skip_flag = '2',PLANDATE="
                                        + DatabaseUtils.sqlEscapeString("12-12-2150," + leaveReq.getLeave().getTXNDATE())
                                        + ", FIELD1='',FIELD2='' where plandate ="
                                        + DatabaseUtils.sqlEscapeString(leaveReq.getLeave().getTXNDATE())
                                        + " AND PCODE !='' AND REP_DONE !='1' AND REP_DRAFT !='1' AND FIELD5 != '1'");
                    } else {
                        // Half-day branch: the balance drops by 0.5, for example from 4 to 3.5.
                        // Plan rows for the date are left alone. A HALFDAY of "-1", meaning no
                        // button was chosen, also ends up here.
                        dbHandler
                                .hardcodequery("UPDATE TBLEVBAL SET CURR_BAL=CURR_BAL-0.5  where LEAVETYPE="
                                        + DatabaseUtils.sqlEscapeString(mLeaveCode));
                        dbHandler.updatePlanDateHeaderRowFromMatrixTable(leaveReq.getLeave().getTXNDATE(), "LINE4", "4",false);

                    }


                    // The leave plan row is added after the date's existing rows are updated, so
                    // the UPDATE above cannot mark the new row.
                    insertLeaveintoPlan(leaveReq);
                } else {
                    // The server's MSG is shown when it is not empty. Otherwise a generic
                    // localized failure message is shown.
                    if (leaveResponse != null && leaveResponse.getMSG() != null && !leaveResponse.getMSG().equals(""))
                        Toast.makeText(LeaveReportingAct.this, leaveResponse.getMSG(), Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(LeaveReportingAct.this, Utility.getMultiliguialText(LeaveReportingAct.this,"Failed to add leave"), Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
                finish();
            }

            @Override
            public void onFailure(Call<LEAVERes> call, Throwable t) {
                // A transport failure also closes the screen, after a failure message.
                Toast.makeText(LeaveReportingAct.this, Utility.getMultiliguialText(LeaveReportingAct.this,"Failed to add leave"), Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                finish();
            }
        };

        RetrofitInitialization.getRetrofitInstance(this).CallLeave(leaveReq)
                .enqueue(postScreenFinder2_callback);
    }

    /**
     * Builds the local plan row for the accepted leave. Most columns are filled with empty strings
     * or zeros instead of being left null.
     */
    public void insertLeaveintoPlan(LEAVEReq leaveReq) {

        TBPLAN tbplan = new TBPLAN();
        tbplan.setPCODE(leaveReq.getLeave().getLEAVETYPE());
        tbplan.setPTYPE("L");
        tbplan.setLINE1(mLeaveName);
        tbplan.setPLANDATE(leaveReq.getLeave().getTXNDATE());
        // The radio label is stored without the leading space added in initView_findViewById.
        // setViewLeave later compares this value with "Half Day". If no button was checked, it
        // stays empty.
        tbplan.setLINE2(LeaveHAlfFull.trim());
        tbplan.setLINE3("");
        tbplan.setLINE4("");
        tbplan.setLINE5("");
        tbplan.setSEARCH_TAG(mLeaveName);
        tbplan.setBU(BU);
        tbplan.setTERRITORYCODE("");
        tbplan.setLOCATION("");
        tbplan.setDT_HEADER("");
        tbplan.setCOLOR_CODE("#984348");
        tbplan.setPATCHCODE("");
        tbplan.setADD_TO_MASTER("");
        tbplan.setCAT("");
        tbplan.setPLAYLIST_FLG("0");
        tbplan.setPATCHNAME("");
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
        tbplan.setKEY_COL("");
        tbplan.setMENU_FLAG("");
        tbplan.setSKIP_FLAG("0");
        tbplan.setSPCLCODE("");
        // UL_UP_FLAG "1" is set on the new row, unlike the "0" defaults given to the done and
        // draft flags.
        tbplan.setUL_UP_FLAG("1");
        tbplan.setREPORTING_ALLOWED("");
        tbplan.setOPRTN("");
        tbplan.setPATCHCODE("");


        tbplan.setADDRESS1("");
        tbplan.setLOCATION_NAME1("");
        tbplan.setPATCH_NAME1("");
        tbplan.setCITY1("");
        tbplan.setPIN1("");

        tbplan.setReason(mReasonString);
        // This overrides the empty KEY_COL set earlier, so the row's key is the insert time down
        // to milliseconds.
        tbplan.setKEY_COL(DateTimeUtils
                .getDate("yyyyMMddHHmmssSSS"));

        dbHandler.insertTBPLAN(tbplan);
    }

    /**
     * Takes the sixth caret-separated field of the first TBCVR row as a slash-separated date.
     * Parts 0, 1 and 2 become day, month and year in the DateData, which takes them in the order
     * year, month, day.
     */
    private DateData getCVRDate() {
        String columns = "*";
        String tableName = DatabaseOpenHelper.TBCVR;
        String whereClause = "";
        String whereArgs = "";
        String groupBy = "";
        String[][] cvrdateArray = dbHandler.genericSelect(columns,
                tableName, whereClause, whereArgs, groupBy, 4);
        if (cvrdateArray != null) {
            // If the select returns null, cvrDate keeps its earlier value, which starts as null.
            cvrDate = cvrdateArray[0][2].split("\\^")[5];
        }
        DateData date = null;
        String[] datearr = cvrDate.split("/");
        if (datearr != null) {
            date = new DateData(Integer.parseInt(datearr[2]), Integer.parseInt(datearr[1]), Integer.parseInt(datearr[0]));
        }
        return date;
    }

    /**
     * Joins the picker's parts as year-month-day with hyphens, for example day "7", month "3" and
     * year Y give "Y-3-7". The parts are not zero-padded here.
     */
    @Override
    public void onDateUpdate(String day, String month, String year, TextView textView) {
        String date = year + "-" + month + "-" + day;
        if (Utility.isValidDateSelected(this, date)) {
            // The text is set before the future-date check. For the tag-1 field, that check gets
            // the field, the date and the localized message, and may act on the field.
            textView.setText(date);
            if (textView.getTag() != null && (Integer) textView.getTag() == 1) {
                //future Date Check
                Utility.futureDateValidation(this, dbHandler, textView, date, 1, Utility.getMultiliguialText(LeaveReportingAct.this,"Leave for future date can not be added."), 0);
            }
        } else {
            Utility.showSweetAlert(this, Utility.getMultiliguialText(LeaveReportingAct.this,getResources().getString(R.string.allow_dates_message)), SweetAlertDialog.WARNING_TYPE);
        }
    }

    /**
     * Both time callbacks are empty because this screen picks only a date.
     */
    @Override
    public void onTimeUpdate(int hour, int minute, int second, TextView textView) {

    }

    @Override
    public void onTimeUpdate(int hour, int minute, int second, String amPm, TextView textView) {

    }


    /**
     * An empty keyword with isLHSlist reloads the full left-hand list and clears isQuery. A
     * non-empty keyword filters and sets isQuery. An empty keyword without isLHSlist leaves the
     * model unchanged. In every case listStateName is read again.
     */
    public void prepareList(final String keyword, boolean isLHSlist, final boolean toBeUpload) {
        isQuery = isLHSlist;
        if (keyword.equals("") && isLHSlist) {
            isQuery = false;
            LocalModel.getInstance(this).setLHSList("", toBeUpload);
        } else if (keyword.length() > 0) {
            isQuery = true;
            LocalModel.getInstance(this).setLHSList(keyword, toBeUpload);
        }
        listStateName = LocalModel.getInstance(this).getListStateName();
    }


    /**
     * Relies on initView_findViewById having already loaded the fonts and bound the shared views,
     * because it only applies typefaces and changes visibility.
     */
    private void setViewLeave() {
        radioButton1 = (RadioButton) findViewById(R.id.radioHalfday);
        radioButton2 = (RadioButton) findViewById(R.id.radioFullday);
        TextView title = (TextView) findViewById(R.id.leave_dialog_title_tv);
        TextView Leave_Balance_remain_title = (TextView) findViewById(R.id.Leave_Balance_remain_title);
        EditText leavetype_edittext = (EditText) findViewById(R.id.leavetype_edittext);
        leavetype_edittext.setVisibility(View.VISIBLE);
        textCalendar_Leave.setTypeface(font_roboto);
        btnDone.setTypeface(robotoBold);
        btnCancel.setTypeface(robotoBold);
        offlineonline.setTypeface(font_roboto);
        EnterReason.setTypeface(font_roboto);
        title.setText(Utility.getMultiliguialText(LeaveReportingAct.this,"Add Leave"));
        EnterReason.setHint(Utility.getMultiliguialText(LeaveReportingAct.this,"Enter Reason"));
        radioButton1.setText(" " + Utility.getMultiliguialText(LeaveReportingAct.this,"Half Day"));
        radioButton2.setText(" " + Utility.getMultiliguialText(LeaveReportingAct.this,"Full Day"));
        btnDone.setText(Utility.getMultiliguialText(LeaveReportingAct.this,"SAVE"));
        btnCancel.setText(Utility.getMultiliguialText(LeaveReportingAct.this,"CANCEL"));
        btnCancel.setPadding(ViewUtils.convertDipToPixels(this, 40.0F),ViewUtils.convertDipToPixels(this, 12.0F),ViewUtils.convertDipToPixels(this, 40.0F),ViewUtils.convertDipToPixels(this, 12.0F));
        // This replaces the "Add Leave" title set a few lines above, so view mode shows "Leave".
        title.setText(Utility.getMultiliguialText(LeaveReportingAct.this,"Leave"));

        textCalendar_Leave.setEnabled(false);
        Leave_type.setVisibility(View.GONE);
        Leave_Balance_remain.setVisibility(View.GONE);
        btnDone.setVisibility(View.GONE);
        // In view mode the Cancel button becomes the only action. It is relabelled "Ok" and only
        // closes the screen.
        btnCancel.setText(Utility.getMultiliguialText(LeaveReportingAct.this,"Ok"));
        Leave_Balance_remain_title.setVisibility(View.GONE);
        leavetype_edittext.setEnabled(false);
        EnterReason.setHint("");
        EnterReason.setEnabled(false);
        // Turning off saved state for the radio group keeps a restored instance state from
        // overriding the check set from the plan row below.
        radioGroupDay.setSaveEnabled(false);
        radioButton1.setEnabled(false);
        radioButton2.setEnabled(false);

        if (tbplan != null) {
            textCalendar_Leave.setText(tbplan.getPLANDATE());
            leavetype_edittext.setText(tbplan.getLINE1());
            EnterReason.setText(tbplan.getReason());
            // Half Day is checked only when LINE2 equals "Half Day" ignoring case. Any other text,
            // an empty value included, shows Full Day.
            radioGroupDay.check(!tbplan.getLINE2().equalsIgnoreCase("Half Day") ? R.id.radioFullday : R.id.radioHalfday);
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * These list-interaction callbacks are required by the interface and do nothing on this
     * screen.
     */
    @Override
    public void onDateBrugerListClick(View v, VerticalParent verticalParent) {

    }

    @Override
    public void onProfileClicked(View v, TBPLAN tbplan) {

    }

    @Override
    public void onItemBrugerClickforListChild(View v, TBPLAN tbplan) {

    }

    @Override
    public void onDateHeaderClicked(View v, VerticalParent verticalParent) {

    }

    @Override
    public void onSkipMenuforListChild(View v, TBPLAN tbplan, String s) {

    }

    /**
     * Loads values that every leave request carries. Any exception is printed and swallowed, so
     * missing or short rows leave the empty defaults in place.
     */
    private void getBUInfoFromDB() {
        try {
            String columns = "*";
            String tableName = DatabaseOpenHelper.TBUPW;
            String whereClause = "";
            String whereArgs = "";
            String groupBy = "";
            String[][] buArray = dbHandler.genericSelect(columns, tableName, whereClause, whereArgs, groupBy, 6);
            if (buArray != null) {
                // BU is the tenth caret-separated field of column 3 in the first TBUPW row.
                BU = buArray[0][3].split("\\^")[9];
            }

            String[][] cvrdateArray = dbHandler.genericSelect("*", DatabaseOpenHelper.TBCVR, "", "", "", 4);
            if (cvrdateArray != null) {
                String[] cvrDatas = cvrdateArray[0][2].split("\\^");
                // geoCode is field index 10 and is read without a length check. geoLevel needs at
                // least 33 fields: a row with 20 fields sets geoCode and leaves geoLevel empty.
                geoCode = cvrDatas[10];
                if (cvrDatas.length > 32)
                    geoLevel = cvrDatas[32];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setup flag "915" off hides Half Day and checks Full Day. Otherwise flag "917" off hides Full
     * Day and checks Half Day. Only one of the two can be hidden, and "915" is checked first.
     */
    private void enableDisableHalfdayLeaveSetup() {
        try {
            if (!dbHandler.getSetUpFlagFromDBForTOT("915")) {
                radioButton1.setEnabled(false);
                radioButton1.setChecked(false);
                radioButton1.setVisibility(View.GONE);
                radioButton2.setChecked(true);
            } else if (!dbHandler.getSetUpFlagFromDBForTOT("917")) {
                radioButton2.setEnabled(false);
                radioButton2.setChecked(false);
                radioButton2.setVisibility(View.GONE);
                radioButton1.setChecked(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

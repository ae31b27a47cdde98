/*
 * Lets the user add a new action point, or edit or close one chosen from a list passed in through
 * the intent, and returns that list as the activity result. onCreate reads the extras and two
 * setup flags, and initViews then builds each field from the field-config rows for this screen.
 * The same rows are checked again when the user saves or marks an item done. Saving either appends
 * a new TXNACTPOINT at the front of the list and inserts it into TBACTPOINT and TXNACTPOINT, or
 * changes the list item in place and updates its rows. A new action point is also copied onto the
 * customer's older draft visits. When the category-dependent flag is on, selecting a brand reloads
 * the category spinner and selecting a category reloads the person spinner.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.action_point.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.Models.TXNACTPOINT;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.PhotoDialog;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.PhotoSignatureCountInterface;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.SignatureDialog;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_action_point.CustomSpinnerAdapter_TOT;
import inc.gb.cp20.repmobile2_3.interfaces.DateTimeUpdateListener;
import inc.gb.cp20.repmobile2_3.mb_tot_data.common.DBData;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;
import inc.gb.cp20.repmobile2_3.widget.DateTimePicker;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Implements DateTimeUpdateListener so that the shared DateTimePicker can report the chosen due
 * date back through onDateUpdate. The photo-count and signature callbacks have empty bodies.
 */
public class CustEditAPActivity extends AppCompatActivity implements DateTimeUpdateListener, PhotoSignatureCountInterface{

    Context context;
    DatabaseOpenHelper dbHandler;
    /**
     * Timestamp taken once in initObjects. It becomes the TXNID of a new action point, and
     * insertAPForPreviousDraftReporting puts it back after each copy it makes.
     */
    private String transactionID;
    private Spinner selectBrandSpinner, roleSpinner, personSpinner, selectCategorySpinner;
    private EditText selectDate, description, txtEmail_ActionPoint;
    private ArrayList<TXNACTPOINT> allActionPointList;
    private Typeface fontAwesomeTypeFace, ioniconsFont, robotoMedium, robotoBold;
    private CustomSpinnerAdapter_TOT spinnerAdapterCustomerType_ActPoint, spinnerAdapterCustomerName_ActPoint, spinnerAdapterBrandName_ActPoint, spinnerAdapterCategoryName_ActPoint;
    /**
     * A second timestamp, taken in initViews. A new action point uses it as ENTRYNO and KEY_COL,
     * and saveActionPoint matches it against AP_ID in TBACTPOINT and ENTRYNO in TXNACTPOINT.
     */
    private String eventId;
    /**
     * Set by the role spinner listener from the selected department's EMAIL, and reset to "" on
     * the prompt row. Each save handler copies it onto the saved item.
     */
    String deptEmail = "";
    private DBData dbData;
    private ArrayList<TBACTIVITY> categoryListForSpinner, brandNameList, customerTypeList, customerNameList;
    /**
     * Index into allActionPointList of the item being edited or closed. It is -1 when the extra is
     * missing. The edit handler, the done handler and the edit prefill all index the list with it.
     */
    private int position;
    private DateTimeUpdateListener updateListener;
    private TBACTIVITY objTbactivityActionPoint;
    private SignatureDialog signatureDialog;
    private PhotoDialog photoDialog;
    /**
     * The coordinates are fixed at "0.0" and saveDateTime is stamped once in initObjects, so each
     * save from this screen carries the values from when the screen opened.
     */
    private String saveLattitude = "", saveLongitude = "", saveDateTime = "", saveDraftValue = "";

    private boolean isAutoPopulate;
    /**
     * moduleID and screenId, together with the literal 107, are the keys passed to
     * getMandatoryValidationFields. Changing them changes which config rows build and validate
     * this form.
     */
    private String moduleID = "6";
    /**
     * Cache for getCVRDate. It stays "" until the first read from TBCVR that returns data.
     */
    private String cvrDate = "";
    /**
     * Set from the extras: 0 opens the add form and 1 opens the edit form. The done handler passes
     * 2 to saveActionPoint to take its status-only update path.
     */
    private int tag = 0;
    private String pCode;
    private String screenId = "104";
    private String Ptype = "";
    private String ulFlag = "";
    /**
     * Read from TBSETUP in onCreate. The value "-1" drops the SALES_FLAG condition from both
     * person queries; any other value is escaped and matched against SALES_FLAG.
     */
    private String sales_flag = "0";
    /**
     * True only when TBBUSETUP code 5009 holds "1". In that mode the category and person lists
     * start with only their prompt and are reloaded by the spinner listeners, and the role check
     * in CheckValidationByTBFIELDCONFIG is skipped.
     */
    private boolean categoryActPointDependent = false;
    /**
     * These three use the text "NULL" to mean there is no stored selection to restore. The edit
     * prefill sets them to the item's codes so that the dependent listeners can reselect those
     * rows after they reload a list.
     */
    private String selectedCategory = "NULL";
    private String selectedPerson = "NULL";
    private String selectedEmail = "NULL";
    /**
     * Config rows for this screen. makeMandatoryFields and CheckValidationByTBFIELDCONFIG both
     * switch on FIELDID: 1 brand, 2 category, 3 role, 4 person, 5 email, 6 description, 7 due
     * date.
     */
    ArrayList<TBFIELDCONFIG> tbfieldconfigArrayList;

    /**
     * Reads the extras and two setup flags, then builds the views. initViews is outside the try,
     * so the form is still built when reading the extras or the setup tables throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_add_action_point_dialog);

        try{
            if(getIntent()!=null){
                // This list is changed in place and sent back by finishActivity. tag chooses add
                // or edit mode, and position points at the item being edited.
                allActionPointList=(ArrayList<TXNACTPOINT>)getIntent().getSerializableExtra("list");
                tag=getIntent().getIntExtra("tag",0);
                position=getIntent().getIntExtra("position",-1);
                pCode=getIntent().getStringExtra("pcode");
                Ptype =getIntent().getStringExtra("Ptype");
                ulFlag= getIntent().getStringExtra("ulFlag");
            }
            // Must run before the setup lookups below, because it assigns dbHandler.
            initObjects();
            // PRMVALUE of the first TBSETUP row for code 500036 becomes sales_flag. An empty
            // result or a null value keeps the default "0".
            ArrayList<HashMap<String, String>> tbsetupData = dbHandler.getQueryResultInArrayListwhereClause("TBSETUP", "PRMCODE = '500036'");
            if (!tbsetupData.isEmpty()) {
                if (tbsetupData.get(0).get("PRMVALUE") != null)
                    sales_flag = tbsetupData.get(0).get("PRMVALUE");
            }

            // Only a PRMVALUE of "1", compared case-insensitively, turns on category-dependent
            // mode. Any other value, a null, or no row leaves it false.
            ArrayList<HashMap<String, String>> tbBUsetupData = dbHandler.getQueryResultInArrayListwhereClause("TBBUSETUP", "PRMCODE = '5009'");
            if (!tbBUsetupData.isEmpty()) {
                if (tbBUsetupData.get(0).get("PRMVALUE") != null)
                    if (tbBUsetupData.get(0).get("PRMVALUE").equalsIgnoreCase("1"))
                        categoryActPointDependent = true;
            }

        }catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after both flags are read, because makeMandatoryFields, the person queries and the
        // listener registration all depend on categoryActPointDependent and sales_flag.
        initViews(tag,position);
    }

    /**
     * Prepares the shared objects: the database helper, fonts from assets, DBData for filling
     * spinner lists, this activity as the date listener, and an empty TBACTIVITY whose photo and
     * signature flags decide which capture buttons are shown.
     */
    private void initObjects() {

        try{
            context = this;
            dbHandler =DatabaseOpenHelper.getDataBaseInstance(this);

            robotoMedium =Typeface.createFromAsset(getAssets(),"roboto_medium.ttf");
            robotoBold = Typeface.createFromAsset(getAssets(), "roboto_bold.ttf");
            fontAwesomeTypeFace = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
            ioniconsFont = Typeface.createFromAsset(getAssets(), "ionicons.ttf");

            dbData=new DBData(this);
            updateListener =this;
            objTbactivityActionPoint = new TBACTIVITY();
            // The yyyyMMddHHmmssSSS pattern gives a 17-digit string: 4 year, 2 month, 2 day, 2
            // hour, 2 minute, 2 second and 3 millisecond digits.
            transactionID = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");
            saveLattitude = "0.0";
            saveLongitude = "0.0";
            saveDateTime = DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss");

        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Finds the views, sets up each field from the config rows, registers every button and spinner
     * listener, and in edit mode fills the form from the chosen item. The config step must come
     * before the prefill, because the prefill searches the lists that makeMandatoryFields loads.
     */
    private void initViews(int tag,int position){

        selectBrandSpinner = (Spinner) findViewById(R.id.select_brand_spinner);
        selectCategorySpinner = (Spinner) findViewById(R.id.select_category_spinner);
        roleSpinner = (Spinner) findViewById(R.id.role_spinner);
        personSpinner = (Spinner) findViewById(R.id.person_spinner);
        description = (EditText) findViewById(R.id.description);
        txtEmail_ActionPoint = (EditText) findViewById(R.id.txtEmail_ActionPoint);
        selectDate = (EditText) findViewById(R.id.select_date);

        // Opens the form with the email field focusable and focused, and asks for the soft
        // keyboard.
        setEmailEnable(txtEmail_ActionPoint, true);
        txtEmail_ActionPoint.setHint(Utility.getMultiliguialText(context, getString(R.string.hint_enter_email_id)));
        description.setHint(Utility.getMultiliguialText(context, "Type description text"));
        selectDate.setHint(Utility.getMultiliguialText(context, "Due Date"));
        // The role spinner is hidden, but its adapter is still filled and the edit prefill still
        // selects a row in it. CheckValidationByTBFIELDCONFIG skips the role check while the
        // spinner is not visible.
        roleSpinner.setVisibility(View.GONE);


        eventId = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");
        // onDateUpdate routes on this tag; 107 sends the picked date to futureDateValidation with
        // the limit 60.
        selectDate.setTag(107);
        TextView addButton=(TextView)findViewById(R.id.action_dialog_add_button);
        TextView cancelButton=(TextView)findViewById(R.id.action_dialog_cancel_button);
        TextView hTitle =(TextView)findViewById(R.id.ap_title);
        TextView doneButton=(TextView)findViewById(R.id.action_dialog_done_button);
        hTitle.setText(Utility.getMultiliguialText(this, "Add Action Points"));
        doneButton.setText(Utility.getMultiliguialText(this, "DONE"));
        cancelButton.setText(Utility.getMultiliguialText(this, "CANCEL"));
        TextView backButton = (TextView) findViewById(R.id.back_button);
        backButton.setTypeface(ioniconsFont);

        // The back button closes the screen without setting a result, unlike cancel and the save
        // paths, which go through finishActivity.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both modes label the add button the same way; only the edit form shows the done button.
        if(tag==0){
            addButton.setText(Utility.getMultiliguialText(this, getResources().getString(R.string.save_all_caps)));
            doneButton.setVisibility(View.GONE);
        }else {
            addButton.setText(Utility.getMultiliguialText(this, getResources().getString(R.string.save_all_caps)));
            doneButton.setVisibility(View.VISIBLE);
        }

        if (tbfieldconfigArrayList != null) {
            tbfieldconfigArrayList.clear();
        }
        try {
            // Each config row sets up one field: the spinner adapters and prompts, or the hint and
            // input type of a text field. If loading throws, the exception is printed and the
            // spinners handled after that point get no adapter.
            tbfieldconfigArrayList = GetValidationForScreen();
            if (tbfieldconfigArrayList != null) {
                for (int i = 0; i < tbfieldconfigArrayList.size(); i++) {
                    TBFIELDCONFIG tbfieldconfig = tbfieldconfigArrayList.get(i);
                    makeMandatoryFields(tbfieldconfig);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }



        // With tag 1 this saves edits to the item at position; with tag 0 it creates a new action
        // point. Both run the same validation loop first.
        addButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                if (tag == 1) {
                    TBACTIVITY editRoleSelectedItem = new TBACTIVITY();
                    TBACTIVITY editPersonSelectedItem = new TBACTIVITY();
                    String ret = "";
                    // Checks the rows in order and stops at the first "2", "1" or "Regex". If
                    // every row passes, ret ends as "true". With no config rows, ret stays "" and
                    // none of the branches below runs.
                    if (tbfieldconfigArrayList != null) {
                        for (int i = 0; i < tbfieldconfigArrayList.size(); i++) {
                            TBFIELDCONFIG tbfieldconfig = tbfieldconfigArrayList.get(i);
                            ret = CheckValidationByTBFIELDCONFIG(tbfieldconfig);
                            if (ret.equals("2") || ret.equals("1") || ret.equals("Regex"))
                                break;

                        }
                    }
                    if (ret.equals("true")) {
                        String Edit_text_str = description.getText().toString();
                        String edit_selectDate = selectDate.getText().toString();
                        // The CVR date is parsed with a "/" separator, but the due date with "-",
                        // because onDateUpdate writes the picked date with dashes.
                        Date cvrDate = Utility.getDateFromString(getCVRDate(), "/");
                        Date selectedDate = Utility.getDateFromString(edit_selectDate, "-");
                        if (!edit_selectDate.trim().equals("")) {
                            // A checkDateNew result of -1 means the due date is before the CVR
                            // date, and the save is refused with the past-date alert.
                            if (Utility.checkDateNew(selectedDate, cvrDate) != -1) {

                                    // Role and person come from the spinners; a prompt row leaves
                                    // a blank TBACTIVITY.
                                    if (roleSpinner.getSelectedItemPosition() > 0)
                                        editRoleSelectedItem = (TBACTIVITY) roleSpinner.getSelectedItem();
                                    if (personSpinner.getSelectedItemPosition() > 0)
                                        editPersonSelectedItem = (TBACTIVITY) personSpinner.getSelectedItem();
                                    // Overwrites the list item in place, so the caller sees the
                                    // change in the returned list. STATUS is left as it is, and
                                    // saveActionPoint turns a "2" into "0" on this path.
                                    allActionPointList.get(position).setASSIGN_ROLE(editRoleSelectedItem.getACTCODE());
                                    allActionPointList.get(position).setASSIGN_CODE(editPersonSelectedItem.getACTCODE());
                                    allActionPointList.get(position).setDESCRIPTION(Edit_text_str);
                                    allActionPointList.get(position).setSEL_DATE(edit_selectDate);
                                    allActionPointList.get(position).setEMAIL(txtEmail_ActionPoint.getText().toString());
                                    allActionPointList.get(position).setDeptEmail(deptEmail);
                                    allActionPointList.get(position).setDRAFT("2");
                                    allActionPointList.get(position).setDATETIME(saveDateTime);
                                    allActionPointList.get(position).setLAT(saveLattitude);
                                    allActionPointList.get(position).setLNG(saveLongitude);
                                    // Type 1 with tag 1 takes the edit path in saveActionPoint,
                                    // which updates the assignment, description and due date
                                    // columns by ENTRYNO.
                                    saveActionPoint(1, allActionPointList.get(position), tag);
                                    finishActivity();
                            } else
                                Utility.showSweetAlert(CustEditAPActivity.this, Utility.getMultiliguialText(CustEditAPActivity.this, "Action Point for past date is not allowed ") , SweetAlertDialog.WARNING_TYPE);
                        } else {
                            // An empty due date only goes to Utility.isEmpty for this field, and
                            // the item is not saved.
                            Utility.isEmpty(CustEditAPActivity.this, selectDate, "");

                        }
                    } else if (ret.equals("2"))
                        Utility.showSweetAlert(CustEditAPActivity.this, Utility.getMultiliguialText(CustEditAPActivity.this, "Please enter all the required fields."), SweetAlertDialog.WARNING_TYPE);
                    else if (ret.equals("Regex"))
                        Utility.showSweetAlert(CustEditAPActivity.this, Utility.getMultiliguialText(CustEditAPActivity.this, "Please, Enter valid input."), SweetAlertDialog.WARNING_TYPE);
                }else if(tag==0){
                    String ret = "";
                    if (tbfieldconfigArrayList != null) {
                        for (int i = 0; i < tbfieldconfigArrayList.size(); i++) {
                            TBFIELDCONFIG tbfieldconfig = tbfieldconfigArrayList.get(i);
                            ret = CheckValidationByTBFIELDCONFIG(tbfieldconfig);
                            if (ret.equals("2") || ret.equals("1") || ret.equals("Regex"))
                                break;

                        }
                    }
                        if (ret.equals("true")) {

                            // Unlike the edit path, there is no separate empty-date check here;
                            // config row 7 is what catches an empty due date in the loop above.
                            String actionPointSelectDate = selectDate.getText().toString();
                            Date cvrDate = Utility.getDateFromString(getCVRDate(), "/");
                            Date selectDate = Utility.getDateFromString(actionPointSelectDate, "-");
                            if (Utility.checkDateNew(selectDate, cvrDate) != -1) {
                                TBACTIVITY selectedBrandName = (TBACTIVITY) selectBrandSpinner.getSelectedItem();
                                TBACTIVITY selectedCategoryName = (TBACTIVITY) selectCategorySpinner.getSelectedItem();
                                // Any entry in the list with the same brand and category code,
                                // not closed with status 1 or 9, blocks the add.
                                if (!isAPAlreadyExists(selectedBrandName.getACTCODE(), selectedCategoryName.getACTCODE())) {
                                    // A prompt row at position 0 leaves a blank TBACTIVITY, so its
                                    // ACTCODE is what gets stored for the role or person.
                                    TBACTIVITY selectedRole = new TBACTIVITY();
                                    TBACTIVITY selectedPerson = new TBACTIVITY();
                                    if (roleSpinner.getSelectedItemPosition() != 0)
                                        selectedRole = (TBACTIVITY) roleSpinner.getSelectedItem();
                                    if (personSpinner.getSelectedItemPosition() != 0)
                                        selectedPerson = (TBACTIVITY) personSpinner.getSelectedItem();

                                        String actionPointDescription = description.getText().toString();

                                        TXNACTPOINT txnactpointdata = new TXNACTPOINT();

                                        // The new record takes TXNID from transactionID and
                                        // ENTRYNO from eventId, and KEY_COL copies ENTRYNO. STATUS
                                        // and PrevSTATUS are "2", SYNCFLAG is "0", OPRTN is "N",
                                        // and SKUCODE repeats the brand code.
                                        txnactpointdata.setTXNID(transactionID);
                                        txnactpointdata.setENTRYNO(eventId);
                                        txnactpointdata.setBRANDCODE(selectedBrandName.getACTCODE());
                                        txnactpointdata.setBRANDNAME(selectedBrandName.getACTNAME());
                                        txnactpointdata.setCATEGORY(selectedCategoryName.getACTCODE());
                                        txnactpointdata.setASSIGN_ROLE(selectedRole.getACTCODE());
                                        txnactpointdata.setASSIGN_CODE(selectedPerson.getACTCODE());
                                        txnactpointdata.setDESCRIPTION(actionPointDescription);
                                        txnactpointdata.setSEL_DATE(actionPointSelectDate);
                                        txnactpointdata.setSTATUS("2");
                                        txnactpointdata.setSYNCFLAG("0");
                                        txnactpointdata.setDATETIME(saveDateTime);
                                        txnactpointdata.setLAT(saveLattitude);
                                        txnactpointdata.setLNG(saveLongitude);
                                        txnactpointdata.setDRAFT("2");
                                        txnactpointdata.setKEY_COL(txnactpointdata.getENTRYNO());
                                        txnactpointdata.setOPRTN("N");
                                        txnactpointdata.setCategoryName(selectedCategoryName.getACTNAME());
                                        txnactpointdata.setPCODE(pCode);
                                        txnactpointdata.setSKUCODE(selectedBrandName.getACTCODE());
                                        txnactpointdata.setNEW_FLAG("2");
                                        txnactpointdata.setPrevSTATUS("2");
                                        txnactpointdata.setEMAIL(txtEmail_ActionPoint.getText().toString());
                                        txnactpointdata.setDeptEmail(deptEmail);
                                        // Inserted at index 0, so the new action point comes first
                                        // in the list returned to the caller.
                                        allActionPointList.add(0, txnactpointdata);
                                        // Type 0 inserts into both tables, resets the TBACTPOINT
                                        // status, and copies the record onto earlier draft visits.
                                        saveActionPoint(0, txnactpointdata, tag);
                                        finishActivity();
                                } else
                                    Utility.showSweetAlert(CustEditAPActivity.this, Utility.getMultiliguialText(CustEditAPActivity.this, "Action point already present"), SweetAlertDialog.WARNING_TYPE);
                            } else
                                Utility.showSweetAlert(CustEditAPActivity.this, Utility.getMultiliguialText(CustEditAPActivity.this, "Action Point for past date is not allowed "), SweetAlertDialog.WARNING_TYPE);
                        } else if (ret.equals("2"))
                            Utility.showSweetAlert(CustEditAPActivity.this, Utility.getMultiliguialText(CustEditAPActivity.this, "Please enter all the required fields."), SweetAlertDialog.WARNING_TYPE);
                        else if (ret.equals("Regex"))
                            Utility.showSweetAlert(CustEditAPActivity.this, Utility.getMultiliguialText(CustEditAPActivity.this, "Please, Enter valid input."), SweetAlertDialog.WARNING_TYPE);
                }
            }
        });

        // Closes the item at position: it copies the edited text fields, sets STATUS to "1", and
        // saves with tag 2 so that only the status columns change in TBACTPOINT. Role and person
        // are not read here.
        doneButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                TBACTIVITY editPersonSelectedItem = new TBACTIVITY();
                TBACTIVITY editRoleSelectedItem = new TBACTIVITY();

                String ret = "";
                if (tbfieldconfigArrayList != null) {
                    for (int i = 0; i < tbfieldconfigArrayList.size(); i++) {
                        TBFIELDCONFIG tbfieldconfig = tbfieldconfigArrayList.get(i);
                        ret = CheckValidationByTBFIELDCONFIG(tbfieldconfig);
                        // This loop stops only on "2" or "1".
                        if (ret.equals("2") || ret.equals("1"))
                            break;

                    }
                }
                        if (ret.equals("true")) {
                            String Edit_text_str = description.getText().toString();
                            String edit_selectDate = selectDate.getText().toString();
                            Date cvrDate = Utility.getDateFromString(getCVRDate(), "/");
                            Date selectDate = Utility.getDateFromString(edit_selectDate, "-");
                            if (Utility.checkDateNew(selectDate, cvrDate) != -1) {

                                    allActionPointList.get(position).setDESCRIPTION(Edit_text_str);
                                    allActionPointList.get(position).setSEL_DATE(edit_selectDate);
                                    allActionPointList.get(position).setEMAIL(txtEmail_ActionPoint.getText().toString());
                                    allActionPointList.get(position).setDeptEmail(deptEmail);
                                    // Status "1" is one of the two statuses that isAPAlreadyExists
                                    // ignores, so a closed item no longer blocks adding another
                                    // one with the same brand and category.
                                    allActionPointList.get(position).setSTATUS("1");
                                    allActionPointList.get(position).setDRAFT("2");
                                    allActionPointList.get(position).setDATETIME(saveDateTime);
                                    allActionPointList.get(position).setLAT(saveLattitude);
                                    allActionPointList.get(position).setLNG(saveLongitude);
                                    saveActionPoint(1, allActionPointList.get(position), 2);
                                    finishActivity();
                            } else
                                Utility.showSweetAlert(CustEditAPActivity.this, Utility.getMultiliguialText(CustEditAPActivity.this, "Action Point for past date is not allowed "), SweetAlertDialog.WARNING_TYPE);
                        } else if (ret.equals("2"))
                            Utility.showSweetAlert(CustEditAPActivity.this, Utility.getMultiliguialText(CustEditAPActivity.this, "Please enter all the required fields."), SweetAlertDialog.WARNING_TYPE);
                        else if (ret.equals("Regex"))
                            Utility.showSweetAlert(CustEditAPActivity.this, Utility.getMultiliguialText(CustEditAPActivity.this, "Please, Enter valid input."), SweetAlertDialog.WARNING_TYPE);
            }
        });

        // Cancel also goes through finishActivity, so the caller gets RESULT_OK with the list,
        // even if nothing was changed.
        cancelButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                finishActivity();
            }
        });

        // Opens the shared date picker for this field; the chosen date comes back through
        // onDateUpdate.
        selectDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getDate((EditText) v);
            }
        });

        // Here position is the listener parameter, not the field. It indexes customerTypeList,
        // which is the list bound to this spinner, so row 0 is the prompt.
        roleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    deptEmail = customerTypeList.get(position).getEMAIL();
                } else {
                    deptEmail = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The parameter is named itemPosition so that position here still refers to the field that
        // holds the index of the item being edited.
        personSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int itemPosition, long id) {
                if (itemPosition != 0) {
                    // In add mode position can be -1, the default extra. The list lookup then
                    // throws, and the catch falls back to the selected person's own email.
                    try {
                        // Keep the stored email when the person of the edited action point is selected
                        if(customerNameList.get(itemPosition).getACTCODE().equals(allActionPointList.get(position).getASSIGN_CODE())
                                && !allActionPointList.get(position).getEMAIL().equals(""))
                            txtEmail_ActionPoint.setText(allActionPointList.get(position).getEMAIL());
                        else
                            txtEmail_ActionPoint.setText(customerNameList.get(itemPosition).getEMAIL());
                    }catch (Throwable throwable){
                        txtEmail_ActionPoint.setText(customerNameList.get(itemPosition).getEMAIL());
                    }
                } else {
                    // Choosing the prompt row clears the email field.
                    txtEmail_ActionPoint.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // In dependent mode these listeners rebuild the category and person lists from
        // TBBRNDCATMAP. Otherwise the lists loaded once in makeMandatoryFields stay as they are.
        if(categoryActPointDependent) {

            // Each brand selection rebuilds the category spinner from scratch, then reselects
            // selectedCategory when one is stored.
            selectBrandSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (tbfieldconfigArrayList != null) {
                        if (tbfieldconfigArrayList.size() > 0) {
                            for (int i = 0; i < tbfieldconfigArrayList.size(); i++) {
                                TBFIELDCONFIG tbfieldconfig = tbfieldconfigArrayList.get(i);
                                try {
                                    // Only the config row with FIELDID "2" reloads categories; the
                                    // other rows pass through the switch unchanged.
                                    switch (tbfieldconfig.getFIELDID()) {
                                        case "2":
                                            TBACTIVITY tbactivitybrand = (TBACTIVITY) selectBrandSpinner.getSelectedItem();
                                            categoryListForSpinner = new ArrayList<TBACTIVITY>();
                                            // BRANDCODE IN (brand, '') also brings in categories
                                            // mapped to an empty brand code. The brand code is
                                            // quoted with sqlEscapeString before it goes into the
                                            // SQL.
                                            String categoryQuery = "SELECT DISTINCT CATCODE as COL0, CATNAME as COL1 FROM TBBRNDCATMAP where BRANDCODE IN (" + DatabaseUtils.sqlEscapeString(tbactivitybrand.getACTCODE()) + ", '') order by lower(COL1)";
                                            // The prompt row gets a trailing " *" when the
                                            // category field is mandatory, that is, when MANDATORY
                                            // is anything other than "0".
                                            dbData.fillTOTCustomerTypeListFromDB(categoryQuery, categoryListForSpinner, !tbfieldconfig.getMANDATORY().equals("0") ? Utility.getMultiliguialText(CustEditAPActivity.this, "Select category") + " *" : Utility.getMultiliguialText(CustEditAPActivity.this, "Select category"));
                                            spinnerAdapterCategoryName_ActPoint = new CustomSpinnerAdapter_TOT(CustEditAPActivity.this, R.layout.rcpa_brand_drop_down_list_item, categoryListForSpinner);
                                            selectCategorySpinner.setAdapter(spinnerAdapterCategoryName_ActPoint);
                                            // Restores the category of the item being edited after
                                            // the reload; the edit prefill sets selectedCategory
                                            // to that code.
                                            if (!selectedCategory.equalsIgnoreCase("NULL")) {
                                                for (int j = 0; j < categoryListForSpinner.size(); j++) {
                                                    if (categoryListForSpinner.get(j).getACTCODE().equals(selectedCategory)) {
                                                        selectCategorySpinner.setSelection(j);
                                                        break;
                                                    }
                                                }
                                            }
                                            break;
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Each category selection reloads the person spinner for that category and brand, then
            // reselects selectedPerson when one is stored.
            selectCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (tbfieldconfigArrayList != null) {
                        if (tbfieldconfigArrayList.size() > 0) {
                            for (int i = 0; i < tbfieldconfigArrayList.size(); i++) {
                                TBFIELDCONFIG tbfieldconfig = tbfieldconfigArrayList.get(i);
                                try {
                                    switch (tbfieldconfig.getFIELDID()) {
                                        case "4":
                                            TBACTIVITY tbactivitycat = (TBACTIVITY) selectCategorySpinner.getSelectedItem();
                                            TBACTIVITY tbactivitybrand = (TBACTIVITY) selectBrandSpinner.getSelectedItem();
                                            // Matches people on the selected category and on the
                                            // selected brand or an empty brand code. It adds
                                            // SALES_FLAG = sales_flag unless sales_flag is "-1",
                                            // and sorts by lower-cased user name.
                                            String personQuery = "SELECT DISTINCT USRCODE as COL0, USERNAME as COL1 , EMAIL FROM TBBRNDCATMAP where CATCODE = " + DatabaseUtils.sqlEscapeString(tbactivitycat.getACTCODE())
                                                    + " AND BRANDCODE IN (" + DatabaseUtils.sqlEscapeString(tbactivitybrand.getACTCODE()) + ", '') "
                                                    + (!sales_flag.equals("-1") ? (" AND SALES_FLAG = " + DatabaseUtils.sqlEscapeString(sales_flag)) : "")
                                                    + " order by lower(USERNAME),CATCODE";
                                            // Fills the existing customerNameList object, which is
                                            // then wrapped in a new adapter.
                                            dbData.fillTOTCustomerTypeListFromDB(personQuery, customerNameList, !tbfieldconfig.getMANDATORY().equals("0") ? Utility.getMultiliguialText(CustEditAPActivity.this, "Select Assign Person") + " *" : Utility.getMultiliguialText(CustEditAPActivity.this, "Select Assign Person"));
                                            spinnerAdapterCustomerName_ActPoint = new CustomSpinnerAdapter_TOT(CustEditAPActivity.this, R.layout.rcpa_brand_drop_down_list_item, customerNameList);
                                            personSpinner.setAdapter(spinnerAdapterCustomerName_ActPoint);
                                            if (!selectedPerson.equalsIgnoreCase("NULL")) {
                                                for (int j = 0; j < customerNameList.size(); j++) {
                                                    if (customerNameList.get(j).getACTCODE().equals(selectedPerson)) {
                                                        personSpinner.setSelection(j);
                                                        break;
                                                    }
                                                }
                                            }
                                            break;
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Touching the category spinner clears the stored person and email, so a category
            // chosen by hand does not bring back the person of the edited item. It returns false
            // so that the spinner still handles the touch and opens.
            selectCategorySpinner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                        selectedPerson = "NULL";
                        selectedEmail = "NULL";
                        return false;
                }
            });
        }
        // Edit mode: copies the chosen item into the form. Brand and category are locked, so only
        // the date, description, email, role and person can change.
        if(tag == 1){
            try{
                selectBrandSpinner.setEnabled(false);
                selectCategorySpinner.setEnabled(false);
                TXNACTPOINT selectedActionPoint=allActionPointList.get(position);
                String date = selectedActionPoint.getSEL_DATE();
                selectDate.setText(date);
                description.setText(selectedActionPoint.getDESCRIPTION());
                txtEmail_ActionPoint.setText(selectedActionPoint.getEMAIL());
                selectedEmail = selectedActionPoint.getEMAIL();
                // Each spinner is matched on ACTCODE against the stored code; if no row matches,
                // the spinner keeps its current row.
                for(int b=0; b < brandNameList.size(); b++){
                    if(brandNameList.get(b).getACTCODE().equals(selectedActionPoint.getBRANDCODE())){
                        selectBrandSpinner.setSelection(b);
                        break;
                    }
                }
                // selectedCategory is assigned inside the loop, so it is only set when the list
                // has rows. In dependent mode this loop never selects a row; the brand listener
                // restores the category from selectedCategory once it has reloaded the list.
                for(int c=0; c < categoryListForSpinner.size(); c++){
                    selectedCategory = selectedActionPoint.getCATEGORY();
                    if(!categoryActPointDependent && categoryListForSpinner.get(c).getACTCODE().equals(selectedActionPoint.getCATEGORY())){
                        selectCategorySpinner.setSelection(c);
                        break;
                    }
                }
                // Selecting the stored role also lets the role listener set deptEmail from that
                // department's email.
                for(int t=0; t < customerTypeList.size(); t++){
                    if(customerTypeList.get(t).getACTCODE().equals(selectedActionPoint.getASSIGN_ROLE())){
                        roleSpinner.setSelection(t);
                        break;
                    }
                }
                // As with the category, in dependent mode the stored ASSIGN_CODE is kept in
                // selectedPerson, and the category listener restores the person after it reloads
                // the list.
                for(int n=0; n < customerNameList.size(); n++){
                    selectedPerson = selectedActionPoint.getASSIGN_CODE();
                    if(!categoryActPointDependent && customerNameList.get(n).getACTCODE().equals(selectedActionPoint.getASSIGN_CODE())){
                        personSpinner.setSelection(n);
                        break;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        // Button visibility depends on the flags of objTbactivityActionPoint, which initObjects
        // creates empty; isAutoPopulate is the field's default.
        initPhotoSignatureLayout(findViewById(R.id.photos_signature_layout), objTbactivityActionPoint, isAutoPopulate);

    }

    /**
     * Returns the whole list under the "list" extra with RESULT_OK, including any item added at
     * the front or changed in place.
     */
    private void finishActivity(){
        Intent intent =new Intent();
        intent.putExtra("list",allActionPointList);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Scans the whole list for a matching brand and category code whose STATUS is neither "1" nor
     * "9". For example, an entry with the same codes and status "2" returns true, while the same
     * entry with status "9" does not block the add.
     */
    private boolean isAPAlreadyExists(String brandCode, String catCode) {
        boolean APExists = false;

        for (int i = 0; i < allActionPointList.size(); i++) {
            TXNACTPOINT tempTXNAP = allActionPointList.get(i);
            if ((tempTXNAP.getBRANDCODE().equals(brandCode)) && (tempTXNAP.getCATEGORY().equals(catCode))) {
                if (!"1".equals(tempTXNAP.getSTATUS()) && !"9".equals(tempTXNAP.getSTATUS())) {
                    APExists = true;
                    break;
                }
            }
        }

        return APExists;
    }

    /**
     * true makes the field focusable, clickable and dark-texted, then requests focus and asks the
     * keyboard to show itself implicitly. false only turns the field grey and not focusable.
     */
    private void setEmailEnable(EditText et_search, boolean isEnable) {
        et_search.setFocusable(isEnable);
        et_search.setFocusableInTouchMode(isEnable);
        et_search.setClickable(isEnable);
        if (isEnable) {
            et_search.setTextColor(getResources().getColor(R.color.color_020202));
            et_search.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(et_search, InputMethodManager.SHOW_IMPLICIT);
        }else {
            et_search.setTextColor(getResources().getColor(R.color.color_939393));
        }
    }

    /**
     * Reads the CVR date once and caches it. It takes the third column of the first TBCVR row,
     * splits it on '^', and keeps the sixth piece; for example, "a^b^c^d^e^f" gives "f".
     */
    private String getCVRDate(){
        if(cvrDate.equals("")){
            String[][] data = dbHandler.genericSelect("*", DatabaseOpenHelper.TBCVR, "", "", "", 4);
            if(data != null) {
                // The caret is escaped because String.split takes a regular expression, in which a
                // bare ^ is an anchor rather than a character.
                String[] dataarray = data[0][2].split("\\" + "^");
                // The assignment fills the cache, so later calls return the stored value without
                // querying.
                return cvrDate = dataarray[5];
            } else
                return "";
        }
        return cvrDate;
    }

    /**
     * Opens the DateTimePicker singleton with updateListener, which is this activity, so the
     * result lands in onDateUpdate with the same field.
     */
    public void getDate(TextView editText) {
        DateTimePicker dateTimePicker = DateTimePicker.getInstance();
        dateTimePicker.getDate(CustEditAPActivity.this, updateListener, null,editText);
    }

    @Override
    public void onDateUpdate(String year, String monthOfYear, String dayOfMonth, TextView editText) {
        // Joins the picker's day, month and year with dashes in that order; the save handlers
        // parse this form with the "-" separator.
        String date=dayOfMonth+"-"+monthOfYear+"-"+year;

        editText.setText(date);
        // The field's Integer tag chooses the check. 114 runs futureDateValidation and then
        // isValidDateSelected, clearing the field and alerting when the second check fails. 107 is
        // the tag set on this screen's due date.
        if (editText.getTag() != null) {
            if ((Integer)editText.getTag() == 114) {
                if(Utility.futureDateValidation(this, dbHandler, editText, date, 114, Utility.getMultiliguialText(this, "NCA for future date can not be created!"), 0)) {
                    if (!Utility.isValidDateSelected(this, editText.getText().toString())) {
                        editText.setText("");
                        String message = getResources().getString(R.string.allow_dates_message);
                        Utility.showSweetAlert(this, Utility.getMultiliguialText(this, message), SweetAlertDialog.WARNING_TYPE);
                    }
                }
            } else if ((Integer)editText.getTag() == 107) {
                // The due date's check is futureDateValidation with limit 60; its boolean result
                // is not used here.
                Utility.futureDateValidation(this, dbHandler, editText, date, 107, Utility.getMultiliguialText(this, "Please select valid date!"),60);
            }
        }
    }

    /**
     * Formats the time as HH:mm, padding the hour and minute with a leading zero when below 10.
     * For example, 7 and 5 give "07:05", and 14 and 30 give "14:30". Seconds are ignored.
     */
    @Override
    public void onTimeUpdate(int hour, int minute, int second, TextView textView) {
        String time;
        if (hour < 10) {
            time = "0" + hour + ":";
        } else {
            time = hour + ":";
        }
        textView.setText(minute < 10 ? time + "0" + minute : time + minute);
    }


    /**
     * The overload with the extra string has an empty body.
     */
    @Override
    public void onTimeUpdate(int hour, int minute, int second, String s, TextView textView) {

    }

    /**
     * Shows the signature or photo button only when its flag on objTbactivity is "1" after
     * trimming, and hides it otherwise. The attached click listeners have empty bodies.
     */
    private void initPhotoSignatureLayout(View view, TBACTIVITY objTbactivity, boolean isAutoPopulate) {

        TextView btnSignature = (TextView) view.findViewById(R.id.button_signature);

        ImageView btnPhotos = (ImageView) view.findViewById(R.id.button_photos);

        try {
            if (objTbactivity.getSIGNATURE_FLG() != null && objTbactivity.getSIGNATURE_FLG().trim().equals("1")) {
                btnSignature.setVisibility(View.VISIBLE);
                btnSignature.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                btnSignature.setVisibility(View.GONE);
            }
            if (objTbactivity.getPHOTO_FLG() != null && objTbactivity.getPHOTO_FLG().trim().equals("1")) {
                btnPhotos.setVisibility(View.VISIBLE);
                btnPhotos.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                btnPhotos.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared save step. Type 0 inserts a new action point; type 1 updates an existing one found by
     * ENTRYNO, with tag 2 meaning a status-only update.
     */
    private void saveActionPoint(int type, TXNACTPOINT submitActionPoint, int tag) {

        // Each save sets TXN_SOURCE to "2", stamps today's TXNDATE as dd-MM-yyyy, and copies the
        // brand code into SKUCODE and ENTRYNO into KEY_COL, changing the object that is also in
        // the returned list.
        submitActionPoint.setTXN_SOURCE("2");
        submitActionPoint.setTXNDATE(DateTimeUtils.getDate("dd-MM-yyyy"));
        submitActionPoint.setSKUCODE(submitActionPoint.getBRANDCODE());
        submitActionPoint.setKEY_COL(submitActionPoint.getENTRYNO());

        if (type == 0) {

            ArrayList<TXNACTPOINT> saveTxnActPointList = new ArrayList<TXNACTPOINT>();
            saveTxnActPointList.add(submitActionPoint);
            // The record is written to TXNACTPOINT and TBACTPOINT under the same TXNDATE, and then
            // TBACTPOINT's STATUS for this AP_ID is set to "0".
            dbHandler.saveActionPointsInTXNACTPOINT(saveTxnActPointList, submitActionPoint.getTXNDATE());

            ArrayList<TXNACTPOINT> saveActPointList = new ArrayList<TXNACTPOINT>();
            saveActPointList.add(submitActionPoint);
            dbHandler.saveActionPointsInTBACTPOINT(saveActPointList, submitActionPoint.getTXNDATE());

            String[] colValue = new String[]{"STATUS"};
            String[] statusValue = new String[]{"0"};
            dbHandler.multipleGenricUpdates("TBACTPOINT", colValue, statusValue, "AP_ID", submitActionPoint.getENTRYNO());
            // Copies the new record onto the customer's earlier draft visits, each copy with that
            // visit's TXNID.
            insertAPForPreviousDraftReporting(saveTxnActPointList);

        } else if (type == 1) {

            ArrayList<TXNACTPOINT> saveTxnActPointList = new ArrayList<TXNACTPOINT>();
            saveTxnActPointList.add(submitActionPoint);

            // Nothing is written when ENTRYNO is empty or no TBACTPOINT row has that AP_ID.
            if (!submitActionPoint.getENTRYNO().equals("")) {
                boolean isAlreadyPresentInDB = dbHandler.ifValuePresentInDB("TBACTPOINT", "AP_ID", submitActionPoint.getENTRYNO());
                if(isAlreadyPresentInDB) {
                    // Status "2" becomes "0" on the object itself, so the list returned to the
                    // caller shows the new status too.
                    if (submitActionPoint.getSTATUS().equals("2")) {
                        submitActionPoint.setSTATUS("0");
                    }
                    // Done path: writes STATUS, "1" from the done handler, and today's date as
                    // dd/MM/yyyy into TBACTPOINT, and inserts a TXNACTPOINT row for the change.
                    if (tag == 2) {
                        // Done button: update the status only
                        String[] newupdateClmName = new String[]{"STATUS", "STATUS_UPDATE_DATE"};
                        String[] newupdateValue = new String[]{submitActionPoint.getSTATUS(), DateTimeUtils.getDate("dd/MM/yyyy")};
                        dbHandler.multipleGenricUpdates("TBACTPOINT", newupdateClmName, newupdateValue, "AP_ID", submitActionPoint.getENTRYNO());
                        dbHandler.saveActionPointsInTXNACTPOINT(saveTxnActPointList, submitActionPoint.getTXNDATE());
                    } else {
                        //Edit
                        String[] updateClmName = new String[]{"ASSIGN_ROLE", "ASSIGN_CODE", "DESCRIPTION", "SEL_DATE"};
                        String[] updateValue = new String[]{submitActionPoint.getASSIGN_ROLE(), submitActionPoint.getASSIGN_CODE(), submitActionPoint.getDESCRIPTION(), submitActionPoint.getSEL_DATE()};
                        // Updates the same four columns in both tables, matched on AP_ID in
                        // TBACTPOINT and on ENTRYNO in TXNACTPOINT. On this path the email fields
                        // reach only the list object.
                        dbHandler.multipleGenricUpdates("TBACTPOINT", updateClmName, updateValue, "AP_ID", submitActionPoint.getENTRYNO());
                        dbHandler.multipleGenricUpdates("TXNACTPOINT", updateClmName, updateValue, "ENTRYNO", submitActionPoint.getENTRYNO());

                        String[] colValue = new String[]{"STATUS"};
                        String[] statusValue = new String[]{submitActionPoint.getSTATUS()};
                        // The status goes only to TBACTPOINT, written after the four columns.
                        dbHandler.multipleGenricUpdates("TBACTPOINT", colValue, statusValue, "AP_ID", submitActionPoint.getENTRYNO());


                    }
                }
            }
        }
    }

    /**
     * With a role selected whose EMAIL is non-empty, the result is true only for non-blank text
     * that Utility.validEmail accepts. Otherwise, blank text passes and any other text must be a
     * valid email. For example, a department with an email and an empty field gives false, and no
     * department with an empty field gives true.
     */
    private boolean checkEmailIdValidation(Spinner roleSpinner, EditText txtEmail_ActionPoint, TBACTIVITY selectedEditItemRole) {
        if (roleSpinner.getSelectedItemPosition() != 0) {
            if (!selectedEditItemRole.getEMAIL().equals("") && !txtEmail_ActionPoint.getText().toString().trim().equals("") && Utility.validEmail(txtEmail_ActionPoint.getText().toString()))
                return true;
            else if (!selectedEditItemRole.getEMAIL().equals(""))
                return false;
            else if (txtEmail_ActionPoint.getText().toString().trim().equals(""))
                return true;
            else if (Utility.validEmail(txtEmail_ActionPoint.getText().toString()))
                return true;
            else if (!Utility.validEmail(txtEmail_ActionPoint.getText().toString()))
                return false;

        } else {
            if (txtEmail_ActionPoint.getText().toString().trim().equals(""))
                return true;
            else if (Utility.validEmail(txtEmail_ActionPoint.getText().toString()))
                return true;
            else if (!Utility.validEmail(txtEmail_ActionPoint.getText().toString()))
                return false;

        }
        return false;
    }

    /**
     * Loads this screen's config rows from the database using the keys held in the fields, plus
     * Ptype and ulFlag from the extras.
     */
    public ArrayList<TBFIELDCONFIG> GetValidationForScreen() {
        ArrayList<TBFIELDCONFIG> TBFIELDCONFIGList = dbHandler.getMandatoryValidationFields(screenId, moduleID, Ptype, String.valueOf(107), ulFlag, this);
        return TBFIELDCONFIGList;
    }

    /**
     * Sets up one field from its config row. A MANDATORY value other than "0" adds " *" to the
     * prompt or hint. Rows whose FIELDID is not 1 to 7 are ignored.
     */
    private void makeMandatoryFields(TBFIELDCONFIG tbfieldconfig) {
        try {
            switch (tbfieldconfig.getFIELDID()) {
                case "1":
                    if (!tbfieldconfig.getMANDATORY().equals("0")) {
                        brandNameList = new ArrayList<>();
                        // Both branches run the same brand query; they differ only in the prompt
                        // text.
                        String brandQuery = "SELECT DISTINCT TBBRAND.COL3 AS COL0,TBBRAND.COL2 AS COL1 FROM TBBRAND WHERE TBBRAND.COL12='107' GROUP BY TBBRAND.COL13 ORDER BY COL2";
                        dbData.fillTOTCustomerTypeListFromDB(brandQuery, brandNameList, Utility.getMultiliguialText(this, "Select brand") + " *");
                        spinnerAdapterBrandName_ActPoint = new CustomSpinnerAdapter_TOT(this, R.layout.rcpa_brand_drop_down_list_item, brandNameList);
                        selectBrandSpinner.setAdapter(spinnerAdapterBrandName_ActPoint);
                    } else {
                        brandNameList = new ArrayList<>();
                        String brandQuery = "SELECT DISTINCT TBBRAND.COL3 AS COL0,TBBRAND.COL2 AS COL1 FROM TBBRAND WHERE TBBRAND.COL12='107' GROUP BY TBBRAND.COL13 ORDER BY COL2";
                        dbData.fillTOTCustomerTypeListFromDB(brandQuery, brandNameList, Utility.getMultiliguialText(CustEditAPActivity.this, "Select brand "));
                        spinnerAdapterBrandName_ActPoint = new CustomSpinnerAdapter_TOT(CustEditAPActivity.this, R.layout.rcpa_brand_drop_down_list_item, brandNameList);
                        selectBrandSpinner.setAdapter(spinnerAdapterBrandName_ActPoint);
                    }
                    break;
                case "2":
                    // In dependent mode the category list starts from an empty query, with only
                    // its prompt; the brand listener reloads it.
                    if (categoryActPointDependent) {
                        categoryListForSpinner = new ArrayList<TBACTIVITY>();
                        dbData.fillTOTCustomerTypeListFromDB("", categoryListForSpinner, !tbfieldconfig.getMANDATORY().equals("0") ? Utility.getMultiliguialText(this, "Select category") + " *" : Utility.getMultiliguialText(this, "Select category"));
                        spinnerAdapterCategoryName_ActPoint = new CustomSpinnerAdapter_TOT(this, R.layout.rcpa_brand_drop_down_list_item, categoryListForSpinner);
                        selectCategorySpinner.setAdapter(spinnerAdapterCategoryName_ActPoint);
                    } else if (!tbfieldconfig.getMANDATORY().equals("0")) {
                        categoryListForSpinner = new ArrayList<TBACTIVITY>();
                        // Without dependent mode, categories come from TBACTIONCAT ordered by
                        // name.
                        dbData.fillTOTCustomerTypeListFromDB("SELECT COL0,COL1 FROM TBACTIONCAT ORDER BY COL1", categoryListForSpinner, Utility.getMultiliguialText(this, "Select category") + " *");
                        spinnerAdapterCategoryName_ActPoint = new CustomSpinnerAdapter_TOT(this, R.layout.rcpa_brand_drop_down_list_item, categoryListForSpinner);
                        selectCategorySpinner.setAdapter(spinnerAdapterCategoryName_ActPoint);
                    } else {
                        categoryListForSpinner = new ArrayList<TBACTIVITY>();
                        dbData.fillTOTCustomerTypeListFromDB("SELECT COL0,COL1 FROM TBACTIONCAT ORDER BY COL1", categoryListForSpinner, Utility.getMultiliguialText(this, "Select category "));
                        spinnerAdapterCategoryName_ActPoint = new CustomSpinnerAdapter_TOT(this, R.layout.rcpa_brand_drop_down_list_item, categoryListForSpinner);
                        selectCategorySpinner.setAdapter(spinnerAdapterCategoryName_ActPoint);
                    }
                    break;
                case "3":
                    if (!tbfieldconfig.getMANDATORY().equals("0")) {
                        customerTypeList = new ArrayList<TBACTIVITY>();
                        // TBDDT's COL2 is read as EMAIL; the role listener turns that value into
                        // deptEmail.
                        String customerTypeQuery = "SELECT COL0,COL1,TBDDT.COL2 AS EMAIL FROM TBDDT ORDER BY COL1";
                        dbData.fillTOTCustomerTypeListFromDB(customerTypeQuery, customerTypeList, Utility.getMultiliguialText(this, "Select department") + " *");
                        spinnerAdapterCustomerType_ActPoint = new CustomSpinnerAdapter_TOT(this, R.layout.rcpa_brand_drop_down_list_item, customerTypeList);
                        roleSpinner.setAdapter(spinnerAdapterCustomerType_ActPoint);
                    } else {
                        customerTypeList = new ArrayList<TBACTIVITY>();
                        String customerTypeQuery = "SELECT COL0,COL1,TBDDT.COL2 AS EMAIL FROM TBDDT ORDER BY COL1";
                        dbData.fillTOTCustomerTypeListFromDB(customerTypeQuery, customerTypeList, Utility.getMultiliguialText(this, "Select department"));
                        spinnerAdapterCustomerType_ActPoint = new CustomSpinnerAdapter_TOT(this, R.layout.rcpa_brand_drop_down_list_item, customerTypeList);
                        roleSpinner.setAdapter(spinnerAdapterCustomerType_ActPoint);
                    }
                    break;
                case "4":
                    // In dependent mode the person list starts from an empty query, with only its
                    // prompt; the category listener reloads it.
                    if (categoryActPointDependent) {
                        customerNameList = new ArrayList<TBACTIVITY>();
                        dbData.fillTOTCustomerTypeListFromDB("", customerNameList, !tbfieldconfig.getMANDATORY().equals("0") ? Utility.getMultiliguialText(this, "Select Assign Person") + " *" : Utility.getMultiliguialText(this, "Select Assign Person"));
                        spinnerAdapterCustomerName_ActPoint = new CustomSpinnerAdapter_TOT(this, R.layout.rcpa_brand_drop_down_list_item, customerNameList);
                        personSpinner.setAdapter(spinnerAdapterCustomerName_ActPoint);
                    } else if (!tbfieldconfig.getMANDATORY().equals("0")) {
                        customerNameList = new ArrayList<TBACTIVITY>();
                        // People come from TBJWUSER, filtered by SALES_FLAG unless sales_flag is
                        // "-1", and ordered by GEOHIERARCHY and then by name.
                        String query = "SELECT REPCODE AS COL0,REPNAME AS COL1,EMAIL  FROM TBJWUSER " + ((!sales_flag.equals("-1")) ? ("WHERE SALES_FLAG = " + DatabaseUtils.sqlEscapeString(sales_flag)) : "") + "  ORDER BY GEOHIERARCHY,REPNAME";
                        dbData.fillTOTCustomerTypeListFromDB(query, customerNameList, Utility.getMultiliguialText(this, "Select Assign Person") + " *");
                        spinnerAdapterCustomerName_ActPoint = new CustomSpinnerAdapter_TOT(this, R.layout.rcpa_brand_drop_down_list_item, customerNameList);
                        personSpinner.setAdapter(spinnerAdapterCustomerName_ActPoint);
                    } else {
                        customerNameList = new ArrayList<TBACTIVITY>();
                        String query = "SELECT REPCODE AS COL0,REPNAME AS COL1,EMAIL  FROM TBJWUSER " + ((!sales_flag.equals("-1")) ? ("WHERE SALES_FLAG = " + DatabaseUtils.sqlEscapeString(sales_flag)) : "") + "  ORDER BY GEOHIERARCHY,REPNAME";
                        dbData.fillTOTCustomerTypeListFromDB(query, customerNameList, Utility.getMultiliguialText(this, "Select Assign Person"));
                        spinnerAdapterCustomerName_ActPoint = new CustomSpinnerAdapter_TOT(this, R.layout.rcpa_brand_drop_down_list_item, customerNameList);
                        personSpinner.setAdapter(spinnerAdapterCustomerName_ActPoint);
                    }
                    break;
                case "5":
                    if (!tbfieldconfig.getMANDATORY().equals("0")) {
                        // Utility.setInputType applies the row's input settings to the text field
                        // after the hint is set; the description case also catches
                        // NumberFormatException around this call.
                        txtEmail_ActionPoint.setHint(Utility.getMultiliguialText(this, getResources().getString(R.string.hint_enter_email_id)) + " *");
                    } else {
                        txtEmail_ActionPoint.setHint(Utility.getMultiliguialText(this, getResources().getString(R.string.hint_enter_email_id)));
                    }
                    Utility.setInputType(txtEmail_ActionPoint, tbfieldconfig);
                    break;
                case "6":
                    try {
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            description.setHint(Utility.getMultiliguialText(this, getResources().getString(R.string.hint_description)) + " *");
                        } else {
                            description.setHint(Utility.getMultiliguialText(this, getResources().getString(R.string.hint_description)));
                        }
                        Utility.setInputType(description, tbfieldconfig);
                    } catch (Resources.NotFoundException nfe) {
                        nfe.printStackTrace();
                    } catch (NumberFormatException ne) {
                        ne.printStackTrace();
                    }
                    break;
                case "7":
                    if (!tbfieldconfig.getMANDATORY().equals("0")) {
                        selectDate.setHint(Utility.getMultiliguialText(this, getResources().getString(R.string.due_date)) + " *");
                    } else {
                        selectDate.setHint(Utility.getMultiliguialText(this, getResources().getString(R.string.due_date)));
                    }
                    Utility.setInputType(selectDate, tbfieldconfig);

                    break;
            }
        } catch (Resources.NotFoundException nfe) {
            nfe.printStackTrace();
        }
    }

    /**
     * Returns "2" for a required spinner left on its prompt row, "1" for an empty text field
     * reported by Utility.isEmpty, "Regex" when the text fails the row's REGEXCHARS pattern, and
     * "true" otherwise.
     */
    private String CheckValidationByTBFIELDCONFIG(TBFIELDCONFIG tbfieldconfig) {
        try {
            switch (tbfieldconfig.getFIELDID()) {
                case "1":
                    if (!tbfieldconfig.getMANDATORY().equals("0")) {
                        if (selectBrandSpinner.getSelectedItemPosition() == 0) {
                            return "2";
                        }
                    }
                    break;
                case "2":
                    if (!tbfieldconfig.getMANDATORY().equals("0")) {
                        if (selectCategorySpinner.getSelectedItemPosition() == 0) {
                            return "2";
                        }
                    }
                    break;

                case "3":
                    // The role is only checked when dependent mode is off and the role spinner is
                    // visible.
                    if (!categoryActPointDependent) {
                        if (roleSpinner.getVisibility() == View.VISIBLE)
                            if (!tbfieldconfig.getMANDATORY().equals("0")) {
                                if (roleSpinner.getSelectedItemPosition() == 0) {
                                    return "2";
                                }
                            }
                    }
                    break;
                case "4":
                    if (!tbfieldconfig.getMANDATORY().equals("0")) {
                        if (personSpinner.getSelectedItemPosition() == 0) {
                            return "2";
                        }
                    }
                    break;

                case "5":
                    // The email is checked for emptiness only when it is mandatory; the pattern
                    // check runs whenever REGEXCHARS is non-empty.
                    if (!tbfieldconfig.getMANDATORY().equals("0")) {
                        if (Utility.isEmpty(context, txtEmail_ActionPoint, "")) {
                            return "1";

                        }
                    }
                    if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                        if (!Utility.isValidREGEX(txtEmail_ActionPoint, tbfieldconfig)) {
                            return "Regex";
                        }
                    }
                    break;

                case "6":
                    // Description and due date are checked for emptiness whatever the MANDATORY
                    // value is.
                    if (Utility.isEmpty(context, description, "")) {
                        return "1";
                    }
                    if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                        if (!Utility.isValidREGEX(description, tbfieldconfig)) {
                            return "Regex";
                        }
                    }
                    break;

                case "7":
                    if (Utility.isEmpty(context, selectDate, "")) {
                        return "1";

                    }
                    break;
            }
        } catch (Exception e) {

            // If a check throws, the exception is printed and the row counts as passed.
            e.printStackTrace();
        }

        return "true";

    }

    /**
     * Finds the customer's draft visits (DRAFT '1') dated before the action point, and writes one
     * TXNACTPOINT copy of the record under each visit's TXNID with STATUS "0" and DRAFT "1".
     */
    private void insertAPForPreviousDraftReporting(ArrayList<TXNACTPOINT> submitActionPoint){
        Cursor cursor_three = null;
        try {
            String txndate = submitActionPoint.get(0).getTXNDATE();
            String originalTxnId = submitActionPoint.get(0).getTXNID();
            String converted_txndate = Utility.dateconverter(txndate, "yyyy-mm-dd", "dd-mm-yyyy");
            // Draft visits of the same customer dated before the action point
            String selectQuery = "SELECT TXNID   FROM TXNVISIT WHERE DRAFT ='1' AND PCODE ="
                    + DatabaseUtils.sqlEscapeString(submitActionPoint.get(0).getPCODE())
                    + " AND  (DATE(substr(TXNDATE, 7, 4) || '-' || substr(TXNDATE, 4, 2) || '-' || substr(TXNDATE, 1, 2)) <  DATE("
                    + DatabaseUtils.sqlEscapeString(converted_txndate) + ")) ";

            cursor_three = dbHandler.getCusrsor(selectQuery);

            // A null cursor or zero rows leaves the record unchanged and writes nothing.
            if(cursor_three != null && cursor_three.getCount()>0) {

                cursor_three.moveToFirst();
                do {
                    String txn_id = cursor_three.getString(cursor_three.getColumnIndex("TXNID"));
                    // Rows with a null or empty TXNID are skipped.
                    if (txn_id != null && !txn_id.equalsIgnoreCase("")){
                        submitActionPoint.get(0).setTXNID(txn_id);
                        submitActionPoint.get(0).setSTATUS("0");
                        submitActionPoint.get(0).setDRAFT("1");
                        dbHandler.saveActionPointsInTXNACTPOINT(submitActionPoint,submitActionPoint.get(0).getTXNDATE());
                        // STATUS and DRAFT are put back to "2" and TXNID to its original value
                        // after each copy because the same object is reused for the next visit and
                        // is also the one returned in the result list.
                        submitActionPoint.get(0).setSTATUS("2");
                        submitActionPoint.get(0).setDRAFT("2");
                        submitActionPoint.get(0).setTXNID(originalTxnId);
                    }
                } while (cursor_three.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed in finally, so it is closed even when a copy throws.
            if (cursor_three != null)
                if (!cursor_three.isClosed())
                    cursor_three.close();
        }
    }

    @Override
    public void setPhotoCount(String uniqueId, int noOfPhotosAfterDelete, int noOfPhotos, boolean selfieCount) {

    }

    @Override
    public void signatureSaveClicked() {

    }
}

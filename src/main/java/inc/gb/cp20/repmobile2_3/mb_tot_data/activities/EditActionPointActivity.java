/*
 * Edits one action point in a list passed in through the Intent, or adds a new one to that list,
 * then returns the whole list as the activity result. onCreate reads the extras, initObjects opens
 * the database and loads fonts, two setup values are read, and initViews loads the screen's field
 * configuration so that makeMandatoryFields can fill each spinner or set each hint per configured
 * field. The save handler checks every configured field with CheckValidationByTBFIELDCONFIG and
 * checks the due date against the date from getCVRDate before it writes anything. When the
 * category-dependent setup flag is on, picking a brand reloads the categories and picking a
 * category reloads the persons, and selectedCategory, selectedPerson and selectedEmail carry
 * stored values into those rebuilt lists.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.common.DBData;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;
import inc.gb.cp20.repmobile2_3.widget.DateTimePicker;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Also serves as the date picker callback and the photo/signature count callback, so the picker
 * and dialogs call back into this activity directly.
 */
public class EditActionPointActivity extends AppCompatActivity implements DateTimeUpdateListener, PhotoSignatureCountInterface {

    private EditText description, selectDate;
    private TextView addButton, cancelButton, doneButton;
    /**
     * Received as the serialized "list" extra and changed in place by the save handlers.
     * finishActivity sends it back, so the caller gets these changes only through the result
     * Intent.
     */
    private ArrayList<TXNACTPOINT> allActionPointList;
    /**
     * Index into allActionPointList of the entry being edited in tag 1 mode. It is -1 when the
     * extra is absent, which is the add case.
     */
    private int position;
    private ArrayList<TBACTIVITY> brandNameList, categoryListForSpinner, customerTypeList, customerNameList;
    private CustomSpinnerAdapter_TOT spinnerAdapterBrandName_ActPoint, spinnerAdapterCategoryName_ActPoint, spinnerAdapterCustomerType_ActPoint, spinnerAdapterCustomerName_ActPoint;
    private PhotoDialog photoDialog;
    private SignatureDialog signatureDialog;
    private Spinner selectBrandSpinner, selectCategorySpinner, roleSpinner, personSpinner;
    private DateTimeUpdateListener updateListener;
    /**
     * Timestamp down to milliseconds, fixed once per screen. A newly added point uses it as both
     * ENTRYNO and KEY_COL.
     */
    private String eventId;
    /**
     * The first three are copied into a new point's DATETIME, LAT and LNG on save.
     */
    private String saveLattitude = "", saveLongitude = "", saveDateTime = "", saveDraftValue = "";
    private TBACTIVITY objTbactivityActionPoint;
    private String transactionID;
    private EditText txtEmail_ActionPoint;
    private boolean isAutoPopulate;
    /**
     * Mode flag from the Intent: 0 adds a new action point, 1 edits the one at position. It
     * decides which branch of the save handler runs and whether the stored values are pre-filled.
     */
    private int tag=0;
    private String pCode,actName;
    private  String Ptype;
    private String ulFlag;
    /**
     * Together with moduleID, Ptype and ulFlag, this selects which TBFIELDCONFIG rows
     * GetValidationForScreen loads.
     */
    private String screenId = "104";
    /**
     * The "moduleID" extra replaces this default in onCreate. getStringExtra gives null when the
     * extra is missing, so the default holds only if reading the Intent throws first.
     */
    private String moduleID = "5";
    private Typeface fontAwesomeTypeFace,robotoMedium,robotoBold,ioniconsFont;
    DatabaseOpenHelper dbHandler;
    ArrayList<TBFIELDCONFIG> tbfieldconfigArrayList;
    /**
     * Value from the TBSETUP row with PRMCODE '500036'. "-1" drops the SALES_FLAG filter from the
     * person queries; any other value is matched against SALES_FLAG.
     */
    private String sales_flag="0";
    private DBData dbData;
    /**
     * Cache for getCVRDate. The empty string means the table has not been read yet.
     */
    private String cvrDate = "";
    /**
     * Set from TBBUSETUP PRMCODE '5009'. When true, categories depend on the chosen brand and
     * persons depend on brand and category, loaded from TBBRNDCATMAP.
     */
    private boolean categoryActPointDependent = false;
    /**
     * The "NULL" sentinel means nothing is pending. Otherwise these hold stored codes or an email
     * that the dependent-list listeners select once the lists are rebuilt.
     */
    private String selectedCategory = "NULL", selectedPerson = "NULL", selectedEmail = "NULL";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_add_action_point_dialog);
        try {
            if (getIntent() != null) {
                // Unchecked cast of the Serializable extra. A missing extra leaves the list null,
                // and every save path then fails on it.
                allActionPointList = (ArrayList<TXNACTPOINT>) getIntent().getSerializableExtra("list");
                tag=getIntent().getIntExtra("tag",0);
                position=getIntent().getIntExtra("position",-1);
                pCode= getIntent().getStringExtra("pcode");
                Ptype=getIntent().getStringExtra("Ptype");
                ulFlag=getIntent().getStringExtra("ulFlag");
                actName=getIntent().getStringExtra("actName");
                moduleID=getIntent().getStringExtra("moduleID");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must run before the setup queries below, because it assigns dbHandler.
        initObjects();

        // A missing row or a null PRMVALUE keeps sales_flag at "0", so the person queries then
        // filter on SALES_FLAG = '0'.
        ArrayList<HashMap<String, String>> sales_flag1 = dbHandler.getQueryResultInArrayListwhereClause("TBSETUP", "PRMCODE = '500036'");
        if (!sales_flag1.isEmpty() && sales_flag1.get(0).get("PRMVALUE") != null)
            sales_flag = sales_flag1.get(0).get("PRMVALUE");

        // Read before initViews because makeMandatoryFields and the listener wiring both branch on
        // categoryActPointDependent. Only a value of "1", in any case, turns dependent mode on.
        ArrayList<HashMap<String, String>> bApLocCh = dbHandler.getQueryResultInArrayListwhereClause("TBBUSETUP", "PRMCODE = '5009'");
        if (!bApLocCh.isEmpty() && bApLocCh.get(0).get("PRMVALUE") != null) {
            if (bApLocCh.get(0).get("PRMVALUE").equalsIgnoreCase("1")) {
                categoryActPointDependent = true;
            }
        }

        initViews(tag, position);
    }


    /**
     * Sets up the shared state that later steps rely on: context for the validation alerts, the
     * database handle, the typefaces, DBData for filling the spinners, and this activity as the
     * date listener.
     */
    private void initObjects() {
        context = this;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);

        robotoMedium = Typeface.createFromAsset(getAssets(),"roboto_medium.ttf");
        robotoBold = Typeface.createFromAsset(getAssets(),"roboto_bold.ttf");
        fontAwesomeTypeFace =  Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        ioniconsFont =  Typeface.createFromAsset(getAssets(), "ionicons.ttf");
        dbData = new DBData(this);
        updateListener = this;
        objTbactivityActionPoint = new TBACTIVITY();
        // Copied from the static field at creation time. A later change to
        // TOTActivity.transactionID does not reach points added here.
        transactionID = TOTActivity.transactionID;
    }

    /**
     * Email of the chosen department, set by the role spinner listener. Both save paths store it
     * on the point as DeptEmail.
     */
    String deptEmail = "";

    /**
     * Wires every view and listener, fills the spinners from the field configuration, and
     * pre-fills stored values in edit mode. The parameters shadow the fields, so the listeners
     * capture these values.
     */
    private void initViews(int tag, final int position) {
        selectBrandSpinner = (Spinner) findViewById(R.id.select_brand_spinner);
        selectCategorySpinner = (Spinner) findViewById(R.id.select_category_spinner);
        roleSpinner = (Spinner) findViewById(R.id.role_spinner);
        personSpinner = (Spinner) findViewById(R.id.person_spinner);
        description = (EditText) findViewById(R.id.description);
        txtEmail_ActionPoint = (EditText) findViewById(R.id.txtEmail_ActionPoint);
        selectDate = (EditText) findViewById(R.id.select_date);
        // Called with true, so the email field is focusable, shown in the dark colour, focused,
        // and the soft keyboard is requested for it.
        setEmailEnable(txtEmail_ActionPoint, true);

         // Because the role spinner is hidden, CheckValidationByTBFIELDCONFIG skips the mandatory
         // check for FIELDID "3". The spinner is still filled, and edit mode still selects a
         // stored role on it.
         roleSpinner.setVisibility(View.GONE);

        // Gives a 17-digit string. Two screens opened within the same millisecond would share an
        // ENTRYNO.
        eventId = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");
        // onDateUpdate reads this tag to pick the 107 validation branch for the due date.
        selectDate.setTag(107);
        addButton = (TextView) findViewById(R.id.action_dialog_add_button);
        cancelButton = (TextView) findViewById(R.id.action_dialog_cancel_button);
        doneButton = (TextView) findViewById(R.id.action_dialog_done_button);

        TextView backButton = (TextView) findViewById(R.id.back_button);
        TextView ap_title = (TextView) findViewById(R.id.ap_title);
        ap_title.setText(Utility.getMultiliguialText(this, "Add Action Points"));
        cancelButton.setText(Utility.getMultiliguialText(this, "CANCEL"));
        backButton.setTypeface(ioniconsFont);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if(tag==0){
            addButton.setText(Utility.getMultiliguialText(this,getResources().getString(R.string.save_all_caps)));
            doneButton.setVisibility(View.GONE);
        }
        else{
            addButton.setText(Utility.getMultiliguialText(this,getResources().getString(R.string.save_all_caps)));
            doneButton.setVisibility(View.VISIBLE);
        }

        // Applies after the tag check above, so the done button is hidden in both modes.
        doneButton.setVisibility(View.GONE);

        try {
            // Each configured row prepares its own field. A FIELDID with no row gets no adapter,
            // and its list field stays null.
            tbfieldconfigArrayList=GetValidationForScreen();
            if(tbfieldconfigArrayList!=null) {
                for (int i=0;i<tbfieldconfigArrayList.size();i++)
                    makeMandatoryFields(tbfieldconfigArrayList.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View addView) {
                // Stays "" when there are no configuration rows. None of the branches below
                // matches "", so a click then does nothing.
                String validationFlag = "";
                // Edit mode changes only the assignee, description, due date and emails. Brand and
                // category are locked by the disabled spinners.
                if (tag == 1) {
                    TBACTIVITY tbactivity_Assignrole, tbactivity_Assignperson;
                    tbactivity_Assignrole = new TBACTIVITY();
                    tbactivity_Assignperson = new TBACTIVITY();
                    // Index 0 counts as no choice. An empty TBACTIVITY is used in that case, and
                    // its ACTCODE is stored as the role.
                    if (roleSpinner.getSelectedItemPosition() != 0) {
                        tbactivity_Assignrole = (TBACTIVITY) roleSpinner.getSelectedItem();
                    }
                    if (personSpinner.getSelectedItemPosition() != 0) {
                        tbactivity_Assignperson = (TBACTIVITY) personSpinner.getSelectedItem();
                    }

                    if (tbfieldconfigArrayList != null) {
                        for (int i = 0; i < tbfieldconfigArrayList.size(); i++) {
                            // The flag is overwritten on each row and the loop stops at the first
                            // failure, so "true" after the loop means every configured field
                            // passed. A "1" result has no alert branch in this handler.
                            validationFlag = CheckValidationByTBFIELDCONFIG(tbfieldconfigArrayList.get(i));
                            if (validationFlag.equals("2") || validationFlag.equals("1") || validationFlag.equals("Regex"))
                                break;
                        }
                    }

                    if (validationFlag.equals("true")) {
                        String desc = description.getText().toString();
                        String date = selectDate.getText().toString();
                        // The CVR date is split on "/", while the due date is split on "-", the
                        // separator onDateUpdate writes.
                        Date cvrDate = Utility.getDateFromString(getCVRDate(), "/");
                        Date dueDate = Utility.getDateFromString(date, "-");
                        // The empty-date check comes only after both dates are parsed. An empty
                        // date is sent to Utility.isEmpty for the field instead of the past-date
                        // alert.
                        if (!date.trim().equals("")) {
                            // A result of -1 from checkDateNew shows the past-date alert. Any
                            // other result lets the save go ahead.
                            if (Utility.checkDateNew(dueDate, cvrDate) != -1) {
                                // Updates the existing list object in place. ENTRYNO, STATUS and
                                // the flags stay as they were.
                                allActionPointList.get(position).setASSIGN_ROLE(tbactivity_Assignrole.getACTCODE());
                                allActionPointList.get(position).setASSIGN_CODE(tbactivity_Assignperson.getACTCODE());
                                allActionPointList.get(position).setDESCRIPTION((desc));
                                allActionPointList.get(position).setSEL_DATE(date);
                                allActionPointList.get(position).setEMAIL((txtEmail_ActionPoint.getText().toString()));
                                allActionPointList.get(position).setDeptEmail(deptEmail);
                                Bundle bundle = new Bundle();
                                // The broadcast lets listeners react to this single edited entry,
                                // identified by its ENTRYNO, as well as to the returned list.
                                bundle.putBoolean("updateAPoneditonly", true);
                                bundle.putString("entryno", allActionPointList.get(position).getENTRYNO());
                                Utility.sendUpdateListBroadCast("update_ap_on_edit_only", EditActionPointActivity.this, bundle);
                                finishActivity();

                            } else {
                                Utility.showSweetAlert(EditActionPointActivity.this, actName + " " + Utility.getMultiliguialText(EditActionPointActivity.this, "for past date is not allowed") + " ", SweetAlertDialog.WARNING_TYPE);
                            }
                        } else {
                            Utility.isEmpty(EditActionPointActivity.this, selectDate, "");
                        }
                    } else if (validationFlag.equals("2")) {
                        Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please enter all the required fields."), SweetAlertDialog.WARNING_TYPE);
                    } else if (validationFlag.equals("Regex")) {
                        Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please, Enter valid input."), SweetAlertDialog.WARNING_TYPE);

                    }
                } else if (tag == 0) {

                    if (tbfieldconfigArrayList != null) {
                        for (int i = 0; i < tbfieldconfigArrayList.size(); i++) {
                            validationFlag = CheckValidationByTBFIELDCONFIG(tbfieldconfigArrayList.get(i));
                            if (validationFlag.equals("2") || validationFlag.equals("1") || validationFlag.equals("Regex"))
                                break;
                        }
                    }
                    // In add mode an empty due date is not caught here on its own. It reaches the
                    // date comparison unless a FIELDID "7" row flagged it first.
                    if (validationFlag.equals("true")) {
                        String date = selectDate.getText().toString();
                        Date cvrDate = Utility.getDateFromString(getCVRDate(), "/");
                        Date fdate = Utility.getDateFromString(date, "-");
                        if (Utility.checkDateNew(fdate, cvrDate) != -1) {
                            // Casts the selected spinner items directly. Even the index-0 item is
                            // looked up here, so an unchosen brand or category is checked by its
                            // own code.
                            boolean isAlready_exists = isAPAlreadyExists(((TBACTIVITY) selectBrandSpinner.getSelectedItem()).getACTCODE(),
                                    ((TBACTIVITY) selectCategorySpinner.getSelectedItem()).getACTCODE());
                            // Only one open point may exist for each brand and category pair. See
                            // isAPAlreadyExists for which statuses count as open.
                            if (!isAlready_exists) {
                                TBACTIVITY tbactivity_brand, tbactivity_category, tbactivity_Assignrole, tbactivity_Assignperson;
                                tbactivity_brand = (TBACTIVITY) selectBrandSpinner.getSelectedItem();
                                tbactivity_category = (TBACTIVITY) selectCategorySpinner.getSelectedItem();
                                tbactivity_Assignrole = new TBACTIVITY();
                                tbactivity_Assignperson = new TBACTIVITY();
                                if (roleSpinner.getSelectedItemPosition() != 0)
                                    tbactivity_Assignrole = (TBACTIVITY) roleSpinner.getSelectedItem();
                                if (personSpinner.getSelectedItemPosition() != 0)
                                    tbactivity_Assignperson = (TBACTIVITY) personSpinner.getSelectedItem();
                                String desc = description.getText().toString();
                                TXNACTPOINT objtxnactpoint = new TXNACTPOINT();
                                objtxnactpoint.setTXNID(transactionID);
                                objtxnactpoint.setENTRYNO(eventId);
                                objtxnactpoint.setBRANDCODE(tbactivity_brand.getACTCODE());
                                objtxnactpoint.setBRANDNAME(tbactivity_brand.getACTNAME());
                                objtxnactpoint.setCATEGORY(tbactivity_category.getACTCODE());
                                objtxnactpoint.setASSIGN_ROLE(tbactivity_Assignrole.getACTCODE());
                                objtxnactpoint.setASSIGN_CODE(tbactivity_Assignperson.getACTCODE());
                                objtxnactpoint.setDESCRIPTION((desc));
                                objtxnactpoint.setSEL_DATE(date);
                                // A new point starts with STATUS "2", SYNCFLAG "0", DRAFT "1",
                                // OPRTN "N", NEW_FLAG "2" and PrevSTATUS "2". Its KEY_COL is its
                                // ENTRYNO, and its SKUCODE repeats the brand code.
                                objtxnactpoint.setSTATUS("2");
                                objtxnactpoint.setSYNCFLAG("0");
                                objtxnactpoint.setDATETIME(saveDateTime);
                                objtxnactpoint.setLAT(saveLattitude);
                                objtxnactpoint.setLNG(saveLongitude);
                                objtxnactpoint.setDRAFT("1");
                                objtxnactpoint.setKEY_COL(objtxnactpoint.getENTRYNO());
                                objtxnactpoint.setOPRTN("N");
                                objtxnactpoint.setCategoryName(tbactivity_category.getACTNAME());
                                objtxnactpoint.setPCODE(pCode);
                                objtxnactpoint.setSKUCODE(tbactivity_brand.getACTCODE());
                                objtxnactpoint.setNEW_FLAG("2");
                                objtxnactpoint.setPrevSTATUS("2");
                                objtxnactpoint.setEMAIL((txtEmail_ActionPoint.getText().toString()));
                                objtxnactpoint.setDeptEmail(deptEmail);
                                // Inserted at the head of the list, so every older entry's index
                                // moves up by one in the returned list.
                                allActionPointList.add(0, objtxnactpoint);
                                finishActivity();
                            } else {
                                Utility.showSweetAlert(EditActionPointActivity.this, actName + " " + Utility.getMultiliguialText(EditActionPointActivity.this, "already present"), SweetAlertDialog.WARNING_TYPE);
                            }
                        } else {
                            Utility.showSweetAlert(EditActionPointActivity.this, actName + " " + Utility.getMultiliguialText(EditActionPointActivity.this, "for past date is not allowed") + " ", SweetAlertDialog.WARNING_TYPE);
                        }

                    } else if (validationFlag.equals("2")) {
                        Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please enter all the required fields."), SweetAlertDialog.WARNING_TYPE);
                    } else if (validationFlag.equals("Regex")) {
                        Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please, Enter valid input."), SweetAlertDialog.WARNING_TYPE);
                    }
                }

            }
        });
        // Validates the same way as save, then closes the point at position by setting STATUS to
        // "1".
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String validationFlag = "";
                TBACTIVITY tbactivity_brand, tbactivity_category;
                tbactivity_brand = new TBACTIVITY();
                tbactivity_category = new TBACTIVITY();

                if (tbfieldconfigArrayList != null) {
                    for (int i = 0; i < tbfieldconfigArrayList.size(); i++) {
                        validationFlag = CheckValidationByTBFIELDCONFIG(tbfieldconfigArrayList.get(i));
                        if (validationFlag.equals("2") || validationFlag.equals("1") || validationFlag.equals("Regex"))
                            break;
                    }
                }
                if (validationFlag.equals("true")) {
                    String desc = description.getText().toString();
                    String date = selectDate.getText().toString();

                    // Same date rule as save. The empty check is not repeated here, so an empty
                    // date reaches checkDateNew unless validation caught it.
                    Date cvrDate = Utility.getDateFromString(getCVRDate(), "/");
                    Date fdate = Utility.getDateFromString(date, "-");
                    if (Utility.checkDateNew(fdate, cvrDate) != -1) {
                        allActionPointList.get(position).setDESCRIPTION((desc));
                        allActionPointList.get(position).setSEL_DATE(date);
                        allActionPointList.get(position).setEMAIL((txtEmail_ActionPoint.getText().toString()));
                        allActionPointList.get(position).setDeptEmail(deptEmail);
                        // "1" is one of the two statuses isAPAlreadyExists ignores, so closing
                        // this point frees its brand and category pair for a new one.
                        allActionPointList.get(position).setSTATUS("1");
                        finishActivity();

                    } else {

                        Utility.showSweetAlert(EditActionPointActivity.this, actName + " " + Utility.getMultiliguialText(EditActionPointActivity.this, "for past date is not allowed") + " ", SweetAlertDialog.WARNING_TYPE);
                    }

                } else if (validationFlag.equals("2")) {
                    Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please enter all the required fields."), SweetAlertDialog.WARNING_TYPE);
                } else if (validationFlag.equals("Regex")) {
                    Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please, Enter valid input."), SweetAlertDialog.WARNING_TYPE);
                }

            }
        });

        // Also returns RESULT_OK with the list. The list is unchanged at this point, because edits
        // are applied only by the save and done handlers.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        selectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker. The chosen date comes back through onDateUpdate into this same
                // field.
                getDate((EditText) v);
            }
        });

        roleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter is built on customerTypeList, so spinner position i is list index i.
                // The email comes from the TBDDT COL2 value.
                if (i != 0) {
                    deptEmail = customerTypeList.get(i).getEMAIL();
                } else {
                    deptEmail = "";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        personSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    try {
                        // Keeps the email already stored on the point when the same person is
                        // re-selected and that email is not empty. Any other person gets the email
                        // from the person list.
                        if (customerNameList.get(i).getACTCODE().equals(allActionPointList.get(position).getASSIGN_CODE()) && !allActionPointList.get(position).getEMAIL().equals("")) {
                            txtEmail_ActionPoint.setText(allActionPointList.get(position).getEMAIL());
                        } else {
                            txtEmail_ActionPoint.setText(customerNameList.get(i).getEMAIL());
                        }
                    } catch (Throwable tr) {
                        txtEmail_ActionPoint.setText(customerNameList.get(i).getEMAIL());
                    }
                } else {
                    txtEmail_ActionPoint.setText("");
                }

                // The pending stored email is applied once and then reset, so later person changes
                // fall back to the rules above.
                if (categoryActPointDependent) {
                    if (!selectedEmail.equalsIgnoreCase("NULL")) {
                        txtEmail_ActionPoint.setText(selectedEmail);
                        selectedEmail = "NULL";
                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        if (categoryActPointDependent) {
            // Registered only in dependent mode. Picking a brand rebuilds the category list, but
            // only when a FIELDID "2" configuration row exists.
            selectBrandSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position1, long id) {

                        if (tbfieldconfigArrayList != null && tbfieldconfigArrayList.size() > 0) {
                            for (int i = 0; i < tbfieldconfigArrayList.size(); i++) {
                                TBFIELDCONFIG tbfieldconfig = tbfieldconfigArrayList.get(i);

                                try {
                                    switch (tbfieldconfig.getFIELDID()) {
                                        case "1":
                                            break;
                                        case "2":
                                            TBACTIVITY selBrand = (TBACTIVITY) selectBrandSpinner.getSelectedItem();
                                            categoryListForSpinner = new ArrayList<>();
                                            // Returns categories mapped to the chosen brand plus
                                            // those mapped to an empty brand code. For brand code
                                            // X the filter is BRANDCODE IN ('X', '').
                                            String query = "SELECT DISTINCT " +
                                                    "CATCODE as COL0, " +
                                                    "CATNAME as COL1 " +
                                                    "FROM TBBRNDCATMAP where " +
                                                    "BRANDCODE IN ('" + selBrand.getACTCODE() + "', '') order by lower(COL1)";
                                            // A MANDATORY value other than "0" adds " *" to the
                                            // prompt text, the same rule makeMandatoryFields uses.
                                            dbData.fillTOTCustomerTypeListFromDB(query, categoryListForSpinner, (!tbfieldconfig.getMANDATORY().equals("0")) ? Utility.getMultiliguialText(EditActionPointActivity.this, "Select category") + " *" : Utility.getMultiliguialText(EditActionPointActivity.this, "Select category"));
                                            spinnerAdapterCategoryName_ActPoint = new CustomSpinnerAdapter_TOT(EditActionPointActivity.this, R.layout.rcpa_brand_drop_down_list_item, categoryListForSpinner);
                                            selectCategorySpinner.setAdapter(spinnerAdapterCategoryName_ActPoint);

                                            // Restores the stored category in edit mode after the
                                            // rebuild. Matching is by ACTCODE because the new
                                            // list's positions differ from the old one.
                                            if (!selectedCategory.equalsIgnoreCase("NULL")) {
                                                for (int j = 0; j < categoryListForSpinner.size(); j++) {
                                                    if (categoryListForSpinner.get(j).getACTCODE().equals(selectedCategory)) {
                                                        selectCategorySpinner.setSelection(j);
                                                        break;
                                                    }
                                                }
                                            }

                                            break;
                                        case "3":
                                            break;
                                        case "4":
                                            break;
                                        case "5":
                                            break;
                                        case "6":
                                            break;
                                        case "7":
                                            break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Picking a category rebuilds the person list from TBBRNDCATMAP, but only when a
            // FIELDID "4" configuration row exists.
            selectCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                        if (tbfieldconfigArrayList != null && tbfieldconfigArrayList.size() > 0) {
                            for (int j = 0; j < tbfieldconfigArrayList.size(); j++) {
                                TBFIELDCONFIG tbfieldconfig = tbfieldconfigArrayList.get(j);

                                try {
                                    switch (tbfieldconfig.getFIELDID()) {
                                        case "1":
                                            break;
                                        case "2":
                                            break;
                                        case "3":
                                            break;
                                        case "4":
                                            TBACTIVITY selCategory = (TBACTIVITY) selectCategorySpinner.getSelectedItem();
                                            TBACTIVITY selBrand = null;
                                            selBrand = (TBACTIVITY) selectBrandSpinner.getSelectedItem();
                                            // Filters on both category and brand, with an empty
                                            // brand code also allowed. The SALES_FLAG clause is
                                            // added unless sales_flag is "-1".
                                            String query2 = "SELECT DISTINCT " +
                                                    "USRCODE as COL0, " +
                                                    "USERNAME as COL1 , EMAIL " +
                                                    "FROM TBBRNDCATMAP where " +
                                                    "CATCODE = '" + selCategory.getACTCODE() + "' " +
                                                    "AND BRANDCODE IN ('" + selBrand.getACTCODE() + "', '') " + ((!sales_flag.equals("-1")) ? " AND SALES_FLAG = '" + sales_flag + "'" : "") + " order by lower(USERNAME),CATCODE";
                                            // Refills the same customerNameList object that the
                                            // person listener indexes into, so both stay in step
                                            // with the spinner.
                                            dbData.fillTOTCustomerTypeListFromDB(query2, customerNameList, (!tbfieldconfig.getMANDATORY().equals("0")) ? Utility.getMultiliguialText(EditActionPointActivity.this, "Select Assign Person") + " *" : Utility.getMultiliguialText(EditActionPointActivity.this, "Select Assign Person"));
                                            spinnerAdapterCustomerName_ActPoint = new CustomSpinnerAdapter_TOT(EditActionPointActivity.this, R.layout.rcpa_brand_drop_down_list_item, customerNameList);
                                            personSpinner.setAdapter(spinnerAdapterCustomerName_ActPoint);

                                            // Restores the stored assignee after the rebuild.
                                            // Selecting that person then fires the person
                                            // listener, which applies selectedEmail.
                                            if (!selectedPerson.equalsIgnoreCase("NULL")) {
                                                for (int k = 0; k < customerNameList.size(); k++) {
                                                    if (customerNameList.get(k).getACTCODE().equals(selectedPerson)) {
                                                        personSpinner.setSelection(k);
                                                        break;
                                                    }
                                                }
                                            }
                                            break;
                                        case "5":
                                            break;
                                        case "6":
                                            break;
                                        case "7":
                                            break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Touching the category spinner clears the pending person and email, so a category the
            // user picks does not restore the stored assignee. Returning false lets the spinner
            // handle the touch as usual.
            selectCategorySpinner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    selectedPerson = "NULL";
                    selectedEmail = "NULL";
                    return false;
                }
            });
        }

        // Pre-fills the form from the point at position. Brand and category are locked, so an edit
        // cannot move the point to another pair.
        if (tag == 1) {
            try {
                selectBrandSpinner.setEnabled(false);
                selectCategorySpinner.setEnabled(false);
                TXNACTPOINT txn = allActionPointList.get(position);
                selectDate.setText(txn.getSEL_DATE());
                description.setText(txn.getDESCRIPTION());
                // Remembered so that the person listener, in dependent mode, can put the stored
                // email back after the person list is rebuilt.
                selectedEmail = txn.getEMAIL() != null ? txn.getEMAIL() : "NULL";
                txtEmail_ActionPoint.setText(txn.getEMAIL());
                for (int i = 0; i < brandNameList.size(); i++) {
                    TBACTIVITY tbactivity = brandNameList.get(i);
                    if (tbactivity.getACTCODE().equals(txn.getBRANDCODE())) {
                        selectBrandSpinner.setSelection(i);
                        break;
                    }
                }
                // In dependent mode this loop only records selectedCategory, and the brand
                // listener selects it after it rebuilds the list. If the list is empty,
                // selectedCategory stays "NULL".
                for (int i = 0; i < categoryListForSpinner.size(); i++) {
                    TBACTIVITY tbactivity = categoryListForSpinner.get(i);
                    selectedCategory = txn.getCATEGORY();
                    if (!categoryActPointDependent) {
                        if (tbactivity.getACTCODE().equals(txn.getCATEGORY())) {
                            selectCategorySpinner.setSelection(i);
                            break;
                        }
                    }

                }

                // Selecting the stored role fires the role listener, which sets deptEmail from
                // that department.
                for (int i = 0; i < customerTypeList.size(); i++) {
                    TBACTIVITY tbactivity = customerTypeList.get(i);
                    if (tbactivity.getACTCODE().equals(txn.getASSIGN_ROLE())) {
                        roleSpinner.setSelection(i);
                        break;
                    }
                }

                // Same pattern as categories: in dependent mode only selectedPerson is recorded,
                // for the category listener to select later.
                for (int i = 0; i < customerNameList.size(); i++) {
                    selectedPerson = txn.getASSIGN_CODE();
                    TBACTIVITY tbactivity = customerNameList.get(i);
                    if (!categoryActPointDependent) {
                        if (tbactivity.getACTCODE().equals(txn.getASSIGN_CODE())) {
                            personSpinner.setSelection(i);
                            break;
                        }
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        View photosignatureLayout = findViewById(R.id.photos_signature_layout);
        // Receives the TBACTIVITY created in initObjects, and its flags decide whether the
        // signature button is shown.
        initPhotoSignatureLayout(photosignatureLayout, objTbactivityActionPoint, isAutoPopulate);

    }

    /**
     * Sends back the whole list, including an entry added at index 0 or one edited in place, under
     * "list" with RESULT_OK.
     */
    private void finishActivity() {
        Intent intent = new Intent();
        intent.putExtra("list", allActionPointList);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Returns true at the first entry with the same brand and category codes whose STATUS is
     * neither "1" nor "9". A null STATUS counts as open. Example: an entry with brand B, category
     * C and STATUS "2" blocks adding B/C, but with STATUS "1" it does not.
     */
    private boolean isAPAlreadyExists(String brandCode, String categoryCode) {
        for (int i = 0; i < allActionPointList.size(); i++) {
            TXNACTPOINT objtxnactpoint = allActionPointList.get(i);
            // Closed ("1") and deleted ("9") action points do not count as existing
            if (objtxnactpoint.getBRANDCODE().equals(brandCode) &&
                    objtxnactpoint.getCATEGORY().equals(categoryCode) &&
                    (!"1".equals(objtxnactpoint.getSTATUS()) &&
                            !"9".equals(objtxnactpoint.getSTATUS()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Switches the field between editable, dark text with focus and keyboard, and non-editable,
     * grey text. Only the editable form is used in this activity.
     */
    private void setEmailEnable(EditText edittext, boolean flag) {
        edittext.setFocusable(flag);
        edittext.setFocusableInTouchMode(flag);
        edittext.setClickable(flag);
        if (flag) {
            edittext.setTextColor(getResources().getColor(R.color.color_020202));
            edittext.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(edittext, InputMethodManager.SHOW_IMPLICIT);
        } else
            edittext.setTextColor(getResources().getColor(R.color.color_939393));
    }

    /**
     * Reads the TBCVR table once and caches the result. It takes the third column of the first
     * row, splits it on "^" and keeps the sixth part. A null result returns "" and is not cached,
     * so the next call queries again.
     */
    private String getCVRDate() {
        if (cvrDate.equals("")) {
            String[][] strings = dbHandler.genericSelect("*", DatabaseOpenHelper.TBCVR, "", "", "", 4);
            if (strings != null) {
                String data = strings[0][2];
                String[] dataArray = data.split("\\^");
                cvrDate = dataArray[5];
                return cvrDate;
            } else {
                return "";
            }
        } else {
            return cvrDate;
        }

    }

    /**
     * The shared picker calls onDateUpdate on updateListener, which is this activity, with the
     * clicked field.
     */
    public void getDate(TextView textView) {
        DateTimePicker dateTimePicker = DateTimePicker.getInstance();
        dateTimePicker.getDate(this, updateListener, null, textView);
    }

    /**
     * Writes the date as day-month-year joined by "-", the format the save handlers parse. The
     * text is set before validation, so the validators see the chosen value on the view.
     */
    @Override
    public void onDateUpdate(String year, String month, String day, TextView textView) {

        StringBuffer dateBuffer = new StringBuffer();
        dateBuffer.append(day).append("-").append(month).append("-").append(year);
        textView.setText(dateBuffer.toString());
        if (textView.getTag() != null) {
            // The 114 branch runs a future-date check with 0 as the last argument. When that
            // returns true, it also checks the allowed-dates rule and clears the field if the date
            // fails.
            if ((Integer) textView.getTag() == 114) {
                if (Utility.futureDateValidation(this, dbHandler, textView, dateBuffer.toString(), 114, Utility.getMultiliguialText(this, "NCA for future date can not be created!"), 0) == true) {
                    if (!Utility.isValidDateSelected(this, textView.getText().toString())) {
                        textView.setText("");
                        Utility.showSweetAlert(this, Utility.getMultiliguialText(this, getResources().getString(R.string.allow_dates_message)), SweetAlertDialog.WARNING_TYPE);
                    }
                }
            } else if ((Integer) textView.getTag() == 107) {
                Utility.futureDateValidation(this, dbHandler, textView, dateBuffer.toString(), 107, Utility.getMultiliguialText(this, "Please select valid date!"), 60);
            }
        }
    }

    @Override
    public void onTimeUpdate(int hour, int min, int amPM, TextView startTime) {
        StringBuffer timeBuffer = new StringBuffer();
        if (hour < 10)
            timeBuffer.append("0").append(hour).append(":");
        else
            timeBuffer.append(hour).append(":");
        if (min < 10)
            timeBuffer.append("0").append(min);
        else
            timeBuffer.append(min);
        startTime.setText(timeBuffer.toString());
    }

    private void initPhotoSignatureLayout(View layout, final TBACTIVITY objCustomer, boolean isAutoPopulate) {
        final TextView signatureButton = (TextView) layout.findViewById(R.id.button_signature);
        ImageView photosButton = (ImageView) layout.findViewById(R.id.button_photos);

        try {
            // The signature button is shown only when SIGNATURE_FLG, trimmed, is exactly "1". A
            // null flag hides it.
            if (objCustomer.getSIGNATURE_FLG() != null && objCustomer.getSIGNATURE_FLG().trim().equals("1")) {
                signatureButton.setVisibility(View.VISIBLE);
                signatureButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                signatureButton.setVisibility(View.GONE);
            }
            if (objCustomer.getPHOTO_FLG() != null && objCustomer.getPHOTO_FLG().trim().equals("1")) {
                photosButton.setVisibility(View.VISIBLE);
                photosButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            photosButton.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the email text is valid or allowed to be empty. If a spinner item beyond
     * index 0 is chosen and its EMAIL is non-empty, the text must be non-empty and pass
     * Utility.validEmail. Otherwise an empty text passes and a non-empty text must be valid.
     * Example: with no selection, empty text gives true and "abc" gives whatever validEmail
     * returns.
     */
    private boolean checkEmailIdValidation(Spinner spinner, EditText editText, TBACTIVITY speed) {
        if (spinner.getSelectedItemPosition() != 0) {
            if (!speed.getEMAIL().equals("")) {
                if (!editText.getText().toString().trim().equals("") && Utility.validEmail(editText.getText().toString()))
                    return true;
                else
                    return false;
            } else if (speed.getEMAIL().equals("")) {
                if (!editText.getText().toString().trim().equals(""))
                    if (Utility.validEmail(editText.getText().toString()))
                        return true;
                    else
                        return false;
                else
                    return true;
            } else
                return false;
        } else {
            if (!editText.getText().toString().trim().equals(""))
                if (Utility.validEmail(editText.getText().toString()))
                    return true;
                else
                    return false;
            else
                return true;
        }
    }

    /**
     * Assigned in initObjects. The validation alerts and Utility.isEmpty calls use it.
     */
    Context context;

    @Override
    public void setPhotoCount(String screenId, int photoCount, int optionalPhotoCount, boolean isPopulated) {

    }

    @Override
    public void signatureSaveClicked() {

    }

    @Override
    public void onTimeUpdate(int hour, int minute, int amPMFlag, String myCharSequence, TextView forWhichTimeClicked) {

    }
    /**
     * Returns "true" when the field passes, "2" for a mandatory spinner left at index 0, "1" for
     * an empty text field, or "Regex" for text that fails the row's pattern. An exception is
     * printed and the flag is returned as it stood, which is "true" if the exception came before
     * any assignment.
     */
    private String CheckValidationByTBFIELDCONFIG(TBFIELDCONFIG item){

        String validationFlag="true";
        try {
            switch (item.getFIELDID()) {
                case "1":
                    if (!item.getMANDATORY().equals("0") && selectBrandSpinner.getSelectedItemPosition() == 0) {
                        validationFlag = "2";
                    }
                    break;
                case "2":
                    if (!item.getMANDATORY().equals("0") && selectCategorySpinner.getSelectedItemPosition() == 0) {
                        validationFlag = "2";
                    }
                    break;
                case "3":
                    // The department check runs only outside dependent mode and only while the
                    // role spinner is visible. initViews hides it, so this case currently never
                    // fails.
                    if (!categoryActPointDependent){
                        if (roleSpinner.getVisibility() == View.VISIBLE){
                            if (!item.getMANDATORY().equals("0") && roleSpinner.getSelectedItemPosition() == 0) {
                                validationFlag = "2";
                            }
                        }
                    }

                    break;
                case "4":
                    if (!item.getMANDATORY().equals("0") && personSpinner.getSelectedItemPosition() == 0) {
                        validationFlag = "2";
                    }
                    break;
                case "5":
                    // The email is checked for emptiness only when MANDATORY is not "0". The
                    // pattern check runs only on the else path, and only if REGEXCHARS is set.
                    if (!item.getMANDATORY().equals("0") && Utility.isEmpty(context, txtEmail_ActionPoint, "")) {
                        validationFlag = "1";
                    }else if(item.getREGEXCHARS()!=null && !item.getREGEXCHARS().equals("")) {
                        if (!Utility.isValidREGEX(txtEmail_ActionPoint, item)){
                            validationFlag = "Regex";
                        }
                    }
                    break;
                case "6":
                    // Description and due date are checked for emptiness whatever MANDATORY says,
                    // so a configured row makes them required in practice.
                    if (Utility.isEmpty(context, description,  "")) {
                        validationFlag = "1";
                    }
                    else if(item.getREGEXCHARS()!=null && !item.getREGEXCHARS().equals("")) {
                        if (!Utility.isValidREGEX(description, item)){
                            validationFlag = "Regex";
                        }
                    }
                    break;
                case "7":
                    if (Utility.isEmpty(context, selectDate, "")) {
                        validationFlag = "1";
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return validationFlag;
    }
    /**
     * Loads this screen's TBFIELDCONFIG rows. initViews drives both the field setup and every
     * validation pass from this one list.
     */
    public ArrayList<TBFIELDCONFIG> GetValidationForScreen() {
        ArrayList<TBFIELDCONFIG> fielidconfiglist = dbHandler.getMandatoryValidationFields(screenId, moduleID, Ptype,String.valueOf(107),ulFlag , this);
        return fielidconfiglist;
    }
    /**
     * Prepares one field per configuration row. Spinner fields get their list, adapter and prompt.
     * A MANDATORY value other than "0" adds " *" to the prompt or hint. Text fields get their
     * input type from the row.
     */
    private void makeMandatoryFields(TBFIELDCONFIG item){
        try {

            switch (item.getFIELDID()) {
                case "1":
                    if (!item.getMANDATORY().equals("0")) {
                        brandNameList = new ArrayList<TBACTIVITY>();
                        // Brands come from TBBRAND rows with COL12 = '107', grouped on COL13 and
                        // sorted by name. The mandatory and optional forms differ only in the
                        // prompt text.
                        dbData.fillTOTCustomerTypeListFromDB("SELECT DISTINCT TBBRAND.COL3 AS COL0,TBBRAND.COL2 AS COL1 FROM TBBRAND WHERE TBBRAND.COL12='107' GROUP BY TBBRAND.COL13 ORDER BY COL2", brandNameList, Utility.getMultiliguialText(this, "Select brand") + " *");
                        spinnerAdapterBrandName_ActPoint = new CustomSpinnerAdapter_TOT(this, R.layout.rcpa_brand_drop_down_list_item, brandNameList);
                        selectBrandSpinner.setAdapter(spinnerAdapterBrandName_ActPoint);
                    } else {
                        brandNameList = new ArrayList<TBACTIVITY>();
                        dbData.fillTOTCustomerTypeListFromDB("SELECT DISTINCT TBBRAND.COL3 AS COL0,TBBRAND.COL2 AS COL1 FROM TBBRAND WHERE TBBRAND.COL12='107' GROUP BY TBBRAND.COL13 ORDER BY COL2", brandNameList, Utility.getMultiliguialText(this, "Select brand"));
                        spinnerAdapterBrandName_ActPoint = new CustomSpinnerAdapter_TOT(this, R.layout.rcpa_brand_drop_down_list_item, brandNameList);
                        selectBrandSpinner.setAdapter(spinnerAdapterBrandName_ActPoint);
                    }
                    break;
                case "2":
                    // In dependent mode the list is first filled from an empty query string. Its
                    // real contents come later, when the brand listener rebuilds it for the chosen
                    // brand.
                    if (categoryActPointDependent) {
                        categoryListForSpinner = new ArrayList<TBACTIVITY>();
                        String categoryQuery = "";
                        dbData.fillTOTCustomerTypeListFromDB(categoryQuery,categoryListForSpinner, (!item.getMANDATORY().equals("0")) ? Utility.getMultiliguialText(EditActionPointActivity.this, "Select category") + " *" : Utility.getMultiliguialText(EditActionPointActivity.this, "Select category"));
                        spinnerAdapterCategoryName_ActPoint = new CustomSpinnerAdapter_TOT(EditActionPointActivity.this, R.layout.rcpa_brand_drop_down_list_item, categoryListForSpinner);
                        selectCategorySpinner.setAdapter(spinnerAdapterCategoryName_ActPoint);
                    } else {
                        if (!item.getMANDATORY().equals("0")) {
                            categoryListForSpinner = new ArrayList<TBACTIVITY>();
                            // Outside dependent mode, categories come from TBACTIONCAT sorted by
                            // name, whatever brand is chosen.
                            dbData.fillTOTCustomerTypeListFromDB("SELECT COL0,COL1 FROM TBACTIONCAT order by col1", categoryListForSpinner, Utility.getMultiliguialText(this, "Select category") + " *");
                            spinnerAdapterCategoryName_ActPoint = new CustomSpinnerAdapter_TOT(this, R.layout.rcpa_brand_drop_down_list_item, categoryListForSpinner);
                            selectCategorySpinner.setAdapter(spinnerAdapterCategoryName_ActPoint);
                        } else {
                            categoryListForSpinner = new ArrayList<TBACTIVITY>();
                            dbData.fillTOTCustomerTypeListFromDB("SELECT COL0,COL1 FROM TBACTIONCAT order by col1", categoryListForSpinner, Utility.getMultiliguialText(this, "Select category"));
                            spinnerAdapterCategoryName_ActPoint = new CustomSpinnerAdapter_TOT(this, R.layout.rcpa_brand_drop_down_list_item, categoryListForSpinner);
                            selectCategorySpinner.setAdapter(spinnerAdapterCategoryName_ActPoint);
                        }
                    }

                    break;
                case "3":
                    if (!item.getMANDATORY().equals("0")) {
                        customerTypeList = new ArrayList<TBACTIVITY>();
                        // Department rows carry COL2 as EMAIL, which the role listener copies into
                        // deptEmail.
                        dbData.fillTOTCustomerTypeListFromDB("SELECT COL0,COL1,TBDDT.COL2 AS EMAIL FROM TBDDT ORDER BY COL1", customerTypeList, Utility.getMultiliguialText(this, "Select department") + " *");
                        spinnerAdapterCustomerType_ActPoint = new CustomSpinnerAdapter_TOT(this, R.layout.rcpa_brand_drop_down_list_item, customerTypeList);
                        roleSpinner.setAdapter(spinnerAdapterCustomerType_ActPoint);
                    } else {
                        customerTypeList = new ArrayList<TBACTIVITY>();
                        dbData.fillTOTCustomerTypeListFromDB("SELECT COL0,COL1,TBDDT.COL2 AS EMAIL FROM TBDDT ORDER BY COL1", customerTypeList, Utility.getMultiliguialText(this, "Select department"));
                        spinnerAdapterCustomerType_ActPoint = new CustomSpinnerAdapter_TOT(this, R.layout.rcpa_brand_drop_down_list_item, customerTypeList);
                        roleSpinner.setAdapter(spinnerAdapterCustomerType_ActPoint);
                    }
                    break;
                case "4":
                    // As with categories, dependent mode starts the person list from an empty
                    // query, and the category listener fills it.
                    if (categoryActPointDependent) {
                        customerNameList = new ArrayList<TBACTIVITY>();
                        String customerNameQuery = "";
                        dbData.fillTOTCustomerTypeListFromDB(customerNameQuery,customerNameList, (!item.getMANDATORY().equals("0")) ? Utility.getMultiliguialText(EditActionPointActivity.this, "Select Assign Person") + " *" : Utility.getMultiliguialText(EditActionPointActivity.this, "Select Assign Person"));
                        spinnerAdapterCustomerName_ActPoint = new CustomSpinnerAdapter_TOT(EditActionPointActivity.this, R.layout.rcpa_brand_drop_down_list_item, customerNameList);
                        personSpinner.setAdapter(spinnerAdapterCustomerName_ActPoint);
                    } else {
                        if (!item.getMANDATORY().equals("0")) {
                            customerNameList = new ArrayList<TBACTIVITY>();
                            // With sales_flag "0" the query reads "WHERE SALES_FLAG = '0'". With
                            // "-1" the WHERE clause is dropped and every TBJWUSER row is listed,
                            // sorted by GEOHIERARCHY and then REPNAME.
                            String customerNameQuery= "SELECT REPCODE AS COL0,REPNAME AS COL1,EMAIL  FROM TBJWUSER "+((!sales_flag.equals("-1"))? "WHERE SALES_FLAG = '"+sales_flag+"'" : "")+"  ORDER BY GEOHIERARCHY,REPNAME";
                            dbData.fillTOTCustomerTypeListFromDB(customerNameQuery, customerNameList, Utility.getMultiliguialText(this, "Select Assign Person") + " *");
                            spinnerAdapterCustomerName_ActPoint = new CustomSpinnerAdapter_TOT(this, R.layout.rcpa_brand_drop_down_list_item, customerNameList);
                            personSpinner.setAdapter(spinnerAdapterCustomerName_ActPoint);
                        } else {
                            customerNameList = new ArrayList<TBACTIVITY>();
                            String customerNameQuery= "SELECT REPCODE AS COL0,REPNAME AS COL1,EMAIL  FROM TBJWUSER "+((!sales_flag.equals("-1"))? "WHERE SALES_FLAG = '"+sales_flag+"'" : "")+"  ORDER BY GEOHIERARCHY,REPNAME";
                            dbData.fillTOTCustomerTypeListFromDB(customerNameQuery, customerNameList, Utility.getMultiliguialText(this, "Select Assign Person"));
                            spinnerAdapterCustomerName_ActPoint = new CustomSpinnerAdapter_TOT(this, R.layout.rcpa_brand_drop_down_list_item, customerNameList);
                            personSpinner.setAdapter(spinnerAdapterCustomerName_ActPoint);
                        }
                    }

                    break;
                case "5":
                    if (!item.getMANDATORY().equals("0")) {
                        txtEmail_ActionPoint.setHint(Utility.getMultiliguialText(this, getResources().getString(R.string.hint_enter_email_id)) + " *");
                    } else {
                        txtEmail_ActionPoint.setHint(Utility.getMultiliguialText(this, getResources().getString(R.string.hint_enter_email_id)));
                    }
                    // Applies the row's input type, in addition to the hint set above.
                    Utility.setInputType(txtEmail_ActionPoint,item);
                    break;
                case "6":
                    // Resource and number-format failures are caught here, so a bad row for the
                    // description field does not stop later rows from being prepared.
                    try {
                        if (!item.getMANDATORY().equals("0")) {
                            description.setHint(Utility.getMultiliguialText(this, getResources().getString(R.string.hint_description)) + " *");
                        } else {
                            description.setHint(Utility.getMultiliguialText(this, getResources().getString(R.string.hint_description)));
                        }
                        Utility.setInputType(description,item);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                case "7":
                    if (!item.getMANDATORY().equals("0")) {
                        selectDate.setHint(Utility.getMultiliguialText(this, getResources().getString(R.string.due_date)) + " *");
                    } else {
                        selectDate.setHint(Utility.getMultiliguialText(this, getResources().getString(R.string.due_date)));
                    }
                    // Applies the row's input type to the date field. Dates are still entered
                    // through the picker wired in initViews.
                    Utility.setInputType(selectDate,item);
                    break;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

}

/*
 * Runs a full-screen form that adds one new doctor, pharmacist or stockiest record to the local
 * database. The integer extra TAG_DATA (1, 2 or 3) picks the form. onCreate inflates the matching
 * layout and initData loads the database helper, the typefaces and a timestamp transaction id. One
 * of the two show methods then fills spinners from lookup queries and wires the form's buttons.
 * Single-choice lookup lists start with a placeholder item whose id is DUMMY_ID, and Done rejects
 * any required spinner still on that item or any required text left blank. A valid Done copies the
 * form into a CustomerDO subtype, inserts it through DatabaseOpenHelper and finishes the activity.
 */
package inc.gb.cp20.repmobile2_3.mb_dialog_to_activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.CustomerDO;
import inc.gb.cp20.repmobile2_3.Models.TXNADDCHEM;
import inc.gb.cp20.repmobile2_3.Models.TXNADDDOC;
import inc.gb.cp20.repmobile2_3.Models.TXNADDSTK;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.add_customer.AddCustomerSpinnerAdapter;
import inc.gb.cp20.repmobile2_3.add_customer.CustomSpinnerDO;
import inc.gb.cp20.repmobile2_3.add_customer.MultiSelectSpinnerListAdapter;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.PhotoDialog;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.SignatureDialog;
import inc.gb.cp20.repmobile2_3.exapndable_layout.ExpandableLayout;
import inc.gb.cp20.repmobile2_3.interfaces.DateTimeUpdateListener;
import inc.gb.cp20.repmobile2_3.interfaces.DialogDismissListener;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;
import inc.gb.cp20.repmobile2_3.utility.ViewUtils;
import inc.gb.cp20.repmobile2_3.widget.DateTimePicker;

import java.util.ArrayList;

/**
 * Serves as the DateTimePicker listener for the doctor form's date fields and as the item-selected
 * listener for the spinners that get one. Placeholder marking and date entry are therefore handled
 * by the callback methods at the end of the class.
 */
public class AddCustomerActivity extends Activity implements DateTimeUpdateListener, AdapterView.OnItemSelectedListener {

    /**
     * Display labels for each lookup. getFirstItem turns them into placeholder text such as
     * "Select speciality", and showPopupWindow shows them as the popup header prompt.
     */
    public final String LOCATION = "location";
    public final String PATCHES = "patches";
    public final String SPECIALITY = "speciality";
    public final String CLASS = "class";
    public final String VISIT_FREQ = "visit frequency";
    public final String MARITAL_STATUS = "marital status";
    public final String QUALIFICATION = "qualification";
    public final String FOCUS_BRANDS = "focus brands";
    public final String BDM = "best day to meet";
    public final String BTM = "best time to meet";
    public final String MAPPED_CHEMIST = "chemist mapped";
    public final String GENDER = "gender";
    /**
     * Id given to every placeholder item. Validation compares a spinner's selected id with this
     * value to tell that no real choice has been made.
     */
    final String DUMMY_ID = "";
    /**
     * Id of the entry built by getLastItem.
     */
    final String ID_FOR_DONE = "-9999";
    /**
     * Filter value that getFocusBrands compares with COL12, so only matching brand rows are
     * loaded.
     */
    final String ACTIVITY_CODE = "118";
    /**
     * Fixed sizes in pixels. DIALOG_HEIGHT is the limit that showPopupWindow compares against the
     * field's screen y plus the drop-down height to decide whether the popup opens above or below.
     */
    final int DIALOG_WIDTH = 450;
    final int DIALOG_HEIGHT = 500;
    /**
     * Values of the TAG_DATA extra. onCreate chooses the layout and the form builder by comparing
     * against these three numbers.
     */
    final int TAG_DOCTOR = 1;
    final int TAG_CHEMIST = 2;
    final int TAG_STOCKIEST = 3;
    /**
     * Table names concatenated straight into the lookup queries. Each is paired with the label
     * constant of the same suffix when a list is built.
     */
    final String TB_LOCATION = "TBLOCATION";
    final String TB_PATCHES = "TBDPL";
    final String TB_SPECIALITY = "TBDSP";
    final String TB_CLASS = "TBDDC";
    final String TB_VISIT_FREQ = "TBDVL";
    final String TB_MARITAL_STATUS = "TBMSTATUS";
    final String TB_QUALIFICATION = "TBDQL";
    final String TB_FOCUS_BRANDS = "TBBRAND";
    final String TB_BDM = "TBBDM";
    final String TB_BTM = "TBBTM";
    final String TB_MAPPED_CHEMIST = "TBPARTY";
    final String TB_GENDER = "TBGENDER";
    /**
     * Form type read from the launching intent. It is 0 when the extra is absent, and 0 matches
     * none of the three tags.
     */
    int TAG_DATA = 0;
    /**
     * Lists with this many items or fewer get the shorter popup height; longer lists get the
     * taller one.
     */
    private final static int MAX_LIST_SIZE = 3;
    /**
     * Popup heights in dp. showPopupWindow converts them to pixels through ViewUtils before sizing
     * the window.
     */
    private final static int DROP_DOWN_MIN_HEIGHT = 200;
    private final static int DROP_DOWN_MAX_HEIGHT = 240;
    /**
     * Slot numbers for the optional address blocks. setAddressFields switches on them to pick each
     * block's title string.
     */
    private final static int SECOND = 2;
    private final static int THIRD = 3;
    /**
     * Holds this activity. getDate hands it to DateTimePicker as the listener for the tapped
     * field.
     */
    DateTimeUpdateListener updateListener;
    View view;
    public SignatureDialog signatureDialog;
    public PhotoDialog photoDialog;
    private Context context;
    private Typeface fontAwesomeTypeFace;
    /**
     * Multi-select source lists for the doctor form. The same list objects are given to their
     * adapters and to showPopupWindow, and Done builds the saved codes with getCodes over each
     * adapter's getList().
     */
    public ArrayList chemists;
    public ArrayList focusBrands;
    public ArrayList btmList;
    public ArrayList bdmList;
    public ArrayList genderList;
    private DialogDismissListener dialogDismissListener;
    DatabaseOpenHelper dbHandler;
    /**
     * Horizontal pixel offset used when the popup is placed above its field. showPopupWindow sets
     * it to 25 on every call.
     */
    private int LEFT_MARGIN = 0;
    /**
     * TXNID is fixed once per activity in initData and becomes both the record id and KEY_COL.
     * PCODE keeps its initial value, and that value is written to the record unchanged.
     */
    private String SCREENID = "";
    private String TXNID = "";
    private String PCODE = "";
    /**
     * Set to the form tag as text when the photo or signature button is tapped.
     */
    private String ACTCODE;
    private Typeface robotoMedium;
    /**
     * Tracks whether the extra-fields section is showing. It is flipped by the toggle handler of
     * whichever form gets built.
     */
    boolean toggle = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extra decides both the layout inflated below and which form builder runs.
        Intent initializingIntent = getIntent();
        TAG_DATA = initializingIntent.getIntExtra("TAG_DATA",0);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Chemist and stockiest share one layout; only the title and the saved record class differ
        // between them.
        if(TAG_DATA == TAG_DOCTOR) {
            view = inflater.inflate(R.layout.add_doctor_layout, null);
        } else if(TAG_DATA == TAG_CHEMIST || TAG_DATA == TAG_STOCKIEST) {
            view = inflater.inflate(R.layout.add_pharmacist_layout, null);
        }

        // The content view must be set before the show methods run, because they look up every
        // widget through the activity's findViewById.
        this.setContentView(view);
        // initData has to run before a form is built. The builders query dbHandler, and
        // clearFields applies the robotoMedium typeface that initData loads.
        initData();

        if(TAG_DATA == TAG_DOCTOR) {
            // The doctor form receives the literal 1, which equals TAG_DOCTOR. The pharmacist form
            // receives its tag so it can choose the title and the record class.
            showAddDoctorDialog(view,1);
        } else if(TAG_DATA == TAG_CHEMIST) {
            showAddPharmacistDialog(view, TAG_CHEMIST);
        } else if(TAG_DATA == TAG_STOCKIEST) {
            showAddPharmacistDialog(view, TAG_STOCKIEST);
        }
    }

    private void initData() {
        // context is this activity. getWindowDimens and getDate later cast it back to Activity.
        context = AddCustomerActivity.this;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        // Millisecond timestamp taken once per activity. The record saved on Done uses it as both
        // TXNID and KEY_COL, and Done finishes the activity after the insert.
        TXNID = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");
        updateListener = this;
        // Typefaces come from the app assets. fontAwesomeTypeFace renders the cancel glyph in the
        // optional address headers, and robotoMedium styles the address text fields.
        fontAwesomeTypeFace = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        robotoMedium = Typeface.createFromAsset(context.getAssets(), "roboto_medium.ttf");
    }

    /**
     * Builds the chemist or stockiest form from three placeholder-led lookups: location, patch and
     * class. Done checks name, class, reason and the first address, then saves a TXNADDCHEM or
     * TXNADDSTK chosen by TAG. All widgets are found through the activity, not through dialogView.
     */
    public void showAddPharmacistDialog(View dialogView, int TAG) {
        ArrayList locationList;
        AddCustomerSpinnerAdapter locationSpinAdapter;

        ArrayList patchList;
        AddCustomerSpinnerAdapter patchSpinAdapter;

        ArrayList classList;
        AddCustomerSpinnerAdapter classSpinAdapter;

        // false keeps the placeholder at index 0. clearFields selects that index, and validation
        // rejects it.
        locationList = getLocationData(TB_LOCATION, LOCATION, false);
        locationSpinAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, locationList, false);

        patchList = getDataList(TB_PATCHES,PATCHES, false);
        patchSpinAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, patchList, false);

        classList = getDataList(TB_CLASS,CLASS, false);
        classSpinAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, classList, false);

        TextView dialogTitle = (TextView) findViewById(R.id.dialog_title);
        String sTitle="";
        // The title follows the tag; any other tag leaves it as an empty string.
        if(TAG == TAG_CHEMIST) {
            sTitle = context.getResources().getString(R.string.add_pharmacist);
        } else if(TAG == TAG_STOCKIEST) {
            sTitle = context.getResources().getString(R.string.add_stockiest);
        }
        dialogTitle.setText(sTitle);

        EditText edit_customer_name = (EditText)findViewById(R.id.edit_customer_name);
        EditText edit_reason_to_add = (EditText)findViewById(R.id.edit_reason_to_add);
        EditText edit_registration_number = (EditText)findViewById(R.id.edit_registration_number);
        EditText edit_mobile_no = (EditText)findViewById(R.id.edit_mobile_no);
        EditText edit_contact_no = (EditText)findViewById(R.id.edit_contact_no);
        EditText edit_email_id = (EditText)findViewById(R.id.edit_email_id);
        TextView button_photos = (TextView)findViewById(R.id.button_photos);
        TextView button_signature = (TextView)findViewById(R.id.button_signature);
        TextView button_cancel = (TextView)findViewById(R.id.button_cancel);
        TextView button_done = (TextView)findViewById(R.id.button_done);

        // final so the Done handler can read the selected class id.
        final Spinner spinner_class = (Spinner)findViewById(R.id.spinner_class);
        spinner_class.setAdapter(classSpinAdapter);
        //address1
        LinearLayout address1 = (LinearLayout)findViewById(R.id.address1);
        Spinner spinner_location = (Spinner)address1.findViewById(R.id.spinner_location);
        Spinner spinner_patch_name = (Spinner)address1.findViewById(R.id.spinner_patch_name);
        spinner_location.setAdapter(locationSpinAdapter);
        spinner_patch_name.setAdapter(patchSpinAdapter);
        // All three spinners share this activity's onItemSelected, which adds a star to the
        // placeholder whenever it is the selected item.
        spinner_location.setOnItemSelectedListener(this);
        spinner_patch_name.setOnItemSelectedListener(this);
        spinner_class.setOnItemSelectedListener(this);
        EditText edit_address = (EditText)address1.findViewById(R.id.address);
        EditText edit_city = (EditText)address1.findViewById(R.id.edit_city);
        EditText edit_pincode = (EditText)address1.findViewById(R.id.edit_pincode);
        // The first address block reuses the id edit_contact_no, which a top-level field also has.
        // The lookup is therefore scoped to address1 to reach the block's own field.
        EditText edit_mobile_number = (EditText)address1.findViewById(R.id.edit_contact_no);
        // The hints end in an asterisk because only this first address is validated on Done.
        edit_address.setHint("Enter Address *");
        edit_city.setHint("Enter city *");
        edit_pincode.setHint("Enter pincode *");
        edit_mobile_number.setHint("Enter contact number *");
        //end address1

        clearFields(address1);

        // Addresses 2 and 3 reuse the location and patch adapters of address 1, so all three
        // blocks offer the same items.
        ExpandableLayout address2 = (ExpandableLayout)findViewById(R.id.address2);
        setAddressFields(address2,SECOND,locationSpinAdapter,patchSpinAdapter);

        ExpandableLayout address3 = (ExpandableLayout)findViewById(R.id.address3);
        setAddressFields(address3,THIRD,locationSpinAdapter,patchSpinAdapter);

        final LinearLayout add_more_fields_layout = (LinearLayout)findViewById(R.id.add_more_fields_layout);
        final TextView label_more_fields = (TextView)findViewById(R.id.label_more_fields);
        final ImageView toggle_button = (ImageView)findViewById(R.id.toggle_button);
        // The extra-fields section starts hidden, which matches toggle starting false.
        add_more_fields_layout.setVisibility(View.GONE);

        toggle_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the flag and switches the icon, label colour and visibility
                // together, so the three never disagree.
                if(toggle) {
                    toggle = false;
                    toggle_button.setImageResource(R.drawable.toggleoff);
                    label_more_fields.setTextColor(context.getResources().getColor(R.color.color_939393));
                    add_more_fields_layout.setVisibility(View.GONE);
                } else {
                    toggle = true;
                    add_more_fields_layout.setVisibility(View.VISIBLE);
                    toggle_button.setImageResource(R.drawable.toggleon);
                    label_more_fields.setTextColor(context.getResources().getColor(R.color.color_020202));
                }
            }
        });

        button_photos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the tag as text, e.g. "2" for a chemist. Nothing else happens on this
                // tap.
                ACTCODE = ""+TAG;
            }
        });

        button_signature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ACTCODE = ""+TAG;
            }
        });

        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the form without saving or validating anything.
                finish();
            }
        });

        button_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Passes null for speciality and visit frequency, so isValidCustomer skips those
                // checks. Class, name, reason and address 1 are still required.
                if(isValidCustomer(TAG, edit_customer_name, null, spinner_class, null, edit_reason_to_add, address1)) {

                    CustomerDO customerDO = null;
                    // The record class follows the tag: TXNADDCHEM for a chemist, TXNADDSTK for a
                    // stockiest.
                    if(TAG == TAG_CHEMIST) {
                        customerDO = new TXNADDCHEM();
                    } else if(TAG == TAG_STOCKIEST) {
                        customerDO = new TXNADDSTK();
                    }

                    // TXNID comes from initData, and PCODE keeps its initial field value.
                    customerDO.setTXNID(TXNID);
                    customerDO.setPCODE(PCODE);
                    customerDO.setCUSTOMER_NAME(edit_customer_name.getText().toString());
                    // Only address 1 was validated. Addresses 2 and 3 are copied from their blocks
                    // whatever they hold, so a block that was never filled saves its current texts
                    // and the placeholder id.
                    setAddress(TAG, 1, customerDO, address1);
                    // The content layout is resolved inside the expandable block, so setAddress
                    // reads that block's own widgets and not address 1's.
                    LinearLayout address2Content = (LinearLayout)address2.getContentLayout()
                            .findViewById(R.id.add_cust_address_layout);
                    setAddress(TAG,2,customerDO,address2Content);
                    LinearLayout address3Content = (LinearLayout)address3.getContentLayout()
                            .findViewById(R.id.add_cust_address_layout);
                    setAddress(TAG,3,customerDO,address3Content);
                    // Safe to read as a real id, because validation already refused the
                    // placeholder class.
                    customerDO.setCLASSCODE(((CustomSpinnerDO) spinner_class.getSelectedItem()).getId());
                    customerDO.setADD_REASON(edit_reason_to_add.getText().toString());
                    customerDO.setMOBILENO(edit_mobile_no.getText().toString());
                    // CONTACT_NO is always saved empty here. Phone numbers reach the record
                    // through MOBILENO and the per-address contact fields.
                    customerDO.setCONTACT_NO("");
                    customerDO.setEMAIL(edit_email_id.getText().toString());
                    customerDO.setREG_NO(edit_registration_number.getText().toString());
                    // The save date carries only the day, while DATETIME below also carries the
                    // time of the tap.
                    customerDO.setSAVE_DATE(DateTimeUtils.getDate("dd/MM/yyyy"));
                    // Fixed bookkeeping values written for every new record. Latitude and
                    // longitude are stored as "0.0" because this form reads no location, and
                    // KEY_COL mirrors TXNID.
                    customerDO.setUL_REPORTED_FLAG(String.valueOf(0));
                    customerDO.setTXN_TYPE(String.valueOf(1));
                    customerDO.setSYNCFLAG("0");
                    customerDO.setDATETIME(DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss"));
                    customerDO.setLAT("0.0");
                    customerDO.setLNG("0.0");
                    customerDO.setDRAFT(String.valueOf(1));
                    customerDO.setKEY_COL(customerDO.getTXNID());
                    customerDO.setOPRTN("N");

                    // The instanceof checks repeat the tag test, so each insert method receives
                    // the exact record class it takes.
                    if(TAG == TAG_CHEMIST && customerDO instanceof TXNADDCHEM) {
                        dbHandler.insertChemist((TXNADDCHEM)customerDO);
                    } else if(TAG == TAG_STOCKIEST && customerDO instanceof TXNADDSTK) {
                        dbHandler.insertStockiest((TXNADDSTK)customerDO);
                    }
                    // Inside onClick the parameter view shadows the field, so this disables the
                    // tapped Done button. A disabled view stops dispatching clicks while finish()
                    // runs.
                    view.setEnabled(false);
                    finish();
                } else {
                    // Validation failed: a warning is shown and the form stays open with its input
                    // intact.
                    Utility.showSweetAlert(context, Utility.getMultiliguialText(AddCustomerActivity.this, "Please enter all the required fields."), SweetAlertDialog.WARNING_TYPE);
                }

            }
        });
    }

    /**
     * Builds the doctor form: single-choice lookup spinners, four multi-select popup fields,
     * gender radios and two date fields. Done requires name, speciality, class, visit frequency,
     * reason and address 1, then inserts a TXNADDDOC. Marital status and qualification are saved
     * without being checked.
     */
    public void showAddDoctorDialog(View dialogView, int TAG) {
        ArrayList specialityList;
        AddCustomerSpinnerAdapter specialitySpinAdapter;

        ArrayList locationList;
        AddCustomerSpinnerAdapter locationSpinAdapter;

        ArrayList patchList;
        AddCustomerSpinnerAdapter patchSpinAdapter;

        ArrayList classList;
        AddCustomerSpinnerAdapter classSpinAdapter;

        ArrayList visitFrequencyList;
        AddCustomerSpinnerAdapter visitFrequencySpinAdapter;

        ArrayList maritalStatusList;
        AddCustomerSpinnerAdapter maritalStatusSpinAdapter;

        ArrayList qualificationList;
        AddCustomerSpinnerAdapter qualificationSpinAdapter;

        AddCustomerSpinnerAdapter focusBrandsSpinAdapter;
        AddCustomerSpinnerAdapter bdmSpinAdapter;
        AddCustomerSpinnerAdapter btmSpinAdapter;
        AddCustomerSpinnerAdapter chemistSpinAdapter;

        // Stored in fields rather than locals. The popup click handlers below read these fields
        // when tapped, and rows 0 and 1 of genderList fill the radio buttons.
        chemists = getChemists(TB_MAPPED_CHEMIST, MAPPED_CHEMIST, true);
        btmList = getDataList(TB_BTM, BTM, true);
        bdmList = getDataList(TB_BDM,BDM, true);
        focusBrands = getFocusBrands(TB_FOCUS_BRANDS, FOCUS_BRANDS, true);
        genderList = getDataList(TB_GENDER,GENDER, true);
        //multi-select and gender lists get no "Select ..." placeholder item

        locationList = getLocationData(TB_LOCATION, LOCATION, false);
        locationSpinAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, locationList, false);

        // Each single-choice list gets the placeholder at index 0, so a fresh spinner shows the
        // "Select ..." prompt.
        patchList = getDataList(TB_PATCHES, PATCHES, false);
        patchSpinAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, patchList, false);

        specialityList = getDataList(TB_SPECIALITY,SPECIALITY, false);
        specialitySpinAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, specialityList, false);

        classList = getDataList(TB_CLASS,CLASS, false);
        classSpinAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, classList, false);

        // For visit frequency, getDataList uses COL1 as the id as well, so the saved VFCODE is the
        // same text the user sees.
        visitFrequencyList = getDataList(TB_VISIT_FREQ,VISIT_FREQ, false);
        visitFrequencySpinAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, visitFrequencyList, false);

        maritalStatusList = getDataList(TB_MARITAL_STATUS,MARITAL_STATUS, false);
        maritalStatusSpinAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, maritalStatusList, false);

        qualificationList = getDataList(TB_QUALIFICATION,QUALIFICATION, false);
        qualificationSpinAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, qualificationList, false);

        // The multi-select adapters get true as their last argument and share list objects with
        // the fields. Done reads each adapter's getList() through getCodes.
        focusBrandsSpinAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, focusBrands, true);
        bdmSpinAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, bdmList, true);
        btmSpinAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, btmList, true);
        chemistSpinAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, chemists, true);

        TextView dialogTitle = (TextView) findViewById(R.id.dialog_title);
        EditText edit_customer_name = (EditText) findViewById(R.id.edit_customer_name);
        EditText edit_reason_to_add = (EditText) findViewById(R.id.edit_reason_to_add);
        EditText edit_mobile_no = (EditText) findViewById(R.id.edit_mobile_no);
        // Both date fields are filled only through the picker opened by their click handlers;
        // onDateUpdate writes the result.
        EditText edit_dob = (EditText) findViewById(R.id.edit_dob);
        EditText edit_anniversary_date = (EditText) findViewById(R.id.edit_anniversary_date);
        EditText edit_email_id = (EditText) findViewById(R.id.edit_email_id);
        EditText edit_registration_number = (EditText) findViewById(R.id.edit_registration_number);
        EditText edit_potential = (EditText) findViewById(R.id.edit_potential);
        EditText edit_current_business = (EditText) findViewById(R.id.edit_current_business);

        final TextView label_more_fields = (TextView) findViewById(R.id.label_more_fields);
        final ImageView toggle_button = (ImageView) findViewById(R.id.toggle_button);
        final Spinner spinner_speciality = (Spinner) findViewById(R.id.spinner_speciality);
        final Spinner spinner_class = (Spinner) findViewById(R.id.spinner_class);
        final Spinner spinner_qualification = (Spinner) findViewById(R.id.spinner_qualification);
        final Spinner spinner_marital_status = (Spinner) findViewById(R.id.spinner_marital_status);
        final Spinner spinner_visit_frequency = (Spinner) findViewById(R.id.spinner_visit_frequency);

        // TextViews styled as spinners. A tap opens showPopupWindow, and the chosen names are
        // written back as the view's text.
        final TextView spinner_focus_brands = (TextView) findViewById(R.id.spinner_focus_brands);
        final TextView spinner_best_meeting_times = (TextView) findViewById(R.id.spinner_best_meeting_times);
        final TextView spinner_best_meeting_days = (TextView) findViewById(R.id.spinner_best_meeting_days);
        final TextView spinner_chemist_mapped = (TextView) findViewById(R.id.spinner_chemist_mapped);

        TextView button_photos = (TextView) findViewById(R.id.button_photos);
        TextView button_signature = (TextView) findViewById(R.id.button_signature);
        TextView button_cancel = (TextView) findViewById(R.id.button_cancel);
        TextView button_done = (TextView) findViewById(R.id.button_done);


        final RadioButton radioButtonMale = (RadioButton) findViewById(R.id.male);
        final RadioButton radioButtonFemale = (RadioButton) findViewById(R.id.female);

        // Maps gender rows to radios by name. If the male radio's layout text equals row 0's name
        // ignoring case (e.g. "Male" and "MALE"), row 0 goes to male and row 1 to female;
        // otherwise they swap. The id goes into the tag. Needs at least two gender rows, or get(1)
        // throws IndexOutOfBoundsException.
        if(radioButtonMale.getText().toString().equalsIgnoreCase(((CustomSpinnerDO) genderList.get(0)).getName())) {
            radioButtonMale.setText(((CustomSpinnerDO) genderList.get(0)).getName());
            radioButtonMale.setTag(((CustomSpinnerDO) genderList.get(0)).getId());
            radioButtonFemale.setText(((CustomSpinnerDO) genderList.get(1)).getName());
            radioButtonFemale.setTag(((CustomSpinnerDO) genderList.get(1)).getId());
        } else {
            radioButtonMale.setText(((CustomSpinnerDO) genderList.get(1)).getName());
            radioButtonMale.setTag(((CustomSpinnerDO) genderList.get(1)).getId());
            radioButtonFemale.setText(((CustomSpinnerDO) genderList.get(0)).getName());
            radioButtonFemale.setTag(((CustomSpinnerDO) genderList.get(0)).getId());
        }

        //address1
        LinearLayout address1 = (LinearLayout)findViewById(R.id.address1);
        // These lookups are scoped to address1, because blocks 2 and 3 contain views with the same
        // ids.
        Spinner spinner_location = (Spinner)address1.findViewById(R.id.spinner_location);
        Spinner spinner_patch_name = (Spinner)address1.findViewById(R.id.spinner_patch_name);
        
        clearFields(address1);
        
        spinner_location.setAdapter(locationSpinAdapter);
        spinner_patch_name.setAdapter(patchSpinAdapter);
        //end address1 spinner

        ExpandableLayout address2 = (ExpandableLayout)findViewById(R.id.address2);
        // Blocks 2 and 3 get the same location and patch adapters as address 1.
        setAddressFields(address2,SECOND,locationSpinAdapter,patchSpinAdapter);

        ExpandableLayout address3 = (ExpandableLayout)findViewById(R.id.address3);
        setAddressFields(address3,THIRD,locationSpinAdapter,patchSpinAdapter);

        // Fixed width of 225 pixels for both date fields, with the height wrapping the text.
        final LinearLayout.LayoutParams dateParams = new LinearLayout.LayoutParams(225, LinearLayout.LayoutParams.WRAP_CONTENT);
        final LinearLayout add_more_fields_layout = (LinearLayout) findViewById(R.id.add_more_fields_layout);
        
        dialogTitle.setText(context.getResources().getString(R.string.add_doctor));
        edit_dob.setLayoutParams(dateParams);
        edit_anniversary_date.setLayoutParams(dateParams);
        add_more_fields_layout.setVisibility(View.GONE);

        spinner_speciality.setAdapter(specialitySpinAdapter);
        spinner_class.setAdapter(classSpinAdapter);
        spinner_visit_frequency.setAdapter(visitFrequencySpinAdapter);
        spinner_marital_status.setAdapter(maritalStatusSpinAdapter);
        spinner_qualification.setAdapter(qualificationSpinAdapter);

        // Initial prompts. showPopupWindow later replaces them with the chosen names, or restores
        // the popup header text when nothing is checked.
        spinner_focus_brands.setText("Select focus brands");
        spinner_best_meeting_days.setText("Select best day to meet");
        spinner_best_meeting_times.setText("Select best time to meet");
        spinner_chemist_mapped.setText("Select chemist mapped");

        // Marital status and qualification get no listener, so their placeholders are not starred;
        // Done does not validate them either.
        spinner_location.setOnItemSelectedListener(this);
        spinner_patch_name.setOnItemSelectedListener(this);
        spinner_speciality.setOnItemSelectedListener(this);
        spinner_class.setOnItemSelectedListener(this);
        spinner_visit_frequency.setOnItemSelectedListener(this);
        
        EditText edit_address = (EditText)address1.findViewById(R.id.address);
        EditText edit_city = (EditText)address1.findViewById(R.id.edit_city);
        EditText edit_pincode = (EditText)address1.findViewById(R.id.edit_pincode);
        EditText edit_mobile_number = (EditText)address1.findViewById(R.id.edit_contact_no);
        edit_address.setHint("Enter Address *");
        edit_city.setHint("Enter city *");
        edit_pincode.setHint("Enter pincode *");
        edit_mobile_number.setHint("Enter contact number *");

        spinner_focus_brands.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the field list itself, so each opening works on the same item objects the
                // adapter was built from.
                showPopupWindow(context, focusBrands, spinner_focus_brands,FOCUS_BRANDS,null);
            }
        });
        
        spinner_best_meeting_days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupWindow(context, bdmList, spinner_best_meeting_days,BDM,null);
            }
        });

        spinner_best_meeting_times.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupWindow(context, btmList, spinner_best_meeting_times,BTM,null);
            }
        });

        spinner_chemist_mapped.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupWindow(context, chemists, spinner_chemist_mapped,MAPPED_CHEMIST,null);
            }
        });

        toggle_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(toggle) {
                    toggle = false;
                    toggle_button.setImageResource(R.drawable.toggleoff);
                    label_more_fields.setTextColor(context.getResources().getColor(R.color.color_939393));
                    add_more_fields_layout.setVisibility(View.GONE);
                } else {
                    toggle = true;
                    add_more_fields_layout.setVisibility(View.VISIBLE);
                    toggle_button.setImageResource(R.drawable.toggleon);
                    label_more_fields.setTextColor(context.getResources().getColor(R.color.color_020202));
                }
            }
        });

        button_photos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ACTCODE = ""+TAG;
            }
        });

        button_signature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ACTCODE = ""+TAG;
            }
        });

        edit_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the date picker for the tapped field. The chosen date arrives in
                // onDateUpdate, which writes it into this field.
                getDate((TextView)view);
            }
        });

        edit_anniversary_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDate((TextView) view);
            }
        });

        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        button_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the pharmacist form, all three doctor-specific spinners are passed, so
                // speciality and visit frequency must be off their placeholders.
                if (isValidCustomer(1, edit_customer_name, spinner_speciality, spinner_class, spinner_visit_frequency, edit_reason_to_add, address1)) {
                    
                    TXNADDDOC customerDO = new TXNADDDOC();

                    customerDO.setTXNID(TXNID);
                    customerDO.setPCODE(PCODE);
                    customerDO.setCUSTOMER_NAME(edit_customer_name.getText().toString());
                    
                    // Same address handling as the pharmacist form: address 1 was validated, and
                    // addresses 2 and 3 are stored as they stand.
                    setAddress(1, 1, customerDO, address1);

                    LinearLayout address2Content = (LinearLayout)address2.getContentLayout()
                            .findViewById(R.id.add_cust_address_layout);
                    setAddress(1,2,customerDO,address2Content);

                    LinearLayout address3Content = (LinearLayout)address3.getContentLayout()
                            .findViewById(R.id.add_cust_address_layout);
                    setAddress(1,3,customerDO,address3Content);

                    // These three ids were checked against DUMMY_ID by isValidCustomer, so they
                    // are real selections.
                    customerDO.setSPECIALTY(((CustomSpinnerDO) spinner_speciality.getSelectedItem()).getId());
                    customerDO.setCLASSCODE(((CustomSpinnerDO) spinner_class.getSelectedItem()).getId());
                    customerDO.setVFCODE(((CustomSpinnerDO) spinner_visit_frequency.getSelectedItem()).getId());
                    customerDO.setADD_REASON(edit_reason_to_add.getText().toString());
                    customerDO.setMOBILENO(edit_mobile_no.getText().toString());
                    customerDO.setCONTACT_NO("");
                    // If neither radio is checked, GENDER is left unset on the record.
                    if(radioButtonMale.isChecked()){
                        customerDO.setGENDER(radioButtonMale.getTag().toString());
                    } else if(radioButtonFemale.isChecked()) {
                        customerDO.setGENDER(radioButtonFemale.getTag().toString());
                    }
                    
                    // Marital status and qualification are not validated, so an untouched spinner
                    // saves the placeholder id.
                    customerDO.setMARITAL_STATUS(((CustomSpinnerDO) spinner_marital_status.getSelectedItem()).getId());
                    // Dates are saved exactly as onDateUpdate wrote them: day, month and year
                    // joined by hyphens, or the field's current text if no date was picked.
                    customerDO.setDOB(edit_dob.getText().toString());
                    customerDO.setDOA(edit_anniversary_date.getText().toString());
                    customerDO.setEMAIL(edit_email_id.getText().toString());
                    customerDO.setREG_NO(edit_registration_number.getText().toString());
                    customerDO.setQUALIFICATION(((CustomSpinnerDO) spinner_qualification.getSelectedItem()).getId());
                    customerDO.setPOTENTIAL(edit_potential.getText().toString());
                    customerDO.setCURR_BUSINESS(edit_current_business.getText().toString());
                    // Each multi-select becomes a comma-plus-space list of checked ids, e.g. "10,
                    // 12", or an empty string when nothing is checked.
                    customerDO.setFOCUS_BRAND(getCodes(focusBrandsSpinAdapter.getList()));
                    customerDO.setBDM(getCodes(bdmSpinAdapter.getList()));
                    customerDO.setBTM(getCodes(btmSpinAdapter.getList()));
                    customerDO.setCHEMIST_ADD(getCodes(chemistSpinAdapter.getList()));
                    customerDO.setSAVE_DATE(DateTimeUtils.getDate("dd/MM/yyyy"));
                    customerDO.setUL_REPORTED_FLAG(String.valueOf(0));
                    customerDO.setTXN_TYPE(String.valueOf(1));
                    customerDO.setSYNCFLAG("0");
                    customerDO.setDATETIME(DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss"));
                    customerDO.setLAT("0.0");
                    customerDO.setLNG("0.0");
                    customerDO.setDRAFT(String.valueOf(1));
                    customerDO.setKEY_COL(customerDO.getTXNID());
                    customerDO.setOPRTN("N");

                    // Doctors go to their own insert; the bookkeeping values above match the
                    // pharmacist path.
                    dbHandler.insertDoctor(customerDO);
                    view.setEnabled(false);
                    finish();

                } else {
                    Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please enter all the required fields."), SweetAlertDialog.WARNING_TYPE);
                }
            }
        });

    }

    /**
     * Copies the fields of one address block into the matching address slot of the customer.
     */
    private void setAddress(int TAG, int addressNo, CustomerDO customerDO, LinearLayout address) {
        // Every address block uses the same six view ids, so lookups are scoped to the block
        // passed in.
        EditText edit_address = (EditText)address.findViewById(R.id.address);
        Spinner spinner_location = (Spinner)address.findViewById(R.id.spinner_location);
        Spinner spinner_patch_name = (Spinner)address.findViewById(R.id.spinner_patch_name);
        EditText edit_city = (EditText)address.findViewById(R.id.edit_city);
        EditText edit_pincode = (EditText)address.findViewById(R.id.edit_pincode);
        EditText edit_mobile_number = (EditText)address.findViewById(R.id.edit_contact_no);

        // addressNo picks which numbered setters receive the values; any number other than 1, 2 or
        // 3 writes nothing.
        switch (addressNo) {
            case 1: {
                customerDO.setADDRESS1(edit_address.getText().toString());
                // The cast relies on the lookup builders filling spinners with CustomSpinnerDO
                // items. A spinner still on its placeholder yields DUMMY_ID.
                customerDO.setLOCATION1(((CustomSpinnerDO) spinner_location.getSelectedItem()).getId());
                customerDO.setPATCHCODE1(((CustomSpinnerDO) spinner_patch_name.getSelectedItem()).getId());
                customerDO.setCITY1(edit_city.getText().toString());
                customerDO.setPINCODE1(edit_pincode.getText().toString());
                customerDO.setCONTACTNO1(edit_mobile_number.getText().toString());
            }
            break;

            case 2: {
                customerDO.setADDRESS2(edit_address.getText().toString());
                customerDO.setLOCATION2(((CustomSpinnerDO) spinner_location.getSelectedItem()).getId());
                customerDO.setPATCHCODE2(((CustomSpinnerDO) spinner_patch_name.getSelectedItem()).getId());
                customerDO.setCITY2(edit_city.getText().toString());
                customerDO.setPINCODE2(edit_pincode.getText().toString());
                customerDO.setCONTACTNO2(edit_mobile_number.getText().toString());
            }
            break;

            case 3: {
                customerDO.setADDRESS3(edit_address.getText().toString());
                customerDO.setLOCATION3(((CustomSpinnerDO)spinner_location.getSelectedItem()).getId());
                customerDO.setPATCHCODE3(((CustomSpinnerDO)spinner_patch_name.getSelectedItem()).getId());
                customerDO.setCITY3(edit_city.getText().toString());
                customerDO.setPINCODE3(edit_pincode.getText().toString());
                customerDO.setCONTACTNO3(edit_mobile_number.getText().toString());
            }
            break;
        }
    }

    /**
     * Sets up the title, spinners and expand/collapse handling of an optional address block.
     */
    private void setAddressFields(ExpandableLayout expandableLayout, int addressNo,
                                  AddCustomerSpinnerAdapter locationSpinAdapter, AddCustomerSpinnerAdapter patchSpinAdapter) {

        // The header holds the block title and a cancel glyph; the content holds the same address
        // widgets as address 1.
        RelativeLayout address_title = (RelativeLayout)expandableLayout.getHeaderLayout()
                .findViewById(R.id.add_cust_address_title_layout);
        final LinearLayout addressContent = (LinearLayout)expandableLayout.getContentLayout()
                .findViewById(R.id.add_cust_address_layout);

        TextView add_cust_address_title = (TextView)address_title.findViewById(R.id.add_cust_address_title);
        String addressTitle = "";
        // Only SECOND and THIRD set a title; any other number leaves the title empty.
        switch (addressNo) {
            case SECOND: {
                addressTitle = context.getResources().getString(R.string.address2);
            }
            break;
            case THIRD: {
                addressTitle = context.getResources().getString(R.string.address3);
            }
            break;
        }
        add_cust_address_title.setText(addressTitle);
        final TextView cancel_button = (TextView)address_title.findViewById(R.id.cancel_button);
        // The cancel text is a font icon, so it needs the FontAwesome typeface that initData
        // loads.
        cancel_button.setTypeface(fontAwesomeTypeFace);
        Spinner spinner_location = (Spinner)addressContent.findViewById(R.id.spinner_location);
        Spinner spinner_patch_name = (Spinner)addressContent.findViewById(R.id.spinner_patch_name);
        // Attached before any clear, so the later setSelection(0) in clearFields lands on the
        // placeholder.
        spinner_location.setAdapter(locationSpinAdapter);
        spinner_patch_name.setAdapter(patchSpinAdapter);

        expandableLayout.setOnExpandListener(new ExpandableLayout.OnExpandListener() {
            @Override
            public boolean onExpand(boolean isExpanded) {
                // Expanding shows the cancel glyph and wipes the block, so a reopened block starts
                // with empty texts and placeholders selected.
                if(isExpanded) {
                    cancel_button.setVisibility(View.VISIBLE);
                    clearFields(addressContent);
                }
                return isExpanded;
            }
        });

        expandableLayout.setOnCollpseListener(new ExpandableLayout.OnCollapseListener() {
            @Override
            public boolean onCollapse(boolean isCollapsed) {
                // Runs its branch when the flag passed in is false, hiding the glyph and wiping
                // the block so the next save sees no leftover text.
                if(!isCollapsed) {
                    cancel_button.setVisibility(View.GONE);
                    clearFields(addressContent);
                }
                return isCollapsed;
            }
        });
    }

    /**
     * used to clear the edittext fields and reset the spinners of an address block
     * @param address
     */
    private void clearFields(LinearLayout address) {
        // Used for address 1 when a form is built, and for blocks 2 and 3 on expand and collapse.
        EditText edit_address = (EditText)address.findViewById(R.id.address);
        Spinner spinner_location = (Spinner)address.findViewById(R.id.spinner_location);
        Spinner spinner_patch_name = (Spinner)address.findViewById(R.id.spinner_patch_name);
        EditText edit_city = (EditText)address.findViewById(R.id.edit_city);
        EditText edit_pincode = (EditText)address.findViewById(R.id.edit_pincode);
        EditText edit_mobile_number = (EditText)address.findViewById(R.id.edit_contact_no);
        // Typefaces are reapplied on every clear, so robotoMedium must already be loaded by
        // initData.
        edit_address.setTypeface(robotoMedium);
        edit_city.setTypeface(robotoMedium);
        edit_pincode.setTypeface(robotoMedium);
        edit_mobile_number.setTypeface(robotoMedium);
        edit_address.setText("");
        edit_city.setText("");
        edit_pincode.setText("");
        edit_mobile_number.setText("");
        // Index 0 is the placeholder in these lists, so this returns both spinners to the
        // unselected state that validation rejects.
        spinner_location.setSelection(0);
        spinner_patch_name.setSelection(0);

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is always the placeholder in lists built with the dummy entry. Example:
        // "Select class" becomes "Select class *".
        if(position == 0) {
            // mark the placeholder item as required
            try {
                // Any failure finding or reading the row's text is printed and ignored, leaving
                // the label unchanged.
                TextView textView = (TextView) view.findViewById(R.id.item_name);
                String text = textView.getText().toString();
                // The contains check stops a repeated selection from adding a second star.
                if (!text.contains("*")) {
                    text += " *";
                    textView.setText(text);
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Used in the 'showAddDoctorDialog()' and 'showAddPharmacistDialog()' methods
     *
     * @param TAG
     * @param edit_customer_name edittext view
     * @param spinner_speciality spinner view - can be null
     * @param spinner_class spinner view
     * @param spinner_visit_frequency spinner view - can be null
     * @param edit_reason_to_add edittext view
     * @param address layout
     * @return true if valid, false otherwise
     */
    private boolean isValidCustomer(int TAG, EditText edit_customer_name, Spinner spinner_speciality,
                                    Spinner spinner_class, Spinner spinner_visit_frequency,
                                    EditText edit_reason_to_add, LinearLayout address) {

        // Checks run in order and stop at the first failure. A text counts as missing when it is
        // null or only whitespace, so "   " fails.
        if(edit_customer_name.getText()==null || edit_customer_name.getText()!=null &&
                edit_customer_name.getText().toString().trim().equals("")) {
            return false;

        } else if(spinner_speciality!=null && TAG==1 &&
                ((CustomSpinnerDO)spinner_speciality.getSelectedItem()).getId().equals(DUMMY_ID)){
            return false;

        } else if(((CustomSpinnerDO)spinner_class.getSelectedItem()).getId().equals(DUMMY_ID)) {
            return false;

        } else if(spinner_visit_frequency!=null && TAG==1 &&
                ((CustomSpinnerDO)spinner_visit_frequency.getSelectedItem()).getId().equals(DUMMY_ID)) {
            return false;

        } else if(edit_reason_to_add.getText()==null || edit_reason_to_add.getText()!=null &&
                edit_reason_to_add.getText().toString().trim().equals("")) {
            return false;

        } else if(!isValidAddress(address)) {
            return false;
        }
        return true;
    }

    /**
     * Used in the isValidCustomer() method
     * @param address
     * @return true if valid address fields, false otherwise
     */
    private boolean isValidAddress(LinearLayout address) {
        EditText edit_address = (EditText)address.findViewById(R.id.address);
        Spinner spinner_location = (Spinner)address.findViewById(R.id.spinner_location);
        Spinner spinner_patch_name = (Spinner)address.findViewById(R.id.spinner_patch_name);
        EditText edit_city = (EditText)address.findViewById(R.id.edit_city);
        EditText edit_pincode = (EditText)address.findViewById(R.id.edit_pincode);
        EditText edit_mobile_number = (EditText)address.findViewById(R.id.edit_contact_no);

        // All four texts must be non-blank and both spinners off the placeholder. Example: a
        // filled address with the location still on "Select location" returns false.
        if(edit_address.getText()==null || edit_address.getText()!=null &&
                edit_address.getText().toString().trim().equals("")) {
            return false;
        } else if(edit_city.getText()==null || edit_city.getText()!=null &&
                edit_city.getText().toString().trim().equals("")) {
            return false;
        } else if(edit_pincode.getText()==null || edit_pincode.getText()!=null &&
                edit_pincode.getText().toString().trim().equals("")) {
            return false;
        } else if(edit_mobile_number.getText()==null || edit_mobile_number.getText()!=null &&
                edit_mobile_number.getText().toString().trim().equals("")) {
            return false;
        } else if(((CustomSpinnerDO)spinner_location.getSelectedItem()).getId().equals(DUMMY_ID)) {
            return false;
        } else if(((CustomSpinnerDO)spinner_patch_name.getSelectedItem()).getId().equals(DUMMY_ID)) {
            return false;
        }
        return true;
    }

    /**
     * Helper method, used in the showAddDoctorDialog() method.
     * @param TABLE_NAME
     * @param item
     * @return
     */
    private ArrayList getChemists(String TABLE_NAME, String item, boolean omitDummySpace) {
        // Only rows whose COL4 equals 'D' are loaded; COL0 becomes the id and COL1 the display
        // name.
        String query = "SELECT COL0,COL1  FROM " + TABLE_NAME + " WHERE COL4 = 'D'" ;
        // genericSelect is asked for two columns per row. A null result leaves only the
        // placeholder, or an empty list when omitDummySpace is true.
        String[][] m_DataList = dbHandler.genericSelect(query, 2);
        ArrayList dataList = new ArrayList();

        if(!omitDummySpace) {
            CustomSpinnerDO firstItem = getFirstItem(item);
            dataList.add(firstItem);
        }

        if(m_DataList!=null) {
            for(int i=0; i<m_DataList.length; i++){
                CustomSpinnerDO spinnerDO = new CustomSpinnerDO();
                spinnerDO.setId(m_DataList[i][0]);
                spinnerDO.setName(m_DataList[i][1]);
                // Every item starts unchecked, so a new popup shows no selection and getCodes
                // returns an empty string.
                spinnerDO.setChecked(false);
                dataList.add(spinnerDO);
            }
        }
        return dataList;
    }
    /**
     * Helper method, used in the showAddDoctorDialog() method.
     *
     * @param TABLE_NAME
     * @param item
     * @return
     */
    private ArrayList getFocusBrands(String TABLE_NAME, String item, boolean omitDummySpace) {
        // COL13 becomes the id and COL14 the name, limited to rows whose COL12 equals
        // ACTIVITY_CODE.
        String query = "SELECT COL13,COL14  FROM " + TABLE_NAME + " WHERE COL12 = '"+ACTIVITY_CODE+"'" ;
        String[][] m_DataList = dbHandler.genericSelect(query, 2);
        ArrayList dataList = new ArrayList();

        if(!omitDummySpace) {
            CustomSpinnerDO firstItem = getFirstItem(item);
            dataList.add(firstItem);
        }

        if(m_DataList!=null) {
            for(int i=0; i<m_DataList.length; i++){
                CustomSpinnerDO spinnerDO = new CustomSpinnerDO();
                spinnerDO.setId(m_DataList[i][0]);
                spinnerDO.setName(m_DataList[i][1]);
                spinnerDO.setChecked(false);
                dataList.add(spinnerDO);
            }
        }
        return dataList;
    }
    /**
     * Helper method, used in the showAddDoctorDialog and showAddPharmacistDialog() methods.
     * @param TABLE_NAME
     * @return
     */
    private ArrayList getLocationData(String TABLE_NAME, String item, boolean omitDummySpace) {
        // No ORDER BY, so items appear in whatever order the database returns them.
        String query = "SELECT LOC_CODE,LOC_NAME  FROM " + TABLE_NAME;
        String[][] m_DataList = dbHandler.genericSelect(query, 2);
        ArrayList dataList = new ArrayList();

        if(!omitDummySpace) {
            CustomSpinnerDO firstItem = getFirstItem(item);
            dataList.add(firstItem);
        }

        if(m_DataList!=null) {
            for(int i=0; i<m_DataList.length; i++){
                CustomSpinnerDO spinnerDO = new CustomSpinnerDO();
                spinnerDO.setId(m_DataList[i][0]);
                spinnerDO.setName(m_DataList[i][1]);
                spinnerDO.setChecked(false);
                dataList.add(spinnerDO);
            }
        }
        return dataList;
    }

    /**
     * Helper method used in the showAddDoctorDialog() and showAddPharmacistDialog() methods
     * @param TABLE_NAME
     * @return
     */
    private ArrayList getDataList(String TABLE_NAME, String item, boolean omitDummySpace) {
        ArrayList dataList;
        String query = "";
        // Visit frequency uses COL1 for both id and name and sorts by COL2. Every other table uses
        // COL0 as the id and sorts by it.
        if(TABLE_NAME.equals(TB_VISIT_FREQ)) {
            query = "SELECT COL1 AS COL0,"+"COL1 AS COL1"+" FROM "+TABLE_NAME+" ORDER BY COL2 ASC";
        } else {
            query = "SELECT COL0,COL1 FROM "+TABLE_NAME+" ORDER BY COL0 ASC";
        }
        String[][] m_DataList = dbHandler.genericSelect(query,2);
        dataList = new ArrayList();

        // With omitDummySpace false the placeholder takes index 0 and real rows start at index 1,
        // which clearFields and onItemSelected both assume.
        if(!omitDummySpace) {
            CustomSpinnerDO firstItem = getFirstItem(item);
            dataList.add(firstItem);
        }

        if (m_DataList != null) {
            for (int i = 0; i < m_DataList.length; i++) {
                CustomSpinnerDO spinnerDO = new CustomSpinnerDO();
                spinnerDO.setId(m_DataList[i][0]);
                spinnerDO.setName(m_DataList[i][1]);
                spinnerDO.setChecked(false);
                dataList.add(spinnerDO);
            }
        }
        return dataList;
    }

    /**
     * Placeholder for single-choice lists. For example, item "class" gives "Select class" with id
     * DUMMY_ID.
     */
    private CustomSpinnerDO getFirstItem(String item) {
        //add the first item
        CustomSpinnerDO firstItem = new CustomSpinnerDO();
        firstItem.setId(DUMMY_ID);
        firstItem.setName("Select "+item);
        firstItem.setChecked(false);
        return firstItem;
    }

    /**
     * Builds a "Done" entry with id ID_FOR_DONE and no check mark.
     */
    private CustomSpinnerDO getLastItem() {
        CustomSpinnerDO lastItem = new CustomSpinnerDO();
        lastItem.setId(ID_FOR_DONE);
        lastItem.setName("Done");
        lastItem.setChecked(false);
        return lastItem;
    }

    /**
     * Shows a short toast on the activity context.
     */
    private void ShowToast(String txt) {
        Toast.makeText(context, txt, Toast.LENGTH_SHORT).show();
    }

    /**
     * Used to get a string of all the selected choices from the multi-select dropdowns
     * @param arrayList list to be parsed
     * @return string having the selected ids separated by comma
     */
    private String getCodes(ArrayList<CustomSpinnerDO> arrayList) {
        // isCommaRequired turns true after the first checked item, so separators go only between
        // ids. Checked ids "10" and "12" with an unchecked item between them give "10, 12"; no
        // checks give "".
        StringBuilder stringBuilder = new StringBuilder();
        boolean isCommaRequired = false;
        for(int i=0; i<arrayList.size(); i++) {
            CustomSpinnerDO customSpinnerDO = arrayList.get(i);
            if(customSpinnerDO.isChecked()) {
                if(isCommaRequired) {
                    stringBuilder.append(", ");
                }
                stringBuilder.append(customSpinnerDO.getId());
                isCommaRequired = true;
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Same joining as getCodes but with display names. showPopupWindow uses it for the field
     * label, e.g. "Monday, Friday".
     */
    private String getNames(ArrayList<CustomSpinnerDO> arrayList) {
        StringBuilder stringBuilder = new StringBuilder();
        boolean isCommaRequired = false;
        for(int i=0; i<arrayList.size(); i++) {
            CustomSpinnerDO customSpinnerDO = arrayList.get(i);
            if(customSpinnerDO.isChecked()) {
                if(isCommaRequired) {
                    stringBuilder.append(", ");
                }
                stringBuilder.append(customSpinnerDO.getName());
                isCommaRequired = true;
            }
        }
        return stringBuilder.toString();
    }

    /**
     * used in the showAddDoctorDialog() method to show the multi-select popup window
     * @param context
     * @param arrayList list of items for the dropdown
     * @param selectedItem selected TextView object
     * @param item name of the item, shown as "Select " + item
     * @param dialog not used
     */
    public void showPopupWindow(Context context, final ArrayList<CustomSpinnerDO> arrayList,
                                final TextView selectedItem, String item, Dialog dialog) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View container = layoutInflater.inflate(R.layout.add_cust_multiselect_spin_drop_down, null);
        int dropDownHeight = 0;
        // The height follows the list size: 3 items or fewer get DROP_DOWN_MIN_HEIGHT, 4 or more
        // get DROP_DOWN_MAX_HEIGHT, both converted from dp.
        if(arrayList.size()<=MAX_LIST_SIZE) {
            dropDownHeight = ViewUtils.convertDipToPixels(context, DROP_DOWN_MIN_HEIGHT);
        } else if(arrayList.size()>MAX_LIST_SIZE) {
            dropDownHeight = ViewUtils.convertDipToPixels(context, DROP_DOWN_MAX_HEIGHT);
        }

        // The width is a fixed 400 pixels. The focusable flag lets the list take touches while the
        // popup is open.
        final PopupWindow popupWindow = new PopupWindow(container, 400, dropDownHeight, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // set a white background drawable
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        final ListView selection_list = (ListView)container.findViewById(R.id.selection_list);
        final TextView select_text = (TextView)container.findViewById(R.id.select_text);

        select_text.setText("Select "+item);

        // The adapter receives the caller's list, and Done reads the selection back through
        // getSelectedItemList.
        final MultiSelectSpinnerListAdapter multiSelectSpinnerListAdapter = new MultiSelectSpinnerListAdapter(context,arrayList);
        selection_list.setAdapter(multiSelectSpinnerListAdapter);
        // Tapping the header resets the field label to the prompt and closes the popup without
        // reading the adapter's selection.
        select_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedItem.setText(select_text.getText().toString());
                popupWindow.dismiss();
            }
        });

        final TextView done_button = (TextView)container.findViewById(R.id.done_button);
        done_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps only the checked items, so their names can become the field label.
                ArrayList<CustomSpinnerDO> list = multiSelectSpinnerListAdapter.getSelectedItemList();
                ArrayList<CustomSpinnerDO> selectedArray = new ArrayList<CustomSpinnerDO>();
                for(int i=0; i<list.size(); i++) {
                    if(list.get(i).isChecked()) {
                        selectedArray.add(list.get(i));
                    }
                }
                // An empty name string means nothing is checked, so the field falls back to the
                // header prompt, e.g. "Select focus brands".
                if(getNames(selectedArray).equals("")) {
                    selectedItem.setText(select_text.getText());
                } else {
                    selectedItem.setText(getNames(selectedArray));
                }
                popupWindow.dismiss();
            }
        });

        getWindowDimens();
        int[] location = new int[2];
        // location[1] is the field's top edge in screen pixels, which is the value tested below.
        selectedItem.getLocationOnScreen(location);

        // This x offset applies only to the above-the-field placement; showAsDropDown aligns with
        // the field itself.
        LEFT_MARGIN = 25;

        // show above the view when the drop down would run past the dialog height
        if(location[1]+dropDownHeight>DIALOG_HEIGHT) {
            // A one-pixel gap is kept between the popup's bottom and the field.
            int arrowHeight = 1;
            // Worked case at density 1 with two items: the height is 200 px. A field at y 250
            // gives 450, which is not over 500, so it drops down. A field at y 350 with height 40
            // places the popup at y 350 - (200 + 40 + 1) = 109.
            int popUpHeight = location[1]-(dropDownHeight+selectedItem.getHeight()+arrowHeight);
            // Placed relative to the dialog_layout view with no gravity, so LEFT_MARGIN and
            // popUpHeight are taken as plain window coordinates.
            popupWindow.showAtLocation((View) findViewById(R.id.dialog_layout), Gravity.NO_GRAVITY, LEFT_MARGIN, popUpHeight);
        } else {
            // Enough room below the field, so the popup opens directly under it.
            popupWindow.showAsDropDown(selectedItem);
        }
    }

    /**
     * Returns {width, height} of the default display in pixels. The cast holds because context is
     * this activity.
     */
    private int[] getWindowDimens() {
        DisplayMetrics dm = new DisplayMetrics();
        Activity activity = (Activity)context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int windowWidth = dm.widthPixels;
        int windowHeight = dm.heightPixels;
        return new int[] {windowWidth,windowHeight};
    }

    public void getDate(TextView editText){
        // Opens the shared DateTimePicker for the tapped field, with updateListener as the
        // callback target and null as its third argument.
        DateTimePicker.getInstance().getDate((Activity) context,updateListener,null,editText);
    }

    /**
     * Time updates have no field on this form, so both time overloads do nothing.
     */
    @Override
    public void onTimeUpdate(int hour, int minute, int seconds, TextView textView) {
    }

    @Override
    public void onTimeUpdate(int hourOfDay, int minute, int seconds, String am_pm, TextView textView) {

    }

    @Override
    public void onDateUpdate(String year, String monthOfYear, String dayOfMonth, TextView textView) {
        // Joins the parts day first, then month, then year, separated by hyphens. No padding is
        // added here, so values appear as the picker passes them.
        String date = dayOfMonth+"-"+monthOfYear+"-"+year;
        textView.setText(date);
    }
}

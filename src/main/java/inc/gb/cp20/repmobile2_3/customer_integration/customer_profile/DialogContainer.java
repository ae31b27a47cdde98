/*
 * Builds and shows modal dialogs that edit a stored customer profile: one for chemist or stockist
 * records and one for doctor records. Each is prefilled from an Example response, and pressing
 * Done writes the edited values to a local transaction table. Each show method first calls
 * getResponseData to cache the first BASIC, PERSONAL and BUSINESS entries in fields. It then fills
 * spinners from lookup tables, selects stored codes with getSelectionPos and fills the three
 * address cards with autoPopulateAddress. The Done handler reads the views back through setAddress
 * and getCodes. The dismiss listener passed to the constructor is told whenever either dialog
 * closes.
 */
package inc.gb.cp20.repmobile2_3.customer_integration.customer_profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.CustomerDO;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TXNADDCHEM;
import inc.gb.cp20.repmobile2_3.Models.TXNADDDOC;
import inc.gb.cp20.repmobile2_3.Models.TXNADDSTK;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.add_customer.AddCustomerSpinnerAdapter;
import inc.gb.cp20.repmobile2_3.add_customer.CustomSpinnerDO;
import inc.gb.cp20.repmobile2_3.add_customer.MultiSelectSpinnerListAdapter;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.PhotoDialog;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.SignatureDialog;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.BASIC;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.BUSINESS;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.Example;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.PERSONAL;
import inc.gb.cp20.repmobile2_3.exapndable_layout.ExpandableLayout;
import inc.gb.cp20.repmobile2_3.interfaces.DateTimeUpdateListener;
import inc.gb.cp20.repmobile2_3.interfaces.DialogDismissListener;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;
import inc.gb.cp20.repmobile2_3.utility.ViewUtils;
import inc.gb.cp20.repmobile2_3.widget.DateTimePicker;

import java.util.ArrayList;

/**
 * One instance can open several dialogs in turn; the cached profile parts and the doctor's
 * multi-select lists are fields, so each show call replaces what the previous call stored. The
 * class is also its own DateTimeUpdateListener, so dates picked for the doctor dialog come back
 * through onDateUpdate.
 */
public class DialogContainer implements DateTimeUpdateListener {
    /**
     * Drop-down lists with this many entries or fewer get the shorter popup height in
     * showPopupWindow; longer lists get the taller one.
     */
    private static final int MAX_LIST_SIZE = 3;

    /**
     * Popup heights in dp; showPopupWindow converts the chosen one to pixels with
     * ViewUtils.convertDipToPixels before sizing the PopupWindow.
     */
    private static final int DROP_DOWN_MAX_HEIGHT = 240;
    private static final int DROP_DOWN_MIN_HEIGHT = 200;
    /**
     * Address slot numbers used by setAddress, setAddressFields and autoPopulateAddress; the first
     * slot is passed as the literal 1, and any other number matches no switch case, so nothing is
     * read or written.
     */
    private static final int SECOND = 2;
    private static final int THIRD = 3;

    /**
     * Id given to every placeholder "Select ..." item built by getFirstItem, so a spinner still on
     * its placeholder yields this id when read back.
     */
    final String DUMMY_ID = "";
    /**
     * Id given to the "Done" item built by getLastItem.
     */
    final String ID_FOR_DONE = "-9999";
    /**
     * Value matched against TBBRAND.COL12 in getFocusBrands to pick which brand rows are offered.
     */
    final String ACTIVITY_CODE = "118";

    /**
     * Fixed dialog window size in pixels, applied with Window.setLayout after setContentView.
     */
    final int DIALOG_WIDTH = 450;
    final int DIALOG_HEIGHT = 500;
    /**
     * Tag values passed by callers; showEditCustomerDialog builds a TXNADDCHEM for TAG_CHEMIST and
     * a TXNADDSTK for TAG_STOCKIEST. The doctor Done handler passes 1 to setAddress.
     */
    final int TAG_DOCTOR = 1;
    final int TAG_CHEMIST = 2;
    final int TAG_STOCKIEST = 3;
    /**
     * Multi-select source lists for the doctor dialog. showEditDoctorDialog rebuilds them on every
     * call, marks the stored codes through autoPopulateList, and the click handlers hand the same
     * list objects to showPopupWindow.
     */
    public ArrayList bdmList;
    public ArrayList btmList;
    public ArrayList chemists;
    public ArrayList focusBrands;
    public ArrayList genderList;
    public PhotoDialog photoDialog;
    public SignatureDialog signatureDialog;
    boolean toggle = false;
    /**
     * Set by getResponseData at the start of each show method. Both Done handlers read them when
     * the button is pressed, so they see whatever the most recent show call cached.
     */
    BASIC basic = null;
    PERSONAL personal = null;
    BUSINESS business = null;
    /**
     * Points at this instance; getDate passes it to DateTimePicker so a chosen date arrives in
     * onDateUpdate together with the field to fill.
     */
    DateTimeUpdateListener updateListener;
    private DialogDismissListener dialogDismissListener;
    private Context context;
    /**
     * Horizontal pixel offset for a popup shown above its field. showPopupWindow sets it to 25
     * before every use.
     */
    private int LEFT_MARGIN = 0;
    DatabaseOpenHelper dbHandler;
    TBACTIVITY tbactivity;
    private String ACTCODE;
    private final Typeface fontAwesomeTypeFace;
    private final Typeface robotoMedium;
    private String SCREENID = "";
    private String PCODE = "";

    /**
     * Stores the database helper, the activity record and the dismiss listener, and loads two
     * typefaces from assets. The context is later cast to Activity in getDate and getWindowDimens,
     * so it must be an Activity for those paths.
     */
    public DialogContainer(Context context, DatabaseOpenHelper dbHandler, TBACTIVITY tbactivity, DialogDismissListener dismissListener) {
        this.context = context;
        this.dbHandler = dbHandler;
        this.tbactivity = tbactivity;
        this.dialogDismissListener = dismissListener;
        updateListener = this;

        // The icon font is applied to each extra address card's cancel button in setAddressFields.
        fontAwesomeTypeFace = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        robotoMedium = Typeface.createFromAsset(context.getAssets(), "roboto_medium.ttf");
    }

    /**
     * Shows the chemist or stockist edit dialog: customer name, class, reason, registration
     * number, mobile, email and three addresses. Done either replaces the existing row for the
     * customer's PCODE or inserts a new one. Only TAG_CHEMIST and TAG_STOCKIEST lead to a stored
     * record; both give the title the business_info string, and any other tag leaves the title
     * empty.
     */
    public void showEditCustomerDialog(View view, final int tag, Example exampleObj) {

        // Must run before anything below reads basic, personal or business. It also adds empty
        // entries to empty response lists, so the get(0) calls in autoPopulateAddress succeed.
        getResponseData(exampleObj);
        final Dialog customerDialog = new Dialog(context);
        customerDialog.getWindow();
        // Requesting a window feature has to happen before setContentView, or Android throws.
        customerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customerDialog.setContentView(R.layout.edit_pharmacist_dialog_layout);
        // With cancel disabled, back presses and outside taps leave the dialog open; it closes
        // only through the Cancel and Done buttons.
        customerDialog.setCancelable(false);

        customerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        customerDialog.getWindow().setLayout(DIALOG_WIDTH, DIALOG_HEIGHT);

        // Passing false makes each list start with a "Select ..." placeholder at index 0. When a
        // stored code is not found, getSelectionPos returns 0 and the spinner shows that
        // placeholder.
        final AddCustomerSpinnerAdapter locationAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, getLocationData("TBLOCATION", "Location", false), false);
        final AddCustomerSpinnerAdapter patchAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, getDataList("TBDPL", "Patch", false), false);
        final AddCustomerSpinnerAdapter classAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, getDataList("TBDDC", "Class", false), false);

        final TextView doctorTitle = (TextView) customerDialog.findViewById(R.id.dialog_title);
        final String title = tag == TAG_CHEMIST ? context.getResources().getString(R.string.business_info) : tag == TAG_STOCKIEST ? context.getResources().getString(R.string.business_info) : "";
        doctorTitle.setText(title);

        final EditText customerNameField = (EditText) customerDialog.findViewById(R.id.edit_customer_name);
        final EditText reasonField = (EditText) customerDialog.findViewById(R.id.edit_reason_to_add);
        final EditText regNoField = (EditText) customerDialog.findViewById(R.id.edit_registration_number);
        final EditText mobileField = (EditText) customerDialog.findViewById(R.id.edit_mobile_no);
        final EditText contactField = (EditText) customerDialog.findViewById(R.id.edit_contact_no);
        final EditText emailField = (EditText) customerDialog.findViewById(R.id.edit_email_id);

        final Spinner spinClasses = (Spinner) customerDialog.findViewById(R.id.spinner_class);
        final TextView labelMoreFields = (TextView) customerDialog.findViewById(R.id.label_more_fields);
        final ImageView toggleButton = (ImageView) customerDialog.findViewById(R.id.toggle_button);
        // The expand/collapse control for extra fields is hidden and the extra-fields layout is
        // forced visible below, so the whole form shows at once.
        labelMoreFields.setVisibility(View.GONE);
        toggleButton.setVisibility(View.GONE);

        final TextView cancelButton = (TextView) customerDialog.findViewById(R.id.button_cancel);
        final TextView doneButton = (TextView) customerDialog.findViewById(R.id.button_done);

        spinClasses.setAdapter(classAdapter);

        final LinearLayout address1 = (LinearLayout) customerDialog.findViewById(R.id.address1);
        // Address 1 is a plain layout, not an expandable card, so its spinners are wired here
        // rather than through setAddressFields.
        final Spinner spinLoc = (Spinner) address1.findViewById(R.id.spinner_location);
        final Spinner spinPatch = (Spinner) address1.findViewById(R.id.spinner_patch_name);

        spinLoc.setAdapter(locationAdapter);
        spinPatch.setAdapter(patchAdapter);

        final ExpandableLayout expandableLayout2 = (ExpandableLayout) customerDialog.findViewById(R.id.address2);
        // Cards two and three reuse the same location and patch adapters as address 1, so all
        // three slots offer the same choices.
        setAddressFields(expandableLayout2, SECOND, locationAdapter, patchAdapter);

        final ExpandableLayout expandableLayout3 = (ExpandableLayout) customerDialog.findViewById(R.id.address3);
        setAddressFields(expandableLayout3, THIRD, locationAdapter, patchAdapter);

        LinearLayout moreFieldsLayout = (LinearLayout) customerDialog.findViewById(R.id.add_more_fields_layout);
        moreFieldsLayout.setVisibility(View.VISIBLE);

        LinearLayout buttonLayout = (LinearLayout) customerDialog.findViewById(R.id.cancel_done_button_layout);
        // New RelativeLayout params replace the button row's layout params so the Cancel/Done row
        // is centred in its parent.
        RelativeLayout.LayoutParams buttonParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        buttonParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        buttonLayout.setLayoutParams(buttonParam);

        // The name field cannot take focus, so it cannot be typed into, but Done still reads its
        // text back into the record.
        customerNameField.setFocusable(false);

        customerNameField.setText(basic.getCUSTOMERNAME());
        // Selects the class whose id equals the stored CLASSCODE; an unknown or missing code
        // leaves the placeholder selected.
        spinClasses.setSelection(getSelectionPos(business.getCLASSCODE(), classAdapter.getList()));

        reasonField.setText(business.getREASONTOADD());
        regNoField.setText(business.getREGNO());
        mobileField.setText(personal.getMOBILENO());
        // The contact field is always cleared here, and Done writes an empty CONTACT_NO whatever
        // is typed.
        contactField.setText("");
        emailField.setText(personal.getEMAILID());

        // Fills address slots 1 to 3 from the first PERSONAL entry. Slots two and three are found
        // inside each card's content layout, which must hold an add_cust_address_layout.
        autoPopulateAddress(tag, 1, exampleObj, address1, locationAdapter, patchAdapter);
        autoPopulateAddress(tag, SECOND, exampleObj, (LinearLayout) expandableLayout2.getContentLayout().findViewById(R.id.add_cust_address_layout), locationAdapter, patchAdapter);
        autoPopulateAddress(tag, THIRD, exampleObj, (LinearLayout) expandableLayout3.getContentLayout().findViewById(R.id.add_cust_address_layout), locationAdapter, patchAdapter);

        cancelButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Dismissing fires the OnDismissListener set after show(), which notifies
                // dialogDismissListener.
                customerDialog.dismiss();
            }
        });

        // done button to insert the data into respective tables.
        doneButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Builds the row type from the tag, copies every visible field into it, adds fixed
                // status values and timestamps, then stores it in the matching table.
                CustomerDO customer = null;

                if (tag == TAG_CHEMIST) {
                    customer = new TXNADDCHEM();
                } else if (tag == TAG_STOCKIEST) {
                    customer = new TXNADDSTK();
                } else {
                    customer = null;
                }

                // PCODE comes from the cached BASIC entry, not from a view. It is the key used
                // below to find an existing row.
                customer.setPCODE(basic.getPCODE());
                customer.setCUSTOMER_NAME(customerNameField.getText().toString());

                // setAddress copies the address text, selected location and patch ids, city,
                // pincode and contact number into the slot-numbered fields of the record.
                setAddress(tag, 1, customer, address1);
                LinearLayout layout2 = (LinearLayout) expandableLayout2.getContentLayout().findViewById(R.id.add_cust_address_layout);
                setAddress(tag, SECOND, customer, layout2);
                LinearLayout layout3 = (LinearLayout) expandableLayout3.getContentLayout().findViewById(R.id.add_cust_address_layout);
                setAddress(tag, THIRD, customer, layout3);

                // The selected spinner item is cast to CustomSpinnerDO. If the placeholder is
                // still selected, its DUMMY_ID is what gets stored.
                customer.setCLASSCODE(((CustomSpinnerDO) spinClasses.getSelectedItem()).getId());

                customer.setADD_REASON(reasonField.getText().toString());
                customer.setMOBILENO(mobileField.getText().toString());
                customer.setCONTACT_NO("");
                customer.setEMAIL(emailField.getText().toString());

                customer.setREG_NO(regNoField.getText().toString());

                // SAVE_DATE holds only the day, while DATETIME below adds the time to the second.
                customer.setSAVE_DATE(DateTimeUtils.getDate("dd/MM/yyyy"));
                // The flags below get the same fixed values on every save. Latitude and longitude
                // are written as the string "0.0", not taken from a location.
                customer.setUL_REPORTED_FLAG(String.valueOf(0));
                customer.setTXN_TYPE(String.valueOf(1));
                customer.setSYNCFLAG("0");
                customer.setDATETIME(DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss"));
                customer.setLAT("0.0");
                customer.setLNG("0.0");
                customer.setDRAFT(String.valueOf(1));
                // KEY_COL is assigned again once TXNID is chosen below; here it copies whatever
                // TXNID the new object already holds.
                customer.setKEY_COL(customer.getTXNID());
                customer.setOPRTN("N");
                // Default transaction id: the current time as a 17-character string, from year
                // down to milliseconds. It is used only when no row exists yet for this PCODE.
                String txnID = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");
                if (tag == TAG_CHEMIST && customer instanceof TXNADDCHEM) {
                    // Single quotes in PCODE are doubled to keep the SQL string literal intact;
                    // for example, a code AB'1 becomes AB''1 inside the quotes. genericSelect is
                    // asked for one column.
                    String query = "SELECT TXNID FROM TXNADDCHEM WHERE PCODE='" + String.valueOf(customer.getPCODE()).replace("'", "''") + "'";
                    String records[][] = dbHandler.genericSelect(query, 1);
                    // When a row exists, the first match's TXNID is reused and the old row is
                    // deleted before the insert. The edit therefore replaces the whole row while
                    // keeping its transaction id.
                    if (records != null && records.length > 0) {
                        txnID = records[0][0];
                        customer.setTXNID(txnID);
                        customer.setKEY_COL(customer.getTXNID());
                        dbHandler.deleteWhereValue("TXNADDCHEM", "TXNID", txnID);
                        dbHandler.insertChemist((TXNADDCHEM) customer);
                    } else {
                        customer.setTXNID(txnID);
                        customer.setKEY_COL(customer.getTXNID());
                        dbHandler.insertChemist((TXNADDCHEM) customer);
                    }
                } else if (tag == TAG_STOCKIEST && customer instanceof TXNADDSTK) {
                    String query = "SELECT TXNID FROM TXNADDSTK WHERE PCODE='" + String.valueOf(customer.getPCODE()).replace("'", "''") + "'";
                    String records[][] = dbHandler.genericSelect(query, 1);
                    if (records != null && records.length > 0) {
                        txnID = records[0][0];
                        customer.setTXNID(txnID);
                        customer.setKEY_COL(customer.getTXNID());
                        dbHandler.deleteWhereValue("TXNADDSTK", "TXNID", txnID);
                        dbHandler.insertStockiest((TXNADDSTK) customer);
                    } else {
                        customer.setTXNID(txnID);
                        customer.setKEY_COL(customer.getTXNID());
                        dbHandler.insertStockiest((TXNADDSTK) customer);
                    }

                }

                // Closing after the write also triggers dialogDismissListener through the dismiss
                // listener.
                customerDialog.dismiss();

            }
        });

        customerDialog.setCancelable(false);
        customerDialog.show();

        // The dismiss listener is attached after show(); it still covers every later dismissal
        // from Cancel or Done.
        customerDialog.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {
                if (dialogDismissListener != null) {
                    dialogDismissListener.onDialogDismiss();
                }
            }
        });
    }

    /**
     * Shows the doctor edit dialog. The title decides which half of the form is visible and which
     * columns Done updates: personal_info shows identity, contact, gender, marital status, dates
     * and addresses; business_info shows speciality, class, visit frequency, qualification,
     * brands, meeting preferences and mapped chemists. For any other title, both groups keep their
     * layout defaults, and Done on an existing row updates no columns.
     */
    public void showEditDoctorDialog(View view, final int tag, Example exampleObj, final String title) {

        getResponseData(exampleObj);
        final Dialog customerDialog = new Dialog(context);
        customerDialog.getWindow();
        customerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customerDialog.setContentView(R.layout.edit_doctor_dialog_layout);
        customerDialog.setCancelable(false);

        customerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        customerDialog.getWindow().setLayout(DIALOG_WIDTH, DIALOG_HEIGHT);

        // These lists are built with true, so they carry no placeholder item. genderList must hold
        // at least two rows, because indices 0 and 1 are read just below.
        chemists = getChemists("TBPARTY", "chemist mapped", true);
        btmList = getDataList("TBBTM", "best time to meet", true);
        bdmList = getDataList("TBBDM", "best day to meet", true);
        focusBrands = getFocusBrands("TBBRAND", "Focus Brands", true);
        genderList = getDataList("TBGENDER", "Gender", true);

        // Single-choice spinners use placeholder-led lists (false), so index 0 is always "Select
        // ...".
        final AddCustomerSpinnerAdapter locationAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, getLocationData("TBLOCATION", "Location", false), false);
        final AddCustomerSpinnerAdapter patchAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, getDataList("TBDPL", "Patch", false), false);
        final AddCustomerSpinnerAdapter specialityAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, getDataList("TBDSP", "Speciality", false), false);
        final AddCustomerSpinnerAdapter classAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, getDataList("TBDDC", "Class", false), false);
        final AddCustomerSpinnerAdapter visitFreqAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, getDataList("TBDVL", "Visit Frequency", false), false);
        final AddCustomerSpinnerAdapter maritalAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, getDataList("TBMSTATUS", "Marital Status", false), false);
        final AddCustomerSpinnerAdapter qualificationAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, getDataList("TBDQL", "Qualification", false), false);
        // The multi-select adapters wrap the same list objects kept in the fields. Done reads
        // their lists back through getCodes to collect the checked ids.
        final AddCustomerSpinnerAdapter focusBrandsSpinAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, focusBrands, true);
        final AddCustomerSpinnerAdapter bdmSpinAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, bdmList, true);
        final AddCustomerSpinnerAdapter btmSpinAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, btmList, true);
        final AddCustomerSpinnerAdapter chemistSpinAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, chemists, true);

        final TextView doctorTitle = (TextView) customerDialog.findViewById(R.id.dialog_title);
        final EditText customerNameField = (EditText) customerDialog.findViewById(R.id.edit_customer_name);
        final EditText reasonField = (EditText) customerDialog.findViewById(R.id.edit_reason_to_add);
        final EditText mobileField = (EditText) customerDialog.findViewById(R.id.edit_mobile_no);

        RadioButton maleBtn = (RadioButton) customerDialog.findViewById(R.id.male);
        RadioButton femaleBtn = (RadioButton) customerDialog.findViewById(R.id.female);

        // Gender rows are matched to buttons by name, ignoring case. If the male button's layout
        // text equals row 0's name, row 0 goes to the male button and row 1 to the female button;
        // otherwise they swap. For example, if row 0 is named Female, the else branch gives row 1
        // to the male button. Each button's tag holds its row id for later comparison and saving.
        if (maleBtn.getText().toString().equalsIgnoreCase(((CustomSpinnerDO) genderList.get(0)).getName())) {
            maleBtn.setText(((CustomSpinnerDO) genderList.get(0)).getName());
            maleBtn.setTag(((CustomSpinnerDO) genderList.get(0)).getId());
            femaleBtn.setText(((CustomSpinnerDO) genderList.get(1)).getName());
            femaleBtn.setTag(((CustomSpinnerDO) genderList.get(1)).getId());
        } else {
            maleBtn.setText(((CustomSpinnerDO) genderList.get(1)).getName());
            maleBtn.setTag(((CustomSpinnerDO) genderList.get(1)).getId());
            femaleBtn.setText(((CustomSpinnerDO) genderList.get(0)).getName());
            femaleBtn.setTag(((CustomSpinnerDO) genderList.get(0)).getId());
        }

        final RadioButton radioButtonMale = maleBtn;
        final RadioButton radioButtonFemale = femaleBtn;
        // Date of birth and anniversary are picked through DateTimePicker via getDate and shown in
        // year-month-day order by onDateUpdate.
        final EditText dob = (EditText) customerDialog.findViewById(R.id.edit_dob);
        final EditText anniversary = (EditText) customerDialog.findViewById(R.id.edit_anniversary_date);
        final EditText emailId = (EditText) customerDialog.findViewById(R.id.edit_email_id);

        final EditText regNo = (EditText) customerDialog.findViewById(R.id.edit_registration_number);
        final EditText potential = (EditText) customerDialog.findViewById(R.id.edit_potential);
        final EditText currentBusiness = (EditText) customerDialog.findViewById(R.id.edit_current_business);

        final TextView labelMoreFields = (TextView) customerDialog.findViewById(R.id.label_more_fields);
        final ImageView toggleButton = (ImageView) customerDialog.findViewById(R.id.toggle_button);

        final Spinner spinSpeciality = (Spinner) customerDialog.findViewById(R.id.spinner_speciality);
        final Spinner spinClasses = (Spinner) customerDialog.findViewById(R.id.spinner_class);
        final Spinner spinQualification = (Spinner) customerDialog.findViewById(R.id.spinner_qualification);
        final Spinner spinMaritalStatus = (Spinner) customerDialog.findViewById(R.id.spinner_marital_status);
        final Spinner spinVisitFreq = (Spinner) customerDialog.findViewById(R.id.spinner_visit_frequency);

        final TextView spinFocusBrands = (TextView) customerDialog.findViewById(R.id.spinner_focus_brands);
        final TextView spinBestTime = (TextView) customerDialog.findViewById(R.id.spinner_best_meeting_times);
        final TextView spinBestDays = (TextView) customerDialog.findViewById(R.id.spinner_best_meeting_days);
        final TextView spinMappedChemist = (TextView) customerDialog.findViewById(R.id.spinner_chemist_mapped);

        final TextView cancelButton = (TextView) customerDialog.findViewById(R.id.button_cancel);
        final TextView doneButton = (TextView) customerDialog.findViewById(R.id.button_done);

        final RelativeLayout address1HeaderLayout = (RelativeLayout) customerDialog.findViewById(R.id.address1_header);
        final LinearLayout address1Layout = (LinearLayout) customerDialog.findViewById(R.id.address1);
        final Spinner spinLoc = (Spinner) address1Layout.findViewById(R.id.spinner_location);
        final Spinner spinPatch = (Spinner) address1Layout.findViewById(R.id.spinner_patch_name);

        // Clears address 1 before its adapters are set; autoPopulateAddress refills it further
        // down.
        clearFields(address1Layout);

        spinLoc.setAdapter(locationAdapter);
        spinPatch.setAdapter(patchAdapter);

        final ExpandableLayout expandableLayout2 = (ExpandableLayout) customerDialog.findViewById(R.id.address2);
        setAddressFields(expandableLayout2, SECOND, locationAdapter, patchAdapter);

        final ExpandableLayout expandableLayout3 = (ExpandableLayout) customerDialog.findViewById(R.id.address3);
        setAddressFields(expandableLayout3, THIRD, locationAdapter, patchAdapter);

        // One shared 225-pixel-wide parameter object narrows both date fields.
        LinearLayout.LayoutParams dobParam = new LinearLayout.LayoutParams(225, LayoutParams.WRAP_CONTENT);

        LinearLayout moreFieldsLayout = (LinearLayout) customerDialog.findViewById(R.id.add_more_fields_layout);

        doctorTitle.setText(title);
        dob.setLayoutParams(dobParam);
        anniversary.setLayoutParams(dobParam);

        // Hidden here and shown again after the toggle controls are hidden, so the extra fields
        // end up visible.
        moreFieldsLayout.setVisibility(View.GONE);

        spinSpeciality.setAdapter(specialityAdapter);
        spinClasses.setAdapter(classAdapter);
        spinVisitFreq.setAdapter(visitFreqAdapter);
        spinMaritalStatus.setAdapter(maritalAdapter);
        spinQualification.setAdapter(qualificationAdapter);

        // Starting texts for the four multi-select fields; the checks further down replace each
        // one with stored names when any exist.
        spinFocusBrands.setText("Select Focus Brands");
        spinBestDays.setText("Select best day to meet");
        spinBestTime.setText("Select best time to meet");
        spinMappedChemist.setText("Select chemist mapped");

        // The check compares the title text just set on the view with the resource strings, so the
        // title must match one of them exactly.
        if (doctorTitle.getText().toString().equals(context.getResources().getString(R.string.personal_info))) {

            // Personal view: shows the name, three addresses, mobile, gender, marital status,
            // dates and email with their labels, and hides every business field and label.
            customerNameField.setVisibility(View.VISIBLE);
            address1Layout.setVisibility(View.VISIBLE);
            address1HeaderLayout.setVisibility(View.VISIBLE);
            expandableLayout2.setVisibility(View.VISIBLE);
            expandableLayout3.setVisibility(View.VISIBLE);

            mobileField.setVisibility(View.VISIBLE);

            radioButtonFemale.setVisibility(View.VISIBLE);
            radioButtonMale.setVisibility(View.VISIBLE);

            spinMaritalStatus.setVisibility(View.VISIBLE);

            dob.setVisibility(View.VISIBLE);
            anniversary.setVisibility(View.VISIBLE);

            emailId.setVisibility(View.VISIBLE);

            customerDialog.findViewById(R.id.lbl_customer_name).setVisibility(View.VISIBLE);
            customerDialog.findViewById(R.id.lbl_mobile_no).setVisibility(View.VISIBLE);
            customerDialog.findViewById(R.id.lbl_gender).setVisibility(View.VISIBLE);
            customerDialog.findViewById(R.id.lbl_marital_status).setVisibility(View.VISIBLE);
            customerDialog.findViewById(R.id.lbl_dob).setVisibility(View.VISIBLE);
            customerDialog.findViewById(R.id.lbl_doa).setVisibility(View.VISIBLE);
            customerDialog.findViewById(R.id.lbl_email_id).setVisibility(View.VISIBLE);

            spinSpeciality.setVisibility(View.GONE);
            spinClasses.setVisibility(View.GONE);
            spinVisitFreq.setVisibility(View.GONE);

            reasonField.setVisibility(View.GONE);

            regNo.setVisibility(View.GONE);

            spinQualification.setVisibility(View.GONE);

            spinFocusBrands.setVisibility(View.GONE);

            potential.setVisibility(View.GONE);

            currentBusiness.setVisibility(View.GONE);

            spinBestDays.setVisibility(View.GONE);
            spinBestTime.setVisibility(View.GONE);
            spinMappedChemist.setVisibility(View.GONE);

            customerDialog.findViewById(R.id.lbl_speciality).setVisibility(View.GONE);
            customerDialog.findViewById(R.id.lbl_class).setVisibility(View.GONE);
            customerDialog.findViewById(R.id.lbl_visit_freq).setVisibility(View.GONE);
            customerDialog.findViewById(R.id.lbl_reason_to_add).setVisibility(View.GONE);
            customerDialog.findViewById(R.id.lbl_registration_no).setVisibility(View.GONE);
            customerDialog.findViewById(R.id.lbl_qualification).setVisibility(View.GONE);
            customerDialog.findViewById(R.id.lbl_focus_brands).setVisibility(View.GONE);
            customerDialog.findViewById(R.id.lbl_potential).setVisibility(View.GONE);
            customerDialog.findViewById(R.id.lbl_current_business).setVisibility(View.GONE);
            customerDialog.findViewById(R.id.lbl_bdm).setVisibility(View.GONE);
            customerDialog.findViewById(R.id.lbl_btm).setVisibility(View.GONE);
            customerDialog.findViewById(R.id.lbl_chemist_mapped).setVisibility(View.GONE);

        } else if (doctorTitle.getText().toString().equals(context.getResources().getString(R.string.business_info))) {

            spinSpeciality.setVisibility(View.VISIBLE);
            spinClasses.setVisibility(View.VISIBLE);
            spinVisitFreq.setVisibility(View.VISIBLE);

            reasonField.setVisibility(View.VISIBLE);

            regNo.setVisibility(View.VISIBLE);

            spinQualification.setVisibility(View.VISIBLE);

            spinFocusBrands.setVisibility(View.VISIBLE);

            potential.setVisibility(View.VISIBLE);

            currentBusiness.setVisibility(View.VISIBLE);

            spinBestDays.setVisibility(View.VISIBLE);
            spinBestTime.setVisibility(View.VISIBLE);
            spinMappedChemist.setVisibility(View.VISIBLE);

            customerDialog.findViewById(R.id.lbl_speciality).setVisibility(View.VISIBLE);
            customerDialog.findViewById(R.id.lbl_class).setVisibility(View.VISIBLE);
            customerDialog.findViewById(R.id.lbl_visit_freq).setVisibility(View.VISIBLE);
            customerDialog.findViewById(R.id.lbl_reason_to_add).setVisibility(View.VISIBLE);
            customerDialog.findViewById(R.id.lbl_registration_no).setVisibility(View.VISIBLE);
            customerDialog.findViewById(R.id.lbl_qualification).setVisibility(View.VISIBLE);
            customerDialog.findViewById(R.id.lbl_focus_brands).setVisibility(View.VISIBLE);
            customerDialog.findViewById(R.id.lbl_potential).setVisibility(View.VISIBLE);
            customerDialog.findViewById(R.id.lbl_current_business).setVisibility(View.VISIBLE);
            customerDialog.findViewById(R.id.lbl_bdm).setVisibility(View.VISIBLE);
            customerDialog.findViewById(R.id.lbl_btm).setVisibility(View.VISIBLE);
            customerDialog.findViewById(R.id.lbl_chemist_mapped).setVisibility(View.VISIBLE);

            customerNameField.setVisibility(View.GONE);
            address1Layout.setVisibility(View.GONE);
            address1HeaderLayout.setVisibility(View.GONE);
            expandableLayout2.setVisibility(View.GONE);
            expandableLayout3.setVisibility(View.GONE);

            mobileField.setVisibility(View.GONE);

            radioButtonFemale.setVisibility(View.GONE);
            radioButtonMale.setVisibility(View.GONE);

            spinMaritalStatus.setVisibility(View.GONE);

            dob.setVisibility(View.GONE);
            anniversary.setVisibility(View.GONE);

            emailId.setVisibility(View.GONE);

            customerDialog.findViewById(R.id.lbl_customer_name).setVisibility(View.GONE);
            customerDialog.findViewById(R.id.lbl_mobile_no).setVisibility(View.GONE);
            customerDialog.findViewById(R.id.lbl_gender).setVisibility(View.GONE);
            customerDialog.findViewById(R.id.lbl_marital_status).setVisibility(View.GONE);
            customerDialog.findViewById(R.id.lbl_dob).setVisibility(View.GONE);
            customerDialog.findViewById(R.id.lbl_doa).setVisibility(View.GONE);
            customerDialog.findViewById(R.id.lbl_email_id).setVisibility(View.GONE);

        }

        labelMoreFields.setVisibility(View.GONE);
        toggleButton.setVisibility(View.GONE);

        moreFieldsLayout.setVisibility(View.VISIBLE);

        LinearLayout buttonLayout = (LinearLayout) customerDialog.findViewById(R.id.cancel_done_button_layout);
        RelativeLayout.LayoutParams buttonParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        buttonParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        buttonLayout.setLayoutParams(buttonParam);

        // Every field is filled whichever half is visible, so hidden fields still hold stored
        // values, and the insert path below writes them all.
        customerNameField.setText(basic.getCUSTOMERNAME());

        mobileField.setText(personal.getMOBILENO());
        // A radio button is checked only when its tag equals the stored gender code. If neither
        // matches, both stay unchecked, and Done then leaves GENDER unset.
        if (radioButtonMale.getTag().toString().equals(personal.getGENDER())) {
            radioButtonMale.setChecked(true);
            radioButtonFemale.setChecked(false);
        } else if (radioButtonFemale.getTag().toString().equals(personal.getGENDER())) {
            radioButtonFemale.setChecked(true);
            radioButtonMale.setChecked(false);
        }

        // Each single-choice spinner selects its stored code, falling back to the placeholder at
        // index 0 when the code is absent.
        spinMaritalStatus.setSelection(getSelectionPos(personal.getMARITALSTATUS_CODE(), maritalAdapter.getList()));
        dob.setText(personal.getDATEOFBIRTH());
        anniversary.setText(personal.getDATEOFANNIVERSARY());
        emailId.setText(personal.getEMAILID());

        spinSpeciality.setSelection(getSelectionPos(business.getSpclcode(), specialityAdapter.getList()));
        spinClasses.setSelection(getSelectionPos(business.getCLASSCODE(), classAdapter.getList()));
        spinVisitFreq.setSelection(getSelectionPos(business.getVFCODE(), visitFreqAdapter.getList()));
        reasonField.setText(business.getREASONTOADD());
        regNo.setText(business.getREGNO());

        spinQualification.setSelection(getSelectionPos(business.getQUALIFICATION(), qualificationAdapter.getList()));
        // An empty stored value shows the "Select ..." text from getFirstItem; otherwise the
        // stored display names are shown. These getters must not return null, since equals is
        // called on them.
        if (business.getFOCUSBRAND().equals(""))
            spinFocusBrands.setText(getFirstItem("Focus Brands").getName());
        else
            spinFocusBrands.setText(business.getFOCUSBRAND());

        potential.setText(business.getPOTENTIAL());
        currentBusiness.setText(business.getCURRENTBUSINESS());
        if (business.getBDM().equals(""))
            spinBestDays.setText(getFirstItem("best day to meet").getName());
        else
            spinBestDays.setText(business.getBDM());
        if (business.getBTM().equals(""))
            spinBestTime.setText(getFirstItem("best time to meet").getName());
        else
            spinBestTime.setText(business.getBTM());
        if (business.getCHEMISTMAPPEDNAME().equals(""))
            spinMappedChemist.setText(getFirstItem("chemist mapped").getName());
        else
            spinMappedChemist.setText(business.getCHEMISTMAPPEDNAME());

        // Addresses are filled even in the business view; there they are hidden, but their values
        // still reach an insert.
        autoPopulateAddress(tag, 1, exampleObj, address1Layout, locationAdapter, patchAdapter);
        autoPopulateAddress(tag, SECOND, exampleObj, (LinearLayout) expandableLayout2.getContentLayout().findViewById(R.id.add_cust_address_layout), locationAdapter, patchAdapter);
        autoPopulateAddress(tag, THIRD, exampleObj, (LinearLayout) expandableLayout3.getContentLayout().findViewById(R.id.add_cust_address_layout), locationAdapter, patchAdapter);

        // Marks as checked the list items whose ids appear in the stored comma-separated codes.
        // The same list object comes back, so the popup opens with those items already checked.
        focusBrands = autoPopulateList(focusBrands, business.getFOCUSBRNDCODE());
        bdmList = autoPopulateList(bdmList, business.getBESTDAYTOMEET());
        btmList = autoPopulateList(btmList, business.getBESTTIMETOMEET());
        chemists = autoPopulateList(chemists, business.getCHEMISTMAPPED());

        // Each multi-select field opens a popup over its shared list, anchored to the field and
        // positioned against this dialog.
        spinFocusBrands.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                showPopupWindow(context, focusBrands, spinFocusBrands, "Focus Brands", customerDialog);

            }
        });

        spinBestDays.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                showPopupWindow(context, bdmList, spinBestDays, "best day to meet", customerDialog);

            }
        });

        spinBestTime.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                showPopupWindow(context, btmList, spinBestTime, "best time to meet", customerDialog);

            }
        });

        spinMappedChemist.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                showPopupWindow(context, chemists, spinMappedChemist, "chemist mapped", customerDialog);

            }
        });

        // The date fields open the picker instead of taking typed text; the chosen date is written
        // back into the clicked field.
        dob.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getDate((TextView) view);
            }
        });

        anniversary.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getDate((TextView) view);
            }
        });

        cancelButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                customerDialog.dismiss();
            }
        });

        // done button to insert the data into respective tables.
        doneButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Builds a full TXNADDDOC from every field, visible or not. It then updates only
                // the current half's columns of an existing row, or inserts a new row.
                TXNADDDOC obj = new TXNADDDOC();

                obj.setPCODE(basic.getPCODE());
                obj.setCUSTOMER_NAME(customerNameField.getText().toString());

                // Doctor addresses go through the same setAddress as chemists; the first argument
                // is passed as 1 in every call here.
                setAddress(1, 1, obj, address1Layout);
                LinearLayout layout2 = (LinearLayout) expandableLayout2.getContentLayout().findViewById(R.id.add_cust_address_layout);
                setAddress(1, SECOND, obj, layout2);
                LinearLayout layout3 = (LinearLayout) expandableLayout3.getContentLayout().findViewById(R.id.add_cust_address_layout);
                setAddress(1, THIRD, obj, layout3);

                // Selected items are cast to CustomSpinnerDO; a spinner left on its placeholder
                // yields DUMMY_ID.
                obj.setSPECIALTY(((CustomSpinnerDO) spinSpeciality.getSelectedItem()).getId());
                obj.setCLASSCODE(((CustomSpinnerDO) spinClasses.getSelectedItem()).getId());
                obj.setVFCODE(((CustomSpinnerDO) spinVisitFreq.getSelectedItem()).getId());

                obj.setADD_REASON(reasonField.getText().toString());
                obj.setMOBILENO(mobileField.getText().toString());
                obj.setCONTACT_NO("");
                if (radioButtonMale.isChecked()) {
                    obj.setGENDER(radioButtonMale.getTag().toString());
                } else if (radioButtonFemale.isChecked()) {
                    obj.setGENDER(radioButtonFemale.getTag().toString());
                }
                obj.setMARITAL_STATUS(((CustomSpinnerDO) spinMaritalStatus.getSelectedItem()).getId());
                obj.setDOB(dob.getText().toString());
                obj.setDOA(anniversary.getText().toString());
                obj.setEMAIL(emailId.getText().toString());

                obj.setREG_NO(regNo.getText().toString());
                obj.setQUALIFICATION(((CustomSpinnerDO) spinQualification.getSelectedItem()).getId());
                obj.setPOTENTIAL(potential.getText().toString());
                obj.setCURR_BUSINESS(currentBusiness.getText().toString());
                // getCodes joins the ids of checked items with ", ". For example, checked ids 7
                // and 9 give "7, 9".
                obj.setFOCUS_BRAND(getCodes(focusBrandsSpinAdapter.getList()));
                obj.setBDM(getCodes(bdmSpinAdapter.getList()));
                obj.setBTM(getCodes(btmSpinAdapter.getList()));
                obj.setCHEMIST_ADD(getCodes(chemistSpinAdapter.getList()));

                // The same fixed status values and timestamps as the chemist/stockist save;
                // KEY_COL here is replaced only on the insert path.
                obj.setSAVE_DATE(DateTimeUtils.getDate("dd/MM/yyyy"));
                obj.setUL_REPORTED_FLAG(String.valueOf(0));
                obj.setTXN_TYPE(String.valueOf(1));
                obj.setSYNCFLAG("0");
                obj.setDATETIME(DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss"));
                obj.setLAT("0.0");
                obj.setLNG("0.0");
                obj.setDRAFT(String.valueOf(1));
                obj.setKEY_COL(obj.getTXNID());
                obj.setOPRTN("N");

                // Timestamp id used only if no TXNADDDOC row exists for this PCODE; quotes in
                // PCODE are doubled for the SQL literal.
                String txnID = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");
                String query = "SELECT TXNID FROM TXNADDDOC WHERE PCODE='" + String.valueOf(obj.getPCODE()).replace("'", "''") + "'";
                String records[][] = dbHandler.genericSelect(query, 1);

                // For an existing row, only the columns of the half the user could see are
                // updated, keyed by its first TXNID. The other half's stored values stay as they
                // were. No insert happens on this path.
                if (records != null && records.length > 0) {
                    txnID = records[0][0];
                    obj.setTXNID(txnID);

                    if (title.equals(context.getResources().getString(R.string.business_info))) {
                        // Business update: 14 column names paired by position with 14 values.
                        // Adding or reordering an entry in one array needs the same change in the
                        // other.
                        dbHandler.multipleGenricUpdates(
                                "TXNADDDOC",
                                new String[]{"SPECIALTY", "CLASSCODE", "VFCODE", "REG_NO", "QUALIFICATION", "FOCUS_BRAND", "POTENTIAL", "CURR_BUSINESS", "BDM",
                                        "BTM", "CHEMIST_ADD", "ADD_REASON", "SAVE_DATE", "DATETIME"},
                                new String[]{obj.getSPECIALTY(), obj.getCLASSCODE(), obj.getVFCODE(), obj.getREG_NO(), obj.getQUALIFICATION(),
                                        obj.getFOCUS_BRAND(), obj.getPOTENTIAL(), obj.getCURR_BUSINESS(), obj.getBDM(), obj.getBTM(), obj.getCHEMIST_ADD(),
                                        obj.getADD_REASON(), DateTimeUtils.getDate("dd/MM/yyyy"), DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss")}, "TXNID",
                                txnID);
                    } else if (title.equals(context.getResources().getString(R.string.personal_info))) {
                        // Personal update: 27 column names paired by position with 27 values.
                        // These cover the name, all three address slots, mobile, gender, marital
                        // status, dates, email and the two save timestamps.
                        dbHandler.multipleGenricUpdates(
                                "TXNADDDOC",
                                new String[]{"CUSTOMER_NAME", "ADDRESS1", "LOCATION1", "PATCHCODE1", "CITY1", "PINCODE1", "CONTACTNO1", "ADDRESS2", "LOCATION2", "PATCHCODE2",
                                        "CITY2", "PINCODE2", "CONTACTNO2", "ADDRESS3", "LOCATION3", "PATCHCODE3", "CITY3", "PINCODE3", "CONTACTNO3", "MOBILENO",
                                        "GENDER", "MARITAL_STATUS", "DOB", "DOA", "EMAIL", "SAVE_DATE", "DATETIME"},
                                new String[]{obj.getCUSTOMER_NAME(), obj.getADDRESS1(), obj.getLOCATION1(), obj.getPATCHCODE1(), obj.getCITY1(), obj.getPINCODE1(),
                                        obj.getCONTACTNO1(), obj.getADDRESS2(), obj.getLOCATION2(), obj.getPATCHCODE2(), obj.getCITY2(), obj.getPINCODE2(),
                                        obj.getCONTACTNO2(), obj.getADDRESS3(), obj.getLOCATION3(), obj.getPATCHCODE3(), obj.getCITY3(), obj.getPINCODE3(),
                                        obj.getCONTACTNO3(), obj.getMOBILENO(), obj.getGENDER(), obj.getMARITAL_STATUS(), obj.getDOB(), obj.getDOA(),
                                        obj.getEMAIL(), DateTimeUtils.getDate("dd/MM/yyyy"), DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss")}, "TXNID", txnID);
                    }

                } else {
                    // New doctor: the whole record is inserted, both halves included, whichever
                    // title opened the dialog.
                    obj.setTXNID(txnID);
                    obj.setKEY_COL(obj.getTXNID());
                    dbHandler.insertDoctor(obj);
                }

                // Dismissing after the write notifies dialogDismissListener.
                customerDialog.dismiss();

            }
        });

        customerDialog.setCancelable(false);
        customerDialog.show();

        customerDialog.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {
                if (dialogDismissListener != null) {
                    dialogDismissListener.onDialogDismiss();
                }
            }
        });
    }

    /**
     * Splits the comma-separated codes and, for each code, checks the first list item whose id
     * equals it exactly. Codes with no match are ignored, and items already checked stay checked.
     * For example, codes "3,5" over ids [3, 4, 5] check the first and third items. The list is
     * changed in place and returned; codes must not be null.
     */
    private ArrayList autoPopulateList(ArrayList list, String codes) {

        String[] items = codes.split(",");

        for (int i = 0; i < items.length; i++) {
            for (int j = 0; j < list.size(); j++) {
                CustomSpinnerDO obj = (CustomSpinnerDO) list.get(j);
                if (items[i].equals(obj.getId())) {
                    obj.setChecked(true);
                    break;
                }
            }
        }

        return list;
    }

    private void setViewVisibility(int visibility) {
    }

    /**
     * Copies one address card's six views into the record's fields for the slot given by position
     * (1, SECOND or THIRD); any other position leaves the record unchanged. The layout must
     * contain all six views, and both spinners must have a CustomSpinnerDO selected.
     */
    private void setAddress(int tag, int position, CustomerDO customer, LinearLayout layout) {

        EditText address = (EditText) layout.findViewById(R.id.address);
        Spinner locationSpinner = (Spinner) layout.findViewById(R.id.spinner_location);
        Spinner patchLocationSpinner = (Spinner) layout.findViewById(R.id.spinner_patch_name);
        EditText city = (EditText) layout.findViewById(R.id.edit_city);
        EditText pincode = (EditText) layout.findViewById(R.id.edit_pincode);
        EditText contactNo = (EditText) layout.findViewById(R.id.edit_contact_no);

        switch (position) {
            case 1: { // setting address 1 in response obj
                customer.setADDRESS1(address.getText().toString());
                customer.setLOCATION1(((CustomSpinnerDO) locationSpinner.getSelectedItem()).getId());
                customer.setPATCHCODE1(((CustomSpinnerDO) patchLocationSpinner.getSelectedItem()).getId());
                customer.setCITY1(city.getText().toString());
                customer.setPINCODE1(pincode.getText().toString());
                customer.setCONTACTNO1(contactNo.getText().toString());
            }
            break;
            case SECOND: { // setting address 2 in response obj
                customer.setADDRESS2(address.getText().toString());
                customer.setLOCATION2(((CustomSpinnerDO) locationSpinner.getSelectedItem()).getId());
                customer.setPATCHCODE2(((CustomSpinnerDO) patchLocationSpinner.getSelectedItem()).getId());
                customer.setCITY2(city.getText().toString());
                customer.setPINCODE2(pincode.getText().toString());
                customer.setCONTACTNO2(contactNo.getText().toString());
            }
            break;
            case THIRD: { // setting address 3 in response obj
                customer.setADDRESS3(address.getText().toString());
                customer.setLOCATION3(((CustomSpinnerDO) locationSpinner.getSelectedItem()).getId());
                customer.setPATCHCODE3(((CustomSpinnerDO) patchLocationSpinner.getSelectedItem()).getId());
                customer.setCITY3(city.getText().toString());
                customer.setPINCODE3(pincode.getText().toString());
                customer.setCONTACTNO3(contactNo.getText().toString());
            }
            break;
        }
    }

    /**
     * Prepares one expandable address card: header title by slot (address2 or address3 string,
     * empty for any other slot), icon font on its cancel button, and the shared location and patch
     * adapters. The expand and collapse listeners return the state they receive, unchanged.
     */
    private void setAddressFields(ExpandableLayout layout, int position, AddCustomerSpinnerAdapter locationSpinAdapter,
                                  AddCustomerSpinnerAdapter patchSpinAdapter) {

        RelativeLayout headerLayout = (RelativeLayout) layout.getHeaderLayout().findViewById(R.id.add_cust_address_title_layout);
        LinearLayout contentLayout = (LinearLayout) layout.getContentLayout().findViewById(R.id.add_cust_address_layout);

        final String title = position == SECOND ? context.getResources().getString(R.string.address2) : position == THIRD ? context.getResources().getString(
                R.string.address3) : "";
        ((TextView) headerLayout.findViewById(R.id.add_cust_address_title)).setText(title);

        TextView cancelButton = (TextView) headerLayout.findViewById(R.id.cancel_button);

        cancelButton.setTypeface(fontAwesomeTypeFace);
        Spinner spinLoc = (Spinner) contentLayout.findViewById(R.id.spinner_location);
        final Spinner spinPatch = (Spinner) contentLayout.findViewById(R.id.spinner_patch_name);

        spinLoc.setAdapter(locationSpinAdapter);
        spinPatch.setAdapter(patchSpinAdapter);

        layout.setOnExpandListener(new ExpandableLayout.OnExpandListener() {

            @Override
            public boolean onExpand(boolean isExpanded) {
                return isExpanded;
            }
        });

        layout.setOnCollpseListener(new ExpandableLayout.OnCollapseListener() {

            @Override
            public boolean onCollapse(boolean isCollapsed) {
                return isCollapsed;
            }
        });
    }

    /**
     * Empties the text fields of an address layout and moves both spinners back to index 0, which
     * is the placeholder in the placeholder-led lists.
     */
    private void clearFields(LinearLayout layout) {

        EditText address = (EditText) layout.findViewById(R.id.address);
        Spinner locationSpinner = (Spinner) layout.findViewById(R.id.spinner_location);
        Spinner patchLocationSpinner = (Spinner) layout.findViewById(R.id.spinner_patch_name);
        EditText city = (EditText) layout.findViewById(R.id.edit_city);
        EditText pincode = (EditText) layout.findViewById(R.id.edit_pincode);
        EditText contactNo = (EditText) layout.findViewById(R.id.edit_contact_no);

        address.setText("");
        city.setText("");
        pincode.setText("");
        contactNo.setText("");
        locationSpinner.setSelection(0);
        patchLocationSpinner.setSelection(0);

    }

    private boolean isValidCustomer(int position, EditText address, Spinner location, Spinner patchLocation, Spinner speciality, EditText city, LinearLayout layout) {
        boolean valid = true;

        // check address field is empty
        if (address.getText() == null || (address.getText() != null && address.getText().toString().trim().equals(""))) {
            valid = false;
        } else if (location != null && (position == 1 && ((CustomSpinnerDO) location.getSelectedItem()).getId().equals(DUMMY_ID))) {
            valid = false;
        } else if (((CustomSpinnerDO) patchLocation.getSelectedItem()).getId().equals(DUMMY_ID)) { // check patch spinner id is empty
            valid = false;
        } else if (speciality != null && (position == 1 && ((CustomSpinnerDO) speciality.getSelectedItem()).getId().equals(DUMMY_ID))) {
            valid = false;
        } else if (city.getText() == null || (city.getText() != null && city.getText().toString().trim().equals(""))) {
            valid = false;
        } else {
            return (isValidAddress(layout));
        }

        return valid;
    }

    private boolean isValidAddress(LinearLayout layout) {
        boolean valid = true;
        // check address field is empty
        EditText address = (EditText) layout.findViewById(R.id.address);
        Spinner location = (Spinner) layout.findViewById(R.id.spinner_location);
        Spinner patchLocation = (Spinner) layout.findViewById(R.id.spinner_patch_name);
        EditText city = (EditText) layout.findViewById(R.id.edit_city);
        EditText pincode = (EditText) layout.findViewById(R.id.edit_pincode);
        EditText contactNo = (EditText) layout.findViewById(R.id.edit_contact_no);

        if (address.getText() == null || (address.getText() != null && address.getText().toString().trim().equals(""))) {
            valid = false;
        } else if (city.getText() == null || (city.getText() != null && city.getText().toString().trim().equals(""))) {
            valid = false;
        } else if (pincode.getText() == null || (pincode.getText() != null && pincode.getText().toString().trim().equals(""))) {
            valid = false;
        } else if (contactNo.getText() == null || (contactNo.getText() != null && contactNo.getText().toString().trim().equals(""))) {
            valid = false;
        } else if (((CustomSpinnerDO) location.getSelectedItem()).getId().equals(DUMMY_ID)) {
            valid = false;
        } else if (((CustomSpinnerDO) patchLocation.getSelectedItem()).getId().equals(DUMMY_ID)) {
            valid = false;
        } else {
            return valid;
        }

        return valid;
    }

    /**
     * Lists TBPARTY rows whose COL4 is 'D', using COL0 as id and COL1 as name, all unchecked. A
     * placeholder comes first only when isDoctor is false. A null query result leaves just the
     * placeholder, or an empty list.
     */
    private ArrayList getChemists(String table, String title, boolean isDoctor) {

        String query = "SELECT COL0,COL1  FROM " + table + " WHERE COL4 = 'D'";
        String data[][] = dbHandler.genericSelect(query, 2);

        ArrayList spinList = new ArrayList<>();

        if (!isDoctor) {
            CustomSpinnerDO defObj = getFirstItem(title);
            spinList.add(defObj);
        }

        if (data != null) {

            for (int i = 0; i < data.length; i++) {
                CustomSpinnerDO obj = new CustomSpinnerDO();
                obj.setId(data[i][0]);
                obj.setName(data[i][1]);
                obj.setChecked(false);
                spinList.add(obj);
            }
        }

        return spinList;
    }

    /**
     * Lists TBBRAND rows whose COL12 equals ACTIVITY_CODE, using COL13 as id and COL14 as name.
     * Placeholder and null handling are the same as in getChemists.
     */
    private ArrayList getFocusBrands(String table, String title, boolean isDoctor) {

        String query = "SELECT COL13,COL14  FROM " + table + " WHERE COL12 = '" + ACTIVITY_CODE + "'";
        String data[][] = dbHandler.genericSelect(query, 2);

        ArrayList spinList = new ArrayList<>();

        if (!isDoctor) {
            CustomSpinnerDO defObj = getFirstItem(title);
            spinList.add(defObj);
        }

        if (data != null) {

            for (int i = 0; i < data.length; i++) {
                CustomSpinnerDO obj = new CustomSpinnerDO();
                obj.setId(data[i][0]);
                obj.setName(data[i][1]);
                obj.setChecked(false);
                spinList.add(obj);
            }
        }

        return spinList;
    }

    /**
     * Lists every TBLOCATION row as LOC_CODE id and LOC_NAME name. The query has no ORDER BY, so
     * the order is whatever SQLite returns.
     */
    private ArrayList getLocationData(String table, String title, boolean isDoctor) {

        String query = "SELECT LOC_CODE,LOC_NAME  FROM " + table;
        String data[][] = dbHandler.genericSelect(query, 2);

        ArrayList spinList = new ArrayList<>();

        if (!isDoctor) {
            CustomSpinnerDO defObj = getFirstItem(title);
            spinList.add(defObj);
        }

        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                CustomSpinnerDO obj = new CustomSpinnerDO();
                obj.setId(data[i][0]);
                obj.setName(data[i][1]);
                obj.setChecked(false);
                spinList.add(obj);
            }
        }
        return spinList;
    }

    // fetch data from provided sqlite table
    private ArrayList getDataList(String table, String title, boolean isDoctor) {

        String query = "";

        if (table.equals("TBDVL")) {
            query = "SELECT COL1 AS COL0,COL1 AS COL1" + " FROM " + table + " ORDER BY COL2 ASC";
        } else {
            query = "SELECT COL0,COL1" + " FROM " + table + " ORDER BY COL0 ASC";
        }
        String data[][] = dbHandler.genericSelect(query, 2);

        ArrayList spinList = new ArrayList<>();

        if (!isDoctor) {
            CustomSpinnerDO defObj = getFirstItem(title);
            spinList.add(defObj);
        }

        if (data != null) {

            for (int i = 0; i < data.length; i++) {
                CustomSpinnerDO obj = new CustomSpinnerDO();
                obj.setId(data[i][0]);
                obj.setName(data[i][1]);
                obj.setChecked(false);
                spinList.add(obj);
            }
        }

        return spinList;
    }

    /**
     * Builds the unchecked placeholder entry, named "Select " plus the title and carrying
     * DUMMY_ID. The same text is used for popup headers and for empty multi-select fields.
     */
    private CustomSpinnerDO getFirstItem(String title) {

        CustomSpinnerDO obj = new CustomSpinnerDO();
        obj.setId(DUMMY_ID);
        obj.setName("Select " + title);
        obj.setChecked(false);
        return obj;
    }

    private CustomSpinnerDO getLastItem() {

        CustomSpinnerDO obj = new CustomSpinnerDO();
        obj.setId(ID_FOR_DONE);
        obj.setName("Done");
        obj.setChecked(false);
        return obj;
    }

    /**
     * Joins the ids of checked items in list order. The flag records whether an id is already
     * written, so the separator goes only between ids. No checked items, or an empty list, gives
     * an empty string.
     */
    private String getCodes(ArrayList<CustomSpinnerDO> list) {

        StringBuilder sb = new StringBuilder();
        boolean first = false;

        for (int i = 0; i < list.size(); i++) {
            CustomSpinnerDO obj = list.get(i);
            if (obj.isChecked()) {
                if (first != false) {
                    sb.append(", ");
                }
                sb.append(obj.getId());
                first = true;
            }
        }

        return sb.toString();
    }

    /**
     * Same join as getCodes, using display names; showPopupWindow uses it for the text shown in a
     * multi-select field.
     */
    private String getNames(ArrayList<CustomSpinnerDO> list) {

        StringBuilder sb = new StringBuilder();
        boolean first = false;

        for (int i = 0; i < list.size(); i++) {
            CustomSpinnerDO obj = list.get(i);
            if (obj.isChecked()) {
                if (first != false) {
                    sb.append(", ");
                }
                sb.append(obj.getName());
                first = true;
            }
        }

        return sb.toString();
    }

    /**
     * Opens a 400-pixel-wide, focusable multi-select popup for the list. Its height is 200 dp for
     * up to three entries and 240 dp otherwise. The popup opens below the field, or above it when
     * it would extend past y = 500 on screen. Done writes the checked names into the field, or the
     * "Select ..." text when nothing is checked. The checked flags that Done's getCodes reads are
     * the ones on the list objects passed in.
     */
    public void showPopupWindow(Context context, ArrayList<CustomSpinnerDO> list, final TextView spinner, final String title, final Dialog dialog) {

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View selectSpinnerMultipleDropDown = inflater.inflate(R.layout.add_cust_multiselect_spin_drop_down, null);

        int finalHeight = 0;
        // smaller drop down for lists of up to MAX_LIST_SIZE entries.
        if (list.size() <= MAX_LIST_SIZE) {
            finalHeight = ViewUtils.convertDipToPixels(context, (float) DROP_DOWN_MIN_HEIGHT);
        } else if (list.size() > MAX_LIST_SIZE) {
            finalHeight = ViewUtils.convertDipToPixels(context, (float) DROP_DOWN_MAX_HEIGHT);
        }

        // Create a PopupWindow with the specified width and height which can be
        // used as the contents of a drop-down.

        final PopupWindow popupWindow = new PopupWindow(selectSpinnerMultipleDropDown, 400, finalHeight, true);
        // Outside touches and focus let the popup close on a tap outside it and take key input,
        // including back.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        final ListView modelListView = (ListView) selectSpinnerMultipleDropDown.findViewById(R.id.selection_list);
        final TextView selectSpinnerText = (TextView) selectSpinnerMultipleDropDown.findViewById(R.id.select_text);
        final TextView doneButton = (TextView) selectSpinnerMultipleDropDown.findViewById(R.id.done_button);

        selectSpinnerText.setText("Select " + title);

        // The adapter is built over the caller's list, so its items keep their checked flags from
        // autoPopulateList or an earlier popup.
        final MultiSelectSpinnerListAdapter multiselectAdapter = new MultiSelectSpinnerListAdapter(context, list);

        modelListView.setAdapter(multiselectAdapter);

        selectSpinnerText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Tapping the header only writes the "Select ..." text into the field and closes
                // the popup.
                spinner.setText(selectSpinnerText.getText().toString());
                popupWindow.dismiss();
            }
        });

        doneButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {

                // Only entries the adapter reports as checked are kept. An empty result restores
                // the "Select ..." text; otherwise the field shows their names, for example "Brand
                // A, Brand B".
                ArrayList<CustomSpinnerDO> temp = multiselectAdapter.getSelectedItemList();
                ArrayList<CustomSpinnerDO> list = new ArrayList<>();

                for (int i = 0; i < temp.size(); i++) {
                    if (temp.get(i).isChecked()) {
                        list.add(temp.get(i));
                    }
                }

                if (getNames(list).equals("")) {
                    spinner.setText(selectSpinnerText.getText());
                } else {
                    spinner.setText(getNames(list));
                }
                popupWindow.dismiss();

            }
        });

        getWindowDimens();
        int[] location = new int[2];
        spinner.getLocationOnScreen(location);

        // Fixed left offset, used only when the popup is placed above the field.
        LEFT_MARGIN = 25;

        // open above the field when the drop down would run past the dialog bottom
        if ((location[1] + finalHeight) > 500) {
            // The parent of the dialog's root layout is the anchor view for showAtLocation, which
            // takes its window from that view.
            View layout = dialog.findViewById(R.id.dialog_layout);
            int popupY = location[1] - ((finalHeight + spinner.getHeight() * 2) + 20);

            popupWindow.showAtLocation((View) layout.getParent(), Gravity.NO_GRAVITY, LEFT_MARGIN, popupY);

        } else {
            // When the popup fits, it is attached directly below the field.
            popupWindow.showAsDropDown(spinner);
        }

    }

    private int[] getWindowDimens() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        int dimens[] = {width, height};

        return dimens;
    }

    /**
     * Opens the shared date picker for the given field. The context must be an Activity, because
     * of the cast, and the result comes back to onDateUpdate.
     */
    public void getDate(TextView textView) {

        DateTimePicker.getInstance().getDate((Activity) context, updateListener, null, textView);
    }

    /**
     * Writes the picked parts in year-month-day order joined by hyphens, exactly as passed in,
     * with no padding added here.
     */
    @Override
    public void onDateUpdate(String day, String month, String year, TextView textView) {
        textView.setText(year + "-" + month + "-" + day);
    }

    @Override
    public void onTimeUpdate(int hour, int minute, int seconds, TextView textView) {

    }

    @Override
    public void onTimeUpdate(int hour, int minute, int seconds, String meridiem, TextView textView) {

    }

    /**
     * Linear search for the first item whose id equals the code; returns its index, or 0 when
     * nothing matches or the code is null. For example, with ids [placeholder, A01, A02], "A02"
     * gives 2 and "ZZ" gives 0, the placeholder.
     */
    private int getSelectionPos(String code, ArrayList list) {

        int pos = 0;

        for (int i = 0; i < list.size(); i++) {

            CustomSpinnerDO item = (CustomSpinnerDO) list.get(i);

            if (item.getId().equals(code)) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * Fills one address layout from the first PERSONAL entry, choosing the address, city, pin,
     * contact, location code and patch code for slot 1, 2 or 3. Spinner positions come from
     * getSelectionPos over the adapters' lists, so unknown codes land on the placeholder. Any
     * other position changes nothing.
     */
    private void autoPopulateAddress(int tag, int position, Example exampleObj, LinearLayout layout, AddCustomerSpinnerAdapter locationSpinAdapter,
                                     AddCustomerSpinnerAdapter patchSpinAdapter) {

        PERSONAL temp = exampleObj.getPERSONAL().get(0);

        EditText address = (EditText) layout.findViewById(R.id.address);
        Spinner locationSpinner = (Spinner) layout.findViewById(R.id.spinner_location);
        Spinner patchLocationSpinner = (Spinner) layout.findViewById(R.id.spinner_patch_name);
        EditText city = (EditText) layout.findViewById(R.id.edit_city);
        EditText pincode = (EditText) layout.findViewById(R.id.edit_pincode);
        EditText contactNo = (EditText) layout.findViewById(R.id.edit_contact_no);

        switch (position) {
            case 1: { // setting address 1
                address.setText(temp.getAddress1());
                city.setText(temp.getCITY1());
                pincode.setText(temp.getPIN1());
                contactNo.setText(temp.getCONTACTNO1());
                locationSpinner.setSelection(getSelectionPos(temp.getLocationCode1(), locationSpinAdapter.getList()));
                patchLocationSpinner.setSelection(getSelectionPos(temp.getPATCHCODE1(), patchSpinAdapter.getList()));
            }
            break;
            case SECOND: { // setting address 2
                address.setText(temp.getAddress2());
                city.setText(temp.getCITY2());
                pincode.setText(temp.getPIN2());
                contactNo.setText(temp.getCONTACTNO2());
                locationSpinner.setSelection(getSelectionPos(temp.getLocationCode2(), locationSpinAdapter.getList()));
                patchLocationSpinner.setSelection(getSelectionPos(temp.getPATCHCODE2(), patchSpinAdapter.getList()));
            }
            break;
            case THIRD: { // setting address 3
                address.setText(temp.getAddress3());
                city.setText(temp.getCITY3());
                pincode.setText(temp.getPIN3());
                contactNo.setText(temp.getCONTACTNO3());
                locationSpinner.setSelection(getSelectionPos(temp.getLocationCode3(), locationSpinAdapter.getList()));
                patchLocationSpinner.setSelection(getSelectionPos(temp.getPATCHCODE3(), patchSpinAdapter.getList()));
            }
            break;
        }
    }

    /**
     * Ensures each of the three response lists has a first element, inserting an empty object into
     * any empty list, then caches those first elements in basic, personal and business. This
     * changes the caller's Example. The lists themselves must not be null.
     */
    private void getResponseData(Example exampleObj) {

        if (exampleObj.getBASIC().size() <= 0) {
            BASIC obj = new BASIC();
            exampleObj.getBASIC().add(0, obj);
        }

        if (exampleObj.getPERSONAL().size() <= 0) {
            PERSONAL obj = new PERSONAL();
            exampleObj.getPERSONAL().add(0, obj);
        }

        if (exampleObj.getBUSINESS().size() <= 0) {
            BUSINESS obj = new BUSINESS();
            exampleObj.getBUSINESS().add(0, obj);
        }

        basic = exampleObj.getBASIC().get(0);
        personal = exampleObj.getPERSONAL().get(0);
        business = exampleObj.getBUSINESS().get(0);
    }
}

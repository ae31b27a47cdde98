/*
 * Shows an edit form for one existing customer (a doctor, or a chemist or stockist), fills it from
 * the serialized response passed in the launching intent, and on Done writes the edited record
 * into a local transaction table. onCreate inflates a layout chosen by the TAG_DATA extra and
 * calls initData, which sets the context, database handle and fonts. It then calls
 * setEditDoctorProfile or setEditStockiestProfile, and both begin with getResponseData so that
 * basic, personal and business are set before any view is filled. Multi-select fields keep their
 * selection as checked flags on shared CustomSpinnerDO lists: autoPopulateList and showPopupWindow
 * set those flags, and the Done handler reads them with getCodes. Saving looks up an existing row
 * by PCODE and replaces it under the same TXNID, or inserts a new row keyed by a fresh timestamp.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.profile.activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import inc.gb.cp20.repmobile2_3.Models.TXNADDCHEM;
import inc.gb.cp20.repmobile2_3.Models.TXNADDDOC;
import inc.gb.cp20.repmobile2_3.Models.TXNADDSTK;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.add_customer.AddCustomerSpinnerAdapter;
import inc.gb.cp20.repmobile2_3.add_customer.CustomSpinnerDO;
import inc.gb.cp20.repmobile2_3.add_customer.MultiSelectSpinnerListAdapter;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.BASIC;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.BUSINESS;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.Example;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.PERSONAL;
import inc.gb.cp20.repmobile2_3.exapndable_layout.ExpandableLayout;
import inc.gb.cp20.repmobile2_3.interfaces.DateTimeUpdateListener;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;
import inc.gb.cp20.repmobile2_3.utility.ViewUtils;
import inc.gb.cp20.repmobile2_3.widget.DateTimePicker;

import java.util.ArrayList;

public class EditCustProfileAct extends Activity implements DateTimeUpdateListener{
    private Context context;

    /**
     * Option lists for the doctor form, built in setEditDoctorProfile. focusBrands, bdmList,
     * btmList and chemists back the multi-select popups and have no placeholder item. genderList
     * supplies the codes and labels of the two gender radio buttons and needs at least two rows.
     */
    public ArrayList genderList, focusBrands, bdmList, btmList, chemists;

    private Typeface robotoMedium, fontAwesomeTypeFace;

    /**
     * Set to this activity in initData and handed to DateTimePicker, so a picked date comes back
     * through onDateUpdate.
     */
    DateTimeUpdateListener updateListener;

    /**
     * Recomputed on every showPopupWindow call as half of the 50 px by which the popup is narrower
     * than the screen, so it always ends up 25.
     */
    private int LEFT_MARGIN = 0;
    /**
     * Address section numbers for the expandable second and third addresses. They are also
     * appended to the "Address" title, and SECOND is used as the number 2 in the popup position
     * arithmetic.
     */
    private static final int SECOND = 2;
    private static final int THIRD = 3;
    /**
     * Popups for lists of up to this many items use DROP_DOWN_MIN_HEIGHT; longer lists use
     * DROP_DOWN_MAX_HEIGHT.
     */
    private static final int MAX_LIST_SIZE = 3;
    public final String LOCATION = "location", PATCHES = "patches", SPECIALITY = "speciality";

    /**
     * Popup heights in dp, converted to pixels with ViewUtils.convertDipToPixels before use.
     */
    private static final int DROP_DOWN_MIN_HEIGHT = 200;
    private static final int DROP_DOWN_MAX_HEIGHT = 240;

    /**
     * Values of the TAG_DATA extra. They select the layout, the setup method, the record type and
     * the table a save goes to.
     */
    final int TAG_DOCTOR = 1, TAG_CHEMIST = 2, TAG_STOCKIEST = 3;
    /**
     * DUMMY_ID is the id of the "Select ..." placeholder that getFirstItem builds, so saving a
     * spinner left on its placeholder stores this id. ACTIVITY_CODE filters the focus brand rows
     * in getFocusBrands.
     */
    final String DUMMY_ID = "", ACTIVITY_CODE = "118";

    /**
     * Read from the intent, defaulting to 0. Only 1, 2 and 3 inflate a layout and run a setup
     * method.
     */
    int TAG_DATA = 0;

    public EditCustProfileAct() {
        super();
    }

    DatabaseOpenHelper dbHandler;

    private String TXNID = "";
    private String PCODE = "";
    /**
     * Root of the inflated layout. It is also the content view, so the activity-level findViewById
     * calls search the same tree.
     */
    View view;
    boolean toggle = false;

    /**
     * The customer data passed in under "RESPONSE". getResponseData may add blank entries to its
     * lists, and autoPopulateAddress reads its PERSONAL list again later.
     */
    Example response;

    /**
     * First entries of the response's BASIC, PERSONAL and BUSINESS lists, assigned by
     * getResponseData. The form fields and the save handlers read them.
     */
    BASIC basic = null;
    PERSONAL personal = null;
    BUSINESS business = null;

    /**
     * Screen size in pixels, refreshed from getWindowDimens each time a popup opens. Used to
     * decide whether the popup fits below its anchor.
     */
    int DIALOG_WIDTH = 0, DIALOG_HEIGHT = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Nothing is set up unless the intent carries extras. In that case no layout is inflated
        // and no content view is set.
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null) {
            if (getIntent().hasExtra("RESPONSE"))
                response = (Example) getIntent().getSerializableExtra("RESPONSE");
            TAG_DATA = getIntent().getIntExtra("TAG_DATA", 0);
            // The title text also decides which field group the doctor form shows and which
            // columns an update rewrites, by comparing it with the personal_info and business_info
            // string resources.
            String dialogTitle = getIntent().getStringExtra("DIALOGE_TITLE");
            LayoutInflater li = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Doctors get their own layout; chemists and stockists share the pharmacist layout.
            if (TAG_DATA == TAG_DOCTOR)
                view = li.inflate(R.layout.edit_doctor_dialog_layout,null);
            else if (TAG_DATA == TAG_CHEMIST || TAG_DATA == TAG_STOCKIEST)
                view = li.inflate(R.layout.edit_pharmacist_dialog_layout,null);

            setContentView(view);

            // initData runs after setContentView but before the setup methods, because those need
            // context, dbHandler and fontAwesomeTypeFace to be set.
            initData();

            // Chemist and stockist both go to setEditStockiestProfile. The tag passed along
            // decides the record type and table at save time.
            if (TAG_DATA == TAG_DOCTOR)
                setEditDoctorProfile(view, TAG_DATA, response, dialogTitle);
            else if (TAG_DATA == TAG_CHEMIST)
                setEditStockiestProfile(view, TAG_DATA, response);
            else if (TAG_DATA == TAG_STOCKIEST)
                setEditStockiestProfile(view, TAG_DATA, response);

        }
    }

    private void initData() {
        context = this;
        updateListener = this;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(EditCustProfileAct.this);
        // A 17-character timestamp in yyyyMMddHHmmssSSS form. The save handlers build their own
        // new ids in the same format rather than reusing this field.
        TXNID = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");
        // Both fonts are loaded from the app assets. The FontAwesome face is applied to the cancel
        // icon of the expandable address headers.
        fontAwesomeTypeFace = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        robotoMedium = Typeface.createFromAsset(context.getAssets(), "roboto_medium.ttf");
    }

    /**
     * Builds every option list, binds the adapters, shows either the personal or the business
     * field group according to dialogTitle, fills all fields from the response, and wires the
     * popups, date pickers and the Cancel and Done buttons.
     */
    private void setEditDoctorProfile(final View view, final int tag, Example response, String dialogTitle) {

        // Must run first: basic, personal and business are read throughout the rest of this method
        // and in the Done handler.
        getResponseData(response);

        // Passing true leaves out the placeholder, so these lists hold only database rows. Their
        // selection is shown as text on a TextView through a popup, not in a Spinner.
        chemists = getChemists("TBPARTY", Utility.getMultiliguialText(context, "chemist mapped"), true);
        btmList = getDataList("TBBTM", Utility.getMultiliguialText(context, "best time to meet"), true);
        bdmList = getDataList("TBBDM", Utility.getMultiliguialText(context, "best day to meet"), true);
        focusBrands = getFocusBrands("TBBRAND", Utility.getMultiliguialText(context, "Focus Brands"), true);
        genderList = getDataList("TBGENDER", Utility.getMultiliguialText(context, "Gender"), true);

        // Single-select lists are built with false, so index 0 is the "Select ..." placeholder
        // with an empty id. getSelectionPos falls back to that index when a stored code is not
        // found.
        final AddCustomerSpinnerAdapter locationAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, getLocationData("TBLOCATION", Utility.getMultiliguialText(context, "Location"), false), false);
        final AddCustomerSpinnerAdapter patchAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, getDataList("TBDPL", Utility.getMultiliguialText(context, "Patch"), false), false);

        final AddCustomerSpinnerAdapter specialityAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, getDataList("TBDSP", Utility.getMultiliguialText(context, "Speciality"), false), false);

        final AddCustomerSpinnerAdapter classAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, getDataList("TBDDC", Utility.getMultiliguialText(context, "Class"), false), false);
        final AddCustomerSpinnerAdapter visitFreqAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, getDataList("TBDVL", Utility.getMultiliguialText(context, "Visit Frequency"), false), false);
        final AddCustomerSpinnerAdapter maritalAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, getDataList("TBMSTATUS", Utility.getMultiliguialText(context, "Marital Status"), false), false);
        final AddCustomerSpinnerAdapter qualificationAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, getDataList("TBDQL", Utility.getMultiliguialText(context, "Qualification"), false), false);

        // These adapters wrap the multi-select lists only so that the Done handler can read back
        // their checked flags through getList.
        final AddCustomerSpinnerAdapter focusBrandsSpinAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, focusBrands, true);
        final AddCustomerSpinnerAdapter bdmSpinAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, bdmList, true);
        final AddCustomerSpinnerAdapter btmSpinAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, btmList, true);
        final AddCustomerSpinnerAdapter chemistsAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, chemists, true);

        final TextView titleView = (TextView) view.findViewById(R.id.dialog_title);
        final EditText customerName = (EditText) view.findViewById(R.id.edit_customer_name);
        final EditText reasonEdit = (EditText) view.findViewById(R.id.edit_reason_to_add);
        final EditText mbNo = (EditText) view.findViewById(R.id.edit_mobile_no);
        final EditText dob = (EditText) view.findViewById(R.id.edit_dob);
        final EditText anniversary = (EditText) view.findViewById(R.id.edit_anniversary_date);
        final EditText emailId = (EditText) view.findViewById(R.id.edit_email_id);
        final EditText regNo = (EditText) view.findViewById(R.id.edit_registration_number);
        final EditText potential = (EditText) view.findViewById(R.id.edit_potential);
        final EditText currentBusiness = (EditText) view.findViewById(R.id.edit_current_business);
        final TextView moreFields = (TextView) view.findViewById(R.id.label_more_fields);
        ImageView toggleImgBtn = (ImageView) view.findViewById(R.id.toggle_button);
        final Spinner spinSpeciality = (Spinner) view.findViewById(R.id.spinner_speciality);
        final Spinner spinClasses = (Spinner) view.findViewById(R.id.spinner_class);
        final Spinner spinQualification = (Spinner) view.findViewById(R.id.spinner_qualification);
        final Spinner spinMaritalStatus = (Spinner) view.findViewById(R.id.spinner_marital_status);
        final Spinner spinVisitFreq = (Spinner) view.findViewById(R.id.spinner_visit_frequency);
        final TextView spinFocusBrands = (TextView) view.findViewById(R.id.spinner_focus_brands);
        final TextView spinBestTime = (TextView) view.findViewById(R.id.spinner_best_meeting_times);
        final TextView spinBestDays = (TextView) view.findViewById(R.id.spinner_best_meeting_days);
        final TextView spinMappedChemist = (TextView) view.findViewById(R.id.spinner_chemist_mapped);
        TextView cancelBtn = (TextView) view.findViewById(R.id.button_cancel);
        TextView okBtn = (TextView) view.findViewById(R.id.button_done);
        final RadioButton mRadioBtnMale = (RadioButton) view.findViewById(R.id.male);
        final RadioButton mRadioBtnFemale = (RadioButton) view.findViewById(R.id.female);
        TextView photosBtn = (TextView) findViewById(R.id.button_photos);
        TextView signatureBtn = (TextView) findViewById(R.id.button_signature);
        photosBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.camera_white, 0, 0, 0);
        signatureBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.signature_white, 0, 0, 0);

        // Maps the two gender rows onto the radio buttons by label. If the male button's layout
        // text matches the first row's name, ignoring case, it takes row 0; otherwise it takes row
        // 1. For rows ordered ("F","Female"),("M","Male"), the male button text "Male" does not
        // match "Female", so male gets M and female gets F. Each button's tag keeps the row code,
        // which is used for checking and saving.
        if (mRadioBtnMale.getText().toString().equalsIgnoreCase(((CustomSpinnerDO)genderList.get(0)).getName())) {
            mRadioBtnMale.setText(((CustomSpinnerDO)genderList.get(0)).getName());
            mRadioBtnMale.setTag(((CustomSpinnerDO)genderList.get(0)).getId());
            mRadioBtnFemale.setText(((CustomSpinnerDO)genderList.get(1)).getName());
            mRadioBtnFemale.setTag(((CustomSpinnerDO)genderList.get(1)).getId());
        } else {
            mRadioBtnMale.setText(((CustomSpinnerDO)genderList.get(1)).getName());
            mRadioBtnMale.setTag(((CustomSpinnerDO)genderList.get(1)).getId());
            mRadioBtnFemale.setText(((CustomSpinnerDO)genderList.get(0)).getName());
            mRadioBtnFemale.setTag(((CustomSpinnerDO)genderList.get(0)).getId());
        }

        RelativeLayout address1Header = (RelativeLayout) view.findViewById(R.id.address1_header);
        final LinearLayout address1 = (LinearLayout) view.findViewById(R.id.address1);
        Spinner spinLocation = (Spinner) address1.findViewById(R.id.spinner_location);
        Spinner spinPatchName = (Spinner) address1.findViewById(R.id.spinner_patch_name);
        // Empties the first address block and resets its spinners to position 0.
        // autoPopulateAddress fills it again further down.
        clearFields(address1);
        spinLocation.setAdapter(locationAdapter);
        spinPatchName.setAdapter(patchAdapter);
        final ExpandableLayout address2 = (ExpandableLayout) view.findViewById(R.id.address2);
        // Both expandable address sections share the location and patch adapters of the first
        // address, so all three offer the same choices.
        setAddressFields(address2, SECOND, locationAdapter, patchAdapter);
        final ExpandableLayout address3 = (ExpandableLayout) view.findViewById(R.id.address3);
        setAddressFields(address3,THIRD, locationAdapter, patchAdapter);

        final LinearLayout moreFieldsLayout = (LinearLayout) view.findViewById(R.id.add_more_fields_layout);

        titleView.setText(dialogTitle);
        moreFieldsLayout.setVisibility(View.GONE);

        spinSpeciality.setAdapter(specialityAdapter);
        spinClasses.setAdapter(classAdapter);
        spinVisitFreq.setAdapter(visitFreqAdapter);
        spinMaritalStatus.setAdapter(maritalAdapter);
        spinQualification.setAdapter(qualificationAdapter);

        // Default placeholder text for the multi-select fields. It is replaced below by the stored
        // names, or by a rebuilt placeholder when nothing is stored.
        spinFocusBrands.setText(Utility.getMultiliguialText(context, "Select") + " " + Utility.getMultiliguialText(context, "Focus Brands"));
        spinBestDays.setText(Utility.getMultiliguialText(context, "Select") + " " + Utility.getMultiliguialText(context, "best day to meet"));
        spinBestTime.setText(Utility.getMultiliguialText(context, "Select") + " " + Utility.getMultiliguialText(context, "best time to meet"));
        spinMappedChemist.setText(Utility.getMultiliguialText(context, "Select") + " " + Utility.getMultiliguialText(context, "chemist mapped"));

        // The personal title shows name, addresses, mobile, gender, marital status, dates and
        // email and hides the business fields; the business title does the opposite. Any other
        // title leaves the layout's own visibility. Every field is still filled, and the Done
        // handler reads all of them.
        if (titleView.getText().toString().equals(context.getResources().getString(R.string.personal_info))) {
            customerName.setVisibility(View.VISIBLE);
            address1.setVisibility(View.VISIBLE);
            address1Header.setVisibility(View.VISIBLE);
            address2.setVisibility(View.VISIBLE);
            address3.setVisibility(View.VISIBLE);
            mbNo.setVisibility(View.VISIBLE);
            mRadioBtnFemale.setVisibility(View.VISIBLE);
            mRadioBtnMale.setVisibility(View.VISIBLE);
            spinMaritalStatus.setVisibility(View.VISIBLE);
            dob.setVisibility(View.VISIBLE);
            anniversary.setVisibility(View.VISIBLE);
            emailId.setVisibility(View.VISIBLE);

            view.findViewById(R.id.lbl_customer_name).setVisibility(View.VISIBLE);
            view.findViewById(R.id.lbl_mobile_no).setVisibility(View.VISIBLE);
            view.findViewById(R.id.lbl_gender).setVisibility(View.VISIBLE);
            view.findViewById(R.id.lbl_marital_status).setVisibility(View.VISIBLE);
            view.findViewById(R.id.lbl_dob).setVisibility(View.VISIBLE);
            view.findViewById(R.id.lbl_doa).setVisibility(View.VISIBLE);
            view.findViewById(R.id.lbl_email_id).setVisibility(View.VISIBLE);

            spinSpeciality.setVisibility(View.GONE);
            spinClasses.setVisibility(View.GONE);
            spinVisitFreq.setVisibility(View.GONE);
            reasonEdit.setVisibility(View.GONE);
            regNo.setVisibility(View.GONE);
            spinQualification.setVisibility(View.GONE);
            spinFocusBrands.setVisibility(View.GONE);
            potential.setVisibility(View.GONE);
            currentBusiness.setVisibility(View.GONE);
            spinBestDays.setVisibility(View.GONE);
            spinBestTime.setVisibility(View.GONE);
            spinMappedChemist.setVisibility(View.GONE);

            view.findViewById(R.id.lbl_speciality).setVisibility(View.GONE);
            view.findViewById(R.id.lbl_class).setVisibility(View.GONE);
            view.findViewById(R.id.lbl_visit_freq).setVisibility(View.GONE);
            view.findViewById(R.id.lbl_reason_to_add).setVisibility(View.GONE);
            view.findViewById(R.id.lbl_registration_no).setVisibility(View.GONE);
            view.findViewById(R.id.lbl_qualification).setVisibility(View.GONE);
            view.findViewById(R.id.lbl_focus_brands).setVisibility(View.GONE);
            view.findViewById(R.id.lbl_potential).setVisibility(View.GONE);
            view.findViewById(R.id.lbl_current_business).setVisibility(View.GONE);
            view.findViewById(R.id.lbl_bdm).setVisibility(View.GONE);
            view.findViewById(R.id.lbl_btm).setVisibility(View.GONE);
            view.findViewById(R.id.lbl_chemist_mapped).setVisibility(View.GONE);
        } else if (titleView.getText().toString().equals(context.getResources().getString(R.string.business_info))) {
            spinSpeciality.setVisibility(View.VISIBLE);
            spinClasses.setVisibility(View.VISIBLE);
            spinVisitFreq.setVisibility(View.VISIBLE);
            reasonEdit.setVisibility(View.VISIBLE);
            regNo.setVisibility(View.VISIBLE);
            spinQualification.setVisibility(View.VISIBLE);
            spinFocusBrands.setVisibility(View.VISIBLE);
            potential.setVisibility(View.VISIBLE);
            currentBusiness.setVisibility(View.VISIBLE);
            spinBestDays.setVisibility(View.VISIBLE);
            spinBestTime.setVisibility(View.VISIBLE);
            spinMappedChemist.setVisibility(View.VISIBLE);

            view.findViewById(R.id.lbl_speciality).setVisibility(View.VISIBLE);
            view.findViewById(R.id.lbl_class).setVisibility(View.VISIBLE);
            view.findViewById(R.id.lbl_visit_freq).setVisibility(View.VISIBLE);
            view.findViewById(R.id.lbl_reason_to_add).setVisibility(View.VISIBLE);
            view.findViewById(R.id.lbl_registration_no).setVisibility(View.VISIBLE);
            view.findViewById(R.id.lbl_qualification).setVisibility(View.VISIBLE);
            view.findViewById(R.id.lbl_focus_brands).setVisibility(View.VISIBLE);
            view.findViewById(R.id.lbl_potential).setVisibility(View.VISIBLE);
            view.findViewById(R.id.lbl_current_business).setVisibility(View.VISIBLE);
            view.findViewById(R.id.lbl_bdm).setVisibility(View.VISIBLE);
            view.findViewById(R.id.lbl_btm).setVisibility(View.VISIBLE);
            view.findViewById(R.id.lbl_chemist_mapped).setVisibility(View.VISIBLE);

            customerName.setVisibility(View.GONE);
            address1.setVisibility(View.GONE);
            address1Header.setVisibility(View.GONE);
            address2.setVisibility(View.GONE);
            address3.setVisibility(View.GONE);
            mbNo.setVisibility(View.GONE);
            mRadioBtnFemale.setVisibility(View.GONE);
            mRadioBtnMale.setVisibility(View.GONE);
            spinMaritalStatus.setVisibility(View.GONE);
            dob.setVisibility(View.GONE);
            anniversary.setVisibility(View.GONE);
            emailId.setVisibility(View.GONE);

            view.findViewById(R.id.lbl_customer_name).setVisibility(View.GONE);
            view.findViewById(R.id.lbl_mobile_no).setVisibility(View.GONE);
            view.findViewById(R.id.lbl_gender).setVisibility(View.GONE);
            view.findViewById(R.id.lbl_marital_status).setVisibility(View.GONE);
            view.findViewById(R.id.lbl_dob).setVisibility(View.GONE);
            view.findViewById(R.id.lbl_doa).setVisibility(View.GONE);
            view.findViewById(R.id.lbl_email_id).setVisibility(View.GONE);
        }
        // The expand toggle is hidden and the extra-fields layout forced visible, so every field
        // of the chosen group shows at once. The button row is then centered in its parent with
        // new wrap-content params.
        moreFields.setVisibility(View.GONE);
        toggleImgBtn.setVisibility(View.GONE);
        moreFieldsLayout.setVisibility(View.VISIBLE);
        LinearLayout lastLayout = (LinearLayout) view.findViewById(R.id.cancel_done_button_layout);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        lastLayout.setLayoutParams(layoutParams);

        customerName.setText(basic.getCUSTOMERNAME());
        mbNo.setText(personal.getMOBILENO());

        // Checks the radio button whose tag equals the stored gender code. If neither tag matches,
        // both buttons keep their layout defaults.
        if (mRadioBtnMale.getTag().toString().equals(personal.getGENDER())) {
            mRadioBtnMale.setChecked(true);
            mRadioBtnFemale.setChecked(false);
        } else if (mRadioBtnFemale.getTag().toString().equals(personal.getGENDER())) {
            mRadioBtnFemale.setChecked(true);
            mRadioBtnMale.setChecked(false);
        }
        // Selects the spinner item whose id equals the stored code. An unknown or null code
        // selects index 0, the placeholder.
        spinMaritalStatus.setSelection(getSelectionPos(personal.getMARITALSTATUS_CODE(), maritalAdapter.getList()));
        dob.setText(personal.getDATEOFBIRTH());
        anniversary.setText(personal.getDATEOFANNIVERSARY());
        emailId.setText(personal.getEMAILID());

        spinSpeciality.setSelection(getSelectionPos(business.getSpclcode(), specialityAdapter.getList()));
        spinClasses.setSelection(getSelectionPos(business.getCLASSCODE(), classAdapter.getList()));
        spinVisitFreq.setSelection(getSelectionPos(business.getVFCODE(), visitFreqAdapter.getList()));
        reasonEdit.setText(business.getREASONTOADD());
        regNo.setText(business.getREGNO());
        spinQualification.setSelection(getSelectionPos(business.getQUALIFICATION(), qualificationAdapter.getList()));
        // An empty stored name shows a freshly built "Select ..." placeholder; otherwise the
        // stored display text is shown as it is.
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

        // Runs after the adapters are bound so the location and patch selections point into the
        // loaded lists. Addresses 2 and 3 are read from the content layouts of their expandable
        // sections.
        autoPopulateAddress(tag, 1, response, address1, locationAdapter, patchAdapter);
        autoPopulateAddress(tag, 2, response, (LinearLayout) address2.getContentLayout().findViewById(R.id.add_cust_address_layout), locationAdapter, patchAdapter);
        autoPopulateAddress(tag, 3, response, (LinearLayout) address3.getContentLayout().findViewById(R.id.add_cust_address_layout), locationAdapter, patchAdapter);

        // Marks the stored comma-separated codes as checked. autoPopulateList returns the same
        // list it is given, so each field still holds the object that its adapter above was built
        // with.
        focusBrands = autoPopulateList(focusBrands, business.getFOCUSBRNDCODE());
        bdmList = autoPopulateList(bdmList, business.getBESTDAYTOMEET());
        btmList = autoPopulateList(btmList, business.getBESTTIMETOMEET());
        chemists = autoPopulateList(chemists, business.getCHEMISTMAPPED());

        // listeners
        spinFocusBrands.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at click time and passes the form root, which showPopupWindow
                // uses to anchor an upward popup.
                showPopupWindow(context, focusBrands, spinFocusBrands, "Focus Brands", view);
            }
        });

        spinBestDays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(context, bdmList, spinBestDays, "best day to meet", view);
            }
        });

        spinBestTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(context, btmList, spinBestTime, "best time to meet", view);
            }
        });

        spinMappedChemist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(context, chemists, spinMappedChemist, "chemist mapped", view);
            }
        });

        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shared date picker for this field; the chosen date is written back
                // through onDateUpdate.
                getDate((TextView) v);
            }
        });

        anniversary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDate((TextView) v);
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the form without writing anything.
                finish();
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record is built from every field, visible or hidden, so the full row is
                // written whichever group was being edited.
                TXNADDDOC doctor = new TXNADDDOC();

                // The PCODE comes from the response, not from a field, and is used below to find
                // an existing row.
                doctor.setPCODE(basic.getPCODE());

                doctor.setCUSTOMER_NAME(customerName.getText().toString());
                setAddress(TAG_DOCTOR, 1, doctor, address1);
                LinearLayout address2Layout = (LinearLayout) address2.getContentLayout().findViewById(R.id.add_cust_address_layout);
                setAddress(TAG_DOCTOR, 2, doctor, address2Layout);
                LinearLayout address3Layout = (LinearLayout) address3.getContentLayout().findViewById(R.id.add_cust_address_layout);
                setAddress(TAG_DOCTOR, 3, doctor, address3Layout);
                // Each spinner's selected CustomSpinnerDO supplies its id. A spinner left on the
                // placeholder contributes DUMMY_ID.
                doctor.setSPECIALTY(((CustomSpinnerDO)spinSpeciality.getSelectedItem()).getId());
                doctor.setCLASSCODE(((CustomSpinnerDO)spinClasses.getSelectedItem()).getId());
                doctor.setVFCODE(((CustomSpinnerDO)spinVisitFreq.getSelectedItem()).getId());
                doctor.setADD_REASON(reasonEdit.getText().toString());
                doctor.setMOBILENO(mbNo.getText().toString());
                doctor.setCONTACT_NO("");
                // If neither radio button is checked, GENDER is not set on the record.
                if (mRadioBtnMale.isChecked())
                    doctor.setGENDER(mRadioBtnMale.getTag().toString());
                else if (mRadioBtnFemale.isChecked())
                    doctor.setGENDER(mRadioBtnFemale.getTag().toString());
                doctor.setMARITAL_STATUS(((CustomSpinnerDO)spinMaritalStatus.getSelectedItem()).getId());
                doctor.setDOB(dob.getText().toString());
                doctor.setDOA(anniversary.getText().toString());
                doctor.setEMAIL(emailId.getText().toString());
                doctor.setREG_NO(regNo.getText().toString());
                doctor.setQUALIFICATION(((CustomSpinnerDO)spinQualification.getSelectedItem()).getId());
                doctor.setPOTENTIAL(potential.getText().toString());
                doctor.setCURR_BUSINESS(currentBusiness.getText().toString());
                // Each multi-select field is stored as its checked ids joined by ", ", so checked
                // ids 10 and 12 become "10, 12".
                doctor.setFOCUS_BRAND(getCodes(focusBrandsSpinAdapter.getList()));
                doctor.setBDM(getCodes(bdmSpinAdapter.getList()));
                doctor.setBTM(getCodes(btmSpinAdapter.getList()));
                doctor.setCHEMIST_ADD(getCodes(chemistsAdapter.getList()));

                // SAVE_DATE and DATETIME take the current time. The remaining flags are fixed
                // values written the same way on every save.
                doctor.setSAVE_DATE(DateTimeUtils.getDate("dd/MM/yyyy"));
                doctor.setUL_REPORTED_FLAG(String.valueOf(0));
                doctor.setTXN_TYPE(String.valueOf(1));
                doctor.setSYNCFLAG("0");
                doctor.setDATETIME(DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss"));
                doctor.setLAT("0.0");
                doctor.setLNG("0.0");
                doctor.setDRAFT(String.valueOf(1));
                // TXNID has not been assigned yet at this point; KEY_COL is set again below in
                // both branches, once TXNID is known.
                doctor.setKEY_COL(doctor.getTXNID());
                doctor.setOPRTN("N");
                // A new 17-digit timestamp id, used only when no row exists yet for this PCODE.
                String dummyId = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");

                // Single quotes in the PCODE are doubled so the literal stays intact; for example
                // O'Neil becomes 'O''Neil'. String.valueOf turns a null PCODE into the text
                // "null".
                String queryCheckPCODE = "SELECT TXNID FROM TXNADDDOC WHERE PCODE='" + String.valueOf(doctor.getPCODE()).replace("'", "''") + "'";
                String[][] res = dbHandler.genericSelect(queryCheckPCODE, 1);
                // When a row exists, its TXNID is kept, the old row is deleted and the full record
                // is inserted under the same id. The column group that matches the dialog title is
                // then updated again with the same values and fresh timestamps.
                if (res != null && res.length > 0) {
                    String txnId = res[0][0];
                    doctor.setTXNID(txnId);
                    doctor.setKEY_COL(doctor.getTXNID());
                    dbHandler.deleteWhereValue("TXNADDDOC", "TXNID", txnId);
                    dbHandler.insertDoctor(doctor);
                    // updating for TXNADDDOC

                    if (dialogTitle.equals(context.getResources().getString(R.string.business_info)))
                        dbHandler.multipleGenricUpdates("TXNADDDOC", new String[] {
                                "SPECIALTY",
                                "CLASSCODE",
                                "VFCODE",
                                "REG_NO",
                                "QUALIFICATION",
                                "FOCUS_BRAND",
                                "POTENTIAL",
                                "CURR_BUSINESS",
                                "BDM",
                                "BTM",
                                "CHEMIST_ADD",
                                "ADD_REASON",
                                "SAVE_DATE",
                                "DATETIME"
                        }, new String[]{
                                doctor.getSPECIALTY(),
                                doctor.getCLASSCODE(),
                                doctor.getVFCODE(),
                                doctor.getREG_NO(),
                                doctor.getQUALIFICATION(),
                                doctor.getFOCUS_BRAND(),
                                doctor.getPOTENTIAL(),
                                doctor.getCURR_BUSINESS(),
                                doctor.getBDM(),
                                doctor.getBTM(),
                                doctor.getCHEMIST_ADD(),
                                doctor.getADD_REASON(),
                                DateTimeUtils.getDate("dd/MM/yyyy"),
                                DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss")
                        }, "TXNID", txnId);
                    else if (dialogTitle.equals(context.getResources().getString(R.string.personal_info)))
                        dbHandler.multipleGenricUpdates("TXNADDDOC", new String[] {
                                        "ADDRESS1",
                                        "LOCATION1",
                                        "PATCHCODE1",
                                        "CITY1",
                                        "PINCODE1",
                                        "CONTACTNO1",
                                        "ADDRESS2",
                                        "LOCATION2",
                                        "PATCHCODE2",
                                        "CITY2",
                                        "PINCODE2",
                                        "CONTACTNO2",
                                        "ADDRESS3",
                                        "LOCATION3",
                                        "PATCHCODE3",
                                        "CITY3",
                                        "PINCODE3",
                                        "CONTACTNO3",
                                        "MOBILENO",
                                        "GENDER",
                                        "MARITAL_STATUS",
                                        "DOB",
                                        "DOA",
                                        "EMAIL",
                                        "SAVE_DATE",
                                        "DATETIME"
                                }, new String[]{
                                        doctor.getADDRESS1(),
                                        doctor.getLOCATION1(),
                                        doctor.getPATCHCODE1(),
                                        doctor.getCITY1(),
                                        doctor.getPINCODE1(),
                                        doctor.getCONTACTNO1(),
                                        doctor.getADDRESS2(),
                                        doctor.getLOCATION2(),
                                        doctor.getPATCHCODE2(),
                                        doctor.getCITY2(),
                                        doctor.getPINCODE2(),
                                        doctor.getCONTACTNO2(),
                                        doctor.getADDRESS3(),
                                        doctor.getLOCATION3(),
                                        doctor.getPATCHCODE3(),
                                        doctor.getCITY3(),
                                        doctor.getPINCODE3(),
                                        doctor.getCONTACTNO3(),
                                        doctor.getMOBILENO(),
                                        doctor.getGENDER(),
                                        doctor.getMARITAL_STATUS(),
                                        doctor.getDOB(),
                                        doctor.getDOA(),
                                        doctor.getEMAIL(),
                                        DateTimeUtils.getDate("dd/MM/yyyy"),
                                        DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss")
                                }, "TXNID", txnId);
                } else {
                    // When no row exists for this PCODE, the record is inserted under the new
                    // timestamp id.
                    doctor.setTXNID(dummyId);
                    doctor.setKEY_COL(doctor.getTXNID());
                    dbHandler.insertDoctor(doctor);
                }
                // The form closes after either path; nothing is reported back to the caller.
                finish();
            }
        });

    }

    /**
     * Handles the chemist and stockist form on the pharmacist layout. It fills name, class,
     * reason, registration number, mobile, email and three addresses from the response and saves
     * them to the table that matches the tag.
     */
    public void setEditStockiestProfile(final View view, final int tag, Example response) {

        // Must run before basic, personal and business are read below.
        getResponseData(response);

        final AddCustomerSpinnerAdapter locationAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, getLocationData("TBLOCATION", Utility.getMultiliguialText(context, "Location"), false), false);
        final AddCustomerSpinnerAdapter patchAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, getDataList("TBDPL", Utility.getMultiliguialText(context, "Patch"), false), false);
        final AddCustomerSpinnerAdapter classAdapter = new AddCustomerSpinnerAdapter(context, R.layout.add_customer_spinner_item_layout, getDataList("TBDDC", Utility.getMultiliguialText(context, "Class"), false), false);

        TextView dialogTitle = (TextView) view.findViewById(R.id.dialog_title);
        // Both chemist and stockist get the business_info title; any other tag gets an empty
        // title.
        dialogTitle.setText(((tag == TAG_CHEMIST) ? context.getResources().getString(R.string.business_info): ((tag == TAG_STOCKIEST) ? context.getResources().getString(R.string.business_info) : "")));
        final EditText customerName = (EditText) view.findViewById(R.id.edit_customer_name);
        final EditText reasonEdit = (EditText) view.findViewById(R.id.edit_reason_to_add);
        final EditText regNo = (EditText) view.findViewById(R.id.edit_registration_number);
        final EditText mbNo = (EditText) view.findViewById(R.id.edit_mobile_no);
        EditText contactNoEdit = (EditText) view.findViewById(R.id.edit_contact_no);
        final EditText emailId = (EditText) view.findViewById(R.id.edit_email_id);
        view.findViewById(R.id.label_more_fields).setVisibility(View.GONE);
        view.findViewById(R.id.toggle_button).setVisibility(View.GONE);
        TextView cancelBtn = (TextView) view.findViewById(R.id.button_cancel);
        TextView okBtn = (TextView) view.findViewById(R.id.button_done);
        TextView photosBtn = (TextView) findViewById(R.id.button_photos);
        TextView signatureBtn = (TextView) findViewById(R.id.button_signature);
        photosBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.camera_white, 0, 0, 0);
        signatureBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.signature_white, 0, 0, 0);
        final Spinner spinClasses = (Spinner) view.findViewById(R.id.spinner_class);
        spinClasses.setAdapter(classAdapter);

        final LinearLayout address1 = (LinearLayout) view.findViewById(R.id.address1);
        Spinner spinLocation = (Spinner) address1.findViewById(R.id.spinner_location);
        Spinner spinPatchName = (Spinner) address1.findViewById(R.id.spinner_patch_name);

        spinLocation.setAdapter(locationAdapter);
        spinPatchName.setAdapter(patchAdapter);

        final ExpandableLayout address2 = (ExpandableLayout) view.findViewById(R.id.address2);
        setAddressFields(address2, SECOND, locationAdapter, patchAdapter);
        final ExpandableLayout address3 = (ExpandableLayout) view.findViewById(R.id.address3);
        setAddressFields(address3, THIRD, locationAdapter, patchAdapter);
        LinearLayout moreFieldsLayout = (LinearLayout) view.findViewById(R.id.add_more_fields_layout);
        moreFieldsLayout.setVisibility(View.VISIBLE);
        LinearLayout lastLayout = (LinearLayout) view.findViewById(R.id.cancel_done_button_layout);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        lastLayout.setLayoutParams(layoutParams);

        // The name is shown but cannot take focus for editing. Its text is still read back and
        // saved.
        customerName.setFocusable(false);
        customerName.setText(basic.getCUSTOMERNAME());
        spinClasses.setSelection(getSelectionPos(business.getCLASSCODE(), classAdapter.getList()));
        reasonEdit.setText(business.getREASONTOADD());
        regNo.setText(business.getREGNO());
        mbNo.setText(personal.getMOBILENO());
        // The contact field is always cleared, and the save handler stores an empty CONTACT_NO
        // regardless of its content.
        contactNoEdit.setText("");
        emailId.setText(personal.getEMAILID());

        // Same address filling as in the doctor form, using the shared location and patch
        // adapters.
        autoPopulateAddress(tag, 1, response, address1, locationAdapter, patchAdapter);
        autoPopulateAddress(tag, 2, response, (LinearLayout) address2.getContentLayout().findViewById(R.id.add_cust_address_layout), locationAdapter, patchAdapter);
        autoPopulateAddress(tag, 3, response, (LinearLayout) address3.getContentLayout().findViewById(R.id.add_cust_address_layout), locationAdapter, patchAdapter);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CustomerDO is the common type of both record classes, so setAddress and the
                // setters below work for either one.
                CustomerDO customerDO = null;

                if (tag == TAG_CHEMIST) {
                    customerDO = new TXNADDCHEM();
                } else if (tag == TAG_STOCKIEST) {
                    customerDO = new TXNADDSTK();
                }

                // As in the doctor save, PCODE comes from the response and decides whether an
                // existing row is replaced.
                customerDO.setPCODE(basic.getPCODE());

                customerDO.setCUSTOMER_NAME(customerName.getText().toString());
                setAddress(tag, 1, customerDO, address1);
                LinearLayout address2Layout = (LinearLayout) address2.getContentLayout().findViewById(R.id.add_cust_address_layout);
                setAddress(tag, 2, customerDO, address2Layout);
                LinearLayout address3Layout = (LinearLayout) address3.getContentLayout().findViewById(R.id.add_cust_address_layout);
                setAddress(tag, 3, customerDO, address3Layout);
                // A class spinner left on its placeholder saves DUMMY_ID as CLASSCODE.
                customerDO.setCLASSCODE(((CustomSpinnerDO)spinClasses.getSelectedItem()).getId());
                customerDO.setADD_REASON(reasonEdit.getText().toString());
                customerDO.setMOBILENO(mbNo.getText().toString());
                customerDO.setCONTACT_NO("");
                customerDO.setEMAIL(emailId.getText().toString());
                customerDO.setREG_NO(regNo.getText().toString());

                customerDO.setSAVE_DATE(DateTimeUtils.getDate("dd/MM/yyyy"));
                customerDO.setUL_REPORTED_FLAG(String.valueOf(0));
                customerDO.setTXN_TYPE(String.valueOf(1));
                customerDO.setSYNCFLAG("0");
                customerDO.setDATETIME(DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss"));
                customerDO.setLAT("0.0");
                customerDO.setLNG("0.0");
                customerDO.setDRAFT(String.valueOf(1));
                // KEY_COL is set again below once TXNID has been assigned in either branch.
                customerDO.setKEY_COL(customerDO.getTXNID());
                customerDO.setOPRTN("N");
                String dummyId = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");
                // The tag and the runtime type together pick the table. An existing row for the
                // PCODE is deleted and reinserted under its old TXNID; otherwise the record is
                // inserted under the new timestamp id.
                if (tag == TAG_CHEMIST && customerDO instanceof TXNADDCHEM) {
                    String queryCheckPCODE = "SELECT TXNID FROM TXNADDCHEM WHERE PCODE='" + String.valueOf(customerDO.getPCODE()).replace("'", "''") + "'";
                    String[][] res = dbHandler.genericSelect(queryCheckPCODE, 1);
                    if (res != null && res.length > 0) {
                        String txnId = res[0][0];
                        customerDO.setTXNID(txnId);
                        customerDO.setKEY_COL(customerDO.getTXNID());
                        dbHandler.deleteWhereValue("TXNADDCHEM", "TXNID", txnId);
                        dbHandler.insertChemist((TXNADDCHEM) customerDO);
                    } else {
                        customerDO.setTXNID(dummyId);
                        customerDO.setKEY_COL(customerDO.getTXNID());
                        dbHandler.insertChemist((TXNADDCHEM) customerDO);
                    }
                }
                else if (tag == TAG_STOCKIEST && customerDO instanceof TXNADDSTK) {
                    String queryCheckPCODE = "SELECT TXNID FROM TXNADDSTK WHERE PCODE='" + String.valueOf(customerDO.getPCODE()).replace("'", "''") + "'";
                    String[][] res = dbHandler.genericSelect(queryCheckPCODE, 1);
                    if (res != null && res.length > 0) {
                        String txnId = res[0][0];
                        customerDO.setTXNID(txnId);
                        customerDO.setKEY_COL(customerDO.getTXNID());
                        dbHandler.deleteWhereValue("TXNADDSTK", "TXNID", txnId);
                        dbHandler.insertStockiest((TXNADDSTK) customerDO);
                    } else {
                        customerDO.setTXNID(dummyId);
                        customerDO.setKEY_COL(customerDO.getTXNID());
                        dbHandler.insertStockiest((TXNADDSTK) customerDO);
                    }
                }
                // Closes the form after saving.
                finish();
            }
        });
    }

    /**
     * Makes sure each of the three response lists has at least one entry, inserting a blank object
     * at index 0 when one is empty, and then caches the first entries. The lists of the passed
     * response are changed in place, so later reads of get(0) on the same response find an entry.
     */
    private void getResponseData(Example response) {
        // To avoid the null pointer exception.
        if (response.getBASIC().size() <= 0) {
            BASIC basic = new BASIC();
            response.getBASIC().add(0, basic);
        }
        if (response.getPERSONAL().size() <= 0) {
            PERSONAL personal = new PERSONAL();
            response.getPERSONAL().add(0, personal);
        }
        if (response.getBUSINESS().size() <= 0) {
            BUSINESS business = new BUSINESS();
            response.getBUSINESS().add(0, business);
        }

        this.basic = response.getBASIC().get(0);
        this.personal = response.getPERSONAL().get(0);
        this.business = response.getBUSINESS().get(0);
    }

    /**
     * Reads location code and name pairs from the given table. When forOpTable is false a "Select
     * ..." placeholder is put first. A null query result leaves only the placeholder, or an empty
     * list.
     */
    private ArrayList getLocationData(String tableName, String title, boolean forOpTable) {
        ArrayList<CustomSpinnerDO> tempList = new ArrayList<CustomSpinnerDO>();
        String query = "SELECT LOC_CODE,LOC_NAME  FROM " + tableName;
        String res[][] = dbHandler.genericSelect(query, 2);
        if (!forOpTable)
            tempList.add(getFirstItem(title));
        if (res != null) {
            for (int index = 0; index < res.length; index++) {
                CustomSpinnerDO customSpinnerDO = new CustomSpinnerDO();
                customSpinnerDO.setId(res[index][0]);
                customSpinnerDO.setName(res[index][1]);
                customSpinnerDO.setChecked(false);
                tempList.add(customSpinnerDO);
            }
        }
        return tempList;
    }

    /**
     * Builds the placeholder entry: id DUMMY_ID, name the localized "Select" plus a space plus the
     * given title, unchecked. A new object is built on every call.
     */
    private CustomSpinnerDO getFirstItem(String title) {
        CustomSpinnerDO customSpinnerDO = new CustomSpinnerDO();
        customSpinnerDO.setId(DUMMY_ID);
        customSpinnerDO.setName(Utility.getMultiliguialText(context, "Select") + " " + title);
        customSpinnerDO.setChecked(false);
        return customSpinnerDO;
    }

    /**
     * Builds id and name pairs from a lookup table's COL0 and COL1 ordered by COL0. For TBDVL it
     * uses COL1 as both id and name ordered by COL2, so the visit frequency code saved is the
     * display text. forOp false prepends the placeholder.
     */
    private ArrayList getDataList(String tableName, String title, boolean forOp) {
        ArrayList<CustomSpinnerDO> tempList = new ArrayList<CustomSpinnerDO>();
        String query;
        if (tableName.equals("TBDVL"))      // to handle visit frequency request.
            query = "SELECT COL1 AS COL0,COL1 AS COL1 FROM " + tableName + " ORDER BY COL2 ASC";
        else
            query = "SELECT COL0,COL1 FROM " + tableName + " ORDER BY COL0 ASC";

        String res[][] = dbHandler.genericSelect(query, 2);
        if (!forOp)
            tempList.add(getFirstItem(title));
        if (res != null) {
            for (int index = 0; index < res.length; index++) {
                CustomSpinnerDO customSpinnerDO = new CustomSpinnerDO();
                customSpinnerDO.setId(res[index][0]);
                customSpinnerDO.setName(res[index][1]);
                customSpinnerDO.setChecked(false);
                tempList.add(customSpinnerDO);
            }
        }
        return tempList;
    }

    // This created for and customized for expandable layout
    private void setAddressFields(final ExpandableLayout expandLayout, final int addressNo, AddCustomerSpinnerAdapter locationAdapter, AddCustomerSpinnerAdapter patchAdapter) {
        RelativeLayout headerLayout = (RelativeLayout) expandLayout.getHeaderLayout().findViewById(R.id.add_cust_address_title_layout);
        LinearLayout expandableLayout = (LinearLayout) expandLayout.getContentLayout().findViewById(R.id.add_cust_address_layout);
        TextView title = (TextView) headerLayout.findViewById(R.id.add_cust_address_title);
        title.setText((addressNo == SECOND) ? (Utility.getMultiliguialText(context, "Address") + SECOND) : (addressNo == THIRD) ? (Utility.getMultiliguialText(context, "Address") + THIRD) : "");
        TextView cancelBtn = (TextView) headerLayout.findViewById(R.id.cancel_button);
        cancelBtn.setTypeface(fontAwesomeTypeFace);
        // content layout -> expanded layout
        Spinner spinLocation = (Spinner) expandableLayout.findViewById(R.id.spinner_location);
        Spinner spinPatchName = (Spinner) expandableLayout.findViewById(R.id.spinner_patch_name);
        spinLocation.setAdapter(locationAdapter);
        spinPatchName.setAdapter(patchAdapter);
        // Both listeners return the flag they are given unchanged.
        expandLayout.setOnExpandListener(new ExpandableLayout.OnExpandListener() {
            @Override
            public boolean onExpand(boolean expand) {
                return expand;
            }
        });
        expandLayout.setOnCollpseListener(new ExpandableLayout.OnCollapseListener() {
            @Override
            public boolean onCollapse(boolean collapse) {
                return collapse;
            }
        });
    }

    /**
     * Linear search for the first item whose id equals code, returning 0 when none does. For a
     * list [placeholder "", "A", "B"], code "B" gives 2, and code "Z" or null gives 0.
     */
    private int getSelectionPos(String code, ArrayList<CustomSpinnerDO> arrayList) {
        for (int i = 0; i < arrayList.size(); i++) {
            CustomSpinnerDO temp = arrayList.get(i);
            if (temp.getId().equals(code)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Copies the numbered address fields of the first PERSONAL entry into one address block.
     * addressNo picks the fields (1 to 3); any other value leaves the block unchanged. Location
     * and patch are selected by code through getSelectionPos, so unknown codes show the
     * placeholder.
     */
    private void autoPopulateAddress(int tag, int addressNo, Example response, LinearLayout addressLayout, AddCustomerSpinnerAdapter locationAdapter, AddCustomerSpinnerAdapter patchAdapter) {
        PERSONAL res = response.getPERSONAL().get(0);
        EditText etAddress = (EditText) addressLayout.findViewById(R.id.address);
        Spinner spinLocation = (Spinner) addressLayout.findViewById(R.id.spinner_location);
        Spinner spinPatchName = (Spinner) addressLayout.findViewById(R.id.spinner_patch_name);
        EditText etCity = (EditText) addressLayout.findViewById(R.id.edit_city);
        EditText etPincode = (EditText) addressLayout.findViewById(R.id.edit_pincode);
        EditText etContactNo = (EditText) addressLayout.findViewById(R.id.edit_contact_no);
        switch (addressNo) {
            case 1: etAddress.setText(res.getAddress1());
                    etCity.setText(res.getCITY1());
                    etPincode.setText(res.getPIN1());
                    etContactNo.setText(res.getCONTACTNO1());
                    spinLocation.setSelection(getSelectionPos(res.getLocationCode1(), locationAdapter.getList()));
                    spinPatchName.setSelection(getSelectionPos(res.getPATCHCODE1(), patchAdapter.getList()));
                    break;
            case 2: etAddress.setText(res.getAddress2());
                    etCity.setText(res.getCITY2());
                    etPincode.setText(res.getPIN2());
                    etContactNo.setText(res.getCONTACTNO2());
                    spinLocation.setSelection(getSelectionPos(res.getLocationCode2(), locationAdapter.getList()));
                    spinPatchName.setSelection(getSelectionPos(res.getPATCHCODE2(), patchAdapter.getList()));
                    break;
            case 3: etAddress.setText(res.getAddress3());
                    etCity.setText(res.getCITY3());
                    etPincode.setText(res.getPIN3());
                    etContactNo.setText(res.getCONTACTNO3());
                    spinLocation.setSelection(getSelectionPos(res.getLocationCode3(), locationAdapter.getList()));
                    spinPatchName.setSelection(getSelectionPos(res.getPATCHCODE3(), patchAdapter.getList()));
                    break;
        }
    }

    /**
     * Reverse of autoPopulateAddress: copies one address block into the numbered fields of the
     * record. Spinner selections are stored as the id of the selected item, so the placeholder
     * stores DUMMY_ID.
     */
    private void setAddress(int tag, int addressNo, CustomerDO customerDO, LinearLayout addressLayout) {
        EditText etAddress = (EditText) addressLayout.findViewById(R.id.address);
        Spinner spinLocation = (Spinner) addressLayout.findViewById(R.id.spinner_location);
        Spinner spinPatchName = (Spinner) addressLayout.findViewById(R.id.spinner_patch_name);
        EditText etCity = (EditText) addressLayout.findViewById(R.id.edit_city);
        EditText etPincode = (EditText) addressLayout.findViewById(R.id.edit_pincode);
        EditText etContactNo = (EditText) addressLayout.findViewById(R.id.edit_contact_no);
        switch (addressNo) {
            case 1: customerDO.setADDRESS1(etAddress.getText().toString());
                    customerDO.setLOCATION1(((CustomSpinnerDO)spinLocation.getSelectedItem()).getId());
                    customerDO.setPATCHCODE1(((CustomSpinnerDO)spinPatchName.getSelectedItem()).getId());
                    customerDO.setCITY1(etCity.getText().toString());
                    customerDO.setPINCODE1(etPincode.getText().toString());
                    customerDO.setCONTACTNO1(etContactNo.getText().toString());
                    break;
            case 2: customerDO.setADDRESS2(etAddress.getText().toString());
                    customerDO.setLOCATION2(((CustomSpinnerDO)spinLocation.getSelectedItem()).getId());
                    customerDO.setPATCHCODE2(((CustomSpinnerDO)spinPatchName.getSelectedItem()).getId());
                    customerDO.setCITY2(etCity.getText().toString());
                    customerDO.setPINCODE2(etPincode.getText().toString());
                    customerDO.setCONTACTNO2(etContactNo.getText().toString());
                    break;
            case 3: customerDO.setADDRESS3(etAddress.getText().toString());
                    customerDO.setLOCATION3(((CustomSpinnerDO)spinLocation.getSelectedItem()).getId());
                    customerDO.setPATCHCODE3(((CustomSpinnerDO)spinPatchName.getSelectedItem()).getId());
                    customerDO.setCITY3(etCity.getText().toString());
                    customerDO.setPINCODE3(etPincode.getText().toString());
                    customerDO.setCONTACTNO3(etContactNo.getText().toString());
                    break;
        }
    }

    /**
     * Reads code and name pairs from the party table, limited to rows whose COL4 is 'D'. Called
     * with true, so no placeholder is added and the list feeds the chemist popup.
     */
    private ArrayList getChemists(String tableName, String title, boolean forOpTable) {
        ArrayList<CustomSpinnerDO> tempList = new ArrayList<CustomSpinnerDO>();
        String query = "SELECT COL0,COL1  FROM " + tableName + " WHERE COL4 = 'D'";
        String res[][] = dbHandler.genericSelect(query, 2);
        if (!forOpTable)
            tempList.add(getFirstItem(title));
        if (res != null) {
            for (int index = 0; index < res.length; index++) {
                CustomSpinnerDO customSpinnerDO = new CustomSpinnerDO();
                customSpinnerDO.setId(res[index][0]);
                customSpinnerDO.setName(res[index][1]);
                customSpinnerDO.setChecked(false);
                tempList.add(customSpinnerDO);
            }
        }
        return tempList;
    }

    /**
     * Reads brand code and name from COL13 and COL14 of rows whose COL12 equals ACTIVITY_CODE. A
     * null result gives an empty list when forOpTable is true.
     */
    private ArrayList getFocusBrands(String tableName, String title, boolean forOpTable) {
        ArrayList<CustomSpinnerDO> tempList = new ArrayList<CustomSpinnerDO>();
        String query = "SELECT COL13,COL14  FROM " + tableName + " WHERE COL12 = '" + ACTIVITY_CODE + "'";
        String res[][] = dbHandler.genericSelect(query, 2);
        if (!forOpTable)
            tempList.add(getFirstItem(title));
        if (res != null) {
            for (int index = 0; index < res.length; index++) {
                CustomSpinnerDO customSpinnerDO = new CustomSpinnerDO();
                customSpinnerDO.setId(res[index][0]);
                customSpinnerDO.setName(res[index][1]);
                customSpinnerDO.setChecked(false);
                tempList.add(customSpinnerDO);
            }
        }
        return tempList;
    }

    /**
     * Empties the text fields of one address block and moves both spinners to position 0.
     */
    private void clearFields(LinearLayout addressLayout) {
        EditText etAddress = (EditText) addressLayout.findViewById(R.id.address);
        Spinner spinLocation = (Spinner) addressLayout.findViewById(R.id.spinner_location);
        Spinner spinPatchName = (Spinner) addressLayout.findViewById(R.id.spinner_patch_name);
        EditText etCity = (EditText) addressLayout.findViewById(R.id.edit_city);
        EditText etPincode = (EditText) addressLayout.findViewById(R.id.edit_pincode);
        EditText etContactNo = (EditText) addressLayout.findViewById(R.id.edit_contact_no);
        etAddress.setText("");
        etCity.setText("");
        etPincode.setText("");
        etContactNo.setText("");
        spinLocation.setSelection(0);
        spinPatchName.setSelection(0);
    }

    /**
     * Splits the stored codes on "," and checks the first item whose id equals each piece exactly;
     * spaces are kept, so " 12" does not match "12". Items not named keep their current flag. An
     * empty string splits into one empty piece, which can only match an item with an empty id. The
     * same list object is returned.
     */
    private ArrayList autoPopulateList(ArrayList<CustomSpinnerDO> fullList, String selectedCodes) {
        String[] tempArray = selectedCodes.split(",");
        for (int i = 0; i < tempArray.length; i ++) {
            for (int j = 0; j < fullList.size(); j ++) {
                CustomSpinnerDO customSpinnerDO = fullList.get(j);
                if (tempArray[i].equals(customSpinnerDO.getId())) {
                    customSpinnerDO.setChecked(true);
                    break;
                }
            }
        }
        return fullList;
    }

    /**
     * For creating multi select spinner dropdown popup window
     */
    public void showPopupWindow(Context context, final ArrayList<CustomSpinnerDO> list, final TextView selectText, String title, View viewById) {
        int LIST_MIN_HEIGHT = 0;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.add_cust_multiselect_spin_drop_down, null);

        if (list.size() <= MAX_LIST_SIZE)
            LIST_MIN_HEIGHT = ViewUtils.convertDipToPixels(context, DROP_DOWN_MIN_HEIGHT);
        else if (list.size() > MAX_LIST_SIZE)
            LIST_MIN_HEIGHT = ViewUtils.convertDipToPixels(context, DROP_DOWN_MAX_HEIGHT);

        // The popup is 50 px narrower than the screen. The true argument makes it focusable, and
        // it closes on outside touches.
        final PopupWindow popupWindow = new PopupWindow(popupView, getWindowDimens()[0] - 50, LIST_MIN_HEIGHT, true);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        final ListView selectionList = (ListView) popupView.findViewById(R.id.selection_list);
        final TextView selText = (TextView) popupView.findViewById(R.id.select_text);
        TextView doneBtn = (TextView) popupView.findViewById(R.id.done_button);

        // The header text is built with the literal "Select " rather than the localized word used
        // elsewhere.
        selText.setText("Select " + title);
        // The list adapter is given the shared list, and the Done button reads its result through
        // getSelectedItemList.
        final MultiSelectSpinnerListAdapter multiSelectSpinnerListAdapter = new MultiSelectSpinnerListAdapter(context, list);
        selectionList.setAdapter(multiSelectSpinnerListAdapter);
        // Tapping the header copies its "Select ..." text onto the anchor field.
        selText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectText.setText(selText.getText().toString());
            }
        });

        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps only checked items and shows their names joined by ", ". With nothing
                // checked, the header text is shown instead of a blank.
                ArrayList<CustomSpinnerDO> list = multiSelectSpinnerListAdapter.getSelectedItemList();
                ArrayList<CustomSpinnerDO> tempList = new ArrayList<CustomSpinnerDO>();
                for (int i = 0; i < list.size(); i ++) {
                    if (list.get(i).isChecked()) {
                        tempList.add(list.get(i));
                    }
                }
                if (getNames(tempList).equals("")) { // for empty list to send a dummy name instead of blank.
                    selectText.setText(selText.getText());
                } else {
                    selectText.setText(getNames(tempList));
                }

                popupWindow.dismiss();
            }
        });

        // Screen size is read again here to decide where to place the popup.
        int[] screenDimens = getWindowDimens();
        DIALOG_WIDTH = screenDimens[0];
        DIALOG_HEIGHT = screenDimens[1];

        int[] location = new int[2];
        selectText.getLocationOnScreen(location);
        // With the popup width W minus 50, this is (W - (W - 50)) / 2 = 25 px.
        LEFT_MARGIN = (DIALOG_WIDTH - (DIALOG_WIDTH - 50)) / SECOND;
        // not enough room below the anchor, so show the list above it
        if (location[1] + LIST_MIN_HEIGHT > DIALOG_HEIGHT) {
            // Places the popup above the anchor, leaving twice the anchor height plus 20 px. For
            // example: screen height 1920, anchor top 1800, popup 480 gives 2280 > 1920, so
            // topMargin = 1800 - (480 + 2 * 60 + 20) = 1180 for a 60 px anchor. The parent of the
            // form's dialog_layout serves as the window anchor.
            int topMargin = location[1] - (LIST_MIN_HEIGHT + (selectText.getHeight() * SECOND) + 20);
            popupWindow.showAtLocation((View) viewById.findViewById(R.id.dialog_layout).getParent(), Gravity.NO_GRAVITY, LEFT_MARGIN, topMargin);
        } else {
            // When the popup fits below, it opens directly under the field.
            popupWindow.showAsDropDown(selectText);
        }
    }

    /**
     * Opens the picker through its shared instance, with this activity as the host and
     * updateListener as the callback, and passes the target field so the result can be written
     * back to it.
     */
    public void getDate(TextView dateVal) {
        DateTimePicker.getInstance().getDate((Activity)context, updateListener, null ,dateVal);
    }

    @Override
    public void onDateUpdate(String date, String month, String year, TextView dateVal) {
        dateVal.setText(year + "-" + month + "-" + date);
    }

    @Override
    public void onTimeUpdate(int hour, int min, int sec, TextView dateVal) {

    }

    @Override
    public void onTimeUpdate(int hour, int min, int sec, String amPm, TextView dateVal){

    }

    /**
     * Joins the ids of checked items with ", ", skipping unchecked ones. For checked ids 10 and 12
     * with 11 unchecked, the result is "10, 12"; with none checked it is "".
     */
    private String getCodes(ArrayList<CustomSpinnerDO> list) {
        StringBuilder builder = new StringBuilder();
        boolean appendDelimiter = false;
        for (int i = 0; i < list.size(); i++) {
            CustomSpinnerDO spinDO = list.get(i);
            if (spinDO.isChecked()) {
                if (appendDelimiter) {
                    builder.append(", ");
                }
                builder.append(spinDO.getId());
                appendDelimiter = true;
            }
        }

        return builder.toString();
    }

    /**
     * Same joining as getCodes but with display names; the popup uses it for the anchor text and
     * to detect an empty selection.
     */
    private String getNames(ArrayList<CustomSpinnerDO> list) {
        StringBuilder builder = new StringBuilder();
        boolean appendDelimiter = false;
        for (int i = 0; i < list.size(); i++) {
            CustomSpinnerDO spinDO = list.get(i);
            if (spinDO.isChecked()) {
                if (appendDelimiter) {
                    builder.append(", ");
                }
                builder.append(spinDO.getName());
                appendDelimiter = true;
            }
        }

        return builder.toString();
    }

    /**
     * Returns the default display's size in pixels as {width, height}. showPopupWindow reads index
     * 0 for the width and index 1 for the height.
     */
    private int[] getWindowDimens() {
        WindowManager wm = ((Activity)context).getWindowManager();
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        int[] dimens = {width, height};
        return dimens;
    }

}

/*
 * Shows one customer's profile as a basic card and a business card, and turns the same cards into
 * an edit form. The data comes from a profile download, or from the local party row when the
 * download fails or returns no BASIC record. Per-field configuration rows, or a fallback when
 * there are none, set each field's label, visibility and lock state. Saving validates the
 * configured fields, writes one pending edit row per PCODE with FIELD2 "M", and broadcasts a sync
 * request. A delete goes through a remark dialog into the same tables with FIELD2 "D", and either
 * mark blocks further requests.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.mb_profile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.CampaignTagResponseObject;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBBUSETUP;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.add_customer.CustomSpinnerDO;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.BASIC;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.BUSINESS;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.Example;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.PERSONAL;
import inc.gb.cp20.repmobile2_3.interfaces.DateTimeUpdateListener;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.campaign.CustCampaignTagAdapter;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.mb_profile.adapters.AddCustSpinnerAdapter;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import inc.gb.cp20.repmobile2_3.Calendar.CalendarActivity;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.RetrofitInitialization;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.EditProfile;
import retrofit2.Callback;
import retrofit2.Response;
import android.app.Activity;
import android.widget.AdapterView;
import inc.gb.cp20.repmobile2_3.mapactivity.MapsActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.TakePictureActivity;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;
import java.io.File;
import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import inc.gb.cp20.repmobile2_3.widget.DateTimePicker;
import java.util.Date;
import inc.gb.cp20.repmobile2_3.Models.TXNADDCHEM;
import inc.gb.cp20.repmobile2_3.Models.TXNADDCUST;
import inc.gb.cp20.repmobile2_3.Models.TXNADDDOC;
import inc.gb.cp20.repmobile2_3.Models.TXNADDSTK;
import android.content.IntentFilter;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import inc.gb.cp20.repmobile2_3.Models.CampaignTagRequestObject;
import inc.gb.cp20.repmobile2_3.Models.CustomerDO;
import inc.gb.cp20.repmobile2_3.utility.ItemOffsetDecoration;
import java.util.List;

/**
 * Customer profile screen that reads the customer from the server or from the local party tables,
 * and shows edit and delete icons that depend on setup flags.
 *
 * Fragment that renders a customer's profile as a basic-information card and a
 * business-information card, and fills the shared header (name, address, patch, phone, photo,
 * location tag) from the same profile data.
 *
 * Fragment that lays out a customer profile from per-field configuration rows, either editable or
 * read-only depending on enableEdit. Fields are filled from personal and business, so both must be
 * set before any field is configured.
 *
 * The shown part checks the form's inputs against TBFIELDCONFIG rows, each naming a field id and
 * that field's rules.
 *
 * Profile edit screen. On save it validates the form, then writes the edit as one pending row
 * keyed by the customer's PCODE, replacing any earlier pending row for that PCODE.
 *
 * Shows one customer's saved profile. Each text field and spinner row appears only when its stored
 * value is non-empty. Each spinner that shows a value is disabled after its selection is set, so
 * those rows can only be viewed here.
 *
 * Edit-profile screen for one customer identified by pCode. It shows campaign tags, colours the
 * location icon, reloads the profile picture on broadcast and queues delete requests with a
 * remark. isPtypeBasedSaingEnabled selects a separate table per pType instead of the combined
 * TXNADDCUST.
 */
public class Mb_FragmentCustEditProfile extends Fragment implements DateTimeUpdateListener {

    private static final int ADDRESS_1 = 1;
    private static final int ADDRESS_2 = 2;
    private static final int ADDRESS_3 = 3;
    /**
     * Request codes for the gallery pick and the camera capture intents. Both intents are started
     * through the host Activity, so their results arrive at that Activity, not at this fragment.
     */
    private static final int SELECT_IMAGE_FROM_GALLERY = 100;
    private static final int CAPTURE_IMAGE = 99;
    /**
     * MediaStore entry created by cameraIntent. The camera writes the photo into it, and
     * capturedImage later queries its DATA column to get the file path, so cameraIntent must run
     * before capturedImage.
     */
    private Uri imageUri;
    /**
     * Read from setup code 1172 in getSetupData. When true, the edit and delete icons work inside
     * this screen (the edit form and the remark dialog). When false, they hand the customer over
     * to CalendarActivity with a CALLSYNC code instead.
     */
    boolean setUpFlagIsNativeFlag;
    /**
     * Blocking progress dialog opened by setupEditMode. It stays until setCustomerData dismisses
     * it at the end of the redraw that setupEditMode starts.
     */
    private SweetAlertDialog dialogonedit;
    private int dialogTag;
    /**
     * Starts at 0, which matches none of TAG_DOCTOR, TAG_CHEMIST or TAG_STOCKIEST until a type is
     * assigned.
     *
     * Customer type used to pick the table when isPtypeBasedSaingEnabled is set: 3, 2 or 1 as
     * listed in the switch below.
     */
    private int TAG_CUST_TYPE = 0;

    /**
     * Sent with screenId to the field configuration query in validateLengthSpecialChar. Together
     * with pType, the activity code and ulFlag, these keys select which TBFIELDCONFIG rows shape
     * the form.
     */
    private String moduleID = String.valueOf(6);
    private Typeface ioniconsFont, fontAwesomeTypeFace;
    private EditText cust_first_name, cust_middle_name, cust_last_name, address_contactno, addresspincode, cust_DOB, cust_DOA, cust_email_id, Addresscity_name, edit_business_potential, edit_contact_person_name, cust_landline_no, edit_address1, CurrentBusiness, businedAdd, regNo, ClinicalAdd1, ClinicalAdd2, resonToAdd, other_edit_wholeseler, other_edit_group;
    private TextView lbl_group, crosBtnwholseler, btn_cross_group;
    private ImageView delete_cust, edit_all_info;
    private Call<Example> editProfileCall;

    private TextView lbl_wholseler, CampaignHeaderText, NoDataText;
    private TextInputLayout lbl_addressbbb_textInputLayout, lbl_landline_no_textInputLayout, lbl_cust_fname_textInputLayout, lbl_cust_mname_textInputLayout, lbl_cust_lname_textInputLayout, lbl_input_text_view_pin, lbl_address1_city,
            lbl_doa_textInputLayout, lbl_dob_textInputLayout, lbl_email_id_textInputLayout, lbl_current_business_textInputLayout, lbl_clinical_address1_textInputLayout, lbl_clinical_address2_textInputLayout, lbl_reason_to_add_textInputLayout, lbl_registration_no_textInputLayout, lbl_other_edit_wholeseler, lbl_other_edit_group;
    private TextView lbl_m_status, lbl_visit_freq, lbl_cust_class, lbl_qualification, lbl_speciality, lbl_lbl_gender, lbl_best_day_to_meet, lbl_best_time_to_meet;
    private TextInputLayout lbl_businessPotentail, lbl_address1, lbl_contact_person, lbl_TextInputLayout_contact_no;
    /**
     * Multi-select lists loaded with isManadatory true, so they have no "Select ..." placeholder
     * and index 0 is a real brand or chemist. saveButtonClick reads the checked entries back
     * through chemistSpinAdapter.getList() and focusBrandsSpinAdapter.getList().
     */
    public ArrayList<CustomSpinnerDO> focusBrands;
    public ArrayList<CustomSpinnerDO> chemists;
    /**
     * These lists are passed straight to the spinner adapters, and the same lists are used for
     * position lookups.
     *
     * These lists are passed straight to spinner adapters, and selection positions are looked up
     * in the same lists. They must be loaded before the form is filled.
     */
    public ArrayList<CustomSpinnerDO> btmList;
    public ArrayList<CustomSpinnerDO> bdmList;
    public ArrayList<CustomSpinnerDO> genderList;
    public ArrayList<CustomSpinnerDO> groupList;
    public ArrayList<CustomSpinnerDO> wholesalerlist;
    public ArrayList<CustomSpinnerDO> visitFreqList;
    public ArrayList<CustomSpinnerDO> classList;
    public ArrayList<CustomSpinnerDO> SpecilityList;
    private Spinner labelledSpinnercust_visit_freq, labelledSpinnercust_QLF, labelledSpinnercust_classspeciality, labelledSpinnercust_chemist_mapped, labelledSpinnercust_focus_brands, cust_spinnergender, labelledSpinnerspeciality, labelledSpinnerLocation, labelledSpinnerPatch, spinner_marital_status, spinnerWholseler, spinnerGroup,
            spinnerBestday, spinnerBestTime;
    /**
     * Screen key for the field configuration query; see validateLengthSpecialChar.
     */
    public String screenId = "128";
    public String ActivityCd = "";
    /**
     * Profile records that every field-filling method reads. setCustomerData sets them. When the
     * response has no PERSONAL or BUSINESS entry it assigns an empty object instead, so the field
     * code can call getters without a null check. basic is replaced only when the response has a
     * BASIC entry, so it can keep an older value or stay null.
     */
    BASIC basic = null;
    PERSONAL personal = null;
    BUSINESS business = null;
    /**
     * When true, the focus-brand and chemist spinners stay visible and enabled even when the
     * profile has no value for them; when false, empty ones are hidden and filled ones are
     * disabled.
     *
     * True builds the editable form: hints carry " *" for mandatory fields, and spinners stay
     * enabled and visible even when empty. False builds the read-only view: spinners are disabled
     * and hidden when they have no matching value.
     */
    boolean enableEdit = false;
    /**
     * Gates the city, clinic address, focus-brand and chemist fields; when false they keep
     * whatever state the inflated layouts give them.
     *
     * When true, the doctor and shared records also take marital status, chemists and focus
     * brands.
     */
    boolean visibilityflag = false;
    View mainView;
    /**
     * Becomes true once the download returns at least one BASIC record. From then on, edit, save
     * and cancel redraw from localResponse instead of calling the server again. While it is false,
     * each of them calls getCustomerData.
     */
    boolean callApiEditProfile = false;
    /**
     * Body of the last download response. It is stored even when it is null or has no BASIC
     * record, but it is reused only when it has at least one BASIC entry.
     */
    Example localResponse = null;
    private ImageView cameraIcon;
    ImageView editProfileImage;
    private View profileLayout;
    /**
     * DUMMY_ID is the id of the "Select ..." placeholder that getFirstItem puts first in many
     * spinner lists. A ulFlag of "2" hides the edit and delete icons. cvrDate caches the reference
     * date from getCVRDate. astrik marks a mandatory date-of-birth hint. class_and_vf holds
     * basic.getCLASS() for the header.
     */
    private String repCode = "", clientId = "", businessUnit = "", geoCode = "", cvrDate = "", ulFlag = "", DUMMY_ID = "999", astrik = "*", class_and_vf = "";
    /**
     * Flags read from setup codes 1166 and 1157 in getSetupData. Each one shows its icon (delete
     * and edit) unless ulFlag is "2", and save and cancel apply the same rule again.
     */
    boolean SetUpFlagForDelete;
    boolean SetUpFlagFrom;
    /**
     * Customer code. It is set by the constructor or restored from the saved bundle, replaced by
     * column 1 of the party row in setOfflineData, and quoted into local queries after its single
     * quotes are doubled.
     */
    private String pCode = "";
    /**
     * pType is compared against "D", "S" and "C" for the first-name wording. It is also one of the
     * keys of the validation query.
     *
     * Only the value "C" turns on validation of field ids "24" and "25"; other values let both
     * pass.
     *
     * Holds "D", "S" or "C" and must be set before the form is filled, because it is compared with
     * equals. Any other value leaves the first-name hint unset and skips the group and wholesaler
     * section.
     */
    private String pType = "";

    /**
     * No-argument constructor used when the framework recreates the fragment. It sets nothing, so
     * after recreation only pCode, isAutoPopulate and tbactivity come back, through
     * reInitializeObjects in onCreate; initObjects then takes context from getActivity().
     */
    public Mb_FragmentCustEditProfile() {
    }

    /**
     * Business unit sent as BU in the profile download request. getBusinessUnit fills it and
     * leaves it empty when its lookup throws or finds no row.
     */
    private String business_unit = "";
    private Context context;

    /**
     * Location-tag value of the profile. A value of "1" means the customer is already tagged, and
     * tapping the location icon then only shows a warning. The same string is also the log tag in
     * validateLengthSpecialChar.
     */
    private String TAG = "";
    private TBACTIVITY tbactivity;
    /**
     * Passed on to TakePictureActivity when the camera icon is tapped, and restored from the saved
     * bundle after recreation.
     */
    private boolean isAutoPopulate;
    /**
     * Set in initObjects when the TBSETUP lookup returns PRMVALUE "1", compared without case. When
     * true, edits, deletes and the pending-request check use TXNADDDOC, TXNADDCHEM or TXNADDSTK by
     * pType. When false, all of them use TXNADDCUST.
     */
    private boolean isPtypeBasedSaingEnabled = false;
    private LinearLayout containerLayout;
    /**
     * Set to this fragment by the argument constructor. DateTimePicker calls onDateUpdate on it
     * with the tapped date field.
     */
    DateTimeUpdateListener updateListener;
    /**
     * Host activity seen as UpdateUI_EditProfile. The casts in the constructor and in
     * setupEditMode throw ClassCastException if the context does not implement it. It shows the
     * bottom bar in edit mode and hides it again on save or cancel.
     */
    UpdateUI_EditProfile updatUiEditProfile;
    /**
     * Receiver for "profile_pic_update" broadcasts. It is registered in onCreateView and
     * unregistered in onDestroyView.
     */
    private BroadcastReceiver updateImageReceiver;
    TextView locationTV;
    /**
     * Set to true when a broadcast delivers an existing image file. This class sets it but does
     * not read it.
     */
    public boolean updatedProfilePic = false;
    private LinearLayout layoutAddress1, layoutAddress2, layoutAddress3;

    /**
     * Shared helper from DatabaseOpenHelper.getDataBaseInstance. initObjects obtains it,
     * getBusinessUnit obtains it again, and ifNotAlreadyDeleted obtains it when it is still null.
     */
    DatabaseOpenHelper dbHandler;
    private LinearLayout CampaignHistoryLayout;
    private RecyclerView campGridView;
    ArrayList<CampaignTagResponseObject> campaignTagResponseObjectList;

    private TextView lablepatch, lableloaction;
    /**
     * Lookup lists for location and patch positions. Their order must match the lists handed to
     * the matching adapters.
     *
     * The location selection index is looked up in this list, not in the list built for the
     * adapter. Both must hold the same items in the same order, or the wrong city is selected.
     *
     * The patch selection index is looked up here while the adapter gets its own list from
     * getDataList. Both must keep the same order.
     */
    private ArrayList<CustomSpinnerDO> patch_list, location_List;
    private ImageView phoneDialerIcon;
    private TextView phoneDialerText;
    /**
     * Raw party row for pCode, read from TBPARTY, or from TBPARTYMGR when TBPARTY yields null; it
     * is null when neither table has the code. setOfflineData reads row 0 by column index and
     * getDataList reads [0][14] for the patch query, so getDataOfflineData must run before the
     * lists are built.
     */
    private String[][] profileDatafrmTBPARTY;
    private AddCustSpinnerAdapter focusBrandsSpinAdapter, chemistSpinAdapter;

    /**
     * The same party row as a list of maps, read from TBPARTY for a rep and from TBPARTYMGR
     * otherwise.
     */
    ArrayList<HashMap<String, String>> profileDataFromTBPARTY = new ArrayList<>();
    private CustCampaignTagAdapter custCampaignTagAdapter;
    private String instaneceId;
    private String transactionID;
    private String roleCode;
    private TextView no_data_text_basic;
    private TextView no_data_text_business;
    /**
     * TBBUSETUP rows, loaded in setCustomerData only for pType "C". saveButtonClick checks the
     * group (919) and wholesaler (920) fields against them after the configuration checks pass.
     */
    private ArrayList<TBBUSETUP> tbbusetupList;
    /**
     * Field configuration rows for this screen, reloaded by setCustomerData on every redraw. A
     * null or empty list blocks edit mode, and saveButtonClick validates each row in list order.
     */
    ArrayList<TBFIELDCONFIG> lengthValidationPojoArrayList;
    /**
     * Activities passed in by the host. Any entry with activity code "125" turns on the campaign
     * history section and its tag request.
     */
    private ArrayList<TBACTIVITY> activityList = new ArrayList<>();

    /**
     * progressDialog covers the profile download. It is dismissed on response, on failure and
     * again at the end of setCustomerData.
     */
    SweetAlertDialog progressDialog;
    SweetAlertDialog progressDialog2;
    /**
     * Values that getSetupData gives TAG_CUST_TYPE for pType "D", "C" and "S".
     */
    final int TAG_DOCTOR = 1, TAG_CHEMIST = 2, TAG_STOCKIEST = 3;

    /**
     * Same value as the COL12 filter in getFocusBrands, which writes the literal into its query
     * rather than using this constant.
     */
    final String ACTIVITY_CODE = "118";
    //mandatory Fields Activity level
    final String MANDATORY_FIRST_NAME = "1";
    final String MANDATORY_MIDDLE_NAME = "2";
    final String MANDATORY_LAST_NAME = "3";
    final String MANDATORY_ADDRESS = "4";
    final String MANDATORY_CITY = "5";
    final String MANDATORY_PATCH = "6";
    final String MANDATORY_PINCODDE = "7";
    final String MANDATORY_LANDLINE_NUMBER = "8";
    final String MANDATORY_CONTACT_PERSON = "9";
    final String MANDATORY_MOBILE_NUMBER = "10";
    final String MANDATORY_EMAIL_ID = "11";
    final String MANDATORY_GENDER = "12";
    final String MANDATORY_DOB = "13";
    final String MANDATORY_DOA = "14";
    final String MANDATORY_SPECIALITY = "15";
    final String MANDATORY_QUALIFICATION = "16";
    final String MANDATORY_CLASS = "17";
    final String MANDATORY_VISIT_F = "18";
    final String MANDATORY_CURRENT_BUSINESS = "19";
    final String MANDATORY_BUSINESS_POTENTAIL = "20";
    final String MANDATORY_BEST_DAY = "21";
    final String MANDATORY_BEST_TIME = "22";
    final String MANDATORY_REASON = "23";
    final String MANDATORY_GROUP_FIELDID = "24";
    final String MANDATORY_WHOLESALER = "25";

    /**
     * Field ids as they appear in the case labels of makeMandatoryFields and
     * CheckValidationByTBFIELDCONFIG. Those switches use string literals, so changing a constant
     * here does not change them.
     */
    final String MANDATORY_REG_NO = "188";

    final String MANDATORY_MARITAL_SATUS = "120";

    /**
     * Stores the customer keys and host objects, then calls initObjects before getSetupData,
     * because getSetupData reads its flags through dbHandler, which initObjects creates. The
     * context must implement UpdateUI_EditProfile, or the cast here throws.
     */
    public Mb_FragmentCustEditProfile(Context context, TBACTIVITY tbactivity, boolean isAutoPopulate, String pCode, String repCode, String clientId, String pType, String ulFlag, ArrayList<TBACTIVITY> activityList) {
        this.context = context;
        this.tbactivity = tbactivity;
        this.isAutoPopulate = isAutoPopulate;
        this.pCode = pCode;
        this.repCode = repCode;
        this.clientId = clientId;
        this.updatUiEditProfile = (UpdateUI_EditProfile) context;
        this.pType = pType;
        this.ulFlag = ulFlag;
        this.updateListener = this;
        this.activityList = activityList;
        initObjects();
        getSetupData();

    }



    /**
     * Restores saved state before super.onCreate. On first creation the bundle is null, so the
     * values from the constructor stay.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        reInitializeObjects(savedInstanceState);

        super.onCreate(savedInstanceState);
    }




    /**
     * getDataOfflineData must run first: getAllListFromDb, called from initializeProfileLayout,
     * builds the patch list from column 14 of the party row that getDataOfflineData loads. The
     * campaign and dialer views are looked up after the profile layout is set up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.mb_cust_profile_act, container, false);
        getDataOfflineData(tbactivity);
        initializeProfileLayout(mainView, tbactivity, isAutoPopulate);

        CampaignHistoryLayout = (LinearLayout) mainView.findViewById(R.id.campaign_history_layout);
        CampaignHeaderText = (TextView) mainView.findViewById(R.id.campaign_history_title);
        campGridView = (RecyclerView) mainView.findViewById(R.id.sio_list);
        NoDataText = (TextView) mainView.findViewById(R.id.no_data_text);

        cameraIcon = (ImageView) mainView.findViewById(R.id.camera_img);
        phoneDialerText = (TextView) mainView.findViewById(R.id.profile_header_phone_dialer);
        phoneDialerIcon = (ImageView) mainView.findViewById(R.id.profile_header_phone_dialer_icon);
        NoDataText.setText(" " + Utility.getMultiliguialText(context, "No data Available"));
        // Show the campaign history section when the campaign activity is configured
        for (int i = 0; i < activityList.size(); i++) {
            // For each activity with code "125", this sets the section header from the translated
            // activity name, shows the section and requests the campaign tags from the server.
            TBACTIVITY tbactivity = activityList.get(i);
            if (tbactivity.getACTCODE().equals("125")) {
                CampaignHeaderText.setText("" + Utility.getMultiliguialText(context, tbactivity.getACTNAME()));
                CampaignHistoryLayout.setVisibility(View.VISIBLE);
                Call_CampaignData();
            }
        }
        registerImageUpdateBroadcast();
        return mainView;
    }

    /**
     * Binds the icons and the reason field, loads the business unit and every spinner list,
     * renders the profile, then shows the edit and delete icons according to their setup flags and
     * ulFlag. A failure while loading the lists is only logged, and rendering goes on with
     * whatever lists were built.
     */
    private void initializeProfileLayout(View profileLayout, TBACTIVITY tbactivity, boolean isNativeFlag) {
        this.profileLayout = profileLayout;
        containerLayout = (LinearLayout) profileLayout.findViewById(R.id.customer_detail_container_layout);
        edit_all_info = (ImageView) profileLayout.findViewById(R.id.edit_all_info);
        resonToAdd = (EditText) profileLayout.findViewById(R.id.reason_to_add);
        lbl_reason_to_add_textInputLayout = (TextInputLayout) profileLayout.findViewById(R.id.lbl_reason_to_add);
        delete_cust = (ImageView) profileLayout.findViewById(R.id.delete_cust);

        try {
            getBusinessUnit();
            getAllListFromDb();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first render downloads the profile. Once a download has returned a BASIC record, the
        // stored response is redrawn instead.
        if (!callApiEditProfile) {
            getCustomerData(tbactivity);
        } else {
            if (localResponse != null && localResponse.getBASIC().size() > 0) {
                setCustomerData(localResponse, tbactivity);
            }
        }

        if (SetUpFlagFrom && !ulFlag.equals("2")) {
            edit_all_info.setVisibility(View.VISIBLE);
        } else {
            edit_all_info.setVisibility(View.GONE);

        }

        if (SetUpFlagForDelete && !ulFlag.equals("2")) {
            delete_cust.setVisibility(View.VISIBLE);
        } else {
            delete_cust.setVisibility(View.GONE);
        }


        // Edit tap. It needs a connection. With the native flag it opens the in-screen form only
        // when configuration rows exist and no request is pending for this customer. Without the
        // flag it hides campaign history and hands over to CalendarActivity.
        edit_all_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Connectivity.isConnected(context)) {
                    if (setUpFlagIsNativeFlag) {

                        if (lengthValidationPojoArrayList != null && lengthValidationPojoArrayList.size() != 0) {
                            // ifNotAlreadyDeleted returns FIELD2 of a pending row: "" when there
                            // is none, "D" for a pending delete and "M" for a pending edit. Each
                            // comparison runs the query again, and any other value does nothing.
                            if (ifNotAlreadyDeleted().equals("")) {
                                setupEditMode();
                                // INVISIBLE keeps the campaign section's space while the form is
                                // open. Save and cancel make it VISIBLE again.
                                CampaignHistoryLayout.setVisibility(View.INVISIBLE);
                            } else if (ifNotAlreadyDeleted().equals("D")) {
                                showDialog(Utility.getMultiliguialText(context, "Customer Delete Request Already Submitted."), 3, edit_all_info);
                            } else if (ifNotAlreadyDeleted().equals("M")) {
                                showDialog(Utility.getMultiliguialText(context, "Customer Edit Request Already Submitted."), 3, edit_all_info);

                            }
                        } else {
                            // With no configuration rows, edit mode is not opened and this error
                            // is shown instead.
                            Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Missing required tag."), SweetAlertDialog.ERROR_TYPE);

                        }

                    } else {

                        CampaignHistoryLayout.setVisibility(View.INVISIBLE);
                        callEditProfileAPI();

                    }
                } else {
                    Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "You are in offline mode.Please connect internet for editing profile."), SweetAlertDialog.ERROR_TYPE);

                }
            }
        });

        // Delete tap. It applies the same connection and pending-request checks as edit, but opens
        // the remark dialog without needing configuration rows. Without the native flag it hands
        // over to CalendarActivity with the delete code.
        delete_cust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Connectivity.isConnected(context)) {
                    if (setUpFlagIsNativeFlag) {


                        if (ifNotAlreadyDeleted().equals("")) {
                            OpenRemarkDialog();
                        } else if (ifNotAlreadyDeleted().equals("D")) {
                            showDialog(Utility.getMultiliguialText(context, "Customer Delete Request Already Submitted."), 3, delete_cust);

                        } else if (ifNotAlreadyDeleted().equals("M")) {
                            showDialog(Utility.getMultiliguialText(context, "Customer Edit Request Already Submitted."), 3, delete_cust);

                        }
                    } else {
                        callDeleteCutAPI();

                    }
                }else {
                    Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "You are in offline mode.Please connect internet for editing profile."), SweetAlertDialog.ERROR_TYPE);

                }

            }
        });


    }

    /**
     * Opens CalendarActivity in a new task with this customer's PCODE. The CALLSYNC extra is setup
     * parameter 190041, or "320" when that parameter is null or blank after trimming.
     */
    private void callEditProfileAPI() {

        Intent intent = new Intent(context, CalendarActivity.class);
        String choice = dbHandler.getParamValueSetup("190041");
        if (choice != null && !choice.trim().equalsIgnoreCase("")) {
            intent.putExtra("CALLSYNC", choice);
        } else {
            intent.putExtra("CALLSYNC", String.valueOf(320));

        }

        intent.putExtra("PCODE", pCode);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        context.startActivity(intent);

    }

    /**
     * Same hand-over as callEditProfileAPI, with the fixed CALLSYNC code "321".
     */
    private void callDeleteCutAPI() {
        Intent intent = new Intent(context, CalendarActivity.class);
        intent.putExtra("CALLSYNC", String.valueOf(321));
        intent.putExtra("PCODE", pCode);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        context.startActivity(intent);
    }

    /**
     * Switches the screen into edit mode: it shows a blocking progress dialog, hides both icons,
     * sets enableEdit, shows the host's bottom bar and redraws. enableEdit must be set before the
     * redraw because the field code reads it to build editable fields. setCustomerData dismisses
     * dialogonedit when it finishes.
     */
    private void setupEditMode() {

        // dialog type 5: progress dialog
        dialogonedit = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        dialogonedit.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialogonedit.setTitleText(Utility.getMultiliguialText(context, "Please wait..."));
        dialogonedit.setCancelable(false);
        dialogonedit.show();
        edit_all_info.setVisibility(View.GONE);
        delete_cust.setVisibility(View.GONE);
        enableEdit = true;
        // The host is cast again here; a non-null context that does not implement
        // UpdateUI_EditProfile throws before the null check is reached.
        updatUiEditProfile = (UpdateUI_EditProfile) context;
        if (updatUiEditProfile != null) {
            updatUiEditProfile.setVisibilityBottomBar(View.VISIBLE);
        }
        // The redraw runs with enableEdit true, so every field is rebuilt as editable and spinners
        // with no value stay visible.
        if (!callApiEditProfile) {
            getCustomerData(tbactivity);
        } else {
            if (localResponse != null && localResponse.getBASIC().size() > 0) {
                setCustomerData(localResponse, tbactivity);
            }
        }

    }

    /**
     * Builds every spinner list from local tables. Lists loaded with isManadatory false start with
     * a "Select ..." placeholder whose id is "999", so position 0 means nothing chosen, which is
     * what the validators test. focusBrands, chemists, btmList and bdmList are loaded with true
     * and have no placeholder.
     */
    private void getAllListFromDb() {

        location_List = getLocationData("TBLOCATION", Utility.getMultiliguialText(context, "City"), false);
        patch_list = getDataList("TBDPL", Utility.getMultiliguialText(context, "Patch"), false);
        focusBrands = getFocusBrands("TBBRAND", Utility.getMultiliguialText(context, "Focus Brands"), true);
        chemists = getChemists("TBPARTY", Utility.getMultiliguialText(context, "chemist mapped"), true);
        btmList = getDataList("TBBTM", Utility.getMultiliguialText(context, "best time to meet"), true);
        bdmList = getDataList("TBBDM", Utility.getMultiliguialText(context, "best day to meet"), true);
        genderList = getDataList("TBGENDER", Utility.getMultiliguialText(context, "Gender"), false);
        groupList = getDataList("TBGROUP", Utility.getMultiliguialText(context, "group"), false);
        wholesalerlist = getDataList("TBWHOLESALER", Utility.getMultiliguialText(context, "wholesaler"), false);
        visitFreqList = getDataList("TBDVL", Utility.getMultiliguialText(context, "Visit Frequency"), false);
        classList = getDataList("TBCUSTCLASS", Utility.getMultiliguialText(context, "Class"), false);
        // quotes are doubled so the value cannot break out of the SQL literal
        SpecilityList = getDataListByQuery("SELECT COL0,COL1 FROM TBDSP where COL2= '" + String.valueOf(pType).replace("'", "''") + "'" + "  ORDER BY COL1 COLLATE NOCASE", Utility.getMultiliguialText(context, "Speciality"), false);
    }

    /**
     * Resolves the context, opens the shared database helper, loads the two icon fonts from assets
     * and reads the flag that chooses per-type tables. It runs from the argument constructor and
     * again from reInitializeObjects after recreation.
     */
    private void initObjects() {
        if (context == null) {
            context = getActivity();
        }
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        fontAwesomeTypeFace = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        ioniconsFont = Typeface.createFromAsset(context.getAssets(), "ionicons.ttf");

        ArrayList<HashMap<String, String>> arrayList = dbHandler.getQueryResultInArrayListwhereClause("TBSETUP", "PRMCODE = ''");
        // Only a PRMVALUE of "1" turns the flag on. No row, a null value or any other value leaves
        // it false.
        if (!arrayList.isEmpty() && arrayList.get(0).get("PRMVALUE") != null) {
            String value = arrayList.get(0).get("PRMVALUE");
            if (value.equalsIgnoreCase("1"))
                isPtypeBasedSaingEnabled = true;
        }
    }

    private void getDataOfflineData(TBACTIVITY tbactivity) {

        // quotes are doubled so the value cannot break out of the SQL literal
        String safePCode = String.valueOf(pCode).replace("'", "''");
        // dbHandler.isRep() chooses which party table feeds the list of maps.
        String partyQuery = dbHandler.isRep() ? "TBPARTY" : "TBPARTYMGR";
        profileDataFromTBPARTY = dbHandler.getQueryResultInArrayList("select * from " + partyQuery + " where COL0 = '" + safePCode + "'");
        profileDatafrmTBPARTY = dbHandler.genericSelect("select * from TBPARTY where COL0 = '" + safePCode + "'", dbHandler.getDBColumns("TBPARTY").size());
        // The manager table is tried only when TBPARTY gives null, and its column count comes from
        // that table's own column list.
        if (profileDatafrmTBPARTY == null) {
            profileDatafrmTBPARTY = dbHandler.genericSelect("select * from TBPARTYMGR where COL0 = '" + safePCode + "'", dbHandler.getDBColumns("TBPARTYMGR").size());
        }
    }

    /**
     * Builds a one-entry Example from row 0 of the local party array and renders it as if it were
     * a server response. It overwrites pCode, pType and TAG from the row. With a null array the
     * Example holds three empty lists, and setCustomerData then marks both no-data texts visible.
     */
    private void setOfflineData(String[][] profileDatafrmTBPARTY, TBACTIVITY tbactivity) {
        Example example = new Example();
        ArrayList<BASIC> LBasic = new ArrayList<>();
        ArrayList<PERSONAL> LPersonal = new ArrayList<>();
        ArrayList<BUSINESS> LBusiness = new ArrayList<>();
        if (profileDatafrmTBPARTY != null) {
            BASIC basic = new BASIC();
            PERSONAL personal = new PERSONAL();
            BUSINESS business = new BUSINESS();

            // The indexes below are fixed positions in the party row. The row needs at least 41
            // columns, because TAG is read from index 40 outside any try.
            pCode = profileDatafrmTBPARTY[0][1];
            basic.setPCODE(pCode);
            String name = profileDatafrmTBPARTY[0][2];
            String patch = profileDatafrmTBPARTY[0][3];
            // pType from column 5 replaces the constructor's value. That changes the first-name
            // wording and whether the group and wholesaler section is built for this render.
            pType = profileDatafrmTBPARTY[0][5];
            String splCode = profileDatafrmTBPARTY[0][6];
            String patchName = profileDatafrmTBPARTY[0][8];
            String specialty = profileDatafrmTBPARTY[0][12];
            String visitFrequency = profileDatafrmTBPARTY[0][13];
            String image = profileDatafrmTBPARTY[0][19];
            String add = profileDatafrmTBPARTY[0][22];
            String locCDE = profileDatafrmTBPARTY[0][23];
            String locCD = profileDatafrmTBPARTY[0][24];
            String emailId = profileDatafrmTBPARTY[0][25];
            String classCDE = profileDatafrmTBPARTY[0][26];
            TAG = profileDatafrmTBPARTY[0][40];
            Log.d("tag", "setOfflineData: tagss" + TAG);
            business.setVISITFREQUENCY(visitFrequency);
            // The row stores the visit frequency as a name, so its code is found by matching
            // trimmed TBDVL names exactly. For example, a stored "X" that matches the entry with
            // id "4" and name "X" gives VFCODE "4". No match, or a query error, gives VFCODE "",
            // and case "18" then selects index 0, the placeholder.
            boolean visitFrequencyFound = false;
            try {
                ArrayList<CustomSpinnerDO> visitFreqList = getDataList("TBDVL", Utility.getMultiliguialText(context, "Visit Frequency"), false);

                if (visitFreqList != null && visitFreqList.size() > 0) {
                    for (int i = 0; i < visitFreqList.size(); i++) {
                        if (visitFreqList.get(i).getName().trim().equals(visitFrequency)) {
                            business.setVFCODE(visitFreqList.get(i).getId());
                            visitFrequencyFound = true;
                            break;
                        }

                    }
                }

                if (!visitFrequencyFound) {
                    business.setVFCODE("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                business.setVFCODE("");
            }
            String classs = profileDatafrmTBPARTY[0][30];

            basic.setCUSTOMERNAME(name);
            basic.setPATCHNAME(patchName);

            basic.setPATCH(patch);
            basic.setCLASS(classs);
            basic.setSPECIALITY(specialty);
            basic.setSpclcode(splCode);
            // The local row has no rating, so it starts at "0".
            basic.setBusinessPotentialRating(String.valueOf(0));
            basic.setCustomerImageThumbnail(locCDE);
            basic.setTAG(TAG);
            // Read inside a try so that a missing column leaves LAT and LNG unset instead of
            // stopping the build. setLocacationIconColor then falls back to the local lat/lng
            // table.
            try {
                basic.setLAT(profileDatafrmTBPARTY[0][38]);
                basic.setLNG(profileDatafrmTBPARTY[0][39]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The same address text fills basic, for the header, and personal as Location1. locCD
            // becomes LocationCode1, which the city spinner looks up first.
            basic.setADDRESS(add);
            personal.setCUSTOMERNAME(name);
            personal.setLocation1(add);
            personal.setLocationCode1(locCD);

            personal.setPATCHCODE1(patch);
            personal.setPATCHNAME1(patchName);
            personal.setEMAILID(emailId);
            business.setCLASS(classs);
            business.setCLASSCODE(classCDE);
            business.setSPECIALITY(specialty);
            business.setSpclcode(splCode);
            LBasic.add(0, basic);
            LPersonal.add(0, personal);
            LBusiness.add(0, business);
        }
        example.setBASIC(LBasic);
        example.setBUSINESS(LBusiness);
        example.setPERSONAL(LPersonal);
        setCustomerData(example, tbactivity);
    }

    /**
     * Posts the business unit, client id, PCODE, PTYPE and rep code to the profile download
     * endpoint behind a progress dialog. A response with at least one BASIC entry sets
     * callApiEditProfile and is rendered. An empty body or a failure falls back to the local party
     * row when there is one. The isAdded checks keep callbacks that arrive after detach away from
     * the views.
     */
    private void getCustomerData(TBACTIVITY tbactivity) {
        EditProfile editProfile = new EditProfile();
        progressDialog = getProgressDialog(Utility.getMultiliguialText(context, "Please Wait..."));
        progressDialog.show();
        editProfile.setBU(business_unit);
        editProfile.setCLIENTID(clientId);
        editProfile.setPCODE(pCode);
        editProfile.setPTYPE(pType);
        editProfile.setREPCODE(repCode);
        Call<Example> call = RetrofitInitialization.getRetrofitInstance(context).CallEditProfileDownload(editProfile);
        call.enqueue(new Callback<Example>() {
            @Override
            public void onResponse(Call<Example> call, Response<Example> response) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                if (isAdded()) {

                    Example response1 = response.body();
                    localResponse = response.body();
                    if (response1 != null && response1.getBASIC().size() > 0) {
                        callApiEditProfile = true;
                        setCustomerData(response1, tbactivity);
                    } else {
                        // Without a local row nothing is rendered, and the screen keeps whatever
                        // it showed before.
                        if (profileDatafrmTBPARTY != null) {
                            setOfflineData(profileDatafrmTBPARTY, tbactivity);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Example> call, Throwable t) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                if (isAdded() && profileDatafrmTBPARTY != null) {
                    setOfflineData(profileDatafrmTBPARTY, tbactivity);
                }

            }
        });
    }

    /**
     * Rebuilds both profile cards from one Example. It inflates fresh basic and business layouts,
     * rebinds every field reference to them, fills the header, styles the fields through the
     * configuration rows or the fallback, wires the group and wholesaler toggles, adds the cards
     * that have data, then sets the photo and the dialer. A null Example skips all of this except
     * dismissing the dialogs.
     */
    private void setCustomerData(Example customerProfileDetails, TBACTIVITY sharedCustomerData) {
        if (customerProfileDetails != null) {
            // Clears the previous cards so that redraws after edit, save or cancel do not stack
            // copies.
            containerLayout.removeAllViews();
            LinearLayout layout = (LinearLayout)
                    LayoutInflater.from(context).inflate(R.layout.mb_cust_profile_basic_info, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, and both cards share this one params object.
            params.setMargins(0, 10, 0, 10);
            layout.setLayoutParams(params);

            LinearLayout layout1 = (LinearLayout)
                    LayoutInflater.from(context).inflate(R.layout.mb_cust_profile_business_info, null);
            layout1.setLayoutParams(params);
            // Field references are reassigned to the new layouts on every call, so enabled states
            // and tags start again from the inflated layout.
            cust_first_name = (EditText) layout.findViewById(R.id.cust_fname);
            cust_middle_name = (EditText) layout.findViewById(R.id.cust_mname);
            cust_last_name = (EditText) layout.findViewById(R.id.cust_lname);
            cust_landline_no = (EditText) layout.findViewById(R.id.lan_line_no);
            cust_email_id = (EditText) layout.findViewById(R.id.email_id);
            cust_DOB = (EditText) layout.findViewById(R.id.dob);
            cust_DOA = (EditText) layout.findViewById(R.id.doa);
            spinner_marital_status = (Spinner) layout.findViewById(R.id.spinner_marital_status);
            cust_spinnergender = (Spinner) layout.findViewById(R.id.spinner_gender);

            // Adapters over the chemist and brand lists. saveButtonClick reads the checked entries
            // back through their getList() when visibilityflag is set.
            chemistSpinAdapter = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, chemists, true);
            focusBrandsSpinAdapter = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, focusBrands, true);

            lbl_best_time_to_meet = (TextView) layout1.findViewById(R.id.lbl_best_time_to_meet);
            lbl_speciality = (TextView) layout1.findViewById(R.id.lbl_speciality);
            labelledSpinnerspeciality = (Spinner) layout1.findViewById(R.id.speciality);
            labelledSpinnercust_classspeciality = (Spinner) layout1.findViewById(R.id.cust_class);
            labelledSpinnercust_visit_freq = (Spinner) layout1.findViewById(R.id.visit_freq);
            regNo = (EditText) layout1.findViewById(R.id.reg_no);
            businedAdd = (EditText) layout1.findViewById(R.id.customer_addressbbb);
            businedAdd.setHint(Utility.getMultiliguialText(context, "Enter Address"));
            ClinicalAdd1 = (EditText) layout1.findViewById(R.id.clinical_address1);
            ClinicalAdd2 = (EditText) layout1.findViewById(R.id.clinical_address2);
            CurrentBusiness = (EditText) layout1.findViewById(R.id.current_business);
            edit_business_potential = (EditText) layout1.findViewById(R.id.edit_business_potential);
            edit_contact_person_name = (EditText) layout1.findViewById(R.id.edit_contact_person_name);
            labelledSpinnercust_QLF = (Spinner) layout1.findViewById(R.id.qualification);
            labelledSpinnercust_focus_brands = (Spinner) layout1.findViewById(R.id.focus_brands);
            labelledSpinnercust_chemist_mapped = (Spinner) layout1.findViewById(R.id.chemist_mapped);
            spinnerBestday = (Spinner) layout1.findViewById(R.id.best_day_to_meet);
            spinnerBestTime = (Spinner) layout1.findViewById(R.id.best_time_to_meet);
            // The location icon is in the header, so it is found in profileLayout rather than in
            // either card.
            locationTV = profileLayout.findViewById(R.id.profile_header_location_icon);
            lbl_best_day_to_meet = (TextView) layout1.findViewById(R.id.lbl_best_day_to_meet);
            layoutAddress1 = (LinearLayout) layout.findViewById(R.id.address1);
            Addresscity_name = (EditText) layoutAddress1.findViewById(R.id.city_name);
            addresspincode = (EditText) layoutAddress1.findViewById(R.id.pin_code);
            address_contactno = (EditText) layoutAddress1.findViewById(R.id.contact_no);
            edit_address1 = (EditText) layoutAddress1.findViewById(R.id.customer_address);
            labelledSpinnerPatch = (Spinner) layoutAddress1.findViewById(R.id.spinner_patch_name);
            labelledSpinnerLocation = (Spinner) layoutAddress1.findViewById(R.id.spinner_location);
            lablepatch = (TextView) layoutAddress1.findViewById(R.id.lbl_patch);
            lableloaction = (TextView) layoutAddress1.findViewById(R.id.lbl_location);
            lbl_m_status = (TextView) layout.findViewById(R.id.lbl_m_status);
            lbl_cust_class = (TextView) layout1.findViewById(R.id.lbl_cust_class);
            lbl_lbl_gender = (TextView) layout.findViewById(R.id.lbl_gender);
            lbl_visit_freq = (TextView) layout1.findViewById(R.id.lbl_visit_freq);
            lbl_qualification = (TextView) layout1.findViewById(R.id.lbl_qualification);

            lbl_cust_fname_textInputLayout = (TextInputLayout) layout.findViewById(R.id.lbl_cust_fname);
            lbl_cust_mname_textInputLayout = (TextInputLayout) layout.findViewById(R.id.lbl_cust_mname);
            lbl_cust_lname_textInputLayout = (TextInputLayout) layout.findViewById(R.id.lbl_cust_lname);
            lbl_landline_no_textInputLayout = (TextInputLayout) layout.findViewById(R.id.lbl_landline_no);
            lbl_email_id_textInputLayout = (TextInputLayout) layout.findViewById(R.id.lbl_email_id);
            lbl_dob_textInputLayout = (TextInputLayout) layout.findViewById(R.id.lbl_dob);
            lbl_doa_textInputLayout = (TextInputLayout) layout.findViewById(R.id.lbl_doa);

            lbl_addressbbb_textInputLayout = (TextInputLayout) layout1.findViewById(R.id.lbl_addressbbb);
            lbl_registration_no_textInputLayout = (TextInputLayout) layout1.findViewById(R.id.lbl_registration_no);
            lbl_clinical_address1_textInputLayout = (TextInputLayout) layout1.findViewById(R.id.lbl_clinical_address1);
            lbl_clinical_address2_textInputLayout = (TextInputLayout) layout1.findViewById(R.id.lbl_clinical_address2);
            lbl_current_business_textInputLayout = (TextInputLayout) layout1.findViewById(R.id.lbl_current_business);
            lbl_businessPotentail = (TextInputLayout) layout1.findViewById(R.id.lbl_businessPotentail);
            lbl_contact_person = (TextInputLayout) layout1.findViewById(R.id.lbl_contact_person);
            no_data_text_business = (TextView) layout1.findViewById(R.id.no_data_text_business);
            no_data_text_basic = (TextView) layout.findViewById(R.id.no_data_text_basic);

            lbl_address1 = (TextInputLayout) layoutAddress1.findViewById(R.id.lbl_address);
            lbl_address1_city = (TextInputLayout) layoutAddress1.findViewById(R.id.lbl_address1_city);
            lbl_input_text_view_pin = (TextInputLayout) layoutAddress1.findViewById(R.id.lbl_input_text_view_pin);
            lbl_TextInputLayout_contact_no = (TextInputLayout) layoutAddress1.findViewById(R.id.lbl_TextInputLayout_contact_no);
            lbl_group = (TextView) layout1.findViewById(R.id.lbl_group);
            lbl_wholseler = (TextView) layout1.findViewById(R.id.lbl_wholseler);
            spinnerGroup = (Spinner) layout1.findViewById(R.id.spinner_group);
            spinnerWholseler = (Spinner) layout1.findViewById(R.id.spinner_wholeseler);
            other_edit_wholeseler = (EditText) layout1.findViewById(R.id.other_edit_wholeseler);
            lbl_other_edit_wholeseler = (TextInputLayout) layout1.findViewById(R.id.lbl_other_edit_wholeseler);
            crosBtnwholseler = (TextView) layout1.findViewById(R.id.cross_tot_autocomplete);
            // The clear buttons use the ionicons font, so their text is drawn as an icon.
            crosBtnwholseler.setTypeface(ioniconsFont);
            other_edit_group = (EditText) layout1.findViewById(R.id.other_edit_group);
            lbl_other_edit_group = (TextInputLayout) layout1.findViewById(R.id.lbl_other_edit_group);
            btn_cross_group = (TextView) layout1.findViewById(R.id.btn_cross_group);
            btn_cross_group.setTypeface(ioniconsFont);

            labelledSpinnercust_focus_brands.setAdapter(focusBrandsSpinAdapter);
            labelledSpinnercust_chemist_mapped.setAdapter(chemistSpinAdapter);

            // language
            lbl_cust_fname_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_first_name)));
            no_data_text_business.setText(Utility.getMultiliguialText(context, " No Profile Data"));

            cust_DOB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping DOB sets its tag to the Integer 2, which replaces the String tag
                    // from the configuration. Saving reads DOB by its visibility, so this does not
                    // change what is stored.
                    v.setTag(Integer.valueOf(2));
                    getDate((TextView) v);
                }
            });

            // DOA keeps its configuration tag, and saving stores DOA only while that tag is the
            // String "1".
            cust_DOA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDate((TextView) v);
                }
            });

            // basic is replaced only when the response has a BASIC entry; otherwise the previous
            // value stays.
            if (customerProfileDetails.getBASIC().size() > 0) {
                basic = customerProfileDetails.getBASIC().get(0);
                if (basic != null) {

                    TAG = basic.getTAG();
                    Log.d("tag", "setCustomerData: tag " + TAG);

                    // The fragment's pCode overrides the code in the response, so later saves,
                    // tagging and lat/lng lookups use the code this screen was opened with.
                    basic.setPCODE(pCode);
                    if (!basic.getCUSTOMERNAME().equals("")) {
                        setTextAndVisibility((TextView) profileLayout.findViewById(R.id.profile_header_customer_name),
                                basic.getCUSTOMERNAME());
                    }

                    // The icon text is drawn with the FontAwesome typeface.
                    locationTV.setTypeface(fontAwesomeTypeFace);
                    // Setup code 967 enables the location icon and colours it by whether
                    // coordinates exist. Otherwise the icon is disabled and keeps its layout
                    // colour.
                    if (dbHandler.getBUSetUpFlagFromDBForLocationPatch("967")) {
                        setLocacationIconColor();
                    } else {
                        locationTV.setEnabled(false);
                    }
                    // Tagging needs a connection and a TAG other than "1". Before the map opens,
                    // known coordinates are stored locally if they are not there yet, and basic is
                    // passed together with the map mode "TagCustomer".
                    locationTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (TAG.equalsIgnoreCase("1")) {
                                Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Customer is already tagged"), SweetAlertDialog.WARNING_TYPE);
                            } else {
                                if (Connectivity.isConnected(context)) {
                                    Intent intent = new Intent(getActivity(), MapsActivity.class);
                                    Bundle bundle = new Bundle();
                                    intent.putExtra("clientId", clientId);
                                    intent.putExtra("repCode", repCode);
                                    bundle.putSerializable("CustTagData", basic);
                                    bundle.putString("MapFunction", "TagCustomer");
                                    intent.putExtras(bundle);
                                    if (basic.getLAT() != null && !basic.getLAT().isEmpty() && basic.getLNG() != null &&
                                            !basic.getLNG().isEmpty()) {
                                        dbHandler.insertLatLngIfNotPresentInDB(basic.getPCODE(), "" + basic.getLAT(), "" + basic.getLNG());
                                    }
                                    startActivity(intent);
                                } else {
                                    Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please check your internet connection and retry."), SweetAlertDialog.WARNING_TYPE);
                                }
                            }
                        }
                    });

                    ((TextView) profileLayout.findViewById(R.id.profile_header_location)).setText(basic.getADDRESS());
                    class_and_vf = basic.getCLASS();
                    setTextAndVisibility((TextView) profileLayout.findViewById(R.id.profile_header_patch_name),
                            Utility.getMultiliguialText(context, "Patch") + " : " + basic.getPATCHNAME());
                    setTextAndVisibility((TextView) profileLayout.findViewById(R.id.profile_header_address),
                            basic.getADDRESS());
                    if (basic.getBusinessPotentialRating().equals("")) {
                        basic.setBusinessPotentialRating("0");
                    }
                }
            }

            setTextAndVisibility((TextView) layout.findViewById(R.id.card_title),
                    Utility.getMultiliguialText(context, getString(R.string.personal_information)));
            // The assignment inside the condition updates the personal field. A missing or null
            // entry leaves personal as an empty PERSONAL, so the field code always has an object
            // to read.
            if (customerProfileDetails.getPERSONAL().size() > 0
                    && (personal = customerProfileDetails.getPERSONAL().get(0)) != null) {
                // The address title is set to the translated address label plus "1" and then
                // hidden.
                String title = Utility.getMultiliguialText(context, getString(R.string.lbl_address)) + "1";
                TextView textView = (TextView) layoutAddress1.findViewById(R.id.address_title);
                textView.setText(title);
                textView.setVisibility(View.GONE);
                if (visibilityflag) {
                    setEditTextAndVisibility(Addresscity_name, personal.getLocation1());
                }
            } else {
                personal = new PERSONAL();
            }
            setTextAndVisibility((TextView) layout1.findViewById(R.id.card_title),
                    Utility.getMultiliguialText(context, getString(R.string.business_information)));
            // Same pattern for business: a missing or null entry is replaced by an empty BUSINESS.
            if (customerProfileDetails.getBUSINESS().size() > 0
                    && (business = customerProfileDetails.getBUSINESS().get(0)) != null) {
                setTextAndVisibility((TextView) layout1.findViewById(R.id.card_title),
                        Utility.getMultiliguialText(context, getString(R.string.business_information)));

                if (visibilityflag) {
                    TextView view = (TextView) layout1.findViewById(R.id.lbl_focus_brands);
                    if (enableEdit) {
                        if (!business.getFOCUSBRAND().equals("")) {
                            // Both modes select the stored brand code. focusBrands has no
                            // placeholder, so a code that is not found selects the first real
                            // brand.
                            labelledSpinnercust_focus_brands.setSelection(getSelectionPos(business.getFOCUSBRNDCODE(), focusBrands));
                            focusBrandsSpinAdapter.hideCheckBoxTmp(labelledSpinnercust_focus_brands.getSelectedItem());
                            view.setVisibility(View.VISIBLE);
                            labelledSpinnercust_focus_brands.setVisibility(View.VISIBLE);
                        } else {
                            view.setVisibility(View.VISIBLE);
                            labelledSpinnercust_focus_brands.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (!business.getFOCUSBRAND().equals("")) {
                            labelledSpinnercust_focus_brands.setSelection(getSelectionPos(business.getFOCUSBRNDCODE(), focusBrands));
                            focusBrandsSpinAdapter.hideCheckBoxTmp(labelledSpinnercust_focus_brands.getSelectedItem());
                            view.setVisibility(View.VISIBLE);
                            labelledSpinnercust_focus_brands.setVisibility(View.VISIBLE);
                            labelledSpinnercust_focus_brands.setEnabled(false);
                        } else {
                            labelledSpinnercust_focus_brands.setVisibility(View.GONE);
                            view.setVisibility(View.GONE);
                        }
                    }

                    TextView Chemist_mapped = (TextView) layout1.findViewById(R.id.lbl_chemist_mapped);
                    if (enableEdit) {
                        if (!business.getCHEMISTMAPPEDNAME().equals("")) {
                            // Chemists are selected by the CHEMISTMAPPED code, while whether a
                            // value exists is decided by CHEMISTMAPPEDNAME.
                            labelledSpinnercust_chemist_mapped.setSelection(getSelectionPos(business.getCHEMISTMAPPED(), chemists));
                            chemistSpinAdapter.hideCheckBoxTmp(labelledSpinnercust_chemist_mapped.getSelectedItem());
                            Chemist_mapped.setVisibility(View.VISIBLE);
                            labelledSpinnercust_chemist_mapped.setVisibility(View.VISIBLE);
                        } else {
                            labelledSpinnercust_chemist_mapped.setVisibility(View.VISIBLE);
                            Chemist_mapped.setVisibility(View.VISIBLE);
                        }

                    } else {
                        if (!business.getCHEMISTMAPPEDNAME().equals("")) {
                            labelledSpinnercust_chemist_mapped.setSelection(getSelectionPos(business.getCHEMISTMAPPED(), chemists));
                            chemistSpinAdapter.hideCheckBoxTmp(labelledSpinnercust_chemist_mapped.getSelectedItem());
                            Chemist_mapped.setVisibility(View.VISIBLE);
                            labelledSpinnercust_chemist_mapped.setVisibility(View.VISIBLE);
                            labelledSpinnercust_chemist_mapped.setEnabled(false);
                        } else {
                            labelledSpinnercust_chemist_mapped.setVisibility(View.GONE);
                            Chemist_mapped.setVisibility(View.GONE);
                        }
                    }
                }

                // The clinic address labels follow their edit texts, which
                // setEditTextAndVisibility hides in read-only mode when they are empty.
                if (visibilityflag) {
                    setEditTextAndVisibility(ClinicalAdd1, business.getClinicAddress1());
                    setEditTextAndVisibility(ClinicalAdd2, business.getClinicAddress2());
                    if (ClinicalAdd1.getVisibility() == View.VISIBLE) {
                        lbl_clinical_address1_textInputLayout.setVisibility(View.VISIBLE);
                    } else {
                        lbl_clinical_address1_textInputLayout.setVisibility(View.GONE);
                    }

                    if (ClinicalAdd2.getVisibility() == View.VISIBLE) {
                        lbl_clinical_address2_textInputLayout.setVisibility(View.VISIBLE);
                    } else {
                        lbl_clinical_address2_textInputLayout.setVisibility(View.GONE);
                    }
                }

                // The first header line under the name shows the speciality, and the next line
                // shows class_and_vf, the CLASS value from basic.
                setTextAndVisibility((TextView) profileLayout.findViewById(R.id.profile_header_customer_qualification),
                        Utility.getMultiliguialText(context, business.getSPECIALITY()));

                if (!business.getVISITFREQUENCY().equals("")) {
                    setTextAndVisibility((TextView) profileLayout.findViewById(R.id.profile_header_customer_speciality_class),
                            Utility.getMultiliguialText(context, class_and_vf));
                } else {
                    setTextAndVisibility((TextView) profileLayout.findViewById(R.id.profile_header_customer_speciality_class),
                            Utility.getMultiliguialText(context, class_and_vf));
                }
            } else {
                business = new BUSINESS();
            }

            // The configuration drives the form when rows exist, and an empty list uses
            // EditProfileWithoutTBFIELDCONFIG. A null list applies neither, and the fields keep
            // their layout defaults. Any exception here is logged, and rendering continues with
            // the cards and the header.
            try {
                lengthValidationPojoArrayList = validateLengthSpecialChar();
                if (lengthValidationPojoArrayList != null) {
                    if (lengthValidationPojoArrayList.size() != 0) {
                        for (int i = 0; i < lengthValidationPojoArrayList.size(); i++) {
                            makeMandatoryFields(lengthValidationPojoArrayList.get(i));
                        }
                    } else {
                        EditProfileWithoutTBFIELDCONFIG();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only pType "C" applies TBBUSETUP rows 919 and 920 to the group and wholesaler
            // fields. This runs after the configuration loop, so it overrides what cases "24" and
            // "25" set.
            if (pType.equals("C")) {
                try {

                    tbbusetupList = dbHandler.getTBBUSETUP_TABLE();

                    // A null or empty TBBUSETUP list leaves group and wholesaler as the
                    // configuration or the fallback set them.
                    if (tbbusetupList!=null && tbbusetupList.size() != 0) {
                        for (int i = 0; i < tbbusetupList.size(); i++) {
                            setGroupAndWholselerSpinner(tbbusetupList.get(i));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // A negative id marks the "other" entry. Choosing it swaps the spinner for a free-text
            // box with a clear button. The placeholder id "999" is positive, so it keeps the
            // spinner. Every group id must parse as an integer for this check.
            spinnerGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    if (Integer.parseInt(groupList.get(position).getId()) < 0) {
                        other_edit_group.setVisibility(View.VISIBLE);
                        spinnerGroup.setVisibility(View.GONE);
                        btn_cross_group.setVisibility(View.VISIBLE);
                        lbl_group.setVisibility(View.GONE);
                    } else {
                        spinnerGroup.setVisibility(View.VISIBLE);
                        other_edit_group.setVisibility(View.GONE);
                        btn_cross_group.setVisibility(View.GONE);
                        lbl_group.setVisibility(View.VISIBLE);
                    }
                    if (other_edit_group.getVisibility() == View.VISIBLE) {
                        lbl_other_edit_group.setVisibility(View.VISIBLE);
                    } else {
                        lbl_other_edit_group.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });
            // Clearing returns to the placeholder at index 0, empties the text and shows the
            // spinner and its label again.
            btn_cross_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    spinnerGroup.setSelection(0);
                    spinnerGroup.setVisibility(View.VISIBLE);
                    other_edit_group.setVisibility(View.GONE);
                    other_edit_group.setText("");
                    lbl_group.setVisibility(View.VISIBLE);
                    btn_cross_group.setVisibility(View.GONE);
                    if (other_edit_group.getVisibility() == View.VISIBLE) {
                        lbl_other_edit_group.setVisibility(View.VISIBLE);
                    } else {
                        lbl_other_edit_group.setVisibility(View.GONE);
                    }
                }
            });

            // Same swap for wholesalers: a negative id shows the free-text box and the clear
            // button, and any other id keeps the spinner.
            spinnerWholseler.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    if (Integer.parseInt(wholesalerlist.get(position).getId()) < 0) {
                        other_edit_wholeseler.setVisibility(View.VISIBLE);
                        spinnerWholseler.setVisibility(View.GONE);
                        lbl_wholseler.setVisibility(View.GONE);
                        crosBtnwholseler.setVisibility(View.VISIBLE);
                    } else {
                        spinnerWholseler.setVisibility(View.VISIBLE);
                        other_edit_wholeseler.setVisibility(View.GONE);
                        crosBtnwholseler.setVisibility(View.GONE);
                        lbl_wholseler.setVisibility(View.VISIBLE);
                    }
                    if (other_edit_wholeseler.getVisibility() == View.VISIBLE) {
                        lbl_other_edit_wholeseler.setVisibility(View.VISIBLE);
                    } else {
                        lbl_other_edit_wholeseler.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });
            // Mirror of the group clear button, for the wholesaler fields.
            crosBtnwholseler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    spinnerWholseler.setSelection(0);
                    spinnerWholseler.setVisibility(View.VISIBLE);
                    other_edit_wholeseler.setVisibility(View.GONE);
                    other_edit_wholeseler.setText("");
                    lbl_wholseler.setVisibility(View.VISIBLE);
                    crosBtnwholseler.setVisibility(View.GONE);
                    if (other_edit_wholeseler.getVisibility() == View.VISIBLE) {
                        lbl_other_edit_wholeseler.setVisibility(View.VISIBLE);
                    } else {
                        lbl_other_edit_wholeseler.setVisibility(View.GONE);
                    }
                }
            });

            // A card is added only when its record exists; otherwise the no-data text inside that
            // card is made visible.
            try {
                containerLayout.setVisibility(View.VISIBLE);
                if (customerProfileDetails.getPERSONAL().size() > 0
                        && (personal = customerProfileDetails.getPERSONAL().get(0)) != null) {
                    containerLayout.addView(layout);
                } else {
                    no_data_text_basic.setVisibility(View.VISIBLE);
                }

                if (customerProfileDetails.getBUSINESS().size() > 0
                        && (business = customerProfileDetails.getBUSINESS().get(0)) != null) {
                    layout1.setVisibility(View.VISIBLE);
                    containerLayout.addView(layout1);
                } else {
                    no_data_text_business.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //set the profile image
            editProfileImage = (ImageView) profileLayout.findViewById(R.id.dr_image);
            // The header image and the camera icon are looked up again from profileLayout on every
            // render.
            cameraIcon = (ImageView) profileLayout.findViewById(R.id.camera_img);

            // Setup code 500106 shows the camera icon; this method only ever makes it visible.
            if (dbHandler.getSetUpFlagFromDB("500106")) {
                cameraIcon.setVisibility(View.VISIBLE);
            }
            cameraIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The transaction id is a 17-digit timestamp (yyyyMMddHHmmssSSS) followed by
                    // Utility.randomNumberGenration(3). The extras ask for a single image on
                    // screen 108 with activity code 111 for this PCODE. startActivity goes through
                    // the context, which must be an Activity.
                    Intent intent = new Intent(context, TakePictureActivity.class);
                    intent.putExtra("TXNID", DateTimeUtils.getDate("yyyyMMddHHmmssSSS") + Utility.randomNumberGenration(3));
                    intent.putExtra("SCREENID", "108");
                    intent.putExtra("ACTCODE", "111");
                    intent.putExtra("isAutoPopulate", isAutoPopulate);
                    intent.putExtra("EntryNo", "");
                    intent.putExtra("iscampAction", false);
                    intent.putExtra("MandatoryImageCount", 0);
                    intent.putExtra("MandatoryMaxImageCount", 1);
                    intent.putExtra("isSingleImageVisible", true);
                    intent.putExtra("PCODE", pCode);
                    ((Activity) context).startActivity(intent);
                }
            });

            phoneDialerText = (TextView) profileLayout.findViewById(R.id.profile_header_phone_dialer);
            phoneDialerIcon = (ImageView) profileLayout.findViewById(R.id.profile_header_phone_dialer_icon);

            // The mobile number also feeds the dialer. INVISIBLE, rather than GONE, keeps the
            // space of the text and the icon in the header when there is no number.
            phoneDialerText.setText(personal.getMOBILENO());

            final String phoneNoText = personal.getMOBILENO();

            if (phoneNoText != null && !phoneNoText.equalsIgnoreCase("")) {

                phoneDialerText.setVisibility(View.VISIBLE);
                phoneDialerIcon.setVisibility(View.VISIBLE);

            } else {

                phoneDialerText.setVisibility(View.INVISIBLE);
                phoneDialerIcon.setVisibility(View.INVISIBLE);
            }
            // Both listeners capture phoneNoText at render time, so they dial the number that was
            // shown when the cards were built.
            phoneDialerIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    phoneDialer(phoneNoText);
                }
            });
            phoneDialerText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    phoneDialer(phoneNoText);
                }
            });


            // The profile photo is looked up at <files dir>/TBPROFILEDATA/<CLIENTID>_<pCode>.png.
            // For example, client "C1" and code "P9" give .../TBPROFILEDATA/C1_P9.png. Without
            // that file, the image view keeps whatever the layout shows.
            String sdCardPath = context.getFilesDir().getAbsolutePath();
            String sdCardPathDir = sdCardPath + "/TBPROFILEDATA";
            String CUSTOMERSPIC = sdCardPathDir + "/" + Utility.getSharedPref(context, "CLIENTID", "") +
                    "_" + pCode + ".png";

            if (new File(CUSTOMERSPIC).exists()) {

                loadCustomerProfileImage(editProfileImage, CUSTOMERSPIC);

            }
            editProfileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

        // Dismissed on every call, even for a null Example, so both the download dialog and the
        // edit-mode dialog close.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (dialogonedit != null) {
            dialogonedit.dismiss();
        }
    }

    /**
     * Applies one TBBUSETUP row. PRMCODE 919 controls the group, 920 the wholesaler, and other
     * codes are ignored. PRMVALUE "1" shows the field with a " *" label and its adapter; any other
     * value hides it. A stored negative code is shown in the free-text box. In read-only mode the
     * control is disabled after it is filled.
     */
    private void setGroupAndWholselerSpinner(TBBUSETUP object) {
        switch (object.getPRMCODE()) {
            case "919":
                if(object.getPRMVALUE().equals("1")){
                    // The label gets " *" whenever PRMVALUE is "1", in read-only mode too.
                    lbl_group.setText(Utility.getMultiliguialText(context,getResources().getString(R.string.lbl_group)) + " *");
                    AddCustSpinnerAdapter adapter = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, groupList, false);
                    spinnerGroup.setAdapter(adapter);
                    if (enableEdit){
                        // An empty name or a blank code counts as no value: edit mode shows the
                        // empty spinner, and read-only mode hides it.
                        if(business.getGROUPNAME().equals("") || business.getGROUPCODE().trim().equals("")){
                            lbl_group.setVisibility(View.VISIBLE);
                            spinnerGroup.setVisibility(View.VISIBLE);
                        }else{
                            // The stored code must parse as an integer. A negative code shows the
                            // saved name in an editable free-text box with its clear button.
                            if (Integer.parseInt(business.getGROUPCODE()) < 0) {
                                other_edit_group.setVisibility(View.VISIBLE);
                                other_edit_group.setText(business.getGROUPNAME());
                                other_edit_group.setEnabled(true);
                                btn_cross_group.setVisibility(View.VISIBLE);
                            } else {
                                // A non-negative code selects its entry by id; an unknown code
                                // selects the placeholder at index 0.
                                spinnerGroup.setSelection(getSelectionPos(business.getGROUPCODE(),groupList));
                                lbl_group.setVisibility(View.VISIBLE);
                                spinnerGroup.setVisibility(View.VISIBLE);
                            }
                        }

                    }else{
                        if(business.getGROUPNAME().equals("") || business.getGROUPCODE().trim().equals("")){
                            spinnerGroup.setVisibility(View.GONE);
                            lbl_group.setVisibility(View.GONE);
                        }else {
                            // In read-only mode a hand-entered name is shown in a disabled box,
                            // with no clear button.
                            if (Integer.parseInt(business.getGROUPCODE()) < 0) {
                                other_edit_group.setVisibility(View.VISIBLE);
                                other_edit_group.setText(business.getGROUPNAME());
                                other_edit_group.setEnabled(false);
                            } else {
                                spinnerGroup.setSelection(getSelectionPos(business.getGROUPCODE(), groupList));
                                spinnerGroup.setEnabled(false);
                                spinnerGroup.setVisibility(View.VISIBLE);
                                lbl_group.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }else{
                    // Any value other than "1" hides the spinner, its label and the free-text box.
                    spinnerGroup.setVisibility(View.GONE);
                    lbl_group.setVisibility(View.GONE);
                    other_edit_group.setVisibility(View.GONE);
                }
                // The free-text label follows the free-text box in every branch.
                if(other_edit_group.getVisibility()==View.VISIBLE){
                    lbl_other_edit_group.setVisibility(View.VISIBLE);
                }else {
                    lbl_other_edit_group.setVisibility(View.GONE);

                }
                break;
            case "920":
                if(object.getPRMVALUE().equals("1")){
                    lbl_wholseler.setText(Utility.getMultiliguialText(context,getResources().getString(R.string.lbl_wholseler))+ " *");
                    AddCustSpinnerAdapter adapter = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, wholesalerlist, false);
                    spinnerWholseler.setAdapter(adapter);
                    if(enableEdit){
                        if(business.getWHOLESALERNAME().equals("") || business.getWHOLESALERCODE().trim().equals("")){
                            lbl_wholseler.setVisibility(View.VISIBLE);
                            spinnerWholseler.setVisibility(View.VISIBLE);
                        }else{
                            if (Integer.parseInt(business.getWHOLESALERCODE()) < 0) {
                                other_edit_wholeseler.setVisibility(View.VISIBLE);
                                other_edit_wholeseler.setText(business.getWHOLESALERNAME());
                                other_edit_wholeseler.setEnabled(true);
                                crosBtnwholseler.setVisibility(View.VISIBLE);
                            } else {
                                spinnerWholseler.setSelection(getSelectionPos(business.getWHOLESALERCODE(),wholesalerlist));
                                lbl_wholseler.setVisibility(View.VISIBLE);
                                spinnerWholseler.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    else {
                        if(business.getWHOLESALERNAME().equals("") || business.getWHOLESALERCODE().trim().equals("")){
                            spinnerWholseler.setVisibility(View.GONE);
                            lbl_wholseler.setVisibility(View.GONE);
                        }else {
                            if (Integer.parseInt(business.getWHOLESALERCODE()) < 0) {
                                other_edit_wholeseler.setVisibility(View.VISIBLE);
                                other_edit_wholeseler.setText(business.getWHOLESALERNAME());
                                other_edit_wholeseler.setEnabled(false);
                            } else {
                                spinnerWholseler.setSelection(getSelectionPos(business.getWHOLESALERCODE(), wholesalerlist));
                                spinnerWholseler.setEnabled(false);
                                spinnerWholseler.setVisibility(View.VISIBLE);
                                lbl_wholseler.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    }else{
                    spinnerWholseler.setVisibility(View.GONE);
                    lbl_wholseler.setVisibility(View.GONE);
                    other_edit_wholeseler.setVisibility(View.GONE);
                }
                if(other_edit_wholeseler.getVisibility()==View.VISIBLE){
                    lbl_other_edit_wholeseler.setVisibility(View.VISIBLE);
                }else {
                    lbl_other_edit_wholeseler.setVisibility(View.GONE);

                }
                break;
        }
    }

    /**
     * A null or empty text hides the view and leaves its old text. Any other value is shown.
     */
    private void setTextAndVisibility(TextView textView, String Text) {
        if (Text == null || Text.equals("")) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(Text);
        }
    }

    /**
     * Edit mode always shows the field and enables it when it has a value. An empty value is only
     * cleared, so the field keeps the inflated view's enabled state. Read-only mode hides empty
     * fields and shows filled ones disabled.
     */
    private void setEditTextAndVisibility(EditText editText, String Text) {
        if (enableEdit) {
            if (Text == null || Text.equals("")) {
                editText.setVisibility(View.VISIBLE);
                editText.setText("");
            } else {
                editText.setVisibility(View.VISIBLE);
                editText.setEnabled(true);
                editText.setText(Text);
            }
        } else {
            if (Text == null || Text.equals("")) {
                editText.setVisibility(View.GONE);
            } else {
                editText.setVisibility(View.VISIBLE);
                editText.setEnabled(false);
                editText.setText(Text);
            }
        }
    }

    /**
     * Same as the two-argument form, but in read-only mode an empty value also hides the
     * surrounding TextInputLayout. It never makes that layout visible; makeMandatoryFields does
     * that before calling it.
     */
    private void setEditTextAndVisibility(EditText editText, String Text, TextInputLayout textInputLayout) {
        if (enableEdit) {
            if (Text == null || Text.equals("")) {
                editText.setVisibility(View.VISIBLE);
                editText.setText("");
            } else {
                editText.setVisibility(View.VISIBLE);
                editText.setEnabled(true);
                editText.setText(Text);
            }
        } else {
            if (Text == null || Text.equals("")) {
                editText.setVisibility(View.GONE);
                textInputLayout.setVisibility(View.GONE);
            } else {
                editText.setVisibility(View.VISIBLE);
                editText.setEnabled(false);
                editText.setText(Text);
            }
        }
    }

    /**
     * A null path or a missing file shows the default profile drawable. MemoryPolicy.NO_CACHE
     * makes Picasso read the file again, so a photo replaced at the same path is shown. Load
     * errors are only logged.
     */
    private void loadCustomerProfileImage(ImageView imageView, String imagePath) {
        try {
            if (imagePath == null || !(new File(imagePath).exists())) {
                imageView.setImageResource(R.drawable.profile_img);
            } else {
                Picasso.with(context).load(new File(imagePath)).memoryPolicy(MemoryPolicy.NO_CACHE).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Shows a non-cancellable camera or gallery chooser at a quarter of the screen width. For a
     * screen 1080 pixels wide that is 1080 * 25 / 100 = 270 pixels, and the height wraps its
     * content.
     */
    private void selectImage() {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.camera_gallery_selection_layout);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int screenWidth = display.getWidth();
        display.getHeight();
        dialog.getWindow().setLayout(screenWidth * 25 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        initPhotoSelectionDialog(dialog);
        dialog.show();
    }

    /**
     * The camera and gallery buttons start their intent and close the dialog; cancel only closes
     * it.
     */
    private void initPhotoSelectionDialog(final Dialog dialog) {
        ImageView Camera = (ImageView) dialog.findViewById(R.id.camera);
        ImageView Gallery = (ImageView) dialog.findViewById(R.id.gallery);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.cancel_button);
        Camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraIntent();
                dialog.dismiss();
            }
        });
        Gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                galleryIntent();
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Inserts an empty MediaStore image titled temp.jpg and asks the camera to write into it, so
     * the full-size photo ends up at imageUri. The result goes to the host Activity with
     * CAPTURE_IMAGE.
     */
    private void cameraIntent() {
        ContentValues value = new ContentValues();
        value.put(MediaStore.Images.Media.TITLE, "temp.jpg");
        setImageUri(context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, value));
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
        // clear() only empties the local ContentValues after the insert; the stored entry is
        // unaffected.
        value.clear();
        ((Activity) context).startActivityForResult(cameraIntent, CAPTURE_IMAGE);
    }

    /**
     * On RESULT_OK, reads the file path of imageUri from the DATA column and shows it in
     * customer_profile_image. The result of moveToFirst is not checked, so the query must return a
     * row.
     */
    private void capturedImage(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            String[] projection = {MediaStore.Images.Media.DATA};
            // managedQuery ties the cursor to the Activity's lifecycle.
            Cursor cursor = ((Activity) context).managedQuery(getImageUri(), projection, null, null, null);
            int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            String capturedImageFilePath = null;
            cursor.moveToFirst();
            capturedImageFilePath = cursor.getString(column_index_data);
            ImageView imageView = profileLayout.findViewById(R.id.customer_profile_image);
            loadCustomerProfileImage(imageView, capturedImageFilePath);
        }
    }

    /**
     * Resolves a content URI to a file path through the DATA column of the first row. The Activity
     * manages the cursor, and the query must return a row.
     */
    private String getPathImage(Uri contentUri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = ((Activity) context).managedQuery(contentUri, projection, null, null, null);
        ((Activity) context).startManagingCursor(cursor);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    private void galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ((Activity) context).startActivityForResult(intent, SELECT_IMAGE_FROM_GALLERY);
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    /**
     * Runs only for RESULT_OK with a data URI, and shows the chosen image through its resolved
     * path.
     */
    private void selectedImageFromGallery(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data.getData() != null) {
            Uri selectedImage = data.getData();
            String path = getPathImage(selectedImage);
            ImageView imageView = profileLayout.findViewById(R.id.customer_profile_image);
            loadCustomerProfileImage(imageView, path);
        }
    }

    /**
     * Reads the three setup flags through dbHandler, so initObjects must run first. It then maps
     * pType to TAG_CUST_TYPE: "S" gives 3, "C" gives 2 and "D" gives 1; any other pType leaves the
     * previous value.
     */
    private void getSetupData() {
        SetUpFlagFrom = dbHandler.getSetUpFlagFromDB("1157");
        SetUpFlagForDelete = dbHandler.getSetUpFlagFromDB("1166");
        setUpFlagIsNativeFlag = dbHandler.getSetUpFlagFromDB("1172");
        if (pType.equals("S")) {
            TAG_CUST_TYPE = 3;
        } else if (pType.equals("C")) {
            TAG_CUST_TYPE = 2;
        } else if (pType.equals("D")) {
            TAG_CUST_TYPE = 1;
        }
    }

    /**
     * State is written on every API level. Key names must match the ones read in
     * reInitializeObjects.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putBoolean("isAutoPopulate", isAutoPopulate);
        savedInstanceState.putString("pCode", pCode);
        savedInstanceState.putSerializable("tbactivity", tbactivity);
        savedInstanceState.putSerializable("pType",pType);
        savedInstanceState.putSerializable("ulFlag",ulFlag);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Acts only on a non-null bundle. It restores the three keys that are present, then rebuilds
     * the database helper, fonts and flags, because the no-argument constructor set none of them.
     */
    private void reInitializeObjects(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("isAutoPopulate"))
                isAutoPopulate = savedInstanceState.getBoolean("isAutoPopulate");
            if (savedInstanceState.containsKey("pCode"))
                pCode = savedInstanceState.getString("pCode");
            if (savedInstanceState.containsKey("tbactivity"))
                tbactivity = (TBACTIVITY) savedInstanceState.getSerializable("tbactivity");
            initObjects();
            getSetupData();
        }
    }

    @Override
    public void onStop() {
        if (editProfileCall != null)
            editProfileCall.cancel();
        super.onStop();
    }

    /**
     * Returns a progress dialog that is not shown yet and cannot be cancelled; the caller shows it
     * and dismisses it.
     */
    public SweetAlertDialog getProgressDialog(String message) {
        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(message);
        pDialog.setCancelable(false);
        return pDialog;
    }

    /**
     * Loads LOC_CODE and LOC_NAME from the given table, sorted by name without case, with the
     * placeholder first unless isManadatory is true. For example, rows (20, "b") and (10, "A")
     * with value "City" and isManadatory false give [999 Select City, 10 A, 20 b].
     */
    private ArrayList getLocationData(String TableName, String value,boolean isManadatory) {
        String sqlLocation = "SELECT LOC_CODE,LOC_NAME  FROM " + TableName + " ORDER BY LOC_NAME COLLATE NOCASE";
        // When genericSelect gives null, the list holds only the placeholder, or nothing for a
        // mandatory list.
        String[][] locations = dbHandler.genericSelect(sqlLocation, 2);
        ArrayList list = new ArrayList();
        if (!isManadatory)
            list.add(getFirstItem(value));
        if (locations != null) {
            for (int i = 0; i < locations.length; i++) {
                CustomSpinnerDO locationsDO = new CustomSpinnerDO();
                locationsDO.setId(locations[i][0]);
                locationsDO.setName(locations[i][1]);
                locationsDO.setChecked(false);
                list.add(locationsDO);
            }
        }
        return list;
    }

    /**
     * Placeholder entry whose id is "999" and whose name is the translated "Select" plus a space
     * and the given label, for example "Select Gender".
     */
    private CustomSpinnerDO getFirstItem(String value) {
        CustomSpinnerDO customSpinnerDO = new CustomSpinnerDO();
        customSpinnerDO.setId(DUMMY_ID);
        customSpinnerDO.setName(Utility.getMultiliguialText(context,"Select")+" "+value);
        customSpinnerDO.setChecked(false);
        return customSpinnerDO;
    }


    /**
     * Builds a two-column spinner list, with COL0 as id and COL1 as name, and puts the placeholder
     * first unless isManadatory is true.
     */
    private ArrayList getDataList(String TableName, String value, boolean isManadatory) {
        // TBDPL rows are filtered by COL3 equal to column 14 of the party row, so
        // profileDatafrmTBPARTY must be non-null. TBCUSTCLASS rows are filtered by COL3 equal to
        // pType. Other tables are read whole. Every query sorts by name without case.
        String qry = TableName.equals("TBDPL") ? "SELECT COL0,COL1 FROM " + TableName + " WHERE COL3 = '" + profileDatafrmTBPARTY[0][14] + "'ORDER BY COL1 COLLATE NOCASE" :
                TableName.equals("TBCUSTCLASS") ?
                        "SELECT COL0,COL1 FROM " + TableName + " WHERE COL3 = '" + pType + "' ORDER BY COL1 COLLATE NOCASE"
                        : "SELECT COL0,COL1 FROM " + TableName + " ORDER BY COL1 COLLATE NOCASE";

        String[][] dataList = dbHandler.genericSelect(qry, 2);
        ArrayList list = new ArrayList();
        if (!isManadatory)
            list.add(getFirstItem(value));
        if (dataList != null) {
            for (int i = 0; i < dataList.length; i++) {
                CustomSpinnerDO listDO = new CustomSpinnerDO();
                listDO.setId(dataList[i][0]);
                listDO.setName(dataList[i][1]);
                listDO.setChecked(false);
                list.add(listDO);
            }
        }
        return list;
    }
    /**
     * Returns the index of the first entry whose id equals the given id, or 0 when none matches.
     * Index 0 is also the placeholder in lists that have one, so a result of 0 can mean either.
     * For example, id "20" in [999, 10, 20] gives 2, and "30" gives 0.
     */
    private int getSelectionPos(String id, ArrayList<CustomSpinnerDO> DataList) {
        int tempinteger = 0;
        for (int i = 0; i < DataList.size(); i++) {
            if (DataList.get(i).getId().equals(id)) {
                return  i;
            }
        }
        return tempinteger;
    }

    /**
     * Matches names without case against the trimmed name, and returns 0 when nothing matches. A
     * null name throws inside the try and also gives 0. Callers use it only when the code lookup
     * returned 0.
     */
    private int getSelectionPosbyName(String name, ArrayList<CustomSpinnerDO> DataList) {
        int tempinteger = 0;
        try {
            for (int i = 0; i < DataList.size(); i++) {
                if (DataList.get(i).getName().equalsIgnoreCase(name.trim())) {
                    return i;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return tempinteger;
    }

    /**
     * Brand list from TBBRAND columns COL13 (id) and COL14 (name), limited to rows whose COL12 is
     * "118", in table order without sorting.
     */
    private ArrayList getFocusBrands(String TableName, String value, boolean isManadatory) {
        String qry = "SELECT COL13,COL14  FROM " + TableName + " WHERE COL12 = '118'";
        String[][] dataList = dbHandler.genericSelect(qry, 2);
        ArrayList list = new ArrayList();
        if (!isManadatory)
            list.add(getFirstItem(value));
        if (dataList != null) {
            for (int i = 0; i < dataList.length; i++) {
                CustomSpinnerDO listDO = new CustomSpinnerDO();
                listDO.setId(dataList[i][0]);
                listDO.setName(dataList[i][1]);
                listDO.setChecked(false);
                list.add(listDO);
            }
        }
        return list;
    }


    /**
     * Party entries whose COL4 is "D", as COL0 id and COL1 name, in table order.
     */
    private ArrayList getChemists(String TableName, String value, boolean isManadatory) {
        String qry = "SELECT COL0,COL1  FROM " + TableName + " WHERE COL4 = 'D'";
        String[][] dataList = dbHandler.genericSelect(qry, 2);
        ArrayList list = new ArrayList();
        if (!isManadatory)
            list.add(getFirstItem(value));
        if (dataList != null) {
            for (int i = 0; i < dataList.length; i++) {
                CustomSpinnerDO listDO = new CustomSpinnerDO();
                listDO.setId(dataList[i][0]);
                listDO.setName(dataList[i][1]);
                listDO.setChecked(false);
                list.add(listDO);
            }
        }
        return list;
    }

    /**
     * Joins the names of the checked entries with ", " in list order. For example, with A and C
     * checked out of A, B and C the result is "A, C", and with none checked it is "".
     */
    private String getNames(ArrayList<CustomSpinnerDO> list) {
        StringBuilder sb = new StringBuilder();
        boolean appendDelimiter = false;
        for (int i = 0; i < list.size(); i++) {
            CustomSpinnerDO customSpinnerDO = list.get(i);
            if (customSpinnerDO.isChecked()) {
                if (appendDelimiter) {
                    sb.append(", ");
                }
                sb.append(customSpinnerDO.getName());
                appendDelimiter = true;

            }
        }
        return sb.toString();
    }

    /**
     * DateTimePicker callback for DOB and DOA. It writes year-month-day into the field, then
     * compares that date with the reference date from getCVRDate. Unless checkDateNew returns 1 or
     * 0, the date is reformatted and kept; otherwise a warning is shown and the field is cleared.
     * The warning mentions date of birth for both fields.
     */
    @Override
    public void onDateUpdate(String day, String month, String year, TextView textView) {
        String date = year + "-" + month + "-" + day;
        textView.setText(date);
        // cvrDate is overwritten with its converted form here, and getCVRDate returns that cached
        // value on later calls instead of reading TBCVR again.
        cvrDate = getCVRDate();
        cvrDate = Utility.dateconverter(cvrDate,"yyyy-mm-dd","dd/mm/yyyy");
        cvrDate = Utility.dateconverter(cvrDate,"dd/MM/yyyy","yyyy-MM-dd");
        Date defaultDate = Utility.getDateFromString(cvrDate,"/");
        Date userDate = Utility.getDateFromString(date,"-");
        if(Utility.checkDateNew(userDate,defaultDate)!=1&&Utility.checkDateNew(userDate,defaultDate)!=0) {
            date = Utility.dateconverter(date,"dd-MMM-yyyy","dd-MM-yyyy");
            textView.setText(date);
        }else {
            Utility.showSweetAlert(context,Utility.getMultiliguialText(context,"Please select valid Date of Birth."),SweetAlertDialog.WARNING_TYPE);
            textView.setText("");
        }
    }

    /**
     * Opens the shared date picker on the host Activity. The result comes back through
     * updateListener to onDateUpdate with the same TextView.
     */
    public void getDate(TextView tvdate) {
        DateTimePicker.getInstance().getDate((Activity) context, updateListener, null, tvdate);
    }

    /**
     * Same as getNames, but joins ids. For example, checked ids "5" and "9" give "5, 9".
     * saveButtonClick stores this string as CHEMIST_ADD and FOCUS_BRAND.
     */
    private String getCodes(ArrayList<CustomSpinnerDO> list) {
        StringBuilder sb = new StringBuilder();
        boolean appendDelimiter = false;
        for (int i = 0; i < list.size(); i++) {
            CustomSpinnerDO customSpinnerDO = list.get(i);
            if (customSpinnerDO.isChecked()) {
                if (appendDelimiter) {
                    sb.append(", ");
                }
                sb.append(customSpinnerDO.getId());
                appendDelimiter = true;
            }
        }
        return sb.toString();
    }


    /**
     * Success dialog shown after a save. Its Ok button closes it and brings back the campaign
     * section for activity "125", which edit mode had made invisible, reloading the tags.
     */
    public void saveDataDialog(String message){
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setTitleText(message)
                .setConfirmText(Utility.getMultiliguialText(context,"Ok"))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        sweetAlertDialog.dismiss();
                        // Campaign tags are requested again for every activity with code "125".
                        for (int i = 0; i < activityList.size(); i++) {
                            TBACTIVITY tbactivity = activityList.get(i);
                            if (tbactivity.getACTCODE().equals("125")) {
                                CampaignHeaderText.setText("" + tbactivity.getACTNAME());
                                CampaignHistoryLayout.setVisibility(View.VISIBLE);
                                Call_CampaignData();
                            }
                        }
                    }
                })
                .show();
    }

    // Applies visibility, hint/label and current value for one configured field, keyed by its field id
    private void makeMandatoryFields(TBFIELDCONFIG tbfieldconfig) {
        try {
            // Each case follows one pattern. VISIBLE "0" hides the field. Otherwise the label is
            // set, with " *" for mandatory fields mostly only in edit mode, then the input type
            // and the stored value are applied. Fields that saveButtonClick reads by tag get the
            // VISIBLE string as their tag. Any exception is logged and leaves the remaining cases
            // of that call undone.
            switch (tbfieldconfig.getFIELDID()) {
                case "1": // first name
                    // pType picks the wording of the name hint for a doctor, a stockist or a
                    // customer. Any other pType leaves the hint that setCustomerData set.
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        lbl_cust_fname_textInputLayout.setVisibility(View.VISIBLE);
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (pType.equals("D")) {
                                if (enableEdit)
                                    lbl_cust_fname_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_first_name)) + " *");
                                else
                                    lbl_cust_fname_textInputLayout.setHint(Utility.getMultiliguialText(context, "First Name"));
                            }

                            if (pType.equals("S")) {
                                if (enableEdit)
                                    lbl_cust_fname_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_enter_stokiest_name)) + " *");
                                else
                                    lbl_cust_fname_textInputLayout.setHint(Utility.getMultiliguialText(context, "Stockiest Name"));

                            }

                            if (pType.equals("C")) {
                                if (enableEdit)
                                    lbl_cust_fname_textInputLayout.setHint(Utility.getMultiliguialText(context, "Enter Customer Name") + " *");
                                else
                                    lbl_cust_fname_textInputLayout.setHint(Utility.getMultiliguialText(context, "Customer Name"));

                            }
                        } else {
                            if (enableEdit) {
                                if (pType.equals("D")) {
                                    lbl_cust_fname_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_first_name)));
                                }
                                if (pType.equals("S"))
                                    lbl_cust_fname_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_enter_stokiest_name)));

                                if (pType.equals("C")) {
                                    lbl_cust_fname_textInputLayout.setHint(Utility.getMultiliguialText(context, "Enter Customer Name"));

                                }
                            } else {
                                if (pType.equals("D")) {
                                    lbl_cust_fname_textInputLayout.setHint(Utility.getMultiliguialText(context, "First Name"));
                                }
                                if (pType.equals("S"))
                                    lbl_cust_fname_textInputLayout.setHint(Utility.getMultiliguialText(context, "Stockiest Name"));

                                if (pType.equals("C")) {
                                    lbl_cust_fname_textInputLayout.setHint(Utility.getMultiliguialText(context, "Customer Name"));

                                }
                            }
                        }
                        // Utility.setInputType applies the row's input rules before the stored
                        // value is written into the field.
                        Utility.setInputType(cust_first_name, tbfieldconfig);
                        setEditTextAndVisibility(cust_first_name, personal.getCUSTOMERNAME(), lbl_cust_fname_textInputLayout);
                    } else
                        lbl_cust_fname_textInputLayout.setVisibility(View.GONE);
                    break;


                case "2": // middle name
                    // Middle and last name follow the same visible, mandatory and value rules as
                    // the first name, without the pType wording.
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        lbl_cust_mname_textInputLayout.setVisibility(View.VISIBLE);
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lbl_cust_mname_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_middle_name)) + " *");
                            else
                                lbl_cust_mname_textInputLayout.setHint(Utility.getMultiliguialText(context, "Middle Name"));
                        } else {
                            if (enableEdit)
                                lbl_cust_mname_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_middle_name)));
                            else
                                lbl_cust_mname_textInputLayout.setHint(Utility.getMultiliguialText(context, "Middle Name"));
                        }
                        Utility.setInputType(cust_middle_name, tbfieldconfig);
                        setEditTextAndVisibility(cust_middle_name, personal.getMIDDLENAME(), lbl_cust_mname_textInputLayout);
                    } else
                        lbl_cust_mname_textInputLayout.setVisibility(View.GONE);
                    break;


                case "3": // last name
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        lbl_cust_lname_textInputLayout.setVisibility(View.VISIBLE);
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lbl_cust_lname_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_last_name)) + " *");
                            else
                                lbl_cust_lname_textInputLayout.setHint(Utility.getMultiliguialText(context, "Last Name"));
                        } else {
                            if (enableEdit)
                                lbl_cust_lname_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_last_name)));
                            else
                                lbl_cust_lname_textInputLayout.setHint(Utility.getMultiliguialText(context, "Last Name"));
                        }
                        Utility.setInputType(cust_last_name, tbfieldconfig);
                        setEditTextAndVisibility(cust_last_name, personal.getLASTNAME(), lbl_cust_lname_textInputLayout);
                    } else
                        lbl_cust_lname_textInputLayout.setVisibility(View.GONE);
                    break;


                // The address hint is set on both the TextInputLayout and the EditText.
                case "4": // address
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        lbl_address1.setVisibility(View.VISIBLE);
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit) {
                                lbl_address1.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_Address)) + " *");
                                edit_address1.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_Address)) + " *");
                            } else {
                                lbl_address1.setHint(Utility.getMultiliguialText(context, "Address"));
                                edit_address1.setHint(Utility.getMultiliguialText(context, "Address"));
                            }
                        } else {
                            if (enableEdit) {
                                lbl_address1.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_Address)));
                                edit_address1.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_Address)));
                            } else {
                                lbl_address1.setHint(Utility.getMultiliguialText(context, "Address"));
                                edit_address1.setHint(Utility.getMultiliguialText(context, "Address"));
                            }
                        }
                        Utility.setInputType(edit_address1, tbfieldconfig);
                        setEditTextAndVisibility(edit_address1, personal.getAddress1(), lbl_address1);
                    } else
                        lbl_address1.setVisibility(View.GONE);
                    break;


                case "8": // landline number
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        lbl_landline_no_textInputLayout.setVisibility(View.VISIBLE);
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lbl_landline_no_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_landline)) + " *");
                            else
                                lbl_landline_no_textInputLayout.setHint(Utility.getMultiliguialText(context, "LandLine Number"));
                        } else {
                            if (enableEdit)
                                lbl_landline_no_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_landline)));
                            else
                                lbl_landline_no_textInputLayout.setHint(Utility.getMultiliguialText(context, "LandLine Number"));
                        }
                        Utility.setInputType(cust_landline_no, tbfieldconfig);
                        setEditTextAndVisibility(cust_landline_no, personal.getCONTACTNO1(), lbl_landline_no_textInputLayout);
                    } else
                        lbl_landline_no_textInputLayout.setVisibility(View.GONE);
                    break;


                // Shows personal.getMOBILENO(), the same value that the header dialer uses.
                case "10": // mobile number
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        lbl_TextInputLayout_contact_no.setVisibility(View.VISIBLE);
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lbl_TextInputLayout_contact_no.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_mobile_number)) + " *");
                            else
                                lbl_TextInputLayout_contact_no.setHint(Utility.getMultiliguialText(context, "Enter Mobile Number"));
                        } else {
                            if (enableEdit)
                                lbl_TextInputLayout_contact_no.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_mobile_number)));
                            else
                                lbl_TextInputLayout_contact_no.setHint(Utility.getMultiliguialText(context, "Enter Mobile Number"));
                        }
                        Utility.setInputType(address_contactno, tbfieldconfig);
                        setEditTextAndVisibility(address_contactno, personal.getMOBILENO(), lbl_TextInputLayout_contact_no);
                    } else
                        lbl_TextInputLayout_contact_no.setVisibility(View.GONE);
                    break;


                case "11": // email id
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        lbl_email_id_textInputLayout.setVisibility(View.VISIBLE);
                        // A mandatory email in read-only mode keeps the layout's hint; only the
                        // optional case sets a hint in both modes.
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lbl_email_id_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_email_id)) + " *");
                        } else
                            lbl_email_id_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_email_id)));

                        Utility.setInputType(cust_email_id, tbfieldconfig);
                        setEditTextAndVisibility(cust_email_id, personal.getEMAILID(), lbl_email_id_textInputLayout);
                    } else
                        lbl_email_id_textInputLayout.setVisibility(View.GONE);
                    break;

                case "7": // pin
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        lbl_input_text_view_pin.setVisibility(View.VISIBLE);
                        // The pin label carries " *" for a mandatory field in read-only mode too.
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            lbl_input_text_view_pin.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_pin)) + " *");
                        } else {
                            lbl_input_text_view_pin.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_pin)));
                        }
                        Utility.setInputType(addresspincode, tbfieldconfig);
                        setEditTextAndVisibility(addresspincode, personal.getPIN1(), lbl_input_text_view_pin);
                    } else
                        lbl_input_text_view_pin.setVisibility(View.GONE);
                    break;


                case "19": // current business
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        lbl_current_business_textInputLayout.setVisibility(View.VISIBLE);
                        // The tag records the VISIBLE value, and saving stores CURR_BUSINESS only
                        // while that tag is the String "1".
                        CurrentBusiness.setTag(tbfieldconfig.getVISIBLE());
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lbl_current_business_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_current_business)) + " *");
                            else
                                lbl_current_business_textInputLayout.setHint(Utility.getMultiliguialText(context, "Current Business"));
                        } else {
                            if (enableEdit)
                                lbl_current_business_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_current_business)));
                            else
                                lbl_current_business_textInputLayout.setHint(Utility.getMultiliguialText(context, "Current Business"));
                        }
                        Utility.setInputType(CurrentBusiness, tbfieldconfig);
                        setEditTextAndVisibility(CurrentBusiness, business.getCURRENTBUSINESS(), lbl_current_business_textInputLayout);
                    } else {
                        lbl_current_business_textInputLayout.setVisibility(View.GONE);
                        CurrentBusiness.setTag(tbfieldconfig.getVISIBLE());

                    }
                    break;

                case "20": // business potential
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        lbl_businessPotentail.setVisibility(View.VISIBLE);
                        // Same tag rule for business potential, which is saved as POTENTIAL.
                        edit_business_potential.setTag(tbfieldconfig.getVISIBLE());
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lbl_businessPotentail.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_business_pottential)) + " *");
                            else
                                lbl_businessPotentail.setHint(Utility.getMultiliguialText(context, "Business potential"));
                        } else {

                            if (enableEdit)
                                lbl_businessPotentail.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_business_pottential)));
                            else
                                lbl_businessPotentail.setHint(Utility.getMultiliguialText(context, "Business potential"));
                        }
                        Utility.setInputType(edit_business_potential, tbfieldconfig);
                        setEditTextAndVisibility(edit_business_potential, business.getPOTENTIAL(), lbl_businessPotentail);
                    } else {
                        lbl_businessPotentail.setVisibility(View.GONE);
                        edit_business_potential.setTag(tbfieldconfig.getVISIBLE());
                    }
                    break;


                case "9": // contact person
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        lbl_contact_person.setVisibility(View.VISIBLE);
                        // Contact person uses one string resource with " *" when mandatory and a
                        // different one when optional, in both modes.
                        if (!tbfieldconfig.getMANDATORY().equals("0"))
                            lbl_contact_person.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_contact_person)) + " *");
                        else
                            lbl_contact_person.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_contact_person_name)));

                        Utility.setInputType(edit_contact_person_name, tbfieldconfig);
                        setEditTextAndVisibility(edit_contact_person_name, business.getCONTPERSON(), lbl_contact_person);
                    } else
                        lbl_contact_person.setVisibility(View.GONE);
                    break;


                case "23": // reason to add
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        lbl_reason_to_add_textInputLayout.setVisibility(View.VISIBLE);
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lbl_reason_to_add_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_reason_to_add)) + " *");
                            else
                                lbl_reason_to_add_textInputLayout.setHint(Utility.getMultiliguialText(context, "Reason to Edit"));
                        } else {
                            if (enableEdit)
                                lbl_reason_to_add_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_reason_to_add)));
                            else
                                lbl_reason_to_add_textInputLayout.setHint(Utility.getMultiliguialText(context, "Reason to Edit"));
                        }
                        Utility.setInputType(resonToAdd, tbfieldconfig);
                        setEditTextAndVisibility(resonToAdd, business.getREASONTOADD(), lbl_reason_to_add_textInputLayout);
                    } else
                        lbl_reason_to_add_textInputLayout.setVisibility(View.GONE);
                    break;

                case "188": // registration number
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        lbl_registration_no_textInputLayout.setVisibility(View.VISIBLE);
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lbl_registration_no_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_reg_no)) + " *");
                            else
                                lbl_registration_no_textInputLayout.setHint(Utility.getMultiliguialText(context, "Reg No"));
                        } else {
                            if (enableEdit)
                                lbl_registration_no_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_reg_no)));
                            else
                                lbl_registration_no_textInputLayout.setHint(Utility.getMultiliguialText(context, "Reg No"));
                        }
                        Utility.setInputType(regNo, tbfieldconfig);
                        setEditTextAndVisibility(regNo, business.getREGNO(), lbl_registration_no_textInputLayout);
                    } else
                        lbl_registration_no_textInputLayout.setVisibility(View.GONE);
                    break;

                case "13": // date of birth
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        lbl_dob_textInputLayout.setVisibility(View.VISIBLE);
                        cust_DOB.setTag(tbfieldconfig.getVISIBLE());
                        // DOB appends astrik without a leading space, in both modes.
                        if (!tbfieldconfig.getMANDATORY().equals("0"))
                            lbl_dob_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_dob)) + astrik);
                        else
                            lbl_dob_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_dob)));
                        Utility.setInputType(cust_DOB, tbfieldconfig);
                        setEditTextAndVisibility(cust_DOB, personal.getDATEOFBIRTH(), lbl_dob_textInputLayout);
                    } else {
                        lbl_dob_textInputLayout.setVisibility(View.GONE);
                        cust_DOB.setTag(tbfieldconfig.getVISIBLE());

                    }
                    break;

                case "14": // date of anniversary
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        lbl_doa_textInputLayout.setVisibility(View.VISIBLE);
                        // DOA appends astrik only in edit mode, unlike DOB.
                        cust_DOA.setTag(tbfieldconfig.getVISIBLE());
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lbl_doa_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_doa)) + astrik);
                            else
                                lbl_doa_textInputLayout.setHint(Utility.getMultiliguialText(context, "Date of Anniversary"));
                        } else {
                            if (enableEdit)
                                lbl_doa_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_doa)));
                            else
                                lbl_doa_textInputLayout.setHint(Utility.getMultiliguialText(context, "Date of Anniversary"));
                        }
                        Utility.setInputType(cust_DOA, tbfieldconfig);
                        setEditTextAndVisibility(cust_DOA, personal.getDATEOFANNIVERSARY(), lbl_doa_textInputLayout);
                    } else {
                        lbl_doa_textInputLayout.setVisibility(View.GONE);
                        cust_DOA.setTag(tbfieldconfig.getVISIBLE());
                    }
                    break;



                case "5": // location (city)
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lableloaction.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_city)) + " *");
                            else
                                lableloaction.setText(Utility.getMultiliguialText(context, "City"));
                        } else {
                            if (enableEdit)
                                lableloaction.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_city)));
                            else
                                lableloaction.setText(Utility.getMultiliguialText(context, "City"));
                        }

                        // The adapter gets a freshly built location list, while the selection is
                        // looked up in location_List. The lookup tries the location code first and
                        // falls back to the name only when the code gives 0.
                        AddCustSpinnerAdapter locationAdapter = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, getLocationData("TBLOCATION", "City", false), false);
                        labelledSpinnerLocation.setAdapter(locationAdapter);
                        if (enableEdit) {
                            if (!personal.getLocation1().equals("")) {
                                int selectionPos = getSelectionPos(personal.getLocationCode1(), location_List);
                                if (selectionPos == 0)
                                    labelledSpinnerLocation.setSelection(getSelectionPosbyName(personal.getLocation1(), location_List));
                                else
                                    labelledSpinnerLocation.setSelection(selectionPos);
                                lableloaction.setVisibility(View.VISIBLE);
                                labelledSpinnerLocation.setVisibility(View.VISIBLE);
                            } else {
                                lableloaction.setVisibility(View.VISIBLE);
                                labelledSpinnerLocation.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Read-only mode needs a code match at an index other than 0, so a
                            // value found only by name hides the field.
                            if (!personal.getLocation1().equals("") && getSelectionPos(personal.getLocationCode1(), location_List) != 0) {
                                int selectionPos = getSelectionPos(personal.getLocationCode1(), location_List);
                                if (selectionPos == 0)
                                    labelledSpinnerLocation.setSelection(getSelectionPosbyName(personal.getLocation1(), location_List));
                                else
                                    labelledSpinnerLocation.setSelection(selectionPos);
                                lableloaction.setVisibility(View.VISIBLE);
                                labelledSpinnerLocation.setVisibility(View.VISIBLE);
                                labelledSpinnerLocation.setEnabled(false);
                            } else {
                                labelledSpinnerLocation.setVisibility(View.GONE);
                                lableloaction.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        labelledSpinnerLocation.setVisibility(View.GONE);
                        lableloaction.setVisibility(View.GONE);
                        labelledSpinnerLocation.setTag(tbfieldconfig.getVISIBLE());
                    }
                    break;


                case "6": // patch
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lablepatch.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_patch)) + " *");
                            else
                                lablepatch.setText(Utility.getMultiliguialText(context, "Patch"));
                        } else {
                            if (enableEdit)
                                lablepatch.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_patch)));
                            else
                                lablepatch.setText(Utility.getMultiliguialText(context, "Patch"));
                        }

                        // The patch list is built again from TBDPL with the same query as
                        // patch_list, so the indexes line up.
                        AddCustSpinnerAdapter patchAdapter = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, getDataList("TBDPL", "Patch", false), false);
                        labelledSpinnerPatch.setAdapter(patchAdapter);
                        if (enableEdit) {
                            if (!personal.getPATCHCODE1().equals("")) {
                                labelledSpinnerPatch.setSelection(getSelectionPos(personal.getPATCHCODE1(), patch_list));
                                lablepatch.setVisibility(View.VISIBLE);
                                labelledSpinnerPatch.setVisibility(View.VISIBLE);
                            } else {
                                lablepatch.setVisibility(View.VISIBLE);
                                labelledSpinnerPatch.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (!personal.getPATCHCODE1().equals("") && getSelectionPos(personal.getPATCHCODE1(), patch_list) != 0) {
                                labelledSpinnerPatch.setSelection(getSelectionPos(personal.getPATCHCODE1(), patch_list));
                                labelledSpinnerPatch.setEnabled(false);
                                labelledSpinnerPatch.setVisibility(View.VISIBLE);
                                lablepatch.setVisibility(View.VISIBLE);
                            } else {
                                labelledSpinnerPatch.setVisibility(View.GONE);
                                lablepatch.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        labelledSpinnerPatch.setVisibility(View.GONE);
                        labelledSpinnerPatch.setTag(tbfieldconfig.getVISIBLE());
                        lablepatch.setVisibility(View.GONE);
                    }
                    break;

                case "12": // gender
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        cust_spinnergender.setTag(tbfieldconfig.getVISIBLE());
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lbl_lbl_gender.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_gender)) + " *");
                            else
                                lbl_lbl_gender.setText(Utility.getMultiliguialText(context, "Gender"));
                        } else {
                            if (enableEdit)
                                lbl_lbl_gender.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_gender)));
                            else
                                lbl_lbl_gender.setText(Utility.getMultiliguialText(context, "Gender"));
                        }
                        AddCustSpinnerAdapter genderListAdapter = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout,genderList,  false);
                        cust_spinnergender.setAdapter(genderListAdapter);
                        if (enableEdit) {
                            // Whether a gender exists is tested on the gender name, while the
                            // selection uses GENDER1, the code.
                            if (!personal.getGENDER().equals("")) {
                                cust_spinnergender.setSelection(getSelectionPos(personal.getGENDER1(), genderList));
                                lbl_lbl_gender.setVisibility(View.VISIBLE);
                                cust_spinnergender.setVisibility(View.VISIBLE);
                            } else {
                                lbl_lbl_gender.setVisibility(View.VISIBLE);
                                cust_spinnergender.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (!personal.getGENDER().equals("")) {
                                cust_spinnergender.setSelection(getSelectionPos(personal.getGENDER1(), genderList));
                                lbl_lbl_gender.setVisibility(View.VISIBLE);
                                cust_spinnergender.setVisibility(View.VISIBLE);
                                cust_spinnergender.setEnabled(false);
                            } else {
                                cust_spinnergender.setVisibility(View.GONE);
                                lbl_lbl_gender.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        cust_spinnergender.setVisibility(View.GONE);
                        lbl_lbl_gender.setVisibility(View.GONE);
                        cust_spinnergender.setTag(tbfieldconfig.getVISIBLE());
                    }
                    break;


                case "15": // speciality
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lbl_speciality.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_speciality)) + " *");
                            else
                                lbl_speciality.setText(Utility.getMultiliguialText(context, "Speciality"));
                        } else {
                            if (enableEdit)
                                lbl_speciality.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_speciality)));
                            else
                                lbl_speciality.setText(Utility.getMultiliguialText(context, "Speciality"));
                        }
                        AddCustSpinnerAdapter specialityListAdapter = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout,SpecilityList, false);
                        // SpecilityList holds only specialities whose COL2 matches pType, and the
                        // selection is by Spclcode.
                        labelledSpinnerspeciality.setAdapter(specialityListAdapter);
                        if (enableEdit) {
                            if (!business.getSPECIALITY().equals("")) {
                                labelledSpinnerspeciality.setSelection(getSelectionPos(business.getSpclcode(), SpecilityList));
                                lbl_speciality.setVisibility(View.VISIBLE);
                                labelledSpinnerspeciality.setVisibility(View.VISIBLE);
                            } else {
                                lbl_speciality.setVisibility(View.VISIBLE);
                                labelledSpinnerspeciality.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (!business.getSPECIALITY().equals("") && getSelectionPos(business.getSpclcode(), SpecilityList) != 0) {
                                labelledSpinnerspeciality.setSelection(getSelectionPos(business.getSpclcode(), SpecilityList));
                                lbl_speciality.setVisibility(View.VISIBLE);
                                labelledSpinnerspeciality.setVisibility(View.VISIBLE);
                                labelledSpinnerspeciality.setEnabled(false);
                            } else {
                                labelledSpinnerspeciality.setVisibility(View.GONE);
                                lbl_speciality.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        labelledSpinnerspeciality.setVisibility(View.GONE);
                        labelledSpinnerspeciality.setTag(tbfieldconfig.getVISIBLE());
                        lbl_speciality.setVisibility(View.GONE);
                    }
                    break;


                case "16": // qualification
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lbl_qualification.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_qualification)) + " *");
                            else
                                lbl_qualification.setText(Utility.getMultiliguialText(context, "Qualification"));
                        } else {
                            if (enableEdit)
                                lbl_qualification.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_qualification)));
                            else
                                lbl_qualification.setText(Utility.getMultiliguialText(context, "Qualification"));
                        }

                        // The qualification list is read from TBDQL again on each use here. The
                        // code lookup uses QUALIFICATION, and the name fallback uses QLF.
                        AddCustSpinnerAdapter qlfListAdapter = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, getDataList("TBDQL", Utility.getMultiliguialText(context, "Qualification"), false), false);
                        labelledSpinnercust_QLF.setAdapter(qlfListAdapter);
                        if (enableEdit) {
                            String qlf = business.getQLF();
                            if (!qlf.equals("")) {
                                int selectionPos = getSelectionPos(business.getQUALIFICATION(), getDataList("TBDQL", Utility.getMultiliguialText(context, "Qualification"), false));
                                if (selectionPos == 0)
                                    labelledSpinnercust_QLF.setSelection(getSelectionPosbyName(qlf, getDataList("TBDQL", Utility.getMultiliguialText(context, "Qualification"), false)));
                                else
                                    labelledSpinnercust_QLF.setSelection(selectionPos);
                                lbl_qualification.setVisibility(View.VISIBLE);
                                labelledSpinnercust_QLF.setVisibility(View.VISIBLE);
                            } else {
                                lbl_qualification.setVisibility(View.VISIBLE);
                                labelledSpinnercust_QLF.setVisibility(View.VISIBLE);
                            }
                        } else {
                            String qlf = business.getQLF();
                            if (!qlf.equals("") && getSelectionPos(business.getQUALIFICATION(), getDataList("TBDQL", Utility.getMultiliguialText(context, "Qualification"), false)) != 0) {
                                int selectionPos = getSelectionPos(business.getQUALIFICATION(), getDataList("TBDQL", Utility.getMultiliguialText(context, "Qualification"), false));
                                if (selectionPos == 0)
                                    labelledSpinnercust_QLF.setSelection(getSelectionPosbyName(qlf, getDataList("TBDQL", Utility.getMultiliguialText(context, "Qualification"), false)));
                                else
                                    labelledSpinnercust_QLF.setSelection(selectionPos);
                                lbl_qualification.setVisibility(View.VISIBLE);
                                labelledSpinnercust_QLF.setVisibility(View.VISIBLE);
                                labelledSpinnercust_QLF.setEnabled(false);
                            } else {
                                lbl_qualification.setVisibility(View.GONE);
                                labelledSpinnercust_QLF.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        lbl_qualification.setVisibility(View.GONE);
                        labelledSpinnercust_QLF.setVisibility(View.GONE);
                        labelledSpinnercust_QLF.setTag(tbfieldconfig.getVISIBLE());
                    }
                    break;



                case "17": // class
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lbl_cust_class.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_cust_class)) + " *");
                            else
                                lbl_cust_class.setText(Utility.getMultiliguialText(context, "Class"));

                        } else {
                            if (enableEdit)
                                lbl_cust_class.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_cust_class)));
                            else
                                lbl_cust_class.setText(Utility.getMultiliguialText(context, "Class"));
                        }

                        // The class list is already filtered by pType. The code lookup uses
                        // CLASSCODE, and the name fallback uses the CLASS text.
                        AddCustSpinnerAdapter qlfListAdapter = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, classList, false);
                        labelledSpinnercust_classspeciality.setAdapter(qlfListAdapter);
                        if (enableEdit) {
                            String s = business.getCLASS();
                            if (!s.equals("")) {
                                int selectionPos = getSelectionPos(business.getCLASSCODE(), classList);
                                if (selectionPos == 0)
                                    labelledSpinnercust_classspeciality.setSelection(getSelectionPosbyName(s, classList));
                                else
                                    labelledSpinnercust_classspeciality.setSelection(selectionPos);
                                lbl_cust_class.setVisibility(View.VISIBLE);
                                labelledSpinnercust_classspeciality.setVisibility(View.VISIBLE);
                            } else {
                                lbl_cust_class.setVisibility(View.VISIBLE);
                                labelledSpinnercust_classspeciality.setVisibility(View.VISIBLE);
                            }
                        } else {
                            String s = business.getCLASS();
                            if (!s.equals("") && getSelectionPos(business.getCLASSCODE(), classList) != 0) {
                                int selectionPos = getSelectionPos(business.getCLASSCODE(), classList);
                                if (selectionPos == 0)
                                    labelledSpinnercust_classspeciality.setSelection(getSelectionPosbyName(s, classList));
                                else
                                    labelledSpinnercust_classspeciality.setSelection(selectionPos);
                                lbl_cust_class.setVisibility(View.VISIBLE);
                                labelledSpinnercust_classspeciality.setVisibility(View.VISIBLE);
                                labelledSpinnercust_classspeciality.setEnabled(false);
                            } else {
                                labelledSpinnercust_classspeciality.setVisibility(View.GONE);
                                lbl_cust_class.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        lbl_cust_class.setVisibility(View.GONE);
                        labelledSpinnercust_classspeciality.setVisibility(View.GONE);
                        labelledSpinnercust_classspeciality.setTag(tbfieldconfig.getVISIBLE());
                    }
                    break;


                case "18": // visit frequency
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        labelledSpinnercust_visit_freq.setTag(tbfieldconfig.getVISIBLE());
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lbl_visit_freq.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_visit_freq)) + " *");
                            else
                                lbl_visit_freq.setText(Utility.getMultiliguialText(context, "Visit Frequency"));
                        } else {
                            if (enableEdit)
                                lbl_visit_freq.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_visit_freq)));
                            else
                                lbl_visit_freq.setText(Utility.getMultiliguialText(context, "Visit Frequency"));
                        }
                        // The selection uses VFCODE; for local data, setOfflineData derived that
                        // code from the stored name.
                        AddCustSpinnerAdapter visitFreqAdapter = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, getDataList("TBDVL", Utility.getMultiliguialText(context, "Visit Frequency"), false), false);
                        labelledSpinnercust_visit_freq.setAdapter(visitFreqAdapter);

                        if (enableEdit) {
                            if (!business.getVISITFREQUENCY().equals("")) {
                                labelledSpinnercust_visit_freq.setSelection(getSelectionPos(business.getVFCODE(), getDataList("TBDVL", Utility.getMultiliguialText(context, "Visit Frequency"), false)));
                                lbl_visit_freq.setVisibility(View.VISIBLE);
                                labelledSpinnercust_visit_freq.setVisibility(View.VISIBLE);
                            } else {
                                lbl_visit_freq.setVisibility(View.VISIBLE);
                                labelledSpinnercust_visit_freq.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (!business.getVISITFREQUENCY().equals("") && getSelectionPos(business.getVFCODE(), getDataList("TBDVL", Utility.getMultiliguialText(context, "Visit Frequency"), false)) != 0) {
                                labelledSpinnercust_visit_freq.setSelection(getSelectionPos(business.getVFCODE(), getDataList("TBDVL", Utility.getMultiliguialText(context, "Visit Frequency"), false)));
                                lbl_visit_freq.setVisibility(View.VISIBLE);
                                labelledSpinnercust_visit_freq.setVisibility(View.VISIBLE);
                                labelledSpinnercust_visit_freq.setEnabled(false);
                            } else {
                                labelledSpinnercust_visit_freq.setVisibility(View.GONE);
                                lbl_visit_freq.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        labelledSpinnercust_visit_freq.setVisibility(View.GONE);
                        lbl_visit_freq.setVisibility(View.GONE);
                        labelledSpinnercust_visit_freq.setTag(tbfieldconfig.getVISIBLE());
                    }
                    break;


                case "120": // marital status
                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("0")) {
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lbl_m_status.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_marital_status)) + " *");
                            else
                                lbl_m_status.setText(Utility.getMultiliguialText(context, " Marital status"));
                        } else {
                            if (enableEdit)
                                lbl_m_status.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_marital_status)));
                            else
                                lbl_m_status.setText(Utility.getMultiliguialText(context, " Marital status"));
                        }
                        // Marital status has no preloaded list, so TBMSTATUS is read once for the
                        // adapter and again for each lookup.
                        AddCustSpinnerAdapter maritalAdapter = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, getDataList("TBMSTATUS", Utility.getMultiliguialText(context, "Marital Status"), false), false);
                        spinner_marital_status.setAdapter(maritalAdapter);

                        if (enableEdit) {
                            if (!personal.getMARITALSTATUS().equals("")) {
                                spinner_marital_status.setSelection(getSelectionPos(personal.getMARITALSTATUS_CODE(), getDataList("TBMSTATUS", Utility.getMultiliguialText(context, "Marital Status"), false)));
                                lbl_m_status.setVisibility(View.VISIBLE);
                                spinner_marital_status.setVisibility(View.VISIBLE);
                            } else {
                                lbl_m_status.setVisibility(View.VISIBLE);
                                spinner_marital_status.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (!personal.getMARITALSTATUS().equals("") && getSelectionPos(personal.getMARITALSTATUS_CODE(), getDataList("TBMSTATUS", Utility.getMultiliguialText(context, "Marital Status"), false)) != 0) {
                                spinner_marital_status.setSelection(getSelectionPos(personal.getMARITALSTATUS_CODE(), getDataList("TBMSTATUS", Utility.getMultiliguialText(context, "Marital Status"), false)));
                                lbl_m_status.setVisibility(View.VISIBLE);
                                spinner_marital_status.setVisibility(View.VISIBLE);
                                spinner_marital_status.setEnabled(false);

                            } else {
                                spinner_marital_status.setVisibility(View.GONE);
                                lbl_m_status.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        spinner_marital_status.setVisibility(View.GONE);
                        lbl_m_status.setVisibility(View.GONE);
                        spinner_marital_status.setTag(tbfieldconfig.getVISIBLE());

                    }
                    break;


                case "21": // best day to meet
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        spinnerBestday.setTag(tbfieldconfig.getVISIBLE());
                        if (!tbfieldconfig.getMANDATORY().equals("0"))
                            lbl_best_day_to_meet.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_bdm)) + " *");
                        else
                            lbl_best_day_to_meet.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_bdm)));
                        // bdmList has no placeholder, so index 0 is a real day. Read-only mode
                        // shows the spinner whenever BDM is non-empty, selecting by BESTDAYTOMEET.
                        AddCustSpinnerAdapter bdmAdapter = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, bdmList, false);
                        spinnerBestday.setAdapter(bdmAdapter);

                        if (enableEdit) {
                            if (!business.getBDM().equals("")) {
                                spinnerBestday.setSelection(getSelectionPos(business.getBESTDAYTOMEET(), bdmList));
                                lbl_best_day_to_meet.setVisibility(View.VISIBLE);
                                spinnerBestday.setVisibility(View.VISIBLE);
                            } else {
                                lbl_best_day_to_meet.setVisibility(View.VISIBLE);
                                spinnerBestday.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (!business.getBDM().equals("")) {
                                spinnerBestday.setSelection(getSelectionPos(business.getBESTDAYTOMEET(), bdmList));
                                lbl_best_day_to_meet.setVisibility(View.VISIBLE);
                                spinnerBestday.setVisibility(View.VISIBLE);
                                spinnerBestday.setEnabled(false);
                            } else {
                                spinnerBestday.setVisibility(View.GONE);
                                lbl_best_day_to_meet.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        spinnerBestday.setVisibility(View.GONE);
                        lbl_best_day_to_meet.setVisibility(View.GONE);
                        spinnerBestday.setTag(tbfieldconfig.getVISIBLE());

                    }
                    break;

                case "22": // best time to meet
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        spinnerBestTime.setTag(tbfieldconfig.getVISIBLE());
                        if (!tbfieldconfig.getMANDATORY().equals("0"))
                            lbl_best_time_to_meet.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_btm)) + " *");
                        else
                            lbl_best_time_to_meet.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_btm)));
                        // btmList has no placeholder either. Read-only mode also requires the
                        // BESTTIMETOMEET code to be found at an index other than 0.
                        AddCustSpinnerAdapter btmAdapter = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, btmList, false);
                        spinnerBestTime.setAdapter(btmAdapter);
                        if (enableEdit) {
                            if (!business.getBTM().equals("")) {
                                spinnerBestTime.setSelection(getSelectionPos(business.getBESTTIMETOMEET(), btmList));
                                lbl_best_time_to_meet.setVisibility(View.VISIBLE);
                                spinnerBestTime.setVisibility(View.VISIBLE);
                            } else {
                                spinnerBestTime.setVisibility(View.VISIBLE);
                                lbl_best_time_to_meet.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (!business.getBTM().equals("") && getSelectionPos(business.getBESTTIMETOMEET(), btmList) != 0) {
                                spinnerBestTime.setSelection(getSelectionPos(business.getBESTTIMETOMEET(), btmList));
                                lbl_best_time_to_meet.setVisibility(View.VISIBLE);
                                spinnerBestTime.setVisibility(View.VISIBLE);
                                spinnerBestTime.setEnabled(false);
                            } else {
                                spinnerBestTime.setVisibility(View.GONE);
                                lbl_best_time_to_meet.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        spinnerBestTime.setVisibility(View.GONE);
                        lbl_best_time_to_meet.setVisibility(View.GONE);
                        spinnerBestTime.setTag(tbfieldconfig.getVISIBLE());
                    }
                    break;

                case "24": // group
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        spinnerGroup.setTag(tbfieldconfig.getVISIBLE());
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lbl_group.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_group)) + " *");
                            else
                                lbl_group.setText(Utility.getMultiliguialText(context, "Group"));
                        } else {
                            if (enableEdit)
                                lbl_group.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_group)));
                            else
                                lbl_group.setText(Utility.getMultiliguialText(context, "Group"));
                        }

                        AddCustSpinnerAdapter groupAdapter = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, groupList, false);
                        spinnerGroup.setAdapter(groupAdapter);

                        // Edit mode leaves the selection to setGroupAndWholselerSpinner, which
                        // runs after this loop for pType "C".
                        if (enableEdit) {

                        } else {
                            if (!business.getGROUPNAME().equals("") && getSelectionPos(business.getGROUPNAME(), groupList) != 0) {
                                spinnerGroup.setSelection(getSelectionPos(business.getGROUPNAME(), groupList));
                                lbl_group.setVisibility(View.VISIBLE);
                                spinnerGroup.setVisibility(View.VISIBLE);
                                spinnerGroup.setEnabled(false);
                            } else {
                                spinnerGroup.setVisibility(View.GONE);
                                lbl_group.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        spinnerGroup.setVisibility(View.GONE);
                        lbl_group.setVisibility(View.GONE);
                        spinnerGroup.setTag(tbfieldconfig.getVISIBLE());
                    }
                    break;

                case "25": // wholesaler
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        spinnerWholseler.setTag(tbfieldconfig.getVISIBLE());
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lbl_wholseler.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_wholseler)) + " *");
                            else
                                lbl_wholseler.setText(Utility.getMultiliguialText(context, "wholesaler"));
                        } else {
                            if (enableEdit)
                                lbl_wholseler.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_wholseler)));
                            else
                                lbl_wholseler.setText(Utility.getMultiliguialText(context, "wholesaler"));
                        }

                        AddCustSpinnerAdapter wholeSalerAdapter = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, wholesalerlist, false);
                        spinnerWholseler.setAdapter(wholeSalerAdapter);
                        // The wholesaler is selected by WHOLESALERCODE. For pType "C",
                        // setGroupAndWholselerSpinner reapplies visibility and selection
                        // afterwards.
                        if (enableEdit) {
                            if (!business.getWHOLESALERNAME().equals("")) {
                                spinnerWholseler.setSelection(getSelectionPos(business.getWHOLESALERCODE(), wholesalerlist));
                                lbl_wholseler.setVisibility(View.VISIBLE);
                                spinnerWholseler.setVisibility(View.VISIBLE);
                            } else {
                                spinnerWholseler.setVisibility(View.VISIBLE);
                                lbl_wholseler.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (!business.getWHOLESALERNAME().equals("") && getSelectionPos(business.getWHOLESALERCODE(), wholesalerlist) != 0) {
                                spinnerWholseler.setSelection(getSelectionPos(business.getWHOLESALERCODE(), wholesalerlist));
                                lbl_wholseler.setVisibility(View.VISIBLE);
                                spinnerWholseler.setVisibility(View.VISIBLE);
                                spinnerWholseler.setEnabled(false);
                            } else {
                                spinnerWholseler.setVisibility(View.GONE);
                                lbl_wholseler.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        spinnerWholseler.setVisibility(View.GONE);
                        lbl_wholseler.setVisibility(View.GONE);
                        spinnerWholseler.setTag(tbfieldconfig.getVISIBLE());
                    }
                    break;

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Queries the configuration rows for screen "128", module "6", pType, the activity code and
     * ulFlag. It passes getActivity(), so the fragment should be attached, and tbactivity must be
     * non-null.
     */
    public ArrayList<TBFIELDCONFIG> validateLengthSpecialChar() {
        ArrayList<TBFIELDCONFIG> fieldValidationList = dbHandler.getMandatoryValidationFields(screenId, moduleID, pType, tbactivity.getACTCODE(), ulFlag, getActivity());
        Log.d(TAG, "validateLengthSpecialChar: " + screenId + " " + moduleID + " " + pType + " " + tbactivity.getACTCODE() + " " + ulFlag);
        return fieldValidationList;
    }

    /*
     * Checks the input bound to the configured field id. Returns "true" when the field passes,
     * "1" for an empty mandatory text field, "2" for a mandatory spinner left at its first item,
     * "Regex" when the text does not match the configured pattern, or the result of the length check.
     */
    private String CheckValidationByTBFIELDCONFIG(TBFIELDCONFIG tbfieldconfig) {

        try {
            // Checks run in this order: visibility, mandatory emptiness, regex, then minimum
            // length. A length rule returns its result directly, so it is the last check for that
            // field. A case that ends in break reaches the "true" at the end.
            switch (tbfieldconfig.getFIELDID()) {


                case "1":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    if (!tbfieldconfig.getMANDATORY().equals("0"))
                        if (Utility.isEmpty(context, cust_first_name, ""))
                            return "1";

                    // The regex check runs whenever REGEXCHARS is non-empty, including an optional
                    // field left empty; Utility.isValidREGEX decides that case.
                    if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                        if (!Utility.isValidREGEX(cust_first_name,tbfieldconfig))
                            return "Regex";
                    }
                    // A non-blank MANDATORY_COUNT is the minimum number of characters, checked by
                    // ValidateFieldLength.
                    if (tbfieldconfig.getMANDATORY_COUNT() != null && !tbfieldconfig.getMANDATORY_COUNT().toString().trim().equals("")) {
                        String mandatoryCount = tbfieldconfig.getMANDATORY_COUNT();
                        return ValidateFieldLength(mandatoryCount, cust_first_name,
                                Utility.getMultiliguialText(context, "Customer first name length should be minimum"));
                    }

                    break;

                case "2":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    if (!tbfieldconfig.getMANDATORY().equals("0"))
                        if (Utility.isEmpty(context, cust_middle_name, ""))
                            return "1";

                    if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                        if (!Utility.isValidREGEX(cust_middle_name,tbfieldconfig))
                            return "Regex";
                    }
                    if (tbfieldconfig.getMANDATORY_COUNT() != null && !tbfieldconfig.getMANDATORY_COUNT().toString().trim().equals("")) {
                        String mandatoryCount = tbfieldconfig.getMANDATORY_COUNT();
                        return ValidateFieldLength(mandatoryCount, cust_middle_name,
                                Utility.getMultiliguialText(context, "Customer middle name length should be minimum"));
                    }

                    break;

                case "3":

                    // Last name is checked by the EditText's own visibility rather than the
                    // VISIBLE flag, and a hidden field passes.
                    if (cust_last_name.getVisibility()!=View.VISIBLE)
                        break;

                    if (!tbfieldconfig.getMANDATORY().equals("0"))
                        if (Utility.isEmpty(context, cust_last_name, ""))
                            return "1";

                    if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                        if (!Utility.isValidREGEX(cust_last_name,tbfieldconfig))
                            return "Regex";
                    }
                    if (tbfieldconfig.getMANDATORY_COUNT() != null && !tbfieldconfig.getMANDATORY_COUNT().toString().trim().equals("")) {
                        String mandatoryCount = tbfieldconfig.getMANDATORY_COUNT();
                        return ValidateFieldLength(mandatoryCount, cust_last_name,
                                Utility.getMultiliguialText(context, "Customer last name length should be minimum"));
                    }

                    break;

                case "4":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    if (!tbfieldconfig.getMANDATORY().equals("0"))
                        if (Utility.isEmpty(context, edit_address1, ""))
                            return "1";

                    if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                        if (!Utility.isValidREGEX(edit_address1,tbfieldconfig))
                            return "Regex";
                    }
                    if (tbfieldconfig.getMANDATORY_COUNT() != null && !tbfieldconfig.getMANDATORY_COUNT().toString().trim().equals("")) {
                        String mandatoryCount = tbfieldconfig.getMANDATORY_COUNT();
                        return ValidateFieldLength(mandatoryCount, edit_address1,
                                Utility.getMultiliguialText(context, "Address length should be minimum"));
                    }

                    break;

                case "8":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    if (!tbfieldconfig.getMANDATORY().equals("0"))
                        if (Utility.isEmpty(context, cust_landline_no, ""))
                            return "1";

                    if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                        if (!Utility.isValidREGEX(cust_landline_no,tbfieldconfig))
                            return "Regex";
                    }
                    if (tbfieldconfig.getMANDATORY_COUNT() != null && !tbfieldconfig.getMANDATORY_COUNT().toString().trim().equals("")) {
                        String mandatoryCount = tbfieldconfig.getMANDATORY_COUNT();
                        return ValidateFieldLength(mandatoryCount, cust_landline_no,
                                Utility.getMultiliguialText(context, "Landline No. length should be minimum"));
                    }

                    break;

                case "10":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    if (!tbfieldconfig.getMANDATORY().equals("0"))
                        if (Utility.isEmpty(context, address_contactno, ""))
                            return "1";

                    if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                        if (!Utility.isValidREGEX(address_contactno,tbfieldconfig))
                            return "Regex";
                    }
                    if (tbfieldconfig.getMANDATORY_COUNT() != null && !tbfieldconfig.getMANDATORY_COUNT().toString().trim().equals("")) {
                        String mandatoryCount = tbfieldconfig.getMANDATORY_COUNT();
                        return ValidateFieldLength(mandatoryCount, address_contactno,
                                Utility.getMultiliguialText(context, "Mobile No. length should be minimum"));
                    }

                    break;

                case "11":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    if (!tbfieldconfig.getMANDATORY().equals("0"))
                        if (Utility.isEmpty(context, cust_email_id, ""))
                            return "1";

                    if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                        if (!Utility.isValidREGEX(cust_email_id,tbfieldconfig))
                            return "Regex";
                    }
                    if (tbfieldconfig.getMANDATORY_COUNT() != null && !tbfieldconfig.getMANDATORY_COUNT().toString().trim().equals("")) {
                        String mandatoryCount = tbfieldconfig.getMANDATORY_COUNT();
                        return ValidateFieldLength(mandatoryCount, cust_email_id,
                                Utility.getMultiliguialText(context, "Email id length should be minimum"));
                    }

                    break;


                case "5":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    // Spinner fields are checked for mandatory input by position: 0 is the
                    // placeholder, so it counts as empty.
                    if (!tbfieldconfig.getMANDATORY().equals("0"))
                        if (labelledSpinnerLocation.getSelectedItemPosition() == 0)
                            return "2";

                    break;

                case "6":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    if (!tbfieldconfig.getMANDATORY().equals("0"))
                        if (labelledSpinnerPatch.getSelectedItemPosition() == 0)
                            return "2";

                    break;


                case "12":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";
                    if (tbfieldconfig.getVISIBLE().equals("1")) {
                        if (!tbfieldconfig.getMANDATORY().equals("0"))
                            if (cust_spinnergender.getSelectedItemPosition() == 0)
                                return "2";
                    } else
                        return "true";
                    break;


                case "15":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    if (!tbfieldconfig.getMANDATORY().equals("0"))
                        if (labelledSpinnerspeciality.getSelectedItemPosition() == 0)
                            return "2";

                    break;

                case "19":
                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";
                    if (tbfieldconfig.getVISIBLE().equals("1")) {
                        if (!tbfieldconfig.getMANDATORY().equals("0"))
                            if (Utility.isEmpty(context, CurrentBusiness, ""))
                                return "1";

                        if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                            if (!Utility.isValidREGEX(CurrentBusiness,tbfieldconfig))
                                return "Regex";
                        }
                        if (tbfieldconfig.getMANDATORY_COUNT() != null && !tbfieldconfig.getMANDATORY_COUNT().toString().trim().equals("")) {
                            String mandatoryCount = tbfieldconfig.getMANDATORY_COUNT();
                            return ValidateFieldLength(mandatoryCount, CurrentBusiness,
                                    Utility.getMultiliguialText(context, "Current business length should be minimum"));
                        }

                    } else
                        return "true";
                    break;
                case "20":
                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";
                    if (tbfieldconfig.getVISIBLE().equals("1")) {
                        if (!tbfieldconfig.getMANDATORY().equals("0"))
                            if (Utility.isEmpty(context, edit_business_potential, ""))
                                return "1";

                        if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                            if (!Utility.isValidREGEX(edit_business_potential,tbfieldconfig))
                                return "Regex";
                        }
                        if (tbfieldconfig.getMANDATORY_COUNT() != null && !tbfieldconfig.getMANDATORY_COUNT().toString().trim().equals("")) {
                            String mandatoryCount = tbfieldconfig.getMANDATORY_COUNT();
                            return ValidateFieldLength(mandatoryCount, edit_business_potential,
                                    Utility.getMultiliguialText(context, "Business potential length should be minimum"));
                        }

                    } else
                        return "true";
                    break;


                case "16":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    if (!tbfieldconfig.getMANDATORY().equals("0"))
                        if (labelledSpinnercust_QLF.getSelectedItemPosition() == 0)
                            return "2";

                    break;

                case "17":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    if (!tbfieldconfig.getMANDATORY().equals("0"))
                        if (labelledSpinnercust_classspeciality.getSelectedItemPosition() == 0)
                            return "2";

                    break;
                case "18":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    if (tbfieldconfig.getVISIBLE().equals("1")) {
                        if (!tbfieldconfig.getMANDATORY().equals("0"))
                            if (labelledSpinnercust_visit_freq.getSelectedItemPosition() == 0)
                                return "2";
                    } else
                        return "true";
                    break;

                case "120":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    if (!tbfieldconfig.getMANDATORY().equals("0"))
                        if (spinner_marital_status.getSelectedItemPosition() == 0)
                            return "2";

                    break;
                case "21":
                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";
                    if (tbfieldconfig.getVISIBLE().equals("1")) {
                        if (!tbfieldconfig.getMANDATORY().equals("0"))
                            if (spinnerBestday.getSelectedItemPosition() == 0)
                                return "2";
                    } else
                        return "true";
                    break;

                case "22":
                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";
                    if (tbfieldconfig.getVISIBLE().equals("1")) {
                        if (!tbfieldconfig.getMANDATORY().equals("0"))
                            if (spinnerBestTime.getSelectedItemPosition() == 0)
                                return "2";
                    } else
                        return "true";
                    break;
                case "24":
                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";
                    // Group and wholesaler are checked only for pType "C". The spinner is checked
                    // when it is shown, and the free-text box is checked for emptiness and regex
                    // when it is shown.
                    if (pType.equals("C")) {
                        if (tbfieldconfig.getVISIBLE().equals("1")) {

                            if (spinnerGroup.getVisibility()==View.VISIBLE)
                            if (!tbfieldconfig.getMANDATORY().equals("0"))
                                if (spinnerGroup.getSelectedItemPosition() == 0)
                                    return "2";

                            if (!tbfieldconfig.getMANDATORY().equals("0"))
                                if (other_edit_group.getVisibility()==View.VISIBLE)
                                if (Utility.isEmpty(context, other_edit_group, ""))
                                    return "1";
                            if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                                if (other_edit_group.getVisibility()==View.VISIBLE)
                                if (!Utility.isValidREGEX(other_edit_group, tbfieldconfig))
                                    return "Regex";
                            }
                        } else
                            return "true";
                    }
                    break;
                case "25":
                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";
                    if (pType.equals("C")) {
                        if (tbfieldconfig.getVISIBLE().equals("1")) {

                            if (spinnerWholseler.getVisibility()==View.VISIBLE)
                            if (!tbfieldconfig.getMANDATORY().equals("0"))
                                if (spinnerWholseler.getSelectedItemPosition() == 0)
                                    return "2";

                            if (!tbfieldconfig.getMANDATORY().equals("0"))
                                if (other_edit_wholeseler.getVisibility()==View.VISIBLE)
                                    if (Utility.isEmpty(context, other_edit_wholeseler, ""))
                                    return "1";
                            if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                                if (other_edit_wholeseler.getVisibility()==View.VISIBLE)
                                if (!Utility.isValidREGEX(other_edit_wholeseler, tbfieldconfig))
                                    return "Regex";
                            }
                        } else
                            return "true";
                    }
                    break;

                case "188":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    if (!tbfieldconfig.getMANDATORY().equals("0"))
                        if (Utility.isEmpty(context, regNo, ""))
                            return "1";

                    if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                        if (!Utility.isValidREGEX(regNo,tbfieldconfig))
                            return "Regex";
                    }
                    if (tbfieldconfig.getMANDATORY_COUNT() != null && !tbfieldconfig.getMANDATORY_COUNT().toString().trim().equals("")) {
                        String mandatoryCount = tbfieldconfig.getMANDATORY_COUNT();
                        return ValidateFieldLength(mandatoryCount, regNo,
                                Utility.getMultiliguialText(context, "Reg No. length should be minimum"));
                    }

                    break;

                case "23":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    if (!tbfieldconfig.getMANDATORY().equals("0"))
                        if (Utility.isEmpty(context, resonToAdd, ""))
                            return "1";

                    if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                        if (!Utility.isValidREGEX(resonToAdd,tbfieldconfig))
                            return "Regex";
                    }
                    if (tbfieldconfig.getMANDATORY_COUNT() != null && !tbfieldconfig.getMANDATORY_COUNT().toString().trim().equals("")) {
                        String mandatoryCount = tbfieldconfig.getMANDATORY_COUNT();
                        return ValidateFieldLength(mandatoryCount, resonToAdd,
                                Utility.getMultiliguialText(context, "Reason to add length should be minimum"));
                    }

                    break;

                case "13":

                    // Dates have no length rule; only emptiness and regex are checked.
                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    if (tbfieldconfig.getVISIBLE().equals("1")) {
                        if (!tbfieldconfig.getMANDATORY().equals("0"))
                            if (Utility.isEmpty(context, cust_DOB, ""))
                                return "1";

                        if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                            if (!Utility.isValidREGEX(cust_DOB,tbfieldconfig))
                                return "Regex";
                        }
                    } else
                        return "true";
                    break;
                case "14":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    if (tbfieldconfig.getVISIBLE().equals("1")) {
                        if (!tbfieldconfig.getMANDATORY().equals("0"))
                            if (Utility.isEmpty(context, cust_DOA, ""))
                                return "1";

                        if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                            if (!Utility.isValidREGEX(cust_DOA,tbfieldconfig))
                                return "Regex";
                        }
                    } else
                        return "true";
                    break;

                case "7":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    if (!tbfieldconfig.getMANDATORY().equals("0"))
                        if (Utility.isEmpty(context, addresspincode, ""))
                            return "1";

                    if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                        if (!Utility.isValidREGEX(addresspincode,tbfieldconfig))
                            return "Regex";
                    }
                    if (tbfieldconfig.getMANDATORY_COUNT() != null && !tbfieldconfig.getMANDATORY_COUNT().toString().trim().equals("")) {
                        String mandatoryCount = tbfieldconfig.getMANDATORY_COUNT();
                        return ValidateFieldLength(mandatoryCount, addresspincode,
                                Utility.getMultiliguialText(context, "Pincode length should be minimum"));
                    }

                    break;

                case "9":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    if (tbfieldconfig.getVISIBLE().equals("1")) {
                        if (!tbfieldconfig.getMANDATORY().equals("0"))
                            if (Utility.isEmpty(context, edit_contact_person_name, ""))
                                return "1";

                        if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                            if (!Utility.isValidREGEX(edit_contact_person_name,tbfieldconfig))
                                return "Regex";
                        }
                        if (tbfieldconfig.getMANDATORY_COUNT() != null && !tbfieldconfig.getMANDATORY_COUNT().toString().trim().equals("")) {
                            String mandatoryCount = tbfieldconfig.getMANDATORY_COUNT();
                            return ValidateFieldLength(mandatoryCount, edit_contact_person_name,
                                    Utility.getMultiliguialText(context, "Contact person name length should be minimum"));
                        }

                    } else
                        return "true";
                    break;
            }


        } catch (Exception e) {
            // An exception, for example a non-numeric MANDATORY_COUNT inside ValidateFieldLength,
            // is logged and the field passes.
            e.printStackTrace();
        }
        return "true";
    }

    /**
     * Empty text passes. Otherwise, trimmed text shorter than the configured length takes focus,
     * shows a warning and returns "1". For example, length "5" and input " ab c " trim to "ab c",
     * 4 characters, so the field fails.
     */
    private String ValidateFieldLength(String length, EditText editText, String message) {
        String returnFlag;
        if (!editText.getText().toString().trim().equals("")) {
            if (editText.getText().toString().trim().length() < Integer.parseInt(length.trim())) {
                editText.requestFocus();
                Utility.showSweetAlert(context, (message + " " + length + " " +
                        Utility.getMultiliguialText(context, "characters") + " ."), SweetAlertDialog.WARNING_TYPE);
                returnFlag = "1";

            } else {
                returnFlag = "true";
            }
        } else {
            returnFlag = "true";
        }
        return returnFlag;
    }

    /**
     * Called by the host's cancel action; asks for confirmation before leaving edit mode.
     */
    public void callCancleButton() {
        showAlertForExit();
    }

    /**
     * Validates the configured fields, then for pType "C" the TBBUSETUP group and wholesaler
     * rules, then writes one pending edit row for this customer and redraws in read-only mode.
     * Only a "true" result saves. "2" and "Regex" show warnings, and a length failure has already
     * shown its own alert.
     */
    public void saveButtonClick() {
        String responseCodeMsg = "";
        // local validation

        if (lengthValidationPojoArrayList != null) {
            // Stops at the first failing field. With a null or empty list responseCodeMsg stays
            // "", which matches none of the branches below, so nothing is saved or shown.
            for (int i = 0; i < lengthValidationPojoArrayList.size(); i++) {
                responseCodeMsg = CheckValidationByTBFIELDCONFIG(lengthValidationPojoArrayList.get(i));
                if (responseCodeMsg.equals("2") || responseCodeMsg.equals("1") || responseCodeMsg.equals("Regex")) {
                    break;
                }
            }
        }

        if (responseCodeMsg.equals("true")) {

            //validating the form by TBBUSETUP

            if (pType.equals("C") && tbbusetupList != null) {
                for (int i = 0; i < tbbusetupList.size(); i++) {
                    responseCodeMsg = CheckValidationByTBBUSETUP(tbbusetupList.get(i));
                    if (responseCodeMsg.equals("2") ||
                            responseCodeMsg.equals("1"))
                        break;

                }
            }

            if (responseCodeMsg.equals("true")) {
                try {
                    if (isPtypeBasedSaingEnabled) {
                        // 3 = stockist, 2 = chemist, 1 = doctor
                        switch (TAG_CUST_TYPE) {
                            case 3: {
                                // Stockist row. Values come from the form, and the second and
                                // third address slots are set blank.
                                TXNADDSTK txnaddstk = new TXNADDSTK();
                                if (basic != null)
                                    txnaddstk.setPCODE(basic.getPCODE());
                                if (cust_first_name != null)
                                    txnaddstk.setCUSTOMER_NAME(cust_first_name.getText().toString());

                                if (labelledSpinnercust_classspeciality != null)
                                    txnaddstk.setCLASSCODE(((CustomSpinnerDO) labelledSpinnercust_classspeciality.getSelectedItem()).getId());

                                if (resonToAdd != null)

                                    txnaddstk.setADD_REASON(resonToAdd.getText().toString());

                                // HOME_ADDRESS is set from businedAdd here but set to "" again
                                // further down, so "" is stored.
                                txnaddstk.setHOME_ADDRESS(businedAdd.getText().toString());

                                txnaddstk.setREG_NO(regNo.getText().toString());

                                String address = "", city = "", pincode = "", cont_no_1 = "";

                                if (this.edit_address1.getText() != null)
                                    address = this.edit_address1.getText().toString();
                                if (this.Addresscity_name.getText() != null)
                                    city = this.Addresscity_name.getText().toString();
                                if (this.addresspincode.getText() != null)
                                    pincode = this.addresspincode.getText().toString();

                                if (this.cust_landline_no.getText() != null)
                                    cont_no_1 = this.cust_landline_no.getText().toString();
                                txnaddstk.setADDRESS1(address);
                                // Location and patch store the id of the selected item; with the
                                // placeholder selected, that id is "999".
                                txnaddstk.setLOCATION1(((CustomSpinnerDO) this.labelledSpinnerLocation.getSelectedItem()).getId());
                                txnaddstk.setPATCHCODE1(((CustomSpinnerDO) this.labelledSpinnerPatch.getSelectedItem()).getId());

                                txnaddstk.setCITY1(city);
                                txnaddstk.setPINCODE1(pincode);
                                txnaddstk.setCONTACTNO1(cont_no_1);

                                // The landline value fills both CONTACTNO1 and CONTACT_NO.
                                txnaddstk.setCONTACT_NO(cont_no_1);
                                if (address_contactno != null)
                                    txnaddstk.setMOBILENO(this.address_contactno.getText().toString());
                                txnaddstk.setSPECIALTY(((CustomSpinnerDO) labelledSpinnerspeciality.getSelectedItem()).getId());
                                // getTag() returns an Object, so this matches only when the tag is
                                // the String "1", not the Integer 1. A field whose tag is anything
                                // else, or no tag at all, is saved blank.
                                if ("1".equals(labelledSpinnercust_visit_freq.getTag())) {
                                    txnaddstk.setVFCODE(((CustomSpinnerDO) labelledSpinnercust_visit_freq.getSelectedItem()).getId());
                                } else {
                                    txnaddstk.setVFCODE("");
                                }
                                txnaddstk.setCONTACT_PERSON((edit_contact_person_name == null) ? "" :
                                        this.edit_contact_person_name.getText().toString());
                                if (cust_email_id != null)
                                    txnaddstk.setEMAIL(cust_email_id.getText().toString());

                                // Every edit row gets TXN_TYPE "1", SYNCFLAG "0", DRAFT "2", OPRTN
                                // "N" and FIELD2 "M". ifNotAlreadyDeleted reads FIELD2 "M" as a
                                // pending edit and blocks further edit or delete requests.
                                txnaddstk.setSAVE_DATE(DateTimeUtils.getDate("dd/MM/yyyy"));
                                txnaddstk.setUL_REPORTED_FLAG(String.valueOf(0));
                                txnaddstk.setADDRESS2("");
                                txnaddstk.setLOCATION2("");
                                txnaddstk.setPATCHCODE2("");
                                txnaddstk.setCITY2("");
                                txnaddstk.setPINCODE2("");
                                txnaddstk.setCONTACTNO2("");

                                txnaddstk.setADDRESS3("");
                                txnaddstk.setLOCATION3("");
                                txnaddstk.setPATCHCODE3("");
                                txnaddstk.setCITY3("");
                                txnaddstk.setPINCODE3("");
                                txnaddstk.setCONTACTNO3("");
                                txnaddstk.setHOME_ADDRESS("");

                                txnaddstk.setTXN_TYPE(String.valueOf(1));
                                txnaddstk.setSYNCFLAG("0");

                                txnaddstk.setDATETIME(DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss"));
                                // The request row's LAT and LNG are "0.0"; coordinates are not
                                // taken from the profile.
                                txnaddstk.setLAT("0.0");
                                txnaddstk.setLNG("0.0");

                                txnaddstk.setDRAFT("2");
                                txnaddstk.setFIELD1("");
                                txnaddstk.setFIELD2("M");
                                txnaddstk.setOPRTN("N");

                                // A new 17-digit timestamp id is used only when no earlier row
                                // exists for this PCODE.
                                String newtxnID = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");
                                String PCODE = txnaddstk.getPCODE();
                                // An earlier pending row for the same PCODE keeps its TXNID: that
                                // row is deleted and the new row is inserted under the same id,
                                // with KEY_COL equal to TXNID. So one pending edit per customer
                                // remains.
                                String[][] TXNID = dbHandler.genericSelect("SELECT TXNID FROM TXNADDSTK WHERE PCODE='" + String.valueOf(PCODE).replace("'", "''") + "'", 1);

                                if (TXNID != null && TXNID.length > 0) {
                                    txnaddstk.setTXNID(TXNID[0][0]);
                                    txnaddstk.setKEY_COL(txnaddstk.getTXNID());
                                    dbHandler.deleteWhereValue("TXNADDSTK", "TXNID", TXNID[0][0]);
                                    dbHandler.insertEditProfileDataSt(txnaddstk);
                                } else {
                                    txnaddstk.setTXNID(newtxnID);
                                    txnaddstk.setKEY_COL(txnaddstk.getTXNID());
                                    dbHandler.insertEditProfileDataSt(txnaddstk);
                                }
                                break;
                            }
                            case 2: {
                                TXNADDCHEM txnaddchem = new TXNADDCHEM();
                                if (basic != null)
                                    txnaddchem.setPCODE(basic.getPCODE());
                                if (cust_first_name != null)
                                    txnaddchem.setCUSTOMER_NAME(cust_first_name.getText().toString());
                                if (labelledSpinnercust_classspeciality != null)
                                    txnaddchem.setCLASSCODE(((CustomSpinnerDO) labelledSpinnercust_classspeciality.getSelectedItem()).getId());
                                if (resonToAdd != null)
                                    txnaddchem.setADD_REASON(resonToAdd.getText().toString());

                                txnaddchem.setHOME_ADDRESS(businedAdd.getText().toString());
                                if (cust_email_id != null)
                                    txnaddchem.setEMAIL(cust_email_id.getText().toString());
                                // DOB is stored only while its field is visible. The tag is not
                                // used because tapping DOB sets it to the Integer 2.
                                if (cust_DOB != null && cust_DOB.getVisibility() == View.VISIBLE)
                                    txnaddchem.setDOB(this.cust_DOB.getText().toString());
                                else
                                    txnaddchem.setDOB("");

                                txnaddchem.setREG_NO(regNo.getText().toString());
                                String _Addressname = "", _city = "", _pincode = "", _cont_no_1 = "";

                                if (this.edit_address1.getText() != null)
                                    _Addressname = this.edit_address1.getText().toString();

                                if (this.Addresscity_name.getText() != null)
                                    _city = this.Addresscity_name.getText().toString();

                                if (this.addresspincode.getText() != null)
                                    _pincode = this.addresspincode.getText().toString();

                                if (this.cust_landline_no.getText() != null)
                                    _cont_no_1 = this.cust_landline_no.getText().toString();
                                txnaddchem.setADDRESS1(_Addressname);
                                txnaddchem.setLOCATION1(((CustomSpinnerDO) this.labelledSpinnerLocation.getSelectedItem()).getId());
                                txnaddchem.setPATCHCODE1(((CustomSpinnerDO) this.labelledSpinnerPatch.getSelectedItem()).getId());
                                txnaddchem.setCITY1(_city);
                                txnaddchem.setPINCODE1(_pincode);
                                txnaddchem.setCONTACTNO1(_cont_no_1);
                                txnaddchem.setCONTACT_NO(_cont_no_1);
                                if (address_contactno != null)
                                    txnaddchem.setMOBILENO(this.address_contactno.getText().toString());
                                txnaddchem.setSPECIALTY(((CustomSpinnerDO) labelledSpinnerspeciality.getSelectedItem()).getId());
                                if ("1".equals(labelledSpinnercust_visit_freq.getTag())) {
                                    txnaddchem.setVFCODE(((CustomSpinnerDO) labelledSpinnercust_visit_freq.getSelectedItem()).getId());
                                } else {
                                    txnaddchem.setVFCODE("");
                                }
                                txnaddchem.setCONTACT_PERSON((edit_contact_person_name == null) ? "" :
                                        edit_contact_person_name.getText().toString());

                                // The free-text box takes priority: its text becomes the name, and
                                // the first negative id in the list becomes the code. If neither
                                // control is visible, the group fields stay unset.
                                if (other_edit_group != null && other_edit_group.getVisibility() == View.VISIBLE) {
                                    txnaddchem.setGROUPNAME("" + other_edit_group.getText());
                                    txnaddchem.setGROUPCODE(getOtherCDFromList(groupList));
                                } else if (spinnerGroup != null && spinnerGroup.getVisibility() == View.VISIBLE) {
                                    txnaddchem.setGROUPNAME(((CustomSpinnerDO) spinnerGroup.getSelectedItem()).getName());
                                    txnaddchem.setGROUPCODE(((CustomSpinnerDO) spinnerGroup.getSelectedItem()).getId());

                                }
                                if (other_edit_wholeseler != null && other_edit_wholeseler.getVisibility() == View.VISIBLE) {
                                    txnaddchem.setWHOLESALERNAME("" + other_edit_wholeseler.getText());
                                    txnaddchem.setWHOLESALERCODE(getOtherCDFromList(wholesalerlist));
                                } else if (spinnerWholseler != null && spinnerWholseler.getVisibility() == View.VISIBLE) {
                                    txnaddchem.setWHOLESALERNAME(((CustomSpinnerDO) spinnerWholseler.getSelectedItem()).getName());
                                    txnaddchem.setWHOLESALERCODE(((CustomSpinnerDO) spinnerWholseler.getSelectedItem()).getId());

                                }
                                txnaddchem.setADDRESS2("");
                                txnaddchem.setLOCATION2("");
                                txnaddchem.setPATCHCODE2("");
                                txnaddchem.setCITY2("");
                                txnaddchem.setPINCODE2("");
                                txnaddchem.setCONTACTNO2("");

                                txnaddchem.setADDRESS3("");
                                txnaddchem.setLOCATION3("");
                                txnaddchem.setPATCHCODE3("");
                                txnaddchem.setCITY3("");
                                txnaddchem.setPINCODE3("");
                                txnaddchem.setCONTACTNO3("");
                                txnaddchem.setHOME_ADDRESS("");
                                txnaddchem.setSAVE_DATE(DateTimeUtils.getDate("dd/MM/yyyy"));
                                txnaddchem.setUL_REPORTED_FLAG(String.valueOf(0));
                                txnaddchem.setTXN_TYPE(String.valueOf(1));
                                txnaddchem.setSYNCFLAG("0");

                                txnaddchem.setDATETIME(DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss"));
                                txnaddchem.setLAT("0.0");
                                txnaddchem.setLNG("0.0");

                                txnaddchem.setDRAFT("2");
                                txnaddchem.setOPRTN("N");
                                txnaddchem.setFIELD1("");
                                txnaddchem.setFIELD2("M");

                                String newtxnID = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");
                                String PCODE = txnaddchem.getPCODE();
                                String[][] TXNID = dbHandler.genericSelect("SELECT TXNID FROM TXNADDCHEM" + " WHERE PCODE='" + String.valueOf(PCODE).replace("'", "''") + "'", 1);

                                if (TXNID != null && TXNID.length > 0) {
                                    txnaddchem.setTXNID(TXNID[0][0]);
                                    txnaddchem.setKEY_COL(txnaddchem.getTXNID());
                                    dbHandler.deleteWhereValue("TXNADDCHEM", "TXNID", TXNID[0][0]);
                                    dbHandler.insertEditProfileDataChemist(txnaddchem);
                                } else {
                                    txnaddchem.setTXNID(newtxnID);
                                    txnaddchem.setKEY_COL(txnaddchem.getTXNID());
                                    dbHandler.insertEditProfileDataChemist(txnaddchem);
                                }
                                break;
                            }
                            case 1: {
                                TXNADDDOC txnadddoc = new TXNADDDOC();
                                // The doctor branch reads basic without a null check, so basic
                                // must be set. It also reads the middle and last name fields
                                // without checks.
                                txnadddoc.setPCODE(basic.getPCODE());

                                String _doctorname = "", _mobileno = "", _contactno = "";

                                if (cust_first_name != null)
                                    _doctorname = this.cust_first_name.getText().toString();

                                String _middlename = this.cust_middle_name.getText().toString();
                                String _lastname = this.cust_last_name.getText().toString();

                                txnadddoc.setCUSTOMER_NAME(_doctorname);
                                txnadddoc.setMIDDLENAME(_middlename);
                                txnadddoc.setLASTNAME(_lastname);

                                String _Addressname = "", _city = "", _pincode = "";

                                if (this.edit_address1.getText() != null)
                                    _Addressname = this.edit_address1.getText().toString();

                                if (this.Addresscity_name.getText() != null)
                                    _city = this.Addresscity_name.getText().toString();

                                if (this.addresspincode.getText() != null)
                                    _pincode = this.addresspincode.getText().toString();

                                if (this.address_contactno.getText() != null)
                                    _mobileno = this.address_contactno.getText().toString();

                                if (this.cust_landline_no.getText() != null)
                                    _contactno = this.cust_landline_no.getText().toString();

                                txnadddoc.setADDRESS1(_Addressname);
                                txnadddoc.setLOCATION1(((CustomSpinnerDO) this.labelledSpinnerLocation.getSelectedItem()).getId());
                                txnadddoc.setPATCHCODE1(((CustomSpinnerDO) this.labelledSpinnerPatch.getSelectedItem()).getId());
                                txnadddoc.setCITY1(_city);
                                txnadddoc.setPINCODE1(_pincode);
                                txnadddoc.setCONTACTNO1(_contactno);
                                txnadddoc.setCONTACT_NO(_contactno);
                                txnadddoc.setMOBILENO(_mobileno);
                                txnadddoc.setSPECIALTY(((CustomSpinnerDO) this.labelledSpinnerspeciality.getSelectedItem()).getId());
                                txnadddoc.setCLASSCODE(((CustomSpinnerDO) this.labelledSpinnercust_classspeciality.getSelectedItem()).getId());
                                txnadddoc.setADD_REASON((resonToAdd.getText().toString()));

                                if (cust_email_id != null) {
                                    txnadddoc.setEMAIL(cust_email_id.getText().toString());
                                }
                                txnadddoc.setREG_NO(regNo.getText().toString());
                                txnadddoc.setQUALIFICATION(((CustomSpinnerDO) labelledSpinnercust_QLF.getSelectedItem()).getId());

                                // Both branches blank the second and third address slots and
                                // HOME_ADDRESS.
                                if (visibilityflag) {
                                    txnadddoc.setMARITAL_STATUS(((CustomSpinnerDO) spinner_marital_status.getSelectedItem()).getId());

                                    txnadddoc.setCHEMIST_ADD(getCodes(chemistSpinAdapter.getList()));
                                    txnadddoc.setFOCUS_BRAND(getCodes(focusBrandsSpinAdapter.getList()));


                                    txnadddoc.setADDRESS2("");
                                    txnadddoc.setLOCATION2("");
                                    txnadddoc.setPATCHCODE2("");
                                    txnadddoc.setCITY2("");
                                    txnadddoc.setPINCODE2("");
                                    txnadddoc.setCONTACTNO2("");

                                    txnadddoc.setADDRESS3("");
                                    txnadddoc.setLOCATION3("");
                                    txnadddoc.setPATCHCODE3("");
                                    txnadddoc.setCITY3("");
                                    txnadddoc.setPINCODE3("");
                                    txnadddoc.setCONTACTNO3("");
                                    txnadddoc.setHOME_ADDRESS("");
                                } else {
                                    txnadddoc.setMARITAL_STATUS("");
                                    txnadddoc.setCHEMIST_ADD("");
                                    txnadddoc.setFOCUS_BRAND("");
                                    txnadddoc.setADDRESS2("");
                                    txnadddoc.setLOCATION2("");
                                    txnadddoc.setPATCHCODE2("");
                                    txnadddoc.setCITY2("");
                                    txnadddoc.setPINCODE2("");
                                    txnadddoc.setCONTACTNO2("");

                                    txnadddoc.setADDRESS3("");
                                    txnadddoc.setLOCATION3("");
                                    txnadddoc.setPATCHCODE3("");
                                    txnadddoc.setCITY3("");
                                    txnadddoc.setPINCODE3("");
                                    txnadddoc.setCONTACTNO3("");
                                    txnadddoc.setHOME_ADDRESS("");

                                }
                                // Each tagged field is stored only when its tag is the String "1",
                                // which makeMandatoryFields sets for a visible field; otherwise ""
                                // is stored.
                                if ("1".equals(labelledSpinnercust_visit_freq.getTag())) {
                                    txnadddoc.setVFCODE(((CustomSpinnerDO) labelledSpinnercust_visit_freq.getSelectedItem()).getId());
                                } else {
                                    txnadddoc.setVFCODE("");
                                }
                                if ("1".equals(spinnerBestday.getTag()))
                                    txnadddoc.setBDM(((CustomSpinnerDO) spinnerBestday.getSelectedItem()).getId());
                                else
                                    txnadddoc.setBDM("");

                                if ("1".equals(spinnerBestTime.getTag()))
                                    txnadddoc.setBTM(((CustomSpinnerDO) spinnerBestTime.getSelectedItem()).getId());
                                else
                                    txnadddoc.setBTM("");

                                if ("1".equals(edit_business_potential.getTag()))
                                    txnadddoc.setPOTENTIAL((edit_business_potential == null) ? "" :
                                            edit_business_potential.getText().toString());
                                else
                                    txnadddoc.setPOTENTIAL("");
                                if ("1".equals(CurrentBusiness.getTag())) {
                                    if (CurrentBusiness != null) {
                                        txnadddoc.setCURR_BUSINESS(CurrentBusiness.getText().toString());
                                    }
                                } else {
                                    txnadddoc.setCURR_BUSINESS("");

                                }
                                if ("1".equals(cust_spinnergender.getTag())) {
                                    txnadddoc.setGENDER(((CustomSpinnerDO) cust_spinnergender.getSelectedItem()).getId());
                                } else {
                                    txnadddoc.setGENDER("");
                                }

                                if (cust_DOB != null && cust_DOB.getVisibility() == View.VISIBLE) {
                                    txnadddoc.setDOB(this.cust_DOB.getText().toString());
                                } else
                                    txnadddoc.setDOB("");

                                if ("1".equals(cust_DOA.getTag())) {
                                    txnadddoc.setDOA(cust_DOA.getText().toString());

                                } else
                                    txnadddoc.setDOA("");
                                txnadddoc.setSAVE_DATE(DateTimeUtils.getDate("dd/MM/yyyy"));
                                txnadddoc.setUL_REPORTED_FLAG(String.valueOf(0));

                                txnadddoc.setTXN_TYPE(String.valueOf(1));
                                txnadddoc.setSYNCFLAG("0");

                                txnadddoc.setDATETIME(DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss"));
                                txnadddoc.setLAT("0.0");
                                txnadddoc.setLNG("0.0");
                                txnadddoc.setDRAFT("2");
                                String newtxnID = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");

                                txnadddoc.setOPRTN("N");
                                txnadddoc.setFIELD2("M");
                                String PCODE = txnadddoc.getPCODE();
                                String[][] TXNID = dbHandler.genericSelect("SELECT TXNID FROM TXNADDDOC" + " WHERE PCODE='" + String.valueOf(PCODE).replace("'", "''") + "'", 1);
                                if (TXNID != null && TXNID.length > 0) {
                                    txnadddoc.setTXNID(TXNID[0][0]);
                                    txnadddoc.setKEY_COL(txnadddoc.getTXNID());
                                    dbHandler.deleteWhereValue("TXNADDDOC", "TXNID", TXNID[0][0]);
                                    dbHandler.insertEditProfileDataDoc(txnadddoc);
                                } else {
                                    txnadddoc.setTXNID(newtxnID);
                                    txnadddoc.setKEY_COL(txnadddoc.getTXNID());
                                    dbHandler.insertEditProfileDataDoc(txnadddoc);
                                }
                                break;
                            }
                        }
                    } else {

                        // Combined-table row, used when per-type tables are off. It carries the
                        // fields of all three types and sets FLAGTYPE to pType to tell them apart.
                        TXNADDCUST am_TXNADDCUST = new TXNADDCUST();
                        if (basic != null)
                            am_TXNADDCUST.setPCODE(basic.getPCODE());
                        if (cust_first_name != null)
                            am_TXNADDCUST.setCUSTOMER_NAME(cust_first_name.getText().toString());
                        if (cust_middle_name != null)
                            am_TXNADDCUST.setMIDDLENAME(cust_middle_name.getText().toString());
                        if (cust_last_name != null)
                            am_TXNADDCUST.setLASTNAME(cust_last_name.getText().toString());
                        if (labelledSpinnercust_classspeciality != null
                                && labelledSpinnercust_classspeciality.getTag() != null
                        )
                            am_TXNADDCUST.setCLASSCODE(((CustomSpinnerDO) labelledSpinnercust_classspeciality.getSelectedItem()).getId());
                        if (resonToAdd != null)
                            am_TXNADDCUST.setADD_REASON(resonToAdd.getText().toString());

                        am_TXNADDCUST.setHOME_ADDRESS(businedAdd.getText().toString());

                        if (cust_email_id != null)
                            am_TXNADDCUST.setEMAIL(cust_email_id.getText().toString());

                        if (cust_DOB != null && cust_DOB.getVisibility() == View.VISIBLE)
                            am_TXNADDCUST.setDOB(this.cust_DOB.getText().toString());
                        else
                            am_TXNADDCUST.setDOB("");

                        String _Addressname = "", _city = "", _pincode = "", _cont_no_1 = "";

                        if (this.edit_address1.getText() != null)
                            _Addressname = this.edit_address1.getText().toString();
                        if (this.Addresscity_name.getText() != null)
                            _city = this.Addresscity_name.getText().toString();
                        if (this.addresspincode.getText() != null)
                            _pincode = this.addresspincode.getText().toString();
                        if (this.cust_landline_no.getText() != null)
                            _cont_no_1 = this.cust_landline_no.getText().toString();
                        am_TXNADDCUST.setADDRESS1(_Addressname);
                        am_TXNADDCUST.setLOCATION1(((CustomSpinnerDO) this.labelledSpinnerLocation.getSelectedItem()).getId());
                        am_TXNADDCUST.setPATCHCODE1(((CustomSpinnerDO) this.labelledSpinnerPatch.getSelectedItem()).getId());
                        am_TXNADDCUST.setCITY1(_city);
                        am_TXNADDCUST.setPINCODE1(_pincode);
                        am_TXNADDCUST.setCONTACTNO1(_cont_no_1);
                        am_TXNADDCUST.setCONTACT_NO(_cont_no_1);
                        if (address_contactno != null)
                            am_TXNADDCUST.setMOBILENO(this.address_contactno.getText().toString());
                        if (regNo != null)
                            am_TXNADDCUST.setREG_NO(regNo.getText().toString());
                        if (labelledSpinnerspeciality != null
                                && labelledSpinnerspeciality.getTag() != null) {
                            am_TXNADDCUST.setSPECIALTY(((CustomSpinnerDO) labelledSpinnerspeciality.getSelectedItem()).getId());
                        } else {
                            am_TXNADDCUST.setSPECIALTY("");
                        }
                        if (labelledSpinnercust_visit_freq.getTag() != null
                                && labelledSpinnercust_visit_freq.getTag().equals("1")
                        ) {
                            am_TXNADDCUST.setVFCODE(((CustomSpinnerDO) labelledSpinnercust_visit_freq.getSelectedItem()).getId());
                        } else {
                            am_TXNADDCUST.setVFCODE("");
                        }
                        am_TXNADDCUST.setCONTACT_PERSON((edit_contact_person_name == null) ? "" :
                                edit_contact_person_name.getText().toString());


                        // Group and wholesaler follow the same free-text-first rule as the chemist
                        // row.
                        if (other_edit_group != null && other_edit_group.getVisibility() == View.VISIBLE) {
                            am_TXNADDCUST.setGROUPNAME("" + other_edit_group.getText());
                            am_TXNADDCUST.setGROUPCODE(getOtherCDFromList(groupList));
                        } else if (spinnerGroup != null && spinnerGroup.getVisibility() == View.VISIBLE) {
                            am_TXNADDCUST.setGROUPNAME(((CustomSpinnerDO) spinnerGroup.getSelectedItem()).getName());
                            am_TXNADDCUST.setGROUPCODE(((CustomSpinnerDO) spinnerGroup.getSelectedItem()).getId());

                        }
                        if (other_edit_wholeseler != null && other_edit_wholeseler.getVisibility() == View.VISIBLE) {
                            am_TXNADDCUST.setWHOLESALERNAME("" + other_edit_wholeseler.getText());
                            am_TXNADDCUST.setWHOLESALERCODE(getOtherCDFromList(wholesalerlist));
                        } else if (spinnerWholseler != null && spinnerWholseler.getVisibility() == View.VISIBLE) {
                            am_TXNADDCUST.setWHOLESALERNAME(((CustomSpinnerDO) spinnerWholseler.getSelectedItem()).getName());
                            am_TXNADDCUST.setWHOLESALERCODE(((CustomSpinnerDO) spinnerWholseler.getSelectedItem()).getId());

                        }

                        if (visibilityflag) {
                            am_TXNADDCUST.setMARITAL_STATUS(((CustomSpinnerDO) spinner_marital_status.getSelectedItem()).getId());

                            am_TXNADDCUST.setCHEMIST_ADD(getCodes(chemistSpinAdapter.getList()));
                            am_TXNADDCUST.setFOCUS_BRAND(getCodes(focusBrandsSpinAdapter.getList()));


                            am_TXNADDCUST.setADDRESS2("");
                            am_TXNADDCUST.setLOCATION2("");
                            am_TXNADDCUST.setPATCHCODE2("");
                            am_TXNADDCUST.setCITY2("");
                            am_TXNADDCUST.setPINCODE2("");
                            am_TXNADDCUST.setCONTACTNO2("");

                            am_TXNADDCUST.setADDRESS3("");
                            am_TXNADDCUST.setLOCATION3("");
                            am_TXNADDCUST.setPATCHCODE3("");
                            am_TXNADDCUST.setCITY3("");
                            am_TXNADDCUST.setPINCODE3("");
                            am_TXNADDCUST.setCONTACTNO3("");
                            am_TXNADDCUST.setHOME_ADDRESS("");
                        } else {
                            am_TXNADDCUST.setMARITAL_STATUS("");
                            am_TXNADDCUST.setCHEMIST_ADD("");
                            am_TXNADDCUST.setFOCUS_BRAND("");
                            am_TXNADDCUST.setADDRESS2("");
                            am_TXNADDCUST.setLOCATION2("");
                            am_TXNADDCUST.setPATCHCODE2("");
                            am_TXNADDCUST.setCITY2("");
                            am_TXNADDCUST.setPINCODE2("");
                            am_TXNADDCUST.setCONTACTNO2("");

                            am_TXNADDCUST.setADDRESS3("");
                            am_TXNADDCUST.setLOCATION3("");
                            am_TXNADDCUST.setPATCHCODE3("");
                            am_TXNADDCUST.setCITY3("");
                            am_TXNADDCUST.setPINCODE3("");
                            am_TXNADDCUST.setCONTACTNO3("");
                            am_TXNADDCUST.setHOME_ADDRESS("");
                        }
                        if (spinnerBestday.getTag() != null && spinnerBestday.getTag().equals("1"))
                            am_TXNADDCUST.setBDM(((CustomSpinnerDO) spinnerBestday.getSelectedItem()).getId());
                        else
                            am_TXNADDCUST.setBDM("");
                        if (spinnerBestTime.getTag() != null && spinnerBestTime.getTag().equals("1"))
                            am_TXNADDCUST.setBTM(((CustomSpinnerDO) spinnerBestTime.getSelectedItem()).getId());
                        else
                            am_TXNADDCUST.setBTM("");

                        if (edit_business_potential.getTag() != null && edit_business_potential.getTag().equals("1")
                        )
                            am_TXNADDCUST.setPOTENTIAL((edit_business_potential == null) ? "" :
                                    edit_business_potential.getText().toString());
                        else
                            am_TXNADDCUST.setPOTENTIAL("");
                        if (CurrentBusiness.getTag() != null && CurrentBusiness.getTag().equals("1")) {
                            if (CurrentBusiness != null)
                                am_TXNADDCUST.setCURR_BUSINESS(CurrentBusiness.getText().toString());
                        } else {
                            am_TXNADDCUST.setCURR_BUSINESS("");

                        }
                        // Qualification is stored whenever the spinner has a selected item,
                        // without a tag check.
                        if (labelledSpinnercust_QLF.getSelectedItem() != null) {
                            am_TXNADDCUST.setQUALIFICATION(((CustomSpinnerDO) this.labelledSpinnercust_QLF.getSelectedItem()).getId());
                        } else {
                            am_TXNADDCUST.setQUALIFICATION("");
                        }
                        if (cust_spinnergender.getTag() != null && cust_spinnergender.getTag().equals("1"))
                            am_TXNADDCUST.setGENDER(((CustomSpinnerDO) cust_spinnergender.getSelectedItem()).getId());
                        else
                            am_TXNADDCUST.setGENDER("");

                        if (cust_DOA.getTag() != null && cust_DOA.getTag().equals("1"))
                            am_TXNADDCUST.setDOA(cust_DOA.getText().toString());
                        else
                            am_TXNADDCUST.setDOA("");
                        am_TXNADDCUST.setSAVE_DATE(DateTimeUtils.getDate("dd/MM/yyyy"));
                        am_TXNADDCUST.setUL_REPORTED_FLAG(String.valueOf(0));
                        am_TXNADDCUST.setTXN_TYPE(String.valueOf(1));
                        am_TXNADDCUST.setSYNCFLAG("0");

                        am_TXNADDCUST.setDATETIME(DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss"));
                        am_TXNADDCUST.setLAT("0.0");
                        am_TXNADDCUST.setLNG("0.0");
                        am_TXNADDCUST.setDRAFT("2");
                        am_TXNADDCUST.setOPRTN("N");

                        am_TXNADDCUST.setFIELD1("");
                        am_TXNADDCUST.setFIELD2("M");
                        am_TXNADDCUST.setFLAGTYPE(pType);
                        String newtxnID = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");
                        String PCODE = am_TXNADDCUST.getPCODE();
                        String[][] TXNID = dbHandler.genericSelect
                                ("SELECT TXNID FROM TXNADDCUST WHERE PCODE='" + String.valueOf(PCODE).replace("'", "''") + "'", 1);

                        if (TXNID != null && TXNID.length > 0) {
                            am_TXNADDCUST.setTXNID(TXNID[0][0]);
                            am_TXNADDCUST.setKEY_COL(am_TXNADDCUST.getTXNID());
                            dbHandler.deleteWhereValue("TXNADDCUST", "TXNID", TXNID[0][0]);
                            dbHandler.insertCustomerIntoTXNADDCUST(am_TXNADDCUST);
                        } else {
                            am_TXNADDCUST.setTXNID(newtxnID);
                            am_TXNADDCUST.setKEY_COL(am_TXNADDCUST.getTXNID());
                            dbHandler.insertCustomerIntoTXNADDCUST(am_TXNADDCUST);
                        }
                    }

                    // After a successful write the method confirms, restores the icons by their
                    // flags, leaves edit mode, hides the bottom bar, redraws in read-only mode and
                    // broadcasts ACTION_SYNC_CALL. An exception anywhere in the write is only
                    // logged, and none of these steps run.
                    saveDataDialog(Utility.getMultiliguialText(context, "Your request has been submitted.It will affect after approval."));
                    if (SetUpFlagFrom && !ulFlag.equals("2"))
                        edit_all_info.setVisibility(View.VISIBLE);
                    else
                        edit_all_info.setVisibility(View.GONE);
                    if (SetUpFlagForDelete && !ulFlag.equals("2"))
                        delete_cust.setVisibility(View.VISIBLE);
                    else
                        delete_cust.setVisibility(View.GONE);
                    enableEdit = false;
                    if (updatUiEditProfile != null)
                        updatUiEditProfile.setVisibilityBottomBar(View.GONE);
                    if (!callApiEditProfile)
                        getCustomerData(tbactivity);
                    else {

                        if (localResponse != null && localResponse.getBASIC().size() > 0)
                            setCustomerData(localResponse, tbactivity);
                    }
                    Utility.sendUpdateListBroadCast("ACTION_SYNC_CALL", context, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else {
                Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please enter all the required fields."), SweetAlertDialog.WARNING_TYPE);
            }
        } else if (responseCodeMsg.equals("2")) {
            Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please enter all the required fields."), SweetAlertDialog.WARNING_TYPE);
        } else if (responseCodeMsg.equals("Regex")) {
            Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please, Enter valid input."), SweetAlertDialog.WARNING_TYPE);
        }
    }

    // Returns "2" when the group (919) or wholesaler (920) field is shown but left empty, otherwise "true".
    private String CheckValidationByTBBUSETUP(TBBUSETUP data) {
        // The free-text box is tested before the spinner, which matches the order the save code
        // uses to choose the value.
        switch (data.getPRMCODE()) {
            case "919":
                if (other_edit_group != null && other_edit_group.getVisibility() == View.VISIBLE) {
                    if (other_edit_group.getText().toString().trim().equals("")) {
                        return "2";
                    }
                } else if(spinnerGroup!=null && spinnerGroup.getVisibility()==View.VISIBLE){
                    if (spinnerGroup.getSelectedItemPosition() == 0) {
                        return "2";
                    }
                }
                break;
            case "920":
                if (other_edit_wholeseler != null && other_edit_wholeseler.getVisibility() == View.VISIBLE) {
                    if (other_edit_wholeseler.getText().toString().trim().equals("")) {
                        return "2";
                    }
                } else if(spinnerWholseler!=null && spinnerWholseler.getVisibility()==View.VISIBLE){
                    if (spinnerWholseler.getSelectedItemPosition() == 0) {
                        return "2";
                    }
                }
                break;

        }
        return "true";
    }

    /**
     * The cancel button is labelled "Yes" and performs the exit; the confirm button, labelled
     * "No", only closes the dialog. Exiting restores the icons, clears enableEdit, hides the
     * bottom bar, redraws in read-only mode and brings back the campaign section.
     */
    private void showAlertForExit() {
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(Utility.getMultiliguialText(context,"Are you sure, you want to cancel ?"))
                .setCancelText(Utility.getMultiliguialText(context,"Yes"))
                .setConfirmText(Utility.getMultiliguialText(context,"No"))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        if (SetUpFlagFrom && !ulFlag.equals("2")) {
                            edit_all_info.setVisibility(View.VISIBLE);
                        } else {
                            edit_all_info.setVisibility(View.GONE);
                        }

                        if (SetUpFlagForDelete && !ulFlag.equals("2")) {
                            delete_cust.setVisibility(View.VISIBLE);
                        } else {
                            delete_cust.setVisibility(View.GONE);
                        }
                        enableEdit = false;
                        if (updatUiEditProfile != null) {
                            updatUiEditProfile.setVisibilityBottomBar(View.GONE);
                        }
                        if (!callApiEditProfile) {
                            getCustomerData(tbactivity);
                        } else if (localResponse != null) {
                            if (localResponse.getBASIC().size() > 0) {
                                setCustomerData(localResponse, tbactivity);
                            }
                        }
                        dialog.cancel();
                        // Show the campaign history section again
                        for(int i=0; i<activityList.size(); i++){
                            TBACTIVITY tbActivity=activityList.get(i);
                            if(tbActivity.getACTCODE().equals("125")){
                                CampaignHeaderText.setText(""+tbActivity.getACTNAME());
                                CampaignHistoryLayout.setVisibility(View.VISIBLE);
                                Call_CampaignData();
                            }
                        }
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {

                        dialog.cancel();
                    }
                }).show();
    }

    /* Fills the profile form from the personal and business data: hints, field visibility,
       spinner adapters and read-only selections. */
    private void EditProfileWithoutTBFIELDCONFIG() {
        // This path runs when the configuration list is empty, and the edit icon does not open the
        // form in that case. Text fields go through the two-argument helper, and every spinner is
        // disabled when it has a value and hidden when it has none.
        if (pType.equals("D")) {
            lbl_cust_fname_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_first_name)));
        } else if (pType.equals("S")) {
            lbl_cust_fname_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_enter_stokiest_name)));
        } else if (pType.equals("C")) {
            lbl_cust_fname_textInputLayout.setHint(Utility.getMultiliguialText(context, "Enter Customer Name"));
        }

        setEditTextAndVisibility(cust_first_name, personal.getCUSTOMERNAME());
        if (cust_first_name.getVisibility() == View.VISIBLE)
            lbl_cust_fname_textInputLayout.setVisibility(View.VISIBLE);
        else
            lbl_cust_fname_textInputLayout.setVisibility(View.GONE);

        lbl_cust_mname_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_middle_name)));
        setEditTextAndVisibility(cust_middle_name, personal.getMIDDLENAME());
        if (cust_middle_name.getVisibility() == View.VISIBLE)
            lbl_cust_mname_textInputLayout.setVisibility(View.VISIBLE);
        else
            lbl_cust_mname_textInputLayout.setVisibility(View.GONE);

        lbl_cust_lname_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_last_name)));
        setEditTextAndVisibility(cust_last_name, personal.getLASTNAME());
        if (cust_last_name.getVisibility() == View.VISIBLE)
            lbl_cust_lname_textInputLayout.setVisibility(View.VISIBLE);
        else
            lbl_cust_lname_textInputLayout.setVisibility(View.GONE);

        lbl_addressbbb_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_Address)));
        setEditTextAndVisibility(edit_address1, personal.getAddress1());
        if (edit_address1.getVisibility() == View.VISIBLE) {
            lbl_address1.setVisibility(View.VISIBLE);
            lbl_address1.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_Address)));
            edit_address1.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_Address)));
        } else {
            lbl_address1.setVisibility(View.GONE);
        }

        lbl_landline_no_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_landline)));
        setEditTextAndVisibility(cust_landline_no, personal.getCONTACTNO1());
        if (cust_landline_no.getVisibility() == View.VISIBLE)
            lbl_landline_no_textInputLayout.setVisibility(View.VISIBLE);
        else
            lbl_landline_no_textInputLayout.setVisibility(View.GONE);

        lbl_TextInputLayout_contact_no.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_mobile_number)));
        setEditTextAndVisibility(address_contactno, personal.getMOBILENO());
        if (address_contactno.getVisibility() == View.VISIBLE)
            lbl_address1_city.setVisibility(View.VISIBLE);
        else
            lbl_address1_city.setVisibility(View.GONE);

        lbl_email_id_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_email_id)));
        setEditTextAndVisibility(cust_email_id, personal.getEMAILID());
        if (cust_email_id.getVisibility() == View.VISIBLE)
            lbl_email_id_textInputLayout.setVisibility(View.VISIBLE);
        else
            lbl_email_id_textInputLayout.setVisibility(View.GONE);

        lbl_input_text_view_pin.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_pin)));
        setEditTextAndVisibility(addresspincode, personal.getPIN1());
        if (addresspincode.getVisibility() == View.VISIBLE)
            lbl_input_text_view_pin.setVisibility(View.VISIBLE);
        else
            lbl_input_text_view_pin.setVisibility(View.GONE);

        /*Business Details */
        lbl_current_business_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_current_business)));
        setEditTextAndVisibility(CurrentBusiness, business.getCURRENTBUSINESS());
        if (CurrentBusiness.getVisibility() == View.VISIBLE)
            lbl_current_business_textInputLayout.setVisibility(View.VISIBLE);
        else
            lbl_current_business_textInputLayout.setVisibility(View.GONE);

        lbl_businessPotentail.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_business_pottential)));
        setEditTextAndVisibility(edit_business_potential, business.getPOTENTIAL());
        if (edit_business_potential.getVisibility() == View.VISIBLE)
            lbl_businessPotentail.setVisibility(View.VISIBLE);
        else
            lbl_businessPotentail.setVisibility(View.GONE);

        lbl_contact_person.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_contact_person_name)));
        setEditTextAndVisibility(edit_contact_person_name, business.getCONTPERSON());
        if (edit_contact_person_name.getVisibility() == View.VISIBLE)
            lbl_contact_person.setVisibility(View.VISIBLE);
        else
            lbl_contact_person.setVisibility(View.GONE);

        lbl_reason_to_add_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_reason_to_add)));
        setEditTextAndVisibility(resonToAdd, business.getREASONTOADD());
        if (resonToAdd.getVisibility() == View.VISIBLE)
            lbl_reason_to_add_textInputLayout.setVisibility(View.VISIBLE);
        else
            lbl_reason_to_add_textInputLayout.setVisibility(View.GONE);

        lbl_registration_no_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_reg_no)));
        setEditTextAndVisibility(regNo, business.getREGNO());
        if (regNo.getVisibility() == View.VISIBLE)
            lbl_registration_no_textInputLayout.setVisibility(View.VISIBLE);
        else
            lbl_registration_no_textInputLayout.setVisibility(View.GONE);

        lbl_dob_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_dob)));
        setEditTextAndVisibility(cust_DOB, personal.getDATEOFBIRTH());
        if (cust_DOB.getVisibility() == View.VISIBLE)
            lbl_dob_textInputLayout.setVisibility(View.VISIBLE);
        else
            lbl_dob_textInputLayout.setVisibility(View.GONE);

        lbl_doa_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_doa)));
        setEditTextAndVisibility(cust_DOA, personal.getDATEOFANNIVERSARY());
        if (cust_DOA.getVisibility() == View.VISIBLE)
            lbl_doa_textInputLayout.setVisibility(View.VISIBLE);
        else
            lbl_doa_textInputLayout.setVisibility(View.GONE);

        /*Spinners*/
        /*Location*/
        lableloaction.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_city)));
        // Location follows the same code-then-name lookup as makeMandatoryFields, but any
        // non-empty location is shown.
        AddCustSpinnerAdapter adapter = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, getLocationData("TBLOCATION", "City", false), false);

        labelledSpinnerLocation.setAdapter(adapter);
        if (!personal.getLocation1().equals("")) {
            int pos = getSelectionPos(personal.getLocationCode1(), this.location_List);
            if (pos == 0) {
                labelledSpinnerLocation.setSelection(getSelectionPosbyName(personal.getLocation1(), this.location_List));
            } else {
                labelledSpinnerLocation.setSelection(pos);
            }
            lableloaction.setVisibility(View.VISIBLE);
            labelledSpinnerLocation.setVisibility(View.VISIBLE);
            labelledSpinnerLocation.setEnabled(false);
        } else {
            labelledSpinnerLocation.setVisibility(View.GONE);
            lableloaction.setVisibility(View.GONE);
        }
        /*Patch*/
        lablepatch.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_patch)));
        AddCustSpinnerAdapter adapter1 = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, getDataList("TBDPL", Utility.getMultiliguialText(context, "Patch"), false), false);
        labelledSpinnerPatch.setAdapter(adapter1);
        if (!personal.getPATCHCODE1().equals("")) {
            labelledSpinnerPatch.setSelection(getSelectionPos(personal.getPATCHCODE1(), this.patch_list));
            labelledSpinnerPatch.setEnabled(false);
            labelledSpinnerPatch.setVisibility(View.VISIBLE);
            lablepatch.setVisibility(View.VISIBLE);
        } else {
            labelledSpinnerPatch.setVisibility(View.GONE);
            lablepatch.setVisibility(View.GONE);
        }
        /*Gender*/
        lbl_lbl_gender.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_gender)));
        AddCustSpinnerAdapter adapter2 = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, genderList, false);
        cust_spinnergender.setAdapter(adapter2);
        if (!personal.getGENDER().equals("")) {
            cust_spinnergender.setSelection(getSelectionPos(personal.getGENDER1(), genderList));
            lbl_lbl_gender.setVisibility(View.VISIBLE);
            cust_spinnergender.setVisibility(View.VISIBLE);
            cust_spinnergender.setEnabled(false);
        } else {
            cust_spinnergender.setVisibility(View.GONE);
            lbl_lbl_gender.setVisibility(View.GONE);
        }
        /*Speciality*/
        lbl_speciality.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_speciality)));
        AddCustSpinnerAdapter adapter3 = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, SpecilityList, false);
        labelledSpinnerspeciality.setAdapter(adapter3);
        if (!business.getSPECIALITY().equals("")) {
            labelledSpinnerspeciality.setSelection(getSelectionPos(business.getSpclcode(), SpecilityList));
            lbl_speciality.setVisibility(View.VISIBLE);
            labelledSpinnerspeciality.setVisibility(View.VISIBLE);
            labelledSpinnerspeciality.setEnabled(false);

        } else {
            labelledSpinnerspeciality.setVisibility(View.GONE);
            lbl_speciality.setVisibility(View.GONE);
        }
        /*Qualification*/
        lbl_qualification.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_qualification)));
        AddCustSpinnerAdapter adapter4 = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, getDataList("TBDQL", Utility.getMultiliguialText(context, "Qualification"), false), false);
        labelledSpinnercust_QLF.setAdapter(adapter4);
        String custQl = business.getQLF();
        if (!custQl.equals("")) {
            int pos = getSelectionPos(business.getQUALIFICATION(), getDataList("TBDQL", Utility.getMultiliguialText(context, "Qualification"), false));

            if (pos == 0) {
                labelledSpinnercust_QLF.setSelection(getSelectionPosbyName(custQl, getDataList("TBDQL", Utility.getMultiliguialText(context, "Qualification"), false)));
            } else {
                labelledSpinnercust_QLF.setSelection(pos);
            }
            lbl_qualification.setVisibility(View.VISIBLE);
            labelledSpinnercust_QLF.setVisibility(View.VISIBLE);
            labelledSpinnercust_QLF.setEnabled(false);
        } else {
            lbl_qualification.setVisibility(View.GONE);
            labelledSpinnercust_QLF.setVisibility(View.GONE);


        }
        /*Class*/
        lbl_cust_class.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_cust_class)));
        AddCustSpinnerAdapter adapter5 = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, classList, false);
        labelledSpinnercust_classspeciality.setAdapter(adapter5);
        String custclass = business.getCLASS();
        if (!custclass.equals("")) {
            int pos = getSelectionPos(business.getCLASSCODE(), classList);
            if (pos == 0) {
                labelledSpinnercust_classspeciality.setSelection(getSelectionPosbyName(custclass, classList));
            } else {
                labelledSpinnercust_classspeciality.setSelection(pos);
            }
            lbl_cust_class.setVisibility(View.VISIBLE);
            labelledSpinnercust_classspeciality.setVisibility(View.VISIBLE);
            labelledSpinnercust_classspeciality.setEnabled(false);
        } else {
            labelledSpinnercust_classspeciality.setVisibility(View.GONE);
            lbl_cust_class.setVisibility(View.GONE);
        }
        /*Visit Frequency*/
        lbl_visit_freq.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_visit_freq)));
        AddCustSpinnerAdapter adapter6 = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, getDataList("TBDVL", Utility.getMultiliguialText(context, "Visit Frequency"), false), false);
        labelledSpinnercust_visit_freq.setAdapter(adapter6);
        if (!business.getVISITFREQUENCY().equals("")) {
            labelledSpinnercust_visit_freq.setSelection(getSelectionPos(business.getVFCODE(), getDataList("TBDVL", Utility.getMultiliguialText(context, "Visit Frequency"), false)));
            lbl_visit_freq.setVisibility(View.VISIBLE);
            labelledSpinnercust_visit_freq.setVisibility(View.VISIBLE);
            labelledSpinnercust_visit_freq.setEnabled(false);
        } else {
            labelledSpinnercust_visit_freq.setVisibility(View.GONE);
            lbl_visit_freq.setVisibility(View.GONE);
        }

        /*Marital Status*/
        lbl_m_status.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_marital_status)));
        AddCustSpinnerAdapter adapter7 = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, getDataList("TBMSTATUS", Utility.getMultiliguialText(context, "Marital Status"), false), false);
        spinner_marital_status.setAdapter(adapter7);
        if (!personal.getMARITALSTATUS().equals("")) {
            spinner_marital_status.setSelection(getSelectionPos(personal.getMARITALSTATUS_CODE(), getDataList("TBMSTATUS", Utility.getMultiliguialText(context, "Marital Status"), false)));
            lbl_m_status.setVisibility(View.VISIBLE);
            spinner_marital_status.setVisibility(View.VISIBLE);
            spinner_marital_status.setEnabled(false);
        } else {
            spinner_marital_status.setVisibility(View.GONE);
            lbl_m_status.setVisibility(View.GONE);
        }

        /*Best Day To Meet*/
        lbl_best_day_to_meet.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_bdm)));
        AddCustSpinnerAdapter adapter8 = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, bdmList, false);
        spinnerBestday.setAdapter(adapter8);
        if (!business.getBDM().equals("")) {
            spinnerBestday.setSelection(getSelectionPos(business.getBESTDAYTOMEET(), bdmList));
            lbl_best_day_to_meet.setVisibility(View.VISIBLE);
            spinnerBestday.setVisibility(View.VISIBLE);
            spinnerBestday.setEnabled(false);
        } else {
            spinnerBestday.setVisibility(View.GONE);
            lbl_best_day_to_meet.setVisibility(View.GONE);
        }

        /*Best Time To Meet*/
        lbl_best_time_to_meet.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_btm)));
        AddCustSpinnerAdapter adapter9 = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, btmList, false);
        spinnerBestTime.setAdapter(adapter9);
        if (!business.getBTM().equals("")) {
            spinnerBestTime.setSelection(getSelectionPos(business.getBESTTIMETOMEET(), btmList));
            lbl_best_time_to_meet.setVisibility(View.VISIBLE);
            spinnerBestTime.setVisibility(View.VISIBLE);
            spinnerBestTime.setEnabled(false);
        } else {
            spinnerBestTime.setVisibility(View.GONE);
            lbl_best_time_to_meet.setVisibility(View.GONE);
        }
        // Group and wholesaler apply only to pType "C"; other types leave these controls as
        // inflated.
        if (pType.equals("C")) {
            /*Group*/
            lbl_group.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_group)));
            AddCustSpinnerAdapter adapter10 = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, groupList, false);
            spinnerGroup.setAdapter(adapter10);
            // Both the name and the code must be non-empty to show a stored group, and the code
            // must parse as an integer.
            if (!business.getGROUPNAME().equals("") && !business.getGROUPCODE().equals("")) {
                // a negative code marks a group entered by hand
                if (Integer.parseInt(business.getGROUPCODE()) < 0) {
                    other_edit_group.setVisibility(View.VISIBLE);
                    other_edit_group.setText(business.getGROUPNAME());
                    other_edit_group.setEnabled(false);
                } else {
                    spinnerGroup.setSelection(getSelectionPos(business.getGROUPCODE(), groupList));
                    spinnerGroup.setEnabled(false);
                    spinnerGroup.setVisibility(View.VISIBLE);
                    lbl_group.setVisibility(View.VISIBLE);
                }
            } else {
                spinnerGroup.setVisibility(View.GONE);
                lbl_group.setVisibility(View.GONE);
            }
            if (other_edit_group.getVisibility() == View.VISIBLE) {
                lbl_other_edit_group.setVisibility(View.VISIBLE);
            } else {
                lbl_other_edit_group.setVisibility(View.GONE);
            }
            /*whole saler*/
            lbl_wholseler.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_wholseler)));
            AddCustSpinnerAdapter adapter11 = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, wholesalerlist, false);
            spinnerWholseler.setAdapter(adapter11);
            if (!business.getWHOLESALERNAME().equals("") && !business.getWHOLESALERCODE().equals("")) {
                // a negative code marks a wholesaler entered by hand
                if (Integer.parseInt(business.getWHOLESALERCODE()) < 0) {
                    other_edit_wholeseler.setVisibility(View.VISIBLE);
                    other_edit_wholeseler.setText(business.getWHOLESALERNAME());
                    other_edit_wholeseler.setEnabled(false);
                } else {
                    spinnerWholseler.setSelection(getSelectionPos(business.getWHOLESALERCODE(), wholesalerlist));
                    spinnerWholseler.setEnabled(false);
                    spinnerWholseler.setVisibility(View.VISIBLE);
                    lbl_wholseler.setVisibility(View.VISIBLE);
                }
            } else {
                spinnerWholseler.setVisibility(View.GONE);
                lbl_wholseler.setVisibility(View.GONE);
            }
            if (other_edit_wholeseler.getVisibility() == View.VISIBLE) {
                lbl_other_edit_wholeseler.setVisibility(View.VISIBLE);
            } else {
                lbl_other_edit_wholeseler.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns FIELD2 of the first pending row for pCode, or "" when there is none or the query
     * throws. The table follows isPtypeBasedSaingEnabled and pType. With the flag on and a pType
     * other than C, D or S, the table name is empty and "" comes back either way.
     */
    private String ifNotAlreadyDeleted(){
        try {
            if (dbHandler == null)
                dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);

            String table = isPtypeBasedSaingEnabled ? (pType.equalsIgnoreCase("C") ? "TXNADDCHEM" :
                    pType.equalsIgnoreCase("D") ? "TXNADDDOC" :
                            pType.equalsIgnoreCase("S") ? "TXNADDSTK" : "") : "TXNADDCUST";
            String sql = "SELECT * FROM " + table + " where PCODE ='" + String.valueOf(pCode).replace("'", "''") + "' LIMIT 1;";
            Cursor cursor = dbHandler.getCusrsor(sql);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // A pending edit stores "M" in FIELD2 and a delete stores "D", which is how the
                // icon handlers tell them apart.
                return cursor.getString(cursor.getColumnIndex("FIELD2"));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }


    /**
     * Remark dialog for a delete request, sized to 67% of the screen width and 30% of its height.
     * For example, 1080 x 1920 pixels gives 723 x 576. The dialog cannot be cancelled; only its
     * two buttons close it.
     */
    private void OpenRemarkDialog() {
        final Dialog userDeleteDialog = new Dialog(context);
        userDeleteDialog.getWindow();
        userDeleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        userDeleteDialog.setContentView(R.layout.accept_reject_dialog_layout);
        userDeleteDialog.setCancelable(false);
        userDeleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        userDeleteDialog.getWindow().setLayout((int) (width * (0.67)), (int) (height * (0.30)));
        final EditText RejectRemark = userDeleteDialog.findViewById(R.id.accept_reject_remark);
        final TextView cancelButton = userDeleteDialog.findViewById(R.id.tv_reject_cancel);
        final TextView submitButton = userDeleteDialog.findViewById(R.id.tv_reject_submit);

        // Resets the text when a character outside the allowed set is entered
        RejectRemark.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
                // Tests each inserted character against the allowed set from
                // Utility.getSpecialCharacters. Returning null accepts the input unchanged, so any
                // reset happens only through the setText call.
                for (int i = start; i < end; i++) {
                    Character c = src.charAt(i);
                    if (!Utility.getSpecialCharacters(context, "101").contains(c.toString())) {
                        String currentRemark = RejectRemark.getText().toString();
                        if (currentRemark != null) {
                            RejectRemark.setText(currentRemark);
                        }
                        RejectRemark.setSelection(RejectRemark.getText().length());
                    }
                }
                return null;
            }
        }});

        RejectRemark.setHint(Utility.getMultiliguialText(context, "Enter Remark To Reject") + " *");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete_cust.setEnabled(true);
                userDeleteDialog.dismiss();
                Utility.hideKeyBoardIfNotNeeded(context);
            }
        });
        // Submit needs a non-blank remark. It re-enables the delete icon, writes the delete
        // request and closes the dialog; a blank remark only shows a toast.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String getremark = RejectRemark.getText().toString();
                if (getremark != null && getremark.trim().length() > 0) {
                    delete_cust.setEnabled(true);
                    addIntoAddDocTable(getremark);
                    userDeleteDialog.dismiss();
                } else {
                    Toast.makeText(context, Utility.getMultiliguialText(context, "Please Enter Remark "), Toast.LENGTH_SHORT).show();
                }
            }
        });
        userDeleteDialog.show();
    }

    /**
     * Writes a delete request: a mostly blank row with the remark in ADD_REASON, a new 17-digit
     * timestamp as TXNID and KEY_COL, and FIELD2 "D", into the table that ifNotAlreadyDeleted
     * reads. Unlike an edit, it inserts without removing an earlier row; callers reach it only
     * when no row is pending. A success or error dialog follows, then ACTION_SYNC_CALL is
     * broadcast either way.
     */
    private void addIntoAddDocTable(String getremark) {

        try {
            CustomerDO customerDO = null;
            // With the flag on and a pType other than C, S or D, customerDO stays null. The first
            // setter then throws, and the catch ends the method with no dialog and no broadcast.
            if (isPtypeBasedSaingEnabled) {
                if (pType.equalsIgnoreCase("C")) {
                    customerDO = new TXNADDCHEM();
                } else if (pType.equalsIgnoreCase("S")) {
                    customerDO = new TXNADDSTK();
                } else if (pType.equalsIgnoreCase("D")) {
                    customerDO = new TXNADDDOC();
                }
            } else {
                customerDO = new TXNADDCUST();
            }
            String txnId = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");
            customerDO.setTXNID(txnId);
            customerDO.setPCODE(pCode);
            customerDO.setCUSTOMER_NAME("");
            customerDO.setADDRESS1("");
            customerDO.setLOCATION1("");
            customerDO.setPATCHCODE1("");
            customerDO.setCITY1("");
            customerDO.setPINCODE1("");
            customerDO.setCONTACTNO1("");
            customerDO.setCLASSCODE("");
            customerDO.setMOBILENO("");
            customerDO.setADD_REASON(getremark);
            customerDO.setREG_NO("");
            customerDO.setHOME_ADDRESS("");
            customerDO.setCONTACT_NO("");
            customerDO.setEMAIL("");
            customerDO.setSAVE_DATE(DateTimeUtils.getDate("dd/MM/yyyy"));
            customerDO.setTXN_TYPE("");
            customerDO.setUL_REPORTED_FLAG("0");
            customerDO.setSYNCFLAG("0");
            customerDO.setDATETIME(DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss"));
            customerDO.setLAT("0.0");
            customerDO.setLNG("0.0");
            customerDO.setDRAFT("2");
            customerDO.setKEY_COL(txnId);
            customerDO.setOPRTN("N");
            customerDO.setADDRESS2("");
            customerDO.setLOCATION2("");
            customerDO.setPATCHCODE2("");
            customerDO.setCITY2("");
            customerDO.setPINCODE2("");
            customerDO.setCONTACTNO2("");
            customerDO.setADDRESS3("");
            customerDO.setLOCATION3("");
            customerDO.setPATCHCODE3("");
            customerDO.setCITY3("");
            customerDO.setPINCODE3("");
            customerDO.setCONTACTNO3("");

            if (isPtypeBasedSaingEnabled) {
                if (pType.equalsIgnoreCase("D")) {
                    ((TXNADDDOC) customerDO).setMARITAL_STATUS("");
                    ((TXNADDDOC) customerDO).setDOB("");
                    ((TXNADDDOC) customerDO).setDOA("");
                    ((TXNADDDOC) customerDO).setGENDER("");
                    ((TXNADDDOC) customerDO).setFOCUS_BRAND("");
                    ((TXNADDDOC) customerDO).setSPECIALTY("");
                    ((TXNADDDOC) customerDO).setVFCODE("");
                    ((TXNADDDOC) customerDO).setPOTENTIAL("");
                    ((TXNADDDOC) customerDO).setCURR_BUSINESS("");
                    ((TXNADDDOC) customerDO).setBDM("");
                    ((TXNADDDOC) customerDO).setBTM("");
                    ((TXNADDDOC) customerDO).setCHEMIST_ADD("");
                    ((TXNADDDOC) customerDO).setFIELD2("D");
                    ((TXNADDDOC) customerDO).setQUALIFICATION("");

                    if (dbHandler.insertCustomer((TXNADDDOC) customerDO, pType)) {
                        showDialog(Utility.getMultiliguialText(context, "Customer delete request submitted successfully. It will take some time to reflect changes."), SweetAlertDialog.SUCCESS_TYPE, null);
                    } else {
                        showDialog(Utility.getMultiliguialText(context, "Something went wrong !"), SweetAlertDialog.ERROR_TYPE, null);
                    }
                } else if (pType.equalsIgnoreCase("C")) {
                    ((TXNADDCHEM) customerDO).setFIELD1("");
                    ((TXNADDCHEM) customerDO).setDOB("");
                    ((TXNADDCHEM) customerDO).setSPECIALTY("");
                    ((TXNADDCHEM) customerDO).setVFCODE("");
                    ((TXNADDCHEM) customerDO).setWHOLESALERNAME("");
                    ((TXNADDCHEM) customerDO).setWHOLESALERCODE("");
                    ((TXNADDCHEM) customerDO).setGROUPNAME("");
                    ((TXNADDCHEM) customerDO).setGROUPCODE("");
                    ((TXNADDCHEM) customerDO).setCONTACT_PERSON("");
                    ((TXNADDCHEM) customerDO).setFIELD2("D");
                    if (dbHandler.insertCustomerStockChem((TXNADDCHEM) customerDO, null, pType)) {
                        showDialog(Utility.getMultiliguialText(context, "Customer delete request submitted successfully. It will take some time to reflect changes."), SweetAlertDialog.SUCCESS_TYPE, null);
                    } else {
                        showDialog(Utility.getMultiliguialText(context, "Something went wrong !"), SweetAlertDialog.ERROR_TYPE, null);
                    }
                } else if (pType.equalsIgnoreCase("S")) {
                    ((TXNADDSTK) customerDO).setFIELD1("");
                    ((TXNADDSTK) customerDO).setFIELD2("D");
                    ((TXNADDSTK) customerDO).setSPECIALTY("");
                    ((TXNADDSTK) customerDO).setVFCODE("");
                    ((TXNADDSTK) customerDO).setCONTACT_PERSON("");
                    if (dbHandler.insertCustomerStockChem(null, (TXNADDSTK) customerDO, pType)) {
                        showDialog(Utility.getMultiliguialText(context, "Customer delete request submitted successfully. It will take some time to reflect changes."), SweetAlertDialog.SUCCESS_TYPE, null);
                    } else {
                        showDialog(Utility.getMultiliguialText(context, "Something went wrong !"), SweetAlertDialog.ERROR_TYPE, null);
                    }
                }

            } else {
                ((TXNADDCUST) customerDO).setFIELD1("");
                ((TXNADDCUST) customerDO).setWHOLESALERNAME("");
                ((TXNADDCUST) customerDO).setWHOLESALERCODE("");
                ((TXNADDCUST) customerDO).setGROUPNAME("");
                ((TXNADDCUST) customerDO).setGROUPNAME("");
                ((TXNADDCUST) customerDO).setCONTACT_PERSON("");
                ((TXNADDCUST) customerDO).setMARITAL_STATUS("");
                ((TXNADDCUST) customerDO).setDOB("");
                ((TXNADDCUST) customerDO).setDOA("");
                ((TXNADDCUST) customerDO).setGENDER("");
                ((TXNADDCUST) customerDO).setFOCUS_BRAND("");
                ((TXNADDCUST) customerDO).setSPECIALTY("");
                ((TXNADDCUST) customerDO).setVFCODE("");
                ((TXNADDCUST) customerDO).setPOTENTIAL("");
                ((TXNADDCUST) customerDO).setCURR_BUSINESS("");
                ((TXNADDCUST) customerDO).setBDM("");
                ((TXNADDCUST) customerDO).setBTM("");
                ((TXNADDCUST) customerDO).setCHEMIST_ADD("");
                ((TXNADDCUST) customerDO).setFIELD2("D");
                ((TXNADDCUST) customerDO).setQUALIFICATION("");
                ((TXNADDCUST) customerDO).setFLAGTYPE(pType);

                if (dbHandler.insertCustomerIntoTXNADDCUST(((TXNADDCUST) customerDO))) {
                    showDialog(Utility.getMultiliguialText(context, "Customer delete request submitted successfully. It will take some time to reflect changes."), SweetAlertDialog.SUCCESS_TYPE, null);

                } else {
                    showDialog(Utility.getMultiliguialText(context, "Something went wrong !"), SweetAlertDialog.ERROR_TYPE, null);
                }
            }

            //Call Sync
            Utility.sendUpdateListBroadCast("ACTION_SYNC_CALL", context, null);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows a dialog that cannot be cancelled. Its Ok button closes it and re-enables the given
     * view when one is passed.
     */
    private void showDialog(String title, int type, final View deleteButton) {
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, type);
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setTitleText(title).setConfirmText(Utility.getMultiliguialText(context, "Ok")).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog1) {
                if (deleteButton != null)
                    deleteButton.setEnabled(true);
                sweetAlertDialog.dismiss();
            }
        }).show();

    }

    /**
     * Returns the cached cvrDate, or reads the first TBCVR row, splits column 2 on "^" and takes
     * the sixth part. It returns "" when the table gives null, and caches only a value it actually
     * read.
     */
    private String getCVRDate() {
        if (cvrDate.equals("")) {
            String months[][] = dbHandler.genericSelect("*", DatabaseOpenHelper.TBCVR, "", "", "", 4);
            if (months != null) {
                cvrDate = months[0][2].split("\\^")[5];
                return cvrDate;
            }
            return "";
        } else {
            return cvrDate;
        }
    }

    /**
     * Same list shape as getDataList for any two-column query; removeFirstItem false puts the
     * placeholder first.
     */
    private ArrayList getDataListByQuery(String query, String firstItemName, boolean removeFirstItem) {
        String[][] data = dbHandler.genericSelect(query, 2);
        ArrayList<CustomSpinnerDO> customrstockistwsList = new ArrayList<>();
        if (!removeFirstItem)
            customrstockistwsList.add(getFirstItem(firstItemName));
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                CustomSpinnerDO customSpinnerDO = new CustomSpinnerDO();
                customSpinnerDO.setId(data[i][0]);
                customSpinnerDO.setName(data[i][1]);
                customSpinnerDO.setChecked(false);
                customrstockistwsList.add(customSpinnerDO);
            }
        }
        return customrstockistwsList;
    }

    /**
     * Returns the first id that parses to a negative number, which marks the "other" entry; empty
     * ids are skipped. It returns "-1234" when none is found. For example, ids "999", "3" and "-1"
     * give "-1". A non-empty id that is not a number throws NumberFormatException.
     */
    private String getOtherCDFromList(ArrayList<CustomSpinnerDO> customrstockistList) {

        if (customrstockistList != null && customrstockistList.size() > 0) {
            for (int i = 0; i < customrstockistList.size(); i++) {

                CustomSpinnerDO customSpinnerDO = customrstockistList.get(i);
                if (!customSpinnerDO.getId().equals("") && Integer.parseInt(customSpinnerDO.getId()) < 0) {
                    return customSpinnerDO.getId();
                }
            }
        }
        return "-1234";
    }


    /**
     * Sets up the campaign grid with three columns, a fixed size and item padding, then requests
     * the tags. Each call adds another item decoration to the same RecyclerView.
     */
    private void Call_CampaignData() {
        campGridView.setItemAnimator(new DefaultItemAnimator());
        campGridView.setHasFixedSize(true);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        campGridView.setLayoutManager(mGridLayoutManager);
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(context, R.dimen.padding_10dp, false);
        campGridView.addItemDecoration(itemDecoration);
        callCustCampaignTagAPI();
    }

    /**
     * Sends the client id, PCODE and rep code. A non-empty body shows the grid, with only CCODE
     * and CNAME copied into new objects. An empty or null body, or a failure, shows the no-data
     * text. An exception while building the call is ignored.
     */
    private void callCustCampaignTagAPI() {
        try {
            CampaignTagRequestObject campaignTagRequestObject = new CampaignTagRequestObject();
            campaignTagRequestObject.setCLIENTID(clientId);
            campaignTagRequestObject.setPCODE(pCode);
            campaignTagRequestObject.setREPCODE(repCode);
            RetrofitInitialization.getRetrofitInstance(context).CallCampaignTagAPI(campaignTagRequestObject).enqueue(new Callback<List<CampaignTagResponseObject>>() {
                @Override
                public void onResponse(Call<List<CampaignTagResponseObject>> call, Response<List<CampaignTagResponseObject>> response) {
                    if (response != null && response.body() != null && response.body().size() > 0) {
                        campGridView.setVisibility(View.VISIBLE);
                        NoDataText.setVisibility(View.GONE);
                        campaignTagResponseObjectList = new ArrayList<>();
                        for (int i = 0; i < response.body().size(); i++) {
                            CampaignTagResponseObject ctResObj = new CampaignTagResponseObject();
                            ctResObj.setCCODE(response.body().get(i).getCCODE());
                            ctResObj.setCNAME(response.body().get(i).getCNAME());

                            campaignTagResponseObjectList.add(ctResObj);
                        }
                        if (campaignTagResponseObjectList != null && campaignTagResponseObjectList.size() > 0) {
                            custCampaignTagAdapter = new CustCampaignTagAdapter(context, campaignTagResponseObjectList);
                            campGridView.setAdapter(custCampaignTagAdapter);
                        } else {
                            campGridView.setVisibility(View.GONE);
                            NoDataText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        campGridView.setVisibility(View.GONE);
                        NoDataText.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<List<CampaignTagResponseObject>> call, Throwable t) {
                    t.printStackTrace();
                    campGridView.setVisibility(View.GONE);
                    NoDataText.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * Colours the location icon green when basic has LAT and LNG that are non-empty and not "0"
     * and the icon is enabled. Otherwise it is green when TXNPARTYLATLNG has a row for the code,
     * and grey if not. For example, LAT "0.0" is not "0", so it counts as present.
     */
    private void setLocacationIconColor() {
        try {
            if (basic != null) {
                if (basic.getLAT() != null && !basic.getLAT().isEmpty() && !basic.getLAT().equals("0") && basic.getLNG() != null && !basic.getLNG().isEmpty() && !basic.getLNG().equals("0") && locationTV.isEnabled()) {
                    locationTV.setTextColor(getResources().getColor(R.color.green_A700));
                } else {
                    String updatedPartyLatLngQuery = "select * from TXNPARTYLATLNG where pcode ='" + String.valueOf(basic.getPCODE()).replace("'", "''") + "'";
                    if (dbHandler.getPartylatlang(updatedPartyLatLngQuery).size() > 0) {
                        locationTV.setTextColor(getResources().getColor(R.color.green_A700));
                    } else {
                        locationTV.setTextColor(getResources().getColor(R.color.grey_700));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This screen needs only onDateUpdate, so both time callbacks do nothing.
     */
    @Override
    public void onTimeUpdate(int year, int monthOfYear, int dayOfMonth, TextView tv) {

    }

    @Override
    public void onTimeUpdate(int hour, int min, int am, String time, TextView DATETIME) {

    }

    /**
     * Recolours the location icon on every resume, so a tag saved on the map screen shows when the
     * user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        setLocacationIconColor();
    }

    /**
     * Takes the tenth "^"-separated part of column 3 in the first TBUPW row as the business unit.
     * Any failure is ignored and leaves business_unit unchanged.
     */
    private void getBusinessUnit() {
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        try {
            String[][] bulist = dbHandler.genericSelect("*", DatabaseOpenHelper.TBUPW, "", "",
                    "", 6);
            if (null != bulist) {
                business_unit = bulist[0][3].split("\\^")[9];
            }
        } catch (Exception e) {
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in; the user places the call.
     */
    private void phoneDialer(String PhoneNumber) {

        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:" + PhoneNumber));
        startActivity(dialIntent);
    }

    /**
     * Listens for "profile_pic_update". When the "filepath" extra names an existing file, the
     * receiver shows it in the header image and sets updatedProfilePic. A missing extra makes new
     * File throw, and the catch absorbs it. The receiver is registered on the context on every
     * onCreateView.
     */
    private void registerImageUpdateBroadcast() {
        try {
            IntentFilter intentFilter = new IntentFilter("profile_pic_update");
            updateImageReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals("profile_pic_update")) {
                        try {
                            String path = intent.getStringExtra("filepath");
                            File imageFile = new File(path);
                            if (imageFile.exists()) {
                                loadCustomerProfileImage(editProfileImage, imageFile.getAbsolutePath());
                                Log.d("ProfilePic", path);
                                updatedProfilePic = true;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                }
            };
            // Registered on the host context rather than on the fragment, so it must be
            // unregistered with that same context, as onDestroyView does.
            context.registerReceiver(updateImageReceiver, intentFilter);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Unregisters the image receiver with the context it was registered on, before the fragment's
     * view is destroyed.
     */
    @Override
    public void onDestroyView() {
        Utility.unRegisterReciever(context, updateImageReceiver);
        super.onDestroyView();
    }
}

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

public class Mb_FragmentCustEditProfile extends Fragment implements DateTimeUpdateListener {

    private static final int ADDRESS_1 = 1;
    private static final int ADDRESS_2 = 2;
    private static final int ADDRESS_3 = 3;
    /**
     * Gallery and camera request codes must stay distinct so each returned result can be told
     * apart.
     */
    private static final int SELECT_IMAGE_FROM_GALLERY = 100;
    private static final int CAPTURE_IMAGE = 99;
    private Uri imageUri;
    boolean setUpFlagIsNativeFlag;
    private SweetAlertDialog dialogonedit;
    private int dialogTag;
    /**
     * Starts at 0, which matches none of TAG_DOCTOR, TAG_CHEMIST or TAG_STOCKIEST until a type is
     * assigned.
     */
    private int TAG_CUST_TYPE = 0;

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
    public ArrayList<CustomSpinnerDO> focusBrands;
    public ArrayList<CustomSpinnerDO> chemists;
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
    public String screenId = "128";
    public String ActivityCd = "";
    BASIC basic = null;
    PERSONAL personal = null;
    BUSINESS business = null;
    boolean enableEdit = false;
    boolean visibilityflag = false;
    View mainView;
    boolean callApiEditProfile = false;
    Example localResponse = null;
    private ImageView cameraIcon;
    ImageView editProfileImage;
    private View profileLayout;
    private String repCode = "", clientId = "", businessUnit = "", geoCode = "", cvrDate = "", ulFlag = "", DUMMY_ID = "999", astrik = "*", class_and_vf = "";
    boolean SetUpFlagForDelete;
    boolean SetUpFlagFrom;
    private String pCode = "";
    private String pType = "";

    /**
     * Fragments rebuilt by the framework come through this public no-arg constructor, so nothing
     * the argument constructor sets (context, tbactivity, codes, activityList) is set on that
     * path.
     */
    public Mb_FragmentCustEditProfile() {
    }

    private String business_unit = "";
    private Context context;

    private String TAG = "";
    private TBACTIVITY tbactivity;
    private boolean isAutoPopulate;
    private boolean isPtypeBasedSaingEnabled = false;
    private LinearLayout containerLayout;
    DateTimeUpdateListener updateListener;
    UpdateUI_EditProfile updatUiEditProfile;
    private BroadcastReceiver updateImageReceiver;
    TextView locationTV;
    public boolean updatedProfilePic = false;
    private LinearLayout layoutAddress1, layoutAddress2, layoutAddress3;

    DatabaseOpenHelper dbHandler;
    private LinearLayout CampaignHistoryLayout;
    private RecyclerView campGridView;
    ArrayList<CampaignTagResponseObject> campaignTagResponseObjectList;

    private TextView lablepatch, lableloaction;
    private ArrayList<CustomSpinnerDO> patch_list, location_List;
    private ImageView phoneDialerIcon;
    private TextView phoneDialerText;
    private String[][] profileDatafrmTBPARTY;
    private AddCustSpinnerAdapter focusBrandsSpinAdapter, chemistSpinAdapter;

    ArrayList<HashMap<String, String>> profileDataFromTBPARTY = new ArrayList<>();
    private CustCampaignTagAdapter custCampaignTagAdapter;
    private String instaneceId;
    private String transactionID;
    private String roleCode;
    private TextView no_data_text_basic;
    private TextView no_data_text_business;
    private ArrayList<TBBUSETUP> tbbusetupList;
    ArrayList<TBFIELDCONFIG> lengthValidationPojoArrayList;
    private ArrayList<TBACTIVITY> activityList = new ArrayList<>();

    SweetAlertDialog progressDialog;
    SweetAlertDialog progressDialog2;
    /**
     * Customer type tags; 0 is left free as the "unset" value of TAG_CUST_TYPE.
     */
    final int TAG_DOCTOR = 1, TAG_CHEMIST = 2, TAG_STOCKIEST = 3;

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
     * Registration number and marital status use field ids outside the 1 to 25 run above.
     */
    final String MANDATORY_REG_NO = "188";

    final String MANDATORY_MARITAL_SATUS = "120";

    public Mb_FragmentCustEditProfile(Context context, TBACTIVITY tbactivity, boolean isAutoPopulate, String pCode, String repCode, String clientId, String pType, String ulFlag, ArrayList<TBACTIVITY> activityList) {
        this.context = context;
        this.tbactivity = tbactivity;
        this.isAutoPopulate = isAutoPopulate;
        this.pCode = pCode;
        this.repCode = repCode;
        this.clientId = clientId;
        // The passed context must implement UpdateUI_EditProfile, or this cast throws
        // ClassCastException at construction.
        this.updatUiEditProfile = (UpdateUI_EditProfile) context;
        this.pType = pType;
        this.ulFlag = ulFlag;
        // The fragment is its own DateTimeUpdateListener, so date and time picks are delivered
        // back to this instance.
        this.updateListener = this;
        // This replaces the empty list from the field initializer, so a null argument leaves
        // activityList null and onCreateView then throws at activityList.size().
        this.activityList = activityList;
        // Both calls run at construction, before the fragment is attached, which is why the stored
        // context is used rather than getContext(), which is still null here.
        initObjects();
        getSetupData();

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        reInitializeObjects(savedInstanceState);

        super.onCreate(savedInstanceState);
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.mb_cust_profile_act, container, false);
        // Offline profile data is loaded before initializeProfileLayout, which receives the same
        // tbactivity and isAutoPopulate flag.
        getDataOfflineData(tbactivity);
        initializeProfileLayout(mainView, tbactivity, isAutoPopulate);

        CampaignHistoryLayout = (LinearLayout) mainView.findViewById(R.id.campaign_history_layout);
        CampaignHeaderText = (TextView) mainView.findViewById(R.id.campaign_history_title);
        campGridView = (RecyclerView) mainView.findViewById(R.id.sio_list);
        NoDataText = (TextView) mainView.findViewById(R.id.no_data_text);

        cameraIcon = (ImageView) mainView.findViewById(R.id.camera_img);
        phoneDialerText = (TextView) mainView.findViewById(R.id.profile_header_phone_dialer);
        phoneDialerIcon = (ImageView) mainView.findViewById(R.id.profile_header_phone_dialer_icon);
        // The leading space is kept in front of the translated text.
        NoDataText.setText(" " + Utility.getMultiliguialText(context, "No data Available"));
        // Show the campaign history section when the campaign activity is configured
        for (int i = 0; i < activityList.size(); i++) {
            // This local shadows the field; initializeProfileLayout above has already used the
            // field, which still holds the constructor's activity.
            TBACTIVITY tbactivity = activityList.get(i);
            // There is no break, so every entry with code "125" sets the header again and calls
            // Call_CampaignData once more. A null ACTCODE throws here.
            if (tbactivity.getACTCODE().equals("125")) {
                CampaignHeaderText.setText("" + Utility.getMultiliguialText(context, tbactivity.getACTNAME()));
                CampaignHistoryLayout.setVisibility(View.VISIBLE);
                Call_CampaignData();
            }
        }
        // The receiver is registered on every onCreateView call, so each view recreation registers
        // it again.
        registerImageUpdateBroadcast();
        return mainView;
    }




}

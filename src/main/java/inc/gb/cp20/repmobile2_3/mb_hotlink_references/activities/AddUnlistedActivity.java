package inc.gb.cp20.repmobile2_3.mb_hotlink_references.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBBUSETUP;
import inc.gb.cp20.repmobile2_3.Models.TBBUTF;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.add_customer.CustomSpinnerDO;
import inc.gb.cp20.repmobile2_3.interfaces.DateTimeUpdateListener;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.adapters.CustomSpinnerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import android.util.Log;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_action_point.CustomBuTaskForceSpinner;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.mb_profile.adapters.AddCustSpinnerAdapter;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import android.widget.LinearLayout;
import android.content.Context;
import android.content.SharedPreferences;
import inc.gb.cp20.repmobile2_3.widget.DateTimePicker;
import java.util.Date;
import android.database.DatabaseUtils;
import com.google.gson.Gson;
import inc.gb.cp20.repmobile2_3.Models.CustomerDO;
import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.Models.TXNADDCHEM;
import inc.gb.cp20.repmobile2_3.Models.TXNADDCUST;
import inc.gb.cp20.repmobile2_3.Models.TXNADDDOC;
import inc.gb.cp20.repmobile2_3.Models.TXNADDSTK;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.DrList_POJO;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;
import java.util.Arrays;

/**
 * Screen for adding an unlisted customer to a plan date, or a new customer when no plan date is
 * passed.
 *
 * Screen for adding an unlisted customer, either to a list or as a report. BU, HQ and patch
 * spinners cascade, and each resets the one below it.
 *
 * Screen for adding an unlisted customer. It fills spinners whose first entry is a placeholder
 * with id "9999", validates picked dates, and hands out pcodes from preferences.
 *
 * Screen for adding an unlisted customer. Which fields show, their hints and their spinner labels
 * come from a list of TBFIELDCONFIG rows applied by makeMandatoryFields.
 *
 * Screen for adding a customer who is not in the plan list. Depending on the flags, it saves a
 * plan row, hands the entry to detailing, or stores the customer for master addition.
 */
public class AddUnlistedActivity extends AppCompatActivity implements
		DateTimeUpdateListener, View.OnClickListener {

	/**
	 * Id that getFirstItem, updateArraylist and updateBuArraylist also give, as a literal, to the
	 * placeholder entry at index 0 of the spinner lists. A selected id of 9999 therefore means the
	 * placeholder is still chosen.
	 */
	final String DUMMY_ID = "9999";

	/**
	 * Holds the translated "No patches mapped" text when getIntentData takes its else branch;
	 * otherwise it stays empty.
	 */
	String patchString = "";
	/**
	 * Plan date from the intent. onCreate turns an empty value into null, which marks add-customer
	 * mode. A non-null value is shown in the locked date field, used in the TXNDAYJOURNEY filters
	 * for HQs and patches, and stored as TBPLAN.PLANDATE.
	 */
	String planDate;
	/**
	 * Icon font loaded in initComponents. It is applied to the back button and to the two cross
	 * buttons that swap the free-text fields back to their spinners.
	 */
	private Typeface ioniconsFont;
	Typeface fontAwesomeTypeFace;
	/**
	 * Set to this activity in initComponents and passed to DateTimePicker by getDate, so each
	 * picked date comes back through onDateUpdate together with the view that asked for it.
	 */
	DateTimeUpdateListener updateListener;
	/**
	 * The inflated form that holds the customer fields. Its views are looked up through
	 * bodyLayout.findViewById even before it is attached. refreshViews attaches it to
	 * unlisted_main_layout only once a real customer type is chosen, and detaches it again when
	 * the placeholder is picked.
	 */
	View bodyLayout;
	/**
	 * Customer type spinner. Position 0 is the placeholder. Its listener drives refreshViews and
	 * the loading of the field configuration for the chosen type.
	 */
	Spinner spinCustType;
	DatabaseOpenHelper dbHandler;
	/**
	 * Field configuration rows for the chosen customer type. It is null while the placeholder type
	 * is selected, and validateAndInsert relies on that null to detect that no type was chosen.
	 * The label helpers scan it for the row with their field id, and validateAndInsert walks it in
	 * order to check fields.
	 */
	ArrayList<TBFIELDCONFIG> mandatoryArraylist;

	/**
	 * Customer type entry picked in spinCustType and stored by refreshViews; null until a real
	 * type is chosen. Its short name (D, C or S in the branches below) picks the visible fields,
	 * the class and speciality lists, and the transaction class used when saving.
	 */
	CustomSpinnerDO customerDOClass;
	/**
	 * Plan date field. initViews gives it the tag 9999, so onDateUpdate treats a date picked here
	 * as a plan date and reloads the location summary.
	 */
	EditText textCalendar;
	String date;
	/**
	 * BU, TASKFORCE and REPGEOCODE start from the intent (BU) or empty. They are overwritten when
	 * a BU/task force row is picked in spinBU or auto-picked by updateBulist, and cleared when the
	 * BU placeholder is picked. BU also filters the HQ-based patch query and is copied into
	 * TBPLAN, the detailing object and TXNADDCUST.
	 */
	private String BU = "";
	private String TASKFORCE = "";
	private String REPGEOCODE = "";
	/**
	 * Territory code from the intent. For rep users it becomes the TBPLAN territory code and the
	 * detailing COL13, taking the place of the HQ code that non-rep users pick.
	 */
	private String terrotryCode;

	/**
	 * HQ spinner. loadDatafromdb shows it and attaches its listener only for non-rep users, and
	 * its selection becomes hqCode in validateAndInsert.
	 */
	private Spinner spinHQ;
	private Spinner spinnerWholseler;

	private Spinner spinSpeciality;

	/**
	 * Cross button for the wholesaler free-text field. It is shown only while
	 * other_edit_wholeseler stands in for the wholesaler spinner.
	 */
	private TextView crosBtnwholseler;
	/**
	 * Free-text wholesaler name, shown when the selected wholesaler entry has a negative id. While
	 * visible, its text is saved as the wholesaler name.
	 */
	private EditText other_edit_wholeseler;

    /*Global Variables for Unlitsted Customer fields*/
	private Spinner spinnerGroup;

	/**
	 * Cross button for the group free-text field. Clicking it returns the group spinner to its
	 * placeholder and clears the text.
	 */
	private TextView btn_cross_group;
	/**
	 * Free-text group name, shown in place of spinnerGroup when the selected group entry has a
	 * negative id. While visible, its text is saved as the group name.
	 */
	private EditText other_edit_group;

	/**
	 * BU/task force spinner over buList. Its listener reloads the HQ and speciality lists on each
	 * pick.
	 */
	private Spinner spinBU;

	/**
	 * Group and wholesaler labels. setGroupAndWholselerSpinner gives them text with a trailing
	 * star, but each branch in this class sets them to GONE.
	 */
	private TextView lbl_wholseler;

	private TextView lbl_group;
	/**
	 * Location summary view. setPatches looks it up again by id and fills it.
	 */
	TextView tvLocSummary;
	/**
	 * True in add-customer mode and in detailing mode. When true, refreshViews skips the TBBUSETUP
	 * check for the add-to-master section and does not reset or disable the toggle.
	 */
	boolean setUpFlag = false;
	/**
	 * True when no plan date was passed and detailing is off. It selects the TBCUSTTYPE filter and
	 * the field configuration arguments, skips setPatches, and makes validateAndInsert skip the
	 * plan entry and write only the customer record.
	 */
	boolean addcustomer = false;
	/**
	 * State of the add-to-master toggle. It starts true in add-customer mode, and refreshViews
	 * resets it to false on each call while setUpFlag is false. When true, validateAndInsert
	 * checks mobile number, qualification and contact person, and writes the customer transaction
	 * row.
	 */
	boolean isToggled = false;
	long mLastClickTime = 0L;
	/**
	 * Toggle image whose background switches between the toggleon and toggleoff drawables as
	 * isToggled changes.
	 */
	private TextView toggle_add_to_master;
	/**
	 * Set from the intent. It forces landscape, hides the report button and the date field, and
	 * makes validateAndInsert broadcast the new entry to detailing instead of inserting it into
	 * TBPLAN.
	 */
	boolean detailingFlag;

	/**
	 * Wholesaler and group entries from TBWHOLESALER and TBGROUP, each with a placeholder at index
	 * 0. The spinner listeners in refreshViews index these lists by position, so updateArraylist
	 * edits them in place to keep positions in step with the adapters.
	 */
	public ArrayList<CustomSpinnerDO> wholesalerlist;
	public ArrayList<CustomSpinnerDO> groupList;

	/**
	 * Steps run in a fixed order: intent data first, then initComponents so dbHandler exists
	 * before the setup flags are read, then the orientation before setContentView. Any exception
	 * along the way is only printed, which can leave a partly built screen.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		try {
			super.onCreate(savedInstanceState);
			getIntentData(getIntent());
			initComponents();
			if (detailingFlag) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			setContentView(R.layout.add_unlisted_activity);
			((TextView) findViewById(R.id.add_unlisted_title))
					.setText(Utility.getMultiliguialText(this, "Add Unlisted"));
			((TextView) findViewById(R.id.tv_add_to_master_unlisted))
					.setText(Utility
							.getMultiliguialText(this, "Add To Master"));
			// Read before initViews, because loadDatafromdb uses it to choose between the
			// journey-plan-filtered and the plain patch queries.
			isPatchFilterOn = dbHandler.getBUSetupFlag("6534");
			// An empty plan date switches to add-customer mode: planDate becomes null, the toggle
			// starts on, the title and save button change text, and the report button and date
			// field are hidden.
			if (planDate.equalsIgnoreCase("")) {
				planDate = null;
				setUpFlag = true;
				isToggled = true;
				addcustomer = true;
				((TextView) findViewById(R.id.add_unlisted_title))
						.setText(Utility
								.getMultiliguialText(this, "Add Customer"));
				((TextView) findViewById(R.id.tv_add_to_list_unlisted))
						.setText(Utility.getMultiliguialText(this, "SAVE"));
				((TextView) findViewById(R.id.btnroportUnlisted))
						.setVisibility(View.GONE);
				((EditText) findViewById(R.id.editDate_unlisted))
						.setVisibility(View.GONE);
			}
			// Detailing overrides add-customer mode. addcustomer goes back to false so
			// validateAndInsert builds a plan entry, and the report button and date field are
			// hidden.
			if (detailingFlag) {
				setUpFlag = true;
				addcustomer = false;
				((TextView) findViewById(R.id.btnroportUnlisted))
						.setVisibility(View.GONE);
				((EditText) findViewById(R.id.editDate_unlisted))
						.setVisibility(View.GONE);
			}
			// initViews runs after the mode flags because getCustomerType inside it chooses the
			// TBCUSTTYPE filter from addcustomer.
			initViews();
			// The location summary applies only when a plan date exists, so add-customer mode
			// skips it.
			if (!addcustomer)
				setPatches(planDate);

			// Starts with the form hidden and no customer type. With setUpFlag false this also
			// disables the add-to-master toggle and turns it off.
			refreshViews(0, null);

			// These two flags are read after the first refreshViews call, so that call sees
			// isQaulificationBasedSpec as false. Later calls from the type spinner see the stored
			// value and attach the qualification listener when it is on.
			isSequncetial = dbHandler.getSetUpFlagFromDB("176394");
			isQaulificationBasedSpec = dbHandler.getSetUpFlagFromDB("176400");
		} catch (Exception ex) {
			ex.printStackTrace();

		}

	}

	/**
	 * Used for the email and registration fields. VISIBLE "1" shows the field, any other value
	 * hides it, and a null config leaves it unchanged.
	 */
	private void makeVisibleField(TBFIELDCONFIG fieldConfig, EditText field) {
		if (fieldConfig != null) {
			if (fieldConfig.getVISIBLE().equalsIgnoreCase("1")) {
				field.setVisibility(View.VISIBLE);
			} else {
				field.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Copies the plan date, BU, territory code and detailing flag from the intent extras. Missing
	 * keys fall back to empty strings or false, and a null intent leaves each field at its
	 * default.
	 */
	private void getIntentData(Intent mIntent) {


		if (mIntent != null) {
			Bundle mBundle = mIntent.getExtras();
			// planDate falls back to an empty string when the extra is absent, which onCreate then
			// treats as add-customer mode.
			if (mBundle.getString("plandate") != "")
				planDate = mBundle.getString("plandate", "");
			else
				patchString = Utility.getMultiliguialText(this,
						"No patches mapped");
			BU = mBundle.getString("BU", "");
			terrotryCode = mBundle.getString("terrotryCode", "");
			detailingFlag = mBundle.getBoolean("detailingFlag", false);
		}

	}

	/**
	 * Spinner sources. getDataList puts a placeholder at index 0 of each, and the label helpers
	 * later replace that entry in place, so real rows start at index 1 and validation treats
	 * position 0 as nothing chosen.
	 */
	ArrayList<CustomSpinnerDO> hqList = new ArrayList<CustomSpinnerDO>();
	ArrayList<CustomSpinnerDO> patchList = new ArrayList<CustomSpinnerDO>();
	ArrayList<CustomSpinnerDO> locationList = new ArrayList<CustomSpinnerDO>();
	ArrayList<CustomSpinnerDO> visitFreqList = new ArrayList<CustomSpinnerDO>();
	ArrayList<CustomSpinnerDO> qualificationList = new ArrayList<CustomSpinnerDO>();
	ArrayList<CustomSpinnerDO> classList = new ArrayList<CustomSpinnerDO>();
	ArrayList<CustomSpinnerDO> specialityList = new ArrayList<CustomSpinnerDO>();
	ArrayList<CustomSpinnerDO> genderList = new ArrayList<CustomSpinnerDO>();
	private ArrayList<TBBUSETUP> tbbusetupList;
	/**
	 * BU/task force rows. loadDatafromdb puts a "Select BU" placeholder with BU 9999 at index 0
	 * and appends the rows for the intent BU.
	 */
	ArrayList<TBBUTF> buList = new ArrayList<>();
	private int myflag = 0;
	/**
	 * Cache for getCVRDate. onDateUpdate writes its converted value back here, so later calls
	 * return that converted text instead of reading TBCVR again.
	 */
	private String cvrDate = "";

	/**
	 * Loads the two icon fonts and the database helper, and registers this activity as the date
	 * listener. The first TBSETUP row matched by its where clause turns on
	 * isPtypeBasedSaingEnabled when PRMVALUE is "1". That flag makes validateAndInsert save into
	 * per-type tables instead of TXNADDCUST.
	 */
	private void initComponents() {

		fontAwesomeTypeFace = Typeface.createFromAsset(getAssets(),
				"fontawesome-webfont.ttf");
		dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
		updateListener = this;
		ioniconsFont = Typeface.createFromAsset(getAssets(), "ionicons.ttf");
		ArrayList<HashMap<String, String>> recordSet = dbHandler
				.getQueryResultInArrayListwhereClause("TBSETUP",
						"PRMCODE = ''");
		if (!recordSet.isEmpty()) {
			if (recordSet.get(0).get("PRMVALUE") != null) {
				if (recordSet.get(0).get("PRMVALUE")
						.equalsIgnoreCase("1")) {
					isPtypeBasedSaingEnabled = true;
				}
			}
		}
	}

	/**
	 * Read from setup code 176394 in onCreate. When it is on and the date is not a first-time
	 * report, the report button asks for confirmation before saving.
	 */
	boolean isSequncetial = false;
	/**
	 * Set true once the user confirms the draft-count dialog, so later report clicks on this
	 * screen skip the dialog.
	 */
	boolean isFirsttimeReporting = false;
	private boolean isPtypeBasedSaingEnabled = false;
	private boolean isQaulificationBasedSpec = false;
	/**
	 * Label for the customer type placeholder, taken from TBSETUP code 500054 or defaulting to
	 * "Customer Type". validateAndInsert also shows it as the alert when no type is chosen.
	 */
	String customerType = "";
	/**
	 * Setup flag that, when on, restricts the patch queries to towns listed in TXNDAYJOURNEY for
	 * planDate. It is read in onCreate before loadDatafromdb needs it.
	 */
	boolean isPatchFilterOn = false;


	/**
	 * Builds the fixed part of the screen: the date field, the type spinner and its listener, and
	 * the date click handlers. It then fills each spinner in the form through loadDatafromdb.
	 */
	private void initViews() {

		textCalendar = (EditText) findViewById(R.id.editDate_unlisted);
		// onDateUpdate reloads the location summary after a valid pick in any view whose tag is
		// set and is not 2. The birth-date field gets tag 2 on click, and the anniversary field
		// has no tag.
		textCalendar.setTag(Integer.valueOf(9999));


		LayoutInflater inflater = getLayoutInflater();
		// Inflated without a parent. refreshViews attaches it later, so until then these views are
		// reached only through bodyLayout.
		bodyLayout = inflater.inflate(R.layout.add_unplanned_body_layout, null);

		EditText dobValue = (EditText) bodyLayout.findViewById(R.id.cust_dob);
		EditText doaVlaue = (EditText) bodyLayout.findViewById(R.id.cust_doa);
		tvLocSummary = (TextView) findViewById(R.id.unlisted_location_summary);

		spinCustType = (Spinner) findViewById(R.id.customer_type);
		// The placeholder label comes from TBSETUP code 500054 when its PRMVALUE is present and
		// non-empty. A missing row, a null value or an empty value each fall back to "Customer
		// Type".
		ArrayList<HashMap<String, String>> recordsListtocheckValues = dbHandler
				.getQueryResultInArrayListwhereClause("TBSETUP",
						"PRMCODE = " + "'"
								+ "500054" + "'");
		if (recordsListtocheckValues != null
				&& !recordsListtocheckValues.isEmpty()) {
			if (recordsListtocheckValues.get(0).get("PRMVALUE") != null) {
				if (!recordsListtocheckValues.get(0).get("PRMVALUE")
						.equalsIgnoreCase("")) {
					customerType = recordsListtocheckValues.get(0).get(
							"PRMVALUE");
				} else {
					customerType = "Customer Type";
				}
			} else {
				customerType = "Customer Type";
			}
		} else {
			customerType = "Customer Type";
		}

		// The placeholder entry carries the translated label plus " *", marking the customer type
		// as required.
		CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(this,
				R.layout.unlisted_spn_txt, getCustomerType(Utility
				.getMultiliguialText(this, customerType) + " *",
				false));
		spinCustType.setAdapter(adapter);

		// On each type change, refreshViews runs first so customerDOClass, the class list and the
		// speciality list follow the new type. The text fields are cleared next, and only then is
		// the field configuration loaded and applied. Because refreshViews runs before the
		// configuration is replaced, its speciality label comes from the previous configuration
		// until makeMandatoryFields relabels field 12.
		spinCustType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {

				// The entry is read from the adapter so its short name and display name are
				// available to refreshViews and to the configuration lookup.
				CustomSpinnerDO selectedType = (CustomSpinnerDO) spinCustType.getAdapter()
						.getItem(position);
				refreshViews(position, selectedType);
				resetAllFields();
				// The placeholder drops the configuration, which validateAndInsert reads as no
				// type chosen.
				if (position == 0) {
					mandatoryArraylist = null;
				} else {
					if (mandatoryArraylist != null)
						mandatoryArraylist.clear();

					// Add-customer mode and list mode request the configuration with different
					// argument sets. In both, a null result leaves the form as refreshViews set
					// it.
					if (addcustomer) {
						mandatoryArraylist = dbHandler
								.getMandatoryValidationFields(
										"112",
										"6",
										selectedType.getShortName(),
										"117",
										"2", AddUnlistedActivity.this);
						if (mandatoryArraylist != null) {
							makeMandatoryFields(mandatoryArraylist,
									selectedType.getShortName());
						}
					} else {
						mandatoryArraylist = dbHandler
								.getMandatoryValidationFields(
										"100",
										"12",
										selectedType.getShortName(),
										"",
										"2", AddUnlistedActivity.this);
						if (mandatoryArraylist != null) {
							makeMandatoryFields(mandatoryArraylist,
									selectedType.getShortName());
						}
					}
					// Applies the current toggle state to the add-to-master section now that the
					// type is known. While setUpFlag is false, refreshViews has just reset
					// isToggled to false, so this hides the section.
					setAddToMasterLayoutVisibility(isToggled,
							toggle_add_to_master, customerDOClass);
					// When the BU spinner is hidden, its listener can't load HQs, so every TBDTG
					// row is loaded here without a BU filter.
					if (spinBU.getVisibility() == View.GONE) {
						setHQAdapter(
								"SELECT COL0,COL1 FROM TBDTG ORDER BY "
										+ "COL1"
										+ " COLLATE NOCASE", spinHQ);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// With a plan date, the date field shows it and is locked. In add-customer mode planDate
		// is null and the field is already hidden.
		if (planDate != null) {
			textCalendar.setText(planDate);
			textCalendar.setEnabled(false);
		}

		// All three date fields go through onClick to the shared date picker.
		textCalendar.setOnClickListener(this);
		doaVlaue.setOnClickListener(this);
		dobValue.setOnClickListener(this);

		TextView doneBtn = (TextView) findViewById(R.id.back_button);
		doneBtn.setTypeface(ioniconsFont);
		doneBtn.setOnClickListener(this);

		// Runs last, after the date field, the fonts and the type spinner exist.
		loadDatafromdb();

	}

	/**
	 * Clears the text fields when the customer type changes, so values typed for one type do not
	 * carry into another. Spinner selections, the registration number and the group and wholesaler
	 * free-text fields are not touched here.
	 */
	private void resetAllFields() {
		((EditText) bodyLayout.findViewById(R.id.TV_Add_name)).setText("");
		((EditText) bodyLayout.findViewById(R.id.Unlisted_reason)).setText("");
		((EditText) bodyLayout.findViewById(R.id.unlisted_contact_person))
				.setText("");
		((EditText) bodyLayout.findViewById(R.id.TV_Mobile_no)).setText("");
		((EditText) bodyLayout.findViewById(R.id.address_un)).setText("");
		((EditText) bodyLayout.findViewById(R.id.edit_city_un)).setText("");
		((EditText) bodyLayout.findViewById(R.id.edit_pincode_un)).setText("");
		((EditText) bodyLayout.findViewById(R.id.edit_contact_no_un)).setText("");
		((EditText) bodyLayout.findViewById(R.id.cust_middle_name)).setText("");
		((EditText) bodyLayout.findViewById(R.id.cust_last_name)).setText("");

		((EditText) bodyLayout.findViewById(R.id.email_id)).setText("");
		((EditText) bodyLayout.findViewById(R.id.cust_dob)).setText("");
		((EditText) bodyLayout.findViewById(R.id.cust_doa)).setText("");
		((EditText) bodyLayout.findViewById(R.id.current_business)).setText("");

	}

    /**
     * Wires the action buttons and fills the spinners in the form. BU, HQ and patch cascade
     * through their listeners. Location, visit frequency, qualification, gender, group and
     * wholesaler are loaded once here, and later only relabelled.
     */
    private void loadDatafromdb(){
        TextView submit_btn = (TextView) findViewById(R.id.btnroportUnlisted);
        TextView cancel_btn = (TextView) findViewById(R.id.btnCancelUnlisted);
        TextView addCust_btn = (TextView) findViewById(R.id.tv_add_to_list_unlisted);
        addCust_btn.setText(Utility.getMultiliguialText(AddUnlistedActivity.this, "Add To List"));
        submit_btn.setText(Utility.getMultiliguialText(AddUnlistedActivity.this, "Report"));
        cancel_btn.setText(Utility.getMultiliguialText(AddUnlistedActivity.this, "Cancel"));
        spinBU = (Spinner) bodyLayout.findViewById(R.id.spinner_bu_un);
        spinHQ = (Spinner) bodyLayout.findViewById(R.id.spinner_hq_un);
        final Spinner spinPatches = (Spinner) bodyLayout.findViewById(R.id.spinner_patch_name_un);
        final Spinner spinVisitFreq = (Spinner) bodyLayout.findViewById(R.id.Cust_unlisted_Visit_frequency);
        final Spinner spinEduQuali = (Spinner) bodyLayout.findViewById(R.id.Cust_unlisted_qualification);
        final Spinner spinLocation = (Spinner) bodyLayout.findViewById(R.id.spinner_location_un);
        final Spinner spinSpeciality = (Spinner) bodyLayout.findViewById(R.id.Unlisted_Speciality);
        final Spinner spinClass = (Spinner) bodyLayout.findViewById(R.id.cust_unlisted_class);
        final Spinner spinner_gender = (Spinner) bodyLayout.findViewById(R.id.spinner_gender);
        spinnerGroup = (Spinner) bodyLayout.findViewById(R.id.spinner_group);
        spinnerWholseler = (Spinner) bodyLayout.findViewById(R.id.spinner_wholeseler);
        // INVISIBLE keeps the report button's space in the layout; detailing mode later removes it
        // with GONE.
        if (!dbHandler.getBUSetUpFlagFromDBForReport("968")) {
            submit_btn.setVisibility(View.INVISIBLE);
        }
        // buList is created non-null at its declaration, so this adds the "Select BU" placeholder
        // and then the BU/task force rows for the intent BU.
        if (buList != null) {
            TBBUTF tbbutf = new TBBUTF();
            tbbutf.setBU("9999");
            tbbutf.setBUTASKFORCE(Utility.getMultiliguialText(AddUnlistedActivity.this, "Select BU"));
            buList.add(0, tbbutf);
            buList.addAll(Utility.getBUTaskForceData(dbHandler, BU));
        }
        // The BU adapter starts with the rcpa drop-down item layout. updateBuArraylist later
        // replaces it with one using unlisted_spn_txt.
        CustomBuTaskForceSpinner custombutaskforceSpinner = new CustomBuTaskForceSpinner(AddUnlistedActivity.this,R.layout.rcpa_brand_drop_down_list_item, buList);
        spinBU.setAdapter(custombutaskforceSpinner);

        // Each BU pick rebuilds the HQ list and then the speciality list. In detailing mode the
        // TBDTG query also filters by the picked BU, task force and rep geo code.
        spinBU.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String query;
                if (i != 0) {
                    TBBUTF tbbutf = (TBBUTF) spinBU.getAdapter().getItem(i);
                    BU = tbbutf.getBU();
                    TASKFORCE = tbbutf.getTASKFORCE();
                    REPGEOCODE = tbbutf.getREPGEOCODE();
                    // Setup flag 6534 limits HQs to territories in the day's journey plan
                    if (dbHandler.getBUSetupFlag("6534") && planDate != null) {
                        if (detailingFlag) {
                                query = "SELECT COL0,COL1 FROM TBDTG where BU = '" + tbbutf.getBU() + "' and TASKFORCE = '" + tbbutf.getTASKFORCE() + "' and REPGEOCODE='" + tbbutf.getREPGEOCODE() + "' AND COL0 IN (SELECT DISTINCT TERRITORY_CODE FROM TXNDAYJOURNEY WHERE TXNDATE = '"+planDate+"')  ORDER BY COL1 COLLATE NOCASE";

                        } else {
                            query = "SELECT COL0,COL1 FROM TBDTG where COL0 IN (SELECT DISTINCT TERRITORY_CODE FROM TXNDAYJOURNEY WHERE TXNDATE = '"+planDate+"')  ORDER BY COL1 COLLATE NOCASE";
                        }
                    } else {
                        if (detailingFlag) {
                            query = "SELECT COL0,COL1 FROM TBDTG where BU = '" + tbbutf.getBU() + "' and TASKFORCE = '" + tbbutf.getTASKFORCE() + "' and REPGEOCODE='" + tbbutf.getREPGEOCODE() + "'  ORDER BY COL1 COLLATE NOCASE";
                        } else {
                            // Outside detailing and without the journey restriction, every TBDTG
                            // row is offered, sorted by name without regard to case.
                            query = "SELECT COL0,COL1 FROM TBDTG ORDER BY COL1 COLLATE NOCASE";
                        }
                    }
                } else {
                    // The placeholder clears hqList and the shared BU values. The empty query then
                    // makes setHQAdapter keep the cleared list, so the HQ spinner ends up with
                    // only its placeholder.
                    hqList.clear();
                    BU = "";
                    TASKFORCE = "";
                    REPGEOCODE = "";
                    query = "";
                }
                // setHQAdapter loads the list and relabels its placeholder from the field 7
                // configuration. For example, rows A and B give [HQ, A, B] from getDataList, which
                // updateArraylist turns into [HQ *, A, B] when field 7 is mandatory.
                setHQAdapter(query, spinHQ);
                // Reads customerDOClass, which refreshViews sets from the type spinner. The
                // speciality list for that type is rebuilt on each BU pick.
                setSpecialityAdapter(customerDOClass.getShortName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Only non-rep users pick an HQ. For reps the patch list is loaded directly below, and the
        // HQ stays out of the cascade.
        if (!dbHandler.isRep()) {
            spinHQ.setVisibility(View.VISIBLE);
            spinHQ.setClickable(true);
            // getDataList with an empty query starts the HQ list; the BU listener replaces it once
            // a BU is picked.
            hqList = getDataList("", Utility.getMultiliguialText(AddUnlistedActivity.this, "HQ"), false);
            CustomSpinnerAdapter spinnerAdapter = new CustomSpinnerAdapter(AddUnlistedActivity.this,
                    R.layout.rcpa_brand_drop_down_list_item, hqList);
            spinHQ.setAdapter(spinnerAdapter);
            // An empty query keeps the current patchList, which is still empty here, so the patch
            // spinner starts with just its placeholder until an HQ is chosen.
            setPatchesAdapter("", spinPatches);
            // Each HQ pick rebuilds the patch list from TBDPL for that HQ's id and the current BU,
            // sorted by lower-cased name.
            spinHQ.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    String patchQuery;
                    if (i != 0) {
                        CustomSpinnerDO customSpinnerDO = (CustomSpinnerDO) spinHQ.getAdapter().getItem(i);
                        // With the journey filter on, a patch qualifies only when its code and
                        // territory, joined as "code-territory", match a TXNDAYJOURNEY row for
                        // planDate with SEQUENCE above 1, ISDELETED not "1" and Add_CUSTOMER "1".
                        if (isPatchFilterOn) {
                            patchQuery = "SELECT COL0, COL1 FROM TBDPL where COL3 = '" + customSpinnerDO.getId() + "' and BU = '" + BU + "' and COL0 || '-' || COL3 IN (SELECT DISTINCT TOWNCODE || '-' || TERRITORY_CODE FROM TXNDAYJOURNEY WHERE (CAST (SEQUENCE AS INTEGER) > 1) AND ISDELETED != '1' AND Add_CUSTOMER = '1' AND TXNDATE = '" + planDate + "') order by LOWER(COL1)";
                        } else {
                            patchQuery = "SELECT COL0, COL1 FROM TBDPL where COL3 = '" + customSpinnerDO.getId() + "' and BU = '" + BU + "'  order by LOWER(COL1)";

                        }
                    } else {
                        // Clearing patchList before the empty query leaves setPatchesAdapter with
                        // just the placeholder, so no patch from a previous HQ remains on offer.
                        patchList.clear();
                        Log.d("PAtchQuery", "onItemSelected: ");
                        patchQuery = "";
                    }

                    setPatchesAdapter(patchQuery, spinPatches);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } else {
            // Rep users get patches without an HQ step, with the same journey-plan restriction
            // when the filter is on.
            if (isPatchFilterOn) {
                setPatchesAdapter("SELECT COL0,COL1 FROM TBDPL WHERE COL0 || '-' || COL3 IN (SELECT DISTINCT TOWNCODE || '-' || TERRITORY_CODE FROM TXNDAYJOURNEY WHERE (CAST (SEQUENCE AS INTEGER) > 1) AND ISDELETED != '1' AND Add_CUSTOMER = '1' AND TXNDATE = '" + planDate + "') ORDER BY COL1 ASC", spinPatches);

            } else {
                setPatchesAdapter("SELECT COL0,COL1 FROM TBDPL ORDER BY COL1 ASC", spinPatches);
            }
        }
        if (detailingFlag) {
            submit_btn.setVisibility(View.GONE);
        }

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // The button is disabled while validateAndInsert runs, so a second tap can't save twice.
        // The returned key picks the message: "mandatory" gives the generic prompt, "Regex" the
        // invalid-input prompt, text containing "select" is shown after "Please", and any other
        // field name after "Please Select". An empty result means validateAndInsert already showed
        // its own alert or finished the save.
        addCust_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                v.setClickable(false);
                String error = validateAndInsert((TextView) v, false, spinSpeciality, spinClass, spinVisitFreq, spinEduQuali, spinLocation, spinPatches, spinBU, spinHQ, customerDOClass, spinner_gender);

                // Example: validateSpinner returning the field name "Patch" shows "Please Select
                // Patch", the translated parts joined with an extra space.
                if (!error.isEmpty() && !error.equals("Regex")) {
                    if (error.equals("mandatory")) {
                        Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, "Please Enter Mandatory Fields First.")), SweetAlertDialog.WARNING_TYPE);
                    } else if (error.toLowerCase().contains("select")) {
                        Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, "Please ") + " " + error), SweetAlertDialog.WARNING_TYPE);
                    } else {
                        Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, "Please Select ") + " " + error), SweetAlertDialog.WARNING_TYPE);
                    }
                } else if (error.equals("Regex")) {
                    Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, "Please, Enter valid input."), SweetAlertDialog.WARNING_TYPE);
                }
                // validateAndInsert also re-enables the view it was given, but only when it
                // reaches its end; this line covers its early returns.
                v.setEnabled(true);
                v.setClickable(true);
            }
        });

        // Report first asks whether this is the first report for the date, reading the date only
        // while the date field is visible. A first report validates and saves at once. Otherwise,
        // with isSequncetial on and no earlier confirmation, a dialog showing the draft count asks
        // first. In every other case it validates and saves directly.
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                String dateName = "";
                if (textCalendar.getVisibility() == View.VISIBLE) {
                    dateName = textCalendar.getText().toString();
                }
                if (dbHandler.isFirstTimeReporting(dateName)) {
                    String error = validateAndInsert((TextView) v, true, spinSpeciality, spinClass, spinVisitFreq, spinEduQuali, spinLocation, spinPatches, spinBU, spinHQ, customerDOClass, spinner_gender);

                    if (!error.isEmpty() && !error.equals("Regex")) {
                        if (error.equals("mandatory")) {
                            Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, "Please Enter Mandatory Fields First.")), SweetAlertDialog.WARNING_TYPE);
                        } else if (error.toLowerCase().contains("select")) {
                            Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, "Please ") + " " + error), SweetAlertDialog.WARNING_TYPE);

                        } else {
                            Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, "Please Select ") + " " + error), SweetAlertDialog.WARNING_TYPE);
                        }
                    } else if (error.equals("Regex")) {
                        Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, "Please, Enter valid input."), SweetAlertDialog.WARNING_TYPE);
                    }
                } else if (!isFirsttimeReporting && isSequncetial) {
                    // Cancel only closes the dialog. OK records the confirmation in
                    // isFirsttimeReporting and then runs the same save and message mapping as the
                    // other paths.
                    new SweetAlertDialog(AddUnlistedActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(dbHandler.checkForPreviousDraftCount())
                            .setCancelText(Utility.getMultiliguialText(AddUnlistedActivity.this, "Cancel"))
                            .setConfirmText(Utility.getMultiliguialText(AddUnlistedActivity.this, "Ok"))
                            .showCancelButton(true)
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.cancel();

                                }
                            })
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.cancel();
                                    isFirsttimeReporting = true;
                                    String error = validateAndInsert((TextView) v, true, spinSpeciality, spinClass, spinVisitFreq, spinEduQuali, spinLocation, spinPatches, spinBU, spinHQ, customerDOClass, spinner_gender);

                                    if (!error.isEmpty() && !error.equals("Regex")) {
                                        if (error.equals("mandatory")) {
                                            Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, "Please Enter Mandatory Fields First.")), SweetAlertDialog.WARNING_TYPE);
                                        } else if (error.toLowerCase().contains("select")) {
                                            Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, "Please ") + " " + error), SweetAlertDialog.WARNING_TYPE);

                                        } else {
                                            Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, "Please Select ") + " " + error), SweetAlertDialog.WARNING_TYPE);
                                        }
                                    } else if (error.equals("Regex")) {
                                        Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, "Please, Enter valid input."), SweetAlertDialog.WARNING_TYPE);

                                    }
                                }
                            }).show();
                } else {
                    String error = validateAndInsert((TextView) v, true, spinSpeciality, spinClass, spinVisitFreq, spinEduQuali, spinLocation, spinPatches, spinBU, spinHQ, customerDOClass, spinner_gender);

                    if (!error.isEmpty() && !error.equals("Regex")) {
                        if (error.equals("mandatory")) {
                            Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, "Please Enter Mandatory Fields First.")), SweetAlertDialog.WARNING_TYPE);
                        } else if (error.toLowerCase().contains("select")) {
                            Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, "Please ") + " " + error), SweetAlertDialog.WARNING_TYPE);

                        } else {
                            Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, "Please Select ") + " " + error), SweetAlertDialog.WARNING_TYPE);
                        }
                    } else if (error.equals("Regex")) {
                        Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, "Please, Enter valid input."), SweetAlertDialog.WARNING_TYPE);

                    }
                }
                // Runs as soon as the dialog is shown, not when it is answered, so the button is
                // usable again while the dialog is still open.
                v.setEnabled(true);
            }
        });

        // These lists don't depend on the customer type, so they are loaded once;
        // makeMandatoryFields later relabels their placeholders in place.
        locationList = getDataList("SELECT LOC_CODE,LOC_NAME  FROM TBLOCATION ORDER BY LOC_NAME", Utility.getMultiliguialText(AddUnlistedActivity.this, "Location"), false);
        CustomSpinnerAdapter spinnerLocationAdapter = new CustomSpinnerAdapter(AddUnlistedActivity.this,
                R.layout.rcpa_brand_drop_down_list_item, locationList);
        // Visit frequencies sort by name, while qualification and gender below sort by code.
        visitFreqList = getDataList("SELECT COL0,COL1 FROM TBDVL order by COL1 ", Utility.getMultiliguialText(AddUnlistedActivity.this, "Visit Frequency"), false);
        CustomSpinnerAdapter visitFreqAdapter = new CustomSpinnerAdapter(AddUnlistedActivity.this,
                R.layout.rcpa_brand_drop_down_list_item, visitFreqList);

        qualificationList = getDataList("SELECT COL0,COL1 FROM TBDQL order by COL0", Utility.getMultiliguialText(AddUnlistedActivity.this, "Qualification"), false);
        CustomSpinnerAdapter qualificationAdapter = new CustomSpinnerAdapter(AddUnlistedActivity.this,
                R.layout.rcpa_brand_drop_down_list_item, qualificationList);

        genderList = getDataList("SELECT COL0,COL1 FROM TBGENDER order by COL0", Utility.getMultiliguialText(AddUnlistedActivity.this, "Gender"), false);
        CustomSpinnerAdapter spinner_gender_Adapter = new CustomSpinnerAdapter(AddUnlistedActivity.this,
                R.layout.rcpa_brand_drop_down_list_item, genderList);


        spinLocation.setAdapter(spinnerLocationAdapter);
        spinVisitFreq.setAdapter(visitFreqAdapter);
        spinEduQuali.setAdapter(qualificationAdapter);
        spinner_gender.setAdapter(spinner_gender_Adapter);
        try {
            // Group and wholesaler come from getDataListnew with a starred placeholder. The
            // listeners in refreshViews parse these entries' ids as integers, and a negative id is
            // what opens the free-text field.
            groupList = getDataListnew("TBGROUP", Utility.getMultiliguialText(AddUnlistedActivity.this, "group") + " *", false);
            wholesalerlist = getDataListnew("TBWHOLESALER", Utility.getMultiliguialText(AddUnlistedActivity.this, "wholesaler") + " *", false);
            AddCustSpinnerAdapter spinnerAdptergroup = new AddCustSpinnerAdapter(AddUnlistedActivity.this, R.layout.mb_add_cust_spinner_item_layout, groupList, false);
            spinnerGroup.setAdapter(spinnerAdptergroup);
            AddCustSpinnerAdapter spinnerAdptregroup = new AddCustSpinnerAdapter(AddUnlistedActivity.this, R.layout.mb_add_cust_spinner_item_layout, wholesalerlist, false);
            spinnerWholseler.setAdapter(spinnerAdptregroup);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the location summary from the TBPLAN rows for the given date that have a location and
     * a pcode and are not skipped. Column 0 of each result row is the count and column 1 the
     * location. Entries read "location - count", or the two are joined without the dash when
     * either part is empty, and entries are separated by " , ". For example rows (3, North) and
     * (2, South) give "North - 3 , South - 2". Errors are only printed.
     */
    private void setPatches(String planDate) {
        try {
            TextView lblBottomLocationTextview = (TextView) findViewById(R.id.unlisted_location_summary);
            String[][] tempArray = dbHandler.genericSelect("COUNT(LOCATION),LOCATION", "TBPLAN", "PLANDATE='" + planDate + "'  AND LOCATION!='' AND PCODE != '' AND (SKIP_FLAG = '0' OR SKIP_FLAG = '')", "LOCATION", "", 2);
            if(tempArray!=null) {
                String locations = "";
                for (int i = 0; i < tempArray.length; i++) {
                    if (tempArray[i][1].equalsIgnoreCase("") || tempArray[i][0].equalsIgnoreCase(""))
                        locations = locations + tempArray[i][1] + tempArray[i][0];
                    else
                        locations = locations + tempArray[i][1] + " - " + tempArray[i][0];

                    // The separator goes between entries only, so a single row gets none.
                    if (tempArray.length != 1 && i != tempArray.length - 1)
                        locations += " , ";
                }
                lblBottomLocationTextview.setText(locations);
                // Detailing mode fills in the text but does not make it visible.
                if(!detailingFlag) lblBottomLocationTextview.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }
    private void refreshViews(int pos, CustomSpinnerDO customerDOClass){  // pos 0 hides the unlisted layout, any other value shows it

        // Runs at start and on each type pick. It looks up the views, hides the group and
        // wholesaler controls, sets up the add-to-master section, reattaches the item listeners,
        // shows the fields for the type, reloads class and speciality, and finally shows or hides
        // the form.
        LinearLayout unlistedDrFiller= (LinearLayout) findViewById(R.id.unlisted_main_layout);
        toggle_add_to_master=(TextView) findViewById(R.id.add_unlisted_add_to_master_toggle_btn);
        spinSpeciality = (Spinner) bodyLayout.findViewById(R.id.Unlisted_Speciality);
        Spinner spinClass = (Spinner) bodyLayout.findViewById(R.id.cust_unlisted_class);
        Spinner spinVisitFrequency = (Spinner) bodyLayout.findViewById(R.id.Cust_unlisted_Visit_frequency);
        Spinner spinQualification = (Spinner) bodyLayout.findViewById(R.id.Cust_unlisted_qualification);
        EditText contactPerson = (EditText) bodyLayout.findViewById(R.id.unlisted_contact_person);
        EditText middleName=(EditText) bodyLayout.findViewById(R.id.cust_middle_name);
        EditText lastName=(EditText) bodyLayout.findViewById(R.id.cust_last_name);
        EditText regNo=(EditText) bodyLayout.findViewById(R.id.registration_no);
        // Restores the default registration hint each time; makeMandatoryFields may replace it
        // with the configured one afterwards.
        regNo.setHint(Utility.getMultiliguialText(AddUnlistedActivity.this,"Enter registration number"));
        EditText dob=(EditText) bodyLayout.findViewById(R.id.cust_dob);
        EditText doa=(EditText) bodyLayout.findViewById(R.id.cust_doa);
        EditText emailID=(EditText) bodyLayout.findViewById(R.id.email_id);

        lbl_group = (TextView) bodyLayout.findViewById(R.id.lbl_group);
        lbl_wholseler = (TextView) bodyLayout.findViewById(R.id.lbl_wholseler);

        spinnerGroup = (Spinner) bodyLayout.findViewById(R.id.spinner_group);
        spinnerWholseler = (Spinner) bodyLayout.findViewById(R.id.spinner_wholeseler);

        other_edit_wholeseler = (EditText) bodyLayout.findViewById(R.id.other_edit_wholeseler);
        crosBtnwholseler = (TextView) bodyLayout.findViewById(R.id.cross_tot_autocomplete);
        crosBtnwholseler.setTypeface(ioniconsFont);

        other_edit_group = (EditText) bodyLayout.findViewById(R.id.other_edit_group);
        btn_cross_group = (TextView) bodyLayout.findViewById(R.id.btn_cross_group);
        btn_cross_group.setTypeface(ioniconsFont);

        // The group and wholesaler controls start hidden on each call. Only the C branch below and
        // makeMandatoryFields for fields 19 and 20 can show the spinners again.
        spinnerGroup.setVisibility(View.GONE);
        spinnerWholseler.setVisibility(View.GONE);
        lbl_group.setVisibility(View.GONE);
        lbl_wholseler.setVisibility(View.GONE);

        other_edit_wholeseler.setVisibility(View.GONE);
        other_edit_group.setVisibility(View.GONE);
        crosBtnwholseler.setVisibility(View.GONE);
        btn_cross_group.setVisibility(View.GONE);

        LinearLayout addToMasterLayout=(LinearLayout) findViewById(R.id.add_unlisted_add_to_master_layout);

        // While setUpFlag is false, the add-to-master section is offered only when TBBUSETUP code
        // 4012 has a row whose PRMVALUE contains the type's short name. For example, a value "D,C"
        // offers it for D and C but not for S.
        if(!setUpFlag) {
            ArrayList<HashMap<String, String>> toMaster = dbHandler.getQueryResultInArrayListwhereClause("TBBUSETUP", "PRMCODE = '4012'");

            if (toMaster.size() > 0 && customerDOClass != null && customerDOClass.getShortName() != null && customerDOClass.getShortName().length() > 0 && toMaster.get(0).get("PRMVALUE").contains(customerDOClass.getShortName())) {
                addToMasterLayout.setVisibility(View.VISIBLE);
            } else {
                addToMasterLayout.setVisibility(View.GONE);
                final LinearLayout addToMasterVisibleOrInvisible=(LinearLayout) bodyLayout.findViewById(R.id.Add_to_master_visible_invisible);
                addToMasterVisibleOrInvisible.setVisibility(View.GONE);
            }
        }
        // An entry whose id parses to a negative number swaps the spinner for the free-text field
        // and its cross button. Any other entry, including the 9999 placeholder, keeps the
        // spinner.
        spinnerGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (Integer.parseInt(groupList.get(position).getId()) < 0) {
                    other_edit_group.setVisibility(View.VISIBLE);
                    spinnerGroup.setVisibility(View.GONE);
                    btn_cross_group.setVisibility(View.VISIBLE);
                    lbl_group.setVisibility(View.GONE);
                } else {
                    spinnerGroup.setVisibility(View.VISIBLE);
                    other_edit_group.setVisibility(View.GONE);
                    btn_cross_group.setVisibility(View.GONE);
                    lbl_group.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        btn_cross_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting the placeholder reruns the listener above, and its positive id keeps
                // the spinner visible; the typed text is dropped.
                spinnerGroup.setSelection(0);
                spinnerGroup.setVisibility(View.VISIBLE);
                other_edit_group.setVisibility(View.GONE);
                other_edit_group.setText("");
                lbl_group.setVisibility(View.GONE);
                btn_cross_group.setVisibility(View.GONE);
            }
        });
        spinnerWholseler.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (Integer.parseInt(wholesalerlist.get(position).getId()) < 0) {
                    other_edit_wholeseler.setVisibility(View.VISIBLE);
                    spinnerWholseler.setVisibility(View.GONE);
                    lbl_wholseler.setVisibility(View.GONE);
                    crosBtnwholseler.setVisibility(View.VISIBLE);
                } else {
                    spinnerWholseler.setVisibility(View.VISIBLE);
                    other_edit_wholeseler.setVisibility(View.GONE);
                    crosBtnwholseler.setVisibility(View.GONE);
                    lbl_wholseler.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        crosBtnwholseler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Same reset as the group cross button, for the wholesaler spinner and its
                // free-text field.
                spinnerWholseler.setSelection(0);
                spinnerWholseler.setVisibility(View.VISIBLE);
                other_edit_wholeseler.setVisibility(View.GONE);
                other_edit_wholeseler.setText("");
                lbl_wholseler.setVisibility(View.GONE);
                crosBtnwholseler.setVisibility(View.GONE);
            }
        });

        // A pos-0 call passes null, so the field stays null until a real type is chosen.
        this.customerDOClass=customerDOClass;
        if(customerDOClass!=null) {
            // Only D, C and S change field visibility here; any other short name leaves the fields
            // as they were.
            String setup = customerDOClass.getShortName().toString();


            if(setup.equalsIgnoreCase("D")){
                spinVisitFrequency.setVisibility(View.VISIBLE);
                middleName.setVisibility(View.VISIBLE);
                lastName.setVisibility(View.VISIBLE);
                doa.setVisibility(View.GONE);
                dob.setVisibility(View.GONE);
                if(isQaulificationBasedSpec) spinQualification.setVisibility(View.VISIBLE);
                // In add-customer mode with the add-to-master section showing, D customers get the
                // qualification field instead of the contact person. The C and S branches do the
                // opposite, as setAddToMasterLayoutVisibility also does.
                if ( (planDate == null || planDate.equalsIgnoreCase("")) && ((LinearLayout) bodyLayout.findViewById(R.id.Add_to_master_visible_invisible)).getVisibility() == View.VISIBLE) {
                    spinQualification.setVisibility(View.VISIBLE);
                    contactPerson.setVisibility(View.GONE);
                }
            }
            else if(setup.equalsIgnoreCase("C")){
                spinVisitFrequency.setVisibility(View.VISIBLE);
                middleName.setVisibility(View.GONE);
                lastName.setVisibility(View.GONE);
                doa.setVisibility(View.GONE);
                dob.setVisibility(View.VISIBLE);

                // Group and wholesaler spinners come back into view here only for C customers, and
                // only where TBBUSETUP enables them.
                setGroupAndWholesalerVisibilityBasedOnTBBUSETUP();

                if ( (planDate == null || planDate.equalsIgnoreCase("")) && ((LinearLayout) bodyLayout.findViewById(R.id.Add_to_master_visible_invisible)).getVisibility() == View.VISIBLE) {
                    spinQualification.setVisibility(View.GONE);
                    contactPerson.setVisibility(View.VISIBLE);
                }
            }
            else if(setup.equalsIgnoreCase("S")){
                spinVisitFrequency.setVisibility(View.GONE);
                middleName.setVisibility(View.GONE);
                lastName.setVisibility(View.GONE);
                doa.setVisibility(View.GONE);
                dob.setVisibility(View.GONE);
                if ( (planDate == null || planDate.equalsIgnoreCase("") )&& ((LinearLayout) bodyLayout.findViewById(R.id.Add_to_master_visible_invisible)).getVisibility() == View.VISIBLE) {
                    spinQualification.setVisibility(View.GONE);
                    contactPerson.setVisibility(View.VISIBLE);
                }
            }


            // Class options are filtered by the type's short name in COL3 and sorted by name.
            classList = getDataList("SELECT COL0,COL1 FROM TBCUSTCLASS where COL3 = '"+customerDOClass.getShortName()+"' order by COL1 ", Utility.getMultiliguialText(AddUnlistedActivity.this, "Class"), false);
            CustomSpinnerAdapter customAdapter = new CustomSpinnerAdapter(this, R.layout.rcpa_brand_drop_down_list_item, classList);


            // Uses the configuration still held in mandatoryArraylist, which the type listener
            // replaces only after this method returns.
            setSpecialityAdapter(setup);
            spinClass.setAdapter(customAdapter);
        }
        // Flipping the toggle shows or hides the add-to-master section for the type held in
        // customerDOClass at click time.
        addToMasterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isToggled=!isToggled;
                setAddToMasterLayoutVisibility(isToggled,toggle_add_to_master,AddUnlistedActivity.this.customerDOClass);

            }
        });
        // bodyLayout can have only one parent, so it is removed with removeAllViews before being
        // added again on each real pick.
        if(pos==0) {
            unlistedDrFiller.setVisibility(View.GONE);
        }

        else {

            unlistedDrFiller.setVisibility(View.VISIBLE);
            unlistedDrFiller.removeAllViews();
            unlistedDrFiller.addView(bodyLayout);
        }
        // While setUpFlag is false, the toggle is turned off after each refresh and can't be used
        // while the placeholder type is selected.
        if(!setUpFlag) {
            if (pos == 0) {
                toggle_add_to_master.setEnabled(false);
                toggle_add_to_master.setBackgroundResource(R.drawable.toggleoff);
                addToMasterLayout.setEnabled(false);
            } else {
                addToMasterLayout.setEnabled(true);
                toggle_add_to_master.setEnabled(true);
            }

            isToggled = false;
            setAddToMasterLayoutVisibility(isToggled, toggle_add_to_master, this.customerDOClass);

        }
        // With qualification-based specialities, each qualification pick reloads the speciality
        // spinner from TBSPCLBYQLF for that qualification code, labelled from field 12 of the
        // configuration. A single match is then selected automatically.
        if(isQaulificationBasedSpec) {
        spinQualification.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // qualificationList keeps its positions because updateArraylist edits it in place,
                // so the spinner position indexes it directly. At the placeholder position the
                // code looked up is 9999.
                String query = "SELECT SPCLCODE,SPCLNAME FROM TBSPCLBYQLF where QLFCODE= '"+qualificationList.get(position).getId() +"' ORDER BY SPCLNAME COLLATE NOCASE ";
                String labelName= " "+Utility.getMultiliguialText(AddUnlistedActivity.this,"speciality");
                if (mandatoryArraylist != null&&mandatoryArraylist.size()>0) {
                    for (TBFIELDCONFIG al : mandatoryArraylist) {
                        if(al.getFIELDID().equalsIgnoreCase("12")){
                            labelName=(al.getFIELDNAME()!=null&&!al.getFIELDNAME().equalsIgnoreCase(""))?al.getFIELDNAME():"speciality";
                            labelName= Utility.getMultiliguialText(AddUnlistedActivity.this,labelName)+(al.getMANDATORY().equals("0") ? "" : " *");
                        }
                    }
                }
                specialityList = getDataList(query, labelName, false);
                CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(AddUnlistedActivity.this, R.layout.rcpa_brand_drop_down_list_item, specialityList);
                spinSpeciality.setAdapter(adapter);
                updateSpecilitylist(specialityList, labelName, spinSpeciality);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        }

    }

    /**
     * A list of exactly two entries is the placeholder plus one real option, so that option is
     * selected. For example, [Speciality *, X] selects index 1. Other sizes leave the selection
     * alone.
     */
    private void updateSpecilitylist(ArrayList<CustomSpinnerDO> list,  String seviewname,Spinner spineviewid) {
        if (list != null && list.size() > 0){

            if(list.size()==2){

                spineviewid.setSelection(1);


            }}
    }

    /**
     * Handles one TBBUSETUP row: code 919 drives the group spinner and 920 the wholesaler spinner.
     * A value of "1" gives the spinner a fresh adapter, which resets its selection to the
     * placeholder, then enables and shows it; any other value hides it. Rows with other codes are
     * ignored. The label text gets a star, but the label itself stays GONE.
     */
    private void setGroupAndWholselerSpinner(final TBBUSETUP tbbusetup) {
        switch (tbbusetup.getPRMCODE()) {


            case "919":

                if (tbbusetup.getPRMVALUE().equals("1")) {

                    lbl_group.setText(Utility.getMultiliguialText(AddUnlistedActivity.this, getResources().getString(R.string.lbl_group)) + " *");


                    AddCustSpinnerAdapter adapter = new AddCustSpinnerAdapter(this, R.layout.mb_add_cust_spinner_item_layout, groupList, false);
                    spinnerGroup.setAdapter(adapter);
                    spinnerGroup.setEnabled(true);
                    spinnerGroup.setVisibility(View.VISIBLE);
                    lbl_group.setVisibility(View.GONE);


                } else {
                    spinnerGroup.setVisibility(View.GONE);
                }
                break;
            case "920":
                if (tbbusetup.getPRMVALUE().equals("1")) {

                    lbl_wholseler.setText(Utility.getMultiliguialText(AddUnlistedActivity.this, getResources().getString(R.string.lbl_wholseler)) + " *");
                    AddCustSpinnerAdapter adapter = new AddCustSpinnerAdapter(this, R.layout.mb_add_cust_spinner_item_layout, wholesalerlist, false);
                    spinnerWholseler.setAdapter(adapter);
                    spinnerWholseler.setEnabled(true);
                    spinnerWholseler.setVisibility(View.VISIBLE);
                    lbl_wholseler.setVisibility(View.GONE);


                } else {
                    spinnerWholseler.setVisibility(View.GONE);
                }
                break;

        }
    }
    /**
     * An empty query keeps the current patchList, which lets callers relabel without reloading.
     * The placeholder label comes from field 9 of the configuration when present, with " *" unless
     * its MANDATORY is "0"; if several field 9 rows exist, the last one wins.
     */
    private void setPatchesAdapter( String   query ,Spinner spinPatch){
        if(!query.equalsIgnoreCase("")) patchList = getDataList(query, Utility.getMultiliguialText(AddUnlistedActivity.this, "Patch"), false);
        String labelName= Utility.getMultiliguialText(AddUnlistedActivity.this, "Patch");
        if (mandatoryArraylist != null) {
            for (TBFIELDCONFIG al : mandatoryArraylist) {
                if(al.getFIELDID().equals("9")){
                    labelName=(al.getFIELDNAME()!=null&&!al.getFIELDNAME().equalsIgnoreCase(""))?al.getFIELDNAME():"Patch";
                    labelName= Utility.getMultiliguialText(AddUnlistedActivity.this,labelName)+(al.getMANDATORY().equals("0") ? "" : " *");
                }
            }
        }
        updateArraylist(patchList, labelName, spinPatch);
    }
    /**
     * Shows or hides the add-to-master section. When showing it, a D type shows qualification and
     * hides contact person, and other types do the reverse, so customerDOClass must be non-null in
     * that case. When the section ends up GONE, the contact person field is hidden as well.
     */
    private void setAddToMasterLayoutVisibility(boolean isVisible,TextView toggleArrow,CustomSpinnerDO customerDOClass){
        LinearLayout addl;
        Spinner spinQualification = (Spinner) bodyLayout.findViewById(R.id.Cust_unlisted_qualification);
        EditText contactPerson = (EditText) bodyLayout.findViewById(R.id.unlisted_contact_person);
        if(bodyLayout!=null){
            // The section is found through the activity's view tree, while the qualification and
            // contact fields come from bodyLayout.
            addl = (LinearLayout) findViewById(R.id.Add_to_master_visible_invisible);
        }
        else
        {
            addl=null;
        }
        if(isVisible){
            if(bodyLayout!=null && addl!=null)
                addl.setVisibility(View.VISIBLE);

            if (customerDOClass.getShortName().equalsIgnoreCase("D")) {

                spinQualification.setVisibility(View.VISIBLE);
                contactPerson.setVisibility(View.GONE);
            }else{
                spinQualification.setVisibility(View.GONE);
                contactPerson.setVisibility(View.VISIBLE);
            }
            toggleArrow.setBackgroundResource(R.drawable.toggleon);

        }else{
            if(bodyLayout!=null&&addl!=null)
                addl.setVisibility(View.GONE);
            toggleArrow.setBackgroundResource(R.drawable.toggleoff);
        }
        if(bodyLayout!=null&&addl!=null) {
            if (addl.getVisibility() == View.GONE) {
                contactPerson.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the type list: an optional placeholder labelled with the given text, then TBCUSTTYPE
     * rows filtered by a module and activity code pair that differs between add-customer and list
     * mode. PTYPE becomes the short name that the rest of the class branches on. DISPLAY_NAME is
     * the prefix later put before the customer name.
     */
    private ArrayList getCustomerType(String tableName, boolean isRemoveFirst) {
        ArrayList<HashMap<String, String>> queryResultInArrayList = new ArrayList<>();

        if (addcustomer) {
            queryResultInArrayList = dbHandler.getQueryResultInArrayList("Select * from TBCUSTTYPE where MODULEID = '6' AND ACTIVITY_CODE = '117'");
        } else {
            queryResultInArrayList = dbHandler.getQueryResultInArrayList("Select * from TBCUSTTYPE where MODULEID = '12' AND ACTIVITY_CODE = '130'");
        }
        ArrayList<CustomSpinnerDO> list = new ArrayList<>();
        if (!isRemoveFirst){
            list.add(getFirstItem(tableName));
        }

        if (queryResultInArrayList != null && queryResultInArrayList.size() > 0) {
            for (int i = 0; i < queryResultInArrayList.size(); i++) {
                CustomSpinnerDO csdo = new CustomSpinnerDO();
                csdo.setId(queryResultInArrayList.get(i).get("_id"));
                csdo.setName(queryResultInArrayList.get(i).get("PTYPENAME"));
                csdo.setShortName(queryResultInArrayList.get(i).get("PTYPE"));
                csdo.setDisplayName(queryResultInArrayList.get(i).get("DISPLAY_NAME"));
                csdo.setChecked(false);
                list.add(csdo);
            }
        }
        return list;
    }

    /**
     * Runs a two-column query: column 0 becomes the id and column 1 the name. The placeholder from
     * getFirstItem goes first unless isRemoveFirstItem is true. A null result leaves just the
     * placeholder.
     */
    private ArrayList getDataList(String query, String tableName, boolean isRemoveFirstItem) {
        String[][] result = dbHandler.genericSelect(query, 2);
        ArrayList<CustomSpinnerDO> list = new ArrayList<>();
        if (!isRemoveFirstItem) {
            list.add(getFirstItem(tableName));
        }
        if (result != null) {

            for (int i = 0; i < result.length; i++) {
                CustomSpinnerDO csdo = new CustomSpinnerDO();
                csdo.setId(result[i][0]);

                csdo.setName(result[i][1]);
                csdo.setChecked(false);
                list.add(csdo);
            }
        }
        return list;
    }

    /**
     * Relabels a spinner list in place: index 0 is taken to be a placeholder and is replaced by a
     * new one with id 9999 and the translated label, then a new adapter is set. For example, [HQ,
     * A, B] with the label "HQ *" becomes [HQ *, A, B], and an empty list just gains the
     * placeholder. Editing the list itself keeps listeners that index it by position in step.
     */
    private void updateArraylist(ArrayList<CustomSpinnerDO> customerType, String tableName, Spinner customer_type_spinner) {
        if (customerType != null) {
            if (customerType.size() != 0) {
                customerType.remove(0);
            }
            CustomSpinnerDO csdo = new CustomSpinnerDO();
            csdo.setId("9999");
            csdo.setName(Utility.getMultiliguialText(this, tableName));
            csdo.setChecked(false);
            customerType.add(0, csdo);
        }
        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(this, R.layout.unlisted_spn_txt, customerType);
        customer_type_spinner.setAdapter(adapter);

    }

    /**
     * Placeholder entry for index 0, with id 9999 and the translated label. Validation treats
     * position 0 as nothing chosen.
     */
    private CustomSpinnerDO getFirstItem(String tableName) {
        CustomSpinnerDO csdo = new CustomSpinnerDO();
        csdo.setId("9999");
        csdo.setName(Utility.getMultiliguialText(this, tableName));
        csdo.setChecked(false);
        return csdo;
    }

    /**
     * A BU list of exactly two entries has one real BU. It is selected and copied into BU,
     * TASKFORCE and REPGEOCODE at once, rather than waiting for the spinner's listener.
     */
    private void updateBulist(ArrayList<TBBUTF> BUList, Spinner buList) {
        if (BUList != null && BUList.size() > 0) {

            if (BUList.size() == 2) {
                buList.setSelection(1);
                TBBUTF csdo = (TBBUTF) buList.getAdapter().getItem(1);
                BU = csdo.getBU();
                TASKFORCE = csdo.getTASKFORCE();
                REPGEOCODE = csdo.getREPGEOCODE();
            }
        }
    }

    /**
     * Hands out the next code for an unlisted customer from shared preferences. It returns the
     * stored value and writes back that value minus one, so each call uses up a code; for example,
     * a stored "100" returns "100" and leaves "99". The key must already hold an integer string.
     * commit writes synchronously, so the next call sees the new value.
     */
    public String getPCode() {

        SharedPreferences sharedPreferences = getSharedPreferences("CP20", Context.MODE_PRIVATE);
        String unlisted = sharedPreferences.getString("unlisted_key", null);
        SharedPreferences.Editor edit = sharedPreferences.edit();

        edit.putString("unlisted_key", (Integer.parseInt(unlisted) - 1) + "");
        edit.commit();

        return unlisted != null ? unlisted : "";

    }

    /**
     * Receives picked dates as day, month and year strings and first writes "year-month-day" into
     * the view. Tag 2 marks the birth-date field; every other field goes through the general date
     * check.
     */
    @Override
    public void onDateUpdate(String selectedDate, String month, String year, TextView view) {
        String date = year + "-" + month + "-" + selectedDate;
        view.setText(date);

        // The picked birth date is compared with the date read from TBCVR. When checkDateNew
        // returns 1 or 0, the pick is rejected and cleared with a warning; otherwise it is
        // reformatted and written back.
        if (view.getTag() != null && view.getTag().equals(2)) {
            cvrDate = getCVRDate();
            cvrDate = Utility.dateconverter(cvrDate, "yyyy-mm-dd", "dd/mm/yyyy");
            cvrDate = Utility.dateconverter(cvrDate, "dd/MM/yyyy", "yyyy-MM-dd");
            Date currentDate = Utility.getDateFromString(cvrDate, "/");
            Date date1 = Utility.getDateFromString(date, "-");
            if (Utility.checkDateNew(date1, currentDate) == 1 || Utility.checkDateNew(date1, currentDate) == 0) {
                Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please select valid Date of Birth."), SweetAlertDialog.WARNING_TYPE);
                view.setText("");
            } else {
                String startDate = Utility.dateconverter(date, "dd-MMM-yyyy", "dd-MM-yyyy");
                view.setText(startDate);
            }
        } else {

            // A date that isValidDateSelected rejects is cleared, and the allowed-dates message is
            // shown.
            if (!Utility.isValidDateSelected(this, view.getText().toString())) {
                view.setText("");
                Utility.showSweetAlert(this, Utility.getMultiliguialText(this, getResources().getString(R.string.allow_dates_message)), SweetAlertDialog.WARNING_TYPE);
            }

            // Only a tagged view, which here means the plan date field, reloads the location
            // summary, and only while its text passes the date check.
            if (view.getTag() != null && Utility.isValidDateSelected(this, view.getText().toString())) {
                setPatches(date);
            }
        }
    }

    /**
     * Routes the back button and the three date fields. The birth-date field is tagged 2 before
     * the picker opens, so onDateUpdate applies the birth-date check to it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                this.finish();
                break;

            case R.id.editDate_unlisted:
                getDate(view);
                break;

            case R.id.cust_doa:
                getDate(view);
                break;

            case R.id.cust_dob:
                view.setTag(2);
                getDate(view);
                break;
        }
    }

    /**
     * Loads the speciality list for a customer type code from TBDSP.COL2, then relabels its
     * placeholder from field 12 of the configuration, adding " *" unless MANDATORY is "0". Without
     * a field 12 row, no configured label is applied to the placeholder.
     */
    private void setSpecialityAdapter(String typesOfCustomers) {
        String query = "";
        // Quotes are doubled so the value cannot break out of the SQL literal
        String escapedType = typesOfCustomers == null ? null : typesOfCustomers.replace("'", "''");

        if (isQaulificationBasedSpec)
            query = "SELECT COL0,COL1 FROM TBDSP where COL2= '" + escapedType + "' ORDER BY COL1 COLLATE NOCASE";
        else
            query = "SELECT COL0,COL1 FROM TBDSP where COL2= '" + escapedType + "' ORDER BY COL1 COLLATE NOCASE";

        String specialityOtherCase = "";
        if (!query.equalsIgnoreCase("")) {
            specialityList = getDataList(query, Utility.getMultiliguialText(this, "Speciality"), false);
        }
        String mandatory = "";

        if (null != mandatoryArraylist && mandatoryArraylist.size() > 0) {
            mandatory = "";
            for (TBFIELDCONFIG obj : mandatoryArraylist) {
                if (obj.getFIELDID().equalsIgnoreCase("12")) {
                    String s = "speciality";
                    if (obj.getFIELDNAME() != null && !obj.getFIELDNAME().equalsIgnoreCase(""))
                        s = obj.getFIELDNAME();

                    specialityOtherCase = Utility.getMultiliguialText(this, s);
                    mandatory = !obj.getMANDATORY().equals("0") ? " *" : "";
                }

            }
        }

        updateArraylist(specialityList, specialityOtherCase + mandatory, spinSpeciality);
    }

    /**
     * Opens the shared date picker for the given view; the result comes back through onDateUpdate
     * with that same view.
     */
    public void getDate(View v) {
        DateTimePicker.getInstance().getDate(this, updateListener, null, (TextView) v);
    }

    /**
     * Takes the rep name from the first TBCVR row: column 2 is split on "^" and entry 9 is
     * returned. Any error is printed, and an empty name is returned.
     */
    private String getRepNameFromDB() {
        String repName = "";
        try {
            String s = "*";
            String[][] result = dbHandler.genericSelect(s, DatabaseOpenHelper.TBCVR, "", "", "", 4);

            if (result != null) {
                String[] centralInfo = result[0][2].split("\\^");
                repName = centralInfo[9];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return repName;
    }

    /**
     * Applies the field configuration to the form: finds each configured view, sets its input
     * type, hint and visibility, and fills the spinners. Spinner labels get " *" unless the
     * field's MANDATORY flag is "0".
     */
    private void makeMandatoryFields(ArrayList<TBFIELDCONFIG> list, String customerType) {
        // One try covers the whole loop, so an exception on one row stops the remaining rows and
        // is only printed.
        try {

            for (TBFIELDCONFIG config : list) {
                // Rows are matched by FIELDID. Text fields get the configured input type, a hint
                // from makeMandatoryHint, and their visibility. Spinners get a relabelled
                // placeholder and their visibility. Ids without a case are skipped.
                switch (config.getFIELDID()) {

                    case "3":

                        EditText editText2 =
                                bodyLayout.findViewById(R.id.TV_Add_name);
                        Utility.setInputType(editText2, config);

                        // The default hint names the type: first name for D, customer name for C,
                        // stockist name for S, and first name for anything else.
                        if(customerType.equalsIgnoreCase("D")){
                            makeMandatoryHint(editText2, config, "Enter First Name");
                        }else if(customerType.equalsIgnoreCase("C")){
                            makeMandatoryHint(editText2, config, "Enter Customer Name");
                        }else if(customerType.equalsIgnoreCase("S")){
                            makeMandatoryHint(editText2, config, "Enter Stockist Name");
                        }else{
                            makeMandatoryHint(editText2, config, "Enter First Name");
                        }
                        makeVisibleFieldView(config, editText2);
                        break;
                    case "4":

                        EditText editText3 =
                                bodyLayout.findViewById(R.id.cust_middle_name);
                        Utility.setInputType(editText3, config);
                        makeMandatoryHint(editText3, config, "Enter Middle Name");
                        makeVisibleFieldView(config, editText3);
                        break;
                    case "5":

                        EditText editText4 =
                                bodyLayout.findViewById(R.id.cust_last_name);
                        Utility.setInputType(editText4, config);
                        makeMandatoryHint(editText4, config, "Enter Last Name");
                        makeVisibleFieldView(config, editText4);
                        break;
                    case "23":

                        EditText editText5 =
                                bodyLayout.findViewById(R.id.cust_dob);
                        Utility.setInputType(editText5, config);
                        makeMandatoryHint(editText5, config, "Enter Date of Birth ");
                        makeVisibleFieldView(config, editText5);
                        break;
                    case "24":

                        EditText editText6 =
                                bodyLayout.findViewById(R.id.cust_doa);
                        Utility.setInputType(editText6, config);
                        makeMandatoryHint(editText6, config, "Enter Date of Annivesary");
                        makeVisibleFieldView(config, editText6);
                        break;
                    case "25":

                        EditText editText7 =
                                bodyLayout.findViewById(R.id.current_business);
                        Utility.setInputType(editText7, config);
                        makeMandatoryHint(editText7, config, "Enter Current Bussiness");
                        makeVisibleFieldView(config, editText7);
                        break;
                    case "22":

                        EditText editText8 =
                                bodyLayout.findViewById(R.id.email_id);
                        Utility.setInputType(editText8, config);
                        makeMandatoryHint(editText8, config, "Enter Email Id");
                        makeVisibleField(config, editText8);
                        break;
                    case "27":

                        EditText editText9 =
                                bodyLayout.findViewById(R.id.registration_no);
                        Utility.setInputType(editText9, config);
                        makeMandatoryHint(editText9, config, "Enter Registration Id.");
                        makeVisibleField(config, editText9);
                        break;
                    case "6":

                        EditText editText11 =
                                bodyLayout.findViewById(R.id.address_un);
                        Utility.setInputType(editText11, config);
                        makeMandatoryHint(editText11, config, "Enter Address");
                        makeVisibleFieldView(config, editText11);
                        break;
                    case "28":

                        // The BU spinner is shown or hidden first, then relabelled; updateBulist
                        // then selects the BU automatically when only one exists.
                        Spinner spinner13 = bodyLayout.findViewById(R.id.spinner_bu_un);

                        String multiLinguialTextBu = "";
                        String enterTextBu = config.getFIELDNAME() != null &&
                                !config.getFIELDNAME().equalsIgnoreCase("") ?
                                config.getFIELDNAME() : "BU";

                        multiLinguialTextBu = Utility.getMultiliguialText(this, enterTextBu);
                        makeVisibleFieldView(config, spinner13);

                        if (config.getMANDATORY().equals("0")) {
                            updateBuArraylist(buList, multiLinguialTextBu, spinner13);
                            updateBulist(buList, spinner13);
                        } else {
                            updateBuArraylist(buList, multiLinguialTextBu + " *", spinner13);
                            updateBulist(buList, spinner13);
                        }
                        break;

                    case "8":

                        Spinner spinner14 = bodyLayout.findViewById(R.id.spinner_location_un);

                        String multiLinguialTextLoc = "";
                        // Location uses "City" as its fallback label when FIELDNAME is empty.
                        String enterTextLoc = config.getFIELDNAME() != null &&
                                !config.getFIELDNAME().equalsIgnoreCase("") ?
                                config.getFIELDNAME() : "City";

                        multiLinguialTextLoc = Utility.getMultiliguialText(this, enterTextLoc);

                        if (config.getMANDATORY().equals("0")) {
                            updateArraylist(locationList, multiLinguialTextLoc, spinner14);
                        } else {
                            updateArraylist(locationList, multiLinguialTextLoc + " *", spinner14);
                        }
                        makeVisibleFieldView(config, spinner14);
                        break;

                    case "7":

                        // The HQ relabel edits hqList in place; the BU listener may later replace
                        // the list through setHQAdapter.
                        Spinner spinner15 = bodyLayout.findViewById(R.id.spinner_hq_un);

                        String multiLinguialTextHQ = "";
                        String enterTextHQ = config.getFIELDNAME() != null &&
                                !config.getFIELDNAME().equalsIgnoreCase("") ?
                                config.getFIELDNAME() : "HQ";

                        multiLinguialTextHQ = Utility.getMultiliguialText(this, enterTextHQ);

                        if (config.getMANDATORY().equals("0")) {
                            updateArraylist(hqList, multiLinguialTextHQ, spinner15);
                        } else {
                            updateArraylist(hqList, multiLinguialTextHQ + " *", spinner15);
                        }
                        makeVisibleFieldView(config, spinner15);
                        break;

                    case "9":


                        Spinner spinner16 = bodyLayout.findViewById(R.id.spinner_patch_name_un);

                        String multiLinguialTextPatch = "";
                        String enterTextPatch = config.getFIELDNAME() != null &&
                                !config.getFIELDNAME().equalsIgnoreCase("") ?
                                config.getFIELDNAME() : "Patch";

                        multiLinguialTextPatch = Utility.getMultiliguialText(this, enterTextPatch);

                        if (config.getMANDATORY().equals("0")) {
                            updateArraylist(patchList, multiLinguialTextPatch, spinner16);
                        } else {
                            updateArraylist(patchList, multiLinguialTextPatch + " *", spinner16);
                        }
                        makeVisibleFieldView(config, spinner16);
                        break;

                    case "10":


                        EditText editText17 =  bodyLayout.findViewById(R.id.edit_pincode_un);
                        Utility.setInputType(editText17, config);
                        makeMandatoryHint(editText17, config, "Enter pincode");
                        makeVisibleFieldView(config, editText17);
                        break;

                    case "11":


                        EditText editText18 =
                                bodyLayout.findViewById(R.id.edit_contact_no_un);
                        Utility.setInputType(editText18, config);
                        makeMandatoryHint(editText18, config, "Enter Landline number");
                        makeVisibleFieldView(config, editText18);
                        break;

                    case "16":


                        EditText editText19 =
                                bodyLayout.findViewById(R.id.unlisted_contact_person);
                        Utility.setInputType(editText19, config);
                        makeMandatoryHint(editText19, config, "Enter Contact Person Name");
                        makeVisibleFieldView(config, editText19);
                        break;

                    case "18":

                        Spinner spinner20 =
                                bodyLayout.findViewById(R.id.Cust_unlisted_qualification);

                        String multiLinguial = "";
                        String enterText = config.getFIELDNAME() != null &&
                                !config.getFIELDNAME().equalsIgnoreCase("") ?
                                config.getFIELDNAME() : "Qualification";

                        multiLinguial = Utility.getMultiliguialText(this, enterText);

                        if (config.getMANDATORY().equals("0")) {
                            updateArraylist(qualificationList, multiLinguial, spinner20);
                        } else {
                            updateArraylist(qualificationList, multiLinguial + " *", spinner20);
                        }
                        makeVisibleFieldView(config, spinner20);
                        break;

                    case "15":


                        EditText editText21 = bodyLayout.findViewById(R.id.Unlisted_reason);
                        Utility.setInputType(editText21, config);
                        makeMandatoryHint(editText21, config, " Enter Reason to add");
                        makeVisibleFieldView(config, editText21);
                        break;
                    case "14":


                        Spinner spinner22 =
                                bodyLayout.findViewById(R.id.Cust_unlisted_Visit_frequency);

                        String multiLinguialVisit = "";
                        String enterTextVisit =
                                config.getFIELDNAME() != null &&
                                        !config.getFIELDNAME().equalsIgnoreCase("") ?
                                        config.getFIELDNAME() : "visit frequency";

                        multiLinguialVisit = Utility.getMultiliguialText(this, enterTextVisit);

                        if (config.getMANDATORY().equals("0")) {
                            updateArraylist(visitFreqList, multiLinguialVisit, spinner22);
                        } else {
                            updateArraylist(visitFreqList, multiLinguialVisit + " *", spinner22);
                        }
                        makeVisibleFieldView(config, spinner22);
                        break;
                    case "13":


                        Spinner spinner23 = bodyLayout.findViewById(R.id.cust_unlisted_class);

                        String multiLinguialText = "";
                        String enterText2 = config.getFIELDNAME() != null &&
                                !config.getFIELDNAME().equalsIgnoreCase("") ?
                                config.getFIELDNAME() : "class";

                        multiLinguialText = Utility.getMultiliguialText(this, enterText2);

                        if (config.getMANDATORY().equals("0")) {
                            updateArraylist(classList, multiLinguialText, spinner23);
                        } else {
                            updateArraylist(classList, multiLinguialText + " *", spinner23);
                        }
                        makeVisibleFieldView(config, spinner23);
                        break;
                    case "12":

                        String multiLinguialText2 = "";
                        String enterText3 = config.getFIELDNAME() != null &&
                                !config.getFIELDNAME().equalsIgnoreCase("") ?
                                config.getFIELDNAME() : "speciality";


                        Spinner spinner18 =
                                bodyLayout.findViewById(R.id.Unlisted_Speciality);

                        multiLinguialText2 = Utility.getMultiliguialText(this, enterText3);

                        if (config.getMANDATORY().equals("0")) {
                            updateArraylist(specialityList, multiLinguialText2, spinner18);
                        } else {
                            updateArraylist(specialityList, multiLinguialText2 + " *", spinner18);
                        }
                        makeVisibleFieldView(config, spinner18);

                        break;
                    case "17":
                        EditText editTextMobile =
                                bodyLayout.findViewById(R.id.TV_Mobile_no);
                        Utility.setInputType(editTextMobile, config);
                        makeMandatoryHint(editTextMobile, config, "Enter Mobile number");
                        makeVisibleFieldView(config, editTextMobile);
                        break;


                    case "19":

                        spinnerGroup = bodyLayout.findViewById(R.id.spinner_group);

                        // The free-text hint gets " *" only when MANDATORY is exactly "1", while
                        // the spinner label below gets it for any value other than "0".
                        if (config.getMANDATORY().equals("1")) {
                            other_edit_group
                                    .setHint(Utility
                                            .getMultiliguialText(this,
                                                    getResources().getString(R.string.lbl_enter_group_other))
                                            +
                                            " *");
                        } else {
                            other_edit_group
                                    .setHint(Utility
                                            .getMultiliguialText(this,
                                                    getResources().getString(R.string.lbl_enter_group_other))
                                    );
                        }

                        String multiLinguialTextGrp = "";
                        String enterTextGrp =
                                config.getFIELDNAME() != null &&
                                        !config.getFIELDNAME().equalsIgnoreCase("") ?
                                        config.getFIELDNAME() : "Group";

                        multiLinguialTextGrp = Utility.getMultiliguialText(this,
                                enterTextGrp);


                        if (config.getMANDATORY().equals("0")) {
                            updateArraylist(groupList, multiLinguialTextGrp, spinnerGroup);
                        } else {
                            updateArraylist(groupList, multiLinguialTextGrp + " *", spinnerGroup);
                        }
                        makeVisibleFieldView(config, spinnerGroup);

                        // TBBUSETUP is applied after the configured visibility, so codes 919 and
                        // 920 decide whether the spinner finally shows.
                        setGroupAndWholesalerVisibilityBasedOnTBBUSETUP();
                        break;
                    case "20":

                        spinnerWholseler = bodyLayout.findViewById(R.id.spinner_wholeseler);

                        if (config.getMANDATORY().equals("1")) {
                            other_edit_wholeseler
                                    .setHint(Utility
                                            .getMultiliguialText(this,
                                                    getResources().getString(R.string.lbl_enter_wholeseler_other))
                                            +
                                            " *");
                        } else {
                            other_edit_wholeseler
                                    .setHint(Utility
                                            .getMultiliguialText(this,
                                                    getResources().getString(R.string.lbl_enter_wholeseler_other))
                                    );
                        }

                        String multiLinguialTextWhole = "";
                        String enterWholeTextWhole = config.getFIELDNAME() != null &&
                                !config.getFIELDNAME().equalsIgnoreCase("") ?
                                config.getFIELDNAME() : "Wholesaler";

                        multiLinguialTextWhole = Utility.getMultiliguialText(this,
                                enterWholeTextWhole);

                        if (config.getMANDATORY().equals("0")) {
                            updateArraylist(wholesalerlist, multiLinguialTextWhole, spinnerWholseler);
                        } else {
                            updateArraylist(wholesalerlist, multiLinguialTextWhole + " *", spinnerWholseler);
                        }
                        makeVisibleFieldView(config, spinnerWholseler);

                        // Same order as for the group: the TBBUSETUP rows override the configured
                        // visibility.
                        setGroupAndWholesalerVisibilityBasedOnTBBUSETUP();
                        break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * General form of makeVisibleField for any view: VISIBLE "1" shows it, other values hide it,
     * and a null config leaves it unchanged.
     */
    private void makeVisibleFieldView(TBFIELDCONFIG config, View mView) {
        if (config != null) {
            if (config.getVISIBLE().equalsIgnoreCase("1")) {
                mView.setVisibility(View.VISIBLE);
            } else {
                mView.setVisibility(View.GONE);
            }

        }
    }

    /*
     * Validates the configured mandatory fields of the unlisted-customer form and, when they pass,
     * saves the plan entry and (when added to master) the customer record.
     */
    private String validateAndInsert(TextView tvSubmit, boolean isDocReport, Spinner spinnerSpecility,Spinner classSpinner, Spinner spinnerVF,
     Spinner spinnerQualification,Spinner spinnerloc, Spinner spinnerpatch, Spinner extraSpceSpinner, Spinner spinnerHQ, CustomSpinnerDO custType, Spinner spinnerGender) {
        // Returns an error key for the button handlers: a field name from validateSpinner,
        // "mandatory" or "Regex". An empty string means the outcome is already handled, either by
        // an alert shown here or by a completed save.
        try {

            // A null configuration alerts only when the placeholder type is selected; a real type
            // whose configuration came back null falls through and saves nothing.
            if (mandatoryArraylist == null) {
                if (spinCustType.getSelectedItemPosition() == 0) {
                    Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(this, (!customerType.isEmpty()) ? customerType : "Please Select Customer Type"), SweetAlertDialog.WARNING_TYPE);
                    return "";
                }
            } else {
                EditText TV_Add_name = bodyLayout.findViewById(R.id.TV_Add_name);
                String reason = ((EditText) bodyLayout.findViewById(R.id.Unlisted_reason)).getText().toString();
                EditText TV_Mobile_no = bodyLayout.findViewById(R.id.TV_Mobile_no);
                String address = ((EditText) bodyLayout.findViewById(R.id.address_un)).getText().toString();
                String city = ((EditText) bodyLayout.findViewById(R.id.edit_city_un)).getText().toString();
                String pincode = ((EditText) bodyLayout.findViewById(R.id.edit_pincode_un)).getText().toString();
                String contactNo = ((EditText) bodyLayout.findViewById(R.id.edit_contact_no_un)).getText().toString();
                String middleName = ((EditText) bodyLayout.findViewById(R.id.cust_middle_name)).getText().toString();
                String lastName = ((EditText) bodyLayout.findViewById(R.id.cust_last_name)).getText().toString();
                String email = ((EditText) bodyLayout.findViewById(R.id.email_id)).getText().toString();
                String regNo = ((EditText) bodyLayout.findViewById(R.id.registration_no)).getText().toString();
                String dob = ((EditText) bodyLayout.findViewById(R.id.cust_dob)).getText().toString();
                String doa = ((EditText) bodyLayout.findViewById(R.id.cust_doa)).getText().toString();
                String currentBusiness = ((EditText) bodyLayout.findViewById(R.id.current_business)).getText().toString();
                String mobileNumber = TV_Mobile_no.getText().toString();
                String contactPerson = ((EditText) bodyLayout.findViewById(R.id.unlisted_contact_person)).getText().toString();
                String reasonS = reason;
                String customerName = TV_Add_name.getText().toString();
                // One timestamp, down to milliseconds, serves as the TBPLAN KEY_COL and as the
                // customer row's TXNID and KEY_COL, tying the two records together.
                String keyCol = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");

                // Rows are checked in list order, and the first failing one ends the method, so
                // the configuration order decides which message appears first. Fields absent from
                // the configuration are not checked.
                for (TBFIELDCONFIG fielconfigDO : mandatoryArraylist) {

                    String res = null;
                    switch (fielconfigDO.getFIELDID()) {
                        case "1":
                            if (!addcustomer) {

                                String date = textCalendar.getVisibility() == View.VISIBLE ? textCalendar.getText().toString() : planDate == null ? "" : planDate;

                                if (date.equals("") && addcustomer) {
                                    Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, "Please Select Date First."), SweetAlertDialog.WARNING_TYPE);
                                    return "";
                                }
                            }
                            break;
                        case "7":
                            // validateSpinner is called a second time to build the return value;
                            // it only reads state, so both calls agree.
                            if (!validateSpinner(fielconfigDO, spinnerHQ).isEmpty()) {
                                return validateSpinner(fielconfigDO, spinnerHQ);
                            }
                            break;
                        case "3":

                            // The message is built from FIELDNAME. A name that already contains
                            // "enter" follows "Please", otherwise it follows "Please Enter "; for
                            // example, "Name" gives "Please Enter  Name". Without a name, the
                            // default mentions first name for D and customer name for other types.
                            if (custType.getShortName().equalsIgnoreCase("D")) {
                                String msg = "mandatory";
                                if (fielconfigDO != null && fielconfigDO.getFIELDNAME() != null && !fielconfigDO.getFIELDNAME().isEmpty()) {
                                    if (fielconfigDO.getFIELDNAME().toLowerCase().contains("enter")) {
                                        msg = Utility.getMultiliguialText(this, "Please") + " " + fielconfigDO.getFIELDNAME();
                                    } else {
                                        msg = Utility.getMultiliguialText(this, "Please Enter ") + " " + fielconfigDO.getFIELDNAME();
                                    }
                                } else {
                                    msg = Utility.getMultiliguialText(this, "Please Enter First Name.");
                                }
                                // checkMandatoryEdittext shows the alert itself and returns an
                                // empty string when the field is blank or too short, so the caller
                                // shows nothing more.
                                res = checkMandatoryEdittext(TV_Add_name.getText().toString(), msg, Utility.getMultiliguialText(this, "First Name length should be minimum "), fielconfigDO, TV_Add_name);
                                if (!res.equalsIgnoreCase("Success"))
                                    return res;
                            } else {
                                String msg = "mandatory";
                                if (fielconfigDO != null && fielconfigDO.getFIELDNAME() != null && !fielconfigDO.getFIELDNAME().isEmpty()) {
                                    if (fielconfigDO.getFIELDNAME().toLowerCase().contains("enter")) {
                                        msg = Utility.getMultiliguialText(this, "Please ") + " " + fielconfigDO.getFIELDNAME();
                                    } else {
                                        msg = Utility.getMultiliguialText(this, "Please Enter ") + " " + fielconfigDO.getFIELDNAME();
                                    }
                                } else {
                                    msg = Utility.getMultiliguialText(this, "Please Enter Customer Name.");
                                }
                                res = checkMandatoryEdittext(TV_Add_name.getText().toString(), msg, Utility.getMultiliguialText(this, "Customer Name length should be minimum "), fielconfigDO, TV_Add_name);
                                if (!res.equalsIgnoreCase("Success"))
                                    return res;
                            }
                            // The regex check runs only when REGEXCHARS is set, after the
                            // emptiness and length checks have passed.
                            if (fielconfigDO.getREGEXCHARS() != null && !fielconfigDO.getREGEXCHARS().equals("")) {
                                if (!Utility.isValidREGEX(TV_Add_name, fielconfigDO))
                                    return "Regex";
                            }
                            break;
                        case "12":
                            if (!validateSpinner(fielconfigDO, spinnerSpecility).isEmpty()) {
                                return validateSpinner(fielconfigDO, spinnerSpecility);
                            }
                            break;
                        case "13":
                            if (!validateSpinner(fielconfigDO, classSpinner).isEmpty()) {
                                return validateSpinner(fielconfigDO, classSpinner);
                            }
                            break;
                        case "14":
                            if (!validateSpinner(fielconfigDO, spinnerVF).isEmpty()) {
                                return validateSpinner(fielconfigDO, spinnerVF);
                            }
                            break;
                        case "9":
                            if (!validateSpinner(fielconfigDO, spinnerpatch).isEmpty()) {
                                return validateSpinner(fielconfigDO, spinnerpatch);
                            }
                            break;

                        case "8":
                            if (!validateSpinner(fielconfigDO, spinnerloc).isEmpty()) {
                                return validateSpinner(fielconfigDO, spinnerloc);
                            }
                            break;
                        case "6":

                            String msg = "mandatory";
                            if (fielconfigDO != null && fielconfigDO.getFIELDNAME() != null && !fielconfigDO.getFIELDNAME().isEmpty()) {
                                if (fielconfigDO.getFIELDNAME().toLowerCase().contains("enter")) {
                                    msg = Utility.getMultiliguialText(this, "Please ") + " " + fielconfigDO.getFIELDNAME();
                                } else {
                                    msg = Utility.getMultiliguialText(this, "Please Enter ") + " " + fielconfigDO.getFIELDNAME();
                                }
                            }

                            res = checkMandatoryEdittext(address, msg, Utility.getMultiliguialText(this, "Address length should be minimum "), fielconfigDO, ((EditText) bodyLayout.findViewById(R.id.address_un)));
                            if (!res.equalsIgnoreCase("Success"))
                                return res;
                            if (fielconfigDO.getREGEXCHARS() != null && !fielconfigDO.getREGEXCHARS().equals("")) {
                                if (!Utility.isValidREGEX((((EditText) bodyLayout.findViewById(R.id.address_un))), fielconfigDO))
                                    return "Regex";
                            }
                            break;
                        case "28":
                            if (!validateSpinner(fielconfigDO, extraSpceSpinner).isEmpty()) {
                                return validateSpinner(fielconfigDO, extraSpceSpinner);
                            }
                            break;
                        case "11":
                            String msg12 = "mandatory";
                            if (fielconfigDO != null && fielconfigDO.getFIELDNAME() != null && !fielconfigDO.getFIELDNAME().isEmpty()) {
                                if (fielconfigDO.getFIELDNAME().toLowerCase().contains("enter")) {
                                    msg12 = Utility.getMultiliguialText(this, "Please ") + " " + fielconfigDO.getFIELDNAME();
                                } else {
                                    msg12 = Utility.getMultiliguialText(this, "Please Enter ") + " " + fielconfigDO.getFIELDNAME();
                                }
                            }

                            res = checkMandatoryEdittext(contactNo, msg12, Utility.getMultiliguialText(this, "Contact number length should be minimum "), fielconfigDO, ((EditText) bodyLayout.findViewById(R.id.edit_contact_no_un)));
                            if (!res.equalsIgnoreCase("Success"))
                                return res;

                            if (fielconfigDO.getREGEXCHARS() != null && !fielconfigDO.getREGEXCHARS().equals("")) {
                                if (!Utility.isValidREGEX((((EditText) bodyLayout.findViewById(R.id.edit_contact_no_un))), fielconfigDO))
                                    return "Regex";
                            }
                            break;
                        case "10":
                            String msg15 = "mandatory";
                            if (fielconfigDO != null && fielconfigDO.getFIELDNAME() != null && !fielconfigDO.getFIELDNAME().isEmpty()) {
                                if (fielconfigDO.getFIELDNAME().toLowerCase().contains("enter")) {
                                    msg15 = Utility.getMultiliguialText(this, "Please ") + " " + fielconfigDO.getFIELDNAME();
                                } else {
                                    msg15 = Utility.getMultiliguialText(this, "Please Enter ") + " " + fielconfigDO.getFIELDNAME();
                                }
                            }

                            res = checkMandatoryEdittext(pincode, msg15, Utility.getMultiliguialText(this, "Pincode length should be minimum "), fielconfigDO, ((EditText) bodyLayout.findViewById(R.id.edit_pincode_un)));
                            if (!res.equalsIgnoreCase("Success"))
                                return res;
                            if (fielconfigDO.getREGEXCHARS() != null && !fielconfigDO.getREGEXCHARS().equals("")) {
                                if (!Utility.isValidREGEX((((EditText) bodyLayout.findViewById(R.id.edit_pincode_un))), fielconfigDO))
                                    return "Regex";
                            }
                            break;
                        case "4":

                            String msg17 = "mandatory";
                            if (fielconfigDO != null && fielconfigDO.getFIELDNAME() != null && !fielconfigDO.getFIELDNAME().isEmpty()) {
                                if (fielconfigDO.getFIELDNAME().toLowerCase().contains("enter")) {
                                    msg17 = Utility.getMultiliguialText(this, "Please ") + " " + fielconfigDO.getFIELDNAME();
                                } else {
                                    msg17 = Utility.getMultiliguialText(this, "Please Enter ") + " " + fielconfigDO.getFIELDNAME();
                                }
                            } else {
                                msg17 = Utility.getMultiliguialText(this, "Please Enter Middle Name.");
                            }
                            res = checkMandatoryEdittext(middleName, msg17, Utility.getMultiliguialText(this, "Middle Name length should be minimum "), fielconfigDO, (EditText) bodyLayout.findViewById(R.id.cust_middle_name));
                            if (!res.equalsIgnoreCase("Success"))
                                return res;
                            if (fielconfigDO.getREGEXCHARS() != null && !fielconfigDO.getREGEXCHARS().equals("")) {
                                if (!Utility.isValidREGEX(((EditText) bodyLayout.findViewById(R.id.cust_middle_name)), fielconfigDO))
                                    return "Regex";
                            }
                            break;
                        case "5":


                            String msg18 = "mandatory";
                            if (fielconfigDO != null && fielconfigDO.getFIELDNAME() != null && !fielconfigDO.getFIELDNAME().isEmpty()) {
                                if (fielconfigDO.getFIELDNAME().toLowerCase().contains("enter")) {
                                    msg18 = Utility.getMultiliguialText(this, "Please ") + " " + fielconfigDO.getFIELDNAME();
                                } else {
                                    msg18 = Utility.getMultiliguialText(this, "Please Enter ") + " " + fielconfigDO.getFIELDNAME();
                                }
                            } else {
                                msg18 = Utility.getMultiliguialText(this, "Please Enter Last Name.");
                            }

                            res = checkMandatoryEdittext(lastName, msg18, Utility.getMultiliguialText(this, "Last Name length should be minimum "), fielconfigDO, ((EditText) bodyLayout.findViewById(R.id.cust_last_name)));
                            if (!res.equalsIgnoreCase("Success"))
                                return res;
                            if (fielconfigDO.getREGEXCHARS() != null && !fielconfigDO.getREGEXCHARS().equals("")) {
                                if (!Utility.isValidREGEX(((EditText) bodyLayout.findViewById(R.id.cust_last_name)), fielconfigDO))
                                    return "Regex";
                            }
                            break;
                        case "22":


                            String msg19 = "mandatory";
                            if (fielconfigDO != null && fielconfigDO.getFIELDNAME() != null && !fielconfigDO.getFIELDNAME().isEmpty()) {
                                if (fielconfigDO.getFIELDNAME().toLowerCase().contains("enter")) {
                                    msg19 = Utility.getMultiliguialText(this, "Please ") + " " + fielconfigDO.getFIELDNAME();
                                } else {
                                    msg19 = Utility.getMultiliguialText(this, "Please Enter ") + " " + fielconfigDO.getFIELDNAME();
                                }
                            } else {
                                msg19 = Utility.getMultiliguialText(this, "Please Enter Email Address.");
                            }
                            res = checkMandatoryEdittext(email, msg19, Utility.getMultiliguialText(this, "Email Address length should be minimum "), fielconfigDO, ((EditText) bodyLayout.findViewById(R.id.email_id)));
                            if (!res.equalsIgnoreCase("Success"))
                                return res;
                            if (fielconfigDO.getREGEXCHARS() != null && !fielconfigDO.getREGEXCHARS().equals("")) {
                                if (!Utility.isValidREGEX(((EditText) bodyLayout.findViewById(R.id.email_id)), fielconfigDO))
                                    return "Regex";
                            }
                            break;
                        case "15":

                            String msg20 = "mandatory";
                            if (fielconfigDO != null && fielconfigDO.getFIELDNAME() != null && !fielconfigDO.getFIELDNAME().isEmpty()) {
                                if (fielconfigDO.getFIELDNAME().toLowerCase().contains("enter")) {
                                    msg20 = Utility.getMultiliguialText(this, "Please ") + " " + fielconfigDO.getFIELDNAME();
                                } else {
                                    msg20 = Utility.getMultiliguialText(this, "Please Enter ") + " " + fielconfigDO.getFIELDNAME();
                                }
                            }
                            res = checkMandatoryEdittext(reason, msg20, Utility.getMultiliguialText(this, "Reason length should be minimum "), fielconfigDO, (EditText) bodyLayout.findViewById(R.id.Unlisted_reason));
                            if (!res.equalsIgnoreCase("Success"))
                                return res;
                            if (fielconfigDO.getREGEXCHARS() != null && !fielconfigDO.getREGEXCHARS().equals("")) {
                                if (!Utility.isValidREGEX(((EditText) bodyLayout.findViewById(R.id.Unlisted_reason)), fielconfigDO))
                                    return "Regex";
                            }
                            break;
                        case "23":
                            // Date of Birth
                            String msg21 = "mandatory";
                            if (fielconfigDO != null && fielconfigDO.getFIELDNAME() != null && !fielconfigDO.getFIELDNAME().isEmpty()) {
                                if (fielconfigDO.getFIELDNAME().toLowerCase().contains("enter")) {
                                    msg21 = Utility.getMultiliguialText(this, "Please ") + " " + fielconfigDO.getFIELDNAME();
                                } else {
                                    msg21 = Utility.getMultiliguialText(this, "Please Enter ") + " " + fielconfigDO.getFIELDNAME();
                                }
                            } else {
                                msg21 = Utility.getMultiliguialText(this, "Please Enter Date of Birth.");
                            }

                            // Birth and anniversary dates pass an empty length prefix, so a length
                            // failure would show only the count and the word "characters".
                            res = checkMandatoryEdittext(dob, msg21, "", fielconfigDO, ((EditText) bodyLayout.findViewById(R.id.cust_dob)));
                            if (!res.equalsIgnoreCase("Success"))
                                return res;
                            if (fielconfigDO.getREGEXCHARS() != null && !fielconfigDO.getREGEXCHARS().equals("")) {
                                if (!Utility.isValidREGEX(((EditText) bodyLayout.findViewById(R.id.cust_dob)), fielconfigDO))
                                    return "Regex";
                            }
                            break;
                        case "24":
                            // Date of Aniversary
                            String msg22 = "mandatory";
                            if (fielconfigDO != null && fielconfigDO.getFIELDNAME() != null && !fielconfigDO.getFIELDNAME().isEmpty()) {
                                if (fielconfigDO.getFIELDNAME().toLowerCase().contains("enter")) {
                                    msg22 = Utility.getMultiliguialText(this, "Please ") + " " + fielconfigDO.getFIELDNAME();
                                } else {
                                    msg22 = Utility.getMultiliguialText(this, "Please Enter ") + " " + fielconfigDO.getFIELDNAME();
                                }
                            } else {
                                msg22 = Utility.getMultiliguialText(this, "Please Enter Date of Anniversary.");
                            }
                            res = checkMandatoryEdittext(doa, msg22, "", fielconfigDO, ((EditText) bodyLayout.findViewById(R.id.cust_doa)));
                            if (!res.equalsIgnoreCase("Success"))
                                return res;
                            if (fielconfigDO.getREGEXCHARS() != null && !fielconfigDO.getREGEXCHARS().equals("")) {
                                if (!Utility.isValidREGEX(((EditText) bodyLayout.findViewById(R.id.cust_doa)), fielconfigDO))
                                    return "Regex";
                            }
                            break;
                        case "25":
                            // Current Business
                            String msg23 = "mandatory";
                            if (fielconfigDO != null && fielconfigDO.getFIELDNAME() != null && !fielconfigDO.getFIELDNAME().isEmpty()) {
                                if (fielconfigDO.getFIELDNAME().toLowerCase().contains("enter")) {
                                    msg23 = Utility.getMultiliguialText(this, "Please ") + " " + fielconfigDO.getFIELDNAME();
                                } else {
                                    msg23 = Utility.getMultiliguialText(this, "Please Enter ") + " " + fielconfigDO.getFIELDNAME();
                                }
                            } else {
                                msg23 = Utility.getMultiliguialText(this, "Please Enter Customer current Bussiness.");
                            }

                            res = checkMandatoryEdittext(currentBusiness, msg23, Utility.getMultiliguialText(this, "Customer current Business length should be minimum "), fielconfigDO, ((EditText) bodyLayout.findViewById(R.id.current_business)));
                            if (!res.equalsIgnoreCase("Success"))
                                return res;
                            if (fielconfigDO.getREGEXCHARS() != null && !fielconfigDO.getREGEXCHARS().equals("")) {
                                if (!Utility.isValidREGEX(((EditText) bodyLayout.findViewById(R.id.current_business)), fielconfigDO))
                                    return "Regex";
                            }
                            break;
                        case "26":
                            if (!validateSpinner(fielconfigDO, spinnerGender).isEmpty()) {
                                return validateSpinner(fielconfigDO, spinnerGender);
                            }
                            break;
                        case "27":
                            String msg25 = "mandatory";
                            if (fielconfigDO != null && fielconfigDO.getFIELDNAME() != null && !fielconfigDO.getFIELDNAME().isEmpty()) {
                                if (fielconfigDO.getFIELDNAME().toLowerCase().contains("enter")) {
                                    msg25 = Utility.getMultiliguialText(this, "Please ") + " " + fielconfigDO.getFIELDNAME();
                                } else {
                                    msg25 = Utility.getMultiliguialText(this, "Please Enter ") + " " + fielconfigDO.getFIELDNAME();
                                }
                            } else {
                                msg25 = Utility.getMultiliguialText(this, "Please Enter Registration Id.");
                            }

                            res = checkMandatoryEdittext(regNo, msg25, Utility.getMultiliguialText(this, "Registration Id length should be minimum"), fielconfigDO, ((EditText) bodyLayout.findViewById(R.id.registration_no)));
                            if (!res.equalsIgnoreCase("Success"))
                                return res;
                            if (fielconfigDO.getREGEXCHARS() != null && !fielconfigDO.getREGEXCHARS().equals("")) {
                                if (!Utility.isValidREGEX(((EditText) bodyLayout.findViewById(R.id.registration_no)), fielconfigDO))
                                    return "Regex";
                            }
                            break;
                        case "17":
                            // Mobile number is checked only while adding to master. Its empty
                            // message makes a blank value come back as "mandatory", which the
                            // caller shows as the generic prompt.
                            if (isToggled) {
                                res = checkMandatoryEdittext(mobileNumber, "", Utility.getMultiliguialText(this, "Mobile Number length should be minimum "), fielconfigDO, TV_Mobile_no);
                                if (!res.equalsIgnoreCase("Success"))
                                    return res;

                                if (fielconfigDO.getREGEXCHARS() != null && !fielconfigDO.getREGEXCHARS().equals("")) {
                                    if (!Utility.isValidREGEX(TV_Mobile_no, fielconfigDO))
                                        return "Regex";
                                }
                            }
                            break;
                        case "18":
                            // Qualification is required only for D customers being added to
                            // master.
                            if (isToggled && custType.getShortName().equalsIgnoreCase("D")) {
                                if (!validateSpinner(fielconfigDO, spinnerQualification).isEmpty()) {
                                    return validateSpinner(fielconfigDO, spinnerQualification);
                                }
                            }
                            break;
                        case "16":
                            // Contact person is checked only for S and C customers being added to
                            // master, and a blank value comes back as "mandatory".
                            if (isToggled && (custType.getShortName().equalsIgnoreCase("S") || custType.getShortName().equalsIgnoreCase("C"))) {
                                res = checkMandatoryEdittext(contactPerson, "", Utility.getMultiliguialText(this, "Contact person name length should be minimum "), fielconfigDO, ((EditText) bodyLayout.findViewById(R.id.unlisted_contact_person)));

                                if (!res.equalsIgnoreCase("Success"))
                                    return res;
                                if (fielconfigDO.getREGEXCHARS() != null && !fielconfigDO.getREGEXCHARS().equals("")) {
                                    if (!Utility.isValidREGEX((((EditText) bodyLayout.findViewById(R.id.unlisted_contact_person))), fielconfigDO))
                                        return "Regex";
                                }
                            }
                            break;
                        case "19":
                            // For C customers the spinner must first leave its placeholder, then
                            // the free-text name is checked. checkMandatoryEdittext passes hidden
                            // views, so the text matters only while the "other" entry has opened
                            // it.
                            if (custType.getShortName().equalsIgnoreCase("C")) {
                                if (!validateSpinner(fielconfigDO, spinnerGroup).isEmpty()) {
                                    return validateSpinner(fielconfigDO, spinnerGroup);
                                }

                                res = checkMandatoryEdittext(this.other_edit_group.getText().toString(), "", Utility.getMultiliguialText(this, "Group Name length should be minimum "), fielconfigDO, other_edit_group);
                                if (!res.equalsIgnoreCase("Success"))
                                    return res;

                                if (fielconfigDO.getREGEXCHARS() != null && !fielconfigDO.getREGEXCHARS().equals("")) {
                                    if (other_edit_group.getVisibility() == View.VISIBLE) {
                                        if (!Utility.isValidREGEX(other_edit_group, fielconfigDO))
                                            return "Regex";
                                    }
                                }

                            }
                            break;
                        case "20":
                            if (custType.getShortName().equalsIgnoreCase("C")) {
                                if (!validateSpinner(fielconfigDO, spinnerWholseler).isEmpty()) {
                                    return validateSpinner(fielconfigDO, spinnerWholseler);
                                }


                                res = checkMandatoryEdittext(this.other_edit_wholeseler.getText().toString(), "", Utility.getMultiliguialText(this, "Wholesaler length should be minimum "), fielconfigDO, other_edit_wholeseler);

                                if (!res.equalsIgnoreCase("Success"))
                                    return res;

                                if (fielconfigDO.getREGEXCHARS() != null && !fielconfigDO.getREGEXCHARS().equals("")) {
                                    if (other_edit_wholeseler.getVisibility() == View.VISIBLE) {
                                        if (!Utility.isValidREGEX(other_edit_wholeseler, fielconfigDO))
                                            return "Regex";
                                    }
                                }

                            }
                            break;
                    }
                }

                // The pcode is taken only after every configured check has passed, so a failed
                // validation does not use one up.
                String request = getPCode();
                // The patch is read whatever its position, so at position 0 the placeholder's id
                // 9999 and its label become the patch code and name. The spinners below instead
                // leave their values empty at position 0.
                CustomSpinnerDO customspinnerpatchDO = ((CustomSpinnerDO) spinnerpatch.getAdapter().getItem(spinnerpatch.getSelectedItemPosition()));
                String patchname = customspinnerpatchDO.getName();
                String patchcode = customspinnerpatchDO.getId();

                String location = "";
                String loccode = "";
                // Location, speciality, class, visit frequency and gender keep an empty name and
                // code when left at the placeholder.
                if (spinnerloc.getSelectedItemPosition() != 0) {
                    CustomSpinnerDO customspilocDO = ((CustomSpinnerDO) spinnerloc.getAdapter().getItem(spinnerloc.getSelectedItemPosition()));
                    location = customspilocDO.getName();
                    loccode = customspilocDO.getId();
                }

                String specility = "";
                String spcl_code = "";
                if (spinnerSpecility.getSelectedItemPosition() != 0) {
                    CustomSpinnerDO custdoSpecial = ((CustomSpinnerDO) spinnerSpecility.getAdapter().getItem(spinnerSpecility.getSelectedItemPosition()));
                    specility = custdoSpecial.getName().equalsIgnoreCase("") ? "" : custdoSpecial.getName();
                    spcl_code = custdoSpecial.getId().equalsIgnoreCase("") ? "" : custdoSpecial.getId();
                }
                String class_name = "";
                String class_code = "";
                if (classSpinner.getSelectedItemPosition() != 0) {
                    CustomSpinnerDO custdoClass = ((CustomSpinnerDO) classSpinner.getAdapter().getItem(classSpinner.getSelectedItemPosition()));
                    class_name = custdoClass.getName();
                    class_code = custdoClass.getId();
                }
                // Hidden class spinner: take the class configured in TBSETUP for this customer type
                if (classSpinner.getVisibility() == View.GONE || classSpinner.getVisibility() == View.INVISIBLE) {

                    String q = "SELECT COL0,COL1 FROM TBCUSTCLASS WHERE COL3 = " + sqlLiteral(custType.getShortName()) + " and COL0 = (SELECT PRMVALUE FROM TBSETUP WHERE PRMCODE = '500045')";
                    ArrayList<HashMap<String, String>> mList = dbHandler.getQueryResultInArrayList(q);
                    Log.d("mClassCode", "validateAndInsert: " + new Gson().toJson(mList));

                    if (mList != null && !mList.isEmpty()) {
                        class_code = mList.get(0).get("COL0");
                        class_name = mList.get(0).get("COL1");
                    }
                }
                String fvcode = "";
                String vf_name = "";
                if (spinnerVF.getSelectedItemPosition() != 0) {
                    CustomSpinnerDO customvfSpinnerDO = ((CustomSpinnerDO) spinnerVF.getAdapter().getItem(spinnerVF.getSelectedItemPosition()));
                    vf_name = customvfSpinnerDO.getName();
                    fvcode = customvfSpinnerDO.getId();
                }

                String genderCode = "";
                if (spinnerGender.getSelectedItemPosition() != 0) {
                    CustomSpinnerDO customDO = ((CustomSpinnerDO) spinnerGender.getAdapter().getItem(spinnerGender.getSelectedItemPosition()));
                    String genderName = customDO.getName();
                    genderCode = customDO.getId();
                }

                // "1" when adding to master. It is stored as ADD_TO_MASTER and decides whether a
                // customer row is written below.
                String toggledFlag = isToggled ? "1" : "0";

                TBPLAN tbplan = new TBPLAN();


                // Only non-rep users have an HQ; the HQ placeholder gives the id 9999.
                String hqCode = "";
                if (!dbHandler.isRep()) {
                    CustomSpinnerDO customspinhqDO = ((CustomSpinnerDO) spinnerHQ.getAdapter().getItem(spinnerHQ.getSelectedItemPosition()));
                    String hqname = customspinhqDO.getName();
                    hqCode = customspinhqDO.getId();
                }

                // List and detailing modes build a plan entry; add-customer mode goes straight to
                // the customer record.
                if (!addcustomer) {
                    tbplan.setBU(BU);
                    tbplan.setPCODE(request);
                    // LOCATION reads "location - patch", or just the patch when no location was
                    // chosen.
                    if (location.equalsIgnoreCase("")) {
                        tbplan.setLOCATION(patchname);
                    } else {

                        tbplan.setLOCATION(location + " - " + patchname);
                    }
                    // Example: display name "Dr.", name "First", empty middle name and last name
                    // "Last" give "Dr.First Last", because the display name is joined without a
                    // space.
                    tbplan.setLINE1((custType.getDisplayName().trim().equalsIgnoreCase("") ? "" : custType.getDisplayName()) + customerName +
                            (middleName.trim().equalsIgnoreCase("") ? "" : (" " + middleName)) +
                            (lastName.trim().equalsIgnoreCase("") ? "" : (" " + lastName)));
                    tbplan.setLINE2(specility);
                    // Example: class "A" with visit frequency "Monthly" gives "A/ VF-Monthly".
                    // Without a visit frequency, only the class is stored.
                    if (!fvcode.equalsIgnoreCase("")) {
                        tbplan.setLINE3(class_name + "/ VF-" + vf_name);
                    } else {
                        tbplan.setLINE3(class_name);
                    }
                    tbplan.setLINE4("");
                    tbplan.setLINE5("");
                    tbplan.setDT_HEADER("");
                    Utility.dateconverter(dbHandler.getCVRDate(), "dd-mm-yyyy", "dd/mm/yyyy");
                    tbplan.setPLANDATE(planDate);
                    tbplan.setDAY_FLAG("");
                    tbplan.setDAY_NAME("");
                    tbplan.setPTYPE(custType.getShortName());
                    tbplan.setSPCLCODE(spcl_code);
                    tbplan.setSEARCH_TAG(customerName + middleName + lastName + specility + location + class_name + vf_name);

                    tbplan.setDET_DONE("0");
                    tbplan.setRDET_DONE("0");
                    tbplan.setREP_DONE("0");
                    tbplan.setREP_DRAFT("0");
                    tbplan.setUL_UP_FLAG("2");
                    tbplan.setMENU_FLAG("1");
                    tbplan.setPHOTO_PATH("");
                    tbplan.setREPORTING_ALLOWED("");
                    tbplan.setLOCATION_CODE(loccode);
                    tbplan.setCOLOR_CODE("");
                    // SKIP_FLAG "0", a non-empty PCODE and a non-empty LOCATION are what
                    // setPatches counts, so a saved entry appears in the location summary for its
                    // date.
                    tbplan.setSKIP_FLAG("0");
                    tbplan.setPATCHCODE(patchcode);
                    tbplan.setADD_TO_MASTER(toggledFlag);
                    tbplan.setCAT("S");
                    tbplan.setPLAYLIST_FLG("0");
                    tbplan.setPATCHNAME(patchname);
                    tbplan.setClasscode(class_code);
                    tbplan.setVf(fvcode);
                    tbplan.setReason(reasonS);
                    tbplan.setADDRESS1(address);
                    tbplan.setLOCATION_NAME1(location);
                    tbplan.setCITY1(city);
                    tbplan.setPIN1(pincode);
                    tbplan.setCONTACT_NUMBER1(contactNo);
                    tbplan.setField1("");
                    tbplan.setField2("");
                    tbplan.setField3("");
                    tbplan.setField4("");
                    tbplan.setField5("");
                    tbplan.setField6("");
                    tbplan.setField7("");
                    tbplan.setPATCH_NAME1("");
                    tbplan.setField8("");
                    tbplan.setField9("");
                    tbplan.setField10("");

                    // Managers also store the rep name for the HQ in LINE4, the HQ code in Field4,
                    // and the HQ name at the end of the search text.
                    if (!dbHandler.isRep()) {
                        CustomSpinnerDO customspinhqDO = ((CustomSpinnerDO) spinnerHQ.getAdapter().getItem(spinnerHQ.getSelectedItemPosition()));
                        String hqname = customspinhqDO.getName();
                        hqCode = customspinhqDO.getId();
                        tbplan.setLINE4(getRepnameforManager(hqCode));
                        tbplan.setField4(hqCode);
                        tbplan.setSEARCH_TAG(customerName + middleName + lastName + specility + location + class_name + vf_name + hqname);
                    }

                    // Reps use the territory code from the intent; others use the HQ code.
                    tbplan.setTERRITORYCODE((dbHandler.isRep() ? terrotryCode : hqCode));

                    tbplan.setFIELD8("");
                    tbplan.setFIELD9("");
                    tbplan.setFIELD10("");
                    tbplan.setKEY_COL(keyCol);
                    tbplan.setOPRTN("");
                    if (!detailingFlag) {
                        // The insert is followed by two updates that find the row by PCODE and
                        // PLANDATE.
                        dbHandler.insertTBPLAN(tbplan);

                        // Fill FIELD7 and FIELD4 of the saved plan rows
                        if (tbplan.getField7() != null || tbplan.getField7().equalsIgnoreCase(""))
                            dbHandler.ExecuteQuery("UPDATE TBPLAN SET FIELD7 = (SELECT COL2 FROM TBDPL WHERE COL0 = " + sqlLiteral(tbplan.getPATCHCODE()) + " AND COL3 = " + sqlLiteral(tbplan.getTERRITORYCODE()) + ") WHERE PCODE = " + sqlLiteral(tbplan.getPCODE()) + " AND PLANDATE = " + sqlLiteral(tbplan.getPLANDATE()) + " ");

                        // Field4 was set above, so this update runs after each insert. For
                        // managers it writes the HQ code that Field4 already holds; for reps it
                        // writes the intent's territory code.
                        if (tbplan.getField4() != null || tbplan.getField4().equalsIgnoreCase(""))
                            dbHandler.ExecuteQuery("UPDATE TBPLAN SET FIELD4 = " + sqlLiteral(tbplan.getTERRITORYCODE()) + " WHERE PCODE = " + sqlLiteral(tbplan.getPCODE()) + " AND PLANDATE = " + sqlLiteral(tbplan.getPLANDATE()) + " ");

                    } else {
                        // Detailing mode doesn't insert into TBPLAN. It packs the entry into a
                        // DrList_POJO, broadcasts it with the TBPLAN object as
                        // "actionAddUnlisteddetailing", and then shows the success dialog.
                        DrList_POJO drlistObj = new DrList_POJO();
                        drlistObj.setCOL0(request);
                        // COL1 joins the three name parts with two spaces and trims only the ends.
                        // For example, "First", an empty middle name and "Last" give "First
                        // Last", with four spaces in between.
                        drlistObj.setCOL1((custType.getDisplayName().trim().equalsIgnoreCase("") ? "" : (custType.getDisplayName() + " ")) + (customerName + "  " + middleName + "  " + lastName).trim());
                        drlistObj.setCOL2(patchcode);
                        drlistObj.setCOL3("");
                        drlistObj.setCOL4(custType.getShortName());
                        drlistObj.setCOL5(spcl_code);
                        drlistObj.setCOL6("00000");
                        drlistObj.setCOL7(patchname);
                        drlistObj.setCOL8(location);
                        drlistObj.setCOL9("");
                        drlistObj.setCOL10(class_name);
                        drlistObj.setCOL11(specility);
                        drlistObj.setCOL12(vf_name);
                        // COL13 uses the same territory choice as the plan entry: the intent code
                        // for reps, the HQ code otherwise.
                        drlistObj.setCOL13((dbHandler.isRep() ? terrotryCode : hqCode));
                        drlistObj.setCOL14(customerName + " " + middleName + " " + lastName + " " + specility + " " + location + " " + class_name + " " + vf_name);
                        drlistObj.setCOL15("0");
                        drlistObj.setCOL16("S");
                        drlistObj.setCOL17("");
                        drlistObj.setLOCATION(location);
                        drlistObj.setLOCATION_CODE(loccode);
                        drlistObj.setFIELD5(class_name + "/ VF-" + vf_name);
                        drlistObj.setFIELD9(vf_name);
                        drlistObj.setAVAILABILTY("");
                        drlistObj.setLAST_REPORTED("");
                        drlistObj.setNEXT_PLAN("");
                        drlistObj.setPHOTO_PATH("");
                        drlistObj.setEMAIL(email);
                        drlistObj.setEMAIL(email);
                        drlistObj.setFIELD1("");
                        drlistObj.setFIELD2("");
                        drlistObj.setFIELD3("");

                        drlistObj.setFIELD4("");
                        drlistObj.setFIELD6("");
                        drlistObj.setFIELD7("");
                        drlistObj.setFIELD8("");
                        drlistObj.setFIELD10("");
                        drlistObj.setKEY_COL("");
                        drlistObj.setOPRTN("");
                        drlistObj.setBU(BU);
                        drlistObj.setTASKFORCE("");
                        drlistObj.setREPGEOCODE("");


                        Bundle bundle = new Bundle();
                        // Both objects travel in the bundle as Serializable extras.
                        bundle.putSerializable("TBName", drlistObj);
                        bundle.putSerializable("TbplanDetailing", tbplan);
                        Utility.sendUpdateListBroadCast("actionAddUnlisteddetailing", this, bundle);
                        addCustomerDialog();
                    }

                }
                // Adding to master writes a customer transaction row. It uses a per-type table
                // when isPtypeBasedSaingEnabled is on, and TXNADDCUST otherwise.
                if (toggledFlag.equals("1")) {

                    CustomerDO customerDO = null;
                    if(isPtypeBasedSaingEnabled){
                        if (custType.getShortName().equalsIgnoreCase("C")) {
                            customerDO = new TXNADDCHEM();
                        } else if (custType.getShortName().equalsIgnoreCase("S")) {
                            customerDO = new TXNADDSTK();
                        } else if (custType.getShortName().equalsIgnoreCase("D")) {
                            customerDO = new TXNADDDOC();
                        }

                    }else{
                        customerDO = new TXNADDCUST();
                    }


                    customerDO.setTXNID(keyCol);
                    customerDO.setPCODE(request);
                    customerDO.setCUSTOMER_NAME(customerName);
                    customerDO.setADDRESS1(address);
                    customerDO.setLOCATION1(loccode);
                    customerDO.setPATCHCODE1(patchcode);
                    customerDO.setCITY1(city);
                    customerDO.setPINCODE1(pincode);
                    customerDO.setCLASSCODE(class_code);
                    customerDO.setMOBILENO(mobileNumber);
                    customerDO.setADD_REASON(reasonS);
                    customerDO.setREG_NO(regNo);
                    customerDO.setHOME_ADDRESS(address);
                    customerDO.setCONTACT_NO(contactNo);
                    customerDO.setCONTACTNO1(contactNo);
                    customerDO.setEMAIL(email);
                    // The save date is formatted dd/MM/yyyy and the full timestamp dd/MM/yyyy
                    // HH:mm:ss. No position is captured here, so latitude and longitude are "0.0".
                    customerDO.setSAVE_DATE(DateTimeUtils.getDate("dd/MM/yyyy"));
                    customerDO.setTXN_TYPE("");
                    customerDO.setUL_REPORTED_FLAG("0");
                    customerDO.setSYNCFLAG("0");
                    customerDO.setDATETIME(DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss"));
                    String lat = "0.0", lng = "0.0";
                    customerDO.setLAT(lat);
                    customerDO.setLNG(lng);
                    customerDO.setDRAFT("2");
                    customerDO.setKEY_COL(keyCol);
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

                    if(isPtypeBasedSaingEnabled){
                        if (custType.getShortName().equalsIgnoreCase("D")) {
                            TXNADDDOC txnaddDoc = (TXNADDDOC) customerDO;
                            customerDO.setCUSTOMER_NAME(customerName);
                            txnaddDoc.setMARITAL_STATUS("");
                            try {
                                txnaddDoc.setDOB(dob);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                txnaddDoc.setDOA(doa);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            txnaddDoc.setGENDER(genderCode);
                            txnaddDoc.setFOCUS_BRAND("");
                            txnaddDoc.setSPECIALTY(spcl_code);
                            txnaddDoc.setVFCODE(fvcode);
                            txnaddDoc.setPOTENTIAL("");
                            txnaddDoc.setCURR_BUSINESS(currentBusiness);
                            txnaddDoc.setBDM("");
                            txnaddDoc.setBTM("");
                            txnaddDoc.setMIDDLENAME(middleName);
                            txnaddDoc.setLASTNAME(lastName);
                            txnaddDoc.setCHEMIST_ADD("");
                            // FIELD2 gets "I" when the toggle flag is "1", which holds throughout
                            // this branch.
                            txnaddDoc.setFIELD2(toggledFlag.trim().equalsIgnoreCase("1") ? "I" : "");
                            txnaddDoc.setHQ(hqCode);

                            // The qualification at the selected position is saved even at position
                            // 0, where its id is 9999.
                            CustomSpinnerDO qualifncDo = ((CustomSpinnerDO) spinnerQualification.getAdapter().getItem(spinnerQualification.getSelectedItemPosition()));
                            String qualifncCode = qualifncDo.getId();
                            txnaddDoc.setQUALIFICATION(qualifncCode);
                            // insertCustomer receives the type's short name along with the row.
                            dbHandler.insertCustomer(txnaddDoc, custType.getShortName());
                        }else if( custType.getShortName().equalsIgnoreCase("C")){


                            TXNADDCHEM txnadChem = (TXNADDCHEM) customerDO;
                            txnadChem.setFIELD1("");
                            txnadChem.setFIELD2(toggledFlag.trim().equalsIgnoreCase("1") ? "I" : "");
                            txnadChem.setSPECIALTY(spcl_code);
                            txnadChem.setVFCODE(fvcode);
                            txnadChem.setCONTACT_PERSON(contactPerson);
                            txnadChem.setHQ(hqCode);

                            try {
                                txnadChem.setDOB(dob);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // While the free-text field shows, its text is the group name and the
                            // code comes from the hidden spinner, which still holds the "other"
                            // entry with its negative id. Otherwise both name and code come from
                            // the visible spinner's selection. With neither visible, no group is
                            // set.
                            if (other_edit_group != null && other_edit_group.getVisibility() == View.VISIBLE) {
                                txnadChem.setGROUPNAME("" + other_edit_group.getText());
                                txnadChem.setGROUPCODE(((CustomSpinnerDO) spinnerGroup.getSelectedItem()).getId());

                            } else if (spinnerGroup != null && spinnerGroup.getVisibility() == View.VISIBLE) {

                                txnadChem.setGROUPNAME(((CustomSpinnerDO) spinnerGroup.getSelectedItem()).getName());
                                txnadChem.setGROUPCODE(((CustomSpinnerDO) spinnerGroup.getSelectedItem()).getId());
                            }

                            // The wholesaler follows the same rule as the group.
                            if (other_edit_wholeseler != null && other_edit_wholeseler.getVisibility() == View.VISIBLE) {

                                txnadChem.setWHOLESALERNAME("" + other_edit_wholeseler.getText());
                                txnadChem.setWHOLESALERCODE(((CustomSpinnerDO) spinnerWholseler.getSelectedItem()).getId());

                            } else if (spinnerWholseler != null && spinnerWholseler.getVisibility() == View.VISIBLE) {

                                txnadChem.setWHOLESALERNAME(((CustomSpinnerDO) spinnerWholseler.getSelectedItem()).getName());
                                txnadChem.setWHOLESALERCODE(((CustomSpinnerDO) spinnerWholseler.getSelectedItem()).getId());
                            }

                            // A chemist row goes in the first argument and a stockist row in the
                            // second, with the other left null.
                            dbHandler.insertCustomerStockChem(txnadChem, null, custType.getShortName());
                        }else if( custType.getShortName().equalsIgnoreCase("S")){

                            TXNADDSTK txnadChem = (TXNADDSTK) customerDO;
                            txnadChem.setFIELD1("");
                            txnadChem.setFIELD2(toggledFlag.trim().equalsIgnoreCase("1") ? "I" : "");
                            txnadChem.setSPECIALTY(spcl_code);
                            txnadChem.setVFCODE(fvcode);
                            txnadChem.setCONTACT_PERSON(contactPerson);
                            txnadChem.setHQ(hqCode);

                            dbHandler.insertCustomerStockChem(null, txnadChem, custType.getShortName());
                        }
                    } else {
                        // Without per-type saving, every type goes into TXNADDCUST, which also
                        // carries the BU, task force, rep geo code and the type code in FLAGTYPE.
                        TXNADDCUST txnaddcust = (TXNADDCUST) customerDO;
                        customerDO.setCUSTOMER_NAME(customerName);
                        txnaddcust.setMARITAL_STATUS("");
                        try {
                            txnaddcust.setDOB(dob);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            txnaddcust.setDOA(doa);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (other_edit_group != null && other_edit_group.getVisibility() == View.VISIBLE) {
                            txnaddcust.setGROUPNAME("" + other_edit_group.getText());
                            txnaddcust.setGROUPCODE(((CustomSpinnerDO) spinnerGroup.getSelectedItem()).getId());

                        } else if (spinnerGroup != null && spinnerGroup.getVisibility() == View.VISIBLE) {

                            txnaddcust.setGROUPNAME(((CustomSpinnerDO) spinnerGroup.getSelectedItem()).getName());
                            txnaddcust.setGROUPCODE(((CustomSpinnerDO) spinnerGroup.getSelectedItem()).getId());
                        }

                        if (other_edit_wholeseler != null && other_edit_wholeseler.getVisibility() == View.VISIBLE) {

                            txnaddcust.setWHOLESALERNAME("" + other_edit_wholeseler.getText());
                            txnaddcust.setWHOLESALERCODE(((CustomSpinnerDO) spinnerWholseler.getSelectedItem()).getId());

                        } else if (spinnerWholseler != null && spinnerWholseler.getVisibility() == View.VISIBLE) {

                            txnaddcust.setWHOLESALERNAME(((CustomSpinnerDO) spinnerWholseler.getSelectedItem()).getName());
                            txnaddcust.setWHOLESALERCODE(((CustomSpinnerDO) spinnerWholseler.getSelectedItem()).getId());
                        }

                        txnaddcust.setGENDER(genderCode);
                        txnaddcust.setFOCUS_BRAND("");
                        txnaddcust.setSPECIALTY(spcl_code);
                        txnaddcust.setVFCODE(fvcode);
                        txnaddcust.setPOTENTIAL("");
                        txnaddcust.setCURR_BUSINESS(currentBusiness);
                        txnaddcust.setBDM("");
                        txnaddcust.setBTM("");
                        txnaddcust.setMIDDLENAME(middleName);
                        txnaddcust.setLASTNAME(lastName);
                        txnaddcust.setCHEMIST_ADD("");
                        txnaddcust.setFIELD2(toggledFlag.trim().equalsIgnoreCase("1") ? "I" : "");
                        txnaddcust.setHQ(hqCode);
                        txnaddcust.setBU(BU);
                        txnaddcust.setREPGEOCODE(REPGEOCODE);
                        txnaddcust.setTASKFORCE(TASKFORCE);
                        txnaddcust.setFLAGTYPE(custType.getShortName());
                        txnaddcust.setCONTACT_PERSON(contactPerson);
                        CustomSpinnerDO qualifncDo = ((CustomSpinnerDO) spinnerQualification.getAdapter().getItem(spinnerQualification.getSelectedItemPosition()));
                        String qualifncCode = qualifncDo.getId();

                        txnaddcust.setQUALIFICATION(qualifncCode);
                        dbHandler.insertCustomerIntoTXNADDCUST(txnaddcust);
                    }

                    // Outside detailing, a sync broadcast follows each customer save.
                    if (!detailingFlag) {
                        Utility.sendUpdateListBroadCast("ACTION_SYNC_CALL", this, null);
                    }
                    // Report hands the plan entry to the reporting broadcast and closes the
                    // screen. Add To List shows the success dialog, which closes the screen on OK.
                    if (isDocReport) {

                        callreportingIntent(tbplan);

                    } else {
                        addCustomerDialog();
                    }

                } else {

                    if (isDocReport) {

                        callreportingIntent(tbplan);
                    } else {
                        addCustomerDialog();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(this, "Unable to save customer."), SweetAlertDialog.WARNING_TYPE);
        }
        // Reached only when no early return happened; the button handlers re-enable the view after
        // early returns.
        try {
            tvSubmit.setEnabled(true);
            tvSubmit.setClickable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return "";
    }

    /**
     * Quotes a value for SQL with DatabaseUtils.sqlEscapeString, which wraps it in single quotes
     * and doubles inner quotes, so it's becomes 'it''s'. String.valueOf first turns null into the
     * text null.
     */
    private static String sqlLiteral(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Returns FIELD9 of the first TBPARTYMGR row whose COL13 matches the given code, or an empty
     * string when none matches. validateAndInsert stores the result as the plan entry's LINE4.
     */
    public String getRepnameforManager (String managerCode){
        // Quotes are doubled so the code cannot break out of the SQL literal
        String safeManagerCode = String.valueOf(managerCode).replace("'", "''");
        String query = "SELECT * FROM TBPARTYMGR WHERE COL13 = " + "'"+safeManagerCode+"'"+" LIMIT 1";
        ArrayList<HashMap<String, String>> queryResultInArrayList = dbHandler.getQueryResultInArrayList(query);
        String text = "";
        if (queryResultInArrayList != null && queryResultInArrayList.size() > 0) {
            text = queryResultInArrayList.get(0).get("FIELD9");
        }
        return text;
    }


    /**
     * The hint is the configured FIELDNAME when set, otherwise the default, translated, with " *"
     * appended unless MANDATORY is "0". For example, MANDATORY "1" with no name turns "Enter
     * Address" into "Enter Address *".
     */
    private void makeMandatoryHint(EditText editText, TBFIELDCONFIG tbfieldconfig, String s) {
        String s1;
        if (tbfieldconfig.getFIELDNAME() != null && !tbfieldconfig.getFIELDNAME().equalsIgnoreCase("")) {
            s1 = tbfieldconfig.getFIELDNAME();
        } else {
            s1 = s;
        }

        editText.setHint(Utility.getMultiliguialText(this, s1) + (tbfieldconfig.getMANDATORY().equals("0") ? "" : " *"));
    }

    /**
     * Returns "Success", "mandatory", or an empty string after showing its own alert, and hidden
     * views pass. A required field that is blank after trimming fails with the given message, or
     * with "mandatory" when that message is empty. Otherwise MANDATORY_COUNT, if set, is a minimum
     * length on the trimmed text of non-empty input. With a count of "3", "ab" shows "... 3
     * characters", and an optional field holding only spaces also fails because its trimmed length
     * is 0.
     */
    private String checkMandatoryEdittext(String value, String emptyMessage, String lengthMessage, TBFIELDCONFIG tbfieldconfig, View view) {
        String result = "Success";
        if (view != null && view.getVisibility() == View.VISIBLE) {
            if (!tbfieldconfig.getMANDATORY().equals("0") && value.trim().equals("")) {
                if (emptyMessage.equals("")) {
                    result = "mandatory";
                } else {
                    Utility.showSweetAlert(this, emptyMessage, SweetAlertDialog.WARNING_TYPE);
                    result = "";
                }
            } else if (tbfieldconfig.getMANDATORY_COUNT() != null && !tbfieldconfig.getMANDATORY_COUNT().equals("")) {
                if (!value.equals("") && value.trim().length() < Integer.parseInt(tbfieldconfig.getMANDATORY_COUNT())) {
                    Utility.showSweetAlert(this, lengthMessage + tbfieldconfig.getMANDATORY_COUNT() + " " + Utility.getMultiliguialText(this, "characters"), SweetAlertDialog.WARNING_TYPE);
                    result = "";
                }
            }
        }

        return result;
    }


    /**
     * Fails only for a visible spinner on a mandatory field left at position 0. It then returns
     * FIELDNAME, or "mandatory" when the name is empty. The button handlers turn a name into
     * "Please Select <name>" unless it already contains "select".
     */
    private String validateSpinner(TBFIELDCONFIG tbfieldconfig, Spinner spinner) {

        if(spinner!=null && spinner.getVisibility()== View.VISIBLE) {

            if(!tbfieldconfig.getMANDATORY().equals("0")) {
                if(spinner.getSelectedItemPosition()==0) {

                    if(!tbfieldconfig.getFIELDNAME().isEmpty()){
                        return  tbfieldconfig.getFIELDNAME();
                    }else {
                        return "mandatory";

                    }
                }
            }


        }
        return "";
    }


    /**
     * Loads a whole table into spinner entries, with the placeholder first unless flag is true.
     * TBDVL uses COL1 as both id and name and sorts by COL2. Other tables use COL0 as id and COL1
     * as name and sort by COL0.
     */
    private ArrayList getDataListnew(String string, String string2, boolean flag) {
        ArrayList arrayList = new ArrayList();
        String [][] table = null;

        if(string.equals("TBDVL")){
            table = dbHandler.genericSelect("SELECT COL1 AS COL0,COL1 AS COL1 FROM "+string+" ORDER BY COL2 ASC", 2);
        }else{
            table = dbHandler.genericSelect("SELECT COL0,COL1 FROM "+string+" ORDER BY COL0 ASC", 2);
        }


        if(!flag) {
            CustomSpinnerDO customSpinnerDO2 = getFirstItem(string2);
            arrayList.add(customSpinnerDO2);
        }

        if(table!=null) {
            for(int i=0;i<table.length;i++) {
                CustomSpinnerDO customSpinnerDO = new CustomSpinnerDO();
                customSpinnerDO.setId(table[i][0]);
                customSpinnerDO.setName(table[i][1]);
                customSpinnerDO.setChecked(false);

                arrayList.add(customSpinnerDO);
            }
        }

        return arrayList;
    }



    /**
     * Success dialog that back and outside taps can't dismiss. OK closes it and finishes the
     * activity.
     */
    public void addCustomerDialog(){


        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(AddUnlistedActivity.this, SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setTitleText(Utility.getMultiliguialText(this,"Customer added successfully"))
                .setConfirmText(Utility.getMultiliguialText(this,"Ok"))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        sweetAlertDialog.dismiss();
                        finish();
                    }
                })
                .show();

    }


    /**
     * Returns the cached date when set. Otherwise it reads the first TBCVR row, splits column 2 on
     * "^", and caches and returns entry 5. With no row it returns an empty string and leaves the
     * cache empty.
     */
    private String getCVRDate() {
        String s = "";

        if(cvrDate.equals("")){

            String[][] table = dbHandler.genericSelect("*", DatabaseOpenHelper.TBCVR, "", "", "", 4);

            if (table != null){
                String string = table[0][2];
                String dateTime = string.split("\\^")[5];
                cvrDate = dateTime;
                s = dateTime;
            }

        }else {
            s=cvrDate;
        }
        return s;
    }


    /**
     * Time callbacks required by DateTimeUpdateListener. getDate here asks only for dates, so they
     * do nothing.
     */
    @Override
    public void onTimeUpdate(int i, int i1, int i2, TextView textView) {

    }

    @Override
    public void onTimeUpdate(int i, int i1, int i2, String s, TextView textView) {

    }


    /**
     * Broadcasts the plan entry under the action "reporting_call" and then closes this screen.
     */
    private void callreportingIntent(TBPLAN tbplan) {
        Intent intent = new Intent("reporting_call");
        intent.setAction("reporting_call");
        intent.putExtra("tbplan", tbplan);
        sendBroadcast(intent);
        this.finish();
    }


    /** Sorts the validation sequence of all sections by customer type **/
    private void sortingValidationSeq(CustomSpinnerDO selectedCustType) {
        // Reorders mandatoryArraylist by a fixed field-id sequence for each type. Rows are keyed
        // by FIELDID, so duplicates collapse to the last one, and ids missing from the sequence
        // are dropped; for example, rows 9, 3 and 99 for D become 3, 9. A type other than D, C or
        // S leaves the list empty, and for D, C and S mandatoryArraylist must be non-null.
        ArrayList<String> dSequenceId = new ArrayList<>();
        ArrayList<String> cSequenceId = new ArrayList<>();
        ArrayList<String> sSequenceId = new ArrayList<>();

        ArrayList<TBFIELDCONFIG> finalArraylist = new ArrayList<>();
        HashMap<String, TBFIELDCONFIG> hmTemp = new HashMap<>();


        // Sorting for D type customer
        if (selectedCustType.getShortName().equalsIgnoreCase("D")) {

            // The D sequence includes middle and last name (4, 5) and qualification (18), but not
            // contact person, group or wholesaler.
            dSequenceId.addAll(Arrays.asList("1", "2", "3", "4", "5", "6", "28", "7", "8", "22"
                    , "23", "9", "10", "11", "27", "12", "13", "14", "15", "17", "18"));

            for (TBFIELDCONFIG mandatory : mandatoryArraylist) {
                hmTemp.put(mandatory.getFIELDID(), mandatory);
            }

            // Walking the sequence rather than the rows is what sets the output order.
            for (int pos = 0; pos < dSequenceId.size(); pos++) {
                if (hmTemp.keySet().contains(dSequenceId.get(pos))) {
                    finalArraylist.add(hmTemp.get(dSequenceId.get(pos)));
                }
            }

        }
        // Sorting for C type customer
        else if (selectedCustType.getShortName().equalsIgnoreCase("C")) {

            // C and S share one sequence. It leaves out middle and last name (4, 5) and
            // qualification (18), and adds contact person, group and wholesaler (16, 19, 20).
            cSequenceId.addAll(Arrays.asList("1", "2", "3", "6", "28", "7", "8", "22"
                    , "23", "9", "10", "11", "27", "12", "13", "14", "15", "16", "17", "19", "20"));

            for (TBFIELDCONFIG mandatory : mandatoryArraylist) {
                hmTemp.put(mandatory.getFIELDID(), mandatory);
            }

            for (int pos = 0; pos < cSequenceId.size(); pos++) {
                if (hmTemp.keySet().contains(cSequenceId.get(pos))) {
                    finalArraylist.add(hmTemp.get(cSequenceId.get(pos)));
                }
            }
        }
        // Sorting for S type customer
        else if (selectedCustType.getShortName().equalsIgnoreCase("S")) {

            sSequenceId.addAll(Arrays.asList("1", "2", "3", "6", "28", "7", "8", "22"
                    , "23", "9", "10", "11", "27", "12", "13", "14", "15", "16", "17", "19", "20"));

            for (TBFIELDCONFIG mandatory : mandatoryArraylist) {
                hmTemp.put(mandatory.getFIELDID(), mandatory);
            }

            for (int pos = 0; pos < sSequenceId.size(); pos++) {
                if (hmTemp.keySet().contains(sSequenceId.get(pos))) {
                    finalArraylist.add(hmTemp.get(sSequenceId.get(pos)));
                }
            }
        }

        // Replace with the sorted list
        mandatoryArraylist = finalArraylist;

    }


    /**
     * Sets Group/Wholesaler visibility from TBBUSETUP
     */
    public void setGroupAndWholesalerVisibilityBasedOnTBBUSETUP() {
        // Passes each TBBUSETUP row to setGroupAndWholselerSpinner, so the last 919 and 920 rows
        // decide; errors are only printed.
        try {
            tbbusetupList = dbHandler.getTBBUSETUP_TABLE();

            if (tbbusetupList != null && tbbusetupList.size() != 0) {
                for (int i = 0; i < tbbusetupList.size(); i++) {
                    setGroupAndWholselerSpinner(tbbusetupList.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same pattern as setPatchesAdapter, for HQs: an empty query keeps hqList, and the placeholder
     * label comes from field 7 of the configuration.
     */
    private void setHQAdapter(String tableType, Spinner spinnerLabel) {
        if (!tableType.equalsIgnoreCase("")) {
            hqList = getDataList(tableType, Utility.getMultiliguialText(this, "HQ"), false);
        }

        String hq = Utility.getMultiliguialText(this, "HQ");
        if (mandatoryArraylist != null) {
            for (TBFIELDCONFIG tbfieldconfig : mandatoryArraylist) {

                if (tbfieldconfig.getFIELDID().equals("7")) {

                    String fieldName;
                    if (tbfieldconfig.getFIELDNAME() != null && !tbfieldconfig.getFIELDNAME().equalsIgnoreCase("")) {
                        fieldName = tbfieldconfig.getFIELDNAME();
                    } else {
                        fieldName = "HQ";
                    }
                    hq = Utility.getMultiliguialText(this, fieldName) + (tbfieldconfig.getMANDATORY().equals("0") ? "" : " *");
                }
            }
        }
        updateArraylist(hqList, hq, spinnerLabel);
    }


    /**
     * BU version of updateArraylist. It replaces index 0 of the TBBUTF list in place with a
     * placeholder whose BU is 9999 and whose label is the given text.
     */
    private void updateBuArraylist(ArrayList<TBBUTF> arraylist, String labelName, Spinner mSpinnerBuAndTaskForce) {


        if (arraylist != null) {

            if (arraylist.size() != 0) {
                arraylist.remove(0);
            }
            TBBUTF customSpinnerDO = new TBBUTF();

            customSpinnerDO.setBU("9999");
            customSpinnerDO.setBUTASKFORCE(Utility.getMultiliguialText(this, labelName));
            arraylist.add(0, customSpinnerDO);
        }


        // Set the BU/task force adapter
        CustomBuTaskForceSpinner adapter = new CustomBuTaskForceSpinner(this, R.layout.unlisted_spn_txt, arraylist);
        mSpinnerBuAndTaskForce.setAdapter(adapter);


    }
}

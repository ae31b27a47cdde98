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

/**
 * Screen for adding an unlisted customer to a plan date, or a new customer when no plan date is
 * passed.
 */
public class AddUnlistedActivity extends AppCompatActivity implements
		DateTimeUpdateListener, View.OnClickListener {

	final String DUMMY_ID = "9999";

	String patchString = "";
	String planDate;
	private Typeface ioniconsFont;
	Typeface fontAwesomeTypeFace;
	DateTimeUpdateListener updateListener;
	View bodyLayout;
	Spinner spinCustType;
	DatabaseOpenHelper dbHandler;
	ArrayList<TBFIELDCONFIG> mandatoryArraylist;

	CustomSpinnerDO customerDOClass;
	EditText textCalendar;
	String date;
	private String BU = "";
	private String TASKFORCE = "";
	private String REPGEOCODE = "";
	private String terrotryCode;

	private Spinner spinHQ;
	private Spinner spinnerWholseler;

	private Spinner spinSpeciality;

	private TextView crosBtnwholseler;
	private EditText other_edit_wholeseler;

	private Spinner spinnerGroup;

	private TextView btn_cross_group;
	private EditText other_edit_group;

	private Spinner spinBU;

	private TextView lbl_wholseler;

	private TextView lbl_group;
	TextView tvLocSummary;
	boolean setUpFlag = false;
	boolean addcustomer = false;
	boolean isToggled = false;
	long mLastClickTime = 0L;
	private TextView toggle_add_to_master;
	boolean detailingFlag;

	public ArrayList<CustomSpinnerDO> wholesalerlist;
	public ArrayList<CustomSpinnerDO> groupList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Any exception during setup is only printed; the activity stays open with whatever had
		// been set up by then.
		try {
			super.onCreate(savedInstanceState);
			getIntentData(getIntent());
			// Must run before the database lookups below, because it creates dbHandler.
			initComponents();
			if (detailingFlag) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			// Set after the orientation request and before any findViewById call, which needs this
			// layout.
			setContentView(R.layout.add_unlisted_activity);
			((TextView) findViewById(R.id.add_unlisted_title))
					.setText(Utility.getMultiliguialText(this, "Add Unlisted"));
			((TextView) findViewById(R.id.tv_add_to_master_unlisted))
					.setText(Utility
							.getMultiliguialText(this, "Add To Master"));
			isPatchFilterOn = dbHandler.getBUSetupFlag("6534");
			// An empty plan date switches the screen to add-customer mode, which hides the date
			// and report controls and relabels the save button.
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
			// Runs after the plan-date check, so detailing mode always leaves addcustomer false,
			// even when the plan date was empty.
			if (detailingFlag) {
				setUpFlag = true;
				addcustomer = false;
				((TextView) findViewById(R.id.btnroportUnlisted))
						.setVisibility(View.GONE);
				((EditText) findViewById(R.id.editDate_unlisted))
						.setVisibility(View.GONE);
			}
			// Needs planDate already resolved: a null date leaves the calendar field editable.
			initViews();
			// Patches are only loaded when adding to a plan, not when creating a customer.
			if (!addcustomer)
				setPatches(planDate);

			refreshViews(0, null);

			isSequncetial = dbHandler.getSetUpFlagFromDB("176394");
			isQaulificationBasedSpec = dbHandler.getSetUpFlagFromDB("176400");
		} catch (Exception ex) {
			ex.printStackTrace();

		}

	}

	/**
	 * A null config leaves visibility unchanged; only a VISIBLE value of "1", in any case, shows
	 * the field, and any other value hides it.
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

	private void getIntentData(Intent mIntent) {


		if (mIntent != null) {
			Bundle mBundle = mIntent.getExtras();
			if (mBundle.getString("plandate") != "")
				planDate = mBundle.getString("plandate", "");
			else
				patchString = Utility.getMultiliguialText(this,
						"No patches mapped");
			// Missing extras fall back to an empty string, or false for detailingFlag.
			BU = mBundle.getString("BU", "");
			terrotryCode = mBundle.getString("terrotryCode", "");
			detailingFlag = mBundle.getBoolean("detailingFlag", false);
		}

	}

	ArrayList<CustomSpinnerDO> hqList = new ArrayList<CustomSpinnerDO>();
	ArrayList<CustomSpinnerDO> patchList = new ArrayList<CustomSpinnerDO>();
	ArrayList<CustomSpinnerDO> locationList = new ArrayList<CustomSpinnerDO>();
	ArrayList<CustomSpinnerDO> visitFreqList = new ArrayList<CustomSpinnerDO>();
	ArrayList<CustomSpinnerDO> qualificationList = new ArrayList<CustomSpinnerDO>();
	ArrayList<CustomSpinnerDO> classList = new ArrayList<CustomSpinnerDO>();
	ArrayList<CustomSpinnerDO> specialityList = new ArrayList<CustomSpinnerDO>();
	ArrayList<CustomSpinnerDO> genderList = new ArrayList<CustomSpinnerDO>();
	private ArrayList<TBBUSETUP> tbbusetupList;
	ArrayList<TBBUTF> buList = new ArrayList<>();
	private int myflag = 0;
	private String cvrDate = "";

	private void initComponents() {

		fontAwesomeTypeFace = Typeface.createFromAsset(getAssets(),
				"fontawesome-webfont.ttf");
		dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
		updateListener = this;
		ioniconsFont = Typeface.createFromAsset(getAssets(), "ionicons.ttf");
		ArrayList<HashMap<String, String>> recordSet = dbHandler
				.getQueryResultInArrayListwhereClause("TBSETUP",
						"PRMCODE = ''");
		// Only the first matching row is read, and only a PRMVALUE of "1" turns the flag on; no
		// row or a null value leaves it false.
		if (!recordSet.isEmpty()) {
			if (recordSet.get(0).get("PRMVALUE") != null) {
				if (recordSet.get(0).get("PRMVALUE")
						.equalsIgnoreCase("1")) {
					isPtypeBasedSaingEnabled = true;
				}
			}
		}
	}

	boolean isSequncetial = false;
	boolean isFirsttimeReporting = false;
	private boolean isPtypeBasedSaingEnabled = false;
	private boolean isQaulificationBasedSpec = false;
	String customerType = "";
	boolean isPatchFilterOn = false;


	private void initViews() {

		textCalendar = (EditText) findViewById(R.id.editDate_unlisted);
		textCalendar.setTag(Integer.valueOf(9999));


		LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
		// Inflated with no parent, so its fields are not reachable through the activity's
		// findViewById and are looked up on bodyLayout instead.
		bodyLayout = inflater.inflate(R.layout.add_unplanned_body_layout, null);

		EditText dobValue = (EditText) bodyLayout.findViewById(R.id.cust_dob);
		EditText doaVlaue = (EditText) bodyLayout.findViewById(R.id.cust_doa);
		tvLocSummary = (TextView) findViewById(R.id.unlisted_location_summary);

		spinCustType = (Spinner) findViewById(R.id.customer_type);
		ArrayList<HashMap<String, String>> recordsListtocheckValues = dbHandler
				.getQueryResultInArrayListwhereClause("TBSETUP",
						"PRMCODE = " + "'"
								+ "500054" + "'");
		// Falls back to "Customer Type" when there is no row, or the value is null or empty; the
		// label is then translated and marked with " *".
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

		CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(this,
				R.layout.unlisted_spn_txt, getCustomerType(Utility
				.getMultiliguialText(this, customerType) + " *",
				false));
		spinCustType.setAdapter(adapter);

		spinCustType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {

				CustomSpinnerDO selectedType = (CustomSpinnerDO) spinCustType.getAdapter()
						.getItem(position);
				// The views are refreshed for the new type before the entered text is cleared.
				refreshViews(position, selectedType);
				resetAllFields();
				// Position 0 is the label entry, so no type is chosen and no mandatory fields
				// apply.
				if (position == 0) {
					mandatoryArraylist = null;
				} else {
					if (mandatoryArraylist != null)
						mandatoryArraylist.clear();

					// Add-customer mode and add-to-plan mode query the mandatory fields with
					// different parameters for the same customer type.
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
					setAddToMasterLayoutVisibility(isToggled,
							toggle_add_to_master, customerDOClass);
					// With the BU spinner hidden, the HQ spinner is filled from every TBDTG row,
					// sorted by COL1 ignoring case.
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

		if (planDate != null) {
			textCalendar.setText(planDate);
			textCalendar.setEnabled(false);
		}

		textCalendar.setOnClickListener(this);
		doaVlaue.setOnClickListener(this);
		dobValue.setOnClickListener(this);

		TextView doneBtn = (TextView) findViewById(R.id.back_button);
		doneBtn.setTypeface(ioniconsFont);
		doneBtn.setOnClickListener(this);

		loadDatafromdb();

	}

	/**
	 * Clears the text of the body fields only; their visibility and the spinner selections are
	 * left as they are.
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

}

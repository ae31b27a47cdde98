/*
 * Shows a form for adding an unlisted customer, with fields that depend on the customer type
 * picked in a spinner. onCreate fills the spinner from TBPTYPE behind a placeholder row. Picking a
 * real type loads that type's mandatory fields from the database, rebuilds masterData, and trims
 * the type's list in FIELD_ID_ARRAY against the FIELDCONFIG JSON kept in shared preferences. The
 * trimmed list and masterData then go to an AddUnlistedDynamicAdapter in the RecyclerView. A tap
 * on ADD TO LIST reads the adapter's field data back and logs it; FIELD_ID_ARRAY and masterData
 * are activity state that selections change in place.
 */
package inc.gb.cp20.repmobile2_3.add_unlisted_dynamic;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.add_customer.CustomSpinnerDO;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.adapters.CustomSpinnerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddUnlistedDynamic extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in onCreate before getCustomerType runs, because that method and the selection listener
     * both query through it.
     */
    DatabaseOpenHelper dbHandler;
    TextView tv_add_to_list_unlisted;
    Spinner spinner_cus_type;
    Context myContext;
    RecyclerView rv_dynamic_form;
    public AddUnlistedDynamicAdapter addUnlistedDynamicAdapter;
    /**
     * Replaced on each non-placeholder selection and set to null when the placeholder row is
     * chosen.
     */
    ArrayList<TBFIELDCONFIG> mandatoryArraylist;
    /**
     * Id given to the placeholder spinner row so that it can be told apart from real TBPTYPE rows.
     */
    final String DUMMY_ID = "9999";

    /**
     * Maps a field ID to that field's attribute map (DBCOLNAME, DBDROPDOWNTABLE, SELECTEDID,
     * PLACEHOLDER, SELECTEDINDEX, SELECTEDVALUE). initilizeMasterData replaces the whole map, so
     * values copied in from a previous selection's config do not carry over.
     */
    HashMap<String, HashMap<String, String>> masterData;

    boolean addcustomer = false; //if its true then the param shud be 112 6 117 else 100 12

    /**
     * Field IDs kept as strings because they serve as keys in FIELD_ID_ARRAY and masterData and
     * are matched against FIELDID strings from the config JSON. FIELD_ID_DATE and
     * FIELD_ID_CUS_TYPE appear in no list below.
     */
    String FIELD_ID_DATE = "1",
            FIELD_ID_CUS_TYPE = "2",
            FIELD_ID_FIRST_NAME = "3",
            FIELD_ID_MIDDLE_NAME = "4",
            FIELD_ID_LAST_NAME = "5",
            FIELD_ID_ADDRESS = "6",
            FIELD_ID_CITY = "8",
            FIELD_ID_PATCH = "9",
            FIELD_ID_PINCODE = "10",
            FIELD_ID_LL_NUMBER = "11",
            FIELD_ID_SPECIALITY = "12",
            FIELD_ID_CLASS = "13",
            FIELD_ID_VISIT_FREQUENCY = "14",
            FIELD_ID_REASON_TO_ADD = "15",
            FIELD_ID_MOBILE_NUMBER = "17",
            FIELD_ID_QUALIFICATION = "18",
            FIELD_ID_REG_ID = "27",
            FIELD_ID_CONTACT_PERSON_NAME= "16",
            FIELD_ID_GROUP_NAME= "19",
            FIELD_ID_WHOLESALER_NAME= "20",
            FIELD_ID_BU= "28",
            FIELD_ID_HQ= "7";

    /**
     * Ordered field IDs for each customer-type short name, as returned by getShortName on a
     * TBPTYPE row. The double-brace initializer runs after the field ID strings above because
     * fields initialize in textual order; moved above them, these lists would hold nulls. Counts:
     * D has 17 fields, C has 16 and S has 15. Only D carries middle name, last name, pincode and
     * qualification, and S lacks the registration ID that C has.
     */
    private HashMap<String, ArrayList<String>> FIELD_ID_ARRAY = new HashMap<String, ArrayList<String>>() {
        {
            put("D", new ArrayList<>(Arrays.asList(FIELD_ID_FIRST_NAME, FIELD_ID_MIDDLE_NAME, FIELD_ID_LAST_NAME, FIELD_ID_ADDRESS,
                    FIELD_ID_BU,FIELD_ID_HQ, FIELD_ID_CITY,
                    FIELD_ID_PATCH, FIELD_ID_PINCODE, FIELD_ID_LL_NUMBER, FIELD_ID_REG_ID,
                    FIELD_ID_SPECIALITY, FIELD_ID_CLASS, FIELD_ID_VISIT_FREQUENCY, FIELD_ID_REASON_TO_ADD, FIELD_ID_MOBILE_NUMBER,
                    FIELD_ID_QUALIFICATION)));
            put("C", new ArrayList<>(Arrays.asList(FIELD_ID_FIRST_NAME, FIELD_ID_ADDRESS,FIELD_ID_BU,FIELD_ID_HQ, FIELD_ID_CITY, FIELD_ID_PATCH,
                    FIELD_ID_LL_NUMBER, FIELD_ID_REG_ID, FIELD_ID_SPECIALITY, FIELD_ID_CLASS, FIELD_ID_VISIT_FREQUENCY, FIELD_ID_REASON_TO_ADD,
                    FIELD_ID_CONTACT_PERSON_NAME,FIELD_ID_MOBILE_NUMBER,FIELD_ID_GROUP_NAME,FIELD_ID_WHOLESALER_NAME)));
            put("S", new ArrayList<>(Arrays.asList(FIELD_ID_FIRST_NAME, FIELD_ID_ADDRESS,FIELD_ID_BU,FIELD_ID_HQ, FIELD_ID_CITY, FIELD_ID_PATCH,
                    FIELD_ID_LL_NUMBER, FIELD_ID_SPECIALITY, FIELD_ID_CLASS, FIELD_ID_VISIT_FREQUENCY, FIELD_ID_REASON_TO_ADD,FIELD_ID_CONTACT_PERSON_NAME,
                    FIELD_ID_MOBILE_NUMBER,FIELD_ID_GROUP_NAME,FIELD_ID_WHOLESALER_NAME)));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_unlisted_dynamic);
        // Builds masterData once here; the selection listener rebuilds it again for each real
        // type.
        initilizeMasterData();
        myContext = AddUnlistedDynamic.this;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);

        rv_dynamic_form = findViewById(R.id.rv_dynamic_form);
        spinner_cus_type = findViewById(R.id.spinner_cus_type);
        tv_add_to_list_unlisted = findViewById(R.id.tv_add_to_list_unlisted);

        TextView add_unlisted_title = findViewById(R.id.add_unlisted_title);
        TextView tv_add_to_master_unlisted = findViewById(R.id.tv_add_to_master_unlisted);
        TextView btnCancelUnlisted = findViewById(R.id.btnCancelUnlisted);
        TextView btnroportUnlisted = findViewById(R.id.btnroportUnlisted);

        tv_add_to_list_unlisted.setOnClickListener(this);

        add_unlisted_title.setText(Utility.getMultiliguialText(myContext, "Add Unlisted"));
        tv_add_to_master_unlisted.setText(Utility.getMultiliguialText(myContext, "Add To Master"));
        tv_add_to_list_unlisted.setText(Utility.getMultiliguialText(myContext, "ADD TO LIST"));
        btnCancelUnlisted.setText(Utility.getMultiliguialText(myContext, "CANCEL"));
        btnroportUnlisted.setText(Utility.getMultiliguialText(myContext, "REPORT"));

        LinearLayoutManager lLayout = new LinearLayoutManager(getApplicationContext());
        rv_dynamic_form.setLayoutManager(lLayout);

        // Row 0 of the spinner is the placeholder from getFirstItem, and TBPTYPE rows follow in
        // PTYPENAME order. A Spinner reports its initial selection after layout, which arrives as
        // position 0.
        CustomSpinnerAdapter customSpinnerAdapter = new CustomSpinnerAdapter(AddUnlistedDynamic.this, R.layout.rcpa_brand_drop_down_list_item, getCustomerType("SELECT * FROM TBPTYPE ORDER BY PTYPENAME", Utility.getMultiliguialText(myContext, "Customer Type") + "*", false));
        spinner_cus_type.setAdapter(customSpinnerAdapter);

        spinner_cus_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Fetched before the position check but used only in the else branch, since the
                // placeholder has no short name set.
                CustomSpinnerDO csDO = (CustomSpinnerDO) spinner_cus_type.getAdapter().getItem(position);

                // Position 0 is the placeholder, so no form is built and the current adapter stays
                // as it is.
                if (position == 0) {
                    mandatoryArraylist = null;
                } else {
                    if (mandatoryArraylist != null) {
                        // Empties the previous list object before the reference is replaced by a
                        // fresh query result.
                        mandatoryArraylist.clear();
                    }
                    if (addcustomer) {
                        // Both branches pass the selected short name; only the other numeric
                        // arguments differ, chosen by addcustomer.
                        mandatoryArraylist = dbHandler.getMandatoryValidationFields("112", "6", csDO.getShortName(),
                                "117", "2", AddUnlistedDynamic.this);
                    } else {
                        mandatoryArraylist = dbHandler.getMandatoryValidationFields("100", "12", csDO.getShortName(),
                                "", "2", AddUnlistedDynamic.this);
                    }

                    // customer types without a field list have no form to build
                    if (FIELD_ID_ARRAY.get(csDO.getShortName()) == null) {
                        return;
                    }

                    // Rebuilt only after the short-name check, so a type without a field list
                    // leaves masterData as it was.
                    initilizeMasterData();

                    // The condition below treats both null and an empty string as no config, so
                    // the trimming loop is skipped.
                    String fieldConfig = Utility.getSharedPref(myContext, "FIELDCONFIG", "");

                    // A shallow copy that acts as a leftover set: each config entry whose VISIBLE
                    // is not "0" strikes its field from the copy, and whatever remains is removed
                    // from the shared list afterwards. Example for "D" with entries 3 visible, 4
                    // with VISIBLE "0" and 5 visible: field 4 leaves the shared list (16 left),
                    // the copy loses 3 and 5 (15 left), and removeAll keeps only [3, 5].
                    ArrayList<String> arrayListClone = (ArrayList<String>) FIELD_ID_ARRAY.get(csDO.getShortName()).clone();

                    if (fieldConfig != null && !fieldConfig.equalsIgnoreCase("")) {
                        JSONObject jObj;

                        try {
                            jObj = new JSONObject(fieldConfig);
                            // The key always uses 112, 6, 117 and 2 around the short name,
                            // whatever addcustomer is; for "D" it reads "112_6_D_117_2". If the
                            // key is absent, getJSONArray throws and the outer catch ends the loop
                            // with the copy still complete.
                            JSONArray jArr = jObj.getJSONArray("112_6_" + csDO.getShortName() + "_117_2");

                            for (int i = 0; i < jArr.length(); i++) {
                                // "0" hides the field. The removal changes the shared per-type
                                // list, so a field hidden here stays gone for this type for the
                                // rest of this activity; masterData is rebuilt on each selection
                                // above. A missing VISIBLE or FIELDID throws and ends the
                                // whole loop at the outer catch.
                                if (jArr.getJSONObject(i).getString("VISIBLE").equals("0")) {
                                    FIELD_ID_ARRAY.get(csDO.getShortName()).remove(jArr.getJSONObject(i).getString("FIELDID"));
                                    masterData.remove(jArr.getJSONObject(i).getString("FIELDID"));

                                } else {
                                    // Every key of the entry, FIELDID and VISIBLE included, is
                                    // copied below as a string into the field's attribute map,
                                    // overwriting defaults such as PLACEHOLDER.
                                    Iterator<String> iter = jArr.getJSONObject(i).keys();
                                    // getString returns a String, so this calls
                                    // ArrayList.remove(Object) and drops the matching ID rather
                                    // than an index.
                                    arrayListClone.remove(jArr.getJSONObject(i).getString("FIELDID"));

                                    while (iter.hasNext()) {
                                        String key = iter.next();
                                        try {
                                            // Config entries for IDs with no masterData entry,
                                            // such as "1" or "2", copy nothing.
                                            if (masterData.containsKey(jArr.getJSONObject(i).getString("FIELDID"))) {
                                                masterData.get(jArr.getJSONObject(i).getString("FIELDID")).put(key, jArr.getJSONObject(i).get(key).toString());
                                            }
                                        } catch (JSONException e) {
                                        }
                                    }

                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Leaves only the fields that the config listed with VISIBLE other than "0".
                    // When the config was empty or its array could not be read, the copy still
                    // holds every field and this call empties the list.
                    FIELD_ID_ARRAY.get(csDO.getShortName()).removeAll(arrayListClone);

                    if (FIELD_ID_ARRAY.get(csDO.getShortName()) != null) {
                        // The adapter receives the shared per-type list itself and the freshly
                        // built masterData, and it replaces any adapter from an earlier selection.
                        addUnlistedDynamicAdapter = new AddUnlistedDynamicAdapter(AddUnlistedDynamic.this.FIELD_ID_ARRAY.get(csDO.getShortName()), myContext, masterData);
                        rv_dynamic_form.setAdapter(addUnlistedDynamicAdapter);
                        addUnlistedDynamicAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Builds the spinner rows from a query on TBPTYPE. With isSecond false, a placeholder goes
     * first, which is why the listener treats position 0 as no selection. A null result leaves
     * just the placeholder (or an empty list when isSecond is true). The column count of TBPTYPE
     * is passed to genericSelect along with the query.
     */
    private ArrayList getCustomerType(String sql, String aDefault, boolean isSecond) {
        String tableN = "TBPTYPE";
        String[][] arr = null;
        int colLength = dbHandler.getDBColumns(tableN).size();
        arr = dbHandler.genericSelect(sql, colLength);

        ArrayList al = new ArrayList<>();

        if (!isSecond) {
            al.add(getFirstItem(aDefault));
        }

        if (arr != null) {
            for (int row = 0; row < arr.length; row++) {
                CustomSpinnerDO csDO = new CustomSpinnerDO();
                // Columns 1 to 4 give id, name, short name and display name; column 0 is not read.
                csDO.setId(arr[row][1]);
                csDO.setName(arr[row][2]);
                csDO.setShortName(arr[row][3]);
                csDO.setDisplayName(arr[row][4]);
                csDO.setChecked(false);
                al.add(csDO);
            }
        }
        return al;
    }

    /**
     * The name joins the translated "Select" with the given label, so when both texts come back
     * unchanged the row reads "Select Customer Type*". No short name is set on this row.
     */
    private CustomSpinnerDO getFirstItem(String firstItem) {
        CustomSpinnerDO csDO = new CustomSpinnerDO();
        csDO.setId(DUMMY_ID);
        csDO.setName(Utility.getMultiliguialText(myContext, "Select") + " " + firstItem);
        csDO.setChecked(false);
        return csDO;
    }

    /**
     * Creates a new outer map and new inner maps on every call, so a config override applied
     * during one selection is gone after the next rebuild. It holds 20 field entries, and each
     * starts with SELECTEDINDEX "0" and blank DBCOLNAME, SELECTEDID and SELECTEDVALUE.
     */
    private void initilizeMasterData() {
        masterData = new HashMap<String, HashMap<String, String>>() {
            {
                put(FIELD_ID_FIRST_NAME, new HashMap<String, String>() {
                    {
                        put("DBCOLNAME", "");
                        put("DBDROPDOWNTABLE", "");
                        put("SELECTEDID", "");
                        put("PLACEHOLDER", "Enter First Name");
                        put("SELECTEDINDEX", "0");
                        put("SELECTEDVALUE", "");
                    }
                });

                put(FIELD_ID_MIDDLE_NAME, new HashMap<String, String>() {
                    {
                        put("DBCOLNAME", "");
                        put("DBDROPDOWNTABLE", "");
                        put("SELECTEDID", "");
                        put("PLACEHOLDER", "Enter Middle Name");
                        put("SELECTEDINDEX", "0");
                        put("SELECTEDVALUE", "");
                    }
                });

                put(FIELD_ID_LAST_NAME, new HashMap<String, String>() {
                    {
                        put("DBCOLNAME", "");
                        put("DBDROPDOWNTABLE", "");
                        put("SELECTEDID", "");
                        put("PLACEHOLDER", "Enter Last Name");
                        put("SELECTEDINDEX", "0");
                        put("SELECTEDVALUE", "");
                    }
                });

                put(FIELD_ID_ADDRESS, new HashMap<String, String>() {
                    {
                        put("DBCOLNAME", "");
                        put("DBDROPDOWNTABLE", "");
                        put("SELECTEDID", "");
                        put("PLACEHOLDER", "Enter Address");
                        put("SELECTEDINDEX", "0");
                        put("SELECTEDVALUE", "");
                    }
                });

                // City is the first entry with a table in DBDROPDOWNTABLE. Patch, speciality,
                // class, visit frequency, qualification, group, BU and HQ also name one, and the
                // text fields leave it blank.
                put(FIELD_ID_CITY, new HashMap<String, String>() {
                    {
                        put("DBCOLNAME", "");
                        put("DBDROPDOWNTABLE", "TBLOCATION");
                        put("SELECTEDID", "");
                        put("PLACEHOLDER", "Select City");
                        put("SELECTEDINDEX", "0");
                        put("SELECTEDVALUE", "");
                    }
                });

                put(FIELD_ID_PATCH, new HashMap<String, String>() {
                    {
                        put("DBCOLNAME", "");
                        put("DBDROPDOWNTABLE", "TBDPL");
                        put("SELECTEDID", "");
                        put("PLACEHOLDER", "Select Patch");
                        put("SELECTEDINDEX", "0");
                        put("SELECTEDVALUE", "");
                    }
                });

                put(FIELD_ID_PINCODE, new HashMap<String, String>() {
                    {
                        put("DBCOLNAME", "");
                        put("DBDROPDOWNTABLE", "");
                        put("SELECTEDID", "");
                        put("PLACEHOLDER", "Enter Pincode");
                        put("SELECTEDINDEX", "0");
                        put("SELECTEDVALUE", "");
                    }
                });

                put(FIELD_ID_LL_NUMBER, new HashMap<String, String>() {
                    {
                        put("DBCOLNAME", "");
                        put("DBDROPDOWNTABLE", "");
                        put("SELECTEDID", "");
                        put("PLACEHOLDER", "Enter Landline Number");
                        put("SELECTEDINDEX", "0");
                        put("SELECTEDVALUE", "");
                    }
                });

                put(FIELD_ID_SPECIALITY, new HashMap<String, String>() {
                    {
                        put("DBCOLNAME", "");
                        put("DBDROPDOWNTABLE", "TBDSP");
                        put("SELECTEDID", "");
                        put("PLACEHOLDER", "Select Speciality");
                        put("SELECTEDINDEX", "0");
                        put("SELECTEDVALUE", "");
                    }
                });

                put(FIELD_ID_CLASS, new HashMap<String, String>() {
                    {
                        put("DBCOLNAME", "");
                        put("DBDROPDOWNTABLE", "TBDDC");
                        put("SELECTEDID", "");
                        put("PLACEHOLDER", "Select Class");
                        put("SELECTEDINDEX", "0");
                        put("SELECTEDVALUE", "");
                    }
                });

                put(FIELD_ID_VISIT_FREQUENCY, new HashMap<String, String>() {
                    {
                        put("DBCOLNAME", "");
                        put("DBDROPDOWNTABLE", "TBDVL");
                        put("SELECTEDID", "");
                        put("PLACEHOLDER", "Select Visit Frequency");
                        put("SELECTEDINDEX", "0");
                        put("SELECTEDVALUE", "");
                    }
                });

                put(FIELD_ID_REASON_TO_ADD, new HashMap<String, String>() {
                    {
                        put("DBCOLNAME", "");
                        put("DBDROPDOWNTABLE", "");
                        put("SELECTEDID", "");
                        put("PLACEHOLDER", "Enter Reason to Add");
                        put("SELECTEDINDEX", "0");
                        put("SELECTEDVALUE", "");
                    }
                });

                put(FIELD_ID_MOBILE_NUMBER, new HashMap<String, String>() {
                    {
                        put("DBCOLNAME", "");
                        put("DBDROPDOWNTABLE", "");
                        put("SELECTEDID", "");
                        put("PLACEHOLDER", "Enter Mobile Number");
                        put("SELECTEDINDEX", "0");
                        put("SELECTEDVALUE", "");
                    }
                });

                put(FIELD_ID_QUALIFICATION, new HashMap<String, String>() {
                    {
                        put("DBCOLNAME", "");
                        put("DBDROPDOWNTABLE", "TBDQL");
                        put("SELECTEDID", "");
                        put("PLACEHOLDER", "Select Qualification");
                        put("SELECTEDINDEX", "0");
                        put("SELECTEDVALUE", "");
                    }
                });

                put(FIELD_ID_REG_ID, new HashMap<String, String>() {
                    {
                        put("DBCOLNAME", "");
                        put("DBDROPDOWNTABLE", "");
                        put("SELECTEDID", "");
                        put("PLACEHOLDER", "Enter Registration Id");
                        put("SELECTEDINDEX", "0");
                        put("SELECTEDVALUE", "");
                    }
                });


                put(FIELD_ID_CONTACT_PERSON_NAME, new HashMap<String, String>() {
                    {
                        put("DBCOLNAME", "");
                        put("DBDROPDOWNTABLE", "");
                        put("SELECTEDID", "");
                        put("PLACEHOLDER", "Enter Contact Person Name");
                        put("SELECTEDINDEX", "0");
                        put("SELECTEDVALUE", "");
                    }
                });

                put(FIELD_ID_GROUP_NAME, new HashMap<String, String>() {
                    {
                        put("DBCOLNAME", "");
                        put("DBDROPDOWNTABLE", "TBGROUP");
                        put("SELECTEDID", "");
                        put("PLACEHOLDER", "Select Group");
                        put("SELECTEDINDEX", "0");
                        put("SELECTEDVALUE", "");
                    }
                });

                // Its placeholder says Select, yet DBDROPDOWNTABLE is blank here, unlike the other
                // Select entries.
                put(FIELD_ID_WHOLESALER_NAME, new HashMap<String, String>() {
                    {
                        put("DBCOLNAME", "");
                        put("DBDROPDOWNTABLE", "");
                        put("SELECTEDID", "");
                        put("PLACEHOLDER", "Select Wholesaler");
                        put("SELECTEDINDEX", "0");
                        put("SELECTEDVALUE", "");
                    }
                });

                put(FIELD_ID_BU, new HashMap<String, String>() {
                    {
                        put("DBCOLNAME", "");
                        put("DBDROPDOWNTABLE", "TBBUTF");
                        put("SELECTEDID", "");
                        put("PLACEHOLDER", "Select Bu");
                        put("SELECTEDINDEX", "0");
                        put("SELECTEDVALUE", "");
                    }
                });
                put(FIELD_ID_HQ, new HashMap<String, String>() {
                    {
                        put("DBCOLNAME", "");
                        put("DBDROPDOWNTABLE", "TBDTG");
                        put("SELECTEDID", "");
                        put("PLACEHOLDER", "Select HQ");
                        put("SELECTEDINDEX", "0");
                        put("SELECTEDVALUE", "");
                    }
                });
            }
        };
    }

    @Override
    public void onClick(View v) {
        // This single listener is registered only on the ADD TO LIST view, and the ID check keeps
        // other views from triggering it.
        if (v.getId() == R.id.tv_add_to_list_unlisted) {
            HashMap<String, String> dataNeedToAdd = new HashMap<>();

            // addUnlistedDynamicAdapter is set only in onItemSelected for a type with a field
            // list, so until such a type has been chosen this tap does nothing. The returned map is
            // keyed by field ID, and each value is that field's attribute map.
            if (addUnlistedDynamicAdapter == null) {
                return;
            }
            HashMap<String, HashMap<String, String>> tempDataNeedToAdd = addUnlistedDynamicAdapter.getMasterData();
            
            Log.d("dataNeedToAdd keyset==>", String.valueOf(tempDataNeedToAdd.keySet()));
            
            for (String key:
                 tempDataNeedToAdd.keySet()) {
                // String.valueOf on the inner HashMap gives its toString form, e.g.
                // {PLACEHOLDER=Enter First Name, SELECTEDINDEX=0, ...}.
                String value = String.valueOf(tempDataNeedToAdd.get(key));

                if (TextUtils.equals(key, "SELECTEDVALUE") && TextUtils.equals(value, "0")){

                }
                // Printed without a line break, so all fields end up on one stdout line.
                System.out.print("from master==> " + key + value + " ");
            }
        }
    }
}

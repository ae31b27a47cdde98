/*
 * Lets the user add one doctor row to an RCPA list passed in through the intent, either by picking
 * a doctor from the local database or by typing a new name and choosing a speciality. On create it
 * reads the extras and loads doctors and specialities into two lists. Each list backs a filtering
 * adapter, and the field-config hints are applied. Picking a doctor fills and locks the speciality
 * and records both codes, while any edit to the doctor text undoes that. Save validates against
 * the field config, draws a stored counter code when no doctor code is set, appends a row with
 * competitor columns and returns the whole list as the activity result.
 */
package inc.gb.cp20.repmobile2_3.mb_rcpa_data.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.RCPACompetitorModel;
import inc.gb.cp20.repmobile2_3.Models.RCPADataModel;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.Models.TBDSP;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.Models.TBPARTY;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

import java.util.ArrayList;

public class RCPASearchDoctorAct extends AppCompatActivity {

    private AutoCompleteTextView autoTxtDoctorName,autoTxtSpecialityName;
    TextView button_done, button_cancel;
    /**
     * docName is non-null only while a picked name is being written into the doctor box, which
     * makes the validator accept that name unchanged. ulUpFlag is only passed on to the
     * field-config lookup.
     */
    private String docName, ulUpFlag;
    private DatabaseOpenHelper dbHandler;
    public Typeface robotoMedium;
    public Typeface fontAwesomeTypeFace;
    private CustomDoctorNameAdapter adapterAutoCompleteDoctorName;
    private CustomSpecialityAdapter adapterAutoCompleteSpecialityName;
    private ArrayList<TBPARTY> allPartyList;
    private ArrayList<TBDSP> allSpecilityList;
    /**
     * An empty partyCode means the doctor was typed rather than picked, and save then takes a code
     * from the stored counter. valid_char_set holds the characters the doctor-name validator lets
     * through.
     */
    String partyCode = "", specialityCode = "", valid_char_set;
    /**
     * The same list arrives in the intent, gets a row appended on save and is sent back in the
     * result.
     */
    private ArrayList<RCPADataModel> rcpaDataModelList;
    /**
     * Used only when the incoming RCPA list is empty, to build the new row's competitor columns.
     */
    TBBRAND objTBBrand;
    private boolean selectedFromSuggestions = false;
    /**
     * screenId and moduleID are the keys passed to the field-config lookup. pType is filled from
     * the intent extras.
     */
    private String screenId = "108", moduleID = "5", pType = "";
    ArrayList<TBFIELDCONFIG> tbfieldconfigArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_rcpasearch_doctor);
        // Used by the doctor validator as the whitelist of allowed characters. Any character not
        // in this string is stripped from typed names.
        valid_char_set = Utility.getSpecialCharacters(this, "101");

        // Every extra is optional. With no RCPADataModel extra the list stays null, so
        // fillPartyList and addNewDoctorRows fail inside their catch blocks.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            pType = b.getString("pType");
            ulUpFlag = b.getString("ulUpFlag");
            if (getIntent().hasExtra("RCPADataModel")) {
                rcpaDataModelList = (ArrayList<RCPADataModel>) getIntent().getSerializableExtra("RCPADataModel");
            }
            if (getIntent().hasExtra("tbbrand")) {
                objTBBrand = (TBBRAND) getIntent().getSerializableExtra("tbbrand");

            }
        }

        // Order matters here. initview creates dbHandler and the empty lists that the fill methods
        // use. The fills must also run before the adapters are built, because each adapter clones
        // its list in the constructor as the full set to filter from.
        initview();
        fillPartyList();
        fillSpecialityList();
        adapterAutoCompleteDoctorName = new CustomDoctorNameAdapter(this,
                R.layout.visit_detalis_item, allPartyList);
        autoTxtDoctorName.setAdapter(adapterAutoCompleteDoctorName);
        adapterAutoCompleteSpecialityName = new CustomSpecialityAdapter(this,
                R.layout.visit_detalis_item, allSpecilityList);
        autoTxtSpecialityName.setAdapter(adapterAutoCompleteSpecialityName);

        setInputType(autoTxtDoctorName);
        setInputType(autoTxtSpecialityName);

        // A failure while reading or applying the config is only printed. The default hints from
        // initview then stay and addDoctor saves without config checks.
        try {
            tbfieldconfigArrayList = GetValidationForScreen();

            if (tbfieldconfigArrayList != null) {
                for (int i = 0; i < tbfieldconfigArrayList.size(); i++) {
                    makeMandatoryFields(tbfieldconfigArrayList.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        autoTxtDoctorName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // position indexes allPartyList because the doctor adapter was built on that
                    // list and its filter rewrites it in place. The index therefore matches the
                    // suggestions currently shown.
                    TBPARTY doctor = allPartyList.get(position);
                    docName = doctor.getCOL1();
                    // setText fires the text watcher, which clears the speciality and partyCode
                    // and runs validation. docName is set just before so the validator passes the
                    // picked name as-is. The codes and speciality are assigned afterwards because
                    // the watcher would otherwise wipe them.
                    autoTxtDoctorName.setText(doctor.getCOL1());
                    docName = null;
                    // A picked doctor brings its own speciality, so the speciality box is locked
                    // to the joined TBDSP name.
                    autoTxtSpecialityName.setEnabled(false);
                    autoTxtSpecialityName.setText(doctor.getCOL10());
                    selectedFromSuggestions = true;
                    partyCode = doctor.getCOL0();
                    specialityCode = doctor.getCOL5();
                    // Moves the cursor to the end of the name that was just filled in.
                    autoTxtDoctorName.setSelection(autoTxtDoctorName.getText().length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // While docName is null, text counts as invalid if any one of its characters is missing
        // from valid_char_set.
        autoTxtDoctorName.setValidator(new AutoCompleteTextView.Validator() {
            @Override
            public boolean isValid(CharSequence text) {
                Character chr;
                if (docName != null)
                    return true;
                else
                    for (int pos = 0; pos < text.length(); pos++) {
                        chr = text.charAt(pos);
                        if (!valid_char_set.contains(chr.toString())) {
                            return false;
                        }
                    }
                return true;
            }

            @Override
            public CharSequence fixText(CharSequence invalidText) {
                // Keeps only the whitelisted characters, in their original order. For example, if
                // valid_char_set lacks '#' and '1', then "Ab#1" becomes "Ab".
                StringBuilder temp = new StringBuilder();
                Character chr;
                autoTxtDoctorName.setSelection(autoTxtDoctorName.getText().length());
                for (int pos = 0; pos < invalidText.length(); pos++) {
                    chr = invalidText.charAt(pos);
                    if (valid_char_set.contains(chr.toString())) {
                        temp.append(chr);
                    }
                }
                return temp;
            }
        });

        autoTxtDoctorName.addTextChangedListener(new TextWatcher() {
            // Runs after every change, typed or set in code. Each run drops an earlier pick: the
            // speciality is cleared and enabled, and partyCode is emptied.
            public void afterTextChanged(Editable ss) {
                selectedFromSuggestions = false;
                autoTxtSpecialityName.setEnabled(true);
                autoTxtSpecialityName.setText("");
                if (autoTxtDoctorName.getText().length() > 0) {
                    autoTxtDoctorName.setSelection(ss.length());
                }
                // Blank or whitespace-only text locks the speciality box again, as it was in
                // initview.
                if (ss.toString().trim().equals("")) {
                    autoTxtSpecialityName.setText("");
                    autoTxtSpecialityName.setEnabled(false);
                }
                // If the validator rejects the text, fixText's result replaces it. That
                // replacement fires this watcher again with text that now passes.
                autoTxtDoctorName.performValidation();
                partyCode = "";
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        autoTxtSpecialityName.setOnTouchListener(new View.OnTouchListener() {
            // Consumes every touch and opens the full speciality list. Because the event is
            // consumed, the box never takes the touch for normal editing.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoTxtSpecialityName.showDropDown();
                autoTxtSpecialityName.setClickable(false);
                return true;
            }
        });

        autoTxtSpecialityName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Like the doctor list, allSpecilityList is rewritten in place by its
                    // adapter's filter, so position matches the shown entries.
                    TBDSP speciality = allSpecilityList.get(position);
                    autoTxtSpecialityName.setText(speciality.getCOL1());
                    // A speciality is chosen only for a typed doctor, since a pick locks this box.
                    // Clearing partyCode makes save take a code from the counter.
                    partyCode = "";
                    specialityCode = speciality.getCOL0();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        button_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // matches("") is true only for empty text, so whitespace-only input passes this
                // check. The config checks in addDoctor handle it.
                if (autoTxtDoctorName.getText().toString().matches("") || autoTxtSpecialityName.getText().toString().matches("")) {
                    Utility.showSweetAlert(RCPASearchDoctorAct.this, Utility.getMultiliguialText(RCPASearchDoctorAct.this, "Please enter all fields"), SweetAlertDialog.WARNING_TYPE);
                    return;
                } else {
                    Utility.hideKeyBoardIfNotNeeded(RCPASearchDoctorAct.this);
                    addDoctor();

                }
            }
        });

        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.hideKeyBoardIfNotNeeded(RCPASearchDoctorAct.this);
                finish();
            }
        });
    }

    /**
     * Binds the views, sets translated labels and hints, and creates the database handle and the
     * two empty backing lists. It also loads the fonts that the adapters' getView uses.
     */
    private void initview() {
        autoTxtDoctorName = findViewById(R.id.autoTxtDoctorName);
        autoTxtSpecialityName = findViewById(R.id.autoTxtSpecialityName);
        button_done = findViewById(R.id.button_done);
        button_cancel = findViewById(R.id.button_cancel);
        TextView lblSelectBrand = findViewById(R.id.list_brand_name);

        lblSelectBrand.setText(Utility.getMultiliguialText(this, "Add Doctor"));
        button_done.setText(Utility.getMultiliguialText(this, "SAVE"));
        button_cancel.setText(Utility.getMultiliguialText(this, "CANCEL"));
        autoTxtDoctorName.setHint(Utility.getMultiliguialText(this, "Type doctor name"));
        autoTxtSpecialityName.setHint(Utility.getMultiliguialText(this, this.getResources().getString(R.string.hint_type_speciality)));
        // The speciality stays disabled until the watcher sees non-blank doctor text.
        autoTxtSpecialityName.setEnabled(false);
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        allPartyList = new ArrayList<TBPARTY>();
        allSpecilityList = new ArrayList<TBDSP>();
        robotoMedium = Typeface.createFromAsset(getAssets(), "roboto_medium.ttf");
        fontAwesomeTypeFace = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        // A threshold of 1 starts suggestions from the first typed character.
        autoTxtDoctorName.setThreshold(1);
        autoTxtSpecialityName.setThreshold(1);
    }

    /**
     * Loads type 'D' parties with their speciality names into allPartyList, leaving out doctors
     * already in the RCPA list. Any failure is printed and the list keeps whatever rows were added
     * before it.
     */
    private void fillPartyList() {
        try {

            // Doctors already present in the RCPA list are excluded from the suggestions
            String partyCodes = "";
            for (int i = 0; i < rcpaDataModelList.size(); i++) {
                // Each code is quoted, and its single quotes are doubled for SQL. For example,
                // codes P1 and O'K build "'P1','O''K',", and the trailing comma is cut off below.
                partyCodes += "'" + String.valueOf(rcpaDataModelList.get(i).getLinked_pcode()).replace("'", "''") + "',";
            }
            // The inner join leaves out any doctor whose COL5 has no matching TBDSP row.
            // SearchText goes into COL11, and the name filter matches against it.
            String allPartiesQuery = "select TBPARTY.COL1 as PartyName," +
                    "TBPARTY.COL0 as PartyCode," +
                    "TBPARTY.COL5 as SpecialityCode," +
                    "TBDSP.COL1 as SpecialityName," +
                    "TBPARTY.COL14 as SearchText " +
                    "from TBPARTY inner join TBDSP on TBPARTY.COL5 = TBDSP.COL0 " +
                    " WHERE TBPARTY.COL4='D' " +
                    (partyCodes.equalsIgnoreCase("") ? ";"  :
                            "AND TBPARTY.COL0 not in (" + partyCodes.substring(0, partyCodes.length() - 1) + ");");
            // moveToFirst comes before the count check, so the do-while reads row 0 only when rows
            // exist.
            Cursor cursor = dbHandler.getCusrsor(allPartiesQuery);
            cursor.moveToFirst();
            if (cursor.getCount() != 0) {
                do {
                    TBPARTY tbparty = new TBPARTY();
                    tbparty.setCOL0(cursor.getString(cursor.getColumnIndex("PartyCode")));
                    tbparty.setCOL1(cursor.getString(cursor.getColumnIndex("PartyName")));
                    tbparty.setCOL5(cursor.getString(cursor.getColumnIndex("SpecialityCode")));
                    tbparty.setCOL10(cursor.getString(cursor.getColumnIndex("SpecialityName")));
                    tbparty.setCOL11(cursor.getString(cursor.getColumnIndex("SearchText")));
                    allPartyList.add(tbparty);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads every TBDSP row as a code (COL0) and a name (COL1). Errors are swallowed and leave the
     * list partly filled or empty.
     */
    private void fillSpecialityList() {
        try {
            Cursor cursor = dbHandler.getCusrsor("select * from TBDSP;");
            cursor.moveToFirst();
            if (cursor.getCount() != 0) {
                do {
                    TBDSP tbdsp = new TBDSP();
                    tbdsp.setCOL0(cursor.getString(cursor.getColumnIndex("COL0")));
                    tbdsp.setCOL1(cursor.getString(cursor.getColumnIndex("COL1")));
                    allSpecilityList.add(tbdsp);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shows doctor names and filters the doctor suggestions. items is the live allPartyList, and
     * itemsAll is a snapshot of the full set that every filter pass searches.
     */
    private class CustomDoctorNameAdapter extends ArrayAdapter<TBPARTY> {
        private final String MY_DEBUG_TAG = "CustomDoctorNameAdapter";
        private ArrayList<TBPARTY> items;
        private ArrayList<TBPARTY> itemsAll;
        private ArrayList<TBPARTY> suggestions;
        private int viewResourceId;

        public CustomDoctorNameAdapter(Context context, int viewResourceId, ArrayList<TBPARTY> items) {
            super(context, viewResourceId, items);
            this.items = items;
            // The clone keeps all doctors for later searches, because publishResults clears and
            // refills the live list.
            this.itemsAll = (ArrayList<TBPARTY>) items.clone();
            this.suggestions = new ArrayList<>();
            this.viewResourceId = viewResourceId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when one is given and inflates a new one only otherwise. The
            // row's checkbox is hidden, since these rows only show a name.
            View v = convertView;
            if (v == null) {
                LayoutInflater vi;
                vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(viewResourceId, null);
            }

            TBPARTY brand = items.get(position);
            if (brand != null) {
                TextView doctorNames = (TextView) v
                        .findViewById(R.id.sku_item_brand_name);
                CheckBox selecteditem = (CheckBox) v
                        .findViewById(R.id.sku_selected_item);
                selecteditem.setVisibility(View.INVISIBLE);
                doctorNames.setTextSize(14);
                doctorNames.setTypeface(robotoMedium, Typeface.BOLD);
                if (doctorNames != null) {
                    doctorNames.setText(brand.getCOL1());
                }
            }
            return v;
        }

        /**
         * convertResultToString puts the doctor name into the box, so a pick shows COL1 even
         * though matching runs on COL11.
         */
        Filter nameFilter = new Filter() {
            @Override
            public String convertResultToString(Object resultValue) {
                String str = ((TBPARTY) (resultValue)).getCOL1();
                return str;
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                if (constraint != null) {
                    ArrayList<TBPARTY> suggestions = new ArrayList<>();
                    for (TBPARTY doctor : itemsAll) {
                        // Matches a case-insensitive prefix of the search text rather than the
                        // name. For example, "ab" keeps every entry whose COL11 starts with "ab",
                        // "AB" or "Ab".
                        if (doctor.getCOL11().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                            suggestions.add(doctor);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                    return filterResults;
                } else {
                    // A null constraint returns empty results with a count of 0, so publishResults
                    // leaves the list unchanged.
                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                ArrayList<TBPARTY> filterList = (ArrayList<TBPARTY>) results.values;
                // Runs only when there are matches. With no match the previous suggestions stay in
                // the list.
                if (results != null && results.count > 0) {
                    // clear and add act on allPartyList itself, which keeps onItemClick's index in
                    // step with the shown rows.
                    clear();
                    for (TBPARTY c : filterList) {
                        add(c);
                    }
                    notifyDataSetChanged();
                }
            }
        };

        @Override
        public Filter getFilter() {
            return nameFilter;
        }
    }

    /**
     * Runs the config checks and returns on the first failure. If they pass, it makes sure
     * partyCode is set, appends the row and returns to the caller. A failure shows one toast and
     * keeps the screen open.
     */
    private void addDoctor() {

        String status = "true";
        // Stops at the first field that fails, so only one message shows. status stays "true" when
        // the config list is null or empty, and the doctor is then saved without config checks.
        if (tbfieldconfigArrayList != null) {
            for (int i = 0; i < tbfieldconfigArrayList.size(); i++) {
                status = CheckValidationByTBFIELDCONFIG(tbfieldconfigArrayList.get(i));
                if (status.equals("2") || status.equals("1") || status.equals("Regex"))
                    break;
            }
        }

        if (status.equals("true")) {
            if (partyCode.equals("")) {
                // Doctor not picked from the list: take the next unlisted code from the stored counter
                SharedPreferences prfs = getSharedPreferences("CP20",
                        Context.MODE_PRIVATE);
                // The key must already hold an integer string, otherwise parseInt throws. The
                // stored value is used as this doctor's code and then decremented. For example, a
                // stored -3 gives this doctor -3 and leaves -4 for the next one.
                partyCode = prfs.getString("unlisted_key", null);
                int updatedUnlistedCode = Integer.parseInt(partyCode);
                SharedPreferences.Editor edit = prfs.edit();
                edit.putString("unlisted_key",
                        (updatedUnlistedCode - 1) + "");
                // commit writes synchronously, so the counter has moved on before the row is
                // built.
                edit.commit();
            }
            // If this returns false, nothing is shown and the activity stays open with the entered
            // text.
            if (addNewDoctorRows(autoTxtDoctorName.getText().toString(), autoTxtSpecialityName.getText().toString(), partyCode, specialityCode)) {
                Toast.makeText(RCPASearchDoctorAct.this, Utility.getMultiliguialText(RCPASearchDoctorAct.this, "Doctor Added"), Toast.LENGTH_SHORT).show();
                autoTxtDoctorName.setText("");
                autoTxtSpecialityName.setEnabled(false);
                autoTxtSpecialityName.setHint(Utility.getMultiliguialText(RCPASearchDoctorAct.this, this.getResources().getString(R.string.hint_type_speciality)));
                autoTxtSpecialityName.setText("");
                Utility.hideKeyBoardIfNotNeeded(RCPASearchDoctorAct.this);
                // Everything above resets the form, but finishactivity closes the screen straight
                // away and returns the updated list.
                finishactivity();
            }
        } else if (status.equals("2")) {
            Toast.makeText(RCPASearchDoctorAct.this, Utility.getMultiliguialText(RCPASearchDoctorAct.this, "Please Enter Doctor Name"),
                    Toast.LENGTH_SHORT).show();
        } else if (status.equals("Regex")) {
            Toast.makeText(RCPASearchDoctorAct.this, "Please, Enter valid input.",
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(RCPASearchDoctorAct.this, "Please Select Speciality",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends one row to rcpaDataModelList and returns true. Any exception, such as a null list or
     * brand, returns false.
     */
    public boolean addNewDoctorRows(String doctorName, String specialityName, String partyCode, String specialityCode) {

        try {
            RCPADataModel addRow = new RCPADataModel();
            int id = 0;
            // The new id is one more than the last row's id, or 0 for an empty list. For example,
            // a last id of 4 gives 5.
            if (rcpaDataModelList.size() > 0) {
                id = rcpaDataModelList.get(rcpaDataModelList.size() - 1).getId() + 1;
            }
            addRow.setId(id);
            addRow.setLinked_pcode(partyCode);
            addRow.setLinked_ptype("");
            addRow.setLinked_name(doctorName);
            addRow.setSpcl_code(specialityCode);
            addRow.setSpcl_name(specialityName);
            addRow.setOwn_Brand("0");
            // A code containing "-" gets flag "1", and any other code gets "2".
            if (partyCode.contains("-"))
                addRow.setUlflag("1");
            else
                addRow.setUlflag("2");

            if (rcpaDataModelList.size() > 0) {
                // Copies the competitor columns of the last row so the new row has the same set,
                // with quantities blank.
                RCPADataModel currentRaw = rcpaDataModelList.get(rcpaDataModelList.size() - 1);
                for (int i = 0; i < currentRaw.getCompititorList().size(); i++) {
                    RCPACompetitorModel item = new RCPACompetitorModel();
                    item.setCompetitorBrandName(currentRaw.getCompititorList().get(i).getCompetitorBrandName());
                    item.setCompetitorBrandCode(currentRaw.getCompititorList().get(i).getCompetitorBrandCode());
                    item.setQty("");
                    item.setBrandCode(currentRaw.getCompititorList().get(i).getBrandCode());
                    item.setBrandName(currentRaw.getCompititorList().get(i).getBrandName());
                    item.setUlBrandName(currentRaw.getCompititorList().get(i).getUlBrandName());
                    item.setUlSkuName(currentRaw.getCompititorList().get(i).getUlSkuName());
                    item.setUlCompanyName(currentRaw.getCompititorList().get(i).getUlCompanyName());
                    addRow.getCompititorList().add(item);
                }
                rcpaDataModelList.add(addRow);
            } else {
                // With no rows yet, each competitor brand of the passed TBBRAND becomes one
                // column. Its brand code comes from COL3 and its name from COL2.
                for (int skuCount = 0; skuCount < objTBBrand.getCompetitorBrandList().size(); skuCount++) {
                    RCPACompetitorModel brandRow = new RCPACompetitorModel();
                    brandRow.setBrandCode(objTBBrand.getCOL3());
                    brandRow.setBrandName(objTBBrand.getCOL2());
                    brandRow.setCompetitorBrandName(objTBBrand.getCompetitorBrandList().get(skuCount).getCompetitorBrandName());
                    brandRow.setCompetitorBrandCode(objTBBrand.getCompetitorBrandList().get(skuCount).getCompetitorBrandCode());
                    brandRow.setUlBrandName(objTBBrand.getCompetitorBrandList().get(skuCount).getUlBrandName());
                    brandRow.setUlSkuName(objTBBrand.getCompetitorBrandList().get(skuCount).getUlSkuName());
                    brandRow.setUlCompanyName(objTBBrand.getCompetitorBrandList().get(skuCount).getUlCompanyName());
                    brandRow.setQty("");
                    brandRow.setAutoPopulate(false);
                    addRow.getCompititorList().add(brandRow);
                }
                rcpaDataModelList.add(addRow);
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Sends the list back under the same "RCPADataModel" key it came in on, with RESULT_OK. Cancel
     * finishes without calling setResult.
     */
    private void finishactivity() {
        Intent intent = new Intent();
        intent.putExtra("RCPADataModel", rcpaDataModelList);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void setInputType(EditText text) {
    }

    public ArrayList<TBFIELDCONFIG> GetValidationForScreen() {
        // Looks up the config rows for this screen and module, with pType, ulUpFlag and the fixed
        // "111" as further keys.
        ArrayList<TBFIELDCONFIG> tbfieldconfigArrayList = dbHandler.getMandatoryValidationFields(screenId, moduleID, pType, String.valueOf(111), ulUpFlag, this);
        return tbfieldconfigArrayList;
    }

    /**
     * FIELDID "1" is the doctor box and "2" the speciality box. A MANDATORY value other than "0"
     * adds " *" to the hint, and any other FIELDID changes nothing.
     */
    private void makeMandatoryFields(TBFIELDCONFIG tbfieldconfig) {
        switch (tbfieldconfig.getFIELDID()) {
            case "1":
                if (!tbfieldconfig.getMANDATORY().equals("0"))
                    autoTxtDoctorName.setHint(Utility.getMultiliguialText(this, this.getResources().getString(R.string.hint_type_doc_name)) + " *");
                else
                    autoTxtDoctorName.setHint(Utility.getMultiliguialText(this, this.getResources().getString(R.string.hint_type_doc_name)));
                break;
            case "2":
                if (!tbfieldconfig.getMANDATORY().equals("0"))
                    autoTxtSpecialityName.setHint(Utility.getMultiliguialText(this, this.getResources().getString(R.string.hint_type_speciality)) + " *");
                else
                    autoTxtSpecialityName.setHint(Utility.getMultiliguialText(this, this.getResources().getString(R.string.hint_type_speciality)));
                break;
        }
    }

    /**
     * Returns "2" when the doctor name is mandatory but blank after trimming. It returns "Regex"
     * when the config has REGEXCHARS and Utility.isValidREGEX rejects the doctor text. It returns
     * "1" when the speciality is mandatory and its hint equals the hint_type_speciality_astrik
     * string. Otherwise it returns "true".
     */
    private String CheckValidationByTBFIELDCONFIG(TBFIELDCONFIG tbfieldconfig) {
        switch (tbfieldconfig.getFIELDID()) {
            case "1":
                if (!tbfieldconfig.getMANDATORY().equals("0") && autoTxtDoctorName.getText().toString().trim().equals(""))
                    return "2";
                if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals(""))
                    if (!Utility.isValidREGEX(autoTxtDoctorName, tbfieldconfig))
                        return "Regex";
                break;
            case "2":
                if (!tbfieldconfig.getMANDATORY().equals("0") &&
                        (autoTxtSpecialityName.getHint().equals(this.getResources().getString(R.string.hint_type_speciality_astrik)) ||
                                autoTxtSpecialityName.getText().equals("")))
                    return "1";
                break;
        }
        return "true";
    }

    /**
     * Works like the doctor adapter but over TBDSP rows, with items being the live
     * allSpecilityList.
     */
    private class CustomSpecialityAdapter extends ArrayAdapter<TBDSP> {
        private final String MY_DEBUG_TAG = "CustomDoctorNameAdapter";
        private ArrayList<TBDSP> items;
        private ArrayList<TBDSP> itemsAll;
        private ArrayList<TBDSP> suggestions;
        private int viewResourceId;

        public CustomSpecialityAdapter(Context context, int viewResourceId, ArrayList<TBDSP> items) {
            super(context, viewResourceId, items);
            this.items = items;
            this.itemsAll = (ArrayList<TBDSP>) items.clone();
            this.suggestions = new ArrayList<>();
            this.viewResourceId = viewResourceId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                LayoutInflater vi;
                vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(viewResourceId, null);
            }

            TBDSP doctor = items.get(position);
            if (doctor != null) {
                TextView doctorNames = (TextView) v
                        .findViewById(R.id.sku_item_brand_name);
                CheckBox selecteditem = (CheckBox) v
                        .findViewById(R.id.sku_selected_item);
                selecteditem.setVisibility(View.INVISIBLE);
                doctorNames.setTextSize(14);
                doctorNames.setTypeface(robotoMedium, Typeface.BOLD);
                if (doctorNames != null) {
                    doctorNames.setText(doctor.getCOL1());
                }
            }
            return v;
        }

        Filter nameFilter = new Filter() {
            @Override
            public String convertResultToString(Object resultValue) {
                String str = ((TBDSP) (resultValue)).getCOL1();
                return str;
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                if (constraint != null) {
                    ArrayList<TBDSP> suggestions = new ArrayList<>();
                    for (TBDSP speciality : itemsAll) {
                        // Specialities match on a case-insensitive prefix of their name, COL1.
                        if (speciality.getCOL1().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                            suggestions.add(speciality);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                    return filterResults;
                } else {
                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                ArrayList<TBDSP> filterList = (ArrayList<TBDSP>) results.values;
                // With no matches the speciality list is left as it was. Otherwise it is replaced
                // in place, which the speciality click handler's index depends on.
                if (results != null && results.count > 0) {
                    clear();
                    for (TBDSP c : filterList) {
                        add(c);
                    }
                    notifyDataSetChanged();
                }
            }
        };

        @Override
        public Filter getFilter() {
            return nameFilter;
        }
    }
}

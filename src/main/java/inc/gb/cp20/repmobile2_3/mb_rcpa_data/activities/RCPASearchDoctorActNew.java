/*
 * Lets the user pick one doctor, either from a searchable list read from the local database or by
 * typing an unlisted doctor's name and choosing a speciality, and hands the choice back to the
 * calling screen. onCreate reads the launch extras and builds the exclusion list of party codes.
 * It then fills the doctor and speciality lists before wiring the listeners, so those steps must
 * stay in that order. The search box narrows the RecyclerView by name prefix, a row tap records
 * one TBPARTY in savePartyList, and the unlisted menu action swaps the list for two input fields.
 * On save, addDoctor checks the inputs and may draw a new party code from a counter in shared
 * preferences, and finishactivity returns savePartyList under PARTY_LIST with RESULT_OK.
 */
package inc.gb.cp20.repmobile2_3.mb_rcpa_data.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBDSP;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.Models.TBPARTY;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class RCPASearchDoctorActNew extends AppCompatActivity {
    private DatabaseOpenHelper dbHandler;
    private ArrayList<TBDSP> allSpecilityList;
    private ArrayList<TBPARTY> allPartyList;
    /**
     * Rows the RecyclerView currently shows. RCPADrListAdapter's constructor sets it and
     * refreshUserInfo swaps it, so it is either allPartyList itself or a filtered subset of it.
     */
    private ArrayList<TBPARTY> allPartyAdapterList;
    private EditText autoTxtDoctorName;
    private AutoCompleteTextView autoTxtSpecialityName;
    private CustomDoctorNameAdapter adapterAutoCompleteDoctorName;
    private CustomSpecialityAdapter adapterAutoCompleteSpecialityName;
    /**
     * Code given to the doctor on save. This class only ever resets it to empty, so addDoctor
     * fills it from the shared-preference counter.
     */
    String partyCode = "";
    /**
     * Code of the speciality last picked from the drop-down; editing the doctor name clears the
     * speciality text but leaves this value as it was.
     */
    String specialityCode = "";
    private boolean selectedFromSuggestions = false;
    private String screenId = "108";
    private String moduleID = "5";
    private String pType = "";
    private String ulUpFlag;
    TextView button_done, button_cancel, add_doctor, tvNoDoctor;
    /**
     * Rows passed in under RCPADataModel; addNewDoctorRows appends to it and reads its last row
     * for the next Id and the brand entries.
     */
    private ArrayList<HashMap<String, Object>> rcpaDataModelList;
    HashMap<String, Object> objTBBrand;
    public Typeface robotoMedium, fontAwesomeTypeFace;

    /**
     * Adapter position of the tapped doctor row, or -1 before any tap; addDoctor refuses a listed
     * save while it is -1.
     */
    int positionFinal = -1;
    /**
     * True once the unlisted menu action has run; it decides which checks addDoctor applies and
     * whether it builds a new TBPARTY.
     */
    boolean isUnlistedClicked = false;
    /**
     * Result list returned under PARTY_LIST; a row click keeps it at one entry, and an unlisted
     * save appends the typed doctor.
     */
    private ArrayList<TBPARTY> savePartyList = new ArrayList<>();
    RecyclerView recyclerView;
    RCPADrListAdapter rcpaDrListAdapter;
    LinearLayout containerAutotextview;
    ArrayList<TBFIELDCONFIG> tbfieldconfigArrayList;
    Toolbar toolbar;
    MenuItem searchItem, addUnlistedItem;
    MaterialSearchView searchView;
    ImageView addUnlistedDr;
    String territoryCode = "";
    /**
     * Quoted, comma-joined party codes from PCODE_LIST, or empty; fillPartyList leaves these codes
     * out of the doctor query.
     */
    private String docpcode="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcpasearch_doctor);
        // Extras are optional; without them pType, docpcode and territoryCode keep their empty
        // defaults and ulUpFlag stays null, and these values reach the field-config and party
        // queries.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            pType = extras.getString("pType");
            ulUpFlag = extras.getString("ulUpFlag");
            if (getIntent().hasExtra("RCPADataModel"))
                rcpaDataModelList = (ArrayList<HashMap<String, Object>>) getIntent().getSerializableExtra("RCPADataModel");
            if (getIntent().hasExtra("tbbrand"))
                objTBBrand = (HashMap<String, Object>) getIntent().getSerializableExtra("tbbrand");
            if (getIntent().hasExtra("PCODE_LIST"))
            {

                ArrayList<String> linkedparty = (ArrayList<String>) getIntent().getSerializableExtra("PCODE_LIST");
                if(linkedparty!=null && !linkedparty.isEmpty())
                {
                    // quoted, comma separated list of party codes for the SQL "not in" clause
                    StringBuilder stringBuilder = new StringBuilder("");
                    for(int i=0; i<linkedparty.size(); i++)
                    {
                        if(i != 0)
                            stringBuilder.append(",");

                        stringBuilder.append("'");
                        // Each code is wrapped in single quotes with any inner quote doubled, so
                        // the list ["A1", "B'2"] becomes 'A1','B''2'.
                        stringBuilder.append(String.valueOf(linkedparty.get(i)).replace("'", "''"));
                        stringBuilder.append("'");
                    }
                    docpcode = stringBuilder.toString();
                }
                else {
                    docpcode = "";
                }
            }
            // Read only when extras exist; fillPartyList uses it in the non-rep query to filter on
            // COL13.
            territoryCode=extras.getString("JWRepTerritoryCode");
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        setSupportActionBar(toolbar);
        toolbar.setTitle(Utility.getMultiliguialText(this, "Add Doctor"));
        searchView = (MaterialSearchView) findViewById(R.id.searchView);

        /// changes in search view bar
        searchView.setHint(Utility.getMultiliguialText(this, "SEARCH"));
        searchView.setHintTextColor(getResources().getColor(R.color.white));
        searchView.setCursorDrawable(R.drawable.edit_text_cursor_white);
        searchView.setCloseIcon(getDrawable(R.drawable.close_white_btn));
        searchView.setBackIcon(getDrawable(R.drawable.ic_back));

        // initview must run first because it creates dbHandler, the empty lists and the
        // RecyclerView that fillPartyList and fillSpecialityList fill and bind.
        initview();
        fillPartyList();
        fillSpecialityList();
        // The speciality adapter wraps allSpecilityList, so it has to be built after
        // fillSpecialityList has loaded the rows.
        adapterAutoCompleteSpecialityName = new CustomSpecialityAdapter(RCPASearchDoctorActNew.this, R.layout.visit_detalis_item, allSpecilityList);
        autoTxtSpecialityName.setAdapter(adapterAutoCompleteSpecialityName);

        // Applies the hint star, length and input-type rules from the field configuration to both
        // inputs.
        tbfieldconfigArrayList = GetValidationForScreen();
        if (tbfieldconfigArrayList != null && tbfieldconfigArrayList.size() > 0) {
            for (int i = 0; i < tbfieldconfigArrayList.size(); i++) {
                makeMandatoryFields(tbfieldconfigArrayList.get(i));

            }
        }

        // This runs after the config loop, so this 30-character limit replaces any FIELDCHAR
        // length set there until unlistedDrUI runs the loop again.
        autoTxtDoctorName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        autoTxtDoctorName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit to the typed name clears the speciality text and partyCode. The
                // speciality input stays disabled while the name is blank, so a speciality can
                // only be picked once a name is present.
                selectedFromSuggestions = false;
                autoTxtSpecialityName.setEnabled(true);
                autoTxtSpecialityName.setText("");
                if (editable.toString().trim().equals("")) {
                    autoTxtSpecialityName.setEnabled(false);
                    autoTxtSpecialityName.setText("");
                }
                partyCode = "";
            }
        });


        autoTxtSpecialityName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The touch is consumed and the drop-down opened directly, so the field's own
                // touch handling does not run and specialities are chosen from the list.
                autoTxtSpecialityName.showDropDown();
                autoTxtSpecialityName.setClickable(false);
                return true;
            }
        });

        autoTxtSpecialityName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                try {
                    // arg2 indexes the adapter's current, possibly filtered items, so the item is
                    // read through the adapter rather than from allSpecilityList.
                    TBDSP specilityName = adapterAutoCompleteSpecialityName.getItem(arg2);
                    autoTxtSpecialityName.setText(specilityName.getCOL1());
                    partyCode = "";
                    specialityCode = specilityName.getCOL0();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        button_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Utility.hideKeyBoardIfNotNeeded(RCPASearchDoctorActNew.this);

                // addDoctor either shows a validation message and keeps the screen open, or
                // finishes with the result.
                addDoctor();
            }
        });


        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.hideKeyBoardIfNotNeeded(RCPASearchDoctorActNew.this);
                finish();
            }
        });

        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
            }

            @Override
            public void onSearchViewClosed() {

            }
        });

        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit passes 1 so the search box also drops focus; each keystroke passes 0 and
                // only refreshes the list.
                performSearchOperation(query, 1);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                performSearchOperation(newText, 0);
                return true;
            }
        });
    }

    /**
     * Filters allPartyList by a case-insensitive prefix of COL14 and shows the matches, or shows
     * the no-doctor text when none match; a null or empty query restores the full list. For
     * example, the query "ab" keeps a row whose COL14 is "Abc" but not one whose COL14 is "Cab".
     * refreshUserInfo is only called with a non-empty list, which means allPartyList was non-empty
     * when fillPartyList ran, so rcpaDrListAdapter exists on those paths.
     */
    private void performSearchOperation(String query, int submitFlag) {

        if (query != null && !query.isEmpty()) {
            ArrayList<TBPARTY> listTemp = new ArrayList<>();
            for (int i = 0; i < allPartyList.size(); i++) {
                if (allPartyList.get(i).getCOL14().toLowerCase().startsWith(query.toLowerCase())) {
                    listTemp.add(allPartyList.get(i));
                }
            }

            if (listTemp.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                tvNoDoctor.setVisibility(View.GONE);
                rcpaDrListAdapter.refreshUserInfo(listTemp);
            } else {
                recyclerView.setVisibility(View.GONE);
                tvNoDoctor.setVisibility(View.VISIBLE);
            }
        } else {

            if (allPartyList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                tvNoDoctor.setVisibility(View.GONE);
                rcpaDrListAdapter.refreshUserInfo(allPartyList);
            } else {
                recyclerView.setVisibility(View.GONE);
                tvNoDoctor.setVisibility(View.VISIBLE);
                // With no doctors at all, focus is dropped even without a submit.
                searchView.clearFocus();
            }
        }

        if (submitFlag == 1) {
            searchView.clearFocus();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.rcpa_menu, menu);
        // unlistedDrUI hides searchItem and addUnlistedItem, so they are kept here. setMenuItem
        // ties the search view to the search action so it opens from the toolbar.
        searchItem = menu.findItem(R.id.action_search);
        addUnlistedItem = menu.findItem(R.id.action_unlisted_dr);
        searchView.setMenuItem(searchItem);
        return true;
    }

    /**
     * Looks up the views, sets their translated hints and labels, opens the shared database helper
     * and creates the empty party and speciality lists that the fill methods append to.
     */
    private void initview() {
        autoTxtDoctorName = (EditText) findViewById(R.id.autoTxtDoctorName);
        autoTxtDoctorName.setHint(Utility.getMultiliguialText(this, getResources().getString(R.string.hint_type_doc_name)));
        autoTxtSpecialityName = (AutoCompleteTextView) findViewById(R.id.autoTxtSpecialityName);
        autoTxtSpecialityName.setHint(Utility.getMultiliguialText(this, getResources().getString(R.string.hint_type_speciality)));
        button_done = (TextView) findViewById(R.id.button_done);
        button_cancel = (TextView) findViewById(R.id.button_cancel);
        containerAutotextview = (LinearLayout) findViewById(R.id.containerAutotextview);
        tvNoDoctor = (TextView) findViewById(R.id.tvNoDoctor);
        add_doctor = (TextView) findViewById(R.id.list_brand_name);

        // Stays disabled until a doctor name is typed; the name watcher in onCreate toggles it.
        autoTxtSpecialityName.setEnabled(false);
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        allPartyList = new ArrayList<>();
        allSpecilityList = new ArrayList<>();
        robotoMedium = Typeface.createFromAsset(getAssets(), "roboto_medium.ttf");
        fontAwesomeTypeFace = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        // Speciality suggestions start after one typed character.
        autoTxtSpecialityName.setThreshold(1);

        tvNoDoctor.setText(Utility.getMultiliguialText(this, "No Doctors available."));
        button_cancel.setText(Utility.getMultiliguialText(this, "CANCEL"));
        button_done.setText(Utility.getMultiliguialText(this, "SAVE"));

        recyclerView = (RecyclerView) findViewById(R.id.drList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, RecyclerView.VERTICAL);
        Drawable verticalDivider = ContextCompat.getDrawable(this, R.drawable.divider);
        dividerItemDecoration.setDrawable(verticalDivider);
        recyclerView.addItemDecoration(dividerItemDecoration);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Only the unlisted action is handled here; the search item is driven by the search
            // view bound in onCreateOptionsMenu.
            case R.id.action_unlisted_dr:
                unlistedDrUI();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Switches the screen to manual entry: it hides the search view, both menu items and the list,
     * shows the name and speciality inputs, reapplies the field configuration and retitles the
     * toolbar. It relies on onCreateOptionsMenu having set searchItem and addUnlistedItem, which
     * is the case when it is reached from the menu.
     */
    public void unlistedDrUI() {
        // From here on addDoctor checks the typed fields instead of positionFinal.
        isUnlistedClicked = true;

        searchView.setVisibility(View.GONE);
        searchItem.setVisible(false);
        addUnlistedItem.setVisible(false);

        recyclerView.setVisibility(View.GONE);
        containerAutotextview.setVisibility(View.VISIBLE);
        tvNoDoctor.setVisibility(View.GONE);


        // Running the config loop again restores any FIELDCHAR length that the 30-character filter
        // in onCreate replaced.
        if (tbfieldconfigArrayList != null && tbfieldconfigArrayList.size() > 0) {
            for (int i = 0; i < tbfieldconfigArrayList.size(); i++) {
                makeMandatoryFields(tbfieldconfigArrayList.get(i));
            }
        }
        toolbar.setTitle(Utility.getMultiliguialText(RCPASearchDoctorActNew.this, "Add Unlisted Doctor"));
    }

    /**
     * Builds one query: over TBPARTY for a rep, otherwise over TBPARTYMGR filtered by
     * territoryCode. Either way it keeps rows with COL4 = 'D', leaves out the codes in docpcode
     * and sorts by COL14. Each row becomes a TBPARTY with COL0, COL1, COL5, COL10 and COL14
     * filled, and the list adapter is created only when at least one row was read.
     */
    private void fillPartyList() {
        try {
            String partyQry = "";
            if(dbHandler.isRep()) {
                partyQry = "select TBPARTY.COL1 as PartyName,TBPARTY.COL0 as PartyCode"
                        + ",TBPARTY.COL5 as SpecialityCode" +
                        ", TBPARTY.COL14 as PartyNameWithoutSuffix" +
                        ", TBPARTY.COL11 as SpecialityName " +
                        " from TBPARTY WHERE " +
                        "TBPARTY.COL4='D' " + (!docpcode.equalsIgnoreCase("") ? "AND TBPARTY.COL0 not in (" + docpcode + ") ORDER BY COL14" : " ORDER BY COL14;");
            }
            else {
                // Single quotes in the territory code are doubled so the value stays inside its
                // literal; a null code is concatenated as the text null.
                String safeTerritoryCode = territoryCode == null ? null : territoryCode.replace("'", "''");
                partyQry = "select TBPARTYMGR.COL1 as PartyName,TBPARTYMGR.COL0 as PartyCode"
                        + ",TBPARTYMGR.COL5 as SpecialityCode" +
                        ", TBPARTYMGR.COL14 as PartyNameWithoutSuffix" +
                        ", TBPARTYMGR.COL11 as SpecialityName " +
                        " from TBPARTYMGR WHERE " +
                        "TBPARTYMGR.COL13 = '" + safeTerritoryCode + "' AND " +
                        "TBPARTYMGR.COL4='D' " + (!docpcode.equalsIgnoreCase("") ? "AND TBPARTYMGR.COL0 not in (" + docpcode + ") ORDER BY COL14" : " ORDER BY COL14;");
            }

            // Any failure while querying or reading is printed and swallowed, so allPartyList
            // keeps whatever rows were added before it.
            Cursor cusrsor = dbHandler.getCusrsor(partyQry);

            cusrsor.moveToFirst();
            if (cusrsor.getCount() != 0) {
                do {
                    TBPARTY product = new TBPARTY();
                    product.setCOL0(cusrsor.getString(cusrsor.getColumnIndex("PartyCode")));
                    product.setCOL1(cusrsor.getString(cusrsor.getColumnIndex("PartyName")));
                    product.setCOL5(cusrsor.getString(cusrsor.getColumnIndex("SpecialityCode")));
                    // The SpecialityName column is stored in COL10, the same field an unlisted
                    // save uses for the typed speciality name.
                    product.setCOL10(cusrsor.getString(cusrsor.getColumnIndex("SpecialityName")));
                    product.setCOL14(cusrsor.getString(cusrsor.getColumnIndex("PartyNameWithoutSuffix")));
                    allPartyList.add(product);
                } while (cusrsor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // With no rows, rcpaDrListAdapter stays null and only the no-doctor text is shown.
        if(allPartyList.size()>0)
        {
            tvNoDoctor.setVisibility(View.GONE);
            rcpaDrListAdapter = new RCPADrListAdapter(this, allPartyList);
            recyclerView.setAdapter(rcpaDrListAdapter);
        }
        else {
            tvNoDoctor.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Loads every TBDSP row ordered by COL1 into allSpecilityList, keeping only COL0 and COL1;
     * errors are dropped silently, which leaves the list partial or empty.
     */
    private void fillSpecialityList() {
        try {
            String partyQry = "select * from TBDSP ORDER BY COL1";
            Cursor cusrsor = dbHandler.getCusrsor(partyQry);

            cusrsor.moveToFirst();
            if (cusrsor.getCount() != 0) {
                do {
                    TBDSP product = new TBDSP();
                    product.setCOL0(cusrsor.getString(cusrsor.getColumnIndex("COL0")));
                    product.setCOL1(cusrsor.getString(cusrsor.getColumnIndex("COL1")));
                    allSpecilityList.add(product);
                } while (cusrsor.moveToNext());
            }
        } catch (Exception e) {
        }
    }


    /**
     * Checks run in order: for an unlisted doctor the name and then the speciality text, for a
     * listed one that a row was tapped. The first failing check shows a message and nothing is
     * saved. Otherwise the screen finishes with savePartyList, which already holds the tapped row
     * in listed mode and gets the typed doctor appended in unlisted mode.
     */
    private void addDoctor() {
        if (isUnlistedClicked && autoTxtDoctorName.getText().toString().trim().equals("")) {
            Toast.makeText(RCPASearchDoctorActNew.this, Utility.getMultiliguialText(this, "Please Enter Doctor Name"), Toast.LENGTH_SHORT).show();
        } else if (isUnlistedClicked && autoTxtSpecialityName.getText().toString().trim().equals("")) {
            Toast.makeText(RCPASearchDoctorActNew.this, Utility.getMultiliguialText(this, "Please Select Speciality"), Toast.LENGTH_SHORT).show();
        } else if(!isUnlistedClicked && positionFinal == -1){
            Toast.makeText(RCPASearchDoctorActNew.this, Utility.getMultiliguialText(this, "Please select doctor name"), Toast.LENGTH_SHORT).show();
        } else {
            // take the next unlisted party code and count it down
            if (partyCode.equals("")) {
                // The counter under unlisted_key is read and stored back one lower. For example, a
                // stored "-3" gives partyCode "-3" and leaves "-4" for the next save. Because
                // partyCode is only ever reset to empty, this runs on every save that passes the
                // checks, in both modes; commit writes before the screen closes.
                SharedPreferences sharedPreferences = getSharedPreferences("CP20", Context.MODE_PRIVATE);
                partyCode = sharedPreferences.getString("unlisted_key", null);

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("unlisted_key", "" + (Integer.parseInt(partyCode) - 1));
                editor.commit();
            }

            if (isUnlistedClicked) {

                Toast.makeText(RCPASearchDoctorActNew.this, Utility.getMultiliguialText(this, "Doctor Added"), Toast.LENGTH_SHORT).show();
                autoTxtSpecialityName.setEnabled(false);
                autoTxtSpecialityName.setHint(Utility.getMultiliguialText(this, getResources().getString(R.string.hint_type_speciality)));
                Utility.hideKeyBoardIfNotNeeded(RCPASearchDoctorActNew.this);

                // The new TBPARTY carries the typed name and speciality text, the counter code,
                // and the speciality code from the last drop-down pick.
                TBPARTY linked_party = new TBPARTY();
                linked_party.setCOL1(autoTxtDoctorName.getText().toString());
                linked_party.setCOL10(autoTxtSpecialityName.getText().toString());
                linked_party.setCOL0(partyCode);
                linked_party.setCOL5(specialityCode);
                savePartyList.add(linked_party);
                // The result intent is built here; the input resets below still run after
                // finishactivity returns.
                finishactivity();

                autoTxtDoctorName.setText("");
                autoTxtSpecialityName.setText("");
            }

            if (!isUnlistedClicked) {
                Toast.makeText(RCPASearchDoctorActNew.this, Utility.getMultiliguialText(this, "Doctor Added"), Toast.LENGTH_SHORT).show();
                finishactivity();
            }
        }
    }


    /**
     * Appends one row map for the given doctor and speciality to rcpaDataModelList, with Own_Brand
     * "0" and an empty Linked_ptype. Its Id is one more than the last row's Id, or 0 for an empty
     * list, so a last Id of 4 gives 5. Ulflag is "1" when the party code contains a hyphen, as a
     * negative number does, and "2" otherwise. Returns false if building the row throws, true
     * otherwise.
     */
    public boolean addNewDoctorRows(String linked_name,
                                    String spcl_name, String linked_pcode, String spcl_code) {
        try {
            HashMap<String, Object> objMainParty = new HashMap<>();
            int addingId = 0;
            if (rcpaDataModelList.size() > 0) {
                HashMap<String, Object> objMap = rcpaDataModelList.get(rcpaDataModelList.size() - 1);
                // Id is cast straight to int, so rows passed in must store Id as an Integer.
                int temp_id = (int) objMap.get("Id");
                addingId = temp_id + 1;

            }
            objMainParty.put("Id", addingId);
            objMainParty.put("Linked_pcode", linked_pcode);
            objMainParty.put("Linked_ptype", "");
            objMainParty.put("Linked_name", linked_name);
            objMainParty.put("Spcl_code", spcl_code);
            objMainParty.put("Spcl_name", spcl_name);
            objMainParty.put("Own_Brand", "0");
            if (linked_pcode.contains("-"))
                objMainParty.put("Ulflag", "1");
            else
                objMainParty.put("Ulflag", "2");
            //adding competitor brand list
            ArrayList<HashMap<String, Object>> compArray = new ArrayList<>();

            // With earlier rows, the last row's competitor brand entries are copied with empty Qty
            // and TempQty, so the new doctor gets the same brand columns without their quantities.
            if (rcpaDataModelList.size() > 0) {

                HashMap<String, Object> objPrefillParty = rcpaDataModelList.get(rcpaDataModelList.size() - 1);
                ArrayList<HashMap<String, Object>> preFillBrands = (ArrayList<HashMap<String, Object>>) objPrefillParty.get("CompArray");
                for (int compBrand = 0; compBrand < preFillBrands.size(); compBrand++) {
                    HashMap<String, Object> objComp = new HashMap<>();
                    objComp.put("CompetitorBrandName", preFillBrands.get(compBrand).get("CompetitorBrandName"));
                    objComp.put("CompetitorBrandCode", preFillBrands.get(compBrand).get("CompetitorBrandCode"));
                    objComp.put("Qty", "");
                    objComp.put("TempQty", "");
                    objComp.put("BrandCode", preFillBrands.get(compBrand).get("BrandCode"));
                    objComp.put("BrandName", preFillBrands.get(compBrand).get("BrandName"));

                    objComp.put("UlBrandName", preFillBrands.get(compBrand).get("UlBrandName"));
                    objComp.put("UlSkuName", preFillBrands.get(compBrand).get("UlSkuName"));
                    objComp.put("UlCompanyName", preFillBrands.get(compBrand).get("UlCompanyName"));
                    compArray.add(objComp);
                }

            } else {
                // With no rows yet, the entries come from objTBBrand: its COL3 and COL2 become the
                // own brand code and name, each CompArray item supplies the competitor and Ul
                // fields, and AutoPopulate is set to false.
                ArrayList<HashMap<String, Object>> preFillBrands = new ArrayList<>();
                for (int compBrand = 0; compBrand < ((ArrayList<HashMap<String, Object>>) objTBBrand.get("CompArray")).size(); compBrand++) {
                    //adding own brand details
                    HashMap<String, Object> objOwn = new HashMap<>();
                    objOwn.put("BrandCode", objTBBrand.get("COL3").toString());
                    objOwn.put("BrandName", objTBBrand.get("COL2").toString());

                    objOwn.put("CompetitorBrandName", ((ArrayList<HashMap<String, Object>>) objTBBrand.get("CompArray")).get(compBrand).get("CompetitorBrandName"));
                    objOwn.put("CompetitorBrandCode", ((ArrayList<HashMap<String, Object>>) objTBBrand.get("CompArray")).get(compBrand).get("CompetitorBrandCode"));

                    objOwn.put("UlBrandName", ((ArrayList<HashMap<String, Object>>) objTBBrand.get("CompArray")).get(compBrand).get("UlBrandName"));
                    objOwn.put("UlSkuName", ((ArrayList<HashMap<String, Object>>) objTBBrand.get("CompArray")).get(compBrand).get("UlSkuName"));
                    objOwn.put("UlCompanyName", ((ArrayList<HashMap<String, Object>>) objTBBrand.get("CompArray")).get(compBrand).get("UlCompanyName"));

                    objOwn.put("Qty", "");
                    objOwn.put("TempQty", "");
                    objOwn.put("AutoPopulate", false);
                    preFillBrands.add(objOwn);
                }
                objMainParty.put("CompArray", preFillBrands);
                rcpaDataModelList.add(objMainParty);
                // Returns here after adding the row, so the put and add after this block are
                // reached only on the copy path.
                return true;
            }
            objMainParty.put("CompArray", compArray);
            rcpaDataModelList.add(objMainParty);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns savePartyList to the caller under PARTY_LIST with RESULT_OK and closes the screen.
     * This is the only place a result is set, so cancel and back leave the caller with the default
     * cancelled result.
     */
    private void finishactivity() {
        Intent output = new Intent();
        output.putExtra("PARTY_LIST", savePartyList);
        setResult(Activity.RESULT_OK, output);
        finish();
    }

    //getValidation Screen using Label fields
    public ArrayList<TBFIELDCONFIG> GetValidationForScreen() {
        // Asks the database helper for this screen's field rules using screenId, moduleID, pType,
        // the fixed value 111 and ulUpFlag; the result may be null or empty, which both callers
        // check.
        ArrayList<TBFIELDCONFIG> tbfieldconfigArrayList = dbHandler.getMandatoryValidationFields(screenId, moduleID, pType, String.valueOf(111), ulUpFlag, this);
        return tbfieldconfigArrayList;
    }

    /**
     * Applies one config row: FIELDID "1" targets the doctor name and "2" the speciality, and
     * other ids are ignored. A MANDATORY value other than "0" adds " *" to the translated hint.
     * For the name, a non-empty FIELDCHAR sets the maximum length. Utility.setInputType applies
     * the row to either field.
     */
    private void makeMandatoryFields(TBFIELDCONFIG tbfieldconfig) {
        switch (tbfieldconfig.getFIELDID()) {
            case "1":
                if (!tbfieldconfig.getMANDATORY().equals("0")) {
                    autoTxtDoctorName.setHint(Utility.getMultiliguialText(RCPASearchDoctorActNew.this, getResources().getString(R.string.hint_type_doc_name)) + " *");
                } else {
                    autoTxtDoctorName.setHint(Utility.getMultiliguialText(RCPASearchDoctorActNew.this, getResources().getString(R.string.hint_type_doc_name)));
                }
                if (!tbfieldconfig.getFIELDCHAR().equals("")) {
                    // FIELDCHAR must hold a whole number here; parseInt throws for any other
                    // non-empty text.
                    autoTxtDoctorName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(tbfieldconfig.getFIELDCHAR()))});

                }
                Utility.setInputType(autoTxtDoctorName, tbfieldconfig);
                break;

            case "2":
                if (!tbfieldconfig.getMANDATORY().equals("0")) {
                    autoTxtSpecialityName.setHint(Utility.getMultiliguialText(RCPASearchDoctorActNew.this, getResources().getString(R.string.hint_type_speciality)) + " *");
                } else {
                    autoTxtSpecialityName.setHint(Utility.getMultiliguialText(RCPASearchDoctorActNew.this, getResources().getString(R.string.hint_type_speciality)));
                }
                Utility.setInputType(autoTxtSpecialityName, tbfieldconfig);
                break;
        }
    }

    /**
     * Returns "2" when a mandatory doctor name is blank, "Regex" when a non-empty REGEXCHARS
     * pattern rejects the name, "1" when the speciality check fails, and "true" otherwise. The
     * pattern is only tested when the blank-name case did not apply.
     */
    private String CheckValidationByTBFIELDCONFIG(TBFIELDCONFIG tbfieldconfig) {
        switch (tbfieldconfig.getFIELDID()) {
            case "1":
                if (!tbfieldconfig.getMANDATORY().equals("0") &&  autoTxtDoctorName.getText().toString().trim().equals(""))
                    return "2";
                else if (tbfieldconfig.getREGEXCHARS()!=null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                    if (!Utility.isValidREGEX(autoTxtDoctorName, tbfieldconfig)) {
                        return "Regex";
                    }
                }
                break;

            case "2":
                if (!tbfieldconfig.getMANDATORY().equals("0") && ((autoTxtSpecialityName.getHint().equals(getResources().getString(R.string.hint_type_speciality_astrik)))
                        || autoTxtSpecialityName.getText().equals("")))
                    return "1";
                break;
        }

        return "true";
    }

    /**
     * Suggestion adapter over TBPARTY rows that shows COL1 in the row layout given to its
     * constructor; its filter matches a case-insensitive prefix of COL1.
     */
    private class CustomDoctorNameAdapter extends ArrayAdapter<TBPARTY> {
        private ArrayList<TBPARTY> items;
        private ArrayList<TBPARTY> itemsAll;
        private ArrayList<TBPARTY> suggestions;
        private int viewResourceId;
        private final String MY_DEBUG_TAG = "CustomDoctorNameAdapter";

        public CustomDoctorNameAdapter(Context context, int viewResourceId, ArrayList<TBPARTY> items) {
            super(context, viewResourceId, items);
            this.items = items;
            // itemsAll is a copy taken at construction, so filtering searches the full set even
            // after publishResults has cleared and refilled the shown list.
            this.itemsAll = (ArrayList<TBPARTY>) items.clone();
            this.suggestions = new ArrayList<>();
            this.viewResourceId = viewResourceId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(viewResourceId, null);
            }
            // Reads from items, the list the adapter was built with, which publishResults empties
            // and refills.
            TBPARTY party = items.get(position);
            if (party != null) {
                TextView customerNameLabel = (TextView) v.findViewById(R.id.sku_item_brand_name);
                CheckBox checkBox = (CheckBox) v.findViewById(R.id.sku_selected_item);

                // The row layout's checkbox is hidden, so only the name is shown.
                checkBox.setVisibility(View.INVISIBLE);
                customerNameLabel.setTextSize(14);
                customerNameLabel.setTypeface(robotoMedium, Typeface.BOLD);
                if (customerNameLabel != null) {

                    customerNameLabel.setText(party.getCOL1());
                }

            }
            return v;
        }

        @Override
        public Filter getFilter() {
            return nameFilter;
        }

        Filter nameFilter = new Filter() {
            @Override
            public String convertResultToString(Object resultValue) {
                // Picking a suggestion puts its COL1 text into the field.
                return ((TBPARTY) resultValue).getCOL1();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null constraint yields empty results, which publishResults ignores.
                if (constraint != null) {
                    ArrayList<TBPARTY> suggestions = new ArrayList<>();
                    for (TBPARTY party : itemsAll) {
                        if (party.getCOL1().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                            suggestions.add(party);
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
                ArrayList<TBPARTY> filteredList = (ArrayList<TBPARTY>) results.values;
                // Only a non-empty result replaces the list; when nothing matches, the earlier
                // suggestions stay.
                if (results != null && results.count > 0) {
                    clear();
                    for (int i = 0; i < filteredList.size(); i++) {
                        add(filteredList.get(i));
                    }
                    notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * Drop-down adapter for TBDSP rows that shows COL1. It does not override getFilter, so typed
     * text is matched by ArrayAdapter's default filter.
     */
    private class CustomSpecialityAdapter extends ArrayAdapter<TBDSP> {
        private ArrayList<TBDSP> items;
        private ArrayList<TBDSP> itemsAll;
        private ArrayList<TBDSP> suggestions;
        private int viewResourceId;
        private final String MY_DEBUG_TAG = "CustomDoctorNameAdapter";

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
                LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(viewResourceId, null);
            }
            // getItem reads the adapter's current, possibly filtered items.
            TBDSP speciality = getItem(position);
            if (speciality != null) {
                TextView customerNameLabel = (TextView) v.findViewById(R.id.sku_item_brand_name);
                CheckBox checkBox = (CheckBox) v.findViewById(R.id.sku_selected_item);

                checkBox.setVisibility(View.INVISIBLE);
                customerNameLabel.setTextSize(14);
                customerNameLabel.setTypeface(robotoMedium, Typeface.BOLD);
                if (customerNameLabel != null) {

                    customerNameLabel.setText(speciality.getCOL1());
                }
            }
            return v;
        }
    }

    /*code for recyclerview*/
    //adapter
    public class RCPADrListAdapter extends RecyclerView.Adapter<RCPADrListAdapter.ViewHolder>
    {
        /**
         * Position of the last tapped row, read by ViewHolder.getSelected; like positionFinal, it
         * indexes the list that was shown at tap time.
         */
        int row_index = -1;
        Context context;
        /**
         * Holds the COL0 code of the selected doctor. Each tap clears it first, so it has at most
         * one entry, and rows whose COL0 is in it are drawn highlighted.
         */
        Set set = new HashSet();
        int pre_posi = -1;


        /**
         * Stores the list in the activity's allPartyAdapterList rather than in the adapter, so the
         * activity and adapter share one current list.
         */
        public RCPADrListAdapter(Context context,ArrayList<TBPARTY> list){
            this.context = context;
            allPartyAdapterList = list;
        }

        class ViewHolder extends RecyclerView.ViewHolder{
            TextView textViewName;
            ImageView imageView;
            RelativeLayout fullItemLayout;

            public ViewHolder(View itemView) {
                super(itemView);

                textViewName = itemView.findViewById(R.id.textViewName);

                fullItemLayout = itemView.findViewById(R.id.fullItemLayout);
                imageView = itemView.findViewById(R.id.imageView);

            }

            /**
             * Returns the row at row_index in the current list, or null before any tap; after a
             * filter change the index refers to the new list.
             */
            public TBPARTY getSelected() {
                if (row_index != -1) {
                    return allPartyAdapterList.get(row_index);
                }
                return null;
            }
        }

        @Override
        public RCPADrListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(context).inflate(R.layout.rcpa_dr_item,parent,false);
            return new RCPADrListAdapter.ViewHolder(view);
        }


        /**
         * Binds COL1 and a click handler that captures this position. The background is set on
         * every bind so a recycled view never keeps an old highlight.
         */
        @Override
        public void onBindViewHolder(final RCPADrListAdapter.ViewHolder holder, final int position) {
            holder.textViewName.setText(allPartyAdapterList.get(position).getCOL1());

            holder.fullItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // positionFinal only tells addDoctor that a row was chosen; the chosen party
                    // itself goes into savePartyList.
                    positionFinal = position;

                    // single selection: drop any earlier choice
                    if(set.size() > 0) {
                        set.clear();
                        savePartyList.clear();
                    }

                    if(!set.contains(allPartyAdapterList.get(position)))
                    {
                        // The set stores the code string while savePartyList stores the TBPARTY
                        // itself, so the selection survives a later refreshUserInfo that changes
                        // positions.
                        set.add(allPartyAdapterList.get(position).getCOL0());
                        savePartyList.add(allPartyAdapterList.get(position));
                    }

                    row_index = position;
                    // Redraws every row so the old highlight is removed and the new one shown.
                    notifyDataSetChanged();
                    pre_posi = position;
                }
            });


            // For example, tapping a row with COL0 "P7" leaves {"P7"} in the set, so every bind of
            // a row with that code paints blue_btn_bg_color and the other rows become white.
            if(set.contains(allPartyAdapterList.get(position).getCOL0())) {

                if(set.size() > 0)
                    holder.fullItemLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.blue_btn_bg_color));
            }
            else
                holder.fullItemLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }



        /**
         * Swaps the shown list without copying it and redraws; performSearchOperation passes
         * either a new filtered list or allPartyList itself.
         */
        public void refreshUserInfo(ArrayList<TBPARTY> listFiltered) {
            allPartyAdapterList = listFiltered;
            notifyDataSetChanged();
        }



        @Override
        public int getItemCount() {
            // Counts the current shared list, so the count follows each refreshUserInfo.
            return allPartyAdapterList.size();
        }
    }
}

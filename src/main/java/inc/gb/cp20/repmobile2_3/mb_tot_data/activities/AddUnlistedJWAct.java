/*
 * Collects a name and a role for an unlisted entry and hands the result back to the calling screen
 * as a serialized TBJWUSER. onCreate runs initToolbar, then initLayout, then initializeVarible.
 * That order matters because the last step reads the role list and the intent extras that
 * initLayout loads. initializeVarible fetches field-configuration rows from the database, and
 * those rows drive both the hints and the save-time checks. A successful save lowers a counter
 * kept in shared preferences, builds the user object, sets RESULT_OK and finishes.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.Models.TBJWUSER;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_tot_data.common.DBData;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.tot_data.CustomSpinnerAdapterJWUL;

import java.util.ArrayList;

public class AddUnlistedJWAct extends AppCompatActivity {
    private DatabaseOpenHelper dbHandler;
    /**
     * These defaults are replaced in initLayout by getStringExtra, which returns null for an
     * absent extra. The caller must therefore supply "pType", or the equalsIgnoreCase call in
     * initializeVarible throws.
     */
    String pType = "",ulUpFlag="",moduleId="";
    private DBData dbData;
    private ArrayList<TBFIELDCONFIG> mandatoryArraylist;
    ArrayList<TBACTIVITY> roleData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_unlisted_jw_act);
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this);
        initToolbar();
        initLayout();
        initializeVarible();
    }

    private void initLayout() {
        dbData = new DBData(this);
        roleData = dbData.getRoleData();
        ulUpFlag = getIntent().getStringExtra("UPULFLAG");
        pType = getIntent().getStringExtra("pType");
        moduleId = getIntent().getStringExtra("moduleId");
    }

    private void initToolbar() {
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            if (toolbar != null) {
                setSupportActionBar(toolbar);
            }
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(Utility.getMultiliguialText(this, "Add Unlisted"));
                actionBar.setDisplayHomeAsUpEnabled(false);
                toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initializeVarible() {
        TextView txtAdd, txtCancel;
        Spinner roleNameSpinner;


        roleNameSpinner = (Spinner) findViewById(R.id.unlisted_select_role);
        // The adapter receives the same roleData list that updateArraylist later relabels at index
        // 0. Row 0 serves as the placeholder prompt rather than a real role.
        CustomSpinnerAdapterJWUL spinnerArrayAdapter =new CustomSpinnerAdapterJWUL(AddUnlistedJWAct.this, R.layout.rcpa_brand_drop_down_list_item, roleData);
        roleNameSpinner.setAdapter(spinnerArrayAdapter);
        final EditText repName = (EditText) findViewById(R.id.unlisted_name);
        txtAdd = (TextView) findViewById(R.id.button_save);
        txtCancel = (TextView) findViewById(R.id.button_cancel);
        txtAdd.setText(Utility.getMultiliguialText(this, "SAVE"));
        txtCancel.setText(Utility.getMultiliguialText(this, "CANCEL"));


        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                AddUnlistedJWAct.this.finish();

            }
        });

        txtAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View saveView) {
                String repNameText = repName.getText().toString();
                int rolePosition = roleNameSpinner.getSelectedItemPosition();


                // validateAndInsert both checks the fields and, on success, sets the result and
                // finishes the activity. The warning is shown only when it returns false.
                boolean isValid = validateAndInsert(repName, rolePosition);
                if (!isValid) {
                    Utility.showSweetAlert(AddUnlistedJWAct.this, Utility.getMultiliguialText(AddUnlistedJWAct.this, "Please enter all the required fields."), SweetAlertDialog.WARNING_TYPE);
                }

            }
        });

        // Type "T" looks up its config with a fixed module id "9" and flag "0". Every other type
        // uses the moduleId and UPULFLAG values passed in the intent.
        if (pType.equalsIgnoreCase("T")) {
            mandatoryArraylist = dbHandler.getMandatoryValidationFields("102", "9", pType, "104", "0", this);
            if (mandatoryArraylist != null) {
                makeMandatoryFields(mandatoryArraylist, repName, roleNameSpinner);
            }
        } else {
            mandatoryArraylist = dbHandler.getMandatoryValidationFields("102", moduleId, pType, "104", ulUpFlag, this);
            if (mandatoryArraylist != null) {
                makeMandatoryFields(mandatoryArraylist, repName, roleNameSpinner);
            }
        }

    }

    private boolean validateAndInsert(EditText repName, int rolePosition) {
        String mRepName,repCode;
        mRepName = repName.getText().toString().trim();

        // Each config row is checked by FIELDID whatever its MANDATORY value: "1" means the name
        // and "2" means the role. Rows with other ids are ignored.
        for (TBFIELDCONFIG fieldsConfig : mandatoryArraylist) {
            switch (fieldsConfig.getFIELDID()) {
                case "1":
                    if (mRepName.isEmpty()) {
                        return false;
                    }
                    // The regex check runs only when the row carries a non-empty REGEXCHARS
                    // pattern. An empty name has already failed above.
                    if (fieldsConfig.getREGEXCHARS() != null && !fieldsConfig.getREGEXCHARS().equals("")) {
                        if (!Utility.isValidREGEX(repName,fieldsConfig))
                        return false;
                    }
                    break;
                case "2":
                    // Position 0 is the placeholder row, so leaving the spinner there counts as no
                    // role chosen.
                    if (rolePosition == 0) {
                        return false;
                    }

                    break;

            }
        }
        // The stored key must hold an integer string, since parseInt on null or non-numeric text
        // throws. Each save lowers the value by one, for example "100" becomes "99", so successive
        // unlisted entries get distinct codes.
        SharedPreferences preferences = this.getSharedPreferences("CP20", Context.MODE_PRIVATE);
        String repCodes = preferences.getString("unlisted_key", null);
        SharedPreferences.Editor editor;

        editor = preferences.edit();
        repCode = String.valueOf(Integer.parseInt(repCodes) - 1);
        editor.putString("unlisted_key", repCode);
        // commit writes synchronously, so the new value is stored before the result is built and
        // the screen closes.
        editor.commit();


        TBJWUSER unlistedDO = new TBJWUSER();
        unlistedDO.setREPCODE(String.valueOf(repCode));
        unlistedDO.setREPNAME(mRepName);
        // The role name and code come from the selected spinner row. That row is only guaranteed
        // not to be the placeholder when the config includes field "2".
        TBACTIVITY item = roleData.get(rolePosition);
        unlistedDO.setROLECODE(item.getACTCODE());
        unlistedDO.setUnlisted(true);
        unlistedDO.setSelected(true);
        unlistedDO.setROLENAME(item.getACTNAME());
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The caller reads the object back from the result intent under "unlistedDO". It is
        // already flagged as unlisted and selected.
        bundle.putSerializable("unlistedDO", unlistedDO);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        Utility.hideKeyBoardIfNotNeeded(this);
        AddUnlistedJWAct.this.finish();
        return true;
    }

    private void makeMandatoryFields(ArrayList<TBFIELDCONFIG> arraylist, EditText repName, Spinner roleNameSpinner) {

        try {
            for (TBFIELDCONFIG fieldsConfig : arraylist) {
                switch (fieldsConfig.getFIELDID()) {
                    case "1":
                        // Any MANDATORY value other than "0" appends " *" to the hint to mark the
                        // field as required.
                        if (!fieldsConfig.getMANDATORY().equals("0")) {
                            repName.setHint(Utility.getMultiliguialText(this, "Enter name") + " *");
                        } else {
                            repName.setHint(Utility.getMultiliguialText(this, "Enter name"));
                        }
                       // Applies the row's input-type settings to the name box.
                       Utility.setInputType(repName,fieldsConfig);
                        break;
                    case "2":
                        if (!fieldsConfig.getMANDATORY().equals("0")) {
                            updateArraylist(Utility.getMultiliguialText(this, "Select Role") + " *");
                        } else {
                            updateArraylist(Utility.getMultiliguialText(this, "Select Role"));
                        }

                        break;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renames only the first role, which is the spinner placeholder. A null or empty list leaves
     * it untouched.
     */
    private void updateArraylist(String name) {
        try {
            if (roleData != null && roleData.size() > 0) {
                roleData.get(0).setACTNAME( name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

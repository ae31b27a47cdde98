package inc.gb.cp20.repmobile2_3.mb_hotlink_references.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBBUTF;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.add_customer.CustomSpinnerDO;
import inc.gb.cp20.repmobile2_3.interfaces.DateTimeUpdateListener;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.adapters.CustomSpinnerAdapter;
import inc.gb.cp20.repmobile2_3.widget.DateTimePicker;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Screen for adding an unlisted customer. It fills spinners whose first entry is a placeholder
 * with id "9999", validates picked dates, and hands out pcodes from preferences.
 */
public class AddUnlistedActivity extends AppCompatActivity implements DateTimeUpdateListener, View.OnClickListener {
    ArrayList<TBFIELDCONFIG> mandatoryArraylist;
    DatabaseOpenHelper dbHandler;
    DateTimeUpdateListener updateListener;
    ArrayList<CustomSpinnerDO> specialityList;
    boolean addcustomer;
    private Spinner spinSpeciality;
    private String BU;
    private String TASKFORCE;
    private String REPGEOCODE;
    private boolean isQaulificationBasedSpec;
    private String cvrDate;

    private ArrayList getCustomerType(String tableName, boolean isRemoveFirst) {
        ArrayList<HashMap<String, String>> queryResultInArrayList = new ArrayList<>();

        if (addcustomer) {
            queryResultInArrayList = dbHandler.getQueryResultInArrayList("Select * from TBCUSTTYPE where MODULEID = '6' AND ACTIVITY_CODE = '117'");
        } else {
            queryResultInArrayList = dbHandler.getQueryResultInArrayList("Select * from TBCUSTTYPE where MODULEID = '12' AND ACTIVITY_CODE = '130'");
        }
        ArrayList<CustomSpinnerDO> list = new ArrayList<>();
        // Without isRemoveFirst, a "9999" placeholder leads the list, ahead of the database rows.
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

    private ArrayList getDataList(String query, String tableName, boolean isRemoveFirstItem) {
        String[][] result = dbHandler.genericSelect(query, 2);
        ArrayList<CustomSpinnerDO> list = new ArrayList<>();
        if (!isRemoveFirstItem) {
            list.add(getFirstItem(tableName));
        }
        // A null result leaves only the placeholder, if one was added.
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
     * Swaps whatever sits at index 0 for a fresh "9999" header labelled tableName. This assumes
     * the list already starts with a placeholder, so a list built with the first item removed
     * loses a real entry here.
     */
    private void updateArraylist(ArrayList<CustomSpinnerDO> customerType, String tableName, Spinner customer_type_spinner) {
        if (customerType != null) {
            if (customerType.size() != 0) {
                // An empty list just gets the header inserted, with nothing removed.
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

    private CustomSpinnerDO getFirstItem(String tableName) {
        CustomSpinnerDO csdo = new CustomSpinnerDO();
        csdo.setId("9999");
        csdo.setName(Utility.getMultiliguialText(this, tableName));
        csdo.setChecked(false);
        return csdo;
    }

    /**
     * Exactly two entries means the placeholder plus one real BU. That only entry is selected
     * automatically and its BU, TASKFORCE and REPGEOCODE are copied into the fields.
     */
    private void updateBulist(ArrayList<TBBUTF> BUList, Spinner buList) {
        if (BUList != null && BUList.size() > 0) {

            if (BUList.size() == 2) {
                buList.setSelection(1);
                // Read through the spinner's adapter, not from BUList, so it matches what the
                // spinner shows.
                TBBUTF csdo = (TBBUTF) buList.getAdapter().getItem(1);
                BU = csdo.getBU();
                TASKFORCE = csdo.getTASKFORCE();
                REPGEOCODE = csdo.getREPGEOCODE();
            }
        }
    }

    /**
     * Returns the stored key and saves that value minus one for the next call. For example, stored
     * "-3" returns "-3" and leaves "-4".
     */
    public String getPCode() {

        SharedPreferences sharedPreferences = getSharedPreferences("CP20", Context.MODE_PRIVATE);
        String unlisted = sharedPreferences.getString("unlisted_key", null);
        SharedPreferences.Editor edit = sharedPreferences.edit();

        edit.putString("unlisted_key", (Integer.parseInt(unlisted) - 1) + "");
        // commit() writes synchronously, so the decremented value is stored before the pcode is
        // used.
        edit.commit();

        return unlisted != null ? unlisted : "";

    }

    @Override
    public void onDateUpdate(String selectedDate, String month, String year, TextView view) {
        // Built as year-month-day from the picker's separate parts.
        String date = year + "-" + month + "-" + selectedDate;
        view.setText(date);

        // Tag 2 is set only by the cust_dob click, so this branch handles date of birth.
        if (view.getTag() != null && view.getTag().equals(2)) {
            cvrDate = getCVRDate();
            cvrDate = Utility.dateconverter(cvrDate, "yyyy-mm-dd", "dd/mm/yyyy");
            cvrDate = Utility.dateconverter(cvrDate, "dd/MM/yyyy", "yyyy-MM-dd");
            Date currentDate = Utility.getDateFromString(cvrDate, "/");
            Date date1 = Utility.getDateFromString(date, "-");
            // A birth date on or after the CVR date is rejected; only dates strictly earlier are
            // kept.
            if (Utility.checkDateNew(date1, currentDate) == 1 || Utility.checkDateNew(date1, currentDate) == 0) {
                Utility.showSweetAlert(this, Utility.getMultiliguialText(this, "Please select valid Date of Birth."), 3);
                view.setText("");
            } else {
                String startDate = Utility.dateconverter(date, "dd-MMM-yyyy", "dd-MM-yyyy");
                view.setText(startDate);
            }
        } else {

            // Any other date field is cleared when outside the allowed range.
            if (!Utility.isValidDateSelected(this, view.getText().toString())) {
                view.setText("");
                Utility.showSweetAlert(this, Utility.getMultiliguialText(this, getResources().getString(R.string.allow_dates_message)), 3);
            }

            // Patches are set only for tagged views whose date is still valid after the check
            // above.
            if (view.getTag() != null && Utility.isValidDateSelected(this, view.getText().toString())) {
                setPatches(date);
            }
        }
    }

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
                // The tag must be set before the picker opens so onDateUpdate applies the
                // birth-date rule.
                view.setTag(2);
                getDate(view);
                break;
        }
    }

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

        // The header label and the " *" marker come from the config row with FIELDID "12". Any
        // MANDATORY value other than "0" counts as mandatory.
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

    public void getDate(View v) {
        DateTimePicker.getInstance().getDate(this, updateListener, null, (TextView) v);
    }

    private String getRepNameFromDB() {
        String repName = "";
        try {
            String s = "*";
            // The rep name is the tenth '^'-separated token in column 2 of the first TBCVR row.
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
}

package inc.gb.cp20.repmobile2_3.mb_hotlink_references.activities;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBBUSETUP;
import inc.gb.cp20.repmobile2_3.Models.TBBUTF;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.add_customer.CustomSpinnerDO;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_action_point.CustomBuTaskForceSpinner;
import inc.gb.cp20.repmobile2_3.interfaces.DateTimeUpdateListener;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class AddUnlistedActivity extends AppCompatActivity implements
        DateTimeUpdateListener, View.OnClickListener {

    DatabaseOpenHelper dbHandler;
    private String cvrDate;

    ArrayList<TBFIELDCONFIG> mandatoryArraylist;
    private ArrayList<TBBUSETUP> tbbusetupList;

    ArrayList<CustomSpinnerDO> hqList;

    public String getRepnameforManager (String managerCode){
        // Quotes are doubled so the code cannot break out of the SQL literal
        String safeManagerCode = String.valueOf(managerCode).replace("'", "''");
        // Only the first matching row is read. With no row, "" is returned.
        String query = "SELECT * FROM TBPARTYMGR WHERE COL13 = " + "'"+safeManagerCode+"'"+" LIMIT 1";
        ArrayList<HashMap<String, String>> queryResultInArrayList = dbHandler.getQueryResultInArrayList(query);
        String text = "";
        if (queryResultInArrayList != null && queryResultInArrayList.size() > 0) {
            text = queryResultInArrayList.get(0).get("FIELD9");
        }
        return text;
    }


    /**
     * When FIELDNAME is null or empty, the fallback label s is used. " *" marks every MANDATORY
     * value except "0".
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
     * Returns "Success", or "mandatory" when the caller should report the missing value itself, or
     * "" when an alert has already been shown. A null or hidden view always passes.
     */
    private String checkMandatoryEdittext(String value, String emptyMessage, String lengthMessage, TBFIELDCONFIG tbfieldconfig, View view) {
        String result = "Success";
        if (view != null && view.getVisibility() == View.VISIBLE) {
            // Any MANDATORY value other than "0" makes the field required.
            if (!tbfieldconfig.getMANDATORY().equals("0") && value.trim().equals("")) {
                if (emptyMessage.equals("")) {
                    result = "mandatory";
                } else {
                    Utility.showSweetAlert(this, emptyMessage, SweetAlertDialog.WARNING_TYPE);
                    result = "";
                }
            } else if (tbfieldconfig.getMANDATORY_COUNT() != null && !tbfieldconfig.getMANDATORY_COUNT().equals("")) {
                // The minimum length only applies to a non-empty value. With MANDATORY_COUNT "10"
                // and "abc", the alert reads lengthMessage + "10 characters".
                if (!value.equals("") && value.trim().length() < Integer.parseInt(tbfieldconfig.getMANDATORY_COUNT())) {
                    Utility.showSweetAlert(this, lengthMessage + tbfieldconfig.getMANDATORY_COUNT() + " " + Utility.getMultiliguialText(this, "characters"), SweetAlertDialog.WARNING_TYPE);
                    result = "";
                }
            }
        }

        return result;
    }


    /**
     * Position 0 is the placeholder, so selecting it fails a required spinner. Returns the field
     * name or "mandatory" on failure and "" when valid.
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


    private ArrayList getDataListnew(String string, String string2, boolean flag) {
        ArrayList arrayList = new ArrayList();
        String [][] table = null;

        // TBDVL uses COL1 as both id and name, ordered by COL2. Other tables pair COL0 with COL1.
        if(string.equals("TBDVL")){
            table = dbHandler.genericSelect("SELECT COL1 AS COL0,COL1 AS COL1 FROM "+string+" ORDER BY COL2 ASC", 2);
        }else{
            table = dbHandler.genericSelect("SELECT COL0,COL1 FROM "+string+" ORDER BY COL0 ASC", 2);
        }


        // When flag is false, the getFirstItem entry sits at index 0, ahead of the table rows.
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



    public void addCustomerDialog(){


        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(AddUnlistedActivity.this, SweetAlertDialog.SUCCESS_TYPE);
        // Not cancelable, so the only way out is Ok, which also closes the activity.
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


    private String getCVRDate() {
        String s = "";

        // The date is cached in cvrDate. If nothing is read, it stays "" and the next call queries
        // again.
        if(cvrDate.equals("")){

            String[][] table = dbHandler.genericSelect("*", DatabaseOpenHelper.TBCVR, "", "", "", 4);

            if (table != null){
                // Only the first row is used. Column 2 holds '^'-separated parts and index 5 is
                // the date, so "a^b^c^d^e^f" gives "f".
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


    @Override
    public void onTimeUpdate(int i, int i1, int i2, TextView textView) {

    }

    @Override
    public void onTimeUpdate(int i, int i1, int i2, String s, TextView textView) {

    }


    /**
     * The activity closes right after the broadcast carrying the plan is sent.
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
        ArrayList<String> dSequenceId = new ArrayList<>();
        ArrayList<String> cSequenceId = new ArrayList<>();
        ArrayList<String> sSequenceId = new ArrayList<>();

        ArrayList<TBFIELDCONFIG> finalArraylist = new ArrayList<>();
        HashMap<String, TBFIELDCONFIG> hmTemp = new HashMap<>();


        // Sorting for D type customer
        if (selectedCustType.getShortName().equalsIgnoreCase("D")) {

            dSequenceId.addAll(Arrays.asList("1", "2", "3", "4", "5", "6", "28", "7", "8", "22"
                    , "23", "9", "10", "11", "27", "12", "13", "14", "15", "17", "18"));

            // If two configs share a FIELDID, only the last one is kept.
            for (TBFIELDCONFIG mandatory : mandatoryArraylist) {
                hmTemp.put(mandatory.getFIELDID(), mandatory);
            }

            for (int pos = 0; pos < dSequenceId.size(); pos++) {
                if (hmTemp.keySet().contains(dSequenceId.get(pos))) {
                    finalArraylist.add(hmTemp.get(dSequenceId.get(pos)));
                }
            }

        }
        // Sorting for C type customer
        else if (selectedCustType.getShortName().equalsIgnoreCase("C")) {

            // The C and S lists are the same. The D list also has 4, 5 and 18 but not 16, 19 or
            // 20.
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
        // Errors from reading or applying TBBUSETUP are only printed, and the screen carries on.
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


    private void setHQAdapter(String tableType, Spinner spinnerLabel) {
        // An empty tableType keeps the previous hqList.
        if (!tableType.equalsIgnoreCase("")) {
            hqList = getDataList(tableType, Utility.getMultiliguialText(this, "HQ"), false);
        }

        String hq = Utility.getMultiliguialText(this, "HQ");
        if (mandatoryArraylist != null) {
            for (TBFIELDCONFIG tbfieldconfig : mandatoryArraylist) {

                // Field 7 supplies the HQ label. The plain "HQ" text is used when that field is
                // not configured.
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


    private void updateBuArraylist(ArrayList<TBBUTF> arraylist, String labelName, Spinner mSpinnerBuAndTaskForce) {


        if (arraylist != null) {

            // Index 0 is replaced, so the list is expected to already start with a placeholder. An
            // empty list only gets the new one.
            if (arraylist.size() != 0) {
                arraylist.remove(0);
            }
            TBBUTF customSpinnerDO = new TBBUTF();

            // BU "9999" marks the label row at index 0.
            customSpinnerDO.setBU("9999");
            customSpinnerDO.setBUTASKFORCE(Utility.getMultiliguialText(this, labelName));
            arraylist.add(0, customSpinnerDO);
        }


        // Set the BU/task force adapter
        CustomBuTaskForceSpinner adapter = new CustomBuTaskForceSpinner(this, R.layout.unlisted_spn_txt, arraylist);
        mSpinnerBuAndTaskForce.setAdapter(adapter);


    }



}

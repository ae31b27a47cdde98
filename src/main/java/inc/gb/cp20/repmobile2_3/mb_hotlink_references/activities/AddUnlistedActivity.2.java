package inc.gb.cp20.repmobile2_3.mb_hotlink_references.activities;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBBUTF;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.add_customer.CustomSpinnerDO;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_action_point.CustomBuTaskForceSpinner;
import inc.gb.cp20.repmobile2_3.interfaces.DateTimeUpdateListener;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.mb_profile.adapters.AddCustSpinnerAdapter;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.adapters.CustomSpinnerAdapter;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

import java.util.ArrayList;

/**
 * Screen for adding an unlisted customer, either to a list or as a report. BU, HQ and patch
 * spinners cascade, and each resets the one below it.
 */
public class AddUnlistedActivity extends AppCompatActivity implements DateTimeUpdateListener, View.OnClickListener {
    DatabaseOpenHelper dbHandler;
    EditText textCalendar;
    public ArrayList<CustomSpinnerDO> groupList;
    public ArrayList<CustomSpinnerDO> wholesalerlist;
    private String BU, TASKFORCE, REPGEOCODE;
    View bodyLayout;
    private Spinner spinnerGroup;
    private Spinner spinnerWholseler;
    private Spinner spinBU, spinHQ;
    boolean isPatchFilterOn, isSequncetial;
    CustomSpinnerDO customerDOClass;
    String planDate;
    boolean isFirsttimeReporting;
    boolean detailingFlag;
    ArrayList<CustomSpinnerDO> hqList;
    ArrayList<CustomSpinnerDO> patchList;
    ArrayList<CustomSpinnerDO> locationList;
    ArrayList<CustomSpinnerDO> visitFreqList;
    ArrayList<CustomSpinnerDO> qualificationList;
    ArrayList<CustomSpinnerDO> genderList;
    ArrayList<TBBUTF> buList;
    /**
     * Wires every spinner and button on the screen. bodyLayout, dbHandler, buList, planDate and
     * the flags must be set before this runs, because the queries and listeners read them.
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
        // When this setup flag is off the Report button is hidden but keeps its space in the
        // layout. The later detailingFlag check removes it from the layout entirely instead.
        if (!dbHandler.getBUSetUpFlagFromDBForReport("968")) {
            submit_btn.setVisibility(View.INVISIBLE);
        }
        // The placeholder goes to index 0 before the BU rows are appended, because both listeners
        // treat position 0 as no choice.
        if (buList != null) {
            TBBUTF tbbutf = new TBBUTF();
            tbbutf.setBU("9999");
            tbbutf.setBUTASKFORCE(Utility.getMultiliguialText(AddUnlistedActivity.this, "Select BU"));
            buList.add(0, tbbutf);
            buList.addAll(Utility.getBUTaskForceData(dbHandler, BU));
        }
        CustomBuTaskForceSpinner custombutaskforceSpinner = new CustomBuTaskForceSpinner(AddUnlistedActivity.this,R.layout.rcpa_brand_drop_down_list_item, buList);
        spinBU.setAdapter(custombutaskforceSpinner);

        spinBU.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String query;
                // Position 0 is the "Select BU" placeholder inserted above. Android also reports
                // the initial selection once after layout, so this branch runs before any user
                // choice.
                if (i != 0) {
                    TBBUTF tbbutf = (TBBUTF) spinBU.getAdapter().getItem(i);
                    // These fields outlive the callback. The HQ listener reads BU for its patch
                    // query, so a BU change must land here before an HQ is picked.
                    BU = tbbutf.getBU();
                    TASKFORCE = tbbutf.getTASKFORCE();
                    REPGEOCODE = tbbutf.getREPGEOCODE();
                    // Setup flag 6534 limits HQs to territories in the day's journey plan
                    if (dbHandler.getBUSetupFlag("6534")) {
                        // With detailingFlag, HQs are narrowed to the chosen BU, taskforce and
                        // geocode. Without it, every TBDTG territory is offered.
                        if (detailingFlag) {
                                query = "SELECT COL0,COL1 FROM TBDTG where BU = '" + tbbutf.getBU() + "' and TASKFORCE = '" + tbbutf.getTASKFORCE() + "' and REPGEOCODE='" + tbbutf.getREPGEOCODE() + "' AND COL0 IN (SELECT DISTINCT TERRITORY_CODE FROM TXNDAYJOURNEY WHERE TXNDATE = '"+planDate+"')  ORDER BY COL1 COLLATE NOCASE";

                        } else {
                            query = "SELECT COL0,COL1 FROM TBDTG where COL0 IN (SELECT DISTINCT TERRITORY_CODE FROM TXNDAYJOURNEY WHERE TXNDATE = '"+planDate+"')  ORDER BY COL1 COLLATE NOCASE";
                        }
                    } else {
                        if (detailingFlag) {
                            query = "SELECT COL0,COL1 FROM TBDTG where BU = '" + tbbutf.getBU() + "' and TASKFORCE = '" + tbbutf.getTASKFORCE() + "' and REPGEOCODE='" + tbbutf.getREPGEOCODE() + "'  ORDER BY COL1 COLLATE NOCASE";
                        } else {
                            query = "SELECT COL0,COL1 FROM TBDTG ORDER BY COL1 COLLATE NOCASE";
                        }
                    }
                } else {
                    // The placeholder resets BU, TASKFORCE and REPGEOCODE to empty and hands
                    // setHQAdapter an empty query instead of a territory query.
                    hqList.clear();
                    BU = "";
                    TASKFORCE = "";
                    REPGEOCODE = "";
                    query = "";
                }
                // The HQ list and the speciality list are rebuilt on every BU change, including a
                // change back to the placeholder.
                setHQAdapter(query, spinHQ);
                setSpecialityAdapter(customerDOClass.getShortName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Only non-rep users pick an HQ. Reps go straight to patches without any HQ or BU filter.
        if (!dbHandler.isRep()) {
            spinHQ.setVisibility(View.VISIBLE);
            spinHQ.setClickable(true);
            // The HQ list starts from an empty query with only its label. Real rows arrive through
            // the BU listener.
            hqList = getDataList("", Utility.getMultiliguialText(AddUnlistedActivity.this, "HQ"), false);
            CustomSpinnerAdapter spinnerAdapter = new CustomSpinnerAdapter(AddUnlistedActivity.this,
                    R.layout.rcpa_brand_drop_down_list_item, hqList);
            spinHQ.setAdapter(spinnerAdapter);
            // Patches stay empty until an HQ is chosen.
            setPatchesAdapter("", spinPatches);
            spinHQ.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    String patchQuery;
                    if (i != 0) {
                        CustomSpinnerDO customSpinnerDO = (CustomSpinnerDO) spinHQ.getAdapter().getItem(i);
                        // The patch filter keeps only town/territory pairs from the plan date's
                        // journey with SEQUENCE above 1, not deleted and Add_CUSTOMER = '1'.
                        // Joining the two columns with '-' matches them as a pair, so town T1 in
                        // territory H2 must appear as "T1-H2" on both sides.
                        if (isPatchFilterOn) {
                            patchQuery = "SELECT COL0, COL1 FROM TBDPL where COL3 = '" + customSpinnerDO.getId() + "' and BU = '" + BU + "' and COL0 || '-' || COL3 IN (SELECT DISTINCT TOWNCODE || '-' || TERRITORY_CODE FROM TXNDAYJOURNEY WHERE (CAST (SEQUENCE AS INTEGER) > 1) AND ISDELETED != '1' AND Add_CUSTOMER = '1' AND TXNDATE = '" + planDate + "') order by LOWER(COL1)";
                        } else {
                            patchQuery = "SELECT COL0, COL1 FROM TBDPL where COL3 = '" + customSpinnerDO.getId() + "' and BU = '" + BU + "'  order by LOWER(COL1)";

                        }
                    } else {
                        // Choosing the HQ placeholder empties the patch list and passes an empty
                        // query.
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
            // Same journey-plan pair filter as the HQ path, but across every territory.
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


        addCust_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled while validating and inserting so a second tap cannot add
                // the same customer twice. It is re-enabled at the end whatever the outcome.
                v.setEnabled(false);
                v.setClickable(false);
                // The boolean is false on this Add To List path and true on every Report path.
                String error = validateAndInsert((TextView) v, false, spinSpeciality, spinClass, spinVisitFreq, spinEduQuali, spinLocation, spinPatches, spinBU, spinHQ, customerDOClass, spinner_gender);

                // An empty result means success and "Regex" means malformed input. "mandatory"
                // means required fields are blank. Text already containing "select" gets only a
                // "Please " prefix; anything else is treated as a field name and gets "Please
                // Select " in front, so "Gender" reads as a prompt to select Gender.
                if (!error.isEmpty() && !error.equals("Regex")) {
                    if (error.equals("mandatory")) {
                        Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, "Please Enter Mandatory Fields First.")), 3);
                    } else if (error.toLowerCase().contains("select")) {
                        Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, "Please ") + " " + error), 3);
                    } else {
                        Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, "Please Select ") + " " + error), 3);
                    }
                } else if (error.equals("Regex")) {
                    Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, "Please, Enter valid input."), 3);
                }
                v.setEnabled(true);
                v.setClickable(true);
            }
        });

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                String dateName = "";
                // The calendar date is used only when that field is shown. Otherwise an empty date
                // name is passed to the first-time check.
                if (textCalendar.getVisibility() == View.VISIBLE) {
                    dateName = textCalendar.getText().toString();
                }
                if (dbHandler.isFirstTimeReporting(dateName)) {
                    String error = validateAndInsert((TextView) v, true, spinSpeciality, spinClass, spinVisitFreq, spinEduQuali, spinLocation, spinPatches, spinBU, spinHQ, customerDOClass, spinner_gender);

                    if (!error.isEmpty() && !error.equals("Regex")) {
                        if (error.equals("mandatory")) {
                            Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, "Please Enter Mandatory Fields First.")), 3);
                        } else if (error.toLowerCase().contains("select")) {
                            Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, "Please ") + " " + error), 3);

                        } else {
                            Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, "Please Select ") + " " + error), 3);
                        }
                    } else if (error.equals("Regex")) {
                        Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, "Please, Enter valid input."), 3);
                    }
                } else if (!isFirsttimeReporting && isSequncetial) {
                    new SweetAlertDialog(AddUnlistedActivity.this, 3)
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
                                    // Setting the field sends later taps that fail the first-time
                                    // check to the plain insert branch, so the draft dialog is
                                    // asked only once per screen.
                                    isFirsttimeReporting = true;
                                    // show() does not block, so the button is already re-enabled
                                    // before this insert runs from the dialog.
                                    String error = validateAndInsert((TextView) v, true, spinSpeciality, spinClass, spinVisitFreq, spinEduQuali, spinLocation, spinPatches, spinBU, spinHQ, customerDOClass, spinner_gender);

                                    if (!error.isEmpty() && !error.equals("Regex")) {
                                        if (error.equals("mandatory")) {
                                            Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, "Please Enter Mandatory Fields First.")), 3);
                                        } else if (error.toLowerCase().contains("select")) {
                                            Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, "Please ") + " " + error), 3);

                                        } else {
                                            Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, "Please Select ") + " " + error), 3);
                                        }
                                    } else if (error.equals("Regex")) {
                                        Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, "Please, Enter valid input."), 3);

                                    }
                                }
                            }).show();
                } else {
                    String error = validateAndInsert((TextView) v, true, spinSpeciality, spinClass, spinVisitFreq, spinEduQuali, spinLocation, spinPatches, spinBU, spinHQ, customerDOClass, spinner_gender);

                    if (!error.isEmpty() && !error.equals("Regex")) {
                        if (error.equals("mandatory")) {
                            Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, "Please Enter Mandatory Fields First.")), 3);
                        } else if (error.toLowerCase().contains("select")) {
                            Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, "Please ") + " " + error), 3);

                        } else {
                            Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, "Please Select ") + " " + error), 3);
                        }
                    } else if (error.equals("Regex")) {
                        Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, "Please, Enter valid input."), 3);

                    }
                }
                // Reached on every path, including the dialog path where no insert has happened
                // yet.
                v.setEnabled(true);
            }
        });

        // Each list gets its label as the first row, so position 0 in these spinners is a heading,
        // not a value.
        locationList = getDataList("SELECT LOC_CODE,LOC_NAME  FROM TBLOCATION ORDER BY LOC_NAME", Utility.getMultiliguialText(AddUnlistedActivity.this, "Location"), false);
        CustomSpinnerAdapter spinnerLocationAdapter = new CustomSpinnerAdapter(AddUnlistedActivity.this,
                R.layout.rcpa_brand_drop_down_list_item, locationList);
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
        // Group and wholesaler load last inside a try. A failure here leaves only these two
        // spinners without adapters while the rest of the screen keeps working.
        try {
            // The trailing " *" marks these two spinners as mandatory in their labels.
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
}

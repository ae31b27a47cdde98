package inc.gb.cp20.repmobile2_3.mb_hotlink_references.activities;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBBUSETUP;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.add_customer.CustomSpinnerDO;
import inc.gb.cp20.repmobile2_3.interfaces.DateTimeUpdateListener;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.mb_profile.adapters.AddCustSpinnerAdapter;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.adapters.CustomSpinnerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class AddUnlistedActivity extends AppCompatActivity implements DateTimeUpdateListener,
        View.OnClickListener {
    private Spinner spinSpeciality;
    DatabaseOpenHelper dbHandler;
    View bodyLayout;
    CustomSpinnerDO customerDOClass;
    ArrayList<CustomSpinnerDO> specialityList, qualificationList, classList, patchList;
    ArrayList<TBFIELDCONFIG> mandatoryArraylist;
    String planDate;
    boolean detailingFlag, setUpFlag;
    private TextView toggle_add_to_master;
    boolean isToggled;


    public ArrayList<CustomSpinnerDO> wholesalerlist;
    public ArrayList<CustomSpinnerDO> groupList;
    private Spinner spinnerGroup;
    private Spinner spinnerWholseler;
    private TextView lbl_group;
    private TextView lbl_wholseler;
    private EditText other_edit_wholeseler;
    private EditText other_edit_group;
    private TextView crosBtnwholseler;
    private TextView btn_cross_group;
    private Typeface ioniconsFont;
    private boolean isQaulificationBasedSpec;


    /**
     * Builds the location summary for the plan date as "location - count" entries joined by " , ",
     * e.g. rows (3, North) and (1, South) give "North - 3 , South - 1". Only plan rows with a
     * location, a PCODE and a skip flag of '0' or empty are counted. The label is shown only when
     * detailingFlag is false.
     */
    private void setPatches(String planDate) {
        try {
            TextView lblBottomLocationTextview = (TextView) findViewById(R.id.unlisted_location_summary);
            String[][] tempArray = dbHandler.genericSelect("COUNT(LOCATION),LOCATION", "TBPLAN", "PLANDATE='" + planDate + "'  AND LOCATION!='' AND PCODE != '' AND (SKIP_FLAG = '0' OR SKIP_FLAG = '')", "LOCATION", "", 2);
            if(tempArray!=null) {
                String locations = "";
                for (int i = 0; i < tempArray.length; i++) {
                    // Column 0 holds the count and column 1 the location. If either is empty, the
                    // two are joined with no " - ", so an empty count leaves just the location
                    // name.
                    if (tempArray[i][1].equalsIgnoreCase("") || tempArray[i][0].equalsIgnoreCase(""))
                        locations = locations + tempArray[i][1] + tempArray[i][0];
                    else
                        locations = locations + tempArray[i][1] + " - " + tempArray[i][0];

                    // No separator is added after the last entry, so a single row never gets a
                    // trailing " , ".
                    if (tempArray.length != 1 && i != tempArray.length - 1)
                        locations += " , ";
                }
                lblBottomLocationTextview.setText(locations);
                if(!detailingFlag) lblBottomLocationTextview.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            // Any failure here is only logged, so the label keeps whatever text it had before.
            e.printStackTrace();
        }


    }
    private void refreshViews(int pos, CustomSpinnerDO customerDOClass){  // pos 0 hides the unlisted layout, any other value shows it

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

        // Group and wholesaler controls start hidden on every refresh. Only the "C" setup branch
        // turns them back on, through the TBBUSETUP settings.
        spinnerGroup.setVisibility(View.GONE);
        spinnerWholseler.setVisibility(View.GONE);
        lbl_group.setVisibility(View.GONE);
        lbl_wholseler.setVisibility(View.GONE);

        other_edit_wholeseler.setVisibility(View.GONE);
        other_edit_group.setVisibility(View.GONE);
        crosBtnwholseler.setVisibility(View.GONE);
        btn_cross_group.setVisibility(View.GONE);

        LinearLayout addToMasterLayout=(LinearLayout) findViewById(R.id.add_unlisted_add_to_master_layout);

        if(!setUpFlag) {
            // Outside setup mode, the add-to-master section is offered only when the PRMVALUE of
            // setting 4012 contains the selected short name. The check is a substring match, so a
            // value of "DC" enables it for both "D" and "C".
            ArrayList<HashMap<String, String>> toMaster = dbHandler.getQueryResultInArrayListwhereClause("TBBUSETUP", "PRMCODE = '4012'");

            if (toMaster.size() > 0 && customerDOClass != null && customerDOClass.getShortName() != null && customerDOClass.getShortName().length() > 0 && toMaster.get(0).get("PRMVALUE").contains(customerDOClass.getShortName())) {
                addToMasterLayout.setVisibility(View.VISIBLE);
            } else {
                addToMasterLayout.setVisibility(View.GONE);
                final LinearLayout addToMasterVisibleOrInvisible=(LinearLayout) bodyLayout.findViewById(R.id.Add_to_master_visible_invisible);
                addToMasterVisibleOrInvisible.setVisibility(View.GONE);
            }
        }
        spinnerGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // A negative id marks the free-text entry. Choosing it swaps the spinner for an
                // edit box and a cross button. The id must parse as an integer, or parseInt
                // throws.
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
                // The cross button resets the spinner to position 0 and clears any typed group,
                // returning to the list view.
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

                // Same rule as the group spinner: a negative wholesaler id switches to free-text
                // entry.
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


                spinnerWholseler.setSelection(0);
                spinnerWholseler.setVisibility(View.VISIBLE);
                other_edit_wholeseler.setVisibility(View.GONE);
                other_edit_wholeseler.setText("");
                lbl_wholseler.setVisibility(View.GONE);
                crosBtnwholseler.setVisibility(View.GONE);
            }
        });

        // The field is set here because the add-to-master click handler reads
        // this.customerDOClass, not the argument.
        this.customerDOClass=customerDOClass;
        if(customerDOClass!=null) {
            String setup = customerDOClass.getShortName().toString();


            // The short name chooses which fields appear: "D", "C" or "S", case-insensitive. Any
            // other value leaves the field visibility as it was.
            if(setup.equalsIgnoreCase("D")){
                spinVisitFrequency.setVisibility(View.VISIBLE);
                middleName.setVisibility(View.VISIBLE);
                lastName.setVisibility(View.VISIBLE);
                doa.setVisibility(View.GONE);
                dob.setVisibility(View.GONE);
                if(isQaulificationBasedSpec) spinQualification.setVisibility(View.VISIBLE);
                // With no plan date and the add-to-master section visible, "D" shows qualification
                // instead of the contact person.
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


            // Classes are filtered by the selected short name in COL3.
            classList = getDataList("SELECT COL0,COL1 FROM TBCUSTCLASS where COL3 = '"+customerDOClass.getShortName()+"' order by COL1 ", Utility.getMultiliguialText(AddUnlistedActivity.this, "Class"), false);
            CustomSpinnerAdapter customAdapter = new CustomSpinnerAdapter(this, R.layout.rcpa_brand_drop_down_list_item, classList);


            setSpecialityAdapter(setup);
            spinClass.setAdapter(customAdapter);
        }
        addToMasterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the toggle and re-applies the add-to-master visibility for the
                // current customer type.
                isToggled=!isToggled;
                setAddToMasterLayoutVisibility(isToggled,toggle_add_to_master,AddUnlistedActivity.this.customerDOClass);

            }
        });
        if(pos==0) {
            unlistedDrFiller.setVisibility(View.GONE);
        }

        else {

            unlistedDrFiller.setVisibility(View.VISIBLE);
            // bodyLayout is removed before it is added again. Adding a view that already has a
            // parent throws, and the same bodyLayout is reused on every refresh.
            unlistedDrFiller.removeAllViews();
            unlistedDrFiller.addView(bodyLayout);
        }
        if(!setUpFlag) {
            // Position 0 disables the toggle and forces the off image. Every refresh resets the
            // toggle to off, whatever its earlier state.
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
        // The listener is attached only in qualification-based mode. Each qualification choice
        // then reloads the speciality list from TBSPCLBYQLF for that qualification.
        if(isQaulificationBasedSpec) {
        spinQualification.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String query = "SELECT SPCLCODE,SPCLNAME FROM TBSPCLBYQLF where QLFCODE= '"+qualificationList.get(position).getId() +"' ORDER BY SPCLNAME COLLATE NOCASE ";
                String labelName= " "+Utility.getMultiliguialText(AddUnlistedActivity.this,"speciality");
                if (mandatoryArraylist != null&&mandatoryArraylist.size()>0) {
                    for (TBFIELDCONFIG al : mandatoryArraylist) {
                        // Field config 12 supplies the speciality label. " *" is appended unless
                        // MANDATORY is "0", and the last matching entry wins.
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
     * A list of exactly two entries gets index 1 selected. Any other size, and a null list, leave
     * the selection untouched.
     */
    private void updateSpecilitylist(ArrayList<CustomSpinnerDO> list,  String seviewname,Spinner spineviewid) {
        if (list != null && list.size() > 0){

            if(list.size()==2){

                spineviewid.setSelection(1);


            }}
    }

    /**
     * Setting 919 controls the group spinner and 920 the wholesaler spinner. Only a PRMVALUE of
     * "1" fills and shows the spinner, and other codes are ignored. The label text gets " *" but
     * the label itself stays hidden.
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
    private void setPatchesAdapter( String   query ,Spinner spinPatch){
        // An empty query keeps the previously loaded patchList.
        if(!query.equalsIgnoreCase("")) patchList = getDataList(query, Utility.getMultiliguialText(AddUnlistedActivity.this, "Patch"), false);
        String labelName= Utility.getMultiliguialText(AddUnlistedActivity.this, "Patch");
        if (mandatoryArraylist != null) {
            for (TBFIELDCONFIG al : mandatoryArraylist) {
                // Field config 9 supplies the patch label, with " *" unless MANDATORY is "0".
                if(al.getFIELDID().equals("9")){
                    labelName=(al.getFIELDNAME()!=null&&!al.getFIELDNAME().equalsIgnoreCase(""))?al.getFIELDNAME():"Patch";
                    labelName= Utility.getMultiliguialText(AddUnlistedActivity.this,labelName)+(al.getMANDATORY().equals("0") ? "" : " *");
                }
            }
        }
        updateArraylist(patchList, labelName, spinPatch);
    }
    /**
     * When the section is turned on, type "D" shows qualification, and every other type shows the
     * contact person. The toggle image follows isVisible.
     */
    private void setAddToMasterLayoutVisibility(boolean isVisible,TextView toggleArrow,CustomSpinnerDO customerDOClass){
        LinearLayout addl;
        Spinner spinQualification = (Spinner) bodyLayout.findViewById(R.id.Cust_unlisted_qualification);
        EditText contactPerson = (EditText) bodyLayout.findViewById(R.id.unlisted_contact_person);
        if(bodyLayout!=null){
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
        // The contact person is hidden whenever the add-to-master section ends up gone, for every
        // customer type.
        if(bodyLayout!=null&&addl!=null) {
            if (addl.getVisibility() == View.GONE) {
                contactPerson.setVisibility(View.GONE);
            }
        }
    }



}

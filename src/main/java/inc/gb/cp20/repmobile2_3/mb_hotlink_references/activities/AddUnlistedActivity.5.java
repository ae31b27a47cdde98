package inc.gb.cp20.repmobile2_3.mb_hotlink_references.activities;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import inc.gb.cp20.repmobile2_3.Models.TBBUTF;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.add_customer.CustomSpinnerDO;
import inc.gb.cp20.repmobile2_3.interfaces.DateTimeUpdateListener;

import java.util.ArrayList;

/**
 * Screen for adding an unlisted customer. Which fields show, their hints and their spinner labels
 * come from a list of TBFIELDCONFIG rows applied by makeMandatoryFields.
 */
public class AddUnlistedActivity extends AppCompatActivity implements DateTimeUpdateListener,
        View.OnClickListener {

    /**
     * Every field lookup in makeMandatoryFields goes through this view, so it must be set before
     * that method runs.
     */
    View bodyLayout;

    /*Global Variables for Unlitsted Customer fields*/

    private Spinner spinnerGroup;
    public ArrayList<CustomSpinnerDO> groupList;
    public ArrayList<CustomSpinnerDO> wholesalerlist;
    /**
     * Assigned only when the config list holds field id "20"; it stays null otherwise.
     */
    private Spinner spinnerWholseler;
    /**
     * This and other_edit_wholeseler are not looked up in makeMandatoryFields, which sets their
     * hints directly, so they must already be assigned when the config for field "19" or "20"
     * arrives.
     */
    private EditText other_edit_group;
    private EditText other_edit_wholeseler;
    ArrayList<CustomSpinnerDO> hqList, patchList, locationList, visitFreqList, qualificationList,
            classList, specialityList;
    ArrayList<TBBUTF> buList;

    /**
     * Applies the field configuration to the form: finds each configured view, sets its input
     * type, hint and visibility, and fills the spinners. Spinner labels get " *" unless the
     * field's MANDATORY flag is "0".
     */
    private void makeMandatoryFields(ArrayList<TBFIELDCONFIG> list, String customerType) {
        // Any exception thrown while handling one row, such as a null MANDATORY, VISIBLE or
        // customerType, or a view id missing from bodyLayout, ends the loop. Later rows are then
        // left unapplied and only a stack trace is printed.
        try {

            // Rows are applied in list order. A duplicate FIELDID is applied again and the last
            // row wins. An empty list changes nothing.
            for (TBFIELDCONFIG config : list) {
                // A null FIELDID throws here. Ids without a case are skipped.
                switch (config.getFIELDID()) {

                    case "3":

                        EditText editText2 =
                                bodyLayout.findViewById(R.id.TV_Add_name);
                        Utility.setInputType(editText2, config);

                        // The match is case-insensitive, so "d" and "D" behave the same. Any type
                        // other than C or S, including D, gets the first-name hint.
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

                        Spinner spinner13 = bodyLayout.findViewById(R.id.spinner_bu_un);

                        String multiLinguialTextBu = "";
                        // A null or empty FIELDNAME falls back to a fixed key. Every spinner case
                        // below follows the same pattern with its own default.
                        String enterTextBu = config.getFIELDNAME() != null &&
                                !config.getFIELDNAME().equalsIgnoreCase("") ?
                                config.getFIELDNAME() : "BU";

                        multiLinguialTextBu = Utility.getMultiliguialText(this, enterTextBu);
                        // Unlike the other spinners, visibility is applied here before the list is
                        // filled.
                        makeVisibleFieldView(config, spinner13);

                        // Only the exact string "0" counts as optional. Any other value, including
                        // "1", an unexpected code or a different case, adds " *" to the label. For
                        // example, "Patch" becomes "Patch *".
                        if (config.getMANDATORY().equals("0")) {
                            updateBuArraylist(buList, multiLinguialTextBu, spinner13);
                            // Both branches fill the BU spinner the same way. They differ only in
                            // the label passed to updateBuArraylist.
                            updateBulist(buList, spinner13);
                        } else {
                            updateBuArraylist(buList, multiLinguialTextBu + " *", spinner13);
                            updateBulist(buList, spinner13);
                        }
                        break;

                    case "8":

                        Spinner spinner14 = bodyLayout.findViewById(R.id.spinner_location_un);

                        String multiLinguialTextLoc = "";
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

                        // The hint for the free-text group field gets " *" only when MANDATORY is
                        // exactly "1", but the spinner label below is starred for anything but
                        // "0". A value such as "2" therefore stars the spinner and leaves this
                        // hint plain.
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


                        // Same optional check as the other spinners: only "0" leaves the label
                        // without " *".
                        if (config.getMANDATORY().equals("0")) {
                            updateArraylist(groupList, multiLinguialTextGrp, spinnerGroup);
                        } else {
                            updateArraylist(groupList, multiLinguialTextGrp + " *", spinnerGroup);
                        }
                        // Config visibility is set first, so the business-unit setup check below
                        // runs last and keeps whatever it changes for this field.
                        makeVisibleFieldView(config, spinnerGroup);

                        // Called from both the "19" and "20" cases. Whichever of the two rows
                        // comes later repeats the check after its own makeVisibleFieldView call,
                        // so the config visibility of that later field cannot undo what the
                        // earlier call set.
                        setGroupAndWholesalerVisibilityBasedOnTBBUSETUP();
                        break;
                    case "20":

                        spinnerWholseler = bodyLayout.findViewById(R.id.spinner_wholeseler);

                        // Same rule as the group field: only "1" stars the free-text hint, while
                        // the spinner label is starred for anything but "0".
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

                        // Repeated here for the ordering reason given in the "19" case, since the
                        // list order of the two rows is not fixed.
                        setGroupAndWholesalerVisibilityBasedOnTBBUSETUP();
                        break;
                }
            }

        } catch (Exception e) {
            // Swallowed, so the screen stays open with whatever fields were set up before the
            // failure.
            e.printStackTrace();
        }
    }

    /**
     * Shows the view only when VISIBLE equals "1", ignoring case. Any other value hides it with
     * GONE, which also frees its layout space. A null config leaves the view untouched, but a null
     * VISIBLE value throws.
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
}

package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.mb_profile;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBBUSETUP;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.Models.TXNADDCHEM;
import inc.gb.cp20.repmobile2_3.Models.TXNADDCUST;
import inc.gb.cp20.repmobile2_3.Models.TXNADDDOC;
import inc.gb.cp20.repmobile2_3.Models.TXNADDSTK;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.add_customer.CustomSpinnerDO;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.BASIC;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.Example;
import inc.gb.cp20.repmobile2_3.interfaces.DateTimeUpdateListener;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.mb_profile.adapters.AddCustSpinnerAdapter;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;
import java.util.ArrayList;

/**
 * Profile edit screen. On save it validates the form, then writes the edit as one pending row
 * keyed by the customer's PCODE, replacing any earlier pending row for that PCODE.
 */
public class Mb_FragmentCustEditProfile extends Fragment  implements DateTimeUpdateListener {
    private Context context;
    DatabaseOpenHelper dbHandler;
    private Spinner labelledSpinnercust_classspeciality;
    private Spinner labelledSpinnerPatch;
    private Spinner labelledSpinnerLocation;
    private Spinner labelledSpinnerspeciality;
    private Spinner labelledSpinnercust_visit_freq;
    private Spinner labelledSpinnercust_QLF;
    private Spinner spinner_marital_status;
    private Spinner spinnerBestday;
    private Spinner spinnerBestTime;
    private Spinner cust_spinnergender;
    private Spinner spinnerGroup, spinnerWholseler;
    private EditText other_edit_wholeseler;
    private EditText other_edit_group;
    private AddCustSpinnerAdapter chemistSpinAdapter, focusBrandsSpinAdapter;
    private TBACTIVITY tbactivity;
    private EditText cust_first_name;
    private EditText cust_middle_name;
    private EditText cust_last_name;
    private EditText edit_address1;
    private EditText Addresscity_name;
    private EditText addresspincode;
    private EditText address_contactno;
    private EditText edit_contact_person_name;
    private EditText cust_email_id;
    private EditText cust_landline_no;
    private EditText regNo;
    private EditText CurrentBusiness;
    private EditText cust_DOB;
    private EditText cust_DOA;
    private EditText businedAdd;
    private EditText edit_business_potential;
    private ImageView edit_all_info;
    private ImageView delete_cust;
    private EditText resonToAdd;
    /**
     * When true, the doctor and shared records also take marital status, chemists and focus
     * brands.
     */
    boolean visibilityflag;
    boolean callApiEditProfile;
    boolean enableEdit;
    /**
     * Customer type used to pick the table when isPtypeBasedSaingEnabled is set: 3, 2 or 1 as
     * listed in the switch below.
     */
    private int TAG_CUST_TYPE;
    private boolean isPtypeBasedSaingEnabled;
    private String pType;
    /**
     * Field-length and format rules, checked in list order on save.
     */
    ArrayList<TBFIELDCONFIG> lengthValidationPojoArrayList;
    boolean SetUpFlagFrom, SetUpFlagForDelete;


    /**
     * Supply the code for a free-text group or wholesaler through getOtherCDFromList.
     */
    public ArrayList<CustomSpinnerDO> groupList;
    public ArrayList<CustomSpinnerDO> wholesalerlist;
    BASIC basic;
    Example localResponse;
    private String ulFlag;
    private ArrayList<TBBUSETUP> tbbusetupList;

    UpdateUI_EditProfile updatUiEditProfile;


    /**
     * Returns "1" after focusing the field and showing an alert when non-empty text is shorter
     * than length. Returns "true" otherwise, including for empty text.
     */
    private String ValidateFieldLength(String length, EditText editText, String message) {
        String returnFlag;
        // Text is trimmed before both tests, so whitespace-only input counts as empty and passes.
        // With length "3", the input "  ab " is 2 characters long, so it fails and shows
        // "<message> 3 characters ." length must parse as an int, or parseInt throws.
        if (!editText.getText().toString().trim().equals("")) {
            if (editText.getText().toString().trim().length() < Integer.parseInt(length.trim())) {
                editText.requestFocus();
                Utility.showSweetAlert(context, (message + " " + length + " " +
                        Utility.getMultiliguialText(context, "characters") + " ."), 3);
                returnFlag = "1";

            } else {
                returnFlag = "true";
            }
        } else {
            returnFlag = "true";
        }
        return returnFlag;
    }

    /**
     * Cancelling only asks for confirmation through showAlertForExit; nothing is written here.
     */
    public void callCancleButton() {
        showAlertForExit();
    }

    /**
     * Runs the length/format rules, then the business set-up rules, then builds and stores one
     * record for the current customer type. Each failure stage shows its own alert.
     */
    public void saveButtonClick() {
        String responseCodeMsg = "";
        // local validation

        if (lengthValidationPojoArrayList != null) {
            // Rules run in list order and the first failing one stops the loop. Only the result of
            // the last rule checked decides what happens next.
            for (int i = 0; i < lengthValidationPojoArrayList.size(); i++) {
                responseCodeMsg = CheckValidationByTBFIELDCONFIG(lengthValidationPojoArrayList.get(i));
                if (responseCodeMsg.equals("2") || responseCodeMsg.equals("1") || responseCodeMsg.equals("Regex")) {
                    break;
                }
            }
        }

        // If lengthValidationPojoArrayList is null or empty, responseCodeMsg stays "" and no
        // branch of this chain runs, so nothing is saved and no message appears. A "1" result also
        // gets no message in this chain.
        if (responseCodeMsg.equals("true")) {

            //validating the form by TBBUSETUP

            if (pType.equals("C") && tbbusetupList != null) {
                for (int i = 0; i < tbbusetupList.size(); i++) {
                    responseCodeMsg = CheckValidationByTBBUSETUP(tbbusetupList.get(i));
                    // Unlike the loop above, "Regex" does not stop here, so a later rule can
                    // overwrite it. If it is the last result, it falls through to the
                    // required-fields alert below.
                    if (responseCodeMsg.equals("2") ||
                            responseCodeMsg.equals("1"))
                        break;

                }
            }

            // A "1" or "2" from the set-up rules both end up at the required-fields alert below.
            if (responseCodeMsg.equals("true")) {
                try {
                    // With p-type-based saving, TAG_CUST_TYPE picks the table: TXNADDSTK,
                    // TXNADDCHEM or TXNADDDOC. Otherwise every type goes to TXNADDCUST.
                    if (isPtypeBasedSaingEnabled) {
                        // 3 = stockist, 2 = chemist, 1 = doctor
                        switch (TAG_CUST_TYPE) {
                            case 3: {
                                TXNADDSTK txnaddstk = new TXNADDSTK();
                                if (basic != null)
                                    txnaddstk.setPCODE(basic.getPCODE());
                                if (cust_first_name != null)
                                    txnaddstk.setCUSTOMER_NAME(cust_first_name.getText().toString());

                                if (labelledSpinnercust_classspeciality != null)
                                    txnaddstk.setCLASSCODE(((CustomSpinnerDO) labelledSpinnercust_classspeciality.getSelectedItem()).getId());

                                if (resonToAdd != null)

                                    txnaddstk.setADD_REASON(resonToAdd.getText().toString());

                                txnaddstk.setHOME_ADDRESS(businedAdd.getText().toString());

                                txnaddstk.setREG_NO(regNo.getText().toString());

                                String address = "", city = "", pincode = "", cont_no_1 = "";

                                if (this.edit_address1.getText() != null)
                                    address = this.edit_address1.getText().toString();
                                if (this.Addresscity_name.getText() != null)
                                    city = this.Addresscity_name.getText().toString();
                                if (this.addresspincode.getText() != null)
                                    pincode = this.addresspincode.getText().toString();

                                if (this.cust_landline_no.getText() != null)
                                    cont_no_1 = this.cust_landline_no.getText().toString();
                                txnaddstk.setADDRESS1(address);
                                txnaddstk.setLOCATION1(((CustomSpinnerDO) this.labelledSpinnerLocation.getSelectedItem()).getId());
                                txnaddstk.setPATCHCODE1(((CustomSpinnerDO) this.labelledSpinnerPatch.getSelectedItem()).getId());

                                txnaddstk.setCITY1(city);
                                txnaddstk.setPINCODE1(pincode);
                                txnaddstk.setCONTACTNO1(cont_no_1);

                                // The landline fills both CONTACTNO1 and CONTACT_NO; the mobile
                                // number is kept separately in MOBILENO.
                                txnaddstk.setCONTACT_NO(cont_no_1);
                                if (address_contactno != null)
                                    txnaddstk.setMOBILENO(this.address_contactno.getText().toString());
                                txnaddstk.setSPECIALTY(((CustomSpinnerDO) labelledSpinnerspeciality.getSelectedItem()).getId());
                                // getTag() returns an Object, so this matches only when the tag is
                                // the String "1", not the Integer 1. A field whose tag is anything
                                // else is saved blank, and a null tag throws here, ending the save
                                // in the catch below.
                                if (labelledSpinnercust_visit_freq.getTag().equals("1")) {
                                    txnaddstk.setVFCODE(((CustomSpinnerDO) labelledSpinnercust_visit_freq.getSelectedItem()).getId());
                                } else {
                                    txnaddstk.setVFCODE("");
                                }
                                txnaddstk.setCONTACT_PERSON((edit_contact_person_name == null) ? "" :
                                        this.edit_contact_person_name.getText().toString());
                                if (cust_email_id != null)
                                    txnaddstk.setEMAIL(cust_email_id.getText().toString());

                                // SAVE_DATE holds only the day, while DATETIME at 209 goes down to
                                // seconds.
                                txnaddstk.setSAVE_DATE(DateTimeUtils.getDate("dd/MM/yyyy"));
                                // These fixed status values (UL_REPORTED_FLAG, TXN_TYPE, SYNCFLAG,
                                // DRAFT, OPRTN, FIELD2, LAT/LNG) are repeated in all four record
                                // builders. Keep them in step.
                                txnaddstk.setUL_REPORTED_FLAG(String.valueOf(0));
                                txnaddstk.setADDRESS2("");
                                txnaddstk.setLOCATION2("");
                                txnaddstk.setPATCHCODE2("");
                                txnaddstk.setCITY2("");
                                txnaddstk.setPINCODE2("");
                                txnaddstk.setCONTACTNO2("");

                                txnaddstk.setADDRESS3("");
                                txnaddstk.setLOCATION3("");
                                txnaddstk.setPATCHCODE3("");
                                txnaddstk.setCITY3("");
                                txnaddstk.setPINCODE3("");
                                txnaddstk.setCONTACTNO3("");
                                txnaddstk.setHOME_ADDRESS("");

                                txnaddstk.setTXN_TYPE(String.valueOf(1));
                                txnaddstk.setSYNCFLAG("0");

                                txnaddstk.setDATETIME(DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss"));
                                txnaddstk.setLAT("0.0");
                                txnaddstk.setLNG("0.0");

                                txnaddstk.setDRAFT("2");
                                txnaddstk.setFIELD1("");
                                txnaddstk.setFIELD2("M");
                                txnaddstk.setOPRTN("N");

                                // 17 characters, year down to milliseconds (4+2+2+2+2+2+3). Used
                                // only when no pending row exists for this PCODE; otherwise it is
                                // discarded.
                                String newtxnID = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");
                                String PCODE = txnaddstk.getPCODE();
                                // Upsert by PCODE: each customer keeps at most one pending edit
                                // row. A quote in PCODE is doubled so it stays inside the SQL
                                // literal, and String.valueOf turns a null PCODE into the text
                                // null rather than throwing.
                                String[][] TXNID = dbHandler.genericSelect("SELECT TXNID FROM TXNADDSTK WHERE PCODE='" + String.valueOf(PCODE).replace("'", "''") + "'", 1);

                                // An existing TXNID is reused: its row is deleted and the new one
                                // inserted under the same TXNID and KEY_COL, so repeated edits
                                // replace the pending row. Only the first returned row is used.
                                if (TXNID != null && TXNID.length > 0) {
                                    txnaddstk.setTXNID(TXNID[0][0]);
                                    txnaddstk.setKEY_COL(txnaddstk.getTXNID());
                                    dbHandler.deleteWhereValue("TXNADDSTK", "TXNID", TXNID[0][0]);
                                    dbHandler.insertEditProfileDataSt(txnaddstk);
                                } else {
                                    txnaddstk.setTXNID(newtxnID);
                                    txnaddstk.setKEY_COL(txnaddstk.getTXNID());
                                    dbHandler.insertEditProfileDataSt(txnaddstk);
                                }
                                break;
                            }
                            case 2: {
                                TXNADDCHEM txnaddchem = new TXNADDCHEM();
                                if (basic != null)
                                    txnaddchem.setPCODE(basic.getPCODE());
                                if (cust_first_name != null)
                                    txnaddchem.setCUSTOMER_NAME(cust_first_name.getText().toString());
                                if (labelledSpinnercust_classspeciality != null)
                                    txnaddchem.setCLASSCODE(((CustomSpinnerDO) labelledSpinnercust_classspeciality.getSelectedItem()).getId());
                                if (resonToAdd != null)
                                    txnaddchem.setADD_REASON(resonToAdd.getText().toString());

                                txnaddchem.setHOME_ADDRESS(businedAdd.getText().toString());
                                if (cust_email_id != null)
                                    txnaddchem.setEMAIL(cust_email_id.getText().toString());
                                // DOB is taken only while its field is visible. A hidden DOB is
                                // stored blank even if it holds text.
                                if (cust_DOB != null && cust_DOB.getVisibility() == View.VISIBLE)
                                    txnaddchem.setDOB(this.cust_DOB.getText().toString());
                                else
                                    txnaddchem.setDOB("");

                                txnaddchem.setREG_NO(regNo.getText().toString());
                                String _Addressname = "", _city = "", _pincode = "", _cont_no_1 = "";

                                if (this.edit_address1.getText() != null)
                                    _Addressname = this.edit_address1.getText().toString();

                                if (this.Addresscity_name.getText() != null)
                                    _city = this.Addresscity_name.getText().toString();

                                if (this.addresspincode.getText() != null)
                                    _pincode = this.addresspincode.getText().toString();

                                if (this.cust_landline_no.getText() != null)
                                    _cont_no_1 = this.cust_landline_no.getText().toString();
                                txnaddchem.setADDRESS1(_Addressname);
                                txnaddchem.setLOCATION1(((CustomSpinnerDO) this.labelledSpinnerLocation.getSelectedItem()).getId());
                                txnaddchem.setPATCHCODE1(((CustomSpinnerDO) this.labelledSpinnerPatch.getSelectedItem()).getId());
                                txnaddchem.setCITY1(_city);
                                txnaddchem.setPINCODE1(_pincode);
                                txnaddchem.setCONTACTNO1(_cont_no_1);
                                txnaddchem.setCONTACT_NO(_cont_no_1);
                                if (address_contactno != null)
                                    txnaddchem.setMOBILENO(this.address_contactno.getText().toString());
                                txnaddchem.setSPECIALTY(((CustomSpinnerDO) labelledSpinnerspeciality.getSelectedItem()).getId());
                                if (labelledSpinnercust_visit_freq.getTag().equals("1")) {
                                    txnaddchem.setVFCODE(((CustomSpinnerDO) labelledSpinnercust_visit_freq.getSelectedItem()).getId());
                                } else {
                                    txnaddchem.setVFCODE("");
                                }
                                txnaddchem.setCONTACT_PERSON((edit_contact_person_name == null) ? "" :
                                        edit_contact_person_name.getText().toString());

                                // A visible free-text box takes precedence over the spinner. Its
                                // code comes from groupList through getOtherCDFromList. If neither
                                // view is visible, GROUPNAME and GROUPCODE are left unset.
                                if (other_edit_group != null && other_edit_group.getVisibility() == View.VISIBLE) {
                                    // The "" + prefix turns the Editable into a String.
                                    txnaddchem.setGROUPNAME("" + other_edit_group.getText());
                                    txnaddchem.setGROUPCODE(getOtherCDFromList(groupList));
                                } else if (spinnerGroup != null && spinnerGroup.getVisibility() == View.VISIBLE) {
                                    txnaddchem.setGROUPNAME(((CustomSpinnerDO) spinnerGroup.getSelectedItem()).getName());
                                    txnaddchem.setGROUPCODE(((CustomSpinnerDO) spinnerGroup.getSelectedItem()).getId());

                                }
                                // Same precedence as the group: free text first, then the spinner,
                                // otherwise the wholesaler fields stay unset.
                                if (other_edit_wholeseler != null && other_edit_wholeseler.getVisibility() == View.VISIBLE) {
                                    txnaddchem.setWHOLESALERNAME("" + other_edit_wholeseler.getText());
                                    txnaddchem.setWHOLESALERCODE(getOtherCDFromList(wholesalerlist));
                                } else if (spinnerWholseler != null && spinnerWholseler.getVisibility() == View.VISIBLE) {
                                    txnaddchem.setWHOLESALERNAME(((CustomSpinnerDO) spinnerWholseler.getSelectedItem()).getName());
                                    txnaddchem.setWHOLESALERCODE(((CustomSpinnerDO) spinnerWholseler.getSelectedItem()).getId());

                                }
                                txnaddchem.setADDRESS2("");
                                txnaddchem.setLOCATION2("");
                                txnaddchem.setPATCHCODE2("");
                                txnaddchem.setCITY2("");
                                txnaddchem.setPINCODE2("");
                                txnaddchem.setCONTACTNO2("");

                                txnaddchem.setADDRESS3("");
                                txnaddchem.setLOCATION3("");
                                txnaddchem.setPATCHCODE3("");
                                txnaddchem.setCITY3("");
                                txnaddchem.setPINCODE3("");
                                txnaddchem.setCONTACTNO3("");
                                txnaddchem.setHOME_ADDRESS("");
                                txnaddchem.setSAVE_DATE(DateTimeUtils.getDate("dd/MM/yyyy"));
                                txnaddchem.setUL_REPORTED_FLAG(String.valueOf(0));
                                txnaddchem.setTXN_TYPE(String.valueOf(1));
                                txnaddchem.setSYNCFLAG("0");

                                txnaddchem.setDATETIME(DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss"));
                                txnaddchem.setLAT("0.0");
                                txnaddchem.setLNG("0.0");

                                txnaddchem.setDRAFT("2");
                                txnaddchem.setOPRTN("N");
                                txnaddchem.setFIELD1("");
                                txnaddchem.setFIELD2("M");

                                String newtxnID = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");
                                String PCODE = txnaddchem.getPCODE();
                                String[][] TXNID = dbHandler.genericSelect("SELECT TXNID FROM TXNADDCHEM" + " WHERE PCODE='" + String.valueOf(PCODE).replace("'", "''") + "'", 1);

                                if (TXNID != null && TXNID.length > 0) {
                                    txnaddchem.setTXNID(TXNID[0][0]);
                                    txnaddchem.setKEY_COL(txnaddchem.getTXNID());
                                    dbHandler.deleteWhereValue("TXNADDCHEM", "TXNID", TXNID[0][0]);
                                    dbHandler.insertEditProfileDataChemist(txnaddchem);
                                } else {
                                    txnaddchem.setTXNID(newtxnID);
                                    txnaddchem.setKEY_COL(txnaddchem.getTXNID());
                                    dbHandler.insertEditProfileDataChemist(txnaddchem);
                                }
                                break;
                            }
                            case 1: {
                                TXNADDDOC txnadddoc = new TXNADDDOC();
                                txnadddoc.setPCODE(basic.getPCODE());

                                String _doctorname = "", _mobileno = "", _contactno = "";

                                if (cust_first_name != null)
                                    _doctorname = this.cust_first_name.getText().toString();

                                String _middlename = this.cust_middle_name.getText().toString();
                                String _lastname = this.cust_last_name.getText().toString();

                                txnadddoc.setCUSTOMER_NAME(_doctorname);
                                txnadddoc.setMIDDLENAME(_middlename);
                                txnadddoc.setLASTNAME(_lastname);

                                String _Addressname = "", _city = "", _pincode = "";

                                if (this.edit_address1.getText() != null)
                                    _Addressname = this.edit_address1.getText().toString();

                                if (this.Addresscity_name.getText() != null)
                                    _city = this.Addresscity_name.getText().toString();

                                if (this.addresspincode.getText() != null)
                                    _pincode = this.addresspincode.getText().toString();

                                if (this.address_contactno.getText() != null)
                                    _mobileno = this.address_contactno.getText().toString();

                                if (this.cust_landline_no.getText() != null)
                                    _contactno = this.cust_landline_no.getText().toString();

                                txnadddoc.setADDRESS1(_Addressname);
                                txnadddoc.setLOCATION1(((CustomSpinnerDO) this.labelledSpinnerLocation.getSelectedItem()).getId());
                                txnadddoc.setPATCHCODE1(((CustomSpinnerDO) this.labelledSpinnerPatch.getSelectedItem()).getId());
                                txnadddoc.setCITY1(_city);
                                txnadddoc.setPINCODE1(_pincode);
                                txnadddoc.setCONTACTNO1(_contactno);
                                // The landline fills both contact fields here as well; the mobile
                                // is kept separately.
                                txnadddoc.setCONTACT_NO(_contactno);
                                txnadddoc.setMOBILENO(_mobileno);
                                txnadddoc.setSPECIALTY(((CustomSpinnerDO) this.labelledSpinnerspeciality.getSelectedItem()).getId());
                                txnadddoc.setCLASSCODE(((CustomSpinnerDO) this.labelledSpinnercust_classspeciality.getSelectedItem()).getId());
                                txnadddoc.setADD_REASON((resonToAdd.getText().toString()));

                                if (cust_email_id != null) {
                                    txnadddoc.setEMAIL(cust_email_id.getText().toString());
                                }
                                txnadddoc.setREG_NO(regNo.getText().toString());
                                txnadddoc.setQUALIFICATION(((CustomSpinnerDO) labelledSpinnercust_QLF.getSelectedItem()).getId());

                                // When visibilityflag is false, marital status, chemists and focus
                                // brands are stored blank. Address slots 2 and 3 are blank either
                                // way; only slot 1 is filled from the form.
                                if (visibilityflag) {
                                    txnadddoc.setMARITAL_STATUS(((CustomSpinnerDO) spinner_marital_status.getSelectedItem()).getId());

                                    txnadddoc.setCHEMIST_ADD(getCodes(chemistSpinAdapter.getList()));
                                    txnadddoc.setFOCUS_BRAND(getCodes(focusBrandsSpinAdapter.getList()));


                                    txnadddoc.setADDRESS2("");
                                    txnadddoc.setLOCATION2("");
                                    txnadddoc.setPATCHCODE2("");
                                    txnadddoc.setCITY2("");
                                    txnadddoc.setPINCODE2("");
                                    txnadddoc.setCONTACTNO2("");

                                    txnadddoc.setADDRESS3("");
                                    txnadddoc.setLOCATION3("");
                                    txnadddoc.setPATCHCODE3("");
                                    txnadddoc.setCITY3("");
                                    txnadddoc.setPINCODE3("");
                                    txnadddoc.setCONTACTNO3("");
                                    txnadddoc.setHOME_ADDRESS("");
                                } else {
                                    txnadddoc.setMARITAL_STATUS("");
                                    txnadddoc.setCHEMIST_ADD("");
                                    txnadddoc.setFOCUS_BRAND("");
                                    txnadddoc.setADDRESS2("");
                                    txnadddoc.setLOCATION2("");
                                    txnadddoc.setPATCHCODE2("");
                                    txnadddoc.setCITY2("");
                                    txnadddoc.setPINCODE2("");
                                    txnadddoc.setCONTACTNO2("");

                                    txnadddoc.setADDRESS3("");
                                    txnadddoc.setLOCATION3("");
                                    txnadddoc.setPATCHCODE3("");
                                    txnadddoc.setCITY3("");
                                    txnadddoc.setPINCODE3("");
                                    txnadddoc.setCONTACTNO3("");
                                    txnadddoc.setHOME_ADDRESS("");

                                }
                                if (labelledSpinnercust_visit_freq.getTag().equals("1")) {
                                    txnadddoc.setVFCODE(((CustomSpinnerDO) labelledSpinnercust_visit_freq.getSelectedItem()).getId());
                                } else {
                                    txnadddoc.setVFCODE("");
                                }
                                if (spinnerBestday.getTag().equals("1"))
                                    txnadddoc.setBDM(((CustomSpinnerDO) spinnerBestday.getSelectedItem()).getId());
                                else
                                    txnadddoc.setBDM("");

                                if (spinnerBestTime.getTag().equals("1"))
                                    txnadddoc.setBTM(((CustomSpinnerDO) spinnerBestTime.getSelectedItem()).getId());
                                else
                                    txnadddoc.setBTM("");

                                if (edit_business_potential.getTag().equals("1"))
                                    txnadddoc.setPOTENTIAL((edit_business_potential == null) ? "" :
                                            edit_business_potential.getText().toString());
                                else
                                    txnadddoc.setPOTENTIAL("");
                                if (CurrentBusiness.getTag().equals("1")) {
                                    if (CurrentBusiness != null) {
                                        txnadddoc.setCURR_BUSINESS(CurrentBusiness.getText().toString());
                                    }
                                } else {
                                    txnadddoc.setCURR_BUSINESS("");

                                }
                                if (cust_spinnergender.getTag().equals("1")) {
                                    txnadddoc.setGENDER(((CustomSpinnerDO) cust_spinnergender.getSelectedItem()).getId());
                                } else {
                                    txnadddoc.setGENDER("");
                                }

                                // DOB follows visibility, while the fields around it follow the
                                // "1" tag.
                                if (cust_DOB != null && cust_DOB.getVisibility() == View.VISIBLE) {
                                    txnadddoc.setDOB(this.cust_DOB.getText().toString());
                                } else
                                    txnadddoc.setDOB("");

                                if (cust_DOA.getTag().equals("1")) {
                                    txnadddoc.setDOA(cust_DOA.getText().toString());

                                } else
                                    txnadddoc.setDOA("");
                                txnadddoc.setSAVE_DATE(DateTimeUtils.getDate("dd/MM/yyyy"));
                                txnadddoc.setUL_REPORTED_FLAG(String.valueOf(0));

                                txnadddoc.setTXN_TYPE(String.valueOf(1));
                                txnadddoc.setSYNCFLAG("0");

                                txnadddoc.setDATETIME(DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss"));
                                txnadddoc.setLAT("0.0");
                                txnadddoc.setLNG("0.0");
                                txnadddoc.setDRAFT("2");
                                String newtxnID = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");

                                txnadddoc.setOPRTN("N");
                                txnadddoc.setFIELD2("M");
                                String PCODE = txnadddoc.getPCODE();
                                String[][] TXNID = dbHandler.genericSelect("SELECT TXNID FROM TXNADDDOC" + " WHERE PCODE='" + String.valueOf(PCODE).replace("'", "''") + "'", 1);
                                if (TXNID != null && TXNID.length > 0) {
                                    txnadddoc.setTXNID(TXNID[0][0]);
                                    txnadddoc.setKEY_COL(txnadddoc.getTXNID());
                                    dbHandler.deleteWhereValue("TXNADDDOC", "TXNID", TXNID[0][0]);
                                    dbHandler.insertEditProfileDataDoc(txnadddoc);
                                } else {
                                    txnadddoc.setTXNID(newtxnID);
                                    txnadddoc.setKEY_COL(txnadddoc.getTXNID());
                                    dbHandler.insertEditProfileDataDoc(txnadddoc);
                                }
                                break;
                            }
                        }
                    } else {

                        TXNADDCUST am_TXNADDCUST = new TXNADDCUST();
                        if (basic != null)
                            am_TXNADDCUST.setPCODE(basic.getPCODE());
                        if (cust_first_name != null)
                            am_TXNADDCUST.setCUSTOMER_NAME(cust_first_name.getText().toString());
                        if (cust_middle_name != null)
                            am_TXNADDCUST.setMIDDLENAME(cust_middle_name.getText().toString());
                        if (cust_last_name != null)
                            am_TXNADDCUST.setLASTNAME(cust_last_name.getText().toString());
                        // Here any non-null tag is enough, not just "1". Without a tag CLASSCODE
                        // is left unset.
                        if (labelledSpinnercust_classspeciality != null
                                && labelledSpinnercust_classspeciality.getTag() != null
                        )
                            am_TXNADDCUST.setCLASSCODE(((CustomSpinnerDO) labelledSpinnercust_classspeciality.getSelectedItem()).getId());
                        if (resonToAdd != null)
                            am_TXNADDCUST.setADD_REASON(resonToAdd.getText().toString());

                        am_TXNADDCUST.setHOME_ADDRESS(businedAdd.getText().toString());

                        if (cust_email_id != null)
                            am_TXNADDCUST.setEMAIL(cust_email_id.getText().toString());

                        // DOB follows visibility, not the tag.
                        if (cust_DOB != null && cust_DOB.getVisibility() == View.VISIBLE)
                            am_TXNADDCUST.setDOB(this.cust_DOB.getText().toString());
                        else
                            am_TXNADDCUST.setDOB("");

                        String _Addressname = "", _city = "", _pincode = "", _cont_no_1 = "";

                        if (this.edit_address1.getText() != null)
                            _Addressname = this.edit_address1.getText().toString();
                        if (this.Addresscity_name.getText() != null)
                            _city = this.Addresscity_name.getText().toString();
                        if (this.addresspincode.getText() != null)
                            _pincode = this.addresspincode.getText().toString();
                        if (this.cust_landline_no.getText() != null)
                            _cont_no_1 = this.cust_landline_no.getText().toString();
                        am_TXNADDCUST.setADDRESS1(_Addressname);
                        am_TXNADDCUST.setLOCATION1(((CustomSpinnerDO) this.labelledSpinnerLocation.getSelectedItem()).getId());
                        am_TXNADDCUST.setPATCHCODE1(((CustomSpinnerDO) this.labelledSpinnerPatch.getSelectedItem()).getId());
                        am_TXNADDCUST.setCITY1(_city);
                        am_TXNADDCUST.setPINCODE1(_pincode);
                        am_TXNADDCUST.setCONTACTNO1(_cont_no_1);
                        am_TXNADDCUST.setCONTACT_NO(_cont_no_1);
                        if (address_contactno != null)
                            am_TXNADDCUST.setMOBILENO(this.address_contactno.getText().toString());
                        if (regNo != null)
                            am_TXNADDCUST.setREG_NO(regNo.getText().toString());
                        // Speciality is read when the spinner has any tag, and stored blank
                        // otherwise.
                        if (labelledSpinnerspeciality != null
                                && labelledSpinnerspeciality.getTag() != null) {
                            am_TXNADDCUST.setSPECIALTY(((CustomSpinnerDO) labelledSpinnerspeciality.getSelectedItem()).getId());
                        } else {
                            am_TXNADDCUST.setSPECIALTY("");
                        }
                        // The null check comes first, so an untagged spinner gives a blank VFCODE
                        // instead of throwing.
                        if (labelledSpinnercust_visit_freq.getTag() != null
                                && labelledSpinnercust_visit_freq.getTag().equals("1")
                        ) {
                            am_TXNADDCUST.setVFCODE(((CustomSpinnerDO) labelledSpinnercust_visit_freq.getSelectedItem()).getId());
                        } else {
                            am_TXNADDCUST.setVFCODE("");
                        }
                        am_TXNADDCUST.setCONTACT_PERSON((edit_contact_person_name == null) ? "" :
                                edit_contact_person_name.getText().toString());


                        // Free-text group takes precedence over the spinner; if neither is
                        // visible, the group fields stay unset.
                        if (other_edit_group != null && other_edit_group.getVisibility() == View.VISIBLE) {
                            am_TXNADDCUST.setGROUPNAME("" + other_edit_group.getText());
                            am_TXNADDCUST.setGROUPCODE(getOtherCDFromList(groupList));
                        } else if (spinnerGroup != null && spinnerGroup.getVisibility() == View.VISIBLE) {
                            am_TXNADDCUST.setGROUPNAME(((CustomSpinnerDO) spinnerGroup.getSelectedItem()).getName());
                            am_TXNADDCUST.setGROUPCODE(((CustomSpinnerDO) spinnerGroup.getSelectedItem()).getId());

                        }
                        // Free-text wholesaler takes precedence over the spinner; if neither is
                        // visible, the wholesaler fields stay unset.
                        if (other_edit_wholeseler != null && other_edit_wholeseler.getVisibility() == View.VISIBLE) {
                            am_TXNADDCUST.setWHOLESALERNAME("" + other_edit_wholeseler.getText());
                            am_TXNADDCUST.setWHOLESALERCODE(getOtherCDFromList(wholesalerlist));
                        } else if (spinnerWholseler != null && spinnerWholseler.getVisibility() == View.VISIBLE) {
                            am_TXNADDCUST.setWHOLESALERNAME(((CustomSpinnerDO) spinnerWholseler.getSelectedItem()).getName());
                            am_TXNADDCUST.setWHOLESALERCODE(((CustomSpinnerDO) spinnerWholseler.getSelectedItem()).getId());

                        }

                        // Same rule as the doctor record: the extra fields are read only when
                        // visibilityflag is set, and slots 2 and 3 are always blank.
                        if (visibilityflag) {
                            am_TXNADDCUST.setMARITAL_STATUS(((CustomSpinnerDO) spinner_marital_status.getSelectedItem()).getId());

                            am_TXNADDCUST.setCHEMIST_ADD(getCodes(chemistSpinAdapter.getList()));
                            am_TXNADDCUST.setFOCUS_BRAND(getCodes(focusBrandsSpinAdapter.getList()));


                            am_TXNADDCUST.setADDRESS2("");
                            am_TXNADDCUST.setLOCATION2("");
                            am_TXNADDCUST.setPATCHCODE2("");
                            am_TXNADDCUST.setCITY2("");
                            am_TXNADDCUST.setPINCODE2("");
                            am_TXNADDCUST.setCONTACTNO2("");

                            am_TXNADDCUST.setADDRESS3("");
                            am_TXNADDCUST.setLOCATION3("");
                            am_TXNADDCUST.setPATCHCODE3("");
                            am_TXNADDCUST.setCITY3("");
                            am_TXNADDCUST.setPINCODE3("");
                            am_TXNADDCUST.setCONTACTNO3("");
                            am_TXNADDCUST.setHOME_ADDRESS("");
                        } else {
                            am_TXNADDCUST.setMARITAL_STATUS("");
                            am_TXNADDCUST.setCHEMIST_ADD("");
                            am_TXNADDCUST.setFOCUS_BRAND("");
                            am_TXNADDCUST.setADDRESS2("");
                            am_TXNADDCUST.setLOCATION2("");
                            am_TXNADDCUST.setPATCHCODE2("");
                            am_TXNADDCUST.setCITY2("");
                            am_TXNADDCUST.setPINCODE2("");
                            am_TXNADDCUST.setCONTACTNO2("");

                            am_TXNADDCUST.setADDRESS3("");
                            am_TXNADDCUST.setLOCATION3("");
                            am_TXNADDCUST.setPATCHCODE3("");
                            am_TXNADDCUST.setCITY3("");
                            am_TXNADDCUST.setPINCODE3("");
                            am_TXNADDCUST.setCONTACTNO3("");
                            am_TXNADDCUST.setHOME_ADDRESS("");
                        }
                        if (spinnerBestday.getTag() != null && spinnerBestday.getTag().equals("1"))
                            am_TXNADDCUST.setBDM(((CustomSpinnerDO) spinnerBestday.getSelectedItem()).getId());
                        else
                            am_TXNADDCUST.setBDM("");
                        if (spinnerBestTime.getTag() != null && spinnerBestTime.getTag().equals("1"))
                            am_TXNADDCUST.setBTM(((CustomSpinnerDO) spinnerBestTime.getSelectedItem()).getId());
                        else
                            am_TXNADDCUST.setBTM("");

                        if (edit_business_potential.getTag() != null && edit_business_potential.getTag().equals("1")
                        )
                            am_TXNADDCUST.setPOTENTIAL((edit_business_potential == null) ? "" :
                                    edit_business_potential.getText().toString());
                        else
                            am_TXNADDCUST.setPOTENTIAL("");
                        if (CurrentBusiness.getTag() != null && CurrentBusiness.getTag().equals("1")) {
                            if (CurrentBusiness != null)
                                am_TXNADDCUST.setCURR_BUSINESS(CurrentBusiness.getText().toString());
                        } else {
                            am_TXNADDCUST.setCURR_BUSINESS("");

                        }
                        // Qualification is stored blank when the spinner has no selection;
                        // otherwise the cast assumes a CustomSpinnerDO item.
                        if (labelledSpinnercust_QLF.getSelectedItem() != null) {
                            am_TXNADDCUST.setQUALIFICATION(((CustomSpinnerDO) this.labelledSpinnercust_QLF.getSelectedItem()).getId());
                        } else {
                            am_TXNADDCUST.setQUALIFICATION("");
                        }
                        if (cust_spinnergender.getTag() != null && cust_spinnergender.getTag().equals("1"))
                            am_TXNADDCUST.setGENDER(((CustomSpinnerDO) cust_spinnergender.getSelectedItem()).getId());
                        else
                            am_TXNADDCUST.setGENDER("");

                        if (cust_DOA.getTag() != null && cust_DOA.getTag().equals("1"))
                            am_TXNADDCUST.setDOA(cust_DOA.getText().toString());
                        else
                            am_TXNADDCUST.setDOA("");
                        am_TXNADDCUST.setSAVE_DATE(DateTimeUtils.getDate("dd/MM/yyyy"));
                        am_TXNADDCUST.setUL_REPORTED_FLAG(String.valueOf(0));
                        am_TXNADDCUST.setTXN_TYPE(String.valueOf(1));
                        am_TXNADDCUST.setSYNCFLAG("0");

                        am_TXNADDCUST.setDATETIME(DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss"));
                        am_TXNADDCUST.setLAT("0.0");
                        am_TXNADDCUST.setLNG("0.0");
                        am_TXNADDCUST.setDRAFT("2");
                        am_TXNADDCUST.setOPRTN("N");

                        am_TXNADDCUST.setFIELD1("");
                        am_TXNADDCUST.setFIELD2("M");
                        // Only the shared TXNADDCUST record stores pType; the per-type records
                        // keep it out.
                        am_TXNADDCUST.setFLAGTYPE(pType);
                        String newtxnID = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");
                        String PCODE = am_TXNADDCUST.getPCODE();
                        String[][] TXNID = dbHandler.genericSelect
                                ("SELECT TXNID FROM TXNADDCUST WHERE PCODE='" + String.valueOf(PCODE).replace("'", "''") + "'", 1);

                        if (TXNID != null && TXNID.length > 0) {
                            am_TXNADDCUST.setTXNID(TXNID[0][0]);
                            am_TXNADDCUST.setKEY_COL(am_TXNADDCUST.getTXNID());
                            dbHandler.deleteWhereValue("TXNADDCUST", "TXNID", TXNID[0][0]);
                            dbHandler.insertCustomerIntoTXNADDCUST(am_TXNADDCUST);
                        } else {
                            am_TXNADDCUST.setTXNID(newtxnID);
                            am_TXNADDCUST.setKEY_COL(am_TXNADDCUST.getTXNID());
                            dbHandler.insertCustomerIntoTXNADDCUST(am_TXNADDCUST);
                        }
                    }

                    // Reached only after the row has been written. The edit and delete icons then
                    // depend on the set-up flags and on ulFlag not being "2". ulFlag must be
                    // non-null.
                    saveDataDialog(Utility.getMultiliguialText(context, "Your request has been submitted.It will affect after approval."));
                    if (SetUpFlagFrom && !ulFlag.equals("2"))
                        edit_all_info.setVisibility(View.VISIBLE);
                    else
                        edit_all_info.setVisibility(View.GONE);
                    if (SetUpFlagForDelete && !ulFlag.equals("2"))
                        delete_cust.setVisibility(View.VISIBLE);
                    else
                        delete_cust.setVisibility(View.GONE);
                    // Leaves edit mode. The bottom bar listener is optional.
                    enableEdit = false;
                    if (updatUiEditProfile != null)
                        updatUiEditProfile.setVisibilityBottomBar(View.GONE);
                    // The profile is re-read through getCustomerData when the edit API is off.
                    // Otherwise it is rebuilt from the cached response, but only when that
                    // response has at least one BASIC entry.
                    if (!callApiEditProfile)
                        getCustomerData(tbactivity);
                    else {

                        if (localResponse != null && localResponse.getBASIC().size() > 0)
                            setCustomerData(localResponse, tbactivity);
                    }
                    // Sent after the local write, so anything listening for ACTION_SYNC_CALL sees
                    // the new pending row.
                    Utility.sendUpdateListBroadCast("ACTION_SYNC_CALL", context, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else {
                Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please enter all the required fields."), 3);
            }
        } else if (responseCodeMsg.equals("2")) {
            Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please enter all the required fields."), 3);
        } else if (responseCodeMsg.equals("Regex")) {
            Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please, Enter valid input."), 3);
        }
    }


}

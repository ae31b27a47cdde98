package inc.gb.cp20.repmobile2_3.mb_hotlink_references.activities;

import android.database.DatabaseUtils;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.CustomerDO;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.Models.TXNADDCHEM;
import inc.gb.cp20.repmobile2_3.Models.TXNADDCUST;
import inc.gb.cp20.repmobile2_3.Models.TXNADDDOC;
import inc.gb.cp20.repmobile2_3.Models.TXNADDSTK;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.add_customer.CustomSpinnerDO;
import inc.gb.cp20.repmobile2_3.interfaces.DateTimeUpdateListener;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.DrList_POJO;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Screen for adding a customer who is not in the plan list. Depending on the flags, it saves a
 * plan row, hands the entry to detailing, or stores the customer for master addition.
 */
public class AddUnlistedActivity extends AppCompatActivity implements DateTimeUpdateListener, View.OnClickListener {
    View bodyLayout;
    String date;
    DatabaseOpenHelper dbHandler;
    /**
     * When true, the plan entry is broadcast to detailing instead of being inserted into TBPLAN.
     */
    boolean detailingFlag;
    /**
     * When null, only the customer-type selection is validated and nothing is saved.
     */
    ArrayList<TBFIELDCONFIG> mandatoryArraylist;
    String planDate;
    Spinner spinCustType;
    private Spinner spinnerGroup;
    private Spinner spinnerWholseler;
    private String terrotryCode;
    EditText textCalendar;
    private String BU;
    private String TASKFORCE;
    private String REPGEOCODE;
    /**
     * When true, no plan row is built; only the customer record is saved, if add-to-master is on.
     */
    boolean addcustomer;
    /**
     * Add-to-master switch. It makes the mobile number, qualification and contact-person checks
     * apply, and it triggers saving the customer record.
     */
    boolean isToggled;
    /**
     * Chooses per-type customer tables for "C", "S" and "D" instead of the single TXNADDCUST
     * table.
     */
    private boolean isPtypeBasedSaingEnabled;
    String customerType;
    private EditText other_edit_group;
    private EditText other_edit_wholeseler;

    /*
     * Validates the configured mandatory fields of the unlisted-customer form and, when they pass,
     * saves the plan entry and (when added to master) the customer record.
     */
    private String validateAndInsert(TextView tvSubmit, boolean isDocReport, Spinner spinnerSpecility,Spinner classSpinner, Spinner spinnerVF,
     Spinner spinnerQualification,Spinner spinnerloc, Spinner spinnerpatch, Spinner extraSpceSpinner, Spinner spinnerHQ, CustomSpinnerDO custType, Spinner spinnerGender) {
        // The return value is empty when there is nothing for the caller to show. Otherwise it is
        // the message from the first failing mandatory check, or the literal "Regex" when a
        // pattern check fails.
        try {

            // With no field configuration loaded, only the customer-type selection is checked.
            // This branch saves nothing: it falls through to re-enable the button and returns "".
            if (mandatoryArraylist == null) {
                // Position 0 of each spinner is treated as "nothing selected". The alert uses
                // customerType as the prompt when it is non-empty.
                if (spinCustType.getSelectedItemPosition() == 0) {
                    Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(this, (!customerType.isEmpty()) ? customerType : "Please Select Customer Type"), 3);
                    return "";
                }
            } else {
                EditText TV_Add_name = bodyLayout.findViewById(R.id.TV_Add_name);
                String reason = ((EditText) bodyLayout.findViewById(R.id.Unlisted_reason)).getText().toString();
                EditText TV_Mobile_no = bodyLayout.findViewById(R.id.TV_Mobile_no);
                String address = ((EditText) bodyLayout.findViewById(R.id.address_un)).getText().toString();
                String city = ((EditText) bodyLayout.findViewById(R.id.edit_city_un)).getText().toString();
                String pincode = ((EditText) bodyLayout.findViewById(R.id.edit_pincode_un)).getText().toString();
                String contactNo = ((EditText) bodyLayout.findViewById(R.id.edit_contact_no_un)).getText().toString();
                String middleName = ((EditText) bodyLayout.findViewById(R.id.cust_middle_name)).getText().toString();
                String lastName = ((EditText) bodyLayout.findViewById(R.id.cust_last_name)).getText().toString();
                String email = ((EditText) bodyLayout.findViewById(R.id.email_id)).getText().toString();
                String regNo = ((EditText) bodyLayout.findViewById(R.id.registration_no)).getText().toString();
                String dob = ((EditText) bodyLayout.findViewById(R.id.cust_dob)).getText().toString();
                String doa = ((EditText) bodyLayout.findViewById(R.id.cust_doa)).getText().toString();
                String currentBusiness = ((EditText) bodyLayout.findViewById(R.id.current_business)).getText().toString();
                String mobileNumber = TV_Mobile_no.getText().toString();
                String contactPerson = ((EditText) bodyLayout.findViewById(R.id.unlisted_contact_person)).getText().toString();
                String reasonS = reason;
                String customerName = TV_Add_name.getText().toString();
                // The key is a 17-digit timestamp (4+2+2+2+2+2+3 digits, down to milliseconds). It
                // is written as the plan row's KEY_COL and as the customer record's TXNID and
                // KEY_COL, which ties the two rows together. Two saves in the same millisecond
                // would produce the same key.
                String keyCol = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");

                // Fields are checked in the order of the configuration list, and the first failing
                // field returns its message. Fields after it are not checked until the next
                // submit.
                for (TBFIELDCONFIG fielconfigDO : mandatoryArraylist) {

                    String res = null;
                    // The switch compares strings, so a FIELDID that is not listed here is skipped
                    // without any check. A null FIELDID throws inside the switch; the outer catch
                    // then swallows it and nothing is saved.
                    switch (fielconfigDO.getFIELDID()) {
                        case "1":
                            if (!addcustomer) {

                                // The visible calendar field takes precedence; otherwise the
                                // preset planDate is used, and a null planDate becomes "".
                                String date = textCalendar.getVisibility() == View.VISIBLE ? textCalendar.getText().toString() : planDate == null ? "" : planDate;

                                if (date.equals("") && addcustomer) {
                                    Utility.showSweetAlert(AddUnlistedActivity.this, Utility.getMultiliguialText(AddUnlistedActivity.this, "Please Select Date First."), 3);
                                    return "";
                                }
                            }
                            break;
                        case "7":
                            // validateSpinner returns "" when the selection is acceptable. It is
                            // called a second time to produce the message that is returned.
                            if (!validateSpinner(fielconfigDO, spinnerHQ).isEmpty()) {
                                return validateSpinner(fielconfigDO, spinnerHQ);
                            }
                            break;
                        case "3":

                            // Short name "D" uses first-name wording in the fallback and length
                            // messages; the other types use customer-name wording.
                            if (custType.getShortName().equalsIgnoreCase("D")) {
                                String msg = "mandatory";
                                if (fielconfigDO != null && fielconfigDO.getFIELDNAME() != null && !fielconfigDO.getFIELDNAME().isEmpty()) {
                                    // A FIELDNAME that already contains "enter" gets only the
                                    // translated "Please" prefix, so "Enter Name" becomes "Please
                                    // Enter Name". Other names get "Please Enter " prefixed.
                                    if (fielconfigDO.getFIELDNAME().toLowerCase().contains("enter")) {
                                        msg = Utility.getMultiliguialText(this, "Please") + " " + fielconfigDO.getFIELDNAME();
                                    } else {
                                        msg = Utility.getMultiliguialText(this, "Please Enter ") + " " + fielconfigDO.getFIELDNAME();
                                    }
                                } else {
                                    msg = Utility.getMultiliguialText(this, "Please Enter First Name.");
                                }
                                // checkMandatoryEdittext reports a pass as "Success", compared
                                // case-insensitively. Any other result is returned to the caller
                                // unchanged.
                                res = checkMandatoryEdittext(TV_Add_name.getText().toString(), msg, Utility.getMultiliguialText(this, "First Name length should be minimum "), fielconfigDO, TV_Add_name);
                                if (!res.equalsIgnoreCase("Success"))
                                    return res;
                            } else {
                                String msg = "mandatory";
                                if (fielconfigDO != null && fielconfigDO.getFIELDNAME() != null && !fielconfigDO.getFIELDNAME().isEmpty()) {
                                    if (fielconfigDO.getFIELDNAME().toLowerCase().contains("enter")) {
                                        msg = Utility.getMultiliguialText(this, "Please ") + " " + fielconfigDO.getFIELDNAME();
                                    } else {
                                        msg = Utility.getMultiliguialText(this, "Please Enter ") + " " + fielconfigDO.getFIELDNAME();
                                    }
                                } else {
                                    msg = Utility.getMultiliguialText(this, "Please Enter Customer Name.");
                                }
                                res = checkMandatoryEdittext(TV_Add_name.getText().toString(), msg, Utility.getMultiliguialText(this, "Customer Name length should be minimum "), fielconfigDO, TV_Add_name);
                                if (!res.equalsIgnoreCase("Success"))
                                    return res;
                            }
                            // The pattern check runs only after the mandatory and length check has
                            // passed, and only when REGEXCHARS is non-empty. A failure returns the
                            // literal "Regex" instead of a message.
                            if (fielconfigDO.getREGEXCHARS() != null && !fielconfigDO.getREGEXCHARS().equals("")) {
                                if (!Utility.isValidREGEX(TV_Add_name, fielconfigDO))
                                    return "Regex";
                            }
                            break;
                        case "12":
                            if (!validateSpinner(fielconfigDO, spinnerSpecility).isEmpty()) {
                                return validateSpinner(fielconfigDO, spinnerSpecility);
                            }
                            break;
                        case "13":
                            if (!validateSpinner(fielconfigDO, classSpinner).isEmpty()) {
                                return validateSpinner(fielconfigDO, classSpinner);
                            }
                            break;
                        case "14":
                            if (!validateSpinner(fielconfigDO, spinnerVF).isEmpty()) {
                                return validateSpinner(fielconfigDO, spinnerVF);
                            }
                            break;
                        case "9":
                            if (!validateSpinner(fielconfigDO, spinnerpatch).isEmpty()) {
                                return validateSpinner(fielconfigDO, spinnerpatch);
                            }
                            break;

                        case "8":
                            if (!validateSpinner(fielconfigDO, spinnerloc).isEmpty()) {
                                return validateSpinner(fielconfigDO, spinnerloc);
                            }
                            break;
                        case "6":

                            // Address, contact number, pincode and reason have no built-in
                            // fallback text, so an empty FIELDNAME leaves the message as
                            // "mandatory".
                            String msg = "mandatory";
                            if (fielconfigDO != null && fielconfigDO.getFIELDNAME() != null && !fielconfigDO.getFIELDNAME().isEmpty()) {
                                if (fielconfigDO.getFIELDNAME().toLowerCase().contains("enter")) {
                                    msg = Utility.getMultiliguialText(this, "Please ") + " " + fielconfigDO.getFIELDNAME();
                                } else {
                                    msg = Utility.getMultiliguialText(this, "Please Enter ") + " " + fielconfigDO.getFIELDNAME();
                                }
                            }

                            res = checkMandatoryEdittext(address, msg, Utility.getMultiliguialText(this, "Address length should be minimum "), fielconfigDO, ((EditText) bodyLayout.findViewById(R.id.address_un)));
                            if (!res.equalsIgnoreCase("Success"))
                                return res;
                            if (fielconfigDO.getREGEXCHARS() != null && !fielconfigDO.getREGEXCHARS().equals("")) {
                                if (!Utility.isValidREGEX((((EditText) bodyLayout.findViewById(R.id.address_un))), fielconfigDO))
                                    return "Regex";
                            }
                            break;
                        case "28":
                            if (!validateSpinner(fielconfigDO, extraSpceSpinner).isEmpty()) {
                                return validateSpinner(fielconfigDO, extraSpceSpinner);
                            }
                            break;
                        case "11":
                            String msg12 = "mandatory";
                            if (fielconfigDO != null && fielconfigDO.getFIELDNAME() != null && !fielconfigDO.getFIELDNAME().isEmpty()) {
                                if (fielconfigDO.getFIELDNAME().toLowerCase().contains("enter")) {
                                    msg12 = Utility.getMultiliguialText(this, "Please ") + " " + fielconfigDO.getFIELDNAME();
                                } else {
                                    msg12 = Utility.getMultiliguialText(this, "Please Enter ") + " " + fielconfigDO.getFIELDNAME();
                                }
                            }

                            res = checkMandatoryEdittext(contactNo, msg12, Utility.getMultiliguialText(this, "Contact number length should be minimum "), fielconfigDO, ((EditText) bodyLayout.findViewById(R.id.edit_contact_no_un)));
                            if (!res.equalsIgnoreCase("Success"))
                                return res;

                            if (fielconfigDO.getREGEXCHARS() != null && !fielconfigDO.getREGEXCHARS().equals("")) {
                                if (!Utility.isValidREGEX((((EditText) bodyLayout.findViewById(R.id.edit_contact_no_un))), fielconfigDO))
                                    return "Regex";
                            }
                            break;
                        case "10":
                            String msg15 = "mandatory";
                            if (fielconfigDO != null && fielconfigDO.getFIELDNAME() != null && !fielconfigDO.getFIELDNAME().isEmpty()) {
                                if (fielconfigDO.getFIELDNAME().toLowerCase().contains("enter")) {
                                    msg15 = Utility.getMultiliguialText(this, "Please ") + " " + fielconfigDO.getFIELDNAME();
                                } else {
                                    msg15 = Utility.getMultiliguialText(this, "Please Enter ") + " " + fielconfigDO.getFIELDNAME();
                                }
                            }

                            res = checkMandatoryEdittext(pincode, msg15, Utility.getMultiliguialText(this, "Pincode length should be minimum "), fielconfigDO, ((EditText) bodyLayout.findViewById(R.id.edit_pincode_un)));
                            if (!res.equalsIgnoreCase("Success"))
                                return res;
                            if (fielconfigDO.getREGEXCHARS() != null && !fielconfigDO.getREGEXCHARS().equals("")) {
                                if (!Utility.isValidREGEX((((EditText) bodyLayout.findViewById(R.id.edit_pincode_un))), fielconfigDO))
                                    return "Regex";
                            }
                            break;
                        case "4":

                            String msg17 = "mandatory";
                            if (fielconfigDO != null && fielconfigDO.getFIELDNAME() != null && !fielconfigDO.getFIELDNAME().isEmpty()) {
                                if (fielconfigDO.getFIELDNAME().toLowerCase().contains("enter")) {
                                    msg17 = Utility.getMultiliguialText(this, "Please ") + " " + fielconfigDO.getFIELDNAME();
                                } else {
                                    msg17 = Utility.getMultiliguialText(this, "Please Enter ") + " " + fielconfigDO.getFIELDNAME();
                                }
                            } else {
                                msg17 = Utility.getMultiliguialText(this, "Please Enter Middle Name.");
                            }
                            res = checkMandatoryEdittext(middleName, msg17, Utility.getMultiliguialText(this, "Middle Name length should be minimum "), fielconfigDO, (EditText) bodyLayout.findViewById(R.id.cust_middle_name));
                            if (!res.equalsIgnoreCase("Success"))
                                return res;
                            if (fielconfigDO.getREGEXCHARS() != null && !fielconfigDO.getREGEXCHARS().equals("")) {
                                if (!Utility.isValidREGEX(((EditText) bodyLayout.findViewById(R.id.cust_middle_name)), fielconfigDO))
                                    return "Regex";
                            }
                            break;
                        case "5":


                            String msg18 = "mandatory";
                            if (fielconfigDO != null && fielconfigDO.getFIELDNAME() != null && !fielconfigDO.getFIELDNAME().isEmpty()) {
                                if (fielconfigDO.getFIELDNAME().toLowerCase().contains("enter")) {
                                    msg18 = Utility.getMultiliguialText(this, "Please ") + " " + fielconfigDO.getFIELDNAME();
                                } else {
                                    msg18 = Utility.getMultiliguialText(this, "Please Enter ") + " " + fielconfigDO.getFIELDNAME();
                                }
                            } else {
                                msg18 = Utility.getMultiliguialText(this, "Please Enter Last Name.");
                            }

                            res = checkMandatoryEdittext(lastName, msg18, Utility.getMultiliguialText(this, "Last Name length should be minimum "), fielconfigDO, ((EditText) bodyLayout.findViewById(R.id.cust_last_name)));
                            if (!res.equalsIgnoreCase("Success"))
                                return res;
                            if (fielconfigDO.getREGEXCHARS() != null && !fielconfigDO.getREGEXCHARS().equals("")) {
                                if (!Utility.isValidREGEX(((EditText) bodyLayout.findViewById(R.id.cust_last_name)), fielconfigDO))
                                    return "Regex";
                            }
                            break;
                        case "22":


                            String msg19 = "mandatory";
                            if (fielconfigDO != null && fielconfigDO.getFIELDNAME() != null && !fielconfigDO.getFIELDNAME().isEmpty()) {
                                if (fielconfigDO.getFIELDNAME().toLowerCase().contains("enter")) {
                                    msg19 = Utility.getMultiliguialText(this, "Please ") + " " + fielconfigDO.getFIELDNAME();
                                } else {
                                    msg19 = Utility.getMultiliguialText(this, "Please Enter ") + " " + fielconfigDO.getFIELDNAME();
                                }
                            } else {
                                msg19 = Utility.getMultiliguialText(this, "Please Enter Email Address.");
                            }
                            res = checkMandatoryEdittext(email, msg19, Utility.getMultiliguialText(this, "Email Address length should be minimum "), fielconfigDO, ((EditText) bodyLayout.findViewById(R.id.email_id)));
                            if (!res.equalsIgnoreCase("Success"))
                                return res;
                            if (fielconfigDO.getREGEXCHARS() != null && !fielconfigDO.getREGEXCHARS().equals("")) {
                                if (!Utility.isValidREGEX(((EditText) bodyLayout.findViewById(R.id.email_id)), fielconfigDO))
                                    return "Regex";
                            }
                            break;
                        case "15":

                            String msg20 = "mandatory";
                            if (fielconfigDO != null && fielconfigDO.getFIELDNAME() != null && !fielconfigDO.getFIELDNAME().isEmpty()) {
                                if (fielconfigDO.getFIELDNAME().toLowerCase().contains("enter")) {
                                    msg20 = Utility.getMultiliguialText(this, "Please ") + " " + fielconfigDO.getFIELDNAME();
                                } else {
                                    msg20 = Utility.getMultiliguialText(this, "Please Enter ") + " " + fielconfigDO.getFIELDNAME();
                                }
                            }
                            res = checkMandatoryEdittext(reason, msg20, Utility.getMultiliguialText(this, "Reason length should be minimum "), fielconfigDO, (EditText) bodyLayout.findViewById(R.id.Unlisted_reason));
                            if (!res.equalsIgnoreCase("Success"))
                                return res;
                            if (fielconfigDO.getREGEXCHARS() != null && !fielconfigDO.getREGEXCHARS().equals("")) {
                                if (!Utility.isValidREGEX(((EditText) bodyLayout.findViewById(R.id.Unlisted_reason)), fielconfigDO))
                                    return "Regex";
                            }
                            break;
                        case "23":
                            // Date of Birth
                            String msg21 = "mandatory";
                            if (fielconfigDO != null && fielconfigDO.getFIELDNAME() != null && !fielconfigDO.getFIELDNAME().isEmpty()) {
                                if (fielconfigDO.getFIELDNAME().toLowerCase().contains("enter")) {
                                    msg21 = Utility.getMultiliguialText(this, "Please ") + " " + fielconfigDO.getFIELDNAME();
                                } else {
                                    msg21 = Utility.getMultiliguialText(this, "Please Enter ") + " " + fielconfigDO.getFIELDNAME();
                                }
                            } else {
                                msg21 = Utility.getMultiliguialText(this, "Please Enter Date of Birth.");
                            }

                            // Date of birth has no minimum-length message, so "" is passed for it.
                            // Date of anniversary below is handled the same way.
                            res = checkMandatoryEdittext(dob, msg21, "", fielconfigDO, ((EditText) bodyLayout.findViewById(R.id.cust_dob)));
                            if (!res.equalsIgnoreCase("Success"))
                                return res;
                            if (fielconfigDO.getREGEXCHARS() != null && !fielconfigDO.getREGEXCHARS().equals("")) {
                                if (!Utility.isValidREGEX(((EditText) bodyLayout.findViewById(R.id.cust_dob)), fielconfigDO))
                                    return "Regex";
                            }
                            break;
                        case "24":
                            // Date of Aniversary
                            String msg22 = "mandatory";
                            if (fielconfigDO != null && fielconfigDO.getFIELDNAME() != null && !fielconfigDO.getFIELDNAME().isEmpty()) {
                                if (fielconfigDO.getFIELDNAME().toLowerCase().contains("enter")) {
                                    msg22 = Utility.getMultiliguialText(this, "Please ") + " " + fielconfigDO.getFIELDNAME();
                                } else {
                                    msg22 = Utility.getMultiliguialText(this, "Please Enter ") + " " + fielconfigDO.getFIELDNAME();
                                }
                            } else {
                                msg22 = Utility.getMultiliguialText(this, "Please Enter Date of Anniversary.");
                            }
                            res = checkMandatoryEdittext(doa, msg22, "", fielconfigDO, ((EditText) bodyLayout.findViewById(R.id.cust_doa)));
                            if (!res.equalsIgnoreCase("Success"))
                                return res;
                            if (fielconfigDO.getREGEXCHARS() != null && !fielconfigDO.getREGEXCHARS().equals("")) {
                                if (!Utility.isValidREGEX(((EditText) bodyLayout.findViewById(R.id.cust_doa)), fielconfigDO))
                                    return "Regex";
                            }
                            break;
                        case "25":
                            // Current Business
                            String msg23 = "mandatory";
                            if (fielconfigDO != null && fielconfigDO.getFIELDNAME() != null && !fielconfigDO.getFIELDNAME().isEmpty()) {
                                if (fielconfigDO.getFIELDNAME().toLowerCase().contains("enter")) {
                                    msg23 = Utility.getMultiliguialText(this, "Please ") + " " + fielconfigDO.getFIELDNAME();
                                } else {
                                    msg23 = Utility.getMultiliguialText(this, "Please Enter ") + " " + fielconfigDO.getFIELDNAME();
                                }
                            } else {
                                msg23 = Utility.getMultiliguialText(this, "Please Enter Customer current Bussiness.");
                            }

                            res = checkMandatoryEdittext(currentBusiness, msg23, Utility.getMultiliguialText(this, "Customer current Business length should be minimum "), fielconfigDO, ((EditText) bodyLayout.findViewById(R.id.current_business)));
                            if (!res.equalsIgnoreCase("Success"))
                                return res;
                            if (fielconfigDO.getREGEXCHARS() != null && !fielconfigDO.getREGEXCHARS().equals("")) {
                                if (!Utility.isValidREGEX(((EditText) bodyLayout.findViewById(R.id.current_business)), fielconfigDO))
                                    return "Regex";
                            }
                            break;
                        case "26":
                            if (!validateSpinner(fielconfigDO, spinnerGender).isEmpty()) {
                                return validateSpinner(fielconfigDO, spinnerGender);
                            }
                            break;
                        case "27":
                            String msg25 = "mandatory";
                            if (fielconfigDO != null && fielconfigDO.getFIELDNAME() != null && !fielconfigDO.getFIELDNAME().isEmpty()) {
                                if (fielconfigDO.getFIELDNAME().toLowerCase().contains("enter")) {
                                    msg25 = Utility.getMultiliguialText(this, "Please ") + " " + fielconfigDO.getFIELDNAME();
                                } else {
                                    msg25 = Utility.getMultiliguialText(this, "Please Enter ") + " " + fielconfigDO.getFIELDNAME();
                                }
                            } else {
                                msg25 = Utility.getMultiliguialText(this, "Please Enter Registration Id.");
                            }

                            res = checkMandatoryEdittext(regNo, msg25, Utility.getMultiliguialText(this, "Registration Id length should be minimum"), fielconfigDO, ((EditText) bodyLayout.findViewById(R.id.registration_no)));
                            if (!res.equalsIgnoreCase("Success"))
                                return res;
                            if (fielconfigDO.getREGEXCHARS() != null && !fielconfigDO.getREGEXCHARS().equals("")) {
                                if (!Utility.isValidREGEX(((EditText) bodyLayout.findViewById(R.id.registration_no)), fielconfigDO))
                                    return "Regex";
                            }
                            break;
                        // Mobile number, qualification and contact person are checked only when
                        // add-to-master is on. These calls pass "" as the mandatory message.
                        case "17":
                            if (isToggled) {
                                res = checkMandatoryEdittext(mobileNumber, "", Utility.getMultiliguialText(this, "Mobile Number length should be minimum "), fielconfigDO, TV_Mobile_no);
                                if (!res.equalsIgnoreCase("Success"))
                                    return res;

                                if (fielconfigDO.getREGEXCHARS() != null && !fielconfigDO.getREGEXCHARS().equals("")) {
                                    if (!Utility.isValidREGEX(TV_Mobile_no, fielconfigDO))
                                        return "Regex";
                                }
                            }
                            break;
                        case "18":
                            // Qualification is checked only for short name "D"; contact person
                            // below is checked only for "S" or "C".
                            if (isToggled && custType.getShortName().equalsIgnoreCase("D")) {
                                if (!validateSpinner(fielconfigDO, spinnerQualification).isEmpty()) {
                                    return validateSpinner(fielconfigDO, spinnerQualification);
                                }
                            }
                            break;
                        case "16":
                            if (isToggled && (custType.getShortName().equalsIgnoreCase("S") || custType.getShortName().equalsIgnoreCase("C"))) {
                                res = checkMandatoryEdittext(contactPerson, "", Utility.getMultiliguialText(this, "Contact person name length should be minimum "), fielconfigDO, ((EditText) bodyLayout.findViewById(R.id.unlisted_contact_person)));

                                if (!res.equalsIgnoreCase("Success"))
                                    return res;
                                if (fielconfigDO.getREGEXCHARS() != null && !fielconfigDO.getREGEXCHARS().equals("")) {
                                    if (!Utility.isValidREGEX((((EditText) bodyLayout.findViewById(R.id.unlisted_contact_person))), fielconfigDO))
                                        return "Regex";
                                }
                            }
                            break;
                        case "19":
                            // Group applies only to short name "C". The spinner is validated
                            // first, then the free-text field is length-checked whether visible or
                            // not. The pattern check runs only when the text field is visible.
                            // Wholesaler below follows the same order.
                            if (custType.getShortName().equalsIgnoreCase("C")) {
                                if (!validateSpinner(fielconfigDO, spinnerGroup).isEmpty()) {
                                    return validateSpinner(fielconfigDO, spinnerGroup);
                                }

                                res = checkMandatoryEdittext(this.other_edit_group.getText().toString(), "", Utility.getMultiliguialText(this, "Group Name length should be minimum "), fielconfigDO, other_edit_group);
                                if (!res.equalsIgnoreCase("Success"))
                                    return res;

                                if (fielconfigDO.getREGEXCHARS() != null && !fielconfigDO.getREGEXCHARS().equals("")) {
                                    if (other_edit_group.getVisibility() == View.VISIBLE) {
                                        if (!Utility.isValidREGEX(other_edit_group, fielconfigDO))
                                            return "Regex";
                                    }
                                }

                            }
                            break;
                        case "20":
                            if (custType.getShortName().equalsIgnoreCase("C")) {
                                if (!validateSpinner(fielconfigDO, spinnerWholseler).isEmpty()) {
                                    return validateSpinner(fielconfigDO, spinnerWholseler);
                                }


                                res = checkMandatoryEdittext(this.other_edit_wholeseler.getText().toString(), "", Utility.getMultiliguialText(this, "Wholesaler length should be minimum "), fielconfigDO, other_edit_wholeseler);

                                if (!res.equalsIgnoreCase("Success"))
                                    return res;

                                if (fielconfigDO.getREGEXCHARS() != null && !fielconfigDO.getREGEXCHARS().equals("")) {
                                    if (other_edit_wholeseler.getVisibility() == View.VISIBLE) {
                                        if (!Utility.isValidREGEX(other_edit_wholeseler, fielconfigDO))
                                            return "Regex";
                                    }
                                }

                            }
                            break;
                    }
                }

                String request = getPCode();
                // The patch is read at whatever position is selected, including position 0. The
                // location, speciality, class, VF and gender spinners below fall back to "" at
                // position 0 instead.
                CustomSpinnerDO customspinnerpatchDO = ((CustomSpinnerDO) spinnerpatch.getAdapter().getItem(spinnerpatch.getSelectedItemPosition()));
                String patchname = customspinnerpatchDO.getName();
                String patchcode = customspinnerpatchDO.getId();

                String location = "";
                String loccode = "";
                // At position 0 the location name and code stay "". Speciality, class, VF and
                // gender below do the same.
                if (spinnerloc.getSelectedItemPosition() != 0) {
                    CustomSpinnerDO customspilocDO = ((CustomSpinnerDO) spinnerloc.getAdapter().getItem(spinnerloc.getSelectedItemPosition()));
                    location = customspilocDO.getName();
                    loccode = customspilocDO.getId();
                }

                String specility = "";
                String spcl_code = "";
                if (spinnerSpecility.getSelectedItemPosition() != 0) {
                    CustomSpinnerDO custdoSpecial = ((CustomSpinnerDO) spinnerSpecility.getAdapter().getItem(spinnerSpecility.getSelectedItemPosition()));
                    specility = custdoSpecial.getName().equalsIgnoreCase("") ? "" : custdoSpecial.getName();
                    spcl_code = custdoSpecial.getId().equalsIgnoreCase("") ? "" : custdoSpecial.getId();
                }
                String class_name = "";
                String class_code = "";
                if (classSpinner.getSelectedItemPosition() != 0) {
                    CustomSpinnerDO custdoClass = ((CustomSpinnerDO) classSpinner.getAdapter().getItem(classSpinner.getSelectedItemPosition()));
                    class_name = custdoClass.getName();
                    class_code = custdoClass.getId();
                }
                // Hidden class spinner: take the class configured in TBSETUP for this customer type
                if (classSpinner.getVisibility() == View.GONE || classSpinner.getVisibility() == View.INVISIBLE) {

                    // The customer type is escaped with sqlLiteral before it goes into the query.
                    // When the subquery finds no TBSETUP row, or no class matches, the list is
                    // empty and the class values read from the spinner above are kept. When
                    // several rows match, the first one is used.
                    String q = "SELECT COL0,COL1 FROM TBCUSTCLASS WHERE COL3 = " + sqlLiteral(custType.getShortName()) + " and COL0 = (SELECT PRMVALUE FROM TBSETUP WHERE PRMCODE = '500045')";
                    ArrayList<HashMap<String, String>> mList = dbHandler.getQueryResultInArrayList(q);
                    Log.d("mClassCode", "validateAndInsert: " + new Gson().toJson(mList));

                    if (mList != null && !mList.isEmpty()) {
                        class_code = mList.get(0).get("COL0");
                        class_name = mList.get(0).get("COL1");
                    }
                }
                String fvcode = "";
                String vf_name = "";
                if (spinnerVF.getSelectedItemPosition() != 0) {
                    CustomSpinnerDO customvfSpinnerDO = ((CustomSpinnerDO) spinnerVF.getAdapter().getItem(spinnerVF.getSelectedItemPosition()));
                    vf_name = customvfSpinnerDO.getName();
                    fvcode = customvfSpinnerDO.getId();
                }

                String genderCode = "";
                if (spinnerGender.getSelectedItemPosition() != 0) {
                    CustomSpinnerDO customDO = ((CustomSpinnerDO) spinnerGender.getAdapter().getItem(spinnerGender.getSelectedItemPosition()));
                    String genderName = customDO.getName();
                    genderCode = customDO.getId();
                }

                // "1" is stored as ADD_TO_MASTER on the plan row and decides below whether a
                // customer record is saved.
                String toggledFlag = isToggled ? "1" : "0";

                TBPLAN tbplan = new TBPLAN();


                String hqCode = "";
                // A manager, as opposed to a rep, picks a headquarters. Its id is used as the
                // territory code for the plan and as HQ on the customer record. This read also
                // takes position 0 as it stands.
                if (!dbHandler.isRep()) {
                    CustomSpinnerDO customspinhqDO = ((CustomSpinnerDO) spinnerHQ.getAdapter().getItem(spinnerHQ.getSelectedItemPosition()));
                    String hqname = customspinhqDO.getName();
                    hqCode = customspinhqDO.getId();
                }

                // When addcustomer is set, no plan row is built and tbplan stays an empty TBPLAN.
                // Only the customer record below is saved, and callreportingIntent receives that
                // empty object.
                if (!addcustomer) {
                    tbplan.setBU(BU);
                    tbplan.setPCODE(request);
                    // With no location selected, LOCATION holds the patch name alone. Otherwise
                    // the two are joined: location "North" and patch "P1" give "North - P1".
                    if (location.equalsIgnoreCase("")) {
                        tbplan.setLOCATION(patchname);
                    } else {

                        tbplan.setLOCATION(location + " - " + patchname);
                    }
                    // The display name is joined to the first name without a space, while middle
                    // and last names get a leading space only when not blank. For example, "Dr.",
                    // "First", "" and "Last" give "Dr.First Last".
                    tbplan.setLINE1((custType.getDisplayName().trim().equalsIgnoreCase("") ? "" : custType.getDisplayName()) + customerName +
                            (middleName.trim().equalsIgnoreCase("") ? "" : (" " + middleName)) +
                            (lastName.trim().equalsIgnoreCase("") ? "" : (" " + lastName)));
                    tbplan.setLINE2(specility);
                    if (!fvcode.equalsIgnoreCase("")) {
                        // The VF part is added only when a VF code was chosen. For example, class
                        // "A" and VF "V1" give "A/ VF-V1", while without a VF the value is just
                        // "A".
                        tbplan.setLINE3(class_name + "/ VF-" + vf_name);
                    } else {
                        tbplan.setLINE3(class_name);
                    }
                    tbplan.setLINE4("");
                    tbplan.setLINE5("");
                    tbplan.setDT_HEADER("");
                    Utility.dateconverter(dbHandler.getCVRDate(), "dd-mm-yyyy", "dd/mm/yyyy");
                    tbplan.setPLANDATE(planDate);
                    tbplan.setDAY_FLAG("");
                    tbplan.setDAY_NAME("");
                    tbplan.setPTYPE(custType.getShortName());
                    tbplan.setSPCLCODE(spcl_code);
                    // The search tag concatenates its parts with no separators, for example
                    // "FirstLastCardiology". On the manager path it is rebuilt below with the
                    // headquarters name appended.
                    tbplan.setSEARCH_TAG(customerName + middleName + lastName + specility + location + class_name + vf_name);

                    tbplan.setDET_DONE("0");
                    tbplan.setRDET_DONE("0");
                    tbplan.setREP_DONE("0");
                    tbplan.setREP_DRAFT("0");
                    tbplan.setUL_UP_FLAG("2");
                    tbplan.setMENU_FLAG("1");
                    tbplan.setPHOTO_PATH("");
                    tbplan.setREPORTING_ALLOWED("");
                    tbplan.setLOCATION_CODE(loccode);
                    tbplan.setCOLOR_CODE("");
                    tbplan.setSKIP_FLAG("0");
                    tbplan.setPATCHCODE(patchcode);
                    tbplan.setADD_TO_MASTER(toggledFlag);
                    tbplan.setCAT("S");
                    tbplan.setPLAYLIST_FLG("0");
                    tbplan.setPATCHNAME(patchname);
                    tbplan.setClasscode(class_code);
                    tbplan.setVf(fvcode);
                    tbplan.setReason(reasonS);
                    tbplan.setADDRESS1(address);
                    tbplan.setLOCATION_NAME1(location);
                    tbplan.setCITY1(city);
                    tbplan.setPIN1(pincode);
                    tbplan.setCONTACT_NUMBER1(contactNo);
                    tbplan.setField1("");
                    tbplan.setField2("");
                    tbplan.setField3("");
                    tbplan.setField4("");
                    tbplan.setField5("");
                    tbplan.setField6("");
                    tbplan.setField7("");
                    tbplan.setPATCH_NAME1("");
                    tbplan.setField8("");
                    tbplan.setField9("");
                    tbplan.setField10("");

                    // For a manager, LINE4 is overwritten with the rep name for the chosen
                    // headquarters and Field4 with its code, replacing the blank values set above.
                    if (!dbHandler.isRep()) {
                        CustomSpinnerDO customspinhqDO = ((CustomSpinnerDO) spinnerHQ.getAdapter().getItem(spinnerHQ.getSelectedItemPosition()));
                        String hqname = customspinhqDO.getName();
                        hqCode = customspinhqDO.getId();
                        tbplan.setLINE4(getRepnameforManager(hqCode));
                        tbplan.setField4(hqCode);
                        tbplan.setSEARCH_TAG(customerName + middleName + lastName + specility + location + class_name + vf_name + hqname);
                    }

                    // A rep's plan row uses the rep's own territory code. A manager's plan row
                    // uses the headquarters chosen in spinnerHQ. COL13 of the detailing row
                    // follows the same rule.
                    tbplan.setTERRITORYCODE((dbHandler.isRep() ? terrotryCode : hqCode));

                    tbplan.setFIELD8("");
                    tbplan.setFIELD9("");
                    tbplan.setFIELD10("");
                    tbplan.setKEY_COL(keyCol);
                    tbplan.setOPRTN("");
                    // Outside detailing, the plan row is written to the database and the FIELD7
                    // and FIELD4 updates follow. In detailing, the row is not inserted here; it is
                    // handed to the detailing screen by broadcast together with a DrList_POJO.
                    if (!detailingFlag) {
                        // The plan row must be inserted before the two UPDATE statements below,
                        // because they locate it by PCODE and PLANDATE. Every TBPLAN row with that
                        // PCODE and PLANDATE is updated, not only the one just inserted.
                        dbHandler.insertTBPLAN(tbplan);

                        // Fill FIELD7 and FIELD4 of the saved plan rows
                        if (tbplan.getField7() != null || tbplan.getField7().equalsIgnoreCase(""))
                            dbHandler.ExecuteQuery("UPDATE TBPLAN SET FIELD7 = (SELECT COL2 FROM TBDPL WHERE COL0 = " + sqlLiteral(tbplan.getPATCHCODE()) + " AND COL3 = " + sqlLiteral(tbplan.getTERRITORYCODE()) + ") WHERE PCODE = " + sqlLiteral(tbplan.getPCODE()) + " AND PLANDATE = " + sqlLiteral(tbplan.getPLANDATE()) + " ");

                        // If no TBDPL row matches the patch code and territory, the FIELD7
                        // subquery above yields SQL NULL, and FIELD7 is stored as NULL. This
                        // second update copies the territory code into FIELD4. On the manager path
                        // it matches the hqCode already set in Field4.
                        if (tbplan.getField4() != null || tbplan.getField4().equalsIgnoreCase(""))
                            dbHandler.ExecuteQuery("UPDATE TBPLAN SET FIELD4 = " + sqlLiteral(tbplan.getTERRITORYCODE()) + " WHERE PCODE = " + sqlLiteral(tbplan.getPCODE()) + " AND PLANDATE = " + sqlLiteral(tbplan.getPLANDATE()) + " ");

                    } else {
                        DrList_POJO drlistObj = new DrList_POJO();
                        drlistObj.setCOL0(request);
                        // Name parts are joined with two spaces and only the ends are trimmed. For
                        // example, "First", "" and "Last" give "First    Last", with four spaces
                        // in the middle.
                        drlistObj.setCOL1((custType.getDisplayName().trim().equalsIgnoreCase("") ? "" : (custType.getDisplayName() + " ")) + (customerName + "  " + middleName + "  " + lastName).trim());
                        drlistObj.setCOL2(patchcode);
                        drlistObj.setCOL3("");
                        drlistObj.setCOL4(custType.getShortName());
                        drlistObj.setCOL5(spcl_code);
                        drlistObj.setCOL6("00000");
                        drlistObj.setCOL7(patchname);
                        drlistObj.setCOL8(location);
                        drlistObj.setCOL9("");
                        drlistObj.setCOL10(class_name);
                        drlistObj.setCOL11(specility);
                        drlistObj.setCOL12(vf_name);
                        drlistObj.setCOL13((dbHandler.isRep() ? terrotryCode : hqCode));
                        drlistObj.setCOL14(customerName + " " + middleName + " " + lastName + " " + specility + " " + location + " " + class_name + " " + vf_name);
                        drlistObj.setCOL15("0");
                        drlistObj.setCOL16("S");
                        drlistObj.setCOL17("");
                        drlistObj.setLOCATION(location);
                        drlistObj.setLOCATION_CODE(loccode);
                        drlistObj.setFIELD5(class_name + "/ VF-" + vf_name);
                        drlistObj.setFIELD9(vf_name);
                        drlistObj.setAVAILABILTY("");
                        drlistObj.setLAST_REPORTED("");
                        drlistObj.setNEXT_PLAN("");
                        drlistObj.setPHOTO_PATH("");
                        drlistObj.setEMAIL(email);
                        drlistObj.setEMAIL(email);
                        drlistObj.setFIELD1("");
                        drlistObj.setFIELD2("");
                        drlistObj.setFIELD3("");

                        drlistObj.setFIELD4("");
                        drlistObj.setFIELD6("");
                        drlistObj.setFIELD7("");
                        drlistObj.setFIELD8("");
                        drlistObj.setFIELD10("");
                        drlistObj.setKEY_COL("");
                        drlistObj.setOPRTN("");
                        drlistObj.setBU(BU);
                        drlistObj.setTASKFORCE("");
                        drlistObj.setREPGEOCODE("");


                        // The receiver reads these exact keys, "TBName" and "TbplanDetailing", and
                        // this exact action name. Renaming any of them on one side only breaks the
                        // detailing hand-off.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("TBName", drlistObj);
                        bundle.putSerializable("TbplanDetailing", tbplan);
                        Utility.sendUpdateListBroadCast("actionAddUnlisteddetailing", this, bundle);
                        addCustomerDialog();
                    }

                }
                // The customer record is saved whenever add-to-master is on, whether or not a plan
                // row was built above.
                if (toggledFlag.equals("1")) {

                    CustomerDO customerDO = null;
                    // The per-type model classes are used only when type-based saving is enabled;
                    // otherwise every type goes into TXNADDCUST. Each branch below has its own
                    // insert call and its own set of fields.
                    if(isPtypeBasedSaingEnabled){
                        if (custType.getShortName().equalsIgnoreCase("C")) {
                            customerDO = new TXNADDCHEM();
                        } else if (custType.getShortName().equalsIgnoreCase("S")) {
                            customerDO = new TXNADDSTK();
                        } else if (custType.getShortName().equalsIgnoreCase("D")) {
                            customerDO = new TXNADDDOC();
                        }

                    }else{
                        customerDO = new TXNADDCUST();
                    }


                    // TXNID and KEY_COL both reuse keyCol, which links this record to the KEY_COL
                    // of the plan row.
                    customerDO.setTXNID(keyCol);
                    customerDO.setPCODE(request);
                    customerDO.setCUSTOMER_NAME(customerName);
                    customerDO.setADDRESS1(address);
                    customerDO.setLOCATION1(loccode);
                    customerDO.setPATCHCODE1(patchcode);
                    customerDO.setCITY1(city);
                    customerDO.setPINCODE1(pincode);
                    customerDO.setCLASSCODE(class_code);
                    customerDO.setMOBILENO(mobileNumber);
                    customerDO.setADD_REASON(reasonS);
                    customerDO.setREG_NO(regNo);
                    // Only the first address and contact slot is filled from the form.
                    // HOME_ADDRESS repeats ADDRESS1, and CONTACT_NO repeats CONTACTNO1. Slots 2
                    // and 3 are written blank.
                    customerDO.setHOME_ADDRESS(address);
                    customerDO.setCONTACT_NO(contactNo);
                    customerDO.setCONTACTNO1(contactNo);
                    customerDO.setEMAIL(email);
                    // SAVE_DATE holds the date only. DATETIME below holds the date and time in
                    // 24-hour form.
                    customerDO.setSAVE_DATE(DateTimeUtils.getDate("dd/MM/yyyy"));
                    customerDO.setTXN_TYPE("");
                    customerDO.setUL_REPORTED_FLAG("0");
                    customerDO.setSYNCFLAG("0");
                    customerDO.setDATETIME(DateTimeUtils.getDate("dd/MM/yyyy HH:mm:ss"));
                    // No position is captured on this screen, so latitude and longitude are stored
                    // as the string "0.0".
                    String lat = "0.0", lng = "0.0";
                    customerDO.setLAT(lat);
                    customerDO.setLNG(lng);
                    customerDO.setDRAFT("2");
                    customerDO.setKEY_COL(keyCol);
                    customerDO.setOPRTN("N");
                    customerDO.setADDRESS2("");
                    customerDO.setLOCATION2("");
                    customerDO.setPATCHCODE2("");
                    customerDO.setCITY2("");
                    customerDO.setPINCODE2("");
                    customerDO.setCONTACTNO2("");
                    customerDO.setADDRESS3("");
                    customerDO.setLOCATION3("");
                    customerDO.setPATCHCODE3("");
                    customerDO.setCITY3("");
                    customerDO.setPINCODE3("");
                    customerDO.setCONTACTNO3("");

                    if(isPtypeBasedSaingEnabled){
                        if (custType.getShortName().equalsIgnoreCase("D")) {
                            // These casts depend on the same short-name tests that chose the
                            // concrete class above. If one set of tests changes and the other does
                            // not, the cast throws ClassCastException, which the outer catch
                            // swallows, and no customer record is saved.
                            TXNADDDOC txnaddDoc = (TXNADDDOC) customerDO;
                            customerDO.setCUSTOMER_NAME(customerName);
                            txnaddDoc.setMARITAL_STATUS("");
                            // An exception thrown by these date setters is only printed. The
                            // remaining fields are still set and the record is still saved.
                            try {
                                txnaddDoc.setDOB(dob);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                txnaddDoc.setDOA(doa);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            txnaddDoc.setGENDER(genderCode);
                            txnaddDoc.setFOCUS_BRAND("");
                            txnaddDoc.setSPECIALTY(spcl_code);
                            txnaddDoc.setVFCODE(fvcode);
                            txnaddDoc.setPOTENTIAL("");
                            txnaddDoc.setCURR_BUSINESS(currentBusiness);
                            txnaddDoc.setBDM("");
                            txnaddDoc.setBTM("");
                            txnaddDoc.setMIDDLENAME(middleName);
                            txnaddDoc.setLASTNAME(lastName);
                            txnaddDoc.setCHEMIST_ADD("");
                            // This branch runs only when toggledFlag is "1", so FIELD2 is set to
                            // "I" every time. The same holds in the chemist, stockist and generic
                            // branches.
                            txnaddDoc.setFIELD2(toggledFlag.trim().equalsIgnoreCase("1") ? "I" : "");
                            txnaddDoc.setHQ(hqCode);

                            // The qualification id is taken at whatever position is selected,
                            // including position 0. Its presence is validated only for short name
                            // "D" with add-to-master on.
                            CustomSpinnerDO qualifncDo = ((CustomSpinnerDO) spinnerQualification.getAdapter().getItem(spinnerQualification.getSelectedItemPosition()));
                            String qualifncCode = qualifncDo.getId();
                            txnaddDoc.setQUALIFICATION(qualifncCode);
                            dbHandler.insertCustomer(txnaddDoc, custType.getShortName());
                        }else if( custType.getShortName().equalsIgnoreCase("C")){


                            TXNADDCHEM txnadChem = (TXNADDCHEM) customerDO;
                            txnadChem.setFIELD1("");
                            txnadChem.setFIELD2(toggledFlag.trim().equalsIgnoreCase("1") ? "I" : "");
                            txnadChem.setSPECIALTY(spcl_code);
                            txnadChem.setVFCODE(fvcode);
                            txnadChem.setCONTACT_PERSON(contactPerson);
                            txnadChem.setHQ(hqCode);

                            try {
                                txnadChem.setDOB(dob);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // If the free-text group field is visible, the typed name is stored
                            // with the id of the current spinner item. Otherwise the spinner's
                            // name and id are used if the spinner is visible. When neither is
                            // visible, the group stays unset. Wholesaler below follows the same
                            // rule.
                            if (other_edit_group != null && other_edit_group.getVisibility() == View.VISIBLE) {
                                txnadChem.setGROUPNAME("" + other_edit_group.getText());
                                txnadChem.setGROUPCODE(((CustomSpinnerDO) spinnerGroup.getSelectedItem()).getId());

                            } else if (spinnerGroup != null && spinnerGroup.getVisibility() == View.VISIBLE) {

                                txnadChem.setGROUPNAME(((CustomSpinnerDO) spinnerGroup.getSelectedItem()).getName());
                                txnadChem.setGROUPCODE(((CustomSpinnerDO) spinnerGroup.getSelectedItem()).getId());
                            }

                            if (other_edit_wholeseler != null && other_edit_wholeseler.getVisibility() == View.VISIBLE) {

                                txnadChem.setWHOLESALERNAME("" + other_edit_wholeseler.getText());
                                txnadChem.setWHOLESALERCODE(((CustomSpinnerDO) spinnerWholseler.getSelectedItem()).getId());

                            } else if (spinnerWholseler != null && spinnerWholseler.getVisibility() == View.VISIBLE) {

                                txnadChem.setWHOLESALERNAME(((CustomSpinnerDO) spinnerWholseler.getSelectedItem()).getName());
                                txnadChem.setWHOLESALERCODE(((CustomSpinnerDO) spinnerWholseler.getSelectedItem()).getId());
                            }

                            // This insert takes a chemist and a stockist argument. The chemist
                            // branch passes the chemist with null, and the stockist branch below
                            // passes null with the stockist.
                            dbHandler.insertCustomerStockChem(txnadChem, null, custType.getShortName());
                        }else if( custType.getShortName().equalsIgnoreCase("S")){

                            TXNADDSTK txnadChem = (TXNADDSTK) customerDO;
                            txnadChem.setFIELD1("");
                            txnadChem.setFIELD2(toggledFlag.trim().equalsIgnoreCase("1") ? "I" : "");
                            txnadChem.setSPECIALTY(spcl_code);
                            txnadChem.setVFCODE(fvcode);
                            txnadChem.setCONTACT_PERSON(contactPerson);
                            txnadChem.setHQ(hqCode);

                            dbHandler.insertCustomerStockChem(null, txnadChem, custType.getShortName());
                        }
                    } else {
                        // The generic record also carries BU, REPGEOCODE, TASKFORCE and the type
                        // short name as FLAGTYPE, because one table holds all customer types.
                        TXNADDCUST txnaddcust = (TXNADDCUST) customerDO;
                        customerDO.setCUSTOMER_NAME(customerName);
                        txnaddcust.setMARITAL_STATUS("");
                        try {
                            txnaddcust.setDOB(dob);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            txnaddcust.setDOA(doa);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (other_edit_group != null && other_edit_group.getVisibility() == View.VISIBLE) {
                            txnaddcust.setGROUPNAME("" + other_edit_group.getText());
                            txnaddcust.setGROUPCODE(((CustomSpinnerDO) spinnerGroup.getSelectedItem()).getId());

                        } else if (spinnerGroup != null && spinnerGroup.getVisibility() == View.VISIBLE) {

                            txnaddcust.setGROUPNAME(((CustomSpinnerDO) spinnerGroup.getSelectedItem()).getName());
                            txnaddcust.setGROUPCODE(((CustomSpinnerDO) spinnerGroup.getSelectedItem()).getId());
                        }

                        if (other_edit_wholeseler != null && other_edit_wholeseler.getVisibility() == View.VISIBLE) {

                            txnaddcust.setWHOLESALERNAME("" + other_edit_wholeseler.getText());
                            txnaddcust.setWHOLESALERCODE(((CustomSpinnerDO) spinnerWholseler.getSelectedItem()).getId());

                        } else if (spinnerWholseler != null && spinnerWholseler.getVisibility() == View.VISIBLE) {

                            txnaddcust.setWHOLESALERNAME(((CustomSpinnerDO) spinnerWholseler.getSelectedItem()).getName());
                            txnaddcust.setWHOLESALERCODE(((CustomSpinnerDO) spinnerWholseler.getSelectedItem()).getId());
                        }

                        txnaddcust.setGENDER(genderCode);
                        txnaddcust.setFOCUS_BRAND("");
                        txnaddcust.setSPECIALTY(spcl_code);
                        txnaddcust.setVFCODE(fvcode);
                        txnaddcust.setPOTENTIAL("");
                        txnaddcust.setCURR_BUSINESS(currentBusiness);
                        txnaddcust.setBDM("");
                        txnaddcust.setBTM("");
                        txnaddcust.setMIDDLENAME(middleName);
                        txnaddcust.setLASTNAME(lastName);
                        txnaddcust.setCHEMIST_ADD("");
                        txnaddcust.setFIELD2(toggledFlag.trim().equalsIgnoreCase("1") ? "I" : "");
                        txnaddcust.setHQ(hqCode);
                        txnaddcust.setBU(BU);
                        txnaddcust.setREPGEOCODE(REPGEOCODE);
                        txnaddcust.setTASKFORCE(TASKFORCE);
                        txnaddcust.setFLAGTYPE(custType.getShortName());
                        txnaddcust.setCONTACT_PERSON(contactPerson);
                        CustomSpinnerDO qualifncDo = ((CustomSpinnerDO) spinnerQualification.getAdapter().getItem(spinnerQualification.getSelectedItemPosition()));
                        String qualifncCode = qualifncDo.getId();

                        txnaddcust.setQUALIFICATION(qualifncCode);
                        dbHandler.insertCustomerIntoTXNADDCUST(txnaddcust);
                    }

                    // The sync broadcast goes out only outside detailing.
                    if (!detailingFlag) {
                        Utility.sendUpdateListBroadCast("ACTION_SYNC_CALL", this, null);
                    }
                    // Doctor reporting continues straight to the reporting screen with tbplan;
                    // every other flow shows the add-customer dialog instead.
                    if (isDocReport) {

                        callreportingIntent(tbplan);

                    } else {
                        addCustomerDialog();
                    }

                } else {

                    if (isDocReport) {

                        callreportingIntent(tbplan);
                    } else {
                        addCustomerDialog();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Validation failures return early above and never reach this point, so they leave
        // tvSubmit as the caller left it. Only a completed save, the missing-configuration branch,
        // or a caught exception re-enables the button here.
        try {
            tvSubmit.setEnabled(true);
            tvSubmit.setClickable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The same empty string is returned after a successful save, after the
        // missing-configuration branch and after a caught exception. Callers cannot tell these
        // apart from the return value; only validation failures return a non-empty message or
        // "Regex".
        return "";
    }

    /**
     * String.valueOf turns a null value into the text "null", so a null value becomes the quoted
     * literal 'null' rather than SQL NULL. Embedded quotes are doubled: O'Neil becomes 'O''Neil'.
     */
    private static String sqlLiteral(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }
}

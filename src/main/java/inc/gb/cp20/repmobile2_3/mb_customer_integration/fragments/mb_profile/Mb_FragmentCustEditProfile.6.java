package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.mb_profile;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.interfaces.DateTimeUpdateListener;

/**
 * The shown part checks the form's inputs against TBFIELDCONFIG rows, each naming a field id and
 * that field's rules.
 */
public class Mb_FragmentCustEditProfile extends Fragment implements DateTimeUpdateListener {

    /**
     * Used to read the text fields and to fetch, through getMultiliguialText, the message shown
     * when a length check fails.
     */
    private Context context;

    /**
     * Only the value "C" turns on validation of field ids "24" and "25"; other values let both
     * pass.
     */
    private String pType;

    private EditText cust_first_name, cust_middle_name, cust_last_name, addresspincode,
            edit_business_potential,CurrentBusiness,
            businedAdd, regNo, address_contactno,resonToAdd, cust_email_id, cust_DOA, cust_DOB,
            cust_landline_no, edit_contact_person_name,edit_address1,other_edit_group,other_edit_wholeseler;

    /**
     * The mandatory checks treat position 0 in each of these spinners as no selection.
     */
    private Spinner labelledSpinnerLocation,spinnerBestday,spinnerBestTime, labelledSpinnerPatch, labelledSpinnerspeciality, labelledSpinnercust_QLF,
            labelledSpinnercust_classspeciality,spinnerGroup,spinnerWholseler, labelledSpinnercust_visit_freq, spinner_marital_status, cust_spinnergender;

    /*
     * Checks the input bound to the configured field id. Returns "true" when the field passes,
     * "1" for an empty mandatory text field, "2" for a mandatory spinner left at its first item,
     * "Regex" when the text does not match the configured pattern, or the result of the length check.
     */
    private String CheckValidationByTBFIELDCONFIG(TBFIELDCONFIG tbfieldconfig) {

        try {
            // The String switch matches the id exactly and is case-sensitive. An id with no case
            // here, such as one with surrounding spaces, is never checked and passes.
            switch (tbfieldconfig.getFIELDID()) {


                case "1":

                    // A field the configuration hides always passes. VISIBLE is compared ignoring
                    // case, while MANDATORY below is compared exactly.
                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    // Any MANDATORY value other than exactly "0" makes the field required, and an
                    // empty field then yields "1" before any pattern or length check.
                    if (!tbfieldconfig.getMANDATORY().equals("0"))
                        if (Utility.isEmpty(context, cust_first_name, ""))
                            return "1";

                    // The pattern check runs only when REGEXCHARS is non-null and non-empty. It
                    // also runs on an optional field left blank, so how a blank value fares
                    // depends on isValidREGEX.
                    if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                        if (!Utility.isValidREGEX(cust_first_name,tbfieldconfig))
                            return "Regex";
                    }
                    // A MANDATORY_COUNT that is null, empty or only whitespace skips the length
                    // check. For example, "  " is ignored, while "10" is handed to
                    // ValidateFieldLength as is.
                    if (tbfieldconfig.getMANDATORY_COUNT() != null && !tbfieldconfig.getMANDATORY_COUNT().toString().trim().equals("")) {
                        String mandatoryCount = tbfieldconfig.getMANDATORY_COUNT();
                        // The length result is returned directly, so it is always the last check
                        // of a case. The empty and pattern checks must stay above it or their "1"
                        // and "Regex" results could never be reported, and a check placed after
                        // this block would not run whenever MANDATORY_COUNT is set.
                        return ValidateFieldLength(mandatoryCount, cust_first_name,
                                Utility.getMultiliguialText(context, "Customer first name length should be minimum"));
                    }

                    break;

                case "2":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    if (!tbfieldconfig.getMANDATORY().equals("0"))
                        if (Utility.isEmpty(context, cust_middle_name, ""))
                            return "1";

                    if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                        if (!Utility.isValidREGEX(cust_middle_name,tbfieldconfig))
                            return "Regex";
                    }
                    if (tbfieldconfig.getMANDATORY_COUNT() != null && !tbfieldconfig.getMANDATORY_COUNT().toString().trim().equals("")) {
                        String mandatoryCount = tbfieldconfig.getMANDATORY_COUNT();
                        return ValidateFieldLength(mandatoryCount, cust_middle_name,
                                Utility.getMultiliguialText(context, "Customer middle name length should be minimum"));
                    }

                    break;

                case "3":

                    // This case is gated by the view's own visibility, not by the configured
                    // VISIBLE flag. A last-name field that is not VISIBLE (hidden or gone) breaks
                    // out and ends as "true", whatever the configuration says.
                    if (cust_last_name.getVisibility()!=View.VISIBLE)
                        break;

                    if (!tbfieldconfig.getMANDATORY().equals("0"))
                        if (Utility.isEmpty(context, cust_last_name, ""))
                            return "1";

                    if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                        if (!Utility.isValidREGEX(cust_last_name,tbfieldconfig))
                            return "Regex";
                    }
                    if (tbfieldconfig.getMANDATORY_COUNT() != null && !tbfieldconfig.getMANDATORY_COUNT().toString().trim().equals("")) {
                        String mandatoryCount = tbfieldconfig.getMANDATORY_COUNT();
                        return ValidateFieldLength(mandatoryCount, cust_last_name,
                                Utility.getMultiliguialText(context, "Customer last name length should be minimum"));
                    }

                    break;

                case "4":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    if (!tbfieldconfig.getMANDATORY().equals("0"))
                        if (Utility.isEmpty(context, edit_address1, ""))
                            return "1";

                    if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                        if (!Utility.isValidREGEX(businedAdd,tbfieldconfig))
                            return "Regex";
                    }
                    if (tbfieldconfig.getMANDATORY_COUNT() != null && !tbfieldconfig.getMANDATORY_COUNT().toString().trim().equals("")) {
                        String mandatoryCount = tbfieldconfig.getMANDATORY_COUNT();
                        return ValidateFieldLength(mandatoryCount, businedAdd,
                                Utility.getMultiliguialText(context, "Address length should be minimum"));
                    }

                    break;

                case "8":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    if (!tbfieldconfig.getMANDATORY().equals("0"))
                        if (Utility.isEmpty(context, cust_landline_no, ""))
                            return "1";

                    if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                        if (!Utility.isValidREGEX(cust_landline_no,tbfieldconfig))
                            return "Regex";
                    }
                    if (tbfieldconfig.getMANDATORY_COUNT() != null && !tbfieldconfig.getMANDATORY_COUNT().toString().trim().equals("")) {
                        String mandatoryCount = tbfieldconfig.getMANDATORY_COUNT();
                        return ValidateFieldLength(mandatoryCount, cust_landline_no,
                                Utility.getMultiliguialText(context, "Landline No. length should be minimum"));
                    }

                    break;

                case "10":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    if (!tbfieldconfig.getMANDATORY().equals("0"))
                        if (Utility.isEmpty(context, address_contactno, ""))
                            return "1";

                    if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                        if (!Utility.isValidREGEX(address_contactno,tbfieldconfig))
                            return "Regex";
                    }
                    if (tbfieldconfig.getMANDATORY_COUNT() != null && !tbfieldconfig.getMANDATORY_COUNT().toString().trim().equals("")) {
                        String mandatoryCount = tbfieldconfig.getMANDATORY_COUNT();
                        return ValidateFieldLength(mandatoryCount, address_contactno,
                                Utility.getMultiliguialText(context, "Mobile No. length should be minimum"));
                    }

                    break;

                case "11":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    if (!tbfieldconfig.getMANDATORY().equals("0"))
                        if (Utility.isEmpty(context, cust_email_id, ""))
                            return "1";

                    if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                        if (!Utility.isValidREGEX(cust_email_id,tbfieldconfig))
                            return "Regex";
                    }
                    if (tbfieldconfig.getMANDATORY_COUNT() != null && !tbfieldconfig.getMANDATORY_COUNT().toString().trim().equals("")) {
                        String mandatoryCount = tbfieldconfig.getMANDATORY_COUNT();
                        return ValidateFieldLength(mandatoryCount, cust_email_id,
                                Utility.getMultiliguialText(context, "Email id length should be minimum"));
                    }

                    break;


                // Spinner fields have only the mandatory placeholder check; REGEXCHARS and
                // MANDATORY_COUNT are ignored for them.
                case "5":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    // Position 0 counts as no choice, so a mandatory spinner needs a later item
                    // selected. A spinner with no items reports -1 (AdapterView.INVALID_POSITION),
                    // not 0, and so passes this check.
                    if (!tbfieldconfig.getMANDATORY().equals("0"))
                        if (labelledSpinnerLocation.getSelectedItemPosition() == 0)
                            return "2";

                    break;

                case "6":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    if (!tbfieldconfig.getMANDATORY().equals("0"))
                        if (labelledSpinnerPatch.getSelectedItemPosition() == 0)
                            return "2";

                    break;


                case "12":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";
                    if (tbfieldconfig.getVISIBLE().equals("1")) {
                        if (!tbfieldconfig.getMANDATORY().equals("0"))
                            if (cust_spinnergender.getSelectedItemPosition() == 0)
                                return "2";
                    } else
                        return "true";
                    break;


                case "15":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    if (!tbfieldconfig.getMANDATORY().equals("0"))
                        if (labelledSpinnerspeciality.getSelectedItemPosition() == 0)
                            return "2";

                    break;

                case "19":
                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";
                    // After the gate above, VISIBLE here is always "1", so the text checks below
                    // always run for this id.
                    if (tbfieldconfig.getVISIBLE().equals("1")) {
                        if (!tbfieldconfig.getMANDATORY().equals("0"))
                            if (Utility.isEmpty(context, CurrentBusiness, ""))
                                return "1";

                        if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                            if (!Utility.isValidREGEX(CurrentBusiness,tbfieldconfig))
                                return "Regex";
                        }
                        if (tbfieldconfig.getMANDATORY_COUNT() != null && !tbfieldconfig.getMANDATORY_COUNT().toString().trim().equals("")) {
                            String mandatoryCount = tbfieldconfig.getMANDATORY_COUNT();
                            return ValidateFieldLength(mandatoryCount, CurrentBusiness,
                                    Utility.getMultiliguialText(context, "Current business length should be minimum"));
                        }

                    } else
                        return "true";
                    break;
                case "20":
                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";
                    if (tbfieldconfig.getVISIBLE().equals("1")) {
                        if (!tbfieldconfig.getMANDATORY().equals("0"))
                            if (Utility.isEmpty(context, edit_business_potential, ""))
                                return "1";

                        if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                            if (!Utility.isValidREGEX(edit_business_potential,tbfieldconfig))
                                return "Regex";
                        }
                        if (tbfieldconfig.getMANDATORY_COUNT() != null && !tbfieldconfig.getMANDATORY_COUNT().toString().trim().equals("")) {
                            String mandatoryCount = tbfieldconfig.getMANDATORY_COUNT();
                            return ValidateFieldLength(mandatoryCount, edit_business_potential,
                                    Utility.getMultiliguialText(context, "Business potential length should be minimum"));
                        }

                    } else
                        return "true";
                    break;


                case "16":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    if (!tbfieldconfig.getMANDATORY().equals("0"))
                        if (labelledSpinnercust_QLF.getSelectedItemPosition() == 0)
                            return "2";

                    break;

                case "17":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    if (!tbfieldconfig.getMANDATORY().equals("0"))
                        if (labelledSpinnercust_classspeciality.getSelectedItemPosition() == 0)
                            return "2";

                    break;
                case "18":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    if (tbfieldconfig.getVISIBLE().equals("1")) {
                        if (!tbfieldconfig.getMANDATORY().equals("0"))
                            if (labelledSpinnercust_visit_freq.getSelectedItemPosition() == 0)
                                return "2";
                    } else
                        return "true";
                    break;

                case "120":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    if (!tbfieldconfig.getMANDATORY().equals("0"))
                        if (spinner_marital_status.getSelectedItemPosition() == 0)
                            return "2";

                    break;
                case "21":
                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";
                    if (tbfieldconfig.getVISIBLE().equals("1")) {
                        if (!tbfieldconfig.getMANDATORY().equals("0"))
                            if (spinnerBestday.getSelectedItemPosition() == 0)
                                return "2";
                    } else
                        return "true";
                    break;

                case "22":
                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";
                    if (tbfieldconfig.getVISIBLE().equals("1")) {
                        if (!tbfieldconfig.getMANDATORY().equals("0"))
                            if (spinnerBestTime.getSelectedItemPosition() == 0)
                                return "2";
                    } else
                        return "true";
                    break;
                case "24":
                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";
                    // Group is validated only when pType is exactly "C". For any other type the
                    // case breaks and the field passes, and a null pType throws and is caught as
                    // "true".
                    if (pType.equals("C")) {
                        if (tbfieldconfig.getVISIBLE().equals("1")) {

                            // The placeholder check applies only while the group spinner is on
                            // screen, so a hidden spinner passes even when MANDATORY is set.
                            if (spinnerGroup.getVisibility()==View.VISIBLE)
                            if (!tbfieldconfig.getMANDATORY().equals("0"))
                                if (spinnerGroup.getSelectedItemPosition() == 0)
                                    return "2";

                            // The free-text group field is required only while it is visible. The
                            // spinner and the text field are each checked only when shown.
                            if (!tbfieldconfig.getMANDATORY().equals("0"))
                                if (other_edit_group.getVisibility()==View.VISIBLE)
                                if (Utility.isEmpty(context, other_edit_group, ""))
                                    return "1";
                            // The pattern check on the free-text field runs whenever a pattern is
                            // configured and the field is visible, even when MANDATORY is "0".
                            if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                                if (other_edit_group.getVisibility()==View.VISIBLE)
                                if (!Utility.isValidREGEX(other_edit_group, tbfieldconfig))
                                    return "Regex";
                            }
                        } else
                            return "true";
                    }
                    break;
                case "25":
                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";
                    // Same rule as case "24": only pType "C" validates the wholesaler entry.
                    if (pType.equals("C")) {
                        if (tbfieldconfig.getVISIBLE().equals("1")) {

                            // The wholesaler spinner's placeholder check applies only while the
                            // spinner is visible.
                            if (spinnerWholseler.getVisibility()==View.VISIBLE)
                            if (!tbfieldconfig.getMANDATORY().equals("0"))
                                if (spinnerWholseler.getSelectedItemPosition() == 0)
                                    return "2";

                            // The free-text wholesaler field is required only while it is visible.
                            if (!tbfieldconfig.getMANDATORY().equals("0"))
                                if (other_edit_wholeseler.getVisibility()==View.VISIBLE)
                                    if (Utility.isEmpty(context, other_edit_wholeseler, ""))
                                    return "1";
                            // The pattern applies to the free-text wholesaler field only while it
                            // is shown, whether or not the field is mandatory.
                            if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                                if (other_edit_wholeseler.getVisibility()==View.VISIBLE)
                                if (!Utility.isValidREGEX(other_edit_wholeseler, tbfieldconfig))
                                    return "Regex";
                            }
                        } else
                            return "true";
                    }
                    break;

                case "188":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    if (!tbfieldconfig.getMANDATORY().equals("0"))
                        if (Utility.isEmpty(context, regNo, ""))
                            return "1";

                    if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                        if (!Utility.isValidREGEX(regNo,tbfieldconfig))
                            return "Regex";
                    }
                    if (tbfieldconfig.getMANDATORY_COUNT() != null && !tbfieldconfig.getMANDATORY_COUNT().toString().trim().equals("")) {
                        String mandatoryCount = tbfieldconfig.getMANDATORY_COUNT();
                        return ValidateFieldLength(mandatoryCount, regNo,
                                Utility.getMultiliguialText(context, "Reg No. length should be minimum"));
                    }

                    break;

                case "23":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    if (!tbfieldconfig.getMANDATORY().equals("0"))
                        if (Utility.isEmpty(context, resonToAdd, ""))
                            return "1";

                    if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                        if (!Utility.isValidREGEX(resonToAdd,tbfieldconfig))
                            return "Regex";
                    }
                    if (tbfieldconfig.getMANDATORY_COUNT() != null && !tbfieldconfig.getMANDATORY_COUNT().toString().trim().equals("")) {
                        String mandatoryCount = tbfieldconfig.getMANDATORY_COUNT();
                        return ValidateFieldLength(mandatoryCount, resonToAdd,
                                Utility.getMultiliguialText(context, "Reason to add length should be minimum"));
                    }

                    break;

                case "13":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    if (tbfieldconfig.getVISIBLE().equals("1")) {
                        // Date of birth gets only the empty and pattern checks; MANDATORY_COUNT is
                        // not consulted for this field.
                        if (!tbfieldconfig.getMANDATORY().equals("0"))
                            if (Utility.isEmpty(context, cust_DOB, ""))
                                return "1";

                        if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                            if (!Utility.isValidREGEX(cust_DOB,tbfieldconfig))
                                return "Regex";
                        }
                    } else
                        return "true";
                    break;
                case "14":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    if (tbfieldconfig.getVISIBLE().equals("1")) {
                        // Like case "13", this date field has no length check.
                        if (!tbfieldconfig.getMANDATORY().equals("0"))
                            if (Utility.isEmpty(context, cust_DOA, ""))
                                return "1";

                        if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                            if (!Utility.isValidREGEX(cust_DOA,tbfieldconfig))
                                return "Regex";
                        }
                    } else
                        return "true";
                    break;

                case "7":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    if (!tbfieldconfig.getMANDATORY().equals("0"))
                        if (Utility.isEmpty(context, addresspincode, ""))
                            return "1";

                    if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                        if (!Utility.isValidREGEX(addresspincode,tbfieldconfig))
                            return "Regex";
                    }
                    if (tbfieldconfig.getMANDATORY_COUNT() != null && !tbfieldconfig.getMANDATORY_COUNT().toString().trim().equals("")) {
                        String mandatoryCount = tbfieldconfig.getMANDATORY_COUNT();
                        return ValidateFieldLength(mandatoryCount, addresspincode,
                                Utility.getMultiliguialText(context, "Pincode length should be minimum"));
                    }

                    break;

                case "9":

                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("1"))
                        return "true";

                    if (tbfieldconfig.getVISIBLE().equals("1")) {
                        // Contact person name follows the full sequence: required, then pattern,
                        // then minimum length.
                        if (!tbfieldconfig.getMANDATORY().equals("0"))
                            if (Utility.isEmpty(context, edit_contact_person_name, ""))
                                return "1";

                        if (tbfieldconfig.getREGEXCHARS() != null && !tbfieldconfig.getREGEXCHARS().equals("")) {
                            if (!Utility.isValidREGEX(edit_contact_person_name,tbfieldconfig))
                                return "Regex";
                        }
                        if (tbfieldconfig.getMANDATORY_COUNT() != null && !tbfieldconfig.getMANDATORY_COUNT().toString().trim().equals("")) {
                            String mandatoryCount = tbfieldconfig.getMANDATORY_COUNT();
                            return ValidateFieldLength(mandatoryCount, edit_contact_person_name,
                                    Utility.getMultiliguialText(context, "Contact person name length should be minimum"));
                        }

                    } else
                        return "true";
                    break;
            }


        } catch (Exception e) {
            // Any exception is printed and then falls through to "true", so the field counts as
            // valid. This includes a NullPointerException from a null FIELDID, VISIBLE, MANDATORY
            // or pType, or from a null view reference.
            e.printStackTrace();
        }
        // Every path without a failed check ends here: an id with no case, a case that only
        // breaks, and any caught exception. All of them report the field as passing.
        return "true";
    }

}

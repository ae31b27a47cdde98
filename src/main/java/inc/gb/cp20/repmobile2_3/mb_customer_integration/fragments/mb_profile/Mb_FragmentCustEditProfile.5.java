package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.mb_profile;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.add_customer.CustomSpinnerDO;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.BUSINESS;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.PERSONAL;
import inc.gb.cp20.repmobile2_3.interfaces.DateTimeUpdateListener;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.mb_profile.adapters.AddCustSpinnerAdapter;
import java.util.ArrayList;

/**
 * Fragment that lays out a customer profile from per-field configuration rows, either editable or
 * read-only depending on enableEdit. Fields are filled from personal and business, so both must be
 * set before any field is configured.
 */
public class Mb_FragmentCustEditProfile extends Fragment implements DateTimeUpdateListener {
    DatabaseOpenHelper dbHandler;

    private Context context;
    private EditText cust_first_name, cust_middle_name, cust_last_name, edit_address1, cust_landline_no, address_contactno, cust_email_id, addresspincode, CurrentBusiness;
    private Spinner cust_spinnergender, spinner_marital_status, spinnerGroup, spinnerWholseler, spinnerBestday, spinnerBestTime;
    private TextView lbl_cust_class, lbl_speciality, lbl_qualification, lableloaction, lablepatch, lbl_visit_freq, lbl_m_status, lbl_best_day_to_meet, lbl_best_time_to_meet,
            lbl_group, lbl_wholseler, lbl_lbl_gender;
    private EditText edit_contact_person_name, cust_DOA, cust_DOB, edit_business_potential, resonToAdd, regNo;
    private Spinner labelledSpinnerspeciality, labelledSpinnerLocation, labelledSpinnerPatch, labelledSpinnercust_visit_freq, labelledSpinnercust_QLF, labelledSpinnercust_classspeciality;
    private TBACTIVITY tbactivity;

    PERSONAL personal;
    BUSINESS business;

    /**
     * True builds the editable form: hints carry " *" for mandatory fields, and spinners stay
     * enabled and visible even when empty. False builds the read-only view: spinners are disabled
     * and hidden when they have no matching value.
     */
    boolean enableEdit;
    private TextInputLayout lbl_contact_person, lbl_businessPotentail, lbl_reason_to_add_textInputLayout, lbl_registration_no_textInputLayout, lbl_dob_textInputLayout
            , lbl_doa_textInputLayout, lbl_cust_fname_textInputLayout, lbl_cust_mname_textInputLayout, lbl_cust_lname_textInputLayout
            , lbl_TextInputLayout_contact_no, lbl_email_id_textInputLayout, lbl_input_text_view_pin, lbl_current_business_textInputLayout, lbl_address1, lbl_landline_no_textInputLayout;
    /**
     * pType is compared against "D", "S" and "C" for the first-name wording. It is also one of the
     * keys of the validation query.
     */
    private String pType, moduleID, ulFlag, astrik;
    public String screenId;
    private String TAG;
    /**
     * Lookup lists for location and patch positions. Their order must match the lists handed to
     * the matching adapters.
     */
    private ArrayList<CustomSpinnerDO> location_List, patch_list;

    /**
     * These lists are passed straight to the spinner adapters, and the same lists are used for
     * position lookups.
     */
    public ArrayList<CustomSpinnerDO> btmList, bdmList, genderList, groupList, wholesalerlist, classList, SpecilityList;

    // Applies visibility, hint/label and current value for one configured field, keyed by its field id
    private void makeMandatoryFields(TBFIELDCONFIG tbfieldconfig) {
        try {
            // Field ids are matched as strings, and an id with no case here is silently ignored.
            // Each call touches only the views of the one field it is given.
            switch (tbfieldconfig.getFIELDID()) {
                case "1": // first name
                    // Only the exact string "0" hides a field. Any other VISIBLE value shows it,
                    // including an empty string or an unexpected flag. A null VISIBLE throws and
                    // lands in the catch at the end.
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        lbl_cust_fname_textInputLayout.setVisibility(View.VISIBLE);
                        // MANDATORY follows the same rule: anything other than "0" counts as
                        // mandatory. In edit mode a mandatory field gets " *" after its localised
                        // string resource. In view mode there is no marker, and the hint comes
                        // from a literal English key passed through getMultiliguialText.
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            // The first-name hint depends on pType, and only "D", "S" and "C" have
                            // wording. With any other pType the hint is left as it was, but the
                            // field is still made visible and filled below.
                            if (pType.equals("D")) {
                                if (enableEdit)
                                    lbl_cust_fname_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_first_name)) + " *");
                                else
                                    lbl_cust_fname_textInputLayout.setHint(Utility.getMultiliguialText(context, "First Name"));
                            }

                            if (pType.equals("S")) {
                                if (enableEdit)
                                    lbl_cust_fname_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_enter_stokiest_name)) + " *");
                                else
                                    lbl_cust_fname_textInputLayout.setHint(Utility.getMultiliguialText(context, "Stockiest Name"));

                            }

                            if (pType.equals("C")) {
                                if (enableEdit)
                                    lbl_cust_fname_textInputLayout.setHint(Utility.getMultiliguialText(context, "Enter Customer Name") + " *");
                                else
                                    lbl_cust_fname_textInputLayout.setHint(Utility.getMultiliguialText(context, "Customer Name"));

                            }
                        } else {
                            if (enableEdit) {
                                if (pType.equals("D")) {
                                    lbl_cust_fname_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_first_name)));
                                }
                                if (pType.equals("S"))
                                    lbl_cust_fname_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_enter_stokiest_name)));

                                if (pType.equals("C")) {
                                    lbl_cust_fname_textInputLayout.setHint(Utility.getMultiliguialText(context, "Enter Customer Name"));

                                }
                            } else {
                                if (pType.equals("D")) {
                                    lbl_cust_fname_textInputLayout.setHint(Utility.getMultiliguialText(context, "First Name"));
                                }
                                if (pType.equals("S"))
                                    lbl_cust_fname_textInputLayout.setHint(Utility.getMultiliguialText(context, "Stockiest Name"));

                                if (pType.equals("C")) {
                                    lbl_cust_fname_textInputLayout.setHint(Utility.getMultiliguialText(context, "Customer Name"));

                                }
                            }
                        }
                        // Input type and the displayed value both come from this same
                        // configuration row and the loaded profile. The input type is applied
                        // before the value is written.
                        Utility.setInputType(cust_first_name, tbfieldconfig);
                        // This runs after the layout was made visible, so anything it does to the
                        // layout's visibility takes precedence over the line above.
                        setEditTextAndVisibility(cust_first_name, personal.getCUSTOMERNAME(), lbl_cust_fname_textInputLayout);
                    } else
                        lbl_cust_fname_textInputLayout.setVisibility(View.GONE);
                    break;


                case "2": // middle name
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        lbl_cust_mname_textInputLayout.setVisibility(View.VISIBLE);
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lbl_cust_mname_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_middle_name)) + " *");
                            else
                                lbl_cust_mname_textInputLayout.setHint(Utility.getMultiliguialText(context, "Middle Name"));
                        } else {
                            if (enableEdit)
                                lbl_cust_mname_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_middle_name)));
                            else
                                lbl_cust_mname_textInputLayout.setHint(Utility.getMultiliguialText(context, "Middle Name"));
                        }
                        Utility.setInputType(cust_middle_name, tbfieldconfig);
                        setEditTextAndVisibility(cust_middle_name, personal.getMIDDLENAME(), lbl_cust_mname_textInputLayout);
                    } else
                        lbl_cust_mname_textInputLayout.setVisibility(View.GONE);
                    break;


                case "3": // last name
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        lbl_cust_lname_textInputLayout.setVisibility(View.VISIBLE);
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lbl_cust_lname_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_last_name)) + " *");
                            else
                                lbl_cust_lname_textInputLayout.setHint(Utility.getMultiliguialText(context, "Last Name"));
                        } else {
                            if (enableEdit)
                                lbl_cust_lname_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_last_name)));
                            else
                                lbl_cust_lname_textInputLayout.setHint(Utility.getMultiliguialText(context, "Last Name"));
                        }
                        Utility.setInputType(cust_last_name, tbfieldconfig);
                        setEditTextAndVisibility(cust_last_name, personal.getLASTNAME(), lbl_cust_lname_textInputLayout);
                    } else
                        lbl_cust_lname_textInputLayout.setVisibility(View.GONE);
                    break;


                case "4": // address
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        lbl_address1.setVisibility(View.VISIBLE);
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit) {
                                // Address puts the same hint on both the layout and the inner
                                // EditText, so the two always show identical text.
                                lbl_address1.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_Address)) + " *");
                                edit_address1.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_Address)) + " *");
                            } else {
                                lbl_address1.setHint(Utility.getMultiliguialText(context, "Address"));
                                edit_address1.setHint(Utility.getMultiliguialText(context, "Address"));
                            }
                        } else {
                            if (enableEdit) {
                                lbl_address1.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_Address)));
                                edit_address1.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_Address)));
                            } else {
                                lbl_address1.setHint(Utility.getMultiliguialText(context, "Address"));
                                edit_address1.setHint(Utility.getMultiliguialText(context, "Address"));
                            }
                        }
                        Utility.setInputType(edit_address1, tbfieldconfig);
                        setEditTextAndVisibility(edit_address1, personal.getAddress1(), lbl_address1);
                    } else
                        lbl_address1.setVisibility(View.GONE);
                    break;


                case "8": // landline number
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        lbl_landline_no_textInputLayout.setVisibility(View.VISIBLE);
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lbl_landline_no_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_landline)) + " *");
                            else
                                lbl_landline_no_textInputLayout.setHint(Utility.getMultiliguialText(context, "LandLine Number"));
                        } else {
                            if (enableEdit)
                                lbl_landline_no_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_landline)));
                            else
                                lbl_landline_no_textInputLayout.setHint(Utility.getMultiliguialText(context, "LandLine Number"));
                        }
                        Utility.setInputType(cust_landline_no, tbfieldconfig);
                        setEditTextAndVisibility(cust_landline_no, personal.getCONTACTNO1(), lbl_landline_no_textInputLayout);
                    } else
                        lbl_landline_no_textInputLayout.setVisibility(View.GONE);
                    break;


                case "10": // mobile number
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        lbl_TextInputLayout_contact_no.setVisibility(View.VISIBLE);
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lbl_TextInputLayout_contact_no.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_mobile_number)) + " *");
                            else
                                lbl_TextInputLayout_contact_no.setHint(Utility.getMultiliguialText(context, "Enter Mobile Number"));
                        } else {
                            if (enableEdit)
                                lbl_TextInputLayout_contact_no.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_mobile_number)));
                            else
                                lbl_TextInputLayout_contact_no.setHint(Utility.getMultiliguialText(context, "Enter Mobile Number"));
                        }
                        Utility.setInputType(address_contactno, tbfieldconfig);
                        setEditTextAndVisibility(address_contactno, personal.getMOBILENO(), lbl_TextInputLayout_contact_no);
                    } else
                        lbl_TextInputLayout_contact_no.setVisibility(View.GONE);
                    break;


                case "11": // email id
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        lbl_email_id_textInputLayout.setVisibility(View.VISIBLE);
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            // In view mode a mandatory email sets no hint and keeps whatever the
                            // layout already had. The optional branch sets the resource hint in
                            // both modes.
                            if (enableEdit)
                                lbl_email_id_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_email_id)) + " *");
                        } else
                            lbl_email_id_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_email_id)));

                        Utility.setInputType(cust_email_id, tbfieldconfig);
                        setEditTextAndVisibility(cust_email_id, personal.getEMAILID(), lbl_email_id_textInputLayout);
                    } else
                        lbl_email_id_textInputLayout.setVisibility(View.GONE);
                    break;

                case "7": // pin
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        lbl_input_text_view_pin.setVisibility(View.VISIBLE);
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            // PIN does not check enableEdit, so a mandatory PIN shows the " *"
                            // marker in view mode too. Its hint always comes from the string
                            // resource.
                            lbl_input_text_view_pin.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_pin)) + " *");
                        } else {
                            lbl_input_text_view_pin.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_pin)));
                        }
                        Utility.setInputType(addresspincode, tbfieldconfig);
                        setEditTextAndVisibility(addresspincode, personal.getPIN1(), lbl_input_text_view_pin);
                    } else
                        lbl_input_text_view_pin.setVisibility(View.GONE);
                    break;


                case "19": // current business
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        lbl_current_business_textInputLayout.setVisibility(View.VISIBLE);
                        // The raw VISIBLE string is stored as the view's tag in both branches. The
                        // tag therefore holds the configured flag whether the field is shown or
                        // hidden. Only some fields get this tag, so code reading tags must expect
                        // none on the others.
                        CurrentBusiness.setTag(tbfieldconfig.getVISIBLE());
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lbl_current_business_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_current_business)) + " *");
                            else
                                lbl_current_business_textInputLayout.setHint(Utility.getMultiliguialText(context, "Current Business"));
                        } else {
                            if (enableEdit)
                                lbl_current_business_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_current_business)));
                            else
                                lbl_current_business_textInputLayout.setHint(Utility.getMultiliguialText(context, "Current Business"));
                        }
                        Utility.setInputType(CurrentBusiness, tbfieldconfig);
                        setEditTextAndVisibility(CurrentBusiness, business.getCURRENTBUSINESS(), lbl_current_business_textInputLayout);
                    } else {
                        lbl_current_business_textInputLayout.setVisibility(View.GONE);
                        CurrentBusiness.setTag(tbfieldconfig.getVISIBLE());

                    }
                    break;

                case "20": // business potential
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        lbl_businessPotentail.setVisibility(View.VISIBLE);
                        edit_business_potential.setTag(tbfieldconfig.getVISIBLE());
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lbl_businessPotentail.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_business_pottential)) + " *");
                            else
                                lbl_businessPotentail.setHint(Utility.getMultiliguialText(context, "Business potential"));
                        } else {

                            if (enableEdit)
                                lbl_businessPotentail.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_business_pottential)));
                            else
                                lbl_businessPotentail.setHint(Utility.getMultiliguialText(context, "Business potential"));
                        }
                        Utility.setInputType(edit_business_potential, tbfieldconfig);
                        setEditTextAndVisibility(edit_business_potential, business.getPOTENTIAL(), lbl_businessPotentail);
                    } else {
                        lbl_businessPotentail.setVisibility(View.GONE);
                        edit_business_potential.setTag(tbfieldconfig.getVISIBLE());
                    }
                    break;


                case "9": // contact person
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        lbl_contact_person.setVisibility(View.VISIBLE);
                        // Contact person also ignores enableEdit. A mandatory field uses the
                        // lbl_contact_person resource with " *", and an optional one uses
                        // lbl_contact_person_name.
                        if (!tbfieldconfig.getMANDATORY().equals("0"))
                            lbl_contact_person.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_contact_person)) + " *");
                        else
                            lbl_contact_person.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_contact_person_name)));

                        Utility.setInputType(edit_contact_person_name, tbfieldconfig);
                        setEditTextAndVisibility(edit_contact_person_name, business.getCONTPERSON(), lbl_contact_person);
                    } else
                        lbl_contact_person.setVisibility(View.GONE);
                    break;


                case "23": // reason to add
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        lbl_reason_to_add_textInputLayout.setVisibility(View.VISIBLE);
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lbl_reason_to_add_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_reason_to_add)) + " *");
                            else
                                lbl_reason_to_add_textInputLayout.setHint(Utility.getMultiliguialText(context, "Reason to Edit"));
                        } else {
                            if (enableEdit)
                                lbl_reason_to_add_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_reason_to_add)));
                            else
                                lbl_reason_to_add_textInputLayout.setHint(Utility.getMultiliguialText(context, "Reason to Edit"));
                        }
                        Utility.setInputType(resonToAdd, tbfieldconfig);
                        setEditTextAndVisibility(resonToAdd, business.getREASONTOADD(), lbl_reason_to_add_textInputLayout);
                    } else
                        lbl_reason_to_add_textInputLayout.setVisibility(View.GONE);
                    break;

                case "188": // registration number
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        lbl_registration_no_textInputLayout.setVisibility(View.VISIBLE);
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lbl_registration_no_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_reg_no)) + " *");
                            else
                                lbl_registration_no_textInputLayout.setHint(Utility.getMultiliguialText(context, "Reg No"));
                        } else {
                            if (enableEdit)
                                lbl_registration_no_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_reg_no)));
                            else
                                lbl_registration_no_textInputLayout.setHint(Utility.getMultiliguialText(context, "Reg No"));
                        }
                        Utility.setInputType(regNo, tbfieldconfig);
                        setEditTextAndVisibility(regNo, business.getREGNO(), lbl_registration_no_textInputLayout);
                    } else
                        lbl_registration_no_textInputLayout.setVisibility(View.GONE);
                    break;

                case "13": // date of birth
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        lbl_dob_textInputLayout.setVisibility(View.VISIBLE);
                        cust_DOB.setTag(tbfieldconfig.getVISIBLE());
                        if (!tbfieldconfig.getMANDATORY().equals("0"))
                            lbl_dob_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_dob)) + astrik);
                        else
                            lbl_dob_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_dob)));
                        Utility.setInputType(cust_DOB, tbfieldconfig);
                        setEditTextAndVisibility(cust_DOB, personal.getDATEOFBIRTH(), lbl_dob_textInputLayout);
                    } else {
                        lbl_dob_textInputLayout.setVisibility(View.GONE);
                        cust_DOB.setTag(tbfieldconfig.getVISIBLE());

                    }
                    break;

                case "14": // date of anniversary
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        lbl_doa_textInputLayout.setVisibility(View.VISIBLE);
                        cust_DOA.setTag(tbfieldconfig.getVISIBLE());
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lbl_doa_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_doa)) + astrik);
                            else
                                lbl_doa_textInputLayout.setHint(Utility.getMultiliguialText(context, "Date of Anniversary"));
                        } else {
                            if (enableEdit)
                                lbl_doa_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_doa)));
                            else
                                lbl_doa_textInputLayout.setHint(Utility.getMultiliguialText(context, "Date of Anniversary"));
                        }
                        Utility.setInputType(cust_DOA, tbfieldconfig);
                        setEditTextAndVisibility(cust_DOA, personal.getDATEOFANNIVERSARY(), lbl_doa_textInputLayout);
                    } else {
                        lbl_doa_textInputLayout.setVisibility(View.GONE);
                        cust_DOA.setTag(tbfieldconfig.getVISIBLE());
                    }
                    break;



                case "5": // location (city)
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lableloaction.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_city)) + " *");
                            else
                                lableloaction.setText(Utility.getMultiliguialText(context, "City"));
                        } else {
                            if (enableEdit)
                                lableloaction.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_city)));
                            else
                                lableloaction.setText(Utility.getMultiliguialText(context, "City"));
                        }

                        AddCustSpinnerAdapter locationAdapter = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, getLocationData("TBLOCATION", "City", false), false);
                        labelledSpinnerLocation.setAdapter(locationAdapter);
                        // In edit mode the spinner and its label are always shown, even with no
                        // stored location, so a value can be picked. In view mode they appear only
                        // when there is a stored value that resolves to an entry.
                        if (enableEdit) {
                            if (!personal.getLocation1().equals("")) {
                                // A position of 0 is treated as "code not found", and the lookup
                                // then retries with the stored display name. These positions index
                                // into location_List, but the adapter was given the list returned
                                // by getLocationData. Both lists must hold the same rows in the
                                // same order, or the spinner selects the wrong entry.
                                int selectionPos = getSelectionPos(personal.getLocationCode1(), location_List);
                                if (selectionPos == 0)
                                    labelledSpinnerLocation.setSelection(getSelectionPosbyName(personal.getLocation1(), location_List));
                                else
                                    labelledSpinnerLocation.setSelection(selectionPos);
                                lableloaction.setVisibility(View.VISIBLE);
                                labelledSpinnerLocation.setVisibility(View.VISIBLE);
                            } else {
                                lableloaction.setVisibility(View.VISIBLE);
                                labelledSpinnerLocation.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // View mode needs both a non-empty stored name and a code that maps to
                            // a non-zero position. Otherwise the spinner and its label are hidden
                            // rather than showing a default entry.
                            if (!personal.getLocation1().equals("") && getSelectionPos(personal.getLocationCode1(), location_List) != 0) {
                                int selectionPos = getSelectionPos(personal.getLocationCode1(), location_List);
                                if (selectionPos == 0)
                                    labelledSpinnerLocation.setSelection(getSelectionPosbyName(personal.getLocation1(), location_List));
                                else
                                    labelledSpinnerLocation.setSelection(selectionPos);
                                lableloaction.setVisibility(View.VISIBLE);
                                labelledSpinnerLocation.setVisibility(View.VISIBLE);
                                // In read-only mode the stored selection is shown, but the spinner
                                // is disabled so it cannot be changed.
                                labelledSpinnerLocation.setEnabled(false);
                            } else {
                                labelledSpinnerLocation.setVisibility(View.GONE);
                                lableloaction.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        labelledSpinnerLocation.setVisibility(View.GONE);
                        lableloaction.setVisibility(View.GONE);
                        // A location spinner hidden by configuration gets the VISIBLE flag as its
                        // tag. When shown, it gets no tag in this method.
                        labelledSpinnerLocation.setTag(tbfieldconfig.getVISIBLE());
                    }
                    break;


                case "6": // patch
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lablepatch.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_patch)) + " *");
                            else
                                lablepatch.setText(Utility.getMultiliguialText(context, "Patch"));
                        } else {
                            if (enableEdit)
                                lablepatch.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_patch)));
                            else
                                lablepatch.setText(Utility.getMultiliguialText(context, "Patch"));
                        }

                        AddCustSpinnerAdapter patchAdapter = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, getDataList("TBDPL", "Patch", false), false);
                        labelledSpinnerPatch.setAdapter(patchAdapter);
                        if (enableEdit) {
                            if (!personal.getPATCHCODE1().equals("")) {
                                // Patch is selected by code only, with no fallback by name. The
                                // position indexes into patch_list, which must match the order of
                                // the list given to the adapter.
                                labelledSpinnerPatch.setSelection(getSelectionPos(personal.getPATCHCODE1(), patch_list));
                                lablepatch.setVisibility(View.VISIBLE);
                                labelledSpinnerPatch.setVisibility(View.VISIBLE);
                            } else {
                                lablepatch.setVisibility(View.VISIBLE);
                                labelledSpinnerPatch.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A patch code that resolves to position 0 hides the patch row in view
                            // mode, the same as an empty code.
                            if (!personal.getPATCHCODE1().equals("") && getSelectionPos(personal.getPATCHCODE1(), patch_list) != 0) {
                                labelledSpinnerPatch.setSelection(getSelectionPos(personal.getPATCHCODE1(), patch_list));
                                labelledSpinnerPatch.setEnabled(false);
                                labelledSpinnerPatch.setVisibility(View.VISIBLE);
                                lablepatch.setVisibility(View.VISIBLE);
                            } else {
                                labelledSpinnerPatch.setVisibility(View.GONE);
                                lablepatch.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        labelledSpinnerPatch.setVisibility(View.GONE);
                        labelledSpinnerPatch.setTag(tbfieldconfig.getVISIBLE());
                        lablepatch.setVisibility(View.GONE);
                    }
                    break;

                case "12": // gender
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        cust_spinnergender.setTag(tbfieldconfig.getVISIBLE());
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lbl_lbl_gender.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_gender)) + " *");
                            else
                                lbl_lbl_gender.setText(Utility.getMultiliguialText(context, "Gender"));
                        } else {
                            if (enableEdit)
                                lbl_lbl_gender.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_gender)));
                            else
                                lbl_lbl_gender.setText(Utility.getMultiliguialText(context, "Gender"));
                        }
                        AddCustSpinnerAdapter genderListAdapter = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout,genderList,  false);
                        cust_spinnergender.setAdapter(genderListAdapter);
                        if (enableEdit) {
                            if (!personal.getGENDER().equals("")) {
                                // Whether a gender exists is judged by GENDER, while the position
                                // is looked up from GENDER1 in genderList. genderList is also the
                                // adapter's data, so the positions line up by construction.
                                cust_spinnergender.setSelection(getSelectionPos(personal.getGENDER1(), genderList));
                                lbl_lbl_gender.setVisibility(View.VISIBLE);
                                cust_spinnergender.setVisibility(View.VISIBLE);
                            } else {
                                lbl_lbl_gender.setVisibility(View.VISIBLE);
                                cust_spinnergender.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // In view mode gender is shown whenever GENDER is non-empty. Unlike
                            // location or class, it does not require the lookup to give a non-zero
                            // position.
                            if (!personal.getGENDER().equals("")) {
                                cust_spinnergender.setSelection(getSelectionPos(personal.getGENDER1(), genderList));
                                lbl_lbl_gender.setVisibility(View.VISIBLE);
                                cust_spinnergender.setVisibility(View.VISIBLE);
                                cust_spinnergender.setEnabled(false);
                            } else {
                                cust_spinnergender.setVisibility(View.GONE);
                                lbl_lbl_gender.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        cust_spinnergender.setVisibility(View.GONE);
                        lbl_lbl_gender.setVisibility(View.GONE);
                        cust_spinnergender.setTag(tbfieldconfig.getVISIBLE());
                    }
                    break;


                case "15": // speciality
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lbl_speciality.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_speciality)) + " *");
                            else
                                lbl_speciality.setText(Utility.getMultiliguialText(context, "Speciality"));
                        } else {
                            if (enableEdit)
                                lbl_speciality.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_speciality)));
                            else
                                lbl_speciality.setText(Utility.getMultiliguialText(context, "Speciality"));
                        }
                        AddCustSpinnerAdapter specialityListAdapter = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout,SpecilityList, false);
                        labelledSpinnerspeciality.setAdapter(specialityListAdapter);
                        if (enableEdit) {
                            if (!business.getSPECIALITY().equals("")) {
                                // Speciality is judged present by its SPECIALITY text but selected
                                // by Spclcode in SpecilityList. That list is the adapter's own
                                // data, so positions match.
                                labelledSpinnerspeciality.setSelection(getSelectionPos(business.getSpclcode(), SpecilityList));
                                lbl_speciality.setVisibility(View.VISIBLE);
                                labelledSpinnerspeciality.setVisibility(View.VISIBLE);
                            } else {
                                lbl_speciality.setVisibility(View.VISIBLE);
                                labelledSpinnerspeciality.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (!business.getSPECIALITY().equals("") && getSelectionPos(business.getSpclcode(), SpecilityList) != 0) {
                                labelledSpinnerspeciality.setSelection(getSelectionPos(business.getSpclcode(), SpecilityList));
                                lbl_speciality.setVisibility(View.VISIBLE);
                                labelledSpinnerspeciality.setVisibility(View.VISIBLE);
                                labelledSpinnerspeciality.setEnabled(false);
                            } else {
                                labelledSpinnerspeciality.setVisibility(View.GONE);
                                lbl_speciality.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        labelledSpinnerspeciality.setVisibility(View.GONE);
                        labelledSpinnerspeciality.setTag(tbfieldconfig.getVISIBLE());
                        lbl_speciality.setVisibility(View.GONE);
                    }
                    break;


                case "16": // qualification
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lbl_qualification.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_qualification)) + " *");
                            else
                                lbl_qualification.setText(Utility.getMultiliguialText(context, "Qualification"));
                        } else {
                            if (enableEdit)
                                lbl_qualification.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_qualification)));
                            else
                                lbl_qualification.setText(Utility.getMultiliguialText(context, "Qualification"));
                        }

                        // The qualification list is built from TBDQL with a localised title. The
                        // same arguments are repeated in every later lookup so the lists stay
                        // identical.
                        AddCustSpinnerAdapter qlfListAdapter = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, getDataList("TBDQL", Utility.getMultiliguialText(context, "Qualification"), false), false);
                        labelledSpinnercust_QLF.setAdapter(qlfListAdapter);
                        if (enableEdit) {
                            String qlf = business.getQLF();
                            if (!qlf.equals("")) {
                                // getDataList is queried again for every lookup instead of reusing
                                // the adapter's list. A selection position is only correct if each
                                // call returns the same rows in the same order as the list passed
                                // to the adapter.
                                int selectionPos = getSelectionPos(business.getQUALIFICATION(), getDataList("TBDQL", Utility.getMultiliguialText(context, "Qualification"), false));
                                if (selectionPos == 0)
                                    labelledSpinnercust_QLF.setSelection(getSelectionPosbyName(qlf, getDataList("TBDQL", Utility.getMultiliguialText(context, "Qualification"), false)));
                                else
                                    labelledSpinnercust_QLF.setSelection(selectionPos);
                                lbl_qualification.setVisibility(View.VISIBLE);
                                labelledSpinnercust_QLF.setVisibility(View.VISIBLE);
                            } else {
                                lbl_qualification.setVisibility(View.VISIBLE);
                                labelledSpinnercust_QLF.setVisibility(View.VISIBLE);
                            }
                        } else {
                            String qlf = business.getQLF();
                            // View mode shows qualification only when QLF is non-empty and
                            // QUALIFICATION resolves to a non-zero position. Otherwise the row is
                            // hidden.
                            if (!qlf.equals("") && getSelectionPos(business.getQUALIFICATION(), getDataList("TBDQL", Utility.getMultiliguialText(context, "Qualification"), false)) != 0) {
                                int selectionPos = getSelectionPos(business.getQUALIFICATION(), getDataList("TBDQL", Utility.getMultiliguialText(context, "Qualification"), false));
                                if (selectionPos == 0)
                                    labelledSpinnercust_QLF.setSelection(getSelectionPosbyName(qlf, getDataList("TBDQL", Utility.getMultiliguialText(context, "Qualification"), false)));
                                else
                                    labelledSpinnercust_QLF.setSelection(selectionPos);
                                lbl_qualification.setVisibility(View.VISIBLE);
                                labelledSpinnercust_QLF.setVisibility(View.VISIBLE);
                                labelledSpinnercust_QLF.setEnabled(false);
                            } else {
                                lbl_qualification.setVisibility(View.GONE);
                                labelledSpinnercust_QLF.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        lbl_qualification.setVisibility(View.GONE);
                        labelledSpinnercust_QLF.setVisibility(View.GONE);
                        labelledSpinnercust_QLF.setTag(tbfieldconfig.getVISIBLE());
                    }
                    break;



                case "17": // class
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lbl_cust_class.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_cust_class)) + " *");
                            else
                                lbl_cust_class.setText(Utility.getMultiliguialText(context, "Class"));

                        } else {
                            if (enableEdit)
                                lbl_cust_class.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_cust_class)));
                            else
                                lbl_cust_class.setText(Utility.getMultiliguialText(context, "Class"));
                        }

                        AddCustSpinnerAdapter qlfListAdapter = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, classList, false);
                        labelledSpinnercust_classspeciality.setAdapter(qlfListAdapter);
                        if (enableEdit) {
                            String s = business.getCLASS();
                            if (!s.equals("")) {
                                // Class falls back to a name lookup on position 0, as location
                                // does. classList is the adapter's data, so no separate list has
                                // to be kept in step.
                                int selectionPos = getSelectionPos(business.getCLASSCODE(), classList);
                                if (selectionPos == 0)
                                    labelledSpinnercust_classspeciality.setSelection(getSelectionPosbyName(s, classList));
                                else
                                    labelledSpinnercust_classspeciality.setSelection(selectionPos);
                                lbl_cust_class.setVisibility(View.VISIBLE);
                                labelledSpinnercust_classspeciality.setVisibility(View.VISIBLE);
                            } else {
                                lbl_cust_class.setVisibility(View.VISIBLE);
                                labelledSpinnercust_classspeciality.setVisibility(View.VISIBLE);
                            }
                        } else {
                            String s = business.getCLASS();
                            if (!s.equals("") && getSelectionPos(business.getCLASSCODE(), classList) != 0) {
                                int selectionPos = getSelectionPos(business.getCLASSCODE(), classList);
                                if (selectionPos == 0)
                                    labelledSpinnercust_classspeciality.setSelection(getSelectionPosbyName(s, classList));
                                else
                                    labelledSpinnercust_classspeciality.setSelection(selectionPos);
                                lbl_cust_class.setVisibility(View.VISIBLE);
                                labelledSpinnercust_classspeciality.setVisibility(View.VISIBLE);
                                labelledSpinnercust_classspeciality.setEnabled(false);
                            } else {
                                labelledSpinnercust_classspeciality.setVisibility(View.GONE);
                                lbl_cust_class.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        lbl_cust_class.setVisibility(View.GONE);
                        labelledSpinnercust_classspeciality.setVisibility(View.GONE);
                        labelledSpinnercust_classspeciality.setTag(tbfieldconfig.getVISIBLE());
                    }
                    break;


                case "18": // visit frequency
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        labelledSpinnercust_visit_freq.setTag(tbfieldconfig.getVISIBLE());
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lbl_visit_freq.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_visit_freq)) + " *");
                            else
                                lbl_visit_freq.setText(Utility.getMultiliguialText(context, "Visit Frequency"));
                        } else {
                            if (enableEdit)
                                lbl_visit_freq.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_visit_freq)));
                            else
                                lbl_visit_freq.setText(Utility.getMultiliguialText(context, "Visit Frequency"));
                        }
                        AddCustSpinnerAdapter visitFreqAdapter = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, getDataList("TBDVL", Utility.getMultiliguialText(context, "Visit Frequency"), false), false);
                        labelledSpinnercust_visit_freq.setAdapter(visitFreqAdapter);

                        if (enableEdit) {
                            // Visit frequency is judged present by its VISITFREQUENCY text, but
                            // the position comes from VFCODE against a freshly queried TBDVL list.
                            if (!business.getVISITFREQUENCY().equals("")) {
                                labelledSpinnercust_visit_freq.setSelection(getSelectionPos(business.getVFCODE(), getDataList("TBDVL", Utility.getMultiliguialText(context, "Visit Frequency"), false)));
                                lbl_visit_freq.setVisibility(View.VISIBLE);
                                labelledSpinnercust_visit_freq.setVisibility(View.VISIBLE);
                            } else {
                                lbl_visit_freq.setVisibility(View.VISIBLE);
                                labelledSpinnercust_visit_freq.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (!business.getVISITFREQUENCY().equals("") && getSelectionPos(business.getVFCODE(), getDataList("TBDVL", Utility.getMultiliguialText(context, "Visit Frequency"), false)) != 0) {
                                labelledSpinnercust_visit_freq.setSelection(getSelectionPos(business.getVFCODE(), getDataList("TBDVL", Utility.getMultiliguialText(context, "Visit Frequency"), false)));
                                lbl_visit_freq.setVisibility(View.VISIBLE);
                                labelledSpinnercust_visit_freq.setVisibility(View.VISIBLE);
                                labelledSpinnercust_visit_freq.setEnabled(false);
                            } else {
                                labelledSpinnercust_visit_freq.setVisibility(View.GONE);
                                lbl_visit_freq.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        labelledSpinnercust_visit_freq.setVisibility(View.GONE);
                        lbl_visit_freq.setVisibility(View.GONE);
                        labelledSpinnercust_visit_freq.setTag(tbfieldconfig.getVISIBLE());
                    }
                    break;


                case "120": // marital status
                    if (!tbfieldconfig.getVISIBLE().equalsIgnoreCase("0")) {
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lbl_m_status.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_marital_status)) + " *");
                            else
                                lbl_m_status.setText(Utility.getMultiliguialText(context, " Marital status"));
                        } else {
                            if (enableEdit)
                                lbl_m_status.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_marital_status)));
                            else
                                lbl_m_status.setText(Utility.getMultiliguialText(context, " Marital status"));
                        }
                        AddCustSpinnerAdapter maritalAdapter = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, getDataList("TBMSTATUS", Utility.getMultiliguialText(context, "Marital Status"), false), false);
                        spinner_marital_status.setAdapter(maritalAdapter);

                        if (enableEdit) {
                            if (!personal.getMARITALSTATUS().equals("")) {
                                // Marital status is judged present by MARITALSTATUS but selected
                                // by MARITALSTATUS_CODE, against a fresh TBMSTATUS query each
                                // time.
                                spinner_marital_status.setSelection(getSelectionPos(personal.getMARITALSTATUS_CODE(), getDataList("TBMSTATUS", Utility.getMultiliguialText(context, "Marital Status"), false)));
                                lbl_m_status.setVisibility(View.VISIBLE);
                                spinner_marital_status.setVisibility(View.VISIBLE);
                            } else {
                                lbl_m_status.setVisibility(View.VISIBLE);
                                spinner_marital_status.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (!personal.getMARITALSTATUS().equals("") && getSelectionPos(personal.getMARITALSTATUS_CODE(), getDataList("TBMSTATUS", Utility.getMultiliguialText(context, "Marital Status"), false)) != 0) {
                                spinner_marital_status.setSelection(getSelectionPos(personal.getMARITALSTATUS_CODE(), getDataList("TBMSTATUS", Utility.getMultiliguialText(context, "Marital Status"), false)));
                                lbl_m_status.setVisibility(View.VISIBLE);
                                spinner_marital_status.setVisibility(View.VISIBLE);
                                spinner_marital_status.setEnabled(false);

                            } else {
                                spinner_marital_status.setVisibility(View.GONE);
                                lbl_m_status.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        spinner_marital_status.setVisibility(View.GONE);
                        lbl_m_status.setVisibility(View.GONE);
                        spinner_marital_status.setTag(tbfieldconfig.getVISIBLE());

                    }
                    break;


                case "21": // best day to meet
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        spinnerBestday.setTag(tbfieldconfig.getVISIBLE());
                        if (!tbfieldconfig.getMANDATORY().equals("0"))
                            lbl_best_day_to_meet.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_bdm)) + " *");
                        else
                            lbl_best_day_to_meet.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_bdm)));
                        AddCustSpinnerAdapter bdmAdapter = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, bdmList, false);
                        spinnerBestday.setAdapter(bdmAdapter);

                        if (enableEdit) {
                            // Best day is judged present by BDM, while the position is looked up
                            // from BESTDAYTOMEET in bdmList.
                            if (!business.getBDM().equals("")) {
                                spinnerBestday.setSelection(getSelectionPos(business.getBESTDAYTOMEET(), bdmList));
                                lbl_best_day_to_meet.setVisibility(View.VISIBLE);
                                spinnerBestday.setVisibility(View.VISIBLE);
                            } else {
                                lbl_best_day_to_meet.setVisibility(View.VISIBLE);
                                spinnerBestday.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // In view mode best day is shown whenever BDM is non-empty, even if
                            // BESTDAYTOMEET resolves to position 0.
                            if (!business.getBDM().equals("")) {
                                spinnerBestday.setSelection(getSelectionPos(business.getBESTDAYTOMEET(), bdmList));
                                lbl_best_day_to_meet.setVisibility(View.VISIBLE);
                                spinnerBestday.setVisibility(View.VISIBLE);
                                spinnerBestday.setEnabled(false);
                            } else {
                                spinnerBestday.setVisibility(View.GONE);
                                lbl_best_day_to_meet.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        spinnerBestday.setVisibility(View.GONE);
                        lbl_best_day_to_meet.setVisibility(View.GONE);
                        spinnerBestday.setTag(tbfieldconfig.getVISIBLE());

                    }
                    break;

                case "22": // best time to meet
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        spinnerBestTime.setTag(tbfieldconfig.getVISIBLE());
                        if (!tbfieldconfig.getMANDATORY().equals("0"))
                            lbl_best_time_to_meet.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_btm)) + " *");
                        else
                            lbl_best_time_to_meet.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_btm)));
                        AddCustSpinnerAdapter btmAdapter = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, btmList, false);
                        spinnerBestTime.setAdapter(btmAdapter);
                        if (enableEdit) {
                            if (!business.getBTM().equals("")) {
                                spinnerBestTime.setSelection(getSelectionPos(business.getBESTTIMETOMEET(), btmList));
                                lbl_best_time_to_meet.setVisibility(View.VISIBLE);
                                spinnerBestTime.setVisibility(View.VISIBLE);
                            } else {
                                spinnerBestTime.setVisibility(View.VISIBLE);
                                lbl_best_time_to_meet.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Unlike best day, best time also needs a non-zero position before it
                            // is shown in view mode.
                            if (!business.getBTM().equals("") && getSelectionPos(business.getBESTTIMETOMEET(), btmList) != 0) {
                                spinnerBestTime.setSelection(getSelectionPos(business.getBESTTIMETOMEET(), btmList));
                                lbl_best_time_to_meet.setVisibility(View.VISIBLE);
                                spinnerBestTime.setVisibility(View.VISIBLE);
                                spinnerBestTime.setEnabled(false);
                            } else {
                                spinnerBestTime.setVisibility(View.GONE);
                                lbl_best_time_to_meet.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        spinnerBestTime.setVisibility(View.GONE);
                        lbl_best_time_to_meet.setVisibility(View.GONE);
                        spinnerBestTime.setTag(tbfieldconfig.getVISIBLE());
                    }
                    break;

                case "24": // group
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        spinnerGroup.setTag(tbfieldconfig.getVISIBLE());
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lbl_group.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_group)) + " *");
                            else
                                lbl_group.setText(Utility.getMultiliguialText(context, "Group"));
                        } else {
                            if (enableEdit)
                                lbl_group.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_group)));
                            else
                                lbl_group.setText(Utility.getMultiliguialText(context, "Group"));
                        }

                        AddCustSpinnerAdapter groupAdapter = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, groupList, false);
                        spinnerGroup.setAdapter(groupAdapter);

                        if (enableEdit) {

                        } else {
                            // Group is matched by its name, GROUPNAME, against groupList, not by a
                            // code.
                            if (!business.getGROUPNAME().equals("") && getSelectionPos(business.getGROUPNAME(), groupList) != 0) {
                                spinnerGroup.setSelection(getSelectionPos(business.getGROUPNAME(), groupList));
                                lbl_group.setVisibility(View.VISIBLE);
                                spinnerGroup.setVisibility(View.VISIBLE);
                                spinnerGroup.setEnabled(false);
                            } else {
                                spinnerGroup.setVisibility(View.GONE);
                                lbl_group.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        spinnerGroup.setVisibility(View.GONE);
                        lbl_group.setVisibility(View.GONE);
                        spinnerGroup.setTag(tbfieldconfig.getVISIBLE());
                    }
                    break;

                case "25": // wholesaler
                    if (!tbfieldconfig.getVISIBLE().equals("0")) {
                        spinnerWholseler.setTag(tbfieldconfig.getVISIBLE());
                        if (!tbfieldconfig.getMANDATORY().equals("0")) {
                            if (enableEdit)
                                lbl_group.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_wholseler)) + " *");
                            else
                                lbl_group.setText(Utility.getMultiliguialText(context, "wholesaler"));
                        } else {
                            if (enableEdit)
                                lbl_group.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_wholseler)));
                            else
                                lbl_group.setText(Utility.getMultiliguialText(context, "wholesaler"));
                        }

                        AddCustSpinnerAdapter wholeSalerAdapter = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, wholesalerlist, false);
                        spinnerWholseler.setAdapter(wholeSalerAdapter);
                        if (enableEdit) {
                            if (!business.getWHOLESALERNAME().equals("")) {
                                // Wholesaler is judged present by WHOLESALERNAME but selected by
                                // WHOLESALERCODE in wholesalerlist.
                                spinnerWholseler.setSelection(getSelectionPos(business.getWHOLESALERCODE(), wholesalerlist));
                                lbl_group.setVisibility(View.VISIBLE);
                                spinnerWholseler.setVisibility(View.VISIBLE);
                            } else {
                                spinnerWholseler.setVisibility(View.VISIBLE);
                                lbl_group.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (!business.getWHOLESALERNAME().equals("") && getSelectionPos(business.getWHOLESALERCODE(), wholesalerlist) != 0) {
                                spinnerWholseler.setSelection(getSelectionPos(business.getWHOLESALERCODE(), wholesalerlist));
                                lbl_group.setVisibility(View.VISIBLE);
                                spinnerWholseler.setVisibility(View.VISIBLE);
                                spinnerWholseler.setEnabled(false);
                            } else {
                                spinnerWholseler.setVisibility(View.GONE);
                                lbl_group.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        spinnerWholseler.setVisibility(View.GONE);
                        lbl_wholseler.setVisibility(View.GONE);
                        spinnerWholseler.setTag(tbfieldconfig.getVISIBLE());
                    }
                    break;

            }

        } catch (Exception ex) {
            // Any exception in a case is printed here and then ignored. This covers a null
            // VISIBLE, MANDATORY or pType, a null personal or business, or a null stored value.
            // The rest of that field's setup is skipped, and the caller gets no signal, so one
            // field can end up half-configured.
            ex.printStackTrace();
        }
    }

    /**
     * Loads the validation configuration rows for this screen, module, pType, activity code and
     * ulFlag, and returns them unchanged. dbHandler and tbactivity must be set first, or this
     * throws. getActivity() is null while the fragment is detached.
     */
    public ArrayList<TBFIELDCONFIG> validateLengthSpecialChar() {
        ArrayList<TBFIELDCONFIG> fieldValidationList = dbHandler.getMandatoryValidationFields(screenId, moduleID, pType, tbactivity.getACTCODE(), ulFlag, getActivity());
        // Logs the exact query keys, so an empty result can be traced back to the values used.
        Log.d(TAG, "validateLengthSpecialChar: " + screenId + " " + moduleID + " " + pType + " " + tbactivity.getACTCODE() + " " + ulFlag);
        return fieldValidationList;
    }
}

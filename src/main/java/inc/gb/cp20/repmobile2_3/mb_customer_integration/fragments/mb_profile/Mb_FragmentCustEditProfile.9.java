package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.mb_profile;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.add_customer.CustomSpinnerDO;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.BUSINESS;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.PERSONAL;
import inc.gb.cp20.repmobile2_3.interfaces.DateTimeUpdateListener;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.mb_profile.adapters.AddCustSpinnerAdapter;
import java.util.ArrayList;

/**
 * Shows one customer's saved profile. Each text field and spinner row appears only when its stored
 * value is non-empty. Each spinner that shows a value is disabled after its selection is set, so
 * those rows can only be viewed here.
 */
public class Mb_FragmentCustEditProfile extends Fragment implements DateTimeUpdateListener {
    /**
     * These lists are passed straight to spinner adapters, and selection positions are looked up
     * in the same lists. They must be loaded before the form is filled.
     */
    public ArrayList<CustomSpinnerDO> btmList, bdmList, genderList, groupList, wholesalerlist, classList, SpecilityList;
    PERSONAL personal;
    BUSINESS business;
    /**
     * Holds "D", "S" or "C" and must be set before the form is filled, because it is compared with
     * equals. Any other value leaves the first-name hint unset and skips the group and wholesaler
     * section.
     */
    private String pType = null;

    private Context context;

    private TextView lableloaction, lablepatch, lbl_lbl_gender, lbl_speciality, lbl_qualification, lbl_cust_class, lbl_visit_freq, lbl_m_status, lbl_best_day_to_meet, lbl_best_time_to_meet, lbl_group, lbl_wholseler;
    private TextInputLayout lbl_cust_fname_textInputLayout, lbl_cust_mname_textInputLayout, lbl_cust_lname_textInputLayout, lbl_address1, lbl_address1_city, lbl_landline_no_textInputLayout, lbl_TextInputLayout_contact_no, lbl_input_text_view_pin, lbl_email_id_textInputLayout, lbl_registration_no_textInputLayout, lbl_contact_person, lbl_current_business_textInputLayout, lbl_businessPotentail, lbl_dob_textInputLayout, lbl_doa_textInputLayout, lbl_reason_to_add_textInputLayout, lbl_addressbbb_textInputLayout, lbl_other_edit_group, lbl_other_edit_wholeseler;


    private EditText cust_first_name, cust_middle_name, cust_last_name, cust_landline_no, address_contactno, cust_email_id, resonToAdd, addresspincode, CurrentBusiness, edit_business_potential, edit_contact_person_name, edit_address1;

    private EditText other_edit_group, other_edit_wholeseler;
    private EditText cust_DOB, cust_DOA, regNo;

    private Spinner cust_spinnergender, labelledSpinnerspeciality, labelledSpinnercust_QLF, labelledSpinnercust_classspeciality, labelledSpinnercust_visit_freq,
            spinner_marital_status, spinnerBestday, spinnerBestTime, spinnerGroup, spinnerWholseler;

    private Spinner labelledSpinnerLocation;

    private Spinner labelledSpinnerPatch;

    /**
     * The location selection index is looked up in this list, not in the list built for the
     * adapter. Both must hold the same items in the same order, or the wrong city is selected.
     */
    private ArrayList<CustomSpinnerDO> location_List;

    /**
     * The patch selection index is looked up here while the adapter gets its own list from
     * getDataList. Both must keep the same order.
     */
    private ArrayList<CustomSpinnerDO> patch_list;

    /* Fills the profile form from the personal and business data: hints, field visibility,
       spinner adapters and read-only selections. */
    private void EditProfileWithoutTBFIELDCONFIG() {
        // Only the hint differs between the three types; the stored name fills the same field in
        // every case.
        if (pType.equals("D")) {
            lbl_cust_fname_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_first_name)));
        } else if (pType.equals("S")) {
            lbl_cust_fname_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_enter_stokiest_name)));
        } else if (pType.equals("C")) {
            lbl_cust_fname_textInputLayout.setHint(Utility.getMultiliguialText(context, "Enter Customer Name"));
        }

        // The check below reads the visibility this call leaves on the field, so the call must
        // come first. The layout then follows its field, so an empty value hides the whole row.
        setEditTextAndVisibility(cust_first_name, personal.getCUSTOMERNAME());
        if (cust_first_name.getVisibility() == View.VISIBLE)
            lbl_cust_fname_textInputLayout.setVisibility(View.VISIBLE);
        else
            lbl_cust_fname_textInputLayout.setVisibility(View.GONE);

        lbl_cust_mname_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_middle_name)));
        setEditTextAndVisibility(cust_middle_name, personal.getMIDDLENAME());
        if (cust_middle_name.getVisibility() == View.VISIBLE)
            lbl_cust_mname_textInputLayout.setVisibility(View.VISIBLE);
        else
            lbl_cust_mname_textInputLayout.setVisibility(View.GONE);

        lbl_cust_lname_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_last_name)));
        setEditTextAndVisibility(cust_last_name, personal.getLASTNAME());
        if (cust_last_name.getVisibility() == View.VISIBLE)
            lbl_cust_lname_textInputLayout.setVisibility(View.VISIBLE);
        else
            lbl_cust_lname_textInputLayout.setVisibility(View.GONE);

        lbl_addressbbb_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_Address)));
        setEditTextAndVisibility(edit_address1, personal.getAddress1());
        // When the address shows, the same hint is set on both layouts and on the field itself.
        if (edit_address1.getVisibility() == View.VISIBLE) {
            lbl_address1.setVisibility(View.VISIBLE);
            lbl_address1.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_Address)));
            edit_address1.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_Address)));
        } else {
            lbl_address1.setVisibility(View.GONE);
        }

        lbl_landline_no_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_landline)));
        setEditTextAndVisibility(cust_landline_no, personal.getCONTACTNO1());
        if (cust_landline_no.getVisibility() == View.VISIBLE)
            lbl_landline_no_textInputLayout.setVisibility(View.VISIBLE);
        else
            lbl_landline_no_textInputLayout.setVisibility(View.GONE);

        lbl_TextInputLayout_contact_no.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_mobile_number)));
        setEditTextAndVisibility(address_contactno, personal.getMOBILENO());
        if (address_contactno.getVisibility() == View.VISIBLE)
            lbl_address1_city.setVisibility(View.VISIBLE);
        else
            lbl_address1_city.setVisibility(View.GONE);

        lbl_email_id_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_email_id)));
        setEditTextAndVisibility(cust_email_id, personal.getEMAILID());
        if (cust_email_id.getVisibility() == View.VISIBLE)
            lbl_email_id_textInputLayout.setVisibility(View.VISIBLE);
        else
            lbl_email_id_textInputLayout.setVisibility(View.GONE);

        lbl_input_text_view_pin.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_pin)));
        setEditTextAndVisibility(addresspincode, personal.getPIN1());
        if (addresspincode.getVisibility() == View.VISIBLE)
            lbl_input_text_view_pin.setVisibility(View.VISIBLE);
        else
            lbl_input_text_view_pin.setVisibility(View.GONE);

        /*Business Details */
        lbl_current_business_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_current_business)));
        setEditTextAndVisibility(CurrentBusiness, business.getCURRENTBUSINESS());
        if (CurrentBusiness.getVisibility() == View.VISIBLE)
            lbl_current_business_textInputLayout.setVisibility(View.VISIBLE);
        else
            lbl_current_business_textInputLayout.setVisibility(View.GONE);

        lbl_businessPotentail.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_business_pottential)));
        setEditTextAndVisibility(edit_business_potential, business.getPOTENTIAL());
        if (edit_business_potential.getVisibility() == View.VISIBLE)
            lbl_businessPotentail.setVisibility(View.VISIBLE);
        else
            lbl_businessPotentail.setVisibility(View.GONE);

        lbl_contact_person.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_contact_person_name)));
        setEditTextAndVisibility(edit_contact_person_name, business.getCONTPERSON());
        if (edit_contact_person_name.getVisibility() == View.VISIBLE)
            lbl_contact_person.setVisibility(View.VISIBLE);
        else
            lbl_contact_person.setVisibility(View.GONE);

        lbl_reason_to_add_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_reason_to_add)));
        setEditTextAndVisibility(resonToAdd, business.getREASONTOADD());
        if (resonToAdd.getVisibility() == View.VISIBLE)
            lbl_reason_to_add_textInputLayout.setVisibility(View.VISIBLE);
        else
            lbl_reason_to_add_textInputLayout.setVisibility(View.GONE);

        lbl_registration_no_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_reg_no)));
        setEditTextAndVisibility(regNo, business.getREGNO());
        if (regNo.getVisibility() == View.VISIBLE)
            lbl_registration_no_textInputLayout.setVisibility(View.VISIBLE);
        else
            lbl_registration_no_textInputLayout.setVisibility(View.GONE);

        // The date fields are filled the same way as text fields: an empty stored date hides the
        // row.
        lbl_dob_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_dob)));
        setEditTextAndVisibility(cust_DOB, personal.getDATEOFBIRTH());
        if (cust_DOB.getVisibility() == View.VISIBLE)
            lbl_dob_textInputLayout.setVisibility(View.VISIBLE);
        else
            lbl_dob_textInputLayout.setVisibility(View.GONE);

        lbl_doa_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_doa)));
        setEditTextAndVisibility(cust_DOA, personal.getDATEOFANNIVERSARY());
        if (cust_DOA.getVisibility() == View.VISIBLE)
            lbl_doa_textInputLayout.setVisibility(View.VISIBLE);
        else
            lbl_doa_textInputLayout.setVisibility(View.GONE);

        /*Spinners*/
        /*Location*/
        lableloaction.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_city)));
        // The adapter is set before any setSelection call, because a position only has meaning
        // against the adapter's items.
        AddCustSpinnerAdapter adapter = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, getLocationData("TBLOCATION", "City", false), false);

        labelledSpinnerLocation.setAdapter(adapter);
        // An empty location name hides the city row and skips the lookup entirely. The getter must
        // return a non-null string, since equals is called on it.
        if (!personal.getLocation1().equals("")) {
            int pos = getSelectionPos(personal.getLocationCode1(), this.location_List);
            // A position of 0 is treated as "code not matched", so the stored name is searched
            // instead. For example, if the code gives 0 and the name matches the fourth entry, the
            // spinner selects 3. A real match at index 0 also falls through to the name search.
            if (pos == 0) {
                labelledSpinnerLocation.setSelection(getSelectionPosbyName(personal.getLocation1(), this.location_List));
            } else {
                labelledSpinnerLocation.setSelection(pos);
            }
            lableloaction.setVisibility(View.VISIBLE);
            labelledSpinnerLocation.setVisibility(View.VISIBLE);
            // Disabled after selecting, so the saved city is shown but cannot be changed from this
            // screen.
            labelledSpinnerLocation.setEnabled(false);
        } else {
            labelledSpinnerLocation.setVisibility(View.GONE);
            lableloaction.setVisibility(View.GONE);
        }
        /*Patch*/
        lablepatch.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_patch)));
        AddCustSpinnerAdapter adapter1 = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, getDataList("TBDPL", Utility.getMultiliguialText(context, "Patch"), false), false);
        labelledSpinnerPatch.setAdapter(adapter1);
        // Patch is matched by code only, with no fallback to the name. A code that matches nothing
        // leaves whatever index getSelectionPos returns.
        if (!personal.getPATCHCODE1().equals("")) {
            labelledSpinnerPatch.setSelection(getSelectionPos(personal.getPATCHCODE1(), this.patch_list));
            labelledSpinnerPatch.setEnabled(false);
            labelledSpinnerPatch.setVisibility(View.VISIBLE);
            lablepatch.setVisibility(View.VISIBLE);
        } else {
            labelledSpinnerPatch.setVisibility(View.GONE);
            lablepatch.setVisibility(View.GONE);
        }
        /*Gender*/
        lbl_lbl_gender.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_gender)));
        AddCustSpinnerAdapter adapter2 = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, genderList, false);
        cust_spinnergender.setAdapter(adapter2);
        if (!personal.getGENDER().equals("")) {
            cust_spinnergender.setSelection(getSelectionPos(personal.getGENDER1(), genderList));
            lbl_lbl_gender.setVisibility(View.VISIBLE);
            cust_spinnergender.setVisibility(View.VISIBLE);
            cust_spinnergender.setEnabled(false);
        } else {
            cust_spinnergender.setVisibility(View.GONE);
            lbl_lbl_gender.setVisibility(View.GONE);
        }
        /*Speciality*/
        lbl_speciality.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_speciality)));
        AddCustSpinnerAdapter adapter3 = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, SpecilityList, false);
        labelledSpinnerspeciality.setAdapter(adapter3);
        if (!business.getSPECIALITY().equals("")) {
            // Whether the row shows depends on the speciality name, but the selection uses the
            // speciality code.
            labelledSpinnerspeciality.setSelection(getSelectionPos(business.getSpclcode(), SpecilityList));
            lbl_speciality.setVisibility(View.VISIBLE);
            labelledSpinnerspeciality.setVisibility(View.VISIBLE);
            labelledSpinnerspeciality.setEnabled(false);

        } else {
            labelledSpinnerspeciality.setVisibility(View.GONE);
            lbl_speciality.setVisibility(View.GONE);
        }
        /*Qualification*/
        lbl_qualification.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_qualification)));
        // Each getDataList call builds its list again. The position found in one call is applied
        // to the adapter built from another, so every call must return the same items in the same
        // order.
        AddCustSpinnerAdapter adapter4 = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, getDataList("TBDQL", Utility.getMultiliguialText(context, "Qualification"), false), false);
        labelledSpinnercust_QLF.setAdapter(adapter4);
        String custQl = business.getQLF();
        // Visibility depends on getQLF. The lookup tries the qualification code first and then
        // this same value by name.
        if (!custQl.equals("")) {
            int pos = getSelectionPos(business.getQUALIFICATION(), getDataList("TBDQL", Utility.getMultiliguialText(context, "Qualification"), false));

            // Same rule as location: 0 means the code was not matched, so custQl is searched by
            // name in a freshly built list.
            if (pos == 0) {
                labelledSpinnercust_QLF.setSelection(getSelectionPosbyName(custQl, getDataList("TBDQL", Utility.getMultiliguialText(context, "Qualification"), false)));
            } else {
                labelledSpinnercust_QLF.setSelection(pos);
            }
            lbl_qualification.setVisibility(View.VISIBLE);
            labelledSpinnercust_QLF.setVisibility(View.VISIBLE);
            labelledSpinnercust_QLF.setEnabled(false);
        } else {
            lbl_qualification.setVisibility(View.GONE);
            labelledSpinnercust_QLF.setVisibility(View.GONE);


        }
        /*Class*/
        lbl_cust_class.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_cust_class)));
        AddCustSpinnerAdapter adapter5 = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, classList, false);
        labelledSpinnercust_classspeciality.setAdapter(adapter5);
        String custclass = business.getCLASS();
        if (!custclass.equals("")) {
            // Class also falls back to a name search when the code lookup gives 0.
            int pos = getSelectionPos(business.getCLASSCODE(), classList);
            if (pos == 0) {
                labelledSpinnercust_classspeciality.setSelection(getSelectionPosbyName(custclass, classList));
            } else {
                labelledSpinnercust_classspeciality.setSelection(pos);
            }
            lbl_cust_class.setVisibility(View.VISIBLE);
            labelledSpinnercust_classspeciality.setVisibility(View.VISIBLE);
            labelledSpinnercust_classspeciality.setEnabled(false);
        } else {
            labelledSpinnercust_classspeciality.setVisibility(View.GONE);
            lbl_cust_class.setVisibility(View.GONE);
        }
        /*Visit Frequency*/
        lbl_visit_freq.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_visit_freq)));
        AddCustSpinnerAdapter adapter6 = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, getDataList("TBDVL", Utility.getMultiliguialText(context, "Visit Frequency"), false), false);
        labelledSpinnercust_visit_freq.setAdapter(adapter6);
        if (!business.getVISITFREQUENCY().equals("")) {
            // Visit frequency is matched by code only. The list is built again for the lookup and
            // must match the adapter's order.
            labelledSpinnercust_visit_freq.setSelection(getSelectionPos(business.getVFCODE(), getDataList("TBDVL", Utility.getMultiliguialText(context, "Visit Frequency"), false)));
            lbl_visit_freq.setVisibility(View.VISIBLE);
            labelledSpinnercust_visit_freq.setVisibility(View.VISIBLE);
            labelledSpinnercust_visit_freq.setEnabled(false);
        } else {
            labelledSpinnercust_visit_freq.setVisibility(View.GONE);
            lbl_visit_freq.setVisibility(View.GONE);
        }

        /*Marital Status*/
        lbl_m_status.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_marital_status)));
        AddCustSpinnerAdapter adapter7 = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, getDataList("TBMSTATUS", Utility.getMultiliguialText(context, "Marital Status"), false), false);
        spinner_marital_status.setAdapter(adapter7);
        if (!personal.getMARITALSTATUS().equals("")) {
            // Marital status is matched by code only, against a freshly built list that must keep
            // the adapter's order.
            spinner_marital_status.setSelection(getSelectionPos(personal.getMARITALSTATUS_CODE(), getDataList("TBMSTATUS", Utility.getMultiliguialText(context, "Marital Status"), false)));
            lbl_m_status.setVisibility(View.VISIBLE);
            spinner_marital_status.setVisibility(View.VISIBLE);
            spinner_marital_status.setEnabled(false);
        } else {
            spinner_marital_status.setVisibility(View.GONE);
            lbl_m_status.setVisibility(View.GONE);
        }

        /*Best Day To Meet*/
        lbl_best_day_to_meet.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_bdm)));
        AddCustSpinnerAdapter adapter8 = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, bdmList, false);
        spinnerBestday.setAdapter(adapter8);
        if (!business.getBDM().equals("")) {
            // Best day to meet is selected by code within bdmList, the same list the adapter
            // shows.
            spinnerBestday.setSelection(getSelectionPos(business.getBESTDAYTOMEET(), bdmList));
            lbl_best_day_to_meet.setVisibility(View.VISIBLE);
            spinnerBestday.setVisibility(View.VISIBLE);
            spinnerBestday.setEnabled(false);
        } else {
            spinnerBestday.setVisibility(View.GONE);
            lbl_best_day_to_meet.setVisibility(View.GONE);
        }

        /*Best Time To Meet*/
        lbl_best_time_to_meet.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_btm)));
        AddCustSpinnerAdapter adapter9 = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, btmList, false);
        spinnerBestTime.setAdapter(adapter9);
        if (!business.getBTM().equals("")) {
            // Best time to meet is selected by code within btmList, the same list the adapter
            // shows.
            spinnerBestTime.setSelection(getSelectionPos(business.getBESTTIMETOMEET(), btmList));
            lbl_best_time_to_meet.setVisibility(View.VISIBLE);
            spinnerBestTime.setVisibility(View.VISIBLE);
            spinnerBestTime.setEnabled(false);
        } else {
            spinnerBestTime.setVisibility(View.GONE);
            lbl_best_time_to_meet.setVisibility(View.GONE);
        }
        // Group and wholesaler rows are filled only for type "C". For other types these views keep
        // whatever state the layout gives them.
        if (pType.equals("C")) {
            /*Group*/
            lbl_group.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_group)));
            AddCustSpinnerAdapter adapter10 = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, groupList, false);
            spinnerGroup.setAdapter(adapter10);
            // Both name and code must be non-empty. If either is empty, the spinner row is hidden.
            if (!business.getGROUPNAME().equals("") && !business.getGROUPCODE().equals("")) {
                // a negative code marks a group entered by hand
                if (Integer.parseInt(business.getGROUPCODE()) < 0) {
                    other_edit_group.setVisibility(View.VISIBLE);
                    other_edit_group.setText(business.getGROUPNAME());
                    other_edit_group.setEnabled(false);
                } else {
                    // Group is matched by code only within groupList.
                    spinnerGroup.setSelection(getSelectionPos(business.getGROUPCODE(), groupList));
                    spinnerGroup.setEnabled(false);
                    spinnerGroup.setVisibility(View.VISIBLE);
                    lbl_group.setVisibility(View.VISIBLE);
                }
            } else {
                spinnerGroup.setVisibility(View.GONE);
                lbl_group.setVisibility(View.GONE);
            }
            // This check must come after the branch above, the only place in this method that
            // shows other_edit_group. Its label follows that field's visibility.
            if (other_edit_group.getVisibility() == View.VISIBLE) {
                lbl_other_edit_group.setVisibility(View.VISIBLE);
            } else {
                lbl_other_edit_group.setVisibility(View.GONE);
            }
            /*whole saler*/
            lbl_wholseler.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.lbl_wholseler)));
            AddCustSpinnerAdapter adapter11 = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, wholesalerlist, false);
            spinnerWholseler.setAdapter(adapter11);
            // Same rule as group: both wholesaler name and code must be non-empty before either
            // display is used.
            if (!business.getWHOLESALERNAME().equals("") && !business.getWHOLESALERCODE().equals("")) {
                // a negative code marks a wholesaler entered by hand
                if (Integer.parseInt(business.getWHOLESALERCODE()) < 0) {
                    other_edit_wholeseler.setVisibility(View.VISIBLE);
                    other_edit_wholeseler.setText(business.getWHOLESALERNAME());
                    other_edit_wholeseler.setEnabled(false);
                } else {
                    // Wholesaler is matched by code only within wholesalerlist.
                    spinnerWholseler.setSelection(getSelectionPos(business.getWHOLESALERCODE(), wholesalerlist));
                    spinnerWholseler.setEnabled(false);
                    spinnerWholseler.setVisibility(View.VISIBLE);
                    lbl_wholseler.setVisibility(View.VISIBLE);
                }
            } else {
                spinnerWholseler.setVisibility(View.GONE);
                lbl_wholseler.setVisibility(View.GONE);
            }
            // This check must come after the branch above, which is where other_edit_wholeseler
            // can be made visible. The label copies that field's visibility.
            if (other_edit_wholeseler.getVisibility() == View.VISIBLE) {
                lbl_other_edit_wholeseler.setVisibility(View.VISIBLE);
            } else {
                lbl_other_edit_wholeseler.setVisibility(View.GONE);
            }
        }
    }

}

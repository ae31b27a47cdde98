package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.mb_profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBBUSETUP;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.add_customer.CustomSpinnerDO;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.BASIC;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.BUSINESS;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.Example;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.PERSONAL;
import inc.gb.cp20.repmobile2_3.interfaces.DateTimeUpdateListener;
import inc.gb.cp20.repmobile2_3.mapactivity.MapsActivity;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.mb_profile.adapters.AddCustSpinnerAdapter;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.TakePictureActivity;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Fragment that renders a customer's profile as a basic-information card and a
 * business-information card, and fills the shared header (name, address, patch, phone, photo,
 * location tag) from the same profile data.
 */
public class Mb_FragmentCustEditProfile extends Fragment implements DateTimeUpdateListener {

    private LinearLayout containerLayout;
    private LinearLayout layoutAddress1;
    private EditText cust_first_name;
    private EditText cust_middle_name;
    private EditText cust_last_name;
    private EditText cust_landline_no;
    private EditText cust_email_id;
    private EditText cust_DOB;
    private EditText cust_DOA;
    private Spinner spinner_marital_status;
    private Spinner cust_spinnergender;

    private Spinner labelledSpinnerspeciality;
    private Spinner labelledSpinnercust_classspeciality;
    private Spinner labelledSpinnercust_visit_freq;
    private Spinner labelledSpinnercust_QLF;

    private Spinner labelledSpinnercust_focus_brands;
    private Spinner labelledSpinnercust_chemist_mapped;
    private Spinner labelledSpinnerPatch;
    private Spinner labelledSpinnerLocation;
    private TextView lablepatch;
    private TextView lableloaction;
    private TextView lbl_lbl_gender;
    private TextView lbl_group;
    private TextView lbl_wholseler;
    private Spinner spinnerGroup;
    private Spinner spinnerWholseler;
    private EditText other_edit_wholeseler;
    private TextView crosBtnwholseler;
    private EditText other_edit_group;
    private TextView btn_cross_group;
    private TextInputLayout lbl_other_edit_wholeseler;
    private TextInputLayout lbl_other_edit_group;

    private EditText regNo;
    private EditText businedAdd;
    private EditText ClinicalAdd1;
    private EditText ClinicalAdd2;
    private EditText CurrentBusiness;
    private EditText Addresscity_name;
    private EditText addresspincode;
    private EditText address_contactno;
    private EditText edit_business_potential;
    private EditText edit_contact_person_name;
    private EditText edit_address1;
    public ArrayList<CustomSpinnerDO> focusBrands;
    public ArrayList<CustomSpinnerDO> chemists;
    public ArrayList<CustomSpinnerDO> groupList;
    public ArrayList<CustomSpinnerDO> wholesalerlist;
    private AddCustSpinnerAdapter chemistSpinAdapter;
    private AddCustSpinnerAdapter focusBrandsSpinAdapter;

    BASIC basic;
    PERSONAL personal;
    BUSINESS business;

    /**
     * When true, the focus-brand and chemist spinners stay visible and enabled even when the
     * profile has no value for them; when false, empty ones are hidden and filled ones are
     * disabled.
     */
    boolean enableEdit;

    private Spinner spinnerBestTime;
    private Spinner spinnerBestday;
    private TextInputLayout lbl_current_business_textInputLayout;
    private TextInputLayout lbl_clinical_address2_textInputLayout;
    private TextInputLayout lbl_clinical_address1_textInputLayout;

    private TextInputLayout lbl_addressbbb_textInputLayout;
    private TextInputLayout lbl_doa_textInputLayout;
    private TextInputLayout lbl_dob_textInputLayout;
    private TextInputLayout lbl_email_id_textInputLayout;
    private TextInputLayout lbl_landline_no_textInputLayout;
    private TextInputLayout lbl_cust_lname_textInputLayout;
    private TextInputLayout lbl_cust_mname_textInputLayout;
    private TextInputLayout lbl_cust_fname_textInputLayout;
    private TextView lbl_qualification;
    private TextView lbl_visit_freq;
    private TextView lbl_cust_class;
    private TextView lbl_speciality;
    private TextView lbl_best_time_to_meet;
    private TextView lbl_best_day_to_meet;
    private TextInputLayout lbl_contact_person;
    private TextInputLayout lbl_businessPotentail;
    private TextInputLayout lbl_registration_no_textInputLayout;
    private TextInputLayout lbl_input_text_view_pin;
    private TextInputLayout lbl_address1_city;
    private TextInputLayout lbl_TextInputLayout_contact_no;
    private TextInputLayout lbl_address1;
    private TextView lbl_m_status;
    TextView locationTV;
    /**
     * Gates the city, clinic address, focus-brand and chemist fields; when false they keep
     * whatever state the inflated layouts give them.
     */
    boolean visibilityflag;
    private TextView no_data_text_business;
    private TextView no_data_text_basic;
    private Context context;
    private String repCode;
    private String clientId;
    private String pCode;
    private Typeface ioniconsFont, fontAwesomeTypeFace;
    private String class_and_vf;
    private SweetAlertDialog dialogonedit;
    private ImageView cameraIcon;
    ImageView editProfileImage;
    private boolean isAutoPopulate;

    private TextView phoneDialerText;
    private ImageView phoneDialerIcon;
    /**
     * Holds the BASIC record's tag value, not a log tag; the location click listener reads it at
     * click time, so a later call to setCustomerData changes what an earlier listener sees.
     */
    private String TAG;
    ArrayList<TBFIELDCONFIG> lengthValidationPojoArrayList;
    private String pType;
    private ArrayList<TBBUSETUP> tbbusetupList;
    DatabaseOpenHelper dbHandler;
    private View profileLayout;

    SweetAlertDialog progressDialog;
    /**
     * Rebuilds both cards from the first BASIC, PERSONAL and BUSINESS entries of the profile. With
     * a null profile it only dismisses the dialogs. Precondition: context is an Activity, because
     * the camera click casts it.
     */
    private void setCustomerData(Example customerProfileDetails, TBACTIVITY sharedCustomerData) {
        if (customerProfileDetails != null) {
            // Clears the previous cards so calling this again replaces them instead of stacking
            // duplicates.
            containerLayout.removeAllViews();
            LinearLayout layout = (LinearLayout)
                    LayoutInflater.from(context).inflate(R.layout.mb_cust_profile_basic_info, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The same params object is shared by both cards, so each gets 10 px above and below
            // (setMargins takes pixels, not dp).
            params.setMargins(0, 10, 0, 10);
            layout.setLayoutParams(params);

            LinearLayout layout1 = (LinearLayout)
                    LayoutInflater.from(context).inflate(R.layout.mb_cust_profile_business_info, null);
            layout1.setLayoutParams(params);
            cust_first_name = (EditText) layout.findViewById(R.id.cust_fname);
            cust_middle_name = (EditText) layout.findViewById(R.id.cust_mname);
            cust_last_name = (EditText) layout.findViewById(R.id.cust_lname);
            cust_landline_no = (EditText) layout.findViewById(R.id.lan_line_no);
            cust_email_id = (EditText) layout.findViewById(R.id.email_id);
            cust_DOB = (EditText) layout.findViewById(R.id.dob);
            cust_DOA = (EditText) layout.findViewById(R.id.doa);
            spinner_marital_status = (Spinner) layout.findViewById(R.id.spinner_marital_status);
            cust_spinnergender = (Spinner) layout.findViewById(R.id.spinner_gender);

            chemistSpinAdapter = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, chemists, true);
            focusBrandsSpinAdapter = new AddCustSpinnerAdapter(context, R.layout.mb_add_cust_spinner_item_layout, focusBrands, true);

            lbl_best_time_to_meet = (TextView) layout1.findViewById(R.id.lbl_best_time_to_meet);
            lbl_speciality = (TextView) layout1.findViewById(R.id.lbl_speciality);
            labelledSpinnerspeciality = (Spinner) layout1.findViewById(R.id.speciality);
            labelledSpinnercust_classspeciality = (Spinner) layout1.findViewById(R.id.cust_class);
            labelledSpinnercust_visit_freq = (Spinner) layout1.findViewById(R.id.visit_freq);
            regNo = (EditText) layout1.findViewById(R.id.reg_no);
            businedAdd = (EditText) layout1.findViewById(R.id.customer_addressbbb);
            businedAdd.setHint(Utility.getMultiliguialText(context, "Enter Address"));
            ClinicalAdd1 = (EditText) layout1.findViewById(R.id.clinical_address1);
            ClinicalAdd2 = (EditText) layout1.findViewById(R.id.clinical_address2);
            CurrentBusiness = (EditText) layout1.findViewById(R.id.current_business);
            edit_business_potential = (EditText) layout1.findViewById(R.id.edit_business_potential);
            edit_contact_person_name = (EditText) layout1.findViewById(R.id.edit_contact_person_name);
            labelledSpinnercust_QLF = (Spinner) layout1.findViewById(R.id.qualification);
            labelledSpinnercust_focus_brands = (Spinner) layout1.findViewById(R.id.focus_brands);
            labelledSpinnercust_chemist_mapped = (Spinner) layout1.findViewById(R.id.chemist_mapped);
            spinnerBestday = (Spinner) layout1.findViewById(R.id.best_day_to_meet);
            spinnerBestTime = (Spinner) layout1.findViewById(R.id.best_time_to_meet);
            // The location icon belongs to the header (profileLayout), not to either inflated
            // card.
            locationTV = profileLayout.findViewById(R.id.profile_header_location_icon);
            lbl_best_day_to_meet = (TextView) layout1.findViewById(R.id.lbl_best_day_to_meet);
            // The address block sits inside the basic-information card, so its fields are looked
            // up under layout rather than layout1.
            layoutAddress1 = (LinearLayout) layout.findViewById(R.id.address1);
            Addresscity_name = (EditText) layoutAddress1.findViewById(R.id.city_name);
            addresspincode = (EditText) layoutAddress1.findViewById(R.id.pin_code);
            address_contactno = (EditText) layoutAddress1.findViewById(R.id.contact_no);
            edit_address1 = (EditText) layoutAddress1.findViewById(R.id.customer_address);
            labelledSpinnerPatch = (Spinner) layoutAddress1.findViewById(R.id.spinner_patch_name);
            labelledSpinnerLocation = (Spinner) layoutAddress1.findViewById(R.id.spinner_location);
            lablepatch = (TextView) layoutAddress1.findViewById(R.id.lbl_patch);
            lableloaction = (TextView) layoutAddress1.findViewById(R.id.lbl_location);
            lbl_m_status = (TextView) layout.findViewById(R.id.lbl_m_status);
            lbl_cust_class = (TextView) layout1.findViewById(R.id.lbl_cust_class);
            lbl_lbl_gender = (TextView) layout.findViewById(R.id.lbl_gender);
            lbl_visit_freq = (TextView) layout1.findViewById(R.id.lbl_visit_freq);
            lbl_qualification = (TextView) layout1.findViewById(R.id.lbl_qualification);

            lbl_cust_fname_textInputLayout = (TextInputLayout) layout.findViewById(R.id.lbl_cust_fname);
            lbl_cust_mname_textInputLayout = (TextInputLayout) layout.findViewById(R.id.lbl_cust_mname);
            lbl_cust_lname_textInputLayout = (TextInputLayout) layout.findViewById(R.id.lbl_cust_lname);
            lbl_landline_no_textInputLayout = (TextInputLayout) layout.findViewById(R.id.lbl_landline_no);
            lbl_email_id_textInputLayout = (TextInputLayout) layout.findViewById(R.id.lbl_email_id);
            lbl_dob_textInputLayout = (TextInputLayout) layout.findViewById(R.id.lbl_dob);
            lbl_doa_textInputLayout = (TextInputLayout) layout.findViewById(R.id.lbl_doa);

            lbl_addressbbb_textInputLayout = (TextInputLayout) layout1.findViewById(R.id.lbl_addressbbb);
            lbl_registration_no_textInputLayout = (TextInputLayout) layout1.findViewById(R.id.lbl_registration_no);
            lbl_clinical_address1_textInputLayout = (TextInputLayout) layout1.findViewById(R.id.lbl_clinical_address1);
            lbl_clinical_address2_textInputLayout = (TextInputLayout) layout1.findViewById(R.id.lbl_clinical_address2);
            lbl_current_business_textInputLayout = (TextInputLayout) layout1.findViewById(R.id.lbl_current_business);
            lbl_businessPotentail = (TextInputLayout) layout1.findViewById(R.id.lbl_businessPotentail);
            lbl_contact_person = (TextInputLayout) layout1.findViewById(R.id.lbl_contact_person);
            no_data_text_business = (TextView) layout1.findViewById(R.id.no_data_text_business);
            no_data_text_basic = (TextView) layout.findViewById(R.id.no_data_text_basic);

            lbl_address1 = (TextInputLayout) layoutAddress1.findViewById(R.id.lbl_address);
            lbl_address1_city = (TextInputLayout) layoutAddress1.findViewById(R.id.lbl_address1_city);
            lbl_input_text_view_pin = (TextInputLayout) layoutAddress1.findViewById(R.id.lbl_input_text_view_pin);
            lbl_TextInputLayout_contact_no = (TextInputLayout) layoutAddress1.findViewById(R.id.lbl_TextInputLayout_contact_no);
            lbl_group = (TextView) layout1.findViewById(R.id.lbl_group);
            lbl_wholseler = (TextView) layout1.findViewById(R.id.lbl_wholseler);
            spinnerGroup = (Spinner) layout1.findViewById(R.id.spinner_group);
            spinnerWholseler = (Spinner) layout1.findViewById(R.id.spinner_wholeseler);
            other_edit_wholeseler = (EditText) layout1.findViewById(R.id.other_edit_wholeseler);
            lbl_other_edit_wholeseler = (TextInputLayout) layout1.findViewById(R.id.lbl_other_edit_wholeseler);
            crosBtnwholseler = (TextView) layout1.findViewById(R.id.cross_tot_autocomplete);
            crosBtnwholseler.setTypeface(ioniconsFont);
            other_edit_group = (EditText) layout1.findViewById(R.id.other_edit_group);
            lbl_other_edit_group = (TextInputLayout) layout1.findViewById(R.id.lbl_other_edit_group);
            btn_cross_group = (TextView) layout1.findViewById(R.id.btn_cross_group);
            btn_cross_group.setTypeface(ioniconsFont);

            labelledSpinnercust_focus_brands.setAdapter(focusBrandsSpinAdapter);
            labelledSpinnercust_chemist_mapped.setAdapter(chemistSpinAdapter);

            // language
            lbl_cust_fname_textInputLayout.setHint(Utility.getMultiliguialText(context, getResources().getString(R.string.Lbl_first_name)));
            no_data_text_business.setText(Utility.getMultiliguialText(context, " No Profile Data"));

            cust_DOB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The DOB view is tagged with 2 before getDate receives it; the DOA listener
                    // leaves the view's tag unchanged.
                    v.setTag(Integer.valueOf(2));
                    getDate((TextView) v);
                }
            });

            cust_DOA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDate((TextView) v);
                }
            });

            // Only the first BASIC entry is used; any others are ignored.
            if (customerProfileDetails.getBASIC().size() > 0) {
                basic = customerProfileDetails.getBASIC().get(0);
                if (basic != null) {

                    TAG = basic.getTAG();
                    Log.d("tag", "setCustomerData: tag " + TAG);

                    // PCODE is stamped on the record before it is serialized to MapsActivity or
                    // used for the lat/lng insert below.
                    basic.setPCODE(pCode);
                    if (!basic.getCUSTOMERNAME().equals("")) {
                        setTextAndVisibility((TextView) profileLayout.findViewById(R.id.profile_header_customer_name),
                                basic.getCUSTOMERNAME());
                    }

                    locationTV.setTypeface(fontAwesomeTypeFace);
                    // The location icon is tinted only when BU setup flag "967" is on; otherwise
                    // it is disabled, so the listener below never fires.
                    if (dbHandler.getBUSetUpFlagFromDBForLocationPatch("967")) {
                        setLocacationIconColor();
                    } else {
                        locationTV.setEnabled(false);
                    }
                    locationTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // A tag of "1" (case-insensitive) marks the customer as already
                            // tagged, so only an alert is shown and the map is not opened.
                            if (TAG.equalsIgnoreCase("1")) {
                                Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Customer is already tagged"), 3);
                            } else {
                                if (Connectivity.isConnected(context)) {
                                    Intent intent = new Intent(getActivity(), MapsActivity.class);
                                    Bundle bundle = new Bundle();
                                    intent.putExtra("clientId", clientId);
                                    intent.putExtra("repCode", repCode);
                                    bundle.putSerializable("CustTagData", basic);
                                    bundle.putString("MapFunction", "TagCustomer");
                                    intent.putExtras(bundle);
                                    // A stored position is written to the database only when both
                                    // latitude and longitude are non-empty, and this happens
                                    // before MapsActivity starts.
                                    if (basic.getLAT() != null && !basic.getLAT().isEmpty() && basic.getLNG() != null &&
                                            !basic.getLNG().isEmpty()) {
                                        dbHandler.insertLatLngIfNotPresentInDB(basic.getPCODE(), "" + basic.getLAT(), "" + basic.getLNG());
                                    }
                                    startActivity(intent);
                                } else {
                                    Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Please check your internet connection and retry."), 3);
                                }
                            }
                        }
                    });

                    ((TextView) profileLayout.findViewById(R.id.profile_header_location)).setText(basic.getADDRESS());
                    class_and_vf = basic.getCLASS();
                    setTextAndVisibility((TextView) profileLayout.findViewById(R.id.profile_header_patch_name),
                            Utility.getMultiliguialText(context, "Patch") + " : " + basic.getPATCHNAME());
                    setTextAndVisibility((TextView) profileLayout.findViewById(R.id.profile_header_address),
                            basic.getADDRESS());
                    // An empty rating is normalized to "0", so anything reading the record later
                    // gets a numeric string.
                    if (basic.getBusinessPotentialRating().equals("")) {
                        basic.setBusinessPotentialRating("0");
                    }
                }
            }

            setTextAndVisibility((TextView) layout.findViewById(R.id.card_title),
                    Utility.getMultiliguialText(context, getString(R.string.personal_information)));
            // The assignment inside the condition keeps personal as the first entry. When the list
            // is empty or that entry is null, an empty PERSONAL is used instead, so the
            // personal.getMOBILENO() calls below still have an object to work on.
            if (customerProfileDetails.getPERSONAL().size() > 0
                    && (personal = customerProfileDetails.getPERSONAL().get(0)) != null) {
                String title = Utility.getMultiliguialText(context, getString(R.string.lbl_address)) + "1";
                TextView textView = (TextView) layoutAddress1.findViewById(R.id.address_title);
                textView.setText(title);
                // The "Address1" title is built but hidden.
                textView.setVisibility(View.GONE);
                if (visibilityflag) {
                    setEditTextAndVisibility(Addresscity_name, personal.getLocation1());
                }
            } else {
                personal = new PERSONAL();
            }
            setTextAndVisibility((TextView) layout1.findViewById(R.id.card_title),
                    Utility.getMultiliguialText(context, getString(R.string.business_information)));
            // Same pattern as PERSONAL: the first entry or an empty BUSINESS placeholder.
            if (customerProfileDetails.getBUSINESS().size() > 0
                    && (business = customerProfileDetails.getBUSINESS().get(0)) != null) {
                setTextAndVisibility((TextView) layout1.findViewById(R.id.card_title),
                        Utility.getMultiliguialText(context, getString(R.string.business_information)));

                if (visibilityflag) {
                    TextView view = (TextView) layout1.findViewById(R.id.lbl_focus_brands);
                    if (enableEdit) {
                        // Visibility is decided by the focus brand name, but the spinner position
                        // is looked up by the brand code.
                        if (!business.getFOCUSBRAND().equals("")) {
                            labelledSpinnercust_focus_brands.setSelection(getSelectionPos(business.getFOCUSBRNDCODE(), focusBrands));
                            // hideCheckBoxTmp receives the item that setSelection just chose, so
                            // the order of these two lines matters.
                            focusBrandsSpinAdapter.hideCheckBoxTmp(labelledSpinnercust_focus_brands.getSelectedItem());
                            view.setVisibility(View.VISIBLE);
                            labelledSpinnercust_focus_brands.setVisibility(View.VISIBLE);
                        } else {
                            view.setVisibility(View.VISIBLE);
                            labelledSpinnercust_focus_brands.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (!business.getFOCUSBRAND().equals("")) {
                            labelledSpinnercust_focus_brands.setSelection(getSelectionPos(business.getFOCUSBRNDCODE(), focusBrands));
                            focusBrandsSpinAdapter.hideCheckBoxTmp(labelledSpinnercust_focus_brands.getSelectedItem());
                            view.setVisibility(View.VISIBLE);
                            labelledSpinnercust_focus_brands.setVisibility(View.VISIBLE);
                            // Read-only mode shows the saved focus brand but blocks changing it.
                            labelledSpinnercust_focus_brands.setEnabled(false);
                        } else {
                            labelledSpinnercust_focus_brands.setVisibility(View.GONE);
                            view.setVisibility(View.GONE);
                        }
                    }

                    TextView Chemist_mapped = (TextView) layout1.findViewById(R.id.lbl_chemist_mapped);
                    if (enableEdit) {
                        if (!business.getCHEMISTMAPPEDNAME().equals("")) {
                            // As with focus brands, the name decides visibility and the code
                            // decides the position.
                            labelledSpinnercust_chemist_mapped.setSelection(getSelectionPos(business.getCHEMISTMAPPED(), chemists));
                            chemistSpinAdapter.hideCheckBoxTmp(labelledSpinnercust_chemist_mapped.getSelectedItem());
                            Chemist_mapped.setVisibility(View.VISIBLE);
                            labelledSpinnercust_chemist_mapped.setVisibility(View.VISIBLE);
                        } else {
                            labelledSpinnercust_chemist_mapped.setVisibility(View.VISIBLE);
                            Chemist_mapped.setVisibility(View.VISIBLE);
                        }

                    } else {
                        if (!business.getCHEMISTMAPPEDNAME().equals("")) {
                            labelledSpinnercust_chemist_mapped.setSelection(getSelectionPos(business.getCHEMISTMAPPED(), chemists));
                            chemistSpinAdapter.hideCheckBoxTmp(labelledSpinnercust_chemist_mapped.getSelectedItem());
                            Chemist_mapped.setVisibility(View.VISIBLE);
                            labelledSpinnercust_chemist_mapped.setVisibility(View.VISIBLE);
                            labelledSpinnercust_chemist_mapped.setEnabled(false);
                        } else {
                            labelledSpinnercust_chemist_mapped.setVisibility(View.GONE);
                            Chemist_mapped.setVisibility(View.GONE);
                        }
                    }
                }

                if (visibilityflag) {
                    setEditTextAndVisibility(ClinicalAdd1, business.getClinicAddress1());
                    setEditTextAndVisibility(ClinicalAdd2, business.getClinicAddress2());
                    // Each clinic-address label follows the visibility that
                    // setEditTextAndVisibility gave its EditText.
                    if (ClinicalAdd1.getVisibility() == View.VISIBLE) {
                        lbl_clinical_address1_textInputLayout.setVisibility(View.VISIBLE);
                    } else {
                        lbl_clinical_address1_textInputLayout.setVisibility(View.GONE);
                    }

                    if (ClinicalAdd2.getVisibility() == View.VISIBLE) {
                        lbl_clinical_address2_textInputLayout.setVisibility(View.VISIBLE);
                    } else {
                        lbl_clinical_address2_textInputLayout.setVisibility(View.GONE);
                    }
                }

                setTextAndVisibility((TextView) profileLayout.findViewById(R.id.profile_header_customer_qualification),
                        Utility.getMultiliguialText(context, business.getSPECIALITY()));

                if (!business.getVISITFREQUENCY().equals("")) {
                    setTextAndVisibility((TextView) profileLayout.findViewById(R.id.profile_header_customer_speciality_class),
                            Utility.getMultiliguialText(context, class_and_vf));
                } else {
                    setTextAndVisibility((TextView) profileLayout.findViewById(R.id.profile_header_customer_speciality_class),
                            Utility.getMultiliguialText(context, class_and_vf));
                }
            } else {
                business = new BUSINESS();
            }

            try {
                // A null config list leaves the fields untouched, an empty list uses the defaults
                // in EditProfileWithoutTBFIELDCONFIG, and otherwise each TBFIELDCONFIG row is
                // applied in turn. Exceptions are caught so the rest of the screen is still built.
                lengthValidationPojoArrayList = validateLengthSpecialChar();
                if (lengthValidationPojoArrayList != null) {
                    if (lengthValidationPojoArrayList.size() != 0) {
                        for (int i = 0; i < lengthValidationPojoArrayList.size(); i++) {
                            makeMandatoryFields(lengthValidationPojoArrayList.get(i));
                        }
                    } else {
                        EditProfileWithoutTBFIELDCONFIG();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Group and wholesaler spinners are filled from TBBUSETUP only for pType "C".
            if (pType.equals("C")) {
                try {

                    tbbusetupList = dbHandler.getTBBUSETUP_TABLE();

                    if (tbbusetupList!=null && tbbusetupList.size() != 0) {
                        for (int i = 0; i < tbbusetupList.size(); i++) {
                            setGroupAndWholselerSpinner(tbbusetupList.get(i));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            spinnerGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // A negative id marks the "other" entry, which swaps the spinner for a
                    // free-text field with a cross button. Ids must parse as integers, because
                    // this parse is outside any try block.
                    if (Integer.parseInt(groupList.get(position).getId()) < 0) {
                        other_edit_group.setVisibility(View.VISIBLE);
                        spinnerGroup.setVisibility(View.GONE);
                        btn_cross_group.setVisibility(View.VISIBLE);
                        lbl_group.setVisibility(View.GONE);
                    } else {
                        spinnerGroup.setVisibility(View.VISIBLE);
                        other_edit_group.setVisibility(View.GONE);
                        btn_cross_group.setVisibility(View.GONE);
                        lbl_group.setVisibility(View.VISIBLE);
                    }
                    // The free-text label follows the EditText's visibility.
                    if (other_edit_group.getVisibility() == View.VISIBLE) {
                        lbl_other_edit_group.setVisibility(View.VISIBLE);
                    } else {
                        lbl_other_edit_group.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });
            btn_cross_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Returning to item 0 only restores the spinner if that item has a
                    // non-negative id. Otherwise the selection listener switches back to free
                    // text. The typed text is cleared so a discarded entry is not kept.
                    spinnerGroup.setSelection(0);
                    spinnerGroup.setVisibility(View.VISIBLE);
                    other_edit_group.setVisibility(View.GONE);
                    other_edit_group.setText("");
                    lbl_group.setVisibility(View.VISIBLE);
                    btn_cross_group.setVisibility(View.GONE);
                    if (other_edit_group.getVisibility() == View.VISIBLE) {
                        lbl_other_edit_group.setVisibility(View.VISIBLE);
                    } else {
                        lbl_other_edit_group.setVisibility(View.GONE);
                    }
                }
            });

            spinnerWholseler.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // Same rule as the group spinner: a negative id switches to the free-text
                    // wholesaler field.
                    if (Integer.parseInt(wholesalerlist.get(position).getId()) < 0) {
                        other_edit_wholeseler.setVisibility(View.VISIBLE);
                        spinnerWholseler.setVisibility(View.GONE);
                        lbl_wholseler.setVisibility(View.GONE);
                        crosBtnwholseler.setVisibility(View.VISIBLE);
                    } else {
                        spinnerWholseler.setVisibility(View.VISIBLE);
                        other_edit_wholeseler.setVisibility(View.GONE);
                        crosBtnwholseler.setVisibility(View.GONE);
                        lbl_wholseler.setVisibility(View.VISIBLE);
                    }
                    if (other_edit_wholeseler.getVisibility() == View.VISIBLE) {
                        lbl_other_edit_wholeseler.setVisibility(View.VISIBLE);
                    } else {
                        lbl_other_edit_wholeseler.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });
            crosBtnwholseler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Same reset as the group cross button: item 0 must have a non-negative id,
                    // and the typed wholesaler name is discarded.
                    spinnerWholseler.setSelection(0);
                    spinnerWholseler.setVisibility(View.VISIBLE);
                    other_edit_wholeseler.setVisibility(View.GONE);
                    other_edit_wholeseler.setText("");
                    lbl_wholseler.setVisibility(View.VISIBLE);
                    crosBtnwholseler.setVisibility(View.GONE);
                    if (other_edit_wholeseler.getVisibility() == View.VISIBLE) {
                        lbl_other_edit_wholeseler.setVisibility(View.VISIBLE);
                    } else {
                        lbl_other_edit_wholeseler.setVisibility(View.GONE);
                    }
                }
            });

            try {
                containerLayout.setVisibility(View.VISIBLE);
                // The personal card is added before the business card, which fixes their on-screen
                // order. Each card is added only when its first entry exists and is non-null.
                if (customerProfileDetails.getPERSONAL().size() > 0
                        && (personal = customerProfileDetails.getPERSONAL().get(0)) != null) {
                    containerLayout.addView(layout);
                } else {
                    no_data_text_basic.setVisibility(View.VISIBLE);
                }

                if (customerProfileDetails.getBUSINESS().size() > 0
                        && (business = customerProfileDetails.getBUSINESS().get(0)) != null) {
                    layout1.setVisibility(View.VISIBLE);
                    containerLayout.addView(layout1);
                } else {
                    // This text view belongs to layout1, which is only added when business data
                    // exists.
                    no_data_text_business.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //set the profile image
            editProfileImage = (ImageView) profileLayout.findViewById(R.id.dr_image);
            cameraIcon = (ImageView) profileLayout.findViewById(R.id.camera_img);

            // The camera icon is shown only when setup flag "500106" is on; its listener is
            // attached either way.
            if (dbHandler.getSetUpFlagFromDB("500106")) {
                cameraIcon.setVisibility(View.VISIBLE);
            }
            cameraIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, TakePictureActivity.class);
                    // The transaction id is a 17-digit millisecond timestamp (yyyyMMddHHmmssSSS)
                    // followed by Utility.randomNumberGenration(3), which lowers the chance of two
                    // ids colliding in the same millisecond.
                    intent.putExtra("TXNID", DateTimeUtils.getDate("yyyyMMddHHmmssSSS") + Utility.randomNumberGenration(3));
                    intent.putExtra("SCREENID", "108");
                    intent.putExtra("ACTCODE", "111");
                    intent.putExtra("isAutoPopulate", isAutoPopulate);
                    intent.putExtra("EntryNo", "");
                    intent.putExtra("iscampAction", false);
                    // The picture screen requires no image and allows at most one.
                    intent.putExtra("MandatoryImageCount", 0);
                    intent.putExtra("MandatoryMaxImageCount", 1);
                    intent.putExtra("isSingleImageVisible", true);
                    intent.putExtra("PCODE", pCode);
                    ((Activity) context).startActivity(intent);
                }
            });

            phoneDialerText = (TextView) profileLayout.findViewById(R.id.profile_header_phone_dialer);
            phoneDialerIcon = (ImageView) profileLayout.findViewById(R.id.profile_header_phone_dialer_icon);

            // personal is never null here thanks to the placeholder above, but its mobile number
            // can still be null or empty.
            phoneDialerText.setText(personal.getMOBILENO());

            // Captured as final so both click listeners dial the number present when the profile
            // was rendered.
            final String phoneNoText = personal.getMOBILENO();

            if (phoneNoText != null && !phoneNoText.equalsIgnoreCase("")) {

                phoneDialerText.setVisibility(View.VISIBLE);
                phoneDialerIcon.setVisibility(View.VISIBLE);

            } else {

                // INVISIBLE rather than GONE keeps the header's space for the dialer, so the rest
                // of the header does not shift.
                phoneDialerText.setVisibility(View.INVISIBLE);
                phoneDialerIcon.setVisibility(View.INVISIBLE);
            }
            phoneDialerIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    phoneDialer(phoneNoText);
                }
            });
            phoneDialerText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    phoneDialer(phoneNoText);
                }
            });


            String sdCardPath = context.getFilesDir().getAbsolutePath();
            String sdCardPathDir = sdCardPath + "/TBPROFILEDATA";
            // For example, CLIENTID "C1" and pCode "P9" give <filesDir>/TBPROFILEDATA/C1_P9.png.
            // The path depends on pCode being set before this call.
            String CUSTOMERSPIC = sdCardPathDir + "/" + Utility.getSharedPref(context, "CLIENTID", "") +
                    "_" + pCode + ".png";

            // The image is loaded only when the file exists; otherwise the view keeps its layout
            // default.
            if (new File(CUSTOMERSPIC).exists()) {

                loadCustomerProfileImage(editProfileImage, CUSTOMERSPIC);

            }
            editProfileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

        // Both dialogs are dismissed even when the profile was null, so a loading or edit dialog
        // never stays open after this call.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (dialogonedit != null) {
            dialogonedit.dismiss();
        }
    }
}

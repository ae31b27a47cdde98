package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.mb_profile;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

import inc.gb.cp20.repmobile2_3.Calendar.CalendarActivity;
import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.RetrofitInitialization;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.add_customer.CustomSpinnerDO;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.BASIC;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.BUSINESS;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.EditProfile;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.Example;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.PERSONAL;
import inc.gb.cp20.repmobile2_3.interfaces.DateTimeUpdateListener;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Customer profile screen that reads the customer from the server or from the local party tables,
 * and shows edit and delete icons that depend on setup flags.
 */
public class Mb_FragmentCustEditProfile extends Fragment implements DateTimeUpdateListener {

    DatabaseOpenHelper dbHandler;
    Example localResponse;
    UpdateUI_EditProfile updatUiEditProfile;
    private boolean isPtypeBasedSaingEnabled;
    private Context context;
    ArrayList<TBFIELDCONFIG> lengthValidationPojoArrayList;
    private ArrayList<CustomSpinnerDO> location_List;
    private ArrayList<CustomSpinnerDO> patch_list;
    ArrayList<HashMap<String, String>> profileDataFromTBPARTY;
    private String[][] profileDatafrmTBPARTY;
    BASIC basic;
    PERSONAL personal;
    BUSINESS business;
    SweetAlertDialog progressDialog;
    private TBACTIVITY tbactivity;
    private String ulFlag;
    private LinearLayout CampaignHistoryLayout;
    private String TAG;
    boolean setUpFlagIsNativeFlag;

    private String repCode;
    private String clientId;
    private String pCode;
    private String pType;
    private String business_unit;

    private TextInputLayout lbl_reason_to_add_textInputLayout;
    private EditText resonToAdd;
    boolean SetUpFlagFrom, SetUpFlagForDelete;
    private SweetAlertDialog dialogonedit;
    private ImageView edit_all_info, delete_cust;

    boolean enableEdit;
    private View profileLayout;
    private LinearLayout containerLayout;
    private Typeface fontAwesomeTypeFace;
    private Typeface ioniconsFont;

    boolean callApiEditProfile;

    /**
     * Binds the views, loads lookup lists, renders the profile, then wires the edit and delete
     * icons. A failure while loading lookup lists is only logged, so the profile still renders.
     */
    private void initializeProfileLayout(View profileLayout, TBACTIVITY tbactivity, boolean isNativeFlag) {
        this.profileLayout = profileLayout;
        containerLayout = (LinearLayout) profileLayout.findViewById(R.id.customer_detail_container_layout);
        edit_all_info = (ImageView) profileLayout.findViewById(R.id.edit_all_info);
        resonToAdd = (EditText) profileLayout.findViewById(R.id.reason_to_add);
        lbl_reason_to_add_textInputLayout = (TextInputLayout) profileLayout.findViewById(R.id.lbl_reason_to_add);
        delete_cust = (ImageView) profileLayout.findViewById(R.id.delete_cust);

        try {
            getBusinessUnit();
            getAllListFromDb();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // callApiEditProfile becomes true only after a download with at least one BASIC entry.
        // Once it is true, the cached localResponse is reused without another network call.
        if (!callApiEditProfile) {
            getCustomerData(tbactivity);
        } else {
            if (localResponse != null && localResponse.getBASIC().size() > 0) {
                setCustomerData(localResponse, tbactivity);
            }
        }

        // ulFlag is only read when SetUpFlagFrom is true, so it must be non-null whenever that
        // flag is set. The value "2" hides the icon regardless of the flag.
        if (SetUpFlagFrom && !ulFlag.equals("2")) {
            edit_all_info.setVisibility(View.VISIBLE);
        } else {
            edit_all_info.setVisibility(View.GONE);

        }

        // Same rule as the edit icon, using SetUpFlagForDelete.
        if (SetUpFlagForDelete && !ulFlag.equals("2")) {
            delete_cust.setVisibility(View.VISIBLE);
        } else {
            delete_cust.setVisibility(View.GONE);
        }


        // Editing always needs a connection. In the native flow, editing also needs a non-empty
        // field-config list. ifNotAlreadyDeleted() returning "" means no request is pending, "D"
        // means a delete request is pending and "M" means an edit request is pending. Any other
        // value makes the tap do nothing.
        edit_all_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Connectivity.isConnected(context)) {
                    if (setUpFlagIsNativeFlag) {

                        if (lengthValidationPojoArrayList != null && lengthValidationPojoArrayList.size() != 0) {
                            if (ifNotAlreadyDeleted().equals("")) {
                                setupEditMode();
                                // INVISIBLE hides the campaign history but keeps its space in the
                                // layout, unlike GONE.
                                CampaignHistoryLayout.setVisibility(View.INVISIBLE);
                            } else if (ifNotAlreadyDeleted().equals("D")) {
                                showDialog(Utility.getMultiliguialText(context, "Customer Delete Request Already Submitted."), 3, edit_all_info);
                            } else if (ifNotAlreadyDeleted().equals("M")) {
                                showDialog(Utility.getMultiliguialText(context, "Customer Edit Request Already Submitted."), 3, edit_all_info);

                            }
                        } else {
                            Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "Missing required tag."), 1);

                        }

                    } else {

                        // The non-native flow does no local editing and hands the edit over to
                        // CalendarActivity.
                        CampaignHistoryLayout.setVisibility(View.INVISIBLE);
                        callEditProfileAPI();

                    }
                } else {
                    Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "You are in offline mode.Please connect internet for editing profile."), 1);

                }
            }
        });

        // Same checks as the edit icon, except there is no field-config check before opening the
        // remark dialog.
        delete_cust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Connectivity.isConnected(context)) {
                    if (setUpFlagIsNativeFlag) {


                        if (ifNotAlreadyDeleted().equals("")) {
                            OpenRemarkDialog();
                        } else if (ifNotAlreadyDeleted().equals("D")) {
                            showDialog(Utility.getMultiliguialText(context, "Customer Delete Request Already Submitted."), 3, delete_cust);

                        } else if (ifNotAlreadyDeleted().equals("M")) {
                            showDialog(Utility.getMultiliguialText(context, "Customer Edit Request Already Submitted."), 3, delete_cust);

                        }
                    } else {
                        callDeleteCutAPI();

                    }
                }else {
                    Utility.showSweetAlert(context, Utility.getMultiliguialText(context, "You are in offline mode.Please connect internet for editing profile."), 1);

                }

            }
        });


    }

    public ArrayList<CustomSpinnerDO> focusBrands;
    public ArrayList<CustomSpinnerDO> chemists;
    public ArrayList<CustomSpinnerDO> btmList;
    public ArrayList<CustomSpinnerDO> bdmList;
    public ArrayList<CustomSpinnerDO> genderList, groupList, wholesalerlist, visitFreqList, classList, SpecilityList;

    /**
     * The sync code comes from setup parameter 190041. When that value is missing or blank, it
     * falls back to 320.
     */
    private void callEditProfileAPI() {

        Intent intent = new Intent(context, CalendarActivity.class);
        String choice = dbHandler.getParamValueSetup("190041");
        if (choice != null && !choice.trim().equalsIgnoreCase("")) {
            intent.putExtra("CALLSYNC", choice);
        } else {
            intent.putExtra("CALLSYNC", String.valueOf(320));

        }

        intent.putExtra("PCODE", pCode);
        // NEW_TASK lets the start work from a non-Activity context. Combined with MULTIPLE_TASK,
        // each tap opens a separate task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        context.startActivity(intent);

    }

    /**
     * Delete always uses the fixed sync code 321, with no setup override.
     */
    private void callDeleteCutAPI() {
        Intent intent = new Intent(context, CalendarActivity.class);
        intent.putExtra("CALLSYNC", String.valueOf(321));
        intent.putExtra("PCODE", pCode);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        context.startActivity(intent);
    }

    /**
     * Switches the screen into edit mode and re-renders the profile while enableEdit is true.
     */
    private void setupEditMode() {

        // dialog type 5: progress dialog
        dialogonedit = new SweetAlertDialog(context, 5);
        dialogonedit.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialogonedit.setTitleText(Utility.getMultiliguialText(context, "Please wait..."));
        dialogonedit.setCancelable(false);
        dialogonedit.show();
        edit_all_info.setVisibility(View.GONE);
        delete_cust.setVisibility(View.GONE);
        enableEdit = true;
        // The host must implement UpdateUI_EditProfile, otherwise this cast throws. The null check
        // below only covers a null context.
        updatUiEditProfile = (UpdateUI_EditProfile) context;
        if (updatUiEditProfile != null) {
            updatUiEditProfile.setVisibilityBottomBar(View.VISIBLE);
        }
        // Reuses the same fetch-or-cache rule as initializeProfileLayout, so the profile is
        // re-rendered with edit mode on.
        if (!callApiEditProfile) {
            getCustomerData(tbactivity);
        } else {
            if (localResponse != null && localResponse.getBASIC().size() > 0) {
                setCustomerData(localResponse, tbactivity);
            }
        }

    }

    /**
     * Fills the dropdown lists that edit mode uses. The speciality list is filtered by pType, so
     * pType must already be set. If pType is null, String.valueOf gives the text "null", which the
     * query then compares against.
     */
    private void getAllListFromDb() {

        location_List = getLocationData("TBLOCATION", Utility.getMultiliguialText(context, "City"), false);
        patch_list = getDataList("TBDPL", Utility.getMultiliguialText(context, "Patch"), false);
        focusBrands = getFocusBrands("TBBRAND", Utility.getMultiliguialText(context, "Focus Brands"), true);
        chemists = getChemists("TBPARTY", Utility.getMultiliguialText(context, "chemist mapped"), true);
        btmList = getDataList("TBBTM", Utility.getMultiliguialText(context, "best time to meet"), true);
        bdmList = getDataList("TBBDM", Utility.getMultiliguialText(context, "best day to meet"), true);
        genderList = getDataList("TBGENDER", Utility.getMultiliguialText(context, "Gender"), false);
        groupList = getDataList("TBGROUP", Utility.getMultiliguialText(context, "group"), false);
        wholesalerlist = getDataList("TBWHOLESALER", Utility.getMultiliguialText(context, "wholesaler"), false);
        visitFreqList = getDataList("TBDVL", Utility.getMultiliguialText(context, "Visit Frequency"), false);
        classList = getDataList("TBCUSTCLASS", Utility.getMultiliguialText(context, "Class"), false);
        // quotes are doubled so the value cannot break out of the SQL literal
        SpecilityList = getDataListByQuery("SELECT COL0,COL1 FROM TBDSP where COL2= '" + String.valueOf(pType).replace("'", "''") + "'" + "  ORDER BY COL1 COLLATE NOCASE", Utility.getMultiliguialText(context, "Speciality"), false);
    }

    /**
     * Falls back to the host activity when no context was given. The database helper and fonts
     * depend on that context.
     */
    private void initObjects() {
        if (context == null) {
            context = getActivity();
        }
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        fontAwesomeTypeFace = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        ioniconsFont = Typeface.createFromAsset(context.getAssets(), "ionicons.ttf");

        ArrayList<HashMap<String, String>> arrayList = dbHandler.getQueryResultInArrayListwhereClause("TBSETUP", "PRMCODE = ''");
        // Only the first matching row counts. A value of "1", ignoring case, turns the flag on.
        // Nothing here ever turns it back off.
        if (!arrayList.isEmpty() && arrayList.get(0).get("PRMVALUE") != null) {
            String value = arrayList.get(0).get("PRMVALUE");
            if (value.equalsIgnoreCase("1"))
                isPtypeBasedSaingEnabled = true;
        }
    }

    /**
     * The map form reads TBPARTY for a rep and TBPARTYMGR otherwise. The array form tries TBPARTY
     * first and only falls back to TBPARTYMGR when that returns null.
     */
    private void getDataOfflineData(TBACTIVITY tbactivity) {

        // quotes are doubled so the value cannot break out of the SQL literal
        String safePCode = String.valueOf(pCode).replace("'", "''");
        String partyQuery = dbHandler.isRep() ? "TBPARTY" : "TBPARTYMGR";
        profileDataFromTBPARTY = dbHandler.getQueryResultInArrayList("select * from " + partyQuery + " where COL0 = '" + safePCode + "'");
        profileDatafrmTBPARTY = dbHandler.genericSelect("select * from TBPARTY where COL0 = '" + safePCode + "'", dbHandler.getDBColumns("TBPARTY").size());
        if (profileDatafrmTBPARTY == null) {
            profileDatafrmTBPARTY = dbHandler.genericSelect("select * from TBPARTYMGR where COL0 = '" + safePCode + "'", dbHandler.getDBColumns("TBPARTYMGR").size());
        }
    }

    /**
     * Builds a profile from the first local row using fixed column positions. Any column added or
     * removed from the party table shifts every index below. With no row, setCustomerData still
     * runs, but with empty BASIC, PERSONAL and BUSINESS lists.
     */
    private void setOfflineData(String[][] profileDatafrmTBPARTY, TBACTIVITY tbactivity) {
        Example example = new Example();
        ArrayList<BASIC> LBasic = new ArrayList<>();
        ArrayList<PERSONAL> LPersonal = new ArrayList<>();
        ArrayList<BUSINESS> LBusiness = new ArrayList<>();
        if (profileDatafrmTBPARTY != null) {
            BASIC basic = new BASIC();
            PERSONAL personal = new PERSONAL();
            BUSINESS business = new BUSINESS();

            pCode = profileDatafrmTBPARTY[0][1];
            basic.setPCODE(pCode);
            String name = profileDatafrmTBPARTY[0][2];
            String patch = profileDatafrmTBPARTY[0][3];
            pType = profileDatafrmTBPARTY[0][5];
            String splCode = profileDatafrmTBPARTY[0][6];
            String patchName = profileDatafrmTBPARTY[0][8];
            String specialty = profileDatafrmTBPARTY[0][12];
            String visitFrequency = profileDatafrmTBPARTY[0][13];
            String image = profileDatafrmTBPARTY[0][19];
            String add = profileDatafrmTBPARTY[0][22];
            String locCDE = profileDatafrmTBPARTY[0][23];
            String locCD = profileDatafrmTBPARTY[0][24];
            String emailId = profileDatafrmTBPARTY[0][25];
            String classCDE = profileDatafrmTBPARTY[0][26];
            TAG = profileDatafrmTBPARTY[0][40];
            Log.d("tag", "setOfflineData: tagss" + TAG);
            business.setVISITFREQUENCY(visitFrequency);
            // The visit-frequency code is resolved by an exact, case-sensitive match between the
            // trimmed list name and the untrimmed stored text. For example, a list name " A "
            // matches a stored "A" but not a stored " A". No match, or an exception, leaves the
            // code empty.
            boolean visitFrequencyFound = false;
            try {
                ArrayList<CustomSpinnerDO> visitFreqList = getDataList("TBDVL", Utility.getMultiliguialText(context, "Visit Frequency"), false);

                if (visitFreqList != null && visitFreqList.size() > 0) {
                    for (int i = 0; i < visitFreqList.size(); i++) {
                        if (visitFreqList.get(i).getName().trim().equals(visitFrequency)) {
                            business.setVFCODE(visitFreqList.get(i).getId());
                            visitFrequencyFound = true;
                            break;
                        }

                    }
                }

                if (!visitFrequencyFound) {
                    business.setVFCODE("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                business.setVFCODE("");
            }
            String classs = profileDatafrmTBPARTY[0][30];

            basic.setCUSTOMERNAME(name);
            basic.setPATCHNAME(patchName);

            basic.setPATCH(patch);
            basic.setCLASS(classs);
            basic.setSPECIALITY(specialty);
            basic.setSpclcode(splCode);
            // The local tables hold no rating, so the offline profile always shows 0.
            basic.setBusinessPotentialRating(String.valueOf(0));
            basic.setCustomerImageThumbnail(locCDE);
            basic.setTAG(TAG);
            try {
                basic.setLAT(profileDatafrmTBPARTY[0][38]);
                basic.setLNG(profileDatafrmTBPARTY[0][39]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            basic.setADDRESS(add);
            personal.setCUSTOMERNAME(name);
            personal.setLocation1(add);
            personal.setLocationCode1(locCD);

            personal.setPATCHCODE1(patch);
            personal.setPATCHNAME1(patchName);
            personal.setEMAILID(emailId);
            business.setCLASS(classs);
            business.setCLASSCODE(classCDE);
            business.setSPECIALITY(specialty);
            business.setSpclcode(splCode);
            LBasic.add(0, basic);
            LPersonal.add(0, personal);
            LBusiness.add(0, business);
        }
        example.setBASIC(LBasic);
        example.setBUSINESS(LBusiness);
        example.setPERSONAL(LPersonal);
        setCustomerData(example, tbactivity);
    }

    /**
     * Requests the profile from the server. A null body or an empty BASIC list falls back to the
     * local row. That fallback only shows something if getDataOfflineData already filled
     * profileDatafrmTBPARTY; otherwise only the dialog is dismissed.
     */
    private void getCustomerData(TBACTIVITY tbactivity) {
        EditProfile editProfile = new EditProfile();
        progressDialog = getProgressDialog(Utility.getMultiliguialText(context, "Please Wait..."));
        progressDialog.show();
        editProfile.setBU(business_unit);
        editProfile.setCLIENTID(clientId);
        editProfile.setPCODE(pCode);
        editProfile.setPTYPE(pType);
        editProfile.setREPCODE(repCode);
        Call<Example> call = RetrofitInitialization.getRetrofitInstance(context).CallEditProfileDownload(editProfile);
        call.enqueue(new Callback<Example>() {
            @Override
            public void onResponse(Call<Example> call, Response<Example> response) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                // The response can arrive after the fragment is detached. Rendering is skipped
                // then, but the cached localResponse is still replaced.
                if (isAdded()) {

                    Example response1 = response.body();
                    // This is stored even when the body is null. callApiEditProfile stays false in
                    // that case, so the next render fetches again.
                    localResponse = response.body();
                    if (response1 != null && response1.getBASIC().size() > 0) {
                        callApiEditProfile = true;
                        setCustomerData(response1, tbactivity);
                    } else {
                        if (profileDatafrmTBPARTY != null) {
                            setOfflineData(profileDatafrmTBPARTY, tbactivity);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Example> call, Throwable t) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                // A network failure uses the same local fallback as an empty response.
                if (profileDatafrmTBPARTY != null) {
                    setOfflineData(profileDatafrmTBPARTY, tbactivity);
                }

            }
        });
    }

}

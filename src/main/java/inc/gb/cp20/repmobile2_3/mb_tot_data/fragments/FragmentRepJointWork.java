/*
 * Shows the joint-work participants for one transaction as a selectable list and saves the chosen
 * ones as TXNJW rows. The constructor reads the bundle values, opens the database helpers and
 * loads the listed users. When the view is built, those users are merged with the rows already
 * saved for the transaction into custList. One adapter displays custList, and saveJWUserData,
 * isFormValidate and doneBtnClicked all read or extend that same list. Unlisted participants have
 * a "-" in their rep code and are rebuilt from saved rows, with role names looked up in role data.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.Models.TBJWUSER;
import inc.gb.cp20.repmobile2_3.Models.TXNJW;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.AddUnlistedJWAct;
import inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.JWListedAdapter;
import inc.gb.cp20.repmobile2_3.mb_tot_data.common.DBData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.ClassBundleData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.CommonDataSave;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;
import inc.gb.cp20.repmobile2_3.utility.ItemOffsetDecoration;

import java.util.ArrayList;

public class FragmentRepJointWork extends Fragment {

    private Context context;
    private boolean isAutoPopulate;
    private ClassBundleData objBundleData;
    private TBACTIVITY tbactivity;
    LinearLayout jwBodyLayout;
    RecyclerView jwListedListView, jwUnlistedListView;
    DatabaseOpenHelper dbHandler;
    private DBData dbData;
    /**
     * The list the adapter displays and the only source for saving and validation. getCustList
     * fills it once, saved state can restore it, and doneBtnClicked appends to it.
     */
    ArrayList<TBJWUSER> custList = new ArrayList<>();
    private String pCode = "";
    private String mPlanDate = "";
    private String transactionID;
    private String repCodeJw = "";
    /**
     * Listed users loaded in the constructor for pCode; they form the first part of custList.
     */
    private ArrayList<TBJWUSER> jointWorkUserList = new ArrayList<>();
    private String moduleID = "";
    /**
     * Stays 0 until isFormValidate finds the field "3" configuration with a positive count, and
     * may be lowered there to the list size; getMandatoryCount reports this value.
     */
    int mandatoryCount = 0;
    private ArrayList<TBFIELDCONFIG> mandatoryArraylist;
    private String pType = "";
    private String ulUpFlag = "";
    ArrayList<TBACTIVITY> roleData;


    /**
     * The framework uses this empty constructor when it recreates the fragment; in that case the
     * fields come from the saved state restored in onCreate.
     */
    public FragmentRepJointWork() {
    }

    /**
     * With a null bundle, pCode, moduleID and the other strings stay "", so the listed users are
     * loaded for an empty code.
     */
    public FragmentRepJointWork(Context context, TBACTIVITY tbactivity, boolean isAutoPopulate, ClassBundleData objBundleData) {
        this.context = context;
        this.tbactivity = tbactivity;
        this.isAutoPopulate = isAutoPopulate;
        this.objBundleData = objBundleData;

        if (objBundleData != null) {
            this.pCode = objBundleData.getpCode();
            this.mPlanDate = objBundleData.getPlanDate();
            this.moduleID = objBundleData.getModuleId();
            this.repCodeJw = objBundleData.getRepCodeJw();
            this.pType = objBundleData.getpType();
            this.ulUpFlag = objBundleData.getUlUpFlag();
        }
        // The transaction id is read from the activity's static field at construction time, and
        // saving, loading and state restore all use this copy.
        this.transactionID = TOTActivity.transactionID;
        // Must run before getListedCustomers, because dbData is created here.
        initObjects();
        this.jointWorkUserList = dbData.getListedCustomers("1", pCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores fields before the superclass call. With a null bundle nothing changes and the
        // constructor's values stand.
        reInitializeObjects(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_joint_work, container,
                false);

        // Covers a fragment built with the empty constructor and no saved state, where neither the
        // constructor nor reInitializeObjects has created the helpers.
        if (dbHandler == null)
            initObjects();

        initViews(view, tbactivity, isAutoPopulate);
        return view;
    }

    private void initViews(View view, TBACTIVITY tbactivity, boolean isAutoPopulate) {
        jwBodyLayout = (LinearLayout) view.findViewById(R.id.jw_body_layout);

        // jwBodyLayout must already be found, because addListedLayout appends its inflated view to
        // it.
        addListedLayout();
        initPhotoSignatureLayout(view, tbactivity, isAutoPopulate);

        TextView tblAddSio = view.findViewById(R.id.add_sio_button);
        // When getBUSetupFlag reports true for this code the add button is hidden; the click
        // listener below is attached either way.
        if (dbHandler != null && dbHandler.getBUSetupFlag("10029")) {
            tblAddSio.setVisibility(View.GONE);
        }
        tblAddSio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity starts the screen rather than the fragment, so the result for
                // request code 104 arrives in the host activity's onActivityResult.
                Intent intent = new Intent(context, AddUnlistedJWAct.class);
                intent.putExtra("UPULFLAG", ulUpFlag);
                intent.putExtra("pType", pType);
                intent.putExtra("moduleId", moduleID);
                ((Activity) context).startActivityForResult(intent, 104);
            }
        });
    }

    private void addListedLayout() {
        // The rows already saved for this transaction decide which users start out selected.
        ArrayList<TXNJW> listedJW = dbData.getSavedListedJW(transactionID);
        // getCustList returns at once when custList is not empty, so a restored or rebuilt view
        // keeps its current selections instead of recomputing them.
        getCustList(jointWorkUserList, listedJW);


        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.jw_listed_layout, null);

        jwListedListView = view.findViewById(R.id.listed_list);
        jwListedListView.setItemAnimator(new DefaultItemAnimator());
        jwListedListView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        jwListedListView.setLayoutManager(mLayoutManager);
        RecyclerView.ItemDecoration itemDecoration = new ItemOffsetDecoration(context, R.dimen.padding_5dp, false);
        jwListedListView.addItemDecoration(itemDecoration);
        // The adapter receives custList itself, so users added later by doneBtnClicked show up
        // after a notifyDataSetChanged call.
        JWListedAdapter jwListedAdapter = new JWListedAdapter(context, custList, repCodeJw);
        jwListedListView.setAdapter(jwListedAdapter);

        jwBodyLayout.addView(view);
    }

    private void addUnlistedLayout(View view) {
        // Loads roleData here so that getRole reuses it instead of querying again.
        roleData = dbData.getRoleData();

        jwUnlistedListView = view.findViewById(R.id.unlisted_list);
        jwUnlistedListView.setItemAnimator(new DefaultItemAnimator());
        jwUnlistedListView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        jwUnlistedListView.setLayoutManager(mLayoutManager);
        RecyclerView.ItemDecoration itemDecoration = new ItemOffsetDecoration(context, R.dimen.padding_5dp, false);
        jwUnlistedListView.addItemDecoration(itemDecoration);
        JWListedAdapter jwUnlistedAdapter = new JWListedAdapter(context, custList, repCodeJw);
        jwUnlistedListView.setAdapter(jwUnlistedAdapter);

        jwBodyLayout.addView(view);
    }

    private void initObjects() {

        // Context is null when the empty constructor was used, and getActivity also returns null
        // until the fragment is attached.
        if (context == null)
            context = getActivity();
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        dbData = new DBData(context);
    }

    /**
     * Builds one TXNJW row for each selected user in custList order and inserts them in a single
     * call. Errors at either level are printed and not rethrown.
     */
    public void saveJWUserData(CommonDataSave commonDataSave) {
        try {
            ArrayList<TXNJW> listedJw = new ArrayList<>();
            int index = 0;
            String entryNo;
            for (int i = 0; i < custList.size(); i++) {
                if (custList.get(i).isSelected()) {
                    TBJWUSER jwUser = custList.get(i);
                    // The suffix counts only selected users, so rows built in the same millisecond
                    // still differ: with timestamp T, the first three selected users get T0, T1
                    // and T2.
                    entryNo = DateTimeUtils.getDate("yyyyMMddHHmmssSSS") + (index++);

                    // Save to TXNJW
                    TXNJW jwNEW = new TXNJW();
                    jwNEW.setTXNID(transactionID);
                    jwNEW.setENTRYNO(entryNo);
                    jwNEW.setJW_REPCODE(jwUser.getREPCODE());
                    jwNEW.setJW_ROLE(jwUser.getROLECODE());
                    jwNEW.setJW_NAME(jwUser.getREPNAME());

                    // Unlisted users carry a "-" in their rep code
                    if (jwUser.getREPCODE().contains("-")) {
                        // Unlisted users get sales flag "-1" and an empty department; listed users
                        // copy their own sales flag and designation code.
                        jwNEW.setSALES_FLG("-1");
                        jwNEW.setJW_DEPT("");
                    } else {
                        jwNEW.setSALES_FLG(jwUser.getSALES_FLAG());
                        jwNEW.setJW_DEPT(jwUser.getDSGCODE());
                    }


                    jwNEW.setSYNCFLAG("0");

                    jwNEW.setDATETIME(commonDataSave.getDateTime());
                    jwNEW.setLAT(commonDataSave.getLattitude());
                    jwNEW.setLNG(commonDataSave.getLongitude());

                    jwNEW.setDRAFT(commonDataSave.getDraftValue());
                    // The key column repeats the entry number, so each row's key is unique within
                    // the batch for the same reason the entry number is.
                    jwNEW.setKEY_COL(entryNo);
                    jwNEW.setOPRTN("N");

                    listedJw.add(jwNEW);
                }
            }
            try {
                // Nothing is written when no user is selected.
                if (listedJw.size() > 0) {
                    dbHandler.insertJWUserList(listedJw);
                    // A TXNCOUNT row is added only when counting is enabled (flag 1) and the draft
                    // value is "2". Its count comes from a subquery over all TXNJW rows for the
                    // transaction, which includes the rows just inserted.
                    if (commonDataSave.getTxnCountFlagEnable() == 1 && commonDataSave.getDraftValue().equalsIgnoreCase("2")) {
                        String txnCountInsertQry = "INSERT INTO TXNCOUNT(TXNID,TXNTABLE,RECCOUNT) VALUES('" + transactionID + "','TXNJW',(SELECT COUNT(*) FROM TXNJW WHERE TXNID = '" + transactionID + "'))";
                        dbHandler.ExecuteQuery(txnCountInsertQry);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns true unless the field "3" configuration demands more selections than exist. An empty
     * custList returns true without querying, and any exception, such as a non-numeric
     * MANDATORY_COUNT, returns false.
     */
    public boolean isFormValidate() {

        boolean proceed = true;
        try {
            String tag;
            if (custList.size() > 0) {
                // Type "T" looks up validation fields under module "9" instead of the fragment's
                // moduleID.
                if (pType.equalsIgnoreCase("T")) {
                    mandatoryArraylist = dbHandler.getMandatoryValidationFields("102", "9", pType, "104", ulUpFlag, getActivity());
                } else {
                    mandatoryArraylist = dbHandler.getMandatoryValidationFields("102", moduleID, pType, "104", ulUpFlag, getActivity());
                }

                if (mandatoryArraylist != null && mandatoryArraylist.size() > 0) {
                    for (TBFIELDCONFIG tbfieldconfig : mandatoryArraylist) {
                        tag = tbfieldconfig.getFIELDID();
                        if (tag.equalsIgnoreCase("3")) {
                            mandatoryCount = Integer.parseInt(tbfieldconfig.getMANDATORY_COUNT());
                            if (mandatoryCount > 0) {
                                int count = 0;
                                for (int i = 0; i < custList.size(); i++) {
                                    if (custList.get(i).isSelected()) {
                                        count++;
                                    }
                                }
                                // The requirement is capped at the list size. For example, a
                                // MANDATORY_COUNT of 3 with only 2 users becomes 2, so 1 selection
                                // fails and 2 pass.
                                if (custList.size() < mandatoryCount) {
                                    mandatoryCount = custList.size();
                                }
                                if (count >= mandatoryCount)
                                    proceed = true;
                                else
                                    proceed = false;
                            }

                            // Only the first configuration entry with field id "3" is checked.
                            break;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            proceed = false;
            ex.printStackTrace();
        }

        return proceed;
    }

    /**
     * Order matters: listed users come first, then the unlisted users rebuilt from saved rows,
     * then selections are marked. Each saved row marks only the first user whose rep code matches
     * it.
     */
    private void getCustList(ArrayList<TBJWUSER> jointWorkUserList, ArrayList<TXNJW> listedJW) {
        if (!custList.isEmpty())
            return;
        if (jointWorkUserList != null)
            custList.addAll(jointWorkUserList);
        getUnlistedJW(listedJW);

        if (listedJW != null) {
            for (int i = 0; i < listedJW.size(); i++) {
                for (int j = 0; j < custList.size(); j++) {
                    if (listedJW.get(i).getJW_REPCODE().equals(custList.get(j).getREPCODE())) {
                        custList.get(j).setSelected(true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Only saved rows with a "-" in the rep code are turned into users here; listed users already
     * come from jointWorkUserList. The role name is resolved through getRole.
     */
    private void getUnlistedJW(ArrayList<TXNJW> listedJW) {

        if (listedJW != null) {
            for (int i = 0; i < listedJW.size(); i++) {
                TXNJW jwUser = listedJW.get(i);
                if (jwUser.getJW_REPCODE().contains("-")) {
                    TBJWUSER tbjwUser = new TBJWUSER();
                    tbjwUser.setREPCODE(jwUser.getJW_REPCODE());
                    tbjwUser.setREPNAME(jwUser.getJW_NAME());
                    tbjwUser.setROLECODE(jwUser.getJW_ROLE());
                    tbjwUser.setROLENAME(getRole(tbjwUser.getROLECODE()));
                    tbjwUser.setUnlisted(true);
                    custList.add(tbjwUser);
                }
            }
        }
    }

    /**
     * Each button is shown only when its flag, after trimming, equals "1"; a null flag hides it.
     * If objActivity is null, the exception is printed and both buttons keep their layout
     * visibility.
     */
    private void initPhotoSignatureLayout(View view, TBACTIVITY objActivity, final boolean isAutoPopulate) {

        TextView signatureBtn = (TextView) view.findViewById(R.id.button_signature);
        ImageView photosBtn = (ImageView) view.findViewById(R.id.button_photos);

        try {

            if (objActivity.getSIGNATURE_FLG() != null && objActivity.getSIGNATURE_FLG().trim().equals("1")) {
                signatureBtn.setVisibility(View.VISIBLE);
                signatureBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            } else {
                signatureBtn.setVisibility(View.GONE);
            }

            if (objActivity.getPHOTO_FLG() != null && objActivity.getPHOTO_FLG().trim().equals("1")) {
                photosBtn.setVisibility(View.VISIBLE);
                photosBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            } else {
                photosBtn.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads roleData on first use and returns the name of the first entry whose ACTCODE matches.
     * It returns "" when nothing matches or the lookup fails.
     */
    private String getRole(String roleCode) {
        String roleName = "";
        try {
            if (roleData == null) {
                roleData = dbData.getRoleData();
            }
            for (int i = 0; i < roleData.size(); i++) {
                if (roleData.get(i).getACTCODE().equals(roleCode)) {
                    roleName = roleData.get(i).getACTNAME();
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return roleName;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // State is written on every API level, so the restore step finds these keys.
        {
            // These keys must match the ones reInitializeObjects reads back.
            outState.putBoolean("isAutoPopulate", isAutoPopulate);
            outState.putString("pCode", pCode);
            outState.putString("mPlanDate", mPlanDate);
            outState.putString("transactionID", transactionID);
            outState.putSerializable("tbactivity", tbactivity);
            outState.putSerializable("jointWorkUserList", jointWorkUserList);
            outState.putSerializable("custList", custList);
            outState.putString("moduleId", moduleID);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Each value is restored only when its key is present, so missing keys leave the current field
     * values in place. The database helpers are not saved, so they are rebuilt afterwards.
     */
    private void reInitializeObjects(Bundle savedInstanceState) {
        if (savedInstanceState != null) {

            if (savedInstanceState.containsKey("isAutoPopulate"))
                isAutoPopulate = savedInstanceState.getBoolean("isAutoPopulate");

            if (savedInstanceState.containsKey("pCode"))
                this.pCode = savedInstanceState.getString("pCode");

            if (savedInstanceState.containsKey("mPlanDate"))
                this.mPlanDate = savedInstanceState.getString("mPlanDate");

            if (savedInstanceState.containsKey("transactionID"))
                this.transactionID = savedInstanceState.getString("transactionID");

            if (savedInstanceState.containsKey("tbactivity"))
                tbactivity = (TBACTIVITY) savedInstanceState.getSerializable("tbactivity");

            if (savedInstanceState.containsKey("jointWorkUserList"))
                jointWorkUserList = (ArrayList<TBJWUSER>) savedInstanceState.getSerializable("jointWorkUserList");

            if (savedInstanceState.containsKey("custList"))
                custList = (ArrayList<TBJWUSER>) savedInstanceState.getSerializable("custList");

            if (savedInstanceState.containsKey("moduleId"))
                this.moduleID = savedInstanceState.getString("moduleId");

            initObjects();
        }
    }

    public int getMandatoryCount() {
        return mandatoryCount;
    }

    /**
     * Requires the view to exist, because jwListedListView is set only in addListedLayout. The
     * user is appended as given, without comparing rep codes to existing entries.
     */
    public void doneBtnClicked(TBJWUSER tbjwuser) {
        custList.add(tbjwuser);
        jwListedListView.getAdapter().notifyDataSetChanged();
    }
}

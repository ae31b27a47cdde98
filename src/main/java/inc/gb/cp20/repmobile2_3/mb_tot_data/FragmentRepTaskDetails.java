/*
 * Shows a customer's task list, pre-marks the tasks already saved for the current transaction, and
 * writes the selected tasks back as transaction rows. The constructor loads the task list and the
 * saved rows through the database helper, then merges them in plottingTaskDetailsData and keeps
 * the config row for field "7". onCreateView passes the list and that config to the adapter.
 * saveTaskDetailsUserData reads the selection flags from userList, and isFormValidate asks the
 * adapter to validate. Only the auto-populate flag, customer code, transaction ID and both lists
 * are saved and restored when the system recreates the fragment.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.Models.TBTSKDTL;
import inc.gb.cp20.repmobile2_3.Models.TXNTSKDTL;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.TaskDetailsAdapter;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.ClassBundleData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.CommonDataSave;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;
import inc.gb.cp20.repmobile2_3.utility.ItemOffsetDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Fragment use for fill task details data
 */
public class FragmentRepTaskDetails extends Fragment implements TaskDetailsAdapter.onItemSelected {

    // ##############################################
    // ################ Fields ######################

    private TaskDetailsAdapter adapter;
    /**
     * Config row for field id "7", taken from mandatoryArraylist in the constructor and handed to
     * the adapter; it stays null if no such row is returned.
     */
    TBFIELDCONFIG tbfieldconfig;
    RecyclerView taskDetailsRecyclerView;
    private boolean isAutoPopulate;

    DatabaseOpenHelper dbHandler;
    private Context context;
    private String mPlanDate;
    private String pCode, pType, moduleID, ulUpFlag;

    /**
     * Tasks shown in the list; their selected flags and remarks are what saveTaskDetailsUserData
     * turns into rows.
     */
    ArrayList<TBTSKDTL> userList;
    /**
     * Rows already stored for this transaction and customer, used only to pre-mark tasks in
     * userList.
     */
    ArrayList<TXNTSKDTL> saveTaskDetailData;
    private String transactionID;
    private String customerName;
    /**
     * Field rules loaded in the constructor; isFormValidate reads them to decide whether field "7"
     * is mandatory.
     */
    private ArrayList<TBFIELDCONFIG> mandatoryArraylist;
    private ClassBundleData objBundleData;

    /**
     * Used by the system when it recreates the fragment; saved state is restored in onCreate.
     */
    public FragmentRepTaskDetails() {
        userList = new ArrayList<>();
        saveTaskDetailData = new ArrayList<>();
    }


    /**
     * objBundleData must be non-null here, since pType, which it supplies, is dereferenced a few
     * lines below.
     */
    public FragmentRepTaskDetails(Context mContext, boolean isPopulateDetails, ClassBundleData Object, String customerName) {
        this.objBundleData = Object;
        this.context = mContext;
        this.isAutoPopulate = isPopulateDetails;
        this.customerName = customerName;
        if (objBundleData != null) {
            pCode = objBundleData.getpCode();
            pType = objBundleData.getpType();
            moduleID = objBundleData.getModuleId();
            ulUpFlag = objBundleData.getUlUpFlag();
            mPlanDate = objBundleData.getPlanDate();
        }
        initObjects();
        // Read from a static field of TOTActivity, so the activity must have set it before this
        // fragment is built.
        transactionID = TOTActivity.transactionID;
        userList = dbHandler.getStokistListFromDb(dbHandler, objBundleData);
        saveTaskDetailData = dbHandler.getTaskDetailData(dbHandler, transactionID, pCode); // only for that particular transaction id and customer code
        // Must follow both loads above, because it marks entries of userList using the saved rows.
        plottingTaskDetailsData(); // method to compare both lists for selected items
        // For pType "T" the last argument is fixed to "0"; for every other type the bundle's
        // ulUpFlag is passed instead.
        if (pType.equalsIgnoreCase("T"))
            mandatoryArraylist = dbHandler.getMandatoryValidationFields(String.valueOf(210), moduleID, pType, String.valueOf(141), "0", context);
        else
            mandatoryArraylist = dbHandler.getMandatoryValidationFields(String.valueOf(210), moduleID, pType, String.valueOf(141), ulUpFlag, context);
        // If several rows carry field id "7", the last one wins.
        if (mandatoryArraylist != null && mandatoryArraylist.size() > 0) {
            for (TBFIELDCONFIG model : mandatoryArraylist) {
                switch (model.getFIELDID()) {
                    case "7":
                        tbfieldconfig = model;
                        break;
                }
            }
        }
    }

    // ##############################################
    // ############## Methods #######################
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // restore the state saved in onSaveInstanceState, if any
        reInitializeObjects(savedInstanceState);
        // State is restored and dbHandler fetched before the base class runs its own onCreate.
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_details, container, false);
        taskDetailsRecyclerView = view.findViewById(R.id.listed_list);
        taskDetailsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        taskDetailsRecyclerView.setHasFixedSize(true);
        // Uses context, which the constructor or initObjects has set by this point.
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,
                false);
        taskDetailsRecyclerView.setLayoutManager(manager);
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(context, R.dimen.padding_5dp, false);
        taskDetailsRecyclerView.addItemDecoration(itemDecoration);
        // The adapter receives userList, the same list saveTaskDetailsUserData later scans for
        // selected tasks.
        adapter = new TaskDetailsAdapter(context, userList, saveTaskDetailData, tbfieldconfig, this);
        taskDetailsRecyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Adapter callback when a task is checked; it scrolls to that row and does nothing if the view
     * has not been created.
     */
    @Override
    public void onTaskChecked(int position) {
        if (taskDetailsRecyclerView != null) {
            taskDetailsRecyclerView.scrollToPosition(position);
            taskDetailsRecyclerView.requestFocus();
        }
    }


    // used because of fragment destroy case
    private void reInitializeObjects(Bundle savedInstanceState) {
        // Any exception is printed and swallowed, so a failed restore leaves the fields as the
        // constructor set them.
        try {
            if (savedInstanceState != null) {
                if (savedInstanceState.containsKey("isAutoPopulate"))
                    isAutoPopulate = savedInstanceState.getBoolean("isAutoPopulate");
                if (savedInstanceState.containsKey("pCode"))
                    pCode = savedInstanceState.getString("pCode");
                if (savedInstanceState.containsKey("transactionID"))
                    transactionID = savedInstanceState.getString("transactionID");
                // Unchecked cast; the key is only ever written by onSaveInstanceState with a list
                // of TBTSKDTL.
                if (savedInstanceState.containsKey("userList"))
                    userList = (ArrayList<TBTSKDTL>) savedInstanceState.getSerializable("userList");
                if (savedInstanceState.containsKey("saveTaskDetailData"))
                    saveTaskDetailData = (ArrayList<TXNTSKDTL>) savedInstanceState.getSerializable("saveTaskDetailData");
            }
            // Runs whether or not saved state exists, so the database handler is fetched on each
            // creation.
            initObjects();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // state is saved on every API level
        {
            // These keys must match the ones read back in reInitializeObjects.
            outState.putBoolean("isAutoPopulate", this.isAutoPopulate);
            outState.putString("pCode", this.pCode);
            outState.putString("transactionID", transactionID);
            outState.putSerializable("userList", userList);
            outState.putSerializable("saveTaskDetailData", saveTaskDetailData);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Falls back to the host activity when no context was passed, as happens after recreation
     * through the no-argument constructor.
     */
    private void initObjects() {
        if (context == null)
            context = getActivity();
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
    }

    /**
     * Method use for save task user data into database table;
     *
     * @param mCommonDataSave : common data use for all
     */
    public void saveTaskDetailsUserData(CommonDataSave mCommonDataSave) {
        try {
            // Counts selected tasks only, giving each one a zero-based index within this save.
            int entryno = 0;
            ArrayList<TXNTSKDTL> txntskdtlList = new ArrayList<>();
            TXNTSKDTL txntskdtl;
            Iterator<TBTSKDTL> iterator = userList.iterator();
            while (iterator.hasNext()) {
                TBTSKDTL model = iterator.next();
                if (model.isSelected()) {
                    // Entry number is a millisecond timestamp plus the index; if getDate returned
                    // "X" each time, the first and second selected tasks would get "X0" and "X1".
                    String date = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");
                    entryno++;
                    String entryNo = date + (entryno - 1);
                    txntskdtl = new TXNTSKDTL();
                    txntskdtl.setREMARK(model.getREMARK());
                    txntskdtl.setTASKCODE(model.getTSKCODE());
                    txntskdtl.setCLASSCODE(model.getCLSCODE());
                    txntskdtl.setENTRYNO(entryNo);
                    txntskdtl.setTXNID(transactionID);
                    txntskdtl.setCUST_CODE(pCode);
                    txntskdtl.setCUST_TYPE(pType);
                    // The key column reuses the entry number.
                    txntskdtl.setKEY_COL(entryNo);
                    txntskdtl.setSYNCFLAG("0");
                    txntskdtl.setDRAFT(mCommonDataSave.getDraftValue());
                    txntskdtl.setDATETIME(mCommonDataSave.getDateTime());
                    txntskdtl.setLAT(mCommonDataSave.getLattitude());
                    txntskdtl.setLNG(mCommonDataSave.getLongitude());
                    txntskdtl.setOPRTN(model.getOPRTN());
                    txntskdtl.setUNLISTED_NAME(customerName);
                    txntskdtl.setTXNDATE(mPlanDate);
                    // TBCVR is queried again for each selected task; the geo level is the 33rd
                    // caret-separated field of the first row's third column, left empty when the
                    // value has 32 fields or fewer.
                    String[][] tbcvrList = dbHandler.genericSelect("*", DatabaseOpenHelper.TBCVR, "", "", "", 4);
                    String geolevel = "";
                    if (tbcvrList != null) {
                        String[] split = tbcvrList[0][2].split("\\^");
                        if (split.length > 32)
                            geolevel = split[32];
                        txntskdtl.setGEOLEVEL(geolevel);
                    } else {
                        txntskdtl.setGEOLEVEL(geolevel);
                    }
                    // Both values are escaped through sqlLiteral; business unit, rep geo code and
                    // task force come from the first matching plan row and stay unset when no row
                    // matches.
                    ArrayList<HashMap<String, String>> rows = dbHandler.getQueryResultInArrayListwhereClause("TBPLAN", "PLANDATE  = " + sqlLiteral(mPlanDate) + " and PCODE = " + sqlLiteral(pCode));
                    if (rows.size() > 0) {
                        txntskdtl.setBU(rows.get(0).get("BU"));
                        txntskdtl.setREPGEOCODE(rows.get(0).get("REPGEOCODE"));
                        txntskdtl.setTASKFORCE(rows.get(0).get("TASKFORCE"));
                    }
                    txntskdtlList.add(txntskdtl);
                }
            }
            // Nested try so an insert failure is only printed and never reaches the caller.
            try {
                // Nothing is written when no task is selected.
                if (txntskdtlList.size() > 0) {
                    dbHandler.insertTaskDetailsUserList(txntskdtlList);
                    // A count row is added only when the flag equals 1 and the draft value is "2";
                    // it counts every TXNTSKDTL row with this transaction ID, including ones
                    // written earlier.
                    if (mCommonDataSave.getTxnCountFlagEnable() == 1 && mCommonDataSave.getDraftValue().equalsIgnoreCase("2")) {
                        String strQuery = "INSERT INTO TXNCOUNT(TXNID,TXNTABLE,RECCOUNT) VALUES(" + sqlLiteral(transactionID) + ",'TXNTSKDTL',(SELECT COUNT(*) FROM TXNTSKDTL WHERE TXNID = " + sqlLiteral(transactionID) + "))";
                        dbHandler.ExecuteQuery(strQuery);
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * String.valueOf turns null into the text null, which is then quoted; sqlEscapeString wraps
     * the value in single quotes and doubles inner quotes, so O'Neil becomes 'O''Neil'.
     */
    private static String sqlLiteral(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * For each saved row, the first task with the same task code is marked selected and takes the
     * saved remark; tasks without a saved row keep their loaded state.
     */
    public void plottingTaskDetailsData() {
        if (saveTaskDetailData != null) {
            for (int i = 0; i < saveTaskDetailData.size(); i++) {
                for (int j = 0; j < userList.size(); j++) {
                    if (saveTaskDetailData.get(i).getTASKCODE().equals(userList.get(j).getTSKCODE())) {
                        userList.get(j).setSelected(true);
                        userList.get(j).setREMARK(saveTaskDetailData.get(i).getREMARK());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Method use for checking validation throw adapter
     *
     * @return : is validate
     */
    public boolean isFormValidate() {
        // Returns false only when field "7" is marked mandatory "1", the adapter exists and it
        // reports invalid input; otherwise true, including before onCreateView has run.
        if (mandatoryArraylist != null && mandatoryArraylist.size() > 0) {
            for (TBFIELDCONFIG model : mandatoryArraylist) {
                switch (model.getFIELDID()) {
                    case "7":
                        if (model.getMANDATORY().equals("1")) {
                            if (adapter != null) {
                                if (!adapter.isValidate()) {
                                    return false;
                                }
                            }
                        }
                        break;
                }
            }
        }
        return true;
    }
}

/*
 * Shows a customer's rating parameters with one free-text observation and writes them to the local
 * TXNCUSTOBSVTN table. In auto-populate mode it reads back the rows already saved for the current
 * transaction ID, looking up each parameter name by customer type; otherwise the master table for
 * that type supplies fresh rows rated 0. Field configuration loaded in onCreateView sets the
 * observation hint and length limit, and drives isFormValidate and isRegxValidation. The
 * validators and saveObservationData read the list and the text box that onCreateView built, so
 * the view must exist before they run.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.fragments;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.RepObservationAdapter;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.ClassBundleData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.CommonDataSave;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.ObservationPojo;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;

import java.util.ArrayList;

public class FragmentRepObservation extends Fragment {

    RecyclerView recyclerViewRepObservation;
    /**
     * Rows shown by the adapter and written by saveObservationData. Both loaders clear and refill
     * this same list object, so the adapter and any later save see whichever load ran last.
     */
    ArrayList<ObservationPojo> arrlist = new ArrayList<>();
    DatabaseOpenHelper dbHandler;
    /**
     * Raw two-column result of the master-table select, kept between calls.
     */
    String[][] DrList;
    private Typeface fontAwesomeTypeFace;
    private Context context;
    private TBACTIVITY tbactivity;
    private Typeface robotoMedium;
    private Typeface robotoBold;
    private String ulUpFlag;
    String mPlanDate;
    private String pCode;
    private EditText editTextObservatio;
    private boolean isAutoPopulate;
    private TextView no_data_text;
    /**
     * Default module code. The constructor replaces it with the bundle value and the saved state
     * restores it; it is passed to the field-config lookup.
     */
    private String moduleID = "9";
    private String moduleId = "11";
    private String screenID = "118";
    /**
     * Field configuration rows for this screen. The validation switch reads FIELDID "1" as the
     * observation text box and "3" as the ratings.
     */
    ArrayList<TBFIELDCONFIG> validationDataList;
    /**
     * Copied from TOTActivity.transactionID at construction and restored from saved state. Every
     * select and insert here filters or stamps rows with it.
     */
    String transactionID;
    private ClassBundleData objBundleData;
    RelativeLayout observation_container;
    /**
     * Set by isFormValidate to show which check stopped it. Both flags are reset at the start of
     * each call and read through the two getters.
     */
    boolean isRatingFailed = false;
    boolean isObservationFailed = false;
    private String pType;

    /**
     * Needed when the framework recreates the fragment. In that case context and the bundle values
     * stay null until onCreate restores them and initObjects takes the context from the activity.
     */
    public FragmentRepObservation() {
    }

    /**
     * A null bundle leaves pCode, plan date, pType and ulUpFlag null and keeps moduleID at its
     * default. initObjects runs here and reads assets through the context, so the given context
     * must be non-null or the activity must already be attached.
     */
    public FragmentRepObservation(Context context, TBACTIVITY mTbactivity, boolean mIsAutoPopulate, ClassBundleData objBundleData) {
        this.context = context;
        this.tbactivity = mTbactivity;
        this.isAutoPopulate = mIsAutoPopulate;
        this.objBundleData = objBundleData;
        if (objBundleData != null) {
            this.pCode = objBundleData.getpCode();
            this.mPlanDate = objBundleData.getPlanDate();
            this.pType = objBundleData.getpType();
            this.moduleID = objBundleData.getModuleId();
            this.ulUpFlag = objBundleData.getUlUpFlag();
        }
        transactionID = TOTActivity.transactionID;
        initObjects();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved values are restored before the superclass call so onCreateView sees them after a
        // recreation; reInitializeObjects also reopens the database helper and fonts.
        reInitializeObjects(savedInstanceState);
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_rep_observation, container, false);
        // dbHandler is still null if the no-argument constructor ran and there was no saved state.
        // It is set up here because the config lookup on the next step needs it.
        if (dbHandler == null) {
            initObjects();

        }
        // Must load before initView, which reads it to set the hint and the length limit.
        validationDataList = getValidationDataList();
        initView(rootView);
        setAdapter();
        return rootView;
    }

    /**
     * Picks the data source by mode. Auto-populate reads the saved rows for this transaction, then
     * copies the first non-empty observation into the text box; otherwise the master table gives
     * blank rows. A null or empty list hides the container and shows the no-data text instead of
     * attaching an adapter.
     */
    private void setAdapter() {
        if (isAutoPopulate) {
            getObservationDataFromTXNCUSTOBSVTN();
            setObservationText();
        } else {
            getObservationData();
        }
        if (arrlist != null && arrlist.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recyclerViewRepObservation.setLayoutManager(layoutManager);
            RepObservationAdapter adapter = new RepObservationAdapter(context, arrlist);
            recyclerViewRepObservation.setAdapter(adapter);
        } else {
            no_data_text.setVisibility(View.VISIBLE);
            observation_container.setVisibility(View.GONE);
        }
    }

    private void AddDummyRecord() {

        ObservationPojo dr = new ObservationPojo();
        dr.setParamcode("201");
        dr.setParameter("Doctor Potential");
        dr.setRating(1);
        arrlist.add(dr);
        ObservationPojo dr1 = new ObservationPojo();
        dr1.setParamcode("202");
        dr1.setParameter(" Nature of Doctor");
        dr1.setRating(2);
        arrlist.add(dr1);
        ObservationPojo dr2 = new ObservationPojo();
        dr2.setParamcode("203");
        dr2.setParameter("Good Listner");
        dr2.setRating(3);
        arrlist.add(dr2);
        ObservationPojo dr3 = new ObservationPojo();
        dr3.setParamcode("204");
        dr3.setParameter("Patient handing");
        dr3.setRating(4);
        arrlist.add(dr3);
        ObservationPojo dr4 = new ObservationPojo();
        dr4.setParamcode("205");
        dr4.setParameter("Coperative");
        dr4.setRating(5);
        arrlist.add(dr4);
        ObservationPojo dr5 = new ObservationPojo();
        dr5.setParamcode("206");
        dr5.setParameter("Nursing Staff");
        dr5.setRating(5);
        arrlist.add(dr5);
    }

    /**
     * saveObservationData writes the one text-box value into every row it inserts, so the first
     * non-empty observation is enough to restore it. If a row's observation is null, the call
     * throws, the loop stops there and the exception is only printed.
     */
    private void setObservationText() {
        try {
            for (int i = 0; i < arrlist.size(); i++) {
                if (!arrlist.get(i).getObservation().equals("")) {
                    editTextObservatio.setText(arrlist.get(i).getObservation());
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the widgets and sets translated labels, then applies the FIELDID "1" config. A
     * MANDATORY of "1" adds " *" to the hint, and a non-empty FIELDCHAR becomes a maximum length,
     * so "200" limits entry to 200 characters. A non-numeric FIELDCHAR throws after the hint is
     * set, so only the length limit is skipped.
     */
    private void initView(View rootView) {
        recyclerViewRepObservation = rootView.findViewById(R.id.observation_listview);
        editTextObservatio = rootView.findViewById(R.id.observation_edittv);
        no_data_text=rootView.findViewById(R.id.no_data_text);
        TextView label_obs=rootView.findViewById(R.id.lbl_parameter);
        TextView label_rating=rootView.findViewById(R.id.lbl_rating);
        label_obs.setText(Utility.getMultiliguialText(context,"Parameter"));
        label_rating.setText(Utility.getMultiliguialText(context,"Rating"));
        no_data_text.setText(Utility.getMultiliguialText(context,"No Data Found"));
        observation_container = rootView.findViewById(R.id.observation_container);
        try {
            TBFIELDCONFIG fieldConfig=null;
            // The loop does not stop at a match, so if several rows have FIELDID "1" the last one
            // wins.
            for (int i = 0; i < validationDataList.size(); i++) {
                String FIELDID = validationDataList.get(i).getFIELDID();
                if (FIELDID.equalsIgnoreCase("1")) {
                    fieldConfig = validationDataList.get(i);

                }
            }
            if (fieldConfig.getMANDATORY().equals("1")) {
                editTextObservatio.setHint(Utility.getMultiliguialText(context,"Enter observation") + " *");
            } else {
                editTextObservatio.setHint(Utility.getMultiliguialText(context,"Enter observation"));
            }
            if (!fieldConfig.getFIELDCHAR().equals("")) {
                editTextObservatio.setFilters(
                        new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(fieldConfig.getFIELDCHAR()))});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each key is read only if present, so a value missing from the bundle keeps what the field
     * already held. initObjects runs here only when saved state exists; otherwise the constructor
     * or onCreateView sets it up.
     */
    private void reInitializeObjects(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("isAutoPopulate"))
                this.isAutoPopulate = savedInstanceState.getBoolean("isAutoPopulate");
            if (savedInstanceState.containsKey("pCode"))
                this.pCode = savedInstanceState.getString("pCode");
            if (savedInstanceState.containsKey("mPlanDate"))
                this.mPlanDate = savedInstanceState.getString("mPlanDate");
            if (savedInstanceState.containsKey("transactionID"))
                this.transactionID = savedInstanceState.getString("transactionID");
            if (savedInstanceState.containsKey("tbactivity"))
                this.tbactivity = (TBACTIVITY) savedInstanceState.getSerializable("tbactivity");
            if (savedInstanceState.containsKey("moduleId"))
                this.moduleID = savedInstanceState.getString("moduleId");
            if (savedInstanceState.containsKey("ulUpFlag"))
                this.ulUpFlag = savedInstanceState.getString("ulUpFlag");
            if (savedInstanceState.containsKey("pType"))
                this.pType = savedInstanceState.getString("pType");
            initObjects();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // State is saved on every API level
        {
            // Key names must match those read in reInitializeObjects; moduleID is stored under
            // "moduleId". Only the values taken from ClassBundleData are saved, not the bundle
            // object or the context.
            outState.putSerializable("tbactivity", this.tbactivity);
            outState.putBoolean("isAutoPopulate", this.isAutoPopulate);
            outState.putString("mPlanDate", this.mPlanDate);
            outState.putString("pCode", this.pCode);
            outState.putString("transactionID", this.transactionID);
            outState.putString("moduleId", this.moduleID);
            outState.putString("ulUpFlag", this.ulUpFlag);
            outState.putString("pType", this.pType);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Falls back to the attached activity when no context was passed in. With the no-argument
     * constructor it must therefore run after attachment, because the asset reads below need a
     * real context.
     */
    private void initObjects() {
        if (context == null)
            context = this.getActivity();
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        robotoMedium = Typeface.createFromAsset(context.getAssets(), "roboto_medium.ttf");
        robotoBold = Typeface.createFromAsset(context.getAssets(), "roboto_bold.ttf");
        fontAwesomeTypeFace = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
    }

    /**
     * Rebuilds the list from rows already saved for this transaction. A correlated subquery
     * fetches each parameter name from the master table chosen by pType ("D", "C" or "S", case
     * ignored). A null pType throws before any query, leaving the list cleared and empty.
     */
    private void getObservationDataFromTXNCUSTOBSVTN() {
        Cursor cursor = null;
        try {
            if (arrlist != null) {
                arrlist.clear();
            }

            //For Doctor
            String query = "";
            // Only the table in the subquery changes with pType; every branch reads TXNCUSTOBSVTN
            // rows for the same TXNID.
            if (pType.equalsIgnoreCase("D"))
                query = "SELECT *,(select COL1 from TBFBPRMDR where COL0=B.PARAMCODE)PARAMNAME FROM TXNCUSTOBSVTN B WHERE TXNID = '"
                        + sqlText(transactionID) + "';";
            //For Chemists
            else if (pType.equalsIgnoreCase("C"))
                query = "SELECT *,(select COL1 from TBFBPRMCH where COL0=B.PARAMCODE)PARAMNAME FROM TXNCUSTOBSVTN B WHERE TXNID = '" + sqlText(transactionID) + "';";
            //For Stockiest
            else if (pType.equalsIgnoreCase("S"))
                query = "SELECT *,(select COL1 from TBFBPRMSTK where COL0=B.PARAMCODE)PARAMNAME FROM TXNCUSTOBSVTN B WHERE TXNID = '" + sqlText(transactionID) + "';";
            cursor = dbHandler.getCusrsor(query);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    ObservationPojo pojo = new ObservationPojo();
                    pojo.setParamcode(cursor.getString(cursor.getColumnIndex("PARAMCODE")));
                    // PARAMNAME is the subquery alias, so it is null when the master table has no
                    // row for that code.
                    pojo.setParameter(cursor.getString(cursor.getColumnIndex("PARAMNAME")));
                    try {
                        int rating = 0;
                        // A RATING that is not an integer, including null, throws
                        // NumberFormatException here. setRating is then skipped for that row, but
                        // the row is still added.
                        rating = Integer.parseInt(cursor.getString(cursor.getColumnIndex("RATING")));
                        pojo.setRating(rating);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    pojo.setRatingText("");
                    pojo.setObservation(cursor.getString(cursor.getColumnIndex("OBSERVATION")));
                    arrlist.add(pojo);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, so the cursor is closed even when the row loop throws.
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
    }

    /**
     * Fills the list with one blank row per master-table parameter: COL0 becomes the code, COL1
     * the label, with rating 0 and empty rating text and observation. genericSelect is asked for
     * exactly these two columns.
     */
    private void getObservationData() {
        try {
            if (arrlist != null)
                arrlist.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String sql = "";
            if (pType.equalsIgnoreCase("D"))
                sql = "SELECT COL0,COL1 FROM TBFBPRMDR;";
            else if (pType.equalsIgnoreCase("C"))
                sql = "SELECT COL0,COL1 FROM TBFBPRMCH;";
            else if (pType.equalsIgnoreCase("s"))
                sql = "SELECT COL0,COL1 FROM TBFBPRMSTK;";

            String[][] iCursor = dbHandler.genericSelect(sql, 2);
            // Only a non-null result replaces DrList, so a null result reuses rows from an earlier
            // call, if any.
            if (iCursor != null)
                DrList = iCursor;
            if (DrList != null) {
                for (int iCount = 0; iCount < DrList.length; iCount++) {
                    ObservationPojo dr = new ObservationPojo();
                    dr.setParamcode(DrList[iCount][0]);
                    dr.setParameter(DrList[iCount][1]);
                    dr.setRating(0);
                    dr.setRatingText("");
                    dr.setObservation("");
                    arrlist.add(dr);
                }
            }


        } catch (Exception e) {
            // Any exception is logged, and the list keeps the rows added before it.
            Log.e("Exception Caught: ", e.toString());
        }
    }

    /**
     * Builds one multi-row INSERT with a VALUES tuple per list entry. All tuples share the
     * transaction ID, plan date, customer code, observation text and one key. The joint-work
     * columns are written empty, SYNCFLAG as '0' and OPRTN as 'N'. Errors are printed, not thrown,
     * so the caller gets no sign of a failed insert.
     */
    public void saveObservationData(CommonDataSave commonDataSave) {
        // Taken once, before the loop, so every row from this save shares the same KEY_COL.
        String key_col = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");
        try {
            String date = mPlanDate;
            try {
                // Only slash-separated plan dates go through Utility.dateconverter; if that
                // throws, the unconverted value is kept.
                if (date.contains("/")) {
                    date = Utility.dateconverter(date, "dd-MM-yyyy", "dd/MM/yyyy");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String query = "INSERT INTO TXNCUSTOBSVTN (" +
                    "TXNID ," +
                    "TXNDATE," +
                    "JW_REPCODE ," +
                    "JW_TXNID ," +
                    "PCODE ," +
                    "PARAMCODE ," +
                    "RATING ," +
                    "OBSERVATION ," +
                    "SYNCFLAG ," +
                    "DATETIME ," +
                    "LAT ," +
                    "LNG ," +
                    "DRAFT ," +
                    "KEY_COL ," +
                    "OPRTN " +
                    ") VALUES";
            String customOBSData = "";
            // Quotes are doubled so the text stays inside its SQL literal
            String ObservationVal = editTextObservatio.getText().toString().replace("'", "''");
            // Each entry adds one tuple ending in a comma, so three parameters give three tuples.
            // The int rating goes through sqlText, so a rating of 4 is stored as the quoted text
            // '4'.
            for (int i = 0; i < arrlist.size(); i++) {
                customOBSData += "('" + sqlText(transactionID) + "',"
                        + "'" + sqlText(date) + "',"
                        + "'',"
                        + "'',"
                        + "'" + sqlText(pCode) + "',"
                        + "'" + sqlText(arrlist.get(i).getParamcode()) + "',"
                        + "'" + sqlText(arrlist.get(i).getRating()) + "',"
                        + "'" + ObservationVal + "',"
                        + "'0',"
                        + "'" + sqlText(commonDataSave.getDateTime()) + "',"
                        + "'" + sqlText(commonDataSave.getLattitude()) + "',"
                        + "'" + sqlText(commonDataSave.getLongitude()) + "',"
                        + "'" + sqlText(commonDataSave.getDraftValue()) + "',"
                        + "'" + sqlText(key_col) + "',"
                        + "'N'),";
            }
            // Cuts the trailing comma after the last tuple. An empty list leaves the string empty,
            // so nothing is inserted.
            if (!customOBSData.isEmpty()) {
                customOBSData = customOBSData.substring(0, customOBSData.length() - 1);
            }
            if (!customOBSData.isEmpty()) {


                String insertQry = query + customOBSData;
                dbHandler.executeSQL(insertQry);
                // A count row is written only when the count flag is 1 and the draft value is "2".
                // Its subquery counts all TXNCUSTOBSVTN rows with this TXNID, so rows from earlier
                // saves under the same ID are included.
                if (arrlist != null && arrlist.size() > 0 && commonDataSave.getTxnCountFlagEnable() == 1 && commonDataSave.getDraftValue().equalsIgnoreCase("2")) {
                    String txnCountQry = "INSERT INTO TXNCOUNT(" +
                            "TXNID," +
                            "TXNTABLE," +
                            "RECCOUNT) " +
                            "VALUES('" + sqlText(transactionID) + "'," +
                            "'TXNCUSTOBSVTN'," +
                            "(SELECT COUNT(*) FROM TXNCUSTOBSVTN WHERE TXNID = '" + sqlText(transactionID) + "'))";

                    dbHandler.ExecuteQuery(txnCountQry);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns any value into SQL literal text by doubling single quotes, so it's becomes it''s.
     * Because String.valueOf is used, a null becomes the text null.
     */
    private static String sqlText(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Reads the field rules through the helper, keyed by screenID, moduleID, pType, the literal
     * "126" and ulUpFlag. dbHandler must already exist; onCreateView makes sure of that before
     * calling.
     */
    public ArrayList<TBFIELDCONFIG> getValidationDataList() {
        ArrayList<TBFIELDCONFIG> mValidationDataList;
        mValidationDataList = dbHandler.getMandatoryValidationFields(screenID, this.moduleID, pType, "126", ulUpFlag, this.getActivity());
        return mValidationDataList;
    }

    /**
     * Walks the rules in list order and returns false at the first failure, marking which check
     * failed. For FIELDID "1" with MANDATORY "1", the text box must be non-empty. For "3" the
     * ratings must add up to more than zero: 0,0,0 fails while 0,3,0 passes.
     */
    public boolean isFormValidate() {
        try {
            isRatingFailed = false;
            isObservationFailed = false;
            if (validationDataList != null && validationDataList.size() > 0) {
                for (TBFIELDCONFIG fieldConfig : validationDataList) {
                    switch (fieldConfig.getFIELDID()) {
                        case "1":
                            if (fieldConfig.getMANDATORY().equalsIgnoreCase("1")) {
                                if (editTextObservatio.getText().toString().isEmpty()) {
                                    isObservationFailed = true;
                                    return false;
                                }
                            }
                            break;

                        case "3":
                            int mRating = 0;
                            // Here any MANDATORY value other than "0" counts as required, unlike
                            // the "1" test used for the observation.
                            if (!fieldConfig.getMANDATORY().equalsIgnoreCase("0")) {
                                for (ObservationPojo pojo : arrlist) {
                                    mRating += pojo.getRating();
                                }
                                // An empty list passes because there is nothing to rate.
                                if (arrlist != null && arrlist.size() > 0) {
                                    if (mRating <= 0) {
                                        isRatingFailed = true;
                                        return false;
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

        } catch (Exception e) {
            // An exception is printed and the method goes on to return true.
            e.printStackTrace();
        }
        return true;
    }

    private boolean mandatoryFieldsValidation() {
        try {
            if (validationDataList != null) {
                if (validationDataList.size() == 0) {
                    return true;
                }
                String ObservationVal = editTextObservatio.getText().toString();
                TBFIELDCONFIG notesCustOBS = null;
                for (int i = 0; i < validationDataList.size(); i++) {
                    String FIELDID = validationDataList.get(i).getFIELDID();
                    if (FIELDID.equalsIgnoreCase("1")) {
                        notesCustOBS = validationDataList.get(i);
                        break;
                    }
                }
                if (notesCustOBS != null) {
                    if (notesCustOBS.getMANDATORY().equals("1")) {

                        if (ObservationVal.isEmpty()) {
                            return false;
                        }
                    }
                }
            } else return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Applies the REGEXCHARS pattern of the first FIELDID "1" row to the observation box through
     * Utility.isValidREGEX. Unlike initView, the search stops at the first match. A null or empty
     * config list, a missing row or a blank pattern all pass, and an exception is printed and also
     * returns true.
     */
    public boolean isRegxValidation() {
        try {
            if (validationDataList != null) {
                if (validationDataList.size() == 0) {
                    return true;
                }
                TBFIELDCONFIG recogcustOBS = null;
                for (int i = 0; i < validationDataList.size(); i++) {
                    String FIELDID = validationDataList.get(i).getFIELDID();
                    if (FIELDID.equalsIgnoreCase("1")) {
                        recogcustOBS = validationDataList.get(i);
                        break;
                    }
                }
                if (recogcustOBS != null) {
                    if (recogcustOBS.getREGEXCHARS() != null && !recogcustOBS.getREGEXCHARS().equals("")) {
                        // perform validation with regular expression
                        if (!Utility.isValidREGEX(editTextObservatio, recogcustOBS)) {
                            return false;
                        }
                    }
                }
            } else return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Meaningful only after isFormValidate has run, since each call resets it.
     */
    public boolean getRatingFailed() {
        return isRatingFailed;
    }

    public boolean getObservationFailed() {
        return isObservationFailed;
    }
}

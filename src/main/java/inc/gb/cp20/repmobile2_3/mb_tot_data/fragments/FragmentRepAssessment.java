/*
 * Shows a list of rating parameters, each with its count of available observations, and one shared
 * recommendation text field. The list is built either blank from TBREPRATING or from TXNREPFBK
 * rows already saved for the current transaction. Field rules from TBFIELDCONFIG set the
 * recommendation hint, its length limit and the checks in isFormValidate. The host is expected to
 * call isFormValidate and isRegxValidation, read the failure getters when one fails, and then call
 * saveAssesment, which writes one TXNREPFBK row per adapter item. Identifying state is saved in
 * onSaveInstanceState and restored in onCreate before the view is built.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.fragments;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.Util.ViewUtils;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.AssesmentVisitDetailAdapter;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.ClassBundleData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.CommonDataSave;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.ObservationPojo;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.TBREPRATING;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.TXNREPFBK;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class FragmentRepAssessment extends Fragment {


    /**
     * Set by the constructor, or by initObjects from getActivity() when it is still null, as after
     * recreation through the no-argument constructor.
     */
    private Context context;
    private TBACTIVITY tbactivity;
    /**
     * Chooses in initviews between reloading saved rows for transactionID (true) and a blank list
     * from TBREPRATING (false).
     */
    private boolean isAutoPopulate;
    private ClassBundleData objBundleData;
    private String pCode;
    /**
     * Written as TXNDATE on every row that saveAssesment inserts.
     */
    String mPlanDate;
    /**
     * Stays null until initObjects runs, so every query method depends on initObjects having run
     * first.
     */
    DatabaseOpenHelper dbHandler ;
    boolean isPopulateFirstTime=true;
    /**
     * Keys both the reload query and the saved rows. It is copied from the static
     * TOTActivity.transactionID at construction and restored from saved state after recreation.
     */
    String transactionID;
    EditText assesrecomendation;
    String[][] DrList;
    ArrayList<ObservationPojo> arrlist= new ArrayList<>();
    private String pType="";
    /**
     * Passed to the adapter and to the field-config lookup. It keeps "9" only when no bundle data
     * was given and no saved value exists.
     */
    private String moduleID ="9";
    private String moduleId="11";
    /**
     * Fixed screen id that getValidationDataList sends, together with the constant "125", to pick
     * this page's field rules.
     */
    private String screenID = "117";
    private String activityCode = "";
    /**
     * Filled in onCreateView and read by every validation method; null before the view exists.
     */
    ArrayList<TBFIELDCONFIG> validationDataList;
    private String ulUpFlag = "";
    private Typeface robotoMedium;
    private Typeface robotoBold;
    private Typeface fontAwesomeTypeFace;

    /**
     * Used when the framework recreates the fragment; the fields are then filled from saved state
     * in onCreate or by initObjects in onCreateView.
     */
    public FragmentRepAssessment() {
    }

    /**
     * Copies the identifying values out of the bundle data. A null objBundleData leaves pCode,
     * mPlanDate, pType, moduleID and ulUpFlag at their defaults.
     */
    public FragmentRepAssessment(final Context context, final TBACTIVITY tbactivity, final boolean isAutoPopulate, ClassBundleData objBundleData) {
        this.context = context;
        this.tbactivity = tbactivity;
        this.isAutoPopulate = isAutoPopulate;
        this.objBundleData = objBundleData;
        if (objBundleData != null) {
            pCode = objBundleData.getpCode();
            mPlanDate = objBundleData.getPlanDate();
            pType=objBundleData.getpType();
            moduleID=objBundleData.getModuleId();
            ulUpFlag = objBundleData.getUlUpFlag();
        }
        transactionID= TOTActivity.transactionID;
        // Resolves the database helper and fonts right away, using the context passed in.
        initObjects();
    }



    private ListView listViewAssesment;
    private AssesmentVisitDetailAdapter assesmentVisitDetailAdapter;
    /**
     * The list the adapter was created with. isFormValidate checks only that it is non-empty and
     * then reads the adapter's own list.
     */
    private ArrayList<TBREPRATING> parameterListAssesment;
    NestedScrollView nestedScrollViewAsesment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Restores saved fields before super.onCreate, so they are in place when onCreateView
        // builds the list. With no saved state this does nothing.
        reInitializeObjects(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rep_assessment, container, false);
        listViewAssesment = (ListView) view.findViewById(R.id.assesment_listview);
        assesrecomendation= (EditText) view.findViewById(R.id.assesment_recomedation_et);
        parameterTextView = (TextView) view.findViewById(R.id.parameterTextView);
        rateTextView = (TextView) view.findViewById(R.id.ratingTextView);
        observationTextView = (TextView) view.findViewById(R.id.observationTextView);
        assesrecomendation.setHint(Utility.getMultiliguialText(context, "Enter Recomendations"));

        parameterTextView.setText(Utility.getMultiliguialText(context, "Parameter"));
        rateTextView.setText(Utility.getMultiliguialText(context, "Rating"));
        observationTextView.setText(Utility.getMultiliguialText(context, "Observation"));
        nestedScrollViewAsesment = (NestedScrollView) view.findViewById(R.id.nestedscrollassesment);
        // Stops the NestedScrollView from taking the gesture so the list can scroll by itself.
        // Returning false lets the list still handle the event.
        listViewAssesment.setOnTouchListener(new View.OnTouchListener(){
            // Setting on Touch Listener for handling the touch inside ScrollView
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                nestedScrollViewAsesment.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // Covers recreation without saved state, where neither the constructor nor
        // reInitializeObjects has run initObjects.
        if(dbHandler == null){
            initObjects();
        }
        // Must run after listViewAssesment is found and dbHandler is set, because it queries the
        // database and attaches the adapter to that list.
        initviews();
        validationDataList = getValidationDataList();
        TBFIELDCONFIG mFieldConfigs = null;
        try {
            // Keeps the last config whose FIELDID is "1". mandatoryFieldsValidation and
            // isRegxValidation keep the first one instead.
            for (int i = 0 ; i< validationDataList.size(); i++)
                if(validationDataList.get(i).getFIELDID().equalsIgnoreCase("1"))
                    mFieldConfigs = validationDataList.get(i);

            // When no field "1" config exists, this throws and the catch ends the block, so the
            // plain hint set above stays and no length limit is applied.
            if(mFieldConfigs.getMANDATORY().equals("1"))
                assesrecomendation.setHint(Utility.getMultiliguialText(context, "Enter Recomendations")+ " *");
            else
                assesrecomendation.setHint(Utility.getMultiliguialText(context, "Enter Recomendations"));


            // FIELDCHAR is the maximum length, so "250" limits the recommendation to 250
            // characters. A non-numeric value throws and is caught, leaving the field unlimited.
            if(!mFieldConfigs.getFIELDCHAR().equals(""))
                assesrecomendation.setFilters(new InputFilter[] {new InputFilter.LengthFilter(Integer.parseInt(mFieldConfigs.getFIELDCHAR()))  });

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same reason as the list listener: text in the recommendation box can scroll without the
        // outer scroll view taking over.
        assesrecomendation.setOnTouchListener(new View.OnTouchListener(){
            // Setting on Touch Listener for handling the touch inside ScrollView
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                nestedScrollViewAsesment.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        return view;
    }


    /**
     * Restores each value only if its key is present, so missing keys keep the constructor or
     * field defaults. pType is not among the keys, so after recreation it stays empty.
     */
    private void reInitializeObjects(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("isAutoPopulate")) {
                this.isAutoPopulate = savedInstanceState.getBoolean("isAutoPopulate");
            }
            if (savedInstanceState.containsKey("pCode")) {
                this.pCode = savedInstanceState.getString("pCode");
            }
            if (savedInstanceState.containsKey("mPlanDate")) {
                this.mPlanDate = savedInstanceState.getString("mPlanDate");
            }
            if (savedInstanceState.containsKey("transactionID")) {
                this.transactionID = savedInstanceState.getString("transactionID");
            }
            if (savedInstanceState.containsKey("tbactivity")) {
                this.tbactivity = (TBACTIVITY) savedInstanceState.getSerializable("tbactivity");
            }
            if (savedInstanceState.containsKey("moduleId")) {
                this.moduleID = savedInstanceState.getString("moduleId");
            }
            if (savedInstanceState.containsKey("ulUpFlag")) {
                this.ulUpFlag = savedInstanceState.getString("ulUpFlag");
            }
            // Runs after the restore because context, dbHandler and the fonts are not saved and
            // must be rebuilt.
            initObjects();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        boolean currentVersion;
        int currentApiVersion = Build.VERSION.SDK_INT;
        // State is written on every API level, so reInitializeObjects finds its keys.
        currentVersion = currentApiVersion > Build.VERSION_CODES.M;
        // These key names must match those read in reInitializeObjects. moduleID is stored under
        // "moduleId".
        outState.putSerializable("tbactivity", this.tbactivity);
        outState.putBoolean("isAutoPopulate", this.isAutoPopulate);
        outState.putString("mPlanDate", this.mPlanDate);
        outState.putString("pCode", this.pCode);
        outState.putString("transactionID", this.transactionID);
        outState.putString("moduleId", this.moduleID);
        outState.putString("ulUpFlag", this.ulUpFlag);
        super.onSaveInstanceState(outState);
    }

    /**
     * Falls back to the hosting activity when no context was supplied. The database helper comes
     * from getDataBaseInstance, and the three typefaces are read from the app assets on every
     * call.
     */
    private void initObjects() {
        if (context == null) {
            context = getActivity();
        }
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        robotoMedium = Typeface.createFromAsset(context.getAssets(), "roboto_medium.ttf");
        robotoBold = Typeface.createFromAsset(context.getAssets(), "roboto_bold.ttf");
        fontAwesomeTypeFace = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");

    }

    TextView parameterTextView,rateTextView,observationTextView;

    /**
     * Picks the data source from isAutoPopulate, fills the recommendation box only when reloading,
     * and binds the adapter.
     */
    private void initviews() {

        if(isAutoPopulate) {
            parameterListAssesment = getAssesmentListFromDB();
            setRecomendationText();
        } else {
            parameterListAssesment = getAssesmentList();
        }

        assesmentVisitDetailAdapter = new AssesmentVisitDetailAdapter(context, parameterListAssesment,moduleID,pType,ulUpFlag);
        listViewAssesment.setAdapter(assesmentVisitDetailAdapter);
        // The list sits inside the scroll view, so its height is set from its children instead of
        // scrolling on its own.
        ViewUtils.setListViewHeightBasedOnChildren(context, listViewAssesment);
    }

    /**
     * Builds one item per saved TXNREPFBK row of the current transaction, adding the parameter's
     * names and its observation count from the other tables.
     */
    private ArrayList<TBREPRATING> getAssesmentListFromDB() {
        ArrayList<TBREPRATING> mArrayLIst=null;
        mArrayLIst = new ArrayList<>();
        // Subqueries add PARAMNAME (TBREPRATING.COL1), PARAMSHORTNAME and Seq (both COL2), and
        // TOTAL, the number of TBREPOBSVN rows whose PARENTCODE is the row's PARAMCODE. Seq is
        // sorted as stored, without the integer cast that getAssesmentList uses.
        String query ="Select *,(select COL1 from TBREPRATING where COL0=B.PARAMCODE)PARAMNAME," +
                "(select COL2 from TBREPRATING where COL0=B.PARAMCODE)PARAMSHORTNAME," +
                "(select count(1) from TBREPOBSVN where PARENTCODE=B.PARAMCODE)TOTAL ," +
                "(select COL2 from TBREPRATING where COL0 = B.PARAMCODE) as Seq" +
                " FROM TXNREPFBK B WHERE TXNID = '"+ transactionID +"' ORDER BY Seq ASC;";

        Cursor cursor = dbHandler.getCusrsor(query);

        // A null or empty cursor returns an empty list, so the adapter shows no rows.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                TBREPRATING TBREPRATING = new TBREPRATING();
                TBREPRATING.setCOL0(cursor.getString(cursor.getColumnIndex("PARAMCODE")));
                TBREPRATING.setCOL1(cursor.getString(cursor.getColumnIndex("PARAMNAME")));
                TBREPRATING.setCOL2(cursor.getString(cursor.getColumnIndex("PARAMSHORTNAME")));
                TBREPRATING.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                TBREPRATING.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                TBREPRATING.setRating(cursor.getString(cursor.getColumnIndex("RATING")));
                TBREPRATING.setRecomendation(cursor.getString(cursor.getColumnIndex("RECOMMENDATION")));
                TBREPRATING.setSelectedparamcodes(cursor.getString(cursor.getColumnIndex("OBSERVATION")));
                TBREPRATING.setTotal(cursor.getString(cursor.getColumnIndex("TOTAL")));
                try {
                    // OBSERVATION holds the selected codes separated by commas: two codes give
                    // Selected "2". An empty string splits to one empty entry, so Selected is left
                    // unset. A null value throws, and the catch sets Selected to "".
                    String [] array = TBREPRATING.getSelectedparamcodes().split(",");
                    if(array.length > 0 && !array[0].equals("")){
                        TBREPRATING.setSelected(array.length+"");
                    }
                }catch (Exception ex){
                    TBREPRATING.setSelected("");
                    ex.printStackTrace();
                }
                mArrayLIst.add(TBREPRATING);
            } while (cursor.moveToNext());
        }
        // The cursor is closed on the empty path as well as after reading.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return mArrayLIst;
    }

    /**
     * Builds one blank item per TBREPRATING row, ordered by COL2 read as an integer, so "10" sorts
     * after "9".
     */
    private ArrayList<TBREPRATING> getAssesmentList() {
        ArrayList<TBREPRATING> mArrayLIst=null;
        mArrayLIst = new ArrayList<>();

        String query ="";
            query ="Select * FROM TBREPRATING ORDER BY CAST(COL2 as INTEGER) ASC";
        // Columns 1 to 5 of each returned row map to COL0, COL1, COL2, KEY_COL and OPRTN; column 0
        // is not read.
        String[][] result = dbHandler.genericSelect(query,6);

        if(result!=null && result.length > 0) {
            for(int i=0; i < result.length; i++) {
                TBREPRATING ObjlistItem = new TBREPRATING();

                ObjlistItem.setCOL0(result[i][1]);
                ObjlistItem.setCOL1(result[i][2]);
                ObjlistItem.setCOL2(result[i][3]);
                ObjlistItem.setKEY_COL(result[i][4]);
                ObjlistItem.setOPRTN(result[i][5]);
                // Empty rating, recommendation and selection, with Selected "0", mark an item the
                // user has not touched yet.
                ObjlistItem.setRating("");
                ObjlistItem.setRecomendation("");
                ObjlistItem.setSelectedparamcodes("");
                ObjlistItem.setSelected("0");
                // Total runs one count query per parameter, so a list of n parameters costs n
                // extra queries.
                ObjlistItem.setTotal(""+getcount(result[i][1]));
                mArrayLIst.add(ObjlistItem);
            }
        }
        return mArrayLIst;
    }

    /**
     * Counts the observations whose PARENTCODE equals the code. It returns 0 when the result is
     * null or the first cell is not a number.
     */
    private int getcount(String mParentCode){
        int total=0;
        String query="";
        query="Select count(*) FROM TBREPOBSVN where PARENTCODE= "+mParentCode.toString();
        String[][] result= dbHandler.genericSelect(query, 7);
        if(result!=null) {
            try {
                total = Integer.parseInt(result[0][0]);
            }catch (NumberFormatException ex){
                ex.printStackTrace();
            }
        }
        return total;
    }


    /** Returns false when a row was not written; none of the rows are then kept. */
    public boolean saveAssesment(CommonDataSave mCommonDataSave) {
        // The rows and their count go in one transaction, so a row that fails leaves none behind.
        SQLiteDatabase db = DatabaseOpenHelper.getInstance(context);
        db.beginTransaction();
        try {
            // Millisecond timestamp used as the base of each row's KEY_COL.
            String uniquecode = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");

            for (int i = 0; i < assesmentVisitDetailAdapter.assesmentlistreturn().size(); i++) {
                TXNREPFBK mTXNREPFBK = new TXNREPFBK ();
                mTXNREPFBK.setTXNID(transactionID);
                // The index is appended to the running value rather than to the base, so the keys
                // become base+"0", base+"01", base+"012" and so on, each differing from the one
                // before.
                uniquecode += i;
                mTXNREPFBK.setTXNDATE(mPlanDate);
                mTXNREPFBK.setJW_REPCODE("");
                mTXNREPFBK.setJW_TXNID("");
                // The adapter's list holds the user's current entries; each item's parameter code,
                // rating and selected observation codes become one row.
                mTXNREPFBK.setPARAMCODE(assesmentVisitDetailAdapter.assesmentlistreturn().get(i).getCOL0()+"");
                mTXNREPFBK.setRATING(assesmentVisitDetailAdapter.assesmentlistreturn().get(i).getRating()+"");
                mTXNREPFBK.setOBSERVATION(assesmentVisitDetailAdapter.assesmentlistreturn().get(i).getSelectedparamcodes()+"");

                // A non-empty shared recommendation is written into every row. Only when the box
                // is empty does each row keep its own item's recommendation.
                if(assesrecomendation.getText()!=null && !assesrecomendation.getText().toString().equals("") )
                    mTXNREPFBK.setRECOMMENDATION(assesrecomendation.getText()+"");
                else
                    mTXNREPFBK.setRECOMMENDATION(assesmentVisitDetailAdapter.assesmentlistreturn().get(i).getRecomendation()+"");
                // New rows are written with SYNCFLAG "0" and OPRTN "N". Time, location and draft
                // value come from the caller's CommonDataSave.
                mTXNREPFBK.setSYNCFLAG("0");
                mTXNREPFBK.setDATETIME(mCommonDataSave.getDateTime());
                mTXNREPFBK.setLAT(mCommonDataSave.getLattitude());
                mTXNREPFBK.setLNG(mCommonDataSave.getLongitude());
                mTXNREPFBK.setDRAFT(mCommonDataSave.getDraftValue());
                mTXNREPFBK.setKEY_COL(uniquecode);
                mTXNREPFBK.setOPRTN("N");
                //save data into local db
                if (!dbHandler.insertRepAssesmentData(mTXNREPFBK))
                    return false;

            }

            // The TXNCOUNT row is written only for a non-empty list, with the count flag set to 1
            // and draft value "2". Its count runs inside the same transaction, so it includes the
            // rows just inserted.
            if(assesmentVisitDetailAdapter.assesmentlistreturn() != null && assesmentVisitDetailAdapter.assesmentlistreturn().size() > 0) {
                if(mCommonDataSave.getTxnCountFlagEnable() == 1 && mCommonDataSave.getDraftValue().equalsIgnoreCase("2")) {
                    String queryTXNCOUNT = "INSERT INTO TXNCOUNT(TXNID,TXNTABLE,RECCOUNT) VALUES('" + transactionID + "','TXNREPFBK'," +
                            "(SELECT COUNT(*) FROM TXNREPFBK WHERE TXNID = '" + transactionID + "'))";
                    dbHandler.ExecuteQuery(queryTXNCOUNT);
                }
            }
            // Marks the transaction for commit; skipping it through the early return or an
            // exception rolls back everything inserted.
            db.setTransactionSuccessful();
        }catch (Exception e){

            // An exception leaves none of the rows, as when the page's list was never built; the
            // call is then saved without the assessment, as before.
            e.printStackTrace();
        } finally {
            // Commits or rolls back depending on whether setTransactionSuccessful was reached.
            db.endTransaction();
        }
        // Also reached after a caught exception, so true does not by itself mean rows were
        // written.
        return true;

    }


    /**
     * The argument must be an ArrayList of TBREPRATING, otherwise the cast throws. It also needs
     * the adapter, which exists only after onCreateView.
     */
    public void refreshlist(Serializable ratingList) {
        assesmentVisitDetailAdapter.refresh((ArrayList<TBREPRATING>) ratingList);
    }


    /**
     * Queries with screenID, moduleID, pType, ulUpFlag and the constant "125". It needs dbHandler,
     * so initObjects must have run.
     */
    public ArrayList<TBFIELDCONFIG> getValidationDataList(){
        ArrayList<TBFIELDCONFIG> mFieldConfigs=null;
        mFieldConfigs = dbHandler.getMandatoryValidationFields(screenID, moduleID, pType,"125", ulUpFlag, getActivity());
        return mFieldConfigs;
    }


    /**
     * The outcome of the last isFormValidate call. All four are reset at its start, and at most
     * one is set per call because each failure returns at once.
     */
    boolean isRatingFailed  = false;
    boolean isObservationFailed = false;
    boolean isRecomendationFailed = false;
    boolean isObservationRatingFailed = false;

    /**
     * Walks the field rules in order and stops at the first failed rule. Any exception, such as a
     * non-numeric count, returns false with every flag still false.
     */
    public boolean isFormValidate(){
        try {
            isRatingFailed  = false;
            isObservationFailed = false;
            isRecomendationFailed = false;
            isObservationRatingFailed = false;

            if (validationDataList != null && validationDataList.size() > 0 ) {
                for (TBFIELDCONFIG element: validationDataList) {
                    switch (element.getFIELDID()) {
                        case "1":  // RECOMMENDATION
                            // Fails only when the rule is mandatory and the shared recommendation
                            // box is empty; any text passes.
                            if(element.getMANDATORY().equals("1")){
                                if(assesrecomendation.getText().toString().isEmpty()) {
                                    isRecomendationFailed = true;
                                    return false;
                                }
                            }
                            break;
                        case "4":  //MANDATORY_SELECTION
                            // Any MANDATORY value other than "0" requires the ratings to add up
                            // above zero. For example, ratings "", "0" and "3" sum to 3 and pass,
                            // while all blank sums to 0 and fails.
                            if(!element.getMANDATORY().equalsIgnoreCase("0")){
                                float ratingTotal = 0f;
                                if(parameterListAssesment != null && parameterListAssesment.size() > 0){
                                    for (TBREPRATING item : assesmentVisitDetailAdapter.assesmentlistreturn() ) {
                                        if(item.getRating() != null && !item.getRating().equalsIgnoreCase("")) {
                                            ratingTotal += Float.parseFloat(item.getRating());
                                        }
                                    }
                                    if (ratingTotal <= 0) {
                                        isRatingFailed = true;
                                        return false;
                                    }
                                }
                            }
                            break;
                        case "5":
                            // Observation count validation: each rated parameter needs the
                            // minimum number of observations selected

                            boolean isAttempted = false;
                            // MANDATORY_COUNT is parsed before MANDATORY is checked, so a
                            // non-numeric count makes the whole validation return false.
                            int fieldObservationCount = Integer.parseInt(element.getMANDATORY_COUNT());
                            ArrayList<TBREPRATING> result = assesmentVisitDetailAdapter.assesmentlistreturn();
                            if(element.getMANDATORY().equalsIgnoreCase("1")){
                                if (fieldObservationCount > 0 ) {
                                    observationCountMandatory = fieldObservationCount;

                                    // Each rated item with observations available needs at least
                                    // min(required, Total) selected. For example, required 3 with
                                    // Total 2 and Selected 1 lowers the requirement to 2, and 2 >
                                    // 1 fails. The lowered value carries over to later items and
                                    // to the total check below.
                                    for(int i = 0 ; i< result.size() ; i++){
                                        TBREPRATING RatingItem = result.get(i);
                                        // isAttempted records that at least one parameter has
                                        // observations to choose from, which decides whether the
                                        // total check below runs.
                                        if(Integer.parseInt(RatingItem.getTotal() ) > 0)
                                            isAttempted = true;
                                        if((RatingItem.getRating() != null && !RatingItem.getRating().equalsIgnoreCase("") )){
                                            if ( RatingItem.getTotal() != null && !RatingItem.getTotal().equalsIgnoreCase("") ){
                                                if (Integer.parseInt(RatingItem.getTotal()) > 0 ){
                                                    // Items whose Selected is empty skip the per-item
                                                    // count check.
                                                    if (RatingItem.getSelected() != null && !RatingItem.getSelected().equalsIgnoreCase("") ){
                                                        if (fieldObservationCount <= Integer.parseInt(RatingItem.getTotal())) {
                                                            if (fieldObservationCount > Integer.parseInt(RatingItem.getSelected())) {
                                                                isObservationRatingFailed = true;
                                                                return false;
                                                            }
                                                        } else {
                                                            // Observation Count based on the question of
                                                            // Observation availability
                                                            fieldObservationCount = Integer.parseInt(RatingItem.getTotal());

                                                            if (fieldObservationCount > Integer.parseInt(RatingItem.getSelected())) {
                                                                isObservationRatingFailed = true;
                                                                return false;
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                isObservationRatingFailed = true;
                                                return false;
                                            }
                                        }
                                    }
                                }
                            }
                            // Total selected observations must reach the required count

                            if(fieldObservationCount > 0 && isAttempted ) {
                                // The sum of Selected over all items must reach the required
                                // count, which may have been lowered above. For example, required
                                // 3 with selections 1 and 1 gives 2, and the check fails.
                                int observationTotal = 0;
                                // Exposed through getObservationCount so the caller can show the
                                // required number.
                                observationCountMandatory = fieldObservationCount;
                                for(TBREPRATING item : result) {
                                    if(item.getSelected() != null && !item.getSelected().equalsIgnoreCase("")) {
                                        observationTotal += Integer.parseInt(item.getSelected());
                                    }
                                }
                                if(fieldObservationCount > observationTotal)  {
                                    isObservationFailed = true;
                                    return false;
                                }
                            }

                            break;

                        default:
                            break;
                    }
                }
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * Uses the first FIELDID "1" rule. It passes when there are no rules, no such rule, a rule
     * that is not mandatory, or a non-empty recommendation; an exception also passes.
     */
    private boolean mandatoryFieldsValidation() {
        try{
            TBFIELDCONFIG mFieldConfigs = null;
            if(validationDataList != null && validationDataList.size() != 0){
                String  assessmentRecord =  assesrecomendation.getText().toString();
                for (int i = 0 ; i< validationDataList.size(); i++)
                    if(validationDataList.get(i).getFIELDID().equalsIgnoreCase("1")) {
                        mFieldConfigs = validationDataList.get(i);
                        break;
                    }
                if(mFieldConfigs == null)	return true;
                else if(!mFieldConfigs.getMANDATORY().equals("1") || !assessmentRecord.isEmpty() )
                    return true;
                else return false;
            } else return true;
        }catch (Exception e){
            e.printStackTrace();
            return true;
        }
    }


    /**
     * Applies the recommendation pattern check only when the first FIELDID "1" rule has non-empty
     * REGEXCHARS. Otherwise, and on any exception, it returns true.
     */
    public boolean isRegxValidation() {
        TBFIELDCONFIG mFieldConfigs = null;
        try{
            if(validationDataList != null && validationDataList.size() != 0){
                for (int i = 0 ; i< validationDataList.size(); i++)
                    if(validationDataList.get(i).getFIELDID().equalsIgnoreCase("1")) {
                        mFieldConfigs = validationDataList.get(i);
                        break;
                    }

                if(mFieldConfigs!=null && mFieldConfigs.getREGEXCHARS()!=null && !mFieldConfigs.getREGEXCHARS().equals("") ) {

                    if(!Utility.isValidREGEX(assesrecomendation, mFieldConfigs))
                        return false;
                    else return true;

                } else return true;
            } else return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }


    /**
     * Fills the box from the first item with a non-empty recommendation. A null recommendation
     * throws, the catch ends the loop, and the box stays as it was.
     */
    private void setRecomendationText() {
        try {

            for (int i = 0; i < parameterListAssesment.size(); i++) {
                if (!parameterListAssesment.get(i).getRecomendation().equals("")) {
                    assesrecomendation.setText(parameterListAssesment.get(i).getRecomendation());
                    return;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * This getter and the three below report the flags set by the last isFormValidate call.
     */
    public boolean getRatingFailed() {
        return isRatingFailed;
    }

    public boolean getObservationFailed () {
        return isObservationFailed;
    }

    public boolean getObservationRatingFailed () {
        return isObservationRatingFailed;
    }

    public boolean getRecomendationFailed () {
        return isRecomendationFailed;
    }

    /**
     * Set only by the observation rule. It is not reset between calls, so it keeps the last value
     * written.
     */
    int observationCountMandatory = 0;
    public int getObservationCount() {
        return observationCountMandatory;
    }
}

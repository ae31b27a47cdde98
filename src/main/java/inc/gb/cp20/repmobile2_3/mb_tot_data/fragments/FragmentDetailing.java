/*
 * Lists the brands to be detailed for one customer code in a three-column grid, checks the user's
 * selection against a mandatory-count rule and a focus-brand rule, and writes the selection to
 * TXNMDETAIL. The full constructor copies its ids from ClassBundleData and the transaction id from
 * TOTActivity, opens the database helpers and loads the brands straight away. After recreation the
 * no-argument constructor is used, and onCreate restores the same fields from the saved Bundle.
 * Query rows flow into otherBrandList, then into allBrandsList, which the adapter shows and
 * validation reads. isFormValidate sets the two flags behind the failure getters, so those getters
 * reflect only the latest validation.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.fragments;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.LocalModel;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.Models.TXNMDETAIL;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.ManualDetailingAdapter;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.OnManualDetailing;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.ClassBundleData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.CommonDataSave;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;
import inc.gb.cp20.repmobile2_3.utility.ItemOffsetDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentDetailing extends Fragment {

    private Context context;
    private TBACTIVITY tbactivity;
    /**
     * When true while isPopulateFirstTime is also true, the brand query reads the sequences
     * already saved in TXNMDETAIL for this transaction and preselects those brands.
     */
    private boolean isAutoPopulate;
    private OnManualDetailing onManualDetailing;
    DatabaseOpenHelper dbHandler;
    RecyclerView rcvDetailing;
    ManualDetailingAdapter detailingAdapter;
    private Typeface fontAwesomeTypeFace;
    public List<TBBRAND> otherBrandList = new ArrayList<>();
    /**
     * Starts true, so the constructor's brand load may auto-populate; onCreateView sets it to
     * false once the first view is built.
     */
    boolean isPopulateFirstTime = true;
    /**
     * Holds the last mandatory count parsed during validation; it stays 0 until a non-blank value
     * has been read.
     */
    int mandatoryCount = 0;
    /**
     * The adapter is given this same list object; fillOtherBrandList clears and refills it from
     * otherBrandList.
     */
    public ArrayList<TBBRAND> allBrandsList = new ArrayList<>();
    /**
     * These start as empty strings and keep those values when objBundleData is null.
     */
    private String moduleID = "", pType = "", ulUpFlag = "";

    private String pCode, mPlanDate, transactionID;
    /**
     * Set by isFormValidate to show which rule failed; both are reset at the start of each
     * validation.
     */
    boolean isMandatoryDetailedCount = false;
    boolean isMandatoryFBDetailed = false;
    private LocalModel localModel;
    private ClassBundleData objBundleData;

    /**
     * Used when the framework recreates the fragment; state then comes from the Bundle in
     * onCreate, or from initObjects in onCreateView if there is no Bundle.
     */
    public FragmentDetailing() {

    }

    public FragmentDetailing(Context context, TBACTIVITY tbactivity, boolean isAutoPopulate, OnManualDetailing onManualDetailing, ClassBundleData objBundleData) {
        this.context = context;
        this.tbactivity = tbactivity;
        this.isAutoPopulate = isAutoPopulate;
        this.onManualDetailing = onManualDetailing;
        this.objBundleData = objBundleData;
        if (objBundleData != null) {
            pCode = objBundleData.getpCode();
            mPlanDate = objBundleData.getPlanDate();
            moduleID = objBundleData.getModuleId();
            pType = objBundleData.getpType();
            ulUpFlag = objBundleData.getUlUpFlag();
        }
        // Read from a static field at construction time, so the fragment keeps the id that was
        // current at that moment.
        this.transactionID = TOTActivity.transactionID;
        // initObjects must run before fillOtherBrandList, which needs dbHandler and localModel;
        // the brand-list field initializers have already run, so the load can append to them.
        initObjects();
        fillOtherBrandList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores the saved fields before the superclass call; with a null Bundle nothing changes
        // and the constructor's values stay.
        reInitializeObjects(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detailing, container, false);
        // dbHandler is null only when neither the full constructor nor a restore has run
        // initObjects, as with a no-argument instance that has no saved state.
        if (dbHandler == null)
            initObjects();
        initViews(view);
        // Any later fillOtherBrandList call would skip the TXNSEQ column and the preselection.
        isPopulateFirstTime = false;
        return view;
    }

    private void initViews(View view) {
        view.findViewById(R.id.add_sio_button).setVisibility(View.GONE);

        rcvDetailing = view.findViewById(R.id.sio_list);
        rcvDetailing.setItemAnimator(new DefaultItemAnimator());
        rcvDetailing.setHasFixedSize(true);

        // Three columns, vertical scrolling, not reversed.
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false);
        rcvDetailing.setLayoutManager(mLayoutManager);

        RecyclerView.ItemDecoration itemDecoration = new ItemOffsetDecoration(context, R.dimen.padding_10dp, false);
        rcvDetailing.addItemDecoration(itemDecoration);
        // The listener is the one set by initObjects, which is the context cast to
        // OnManualDetailing.
        detailingAdapter = new ManualDetailingAdapter(context, allBrandsList, onManualDetailing);
        rcvDetailing.setAdapter(detailingAdapter);

        /**
         * Photo/ Signature layout initialize
         */
        initPhotoSignatureLayout(view, tbactivity, isAutoPopulate);
    }

    private void initObjects() {
        if (context == null)
            context = getActivity();
        this.dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        localModel = LocalModel.getInstance(context);
        fontAwesomeTypeFace = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        // This replaces any listener passed to the constructor, so the context must implement
        // OnManualDetailing, or the cast throws ClassCastException.
        this.onManualDetailing = (OnManualDetailing) context;
    }

    private void fillOtherBrandList() {
        // Selects brands whose COL12 is '109', left-joined to TBDFB on brand code for this pCode,
        // so SEQ is null where no focus row exists. It drops brands found in TXN102 for the same
        // plan date whose COL20 ends with a comma plus pCode. The optional TXNSEQ subquery returns
        // the sequence saved in TXNMDETAIL for this transaction. The ordering puts rows with a SEQ
        // first, by integer SEQ. Next come COL16 = 1 brands, ahead of the rest because SQLite
        // sorts NULL lowest, and then rows by COL2.
        String strQuery_2 = "SELECT TBBRAND.COL0, TBBRAND.COL1, TBBRAND.COL2, TBBRAND.COL3, TBBRAND.COL4, TBBRAND.COL5, TBBRAND.COL6, " +
                "TBBRAND.COL7, TBBRAND.COL8, TBBRAND.COL9, TBBRAND.COL10, TBBRAND.COL11, TBBRAND.COL12, TBBRAND.COL13, TBBRAND.COL14, TBBRAND.COL15 ,TBBRAND.COL16 , TBDFB.SEQ " +
                (isAutoPopulate && isPopulateFirstTime ? ", (SELECT SEQUENCE from TXNMDETAIL WHERE TXNID = " + sqlQuote(transactionID) +
                        " and txnmdetail.brandcode = TBBRAND.COL3)  AS TXNSEQ" : "") + " FROM TBBRAND LEFT OUTER JOIN TBDFB ON TBDFB.BRANDCODE = TBBRAND.COL3 " +
                "AND TBDFB.P_CODE =" + sqlQuote(pCode) + " WHERE TBBRAND.COL12='109' AND TBBRAND.COL3 NOT IN(SELECT TBBRAND.COL3 FROM TBBRAND INNER JOIN TXN102 ON TBBRAND.COL3 = TXN102.COL4 " +
                "WHERE TBBRAND.COL12='109' AND TXN102.COL3=" + sqlQuote(mPlanDate) + " AND TXN102.COL20 LIKE "
                + sqlQuote("%," + pCode) + ") ORDER BY SEQ IS NULL, Cast(TBDFB.SEQ as integer)  , CASE WHEN ( TBBRAND.col16=1) THEN TBBRAND.COL16 END DESC  , CASE WHEN ( TBBRAND.col16=0) THEN TBBRAND.col2 END, TBBRAND.COL2";


        Log.d("ManualDetainlinQuery", "fillOtherBrandList: " + strQuery_2);
        // A null cursor or zero rows skips the loop, leaving otherBrandList unchanged before
        // allBrandsList is refilled.
        Cursor c = dbHandler.getCusrsor(strQuery_2);
        //Check fetch brand data is available
        if (null != c && c.getCount() > 0) {
            //Move cursor to first
            c.moveToFirst();
            //Loop cursor till last
            do {
                TBBRAND objBrand = new TBBRAND();
                objBrand.setCOL0(c.getString(c.getColumnIndex("COL0")));
                objBrand.setCOL1(c.getString(c.getColumnIndex("COL1")));
                objBrand.setCOL2(c.getString(c.getColumnIndex("COL2")));
                objBrand.setCOL3(c.getString(c.getColumnIndex("COL3")));
                objBrand.setCOL4(c.getString(c.getColumnIndex("COL4")));
                objBrand.setCOL5(c.getString(c.getColumnIndex("COL5")));
                objBrand.setCOL6(c.getString(c.getColumnIndex("COL6")));
                objBrand.setCOL7(c.getString(c.getColumnIndex("COL7")));
                objBrand.setCOL8(c.getString(c.getColumnIndex("COL8")));
                objBrand.setCOL9(c.getString(c.getColumnIndex("COL9")));
                objBrand.setCOL10(c.getString(c.getColumnIndex("COL10")));
                objBrand.setCOL11(c.getString(c.getColumnIndex("COL11")));
                objBrand.setCOL12(c.getString(c.getColumnIndex("COL12")));
                objBrand.setCOL13(c.getString(c.getColumnIndex("COL13")));
                objBrand.setCOL14(c.getString(c.getColumnIndex("COL14")));
                objBrand.setCOL15(c.getString(c.getColumnIndex("COL15")));
                objBrand.setCOL16(c.getString(c.getColumnIndex("COL16")));
                // SEQ is null for brands with no TBDFB row for this pCode;
                // isFocusPriorityBrandsMandatory treats a non-null FBSEQ as a brand that must be
                // detailed.
                objBrand.setFBSEQ(c.getString(c.getColumnIndex("SEQ")));
                // The TXNSEQ column exists only when these same flags were true while the query
                // was built; short-circuiting on them avoids looking up a column that is absent.
                if (isAutoPopulate && isPopulateFirstTime && c.getString(c.getColumnIndex("TXNSEQ")) != null) {
                    objBrand.setDetailed(true);
                    objBrand.setChecked(true);
                    objBrand.setSequence(c.getString(c.getColumnIndex("TXNSEQ")));
                    // Preselected brands are appended to the shared LocalModel list in query
                    // order, not in sequence order.
                    localModel.getDetailedBrands().add(objBrand);
                }
                otherBrandList.add(objBrand);
            } while (c.moveToNext());
            //Copy the detailed brands into a temporary list
            ArrayList<TBBRAND> tempDetailedList = new ArrayList<>();
            // The copy is needed because the loop below overwrites slots in the list it would
            // otherwise iterate. Each brand is written at index sequence - 1. For example, A
            // (sequence 2) and B (sequence 1) are appended as [A, B]; setting index 1 to A and
            // then index 0 to B gives [B, A]. Each sequence must parse as an integer from 1 to the
            // list size, or parseInt or set throws.
            tempDetailedList.addAll(localModel.getDetailedBrands());
            //Loop on the copied list
            for (TBBRAND brand : tempDetailedList)
                localModel.getDetailedBrands().set(Integer.parseInt(brand.getSequence()) - 1, brand); //place each brand at its sequence position
        }
        // close cursor
        if (null != c && !c.isClosed()) c.close();
        // allBrandsList is rebuilt here, but otherBrandList is only ever appended to in this
        // method.
        allBrandsList.clear();
        allBrandsList.addAll(otherBrandList);
    }

    /**
     * To check if the manual detailing data is available for the selected txn id.
     *
     * @return true/false
     */
    private boolean checkIfDataAvailableInManDetTable() {
        Cursor cursor = null;
        boolean isExecuted = false;
        // Returns true when at least one TXNMDETAIL row has this transaction id; any exception
        // gives false, and the finally block closes the cursor on every path.
        try {
            String manualEntryQuery = "SELECT BRANDCODE FROM TXNMDETAIL WHERE TXNID=" + sqlQuote(transactionID) + ";";
            cursor = dbHandler.getCusrsor(manualEntryQuery);
            if (null != cursor) {
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    isExecuted = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            isExecuted = false;
        } finally {
            // close cursor
            if (null != cursor && !cursor.isClosed()) cursor.close();
        }
        return isExecuted;
    }

    /**
     * To validate the form and return the boolean value.
     */
    public boolean isFormValidate() {
        // Resetting both flags first means a passing call clears any failure left by an earlier
        // call; the count rule runs before the focus rule, and only the first rule that fails sets
        // its flag.
        isMandatoryDetailedCount = false;
        isMandatoryFBDetailed = false;
        try {
            if (!isMandatoryCountDetailedBrands(detailingAdapter.getDetailedBrands())) {
                isMandatoryDetailedCount = true;
                return false;
            }
            if (!isFocusPriorityBrandsMandatory()) {
                isMandatoryFBDetailed = true;
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when both checks pass or when an exception was caught above; in both cases the
        // form counts as valid.
        return true;
    }

    /**
     * Initialize the photo/ signature layout and ui.
     *
     * @param view
     * @param tbactivity
     * @param isAutoPopulate
     */
    private void initPhotoSignatureLayout(View view, TBACTIVITY tbactivity, boolean isAutoPopulate) {
        TextView tvSignatureButton = view.findViewById(R.id.button_signature);
        ImageView tvCameraButton = view.findViewById(R.id.button_photos);
        try {
            // Each button is shown only when its flag, trimmed, equals "1", and a null flag hides
            // it; a null tbactivity throws here, and the catch leaves both buttons as the layout
            // set them.
            if (tbactivity.getSIGNATURE_FLG() != null && tbactivity.getSIGNATURE_FLG().trim().equals("1")) {
                tvSignatureButton.setVisibility(View.VISIBLE);
                tvSignatureButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //TBD
                    }
                });
            } else {
                tvSignatureButton.setVisibility(View.GONE);
            }
            if (tbactivity.getPHOTO_FLG() != null && tbactivity.getPHOTO_FLG().trim().equals("1")) {
                tvCameraButton.setVisibility(View.VISIBLE);
                tvCameraButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //TBD
                    }
                });
            } else {
                tvCameraButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // State is written on every API level, so reInitializeObjects finds these keys.
        {
            outState.putBoolean("isAutoPopulate", isAutoPopulate);
            outState.putString("pCode", pCode);
            outState.putString("mPlanDate", mPlanDate);
            outState.putString("transactionID", transactionID);
            outState.putSerializable("tbactivity", tbactivity);
            // otherBrandList is declared as a List, so it is cast to Serializable; its field
            // initializer makes it an ArrayList.
            outState.putSerializable("otherBrandList", (Serializable) otherBrandList);
            outState.putSerializable("allBrandsList", allBrandsList);
            // pType, ulUpFlag and objBundleData are not stored, so after recreation the
            // mandatory-count lookup receives empty strings for pType and ulUpFlag.
            outState.putString("moduleId", moduleID);
        }
        super.onSaveInstanceState(outState);
    }

    private void reInitializeObjects(Bundle savedInstanceState) {
        // Each key is restored only if present; a missing key keeps the field's current value. The
        // brand lists come back as saved, and the query is not rerun. On a no-argument instance,
        // context is null, so initObjects takes getActivity().
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("isAutoPopulate"))
                isAutoPopulate = savedInstanceState.getBoolean("isAutoPopulate");
            if (savedInstanceState.containsKey("pCode"))
                pCode = savedInstanceState.getString("pCode");
            if (savedInstanceState.containsKey("mPlanDate"))
                mPlanDate = savedInstanceState.getString("mPlanDate");
            if (savedInstanceState.containsKey("transactionID"))
                transactionID = savedInstanceState.getString("transactionID");
            if (savedInstanceState.containsKey("tbactivity"))
                tbactivity = (TBACTIVITY) savedInstanceState.getSerializable("tbactivity");
            if (savedInstanceState.containsKey("otherBrandList"))
                otherBrandList = (List<TBBRAND>) savedInstanceState.getSerializable("otherBrandList");
            if (savedInstanceState.containsKey("allBrandsList"))
                allBrandsList = (ArrayList<TBBRAND>) savedInstanceState.getSerializable("allBrandsList");
            if (savedInstanceState.containsKey("moduleId"))
                moduleID = savedInstanceState.getString("moduleId");
            initObjects();
        }
    }

    /**
     * To save the detailed brands to the TXNMDETAIL table.
     *
     * @param objCommonSaveData object of common saved data.
     */
    public void saveManualDetailing(CommonDataSave objCommonSaveData) {
        try {
            // detailingAdapter exists only after onCreateView; before that, the
            // NullPointerException is caught and nothing is saved.
            ArrayList<TBBRAND> detailedBrands = detailingAdapter.getDetailedBrands();
            if (null != detailedBrands && detailedBrands.size() > 0) {
                for (int i = 0; i < detailedBrands.size(); i++) {
                    TBBRAND objSelectedBrand = detailedBrands.get(i);
                    // A 17-digit yyyyMMddHHmmssSSS stamp is followed by the loop index, so the
                    // third brand gets the stamp plus "2". This keeps numbers distinct within one
                    // call even if the clock does not tick, and the same value is reused as
                    // KEY_COL.
                    String entryNo = DateTimeUtils.getDate("yyyyMMddHHmmssSSS") + i;
                    // Create object of manual detailing entry, assign values and save it.
                    TXNMDETAIL objManualDetailing = new TXNMDETAIL();
                    objManualDetailing.setTXNID(transactionID);
                    objManualDetailing.setENTRYNO(entryNo);
                    objManualDetailing.setCATEGORY(objSelectedBrand.getCOL0());
                    objManualDetailing.setBRANDCODE(objSelectedBrand.getCOL3());
                    // The sequence is written as stored on the brand; a null sequence becomes the
                    // text 'null' through sqlQuote.
                    objManualDetailing.setSEQUENCE(objSelectedBrand.getSequence());
                    objManualDetailing.setSYNCFLAG("0");
                    objManualDetailing.setDATETIME(objCommonSaveData.getDateTime());
                    objManualDetailing.setLAT(objCommonSaveData.getLattitude());
                    objManualDetailing.setLNG(objCommonSaveData.getLongitude());
                    objManualDetailing.setDRAFT(objCommonSaveData.getDraftValue());
                    objManualDetailing.setKEY_COL(entryNo);
                    objManualDetailing.setOPRTN("N");
                    // Each row gets its own ExecuteQuery call inside the try, so an exception on
                    // one row stops the loop, and the remaining brands are not inserted.
                    String sampleInsertQuery = "INSERT INTO TXNMDETAIL (TXNID,ENTRYNO,CATEGORY,BRANDCODE,SEQUENCE,SYNCFLAG,DATETIME,LAT," +
                            "LNG,DRAFT,KEY_COL,OPRTN) VALUES(" + sqlQuote(objManualDetailing.getTXNID()) + "," + sqlQuote(objManualDetailing.getENTRYNO()) + "," +
                            sqlQuote(objManualDetailing.getCATEGORY()) + "," + sqlQuote(objManualDetailing.getBRANDCODE()) + "," + sqlQuote(objManualDetailing.getSEQUENCE()) + "," +
                            sqlQuote(objManualDetailing.getSYNCFLAG()) + "," + sqlQuote(objManualDetailing.getDATETIME()) + "," + sqlQuote(objManualDetailing.getLAT()) + "," +
                            sqlQuote(objManualDetailing.getLNG()) + "," + sqlQuote(objManualDetailing.getDRAFT()) + "," + sqlQuote(objManualDetailing.getKEY_COL()) + "," +
                            sqlQuote(objManualDetailing.getOPRTN()) + ");";
                    dbHandler.ExecuteQuery(sampleInsertQuery);
                }
                // record the saved row count in the TXNCOUNT table
                if (objCommonSaveData.getTxnCountFlagEnable() == 1 && objCommonSaveData.getDraftValue().equalsIgnoreCase("2")) {
                    String updateQuery = "INSERT INTO TXNCOUNT(TXNID,TXNTABLE,RECCOUNT) VALUES(" + sqlQuote(transactionID) + ",'TXNMDETAIL'," +
                            "(SELECT COUNT(*) FROM TXNMDETAIL WHERE TXNID = " + sqlQuote(transactionID) + "))";
                    dbHandler.ExecuteQuery(updateQuery);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getMandatoryCount() {
        return mandatoryCount;
    }

    /**
     * sqlEscapeString wraps the text in single quotes and doubles any embedded quote, so O'Neil
     * becomes 'O''Neil'. String.valueOf turns null into the text null, so a null argument is
     * stored as 'null', not as SQL NULL.
     */
    private static String sqlQuote(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    private boolean isMandatoryCountDetailedBrands(ArrayList<TBBRAND> detailedBrands) {
        boolean isMandatoryDetailing = true;
        try {
            // With no listed brands, the check passes without reading the setting.
            if (allBrandsList.size() > 0) {
                // The lookup returns text. A null or blank value leaves the requirement at 0,
                // which passes. A parsed value is also kept in the mandatoryCount field for
                // getMandatoryCount.
                String mandatoryCount = dbHandler.getMandatoryCountFields("200", moduleID, pType,
                        "120", ulUpFlag, "");
                int iMandatoryCount = 0;
                if (mandatoryCount != null && !mandatoryCount.trim().equals("")) {
                    iMandatoryCount = Integer.parseInt(mandatoryCount);
                    this.mandatoryCount = iMandatoryCount;
                }

                if (iMandatoryCount > 0) {
                    // A positive requirement is capped at the number of listed brands, so
                    // requiring 5 with only 3 brands needs 3 detailed; a null detailed list fails.
                    if (allBrandsList.size() >= iMandatoryCount) {
                        return detailedBrands != null && detailedBrands.size() >= iMandatoryCount;
                    } else {
                        iMandatoryCount = allBrandsList.size();
                        return detailedBrands != null && detailedBrands.size() >= iMandatoryCount;
                    }
                } else if (iMandatoryCount == -1) {
                    isMandatoryDetailing = detailedBrands.size() == detailingAdapter.getItemCount();
                }
            }
        } catch (Exception e) {
            Log.e("Exception Caught: ", e.toString());
            isMandatoryDetailing = false;
        }
        return isMandatoryDetailing;
    }

    private boolean isFocusPriorityBrandsMandatory() {
        boolean isFocusPriorityBrandsMandatory = true;
        try {
            // Check detailing for focused brands is enabled or not.
            if (checkDetailingFocusedBrand() && allBrandsList.size() > 0) {
                for (TBBRAND objTBBrand : allBrandsList) {
                    if (null != objTBBrand.getFBSEQ() && !objTBBrand.isDetailed()) {
                        // Focus priority brand, if focus priority brand is not detailed return false.
                        isFocusPriorityBrandsMandatory = false;
                        break;
                    } else if (null != objTBBrand.getCOL16() && null != objTBBrand.getCOL16() && objTBBrand.getCOL16().equalsIgnoreCase("1") && !objTBBrand.isDetailed()) {
                        // Focus brand, if focus brand is not detailed return false.
                        isFocusPriorityBrandsMandatory = false;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            isFocusPriorityBrandsMandatory = false;
        }
        return isFocusPriorityBrandsMandatory;
    }

    /**
     * Matches on COL13, ignoring case, and returns at the first hit; an empty list gives false,
     * and a null COL13 on objTBBrand throws.
     */
    private boolean focusBrandDetailedOrnot(TBBRAND objTBBrand, ArrayList<TBBRAND> detailedBrands) {
        for (TBBRAND objSelectedBrand : detailedBrands) {
            if (objTBBrand.getCOL13().equalsIgnoreCase(objSelectedBrand.getCOL13())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Meaningful only after isFormValidate; true when the count rule was the one that failed.
     */
    public boolean isMandatoryDetailedCountFailed() {
        return isMandatoryDetailedCount;
    }

    public boolean isMandatoryFBDetailedFailed() {
        return isMandatoryFBDetailed;
    }

    /**
     * private function to check focus detailing applicable or not
     */
    private boolean checkDetailingFocusedBrand() {
        boolean isEnabled = false;
        // Only the first TBBUSETUP row with PRMCODE '974' is consulted, and a PRMVALUE of "1"
        // enables the check. When such a row exists, the shared preference is ignored whatever the
        // row holds.
        ArrayList<HashMap<String, String>> mandatory = dbHandler.getQueryResultInArrayListwhereClause("TBBUSETUP", "PRMCODE = '974'");
        if (mandatory.size() > 0) {
            if (mandatory.get(0).get("PRMVALUE").equalsIgnoreCase("1")) {
                isEnabled = true;
            }
        } else {
            // With no setup row, the stored preference decides; it defaults to "false", so focus
            // checks stay off unless it is set to "true" in any letter case.
            String focusStatus = Utility.getSharedPref(context, "FOCUS_BRAND_MANDATORY_DETAILING_KEY", "false");
            if (focusStatus.equalsIgnoreCase("true")) {
                isEnabled = true;
            }
        }
        return isEnabled;
    }

}

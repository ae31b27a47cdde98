/*
 * Shows, for one transaction, the tag lines chosen for each brand in a ListView. It checks those
 * choices against mandatory rules and writes them back as TXNBRNDPOSITION rows. The constructor
 * copies plan and module settings from ClassBundleData and the detailed brands from LocalModel,
 * then initObjects loads typefaces and the database helper. onSaveInstanceState and onCreate carry
 * the scalar settings across recreation. With auto-populate on, onCreateView rebuilds the list
 * from saved TXNBRNDPOSITION rows joined with TBBRNDPOSMAP tag lines. isFormValidate sets the
 * flags and counts that the four getters return, and saveBrandPositoning turns the checked tag
 * codes back into rows.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.fragments;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.LocalModel;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.Models.TXNBRNDPOSITION;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.BrandPositioningDetailAdapter;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.ClassBundleData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.CommonDataSave;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.TBBRANDPOSITION;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.TBBRNDPOSMAP;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class FragmentBrandPositioning extends Fragment {
    DatabaseOpenHelper dbHandler;
    private Typeface robotoMedium;
    private Typeface robotoBold;
    private ListView listViewBrandPositioning;
    private Typeface fontAwesomeTypeFace;

    private Context context;
    private TBACTIVITY tbactivity;
    private boolean isAutoPopulate;
    private String pCode;
    String mPlanDate,transactionID;
    private ClassBundleData objBundleData;
    String[][] DrList;
    boolean isPopulateFirstTime = true;
    /**
     * Mandatory-field configuration, fetched from the database only while this list is empty, so
     * later validations reuse the first result.
     */
    ArrayList<TBFIELDCONFIG> validationDataList = new ArrayList<>();
    private String pType = "";
    private String moduleID = "";
    private String ulUpFlag = "";
    /**
     * Per-brand positioning entries handed to the adapter in initviews; isFormValidate checks this
     * list and saveBrandPositoning persists it.
     */
    private ArrayList<TBBRANDPOSITION> parameterListBrandPositioning = new ArrayList<>();
    public BrandPositioningDetailAdapter brandPositioningDetailAdapter;
    /**
     * Cached count of brands that have at least one tag line; 0 means the query has not run or
     * found nothing, so isFormValidate queries again.
     */
    int brandsHavingTaglines = 0;
    private ArrayList<TBBRAND> selectedBrandsList = new ArrayList<>();
    /**
     * Outcome flags of the last isFormValidate call, reset at the start of each call and exposed
     * through the getters below.
     */
    boolean isBrandSkuMandatory = false, isBrandTagLineMandatory = false;
    /**
     * Configured minimums as last read by isFormValidate; the SKU value is the raw configured
     * number, not the capped one used in the check.
     */
    int mandatorySkuCount1 = 0, mandatoryTagLineCount1 = 0;
    /**
     * Filled from outside this class; when non-empty at validation, the adapter is refreshed and
     * the list cleared.
     */
    public ArrayList<TBBRAND> pendingBrandList = new ArrayList<>();


    /**
     * No-argument constructor the framework uses when it recreates the fragment; fields then come
     * from saved state in onCreate.
     */
    public FragmentBrandPositioning() {

    }

    /**
     * context must be non-null here: the fragment is not attached yet, so the getActivity()
     * fallback in initObjects cannot supply one. transactionID is read from the static TOTActivity
     * field at construction time, so it reflects whatever value is set then.
     */
    public FragmentBrandPositioning(Context context, TBACTIVITY tbactivity, boolean isAutoPopulate,ClassBundleData objBundleData) {
        this.context = context;
        this.tbactivity = tbactivity;
        this.isAutoPopulate = isAutoPopulate;
        this.objBundleData = objBundleData;
        if(objBundleData!=null){
            pCode = objBundleData.getpCode();
            mPlanDate = objBundleData.getPlanDate();
            pType=objBundleData.getpType();
            moduleID=objBundleData.getModuleId();
            ulUpFlag=objBundleData.getUlUpFlag();
        }
        transactionID = TOTActivity.transactionID;
        LocalModel localModel = LocalModel.getInstance(context);
        selectedBrandsList  =localModel.getDetailedBrands();
        initObjects();
    }


    /**
     * Keys written here must match those read in reInitializeObjects; pType and the brand list are
     * not among them, so after recreation pType stays the empty string.
     */
    public void onSaveInstanceState(Bundle outState) {
        // State is saved on every API level
        {
            outState.putSerializable("tbactivity", tbactivity);
            outState.putBoolean("isAutoPopulate", isAutoPopulate);
            outState.putString("mPlanDate", mPlanDate);
            outState.putString("pCode", pCode);
            outState.putString("transactionID", transactionID);
            outState.putString("moduleId",moduleID);
            outState.putString("ulUpFlag",ulUpFlag);
        }
        super.onSaveInstanceState(outState);
    }


    /**
     * Called from the constructor, from restored state and from onCreateView when dbHandler is
     * still null; falls back to the activity when no context was given.
     */
    private void initObjects() {
        if (context == null)
            context = getActivity();
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        robotoMedium = Typeface.createFromAsset(context.getAssets(),
                "roboto_medium.ttf");
        robotoBold = Typeface.createFromAsset(context.getAssets(),
                "roboto_bold.ttf");
        fontAwesomeTypeFace = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores fields before super.onCreate so the rest of creation sees them.
        reInitializeObjects(savedInstanceState);


        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to its
        // container.
        View rootView = inflater.inflate(R.layout.fragment_brand_positioning,
                container, false);

        listViewBrandPositioning = (ListView) rootView.findViewById(R.id.brand_positioning_listview);
        initviews();
        if (dbHandler == null)
            initObjects();
        return rootView;
    }

    /**
     * The argument must be an ArrayList of TBBRANDPOSITION, since it is cast unchecked, and
     * onCreateView must have run so the adapter exists. Only the adapter receives the new list;
     * the parameterListBrandPositioning field keeps its old reference.
     */
    public void refreshlist(Serializable serializableExtra) {
        ArrayList<TBBRANDPOSITION> parameterListBrandPositioning = (ArrayList<TBBRANDPOSITION>) serializableExtra;
        brandPositioningDetailAdapter.refresh(parameterListBrandPositioning);
    }

    /**
     * Each value is restored only if its key is present, so missing keys keep the defaults;
     * resources are reloaded only when there is saved state.
     */
    private void reInitializeObjects(Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            if(savedInstanceState.containsKey("isAutoPopulate")){
                isAutoPopulate = savedInstanceState.getBoolean("isAutoPopulate");
            }
            if(savedInstanceState.containsKey("pCode")) {
                pCode = savedInstanceState.getString("pCode");
            }
            if(savedInstanceState.containsKey("mPlanDate")) {
                mPlanDate = savedInstanceState.getString("mPlanDate");
            }
            if(savedInstanceState.containsKey("transactionID")) {
                transactionID = savedInstanceState.getString("transactionID");
            }

            if(savedInstanceState.containsKey("tbactivity")) {
                tbactivity = (TBACTIVITY) savedInstanceState.getSerializable("tbactivity");
            }
            if(savedInstanceState.containsKey("moduleId")) {
                moduleID = savedInstanceState.getString("moduleId");
            }
            if(savedInstanceState.containsKey("ulUpFlag")){
                ulUpFlag = savedInstanceState.getString("ulUpFlag");
            }
            initObjects();
        }
    }

    private void initviews() {
        // Without auto-populate the adapter starts from the current list, empty unless filled
        // earlier.
        if (isAutoPopulate) {
            parameterListBrandPositioning = getBrandPositionListFromDB();
        }
        brandPositioningDetailAdapter = new BrandPositioningDetailAdapter(context, selectedBrandsList,parameterListBrandPositioning,moduleID,pType,ulUpFlag);
        listViewBrandPositioning.setAdapter(brandPositioningDetailAdapter);
    }

    /**
     * Builds one entry per TXNBRNDPOSITION row of the current transaction, attaching every
     * TBBRNDPOSMAP tag line of that brand. A tag line is marked checked when its code appears in
     * the stored TAGCODE string. Any exception is printed and the entries built so far are
     * returned.
     */
    private ArrayList<TBBRANDPOSITION> getBrandPositionListFromDB() {
        ArrayList<TBBRANDPOSITION> tbbrandpositionArrayList = new ArrayList<>();
        Cursor csr = null;
        Cursor csr1 = null;


        try{
            // Reads rows saved earlier for this transaction by saveBrandPositoning.
            String selectBrand= "Select * FROM TXNBRNDPOSITION where TXNID = '"+transactionID+"'";
            csr1 = dbHandler.getCusrsor(selectBrand);
            if(csr1!=null&&csr1.getCount()>0){
                csr1.moveToFirst();
                do{
                    TBBRANDPOSITION tbbrandposition = new TBBRANDPOSITION();
                    tbbrandposition.setBRANDCODE(csr1.getString(csr1.getColumnIndex("BRANDCODE")));
                    tbbrandposition.setTAGCODE(csr1.getString(csr1.getColumnIndex("TAGCODE")));
                    // Selected count is the number of comma-separated codes, e.g. stored "T1,T3"
                    // gives "2"; null or empty gives "0".
                    if(tbbrandposition.getTAGCODE()!=null && !tbbrandposition.getTAGCODE().equalsIgnoreCase("")) {
                        tbbrandposition.setSelected((tbbrandposition.getTAGCODE().split(",").length) + "");
                    }else{
                        tbbrandposition.setSelected("0");
                    }

                    ArrayList<TBBRNDPOSMAP> tbbrndposmapArrayList = new ArrayList<>();
                    String selectTBRNDPOs= "Select * FROM TBBRNDPOSMAP where BRANDCODE = '"+tbbrandposition.getBRANDCODE()+"'";
                    csr = dbHandler.getCusrsor(selectTBRNDPOs);
                    int tagCount =0;
                    if(csr!=null && csr.getCount()>0){
                        csr.moveToFirst();
                        do{
                            TBBRNDPOSMAP tbbrndposmap = new TBBRNDPOSMAP();
                            tbbrndposmap.setTAGNAME(csr.getString(csr.getColumnIndex("TAGNAME")));
                            tbbrndposmap.setTAGCODE(csr.getString(csr.getColumnIndex("TAGCODE")));
                            tbbrndposmap.setBRANDNAME(csr.getString(csr.getColumnIndex("BRNDNAME")));
                            // Brand name is overwritten for each tag line row, so the value from
                            // the last row is kept.
                            tbbrandposition.setBRANDNAME(tbbrndposmap.getBRANDNAME());
                            // contains() tests the stored comma-joined string, e.g. stored "T1,T3"
                            // marks tag "T3" as checked.
                            if(tbbrandposition.getTAGCODE().contains(tbbrndposmap.getTAGCODE())){
                                tbbrndposmap.setIschecked(true);
                            }
                            tbbrndposmapArrayList.add(tbbrndposmap);
                            // Counts every tag line of the brand, checked or not; this becomes
                            // TAG_COUNT.
                            tagCount++;
                        }while (csr.moveToNext());
                    }else{
                        // No tag lines for this brand: take the brand name from TBBRAND
                        String selectBrndName= "Select col2 FROM TBBRAND where col13 = '"+tbbrandposition.getBRANDCODE()+"'";
                        Cursor brandCursor = dbHandler.getCusrsor(selectBrndName);
                        if(brandCursor!=null && brandCursor.getCount()>0){
                            brandCursor.moveToFirst();
                            do{
                                TBBRNDPOSMAP tbbrndposmap = new TBBRNDPOSMAP();
                                tbbrndposmap.setBRANDNAME(brandCursor.getString(brandCursor.getColumnIndex("COL2")));
                                tbbrandposition.setBRANDNAME(tbbrndposmap.getBRANDNAME());
                            }while (csr.moveToNext());
                        }
                    }
                    // A brand with no TBBRNDPOSMAP rows ends with TAG_COUNT "0", so the SKU rule
                    // in isFormValidate ignores it.
                    tbbrandposition.setTAG_COUNT(tagCount+"");
                    tbbrandposition.setTbbrndposmapArrayList(tbbrndposmapArrayList);
                    tbbrandpositionArrayList.add(tbbrandposition);

                }while(csr1.moveToNext());
            }

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Closing in finally releases the cursors even when an exception breaks out of the
            // loops.
            if (csr != null && !csr.isClosed())
                csr.close();
            if (csr1 != null && !csr1.isClosed())
                csr1.close();
        }
        return tbbrandpositionArrayList;



    }

    /**
     * Only configuration entries with FIELDID "1" are acted on. The method returns false at the
     * first failing rule and sets the matching flag. It returns true when all rules pass, when no
     * configuration exists, or when an exception such as a non-numeric count is caught and
     * printed.
     */
    public boolean isFormValidate() {
        boolean flag = true;
        Cursor csr = null;
        try {
            // Reset so the getters never report a failure from an earlier call.
            isBrandSkuMandatory = false;
            isBrandTagLineMandatory = false;
            try {
                if (this.validationDataList != null && this.validationDataList.size() == 0) {
                    this.validationDataList = dbHandler.getMandatoryValidationFields("202", moduleID, pType, "128",ulUpFlag, getActivity());
                }

                if(this.validationDataList!=null && this.validationDataList.size()>0){
                    int mandatorySkuCount = 0;
                    int mandatoryTagCount = 0;
                    for (TBFIELDCONFIG objFieldConfig : this.validationDataList) {

                        switch (objFieldConfig.getFIELDID()) {
                            case "1": {

                                String fieldValue = objFieldConfig.getMANDATORY_COUNT();
                                if (fieldValue != null && !fieldValue.equalsIgnoreCase("")) {
                                    // MANDATORY_COUNT is the minimum number of tag lines each
                                    // brand must have selected; it is also kept for
                                    // getMandatoryTagLineCount.
                                    mandatoryTagCount = Integer.parseInt(fieldValue);
                                    mandatoryTagLineCount1 = mandatoryTagCount;
                                }

                                if (mandatoryTagCount > 0) {
                                    // Pending brands trigger a single adapter refresh, and
                                    // clearing the list stops the next validation from repeating
                                    // it.
                                    if(pendingBrandList.size()>0){
                                        brandPositioningDetailAdapter.refreshList(true);
                                        pendingBrandList.clear();
                                    }
                                    if (this.parameterListBrandPositioning != null && this.parameterListBrandPositioning.size() > 0) {
                                        for (TBBRANDPOSITION tbbrandposition : this.parameterListBrandPositioning) {

                                            // The required count per brand is the smaller of
                                            // MANDATORY_COUNT and the brand's TAG_COUNT. With a
                                            // minimum of 2, a brand with 3 tag lines and 1
                                            // selected fails, while a brand with 1 tag line and 1
                                            // selected passes. A brand with no tag lines needs 0
                                            // and never fails.
                                            if (Integer.parseInt(tbbrandposition.getTAG_COUNT()) >= Integer.parseInt(fieldValue)) {
                                                mandatoryTagCount = Integer.parseInt(fieldValue);

                                                if (Integer.parseInt(tbbrandposition.getSelected()) < mandatoryTagCount) {
                                                    isBrandTagLineMandatory = true;
                                                    return false;
                                                }
                                            } else {
                                                mandatoryTagCount = Integer.parseInt(tbbrandposition.getTAG_COUNT());

                                                if (Integer.parseInt(tbbrandposition.getSelected()) < mandatoryTagCount) {
                                                    isBrandTagLineMandatory = true;
                                                    return false;
                                                }
                                            }

                                        }
                                    }
                                }

                                // MANDATORY is the minimum number of brands that must have at
                                // least one tag line selected; fieldValue is reused for it.
                                fieldValue = objFieldConfig.getMANDATORY();
                                if (fieldValue != null && !fieldValue.equalsIgnoreCase("")) {
                                    mandatorySkuCount = Integer.parseInt(fieldValue);
                                    mandatorySkuCount1 = mandatorySkuCount;
                                }

                                if (mandatorySkuCount > 0) {
                                    // Counts brands that have tag lines and at least one of them
                                    // selected.
                                    int atleastTaggedSKUsCount = 0;
                                    if (this.parameterListBrandPositioning != null && this.parameterListBrandPositioning.size() > 0) {
                                        for (TBBRANDPOSITION tbbrandposition : this.parameterListBrandPositioning) {

                                            if (Integer.parseInt(tbbrandposition.getTAG_COUNT()) > 0) {
                                                int selectedTagCount = Integer.parseInt(tbbrandposition.getSelected());
                                                if (selectedTagCount > 0) {
                                                    atleastTaggedSKUsCount++;
                                                }
                                            }

                                        }
                                    }
                                    if (atleastTaggedSKUsCount < mandatorySkuCount) {
                                        if (brandsHavingTaglines == 0) {
                                            // Counts TBBRAND rows with COL12 '128' that have at
                                            // least one TBBRNDPOSMAP row; the result is cached in
                                            // brandsHavingTaglines.
                                            String selctSQl = "SELECT (select count(BRANDCODE) from TBBRNDPOSMAP where BRANDCODE = A.COL13) as observationCount from TBBRAND A where A.COL12 ='128' and observationCount!=0";
                                            csr = dbHandler.getCusrsor(selctSQl);
                                            if (csr != null && csr.getCount() > 0) {
                                                brandsHavingTaglines = csr.getCount();
                                            }
                                        }
                                        // Never require more brands than actually have tag lines
                                        if (brandsHavingTaglines < mandatorySkuCount) {
                                            mandatorySkuCount = brandsHavingTaglines;
                                        }

                                        // With a minimum of 3 brands but only 2 having tag lines,
                                        // the requirement drops to 2: one tagged brand fails and
                                        // two pass. The capped value is local, so
                                        // getMandatorySkuCount still returns 3.
                                        if (atleastTaggedSKUsCount < mandatorySkuCount) {
                                            isBrandSkuMandatory = true;
                                            return false;
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }


        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (csr != null && !csr.isClosed())
                csr.close();
        }

        return flag;
    }

    /**
     * Writes one TXNBRNDPOSITION row per brand entry in a single insert call, with SYNCFLAG "0",
     * OPRTN "N", and draft value and time taken from commonDataSave. Nothing is written for an
     * empty list. mPlanDate must be non-null, and any exception is printed rather than rethrown.
     */
    public void saveBrandPositoning(CommonDataSave commonDataSave){
        try{
            ArrayList<TXNBRNDPOSITION> txnbrndpositionArrayList = new ArrayList<>();


            if(parameterListBrandPositioning!=null && parameterListBrandPositioning.size()>0){
                String planDate = mPlanDate;
                if (planDate.contains("-")) {
                   planDate = Utility.dateconverter(planDate, "dd/MM/yyyy", "dd-MM-yyyy");
                }

                String lastKey = "";
                for(TBBRANDPOSITION techTBBRANDPOSITION: parameterListBrandPositioning) {
                    String tagCode = "";
                    // KEY_COL comes from a millisecond timestamp; the loop waits for the clock to
                    // move so two brands saved in the same millisecond do not share a key, e.g.
                    // the second waits from ...123 to ...124.
                    String unique_No = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");
                    while (unique_No.equals(lastKey)) {
                        unique_No = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");
                    }
                    lastKey = unique_No;

                    TXNBRNDPOSITION txnbrndpOSITION = new TXNBRNDPOSITION();
                    txnbrndpOSITION.setTXNID(transactionID);
                    txnbrndpOSITION.setTXNDATE(planDate);
                    txnbrndpOSITION.setBRANDCODE(techTBBRANDPOSITION.getBRANDCODE());
                    txnbrndpOSITION.setDATETIME(commonDataSave.getDateTime());
                    txnbrndpOSITION.setDRAFT( commonDataSave.getDraftValue());
                    txnbrndpOSITION.setSYNCFLAG("0");
                    txnbrndpOSITION.setKEY_COL(unique_No);
                    txnbrndpOSITION.setOPRTN("N");


                    ArrayList<TBBRNDPOSMAP> tbbrndposmapArrayList = techTBBRANDPOSITION.getTbbrndposmapArrayList();
                    if(tbbrndposmapArrayList!=null && tbbrndposmapArrayList.size()>0){
                        // Joins checked tag codes with commas, e.g. T1, T2 and T3 all checked give
                        // "T1,T2,T3", the format getBrandPositionListFromDB later splits.
                        for(int i=0;i<tbbrndposmapArrayList.size();i++){
                            if(i==tbbrndposmapArrayList.size()-1){
                                if(tbbrndposmapArrayList.get(i).getIschecked()){
                                    tagCode = tagCode + tbbrndposmapArrayList.get(i).getTAGCODE();
                                }
                            }else{
                                if(tbbrndposmapArrayList.get(i).getIschecked()){
                                    tagCode = tagCode + tbbrndposmapArrayList.get(i).getTAGCODE()+",";
                                }

                            }
                        }
                    }
                    txnbrndpOSITION.setTAGCODE(tagCode);
                    txnbrndpositionArrayList.add(txnbrndpOSITION);
                }

                dbHandler.insertbrandPosition(txnbrndpositionArrayList);
                // A TXNCOUNT record is added only when the count flag is 1 and the draft value is
                // "2". Its subquery counts rows already in TXNBRNDPOSITION, so it must run after
                // insertbrandPosition.
                if(commonDataSave.getTxnCountFlagEnable()==1 && commonDataSave.getDraftValue().equalsIgnoreCase("2")){
                    String tcountInsSql = "INSERT INTO TXNCOUNT(TXNID,TXNTABLE,RECCOUNT) VALUES('" +
                            transactionID + "','" + "TXNBRNDPOSITION" + "'," +
                            "(SELECT COUNT(*) FROM TXNBRNDPOSITION WHERE TXNID = '" +
                            transactionID + "'))";

                    dbHandler.ExecuteQuery(tcountInsSql);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * True when the last isFormValidate failed on the minimum number of brands with tag lines
     * selected.
     */
    public boolean getisBrandSkuMandatory(){
        return isBrandSkuMandatory;
    }
    /**
     * Configured brand minimum from the last validation, before any cap by brands that have tag
     * lines.
     */
    public int getMandatorySkuCount(){ return mandatorySkuCount1;}

    /**
     * Configured per-brand tag line minimum from the last validation.
     */
    public int getMandatoryTagLineCount(){return  mandatoryTagLineCount1;}

    /**
     * True when the last isFormValidate failed because a brand had too few tag lines selected.
     */
    public boolean getisBrandTagLineMandatory(){
        return isBrandTagLineMandatory;
    }
}

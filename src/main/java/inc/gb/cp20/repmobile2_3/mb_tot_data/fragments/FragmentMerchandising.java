/*
 * Lists the merchandising shelves for one customer code and plan date, and stages and saves the
 * quantity and image rows behind them. The constructor empties the TBTMPMERCH staging table and
 * reads setup values. onCreateView then builds the list and, when auto-populate is on, refills
 * staging from this transaction's saved TXNMERCH rows. Tapping a shelf opens the SKU screen for
 * that shelf. saveMerchandisingData later moves the staged rows into TXNMERCH and, shelf by shelf,
 * moves the TBTMPSGP rows into TXNSGP. pCode, transactionID and mPlanDate key every query and are
 * kept across recreation through the saved-state bundle.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TXNSGP;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.databinding.FragmentMerchandisingBinding;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.MerchandisingSKUActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.MerchandisingAdapter;
import inc.gb.cp20.repmobile2_3.mb_tot_data.common.DBData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.ClassBundleData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.CommonDataSave;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.TBMERCH;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.TBTMPMERCH;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.TXNMERCH;
import inc.gb.cp20.repmobile2_3.utility.ItemOffsetDecoration;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Receives shelf taps from MerchandisingAdapter through onItemClick, and is driven by the host
 * activity for saving and checking the form.
 */
public class FragmentMerchandising extends Fragment implements MerchandisingAdapter.MerchandisingItemClickInterFace {
    FragmentMerchandisingBinding fragmentMerchandisingBinding;
    DatabaseOpenHelper dbHandler;
    private ArrayList<TBMERCH> shelfArrayList = new ArrayList<>();
    private MerchandisingAdapter merchandisingAdapter;
    private DBData dbData;
    private HashMap<String, ArrayList<TBMERCH>> skuHashmap = new HashMap<>();
    /**
     * Keys every staging and transaction query here. It is copied from the activity in the
     * constructor and restored in onCreate after recreation.
     */
    private String transactionID = "";
    private String ScreenID ="";
    private String ACTIVITY_CODE="";
    private String mPlanDate = "";
    /**
     * Replaced by the bundle's module id whenever bundle data is passed to the constructor.
     */
    private String moduleID ="5";
    private TBACTIVITY tbactivity;

    private ClassBundleData objBundleData;
    boolean isAutoPopulate;
    String pCode;
    /**
     * Stays 0 unless dataFromSETUP finds a non-blank setup value, and is passed on to the SKU
     * screen.
     */
    private int maxAllowedDigitForMerchanDising;
    boolean isAmountMandatoryOrder = false;
    boolean isQauntityMandatoryOrder = false;
    /**
     * Set from outside through setCallSelected and forwarded to the SKU screen on every tap.
     */
    boolean isCallSelected = false;
    String pType;
    private Context context;
    /**
     * Used when the system recreates the fragment. tbactivity, objBundleData and isAutoPopulate
     * then keep their defaults, and context is taken from getActivity in initObjects.
     */
    public FragmentMerchandising() {
    }

    /**
     * Does database work at construction time, so the activity must be non-null and usable as a
     * database context.
     */
    public FragmentMerchandising(TOTActivity TOTActivity, TBACTIVITY tbactivity, ClassBundleData objBundleData, boolean isAutoPopulate) {
        this.context = TOTActivity;
        this.tbactivity = tbactivity;
        this.objBundleData = objBundleData;
        this.isAutoPopulate = isAutoPopulate;

        if (objBundleData!=null){
            pCode = objBundleData.getpCode();
            mPlanDate = objBundleData.getPlanDate();
            moduleID = objBundleData.getModuleId();
        }
        transactionID = TOTActivity.transactionID;
        // Must run before the calls below, because dbHandler is null until initObjects sets it.
        initObjects();

        // Clears staging for all transactions so it starts empty. Only the auto-populate branch in
        // onCreateView puts saved rows back.
        deleteTBTMPMerchData();
        dataFromSETUP();
        isAmountMandatoryOrder = dbHandler.getSetUpFlagFromDB("176385");
        isQauntityMandatoryOrder = dbHandler.getSetUpFlagFromDB("176386");


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate, so pCode, transactionID and mPlanDate are restored
        // before any view work. The restored values come from onSaveInstanceState.
        reInitializeObjects(savedInstanceState);
        super.onCreate(savedInstanceState);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates with the stored context rather than the inflater passed in. The binding gives
        // initViews its list and no-data views.
        fragmentMerchandisingBinding = (FragmentMerchandisingBinding) DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.fragment_merchandising,
                container,
                false,
                null);
        // Runs again here so that a recreated fragment, built with the no-arg constructor, gets
        // its context and database helpers from the attached activity.
        initObjects();
        initViews();
        // Runs after the constructor emptied staging, so this transaction's saved rows reappear as
        // staged rows for editing.
        if (isAutoPopulate){
            insertIntoTBTMPMERCH(transactionID);
        }

        return fragmentMerchandisingBinding.getRoot();
    }

    private void initObjects() {
        if (context==null)
            context = getActivity();
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        dbData = new DBData(context);
    }

    public void initViews() {
        // The plan date is converted from the "yyyy-mm-dd" pattern to "dd-mm-yyyy" before the
        // shelf query. The same conversion is used for the SKU query in onItemClick.
        shelfArrayList =  dbData.getShelfData(pCode,Utility.dateconverter(mPlanDate,"yyyy-mm-dd","dd-mm-yyyy"));
        // An empty result only shows the no-data label. The adapter is still attached below with
        // the empty list.
        if(shelfArrayList.size()==0){
            fragmentMerchandisingBinding.noDataFound.setVisibility(View.VISIBLE);
        }
        else{
            fragmentMerchandisingBinding.noDataFound.setVisibility(View.GONE);
        }

        fragmentMerchandisingBinding.merchandisingList.setItemAnimator(new DefaultItemAnimator());
        fragmentMerchandisingBinding.merchandisingList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        fragmentMerchandisingBinding.merchandisingList.setLayoutManager(linearLayoutManager);
        ItemOffsetDecoration itemOffsetDecoration = new ItemOffsetDecoration(context, R.dimen.padding_5dp,false);
        fragmentMerchandisingBinding.merchandisingList.addItemDecoration(itemOffsetDecoration);
        merchandisingAdapter = new MerchandisingAdapter(context,shelfArrayList, this);
        fragmentMerchandisingBinding.merchandisingList.setAdapter(merchandisingAdapter);
    }


    @Override
    public void onItemClick(TBMERCH tbmerch, ArrayList<TBMERCH> models) {
        // The SKU map is reloaded on every tap, and only the list stored under the tapped shelf's
        // id is sent. A shelf with no entry in the map sends a null extra.
        skuHashmap = dbData.getSkuData(pCode,transactionID,Utility.dateconverter(mPlanDate,"yyyy-mm-dd","dd-mm-yyyy"));
        Intent intent = new Intent(context, MerchandisingSKUActivity.class);
        intent.putExtra("tbmerch",tbmerch);
        intent.putExtra("skuList",skuHashmap.get(tbmerch.getShelfId()));
        intent.putExtra("mPlanDate",mPlanDate);
        intent.putExtra("maxAllowedDigitForMerchanDising",maxAllowedDigitForMerchanDising);
        intent.putExtra("isCallSelected", isCallSelected);
        ((Activity)context).startActivityForResult(intent,143);
    }

    /**
     * Moves the staged image rows for one transaction and shelf from TBTMPSGP into TXNSGP,
     * matching ENTRYNO to the shelf id. Existing TXNSGP rows are deleted only when staged rows
     * exist, so saved rows survive when nothing is staged. DRAFT comes from dataSave instead of
     * the staged column. Any exception is printed and swallowed.
     */
    public void savePhotoSignatureData(CommonDataSave dataSave, TXNMERCH txnmerch) {
        Cursor cursor = null;
        try {
            cursor = dbHandler.getCusrsor("select * from TBTMPSGP where txnid ='" + transactionID + "' and ENTRYNO ='"+txnmerch.getSHELFID()+"'");
            ArrayList<TXNSGP> txnSgpArrayList = new ArrayList<>();
            if (cursor != null && cursor.getCount() > 0) {
                DatabaseOpenHelper.getInstance(context).execSQL("delete from TXNSGP where txnid = '" + transactionID + "' and ENTRYNO ='"+txnmerch.getSHELFID()+"'");
                cursor.moveToFirst();
                do {
                    TXNSGP txnsgp  = new TXNSGP();
                    txnsgp .setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                    txnsgp .setENTRYNO(cursor.getString(cursor.getColumnIndex("ENTRYNO")));
                    txnsgp .setREF_ENTRYNO(cursor.getString(cursor.getColumnIndex("REF_ENTRYNO")));
                    txnsgp .setSCREENID(cursor.getString(cursor.getColumnIndex("SCREENID")));
                    txnsgp .setACTCODE(cursor.getString(cursor.getColumnIndex("ACTCODE")));
                    txnsgp .setIMAGE_NAME(cursor.getString(cursor.getColumnIndex("IMAGE_NAME")));
                    txnsgp .setIMG_TYPE(cursor.getString(cursor.getColumnIndex("IMG_TYPE")));
                    txnsgp .setIMG_URL(cursor.getString(cursor.getColumnIndex("IMG_URL")));
                    txnsgp .setTYPE_OF_IMAGE(cursor.getString(cursor.getColumnIndex("TYPE_OF_IMAGE")));
                    txnsgp .setDESCRIPTION(cursor.getString(cursor.getColumnIndex("DESCRIPTION")));
                    txnsgp .setTITLE(cursor.getString(cursor.getColumnIndex("TITLE")));
                    txnsgp .setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
                    txnsgp .setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                    txnsgp .setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
                    txnsgp .setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
                    txnsgp .setDRAFT(dataSave.getDraftValue());
                    txnsgp .setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    txnsgp .setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    txnsgp .setDATASIZE(cursor.getString(cursor.getColumnIndex("DATASIZE")));
                    txnSgpArrayList.add(txnsgp);
                } while (cursor.moveToNext());
                dbHandler.insertSGPList(txnSgpArrayList);
                // Removing the staged rows means a second call for the same shelf finds an empty
                // cursor and changes nothing.
                DatabaseOpenHelper.getInstance(context).execSQL("delete from TBTMPSGP where txnid = '" + transactionID + "' and ENTRYNO ='"+txnmerch.getSHELFID()+"'");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Replaces this transaction's TXNMERCH rows with the staged TBTMPMERCH rows and moves each
     * shelf's image rows along the way. Nothing is deleted or written when staging is empty.
     * Exceptions are printed, not rethrown.
     */
    public void saveMerchandisingData(CommonDataSave dataSave) {
        Cursor cursor = null;
        try {
            cursor = dbHandler.getCusrsor("select * from TBTMPMERCH where TXNID ='" + transactionID + "'");
            ArrayList<TXNMERCH> txnmerchArrayList = new ArrayList<>();
            if (cursor != null && cursor.getCount() > 0) {
                dbHandler.ExecuteQuery("delete from TXNMERCH where TXNID = '" + transactionID + "'");
                cursor.moveToFirst();
                do {
                    TXNMERCH txnmerch  = new TXNMERCH();
                    txnmerch .setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                    // TXNDATE takes the fragment's plan date, not any date held in staging.
                    txnmerch.setTXNDATE(mPlanDate);
                    txnmerch.setSHELFID(cursor.getString(cursor.getColumnIndex("SHELFID")));
                    txnmerch.setPCODE(cursor.getString(cursor.getColumnIndex("PCODE")));
                    txnmerch.setQTY(cursor.getString(cursor.getColumnIndex("QTY")));
                    txnmerch.setSKUCODE(cursor.getString(cursor.getColumnIndex("SKUCODE")));

                    txnmerchArrayList.add(txnmerch);
                     // Called once per staged row. With three SKU rows on one shelf, the first
                     // call moves that shelf's image rows and the next two find nothing left to
                     // move.
                     savePhotoSignatureData(dataSave,txnmerch);
                } while (cursor.moveToNext());
                dbHandler.insertMERCHList(txnmerchArrayList);
                dbHandler.ExecuteQuery("delete from TBTMPMERCH where TXNID = '" + transactionID + "'");

                //maintain transaction count
                if(dataSave.getTxnCountFlagEnable()==1 && dataSave.getDraftValue().equalsIgnoreCase("2"))
                {
                    String insertCountQuery = "INSERT INTO TXNCOUNT(TXNID,TXNTABLE,RECCOUNT) VALUES('"+transactionID+"','TXNMERCH',(SELECT COUNT(*) FROM TXNMERCH WHERE TXNID = '"+transactionID+"'))";
                    dbHandler.ExecuteQuery(insertCountQuery);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Keys missing from the bundle leave the current field values as they are. initObjects runs
     * even with a null bundle, and exceptions are printed only.
     */
    private void reInitializeObjects(Bundle savedInstanceState) {
        try {
            if (savedInstanceState != null) {
                if (savedInstanceState.containsKey("pCode")) {
                    pCode = savedInstanceState.getString("pCode");
                }
                if (savedInstanceState.containsKey("transactionID")) {
                    transactionID = savedInstanceState.getString("transactionID");
                }
                if (savedInstanceState.containsKey("mPlanDate")) {
                    mPlanDate = savedInstanceState.getString("mPlanDate");
                }
            }
            initObjects();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Only these three values survive recreation. isCallSelected, isAutoPopulate and the
        // bundle data are not saved.
        savedInstanceState.putString("pCode", pCode);
        savedInstanceState.putString("transactionID", transactionID);
        savedInstanceState.putString("mPlanDate", mPlanDate);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * The parameter shadows the field of the same name. Every TXNMERCH row for that id is copied
     * into staging, TXNDATE included.
     */
    private void insertIntoTBTMPMERCH(String transactionID){
        Cursor cursor = null;
        try {
            String query = "  SELECT * FROM TXNMERCH WHERE TXNID='" + transactionID + "'";
            cursor = dbHandler.getCusrsor(query);
            if (cursor != null && cursor.getCount() > 0) {
                ArrayList<TBTMPMERCH> tbtmpmerchArrayList = new ArrayList<>();
                cursor.moveToFirst();
                do {
                    TBTMPMERCH tbtmpmerch = new TBTMPMERCH();
                    tbtmpmerch.setSHELFID(cursor.getString(cursor.getColumnIndex("SHELFID")));
                    tbtmpmerch.setPCODE(cursor.getString(cursor.getColumnIndex("PCODE")));
                    tbtmpmerch.setSKUCODE(cursor.getString(cursor.getColumnIndex("SKUCODE")));
                    tbtmpmerch.setQTY(cursor.getString(cursor.getColumnIndex("QTY")));
                    tbtmpmerch.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                    tbtmpmerch.setTXNDATE(cursor.getString(cursor.getColumnIndex("TXNDATE")));
                    tbtmpmerchArrayList.add(tbtmpmerch);
                } while (cursor.moveToNext());
                dbHandler.insertTBTMPMERCH(tbtmpmerchArrayList);

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * No WHERE clause, so this empties staging for every transaction, not just the current one.
     */
    public void deleteTBTMPMerchData(){
        try {
            dbHandler.ExecuteQuery("DELETE FROM TBTMPMERCH");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads setup parameter 500112 from TBSETUP. Only the first row is used, and a blank value
     * leaves the limit at 0. A non-numeric value makes Integer.parseInt throw
     * NumberFormatException, which is not caught here.
     */
    public  void dataFromSETUP() {
        ArrayList<HashMap<String, String>> arrMAXALLOWEDLENGTHFOR_MERCHANDING_QUANTITY = dbHandler.getQueryResultInArrayListwhereClause("TBSETUP", "PRMCODE = '500112'");
        if (arrMAXALLOWEDLENGTHFOR_MERCHANDING_QUANTITY.size() > 0 && !arrMAXALLOWEDLENGTHFOR_MERCHANDING_QUANTITY.get(0).get("PRMVALUE").trim().equalsIgnoreCase("")) {
             maxAllowedDigitForMerchanDising = Integer.parseInt(arrMAXALLOWEDLENGTHFOR_MERCHANDING_QUANTITY.get(0).get("PRMVALUE").trim());
        }
    }

    public boolean isCallSelected() {
        return isCallSelected;
    }

    public void setCallSelected(boolean callSelected) {
        isCallSelected = callSelected;
    }

    /**
     * Returns true when the first shelf whose pCode matches has no staged TBTMPMERCH rows or no
     * staged TBTMPSGP rows with img_type '2'. It returns false when both exist, when no shelf
     * matches, or when the list is empty. The loop returns on that first matching shelf, so later
     * shelves are not checked. For example, if the first matching shelf has staged quantities but
     * no type-2 image, the result is true.
     */
    public boolean isFormValidate() {
        for (int i =0;i<shelfArrayList.size();i++){
            if (shelfArrayList.get(i).getpCode().equalsIgnoreCase(pCode)){
                ArrayList<HashMap<String, String>> arrTBTMPSGP = dbHandler.getQueryResultInArrayListwhereClause("TBTMPSGP", "txnid ='" + transactionID + "' and entryno ='"+shelfArrayList.get(i).getShelfId()+"' and img_type ='2'");
                ArrayList<HashMap<String, String>> arrTBTMPMERCH = dbHandler.getQueryResultInArrayListwhereClause("TBTMPMERCH", "txnid = '" + transactionID + "' and SHELFID = '"+shelfArrayList.get(i).getShelfId()+"'");

                if (arrTBTMPMERCH.size()<=0 || arrTBTMPSGP.size()<=0){
                    return true;
                }else {
                    return false;
                }
            }
        }
        return false;
    }
}

/*
 * Shows, checks and saves the sample SKUs given to one party in the current transaction, under act
 * code 100. The constructor loads SKU rows for the chosen brands into sampleList. onCreateView
 * checks whether the party's consent has expired, then builds the list, the add-brand button and
 * the photo and signature controls. setSamplingAdapter reads the field rules into amountmandatory.
 * The host must call isFormValidate before saveSamplesData, then read the is...Failed getters to
 * find which rule failed. sampleList, balancesampleList, amountmandatory and the failure flags are
 * shared by the view setup, the adapter callback, validation and saving.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.Amountmandatory;
import inc.gb.cp20.repmobile2_3.Models.LocalModel;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.Models.TXNSAMPLE;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.PhotoDialog;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.PhotoSignatureCountInterface;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.SignatureDialog;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.SIOBrandSelectAct;
import inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.SIOListAdapter;
import inc.gb.cp20.repmobile2_3.mb_tot_data.common.DBData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.DialogListener;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.OnUpdateSIOList;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.ClassBundleData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.CommonDataSave;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.SIO;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;
import inc.gb.cp20.repmobile2_3.utility.ItemOffsetDecoration;

import java.util.ArrayList;

/**
 * Acts as the callback target for photo and signature counts (PhotoSignatureCountInterface),
 * brand-selection completion (DialogListener) and list edits from SIOListAdapter
 * (OnUpdateSIOList).
 */
public class FragmentRepSampling extends Fragment implements PhotoSignatureCountInterface
        , DialogListener,OnUpdateSIOList {

    /**
     * Null after the no-argument constructor until initObjects runs, which happens from
     * reInitializeObjects or the null check in onCreateView.
     */
    DatabaseOpenHelper dbHandler;

    /**
     * Stays true until the first onCreateView finishes, so populateDataFromDB can run at most once
     * per instance.
     */
    boolean isPopulateFirstTime = true;
    private RecyclerView samplesListView;
    /**
     * Built in setSamplingAdapter on each view creation; doneBtnClicked calls notifyDataSetChanged
     * on it, so it must exist before that callback arrives.
     */
    public SIOListAdapter samplesAdapter;
    private SignatureDialog signatureDialog;

    private Typeface robotoMedium;
    private Typeface robotoBold;
    private Typeface fontAwesomeTypeFace;
    private String pCode;
    private String pType="";
    private String ulUpFlag="";
    private String mPlanDate;
    /**
     * Brands offered for selection, loaded in initViews; when its size is 0, isFormValid skips
     * every rule except the consent check.
     */
    private ArrayList<SIO> brandListSampling;
    /**
     * Rows that are shown, checked and saved; the DB helper fills it in place, and onListUpdate or
     * state restore can replace the reference.
     */
    private ArrayList<SIO> sampleList = new ArrayList<>();
    private ArrayList<TBBRAND> selectedBrandsList = new ArrayList<>();
    private int dialogTag;
    private boolean isAutoPopulate;
    DialogListener dialogListener;
    private Context context;
    private String moduleID="";
    private ClassBundleData objBundleData;
    /**
     * Holds visibility flags and mandatory counts as strings, filled from the field config in
     * setSamplingAdapter and shared with the adapter and the count checks.
     */
    public Amountmandatory amountmandatory=new Amountmandatory();
    /**
     * Failure flags for the amount-versus-quantity rules; isFormValidate clears them before each
     * run.
     */
    boolean isQtyforAmt=false;
    boolean isAmtforQty=false;
    /**
     * Setup flags read once in the constructor; each one must be true for its matching rule in
     * isFormValid to run.
     */
    boolean isAmountMandatorySample = false;
    boolean isQauntityMandatorySample = false;
    /**
     * Failure flags for the count rules; the check methods set them and the public getters expose
     * them.
     */
    boolean isQuantityMandatoryCount = false;
    boolean isAmountMandatoryCount = false;
    /**
     * Filled at the end of setSamplingAdapter, so they stay false until a view has been created.
     */
    boolean isAmountBusetupVisible = false;
    boolean isQuantityBusetupVisible = false;
    boolean isQuantityMandatorySkuCount = false;
    boolean isAmountMandatorySkuCount = false;
    /**
     * When true, the quantity count rules measure against stock balances, and saving updates the
     * current balance of each row.
     */
    boolean balanceCheckFlagFromDB = false;
    boolean isQuantityNonBalnkCheck = false;
    boolean enableBalance = false;
    boolean showBalance = false;
   private int maxAllowedDigit;
     /**
      * A field, not a local, because checkValidationQuntity can lower it to the total balance and
      * getQuantityMandatoryCount reports the lowered value. It is parsed only when the config
      * string is not empty, so otherwise it keeps its earlier value (0 at first).
      */
     int qauntityMandatoryCount=0;

    private PhotoDialog photoDialog;
    private DBData dbData;
    private TBACTIVITY tbactivity;
    private String transactionID;
    /**
     * Balance rows for the sampling brands, loaded in initViews; count rules use its size as the
     * upper bound on the required number of SKUs.
     */
    private ArrayList<SIO> balancesampleList = new ArrayList<>();
    public  ArrayList<TBBRAND> pendingBrandList = new ArrayList<>();
    /**
     * Set to true when field "4" is marked mandatory, and never reset in this class. It turns on
     * the three warning-level checks at the end of isFormValid.
     */
    public  boolean isAmountMandatoryWarning=false;
    /**
     * When true, isFormValid skips the non-blank-quantity, SKU-added and non-blank-count checks
     * even if the warning field is on.
     */
    public  boolean isUserWantToContinues=false;
    /**
     * Set by checkIfSkuAreAdded; unlike the other failure flags, isFormValidate does not clear it.
     */
    public  boolean isSkuNotAdded=false;
    /**
     * Becomes "1" in onCreateView when the party has an expired consent row; together with
     * consentFlag it blocks sampling.
     */
    String consentValue = "";
    boolean consentFlag = false;
    /**
     * Set by checkConsentValidity when a row has quantity although consent has expired and the
     * consent setup flag is on.
     */
    public  boolean isConsentSamplingValidity=false;

    /**
     * No-argument form that Android uses to recreate the fragment; all fields then come from the
     * saved bundle in onCreate.
     */
    public FragmentRepSampling() {
    }

    /**
     * Copies the call data from objBundleData, takes the current transaction id, creates the
     * shared helpers and loads SKU rows for the brands held in LocalModel into sampleList. Needs a
     * non-null context, because initObjects uses it right away to load fonts.
     */
    public FragmentRepSampling(Context context, TBACTIVITY tbactivity, boolean isAutoPopulate,
                               ClassBundleData objBundleData,  int maxAllowedDigit) {
        this.context = context;
        this.tbactivity = tbactivity;
        this.isAutoPopulate = isAutoPopulate;
        this.objBundleData=objBundleData;
        this.maxAllowedDigit = maxAllowedDigit;
        // With a null bundle, pCode and mPlanDate stay null while pType, moduleID and ulUpFlag
        // stay empty strings.
        if (objBundleData != null) {
            this.pCode = objBundleData.getpCode();
            this.pType = objBundleData.getpType();
            this.mPlanDate = objBundleData.getPlanDate();
            this.moduleID = objBundleData.getModuleId();
            this.ulUpFlag=objBundleData.getUlUpFlag();
        }


        // Takes the transaction id from TOTActivity once here; after recreation it comes from the
        // saved bundle instead.
        this.transactionID = TOTActivity.transactionID;
        initObjects();
        selectedBrandsList = LocalModel.getInstance(context).getDetailedBrands();
        // Fills sampleList in place for act 100, passing the auto-populate flag so existing rows
        // for this transaction can be loaded.
        dbData.getListOfSKUsforSelectedBrands(sampleList, selectedBrandsList, 100,
                this.isAutoPopulate, this.transactionID, false, this.pType);
        isAmountMandatorySample = dbHandler.getSetUpFlagFromDB("176387");
        isQauntityMandatorySample = dbHandler.getSetUpFlagFromDB("176388");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores fields before super.onCreate; nothing happens when there is no saved bundle.
        reInitializeObjects(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sample_input_order_layout, container, false);

        // Covers a fragment created by the no-argument constructor with no saved state, where the
        // helpers were never built.
        if (dbHandler == null) {
            initObjects();
        }
        // Converts the CVR date and then looks for a consent row for this party with an EXP_DATE
        // before that date; any match marks consent as expired.
        String cvrDate =dbHandler.getCVRDate();
        cvrDate =Utility.dateconverter(cvrDate,"yyyy-mm-dd","dd/mm/yyyy");
        Cursor c=dbHandler.getCusrsor("SELECT PCODE FROM TXNCONSENTCHECK WHERE(DATE(EXP_DATE) <  DATE('"+cvrDate+"')) AND PCODE = '"+pCode+"' ");

        if (c != null && c.getCount() > 0) {
            consentValue = "1";
        }

        // Closes the cursor once the count has been read, so it does not stay open.
        if (c!=null && ! c.isClosed()){
            c.close();
        }

        // Setup flag 1154 must also be on for expired consent to block sampling.
        if (dbHandler.getSetUpFlagFromDB("1154")){
            consentFlag = true;
        }
        // Must run after the consent fields are set, because initViews decides from them whether
        // to show the consent message or the photo and signature controls.
        initViews(v, this.tbactivity, this.isAutoPopulate);
        this.isPopulateFirstTime = false;
        return v;
    }

    /*
    initializes all the common objects used in the fragment
    * */
    private void initObjects() {

        // With the no-argument constructor the context comes from the host activity, so this needs
        // the fragment to be attached.
        if (context == null) {
            this.context = getActivity();
        }

        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        robotoMedium = Typeface.createFromAsset(context.getAssets(), "roboto_medium.ttf");
        robotoBold = Typeface.createFromAsset(context.getAssets(), "roboto_bold.ttf");
        fontAwesomeTypeFace = Typeface.createFromAsset(context.getAssets(),
                "fontawesome-webfont.ttf");
        // The fragment listens to itself; no other listener is set in this class.
        dialogListener = this;
        dbData = new DBData(context);

    }

    /*
    initializes all the views required in the fragment
    * */
    private void initViews(View rootView, TBACTIVITY tbactivity, boolean isAutoPopulate) {
        // Order matters here. samplesListView must be bound before initPhotosAndSignatureLayout,
        // whose count update finds labels through the list's parent views. balanceCheckFlagFromDB
        // must be read before setSamplingAdapter hands it to the adapter.
        samplesListView = (RecyclerView) rootView.findViewById(R.id.sio_list);
        CardView orderAssignCardLayout = (CardView) rootView.findViewById(R.id
                .order_assign_to_layout);
        // The order-assignment card does not apply to sampling, so it is hidden.
        orderAssignCardLayout.setVisibility(View.GONE);
        TextView addSiosButton = (TextView) rootView.findViewById(R.id.add_sio_button);
        addSiosButton.setText(Utility.getMultiliguialText(context, getString(R.string.add_sample)));
        initPhotosAndSignatureLayout(rootView, tbactivity, 100, isAutoPopulate);
        enableBalance = dbData.getEnableBalanceFromDB_Sample();
        showBalance = dbData.getShowBalanceFromDB_Sample();
        // Brand list and balances for act 100; enableBalance is passed in so the brand query can
        // take balances into account.
        brandListSampling = dbData.getBrandsSpinnerDataActivitywise(100,"",enableBalance);
        balancesampleList = dbData.getBalanceListBrands(brandListSampling, 100, false, "");
        addSiosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request goes through the host activity with request code 100, so the result
                // reaches the activity's onActivityResult and not this fragment's.
                dialogTag = 100;
                Intent intent = new Intent(context, SIOBrandSelectAct.class);
                intent.putExtra("sampleList",sampleList);
                intent.putExtra("brandListSampling",brandListSampling);
                intent.putExtra("dialogTag",dialogTag);
                intent.putExtra("title","Select Brand");
                ((Activity)context).startActivityForResult(intent,100);
            }
        });

        // Both flags are needed: auto-populate must be on, and this must be the first view
        // creation.
        if (isAutoPopulate && isPopulateFirstTime) {
            populateDataFromDB();
        }
        balanceCheckFlagFromDB = dbData.getBalanceCheckFlagFromDB(100);
        setSamplingAdapter(isAutoPopulate);
        // When consent has expired and consent gating is on, the message replaces the add button.
        // The photo and signature click handlers are then never installed, and setSamplingAdapter
        // also leaves the list without an adapter.
        if (consentValue.equalsIgnoreCase("1") && consentFlag) {
            TextView consentMessage = (TextView) rootView.findViewById(R.id.consent_tv);
            consentMessage.setVisibility(View.VISIBLE);
            String mCommWithCustMessage = dbHandler.getParamValueSetup("1150");
            // Setup parameter 1150 supplies the message text; a null or blank value falls back to
            // the string resource.
            if (mCommWithCustMessage == null || mCommWithCustMessage.trim().equalsIgnoreCase("")) {
                consentMessage.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.consent_expire_text)));
            }else{
                consentMessage.setText(Utility.getMultiliguialText(context, mCommWithCustMessage));
            }
            addSiosButton.setVisibility(View.GONE);
        }else{
            initPhotoSignatureLayout(rootView, this.tbactivity, isAutoPopulate);
        }
    }

    /*
    populate the recycler view with sample list Data
    * */
    private void setSamplingAdapter(boolean isAutoPopulate) {
        samplesListView.setItemAnimator(new DefaultItemAnimator());
        samplesListView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(
                context,LinearLayoutManager.VERTICAL,false);
        samplesListView.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration itemDecoration = new
                ItemOffsetDecoration(context, R.dimen.padding_5dp, false);
        samplesListView.addItemDecoration(itemDecoration);
        ArrayList<TBFIELDCONFIG> fieldList = dbHandler.getMandatoryValidationFields("103", moduleID, pType, "100", ulUpFlag, getActivity());
        // Defaults are quantity shown ("1") and amount hidden ("0"); they apply when there are no
        // config rows or a row has a blank VISIBLE. Example: a field "2" row with VISIBLE ""
        // leaves the amount at "0".
        String quantityVisibBility="1";
        String amountVisibBility="0";
        if(fieldList!=null){
            for (TBFIELDCONFIG obj:fieldList) {
                switch (obj.getFIELDID()){
                    case "1":
                        quantityVisibBility = (obj.getVISIBLE());
                        amountmandatory.setQtyMandatorySkuCount(obj.getMANDATORY());
                        amountmandatory.setQtyMandatoryCount(obj.getMANDATORY_COUNT());
                        break;
                    case "2":
                        amountVisibBility = (obj.getVISIBLE());
                        amountmandatory.setAmtMaxlength(obj.getFIELDCHAR());
                        amountmandatory.setAmtMandatoryCount(obj.getMANDATORY_COUNT());
                        amountmandatory.setAmtMandatorySkuCount(obj.getMANDATORY());
                        break;
                    case "4":
                        if(obj.getMANDATORY().equalsIgnoreCase("1")){
                            isAmountMandatoryWarning=true;
                        }
                        break;

                }

            }
        }else{
             quantityVisibBility = "1";
             amountVisibBility = "0";
        }
        if(quantityVisibBility==null||quantityVisibBility.equalsIgnoreCase("")){
            quantityVisibBility="1";
        }
        if(amountVisibBility==null||amountVisibBility.equalsIgnoreCase("")){
            amountVisibBility="0";
        }


        amountmandatory.setQtyVisible(quantityVisibBility);
        amountmandatory.setAmtVisible(amountVisibBility);
        // The adapter is always built, so samplesAdapter is never null after this, even when it is
        // not attached.
        samplesAdapter =new SIOListAdapter(context, sampleList,
                100, balanceCheckFlagFromDB,this,maxAllowedDigit,amountmandatory, showBalance);
        // The adapter is attached only when consent does not block sampling; otherwise the list
        // stays empty on screen.
        if (!consentValue.equalsIgnoreCase("1") || !consentFlag) {
            samplesListView.setAdapter(samplesAdapter);
        }
        // Business-unit visibility for amount (2) and quantity (1); the count rules in isFormValid
        // require these as well as the field config.
        isAmountBusetupVisible=dbHandler.getBUSetUpVisibility(2,100);
        isQuantityBusetupVisible=dbHandler.getBUSetUpVisibility(1,100);
    }

    /*
    To initialize the photo and signature button depending on the setup flags
    * */
    private void initPhotosAndSignatureLayout(View rootView, TBACTIVITY tbactivity, int dialogTag, boolean isAutoPopulate) {
        TextView signatureButton = (TextView) rootView.findViewById(R.id.button_signature);
        FrameLayout cameraLayout = (FrameLayout) rootView.findViewById(R.id.
                others_camera_frame_layout);
        ImageView photoButton = (ImageView)rootView.findViewById(R.id.button_photos);
        try {
            if (tbactivity != null && tbactivity.getSIGNATURE_FLG() != null && tbactivity.getSIGNATURE_FLG().trim()
                    .equals("1")) {
                signatureButton.setVisibility(View.VISIBLE);
            } else {
                signatureButton.setVisibility(View.GONE);
            }

            if (tbactivity != null && tbactivity.getPHOTO_FLG() != null && tbactivity.getPHOTO_FLG().trim()
                    .equals("1")) {
                cameraLayout.setVisibility(View.VISIBLE);
                photoButton.setVisibility(View.VISIBLE);
            } else {
                photoButton.setVisibility(View.GONE);
            }

            /*SET THE COUNT INITALLY*/
            if (dialogTag != 107 && dialogTag != 116) {
                String[][] listPhotoUrl = dbHandler.genericSelect("select img_url  from TXNSGP where actcode ='"+dialogTag+"' and txnid = '"+transactionID+"' and img_type ='2'", 1);
                if (listPhotoUrl != null && listPhotoUrl.length > 0) {
                    // The photo label shows the number of stored photo rows, for example "(3)" for
                    // three rows.
                    setPhotoCount("" + dialogTag, listPhotoUrl.length, 0, true);
                }
                String[][] listSignatureUrl = dbHandler.genericSelect("select img_url  from TXNSGP where actcode ='"+dialogTag+"' and txnid = '"+transactionID+"' and img_type ='1'", 1);
                if (listSignatureUrl != null && listSignatureUrl.length > 0) {
                    // Any stored signature rows show as a count of 1, not the number of rows.
                    setPhotoCount("" + dialogTag, 0, 1, false);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
   Set the signature and photo count based on flag provided
   * */

    @Override
    public void setPhotoCount(String dialogTag, int photoCount, int signatureCount,boolean isPhoto) {
        try {
            View parentView = (View) samplesListView.getParent().getParent();
            if (isPhoto){
                TextView photoButton = (TextView)parentView.findViewById(R.id.button_photos_label);
                photoButton.setText(" "+Utility.getMultiliguialText(context, "Photos")+" (" + photoCount + ")");
            }
            else{
                TextView textView = (TextView) parentView.findViewById(R.id.button_signature);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.
                        business_card_bill_signature,0,0,0);
                textView.setText(" "+Utility.getMultiliguialText(context, "Signature")+" (" + signatureCount + ")");
                if (signatureCount == 1) {
                    textView.setTextColor(Color.GREEN);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doneBtnClicked(ArrayList<TBBRAND> itemsListSIO, ArrayList<SIO> sampleList) {
        try {

            dbData.getListOfSKUsforSelectedBrands(this.sampleList,itemsListSIO,100,
                    false, this.transactionID,false, pType);

            samplesAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void signatureSaveClicked() {

    }

    /*
    method to save the sample objects in the DB
    * */
    public void saveSamplesData(CommonDataSave commonDataSave) {
        try {
            ArrayList<SIO> samplesList = sampleList;
            ArrayList<TXNSAMPLE> insertSampleList = new ArrayList<>();
            if (samplesList != null && samplesList.size() > 0) {
                int index = 0;
                for (SIO objSerialImei: samplesList){
                    // For draft "2", a row with both quantity and amount at 0 is skipped, and the
                    // index does not advance for it.
                    if (commonDataSave.getDraftValue().equalsIgnoreCase("2")
                            && objSerialImei.getQuantity() == 0 && objSerialImei.getAmount() == 0){
                        //with draft value 2, rows without quantity and amount are not saved
                        continue;
                    }
                    // The key is a millisecond timestamp followed by the index of the saved row,
                    // so rows built in the same millisecond still differ, for example ...0, ...1,
                    // ...2.
                    String keyColVal = DateTimeUtils.getDate("yyyyMMddHHmmssSSS") + index;
                    String sampleCodeStr = objSerialImei.getSkuCode();
                    String sampleName = objSerialImei.getBrandCode();
                    String pcs = objSerialImei.getDisplayQuantity();
                    String amount = String.valueOf(objSerialImei.getAmount());
                    TXNSAMPLE objSample = new TXNSAMPLE();
                    objSample.setTXNID(transactionID);
                    objSample.setENTRYNO(keyColVal);
                    // BRANDCODE receives the row's SKU code and SKUCODE receives its brand code.
                    objSample.setBRANDCODE(sampleCodeStr);
                    objSample.setQUANTITY(pcs);
                    objSample.setAMT(amount);
                    objSample.setSYNCFLAG("0");
                    objSample.setDATETIME(commonDataSave.getDateTime());
                    objSample.setLAT(commonDataSave.getLattitude());
                    objSample.setLNG(commonDataSave.getLongitude());
                    objSample.setDRAFT(commonDataSave.getDraftValue());
                    objSample.setKEY_COL(keyColVal);
                    objSample.setOPRTN("N");
                    objSample.setSKUCODE(sampleName);
                    insertSampleList.add(objSample);
                    index++;
                    // Applies the change between the new and old quantity to the stored balance of
                    // this row's brand code under act 100.
                    if (balanceCheckFlagFromDB){
                        dbData.updateCurrentBalanceInDB(objSerialImei.getQuantity(),
                                objSerialImei.getOldQuantity(),
                                "100",sampleName);
                    }

                }
                //Insert in DB
                dbHandler.insertSamples(insertSampleList);

                // Only when the count flag is 1 and the draft is "2": inserts the total TXNSAMPLE
                // row count for the transaction.
                if (commonDataSave.getTxnCountFlagEnable() == 1) {
                    if (commonDataSave.getDraftValue().equalsIgnoreCase("2")){
                        String query = "INSERT INTO TXNCOUNT(TXNID,TXNTABLE,RECCOUNT) VALUES('" + transactionID + "'," +
                                "'TXNSAMPLE',(SELECT COUNT(*) FROM TXNSAMPLE WHERE TXNID = '" + transactionID  + "'))";
                        dbHandler.ExecuteQuery(query);

                    }
                }
            }
            // The page's photos and signature, staged under the report's module with act code 100.
            dbHandler.moveTempSgp(transactionID, moduleID, "100", commonDataSave.getDraftValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears every failure flag except isSkuNotAdded, so the getters report only this run, and
     * then runs isFormValid. Both branches on the warning flag make the same call. An exception
     * inside is printed and the form counts as valid.
     */
    public boolean isFormValidate(){

        try {

            isAmtforQty=false;
            isQtyforAmt=false;
            isQuantityMandatoryCount = false;
            isAmountMandatoryCount = false;
            isQuantityMandatorySkuCount = false;
            isAmountMandatorySkuCount = false;
            isQuantityNonBalnkCheck = false;
            isConsentSamplingValidity = false;
            if(isAmountMandatoryWarning){
                if(!isFormValid()){
                    return false;
                }
            }

            if(!isAmountMandatoryWarning){

                if(!isFormValid()){
                    return false;
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Stops at the first rule that fails. For parties that match the party-parameter test, only
     * two rules apply: the form fails if any row has a positive quantity, and the consent check
     * runs. For other parties, rules run in this order: consent, amount needs quantity, quantity
     * needs amount, quantity counts, amount counts, then the three warning checks.
     */
    private boolean isFormValid() {
        if(Utility.checkPartyContainsParam(context,pCode)) {
            if (checkBrandsAreSelected()) {
                return false;
            }
        }

        // The consent rule applies to both kinds of party.
        if (!checkConsentValidity()){
            return false;
        }

        if(!Utility.checkPartyContainsParam(context,pCode)){
            // Needs brands to exist, the quantity setup flag, quantity marked visible ("1") and
            // business-unit quantity visibility.
            if (brandListSampling.size() > 0
                    && isQauntityMandatorySample && amountmandatory.getQtyVisible().equalsIgnoreCase("1")
                    && isQuantityBusetupVisible) {

                if (!checkQuantityforAmount()) {

                    return false;
                }
            }
        }
        if(!Utility.checkPartyContainsParam(context,pCode)){
            if (brandListSampling.size() > 0
                    && isAmountMandatorySample && amountmandatory.getAmtVisible().equalsIgnoreCase("1")
                    && isAmountBusetupVisible) {
                if (!checkAmountforQuantity()) {
                    return false;
                }
            }
        }
        if(!Utility.checkPartyContainsParam(context,pCode)){
            if (brandListSampling.size() > 0 &&!checkQauntitymandatoryCount() ) {
                return false;
            }
        }
        if(!Utility.checkPartyContainsParam(context,pCode)){
            // The result of checkAmountmandatoryCount only matters when the amount is marked
            // visible, although the check itself still runs and may set its flags.
            if (brandListSampling.size() > 0&&!checkAmountmandatoryCount()&& amountmandatory.getAmtVisible().equalsIgnoreCase("1")){
                return  false;
            }
        }
        if(!Utility.checkPartyContainsParam(context,pCode)){
            // The three warning checks run only when field "4" is mandatory and the user has not
            // chosen to continue.
            if (brandListSampling.size() > 0 && !isUserWantToContinues&&isAmountMandatoryWarning && !checkQuantityNonBlank()) {
                return false;
            }
        }
        if(!Utility.checkPartyContainsParam(context,pCode)){
            if (brandListSampling.size() > 0 && !isUserWantToContinues&&isAmountMandatoryWarning) {
                if (!checkIfSkuAreAdded()) {
                    return false;
                }
            }
        }
        if(!Utility.checkPartyContainsParam(context,pCode)){
            if (brandListSampling.size() > 0 && !isUserWantToContinues&&isAmountMandatoryWarning && !checkQauntityNonBlankCount()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Installs the click handlers that open the signature and photo dialogs for this transaction,
     * module and act 100. It is called only when consent does not block sampling, and it also
     * shows the photo label.
     */
    private void initPhotoSignatureLayout(View rootView, TBACTIVITY tbactivity, boolean isAutoPopulate) {
        TextView signatureButton = (TextView) rootView.findViewById(R.id.button_signature);
        ImageView photoButton = (ImageView) rootView.findViewById(R.id.button_photos);
        FrameLayout cameraLayout = (FrameLayout) rootView.findViewById(R.id.
                others_camera_frame_layout);
        try {
            if (tbactivity != null && tbactivity.getSIGNATURE_FLG() != null && tbactivity.getSIGNATURE_FLG().trim()
                    .equals("1")) {
                signatureButton.setVisibility(View.VISIBLE);
                signatureButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        signatureDialog = new SignatureDialog(context, transactionID, moduleID, "100", isAutoPopulate, false, "", false);
                    }
                });
            } else {
                signatureButton.setVisibility(View.GONE);
            }

            if (tbactivity != null && tbactivity.getPHOTO_FLG() != null && tbactivity.getPHOTO_FLG().trim()
                    .equals("1")) {
                cameraLayout.setVisibility(View.VISIBLE);
                photoButton.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.button_photos_label).setVisibility(View.VISIBLE);
                photoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        photoDialog = new PhotoDialog(context, transactionID, moduleID, "100", isAutoPopulate, false, "");
                    }
                });
            } else {
                photoButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fails only for a null or empty list, and then sets isSkuNotAdded.
     */
    private boolean checkIfSkuAreAdded() {
        if( sampleList != null && sampleList.size() != 0) {
            return true;
        }else {
            isSkuNotAdded = true;
            return false;
        }

    }

    /**
     * Fails only when every row has a blank display quantity. For example, 3 rows with 3 blanks
     * fail, while 3 rows with 2 blanks pass. An empty list passes.
     */
    private boolean checkQuantityNonBlank() {
        if(sampleList != null && sampleList.size() > 0) {
            int count = 0;
            for (int i = 0; i < sampleList.size(); i++) {
                if (sampleList.get(i).getDisplayQuantity().equalsIgnoreCase("")) {
                    count++;
                }
            }
            if (sampleList.size() == count) {
                isQuantityNonBalnkCheck = true;
                return false;
            }
        }
        return true;
    }

    /**
     * Fails at the first row with an amount above 0 and a quantity of 0 or less, for example
     * amount 50 with quantity 0.
     */
    private boolean checkQuantityforAmount(){

        for(int i=0;i<sampleList.size();i++){
            if((sampleList.get(i).getAmount())>0&&(sampleList.get(i).getQuantity())<=0){
                isQtyforAmt=true;
                return false;
            }
        }
        return true;
    }

    /**
     * The reverse rule: fails at the first row with a quantity above 0 and an amount of 0 or less.
     */
    private  boolean checkAmountforQuantity(){

        for(int i=0;i<sampleList.size();i++){
            if((sampleList.get(i).getQuantity())>0&&(sampleList.get(i).getAmount())<=0){
                isAmtforQty=true;
                return false;
            }
        }
        return true;
    }

    /**
     * When balances are checked, it sums each brand's current balance, or the opening balance if
     * the current one is blank, and passes at once if the total is below 1. The required SKU count
     * is capped at the number of balance rows; for example, a config of 3 with 2 balance rows
     * becomes 2. A number that cannot be parsed is caught, and the check then passes.
     */
    private boolean checkQauntitymandatoryCount() {
        try {
            int inStoreMandtoryCount =0;
            int mannualMandatoryCount =0;
            int mannualCount = 0;
            int inStoreCount = 0;
            if(balanceCheckFlagFromDB) {
                for(SIO obj:balancesampleList) {
                    if (obj.getCurrentBalance() != null && !obj.getCurrentBalance().equals("") ) {
                        Integer.parseInt(obj.getCurrentBalance());
                        inStoreCount = Integer.parseInt(obj.getCurrentBalance());
                    } else {
                        inStoreCount = Integer.parseInt(obj.getOpeningBalance());
                    }
                    inStoreMandtoryCount += inStoreCount;
                }

                if(inStoreMandtoryCount < 1){
                   return true;
                }
            }

            if(!amountmandatory.getQtyMandatoryCount().equalsIgnoreCase("")){
                qauntityMandatoryCount=Integer.parseInt(amountmandatory.getQtyMandatoryCount());
            }
            if(!amountmandatory.getQtyMandatorySkuCount().equalsIgnoreCase("")){
                mannualMandatoryCount=Integer.parseInt(amountmandatory.getQtyMandatorySkuCount());
            }
            // Runs only when some requirement is above 0 and business-unit quantity is visible;
            // otherwise the check passes.
            if((mannualMandatoryCount>0 ||qauntityMandatoryCount>0)&&isQuantityBusetupVisible) {
                if (balancesampleList.size() >= mannualMandatoryCount) {
                    if (sampleList.size() < mannualMandatoryCount) {
                        isQuantityMandatorySkuCount = true;
                        return false;
                    }
                    // With balance checks on, the counting goes to checkValidationQuntity, which
                    // also caps the requirements by stock.
                    if(balanceCheckFlagFromDB){
                        if(!checkValidationQuntity(0,0,0,0, mannualMandatoryCount)){
                            return false;
                        }
                    }else{
                        // Without balance checks, inStoreMandtoryCount is still 0 here, so it can
                        // be reused to count rows with a positive quantity while mannualCount sums
                        // all quantities.
                        for (int i = 0; i < sampleList.size(); i++) {
                            mannualCount = mannualCount + sampleList.get(i).getQuantity();
                            if (sampleList.get(i).getQuantity() > 0) {
                                inStoreMandtoryCount++;
                            }
                        }
                        if (inStoreMandtoryCount < mannualMandatoryCount) {
                            isQuantityMandatorySkuCount = true;
                            return false;
                        } else if (mannualCount < qauntityMandatoryCount) {
                            isQuantityMandatoryCount = true;
                            return false;
                        }
                    }
                } else {

                    mannualMandatoryCount = balancesampleList.size();
                    if (sampleList.size() < mannualMandatoryCount) {
                        isQuantityMandatorySkuCount = true;
                        return false;

                    }
                    if(balanceCheckFlagFromDB){
                        if(!checkValidationQuntity(0,0,0,0, mannualMandatoryCount)){
                            return false;
                        }
                    }else{
                        for (int i = 0; i < sampleList.size(); i++) {
                            mannualCount = mannualCount + sampleList.get(i).getQuantity();
                            if (sampleList.get(i).getQuantity() > 0) {
                                inStoreMandtoryCount++;
                            }
                        }
                        if (inStoreMandtoryCount < mannualMandatoryCount) {
                            isQuantityMandatorySkuCount = true;
                            return false;

                        } else if (mannualCount < qauntityMandatoryCount) {
                            isQuantityMandatoryCount = true;
                            return false;
                        }
                    }

                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Same structure as checkQauntitymandatoryCount, but the required SKU count is fixed at 1 and
     * the config counts are not read. It needs at least one row with positive quantity and a total
     * quantity of at least 1, checked only when business-unit quantity is visible.
     */
    private boolean checkQauntityNonBlankCount() {
        try {
            int inStoreMandtoryCount =0;
            int mannualMandatoryCount =0;
            int mannualCount = 0;
            int inStoreCount = 0;
            if(balanceCheckFlagFromDB) {
                for(SIO obj:balancesampleList) {
                    if (obj.getCurrentBalance() != null && !obj.getCurrentBalance().equals("") ) {
                        Integer.parseInt(obj.getCurrentBalance());
                        inStoreCount = Integer.parseInt(obj.getCurrentBalance());
                    } else {
                        inStoreCount = Integer.parseInt(obj.getOpeningBalance());
                    }
                    inStoreMandtoryCount += inStoreCount;
                }

                if(inStoreMandtoryCount < 1){
                    return true;
                }
            }
            mannualMandatoryCount = 1;
            if(isQuantityBusetupVisible) {
                if (balancesampleList.size() >= mannualMandatoryCount) {
                    if (sampleList.size() < mannualMandatoryCount) {
                        isQuantityMandatorySkuCount = true;
                        return false;
                    }
                    // The balance path compares the total against the qauntityMandatoryCount
                    // field, not against the fixed 1.
                    if(balanceCheckFlagFromDB){
                        if(!checkValidationQuntity(0,0,0,0, mannualMandatoryCount)){
                            return false;
                        }
                    }else{
                        for (int i = 0; i < sampleList.size(); i++) {
                            mannualCount = mannualCount + sampleList.get(i).getQuantity();
                            if (sampleList.get(i).getQuantity() > 0) {
                                inStoreMandtoryCount++;
                            }
                        }
                        if (inStoreMandtoryCount < mannualMandatoryCount) {
                            isQuantityMandatorySkuCount = true;
                            return false;
                        } else if (mannualCount < mannualMandatoryCount) {
                            isQuantityMandatoryCount = true;
                            return false;
                        }
                    }
                } else {

                    // Reached only when there are no balance rows, so the requirement becomes 0
                    // and the SKU-count test cannot fail.
                    mannualMandatoryCount = balancesampleList.size();
                    if (sampleList.size() < mannualMandatoryCount) {
                        isQuantityMandatorySkuCount = true;
                        return false;

                    }
                    if(balanceCheckFlagFromDB){
                        if(!checkValidationQuntity(0,0,0,0, mannualMandatoryCount)){
                            return false;
                        }
                    }else{
                        for (int i = 0; i < sampleList.size(); i++) {
                            mannualCount = mannualCount + sampleList.get(i).getQuantity();
                            if (sampleList.get(i).getQuantity() > 0) {
                                inStoreMandtoryCount++;
                            }
                        }
                        if (inStoreMandtoryCount < mannualMandatoryCount) {
                            isQuantityMandatorySkuCount = true;
                            return false;

                        } else if (mannualCount < 1) {
                            isQuantityMandatoryCount = true;
                            return false;
                        }
                    }

                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Applies the amount count rules without any balance capping. The required SKU count is capped
     * at the number of balance rows. Example: SKU count 2 and amount count 100, with amounts 60, 0
     * and 30, give 2 positive rows and a sum of 90, so isAmountMandatoryCount is set.
     */
    private boolean checkAmountmandatoryCount() {
        try {
            int amountmInStoreMandatoryCount=0;

            int amountMandatoryCount=0;
            int amountMannualMandatoryCount=0;
            if(!amountmandatory.getAmtMandatoryCount().equalsIgnoreCase("")){
                amountMandatoryCount=Integer.parseInt(amountmandatory.getAmtMandatoryCount());
            }
            if(!amountmandatory.getAmtMandatorySkuCount().equalsIgnoreCase("")){
                amountMannualMandatoryCount=Integer.parseInt(amountmandatory.getAmtMandatorySkuCount());
            }
            // Runs only when an amount requirement is above 0 and business-unit amount is visible.
            if((amountMannualMandatoryCount>0||amountMandatoryCount>0)&&isAmountBusetupVisible) {
                if (balancesampleList.size() >= amountMannualMandatoryCount) {

                    if (sampleList.size() < amountMannualMandatoryCount) {
                        isAmountMandatorySkuCount = true;
                        return false;
                    }
                    int amountSum = 0;
                    for (int i = 0; i < sampleList.size(); i++) {
                        amountSum = amountSum + sampleList.get(i).getAmount();
                        if (sampleList.get(i).getAmount() > 0) {
                            amountmInStoreMandatoryCount++;
                        }
                    }
                    if (amountmInStoreMandatoryCount < amountMannualMandatoryCount) {
                        isAmountMandatorySkuCount = true;
                        return false;
                    } else if (amountSum < amountMandatoryCount) {
                        isAmountMandatoryCount = true;
                        return false;
                    }

                } else {

                    amountMannualMandatoryCount = balancesampleList.size();
                    if (sampleList.size() < amountMannualMandatoryCount) {
                        isAmountMandatorySkuCount = true;
                        return false;

                    }

                    int amountSum = 0;
                    for (int i = 0; i < sampleList.size(); i++) {
                        amountSum = amountSum + sampleList.get(i).getAmount();
                        if (sampleList.get(i).getAmount() > 0) {
                            amountmInStoreMandatoryCount++;
                        }
                    }
                    if (amountmInStoreMandatoryCount < amountMannualMandatoryCount) {
                        isAmountMandatorySkuCount = true;
                        return false;

                    } else if (amountSum < amountMandatoryCount) {
                        isAmountMandatoryCount = true;
                        return false;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    /**
     * True after the last validation found a row with quantity but no amount.
     */
    public boolean isAmountPresent() {
        return isAmtforQty;
    }

    /**
     * True after the last validation found a row with an amount but no quantity.
     */
    public boolean isQuantityPresent() {
        return isQtyforAmt;
    }

    public boolean isAmountMandatoryCountFailed() {
        return isAmountMandatoryCount;
    }

    public boolean isQuantityMandatoryCountFailed() {
        return isQuantityMandatoryCount;
    }

    public boolean isAmountMandatorySkuCountFailed() {
        return isAmountMandatorySkuCount;
    }

    public boolean isQuantityMandatorySkuCountFailed() {
        return isQuantityMandatorySkuCount;
    }

    /**
     * Reports the field as text. It may have been lowered to the balance total by
     * checkValidationQuntity, and it is "0" if it was never parsed.
     */
    public String getQuantityMandatoryCount() { return ""+qauntityMandatoryCount; }
    /**
     * These return the config strings as they were read, with no capping applied.
     */
    public String getAmountMandatoryCount() { return amountmandatory.getAmtMandatoryCount(); }

    public String getQuantityMandatorySkuCount() {
        return amountmandatory.getQtyMandatorySkuCount();
    }
    public String getAmountMandatorySkuCount() {
        return amountmandatory.getAmtMandatorySkuCount();
    }
    public boolean getAmountBusetupVisibilty() {
        return isAmountBusetupVisible;
    }
    public boolean getQuantityBusetupVisibilty() {
        return isQuantityBusetupVisible;
    }
    public boolean isQuantityNonBalnkCheck() {
        return isQuantityNonBalnkCheck;
    }

    private void populateDataFromDB() {


    }


    /*
 stores the fields needed to restore the fragment, on every API level
 * */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        {
            outState.putBoolean("isAutoPopulate", this.isAutoPopulate);
            outState.putString("pCode", this.pCode);

            outState.putString("mPlanDate", this.mPlanDate);
            outState.putString("transactionID", this.transactionID);
            outState.putSerializable("tbactivity", this.tbactivity);
            outState.putSerializable("selectedBrandsList", this.selectedBrandsList);
            outState.putSerializable("balancesampleList", this.balancesampleList);
            outState.putSerializable("sampleList", this.sampleList);
            outState.putString("moduleId", this.moduleID);
            outState.putString("pType", this.pType);
            outState.putString("ulUpFlag", this.ulUpFlag);
        }
        super.onSaveInstanceState(outState);
    }

    /*
    restores the fields saved in the bundle and re-creates the common objects
    * */
    private void reInitializeObjects(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("isAutoPopulate")) {
                this.isAutoPopulate = savedInstanceState.getBoolean("isAutoPopulate");
            }
            if (savedInstanceState.containsKey("pCode")) {
                this.pCode = savedInstanceState.getString("pCode");
            }
            if (savedInstanceState.containsKey("pType")) {
                this.pType = savedInstanceState.getString("pType");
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
            if (savedInstanceState.containsKey("selectedBrandsList")) {
                this.selectedBrandsList = (ArrayList<TBBRAND>) savedInstanceState.getSerializable("selectedBrandsList");
            }
            if (savedInstanceState.containsKey("sampleList")) {
                this.sampleList = (ArrayList<SIO>) savedInstanceState.getSerializable("sampleList");
            }
            if (savedInstanceState.containsKey("balancesampleList")) {
                this.balancesampleList = (ArrayList<SIO>) savedInstanceState.getSerializable("balancesampleList");
            }
            if (savedInstanceState.containsKey("moduleId")) {
                this.moduleID = savedInstanceState.getString("moduleId");
            }
            if (savedInstanceState.containsKey("ulUpFlag")) {
                this.ulUpFlag = savedInstanceState.getString("ulUpFlag");
            }

            initObjects();
        }
    }

    @Override
    public void onListUpdate(ArrayList<SIO> sampleList) {
        this.sampleList = sampleList;

    }

    /**
     * The first four count arguments start at 0 in every call here and serve as accumulators. It
     * counts rows with a positive quantity and sums the quantities, counts balance rows whose
     * current balance is positive, and sums the balances, using the opening balance when the
     * current one is blank. Only rows with a current balance can count as positive.
     */
    private boolean checkValidationQuntity(int mannualCount, int inStoreMandtoryCount, int inStoreMandtoryCountPositive, int inStoreMandtoryCountsum, int mannualMandatoryCount){
        int inStoreCount = 0;

        for (int i = 0; i < sampleList.size(); i++) {
            mannualCount = mannualCount + sampleList.get(i).getQuantity();
            if (sampleList.get(i).getQuantity() > 0) {
                inStoreMandtoryCount++;
            }
        }
        for(SIO obj:balancesampleList){
                if (obj.getCurrentBalance() != null && !obj.getCurrentBalance().equals("") ) {
                    if(Integer.parseInt(obj.getCurrentBalance()) >0){
                        inStoreMandtoryCountPositive++;
                    }
                    inStoreCount = Integer.parseInt(obj.getCurrentBalance());
                } else {
                    inStoreCount = Integer.parseInt(obj.getOpeningBalance());
                }
                inStoreMandtoryCountsum += inStoreCount;

        }
        // Lowers the required total to the available stock and keeps it in the field. Example: a
        // config of 10 with balances 4, 0 and 5 (opening) gives a sum of 9, so 9 is required.
        if( inStoreMandtoryCountsum < qauntityMandatoryCount){
            qauntityMandatoryCount =  inStoreMandtoryCountsum;
        }
        // the required SKU count cannot exceed the number of SKUs with a positive balance
        if (inStoreMandtoryCountPositive < mannualMandatoryCount) {
            mannualMandatoryCount = inStoreMandtoryCountPositive;
        }
        // Continuing the example, only one balance is a positive current balance, so 1 SKU is
        // required, and one row with quantity 9 passes.
        if (inStoreMandtoryCount < mannualMandatoryCount) {
            isQuantityMandatorySkuCount = true;
            return false;
        } else if (mannualCount < qauntityMandatoryCount) {
            isQuantityMandatoryCount = true;
            return false;
        }
        return true;
    }

    /**
     * True as soon as any row has a positive quantity. isFormValid treats that as a failure for
     * parties that match the party-parameter test.
     */
    public boolean checkBrandsAreSelected(){
        if(sampleList != null && sampleList.size() > 0) {
            for (int i = 0; i < sampleList.size(); i++) {
                if (sampleList.get(i).getQuantity() != 0 && !Integer.toString(sampleList.get(i).getQuantity()).equalsIgnoreCase("")&&sampleList.get(i).getQuantity()>0)  {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * When consent has expired and the consent flag is on, any row with a positive quantity fails
     * the check and sets isConsentSamplingValidity.
     */
    private boolean checkConsentValidity(){
        if (consentValue.equalsIgnoreCase("1") && consentFlag) {
            for (SIO obj: sampleList){
                if (obj.getQuantity() > 0){
                    isConsentSamplingValidity = true;
                    return false;
                }
            }
        }
        return true;
    }
}

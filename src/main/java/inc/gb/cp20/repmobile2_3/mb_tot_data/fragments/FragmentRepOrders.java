/*
 * Builds and runs the order part of an activity report inside a fragment, in one of two modes.
 * Activity code 145 is an offline order: SKUs with a running amount total, placed against a chosen
 * supplier type and supplier. Any other code lists SKUs for the selected brands with quantity and
 * amount, against an optional customer type, customer and email. The constructor loads the
 * starting rows and set-up flags, and initViews wires the widgets and picks the list adapter.
 * Picker and adapter callbacks then replace the rows held in orderList or selectedSkuArrayList.
 * isValidate resets and sets the failure flags that the getters report, and saveOrderData writes
 * the rows, an optional TXNCOUNT row and the staged photos under the shared transaction ID.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import inc.gb.cp20.repmobile2_3.Models.TBPARTY;
import inc.gb.cp20.repmobile2_3.Models.TBPRDBAND;
import inc.gb.cp20.repmobile2_3.Models.TXNORDER;
import inc.gb.cp20.repmobile2_3.Models.TXNSGP;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.add_customer.CustomSpinnerDO;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.PhotoDialog;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.PhotoSignatureCountInterface;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.SignatureDialog;
import inc.gb.cp20.repmobile2_3.exapndable_layout.ExpandableLayout;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.adapters.CustomSpinnerAdapter;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.SIOBrandSelectAct;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.TakePictureActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.AutoCompleteAdapter;
import inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.SIOListAdapter;
import inc.gb.cp20.repmobile2_3.mb_tot_data.common.DBData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.DialogListener;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.OnUpdateSIOList;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.ClassBundleData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.CommonDataSave;
import inc.gb.cp20.repmobile2_3.offline_order.OfflineDialogListener;
import inc.gb.cp20.repmobile2_3.order_module.AddProductActivity;
import inc.gb.cp20.repmobile2_3.order_module.OrderAmountUpdateListener;
import inc.gb.cp20.repmobile2_3.order_module.adapters.CustomSupplierSpinnerAdapter;
import inc.gb.cp20.repmobile2_3.order_module.adapters.OfflineOrderAdapter;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.SIO;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.tot_data.CustomSpinnerAdapter_TOT;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;
import inc.gb.cp20.repmobile2_3.utility.ItemOffsetDecoration;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as its own DialogListener, OnUpdateSIOList and OfflineDialogListener, so picker results and
 * adapter edits reach the fields below. Two groups of fields are used side by side: orderList,
 * ordersAdapter and the customer widgets for regular orders, and selectedSkuArrayList,
 * offlineOrderAdapter, partyData and the supplier widgets for offline orders.
 */
public class FragmentRepOrders extends Fragment implements PhotoSignatureCountInterface, DialogListener, OnUpdateSIOList,
        OfflineDialogListener {

    //region DECLARATIONS

    final String SELECT_CUST_NAME = "";
    /**
     * Set to activityCode when Add SKU is pressed and sent to the brand picker as its "dialogTag"
     * extra; it stays -1 until then.
     */
    public int dialogTag = -1;
    /**
     * Built only in offline mode, so it is null otherwise; the offline checks test it for null
     * before reading its item count.
     */
    public OfflineOrderAdapter offlineOrderAdapter;

    /**
     * Badge over the camera icon. initViews sets it from the count of staged photo rows, and
     * updateImageCount sets it later or hides it when the count is 0.
     */
    TextView Order_CamNotificationCount;

    DatabaseOpenHelper dbHandler;
    boolean firstTime = false;
    /**
     * Field-config rows for this screen, module, party type, activity and sub-type. They feed the
     * hints in makeMandatoryFields, the visibility and limits in setOrdersAdapter, and the
     * per-field checks in both validators, all of which are skipped when this is null.
     */
    ArrayList<TBFIELDCONFIG> mandatoryArraylist = new ArrayList<>();
    /**
     * Party sub-type from the bundle, or empty when the bundle has none; it is used as
     * PARTYSUBTYPE in the field-config lookups.
     */
    private String ulUpFlag = "";
    /**
     * Starts as "5" and is replaced by the bundle's module ID when a bundle is given; it is also
     * saved and restored with instance state.
     */
    private String moduleID = "5";
    /**
     * Index into customerNameList_Orders of the customer restored from a saved order, set by
     * setOrdersAdapter. The customer-type listener uses it once to fill the name box and then
     * resets it to 0, so 0 means nothing is pending.
     */
    private int autoPopulateSelection_Orders = 0;

    CardView orderAssignToLayout;
    LinearLayout offlineLinearLayout;
    LinearLayout finalAmountOfflineLayout;
    private SignatureDialog signatureDialog;

    private boolean isAutoPopulate;
    private TBACTIVITY tbactivity;
    private ClassBundleData objBundleData;
    /**
     * Passed unchanged to whichever list adapter is built, as its digit limit.
     */
    private int maxAllowedDigit;
    /**
     * transactionID is copied from TOTActivity.transactionID at construction and keys every query,
     * insert and photo move made here; pCode and mPlanDate come from the bundle and are stored on
     * offline rows as PCODE and TXNDATE.
     */
    private String transactionID, pCode, mPlanDate, pType;
    int activityCode;
    private RecyclerView ordersListView;
    private PhotoDialog photoDialog;

    private Context context;
    ImageView button_photos;
    ImageView img_share;

    private ArrayList<TBBRAND> selectedBrandsList = new ArrayList<>();
    /**
     * Rows of the regular order. The constructor, doneBtnClicked and onListUpdate replace or
     * refill it, and saveOrderData and the checks read whatever list is held here at that moment.
     */
    private ArrayList<SIO> orderList = new ArrayList<>();
    /**
     * Brands offered for this activity. When it is empty, isFormValidate skips its count checks
     * and its quantity/amount cross checks.
     */
    private ArrayList<SIO> brandListOrder = new ArrayList<>();
    private DialogListener dialogListener;
    /**
     * Customer names for the chosen type. It is passed to fillTOTCustomerTypeListFromDB to be
     * filled, and each fill is followed by a new AutoCompleteAdapter on the same list.
     */
    private ArrayList<TBACTIVITY> customerNameList_Orders = new ArrayList<>();
    private Spinner customerTypeSpinner_Orders;
    private CustomSpinnerAdapter_TOT spinnerAdapterCustomerType;
    private DBData dbData;

    private AutoCompleteAdapter autoCompleteAdapter;
    AutoCompleteTextView customerNameAutoTV;
    /**
     * True while an email restored from a saved order is on screen; the next name pick clears this
     * flag instead of replacing the email.
     */
    private boolean isAutoPopulateEmail = false;
    /**
     * Saved as ADD_TO_MASTER "1" or "0" on every written row. initViews sets it to true, and the
     * toggle button flips it only while the email box is enabled.
     */
    private boolean addEmailToMaster = false;
    private EditText txtEmail_Orders;
    private ImageView btnEditEmail, btnAddEmailToMaster;
    /**
     * ACTCODE of the picked customer. It is empty when none is picked and is cleared when the name
     * box becomes empty; "999" is the ACTCODE of the placeholder name row.
     */
    private String cust_code = "";
    public SIOListAdapter ordersAdapter;
    private CustomSpinnerAdapter customSpinnerAdapter;
    private CustomSupplierSpinnerAdapter supplierFromAdapterCustomer;
    FrameLayout others_camera_frame_layout;

    //quantity and amount mandatory flag
    boolean isAmountMandatoryOrder = false;
    /**
     * Set in the constructor from two set-up codes; isFormValidate and isValidOfflineOrder run the
     * quantity/amount cross checks only when these are true.
     */
    boolean isQauntityMandatoryOrder = false;
    boolean isQtyforAmt = false;
    boolean isAmtforQty = false;

    /**
     * Visibility flags and mandatory counts, all kept as strings. setOrdersAdapter fills it from
     * field config, it is handed to SIOListAdapter, and the count checks parse it.
     */
    public Amountmandatory amountmandatory = new Amountmandatory();

    /**
     * Failure flags for the last validation run. Each validator resets them at its start and sets
     * one just before returning false, so the public getters tell the caller which rule failed.
     */
    boolean isQuantityMandatoryCount = false;
    boolean isAmountMandatoryCount = false;
    boolean isAmountBusetupVisible=false;
    boolean isQuantityBusetupVisible =false;
    public boolean isQuantityMandatorySkuCount = false;
    public boolean isAmountMandatorySkuCount = false;
    /**
     * Read from the database in initViews and passed to SIOListAdapter; it must be set before
     * setOrdersAdapter runs.
     */
    boolean balanceCheckFlagFromDB = false;
    /**
     * Supplier picked for an offline order; its COL0 is bound as CUST_CODE and read by
     * isOrderGivenOffline. It starts as an empty TBPARTY and is replaced with a new empty one
     * whenever the supplier type changes.
     */
    private TBPARTY partyData;
    boolean isQuantityNonBalnkCheck=false;
    AutoCompleteTextView supplierTypeAutoCompleteTV;
    AutoCompleteTextView supplyFromAutoCompleteTV;
    /**
     * Last quantity total required by config. It is parsed by the count checks and keeps its
     * earlier value when the config string is empty; getQuantityMandatoryCount returns it as text.
     */
    int qauntityMandatoryCount=0;
    public ArrayList<TBBRAND> pendingBrandList=new ArrayList<>();
    TextView tvTotal;
    /**
     * mandatoryImage and mandatoryMaxImageCount are read from TBFIELDCONFIG field 7 when Photos is
     * pressed and passed on to TakePictureActivity.
     */
    int mandatoryImage=0;
    int mandatoryMaxImageCount=0;
    boolean isMandatoryImageCount=false;

    //offline Order
    double finalAmountTotal=0;
    /**
     * All SKUs on offer for the offline order. It is sent with the current selection to
     * AddProductActivity and refilled by getListOfSKUs.
     */
    public ArrayList<TBPRDBAND> skuArrayList=new ArrayList<>();
    /**
     * SKUs chosen for the offline order. Each entry becomes one TXNSOFTORDER row, and the offline
     * checks parse its QUANTITY string.
     */
    public ArrayList<TBPRDBAND> selectedSkuArrayList=new ArrayList<>();
        /**
         * True only for activity code 145. It chooses the SKU loader, adapter, picker activity,
         * field-config screen, validator and target table.
         */
        public boolean isOfflineOrder=false;
    ArrayList<TBPARTY> preferredSupplierArraylist = new ArrayList<>();
    ArrayList<String> customerTypeList = new ArrayList<>();
    /**
     * Selected supplier type wrapped in single quotes for the supplier query, while
     * supplierPtypeToSave holds the bare value that is written as CUST_TYPE.
     */
    String supplierPtype = "";
    public String supplierPtypeToSave = "";
    final String DUMMY_ID = "9999";
    /**
     * Supplier code read back from the first saved offline row when auto-populating; empty
     * otherwise.
     */
    String supplierCode = "";
    //endregion

    public boolean isQuantityNonZero=false;
    /**
     * Set by isValidOfflineOrder when a required supplier type or supplier is missing, and reset
     * at the start of each run.
     */
    public boolean isSupplierTypeNotSelected=false;
    public boolean isSupplierNotselected=false;


    //region CONSTRUCTOR
    public FragmentRepOrders() {
    }

    /**
     * Does all set-up that needs no view. It copies the bundle values, picks the mode from
     * activityCode, loads the starting rows for that mode, and reads the two set-up flags. context
     * must be usable here, because initObjects and LocalModel use it before the fragment is
     * attached.
     */
    public FragmentRepOrders(Context context, TBACTIVITY tbactivity, boolean isAutoPopulate, ClassBundleData
            objBundleData, int maxAllowedDigit, int activityCode) {
        this.activityCode = activityCode;
        this.context = context;
        this.tbactivity = tbactivity;
        this.isAutoPopulate = isAutoPopulate;
        this.objBundleData = objBundleData;
        this.maxAllowedDigit = maxAllowedDigit;
        // With a null bundle, moduleID keeps "5" and pCode, mPlanDate and pType stay null.
        if (objBundleData != null) {
            this.pCode = objBundleData.getpCode();
            this.mPlanDate = objBundleData.getPlanDate();
            this.moduleID = objBundleData.getModuleId();
            this.pType = objBundleData.getpType() != null ? objBundleData.getpType(): "";
            ulUpFlag = objBundleData.getUlUpFlag() != null ? objBundleData.getUlUpFlag():"";
        }
        transactionID = TOTActivity.transactionID;
        // initObjects must run first, because dbData and dbHandler are used on the next lines.
        initObjects();
        isOfflineOrder = activityCode == 145;
        selectedBrandsList = LocalModel.getInstance(context).getDetailedBrands();
      // Offline mode fills skuArrayList and selectedSkuArrayList for the party pCode. Other modes
      // fill orderList with SKUs of the brands held by LocalModel.
      if (isOfflineOrder){
          dbData.getListOfSKUs(skuArrayList,selectedSkuArrayList,activityCode,isAutoPopulate,transactionID,false,"",pCode);
      }else {
          dbData.getListOfSKUsforSelectedBrands(orderList,selectedBrandsList,activityCode,isAutoPopulate,transactionID,false,"");
      }
        isAmountMandatoryOrder = dbHandler.getSetUpFlagFromDB("176385");
        isQauntityMandatoryOrder = dbHandler.getSetUpFlagFromDB("176386");
        partyData=new TBPARTY();
    }

    //endregion

    //region OVERRIDE METHODS
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that a fragment recreated through the no-argument
        // constructor gets its fields back from the Bundle before any view is built.
        reInitializeObjects(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the order layout and hands it to initViews. initObjects runs again only when
     * dbHandler is still null, which happens when the no-argument constructor ran and no saved
     * state was restored.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_layout, container, false);
        if (dbHandler == null) {
            initObjects();
        }
        initViews(view, tbactivity, isAutoPopulate);
        return view;
    }
    //endregion

    //region PRIVATE METHODS

    private void initObjects() {
        // Falls back to the attached activity when no context was passed in; before attachment
        // getActivity() returns null.
        if (context == null) {
            context = getActivity();
        }
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        dialogListener = this;
        dbData = new DBData(context);

    }

    /**
     * Finds the widgets, sets visibility for the current mode, restores a saved offline supplier,
     * and attaches listeners for supplier, customer, email, share and photo. It then loads field
     * config and builds the list adapter. Later steps depend on the order: mandatory hints need
     * the customer-type list, and setOrdersAdapter needs balanceCheckFlagFromDB and the spinners.
     */
    private void initViews(View view, final TBACTIVITY tbactivity, final boolean isAutoPopulate) {
        supplierTypeAutoCompleteTV = view.findViewById(R.id.supplierTypeSpinner);
        supplyFromAutoCompleteTV = view.findViewById(R.id.supplyFromSpinner);
        tvTotal = view.findViewById(R.id.tvTotal);
        offlineLinearLayout = view.findViewById(R.id.offlineOrderLayout);
        finalAmountOfflineLayout = view.findViewById(R.id.finalAmountOfflineLayout);
        ordersListView = view.findViewById(R.id.sio_list);

        orderAssignToLayout = view.findViewById(R.id.order_assign_to_layout);
        TextView addSkuButton = view.findViewById(R.id.add_sio_button);
        addSkuButton.setText(Utility.getMultiliguialText(context, getResources().getString(R.string.add_sku)));
        others_camera_frame_layout = view.findViewById(R.id.others_camera_frame_layout);
        button_photos = view.findViewById(R.id.button_photos);
        Order_CamNotificationCount = view.findViewById(R.id.others_camera_notification_count);
        // Counts staged camera images for this transaction on screen "103" with image type "2" and
        // an empty entry number; the badge is shown only when there is at least one.
        ArrayList<HashMap<String, String>> list = dbHandler.getQueryResultInArrayListwhereClause
                ("TBTMPSGP","txnid ='" + transactionID + "' and SCREENID ='103' and img_type ='2' and entryno = ''");
        if (list.size() > 0) {
            Order_CamNotificationCount.setText("" + list.size());
            Order_CamNotificationCount.setVisibility(View.VISIBLE);
        }

        //Hide Offline Order Layout
        if (!isOfflineOrder){
            // Outside offline mode, both the supplier block and the total row are hidden for good;
            // in offline mode the total row is shown by prepareDataForAutoPlot or
            // offlineDoneBtnClicked.
            offlineLinearLayout.setVisibility(View.GONE);
            finalAmountOfflineLayout.setVisibility(View.GONE);
        }
        // Must run before the supplier lookup below, because it sets supplierCode from the saved
        // TXNSOFTORDER rows.
        if (isAutoPopulate && isOfflineOrder){
            prepareDataForAutoPlot();
        }
        if (isAutoPopulate && isOfflineOrder){
           if (supplierCode !=null && !supplierCode.equalsIgnoreCase("")){
               // Looks up the supplier for the saved code and copies the matching row into
               // partyData and supplierPtypeToSave, so a resave keeps the same CUST_TYPE and
               // CUST_CODE.
               preferredSupplierArraylist = dbHandler.fillPartyDataFromDBOrder(pCode,supplierCode,activityCode);
               for (TBPARTY dodata:preferredSupplierArraylist){
                   if (dodata.getCOL0().equalsIgnoreCase(supplierCode)){
                       partyData = dodata;
                       // The false argument fills the box without filtering, so no suggestion list
                       // pops up while restoring.
                       supplyFromAutoCompleteTV.setText(dodata.getCOL1(),false);
                       supplierTypeAutoCompleteTV.setText(dodata.getCOL4(),false);
                       supplierPtypeToSave=dodata.getPTYPE();
                   }
               }
           }

        }
        // The supplier-type adapter shows the TBCUSTTYPE rows returned by getCustomerType for this
        // activity.
        final CustomSpinnerAdapter custTypeSpinAdapter  = new CustomSpinnerAdapter(context, R.layout.unlisted_spn_txt, getCustomerType(Utility.getMultiliguialText(context,supplierPtype),false));
        supplierTypeAutoCompleteTV.setAdapter(custTypeSpinAdapter);
        supplierTypeAutoCompleteTV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Calls getCustomerType again and indexes it with the clicked position, which
                // relies on both queries returning the rows in the same order.
                CustomSpinnerDO customModel = (CustomSpinnerDO) getCustomerType(supplierPtype, false).get(i);
                // The quoted form goes into the supplier query below; a new type also drops any
                // supplier picked before by resetting partyData and clearing the supply-from box.
                supplierPtype = "'" + customModel.getShortName() + "'";
                supplierPtypeToSave = customModel.getShortName();
                custTypeSpinAdapter.notifyDataSetChanged();
                preferredSupplierArraylist = dbHandler.fillPartyDataFromDB(pCode, supplierPtype);
                partyData = new TBPARTY();
                supplyFromAutoCompleteTV.setText("");
                supplierFromAdapterCustomer = new CustomSupplierSpinnerAdapter(context, R.layout.next_call_item, preferredSupplierArraylist);
                supplyFromAutoCompleteTV.setAdapter(supplierFromAdapterCustomer);
            }
        });

        supplyFromAutoCompleteTV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The clicked position indexes the list given to the supplier adapter;
                // partyData.getCOL0() is what insertIntoTXNSOFTORDER saves as CUST_CODE.
                partyData = preferredSupplierArraylist.get(arg2);
                supplierFromAdapterCustomer.notifyDataSetChanged();
            }
        });

        // Loaded once per view; isFormValidate uses its size to decide whether to run the count
        // checks.
        brandListOrder = dbData.getBrandsSpinnerDataActivitywise(activityCode, "", false);

        //Add SKU
        addSkuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogTag = activityCode;
                // Both intents are built on every click, but only one is started:
                // AddProductActivity in offline mode and SIOBrandSelectAct otherwise.
                Intent i = new Intent(context, SIOBrandSelectAct.class);
                i.putExtra("sampleList",orderList);
                i.putExtra("brandListSampling",brandListOrder);
                i.putExtra("dialogTag",dialogTag);
                i.putExtra("title","Select Brand");

                Intent intent= new Intent(context, AddProductActivity.class);

                intent.putExtra("PCODE",  pCode);
                intent.putExtra("ORDERlIST", skuArrayList);
                intent.putExtra("SELECTED", selectedSkuArrayList);

                // activityCode is the request code, so the result arrives at the hosting activity
                // under that code; it is cast to Activity for this call.
                if (isOfflineOrder){
                    ((Activity) context).startActivityForResult(intent,activityCode);
                }else {
                    ((Activity) context).startActivityForResult(i,activityCode);
                }

            }
        });
        ordersListView.setItemAnimator(new DefaultItemAnimator());
        // Fixed size lets the RecyclerView skip re-measuring itself when rows change, since its
        // size comes from the layout and not from its content.
        ordersListView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        ordersListView.setLayoutManager(mLayoutManager);
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(context, R.dimen.padding_5dp,false);
        ordersListView.addItemDecoration(itemDecoration);

        customerTypeSpinner_Orders = view.findViewById(R.id.sio_customer_type_spinner);
        TextView assignTV = view.findViewById(R.id.lbl_assign_to);
        assignTV.setText(Utility.getMultiliguialText(context,"Assign To"));
        customerNameAutoTV = view.findViewById(R.id.autoTxt_customer_name);
        // Suggestions appear after the first typed character.
        customerNameAutoTV.setThreshold(1);
        txtEmail_Orders = view.findViewById(R.id.txtEmail_Orders);
        btnEditEmail = view.findViewById(R.id.btnEditEmail);

        btnAddEmailToMaster = view.findViewById(R.id.btnAddEmailToMaster);
        // Both email buttons start hidden and addEmailToMaster starts true, so rows are saved with
        // ADD_TO_MASTER "1" unless a saved order says otherwise.
        btnEditEmail.setVisibility(View.GONE);
        btnAddEmailToMaster.setVisibility(View.GONE);
        addEmailToMaster = true;
        img_share = view.findViewById(R.id.img_share);

        // The share button is shown only when set-up row PRMCODE '500002' exists and its PRMVALUE
        // equals "1", ignoring case; its label copies the same visibility.
        ArrayList<HashMap<String, String>> flag = dbHandler.getQueryResultInArrayListwhereClause
                ("TBSETUP", "PRMCODE = '500002'");
        boolean buttonFlag = flag.size() > 0 && flag.get(0).get("PRMVALUE").
                equalsIgnoreCase("1");
        if (buttonFlag)
            img_share.setVisibility(View.VISIBLE);
        else img_share.setVisibility(View.GONE);
        view.findViewById(R.id.img_share_label).setVisibility(img_share.getVisibility());

        // The name box stays disabled until a customer type other than position 0 is chosen.
        customerNameAutoTV.setEnabled(false);

        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles: a hidden assign-to section is opened with the selected icon, and a
                // shown one is closed with the deselected icon.
                if (orderAssignToLayout.getVisibility() == View.GONE)
                    onShareButtonClicked(view, true);
                else
                    onShareButtonClicked(view, false);
            }
        });

        final ArrayList<TBACTIVITY> customerTypeList = new ArrayList<>();
        customerNameList_Orders = new ArrayList<>();

        // Customer types for this module and activity, ordered by PTYPE. The list's position 0 is
        // treated everywhere as "no type chosen".
        String sql = "SELECT TBCUSTTYPE.PTYPE as COL0,TBCUSTTYPE.PTYPENAME as COL1 FROM TBCUSTTYPE WHERE MODULEID='" + moduleID + "' AND " +
                "ACTIVITY_CODE='" + activityCode + "' order by TBCUSTTYPE.PTYPE";
        dbData.fillTOTCustomerTypeListFromDB(sql, customerTypeList, Utility.getMultiliguialText(context,
                 "Select customer type"));

        //make custom spinner for drop down
        final ExpandableLayout expandableLayout = (ExpandableLayout) view.findViewById(R.id.expand_customer_type);
        expandableLayout.getHeaderLayout();
        final FrameLayout contentLayout = expandableLayout.getContentLayout();
        // The section is shown at once, and both listeners below keep the content visible after
        // expanding or collapsing.
        expandableLayout.show();

        expandableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        expandableLayout.setOnExpandListener(new ExpandableLayout.OnExpandListener() {
            @Override
            public boolean onExpand(boolean b) {
                if (b) {
                    contentLayout.setVisibility(View.VISIBLE);
                }
                return b;
            }
        });


        expandableLayout.setOnCollpseListener(new ExpandableLayout.OnCollapseListener() {
            @Override
            public boolean onCollapse(boolean b) {
                if (!b) {
                    contentLayout.setVisibility(View.VISIBLE);
                }
                return b;
            }
        });
        spinnerAdapterCustomerType = new CustomSpinnerAdapter_TOT(context, R.layout.visit_detalis_item, customerTypeList);
        customerTypeSpinner_Orders.setAdapter(spinnerAdapterCustomerType);
        // Placeholder at index 0 of the name list, with ACTCODE "999"; isFormValidate treats
        // cust_code "999" like no customer.
        TBACTIVITY tbactivity2 = new TBACTIVITY();
        tbactivity2.setACTCODE("999");
        tbactivity2.setACTNAME(Utility.getMultiliguialText(context, SELECT_CUST_NAME));
        customerNameList_Orders.add(0, tbactivity2);
        autoCompleteAdapter = new AutoCompleteAdapter(context, android.R.layout.select_dialog_item, customerNameList_Orders);
        customerNameAutoTV.setAdapter(autoCompleteAdapter);



        customerTypeSpinner_Orders.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                // Any real type enables the name box and reloads names for that type; position 0
                // reloads the list with only its header text.
                if (i != 0) {
                    customerNameAutoTV.setEnabled(true);
                    TBACTIVITY customertypeModel = customerTypeList.get(i);
                    // With the activity's EMAIL_FLAG "1" every party of the type is listed;
                    // otherwise only parties with a non-empty EMAIL are listed.
                    String custNameQuery;
                    //Check for Email Flag

                    if (tbactivity != null && tbactivity.getEMAIL_FLAG().trim().equals("1")) {
                        custNameQuery = "SELECT COL0,COL1,EMAIL FROM TBPARTY WHERE COL4='" + customertypeModel.getACTCODE() + "';";
                    } else {
                        custNameQuery = "SELECT COL0,COL1,EMAIL FROM TBPARTY WHERE COL4='" + customertypeModel.getACTCODE() + "' AND EMAIL != '';";
                    }

                    dbData.fillTOTCustomerTypeListFromDB(custNameQuery, customerNameList_Orders, "");

                    autoCompleteAdapter = new AutoCompleteAdapter(context, android.R.layout.select_dialog_item, customerNameList_Orders);
                    customerNameAutoTV.setAdapter(autoCompleteAdapter);

                    try {
                        // Restoring a saved order: the pending index picks the saved name after
                        // the list has been refilled and is then cleared. A manual type change
                        // instead empties the name and email.
                        if (autoPopulateSelection_Orders != 0) {
                            customerNameAutoTV.setText(customerNameList_Orders.get(autoPopulateSelection_Orders).getACTNAME());
                            autoPopulateSelection_Orders = 0;
                        } else {
                            customerNameAutoTV.setText("");
                            txtEmail_Orders.setText("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    dbData.fillTOTCustomerTypeListFromDB("", customerNameList_Orders, Utility.getMultiliguialText(context,SELECT_CUST_NAME));
                    autoCompleteAdapter = new AutoCompleteAdapter(context, android.R.layout.select_dialog_item, customerNameList_Orders);
                    customerNameAutoTV.setAdapter(autoCompleteAdapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        customerNameAutoTV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Emptying the name box clears the customer and email, which lets isOrderGiven and
                // saveOrderData treat the row as having no customer.
                if (autoCompleteAdapter != null) {
                    if (text.toString().length() == 0) {
                        cust_code = "";
                        txtEmail_Orders.setText("");
                    }
                }
            }
        });
        customerNameAutoTV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Indexes the full name list with the clicked position and then records its
                // ACTCODE as cust_code.
                TBACTIVITY customerNameModel = customerNameList_Orders.get(i);
                // After a restore the saved email is kept once; only later picks copy the
                // customer's master email, or clear the box when that email is null or blank.
                if (isAutoPopulateEmail) {
                    isAutoPopulateEmail = false;
                } else {
                    if (autoPopulateSelection_Orders != 0) {
                        autoPopulateSelection_Orders = 0;
                    } else {
                        if (customerNameModel != null && customerNameModel.getEMAIL() != null) {
                            if (!customerNameModel.getEMAIL().trim().equals("")) {
                                txtEmail_Orders.setText(customerNameModel.getEMAIL());
                            } else {
                                txtEmail_Orders.setText("");
                            }
                        } else {
                            txtEmail_Orders.setText("");
                        }
                    }
                }
                cust_code = customerNameModel.getACTCODE();
                Utility.hideKeyBoardIfNotNeeded(context);
            }
        });

        btnEditEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtEmail_Orders.setEnabled(true);
                txtEmail_Orders.requestFocus();
                Utility.showSoftKeyboardIfNeeded(context, txtEmail_Orders);
            }
        });

        btnAddEmailToMaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the add-to-master state and its icon only while the email box is editable.
                if (txtEmail_Orders.isEnabled()) {
                    if (!addEmailToMaster) {
                        btnAddEmailToMaster.setImageResource(R.drawable.add_orders_email_to_master_checked);
                        addEmailToMaster = true;
                    } else {
                        btnAddEmailToMaster.setImageResource(R.drawable.add_orders_email_to_master);
                        addEmailToMaster = false;
                    }
                }
            }
        });
        // Offline orders read field config for screen "211", regular orders for screen "103"; the
        // other keys are shared.
        if(!isOfflineOrder){
            mandatoryArraylist = dbHandler.getMandatoryValidationFields("103", moduleID,pType, activityCode + "",ulUpFlag,getActivity());
        }else {
            mandatoryArraylist = dbHandler.getMandatoryValidationFields("211", moduleID,pType, activityCode + "",ulUpFlag,getActivity());
        }

        // Must come before setOrdersAdapter, which reads the same config for visibility and
        // limits.
        if (mandatoryArraylist != null) {
            makeMandatoryFields(customerTypeList);
        }
        if (isAutoPopulate) {
            populateDataFromDB(tbactivity);
        }
        // Read before setOrdersAdapter, because SIOListAdapter receives it in its constructor.
        balanceCheckFlagFromDB = dbData.getBalanceCheckFlagFromDB(activityCode);

        setOrdersAdapter(tbactivity, isAutoPopulate);
        initPhotoSignatureLayout(view, tbactivity, isAutoPopulate);


        button_photos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Photos can be taken only after at least one SKU row exists; otherwise a warning
                // is shown.
                if (orderList != null && orderList.size() > 0) {


                    ArrayList<HashMap<String, String>> listphoto = dbHandler.getQueryResultInArrayListwhereClause
                            ("TBFIELDCONFIG","SCREENID = '103' AND " +
                                    "MODULEID = '" + moduleID + "' AND " +
                                    "PTYPE = '" + pType + "'AND " +
                                    "ACTIVITYCODE = '" + activityCode + "' AND " +
                                    "PARTYSUBTYPE = '" + ulUpFlag + "' AND " +
                                    "FIELDID = '7'");

                    if (listphoto.size()>0) {
                        // MANDATORY and MANDATORY_COUNT of field 7 are parsed as integers, with
                        // null or empty read as 0; non-numeric text throws and is not caught here.
                        mandatoryImage = (listphoto.get(0).get("MANDATORY") != null && !listphoto.get(0).get("MANDATORY")
                                .equalsIgnoreCase("")) ? Integer.parseInt(listphoto.get(0).get
                                ("MANDATORY")) : 0;

                        mandatoryMaxImageCount = (listphoto.get(0).get("MANDATORY_COUNT") != null && !listphoto.
                                get(0).get("MANDATORY_COUNT").equalsIgnoreCase("")) ?
                                Integer.parseInt(listphoto.get(0).get("MANDATORY_COUNT")) :
                                0;
                    }
                    // Starts the camera screen with request code 405, for screen "103" and an
                    // empty entry number, matching the rows counted for the badge.
                    Intent mIntent = new Intent(context, TakePictureActivity.class);
                    mIntent.putExtra("TXNID", TOTActivity.transactionID);
                    mIntent.putExtra("SCREENID", "103");
                    mIntent.putExtra("ACTCODE", "" + activityCode);
                    mIntent.putExtra("isAutoPopulate", isAutoPopulate);
                    mIntent.putExtra("EntryNo", "");
                    mIntent.putExtra("iscampAction", false);
                    mIntent.putExtra("MandatoryImageCount", mandatoryImage);
                    mIntent.putExtra("MandatoryMaxImageCount", mandatoryMaxImageCount);
                    mIntent.putExtra("isSingleImageVisible", false);
                    mIntent.putExtra("PCODE", pCode);
                    mIntent.putExtra("PLANDATE", mPlanDate);
                    ((Activity) context).startActivityForResult(mIntent, 405);
                } else {
                    Utility.showSweetAlert(context, Utility.getMultiliguialText(context,"Please add atleast 1 SKU(s)"), SweetAlertDialog.WARNING_TYPE);
                }
            }
        });

    }

    /**
     * Reads the saved offline rows of this transaction joined to their SKU names. When any row
     * exists, it takes the first row's CUST_CODE as supplierCode and shows the total row.
     */
    public void prepareDataForAutoPlot(){
        String quey="SELECT DISTINCT T.*, B.COL2 AS SKUNAME  FROM TXNSOFTORDER T INNER JOIN TBBRAND " +
                "B ON T.SKUCODE = B.COL3 WHERE T.TXNID='"+transactionID+"'";
        ArrayList<HashMap<String, String>> listName = dbHandler.getQueryResultInArrayList(quey);
        if (!listName.isEmpty()){
            supplierCode = listName.get(0).get("CUST_CODE");
            finalAmountOfflineLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one CustomSpinnerDO per TBCUSTTYPE row for module '5' and this activity code, all
     * unchecked. Neither argument changes the result, and no rows give an empty list.
     */
    private ArrayList getCustomerType(String pType, boolean isCheckboxVisible) {

        ArrayList<CustomSpinnerDO> retrunModelArraylist = new ArrayList<>();
        String sql;
        sql = "Select * from TBCUSTTYPE where MODULEID = '5' AND ACTIVITY_CODE = '" +
                activityCode + "'";
        ArrayList<HashMap<String, String>> customerTypeArraylist = dbHandler.getQueryResultInArrayList(sql);
        ArrayList<CustomSpinnerDO> filterDataSpinnerArraylist = new ArrayList();
        if (customerTypeArraylist != null) {
            if (customerTypeArraylist != null && customerTypeArraylist.size() > 0) {
                for (int i = 0; i < customerTypeArraylist.size(); i++) {
                    CustomSpinnerDO customModel = new CustomSpinnerDO();

                    customModel.setId(customerTypeArraylist.get(i).get("_id"));
                    customModel.setName(customerTypeArraylist.get(i).get("PTYPENAME"));
                    customModel.setShortName(customerTypeArraylist.get(i).get("PTYPE"));
                    customModel.setDisplayName(customerTypeArraylist.get(i).get("DISPLAY_NAME"));
                    //by default unselect all the option
                    customModel.setChecked(false);

                    filterDataSpinnerArraylist.add(customModel);
                }
                retrunModelArraylist = filterDataSpinnerArraylist;
            }


        }
        return retrunModelArraylist;
    }

    /**
     * Shows the assign-to section with the selected share icon when flag is true, and hides it
     * with the deselected icon otherwise; the view argument is not read.
     */
    private void onShareButtonClicked(View v, boolean flag) {
        if (flag) {
            orderAssignToLayout.setVisibility(View.VISIBLE);
            img_share.setImageResource(R.drawable.share_select20px);
        } else {
            orderAssignToLayout.setVisibility(View.GONE);
            img_share.setImageResource(R.drawable.share_deselect20px);
        }
    }

    /**
     * Derives quantity and amount visibility and limits from field config, builds the adapter for
     * the current mode, and reads the BU visibility flags. When restoring a regular order, it
     * preselects the saved customer type and customer.
     */
    private void setOrdersAdapter(final TBACTIVITY tbactivity, boolean isAutoPopulate) {

        // Defaults: quantity shown ("1"), amount hidden ("0"). Field IDs 3 and 4 both set the
        // quantity values, with the later row winning, and field 5 sets the amount values; empty
        // or null visibility falls back to these defaults.
        String qtyVisible = "1";
        String amtVisible = "0";
        if (mandatoryArraylist != null) {
            for (TBFIELDCONFIG tbFieldConfig : mandatoryArraylist) {

                switch (tbFieldConfig.getFIELDID()) {
                    case "3":
                        qtyVisible = tbFieldConfig.getVISIBLE();
                        amountmandatory.setQtyMandatorySkuCount(tbFieldConfig.getMANDATORY());
                        amountmandatory.setQtyMandatoryCount(tbFieldConfig.getMANDATORY_COUNT());
                        break;

                    case "4":
                        qtyVisible = tbFieldConfig.getVISIBLE();
                        amountmandatory.setQtyMandatorySkuCount(tbFieldConfig.getMANDATORY());
                        amountmandatory.setQtyMandatoryCount(tbFieldConfig.getMANDATORY_COUNT());
                        break;

                    case "5":
                        amtVisible = tbFieldConfig.getVISIBLE();
                        amountmandatory.setAmtMaxlength(tbFieldConfig.getFIELDCHAR());
                        amountmandatory.setAmtMandatoryCount(tbFieldConfig.getMANDATORY_COUNT());
                        amountmandatory.setAmtMandatorySkuCount(tbFieldConfig.getMANDATORY());
                        break;
                }

            }


        }
        if (qtyVisible == null || qtyVisible.equalsIgnoreCase("")) {
            qtyVisible = "1";
        }
        if (amtVisible == null || amtVisible.equalsIgnoreCase("")) {
            amtVisible = "0";
        }

        amountmandatory.setAmtVisible(amtVisible);
        amountmandatory.setQtyVisible(qtyVisible);

        OrderAmountUpdateListener orderAmountUpdateListener = new OrderAmountUpdateListener<String>() {
            @Override
            public void onAmountUpdate(String oldValue, String newValue) {
                // Keeps a running total from each row's change. For example, a total of 150 with a
                // row going from 40 to 25 gives 150 - 40 + 25 = 135, shown as "135.00".
                finalAmountTotal= finalAmountTotal-Double.parseDouble(oldValue)+Double.parseDouble(newValue);
                tvTotal.setText(String.format("%.2f",finalAmountTotal));
                Log.d("offline", "onAmountUpdate: "+finalAmountTotal);
            }
        };
        // Only one adapter is built, so ordersAdapter stays null in offline mode and
        // offlineOrderAdapter stays null otherwise.
        if (isOfflineOrder){
            offlineOrderAdapter=
                    new OfflineOrderAdapter(context,selectedSkuArrayList,orderAmountUpdateListener,activityCode,pCode,maxAllowedDigit);
            ordersListView.setAdapter(offlineOrderAdapter);
        }else {
            ordersAdapter =
                    new SIOListAdapter(context,orderList,activityCode,balanceCheckFlagFromDB,this,maxAllowedDigit,amountmandatory, false);
            ordersListView.setAdapter(ordersAdapter);
        }

        // Codes 2 and 1 give the amount and quantity flags; when one is false, the matching count
        // check and cross check are skipped.
        isAmountBusetupVisible = dbHandler.getBUSetUpVisibility(2, activityCode);
        isQuantityBusetupVisible = dbHandler.getBUSetUpVisibility(1,activityCode);

        if (isAutoPopulate) {
            try {
                if (orderList.size() > 0) {
                    // Finds the spinner position whose ACTCODE equals the first saved row's
                    // customer type. It then finds that row's customer in the refilled name list,
                    // stores its index and email, and selects the type, which makes the type
                    // listener fill the name.
                    for (int i = 0; i < customerTypeSpinner_Orders.getAdapter().getCount(); i++) {
                        String custType = ((TBACTIVITY) customerTypeSpinner_Orders.getAdapter().getItem(i)).getACTCODE();
                        if (custType.equals(orderList.get(0).getCust_type())) {
                            String custNameQuery;
                            if (tbactivity.getEMAIL_FLAG().trim().equals("1")) {
                                custNameQuery = "SELECT COL0,COL1,EMAIL FROM TBPARTY WHERE COL4='" +
                                        custType + "';"; //show all cust code
                            } else {
                                custNameQuery = "SELECT COL0,COL1,EMAIL FROM TBPARTY WHERE COL4='" +
                                        custType + "' AND EMAIL != '';"; //show cust code with email flag
                            }

                            //Setting Customer Name list
                            dbData.fillTOTCustomerTypeListFromDB(custNameQuery, customerNameList_Orders,
                                    Utility.getMultiliguialText(context, ""));
                            for (int j = 0; j < customerNameList_Orders.size(); j++) {
                                if (customerNameList_Orders.get(j).getACTCODE().equals(orderList.get(0).getCust_code())) {
                                    autoPopulateSelection_Orders = j;
                                    isAutoPopulateEmail = true;
                                    cust_code = customerNameList_Orders.get(j).getACTCODE();
                                    txtEmail_Orders.setText(orderList.get(0).getEMAIL());
                                    // Selecting the type fires the listener that later reads
                                    // autoPopulateSelection_Orders, so the index must be set
                                    // before this call.
                                    customerTypeSpinner_Orders.setSelection(i);
                                    if (orderList.get(0).getADD_TO_MASTER().equals("1")) {
                                        addEmailToMaster = true;
                                    }else {
                                        addEmailToMaster = false;
                                    }
                                    break;
                                }
                            }
                            // A restored order with a matching type always opens the assign-to
                            // section.
                            onShareButtonClicked(null, true);
                            break;
                        }
                    }
                }
            }catch (Exception exception){
                exception.printStackTrace();
            }
        }
    }


    @Override
    public void setPhotoCount(String actCode, int photoCount, int signatureCount, boolean isPhoto) {
        try {
            View rootView = (View) ordersListView.getParent().getParent();
            if (isPhoto) {
                TextView photoText = (TextView) rootView.findViewById(R.id.button_photos);
                photoText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.camera, 0, 0, 0);
                photoText.setText(" " + Utility.getMultiliguialText(context, "Photos") + " (" + photoCount + ")");
            } else {
                TextView linkView = (TextView) rootView.findViewById(R.id.button_signature);
                linkView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.business_card_bill_signature, 0, 0, 0);
                linkView.setText(" " + Utility.getMultiliguialText(context, "Signature") + " (" + signatureCount + ")");
                if (signatureCount == 1) {
                    linkView.setTextColor(Color.GREEN);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the brand picker finishes: refills orderList for the chosen brands using the
     * current pType and refreshes the list. Exceptions are printed and the list is left as it was.
     */
    @Override
    public void doneBtnClicked(ArrayList<TBBRAND> selectedBrandList, ArrayList<SIO> selectedOrderList) {
        try {
            dbData.getListOfSKUsforSelectedBrands(orderList, selectedBrandList, activityCode,false,transactionID,false,pType);
            ordersAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offline counterpart: refills the SKU lists, shows the total row when anything is selected,
     * and hands the selection to the adapter.
     */
    @Override
    public void offlineDoneBtnClicked(ArrayList<TBPRDBAND> selectedOrderList) {
        try {
            dbData.getListOfSKUs(skuArrayList,selectedOrderList,activityCode,false,transactionID,false,pType,pCode);
            if (selectedOrderList.size()>0){
                finalAmountOfflineLayout.setVisibility(View.VISIBLE);
            }
            offlineOrderAdapter.refreshList(selectedOrderList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPhotosAndSignatureLayout(View rootView, TBACTIVITY tbactivity, final int activityCode, final boolean isAutoPopulate) {

        try {
            if (tbactivity.getSIGNATURE_FLG() != null && tbactivity.getSIGNATURE_FLG().trim().equals("1")) {
                TextView imageTextView = (TextView) rootView.findViewById(R.id.button_signature);
                imageTextView.setVisibility(View.VISIBLE);
                imageTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        signatureDialog = new SignatureDialog(context, transactionID, moduleID,
                                activityCode + "", isAutoPopulate, false,"",false);
                    }
                });
            }
            if (tbactivity.getPHOTO_FLG() != null && tbactivity.getPHOTO_FLG().trim().equals("1")) {
                TextView photoTextView = (TextView) rootView.findViewById(R.id.button_photos);
                photoTextView.setVisibility(View.VISIBLE);
                photoTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        photoDialog = new PhotoDialog(context, transactionID, moduleID,
                                activityCode + "", isAutoPopulate, false,"");
                    }
                });

            }

            if (activityCode == 107 || activityCode == 116) {
                //No need to show photo count on to image
            } else {
                String query = "select img_url  from " + "TXNSGP" + " where " +
                        "actcode" + " ='" + activityCode + "' and " +
                        "txnid" + " = '" + transactionID + "' and " +
                        "img_type" + " ='2'";
                String[][] data = dbHandler.genericSelect(query, 1);
                if (data != null && data.length > 0) {
                    setPhotoCount("" + activityCode, data.length, 0, true);
                }

                query = "select img_url  from " + "TXNSGP" + " where " +
                        "actcode" + " ='" + activityCode + "' and " +
                        "txnid" + " = '" + transactionID + "' and " +
                        "img_type" + " ='1'";
                data = dbHandler.genericSelect(query, 1);
                if (data != null && data.length > 0) {
                    setPhotoCount("" + activityCode, 0, 1, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when the offline order's rows were not written; its count and photos are then
     * left as they are.
     */
    public boolean saveOrderData(final CommonDataSave commonDataSave) {

        try {
            // The local copy points at the list held now, which onListUpdate may have replaced
            // since the view was built.
            ArrayList<SIO> orderList = this.orderList;
            ArrayList<TXNORDER> txnorderArrayList = new ArrayList<>();

            if(!isOfflineOrder){
                if (orderList != null && orderList.size() > 0) {
                    int entryNo = 0;
                    for (SIO siomodel : orderList) {

                        // On submit (draft "2") rows with both quantity and amount at 0 are left
                        // out; drafts keep every row.
                        if (!commonDataSave.getDraftValue().equalsIgnoreCase("2") || siomodel.getQuantity() != 0 || siomodel.getAmount() != 0) {
                            String datetime = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");
                            // Key is the yyyyMMddHHmmssSSS time stamp followed by a running
                            // counter, so rows written in the same millisecond still differ: with
                            // stamp S the rows get S0, S1, S2.
                            String txnNo = datetime + entryNo++;
                            String brandCode = siomodel.getSkuCode();
                            String skuCode = siomodel.getBrandCode();

                            String quantity = siomodel.getDisplayQuantity();
                            String amount = siomodel.getAmount() + "";

                            String partyType = "";
                            String custCode = "";
                            int partyTypeItem = customerTypeSpinner_Orders.getSelectedItemPosition();

                            // Customer type and code are saved only when a type other than
                            // position 0 is chosen and a customer is picked; otherwise both are
                            // saved empty.
                            if (partyTypeItem != 0) {
                                if (!cust_code.equals("")) {
                                    partyType = ((TBACTIVITY) customerTypeSpinner_Orders.getSelectedItem()).getACTCODE();
                                    custCode = cust_code;
                                }
                            }

                            TXNORDER txnorder = new TXNORDER();

                            txnorder.setTXNID(transactionID);
                            txnorder.setENTRYNO(txnNo);
                            txnorder.setBRANDCODE(brandCode);
                            txnorder.setQUANTITY(quantity);
                            txnorder.setAMT(amount);
                            txnorder.setCUST_TYPE(partyType);
                            txnorder.setCUST_CODE(custCode);
                            txnorder.setSYNCFLAG("0");
                            txnorder.setDATETIME(commonDataSave.getDateTime());
                            txnorder.setLAT(commonDataSave.getLattitude());
                            txnorder.setLNG(commonDataSave.getLongitude());
                            txnorder.setDRAFT(commonDataSave.getDraftValue());
                            txnorder.setKEY_COL(txnNo);
                            txnorder.setOPRTN("N");
                            txnorder.setSKUCODE(skuCode);
                            txnorder.setEMAIL(txtEmail_Orders.getText().toString());

                            if (addEmailToMaster) {
                                txnorder.setADD_TO_MASTER("1");
                            } else {
                                txnorder.setADD_TO_MASTER("0");
                            }
                            txnorderArrayList.add(txnorder);
                        }
                    }
                    // Rows are inserted only when orderList has at least one row, and the TXNCOUNT
                    // row is added only on submit with the count flag on, counting every TXNORDER
                    // row of this transaction.
                    dbHandler.insertOrders(txnorderArrayList);
                    if (commonDataSave.getTxnCountFlagEnable() == 1) {
                        if (commonDataSave.getDraftValue().equalsIgnoreCase("2")) {
                            //submit
                            String sql="INSERT INTO TXNCOUNT(TXNID,TXNTABLE,RECCOUNT) VALUES('" + transactionID + "'," +
                                    "'TXNORDER',(SELECT COUNT(*) FROM TXNORDER WHERE TXNID = '" + transactionID + "'))";
                            dbHandler.ExecuteQuery(sql);
                        }
                    }
                }
            }else {
                // The count row and photo move are skipped when the offline insert fails.
                if (!insertIntoTXNSOFTORDER(commonDataSave))
                    return false;
                if (commonDataSave.getTxnCountFlagEnable() == 1) {
                    if (commonDataSave.getDraftValue().equalsIgnoreCase("2")) {
                        //submit
                        String sql="INSERT INTO TXNCOUNT(TXNID,TXNTABLE,RECCOUNT) VALUES('" + transactionID + "'," +
                                "'TXNSOFTORDER',(SELECT COUNT(*) FROM TXNSOFTORDER WHERE TXNID = '" + transactionID + "'))";
                        dbHandler.ExecuteQuery(sql);
                    }
                }
            }

            // Both modes move photos under screen "103", after the order rows are written, then
            // the signature, staged under the report's module.
            savePhoto_Data("103", "" + activityCode, commonDataSave.getDraftValue());
            savePhoto_Data(moduleID, "" + activityCode, commonDataSave.getDraftValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Writes one TXNSOFTORDER row per selected SKU, carrying the chosen supplier type and
     * supplier. Returns false when the rows were rolled back.
     */
    public boolean insertIntoTXNSOFTORDER(CommonDataSave commonDataSave){
        try {
         // Every insert runs inside one transaction, so one failing row rolls back all rows of
         // this save.
         final SQLiteDatabase db= DatabaseOpenHelper.getInstance(context);
            try {
                db.beginTransaction();
                SQLiteStatement insert = db.compileStatement("INSERT INTO TXNSOFTORDER ( TXNID , TXNDATE , ENTRYNO ,  BRNDCODE ,  QUANTITY ,  SKUCODE ,  EMAIL ,  ADD_TO_MASTER ,  SKURATE ,  AMOUNT ,  CUST_TYPE  ,  CUST_CODE ,  SYNCFLAG ,  DATETIME ,  LAT ,  LNG ,  DRAFT ,  KEY_COL ,  OPRTN ,  UNLISTED_NAME ,  BU ,  GEOCODE, PCODE) \nVALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? , ?)");
                int entryNo = 0;
                for (TBPRDBAND tbbrbad : selectedSkuArrayList) {
                    // On submit, SKUs with a blank or zero quantity are skipped; a non-numeric
                    // quantity makes parseInt throw, which rolls back the whole save.
                    if (!(commonDataSave.getDraftValue().equalsIgnoreCase("2") &&
                            (tbbrbad.getQUANTITY().equalsIgnoreCase("") || Integer.parseInt(tbbrbad.getQUANTITY()) == 0))) {
                        insert.clearBindings();
                        String datetime = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");
                        // Entry number and key use the same time-stamp-plus-counter scheme as the
                        // regular order rows.
                        String txnNo = datetime + entryNo++;
                        insert.bindString(1, transactionID);    //TXNID
                        insert.bindString(2, mPlanDate);
                        insert.bindString(3, txnNo);
                        insert.bindString(4, "");   //"BRNDCODE"
                        insert.bindString(5, tbbrbad.getQUANTITY());   //"QUANTITY"
                        insert.bindString(6, tbbrbad.getSKUCODE());
                        insert.bindString(7, "");
                        if (addEmailToMaster) {
                            insert.bindString(8, "1");
                        } else {
                            insert.bindString(8, "0");
                        }
                        insert.bindString(9, tbbrbad.getPRICE());
                        insert.bindString(10, tbbrbad.getTOTAL());
                        insert.bindString(11, supplierPtypeToSave);  //"CUST_TYPE"
                        // bindString throws on a null value, so a supplier without a COL0, or any
                        // other null field, rolls back the save.
                        insert.bindString(12, partyData.getCOL0());
                        insert.bindString(13, "0");    //"SYNCFLAG"
                        insert.bindString(14, commonDataSave.getDateTime()); //"DATETIME"
                        insert.bindString(15, commonDataSave.getLattitude());
                        insert.bindString(16, commonDataSave.getLongitude());
                        insert.bindString(17, commonDataSave.getDraftValue()); //"DRAFT"
                        insert.bindString(18, txnNo); //"KEY_COL"
                        insert.bindString(19, "N"); //"OPRTN"
                        insert.bindString(20, "");
                        insert.bindString(21, "");
                        insert.bindString(22, "");
                        insert.bindString(23, pCode);
                        insert.executeInsert();
                    }
                }
                // Marks the work for commit; the return inside try still runs finally, whose
                // endTransaction then commits. When an exception skips this line, endTransaction
                // rolls back and the method returns false.
                db.setTransactionSuccessful();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }catch (Exception exception){
            exception.printStackTrace();
        }
        return false;
    }

    /**
     * Shows the signature button only when the activity's SIGNATURE_FLG trims to "1", and opens a
     * SignatureDialog on click. It shows the photo button and label only when PHOTO_FLG trims to
     * "1". Any exception, such as a null tbactivity, is printed and leaves the visibility as laid
     * out.
     */
    private void initPhotoSignatureLayout(View rootView, TBACTIVITY tbactivity,
                                          boolean isAutoPopulate) {

        TextView imageTextView = rootView.findViewById(R.id.button_signature);
        try {
            if (tbactivity.getSIGNATURE_FLG() != null &&
                    tbactivity.getSIGNATURE_FLG().trim().equals("1")) {
                imageTextView.setVisibility(View.VISIBLE);
                imageTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        signatureDialog = new SignatureDialog(context, transactionID, moduleID,
                                activityCode + "", isAutoPopulate, false, "", false);
                    }
                });
            } else {
                imageTextView.setVisibility(View.GONE);
            }
            if (tbactivity.getPHOTO_FLG() != null && tbactivity.getPHOTO_FLG().trim().equals("1")) {
                others_camera_frame_layout.setVisibility(View.VISIBLE);
                button_photos.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.button_photos_label).setVisibility(View.VISIBLE);
                button_photos.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

            } else {
                button_photos.setVisibility(View.GONE);
                rootView.findViewById(R.id.button_photos_label).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * State is written on every API level, so reInitializeObjects finds its keys.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        {
            // context and the database helpers are not saved; reInitializeObjects rebuilds them
            // through initObjects.
            outState.putBoolean("isAutoPopulate", isAutoPopulate);
            outState.putString("pCode", pCode);
            outState.putString("mPlanDate", mPlanDate);
            outState.putString("transactionID", transactionID);
            outState.putSerializable("tbactivity", tbactivity);
            outState.putSerializable("selectedBrandsList", selectedBrandsList);
            outState.putSerializable("orderList", orderList);
            outState.putString("moduleId", moduleID);
            outState.putSerializable("objBundleData", objBundleData);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Copies back each key present in the Bundle, leaving fields without a key as they are. It
     * then calls initObjects, whose context falls back to the attached activity. Nothing happens
     * on first creation, when the Bundle is null.
     */
    private void reInitializeObjects(Bundle savedInstanceState) {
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
            if (savedInstanceState.containsKey("selectedBrandsList"))
                selectedBrandsList = (ArrayList<TBBRAND>) savedInstanceState.getSerializable("selectedBrandsList");
            if (savedInstanceState.containsKey("orderList"))
                orderList = (ArrayList<SIO>) savedInstanceState.getSerializable("orderList");
            if (savedInstanceState.containsKey("moduleId"))
                moduleID = savedInstanceState.getString("moduleId");
            if (savedInstanceState.containsKey("objBundleData"))
                objBundleData = (ClassBundleData) savedInstanceState.getSerializable("objBundleData");

            initObjects();
        }
    }

    /**
     * Adapter callback: replaces the held list with the adapter's, so saves and checks see the
     * user's edits.
     */
    @Override
    public void onListUpdate(ArrayList<SIO> sioList) {
        this.orderList = sioList;
    }

    public boolean checkValidEmail() {
        if (isValidEmail() == true) {
            Utility.setError(context, txtEmail_Orders, "Enter valid email id");
           Log.d("Here","validemail");
            return false;
        } else {
            onShareButtonClicked(null, true);
            Log.d("Here","sharebutton");
            return true;
        }
    }

    /**
     * Returns false in just two cases: a typed email fails Utility.validEmail while a type,
     * customer and rows exist and Utility.isEmpty reports the box as filled, or the box is empty
     * while the picked customer has an email in the list. Every other path returns true.
     */
    private boolean isValidEmail() {
        if (txtEmail_Orders != null) {
            if (customerTypeSpinner_Orders.getSelectedItemPosition() != 0) {
                String email = txtEmail_Orders.getText().toString();
                if (!email.equals("")) {
                    if (ordersAdapter != null && ordersAdapter.getItemCount() > 0) {
                        if (!cust_code.equals("")) {
                            if (!Utility.isEmpty(context, txtEmail_Orders, "")) {
                                if (Utility.validEmail(email)) {
                                   Log.d("Here","emailvalid");
                                    return true;
                                } else {
                                   Log.d("Here","emailnotvalid");
                                    return false;
                                }
                            } else {
                               Log.d("Here","cust code null");
                                return true;
                            }
                        } else {
                           Log.d("Here","cust code null");
                            return true;
                        }
                    } else {
                       Log.d("Here","itemcount 0");
                        return true;
                    }
                } else {
                    if (getEmailId(cust_code).equals("")) {
                       Log.d("Here","custcodeTrue");
                        return true;
                    } else {
                       Log.d("Here","custcode");
                        return false;
                    }
                }
            } else {
               Log.d("Here","custtype0");
                return true;
            }
        } else {
           Log.d("Here","null");
            return true;
        }
    }

    /**
     * Scans the current name adapter for the first row with this ACTCODE and a non-empty EMAIL,
     * and returns that email, or "" when none is found or the adapter is null.
     */
    private String getEmailId(String cust_code) {
        if (autoCompleteAdapter != null)
            for (int i = 0; i < autoCompleteAdapter.getCount(); i++) {
                TBACTIVITY customerNameModel = autoCompleteAdapter.getItem(i);
                if (cust_code.equals(customerNameModel.getACTCODE()) && !customerNameModel.getEMAIL().equals("")) {
                    return customerNameModel.getEMAIL();
                }
            }
        return "";
    }

    /**
     * True when the list adapter is empty or no customer type is chosen. With a type chosen, at
     * least one row must have a quantity or amount above 0; for example, rows with (0, 0) and (2,
     * 0) give true.
     */
    public boolean isOrderGiven() {
        if (ordersAdapter != null && ordersAdapter.getItemCount() == 0) {
            return true;
        } else if (customerTypeSpinner_Orders.getSelectedItemPosition() != 0) {
            for (int i = 0; i < orderList.size(); i++) {
                SIO siomodel = orderList.get(i);
                if (siomodel.getQuantity() > 0 || siomodel.getAmount() > 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * True when the offline list is empty or no supplier is picked. Otherwise some selected SKU
     * needs a numeric quantity above 0; blank quantities are passed over, and other non-numeric
     * text throws.
     */
    public boolean isOrderGivenOffline() {
        if (offlineOrderAdapter != null && offlineOrderAdapter.getItemCount() == 0) {
            return true;
        } else if (!partyData.getCOL0().equalsIgnoreCase("")){
            for (int i = 0; i <selectedSkuArrayList.size(); i++) {
                if (!selectedSkuArrayList.get(i).getQUANTITY().equalsIgnoreCase("")
                        && Integer.parseInt(selectedSkuArrayList.get(i).getQUANTITY())>0){
                    return true;
                }
            }
            return false;
        }else {
            return true;
        }
    }

    /**
     * Adds " *" to the label of each required field, meaning its MANDATORY is not "0". Field 1
     * covers customer type and supplier type, field 2 customer name and supply-from, and field 3
     * email, whose input type also comes from its config. Exceptions are printed and stop the
     * remaining rows.
     */
    private void makeMandatoryFields(ArrayList<TBACTIVITY> customerTypeList) {
        try {
         for (TBFIELDCONFIG tbFieldConfig : mandatoryArraylist) {

                switch (tbFieldConfig.getFIELDID()) {

                    case "1":
                        if (!tbFieldConfig.getMANDATORY().equals("0")) {
                            updateCustomerTypeList(customerTypeList,
                                    Utility.getMultiliguialText(context, "Select customer type") + " *");
                            supplierTypeAutoCompleteTV.setHint(Utility.getMultiliguialText(context, "Supplier Type") + " *");
                        } else {
                            updateCustomerTypeList(customerTypeList,
                                    Utility.getMultiliguialText(context, "Select customer type "));
                            supplierTypeAutoCompleteTV.setHint(Utility.getMultiliguialText(context, "Supplier Type") );
                        }
                        // The customer-type adapter is rebuilt, so the changed header text at
                        // position 0 is shown.
                        spinnerAdapterCustomerType = new CustomSpinnerAdapter_TOT(context, R.layout.visit_detalis_item, customerTypeList);
                        customerTypeSpinner_Orders.setAdapter(spinnerAdapterCustomerType);
                        break;

                    case "2":
                        if (!tbFieldConfig.getMANDATORY().equals("0")) {
                            customerNameAutoTV.setHint(Utility.getMultiliguialText(context, "Enter customer name") + " *");
                            supplyFromAutoCompleteTV.setHint(Utility.getMultiliguialText(context, "Supply From") + " *");
                        } else {
                            customerNameAutoTV.setHint(Utility.getMultiliguialText(context, "Enter customer name"));
                            supplyFromAutoCompleteTV.setHint(Utility.getMultiliguialText(context, "Supply From"));
                        }
                        break;

                    case "3":
                        if (!tbFieldConfig.getMANDATORY().equals("0")) {
                            txtEmail_Orders.setHint(Utility.getMultiliguialText(context, "Enter email ID") + " *");
                        } else {
                            txtEmail_Orders.setHint(Utility.getMultiliguialText(context, "Enter email ID"));
                        }
                        Utility.setInputType(txtEmail_Orders, tbFieldConfig);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renames only the first entry, the header row; an empty or null list is left alone.
     */
    private void updateCustomerTypeList(ArrayList<TBACTIVITY> arrayList, String text) {
        if (arrayList != null && arrayList.size() > 0) {
            arrayList.get(0).setACTNAME(text);
        }
    }

    /**
     * Sends offline orders to isValidOfflineOrder and all others to isFormValidate.
     */
    public boolean isValidate() {

     if (isOfflineOrder){
         return isValidOfflineOrder();
     }else {
         return isFormValidate();
     }



    }


    /**
     * Checks the offline order in this order: the quantity counts, then the required supplier type
     * and supplier, then the quantity cross check when its set-up flag is on. An empty adapter
     * passes at once, while a null adapter with field config fails. An exception is printed and
     * the method then returns true.
     */
    public boolean isValidOfflineOrder(){
       try {
           isAmtforQty = false;
           isQtyforAmt = false;
           isQuantityMandatoryCount = false;
           isAmountMandatoryCount = false;
           isQuantityMandatorySkuCount = false;
           isAmountMandatorySkuCount = false;
           isQuantityNonBalnkCheck =false;
           isSupplierTypeNotSelected=false;
           isSupplierNotselected=false;
           isQuantityNonZero=false;

           // When field config is null, only the cross check at the end can fail.
           if (mandatoryArraylist != null) {
               //Quantity Mandatory

               if ((skuArrayList.size()>0 || selectedSkuArrayList.size()>0) && !checkQauntitymandatoryCountOfflineOrder())
                   return false;

               //check if sio list is not cleared and filled up completely by user
               if (offlineOrderAdapter != null && offlineOrderAdapter.getItemCount() > 0) {
                   for (TBFIELDCONFIG tbFieldConfig : mandatoryArraylist) {
                       switch (tbFieldConfig.getFIELDID()) {
                           case "1":
                               if (supplierPtypeToSave!=null && supplierPtypeToSave.equalsIgnoreCase("")) {
                                   if (!tbFieldConfig.getMANDATORY().equals("0") &&
                                           supplierPtypeToSave.equalsIgnoreCase("")) {
                                       isSupplierTypeNotSelected=true;
                                       Utility.showSweetAlert(context, Utility.getMultiliguialText(context,
                                               "Please select supplier type"), SweetAlertDialog.WARNING_TYPE);
                                       return false;
                                   }
                               }
                               break;
                           case "2":
                               // Required supplier: fails when partyData has an empty COL0, and
                               // sets isSupplierNotselected before showing the warning.
                               if (partyData!=null  && partyData.getCOL0().equalsIgnoreCase("")) {
                                   if (!tbFieldConfig.getMANDATORY().equals("0") && (partyData.getCOL0().equals("")
                                           || supplierCode.equals("999"))) {
                                       isSupplierNotselected=true;
                                       Utility.showSweetAlert(context, Utility.getMultiliguialText(context,"Please select supplier from"), SweetAlertDialog.WARNING_TYPE);
                                       return false;
                                   }
                               }

                               break;
                       }
                   }
               } else {
                   return offlineOrderAdapter != null && offlineOrderAdapter.getItemCount() == 0;
               }
           }

           // Runs only when SKUs exist and the quantity set-up flag is on; every selected SKU then
           // needs a quantity above 0.
           if (( skuArrayList.size()>0 || selectedSkuArrayList.size()>0)&& isQauntityMandatoryOrder) {
               if (!checkQuantityforAmountOfflineOrder())
                   return false;
           }

        }catch (Exception exception){
           exception.printStackTrace();
        }
        return true;
    }

    /**
     * Checks the regular order in this order: the quantity count, the amount count (only when
     * amount is visible), order content and required customer fields, and then the quantity and
     * amount cross checks when their set-up and BU flags allow. An exception is printed and the
     * method then returns true.
     */
    public boolean isFormValidate() {
        try {


            isAmtforQty = false;
            isQtyforAmt = false;
            isQuantityMandatoryCount = false;
            isAmountMandatoryCount = false;
            isQuantityMandatorySkuCount = false;
            isAmountMandatorySkuCount = false;
            isQuantityNonBalnkCheck =false;
            if (mandatoryArraylist != null) {
                // Quantity mandatory count
                if (brandListOrder.size()>0 && !checkQauntitymandatoryCount())
                    return false;

               //Amount mandatory count
                if (brandListOrder.size()>0 && !checkAmountmandatoryCount() && amountmandatory.getAmtVisible().equalsIgnoreCase("1"))
                    return false;

                //check if sio list is not cleared and filled up completely by user
                if (ordersAdapter != null && ordersAdapter.getItemCount() > 0) {
                    // With rows present, isOrderGiven must hold before the customer fields are
                    // checked; a chosen type with all quantities and amounts at 0 fails here.
                    if (isOrderGiven()) {
                        for (TBFIELDCONFIG tbFieldConfig : mandatoryArraylist) {
                            //Field ID: 1 - Party Type
                            //Field ID: 2 - Party Name
                            //Field ID: 3 - Email ID
                            switch (tbFieldConfig.getFIELDID()) {
                                case "1":
                                    if (customerTypeSpinner_Orders.getSelectedItemPosition() != 0) {
                                        if (!tbFieldConfig.getMANDATORY().equals("0") &&
                                                customerTypeSpinner_Orders.getSelectedItemPosition() == 0) {
                                            return false;
                                        }
                                    }
                                    break;
                                case "2":
                                    if (customerTypeSpinner_Orders.getSelectedItemPosition() != 0) {
                                        // Required customer name: with a type chosen, an empty
                                        // cust_code or the placeholder "999" fails.
                                        if (!tbFieldConfig.getMANDATORY().equals("0") && (cust_code.equals("")
                                                || cust_code.equals("999"))) {
                                            return false;
                                        }
                                    }
                                    break;
                                case "3":
                                    // Required email fails when isValidEmail returns false.
                                    // Otherwise, with a type chosen and a regex configured, a
                                    // non-blank email must also match that regex.
                                    if (!tbFieldConfig.getMANDATORY().equals("0") && !isValidEmail()) {
                                        return false;
                                    } else if (customerTypeSpinner_Orders.getSelectedItemPosition() != 0) {
                                        if (tbFieldConfig.getREGEXCHARS() != null && !tbFieldConfig.getREGEXCHARS().equals("")) {
                                            if (!txtEmail_Orders.getText().toString().trim().equals("")
                                                    && !Utility.isValidREGEX(txtEmail_Orders, tbFieldConfig)) {
                                                return false;
                                            }
                                        }
                                    }
                                    break;
                            }
                        }

                    } else {
                        return false;
                    }
                } else {
                    // An empty list passes at once, skipping the cross checks; a null adapter
                    // fails.
                    return ordersAdapter != null && ordersAdapter.getItemCount() == 0;
                }
            }

           // These cross checks also need the quantity or amount column to be visible.
           if (brandListOrder.size()>0 && isQauntityMandatoryOrder &&amountmandatory.getQtyVisible().equalsIgnoreCase("1") && isQuantityBusetupVisible) {
                if (!checkQuantityforAmount())
                    return false;
            }

            if (brandListOrder.size()>0 && isAmountMandatoryOrder &&amountmandatory.getAmtVisible().equalsIgnoreCase("1") && isAmountBusetupVisible) {
                if (!checkAmountforQuantity())
                    return false;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }


    private boolean checkQuantityNonBlank(){
        if (orderList != null && orderList.size() > 0) {
            int blankCount = 0;
            for (int i = 0; i < orderList.size(); i++) {
                if (!orderList.get(i).getDisplayQuantity().equalsIgnoreCase("")) {
                    return true;
                } else {
                    blankCount++;
                }
            }
            if (orderList.size() == blankCount) {
                isQuantityNonBalnkCheck =true;
                return false;
            }
        }
        return true;
    }

    public boolean isQuantityNonBalnkCheck(){
        return isQuantityNonBalnkCheck;
    }

    /**
     * Fails on the first row with a quantity above 0 and an amount of 0 or less, and sets
     * isAmtforQty; for example, quantity 5 with amount 0 fails.
     */
    private boolean checkAmountforQuantity() {
        for (int i = 0; i < orderList.size(); i++) {
            if (orderList.get(i).getQuantity() > 0 && orderList.get(i).getAmount() <= 0) {
                isAmtforQty = true;
                return false;
            }
        }
        return true;
    }

    /**
     * Mirror of the check above: a row with an amount above 0 and no positive quantity fails and
     * sets isQtyforAmt.
     */
    private boolean checkQuantityforAmount() {
        for (int i = 0; i < orderList.size(); i++) {
            if (orderList.get(i).getAmount() > 0 && orderList.get(i).getQuantity() <= 0) {
                isQtyforAmt = true;
                return false;
            }
        }
        return true;
    }
    /**
     * Every selected SKU needs a quantity above 0; a blank quantity makes parseInt throw, which
     * the caller catches.
     */
    private boolean checkQuantityforAmountOfflineOrder() {
        for (int i = 0; i < selectedSkuArrayList.size(); i++) {
            if (Integer.parseInt(selectedSkuArrayList.get(i).getQUANTITY()) <= 0) {
                isQtyforAmt = true;
                return false;
            }
        }
        return true;
    }

    /**
     * Enforces the configured minimum number of SKUs and minimum total quantity when either is
     * above 0 and the BU quantity flag is on. For example, with SKU count 2, total 10 and
     * quantities 4, 0, 5: three rows pass, two positive rows pass, and the total of 9 is below 10,
     * so it sets isQuantityMandatoryCount and returns false.
     */
    private boolean checkQauntitymandatoryCount() {
        try {
            int qauntityMandatorySC =0;
            if (!amountmandatory.getQtyMandatoryCount().equalsIgnoreCase("")) {
                qauntityMandatoryCount = Integer.parseInt(amountmandatory.getQtyMandatoryCount());
            }
            if (!amountmandatory.getQtyMandatorySkuCount().equalsIgnoreCase("")) {
                qauntityMandatorySC = Integer.parseInt(amountmandatory.getQtyMandatorySkuCount());
            }

            if ((qauntityMandatorySC > 0 || qauntityMandatoryCount > 0)&&isQuantityBusetupVisible) {

                //mandatory sku count validation
                int skuCount = orderList.size();
                // First compares the number of rows, then below the number of rows with a positive
                // quantity, so zero-quantity rows count only in the first test.
                if (skuCount < qauntityMandatorySC) {
                    isQuantityMandatorySkuCount = true;
                    return false;
                }
                //mandatory quantity count validation
                skuCount = 0;
                int totalAmount = 0;
                if (orderList.size() <= 0) {
                    isQuantityMandatoryCount = true;
                    return false;
                }
                for (int i = 0; i < orderList.size(); i++) {
                    if (orderList.get(i).getQuantity() > 0) {
                        skuCount++;
                    }
                    totalAmount += orderList.get(i).getQuantity();
                }

                if (skuCount < qauntityMandatorySC) {
                    isQuantityMandatorySkuCount = true;
                    return false;
                }

                if (totalAmount < qauntityMandatoryCount) {
                    isQuantityMandatoryCount = true;
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Offline version of the count check, without the BU flag. Blank quantities are left out of
     * both the positive-SKU count and the total; other non-numeric text throws and the check
     * passes.
     */
    private boolean checkQauntitymandatoryCountOfflineOrder() {
        try {
            int qauntityMandatorySC =0;
            if (!amountmandatory.getQtyMandatoryCount().equalsIgnoreCase("")) {
                qauntityMandatoryCount = Integer.parseInt(amountmandatory.getQtyMandatoryCount());
            }
            if (!amountmandatory.getQtyMandatorySkuCount().equalsIgnoreCase("")) {
                qauntityMandatorySC = Integer.parseInt(amountmandatory.getQtyMandatorySkuCount());
            }

            if ((qauntityMandatorySC > 0 || qauntityMandatoryCount > 0)) {

                //mandatory sku count validation
                int skuCount = selectedSkuArrayList.size();
                if (skuCount < qauntityMandatorySC) {
                    isQuantityMandatorySkuCount = true;
                    return false;
                }
                //mandatory quantity count validation
                skuCount = 0;
                int totalAmount = 0;
                if (selectedSkuArrayList.size() <= 0) {
                    isQuantityMandatoryCount = true;
                    return false;
                }
                for (int i = 0; i < selectedSkuArrayList.size(); i++) {
                    if (!selectedSkuArrayList.get(i).getQUANTITY().equalsIgnoreCase("")) {
                        if (Integer.parseInt(selectedSkuArrayList.get(i).getQUANTITY()) > 0) {
                            skuCount++;
                        }
                        totalAmount += Integer.parseInt(selectedSkuArrayList.get(i).getQUANTITY());
                    }
                }

                if (skuCount < qauntityMandatorySC) {
                    isQuantityMandatorySkuCount = true;
                    return false;
                }

                if (totalAmount < qauntityMandatoryCount) {
                    isQuantityMandatoryCount = true;
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Same two-step check for amounts, gated by the BU amount flag. Rows with a positive amount
     * are counted against the SKU minimum, and all amounts are added up against the amount
     * minimum; failures set the amount flags.
     */
    private boolean checkAmountmandatoryCount() {
        try {
            int amtMandatoryCount = 0, qauntityMandatorySC = 0;
            if (!amountmandatory.getAmtMandatoryCount().equalsIgnoreCase("")) {
                amtMandatoryCount = Integer.parseInt(amountmandatory.getAmtMandatoryCount());
            }
            if (!amountmandatory.getAmtMandatorySkuCount().equalsIgnoreCase("")) {
                qauntityMandatorySC = Integer.parseInt(amountmandatory.getAmtMandatorySkuCount());
            }
            if ((qauntityMandatorySC > 0 || amtMandatoryCount > 0)&&isAmountBusetupVisible) {
                int skuCount = orderList.size();
                //mandatory sku count validation
                if (skuCount < qauntityMandatorySC) {
                    isAmountMandatorySkuCount = true;
                    return false;
                }

                //mandatory amount count validation
                skuCount = 0;
                int totalAmount = 0;
                if (orderList.size() <= 0) {
                    isAmountMandatoryCount = true;
                    return false;
                }
                for (int i = 0; i < orderList.size(); i++) {
                    if (orderList.get(i).getAmount() > 0) {
                        skuCount++;
                    }
                    totalAmount += orderList.get(i).getAmount();
                }

                if (skuCount < qauntityMandatorySC) {
                    isAmountMandatorySkuCount = true;
                    return false;
                }

                if (totalAmount < amtMandatoryCount) {
                    isAmountMandatoryCount = true;
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * These getters report the flags left by the last validation run, so a caller reading them
     * before any run sees false.
     */
    public boolean isAmountPresent() {
        return isAmtforQty;
    }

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
     * Returns the parsed field value, while the other count getters return the raw config strings
     * from amountmandatory.
     */
    public String getQuantityMandatoryCount() {
        return qauntityMandatoryCount+"";
    }

    public String getAmountMandatoryCount() {
        return amountmandatory.getAmtMandatoryCount();
    }

    public String getQuantityMandatorySkuCount() {
        return amountmandatory.getQtyMandatorySkuCount();
    }

    public String getAmountMandatorySkuCount() {
        return amountmandatory.getAmtMandatorySkuCount();
    }

    public boolean getAmountBusetupVisibilty(){
        return isAmountBusetupVisible;
    }

    public boolean getQuantityBusetupVisibilty(){
        return isQuantityBusetupVisible;
    }
    //endregion

    //regionPRIVATE METHODS
    private void savePhoto_Data(String screenID, String activityCode, String draft) {
        // Moves staged rows for this transaction, screen and activity from TBTMPSGP into TXNSGP
        // with the given draft value. When no staged rows exist, TXNSGP is left untouched.
        Cursor cursor = null;
        try {
            String query = "select * from TBTMPSGP where txnid ='" + transactionID + "' and SCREENID ='" + screenID +
                    "' and ACTCODE = '" + activityCode + "'";
            cursor = dbHandler.getCusrsor(query);
            ArrayList<TXNSGP> TxnSGPArrayList = new ArrayList<>();
            if (cursor != null && cursor.getCount() > 0) {
                // Existing rows for the same key are deleted first, so a second save replaces the
                // photos instead of duplicating them.
                query = "delete from TXNSGP where txnid = '" + transactionID + "' and SCREENID ='" + screenID +
                        "' and ACTCODE = '" + activityCode + "'";
                dbHandler.ExecuteQuery(query);

                cursor.moveToFirst();
                do {
                    TXNSGP txnsgpObj = new TXNSGP();
                    txnsgpObj.setTXNID(cursor.getString(cursor.getColumnIndex("TXNID")));
                    txnsgpObj.setENTRYNO(cursor.getString(cursor.getColumnIndex("ENTRYNO")));
                    txnsgpObj.setREF_ENTRYNO(cursor.getString(cursor.getColumnIndex("REF_ENTRYNO")));
                    txnsgpObj.setSCREENID(cursor.getString(cursor.getColumnIndex("SCREENID")));
                    txnsgpObj.setACTCODE(cursor.getString(cursor.getColumnIndex("ACTCODE")));
                    txnsgpObj.setIMAGE_NAME(cursor.getString(cursor.getColumnIndex("IMAGE_NAME")));
                    txnsgpObj.setIMG_TYPE(cursor.getString(cursor.getColumnIndex("IMG_TYPE")));
                    txnsgpObj.setIMG_URL(cursor.getString(cursor.getColumnIndex("IMG_URL")));
                    txnsgpObj.setTYPE_OF_IMAGE(cursor.getString(cursor.getColumnIndex("TYPE_OF_IMAGE")));
                    txnsgpObj.setDESCRIPTION(cursor.getString(cursor.getColumnIndex("DESCRIPTION")));
                    txnsgpObj.setTITLE(cursor.getString(cursor.getColumnIndex("TITLE")));
                    txnsgpObj.setSYNCFLAG(cursor.getString(cursor.getColumnIndex("SYNCFLAG")));
                    txnsgpObj.setDATETIME(cursor.getString(cursor.getColumnIndex("DATETIME")));
                    txnsgpObj.setLAT(cursor.getString(cursor.getColumnIndex("LAT")));
                    txnsgpObj.setLNG(cursor.getString(cursor.getColumnIndex("LNG")));
                    txnsgpObj.setDRAFT(draft);
                    txnsgpObj.setKEY_COL(cursor.getString(cursor.getColumnIndex("KEY_COL")));
                    txnsgpObj.setOPRTN(cursor.getString(cursor.getColumnIndex("OPRTN")));
                    txnsgpObj.setDATASIZE(cursor.getString(cursor.getColumnIndex("DATASIZE")));
                    TxnSGPArrayList.add(txnsgpObj);
                } while (cursor.moveToNext());
                // The staged rows are deleted only after the insert call, so the temporary copy
                // remains until then.
                dbHandler.insertSGPList(TxnSGPArrayList);

                query = "delete from TBTMPSGP where txnid = '" + transactionID + "' and SCREENID ='" + screenID +
                        "' and ACTCODE = '" + activityCode + "'";
                dbHandler.ExecuteQuery(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including when a query or insert throws.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Shows the badge with the given text when it parses above 0 and hides it otherwise; a
     * non-numeric string throws NumberFormatException to the caller.
     */
    public void updateImageCount(String imageCount) {
        if (Integer.parseInt(imageCount) > 0) {
            Order_CamNotificationCount.setVisibility(View.VISIBLE);
            Order_CamNotificationCount.setText(imageCount);
        } else {
            Order_CamNotificationCount.setVisibility(View.GONE);
        }
    }

    //AutoPopulate
    private void populateDataFromDB(final TBACTIVITY tbactivity) {
    }

    @Override
    public void signatureSaveClicked() {

    }
    //endregion

}

/*
 * Shows a customer type picker, a customer name picker filtered by the chosen type, and a list of
 * per-type customer counts for one transaction, then saves them as TXNCUSTOMER rows. The fragment
 * is built by the host with its data, or rebuilt by the system and refilled from the saved Bundle
 * in onCreate; either way the database helper must be ready before onCreateView builds the views.
 * Changing the type reloads the name list through the spinner listener. In auto-populate mode, the
 * first view creation reads rows saved earlier for the transaction: it seeds the counts, selects
 * the stored type, and leaves the stored name's index in a field that the listener applies once
 * the names are reloaded. saveCustomersData writes one row per count entry plus one row for the
 * selected type and name.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TXNCUSTOMER;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.add_unplanned.dao.TOTCustomerDO;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.ClassBundleData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.CommonDataSave;
import inc.gb.cp20.repmobile2_3.reportingmodule.adapters.TOTCustomerAdapter;
import inc.gb.cp20.repmobile2_3.tot_data.CustomSpinnerAdapter_TOT;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;
import inc.gb.cp20.repmobile2_3.utility.ItemOffsetDecoration;

import java.util.ArrayList;
import java.util.List;

public class FragmentCustomer extends Fragment {

    private Typeface robotoMedium, robotoBold, fontAwesomeTypeFace;

    private CustomSpinnerAdapter_TOT spinnerAdapterCustomerName, spinnerAdapterCustomerType;


    /**
     * Types from TBPTYPE with the placeholder at index 0; each entry after the placeholder becomes
     * one count row in the list.
     */
    final ArrayList<TBACTIVITY> customerTypeList_InnerLayout = new ArrayList<TBACTIVITY>();
    /**
     * Shared name list that is cleared and refilled in place by fillTOTListFromDB, both from the
     * type listener and from populateDataFromDB.
     */
    final ArrayList<TBACTIVITY> customerNameList = new ArrayList<TBACTIVITY>();



    DatabaseOpenHelper dbHandler;
    private Context context;

    private boolean isAutoPopulate;
    /**
     * Cleared at the end of the first onCreateView, so auto-populate reads the stored rows only
     * once per instance; later view rebuilds keep the adapter's current counts instead.
     */
    boolean isPopulateFirstTime = true;

    private TOTCustomerAdapter customerAdapter;

    /**
     * Name index waiting to be applied after the type selection reloads the names; 0 means nothing
     * is pending, because index 0 is always the placeholder.
     */
    private int autoPopulateSelection_Customers = 0;
    private Spinner  customerNameSpinner, customerTypeSpinner;

    /**
     * Default module used in the customer type query unless the bundle data or saved state
     * supplies one.
     */
    private String moduleID = "9";
    private TBACTIVITY tbactivity;

    private String pCode;
    String mPlanDate;
    private ClassBundleData objBundleData;
    /**
     * Key that ties every TXNCUSTOMER row read or written here to the current transaction; it is
     * copied from TOTActivity when the fragment is constructed.
     */
    String transactionID;


    /**
     * Host-side constructor; it loads the database helper and fonts right away, so onCreateView
     * finds dbHandler already set.
     */
    public FragmentCustomer(Context context, TBACTIVITY tbactivity, boolean isAutoPopulate, ClassBundleData objBundleData) {
        this.context = context;
        this.tbactivity = tbactivity;
        this.isAutoPopulate = isAutoPopulate;
        this.objBundleData = objBundleData;
        if (this.objBundleData != null) {
            this.pCode = this.objBundleData.getpCode();
            this.mPlanDate = this.objBundleData.getPlanDate();
            this.moduleID = this.objBundleData.getModuleId();
        }
        this.transactionID = TOTActivity.transactionID;
        initObjects();
    }

    /**
     * Used when the system recreates the fragment; the fields are then filled from the saved
     * Bundle in onCreate, and initObjects runs there or in onCreateView.
     */
    public FragmentCustomer() {
        super();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores the fields before super.onCreate, so they are set before any view is built.
        reInitializeObjects(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tot_customer_layout, container, false);

        // Covers a fragment made with the no-arg constructor and no saved state, where neither
        // earlier path has loaded the helper.
        if (dbHandler == null) {
            initObjects();
        }
        initViews(view);
        // Set only after initViews, because initViews checks it to decide whether to
        // auto-populate.
        isPopulateFirstTime = false;
        return view;
    }

    private void initViews(View view) {
        customerTypeSpinner = (Spinner) view.findViewById(R.id.spinner_customerType);
        customerNameSpinner = (Spinner) view.findViewById(R.id.spinner_customer_names);
        // Holds the per-type count rows.
        RecyclerView campaignRecyclerView = (RecyclerView) view.findViewById(R.id.listCampain);


        ArrayList<TBACTIVITY> tempList = new ArrayList<TBACTIVITY>();
        // Type spinner entries come from TBCUSTTYPE for the current module; ACTCODE holds PTYPE
        // and ACTNAME holds PTYPENAME.
        String query = "SELECT TBCUSTTYPE.PTYPE as COL0,TBCUSTTYPE.PTYPENAME as COL1 FROM TBCUSTTYPE WHERE MODULEID='"+ moduleID +"' AND ACTIVITY_CODE='117';";
        fillTOTListFromDB(query,tempList,Utility.getMultiliguialText(context,"Select customer type"));
        spinnerAdapterCustomerType = new CustomSpinnerAdapter_TOT(context, R.layout.rcpa_brand_drop_down_list_item, tempList);
        customerTypeSpinner.setAdapter(spinnerAdapterCustomerType);

        // Starts with an empty query, so the name spinner holds at least the placeholder until a
        // type is picked.
        query = "";
        fillTOTListFromDB(query,customerNameList,Utility.getMultiliguialText(context,"Select customer name"));
        spinnerAdapterCustomerName = new CustomSpinnerAdapter_TOT(context, R.layout.rcpa_brand_drop_down_list_item, customerNameList);
        customerNameSpinner.setAdapter(spinnerAdapterCustomerName);

        // Reloads the customer names whenever the customer type changes
        customerTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder added by fillTOTListFromDB, so only a real type
                // loads names from TBPARTY by that type's code.
                if(position!=0) {
                    String query = "SELECT COL0,COL1 FROM TBPARTY WHERE COL4='"+ tempList.get(position).getACTCODE() +"';";
                    fillTOTListFromDB(query,customerNameList,Utility.getMultiliguialText(context,"Select customer name"));
                    // The shared list was refilled in place, and a new adapter is set so the
                    // spinner shows the new names from the start.
                    spinnerAdapterCustomerName = new CustomSpinnerAdapter_TOT(context, R.layout.rcpa_brand_drop_down_list_item, customerNameList);
                    customerNameSpinner.setAdapter(spinnerAdapterCustomerName);
                    try {
                        // Applies the name index found by populateDataFromDB once the names for
                        // the restored type have loaded, then clears it so later type changes
                        // start at the placeholder.
                        if (autoPopulateSelection_Customers != 0) {
                            customerNameSpinner.setSelection(autoPopulateSelection_Customers);
                            autoPopulateSelection_Customers = 0;
                        }
                    }catch(Exception ex){
                        ex.printStackTrace();
                    }
                }else{
                    String query = "";
                    fillTOTListFromDB(query,customerNameList,Utility.getMultiliguialText(context,"Select customer name"));
                    spinnerAdapterCustomerName = new CustomSpinnerAdapter_TOT(context, R.layout.rcpa_brand_drop_down_list_item, customerNameList);
                    customerNameSpinner.setAdapter(spinnerAdapterCustomerName);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Count rows use TBPTYPE, a separate source from the TBCUSTTYPE entries in the type
        // spinner.
        String combine = "SELECT TBPTYPE.PTYPE as COL0,TBPTYPE.PTYPENAME as COL1 FROM TBPTYPE;";
        fillTOTListFromDB(combine,customerTypeList_InnerLayout,Utility.getMultiliguialText(context,"Select customer type"));

        // Recycler View Initialization
        campaignRecyclerView.setItemAnimator(new DefaultItemAnimator());
        campaignRecyclerView.setHasFixedSize(true);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL,
                false);
        campaignRecyclerView.setLayoutManager(mLayoutManager);
        campaignRecyclerView.addItemDecoration(new ItemOffsetDecoration(context, R.dimen.padding_10dp, false));
        // A recreated view keeps the counts held by the previous adapter.
        ArrayList<TOTCustomerDO> data = (customerAdapter != null && customerAdapter.getCustomerList() != null)
                ? new ArrayList<TOTCustomerDO>(customerAdapter.getCustomerList())
                : addCustomerTypeData(customerTypeList_InnerLayout, isAutoPopulate);


        // The adapter owns the count list that saveCustomersData reads back.
        customerAdapter = new TOTCustomerAdapter(context, R.layout.tot_customer_list_item, data);

        campaignRecyclerView.setAdapter(customerAdapter);

        // Runs after both spinners have adapters, because populateDataFromDB searches the type
        // spinner's adapter and selects in it.
        if(isAutoPopulate && isPopulateFirstTime){
            populateDataFromDB(customerNameList);
        }

        initPhotoSignatureLayout(view, tbactivity, isAutoPopulate);
    }

    private void initObjects() {
        // On the no-arg constructor path the context is taken from the attached activity.
        if (context == null) context = getActivity();

        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        robotoMedium = Typeface.createFromAsset(context.getAssets(), "roboto_medium.ttf");
        robotoBold = Typeface.createFromAsset(context.getAssets(), "roboto_bold.ttf");
        fontAwesomeTypeFace = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
    }




    /**
     * Clears the given list, adds one TBACTIVITY per row from the COL0 and COL1 aliases, and
     * always inserts a placeholder with code "999" at index 0, even when the query fails or
     * returns no rows. The rest of the class reads index 0 as "nothing chosen".
     */
    public void fillTOTListFromDB(String query, ArrayList<TBACTIVITY> tempList, String spinnerDefaultName) {
        Cursor cursor = null;
        try {
            if (tempList != null) {
                tempList.clear();
            }
            cursor = dbHandler.getCusrsor(query);
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                do {
                    TBACTIVITY sioListDo = new TBACTIVITY();
                    sioListDo.setACTCODE(cursor.getString(cursor.getColumnIndex("COL0")));
                    sioListDo.setACTNAME(cursor.getString(cursor.getColumnIndex("COL1")));
                    // EMAIL is read on its own so that if reading it fails, as with queries that
                    // do not select that column, the row is still added.
                    try{
                        sioListDo.setEMAIL(cursor.getString(cursor.getColumnIndex("EMAIL")));
                    }catch(Exception ex){}


                    tempList.add(sioListDo);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        //adding default spinner items to List
        TBACTIVITY activity = new TBACTIVITY();
        activity.setACTCODE("999");
        activity.setACTNAME(spinnerDefaultName);
        tempList.add(0,activity);
    }


    /**
     * On the first auto-populate pass, loads the counts saved earlier for this transaction (rows
     * with no customer code and a count). Otherwise it makes one zero-count row per type, skipping
     * the placeholder at index 0. For example, three TBPTYPE rows give a list of four entries and
     * three count rows.
     */
    private ArrayList<TOTCustomerDO> addCustomerTypeData(ArrayList<TBACTIVITY> customerTypeList, boolean isAutoPopulate) {
        ArrayList<TOTCustomerDO> customerList = new ArrayList<TOTCustomerDO>();
        if (isAutoPopulate && isPopulateFirstTime) {
            // NAME is looked up from TBPTYPE by the stored CUST_TYPE, so the saved rows show the
            // same type names as the fresh list.
            String query = "SELECT DISTINCT TXNCUSTOMER.*, (SELECT PTYPENAME FROM TBPTYPE WHERE PTYPE=TXNCUSTOMER.CUST_TYPE) AS NAME FROM TXNCUSTOMER WHERE TXNID='" + transactionID
                    + "' AND CUST_CODE = '' AND CUST_COUNT != '';";
            Cursor cursor = dbHandler.getCusrsor(query);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        TOTCustomerDO customerDO = new TOTCustomerDO();
                        customerDO.setTypeCode(cursor.getString(cursor.getColumnIndex("CUST_TYPE")));
                        customerDO.setTypeName(cursor.getString(cursor.getColumnIndex("NAME")));
                        customerDO.setTypeCount(cursor.getString(cursor.getColumnIndex("CUST_COUNT")));

                        customerList.add(customerDO);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } else {
            for (int i = 1; i < customerTypeList.size(); i++) {
                TOTCustomerDO customerDO = new TOTCustomerDO();
                TBACTIVITY tbactivity = customerTypeList.get(i);
                customerDO.setTypeCode(tbactivity.getACTCODE());
                customerDO.setTypeName(tbactivity.getACTNAME());
                customerDO.setTypeCount("0");
                customerList.add(customerDO);
            }
        }
        return customerList;

    }




    /**
     * Writes nothing when the count list is null or empty; any failure is printed and the method
     * returns.
     */
    public void saveCustomersData(CommonDataSave dataSave) {
        try {
            List<TOTCustomerDO> customerList = customerAdapter.getCustomerList();
            ArrayList<TXNCUSTOMER> custList_Txn = new ArrayList<TXNCUSTOMER>();
            if (customerList != null && customerList.size() > 0) {
                String custName = ((customerNameSpinner.getSelectedItemPosition() != 0) ? ((TBACTIVITY) customerNameSpinner.getSelectedItem()).getACTCODE() : "");
                int count = 0;
                for (TOTCustomerDO customerDO : customerList) {
                    // Each entry number is a millisecond timestamp plus a running suffix, so rows
                    // made within the same millisecond still differ. With three count rows the
                    // suffixes are 0, 1 and 2, and the selection row gets 3.
                    String dateTime = DateTimeUtils.getDate("yyyyMMddHHmmssSSS");
                    String keyCol = dateTime + (count++);
                    TXNCUSTOMER txncustomer = new TXNCUSTOMER();
                    txncustomer.setTXNID(transactionID);
                    txncustomer.setENTRYNO(keyCol);
                    txncustomer.setCUST_TYPE(customerDO.getTypeCode());
                    // Count rows carry an empty customer code and a count; populateDataFromDB and
                    // addCustomerTypeData tell the two row kinds apart by these columns.
                    txncustomer.setCUST_CODE("");
                    txncustomer.setCUST_COUNT(customerDO.getTypeCount());
                    txncustomer.setSYNCFLAG("0");
                    txncustomer.setDATETIME(dataSave.getDateTime());
                    txncustomer.setLAT(dataSave.getLattitude());
                    txncustomer.setLNG(dataSave.getLongitude());
                    txncustomer.setDRAFT(dataSave.getDraftValue());
                    txncustomer.setKEY_COL(txncustomer.getENTRYNO());
                    txncustomer.setOPRTN("N");

                    custList_Txn.add(txncustomer);
                }

                // Selection row: it holds the chosen type and name with an empty count, which is
                // the row populateDataFromDB reads back.
                TXNCUSTOMER txncustomerPK = new TXNCUSTOMER();
                txncustomerPK.setTXNID(transactionID);
                txncustomerPK.setENTRYNO(DateTimeUtils.getDate("yyyyMMddHHmmssSSS") + count);
                String CUST_TYPE = "";
                String CUST_CODE = "";
                // Both spinners must be off their placeholders; otherwise the type and code are
                // stored empty.
                if (customerTypeSpinner.getSelectedItemPosition() != 0 && customerNameSpinner.getSelectedItemPosition() != 0) {
                    CUST_TYPE = ((TBACTIVITY) customerTypeSpinner.getSelectedItem()).getACTCODE();
                    CUST_CODE = ((TBACTIVITY) customerNameSpinner.getSelectedItem()).getACTCODE();
                }
                txncustomerPK.setCUST_TYPE(CUST_TYPE);
                txncustomerPK.setCUST_CODE(CUST_CODE);
                txncustomerPK.setCUST_COUNT("");
                txncustomerPK.setSYNCFLAG("0");
                txncustomerPK.setDATETIME(dataSave.getDateTime());
                txncustomerPK.setLAT(dataSave.getLattitude());
                txncustomerPK.setLNG(dataSave.getLongitude());
                txncustomerPK.setDRAFT(dataSave.getDraftValue());
                txncustomerPK.setKEY_COL(txncustomerPK.getENTRYNO());
                txncustomerPK.setOPRTN("N");

                custList_Txn.add(txncustomerPK);

                // All rows for this save go to the database in a single call.
                dbHandler.insertCustomersData(custList_Txn);

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the selection row of the transaction; if there are several, the last one wins. It
     * selects the matching type, refills the given name list for that type, and records the stored
     * name's index for the type listener to apply. If no type matches, nothing is selected.
     */
    private void populateDataFromDB(ArrayList<TBACTIVITY> custList_spinner){
        String CUST_TYPE="";
        String CUST_CODE="";
        try {
            String query = "SELECT DISTINCT TXNCUSTOMER.*, (SELECT PTYPENAME FROM TBPTYPE WHERE PTYPE=TXNCUSTOMER.CUST_TYPE) AS NAME FROM TXNCUSTOMER WHERE TXNID='" +
                    transactionID + "' AND CUST_COUNT = '';";
            Cursor cursor = dbHandler.getCusrsor(query);
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        CUST_TYPE = (cursor.getString(cursor.getColumnIndex("CUST_TYPE")));
                        CUST_CODE = (cursor.getString(cursor.getColumnIndex("CUST_CODE")));
                    } while (cursor.moveToNext());
                }

                for(int i=0;i<customerTypeSpinner.getAdapter().getCount();i++){
                    String temp = ((TBACTIVITY)customerTypeSpinner.getAdapter().getItem(i)).getACTCODE();
                    if(temp.equals(CUST_TYPE)){
                        // The spinner delivers this selection to the listener later, and the
                        // listener then reloads the names and applies
                        // autoPopulateSelection_Customers.
                        customerTypeSpinner.setSelection(i);
                        query = "SELECT COL0,COL1 FROM TBPARTY WHERE COL4='"+ temp +"';";
                        fillTOTListFromDB(query,custList_spinner,Utility.getMultiliguialText(context,"Select customer name"));
                        // Because the placeholder is at 0, a match on a real code gives an index
                        // of 1 or more, which the listener treats as pending.
                        for(int j=0;j<custList_spinner.size();j++){
                            if(custList_spinner.get(j).getACTCODE().equals(CUST_CODE)){
                                autoPopulateSelection_Customers =  j;
                                break;
                            }
                        }
                        break;
                    }
                }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }






    /**
     * Hides the add button and disables the photo/signature layout. Each of the two buttons is
     * shown only when the activity's flag trims to "1", and hidden otherwise.
     */
    private void initPhotoSignatureLayout(View fragView, TBACTIVITY tbactivity, boolean isAutoPopulate) {
        fragView.findViewById(R.id.add_sio_button).setVisibility(View.INVISIBLE);

        fragView.findViewById(R.id.photoSignatureLayout).setEnabled(false);

        final ImageView photosButton = (ImageView) fragView.findViewById(R.id.button_photos);

        final TextView signatureButton = (TextView) fragView.findViewById(R.id.button_signature);
        try {
            if (tbactivity.getSIGNATURE_FLG() != null && tbactivity.getSIGNATURE_FLG().trim().equals("1")) {
                signatureButton.setVisibility(View.VISIBLE);
                signatureButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            } else {
                signatureButton.setVisibility(View.GONE);
            }
            if (tbactivity.getPHOTO_FLG() != null && tbactivity.getPHOTO_FLG().trim().equals("1")) {
                photosButton.setVisibility(View.VISIBLE);
                photosButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            } else {
                photosButton.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Restores only the keys that are present. These keys are written by onSaveInstanceState on
     * every API level.
     */
    private void reInitializeObjects(Bundle savedInstanceState) {
        //From Here, all the member attributes are re-initialized
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("isAutoPopulate"))
                this.isAutoPopulate = savedInstanceState.getBoolean("isAutoPopulate");
            if (savedInstanceState.containsKey("pCode")) this.pCode = savedInstanceState.getString("pCode");
            if (savedInstanceState.containsKey("mPlanDate"))
                this.mPlanDate = savedInstanceState.getString("mPlanDate");
            if (savedInstanceState.containsKey("transactionID"))
                this.transactionID = savedInstanceState.getString("transactionID");
            if (savedInstanceState.containsKey("tbactivity"))
                this.tbactivity = (TBACTIVITY) savedInstanceState.getSerializable("tbactivity");
            if (savedInstanceState.containsKey("moduleId"))
                this.moduleID = savedInstanceState.getString("moduleId");

            // Runs only when there is a saved Bundle; without one, onCreateView loads the helper.
            initObjects();
        }
    }

    /**
     * Saving the member attributes in the Bundle on every API level
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Each key must match one read in reInitializeObjects; moduleID is saved under "moduleId".
        outState.putSerializable("tbactivity", this.tbactivity);
        outState.putBoolean("isAutoPopulate", this.isAutoPopulate);
        outState.putString("mPlanDate", this.mPlanDate);
        outState.putString("pCode", this.pCode);
        outState.putString("transactionID", this.transactionID);
        outState.putString("moduleId", this.moduleID);
        super.onSaveInstanceState(outState);
    }

}

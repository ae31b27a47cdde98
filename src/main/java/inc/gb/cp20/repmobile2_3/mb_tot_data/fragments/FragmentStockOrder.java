/*
 * Shows one customer's stock-and-order list, grouped by brand with SKUs inside each brand, and
 * tracks the running totals, the order-level slab scheme and the preferred supplier. The brand
 * list and the scheme map are loaded when the fragment is built or restored. onCreateView then
 * reads a setup limit, binds the views, optionally restores saved totals and the saved supplier,
 * and creates the adapter. The adapter reports amounts through orderAmountUpdateListener to
 * onAmountUpdate, which calls getScheme. Free items are collected in freeSkuHashmap through
 * freeSkuHashmapListener. On save, isValidate checks focus brands and the supplier, and
 * insertIntoTXNSTOCKORDER writes the flattened rows and derives discount totals with SQL.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBPARTY;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.common.DBData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.ClassBundleData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.CommonDataSave;
import inc.gb.cp20.repmobile2_3.order_module.BrandListOrderAdapter;
import inc.gb.cp20.repmobile2_3.order_module.FreeSkuHashmapListener;
import inc.gb.cp20.repmobile2_3.order_module.OrderAmountDiscountListener;
import inc.gb.cp20.repmobile2_3.order_module.SchemeSingleton;
import inc.gb.cp20.repmobile2_3.order_module.adapters.CustomSupplierSpinnerAdapter;
import inc.gb.cp20.repmobile2_3.order_module.dialogs.SchemeDialog;
import inc.gb.cp20.repmobile2_3.order_module.model.Common;
import inc.gb.cp20.repmobile2_3.order_module.model.ORDERINSERTMODEL;
import inc.gb.cp20.repmobile2_3.order_module.model.OrderSIO;
import inc.gb.cp20.repmobile2_3.order_module.model.PREVIOUSORDERMODEL;
import inc.gb.cp20.repmobile2_3.order_module.model.TBFREEQTY;
import inc.gb.cp20.repmobile2_3.order_module.model.TBSCHEME;
import inc.gb.cp20.repmobile2_3.utility.DateTimeUtils;
import inc.gb.cp20.repmobile2_3.utility.ItemOffsetDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * One instance serves one transaction: transactionID, pCode and mPlanDate are fixed once the brand
 * list is loaded, and every save method filters on them.
 */
public class FragmentStockOrder extends Fragment {

    private Context context;
    private TBACTIVITY tbactivity;
    /**
     * When true, the fragment rebuilds schemes, free items, totals and the supplier choice from
     * rows already saved under transactionID. The same flag is also passed to the data load and to
     * the adapter.
     */
    private boolean isAutoPopulate;
    private ClassBundleData objBundleData;
    /**
     * pCode, mPlanDate and moduleID come from objBundleData when it is given; transactionID is
     * read from TOTActivity at construction time, or from saved state on restore.
     */
    private String pCode, mPlanDate, transactionID, moduleID;
    private DatabaseOpenHelper dbHandler;
    private DBData dbData;
    /**
     * A new SchemeSingleton is created on every load and fed schemeHashmap, so it must be set
     * after the DBData call has filled that map.
     */
    public SchemeSingleton schemeSingleton;
    private LinearLayout freeQtyCard;
    AutoCompleteTextView preferredSupplierAutoCompleteTV;
    public TextView dummyTotalAmount, total_amount_wo_discount, total_order_discount;
    BrandListOrderAdapter brandListOrderAdapter;
    private CustomSupplierSpinnerAdapter preferredSupplierAdapterCustomerType;
    /**
     * The supplier picked from the dropdown, or the one matched during autoplot. It becomes null
     * again when the typed text no longer matches its COL1. Its EMAIL and COL0 go only onto the
     * order-level row.
     */
    private TBPARTY partyData;
    /**
     * Public flags for the host to read after isValidate returns false; isValidate sets the first
     * and third to true on a failed focus check.
     */
    public boolean isQuantityNotGivenToFocusBrand = false;
    public boolean isQuantityNotGivenToStockFocusBrand = false;
    public boolean isReasonNotGivenToFocusBrand = false;
    /**
     * isValidate resets this to true, then sets it to false when some quantity needs a supplier
     * and none is chosen.
     */
    public boolean isEmailValid = true;
    int slabQuantity = 0;
    ArrayList<TBPARTY> preferredSupplierArraylist = new ArrayList<>();
    /**
     * One OrderSIO per brand; each holds its SKU entries in getOrderSIOHashMap, keyed by SKU code.
     * The same list object is given to the adapter and is read again at save time.
     */
    private ArrayList<OrderSIO> orderSIOArrayList = new ArrayList<>();
    private ArrayList<OrderSIO> selectedOrderBrandList = new ArrayList<>();
    /**
     * The key "" holds the order-level schemes. It drives the visibility of the order-scheme row
     * and the list passed to showSchemes.
     */
    private LinkedHashMap<String, LinkedHashMap<String, TBSCHEME>> schemeHashmap = new LinkedHashMap<>();
    /**
     * Keyed by the SKU code, the brand code, or "" for the order-level scheme. Each list becomes
     * ISFREEFLAG rows in prepareOrderInsertModel.
     */
    private HashMap<String, ArrayList<TBFREEQTY>> freeSkuHashmap = new HashMap<>();
    public FreeSkuHashmapListener freeSkuHashmapListener;
    OrderAmountDiscountListener<String> orderAmountUpdateListener;
    /**
     * The order-level slab scheme from the last getScheme call, or null; prepareOrderInsertModel
     * copies it onto the order-level row.
     */
    private TBSCHEME tbscheme = null;
    private TextView allScheme, orderScheme;
    public TextView tvDiscount, tvSkuCount, tvTotalAmount;
    private TextView orderSchemeTV;
    private RecyclerView ordersListView;
    private SchemeDialog schemeDialog;
    /**
     * finalTotalAmount starts null and finalTotalWoDiscount starts "0"; onAmountUpdate overwrites
     * both with bare numeric text, without the currency prefix.
     */
    private String finalTotalAmount, finalTotalWoDiscount = "0";
    /**
     * The limit read by dataFromSETUP is passed to the adapter. finalSkuCount holds the SKU count
     * last parsed by onAmountUpdate.
     */
    private int maxAllowedDigitForOrder, finalSkuCount = 0;
    private TextView totalTv;
    private LinearLayout totalMainContainer, mainContainer;
    private RelativeLayout orderSchemeLayoutContainer;
    /**
     * Both are filled by getOrderData from the saved order-level row, and initViews uses them to
     * reselect the supplier during autoplot.
     */
    private String emailAutoplot = "";
    private String supplierPcode = "";

    /**
     * Used when the framework recreates the fragment; fields are then restored in onCreate from
     * saved state.
     */
    public FragmentStockOrder() {
    }

    /**
     * Loads the brand/SKU list and the scheme map immediately, so both are filled before
     * onCreateView builds the adapter.
     */
    @SuppressLint("ValidFragment")
    public FragmentStockOrder(Context context, TBACTIVITY tbactivity, boolean isAutoPopulate, ClassBundleData objBundleData, int moduleID) {
        this.context = context;
        this.tbactivity = tbactivity;
        this.isAutoPopulate = isAutoPopulate;
        this.objBundleData = objBundleData;
        if (objBundleData != null) {
            pCode = objBundleData.getpCode();
            mPlanDate = objBundleData.getPlanDate();
            this.moduleID = objBundleData.getModuleId();
        }
        transactionID = TOTActivity.transactionID;
        initObjects();
        // Fills orderSIOArrayList, selectedOrderBrandList and schemeHashmap in place, which is why
        // those fields are created at declaration rather than here.
        dbData.getListOfSKUsforSelectedBrandsOrder(orderSIOArrayList, selectedOrderBrandList, 101, isAutoPopulate, transactionID, false, "", pCode, schemeHashmap, mPlanDate);
        schemeSingleton = SchemeSingleton.getNewInstance();
        schemeSingleton.setSchemeHashmapData(schemeHashmap, pCode, context);
    }

    /**
     * Builds the database helpers. It falls back to getActivity for the context when the
     * no-argument constructor was used, so on that path it must run only after the fragment is
     * attached.
     */
    private void initObjects() {
        if (context == null)
            context = getActivity();
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        dbData = new DBData(context);
    }

    /**
     * Saves every field the load needs; onCreate uses the objBundleData key as the marker that a
     * full restore is possible.
     */
    @SuppressLint("NewApi")
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Values are put into the bundle on every API level.
        {
            outState.putBoolean("isAutoPopulate", isAutoPopulate);
            outState.putString("pCode", pCode);
            outState.putString("mPlanDate", mPlanDate);
            outState.putString("transactionID", transactionID);
            outState.putSerializable("tbactivity", tbactivity);
            outState.putString("moduleId", moduleID);
            outState.putSerializable("objBundleData", objBundleData);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when objBundleData is still null, which means the framework built this
        // instance. An instance made by the full constructor already holds its data and is not
        // reloaded.
        if (savedInstanceState != null && objBundleData == null && savedInstanceState.containsKey("objBundleData")) {
            isAutoPopulate = savedInstanceState.getBoolean("isAutoPopulate");
            pCode = savedInstanceState.getString("pCode");
            mPlanDate = savedInstanceState.getString("mPlanDate");
            transactionID = savedInstanceState.getString("transactionID");
            tbactivity = (TBACTIVITY) savedInstanceState.getSerializable("tbactivity");
            moduleID = savedInstanceState.getString("moduleId");
            objBundleData = (ClassBundleData) savedInstanceState.getSerializable("objBundleData");
            initObjects();
            // Repeats the constructor's load so the restored fragment has the same brand list,
            // scheme map and SchemeSingleton.
            dbData.getListOfSKUsforSelectedBrandsOrder(orderSIOArrayList, selectedOrderBrandList, 101, isAutoPopulate, transactionID, false, "", pCode, schemeHashmap, mPlanDate);
            schemeSingleton = SchemeSingleton.getNewInstance();
            schemeSingleton.setSchemeHashmapData(schemeHashmap, pCode, context);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stock_order, container, false);

        // Covers an instance that neither constructor nor restore initialised, so the database
        // calls below have a helper.
        if (dbHandler == null)
            initObjects();
        // The listener must exist before initViews, because prepareDataForAutoplot and the adapter
        // both receive it.
        setFreeSkuHashmapListener();

        // Runs before initViews because setOrdersAdapter passes maxAllowedDigitForOrder to the
        // adapter.
        dataFromSETUP();
        initViews(view, tbactivity, isAutoPopulate);
        return view;
    }


    /**
     * Binds the views first, then runs the autoplot, which writes to several of them, then sets up
     * the supplier picker, and creates the adapter last. The adapter is seeded with the totals
     * that the autoplot stored.
     */
    private void initViews(@NonNull View view, TBACTIVITY tbactivity, boolean isAutoPopulate) {

        orderSchemeTV = view.findViewById(R.id.orderSchemeTV);
        orderSchemeLayoutContainer = view.findViewById(R.id.linearOrderScheme);
        orderScheme = view.findViewById(R.id.orderScheme);
        tvTotalAmount = view.findViewById(R.id.total_amount);
        dummyTotalAmount = view.findViewById(R.id.Dummy_total_amount);
        tvSkuCount = view.findViewById(R.id.total_sku_count);
        tvDiscount = view.findViewById(R.id.total_discount);
        total_order_discount = view.findViewById(R.id.total_order_discount);
        total_amount_wo_discount = view.findViewById(R.id.total_amount_wo_discount);

        allScheme = view.findViewById(R.id.all_scheme);
        ordersListView = view.findViewById(R.id.sio_list);
        preferredSupplierAutoCompleteTV = view.findViewById(R.id.preferredSupplierSpinner);
        freeQtyCard = view.findViewById(R.id.freeQtyCard);
        totalTv = view.findViewById(R.id.total);
        totalMainContainer = view.findViewById(R.id.totalMainContainer);
        mainContainer = view.findViewById(R.id.mainContainer);


        // The order-scheme row is shown only when order-level schemes (key "") exist; getScheme
        // may show it again later.
        if ((schemeHashmap != null) && (!schemeHashmap.isEmpty()) && (schemeHashmap.containsKey(""))) {
            orderSchemeLayoutContainer.setVisibility(View.VISIBLE);
            orderSchemeTV.setVisibility(View.VISIBLE);
        } else {
            orderSchemeLayoutContainer.setVisibility(View.GONE);
            orderSchemeTV.setVisibility(View.GONE);
        }

        // Each tap creates a new SchemeDialog over the whole scheme map. Unlike showSchemes, it
        // does not check for a dialog that is already open.
        allScheme.setOnClickListener(view1 -> {
            new SchemeDialog(context, schemeHashmap);
        });
        orderSchemeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSchemes();
            }
        });
        // Must follow the view binding, because getOrderData calls onAmountUpdate, which writes to
        // the total views. It must also precede the supplier block, which reads supplierPcode and
        // emailAutoplot set here.
        if (isAutoPopulate) {
            prepareDataForAutoplot(orderSIOArrayList);
        }

        // The supplier choices are the parties returned for pCode with the supplier party type.
        preferredSupplierArraylist = dbHandler.fillPartyDataFromDB(pCode, dbHandler.getSupplierPtype());
        preferredSupplierAdapterCustomerType = new CustomSupplierSpinnerAdapter(context, R.layout.next_call_item, preferredSupplierArraylist);
        preferredSupplierAutoCompleteTV.setAdapter(preferredSupplierAdapterCustomerType);
        // Suggestions appear only after three characters are typed.
        preferredSupplierAutoCompleteTV.setThreshold(3);
        preferredSupplierAutoCompleteTV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                partyData = preferredSupplierArraylist.get(i);
                preferredSupplierAdapterCustomerType.notifyDataSetChanged();
            }
        });
        // Reselects the saved supplier by matching COL0 to supplierPcode without regard to case.
        // The saved email replaces the party's email unless it is null. If several parties match,
        // the last one wins.
        if (isAutoPopulate) {
            if ((supplierPcode != null) && (!supplierPcode.equalsIgnoreCase(""))) {
                for (TBPARTY item : preferredSupplierArraylist) {
                    if ((item.getCOL0().equalsIgnoreCase(supplierPcode))) {
                        item.setEMAIL(emailAutoplot == null ? item.getEMAIL() : emailAutoplot);
                        partyData = item;
                        // Passing false stops the dropdown from opening. The text watcher is only
                        // added below, and the text equals COL1 anyway, so partyData is kept.
                        preferredSupplierAutoCompleteTV.setText(item.getCOL1(), false);
                    }
                }
            }
        }
        preferredSupplierAutoCompleteTV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // typing over a chosen supplier clears the selection
                if (partyData != null) {
                    // The comparison ignores case, so a change in letter case alone keeps the
                    // selection.
                    if (!editable.toString().equalsIgnoreCase(partyData.getCOL1())) {
                        partyData = null;
                    }
                }
            }
        });


        // Created last, so the totals stored during autoplot are in finalTotalAmount and
        // finalTotalWoDiscount when the adapter is seeded.
        setOrdersAdapter(tbactivity, isAutoPopulate);
    }

    /**
     * Sets up the brand list and wires the adapter's amount callback to onAmountUpdate. The
     * starting totals are parsed from the stored strings, with null or empty text becoming 0.0;
     * for example, "1250" after autoplot seeds 1250.0. objBundleData must be non-null here for
     * getUlUpFlag.
     */
    private void setOrdersAdapter(TBACTIVITY tbactivity, boolean isAutoPopulate) {
        //orders list view
        ordersListView.setItemAnimator(new DefaultItemAnimator());
        ordersListView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        ordersListView.setLayoutManager(mLayoutManager);
        RecyclerView.ItemDecoration itemDecoration = new ItemOffsetDecoration(context, R.dimen.padding_5dp, false);
        ordersListView.addItemDecoration(itemDecoration);

        // Every quantity change in the adapter flows through this lambda, so the footer and the
        // order-level scheme are recomputed on each edit.
        orderAmountUpdateListener = (String skuCount, String finalAmount, String totalWoDiscount) -> {
            onAmountUpdate(skuCount, finalAmount, totalWoDiscount);
        };
        brandListOrderAdapter = new BrandListOrderAdapter(context, orderSIOArrayList, orderAmountUpdateListener, schemeHashmap, isAutoPopulate, freeSkuHashmapListener, Double.parseDouble(finalTotalAmount != null && !finalTotalAmount.equalsIgnoreCase("") ? finalTotalAmount : "0.0"), Double.parseDouble(finalTotalWoDiscount != null && !finalTotalWoDiscount.equalsIgnoreCase("") ? finalTotalWoDiscount : "0.0"), finalSkuCount, maxAllowedDigitForOrder, objBundleData.getUlUpFlag());
        ordersListView.setAdapter(brandListOrderAdapter);
    }

    /**
     * Creates a new listener object on each call; entries already in freeSkuHashmap stay.
     */
    public void setFreeSkuHashmapListener() {
        freeSkuHashmapListener = new FreeSkuHashmapListener() {
            @Override
            public void addFreeSku(String skuCode, ArrayList<TBFREEQTY> freeSkuList) {
                // The first list stored for a key is kept; to replace it, callers call
                // removeFreeSku first, as getScheme does.
                if(!freeSkuHashmap.containsKey(skuCode)) {
                    freeSkuHashmap.put(skuCode, freeSkuList);
                }
            }

            @Override
            public void removeFreeSku(String skuCode) {
                freeSkuHashmap.remove(skuCode);
            }
        };
    }


    /**
     * Reads the PRMVALUE of setup parameter 500113 from the first matching row. A missing row or
     * blank text gives 3; for example, "5" gives 5, and non-numeric text throws
     * NumberFormatException.
     */
    public void dataFromSETUP() {
        String whereClause = "PRMCODE = '500113'";
        ArrayList<HashMap<String, String>> Records = dbHandler.getQueryResultInArrayListwhereClause("TBSETUP", whereClause);
        if (Records.size() > 0) {
            if (!Records.get(0).get("PRMVALUE").trim().equalsIgnoreCase("")) {
                maxAllowedDigitForOrder = Integer.parseInt(Records.get(0).get("PRMVALUE").trim());
            } else
                maxAllowedDigitForOrder = 3;
        } else {
            maxAllowedDigitForOrder = 3;
        }
    }

    /**
     * Picks the order-level slab scheme for slabValue and updates the footer. Example, not free,
     * profit "50", slabValue 1000, totals 1100 without discount and 1000 with: tvDiscount shows
     * 50, dummyTotalAmount shows 950, and the order discount shows 1100 − 1000 + 50 = 150. A free
     * scheme shows only 100.
     */
    public void getScheme(double slabValue, String finalTotalAmount, String finalTotalWoDiscount) {
        tbscheme = schemeSingleton.getSlabScheme(slabValue);
        // A scheme whose profit is zero or less is handled as no scheme, including free-item
        // schemes.
        if (tbscheme != null && Double.parseDouble(tbscheme.getProfit()) > 0) {
            tvDiscount.setVisibility(View.VISIBLE);
            if (!tbscheme.isFreeFlag()) {
                tvDiscount.setVisibility(View.VISIBLE);
                // The %.0f format rounds to whole units; for example, a profit of 49.6 shows as
                // 50.
                tvDiscount.setText("D: \u20B9" + String.format("%.0f", Double.parseDouble(tbscheme.getProfit())));
                dummyTotalAmount.setText("Amt: \u20B9" + String.format("%.0f", (Double.parseDouble(slabValue + "") - Double.parseDouble(tbscheme.getProfit()))));
                total_order_discount.setText("D: \u20B9" + String.format("%.0f", (Double.parseDouble(finalTotalWoDiscount) - Double.parseDouble(finalTotalAmount) + Double.parseDouble(tbscheme.getProfit()))));
                total_order_discount.setVisibility(View.VISIBLE);
            } else {
                tvDiscount.setText("");
                tvDiscount.setVisibility(View.GONE);
                total_order_discount.setText("D: \u20B9" + String.format("%.0f", (Double.parseDouble(finalTotalWoDiscount) - Double.parseDouble(finalTotalAmount))));
                total_order_discount.setVisibility(Double.parseDouble(finalTotalWoDiscount) - Double.parseDouble(finalTotalAmount)>0?View.VISIBLE:View.GONE);
            }
            orderSchemeTV.setVisibility(View.VISIBLE);
            orderSchemeLayoutContainer.setVisibility(View.VISIBLE);
            Log.d("getScheme: ", "orderScheme Visibility");
            orderScheme.setVisibility(View.VISIBLE);
            orderSchemeLayoutContainer.setVisibility(View.VISIBLE);
            orderScheme.setText(tbscheme.getSchemeName());
            if (tbscheme.isFreeFlag()) {
                // Removing first makes the current scheme's free items replace those of an earlier
                // slab under the "" key.
                freeSkuHashmapListener.removeFreeSku("");
                freeSkuHashmapListener.addFreeSku("", schemeSingleton.getFreeSkuData(tbscheme.getSchemeId()));
            } else {
                freeSkuHashmapListener.removeFreeSku("");
            }
        } else {
            tvDiscount.setVisibility(View.GONE);
            orderScheme.setVisibility(View.GONE);

            // The order-scheme entry stays visible without a matching slab scheme, so the user can
            // still open the list of schemes.
            orderSchemeTV.setVisibility(View.VISIBLE);
            orderSchemeLayoutContainer.setVisibility(View.VISIBLE);
            freeSkuHashmapListener.removeFreeSku("");
            total_order_discount.setText("D: \u20B9" + String.format("%.0f", (Double.parseDouble(finalTotalWoDiscount) - Double.parseDouble(finalTotalAmount))));
            total_order_discount.setVisibility(Double.parseDouble(finalTotalWoDiscount) - Double.parseDouble(finalTotalAmount)>0?View.VISIBLE:View.GONE);
        }
        // Passing null clears the free-item card, so it never shows items from an earlier slab.
        showFreeQty(tbscheme);
    }

    /**
     * Builds a new dialog only when none exists or the last one has been closed, so tapping again
     * while one is showing does nothing. The current scheme id, or "", is passed along with the
     * order-level list.
     */
    public void showSchemes() {
        if (schemeDialog == null || (schemeDialog.dialog != null && !schemeDialog.dialog.isShowing())) {
            schemeDialog = new SchemeDialog(context, tbscheme != null ? tbscheme.getSchemeId() : "", schemeHashmap.get(""));
        }
    }

    // values shared by every TXNSTOCKORDER row
    private Common newCommon(CommonDataSave commonData) {
        // A new object is built for every row, so per-row ENTRYNO, EMAIL and SUPPLIERPCODE never
        // leak into other rows. The empty strings keep these columns non-null for bindString,
        // which rejects null.
        Common common = new Common();
        common.setTXNID(transactionID);
        common.setTXNDATE(mPlanDate);
        common.setCUST_TYPE(objBundleData.getpType());
        common.setCUST_CODE(objBundleData.getpCode());
        common.setADD_TO_MASTER("");
        common.setSYNCFLAG("0");
        common.setDATETIME(commonData.getDateTime());
        common.setLAT(commonData.getLattitude());
        common.setLNG(commonData.getLongitude());
        common.setDRAFT(commonData.getDraftValue());
        common.setOPRTN("");
        common.setBU("");
        common.setTASKFORCE("");
        common.setREPGEOCODE("");
        common.setEMAIL("");
        common.setSUPPLIERPCODE("");
        return common;
    }

    /**
     * Flattens the screen into rows in this order: each SKU row, then each brand row (empty
     * SKUCODE), one order row (empty brand and SKU) and all free-item rows. Draft "2" drops empty
     * SKU and brand rows; other draft values keep them. schemeTypeMap maps each SKU, brand or ""
     * key to its scheme type for the free rows.
     */
    public ArrayList<ORDERINSERTMODEL> prepareOrderInsertModel(CommonDataSave commonData) {
        ArrayList<ORDERINSERTMODEL> insertDataList = new ArrayList<>();
        Common common;
        // Appended to the timestamp so rows built in the same millisecond still get distinct entry
        // numbers; for a timestamp T the rows are T0, T1, T2 and so on.
        int k1 = 0;
        HashMap<String, String> schemeTypeMap = new HashMap<>();
        for (OrderSIO sio : orderSIOArrayList) {


            for (OrderSIO sioValue : sio.getOrderSIOHashMap().values()) {
                // A stock quantity of -1 counts as 0; for example, stock 4 and order 6 give 10,
                // while stock -1 and order 6 give 6.
                int totalOrderQuantity = Integer.parseInt(sioValue.getStockQuantity() != -1 ? (sioValue.getStockQuantity() + "") : 0 + "");
                totalOrderQuantity = totalOrderQuantity + sioValue.getQuantity();

                // Under draft "2", an SKU with no stock and no order and without a reason is not
                // saved.
                if (!(commonData.getDraftValue().equalsIgnoreCase("2") && totalOrderQuantity <= 0 && sioValue.getOrderReasonId().equalsIgnoreCase(""))) {

                    ORDERINSERTMODEL orderinsertmodel = new ORDERINSERTMODEL();

                    // The same value is used as both ENTRYNO and KEY_COL.
                    String entryNo = DateTimeUtils.getDate("yyyyMMddHHmmssSSS") + k1++;
                    common = newCommon(commonData);
                    common.setENTRYNO(entryNo);
                    common.setKEY_COL(entryNo);
                    orderinsertmodel.setCommon(common);

                    orderinsertmodel.setBRANDCODE(sio.getBrandCode());
                    orderinsertmodel.setSKUCODE(sioValue.getSkuCode());
                    orderinsertmodel.setSKUPRICE(sioValue.getPrice());
                    orderinsertmodel.setISFOCUS(sioValue.getFocusBrandSku());
                    // The saved quantities are the entered text values, while the filter above
                    // uses the int getters.
                    orderinsertmodel.setORDERQUANTITY(sioValue.getOrderQuantity());
                    orderinsertmodel.setSTOCKQUANTITY(sioValue.getStockShowQuantity());

                    if (sioValue.getTbscheme() != null) {
                        orderinsertmodel.setSCHEMEID(sioValue.getTbscheme().getSchemeId());
                        orderinsertmodel.setDISCOUNTAMT(sioValue.getTbscheme().getDiscountAmount());
                        orderinsertmodel.setDISCOUNTPER(sioValue.getTbscheme().getDiscountInPer());
                        orderinsertmodel.setSCHEMETYPE(sioValue.getTbscheme().getSchemeType());
                        // Keyed by SKU code, matching the freeSkuHashmap key that
                        // prepareDataForAutoplot uses for SKU-level free items.
                        schemeTypeMap.put(orderinsertmodel.getSKUCODE(), orderinsertmodel.getSCHEMETYPE());
                    }
                    orderinsertmodel.setORDERREASONID(sioValue.getOrderReasonId());
                    orderinsertmodel.setORDERREASONTEXT(sioValue.getOrderReasonText());
                    orderinsertmodel.setSTOCKREASONID(sioValue.getStockReasonId());
                    orderinsertmodel.setSTOCKREASONTEXT(sioValue.getStockReasonText());

                    orderinsertmodel.setTOTALAMOUNT(sioValue.getSkuLevelAmount());
                    insertDataList.add(orderinsertmodel);
                }
            }

            // Under draft "2", a brand row is dropped when its amount is empty or not positive and
            // it has no reason. The empty check comes first, so parseDouble never sees "".
            if (!(commonData.getDraftValue().equalsIgnoreCase("2") && (sio.getBrandLevelAmount().equalsIgnoreCase("") || !(Double.parseDouble(sio.getBrandLevelAmount()) > 0)) && sio.getOrderReasonId().equalsIgnoreCase(""))) {

                ORDERINSERTMODEL orderinsertmodel = new ORDERINSERTMODEL();

                String entryNo = DateTimeUtils.getDate("yyyyMMddHHmmssSSS") + k1++;
                common = newCommon(commonData);
                common.setENTRYNO(entryNo);
                common.setKEY_COL(entryNo);
                orderinsertmodel.setCommon(common);

                orderinsertmodel.setTOTALAMOUNT(sio.getBrandLevelAmount());
                orderinsertmodel.setBRANDCODE(sio.getBrandCode());
                orderinsertmodel.setISFOCUS(sio.getFocusBrandSku());
                orderinsertmodel.setORDERREASONID(sio.getOrderReasonId());
                orderinsertmodel.setORDERREASONTEXT(sio.getOrderReasonText());

                if (sio.getTbscheme() != null) {
                    orderinsertmodel.setSCHEMETYPE(sio.getTbscheme().getSchemeType());
                    orderinsertmodel.setSCHEMEID(sio.getTbscheme().getSchemeId());
                    orderinsertmodel.setDISCOUNTAMT(sio.getTbscheme().getDiscountAmount());
                    orderinsertmodel.setDISCOUNTPER(sio.getTbscheme().getDiscountInPer());
                    // Keyed by brand code, matching the brand-level free-item key.
                    schemeTypeMap.put(orderinsertmodel.getBRANDCODE(), orderinsertmodel.getSCHEMETYPE());
                }
                insertDataList.add(orderinsertmodel);
            }
        }
        // Because && binds tighter than ||, the order row is written for any draft other than "2",
        // and under "2" only when finalTotalAmount is a positive number.
        if (!commonData.getDraftValue().equalsIgnoreCase("2") || finalTotalAmount != null && !finalTotalAmount.equalsIgnoreCase("") && Double.parseDouble(finalTotalAmount) > 0) {
            ORDERINSERTMODEL orderinsertmodel = new ORDERINSERTMODEL();

            String entryNo = DateTimeUtils.getDate("yyyyMMddHHmmssSSS") + k1++;
            common = newCommon(commonData);
            common.setENTRYNO(entryNo);
            common.setKEY_COL(entryNo);
            orderinsertmodel.setCommon(common);

            // The supplier code is saved only together with a non-null email; otherwise both stay
            // empty.
            if (partyData != null && partyData.getEMAIL() != null) {
                orderinsertmodel.getCommon().setEMAIL(partyData.getEMAIL());
                orderinsertmodel.getCommon().setSUPPLIERPCODE(partyData.getCOL0());
            } else {
                orderinsertmodel.getCommon().setEMAIL("");
                orderinsertmodel.getCommon().setSUPPLIERPCODE("");
            }
            if (tbscheme != null) {
                orderinsertmodel.setSCHEMEID(tbscheme.getSchemeId());
                orderinsertmodel.setSCHEMETYPE(tbscheme.getSchemeType());
                orderinsertmodel.setDISCOUNTPER(tbscheme.getDiscountInPer());
                orderinsertmodel.setDISCOUNTAMT(tbscheme.getDiscountAmount());
                // The "" key matches the order-level free items that getScheme registers.
                schemeTypeMap.put("", orderinsertmodel.getSCHEMETYPE());
            }
            orderinsertmodel.setTOTALAMOUNT((finalTotalAmount != null && !finalTotalAmount.equalsIgnoreCase("")) ? finalTotalAmount : "0.0");
            insertDataList.add(orderinsertmodel);
        }
        // One row per free item, under every key in freeSkuHashmap, each flagged ISFREEFLAG "1".
        if (freeSkuHashmap != null && !freeSkuHashmap.isEmpty()) {
            for (String schemeId : freeSkuHashmap.keySet()) {

                ArrayList<TBFREEQTY> freeQtyList = freeSkuHashmap.get(schemeId);
                for (TBFREEQTY tbfreeqty : freeQtyList) {
                    ORDERINSERTMODEL orderinsertmodel = new ORDERINSERTMODEL();
                    String entryNo = DateTimeUtils.getDate("yyyyMMddHHmmssSSS") + k1++;
                    common = newCommon(commonData);
                    common.setENTRYNO(entryNo);
                    common.setKEY_COL(entryNo);
                    orderinsertmodel.setCommon(common);

                    orderinsertmodel.setSKUCODE(tbfreeqty.getSkuCode());
                    orderinsertmodel.setFREEQTY(tbfreeqty.getFreeQty());
                    // SLABQTY is slab quantity times multiple when both are present; for example,
                    // "5" and "2" give "10". Otherwise it is "".
                    orderinsertmodel.setSLABQTY((!tbfreeqty.getSlabQty().equalsIgnoreCase("") && !tbfreeqty.getMultiple().equalsIgnoreCase("")) ? (Integer.parseInt(tbfreeqty.getSlabQty()) * Integer.parseInt(tbfreeqty.getMultiple().equalsIgnoreCase("") ? "1" : tbfreeqty.getMultiple()))
                            + "" : "");
                    orderinsertmodel.setSCHEMEID(tbfreeqty.getSchemeId());
                    orderinsertmodel.setISFREEFLAG("1");
                    // The scheme type is looked up with the same key that registered the free
                    // items: SKU code, brand code or "".
                    orderinsertmodel.setSCHEMETYPE(schemeTypeMap.get(schemeId));
                    orderinsertmodel.setSKUPRICE(tbfreeqty.getPrice());
                    insertDataList.add(orderinsertmodel);
                }
            }
        }


        return insertDataList;
    }

    /**
     * Returns false when saving failed; no TXNCOUNT row is then recorded.
     */
    public boolean insertIntoTXNSTOCKORDER(CommonDataSave commonData) {
        // Builds every row before the transaction opens, so a failure while preparing the rows
        // leaves the table untouched.
        ArrayList<ORDERINSERTMODEL> insertDataList = prepareOrderInsertModel(commonData);

        try {
            SQLiteDatabase mydb = DatabaseOpenHelper.getInstance(context);
            try {
                // The inserts and the follow-up updates sit between beginTransaction and the
                // endTransaction in finally. If an exception comes before
                // setTransactionSuccessful, the inserts are rolled back.
                mydb.beginTransaction();
                // Lists 36 columns with 36 placeholders; the bind indexes below follow this column
                // order exactly, so both must change together.
                String sql = "INSERT INTO TXNSTOCKORDER ( TXNID ,  ENTRYNO ,  BRANDCODE ,  SKUCODE ,  ORDERQUANTITY ,  STOCKQUANTITY ,  SKUPRICE ,  TOTALAMOUNT ,  SCHEMEID ,  SCHEMETYPE ,  ORDERREASONID ,  ORDERREASONTEXT ,  STOCKREASONID ,  STOCKREASONTEXT ,  " +
                        "DISCOUNTPER ,  DISCOUNTAMT ,  ISFREEFLAG ,  FREEQTY ,  CUST_TYPE ,  CUST_CODE ,  EMAIL ,  ADD_TO_MASTER, SYNCFLAG, DATETIME, LAT, LNG, DRAFT, KEY_COL, OPRTN, BU, REPGEOCODE, TASKFORCE," +
                        "SLABQTY, TXNDATE , SUPPLIERPCODE, ISFOCUS) \n" +
                        "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
                SQLiteStatement stmt = mydb.compileStatement(sql);

                for (ORDERINSERTMODEL orderinsertmodel : insertDataList) {
                    // Clears the previous row's values before the same compiled statement is
                    // reused.
                    stmt.clearBindings();

                    stmt.bindString(1, orderinsertmodel.getCommon().getTXNID());
                    stmt.bindString(2, orderinsertmodel.getCommon().getENTRYNO());
                    stmt.bindString(3, orderinsertmodel.getBRANDCODE());
                    stmt.bindString(4, orderinsertmodel.getSKUCODE());
                    stmt.bindString(5, orderinsertmodel.getORDERQUANTITY());
                    stmt.bindString(6, orderinsertmodel.getSTOCKQUANTITY());
                    stmt.bindString(7, orderinsertmodel.getSKUPRICE());
                    stmt.bindString(8, orderinsertmodel.getTOTALAMOUNT());
                    stmt.bindString(9, orderinsertmodel.getSCHEMEID());
                    stmt.bindString(10, orderinsertmodel.getSCHEMETYPE());
                    stmt.bindString(11, orderinsertmodel.getORDERREASONID());
                    stmt.bindString(12, orderinsertmodel.getORDERREASONTEXT());
                    stmt.bindString(13, orderinsertmodel.getSTOCKREASONID());
                    stmt.bindString(14, orderinsertmodel.getSTOCKREASONTEXT());
                    stmt.bindString(15, orderinsertmodel.getDISCOUNTPER());
                    stmt.bindString(16, orderinsertmodel.getDISCOUNTAMT());
                    stmt.bindString(17, orderinsertmodel.getISFREEFLAG());
                    stmt.bindString(18, orderinsertmodel.getFREEQTY());
                    stmt.bindString(19, orderinsertmodel.getCommon().getCUST_TYPE());
                    stmt.bindString(20, orderinsertmodel.getCommon().getCUST_CODE());
                    stmt.bindString(21, orderinsertmodel.getCommon().getEMAIL());
                    stmt.bindString(22, orderinsertmodel.getCommon().getADD_TO_MASTER());
                    stmt.bindString(23, orderinsertmodel.getCommon().getSYNCFLAG());
                    stmt.bindString(24, orderinsertmodel.getCommon().getDATETIME());
                    stmt.bindString(25, orderinsertmodel.getCommon().getLAT());
                    stmt.bindString(26, orderinsertmodel.getCommon().getLNG());
                    stmt.bindString(27, orderinsertmodel.getCommon().getDRAFT());
                    stmt.bindString(28, orderinsertmodel.getCommon().getKEY_COL());
                    stmt.bindString(29, orderinsertmodel.getCommon().getOPRTN());
                    stmt.bindString(30, orderinsertmodel.getCommon().getBU());
                    stmt.bindString(31, orderinsertmodel.getCommon().getREPGEOCODE());
                    stmt.bindString(32, orderinsertmodel.getCommon().getTASKFORCE());
                    stmt.bindString(33, orderinsertmodel.getSLABQTY());
                    stmt.bindString(34, orderinsertmodel.getCommon().getTXNDATE());
                    stmt.bindString(35, orderinsertmodel.getCommon().getSUPPLIERPCODE());
                    // An empty focus value is stored as "0".
                    stmt.bindString(36, orderinsertmodel.getISFOCUS().equalsIgnoreCase("") ? "0" : orderinsertmodel.getISFOCUS());

                    stmt.executeInsert();
                }
                mydb.setTransactionSuccessful();
                // Turns NULL into '0.0' in every row of the table, not only in this transaction's
                // rows.
                dbHandler.ExecuteQuery("UPDATE TXNSTOCKORDER SET TOTALWITHOUTDISCOUNT = '0.0' WHERE " +
                        "TOTALWITHOUTDISCOUNT is NULL");
                // Sets each non-free SKU row to quantity times price; for example, 3 × 120 gives
                // 360.
                dbHandler.ExecuteQuery("UPDATE TXNSTOCKORDER SET TOTALWITHOUTDISCOUNT = (ORDERQUANTITY * SKUPRICE) WHERE ORDERQUANTITY != '' AND TXNID = '" + transactionID + "' AND ISFREEFLAG = ''");
                // A brand row gets the sum of TOTALAMOUNT over its SKU rows in this transaction;
                // for example, SKU rows of 300 and 200 give 500.
                dbHandler.ExecuteQuery("UPDATE TXNSTOCKORDER SET TOTALWITHOUTDISCOUNT = (Select Sum(TOTALAMOUNT) FROM TXNSTOCKORDER A WHERE A.Txnid = '" + transactionID + "' AND " +
                        "A.BRANDCODE = TXNSTOCKORDER.BRANDCODE AND A.SKUCODE != '' ) WHERE TXNSTOCKORDER.BRANDCODE != '' " +
                        "AND TXNSTOCKORDER.SKUCODE = '' AND TXNSTOCKORDER.TXNID = '" + transactionID + "' AND TXNSTOCKORDER.ISFREEFLAG = '' ");
                // The order row gets the sum of this transaction's brand-row TOTALAMOUNT values.
                dbHandler.ExecuteQuery("UPDATE TXNSTOCKORDER SET TOTALWITHOUTDISCOUNT = (Select Sum(TOTALAMOUNT) FROM TXNSTOCKORDER WHERE " +
                        " BRANDCODE != '' AND SKUCODE = '' AND TXNID = '" + transactionID + "') WHERE BRANDCODE = ''" +
                        " AND SKUCODE = ''  AND ISFREEFLAG = '' AND TXNID = '" + transactionID + "'");
                // The sums above give NULL when there are no matching rows; this step turns those
                // into ''.
                dbHandler.ExecuteQuery("UPDATE TXNSTOCKORDER SET TOTALWITHOUTDISCOUNT = '' WHERE TOTALWITHOUTDISCOUNT is NULL");

                // Brand rows with a flat discount: amount minus DISCOUNTAMT; for example, 500 − 40
                // gives 460.
                dbHandler.ExecuteQuery("UPDATE TXNSTOCKORDER SET BRANDANDORDERWITHDISC = (TOTALAMOUNT - DISCOUNTAMT) " +
                        "WHERE DISCOUNTAMT != '' AND (TOTALAMOUNT != '' OR TOTALAMOUNT > 0) AND BrandCode != '' " +
                        "AND SKUCODE = '' AND TXNID = '" + transactionID + "' AND ISFREEFLAG = ''");
                // Brand rows with a percentage: 500 at 10 gives 500 − 50.00 = 450. This runs after
                // the flat step, so a row with both keeps the percentage result.
                dbHandler.ExecuteQuery("UPDATE TXNSTOCKORDER SET BRANDANDORDERWITHDISC = (TOTALAMOUNT - round(((DISCOUNTPER* TOTALAMOUNT)/100),2)) " +
                        "WHERE DISCOUNTPER != '' AND (TOTALAMOUNT != '' OR TOTALAMOUNT > 0) AND BrandCode != '' " +
                        "AND SKUCODE = '' AND TXNID = '" + transactionID + "' AND ISFREEFLAG = '' ");
                // Applies the same two discount steps to the order row, the one with empty brand
                // and SKU.
                dbHandler.ExecuteQuery("UPDATE TXNSTOCKORDER SET BRANDANDORDERWITHDISC = (TOTALAMOUNT - DISCOUNTAMT) " +
                        "WHERE DISCOUNTAMT != '' AND (TOTALAMOUNT != '' OR TOTALAMOUNT > 0) AND BrandCode = '' " +
                        "AND SKUCODE = '' AND TXNID = '" + transactionID + "' AND ISFREEFLAG = ''");
                dbHandler.ExecuteQuery("UPDATE TXNSTOCKORDER SET BRANDANDORDERWITHDISC = (TOTALAMOUNT - round(((DISCOUNTPER* TOTALAMOUNT)/100),2)) " +
                        "WHERE DISCOUNTPER != '' AND (TOTALAMOUNT != '' OR TOTALAMOUNT > 0) AND BrandCode = '' " +
                        "AND SKUCODE = '' AND TXNID = '" + transactionID + "' AND ISFREEFLAG = '' ");

                // Only the final save (draft "2") replaces TOTALAMOUNT with the discounted value.
                // The order row's undiscounted total is then recomputed from the updated brand
                // rows; for example, 450 and 300 give 750.
                if(commonData.getDraftValue().equalsIgnoreCase("2")) {
                    dbHandler.ExecuteQuery("UPDATE TXNSTOCKORDER SET TOTALAMOUNT = BRANDANDORDERWITHDISC WHERE BRANDANDORDERWITHDISC != '' " +
                            "AND TXNID = '" + transactionID + "' AND ISFREEFLAG = ''");

                    dbHandler.ExecuteQuery("UPDATE TXNSTOCKORDER SET TOTALWITHOUTDISCOUNT = (Select Sum(TOTALAMOUNT) FROM TXNSTOCKORDER WHERE " +
                            " BRANDCODE != '' AND SKUCODE = '' AND TXNID = '" + transactionID + "') WHERE BRANDCODE = ''" +
                            " AND SKUCODE = ''  AND ISFREEFLAG = '' AND TXNID = '" + transactionID + "'");

                    // Runs inside the open transaction, after the discounted totals are written.
                    insertIntoPreviousOrder(commonData);

                }
            } catch (Exception ex) {
                // Returns false after finally has ended the transaction, so the TXNCOUNT step
                // below is skipped.
                ex.printStackTrace();
                return false;
            } finally {
                mydb.endTransaction();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }

        // Records how many rows this transaction holds, only when the count flag is 1 and this is
        // the final save.
        if (commonData.getTxnCountFlagEnable() == 1 && commonData.getDraftValue().equalsIgnoreCase("2")) {
            String insertIntoTXNCOUNT = "INSERT INTO TXNCOUNT(TXNID,TXNTABLE,RECCOUNT) " +
                    "VALUES('" + transactionID + "','TXNSTOCKORDER',(SELECT COUNT(*) FROM TXNSTOCKORDER WHERE TXNID = '" + transactionID + "'))";
            dbHandler.ExecuteQuery(insertIntoTXNCOUNT);
        }
        return true;
    }

    /**
     * Builds one previous-order record per SKU; under draft "2", SKUs with an empty or
     * non-positive order quantity are skipped.
     */
    private ArrayList<PREVIOUSORDERMODEL> preparePreviousOrderInsertModel(CommonDataSave commonData) {
        ArrayList<PREVIOUSORDERMODEL> insertPreLoadDataList = new ArrayList<>();
        for (OrderSIO sio : orderSIOArrayList) {

            for (OrderSIO sioValue : sio.getOrderSIOHashMap().values()) {
                if (commonData.getDraftValue().equalsIgnoreCase("2") && (sioValue.getOrderQuantity().equalsIgnoreCase("") || Integer.parseInt(sioValue.getOrderQuantity()) <= 0)) {
                    continue;
                }
                PREVIOUSORDERMODEL previousordermodel = new PREVIOUSORDERMODEL();

                previousordermodel.setTXNID(transactionID);
                previousordermodel.setTXNDATE(mPlanDate);
                previousordermodel.setPCODE(sioValue.getCustCode());
                previousordermodel.setSKUCODE(sioValue.getSkuCode());
                previousordermodel.setORDERQUANTITY(sioValue.getOrderQuantity());
                insertPreLoadDataList.add(previousordermodel);
            }
        }

        return insertPreLoadDataList;
    }


    /**
     * Copies this transaction's final SKU rows (both codes set, draft "2") into a table whose name
     * is "TB" followed by the territory code looked up for pCode.
     */
    public void insertIntoPreviousOrder(CommonDataSave commonData) {
        if (commonData.getDraftValue().equalsIgnoreCase("2")) {
            // copies the ordered SKUs into the territory's previous-order table
            String DatatoPreviousOrder = "INSERT INTO TB" + dbHandler.getTerritoryCodeFromParty(pCode) +
                    " (TXNID, TXNDATE, PCODE, SKUCODE, ORDERQUANTITY) " +
                    "SELECT TXNID, TXNDATE, CUST_CODE, SKUCODE, ORDERQUANTITY FROM TXNSTOCKORDER " +
                    "WHERE BRANDCODE != '' AND SKUCODE != '' AND (ORDERQUANTITY != '' OR ORDERQUANTITY > 0) AND DRAFT='2' AND TXNID='" + transactionID + "'";
            dbHandler.ExecuteQuery(DatatoPreviousOrder);
        }
    }

    /**
     * For each brand, adds up the saved SKU order quantities, recomputes each SKU scheme and then
     * the brand scheme, and registers free items under the SKU or brand code. For a brand with
     * amount "800" and a non-free profit of "40", the discounted amount becomes "760.0".
     */
    private void prepareDataForAutoplot(ArrayList<OrderSIO> orderSIOArrayList) {

        for (OrderSIO sio : orderSIOArrayList) {

            int brandTotalCount = 0;

            for (OrderSIO sioValue : sio.getOrderSIOHashMap().values()) {

                if (!sioValue.getOrderQuantity().equalsIgnoreCase("")) {
                    // A non-numeric saved quantity throws NumberFormatException here.
                    brandTotalCount = brandTotalCount + Integer.parseInt(sioValue.getOrderQuantity());
                    sioValue.setTbscheme(schemeSingleton.getDataToCalculateScheme(sioValue.getOrderQuantity(), sioValue.getSkuCode(), sioValue.getPrice()));
                    if (freeSkuHashmapListener != null && sioValue.getTbscheme() != null) {
                        if(sioValue.getTbscheme().isFreeFlag()) {
                            freeSkuHashmapListener.addFreeSku(sioValue.getSkuCode(), schemeSingleton.getFreeSkuData(sioValue.getTbscheme().getSchemeId()));
                        }
                    }
                }
            }

            // A brand scheme is computed only when the brand has both a code and a saved amount.
            if (!sio.getBrandCode().equalsIgnoreCase("") && !(sio.getBrandLevelAmount().equalsIgnoreCase(""))) {
                sio.setTbscheme(schemeSingleton.getBrandDataToCalculateScheme(String.valueOf(brandTotalCount), sio.getBrandCode(), sio.getBrandLevelAmount()));
                if (freeSkuHashmapListener != null && sio.getTbscheme() != null) {
                    if(sio.getTbscheme().isFreeFlag()) {
                        freeSkuHashmapListener.addFreeSku(sio.getBrandCode(), schemeSingleton.getFreeSkuData(sio.getTbscheme().getSchemeId()));
                    }
                }
                if ((sio.getTbscheme() != null) && (!sio.getTbscheme().isFreeFlag())) {
                    sio.setBrandLevelAmountDisCount(String.valueOf(Double.parseDouble(sio.getBrandLevelAmount()) - Double.parseDouble(sio.getTbscheme().getProfit())));
                } else {
                    sio.setBrandLevelAmountDisCount(String.valueOf(Double.parseDouble(sio.getBrandLevelAmount())));
                }
            }

        }
        // Runs after the schemes are rebuilt, so onAmountUpdate and getScheme see the restored
        // state.
        getOrderData();
    }

    /**
     * Reads this transaction's order row (empty brand and SKU). The subquery counts its SKU rows
     * that have a quantity. The supplier code and email are kept for initViews, and the totals are
     * pushed through onAmountUpdate.
     */
    private void getOrderData() {
        String orderCountQuery = "SELECT (SELECT count(*) FROM TXNSTOCKORDER WHERE BRANDCODE != '' AND SKUCODE != '' " +
                "And TXNID = TXN.TXNID AND (ORDERQUANTITY != '' OR (cast(ORDERQUANTITY AS INTEGER)) > 0)) AS SKUCOUNT, " +
                "TOTALAMOUNT, EMAIL, SUPPLIERPCODE," +
                "TOTALWITHOUTDISCOUNT from TXNSTOCKORDER TXN WHERE TXNID = '" + transactionID + "' AND BRANDCODE = '' AND SKUCODE = '' limit 1";
        ArrayList<HashMap<String, String>> orderCount = dbHandler.getQueryResultInArrayList(orderCountQuery);
        if (!orderCount.isEmpty()) {
            supplierPcode = orderCount.get(0).get("SUPPLIERPCODE");
            emailAutoplot = orderCount.get(0).get("EMAIL");
            onAmountUpdate(orderCount.get(0).get("SKUCOUNT"), orderCount.get(0).get("TOTALAMOUNT"), orderCount.get(0).get("TOTALWITHOUTDISCOUNT"));
        }
    }

    /**
     * Accepts the amount either bare or with the "Amt:" prefix, which is stripped first. Example:
     * a prefixed 1250 becomes "1250", shown as the total and stored in finalTotalAmount. The first
     * parameter carries the SKU count.
     */
    private void onAmountUpdate(String totalSkuAmount, String finalAmount, String totalWoDiscount) {
        finalAmount = finalAmount.replace("Amt: \u20B9", "");
        if (totalSkuAmount != null) {
            tvSkuCount.setText(totalSkuAmount);
            // The count is hidden when it is empty or zero.
            tvSkuCount.setVisibility(!totalSkuAmount.equalsIgnoreCase("") && Integer.parseInt(totalSkuAmount) > 0 ? View.VISIBLE : View.GONE);
        }
        tvTotalAmount.setText("Amt: \u20B9" + finalAmount + "");
        if (!totalWoDiscount.equalsIgnoreCase("")) {
            total_amount_wo_discount.setText(" \u20B9" + String.format("%.0f", (Double.parseDouble(totalWoDiscount))));
            total_amount_wo_discount.setVisibility(Double.parseDouble(totalWoDiscount) > 0 ? View.VISIBLE : View.GONE);
            if (Double.parseDouble(totalWoDiscount) > 0) {
                totalMainContainer.setVisibility(View.VISIBLE);
                // The layout's weight sum is 1.0 larger while the undiscounted-total container is
                // shown.
                mainContainer.setWeightSum(10.3f);
            } else {
                totalMainContainer.setVisibility(View.GONE);
                mainContainer.setWeightSum(9.3f);
            }
            totalTv.setVisibility(Double.parseDouble(totalWoDiscount) > 0 ? View.VISIBLE : View.GONE);
        }

        dummyTotalAmount.setText("Amt: \u20B9" + String.format("%.0f", (Double.parseDouble(finalAmount))));
        dummyTotalAmount.setVisibility(!finalAmount.equalsIgnoreCase("") && Double.parseDouble(finalAmount) > 0 ? View.VISIBLE : View.GONE);
        // A null or empty count is stored as 0.
        finalSkuCount = Integer.parseInt(totalSkuAmount == null || totalSkuAmount.equalsIgnoreCase("") ? "0" : totalSkuAmount);
        this.finalTotalAmount = finalAmount;
        this.finalTotalWoDiscount = totalWoDiscount;
        // The slab scheme is recomputed on every amount update, using the amount after SKU and
        // brand discounts.
        if (finalTotalAmount != null && !finalTotalAmount.equalsIgnoreCase("")) {
            getScheme(Double.parseDouble(finalTotalAmount), finalAmount, totalWoDiscount);
        }
    }

    /**
     * Adds stock plus order for each SKU, with negative values counted as 0; for example, (stock
     * -1, order 3) and (stock 2, order 0) give 3 + 2 = 5.
     */
    private long calculateQuantityForReason(@NonNull LinkedHashMap<String, OrderSIO> stringOrderSIOLinkedHashMap) {
        ArrayList<String> skuCode = new ArrayList<>(stringOrderSIOLinkedHashMap.keySet());
        long skuCount = 0;
        long quantity;
        for (String sioKey : skuCode) {
            OrderSIO sio = stringOrderSIOLinkedHashMap.get(sioKey);
            quantity = 0;
            quantity = quantity + (sio.getStockQuantity() <= 0 ? 0 : sio.getStockQuantity());
            quantity = quantity + (sio.getQuantity() <= 0 ? 0 : sio.getQuantity());
            skuCount = skuCount + quantity;
        }
        return skuCount;
    }

    /**
     * Returns false at the first focus brand or focus SKU that fails, after scrolling to it and
     * setting a flag. Otherwise it returns isEmailValid, which is false when a quantity needs a
     * supplier and none is chosen.
     */
    public boolean isValidate() {
        isEmailValid = true;
        if (orderSIOArrayList != null && !orderSIOArrayList.isEmpty()) {
            for (OrderSIO sio : orderSIOArrayList) {
                // Brand check: a focus brand with no reason must reach its minimum; for example,
                // with a minimum of 10, a total of 0 sets the quantity flag, while 4 sets the
                // reason flag.
                if ((sio.getFocusBrandSku()).equalsIgnoreCase("1") && sio.getOrderReasonId().equalsIgnoreCase("")) {
                    int minQty = sio.getMinQuantity().equalsIgnoreCase("") ? 0 : Integer.parseInt(sio.getMinQuantity());

                    long calculatedQuantityForReason = calculateQuantityForReason(sio.getOrderSIOHashMap());
                    if (calculatedQuantityForReason < minQty) {
                        if (calculatedQuantityForReason <= 0) {
                            isQuantityNotGivenToFocusBrand = true;

                            try {
                                ordersListView.scrollToPosition(orderSIOArrayList.indexOf(sio));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                ordersListView.scrollToPosition(orderSIOArrayList.indexOf(sio));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            isReasonNotGivenToFocusBrand = true;
                        }
                        return false;
                    } else if (calculatedQuantityForReason >= 0) {
                        if (isEmailValid && partyData == null) {
                            isEmailValid = false;
                            preferredSupplierAutoCompleteTV.setText("");
                        }
                    }
                }

                for (OrderSIO skuValue : sio.getOrderSIOHashMap().values()) {
                    if ((skuValue.getFocusBrandSku()).equalsIgnoreCase("1")) {
                        int minQty = skuValue.getMinQuantity().equalsIgnoreCase("") ? 0 : Integer.parseInt(skuValue.getMinQuantity());
                        // The SKU total is order plus stock, with negative stock counted as 0; for
                        // example, order 2 and stock -1 give 2.
                        int stp = skuValue.getQuantity() + (skuValue.getStockQuantity() < 0 ? 0 : skuValue.getStockQuantity());
                        if (stp < minQty && skuValue.getOrderReasonId().equalsIgnoreCase("")) {
                            // If either the order text or the stock text is empty, the quantity is
                            // treated as missing; otherwise the SKU has a quantity below its
                            // minimum and needs a reason.
                            if ((skuValue.getOrderQuantity() != null && skuValue.getOrderQuantity().equalsIgnoreCase("")) ||
                                    (skuValue.getStockShowQuantity() != null && skuValue.getStockShowQuantity().equalsIgnoreCase(""))) {
                                isQuantityNotGivenToFocusBrand = true;
                                try {
                                    int position = orderSIOArrayList.indexOf(sio);
                                    ordersListView.scrollToPosition(position);
                                    // once the brand row is laid out, expand it and scroll to the SKU
                                    ordersListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                        @Override
                                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                            super.onScrollStateChanged(recyclerView, newState);
                                        }

                                        @Override
                                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                            super.onScrolled(recyclerView, dx, dy);
                                            ordersListView.smoothScrollToPosition(position);
                                            if (!sio.isExpand() && ordersListView != null && orderSIOArrayList != null
                                                    && orderSIOArrayList.size() > 0
                                                    && (((BrandListOrderAdapter.ViewHolder) ordersListView.findViewHolderForAdapterPosition(orderSIOArrayList.indexOf(sio))) != null)) {
                                                ((BrandListOrderAdapter.ViewHolder) ordersListView.findViewHolderForAdapterPosition(orderSIOArrayList.indexOf(sio))).onClick();
                                            }
                                            if (brandListOrderAdapter != null && ordersListView != null && orderSIOArrayList != null
                                                    && orderSIOArrayList.size() > 0
                                                    && (((BrandListOrderAdapter.ViewHolder) ordersListView.findViewHolderForAdapterPosition(orderSIOArrayList.indexOf(sio))) != null))
                                                brandListOrderAdapter.scrollChildListToPosition(((BrandListOrderAdapter.ViewHolder) ordersListView.findViewHolderForAdapterPosition(orderSIOArrayList.indexOf(sio))), new ArrayList<>(sio.getOrderSIOHashMap().keySet()).indexOf(skuValue.getSkuCode()));
                                            ordersListView.removeOnScrollListener(this);
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    // The row is expanded through the model and rebound. If its
                                    // view holder is not yet bound, the child scroll throws, and
                                    // the exception is caught. The payload rebinds the same holder,
                                    // which keeps the brand's running totals and its SKU list.
                                    sio.setExpand(true);
                                    int position = orderSIOArrayList.indexOf(sio);
                                    brandListOrderAdapter.notifyItemChanged(position, sio);
                                    ordersListView.scrollToPosition(position);

                                    brandListOrderAdapter.scrollChildListToPosition(((BrandListOrderAdapter.ViewHolder) ordersListView.findViewHolderForAdapterPosition(orderSIOArrayList.indexOf(sio))), new ArrayList<>(sio.getOrderSIOHashMap().keySet()).indexOf(skuValue.getSkuCode()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                isReasonNotGivenToFocusBrand = true;
                            }
                            return false;
                        }
                    }

                    // Any SKU with entered, positive order quantity also needs a supplier.
                    if ((skuValue.getOrderQuantity() != null && !skuValue.getOrderQuantity().equalsIgnoreCase("") && skuValue.getQuantity() > 0)) {
                        if (isEmailValid && partyData == null) {
                            isEmailValid = false;
                            preferredSupplierAutoCompleteTV.setText("");
                        }
                    }
                }
            }
        }
        return isEmailValid;
    }

    /**
     * Rebuilds the free-item card with one row per free item of the scheme, and clears it when
     * there is no free scheme.
     */
    private void showFreeQty(TBSCHEME scheme) {

        if(scheme != null && scheme.isFreeFlag()) {
            // Clears the card first, so it is emptied even when the scheme has no free items.
            freeQtyCard.removeAllViews();
            ArrayList<TBFREEQTY> freeList = schemeSingleton.getFreeSkuData(scheme.getSchemeId());
            if(freeList != null && freeList.size() > 0) {
                freeQtyCard.removeAllViews();
                for(TBFREEQTY free: freeList) {
                    View qtyItemView = LayoutInflater.from(context).inflate(R.layout.free_qty_item, freeQtyCard,false);

                    TextView freeQtyName, freeQtyCount;

                    freeQtyName = qtyItemView.findViewById(R.id.freeQtyName);
                    freeQtyCount = qtyItemView.findViewById(R.id.freeQtyCount);

                    // When slab and multiple are present, the count is the free quantity plus
                    // multiple times slab quantity; for example, "2", "3" and "1" give 2 + 3 = 5.
                    // Otherwise it is the free quantity alone.
                    int finalFreeQty = (free.getSlab() != null && !free.getSlab().equalsIgnoreCase("")) && free.getMultiple() != null && !free.getMultiple().equalsIgnoreCase("") ? Integer.parseInt(free.getFreeQty())+((Integer.parseInt(free.getMultiple()) * Integer.parseInt(free.getSlabQty()))):Integer.parseInt(free.getFreeQty());
                    try {
                        // If the name lookup throws, the name stays blank and the count is still
                        // shown.
                        freeQtyName.setText(schemeSingleton.getSkuName(free.getSkuCode()));
                    } catch(Exception e) {
                        freeQtyName.setText("");
                        e.printStackTrace();
                    }
                    freeQtyCount.setText(String.valueOf(finalFreeQty));

                    freeQtyCard.addView(qtyItemView);
                }
            }
        } else {
            freeQtyCard.removeAllViews();
        }
    }
}

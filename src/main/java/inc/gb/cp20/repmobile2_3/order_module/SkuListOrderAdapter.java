/*
 * Shows one row per order SKU in a RecyclerView, taking each row's OrderSIO from a key-ordered
 * map. Each ViewHolder waits 500 ms before publishing typed order and stock quantities to LiveData
 * that ignores repeated values. Its observers then look up the applicable scheme and recompute the
 * row amount and order state. They also recolour the reason indicator and report changes through
 * the amount, free-SKU and reason listeners. The adapter's map and its keySetList must change
 * together, because a row position is resolved through the list and then looked up in the map. The
 * free-quantity and previous-order lists are adapter fields shared by every holder.
 */
package inc.gb.cp20.repmobile2_3.order_module;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.databinding.SkuGridItemOrderBinding;
import inc.gb.cp20.repmobile2_3.order_module.dialogs.ReasonDialog;
import inc.gb.cp20.repmobile2_3.order_module.dialogs.SchemeDialog;
import inc.gb.cp20.repmobile2_3.order_module.dialogs.VidioPlayDialog;
import inc.gb.cp20.repmobile2_3.order_module.inter_face.UpdateReasonUIListener;
import inc.gb.cp20.repmobile2_3.order_module.model.OrderSIO;
import inc.gb.cp20.repmobile2_3.order_module.model.PREVIOUSORDERMODEL;
import inc.gb.cp20.repmobile2_3.order_module.model.TBFREEQTY;
import inc.gb.cp20.repmobile2_3.order_module.model.TBSCHEME;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

public class SkuListOrderAdapter extends RecyclerView.Adapter<SkuListOrderAdapter.ViewHolder> {

    SkuGridItemOrderBinding skuGridItemOrderBinding;
    /**
     * Shared with the caller by reference, so OrderSIO changes made by holders are visible to
     * whoever passed the map in, and the whole map is handed to updateReasonUi.
     */
    LinkedHashMap<String, OrderSIO> sioHashMap = new LinkedHashMap<>();
    /**
     * Snapshot of the map's key order; position N binds the OrderSIO under keySetList.get(N), so
     * this must be rebuilt whenever sioHashMap is replaced.
     */
    ArrayList<String> keySetList = new ArrayList<>();
    OrderAmountUpdateListener<OrderSIO> orderAmountUpdateListener;
    /**
     * Keyed by SKU code; a row shows its scheme layout only when its code is a key here, and
     * showSchemes passes that key's inner map to the dialog.
     */
    private HashMap<String, LinkedHashMap<String, TBSCHEME>> schemeHashmap = new HashMap<>();
    int skuCount = 0;
    /**
     * Overwritten by every holder's showFreeQty call, so it only holds the free items of the
     * scheme drawn most recently.
     */
    ArrayList<TBFREEQTY> tbfreeqtyArrayList = new ArrayList<>();
    /**
     * Replaced by getPreviousOrder and read straight after by plotPreviousOrder on the same
     * holder, so the two calls must stay together.
     */
    ArrayList<PREVIOUSORDERMODEL> previousorderArrayList = new ArrayList<>();
    SchemeSingleton schemeSingleton;
    FreeSkuHashmapListener freeSkuHashmapListener;
    /**
     * Copied into each holder at creation; updateOrderQuantity and updateStockQuantity drop input
     * with more characters than this.
     */
    public int maxAllowedDigitForOrder;
    private UpdateReasonUIListener updateReasonUIListener;


    /**
     * A value of "2", in any letter case, hides the reason indicator i2 in every row; any other
     * value, or null, shows it.
     */
    String ulUpFlag = "";

    Context mContext;

    /**
     * keySetList is built here from the passed map's key order, so the map must already hold its
     * entries in display order.
     */
    public SkuListOrderAdapter(Context mContext, LinkedHashMap<String, OrderSIO> sioHashMap,
                               OrderAmountUpdateListener<OrderSIO> orderAmountUpdateListener,
                               HashMap<String, LinkedHashMap<String, TBSCHEME>> schemeHashmap,
                               FreeSkuHashmapListener freeSkuHashmapListener,
                               int maxAllowedDigitForOrder, final String ulUpFlag,
                               UpdateReasonUIListener updateReasonUIListener) {
        this.mContext = mContext;
        this.sioHashMap = sioHashMap;
        this.orderAmountUpdateListener = orderAmountUpdateListener;
        this.keySetList = new ArrayList<String>(sioHashMap.keySet());
        this.schemeHashmap = schemeHashmap;
        this.schemeSingleton = SchemeSingleton.getInstance();
        this.freeSkuHashmapListener = freeSkuHashmapListener;
        this.maxAllowedDigitForOrder = maxAllowedDigitForOrder;
        this.ulUpFlag = ulUpFlag;
        this.updateReasonUIListener = updateReasonUIListener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Also kept in the adapter field, which each new holder overwrites; every holder keeps and
        // uses its own binding.
        skuGridItemOrderBinding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.sku_grid_item_order,
                        parent,
                        false);
        return new ViewHolder(skuGridItemOrderBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.setData(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids equal positions, so an id follows the slot rather than the SKU if the map is
        // reordered.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, and RecyclerView pools holders per type, so a
        // holder is only ever rebound to the position it was created for.
        return position;
    }

    @Override
    public int getItemCount() {
        // Counts map entries, which must equal keySetList's size or setData will look up a missing
        // index.
        return sioHashMap.size();
    }

    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
    }


    /**
     * Replaces the map and rebuilds the key order before notifying, so the redraw resolves
     * positions against the new keys.
     */
    public void updateList(LinkedHashMap<String, OrderSIO> sioLinkedHashMap) {

        sioHashMap = sioLinkedHashMap;
        keySetList = new ArrayList<String>(sioLinkedHashMap.keySet());
        notifyDataSetChanged();

    }



    /**
     * Runs only for schemes whose free flag is set; the scheme code is escaped through sqlLiteral
     * and each SKUNAME row of the cursor is read in turn.
     */
    public void showSchemeName(TBSCHEME tbscheme) {
        if (tbscheme.isFreeFlag()) {
            String query = "SELECT DISTINCT SKUNAME FROM TBOUTLETOR O ," +
                    "TBSCHEME S WHERE O.SKUCODE = " + sqlLiteral(tbscheme.getCode());
            Cursor c = DatabaseOpenHelper.getDataBaseInstance(mContext).getCusrsor(query);
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                do {
                    c.getString(c.getColumnIndex("SKUNAME"));
                } while (c.moveToNext());
            }

        }


    }

    /**
     * String.valueOf turns null into the text null before escaping; sqlEscapeString wraps the
     * value in single quotes and doubles embedded ones, so O'Neil becomes 'O''Neil'.
     */
    private static String sqlLiteral(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Wraps a table name in double quotes and doubles any embedded double quote, so TB12 becomes
     * "TB12" and a"b becomes "a""b".
     */
    private static String sqlIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }


    /**
     * Holds one row's live state; the layout reads the LiveData fields through the holder variable
     * set in setData.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        public OrderSIO sio;
        public MutableLiveData<String> mutableQuantity;
        public MutableLiveData<String> mutableDiscount;
        public MutableLiveData<String> mutbaleStockQuantity;
        public String selectedSchemeId = "";
        TBSCHEME tbscheme = null;

        /**
         * Starts at zero so a row shows an amount before any quantity is processed.
         */
        private MutableLiveData<String> mutableAmount =
                new MutableLiveData<>("Amt:  \u20B90.00");
        public LiveData<String> liveAmount = mutableAmount;
        public LiveData<String> liveQuantity;
        public LiveData<String> liveStockQuantity;

        /**
         * Holds the most recently accepted input; the delayed runnables read this at run time, not
         * the value from their own call.
         */
        private String latestQuantity = "";
        private String latestStockQuantity = "";
        private VidioPlayDialog vidioPlayDialog;
        SkuGridItemOrderBinding skuGridItemOrderBinding;
        SchemeDialog schemeDialog;


        public int maxAllowedDigit;
        /**
         * The parent's context must be a LifecycleOwner or the casts throw; both observers are
         * registered once here and stay attached for that owner's lifetime.
         */
        public ViewHolder(SkuGridItemOrderBinding itemView) {
            super(itemView.getRoot());

            mutableQuantity = new MutableLiveData<>();
            mutableDiscount = new MutableLiveData<>();
            mutbaleStockQuantity = new MutableLiveData<>();
            this.skuGridItemOrderBinding = itemView;



            skuGridItemOrderBinding.setLifecycleOwner
                    ((LifecycleOwner) skuGridItemOrderBinding.getRoot().getContext());

            maxAllowedDigit = maxAllowedDigitForOrder;
            // Repeated identical values are dropped, so several debounced runnables carrying the
            // same latest text trigger onQuantityChange only once.
            liveQuantity = Transformations.distinctUntilChanged(mutableQuantity);
            liveStockQuantity = Transformations.distinctUntilChanged(mutbaleStockQuantity);

            liveQuantity.observe((LifecycleOwner) skuGridItemOrderBinding.getRoot().getContext(),
                    this::onQuantityChange);

            liveStockQuantity
                    .observe((LifecycleOwner) skuGridItemOrderBinding.getRoot().getContext(),
                            this::onStockQuantityChange);
        }

        /**
         * Makes a new SchemeDialog only when none exists yet or the earlier one's dialog exists
         * and is no longer showing, so taps while it is open do not stack dialogs.
         */
        public void showSchemes() {
            if (schemeDialog == null || (schemeDialog.dialog != null && !schemeDialog.dialog.isShowing()))
                schemeDialog = new SchemeDialog(mContext, sio.getSelectedSchemeId(), schemeHashmap.get(sio.getSkuCode()));

        }

        Observable.OnPropertyChangedCallback callback;

        public ReasonListener reasonListener;
        ReasonDialog reasonDialog;

        /**
         * A URL that is null or empty gives a toast; otherwise the player opens only with a
         * connection, and the same open-dialog guard as showSchemes applies.
         */
        public void videoPlayDialog() {
            if (sio != null && !(sio.getVideoUrl() == null || sio.getVideoUrl().equalsIgnoreCase(""))) {
                if (Connectivity.isConnected(mContext)) {
                    if (vidioPlayDialog == null || (vidioPlayDialog.dialog != null && !vidioPlayDialog.dialog.isShowing()))
                        vidioPlayDialog = new VidioPlayDialog(mContext, sio.getVideoUrl());
                } else {
                    Utility.showSweetAlert(mContext, Utility.getMultiliguialText(mContext, "Please check your internet connection and retry."), SweetAlertDialog.WARNING_TYPE);
                }

            } else {
                Toast.makeText(mContext, Utility.getMultiliguialText(mContext, "No content available."), Toast.LENGTH_SHORT).show();
            }


        }

        /**
         * setReason is passed as the dialog's callback, so the chosen reason lands on the current
         * sio.
         */
        public void showResons(boolean flag) {
            if (reasonDialog == null || (reasonDialog.dialog != null && !reasonDialog.dialog.isShowing()))
                reasonDialog = new ReasonDialog(mContext, this::setReason, flag, sio);


        }

        /**
         * Recolours straight away because a chosen reason id can turn a focus-brand row from red
         * to green.
         */
        public void setReason(String resonId, String reasonTxt, boolean flag) {

            if (sio != null) {
                sio.setOrderReasonId(resonId);
                sio.setOrderReasonText(reasonTxt);
                setReasonColor(sio);

            }
        }

        /**
         * Sets the holder on the binding first so layout expressions see this holder's sio. Saved
         * quantities are replayed through the debounced update methods, so scheme and amount are
         * recomputed about 500 ms after binding.
         */
        public void setData(int position) {

            sio = sioHashMap.get(keySetList.get(position));
            skuGridItemOrderBinding.setHolder(this);


            if (sio != null) {

                if(!(sio.getVideoUrl()==null || sio.getVideoUrl().equalsIgnoreCase("")))
                    skuGridItemOrderBinding.videoPlayIcon.setVisibility(View.VISIBLE);
                else
                    skuGridItemOrderBinding.videoPlayIcon.setVisibility(View.GONE);

                Log.d("orderColor", "setData: "+sio.getFocusBrandSku());
                if (!(sio.getOrderQuantity() == null || sio.getOrderQuantity().equalsIgnoreCase(""))) {
                    updateOrderQuantity(sio.getOrderQuantity());
                }

                if (!(sio.getStockShowQuantity() == null || sio.getStockShowQuantity().equalsIgnoreCase("")))
                    updateStockQuantity(sio.getStockShowQuantity());


                setReasonVisibility();

                setReasonColor(sio);
                getPreviousOrder(sio);


                // Rounds the stored amount to whole rupees, so "123.45" shows as "Amt:  ₹123"; the
                // amount line is hidden when the value is zero or less.
                if (!(sio.getSkuLevelAmount() == null || sio.getSkuLevelAmount().equalsIgnoreCase(""))) {
                    mutableAmount.setValue("Amt:  \u20B9" +
                            String.format("%.0f", Double.parseDouble(sio.getSkuLevelAmount())));
                    skuGridItemOrderBinding.skuAmount.setVisibility(Double.parseDouble(sio.
                            getSkuLevelAmount()) > 0 ? View.VISIBLE : View.GONE);
                }

                if (schemeHashmap.containsKey(sio.getSkuCode()))
                    skuGridItemOrderBinding.skuSchemeLayout.setVisibility(View.VISIBLE);
                else
                    skuGridItemOrderBinding.skuSchemeLayout.setVisibility(View.GONE);

                // plotScheme
                plotscheme(sio.getTbscheme());

            }

            // Rows whose focus-brand flag is "1" get the blue header background and all others the
            // grey one.
            if(sio.getFocusBrandSku().equalsIgnoreCase("1")){
                Log.d("orderColor", "setData: "+sio.getFocusBrandSku());
                skuGridItemOrderBinding.cloumnmain.setBackgroundColor(mContext.getResources().getColor(R.color.brand_header_color_blue));

            }
            else {
                skuGridItemOrderBinding.cloumnmain.setBackgroundColor(mContext.getResources().getColor(R.color.brand_header_color_grey));
            }

        }

        private void setReasonVisibility() {
            if (ulUpFlag != null && ulUpFlag.equalsIgnoreCase("2"))
                skuGridItemOrderBinding.i2.setVisibility(View.GONE);

            else
                skuGridItemOrderBinding.i2.setVisibility(View.VISIBLE);

        }

        /**
         * Fills at most two slots, newest first as the query returns them; each text is the
         * converted TXNDATE, a colon and the bold quantity, parsed as HTML. Empty slots become
         * INVISIBLE so the row keeps its height.
         */
        private void plotPreviousOrder() {
            if (previousorderArrayList.size() >= 1) {
                skuGridItemOrderBinding.prevOrder1.setText(Html.fromHtml(
                        Utility.dateconverter(previousorderArrayList.get(0).getTXNDATE(),
                                "dd-MMM",
                                "dd-MM-yyyy") + ":" + getBoldText(previousorderArrayList.get(0).getORDERQUANTITY())));

                skuGridItemOrderBinding.prevOrder1.setVisibility(View.VISIBLE);
                if (previousorderArrayList.size() > 1) {
                    skuGridItemOrderBinding.prevOrder2.setText(Html.fromHtml(Utility.dateconverter
                                    (previousorderArrayList.get(1).getTXNDATE(),
                                            "dd-MMM",
                                            "dd-MM-yyyy") + ":" + getBoldText(previousorderArrayList.get(1).
                                    getORDERQUANTITY())));

                    skuGridItemOrderBinding.prevOrder2.setVisibility(View.VISIBLE);
                } else {
                    skuGridItemOrderBinding.prevOrder2.setVisibility(View.INVISIBLE);
                }

            } else {
                skuGridItemOrderBinding.prevOrder1.setVisibility(View.INVISIBLE);
                skuGridItemOrderBinding.prevOrder2.setVisibility(View.INVISIBLE);
            }

        }

        /**
         * Wraps the quantity for Html.fromHtml, so "12" becomes "<b>12</b> " with a trailing
         * space.
         */
        private String getBoldText(String prevorder) {
            return "<b>" + prevorder + "</b> ";
        }

        /**
         * Stores the stock text before recolouring, because setReasonColor adds the stock to the
         * order quantity.
         */
        private void onStockQuantityChange(String changedStockQuantity) {

            if (sio != null) {
                sio.setStockShowQuantity(changedStockQuantity);
                setReasonColor(sio);
                updateReasonUIListener.updateReasonUi(sioHashMap);
            }

        }

        /**
         * Flips the stored expand flag and derives both the body visibility and the arrow image
         * from it, so a rebound row keeps its expanded state.
         */
        public void onClick() {
            if (sio != null) {
                sio.setExpand(!sio.isExpand());
                skuGridItemOrderBinding.mainlayout.setVisibility(sio.isExpand() ? View.VISIBLE : View.GONE);
                skuGridItemOrderBinding.expandImg.setImageResource(sio.isExpand() ? R.drawable.down_arrow : R.drawable.up_arrow);
            }

        }

        /**
         * The first branch runs only when the value is non-empty, parses to the stored quantity,
         * and previous equals current. For example, a rebind replaying "5" with quantity 5 and
         * previous 5 only repaints the stored scheme. Typing 6, or clearing the field, recomputes
         * everything in the else branch. A non-empty value must parse as an int.
         */
        private void onQuantityChange(String changedQuantity) {

            if (sio != null) {

                Log.d("updateOrderQuantity: ", " before change quantity" + changedQuantity);
                if (!(changedQuantity.equalsIgnoreCase("") ||
                        (Integer.parseInt(changedQuantity) != sio.getQuantity() ||
                                sio.getPreviousQuantity() != sio.getQuantity()))) {


                    if (sio.getTbscheme() != null) {
                        tbscheme = sio.getTbscheme();

                        skuGridItemOrderBinding.schemeName.setVisibility(View.VISIBLE);
                        skuGridItemOrderBinding.schemeName.setText(tbscheme.getSchemeName());
                        if (!tbscheme.isFreeFlag())
                            skuGridItemOrderBinding.schemeDiscount
                                    .setText("D: " + String.format("%.0f", Double.
                                            parseDouble(tbscheme.getProfit())));

                        else
                            skuGridItemOrderBinding.schemeDiscount.setText("");

                        showFreeQty(tbscheme);

                    } else {
                        skuGridItemOrderBinding.freeQtyCard.removeAllViews();
                        skuGridItemOrderBinding.schemeName.setVisibility(View.GONE);
                        sio.setDiscount("");
                        mutableDiscount.setValue("");
                        skuGridItemOrderBinding.schemeDiscount.setText("");
                    }

                } else {

                    Log.d("updateOrderQuantity: ", " after change quantity" + changedQuantity);
                    // Getting Scheme and update UI
                    getSchemes(changedQuantity);
                    // Captured before setOrderQuantity, so the branches below compare the old
                    // quantity with getQuantity() read afterwards.
                    int PREVIOUS_QTY = sio.getQuantity();
                    sio.setPreviousQuantity(PREVIOUS_QTY);


                    sio.setOrderQuantity(changedQuantity);


                    // For example, 0 to 3 selects the SKU and marks UPDATE, 3 to 0 deselects it
                    // and marks REMOVE, and 3 to 5 marks IDLE.
                    if ((PREVIOUS_QTY == 0) && (sio.getQuantity() != 0) && (sio.getQuantity() > 0)) {
                        sio.setSelected(true);
                        sio.setState(OrderSIO.skuCountState.UPDATE);
                    } else if ((PREVIOUS_QTY > 0) && (sio.getQuantity() < 1)) {

                        sio.setSelected(false);
                        sio.setState(OrderSIO.skuCountState.REMOVE);
                    } else {
                        sio.setState(OrderSIO.skuCountState.IDLE);
                    }

                    double skuAmount = 0;

                    if (tbscheme != null) {
                        skuGridItemOrderBinding.schemeName.setVisibility(View.VISIBLE);
                        skuGridItemOrderBinding.schemeName.setText(tbscheme.getSchemeName());
                        if (!tbscheme.isFreeFlag()) {
                            // Discount schemes subtract the scheme profit from price times
                            // quantity, so price 25.5, quantity 4 and profit 10 give 102 - 10 =
                            // 92. Free schemes keep the full 102.
                            skuAmount = (Double.parseDouble(sio.getPrice()) * sio.getQuantity())-Double.parseDouble(tbscheme.getProfit());
                            skuGridItemOrderBinding.schemeDiscount
                                    .setText("D: " + String.format("%.0f",
                                            Double.parseDouble(tbscheme.getProfit())));

                        }
                        else
                        {
                            skuAmount = (Double.parseDouble(sio.getPrice()) * sio.getQuantity());
                            skuGridItemOrderBinding.schemeDiscount.setText("");

                        }

                        showFreeQty(tbscheme);

                    } else {
                        skuGridItemOrderBinding.freeQtyCard.removeAllViews();
                        skuGridItemOrderBinding.schemeName.setVisibility(View.GONE);
                        sio.setDiscount("");
                        mutableDiscount.setValue("");
                        skuGridItemOrderBinding.schemeDiscount.setText("");
                        skuAmount = (Double.parseDouble(sio.getPrice()) * sio.getQuantity());
                    }

                    // Rounded with %.0f, so 91.6 shows as "Amt:  ₹92".
                    mutableAmount.setValue("Amt:  \u20B9" + String.format("%.0f", skuAmount));

                    skuGridItemOrderBinding.skuAmount.setVisibility(skuAmount > 0 ? View.VISIBLE : View.GONE);

                    // The listener receives the raw double text, for example "92.0". The row
                    // stores "92.00" with Locale.US so setData can parse it back. The previous
                    // quantity is only synced when a listener is set.
                    if (orderAmountUpdateListener != null) {
                        orderAmountUpdateListener.onAmountUpdate(sio, skuAmount + "");
                        sio.setPreAmountOrder(skuAmount + "");
                        sio.setSkuLevelAmount(String.format(Locale.US, "%.2f", skuAmount));
                        sio.setPreviousQuantity(sio.getQuantity());
                    }
                    setReasonColor(sio);
                    updateReasonUIListener.updateReasonUi(sioHashMap);

                }
            }

        }


        /**
         * Rebuilds the free-item card from scratch each call; each item's count is its free
         * quantity plus its slab quantity when a slab is set, so free 2 with slab quantity 1 shows
         * 3. A failed name lookup leaves the name blank instead of aborting the list.
         */
        private void showFreeQty(TBSCHEME tbscheme) {
            if (tbscheme.isFreeFlag()) {
                skuGridItemOrderBinding.freeQtyCard.removeAllViews();

                tbfreeqtyArrayList = schemeSingleton.getFreeSkuData(tbscheme.getSchemeId());

                if (tbfreeqtyArrayList != null && tbfreeqtyArrayList.size() > 0) {
                    skuGridItemOrderBinding.freeQtyCard.removeAllViews();

                    for (TBFREEQTY freeQty : tbfreeqtyArrayList) {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.free_qty_item,skuGridItemOrderBinding.freeQtyCard, false);
                        TextView freeQtyNameView = (TextView) view.findViewById(R.id.freeQtyName);
                        TextView freeQtyCountView = (TextView) view.findViewById(R.id.freeQtyCount);

                        int freeQty_counter = 0;
                        if (!(freeQty.getSlab() == null || freeQty.getSlab().equalsIgnoreCase("")))
                            freeQty_counter = Integer.parseInt(freeQty.getFreeQty()) + Integer.parseInt(freeQty.getSlabQty());
                        else
                            freeQty_counter = Integer.parseInt(freeQty.getFreeQty());


                        try {
                            freeQtyNameView.setText(schemeSingleton.getSkuName(freeQty.getSkuCode()));
                        } catch (Exception e) {
                            freeQtyNameView.setText("");
                            e.printStackTrace();
                        }

                        freeQtyCountView.setText(String.valueOf(freeQty_counter));
                        skuGridItemOrderBinding.freeQtyCard.addView(view);


                    }

                }
            } else {
                skuGridItemOrderBinding.freeQtyCard.removeAllViews();

            }
        }


        /**
         * Accepts empty text, or a non-negative int no longer than maxAllowedDigit; with 3 digits,
         * "12" passes while "1234" and "-1" are dropped. Each call posts to the calling thread's
         * Looper. Typing 1, 12, 123 within 500 ms makes three runnables that all publish "123",
         * and distinctUntilChanged turns them into one onQuantityChange.
         */
        public void updateOrderQuantity(String changedQuantity) {

            if ((changedQuantity == null || changedQuantity.trim().equalsIgnoreCase(""))
                    || !(changedQuantity.trim().length() > maxAllowedDigit)) {
                if ((changedQuantity != null && !changedQuantity.equalsIgnoreCase(""))
                        && (Integer.parseInt(changedQuantity) >= 0) ||
                        changedQuantity.equalsIgnoreCase("")) {
                    this.latestQuantity = changedQuantity;
                    Log.d("updateOrderQuantity: ", changedQuantity + " latest = " + latestQuantity);

                    // Publish only the latest value after a short delay
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            mutableQuantity.setValue(latestQuantity);
                            Log.d("updateOrderQuantity: ", " latest = " + latestQuantity);
                        }
                    }, 500);
                }
            }


        }


        /**
         * Rows with a focus-brand flag other than "1" are always green. A focus-brand row is green
         * when stock (negative treated as 0) plus order quantity reaches the minimum, or when a
         * reason id is set; an empty minimum counts as 0. For example, minimum "10", stock -2 and
         * quantity 6 give 6 < 10, which is red until a reason is chosen.
         */
        public void setReasonColor(OrderSIO sio) {
            int minOrder = sio.getMinQuantity().equalsIgnoreCase("") ? 0 :
                    Integer.parseInt(sio.getMinQuantity());
            int stock = sio.getStockQuantity() >= 0 ? sio.getStockQuantity() : 0;

            int currentStockAndOrderQty = stock + sio.getQuantity();

            if (sio != null && !sio.getFocusBrandSku().equalsIgnoreCase("1")) {
                skuGridItemOrderBinding.i2.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_green));
            } else if (sio != null && sio.getFocusBrandSku().equalsIgnoreCase("1") && (currentStockAndOrderQty >= minOrder || !sio.getOrderReasonId().equalsIgnoreCase(""))) {
                skuGridItemOrderBinding.i2.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_green));
            } else {
                skuGridItemOrderBinding.i2.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_red));
            }

        }


        /**
         * Used when binding, so it records the scheme id and draws its name and free items. Unlike
         * onQuantityChange it does not recompute the amount or set the discount text.
         */
        public void plotscheme(TBSCHEME tbscheme) {

            if (tbscheme != null) {
                sio.setSelectedSchemeId(tbscheme.getSchemeId());
                skuGridItemOrderBinding.schemeName.setVisibility(View.VISIBLE);
                skuGridItemOrderBinding.schemeName.setText(tbscheme.getSchemeName());
                showFreeQty(tbscheme);


            } else {

                skuGridItemOrderBinding.freeQtyCard.removeAllViews();
                skuGridItemOrderBinding.schemeName.setVisibility(View.GONE);
                sio.setDiscount("");
                mutableDiscount.setValue("");

            }
        }


        /**
         * Same checks and 500 ms delay as updateOrderQuantity, but it uses its own latest value
         * and feeds the stock observer.
         */
        public void updateStockQuantity(String changedQuantity) {

            if ((changedQuantity == null || changedQuantity.trim().equalsIgnoreCase(""))
                    || !(changedQuantity.trim().length() > maxAllowedDigit)) {
                if ((changedQuantity != null && !changedQuantity.equalsIgnoreCase(""))
                        && (Integer.parseInt(changedQuantity) >= 0) ||
                        changedQuantity.equalsIgnoreCase("")) {
                    this.latestStockQuantity = changedQuantity;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            mutbaleStockQuantity.setValue(latestStockQuantity);
                        }
                    }, 500);
                }
            }


        }

        /**
         * An empty quantity clears the scheme. Free SKUs are only added when the new scheme is
         * free and the old one is absent, the same id or not free. Otherwise the old entry is
         * removed first. For example, free A to free B removes A's items then adds B's, and free A
         * to none just removes them.
         */
        public void getSchemes(String qty) {

            if (qty != null && !qty.equalsIgnoreCase(""))
                tbscheme = schemeSingleton.getDataToCalculateScheme(qty, sio.getSkuCode(), sio.getPrice());
            else
                tbscheme = null;

            sio.setSelectedSchemeId(tbscheme != null ? tbscheme.getSchemeId() : "");


            if (freeSkuHashmapListener != null) {

                // Keep the free SKUs unless the scheme is gone or replaced a different free scheme
                if (tbscheme != null && (sio.getTbscheme() == null
                        || tbscheme.getSchemeId().equalsIgnoreCase(sio.getTbscheme().getSchemeId())
                        || !sio.getTbscheme().isFreeFlag())) {

                    if (tbscheme.isFreeFlag()) {
                        freeSkuHashmapListener.addFreeSku(sio.getSkuCode(), schemeSingleton.getFreeSkuData(tbscheme.getSchemeId()));
                    }
                } else {
                    freeSkuHashmapListener.removeFreeSku(sio.getSkuCode());
                    if (tbscheme != null && tbscheme.isFreeFlag())
                        freeSkuHashmapListener.addFreeSku(sio.getSkuCode(), schemeSingleton.getFreeSkuData(tbscheme.getSchemeId()));
                }
            }

            // Must stay last, because the free-SKU checks above compare against the scheme stored
            // before this call.
            sio.setTbscheme(tbscheme);

        }

        /**
         * The table name is TB plus the territory of the customer's party. TXNDATE is stored as
         * dd-MM-yyyy and is rearranged with substr into yyyy-MM-dd so DATE() can sort it newest
         * first. LIMIT 2 matches the two display slots. An empty territory code means nothing is
         * queried or redrawn.
         */
        public void getPreviousOrder(OrderSIO m) {

            DatabaseOpenHelper helper = DatabaseOpenHelper.getDataBaseInstance(mContext);
            String territoryCode = helper.getTerritoryCodeFromParty(m.getCustCode());
            if (!territoryCode.equalsIgnoreCase("")) {

                String qry = "SELECT * FROM " + sqlIdentifier("TB" + territoryCode) + " WHERE SKUCODE=" + sqlLiteral(m.getSkuCode()) + " AND " +
                        "PCODE =" + sqlLiteral(m.getCustCode()) + " " +
                        "ORDER BY (DATE(substr(TXNDATE, 7, 4) || '-' || substr(TXNDATE, 4, 2) || '-' || substr(TXNDATE, 1, 2))) DESC LIMIT 2";

                ArrayList<HashMap<String, String>> arrayList = helper.getQueryResultInArrayList(qry);
                // A fresh list per call, so a SKU with no rows shows both slots hidden rather than
                // another row's history.
                previousorderArrayList = new ArrayList<>();

                if (arrayList != null && arrayList.size() > 0) {

                    for (int i = 0; i < arrayList.size(); i++) {
                        PREVIOUSORDERMODEL pm = new PREVIOUSORDERMODEL();
                        pm.setTXNDATE(arrayList.get(i).get("TXNDATE"));
                        pm.setSKUCODE(arrayList.get(i).get("SKUCODE"));
                        pm.setORDERQUANTITY(arrayList.get(i).get("ORDERQUANTITY"));
                        pm.setPCODE(arrayList.get(i).get("PCODE"));
                        pm.setTXNID(arrayList.get(i).get("TXNID"));
                        previousorderArrayList.add(pm);
                    }
                }

                plotPreviousOrder();
            }

        }
    }


}

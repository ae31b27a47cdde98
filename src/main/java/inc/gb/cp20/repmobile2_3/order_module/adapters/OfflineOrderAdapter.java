/*
 * Lists the SKUs chosen for an offline order, one row per TBPRDBAND, each with a quantity and a
 * computed line total. Each holder owns a quantity LiveData, filtered by distinctUntilChanged and
 * observed through the row's lifecycle owner. Binding pushes the stored quantity into that
 * LiveData, and each new value recalculates price times quantity. A recalculation reports the old
 * displayed total and the new amount to OrderAmountUpdateListener and writes the quantity and
 * total back onto the SKU object. Rows can be appended from a list or passed through DBData.
 */
package inc.gb.cp20.repmobile2_3.order_module.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBPRDBAND;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.databinding.OfflineOrderItemBinding;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.common.DBData;
import inc.gb.cp20.repmobile2_3.order_module.OrderAmountUpdateListener;

import java.util.ArrayList;

public class OfflineOrderAdapter extends RecyclerView.Adapter<OfflineOrderAdapter.ViewHolder> {

    /**
     * Backing list shared with the caller; both refresh methods work on it in place.
     */
    public ArrayList<TBPRDBAND> selectedSkuList;

    private Context context;
    OfflineOrderItemBinding offlineOrderItemBinding;
    private DatabaseOpenHelper dbHandler;
    int activityCode;
    String pcode;
    OrderAmountUpdateListener<String> orderAmountUpdateListener;
    /**
     * onQuantityChange ignores any quantity longer than this many characters.
     */
    int maxAllowedDigit;

    public OfflineOrderAdapter(Context context, ArrayList<TBPRDBAND> selectedSkuList, OrderAmountUpdateListener<String> orderAmountUpdateListener
            , int ActivityCode, String pcode, int maxAllowedDigit) {
        this.context = context;
        this.activityCode = ActivityCode;
        this.pcode = pcode;
        this.selectedSkuList = selectedSkuList;
        initObjects();
        this.orderAmountUpdateListener = orderAmountUpdateListener;
        this.maxAllowedDigit = maxAllowedDigit;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        offlineOrderItemBinding = DataBindingUtil
                .inflate(LayoutInflater.from(context), R.layout.offline_order_item,
                        parent, false);
        return new ViewHolder(offlineOrderItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused at the position it was
        // built for.
        return position;
    }

    @Override
    public int getItemCount() {
        return selectedSkuList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TBPRDBAND tbprdband;
        OfflineOrderItemBinding offlineOrderItemBinding;
        /**
         * Quantity text for this row; the binding receives the holder through setHolder and so can
         * reach this value.
         */
        public MutableLiveData<String> mutableQuantity = new MutableLiveData<>();
        public LiveData<String> liveQuantity;
        /**
         * Copy of the adapter limit, taken when the holder is created.
         */
        public int maxDigitAllowed = maxAllowedDigit;


        public ViewHolder(OfflineOrderItemBinding offlineOrderItemBinding) {
            super(offlineOrderItemBinding.getRoot());
            this.offlineOrderItemBinding = offlineOrderItemBinding;
            // The binding owner and the observer both use the row's context, which must be a
            // LifecycleOwner or these casts throw ClassCastException.
            this.offlineOrderItemBinding.setLifecycleOwner((LifecycleOwner) offlineOrderItemBinding.getRoot().getContext());
            // distinctUntilChanged drops a value equal to the last one emitted, so setting the
            // same quantity again does not run onQuantityChange.
            liveQuantity = Transformations.distinctUntilChanged(mutableQuantity);
            liveQuantity.observe((LifecycleOwner) offlineOrderItemBinding.getRoot().getContext(), this::onQuantityChange);
        }

        public void onQuantityChange(String quantity) {

            if (!quantity.equalsIgnoreCase("")) {
                // Over-long input is ignored entirely: the shown total, the SKU fields and the
                // listener are left untouched.
                if (quantity.length() > maxAllowedDigit)
                    return;

                // Comparing against PREVIOUS_QUANTITY skips the recalculation when the bound SKU
                // already holds this quantity, for example on rebinding.
                if (!tbprdband.getPREVIOUS_QUANTITY().equalsIgnoreCase(quantity)) {
                    // Example: PRICE "12.5" and quantity "4" give 50.0, so the listener receives
                    // the old total text (or "0" when blank) and "50.0", and the row shows
                    // "50.00"; non-numeric text makes parseDouble throw NumberFormatException.
                    Double prevAmount = Double.parseDouble(tbprdband.getPRICE()) * Double.parseDouble(quantity);
                    orderAmountUpdateListener.onAmountUpdate(!offlineOrderItemBinding.tvProductTotal.getText().toString().equalsIgnoreCase("") ?
                            offlineOrderItemBinding.tvProductTotal.getText().toString() : "0", String.valueOf(prevAmount));
                    offlineOrderItemBinding.tvProductTotal.setText("" + String.format("%.2f", prevAmount));
                    Log.d("offline", "onQuantityChange: " + prevAmount);
                    tbprdband.setQUANTITY(quantity);
                    tbprdband.setPREVIOUS_QUANTITY(quantity);
                    tbprdband.setTOTAL(String.format("%.2f", prevAmount));

                }
            } else {
                // Clearing the quantity reports the old total against "0" and resets the row to a
                // zero total with empty quantity fields.
                orderAmountUpdateListener.onAmountUpdate(offlineOrderItemBinding.tvProductTotal.getText().toString().equalsIgnoreCase("") ? "0" :
                        offlineOrderItemBinding.tvProductTotal.getText().toString(), "0");
                offlineOrderItemBinding.tvProductTotal.setText("0.0");
                tbprdband.setQUANTITY("");
                tbprdband.setPREVIOUS_QUANTITY("");
                tbprdband.setTOTAL("0.0");

            }

        }

        public Double calculateData(Double data, int prevSelection) {
            return data * prevSelection;
        }

        public void setData(int postion) {
            // The row is taken from getAdapterPosition rather than from the position argument.
            tbprdband = selectedSkuList.get(getAdapterPosition());
            offlineOrderItemBinding.setHolder(this);
            updateUI();
        }

        public void updateUI() {
            // A SKU whose PRICE is an empty string never pushes its quantity, so no total is
            // computed for it on bind.
            if (tbprdband != null && !tbprdband.getPRICE().equalsIgnoreCase("")) {
                mutableQuantity.setValue(tbprdband.getQUANTITY());
            }
        }
    }

    public void refreshList(ArrayList<TBPRDBAND> list) {
        // Appends to the current rows rather than replacing them.
        selectedSkuList.addAll(list);
        notifyDataSetChanged();
    }

    public void refreshList(boolean isBrandWise) {
        addToList(isBrandWise);
        notifyDataSetChanged();
    }

    private void addToList(boolean isBrandWise) {
        DBData dbData = new DBData(context);
        // selectedSkuList is passed as both list arguments, along with the activity code,
        // TOTActivity.transactionID, the brand-wise flag, an empty string and pcode; the caller
        // then redraws whatever the list holds.
        dbData.getListOfSKUs(selectedSkuList,
                selectedSkuList, activityCode, false, TOTActivity.transactionID, isBrandWise, "", pcode);
    }

    private void initObjects() {
        if (context == null) {
            context = context.getApplicationContext();
        }
        // Takes the shared database helper instance for this context.
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
    }
}

/*
 * Shows SKU rows where the user enters a quantity and tracks how many SKUs have one. Each holder
 * waits 500 ms after a change, then publishes the latest text through a MutableLiveData filtered
 * by distinctUntilChanged; the observer stores the value on the bound TBMERCH and recounts the
 * filled SKUs over the whole list. isQuantityEnterForAllSKU compares that count with the list
 * size. The inflating context must be a LifecycleOwner, because each holder casts it to observe
 * and to bind LiveData.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.databinding.MerchandisingSkuBinding;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.TBMERCH;

import java.util.ArrayList;

public class MerchandisingSKUAdapter extends RecyclerView.Adapter<MerchandisingSKUAdapter.ViewHolder> {

    MerchandisingSkuBinding merchandisingSkuBinding;
    Context context;
    ArrayList<TBMERCH> skuList;
    ArrayList<TBMERCH> selectedSku = new ArrayList<>();
    /**
     * Shared by every holder's observer and read by isQuantityEnterForAllSKU.
     */
    private int skuQuantityCount = 0;
    public int maxAllowedDigitForMerchanDising = 0;

    // The digit limit argument is ignored; the limit is always 2
    public MerchandisingSKUAdapter(Context context, ArrayList<TBMERCH> skuList, int maxAllowedDigitForMerchanDising) {
        this.context = context;
        this.skuList = skuList;
        this.maxAllowedDigitForMerchanDising = 2;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Only the newest binding stays in this field; each holder keeps its own.
        merchandisingSkuBinding = DataBindingUtil.inflate(layoutInflater, R.layout.merchandising_sku,
                parent, false);
        ViewHolder viewHolder = new ViewHolder(merchandisingSkuBinding);

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // setData finds its item from the holder's adapter position, not from the position passed
        // here.
        holder.setData();
    }


    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }


    /**
     * Return the size of the SKU list
     */
    @Override
    public int getItemCount() {
        if (skuList != null) return skuList.size();
        else return 0;
    }

    /**
     * ViewHolder class
     * Binds one SKU row and tracks its entered quantity
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        MerchandisingSkuBinding merchandisingSkuBinding;
        public TBMERCH tbmerch;
        public MutableLiveData<String> mutableQuantity = new MutableLiveData<>();
        public LiveData<String> liveQuantity;
        public int maxAllowedDigit;
        boolean isQuantityGiven = false;

        public ViewHolder(MerchandisingSkuBinding merchandisingSkuBinding) {
            super(merchandisingSkuBinding.getRoot());
            // Repeated identical values do not reach the observer; only a settled value that
            // differs from the last one does.
            liveQuantity = Transformations.distinctUntilChanged(mutableQuantity);

            this.merchandisingSkuBinding = merchandisingSkuBinding;

            // The binding needs a lifecycle owner so that layout expressions on LiveData update.
            merchandisingSkuBinding.setLifecycleOwner((LifecycleOwner) merchandisingSkuBinding.getRoot().getContext());

            // Copied once when the holder is built, so it takes the limit the constructor set.
            maxAllowedDigit = maxAllowedDigitForMerchanDising;

            // The observer stays registered for the lifecycle of the context that owns the row,
            // not for one bind.
            liveQuantity.observe((LifecycleOwner) merchandisingSkuBinding.getRoot().getContext(),
                    new Observer<String>() {
                        @Override
                        public void onChanged(String s) {
                            // tbmerch stays null until setData runs, so values arriving before the
                            // first bind are ignored.
                            if (tbmerch != null) {
                                // SKU quantity count logic
                                if (!isQuantityGiven && !s.equalsIgnoreCase("")) {
                                    // The holder's flag flips only on an empty-to-filled or
                                    // filled-to-empty change. Editing "3" to "12" leaves it
                                    // unchanged.
                                    isQuantityGiven = true;
                                    skuQuantityCount = skuQuantityCount + 1;
                                } else if (isQuantityGiven && s.equalsIgnoreCase("")) {
                                    isQuantityGiven = false;
                                    skuQuantityCount = skuQuantityCount - 1;
                                }

                                // Every settled value is written back to the bound item, so it
                                // survives rebinding, and the count is taken again from the items.
                                tbmerch.setSkuQty(s);
                                // Example: items with quantities "5", "" and "2" give a count of
                                // 2.
                                skuQuantityCount = countGivenQuantities();
                            }
                        }
                    });
        }

        /**
         * With a limit of 2, "123" is dropped without changing anything, while "12" or "" go
         * through.
         */
        public void updateQuantity(final String quantity) {
            if (quantity != null && !quantity.trim().equalsIgnoreCase("") && quantity.trim().length() > maxAllowedDigit) {
                return;
            }

            // Only the newest text is kept; every pending callback reads it when it runs, so quick
            // typing of "1" then "12" publishes "12" twice and the filter drops the repeat.
            latestQuantity = quantity;

            // The Handler uses the calling thread's looper, which is the main thread when called
            // from binding or the UI.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (latestQuantity != null && !latestQuantity.equalsIgnoreCase("")) {
                        // A negative number such as "-1" is published as an empty quantity.
                        mutableQuantity.setValue(Integer.parseInt(latestQuantity) >= 0 ? latestQuantity : "");
                    } else if (latestQuantity == null || latestQuantity.equalsIgnoreCase("")) {
                        mutableQuantity.setValue("");
                    }
                }
            }, 500);
        }

        /**
         * Starts empty and is overwritten by every accepted updateQuantity call.
         */
        private String latestQuantity = "";

        public void setData() {
            // While onBindViewHolder runs, this position equals the one being bound.
            tbmerch = skuList.get(getAdapterPosition());
            liveQuantity = Transformations.distinctUntilChanged(mutableQuantity);

            // Exposes the holder to the layout, which reaches the quantity fields and
            // updateQuantity through it.
            merchandisingSkuBinding.setHolder(this);

            // A stored quantity above zero takes precedence over the typed text; a quantity of 4
            // is republished as "4" after the delay.
            if (tbmerch.getQuantity() > 0) {
                updateQuantity(String.valueOf(tbmerch.getQuantity()));
            } else {
                updateQuantity(tbmerch.getSkuQty());
            }
        }
    }

    public ArrayList<TBMERCH> getList() {
        return skuList;
    }

    /**
     * Counts items whose skuQty is neither null nor empty, over the whole list and not just the
     * rows on screen.
     */
    private int countGivenQuantities() {
        int count = 0;
        for (TBMERCH item : skuList) {
            if (item.getSkuQty() != null && !item.getSkuQty().equalsIgnoreCase("")) count++;
        }
        return count;
    }


    public boolean isQuantityEnterForAllSKU() {
        // An empty list with a count of 0 returns true.
        return skuQuantityCount == skuList.size();
    }
}

/*
 * Concrete binding for brand_grid_item_order that shows a holder's brand data and forwards three
 * clicks to it. setHolder and LiveData changes set bits in mDirtyFlags. executeBindings takes and
 * clears those bits under a lock, recomputes only the groups whose bits are set, re-registers the
 * three LiveData observers, and writes texts and visibilities. Bit 0x1 is the scheme amount, 0x2
 * the SKU count, 0x4 the total amount, 0x8 the holder and 0x10 full invalidation. Clicks arrive in
 * _internalCallbackOnClick with source ids 1 to 3 and do nothing while no holder is set.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.order_module.BrandListOrderAdapter;
import inc.gb.cp20.repmobile2_3.order_module.model.OrderSIO;

public class BrandGridItemOrderBindingImpl extends BrandGridItemOrderBinding implements inc.gb.cp20.repmobile2_3.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists only views with no binding expression. The views bound by expressions reach slots
        // 1 to 9 through their tags, and the 15 slots cover indexes 0 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cloumnmain, 10);
        sViewsWithIds.put(R.id.expand_img, 11);
        sViewsWithIds.put(R.id.brandScheme, 12);
        sViewsWithIds.put(R.id.brandLevelScheme, 13);
        sViewsWithIds.put(R.id.freeQtyCard, 14);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Each listener carries a source id (mCallback3 is 1, mCallback4 is 2, mCallback5 is 3) and
     * calls back into _internalCallbackOnClick. They are created once, in the constructor.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * All ones at first, so a pass is pending from construction; invalidateAll then replaces the
     * value with 0x10 alone.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BrandGridItemOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private BrandGridItemOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per observed LiveData: slot 0 liveSchemeAmount, 1
        // mutableSkuCount, 2 liveTotalAmount.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags on the expression-bound views and the root before setRootTag stores this
        // binding on the root.
        this.brandExpandView.setTag(null);
        this.brandSchemeTV.setTag(null);
        this.i2.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.schemeAmount.setTag(null);
        this.schemeDisAmount.setTag(null);
        this.skuCount.setTag(null);
        this.skuRecyclerview.setTag(null);
        this.totalAmount.setTag(null);
        this.tvBrandName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new inc.gb.cp20.repmobile2_3.generated.callback.OnClickListener(this, 2);
        mCallback5 = new inc.gb.cp20.repmobile2_3.generated.callback.OnClickListener(this, 3);
        mCallback3 = new inc.gb.cp20.repmobile2_3.generated.callback.OnClickListener(this, 1);
        // Runs last, after every field and listener is assigned, so the first rebind sees a
        // complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every group mask (0x19, 0x1a, 0x18, 0x1c and 0x10), so a full
                // invalidation recomputes all views and reinstalls the click listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 2, the holder, is accepted; any other id returns false to show it was ignored.
        boolean variableSet = true;
        // 2 is the id of the "holder" variable
        if (2 == variableId) {
            setHolder((inc.gb.cp20.repmobile2_3.order_module.BrandListOrderAdapter.ViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHolder(@Nullable inc.gb.cp20.repmobile2_3.order_module.BrandListOrderAdapter.ViewHolder Holder) {
        // Every holder-dependent mask (0x19, 0x1a, 0x18, 0x1c) contains 0x8, so a new holder
        // recomputes all texts and visibilities but leaves the listeners in place.
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot given to updateLiveDataRegistration in executeBindings; changing
        // a slot number in one place but not the other would mark the wrong group dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeHolderLiveSchemeAmount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeHolderMutableSkuCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeHolderLiveTotalAmount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHolderLiveSchemeAmount(androidx.lifecycle.LiveData<java.lang.String> HolderLiveSchemeAmount, int fieldId) {
        // fieldId 0 reports a LiveData value change. Returning true sets bit 0x1 and lets the
        // caller request a rebind; any other id returns false and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHolderMutableSkuCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> HolderMutableSkuCount, int fieldId) {
        // Marks only the SKU count group (0x2), so the count text and its visibility are
        // recomputed without touching the amounts.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHolderLiveTotalAmount(androidx.lifecycle.LiveData<java.lang.String> HolderLiveTotalAmount, int fieldId) {
        // Marks only the total amount group (0x4).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Swapping the flags out under the lock means a change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BrandListOrderAdapter.ViewHolder holder = mHolder;
        LiveData<java.lang.String> holderLiveSchemeAmount = null;
        java.lang.String holderLiveSchemeAmountGetValue = null;
        java.lang.String schemeAmountDGetValue = null;
        MutableLiveData<java.lang.Integer> holderMutableSkuCount = null;
        java.lang.Integer holderMutableSkuCountGetValue = null;
        int holderMutableSkuCountSafeUnbox = 0;
        boolean holderMutableSkuCountPositive = false;
        int skuCountVisibility = 0;
        java.lang.String skuCountStringValueOfHolderMutableSkuCountGetValue = null;
        OrderSIO sio = null;
        boolean sioIsExpand = false;
        java.lang.String sioBrandName = null;
        int skuRecyclerviewVisibility = 0;
        LiveData<java.lang.String> holderLiveTotalAmount = null;
        java.lang.String holderLiveTotalAmountGetValue = null;
        java.lang.String totalAmountAmtGetValue = null;

        // Mask 0x19 covers full invalidation, a new holder, or a scheme amount change.
        if ((dirtyFlags & 0x19L) != 0) {

                if (holder != null) {
                    // read holder.liveSchemeAmount
                    holderLiveSchemeAmount = holder.liveSchemeAmount;
                }
                // Called on every pass through this group, so the observer follows the current
                // holder's LiveData, or is dropped when the holder or its field is null.
                updateLiveDataRegistration(0, holderLiveSchemeAmount);

                if (holderLiveSchemeAmount != null) {
                    // read holder.liveSchemeAmount.getValue()
                    holderLiveSchemeAmountGetValue = holderLiveSchemeAmount.getValue();
                }

                // read ("D: ₹") + (holder.liveSchemeAmount.getValue())
                schemeAmountDGetValue = ("D: ₹") + (holderLiveSchemeAmountGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                if (holder != null) {
                    // read holder.mutableSkuCount
                    holderMutableSkuCount = holder.mutableSkuCount;
                }
                updateLiveDataRegistration(1, holderMutableSkuCount);

                if (holderMutableSkuCount != null) {
                    // read holder.mutableSkuCount.getValue()
                    holderMutableSkuCountGetValue = holderMutableSkuCount.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(holder.mutableSkuCount.getValue())
                holderMutableSkuCountSafeUnbox = ViewDataBinding.safeUnbox(holderMutableSkuCountGetValue);
                // read String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(holder.mutableSkuCount.getValue()))
                skuCountStringValueOfHolderMutableSkuCountGetValue = java.lang.String.valueOf(holderMutableSkuCountSafeUnbox);
                // read androidx.databinding.ViewDataBinding.safeUnbox(holder.mutableSkuCount.getValue()) > 0
                holderMutableSkuCountPositive = holderMutableSkuCountSafeUnbox > 0;

            // Records which branch was taken only in the local copy of the flags (0x100 for a
            // positive count, 0x80 otherwise); mDirtyFlags is not changed.
            if((dirtyFlags & 0x1aL) != 0) {
                if(holderMutableSkuCountPositive) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read androidx.databinding.ViewDataBinding.safeUnbox(holder.mutableSkuCount.getValue()) > 0 ? View.VISIBLE : View.GONE
                skuCountVisibility = holderMutableSkuCountPositive ? (View.VISIBLE) : (View.GONE);
        }
        // This group has no LiveData: sio is read directly, so a change to its expand state or
        // brand name appears only after setHolder or invalidateAll.
        if ((dirtyFlags & 0x18L) != 0) {

                if (holder != null) {
                    // read holder.sio
                    sio = holder.sio;
                }

                // A null sio leaves sioIsExpand false and sioBrandName null, so the SKU list is
                // hidden and the brand name is cleared.
                if (sio != null) {
                    // read holder.sio.isExpand
                    sioIsExpand = sio.isExpand();
                    // read holder.sio.getBrandName()
                    sioBrandName = sio.getBrandName();
                }

            if((dirtyFlags & 0x18L) != 0) {
                if(sioIsExpand) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read holder.sio.isExpand ? View.VISIBLE : View.GONE
                skuRecyclerviewVisibility = sioIsExpand ? (View.VISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                if (holder != null) {
                    // read holder.liveTotalAmount
                    holderLiveTotalAmount = holder.liveTotalAmount;
                }
                updateLiveDataRegistration(2, holderLiveTotalAmount);

                if (holderLiveTotalAmount != null) {
                    // read holder.liveTotalAmount.getValue()
                    holderLiveTotalAmountGetValue = holderLiveTotalAmount.getValue();
                }

                // read ("Amt: ₹") + (holder.liveTotalAmount.getValue())
                totalAmountAmtGetValue = ("Amt: ₹") + (holderLiveTotalAmountGetValue);
        }
        // Listeners are installed only on a full invalidation. They read mHolder at click time, so
        // a later setHolder needs no reinstall.
        if ((dirtyFlags & 0x10L) != 0) {

            this.brandExpandView.setOnClickListener(mCallback3);
            this.brandSchemeTV.setOnClickListener(mCallback5);
            this.i2.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.schemeAmount, schemeAmountDGetValue);
            // Both scheme text views receive the same "D: ₹" string.
            TextViewBindingAdapter.setText(this.schemeDisAmount, schemeAmountDGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.skuCount, skuCountStringValueOfHolderMutableSkuCountGetValue);
            // Count text and visibility are written together, so a count of 0 is set as text but
            // not shown.
            this.skuCount.setVisibility(skuCountVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.skuRecyclerview.setVisibility(skuRecyclerviewVisibility);
            // The SKU list visibility and the brand name both come from holder.sio, so they change
            // together.
            TextViewBindingAdapter.setText(this.tvBrandName, sioBrandName);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.totalAmount, totalAmountAmtGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 (brandExpandView) calls onClick, 2 (i2) calls showResons(false), and 3
        // (brandSchemeTV) calls showSchemes. mHolder is copied once into a local, so the null
        // check and the call see the same holder.
        boolean holderNonNull = false;
        inc.gb.cp20.repmobile2_3.order_module.BrandListOrderAdapter.ViewHolder holder = mHolder;

        switch(sourceId) {
            case 1: {
                // holder != null
                holderNonNull = holder != null;
                if (holderNonNull) {

                    // holder.onClick()
                    holder.onClick();
                }
                break;
            }
            case 2: {
                // holder != null
                holderNonNull = holder != null;
                if (holderNonNull) {

                    // holder.showResons(false)
                    holder.showResons(false);
                }
                break;
            }
            case 3: {
                // holder != null
                holderNonNull = holder != null;
                if (holderNonNull) {

                    // holder.showSchemes()
                    holder.showSchemes();
                }
                break;
            }
        }
    }
}

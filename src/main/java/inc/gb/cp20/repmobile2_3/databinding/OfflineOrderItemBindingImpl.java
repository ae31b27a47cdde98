/*
 * Binds one offline order row: it copies product name, price and total from the holder's
 * tbprdband, limits the quantity field's length to the holder's maxDigitAllowed, and mirrors the
 * holder's liveQuantity LiveData into the quantity EditText. Setting the holder, a LiveData change
 * and invalidateAll each set a bit in mDirtyFlags and ask for a rebind. executeBindings then reads
 * and clears those bits under the lock and updates only the views they cover. Text typed into the
 * quantity field comes back through the after-text-changed callback, which forwards it to
 * holder.onQuantityChange.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OfflineOrderItemBindingImpl extends OfflineOrderItemBinding implements inc.gb.cp20.repmobile2_3.generated.callback.AfterTextChanged.Listener {

    /**
     * Both tables are null, so there are no included layouts and no views found only by id; every
     * view slot is filled from the layout's binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Built once in the constructor with source id 1 and this binding as listener; it is attached
     * to the quantity field only on a full refresh (bit 0x4).
     */
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mAfterTextChangedCallback;
    // list of changed values
    private long mDirtyFlags = -1L;

    public OfflineOrderItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 is the root LinearLayout, and 1 to 4 are the name, price, quantity
        // and total views, in the order the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OfflineOrderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields; slot 0 is holder.liveQuantity, registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags once the views have been looked up; setRootTag then marks the
        // root with this binding.
        this.rootLayout.setTag(null);
        this.tvProductName.setTag(null);
        this.tvProductPrice.setTag(null);
        this.tvProductQTY.setTag(null);
        this.tvProductTotal.setTag(null);
        setRootTag(root);
        // listeners
        mAfterTextChangedCallback = new inc.gb.cp20.repmobile2_3.generated.callback.AfterTextChanged(this, 1);
        // Sets the full-refresh bit, so the first executeBindings writes every view and attaches
        // the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x4 alone passes every mask that executeBindings tests
        // (0x7, 0x6 and 0x4).
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Variable id 2 is the only one this layout accepts; any other id returns false and
        // changes nothing.
        if (2 == variableId) {
            setHolder((inc.gb.cp20.repmobile2_3.order_module.adapters.OfflineOrderAdapter.ViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the holder without a null check, marks bit 0x2, notifies property 2 and schedules a
     * rebind; a null holder later binds null texts.
     */
    public void setHolder(@Nullable inc.gb.cp20.repmobile2_3.order_module.adapters.OfflineOrderAdapter.ViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the liveQuantity LiveData registered in executeBindings; no other slot
        // is tracked.
        switch (localFieldId) {
            case 0 :
                return onChangeHolderLiveQuantity((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHolderLiveQuantity(androidx.lifecycle.LiveData<java.lang.String> HolderLiveQuantity, int fieldId) {
        // Field id 0 means the LiveData value changed; bit 0x1 makes the next pass rewrite only
        // the quantity text, and true reports that a rebind is needed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a copy of the flags and clears them under the lock, so a change made during this
        // pass waits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String holderPRICE = null;
        inc.gb.cp20.repmobile2_3.Models.TBPRDBAND holderTbprdband = null;
        java.lang.String holderSKUNAME = null;
        java.lang.String holderTOTAL = null;
        inc.gb.cp20.repmobile2_3.order_module.adapters.OfflineOrderAdapter.ViewHolder holder = mHolder;
        androidx.lifecycle.LiveData<java.lang.String> holderLiveQuantity = null;
        int holderMaxDigitAllowed = 0;
        java.lang.String holderLiveQuantityGetValue = null;

        // Any dirty bit needs the quantity value, and bits 0x2 or 0x4 also need the product
        // fields. Example: a LiveData change alone (0x1) skips the product block and rewrites only
        // the quantity text.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                if (holder != null) {
                    // read holder.tbprdband
                    holderTbprdband = holder.tbprdband;
                    // read holder.maxDigitAllowed
                    holderMaxDigitAllowed = holder.maxDigitAllowed;
                }


                if (holderTbprdband != null) {
                    // read holder.tbprdband.PRICE
                    holderPRICE = holderTbprdband.getPRICE();
                    // read holder.tbprdband.SKUNAME
                    holderSKUNAME = holderTbprdband.getSKUNAME();
                    // read holder.tbprdband.TOTAL
                    holderTOTAL = holderTbprdband.getTOTAL();
                }
            }

                if (holder != null) {
                    // read holder.liveQuantity
                    holderLiveQuantity = holder.liveQuantity;
                }
                // Moves observer slot 0 to the current holder's LiveData, or to null when there is
                // no holder or no LiveData, so swapping holders does not keep watching the old
                // one.
                updateLiveDataRegistration(0, holderLiveQuantity);


                if (holderLiveQuantity != null) {
                    // read holder.liveQuantity.getValue()
                    holderLiveQuantityGetValue = holderLiveQuantity.getValue();
                }
        }
        // Product texts and the length limit change only when the holder is replaced or everything
        // is invalidated, never on a quantity change.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductName, holderSKUNAME);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductPrice, holderPRICE);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.tvProductQTY, holderMaxDigitAllowed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductTotal, holderTOTAL);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductQTY, holderLiveQuantityGetValue);
        }
        // Only on a full refresh, so later rebinds do not add the watcher again; only the
        // after-text-changed hook is set, with no two-way listener.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvProductQTY, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, mAfterTextChangedCallback, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // callback impls
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {
        // Reads mHolder at the moment of the edit, so the text goes to whichever holder is bound
        // then; with no holder the edit is dropped.
        inc.gb.cp20.repmobile2_3.order_module.adapters.OfflineOrderAdapter.ViewHolder holder = mHolder;
        // holder != null
        boolean holderJavaLangObjectNull = false;



        holderJavaLangObjectNull = (holder) != (null);
        if (holderJavaLangObjectNull) {


            holder.onQuantityChange(java.lang.String.valueOf(callbackArg_0));
        }
    }
}

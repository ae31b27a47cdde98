/*
 * Binds one SKU row, linking a MerchandisingSKUAdapter.ViewHolder to its views in both directions.
 * executeBindings pushes the holder's liveQuantity value into countTxt and the holder's
 * maxAllowedDigit and SKU name into countTxt and skuName. On the first pass it also attaches the
 * listeners. Taps on minus and plus and edits in countTxt come back through the two callback
 * methods, which compute a new quantity string and pass it to holder.updateQuantity. Three dirty
 * bits, shared under the object's lock, decide which steps a pass runs: bit 0 for a liveQuantity
 * change, bit 1 for a new holder and bit 2 for the initial full pass.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import inc.gb.cp20.repmobile2_3.R;

public class MerchandisingSkuBindingImpl extends MerchandisingSkuBinding implements inc.gb.cp20.repmobile2_3.generated.callback.OnClickListener.Listener, inc.gb.cp20.repmobile2_3.generated.callback.AfterTextChanged.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the containers and the separator need id lookups. Slots 1 to 4 hold the minus,
        // count, plus and name views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.skuTopLayout, 5);
        sViewsWithIds.put(R.id.containerPlusMinusButtons, 6);
        sViewsWithIds.put(R.id.separator, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback16;
    /**
     * Forwards countTxt edits. It and the two click listeners carry source ids 1, 2 and 3, which
     * the callback methods switch on.
     */
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback17;
    private final android.view.View.OnClickListener mCallback18;

    public MerchandisingSkuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven views passed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MerchandisingSkuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, slot 0, which is used for holder.liveQuantity.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (inc.gb.cp20.repmobile2_3.custom_ui.CustomEditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.countTxt.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.minusTxt.setTag(null);
        this.plusTxt.setTag(null);
        this.skuName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new inc.gb.cp20.repmobile2_3.generated.callback.OnClickListener(this, 1);
        // Source id 2 is the only text watcher, which is why _internalCallbackAfterTextChanged
        // never checks sourceId.
        mCallback17 = new inc.gb.cp20.repmobile2_3.generated.callback.AfterTextChanged(this, 2);
        mCallback18 = new inc.gb.cp20.repmobile2_3.generated.callback.OnClickListener(this, 3);
        // The listeners must exist before invalidateAll, so that the first executeBindings has
        // them to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 2 is set, but executeBindings' 0x7 and 0x6 tests also accept it, so the
                // first pass reads everything.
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
        // Only variable id 2 is accepted. Any other id returns false.
        if (2 == variableId) {
            setHolder((inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.MerchandisingSKUAdapter.ViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHolder(@Nullable inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.MerchandisingSKUAdapter.ViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // Bit 1 marks a new holder, which refreshes the count, the max length and the name but
            // does not reattach the listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the liveQuantity registration made in executeBindings, and the
                // unchecked cast relies on that.
                return onChangeHolderLiveQuantity((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHolderLiveQuantity(androidx.lifecycle.LiveData<java.lang.String> HolderLiveQuantity, int fieldId) {
        // Field id 0 covers a change in the LiveData value. Setting bit 0 and returning true lets
        // ViewDataBinding schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means bits set during this pass survive to
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.MerchandisingSKUAdapter.ViewHolder holder = mHolder;
        androidx.lifecycle.LiveData<java.lang.String> holderLiveQuantity = null;
        java.lang.String holderLiveQuantityGetValue = null;
        java.lang.String tbmerchSkuName = null;
        // Stays 0 when the holder is null. It is applied only when bit 1 or bit 2 is set.
        int holderMaxAllowedDigit = 0;
        inc.gb.cp20.repmobile2_3.mb_tot_data.models.TBMERCH tbmerch = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // For example, a bare liveQuantity change gives 0x1, which passes the 0x7 test but
            // fails 0x6, so the name and max length are neither read nor applied.
            if ((dirtyFlags & 0x6L) != 0) {

                if (holder != null) {
                    // read holder.maxAllowedDigit
                    holderMaxAllowedDigit = holder.maxAllowedDigit;
                    // read holder.tbmerch
                    tbmerch = holder.tbmerch;
                }


                if (tbmerch != null) {
                    // read holder.tbmerch.skuName
                    tbmerchSkuName = tbmerch.getSkuName();
                }
            }

                // Read whenever any bit is set, so a new holder also switches which LiveData is
                // watched.
                if (holder != null) {
                    // read holder.liveQuantity
                    holderLiveQuantity = holder.liveQuantity;
                }
                // Re-registers slot 0 on every pass and drops the old LiveData. With a null
                // holder, nothing is observed. Changes reach onFieldChange only while the binding
                // has a lifecycle owner.
                updateLiveDataRegistration(0, holderLiveQuantity);


                if (holderLiveQuantity != null) {
                    // read holder.liveQuantity.getValue()
                    holderLiveQuantityGetValue = holderLiveQuantity.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null value, from a null holder or an unset LiveData, is passed to setText as it
            // is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countTxt, holderLiveQuantityGetValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The max length comes from the holder. For example, a value of 3 limits countTxt to
            // three characters. With no holder, the value is 0.
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.countTxt, ((holderMaxAllowedDigit)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skuName, tbmerchSkuName);
        }
        // Bit 2 is set only by invalidateAll, so the listeners are attached on the first pass and
        // after full invalidations, not on every holder change.
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the after-text hook is supplied. The null before, on and inverse hooks leave
            // those stages unwatched.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.countTxt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, mCallback17, (androidx.databinding.InverseBindingListener)null);
            this.minusTxt.setOnClickListener(mCallback16);
            this.plusTxt.setOnClickListener(mCallback18);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 is minusTxt and source 3 is plusTxt, matching the listeners built in the
        // constructor.
        switch(sourceId) {
            // Minus sends the model's getQuantity() minus 1 as a string. For example, 5 gives "4".
            case 1: {
                // localize variables for thread safety
                // holder
                inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.MerchandisingSKUAdapter.ViewHolder holder = mHolder;

                // A null holder or a null model makes the tap do nothing.
                if (holder != null) {
                    inc.gb.cp20.repmobile2_3.mb_tot_data.models.TBMERCH holderTbmerch = holder.tbmerch;
                    if (holderTbmerch != null) {
                        holder.updateQuantity(java.lang.String.valueOf((holderTbmerch.getQuantity()-1L)));
                    }
                }
                break;
            }
            // Plus resets to "0" when the SKU quantity string is empty, and otherwise sends the
            // model's quantity plus 1. For example, 5 gives "6". A null SKU quantity string makes
            // the tap do nothing.
            case 3: {
                // localize variables for thread safety
                // holder
                inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.MerchandisingSKUAdapter.ViewHolder holder = mHolder;

                if (holder != null) {
                    inc.gb.cp20.repmobile2_3.mb_tot_data.models.TBMERCH holderTbmerch = holder.tbmerch;
                    if (holderTbmerch != null) {
                        java.lang.String holderTbmerchSkuQty = holderTbmerch.getSkuQty();
                        if (holderTbmerchSkuQty != null) {
                            if (holderTbmerchSkuQty.equalsIgnoreCase("")) {


                                java.lang.String.valueOf(0);

                                holder.updateQuantity(java.lang.String.valueOf(0));
                            }
                            else {

                                // The increment uses getQuantity(), not the skuQty string checked
                                // above.
                                holder.updateQuantity(java.lang.String.valueOf((holderTbmerch.getQuantity()+1L)));
                            }
                        }
                    }
                }
                break;
            }
        }
    }
    /**
     * Forwards every edit of countTxt to the holder as the Editable's current text.
     */
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {
        // localize variables for thread safety
        // holder
        inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.MerchandisingSKUAdapter.ViewHolder holder = mHolder;
        // holder != null
        boolean holderJavaLangObjectNull = false;
        // callbackArg_0 != null
        boolean callbackArg_0JavaLangObjectNull = false;



        // Both the holder and the Editable must be non-null before updateQuantity runs.
        holderJavaLangObjectNull = (holder) != (null);
        if (holderJavaLangObjectNull) {


            callbackArg_0JavaLangObjectNull = (callbackArg_0) != (null);
            if (callbackArg_0JavaLangObjectNull) {


                // String.valueOf on the Editable yields its text. For example, typing 12 sends
                // "12".
                holder.updateQuantity(java.lang.String.valueOf(callbackArg_0));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): holder.liveQuantity
        flag 1 (0x2L): holder
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Binds one brand row in two steps. setHolder stores the holder, sets dirty bit 0x1 and schedules
 * a rebind; the later executeBindings pass reads holder.tbprdband.getSKUNAME() and writes it into
 * the unnamed TextView in slot 1. The root LinearLayout, that TextView and the checkBox are found
 * once by mapBindings in the constructor. Changes inside an already-set holder are not observed,
 * because no fields are registered and onFieldChange always returns false. The text refreshes only
 * after another setHolder or invalidateAll.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import inc.gb.cp20.repmobile2_3.R;

public class AddBrandAdapterLayoutBindingImpl extends AddBrandAdapterLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is the name TextView, found by its binding_1 tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.checkBox, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public AddBrandAdapterLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: root LinearLayout at 0, name TextView at 1 and checkBox at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AddBrandAdapterLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // The tags on slots 0 and 1 are cleared once they have served to locate the views.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full rebind; 0x1 belongs to holder.
                mDirtyFlags = 0x2L;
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
        // Any other variable id leaves the binding unchanged and returns false, so the caller can
        // tell the id was not taken.
        boolean variableSet = true;
        // 2 is the id of the "holder" variable
        if (2 == variableId) {
            setHolder((inc.gb.cp20.repmobile2_3.order_module.adapters.AddBrandListAdapter.ViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHolder(@Nullable inc.gb.cp20.repmobile2_3.order_module.adapters.AddBrandListAdapter.ViewHolder Holder) {
        // The field is written before the flag is set, so the pass scheduled below sees the new
        // holder. notifyPropertyChanged(2) then tells observers of this binding that the holder
        // property changed.
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setHolder arriving during this
            // pass therefore sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        inc.gb.cp20.repmobile2_3.order_module.adapters.AddBrandListAdapter.ViewHolder holder = mHolder;
        inc.gb.cp20.repmobile2_3.Models.TBPRDBAND holderTbprdband = null;
        java.lang.String holderTbprdbandSKUNAME = null;

        // The 0x3 mask covers both the holder bit and the full-rebind bit. After setHolder the
        // flags are 0x1, and 0x1 & 0x3 is nonzero, so the name is read. After invalidateAll they
        // are 0x2, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {

                if (holder != null) {
                    // read holder.tbprdband
                    holderTbprdband = holder.tbprdband;
                }

                // A null holder or a null tbprdband leaves holderTbprdbandSKUNAME null, so the
                // chain never throws.
                if (holderTbprdband != null) {
                    // read holder.tbprdband.SKUNAME
                    holderTbprdbandSKUNAME = holderTbprdband.getSKUNAME();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the new text has the same
            // contents as the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, holderTbprdbandSKUNAME);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): holder
        flag 1 (0x2L): null
    flag mapping end*/
}

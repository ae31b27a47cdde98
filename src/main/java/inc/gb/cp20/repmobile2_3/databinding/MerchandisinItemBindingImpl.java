/*
 * Binds one merchandising list row, showing a TBMERCH's shelf text in name and its SKU count in
 * qty. setTbmerch stores the model, sets dirty bit 0 and requests a rebind. executeBindings later
 * snapshots and clears the bits under the lock. If bit 0 or the initial bit 1 is set, it copies
 * both strings into the TextViews. A null model produces null texts.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.TBMERCH;

public class MerchandisinItemBindingImpl extends MerchandisinItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the two container views are looked up by id. name and qty take slots 1 and 2 and
        // are located without an id entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.merchandisingCardView, 3);
        sViewsWithIds.put(R.id.merchandisingList, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public MerchandisinItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, name, qty and the two containers mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MerchandisinItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags on the two views that receive text, once they have been placed in their
        // slots.
        this.name.setTag(null);
        this.qty.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1, the whole-layout bit, so the next executeBindings passes its
                // 0x3 test even when no model has been set.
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
        boolean variableSet = true;
        // Variable id 4 is the only one this row accepts. Any other id returns false and leaves
        // the model untouched.
        if (4 == variableId) {
            // A value that is not a TBMERCH fails this cast with a ClassCastException.
            setTbmerch((TBMERCH) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTbmerch(@Nullable TBMERCH Tbmerch) {
        this.mTbmerch = Tbmerch;
        synchronized(this) {
            // ORing keeps a pending bit 1 from the first pass. For example, 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 4 before the rebind is queued.
        notifyPropertyChanged(4);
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
            // Copying and then clearing inside the lock means a setTbmerch that runs during this
            // pass sets a bit that survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tbmerchShelfText = null;
        inc.gb.cp20.repmobile2_3.mb_tot_data.models.TBMERCH tbmerch = mTbmerch;
        java.lang.String tbmerchSkuCount = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves both strings null, and setText passes them to the views
                // unchanged.
                if (tbmerch != null) {
                    // read tbmerch.shelfText
                    tbmerchShelfText = tbmerch.getShelfText();
                    // read tbmerch.skuCount
                    tbmerchSkuCount = tbmerch.getSkuCount();
                }
        }
        // For example, flags of 0x1 after a model change give 0x1 & 0x3 = 1, so both views are
        // rewritten.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, tbmerchShelfText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qty, tbmerchSkuCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tbmerch
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Fills ActivityHelpScreenBinding from a view tree. mapBindings collects the root LinearLayout
 * into slot 0 and every view whose id is listed in sViewsWithIds into that id's slot, and the
 * constructor casts the slots in the order the superclass expects. Without variables or
 * expressions, mDirtyFlags only tracks whether a rebind is pending, and executeBindings does not
 * touch the views.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import inc.gb.cp20.repmobile2_3.R;

public class ActivityHelpScreenBindingImpl extends ActivityHelpScreenBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 11; the casts in the constructor rely on these exact numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgBack, 1);
        sViewsWithIds.put(R.id.help_header_text, 2);
        sViewsWithIds.put(R.id.text_username, 3);
        sViewsWithIds.put(R.id.text_usercode, 4);
        sViewsWithIds.put(R.id.textview_emailaddress, 5);
        sViewsWithIds.put(R.id.textview_appversion, 6);
        sViewsWithIds.put(R.id.bottom_helpline_detail, 7);
        sViewsWithIds.put(R.id.relative_phoneno, 8);
        sViewsWithIds.put(R.id.name_recycler_view, 9);
        sViewsWithIds.put(R.id.relative_email_id, 10);
        sViewsWithIds.put(R.id.email_recycler_view, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHelpScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus eleven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityHelpScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears any tag the root carries; setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0 and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings resets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions: a pass only clears the dirty state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

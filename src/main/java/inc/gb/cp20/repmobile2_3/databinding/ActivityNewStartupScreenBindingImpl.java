/*
 * Builds the startup screen binding, wires in the included bottom bar's binding, and forwards
 * invalidation, the lifecycle owner and execution to it. mapBindings fills a 4-slot array: the
 * root CoordinatorLayout at 0, the RelativeLayout holding the include at 1, the included binding
 * at 2 and the pager list at 3. The parent is told there is one local field, the included binding.
 * Changes to it set bit 0x1 through onFieldChange, while invalidateAll sets bit 0x2.
 * executeBindings clears both bits and runs the child's pending bindings.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import inc.gb.cp20.repmobile2_3.R;

public class ActivityNewStartupScreenBindingImpl extends ActivityNewStartupScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits inside slot 1. Its layout, startup_screen_bottom_bar, is bound into
        // slot 2, where the constructor reads it as totBottomBarLayout.
        sIncludes.setIncludes(1, 
            new String[] {"startup_screen_bottom_bar"},
            new int[] {2},
            new int[] {R.layout.startup_screen_bottom_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager_list, 3);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivityNewStartupScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityNewStartupScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (inc.gb.cp20.repmobile2_3.databinding.StartupScreenBottomBarBinding) bindings[2]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers this binding as the container of the included binding, so the child's changes
        // arrive at onFieldChange as local field 0.
        setContainedBinding(this.totBottomBarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well means a full rebind refreshes the bottom bar along with
        // this binding.
        totBottomBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are clear.
        if (totBottomBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding's observers follow the same lifecycle.
        totBottomBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTotBottomBarLayout((inc.gb.cp20.repmobile2_3.databinding.StartupScreenBottomBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTotBottomBarLayout(inc.gb.cp20.repmobile2_3.databinding.StartupScreenBottomBarBinding TotBottomBarLayout, int fieldId) {
        // field id 0 stands for all properties of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 records that the bottom bar changed. Returning true asks
                    // ViewDataBinding to schedule a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs after the flags are cleared, so the child's updates are applied within this same
        // pass.
        executeBindingsOn(totBottomBarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): totBottomBarLayout
        flag 1 (0x2L): null
    flag mapping end*/
}

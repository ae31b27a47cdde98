/*
 * Ties the startup-screen layout to its included bottom-bar binding, which it treats as its single
 * observed child. It binds no variables of its own. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to totBottomBarLayout, so refreshing this
 * binding refreshes the bar too. A change reported by the child sets bit 0x1 and asks for another
 * pass.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import inc.gb.cp20.repmobile2_3.R;

public class StartupscreenLayoutBindingImpl extends StartupscreenLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots. Slot 1, the RelativeLayout, includes startup_screen_bottom_bar, and that
        // layout's binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"startup_screen_bottom_bar"},
            new int[] {2},
            new int[] {inc.gb.cp20.repmobile2_3.R.layout.startup_screen_bottom_bar});
        sViewsWithIds = new SparseIntArray();
        // Slot 3 is found by id, while slots 0 and 1 are found through tags that the constructor
        // clears.
        sViewsWithIds.put(R.id.pager_list, 3);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public StartupscreenLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private StartupscreenLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for watching the child binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (inc.gb.cp20.repmobile2_3.databinding.StartupScreenBottomBarBinding) bindings[2]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the bar binding as a child, so its changes reach onFieldChange.
        setContainedBinding(this.totBottomBarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so both bindings redo all their views.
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
        // Pending work in the bar counts as pending here too, since executeBindings runs it.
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
        // Forwarded so that the bar observes the same lifecycle as this binding.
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
        // 0 is the id for a change of all properties
        if (fieldId == 0) {
            // Bit 0x1 marks the child as changed, and returning true asks the base class for a
            // rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the bar's pending bindings as part of this pass.
        executeBindingsOn(totBottomBarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Finds the seven id-bearing views of activity_playlist in one tree walk and hands them to the
 * parent constructor, then marks the binding dirty once. The layout has no variables or
 * expressions, so rebind passes only reset the dirty flag; the binding's real work is the view
 * lookup done at construction. Construction order matters: mapBindings runs inside the public
 * constructor's this(...) call, before the private constructor casts the array slots.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import inc.gb.cp20.repmobile2_3.R;

public class ActivityPlaylistBindingImpl extends ActivityPlaylistBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root
        // LinearLayout, which needs no id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.custom_playlist_title, 2);
        sViewsWithIds.put(R.id.doc_name_header_text, 3);
        sViewsWithIds.put(R.id.custom_playlist_pagecount, 4);
        sViewsWithIds.put(R.id.edit, 5);
        sViewsWithIds.put(R.id.rehearse, 6);
        sViewsWithIds.put(R.id.custom_playlist_recycler, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPlaylistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root in slot 0 plus the seven ids at slots 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPlaylistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts reorder slots into the parent's parameter order. For example, slot 4
        // (custom_playlist_pagecount) is the second view argument and slot 7 (the RecyclerView)
        // the third. A wrong slot here would give a ClassCastException or a swapped field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that let mapBindings place the root at slot 0. setRootTag then stores
        // this binding on the root, so DataBindingUtil.getBinding on that view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are replaced rather than ORed, since 0x1 is the only flag. The field starts at
        // all ones until the constructor's call here narrows it to 0x1.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // This layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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

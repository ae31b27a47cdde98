/*
 * Fills the abstract next-call binding with the views found in the inflated tree, and keeps a
 * single dirty flag with no expressions behind it. The static table gives each of 31 view ids a
 * slot from 1 to 31. mapBindings places the root ConstraintLayout in slot 0 and every id-bearing
 * view in its slot, and the private constructor casts each slot into the matching parent field.
 * Because no variables are bound, executeBindings only clears the flag and setVariable stores
 * nothing.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import inc.gb.cp20.repmobile2_3.R;

public class ActivityNextCallBindingImpl extends ActivityNextCallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers run in table order, not in the parent's alphabetical field order, so the
        // constructor picks slots out of sequence. For example, R.id.actionTypeSpinner maps to 10,
        // and bindings[10] is the first view argument passed up.
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.drNameTitle, 3);
        sViewsWithIds.put(R.id.icon_layout, 4);
        sViewsWithIds.put(R.id.scheduleCallTextView, 5);
        sViewsWithIds.put(R.id.scheduleDate, 6);
        sViewsWithIds.put(R.id.at, 7);
        sViewsWithIds.put(R.id.scheduleTime, 8);
        sViewsWithIds.put(R.id.outlineActionTypeDropDown, 9);
        sViewsWithIds.put(R.id.actionTypeSpinner, 10);
        sViewsWithIds.put(R.id.outlinedTextFieldDate, 11);
        sViewsWithIds.put(R.id.datePicker, 12);
        sViewsWithIds.put(R.id.outlinedTextFieldTime, 13);
        sViewsWithIds.put(R.id.timePicker, 14);
        sViewsWithIds.put(R.id.planCount, 15);
        sViewsWithIds.put(R.id.outlinedTextField, 16);
        sViewsWithIds.put(R.id.reasonTypeSpinner, 17);
        sViewsWithIds.put(R.id.outlinedTextFieldCallObjective, 18);
        sViewsWithIds.put(R.id.callObjectiveSpinner, 19);
        sViewsWithIds.put(R.id.outlinedTextFieldRemarks, 20);
        sViewsWithIds.put(R.id.remarks, 21);
        sViewsWithIds.put(R.id.addJwText, 22);
        sViewsWithIds.put(R.id.addJw, 23);
        sViewsWithIds.put(R.id.outlinedTextFieldJwCount, 24);
        sViewsWithIds.put(R.id.jwCount, 25);
        sViewsWithIds.put(R.id.addContactParent, 26);
        sViewsWithIds.put(R.id.addContactPersonNameTextview, 27);
        sViewsWithIds.put(R.id.addCotactPerson, 28);
        sViewsWithIds.put(R.id.outlinedTextFieldContactPersonCount, 29);
        sViewsWithIds.put(R.id.contactPersonCount, 30);
        sViewsWithIds.put(R.id.save, 31);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityNextCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the slot count: the root in slot 0 plus the 31 ids above. The highest index used,
        // 31 for R.id.save, therefore stays in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityNextCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 tells ViewDataBinding that no observable fields are tracked. Each cast below must
        // match its slot's entry in sViewsWithIds; for example, slot 26, R.id.addContactParent, is
        // cast to RelativeLayout for addContactParent.
        super(bindingComponent, root, 0
            , (android.widget.AutoCompleteTextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.AutoCompleteTextView) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[30]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[25]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[29]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[24]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.AutoCompleteTextView) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[21]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root. setRootTag then stores this
        // binding on the root for later bind calls.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first execution, which has nothing to apply.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. It replaces the starting all-ones value on the first call.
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
        // No variables exist here, so nothing is stored and true comes back for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing to observe, so no change ever triggers a rebind
        // from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass. hasPendingBindings then reports false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

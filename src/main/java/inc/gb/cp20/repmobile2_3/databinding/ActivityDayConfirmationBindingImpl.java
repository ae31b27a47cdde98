/*
 * Concrete binding for activity_day_confirmation: it finds the layout's views once, casts them to
 * their declared types and passes them to the abstract parent's constructor. The static table
 * gives each of 50 view ids a slot from 1 to 50. mapBindings fills a 51-entry array with the root
 * in slot 0, and the private constructor reads that array in the parent's parameter order. No
 * variables are bound, so the dirty flag only tracks whether a rebind is pending: invalidateAll
 * sets it and schedules one, and executeBindings clears it.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import inc.gb.cp20.repmobile2_3.R;

public class ActivityDayConfirmationBindingImpl extends ActivityDayConfirmationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so only the id-to-slot table steers mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must stay unique and below the array size given to mapBindings. For
        // example, R.id.activityTypeSpinner maps to 6, so bindings[6] is cast to
        // AutoCompleteTextView and becomes the first parent argument, activityTypeSpinner.
        sViewsWithIds.put(R.id.mainheading, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.tv_lable, 3);
        sViewsWithIds.put(R.id.parentScroll_day_confirmation, 4);
        sViewsWithIds.put(R.id.activityTypeTextInputLay, 5);
        sViewsWithIds.put(R.id.activityTypeSpinner, 6);
        sViewsWithIds.put(R.id.remarkTextInputLay, 7);
        sViewsWithIds.put(R.id.remarkEdText, 8);
        sViewsWithIds.put(R.id.routeCard, 9);
        sViewsWithIds.put(R.id.brandExpandView, 10);
        sViewsWithIds.put(R.id.cloumnmain, 11);
        sViewsWithIds.put(R.id.tv_brand_name, 12);
        sViewsWithIds.put(R.id.add_sio_button, 13);
        sViewsWithIds.put(R.id.routeSequence, 14);
        sViewsWithIds.put(R.id.sequence, 15);
        sViewsWithIds.put(R.id.townTV, 16);
        sViewsWithIds.put(R.id.modeOfTravelTV, 17);
        sViewsWithIds.put(R.id.delete, 18);
        sViewsWithIds.put(R.id.radio_button_Container, 19);
        sViewsWithIds.put(R.id.radioGroup, 20);
        sViewsWithIds.put(R.id.rd_btn_own, 21);
        sViewsWithIds.put(R.id.rd_btn_enable_territory_selection, 22);
        sViewsWithIds.put(R.id.btnFilter, 23);
        sViewsWithIds.put(R.id.userRouteRecyclerView, 24);
        sViewsWithIds.put(R.id.reportedCustomerHeader, 25);
        sViewsWithIds.put(R.id.mainHeader, 26);
        sViewsWithIds.put(R.id.reportedCustomerName, 27);
        sViewsWithIds.put(R.id.reported_count, 28);
        sViewsWithIds.put(R.id.expand_img, 29);
        sViewsWithIds.put(R.id.reportedCustomerRecyclerView, 30);
        sViewsWithIds.put(R.id.draftCustomerHeader, 31);
        sViewsWithIds.put(R.id.draftCustomer, 32);
        sViewsWithIds.put(R.id.draftCustomerName, 33);
        sViewsWithIds.put(R.id.draft_count, 34);
        sViewsWithIds.put(R.id.expand_img_draft, 35);
        sViewsWithIds.put(R.id.draftCustomerRecyclerView, 36);
        sViewsWithIds.put(R.id.notReportedCustomerHeader, 37);
        sViewsWithIds.put(R.id.notReportedCustomer, 38);
        sViewsWithIds.put(R.id.notReportedCustomerName, 39);
        sViewsWithIds.put(R.id.not_reported_count, 40);
        sViewsWithIds.put(R.id.expand_img2, 41);
        sViewsWithIds.put(R.id.notReportedCustomerRecyclerView, 42);
        sViewsWithIds.put(R.id.skippedCustomerHeader, 43);
        sViewsWithIds.put(R.id.skippedCustomer, 44);
        sViewsWithIds.put(R.id.skippedCustomerName, 45);
        sViewsWithIds.put(R.id.skipped_count, 46);
        sViewsWithIds.put(R.id.expand_img3, 47);
        sViewsWithIds.put(R.id.skippedCustomerRecyclerView, 48);
        sViewsWithIds.put(R.id.bottomLayout, 49);
        // doneBtn holds the top slot, 50, which is why the array is sized 51. A new id given slot
        // 51 would fall outside the array unless that size is raised as well.
        sViewsWithIds.put(R.id.doneBtn, 50);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityDayConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The public constructor only chains so that the slot array exists before super runs,
        // since nothing can be computed into a local ahead of the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private ActivityDayConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's real class in the layout, or construction fails with a
        // ClassCastException. Arguments follow the parent's parameter order, not slot numbers: for
        // example, slot 49 (bottomLayout) is passed fifth.
        super(bindingComponent, root, 0
                , (android.widget.AutoCompleteTextView) bindings[6]
                , (com.google.android.material.textfield.TextInputLayout) bindings[5]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.TextView) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[49]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.ImageButton) bindings[23]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.TextView) bindings[18]
                , (android.widget.Button) bindings[50]
                , (android.widget.TextView) bindings[34]
                , (android.widget.LinearLayout) bindings[32]
                , (android.widget.LinearLayout) bindings[31]
                , (android.widget.TextView) bindings[33]
                , (androidx.recyclerview.widget.RecyclerView) bindings[36]
                , (android.widget.ImageView) bindings[29]
                , (android.widget.ImageView) bindings[41]
                , (android.widget.ImageView) bindings[47]
                , (android.widget.ImageView) bindings[35]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[40]
                , (android.widget.LinearLayout) bindings[38]
                , (android.widget.LinearLayout) bindings[37]
                , (android.widget.TextView) bindings[39]
                , (androidx.recyclerview.widget.RecyclerView) bindings[42]
                , (androidx.core.widget.NestedScrollView) bindings[4]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.RadioGroup) bindings[20]
                , (android.widget.RadioButton) bindings[22]
                , (android.widget.RadioButton) bindings[21]
                , (com.google.android.material.textfield.TextInputEditText) bindings[8]
                , (com.google.android.material.textfield.TextInputLayout) bindings[7]
                , (android.widget.TextView) bindings[28]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.TextView) bindings[27]
                , (androidx.recyclerview.widget.RecyclerView) bindings[30]
                , (androidx.cardview.widget.CardView) bindings[9]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[46]
                , (android.widget.LinearLayout) bindings[44]
                , (android.widget.LinearLayout) bindings[43]
                , (android.widget.TextView) bindings[45]
                , (androidx.recyclerview.widget.RecyclerView) bindings[48]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[24]
                );
        // Slot 0 is the root RelativeLayout, kept here privately because the parent has no field
        // for it.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // setTag(null) clears the marker tag inflation left on the root. setRootTag then registers
        // this binding on the root, so later lookups on that view find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This marks the binding dirty and asks for a first rebind, so hasPendingBindings is true
        // until that rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags starts as all ones, and 0x1 is the only bit this class sets. Reads and
        // writes lock on this object because requestRebind can run executeBindings at a later
        // point.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings, and again after each
        // invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; the result is true for any variableId or value, null included.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all a rebind does here; no view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

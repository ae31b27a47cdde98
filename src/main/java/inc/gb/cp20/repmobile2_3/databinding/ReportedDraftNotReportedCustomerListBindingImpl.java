/*
 * Concrete binding for the reported_draft_not_reported_customer_list layout. The constructor finds
 * the root and four views by id, passes them to the parent's fields and marks everything dirty.
 * With no variables and no observed fields there is nothing to bind, so a rebind only clears
 * mDirtyFlags.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import inc.gb.cp20.repmobile2_3.R;

@SuppressWarnings("Annotator")
public class ReportedDraftNotReportedCustomerListBindingImpl extends ReportedDraftNotReportedCustomerListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the five-entry array; slot 0 is kept for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.main_container, 1);
    sViewsWithIds.put(R.id.topLayout, 2);
    sViewsWithIds.put(R.id.labelHeading, 3);
    sViewsWithIds.put(R.id.deleteBtn, 4);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  // list of changed values
  private long mDirtyFlags = -1L;

  public ReportedDraftNotReportedCustomerListBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ReportedDraftNotReportedCustomerListBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Zero observed fields. Views go to the parent in its parameter order, so slot numbers are out
    // of sequence: deleteBtn is slot 4 and mainContainer is slot 1.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (androidx.cardview.widget.CardView) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets bit 0x1, so hasPendingBindings stays true until the first executeBindings.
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout has no variables, so the value is never stored, whatever the id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing to write; clearing the flags is what ends the pending state that hasPendingBindings
    // reports.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

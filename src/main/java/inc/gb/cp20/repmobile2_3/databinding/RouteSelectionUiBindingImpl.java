/*
 * Concrete binding for route_selection_ui. The constructor maps the root plus ten views into an
 * 11-slot array by id, hands ten of them to the parent's fields and marks the binding dirty. With
 * no variables and no observed fields, every rebind just clears mDirtyFlags and leaves the views
 * as the caller sets them.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import inc.gb.cp20.repmobile2_3.R;

@SuppressWarnings("Annotator")
public class RouteSelectionUiBindingImpl extends RouteSelectionUiBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Assigns slots 1 to 10 by id; slot 0 is the root LinearLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.main_container, 1);
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.sequenceTV, 3);
    sViewsWithIds.put(R.id.townSelection, 4);
    sViewsWithIds.put(R.id.townSpin, 5);
    sViewsWithIds.put(R.id.townSelectionTextView, 6);
    sViewsWithIds.put(R.id.modeOfTravel, 7);
    sViewsWithIds.put(R.id.modeOfTravelSpin, 8);
    sViewsWithIds.put(R.id.modeOfTravelTV, 9);
    sViewsWithIds.put(R.id.deleteBtn, 10);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  // list of changed values
  private long mDirtyFlags = -1L;

  public RouteSelectionUiBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private RouteSelectionUiBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Reorders slots into the parent's parameter order. For example, container is slot 2 and goes
    // first, while townSpin is slot 5 and goes last.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[10]
        , (androidx.cardview.widget.CardView) bindings[1]
        , (com.google.android.material.textfield.TextInputLayout) bindings[7]
        , (android.widget.AutoCompleteTextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[3]
        , (com.google.android.material.textfield.TextInputLayout) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.AutoCompleteTextView) bindings[5]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Bit 0x1 marks the binding pending until the first executeBindings.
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
    // No variables are declared, so any id is accepted and its value ignored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound; clearing the flags is all a rebind does.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

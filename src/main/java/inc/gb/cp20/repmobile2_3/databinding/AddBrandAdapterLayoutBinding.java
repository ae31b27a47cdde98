/*
 * Declares the typed binding for one brand row: a public CheckBox field plus a bindable holder
 * variable of type AddBrandListAdapter.ViewHolder, whose setter a subclass implements to push the
 * brand's name into the row. Static inflate and bind overloads load or attach
 * R.layout.add_brand_adapter_layout and return the binding. The shorter overloads fill in the
 * default component. Callers inflate once, then call setHolder whenever the row should show
 * another item.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import inc.gb.cp20.repmobile2_3.R;

/**
 * Binding for add_brand_adapter_layout, one brand row with its checkbox. The row shows the name of holder.tbprdband.
 */
public abstract class AddBrandAdapterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @Bindable
  protected inc.gb.cp20.repmobile2_3.order_module.adapters.AddBrandListAdapter.ViewHolder mHolder;

  protected AddBrandAdapterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }

  /**
   * Null is accepted; the row then shows no name.
   */
  public abstract void setHolder(@Nullable inc.gb.cp20.repmobile2_3.order_module.adapters.AddBrandListAdapter.ViewHolder holder);

  /**
   * Returns the last value given to setHolder, or null before the first call.
   */
  @Nullable
  public inc.gb.cp20.repmobile2_3.order_module.adapters.AddBrandListAdapter.ViewHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static AddBrandAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddBrandAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root still supplies the layout parameters for the row's root,
    // but the row is not added to it.
    return ViewDataBinding.<AddBrandAdapterLayoutBinding>inflateInternal(inflater, R.layout.add_brand_adapter_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AddBrandAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddBrandAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the row's layout parameters are not resolved against any container. The
    // three-argument overload with attachToRoot false keeps them.
    return ViewDataBinding.<AddBrandAdapterLayoutBinding>inflateInternal(inflater, R.layout.add_brand_adapter_layout, null, false, component);
  }

  @NonNull
  public static AddBrandAdapterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddBrandAdapterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from add_brand_adapter_layout.
    return (AddBrandAdapterLayoutBinding)bind(component, view, R.layout.add_brand_adapter_layout);
  }
}

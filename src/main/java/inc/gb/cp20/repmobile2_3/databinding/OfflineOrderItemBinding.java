/*
 * Gives typed access to the offline_order_item layout: TextViews for product name, price and
 * total, an EditText for quantity, and a bindable OfflineOrderAdapter.ViewHolder. setHolder is
 * abstract so a concrete subclass decides how a new holder updates the views, while getHolder
 * returns the stored field. The static factories either inflate offline_order_item or bind an
 * existing view. Each short form delegates to the deprecated form that takes a component, using
 * the default binding component, and casts the result.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.order_module.adapters.OfflineOrderAdapter;

public abstract class OfflineOrderItemBinding extends ViewDataBinding {
  public final TextView tvProductName;

  public final TextView tvProductPrice;

  /**
   * This is an EditText despite the tv prefix, so quantity is the one field in the row that the
   * user can edit.
   */
  public final EditText tvProductQTY;

  public final TextView tvProductTotal;

  /**
   * Nullable holder that the layout's expressions read. Only subclasses write it, through
   * setHolder.
   */
  @Bindable
  protected OfflineOrderAdapter.ViewHolder mHolder;

  protected OfflineOrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvProductName, TextView tvProductPrice, EditText tvProductQTY,
      TextView tvProductTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
    this.tvProductQTY = tvProductQTY;
    this.tvProductTotal = tvProductTotal;
  }

  /**
   * Implementations store the holder in mHolder so that getHolder can return it.
   */
  public abstract void setHolder(@Nullable OfflineOrderAdapter.ViewHolder holder);

  @Nullable
  public OfflineOrderAdapter.ViewHolder getHolder() {
    return mHolder;
  }

  public static OfflineOrderItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static OfflineOrderItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (OfflineOrderItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.offline_order_item, root, attachToRoot, component);
  }

  public static OfflineOrderItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static OfflineOrderItemBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent, so the row comes back detached and the caller must add it to a
    // container.
    return (OfflineOrderItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.offline_order_item, null, false, component);
  }

  public static OfflineOrderItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static OfflineOrderItemBinding bind(View view, Object component) {
    // Binds a view that is already inflated from offline_order_item instead of creating a new one.
    return (OfflineOrderItemBinding)bind(component, view, R.layout.offline_order_item);
  }
}

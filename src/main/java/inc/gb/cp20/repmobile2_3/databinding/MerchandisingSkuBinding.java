/*
 * Gives typed access to the merchandising_sku row layout: the SKU name, an editable count between
 * minus and plus TextViews, their container, a separator and the top layout. Its single bindable
 * value is a MerchandisingSKUAdapter.ViewHolder. setHolder is abstract so the concrete binding can
 * flag the change and rebind, and getHolder returns the stored field. The inflate and bind
 * factories come in pairs, and each short form delegates to the deprecated form that takes a
 * component, using the default binding component.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.custom_ui.CustomEditText;
import inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.MerchandisingSKUAdapter;

public abstract class MerchandisingSkuBinding extends ViewDataBinding {
  public final LinearLayout containerPlusMinusButtons;

  /**
   * A CustomEditText, so the quantity the user types reaches the binding through the text watcher
   * that the subclass attaches.
   */
  public final CustomEditText countTxt;

  public final TextView minusTxt;

  public final TextView plusTxt;

  public final View separator;

  public final TextView skuName;

  public final RelativeLayout skuTopLayout;

  /**
   * The adapter's holder is bound rather than a plain model, so the row can reach the holder's
   * quantity state and its updateQuantity method.
   */
  @Bindable
  protected MerchandisingSKUAdapter.ViewHolder mHolder;

  protected MerchandisingSkuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerPlusMinusButtons, CustomEditText countTxt, TextView minusTxt,
      TextView plusTxt, View separator, TextView skuName, RelativeLayout skuTopLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerPlusMinusButtons = containerPlusMinusButtons;
    this.countTxt = countTxt;
    this.minusTxt = minusTxt;
    this.plusTxt = plusTxt;
    this.separator = separator;
    this.skuName = skuName;
    this.skuTopLayout = skuTopLayout;
  }

  /**
   * Implementations store the holder in mHolder and schedule a rebind, so the texts and listeners
   * pick it up.
   */
  public abstract void setHolder(@Nullable MerchandisingSKUAdapter.ViewHolder holder);

  @Nullable
  public MerchandisingSKUAdapter.ViewHolder getHolder() {
    return mHolder;
  }

  public static MerchandisingSkuBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static MerchandisingSkuBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates merchandising_sku and attaches it to root only when attachToRoot is true.
    return (MerchandisingSkuBinding)ViewDataBinding.inflateInternal(inflater, R.layout.merchandising_sku, root, attachToRoot, component);
  }

  public static MerchandisingSkuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static MerchandisingSkuBinding inflate(LayoutInflater inflater, Object component) {
    return (MerchandisingSkuBinding)ViewDataBinding.inflateInternal(inflater, R.layout.merchandising_sku, null, false, component);
  }

  public static MerchandisingSkuBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static MerchandisingSkuBinding bind(View view, Object component) {
    // Wraps a view that is already inflated from merchandising_sku.
    return (MerchandisingSkuBinding)bind(component, view, R.layout.merchandising_sku);
  }
}

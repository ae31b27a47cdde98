/*
 * Declares the views of the scheme_adapter_layout row and the holder variable it binds from, plus
 * static factories to inflate or attach it. The inflate and bind overloads route through
 * DataBindingUtil's default component to ViewDataBinding's inflateInternal or bind with this
 * layout id. A subclass implements setHolder to store mHolder and schedule the rebind that writes
 * the description, the amount-or-quantity tag and the value.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.order_module.adapters.SchemeAdapter;

@SuppressWarnings("Annotator")
public abstract class SchemeAdapterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView amtorqty;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView value;

  /**
   * Bindable holder whose tbscheme supplies the row's texts; it is written only through setHolder.
   */
  @Bindable
  protected SchemeAdapter.ViewHolder mHolder;

  /**
   * The subclass passes the four views in this order; _localFieldCount is its count of observed
   * fields.
   */
  protected SchemeAdapterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amtorqty, TextView desc, LinearLayout mainContainer, TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amtorqty = amtorqty;
    this.desc = desc;
    this.mainContainer = mainContainer;
    this.value = value;
  }

  /**
   * Implementations store the holder and request a rebind; null is allowed and results in null
   * texts.
   */
  public abstract void setHolder(@Nullable SchemeAdapter.ViewHolder holder);

  @Nullable
  public SchemeAdapter.ViewHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static SchemeAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent decides whether the new root is added to parent, which may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SchemeAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<SchemeAdapterLayoutBinding>inflateInternal(inflater, R.layout.scheme_adapter_layout, parent, attachToParent, component);
  }

  @NonNull
  public static SchemeAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SchemeAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the root card is created detached.
    return ViewDataBinding.<SchemeAdapterLayoutBinding>inflateInternal(inflater, R.layout.scheme_adapter_layout, null, false, component);
  }

  @NonNull
  public static SchemeAdapterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SchemeAdapterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of scheme_adapter_layout.
    return (SchemeAdapterLayoutBinding)bind(component, view, R.layout.scheme_adapter_layout);
  }
}

/*
 * Gives typed access to the merchandisin_item layout: a CardView, a RelativeLayout and two
 * TextViews, plus one bindable TBMERCH value. setTbmerch is abstract so the concrete subclass can
 * flag the change and schedule a rebind, while getTbmerch returns the last stored value. The
 * inflate and bind factories come in pairs. Each short form passes the default binding component
 * to the deprecated form that takes a component, and that form inflates or binds merchandisin_item
 * and casts the result.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.TBMERCH;

public abstract class MerchandisinItemBinding extends ViewDataBinding {
  public final CardView merchandisingCardView;

  public final RelativeLayout merchandisingList;

  public final TextView name;

  public final TextView qty;

  /**
   * Nullable model that the layout reads its texts from. Only a subclass writes it.
   */
  @Bindable
  protected TBMERCH mTbmerch;

  protected MerchandisinItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView merchandisingCardView, RelativeLayout merchandisingList, TextView name,
      TextView qty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.merchandisingCardView = merchandisingCardView;
    this.merchandisingList = merchandisingList;
    this.name = name;
    this.qty = qty;
  }

  /**
   * Implementations must store the value in mTbmerch and trigger a rebind, because getTbmerch
   * reads the field directly.
   */
  public abstract void setTbmerch(@Nullable TBMERCH tbmerch);

  @Nullable
  public TBMERCH getTbmerch() {
    return mTbmerch;
  }

  public static MerchandisinItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static MerchandisinItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates merchandisin_item under root and attaches it only when attachToRoot is true.
    return (MerchandisinItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.merchandisin_item, root, attachToRoot, component);
  }

  public static MerchandisinItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static MerchandisinItemBinding inflate(LayoutInflater inflater, Object component) {
    return (MerchandisinItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.merchandisin_item, null, false, component);
  }

  public static MerchandisinItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static MerchandisinItemBinding bind(View view, Object component) {
    // Reuses a view that already holds merchandisin_item instead of inflating a new one.
    return (MerchandisinItemBinding)bind(component, view, R.layout.merchandisin_item);
  }
}

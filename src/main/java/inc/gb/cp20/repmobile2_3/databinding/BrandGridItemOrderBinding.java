/*
 * Gives code direct access to fourteen views of brand_grid_item_order and to one bindable
 * variable, the adapter's ViewHolder. The views include the brand name, scheme and total amount
 * texts, an expand icon and a nested RecyclerView. Callers create the binding through the static
 * inflate or bind factories and then call setHolder. The subclass then reads the holder's data
 * into the views and routes three click events back to it. The overloads without a component use
 * DataBindingUtil's default component and forward to the deprecated overloads, which name the
 * layout id.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.order_module.BrandListOrderAdapter;

public abstract class BrandGridItemOrderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout brandExpandView;

  @NonNull
  public final TextView brandLevelScheme;

  @NonNull
  public final RelativeLayout brandScheme;

  @NonNull
  public final TextView brandSchemeTV;

  @NonNull
  public final RelativeLayout cloumnmain;

  @NonNull
  public final ImageView expandImg;

  @NonNull
  public final LinearLayout freeQtyCard;

  @NonNull
  public final TextView i2;

  @NonNull
  public final TextView schemeAmount;

  @NonNull
  public final TextView schemeDisAmount;

  @NonNull
  public final TextView skuCount;

  @NonNull
  public final RecyclerView skuRecyclerview;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView tvBrandName;

  @Bindable
  protected BrandListOrderAdapter.ViewHolder mHolder;

  /**
   * Called by the subclass with views already cast to these types. The int is the number of
   * observable fields the subclass tracks: three, one per LiveData read from the holder.
   */
  protected BrandGridItemOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout brandExpandView, TextView brandLevelScheme, RelativeLayout brandScheme,
      TextView brandSchemeTV, RelativeLayout cloumnmain, ImageView expandImg,
      LinearLayout freeQtyCard, TextView i2, TextView schemeAmount, TextView schemeDisAmount,
      TextView skuCount, RecyclerView skuRecyclerview, TextView totalAmount, TextView tvBrandName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandExpandView = brandExpandView;
    this.brandLevelScheme = brandLevelScheme;
    this.brandScheme = brandScheme;
    this.brandSchemeTV = brandSchemeTV;
    this.cloumnmain = cloumnmain;
    this.expandImg = expandImg;
    this.freeQtyCard = freeQtyCard;
    this.i2 = i2;
    this.schemeAmount = schemeAmount;
    this.schemeDisAmount = schemeDisAmount;
    this.skuCount = skuCount;
    this.skuRecyclerview = skuRecyclerview;
    this.totalAmount = totalAmount;
    this.tvBrandName = tvBrandName;
  }

  /**
   * The subclass also marks the holder-dependent bindings dirty and schedules a rebind; assigning
   * mHolder alone would not refresh the views.
   */
  public abstract void setHolder(@Nullable BrandListOrderAdapter.ViewHolder Holder);

  @Nullable
  public BrandListOrderAdapter.ViewHolder getHolder() {
    // Returns the last holder set, or null before setHolder has been called.
    return mHolder;
  }

  @NonNull
  public static BrandGridItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflated row is added to root only when attachToRoot is true; views show holder data
    // only after setHolder and a binding pass.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other overload without a component for production.
   */
  @NonNull
  @Deprecated
  public static BrandGridItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<BrandGridItemOrderBinding>inflateInternal(inflater, R.layout.brand_grid_item_order, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static BrandGridItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other overload without a component for production.
   */
  @NonNull
  @Deprecated
  public static BrandGridItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Detached inflation with no parent; the caller attaches the returned root itself.
    return ViewDataBinding.<BrandGridItemOrderBinding>inflateInternal(inflater, R.layout.brand_grid_item_order, null, false, bindingComponent);
  }

  public static BrandGridItemOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other overload without a component for production.
   */
  @Deprecated
  public static BrandGridItemOrderBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Attaches to an existing view and casts the result, so the view must be the root of a
    // brand_grid_item_order inflation.
    return (BrandGridItemOrderBinding)bind(bindingComponent, view, R.layout.brand_grid_item_order);
  }
}

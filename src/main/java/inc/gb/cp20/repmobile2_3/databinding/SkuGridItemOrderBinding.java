/*
 * Holds direct references to every view of one item in the sku_grid_item_order layout, together
 * with a bindable SkuListOrderAdapter.ViewHolder variable. An instance is obtained either by
 * inflating R.layout.sku_grid_item_order or by binding to an already inflated view. The overloads
 * without a component substitute DataBindingUtil.getDefaultComponent() and end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The view fields are set once, in the
 * constructor, while the holder variable is changed through setHolder, whose body lives in a
 * concrete subclass.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.custom_ui.CustomEditText;
import inc.gb.cp20.repmobile2_3.order_module.SkuListOrderAdapter;

public abstract class SkuGridItemOrderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cloumnmain;

  @NonNull
  public final LinearLayout containerPlusMinusButtons;

  @NonNull
  public final LinearLayout containerPlusMinusButtons1;

  @NonNull
  public final CustomEditText countTxt;

  @NonNull
  public final CustomEditText countTxt1;

  @NonNull
  public final ImageView expandImg;

  @NonNull
  public final LinearLayout freeQtyCard;

  @NonNull
  public final TextView i1;

  @NonNull
  public final TextView i2;

  @NonNull
  public final TextView imageType;

  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final TextView minusTxt;

  @NonNull
  public final TextView minusTxt1;

  @NonNull
  public final TextView plusTxt;

  @NonNull
  public final TextView plusTxt1;

  @NonNull
  public final TextView prevOrder1;

  @NonNull
  public final TextView prevOrder2;

  @NonNull
  public final TextView scheme;

  @NonNull
  public final TextView schemeDiscount;

  @NonNull
  public final TextView schemeName;

  @NonNull
  public final TextView skuAmount;

  @NonNull
  public final CardView skuExpandView;

  @NonNull
  public final TextView skuPrice;

  @NonNull
  public final RelativeLayout skuSchemeLayout;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final ImageView videoPlayIcon;

  @Bindable
  protected SkuListOrderAdapter.ViewHolder mHolder;

  /**
   * The subclass passes the views it found in the inflated item; every view field is final, and
   * the holder starts as null.
   */
  protected SkuGridItemOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cloumnmain, LinearLayout containerPlusMinusButtons,
      LinearLayout containerPlusMinusButtons1, CustomEditText countTxt, CustomEditText countTxt1,
      ImageView expandImg, LinearLayout freeQtyCard, TextView i1, TextView i2, TextView imageType,
      LinearLayout mainlayout, TextView minusTxt, TextView minusTxt1, TextView plusTxt,
      TextView plusTxt1, TextView prevOrder1, TextView prevOrder2, TextView scheme,
      TextView schemeDiscount, TextView schemeName, TextView skuAmount, CardView skuExpandView,
      TextView skuPrice, RelativeLayout skuSchemeLayout, TextView tvBrandName,
      ImageView videoPlayIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloumnmain = cloumnmain;
    this.containerPlusMinusButtons = containerPlusMinusButtons;
    this.containerPlusMinusButtons1 = containerPlusMinusButtons1;
    this.countTxt = countTxt;
    this.countTxt1 = countTxt1;
    this.expandImg = expandImg;
    this.freeQtyCard = freeQtyCard;
    this.i1 = i1;
    this.i2 = i2;
    this.imageType = imageType;
    this.mainlayout = mainlayout;
    this.minusTxt = minusTxt;
    this.minusTxt1 = minusTxt1;
    this.plusTxt = plusTxt;
    this.plusTxt1 = plusTxt1;
    this.prevOrder1 = prevOrder1;
    this.prevOrder2 = prevOrder2;
    this.scheme = scheme;
    this.schemeDiscount = schemeDiscount;
    this.schemeName = schemeName;
    this.skuAmount = skuAmount;
    this.skuExpandView = skuExpandView;
    this.skuPrice = skuPrice;
    this.skuSchemeLayout = skuSchemeLayout;
    this.tvBrandName = tvBrandName;
    this.videoPlayIcon = videoPlayIcon;
  }

  /**
   * The body lives in a concrete subclass; nothing in this class assigns mHolder.
   */
  public abstract void setHolder(@Nullable SkuListOrderAdapter.ViewHolder holder);

  @Nullable
  public SkuListOrderAdapter.ViewHolder getHolder() {
    // Returns null unless mHolder has been assigned.
    return mHolder;
  }

  @NonNull
  public static SkuGridItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkuGridItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the item
    // view to a container itself.
    return ViewDataBinding.<SkuGridItemOrderBinding>inflateInternal(inflater, R.layout.sku_grid_item_order, root, attachToRoot, component);
  }

  @NonNull
  public static SkuGridItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkuGridItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the item gets no layout parameters from a container.
    return ViewDataBinding.<SkuGridItemOrderBinding>inflateInternal(inflater, R.layout.sku_grid_item_order, null, false, component);
  }

  public static SkuGridItemOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SkuGridItemOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup is keyed by R.layout.sku_grid_item_order, and its result is cast to this
    // type.
    return (SkuGridItemOrderBinding)bind(component, view, R.layout.sku_grid_item_order);
  }
}

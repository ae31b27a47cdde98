/*
 * Holds direct references to the views of the scheme_layout resource and offers two ways to get
 * such a holder. The inflate overloads build a new view tree from R.layout.scheme_layout, and the
 * bind overloads attach to a view that is already inflated. Each overload without a component
 * forwards to its deprecated twin with DataBindingUtil.getDefaultComponent(), so every path ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. The view
 * fields are final and are set once, in the constructor, by a concrete subclass that passes in the
 * views it found.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.R;

public abstract class SchemeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView freeQuantity;

  @NonNull
  public final TextView freeSku;

  @NonNull
  public final TextView no;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final TextView quantityRequired;

  @NonNull
  public final LinearLayout rcyclerTitle;

  @NonNull
  public final RecyclerView schemerecyclerview;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Called by a subclass with views already located in the inflated tree; _localFieldCount tells
   * the base class how many observable fields to track.
   */
  protected SchemeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, TextView discount, TextView freeQuantity, TextView freeSku, TextView no,
      TextView noDataText, TextView quantityRequired, LinearLayout rcyclerTitle,
      RecyclerView schemerecyclerview, TextView title, RelativeLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.discount = discount;
    this.freeQuantity = freeQuantity;
    this.freeSku = freeSku;
    this.no = no;
    this.noDataText = noDataText;
    this.quantityRequired = quantityRequired;
    this.rcyclerTitle = rcyclerTitle;
    this.schemerecyclerview = schemerecyclerview;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static SchemeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SchemeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<SchemeLayoutBinding>inflateInternal(inflater, R.layout.scheme_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SchemeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SchemeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return ViewDataBinding.<SchemeLayoutBinding>inflateInternal(inflater, R.layout.scheme_layout, null, false, component);
  }

  public static SchemeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SchemeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup is keyed by R.layout.scheme_layout, and its result is cast to this type.
    return (SchemeLayoutBinding)bind(component, view, R.layout.scheme_layout);
  }
}

/*
 * Exposes four views of all_scheme_inner_layout as public final fields: three text views and the
 * main linear layout. It also provides factories that create a binding. The inflate overloads
 * without a component resolve DataBindingUtil's default and defer to the deprecated overloads,
 * which pass the layout id to inflateInternal; bind attaches to an existing view in the same way.
 * A subclass locates the views and passes them to the protected constructor in the order amtorqty,
 * desc, mainContainer, value.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import inc.gb.cp20.repmobile2_3.R;

public abstract class AllSchemeInnerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView amtorqty;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView value;

  /**
   * The argument order must match how the subclass supplies views. Swapping two TextView arguments
   * would still compile but point the fields at the wrong views.
   */
  protected AllSchemeInnerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amtorqty, TextView desc, LinearLayout mainContainer, TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amtorqty = amtorqty;
    this.desc = desc;
    this.mainContainer = mainContainer;
    this.value = value;
  }

  @NonNull
  public static AllSchemeInnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other overload without a component for production.
   */
  @NonNull
  @Deprecated
  public static AllSchemeInnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The fixed layout id ties this factory to all_scheme_inner_layout; the caller picks only the
    // parent and whether to attach.
    return ViewDataBinding.<AllSchemeInnerLayoutBinding>inflateInternal(inflater, R.layout.all_scheme_inner_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AllSchemeInnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other overload without a component for production.
   */
  @NonNull
  @Deprecated
  public static AllSchemeInnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so no layout parameters from a container are applied and the root stays
    // detached.
    return ViewDataBinding.<AllSchemeInnerLayoutBinding>inflateInternal(inflater, R.layout.all_scheme_inner_layout, null, false, bindingComponent);
  }

  public static AllSchemeInnerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other overload without a component for production.
   */
  @Deprecated
  public static AllSchemeInnerLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast is unchecked at compile time, so the view must be the root of an inflated
    // all_scheme_inner_layout.
    return (AllSchemeInnerLayoutBinding)bind(bindingComponent, view, R.layout.all_scheme_inner_layout);
  }
}

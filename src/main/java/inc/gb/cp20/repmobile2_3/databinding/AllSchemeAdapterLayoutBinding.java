/*
 * Holds typed references to three views of all_scheme_adapter_layout: a brand-name text view and
 * two linear layouts. It also offers static factories that either inflate that layout or attach to
 * a view already inflated from it. The overloads without a component fetch DataBindingUtil's
 * default component and forward to the deprecated overloads. Those pass the layout id to
 * ViewDataBinding's inflateInternal or bind, and the concrete subclass locates the views and fills
 * the fields. No bindable variable is declared here.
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

public abstract class AllSchemeAdapterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView brandName;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout schemes;

  /**
   * Receives views the subclass has already found and cast; the local field count goes unchanged
   * to ViewDataBinding.
   */
  protected AllSchemeAdapterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView brandName, LinearLayout container, LinearLayout schemes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandName = brandName;
    this.container = container;
    this.schemes = schemes;
  }

  @NonNull
  public static AllSchemeAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflated tree is added to root only when attachToRoot is true; otherwise root serves
    // only as the parent context.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other overload without a component for production.
   */
  @NonNull
  @Deprecated
  public static AllSchemeAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<AllSchemeAdapterLayoutBinding>inflateInternal(inflater, R.layout.all_scheme_adapter_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AllSchemeAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other overload without a component for production.
   */
  @NonNull
  @Deprecated
  public static AllSchemeAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<AllSchemeAdapterLayoutBinding>inflateInternal(inflater, R.layout.all_scheme_adapter_layout, null, false, bindingComponent);
  }

  public static AllSchemeAdapterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other overload without a component for production.
   */
  @Deprecated
  public static AllSchemeAdapterLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Delegates to the inherited bind with this layout id and casts the result, so the view must
    // be the root of an all_scheme_adapter_layout inflation.
    return (AllSchemeAdapterLayoutBinding)bind(bindingComponent, view, R.layout.all_scheme_adapter_layout);
  }
}

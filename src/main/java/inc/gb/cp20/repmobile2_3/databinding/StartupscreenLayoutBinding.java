/*
 * Exposes the startupscreen_layout views as typed fields: a RecyclerView, and the nested binding
 * for the included bottom bar, through which callers reach the bar's views. The static inflate and
 * bind factories pass the layout resource to ViewDataBinding, which builds the concrete binding.
 * No bound variables are declared here.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.R;

public abstract class StartupscreenLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView pagerList;

  /**
   * This is a binding, not a view. It owns the bottom bar's views and its own rebinds, which the
   * subclass forwards to.
   */
  @NonNull
  public final StartupScreenBottomBarBinding totBottomBarLayout;

  /**
   * Receives the list and the child binding already resolved from the inflated tree.
   */
  protected StartupscreenLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView pagerList, StartupScreenBottomBarBinding totBottomBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pagerList = pagerList;
    this.totBottomBarLayout = totBottomBarLayout;
  }

  @NonNull
  public static StartupscreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StartupscreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StartupscreenLayoutBinding>inflateInternal(inflater, R.layout.startupscreen_layout, root, attachToRoot, component);
  }

  @NonNull
  public static StartupscreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root view gets its layout params from the layout
    // alone.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StartupscreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StartupscreenLayoutBinding>inflateInternal(inflater, R.layout.startupscreen_layout, null, false, component);
  }

  @NonNull
  public static StartupscreenLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StartupscreenLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds or returns the binding for a view of this layout that is already inflated.
    return (StartupscreenLayoutBinding)bind(component, view, R.layout.startupscreen_layout);
  }
}

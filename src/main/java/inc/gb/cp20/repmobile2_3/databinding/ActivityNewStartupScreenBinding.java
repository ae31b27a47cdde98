/*
 * Gives typed references to the pager list and to the nested binding of the included bottom bar in
 * activity_new_startup_screen. It also offers static factories that inflate that layout or bind an
 * existing view. Overloads without a component pass DataBindingUtil's default component on, and
 * every path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id.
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

public abstract class ActivityNewStartupScreenBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView pagerList;

  /**
   * Holds a binding object rather than a view, so the bottom bar's own views are reached through
   * that binding's fields.
   */
  @NonNull
  public final StartupScreenBottomBarBinding totBottomBarLayout;

  protected ActivityNewStartupScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView pagerList, StartupScreenBottomBarBinding totBottomBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pagerList = pagerList;
    this.totBottomBarLayout = totBottomBarLayout;
  }

  @NonNull
  public static ActivityNewStartupScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewStartupScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewStartupScreenBinding>inflateInternal(inflater, R.layout.activity_new_startup_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewStartupScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewStartupScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and false, so the caller must add the returned root
    // view itself.
    return ViewDataBinding.<ActivityNewStartupScreenBinding>inflateInternal(inflater, R.layout.activity_new_startup_screen, null, false, component);
  }

  public static ActivityNewStartupScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewStartupScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from activity_new_startup_screen.
    return (ActivityNewStartupScreenBinding)bind(component, view, R.layout.activity_new_startup_screen);
  }
}

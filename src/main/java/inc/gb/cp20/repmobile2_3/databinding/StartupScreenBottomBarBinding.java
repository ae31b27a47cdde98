/*
 * Declares the binding for the startup_screen_bottom_bar layout, which holds five views: back and
 * forward images, a page count, a done text and the root LinearLayout. Static inflate and bind
 * factories create it. Each factory without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the deprecated form. That form calls ViewDataBinding's
 * inflateInternal or bind with this layout id. The class is abstract, so instances come only from
 * those factories.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import inc.gb.cp20.repmobile2_3.R;

public abstract class StartupScreenBottomBarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgForward;

  @NonNull
  public final LinearLayout linearlayoutinclude;

  @NonNull
  public final AppCompatTextView notificationDone;

  @NonNull
  public final AppCompatTextView pageCount;

  /**
   * _localFieldCount is the number of observed fields the subclass uses. The view fields are
   * final, so they are set once here.
   */
  protected StartupScreenBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgBack, AppCompatImageView imgForward, LinearLayout linearlayoutinclude,
      AppCompatTextView notificationDone, AppCompatTextView pageCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.imgForward = imgForward;
    this.linearlayoutinclude = linearlayoutinclude;
    this.notificationDone = notificationDone;
    this.pageCount = pageCount;
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root; root may be null.
   */
  @NonNull
  public static StartupScreenBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StartupScreenBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StartupScreenBottomBarBinding>inflateInternal(inflater, R.layout.startup_screen_bottom_bar, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root view gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static StartupScreenBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StartupScreenBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StartupScreenBottomBarBinding>inflateInternal(inflater, R.layout.startup_screen_bottom_bar, null, false, component);
  }

  /**
   * Binds a view that is already inflated; the view should be the root of this layout.
   */
  public static StartupScreenBottomBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StartupScreenBottomBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found belongs to this layout, as the layout id passed in
    // requires.
    return (StartupScreenBottomBarBinding)bind(component, view, R.layout.startup_screen_bottom_bar);
  }
}

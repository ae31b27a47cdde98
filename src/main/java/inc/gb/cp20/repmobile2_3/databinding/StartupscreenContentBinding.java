/*
 * Exposes the views of the startupscreen_content layout as typed, final fields, and holds the two
 * values bound into it: a TBDMSG message and a StartupScreenAdapter.MyClickHandlers. Instances
 * come only from the static inflate and bind factories, which pass the layout resource to
 * ViewDataBinding. A concrete subclass finds the views and implements the abstract setters so that
 * a new value schedules a rebind. The getters return whatever the last setter call stored, or null
 * before any call.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.appStartupScreen.ReadMoreTextView;
import inc.gb.cp20.repmobile2_3.appStartupScreen.StartupScreenAdapter;
import inc.gb.cp20.repmobile2_3.notification.TBDMSG;

/**
 * Callers cannot construct it directly. The constructor is protected and expects every view to be
 * already found in the inflated tree.
 */
public abstract class StartupscreenContentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView activityDateTimeText;

  @NonNull
  public final ReadMoreTextView activityDetailText;

  @NonNull
  public final AppCompatTextView activityHeaderText;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final AppCompatImageView contentImageview;

  @NonNull
  public final Button forwardBtn;

  @NonNull
  public final LinearLayout htmlContentLayout;

  @NonNull
  public final AppCompatButton imgBack;

  @NonNull
  public final LinearLayout nonHtmlContentLayout;

  @NonNull
  public final WebView notifWebview;

  @NonNull
  public final LinearLayout retryrelative;

  @NonNull
  public final ScrollView scrollBar;

  @NonNull
  public final View seperator;

  @NonNull
  public final CoordinatorLayout startupscreenMaincontainer;

  @NonNull
  public final AppCompatTextView textFromusername;

  @NonNull
  public final RelativeLayout topbar;

  /**
   * Written only through setTbdmsg in the subclass, which also flags a rebind. Assigning it
   * directly would leave the views showing the old message.
   */
  @Bindable
  protected TBDMSG mTbdmsg;

  /**
   * Stored for use at click time rather than copied into any view.
   */
  @Bindable
  protected StartupScreenAdapter.MyClickHandlers mHandlers;

  protected StartupscreenContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView activityDateTimeText, ReadMoreTextView activityDetailText,
      AppCompatTextView activityHeaderText, RelativeLayout buttonContainer,
      AppCompatImageView contentImageview, Button forwardBtn, LinearLayout htmlContentLayout,
      AppCompatButton imgBack, LinearLayout nonHtmlContentLayout, WebView notifWebview,
      LinearLayout retryrelative, ScrollView scrollBar, View seperator,
      CoordinatorLayout startupscreenMaincontainer, AppCompatTextView textFromusername,
      RelativeLayout topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityDateTimeText = activityDateTimeText;
    this.activityDetailText = activityDetailText;
    this.activityHeaderText = activityHeaderText;
    this.buttonContainer = buttonContainer;
    this.contentImageview = contentImageview;
    this.forwardBtn = forwardBtn;
    this.htmlContentLayout = htmlContentLayout;
    this.imgBack = imgBack;
    this.nonHtmlContentLayout = nonHtmlContentLayout;
    this.notifWebview = notifWebview;
    this.retryrelative = retryrelative;
    this.scrollBar = scrollBar;
    this.seperator = seperator;
    this.startupscreenMaincontainer = startupscreenMaincontainer;
    this.textFromusername = textFromusername;
    this.topbar = topbar;
  }

  /**
   * Implementations store the message and request a rebind. The view texts change when the pending
   * bindings execute, not during this call.
   */
  public abstract void setTbdmsg(@Nullable TBDMSG tbdmsg);

  @Nullable
  public TBDMSG getTbdmsg() {
    return mTbdmsg;
  }

  public abstract void setHandlers(
      @Nullable StartupScreenAdapter.MyClickHandlers handlers);

  @Nullable
  public StartupScreenAdapter.MyClickHandlers getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static StartupscreenContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which stays null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StartupscreenContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.startupscreen_content and wraps the result. With
    // attachToRoot true the view is added to root; otherwise root only supplies layout params.
    return ViewDataBinding.<StartupscreenContentBinding>inflateInternal(inflater, R.layout.startupscreen_content, root, attachToRoot, component);
  }

  @NonNull
  public static StartupscreenContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StartupscreenContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the returned root view has no parent, and its
    // layout params come from the layout alone.
    return ViewDataBinding.<StartupscreenContentBinding>inflateInternal(inflater, R.layout.startupscreen_content, null, false, component);
  }

  @NonNull
  public static StartupscreenContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StartupscreenContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated. The layout id tells the lookup which binding class to
    // build for that view.
    return (StartupscreenContentBinding)bind(component, view, R.layout.startupscreen_content);
  }
}

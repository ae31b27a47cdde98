/*
 * Gives typed, non-null references to the twelve id-bearing views of the
 * activity_merchandising_sku layout, and static factories that either inflate that layout or
 * attach to a view already inflated from it. Each inflate overload without a component passes
 * DataBindingUtil's default component to the overload that takes one. That overload hands the
 * layout id to ViewDataBinding.inflateInternal, and bind works the same way through
 * ViewDataBinding.bind. A subclass finds the views and passes them to the constructor, which
 * stores each one once, so callers read the fields directly after inflating.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.R;

public abstract class ActivityMerchandisingSkuBinding extends ViewDataBinding {
  @NonNull
  public final CardView bottomLayout;

  @NonNull
  public final ImageView buttonPhotos;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final RelativeLayout linearTitle;

  @NonNull
  public final TextView listBrandName;

  @NonNull
  public final FrameLayout merchandisingCameraFrameLayout;

  @NonNull
  public final TextView merchandisingCameraNotificationCount;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final RelativeLayout skuHeader;

  @NonNull
  public final TextView skuName;

  @NonNull
  public final TextView skuValue;

  /**
   * Only subclasses call this. _localFieldCount is the number of observable fields the subclass
   * tracks and goes straight to ViewDataBinding. Each view argument is stored, as given, in the
   * field of the same name.
   */
  protected ActivityMerchandisingSkuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView bottomLayout, ImageView buttonPhotos, TextView closeBtn,
      RelativeLayout linearTitle, TextView listBrandName, FrameLayout merchandisingCameraFrameLayout,
      TextView merchandisingCameraNotificationCount, RecyclerView recyclerView,
      AppCompatButton saveButton, RelativeLayout skuHeader, TextView skuName, TextView skuValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.buttonPhotos = buttonPhotos;
    this.closeBtn = closeBtn;
    this.linearTitle = linearTitle;
    this.listBrandName = listBrandName;
    this.merchandisingCameraFrameLayout = merchandisingCameraFrameLayout;
    this.merchandisingCameraNotificationCount = merchandisingCameraNotificationCount;
    this.recyclerView = recyclerView;
    this.saveButton = saveButton;
    this.skuHeader = skuHeader;
    this.skuName = skuName;
    this.skuValue = skuValue;
  }

  @NonNull
  public static ActivityMerchandisingSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMerchandisingSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root. When it is false, root only
    // supplies layout parameters, and root may be null.
    return ViewDataBinding.<ActivityMerchandisingSkuBinding>inflateInternal(inflater, R.layout.activity_merchandising_sku, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMerchandisingSkuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMerchandisingSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result comes back detached and without layout
    // parameters taken from a parent.
    return ViewDataBinding.<ActivityMerchandisingSkuBinding>inflateInternal(inflater, R.layout.activity_merchandising_sku, null, false, component);
  }

  public static ActivityMerchandisingSkuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMerchandisingSkuBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from activity_merchandising_sku.
    // The cast holds only if the view really came from that layout.
    return (ActivityMerchandisingSkuBinding)bind(component, view, R.layout.activity_merchandising_sku);
  }
}

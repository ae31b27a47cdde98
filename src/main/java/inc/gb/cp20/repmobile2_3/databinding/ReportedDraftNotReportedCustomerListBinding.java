/*
 * Declares the view fields for the reported_draft_not_reported_customer_list layout and the static
 * factories that create or attach a binding for it. Each overload without a component passes
 * DataBindingUtil's default component to the deprecated overload, which hands the layout id to
 * ViewDataBinding's inflateInternal or bind. The object returned is a subclass that fills these
 * fields. No variables are declared, so the binding only gives typed access to the card, its top
 * layout, the heading and the delete view.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import inc.gb.cp20.repmobile2_3.R;

@SuppressWarnings("Annotator")
public abstract class ReportedDraftNotReportedCustomerListBinding extends ViewDataBinding {
  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final TextView labelHeading;

  @NonNull
  public final CardView mainContainer;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Called only by a subclass that has already looked up the views; _localFieldCount is the number
   * of observed fields it tracks.
   */
  protected ReportedDraftNotReportedCustomerListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView deleteBtn, TextView labelHeading, CardView mainContainer,
      RelativeLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteBtn = deleteBtn;
    this.labelHeading = labelHeading;
    this.mainContainer = mainContainer;
    this.topLayout = topLayout;
  }

  /**
   * attachToParent decides whether the new root is added to parent; parent may be null, and the
   * root is then left unattached.
   */
  @NonNull
  public static ReportedDraftNotReportedCustomerListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportedDraftNotReportedCustomerListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<ReportedDraftNotReportedCustomerListBinding>inflateInternal(inflater, R.layout.reported_draft_not_reported_customer_list, parent, attachToParent, component);
  }

  @NonNull
  public static ReportedDraftNotReportedCustomerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportedDraftNotReportedCustomerListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the root comes back detached.
    return ViewDataBinding.<ReportedDraftNotReportedCustomerListBinding>inflateInternal(inflater, R.layout.reported_draft_not_reported_customer_list, null, false, component);
  }

  @NonNull
  public static ReportedDraftNotReportedCustomerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportedDraftNotReportedCustomerListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view should be the root of this layout, since the result is cast to this binding type.
    return (ReportedDraftNotReportedCustomerListBinding)bind(component, view, R.layout.reported_draft_not_reported_customer_list);
  }
}

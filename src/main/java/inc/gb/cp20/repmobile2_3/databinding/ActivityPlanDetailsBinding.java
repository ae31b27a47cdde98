/*
 * Gives typed access to the five views of activity_plan_details that carry ids: a heading, two
 * column labels, an image and the RecyclerView. inflate creates the tree and binding together, and
 * bind wraps a tree that already exists. Both return an ActivityPlanDetailsBindingImpl by way of
 * ViewDataBinding. The final fields are assigned once, in the constructor.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.R;

/**
 * Binding for activity_plan_details: a heading, two column labels and the list of plan, joint-work or contact rows.
 */
public abstract class ActivityPlanDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView custName;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView lblHome;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView time;

  /**
   * ActivityPlanDetailsBindingImpl passes 0 for _localFieldCount since it observes no fields.
   */
  protected ActivityPlanDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView custName,
      TextView labelText,
      ImageView lblHome,
      RecyclerView recyclerView,
      TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.custName = custName;
    this.labelText = labelText;
    this.lblHome = lblHome;
    this.recyclerView = recyclerView;
    this.time = time;
  }

  @NonNull
  public static ActivityPlanDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil. root gives the layout params, and
    // attachToRoot decides attachment.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPlanDetailsBinding>inflateInternal(inflater, R.layout.activity_plan_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller attaches binding.getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPlanDetailsBinding>inflateInternal(inflater, R.layout.activity_plan_details, null, false, component);
  }

  @NonNull
  public static ActivityPlanDetailsBinding bind(@NonNull View view) {
    // Binds an already inflated tree with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlanDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from activity_plan_details.
    return (ActivityPlanDetailsBinding)bind(component, view, R.layout.activity_plan_details);
  }
}

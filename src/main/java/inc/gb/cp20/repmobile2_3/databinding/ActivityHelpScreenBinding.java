/*
 * Gives typed access to the eleven views of activity_help_screen that carry ids: two text rows,
 * two RecyclerViews and the layouts around them. The static inflate methods inflate the layout and
 * bind it in one step, and bind attaches to a tree that is already inflated. Both paths end in
 * ViewDataBinding, which builds an ActivityHelpScreenBindingImpl. The fields are final and
 * assigned only in the constructor, so the view references never change.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.R;

/**
 * Binding for activity_help_screen: the user's details and the helpline phone and e-mail lists.
 */
public abstract class ActivityHelpScreenBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomHelplineDetail;

  @NonNull
  public final RecyclerView emailRecyclerView;

  @NonNull
  public final TextView helpHeaderText;

  @NonNull
  public final TextView imgBack;

  @NonNull
  public final RecyclerView nameRecyclerView;

  @NonNull
  public final RelativeLayout relativeEmailId;

  @NonNull
  public final RelativeLayout relativePhoneno;

  @NonNull
  public final TextView textUsercode;

  @NonNull
  public final TextView textUsername;

  @NonNull
  public final TextView textviewAppversion;

  @NonNull
  public final TextView textviewEmailaddress;

  /**
   * The subclass passes 0 for _localFieldCount because nothing observable is bound.
   */
  protected ActivityHelpScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomHelplineDetail,
      RecyclerView emailRecyclerView,
      TextView helpHeaderText,
      TextView imgBack,
      RecyclerView nameRecyclerView,
      RelativeLayout relativeEmailId,
      RelativeLayout relativePhoneno,
      TextView textUsercode,
      TextView textUsername,
      TextView textviewAppversion,
      TextView textviewEmailaddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomHelplineDetail = bottomHelplineDetail;
    this.emailRecyclerView = emailRecyclerView;
    this.helpHeaderText = helpHeaderText;
    this.imgBack = imgBack;
    this.nameRecyclerView = nameRecyclerView;
    this.relativeEmailId = relativeEmailId;
    this.relativePhoneno = relativePhoneno;
    this.textUsercode = textUsercode;
    this.textUsername = textUsername;
    this.textviewAppversion = textviewAppversion;
    this.textviewEmailaddress = textviewEmailaddress;
  }

  @NonNull
  public static ActivityHelpScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and may be null. root gives the new tree
    // its layout params, and attachToRoot decides whether the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHelpScreenBinding>inflateInternal(inflater, R.layout.activity_help_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHelpScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree is neither attached nor given parent layout params; the
    // caller places binding.getRoot(), for example with setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHelpScreenBinding>inflateInternal(inflater, R.layout.activity_help_screen, null, false, component);
  }

  @NonNull
  public static ActivityHelpScreenBinding bind(@NonNull View view) {
    // Binds an already inflated tree, again with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from activity_help_screen.
    return (ActivityHelpScreenBinding)bind(component, view, R.layout.activity_help_screen);
  }
}

/*
 * Provides inflate and bind entry points for userlist_dialogue that all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.userlist_dialogue. The
 * binding carries no view fields or variables, so after inflating, callers reach the layout only
 * through getRoot().
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import inc.gb.cp20.repmobile2_3.R;

/**
 * Binding for userlist_dialogue. The layout has no views with ids or expressions.
 */
public abstract class UserlistDialogueBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, since there are no views to assign.
   */
  protected UserlistDialogueBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static UserlistDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserlistDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the layout is added to root. The returned binding still wraps the
    // layout's own root view.
    return ViewDataBinding.<UserlistDialogueBinding>inflateInternal(inflater, R.layout.userlist_dialogue, root, attachToRoot, component);
  }

  @NonNull
  public static UserlistDialogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserlistDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: the caller decides where getRoot() goes, for example as a dialog's
    // content view.
    return ViewDataBinding.<UserlistDialogueBinding>inflateInternal(inflater, R.layout.userlist_dialogue, null, false, component);
  }

  @NonNull
  public static UserlistDialogueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserlistDialogueBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from userlist_dialogue.
    return (UserlistDialogueBinding)bind(component, view, R.layout.userlist_dialogue);
  }
}

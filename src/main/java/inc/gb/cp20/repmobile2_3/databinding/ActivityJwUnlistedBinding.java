/*
 * Gives typed access to the six views of activity_jw_unlisted that carry ids: a name field, a
 * typed role field, a role spinner and back, cancel and save controls. inflate creates the layout
 * together with its binding, while bind wraps an existing tree. Either way ViewDataBinding returns
 * an ActivityJwUnlistedBindingImpl. The final fields are set once by the constructor and keep
 * those views for the binding's life.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;

import inc.gb.cp20.repmobile2_3.R;

/**
 * Binding for activity_jw_unlisted: name and role of a joint-work colleague who is not in the list.
 */
public abstract class ActivityJwUnlistedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextInputEditText unlistedName;

  @NonNull
  public final AutoCompleteTextView unlistedRole;

  @NonNull
  public final Spinner unlistedSelectRole;

  /**
   * _localFieldCount is 0 when it comes from ActivityJwUnlistedBindingImpl, which observes
   * nothing.
   */
  protected ActivityJwUnlistedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton,
      TextView cancel,
      TextView save,
      TextInputEditText unlistedName,
      AutoCompleteTextView unlistedRole,
      Spinner unlistedSelectRole) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.cancel = cancel;
    this.save = save;
    this.unlistedName = unlistedName;
    this.unlistedRole = unlistedRole;
    this.unlistedSelectRole = unlistedSelectRole;
  }

  @NonNull
  public static ActivityJwUnlistedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes DataBindingUtil's default component. root provides the layout params, and attachToRoot
    // says whether the tree joins it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJwUnlistedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityJwUnlistedBinding>inflateInternal(inflater, R.layout.activity_jw_unlisted, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJwUnlistedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add binding.getRoot() to the screen itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJwUnlistedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityJwUnlistedBinding>inflateInternal(inflater, R.layout.activity_jw_unlisted, null, false, component);
  }

  @NonNull
  public static ActivityJwUnlistedBinding bind(@NonNull View view) {
    // Binds a tree that has already been inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJwUnlistedBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from activity_jw_unlisted.
    return (ActivityJwUnlistedBinding)bind(component, view, R.layout.activity_jw_unlisted);
  }
}

/*
 * Exposes the views of the activity_playlist layout as typed final fields and offers static
 * inflate and bind entry points that all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_playlist. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one
 * explicitly. A subclass finds the actual views in the inflated tree and supplies them through the
 * protected constructor.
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
 * Binding for activity_playlist, the list of a customer's custom playlist pages.
 */
public abstract class ActivityPlaylistBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and refers into the same inflated tree as
   * the binding's root.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView customPlaylistPagecount;

  @NonNull
  public final RecyclerView customPlaylistRecycler;

  @NonNull
  public final TextView customPlaylistTitle;

  @NonNull
  public final TextView docNameHeaderText;

  @NonNull
  public final TextView edit;

  @NonNull
  public final TextView rehearse;

  /**
   * _localFieldCount is handed unchanged to ViewDataBinding. The view arguments arrive in
   * alphabetical field order, which the subclass must match when it passes its looked-up views.
   */
  protected ActivityPlaylistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack,
      TextView customPlaylistPagecount,
      RecyclerView customPlaylistRecycler,
      TextView customPlaylistTitle,
      TextView docNameHeaderText,
      TextView edit,
      TextView rehearse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.customPlaylistPagecount = customPlaylistPagecount;
    this.customPlaylistRecycler = customPlaylistRecycler;
    this.customPlaylistTitle = customPlaylistTitle;
    this.docNameHeaderText = docNameHeaderText;
    this.edit = edit;
    this.rehearse = rehearse;
  }

  @NonNull
  public static ActivityPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root. With false, root only supplies layout
    // parameters for the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPlaylistBinding>inflateInternal(inflater, R.layout.activity_playlist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<ActivityPlaylistBinding>inflateInternal(inflater, R.layout.activity_playlist, null, false, component);
  }

  @NonNull
  public static ActivityPlaylistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlaylistBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from activity_playlist.
    return (ActivityPlaylistBinding)bind(component, view, R.layout.activity_playlist);
  }
}

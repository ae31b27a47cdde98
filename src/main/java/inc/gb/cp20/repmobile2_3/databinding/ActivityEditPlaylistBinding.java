/*
 * Gives typed access to the ten views of activity_edit_playlist that carry ids. The static inflate
 * methods create the view tree and its binding in one call, while bind wraps a tree that already
 * exists. Both paths go through ViewDataBinding, which returns an ActivityEditPlaylistBindingImpl
 * filled with the views. The fields are final and assigned once, so a binding refers to the same
 * views for its whole life.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.R;

/**
 * Binding for activity_edit_playlist, where pages are added to, removed from or resequenced in a playlist.
 */
public abstract class ActivityEditPlaylistBinding extends ViewDataBinding {
  @NonNull
  public final TextView addPlaylistButtom;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView cancelPlaylist;

  @NonNull
  public final ImageView checkPlaylist;

  @NonNull
  public final TextView customPlaylistPagecount;

  @NonNull
  public final RecyclerView customPlaylistRecycler;

  @NonNull
  public final TextView docNameHeaderText;

  @NonNull
  public final TextView editPlaylistTitle;

  @NonNull
  public final TextView resequenceButton;

  @NonNull
  public final Spinner specialitySpinner;

  /**
   * _localFieldCount is the number of observable fields the binding watches;
   * ActivityEditPlaylistBindingImpl passes 0.
   */
  protected ActivityEditPlaylistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addPlaylistButtom,
      ImageView btnBack,
      ImageView cancelPlaylist,
      ImageView checkPlaylist,
      TextView customPlaylistPagecount,
      RecyclerView customPlaylistRecycler,
      TextView docNameHeaderText,
      TextView editPlaylistTitle,
      TextView resequenceButton,
      Spinner specialitySpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPlaylistButtom = addPlaylistButtom;
    this.btnBack = btnBack;
    this.cancelPlaylist = cancelPlaylist;
    this.checkPlaylist = checkPlaylist;
    this.customPlaylistPagecount = customPlaylistPagecount;
    this.customPlaylistRecycler = customPlaylistRecycler;
    this.docNameHeaderText = docNameHeaderText;
    this.editPlaylistTitle = editPlaylistTitle;
    this.resequenceButton = resequenceButton;
    this.specialitySpinner = specialitySpinner;
  }

  @NonNull
  public static ActivityEditPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as its default. root supplies the layout
    // params, and attachToRoot decides whether the new tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditPlaylistBinding>inflateInternal(inflater, R.layout.activity_edit_playlist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no layout params from one and is not attached. The caller
    // adds binding.getRoot() itself, for example with setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditPlaylistBinding>inflateInternal(inflater, R.layout.activity_edit_playlist, null, false, component);
  }

  @NonNull
  public static ActivityEditPlaylistBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated, again with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditPlaylistBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from activity_edit_playlist.
    return (ActivityEditPlaylistBinding)bind(component, view, R.layout.activity_edit_playlist);
  }
}

/*
 * Holds typed references to the eleven id-bearing views of add_playlist_activity, from the back
 * and title views to the check and cancel icons and an empty-state text. The static inflate and
 * bind overloads all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.add_playlist_activity. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The layout declares no variables, so callers only use the
 * view fields and getRoot().
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.R;

/**
 * Binding for add_playlist_activity: a brand spinner and the pages of that brand to pick for the playlist.
 */
public abstract class AddPlaylistActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView addToPlaylistTextview;

  /**
   * Typed as LinearLayout, so it exposes no Button API. The text inside it is the separate
   * addToPlaylistTextview field.
   */
  @NonNull
  public final LinearLayout addtoplaylistButton;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final Spinner brandSpinner;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView cancelPlaylist;

  @NonNull
  public final ImageView checkPlaylist;

  @NonNull
  public final RecyclerView customPlaylistRecycler;

  @NonNull
  public final TextView docNameHeaderText;

  /**
   * This binding never changes its visibility or text. With no expressions in the layout, callers
   * set both directly.
   */
  @NonNull
  public final TextView noPlaylistDataText;

  @NonNull
  public final TextView playlistTitle;

  /**
   * The eleven view arguments come in alphabetical field order and are assigned one to one. The
   * subclass is responsible for passing the right view in each position.
   */
  protected AddPlaylistActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addToPlaylistTextview,
      LinearLayout addtoplaylistButton,
      TextView brandName,
      Spinner brandSpinner,
      ImageView btnBack,
      ImageView cancelPlaylist,
      ImageView checkPlaylist,
      RecyclerView customPlaylistRecycler,
      TextView docNameHeaderText,
      TextView noPlaylistDataText,
      TextView playlistTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToPlaylistTextview = addToPlaylistTextview;
    this.addtoplaylistButton = addtoplaylistButton;
    this.brandName = brandName;
    this.brandSpinner = brandSpinner;
    this.btnBack = btnBack;
    this.cancelPlaylist = cancelPlaylist;
    this.checkPlaylist = checkPlaylist;
    this.customPlaylistRecycler = customPlaylistRecycler;
    this.docNameHeaderText = docNameHeaderText;
    this.noPlaylistDataText = noPlaylistDataText;
    this.playlistTitle = playlistTitle;
  }

  @NonNull
  public static AddPlaylistActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the layout is added to root. The returned binding still wraps the
    // inflated layout's own root view, not root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddPlaylistActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddPlaylistActivityBinding>inflateInternal(inflater, R.layout.add_playlist_activity, root, attachToRoot, component);
  }

  @NonNull
  public static AddPlaylistActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddPlaylistActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller must attach getRoot() itself, for example through
    // setContentView.
    return ViewDataBinding.<AddPlaylistActivityBinding>inflateInternal(inflater, R.layout.add_playlist_activity, null, false, component);
  }

  @NonNull
  public static AddPlaylistActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddPlaylistActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from add_playlist_activity.
    return (AddPlaylistActivityBinding)bind(component, view, R.layout.add_playlist_activity);
  }
}

/*
 * Gives typed access to the views of the fragment_merchandising layout: a RecyclerView, a TextView
 * and a plain View, each held in a final field that is set once in the constructor. The static
 * factories either inflate the layout or wrap a view that is already inflated. Each one casts the
 * ViewDataBinding that the library returns to this type.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.R;

public abstract class FragmentMerchandisingBinding extends ViewDataBinding {
  public final RecyclerView merchandisingList;

  public final TextView noDataFound;

  public final View view;

  /**
   * Subclasses pass in the views they found in the inflated hierarchy, and _localFieldCount is
   * handed unchanged to ViewDataBinding.
   */
  protected FragmentMerchandisingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView merchandisingList, TextView noDataFound, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.merchandisingList = merchandisingList;
    this.noDataFound = noDataFound;
    this.view = view;
  }

  public static FragmentMerchandisingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component. The inflated view is attached to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentMerchandisingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (FragmentMerchandisingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_merchandising, root, attachToRoot, component);
  }

  public static FragmentMerchandisingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentMerchandisingBinding inflate(LayoutInflater inflater, Object component) {
    // With a null parent the layout params of the root are not resolved against a container, and
    // the view is returned unattached.
    return (FragmentMerchandisingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_merchandising, null, false, component);
  }

  public static FragmentMerchandisingBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentMerchandisingBinding bind(View view, Object component) {
    // Wraps a view that already holds this layout instead of inflating a new one.
    return (FragmentMerchandisingBinding)bind(component, view, R.layout.fragment_merchandising);
  }
}

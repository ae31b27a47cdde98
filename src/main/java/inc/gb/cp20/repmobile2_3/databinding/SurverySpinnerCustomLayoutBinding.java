/*
 * Exposes the three views of survery_spinner_custom_layout as typed, final fields: a CheckBox, a
 * TextView and a plain View, with no bound variables. The static inflate and bind factories pass
 * the layout resource to ViewDataBinding, which returns the concrete binding. The overloads
 * without a component argument use DataBindingUtil's default one.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import inc.gb.cp20.repmobile2_3.R;

public abstract class SurverySpinnerCustomLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBoxSurvey;

  @NonNull
  public final TextView surveySpinnerCustomTextview;

  /**
   * Typed only as View, so callers must cast it to use anything beyond View methods.
   */
  @NonNull
  public final View surveyView;

  /**
   * Receives views already found in the inflated tree, and forwards _localFieldCount for the base
   * class's observer slots.
   */
  protected SurverySpinnerCustomLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBoxSurvey, TextView surveySpinnerCustomTextview,
      View surveyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxSurvey = checkBoxSurvey;
    this.surveySpinnerCustomTextview = surveySpinnerCustomTextview;
    this.surveyView = surveyView;
  }

  @NonNull
  public static SurverySpinnerCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which stays null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SurverySpinnerCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SurverySpinnerCustomLayoutBinding>inflateInternal(inflater, R.layout.survery_spinner_custom_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SurverySpinnerCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SurverySpinnerCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the root view is returned without a parent.
    return ViewDataBinding.<SurverySpinnerCustomLayoutBinding>inflateInternal(inflater, R.layout.survery_spinner_custom_layout, null, false, component);
  }

  @NonNull
  public static SurverySpinnerCustomLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SurverySpinnerCustomLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a root view of this layout that is already inflated; the layout id selects which
    // binding class is built.
    return (SurverySpinnerCustomLayoutBinding)bind(component, view, R.layout.survery_spinner_custom_layout);
  }
}

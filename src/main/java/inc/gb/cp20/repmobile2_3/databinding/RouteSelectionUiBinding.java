/*
 * Declares the ten view fields of the route_selection_ui layout and the static factories that
 * inflate it or attach to an inflated view. The layout holds a card with a sequence label, a town
 * picker and a mode-of-travel picker, each a TextInputLayout around an AutoCompleteTextView with a
 * companion TextView, plus a delete view. Each factory without a component uses DataBindingUtil's
 * default component and ends in ViewDataBinding's inflateInternal or bind with this layout id. The
 * object returned is a subclass that fills the fields.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import inc.gb.cp20.repmobile2_3.R;

@SuppressWarnings("Annotator")
public abstract class RouteSelectionUiBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout deleteBtn;

  @NonNull
  public final CardView mainContainer;

  @NonNull
  public final TextInputLayout modeOfTravel;

  @NonNull
  public final AutoCompleteTextView modeOfTravelSpin;

  @NonNull
  public final TextView modeOfTravelTV;

  @NonNull
  public final TextView sequenceTV;

  @NonNull
  public final TextInputLayout townSelection;

  @NonNull
  public final TextView townSelectionTextView;

  @NonNull
  public final AutoCompleteTextView townSpin;

  /**
   * Takes the ten views in field-name order; a subclass must pass them in exactly this order, or
   * each field gets the wrong view or a ClassCastException.
   */
  protected RouteSelectionUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, LinearLayout deleteBtn, CardView mainContainer,
      TextInputLayout modeOfTravel, AutoCompleteTextView modeOfTravelSpin, TextView modeOfTravelTV,
      TextView sequenceTV, TextInputLayout townSelection, TextView townSelectionTextView,
      AutoCompleteTextView townSpin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.deleteBtn = deleteBtn;
    this.mainContainer = mainContainer;
    this.modeOfTravel = modeOfTravel;
    this.modeOfTravelSpin = modeOfTravelSpin;
    this.modeOfTravelTV = modeOfTravelTV;
    this.sequenceTV = sequenceTV;
    this.townSelection = townSelection;
    this.townSelectionTextView = townSelectionTextView;
    this.townSpin = townSpin;
  }

  @NonNull
  public static RouteSelectionUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent decides whether the new root is added to parent, which may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RouteSelectionUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Deprecated overload that the non-deprecated ones delegate to; component is passed through
    // unchanged.
    return ViewDataBinding.<RouteSelectionUiBinding>inflateInternal(inflater, R.layout.route_selection_ui, parent, attachToParent, component);
  }

  @NonNull
  public static RouteSelectionUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RouteSelectionUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so layout params from a parent are not
    // applied.
    return ViewDataBinding.<RouteSelectionUiBinding>inflateInternal(inflater, R.layout.route_selection_ui, null, false, component);
  }

  @NonNull
  public static RouteSelectionUiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RouteSelectionUiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of route_selection_ui.
    return (RouteSelectionUiBinding)bind(component, view, R.layout.route_selection_ui);
  }
}

/*
 * Gives typed, non-null references to the id-bearing views of the activity_next_call layout: text
 * inputs and their outlined layouts, drop-down fields, labels, icons and the save view. Static
 * factories inflate that layout or attach to a view already inflated from it. Overloads without a
 * component pass DataBindingUtil's default component to the overload that takes one, which hands
 * the layout id to ViewDataBinding.inflateInternal, and bind goes through ViewDataBinding.bind. A
 * subclass finds the views and passes them to the constructor, which stores each one once, so
 * callers use the fields directly after inflation.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import inc.gb.cp20.repmobile2_3.R;

public abstract class ActivityNextCallBinding extends ViewDataBinding {
  /**
   * The three drop-down fields (actionTypeSpinner, callObjectiveSpinner and reasonTypeSpinner) are
   * AutoCompleteTextView, not Spinner. Their choices are therefore read and set as text.
   */
  @NonNull
  public final AutoCompleteTextView actionTypeSpinner;

  @NonNull
  public final RelativeLayout addContactParent;

  @NonNull
  public final TextView addContactPersonNameTextview;

  @NonNull
  public final ImageView addCotactPerson;

  @NonNull
  public final ImageView addJw;

  @NonNull
  public final TextView addJwText;

  @NonNull
  public final TextView at;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final AutoCompleteTextView callObjectiveSpinner;

  /**
   * Counts are held in TextInputEditText. Their content arrives as text, and the caller must parse
   * any number.
   */
  @NonNull
  public final TextInputEditText contactPersonCount;

  @NonNull
  public final TextInputEditText datePicker;

  @NonNull
  public final TextView drNameTitle;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final TextInputEditText jwCount;

  @NonNull
  public final TextInputLayout outlineActionTypeDropDown;

  @NonNull
  public final TextInputLayout outlinedTextField;

  @NonNull
  public final TextInputLayout outlinedTextFieldCallObjective;

  @NonNull
  public final TextInputLayout outlinedTextFieldContactPersonCount;

  @NonNull
  public final TextInputLayout outlinedTextFieldDate;

  @NonNull
  public final TextInputLayout outlinedTextFieldJwCount;

  @NonNull
  public final TextInputLayout outlinedTextFieldRemarks;

  @NonNull
  public final TextInputLayout outlinedTextFieldTime;

  @NonNull
  public final TextView planCount;

  @NonNull
  public final AutoCompleteTextView reasonTypeSpinner;

  @NonNull
  public final TextInputEditText remarks;

  /**
   * save is a plain TextView, not a button. Any click handling is attached to it as to an ordinary
   * view.
   */
  @NonNull
  public final TextView save;

  @NonNull
  public final TextView scheduleCallTextView;

  @NonNull
  public final TextView scheduleDate;

  @NonNull
  public final TextView scheduleTime;

  @NonNull
  public final TextInputEditText timePicker;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Parameters run in the same order as the fields, which is alphabetical by field name. Several
   * neighbouring parameters share a type, so passing views in the wrong order would still compile
   * but put views in the wrong fields. Any subclass must keep this exact order.
   */
  protected ActivityNextCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCompleteTextView actionTypeSpinner, RelativeLayout addContactParent,
      TextView addContactPersonNameTextview, ImageView addCotactPerson, ImageView addJw,
      TextView addJwText, TextView at, ImageView backButton,
      AutoCompleteTextView callObjectiveSpinner, TextInputEditText contactPersonCount,
      TextInputEditText datePicker, TextView drNameTitle, LinearLayout iconLayout,
      TextInputEditText jwCount, TextInputLayout outlineActionTypeDropDown,
      TextInputLayout outlinedTextField, TextInputLayout outlinedTextFieldCallObjective,
      TextInputLayout outlinedTextFieldContactPersonCount, TextInputLayout outlinedTextFieldDate,
      TextInputLayout outlinedTextFieldJwCount, TextInputLayout outlinedTextFieldRemarks,
      TextInputLayout outlinedTextFieldTime, TextView planCount,
      AutoCompleteTextView reasonTypeSpinner, TextInputEditText remarks, TextView save,
      TextView scheduleCallTextView, TextView scheduleDate, TextView scheduleTime,
      TextInputEditText timePicker, RelativeLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionTypeSpinner = actionTypeSpinner;
    this.addContactParent = addContactParent;
    this.addContactPersonNameTextview = addContactPersonNameTextview;
    this.addCotactPerson = addCotactPerson;
    this.addJw = addJw;
    this.addJwText = addJwText;
    this.at = at;
    this.backButton = backButton;
    this.callObjectiveSpinner = callObjectiveSpinner;
    this.contactPersonCount = contactPersonCount;
    this.datePicker = datePicker;
    this.drNameTitle = drNameTitle;
    this.iconLayout = iconLayout;
    this.jwCount = jwCount;
    this.outlineActionTypeDropDown = outlineActionTypeDropDown;
    this.outlinedTextField = outlinedTextField;
    this.outlinedTextFieldCallObjective = outlinedTextFieldCallObjective;
    this.outlinedTextFieldContactPersonCount = outlinedTextFieldContactPersonCount;
    this.outlinedTextFieldDate = outlinedTextFieldDate;
    this.outlinedTextFieldJwCount = outlinedTextFieldJwCount;
    this.outlinedTextFieldRemarks = outlinedTextFieldRemarks;
    this.outlinedTextFieldTime = outlinedTextFieldTime;
    this.planCount = planCount;
    this.reasonTypeSpinner = reasonTypeSpinner;
    this.remarks = remarks;
    this.save = save;
    this.scheduleCallTextView = scheduleCallTextView;
    this.scheduleDate = scheduleDate;
    this.scheduleTime = scheduleTime;
    this.timePicker = timePicker;
    this.titleLayout = titleLayout;
  }

  /**
   * Fills in the default binding component and delegates to the four-argument overload.
   */
  @NonNull
  public static ActivityNextCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNextCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the result to root when attachToRoot is true. Otherwise root, which may be null, only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityNextCallBinding>inflateInternal(inflater, R.layout.activity_next_call, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNextCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNextCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the root comes back detached and without layout parameters
    // from a parent.
    return ViewDataBinding.<ActivityNextCallBinding>inflateInternal(inflater, R.layout.activity_next_call, null, false, component);
  }

  public static ActivityNextCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNextCallBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from activity_next_call. A view from any other
    // layout fails the cast.
    return (ActivityNextCallBinding)bind(component, view, R.layout.activity_next_call);
  }
}

/*
 * Gives typed access to the question label, free-text answer, spinner container, spinner and
 * multiple-selection text of survey_adapter_layout, all assigned once in the protected
 * constructor. The inflate overloads load R.layout.survey_adapter_layout through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to an already inflated tree. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). No variables are
 * declared, so choosing which answer view to show for each question is left to the caller.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import inc.gb.cp20.repmobile2_3.R;

/**
 * Binding for survey_adapter_layout, one survey question with its answer views (text, single choice or multiple choice).
 */
public abstract class SurveyAdapterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtAnswer;

  @NonNull
  public final LinearLayout mainSpinLayout;

  @NonNull
  public final Spinner spinOptions;

  @NonNull
  public final TextView surveyMultipleSelection;

  @NonNull
  public final TextView tvQuestion;

  /**
   * View arguments arrive in alphabetical field order. The subclass maps its slot numbers onto
   * this order.
   */
  protected SurveyAdapterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtAnswer,
      LinearLayout mainSpinLayout,
      Spinner spinOptions,
      TextView surveyMultipleSelection,
      TextView tvQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtAnswer = edtAnswer;
    this.mainSpinLayout = mainSpinLayout;
    this.spinOptions = spinOptions;
    this.surveyMultipleSelection = surveyMultipleSelection;
    this.tvQuestion = tvQuestion;
  }

  @NonNull
  public static SurveyAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a parent, the row gets the parent's layout parameters but is not
    // added to it. This leaves adding the row to its container.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SurveyAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SurveyAdapterLayoutBinding>inflateInternal(inflater, R.layout.survey_adapter_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SurveyAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SurveyAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout parameters from the XML are not applied by the inflater.
    return ViewDataBinding.<SurveyAdapterLayoutBinding>inflateInternal(inflater, R.layout.survey_adapter_layout, null, false, component);
  }

  @NonNull
  public static SurveyAdapterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SurveyAdapterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from survey_adapter_layout.
    return (SurveyAdapterLayoutBinding)bind(component, view, R.layout.survey_adapter_layout);
  }
}

/*
 * Spinner adapter that shows the option text of TBSURVEYOP records. Both the closed view and the
 * drop-down rows go through initViews with needOperator false, so the survey_view element is
 * hidden in every row inflated here. Rows are recycled: inflation and hiding happen only for a new
 * view, while the text is set on every call. updateOptionsList swaps the contents of the list the
 * adapter was built on and refreshes the spinner.
 */
package inc.gb.cp20.repmobile2_3.tot_data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.Models.TBSURVEYOP;
import inc.gb.cp20.repmobile2_3.R;

import java.util.ArrayList;

public class OptionsSpinnerAdapter extends ArrayAdapter<TBSURVEYOP> {
    Context context;
    int layoutRes;
    ArrayList<TBSURVEYOP> optionsList;
    String answerType;

    public OptionsSpinnerAdapter(Context context, int resource, ArrayList<TBSURVEYOP> optionsList,
                                 String ansType) {
        super(context, resource, optionsList);
        this.context = context;
        this.layoutRes = resource;
        this.optionsList = optionsList;
        this.answerType = ansType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Passing false hides the survey_view element in the collapsed view.
        View listItem = initViews(position, convertView, parent, false);
        return listItem;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows also pass false, so they look the same as the collapsed view.
        View listItem = initViews(position, convertView, parent, false);

        return listItem;
    }

    private View initViews(int position, View convertView, ViewGroup parent, boolean needOperator){
        // New rows use R.layout.survery_spinner_custom_layout, not the resource given to the
        // constructor. A recycled view keeps the visibility it was given when first inflated.
        if (convertView == null){
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.survery_spinner_custom_layout, parent, false);

            View surveyView = convertView.findViewById(R.id.survey_view);
            if (!needOperator)
                surveyView.setVisibility(View.GONE);
        }

        // Text is set on every call so recycled views show the current option
        TextView spinnerTextView = convertView.findViewById(R.id.survey_spinner_custom_textview);
        // When an option's text is null, the text is left unchanged, so a recycled view keeps the
        // previous option's text.
        if (optionsList.get(position).getOptionText() != null)
            spinnerTextView.setText(optionsList.get(position).getOptionText());

        return convertView;
    }

    /**
     * The list given at construction, which the base adapter shows, is emptied in place and
     * refilled with the new options.
     */
    public void updateOptionsList(ArrayList<TBSURVEYOP> filterdOptionsList) {
        // Copying first keeps this working when the caller passes optionsList itself, which
        // clear() would otherwise empty before addAll reads it.
        ArrayList<TBSURVEYOP> newOptions = new ArrayList<>(filterdOptionsList);
        this.optionsList.clear();
        this.optionsList.addAll(newOptions);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list the adapter displays, not a copy.
     */
    public ArrayList<TBSURVEYOP> getList() {
        return optionsList;
    }
}

/*
 * Shows a list of survey questions, one per row, and writes each answer straight back into that
 * row's TBSURVEY object. A row's answer type picks its input: a spinner for "single", a filtered
 * text field for "enterable", and a clickable view that opens a multi-choice dialog for
 * "multiple". Options for a question come from a map keyed by survey id, an underscore and
 * question id. The spinner setup inserts a "Select Option" placeholder at the front of that shared
 * list, and the multi-choice dialog removes it again before listing the options. The entered text
 * and the selected option id on TBSURVEY hold the answer, with multiple answers joined by commas.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBSURVEY;
import inc.gb.cp20.repmobile2_3.Models.TBSURVEYOP;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.databinding.SurveyAdapterLayoutBinding;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.ClassBundleData;
import inc.gb.cp20.repmobile2_3.tot_data.OptionsSpinnerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

public class SurveyAdapter extends RecyclerView.Adapter<SurveyAdapter.ViewHolder> {
    Context myContext;
    ArrayList<TBSURVEY> tbsurveyArrayList;
    /**
     * Option lists keyed "surveyId_questionId", for example "S1_Q4". Holders add and remove the
     * placeholder entry in these lists in place, so the map's contents change as rows are bound
     * and dialogs are opened.
     */
    HashMap<String, ArrayList<TBSURVEYOP>> surveyOpHashmap = new HashMap<>();
    DatabaseOpenHelper dbHandler;
    /**
     * Overwritten on every inflation; each ViewHolder keeps its own binding, and that is the one
     * its listeners use.
     */
    SurveyAdapterLayoutBinding surveyAdapterLayoutBinding;
    /**
     * Checked state for the multi-choice dialog being built; it is replaced each time a dialog is
     * built and handed to the dialog as its initial checks.
     */
    boolean[] selectedOptions;
    boolean autoPopulate;

    /**
     * The option map replaces the empty map created at declaration, so a null map argument leaves
     * the field null; setOptionsSpinnerAdapter checks for that.
     */
    public SurveyAdapter(Context context, ArrayList<TBSURVEY> tbSurveyArrayList,
                         HashMap<String, ArrayList<TBSURVEYOP>> hashMap, ClassBundleData classBundle,Boolean autoPopulate) {
        myContext = context;
        tbsurveyArrayList = tbSurveyArrayList;
        surveyOpHashmap = hashMap;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(myContext);
        this.autoPopulate = autoPopulate;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Row bindings are inflated without attaching to the parent, because RecyclerView attaches
        // them itself.
        surveyAdapterLayoutBinding = SurveyAdapterLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(surveyAdapterLayoutBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.onBind();
    }

    @Override
    public int getItemCount() {
        // A null question list counts as empty, so the list shows no rows instead of failing.
        return tbsurveyArrayList!=null?tbsurveyArrayList.size():0;
    }

    /**
     * Turns a comma-joined answer into the label for the multiple-choice view: two or more parts
     * give "Selected(n)", and anything else is returned as is. Example: "A,C" splits into two
     * parts and gives "Selected(2)", "A" gives "A", and an empty string splits into one empty part
     * and stays "".
     */
    public String selectedOptionsCount(String selectedOptions) {
        String[] textArray = selectedOptions.split(",");

        String finalValue = "";
        if (textArray.length > 1)
            finalValue = "Selected" + "(" + textArray.length + ")";
        else
            finalValue = selectedOptions;

        return finalValue;

    }
    private InputFilter[] getInputFilters(String validChars, int maxChar) {
      // Builds a filter that drops every character not found in validChars and keeps the rest in
      // order. Returning null tells the EditText to accept the typed text unchanged, while a
      // returned string replaces it. Example: with validChars "abc" and typed text "a1b", the 1 is
      // removed and "ab" is returned.
      InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            StringBuilder builder = new StringBuilder(source);
            boolean keepOriginal = true;

            // walk backwards so removing a character doesn't shift the ones not yet checked
            for (int i = end - 1; i >= start; i--) {
                String type = String.valueOf(source.charAt(i));
                String appendValue = "";
                if (validChars.contains(type)) {
                    appendValue = type;
                    continue;
                } else {
                    keepOriginal = false;
                    // appendValue is always empty here because it is reset on each pass, so the
                    // invalid character is deleted rather than replaced.
                    builder.replace(i, i + 1, appendValue);
                }
            }
            if (keepOriginal)
                return null;
            else
                return builder.toString();

        };

        // A positive maxChar also caps the length. The length filter runs after the character
        // filter, so it measures only the kept characters. Zero or a negative value leaves only
        // the character filter.
        return maxChar > 0 ? new InputFilter[]{filter, new InputFilter.LengthFilter(maxChar)} : new InputFilter[]{filter};
    }

    /**
     * Regex key "105" gives a numeric keyboard; any other key gives multi-line text whose IME
     * shows no enter action.
     */
    private void setInputType(EditText edtAnswer, String regexKey) {
        if (regexKey.equalsIgnoreCase("105"))
            edtAnswer.setInputType(InputType.TYPE_CLASS_NUMBER);
        else {
            edtAnswer.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);
            edtAnswer.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        }
    }

    /**
     * Builds an HTML font tag; the caller passes the result through Html.fromHtml so that the
     * color shows.
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }


    /**
     * Holds one question row. Binding reads the question at the holder's current adapter position
     * and wires the row's listeners to that question object.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TBSURVEY tbsurvey;
        SurveyAdapterLayoutBinding surveyAdapterLayoutBinding;
        OptionsSpinnerAdapter optionsSpinnerAdapter;
        /**
         * Points at the shared list from the option map once a non-enterable question is bound,
         * not at a copy.
         */
        ArrayList<TBSURVEYOP> surveyOptionList = new ArrayList<>();

        public ViewHolder(@NonNull SurveyAdapterLayoutBinding surveyAdapterLayoutBinding) {
            super(surveyAdapterLayoutBinding.getRoot());
            this.surveyAdapterLayoutBinding = surveyAdapterLayoutBinding;
        }

        public void onBind() {
            // The question is looked up by the holder's current adapter position, not by the
            // position passed to onBindViewHolder.
            tbsurvey = (tbsurveyArrayList.get(getAdapterPosition()));
            // Listeners are wired before the answer text is set below. Setting the text therefore
            // runs the watcher, which writes the same text back and sets the selected option id to
            // "-1".
            setListeners();

            // Only the types "single", "enterable" and "multiple", ignoring case, show an input;
            // any other type hides all three.
            surveyAdapterLayoutBinding.mainSpinLayout.setVisibility(tbsurvey.getAnswerType().equalsIgnoreCase("single") ? View.VISIBLE : View.GONE);
            surveyAdapterLayoutBinding.edtAnswer.setVisibility(tbsurvey.getAnswerType().equalsIgnoreCase("enterable") ? View.VISIBLE : View.GONE);
            surveyAdapterLayoutBinding.surveyMultipleSelection.setVisibility(tbsurvey.getAnswerType().equalsIgnoreCase("multiple") ? View.VISIBLE : View.GONE);
            String requiredTag = getColoredSpanned("*", "#eb3636");
            // A mandatory value containing "YES" in upper case marks the question as required with
            // a red asterisk rendered through HTML. Other questions are set as plain text, so
            // their text is not parsed as HTML.
            if (tbsurvey.getMandatory().contains("YES"))
                surveyAdapterLayoutBinding.tvQuestion.setText(Html.fromHtml("Q. " + requiredTag+ tbsurvey.getQuestionText()));
            else
                surveyAdapterLayoutBinding.tvQuestion.setText("Q. " + tbsurvey.getQuestionText());
            // Runs for every type except enterable, so multiple-choice questions also get the
            // placeholder inserted into their option list.
            setOptionsSpinnerAdapter();

            if (surveyAdapterLayoutBinding.edtAnswer.getVisibility() == View.VISIBLE)
                surveyAdapterLayoutBinding.edtAnswer.setText(tbsurvey.getEnteredText());

            // Shows the stored answer as a count label, for example "Selected(3)" for "A,B,C".
            if (surveyAdapterLayoutBinding.surveyMultipleSelection.getVisibility() == View.VISIBLE)
                surveyAdapterLayoutBinding.surveyMultipleSelection.setText(selectedOptionsCount(tbsurvey.getEnteredText()));

        }

        public void setListeners() {
            // A blank or null regex key falls back to "101", and a blank or null max length falls
            // back to 100. The string Utility returns for the key becomes the set of allowed
            // characters. A non-numeric max length makes Integer.parseInt throw
            // NumberFormatException.
            surveyAdapterLayoutBinding.edtAnswer.setFilters(getInputFilters(Utility.getSpecialCharacters(myContext, tbsurvey.getRegex() != null && !tbsurvey.getRegex().trim().equalsIgnoreCase("") ? tbsurvey.getRegex() : "101"), tbsurvey.getMaxChar() != null && !tbsurvey.getMaxChar().trim().equalsIgnoreCase("") ? Integer.parseInt(tbsurvey.getMaxChar()) : 100));
            setInputType(surveyAdapterLayoutBinding.edtAnswer, tbsurvey.getRegex() != null && !tbsurvey.getRegex().trim().equalsIgnoreCase("") ? tbsurvey.getRegex() : "101");

            surveyAdapterLayoutBinding.edtAnswer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Each edit replaces the stored answer with the full field text and sets the
                    // option id to "-1".
                    tbsurvey.setEnteredText(editable.toString());
                    tbsurvey.setSelectedOptionId("-1");
                }
            });
            surveyAdapterLayoutBinding.spinOptions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Reads from the spinner adapter's own list, so the index matches what the
                    // spinner shows. Picking the placeholder at index 0 stores an empty id and the
                    // text "Select Option".
                    TBSURVEYOP selectedText = optionsSpinnerAdapter.getList().get(i);
                    tbsurvey.setSelectedOptionId(selectedText.getOptionID());
                    tbsurvey.setEnteredText(selectedText.getOptionText());
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            surveyAdapterLayoutBinding.surveyMultipleSelection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
                    builder.setTitle("Select Options");
                    builder.setCancelable(false);
                    ArrayList langList = new ArrayList();
                    // Looks up options by the same "surveyId_questionId" key; if there is no
                    // entry, the click does nothing and no dialog opens.
                    ArrayList<TBSURVEYOP> multipleOptions = surveyOpHashmap.get(tbsurvey.getSurveyID() + "_" + tbsurvey.getQuestionId());
                    if (multipleOptions != null) {

                        // Drops the spinner placeholder from the shared list so it is not offered
                        // as a choice. The list stays without it until setOptionsSpinnerAdapter
                        // adds it back on a later bind.
                        if (multipleOptions.get(0).getOptionText().equalsIgnoreCase("Select Option"))
                            multipleOptions.remove(0);

                        String[] items = new String[multipleOptions.size()];
                        for (int i = 0; i < multipleOptions.size(); i++) {
                            items[i] = (multipleOptions.get(i).getOptionText());
                        }

// boolean array for initial selected items
                        selectedOptions = new boolean[items.length];

                        // An option starts checked if its own checked flag is already set or its
                        // text is one of the comma-separated parts of the stored answer. Example:
                        // a stored answer of "A,C" with options A, B and C gives checks true,
                        // false, true, and the flags of A and C are set to match.
                        String[] selectedOptionsArray = tbsurvey.getEnteredText().split(",");
                        for (int i = 0; i < items.length; i++) {
                            if (multipleOptions.get(i).isChecked()) {
                                selectedOptions[i] = true;
                                multipleOptions.get(i).setChecked(true);
                            } else if (Arrays.asList(selectedOptionsArray).contains(items[i])) {
                                selectedOptions[i] = true;
                                multipleOptions.get(i).setChecked(true);
                            }
                        }
                        // The copy is taken before the dialog can change anything, so Cancel can
                        // restore the flags from it.
                        final boolean[] initialChecks = selectedOptions.clone();
                        builder.setMultiChoiceItems(items, selectedOptions, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which,
                                                boolean isChecked) {
                                if (isChecked) {
                                    // If the user checked the item, add it to the selected items
                                    langList.add(which);
                                    Collections.sort(langList);

                                    // The OK handler builds the answer from the option's checked
                                    // flag, not from the dialog's array.
                                    multipleOptions.get(which).setChecked(true);


                                } else {
                                    // Else, remove it from the selected items
                                    langList.remove(Integer.valueOf(which));
                                    multipleOptions.get(which).setChecked(false);
                                }

                            }
                        });

// Set the action buttons
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                StringBuilder selectedText = new StringBuilder();
                                StringBuilder selectedOptionId = new StringBuilder();

                                // This joins texts and ids in list order, with a separator only
                                // between checked options. Example: with options A, B, C
                                // and A and C checked, the text becomes "A,C" and the ids become
                                // the matching pair.
                                for (int i = 0; i < multipleOptions.size(); i++) {
                                    if (multipleOptions.get(i).isChecked()) {
                                        if (selectedOptionId.length() > 0) {
                                            selectedText.append(",");
                                            selectedOptionId.append(",");

                                        }
                                        selectedText.append(multipleOptions.get(i).getOptionText());
                                        selectedOptionId.append(multipleOptions.get(i).getOptionID());
                                    }

                                }

                                tbsurvey.setEnteredText(selectedText.toString());
                                tbsurvey.setSelectedOptionId(selectedOptionId.toString());
                                // The label follows the joined text. Examples: "Selected(2)" for
                                // "A,C", the option text alone when one option is checked, and an
                                // empty label when none are.
                                surveyAdapterLayoutBinding.surveyMultipleSelection.setText(selectedOptionsCount(selectedText.toString()));
                            }
                        });

                        // Cancel leaves enteredText and the selected ids unchanged. Checked flags
                        // are put back as they were when the dialog opened.
                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                for (int i = 0; i < multipleOptions.size(); i++) {
                                    multipleOptions.get(i).setChecked(initialChecks[i]);
                                }
                                dialog.dismiss();
                            }
                        });
                        // Checks every option and saves all of them at once without waiting for
                        // OK; the dialog then closes as it does for any of its buttons.
                        builder.setNeutralButton("Select All", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                StringBuilder selectedText = new StringBuilder();
                                StringBuilder selectedOptionId = new StringBuilder();
                                for (int i = 0; i < multipleOptions.size(); i++) {
                                    multipleOptions.get(i).setChecked(true);

                                }
                                for (int i = 0; i < multipleOptions.size(); i++) {
                                    if (multipleOptions.get(i).isChecked()) {
                                        selectedText.append(multipleOptions.get(i).getOptionText());
                                        selectedOptionId.append(multipleOptions.get(i).getOptionID());
                                        // A comma goes after every option except the last. Because
                                        // every option is checked here, this gives the same result
                                        // as the OK join. Example: options A, B and C give "A,B,C"
                                        // and the label "Selected(3)".
                                        if (i != multipleOptions.size() - 1) {
                                            selectedText.append(",");
                                            selectedOptionId.append(",");
                                        }
                                    }

                                }
                                surveyAdapterLayoutBinding.surveyMultipleSelection.setText(selectedOptionsCount(selectedText.toString()));

                                tbsurvey.setEnteredText(selectedText.toString());
                                tbsurvey.setSelectedOptionId(selectedOptionId.toString());
                            }
                        });

// Show the dialog
                        builder.show();


                    }
                }
            });

        }

        /**
         * Enterable questions skip this step. For other types, a placeholder with an empty id goes
         * at index 0 of the shared option list before the spinner gets its own copy of it.
         */
        public void setOptionsSpinnerAdapter() {
            if (!tbsurvey.getAnswerType().equalsIgnoreCase("Enterable")) {
                if (surveyOpHashmap != null && !surveyOpHashmap.isEmpty()) {
                    // A question with no entry under its key leaves the spinner as it was.
                    if (surveyOpHashmap.get(tbsurvey.getSurveyID() + "_" + tbsurvey.getQuestionId()) != null) {
                        surveyOptionList = surveyOpHashmap.get(tbsurvey.getSurveyID() + "_" + tbsurvey.getQuestionId());

                        TBSURVEYOP option = new TBSURVEYOP();
                        option.setChecked(false);
                        option.setQuestionId("");
                        option.setOptionID("");
                        option.setOptionText("Select Option");
                        option.setSurveyID("");
                        // The placeholder is inserted only when the list is empty or its first
                        // option is not already "Select Option", ignoring case, so rebinding does
                        // not stack copies of it.
                        if (surveyOptionList.isEmpty() || !"Select Option".equalsIgnoreCase(surveyOptionList.get(0).getOptionText()))
                            surveyOptionList.add(0, option);
                        // The first bind of a holder gives the spinner a copy of the list; later
                        // binds of the same holder pass the shared list itself to
                        // updateOptionsList.
                        if (optionsSpinnerAdapter == null) {
                            optionsSpinnerAdapter = new OptionsSpinnerAdapter(myContext, R.layout.survery_spinner_custom_layout, new ArrayList<>(surveyOptionList), tbsurvey.getAnswerType());
                            surveyAdapterLayoutBinding.spinOptions.setAdapter(optionsSpinnerAdapter);
                        } else {
                            optionsSpinnerAdapter.updateOptionsList(surveyOptionList);
                        }
                        // Restores the stored choice, falling back to the placeholder at index 0
                        // when no option id matches.
                        surveyAdapterLayoutBinding.spinOptions.setSelection(getSelectedItemPosition(surveyOptionList, tbsurvey));
                    }
                }
            }

        }

        /**
         * Returns the index of the first option whose id equals the question's selected option id,
         * ignoring case, or 0 if none does. Example: an empty selected id matches the placeholder
         * at index 0, whose id is empty.
         */
        public int getSelectedItemPosition(ArrayList<TBSURVEYOP> list, TBSURVEY tbsurvey) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getOptionID().equalsIgnoreCase(tbsurvey.getSelectedOptionId())) {
                    return i;
                }
            }
            return 0;
        }

    }

}

/*
 * Lists TBTSKDTL tasks as rows, each with a checkbox and a remarks field that is shown while the
 * task is checked. Checking marks the task selected and reports its position to the callback.
 * Unchecking hides the field and clears both the text and the stored remark. Typed remarks go
 * straight into the task's REMARK. isValidate then checks that every selected task has a non-blank
 * remark. A TBFIELDCONFIG supplies the remarks label (with " *" when mandatory) and the input
 * filters.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import inc.gb.cp20.repmobile2_3.Models.TBFIELDCONFIG;
import inc.gb.cp20.repmobile2_3.Models.TBTSKDTL;
import inc.gb.cp20.repmobile2_3.Models.TXNTSKDTL;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;

import java.util.ArrayList;

public class TaskDetailsAdapter extends RecyclerView.Adapter<TaskDetailsAdapter.ViewHolder> {

    private Context context;


    ArrayList<TBTSKDTL> userList = new ArrayList<>();

    ArrayList<TXNTSKDTL> saveTaskDetailData = new ArrayList<>();

    String remarksText = Utility.getMultiliguialText(context,"Remarks");

    int length = 0;
    String allowedChars = "";

    TBFIELDCONFIG tbfieldconfig;


    onItemSelected onItemSelected;

    /**
     * Called with the adapter position of a task when it becomes checked, never on uncheck.
     */
    public interface onItemSelected {
        void onTaskChecked(int checkedTaskPosition);
    }

    public TaskDetailsAdapter(Context context, ArrayList<TBTSKDTL> list, ArrayList<TXNTSKDTL> listTask, TBFIELDCONFIG tbfieldconfig ,onItemSelected onItemSelected) {
        this.context = context;
        this.userList = list;
        this.saveTaskDetailData = listTask;
        this.tbfieldconfig = tbfieldconfig;
         this.onItemSelected = onItemSelected;
        if (tbfieldconfig != null) {
            if (tbfieldconfig.getMANDATORY() != null
                    && tbfieldconfig.getMANDATORY()
                    .equalsIgnoreCase("1")) {
        // Uses the translated FIELDNAME when it is non-empty, otherwise the default remarks label,
        // then appends " *". A non-mandatory config keeps the default label.
        remarksText = (tbfieldconfig.getFIELDNAME() != null && !tbfieldconfig.getFIELDNAME().isEmpty() ? Utility.getMultiliguialText(context,tbfieldconfig.getFIELDNAME()) : remarksText) + " *";

            }
            if (tbfieldconfig.getSPECIALCHARS() != null && !tbfieldconfig.getSPECIALCHARS().trim().equals("")) {
                allowedChars = tbfieldconfig.getSPECIALCHARS();
                try {
                    // Read only when SPECIALCHARS is non-blank. FIELDCHAR " 40 " gives 40, and an
                    // empty or non-numeric value leaves 0.
                    length = tbfieldconfig.getFIELDCHAR() != null && !tbfieldconfig.getFIELDCHAR().equals("") ? Integer.parseInt(tbfieldconfig.getFIELDCHAR().toString().trim()) : 0;
                } catch (Exception ignore) {
                }
            }
        }
    }

    @Override
    public TaskDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // infalte layout.
        View view = LayoutInflater.from(context).inflate(R.layout.task_details_listed_item, parent, false);
        return new TaskDetailsAdapter.ViewHolder(view);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBindViewHolder(TaskDetailsAdapter.ViewHolder holder, int position) {

        TBTSKDTL tbtskdtl = userList.get(position);

        holder.listed_name.setText(tbtskdtl.getTSKNAME());

         // setChecked fires the holder's listener whenever it changes the box. So binding a
         // selected task into a fresh unchecked row also marks it selected again and calls
         // onTaskChecked.
         if (tbtskdtl.isSelected()) {

            holder.remarks.setText(userList.get(position).getREMARK());
            holder.checkBox.setChecked(true);
            holder.textInputLayout.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setChecked(false);

        }

    }


    @Override
    public int getItemCount() {
        return userList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only ever reused for the same row.
        return position;
    }

    /**
     * An empty list, or one with no selected task, is valid. The loop stops at the first selected
     * task whose remark is blank after trimming, for example "  ", and returns false.
     */
    public boolean isValidate() {
        boolean isAllValid = true;
        for (TBTSKDTL tbtskdtl:userList) {

                //Check for every item
                if (tbtskdtl.isSelected()) {
                    if (tbtskdtl.getREMARK().trim().isEmpty()) {
                        isAllValid = false;
                        break;
                    }
                }
        }
        return isAllValid;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView listed_name;

        TextInputLayout textInputLayout;

        CheckBox checkBox;

        TextInputEditText remarks;


        public ViewHolder(View view) {
            super(view);
            listed_name = view.findViewById(R.id.listed_name);
            textInputLayout = view.findViewById(R.id.outlinedTextFieldRemarks);
            checkBox = view.findViewById(R.id.checked);
            remarks = view.findViewById(R.id.remarks);
            textInputLayout.setHint(remarksText);

            remarks.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Writes on every change, so the task's REMARK always matches the field.
                    userList.get(getAdapterPosition()).setREMARK(String.valueOf(remarks.getText()));

                }
            });


            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    if (checkBox.isChecked()) {
                        userList.get(getAdapterPosition()).setSelected(b);
                        textInputLayout.setVisibility(View.VISIBLE);

                        if (onItemSelected != null) {
                            onItemSelected.onTaskChecked(getAdapterPosition());
                        }

                    } else {
                        userList.get(getAdapterPosition()).setSelected(b);
                        textInputLayout.setVisibility(View.GONE);
                        // Clearing the text fires the remarks watcher, which already stores "".
                        // The next line stores it again.
                        remarks.setText("");
                        userList.get(getAdapterPosition()).setREMARK(String.valueOf(remarks.getText()));

                    }
               }
            });

            // A non-empty FIELDCHAR applies the config's filters. Otherwise addinputFilter is
            // given 250.
            if (tbfieldconfig != null && tbfieldconfig.getFIELDCHAR() != null && !tbfieldconfig.getFIELDCHAR().equals("")) {
                Utility.setInputFilters(remarks, tbfieldconfig);
            } else {
                Utility.addinputFilter(context, remarks, 250);
            }

        }
    }
}

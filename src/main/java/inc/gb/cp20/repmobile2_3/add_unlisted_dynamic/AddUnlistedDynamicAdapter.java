/*
 * Binds a list of dynamic form fields to RecyclerView rows, each row showing a text box or a
 * spinner filled from the database, depending on the field's FIELDDESC entry. fieldIdArrayList
 * sets the row order, and masterData maps each id to its attribute map (FIELDDESC, PLACEHOLDER,
 * MANDATORY, DBDROPDOWNTABLE, SELECTEDINDEX and the selected id and value). Listeners attached in
 * onBindViewHolder write user input back into that same attribute map, so getMasterData returns
 * the current entries. Spinner options come from setSpinner, which queries the table through
 * getDataList and puts a placeholder option in front.
 */
package inc.gb.cp20.repmobile2_3.add_unlisted_dynamic;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.add_customer.CustomSpinnerDO;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.adapters.CustomSpinnerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddUnlistedDynamicAdapter extends RecyclerView.Adapter<AddUnlistedDynamicAdapter.MyViewHolder> {

    private static String TAG = AddUnlistedDynamicAdapter.class.getSimpleName();
    /**
     * Keyed by field id; every id in fieldIdArrayList needs an entry here, or binding throws a
     * NullPointerException.
     */
    HashMap<String, HashMap<String, String>> masterData = new HashMap<>();
    /**
     * Row order: position n shows the field whose id is element n.
     */
    List<String> fieldIdArrayList;
    Context context;
    DatabaseOpenHelper dbHandler;
    final String DUMMY_ID = "9999";

    public AddUnlistedDynamicAdapter(List<String> fieldIdArrayList, Context context,HashMap<String, HashMap<String, String>> masterData) {
        this.fieldIdArrayList = fieldIdArrayList;
        this.context = context;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        this.masterData = masterData;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public EditText et_field;
        public RadioButton rb_one, rb_two;
        public RadioGroup rg_dynamic;
        public Spinner spinner_dynamic;
        public TextView tv_auto;

        public MyViewHolder(View view) {
            super(view);
            et_field = view.findViewById(R.id.et_field);
            rb_one = view.findViewById(R.id.rb_one);
            rb_two = view.findViewById(R.id.rb_two);
            rg_dynamic = view.findViewById(R.id.rg_dynamic);
            spinner_dynamic = view.findViewById(R.id.spinner_dynamic);
            tv_auto = view.findViewById(R.id.tv_auto);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_dynamic_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // FIELDDESC is trimmed and lower-cased, so " Enterable " also picks the plain text box; it
        // must be non-null for every field because trim runs before any comparison.
        if (TextUtils.equals(masterData.get(fieldIdArrayList.get(position)).get("FIELDDESC").trim().toLowerCase(), "enterable")) {
            holder.et_field.setVisibility(View.VISIBLE);
            holder.rg_dynamic.setVisibility(View.GONE);
            holder.spinner_dynamic.setVisibility(View.GONE);
            holder.tv_auto.setVisibility(View.GONE);

            // Only a MANDATORY value of exactly "1" adds an asterisk: PLACEHOLDER "Name" becomes
            // the hint "Name*".
            if (TextUtils.equals(masterData.get(fieldIdArrayList.get(position)).get("MANDATORY"), "1")) {
                holder.et_field.setHint(masterData.get(fieldIdArrayList.get(position)).get("PLACEHOLDER") + "*");
            } else {
                holder.et_field.setHint(masterData.get(fieldIdArrayList.get(position)).get("PLACEHOLDER"));
            }
            holder.et_field.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each text change stores the trimmed text as SELECTEDVALUE, so "  abc " is
                    // saved as "abc", under the id at the position captured by this bind.
                    masterData.get(fieldIdArrayList.get(position)).put("SELECTEDVALUE", String.valueOf(s).trim());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else if (TextUtils.equals(masterData.get(fieldIdArrayList.get(position)).get("FIELDDESC").trim().toLowerCase(), "drop down")) {
            holder.et_field.setVisibility(View.GONE);
            holder.rg_dynamic.setVisibility(View.GONE);
            holder.tv_auto.setVisibility(View.GONE);
            holder.spinner_dynamic.setVisibility(View.VISIBLE);
            holder.spinner_dynamic.setFocusable(false);

            // The list holds a placeholder option at index 0 followed by the table rows, so
            // spinner index n is query row n-1.
            final ArrayList spinnerList = setSpinner(masterData.get(fieldIdArrayList.get(position)).get("DBDROPDOWNTABLE"),
                    masterData.get(fieldIdArrayList.get(position)).get("PLACEHOLDER"),
                    masterData.get(fieldIdArrayList.get(position)).get("MANDATORY"));

            CustomSpinnerAdapter customSpinnerAdapter = new CustomSpinnerAdapter(context,
                    R.layout.rcpa_brand_drop_down_list_item, spinnerList);
            holder.spinner_dynamic.setAdapter(customSpinnerAdapter);
            // SELECTEDINDEX must already hold a numeric string, or parseInt throws; for a table
            // with rows A and B the list is [placeholder, A, B], and "2" restores B.
            holder.spinner_dynamic.setSelection(Integer.parseInt(masterData.get(fieldIdArrayList.get(position)).get("SELECTEDINDEX")));
            holder.spinner_dynamic.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int selectedIndex, long l) {
                    // Choosing index 0 stores the placeholder's id "0" and its label; any other
                    // index stores that row's COL0 as id and COL1 as value.
                    masterData.get(fieldIdArrayList.get(position)).put("SELECTEDID", ((CustomSpinnerDO) spinnerList.get(selectedIndex)).getId());
                    masterData.get(fieldIdArrayList.get(position)).put("SELECTEDVALUE", ((CustomSpinnerDO) spinnerList.get(selectedIndex)).getName());
                    masterData.get(fieldIdArrayList.get(position)).put("SELECTEDINDEX", selectedIndex + "");
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    // With nothing selected, the index resets to "0", the id to an empty string
                    // and the value to the string "0".
                    masterData.get(fieldIdArrayList.get(position)).put("SELECTEDINDEX", "0");
                    masterData.get(fieldIdArrayList.get(position)).put("SELECTEDID", "");
                    masterData.get(fieldIdArrayList.get(position)).put("SELECTEDVALUE", "0");

                }
            });
        } else if (masterData.get(fieldIdArrayList.get(position)).get("FIELDDESC").isEmpty()) {
            holder.et_field.setVisibility(View.VISIBLE);
            holder.rg_dynamic.setVisibility(View.GONE);
            holder.tv_auto.setVisibility(View.GONE);
            holder.spinner_dynamic.setVisibility(View.GONE);

            holder.et_field.setHint(masterData.get(fieldIdArrayList.get(position)).get("PLACEHOLDER"));
            holder.et_field.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    masterData.get(fieldIdArrayList.get(position)).put("SELECTEDVALUE", String.valueOf(s).trim());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }


    /**
     * Builds the options for one field: the table's COL0 and COL1 as id and name, sorted by COL1,
     * then a placeholder entry with id "0" inserted at the front. The placeholder is named after
     * the placeholder text, plus "*" when mandatory is "1".
     */
    private ArrayList<CustomSpinnerDO> setSpinner(String temp_db_insert_tableName, String temp_placeHolder, String mandatory) {
        ArrayList<CustomSpinnerDO> spinnerData = new ArrayList<>();

        String tableName = "TBDTG";

        String sql;
        boolean isDefaultLayoutREquired = false;

        // The table name is concatenated directly into the SQL, so DBDROPDOWNTABLE must hold a
        // valid table name.
        if (TextUtils.equals(temp_db_insert_tableName, tableName)) {
            sql = "SELECT COL0,COL1 FROM " + temp_db_insert_tableName + " ORDER BY " + "COL1";
        } else {
            sql = "SELECT COL0,COL1 FROM " + temp_db_insert_tableName + " ORDER BY COL1";
        }

        spinnerData = getDataList(sql, temp_db_insert_tableName, isDefaultLayoutREquired);

        CustomSpinnerDO customSpinnerDO = new CustomSpinnerDO();

        customSpinnerDO.setId("0");

        if (TextUtils.equals(mandatory, "1")) {
            customSpinnerDO.setName(temp_placeHolder + "*");
        } else {
            customSpinnerDO.setName(temp_placeHolder);
        }

        customSpinnerDO.setChecked(false);
        // The placeholder is inserted after the query, so it stays first whatever order the rows
        // are sorted in.
        spinnerData.add(0, customSpinnerDO);

        return spinnerData;
    }

    /**
     * Turns each result row into an option, with column 0 as id and column 1 as name; a null
     * result gives an empty list, which leaves only the placeholder in the spinner.
     */
    private ArrayList getDataList(String sql, String tableName, boolean isDefaultLayoutREquired) {
        String result[][] = dbHandler.genericSelect(sql, 2);
        ArrayList arrayList = new ArrayList();


        if (result != null) {
            for (int i = 0; i < result.length; i++) {
                CustomSpinnerDO customSpinnerDO = new CustomSpinnerDO();
                customSpinnerDO.setId(result[i][0]);
                customSpinnerDO.setName(result[i][1]);
                customSpinnerDO.setChecked(false);
                arrayList.add(customSpinnerDO);
            }
        }
        return arrayList;
    }

    @Override
    public int getItemCount() {
        return fieldIdArrayList.size();
    }

    /**
     * Returns the same map the listeners edit, not a copy, so reading it after input gives the
     * current SELECTEDVALUE, SELECTEDID and SELECTEDINDEX entries.
     */
    public HashMap<String, HashMap<String, String>> getMasterData() {
        return masterData;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives every row its own view type, so the RecyclerView only reuses a
     * holder for the same position, and the position captured by its listeners still matches.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}

/*
 * Shows one of three read-only lists in a dialog-style window. The SCREEN_TO_DISPLAY value passed
 * in the intent picks the list: the day's plan rows read from TBPLAN, the selected joint-work
 * users, or the selected contact persons. getIntentData must run before initView, which sets the
 * header labels for the mode and builds the inner adapter from the matching source. The adapter is
 * an inner class that reads the activity's screenToDisplay and drList directly, so the mode fixed
 * at startup decides both the item count and how each row is bound.
 */
package inc.gb.cp20.repmobile2_3;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBACC;
import inc.gb.cp20.repmobile2_3.Models.TBJWUSER;
import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.databinding.ActivityPlanDetailsBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class PlanDetailsActivity extends AppCompatActivity {
    private ActivityPlanDetailsBinding binding;
    DatabaseOpenHelper dbHandler;
    CustomPlanDetailsAdapter customPlanDetailsAdapter;
    /**
     * Plan rows for the requested date, filled only in PLAN_COUNT mode; the adapter reads this
     * field when binding.
     */
    private ArrayList<TBPLAN> drList = new ArrayList<>();
    private SCREEN_TO_DISPLAY screenToDisplay;
    private HashMap<String, TBJWUSER> jwUserListHashmap = new HashMap<>();
    private HashMap<String, TBACC> contactPersonListHashmap = new HashMap<>();

    /**
     * Plan date from the "DATE" extra, compared as text against PLANDATE in the query.
     */
    private String date = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with the transparent background, this makes the screen act like a dialog that a
        // touch outside does not close; lblHome is the shown way to close it.
        setFinishOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = DataBindingUtil.setContentView(this, R.layout.activity_plan_details);
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(PlanDetailsActivity.this);
        getIntentData();
        initView();

        binding.lblHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Loads plan rows, not contact persons. Each TBPLAN row for date with a non-empty PCODE
     * becomes a TBPLAN holding only LINE1, UL_UP_FLAG and a display time, appended to drList.
     */
    public void fillContactPersonFromListFromDB() {
        Cursor consignee = null;
        try {
            // Escape quotes so the date cannot alter the query
            String query = "SELECT * FROM "
                    + "TBPLAN" + " WHERE PLANDATE = " + "'" + String.valueOf(date).replace("'", "''") + "'" + " AND PCODE != ''";
            consignee = dbHandler.getCusrsor(query);
            // A null or empty cursor leaves drList untouched, so the list shows no rows.
            if (consignee != null && consignee.getCount() > 0) {
                consignee.moveToFirst();
                do {
                    TBPLAN tbplan = new TBPLAN();
                    tbplan.setLINE1(consignee.getString(consignee.getColumnIndex("LINE1")));
                    tbplan.setUL_UP_FLAG(consignee.getString(consignee.getColumnIndex("UL_UP_FLAG")));
                    // Rows with PTYPE "T" show LINE3 in the time column; all other rows show TIME.
                    if (consignee.getString(consignee.getColumnIndex("PTYPE")).equalsIgnoreCase("T")) {
                        tbplan.setTIME(consignee.getString(consignee.getColumnIndex("LINE3")));
                    } else {
                        tbplan.setTIME(consignee.getString(consignee.getColumnIndex("TIME")));
                    }
                    drList.add(tbplan);
                } while (consignee.moveToNext());
            }
        } catch (Exception e) {
            // A failure is only logged. Rows added before it stay in drList and are still shown.
            e.printStackTrace();
            Log.d("TAG", "fillContactPersonFromListFromDB: " + e.getMessage());
        } finally {
            // Closes the cursor on every path, including after an exception.
            if (consignee != null && !consignee.isClosed()) {
                consignee.close();
            }
        }
    }

    private void getIntentData() {
        date = getIntent().getStringExtra("DATE");
        // Callers must put the mode under this exact key.
        screenToDisplay = (SCREEN_TO_DISPLAY) getIntent().getSerializableExtra("SCEERN_TO_DISPLAY");
        // Both maps are read in every mode, but only the one that matches the mode is passed to
        // the adapter.
        jwUserListHashmap = (HashMap<String, TBJWUSER>) getIntent().getExtras().get("JW_CHECK");
        contactPersonListHashmap = (HashMap<String, TBACC>) getIntent().getExtras().get("CONTACT_PERSON_LIST");
    }

    private void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.hasFixedSize();
        // Each case sets the three translated header texts and builds the adapter; the second
        // column's header changes from time to designation by mode.
        switch (screenToDisplay) {
            case PLAN_COUNT:
                binding.labelText.setText(Utility.getMultiliguialText(PlanDetailsActivity.this, "Plan Details"));
                binding.time.setText(Utility.getMultiliguialText(PlanDetailsActivity.this, "Time/Day"));
                binding.custName.setText(Utility.getMultiliguialText(PlanDetailsActivity.this, "Customer Name"));
                // The query must fill drList before the adapter is created, since the adapter is
                // given this same list object.
                fillContactPersonFromListFromDB();
                customPlanDetailsAdapter = new CustomPlanDetailsAdapter(PlanDetailsActivity.this, drList);
                binding.recyclerView.setAdapter(customPlanDetailsAdapter);
                break;

            case JOINT_WORK:
                binding.labelText.setText(Utility.getMultiliguialText(PlanDetailsActivity.this, "Joint Work Details"));
                binding.custName.setText(Utility.getMultiliguialText(PlanDetailsActivity.this, "User Name"));
                binding.time.setText(Utility.getMultiliguialText(PlanDetailsActivity.this, "Designation"));
                customPlanDetailsAdapter = new CustomPlanDetailsAdapter(PlanDetailsActivity.this, jwUserListHashmap);
                binding.recyclerView.setAdapter(customPlanDetailsAdapter);
                break;

            case CONTACT_PERSON:
                binding.labelText.setText(Utility.getMultiliguialText(PlanDetailsActivity.this, "Contact Person Details"));
                binding.custName.setText(Utility.getMultiliguialText(PlanDetailsActivity.this, "Contact Person Name"));
                binding.time.setText(Utility.getMultiliguialText(PlanDetailsActivity.this, "Designation"));
                customPlanDetailsAdapter = new CustomPlanDetailsAdapter(PlanDetailsActivity.this, contactPersonListHashmap);
                binding.recyclerView.setAdapter(customPlanDetailsAdapter);
                break;
        }
    }

    /**
     * Selects which list the activity shows. It arrives as a Serializable extra, and the adapter
     * reads it again on every bind and count.
     */
    public enum SCREEN_TO_DISPLAY {
        JOINT_WORK,
        CONTACT_PERSON,
        PLAN_COUNT,
    }

    /**
     * Serves rows for all three modes; which of its fields hold data depends on the constructor
     * used.
     */
    public class CustomPlanDetailsAdapter extends RecyclerView.Adapter<CustomPlanDetailsAdapter.ViewHolder> {
        Context context;
        HashMap<String, TBJWUSER> jwUserAdapterListHashmap = new HashMap<>();
        HashMap<String, TBACC> contactPersonAdapterListHashmap = new HashMap<>();
        /**
         * These key lists fix the row order for the map-backed modes, since a HashMap has no
         * index: position n maps to the n-th key collected.
         */
        ArrayList<String> jWKey = new ArrayList<>();
        ArrayList<String> cpKey = new ArrayList<>();
        ArrayList<TBPLAN> drListNew;


        /**
         * Accepts either the user map or the contact map, sorts entries by runtime type and keeps
         * only those whose isSelected() is true. For example, three TBJWUSER entries with two
         * selected give jWKey size 2, so two rows show. Row order follows the source map's
         * iteration order.
         */
        public CustomPlanDetailsAdapter(Context context, HashMap<String, ?> jwUserListHashmap) {
            this.context = context;
            for (String key : jwUserListHashmap.keySet()) {
                if (jwUserListHashmap.get(key) instanceof TBJWUSER) {
                    if (((TBJWUSER) jwUserListHashmap.get(key)).isSelected()) {
                        jwUserAdapterListHashmap.put(key, ((TBJWUSER) jwUserListHashmap.get(key)));
                        jWKey.add(key);
                    }
                } else if (jwUserListHashmap.get(key) instanceof TBACC) {
                    if (((TBACC) jwUserListHashmap.get(key)).isSelected()) {
                        contactPersonAdapterListHashmap.put(key, ((TBACC) jwUserListHashmap.get(key)));
                        cpKey.add(key);
                    }
                }
            }
        }

        /**
         * Used in PLAN_COUNT mode. Binding reads the outer drList, which is the same list initView
         * passes here.
         */
        public CustomPlanDetailsAdapter(Context context, ArrayList<TBPLAN> drListNew) {
            this.context = context;
            this.drListNew = drListNew;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.plan_details_item, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Switches on the activity's mode, so each holder binds from the collection that the
            // constructor filled for that mode.
            switch (screenToDisplay) {
                case PLAN_COUNT:
                    TBPLAN tbplan = drList.get(position);
                    // LINE1 is trimmed before Utility.appendUL_UP_Flag combines it with the row's
                    // UL_UP_FLAG.
                    holder.custName.setText(Utility.appendUL_UP_Flag(tbplan.getLINE1().trim(), tbplan.getUL_UP_FLAG()));
                    holder.time.setText(tbplan.getTIME());
                    break;

                case JOINT_WORK:
                    // Looks up the key at this position and then the user, so jWKey and the map
                    // must stay in step.
                    holder.custName.setText(jwUserAdapterListHashmap.get(jWKey.get(position)).getREPNAME());
                    holder.time.setText(jwUserAdapterListHashmap.get(jWKey.get(position)).getROLENAME());
                    break;

                case CONTACT_PERSON:
                    holder.custName.setText(contactPersonAdapterListHashmap.get(cpKey.get(position)).getPARTY_NAME());
                    holder.time.setText(contactPersonAdapterListHashmap.get(cpKey.get(position)).getDESIGNATION());
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Counts come from the same collections the bindings read, which keeps every position
            // in range; 0 is returned for a mode with no case.
            switch (screenToDisplay) {

                case PLAN_COUNT:
                    return drList.size();
                case JOINT_WORK:
                    return jWKey.size();
                case CONTACT_PERSON:
                    return cpKey.size();
            }
            return 0;
        }

        /**
         * Holds the two text views of plan_details_item so that binding does not look them up
         * again.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView custName;
            TextView time;

            public ViewHolder(View itemView) {
                super(itemView);
                custName = itemView.findViewById(R.id.custName);
                time = itemView.findViewById(R.id.time);
            }
        }
    }
}

/*
 * Shows a searchable RecyclerView of TBPARTY customers in which each card can be flipped to select
 * it, optionally with a visit time. Selection is stored on the items themselves, and every change
 * goes to an OnFilterListener: onItemSelected for each item, then onSelectItem with a count
 * rebuilt over the listener's unplanned list. getFilter narrows list out of fullList by COL14, and
 * refreshList replaces both lists. Setup rows read in the constructor decide whether the time
 * field appears, and whether every item is selected at once when the context is an
 * AddJointCallActivity.
 */
package inc.gb.cp20.repmobile2_3.mb_hotlink_references.adapters;

import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBPARTY;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.activities.AddJointCallActivity;
import inc.gb.cp20.repmobile2_3.mb_hotlink_references.listeneres.OnFilterListener;
import inc.gb.cp20.repmobile2_3.widget.CustomFlipImage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class UnplannedListAdapter extends RecyclerView.Adapter<UnplannedListAdapter.ViewHolder> implements Filterable {

    /**
     * Counted over filterListener.getUnplannedList() rather than over list, so it can include
     * items hidden by the current filter.
     */
    public int checkedCount = 0;
    boolean isRep = true;
    boolean isListFromServer= false;
    /**
     * Turned on by a TBBUSETUP row with PRMCODE 401 and value 1, and always forced off inside
     * AddJointCallActivity.
     */
    boolean isTimeConfigurable = false;
    public boolean isAllCustomerCheck = false;
    /**
     * list is what is shown and may be a filter result; fullList is what the filter searches. Both
     * start as the same object that was passed in.
     */
    private ArrayList<TBPARTY> list;
    private ArrayList<TBPARTY> fullList;
    private OnFilterListener filterListener;
    public Typeface robotoBold, robotoRegular;
    private Context context;
    private DatabaseOpenHelper dbHandler;

    public UnplannedListAdapter(Context context, ArrayList<TBPARTY> list, OnFilterListener filterListener, boolean isListFromServer) {
        this.context = context;
        this.list = list;
        this.fullList = list;
        this.filterListener = filterListener;
        this.robotoBold = Typeface.createFromAsset(context.getAssets(), "roboto_bold.ttf");
        this.robotoRegular = Typeface.createFromAsset(context.getAssets(), "roboto_regular.ttf");
        this.isRep = DatabaseOpenHelper.getDataBaseInstance(context).isRep();
        this.isListFromServer = isListFromServer;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        // This runs last because it needs dbHandler and, through performFlip, list and
        // filterListener, all of which are assigned above.
        configurableFieldsBasedDB();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mb_add_unplanned_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TBPARTY userVisits = list.get(position);
        holder.custName.setText(userVisits.getCOL1());
        holder.location.setText(userVisits.getLOCATION());
        if (isRep) {
            holder.speciality.setText(userVisits.getCOL11());
            holder.custClass.setText(userVisits.getFIELD5());
        } else {
            if(isListFromServer) {
                // For non-rep users with a server list, the speciality line joins COL11 and
                // FIELD5, and FIELD9 is shown unless it is null or the literal text "null".
                holder.speciality.setText(userVisits.getCOL11() + ", " + userVisits.getFIELD5());
                if (userVisits.getFIELD9()!= null && !userVisits.getFIELD9().equalsIgnoreCase("null")){
                    holder.custClass.setText(userVisits.getFIELD9());
                }else {
                    holder.custClass.setText("");
                }
            }
        }
        // Cleared first so a reused holder drops any earlier time; the field is refilled only when
        // the item is checked and time entry is on.
        holder.timePicker.setText("");
        if(userVisits.isChecked() && isTimeConfigurable){
            holder.outlinedTextFieldTime.setVisibility(View.VISIBLE);
            holder.timePicker.setText(userVisits.getTime());
        }else {
            holder.outlinedTextFieldTime.setVisibility(View.GONE);
        }
        holder.image.setSelected(userVisits.isChecked());
        // A flip writes the new state to the model and reports it. Deselecting also clears both
        // the field and the stored time, so an unselected item never keeps a time.
        holder.image.setOnFlipListener(new CustomFlipImage.OnFlipListener() {
            @Override
            public void onFlip(boolean isFlipped) {
                userVisits.setChecked(isFlipped);
                if (isFlipped) {
                    filterListener.onItemSelected(userVisits,true);
                    if(isTimeConfigurable){
                        holder.outlinedTextFieldTime.setVisibility(View.VISIBLE);
                    }
                } else{
                    filterListener.onItemSelected(userVisits,false);
                    holder.timePicker.setText("");
                    userVisits.setTime("");
                    holder.outlinedTextFieldTime.setVisibility(View.GONE);
                }
                // Rebuilt from zero on each flip; for example, three checked items in the
                // listener's list give onSelectItem(3), whatever the filter shows.
                checkedCount = 0;
                for (TBPARTY p : filterListener.getUnplannedList()) {
                    if (p.isChecked()) {
                        checkedCount++;
                    }
                }
                filterListener.onSelectItem(checkedCount);
                // Rebinds every row so that the time field's visibility follows each model's
                // checked state.
                notifyDataSetChanged();
            }
        });

        holder.custName.setTypeface(robotoBold);
        holder.location.setTypeface(robotoRegular);
        holder.speciality.setTypeface(robotoRegular);
        holder.custClass.setTypeface(robotoRegular);
        try {
            // The path is filesDir/TBPROFILEDATA/<CLIENTID pref>_<COL0>.png. When that file is
            // absent, setDocImage(null) runs, so the card shows no photo rather than a reused one.
            String photo = context.getFilesDir().getAbsolutePath() + "/TBPROFILEDATA/" + Utility.getSharedPref(context, "CLIENTID", "") + "_" + userVisits.getCOL0() + ".png";
            File docPhoto = new File(photo);
            if (null != photo && docPhoto.exists()) {
                holder.image.setDocImage(photo);
            } else {
                holder.image.setDocImage(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.timePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);

                // The picker opens at the current time in 12-hour mode, but the result is
                // formatted as 24-hour HH:mm; choosing 2:05 PM gives hourOfDay 14 and the text
                // "14:05".
                TimePickerDialog dialog = new TimePickerDialog(context,new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        Calendar cal = Calendar.getInstance();
                        cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        cal.set(Calendar.MINUTE, minute);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                        String strDate = simpleDateFormat.format(cal.getTime());
                        holder.timePicker.setText(strDate);
                        // The time is read back from the field into the model, and the item is
                        // reported as selected again so the listener sees the entry now carrying a
                        // time.
                        userVisits.setTime(holder.timePicker.getText().toString());
                        filterListener.onItemSelected(userVisits, true);
                    }}, hour, minute, false);
                dialog.setTitle("Select Time");
                dialog.show();
            }
        });


        // The last-met line appears only for a non-null, non-empty LAST_REPORTED and shows that
        // value as stored.
        if(userVisits.getLAST_REPORTED() != null && !userVisits.getLAST_REPORTED().equals("")) {
            holder.lastMetDate.setVisibility(View.VISIBLE);
            holder.lastMetDate.setText(Utility.getMultiliguialText(context, "Last Met")+" : "+userVisits.getLAST_REPORTED());
        }else {
            holder.lastMetDate.setText("");
            holder.lastMetDate.setVisibility(View.GONE);
        }

        // A next-plan value that contains "2150" is hidden just like an empty one; otherwise it is
        // shown after passing through Utility.dateconverter with the two patterns.
        if(userVisits.getNEXT_PLAN() != null && !userVisits.getNEXT_PLAN().equals("") && !userVisits.getNEXT_PLAN().contains("2150")) {
            holder.nextPlanDate.setVisibility(View.VISIBLE);
            holder.nextPlanDate.setText(Utility.getMultiliguialText(context, "Next Plan")+" : "+Utility.dateconverter(userVisits.getNEXT_PLAN(), "dd-MM-yyyy", "yyyy-MM-dd"));
        }else {
            holder.nextPlanDate.setText("");
            holder.nextPlanDate.setVisibility(View.GONE);
        }

        // Because the date lines are set only to VISIBLE or GONE above, the separator is shown
        // exactly when both dates are visible, and hidden otherwise.
        if (holder.lastMetDate.getVisibility()!= View.GONE && holder.nextPlanDate.getVisibility() != View.GONE){
            if (holder.lastMetDate.getVisibility() == View.VISIBLE && holder.nextPlanDate.getVisibility() == View.VISIBLE){
                holder.seprator.setVisibility(View.VISIBLE);
            }
        }else {
            holder.seprator.setVisibility(View.GONE);
        }
    }


    public void refreshList(ArrayList<TBPARTY> list){
        // Pointing both fields at the new list drops any active filter result, so later searches
        // run against this list.
        this.list = list;
        this.fullList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type means a holder is only ever reused for the same
        // position.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return (list != null) ? list.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView custName, location, speciality, custClass, lastMetDate, nextPlanDate, seprator;
        CustomFlipImage image;
        TextInputLayout outlinedTextFieldTime;
        TextInputEditText timePicker;

        public ViewHolder(View itemView) {
            super(itemView);
            custName = itemView.findViewById(R.id.customer_name);
            location = itemView.findViewById(R.id.location);
            speciality = itemView.findViewById(R.id.speciality);
            custClass = itemView.findViewById(R.id.cust_class);
            image = itemView.findViewById(R.id.dr_image);
            outlinedTextFieldTime = itemView.findViewById(R.id.outlinedTextFieldTime);
            timePicker = itemView.findViewById(R.id.timePicker);
            lastMetDate = itemView.findViewById(R.id.tv_last_met);
            nextPlanDate = itemView.findViewById(R.id.tv_next_plan);
            seprator = itemView.findViewById(R.id.separator);
        }
    }



    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // Matching ignores case because both the query and COL14 are lowercased; for
                // example "cli" matches "Clinic".
                String charString = constraint.toString().toLowerCase();
                FilterResults results = new FilterResults();
                ArrayList<TBPARTY> FilteredArrayNames = new ArrayList<TBPARTY>();
                // This searches the full list, so each query starts from every item rather than
                // the previous result. An empty constraint keeps every
                // item, because contains("") is always true.
                for (int i = 0; i < fullList.size(); i++) {
                    if (fullList.get(i).getCOL14().toLowerCase().contains(charString)) {
                        FilteredArrayNames.add(fullList.get(i));

                    }
                }
                results.values = FilteredArrayNames;
                results.count = FilteredArrayNames.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                try {
                    // Only list is replaced by the new filtered list; fullList is untouched, so an
                    // empty query later restores every item. The listener then receives the number
                    // of rows now shown.
                    list = (ArrayList<TBPARTY>) results.values;
                    filterListener.onFilterApply(list.size());
                    notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };


    }

    // reads the setup flags that control time entry and checking all customers
    private void configurableFieldsBasedDB(){
        String TimeRequired = "PRMCODE = '401'";
        ArrayList<HashMap<String, String>> setupTimeRequired = dbHandler.getQueryResultInArrayListwhereClause("TBBUSETUP", TimeRequired);
        // Only the first matching row is read, and the flag turns on only when its PRMVALUE equals
        // "1", ignoring case.
        if (setupTimeRequired.size() > 0 && setupTimeRequired.get(0).get("PRMVALUE").equalsIgnoreCase("1")) {
            isTimeConfigurable = true;
        }
        String CheckAllCustomers = "PRMCODE = '500123'";
        ArrayList<HashMap<String, String>> setupCheckAllCustomers = dbHandler.getQueryResultInArrayListwhereClause("TBSETUP", CheckAllCustomers);
        // Same check on TBSETUP with PRMCODE 500123; this decides whether AddJointCallActivity
        // selects everything at startup.
        if (setupCheckAllCustomers.size() > 0 && setupCheckAllCustomers.get(0).get("PRMVALUE").equalsIgnoreCase("1")) {
            isAllCustomerCheck = true;
        }

        // On the joint-call screen time entry is always off, and when the check-all flag is set
        // every item in list is selected during construction.
        if(context instanceof AddJointCallActivity){
            isTimeConfigurable = false;
            if(isAllCustomerCheck){
                performFlip(true);
            }
        }
    }


    public ArrayList<TBPARTY> getlist(){
        return list;
    }

    public void performFlip(boolean flip){
        // Sets every item in list to the given state and reports each one; clearing also empties
        // the stored times.
        for(TBPARTY userVisits : list) {
            userVisits.setChecked(flip);

            if (flip) {
                filterListener.onItemSelected(userVisits,true);
            } else{
                filterListener.onItemSelected(userVisits,false);
                userVisits.setTime("");
            }
            // The count is rebuilt and sent after each item, so n items produce n onSelectItem
            // calls, and only the last carries the final total.
            checkedCount = 0;
            for (TBPARTY p : filterListener.getUnplannedList()) {
                if (p.isChecked()) {
                    checkedCount++;
                }
            }
            filterListener.onSelectItem(checkedCount);
        }
    }
}

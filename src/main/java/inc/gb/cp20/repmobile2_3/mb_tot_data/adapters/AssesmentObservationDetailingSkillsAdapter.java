/*
 * Shows observation parameters as checkbox rows in a ListView and keeps each row's checked state
 * on its TBREPOBSVN object, so recycled views read it back when they are rebound. The
 * business-unit setup flag "960", read once in the constructor, picks the mode: when false each
 * box toggles on its own, and when true clicking a row checks it and unchecks all the others.
 * selectedItemCount then gathers the checked items into a four-element string summary.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.TBREPOBSVN;

import java.util.ArrayList;

public class AssesmentObservationDetailingSkillsAdapter extends BaseAdapter {

    Context context;
    ArrayList<TBREPOBSVN> observationlist;
    int selected;
    String paramcode;
    StringBuilder x;
    boolean Observationselection = false;
    public AssesmentObservationDetailingSkillsAdapter(Context context, ArrayList<TBREPOBSVN> observationlist, int selected, String paramcode) {
        this.context = context;
        this.observationlist = observationlist;
        this.selected = selected;
        this.paramcode = paramcode;
        // Read once when the adapter is built, so a later change to the flag in the database is
        // not seen by this adapter.
        Observationselection = DatabaseOpenHelper.getDataBaseInstance(context).getBUSetUpFlagFromDB("960");
    }

    @Override
    public int getCount() {
        return observationlist.size();
    }

    @Override
    public Object getItem(int i) {
        return observationlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        AssesmentDetailingSkillsViewHolder viewHolder;
        // A null view means a new row is inflated and its holder is stored in the tag. Otherwise
        // the holder of the recycled row is reused.
        if (view == null) {
            viewHolder = new AssesmentDetailingSkillsViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.assesment_detailing_list_inflate, viewGroup, false);
            viewHolder.AssesmentObservationskillstextview = (TextView) view.findViewById(R.id.assesment_detailing_skill_textview);
            viewHolder.AssesmentObservatioCheckBox = (CheckBox) view.findViewById(R.id.assesment_detailing_skill_checkbox);
            view.setTag(viewHolder);
        } else {
            viewHolder = (AssesmentDetailingSkillsViewHolder) view.getTag();
        }
        viewHolder.AssesmentObservationskillstextview.setText(observationlist.get(position).getParamname());
        // Checked state comes from the model, not the recycled view. The listener is a click
        // listener, so calling setChecked here does not fire it.
        viewHolder.AssesmentObservatioCheckBox.setChecked(observationlist.get(position).getIschecked());
        viewHolder.AssesmentObservatioCheckBox.setTag(position);
        viewHolder.AssesmentObservatioCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox cb = (CheckBox) view;

                if(!Observationselection){
                    //Normal multiple selection Parameter
                    if (observationlist.get(position).getIschecked()) {
                        observationlist.get(position).setIschecked(false);
                        cb.setChecked(false);
                    } else {
                        observationlist.get(position).setIschecked(true);
                        cb.setChecked(true);
                    }
                }else{
                    //Single selection Parameter
                    Integer len = observationlist.size();
                    for (int i = 0; i <= len - 1; i++) {
                        if (observationlist.get(i).getIschecked() && i != position) {
                            observationlist.get(i).setIschecked(false);
                            cb.setChecked(false);
                        }
                    }
                    observationlist.get(position).setIschecked(true);
                    cb.setChecked(true);
                    // UPDATE THE LIST
                    notifyDataSetChanged();
                }
            }
        });
        return view;
    }

    /**
     * Returns [checked count, total count, comma-joined checked paramcodes, this adapter's
     * paramcode]. For example, with three items where the first and third have codes "A" and "C"
     * and are checked, it returns {"2", "3", "A,C", paramcode}. With none checked it returns "0"
     * and an empty string. It overwrites the selected and x fields each time it is called.
     */
    public String[] selectedItemCount(){
        String[] strings = new String[4];
        strings[1] = observationlist.size()+"";
        x = new StringBuilder();
        selected = 0;
        for (int i = 0; i < observationlist.size(); i++) {
            if (observationlist.get(i).getIschecked()) {
                // selected doubles as the first-item marker, so a comma is added only before the
                // second and later codes.
                if (selected == 0) {
                    x.append(observationlist.get(i).getParamcode().toString());
                    selected++;
                } else {
                    x.append("," + observationlist.get(i).getParamcode().toString());
                    selected++;
                }
            }
        }
        strings[3] = paramcode;
        strings[0] = String.valueOf(selected);
        strings[2] = String.valueOf(x);
        return strings;
    }

    class AssesmentDetailingSkillsViewHolder {
        TextView AssesmentObservationskillstextview;
        CheckBox AssesmentObservatioCheckBox;
    }
}

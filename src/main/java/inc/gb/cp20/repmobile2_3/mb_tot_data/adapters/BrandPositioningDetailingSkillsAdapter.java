/*
 * Shows the tag lines of one brand position as a checklist and writes the user's choices back into
 * the brand position list it was given. The constructor finds the entry whose brand code matches
 * paramcode, keeps that entry's tag-line list, and stores the entry's index in mainIndex. It also
 * reads a setup flag that picks multi or single selection. Each checkbox click updates the tag
 * line's checked state, recounts the checked lines into the entry's selected value, and stores the
 * list back on that same entry.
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
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.TBBRANDPOSITION;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.TBBRNDPOSMAP;

import java.util.ArrayList;

public class BrandPositioningDetailingSkillsAdapter extends BaseAdapter {
    Context context;
    ArrayList<TBBRANDPOSITION> tbbrandpositionArrayList;
    ArrayList<TBBRNDPOSMAP> tagLinelist;
    boolean Observationselection=false;
    int mainIndex=0;
    int selected;
    String paramcode;
    StringBuilder x;

    public BrandPositioningDetailingSkillsAdapter(Context context, ArrayList<TBBRANDPOSITION> tbbrandpositionArrayList, int selected,String paramcode) {
        this.context = context;
        this.tbbrandpositionArrayList = tbbrandpositionArrayList;
        this.paramcode=paramcode;
        tagLinelist = gettagLinelist();
        this.selected = selected;
        // A true flag switches the click handler to single selection, and false lets any number of
        // tag lines be checked.
        Observationselection = DatabaseOpenHelper.getDataBaseInstance(context).getBUSetUpFlagFromDB("960");
    }

    /**
     * Scans every entry and keeps the last one whose brand code matches paramcode, ignoring case.
     * With no match, mainIndex stays 0 and an empty list is returned, so the adapter shows no
     * rows. An exception, such as one from a null brand code, stops the scan and returns whatever
     * had been found before it.
     */
    private ArrayList<TBBRNDPOSMAP> gettagLinelist() {
        ArrayList<TBBRNDPOSMAP> ProductList = new ArrayList<>();
        try {
            if (tbbrandpositionArrayList!=null&&tbbrandpositionArrayList.size() > 0){
                for(int m=0;m<tbbrandpositionArrayList.size();m++){
                    if(tbbrandpositionArrayList.get(m).getBRANDCODE().equalsIgnoreCase(paramcode)){
                        mainIndex=m;
                        ProductList = tbbrandpositionArrayList.get(m).getTbbrndposmapArrayList();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ProductList;
    }

    @Override
    public int getCount() {
        return tagLinelist.size();
    }

    @Override
    public Object getItem(int position) {
        return tagLinelist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewholder;
        if (convertView == null) {
            viewholder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.assesment_detailing_list_inflate, parent, false);
            viewholder.BrandPositioningskillsTextView = (TextView) convertView.findViewById(R.id.assesment_detailing_skill_textview);
            viewholder.BrandPositioningCheckBox = (CheckBox) convertView.findViewById(R.id.assesment_detailing_skill_checkbox);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        viewholder.BrandPositioningskillsTextView.setText(tagLinelist.get(position).getTAGNAME());
        viewholder.BrandPositioningCheckBox.setChecked(tagLinelist.get(position).getIschecked());
        viewholder.BrandPositioningCheckBox.setTag(position);
        // The listener is replaced on every bind, so a recycled checkbox acts on the position it
        // now shows rather than the one it was first bound to.
        viewholder.BrandPositioningCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                // Multi selection toggles only the clicked line, updating the model first so the
                // checkbox and the list agree.
                if (!Observationselection) {
                    if (tagLinelist.get(position).getIschecked()) {
                        tagLinelist.get(position).setIschecked(false);
                        checkBox.setChecked(false);
                    } else {
                        tagLinelist.get(position).setIschecked(true);
                        checkBox.setChecked(true);
                    }
                    setSelectedTagLines();
                    tbbrandpositionArrayList.get(mainIndex).setTbbrndposmapArrayList(tagLinelist);
                }else {
                    // single selection: clear every other checked tag line
                    int size = tagLinelist.size();
                    for (int i = 0; i <= size - 1; i++) {
                        if (tagLinelist.get(i).getIschecked()) {
                            if (i != position) {
                                tagLinelist.get(i).setIschecked(false);
                                checkBox.setChecked(false);
                            }
                        }
                    }

                    // The clicked line ends checked even if it already was, so in this mode a line
                    // cannot be unchecked by clicking it again.
                    tagLinelist.get(position).setIschecked(true);
                    checkBox.setChecked(true);
                    setSelectedTagLines();
                    tbbrandpositionArrayList.get(mainIndex).setTbbrndposmapArrayList(tagLinelist);
                    // Redraws every row so the checkboxes of lines cleared above show their new
                    // unchecked state. The multi branch changes only the clicked box, so it has no
                    // redraw.
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    /**
     * The count is written as text on the entry at mainIndex; for example, 3 checked lines out of
     * 5 sets "3". The local counter shadows the field set in the constructor, which this method
     * leaves unchanged.
     */
    private void setSelectedTagLines(){
        int selected=0;
        for(TBBRNDPOSMAP tbbrndposmap: tagLinelist){
            if(tbbrndposmap.getIschecked()){
                ++selected;
            }
        }
            tbbrandpositionArrayList.get(mainIndex).setSelected(""+selected);
    }

    class ViewHolder {
        TextView BrandPositioningskillsTextView;
        CheckBox BrandPositioningCheckBox;
    }
}

/*
 * Shows the activities of one campaign, picked by index from a full campaign list, as rows with a
 * name and a checkbox. Ticking a box calls setChecked on the matching activity object, so the
 * campaign list passed in carries the selections. refreshList points the adapter at another
 * campaign's activities and completed flag, then redraws the list.
 */
package inc.gb.cp20.repmobile2_3.reportingmodule.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.Models.CampaignActivity;
import inc.gb.cp20.repmobile2_3.Models.TBCAMPAIGN;
import inc.gb.cp20.repmobile2_3.R;

import java.util.ArrayList;

public class CampaignActivityListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CampaignActivity> activityList;
    private int position;
    private boolean isMarkAsCompleted;

    public CampaignActivityListAdapter(Context context, ArrayList<TBCAMPAIGN> activityListFULL, int position, boolean isMarkAsCompleted){
        this.context = context;
        this.position = position;
        // Keeps the list returned by getActivities, and the checkbox listener writes into its
        // objects.
        this.activityList = activityListFULL.get(position).getActivities();
        this.isMarkAsCompleted = isMarkAsCompleted;
    }

    @Override
    public int getCount() {
        return activityList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CampaignActivity item = activityList.get(position);
        CustomViewHolder viewHolder= null;


        if(convertView ==null){
            viewHolder = new CustomViewHolder();
            convertView  = LayoutInflater.from(context).inflate(R.layout.sio_dialog_list_item_layout, null);
            viewHolder.activity = (TextView) convertView.findViewById(R.id.sku_item_brand_name);
            viewHolder.checkbox = (CheckBox) convertView.findViewById(R.id.sku_selected_item);
            convertView.setTag(viewHolder);
        }
        else{
                viewHolder = (CustomViewHolder) convertView.getTag();
            }

        // The row index lives on the checkbox tag, and the listener reads it back when it fires. A
        // recycled row's checkbox then always reports the row it is currently bound to.
        viewHolder.checkbox.setTag(position);

        // When the campaign counts as completed the boxes stay visible but cannot be toggled.
        if(isMarkAsCompleted){
            viewHolder.checkbox.setEnabled(false);
        }
        else
            viewHolder.checkbox.setEnabled(true);

            viewHolder.activity.setText(item.getActName());
            // At this point the listener from this view's previous bind is still attached. Because
            // the tag already holds the new position, any callback it fires writes the item's own
            // isChecked value back to the same item, and no other row changes.
            if(item.isChecked()){
                viewHolder.checkbox.setChecked(true);
            }
            else{
                viewHolder.checkbox.setChecked(false);
            }
            // A fresh listener replaces the old one on every bind. It takes the index from the tag
            // rather than from the captured position.
            viewHolder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int selectedPos = (int) buttonView.getTag();
                    activityList.get(selectedPos).setChecked(isChecked);
                }
            });
        return convertView;
    }

    /**
     * Re-reads the activities of the campaign at the given index and the completed flag.
     * notifyDataSetChanged then makes the ListView rebind every visible row.
     */
    public void refreshList(ArrayList<TBCAMPAIGN> activityListFULL, int position, boolean isMarkAsCompleted){
        this.activityList = activityListFULL.get(position).getActivities();
        this.isMarkAsCompleted = isMarkAsCompleted;
        this.notifyDataSetChanged();
    }

    private class CustomViewHolder {
        public CheckBox checkbox;
        public TextView activity;
    }

}

/*
 * Shows the free-text other activities of one campaign, picked by index, as a name field and a
 * description field per row. Each edit is written back into that row's CampaignOA through text
 * watchers. When isMarkAsCompleted is set, empty fields are hidden and both fields are disabled.
 * refreshList re-reads the campaign's list, for example after CampaignListAdapter inserts a blank
 * entry, and redraws every row.
 */
package inc.gb.cp20.repmobile2_3.reportingmodule.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import inc.gb.cp20.repmobile2_3.Models.CampaignOA;
import inc.gb.cp20.repmobile2_3.Models.TBCAMPAIGN;
import inc.gb.cp20.repmobile2_3.R;

import java.util.ArrayList;

public class CampaignOAListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CampaignOA> otherActivitiesList;
    private int position;
    private boolean isMarkAsCompleted;

    public CampaignOAListAdapter(Context context, ArrayList<TBCAMPAIGN> activityListFULL, int position, boolean isMarkAsCompleted){
        this.context = context;
        this.position = position;
        this.otherActivitiesList = activityListFULL.get(position).getOtherActivities();
        this.isMarkAsCompleted = isMarkAsCompleted;
    }

    @Override
    public int getCount() {
        return otherActivitiesList.size();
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
    public View getView(final int pos, View convertView, ViewGroup parent) {
        CustomViewHolder viewHolder= null;


        if(convertView ==null){
            viewHolder = new CustomViewHolder();
            convertView  = LayoutInflater.from(context).inflate(R.layout.campaign_oa_ex_layout_content, null);

            viewHolder.activityName = (EditText) convertView.findViewById(R.id.other_activity_name);
            viewHolder.activityDesc = (EditText) convertView.findViewById(R.id.other_activity_desc);

            convertView.setTag(viewHolder);
        }
        else{
            viewHolder = (CustomViewHolder) convertView.getTag();
        }
        final CampaignOA activity = otherActivitiesList.get(pos);

        // In completed mode a null or empty name or description hides that field. Fields with text
        // stay visible but read-only.
        if(isMarkAsCompleted){
            if(activity.getActName()==null)
            {
                viewHolder.activityName.setVisibility(View.GONE);
            }
            else if(activity.getActName()!=null && activity.getActName().equals(""))
            {
                viewHolder.activityName.setVisibility(View.GONE);
            }


            if(activity.getActDesc()==null)
            {
                viewHolder.activityDesc.setVisibility(View.GONE);
            }
            else if(activity.getActDesc()!=null && activity.getActDesc().equals(""))
            {
                viewHolder.activityDesc.setVisibility(View.GONE);
            }

            // Drops any pending keyboard composition before the fields are disabled.
            viewHolder.activityName.clearComposingText();
            viewHolder.activityDesc.clearComposingText();
            viewHolder.activityName.setEnabled(false);
            viewHolder.activityDesc.setEnabled(false);
        }
        else {
            viewHolder.activityName.setEnabled(true);
            viewHolder.activityDesc.setEnabled(true);
        }


        // Old watchers come off before setText. Otherwise loading this row's text would fire them
        // and write it into the item the recycled row showed before.
        if(viewHolder.nameWatcher != null){
            viewHolder.activityName.removeTextChangedListener(viewHolder.nameWatcher);
        }
        if(viewHolder.descWatcher != null){
            viewHolder.activityDesc.removeTextChangedListener(viewHolder.descWatcher);
        }

        try{
            // Only non-null values are set, so a null field in the model leaves the EditText's
            // current text as it is.
            if(activity.getActName()!=null){
                viewHolder.activityName.setText(activity.getActName());
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        try{
            if(activity.getActDesc()!=null){
                viewHolder.activityDesc.setText(activity.getActDesc());
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }


        // Each watcher captures pos and updates that index of otherActivitiesList on every edit.
        // They are added after setText, so the initial fill is not written back.
        viewHolder.nameWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                otherActivitiesList.get(pos).setActName(s.toString());
            }
        };
        viewHolder.activityName.addTextChangedListener(viewHolder.nameWatcher);

        viewHolder.descWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                otherActivitiesList.get(pos).setActDesc(s.toString());
            }
        };
        viewHolder.activityDesc.addTextChangedListener(viewHolder.descWatcher);

        return convertView;
    }

    /**
     * Unlike the constructor's one-time read, this also updates position and re-reads
     * getOtherActivities. After an insert at index 0, every row then rebinds one place lower.
     */
    public void refreshList(ArrayList<TBCAMPAIGN> activityListFULL, int position, boolean isMarkAsCompleted){
         this.position = position;
        this.otherActivitiesList = activityListFULL.get(position).getOtherActivities();
        this.isMarkAsCompleted = isMarkAsCompleted;
        this.notifyDataSetChanged();
    }

    /**
     * Holds each row's watchers alongside its fields, so the next bind can remove them.
     */
    private class CustomViewHolder {
        public EditText activityName;
        public EditText activityDesc;
        public TextWatcher nameWatcher;
        public TextWatcher descWatcher;
    }
}

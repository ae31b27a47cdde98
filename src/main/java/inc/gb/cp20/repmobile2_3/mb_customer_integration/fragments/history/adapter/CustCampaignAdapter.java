/*
 * Lists campaign history records using the same action_point_row layout as the action-point list.
 * It fills only the brand-name view, with each record's campaign name. Like its sibling, it
 * extends ArrayAdapter but reads rows from its own list through overridden getCount, getItem and
 * getItemId.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo.HistoryCampaignActivityDO;

import java.util.List;

public class CustCampaignAdapter extends ArrayAdapter {
    List<HistoryCampaignActivityDO> activitySummsList;

    public CustCampaignAdapter(Context context, int resource, List<HistoryCampaignActivityDO> activitySummsList) {
        super(context, resource);
        this.activitySummsList = activitySummsList;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows rather than an exception.
        if (activitySummsList != null) {
            return activitySummsList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return activitySummsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the position, so it is not tied to any field of the campaign record.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            // Only the brand-name view is looked up and cached, since it is the only one this
            // adapter writes.
            view = LayoutInflater.from(getContext()).inflate(R.layout.action_point_row, viewGroup, false);
            holder.tv_brand_name = view.findViewById(R.id.tv_brandname);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The campaign name goes into the view with id tv_brandname because the action-point row
        // layout is reused.
        holder.tv_brand_name.setText(activitySummsList.get(i).getCamp_name());
        return view;
    }

    class ViewHolder {
        TextView tv_brand_name, tv_Categoryname, tv_title;
    }
}

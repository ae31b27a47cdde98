/*
 * Lists action-point history records in action_point_row rows, showing each record's brand name
 * and category. It extends ArrayAdapter but passes no items to the superclass. Instead it
 * overrides getCount, getItem and getItemId to read its own list, so only that list drives the
 * rows.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo.HistoryAPResponseDO;

import java.util.List;

public class CustActionPointAdapter extends ArrayAdapter {
    List<HistoryAPResponseDO> activitySummsList;

    public CustActionPointAdapter(Context context, int resource, List<HistoryAPResponseDO> activitySummsList) {
        super(context, resource);
        this.activitySummsList = activitySummsList;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the widget shows no rows instead of failing.
        if (activitySummsList != null) {
            return activitySummsList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // Unlike getCount, there is no null check here, so callers must pass a position below
        // getCount.
        return activitySummsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(getContext()).inflate(R.layout.action_point_row, viewGroup, false);
            holder.tv_brand_name = view.findViewById(R.id.tv_brandname);
            holder.tv_title = view.findViewById(R.id.tv_title);
            holder.tv_Categoryname = view.findViewById(R.id.tv_categoryname);
            // Caching the three looked-up views in the tag lets a recycled row skip findViewById
            // on later binds.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_brand_name.setText(activitySummsList.get(i).getBrandname());
        holder.tv_Categoryname.setText(activitySummsList.get(i).getCategory());
        return view;
    }

    class ViewHolder {
        TextView tv_brand_name, tv_Categoryname, tv_title;
    }
}

/*
 * Shows each sample record as a ListView row with its SKU name and quantity. The superclass is
 * built with no items, so the count, item and id come from the stored list through these
 * overrides, not from ArrayAdapter's own storage. A null list gives zero rows. Rows are recycled
 * through a ViewHolder kept in each row's tag.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo.HistorySampleResponseDO;

import java.util.List;

public class SamplingListAdapter extends ArrayAdapter {

    List<HistorySampleResponseDO> activitySummsList;

    /**
     * textViewResourceId only goes to the superclass; getView inflates sampling_list_row itself.
     */
    public SamplingListAdapter(Context context, int textViewResourceId, List<HistorySampleResponseDO> posts) {
        super(context, textViewResourceId);
        activitySummsList = posts;
    }

    public int getCount() {
        if (activitySummsList != null)
            return activitySummsList.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        // The framework asks only for positions below getCount, so with a null list, where the
        // count is 0, this is never reached.
        return activitySummsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they match an item only while the list order stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // inflate the layout
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.sampling_list_row, parent, false);
            // set up the ViewHolder
            holder.ActivitySummTitle = (TextView) convertView.findViewById(R.id.tv_input_title);
            holder.ActivitySummCount = (TextView) convertView.findViewById(R.id.tv_SamplingQuantity);
            // store the holder with the view.
            convertView.setTag(holder);
        } else {
            // we've just avoided calling findViewById() on resource every time
            // just use the viewHolder
            holder = (ViewHolder) convertView.getTag();
        }
        // Both views are set on every call, so a recycled row never keeps the text of its previous
        // item.
        holder.ActivitySummTitle.setText(activitySummsList.get(position).getSku_name());
        holder.ActivitySummCount.setText(activitySummsList.get(position).getQuantity());
        return convertView;
    }
    class ViewHolder {
        TextView ActivitySummTitle;
        TextView ActivitySummCount;
    }
}

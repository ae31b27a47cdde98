/*
 * Lists ApporvalObject entries as key and value label pairs in a ListView, one
 * approve_reject_adapter_layout row each. The row count follows the list size, and getView looks
 * up the entry by position to fill both labels.
 */
package inc.gb.cp20.repmobile2_3.mb_physiinet.phyziinetRecyclerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_physiinet.Models.ApporvalObject;

import java.util.List;

public class ApproveRejectAdapter extends BaseAdapter {

    private Context context;
    /**
     * Shared static inflater, reset by every construction to the one from that adapter's context.
     */
    private static LayoutInflater inflater = null;
    List<ApporvalObject> resultSet;

    public ApproveRejectAdapter(Context context, List<ApporvalObject> resultSet) {
        this.context = context;
        this.resultSet = resultSet;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return resultSet.size();
    }

    public Object getItem(int arg0) {
        return arg0;
    }

    public long getItemId(int arg0) {
        return arg0;
    }

    public View getView(final int position, View convertView, ViewGroup parent){
        // Only a null convertView is inflated; recycled rows get both labels rewritten below, so
        // they never keep text from an earlier position.
        if (convertView == null) {
            // inflate the layout
            convertView = inflater.inflate(R.layout.approve_reject_adapter_layout, null);
        }

        TextView mKey = (TextView) convertView.findViewById(R.id.approve_lable_key);
        TextView mValue = (TextView) convertView.findViewById(R.id.approve_lable_value);
        mKey.setText(resultSet.get(position).getApproveRejectKey());
        mValue.setText(resultSet.get(position).getApproveRejectValue());
        return convertView;

    }

}

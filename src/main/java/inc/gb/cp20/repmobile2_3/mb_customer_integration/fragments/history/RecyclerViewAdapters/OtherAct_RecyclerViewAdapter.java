/*
 * Lists other activities from the history, showing each activity's name and description in a row.
 * The adapter only reads the list given to its constructor and treats a null list as empty.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo.HistoryCampaignActivityDO;

import java.util.List;

public class OtherAct_RecyclerViewAdapter extends RecyclerView.Adapter<OtherAct_RecyclerViewAdapter.ViewHolder> {
    Context context;
    List<HistoryCampaignActivityDO> detailingClassList;

    public OtherAct_RecyclerViewAdapter(Context context, List<HistoryCampaignActivityDO> detailingClassList) {
        this.context = context;
        this.detailingClassList = detailingClassList;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cust_other_act_row, parent, false);

        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position must be a valid index into the list.
        holder.tv_brand_name.setText(detailingClassList.get(position).getActivity_name());
        // String.valueOf turns the description into text; a null reference shows the word "null"
        // instead of throwing.
        holder.tv_title.setText(String.valueOf(detailingClassList.get(position).getActivity_desc()));

    }


    // total number of rows
    @Override
    public int getItemCount() {

        // A null list gives zero rows, so the RecyclerView shows nothing instead of failing.
        if(detailingClassList!=null)
        {
            return detailingClassList.size();
        }
        return 0;


    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_brand_name,tv_title;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_brand_name=(TextView) itemView.findViewById(R.id.tv_brandname);
            tv_title=(TextView)itemView.findViewById(R.id.tv_title);
        }
    }
}

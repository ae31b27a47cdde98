/*
 * Shows the brands detailed in a history record as numbered rows in a RecyclerView, one
 * detaling_row per HistoryDetailPageResponseDO. Each row gets the brand name and a one-based
 * sequence number taken from its position. Every row uses the same blue background with white
 * text.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo.HistoryDetailPageResponseDO;

import java.util.List;

public class Detaling_RecyclerViewAdapter extends RecyclerView.Adapter<Detaling_RecyclerViewAdapter.ViewHolder> {

    List<HistoryDetailPageResponseDO> detailingClassList;
    Context context;

    public Detaling_RecyclerViewAdapter(Context context, List<HistoryDetailPageResponseDO> detailingClassList) {
        this.context = context;
        this.detailingClassList = detailingClassList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.detaling_row, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_brand_dname.setText(detailingClassList.get(position).getBrandname());
        // Every row is styled identically, so a recycled holder never needs its styling reset.
        holder.itemView.setBackgroundResource(R.color.phyzii_blue_bg_color);
        holder.tv_brand_dname.setTextColor(Color.WHITE);
        // The number is the position plus one, so the first brand shows 1 and the fifth shows 5.
        // It reflects list order, not any field of the record.
        holder.seqNo.setText(String.valueOf(position + 1));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        if (detailingClassList != null) {
            return detailingClassList.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_brand_dname, seqNo;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_brand_dname = (TextView) itemView.findViewById(R.id.brand_name);
            seqNo = (TextView) itemView.findViewById(R.id.detailing_count);
        }
    }
}

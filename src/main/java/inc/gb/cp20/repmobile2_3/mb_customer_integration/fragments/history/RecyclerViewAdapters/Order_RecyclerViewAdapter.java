/*
 * Lists ordered items by SKU name, with optional quantity and amount columns. Each column is shown
 * only when its boolean flag is true and its config string equals "1", ignoring case. The flags
 * and configs are fixed at construction, so every row shows the same columns.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo.HistorySampleResponseDO;

import java.util.List;

public class Order_RecyclerViewAdapter extends RecyclerView.Adapter<Order_RecyclerViewAdapter.ViewHolder> {
    Context context;
    List<HistorySampleResponseDO> detailingClassList;
    boolean isAmountVisible, isQuantityVisible;
    String amountVisibleFieldConfig, qauntityVisibleFieldConfig;

    /**
     * The parameter order is amount flag, amount config, quantity config, then quantity flag;
     * callers must pass the configs in the middle in that order.
     */
    public Order_RecyclerViewAdapter(Context context, List<HistorySampleResponseDO> detailingClassList, boolean amountVisible, String amtVisibleFieldConfig, String qauntityVisibleFieldConfig, boolean qtyVisible) {
        this.context = context;
        this.detailingClassList = detailingClassList;
        this.isAmountVisible = amountVisible;
        this.isQuantityVisible = qtyVisible;
        this.amountVisibleFieldConfig = amtVisibleFieldConfig;
        this.qauntityVisibleFieldConfig = qauntityVisibleFieldConfig;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.sampling_list_row,parent,false);

        ViewHolder viewHolder=new ViewHolder(itemView);
        return viewHolder;
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.ActivitySummTitle.setText(detailingClassList.get(position).getSku_name());

        // Because of short-circuit evaluation, the config string is only read when
        // isQuantityVisible is true, so it may be null only when the flag is false.
        if(isQuantityVisible && qauntityVisibleFieldConfig.equalsIgnoreCase("1")) {
            holder.ActivitySummCount.setText(detailingClassList.get(position).getQuantity());
            holder.ActivitySummCount.setVisibility(View.VISIBLE);
        }else{
            // GONE removes the column's space, so the remaining text can use the row width.
            holder.ActivitySummCount.setVisibility(View.GONE);
        }

        // Same rule as the quantity column: the amount config may be null only when
        // isAmountVisible is false.
        if(isAmountVisible && amountVisibleFieldConfig.equalsIgnoreCase("1")) {
            // setText gets getAmount's value directly, as getQuantity's is used above.
            holder.sampleAmount.setText(detailingClassList.get(position).getAmount());
            holder.sampleAmount.setVisibility(View.VISIBLE);
        }else{
            holder.sampleAmount.setVisibility(View.GONE);

        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        if(detailingClassList!=null)
        {
            return detailingClassList.size();
        }
        return 0;


    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView ActivitySummTitle, ActivitySummCount, sampleAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            ActivitySummTitle =(TextView)itemView.findViewById(R.id.tv_input_title);
            ActivitySummCount=(TextView)itemView.findViewById(R.id.tv_SamplingQuantity);
            sampleAmount=(TextView)itemView.findViewById(R.id.tv_SamplingAmount);
        }
    }
}

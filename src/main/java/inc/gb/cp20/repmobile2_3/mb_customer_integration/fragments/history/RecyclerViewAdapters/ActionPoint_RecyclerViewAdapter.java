/*
 * Shows a history list of action points, one row per HistoryAPResponseDO, with brand, category and
 * an optional sale date. Each bind first colours the row from the item's status through updateUI,
 * then fills the text and hides the camera, sign and counter widgets. The adapter holds the
 * caller's list and context and keeps no other state between binds.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo.HistoryAPResponseDO;

import java.util.List;

public class ActionPoint_RecyclerViewAdapter extends RecyclerView.Adapter<ActionPoint_RecyclerViewAdapter.ViewHolder> {
    Context context;
    List<HistoryAPResponseDO> detailingClassList;

    public ActionPoint_RecyclerViewAdapter(Context context, List<HistoryAPResponseDO> detailingClassList) {
        this.context = context;
        this.detailingClassList = detailingClassList;
    }
    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.action_point_item_layout,parent,false);

        ViewHolder viewHolder=new ViewHolder(itemView);
        return viewHolder;
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The position comes from RecyclerView and must be a valid index into detailingClassList.
        HistoryAPResponseDO haprdo=detailingClassList.get(position);
        // Colours are applied before the text; updateUI needs a non-null status, because it calls
        // equals on it.
        updateUI(holder,haprdo.getAp_status());
        holder.brandName.setText(haprdo.getBrandname());
        holder.categoryName.setText(haprdo.getCategory());
        // A null or empty sale date hides the date. INVISIBLE keeps the date's space, so rows with
        // and without a date stay aligned.
        if(haprdo.getSaleDate()!=null && !"".equals(haprdo.getSaleDate()))
        {
            holder.date.setVisibility(View.VISIBLE);
            holder.date.setText(haprdo.getSaleDate());
        }
        else
            holder.date.setVisibility(View.INVISIBLE);
        // These three widgets are hidden on every bind whatever the item holds, so a recycled row
        // never shows them.
        holder.cameraIcon.setVisibility(View.INVISIBLE);
        holder.signIcon.setVisibility(View.INVISIBLE);
        holder.imageCouter.setVisibility(View.INVISIBLE);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of failing.
        if(detailingClassList!=null)
        {
            return detailingClassList.size();
        }
        return 0;


    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView brandName,categoryName,date,imageCouter;
        ImageView cameraIcon,signIcon;
        RelativeLayout apLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            brandName = (TextView) itemView.findViewById(R.id.brand_title);
            categoryName=(TextView)itemView.findViewById(R.id.category_name);
            imageCouter=(TextView)itemView.findViewById(R.id.camera_counter);
            cameraIcon=(ImageView)itemView.findViewById(R.id.camera_icon);
            signIcon=(ImageView)itemView.findViewById(R.id.sign_icon);
            date=(TextView)itemView.findViewById(R.id.date_and_time);
            apLayout=(RelativeLayout)itemView.findViewById(R.id.action_point_layout);

        }
    }
    /**
     * Chooses the row colours from the action point status. A "Closed" row gets a blue background
     * with white text, any other status except "9" gets a white background with dark text, and "9"
     * leaves the colours unchanged.
     */
    private void updateUI(ViewHolder holder, String apStatus) {
        // The "9" test is case-sensitive. For "9" neither branch runs, so no background or text
        // colour is set here.
        if(!apStatus.equals("9")){
            // "Closed", "CLOSED" and "closed" all take the blue style.
            if(apStatus.equalsIgnoreCase("Closed")){
                holder.apLayout.setBackgroundColor(context.getResources().getColor(R.color.phyzii_blue_bg_color));
                holder.brandName.setTextColor(context.getResources().getColor(R.color.white));
                holder.categoryName.setTextColor(context.getResources().getColor(R.color.white));
                holder.date.setTextColor(context.getResources().getColor(R.color.white));
            }else {
                // The background and all three text colours are set in both branches, so a
                // recycled row does not keep the other branch's style.
                holder.apLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.brandName.setTextColor(context.getResources().getColor(R.color.color_020202));
                holder.categoryName.setTextColor(context.getResources().getColor(R.color.color_2c2c2c));
                holder.date.setTextColor(context.getResources().getColor(R.color.color_2c2c2c));
            }




        }
    }
}

/*
 * Lists campaign history items by name, with a camera badge showing how many photos each holds.
 * Pending campaigns, status "1", get a blue row and a white camera icon. Other rows get the
 * default colours and images captured in the ViewHolder, so recycled rows can be put back. Tapping
 * the camera opens HistoryPhotoActivity with the item's photo list, but only when Connectivity
 * reports a connection; otherwise a warning alert is shown.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Connectivity;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.activities.HistoryPhotoActivity;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo.HistoryCampaignActivityDO;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

import java.io.Serializable;
import java.util.List;

public class Campaign_RecyclerViewAdapter extends RecyclerView.Adapter<Campaign_RecyclerViewAdapter.ViewHolder> {
    Context context;
    List<HistoryCampaignActivityDO> detailingClassList;
    /**
     * Compared as text: the pending value becomes "1" for the equals test against getCamp_status.
     */
    final int CAMPAIGN_STATUS_PENDING = 1, CAMPAIGN_STATUS_COMPLETED = 0;
    /**
     * Shared by all rows. Each bind sets it before reading it, so it only carries information
     * within one bind.
     */
    int    IMAGE_COUNT =0;

    public Campaign_RecyclerViewAdapter(Context context, List<HistoryCampaignActivityDO> detailingClassList) {
        this.context = context;
        this.detailingClassList = detailingClassList;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.rcap_brand_name,parent,false);
        ViewHolder viewHolder=new ViewHolder(itemView);
        return viewHolder;
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A badge with the photo count is shown when the list is non-null and non-empty. For three
        // photos the badge reads "3" and IMAGE_COUNT becomes 1.
        if(detailingClassList.get(position).getHistoryPhotoSignRespDOList()!=null && detailingClassList.get(position).getHistoryPhotoSignRespDOList().size()>0)
        {
            holder.CameraNotificationCount.setVisibility(View.VISIBLE);
            holder.CameraNotificationCount.setText(detailingClassList.get(position).getHistoryPhotoSignRespDOList().size()+"");
            IMAGE_COUNT=1;
        }
        else
        {
            holder.CameraNotificationCount.setVisibility(View.INVISIBLE);
            IMAGE_COUNT=0;
        }

        // getCamp_status must not be null, because equals is called on it.
        if(detailingClassList.get(position).getCamp_status().equals(CAMPAIGN_STATUS_PENDING+"")) {

            holder.tv_brand_name.setText(detailingClassList.get(position).getCamp_name());
            holder.tv_brand_name.setTextColor(context.getResources().getColor(R.color.white));
            holder.MainContainerLayout.setBackgroundColor(context.getResources().getColor(R.color.phyzii_blue_bg_color));
            holder.CameraImage.setImageResource(R.drawable.camera_white);
        }
        else{
            holder.tv_brand_name.setText(detailingClassList.get(position).getCamp_name());
            // Restores the colours, background and camera image read when the holder was created.
            // A recycled view that last showed a pending row then looks like a new one.
            holder.tv_brand_name.setTextColor(holder.defaultTextColors);
            // newDrawable gives this row its own drawable instead of sharing one instance; a null
            // default background leaves the row without one.
            holder.MainContainerLayout.setBackground(holder.defaultBackground!=null ? holder.defaultBackground.newDrawable() : null);
            holder.CameraImage.setImageDrawable(holder.defaultCameraImage);
        }

        // The whole camera area is removed with GONE for campaigns without photos, following the
        // value set at the start of this bind.
        if(IMAGE_COUNT>0){
            holder.CameraLayout.setVisibility(View.VISIBLE);
        }else{
            holder.CameraLayout.setVisibility(View.GONE);
        }

        // The listener keeps the bind-time position and looks the item up again when tapped.
        holder.CameraImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checked before the photo list, so without a connection the network warning is
                // shown even if the item has photos.
                if(Connectivity.isConnected(context)) {
                    if(detailingClassList.get(position).getHistoryPhotoSignRespDOList()!=null && detailingClassList.get(position).getHistoryPhotoSignRespDOList().size()>0){
                        Intent i =new Intent(context, HistoryPhotoActivity.class);
                        // The cast needs a list that is Serializable at runtime, such as
                        // ArrayList; otherwise it throws ClassCastException.
                        i.putExtra("Camp_ImageList",(Serializable) detailingClassList.get(position).getHistoryPhotoSignRespDOList());
                        context.startActivity(i);
                    }else{
                        // 3: warning alert type
                        Utility.showSweetAlert(context,"Image not available",SweetAlertDialog.WARNING_TYPE);
                    }

                }else{
                    Utility.showSweetAlert(context,"please check network connection",SweetAlertDialog.WARNING_TYPE);
                }
            }
        });

    }


    @Override
    public int getItemCount() {

        // A null list gives zero rows.
        if(detailingClassList!=null)
        {
            return detailingClassList.size();
        }
        return 0;


    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_brand_name,CameraNotificationCount;
        FrameLayout CameraLayout;
        ImageView CameraImage;
        RelativeLayout MainContainerLayout;
        /**
         * Read once in the constructor from the freshly inflated layout, before any bind changes
         * the views.
         */
        ColorStateList defaultTextColors;
        /**
         * Stored as a ConstantState so each non-pending bind can make a new drawable from it.
         */
        Drawable.ConstantState defaultBackground;
        Drawable defaultCameraImage;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_brand_name=(TextView) itemView.findViewById(R.id.tv_brandname);
            CameraNotificationCount=(TextView)itemView.findViewById(R.id.camera_notification_count);
            CameraLayout=(FrameLayout)itemView.findViewById(R.id.camera_frame);
            CameraImage=(ImageView)itemView.findViewById(R.id.camera_img);
            MainContainerLayout=(RelativeLayout)itemView.findViewById(R.id.main_container);
            defaultTextColors=tv_brand_name.getTextColors();
            defaultBackground=MainContainerLayout.getBackground()!=null ? MainContainerLayout.getBackground().getConstantState() : null;
            defaultCameraImage=CameraImage.getDrawable();
        }
    }
}

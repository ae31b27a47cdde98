/*
 * Shows detailed brands as a numbered list, each row filled with the brand name and its one-based
 * position. All rows get the same white-on-blue style. The list passed to the constructor is the
 * only data the adapter reads, and it is read directly on each bind and count.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo.HistoryDetailPageResponseDO;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.OnManualDetailing;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.DetailedBrandSeq;

import java.util.ArrayList;
import java.util.List;

/*
    Adpter for Manual Detailing
 */
public class ManualDetailingAdapter extends RecyclerView.Adapter<ManualDetailingAdapter.ViewHolder> {

    private Context context;
    private List<HistoryDetailPageResponseDO> brandList;
    private OnManualDetailing onManualDetailing;
    ArrayList<HistoryDetailPageResponseDO> detailedBrands;
    private ArrayList<DetailedBrandSeq> brandSeqs = new ArrayList<>();
    String text = "";
    int seqCounter = 0;

    public ManualDetailingAdapter(Context context, List<HistoryDetailPageResponseDO> brandList) {
        this.context = context;
        this.brandList = brandList;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.manual_detailing_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ManualDetailingAdapter.ViewHolder holder, int position) {
        // The position must be a valid index into brandList.
        holder.brandName.setText(brandList.get(position).getBrandname());
        holder.seqNo.setVisibility(View.VISIBLE);
        // The number shown is position plus one, so the first row shows "1" and the third shows
        // "3".
        holder.seqNo.setText(String.valueOf(position + 1));
        // Every row gets the same colours, so recycling cannot carry another row's style over.
        holder.brandName.setTextColor(context.getResources().getColor(R.color.white));
        holder.brandName.setBackgroundColor(context.getResources().getColor(R.color.phyzii_blue_bg_color));
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // No null check: brandList must be non-null, or this throws NullPointerException.
        return brandList.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView brandImage;
        TextView brandName, seqNo;

        public ViewHolder(View itemView) {
            super(itemView);
            brandImage = (ImageView) itemView.findViewById(R.id.brand_image);
            brandName = (TextView) itemView.findViewById(R.id.brand_name);
            seqNo = (TextView) itemView.findViewById(R.id.detailing_count);
        }
    }

}

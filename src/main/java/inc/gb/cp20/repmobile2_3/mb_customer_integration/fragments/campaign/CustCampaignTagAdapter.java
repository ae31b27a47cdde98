/*
 * Binds a list of campaign tag objects to a RecyclerView, one text cell per tag showing its CNAME
 * with a fixed background drawable and text color. The list is kept by reference and read at bind
 * time, and a null list shows as empty.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.campaign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.Models.CampaignTagResponseObject;
import inc.gb.cp20.repmobile2_3.R;

import java.util.ArrayList;

public class CustCampaignTagAdapter extends
        RecyclerView.Adapter<CustCampaignTagAdapter.ViewHolder> {

    private Context context;
    private ArrayList<CampaignTagResponseObject> campaignTagList;

    public CustCampaignTagAdapter(Context context, ArrayList<CampaignTagResponseObject> campaignTagList) {
        this.context = context;
        this.campaignTagList = campaignTagList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.campaign_tag_list_item, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {

        // Text, background and color are set on every bind because RecyclerView reuses holders,
        // and a recycled cell must not keep another row's look.
        CampaignTagResponseObject cro = campaignTagList.get(i);
        holder.campaignTitle.setText(cro.getCNAME());
        holder.campaignTitle.setBackgroundResource(R.drawable.bg_rect);
        holder.campaignTitle.setTextColor(context.getResources().getColor(R.color.color_020202));


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items instead of throwing.
        if (campaignTagList != null)
            return campaignTagList.size();
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the item ID. It is only consulted if stable IDs are turned on with
        // setHasStableIds.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView campaignTitle;

        public ViewHolder(View realTimeView) {
            super(realTimeView);
            campaignTitle = (TextView) realTimeView.findViewById(R.id.brand_name);
        }
    }
}

/*
 * Renders saved brand feedback as a RecyclerView of cards, each with a brand name and a nested
 * ListView of that brand's ratings. Each time a card is bound, a new FeedbackDetailListAdapter is
 * built from the brand's rating list and the star count given at construction. The nested list is
 * disabled so it only displays. refreshAdapter swaps the outer list and redraws every card.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.Models.TBFBPARAM;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.FeedbackDetailListAdapter;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.BrandRatingDO;
import inc.gb.cp20.repmobile2_3.utility.ViewUtils;

import java.util.ArrayList;

public class FeedBackListAdapterForHistory extends RecyclerView.Adapter<FeedBackListAdapterForHistory.ViewHolder> {

    private ArrayList<BrandRatingDO> feedbackList;
    private Context mContext;
    /**
     * The star scale, passed unchanged to every nested rating adapter.
     */
    private int numbersOfStars;

    public FeedBackListAdapterForHistory(Context mContext, ArrayList<BrandRatingDO> feedbackList, ArrayList<TBFBPARAM> paramsList, int numbersOfStars) {
        this.mContext = mContext;
        this.feedbackList = feedbackList;
        this.numbersOfStars = numbersOfStars;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_feedback_list_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.brandName.setText(feedbackList.get(position).getBrandName());
        // A fresh nested adapter is created on each bind because a recycled card may still hold
        // another brand's ratings. It also receives the whole BrandRatingDO for this position.
        FeedbackDetailListAdapter adapter = new FeedbackDetailListAdapter(mContext, feedbackList.get(position).getRatingList(), false, new ArrayList<>(), false, numbersOfStars, feedbackList.get(position));
        holder.paramListView.setAdapter(adapter);
        // Turning off clicks and the enabled state keeps the nested rating list display-only.
        holder.paramListView.setClickable(false);
        holder.paramListView.setEnabled(false);
        // This runs after setAdapter so the helper sees the rating rows of the brand just bound.
        ViewUtils.setListViewHeightBasedOnChildren(mContext, holder.paramListView);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero cards.
        if (feedbackList != null) {
            return feedbackList.size();
        } else {
            return 0;
        }
    }

    /**
     * Takes the new list by reference and redraws every card.
     */
    public void refreshAdapter(ArrayList<BrandRatingDO> entryList1) {
        this.feedbackList = entryList1;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView brandName;
        ListView paramListView;

        public ViewHolder(View itemView) {
            super(itemView);
            brandName = (TextView) itemView.findViewById(R.id.brand_name);
            paramListView = (ListView) itemView.findViewById(R.id.feedback_detail_list);
        }
    }
}

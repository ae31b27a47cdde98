/*
 * Lists one row per brand, each holding a nested list of rating parameters shown by a
 * FeedbackDetailListAdapter. New brands come in through refreshList, which skips brand codes
 * already in alreadyAddedBrands. For each new brand it builds a zero rating for every feedback
 * parameter read from the database when the adapter was created. The list of added codes is the
 * caller's own list, so additions made here are seen by the caller too.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.Models.TBFBPARAM;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.BrandRatingDO;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.RatingDO;
import inc.gb.cp20.repmobile2_3.utility.ViewUtils;

import java.util.ArrayList;

public class FeedBackListAdapter extends RecyclerView.Adapter<FeedBackListAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<BrandRatingDO> feedbackList;
    private ArrayList<TBFBPARAM> feedbackListParams;
    private boolean FEEDBACK_STAR_RATING_MESSAGE_SHOWING_FLAG = false;
    private int numbersOfStars = 5;
    ArrayList<TBFBPARAM> feedbackParams = new ArrayList<>();
    private ArrayList<String> alreadyAddedBrands ;

    public FeedBackListAdapter(Context context, ArrayList<BrandRatingDO> feedbackList, ArrayList<TBFBPARAM> feedbackListParams, boolean FEEDBACK_STAR_RATING_MESSAGE_SHOWING_FLAG, int numbersOfStars,ArrayList<String> alreadyAddedBrands) {
        this.mContext = context;
        this.feedbackList = feedbackList;
        this.feedbackListParams = feedbackListParams;
        this.FEEDBACK_STAR_RATING_MESSAGE_SHOWING_FLAG = FEEDBACK_STAR_RATING_MESSAGE_SHOWING_FLAG;
        this.numbersOfStars = numbersOfStars;
        // Loaded once here and used only for brands added later through addToList. Rows are bound
        // with feedbackListParams instead.
        feedbackParams = DatabaseOpenHelper.getDataBaseInstance(context).getFeedbackParams();
        this.alreadyAddedBrands = alreadyAddedBrands;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.fragment_feedback_list_item_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.brandName.setText(feedbackList.get(position).getBrandName());
        // A new detail adapter is created on every bind. It is passed the star count, the message
        // flag and the brand's own BrandRatingDO, so the nested rows work on that brand's ratings.
        FeedbackDetailListAdapter feedbackDetailListAdapter = new FeedbackDetailListAdapter(mContext, feedbackList.get(position).getRatingList(), true, feedbackListParams, FEEDBACK_STAR_RATING_MESSAGE_SHOWING_FLAG, numbersOfStars,feedbackList.get(position));
        holder.paramListView.setAdapter(feedbackDetailListAdapter);
        // Runs after the adapter is set, so the helper works with the list view that now holds
        // this brand's parameters.
        ViewUtils.setListViewHeightBasedOnChildren(mContext, holder.paramListView);

    }

    @Override
    public int getItemCount() {
        if (feedbackList != null) {
            return feedbackList.size();
        } else {
            return 0;
        }
    }

    public void refreshAdapter(ArrayList<BrandRatingDO> feedbackList) {
        this.feedbackList = feedbackList;
        notifyDataSetChanged();
    }

    /**
     * Adds at most one brand and does not notify, so the caller must notify for the new row to
     * appear.
     */
    public  void refreshList(TBBRAND tbbrand){
        addToList(tbbrand);
    }


    private void addToList(TBBRAND tbbrand){
        BrandRatingDO brdo = new BrandRatingDO();
        // The brand code in COL3 is the duplicate key, and a brand already added leaves both lists
        // unchanged.
        if(!alreadyAddedBrands.contains(tbbrand.getCOL3())) {
            brdo.setBrandCode(tbbrand.getCOL3());
            alreadyAddedBrands.add(tbbrand.getCOL3());
            // A non-null FBSEQ or a COL16 of "1" marks a focus brand, whose name gets a " *"
            // suffix. For example, a COL2 of "Alpha" with COL16 "1" is shown as "Alpha *".
            if (tbbrand.getFBSEQ() != null) {
                brdo.setBrandName(tbbrand.getCOL2() + " *");
                brdo.setFocusBrand(true);
            } else if (tbbrand.getCOL16() != null && tbbrand.getCOL16().equalsIgnoreCase("1")) {
                brdo.setBrandName(tbbrand.getCOL2() + " *");
                brdo.setFocusBrand(true);
            } else {
                brdo.setBrandName(tbbrand.getCOL2());
            }

            ArrayList<RatingDO> ratingList = brdo.getRatingList();
            for (TBFBPARAM tbfbparams : feedbackParams) {
                RatingDO rdo = new RatingDO();
                rdo.setCategoryCode(tbfbparams.getCOL0());
                rdo.setCategoryName(tbfbparams.getCOL1());
                // Every parameter starts unrated at 0.0.
                rdo.setRating(0.0);
                ratingList.add(rdo);
            }
            brdo.setRatingList(ratingList);
            feedbackList.add(brdo);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView brandName;
        private ListView paramListView;

        public ViewHolder(View itemView) {
            super(itemView);
            brandName = itemView.findViewById(R.id.brand_name);
            paramListView = itemView.findViewById(R.id.feedback_detail_list);
        }
    }
}

/*
 * Backs a list of feedback categories, one row per RatingDO, each showing the category name and a
 * star bar set to that row's rating. When the user moves a bar, the row's rating is replaced and
 * the shared BrandRatingDO's totalRating is adjusted by the difference, so a total that started as
 * the sum of the rows stays that sum. If the message flag is on, the whole-star value selects a
 * text from the TBFBPARAM at the same position and shows it as a short toast. brandRatingDOs and
 * feedbackListParams are read with the same index, so they must line up row for row.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.Models.TBFBPARAM;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.BrandRatingDO;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.RatingDO;

import java.util.ArrayList;

public class FeedbackDetailListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<RatingDO> brandRatingDOs;
    private BrandRatingDO feedbackListData;
    private boolean isRatingEnabled;
    private ArrayList<TBFBPARAM> feedbackListParams;
    /**
     * Used as both the star count and the maximum of each bar, so a bar runs from zero to this
     * many stars.
     */
    private int numbersOfStars;
    private static final int SHORT_DELAY = 500;
    /**
     * When true, choosing a rating may show the matching parameter text as a toast.
     */
    boolean FEEDBACK_STAR_RATING_MESSAGE_SHOWING_FLAG;


    public FeedbackDetailListAdapter( Context context, ArrayList<RatingDO> brandRatingDOs,
                                      boolean isRatingEnabled, ArrayList<TBFBPARAM> feedbackListParams, boolean
                                              isFEEDBACK_STAR_RATING_MESSAGE_SHOWING_FLAG, int numbersOfStars,
                                      BrandRatingDO feedbackListData) {
        this.context = context;
        this.brandRatingDOs = brandRatingDOs;
        this.feedbackListData = feedbackListData;
        this.isRatingEnabled = isRatingEnabled;
        this.feedbackListParams = feedbackListParams;
        this.FEEDBACK_STAR_RATING_MESSAGE_SHOWING_FLAG = isFEEDBACK_STAR_RATING_MESSAGE_SHOWING_FLAG;
        this.numbersOfStars = numbersOfStars;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list instead of failing.
        if (brandRatingDOs != null)
            return brandRatingDOs.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId( int position ) {
        return position;
    }

    @Override
    public View getView( final int position, View view, ViewGroup viewGroup ) {
        final ViewHolder mViewHolder;
        if (view == null) {

            view = LayoutInflater.from(context).inflate(R.layout.feedback_detail_list_item, null);
            mViewHolder = new ViewHolder();

            mViewHolder.param = (TextView) view.findViewById(R.id.feedback_param);
            mViewHolder.rating = (RatingBar) view.findViewById(R.id.rating_bar);
            // The tag keeps the holder so that a recycled row skips the view lookups.
            view.setTag(mViewHolder);

        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }

        mViewHolder.param.setText(brandRatingDOs.get(position).getCategoryName());
        mViewHolder.rating.setNumStars(numbersOfStars);
        mViewHolder.rating.setMax(numbersOfStars);
        // This happens before the new listener is attached, so a listener left from an earlier
        // bind may fire here; it does nothing because the change is not from the user.
        mViewHolder.rating.setRating((float) brandRatingDOs.get(position).getRating());

        if (!isRatingEnabled) {
            mViewHolder.rating.setEnabled(false);
            mViewHolder.rating.setClickable(false);
        }


        // A new listener is attached on every bind so that the captured position always matches
        // the row being shown.
        mViewHolder.rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged( RatingBar ratingBar, float value, boolean b ) {
                // Only user changes touch the totals; setRating calls made while binding report
                // false here.
                if (b) {

                    // Example: total 7, row rating 3, user picks 5 gives 7 - 3 = 4, then 4 + 5 =
                    // 9.
                    feedbackListData.totalRating = (feedbackListData.totalRating - brandRatingDOs.get(position)
                            .getRating());
                    brandRatingDOs.get(position).setRating(value);
                    feedbackListData.totalRating = (feedbackListData.totalRating + value);
                    // The index is the whole-star count minus one: 3.5 stars gives 2, while 0 or
                    // 0.5 stars give -1, which the next check skips.
                    int index = (int) (value) - 1;
                    if (FEEDBACK_STAR_RATING_MESSAGE_SHOWING_FLAG) {
                        if (index != -1) {
                            TBFBPARAM tbfbparamData = feedbackListParams.get(position);
                            // Values past the end of the parameter's text list, or with empty
                            // text, show no toast.
                            if (index < tbfbparamData.getFeedbackParameterRatingList().size() && !tbfbparamData
                                    .getFeedbackParameterRatingList().get(index).equals("")) {
                                String msg = tbfbparamData.getFeedbackParameterRatingList().get(index);
                                Utility.showToast(context, msg, SHORT_DELAY);
                            }
                        }
                    }
                }
            }
        });

        return view;
    }


    private class ViewHolder {
        TextView param;
        RatingBar rating;
    }
}

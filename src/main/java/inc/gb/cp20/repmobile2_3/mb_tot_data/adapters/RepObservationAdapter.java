/*
 * Shows one row per ObservationPojo with its parameter text and a rating bar, and writes each
 * rating the user sets straight back into that row's pojo. Callers can read the updated ratings
 * from the same objects they passed in.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.ObservationPojo;

import java.util.List;

public class RepObservationAdapter extends RecyclerView.Adapter<RepObservationAdapter.ViewHolder>
{

    /**
     * Held by reference, so rating changes land in the caller's ObservationPojo objects; a null
     * list gives zero rows.
     */
    List<ObservationPojo> ObservationList;
    boolean isAutoPopulate;
    Context context;

    public RepObservationAdapter(Context context,List<ObservationPojo> myList)
    {
        ObservationList = myList;
        this.context=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mb_observation_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        try
        {
            final ObservationPojo observationPojo = ObservationList.get(position);
            holder.paramTV.setText(observationPojo.getParameter());
            // A recycled holder may still carry the previous item's listener; clearing it first
            // stops setRating below from writing this row's rating into that other pojo.
            holder.ratingbar.setOnRatingBarChangeListener(null);
            holder.ratingbar.setRating(observationPojo.getRating());
            holder.ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
            {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // The cast drops any fraction, so a bar reporting 3.5 stores 3.
                    observationPojo.setRating((int)rating);
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return ObservationList != null ? ObservationList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView paramTV;
        RatingBar ratingbar;

        public ViewHolder(View view)
        {
            super(view);
            paramTV = (TextView) view.findViewById(R.id.observation_parameterlist);
            ratingbar = (RatingBar) view.findViewById(R.id.observation_rating);
        }
    }


}

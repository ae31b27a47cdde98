/*
 * Binds each question to a row with its text, a SeekBar on a 0–100 scale and a label for the
 * current rating. The bar's scale is split into range_val steps of 100/range_val each, using
 * integer division. The ratings map, keyed by position, stores the label text and is the one
 * source that getList reads to build TXNDRFBK objects. Because ListView recycles row views, the
 * previous row's listener is cleared before the bar's progress is set in code, so it cannot write
 * a rating under the wrong position.
 */
package inc.gb.cp20.repmobile2_3.DoctorFeedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Binds each question to a SeekBar row and keeps the shown rating for each position.
 */
public class DoctorSeekbarAdapter extends BaseAdapter {
    ArrayList<DoctorsFaqs> doctorsFaqsArrayList;
    Context mContext;
    /**
     * Position to rating text; it is filled the first time a row is shown and then updated on each
     * progress change.
     */
    private HashMap<Integer, String> ratings = new HashMap<Integer, String>();

    public DoctorSeekbarAdapter(Context context, ArrayList<DoctorsFaqs> arrayList) {
        mContext = context;
        doctorsFaqsArrayList = arrayList;
    }


    @Override
    public int getCount() {
        return doctorsFaqsArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            // The view is inflated without a parent, so it is not attached at this point.
            view = LayoutInflater.from(mContext).inflate(R.layout.slidebar_for_feedback, null);
            holder = new ViewHolder();
            holder.textquestion = (TextView) view.findViewById(R.id.text_question);
            holder.textprogress = (TextView) view.findViewById(R.id.textprogress);
            holder.seekBar = (SeekBar) view.findViewById(R.id.seekbar);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (holder != null && doctorsFaqsArrayList.size() > 0) {
            holder.textquestion.setText(doctorsFaqsArrayList.get(i).getQuestion());
            // Must come before the calls that set progress in code, or a recycled row's old
            // listener would fire for its former position.
            holder.seekBar.setOnSeekBarChangeListener(null);
            setProgress(holder, i);
            if (!ratings.containsKey(i)) {
                ratings.put(i, doctorsFaqsArrayList.get(i).getMandatory());
            } else if (!ratings.get(i).equals(doctorsFaqsArrayList.get(i).getMandatory())) {
                // A rating picked earlier: the bar goes back to its position.
                holder.seekBar.setProgress((100 / Integer.parseInt(doctorsFaqsArrayList.get(i).getRange_val())) * Integer.parseInt(ratings.get(i)));
            }
            holder.textprogress.setText(ratings.get(i));
            final ViewHolder finalHolder = holder;
            holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    // With range_val "5" each step is 20: a progress of 47 gives 47/20 = 2, and
                    // with mandatory "1" the label shows "2".
                    int range = progress;
                    // A range_val of "0" makes the divisions below throw ArithmeticException, and
                    // non-numeric text throws NumberFormatException.
                    int maxSelectNo = Integer.parseInt(doctorsFaqsArrayList.get(i).getRange_val());
                    int mandatory_rating = Integer.parseInt(doctorsFaqsArrayList.get(i).getMandatory());
                    int rating = range / (100 / maxSelectNo);

                    // Ratings at or below the minimum snap the bar back to the minimum position
                    if (rating > mandatory_rating) {
                        finalHolder.textprogress.setText("" + rating);

                    } else {
                        // For example, a progress of 30 gives rating 1, which is not above
                        // mandatory 1, so the bar returns to 20 and the label shows "1".
                        setProgress(finalHolder, i);
                        finalHolder.textprogress.setText("" + mandatory_rating);

                    }
                    // The label text, not the raw progress, is what gets stored and later
                    // submitted.
                    ratings.put(i, finalHolder.textprogress.getText().toString());


                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }
        return view;
    }

    /**
     * Returns one object per question in list order, setting only the question code and rating;
     * the ListView argument is not read.
     */
    public ArrayList<TXNDRFBK> getList(ListView listView) {
        ArrayList<TXNDRFBK> booksObjList = new ArrayList<TXNDRFBK>();

        for (int i = 0; i < doctorsFaqsArrayList.size(); i++) {
            // Rows that were never shown keep their starting rating, the mandatory value.
            String rating = ratings.containsKey(i) ? ratings.get(i) : doctorsFaqsArrayList.get(i).getMandatory();
            // Skipped only when neither a stored rating nor a mandatory value exists.
            if (rating != null) {
                TXNDRFBK booksObj = new TXNDRFBK();
                booksObj.setRating(rating);
                booksObj.setQuestion_CODE(doctorsFaqsArrayList.get(i).getQuestion_code());
                booksObjList.add(booksObj);
            }
        }
        return booksObjList;
    }


    /**
     * Attached to the row view with setTag, so recycled rows skip the findViewById lookups.
     */
    static class ViewHolder {
        SeekBar seekBar;
        TextView textquestion, textprogress;
    }

    /**
     * Places the bar at the minimum rating: (100 / range_val) * mandatory, so range_val 5 and
     * mandatory 2 gives 40, and range_val 3 with mandatory 1 gives 33. A mandatory or range_val of
     * "0" puts the bar at 0 and avoids dividing by zero.
     */
    private void setProgress(ViewHolder holder, int position) {
        if (doctorsFaqsArrayList.get(position).getMandatory().equalsIgnoreCase("0")) {
            holder.seekBar.setProgress(0);
        } else {
            if (!doctorsFaqsArrayList.get(position).getRange_val().equals("0")) {
                int maxProgress = 100;
                int maxRangeVal = Integer.parseInt(doctorsFaqsArrayList.get(position).getRange_val());
                int minRangeVal = Integer.parseInt(doctorsFaqsArrayList.get(position).getMandatory());
                holder.seekBar.setProgress((maxProgress / maxRangeVal) * minRangeVal);
            }
            else{
                holder.seekBar.setProgress(0);
            }
        }
    }
}

/*
 * Binds TBACTIVITY records to a spinner by their activity name, drawing the closed view and the
 * drop-down entries through getCustomView with different left padding. Row 0 gets a red bold
 * asterisk when its name ends in "*". getCount, getItem and the no-op filter all read dataList
 * when called, so after refreshlist swaps the list, every later call sees the new one. Pixel
 * paddings are computed once in the constructor.
 */
package inc.gb.cp20.repmobile2_3.mb_hotlink_references.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.utility.ViewUtils;

import java.util.ArrayList;

public class CustomSpinnerAdapterForDayRoutine extends ArrayAdapter<TBACTIVITY> {

    Typeface robotoMedium;
    Typeface fontAwesomeTypeFace;
    private Context context;
    LayoutInflater inflater;
    private ArrayList<TBACTIVITY> dataList;
    int layoutResourceId;

    /**
     * Returned by getFilter. It reads dataList when filtering runs, so after refreshlist it
     * reports the new list.
     */
    private Filter filter = new CustomSpinnerAdapterForDayRoutine.KNoFilter();

    // Filter that always returns the complete, unfiltered list
    private class KNoFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            results.values = dataList;
            // The count is the list size at filtering time, and the constraint is not used.
            results.count = dataList.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {

            // The filtered results are not read, and the adapter only redraws.
            notifyDataSetChanged();

        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {

            // Gives the activity name as the text for a chosen result.
            return super.convertResultToString(((TBACTIVITY) resultValue).getACTNAME());
        }

    }

    private final int TAG_VIEW = 1;
    private final int TAG_DROPDOWN = 2;
    private final int TAG_LOCATION = 10;
    int tagSupplied;

    int padding_10;
    int padding_0;
    int padding_20;

    public CustomSpinnerAdapterForDayRoutine(Context cntxt, int selectItemLayout, ArrayList<TBACTIVITY> dataArray) {
        super(cntxt,selectItemLayout,dataArray);
        this.context=cntxt;
        this.dataList = dataArray;
        this.layoutResourceId = selectItemLayout;
        robotoMedium = Typeface.createFromAsset(context.getAssets(), "roboto_medium.ttf");
        fontAwesomeTypeFace = Typeface.createFromAsset(context.getAssets(),"fontawesome-webfont.ttf");
        inflater = (LayoutInflater)  cntxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tagSupplied = -1;

        padding_10 = ViewUtils.convertDipToPixels(this.context,10);
        padding_0 = ViewUtils.convertDipToPixels(this.context,0);
        padding_20 = ViewUtils.convertDipToPixels(this.context,20);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public TBACTIVITY getItem(int position) {
        // A position at or past dataList.size() throws IndexOutOfBoundsException from ArrayList.
        return dataList.get(position);
    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        return getCustomView(position, cnvtView, prnt,TAG_DROPDOWN);
    }

    @Override
    public View getView(final int pos, View cnvtView, ViewGroup prnt) {
        return getCustomView(pos, cnvtView, prnt,TAG_VIEW);
    }

    /**
     * The last record bound by getCustomView, replaced on each call.
     */
    TBACTIVITY tbactivity = null;

    public View getCustomView(int position, View convertView, ViewGroup parent, int tag) {
        View mySpinner = inflater.inflate(layoutResourceId, parent, false);

        tbactivity = null;
        tbactivity = dataList.get(position);

        TextView tvActivityName = (TextView) mySpinner.findViewById(R.id.tvName);

        // The closed view gets left 0 and 10 dp elsewhere. The drop-down gets left 20 and 10 dp
        // elsewhere, so entries sit indented under the selection.
        if(tag == TAG_VIEW) {
            tvActivityName.setPadding(padding_0, padding_10, padding_10, padding_10);
        } else {
            tvActivityName.setPadding(padding_20, padding_10, padding_10, padding_10);
        }

        if(position == 0) {
            try {
                // A trailing "*" is rendered as a red, bold mandatory marker
                if (tbactivity.getACTNAME().contains("*") && tbactivity.getACTNAME().substring(tbactivity.getACTNAME().length() - 1, tbactivity.getACTNAME().length()).equals("*")) {
                    // For example, Select Activity* becomes Select Activity followed by a red bold
                    // *. A lone * leaves only the red star, and names without a final * skip this
                    // branch.
                    tvActivityName.setText(Html.fromHtml(tbactivity.getACTNAME().substring(0, tbactivity.getACTNAME().length() - 1) + "<font color=red><b>*</b></font>"));
                } else {
                    tvActivityName.setText(tbactivity.getACTNAME());
                }
            } catch (Exception ex) {
                // Any exception while building the marked text falls back to the raw name.
                tvActivityName.setText(tbactivity.getACTNAME());
            }
        } else {
            // Rows after the first never get the marker, even if their name ends in *.
            tvActivityName.setText(tbactivity.getACTNAME());
        }
        return mySpinner;
    }

    /**
     * getCount and getItem read dataList, so the row count and items follow the new list.
     */
    public void refreshlist(ArrayList<TBACTIVITY> dataArray) {
        this.dataList = dataArray;
        // Tells the spinner to rebuild its rows, which calls getCount and getItem again.
        notifyDataSetChanged();
    }
}

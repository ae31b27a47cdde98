/*
 * Binds a list of CustomSpinnerDO items to a spinner, drawing the closed view and the drop-down
 * entries through one getCustomView that differs only in padding. Row 0 is always shown as the
 * plain name in the regular font. Later rows get a location-icon prefix in the icon font when the
 * adapter was built with tag 10. The filter returned by getFilter never narrows the list, so
 * text-driven filtering just redraws every row. Typefaces and the inflater are loaded once per
 * adapter in either constructor.
 */
package inc.gb.cp20.repmobile2_3.mb_hotlink_references.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.add_customer.CustomSpinnerDO;
import inc.gb.cp20.repmobile2_3.utility.ViewUtils;

import java.util.ArrayList;

public class CustomSpinnerAdapter extends ArrayAdapter<String> {

    Typeface robotoMedium;
    Typeface robotoRegular;
    Typeface fontAwesomeTypeFace;
    private Context context;
    LayoutInflater inflater;
    /**
     * Raw list in which every element must be a CustomSpinnerDO, because getCustomView and the
     * filter both cast to it.
     */
    private ArrayList dataList;
    int layoutResourceId;

    private Filter filter = new KNoFilter();

    // Filter that always returns the complete, unfiltered list
    private class KNoFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // The constraint is ignored, and the same list object is returned with its full size:
            // five items give a count of 5 whatever was typed.
            results.values = dataList;
            results.count = dataList.size();

            return results;
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {

            // Turns a selected result into its name for display as text.
            return super.convertResultToString(((CustomSpinnerDO) resultValue).getName());
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {

            // The results are not read, so the rows stay the same and are only redrawn.
            notifyDataSetChanged();

        }

    }

    private final int TAG_VIEW = 1;
    private final int TAG_DROPDOWN = 2;
    private final int TAG_LOCATION = 10;
    /**
     * Holds -1 from the first constructor or the caller's value from the second. Only TAG_LOCATION
     * (10) changes how rows after the first are drawn.
     */
    int tagSupplied;
    public CustomSpinnerAdapter(Context cntxt, int selectItemLayout, ArrayList dataArray) {
        super(cntxt,selectItemLayout,dataArray);
        this.context=cntxt;
        this.dataList = dataArray;
        this.layoutResourceId = selectItemLayout;
        robotoMedium = Typeface.createFromAsset(context.getAssets(), "roboto_medium.ttf");
        robotoRegular = Typeface.createFromAsset(context.getAssets(), "roboto_regular.ttf");
        fontAwesomeTypeFace = Typeface.createFromAsset(context.getAssets(),"fontawesome-webfont.ttf");

        inflater = (LayoutInflater)  cntxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        tagSupplied = -1;
    }

    public CustomSpinnerAdapter(Context cntxt, int selectItemLayout, ArrayList dataArray, int tagForAdapter) {
        super(cntxt,selectItemLayout,dataArray);
        this.context=cntxt;
        this.dataList = dataArray;
        this.layoutResourceId = selectItemLayout;
        robotoMedium = Typeface.createFromAsset(context.getAssets(), "roboto_medium.ttf");
        robotoRegular = Typeface.createFromAsset(context.getAssets(), "roboto_regular.ttf");
        // The location icon shown for TAG_LOCATION needs the icon font
        fontAwesomeTypeFace = Typeface.createFromAsset(context.getAssets(),"fontawesome-webfont.ttf");

        inflater = (LayoutInflater)  cntxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        tagSupplied = tagForAdapter;
    }

    @Override
    public Filter getFilter() {

        return filter;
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
     * Holds the item bound most recently by getCustomView and is overwritten on every call.
     */
    CustomSpinnerDO spinnerDO = null;

    public View getCustomView(int position, View convertView, ViewGroup parent, int tag) {
        // A new row is inflated on every call from the layout given to the constructor;
        // convertView is not read.
        View mySpinner = inflater.inflate(layoutResourceId, parent, false);

        spinnerDO = null;

        spinnerDO = (CustomSpinnerDO) dataList.get(position);

        TextView tvSpinnerName = (TextView) mySpinner.findViewById(R.id.sku_item_brand_name);
        // The layout must contain both ids. The check box is always hidden below, so only the name
        // shows.
        CheckBox dataHasAccessCheckBox = (CheckBox) mySpinner.findViewById(R.id.sku_selected_item);

        // The closed spinner gets left 0, top 10, right 10 and bottom 0 dp. Drop-down entries are
        // indented by 20 dp and padded 10 dp on the other three sides.
        if(tag == TAG_VIEW) {
            tvSpinnerName.setPadding(ViewUtils.convertDipToPixels(this.context, 0),ViewUtils.convertDipToPixels(this.context, 10),ViewUtils.convertDipToPixels(this.context, 10),ViewUtils.convertDipToPixels(this.context, 0));
        } else {
            tvSpinnerName.setPadding(ViewUtils.convertDipToPixels(this.context, 20),ViewUtils.convertDipToPixels(this.context, 10),ViewUtils.convertDipToPixels(this.context, 10),ViewUtils.convertDipToPixels(this.context, 10));
        }

        dataHasAccessCheckBox.setVisibility(View.GONE);

        // The first row is drawn as plain text in the regular font even when tagSupplied is
        // TAG_LOCATION, so it never carries the icon.
        if(position == 0) {
            tvSpinnerName.setTypeface(robotoRegular);
            try {
                tvSpinnerName.setText(spinnerDO.getName());
            } catch (Exception ex) {
                tvSpinnerName.setText(spinnerDO.getName());
            }
        } else {
            if(tagSupplied == TAG_LOCATION) {
                tvSpinnerName.setTypeface(fontAwesomeTypeFace);
                // The text is the icon string from resources, then three spaces, then the name,
                // all in the icon font. For example, a name North shows as the location glyph
                // followed by North.
                tvSpinnerName.setText(context.getResources().getString(R.string.icon_location) + "   " + spinnerDO.getName());
            } else {
                tvSpinnerName.setTypeface(robotoRegular);
                tvSpinnerName.setText(spinnerDO.getName());
            }
        }

        return mySpinner;
    }
}

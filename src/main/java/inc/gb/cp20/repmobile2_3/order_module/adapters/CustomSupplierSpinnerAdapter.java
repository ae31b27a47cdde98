/*
 * Adapts TBPARTY records for a spinner or filterable text field and shows each party's COL1 text
 * in a single TextView row. The constructor keeps a separate copy of the initial records in
 * tbpartyList. KFilter always searches that copy for a case-insensitive prefix match on COL14,
 * then replaces the adapter's contents with the matches. Collapsed and dropdown rows share one
 * layout and differ only in left padding, which the tag passed to getCustomView selects.
 */
package inc.gb.cp20.repmobile2_3.order_module.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.Models.TBPARTY;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.utility.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <h1>CustomSupplierSpinnerAdapter</h1>
 * The <b>CustomSupplierSpinnerAdapter</b> is a spinner adapter that binds views according to tag.
 */
public class CustomSupplierSpinnerAdapter extends ArrayAdapter<TBPARTY> {

    private Context context;
    private ArrayList<TBPARTY> dataList;
    int layoutResourceId;
    Typeface robotoMedium;
    Typeface fontAwesomeTypeFace;
    LayoutInflater inflater;
    int padding_10, padding_20, padding_0;
    /**
     * Scratch reference that is reassigned on every getCustomView call.
     */
    TBPARTY tbParty = null;
    private final int TAG_VIEW = 1;
    private final int TAG_DROPDOWN = 2;
    private final int TAG_LOCATION = 10;
    int tagSupplied = -1;
    /**
     * Copy of the initial data; filtering reads only this copy, so earlier filter results never
     * narrow a later search.
     */
    List<TBPARTY> tbpartyList = new ArrayList<TBPARTY>();
    List<TBPARTY> suggestions = new ArrayList<>();
    private Filter filter;

    /**
     * Custom Spinner Adapter
     *
     * @param data data-list for spinner
     */
    public CustomSupplierSpinnerAdapter(Context context, int layoutResourceId, ArrayList<TBPARTY> data) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.dataList = data;
        tbpartyList = new ArrayList<TBPARTY>(data);
        this.layoutResourceId = layoutResourceId;
        robotoMedium = Typeface.createFromAsset(this.context.getAssets(), "roboto_medium.ttf");
        fontAwesomeTypeFace = Typeface.createFromAsset(this.context.getAssets(), "fontawesome-webfont.ttf");
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tagSupplied = -1;
        // Paddings are converted from dp to pixels once here, so each row only applies the stored
        // values.
        padding_10 = ViewUtils.convertDipToPixels(this.context, 10);
        padding_0 = ViewUtils.convertDipToPixels(this.context, 0);
        padding_20 = ViewUtils.convertDipToPixels(this.context, 20);
        filter = new KFilter();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private class KFilter extends Filter {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Turns a chosen result into its COL1 text, the same text the row displays.
            return super.convertResultToString(((TBPARTY) resultValue).getCOL1());
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint != null) {
                suggestions = new ArrayList<TBPARTY>();
                for (TBPARTY customer : tbpartyList) {
                    // Prefix test on COL14 that ignores case: the constraint "ra" keeps "Radial"
                    // but not "Opera".
                    if (customer.getCOL14().toLowerCase().startsWith(constraint.toString().toLowerCase()))
                        suggestions.add(customer);
                }
                results.values = suggestions;
                results.count = suggestions.size();
            } else {
                // A null constraint yields a new copy of every record.
                results.values = new ArrayList<TBPARTY>(tbpartyList);
                results.count = tbpartyList.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            ArrayList<TBPARTY> myCollection = (ArrayList<TBPARTY>) filterResults.values;
            // An empty result leaves the current contents in place, so a constraint with no
            // matches keeps showing the previous list.
            if (filterResults != null && filterResults.count > 0) {
                clear();
                addAll(myCollection);
                notifyDataSetChanged();

            }

        }
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent, TAG_DROPDOWN);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent, TAG_VIEW);
    }

    public View getCustomView(final int position, View convertView, ViewGroup parent, int TAG) {
        // A new row is inflated on every call and convertView is not reused.
        View mView = inflater.inflate(layoutResourceId, parent, false);
        tbParty = null;
        tbParty = dataList.get(position);
        TextView tvName = (TextView) mView.findViewById(R.id.tvName);
        // The collapsed view gets no left padding while dropdown rows are indented by 20dp; top,
        // right and bottom are 10dp in both cases.
        if (TAG == TAG_VIEW)
            tvName.setPadding(padding_0, padding_10, padding_10, padding_10);
        else
            tvName.setPadding(padding_20, padding_10, padding_10, padding_10);
        tvName.setText(tbParty.getCOL1());
        return mView;
    }

}

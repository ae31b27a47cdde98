package inc.gb.cp20.repmobile2_3.mb_tot_data.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;

import java.util.ArrayList;

/**
 * Custom adapter class that displays the search results.
 *
 */
public class AutoCompleteAdapter extends ArrayAdapter<TBACTIVITY> {

    // Log tag
    private final String MY_DEBUG_TAG = "CustomAutoCompleteAdapter";

    // The search result
    private ArrayList<TBACTIVITY> items;
    /**
     * itemsAll is a shallow snapshot of the initial items and is always the filter source. items
     * is the list this ArrayAdapter displays, which clear() and add() rewrite, so each search
     * still covers the full original set.
     */
    private ArrayList<TBACTIVITY> itemsAll;
    private ArrayList<TBACTIVITY> suggestions;

    // For text drawing auto search
    Typeface robotoMedium;

    // inflate the custom auto complete view
    private int viewResourceId;

    /**
     * Custom adapter that display the dropdown view for auto complete
     */

    public AutoCompleteAdapter(Context context, int viewResourceId, ArrayList<TBACTIVITY> items) {
        super(context, viewResourceId, items);

        this.items = items;
        this.itemsAll = (ArrayList<TBACTIVITY>) items.clone();
        this.suggestions = new ArrayList<TBACTIVITY>();
        this.viewResourceId = viewResourceId;

        // The font is loaded from assets once per adapter rather than on every getView.
        robotoMedium = Typeface.createFromAsset(context.getAssets(), "roboto_medium.ttf");
    }

    /**
     * @param position    The position of the item that is displayed in the list
     * @param convertView The view and reusable view If it is null, it will
     *                    inflate a view as defined in this method
     * @param parent      View group that will hold a view object for future use
     */

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(viewResourceId, null);
        }

        TBACTIVITY products = items.get(position);

        if (products != null) {
            TextView lblName = (TextView) view.findViewById(android.R.id.text1);

            lblName.setTextSize(16);
            lblName.setTypeface(robotoMedium, Typeface.BOLD);

            if (lblName != null) {
                lblName.setText(products.getACTNAME());
            }
        }
        return view;
    }

    /**
     * Custom filter for auto complete suggestions.
     *
     */

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    /**
     * Custom Filter implementation for custom suggestions we provide.
     *
     */

    Filter nameFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            String str = ((TBACTIVITY) (resultValue)).getACTNAME();
            return str;
        }

        // Does a case-insensitive substring match on ACTNAME. A null constraint returns empty
        // results. Each call builds a fresh suggestions list and hands it out as the result
        // values.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                ArrayList<TBACTIVITY> suggestions = new ArrayList<TBACTIVITY>();

                for (TBACTIVITY actResult : itemsAll) {
                    if (actResult.getACTNAME().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        suggestions.add(actResult);
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();

                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<TBACTIVITY> filteredList = (ArrayList<TBACTIVITY>) results.values;

            // With zero matches the displayed list is left unchanged, so the previous suggestions
            // stay visible.
            if (results != null && results.count > 0) {
                clear();
                for (TBACTIVITY p : filteredList) {
                    add(p);
                }
                notifyDataSetChanged();
            }
        }
    };
}

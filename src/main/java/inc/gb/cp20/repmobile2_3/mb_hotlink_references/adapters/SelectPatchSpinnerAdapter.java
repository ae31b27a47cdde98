/*
 * Supplies TBDPL patches to a spinner, labelling each entry by its COL1 field. Count, item lookup
 * and both views read patchList instead of the list held by ArrayAdapter, so after refreshlist
 * swaps in a new list every lookup follows the new one. Each call builds a new TextView, with a
 * single ellipsized line for the closed spinner and padded text for the drop-down.
 */
package inc.gb.cp20.repmobile2_3.mb_hotlink_references.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.Models.TBDPL;

import java.util.ArrayList;
import java.util.List;

public class SelectPatchSpinnerAdapter extends ArrayAdapter<TBDPL> {

    private List<TBDPL> patchList;
    private Context context;
    private int textViewResourceId;

    public SelectPatchSpinnerAdapter(Context context, int textViewResourceId, List<TBDPL> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.textViewResourceId = textViewResourceId;
        this.patchList = objects;

    }

    /**
     * Reads patchList so the count matches the list last passed to refreshlist.
     */
    public int getCount() {
        return patchList.size();
    }

    public TBDPL getItem(int position) {
        return patchList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Builds a new label every time instead of reusing convertView; long names are cut to one
        // line that ends with an ellipsis.
        TextView label = new TextView(context);
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setLines(1);
        label.setPadding(25, 5, 25, 5);
        label.setTextColor(Color.BLACK);
        label.setText(patchList.get(position).getCOL1());

        return label;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows wrap onto more lines, because no line limit or ellipsis is set here.
        TextView label = new TextView(context);
        label.setPadding(10, 10, 10, 10);
        label.setTextColor(Color.BLACK);
        label.setText(patchList.get(position).getCOL1());

        return label;
    }

    public void refreshlist(ArrayList<TBDPL> list) {
        this.patchList = list;
        notifyDataSetChanged();
    }
}

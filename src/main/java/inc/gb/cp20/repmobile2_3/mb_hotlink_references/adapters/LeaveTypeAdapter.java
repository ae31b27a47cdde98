/*
 * Spinner adapter for a list of TBLEVBAL entries that shows each entry's LEAVENAME in a plain
 * black TextView, both in the closed spinner and in its dropdown.
 */
package inc.gb.cp20.repmobile2_3.mb_hotlink_references.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.Models.TBLEVBAL;

import java.util.List;

public class LeaveTypeAdapter extends ArrayAdapter<TBLEVBAL> {

    private Context context;
    private int textViewResourceId;
    private List<TBLEVBAL> leavetypelist;

    public LeaveTypeAdapter(Context context, int textViewResourceId, List<TBLEVBAL> leavetypelist) {
        super(context, textViewResourceId, leavetypelist);
        this.context = context;
        this.textViewResourceId = textViewResourceId;
        this.leavetypelist = leavetypelist;
    }

    @Override
    public int getCount() {
        // Counts and items come straight from the list passed to the constructor, not from
        // ArrayAdapter's internal copy.
        return leavetypelist.size();
    }

    @Override
    public TBLEVBAL getItem(int arg0) {
        return leavetypelist.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The position doubles as the item id.
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new TextView with 10-pixel padding is built on every call; convertView is never
        // reused.
        TextView label = new TextView(context);
        label.setPadding(10, 10, 10, 10);
        label.setTextColor(Color.BLACK);
        label.setText(leavetypelist.get(position).getLEAVENAME());
        return label;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Dropdown rows are built exactly like the closed-spinner view.
        TextView label = new TextView(context);
        label.setPadding(10, 10, 10, 10);
        label.setTextColor(Color.BLACK);
        label.setText(leavetypelist.get(position).getLEAVENAME());
        return label;
    }
}

/*
 * Spinner adapter for deletion-reason rows that builds a new black TextView showing each row's
 * PARAMNAME, with tighter padding for the closed spinner than for the dropdown entries. The count
 * and the items come from the list given to the constructor, so position 0 is whatever that list
 * holds first, and an item's ID equals its position.
 */
package inc.gb.cp20.repmobile2_3.newexpandablelist;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.Models.TBDELRSN;

import java.util.List;

public class customerDeleteReasonTypeSpinner extends ArrayAdapter<TBDELRSN> {

    private Context context;
    private int textViewResourceId1;
    private int textViewResourceId;
    private List<TBDELRSN> typelist;

    public customerDeleteReasonTypeSpinner(Context context, int textViewResourceId1,int textViewResourceId,
                                           List<TBDELRSN> objects) {
        // Only the second int argument goes to ArrayAdapter. Both are kept in fields, but the row
        // views here are created in code rather than from either resource.
        super(context, textViewResourceId,objects);
        this.context = context;
        this.textViewResourceId1=textViewResourceId1;
        this.textViewResourceId=textViewResourceId;
        this.typelist = objects;

    }

    @Override
    public int getCount() {
        return typelist.size();
    }

    @Override
    public TBDELRSN getItem(int position) {
        return typelist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused; each call returns a new view.
        TextView txtspinner = new TextView(context);
        txtspinner.setPadding(3, 3, 3, 3);
        txtspinner.setTextColor(Color.BLACK);
        txtspinner.setText(typelist.get(position).getPARAMNAME());
        return txtspinner;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView txtspinner = new TextView(context);
        txtspinner.setPadding(10, 10, 10, 10);
        txtspinner.setTextColor(Color.BLACK);
        txtspinner.setText(typelist.get(position).getPARAMNAME());
        return txtspinner;

    }
}

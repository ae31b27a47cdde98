/*
 * Spinner adapter for location rows that creates a new TextView for each row instead of inflating
 * the layout passed in. The closed spinner shows the location icon string from resources, then the
 * name, in the font loaded from the fontawesome-webfont.ttf asset so that the icon glyph renders.
 * The dropdown list shows only the name, in the default font. The count and the items come
 * straight from the list given to the constructor, and an item's ID is its position.
 */
package inc.gb.cp20.repmobile2_3.newexpandablelist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.Models.TBLOCATION;
import inc.gb.cp20.repmobile2_3.R;

import java.util.List;

public class customerDeleteCitiesTypeSpinner extends ArrayAdapter<TBLOCATION> {
    Typeface font;
    private Context context;
    private int textViewResourceId;
    private List<TBLOCATION> typelist;

    public customerDeleteCitiesTypeSpinner(Context context, int textViewResourceId, int textViewResourceId1,
                                           List<TBLOCATION> objects) {
        super(context, textViewResourceId1, objects);
        this.context = context;
        this.typelist = objects;
        font = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");

    }

    @Override
    public int getCount() {
        return typelist.size();
    }

    @Override
    public TBLOCATION getItem(int position) {
        return typelist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView txtspinner = new TextView(context);
        txtspinner.setPadding(3, 3, 3, 3);

        txtspinner.setTextColor(Color.BLACK);
        // Three spaces separate the icon from the name. convertView is ignored, so every call
        // makes a new view.
        txtspinner.setText(context.getResources().getString(R.string.icon_location) + "   " + typelist.get(position).getLOC_NAME());
        txtspinner.setTypeface(font);
        return txtspinner;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView txtspinner = new TextView(context);
        txtspinner.setPadding(10, 10, 10, 10);
        txtspinner.setTextColor(Color.BLACK);
        txtspinner.setText(typelist.get(position).getLOC_NAME());
        return txtspinner;

    }
}

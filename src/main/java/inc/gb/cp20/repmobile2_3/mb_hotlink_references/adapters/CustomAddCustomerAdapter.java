/*
 * Binds a String array to a spinner. The closed spinner and each drop-down entry both go through
 * getCustomView, so they share one row layout and one padding.
 */
package inc.gb.cp20.repmobile2_3.mb_hotlink_references.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.utility.ViewUtils;

public class CustomAddCustomerAdapter extends ArrayAdapter {

    private Context context;

    private String[] array;

    /**
     * Pixel sizes for 10, 0 and 20 dp, converted once here by ViewUtils so that binding a row
     * doesn't repeat the conversion.
     */
    int padding_10;
    int padding_0;
    int padding_20;

    public CustomAddCustomerAdapter(Context context, int textViewResourceId, String[] array) {
        super(context, textViewResourceId, array);
        this.context = context;
        this.array = array;

        padding_10 = ViewUtils.convertDipToPixels(context,10);
        padding_0 = ViewUtils.convertDipToPixels(context,0);
        padding_20 = ViewUtils.convertDipToPixels(context,20);
    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        return getCustomView(position, cnvtView, prnt);
    }

    @Override
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        return getCustomView(pos, cnvtView, prnt);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // A new row is inflated from day_activity_item on each call. The parent supplies layout
        // params, but the row is not attached to it, because the spinner adds the row itself.
        View mySpinner = inflater.inflate(R.layout.day_activity_item, parent, false);

        TextView tvName = (TextView) mySpinner.findViewById(R.id.tvName);
        // Padding is 0 dp on the left and 10 dp on the other sides. The position must lie within
        // array, or the lookup below throws.
        tvName.setPadding(padding_0,padding_10,padding_10,padding_10);
        tvName.setText(array[position]);

        return mySpinner;
    }
}

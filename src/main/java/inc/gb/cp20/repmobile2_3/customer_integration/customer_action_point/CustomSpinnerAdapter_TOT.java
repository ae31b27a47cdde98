/*
 * Supplies spinner rows for a list of TBACTIVITY records, showing each activity name. getView and
 * getDropDownView both go through getCustomView, which inflates a fresh row, hides its checkbox
 * and sets the padding for either the closed view or a dropdown row. Position 0 is treated as the
 * first entry, and a trailing asterisk in its name is drawn in bold red. When the adapter is built
 * with tagSupplied equal to TAG_LOCATION, every other row shows a location icon glyph in front of
 * the name, drawn in the icon font.
 */
package inc.gb.cp20.repmobile2_3.customer_integration.customer_action_point;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.utility.ViewUtils;

import java.util.ArrayList;

/**
 * getCustomView casts each dataList entry to TBACTIVITY, so the list must hold only TBACTIVITY
 * objects despite the String type parameter.
 */
public class CustomSpinnerAdapter_TOT extends ArrayAdapter<String> {

    private final int TAG_VIEW = 1;
    private final int TAG_DROPDOWN = 2;
    private final int TAG_LOCATION = 10;
    TBACTIVITY tbactivity = null;
    /**
     * -1 means no location icons; only the four-argument constructor can set it to TAG_LOCATION
     * (10).
     */
    int tagSupplied = -1;
    int layoutResourceId;
    Typeface robotoMedium;
    LayoutInflater inflater;
    Typeface fontAwesomeTypeFace;
    private Context context;
    private ArrayList dataList;

    public CustomSpinnerAdapter_TOT(Context context, int layoutResourceId, ArrayList dataList) {
        super(context, layoutResourceId, dataList);
        this.context = context;
        this.dataList = dataList;
        this.layoutResourceId = layoutResourceId;
        robotoMedium = Typeface.createFromAsset(context.getAssets(), "roboto_medium.ttf");
        fontAwesomeTypeFace = Typeface.createFromAsset(this.context.getAssets(), "fontawesome-webfont.ttf");
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tagSupplied = -1;
    }

    /**
     * This is the only constructor that sets tagSupplied. It also loads fontAwesomeTypeFace.
     */
    public CustomSpinnerAdapter_TOT(Context context, int layoutResourceId, ArrayList dataList, int tagSupplied) {
        super(context, layoutResourceId, dataList);
        this.context = context;
        this.dataList = dataList;
        this.layoutResourceId = layoutResourceId;
        robotoMedium = Typeface.createFromAsset(context.getAssets(), "roboto_medium.ttf");
        fontAwesomeTypeFace = Typeface.createFromAsset(this.context.getAssets(), "fontawesome-webfont.ttf");
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.tagSupplied = tagSupplied;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent, TAG_DROPDOWN);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent, TAG_VIEW);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent, int tag) {
        // convertView is not reused; every call inflates a new row.
        View row = inflater.inflate(layoutResourceId, parent, false);
        tbactivity = null;
        tbactivity = (TBACTIVITY) dataList.get(position);
        final TextView brandName = (TextView) row.findViewById(R.id.sku_item_brand_name);
        final CheckBox checkBox = (CheckBox) row.findViewById(R.id.sku_selected_item);
        if (tag == TAG_VIEW) {
            // The closed view has no left padding but keeps 10dp on the bottom, unlike the 20dp
            // left indent of dropdown rows.
            brandName.setPadding(ViewUtils.convertDipToPixels(context, 00), ViewUtils.convertDipToPixels(context, 10), ViewUtils.convertDipToPixels(context, 10), ViewUtils.convertDipToPixels(context, 10));
        } else {
            brandName.setPadding(ViewUtils.convertDipToPixels(context, 20), ViewUtils.convertDipToPixels(context, 10), ViewUtils.convertDipToPixels(context, 10), ViewUtils.convertDipToPixels(context, 10));
        }
        checkBox.setVisibility(View.GONE);

        // Only the first row gets the asterisk handling; later rows show the name as it is, or
        // with the location icon.
        if (position == 0) {//First item

            brandName.setTypeface(robotoMedium);
            // If anything in the asterisk handling throws, the catch falls back to showing the raw
            // name unchanged.
            try {
                // Example: "Visit type*" contains "*" and ends with it, so the text becomes "Visit
                // type" followed by a bold red "*". "A*B" contains "*" but ends with "B", so it is
                // shown plain.
                if (tbactivity.getACTNAME().contains("*")) {
                    String temp = tbactivity.getACTNAME().substring(tbactivity.getACTNAME().length() - 1, tbactivity.getACTNAME().length());
                    if (temp.equals("*")) {
                        brandName.setText(Html.fromHtml(tbactivity.getACTNAME().substring(0, tbactivity.getACTNAME().length() - 1) + "<font color=red><b>*</b></font>"));
                    } else {
                        brandName.setText(tbactivity.getACTNAME());
                    }
                } else {
                    brandName.setText(tbactivity.getACTNAME());
                }
            } catch (Exception e) {
                brandName.setText(tbactivity.getACTNAME());
            }
        } else {
            // Rows after the first get the icon only when the four-argument constructor was given
            // 10; three spaces separate the glyph from the name.
            if (tagSupplied == TAG_LOCATION) {
                brandName.setTypeface(fontAwesomeTypeFace);
                brandName.setText(context.getResources().getString(R.string.icon_location) + "   " + tbactivity.getACTNAME());
            } else {
                brandName.setTypeface(robotoMedium);
                brandName.setText(tbactivity.getACTNAME());
            }
        }

        return row;
    }

}

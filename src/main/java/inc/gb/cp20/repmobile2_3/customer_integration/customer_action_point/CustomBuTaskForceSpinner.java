/*
 * Supplies spinner rows for a list of TBBUTF records, showing each record's BU task force text.
 * The closed spinner view and every dropdown row both go through getCustomView. It inflates a new
 * row on each call, reads the record at that position and hides the row's checkbox. The only
 * difference between the two cases is the padding around the text.
 */
package inc.gb.cp20.repmobile2_3.customer_integration.customer_action_point;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.Models.TBBUTF;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.utility.ViewUtils;

import java.util.ArrayList;

/**
 * Although typed as ArrayAdapter<String>, getCustomView casts each dataList entry to TBBUTF, so
 * the list passed in must hold only TBBUTF objects or drawing a row throws ClassCastException.
 */
public class CustomBuTaskForceSpinner extends ArrayAdapter<String> {

    /**
     * TAG_VIEW and TAG_DROPDOWN are passed to getCustomView only to choose the padding of the
     * text.
     */
    private final int TAG_VIEW = 1;
    private final int TAG_DROPDOWN = 2;
    private final int TAG_LOCATION = 10;
    TBBUTF tbbutf = null;
    int tagSupplied = -1;
    int layoutResourceId;
    Typeface robotoMedium, fontAwesomeTypeFace, robotoRegular;
    LayoutInflater inflater;
    private Context context;
    private ArrayList dataList;

    public CustomBuTaskForceSpinner(Context context, int layoutResourceId, ArrayList dataList) {
        super(context, layoutResourceId, dataList);
        this.context = context;
        this.dataList = dataList;
        this.layoutResourceId = layoutResourceId;
        robotoMedium = Typeface.createFromAsset(context.getAssets(), "roboto_medium.ttf");
        robotoRegular = Typeface.createFromAsset(this.context.getAssets(), "roboto_regular.ttf");
        fontAwesomeTypeFace = Typeface.createFromAsset(this.context.getAssets(), "fontawesome-webfont.ttf");
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tagSupplied = -1;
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
        // convertView is ignored, so a new row is inflated every time Android asks for one, even
        // when a recycled row is offered.
        View row = inflater.inflate(layoutResourceId, parent, false);
        tbbutf = null;
        // The field is overwritten on every call, so it only holds the record of the row drawn
        // most recently.
        tbbutf = (TBBUTF) dataList.get(position);
        final TextView brandName = (TextView) row.findViewById(R.id.sku_item_brand_name);
        final CheckBox checkBox = (CheckBox) row.findViewById(R.id.sku_selected_item);
        if (tag == TAG_VIEW) {
            // Closed spinner view: no left or bottom padding, and 10dp top and right, so the text
            // sits flush with the spinner's edge.
            brandName.setPadding(ViewUtils.convertDipToPixels(context, 00), ViewUtils.convertDipToPixels(context, 10), ViewUtils.convertDipToPixels(context, 10), ViewUtils.convertDipToPixels(context, 00));
        } else {
            // Dropdown rows are indented 20dp on the left, with 10dp on the other three sides.
            brandName.setPadding(ViewUtils.convertDipToPixels(context, 20), ViewUtils.convertDipToPixels(context, 10), ViewUtils.convertDipToPixels(context, 10), ViewUtils.convertDipToPixels(context, 10));
        }
        // The layout's checkbox is never used for this list, so every row hides it.
        checkBox.setVisibility(View.GONE);

        brandName.setTypeface(robotoRegular);
        brandName.setText(tbbutf.getBUTASKFORCE());

        return row;
    }

}

/*
 * Adapter that shows a list of TBACTIVITY records in a spinner as their activity names. Both the
 * closed view and the drop-down rows are built by getCustomView, which inflates a fresh row from
 * the supplied layout, hides its check box and sets the name text. Only the first entry gets extra
 * handling: a name ending in "*" has that star drawn red and bold through HTML. The list passed in
 * must hold TBACTIVITY objects, because each element is cast to that type when its row is built.
 */
package inc.gb.cp20.repmobile2_3.tot_data;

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

public class CustomSpinnerAdapterJWUL extends ArrayAdapter<String>
{
    private final int TAG_VIEW = 1;
    private final int TAG_DROPDOWN = 2;
    private final int TAG_LOCATION = 10;
    /**
     * Overwritten on every getCustomView call, so it holds the record of the row built most
     * recently, not the selected one.
     */
    TBACTIVITY tbactivity = null;
    Typeface robotoMedium;
    Typeface fontAwesomeTypeFace;

    /**
     * Set to -1 by the three-argument constructor and to the caller's value by the four-argument
     * one.
     */
    int tagSupplied = -1;
    private ArrayList dataList;
    private Context context;
    LayoutInflater inflater;
    int layoutResourceId;

    /**
     * Pixel sizes for 10, 0 and 20 dp, worked out once per adapter from the context's display
     * metrics.
     */
    int padding_10, padding_0, padding_20;

    /**
     * Loads both typefaces from the app's assets.
     */
    public CustomSpinnerAdapterJWUL(Context context, int layoutResourceId,
                                    ArrayList dataList)
    {
        super(context, layoutResourceId, dataList);
        this.context = context;
        this.dataList = dataList;
        this.layoutResourceId = layoutResourceId;
        robotoMedium = Typeface.createFromAsset(context.getAssets(),
                "roboto_medium.ttf");
        fontAwesomeTypeFace = Typeface.createFromAsset(this.context.getAssets(), "fontawesome-webfont.ttf");

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.tagSupplied = -1;

        padding_10 = ViewUtils.convertDipToPixels(this.context, 10);
        padding_0 = ViewUtils.convertDipToPixels(this.context, 0);
        padding_20 = ViewUtils.convertDipToPixels(this.context, 20);

    }

    /**
     * Loads only the Roboto typeface, so fontAwesomeTypeFace stays null for adapters built this
     * way.
     */
    public CustomSpinnerAdapterJWUL(Context context, int layoutResourceId,
                                    ArrayList dataList, int tagSupplied)
    {
        super(context, layoutResourceId, dataList);
        this.context = context;
        this.dataList = dataList;
        this.layoutResourceId = layoutResourceId;
        robotoMedium = Typeface.createFromAsset(context.getAssets(),
                "roboto_medium.ttf");
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.tagSupplied = tagSupplied;

        padding_10 = ViewUtils.convertDipToPixels(this.context, 10);
        padding_0 = ViewUtils.convertDipToPixels(this.context, 0);
        padding_20 = ViewUtils.convertDipToPixels(this.context, 20);
    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt)
    {
        return getCustomView(position, cnvtView, prnt, TAG_DROPDOWN);
    }

    @Override
    public View getView(int pos, View cnvtView, ViewGroup prnt)
    {
        return getCustomView(pos, cnvtView, prnt, TAG_VIEW);
    }

    public View getCustomView(int position, View convertView,
                              final ViewGroup parent, int tag)
    {
        // A new row is inflated on every call, so nothing from a previously displayed row carries
        // over.
        View row = inflater.inflate(layoutResourceId, parent,
                false);

        tbactivity = null;
        // ClassCastException if the element is not a TBACTIVITY, and IndexOutOfBoundsException if
        // position is past the list's end.
        tbactivity = (TBACTIVITY) dataList.get(position);

        TextView item_value = (TextView) row
                .findViewById(R.id.sku_item_brand_name);

        CheckBox item_check = (CheckBox) row.findViewById(R.id.sku_selected_item);
        // The shared row layout has a selection box that this spinner never shows.
        item_check.setVisibility(View.GONE);

        // Only the first entry is checked for a trailing star; every later entry is shown exactly
        // as stored.
        if (position == 0)
        {
            // An empty name fails the contains test, so the substring calls never get a negative
            // index. Anything thrown here, for instance by a null name, falls back to the plain
            // name in the catch.
            try
            {
                // A trailing "*" on the first entry is shown as a red bold mark
                if (tbactivity.getACTNAME().contains("*") && tbactivity.getACTNAME().substring(tbactivity.getACTNAME().length()-1,tbactivity.getACTNAME().length()).equals("*"))
                {
                    // For "Select Activity*" the text becomes "Select Activity" followed by a red
                    // bold "*".
                    item_value.setText(Html.fromHtml(tbactivity.getACTNAME().substring(0,tbactivity.getACTNAME().length()-1)+"<font color=red><b>*</b></font>"));

                }
                else
                {
                    item_value.setText(tbactivity.getACTNAME());

                }

            }catch (Exception e)
            {
                item_value.setText(tbactivity.getACTNAME());
            }
        }
        else
        {
            // Entries after the first are set as plain text, even when they end in "*".
            item_value.setText(tbactivity.getACTNAME());

        }

        return row;
    }


}

/*
 * Feeds spinner rows from a list of CustomSpinnerModel items, using one custom row layout for both
 * the closed spinner and its dropdown. Each row shows the item's getSpinnerText value in the
 * spinnerTextview field.
 */
package inc.gb.cp20.repmobile2_3.Detailing;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.Models.CustomSpinnerModel;
import inc.gb.cp20.repmobile2_3.R;

import java.util.ArrayList;

public class CustomPlaylistSpinnerAdapter extends ArrayAdapter<CustomSpinnerModel> {
    private Context activity;
    private ArrayList data;
    public Resources res;
    CustomSpinnerModel tempValues = null;
    LayoutInflater inflater;

    /**
     * objects must hold only CustomSpinnerModel items, since getCustomView casts each one.
     */
    public CustomPlaylistSpinnerAdapter(Context context, int textViewResourceId,
                                        ArrayList objects, Resources resLocal) {
        super(context, textViewResourceId, objects);

        // Assign the context
        this.activity = context;

        // Store the data set
        this.data = objects;

        // Get layout inflator
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Get the resources
        this.res = resLocal;

    }


    /**
     * The dropdown and the closed spinner share getCustomView, so both look the same.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // call method to make custom view
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertview, ViewGroup parent) {

        // A new row is inflated on every call; convertview is not consulted.
        View row = inflater.inflate(R.layout.custom_playlist_spinner_layout, parent, false);
        tempValues = null;
        // The raw list is read by position and cast, so a wrong item type throws
        // ClassCastException.
        tempValues = (CustomSpinnerModel) data.get(position);

        TextView audio_title = (TextView) row.findViewById(R.id.spinnerTextview);


        audio_title.setText(tempValues.getSpinnerText());

        return row;
    }
}

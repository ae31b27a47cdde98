/*
 * Callback through which the RCPA screens ask a host to open the add-competitor and see-doctors
 * dialogs for a TBBRAND brand.
 */
package inc.gb.cp20.repmobile2_3.RCPA_Data.interfaces;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.mb_rcpa_data.adapter.RCPACustomListViewAdapter;

import java.util.ArrayList;

public interface ShowPopUpCallback {
    public void showAddCompititorDialog(Context mContext, View gridLabel, TBBRAND brand, RecyclerView list, int resource);

    /**
     * Passes the adapter, row position and selected-product list so the implementer can act on the
     * row that opened the dialog.
     */
    void showSeeDoctorsDialog(Context context, TBBRAND item, RCPACustomListViewAdapter adapter, int position, ArrayList<TBBRAND> mSelectedProduct);
}

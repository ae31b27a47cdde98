/*
 * Callback with the same two dialogs as ShowPopUpCallback, but each brand is passed as a HashMap
 * of String keys to Object values and the list uses RCPACustomListViewAdapterNew.
 */
package inc.gb.cp20.repmobile2_3.RCPA_Data.interfaces;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.mb_rcpa_data.adapter.RCPACustomListViewAdapterNew;

import java.util.ArrayList;
import java.util.HashMap;

public interface ShowPopUpCallbackNew {
    public void showAddCompititorDialog(Context mContext, View gridLabel, HashMap<String, Object> brand, RecyclerView list, int resource);

    /**
     * The selected products arrive as a list of such maps, one map per product.
     */
    void showSeeDoctorsDialog(Context context, HashMap<String, Object> item, RCPACustomListViewAdapterNew adapter, int position, ArrayList<HashMap<String, Object>> mSelectedProduct);
}

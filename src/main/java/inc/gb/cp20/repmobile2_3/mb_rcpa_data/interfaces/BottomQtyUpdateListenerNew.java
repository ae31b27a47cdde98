/*
 * Callback pair for map-backed rows; the edited row's map and its quantity field go to the host.
 */
package inc.gb.cp20.repmobile2_3.mb_rcpa_data.interfaces;

import android.widget.EditText;

import java.util.HashMap;

/**
 * Same as BottomQtyUpdateListener for the lists whose rows are HashMap<String, Object>.
 */
public interface BottomQtyUpdateListenerNew {

    void updateQty(HashMap<String, Object> data, EditText qtyView);

    void refreshBottomLayout();
}

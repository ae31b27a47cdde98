/*
 * Callback that receives both brand lists after a drop has changed them, so the screen can refresh
 * its adapters or store the new order.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.focus_brands.interfaces;

import inc.gb.cp20.repmobile2_3.customer_integration.customer_history.full_history_pojo.HistoryRCPAResponseDO;

import java.util.ArrayList;
import java.util.List;

public interface OnDragListener {
    void onDrag(ArrayList<HistoryRCPAResponseDO> selectedBrandList, List<HistoryRCPAResponseDO> allBrandList);
}

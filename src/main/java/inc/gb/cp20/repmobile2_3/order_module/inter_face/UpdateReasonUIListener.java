/*
 * Callback contract that hands a listener an insertion-ordered map of OrderSIO entries keyed by
 * string.
 */
package inc.gb.cp20.repmobile2_3.order_module.inter_face;

import inc.gb.cp20.repmobile2_3.order_module.model.OrderSIO;

import java.util.LinkedHashMap;

public interface UpdateReasonUIListener {
    void updateReasonUi(LinkedHashMap<String, OrderSIO> orderSIOMap);
}

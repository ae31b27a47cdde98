/*
 * Callback for adding or removing a list of free SKUs under a scheme id.
 */
package inc.gb.cp20.repmobile2_3.order_module;

import inc.gb.cp20.repmobile2_3.order_module.model.TBFREEQTY;

import java.util.ArrayList;

public interface FreeSkuHashmapListener {

    void addFreeSku(String schemeId, ArrayList<TBFREEQTY> freeSKu);
    void removeFreeSku(String schemeId);
}

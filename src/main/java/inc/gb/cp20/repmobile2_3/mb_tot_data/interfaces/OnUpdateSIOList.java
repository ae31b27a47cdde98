/*
 * Callback delivering an SIO list to its implementer on update.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces;

import inc.gb.cp20.repmobile2_3.reportingmodule.dao.SIO;

import java.util.ArrayList;

public interface OnUpdateSIOList {
    void onListUpdate(ArrayList<SIO> sioList);
}

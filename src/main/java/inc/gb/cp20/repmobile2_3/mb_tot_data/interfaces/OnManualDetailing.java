/*
 * Callback that passes a single TBBRAND to its implementer.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces;

import inc.gb.cp20.repmobile2_3.Models.TBBRAND;

public interface OnManualDetailing {
    void onManualDetailed(TBBRAND tbbrand);
}

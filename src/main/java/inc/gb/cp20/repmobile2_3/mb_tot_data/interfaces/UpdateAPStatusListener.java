/*
 * Callback that hands one TXNACTPOINT to the implementer.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces;

import inc.gb.cp20.repmobile2_3.Models.TXNACTPOINT;

public interface UpdateAPStatusListener {
    void onAPStatusUpdate(TXNACTPOINT txnactpoint);
}

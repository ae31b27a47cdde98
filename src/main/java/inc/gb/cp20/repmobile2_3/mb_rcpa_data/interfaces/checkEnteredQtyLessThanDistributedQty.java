/*
 * A single synchronous check the list calls before accepting a typed own-brand quantity; both
 * quantities arrive as strings, along with the brand and its count view.
 */
package inc.gb.cp20.repmobile2_3.mb_rcpa_data.interfaces;

import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.Models.TBBRAND;

/**
 * Asks the host of the RCPA list whether a new own-brand quantity may replace the previous one
 * (false = the host asks the user first).
 */
public interface checkEnteredQtyLessThanDistributedQty {

    boolean CheckDistributedQty(String qty, String previousOwnQty, TBBRAND objTBBrand, TextView countView);
}

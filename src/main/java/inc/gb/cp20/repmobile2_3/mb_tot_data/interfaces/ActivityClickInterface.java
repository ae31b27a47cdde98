/*
 * Callback receiving a clicked TBACTIVITY together with its list position.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces;

import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;

public interface ActivityClickInterface {
    void onActivityClicked(TBACTIVITY tbactivity, int position);
}

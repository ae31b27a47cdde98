/*
 * Callback receiving the selected TBPRDBAND rows when a done button is pressed.
 */
package inc.gb.cp20.repmobile2_3.offline_order;

import inc.gb.cp20.repmobile2_3.Models.TBPRDBAND;

import java.util.ArrayList;

public interface OfflineDialogListener {

    void offlineDoneBtnClicked(ArrayList<TBPRDBAND> selectedbrandList);
}

/*
 * Callback that receives a list of TBPRDBAND records through doneBtnClicked.
 */
package inc.gb.cp20.repmobile2_3.order_module;

import inc.gb.cp20.repmobile2_3.Models.TBPRDBAND;

import java.util.ArrayList;

public interface OrderDialogListener {
    public void doneBtnClicked(ArrayList<TBPRDBAND> bandDetails);
}

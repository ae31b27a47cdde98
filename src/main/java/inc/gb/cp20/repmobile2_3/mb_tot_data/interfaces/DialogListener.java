/*
 * Single callback that hands back a TBBRAND list together with a selected SIO list.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces;

import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.SIO;

import java.util.ArrayList;

public interface DialogListener {
    void doneBtnClicked(ArrayList<TBBRAND> listBrand, ArrayList<SIO> listSIOSelected);
}

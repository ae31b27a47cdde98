/*
 * Implementer supplies an SIO backup list and receives a selected brand count.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces;

import inc.gb.cp20.repmobile2_3.reportingmodule.dao.SIO;

import java.util.ArrayList;

public interface BrandCountInterface {
    ArrayList<SIO> getSIOListforBackup();
    void getSelectedBrandCount(int size);
}

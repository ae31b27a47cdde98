/*
 * Lets a list report how many brands are selected and fetch a backup list.
 */
package inc.gb.cp20.repmobile2_3.offline_order;

import inc.gb.cp20.repmobile2_3.Models.TBPRDBAND;

import java.util.ArrayList;

public interface SkuCountInterface {
    void getSelectedBrandCount(int count);

    ArrayList<TBPRDBAND> getTBPRDBANDListforBackup();
}

/*
 * Callback interface for reporting filter choices and item selections on TBPARTY entries, and for
 * supplying the unplanned list.
 */
package inc.gb.cp20.repmobile2_3.mb_hotlink_references.listeneres;

import inc.gb.cp20.repmobile2_3.Models.TBPARTY;

import java.util.ArrayList;

public interface OnFilterListener {
    void onFilterApply(int filter);

    void onItemSelected(TBPARTY item, boolean isChecked);

    ArrayList<TBPARTY> getUnplannedList();

    void onSelectItem(int position);
}

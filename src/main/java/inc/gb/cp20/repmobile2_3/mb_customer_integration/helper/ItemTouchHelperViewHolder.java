/*
 * Hooks a row holder implements to change its look while dragged or swiped.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.helper;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}

/*
 * Lets a list adapter remove or reorder items after swipes and drags.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.helper;

public interface ItemTouchHelperAdapter {

    void onItemDismiss(int position);

    boolean onItemMove(int fromPosition, int toPosition);
}

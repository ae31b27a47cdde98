/*
 * Single-method callback that receives an int named lastUpdatedPosition.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.interfaces;

public interface DateClickInterface {

    void changeDateTime(int lastUpdatedPosition);
}

/*
 * Callback passing an order of type T with amount and discount strings.
 */
package inc.gb.cp20.repmobile2_3.order_module;

public interface OrderAmountDiscountListener<T> {
    public void onAmountUpdate(T order, String amount,String discount);
}

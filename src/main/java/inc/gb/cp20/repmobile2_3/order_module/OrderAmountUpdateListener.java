/*
 * Callback passing an order of type T with its amount string.
 */
package inc.gb.cp20.repmobile2_3.order_module;

public interface OrderAmountUpdateListener<T> {
    void onAmountUpdate(T order, String amount);
}

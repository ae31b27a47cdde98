/*
 * Callback that receives a reason code, a reason name and a delete-order flag.
 */
package inc.gb.cp20.repmobile2_3.order_module;

public interface ReasonListener {
    public void reasonSelected(String reasonCode, String reasonName,boolean deleteOrder);
}

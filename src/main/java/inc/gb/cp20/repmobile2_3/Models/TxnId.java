/*
 * Carries a single transaction id string, which is set through its only accessor.
 */
package inc.gb.cp20.repmobile2_3.Models;

/**
 * A transaction id in the joint call reporting request.
 */
public class TxnId {

    private String txnId;

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }
}

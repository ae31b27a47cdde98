/*
 * Mutable pair linking one transaction id to one batch number. Neither value is checked, so nulls
 * and duplicate pairs pass through unchanged.
 */
package inc.gb.cp20.repmobile2_3.Models;

/**
 * Remembers which upload batch a transaction id went out in, so that the batch's
 * acknowledgement can mark it (SampleSync.updateBatchData).
 */
public class BatchNumberVo {

    private String betchNo;
    private String txnId;

    public String getBetchNo() {
        return betchNo;
    }

    public void setBetchNo(String betchNo) {
        this.betchNo = betchNo;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }
}

package inc.gb.cp20.repmobile2_3.sample_sync;

/**
 * Output record of processed transaction data.
 */
public final class ProcessDataOutputDO {

    /** The c r d date. */
    public String CRDDATE;

    /** The b a t c h no. */
    public String BATCHNO;

    /** The t x n id. */
    public String TXNID;

    /** The s t a t us. */
    public String STATUS;

    /** The t x n type. */
    public String TXNTYPE = "";

    /**
     * Leaves every field null except TXNTYPE, which starts as "".
     */
    public ProcessDataOutputDO() {

    }

    /**
     * Creates a record with batch number, transaction id and status.
     * @param batchno
     * @param txnid
     * @param status
     */
    public ProcessDataOutputDO(String batchno, String txnid, String status) {
        // CRDDATE stays null and TXNTYPE keeps its "" default; set them separately if needed.
        this.BATCHNO = batchno;
        this.TXNID = txnid;
        this.STATUS = status;
    }

    /**
     * Gets the c r d date.
     *
     * @return the c r d date
     */
    public String getCRDDATE() {
        return CRDDATE;
    }

    /**
     * Sets the c r d date.
     *
     * @param crdDATE
     *          the new c r d date
     */
    public void setCRDDATE(String crdDATE) {
        CRDDATE = crdDATE;
    }

    /**
     * Gets the b a t c h no.
     *
     * @return the b a t c h no
     */
    public String getBATCHNO() {
        return BATCHNO;
    }

    /**
     * Sets the b a t c h no.
     *
     * @param bATCHNO
     *          the new b a t c h no
     */
    public void setBATCHNO(String bATCHNO) {
        BATCHNO = bATCHNO;
    }

    /**
     * Gets the t x n id.
     *
     * @return the t x n id
     */
    public String getTXNID() {
        return TXNID;
    }

    /**
     * Sets the t x n id.
     *
     * @param tXNID
     *          the new t x n id
     */
    public void setTXNID(String tXNID) {
        TXNID = tXNID;
    }

    /**
     * Gets the s t a t us.
     *
     * @return the s t a t us
     */
    public String getSTATUS() {
        return STATUS;
    }

    /**
     * Sets the s t a t us.
     *
     * @param sTATUS
     *          the new s t a t us
     */
    public void setSTATUS(String sTATUS) {
        STATUS = sTATUS;
    }

    /**
     * Gets the t x n type.
     *
     * @return the t x n type
     */
    public String getTXNTYPE() {
        return TXNTYPE;
    }

    /**
     * Sets the t x n type.
     *
     * @param tXNTYPE
     *          the new t x n type
     */
    public void setTXNTYPE(String tXNTYPE) {
        TXNTYPE = tXNTYPE;
    }

}

package inc.gb.cp20.repmobile2_3.Models;

/**
 * Both fields are public and start null. OUT is stored as given, with no check on its value.
 */
public class SyncDataOut {

    public String TXNID;
    public String OUT;

    /**
     *
     * @return
     * The TXNID
     */
    public String getTXNID() {
        return TXNID;
    }

    /**
     *
     * @param TXNID
     * The TXNID
     */
    public void setTXNID(String TXNID) {
        this.TXNID = TXNID;
    }

    /**
     *
     * @return
     * The OUT
     */
    public String getOUT() {
        return OUT;
    }

    /**
     *
     * @param OUT
     * The OUT
     */
    public void setOUT(String OUT) {
        this.OUT = OUT;
    }

}

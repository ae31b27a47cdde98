/*
 * Mutable holder for four string values with one plain getter and setter per field; the fields are
 * package-private, so code in this package can also read or assign them directly without going
 * through the accessors.
 */
package inc.gb.cp20.repmobile2_3.sample_sync;

/**
 * Acknowledgment data holding the BATCHNO, REPCODE, CLIENTID and OUT values.
 */

public class AckPrcData {
    String CLIENTID;
    String REPCODE;
    String BATCHNO;
    String OUT;

    public String getCLIENTID() {
        return CLIENTID;
    }

    public void setCLIENTID(String CLIENTID) {
        this.CLIENTID = CLIENTID;
    }

    public String getREPCODE() {
        return REPCODE;
    }

    public void setREPCODE(String REPCODE) {
        this.REPCODE = REPCODE;
    }

    public String getBATCHNO() {
        return BATCHNO;
    }

    public void setBATCHNO(String BATCHNO) {
        this.BATCHNO = BATCHNO;
    }

    public String getOUT() {
        return OUT;
    }

    public void setOUT(String OUT) {
        this.OUT = OUT;
    }
}

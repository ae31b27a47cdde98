/*
 * Carries CLIENTID, REPCODE, BATCHCODE and OUT strings in public fields, with getters and setters
 * for each. The only constructor takes all four, so every instance is built with every value
 * supplied, though any of them may be null.
 */
package inc.gb.cp20.repmobile2_3.Models;

public class SyncDetailingAckPOJO {

    public String CLIENTID;
    public String REPCODE;
    public String BATCHCODE;
    public String OUT;

    /**
     * The parameters arrive as client id, rep code, batch code, out. The assignments run in a
     * different order but map each parameter to its matching field.
     */
    public  SyncDetailingAckPOJO(String ClientID, String repCode, String Batchcode, String out)
    {
        this.BATCHCODE = Batchcode;
        this.CLIENTID = ClientID;
        this.REPCODE = repCode;
        this.OUT = out;
    }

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

    public String getBATCHCODE() {
        return BATCHCODE;
    }

    public void setBATCHCODE(String BATCHCODE) {
        this.BATCHCODE = BATCHCODE;
    }

    public String getOUT() {
        return OUT;
    }

    public void setOUT(String OUT) {
        this.OUT = OUT;
    }
}

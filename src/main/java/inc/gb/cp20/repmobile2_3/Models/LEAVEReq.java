/*
 * Wraps one Leave record with a client ID and rep code; the fields are public as well as reachable
 * through accessors, and nothing ties these codes to the ones inside the Leave.
 */
package inc.gb.cp20.repmobile2_3.Models;

public class LEAVEReq {
    public String CLIENTID;
    public Leave Leave;
    public String REPCODE;

    public String getCLIENTID() {
        return CLIENTID;
    }

    public void setCLIENTID(String CLIENTID) {
        this.CLIENTID = CLIENTID;
    }

    public Leave getLeave() {
        return Leave;
    }

    public void setLeave(Leave l) {
        this.Leave = l;
    }

    public String getREPCODE() {
        return REPCODE;
    }

    public void setREPCODE(String REPCODE) {
        this.REPCODE = REPCODE;
    }
}

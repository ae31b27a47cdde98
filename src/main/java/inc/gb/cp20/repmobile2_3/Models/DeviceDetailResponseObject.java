/*
 * Holds five String values, CLIENTID, REPCODE, BATCHNO, OUT and MSG, reachable both as public
 * fields and through getters and setters.
 */
package inc.gb.cp20.repmobile2_3.Models;

public class DeviceDetailResponseObject {

    /**
     * Each field starts as "". When the object is made through its no-arg constructor, a key
     * absent from the parsed input leaves an empty string, not null.
     */
    public String CLIENTID = "";
    public String REPCODE = "";
    public String BATCHNO = "";
    public String OUT = "";
    public String MSG = "";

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

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }


}

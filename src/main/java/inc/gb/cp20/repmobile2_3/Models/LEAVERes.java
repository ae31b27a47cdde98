/*
 * Holds a leave result: client ID, rep code, the Leave under LEAVEDATA, and MSG and OUT strings.
 * With no @SerializedName, a Gson mapping uses these exact field names as keys, so renaming a
 * field changes which key is matched.
 */
package inc.gb.cp20.repmobile2_3.Models;

public class LEAVERes {
    public String CLIENTID;
    public Leave LEAVEDATA;
    public String MSG;
    public String OUT;
    public String REPCODE;

    public String getCLIENTID() {
        return CLIENTID;
    }

    public void setCLIENTID(String CLIENTID) {
        this.CLIENTID = CLIENTID;
    }

    public Leave getLEAVEDATA() {
        return LEAVEDATA;
    }

    public void setLEAVEDATA(Leave l) {
        this.LEAVEDATA = l;
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public String getOUT() {
        return OUT;
    }

    public void setOUT(String OUT) {
        this.OUT = OUT;
    }

    public String getREPCODE() {
        return REPCODE;
    }

    public void setREPCODE(String REPCODE) {
        this.REPCODE = REPCODE;
    }
}

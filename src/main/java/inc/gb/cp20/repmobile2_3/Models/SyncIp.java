package inc.gb.cp20.repmobile2_3.Models;

import java.util.List;

/**
 * SendData starts null and must be set before it is read or iterated. The public mixed-case field
 * names act as keys for any reflection-based serializer, so renaming one changes its key.
 */
public class SyncIp {

    public String CLIENTID;
    public String REPCODE;
    public List<SyncData> SendData;

    /**
     *
     * @return
     * The CLIENTID
     */
    public String getCLIENTID() {
        return CLIENTID;
    }

    /**
     *
     * @param CLIENTID
     * The CLIENTID
     */
    public void setCLIENTID(String CLIENTID) {
        this.CLIENTID = CLIENTID;
    }

    /**
     *
     * @return
     * The REPCODE
     */
    public String getREPCODE() {
        return REPCODE;
    }

    /**
     *
     * @param REPCODE
     * The REPCODE
     */
    public void setREPCODE(String REPCODE) {
        this.REPCODE = REPCODE;
    }

    /**
     *
     * @return
     * The SendData
     */
    public List<SyncData> getSendData() {
        return SendData;
    }

    /**
     *
     * @param SendData
     * The SendData
     */
    public void setSendData(List<SyncData> SendData) {
        this.SendData = SendData;
    }

}

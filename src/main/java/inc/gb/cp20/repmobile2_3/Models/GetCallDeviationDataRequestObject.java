/*
 * Wraps a CLIENTID and a REPCODE with a DATA list of CallDeviationData, each JSON key fixed by
 * @SerializedName.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCallDeviationDataRequestObject {

    @SerializedName("CLIENTID")
    @Expose
    private String cLIENTID;
    @SerializedName("REPCODE")
    @Expose
    private String rEPCODE;
    /**
     * DATA starts null, not empty. getDATA returns the same list object that was set, so a change
     * made through either reference shows in the other.
     */
    @SerializedName("DATA")
    @Expose
    private List<CallDeviationData> data = null;

    public String getREPCODE() {
        return rEPCODE;
    }

    public void setREPCODE(String rEPCODE) {
        this.rEPCODE = rEPCODE;
    }

    public List<CallDeviationData> getDATA() {
        return data;
    }

    public void setDATA(List<CallDeviationData> data) {
        this.data = data;
    }

    public String getCLIENTID() {
        return cLIENTID;
    }

    public void setCLIENTID(String cLIENTID) {
        this.cLIENTID = cLIENTID;
    }

}

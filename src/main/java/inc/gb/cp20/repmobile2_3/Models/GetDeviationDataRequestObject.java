/*
 * Wraps a CLIENTID and a REPCODE with a DATA list of DeviationData. It has the same shape as
 * GetCallDeviationDataRequestObject, but a different element type.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetDeviationDataRequestObject {

    @SerializedName("CLIENTID")
    @Expose
    private String cLIENTID;
    @SerializedName("REPCODE")
    @Expose
    private String rEPCODE;
    /**
     * DATA starts null. Under default Gson settings, a null list is left out of the output, while
     * an empty list is written as an empty array.
     */
    @SerializedName("DATA")
    @Expose
    private List<DeviationData> data = null;

    public String getREPCODE() {
        return rEPCODE;
    }

    public void setREPCODE(String rEPCODE) {
        this.rEPCODE = rEPCODE;
    }

    public List<DeviationData> getDATA() {
        return data;
    }

    public void setDATA(List<DeviationData> data) {
        this.data = data;
    }

    public String getCLIENTID() {
        return cLIENTID;
    }

    public void setCLIENTID(String cLIENTID) {
        this.cLIENTID = cLIENTID;
    }

}

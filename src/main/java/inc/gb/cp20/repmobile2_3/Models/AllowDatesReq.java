/*
 * Holds the two values Gson writes under the keys CLIENTID and REPCODE; both stay null until set,
 * and Gson leaves null fields out of its JSON by default.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllowDatesReq {
    @SerializedName("CLIENTID")
    @Expose
    private String CLIENTID;
    @SerializedName("REPCODE")
    @Expose
    private String REPCODE;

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


}

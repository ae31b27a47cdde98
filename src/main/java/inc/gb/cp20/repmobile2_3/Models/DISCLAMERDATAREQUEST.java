/*
 * Carries three String values that Gson writes and reads under the upper-case keys CLIENTID, BU
 * and REPCODE, using plain accessors with no checks.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DISCLAMERDATAREQUEST {
    /**
     * The field names equal their JSON keys. The annotations keep those keys fixed even if a field
     * is renamed.
     */
    @SerializedName("CLIENTID")
    @Expose
    private String CLIENTID;
    @SerializedName("BU")
    @Expose
    private String BU;
    @SerializedName("REPCODE")
    @Expose
    private String REPCODE;

    public String getCLIENTID() {
        return CLIENTID;
    }

    public void setCLIENTID(String CLIENTID) {
        this.CLIENTID = CLIENTID;
    }

    public String getBU() {
        return BU;
    }

    public void setBU(String BU) {
        this.BU = BU;
    }

    public String getREPCODE() {
        return REPCODE;
    }

    public void setREPCODE(String REPCODE) {
        this.REPCODE = REPCODE;
    }
}

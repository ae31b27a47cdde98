/*
 * Carries five string values, BU, CLIENTID, PCODE, PTYPE and REPCODE, which Gson maps to JSON keys
 * with the same names. Unlike the other profile classes, its fields have no initial value and the
 * class is not Serializable. Any field left unset therefore stays null, and a default Gson omits
 * null fields from the JSON it writes.
 */
package inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditProfile {

    @SerializedName("BU")
    @Expose
    private String BU;
    @SerializedName("CLIENTID")
    @Expose
    private String CLIENTID;
    /**
     * Here PCODE carries a key annotation, whereas the PCODE field in BASIC has none.
     */
    @SerializedName("PCODE")
    @Expose
    private String PCODE;


    @SerializedName("PTYPE")
    @Expose
    private String PTYPE;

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

    public String getPCODE() {
        return PCODE;
    }

    public void setPCODE(String PCODE) {
        this.PCODE = PCODE;
    }

    public String getPTYPE() {
        return PTYPE;
    }

    public void setPTYPE(String PTYPE) {
        this.PTYPE = PTYPE;
    }

    public String getBU() {
        return BU;
    }

    public void setBU(String BU) {
        this.BU = BU;
    }
}

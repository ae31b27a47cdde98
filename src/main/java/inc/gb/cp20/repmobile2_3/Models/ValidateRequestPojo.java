/*
 * Holds the CLIENTID, REPCODE, BU, GEOCODE and PCODE strings that Gson writes as JSON, each set
 * and read through a plain accessor.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateRequestPojo {

    /**
     * Fields start as null, so with Gson's default settings an unset field is omitted from the
     * JSON instead of being sent as an empty value.
     */
    @Expose
    @SerializedName("CLIENTID")
    private String cLIENTID;
    @Expose
    @SerializedName("REPCODE")
    private String rEPCODE;
    /**
     * The field bu is lower case while its accessors are getBU and setBU; the wire key comes from
     * SerializedName.
     */
    @Expose
    @SerializedName("BU")
    private String bu;
    @Expose
    @SerializedName("GEOCODE")
    private String gEOCODE;
    @Expose
    @SerializedName("PCODE")
    private String pCODE;

    public String getCLIENTID() {
        return cLIENTID;
    }

    public void setCLIENTID(String cLIENTID) {
        this.cLIENTID = cLIENTID;
    }

    public String getREPCODE() {
        return rEPCODE;
    }

    public void setREPCODE(String rEPCODE) {
        this.rEPCODE = rEPCODE;
    }

    public String getBU() {
        return bu;
    }

    public void setBU(String bu) {
        this.bu = bu;
    }

    public String getGEOCODE() {
        return gEOCODE;
    }

    public void setGEOCODE(String gEOCODE) {
        this.gEOCODE = gEOCODE;
    }

    public String getPCODE() {
        return pCODE;
    }

    public void setPCODE(String pCODE) {
        this.pCODE = pCODE;
    }

}

/*
 * Carries old and new LAT and LONG values as strings, together with CLIENTID, REPCODE, PCODE,
 * DOCTYPE and REMARK values. Each field sits behind a plain getter and setter, and Gson serializes
 * it under its annotated key.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagCustomer {

    /**
     * Every field starts as an empty string, so an unset field is still written to the JSON as an
     * empty value instead of being omitted, which is how default Gson treats null.
     */
    @Expose
    @SerializedName("CLIENTID")
    private String CLIENTID =  "" ;

    @Expose
    @SerializedName("REPCODE")
    private String REPCODE =  "" ;

    @Expose
    @SerializedName("PCODE")
    private String PCODE =  "" ;

    /**
     * Coordinates are kept as text with no parsing or range check, so whatever string the caller
     * sets, including a malformed number, is sent as is.
     */
    @Expose
    @SerializedName("LATOLD")
    private String LATOLD =  "" ;

    @Expose
    @SerializedName("LATNEW")
    private String LATNEW =  "" ;

    @Expose
    @SerializedName("LONGOLD")
    private String LONGOLD =  "" ;

    @Expose
    @SerializedName("LONGNEW")
    private String LONGNEW =  "" ;

    @Expose
    @SerializedName("DOCTYPE")
    private String DOCTYPE =  "" ;

    @Expose
    @SerializedName("REMARK")
    private String REMARK =  "" ;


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

    public String getLATOLD() {
        return LATOLD;
    }

    public void setLATOLD(String LATOLD) {
        this.LATOLD = LATOLD;
    }

    public String getLATNEW() {
        return LATNEW;
    }

    public void setLATNEW(String LATNEW) {
        this.LATNEW = LATNEW;
    }

    public String getLONGOLD() {
        return LONGOLD;
    }

    public void setLONGOLD(String LONGOLD) {
        this.LONGOLD = LONGOLD;
    }

    public String getLONGNEW() {
        return LONGNEW;
    }

    public void setLONGNEW(String LONGNEW) {
        this.LONGNEW = LONGNEW;
    }

    public String getDOCTYPE() {
        return DOCTYPE;
    }

    public void setDOCTYPE(String DOCTYPE) {
        this.DOCTYPE = DOCTYPE;
    }

    public String getREMARK() {
        return REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }
}

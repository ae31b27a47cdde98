/*
 * Holds nine strings that Gson maps to the annotated JSON keys, each behind a plain getter and
 * setter; no method transforms a value.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VisitDatum {

    @Expose
    @SerializedName("TXNID")
    private String tXNID;
    @Expose
    @SerializedName("TXNDATE")
    private String tXNDATE;
    @Expose
    @SerializedName("PCODE")
    private String pCODE;
    @Expose
    @SerializedName("PTYPE")
    private String pTYPE;
    /**
     * The JSON keys here are IN_TIME and OUT_TIME with underscores, while the getters are
     * getINTIME and getOUTTIME. A JSON string whose keys are INTIME and OUTTIME would leave these
     * two fields unset, so values moving between such types have to be copied through the
     * accessors.
     */
    @Expose
    @SerializedName("IN_TIME")
    private String iNTIME;
    @Expose
    @SerializedName("OUT_TIME")
    private String oUTTIME;

    /**
     * No field has an initializer, so a key absent from the JSON leaves its getter returning null,
     * and an unset field is left out of Gson output by default.
     */
    @Expose
    @SerializedName("SESSION_NAME")
    private String sESSIONNAME ;

    @Expose
    @SerializedName("COMMENTS")
    private String cOMMENTS ;

    @Expose
    @SerializedName("LOCATION")
    private String lOCATION ;


    public String getLOCATION() {
        return lOCATION;
    }

    public void setLOCATION(String lOCATION) {
        this.lOCATION = lOCATION;
    }

    public String getSESSIONNAME() {
        return sESSIONNAME;
    }

    public void setSESSIONNAME(String sESSIONNAME) {
        this.sESSIONNAME = sESSIONNAME;
    }

    public String getCOMMENTS() {
        return cOMMENTS;
    }

    public void setCOMMENTS(String cOMMENTS) {
        this.cOMMENTS = cOMMENTS;
    }

    public String getTXNDATE() {
        return tXNDATE;
    }

    public void setTXNDATE(String tXNDATE) {
        this.tXNDATE = tXNDATE;
    }

    public String getPTYPE() {
        return pTYPE;
    }

    public void setPTYPE(String pTYPE) {
        this.pTYPE = pTYPE;
    }

    public String getINTIME() {
        return iNTIME;
    }

    public void setINTIME(String iNTIME) {
        this.iNTIME = iNTIME;
    }

    public String getOUTTIME() {
        return oUTTIME;
    }

    public void setOUTTIME(String oUTTIME) {
        this.oUTTIME = oUTTIME;
    }

    public String getTXNID() {
        return tXNID;
    }

    public void setTXNID(String tXNID) {
        this.tXNID = tXNID;
    }

    public String getPCODE() {
        return pCODE;
    }

    public void setPCODE(String pCODE) {
        this.pCODE = pCODE;
    }

}

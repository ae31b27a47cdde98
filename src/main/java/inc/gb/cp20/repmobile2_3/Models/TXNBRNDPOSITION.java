/*
 * Holds a record of nine string fields that Gson converts to and from JSON, including TXNID,
 * BRANDCODE and TAGCODE along with time and marker values. It extends nothing, so its JSON carries
 * only the keys declared here. No field has an initializer, so each getter returns null until a
 * setter or JSON value supplies it, and Gson's default settings omit null fields from output.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TXNBRNDPOSITION {

    @SerializedName("TXNID")
    @Expose
    private String TXNID;

    public String getTXNID() {
        return TXNID;
    }

    public void setTXNID(String value) {
        this.TXNID = value;
    }

    /**
     * TXNDATE and DATETIME are separate strings with no parsing here, and this class neither links
     * nor checks them.
     */
    @SerializedName("TXNDATE")
    @Expose
    private String TXNDATE;

    public String getTXNDATE() {
        return TXNDATE;
    }

    public void setTXNDATE(String value) {
        this.TXNDATE = value;
    }

    @SerializedName("BRANDCODE")
    @Expose
    private String BRANDCODE;

    public String getBRANDCODE() {
        return BRANDCODE;
    }

    public void setBRANDCODE(String value) {
        this.BRANDCODE = value;
    }

    @SerializedName("TAGCODE")
    @Expose
    private String TAGCODE;

    public String getTAGCODE() {
        return TAGCODE;
    }

    public void setTAGCODE(String value) {
        this.TAGCODE = value;
    }

    @SerializedName("DATETIME")
    @Expose
    private String DATETIME;

    public String getDATETIME() {
        return DATETIME;
    }

    public void setDATETIME(String value) {
        this.DATETIME = value;
    }

    /**
     * SYNCFLAG, DRAFT, KEY_COL and OPRTN are opaque strings to this class. Their values are set
     * and interpreted elsewhere.
     */
    @SerializedName("SYNCFLAG")
    @Expose
    private String SYNCFLAG;

    public String getSYNCFLAG() {
        return SYNCFLAG;
    }

    public void setSYNCFLAG(String value) {
        this.SYNCFLAG = value;
    }


    @SerializedName("DRAFT")
    @Expose
    private String DRAFT;

    public String getDRAFT() {
        return DRAFT;
    }

    public void setDRAFT(String value) {
        this.DRAFT = value;
    }

    @SerializedName("KEY_COL")
    @Expose
    private String KEY_COL;

    public String getKEY_COL() {
        return KEY_COL;
    }

    public void setKEY_COL(String value) {
        this.KEY_COL = value;
    }

    @SerializedName("OPRTN")
    @Expose
    private String OPRTN;

    public String getOPRTN() {
        return OPRTN;
    }

    public void setOPRTN(String value) {
        this.OPRTN = value;
    }
}

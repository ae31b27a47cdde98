/*
 * Holds one record of thirteen string values that Gson maps to JSON through each field's
 * @SerializedName key, including the same SYNCFLAG, DATETIME, LAT, LNG, DRAFT, KEY_COL and OPRTN
 * fields as TXNDEL. With no declared constructor, an instance starts with every field null and is
 * filled by setters or by Gson. The accessors keep values exactly as given.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TXNINPUTS {
    @SerializedName("TXNID")
    @Expose
    private String TXNID;
    @SerializedName("ENTRYNO")
    @Expose
    private String ENTRYNO;
    @SerializedName("INPUTCODE")
    @Expose
    private String INPUTCODE;
    @SerializedName("BRANDCODE")
    @Expose
    private String BRANDCODE;
    /**
     * QUANTITY is text, so "5" and "05" are different values here. Any arithmetic requires the
     * reader to parse it first and to handle null or non-numeric input.
     */
    @SerializedName("QUANTITY")
    @Expose
    private String QUANTITY;
    @SerializedName("SYNCFLAG")
    @Expose
    private String SYNCFLAG;
    @SerializedName("DATETIME")
    @Expose
    private String DATETIME;
    @SerializedName("LAT")
    @Expose
    private String LAT;
    @SerializedName("LNG")
    @Expose
    private String LNG;
    @SerializedName("DRAFT")
    @Expose
    private String DRAFT;
    @SerializedName("KEY_COL")
    @Expose
    private String KEY_COL;
    @SerializedName("OPRTN")
    @Expose
    private String OPRTN;
    /**
     * AMT is also stored as text, with no parsing or rounding, and under Gson's default settings a
     * null AMT is left out of the JSON entirely.
     */
    @SerializedName("AMT")
    @Expose
    private String AMT;

    public String getTXNID() {
        return TXNID;
    }

    public void setTXNID(String TXNID) {
        this.TXNID = TXNID;
    }

    public String getENTRYNO() {
        return ENTRYNO;
    }

    public void setENTRYNO(String ENTRYNO) {
        this.ENTRYNO = ENTRYNO;
    }

    public String getINPUTCODE() {
        return INPUTCODE;
    }

    public void setINPUTCODE(String INPUTCODE) {
        this.INPUTCODE = INPUTCODE;
    }

    public String getBRANDCODE() {
        return BRANDCODE;
    }

    public void setBRANDCODE(String BRANDCODE) {
        this.BRANDCODE = BRANDCODE;
    }

    public String getQUANTITY() {
        return QUANTITY;
    }

    public void setQUANTITY(String QUANTITY) {
        this.QUANTITY = QUANTITY;
    }

    public String getSYNCFLAG() {
        return SYNCFLAG;
    }

    public void setSYNCFLAG(String SYNCFLAG) {
        this.SYNCFLAG = SYNCFLAG;
    }

    public String getDATETIME() {
        return DATETIME;
    }

    public void setDATETIME(String DATETIME) {
        this.DATETIME = DATETIME;
    }

    public String getLAT() {
        return LAT;
    }

    public void setLAT(String LAT) {
        this.LAT = LAT;
    }

    public String getLNG() {
        return LNG;
    }

    public void setLNG(String LNG) {
        this.LNG = LNG;
    }

    public String getDRAFT() {
        return DRAFT;
    }

    public void setDRAFT(String DRAFT) {
        this.DRAFT = DRAFT;
    }

    public String getKEY_COL() {
        return KEY_COL;
    }

    public void setKEY_COL(String KEY_COL) {
        this.KEY_COL = KEY_COL;
    }

    public String getOPRTN() {
        return OPRTN;
    }

    public void setOPRTN(String OPRTN) {
        this.OPRTN = OPRTN;
    }

    public String getAMT() {
        return AMT;
    }

    public void setAMT(String AMT) {
        this.AMT = AMT;
    }
}

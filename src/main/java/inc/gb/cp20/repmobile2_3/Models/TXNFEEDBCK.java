/*
 * Holds one record of thirteen string values that Gson maps to JSON through the key in each
 * @SerializedName, including the same SYNCFLAG, DATETIME, LAT, LNG, DRAFT, KEY_COL and OPRTN
 * fields that TXNDEL carries. The class declares no constructor, so an instance comes from the
 * implicit no-argument one with every field null and is then filled by setters or by Gson. The
 * accessors pass values through unchanged and accept null.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TXNFEEDBCK {

    @SerializedName("TXNID")
    @Expose
    private String TXNID;
    @SerializedName("ENTRYNO")
    @Expose
    private String ENTRYNO;
    @SerializedName("BRANDCODE")
    @Expose
    private String BRANDCODE;
    /**
     * RATING is stored as text and nothing here parses it, so any numeric range or comparison has
     * to be applied by the code that reads it.
     */
    @SerializedName("RATING")
    @Expose
    private String RATING;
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
    @SerializedName("PARAMETER")
    @Expose
    private String PARAMETER;
    @SerializedName("KEY_COL")
    @Expose
    private String KEY_COL;
    @SerializedName("OPRTN")
    @Expose
    private String OPRTN;
    /**
     * Under Gson's default settings, a field left null here, such as an unset SKUCODE, is left out
     * of the serialized JSON rather than written as null.
     */
    @SerializedName("SKUCODE")
    @Expose
    private String SKUCODE;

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

    public String getBRANDCODE() {
        return BRANDCODE;
    }

    public void setBRANDCODE(String BRANDCODE) {
        this.BRANDCODE = BRANDCODE;
    }

    public String getRATING() {
        return RATING;
    }

    public void setRATING(String RATING) {
        this.RATING = RATING;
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

    public String getPARAMETER() {
        return PARAMETER;
    }

    public void setPARAMETER(String PARAMETER) {
        this.PARAMETER = PARAMETER;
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

    public String getSKUCODE() {
        return SKUCODE;
    }

    public void setSKUCODE(String SKUCODE) {
        this.SKUCODE = SKUCODE;
    }
}

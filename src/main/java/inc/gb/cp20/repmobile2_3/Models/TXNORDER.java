/*
 * Carries seventeen text fields of one record between Java and JSON through Gson annotations, with
 * plain getters and setters and no validation. Each @SerializedName repeats its field's own name,
 * fixing the JSON key so a rename on the Java side does not change the JSON form. Every field
 * starts as null, so an unset field is left out of Gson output unless the Gson instance serializes
 * nulls. The class does not implement Serializable.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Its fields are those of TXNSAMPLE plus CUST_TYPE, CUST_CODE, ADD_TO_MASTER and EMAIL; the two
 * classes share no supertype, so a change to a common field has to be made in each.
 */
public class TXNORDER {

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
     * QUANTITY is text, not a number; Gson reads a JSON string or number into it as text, and
     * callers do any parsing and handle null or non-numeric values.
     */
    @SerializedName("QUANTITY")
    @Expose
    private String QUANTITY;
    @SerializedName("CUST_TYPE")
    @Expose
    private String CUST_TYPE;
    @SerializedName("CUST_CODE")
    @Expose
    private String CUST_CODE;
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

    @SerializedName("SKUCODE")
    @Expose
    private String SKUCODE;
    @SerializedName("ADD_TO_MASTER")
    @Expose
    private String ADD_TO_MASTER;
    @SerializedName("EMAIL")
    @Expose
    private String EMAIL;
    /**
     * AMT is likewise text, kept in exactly the form it was set or read in.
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

    public String getCUST_TYPE() {
        return CUST_TYPE;
    }

    public void setCUST_TYPE(String CUST_TYPE) {
        this.CUST_TYPE = CUST_TYPE;
    }

    public String getCUST_CODE() {
        return CUST_CODE;
    }

    public void setCUST_CODE(String CUST_CODE) {
        this.CUST_CODE = CUST_CODE;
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

    public String getSKUCODE() {
        return SKUCODE;
    }

    public void setSKUCODE(String SKUCODE) {
        this.SKUCODE = SKUCODE;
    }

    public String getADD_TO_MASTER() {
        return ADD_TO_MASTER;
    }

    public void setADD_TO_MASTER(String ADD_TO_MASTER) {
        this.ADD_TO_MASTER = ADD_TO_MASTER;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getAMT() {
        return AMT;
    }

    public void setAMT(String AMT) {
        this.AMT = AMT;
    }
}

/*
 * Maps a flat record of twelve String values to JSON through Gson annotations, with a getter and
 * setter per field and no further logic. Each field carries a @SerializedName key identical to its
 * Java name, so renaming a Java field does not change the JSON key. @Expose keeps a field included
 * when Gson is configured to serialise only exposed fields. Fields have no initialiser and there
 * is no explicit constructor, so every value starts as null, unlike the empty-string defaults of
 * the other models.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TXNCUSTOMER {

    /**
     * Unset fields stay null, and Gson by default leaves null fields out of the JSON it writes. A
     * record on which only some setters were called therefore serialises to an object without the
     * missing keys.
     */
    @Expose
    @SerializedName("TXNID")
    private String TXNID;

    @Expose
    @SerializedName("ENTRYNO")
    private String ENTRYNO;

    @Expose
    @SerializedName("CUST_TYPE")
    private String CUST_TYPE;

    @Expose
    @SerializedName("CUST_CODE")
    private String CUST_CODE;

    /**
     * CUST_COUNT is kept as a String, so counting or summing needs an explicit parse that can fail
     * on null, empty or non-numeric text.
     */
    @Expose
    @SerializedName("CUST_COUNT")
    private String CUST_COUNT;

    @Expose
    @SerializedName("SYNCFLAG")
    private String SYNCFLAG;

    @Expose
    @SerializedName("DATETIME")
    private String DATETIME;

    @Expose
    @SerializedName("LAT")
    private String LAT;

    @Expose
    @SerializedName("LNG")
    private String LNG;

    @Expose
    @SerializedName("DRAFT")
    private String DRAFT;

    @Expose
    @SerializedName("KEY_COL")
    private String KEY_COL;

    @Expose
    @SerializedName("OPRTN")
    private String OPRTN;

    /**
     * Accessors only read or replace the field reference, so after setTXNID(null) the JSON written
     * by Gson simply lacks the TXNID key under default settings.
     */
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

    public String getCUST_COUNT() {
        return CUST_COUNT;
    }

    public void setCUST_COUNT(String CUST_COUNT) {
        this.CUST_COUNT = CUST_COUNT;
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
}

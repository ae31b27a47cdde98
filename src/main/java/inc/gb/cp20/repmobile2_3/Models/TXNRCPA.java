/*
 * Holds a sixteen-field text record that Gson maps to and from JSON, with each JSON key pinned by
 * @SerializedName to the field's own name. Getters and setters are pass-throughs with no checks,
 * and every field starts as null. TXNRCPADTL carries these same sixteen fields plus three more
 * without sharing a supertype, so a change to a common field needs making in both classes. The
 * class is not Serializable, so ObjectOutputStream cannot write it.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Accessor order differs from field order; Gson reads and writes the fields directly and ignores
 * the accessors, so reordering either has no effect on the JSON keys.
 */
public class TXNRCPA {

    @SerializedName("TXNID")
    @Expose
    private String TXNID;
    @SerializedName("ENTRYNO")
    @Expose
    private String ENTRYNO;
    @SerializedName("BRANDCODE")
    @Expose
    private String BRANDCODE;
    @SerializedName("SKUCODE")
    @Expose
    private String SKUCODE;
    /**
     * COMP_CODE, BRANDCODE and SKUCODE are independent strings; nothing here checks that they
     * agree with each other or with the UL_ fields below.
     */
    @SerializedName("COMP_CODE")
    @Expose
    private String COMP_CODE;
    /**
     * QUANTITY is text; Gson accepts a JSON number or string for it, and callers parse it and
     * handle null, empty or non-numeric values.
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
     * The three UL_ fields are stored beside the code fields with no link between them; setting
     * any one field never changes another.
     */
    @SerializedName("UL_SKUNAME")
    @Expose
    private String UL_SKUNAME;
    @SerializedName("UL_BRNDNAME")
    @Expose
    private String UL_BRNDNAME;
    @SerializedName("UL_CMPNAME")
    @Expose
    private String UL_CMPNAME;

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

    public String getBRANDCODE() {
        return BRANDCODE;
    }

    public void setBRANDCODE(String BRANDCODE) {
        this.BRANDCODE = BRANDCODE;
    }

    public String getSKUCODE() {
        return SKUCODE;
    }

    public void setSKUCODE(String SKUCODE) {
        this.SKUCODE = SKUCODE;
    }

    public String getCOMP_CODE() {
        return COMP_CODE;
    }

    public void setCOMP_CODE(String COMP_CODE) {
        this.COMP_CODE = COMP_CODE;
    }

    public String getQUANTITY() {
        return QUANTITY;
    }

    public void setQUANTITY(String QUANTITY) {
        this.QUANTITY = QUANTITY;
    }

    public String getUL_SKUNAME() {
        return UL_SKUNAME;
    }

    public void setUL_SKUNAME(String UL_SKUNAME) {
        this.UL_SKUNAME = UL_SKUNAME;
    }

    public String getUL_BRNDNAME() {
        return UL_BRNDNAME;
    }

    public void setUL_BRNDNAME(String UL_BRNDNAME) {
        this.UL_BRNDNAME = UL_BRNDNAME;
    }

    public String getUL_CMPNAME() {
        return UL_CMPNAME;
    }

    public void setUL_CMPNAME(String UL_CMPNAME) {
        this.UL_CMPNAME = UL_CMPNAME;
    }
}

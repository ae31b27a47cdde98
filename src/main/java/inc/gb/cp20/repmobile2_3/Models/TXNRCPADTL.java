/*
 * Holds a nineteen-field text record mapped to and from JSON by Gson: the sixteen fields of
 * TXNRCPA followed by PCODE, PNAME and SPECIALITY. It repeats those fields rather than extending
 * TXNRCPA, so converting between the two means copying each field by hand, and a TXNRCPA cannot be
 * passed where this type is expected. Every field starts as null and the accessors store and
 * return values unchanged. Each @SerializedName repeats the field's name, fixing the JSON key
 * independently of the Java identifier.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TXNRCPADTL {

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
    @SerializedName("COMP_CODE")
    @Expose
    private String COMP_CODE;
    /**
     * QUANTITY is stored as text; nothing here parses it, so totals or comparisons across records
     * need the caller to convert it and to handle null.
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
    @SerializedName("UL_SKUNAME")
    @Expose
    private String UL_SKUNAME;
    @SerializedName("UL_BRNDNAME")
    @Expose
    private String UL_BRNDNAME;
    @SerializedName("UL_CMPNAME")
    @Expose
    private String UL_CMPNAME;
    /**
     * PCODE, PNAME and SPECIALITY are the three fields TXNRCPA lacks; a JSON object holding them
     * that is read as TXNRCPA loses them without error, because Gson skips keys with no matching
     * field.
     */
    @SerializedName("PCODE")
    @Expose
    private String PCODE;
    @SerializedName("PNAME")
    @Expose
    private String PNAME;
    @SerializedName("SPECIALITY")
    @Expose
    private String SPECIALITY;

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

    /**
     * The extra fields' accessors follow the same pass-through pattern; a null from any getter
     * means the value was never set, was set to null, or was null or absent in the JSON.
     */
    public String getPCODE() {
        return PCODE;
    }

    public void setPCODE(String PCODE) {
        this.PCODE = PCODE;
    }

    public String getPNAME() {
        return PNAME;
    }

    public void setPNAME(String PNAME) {
        this.PNAME = PNAME;
    }

    public String getSPECIALITY() {
        return SPECIALITY;
    }

    public void setSPECIALITY(String SPECIALITY) {
        this.SPECIALITY = SPECIALITY;
    }
}

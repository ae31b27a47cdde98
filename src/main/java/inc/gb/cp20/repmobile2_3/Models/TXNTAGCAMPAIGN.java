/*
 * Holds one campaign-tagging entry for a transaction as fourteen strings mapped to JSON through
 * Gson. The entry has a campaign code, a customer code, a status and a new-entry flag, plus the
 * sync, location, draft, key and operation values the other transaction models carry. Each
 * @SerializedName key matches its field name exactly. The class has no logic: values pass in and
 * out unchanged through the accessors.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * With no declared constructor, the implicit no-argument one is what Gson and callers use, and it
 * leaves all fields null.
 */
public class TXNTAGCAMPAIGN {

    /**
     * Every field starts null. Under default Gson settings, null fields are left out of the JSON
     * output, so only values that were set appear as keys.
     */
    @SerializedName("TXNID")
    @Expose
    private String TXNID;
    @SerializedName("ENTRYNO")
    @Expose
    private String ENTRYNO;
    @SerializedName("CAMP_CODE")
    @Expose
    private String CAMP_CODE;
    @SerializedName("PCODE")
    @Expose
    private String PCODE;
    @SerializedName("STATUS")
    @Expose
    private String STATUS;
    @SerializedName("NEW_FLAG")
    @Expose
    private String NEW_FLAG;
    @SerializedName("SAVE_DATE")
    @Expose
    private String SAVE_DATE;
    @SerializedName("SYNCFLAG")
    @Expose
    private String SYNCFLAG;
    @SerializedName("DATETIME")
    @Expose
    private String DATETIME;
    /**
     * Latitude and longitude are stored as text, and no parsing or range check happens here.
     */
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

    public String getCAMP_CODE() {
        return CAMP_CODE;
    }

    public void setCAMP_CODE(String CAMP_CODE) {
        this.CAMP_CODE = CAMP_CODE;
    }

    public String getPCODE() {
        return PCODE;
    }

    public void setPCODE(String PCODE) {
        this.PCODE = PCODE;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getNEW_FLAG() {
        return NEW_FLAG;
    }

    public void setNEW_FLAG(String NEW_FLAG) {
        this.NEW_FLAG = NEW_FLAG;
    }

    public String getSAVE_DATE() {
        return SAVE_DATE;
    }

    public void setSAVE_DATE(String SAVE_DATE) {
        this.SAVE_DATE = SAVE_DATE;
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

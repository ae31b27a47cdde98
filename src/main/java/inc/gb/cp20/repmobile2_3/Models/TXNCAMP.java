/*
 * Holds a record of string fields that Gson converts to and from JSON: TXNID, ENTRYNO, BRAND,
 * CAMP_ID, ACT_CODE and free-text COMMENTS, plus status, time, coordinate and marker fields. It
 * extends nothing, so its JSON holds only these keys. Every field except STATUS starts null, and
 * each accessor only reads or replaces its own field.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TXNCAMP {

    @SerializedName("TXNID")
    @Expose
    private String TXNID;
    public String getTXNID() {
        return TXNID;
    }
    public void setTXNID(String value) {
        this.TXNID = value;
    }

    @SerializedName("ENTRYNO")
    @Expose
    private String ENTRYNO;
    public String getENTRYNO() {
        return ENTRYNO;
    }
    public void setENTRYNO(String value) {
        this.ENTRYNO = value;
    }

    @SerializedName("BRAND")
    @Expose
    private String BRAND;

    public String getBRAND() {
        return BRAND;
    }
    public void setBRAND(String value) {
        this.BRAND = value;
    }

    @SerializedName("CAMP_ID")
    @Expose
    private String CAMP_ID;

    public String getCAMP_ID() {
        return CAMP_ID;
    }
    public void setCAMP_ID(String value) {
        this.CAMP_ID = value;
    }

    @SerializedName("ACT_CODE")
    @Expose
    private String ACT_CODE;

    public String getACT_CODE() {
        return ACT_CODE;
    }
    public void setACT_CODE(String value) {
        this.ACT_CODE = value;
    }

    @SerializedName("COMMENTS")
    @Expose
    private String COMMENTS;

    public String getCOMMENTS() {
        return COMMENTS;
    }
    public void setCOMMENTS(String value) {
        this.COMMENTS = value;
    }

    /**
     * STATUS starts as the string "0", so a new instance reports "0" rather than null. The same
     * holds for one Gson builds from JSON without a STATUS key, and that instance is written back
     * out with STATUS present.
     */
    @SerializedName("STATUS")
    @Expose
    private String STATUS = "0";

    public String getSTATUS() {
        return STATUS;
    }
    public void setSTATUS(String value) {
        this.STATUS = value;
    }

    @SerializedName("SYNCFLAG")
    @Expose
    private String SYNCFLAG;

    public String getSYNCFLAG() {
        return SYNCFLAG;
    }
    public void setSYNCFLAG(String value) {
        this.SYNCFLAG = value;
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
     * LAT and LNG are kept as text, so this class applies no rounding and loses no precision.
     * Callers must parse them before any numeric use.
     */
    @SerializedName("LAT")
    @Expose
    private String LAT;

    public String getLAT() {
        return LAT;
    }
    public void setLAT(String value) {
        this.LAT = value;
    }

    @SerializedName("LNG")
    @Expose
    private String LNG;

    public String getLNG() {
        return LNG;
    }
    public void setLNG(String value) {
        this.LNG = value;
    }

    /**
     * DRAFT, KEY_COL and OPRTN have no defaults. Under Gson's default settings they are omitted
     * from output until a value is set.
     */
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

/*
 * Holds a record of string fields that Gson converts to and from JSON: ENTRYNO and REF_ENTRYNO,
 * CAMP_ID, activity name and description, time, coordinates and marker fields. It can be filled
 * field by field through the setters, or in one step through the ten-argument constructor. No
 * field has an initializer, so anything not supplied stays null.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TXNCAMPDTL {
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

    /**
     * REF_ENTRYNO is separate from ENTRYNO, and nothing here ties its value to another record's
     * ENTRYNO.
     */
    @SerializedName("REF_ENTRYNO")
    @Expose
    private String REF_ENTRYNO;
    public String getREF_ENTRYNO() {
        return REF_ENTRYNO;
    }
    public void setREF_ENTRYNO(String value) {
        this.REF_ENTRYNO = value;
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

    @SerializedName("ACTIVITY_NAME")
    @Expose
    private String ACTIVITY_NAME;

    public String getACTIVITY_NAME() {
        return ACTIVITY_NAME;
    }
    public void setACTIVITY_NAME(String value) {
        this.ACTIVITY_NAME = value;
    }

    @SerializedName("ACTIVITY_DESC")
    @Expose
    private String ACTIVITY_DESC;

    public String getACTIVITY_DESC() {
        return ACTIVITY_DESC;
    }
    public void setACTIVITY_DESC(String value) {
        this.ACTIVITY_DESC = value;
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


    /**
     * Declaring the other constructor removes Java's implicit no-argument one, so this empty
     * constructor restores it. Callers using new TXNCAMPDTL() need it, and Gson uses it when
     * present to create a blank instance before filling fields.
     */
    public TXNCAMPDTL(){

    }

    /**
     * Assigns ten fields in parameter order and leaves ENTRYNO, KEY_COL and OPRTN null, so callers
     * must set those afterwards if needed. Every parameter is a String, so swapped arguments still
     * compile. For example, new TXNCAMPDTL("T1", "E1", "C1", ...) puts "E1" in REF_ENTRYNO and
     * "C1" in CAMP_ID, whatever the caller meant.
     */
    public TXNCAMPDTL(String TXNID, String REF_ENTRYNO, String CAMP_ID, String ACTIVITY_NAME, String ACTIVITY_DESC,
                      String SYNCFLAG, String DATETIME, String LAT, String LNG, String DRAFT){
        this.TXNID = TXNID;
        this.REF_ENTRYNO = REF_ENTRYNO;
        this.CAMP_ID = CAMP_ID;
        this.ACTIVITY_NAME = ACTIVITY_NAME;
        this.ACTIVITY_DESC = ACTIVITY_DESC;
        this.SYNCFLAG = SYNCFLAG;
        this.DATETIME = DATETIME;
        this.LAT = LAT;
        this.LNG = LNG;
        this.DRAFT = DRAFT;

    }
}

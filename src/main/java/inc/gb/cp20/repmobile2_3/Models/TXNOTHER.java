/*
 * Holds a twelve-field text record that Gson can map to and from JSON and that Java serialization
 * can write, since it implements Serializable. Accessors are plain pass-throughs. Defaults are
 * mixed: TXNID through DRAFT start as null, while ENTRYNO, KEY_COL, OPRTN and FLAG start as the
 * empty string.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization writes all twelve fields, null ones included, under the default computed
 * class identity, so changing the field set can stop older streams from reading back.
 */
public class TXNOTHER implements Serializable {

    /**
     * Because these start as null, Gson leaves their keys out when writing an unset instance
     * unless nulls are serialized, while the "" fields below are written as empty strings until
     * set to null.
     */
    @SerializedName("TXNID")
    @Expose
    private String TXNID;
    @SerializedName("ACTIVITY_NAME")
    @Expose
    private String ACTIVITY_NAME;
    @SerializedName("ACTIVITY_DESC")
    @Expose
    private String ACTIVITY_DESC;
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
    /**
     * The "" default survives Gson reading when the key is absent, because Gson builds the object
     * through its no-argument constructor, which runs these initializers; an explicit JSON null
     * still overwrites it with null.
     */
    @SerializedName("ENTRYNO")
    @Expose
    private String ENTRYNO = "";
    @SerializedName("KEY_COL")
    @Expose
    private String KEY_COL = "";
    @SerializedName("OPRTN")
    @Expose
    private String OPRTN = "";
    @SerializedName("FLAG")
    @Expose
    private String FLAG = "";

    public String getFLAG() {
        return FLAG;
    }

    public void setFLAG(String FLAG) {
        this.FLAG = FLAG;
    }

    public String getTXNID() {
        return TXNID;
    }

    public void setTXNID(String TXNID) {
        this.TXNID = TXNID;
    }

    public String getACTIVITY_NAME() {
        return ACTIVITY_NAME;
    }

    public void setACTIVITY_NAME(String ACTIVITY_NAME) {
        this.ACTIVITY_NAME = ACTIVITY_NAME;
    }

    public String getACTIVITY_DESC() {
        return ACTIVITY_DESC;
    }

    public void setACTIVITY_DESC(String ACTIVITY_DESC) {
        this.ACTIVITY_DESC = ACTIVITY_DESC;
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

    public String getENTRYNO() {
        return ENTRYNO;
    }

    public void setENTRYNO(String ENTRYNO) {
        this.ENTRYNO = ENTRYNO;
    }
}

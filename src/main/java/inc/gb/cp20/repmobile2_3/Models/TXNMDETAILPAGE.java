/*
 * Holds one record of eighteen text fields as a plain mutable bean, read and written through
 * paired getters and setters with no logic between them. Every field starts as the empty string,
 * so a fresh instance returns "" rather than null from each getter until a setter stores something
 * else; a setter given null stores null. The class implements Serializable, so all eighteen fields
 * are written together whenever an instance goes through Java serialization.
 */
package inc.gb.cp20.repmobile2_3.Models;

import java.io.Serializable;

/**
 * Java serialization writes every field here using the default class identity computed from the
 * class shape, so adding, removing or retyping a field can stop streams written with an earlier
 * shape from reading back.
 */
public class TXNMDETAILPAGE implements Serializable {

    /**
     * These "" initializers run on every construction, so code that tests these values should
     * expect empty text, not null, for fields never set.
     */
    private String TXNID = "";
    private String ENTRYNO = "";
    private String REF_ENTRYNO="";
    private String CATEGORY="";
    private String BRANDCODE="";
    private String CONTENTID="";
    /**
     * DURATION is held as text; nothing here parses or checks it, so any arithmetic on it falls to
     * callers, which must also handle the empty default.
     */
    private String DURATION="";
    private String LIKE_FLAG="";
    private String EMAIL_FLAG="";
    private String DEL_FLAG="";
    private String SYNCFLAG = "";
    private String DATETIME = "";
    private String LAT= "";
    private String LNG= "";
    private String DRAFT= "";
    private String KEY_COL= "";
    private String OPRTN= "";
    private String BRANDNAME= "";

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

    public String getCATEGORY() {
        return CATEGORY;
    }

    public void setCATEGORY(String CATEGORY) {
        this.CATEGORY = CATEGORY;
    }

    public String getBRANDCODE() {
        return BRANDCODE;
    }

    public void setBRANDCODE(String BRANDCODE) {
        this.BRANDCODE = BRANDCODE;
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

    public String getREF_ENTRYNO() {
        return REF_ENTRYNO;
    }

    public void setREF_ENTRYNO(String REF_ENTRYNO) {
        this.REF_ENTRYNO = REF_ENTRYNO;
    }

    public String getCONTENTID() {
        return CONTENTID;
    }

    public void setCONTENTID(String CONTENTID) {
        this.CONTENTID = CONTENTID;
    }

    public String getDURATION() {
        return DURATION;
    }

    public void setDURATION(String DURATION) {
        this.DURATION = DURATION;
    }

    public String getLIKE_FLAG() {
        return LIKE_FLAG;
    }

    public void setLIKE_FLAG(String LIKE_FLAG) {
        this.LIKE_FLAG = LIKE_FLAG;
    }

    public String getEMAIL_FLAG() {
        return EMAIL_FLAG;
    }

    public void setEMAIL_FLAG(String EMAIL_FLAG) {
        this.EMAIL_FLAG = EMAIL_FLAG;
    }

    public String getDEL_FLAG() {
        return DEL_FLAG;
    }

    public void setDEL_FLAG(String DEL_FLAG) {
        this.DEL_FLAG = DEL_FLAG;
    }

    public String getBRANDNAME() {
        return BRANDNAME;
    }

    public void setBRANDNAME(String BRANDNAME) {
        this.BRANDNAME = BRANDNAME;
    }
}

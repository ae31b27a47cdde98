/*
 * Holds one task-detail entry for a transaction as twenty strings. An entry joins a class and task
 * code, a remark, a customer type and code, and an unlisted name with business-unit, geography and
 * task-force values and the usual sync, location, draft, key and operation fields. Every field
 * starts as an empty string rather than null. Implementing Serializable lets an instance be
 * written and restored through standard Java object serialization.
 */
package inc.gb.cp20.repmobile2_3.Models;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient instance field, so all twenty strings travel with
 * the object. The fields are declared in the order shown and carry no Gson annotations.
 */
public class TXNTSKDTL implements Serializable {

    /**
     * The empty-string defaults mean a fresh instance returns "" from every getter, so callers can
     * concatenate or compare values without a null check until something sets a field to null.
     */
    private String TXNID = "";
    private String ENTRYNO = ""  ;
    private String CLASSCODE = "" ;
    private String TASKCODE = "" ;
    private String REMARK = "" ;
    private String CUST_TYPE = "";
    private String CUST_CODE = "" ;

    private String SYNCFLAG = "" ;
    private String LAT = "";
    private String LNG = "";
    private String DRAFT = "" ;
    private String KEY_COL = "" ;
    private String DATETIME = "" ;
    private String OPRTN = "" ;
    private String BU = "";
    private String REPGEOCODE = "";
    private String TASKFORCE = "";
    private String GEOLEVEL = "";
    private String UNLISTED_NAME = "";
    private String TXNDATE = "";


    public String getTXNID() {
        return TXNID;
    }

    /**
     * Setters store whatever they receive, including null, which replaces the empty-string default
     * for that field.
     */
    public void setTXNID(String TXNID) {
        this.TXNID = TXNID;
    }

    public String getENTRYNO() {
        return ENTRYNO;
    }

    public void setENTRYNO(String ENTRYNO) {
        this.ENTRYNO = ENTRYNO;
    }

    public String getCLASSCODE() {
        return CLASSCODE;
    }

    public void setCLASSCODE(String CLASSCODE) {
        this.CLASSCODE = CLASSCODE;
    }

    public String getTASKCODE() {
        return TASKCODE;
    }

    public void setTASKCODE(String TASKCODE) {
        this.TASKCODE = TASKCODE;
    }

    public String getREMARK() {
        return REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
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

    public String getBU() {
        return BU;
    }

    public void setBU(String BU) {
        this.BU = BU;
    }

    public String getREPGEOCODE() {
        return REPGEOCODE;
    }

    public void setREPGEOCODE(String REPGEOCODE) {
        this.REPGEOCODE = REPGEOCODE;
    }

    public String getTASKFORCE() {
        return TASKFORCE;
    }

    public void setTASKFORCE(String TASKFORCE) {
        this.TASKFORCE = TASKFORCE;
    }

    public String getDATETIME() {
        return DATETIME;
    }

    public void setDATETIME(String DATETIME) {
        this.DATETIME = DATETIME;
    }

    public String getGEOLEVEL() {
        return GEOLEVEL;
    }

    public void setGEOLEVEL(String GEOLEVEL) {
        this.GEOLEVEL = GEOLEVEL;
    }

    public String getUNLISTED_NAME() {
        return UNLISTED_NAME;
    }

    public void setUNLISTED_NAME(String UNLISTED_NAME) {
        this.UNLISTED_NAME = UNLISTED_NAME;
    }

    public String getTXNDATE() {
        return TXNDATE;
    }

    public void setTXNDATE(String TXNDATE) {
        this.TXNDATE = TXNDATE;
    }
}

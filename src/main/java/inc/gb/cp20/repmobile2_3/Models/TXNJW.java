/*
 * Holds one record of fourteen string values, read and written through plain getters and setters
 * with no checks, and carries the same SYNCFLAG, DATETIME, LAT, LNG, DRAFT, KEY_COL and OPRTN
 * fields as the other records here. Every field starts as an empty string, so a fresh object
 * returns "" rather than null until a setter runs.
 */
package inc.gb.cp20.repmobile2_3.Models;

public class TXNJW {
    /**
     * The fields have no access modifier, so any class in this package can read or assign them
     * directly without going through the setters. A setter given null stores null, replacing the
     * empty default.
     */
    String TXNID = "";
    String ENTRYNO = "";
    String JW_REPCODE = "";
    String JW_ROLE = "";
    String JW_NAME = "";
    String JW_DEPT = "";
    String SALES_FLG = "";
    String SYNCFLAG = "";
    String DATETIME = "";
    String LAT = "";
    String LNG = "";
    String DRAFT = "";
    String KEY_COL = "";
    String OPRTN = "";

    public String getOPRTN() {
        return OPRTN;
    }

    public void setOPRTN(String OPRTN) {
        this.OPRTN = OPRTN;
    }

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

    public String getJW_REPCODE() {
        return JW_REPCODE;
    }

    public void setJW_REPCODE(String JW_REPCODE) {
        this.JW_REPCODE = JW_REPCODE;
    }

    public String getJW_ROLE() {
        return JW_ROLE;
    }

    public void setJW_ROLE(String JW_ROLE) {
        this.JW_ROLE = JW_ROLE;
    }

    public String getJW_NAME() {
        return JW_NAME;
    }

    public void setJW_NAME(String JW_NAME) {
        this.JW_NAME = JW_NAME;
    }

    public String getJW_DEPT() {
        return JW_DEPT;
    }

    public void setJW_DEPT(String JW_DEPT) {
        this.JW_DEPT = JW_DEPT;
    }

    public String getSALES_FLG() {
        return SALES_FLG;
    }

    public void setSALES_FLG(String SALES_FLG) {
        this.SALES_FLG = SALES_FLG;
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
}

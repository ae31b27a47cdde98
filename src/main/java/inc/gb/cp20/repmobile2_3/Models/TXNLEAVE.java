/*
 * Holds one record of twelve string values through plain getters and setters that store and return
 * them unchanged, and carries the same SYNCFLAG, DATETIME, LAT, LNG, DRAFT, KEY_COL and OPRTN
 * fields as the other records here.
 */
package inc.gb.cp20.repmobile2_3.Models;

public class TXNLEAVE {

    /**
     * No field has an initializer, so unlike TXNJW every value is null until set. Callers
     * comparing with equals should call it on a literal or check for null first.
     */
    String TXNID;
    String TXNDATE;
    String LEAVETYPE;
    String REASON;
    /**
     * HALFDAY is a string rather than a boolean, so any value is accepted and its meaning rests on
     * the code that sets and reads it.
     */
    String HALFDAY;
    String SYNCFLAG;
    String DATETIME;
    String LAT;
    String LNG;
    String DRAFT;
    String KEY_COL;
    String OPRTN;

    public String getDATETIME() {
        return DATETIME;
    }

    public void setDATETIME(String DATETIME) {
        this.DATETIME = DATETIME;
    }

    public String getDRAFT() {
        return DRAFT;
    }

    public void setDRAFT(String DRAFT) {
        this.DRAFT = DRAFT;
    }

    public String getHALFDAY() {
        return HALFDAY;
    }

    public void setHALFDAY(String HALFDAY) {
        this.HALFDAY = HALFDAY;
    }

    public String getKEY_COL() {
        return KEY_COL;
    }

    public void setKEY_COL(String KEY_COL) {
        this.KEY_COL = KEY_COL;
    }

    public String getLAT() {
        return LAT;
    }

    public void setLAT(String LAT) {
        this.LAT = LAT;
    }

    public String getLEAVETYPE() {
        return LEAVETYPE;
    }

    public void setLEAVETYPE(String LEAVETYPE) {
        this.LEAVETYPE = LEAVETYPE;
    }

    public String getLNG() {
        return LNG;
    }

    public void setLNG(String LNG) {
        this.LNG = LNG;
    }

    public String getOPRTN() {
        return OPRTN;
    }

    public void setOPRTN(String OPRTN) {
        this.OPRTN = OPRTN;
    }

    public String getREASON() {
        return REASON;
    }

    public void setREASON(String REASON) {
        this.REASON = REASON;
    }

    public String getSYNCFLAG() {
        return SYNCFLAG;
    }

    public void setSYNCFLAG(String SYNCFLAG) {
        this.SYNCFLAG = SYNCFLAG;
    }

    public String getTXNDATE() {
        return TXNDATE;
    }

    public void setTXNDATE(String TXNDATE) {
        this.TXNDATE = TXNDATE;
    }

    public String getTXNID() {
        return TXNID;
    }

    public void setTXNID(String TXNID) {
        this.TXNID = TXNID;
    }
}

/*
 * Holds a flat record of twelve String values, each reached through a plain getter and setter pair
 * with no logic between them. Every field starts as an empty string, so a new instance never
 * returns null. A setter stores whatever it is given, null included, without checks or conversion.
 */
package inc.gb.cp20.repmobile2_3.Models;

public class TXNCONSENT {
    /**
     * Fields are package-private, so code in the same package can read or assign them directly
     * without going through the accessors.
     */
    String TXNID = "";
    String PCODE = "";
    /**
     * FROMDATE, TODATE and the other date and time fields are plain strings. Nothing here parses
     * them or checks that one comes before the other, so any format or ordering rule has to be
     * enforced by callers.
     */
    String FROMDATE = "";
    String TODATE = "";
    String TXNDATE = "";
    String SYNCFLAG = "";
    String DATETIME = "";
    /**
     * LAT and LNG are text too, so a coordinate keeps exactly the characters it was set with and
     * must be parsed before any arithmetic.
     */
    String LAT = "";
    String LNG = "";
    String DRAFT = "";
    String KEY_COL = "";
    String OPRTN = "";

    public String getTXNID() {
        return TXNID;
    }

    public void setTXNID(String TXNID) {
        this.TXNID = TXNID;
    }

    public String getPCODE() {
        return PCODE;
    }

    public void setPCODE(String PCODE) {
        this.PCODE = PCODE;
    }

    public String getFROMDATE() {
        return FROMDATE;
    }

    public void setFROMDATE(String FROMDATE) {
        this.FROMDATE = FROMDATE;
    }

    public String getTODATE() {
        return TODATE;
    }

    public void setTODATE(String TODATE) {
        this.TODATE = TODATE;
    }

    public String getTXNDATE() {
        return TXNDATE;
    }

    public void setTXNDATE(String TXNDATE) {
        this.TXNDATE = TXNDATE;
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

}

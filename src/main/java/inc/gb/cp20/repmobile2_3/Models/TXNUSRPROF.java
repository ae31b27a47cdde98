/*
 * Holds a user's contact details — address, mobile, landline and email — for one transaction,
 * together with sync, time, location, draft, key and operation values. Every value is a string
 * that starts empty. Getters and setters pass values through unchanged.
 */
package inc.gb.cp20.repmobile2_3.Models;

public class TXNUSRPROF {

    /**
     * Fields have package-private access, so classes in this package can bypass the accessors. The
     * empty defaults mean getters return "" rather than null until a setter stores null.
     */
    String TXNID = "";
    String ADDRESS = "" ;
    String MOBILE = "" ;
    String LANDLINE = "" ;
    String EMAIL = "" ;
    String SYNCFLAG = "" ;
    String DATETIME = "" ;
    String LAT = "";
    String LNG = "";
    String DRAFT = "" ;
    String KEY_COL = "" ;
    String OPRTN = "" ;


    /**
     * The accessors do no validation, so any text, including null, can be stored in any field.
     */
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

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getMOBILE() {
        return MOBILE;
    }

    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }

    public String getLANDLINE() {
        return LANDLINE;
    }

    public void setLANDLINE(String LANDLINE) {
        this.LANDLINE = LANDLINE;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getKEY_COL() {
        return KEY_COL;
    }

    public void setKEY_COL(String KEY_COL) {
        this.KEY_COL = KEY_COL;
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

/*
 * Holds one record of ten string values through getters and setters that pass values through
 * unchanged, and carries the same SYNCFLAG, DATETIME, LAT, LNG, DRAFT, KEY_COL and OPRTN fields as
 * the other records here.
 */
package inc.gb.cp20.repmobile2_3.Models;

public class TXNLOG {

    /**
     * Each field starts as an empty string, so reads return "" until the field is set. The fields
     * are package-private, so classes in this package can also assign them without the setters,
     * and null is stored if given.
     */
    String TXNID = "";
    String SCREEN_ID = "";
    /**
     * SCREEN_ID and ACT_CODE are free text, and nothing here checks them against any list of
     * allowed values.
     */
    String ACT_CODE = "";
    String SYNCFLAG = "";
    String DATETIME = "";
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

    public String getSCREEN_ID() {
        return SCREEN_ID;
    }

    public void setSCREEN_ID(String SCREEN_ID) {
        this.SCREEN_ID = SCREEN_ID;
    }

    public String getACT_CODE() {
        return ACT_CODE;
    }

    public void setACT_CODE(String ACT_CODE) {
        this.ACT_CODE = ACT_CODE;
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

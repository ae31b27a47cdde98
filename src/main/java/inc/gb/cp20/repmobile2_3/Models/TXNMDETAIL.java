/*
 * Holds one record of twelve string values in private fields, so other classes go through getters
 * and setters that store and return the values unchanged. It carries the same SYNCFLAG, DATETIME,
 * LAT, LNG, DRAFT, KEY_COL and OPRTN fields as the other records here.
 */
package inc.gb.cp20.repmobile2_3.Models;

public class TXNMDETAIL {

    /**
     * Every field starts as an empty string, so a new object reads "" rather than null. A setter
     * passed null does store null, and later reads return it.
     */
    private String TXNID = "";
    private String ENTRYNO = "";
    private String CATEGORY = "";
    private String BRANDCODE = "";
    /**
     * SEQUENCE is text, so sorting records by it compares characters: "10" comes before "9" unless
     * the reader first parses the value to a number.
     */
    private String SEQUENCE = "";
    private String SYNCFLAG = "";
    private String DATETIME = "";
    private String LAT = "";
    private String LNG = "";
    private String DRAFT = "";
    private String KEY_COL = "";
    private String OPRTN = "";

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

    public String getSEQUENCE() {
        return SEQUENCE;
    }

    public void setSEQUENCE(String SEQUENCE) {
        this.SEQUENCE = SEQUENCE;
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

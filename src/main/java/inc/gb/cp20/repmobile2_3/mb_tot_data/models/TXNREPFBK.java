/*
 * Plain record of fifteen strings: TXNID and TXNDATE, JW_REPCODE and JW_TXNID, PARAMCODE, RATING,
 * OBSERVATION and RECOMMENDATION, SYNCFLAG, DATETIME, LAT and LNG, DRAFT, KEY_COL and OPRTN. It
 * does no conversion or checking, so any number, date or flag it carries is whatever text the
 * caller put in. It is neither Serializable nor annotated for Gson.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.models;

public class TXNREPFBK {
    /**
     * Fields have package access, so other classes in this package can read or write them
     * directly, bypassing the setters.
     */
    String TXNID;
    String TXNDATE;
    String JW_REPCODE;
    String JW_TXNID;
    String PARAMCODE;
    String RATING;
    String OBSERVATION;
    String RECOMMENDATION;
    /**
     * SYNCFLAG and DRAFT are free text with no default; after the no-argument constructor both are
     * null.
     */
    String SYNCFLAG;
    String DATETIME;
    /**
     * LAT and LNG are strings, so the coordinate format is whatever the caller passes; nothing
     * here parses or range-checks them.
     */
    String LAT;
    String LNG;
    String DRAFT;
    String KEY_COL;
    String OPRTN;




    /**
     * Fifteen String parameters in field order, TXNID first and OPRTN last; because every type is
     * String, a misplaced argument compiles and lands in the wrong field.
     */
    public TXNREPFBK(String TXNID, String TXNDATE, String JW_REPCODE, String JW_TXNID, String PARAMCODE, String RATING, String OBSERVATION, String RECOMMENDATION, String SYNCFLAG, String DATETIME, String LAT, String LNG, String DRAFT, String KEY_COL, String OPRTN) {
        this.TXNID = TXNID;
        this.TXNDATE = TXNDATE;
        this.JW_REPCODE = JW_REPCODE;
        this.JW_TXNID = JW_TXNID;
        this.PARAMCODE = PARAMCODE;
        this.RATING = RATING;
        this.OBSERVATION = OBSERVATION;
        this.RECOMMENDATION = RECOMMENDATION;
        this.SYNCFLAG = SYNCFLAG;
        this.DATETIME = DATETIME;
        this.LAT = LAT;
        this.LNG = LNG;
        this.DRAFT = DRAFT;
        this.KEY_COL = KEY_COL;
        this.OPRTN = OPRTN;
    }

    /**
     * Leaves all fifteen fields null, for callers that fill the record through setters.
     */
    public TXNREPFBK() {
    }

    public String getTXNID() {
        return TXNID;
    }

    public void setTXNID(String TXNID) {
        this.TXNID = TXNID;
    }

    public String getTXNDATE() {
        return TXNDATE;
    }

    public void setTXNDATE(String TXNDATE) {
        this.TXNDATE = TXNDATE;
    }

    public String getJW_REPCODE() {
        return JW_REPCODE;
    }

    public void setJW_REPCODE(String JW_REPCODE) {
        this.JW_REPCODE = JW_REPCODE;
    }

    public String getJW_TXNID() {
        return JW_TXNID;
    }

    public void setJW_TXNID(String JW_TXNID) {
        this.JW_TXNID = JW_TXNID;
    }

    public String getPARAMCODE() {
        return PARAMCODE;
    }

    public void setPARAMCODE(String PARAMCODE) {
        this.PARAMCODE = PARAMCODE;
    }

    public String getRATING() {
        return RATING;
    }

    public void setRATING(String RATING) {
        this.RATING = RATING;
    }

    public String getOBSERVATION() {
        return OBSERVATION;
    }

    public void setOBSERVATION(String OBSERVATION) {
        this.OBSERVATION = OBSERVATION;
    }

    public String getRECOMMENDATION() {
        return RECOMMENDATION;
    }

    public void setRECOMMENDATION(String RECOMMENDATION) {
        this.RECOMMENDATION = RECOMMENDATION;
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

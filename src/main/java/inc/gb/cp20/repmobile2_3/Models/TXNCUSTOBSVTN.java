/*
 * Carries a flat record of fifteen String values with a getter and setter for each and no other
 * behaviour. Every field is initialised to an empty string, so getters return "" rather than null
 * until a setter replaces the value. Setters accept null or any text without validation.
 */
package inc.gb.cp20.repmobile2_3.Models;

public class TXNCUSTOBSVTN {
    String TXNID = "";
    String TXNDATE = "";
    String JW_REPCODE = "";
    String JW_TXNID = "";
    String PCODE = "";
    String PARAMCODE = "";
    /**
     * RATING is stored as a String, so no numeric range or scale is enforced here, and a caller
     * comparing ratings must convert them first.
     */
    String RATING = "";
    String OBSERVATION = "";
    String SYNCFLAG = "";
    String DATETIME = "";
    String LAT = "";
    String LNG = "";
    String DRAFT = "";
    String KEY_COL = "";
    /**
     * The class defines no equals or hashCode. Two instances holding identical values therefore
     * still compare unequal and count as distinct keys in hash-based collections.
     */
    String OPRTN = "";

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

    public String getPCODE() {
        return PCODE;
    }

    public void setPCODE(String PCODE) {
        this.PCODE = PCODE;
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

    public String getOPRTN() {
        return OPRTN;
    }

    /**
     * The parameter name differs from the field only in case, and Java names are case-sensitive.
     * The bare OPRTN on the next line therefore refers to the field, and this setter updates the
     * instance just as the this-qualified setters do.
     */
    public void setOPRTN(String oPRTN) {
        OPRTN = oPRTN;
    }

    public String getKEY_COL() {
        return KEY_COL;
    }

    public void setKEY_COL(String KEY_COL) {
        this.KEY_COL = KEY_COL;
    }
}

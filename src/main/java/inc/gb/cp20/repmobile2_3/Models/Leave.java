/*
 * Flat record of one leave entry, carried by LEAVEReq and returned inside LEAVERes, made of 27
 * public string fields with matching getters and setters. No field has a default, so each is null
 * until set or read from data. Because the fields are public, code can skip the accessors with the
 * same effect. Dates, coordinates and flags are all plain strings, and no format is enforced here.
 */
package inc.gb.cp20.repmobile2_3.Models;

public class Leave {
    public String BU;
    /**
     * CLIENTID and REPCODE also exist on LEAVEReq and LEAVERes; nothing copies values between
     * them, so callers must set each copy themselves.
     */
    public String CLIENTID;
    /**
     * DATETIME and TXNDATE are separate strings; nothing here derives one from the other or checks
     * their format.
     */
    public String DATETIME;
    /**
     * DRAFT, HALFDAY and SYNCFLAG are strings, not booleans, so any test on them must compare text
     * with equals, since == compares references.
     */
    public String DRAFT;
    /**
     * FIELD1 to FIELD10 are declared in text order, so FIELD10 sits right after FIELD1, and the
     * accessors below put FIELD10 before FIELD1.
     */
    public String FIELD1;
    public String FIELD10;
    public String FIELD2;
    public String FIELD3;
    public String FIELD4;
    public String FIELD5;
    public String FIELD6;
    public String FIELD7;
    public String FIELD8;
    public String FIELD9;
    /**
     * GEOCODE and GEOLEVEL are stored as given; no check ties them together.
     */
    public String GEOCODE;
    public String GEOLEVEL;
    public String HALFDAY;
    /**
     * KEY_COL is a plain string; nothing in this class generates or checks it.
     */
    public String KEY_COL;
    /**
     * LAT and LNG are strings, so turning them into numbers needs Double.parseDouble or similar,
     * which throws on null or non-numeric text.
     */
    public String LAT;
    public String LEAVETYPE;
    public String LNG;
    public String OPRTN;
    public String REASON;
    public String REPCODE;
    public String SYNCFLAG;
    public String TXNDATE;
    public String TXNID;

    public String getBU() {
        return BU;
    }

    public void setBU(String BU) {
        this.BU = BU;
    }

    public String getCLIENTID() {
        return CLIENTID;
    }

    public void setCLIENTID(String CLIENTID) {
        this.CLIENTID = CLIENTID;
    }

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

    public String getFIELD10() {
        return FIELD10;
    }

    public void setFIELD10(String FIELD10) {
        this.FIELD10 = FIELD10;
    }

    public String getFIELD1() {
        return FIELD1;
    }

    public void setFIELD1(String FIELD1) {
        this.FIELD1 = FIELD1;
    }

    public String getFIELD2() {
        return FIELD2;
    }

    public void setFIELD2(String FIELD2) {
        this.FIELD2 = FIELD2;
    }

    public String getFIELD3() {
        return FIELD3;
    }

    public void setFIELD3(String FIELD3) {
        this.FIELD3 = FIELD3;
    }

    public String getFIELD4() {
        return FIELD4;
    }

    public void setFIELD4(String FIELD4) {
        this.FIELD4 = FIELD4;
    }

    public String getFIELD5() {
        return FIELD5;
    }

    public void setFIELD5(String FIELD5) {
        this.FIELD5 = FIELD5;
    }

    public String getFIELD6() {
        return FIELD6;
    }

    public void setFIELD6(String FIELD6) {
        this.FIELD6 = FIELD6;
    }

    public String getFIELD7() {
        return FIELD7;
    }

    public void setFIELD7(String FIELD7) {
        this.FIELD7 = FIELD7;
    }

    public String getFIELD8() {
        return FIELD8;
    }

    public void setFIELD8(String FIELD8) {
        this.FIELD8 = FIELD8;
    }

    public String getFIELD9() {
        return FIELD9;
    }

    public void setFIELD9(String FIELD9) {
        this.FIELD9 = FIELD9;
    }

    public String getGEOCODE() {
        return GEOCODE;
    }

    public void setGEOCODE(String GEOCODE) {
        this.GEOCODE = GEOCODE;
    }

    public String getGEOLEVEL() {
        return GEOLEVEL;
    }

    public void setGEOLEVEL(String GEOLEVEL) {
        this.GEOLEVEL = GEOLEVEL;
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

    public String getREPCODE() {
        return REPCODE;
    }

    public void setREPCODE(String REPCODE) {
        this.REPCODE = REPCODE;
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

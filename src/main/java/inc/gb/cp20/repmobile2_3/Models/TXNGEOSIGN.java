/*
 * Holds one record of nineteen string values that Gson maps to JSON through each field's
 * @SerializedName key. A record is built either from the nineteen-argument constructor, whose
 * parameter order differs from the field order, or from the empty constructor followed by setters.
 * The accessors store and return values unchanged, without checks. It shares KEY_COL, SYNCFLAG,
 * DATETIME, LAT and LNG with the other records in this package but has no DRAFT or OPRTN field.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TXNGEOSIGN {

    @SerializedName("KEY_COL")
    @Expose
    private String KEY_COL;
    @SerializedName("SESSION_ID")
    @Expose
    private String SESSION_ID;
    @SerializedName("START_TIME")
    @Expose
    private String START_TIME;
    /**
     * START_TIME, END_TIME, TXNDATE and DATETIME are all plain strings, so nothing here checks
     * their format or that the end time follows the start time.
     */
    @SerializedName("END_TIME")
    @Expose
    private String END_TIME;
    @SerializedName("URL")
    @Expose
    private String URL;
    /**
     * URL and FILE_PATH are independent strings; setting one leaves the other as it was.
     */
    @SerializedName("FILE_PATH")
    @Expose
    private String FILE_PATH;
    @SerializedName("REPCODE")
    @Expose
    private String REPCODE;
    @SerializedName("PCODE")
    @Expose
    private String PCODE;
    @SerializedName("TXNDATE")
    @Expose
    private String TXNDATE;
    @SerializedName("LAT")
    @Expose
    private String LAT;
    @SerializedName("LNG")
    @Expose
    private String LNG;
    @SerializedName("DATETIME")
    @Expose
    private String DATETIME;
    @SerializedName("SYNCFLAG")
    @Expose
    private String SYNCFLAG;
    /**
     * UPLOAD_STATUS is declared right after SYNCFLAG, but the constructor fills it from its last
     * argument.
     */
    @SerializedName("UPLOAD_STATUS")
    @Expose
    private String UPLOAD_STATUS;
    @SerializedName("FIELD1")
    @Expose
    private String FIELD1;
    @SerializedName("FIELD2")
    @Expose
    private String FIELD2;
    @SerializedName("FIELD3")
    @Expose
    private String FIELD3;
    @SerializedName("FIELD4")
    @Expose
    private String FIELD4;
    @SerializedName("FIELD5")
    @Expose
    private String FIELD5;

    /**
     * Gson uses this no-argument constructor when deserializing, so any key missing from the JSON
     * leaves its field null.
     */
    public TXNGEOSIGN(){}

    /**
     * Arguments bind by position in this order: KEY_COL, SESSION_ID, START_TIME, END_TIME, URL,
     * FILE_PATH, REPCODE, PCODE, TXNDATE, lat, lng, DATETIME, SYNCFLAG, FIELD2, FIELD3, FIELD4,
     * FIELD5, FIELD1, UPLOAD_STATUS. Every parameter is a String, so swapping two still compiles.
     * For example, the 14th argument lands in FIELD2 and the 18th in FIELD1.
     */
    public TXNGEOSIGN(String KEY_COL, String SESSION_ID, String START_TIME, String END_TIME, String URL,
                      String FILE_PATH, String REPCODE, String PCODE, String TXNDATE, String lat,
                      String lng, String DATETIME, String SYNCFLAG, String FIELD2, String FIELD3, String FIELD4, String FIELD5, String FIELD1, String UPLOAD_STATUS) {
        this.KEY_COL = KEY_COL;
        this.SESSION_ID = SESSION_ID;
        this.START_TIME = START_TIME;
        this.END_TIME = END_TIME;
        this.URL = URL;
        this.FILE_PATH = FILE_PATH;
        this.REPCODE = REPCODE;
        this.PCODE = PCODE;
        this.TXNDATE = TXNDATE;
        // The lower-case parameters lat and lng feed the upper-case LAT and LNG fields.
        this.LAT = lat;
        this.LNG = lng;
        this.DATETIME = DATETIME;
        this.SYNCFLAG = SYNCFLAG;
        this.UPLOAD_STATUS = UPLOAD_STATUS;
        this.FIELD1 = FIELD1;
        this.FIELD2 = FIELD2;
        this.FIELD3 = FIELD3;
        this.FIELD4 = FIELD4;
        this.FIELD5 = FIELD5;
    }

    public String getUPLOAD_STATUS() {
        return UPLOAD_STATUS;
    }

    public void setUPLOAD_STATUS(String UPLOAD_STATUS) {
        this.UPLOAD_STATUS = UPLOAD_STATUS;
    }

    public String getKEY_COL() {
        return KEY_COL;
    }

    public void setKEY_COL(String KEY_COL) {
        this.KEY_COL = KEY_COL;
    }

    public String getSESSION_ID() {
        return SESSION_ID;
    }

    public void setSESSION_ID(String SESSION_ID) {
        this.SESSION_ID = SESSION_ID;
    }

    public String getSTART_TIME() {
        return START_TIME;
    }

    public void setSTART_TIME(String START_TIME) {
        this.START_TIME = START_TIME;
    }

    public String getEND_TIME() {
        return END_TIME;
    }

    public void setEND_TIME(String END_TIME) {
        this.END_TIME = END_TIME;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getFILE_PATH() {
        return FILE_PATH;
    }

    public void setFILE_PATH(String FILE_PATH) {
        this.FILE_PATH = FILE_PATH;
    }

    public String getREPCODE() {
        return REPCODE;
    }

    public void setREPCODE(String REPCODE) {
        this.REPCODE = REPCODE;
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

    public String getPCODE() {
        return PCODE;
    }

    public void setPCODE(String PCODE) {
        this.PCODE = PCODE;
    }

    public String getTXNDATE() {
        return TXNDATE;
    }

    public void setTXNDATE(String TXNDATE) {
        this.TXNDATE = TXNDATE;
    }

    public String getSYNCFLAG() {
        return SYNCFLAG;
    }

    public void setSYNCFLAG(String SYNCFLAG) {
        this.SYNCFLAG = SYNCFLAG;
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
}

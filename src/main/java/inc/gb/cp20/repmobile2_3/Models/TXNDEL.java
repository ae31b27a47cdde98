/*
 * Holds one record of thirteen string values that Gson maps to and from JSON, each JSON key fixed
 * by the field's @SerializedName annotation rather than by its Java name. A record is filled
 * either in one step by the thirteen-argument constructor or field by field through the setters,
 * and read back through the getters. Neither path checks or converts anything, so numbers, times
 * and coordinates stay in whatever text form the caller gave.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TXNDEL {
    @SerializedName("TXNID")
    @Expose
    private String TXNID;
    @SerializedName("PCODE")
    @Expose
    private String PCODE;
    @SerializedName("REASON")
    @Expose
    private String REASON;
    @SerializedName("OTHER_REASON")
    @Expose
    private String OTHER_REASON;
    /**
     * The JSON key here is the mixed-case Comment, and Gson matches keys case-sensitively by
     * default, so a payload keyed COMMENT would leave this field null.
     */
    @SerializedName("Comment")
    @Expose
    private String Comment;
    @SerializedName("LOCATION")
    @Expose
    private String LOCATION;
    @SerializedName("SYNCFLAG")
    @Expose
    private String SYNCFLAG;
    @SerializedName("DATETIME")
    @Expose
    private String DATETIME;
    @SerializedName("LAT")
    @Expose
    private String LAT;
    @SerializedName("LNG")
    @Expose
    private String LNG;
    @SerializedName("DRAFT")
    @Expose
    private String DRAFT;
    @SerializedName("KEY_COL")
    @Expose
    private String KEY_COL;
    /**
     * No getter or setter in this class touches this field, so it is set only through the full
     * constructor or by Gson writing it directly.
     */
    @SerializedName("OPRTN")
    @Expose
    private String OPRTN;

    /**
     * When a no-argument constructor exists, Gson uses it to build the object. A deserialized
     * record therefore starts with every field null, and any key absent from the JSON leaves its
     * field null.
     */
    public TXNDEL(){}

    public TXNDEL(String TXNID, String PCODE, String REASON, String OTHER_REASON, String comment, String LOCATION,
                  String SYNCFLAG, String DATETIME, String LAT, String LNG, String DRAFT, String KEY_COL, String OPRTN) {
        this.TXNID = TXNID;
        this.PCODE = PCODE;
        this.REASON = REASON;
        this.OTHER_REASON = OTHER_REASON;
        // The parameter is spelled comment with a lower-case c, so the bare name Comment on the
        // left already refers to the field and needs no this.
        Comment = comment;
        this.LOCATION = LOCATION;
        this.SYNCFLAG = SYNCFLAG;
        this.DATETIME = DATETIME;
        this.LAT = LAT;
        this.LNG = LNG;
        this.DRAFT = DRAFT;
        this.KEY_COL = KEY_COL;
        this.OPRTN = OPRTN;
    }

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

    public String getREASON() {
        return REASON;
    }

    public void setREASON(String REASON) {
        this.REASON = REASON;
    }

    public String getOTHER_REASON() {
        return OTHER_REASON;
    }

    public void setOTHER_REASON(String OTHER_REASON) {
        this.OTHER_REASON = OTHER_REASON;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getLOCATION() {
        return LOCATION;
    }

    public void setLOCATION(String LOCATION) {
        this.LOCATION = LOCATION;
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

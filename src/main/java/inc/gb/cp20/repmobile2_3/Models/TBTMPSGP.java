/*
 * Holds one flat record of nineteen string values and does nothing beyond storing and returning
 * them. Every field has @Expose and a @SerializedName equal to its own name, so a Gson instance
 * that skips unannotated fields still reads and writes all nineteen under those exact JSON keys.
 * An instance is built either empty and filled through setters, or in one step through the full
 * constructor.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TBTMPSGP {
    @Expose
    @SerializedName("TXNID")
    private String TXNID;
    @Expose
    @SerializedName("ENTRYNO")
    private String ENTRYNO;
    @Expose
    @SerializedName("REF_ENTRYNO")
    private String REF_ENTRYNO;
    @Expose
    @SerializedName("SCREENID")
    private String SCREENID;
    @Expose
    @SerializedName("ACTCODE")
    private String ACTCODE;
    @Expose
    @SerializedName("IMAGE_NAME")
    private String IMAGE_NAME;
    @Expose
    @SerializedName("IMG_TYPE")
    private String IMG_TYPE;
    @Expose
    @SerializedName("IMG_URL")
    private String IMG_URL;
    @Expose
    @SerializedName("TYPE_OF_IMAGE")
    private String TYPE_OF_IMAGE;
    @Expose
    @SerializedName("DESCRIPTION")
    private String DESCRIPTION;
    @Expose
    @SerializedName("SYNCFLAG")
    private String SYNCFLAG;
    @Expose
    @SerializedName("DATETIME")
    private String DATETIME;
    @Expose
    @SerializedName("LAT")
    private String LAT;
    @Expose
    @SerializedName("LNG")
    private String LNG;
    @Expose
    @SerializedName("TITLE")
    private String TITLE;
    @Expose
    @SerializedName("DRAFT")
    private String DRAFT;
    @Expose
    @SerializedName("KEY_COL")
    private String KEY_COL;
    @Expose
    @SerializedName("OPRTN")
    private String OPRTN;
    @Expose
    @SerializedName("DATASIZE")
    private String DATASIZE;
    /**
     * No field has an initializer, so after this constructor every value is null until a setter
     * runs. Gson's default output omits null fields, so an unset value is absent from the JSON
     * rather than sent as an empty string.
     */
    public TBTMPSGP() {
    }

    /**
     * The parameter order differs from the field order. TITLE is the eleventh argument, after
     * DESCRIPTION and before SYNCFLAG, and DATASIZE is the seventeenth, ahead of KEY_COL and
     * OPRTN. Every parameter is a String, so the compiler will not catch swapped arguments and
     * callers must follow this exact sequence.
     */
    public TBTMPSGP(String TXNID, String ENTRYNO, String REF_ENTRYNO, String SCREENID, String ACTCODE, String IMAGE_NAME, String IMG_TYPE, String IMG_URL, String TYPE_OF_IMAGE, String DESCRIPTION, String TITLE, String SYNCFLAG, String DATETIME, String LAT, String LNG, String DRAFT, String DATASIZE,String KEY_COL,String OPRTN){
        this.TXNID = TXNID;
        this.ENTRYNO = ENTRYNO;
        this.REF_ENTRYNO = REF_ENTRYNO;
        this.SCREENID=SCREENID;
        this.ACTCODE=ACTCODE;
        this.IMAGE_NAME = IMAGE_NAME;
        this.IMG_TYPE = IMG_TYPE;
        this.IMG_URL = IMG_URL;
        this.TYPE_OF_IMAGE = TYPE_OF_IMAGE;
        this.DESCRIPTION = DESCRIPTION;
        this.SYNCFLAG = SYNCFLAG;
        this.DATETIME = DATETIME;
        this.LAT = LAT;
        this.LNG = LNG;
        this.TITLE = TITLE;
        this.DRAFT = DRAFT;
        this.KEY_COL = KEY_COL;
        this.OPRTN = OPRTN;
        this.DATASIZE = DATASIZE;
    }
    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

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

    public String getREF_ENTRYNO() {
        return REF_ENTRYNO;
    }

    public void setREF_ENTRYNO(String REF_ENTRYNO) {
        this.REF_ENTRYNO = REF_ENTRYNO;
    }

    public String getSCREENID() {
        return SCREENID;
    }

    public void setSCREENID(String SCREENID) {
        this.SCREENID = SCREENID;
    }

    public String getACTCODE() {
        return ACTCODE;
    }

    public void setACTCODE(String ACTCODE) {
        this.ACTCODE = ACTCODE;
    }

    public String getIMAGE_NAME() {
        return IMAGE_NAME;
    }

    public void setIMAGE_NAME(String IMAGE_NAME) {
        this.IMAGE_NAME = IMAGE_NAME;
    }

    public String getIMG_TYPE() {
        return IMG_TYPE;
    }

    public void setIMG_TYPE(String IMG_TYPE) {
        this.IMG_TYPE = IMG_TYPE;
    }

    public String getIMG_URL() {
        return IMG_URL;
    }

    public void setIMG_URL(String IMG_URL) {
        this.IMG_URL = IMG_URL;
    }

    /**
     * This getter and setTYPE read and write TYPE_OF_IMAGE, not IMG_TYPE. The two are separate
     * values, and the JSON key for this one stays TYPE_OF_IMAGE whatever the accessor is called.
     */
    public String getTYPE() {
        return TYPE_OF_IMAGE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE_OF_IMAGE = TYPE;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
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

    public String getDATASIZE() {
        return DATASIZE;
    }

    public void setDATASIZE(String DATASIZE) {
        this.DATASIZE = DATASIZE;
    }
}

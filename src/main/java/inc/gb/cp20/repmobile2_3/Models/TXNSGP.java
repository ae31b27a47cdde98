/*
 * Holds twenty-one string values for one transaction entry, several of them about an image (name,
 * type, URL, kind), and maps them to and from JSON through Gson. Each field's @SerializedName key
 * is spelled exactly like the field, so JSON keys and Java names match one to one. @Expose only
 * takes effect when the Gson instance is built to skip unexposed fields. An instance is either
 * created empty and filled field by field, or built in one step through the twenty-argument
 * constructor. After that, plain getters and setters read and replace values with no checks.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TXNSGP {
    /**
     * No field has an initializer, so each starts null until assigned. With default settings Gson
     * leaves null fields out of the JSON it writes, so keys for unset values are omitted rather
     * than sent as null.
     */
    @SerializedName("TXNID")
    @Expose
    private String TXNID;
    @SerializedName("ENTRYNO")
    @Expose
    private String ENTRYNO;
    @SerializedName("REF_ENTRYNO")
    @Expose
    private String REF_ENTRYNO;
    @SerializedName("SCREENID")
    @Expose
    private String SCREENID;
    @SerializedName("ACTCODE")
    @Expose
    private String ACTCODE;
    @SerializedName("IMAGE_NAME")
    @Expose
    private String IMAGE_NAME;
    @SerializedName("IMG_TYPE")
    @Expose
    private String IMG_TYPE;
    @SerializedName("IMG_URL")
    @Expose
    private String IMG_URL;

    @SerializedName("TYPE_OF_IMAGE")
    @Expose
    private String TYPE_OF_IMAGE;

    @SerializedName("DESCRIPTION")
    @Expose
    private String DESCRIPTION;
    @SerializedName("SYNCFLAG")
    @Expose
    private String SYNCFLAG;
    @SerializedName("DATETIME")
    @Expose
    private String DATETIME;
    /**
     * Coordinates are kept as text, and nothing in this class parses or range-checks them.
     */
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
    @SerializedName("OPRTN")
    @Expose
    private String OPRTN;

    /**
     * TITLE is the only field the full constructor does not take. After that constructor it stays
     * null until setTITLE is called.
     */
    @SerializedName("TITLE")
    @Expose
    private String TITLE;

    @SerializedName("DATASIZE")
    @Expose
    private String DATASIZE;

    @SerializedName("PCODE")
    @Expose
    private String PCODE;

    @SerializedName("TXNDATE")
    @Expose
    private String TXNDATE;

    /**
     * Leaves every field null. Gson can use this constructor to create an instance before it fills
     * the fields from JSON by reflection.
     */
    public TXNSGP(){

    }

    public String getTYPE_OF_IMAGE() {
        return TYPE_OF_IMAGE;
    }

    public void setTYPE_OF_IMAGE(String TYPE_OF_IMAGE) {
        this.TYPE_OF_IMAGE = TYPE_OF_IMAGE;
    }

    /**
     * All parameters are Strings, and their order differs from the field order. DATASIZE follows
     * DRAFT and comes before KEY_COL, OPRTN, PCODE and TXNDATE. A call that passes values in field
     * order still compiles but stores them in the wrong fields.
     */
    public TXNSGP(String TXNID, String ENTRYNO, String REF_ENTRYNO, String SCREENID,
                  String ACTCODE, String IMAGE_NAME,String IMG_TYPE
            ,String IMG_URL,String TYPE_OF_IMAGE,
            String DESCRIPTION, String SYNCFLAG, String DATETIME,
                  String LAT, String LNG, String DRAFT,String DATASIZE,
                  String KEY_COL, String OPRTN, String PCODE,String TXNDATE)
    {
        this.TXNID = TXNID;
        this.ENTRYNO = ENTRYNO;
        this.REF_ENTRYNO = REF_ENTRYNO;
        this.SCREENID = SCREENID;
        this.ACTCODE = ACTCODE;
        this.IMAGE_NAME = IMAGE_NAME;
        this.IMG_TYPE = IMG_TYPE;
        this.IMG_URL = IMG_URL;

        this.TYPE_OF_IMAGE = TYPE_OF_IMAGE;

        this.DESCRIPTION = DESCRIPTION;
        this.SYNCFLAG = SYNCFLAG;
        this.DATETIME = DATETIME;
        this.LAT = LAT;
        this.LNG = LNG;
        this.DRAFT = DRAFT;
        this.KEY_COL = KEY_COL;
        this.OPRTN = OPRTN;
        // DATASIZE is the sixteenth argument, even though its field is declared after TITLE.
        this.DATASIZE=DATASIZE;
        this.PCODE = PCODE;
        this.TXNDATE = TXNDATE;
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

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getDATASIZE() {
        return DATASIZE;
    }

    public void setDATASIZE(String DATASIZE) {
        this.DATASIZE = DATASIZE;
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
}

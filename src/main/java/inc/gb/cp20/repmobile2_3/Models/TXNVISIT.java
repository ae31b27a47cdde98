/*
 * Holds one transaction record as plain string fields, each with a getter and a setter, so that
 * Gson can turn it into JSON and back under the upper-case keys given in the SerializedName
 * annotations. No method computes anything: every accessor reads or writes a single field and
 * accepts any value, including null. Most fields start as an empty string and a few start as null.
 * A group of fields carries no Gson annotations, so what ends up in the JSON depends on how each
 * field is declared and on how the Gson instance is configured.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Relies on the implicit no-argument constructor, which Gson can use when deserializing, so field
 * initializers run first and any key absent from the JSON leaves that field at its declared
 * default.
 */
public class TXNVISIT  {

    /**
     * Expose only has an effect when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation. SerializedName fixes the JSON key, so renaming the
     * Java field leaves the wire format unchanged, but editing the annotation string changes it.
     */
    @Expose
    @SerializedName("TXNID")
    private String TXNID =  "";

    @Expose
    @SerializedName("TXNDATE")
    private String TXNDATE =  "" ;

    @Expose
    @SerializedName("TXN_TYPE")
    private String TXN_TYPE =  "" ;

    @Expose
    @SerializedName("PCODE")
    private String PCODE =  "" ;

    @Expose
    @SerializedName("PTYPE")
    private String PTYPE =  "" ;

    @Expose
    @SerializedName("INTIME")
    private String INTIME =  "" ;

    @Expose
    @SerializedName("OUTTIME")
    private String OUTTIME =  "" ;

    @Expose
    @SerializedName("NCATYPE")
    private String NCATYPE =  "" ;

    @Expose
    @SerializedName("HALFDAY")
    private String HALFDAY =  "" ;

    @Expose
    @SerializedName("NCALOC")
    private String NCALOC =  "" ;

    @Expose
    @SerializedName("LOCATION")
    private String LOCATION =  "" ;

    @Expose
    @SerializedName("COMMENTS")
    private String COMMENTS =  "" ;

    @Expose
    @SerializedName("SYNCFLAG")
    private String SYNCFLAG =  "" ;

    @Expose
    @SerializedName("DATETIME")
    private String DATETIME =  "" ;

    @Expose
    @SerializedName("LAT")
    private String LAT =  "" ;

    @Expose
    @SerializedName("LNG")
    private String LNG =  "" ;

    @Expose
    @SerializedName("DRAFT")
    private String DRAFT =  "" ;

    @Expose
    @SerializedName("KEY_COL")
    private String KEY_COL =  "" ;

    @Expose
    @SerializedName("OPRTN")
    private String OPRTN =  "" ;

    @Expose
    @SerializedName("BU")
    private String BU =  "" ;

    /**
     * Unlike the fields above, SUBPCODE and SUBCALLTYPE have no initializer and stay null until
     * set. With Gson's default settings a null field is left out of the output entirely, whereas
     * an empty-string field is written as an empty value.
     */
    @Expose
    @SerializedName("SUBPCODE")
    private String SUBPCODE ;

    @Expose
    @SerializedName("SUBCALLTYPE")
    private String SUBCALLTYPE ;

    @Expose
    @SerializedName("GEOCODE")
    private String GEOCODE =  "" ;

    @Expose
    @SerializedName("GEOLEVEL")
    private String GEOLEVEL =  "" ;

    @Expose
    @SerializedName("UL_UP_FLAG")
    private String UL_UP_FLAG =  "" ;

    @Expose
    @SerializedName("ADD_TO_MASTER")
    private String ADD_TO_MASTER =  "" ;

    @Expose
    @SerializedName("PATCHCODE")
    private String PATCHCODE =  "" ;

    @Expose
    @SerializedName("BRAND_SELECTED")
    private String BRAND_SELECTED =  "" ;

    @Expose
    @SerializedName("ACTIVITY_SELECTED")
    private String ACTIVITY_SELECTED =  "" ;

    @Expose
    @SerializedName("NCA_NAME")
    private String NCA_NAME =  "" ;

    @Expose
    @SerializedName("MODE_OF_TRAVEL")
    private String MODE_OF_TRAVEL =  "" ;

    /**
     * The UL_ fields and the address group below are package-private and carry no Expose or
     * SerializedName. Under excludeFieldsWithoutExposeAnnotation they are neither written nor
     * read, and under a default Gson they would use their Java names as keys. The UL_ fields have
     * no initializer, so their getters return null until a setter is called.
     */
    String UL_NAME ;

    String UL_SPCLCODE ;

    String UL_CLASS ;

    String UL_VF ;

    String UL_REASON ;

    /**
     * One declaration sets four fields, each to an empty string, so unlike the UL_ fields above
     * their getters return an empty string before any setter runs.
     */
    String ADDRESS1 = "", CITY = "", PIN = "", CONTACT = "";

    /**
     * Exposed, serialized fields resume here after the unannotated block; a field's position in
     * the class does not affect the JSON key it uses.
     */
    @Expose
    @SerializedName("SESSIONID")
    private String SESSIONID =  "" ;

    @Expose
    @SerializedName("FIELD1")
    private String FIELD1 =  "" ;

    @Expose
    @SerializedName("FIELD2")
    private String FIELD2 =  "" ;

    @Expose
    @SerializedName("FIELD6")
    private String FIELD6 =  "" ;

    @Expose
    @SerializedName("NCAREMARK_CODE")
    private String NCAREMARK_CODE =  "" ;

    @Expose
    @SerializedName("NEW_DRAFT")
    private String NEW_DRAFT =  "" ;

    @Expose
    @SerializedName("SYNC_DATETIME")
    private String SYNC_DATETIME =  "" ;


    /**
     * Accessors follow the same pattern throughout: the getter returns the stored reference and
     * the setter overwrites it with no check, so passing null replaces an empty-string default
     * with null and drops that key when Gson runs with its default null handling.
     */
    public String getNCAREMARK_CODE() {
        return NCAREMARK_CODE;
    }

    public void setNCAREMARK_CODE(String NCAREMARK_CODE) {
        this.NCAREMARK_CODE = NCAREMARK_CODE;
    }

    public String getSYNC_DATETIME() {
        return SYNC_DATETIME;
    }

    public void setSYNC_DATETIME(String SYNC_DATETIME) {
        this.SYNC_DATETIME = SYNC_DATETIME;
    }

    public String getSUBCALLTYPE() {
        return SUBCALLTYPE;
    }

    public void setSUBCALLTYPE(String SUBCALLTYPE) {
        this.SUBCALLTYPE = SUBCALLTYPE;
    }

    /**
     * Returns null unless a setter or deserialization has assigned a value, because SUBPCODE has
     * no initializer.
     */
    public String getSUBPCODE() {
        return SUBPCODE;
    }

    public void setSUBPCODE(String SUBPCODE) {
        this.SUBPCODE = SUBPCODE;
    }

    public String getTXNID() {
        return TXNID;
    }

    /**
     * The parameter name tXNID differs from the field only in case, and the this qualifier makes
     * it explicit that the field is the target of the assignment.
     */
    public void setTXNID(String tXNID) {
        this.TXNID = tXNID;
    }

    public String getTXNDATE() {
        return TXNDATE;
    }

    public void setTXNDATE(String tXNDATE) {
        this.TXNDATE = tXNDATE;
    }

    public String getTXN_TYPE() {
        return TXN_TYPE;
    }

    public void setTXN_TYPE(String tXN_TYPE) {
        this.TXN_TYPE = tXN_TYPE;
    }

    public String getPCODE() {
        return PCODE;
    }

    public void setPCODE(String pCODE) {
        this.PCODE = pCODE;
    }

    public String getPTYPE() {
        return PTYPE;
    }

    public void setPTYPE(String pTYPE) {
        this.PTYPE = pTYPE;
    }

    public String getINTIME() {
        return INTIME;
    }

    public void setINTIME(String iNTIME) {
        this.INTIME = iNTIME;
    }

    public String getOUTTIME() {
        return OUTTIME;
    }

    public void setOUTTIME(String oUTTIME) {
        this.OUTTIME = oUTTIME;
    }

    public String getNCATYPE() {
        return NCATYPE;
    }

    public void setNCATYPE(String nCATYPE) {
        this.NCATYPE = nCATYPE;
    }

    public String getHALFDAY() {
        return HALFDAY;
    }

    public void setHALFDAY(String hALFDAY) {
        this.HALFDAY = hALFDAY;
    }

    public String getNCALOC() {
        return NCALOC;
    }

    public void setNCALOC(String nCALOC) {
        this.NCALOC = nCALOC;
    }

    public String getLOCATION() {
        return LOCATION;
    }

    public void setLOCATION(String lOCATION) {
        this.LOCATION = lOCATION;
    }

    public String getCOMMENTS() {
        return COMMENTS;
    }

    public void setCOMMENTS(String cOMMENTS) {
        this.COMMENTS = cOMMENTS;
    }

    public String getSYNCFLAG() {
        return SYNCFLAG;
    }

    public void setSYNCFLAG(String sYNCFLAG) {
        this.SYNCFLAG = sYNCFLAG;
    }

    public String getDATETIME() {
        return DATETIME;
    }

    public void setDATETIME(String dATETIME) {
        this.DATETIME = dATETIME;
    }

    public String getLAT() {
        return LAT;
    }

    public void setLAT(String lAT) {
        this.LAT = lAT;
    }

    public String getLNG() {
        return LNG;
    }

    public void setLNG(String lNG) {
        this.LNG = lNG;
    }

    public String getDRAFT() {
        return DRAFT;
    }

    public void setDRAFT(String dRAFT) {
        this.DRAFT = dRAFT;
    }

    public String getKEY_COL() {
        return KEY_COL;
    }

    /**
     * From here on the parameters share the field's exact name, so dropping the this qualifier
     * would assign the parameter to itself and leave the field unchanged.
     */
    public void setKEY_COL(String KEY_COL) {
        this.KEY_COL = KEY_COL;
    }

    public String getOPRTN() {
        return OPRTN;
    }

    public void setOPRTN(String OPRTN) {
        this.OPRTN = OPRTN;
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


    public String getUL_UP_FLAG() {
        return UL_UP_FLAG;
    }

    public void setUL_UP_FLAG(String UL_UP_FLAG) {
        this.UL_UP_FLAG = UL_UP_FLAG;
    }

    public String getADD_TO_MASTER() {
        return ADD_TO_MASTER;
    }

    public void setADD_TO_MASTER(String ADD_TO_MASTER) {
        this.ADD_TO_MASTER = ADD_TO_MASTER;
    }

    public String getPATCHCODE() {
        return PATCHCODE;
    }

    public void setPATCHCODE(String PATCHCODE) {
        this.PATCHCODE = PATCHCODE;
    }

    public String getBRAND_SELECTED() {
        return BRAND_SELECTED;
    }

    public void setBRAND_SELECTED(String BRAND_SELECTED) {
        this.BRAND_SELECTED = BRAND_SELECTED;
    }

    public String getACTIVITY_SELECTED() {
        return ACTIVITY_SELECTED;
    }

    public void setACTIVITY_SELECTED(String ACTIVITY_SELECTED) {
        this.ACTIVITY_SELECTED = ACTIVITY_SELECTED;
    }

    public String getNCA_NAME() {
        return NCA_NAME;
    }

    public void setNCA_NAME(String NCA_NAME) {
        this.NCA_NAME = NCA_NAME;
    }

    public String getMODE_OF_TRAVEL() {
        return MODE_OF_TRAVEL;
    }

    public void setMODE_OF_TRAVEL(String MODE_OF_TRAVEL) {
        this.MODE_OF_TRAVEL = MODE_OF_TRAVEL;
    }

    /**
     * Returns null until set, because UL_NAME has no initializer; the same holds for the other UL_
     * getters below.
     */
    public String getUL_NAME() {
        return UL_NAME;
    }

    public void setUL_NAME(String UL_NAME) {
        this.UL_NAME = UL_NAME;
    }

    public String getUL_SPCLCODE() {
        return UL_SPCLCODE;
    }

    public void setUL_SPCLCODE(String UL_SPCLCODE) {
        this.UL_SPCLCODE = UL_SPCLCODE;
    }

    public String getUL_CLASS() {
        return UL_CLASS;
    }

    public void setUL_CLASS(String UL_CLASS) {
        this.UL_CLASS = UL_CLASS;
    }

    public String getUL_VF() {
        return UL_VF;
    }

    public void setUL_VF(String UL_VF) {
        this.UL_VF = UL_VF;
    }

    public String getUL_REASON() {
        return UL_REASON;
    }

    public void setUL_REASON(String UL_REASON) {
        this.UL_REASON = UL_REASON;
    }

    public String getBU() {
        return BU;
    }

    public void setBU(String BU) {
        this.BU = BU;
    }



    /**
     * The address getters return an empty string before any setter runs, but these values never
     * reach the JSON produced by a Gson that excludes fields without Expose.
     */
    public String getADDRESS1() {
        return ADDRESS1;
    }

    public void setADDRESS1(String ADDRESS1) {
        this.ADDRESS1 = ADDRESS1;
    }

    public String getCITY() {
        return CITY;
    }

    public void setCITY(String CITY) {
        this.CITY = CITY;
    }

    public String getPIN() {
        return PIN;
    }

    public void setPIN(String PIN) {
        this.PIN = PIN;
    }

    public String getCONTACT() {
        return CONTACT;
    }

    public void setCONTACT(String CONTACT) {
        this.CONTACT = CONTACT;
    }

    public String getSESSIONID() {
        return SESSIONID;
    }

    public void setSESSIONID(String SESSIONID) {
        this.SESSIONID = SESSIONID;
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

    public String getFIELD6() {
        return FIELD6;
    }

    public void setFIELD6(String FIELD6) {
        this.FIELD6 = FIELD6;
    }

    /**
     * NEW_DRAFT is serialized under its own key, separate from DRAFT, so setting one does not
     * change the other.
     */
    public String getNEW_DRAFT() {
        return NEW_DRAFT;
    }

    public void setNEW_DRAFT(String NEW_DRAFT) {
        this.NEW_DRAFT = NEW_DRAFT;
    }

}

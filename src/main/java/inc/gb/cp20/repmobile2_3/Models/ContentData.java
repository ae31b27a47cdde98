/*
 * Write-only record of thirty-eight private string fields with setters only. Nothing in the class
 * reads them back, so the values leave it only through reflection-based serialisation. Every
 * value, including dates, durations, coordinates and flags, is a string that the caller formats
 * beforehand, and there is no parsing or range check. Fields whose setters are never called stay
 * null.
 */
package inc.gb.cp20.repmobile2_3.Models;

/**
 * One detailing record (TXN102 row) of CallSyncForNewDetalingDataSumit; the keys are the field names.
 */
public class ContentData {

    private String BU;
    private String GEOCODE;
    private String PATCHCODE;
    private String TXNDATE;
    private String CATCODE;
    private String BRNDCODE;
    private String CNTNT_ID;
    private String DURATION;
    private String STARTTIME;
    private String EMAIL_FLAG;
    /**
     * EMAIL_ID and MOBILE_NO are stored exactly as passed, with no format or length check.
     */
    private String EMAIL_ID;
    private String MOBILE_NO;
    /**
     * Coordinates are strings. An absent location is simply whatever the caller passes, whether
     * null, empty or a placeholder.
     */
    private String LAT;
    private String LNG;
    private String LIKE_FLAG;
    private String SOURCE;
    /**
     * Spelled REF_PAGEID here but REFPAGEID in ContainerPOJO. PLAYLIST_ID and MSG differ in the
     * same way, so copying between the two records must map each of these by hand.
     */
    private String REF_PAGEID;
    /**
     * PAGE_NAVLOG and ANNOTATION are single strings. Any sequence of pages or any drawing data has
     * to be flattened to text before its setter is called.
     */
    private String PAGE_NAVLOG;
    private String ANNOTATION;
    private String SEARCH_TAG;
    private String ADD_TO_MASTER;
    private String HQ;
    private String PLAYLIST_ID;
    /**
     * UNIQUEID and TXNID are separate fields. Nothing here derives one from the other or checks
     * that either is unique.
     */
    private String UNIQUEID;
    private String TXNID;
    private String OUT;
    private String MSG;
    private String BATCHCODE;
    /**
     * PARAM1 to PARAM10 are open slots with no meaning fixed in this class. Each one stays null
     * unless it is set.
     */
    private String PARAM1;
    private String PARAM2;
    private String PARAM3;
    private String PARAM4;
    private String PARAM5;
    private String PARAM6;
    private String PARAM7;
    private String PARAM8;
    private String PARAM9;
    private String PARAM10;

    /**
     * The setters store values as given. A null left here is either written as null or dropped
     * when serialised, depending on the serialiser's settings.
     */
    public void setBU(String BU) {
        this.BU = BU;
    }

    public void setGEOCODE(String GEOCODE) {
        this.GEOCODE = GEOCODE;
    }

    public void setPATCHCODE(String PATCHCODE) {
        this.PATCHCODE = PATCHCODE;
    }

    public void setTXNDATE(String TXNDATE) {
        this.TXNDATE = TXNDATE;
    }

    public void setCATCODE(String CATCODE) {
        this.CATCODE = CATCODE;
    }

    public void setBRNDCODE(String BRNDCODE) {
        this.BRNDCODE = BRNDCODE;
    }

    public void setCNTNT_ID(String CNTNT_ID) {
        this.CNTNT_ID = CNTNT_ID;
    }

    public void setDURATION(String DURATION) {
        this.DURATION = DURATION;
    }

    public void setSTARTTIME(String STARTTIME) {
        this.STARTTIME = STARTTIME;
    }

    public void setEMAIL_FLAG(String EMAIL_FLAG) {
        this.EMAIL_FLAG = EMAIL_FLAG;
    }

    public void setEMAIL_ID(String EMAIL_ID) {
        this.EMAIL_ID = EMAIL_ID;
    }

    public void setMOBILE_NO(String MOBILE_NO) {
        this.MOBILE_NO = MOBILE_NO;
    }

    public void setLAT(String LAT) {
        this.LAT = LAT;
    }

    public void setLNG(String LNG) {
        this.LNG = LNG;
    }

    public void setLIKE_FLAG(String LIKE_FLAG) {
        this.LIKE_FLAG = LIKE_FLAG;
    }

    public void setSOURCE(String SOURCE) {
        this.SOURCE = SOURCE;
    }

    public void setREF_PAGEID(String REF_PAGEID) {
        this.REF_PAGEID = REF_PAGEID;
    }

    public void setPAGE_NAVLOG(String PAGE_NAVLOG) {
        this.PAGE_NAVLOG = PAGE_NAVLOG;
    }

    public void setANNOTATION(String ANNOTATION) {
        this.ANNOTATION = ANNOTATION;
    }

    public void setSEARCH_TAG(String SEARCH_TAG) {
        this.SEARCH_TAG = SEARCH_TAG;
    }

    public void setADD_TO_MASTER(String ADD_TO_MASTER) {
        this.ADD_TO_MASTER = ADD_TO_MASTER;
    }

    public void setHQ(String HQ) {
        this.HQ = HQ;
    }

    public void setPLAYLIST_ID(String PLAYLIST_ID) {
        this.PLAYLIST_ID = PLAYLIST_ID;
    }

    public void setUNIQUEID(String UNIQUEID) {
        this.UNIQUEID = UNIQUEID;
    }

    public void setTXNID(String TXNID) {
        this.TXNID = TXNID;
    }

    public void setOUT(String OUT) {
        this.OUT = OUT;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public void setBATCHCODE(String BATCHCODE) {
        this.BATCHCODE = BATCHCODE;
    }

    public void setPARAM1(String PARAM1) {
        this.PARAM1 = PARAM1;
    }

    public void setPARAM2(String PARAM2) {
        this.PARAM2 = PARAM2;
    }

    public void setPARAM3(String PARAM3) {
        this.PARAM3 = PARAM3;
    }

    public void setPARAM4(String PARAM4) {
        this.PARAM4 = PARAM4;
    }

    public void setPARAM5(String PARAM5) {
        this.PARAM5 = PARAM5;
    }

    public void setPARAM6(String PARAM6) {
        this.PARAM6 = PARAM6;
    }

    public void setPARAM7(String PARAM7) {
        this.PARAM7 = PARAM7;
    }

    public void setPARAM8(String PARAM8) {
        this.PARAM8 = PARAM8;
    }

    public void setPARAM9(String PARAM9) {
        this.PARAM9 = PARAM9;
    }

    public void setPARAM10(String PARAM10) {
        this.PARAM10 = PARAM10;
    }
}

/*
 * Write-only record of thirty-four private string fields with setters only. Nothing in the class
 * reads them back, so the values leave it only through reflection-based serialisation. Every value
 * is a string, including durations, times, coordinates and flags. The caller must format numbers
 * and dates before setting them, and the class does no parsing or range checks.
 */
package inc.gb.cp20.repmobile2_3.Models;

/**
 * One detailing record (TBDPS3 row) of uploadContainerData; the keys are the field names.
 */
public class ContainerPOJO {

    private String CLIENTID;
    private String REPCODE;
    private String BU;
    private String GEOCODE;
    private String PATCHCODE;
    private String TXNDATE;
    private String CODE;
    private String NAME;
    private String BRNDCODE;
    private String CNTNT_ID;
    /**
     * Kept as a string, so its unit and number format are whatever the caller sets. Nothing stops
     * a negative or non-numeric value.
     */
    private String DURATION;
    private String STARTTIME;
    private String EMAIL_FLAG;
    /**
     * Coordinates are strings, so their precision, and how a missing fix is shown (null or empty),
     * depend only on the caller. ContentData names them LAT and LNG, so the two records cannot
     * share one field mapping.
     */
    private String LONGITUDE;
    private String LATITUDE;
    private String LIKE_FLAG;
    private String SOURCE;
    private String REFPAGEID;
    private String PCODE;
    /**
     * Here the names are OUT and MESSAGE. ContentData uses OUT and MSG, and it also differs in
     * REF_PAGEID and PLAYLIST_ID, so values must be copied between the two records field by field.
     */
    private String OUT;
    private String MESSAGE;
    private String TXNID;
    private String PLAYLISTID;
    private String BATCHCODE;
    /**
     * PARAM1 to PARAM10 are open slots with no meaning fixed in this class. Each one stays null
     * unless its setter is called.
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
     * Every setter stores its value as given, with no trimming and no null check. A null left in a
     * field is either written as null or left out when serialised, depending on the serialiser's
     * settings.
     */
    public void setCLIENTID(String CLIENTID) {
        this.CLIENTID = CLIENTID;
    }

    public void setREPCODE(String REPCODE) {
        this.REPCODE = REPCODE;
    }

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

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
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

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public void setLIKE_FLAG(String LIKE_FLAG) {
        this.LIKE_FLAG = LIKE_FLAG;
    }

    public void setSOURCE(String SOURCE) {
        this.SOURCE = SOURCE;
    }

    public void setREFPAGEID(String REFPAGEID) {
        this.REFPAGEID = REFPAGEID;
    }

    public void setPCODE(String PCODE) {
        this.PCODE = PCODE;
    }

    public void setOUT(String OUT) {
        this.OUT = OUT;
    }

    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    public void setTXNID(String TXNID) {
        this.TXNID = TXNID;
    }

    public void setPLAYLISTID(String PLAYLISTID) {
        this.PLAYLISTID = PLAYLISTID;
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

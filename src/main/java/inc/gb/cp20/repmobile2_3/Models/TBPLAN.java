/*
 * Holds one plan row as fifty-eight String columns plus two booleans, all private, each with a
 * getter and setter and a few with two spellings of accessor. Gson maps every field by the key in
 * its @SerializedName, and each key is spelled exactly like its field, so JSON keys and Java
 * fields line up one to one. Because the class is Serializable and no field is transient, Java
 * serialization writes an instance whole, the worked-out fields included.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A planned call: one TBPLAN row (a customer, or a leave/NCA line, on a plan date). The fields
 * carry the column names, as DatabaseOpenHelper.insertTBPLAN writes them and Cupboard creates
 * the table. FIELD8, FIELD9 and FIELD10 have two spellings of accessors (getFIELD9 and
 * getField9); both reach the same column value. consentValue, reportSynced, allowDate and
 * whiteLock are worked out when a plan list is read; they are not read back from the row.
 */
public class TBPLAN implements Serializable {

    /**
     * No serialVersionUID is declared, so Java serialization derives one from the class's members.
     * Adding, removing or retyping a field or method changes that value, and a stream written
     * before the change then fails to read back with an InvalidClassException.
     */
    @SerializedName("PCODE")
    @Expose
    private String PCODE;
    @SerializedName("PTYPE")
    @Expose
    private String PTYPE;
    /**
     * PLANDATE is a String, not a date type, and nothing here parses or validates it. Ordering by
     * it works only if every writer uses one fixed-width format, for example year first with
     * zero-padded parts.
     */
    @SerializedName("PLANDATE")
    @Expose
    private String PLANDATE;
    /**
     * LINE1 to LINE5 are five independent text slots with identical accessor pairs; nothing here
     * joins, trims or limits them, so each is returned exactly as set.
     */
    @SerializedName("LINE1")
    @Expose
    private String LINE1;
    @SerializedName("LINE2")
    @Expose
    private String LINE2;
    @SerializedName("LINE3")
    @Expose
    private String LINE3;
    @SerializedName("LINE4")
    @Expose
    private String LINE4;
    @SerializedName("LINE5")
    @Expose
    private String LINE5;
    /**
     * SEARCH_TAG is held as plain text like the display lines; any matching against it is done by
     * the caller, not by this class.
     */
    @SerializedName("SEARCH_TAG")
    @Expose
    private String SEARCH_TAG;
    @SerializedName("BU")
    @Expose
    private String BU;
    @SerializedName("TASKFORCE")
    @Expose
    private String TASKFORCE;
    @SerializedName("REPGEOCODE")
    @Expose
    private String REPGEOCODE;
    @SerializedName("TERRITORYCODE")
    @Expose
    private String TERRITORYCODE;
    @SerializedName("LOCATION")
    @Expose
    private String LOCATION;
    @SerializedName("LOCATION_CODE")
    @Expose
    private String LOCATION_CODE;
    @SerializedName("DT_HEADER")
    @Expose
    private String DT_HEADER;
    @SerializedName("COLOR_CODE")
    @Expose
    private String COLOR_CODE;
    @SerializedName("PATCHCODE")
    @Expose
    private String PATCHCODE;
    @SerializedName("PATCHNAME")
    @Expose
    private String PATCHNAME;
    @SerializedName("ADD_TO_MASTER")
    @Expose
    private String ADD_TO_MASTER;
    @SerializedName("CAT")
    @Expose
    private String CAT;
    @SerializedName("PLAYLIST_FLG")
    @Expose
    private String PLAYLIST_FLG;
    @SerializedName("SPCLCODE")
    @Expose
    private String SPCLCODE;
    /**
     * The accessors for CLASSCODE are getClasscode and setClasscode, not getCLASSCODE, so
     * searching accessor calls for the column name misses them.
     */
    @SerializedName("CLASSCODE")
    @Expose
    private String CLASSCODE;
    /**
     * VF is reached as getVf/setVf, another accessor whose case differs from the column name.
     */
    @SerializedName("VF")
    @Expose
    private String VF;
    /**
     * DAY_FLAG and the other flag and done columns are Strings, so a flag is compared as text such
     * as "1", and an unfilled one holds null.
     */
    @SerializedName("DAY_FLAG")
    @Expose
    private String DAY_FLAG;
    @SerializedName("DAY_NAME")
    @Expose
    private String DAY_NAME;
    @SerializedName("DET_DONE")
    @Expose
    private String DET_DONE;
    @SerializedName("RDET_DONE")
    @Expose
    private String RDET_DONE;
    @SerializedName("REP_DRAFT")
    @Expose
    private String REP_DRAFT;
    @SerializedName("REP_DONE")
    @Expose
    private String REP_DONE;
    @SerializedName("MENU_FLAG")
    @Expose
    private String MENU_FLAG;
    @SerializedName("SKIP_FLAG")
    @Expose
    private String SKIP_FLAG;
    @SerializedName("UL_UP_FLAG")
    @Expose
    private String UL_UP_FLAG;
    /**
     * REPORTING_ALLOWED is text from the row, while allowDate below is a separate Java boolean;
     * setting one never changes the other.
     */
    @SerializedName("REPORTING_ALLOWED")
    @Expose
    private String REPORTING_ALLOWED;
    @SerializedName("PHOTO_PATH")
    @Expose
    private String PHOTO_PATH;
    /**
     * REASON is read and written as getReason/setReason.
     */
    @SerializedName("REASON")
    @Expose
    private String REASON;
    @SerializedName("KEY_COL")
    @Expose
    private String KEY_COL;
    @SerializedName("OPRTN")
    @Expose
    private String OPRTN;
    /**
     * FIELD1 to FIELD7 have only the mixed-case accessors getFieldN and setFieldN; from FIELD8 on,
     * the upper-case spelling appears as well.
     */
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
    @SerializedName("FIELD6")
    @Expose
    private String FIELD6;
    @SerializedName("FIELD7")
    @Expose
    private String FIELD7;
    /**
     * FIELD8 can be set through setFIELD8 or setField8 but read only through getFIELD8; there is
     * no getField8.
     */
    @SerializedName("FIELD8")
    @Expose
    private String FIELD8;
    @SerializedName("FIELD9")
    @Expose
    private String FIELD9;
    /**
     * FIELD10 likewise has only getFIELD10 as a getter, with setters in both spellings.
     */
    @SerializedName("FIELD10")
    @Expose
    private String FIELD10;
    /**
     * CONTACT_NUMBER1 and PIN1 are text rather than numbers, so a leading zero or a plus sign
     * survives as given: "0123" stays four characters.
     */
    @SerializedName("CONTACT_NUMBER1")
    @Expose
    private String CONTACT_NUMBER1;
    @SerializedName("ADDRESS1")
    @Expose
    private String ADDRESS1;
    @SerializedName("LOCATION_NAME1")
    @Expose
    private String LOCATION_NAME1;
    @SerializedName("PATCH_NAME1")
    @Expose
    private String PATCH_NAME1;
    @SerializedName("CITY1")
    @Expose
    private String CITY1;
    @SerializedName("PIN1")
    @Expose
    private String PIN1;
    /**
     * TIME is text like PLANDATE and is kept apart from it; nothing here combines the two into one
     * moment.
     */
    @SerializedName("TIME")
    @Expose
    private String TIME;
    /**
     * consentValue and reportSynced use camel-case JSON keys, unlike the upper-case keys above.
     * Gson matches keys case-sensitively, so a JSON source must spell them exactly this way for
     * these fields to be filled.
     */
    @SerializedName("consentValue")
    @Expose
    private String consentValue;
    @SerializedName("reportSynced")
    @Expose
    private String reportSynced;
    /**
     * allowDate is a primitive boolean. It is false on a new object and stays false when the JSON
     * has no allowDate key, so a missing value cannot be told apart from an explicit false.
     */
    @SerializedName("allowDate")
    @Expose
    private boolean allowDate;
    /**
     * whiteLock follows the same rule: it is false by default and after parsing JSON that lacks
     * the key.
     */
    @SerializedName("whiteLock")
    @Expose
    private boolean whiteLock;

    public String getPCODE() {
        return PCODE;
    }

    /**
     * Every setter here stores its argument as given, with no null check, trimming or validation.
     * The matching getter returns that same value, null or empty included.
     */
    public void setPCODE(String PCODE) {
        this.PCODE = PCODE;
    }

    public String getPTYPE() {
        return PTYPE;
    }

    public void setPTYPE(String PTYPE) {
        this.PTYPE = PTYPE;
    }

    public String getPLANDATE() {
        return PLANDATE;
    }

    public void setPLANDATE(String PLANDATE) {
        this.PLANDATE = PLANDATE;
    }

    public String getLINE1() {
        return LINE1;
    }

    public void setLINE1(String LINE1) {
        this.LINE1 = LINE1;
    }

    public String getLINE2() {
        return LINE2;
    }

    public void setLINE2(String LINE2) {
        this.LINE2 = LINE2;
    }

    public String getLINE3() {
        return LINE3;
    }

    public void setLINE3(String LINE3) {
        this.LINE3 = LINE3;
    }

    public String getLINE4() {
        return LINE4;
    }

    public void setLINE4(String LINE4) {
        this.LINE4 = LINE4;
    }

    public String getLINE5() {
        return LINE5;
    }

    public void setLINE5(String LINE5) {
        this.LINE5 = LINE5;
    }

    public String getSEARCH_TAG() {
        return SEARCH_TAG;
    }

    public void setSEARCH_TAG(String SEARCH_TAG) {
        this.SEARCH_TAG = SEARCH_TAG;
    }

    public String getBU() {
        return BU;
    }

    public void setBU(String BU) {
        this.BU = BU;
    }

    public String getTASKFORCE() {
        return TASKFORCE;
    }

    public void setTASKFORCE(String TASKFORCE) {
        this.TASKFORCE = TASKFORCE;
    }

    public String getREPGEOCODE() {
        return REPGEOCODE;
    }

    public void setREPGEOCODE(String REPGEOCODE) {
        this.REPGEOCODE = REPGEOCODE;
    }

    public String getTERRITORYCODE() {
        return TERRITORYCODE;
    }

    public void setTERRITORYCODE(String TERRITORYCODE) {
        this.TERRITORYCODE = TERRITORYCODE;
    }

    public String getLOCATION() {
        return LOCATION;
    }

    public void setLOCATION(String LOCATION) {
        this.LOCATION = LOCATION;
    }

    public String getLOCATION_CODE() {
        return LOCATION_CODE;
    }

    public void setLOCATION_CODE(String LOCATION_CODE) {
        this.LOCATION_CODE = LOCATION_CODE;
    }

    public String getDT_HEADER() {
        return DT_HEADER;
    }

    public void setDT_HEADER(String DT_HEADER) {
        this.DT_HEADER = DT_HEADER;
    }

    public String getCOLOR_CODE() {
        return COLOR_CODE;
    }

    public void setCOLOR_CODE(String COLOR_CODE) {
        this.COLOR_CODE = COLOR_CODE;
    }

    public String getPATCHCODE() {
        return PATCHCODE;
    }

    public void setPATCHCODE(String PATCHCODE) {
        this.PATCHCODE = PATCHCODE;
    }

    public String getPATCHNAME() {
        return PATCHNAME;
    }

    public void setPATCHNAME(String PATCHNAME) {
        this.PATCHNAME = PATCHNAME;
    }

    public String getADD_TO_MASTER() {
        return ADD_TO_MASTER;
    }

    public void setADD_TO_MASTER(String ADD_TO_MASTER) {
        this.ADD_TO_MASTER = ADD_TO_MASTER;
    }

    public String getCAT() {
        return CAT;
    }

    public void setCAT(String CAT) {
        this.CAT = CAT;
    }

    public String getPLAYLIST_FLG() {
        return PLAYLIST_FLG;
    }

    public void setPLAYLIST_FLG(String PLAYLIST_FLG) {
        this.PLAYLIST_FLG = PLAYLIST_FLG;
    }

    public String getSPCLCODE() {
        return SPCLCODE;
    }

    public void setSPCLCODE(String SPCLCODE) {
        this.SPCLCODE = SPCLCODE;
    }

    public String getClasscode() {
        return CLASSCODE;
    }

    public void setClasscode(String CLASSCODE) {
        this.CLASSCODE = CLASSCODE;
    }

    public String getVf() {
        return VF;
    }

    public void setVf(String VF) {
        this.VF = VF;
    }

    public String getDAY_FLAG() {
        return DAY_FLAG;
    }

    public void setDAY_FLAG(String DAY_FLAG) {
        this.DAY_FLAG = DAY_FLAG;
    }

    public String getDAY_NAME() {
        return DAY_NAME;
    }

    public void setDAY_NAME(String DAY_NAME) {
        this.DAY_NAME = DAY_NAME;
    }

    public String getDET_DONE() {
        return DET_DONE;
    }

    public void setDET_DONE(String DET_DONE) {
        this.DET_DONE = DET_DONE;
    }

    public String getRDET_DONE() {
        return RDET_DONE;
    }

    public void setRDET_DONE(String RDET_DONE) {
        this.RDET_DONE = RDET_DONE;
    }

    public String getREP_DRAFT() {
        return REP_DRAFT;
    }

    public void setREP_DRAFT(String REP_DRAFT) {
        this.REP_DRAFT = REP_DRAFT;
    }

    public String getREP_DONE() {
        return REP_DONE;
    }

    public void setREP_DONE(String REP_DONE) {
        this.REP_DONE = REP_DONE;
    }

    public String getMENU_FLAG() {
        return MENU_FLAG;
    }

    public void setMENU_FLAG(String MENU_FLAG) {
        this.MENU_FLAG = MENU_FLAG;
    }

    public String getSKIP_FLAG() {
        return SKIP_FLAG;
    }

    public void setSKIP_FLAG(String SKIP_FLAG) {
        this.SKIP_FLAG = SKIP_FLAG;
    }

    public String getUL_UP_FLAG() {
        return UL_UP_FLAG;
    }

    public void setUL_UP_FLAG(String UL_UP_FLAG) {
        this.UL_UP_FLAG = UL_UP_FLAG;
    }

    public String getREPORTING_ALLOWED() {
        return REPORTING_ALLOWED;
    }

    public void setREPORTING_ALLOWED(String REPORTING_ALLOWED) {
        this.REPORTING_ALLOWED = REPORTING_ALLOWED;
    }

    public String getPHOTO_PATH() {
        return PHOTO_PATH;
    }

    public void setPHOTO_PATH(String PHOTO_PATH) {
        this.PHOTO_PATH = PHOTO_PATH;
    }

    public String getReason() {
        return REASON;
    }

    public void setReason(String REASON) {
        this.REASON = REASON;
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

    public String getField1() {
        return FIELD1;
    }

    public void setField1(String FIELD1) {
        this.FIELD1 = FIELD1;
    }

    public String getField2() {
        return FIELD2;
    }

    public void setField2(String FIELD2) {
        this.FIELD2 = FIELD2;
    }

    public String getField3() {
        return FIELD3;
    }

    public void setField3(String FIELD3) {
        this.FIELD3 = FIELD3;
    }

    public String getField4() {
        return FIELD4;
    }

    public void setField4(String FIELD4) {
        this.FIELD4 = FIELD4;
    }

    public String getField5() {
        return FIELD5;
    }

    public void setField5(String FIELD5) {
        this.FIELD5 = FIELD5;
    }

    public String getField6() {
        return FIELD6;
    }

    public void setField6(String FIELD6) {
        this.FIELD6 = FIELD6;
    }

    public String getField7() {
        return FIELD7;
    }

    public void setField7(String FIELD7) {
        this.FIELD7 = FIELD7;
    }

    /**
     * This is the only reader of FIELD8; it returns whatever setFIELD8 or setField8 stored last.
     */
    public String getFIELD8() {
        return FIELD8;
    }

    public void setFIELD8(String FIELD8) {
        this.FIELD8 = FIELD8;
    }

    /**
     * Writes the same field as setFIELD8; when both are called, the later call's value is the one
     * kept.
     */
    public void setField8(String FIELD8) {
        this.FIELD8 = FIELD8;
    }

    public String getFIELD9() {
        return FIELD9;
    }

    /**
     * Returns the same field as getFIELD9, so the two always agree.
     */
    public String getField9() {
        return FIELD9;
    }

    public void setFIELD9(String FIELD9) {
        this.FIELD9 = FIELD9;
    }

    public void setField9(String FIELD9) {
        this.FIELD9 = FIELD9;
    }

    public String getFIELD10() {
        return FIELD10;
    }

    public void setFIELD10(String FIELD10) {
        this.FIELD10 = FIELD10;
    }

    /**
     * Writes the same field as setFIELD10; the later of the two calls wins.
     */
    public void setField10(String FIELD10) {
        this.FIELD10 = FIELD10;
    }

    public String getCONTACT_NUMBER1() {
        return CONTACT_NUMBER1;
    }

    public void setCONTACT_NUMBER1(String CONTACT_NUMBER1) {
        this.CONTACT_NUMBER1 = CONTACT_NUMBER1;
    }

    public String getADDRESS1() {
        return ADDRESS1;
    }

    public void setADDRESS1(String ADDRESS1) {
        this.ADDRESS1 = ADDRESS1;
    }

    public String getLOCATION_NAME1() {
        return LOCATION_NAME1;
    }

    public void setLOCATION_NAME1(String LOCATION_NAME1) {
        this.LOCATION_NAME1 = LOCATION_NAME1;
    }

    public String getPATCH_NAME1() {
        return PATCH_NAME1;
    }

    public void setPATCH_NAME1(String PATCH_NAME1) {
        this.PATCH_NAME1 = PATCH_NAME1;
    }

    public String getCITY1() {
        return CITY1;
    }

    public void setCITY1(String CITY1) {
        this.CITY1 = CITY1;
    }

    public String getPIN1() {
        return PIN1;
    }

    public void setPIN1(String PIN1) {
        this.PIN1 = PIN1;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }

    public String getConsentValue() {
        return consentValue;
    }

    public void setConsentValue(String consentValue) {
        this.consentValue = consentValue;
    }

    public String getReportSynced() {
        return reportSynced;
    }

    public void setReportSynced(String reportSynced) {
        this.reportSynced = reportSynced;
    }

    /**
     * Returns false unless setAllowDate(true) was called or the JSON carried allowDate as true.
     */
    public boolean isAllowDate() {
        return allowDate;
    }

    public void setAllowDate(boolean allowDate) {
        this.allowDate = allowDate;
    }

    /**
     * Likewise returns false unless setWhiteLock or Gson set it to true.
     */
    public boolean isWhiteLock() {
        return whiteLock;
    }

    public void setWhiteLock(boolean whiteLock) {
        this.whiteLock = whiteLock;
    }
}

/*
 * Holds one party record as a set of string columns that Gson fills from JSON and that can also go
 * through Java serialization and sorting. Fields marked with @Expose and @SerializedName map to
 * fixed JSON keys. The rest, such as FIELD1 to FIELD10, KEY_COL, OPRTN and isChecked, carry no
 * annotations and are reached through their getters and setters or directly from the same package.
 * Every accessor is a plain read or write with no validation, so any string, including null, is
 * stored as given. Sort order comes only from compareTo, which compares COL1 as text.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Comparable sorts parties by COL1. Serializable means Java serialization writes every
 * non-transient field here, annotated or not, including isChecked. Cloneable only lets
 * Object.clone copy the String references field by field.
 */
public class TBPARTY implements Comparable<TBPARTY>, Cloneable, Serializable
{
     /**
      * Fields that start as "", like this one, keep that value when Gson builds the object through
      * the implicit no-arg constructor and the JSON lacks the key. The COL1 to COL17 fields below
      * stay null in that case.
      */
     @SerializedName("BU")
    @Expose
    private String BU = "";
        @SerializedName("TASKFORCE")
    @Expose
    private String TASKFORCE = "";
     private String time = "";
    @SerializedName("REPGEOCODE")
    @Expose
    private String REPGEOCODE = "";
    @SerializedName("COL0")
    @Expose
    private String COL0 = "";
    @SerializedName("LATITUDE_NEW")
    @Expose
    private String LATITUDE_NEW = "";
    @SerializedName("LONGITUDE_NEW")
    @Expose
    private String LONGITUDE_NEW = "";
    /**
     * These package-private fields start null. An Expose-only Gson neither reads nor writes them,
     * while a default Gson uses their field names as keys.
     */
    String FIELD9, FIELD10, AVAILABILTY, LAST_REPORTED, NEXT_PLAN, PHOTO_PATH, LOCATION_CODE, EMAIL;

    String FIELD1, FIELD2, FIELD3, FIELD4, FIELD5, FIELD6, FIELD7, FIELD8;

    /**
     * COL1 has no initializer, so it is null until setCOL1 or the JSON supplies it. compareTo
     * needs it to be non-null.
     */
    @SerializedName("COL1")
    @Expose
    private String COL1;
    @SerializedName("COL2")
    @Expose
    private String COL2;
    @SerializedName("COL3")
    @Expose
    private String COL3;
    @SerializedName("COL4")
    @Expose
    private String COL4;
    @SerializedName("COL5")
    @Expose
    private String COL5;
    @SerializedName("COL6")
    @Expose
    private String COL6;
    @SerializedName("COL7")
    @Expose
    private String COL7;
    @SerializedName("COL8")
    @Expose
    private String COL8;
    @SerializedName("COL9")
    @Expose
    private String COL9;
    @SerializedName("COL10")
    @Expose
    private String COL10;
    @SerializedName("COL11")
    @Expose
    private String COL11;
    @SerializedName("COL12")
    @Expose
    private String COL12;
    @SerializedName("COL13")
    @Expose
    private String COL13;
    @SerializedName("COL14")
    @Expose
    private String COL14;
    @SerializedName("COL15")
    @Expose
    private String COL15;
    @SerializedName("COL16")
    @Expose
    private String COL16;
    @SerializedName("COL17")
    @Expose
    private String  COL17;
    /**
     * Unlike the same-named annotated fields in TBTMPRCPADTL, these carry no annotations, so an
     * Expose-only Gson leaves them out of this class's JSON.
     */
    String  KEY_COL , OPRTN , LOCATION , MARKER_COLOR;
    /**
     * Starts false. Its accessors use the JavaBean boolean form, isChecked() and setChecked().
     */
    boolean isChecked;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
    public String getBU() {
        return BU;
    }

    public void setBU(String bU) {
        this.BU = bU;
    }
    public String getTASKFORCE() {
        return TASKFORCE;
    }

    public void setTASKFORCE(String tASKFORCE) {
        this.TASKFORCE = tASKFORCE;
    }
    public String getREPGEOCODE() {
        return REPGEOCODE;
    }

    public void setREPGEOCODE(String rEPGEOCODE) {
        this.REPGEOCODE = rEPGEOCODE;
    }
    /**
     * Coordinates are held as strings, so nothing is parsed or range-checked here. A value such as
     * "12.97" comes back exactly as it was stored.
     */
    public String getLATITUDE_NEW() {
        return LATITUDE_NEW;
    }

    public void setLATITUDE_NEW(String lATITUDENEW) {
        this.LATITUDE_NEW = lATITUDENEW;
    }
    public String getLONGITUDE_NEW() {
        return LONGITUDE_NEW;
    }

    public void setLONGITUDE_NEW(String lONGITUDENEW) {
        this.LONGITUDE_NEW = lONGITUDENEW;
    }

    public String getFIELD9() {
        return FIELD9;
    }

    public void setFIELD9(String FIELD9) {
        this.FIELD9 = FIELD9;
    }

    public String getFIELD10() {
        return FIELD10;
    }

    public void setFIELD10(String FIELD10) {
        this.FIELD10 = FIELD10;
    }

    public String getAVAILABILTY() {
        return AVAILABILTY;
    }

    public void setAVAILABILTY(String AVAILABILTY) {
        this.AVAILABILTY = AVAILABILTY;
    }

    public String getLAST_REPORTED() {
        return LAST_REPORTED;
    }

    public void setLAST_REPORTED(String LAST_REPORTED) {
        this.LAST_REPORTED = LAST_REPORTED;
    }

    public String getNEXT_PLAN() {
        return NEXT_PLAN;
    }

    public void setNEXT_PLAN(String NEXT_PLAN) {
        this.NEXT_PLAN = NEXT_PLAN;
    }

    public String getPHOTO_PATH() {
        return PHOTO_PATH;
    }

    public void setPHOTO_PATH(String PHOTO_PATH) {
        this.PHOTO_PATH = PHOTO_PATH;
    }

    public String getLOCATION_CODE() {
        return LOCATION_CODE;
    }

    public void setLOCATION_CODE(String LOCATION_CODE) {
        this.LOCATION_CODE = LOCATION_CODE;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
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

    public String getCOL0() {
        return COL0;
    }

    public void setCOL0(String cOL0) {
        this.COL0 = cOL0;
    }

    public String getCOL1() {
        return COL1;
    }

    public void setCOL1(String cOL1) {
        this.COL1 = cOL1;
    }

    public String getCOL2() {
        return COL2;
    }

    public void setCOL2(String cOL2) {
        this.COL2 = cOL2;
    }

    public String getCOL3() {
        return COL3;
    }

    public void setCOL3(String cOL3) {
        this.COL3 = cOL3;
    }

    public String getCOL4() {
        return COL4;
    }

    public void setCOL4(String cOL4) {
        this.COL4 = cOL4;
    }

    public String getCOL5() {
        return COL5;
    }

    public void setCOL5(String cOL5) {
        this.COL5 = cOL5;
    }

    public String getCOL6() {
        return COL6;
    }

    public void setCOL6(String cOL6) {
        this.COL6 = cOL6;
    }

    public String getCOL7() {
        return COL7;
    }

    public void setCOL7(String cOL7) {
        this.COL7 = cOL7;
    }

    public String getCOL8() {
        return COL8;
    }

    public void setCOL8(String cOL8) {
        this.COL8 = cOL8;
    }

    public String getCOL9() {
        return COL9;
    }

    public void setCOL9(String cOL9) {
        this.COL9 = cOL9;
    }

    public String getCOL10() {
        return COL10;
    }

    public void setCOL10(String cOL10) {
        this.COL10 = cOL10;
    }

    public String getCOL11() {
        return COL11;
    }

    public void setCOL11(String cOL11) {
        this.COL11 = cOL11;
    }

    public String getCOL12() {
        return COL12;
    }

    public void setCOL12(String cOL12) {
        this.COL12 = cOL12;
    }

    public String getCOL13() {
        return COL13;
    }

    public void setCOL13(String cOL13) {
        this.COL13 = cOL13;
    }

    public String getCOL14() {
        return COL14;
    }

    public void setCOL14(String cOL14) {
        this.COL14 = cOL14;
    }

    public String getCOL15() {
        return COL15;
    }

    public void setCOL15(String cOL15) {
        this.COL15 = cOL15;
    }

    public String getCOL16() {
        return COL16;
    }

    public void setCOL16(String cOL16) {
        this.COL16 = cOL16;
    }

    public String getCOL17() {
        return COL17;
    }

    public void setCOL17(String cOL17) {
        this.COL17 = cOL17;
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

    public String getLOCATION() {
        return LOCATION;
    }

    public void setLOCATION(String LOCATION) {
        this.LOCATION = LOCATION;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }

    public String getMARKER_COLOR() {
        return MARKER_COLOR;
    }

    public void setMARKER_COLOR(String MARKER_COLOR) {
        this.MARKER_COLOR = MARKER_COLOR;
    }
    /**
     * Declaring the field among the methods makes no difference to Gson, which finds fields by
     * reflection. It maps to the key "PTYPE" and defaults to "".
     */
    @SerializedName("PTYPE")
    @Expose
    private String PTYPE = "";

    public String getPTYPE() {
        return PTYPE;
    }

    public void setPTYPE(String PTYPE) {
        this.PTYPE = PTYPE;
    }

    /**
     * Orders parties by COL1 with String.compareTo, which is case-sensitive and goes character by
     * character. "Apple" sorts before "apple" because 'A' (65) is below 'a' (97), and "10" sorts
     * before "9" because '1' is below '9'. A null COL1 on either object throws
     * NullPointerException, so every element needs COL1 set before sorting. Equal COL1 values
     * return 0 even when the other fields differ, so a sorted set or map treats those parties as
     * duplicates.
     */
    @Override
    public int compareTo(TBPARTY tbDailyTaskDCRDTL) {
        return getCOL1().compareTo(tbDailyTaskDCRDTL.getCOL1());
    }

    /**
     * FLAG, PTYPESORT and PTYPESEQ are plain strings that default to "". compareTo ignores them,
     * so they have no effect on the natural sort order.
     */
    @SerializedName("FLAG")
    @Expose
    private String FLAG = "";

    public String getFLAG() {
        return FLAG;
    }

    public void setFLAG(String FLAG) {
        this.FLAG = FLAG;
    }

    @SerializedName("PTYPESORT")
    @Expose
    private String PTYPESORT = "";

    public String getPTYPESORT() {
        return PTYPESORT;
    }

    public void setPTYPESORT(String PTYPESORT) {
        this.PTYPESORT = PTYPESORT;
    }

    @SerializedName("PTYPESEQ")
    @Expose
    private String PTYPESEQ = "";

    public String getPTYPESEQ() {
        return PTYPESEQ;
    }

    public void setPTYPESEQ(String PTYPESEQ) {
        this.PTYPESEQ = PTYPESEQ;
    }
    /**
     * The contact number is kept as text, so leading zeros or a plus sign are kept and no format
     * check is done.
     */
    @SerializedName("CONTACT_NO")
    @Expose
    private String CONTACT_NO = "";

    public String getCONTACT_NO() {
        return CONTACT_NO;
    }

    public void setCONTACT_NO(String CONTACT_NO) {
        this.CONTACT_NO = CONTACT_NO;
    }

    @SerializedName("PARTYCREATED")
    @Expose
    private String PARTYCREATED = "";

    public String getPARTYCREATED() {
        return PARTYCREATED;
    }

    public void setPARTYCREATED(String PARTYCREATED) {
        this.PARTYCREATED = PARTYCREATED;
    }

    /**
     * DOB and DOA are raw strings with no date parsing. Their format is whatever the JSON or the
     * caller supplied, and they default to "" when absent.
     */
    @SerializedName("DOB")
    @Expose
    private String DOB = "";

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    @SerializedName("DOA")
    @Expose
    private String DOA = "";

    public String getDOA() {
        return DOA;
    }

    public void setDOA(String DOA) {
        this.DOA = DOA;
    }
}

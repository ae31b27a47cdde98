/*
 * Holds one row of the alpha list as plain string fields plus three boolean flags, with a getter
 * and setter per field and no logic between them. A row is either filled field by field after the
 * no-argument constructor, or built in one step as a header by the 17-argument constructor, which
 * leaves COL17 and every field from BU onward null. Every field is a String or a boolean, so
 * default Java serialization writes the whole object; adding a field of a non-serializable type
 * would make writing it throw NotSerializableException.
 */
package inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model;

import java.io.Serializable;

/**
 * A customer row of the alpha list (TBPARTY columns COL0..COL17 and the extra fields), or a
 * letter header made by the second constructor.
 */
public class DrList_POJO implements Serializable {

    /**
     * COL0 to COL17 start as null and stay null until set; no setter rejects null or empty values,
     * so readers get null for any column that was never filled.
     */
    private String COL0;
    private String COL1;
    private String COL2;
    private String COL3;
    private String COL4;
    private String COL5;
    private String COL6;
    private String COL7;
    private String COL8;
    private String COL9;
    private String COL10;
    private String COL11;
    private String COL12;
    private String COL13;
    private String COL14;
    private String COL15;
    private String COL16;
    private String COL17;
    /**
     * BU through OPRTN are filled only through their setters; the header constructor leaves them
     * null.
     */
    private String BU;
    private String TASKFORCE;
    private String REPGEOCODE;
    private String FLAG;
    private String AVAILABILTY;
    private String LAST_REPORTED;
    private String NEXT_PLAN;
    private String LOCATION;
    private String PHOTO_PATH;
    private String LOCATION_CODE;
    private String EMAIL;
    private String FIELD1;
    private String FIELD2;
    private String FIELD3;
    private String FIELD4;
    private String FIELD5;
    private String FIELD6;
    private String FIELD7;
    private String FIELD8;
    private String FIELD9;
    private String FIELD10;
    private String KEY_COL;
    private String OPRTN;
    private String consentValue;
    /**
     * Neither constructor sets the three flags, so every row, headers included, starts unselected
     * with calledFromAlphaList and territoryVacant false.
     */
    private boolean selected;
    private boolean calledFromAlphaList;
    private boolean territoryVacant;

    /**
     * Leaves every string null and every flag false; the caller fills the row through the setters.
     */
    public DrList_POJO() {
    }

    /**
     * Builds a letter header of the A-Z list: COL14 is the letter, COL15 the count of
     * customers under it, and the other columns are given (empty for a header).
     */
    public DrList_POJO(String COL14, String COL15, String COL0, String COL1, String COL2, String COL3, String COL4, String COL5, String COL6, String COL7, String COL8, String COL9, String COL10, String COL11, String COL12, String COL13, String COL16) {
        // The parameters come as COL14, COL15, COL0..COL13, COL16 rather than in column order, so
        // an argument placed by column number lands in the wrong field; for example the third
        // argument is stored in COL0, not COL2.
        this.COL14 = COL14;
        this.COL15 = COL15;
        this.COL0 = COL0;
        this.COL1 = COL1;
        this.COL2 = COL2;
        this.COL3 = COL3;
        this.COL4 = COL4;
        this.COL5 = COL5;
        this.COL6 = COL6;
        this.COL7 = COL7;
        this.COL8 = COL8;
        this.COL9 = COL9;
        this.COL10 = COL10;
        this.COL11 = COL11;
        this.COL12 = COL12;
        this.COL13 = COL13;
        // COL16 is the last column assigned; COL17 has no parameter, so a header built here always
        // has COL17 null.
        this.COL16 = COL16;
    }

    /**
     * Getters return the stored reference as is, with no default substitution, so an unset column
     * comes back as null rather than an empty string.
     */
    public String getCOL0() {
        return COL0;
    }

    /**
     * Setters store the reference without trimming or validating; a later call simply overwrites
     * the earlier value.
     */
    public void setCOL0(String COL0) {
        this.COL0 = COL0;
    }

    public String getCOL1() {
        return COL1;
    }

    public void setCOL1(String COL1) {
        this.COL1 = COL1;
    }

    public String getCOL2() {
        return COL2;
    }

    public void setCOL2(String COL2) {
        this.COL2 = COL2;
    }

    public String getCOL3() {
        return COL3;
    }

    public void setCOL3(String COL3) {
        this.COL3 = COL3;
    }

    public String getCOL4() {
        return COL4;
    }

    public void setCOL4(String COL4) {
        this.COL4 = COL4;
    }

    public String getCOL5() {
        return COL5;
    }

    public void setCOL5(String COL5) {
        this.COL5 = COL5;
    }

    public String getCOL6() {
        return COL6;
    }

    public void setCOL6(String COL6) {
        this.COL6 = COL6;
    }

    public String getCOL7() {
        return COL7;
    }

    public void setCOL7(String COL7) {
        this.COL7 = COL7;
    }

    public String getCOL8() {
        return COL8;
    }

    public void setCOL8(String COL8) {
        this.COL8 = COL8;
    }

    public String getCOL9() {
        return COL9;
    }

    public void setCOL9(String COL9) {
        this.COL9 = COL9;
    }

    public String getCOL10() {
        return COL10;
    }

    public void setCOL10(String COL10) {
        this.COL10 = COL10;
    }

    public String getCOL11() {
        return COL11;
    }

    public void setCOL11(String COL11) {
        this.COL11 = COL11;
    }

    public String getCOL12() {
        return COL12;
    }

    public void setCOL12(String COL12) {
        this.COL12 = COL12;
    }

    public String getCOL13() {
        return COL13;
    }

    public void setCOL13(String COL13) {
        this.COL13 = COL13;
    }

    public String getCOL14() {
        return COL14;
    }

    public void setCOL14(String COL14) {
        this.COL14 = COL14;
    }

    public String getCOL15() {
        return COL15;
    }

    public void setCOL15(String COL15) {
        this.COL15 = COL15;
    }

    public String getCOL16() {
        return COL16;
    }

    public void setCOL16(String COL16) {
        this.COL16 = COL16;
    }

    /**
     * COL17 can be given only through this setter, since neither constructor takes it.
     */
    public String getCOL17() {
        return COL17;
    }

    public void setCOL17(String COL17) {
        this.COL17 = COL17;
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

    public String getFLAG() {
        return FLAG;
    }

    public void setFLAG(String FLAG) {
        this.FLAG = FLAG;
    }

    public String getAVAILABILTY() {
        return AVAILABILTY;
    }

    public void setAVAILABILTY(String AVAILABILTY) {
        this.AVAILABILTY = AVAILABILTY;
    }

    /**
     * Held as a string, so any date or order comparison on it is left to the caller; nothing here
     * parses it.
     */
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

    public String getLOCATION() {
        return LOCATION;
    }

    public void setLOCATION(String LOCATION) {
        this.LOCATION = LOCATION;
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

    /**
     * The class does not override equals or hashCode, so two rows with the same KEY_COL are still
     * distinct objects in sets, maps and list lookups.
     */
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

    public String getConsentValue() {
        return consentValue;
    }

    public void setConsentValue(String consentValue) {
        this.consentValue = consentValue;
    }

    /**
     * Setting the flag changes only this object; nothing here notifies any listener or touches
     * other rows.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCalledFromAlphaList() {
        return calledFromAlphaList;
    }

    /**
     * Like selected, this flag is false until set and is carried through serialization because the
     * field is not transient.
     */
    public void setCalledFromAlphaList(boolean calledFromAlphaList) {
        this.calledFromAlphaList = calledFromAlphaList;
    }

    /**
     * The value is stored with the rest of the object and carried through serialization, since the
     * field is not transient.
     */
    public void setTerritoryVacant(boolean territoryVacant) {
        this.territoryVacant = territoryVacant;
    }
}

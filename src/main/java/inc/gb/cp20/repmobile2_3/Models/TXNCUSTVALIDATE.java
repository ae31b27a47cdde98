/*
 * Holds a wide flat record of String values, each with a getter and setter and no other behaviour.
 * Two constructors exist. The no-argument one fills every field with an empty string, and the
 * all-argument one copies each parameter into the field of the same name in declaration order.
 * Because the field declarations carry no initialiser, the constructor used decides whether an
 * unset value reads as "" or as whatever was passed, null included.
 */
package inc.gb.cp20.repmobile2_3.Models;

/**
 * The class overrides neither equals, hashCode nor toString, so instances compare by identity and
 * print in the default Object form.
 */
public class TXNCUSTVALIDATE {
    /**
     * Fields are package-private and uninitialised at declaration, and their empty defaults come
     * only from the no-argument constructor. Any constructor added later must set every field
     * itself, or those fields will start as null.
     */
    String TXNID;
    String TXNDATE;
    String JW_REPCODE;
    String JW_TXNID;
    String PCODE;
    String CUSTOMER_NAME;
    /**
     * ADDRESS1 through CONTACT_NO1, the matching run ending in 2 and the run ending in 3 form
     * three blocks of six fields with the same layout. Nothing here links the blocks or requires
     * the first to be filled before the second.
     */
    String ADDRESS1;
    String LOCATION1;
    String PATCHNAME1;
    String CITY1;
    /**
     * PIN and contact numbers are strings, so any leading zeros are kept exactly as set, and no
     * length or digit check applies.
     */
    String PIN1;
    String CONTACT_NO1;
    String ADDRESS2;
    String LOCATION2;
    String PATCHNAME2;
    String CITY2;
    String PIN2;
    String CONTACT_NO2;
    String ADDRESS3;
    String LOCATION3;
    String PATCHNAME3;
    String CITY3;
    String PIN3;
    String CONTACT_NO3;
    String SPECIALITY;
    /**
     * CLASS is a legal identifier because Java keywords are lowercase, so it does not conflict
     * with the class keyword.
     */
    String CLASS;
    String VISIT_FREQUENCY;
    String MOBILE_NO;
    String GENDER;
    String MARITAL_STATUS;
    /**
     * Both date fields are free text with no parsing, so a malformed or empty date is stored and
     * returned unchanged.
     */
    String DATE_OF_BIRTH;
    String DATE_OF_ANNIVERSARY;
    String EMAIL_ID;
    String REGISTRATION_NO;
    String QUALIFICATION;
    String BUSINESS_POTENTIAL;
    String CURRENT_BUSINESS;
    String FOCUS_BRAND;
    String BEST_DAY_MEET;
    String BEST_TIME_MEET;
    /**
     * DAYS_NOT_AVAILABLE, LINKED_DOCTORS and similar fields each hold a single String. If they
     * carry several values, the separator and the splitting are the callers' concern.
     */
    String DAYS_NOT_AVAILABLE;
    String TIME_NOT_AVAILABLE;
    String PHARMACIST_MAPPED;
    String ALTERNATE_CONTACT_NO;
    String CONTACT_PERSON_NAME;
    String CONTACT_PERSON_MOBILE;
    String CONTACT_PERSON_EMAIL_ID;
    String LINKED_DOCTORS;
    String SYNCFLAG;
    String DATETIME;
    String LAT;
    String LNG;
    String DRAFT;
    /**
     * VALIDATE_FLAG, SYNCFLAG and DRAFT are strings rather than booleans, so checks must match the
     * exact text callers store. The class defines no allowed values for them.
     */
    String VALIDATE_FLAG;
    String KEY_COL;
    String OPRTN;

    /**
     * Assigns an empty string to each field in declaration order. Getters on a fresh instance
     * therefore never return null until a setter or a direct field write stores one.
     */
    public TXNCUSTVALIDATE() {
        this.TXNID = "";
        this.TXNDATE = "";
        this.JW_REPCODE = "";
        this.JW_TXNID = "";
        this.PCODE = "";
        this.CUSTOMER_NAME = "";
        this.ADDRESS1 = "";
        this.LOCATION1 = "";
        this.PATCHNAME1 = "";
        this.CITY1 = "";
        this.PIN1 = "";
        this.CONTACT_NO1 = "";
        this.ADDRESS2 = "";
        this.LOCATION2 = "";
        this.PATCHNAME2 = "";
        this.CITY2 = "";
        this.PIN2 = "";
        this.CONTACT_NO2 = "";
        this.ADDRESS3 = "";
        this.LOCATION3 = "";
        this.PATCHNAME3 = "";
        this.CITY3 = "";
        this.PIN3 = "";
        this.CONTACT_NO3 = "";
        this.SPECIALITY = "";
        this.CLASS = "";
        this.VISIT_FREQUENCY = "";
        this.MOBILE_NO = "";
        this.GENDER = "";
        this.MARITAL_STATUS = "";
        this.DATE_OF_BIRTH = "";
        this.DATE_OF_ANNIVERSARY = "";
        this.EMAIL_ID = "";
        this.REGISTRATION_NO = "";
        this.QUALIFICATION = "";
        this.BUSINESS_POTENTIAL = "";
        this.CURRENT_BUSINESS = "";
        this.FOCUS_BRAND = "";
        this.BEST_DAY_MEET = "";
        this.BEST_TIME_MEET = "";
        this.DAYS_NOT_AVAILABLE = "";
        this.TIME_NOT_AVAILABLE = "";
        this.PHARMACIST_MAPPED = "";
        this.ALTERNATE_CONTACT_NO = "";
        this.CONTACT_PERSON_NAME = "";
        this.CONTACT_PERSON_MOBILE = "";
        this.CONTACT_PERSON_EMAIL_ID = "";
        this.LINKED_DOCTORS = "";
        this.SYNCFLAG = "";
        this.DATETIME = "";
        this.LAT = "";
        this.LNG = "";
        this.DRAFT = "";
        this.VALIDATE_FLAG = "";
        this.KEY_COL = "";
        this.OPRTN = "";
    }

    /**
     * Takes every field as a positional String in declaration order. Because all parameters share
     * one type, swapping two arguments still compiles and stores the values in each other's
     * fields, so call sites must follow this order exactly. Nulls are stored unchanged rather than
     * replaced with "".
     */
    public TXNCUSTVALIDATE(String TXNID, String TXNDATE, String JW_REPCODE, String JW_TXNID, String PCODE, String CUSTOMER_NAME, String ADDRESS1, String LOCATION1, String PATCHNAME1, String CITY1, String PIN1, String CONTACT_NO1, String ADDRESS2, String LOCATION2, String PATCHNAME2, String CITY2, String PIN2, String CONTACT_NO2, String ADDRESS3, String LOCATION3, String PATCHNAME3, String CITY3, String PIN3, String CONTACT_NO3, String SPECIALITY, String CLASS, String VISIT_FREQUENCY, String MOBILE_NO, String GENDER, String MARITAL_STATUS, String DATE_OF_BIRTH, String DATE_OF_ANNIVERSARY, String EMAIL_ID, String REGISTRATION_NO, String QUALIFICATION, String BUSINESS_POTENTIAL, String CURRENT_BUSINESS, String FOCUS_BRAND, String BEST_DAY_MEET, String BEST_TIME_MEET, String DAYS_NOT_AVAILABLE, String TIME_NOT_AVAILABLE, String PHARMACIST_MAPPED, String ALTERNATE_CONTACT_NO, String CONTACT_PERSON_NAME, String CONTACT_PERSON_MOBILE, String CONTACT_PERSON_EMAIL_ID, String LINKED_DOCTORS, String SYNCFLAG, String DATETIME, String LAT, String LNG, String DRAFT, String VALIDATE_FLAG, String KEY_COL, String OPRTN) {
        this.TXNID = TXNID;
        this.TXNDATE = TXNDATE;
        this.JW_REPCODE = JW_REPCODE;
        this.JW_TXNID = JW_TXNID;
        this.PCODE = PCODE;
        this.CUSTOMER_NAME = CUSTOMER_NAME;
        this.ADDRESS1 = ADDRESS1;
        this.LOCATION1 = LOCATION1;
        this.PATCHNAME1 = PATCHNAME1;
        this.CITY1 = CITY1;
        this.PIN1 = PIN1;
        this.CONTACT_NO1 = CONTACT_NO1;
        this.ADDRESS2 = ADDRESS2;
        this.LOCATION2 = LOCATION2;
        this.PATCHNAME2 = PATCHNAME2;
        this.CITY2 = CITY2;
        this.PIN2 = PIN2;
        this.CONTACT_NO2 = CONTACT_NO2;
        this.ADDRESS3 = ADDRESS3;
        this.LOCATION3 = LOCATION3;
        this.PATCHNAME3 = PATCHNAME3;
        this.CITY3 = CITY3;
        this.PIN3 = PIN3;
        this.CONTACT_NO3 = CONTACT_NO3;
        this.SPECIALITY = SPECIALITY;
        this.CLASS = CLASS;
        this.VISIT_FREQUENCY = VISIT_FREQUENCY;
        this.MOBILE_NO = MOBILE_NO;
        this.GENDER = GENDER;
        this.MARITAL_STATUS = MARITAL_STATUS;
        this.DATE_OF_BIRTH = DATE_OF_BIRTH;
        this.DATE_OF_ANNIVERSARY = DATE_OF_ANNIVERSARY;
        this.EMAIL_ID = EMAIL_ID;
        this.REGISTRATION_NO = REGISTRATION_NO;
        this.QUALIFICATION = QUALIFICATION;
        this.BUSINESS_POTENTIAL = BUSINESS_POTENTIAL;
        this.CURRENT_BUSINESS = CURRENT_BUSINESS;
        this.FOCUS_BRAND = FOCUS_BRAND;
        this.BEST_DAY_MEET = BEST_DAY_MEET;
        this.BEST_TIME_MEET = BEST_TIME_MEET;
        this.DAYS_NOT_AVAILABLE = DAYS_NOT_AVAILABLE;
        this.TIME_NOT_AVAILABLE = TIME_NOT_AVAILABLE;
        this.PHARMACIST_MAPPED = PHARMACIST_MAPPED;
        this.ALTERNATE_CONTACT_NO = ALTERNATE_CONTACT_NO;
        this.CONTACT_PERSON_NAME = CONTACT_PERSON_NAME;
        this.CONTACT_PERSON_MOBILE = CONTACT_PERSON_MOBILE;
        this.CONTACT_PERSON_EMAIL_ID = CONTACT_PERSON_EMAIL_ID;
        this.LINKED_DOCTORS = LINKED_DOCTORS;
        this.SYNCFLAG = SYNCFLAG;
        this.DATETIME = DATETIME;
        this.LAT = LAT;
        this.LNG = LNG;
        this.DRAFT = DRAFT;
        this.VALIDATE_FLAG = VALIDATE_FLAG;
        this.KEY_COL = KEY_COL;
        this.OPRTN = OPRTN;
    }

    /**
     * Accessors follow the field order and only read or replace the reference, with no copy, trim
     * or validation. The value returned is the same String object that was last stored.
     */
    public String getTXNID() {
        return TXNID;
    }

    public void setTXNID(String TXNID) {
        this.TXNID = TXNID;
    }

    public String getTXNDATE() {
        return TXNDATE;
    }

    public void setTXNDATE(String TXNDATE) {
        this.TXNDATE = TXNDATE;
    }

    public String getJW_REPCODE() {
        return JW_REPCODE;
    }

    public void setJW_REPCODE(String JW_REPCODE) {
        this.JW_REPCODE = JW_REPCODE;
    }

    public String getJW_TXNID() {
        return JW_TXNID;
    }

    public void setJW_TXNID(String JW_TXNID) {
        this.JW_TXNID = JW_TXNID;
    }

    public String getPCODE() {
        return PCODE;
    }

    public void setPCODE(String PCODE) {
        this.PCODE = PCODE;
    }

    public String getCUSTOMER_NAME() {
        return CUSTOMER_NAME;
    }

    public void setCUSTOMER_NAME(String CUSTOMER_NAME) {
        this.CUSTOMER_NAME = CUSTOMER_NAME;
    }

    /**
     * Accessors for the first address block. Blocks 2 and 3 below repeat the same six-field
     * pattern, so a change to how one block is handled should be mirrored in the other two.
     */
    public String getADDRESS1() {
        return ADDRESS1;
    }

    public void setADDRESS1(String ADDRESS1) {
        this.ADDRESS1 = ADDRESS1;
    }

    public String getLOCATION1() {
        return LOCATION1;
    }

    public void setLOCATION1(String LOCATION1) {
        this.LOCATION1 = LOCATION1;
    }

    public String getPATCHNAME1() {
        return PATCHNAME1;
    }

    public void setPATCHNAME1(String PATCHNAME1) {
        this.PATCHNAME1 = PATCHNAME1;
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

    public String getCONTACT_NO1() {
        return CONTACT_NO1;
    }

    public void setCONTACT_NO1(String CONTACT_NO1) {
        this.CONTACT_NO1 = CONTACT_NO1;
    }

    /**
     * Accessors for the second address block, matching block one field for field.
     */
    public String getADDRESS2() {
        return ADDRESS2;
    }

    public void setADDRESS2(String ADDRESS2) {
        this.ADDRESS2 = ADDRESS2;
    }

    public String getLOCATION2() {
        return LOCATION2;
    }

    public void setLOCATION2(String LOCATION2) {
        this.LOCATION2 = LOCATION2;
    }

    public String getPATCHNAME2() {
        return PATCHNAME2;
    }

    public void setPATCHNAME2(String PATCHNAME2) {
        this.PATCHNAME2 = PATCHNAME2;
    }

    public String getCITY2() {
        return CITY2;
    }

    public void setCITY2(String CITY2) {
        this.CITY2 = CITY2;
    }

    public String getPIN2() {
        return PIN2;
    }

    public void setPIN2(String PIN2) {
        this.PIN2 = PIN2;
    }

    public String getCONTACT_NO2() {
        return CONTACT_NO2;
    }

    public void setCONTACT_NO2(String CONTACT_NO2) {
        this.CONTACT_NO2 = CONTACT_NO2;
    }

    /**
     * Accessors for the third address block, the last of the three parallel sets.
     */
    public String getADDRESS3() {
        return ADDRESS3;
    }

    public void setADDRESS3(String ADDRESS3) {
        this.ADDRESS3 = ADDRESS3;
    }

    public String getLOCATION3() {
        return LOCATION3;
    }

    public void setLOCATION3(String LOCATION3) {
        this.LOCATION3 = LOCATION3;
    }

    public String getPATCHNAME3() {
        return PATCHNAME3;
    }

    public void setPATCHNAME3(String PATCHNAME3) {
        this.PATCHNAME3 = PATCHNAME3;
    }

    public String getCITY3() {
        return CITY3;
    }

    public void setCITY3(String CITY3) {
        this.CITY3 = CITY3;
    }

    public String getPIN3() {
        return PIN3;
    }

    public void setPIN3(String PIN3) {
        this.PIN3 = PIN3;
    }

    public String getCONTACT_NO3() {
        return CONTACT_NO3;
    }

    public void setCONTACT_NO3(String CONTACT_NO3) {
        this.CONTACT_NO3 = CONTACT_NO3;
    }

    public String getSPECIALITY() {
        return SPECIALITY;
    }

    public void setSPECIALITY(String SPECIALITY) {
        this.SPECIALITY = SPECIALITY;
    }

    /**
     * getCLASS does not override or clash with Object.getClass, because method names are
     * case-sensitive, so both methods coexist on every instance.
     */
    public String getCLASS() {
        return CLASS;
    }

    public void setCLASS(String CLASS) {
        this.CLASS = CLASS;
    }

    public String getVISIT_FREQUENCY() {
        return VISIT_FREQUENCY;
    }

    public void setVISIT_FREQUENCY(String VISIT_FREQUENCY) {
        this.VISIT_FREQUENCY = VISIT_FREQUENCY;
    }

    public String getMOBILE_NO() {
        return MOBILE_NO;
    }

    public void setMOBILE_NO(String MOBILE_NO) {
        this.MOBILE_NO = MOBILE_NO;
    }

    public String getGENDER() {
        return GENDER;
    }

    public void setGENDER(String GENDER) {
        this.GENDER = GENDER;
    }

    public String getMARITAL_STATUS() {
        return MARITAL_STATUS;
    }

    public void setMARITAL_STATUS(String MARITAL_STATUS) {
        this.MARITAL_STATUS = MARITAL_STATUS;
    }

    /**
     * Dates come back as exactly the stored text. A caller needing date arithmetic must parse them
     * and handle the empty default of a no-argument instance.
     */
    public String getDATE_OF_BIRTH() {
        return DATE_OF_BIRTH;
    }

    public void setDATE_OF_BIRTH(String DATE_OF_BIRTH) {
        this.DATE_OF_BIRTH = DATE_OF_BIRTH;
    }

    public String getDATE_OF_ANNIVERSARY() {
        return DATE_OF_ANNIVERSARY;
    }

    public void setDATE_OF_ANNIVERSARY(String DATE_OF_ANNIVERSARY) {
        this.DATE_OF_ANNIVERSARY = DATE_OF_ANNIVERSARY;
    }

    public String getEMAIL_ID() {
        return EMAIL_ID;
    }

    public void setEMAIL_ID(String EMAIL_ID) {
        this.EMAIL_ID = EMAIL_ID;
    }

    public String getREGISTRATION_NO() {
        return REGISTRATION_NO;
    }

    public void setREGISTRATION_NO(String REGISTRATION_NO) {
        this.REGISTRATION_NO = REGISTRATION_NO;
    }

    public String getQUALIFICATION() {
        return QUALIFICATION;
    }

    public void setQUALIFICATION(String QUALIFICATION) {
        this.QUALIFICATION = QUALIFICATION;
    }

    /**
     * Business figures are strings, so a numeric comparison needs a parse that will fail on the
     * empty default or on null.
     */
    public String getBUSINESS_POTENTIAL() {
        return BUSINESS_POTENTIAL;
    }

    public void setBUSINESS_POTENTIAL(String BUSINESS_POTENTIAL) {
        this.BUSINESS_POTENTIAL = BUSINESS_POTENTIAL;
    }

    public String getCURRENT_BUSINESS() {
        return CURRENT_BUSINESS;
    }

    public void setCURRENT_BUSINESS(String CURRENT_BUSINESS) {
        this.CURRENT_BUSINESS = CURRENT_BUSINESS;
    }

    public String getFOCUS_BRAND() {
        return FOCUS_BRAND;
    }

    public void setFOCUS_BRAND(String FOCUS_BRAND) {
        this.FOCUS_BRAND = FOCUS_BRAND;
    }

    public String getBEST_DAY_MEET() {
        return BEST_DAY_MEET;
    }

    public void setBEST_DAY_MEET(String BEST_DAY_MEET) {
        this.BEST_DAY_MEET = BEST_DAY_MEET;
    }

    public String getBEST_TIME_MEET() {
        return BEST_TIME_MEET;
    }

    public void setBEST_TIME_MEET(String BEST_TIME_MEET) {
        this.BEST_TIME_MEET = BEST_TIME_MEET;
    }

    public String getDAYS_NOT_AVAILABLE() {
        return DAYS_NOT_AVAILABLE;
    }

    public void setDAYS_NOT_AVAILABLE(String DAYS_NOT_AVAILABLE) {
        this.DAYS_NOT_AVAILABLE = DAYS_NOT_AVAILABLE;
    }

    public String getTIME_NOT_AVAILABLE() {
        return TIME_NOT_AVAILABLE;
    }

    public void setTIME_NOT_AVAILABLE(String TIME_NOT_AVAILABLE) {
        this.TIME_NOT_AVAILABLE = TIME_NOT_AVAILABLE;
    }

    public String getPHARMACIST_MAPPED() {
        return PHARMACIST_MAPPED;
    }

    public void setPHARMACIST_MAPPED(String PHARMACIST_MAPPED) {
        this.PHARMACIST_MAPPED = PHARMACIST_MAPPED;
    }

    public String getALTERNATE_CONTACT_NO() {
        return ALTERNATE_CONTACT_NO;
    }

    public void setALTERNATE_CONTACT_NO(String ALTERNATE_CONTACT_NO) {
        this.ALTERNATE_CONTACT_NO = ALTERNATE_CONTACT_NO;
    }

    public String getCONTACT_PERSON_NAME() {
        return CONTACT_PERSON_NAME;
    }

    public void setCONTACT_PERSON_NAME(String CONTACT_PERSON_NAME) {
        this.CONTACT_PERSON_NAME = CONTACT_PERSON_NAME;
    }

    public String getCONTACT_PERSON_MOBILE() {
        return CONTACT_PERSON_MOBILE;
    }

    public void setCONTACT_PERSON_MOBILE(String CONTACT_PERSON_MOBILE) {
        this.CONTACT_PERSON_MOBILE = CONTACT_PERSON_MOBILE;
    }

    public String getCONTACT_PERSON_EMAIL_ID() {
        return CONTACT_PERSON_EMAIL_ID;
    }

    public void setCONTACT_PERSON_EMAIL_ID(String CONTACT_PERSON_EMAIL_ID) {
        this.CONTACT_PERSON_EMAIL_ID = CONTACT_PERSON_EMAIL_ID;
    }

    public String getLINKED_DOCTORS() {
        return LINKED_DOCTORS;
    }

    public void setLINKED_DOCTORS(String LINKED_DOCTORS) {
        this.LINKED_DOCTORS = LINKED_DOCTORS;
    }

    /**
     * SYNCFLAG, DATETIME, LAT, LNG, DRAFT, KEY_COL and OPRTN also appear with identical getter and
     * setter names in the other model classes here, so callers can handle these values by the same
     * method names across all four types.
     */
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

    /**
     * VALIDATE_FLAG exists only in this class among the models shown. Its getter returns "" on a
     * no-argument instance, not null.
     */
    public String getVALIDATE_FLAG() {
        return VALIDATE_FLAG;
    }

    public void setVALIDATE_FLAG(String VALIDATE_FLAG) {
        this.VALIDATE_FLAG = VALIDATE_FLAG;
    }

    public String getKEY_COL() {
        return KEY_COL;
    }

    public void setKEY_COL(String KEY_COL) {
        this.KEY_COL = KEY_COL;
    }

    /**
     * OPRTN is both the last field and the last constructor parameter. Adding a field means
     * extending both constructors and keeping their order aligned with the declarations.
     */
    public String getOPRTN() {
        return OPRTN;
    }

    public void setOPRTN(String OPRTN) {
        this.OPRTN = OPRTN;
    }
}

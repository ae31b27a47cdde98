/*
 * Holds one customer record as a flat set of text fields that Gson can write to and read from
 * JSON, with each key spelled exactly like the field that carries it. Every field is public and
 * starts as an empty string. Each field has a plain getter and setter that read or replace it with
 * no check or conversion, so the fields and the accessors have the same effect. Nothing here ties
 * one field to another or requires any order of calls.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The class declares no constructor, so Java supplies a public no-argument one. When Gson uses it
 * to deserialize, the field initializers run first, so a key absent from the JSON leaves its field
 * as the empty string rather than null.
 */
public class CustomerDO {
    @Expose
    @SerializedName("TXNID")
    public String TXNID ="";
    @Expose
    @SerializedName("PCODE")
    public String PCODE = "";
    @Expose
    @SerializedName("CUSTOMER_NAME")
    public String CUSTOMER_NAME ="";
    /**
     * The three address groups with suffixes 1, 2 and 3 repeat the same six fields: ADDRESS,
     * LOCATION, PATCHCODE, CITY, PINCODE and CONTACTNO. A key added or renamed in one group stays
     * out of the others unless the other groups and their accessors are changed by hand.
     */
    @Expose
    @SerializedName("ADDRESS1")
    public String ADDRESS1 = "";
    @Expose
    @SerializedName("LOCATION1")
    public String LOCATION1 = "";
    @Expose
    @SerializedName("PATCHCODE1")
    public String PATCHCODE1 = "";
    @Expose
    @SerializedName("CITY1")
    public String CITY1 = "";
    /**
     * Codes and numbers are held as text, so leading zeros and separators pass through JSON
     * unchanged.
     */
    @Expose
    @SerializedName("PINCODE1")
    public String PINCODE1 = "";
    @Expose
    @SerializedName("CONTACTNO1")
    public String CONTACTNO1 = "";
    @Expose
    @SerializedName("ADDRESS2")
    public String ADDRESS2 = "";
    @Expose
    @SerializedName("LOCATION2")
    public String LOCATION2="";
    @Expose
    @SerializedName("PATCHCODE2")
    public String PATCHCODE2 = "";
    @Expose
    @SerializedName("CITY2")
    public String CITY2 = "";
    @Expose
    @SerializedName("PINCODE2")
    public String PINCODE2 = "";
    @Expose
    @SerializedName("CONTACTNO2")
    public String CONTACTNO2 = "";
    @Expose
    @SerializedName("ADDRESS3")
    public String ADDRESS3 = "";
    @Expose
    @SerializedName("LOCATION3")
    public String LOCATION3 = "";
    @Expose
    @SerializedName("PATCHCODE3")
    public String PATCHCODE3 = "";
    @Expose
    @SerializedName("CITY3")
    public String CITY3 = "";
    @Expose
    @SerializedName("PINCODE3")
    public String PINCODE3 = "";
    @Expose
    @SerializedName("CONTACTNO3")
    public String CONTACTNO3 = "";
    @Expose
    @SerializedName("CLASSCODE")
    public String CLASSCODE = "";
    @Expose
    @SerializedName("HOME_ADDRESS")
    public String HOME_ADDRESS = "";
    @Expose
    @SerializedName("MOBILENO")
    public String MOBILENO = "";
    /**
     * CONTACT_NO and MOBILENO are separate keys from CONTACTNO1 to CONTACTNO3, and nothing here
     * copies values between them.
     */
    @Expose
    @SerializedName("CONTACT_NO")
    public String CONTACT_NO = "";
    @Expose
    @SerializedName("EMAIL")
    public String EMAIL = "";
    @Expose
    @SerializedName("REG_NO")
    public String REG_NO = "";
    @Expose
    @SerializedName("ADD_REASON")
    public String ADD_REASON = "";
    /**
     * SAVE_DATE and DATETIME are plain strings, so no date format is parsed or enforced; whatever
     * text is set is written back unchanged.
     */
    @Expose
    @SerializedName("SAVE_DATE")
    public String SAVE_DATE = "";
    @Expose
    @SerializedName("TXN_TYPE")
    public String TXN_TYPE = "";
    /**
     * These flags are strings, not booleans, so any comparison must match the exact text the rest
     * of the program stores.
     */
    @Expose
    @SerializedName("UL_REPORTED_FLAG")
    public String UL_REPORTED_FLAG = "";
    @Expose
    @SerializedName("SYNCFLAG")
    public String SYNCFLAG = "";
    @Expose
    @SerializedName("DATETIME")
    public String DATETIME = "";
    /**
     * LAT and LNG are text as well; nothing here parses them or checks a range, and an empty
     * string passes through as is.
     */
    @Expose
    @SerializedName("LAT")
    public String LAT = "";
    @Expose
    @SerializedName("LNG")
    public String LNG = "";
    @Expose
    @SerializedName("DRAFT")
    public String DRAFT = "";
    @Expose
    @SerializedName("KEY_COL")
    public String KEY_COL = "";
    @Expose
    @SerializedName("OPRTN")
    public String OPRTN = "";

    /**
     * The getter returns the live field value. Because the field is public, a direct write to it
     * is seen here too.
     */
    public String getTXNID() {
        return TXNID;
    }

    /**
     * Setters store whatever is passed, including null, without trimming or validation. Storing
     * null changes the JSON output, because Gson drops null fields by default instead of writing
     * "".
     */
    public void setTXNID(String TXNID) {
        this.TXNID = TXNID;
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

    public String getPATCHCODE1() {
        return PATCHCODE1;
    }

    public void setPATCHCODE1(String PATCHCODE1) {
        this.PATCHCODE1 = PATCHCODE1;
    }

    public String getCITY1() {
        return CITY1;
    }

    public void setCITY1(String CITY1) {
        this.CITY1 = CITY1;
    }

    public String getPINCODE1() {
        return PINCODE1;
    }

    public void setPINCODE1(String PINCODE1) {
        this.PINCODE1 = PINCODE1;
    }

    public String getCONTACTNO1() {
        return CONTACTNO1;
    }

    public void setCONTACTNO1(String CONTACTNO1) {
        this.CONTACTNO1 = CONTACTNO1;
    }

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

    public String getPATCHCODE2() {
        return PATCHCODE2;
    }

    public void setPATCHCODE2(String PATCHCODE2) {
        this.PATCHCODE2 = PATCHCODE2;
    }

    public String getCITY2() {
        return CITY2;
    }

    public void setCITY2(String CITY2) {
        this.CITY2 = CITY2;
    }

    public String getPINCODE2() {
        return PINCODE2;
    }

    public void setPINCODE2(String PINCODE2) {
        this.PINCODE2 = PINCODE2;
    }

    public String getCONTACTNO2() {
        return CONTACTNO2;
    }

    public void setCONTACTNO2(String CONTACTNO2) {
        this.CONTACTNO2 = CONTACTNO2;
    }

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

    public String getPATCHCODE3() {
        return PATCHCODE3;
    }

    public void setPATCHCODE3(String PATCHCODE3) {
        this.PATCHCODE3 = PATCHCODE3;
    }

    public String getCITY3() {
        return CITY3;
    }

    public void setCITY3(String CITY3) {
        this.CITY3 = CITY3;
    }

    public String getPINCODE3() {
        return PINCODE3;
    }

    public void setPINCODE3(String PINCODE3) {
        this.PINCODE3 = PINCODE3;
    }

    public String getCONTACTNO3() {
        return CONTACTNO3;
    }

    public void setCONTACTNO3(String CONTACTNO3) {
        this.CONTACTNO3 = CONTACTNO3;
    }

    public String getCLASSCODE() {
        return CLASSCODE;
    }

    public void setCLASSCODE(String CLASSCODE) {
        this.CLASSCODE = CLASSCODE;
    }

    public String getHOME_ADDRESS() {
        return HOME_ADDRESS;
    }

    public void setHOME_ADDRESS(String HOME_ADDRESS) {
        this.HOME_ADDRESS = HOME_ADDRESS;
    }

    public String getMOBILENO() {
        return MOBILENO;
    }

    public void setMOBILENO(String MOBILENO) {
        this.MOBILENO = MOBILENO;
    }

    public String getCONTACT_NO() {
        return CONTACT_NO;
    }

    public void setCONTACT_NO(String CONTACT_NO) {
        this.CONTACT_NO = CONTACT_NO;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getREG_NO() {
        return REG_NO;
    }

    public void setREG_NO(String REG_NO) {
        this.REG_NO = REG_NO;
    }

    public String getADD_REASON() {
        return ADD_REASON;
    }

    public void setADD_REASON(String ADD_REASON) {
        this.ADD_REASON = ADD_REASON;
    }

    public String getSAVE_DATE() {
        return SAVE_DATE;
    }

    public void setSAVE_DATE(String SAVE_DATE) {
        this.SAVE_DATE = SAVE_DATE;
    }

    public String getTXN_TYPE() {
        return TXN_TYPE;
    }

    public void setTXN_TYPE(String TXN_TYPE) {
        this.TXN_TYPE = TXN_TYPE;
    }

    public String getUL_REPORTED_FLAG() {
        return UL_REPORTED_FLAG;
    }

    public void setUL_REPORTED_FLAG(String UL_REPORTED_FLAG) {
        this.UL_REPORTED_FLAG = UL_REPORTED_FLAG;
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

    /**
     * The last accessor pair follows the same pattern. The class defines no equals, hashCode or
     * toString, so two objects with identical fields compare as different, and printing one shows
     * only the default object identity.
     */
    public void setOPRTN(String OPRTN) {
        this.OPRTN = OPRTN;
    }
}

/*
 * Holds the personal block of a customer profile as string fields mapped by Gson to JSON keys. It
 * has three parallel address slots, numbered 1 to 3, each with an address, location, patch code,
 * patch name, city, pin and contact number. Alongside them it holds name parts, a mobile number,
 * gender, marital status, email and two dates, all kept as plain text. Four fields, the three
 * location codes and the marital status code, carry no Gson annotation, so whether Gson reads or
 * writes them depends on how the Gson instance is built. Every field starts as an empty string.
 */
package inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PERSONAL implements Serializable {

    /**
     * BASIC also declares the CUSTOMER NAME key, and each object keeps its own copy of the value.
     */
    @SerializedName("CUSTOMER NAME")
    @Expose
    private String CUSTOMERNAME = "";

    /**
     * Slot 1 of three address groups. The digit in each key ties a field to its slot, so ADDRESS1
     * goes with LOCATION1, PATCHCODE1, PATCHNAME1, CITY1, PIN1 and CONTACTNO1. No method checks
     * that a slot is filled completely.
     */
    @SerializedName("ADDRESS1")
    @Expose
    private String address1 = "";
    @SerializedName("LOCATION1")
    @Expose
    private String location1 = "";
    /**
     * This field has no annotation. A Gson built with excludeFieldsWithoutExposeAnnotation skips
     * it, while a default Gson maps it under the key locationCode1, which is lower camel case
     * unlike the uppercase keys around it.
     */
    private String locationCode1 = "";
    @SerializedName("PATCHCODE1")
    @Expose
    private String PATCHCODE1 = "";
    @SerializedName("PATCHNAME1")
    @Expose
    private String PATCHNAME1 = "";
    @SerializedName("CITY1")
    @Expose
    private String CITY1 = "";
    /**
     * The pin is kept as a String, so a leading zero survives. For example, "012345" would lose
     * its first digit if it were stored as an int.
     */
    @SerializedName("PIN1")
    @Expose
    private String PIN1 = "";
    @SerializedName("CONTACTNO1")
    @Expose
    private String CONTACTNO1 = "";
    /**
     * Slot 2 uses the same layout as slot 1, with keys ending in 2, and its fields are independent
     * of slot 1.
     */
    @SerializedName("ADDRESS2")
    @Expose
    private String address2 = "";
    @SerializedName("LOCATION2")
    @Expose
    private String location2 = "";
    /**
     * This field is unannotated and follows the same Gson rule as locationCode1.
     */
    private String locationCode2 = "";

    @SerializedName("PATCHCODE2")
    @Expose
    private String PATCHCODE2 = "";
    @SerializedName("PATCHNAME2")
    @Expose
    private String PATCHNAME2 = "";
    @SerializedName("CITY2")
    @Expose
    private String CITY2 = "";
    @SerializedName("PIN2")
    @Expose
    private String PIN2 = "";
    @SerializedName("CONTACTNO2")
    @Expose
    private String CONTACTNO2 = "";
    /**
     * Slot 3 repeats the layout with keys ending in 3.
     */
    @SerializedName("ADDRESS3")
    @Expose
    private String address3 = "";
    @SerializedName("LOCATION3")
    @Expose
    private String location3 = "";
    /**
     * This field is unannotated and follows the same Gson rule as locationCode1.
     */
    private String locationCode3 = "";
    @SerializedName("PATCHCODE3")
    @Expose
    private String PATCHCODE3 = "";
    @SerializedName("PATCHNAME3")
    @Expose
    private String PATCHNAME3 = "";
    @SerializedName("CITY3")
    @Expose
    private String CITY3 = "";
    @SerializedName("PIN3")
    @Expose
    private String PIN3 = "";
    @SerializedName("CONTACTNO3")
    @Expose
    private String CONTACTNO3 = "";
    /**
     * MOBILENO is a key of its own. It is not filled from, and does not fill, any of CONTACTNO1 to
     * CONTACTNO3.
     */
    @SerializedName("MOBILENO")
    @Expose
    private String MOBILENO = "";
    /**
     * GENDER and GENDER1 are two separate keys, and setting one leaves the other unchanged.
     */
    @SerializedName("GENDER")
    @Expose
    private String GENDER = "";
    @SerializedName("GENDER1")
    @Expose
    private String GENDER1 = "";
    /**
     * MARITAL STATUS is mapped by its key. MARITALSTATUS_CODE, the next field, has no annotation
     * and is never derived from this value.
     */
    @SerializedName("MARITAL STATUS")
    @Expose
    private String MARITALSTATUS = "";
    private String MARITALSTATUS_CODE = "";

    @SerializedName("EMAIL ID")
    @Expose
    private String EMAILID = "";
    /**
     * Both dates stay as text in whatever format the JSON sends. Nothing parses them, and a
     * missing key leaves "".
     */
    @SerializedName("DATE OF BIRTH")
    @Expose
    private String DATEOFBIRTH = "";
    @SerializedName("DATE OF ANNIVERSARY")
    @Expose
    private String DATEOFANNIVERSARY = "";

    /**
     * MIDDLENAME and LASTNAME are declared among the methods. Gson collects all fields of the
     * class wherever they appear, so their placement does not affect the mapping.
     */
    @SerializedName("MIDDLENAME")
    @Expose
    private String MIDDLENAME = "";

    public String getMIDDLENAME() {
        return MIDDLENAME;
    }

    public void setMIDDLENAME(String MIDDLENAME) {
        this.MIDDLENAME = MIDDLENAME;
    }

    @SerializedName("LASTNAME")
    @Expose
    private String LASTNAME = "";

    public String getLASTNAME() {
        return LASTNAME;
    }

    public void setLASTNAME(String LASTNAME) {
        this.LASTNAME = LASTNAME;
    }

    /**
     * Returns only the CUSTOMER NAME value. Nothing here joins it with MIDDLENAME or LASTNAME into
     * a full name.
     */
    public String getCUSTOMERNAME() {
        return CUSTOMERNAME;
    }

    public void setCUSTOMERNAME(String CUSTOMERNAME) {
        this.CUSTOMERNAME = CUSTOMERNAME;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getLocation1() {
        return location1;
    }

    public void setLocation1(String location1) {
        this.location1 = location1;
    }

    public String getPATCHCODE1() {
        return PATCHCODE1;
    }

    public void setPATCHCODE1(String PATCHCODE1) {
        this.PATCHCODE1 = PATCHCODE1;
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

    public String getCONTACTNO1() {
        return CONTACTNO1;
    }

    public void setCONTACTNO1(String CONTACTNO1) {
        this.CONTACTNO1 = CONTACTNO1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getLocation2() {
        return location2;
    }

    public void setLocation2(String location2) {
        this.location2 = location2;
    }

    public String getPATCHCODE2() {
        return PATCHCODE2;
    }

    public void setPATCHCODE2(String PATCHCODE2) {
        this.PATCHCODE2 = PATCHCODE2;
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

    public String getCONTACTNO2() {
        return CONTACTNO2;
    }

    public void setCONTACTNO2(String CONTACTNO2) {
        this.CONTACTNO2 = CONTACTNO2;
    }

    public String getAddress3() {
        return address3;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public String getLocation3() {
        return location3;
    }

    public void setLocation3(String location3) {
        this.location3 = location3;
    }

    public String getPATCHCODE3() {
        return PATCHCODE3;
    }

    public void setPATCHCODE3(String PATCHCODE3) {
        this.PATCHCODE3 = PATCHCODE3;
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

    public String getCONTACTNO3() {
        return CONTACTNO3;
    }

    public void setCONTACTNO3(String CONTACTNO3) {
        this.CONTACTNO3 = CONTACTNO3;
    }

    public String getMOBILENO() {
        return MOBILENO;
    }

    public void setMOBILENO(String MOBILENO) {
        this.MOBILENO = MOBILENO;
    }

    /**
     * Returns the GENDER value only. The GENDER1 value comes from getGENDER1.
     */
    public String getGENDER() {
        return GENDER;
    }

    public void setGENDER(String GENDER) {
        this.GENDER = GENDER;
    }

    public String getGENDER1() {
        return GENDER1;
    }

    public void setGENDER1(String GENDER1) {
        this.GENDER1 = GENDER1;
    }

    public String getMARITALSTATUS() {
        return MARITALSTATUS;
    }

    public void setMARITALSTATUS(String MARITALSTATUS) {
        this.MARITALSTATUS = MARITALSTATUS;
    }

    public String getEMAILID() {
        return EMAILID;
    }

    public void setEMAILID(String EMAILID) {
        this.EMAILID = EMAILID;
    }

    public String getDATEOFBIRTH() {
        return DATEOFBIRTH;
    }

    public void setDATEOFBIRTH(String DATEOFBIRTH) {
        this.DATEOFBIRTH = DATEOFBIRTH;
    }

    public String getDATEOFANNIVERSARY() {
        return DATEOFANNIVERSARY;
    }

    public void setDATEOFANNIVERSARY(String DATEOFANNIVERSARY) {
        this.DATEOFANNIVERSARY = DATEOFANNIVERSARY;
    }

    /**
     * Returns "" until setLocationCode1 runs, unless the Gson in use maps this unannotated field
     * by its name. The same applies to the other two location codes.
     */
    public String getLocationCode1() {
        return locationCode1;
    }

    public void setLocationCode1(String locationCode1) {
        this.locationCode1 = locationCode1;
    }

    public String getLocationCode2() {
        return locationCode2;
    }

    public void setLocationCode2(String locationCode2) {
        this.locationCode2 = locationCode2;
    }

    public String getLocationCode3() {
        return locationCode3;
    }

    public void setLocationCode3(String locationCode3) {
        this.locationCode3 = locationCode3;
    }

    /**
     * Not computed from MARITALSTATUS. It holds only what setMARITALSTATUS_CODE stored or, with a
     * default Gson, what the JSON had under the key MARITALSTATUS_CODE.
     */
    public String getMARITALSTATUS_CODE() {
        return MARITALSTATUS_CODE;
    }

    /**
     * Stores the given reference as is, so passing null replaces the "" default.
     */
    public void setMARITALSTATUS_CODE(String MARITALSTATUS_CODE) {
        this.MARITALSTATUS_CODE = MARITALSTATUS_CODE;
    }
}

/*
 * Carries string attributes of a customer record for JSON exchange through Gson, on top of the
 * fields CustomerDO supplies. Only MIDDLENAME, LASTNAME, FIELD2 and HQ start as "". The rest start
 * null, so a fresh instance, or one built from JSON lacking those keys, returns null from their
 * getters. Under Gson's default settings those null keys are left out when serializing. Accessors
 * only read or replace a single field.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson walks superclass fields too, so output merges these keys with CustomerDO's. A key here that
 * repeats one declared there makes Gson reject the class with a duplicate-field error.
 */
public class TXNADDDOC extends CustomerDO{


    @SerializedName("MIDDLENAME")
    @Expose
    private String MIDDLENAME = "";

    public String getMIDDLENAME() {
        return MIDDLENAME;
    }

    public void setMIDDLENAME(String value) {
        this.MIDDLENAME = value;
    }

    @SerializedName("LASTNAME")
    @Expose
    private String LASTNAME = "";

    public String getLASTNAME() {
        return LASTNAME;
    }

    public void setLASTNAME(String value) {
        this.LASTNAME = value;
    }

    @SerializedName("FIELD2")
    @Expose
    private String FIELD2 = "";

    public String getFIELD2() {
        return FIELD2;
    }

    public void setFIELD2(String value) {
        this.FIELD2 = value;
    }

    /**
     * SPECIALTY through CHEMIST_ADD have no initializer. Code that calls methods on these values,
     * such as equals or length, must check for null first, unlike the matching fields in
     * TXNADDCUST, which default to "".
     */
    @SerializedName("SPECIALTY")
    @Expose
    private String SPECIALTY;

    public String getSPECIALTY() {
        return SPECIALTY;
    }

    public void setSPECIALTY(String value) {
        this.SPECIALTY = value;
    }

    @SerializedName("VFCODE")
    @Expose
    private String VFCODE;

    public String getVFCODE() {
        return VFCODE;
    }

    public void setVFCODE(String value) {
        this.VFCODE = value;
    }

    @SerializedName("GENDER")
    @Expose
    private String GENDER;

    public String getGENDER() {
        return GENDER;
    }

    public void setGENDER(String value) {
        this.GENDER = value;
    }

    @SerializedName("MARITAL_STATUS")
    @Expose
    private String MARITAL_STATUS;

    public String getMARITAL_STATUS() {
        return MARITAL_STATUS;
    }

    public void setMARITAL_STATUS(String value) {
        this.MARITAL_STATUS = value;
    }

    /**
     * DOB and DOA are unparsed strings, so any date format in the JSON passes through as is.
     */
    @SerializedName("DOB")
    @Expose
    private String DOB;

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String value) {
        this.DOB = value;
    }

    @SerializedName("DOA")
    @Expose
    private String DOA;

    public String getDOA() {
        return DOA;
    }

    public void setDOA(String value) {
        this.DOA = value;
    }

    @SerializedName("QUALIFICATION")
    @Expose
    private String QUALIFICATION;

    public String getQUALIFICATION() {
        return QUALIFICATION;
    }

    public void setQUALIFICATION(String value) {
        this.QUALIFICATION = value;
    }

    @SerializedName("FOCUS_BRAND")
    @Expose
    private String FOCUS_BRAND;

    public String getFOCUS_BRAND() {
        return FOCUS_BRAND;
    }

    public void setFOCUS_BRAND(String value) {
        this.FOCUS_BRAND = value;
    }

    @SerializedName("POTENTIAL")
    @Expose
    private String POTENTIAL;

    public String getPOTENTIAL() {
        return POTENTIAL;
    }

    public void setPOTENTIAL(String value) {
        this.POTENTIAL = value;
    }

    @SerializedName("CURR_BUSINESS")
    @Expose
    private String CURR_BUSINESS;
    public String getCURR_BUSINESS() {
        return CURR_BUSINESS;
    }

    public void setCURR_BUSINESS(String value) {
        this.CURR_BUSINESS = value;
    }

    @SerializedName("BDM")
    @Expose
    private String BDM;

    public String getBDM() {
        return BDM;
    }

    public void setBDM(String value) {
        this.BDM = value;
    }

    @SerializedName("BTM")
    @Expose
    private String BTM;

    public String getBTM() {
        return BTM;
    }

    public void setBTM(String value) {
        this.BTM = value;
    }

    @SerializedName("CHEMIST_ADD")
    @Expose
    private String CHEMIST_ADD;

    public String getCHEMIST_ADD() {
        return CHEMIST_ADD;
    }

    public void setCHEMIST_ADD(String value) {
        this.CHEMIST_ADD = value;
    }


    /**
     * HQ starts as "", so it appears in serialized output even when never set, unless a caller
     * explicitly sets it to null.
     */
    @SerializedName("HQ")
    @Expose
    private String HQ = "";

    public String getHQ() {
        return HQ;
    }

    public void setHQ(String value) {
        this.HQ = value;
    }




}

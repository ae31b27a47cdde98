/*
 * Carries the string attributes of a customer record exchanged as JSON through Gson, adding its
 * own keys to those CustomerDO holds. Every field here starts as "", so a new or Gson-built
 * instance returns "" rather than null for any key not yet set or missing from the JSON, until a
 * setter or a JSON value replaces it. Under Gson's default settings every key is written even when
 * empty. Each getter and setter only reads or replaces one field, with no validation or trimming.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson includes superclass fields, so the serialized object holds these keys plus CustomerDO's. A
 * key declared here that duplicates one there makes Gson reject the class with a duplicate-field
 * error.
 */
public class TXNADDCUST extends CustomerDO {
 
    @SerializedName("FIELD1")
    @Expose
    private String FIELD1 = "";

    public String getFIELD1() {
        return FIELD1;
    }

    /**
     * Setters store the value exactly as given, including null. A null replaces the "" default,
     * and Gson's default settings then drop the key from output.
     */
    public void setFIELD1(String value) {
        this.FIELD1 = value;
    }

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
     * Here the JSON key is SPECIALTY, spelled as the field is. The chemist and stockist models map
     * the same accessor name to the key SPECIALITY, so JSON shaped for one of them does not fill
     * this field.
     */
    @SerializedName("SPECIALTY")
    @Expose
    private String SPECIALTY = "";

    public String getSPECIALTY() {
        return SPECIALTY;
    }

    public void setSPECIALTY(String value) {
        this.SPECIALTY = value;
    }

    @SerializedName("VFCODE")
    @Expose
    private String VFCODE = "";

    public String getVFCODE() {
        return VFCODE;
    }

    public void setVFCODE(String value) {
        this.VFCODE = value;
    }

    @SerializedName("GENDER")
    @Expose
    private String GENDER = "";

    public String getGENDER() {
        return GENDER;
    }

    public void setGENDER(String value) {
        this.GENDER = value;
    }

    @SerializedName("MARITAL_STATUS")
    @Expose
    private String MARITAL_STATUS = "";

    public String getMARITAL_STATUS() {
        return MARITAL_STATUS;
    }

    public void setMARITAL_STATUS(String value) {
        this.MARITAL_STATUS = value;
    }

    /**
     * DOB and DOA are plain strings, with no date parsing or format check here. Whatever format
     * the JSON carries passes through unchanged.
     */
    @SerializedName("DOB")
    @Expose
    private String DOB = "";

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String value) {
        this.DOB = value;
    }

    @SerializedName("DOA")
    @Expose
    private String DOA = "";


    public String getDOA() {
        return DOA;
    }

    public void setDOA(String value) {
        this.DOA = value;
    }

    @SerializedName("QUALIFICATION")
    @Expose
    private String QUALIFICATION = "";

    public String getQUALIFICATION() {
        return QUALIFICATION;
    }

    public void setQUALIFICATION(String value) {
        this.QUALIFICATION = value;
    }

    @SerializedName("FOCUS_BRAND")
    @Expose
    private String FOCUS_BRAND = "";

    public String getFOCUS_BRAND() {
        return FOCUS_BRAND;
    }

    public void setFOCUS_BRAND(String value) {
        this.FOCUS_BRAND = value;
    }

    /**
     * POTENTIAL and CURR_BUSINESS are held as text, not numbers, so Gson copies them through as
     * strings. Any arithmetic on them must parse them first.
     */
    @SerializedName("POTENTIAL")
    @Expose
    private String POTENTIAL = "";

    public String getPOTENTIAL() {
        return POTENTIAL;
    }

    public void setPOTENTIAL(String value) {
        this.POTENTIAL = value;
    }

    @SerializedName("CURR_BUSINESS")
    @Expose
    private String CURR_BUSINESS = "";

    public String getCURR_BUSINESS() {
        return CURR_BUSINESS;
    }

    public void setCURR_BUSINESS(String value) {
        this.CURR_BUSINESS = value;
    }

    @SerializedName("BDM")
    @Expose
    private String BDM = "";

    public String getBDM() {
        return BDM;
    }

    public void setBDM(String value) {
        this.BDM = value;
    }

    @SerializedName("BTM")
    @Expose
    private String BTM = "";

    public String getBTM() {
        return BTM;
    }

    public void setBTM(String value) {
        this.BTM = value;
    }

    @SerializedName("CHEMIST_ADD")
    @Expose
    private String CHEMIST_ADD = "";

    public String getCHEMIST_ADD() {
        return CHEMIST_ADD;
    }

    public void setCHEMIST_ADD(String value) {
        this.CHEMIST_ADD = value;
    }


    @SerializedName("HQ")
    @Expose
    private String HQ = "";

    public String getHQ() {
        return HQ;
    }

    public void setHQ(String value) {
        this.HQ = value;
    }

    /**
     * CUSTTYPE, BU, TASKFORCE, REPGEOCODE and FLAGTYPE are free-form strings. Nothing in this
     * class restricts their values.
     */
    @SerializedName("CUSTTYPE")
    @Expose
    private String CUSTTYPE = "";

    public String getCUSTTYPE() {
        return CUSTTYPE;
    }

    public void setCUSTTYPE(String value) {
        this.CUSTTYPE = value;
    }

    @SerializedName("BU")
    @Expose
    private String BU = "";

    public String getBU() {
        return BU;
    }

    public void setBU(String value) {
        this.BU = value;
    }

    @SerializedName("TASKFORCE")
    @Expose
    private String TASKFORCE = "";

    public String getTASKFORCE() {
        return TASKFORCE;
    }

    public void setTASKFORCE(String value) {
        this.TASKFORCE = value;
    }

    @SerializedName("REPGEOCODE")
    @Expose
    private String REPGEOCODE = "";

    public String getREPGEOCODE() {
        return REPGEOCODE;
    }

    public void setREPGEOCODE(String value) {
        this.REPGEOCODE = value;
    }


    @SerializedName("FLAGTYPE")
    @Expose
    private String FLAGTYPE = "";

    public String getFLAGTYPE() {
        return FLAGTYPE;
    }

    public void setFLAGTYPE(String value) {
        this.FLAGTYPE = value;
    }

    @SerializedName("CONTACT_PERSON")
    @Expose
    private String CONTACT_PERSON = "";

    public String getCONTACT_PERSON() {
        return CONTACT_PERSON;
    }

    public void setCONTACT_PERSON(String value) {
        this.CONTACT_PERSON = value;
    }

    /**
     * The group and wholesaler fields use the same JSON keys as in TXNADDCHEM, so both models
     * serialize them under identical names.
     */
    @SerializedName("GROUPCODE")
    @Expose
    private String GROUPCODE = "";

    public String getGROUPCODE() {
        return GROUPCODE;
    }

    /**
     * These setters name the parameter after the field, so the this. prefix is what targets the
     * field. Without it the parameter would be assigned to itself and the field would never
     * change.
     */
    public void setGROUPCODE(String GROUPCODE) {
        this.GROUPCODE = GROUPCODE;
    }

    @SerializedName("GROUPNAME")
    @Expose
    private String GROUPNAME = "";

    public String getGROUPNAME() {
        return GROUPNAME;
    }

    public void setGROUPNAME(String GROUPNAME) {
        this.GROUPNAME = GROUPNAME;
    }

    @SerializedName("WHOLESALERCODE")
    @Expose
    private String WHOLESALERCODE = "";

    public String getWHOLESALERCODE() {
        return WHOLESALERCODE;
    }

    public void setWHOLESALERCODE(String WHOLESALERCODE) {
        this.WHOLESALERCODE = WHOLESALERCODE;
    }

    @SerializedName("WHOLESALERNAME")
    @Expose
    private String WHOLESALERNAME = "";

    public String getWHOLESALERNAME() {
        return WHOLESALERNAME;
    }

    public void setWHOLESALERNAME(String WHOLESALERNAME) {
        this.WHOLESALERNAME = WHOLESALERNAME;
    }






}

/*
 * Holds extra string attributes of a customer record that Gson maps to and from JSON, on top of
 * what CustomerDO supplies. Each @SerializedName string is the JSON key, so it, not the Java name,
 * must match the other side. Fields set to "" stay "" when the JSON omits their key, while VFCODE,
 * CONTACT_PERSON and SPECIALTY stay null.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TXNADDCHEM extends CustomerDO {

    @SerializedName("FIELD1")
    @Expose
    private String FIELD1="";

    @SerializedName("FIELD2")
    @Expose
    private String FIELD2="";

    /**
     * The JSON key is SPECIALITY while the field and accessors say SPECIALTY. Renaming the field
     * leaves the wire format alone, but editing the annotation changes the key. The field is
     * public, so callers can assign it without the setter.
     */
    @SerializedName("SPECIALITY")
    @Expose
    public String SPECIALTY;

    /**
     * VFCODE and CONTACT_PERSON have no initializer, so they are null until set. Gson's default
     * settings skip nulls, so these keys are left out of the output.
     */
    @SerializedName("VFCODE")
    @Expose
    private String VFCODE;

    @SerializedName("CONTACT_PERSON")
    @Expose
    private String CONTACT_PERSON;

    @SerializedName("GROUPCODE")
    @Expose
    private String GROUPCODE = "";

    @SerializedName("GROUPNAME")
    @Expose
    private String GROUPNAME = "";

    @SerializedName("WHOLESALERCODE")
    @Expose
    private String WHOLESALERCODE = "";

    @SerializedName("WHOLESALERNAME")
    @Expose
    private String WHOLESALERNAME = "";

    @SerializedName("DOB")
    @Expose
    private String DOB = "";

    @SerializedName("HQ")
    @Expose
    private String HQ = "";


    public String getFIELD1() {
        return FIELD1;
    }

    public void setFIELD1(String value) {
        this.FIELD1 = value;
    }

    public String getFIELD2() {
        return FIELD2;
    }

    public void setFIELD2(String value) {
        this.FIELD2 = value;
    }


    public String getSPECIALTY() {
        return SPECIALTY;
    }

    public void setSPECIALTY(String value) {
        this.SPECIALTY = value;
    }

    public String getVFCODE() {
        return VFCODE;
    }

    public void setVFCODE(String value) {
        this.VFCODE = value;
    }


    public String getCONTACT_PERSON() {
        return CONTACT_PERSON;
    }

    public void setCONTACT_PERSON(String value) {
        this.CONTACT_PERSON = value;
    }

    public String getGROUPCODE() {
        return GROUPCODE;
    }

    public void setGROUPCODE(String GROUPCODE) {
        this.GROUPCODE = GROUPCODE;
    }

    public String getGROUPNAME() {
        return GROUPNAME;
    }

    public void setGROUPNAME(String GROUPNAME) {
        this.GROUPNAME = GROUPNAME;
    }

    public String getWHOLESALERCODE() {
        return WHOLESALERCODE;
    }

    public void setWHOLESALERCODE(String WHOLESALERCODE) {
        this.WHOLESALERCODE = WHOLESALERCODE;
    }

    public String getWHOLESALERNAME() {
        return WHOLESALERNAME;
    }

    public void setWHOLESALERNAME(String WHOLESALERNAME) {
        this.WHOLESALERNAME = WHOLESALERNAME;
    }

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String getHQ() {
        return HQ;
    }

    public void setHQ(String HQ) {
        this.HQ = HQ;
    }
}

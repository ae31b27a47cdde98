/*
 * Holds extra string attributes of a customer record that Gson maps to and from JSON, extending
 * CustomerDO with a subset of the keys TXNADDCHEM declares. FIELD1, FIELD2 and HQ start as "",
 * while SPECIALTY, VFCODE and CONTACT_PERSON start null until set.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TXNADDSTK extends CustomerDO {

    @SerializedName("FIELD1")
    @Expose
    private String FIELD1="";

    @SerializedName("FIELD2")
    @Expose
    private String FIELD2="";

    /**
     * This field is serialized under the key SPECIALITY, not the field's spelling. It is public,
     * so callers can assign it without the setter.
     */
    @SerializedName("SPECIALITY")
    @Expose
    public String SPECIALTY;

    @SerializedName("VFCODE")
    @Expose
    private String VFCODE;

    @SerializedName("CONTACT_PERSON")
    @Expose
    private String CONTACT_PERSON;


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


    public String getHQ() {
        return HQ;
    }

    public void setHQ(String HQ) {
        this.HQ = HQ;
    }
}

/*
 * Gson fills each field from the JSON key named in its annotation, and these keys keep the
 * server's spelling, such as Specility, WHOLESALERNAME and Email_ID. The object sits under
 * AddCustomerResp's ResultSet key and is read-only here. Every value stays a String, so the pin,
 * the phone numbers and the date of birth arrive unparsed. Any key missing from the answer leaves
 * its field null.
 */
package inc.gb.cp20.repmobile2_3.mb_physiinet.Models;

import com.google.gson.annotations.SerializedName;

/**
 * The details of an add-customer request as entered by the requesting rep.
 */
public class ResultSet {

    @SerializedName("Type")
    private String Type;
    @SerializedName("PName")
    private String PName;
    @SerializedName("MiddleName")
    private String MiddleName;
    @SerializedName("LastName")
    private String LastName;
    @SerializedName("Address")
    private String Address;
    @SerializedName("PatchName")
    private String PatchName;
    @SerializedName("Location")
    private String Location;
    @SerializedName("Pin")
    private String Pin;
    @SerializedName("Phone")
    private String Phone;
    @SerializedName("MobNo")
    private String MobNo;
    @SerializedName("Specility")
    private String Specility;
    /**
     * The annotation binds JSON key Class to this field, so renaming the field never changes the
     * wire name. The getter is getClass_, because a getClass returning String would clash with the
     * final Object.getClass.
     */
    @SerializedName("Class")
    private String Class_;
    @SerializedName("VF")
    private String VF;
    @SerializedName("ContPerson")
    private String ContPerson;
    @SerializedName("Qualification")
    private String Qualification;
    @SerializedName("WHOLESALERNAME")
    private String WHOLESALERNAME;
    @SerializedName("GROUPNAME")
    private String GROUPNAME;
    /**
     * Kept exactly as the server sends it; no date parsing or format check happens here.
     */
    @SerializedName("DOB")
    private String DOB;
    @SerializedName("Email_ID")
    private String Email_ID;
    @SerializedName("Reason")
    private String Reason;

    public String getType() {
        return Type;
    }

    public String getPName() {
        return PName;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public String getLastName() {
        return LastName;
    }

    public String getAddress() {
        return Address;
    }

    public String getPatchName() {
        return PatchName;
    }

    public String getLocation() {
        return Location;
    }

    public String getPin() {
        return Pin;
    }

    public String getPhone() {
        return Phone;
    }

    public String getMobNo() {
        return MobNo;
    }

    public String getSpecility() {
        return Specility;
    }

    public String getClass_() {
        return Class_;
    }

    public String getVF() {
        return VF;
    }

    public String getContPerson() {
        return ContPerson;
    }

    public String getQualification() {
        return Qualification;
    }

    public String getWHOLESALERNAME() {
        return WHOLESALERNAME;
    }

    public String getGROUPNAME() {
        return GROUPNAME;
    }

    public String getDOB() {
        return DOB;
    }

    public String getEmail_ID() {
        return Email_ID;
    }

    public String getReason() {
        return Reason;
    }
}

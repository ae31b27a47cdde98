/*
 * Holds the basic block of a customer profile as string fields that Gson reads from and writes to
 * JSON, using the key in each field's @SerializedName. Every field starts as an empty string
 * except the business potential rating, which starts as "0". Because the class has an implicit
 * no-arg constructor, these initial values stay in place for any key the JSON leaves out. The
 * getters and setters only read or replace a field. Nothing here validates, trims or links one
 * field to another.
 */
package inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable so instances can pass through Java object serialization, and every field
 * is a String, which is itself serializable.
 */
public class BASIC implements Serializable {

    /**
     * Several keys in this class contain spaces. Gson matches keys exactly, including case and
     * spacing, so a key spelled any other way in the JSON leaves the field at its initial value.
     */
    @SerializedName("CUSTOMER IMAGE THUMBNAIL")
    @Expose
    private String customerImageThumbnail = "";
    @SerializedName("CUSTOMER NAME")
    @Expose
    private String CUSTOMERNAME = "";

    private String PCODE = "";
    @SerializedName("SPCLCODE")
    @Expose
    private String spclcode = "";
    @SerializedName("SPECIALITY")
    @Expose
    private String SPECIALITY = "";
    @SerializedName("CLASSCODE")
    @Expose
    private String CLASSCODE = "";
    @SerializedName("CLASS")
    @Expose
    private String CLASS = "";
    @SerializedName("PATCH")
    @Expose
    private String PATCH = "";
    @SerializedName("PATCHNAME")
    @Expose
    private String PATCHNAME = "";
    @SerializedName("ADDRESS")
    @Expose
    private String ADDRESS = "";
    /**
     * Starts at "0" rather than "", so for JSON without this key getBusinessPotentialRating
     * returns "0". The value is kept as text, so any numeric use must parse it.
     */
    @SerializedName("BUSINESS POTENTIAL RATING")
    @Expose
    private String businessPotentialRating = "0";
    /**
     * The slash and the spaces are part of the key literal and must match the JSON exactly.
     */
    @SerializedName("PHOTO/SIGNATURE WIDGET")
    @Expose
    private String photoSignatureWidget = "";

    /**
     * LAT and LNG are kept as text and are never parsed here. They are empty by default, so a
     * caller that turns them into numbers must handle "".
     */
    @SerializedName("LAT")
    @Expose
    private String LAT="";

    @SerializedName("LNG")
    @Expose
    private String LNG="";

    @SerializedName("TAG")
    @Expose
    private String TAG="";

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

    public String getCustomerImageThumbnail() {
        return customerImageThumbnail;
    }

    public void setCustomerImageThumbnail(String customerImageThumbnail) {
        this.customerImageThumbnail = customerImageThumbnail;
    }

    public String getCUSTOMERNAME() {
        return CUSTOMERNAME;
    }

    public void setCUSTOMERNAME(String CUSTOMERNAME) {
        this.CUSTOMERNAME = CUSTOMERNAME;
    }

    public String getSpclcode() {
        return spclcode;
    }

    public void setSpclcode(String spclcode) {
        this.spclcode = spclcode;
    }

    public String getSPECIALITY() {
        return SPECIALITY;
    }

    public void setSPECIALITY(String SPECIALITY) {
        this.SPECIALITY = SPECIALITY;
    }

    public String getCLASSCODE() {
        return CLASSCODE;
    }

    public void setCLASSCODE(String CLASSCODE) {
        this.CLASSCODE = CLASSCODE;
    }

    public String getCLASS() {
        return CLASS;
    }

    public void setCLASS(String CLASS) {
        this.CLASS = CLASS;
    }

    public String getPATCH() {
        return PATCH;
    }

    public void setPATCH(String PATCH) {
        this.PATCH = PATCH;
    }

    public String getPATCHNAME() {
        return PATCHNAME;
    }

    public void setPATCHNAME(String PATCHNAME) {
        this.PATCHNAME = PATCHNAME;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getBusinessPotentialRating() {
        return businessPotentialRating;
    }

    public void setBusinessPotentialRating(String businessPotentialRating) {
        this.businessPotentialRating = businessPotentialRating;
    }

    public String getPhotoSignatureWidget() {
        return photoSignatureWidget;
    }

    public void setPhotoSignatureWidget(String photoSignatureWidget) {
        this.photoSignatureWidget = photoSignatureWidget;
    }

    /**
     * Returns "" unless setPCODE has run or the Gson in use maps the unannotated PCODE field by
     * its name.
     */
    public String getPCODE() {
        return PCODE;
    }

    public void setPCODE(String PCODE) {
        this.PCODE = PCODE;
    }

    public String getTAG() {
        return TAG;
    }

    /**
     * Like every setter here, this stores the reference as given, so passing null replaces the ""
     * default and the getter then returns null.
     */
    public void setTAG(String TAG) {
        this.TAG = TAG;
    }
}

/*
 * Holds the business block of a customer profile as string fields, each bound by Gson to the JSON
 * key in its @SerializedName. Several values arrive as separate keys that sit side by side, such
 * as SPCLCODE and SPECIALITY, CLASSCODE and CLASS, VFCODE and VISIT FREQUENCY, GROUPCODE and
 * GROUPNAME, and WHOLESALERCODE and WHOLESALERNAME. The class keeps each one in an independent
 * field, and no method keeps a pair in step, so setting one never changes the other. All fields
 * start as empty strings, and the accessors only read or replace them.
 */
package inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BUSINESS implements Serializable {

    /**
     * BASIC also declares these four keys. A BASIC and a BUSINESS object each keep their own
     * values, so the two can differ, and changing one does not touch the other.
     */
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
    /**
     * The JSON key has a space that the field name drops. Renaming the Java field does not change
     * the mapping, but the annotation string must stay exactly as the JSON spells it.
     */
    @SerializedName("VISIT FREQUENCY")
    @Expose
    private String VISITFREQUENCY = "";

    @SerializedName("VFCODE")
    @Expose
    private String VFCODE = "";

    @SerializedName("REASON TO ADD")
    @Expose
    private String REASONTOADD = "";
    /**
     * These two keys are mixed case, unlike the rest of the class. Gson matches keys
     * case-sensitively, so a JSON key spelled in capitals would not fill these fields.
     */
    @SerializedName("Clinic Address1")
    @Expose
    private String clinicAddress1 = "";
    @SerializedName("Clinic Address2")
    @Expose
    private String clinicAddress2 = "";
    /**
     * Kept as text with the key's space preserved, and empty when the JSON omits it.
     */
    @SerializedName("REG NO")
    @Expose
    private String REGNO = "";

    /**
     * QUALIFICATION and QLF are two separate keys with separate fields, and both start as "".
     */
    @SerializedName("QUALIFICATION")
    @Expose
    private String QUALIFICATION = "";

    @SerializedName("QLF")
    @Expose
    private String QLF = "";
    /**
     * This key uses an underscore while FOCUS BRAND uses a space. Each literal must match the JSON
     * as sent.
     */
    @SerializedName("FOCUS_BRNDCODE")
    @Expose
    private String FOCUSBRNDCODE = "";
    @SerializedName("FOCUS BRAND")
    @Expose
    private String FOCUSBRAND = "";
    /**
     * POTENTIAL and CURRENT BUSINESS are stored as text and never parsed here. They default to "",
     * so a caller that computes with them must handle an empty value.
     */
    @SerializedName("POTENTIAL")
    @Expose
    private String POTENTIAL = "";
    @SerializedName("CURRENT BUSINESS")
    @Expose
    private String CURRENTBUSINESS = "";
    @SerializedName("BEST DAY TO MEET")
    @Expose
    private String BESTDAYTOMEET = "";

    /**
     * BDM and BTM are keys of their own, distinct from BEST DAY TO MEET and BEST TIME TO MEET.
     * Filling one of them leaves the other unchanged.
     */
    @SerializedName("BDM")
    @Expose
    private String BDM = "";

    @SerializedName("BEST TIME TO MEET")
    @Expose
    private String BESTTIMETOMEET = "";

    @SerializedName("BTM")
    @Expose
    private String BTM = "";



    /**
     * CHEMIST MAPPED and CHEMIST MAPPED NAME are filled independently. Gson does not require one
     * when the other is present.
     */
    @SerializedName("CHEMIST MAPPED")
    @Expose
    private String CHEMISTMAPPED = "";
    @SerializedName("CHEMIST MAPPED NAME")
    @Expose
    private String CHEMISTMAPPEDNAME = "";
    /**
     * PERSONAL also has a field under the key ADDRESS1. That field lives in a separate object, so
     * the two values are not shared.
     */
    @SerializedName("ADDRESS1")
    @Expose
    private String ADDRESS1 = "";

    /**
     * CONTPERSON is declared after the address fields but its accessors come first. The position
     * of fields and methods does not change which key fills which field.
     */
    @SerializedName("CONTPERSON")
    @Expose
    private String CONTPERSON = "";

    /**
     * GROUPCODE and GROUPNAME, like WHOLESALERCODE and WHOLESALERNAME below, are separate keys
     * with no check that they agree.
     */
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

    public String getCONTPERSON() {
        return CONTPERSON;
    }

    public void setCONTPERSON(String CONTPERSON) {
        this.CONTPERSON = CONTPERSON;
    }

    /**
     * Reads only this object's value, which may differ from the value under the same key in BASIC.
     */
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

    /**
     * Returns only the VFCODE value. The VISIT FREQUENCY value comes from getVISITFREQUENCY, and
     * neither getter derives one value from the other.
     */
    public String getVFCODE() {
        return VFCODE;
    }

    public void setVFCODE(String VFCODE) {
        this.VFCODE = VFCODE;
    }

    public String getVISITFREQUENCY() {
        return VISITFREQUENCY;
    }

    public void setVISITFREQUENCY(String VISITFREQUENCY) {
        this.VISITFREQUENCY = VISITFREQUENCY;
    }

    public String getREASONTOADD() {
        return REASONTOADD;
    }

    public void setREASONTOADD(String REASONTOADD) {
        this.REASONTOADD = REASONTOADD;
    }

    public String getClinicAddress1() {
        return clinicAddress1;
    }

    public void setClinicAddress1(String clinicAddress1) {
        this.clinicAddress1 = clinicAddress1;
    }

    public String getClinicAddress2() {
        return clinicAddress2;
    }

    public void setClinicAddress2(String clinicAddress2) {
        this.clinicAddress2 = clinicAddress2;
    }

    public String getREGNO() {
        return REGNO;
    }

    public void setREGNO(String REGNO) {
        this.REGNO = REGNO;
    }

    public String getQUALIFICATION() {
        return QUALIFICATION;
    }

    public void setQUALIFICATION(String QUALIFICATION) {
        this.QUALIFICATION = QUALIFICATION;
    }

    public String getQLF() {
        return QLF;
    }

    public void setQLF(String QLF) {
        this.QLF = QLF;
    }

    public String getFOCUSBRNDCODE() {
        return FOCUSBRNDCODE;
    }

    public void setFOCUSBRNDCODE(String FOCUSBRNDCODE) {
        this.FOCUSBRNDCODE = FOCUSBRNDCODE;
    }

    public String getFOCUSBRAND() {
        return FOCUSBRAND;
    }

    public void setFOCUSBRAND(String FOCUSBRAND) {
        this.FOCUSBRAND = FOCUSBRAND;
    }

    public String getPOTENTIAL() {
        return POTENTIAL;
    }

    public void setPOTENTIAL(String POTENTIAL) {
        this.POTENTIAL = POTENTIAL;
    }

    public String getCURRENTBUSINESS() {
        return CURRENTBUSINESS;
    }

    public void setCURRENTBUSINESS(String CURRENTBUSINESS) {
        this.CURRENTBUSINESS = CURRENTBUSINESS;
    }

    public String getBESTDAYTOMEET() {
        return BESTDAYTOMEET;
    }

    public void setBESTDAYTOMEET(String BESTDAYTOMEET) {
        this.BESTDAYTOMEET = BESTDAYTOMEET;
    }

    public String getBDM() {
        return BDM;
    }

    public void setBDM(String BDM) {
        this.BDM = BDM;
    }

    public String getBESTTIMETOMEET() {
        return BESTTIMETOMEET;
    }

    public void setBESTTIMETOMEET(String BESTTIMETOMEET) {
        this.BESTTIMETOMEET = BESTTIMETOMEET;
    }

    public String getBTM() {
        return BTM;
    }

    public void setBTM(String BTM) {
        this.BTM = BTM;
    }

    /**
     * Returns "" when the JSON had no CHEMIST MAPPED key, even if CHEMIST MAPPED NAME was present.
     */
    public String getCHEMISTMAPPED() {
        return CHEMISTMAPPED;
    }

    public void setCHEMISTMAPPED(String CHEMISTMAPPED) {
        this.CHEMISTMAPPED = CHEMISTMAPPED;
    }

    public String getCHEMISTMAPPEDNAME() {
        return CHEMISTMAPPEDNAME;
    }

    public void setCHEMISTMAPPEDNAME(String CHEMISTMAPPEDNAME) {
        this.CHEMISTMAPPEDNAME = CHEMISTMAPPEDNAME;
    }

    public String getADDRESS1() {
        return ADDRESS1;
    }

    public void setADDRESS1(String ADDRESS1) {
        this.ADDRESS1 = ADDRESS1;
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

    /**
     * Stores the given reference as is, so null replaces the "" default.
     */
    public void setWHOLESALERNAME(String WHOLESALERNAME) {
        this.WHOLESALERNAME = WHOLESALERNAME;
    }
}

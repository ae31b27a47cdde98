/*
 * Holds one customer record as a flat set of String fields that Gson maps to and from a JSON
 * object, using the exact key in each @SerializedName, including keys that contain spaces.
 * Address, location, patch, city, pin and contact number repeat in three numbered slots. Several
 * values come as a pair: a key ending in CODE (or a short form) plus a companion key. Each getter
 * and setter only reads or writes its field, with no checks or conversion. A key missing from the
 * JSON therefore leaves its field null, and dates and numbers stay as raw text.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerValidatePojo {

    /**
     * This JSON key contains a space, so only this annotation can bind it. Gson reads and writes
     * the field itself and ignores the getter and setter names, so renaming an accessor never
     * changes the JSON.
     */
    @SerializedName("CUSTOMER NAME")
    @Expose
    private String cUSTOMERNAME;
    /**
     * Address1 through CONTACTNO1 form the first of three slots, and the second and third repeat
     * the same keys with suffix 2 and 3. Nothing here requires any slot to be filled or links one
     * slot to another.
     */
    @SerializedName("Address1")
    @Expose
    private String address1;

    /**
     * The key is upper case while the Location1 key below is mixed case. Gson compares keys case
     * by case, so the JSON must spell each one exactly as annotated.
     */
    @SerializedName("LOCCODE1")
    @Expose
    private String lOCCODE1;
    @SerializedName("Location1")
    @Expose
    private String location1;
    @SerializedName("PATCHCODE1")
    @Expose
    private String pATCHCODE1;
    @SerializedName("PATCHNAME1")
    @Expose
    private String pATCHNAME1;
    @SerializedName("CITY1")
    @Expose
    private String city1;
    /**
     * Kept as a String, so the text arrives unchanged, including any leading zeros. A JSON number
     * sent for this key is also accepted by Gson and stored as its text, for example 400001
     * becomes "400001".
     */
    @SerializedName("PIN1")
    @Expose
    private String pin1;
    @SerializedName("CONTACTNO1")
    @Expose
    private String cONTACTNO1;
    /**
     * Second slot, with the same keys as slot 1 but ending in 2. It is read and written
     * independently of slot 1.
     */
    @SerializedName("Address2")
    @Expose
    private String address2;
    @SerializedName("LOCCODE2")
    @Expose
    private String lOCCODE2;
    @SerializedName("Location2")
    @Expose
    private String location2;
    @SerializedName("PATCHCODE2")
    @Expose
    private String pATCHCODE2;
    @SerializedName("PATCHNAME2")
    @Expose
    private String pATCHNAME2;
    @SerializedName("CITY2")
    @Expose
    private String city2;
    @SerializedName("PIN2")
    @Expose
    private String pin2;
    @SerializedName("CONTACTNO2")
    @Expose
    private String cONTACTNO2;
    /**
     * Third and last slot. There is no fourth, so any key ending in 4 in the JSON is ignored by
     * Gson.
     */
    @SerializedName("Address3")
    @Expose
    private String address3;
    @SerializedName("LOCCODE3")
    @Expose
    private String lOCCODE3;
    @SerializedName("Location3")
    @Expose
    private String location3;
    @SerializedName("PATCHCODE3")
    @Expose
    private String pATCHCODE3;
    @SerializedName("PATCHNAME3")
    @Expose
    private String pATCHNAME3;
    @SerializedName("CITY3")
    @Expose
    private String city3;
    @SerializedName("PIN3")
    @Expose
    private String pin3;
    @SerializedName("CONTACTNO3")
    @Expose
    private String cONTACTNO3;
    /**
     * The key is mixed case "Spclcode". A JSON object sending "SPCLCODE" would leave this field
     * null, because key matching is exact.
     */
    @SerializedName("Spclcode")
    @Expose
    private String spclcode;
    @SerializedName("SPECIALITY")
    @Expose
    private String sPECIALITY;
    /**
     * Pairs with the CLASS key below. The two are stored separately, and setting one never updates
     * the other, so callers must keep them consistent themselves.
     */
    @SerializedName("CLASSCODE")
    @Expose
    private String cLASSCODE;
    @SerializedName("CLASS")
    @Expose
    private String cLASS;
    /**
     * The visit frequency stays text, so no numeric range or parsing is applied. A value such as
     * "2" is kept exactly as received.
     */
    @SerializedName("VISIT FREQUENCY")
    @Expose
    private String vISITFREQUENCY;
    @SerializedName("MOBILENO")
    @Expose
    private String mOBILENO;
    /**
     * Another code and text pair, with GENDER below. As with CLASSCODE and CLASS, nothing keeps
     * the two in step.
     */
    @SerializedName("GENDERCODE")
    @Expose
    private String gENDERCODE;
    @SerializedName("GENDER")
    @Expose
    private String gENDER;
    /**
     * This field and MARITAL STS below are two distinct keys, each bound to its own field. A JSON
     * object carrying only one of them leaves the other null.
     */
    @SerializedName("MARITAL STATUS")
    @Expose
    private String mARITALSTATUS;
    @SerializedName("MARITAL STS")
    @Expose
    private String mARITALSTS;
    /**
     * Dates are held as plain strings with no parsing or format check. Any comparison or
     * arithmetic on them has to parse the text first.
     */
    @SerializedName("DATE OF BIRTH")
    @Expose
    private String dATEOFBIRTH;
    @SerializedName("DATE OF ANNIVERSARY")
    @Expose
    private String dATEOFANNIVERSARY;
    @SerializedName("EMAIL ID")
    @Expose
    private String eMAILID;
    /**
     * The field is named regNo but its accessors are getREGNO and setREGNO. The JSON key still
     * comes only from the annotation, "REG NO".
     */
    @SerializedName("REG NO")
    @Expose
    private String regNo;
    @SerializedName("QUALIFICATION")
    @Expose
    private String qUALIFICATION;
    /**
     * QLF is a separate key from QUALIFICATION above, so each gets its own field and may differ.
     */
    @SerializedName("QLF")
    @Expose
    private String qlf;
    /**
     * The business figures are strings, so a value like "1,000" or an empty string is kept as is
     * rather than rejected.
     */
    @SerializedName("BUSINESS POTENTIAL")
    @Expose
    private String bUSINESSPOTENTIAL;
    @SerializedName("CURRENT BUSINESS")
    @Expose
    private String cURRENTBUSINESS;
    /**
     * This key uses an underscore where the matching FOCUS BRAND key below uses a space. Each must
     * be sent exactly as written.
     */
    @SerializedName("FOCUS_BRNDCODE")
    @Expose
    private String fOCUSBRNDCODE;
    @SerializedName("FOCUS BRAND")
    @Expose
    private String fOCUSBRAND;
    @SerializedName("BEST DAY TO MEET")
    @Expose
    private String bESTDAYTOMEET;
    /**
     * The key ends with a trailing space, "BEST TIME TO MEET ". Gson matches it only with that
     * space, so a JSON key without it leaves this field null, and output is written with the
     * space.
     */
    @SerializedName("BEST TIME TO MEET ")
    @Expose
    private String bESTTIMETOMEET;
    @SerializedName("DAYS NOT AVAILABLE")
    @Expose
    private String dAYSNOTAVAILABLE;
    @SerializedName("TIME NOT AVAILABLE")
    @Expose
    private String tIMENOTAVAILABLE;
    /**
     * A mapped value and its name are kept side by side, as with the linked doctors keys below.
     * Both are single strings, so any list they hold stays inside the text.
     */
    @SerializedName("CHEMIST MAPPED")
    @Expose
    private String cHEMISTMAPPED;
    @SerializedName("CHEMIST MAPPED NAME")
    @Expose
    private String cHEMISTMAPPEDNAME;
    @SerializedName("LINKED DOCTORS MAPPED")
    @Expose
    private String lINKEDDOCTORSMAPPED;
    @SerializedName("LINKED DOCTORS NAME")
    @Expose
    private String lINKEDDOCTORSNAME;
    @SerializedName("CONTACT PERSON EMAILID")
    @Expose
    private String cONTACTPERSONEMAILID;
    @SerializedName("CONTACT PERSON MOBILENO")
    @Expose
    private String cONTACTPERSONMOBILENO;
    @SerializedName("CONTACT PERSON NAME")
    @Expose
    private String cONTACTPERSONNAME;
    @SerializedName("ALTERNATE CONTACT NUMBER")
    @Expose
    private String aLTERNATECONTACTNUMBER;
    /**
     * The field name is in key form rather than camel case. Its accessors are declared last in the
     * class, after every other pair.
     */
    @SerializedName("VALIDATE_FLAG")
    @Expose
    private String VALIDATE_FLAG;

    /**
     * These four code keys follow the flag but pair with the text keys declared earlier: TIME NOT
     * AVAILABLE, DAYS NOT AVAILABLE, BEST TIME TO MEET and BEST DAY TO MEET. Their accessors use a
     * lower-case letter after get and set.
     */
    @SerializedName("TIME NOT AVAILABLE CODE")
    @Expose
    private String tIMENOTAVAILABLECODE;
    @SerializedName("DAYS NOT AVAILABLE CODE")
    @Expose
    private String dAYSNOTAVAILABLECODE;
    @SerializedName("BEST TIME TO MEET CODE")
    @Expose
    private String bESTTIMETOMEETCODE;
    @SerializedName("BEST DAY TO MEET CODE")
    @Expose
    private String bESTDAYTOMEETCODE;

    /**
     * The accessors below only return or assign their field. They accept null and never validate,
     * trim or convert.
     */
    public String getCUSTOMERNAME() {
        return cUSTOMERNAME;
    }

    public void setCUSTOMERNAME(String cUSTOMERNAME) {
        this.cUSTOMERNAME = cUSTOMERNAME;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getLOCCODE1() {
        return lOCCODE1;
    }

    public void setLOCCODE1(String lOCCODE1) {
        this.lOCCODE1 = lOCCODE1;
    }

    public String getLocation1() {
        return location1;
    }

    public void setLocation1(String location1) {
        this.location1 = location1;
    }

    public String getPATCHCODE1() {
        return pATCHCODE1;
    }

    public void setPATCHCODE1(String pATCHCODE1) {
        this.pATCHCODE1 = pATCHCODE1;
    }

    public String getPATCHNAME1() {
        return pATCHNAME1;
    }

    public void setPATCHNAME1(String pATCHNAME1) {
        this.pATCHNAME1 = pATCHNAME1;
    }

    public String getCITY1() {
        return city1;
    }

    /**
     * The parameter is named cITY1 but assigns to city1. The PIN and CITY setters of all three
     * slots follow this pattern.
     */
    public void setCITY1(String cITY1) {
        this.city1 = cITY1;
    }

    public String getPIN1() {
        return pin1;
    }

    public void setPIN1(String pIN1) {
        this.pin1 = pIN1;
    }

    public String getCONTACTNO1() {
        return cONTACTNO1;
    }

    public void setCONTACTNO1(String cONTACTNO1) {
        this.cONTACTNO1 = cONTACTNO1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getLOCCODE2() {
        return lOCCODE2;
    }

    public void setLOCCODE2(String lOCCODE2) {
        this.lOCCODE2 = lOCCODE2;
    }

    public String getLocation2() {
        return location2;
    }

    public void setLocation2(String location2) {
        this.location2 = location2;
    }

    public String getPATCHCODE2() {
        return pATCHCODE2;
    }

    public void setPATCHCODE2(String pATCHCODE2) {
        this.pATCHCODE2 = pATCHCODE2;
    }

    public String getPATCHNAME2() {
        return pATCHNAME2;
    }

    public void setPATCHNAME2(String pATCHNAME2) {
        this.pATCHNAME2 = pATCHNAME2;
    }

    public String getCITY2() {
        return city2;
    }

    public void setCITY2(String cITY2) {
        this.city2 = cITY2;
    }

    public String getPIN2() {
        return pin2;
    }

    public void setPIN2(String pIN2) {
        this.pin2 = pIN2;
    }

    public String getCONTACTNO2() {
        return cONTACTNO2;
    }

    public void setCONTACTNO2(String cONTACTNO2) {
        this.cONTACTNO2 = cONTACTNO2;
    }

    public String getAddress3() {
        return address3;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public String getLOCCODE3() {
        return lOCCODE3;
    }

    public void setLOCCODE3(String lOCCODE3) {
        this.lOCCODE3 = lOCCODE3;
    }

    public String getLocation3() {
        return location3;
    }

    public void setLocation3(String location3) {
        this.location3 = location3;
    }

    public String getPATCHCODE3() {
        return pATCHCODE3;
    }

    public void setPATCHCODE3(String pATCHCODE3) {
        this.pATCHCODE3 = pATCHCODE3;
    }

    public String getPATCHNAME3() {
        return pATCHNAME3;
    }

    public void setPATCHNAME3(String pATCHNAME3) {
        this.pATCHNAME3 = pATCHNAME3;
    }

    public String getCITY3() {
        return city3;
    }

    public void setCITY3(String cITY3) {
        this.city3 = cITY3;
    }

    public String getPIN3() {
        return pin3;
    }

    public void setPIN3(String pIN3) {
        this.pin3 = pIN3;
    }

    public String getCONTACTNO3() {
        return cONTACTNO3;
    }

    public void setCONTACTNO3(String cONTACTNO3) {
        this.cONTACTNO3 = cONTACTNO3;
    }

    public String getSpclcode() {
        return spclcode;
    }

    public void setSpclcode(String spclcode) {
        this.spclcode = spclcode;
    }

    public String getSPECIALITY() {
        return sPECIALITY;
    }

    public void setSPECIALITY(String sPECIALITY) {
        this.sPECIALITY = sPECIALITY;
    }

    public String getCLASSCODE() {
        return cLASSCODE;
    }

    public void setCLASSCODE(String cLASSCODE) {
        this.cLASSCODE = cLASSCODE;
    }

    public String getCLASS() {
        return cLASS;
    }

    public void setCLASS(String cLASS) {
        this.cLASS = cLASS;
    }

    public String getVISITFREQUENCY() {
        return vISITFREQUENCY;
    }

    public void setVISITFREQUENCY(String vISITFREQUENCY) {
        this.vISITFREQUENCY = vISITFREQUENCY;
    }

    public String getMOBILENO() {
        return mOBILENO;
    }

    public void setMOBILENO(String mOBILENO) {
        this.mOBILENO = mOBILENO;
    }

    public String getGENDERCODE() {
        return gENDERCODE;
    }

    public void setGENDERCODE(String gENDERCODE) {
        this.gENDERCODE = gENDERCODE;
    }

    public String getGENDER() {
        return gENDER;
    }

    public void setGENDER(String gENDER) {
        this.gENDER = gENDER;
    }

    public String getMARITALSTATUS() {
        return mARITALSTATUS;
    }

    public void setMARITALSTATUS(String mARITALSTATUS) {
        this.mARITALSTATUS = mARITALSTATUS;
    }

    public String getMARITALSTS() {
        return mARITALSTS;
    }

    public void setMARITALSTS(String mARITALSTS) {
        this.mARITALSTS = mARITALSTS;
    }

    public String getDATEOFBIRTH() {
        return dATEOFBIRTH;
    }

    public void setDATEOFBIRTH(String dATEOFBIRTH) {
        this.dATEOFBIRTH = dATEOFBIRTH;
    }

    public String getDATEOFANNIVERSARY() {
        return dATEOFANNIVERSARY;
    }

    public void setDATEOFANNIVERSARY(String dATEOFANNIVERSARY) {
        this.dATEOFANNIVERSARY = dATEOFANNIVERSARY;
    }

    public String getEMAILID() {
        return eMAILID;
    }

    public void setEMAILID(String eMAILID) {
        this.eMAILID = eMAILID;
    }

    /**
     * The accessor names use REGNO while the field is regNo. Code calling getREGNO is unaffected
     * by the field's name.
     */
    public String getREGNO() {
        return regNo;
    }

    /**
     * The parameter rEGNO is stored into regNo unchanged, including null.
     */
    public void setREGNO(String rEGNO) {
        this.regNo = rEGNO;
    }

    public String getQUALIFICATION() {
        return qUALIFICATION;
    }

    public void setQUALIFICATION(String qUALIFICATION) {
        this.qUALIFICATION = qUALIFICATION;
    }

    public String getQLF() {
        return qlf;
    }

    public void setQLF(String qLF) {
        this.qlf = qLF;
    }

    public String getBUSINESSPOTENTIAL() {
        return bUSINESSPOTENTIAL;
    }

    public void setBUSINESSPOTENTIAL(String bUSINESSPOTENTIAL) {
        this.bUSINESSPOTENTIAL = bUSINESSPOTENTIAL;
    }

    public String getCURRENTBUSINESS() {
        return cURRENTBUSINESS;
    }

    public void setCURRENTBUSINESS(String cURRENTBUSINESS) {
        this.cURRENTBUSINESS = cURRENTBUSINESS;
    }

    public String getFOCUSBRNDCODE() {
        return fOCUSBRNDCODE;
    }

    public void setFOCUSBRNDCODE(String fOCUSBRNDCODE) {
        this.fOCUSBRNDCODE = fOCUSBRNDCODE;
    }

    public String getFOCUSBRAND() {
        return fOCUSBRAND;
    }

    public void setFOCUSBRAND(String fOCUSBRAND) {
        this.fOCUSBRAND = fOCUSBRAND;
    }

    public String getBESTDAYTOMEET() {
        return bESTDAYTOMEET;
    }

    public void setBESTDAYTOMEET(String bESTDAYTOMEET) {
        this.bESTDAYTOMEET = bESTDAYTOMEET;
    }

    public String getBESTTIMETOMEET() {
        return bESTTIMETOMEET;
    }

    public void setBESTTIMETOMEET(String bESTTIMETOMEET) {
        this.bESTTIMETOMEET = bESTTIMETOMEET;
    }

    /**
     * Unlike most getters here, this name keeps a lower-case letter after get. Callers must use
     * this exact spelling, and the same holds for the other lower-case-prefixed accessors that
     * follow.
     */
    public String getdAYSNOTAVAILABLE() {
        return dAYSNOTAVAILABLE;
    }

    public void setdAYSNOTAVAILABLE(String dAYSNOTAVAILABLE) {
        this.dAYSNOTAVAILABLE = dAYSNOTAVAILABLE;
    }

    public String gettIMENOTAVAILABLE() {
        return tIMENOTAVAILABLE;
    }

    public void settIMENOTAVAILABLE(String tIMENOTAVAILABLE) {
        this.tIMENOTAVAILABLE = tIMENOTAVAILABLE;
    }

    public String getCHEMISTMAPPED() {
        return cHEMISTMAPPED;
    }

    public void setCHEMISTMAPPED(String cHEMISTMAPPED) {
        this.cHEMISTMAPPED = cHEMISTMAPPED;
    }

    public String getCHEMISTMAPPEDNAME() {
        return cHEMISTMAPPEDNAME;
    }

    public void setCHEMISTMAPPEDNAME(String cHEMISTMAPPEDNAME) {
        this.cHEMISTMAPPEDNAME = cHEMISTMAPPEDNAME;
    }

    /**
     * The name accessors come before the mapped ones here, the reverse of the field order above.
     * Order of declaration has no effect on which key each reads.
     */
    public String getlINKEDDOCTORSNAME() {
        return lINKEDDOCTORSNAME;
    }

    public void setlINKEDDOCTORSNAME(String lINKEDDOCTORSNAME) {
        this.lINKEDDOCTORSNAME = lINKEDDOCTORSNAME;
    }

    public String getlINKEDDOCTORSMAPPED() {
        return lINKEDDOCTORSMAPPED;
    }

    public void setlINKEDDOCTORSMAPPED(String lINKEDDOCTORSMAPPED) {
        this.lINKEDDOCTORSMAPPED = lINKEDDOCTORSMAPPED;
    }

    public String getcONTACTPERSONEMAILID() {
        return cONTACTPERSONEMAILID;
    }

    public void setcONTACTPERSONEMAILID(String cONTACTPERSONEMAILID) {
        this.cONTACTPERSONEMAILID = cONTACTPERSONEMAILID;
    }

    public String getcONTACTPERSONMOBILENO() {
        return cONTACTPERSONMOBILENO;
    }

    public void setcONTACTPERSONMOBILENO(String cONTACTPERSONMOBILENO) {
        this.cONTACTPERSONMOBILENO = cONTACTPERSONMOBILENO;
    }

    public String getcONTACTPERSONNAME() {
        return cONTACTPERSONNAME;
    }

    public void setcONTACTPERSONNAME(String cONTACTPERSONNAME) {
        this.cONTACTPERSONNAME = cONTACTPERSONNAME;
    }

    public String getaLTERNATECONTACTNUMBER() {
        return aLTERNATECONTACTNUMBER;
    }

    public void setaLTERNATECONTACTNUMBER(String aLTERNATECONTACTNUMBER) {
        this.aLTERNATECONTACTNUMBER = aLTERNATECONTACTNUMBER;
    }

    /**
     * The four code accessors read and write fields independent of their text counterparts.
     * Setting a code here does not change the matching text field.
     */
    public String gettIMENOTAVAILABLECODE() {
        return tIMENOTAVAILABLECODE;
    }

    public void settIMENOTAVAILABLECODE(String tIMENOTAVAILABLECODE) {
        this.tIMENOTAVAILABLECODE = tIMENOTAVAILABLECODE;
    }

    public String getdAYSNOTAVAILABLECODE() {
        return dAYSNOTAVAILABLECODE;
    }

    public void setdAYSNOTAVAILABLECODE(String dAYSNOTAVAILABLECODE) {
        this.dAYSNOTAVAILABLECODE = dAYSNOTAVAILABLECODE;
    }

    public String getbESTTIMETOMEETCODE() {
        return bESTTIMETOMEETCODE;
    }

    public void setbESTTIMETOMEETCODE(String bESTTIMETOMEETCODE) {
        this.bESTTIMETOMEETCODE = bESTTIMETOMEETCODE;
    }

    public String getbESTDAYTOMEETCODE() {
        return bESTDAYTOMEETCODE;
    }

    public void setbESTDAYTOMEETCODE(String bESTDAYTOMEETCODE) {
        this.bESTDAYTOMEETCODE = bESTDAYTOMEETCODE;
    }

    /**
     * Returns the raw flag string. Any meaning of its values is left to callers, and a missing key
     * yields null.
     */
    public String getVALIDATE_FLAG() {
        return VALIDATE_FLAG;
    }

    public void setVALIDATE_FLAG(String VALIDATE_FLAG) {
        this.VALIDATE_FLAG = VALIDATE_FLAG;
    }

}

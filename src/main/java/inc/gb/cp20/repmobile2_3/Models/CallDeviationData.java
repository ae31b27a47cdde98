/*
 * Carries one record of location, content, brand, playlist and version values, each a String that
 * Gson maps from the JSON key in its @SerializedName. Every field has a plain getter and setter
 * that do no checking, so keys missing from the JSON stay null. Unlike ActionPointReplyResponse,
 * this class does not implement Serializable.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CallDeviationData {

    /**
     * Key BU is stored in businessUnit but exposed as getBU and setBU; only the annotation string
     * sets the JSON key.
     */
    @SerializedName("BU")
    @Expose
    private String businessUnit;
    @SerializedName("INSTANCEID")
    @Expose
    private String iNSTANCEID;
    @SerializedName("GEOCODE")
    @Expose
    private String gEOCODE;
    /**
     * Content and brand values come as OLD and NEW pairs in separate fields; nothing here checks
     * that a pair differs or that an id agrees with its name.
     */
    @SerializedName("NEWCONTENTNAME")
    @Expose
    private String nEWCONTENTNAME;
    @SerializedName("TASKFORCE")
    @Expose
    private String tASKFORCE;
    @SerializedName("CALLDEVIATION")
    @Expose
    private String cALLDEVIATION;
    /**
     * LASTBRANDCODE is the only field named in capitals; its JSON key still comes from the
     * annotation, so renaming the field would not change the JSON.
     */
    @SerializedName("LASTBRANDCODE")
    @Expose
    private String LASTBRANDCODE;
    @SerializedName("NEWCONTENTID")
    @Expose
    private String nEWCONTENTID;
    @SerializedName("TXNDATE")
    @Expose
    private String tXNDATE;
    /**
     * Keys such as OLDBRNDCODE and NEWBRNDCODE are matched exactly as written; Gson does no
     * case-insensitive or approximate matching, so the strings must not be altered.
     */
    @SerializedName("OLDBRNDCODE")
    @Expose
    private String oLDBRNDCODE;
    @SerializedName("OLDCONTENTID")
    @Expose
    private String oLDCONTENTID;
    @SerializedName("NEWBRANDNAME")
    @Expose
    private String nEWBRANDNAME;
    @SerializedName("PCODE")
    @Expose
    private String pCODE;
    @SerializedName("SPECIALITY")
    @Expose
    private String sPECIALITY;
    @SerializedName("NEWBRNDCODE")
    @Expose
    private String nEWBRNDCODE;
    @SerializedName("TXNID")
    @Expose
    private String tXNID;
    @SerializedName("PLAYLISTID")
    @Expose
    private String pLAYLISTID;
    /**
     * PLAYLISTFLAG and PLAYLISTID are independent; nothing here clears or validates the id when
     * the flag changes.
     */
    @SerializedName("PLAYLISTFLAG")
    @Expose
    private String pLAYLISTFLAG;
    @SerializedName("OLDBRANDNAME")
    @Expose
    private String oLDBRANDNAME;
    @SerializedName("GEOLEVEL")
    @Expose
    private String gEOLEVEL;
    @SerializedName("OLDCONTENTNAME")
    @Expose
    private String oLDCONTENTNAME;
    /**
     * VERSION is text, so any numeric comparison of versions needs parsing by the caller.
     */
    @SerializedName("VERSION")
    @Expose
    private String vERSION;

    public String getLASTBRANDCODE() {
        return LASTBRANDCODE;
    }

    public void setLASTBRANDCODE(String LASTBRANDCODE) {
        this.LASTBRANDCODE = LASTBRANDCODE;
    }

    /**
     * Returns TXNDATE unparsed; its format is whatever the JSON held.
     */
    public String getTXNDATE() {
        return tXNDATE;
    }

    public void setTXNDATE(String tXNDATE) {
        this.tXNDATE = tXNDATE;
    }

    public String getNEWBRNDCODE() {
        return nEWBRNDCODE;
    }

    public void setNEWBRNDCODE(String nEWBRNDCODE) {
        this.nEWBRNDCODE = nEWBRNDCODE;
    }
    public String getPLAYLISTFLAG() {
        return pLAYLISTFLAG;
    }

    /**
     * Setters store what they are given, null included, with no side effects on other fields.
     */
    public void setPLAYLISTFLAG(String pLAYLISTFLAG) {
        this.pLAYLISTFLAG = pLAYLISTFLAG;
    }
    public String getGEOLEVEL() {
        return gEOLEVEL;
    }

    public void setGEOLEVEL(String gEOLEVEL) {
        this.gEOLEVEL = gEOLEVEL;
    }

    public String getOLDCONTENTNAME() {
        return oLDCONTENTNAME;
    }

    public void setOLDCONTENTNAME(String oLDCONTENTNAME) {
        this.oLDCONTENTNAME = oLDCONTENTNAME;
    }
    public String getSPECIALITY() {
        return sPECIALITY;
    }
    public void setSPECIALITY(String sPECIALITY) {
        this.sPECIALITY = sPECIALITY;
    }
    public String getINSTANCEID() {
        return iNSTANCEID;
    }

    public void setINSTANCEID(String iNSTANCEID) {
        this.iNSTANCEID = iNSTANCEID;
    }
    public String getTASKFORCE() {
        return tASKFORCE;
    }

    public void setTASKFORCE(String tASKFORCE) {
        this.tASKFORCE = tASKFORCE;
    }
    public String getVERSION() {
        return vERSION;
    }

    public void setVERSION(String vERSION) {
        this.vERSION = vERSION;
    }
    /**
     * Returns the CALLDEVIATION text as received; no set of allowed values is enforced in this
     * class.
     */
    public String getCALLDEVIATION() {
        return cALLDEVIATION;
    }

    public void setCALLDEVIATION(String cALLDEVIATION) {
        this.cALLDEVIATION = cALLDEVIATION;
    }
    public String getBU() {
        return businessUnit;
    }

    public void setBU(String businessUnit) {
        this.businessUnit = businessUnit;
    }
    public String getNEWCONTENTID() {
        return nEWCONTENTID;
    }

    public void setNEWCONTENTID(String nEWCONTENTID) {
        this.nEWCONTENTID = nEWCONTENTID;
    }
    public String getNEWCONTENTNAME() {
        return nEWCONTENTNAME;
    }

    public void setNEWCONTENTNAME(String nEWCONTENTNAME) {
        this.nEWCONTENTNAME = nEWCONTENTNAME;
    }
    public String getOLDBRNDCODE() {
        return oLDBRNDCODE;
    }

    public void setOLDBRNDCODE(String oLDBRNDCODE) {
        this.oLDBRNDCODE = oLDBRNDCODE;
    }
    public String getOLDCONTENTID() {
        return oLDCONTENTID;
    }

    public void setOLDCONTENTID(String oLDCONTENTID) {
        this.oLDCONTENTID = oLDCONTENTID;
    }
    public String getNEWBRANDNAME() {
        return nEWBRANDNAME;
    }

    public void setNEWBRANDNAME(String nEWBRANDNAME) {
        this.nEWBRANDNAME = nEWBRANDNAME;
    }
    /**
     * PCODE is returned as received; nothing here ties it to SPECIALITY or any other field.
     */
    public String getPCODE() {
        return pCODE;
    }

    public void setPCODE(String pCODE) {
        this.pCODE = pCODE;
    }
    public String getTXNID() {
        return tXNID;
    }

    public void setTXNID(String tXNID) {
        this.tXNID = tXNID;
    }
    public String getPLAYLISTID() {
        return pLAYLISTID;
    }

    public void setPLAYLISTID(String pLAYLISTID) {
        this.pLAYLISTID = pLAYLISTID;
    }
    public String getOLDBRANDNAME() {
        return oLDBRANDNAME;
    }

    public void setOLDBRANDNAME(String oLDBRANDNAME) {
        this.oLDBRANDNAME = oLDBRANDNAME;
    }
    /**
     * GEOCODE and GEOLEVEL are held separately and never checked against each other here.
     */
    public String getGEOCODE() {
        return gEOCODE;
    }

    public void setGEOCODE(String gEOCODE) {
        this.gEOCODE = gEOCODE;
    }

}

/*
 * Holds one record of the DATA list that GetDeviationDataRequestObject carries. Each of the twenty
 * String fields is tied to an upper-case JSON key through @SerializedName, so a Java field can be
 * renamed but its annotated key must stay as written. No field has a default, so any field left
 * unset stays null. Under default Gson settings, null fields are left out of the output. Getters
 * and setters only read and write their fields, with no checks or conversion.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A plain mutable holder with an implicit no-arg constructor, which Gson uses to create instances
 * when it reads JSON. No field is validated.
 */
public class DeviationData {

    @SerializedName("TXNDATE")
    @Expose
    private String tXNDATE;
    @SerializedName("INSTANCEID")
    @Expose
    private String iNSTANCEID;
    @SerializedName("TXNID")
    @Expose
    private String tXNID;
    @SerializedName("BU")
    @Expose
    private String bu;
    @SerializedName("TASKFORCE")
    @Expose
    private String tASKFORCE;
    @SerializedName("GEOCODE")
    @Expose
    private String gEOCODE;
    @SerializedName("GEOLEVEL")
    @Expose
    private String gEOLEVEL;

    /**
     * Every value here, PLAYLISTFLAG included, is a String, and nothing is parsed or
     * format-checked. Whatever the caller sets is carried as is.
     */
    @SerializedName("PCODE")
    @Expose
    private String pCODE;
    @SerializedName("SPECIALITY")
    @Expose
    private String sPECIALITY;
    @SerializedName("PLAYLISTFLAG")
    @Expose
    private String pLAYLISTFLAG;
    @SerializedName("PLAYLISTID")
    @Expose
    private String pLAYLISTID;

    @SerializedName("VERSION")
    @Expose
    private String vERSION;
/**
 * The OLD and NEW keys come in pairs, but each field is set and read on its own. Nothing here
 * keeps a pair consistent.
 */
@SerializedName("OLDCONTENTID")
    @Expose
    private String oLDCONTENTID;
    @SerializedName("OLDCONTENTNAME")
    @Expose
    private String oLDCONTENTNAME;
    @SerializedName("NEWCONTENTID")
    @Expose
    private String nEWCONTENTID;
    @SerializedName("NEWCONTENTNAME")
    @Expose
    private String nEWCONTENTNAME;
    /**
     * The code keys are spelled OLDBRNDCODE and NEWBRNDCODE, while the name keys are OLDBRANDNAME
     * and NEWBRANDNAME. Gson matches keys by exact string, so these spellings must be kept as they
     * are.
     */
    @SerializedName("OLDBRNDCODE")
    @Expose
    private String oLDBRNDCODE;
    @SerializedName("NEWBRNDCODE")
    @Expose
    private String nEWBRNDCODE;
    @SerializedName("OLDBRANDNAME")
    @Expose
    private String oLDBRANDNAME;
    @SerializedName("NEWBRANDNAME")
    @Expose
    private String nEWBRANDNAME;
    @SerializedName("LASTBRANDCODE")
    @Expose
    private String lASTBRANDCODE;

    /**
     * The accessors are not in field order. Each one just returns or assigns its field, and a
     * setter given null stores null.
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

    public String getBU() {
        return bu;
    }

    public void setBU(String bu) {
        this.bu = bu;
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

    public String getGEOCODE() {
        return gEOCODE;
    }

    public void setGEOCODE(String gEOCODE) {
        this.gEOCODE = gEOCODE;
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

    public String getLASTBRANDCODE() {
        return lASTBRANDCODE;
    }

    public void setLASTBRANDCODE(String lASTBRANDCODE) {
        this.lASTBRANDCODE = lASTBRANDCODE;
    }

}

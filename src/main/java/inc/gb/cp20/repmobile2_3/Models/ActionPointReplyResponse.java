/*
 * Carries one record as a flat set of text values that Gson fills from, or writes to, JSON using
 * the key in each @SerializedName. Each field is a private String marked with both @SerializedName
 * and @Expose, and each has a getter and setter that only read or assign it, with no checks,
 * defaults or conversion. Since the class implements Serializable and holds only Strings, Java
 * serialization can write an instance as it stands.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * With no constructor declared, Gson creates instances through the implicit no-arg constructor, so
 * any key absent from the JSON leaves its field null, never an empty string.
 */
public class ActionPointReplyResponse implements Serializable {
    @SerializedName("REPCODE")
    @Expose
    private String rEPCODE;
    /**
     * SEL_DATE and the other date-like keys, REPLY_DATE, TXNDATE, DATETIME, CRDDATE and MODDATE,
     * are held as raw text, so no format is checked here and any code that compares or displays
     * them has to parse them itself.
     */
    @SerializedName("SEL_DATE")
    @Expose
    private String sELDATE;
    /**
     * SYNCFLAG, like NEW_FLAG, DRAFT, RECSTAT, STATUS and AP_STATUS, is free text with no allowed
     * set enforced here; compare it with equals, because == tests string identity, and guard
     * against null first.
     */
    @SerializedName("SYNCFLAG")
    @Expose
    private String sYNCFLAG;
    @SerializedName("MODBY")
    @Expose
    private String mODBY;
    @SerializedName("SKUCODE")
    @Expose
    private String sKUCODE;
    /**
     * The FIELD1 to FIELD10 keys are declared out of numeric order; Gson matches JSON keys by
     * name, so reading does not depend on declaration order.
     */
    @SerializedName("FIELD6")
    @Expose
    private String fIELD6;
    @SerializedName("RECSTAT")
    @Expose
    private String rECSTAT;
    @SerializedName("GEOLEVEL")
    @Expose
    private String gEOLEVEL;
    @SerializedName("FIELD5")
    @Expose
    private String fIELD5;
    @SerializedName("FIELD4")
    @Expose
    private String fIELD4;
    @SerializedName("FIELD9")
    @Expose
    private String fIELD9;
    /**
     * The key BU lands in a field called businessUnit, while its accessors are getBU and setBU, so
     * a search on one name does not find the others.
     */
    @SerializedName("BU")
    @Expose
    private String businessUnit;
    @SerializedName("FIELD8")
    @Expose
    private String fIELD8;
    @SerializedName("FIELD7")
    @Expose
    private String fIELD7;
    @SerializedName("FIELD2")
    @Expose
    private String fIELD2;
    @SerializedName("MGRCODE")
    @Expose
    private String mGRCODE;
    @SerializedName("GEOCODE")
    @Expose
    private String gEOCODE;
    /**
     * ENTRYNO and TXN_ENTRYNO are separate keys in separate fields; setting one leaves the other
     * untouched.
     */
    @SerializedName("ENTRYNO")
    @Expose
    private String eNTRYNO;
    @SerializedName("FIELD3")
    @Expose
    private String fIELD3;
    @SerializedName("FIELD1")
    @Expose
    private String fIELD1;
    @SerializedName("REPLY_TEXT")
    @Expose
    private String rEPLYTEXT;
    @SerializedName("CRDBY")
    @Expose
    private String cRDBY;
    @SerializedName("FIELD10")
    @Expose
    private String fIELD10;
    @SerializedName("REPLY_DATE")
    @Expose
    private String rEPLYDATE;
    @SerializedName("BRANDCODE")
    @Expose
    private String bRANDCODE;
    @SerializedName("TXNDATE")
    @Expose
    private String tXNDATE;
    @SerializedName("TXN_ENTRYNO")
    @Expose
    private String tXNENTRYNO;
    @SerializedName("AP_STATUS")
    @Expose
    private String aPSTATUS;
    @SerializedName("CLIENT_ID")
    @Expose
    private String cLIENTID;
    @SerializedName("ASSIGN_CODE")
    @Expose
    private String aSSIGNCODE;
    @SerializedName("DATETIME")
    @Expose
    private String dATETIME;
    /**
     * LAT and LNG are Strings, so Gson's String adapter accepts either a JSON number or quoted
     * text here, and callers must parse the value, handling null and non-numeric text, before
     * doing arithmetic.
     */
    @SerializedName("LAT")
    @Expose
    private String lat;
    @SerializedName("LNG")
    @Expose
    private String lng;
    @SerializedName("DRAFT")
    @Expose
    private String dRAFT;
    @SerializedName("CATEGORY")
    @Expose
    private String cATEGORY;
    @SerializedName("ASSIGN_ROLE")
    @Expose
    private String aSSIGNROLE;
    @SerializedName("DESCRIPTION")
    @Expose
    private String dESCRIPTION;
    @SerializedName("GEOSTR")
    @Expose
    private String gEOSTR;
    @SerializedName("GEOLEVSTR")
    @Expose
    private String gEOLEVSTR;
    @SerializedName("TXNID")
    @Expose
    private String tXNID;
    @SerializedName("MODDATE")
    @Expose
    private String mODDATE;
    @SerializedName("NEW_FLAG")
    @Expose
    private String nEWFLAG;
    @SerializedName("STATUS")
    @Expose
    private String sTATUS;
    @SerializedName("CRDDATE")
    @Expose
    private String cRDDATE;
    @SerializedName("EMAILID")
    @Expose
    private String eMAILID;
    @SerializedName("TXN_SOURCE")
    @Expose
    private String tXNSOURCE;

    /**
     * Getters return the stored reference with no fallback, so a value the JSON lacked comes back
     * as null and must be checked before use.
     */
    public String getCLIENTID() {
        return cLIENTID;
    }

    /**
     * Setters store the argument as given, null included; a null field is left out when Gson
     * writes JSON unless the Gson instance was built with serializeNulls.
     */
    public void setCLIENTID(String cLIENTID) {
        this.cLIENTID = cLIENTID;
    }

    public String getENTRYNO() {
        return eNTRYNO;
    }

    public void setENTRYNO(String eNTRYNO) {
        this.eNTRYNO = eNTRYNO;
    }

    public String getREPCODE() {
        return rEPCODE;
    }

    public void setREPCODE(String rEPCODE) {
        this.rEPCODE = rEPCODE;
    }

    public String getBU() {
        return businessUnit;
    }

    public void setBU(String businessUnit) {
        this.businessUnit = businessUnit;
    }

    public String getGEOCODE() {
        return gEOCODE;
    }

    public void setGEOCODE(String gEOCODE) {
        this.gEOCODE = gEOCODE;
    }

    public String getGEOLEVEL() {
        return gEOLEVEL;
    }

    public void setGEOLEVEL(String gEOLEVEL) {
        this.gEOLEVEL = gEOLEVEL;
    }

    public String getMGRCODE() {
        return mGRCODE;
    }

    public void setMGRCODE(String mGRCODE) {
        this.mGRCODE = mGRCODE;
    }

    public String getGEOSTR() {
        return gEOSTR;
    }

    public void setGEOSTR(String gEOSTR) {
        this.gEOSTR = gEOSTR;
    }

    public String getGEOLEVSTR() {
        return gEOLEVSTR;
    }

    public void setGEOLEVSTR(String gEOLEVSTR) {
        this.gEOLEVSTR = gEOLEVSTR;
    }

    public String getTXNID() {
        return tXNID;
    }

    public void setTXNID(String tXNID) {
        this.tXNID = tXNID;
    }

    public String getTXNENTRYNO() {
        return tXNENTRYNO;
    }

    public void setTXNENTRYNO(String tXNENTRYNO) {
        this.tXNENTRYNO = tXNENTRYNO;
    }

    public String getBRANDCODE() {
        return bRANDCODE;
    }

    public void setBRANDCODE(String bRANDCODE) {
        this.bRANDCODE = bRANDCODE;
    }

    public String getSKUCODE() {
        return sKUCODE;
    }

    public void setSKUCODE(String sKUCODE) {
        this.sKUCODE = sKUCODE;
    }

    public String getCATEGORY() {
        return cATEGORY;
    }

    public void setCATEGORY(String cATEGORY) {
        this.cATEGORY = cATEGORY;
    }

    public String getASSIGNROLE() {
        return aSSIGNROLE;
    }

    public void setASSIGNROLE(String aSSIGNROLE) {
        this.aSSIGNROLE = aSSIGNROLE;
    }

    public String getASSIGNCODE() {
        return aSSIGNCODE;
    }

    public void setASSIGNCODE(String aSSIGNCODE) {
        this.aSSIGNCODE = aSSIGNCODE;
    }

    public String getDESCRIPTION() {
        return dESCRIPTION;
    }

    public void setDESCRIPTION(String dESCRIPTION) {
        this.dESCRIPTION = dESCRIPTION;
    }

    public String getSELDATE() {
        return sELDATE;
    }

    public void setSELDATE(String sELDATE) {
        this.sELDATE = sELDATE;
    }

    /**
     * AP_STATUS and STATUS are separate keys held in separate fields, so changing one through its
     * setter leaves the other as it was.
     */
    public String getAPSTATUS() {
        return aPSTATUS;
    }

    public void setAPSTATUS(String aPSTATUS) {
        this.aPSTATUS = aPSTATUS;
    }

    public String getNEWFLAG() {
        return nEWFLAG;
    }

    public void setNEWFLAG(String nEWFLAG) {
        this.nEWFLAG = nEWFLAG;
    }

    public String getSYNCFLAG() {
        return sYNCFLAG;
    }

    /**
     * Changing the flag alters only this object; nothing in this class stores it elsewhere or
     * sends it anywhere.
     */
    public void setSYNCFLAG(String sYNCFLAG) {
        this.sYNCFLAG = sYNCFLAG;
    }

    public String getDATETIME() {
        return dATETIME;
    }

    public void setDATETIME(String dATETIME) {
        this.dATETIME = dATETIME;
    }

    /**
     * Returns the LAT text exactly as received; an empty or malformed value passes through
     * unchanged.
     */
    public String getLAT() {
        return lat;
    }

    public void setLAT(String lat) {
        this.lat = lat;
    }

    public String getLNG() {
        return lng;
    }

    public void setLNG(String lng) {
        this.lng = lng;
    }

    public String getDRAFT() {
        return dRAFT;
    }

    public void setDRAFT(String dRAFT) {
        this.dRAFT = dRAFT;
    }

    public String getFIELD1() {
        return fIELD1;
    }

    public void setFIELD1(String fIELD1) {
        this.fIELD1 = fIELD1;
    }

    public String getFIELD2() {
        return fIELD2;
    }

    public void setFIELD2(String fIELD2) {
        this.fIELD2 = fIELD2;
    }

    public String getFIELD3() {
        return fIELD3;
    }

    public void setFIELD3(String fIELD3) {
        this.fIELD3 = fIELD3;
    }

    public String getFIELD4() {
        return fIELD4;
    }

    public void setFIELD4(String fIELD4) {
        this.fIELD4 = fIELD4;
    }

    public String getFIELD5() {
        return fIELD5;
    }

    public void setFIELD5(String fIELD5) {
        this.fIELD5 = fIELD5;
    }

    public String getFIELD6() {
        return fIELD6;
    }

    public void setFIELD6(String fIELD6) {
        this.fIELD6 = fIELD6;
    }

    public String getFIELD7() {
        return fIELD7;
    }

    public void setFIELD7(String fIELD7) {
        this.fIELD7 = fIELD7;
    }

    public String getFIELD8() {
        return fIELD8;
    }

    public void setFIELD8(String fIELD8) {
        this.fIELD8 = fIELD8;
    }

    public String getFIELD9() {
        return fIELD9;
    }

    public void setFIELD9(String fIELD9) {
        this.fIELD9 = fIELD9;
    }

    /**
     * FIELD10 is its own key and field, not an alias for FIELD1, even though the two names share a
     * prefix.
     */
    public String getFIELD10() {
        return fIELD10;
    }

    public void setFIELD10(String fIELD10) {
        this.fIELD10 = fIELD10;
    }

    public String getCRDDATE() {
        return cRDDATE;
    }

    public void setCRDDATE(String cRDDATE) {
        this.cRDDATE = cRDDATE;
    }

    public String getCRDBY() {
        return cRDBY;
    }

    public void setCRDBY(String cRDBY) {
        this.cRDBY = cRDBY;
    }

    public String getMODDATE() {
        return mODDATE;
    }

    public void setMODDATE(String mODDATE) {
        this.mODDATE = mODDATE;
    }

    public String getMODBY() {
        return mODBY;
    }

    public void setMODBY(String mODBY) {
        this.mODBY = mODBY;
    }

    public String getSTATUS() {
        return sTATUS;
    }

    public void setSTATUS(String sTATUS) {
        this.sTATUS = sTATUS;
    }

    public String getRECSTAT() {
        return rECSTAT;
    }

    public void setRECSTAT(String rECSTAT) {
        this.rECSTAT = rECSTAT;
    }

    public String getTXNSOURCE() {
        return tXNSOURCE;
    }

    public void setTXNSOURCE(String tXNSOURCE) {
        this.tXNSOURCE = tXNSOURCE;
    }

    /**
     * The reply text comes straight from the JSON; this class applies no trimming, length limit or
     * escaping to it.
     */
    public String getREPLYTEXT() {
        return rEPLYTEXT;
    }

    public void setREPLYTEXT(String rEPLYTEXT) {
        this.rEPLYTEXT = rEPLYTEXT;
    }

    public String getREPLYDATE() {
        return rEPLYDATE;
    }

    public void setREPLYDATE(String rEPLYDATE) {
        this.rEPLYDATE = rEPLYDATE;
    }

    public String getTXNDATE() {
        return tXNDATE;
    }

    public void setTXNDATE(String tXNDATE) {
        this.tXNDATE = tXNDATE;
    }

    /**
     * The value under EMAILID is returned as received; no address format is validated in this
     * class.
     */
    public String getEMAILID() {
        return eMAILID;
    }

    public void setEMAILID(String eMAILID) {
        this.eMAILID = eMAILID;
    }

}

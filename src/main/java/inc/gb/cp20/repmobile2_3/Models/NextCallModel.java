/*
 * Gson model for a next-call payload: top-level rep, geo, client and BU codes, plus a "maindata"
 * list of Maindata entries. Each entry can carry JWList and ContactList sub-lists. Every field is
 * tied to its JSON key by @SerializedName, so Java field names can change freely while the key
 * strings must stay exactly as written. Any field whose key is missing from the JSON stays null,
 * and that includes all three lists.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NextCallModel {

    private String proceed;
    @SerializedName("RepCode")
    @Expose
    private String repCode;
    @SerializedName("GeoCode")
    @Expose
    private String geoCode;
    @SerializedName("ClientID")
    @Expose
    private String clientID;
    @SerializedName("BuCode")
    @Expose
    private String buCode;
    /**
     * The JSON key is "maindata" but the accessors are getData and setData. Renaming the field is
     * harmless; changing the annotation value breaks parsing.
     */
    @SerializedName("maindata")
    @Expose
    private List<Maindata> data = null;

    public String getProceed() {
        return proceed;
    }

    public void setProceed(String proceed) {
        this.proceed = proceed;
    }


    public String getRepCode() {
        return repCode;
    }

    public void setRepCode(String repCode) {
        this.repCode = repCode;
    }

    public String getGeoCode() {
        return geoCode;
    }

    public void setGeoCode(String geoCode) {
        this.geoCode = geoCode;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getBuCode() {
        return buCode;
    }

    public void setBuCode(String buCode) {
        this.buCode = buCode;
    }

    /**
     * Returns null rather than an empty list when the payload had no "maindata" key, so check for
     * null before iterating.
     */
    public List<Maindata> getData() {
        return data;
    }

    public void setData(List<Maindata> data) {
        this.data = data;
    }


    /**
     * Static nested class, so it can be created without an enclosing NextCallModel, either by Gson
     * or by hand.
     */
    public static class Maindata {

        @SerializedName("PCODE")
        @Expose
        private String pCODE;
        @SerializedName("PLANDATE")
        @Expose
        private String pLANDATE;
        @SerializedName("TIME")
        @Expose
        private String tIME;
        /**
         * This key is "Action" in mixed case while its neighbours are upper case. Gson matches
         * keys case-sensitively, so a key spelled "ACTION" would not fill this field.
         */
        @SerializedName("Action")
        @Expose
        private String aCTION;
        @SerializedName("REASON")
        @Expose
        private String rEASON;
        @SerializedName("CALL_OBJECTIVE")
        @Expose
        private String cALLOBJECTIVE;
        @SerializedName("REMARKS")
        @Expose
        private String rEMARKS;
        @SerializedName("REPLACE_DATE")
        @Expose
        private String rEPLACEDATE;
        @SerializedName("NCATYPE")
        @Expose
        private String nCATYPE;
        @SerializedName("FLAG")
        @Expose
        private String fLAG;
        @SerializedName("TERRITORY_CODE")
        @Expose
        private String tERRITORYCODE;
        @SerializedName("LOCATION")
        @Expose
        private String LOCATION;
        @SerializedName("NAME")
        @Expose
        private String NAME;
        @SerializedName("PTYPE")
        @Expose
        private String PTYPE;
        @SerializedName("DAYTYPE")
        @Expose
        private String DAYTYPE;
        /**
         * Both nested lists stay null when their keys are absent, not empty.
         */
        @SerializedName("JWList")
        @Expose
        private List<JWList> jWList = null;
        @SerializedName("ContactList")
        @Expose
        private List<ContactList> contactList = null;

        public String getPCODE() {
            return pCODE;
        }

        public void setPCODE(String pCODE) {
            this.pCODE = pCODE;
        }

        public String getPLANDATE() {
            return pLANDATE;
        }

        public void setPLANDATE(String pLANDATE) {
            this.pLANDATE = pLANDATE;
        }

        public String getTIME() {
            return tIME;
        }

        public void setTIME(String tIME) {
            this.tIME = tIME;
        }

        /**
         * Exposes the value read from the "Action" key.
         */
        public String getACTION() {
            return aCTION;
        }

        public void setACTION(String aCTION) {
            this.aCTION = aCTION;
        }

        public String getREASON() {
            return rEASON;
        }

        public void setREASON(String rEASON) {
            this.rEASON = rEASON;
        }

        public String getCALLOBJECTIVE() {
            return cALLOBJECTIVE;
        }

        public void setCALLOBJECTIVE(String cALLOBJECTIVE) {
            this.cALLOBJECTIVE = cALLOBJECTIVE;
        }

        public String getREMARKS() {
            return rEMARKS;
        }

        public void setREMARKS(String rEMARKS) {
            this.rEMARKS = rEMARKS;
        }

        public String getREPLACEDATE() {
            return rEPLACEDATE;
        }

        public void setREPLACEDATE(String rEPLACEDATE) {
            this.rEPLACEDATE = rEPLACEDATE;
        }

        public String getNCATYPE() {
            return nCATYPE;
        }

        public void setNCATYPE(String nCATYPE) {
            this.nCATYPE = nCATYPE;
        }

        public String getFLAG() {
            return fLAG;
        }

        public void setFLAG(String fLAG) {
            this.fLAG = fLAG;
        }

        public String getTERRITORYCODE() {
            return tERRITORYCODE;
        }

        public void setTERRITORYCODE(String tERRITORYCODE) {
            this.tERRITORYCODE = tERRITORYCODE;
        }

        /**
         * @return The LOCATION
         */
        public String getLOCATION() {
            return LOCATION;
        }

        /**
         * @param LOCATION The LOCATION
         */
        public void setLOCATION(String LOCATION) {
            this.LOCATION = LOCATION;
        }

        /**
         * @return The DAYTYPE
         */
        public String getDAYTYPE() {
            return DAYTYPE;
        }

        /**
         * @param DAYTYPE The DAYTYPE
         */
        public void setDAYTYPE(String DAYTYPE) {
            this.DAYTYPE = DAYTYPE;
        }

        /**
         * @return The NAME
         */
        public String getNAME() {
            return NAME;
        }

        /**
         * @param NAME The NAME
         */
        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        /**
         * getter for PTYPE
         */
        public String getPTYPE() {
            return PTYPE;
        }

        /**
         * @param PTYPE The PTYPE
         */
        public void setPTYPE(String PTYPE) {
            this.PTYPE = PTYPE;
        }

        public List<JWList> getJWList() {
            return jWList;
        }

        public void setJWList(List<JWList> jWList) {
            this.jWList = jWList;
        }

        public List<ContactList> getContactList() {
            return contactList;
        }

        public void setContactList(List<ContactList> contactList) {
            this.contactList = contactList;
        }

    }

    /**
     * One entry of a Maindata's ContactList: a name and a contact value, both kept as plain
     * strings.
     */
    public static class ContactList {

        @SerializedName("ContactName")
        @Expose
        private String contactName;
        @SerializedName("Contact")
        @Expose
        private String contact;

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

    }

    /**
     * One entry of a Maindata's JWList, made up of a rep code and a rep name.
     */
    public static class JWList {

        @SerializedName("JWRepcode")
        @Expose
        private String jWRepcode;
        @SerializedName("JWRepName")
        @Expose
        private String jWRepName;

        public String getJWRepcode() {
            return jWRepcode;
        }

        public void setJWRepcode(String jWRepcode) {
            this.jWRepcode = jWRepcode;
        }

        public String getJWRepName() {
            return jWRepName;
        }

        public void setJWRepName(String jWRepName) {
            this.jWRepName = jWRepName;
        }

    }
}

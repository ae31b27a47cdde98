/*
 * Carries the same five fields as GetPartyListRequestObject plus TXNDATE, all public Strings that
 * default to "".
 */
package inc.gb.cp20.repmobile2_3.Models;

public class GetPartyListRequestObjectJointCall {
    public String CLIENTID = "";
    public String REPCODE = "";
    public String TERRITORY_REPCODE = "";
    public String BU = "";
    public String GEOCODE = "";
    /**
     * TXNDATE is stored as given, with no parsing or format check.
     */
    public String TXNDATE = "";

    public String getCLIENTID() {
        return CLIENTID;
    }

    public void setCLIENTID(String CLIENTID) {
        this.CLIENTID = CLIENTID;
    }

    public String getREPCODE() {
        return REPCODE;
    }

    public void setREPCODE(String REPCODE) {
        this.REPCODE = REPCODE;
    }

    /**
     * The getter for TERRITORY_REPCODE is spelled getTERRITORY_REPCODEE, and callers must use that
     * exact name. It returns the same field that setTERRITORY_REPCODE writes.
     */
    public String getTERRITORY_REPCODEE() {
        return TERRITORY_REPCODE;
    }

    public void setTERRITORY_REPCODE(String TERRITORY_REPCODE) {
        this.TERRITORY_REPCODE = TERRITORY_REPCODE;
    }

    public String getBU() {
        return BU;
    }

    public void setBU(String BU) {
        this.BU = BU;
    }

    public String getGEOCODE() {
        return GEOCODE;
    }

    public void setGEOCODE(String GEOCODE) {
        this.GEOCODE = GEOCODE;
    }

    public String getTXNDATE() {
        return TXNDATE;
    }

    public void setTXNDATE(String TXNDATE) {
        this.TXNDATE = TXNDATE;
    }
}

/*
 * Holds five public String fields, CLIENTID, REPCODE, TERRITORY_REPCODE, BU and GEOCODE, each also
 * reachable through a getter and a setter.
 */
package inc.gb.cp20.repmobile2_3.Models;

public class GetPartyListRequestObject {

    /**
     * Every field starts as "", so an unset value goes out as an empty string rather than null,
     * and it still appears in default Gson output.
     */
    public String CLIENTID = "";
    public String REPCODE = "";
    public String TERRITORY_REPCODE = "";
    public String BU = "";
    public String GEOCODE = "";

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

    public String getTERRITORY_REPCODE() {
        return TERRITORY_REPCODE;
    }

    public void setTERRITORY_REPCODE(String TERRITORY_REPCODE) {
        this.TERRITORY_REPCODE = TERRITORY_REPCODE;
    }


}

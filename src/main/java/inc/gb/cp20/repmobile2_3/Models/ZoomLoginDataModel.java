/*
 * Plain data holder for the business unit, client, email, rep code, geo code and status used with
 * Zoom login; the one constructor sets all six fields.
 */
package inc.gb.cp20.repmobile2_3.Models;

public class ZoomLoginDataModel {

    /**
     * The empty-string defaults are replaced by the constructor, which is the only constructor, so
     * a field is null whenever null is passed in.
     */
    String BU = "";
    String CLIENTID = "";
    String EMAIL = "";
    String REPCODE = "";
    String GEOCODE = "";
    String STATUS = "";

    public ZoomLoginDataModel(String BU, String CLIENTID, String EMAIL, String REPCODE, String GEOCODE, String STATUS) {
        this.BU = BU;
        this.CLIENTID = CLIENTID;
        this.EMAIL = EMAIL;
        this.REPCODE = REPCODE;
        this.GEOCODE = GEOCODE;
        this.STATUS = STATUS;
    }

    public String getBU() {
        return BU;
    }

    public void setBU(String BU) {
        this.BU = BU;
    }

    public String getCLIENTID() {
        return CLIENTID;
    }

    public void setCLIENTID(String CLIENTID) {
        this.CLIENTID = CLIENTID;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getREPCODE() {
        return REPCODE;
    }

    public void setREPCODE(String REPCODE) {
        this.REPCODE = REPCODE;
    }

    public String getGEOCODE() {
        return GEOCODE;
    }

    public void setGEOCODE(String GEOCODE) {
        this.GEOCODE = GEOCODE;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }
}

/*
 * Holds nine String values, TERRITORY_CODE through REPGEOCODE, in package-private fields that
 * outside callers reach only through their getters and setters.
 */
package inc.gb.cp20.repmobile2_3.Models;

public class GetLocationListResponseObject {

    /**
     * Every field defaults to "", so a getter returns null only after a setter has stored null.
     * With no annotations, Gson using default naming matches JSON keys to these field names
     * exactly, underscores and case included.
     */
    String TERRITORY_CODE = "";
    String TERR_NAME = "";
    String PARENTCODE = "";
    String LEVELCODE = "";
    String TASKFORCE = "";
    /**
     * START_FLAG is kept as a String like the others, and no value is parsed or checked here.
     */
    String START_FLAG = "";
    String REPCODE = "";
    String BU = "";
    String REPGEOCODE = "";

    /**
     * The accessors for BU and REPGEOCODE come before the others, out of field order. Each one
     * just returns or assigns its field.
     */
    public String getBU() {
        return BU;
    }

    public void setBU(String BU) {
        this.BU = BU;
    }

    public String getREPGEOCODE() {
        return REPGEOCODE;
    }

    public void setREPGEOCODE(String REPGEOCODE) {
        this.REPGEOCODE = REPGEOCODE;
    }

    public String getTERRITORY_CODE() {
        return TERRITORY_CODE;
    }

    public void setTERRITORY_CODE(String TERRITORY_CODE) {
        this.TERRITORY_CODE = TERRITORY_CODE;
    }

    public String getTERR_NAME() {
        return TERR_NAME;
    }

    public void setTERR_NAME(String TERR_NAME) {
        this.TERR_NAME = TERR_NAME;
    }

    public String getPARENTCODE() {
        return PARENTCODE;
    }

    public void setPARENTCODE(String PARENTCODE) {
        this.PARENTCODE = PARENTCODE;
    }

    public String getLEVELCODE() {
        return LEVELCODE;
    }

    public void setLEVELCODE(String LEVELCODE) {
        this.LEVELCODE = LEVELCODE;
    }

    public String getTASKFORCE() {
        return TASKFORCE;
    }

    public void setTASKFORCE(String TASKFORCE) {
        this.TASKFORCE = TASKFORCE;
    }

    public String getSTART_FLAG() {
        return START_FLAG;
    }

    public void setSTART_FLAG(String START_FLAG) {
        this.START_FLAG = START_FLAG;
    }

    public String getREPCODE() {
        return REPCODE;
    }

    public void setREPCODE(String REPCODE) {
        this.REPCODE = REPCODE;
    }

}

/*
 * Holds one row pairing a BU code and name with a task force code and name, plus a combined
 * BUTASKFORCE string and REPGEOCODE. All six fields start as "". Nothing here builds BUTASKFORCE
 * from BU and TASKFORCE, so callers must set it separately and keep it consistent.
 */
package inc.gb.cp20.repmobile2_3.Models;

public class TBBUTF {

    String BU = "";
    String BUNAME = "";
    String TASKFORCE = "";
    String TASKFORCENAME = "";
    /**
     * Set only through its own setter. It is not derived from the BU or TASKFORCE fields here.
     */
    String BUTASKFORCE = "";
    String REPGEOCODE = "";

    public String getBU() {
        return BU;
    }

    public void setBU(String BU) {
        this.BU = BU;
    }

    public String getBUNAME() {
        return BUNAME;
    }

    public void setBUNAME(String BUNAME) {
        this.BUNAME = BUNAME;
    }

    public String getTASKFORCE() {
        return TASKFORCE;
    }

    public void setTASKFORCE(String TASKFORCE) {
        this.TASKFORCE = TASKFORCE;
    }

    public String getTASKFORCENAME() {
        return TASKFORCENAME;
    }

    public void setTASKFORCENAME(String TASKFORCENAME) {
        this.TASKFORCENAME = TASKFORCENAME;
    }

    public String getBUTASKFORCE() {
        return BUTASKFORCE;
    }

    public void setBUTASKFORCE(String BUTASKFORCE) {
        this.BUTASKFORCE = BUTASKFORCE;
    }

    public String getREPGEOCODE() {
        return REPGEOCODE;
    }

    public void setREPGEOCODE(String REPGEOCODE) {
        this.REPGEOCODE = REPGEOCODE;
    }
}

/*
 * Holds five String values in package-private fields, which outside callers reach only through the
 * getters and setters.
 */
package inc.gb.cp20.repmobile2_3.Models;

public class DeviationSavingData {
    /**
     * Each field starts as an empty string. A getter therefore returns "" rather than null until a
     * setter stores something else, null included.
     */
    String BU = "";
    String TASKFORCE = "";
    String GEOCODE = "";
    String CATEGORY_CODE = "";
    String PCODE = "";

    public String getBU() {
        return BU;
    }

    public void setBU(String BU) {
        this.BU = BU;
    }

    public String getTASKFORCE() {
        return TASKFORCE;
    }

    public void setTASKFORCE(String TASKFORCE) {
        this.TASKFORCE = TASKFORCE;
    }

    public String getGEOCODE() {
        return GEOCODE;
    }

    public void setGEOCODE(String GEOCODE) {
        this.GEOCODE = GEOCODE;
    }

    public String getCATEGORY_CODE() {
        return CATEGORY_CODE;
    }

    public void setCATEGORY_CODE(String CATEGORY_CODE) {
        this.CATEGORY_CODE = CATEGORY_CODE;
    }

    public String getPCODE() {
        return PCODE;
    }

    public void setPCODE(String PCODE) {
        this.PCODE = PCODE;
    }


}

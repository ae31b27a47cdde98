/*
 * Holds one parameter row as four text fields (code, value, name, description), each starting as
 * "" so the getters return "" until set. It has no Gson annotations.
 */
package inc.gb.cp20.repmobile2_3.Models;

public class TBBUSETUP {

    String PRMCODE = "";
    /**
     * The value is kept as text. Callers must convert it themselves if they need a number or flag.
     */
    String PRMVALUE = "";
    String PRMNAME = "";
    String DESCRIPTION = "";

    public String getPRMCODE() {
        return PRMCODE;
    }

    public void setPRMCODE(String PRMCODE) {
        this.PRMCODE = PRMCODE;
    }

    public String getPRMVALUE() {
        return PRMVALUE;
    }

    public void setPRMVALUE(String PRMVALUE) {
        this.PRMVALUE = PRMVALUE;
    }

    public String getPRMNAME() {
        return PRMNAME;
    }

    public void setPRMNAME(String PRMNAME) {
        this.PRMNAME = PRMNAME;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }
}

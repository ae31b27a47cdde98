/*
 * Plain holder for one balance row with package-private fields and getters and setters, and no
 * Gson annotations. Every field starts as "", so a getter returns null only after a setter has
 * been passed null. The balances and codes are all kept as text, so any arithmetic on OPEN_BAL or
 * CURR_BAL needs the caller to parse them first, and an untouched value of "" will not parse as a
 * number.
 */
package inc.gb.cp20.repmobile2_3.Models;

public class TBBALANCE {

    /**
     * The fields are package-private, so classes in the Models package can read and write them
     * directly without the setters.
     */
    String ACTIVITY_CODE = "";
    String SUB_CAT_CODE = "";
    /**
     * Opening and current balance are held as strings exactly as stored. No method here compares
     * or updates one from the other.
     */
    String OPEN_BAL = "";
    String CURR_BAL = "";
    String INPUTCODE = "";
    String INPUTNAME = "";
    String FIELD1 = "";
    String FIELD2 = "";
    String FIELD3 = "";
    String FIELD4 = "";
    String FIELD5 = "";
    String KEY_COL = "";
    String OPRTN = "";


    public String getACTIVITY_CODE() {
        return ACTIVITY_CODE;
    }

    public void setACTIVITY_CODE(String ACTIVITY_CODE) {
        this.ACTIVITY_CODE = ACTIVITY_CODE;
    }

    public String getSUB_CAT_CODE() {
        return SUB_CAT_CODE;
    }

    public void setSUB_CAT_CODE(String SUB_CAT_CODE) {
        this.SUB_CAT_CODE = SUB_CAT_CODE;
    }

    public String getOPEN_BAL() {
        return OPEN_BAL;
    }

    public void setOPEN_BAL(String OPEN_BAL) {
        this.OPEN_BAL = OPEN_BAL;
    }

    public String getCURR_BAL() {
        return CURR_BAL;
    }

    public void setCURR_BAL(String CURR_BAL) {
        this.CURR_BAL = CURR_BAL;
    }

    public String getINPUTCODE() {
        return INPUTCODE;
    }

    public void setINPUTCODE(String INPUTCODE) {
        this.INPUTCODE = INPUTCODE;
    }

    public String getINPUTNAME() {
        return INPUTNAME;
    }

    public void setINPUTNAME(String INPUTNAME) {
        this.INPUTNAME = INPUTNAME;
    }

    public String getFIELD1() {
        return FIELD1;
    }

    public void setFIELD1(String FIELD1) {
        this.FIELD1 = FIELD1;
    }

    public String getFIELD2() {
        return FIELD2;
    }

    public void setFIELD2(String FIELD2) {
        this.FIELD2 = FIELD2;
    }

    public String getFIELD3() {
        return FIELD3;
    }

    public void setFIELD3(String FIELD3) {
        this.FIELD3 = FIELD3;
    }

    public String getFIELD4() {
        return FIELD4;
    }

    public void setFIELD4(String FIELD4) {
        this.FIELD4 = FIELD4;
    }

    public String getFIELD5() {
        return FIELD5;
    }

    public void setFIELD5(String FIELD5) {
        this.FIELD5 = FIELD5;
    }

    public String getKEY_COL() {
        return KEY_COL;
    }

    public void setKEY_COL(String KEY_COL) {
        this.KEY_COL = KEY_COL;
    }

    public String getOPRTN() {
        return OPRTN;
    }

    public void setOPRTN(String OPRTN) {
        this.OPRTN = OPRTN;
    }
}

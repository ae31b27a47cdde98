/*
 * Holds one selectable row of nine string values plus a boolean selection flag, with plain getters
 * and setters and no other behaviour. Every string starts as an empty string, so a new object
 * returns "" rather than null until a setter stores something else. Because it implements
 * Serializable, an instance can be passed whole through Java serialization, and the selection flag
 * travels with the strings.
 */
package inc.gb.cp20.repmobile2_3.Models;

import java.io.Serializable;

public class TBTSKDTL implements Serializable {

    /**
     * Starts false and changes only through setSelected. Its getter follows the boolean naming
     * style, isSelected, rather than getSelected.
     */
    private boolean isSelected = false;
    private String TSKCODE = "";
    private String TSKNAME = "";
    private String CLSCODE = "";
    private String BU = "";
    private String REPGEOCODE = "";
    private String TASKFORCE = "";
    private String KEY_COL = "";
    private String OPRTN = "";
    private String REMARK = "";

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getTSKCODE() {
        return TSKCODE;
    }

    public void setTSKCODE(String TSKCODE) {
        this.TSKCODE = TSKCODE;
    }

    public String getTSKNAME() {
        return TSKNAME;
    }

    public void setTSKNAME(String TSKNAME) {
        this.TSKNAME = TSKNAME;
    }

    public String getCLSCODE() {
        return CLSCODE;
    }

    public void setCLSCODE(String CLSCODE) {
        this.CLSCODE = CLSCODE;
    }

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

    public String getTASKFORCE() {
        return TASKFORCE;
    }

    public void setTASKFORCE(String TASKFORCE) {
        this.TASKFORCE = TASKFORCE;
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

    public String getREMARK() {
        return REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }
}

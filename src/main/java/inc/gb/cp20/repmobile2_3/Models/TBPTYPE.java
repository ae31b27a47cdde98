/*
 * Holds one TBPTYPE row of five Gson-mapped strings plus an unannotated checked flag. Gson fills
 * it through the no-arg constructor. The five-argument constructor assigns its parameters to
 * PTYPECODE, PTYPENAME, PTYPE, KEY_COL and OPTRN in that order.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TBPTYPE {
    @SerializedName("PTYPECODE")
    @Expose
    private String PTYPECODE;
    @SerializedName("PTYPENAME")
    @Expose
    private String PTYPENAME;
    @SerializedName("PTYPE")
    @Expose
    private String PTYPE;
    @SerializedName("KEY_COL")
    @Expose
    private String KEY_COL;
    /**
     * The JSON key here is "OPTRN", while TBPARTY and TBTMPRCPADTL use OPRTN. A payload keyed
     * OPRTN therefore leaves this field null.
     */
    @SerializedName("OPTRN")
    @Expose
    private String OPTRN;

    public TBPTYPE() {
    }

    public TBPTYPE(String pTYPECODE, String pTYPENAME, String pTYPE, String KEY_COL, String OPTRN) {
        super();
        this.PTYPECODE = pTYPECODE;
        this.PTYPENAME = pTYPENAME;
        this.PTYPE = pTYPE;
        this.KEY_COL = KEY_COL;
        this.OPTRN = OPTRN;
    }

    public String getPTYPECODE() {
        return PTYPECODE;
    }

    public void setPTYPECODE(String PTYPECODE) {
        this.PTYPECODE = PTYPECODE;
    }

    public String getPTYPENAME() {
        return PTYPENAME;
    }

    public void setPTYPENAME(String PTYPENAME) {
        this.PTYPENAME = PTYPENAME;
    }

    public String getPTYPE() {
        return PTYPE;
    }

    public void setPTYPE(String PTYPE) {
        this.PTYPE = PTYPE;
    }

    public String getKEY_COL() {
        return KEY_COL;
    }

    public void setKEY_COL(String KEY_COL) {
        this.KEY_COL = KEY_COL;
    }

    public String getOPTRN() {
        return OPTRN;
    }

    public void setOPTRN(String OPTRN) {
        this.OPTRN = OPTRN;
    }

    boolean checked=false;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

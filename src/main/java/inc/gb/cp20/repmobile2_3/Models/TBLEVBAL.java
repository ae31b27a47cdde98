/*
 * Holds six string values read from JSON whose keys differ from several field names, so the
 * @SerializedName values, not the Java names, decide what Gson reads and writes.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Java supplies an empty one and every field is null until Gson or
 * a setter fills it.
 */
public class TBLEVBAL {

    /**
     * The JSON key "curr_BALANCE" fills CURR_BAL, "opening_bal" fills OPEN_BAL and "yyyy" fills
     * YYYYMM. Keys are matched exactly, so a "CURR_BAL" key in the JSON would be ignored.
     */
    @SerializedName("curr_BALANCE")
    @Expose
    private String CURR_BAL;

    @SerializedName("LEAVENAME")
    @Expose
    private String LEAVENAME;

    @SerializedName("LEAVETYPE")
    @Expose
    private String LEAVETYPE;

    @SerializedName("opening_bal")
    @Expose
    private String OPEN_BAL;

    @SerializedName("TBLEVBAL")
    @Expose
    private String TBLEVBAL;

    @SerializedName("yyyy")
    @Expose
    private String YYYYMM;

    public String getCURR_BAL() {
        return CURR_BAL;
    }

    public void setCURR_BAL(String CURR_BAL) {
        this.CURR_BAL = CURR_BAL;
    }

    public String getLEAVENAME() {
        return LEAVENAME;
    }

    public void setLEAVENAME(String LEAVENAME) {
        this.LEAVENAME = LEAVENAME;
    }

    public String getLEAVETYPE() {
        return LEAVETYPE;
    }

    public void setLEAVETYPE(String LEAVETYPE) {
        this.LEAVETYPE = LEAVETYPE;
    }

    public String getOPEN_BAL() {
        return OPEN_BAL;
    }

    public void setOPEN_BAL(String OPEN_BAL) {
        this.OPEN_BAL = OPEN_BAL;
    }

    public String getTBLEVBAL() {
        return TBLEVBAL;
    }

    public void setTBLEVBAL(String TBLEVBAL) {
        this.TBLEVBAL = TBLEVBAL;
    }

    public String getYYYYMM() {
        return YYYYMM;
    }

    public void setYYYYMM(String YYYYMM) {
        this.YYYYMM = YYYYMM;
    }

}

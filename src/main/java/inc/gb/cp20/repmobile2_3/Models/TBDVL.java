/*
 * Holds one record of six string values that Gson reads from or writes to JSON, each field bound
 * to the key given in its @SerializedName annotation.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TBDVL {

    @SerializedName("_id")
    @Expose
    private String _id;

    @SerializedName("COL0")
    @Expose
    private String COL0;

    @SerializedName("COL1")
    @Expose
    private String COL1;

    @SerializedName("COL2")
    @Expose
    private String COL2;

    @SerializedName("KEY_COL")
    @Expose
    private String KEY_COL;

    @SerializedName("OPRTN")
    @Expose
    private String OPRTN;

    /**
     * Gson uses this no-argument constructor when parsing, so any key absent from the JSON leaves
     * its field null.
     */
    public TBDVL() {}

    /**
     * Stores each argument as given, with no checks, so null or empty values pass straight through
     * to the getters.
     */
    public TBDVL(String _id, String COL0, String COL1, String COL2, String KEY_COL, String OPRTN) {
        this._id = _id;
        this.COL0 = COL0;
        this.COL1 = COL1;
        this.COL2 = COL2;
        this.KEY_COL = KEY_COL;
        this.OPRTN = OPRTN;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getCOL0() {
        return COL0;
    }

    public void setCOL0(String COL0) {
        this.COL0 = COL0;
    }

    public String getCOL1() {
        return COL1;
    }

    public void setCOL1(String COL1) {
        this.COL1 = COL1;
    }

    public String getCOL2() {
        return COL2;
    }

    public void setCOL2(String COL2) {
        this.COL2 = COL2;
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

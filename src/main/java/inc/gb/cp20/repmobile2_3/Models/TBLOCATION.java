/*
 * Holds a record of five strings that Gson maps to and from the JSON keys named in each
 * @SerializedName annotation.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TBLOCATION {

    @SerializedName("_id")
    @Expose
    private String _id;

    @SerializedName("LOC_CODE")
    @Expose
    private String LOC_CODE;

    @SerializedName("LOC_NAME")
    @Expose
    private String LOC_NAME;

    @SerializedName("KEY_COL")
    @Expose
    private String KEY_COL;

    @SerializedName("OPRTN")
    @Expose
    private String OPRTN;

    /**
     * Gson uses this constructor when parsing, so keys absent from the JSON leave their fields
     * null.
     */
    public TBLOCATION() {}

    /**
     * Stores each argument as given with no validation, so a null or empty LOC_CODE is kept as is.
     */
    public TBLOCATION(String _id, String LOC_CODE, String LOC_NAME, String KEY_COL, String OPRTN) {
        this._id = _id;
        this.LOC_CODE = LOC_CODE;
        this.LOC_NAME = LOC_NAME;
        this.KEY_COL = KEY_COL;
        this.OPRTN = OPRTN;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getLOC_CODE() {
        return LOC_CODE;
    }

    public void setLOC_CODE(String LOC_CODE) {
        this.LOC_CODE = LOC_CODE;
    }

    public String getLOC_NAME() {
        return LOC_NAME;
    }

    public void setLOC_NAME(String LOC_NAME) {
        this.LOC_NAME = LOC_NAME;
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

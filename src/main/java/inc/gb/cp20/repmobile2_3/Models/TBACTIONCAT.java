/*
 * Gson-mapped row of four strings: two generic columns COL0 and COL1, a KEY_COL and an OPRTN
 * value. Unlike TBACC, the operation field's JSON key here is "OPRTN" itself, and no field has a
 * default, so every value starts null.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TBACTIONCAT {

    @SerializedName("COL0")
    @Expose
    private String COL0;
    @SerializedName("COL1")
    @Expose
    private String COL1;
    @SerializedName("KEY_COL")
    @Expose
    private String KEY_COL;
    @SerializedName("OPRTN")
    @Expose
    private String OPRTN;

    /**
     * Leaves every field null. Gson can use this constructor to create instances before filling
     * the keys found in the JSON, so any absent key stays null.
     */
    public TBACTIONCAT() {
    }

    /**
     * Stores col0, col1, key_col and oprtn into COL0, COL1, KEY_COL and OPRTN in that order,
     * without any checks. Null arguments are kept as null.
     */
    public TBACTIONCAT(String col0, String col1, String key_col, String oprtn) {

        this.COL0 = col0;
        this.COL1 = col1;
        this.KEY_COL = key_col;
        this.OPRTN = oprtn;
    }

    /**
     *
     * @return
     * The COL0
     */
    public String getCOL0() {
        return COL0;
    }

    /**
     *
     * @param COL0
     * The COL0
     */
    public void setCOL0(String COL0) {
        this.COL0 = COL0;
    }

    /**
     *
     * @return
     * The COL1
     */
    public String getCOL1() {
        return COL1;
    }

    /**
     *
     * @param COL1
     * The COL1
     */
    public void setCOL1(String COL1) {
        this.COL1 = COL1;
    }

    /**
     *
     * @return
     * The KEY_COL
     */
    public String getKEY_COL() {
        return KEY_COL;
    }

    /**
     *
     * @param KEY_COL
     * The KEY_COL
     */
    public void setKEY_COL(String KEY_COL) {
        this.KEY_COL = KEY_COL;
    }

    /**
     *
     * @return
     * The OPRTN
     */
    public String getOPRTN() {
        return OPRTN;
    }

    /**
     *
     * @param OPRTN
     * The OPRTN
     */
    public void setOPRTN(String OPRTN) {
        this.OPRTN = OPRTN;
    }

}

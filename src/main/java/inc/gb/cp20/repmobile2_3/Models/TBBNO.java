/*
 * Holds three generic text columns that map one-to-one onto JSON keys COL0 to COL2. All three
 * start as null until set or deserialized.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TBBNO {

    @Expose
    @SerializedName("COL0")
    private String COL0;
    @Expose
    @SerializedName("COL1")
    private String COL1;
    @Expose
    @SerializedName("COL2")
    private String COL2;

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
}

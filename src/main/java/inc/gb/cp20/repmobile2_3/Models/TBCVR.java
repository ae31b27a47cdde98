/*
 * Holds a message string and four generic text columns that map onto JSON keys MSG and COL0 to
 * COL3 through Gson annotations. Every field starts as null, so callers reading a row the JSON
 * left partly empty must handle null. No method interprets or validates the values.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TBCVR {

    /**
     * MSG is mapped like the columns and starts null when the JSON omits it.
     */
    @Expose
    @SerializedName("MSG")
    private String MSG;
    @Expose
    @SerializedName("COL0")
    private String COL0;
    @Expose
    @SerializedName("COL1")
    private String COL1;
    @Expose
    @SerializedName("COL2")
    private String COL2;
    @Expose
    @SerializedName("COL3")
    private String COL3;


    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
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

    public String getCOL3() {
        return COL3;
    }

    public void setCOL3(String COL3) {
        this.COL3 = COL3;
    }
}

/*
 * Holds one patch row as five String values that Gson fills from their keys. COL0, COL1 and COL3
 * have getters and setters named after the column, and ISNCATOWN is reached as
 * getIsNcaTown/setIsNcaTown. STATION_TYPE has no accessor at all.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A patch (town) of a territory: COL0 code, COL1 name, COL3 territory code, STATION_TYPE,
 * ISNCATOWN ("1" for a town without customers). Registered with Cupboard, so these fields are the
 * table's columns.
 */
public class TBDPL {

    @SerializedName("COL0")
    @Expose
    private String COL0;
    @SerializedName("COL1")
    @Expose
    private String COL1;
    @SerializedName("COL3")
    @Expose
    private String COL3;
    /**
     * STATION_TYPE is filled by Gson but has no getter or setter, so Java code reaches it only
     * through reflection.
     */
    @SerializedName("STATION_TYPE")
    @Expose
    private String STATION_TYPE;
    @SerializedName("ISNCATOWN")
    @Expose
    private String ISNCATOWN;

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

    public String getCOL3() {
        return COL3;
    }

    public void setCOL3(String COL3) {
        this.COL3 = COL3;
    }

    public String getIsNcaTown() {
        return ISNCATOWN;
    }

    public void setIsNcaTown(String ISNCATOWN) {
        this.ISNCATOWN = ISNCATOWN;
    }
}

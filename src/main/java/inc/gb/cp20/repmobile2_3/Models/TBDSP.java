package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A speciality: COL0 code, COL1 name. Registered with Cupboard, so these fields are the
 * table's columns.
 */
public class TBDSP {

    @SerializedName("COL0")
    @Expose
    private String COL0;
    @SerializedName("COL1")
    @Expose
    private String COL1;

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

    /** The name, which ArrayAdapter's default filter matches typed text against. */
    @Override
    public String toString() {
        return COL1;
    }
}

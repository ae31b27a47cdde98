/*
 * Carries three String values that Gson fills from the keys COL0, COL1 and COL2; the class has no
 * accessors, so Java code reaches the fields only through reflection.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A department for action points: COL0 code, COL1 name, COL2 e-mail. Registered with
 * Cupboard, so these fields are the table's columns.
 */
public class TBDDT {

    @SerializedName("COL0")
    @Expose
    private String COL0;
    @SerializedName("COL1")
    @Expose
    private String COL1;
    @SerializedName("COL2")
    @Expose
    private String COL2;
}

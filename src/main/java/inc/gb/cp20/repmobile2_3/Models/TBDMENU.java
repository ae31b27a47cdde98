/*
 * Carries one menu row as eighteen private String values, COL0 to COL14 plus KEY_COL, OPRTN and
 * URL, each filled by Gson from the JSON key of the same spelling. There are no accessors, so the
 * values are set and read only through reflection. A key absent from the JSON leaves its field
 * null.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A menu entry of the landing drawer and the per-customer menus (DatabaseOpenHelper reads
 * COL0 code, COL1 title, COL2 parent, COL4 kind, COL9 menu type, COL10 page, COL11 order, COL12
 * date, COL13 R/N, URL). Registered with Cupboard, so these fields are the table's columns.
 */
public class TBDMENU {

    @SerializedName("COL0")
    @Expose
    private String COL0;
    @SerializedName("COL1")
    @Expose
    private String COL1;
    @SerializedName("COL2")
    @Expose
    private String COL2;
    @SerializedName("COL3")
    @Expose
    private String COL3;
    @SerializedName("COL4")
    @Expose
    private String COL4;
    @SerializedName("COL5")
    @Expose
    private String COL5;
    @SerializedName("COL6")
    @Expose
    private String COL6;
    @SerializedName("COL7")
    @Expose
    private String COL7;
    @SerializedName("COL8")
    @Expose
    private String COL8;
    @SerializedName("COL9")
    @Expose
    private String COL9;
    @SerializedName("COL10")
    @Expose
    private String COL10;
    @SerializedName("COL11")
    @Expose
    private String COL11;
    @SerializedName("COL12")
    @Expose
    private String COL12;
    @SerializedName("COL13")
    @Expose
    private String COL13;
    @SerializedName("COL14")
    @Expose
    private String COL14;
    @SerializedName("KEY_COL")
    @Expose
    private String KEY_COL;
    @SerializedName("OPRTN")
    @Expose
    private String OPRTN;
    /**
     * URL is stored as raw text exactly as received; nothing here checks that it is well formed or
     * present.
     */
    @SerializedName("URL")
    @Expose
    private String URL;
}

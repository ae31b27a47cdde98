/*
 * Holds one reason row as seven String values that Gson maps by the JSON keys named in
 * @SerializedName, _id included. Only PARAMNAME and FLAG can be read back through getters. The
 * other five have setters alone, so once set they are reached only by reflection.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A reason for a customer-delete request. FLAG "1" asks for a location as well. Read through
 * Cupboard; _id is text here, as in TBLOCATION.
 */
public class TBDELRSN {

    /**
     * _id is a String rather than a number, so it compares and sorts as text: "10" comes before
     * "9".
     */
    @SerializedName("_id")
    @Expose
    private String _id;
    @SerializedName("SEQ")
    @Expose
    private String SEQ;
    @SerializedName("PARAMCODE")
    @Expose
    private String PARAMCODE;
    @SerializedName("PARAMNAME")
    @Expose
    private String PARAMNAME;
    @SerializedName("FLAG")
    @Expose
    private String FLAG;
    @SerializedName("KEY_COL")
    @Expose
    private String KEY_COL;
    @SerializedName("OPRTN")
    @Expose
    private String OPRTN;

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setSEQ(String SEQ) {
        this.SEQ = SEQ;
    }

    public void setPARAMCODE(String PARAMCODE) {
        this.PARAMCODE = PARAMCODE;
    }

    public String getPARAMNAME() {
        return PARAMNAME;
    }

    public void setPARAMNAME(String PARAMNAME) {
        this.PARAMNAME = PARAMNAME;
    }

    public String getFLAG() {
        return FLAG;
    }

    public void setFLAG(String FLAG) {
        this.FLAG = FLAG;
    }

    public void setKEY_COL(String KEY_COL) {
        this.KEY_COL = KEY_COL;
    }

    public void setOPRTN(String OPRTN) {
        this.OPRTN = OPRTN;
    }
}

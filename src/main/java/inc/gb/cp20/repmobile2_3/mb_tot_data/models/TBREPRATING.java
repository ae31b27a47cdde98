/*
 * Serializable rating row. COL0, COL1, COL2, KEY_COL and OPRTN are the Gson-mapped fields, each
 * marked @Expose with a matching @SerializedName. Selected, Total, selectedparamcodes,
 * recomendation and Rating are plain fields held alongside them. The ten-argument constructor sets
 * every field, and the no-argument one leaves all of them null.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TBREPRATING  implements Serializable {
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
    @SerializedName("KEY_COL")
    private String KEY_COL;
    @Expose
    @SerializedName("OPRTN")
    private String OPRTN;
    private String Selected;

    private String Total;


    private String selectedparamcodes;
    private String recomendation;
    private String Rating;


    /**
     * Parameters are all Strings in a fixed order, COL0 first and rating last; passing them out of
     * order compiles but fills the wrong fields.
     */
    public TBREPRATING
            (String COL0, String COL1, String COL2, String KEY_COL, String OPRTN, String Selected, String total, String selectedparamcodes, String recomendation, String rating) {
        this.COL0 = COL0;
        this.COL1 = COL1;
        this.COL2 = COL2;
        this.KEY_COL = KEY_COL;
        this.OPRTN = OPRTN;
        this.Selected = Selected;
        // Total and Rating are assigned without this. because the parameters are lowercase total
        // and rating, so the capitalised field names are not shadowed.
        Total = total;
        this.selectedparamcodes = selectedparamcodes;
        this.recomendation = recomendation;
        Rating = rating;
    }

    public TBREPRATING() {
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

    public String getSelected() {
        return Selected;
    }

    public void setSelected(String selected) {
        Selected = selected;
    }

    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        Total = total;
    }

    public String getSelectedparamcodes() {
        return selectedparamcodes;
    }

    public void setSelectedparamcodes(String selectedparamcodes) {
        this.selectedparamcodes = selectedparamcodes;
    }

    public String getRecomendation() {
        return recomendation;
    }

    public void setRecomendation(String recomendation) {
        this.recomendation = recomendation;
    }

    public String getRating() {
        return Rating;
    }

    public void setRating(String rating) {
        Rating = rating;
    }
}

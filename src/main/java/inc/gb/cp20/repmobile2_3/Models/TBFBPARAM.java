/*
 * Carries four string values mapped to JSON keys through Gson annotations, plus a list of strings
 * that has no annotation and is kept alongside them.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TBFBPARAM {

    private ArrayList<String> feedbackParameterRatingList = new ArrayList<String>();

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

    public TBFBPARAM() {}

    public TBFBPARAM(String COL0, String COL1, String KEY_COL, String OPRTN) {
        this.COL0 = COL0;
        this.COL1 = COL1;
        this.KEY_COL = KEY_COL;
        this.OPRTN = OPRTN;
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

    /**
     * Returns the stored list itself, so items a caller adds to it appear in this object.
     */
    public ArrayList<String> getFeedbackParameterRatingList() {
        return feedbackParameterRatingList;
    }

    /**
     * Keeps the given reference, and null is accepted.
     */
    public void setFeedbackParameterRatingList(ArrayList<String> feedbackParameterRatingList) {
        this.feedbackParameterRatingList = feedbackParameterRatingList;
    }

}

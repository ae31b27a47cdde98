/*
 * Holds one element of the ResultSet list in GetCallDeviationDataResponseObject, pairing a TXNID
 * string with a numeric MESSAGE.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviationResponseResultSet {

    /**
     * MESSAGE is an Integer, not an int, so a missing or null MESSAGE stays null. Unboxing it
     * without a check throws.
     */
    @SerializedName("MESSAGE")
    @Expose
    private Integer mESSAGE;
    @SerializedName("TXNID")
    @Expose
    private String tXNID;

    public String getTXNID() {
        return tXNID;
    }

    public void setTXNID(String tXNID) {
        this.tXNID = tXNID;
    }

    public Integer getMESSAGE() {
        return mESSAGE;
    }

    public void setMESSAGE(Integer mESSAGE) {
        this.mESSAGE = mESSAGE;
    }

}

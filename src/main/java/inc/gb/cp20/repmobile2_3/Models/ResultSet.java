/*
 * Gson binding for a response that carries Visit_Data and JW_Data lists and an op string. The
 * @SerializedName keys must match the JSON names exactly. Both lists start null and stay null when
 * the JSON lacks those keys, so callers must check them before iterating.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultSet {
    @SerializedName("Visit_Data")
    @Expose
    private List<VisitDatum> visitData = null;
    @SerializedName("JW_Data")
    @Expose
    private List<JWDatum> jWData = null;
    @SerializedName("op")
    @Expose
    private String op;

    public List<VisitDatum> getVisitData() {
        return visitData;
    }

    public void setVisitData(List<VisitDatum> visitData) {
        this.visitData = visitData;
    }

    public List<JWDatum> getJWData() {
        return jWData;
    }

    public void setJWData(List<JWDatum> jWData) {
        this.jWData = jWData;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

}

/*
 * Models a JSON reply with StatusCode, StatusDescription, ReasonPhrase and a ResultSet list whose
 * elements are DeviationResponseResultSet objects.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCallDeviationDataResponseObject {

    /**
     * statusCode is an Integer, so a reply without StatusCode leaves it null. Comparing it with an
     * int then unboxes it and throws.
     */
    @SerializedName("StatusCode")
    @Expose
    private Integer statusCode;
    @SerializedName("StatusDescription")
    @Expose
    private String statusDescription;
    /**
     * resultSet starts null and stays null if the reply has no ResultSet key, so iterating it
     * needs a null check. An empty JSON array gives an empty list instead.
     */
    @SerializedName("ResultSet")
    @Expose
    private List<DeviationResponseResultSet> resultSet = null;

    @SerializedName("ReasonPhrase")
    @Expose
    private String reasonPhrase;

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    public List<DeviationResponseResultSet> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<DeviationResponseResultSet> resultSet) {
        this.resultSet = resultSet;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }

    public void setReasonPhrase(String reasonPhrase) {
        this.reasonPhrase = reasonPhrase;
    }

}

/*
 * Read-only answer that Gson maps through the @SerializedName keys. The Java field names can
 * change freely, but the three JSON keys must stay exactly as written.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of CalljointCallReporting; StatusCode 1 means the joint calls were reported and
 * ResultSet holds the visit and joint work rows to keep in the history tables.
 */
public class JointCallReportingResponse {

    @SerializedName("StatusCode")
    private Integer statusCode;
    @SerializedName("StatusDescription")
    private String statusDescription;
    @SerializedName("ResultSet")
    private ResultSet resultSet;

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public ResultSet getResultSet() {
        return resultSet;
    }
}

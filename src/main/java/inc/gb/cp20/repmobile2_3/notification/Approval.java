/*
 * Gson fills both fields from the JSON keys named in @SerializedName; a field stays null when its
 * key is absent, and there are no setters.
 */
package inc.gb.cp20.repmobile2_3.notification;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Answer of getApprovalGrid: StatusCode "1" and the requests waiting for the rep's approval.
 */
public class Approval {

    @SerializedName("StatusCode")
    private String statusCode;
    @SerializedName("ResultSet")
    private List<ResultSet> resultSet;

    public String getStatusCode() {
        return statusCode;
    }

    public List<ResultSet> getResultSet() {
        return resultSet;
    }
}

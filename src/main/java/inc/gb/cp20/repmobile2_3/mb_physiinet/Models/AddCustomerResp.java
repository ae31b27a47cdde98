/*
 * Gson fills the status and the nested ResultSet object from the JSON answer. If the answer has no
 * ResultSet key, getResultSet returns null.
 */
package inc.gb.cp20.repmobile2_3.mb_physiinet.Models;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of getUnlistedAutopopulateData; StatusCode "1" and the request's details.
 */
public class AddCustomerResp {

    @SerializedName("StatusCode")
    private String statusCode;
    @SerializedName("ResultSet")
    private ResultSet resultSet;

    public String getStatusCode() {
        return statusCode;
    }

    public ResultSet getResultSet() {
        return resultSet;
    }
}

/*
 * Gson fills the StatusCode field from the server's JSON answer, and the single getter reads it
 * back.
 */
package inc.gb.cp20.repmobile2_3.mb_physiinet.Models;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of callApproveRejectApi; StatusCode "1" means done.
 */
public class AcceptRejectResp {

    /**
     * Stays null when the answer has no StatusCode key.
     */
    @SerializedName("StatusCode")
    private String statusCode;

    public String getStatusCode() {
        return statusCode;
    }
}

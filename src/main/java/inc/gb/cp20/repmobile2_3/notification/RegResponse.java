/*
 * Gson maps the JSON key StatusCode into statusCode, which stays null when the answer lacks it.
 */
package inc.gb.cp20.repmobile2_3.notification;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the push registration calls; StatusCode "1" means registered.
 */
public class RegResponse {

    @SerializedName("StatusCode")
    private String statusCode;

    public String getStatusCode() {
        return statusCode;
    }
}

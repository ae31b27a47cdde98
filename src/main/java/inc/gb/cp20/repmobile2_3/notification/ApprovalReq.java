/*
 * Carries a client ID and a rep code, which Gson maps to the JSON keys "ClientID" and "Repcode".
 * The empty constructor lets Gson build an instance before it sets the fields.
 */
package inc.gb.cp20.repmobile2_3.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApprovalReq {
    @SerializedName("ClientID")
    @Expose
    private String clientID;

    @SerializedName("Repcode")
    @Expose
private String repcode;

    public ApprovalReq() {
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }
    public String getRepcode() {
        return repcode;
    }

    public void setRepcode(String repcode) {
        this.repcode = repcode;
    }
}

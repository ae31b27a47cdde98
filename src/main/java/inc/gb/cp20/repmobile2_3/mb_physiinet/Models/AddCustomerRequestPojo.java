/*
 * Holds three strings that Gson writes out under the keys ClientID, Repcode and EntryNo. It has
 * setters only, so the caller fills all three before Gson serialises it.
 */
package inc.gb.cp20.repmobile2_3.mb_physiinet.Models;

import com.google.gson.annotations.SerializedName;

/**
 * Request of getUnlistedAutopopulateData: the details of one add-customer request.
 */
public class AddCustomerRequestPojo {

    @SerializedName("ClientID")
    private String clientID;
    @SerializedName("Repcode")
    private String repcode;
    @SerializedName("EntryNo")
    private String entryNo;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setRepcode(String repcode) {
        this.repcode = repcode;
    }

    public void setEntryNo(String entryNo) {
        this.entryNo = entryNo;
    }
}

/*
 * A write-only holder whose six fields Gson serialises under the keys named in their annotations.
 * Each setter stores its argument as given, and no Java code reads the fields back, so they matter
 * only in the JSON.
 */
package inc.gb.cp20.repmobile2_3.mb_physiinet.Models;

import com.google.gson.annotations.SerializedName;

/**
 * Request of callApproveRejectApi: approve ("A") or reject ("R") one request.
 */
public class AppRejRecordPojo {

    @SerializedName("ClientID")
    private String clientID;
    @SerializedName("Repcode")
    private String repcode;
    @SerializedName("EntryNo")
    private String entryNo;
    @SerializedName("Action")
    private String action;
    /**
     * Free text sent along with the action; no length or null check is made here.
     */
    @SerializedName("Remarks")
    private String remarks;
    @SerializedName("DocType")
    private String docType;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setRepcode(String repcode) {
        this.repcode = repcode;
    }

    public void setEntryNo(String entryNo) {
        this.entryNo = entryNo;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }
}

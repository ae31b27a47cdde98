/*
 * Holds ClientID, Repcode, EntryNo and Notif_EntryNo as package-private strings, each null until
 * set. The first three match GetMessageRequest.
 */
package inc.gb.cp20.repmobile2_3.Models;

public class GetReferenceRequest {
    String ClientID;
    String Repcode;
    String EntryNo;
    String Notif_EntryNo;

    public String getRepcode() {
        return Repcode;
    }

    public void setRepcode(String repcode) {
        Repcode = repcode;
    }

    public String getClientID() {
        return ClientID;
    }

    public void setClientID(String clientID) {
        ClientID = clientID;
    }

    public String getEntryNo() {
        return EntryNo;
    }

    public void setEntryNo(String entryNo) {
        EntryNo = entryNo;
    }

    public String getNotif_EntryNo() {
        return Notif_EntryNo;
    }

    /**
     * Like the other setters here, it assigns the capitalised field from a lower-case parameter,
     * so no this qualifier is needed.
     */
    public void setNotif_EntryNo(String notif_EntryNo) {
        Notif_EntryNo = notif_EntryNo;
    }
}

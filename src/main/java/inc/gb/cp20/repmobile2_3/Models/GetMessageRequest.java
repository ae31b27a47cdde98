/*
 * Holds ClientID, Repcode and EntryNo as package-private strings with no defaults, so each is null
 * until its setter runs.
 */
package inc.gb.cp20.repmobile2_3.Models;

public class GetMessageRequest {
    String ClientID;
    String Repcode;
    String EntryNo;

    public String getRepcode() {
        return Repcode;
    }

    /**
     * The parameter is lower case, so the bare assignment writes the field Repcode without needing
     * a this qualifier.
     */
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


}

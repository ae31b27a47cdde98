/*
 * Plain holder of ClientID, Entryno and Repcode strings, all starting null, with package-private
 * fields and matching getters and setters. With no Gson annotations, any JSON mapping uses the
 * field names exactly as spelled.
 */
package inc.gb.cp20.repmobile2_3.Models;

public class ServerStatusRequest {
    String ClientID;
    String Entryno;
    String Repcode;

    public String getClientID() {
        return ClientID;
    }

    public void setClientID(String clientID) {
        ClientID = clientID;
    }

    public String getEntryno() {
        return Entryno;
    }

    public void setEntryno(String entryno) {
        Entryno = entryno;
    }

    public String getRepcode() {
        return Repcode;
    }

    public void setRepcode(String repcode) {
        Repcode = repcode;
    }
}

/*
 * Carries the client id, rep code and party code that ConsentActivity fills in and sends with the
 * consent-signature call when signatures are turned off.
 */
package inc.gb.cp20.repmobile2_3.consent;

public class ConsentSignatureRequest {
    String CLIENTID;
    String REPCODE;
    String PCODE;


    public String getCLIENTID() {
        return CLIENTID;
    }

    public void setCLIENTID(String CLIENTID) {
        this.CLIENTID = CLIENTID;
    }

    public String getREPCODE() {
        return REPCODE;
    }

    public void setREPCODE(String REPCODE) {
        this.REPCODE = REPCODE;
    }

    public String getPCODE() {
        return PCODE;
    }

    public void setPCODE(String PCODE) {
        this.PCODE = PCODE;
    }

}

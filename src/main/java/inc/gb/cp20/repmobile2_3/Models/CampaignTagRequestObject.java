/*
 * Has setters but no getters, so its three private strings can be read back only by a
 * reflection-based serialiser. Any field left unset stays null.
 */
package inc.gb.cp20.repmobile2_3.Models;

/**
 * Request of the campaign tag and action point reply calls for one customer.
 */
public class CampaignTagRequestObject {

    private String CLIENTID;
    private String REPCODE;
    private String PCODE;

    public void setCLIENTID(String CLIENTID) {
        this.CLIENTID = CLIENTID;
    }

    public void setREPCODE(String REPCODE) {
        this.REPCODE = REPCODE;
    }

    public void setPCODE(String PCODE) {
        this.PCODE = PCODE;
    }
}

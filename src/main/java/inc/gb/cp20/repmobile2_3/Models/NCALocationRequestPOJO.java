package inc.gb.cp20.repmobile2_3.Models;

/**
 * Request body with client, rep and free text. Every field starts as "", so a getter returns an
 * empty string, not null, until a setter stores another value.
 */
public class NCALocationRequestPOJO {

    private String CLIENTID = "";
    private String REPCODE = "";
    private String TEXT = "";


    /**
     * @return The CLIENTID
     */
    public String getCLIENTID() {
        return CLIENTID;
    }

    /**
     * @param CLIENTID The CLIENTID
     */
    public void setCLIENTID(String CLIENTID) {
        this.CLIENTID = CLIENTID;
    }

    /**
     * @return The REPCODE
     */
    public String getREPCODE() {
        return REPCODE;
    }

    /**
     * @param REPCODE The REPCODE
     */
    public void setREPCODE(String REPCODE) {
        this.REPCODE = REPCODE;
    }

    /**
     * @return The TEXT
     */
    public String getTEXT() {
        return TEXT;
    }

    /**
     * @param TEXT The TEXT
     */
    public void setTEXT(String TEXT) {
        this.TEXT = TEXT;
    }
}

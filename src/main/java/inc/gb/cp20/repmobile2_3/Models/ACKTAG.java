/*
 * Plain holder of four strings with getters and setters that do no checks, so any field left unset
 * stays null. Each tag list is kept as one string exactly as it was given. Splitting it on commas,
 * trimming it and dropping duplicates are left to the caller.
 */
package inc.gb.cp20.repmobile2_3.Models;

/**
 * Acknowledgement of a data download: the TBTBC tags that arrived complete (SUCCESSTAG) and
 * those that did not (FAILTAG), each a comma-separated list. Sent by CallACK, which answers the same shape.
 */
public class ACKTAG {

    private String CLIENTID;
    private String REPCODE;
    private String SUCCESSTAG;
    private String FAILTAG;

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

    public String getSUCCESSTAG() {
        return SUCCESSTAG;
    }

    public void setSUCCESSTAG(String SUCCESSTAG) {
        this.SUCCESSTAG = SUCCESSTAG;
    }

    public String getFAILTAG() {
        return FAILTAG;
    }

    public void setFAILTAG(String FAILTAG) {
        this.FAILTAG = FAILTAG;
    }
}

/*
 * Seven strings set one by one and never read back in Java. Every value, including the version
 * numbers, is a caller-formatted string, and nothing checks that a field was set before sending.
 */
package inc.gb.cp20.repmobile2_3.Models;

/**
 * Request body of CallCVR; Gson takes the field names as keys.
 */
public class ReqCVR {

    private String VERSION;
    private String CLIENTID;
    private String APPVERSION;
    /**
     * The only mixed-case field, so its serialised key is written as Flag, unlike the upper-case
     * keys around it. Renaming the field changes the request.
     */
    private String Flag;
    private String INSTANCEID;
    private String ROLECODE;
    private String REPCODE;

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public void setCLIENTID(String CLIENTID) {
        this.CLIENTID = CLIENTID;
    }

    public void setAPPVERSION(String APPVERSION) {
        this.APPVERSION = APPVERSION;
    }

    public void setFlag(String Flag) {
        this.Flag = Flag;
    }

    public void setINSTANCEID(String INSTANCEID) {
        this.INSTANCEID = INSTANCEID;
    }

    public void setROLECODE(String ROLECODE) {
        this.ROLECODE = ROLECODE;
    }

    public void setREPCODE(String REPCODE) {
        this.REPCODE = REPCODE;
    }
}

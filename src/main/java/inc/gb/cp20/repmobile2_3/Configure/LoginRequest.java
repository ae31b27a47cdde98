/*
 * Carries what MainActivity.login sends. There are no getters, so the fields are read only when
 * the object is serialized.
 */
package inc.gb.cp20.repmobile2_3.Configure;

/**
 * Request body of Login; Gson takes the field names as keys.
 */
public class LoginRequest {

    private String CLIENTID;
    private String USERNAME;
    private String PASSWORD;
    /**
     * MainActivity passes the INSTANCEID preference here. It is empty when never set; otherwise it
     * holds the value saveConfiguration took from an earlier login's VAL.
     */
    private String INSTANCEID;
    private String VERSION;
    private String APPVERSION;

    public void setCLIENTID(String CLIENTID) {
        this.CLIENTID = CLIENTID;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public void setPASSWORD(String PASSWORD) {
        this.PASSWORD = PASSWORD;
    }

    public void setINSTANCEID(String INSTANCEID) {
        this.INSTANCEID = INSTANCEID;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public void setAPPVERSION(String APPVERSION) {
        this.APPVERSION = APPVERSION;
    }
}

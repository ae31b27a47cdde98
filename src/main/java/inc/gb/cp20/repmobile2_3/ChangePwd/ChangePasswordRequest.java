/*
 * Carries the five values ChangePasswordAcitvity takes from TBUPW and from the form. It has
 * setters but no getters, so the fields are read only when the object is serialized.
 */
package inc.gb.cp20.repmobile2_3.ChangePwd;

/**
 * Request body of ChangePassword; Gson takes the field names as keys.
 */
public class ChangePasswordRequest {

    private String CLIENTID;
    private String REPCODE;
    private String USERNAME;
    private String OLDPWD;
    private String NEWPWD;

    public void setCLIENTID(String CLIENTID) {
        this.CLIENTID = CLIENTID;
    }

    public void setREPCODE(String REPCODE) {
        this.REPCODE = REPCODE;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public void setOLDPWD(String OLDPWD) {
        this.OLDPWD = OLDPWD;
    }

    public void setNEWPWD(String NEWPWD) {
        this.NEWPWD = NEWPWD;
    }
}

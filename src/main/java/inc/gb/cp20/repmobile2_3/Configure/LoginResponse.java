/*
 * Getters only: the fields are set by deserializing the answer. MainActivity reads OUT and MSG
 * first, and the rest only when OUT is "0".
 */
package inc.gb.cp20.repmobile2_3.Configure;

import java.util.Map;

/**
 * Answer of Login. OUT "0" accepts the user; VAL is the "^" record kept in TBUPW.VAL and SETTINGS
 * holds the preferences (key to value) that the app reads later.
 */
public class LoginResponse {

    private String OUT;
    private String MSG;
    private String REPCODE;
    private String CLIENTID;
    private String USERNAME;
    private String VAL;
    private String CONTROLNO;
    /**
     * May be absent, in which case MainActivity skips it; otherwise each entry is stored as a
     * string preference under its own key.
     */
    private Map<String, String> SETTINGS;

    public String getOUT() {
        return OUT;
    }

    public String getMSG() {
        return MSG;
    }

    public String getREPCODE() {
        return REPCODE;
    }

    public String getCLIENTID() {
        return CLIENTID;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public String getVAL() {
        return VAL;
    }

    public String getCONTROLNO() {
        return CONTROLNO;
    }

    public Map<String, String> getSETTINGS() {
        return SETTINGS;
    }
}

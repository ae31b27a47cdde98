/*
 * Gson binding for one joint work entry holding rep code, user name and role, each a String read
 * from the uppercase JSON key of the same name.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.short_history_pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HistoryJointWorkDO {

    /**
     * Fields stay null when their key is absent, and the setters store whatever they receive, null
     * included.
     */
    @SerializedName("REPCODE")
    @Expose
    private String REPCODE;
    @SerializedName("USERNAME")
    @Expose
    private String USERNAME;
    @SerializedName("ROLE")
    @Expose
    private String ROLE;

    public String getREPCODE() {
        return REPCODE;
    }

    public void setREPCODE(String REPCODE) {
        this.REPCODE = REPCODE;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public String getROLE() {
        return ROLE;
    }

    public void setROLE(String ROLE) {
        this.ROLE = ROLE;
    }

}

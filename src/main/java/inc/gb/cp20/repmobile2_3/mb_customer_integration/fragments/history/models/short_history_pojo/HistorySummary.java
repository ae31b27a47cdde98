/*
 * Gson binding for a summary header holding rep code, transaction date, client id and pcode, all
 * Strings read from uppercase JSON keys of the same names.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.short_history_pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HistorySummary {

    @SerializedName("REPCODE")
    @Expose
    private String REPCODE;
    /**
     * The date is kept as raw text with no parsing or format check here, so callers must parse it
     * themselves.
     */
    @SerializedName("TXNDATE")
    @Expose
    private String TXNDATE;
    @SerializedName("CLIENTID")
    @Expose
    private String CLIENTID;
    @SerializedName("PCODE")
    @Expose
    private String PCODE;

    public String getTXNDATE() {
        return TXNDATE;
    }

    public void setTXNDATE(String TXNDATE) {
        this.TXNDATE = TXNDATE;
    }

    public String getCLIENTID() {
        return CLIENTID;
    }

    public void setCLIENTID(String CLIENTID) {
        this.CLIENTID = CLIENTID;
    }

    public String getPCODE() {
        return PCODE;
    }

    public void setPCODE(String PCODE) {
        this.PCODE = PCODE;
    }

    public String getREPCODE() {
        return REPCODE;
    }

    public void setREPCODE(String REPCODE) {
        this.REPCODE = REPCODE;
    }

}

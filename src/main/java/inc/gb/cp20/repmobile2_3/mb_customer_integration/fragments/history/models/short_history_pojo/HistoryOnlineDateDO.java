/*
 * Plain holder for BU, CLIENTID, LASTDATE, PCODE and REPCODE strings with matching getters and
 * setters.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.short_history_pojo;

public class HistoryOnlineDateDO
{
    public String BU;
    public String CLIENTID;
    public String LASTDATE;
    public String PCODE;
    public String REPCODE;

    public String getBU() {
        return BU;
    }

    public void setBU(String BU) {
        this.BU = BU;
    }

    public String getCLIENTID() {
        return CLIENTID;
    }

    public void setCLIENTID(String CLIENTID) {
        this.CLIENTID = CLIENTID;
    }

    public String getLASTDATE() {
        return LASTDATE;
    }

    public void setLASTDATE(String LASTDATE) {
        this.LASTDATE = LASTDATE;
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

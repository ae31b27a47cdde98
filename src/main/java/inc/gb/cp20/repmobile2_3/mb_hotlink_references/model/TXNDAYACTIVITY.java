/*
 * Mutable bean for one day-activity row holding ACTCODE, TXNDATE, PCODE, REMARK, REMARKCODE and
 * UniqueId, each exposed through a plain getter and setter. Only UniqueId starts empty; the other
 * fields stay null until set, so callers reading them must handle null.
 */
package inc.gb.cp20.repmobile2_3.mb_hotlink_references.model;

public class TXNDAYACTIVITY {
    String ACTCODE;
    String TXNDATE;
    String PCODE;
    String REMARK;
    String REMARKCODE;
    String UniqueId = "";

    public String getACTCODE() {
        return ACTCODE;
    }

    public void setACTCODE(String ACTCODE) {
        this.ACTCODE = ACTCODE;
    }

    public String getTXNDATE() {
        return TXNDATE;
    }

    public void setTXNDATE(String TXNDATE) {
        this.TXNDATE = TXNDATE;
    }

    public String getPCODE() {
        return PCODE;
    }

    public void setPCODE(String PCODE) {
        this.PCODE = PCODE;
    }

    public String getREMARK() {
        return REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }

    public String getREMARKCODE() {
        return REMARKCODE;
    }

    public void setREMARKCODE(String REMARKCODE) {
        this.REMARKCODE = REMARKCODE;
    }

    public String getUniqueId() {
        return UniqueId;
    }

    /**
     * The parameter differs from the field only in case, so the assignment needs no this
     * qualifier.
     */
    public void setUniqueId(String uniqueId) {
        UniqueId = uniqueId;
    }
}

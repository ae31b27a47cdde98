package inc.gb.cp20.repmobile2_3.Models;

/**
 * Every field is public as well as having a getter and setter, so callers can bypass the setters.
 * Nothing here validates a value. Without annotations, a reflection-based serializer takes these
 * upper-case field names as keys, so renaming a field changes its key.
 */
public class SkipReschedule {

    public String CLIENTID;
    public String FLAG;
    public String LOCATION;
    public String MSG;
    public String OUT;
    public String PATCHCODE;
    /**
     * PLANDATE and RESETDATE are plain strings with no format check. Both start null like every
     * other field here.
     */
    public String PLANDATE;
    public String REASON;
    public String REMARK;
    public String REPCODE;
    public String RESETDATE;
    /**
     * PCODE has accessors like the rest, and setting it through the field or through setPCODE has
     * the same effect.
     */
    public String PCODE;

    /**
     * 
     * @return
     * The RESETDATE
     */
    public String getRESETDATE() {
        return RESETDATE;
    }

    /**
     * 
     * @param RESETDATE
     * The RESETDATE
     */
    public void setRESETDATE(String RESETDATE) {
        this.RESETDATE = RESETDATE;
    }

    /**
     *
     * @return
     * The PCODE
     */
    public String getPCODE() {
        return PCODE;
    }

    /**
     *
     * @param PCODE
     * The PCODE
     */
    public void setPCODE(String PCODE) {
        this.PCODE = PCODE;
    }

    /**
     * 
     * @return
     * The CLIENTID
     */
    public String getCLIENTID() {
        return CLIENTID;
    }

    /**
     * 
     * @param CLIENTID
     * The CLIENTID
     */
    public void setCLIENTID(String CLIENTID) {
        this.CLIENTID = CLIENTID;
    }

    /**
     * 
     * @return
     * The FLAG
     */
    public String getFLAG() {
        return FLAG;
    }

    /**
     * 
     * @param FLAG
     * The FLAG
     */
    public void setFLAG(String FLAG) {
        this.FLAG = FLAG;
    }

    /**
     * 
     * @return
     * The LOCATION
     */
    public String getLOCATION() {
        return LOCATION;
    }

    /**
     * 
     * @param LOCATION
     * The LOCATION
     */
    public void setLOCATION(String LOCATION) {
        this.LOCATION = LOCATION;
    }

    /**
     * 
     * @return
     * The MSG
     */
    public String getMSG() {
        return MSG;
    }

    /**
     * 
     * @param MSG
     * The MSG
     */
    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    /**
     * 
     * @return
     * The OUT
     */
    public String getOUT() {
        return OUT;
    }

    /**
     * 
     * @param OUT
     * The OUT
     */
    public void setOUT(String OUT) {
        this.OUT = OUT;
    }

    /**
     * 
     * @return
     * The PATCHCODE
     */
    public String getPATCHCODE() {
        return PATCHCODE;
    }

    /**
     * 
     * @param PATCHCODE
     * The PATCHCODE
     */
    public void setPATCHCODE(String PATCHCODE) {
        this.PATCHCODE = PATCHCODE;
    }

    /**
     * 
     * @return
     * The PLANDATE
     */
    public String getPLANDATE() {
        return PLANDATE;
    }

    /**
     * 
     * @param PLANDATE
     * The PLANDATE
     */
    public void setPLANDATE(String PLANDATE) {
        this.PLANDATE = PLANDATE;
    }

    /**
     * 
     * @return
     * The REASON
     */
    public String getREASON() {
        return REASON;
    }

    /**
     * 
     * @param REASON
     * The REASON
     */
    public void setREASON(String REASON) {
        this.REASON = REASON;
    }

    /**
     * 
     * @return
     * The REMARK
     */
    public String getREMARK() {
        return REMARK;
    }

    /**
     * 
     * @param REMARK
     * The REMARK
     */
    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }

    /**
     * 
     * @return
     * The REPCODE
     */
    public String getREPCODE() {
        return REPCODE;
    }

    /**
     * 
     * @param REPCODE
     * The REPCODE
     */
    public void setREPCODE(String REPCODE) { this.REPCODE = REPCODE; }
}

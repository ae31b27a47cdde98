/*
 * Holds one party record as public String fields. Each field can also be reached through a getter
 * and setter of the same name, and there is no logic or validation.
 */
package inc.gb.cp20.repmobile2_3.Models;

public class PartyData {

    /**
     * The fields are public, so code can read or assign them directly. The setters add nothing,
     * and every field stays null until something sets it.
     */
    public String PCODE;
    public String OUT;
    public String TXNDATE;
    public String PNAME;
    public String SPCLCODE;
    public String PATCHCODE;
    public String CLASSCODE;
    public String HQCODE;
    public String BU;
    public String TASKFORCE;
    public String REPGEOCODE;
    public String TYPE;
    public String UNIQUEID;
    public String LOCATION_NAME;
    public String REASON;
    public String DEFAULT_FLAG;
    public String STATUS;

    /**
     * The accessors are not in the same order as the field declarations. Each one only returns or
     * assigns its own field.
     */
    public String getTXNDATE() {
        return TXNDATE;
    }

    public void setTXNDATE(String TXNDATE) {
        this.TXNDATE = TXNDATE;
    }

    public String getBU() {
        return BU;
    }

    public void setBU(String BU) {
        this.BU = BU;
    }

    public String getTASKFORCE() {
        return TASKFORCE;
    }

    public void setTASKFORCE(String TASKFORCE) {
        this.TASKFORCE = TASKFORCE;
    }

    public String getREPGEOCODE() {
        return REPGEOCODE;
    }

    public void setREPGEOCODE(String REPGEOCODE) {
        this.REPGEOCODE = REPGEOCODE;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getUNIQUEID() {
        return UNIQUEID;
    }

    public void setUNIQUEID(String UNIQUEID) {
        this.UNIQUEID = UNIQUEID;
    }


    public String getPCODE() {
        return PCODE;
    }

    public void setPCODE(String PCODE) {
        this.PCODE = PCODE;
    }

    public String getPNAME() {
        return PNAME;
    }

    public void setPNAME(String PNAME) {
        this.PNAME = PNAME;
    }

    public String getPATCHCODE() {
        return PATCHCODE;
    }

    public void setPATCHCODE(String PATCHCODE) {
        this.PATCHCODE = PATCHCODE;
    }

    public String getSPCLCODE() {
        return SPCLCODE;
    }

    public void setSPCLCODE(String SPCLCODE) {
        this.SPCLCODE = SPCLCODE;
    }

    public String getCLASSCODE() {
        return CLASSCODE;
    }

    public void setCLASSCODE(String CLASSCODE) {
        this.CLASSCODE = CLASSCODE;
    }

    public String getHQCODE() {
        return HQCODE;
    }

    public void setHQCODE(String HQCODE) {
        this.HQCODE = HQCODE;
    }

    public String getLOCATION_NAME() {
        return LOCATION_NAME;
    }

    public void setLOCATION_NAME(String LOCATION_NAME) {
        this.LOCATION_NAME = LOCATION_NAME;
    }

    public String getREASON() {
        return REASON;
    }

    public void setREASON(String REASON) {
        this.REASON = REASON;
    }

    public String getDEFAULT_FLAG() {
        return DEFAULT_FLAG;
    }

    public void setDEFAULT_FLAG(String DEFAULT_FLAG) {
        this.DEFAULT_FLAG = DEFAULT_FLAG;
    }

    public String getOUT() {
        return OUT;
    }

    public void setOUT(String OUT) {
        this.OUT = OUT;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }
}

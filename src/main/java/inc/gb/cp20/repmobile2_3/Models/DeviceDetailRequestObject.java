/*
 * Collects fifteen String values, CLIENTID through MSG, into one object. The fields are public and
 * also have matching getters and setters, so callers may use either path and both see the same
 * value. There are no annotations here. If Gson serializes this class with its default naming,
 * each JSON key is the field name exactly as spelled, upper case included.
 */
package inc.gb.cp20.repmobile2_3.Models;

public class DeviceDetailRequestObject {

    /**
     * Every field defaults to an empty string, so an unset value is sent or read as "" rather than
     * null. When Gson builds the object through the implicit no-arg constructor, these defaults
     * stay in place for keys missing from the JSON.
     */
    public String CLIENTID = "";
    public String REPCODE = "";
    public String BU = "";
    public String PLATFORM = "";
    public String RAM = "";
    public String SCREENSIZE = "";
    public String MODEL = "";
    public String COMPANY = "";
    public String OSVERSION = "";
    public String DEVICETYPE = "";
    public String ORIENTATION = "";
    public String IMEI = "";
    public String DATETIME = "";
    /**
     * OUT and MSG also appear in DeviceDetailResponseObject. Here they are ordinary fields with
     * the same empty default.
     */
    public String OUT = "";
    public String MSG = "";


    public String getCLIENTID() {
        return CLIENTID;
    }

    public void setCLIENTID(String CLIENTID) {
        this.CLIENTID = CLIENTID;
    }

    public String getREPCODE() {
        return REPCODE;
    }

    public void setREPCODE(String REPCODE) {
        this.REPCODE = REPCODE;
    }

    public String getBU() {
        return BU;
    }

    public void setBU(String BU) {
        this.BU = BU;
    }

    public String getPLATFORM() {
        return PLATFORM;
    }

    public void setPLATFORM(String PLATFORM) {
        this.PLATFORM = PLATFORM;
    }

    public String getRAM() {
        return RAM;
    }

    public void setRAM(String RAM) {
        this.RAM = RAM;
    }

    public String getSCREENSIZE() {
        return SCREENSIZE;
    }

    public void setSCREENSIZE(String SCREENSIZE) {
        this.SCREENSIZE = SCREENSIZE;
    }

    public String getMODEL() {
        return MODEL;
    }

    public void setMODEL(String MODEL) {
        this.MODEL = MODEL;
    }

    public String getCOMPANY() {
        return COMPANY;
    }

    public void setCOMPANY(String COMPANY) {
        this.COMPANY = COMPANY;
    }

    public String getOSVERSION() {
        return OSVERSION;
    }

    public void setOSVERSION(String OSVERSION) {
        this.OSVERSION = OSVERSION;
    }

    public String getDEVICETYPE() {
        return DEVICETYPE;
    }

    public void setDEVICETYPE(String DEVICETYPE) {
        this.DEVICETYPE = DEVICETYPE;
    }

    public String getORIENTATION() {
        return ORIENTATION;
    }

    public void setORIENTATION(String ORIENTATION) {
        this.ORIENTATION = ORIENTATION;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public String getDATETIME() {
        return DATETIME;
    }

    public void setDATETIME(String DATETIME) {
        this.DATETIME = DATETIME;
    }

    public String getOUT() {
        return OUT;
    }

    public void setOUT(String OUT) {
        this.OUT = OUT;
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }


}

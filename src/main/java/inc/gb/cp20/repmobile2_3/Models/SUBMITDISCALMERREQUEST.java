package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SUBMITDISCALMERREQUEST {
    @SerializedName("CLIENTID")
    @Expose
    private String CLIENTID;
    @SerializedName("BU")
    @Expose
    private String BU;
    @SerializedName("REPCODE")
    @Expose
    private String REPCODE;
    @SerializedName("CODE")
    @Expose
    private String CODE;
    /**
     * CHOICE is a free string. The setter stores any value unchanged, null included.
     */
    @SerializedName("CHOICE")
    @Expose
    private String CHOICE;

    /**
     * 
     * @return
     *     The CLIENTID
     */
    public String getCLIENTID() {
        return CLIENTID;
    }

    /**
     * 
     * @param cLIENTID
     *     The CLIENTID
     */
    public void setCLIENTID(String cLIENTID) {
        this.CLIENTID = cLIENTID;
    }

    /**
     * 
     * @return
     *     The BU
     */
    public String getBU() {
        return BU;
    }

    /**
     * 
     * @param bU
     *     The BU
     */
    public void setBU(String bU) {
        this.BU = bU;
    }

    /**
     * 
     * @return
     *     The REPCODE
     */
    public String getREPCODE() {
        return REPCODE;
    }

    /**
     * 
     * @param rEPCODE
     *     The REPCODE
     */
    public void setREPCODE(String rEPCODE) {
        this.REPCODE = rEPCODE;
    }

    /**
     * 
     * @return
     *     The CODE
     */
    public String getCODE() {
        return CODE;
    }

    /**
     * 
     * @param cODE
     *     The CODE
     */
    public void setCODE(String cODE) {
        this.CODE = cODE;
    }

    /**
     * 
     * @return
     *     The CHOICE
     */
    public String getCHOICE() {
        return CHOICE;
    }

    /**
     * 
     * @param cHOICE
     *     The CHOICE
     */
    public void setCHOICE(String cHOICE) {
        this.CHOICE = cHOICE;
    }

}

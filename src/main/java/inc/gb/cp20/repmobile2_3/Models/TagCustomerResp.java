/*
 * Holds five strings that Gson fills from the JSON keys CLIENTID, REPCODE, BATCHNO, OUT and MSG,
 * each read and written through a plain getter and setter.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagCustomerResp {

    /**
     * No field has an initializer, so any key missing from the JSON leaves that getter returning
     * null.
     */
    @Expose
    @SerializedName("CLIENTID")
    private String CLIENTID ;

    @Expose
    @SerializedName("REPCODE")
    private String REPCODE;

    @Expose
    @SerializedName("BATCHNO")
    private String BATCHNO ;

    @Expose
    @SerializedName("OUT")
    private String OUT ;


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

    public String getBATCHNO() {
        return BATCHNO;
    }

    public void setBATCHNO(String BATCHNO) {
        this.BATCHNO = BATCHNO;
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

    /**
     * MSG is declared after the accessors, but Gson maps fields by annotation regardless of
     * declaration order.
     */
    @Expose
    @SerializedName("MSG")
    private String MSG ;

}

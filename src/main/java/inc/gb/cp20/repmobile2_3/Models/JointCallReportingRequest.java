/*
 * Carries a request body with client, rep, transaction date, territory, BU and geo code values,
 * plus lists of PCode and TxnId entries. Values flow in through setters and out through getters;
 * nothing is derived or checked here.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JointCallReportingRequest {

    @SerializedName("ClientID")
    @Expose
    private String clientID;
    @SerializedName("Repcode")
    @Expose
    private String repcode;
    @SerializedName("Txndate")
    @Expose
    private String txndate;
    /**
     * Both lists start null, and a default Gson leaves null fields out of its output, so an unset
     * list sends no p_codes or txn_ids key rather than an empty array.
     */
    @SerializedName("p_codes")
    @Expose
    private List<PCode> pCodes = null;
    @SerializedName("txn_ids")
    @Expose
    private List<TxnId> txnIds = null;

    @SerializedName("terr_code")
    @Expose
    private String terrCode;

    @SerializedName("Bu")
    @Expose
    private String bu;

    @SerializedName("GeoCode")
    @Expose
    private String geoCode;

    private String TERRITORY_REPCODE = "";

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getRepcode() {
        return repcode;
    }

    public void setRepcode(String repcode) {
        this.repcode = repcode;
    }

    public String getTxndate() {
        return txndate;
    }

    public void setTxndate(String txndate) {
        this.txndate = txndate;
    }

    public List<PCode> getPCodes() {
        return pCodes;
    }

    public void setPCodes(List<PCode> pCodes) {
        this.pCodes = pCodes;
    }

    public List<TxnId> getTxnIds() {
        return txnIds;
    }

    public void setTxnIds(List<TxnId> txnIds) {
        this.txnIds = txnIds;
    }

    public String getTerrCode() {
        return terrCode;
    }

    public void setTerrCode(String terrCode) {
        this.terrCode = terrCode;
    }

    public String getBu() {
        return bu;
    }

    public void setBu(String bu) {
        this.bu = bu;
    }

    public String getGeoCode() {
        return geoCode;
    }

    public void setGeoCode(String geoCode) {
        this.geoCode = geoCode;
    }

    public String getTERRITORY_REPCODE() {
        return TERRITORY_REPCODE;
    }

    public void setTERRITORY_REPCODE(String TERRITORY_REPCODE) {
        this.TERRITORY_REPCODE = TERRITORY_REPCODE;
    }
}

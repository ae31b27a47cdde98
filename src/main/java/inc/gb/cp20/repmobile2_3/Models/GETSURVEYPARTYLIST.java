/*
 * Holds four strings mapped by @SerializedName to the camel-case JSON keys clientId, repCode, bu
 * and geoCode, unlike the upper-case keys of the other request objects here.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GETSURVEYPARTYLIST {

    /**
     * No field has a default, so any field left unset is null. Under default Gson settings, a null
     * field is left out of the serialized JSON.
     */
    @SerializedName("clientId")
    @Expose
    private String clientId;
    @SerializedName("repCode")
    @Expose
    private String repCode;
    @SerializedName("bu")
    @Expose
    private String bu;
    @SerializedName("geoCode")
    @Expose
    private String geoCode;

    public String getBu() {
        return bu;
    }

    public void setBu(String bu) {
        this.bu = bu;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getGeoCode() {
        return geoCode;
    }

    public void setGeoCode(String geoCode) {
        this.geoCode = geoCode;
    }

    public String getRepCode() {
        return repCode;
    }

    public void setRepCode(String repCode) {
        this.repCode = repCode;
    }

}

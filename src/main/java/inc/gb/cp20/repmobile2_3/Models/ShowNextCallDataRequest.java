package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShowNextCallDataRequest {

    @SerializedName("ClientID")
    @Expose
    private String clientID;
    @SerializedName("RepCode")
    @Expose
    private String repCode;
    /**
     * buCode, geoCode and pcode are boxed Integer and start null. Unboxing a getter result into an
     * int throws NullPointerException while the value is unset.
     */
    @SerializedName("BuCode")
    @Expose
    private Integer buCode;
    @SerializedName("GeoCode")
    @Expose
    private Integer geoCode;
    @SerializedName("Pcode")
    @Expose
    private Integer pcode;
    /**
     * planDate is a plain string. No date format is enforced here.
     */
    @SerializedName("PlanDate")
    @Expose
    private String planDate;

    /**
     * 
     * @return
     *     The clientID
     */
    public String getClientID() {
        return clientID;
    }

    /**
     * 
     * @param clientID
     *     The ClientID
     */
    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    /**
     * 
     * @return
     *     The repCode
     */
    public String getRepCode() {
        return repCode;
    }

    /**
     * 
     * @param repCode
     *     The RepCode
     */
    public void setRepCode(String repCode) {
        this.repCode = repCode;
    }

    /**
     * 
     * @return
     *     The buCode
     */
    public Integer getBuCode() {
        return buCode;
    }

    /**
     * 
     * @param buCode
     *     The BuCode
     */
    public void setBuCode(Integer buCode) {
        this.buCode = buCode;
    }

    /**
     * 
     * @return
     *     The geoCode
     */
    public Integer getGeoCode() {
        return geoCode;
    }

    /**
     * 
     * @param geoCode
     *     The GeoCode
     */
    public void setGeoCode(Integer geoCode) {
        this.geoCode = geoCode;
    }

    /**
     * 
     * @return
     *     The pcode
     */
    public Integer getPcode() {
        return pcode;
    }

    /**
     * 
     * @param pcode
     *     The Pcode
     */
    public void setPcode(Integer pcode) {
        this.pcode = pcode;
    }

    /**
     * 
     * @return
     *     The planDate
     */
    public String getPlanDate() {
        return planDate;
    }

    /**
     * 
     * @param planDate
     *     The PlanDate
     */
    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

}

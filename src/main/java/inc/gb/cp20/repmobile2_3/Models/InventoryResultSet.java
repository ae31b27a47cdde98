/*
 * One inventory row holding a rep code, an SKU code, three quantities, an activity code, and BU
 * and TASKFORCE values. Both GetReferencedDataResponse and InventoryResponseObjectPojo use it as
 * the element type of their Input lists.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InventoryResultSet {

    @SerializedName("repcode")
    @Expose
    private String repcode;

    @SerializedName("skucode")
    @Expose
    private String skucode;

    /**
     * balance_qty, mob_qty and web_qty are held as strings as received, so any arithmetic needs
     * the caller to parse them and to handle blank or non-numeric text.
     */
    @SerializedName("balance_qty")
    @Expose
    private String balanceQty;

    @SerializedName("mob_qty")
    @Expose
    private String mobQty;

    @SerializedName("web_qty")
    @Expose
    private String webQty;

    @SerializedName("Activity_code")
    @Expose
    private String activityCode;

    /**
     * BU and TASKFORCE start as empty strings rather than null, and keep that value when the JSON
     * omits their keys, since Gson fills only the keys present.
     */
    @SerializedName("BU")
    @Expose
    private String BU = "";

    @SerializedName("TASKFORCE")
    @Expose
    private String TASKFORCE = "";

    public String getBalanceQty() {
        return balanceQty;
    }

    public void setBalanceQty(String balanceQty) {
        this.balanceQty = balanceQty;
    }

    public String getSkucode() {
        return skucode;
    }

    public void setSkucode(String skucode) {
        this.skucode = skucode;
    }

    public String getRepcode() {
        return repcode;
    }

    public void setRepcode(String repcode) {
        this.repcode = repcode;
    }

    public String getMobQty() {
        return mobQty;
    }

    public void setMobQty(String mobQty) {
        this.mobQty = mobQty;
    }

    public String getWebQty() {
        return webQty;
    }

    public void setWebQty(String webQty) {
        this.webQty = webQty;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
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
}

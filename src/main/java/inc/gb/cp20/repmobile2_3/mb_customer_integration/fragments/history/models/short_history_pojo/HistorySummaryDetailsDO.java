/*
 * Gson binding for one brand row of a history summary, with every value held as a String. It
 * carries sequence number, brand code and name, pages or time spent, samples, inputs, orders,
 * feedback, action points, campaign and RCPA. Several JSON keys contain spaces or a slash, which
 * no Java identifier can hold. The @SerializedName strings therefore carry the real keys while the
 * fields use other names. Getters and setters only pass values through, and fields are null until
 * set or bound.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.short_history_pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HistorySummaryDetailsDO
{

    @SerializedName("BRANDCODE")
    @Expose
    private String BRANDCODE;

    public String getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    /**
     * The value is a String, so ordering rows by it needs parsing first: as text "10" sorts before
     * "2".
     */
    @SerializedName("Seq No")
    @Expose
    private String seqNo;

    public String getBRANDCODE() {
        return BRANDCODE;
    }

    public void setBRANDCODE(String BRANDCODE) {
        this.BRANDCODE = BRANDCODE;
    }

    /**
     * getrCPA/setrCPA and getRCPA/setRCPA below both read and write the same rCPA field, so either
     * pair sees changes made through the other.
     */
    public String getrCPA() {
        return rCPA;
    }

    public void setrCPA(String rCPA) {
        this.rCPA = rCPA;
    }

    @SerializedName("RCPA")
    @Expose
    private String rCPA;
    @SerializedName("Brand Name")
    @Expose
    private String brandName;
    /**
     * This key holds a slash and a space and must be copied exactly for binding to work.
     */
    @SerializedName("Pages/Time Spent")
    @Expose
    private String pagesTimeSpent;
    @SerializedName("Samples")
    @Expose
    private String samples;
    @SerializedName("Inputs")
    @Expose
    private String inputs;
    @SerializedName("Orders")
    @Expose
    private String orders;
    @SerializedName("Feedback")
    @Expose
    private String feedback;
    @SerializedName("Action Points")
    @Expose
    private String actionPoints;
    @SerializedName("Campaign")
    @Expose
    private String campaign;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getPagesTimeSpent() {
        return pagesTimeSpent;
    }

    public void setPagesTimeSpent(String pagesTimeSpent) {
        this.pagesTimeSpent = pagesTimeSpent;
    }

    public String getSamples() {
        return samples;
    }

    public void setSamples(String samples) {
        this.samples = samples;
    }

    public String getInputs() {
        return inputs;
    }

    public void setInputs(String inputs) {
        this.inputs = inputs;
    }

    public String getOrders() {
        return orders;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getActionPoints() {
        return actionPoints;
    }

    public void setActionPoints(String actionPoints) {
        this.actionPoints = actionPoints;
    }

    public String getCampaign() {
        return campaign;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public String getRCPA() {
        return rCPA;
    }

    public void setRCPA(String rCPA) {
        this.rCPA = rCPA;
    }

}

/*
 * This is a plain Serializable holder with getters and setters only, and every value is kept as
 * text. Serializable lets it be passed in extras. That works only if the nested photo list and its
 * HistoryPhotoSignResponseDO elements can be serialized too.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo;

import java.io.Serializable;
import java.util.List;

/**
 * One campaign activity of a history entry, with its status, comments and photos.
 */
public class HistoryCampaignActivityDO implements Serializable {
    /**
     * act_not_done is free text, so no yes/no value is enforced here.
     */
    private String act_not_done;
    private String activity;
    private String activity_desc;
    private String activity_name;
    private String brand;
    private String camp_name;
    private String camp_status;
    /**
     * The campaign id is kept as text, so leading zeros survive.
     */
    private String campaignId;
    private String comments;
    /**
     * The list is stored as given, not copied, and may be null. Callers should check it before
     * iterating.
     */
    private List<HistoryPhotoSignResponseDO> historyPhotoSignRespDOList;

    public String getAct_not_done() {
        return act_not_done;
    }

    public void setAct_not_done(String act_not_done) {
        this.act_not_done = act_not_done;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getActivity_desc() {
        return activity_desc;
    }

    public void setActivity_desc(String activity_desc) {
        this.activity_desc = activity_desc;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCamp_name() {
        return camp_name;
    }

    public void setCamp_name(String camp_name) {
        this.camp_name = camp_name;
    }

    public String getCamp_status() {
        return camp_status;
    }

    public void setCamp_status(String camp_status) {
        this.camp_status = camp_status;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * This returns the same list instance that was set, so edits to it change this object.
     */
    public List<HistoryPhotoSignResponseDO> getHistoryPhotoSignRespDOList() {
        return historyPhotoSignRespDOList;
    }

    public void setHistoryPhotoSignRespDOList(List<HistoryPhotoSignResponseDO> historyPhotoSignRespDOList) {
        this.historyPhotoSignRespDOList = historyPhotoSignRespDOList;
    }
}

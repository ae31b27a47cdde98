/*
 * Gson binding for the whole short history payload. It binds five JSON arrays (Comments, Summary,
 * Other_Activity, Other_Sign and Joint Work), each to a list of the matching entry class. Every
 * list starts empty, so a new instance or a payload that omits a key yields an empty list rather
 * than null. A setter given null replaces it. Getters return the stored list itself and setters
 * keep the passed reference, so changes made through either side are shared.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.short_history_pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ShortHistoryResponseDO {

    @SerializedName("Comments")
    @Expose
    private List<HistoryCommentDO> comments = new ArrayList<HistoryCommentDO>();
    @SerializedName("Summary")
    @Expose
    private List<HistorySummaryDetailsDO> summary = new ArrayList<HistorySummaryDetailsDO>();
    @SerializedName("Other_Activity")
    @Expose
    private List<HistoryOtherActivityDO> otherActivity = new ArrayList<HistoryOtherActivityDO>();
    /**
     * Typed as Object, so Gson fills it with generic values such as maps, lists, strings and
     * doubles rather than a dedicated entry class.
     */
    @SerializedName("Other_Sign")
    @Expose
    private List<Object> otherSign = new ArrayList<Object>();
    @SerializedName("Joint Work")
    @Expose
    private List<HistoryJointWorkDO> jointWork = new ArrayList<HistoryJointWorkDO>();

    public List<HistoryCommentDO> getComments() {
        return comments;
    }

    public void setComments(List<HistoryCommentDO> comments) {
        this.comments = comments;
    }

    public List<HistorySummaryDetailsDO> getSummary() {
        return summary;
    }

    public void setSummary(List<HistorySummaryDetailsDO> summary) {
        this.summary = summary;
    }

    public List<HistoryOtherActivityDO> getOtherActivity() {
        return otherActivity;
    }

    public void setOtherActivity(List<HistoryOtherActivityDO> otherActivity) {
        this.otherActivity = otherActivity;
    }

    public List<Object> getOtherSign() {
        return otherSign;
    }

    public void setOtherSign(List<Object> otherSign) {
        this.otherSign = otherSign;
    }

    public List<HistoryJointWorkDO> getJointWork() {
        return jointWork;
    }

    public void setJointWork(List<HistoryJointWorkDO> jointWork) {
        this.jointWork = jointWork;
    }

}

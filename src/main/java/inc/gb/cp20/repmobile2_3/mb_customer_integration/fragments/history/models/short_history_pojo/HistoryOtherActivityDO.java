/*
 * Gson binding for one other-activity entry, holding a name and a description read from
 * ACTIVITY_NAME and ACTIVITY_DESC.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.short_history_pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HistoryOtherActivityDO {
    @SerializedName("ACTIVITY_NAME")
    @Expose
    private String ACTIVITY_NAME;

    /**
     * Either field stays null when its key is missing, so either getter can return null.
     */
    @SerializedName("ACTIVITY_DESC")
    @Expose
    private String ACTIVITY_DESC;

    public String getACTIVITY_NAME() {
        return ACTIVITY_NAME;
    }

    public void setACTIVITY_NAME(String ACTIVITY_NAME) {
        this.ACTIVITY_NAME = ACTIVITY_NAME;
    }

    public String getACTIVITY_DESC() {
        return ACTIVITY_DESC;
    }

    public void setACTIVITY_DESC(String ACTIVITY_DESC) {
        this.ACTIVITY_DESC = ACTIVITY_DESC;
    }

}

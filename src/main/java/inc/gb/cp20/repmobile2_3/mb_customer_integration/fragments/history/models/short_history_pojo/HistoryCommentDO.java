/*
 * Gson binding for one comment entry, mapping the JSON keys COMMENTS and JW_COUNT onto String
 * fields; each stays null when its key is absent.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.short_history_pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HistoryCommentDO {

    @SerializedName("COMMENTS")
    @Expose
    private String COMMENTS;
    /**
     * Kept as text, so any numeric use must parse it first.
     */
    @SerializedName("JW_COUNT")
    @Expose
    private String JW_COUNT;

    public String getCOMMENTS() {
        return COMMENTS;
    }

    public void setCOMMENTS(String COMMENTS) {
        this.COMMENTS = COMMENTS;
    }

    public String getJW_COUNT() {
        return JW_COUNT;
    }

    public void setJW_COUNT(String JW_COUNT) {
        this.JW_COUNT = JW_COUNT;
    }

}

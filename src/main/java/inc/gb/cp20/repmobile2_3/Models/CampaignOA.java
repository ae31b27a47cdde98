/*
 * Serializable pair of free-text strings with plain getters and setters. Both values are unchecked
 * and stay null until they are set.
 */
package inc.gb.cp20.repmobile2_3.Models;

import java.io.Serializable;

/**
 * An "other activity" of a campaign: a name and a free-text description. Held in
 * TBCAMPAIGN.otherActivities, so it travels with it when serialized.
 */
public class CampaignOA implements Serializable {

    private String actName;
    /**
     * No length limit, trimming or empty check is applied here.
     */
    private String actDesc;

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public String getActDesc() {
        return actDesc;
    }

    public void setActDesc(String actDesc) {
        this.actDesc = actDesc;
    }
}

/*
 * Plain holder whose six fields have getters and setters with no checks. A screen can fill the
 * photo fields only for the activities that need them, and the rest stay null.
 */
package inc.gb.cp20.repmobile2_3.Models;

import java.io.Serializable;

/**
 * An activity of a campaign (code and name) and whether it was done; for photos also the
 * stored image path with its title and description. Held in TBCAMPAIGN.activities, so it travels
 * with it when serialized.
 */
public class CampaignActivity implements Serializable {

    private String actCode;
    private String actName;
    /**
     * A primitive, so a new activity starts as false, meaning not done, until setChecked(true) is
     * called.
     */
    private boolean checked;
    /**
     * Only the path string is stored, not the image. Serializing this object therefore carries the
     * path but not the photo, and reading it back needs the file still present at that path.
     */
    private String actualImagePath;
    private String titleText;
    private String descriptionText;

    public String getActCode() {
        return actCode;
    }

    public void setActCode(String actCode) {
        this.actCode = actCode;
    }

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getActualImagePath() {
        return actualImagePath;
    }

    public void setActualImagePath(String actualImagePath) {
        this.actualImagePath = actualImagePath;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }
}

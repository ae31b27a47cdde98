/*
 * Holds one campaign row that Gson maps from the @Expose fields by serialized name, plus
 * client-side state: EntryNo, the image count, the activity lists, comment, status, flag and
 * taggedStatus. A Gson that excludes fields without @Expose leaves that state at its field
 * defaults. The dates stay as text with no parsing or range check. Serializable lets an instance
 * travel whole through Java serialization.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TBCAMPAIGN implements Serializable {

    private String EntryNo;
    @Expose
    @SerializedName("CAMP_CODE")
    private String CAMP_CODE;
    @Expose
    @SerializedName("CAMP_NAME")
    private String CAMP_NAME;
    @Expose
    @SerializedName("BRANDNAME")
    private String BRANDNAME;
    @Expose
    @SerializedName("ACT_CODE")
    private String ACT_CODE;
    @Expose
    @SerializedName("ACT_NAME")
    private String ACT_NAME;
    @Expose
    @SerializedName("FRMDATE")
    private String FRMDATE;
    @Expose
    @SerializedName("TODATE")
    private String TODATE;
    @Expose
    @SerializedName("KEY_COL")
    private String KEY_COL;
    @Expose
    @SerializedName("OPRTN")
    private String OPRTN;
    @Expose
    @SerializedName("BRANDCODE")
    private String BRANDCODE;
    private String CAMP_IMAGECOUNT;
    /**
     * Both lists start empty, so the getters return a usable list until a setter replaces it,
     * possibly with null, as the getters have no null guard.
     */
    ArrayList<CampaignActivity> activities = new ArrayList<>();
    ArrayList<CampaignOA> otherActivities = new ArrayList<>();

    /**
     * comment starts null while status starts "", so callers must handle both for an untouched
     * campaign.
     */
    String comment;
    String status = "";
    /**
     * Defaults to "2" and taggedStatus to "0". Both are text, so compare them as strings, not
     * numbers.
     */
    String flag = "2";
    private String taggedStatus = "0";

    public TBCAMPAIGN() {
    }

    /**
     * Sets nine exposed fields but not BRANDCODE, which stays null. The client-side fields keep
     * their initializers, for example flag "2" and empty activity lists.
     */
    public TBCAMPAIGN(String CAMP_CODE, String CAMP_NAME, String BRANDNAME, String ACT_CODE, String ACT_NAME, String FRMDATE, String TODATE, String KEY_COL, String OPRTN) {
        this.CAMP_CODE = CAMP_CODE;
        this.CAMP_NAME = CAMP_NAME;
        this.BRANDNAME = BRANDNAME;
        this.ACT_CODE = ACT_CODE;
        this.ACT_NAME = ACT_NAME;
        // The dates are stored verbatim. Nothing here checks that FRMDATE is on or before TODATE.
        this.FRMDATE = FRMDATE;
        this.TODATE = TODATE;
        this.KEY_COL = KEY_COL;
        this.OPRTN = OPRTN;
    }

    public String getCAMP_CODE() {
        return CAMP_CODE;
    }

    public void setCAMP_CODE(String CAMP_CODE) {
        this.CAMP_CODE = CAMP_CODE;
    }

    public String getCAMP_NAME() {
        return CAMP_NAME;
    }

    public void setCAMP_NAME(String CAMP_NAME) {
        this.CAMP_NAME = CAMP_NAME;
    }

    public String getBRANDNAME() {
        return BRANDNAME;
    }

    public void setBRANDNAME(String BRANDNAME) {
        this.BRANDNAME = BRANDNAME;
    }

    public String getACT_CODE() {
        return ACT_CODE;
    }

    public void setACT_CODE(String ACT_CODE) {
        this.ACT_CODE = ACT_CODE;
    }

    public String getACT_NAME() {
        return ACT_NAME;
    }

    public void setACT_NAME(String ACT_NAME) {
        this.ACT_NAME = ACT_NAME;
    }

    public String getFRMDATE() {
        return FRMDATE;
    }

    public void setFRMDATE(String FRMDATE) {
        this.FRMDATE = FRMDATE;
    }

    public String getTODATE() {
        return TODATE;
    }

    public void setTODATE(String TODATE) {
        this.TODATE = TODATE;
    }

    public String getKEY_COL() {
        return KEY_COL;
    }

    public void setKEY_COL(String KEY_COL) {
        this.KEY_COL = KEY_COL;
    }

    public String getOPRTN() {
        return OPRTN;
    }

    public void setOPRTN(String OPRTN) {
        this.OPRTN = OPRTN;
    }

    public ArrayList<CampaignActivity> getActivities() {
        return activities;
    }

    public void setActivities(ArrayList<CampaignActivity> activities) {
        this.activities = activities;
    }

    public ArrayList<CampaignOA> getOtherActivities() {
        return otherActivities;
    }

    public void setOtherActivities(ArrayList<CampaignOA> otherActivities) {
        this.otherActivities = otherActivities;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBRANDCODE() {
        return BRANDCODE;
    }

    public void setBRANDCODE(String BRANDCODE) {
        this.BRANDCODE = BRANDCODE;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getTaggedStatus() {
        return taggedStatus;
    }

    public void setTaggedStatus(String taggedStatus) {
        this.taggedStatus = taggedStatus;
    }

    public String getEntryNo() {
        return EntryNo;
    }

    public void setEntryNo(String entryNo) {
        this.EntryNo = entryNo;
    }

    public String getCAMP_IMAGECOUNT() {
        return CAMP_IMAGECOUNT;
    }

    public void setCAMP_IMAGECOUNT(String CAMP_IMAGECOUNT) {
        this.CAMP_IMAGECOUNT = CAMP_IMAGECOUNT;
    }
}

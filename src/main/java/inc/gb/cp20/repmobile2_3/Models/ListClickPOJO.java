/*
 * Holds customer, category, thumbnail, index, plan date, patch, territory, TASKFORCE, REPGEOCODE
 * and BU strings, plus two flags. Every string starts empty and both flags start false, so an
 * unset value reads as an empty string rather than null, unless a caller passes null to a setter.
 */
package inc.gb.cp20.repmobile2_3.Models;

public class ListClickPOJO {
    private String customer_id = "";
    private String customer_name = "";
    private String category_code = "";
    private String category_name = "";
    private String thumbnail_category = "";

    /**
     * index is a string, not an int, so any numeric use needs parsing first.
     */
    private String index = "";
    private String planDate = "";

    private String patch = "";
    private String TERRITORYCODE = "";

    private String TASKFORCE = "";
    private String REPGEOCODE = "";
    private String BU = "";

    /**
     * The field is named isRemoteDetailing while the accessors are isRemoteDetailing() and
     * setRemoteDetailing(). A bean-style reader derives the property name remoteDetailing from
     * them, but a field-based mapper such as Gson would use isRemoteDetailing.
     */
    private boolean isRemoteDetailing = false;

    private boolean fromRehearse = false;

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCategory_code() {
        return category_code;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getThumbnail_category() {
        return thumbnail_category;
    }

    public void setThumbnail_category(String thumbnail_category) {
        this.thumbnail_category = thumbnail_category;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public String getPatch() {
        return patch;
    }

    public void setPatch(String patch) {
        this.patch = patch;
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

    public String getREPGEOCODE() {
        return REPGEOCODE;
    }

    public void setREPGEOCODE(String REPGEOCODE) {
        this.REPGEOCODE = REPGEOCODE;
    }

    public String getTERRITORYCODE() {
        return TERRITORYCODE;
    }

    public void setTERRITORYCODE(String TERRITORYCODE) {
        this.TERRITORYCODE = TERRITORYCODE;
    }

    public boolean isRemoteDetailing() {
        return isRemoteDetailing;
    }

    /**
     * Assigns the field without this. because the parameter name remoteDetailing differs from the
     * field name isRemoteDetailing.
     */
    public void setRemoteDetailing(boolean remoteDetailing) {
        isRemoteDetailing = remoteDetailing;
    }

    public boolean isFromRehearse() {
        return fromRehearse;
    }

    public void setFromRehearse(boolean fromRehearse) {
        this.fromRehearse = fromRehearse;
    }
}

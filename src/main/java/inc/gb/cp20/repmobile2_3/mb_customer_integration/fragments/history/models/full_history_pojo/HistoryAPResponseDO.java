/*
 * This is a plain Serializable holder filled through its setters, with no checks, defaults or
 * logic. Every value is kept as text, and the photos are a nested list. Serializable lets it
 * travel in Intent or Bundle extras. Serializing it then requires the list and its
 * HistoryPhotoSignResponseDO elements to be serializable as well.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo;

import java.io.Serializable;
import java.util.List;

/**
 * One action point of a history entry, with its status, brand, category and photos.
 */
public class HistoryAPResponseDO implements Serializable {
    /**
     * Unset fields stay null, and nothing here swaps them for empty text.
     */
    private String ap_status;
    private String assignCode;
    private String assignRole;
    private String brandCode;
    private String brandname;
    private String category;
    private String categoryCode;
    private String description;
    /**
     * new_flag is plain text, and its values are not checked here.
     */
    private String new_flag;
    /**
     * saleDate is a plain string, so no date format is parsed or enforced.
     */
    private String saleDate;
    /**
     * The list is stored as given, not copied, so later changes by the caller show through. It may
     * be null.
     */
    private List<HistoryPhotoSignResponseDO> historyPhotoSignRespDOList;

    public String getAp_status() {
        return ap_status;
    }

    public void setAp_status(String ap_status) {
        this.ap_status = ap_status;
    }

    public String getAssignCode() {
        return assignCode;
    }

    public void setAssignCode(String assignCode) {
        this.assignCode = assignCode;
    }

    public String getAssignRole() {
        return assignRole;
    }

    public void setAssignRole(String assignRole) {
        this.assignRole = assignRole;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNew_flag() {
        return new_flag;
    }

    public void setNew_flag(String new_flag) {
        this.new_flag = new_flag;
    }

    public String getSaleDate() {
        return saleDate;
    }

    public void setSaleDate(String saleDate) {
        this.saleDate = saleDate;
    }

    /**
     * This returns the stored list instance itself, which is null when it was never set.
     */
    public List<HistoryPhotoSignResponseDO> getHistoryPhotoSignRespDOList() {
        return historyPhotoSignRespDOList;
    }

    public void setHistoryPhotoSignRespDOList(List<HistoryPhotoSignResponseDO> historyPhotoSignRespDOList) {
        this.historyPhotoSignRespDOList = historyPhotoSignRespDOList;
    }
}

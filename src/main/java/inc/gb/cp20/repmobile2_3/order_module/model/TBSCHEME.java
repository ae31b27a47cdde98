/*
 * Holds one scheme's details as plain text values plus a single boolean flag, and passes them
 * through unchanged: setters store what they are given and getters return it, with no parsing,
 * validation or cross-field checks. Implementing Serializable lets a whole instance be written and
 * restored by Java serialization, so every field type added must itself be serializable.
 */
package inc.gb.cp20.repmobile2_3.order_module.model;

import java.io.Serializable;

public class TBSCHEME implements Serializable {

    /**
     * Every field starts as an empty string rather than null, so a getter on a field that was
     * never set returns "", and null comes back only if a caller passed null to a setter. Fields
     * without a modifier are package-private, so other classes in this package can read and write
     * them directly, bypassing the setters.
     */
    String schemeId = "";
    String schemeName = "";
    String schemeQty = "";
    String schemeAmt = "";
    String startDate = "";
    String ednDate = "";
    String discountInPer = "";
    String discountAmount = "";
    String code = "";
    boolean isFreeFlag = false;
    String schemeType = "";
    String profit = "";
    String discountType = "";
    private String schemeDescription = "";
    private String skuName = "";

    public String getSchemeId() {
        return schemeId;
    }

    public void setSchemeId(String schemeId) {
        this.schemeId = schemeId;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public String getSchemeQty() {
        return schemeQty;
    }

    public void setSchemeQty(String schemeQty) {
        this.schemeQty = schemeQty;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEdnDate() {
        return ednDate;
    }

    public void setEdnDate(String ednDate) {
        this.ednDate = ednDate;
    }

    public String getDiscountInPer() {
        return discountInPer;
    }

    public void setDiscountInPer(String discountInPer) {
        this.discountInPer = discountInPer;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Java-bean naming makes this property freeFlag: the getter is isFreeFlag and the setter
     * setFreeFlag, while the field itself keeps the name isFreeFlag.
     */
    public boolean isFreeFlag() {
        return isFreeFlag;
    }

    public void setFreeFlag(boolean freeFlag) {
        isFreeFlag = freeFlag;
    }

    public String getSchemeType() {
        return schemeType;
    }

    public void setSchemeType(String schemeType) {
        this.schemeType = schemeType;
    }

    public String getSchemeAmt() {
        return schemeAmt;
    }

    public void setSchemeAmt(String schemeAmt) {
        this.schemeAmt = schemeAmt;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getSchemeDescription() {
        return schemeDescription;
    }

    public void setSchemeDescription(String schemeDescription) {
        this.schemeDescription = schemeDescription;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }
}

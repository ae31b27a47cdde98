/*
 * Holds one competitor entry as a mutable bean: a brand code and name, an SKU code, a competitor
 * brand code and name, a second set of brand, SKU and company names, three quantity strings and
 * two flags. Every String field starts as an empty string, so getters return "" rather than null
 * unless a setter stores null. The class is Serializable so that RCPADataModel, which keeps a list
 * of these and is itself Serializable, can be serialized with its list.
 */
package inc.gb.cp20.repmobile2_3.Models;

import java.io.Serializable;

public class RCPACompetitorModel implements Serializable {
    private String brandCode = "";
    private String skuCode = "";
    private String brandName = "";
    private String competitorBrandCode = "";
    private String competitorBrandName = "";
    private String ulBrandName = "";
    private String ulSkuName = "";
    private String ulCompanyName = "";
    /**
     * Quantities are kept as text, not numbers. The default is an empty string, so callers must
     * handle "" before parsing a quantity as a number.
     */
    private String qty = "";
    /**
     * tempQty and previousQty are stored beside qty, but nothing in this class copies values
     * between the three. Any syncing among them has to happen in the calling code.
     */
    private String tempQty = "";
    private String previousQty = "";
    /**
     * Both flags default to false, and their setters write them independently. Nothing stops
     * isManualEntry and isAutoPopulate from being true at the same time.
     */
    private boolean isManualEntry = false;
    private boolean isAutoPopulate = false;

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }


    public String getCompetitorBrandCode() {
        return competitorBrandCode;
    }

    public void setCompetitorBrandCode(String competitorBrandCode) {
        this.competitorBrandCode = competitorBrandCode;
    }

    public String getCompetitorBrandName() {
        return competitorBrandName;
    }

    public void setCompetitorBrandName(String competitorBrandName) {
        this.competitorBrandName = competitorBrandName;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getUlSkuName() {
        return ulSkuName;
    }

    public void setUlSkuName(String ulSkuName) {
        this.ulSkuName = ulSkuName;
    }

    public String getUlCompanyName() {
        return ulCompanyName;
    }

    public void setUlCompanyName(String ulCompanyName) {
        this.ulCompanyName = ulCompanyName;
    }

    public boolean isAutoPopulate() {
        return isAutoPopulate;
    }

    public void setAutoPopulate(boolean autoPopulate) {
        isAutoPopulate = autoPopulate;
    }

    public String getUlBrandName() {
        return ulBrandName;
    }

    public void setUlBrandName(String ulBrandName) {
        this.ulBrandName = ulBrandName;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getTempQty() {
        return tempQty;
    }

    public void setTempQty(String tempQty) {
        this.tempQty = tempQty;
    }

    public String getPreviousQty() {
        return previousQty;
    }

    public void setPreviousQty(String previousQty) {
        this.previousQty = previousQty;
    }

    public boolean isManualEntry() {
        return isManualEntry;
    }

    public void setManualEntry(boolean manualEntry) {
        isManualEntry = manualEntry;
    }
}

/*
 * This is a plain holder with getters and setters only. Unlike the other history types here it is
 * not Serializable, so it cannot be put into extras as a Serializable.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo;

/**
 * One sample (or input/order) row of a history entry: brand, SKU, quantity and amount as text.
 */
public class HistorySampleResponseDO {
    private String brandCode;
    private String skuCode;
    private String sku_name;
    /**
     * Quantity and amount are text, so nothing numeric is checked, e.g. "2" and "2.0" both stay
     * exactly as given.
     */
    private String quantity;
    private String amount;

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}

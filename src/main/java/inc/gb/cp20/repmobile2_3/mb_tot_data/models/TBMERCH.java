/*
 * Serializable row of shelf, SKU and pCode fields, a from/to date pair, and SKU quantity and count
 * as strings, plus a numeric quantity. Every string field starts as an empty string rather than
 * null. setSkuQty is the one setter with a side effect: it also parses the text into the long
 * quantity, keeping the two in step. setQuantity alone changes only the number.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.models;

import java.io.Serializable;

public class TBMERCH implements Serializable {
    private String shelfId = "";
    private String shelfText = "";
    private String pCode = "";
    private String skuId = "";
    private String skuName = "";
    private String to_date = "";
    private String from_date = "";
    private String skuQty = "";
    private String skuCount = "";
    /**
     * Numeric copy of skuQty; stays 0 until setSkuQty or setQuantity is called.
     */
    private long quantity = 0;

    public String getShelfId() {
        return shelfId;
    }

    public void setShelfId(String shelfId) {
        this.shelfId = shelfId;
    }

    public String getShelfText() {
        return shelfText;
    }

    public void setShelfText(String shelfText) {
        this.shelfText = shelfText;
    }

    public String getpCode() {
        return pCode;
    }

    public void setpCode(String pCode) {
        this.pCode = pCode;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getTo_date() {
        return to_date;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public String getFrom_date() {
        return from_date;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public String getSkuQty() {
        return skuQty;
    }

    public void setSkuQty(String skuQty) {
        this.skuQty = skuQty;
        // A null skuQty is stored, but quantity keeps its previous value.
        if(skuQty!=null)
            setQuantity(Integer.parseInt(skuQty.equalsIgnoreCase("")?"0":skuQty));
    }

    public String getSkuCount() {
        return skuCount;
    }

    public void setSkuCount(String skuCount) {
        this.skuCount = skuCount;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }
}

/*
 * Plain holder of seven text values tied to a scheme id and a SKU code: free quantity, slab, slab
 * quantity, price and multiple. Every field defaults to "", and the accessors only read or write,
 * so numbers stay unparsed and no setter checks or converts input.
 */
package inc.gb.cp20.repmobile2_3.order_module.model;

public class TBFREEQTY {

    /**
     * Fields are package-private, so code in this package can bypass the setters; a null passed to
     * any setter is returned as null by its getter.
     */
    String schemeId = "";
    String freeQty = "";
    String skuCode = "";
    String slab = "";
    String slabQty = "";
    String price = "";
    String multiple = "";

    public String getSchemeId() {
        return schemeId;
    }

    public void setSchemeId(String schemeId) {
        this.schemeId = schemeId;
    }

    public String getFreeQty() {
        return freeQty;
    }

    public void setFreeQty(String freeQty) {
        this.freeQty = freeQty;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getSlab() {
        return slab;
    }

    public void setSlab(String slab) {
        this.slab = slab;
    }

    public String getSlabQty() {
        return slabQty;
    }

    public void setSlabQty(String slabQty) {
        this.slabQty = slabQty;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }
}

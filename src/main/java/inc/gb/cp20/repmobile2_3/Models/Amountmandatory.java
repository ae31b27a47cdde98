/*
 * Holds amount and quantity entry settings as plain Strings, with accessors that only read or
 * assign them.
 */
package inc.gb.cp20.repmobile2_3.Models;

public class Amountmandatory {
    /**
     * The four counts start as the text "0", so code parsing them before any setter runs gets
     * zero, not null; being package-private, these fields can also be assigned directly by classes
     * in this package, bypassing the setters.
     */
    String amtMandatoryCount = "0", qtyMandatoryCount = "0", qtyMandatorySkuCount = "0",
            amtMandatorySkuCount = "0";
    /**
     * Stay null until set, unlike the counts.
     */
    String qtyVisible, amtVisible;
    String amtMaxlength;

    public String getAmtMandatoryCount() {
        return amtMandatoryCount;
    }

    public void setAmtMandatoryCount(String amtMandatoryCount) {
        this.amtMandatoryCount = amtMandatoryCount;
    }

    public String getQtyMandatoryCount() {
        return qtyMandatoryCount;
    }

    public void setQtyMandatoryCount(String qtyMandatoryCount) {
        this.qtyMandatoryCount = qtyMandatoryCount;
    }

    public String getQtyMandatorySkuCount() {
        return qtyMandatorySkuCount;
    }

    public void setQtyMandatorySkuCount(String qtyMandatorySkuCount) {
        this.qtyMandatorySkuCount = qtyMandatorySkuCount;
    }

    public String getAmtMandatorySkuCount() {
        return amtMandatorySkuCount;
    }

    public void setAmtMandatorySkuCount(String amtMandatorySkuCount) {
        this.amtMandatorySkuCount = amtMandatorySkuCount;
    }

    public String getQtyVisible() {
        return qtyVisible;
    }

    public void setQtyVisible(String qtyVisible) {
        this.qtyVisible = qtyVisible;
    }

    public String getAmtVisible() {
        return amtVisible;
    }

    public void setAmtVisible(String amtVisible) {
        this.amtVisible = amtVisible;
    }

    public String getAmtMaxlength() {
        return amtMaxlength;
    }

    public void setAmtMaxlength(String amtMaxlength) {
        this.amtMaxlength = amtMaxlength;
    }
}

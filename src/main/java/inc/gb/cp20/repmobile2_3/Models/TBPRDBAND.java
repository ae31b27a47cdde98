/*
 * Holds one SKU price row: code, name, price and band code, plus a selected flag and quantity,
 * total, previous-quantity and MRP strings. Every value except isSelected is a String. The setters
 * store what they receive without computing anything, so TOTAL changes only when setTOTAL is
 * called.
 */
package inc.gb.cp20.repmobile2_3.Models;

import java.io.Serializable;

public class TBPRDBAND  implements Serializable {

    String SKUCODE = "";
    String SKUNAME = "";
    String PRICE = "";
    String BANDCODE = "";

    public String getSKUNAME() {
        return SKUNAME;
    }

    public void setSKUNAME(String SKUNAME) {
        this.SKUNAME = SKUNAME;
    }

    public String getSKUCODE() {
        return SKUCODE;
    }

    public void setSKUCODE(String SKUCODE) {
        this.SKUCODE = SKUCODE;
    }

    public String getPRICE() {
        return PRICE;
    }

    public void setPRICE(String PRICE) {
        this.PRICE = PRICE;
    }

    public String getBANDCODE() {
        return BANDCODE;
    }

    public void setBANDCODE(String BANDCODE) {
        this.BANDCODE = BANDCODE;
    }

    boolean isSelected = false;
    String QUANTITY = "";
    /**
     * TOTAL starts as "0.0" rather than "". Parsing it as a number before any setTOTAL call
     * therefore gives 0.0, whereas Double.parseDouble on the empty QUANTITY or PRICE defaults
     * throws NumberFormatException.
     */
    String TOTAL = "0.0"; String PREVIOUS_QUANTITY = "";
    String MRP = "";

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getQUANTITY() {
        return QUANTITY;
    }

    public void setQUANTITY(String QUANTITY) {
        this.QUANTITY = QUANTITY;
    }

    public String getTOTAL() {
        return TOTAL;
    }

    public void setTOTAL(String TOTAL) {
        this.TOTAL = TOTAL;
    }

    public String getPREVIOUS_QUANTITY() {
        return PREVIOUS_QUANTITY;
    }

    public void setPREVIOUS_QUANTITY(String PREVIOUS_QUANTITY) {
        this.PREVIOUS_QUANTITY = PREVIOUS_QUANTITY;
    }

    public String getMRP() {
        return MRP;
    }

    public void setMRP(String MRP) {
        this.MRP = MRP;
    }
}

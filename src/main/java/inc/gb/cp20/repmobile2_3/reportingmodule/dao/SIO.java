/*
 * Holds one brand or SKU entry: codes and names, integer quantity and amount with text display
 * forms, balances, statuses, checked and selected flags, expand state and a count-state enum. Most
 * members are plain accessors. getPrice and setPrice turn null or empty into "0.0", getSioHashMap
 * returns a fresh empty map when none is set, and setOrderQuantity also parses its text into
 * quantity.
 */
package inc.gb.cp20.repmobile2_3.reportingmodule.dao;

import java.io.Serializable;
import java.util.HashMap;

public class SIO implements Serializable {

    /**
     * No initializer, so brandCode and brandName start null; SIODialogListAdapter's filter calls
     * methods on both.
     */
    String brandCode;
    String brandName;
    /**
     * Numeric quantity, which setOrderQuantity keeps in step with the order text.
     */
    int quantity = 0;
    int amount = 0;
    /**
     * Display forms start as empty strings rather than null.
     */
    String displayQuantity = "";
    String displayAmount = "";
    String cust_type;
    String cust_code;
    String openingBalance = "";
    String brandCodeToCompare = "";
    String skuCode = "";
    String skuName = "";
    String EMAIL = "";
    String currentBalance = "";
    int oldQuantity = 0;
    /**
     * Both statuses start as the string "0".
     */
    String prev_status = "0";
    String curr_status = "0";
    String ADD_TO_MASTER = "";
    String price = "";
    /**
     * Toggled by SIODialogListAdapter on each checkbox tap and copied between lists by brand code
     * during filtering.
     */
    boolean checked;
    /**
     * Left null until set; the getter hides that from callers.
     */
    private HashMap<String, SIO> sioHashMap;
    /**
     * Public; SIODialogListAdapter sets it to the row position on each bind, so after filtering it
     * holds the filtered position.
     */
    public int originalIndex;
    private String COL16;
    private String FBSEQ;
    private boolean expand = false;
    private String orderQuantity = "";
    /**
     * Order amounts are kept as text, both starting at "0".
     */
    private String preAmountOrder = "0";
    private String updatedAmountOrder = "0";
    String sequence = "";

    public String getCOL16() {
        return COL16;
    }

    public void setCOL16(String COL16) {
        this.COL16 = COL16;
    }

    public String getFBSEQ() {
        return FBSEQ;
    }

    public void setFBSEQ(String FBSEQ) {
        this.FBSEQ = FBSEQ;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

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

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getCust_type() {
        return cust_type;
    }

    public void setCust_type(String cust_type) {
        this.cust_type = cust_type;
    }

    public String getCust_code() {
        return cust_code;
    }

    public void setCust_code(String cust_code) {
        this.cust_code = cust_code;
    }

    public String getOpeningBalance() {
        return openingBalance;
    }

    public void setOpeningBalance(String openingBalance) {
        this.openingBalance = openingBalance;
    }

    public String getBrandCodeToCompare() {
        return brandCodeToCompare;
    }

    public void setBrandCodeToCompare(String brandCodeToCompare) {
        this.brandCodeToCompare = brandCodeToCompare;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
    }

    public int getOldQuantity() {
        return oldQuantity;
    }

    public void setOldQuantity(int oldQuantity) {
        this.oldQuantity = oldQuantity;
    }

    public String getPrev_status() {
        return prev_status;
    }

    public void setPrev_status(String prev_status) {
        this.prev_status = prev_status;
    }

    public String getCurr_status() {
        return curr_status;
    }

    public void setCurr_status(String curr_status) {
        this.curr_status = curr_status;
    }

    public String getADD_TO_MASTER() {
        return ADD_TO_MASTER;
    }

    public void setADD_TO_MASTER(String ADD_TO_MASTER) {
        this.ADD_TO_MASTER = ADD_TO_MASTER;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getDisplayQuantity() {
        return displayQuantity;
    }

    public void setDisplayQuantity(String displayQuantity) {
        this.displayQuantity = displayQuantity;
    }

    public String getDisplayAmount() {
        return displayAmount;
    }

    public void setDisplayAmount(String displayAmount) {
        this.displayAmount = displayAmount;
    }

    public String getPrice() {
        // Null and "" both read as "0.0"; equalsIgnoreCase("") is only an emptiness test here, and
        // a string of spaces passes through unchanged.
        if (price == null || price.equalsIgnoreCase("")) {
            return "0.0";
        } else
            return price;
    }

    public void setPrice(String price) {
        // Normalises on write too; the getter still needs its guard because the field starts as
        // "".
        if (price == null || price.equalsIgnoreCase("")) {
            this.price = "0.0";
        } else
            this.price = price;
    }

    public HashMap<String, SIO> getSioHashMap() {
        // When unset, returns a new empty map on each call, so entries put into it are not kept on
        // this object.
        return sioHashMap == null ? new HashMap<>() : sioHashMap;
    }

    public void setSioHashMap(HashMap<String, SIO> sioHashMap) {
        this.sioHashMap = sioHashMap;
    }

    /**
     * Count state for an entry; each object starts in IDLE.
     */
    public enum skuCountState {UPDATE, REMOVE, IDLE}

    private skuCountState state = skuCountState.IDLE;

    /**
     * Separate from checked; nothing in this class links the two flags.
     */
    private boolean isSelected;

    public String getPreAmountOrder() {
        return preAmountOrder;
    }

    public void setPreAmountOrder(String preAmountOrder) {
        this.preAmountOrder = preAmountOrder;
    }

    public String getUpdatedAmountOrder() {
        return updatedAmountOrder;
    }

    public void setUpdatedAmountOrder(String currOrderedAmt) {
        this.updatedAmountOrder = currOrderedAmt;
    }

    public String getOrderQuantity() {
        return orderQuantity;
    }

    public void setOrderQuantity(String orderQuantity) {
        this.orderQuantity = orderQuantity;
        // Parses the text into quantity: "12" sets 12, "" sets 0, and null leaves quantity
        // unchanged; text such as "1.5" throws NumberFormatException after orderQuantity has
        // already been stored.
        if (orderQuantity != null) {
            setQuantity(Integer.parseInt(orderQuantity.equalsIgnoreCase("") ? "0" : orderQuantity));

        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public skuCountState getState() {
        return state;
    }

    public void setState(skuCountState state) {
        this.state = state;

    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }
}

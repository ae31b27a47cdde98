/*
 * Holds one customer visit summary: name, in and out times, location, date, planned flag,
 * transaction id, pcode and comment, all as strings. It also carries an online flag and a selected
 * flag. Every string starts as "", so getters return an empty string rather than null unless a
 * setter stores null.
 */
package inc.gb.cp20.repmobile2_3.customer_integration.customer_history.short_history_pojo;

public class Customer {

    String customerName = "";

    /**
     * Times and the date are stored exactly as given. Nothing here parses or checks their format.
     */
    String inttime = "";

    String outTime = "";

    String custLocation = "";

    String txnDate = "";

    String isPlanned = "";

    /**
     * The boolean field and its getter share the name isOnline, which Java allows because fields
     * and methods live in separate namespaces.
     */
    boolean isOnline = false;

    String transactionId = "";
    String pcode = "";

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Declared after its accessors. Instance initializers still run at construction, so getComment
     * returns "" before any setComment call.
     */
    String comment = "";

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }


    public String getIsPlanned() {
        return isPlanned;
    }

    public void setIsPlanned(String isPlanned) {
        this.isPlanned = isPlanned;
    }



    /**
     * Starts false, and only setSelected changes it.
     */
    boolean selected = false;

    public String getInttime() {
        return inttime;
    }

    public void setInttime(String inttime) {
        this.inttime = inttime;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public String getCustLocation() {
        return custLocation;
    }

    public void setCustLocation(String custLocation) {
        this.custLocation = custLocation;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getTxnDate() {
        return txnDate;
    }

    public void setTxnDate(String txnDate) {
        this.txnDate = txnDate;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

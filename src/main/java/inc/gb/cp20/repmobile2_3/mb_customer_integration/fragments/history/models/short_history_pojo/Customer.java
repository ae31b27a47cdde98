/*
 * Mutable holder for one customer entry in a history list. It has text fields for name, in and out
 * times, location, date, planned flag, comment, transaction id, pcode and session name, plus
 * online and selected flags. There are no Gson annotations and no logic: each getter returns its
 * field as last set. Every String field starts as "" and each boolean as false, so a fresh
 * instance returns no null until a setter is handed one.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.short_history_pojo;

public class Customer {

    String customerName="";
    String inttime="";
    String outTime="";
    String custLocation="";
    String txnDate="";
    /**
     * Kept as a String rather than a boolean, so callers compare text instead of testing a flag.
     */
    String isPlanned="";
    boolean isOnline=false;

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
     * Fields sit between the methods and are package-private, so classes in this package can read
     * or write them without going through the setters.
     */
    String comment="";
    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    String transactionId="";

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    String pcode="";

    public String getIsPlanned() {
        return isPlanned;
    }

    public void setIsPlanned(String isPlanned) {
        this.isPlanned = isPlanned;
    }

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

    boolean selected=false;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    String sessionName="";
}

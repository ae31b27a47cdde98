/*
 * Exposes four fields through getters only. attachVisible tells the row whether to show its
 * attachment marker, and the strings are returned as stored, null if never set.
 */
package inc.gb.cp20.repmobile2_3.mb_physiinet.Models;

/**
 * One row of a message list: customer, details, time and whether it has an attachment.
 */
public class PhyzzinetDetailsPOJO {

    private String custName;
    private String custDetails;
    private String dateTime;
    private boolean attachVisible;

    public String getCustName() {
        return custName;
    }

    public String getCustDetails() {
        return custDetails;
    }

    public String getDateTime() {
        return dateTime;
    }

    public boolean isAttachVisible() {
        return attachVisible;
    }
}

/*
 * Holds the consent-signature reply. ConsentActivity shows MESSAGE in a popup and, only when
 * STATUS is 2, stores ExpiryDate in TXNCONSENTCHECK for the party.
 */
package inc.gb.cp20.repmobile2_3.consent;

public class ConsentSignatureResponse {
    String MESSAGE;
    String STATUS;
    String ExpiryDate;

    public String getMESSAGE() {
        return MESSAGE;
    }

    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getExpiryDate() {
        return ExpiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.ExpiryDate = expiryDate;
    }
}

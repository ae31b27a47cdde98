/*
 * Plain pair of strings with getters and setters and no checks. A value the reply does not carry
 * stays null.
 */
package inc.gb.cp20.repmobile2_3.Models;

/**
 * A campaign tagged to a customer: its code and name.
 */
public class CampaignTagResponseObject {

    private String CCODE;
    private String CNAME;

    public String getCCODE() {
        return CCODE;
    }

    public void setCCODE(String CCODE) {
        this.CCODE = CCODE;
    }

    public String getCNAME() {
        return CNAME;
    }

    public void setCNAME(String CNAME) {
        this.CNAME = CNAME;
    }
}

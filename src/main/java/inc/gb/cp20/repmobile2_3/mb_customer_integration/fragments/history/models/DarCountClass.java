/*
 * Holds a single count value, RPTCNT, as an unchecked String with a getter and setter.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models;

public class DarCountClass {
    String RPTCNT;

    public String getRPTCNT() {
        return RPTCNT;
    }

    public void setRPTCNT(String rPTCNT) {
        this.RPTCNT = rPTCNT;
    }
}

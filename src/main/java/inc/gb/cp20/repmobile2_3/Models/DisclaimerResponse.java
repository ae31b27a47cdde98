/*
 * Getters only, so the three private fields can be filled only by reflection when the answer is
 * parsed. A key the answer lacks leaves its getter returning null.
 */
package inc.gb.cp20.repmobile2_3.Models;

/**
 * Answer of callGetDisclaimer: the disclaimer's code, its HTML text ("" when there is none)
 * and the label of its accept button.
 */
public class DisclaimerResponse {

    private String CODE;
    private String DATA;
    private String BUTTON;

    public String getCODE() {
        return CODE;
    }

    public String getDATA() {
        return DATA;
    }

    public String getBUTTON() {
        return BUTTON;
    }
}

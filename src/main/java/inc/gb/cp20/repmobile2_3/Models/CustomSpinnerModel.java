/*
 * Mutable pair of code and text with no checks. Two entries may share a code or a text, and either
 * value stays null until it is set.
 */
package inc.gb.cp20.repmobile2_3.Models;

/**
 * A spinner entry of the playlist screens: code and shown text.
 */
public class CustomSpinnerModel {

    private String spinnerCode;
    private String spinnerText;

    public String getSpinnerCode() {
        return spinnerCode;
    }

    public void setSpinnerCode(String spinnerCode) {
        this.spinnerCode = spinnerCode;
    }

    public String getSpinnerText() {
        return spinnerText;
    }

    public void setSpinnerText(String spinnerText) {
        this.spinnerText = spinnerText;
    }
}

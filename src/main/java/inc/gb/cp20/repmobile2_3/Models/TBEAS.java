/*
 * Holds four String values that are set one by one through setters, with no serialization
 * annotations. pcode, display and colorImpact have getters. sequence has only a setter, so Java
 * code can write it but cannot read it back.
 */
package inc.gb.cp20.repmobile2_3.Models;

/**
 * One customer badge from TBEAS: DISPLAY text, COLORIMPACT (a colour, or one worked out
 * from TBEASCOLOR by date), PCODE and SEQUENCE.
 */
public class TBEAS {

    private String pcode;
    private String sequence;
    private String display;
    private String colorImpact;

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getColorImpact() {
        return colorImpact;
    }

    public void setColorImpact(String colorImpact) {
        this.colorImpact = colorImpact;
    }
}

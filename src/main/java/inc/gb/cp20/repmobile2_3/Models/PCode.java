/*
 * Holds one string that is only set, and read back only by reflection when serialised.
 */
package inc.gb.cp20.repmobile2_3.Models;

/**
 * A customer code in the joint call reporting request.
 */
public class PCode {

    private String pcode;

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }
}

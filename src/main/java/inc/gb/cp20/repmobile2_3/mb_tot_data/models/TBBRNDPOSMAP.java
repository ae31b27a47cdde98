/*
 * Serializable record pairing a brand with one tag, keyed by KEY_COL and OPRTN, plus two fields
 * set after construction: a selectedparamcodes string and an ischecked flag. The six-argument
 * constructor fills only the brand, tag, key and operation fields and leaves selectedparamcodes
 * null. The no-argument constructor leaves all of those null.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.models;

import java.io.Serializable;

public class TBBRNDPOSMAP implements Serializable {
    String BRANDCODE;
    String BRANDNAME;
    String TAGCODE;
    String TAGNAME;
    String KEY_COL;
    String OPRTN;

    private String selectedparamcodes;
    /**
     * Boxed Boolean starting at false, so getIschecked returns false after either constructor;
     * setIschecked(null) makes it null, and unboxing it in a condition then throws
     * NullPointerException.
     */
    Boolean ischecked=false;

    /**
     * All six parameters are Strings, so swapping two of them compiles without complaint and fills
     * the wrong fields.
     */
    public TBBRNDPOSMAP(String BRANDCODE, String BRANDNAME, String TAGCODE, String TAGNAME, String KEY_COL, String OPRTN) {
        this.BRANDCODE = BRANDCODE;
        this.BRANDNAME = BRANDNAME;
        this.TAGCODE = TAGCODE;
        this.TAGNAME = TAGNAME;
        this.KEY_COL = KEY_COL;
        this.OPRTN = OPRTN;
    }

    public TBBRNDPOSMAP() {
    }

    public String getSelectedparamcodes() {
        return selectedparamcodes;
    }

    public void setSelectedparamcodes(String selectedparamcodes) {
        this.selectedparamcodes = selectedparamcodes;
    }

    public String getBRANDCODE() {
        return BRANDCODE;
    }

    public void setBRANDCODE(String BRANDCODE) {
        this.BRANDCODE = BRANDCODE;
    }

    public String getBRANDNAME() {
        return BRANDNAME;
    }

    public void setBRANDNAME(String BRANDNAME) {
        this.BRANDNAME = BRANDNAME;
    }

    public String getTAGCODE() {
        return TAGCODE;
    }

    public void setTAGCODE(String TAGCODE) {
        this.TAGCODE = TAGCODE;
    }

    public String getTAGNAME() {
        return TAGNAME;
    }

    public void setTAGNAME(String TAGNAME) {
        this.TAGNAME = TAGNAME;
    }

    public String getKEY_COL() {
        return KEY_COL;
    }

    public void setKEY_COL(String KEY_COL) {
        this.KEY_COL = KEY_COL;
    }

    public String getOPRTN() {
        return OPRTN;
    }

    public void setOPRTN(String OPRTN) {
        this.OPRTN = OPRTN;
    }

    public Boolean getIschecked() {
        return ischecked;
    }

    public void setIschecked(Boolean ischecked) {
        this.ischecked = ischecked;
    }
}

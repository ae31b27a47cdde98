/*
 * Describes one configurable field as plain strings and orders instances by their FIELDID text, so
 * a list of them can be sorted with the standard collection sort. The fields have no Gson
 * annotations and no access modifier, so classes in the same package can read or write them
 * directly as well as through the accessors.
 */
package inc.gb.cp20.repmobile2_3.Models;

public class TBFIELDCONFIG implements Comparable<TBFIELDCONFIG> {
    /**
     * Every string field starts as "" instead of null, so a getter returns null only after its
     * setter was passed null.
     */
    String SCREENID = "";
    String MODULEID = "";
    String MODULENAME = "";
    String PTYPE = "";
    String ACTIVITYCODE = "";
    String ROLECODE = "";
    String PARTYSUBTYPE = "";
    String MANDATORY = "";
    /**
     * Held as text; nothing in this class parses it as a number.
     */
    String MANDATORY_COUNT = "";
    String FIELDNAME = "";
    String FIELDDESC = "";
    String FIELDID = "";
    String FIELDCHAR = "";
    String FIELDDATATYPE = "";
    String VALIDATIONCHAR = "";
    String VISIBLE = "";
    String REGEX = "";
    String KEY_COL = "";
    String OPRTN = "";
    String SPECIALCHARS="";

    public String getREGEXCHARS() {
        return REGEXCHARS;
    }

    public void setREGEXCHARS(String REGEXCHARS) {
        this.REGEXCHARS = REGEXCHARS;
    }

    /**
     * Declared after its accessors, which Java permits; it starts as "" like the other fields.
     */
    String REGEXCHARS="";
    public String getOPRTN() {
        return OPRTN;
    }

    public void setOPRTN(String OPRTN) {
        this.OPRTN = OPRTN;
    }

    public String getSCREENID() {
        return SCREENID;
    }

    public void setSCREENID(String SCREENID) {
        this.SCREENID = SCREENID;
    }

    public String getMODULEID() {
        return MODULEID;
    }

    public void setMODULEID(String MODULEID) {
        this.MODULEID = MODULEID;
    }

    public String getMODULENAME() {
        return MODULENAME;
    }

    public void setMODULENAME(String MODULENAME) {
        this.MODULENAME = MODULENAME;
    }

    public String getPTYPE() {
        return PTYPE;
    }

    public void setPTYPE(String PTYPE) {
        this.PTYPE = PTYPE;
    }

    public String getACTIVITYCODE() {
        return ACTIVITYCODE;
    }

    public void setACTIVITYCODE(String ACTIVITYCODE) {
        this.ACTIVITYCODE = ACTIVITYCODE;
    }

    public String getROLECODE() {
        return ROLECODE;
    }

    public void setROLECODE(String ROLECODE) {
        this.ROLECODE = ROLECODE;
    }

    public String getPARTYSUBTYPE() {
        return PARTYSUBTYPE;
    }

    public void setPARTYSUBTYPE(String PARTYSUBTYPE) {
        this.PARTYSUBTYPE = PARTYSUBTYPE;
    }

    public String getMANDATORY() {
        return MANDATORY;
    }

    public void setMANDATORY(String MANDATORY) {
        this.MANDATORY = MANDATORY;
    }

    public String getMANDATORY_COUNT() {
        return MANDATORY_COUNT;
    }

    public void setMANDATORY_COUNT(String MANDATORY_COUNT) {
        this.MANDATORY_COUNT = MANDATORY_COUNT;
    }

    public String getFIELDNAME() {
        return FIELDNAME;
    }

    public void setFIELDNAME(String FIELDNAME) {
        this.FIELDNAME = FIELDNAME;
    }

    public String getFIELDDESC() {
        return FIELDDESC;
    }

    public void setFIELDDESC(String FIELDDESC) {
        this.FIELDDESC = FIELDDESC;
    }

    public String getFIELDID() {
        return FIELDID;
    }

    public void setFIELDID(String FIELDID) {
        this.FIELDID = FIELDID;
    }

    public String getFIELDCHAR() {
        return FIELDCHAR;
    }

    public void setFIELDCHAR(String FIELDCHAR) {
        this.FIELDCHAR = FIELDCHAR;
    }

    public String getFIELDDATATYPE() {
        return FIELDDATATYPE;
    }

    public void setFIELDDATATYPE(String FIELDDATATYPE) {
        this.FIELDDATATYPE = FIELDDATATYPE;
    }

    public String getVALIDATIONCHAR() {
        return VALIDATIONCHAR;
    }

    public void setVALIDATIONCHAR(String VALIDATIONCHAR) {
        this.VALIDATIONCHAR = VALIDATIONCHAR;
    }

    public String getVISIBLE() {
        return VISIBLE;
    }

    public void setVISIBLE(String VISIBLE) {
        this.VISIBLE = VISIBLE;
    }

    public String getREGEX() {
        return REGEX;
    }

    public void setREGEX(String REGEX) {
        this.REGEX = REGEX;
    }

    public String getKEY_COL() {
        return KEY_COL;
    }

    public void setKEY_COL(String KEY_COL) {
        this.KEY_COL = KEY_COL;
    }

    public String getSPECIALCHARS() { return SPECIALCHARS; }

    public void setSPECIALCHARS(String SPECIALCHARS) { this.SPECIALCHARS = SPECIALCHARS; }


    /**
     * Compares FIELDID values with String.compareTo, which works character by character rather
     * than numerically: "10" sorts before "9" because '1' (49) is lower than '9' (57), and "A"
     * sorts before "a". A null FIELDID on either side throws NullPointerException. Equal FIELDID
     * strings give 0, and Collections.sort, being stable, keeps such entries in their prior order.
     */
    @Override
    public int compareTo(TBFIELDCONFIG o) {
        return this.getFIELDID().compareTo(o.getFIELDID());
    }
}

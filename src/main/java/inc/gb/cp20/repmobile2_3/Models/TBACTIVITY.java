/*
 * Holds one activity row whose JSON keys map to fields through Gson's @SerializedName, with
 * @Expose marking the fields that a Gson built with excludeFieldsWithoutExposeAnnotation reads and
 * writes. The int sequence, DAYTYPE and the selection flag carry no @Expose, so such a Gson skips
 * them and callers fill them in. The static comparator sort orders rows by that int sequence. The
 * class is Serializable, so a whole instance can go through Java serialization.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Comparator;

public class TBACTIVITY implements Serializable {

    /**
     * Read only by the sort comparator and unrelated to the string SEQ. Since no JSON key fills
     * it, it stays 0 until setSequence is called, and rows never set all compare equal.
     */
    private int sequence;
    private String DAYTYPE;
    /**
     * These four fields start as "" rather than null. Gson builds instances through the no-arg
     * constructor, so the "" survives when the JSON omits the key.
     */
    @Expose
    @SerializedName("SIGNATURE_FLG")
    private String SIGNATURE_FLG = "";
    @Expose
    @SerializedName("PHOTO_FLG")
    private String PHOTO_FLG = "";
    @Expose
    @SerializedName("EMAIL_FLAG")
    private String EMAIL_FLAG = "";
    @Expose
    @SerializedName("EMAIL")
    private String EMAIL = "";
    /**
     * Sorts in ascending order by a three-way comparison rather than by subtracting, so large
     * values cannot overflow. For example, sequences 3 and 7 give -1, and 5 and 5 give 0, which
     * leaves equal rows in their existing order under a stable sort such as Collections.sort.
     */
    public static Comparator<TBACTIVITY> sort = new Comparator<TBACTIVITY>() {
        @Override
        public int compare(TBACTIVITY tbactivity, TBACTIVITY tbactivity1) {
            return tbactivity.getSequence() < tbactivity1.getSequence() ? -1
                    : (tbactivity.getSequence() == tbactivity1.getSequence() ? 0 : 1);
        }
    };
    private boolean isActivitySelected = false;
    @Expose
    @SerializedName("PTYPE")
    private String PTYPE;
    @Expose
    @SerializedName("ACTCODE")
    private String ACTCODE;
    @Expose
    @SerializedName("ACTNAME")
    private String ACTNAME;
    @Expose
    @SerializedName("KEY_COL")
    private String KEY_COL;
    @Expose
    @SerializedName("OPRTN")
    private String OPRTN;
    @Expose
    @SerializedName("MODULEID")
    private String MODULEID;
    /**
     * Held as text as received. The comparator does not read it.
     */
    @Expose
    @SerializedName("SEQ")
    private String SEQ;

    public TBACTIVITY() {
    }

    /**
     * Sets only five fields. MODULEID, SEQ and DAYTYPE stay null, the flag and email fields stay
     * "", and sequence stays 0.
     */
    public TBACTIVITY(String PTYPE, String ACTCODE, String ACTNAME, String KEY_COL, String OPRTN) {
        this.PTYPE = PTYPE;
        this.ACTCODE = ACTCODE;
        this.ACTNAME = ACTNAME;
        this.KEY_COL = KEY_COL;
        this.OPRTN = OPRTN;
    }

    public String getPTYPE() {
        return PTYPE;
    }

    public void setPTYPE(String PTYPE) {
        this.PTYPE = PTYPE;
    }

    public String getACTCODE() {
        return ACTCODE;
    }

    public void setACTCODE(String ACTCODE) {
        this.ACTCODE = ACTCODE;
    }

    public String getACTNAME() {
        return ACTNAME;
    }

    public void setACTNAME(String ACTNAME) {
        this.ACTNAME = ACTNAME;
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

    public String getMODULEID() {
        return MODULEID;
    }

    public void setMODULEID(String MODULEID) {
        this.MODULEID = MODULEID;
    }

    public String getSEQ() {
        return SEQ;
    }

    public void setSEQ(String SEQ) {
        this.SEQ = SEQ;
    }

    public boolean isActivitySelected() {
        return isActivitySelected;
    }

    public void setActivitySelected(boolean activitySelected) {
        isActivitySelected = activitySelected;
    }

    public String getPHOTO_FLG() {
        return PHOTO_FLG;
    }

    public void setPHOTO_FLG(String PHOTO_FLG) {
        this.PHOTO_FLG = PHOTO_FLG;
    }

    public String getSIGNATURE_FLG() {
        return SIGNATURE_FLG;
    }

    public void setSIGNATURE_FLG(String SIGNATURE_FLG) {
        this.SIGNATURE_FLG = SIGNATURE_FLG;
    }

    public String getEMAIL_FLAG() {
        return EMAIL_FLAG;
    }

    public void setEMAIL_FLAG(String EMAIL_FLAG) {
        this.EMAIL_FLAG = EMAIL_FLAG;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getDAYTYPE() {
        return DAYTYPE;
    }

    public void setDAYTYPE(String DAYTYPE) {
        this.DAYTYPE = DAYTYPE;
    }
}

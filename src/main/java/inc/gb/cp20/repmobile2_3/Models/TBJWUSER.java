/*
 * Represents a user row with twelve string values bound to JSON keys through Gson annotations, and
 * three boolean flags that carry no annotations. The class implements Serializable, so a whole
 * instance, flags included, can pass through Java serialization. Both constructors reset the flags
 * to false. Only the no-argument constructor also replaces every string with "".
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TBJWUSER implements Serializable{

    @SerializedName("REPCODE")
    @Expose
    private String REPCODE;

    @SerializedName("REPNAME")
    @Expose
    private String REPNAME;

    @SerializedName("ROLECODE")
    @Expose
    private String ROLECODE;

    @SerializedName("ROLENAME")
    @Expose
    private String ROLENAME;

    @SerializedName("DSGCODE")
    @Expose
    private String DSGCODE;

    @SerializedName("SALES_FLAG")
    @Expose
    private String SALES_FLAG;

    @SerializedName("EMAIL")
    @Expose
    private String EMAIL;

    @SerializedName("KEY_COL")
    @Expose
    private String KEY_COL;

    @SerializedName("OPRTN")
    @Expose
    private String OPRTN;

    @SerializedName("BU")
    @Expose
    private String BU;

    @SerializedName("TASKFORCE")
    @Expose
    private String TASKFORCE;

    @SerializedName("REPGEOCODE")
    @Expose
    private String REPGEOCODE;

    private boolean unlisted;

    private boolean save;

    /**
     * Its accessors are isSelected() and setSelected(), so bean-style tools see this as the
     * property "selected", while Gson, if it includes the field, uses the key "isSelected".
     */
    private boolean isSelected;

    /**
     * Gson calls this constructor before filling fields, so a key missing from the JSON leaves its
     * field as "" rather than null. For example, parsing {"REPCODE":"R1"} gives REPNAME "" and
     * save false.
     */
    public TBJWUSER(){
        REPCODE="";
        REPNAME="";
        ROLECODE="";
        ROLENAME="";
        DSGCODE="";
        SALES_FLAG="";
        EMAIL="";
        KEY_COL="";
        OPRTN="";
        BU="";
        TASKFORCE="";
        REPGEOCODE="";
        unlisted = false;
        save = false;
        isSelected = false;
    }

    /**
     * Sets the flags first, then copies each argument unchanged. A null argument stays null,
     * unlike the "" defaults of the no-argument constructor.
     */
    public TBJWUSER(String REPCODE, String REPNAME, String ROLECODE, String ROLENAME, String DSGCODE, String SALES_FLAG, String EMAIL, String KEY_COL, String OPRTN, String BU, String TASKFORCE, String REPGEOCODE) {
        unlisted = false;
        save = false;
        isSelected = false;
        this.REPCODE = REPCODE;
        this.REPNAME = REPNAME;
        this.ROLECODE = ROLECODE;
        this.ROLENAME = ROLENAME;
        this.DSGCODE = DSGCODE;
        this.SALES_FLAG = SALES_FLAG;
        this.EMAIL = EMAIL;
        this.KEY_COL = KEY_COL;
        this.OPRTN = OPRTN;
        this.BU = BU;
        this.TASKFORCE = TASKFORCE;
        this.REPGEOCODE = REPGEOCODE;
    }

    public String getOPRTN() {
        return OPRTN;
    }

    public void setOPRTN(String OPRTN) {
        this.OPRTN = OPRTN;
    }

    public String getREPCODE() {
        return REPCODE;
    }

    public void setREPCODE(String REPCODE) {
        this.REPCODE = REPCODE;
    }

    public String getREPNAME() {
        return REPNAME;
    }

    public void setREPNAME(String REPNAME) {
        this.REPNAME = REPNAME;
    }

    public String getROLECODE() {
        return ROLECODE;
    }

    public void setROLECODE(String ROLECODE) {
        this.ROLECODE = ROLECODE;
    }

    public String getROLENAME() {
        return ROLENAME;
    }

    public void setROLENAME(String ROLENAME) {
        this.ROLENAME = ROLENAME;
    }

    public String getDSGCODE() {
        return DSGCODE;
    }

    public void setDSGCODE(String DSGCODE) {
        this.DSGCODE = DSGCODE;
    }

    public String getSALES_FLAG() {
        return SALES_FLAG;
    }

    public void setSALES_FLAG(String SALES_FLAG) {
        this.SALES_FLAG = SALES_FLAG;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getKEY_COL() {
        return KEY_COL;
    }

    public void setKEY_COL(String KEY_COL) {
        this.KEY_COL = KEY_COL;
    }

    public String getBU() {
        return BU;
    }

    public void setBU(String BU) {
        this.BU = BU;
    }

    public String getTASKFORCE() {
        return TASKFORCE;
    }

    public void setTASKFORCE(String TASKFORCE) {
        this.TASKFORCE = TASKFORCE;
    }

    public String getREPGEOCODE() {
        return REPGEOCODE;
    }

    public void setREPGEOCODE(String REPGEOCODE) {
        this.REPGEOCODE = REPGEOCODE;
    }

    public boolean isSave() {
        return save;
    }

    public void setSave(boolean save) {
        this.save = save;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The parameter is named selected, so the field can be assigned without a this. prefix.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isUnlisted() {
        return unlisted;
    }

    public void setUnlisted(boolean unlisted) {
        this.unlisted = unlisted;
    }

}

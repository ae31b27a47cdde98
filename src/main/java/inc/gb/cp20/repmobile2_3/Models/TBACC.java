/*
 * Serializable, Gson-mapped record for one entry with party code, pcode, name, address, contact,
 * designation, key and operation strings, plus a selection flag that has no JSON annotation. The
 * no-argument constructor sets PARTYCODE, STATE, EMAIL and MOBNO to empty strings and leaves the
 * other fields null. The full constructor assigns every argument exactly as given, nulls included.
 * Gson maps the JSON key "N" to the OPRTN field, so the wire name and the Java name differ.
 */
package inc.gb.cp20.repmobile2_3.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TBACC implements Serializable {

    @SerializedName("PARTYCODE")
    @Expose
    private String PARTYCODE;
    @SerializedName("PCODE")
    @Expose
    private String PCODE;
    @SerializedName("PARTY_NAME")
    @Expose
    private String PARTY_NAME;
    @SerializedName("ADD1")
    @Expose
    private String ADD1;
    @SerializedName("CITY")
    @Expose
    private String CITY;
    /**
     * STATE, EMAIL and MOBNO have "" initializers, which the no-argument constructor repeats. When
     * Gson fills an instance, keys missing from the JSON keep these empty defaults. An explicit
     * JSON null still stores null.
     */
    @SerializedName("STATE")
    @Expose
    private String STATE = "";
    @SerializedName("PIN")
    @Expose
    private String PIN;
    @SerializedName("PHONE")
    @Expose
    private String PHONE;
    @SerializedName("EMAIL")
    @Expose
    private String EMAIL = "";
    @SerializedName("MOBNO")
    @Expose
    private String MOBNO = "";
    @SerializedName("DESIGNATION")
    @Expose
    private String DESIGNATION;
    @SerializedName("KEY_COL")
    @Expose
    private String KEY_COL;
    /**
     * The JSON key is "N", not "OPRTN". Renaming it on only one side, here or in the JSON, stops
     * the operation value from mapping.
     */
    @SerializedName("N")
    @Expose
    private String OPRTN;
    private boolean isSelected = false;

    /**
     * After this constructor, PARTYCODE, STATE, EMAIL and MOBNO are "" and isSelected is false.
     * PCODE, PARTY_NAME, ADD1, CITY, PIN, PHONE, DESIGNATION, KEY_COL and OPRTN stay null until
     * set.
     */
    public TBACC() {
        this.PARTYCODE = "";
        this.STATE = "";
        this.EMAIL = "";
        this.MOBNO = "";
        isSelected = false;
    }

    /**
     * Each argument goes to its field in the order listed, with the last one going to OPRTN.
     * Passing null for state, email or mobno overrides their empty defaults, so those getters can
     * then return null.
     */
    public TBACC(String partycode, String pcode, String party_name, String add1, String city, String state, String pin, String phone, String email, String mobno, String designation, String key_col, String operation) {

        isSelected = false;
        this.PARTYCODE = partycode;
        this.PCODE = pcode;
        this.PARTY_NAME = party_name;
        this.ADD1 = add1;
        this.CITY = city;
        this.STATE = state;
        this.PIN = pin;
        this.PHONE = phone;
        this.EMAIL = email;
        this.MOBNO = mobno;
        this.DESIGNATION = designation;
        this.KEY_COL = key_col;
        this.OPRTN = operation;
    }

    /**
     * Returns "" for an instance made by the no-argument constructor and never set since. After
     * the full constructor it returns whatever partycode was passed, null included.
     */
    public String getPARTYCODE() {
        return PARTYCODE;
    }

    /**
     * @param PARTYCODE The PARTYCODE
     */
    public void setPARTYCODE(String PARTYCODE) {
        this.PARTYCODE = PARTYCODE;
    }

    /**
     * @return The PCODE
     */
    public String getPCODE() {
        return PCODE;
    }

    /**
     * @param PCODE The PCODE
     */
    public void setPCODE(String PCODE) {
        this.PCODE = PCODE;
    }

    /**
     * @return The PARTY_NAME
     */
    public String getPARTY_NAME() {
        return PARTY_NAME;
    }

    /**
     * @param PARTY_NAME The PARTY_NAME
     */
    public void setPARTY_NAME(String PARTY_NAME) {
        this.PARTY_NAME = PARTY_NAME;
    }

    /**
     * @return The ADD1
     */
    public String getADD1() {
        return ADD1;
    }

    /**
     * @param ADD1 The ADD1
     */
    public void setADD1(String ADD1) {
        this.ADD1 = ADD1;
    }

    /**
     * @return The CITY
     */
    public String getCITY() {
        return CITY;
    }

    /**
     * @param CITY The CITY
     */
    public void setCITY(String CITY) {
        this.CITY = CITY;
    }

    /**
     * @return The STATE
     */
    public String getSTATE() {
        return STATE;
    }

    /**
     * @param STATE The STATE
     */
    public void setSTATE(String STATE) {
        this.STATE = STATE;
    }

    /**
     * @return The PIN
     */
    public String getPIN() {
        return PIN;
    }

    /**
     * @param PIN The PIN
     */
    public void setPIN(String PIN) {
        this.PIN = PIN;
    }

    /**
     * @return The PHONE
     */
    public String getPHONE() {
        return PHONE;
    }

    /**
     * @param PHONE The PHONE
     */
    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    /**
     * @return The EMAIL
     */
    public String getEMAIL() {
        return EMAIL;
    }

    /**
     * @param EMAIL The EMAIL
     */
    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    /**
     * @return The MOBNO
     */
    public String getMOBNO() {
        return MOBNO;
    }

    /**
     * @param MOBNO The MOBNO
     */
    public void setMOBNO(String MOBNO) {
        this.MOBNO = MOBNO;
    }

    /**
     * @return The DESIGNATION
     */
    public String getDESIGNATION() {
        return DESIGNATION;
    }

    /**
     * @param DESIGNATION The DESIGNATION
     */
    public void setDESIGNATION(String DESIGNATION) {
        this.DESIGNATION = DESIGNATION;
    }

    /**
     * @return The KEY_COL
     */
    public String getKEY_COL() {
        return KEY_COL;
    }

    /**
     * @param KEY_COL The KEY_COL
     */
    public void setKEY_COL(String KEY_COL) {
        this.KEY_COL = KEY_COL;
    }

    /**
     * @return The OPRTN
     */
    public String getOPRTN() {
        return OPRTN;
    }

    /**
     * @param OPRTN The OPRTN
     */
    public void setOPRTN(String OPRTN) {
        this.OPRTN = OPRTN;
    }


    /**
     * Both constructors leave this false. Only setSelected changes it, and neither Gson mapping
     * nor the other fields depend on it.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}

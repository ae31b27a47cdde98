/*
 * Holds one message as parsed by Gson, with one getter and setter per field and no other logic.
 * Every field is a String filled from the JSON key in its @SerializedName annotation. A key
 * missing from the payload leaves its field null, and keys match case-sensitively. Nine generic
 * slots, DATA1 to DATA9, carry extra values whose meaning this class does not fix.
 */
package inc.gb.cp20.repmobile2_3.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TBMSG {

    @SerializedName("Header")
    @Expose
    private String header;
    /**
     * Fields start with a lower-case letter, such as mSGID, while the key and the accessors
     * (getMSGID) keep the upper-case form; the annotation is what links the field to "MSGID".
     */
    @SerializedName("MSGID")
    @Expose
    private String mSGID;
    @SerializedName("TOMSG")
    @Expose
    private String tOMSG;
    @SerializedName("FROMMSG")
    @Expose
    private String fROMMSG;
    @SerializedName("TITLEMSG")
    @Expose
    private String tITLEMSG;
    @SerializedName("TEXTMSG")
    @Expose
    private String tEXTMSG;
    @SerializedName("IMGURL")
    @Expose
    private String iMGURL;
    /**
     * DATA1 to DATA9 are all Strings, so a numeric or boolean JSON value is read as its text and
     * any parsing is left to the caller.
     */
    @SerializedName("DATA1")
    @Expose
    private String dATA1;
    @SerializedName("DATA2")
    @Expose
    private String dATA2;
    @SerializedName("DATA3")
    @Expose
    private String dATA3;
    @SerializedName("DATA4")
    @Expose
    private String dATA4;
    @SerializedName("DATA5")
    @Expose
    private String dATA5;
    @SerializedName("DATA6")
    @Expose
    private String dATA6;
    @SerializedName("DATA7")
    @Expose
    private String dATA7;
    @SerializedName("DATA8")
    @Expose
    private String dATA8;
    @SerializedName("DATA9")
    @Expose
    private String dATA9;
    /**
     * These two keys, "NotificationType" and "ActivityType", are mixed case unlike the upper-case
     * keys above, so a payload using "NOTIFICATIONTYPE" would leave the field null.
     */
    @SerializedName("NotificationType")
    @Expose
    private String notificationType;
    @SerializedName("ActivityType")
    @Expose
    private String activityType;

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getMSGID() {
        return mSGID;
    }

    public void setMSGID(String mSGID) {
        this.mSGID = mSGID;
    }

    public String getTOMSG() {
        return tOMSG;
    }

    public void setTOMSG(String tOMSG) {
        this.tOMSG = tOMSG;
    }

    public String getFROMMSG() {
        return fROMMSG;
    }

    public void setFROMMSG(String fROMMSG) {
        this.fROMMSG = fROMMSG;
    }

    public String getTITLEMSG() {
        return tITLEMSG;
    }

    public void setTITLEMSG(String tITLEMSG) {
        this.tITLEMSG = tITLEMSG;
    }

    public String getTEXTMSG() {
        return tEXTMSG;
    }

    public void setTEXTMSG(String tEXTMSG) {
        this.tEXTMSG = tEXTMSG;
    }

    public String getIMGURL() {
        return iMGURL;
    }

    public void setIMGURL(String iMGURL) {
        this.iMGURL = iMGURL;
    }

    public String getDATA1() {
        return dATA1;
    }

    public void setDATA1(String dATA1) {
        this.dATA1 = dATA1;
    }

    public String getDATA2() {
        return dATA2;
    }

    public void setDATA2(String dATA2) {
        this.dATA2 = dATA2;
    }

    public String getDATA3() {
        return dATA3;
    }

    public void setDATA3(String dATA3) {
        this.dATA3 = dATA3;
    }

    public String getDATA4() {
        return dATA4;
    }

    public void setDATA4(String dATA4) {
        this.dATA4 = dATA4;
    }

    public String getDATA5() {
        return dATA5;
    }

    public void setDATA5(String dATA5) {
        this.dATA5 = dATA5;
    }

    public String getDATA6() {
        return dATA6;
    }

    public void setDATA6(String dATA6) {
        this.dATA6 = dATA6;
    }

    public String getDATA7() {
        return dATA7;
    }

    public void setDATA7(String dATA7) {
        this.dATA7 = dATA7;
    }

    public String getDATA8() {
        return dATA8;
    }

    public void setDATA8(String dATA8) {
        this.dATA8 = dATA8;
    }

    public String getDATA9() {
        return dATA9;
    }

    public void setDATA9(String dATA9) {
        this.dATA9 = dATA9;
    }

}

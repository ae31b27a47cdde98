/*
 * Carries the fields of an outgoing notification message, each a String with a plain getter and
 * setter. Nine fields are bound to JSON keys by @SerializedName and @Expose, while the last four
 * fields carry neither annotation.
 */
package inc.gb.cp20.repmobile2_3.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendMessage {

    /**
     * Key names are case-sensitive, so "ClientID" has to match the receiving side exactly.
     */
    @SerializedName("ClientID")
    @Expose
    private String clientID;
    @SerializedName("FromUser")
    @Expose
    private String fromUser;
    @SerializedName("ToUser")
    @Expose
    private String toUser;
    @SerializedName("NotifType")
    @Expose
    private String notifType;
    @SerializedName("ActType")
    @Expose
    private String actType;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("ImgUrl")
    @Expose
    private String imgUrl;
    /**
     * Serialized under "Data1"; it holds whatever text the caller sets, with no format imposed
     * here.
     */
    @SerializedName("Data1")
    @Expose
    private String data1;
    @SerializedName("Data2")
    @Expose
    private String data2;

    private String attachmentURL;

    private String FILEACTNAME;

    private String FILEUNIQNAME;

    private String CONTENTTYPE;

    /**
     * The accessor names repeat the upper-case field names, so the getter is getFILEACTNAME rather
     * than a camel-case form.
     */
    public String getFILEACTNAME() {
        return FILEACTNAME;
    }

    public void setFILEACTNAME(String FILEACTNAME) {
        this.FILEACTNAME = FILEACTNAME;
    }

    public String getFILEUNIQNAME() {
        return FILEUNIQNAME;
    }

    public void setFILEUNIQNAME(String FILEUNIQNAME) {
        this.FILEUNIQNAME = FILEUNIQNAME;
    }

    public String getCONTENTTYPE() {
        return CONTENTTYPE;
    }

    public void setCONTENTTYPE(String CONTENTTYPE) {
        this.CONTENTTYPE = CONTENTTYPE;
    }

    public String getAttachmentURL() {
        return attachmentURL;
    }

    public void setAttachmentURL(String attachmentURL) {
        this.attachmentURL = attachmentURL;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public String getNotifType() {
        return notifType;
    }

    public void setNotifType(String notifType) {
        this.notifType = notifType;
    }

    public String getActType() {
        return actType;
    }

    public void setActType(String actType) {
        this.actType = actType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getData1() {
        return data1;
    }

    public void setData1(String data1) {
        this.data1 = data1;
    }

    public String getData2() {
        return data2;
    }

    public void setData2(String data2) {
        this.data2 = data2;
    }
}

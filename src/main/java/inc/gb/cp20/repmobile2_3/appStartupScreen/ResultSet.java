/*
 * Gson fills each field from the JSON key named in its annotation. No setters exist, so values
 * come only from deserialization. A key missing from the JSON leaves its field null, so callers
 * should expect null from any getter. All values, including dates and numbers, are kept as strings
 * and must be parsed by the caller.
 */
package inc.gb.cp20.repmobile2_3.appStartupScreen;

import com.google.gson.annotations.SerializedName;

/**
 * One message of callGetReference / callGetMessages, with the keys of the push payload
 * that MyFirebaseMessagingService maps into TBDMS.
 */
public class ResultSet {

    @SerializedName("EntryNo")
    private String entryNo;
    @SerializedName("CrdDate")
    private String crdDate;
    @SerializedName("Header")
    private String header;
    @SerializedName("ExpDate")
    private String expDate;
    @SerializedName("FromRepcode")
    private String fromRepcode;
    @SerializedName("FromRepname")
    private String fromRepname;
    /**
     * Gson matches keys by exact case, so this one must stay lowercase while most others start
     * with a capital.
     */
    @SerializedName("message")
    private String message;
    @SerializedName("NotificationType")
    private String notificationType;
    @SerializedName("ImageUrl")
    private String imageUrl;
    @SerializedName("ContentType")
    private String contentType;
    @SerializedName("FileActName")
    private String fileActName;
    @SerializedName("FileUniqName")
    private String fileUniqName;
    /**
     * These fields keep the upper-case spelling of their keys, and their getters keep the same
     * spelling.
     */
    @SerializedName("HTML")
    private String HTML;
    @SerializedName("SEENSTATUS")
    private String SEENSTATUS;
    @SerializedName("TYPE")
    private String TYPE;
    @SerializedName("THUMBNAIL")
    private String THUMBNAIL;
    @SerializedName("SUBJECT")
    private String SUBJECT;
    /**
     * The "Data2" key is read like the others and returned by getData2 as sent, with no parsing.
     */
    @SerializedName("Data2")
    private String data2;

    /**
     * Getters only; each returns the deserialized string or null when its key was absent.
     */
    public String getEntryNo() {
        return entryNo;
    }

    public String getCrdDate() {
        return crdDate;
    }

    public String getHeader() {
        return header;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getFromRepcode() {
        return fromRepcode;
    }

    public String getFromRepname() {
        return fromRepname;
    }

    public String getMessage() {
        return message;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getContentType() {
        return contentType;
    }

    public String getFileActName() {
        return fileActName;
    }

    public String getFileUniqName() {
        return fileUniqName;
    }

    public String getHTML() {
        return HTML;
    }

    public String getSEENSTATUS() {
        return SEENSTATUS;
    }

    public String getTYPE() {
        return TYPE;
    }

    public String getTHUMBNAIL() {
        return THUMBNAIL;
    }

    public String getSUBJECT() {
        return SUBJECT;
    }

    public String getData2() {
        return data2;
    }
}

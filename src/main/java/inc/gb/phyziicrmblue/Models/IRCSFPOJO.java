/*
 * Carries the parameters of a content-download request, all set once by the constructor.
 */
package inc.gb.phyziicrmblue.Models;

/**
 * Request of downloadContentUrl: who asks, the app version, and the customers, contents,
 * playlist and sub-contents whose pages are missing on the device (comma-separated).
 */
public class IRCSFPOJO {

    /**
     * There are no getters or setters, so the values can only be read by reflection, where the
     * field names themselves are what is seen.
     */
    private String ClientID;
    private String repcode;
    private String appVersion;
    private String missedPcodes;
    private String missedContentID;
    private String playListID;
    private String subContentID;

    public IRCSFPOJO(String ClientID, String repcode, String appVersion, String missedPcodes, String missedContentID, String playListID, String subContentID) {
        this.ClientID = ClientID;
        this.repcode = repcode;
        this.appVersion = appVersion;
        this.missedPcodes = missedPcodes;
        this.missedContentID = missedContentID;
        this.playListID = playListID;
        this.subContentID = subContentID;
    }
}

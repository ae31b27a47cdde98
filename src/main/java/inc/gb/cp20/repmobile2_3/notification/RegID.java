/*
 * A write-only request body with setters but no getters. With no @SerializedName, a field-based
 * serializer such as Gson writes each field under its exact name, so renaming a field changes the
 * body that is sent.
 */
package inc.gb.cp20.repmobile2_3.notification;

import java.util.List;

/**
 * Registration of the device's push token for the rep (callNotificationReg, callUPdateNotificationFlag).
 */
public class RegID {

    private String Repcode;
    private String PNSID;
    private String ClientID;
    /**
     * Stores the list reference as given, so later changes the caller makes to that list show up
     * here.
     */
    private List<String> Tags;
    private String Platform;
    private String RegID;
    private String EnableFlag;
    private String HUBCODE;

    public void setRepcode(String Repcode) {
        this.Repcode = Repcode;
    }

    public void setPNSID(String PNSID) {
        this.PNSID = PNSID;
    }

    public void setClientID(String ClientID) {
        this.ClientID = ClientID;
    }

    public void setTags(List<String> Tags) {
        this.Tags = Tags;
    }

    public void setPlatform(String Platform) {
        this.Platform = Platform;
    }

    public void setRegID(String RegID) {
        this.RegID = RegID;
    }

    public void setEnableFlag(String EnableFlag) {
        this.EnableFlag = EnableFlag;
    }

    public void setHUBCODE(String HUBCODE) {
        this.HUBCODE = HUBCODE;
    }
}

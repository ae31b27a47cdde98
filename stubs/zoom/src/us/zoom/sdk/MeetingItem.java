// A small stand-in for the Zoom meeting SDK (us.zoom.sdk), written from the app's calls; not a meeting engine.
package us.zoom.sdk;

/** A scheduled meeting. Its unique id is its meeting number, given when it is scheduled. */
public class MeetingItem {
    private long meetingUniqueId;
    private String meetingTopic;
    private long startTime;
    private int durationInMinutes;
    private boolean canJoinBeforeHost;
    private String password;
    private boolean hostVideoOff;
    private boolean attendeeVideoOff;
    private boolean onlySignUserCanJoin;
    private String scheduleForHostEmail;
    private String timeZoneId;

    MeetingItem() {
    }

    public long getMeetingUniqueId() {
        return meetingUniqueId;
    }

    void setMeetingUniqueId(long id) {
        meetingUniqueId = id;
    }

    public void setMeetingTopic(String topic) {
        meetingTopic = topic;
    }

    public void setStartTime(long time) {
        startTime = time;
    }

    public void setDurationInMinutes(int minutes) {
        durationInMinutes = minutes;
    }

    public void setCanJoinBeforeHost(boolean can) {
        canJoinBeforeHost = can;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * This getter is package-private in this stub, so app code cannot read an item's password
     * back, while the SDK's meeting item offers a public getPassword.
     */
    String getPassword() {
        return password;
    }

    public void setHostVideoOff(boolean off) {
        hostVideoOff = off;
    }

    boolean isHostVideoOff() {
        return hostVideoOff;
    }

    public void setAttendeeVideoOff(boolean off) {
        attendeeVideoOff = off;
    }

    public void setOnlySignUserCanJoin(boolean only) {
        onlySignUserCanJoin = only;
    }

    public void setScheduleForHostEmail(String email) {
        scheduleForHostEmail = email;
    }

    public void setTimeZoneId(String id) {
        timeZoneId = id;
    }

    @Override
    public String toString() {
        return "MeetingItem{id=" + meetingUniqueId + ", topic=" + meetingTopic + ", start=" + startTime
                + ", minutes=" + durationInMinutes + ", timeZone=" + timeZoneId
                + ", host=" + scheduleForHostEmail + ", joinBeforeHost=" + canJoinBeforeHost
                + ", attendeeVideoOff=" + attendeeVideoOff + ", onlySignedIn=" + onlySignUserCanJoin + "}";
    }
}

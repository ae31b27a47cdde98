// A small stand-in for the Zoom meeting SDK (us.zoom.sdk), written from the app's calls; not a meeting engine.
package us.zoom.sdk;

/** A user in the current meeting. */
public class InMeetingUserInfo {
    public enum InMeetingUserRole {
        USERROLE_HOST,
        USERROLE_ATTENDEE
    }

    /** This stand-in measures no network, so the quality is always unknown. */
    public enum VideoQuality {
        VIDEO_QUALITY_UNKNOWN
    }

    public class VideoStatus {
        public boolean isSending() {
            return videoSending;
        }

        public VideoQuality getVideoQuality() {
            return VideoQuality.VIDEO_QUALITY_UNKNOWN;
        }
    }

    public class AudioStatus {
        public boolean isMuted() {
            return audioMuted;
        }
    }

    final long userId;
    private final String userName;
    private final InMeetingUserRole role;
    boolean videoSending;
    boolean audioMuted;
    boolean audioConnected;

    InMeetingUserInfo(long userId, String userName, InMeetingUserRole role) {
        this.userId = userId;
        this.userName = userName;
        this.role = role;
    }

    public String getUserName() {
        return userName;
    }

    public InMeetingUserRole getInMeetingUserRole() {
        return role;
    }

    public VideoStatus getVideoStatus() {
        return new VideoStatus();
    }

    public AudioStatus getAudioStatus() {
        return new AudioStatus();
    }
}

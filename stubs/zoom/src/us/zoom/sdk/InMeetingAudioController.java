// A small stand-in for the Zoom meeting SDK (us.zoom.sdk), written from the app's calls; not a meeting engine.
package us.zoom.sdk;

/** Audio of the current meeting: my microphone and, as host, the attendees'. */
public class InMeetingAudioController {
    public enum MobileRTCMicrophoneError {
        MICROPHONE_UNAVAILABLE
    }

    private final InMeetingService mMeeting;

    InMeetingAudioController(InMeetingService meeting) {
        mMeeting = meeting;
    }

    /** Joins the meeting's audio over the internet; false outside a meeting. */
    public boolean connectAudioWithVoIP() {
        InMeetingUserInfo me = mMeeting.me();
        if (me == null) {
            return false;
        }
        if (!me.audioConnected) {
            me.audioConnected = true;
            mMeeting.notifyAudioStatus(me.userId);
        }
        return true;
    }

    public boolean muteMyAudio(boolean mute) {
        InMeetingUserInfo me = mMeeting.me();
        if (me == null || !me.audioConnected) {
            return false;
        }
        if (me.audioMuted != mute) {
            me.audioMuted = mute;
            mMeeting.notifyAudioStatus(me.userId);
        }
        return true;
    }

    /**
     * Ignores allowUnmuteBySelf, unlike the Zoom SDK, where it decides whether muted attendees may
     * unmute themselves afterwards.
     */
    public boolean muteAllAttendeeAudio(boolean allowUnmuteBySelf) {
        return setAttendeesMuted(true);
    }

    public boolean unmuteAllAttendeeAudio() {
        return setAttendeesMuted(false);
    }

    private boolean setAttendeesMuted(boolean muted) {
        InMeetingUserInfo me = mMeeting.me();
        if (me == null || me.getInMeetingUserRole() != InMeetingUserInfo.InMeetingUserRole.USERROLE_HOST) {
            return false;
        }
        for (InMeetingUserInfo user : mMeeting.users()) {
            if (user != me && user.audioMuted != muted) {
                user.audioMuted = muted;
                mMeeting.notifyAudioStatus(user.userId);
            }
        }
        return true;
    }
}

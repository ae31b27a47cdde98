// A small stand-in for the Zoom meeting SDK (us.zoom.sdk), written from the app's calls; not a meeting engine.
package us.zoom.sdk;

/**
 * Meeting settings. The microphone, VoIP and video ones decide my state when a meeting starts;
 * the others concern the SDK's own meeting screens and notification, which this stand-in does not
 * show, so they are only kept.
 */
public class MeetingSettingsHelper {
    boolean forceStartVideo;
    boolean forceStopVideo;
    boolean customizedMeetingUI;
    boolean videoOnWhenMyShare;
    boolean autoConnectVoIP;
    boolean hideAnnotation;
    boolean hideStopShare;
    boolean noMeetingNotification;
    boolean muteMicrophoneOnJoin;
    boolean hd720p;
    boolean showElapseTime;

    public void enableForceAutoStartMyVideoWhenJoinMeeting(boolean enable) {
        forceStartVideo = enable;
    }

    public void enableForceAutoStopMyVideoWhenJoinMeeting(boolean enable) {
        forceStopVideo = enable;
    }

    public void setCustomizedMeetingUIEnabled(boolean enable) {
        customizedMeetingUI = enable;
    }

    public void setVideoOnWhenMyShare(boolean enable) {
        videoOnWhenMyShare = enable;
    }

    public void setAutoConnectVoIPWhenJoinMeeting(boolean enable) {
        autoConnectVoIP = enable;
    }

    public void hideAnnotationInScreenShareToolbar(boolean hide) {
        hideAnnotation = hide;
    }

    public void hideStopShareInScreenShareToolbar(boolean hide) {
        hideStopShare = hide;
    }

    public void disableShowMeetingNotification(boolean disable) {
        noMeetingNotification = disable;
    }

    public void setMuteMyMicrophoneWhenJoinMeeting(boolean mute) {
        muteMicrophoneOnJoin = mute;
    }

    public void enable720p(boolean enable) {
        hd720p = enable;
    }

    public void enableShowMyMeetingElapseTime(boolean enable) {
        showElapseTime = enable;
    }
}

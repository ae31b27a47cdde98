// A small stand-in for the Zoom meeting SDK (us.zoom.sdk), written from the app's calls; not a meeting engine.
package us.zoom.sdk;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Starts and leaves the meeting the logged-in user hosts. */
public class MeetingService {
    private final ZoomSDK mSdk;
    private final List<MeetingServiceListener> mListeners = new CopyOnWriteArrayList<>();
    /** Number of the meeting I am in; 0 for none. */
    private long mMeetingNo;
    private String mPassword;

    MeetingService(ZoomSDK sdk) {
        mSdk = sdk;
    }

    /**
     * Starts meeting params.meetingNo with me as host. Returns 0 when started; the status changes
     * and my joining then reach the listeners.
     */
    public int startMeetingWithParams(Context context, StartMeetingParams4NormalUser params, StartMeetingOptions options) {
        if (!mSdk.isInitialized()) {
            return ZoomSDK.ERROR_NOT_INITIALIZED;
        }
        if (!mSdk.isLoggedIn()) {
            return ZoomSDK.ERROR_NOT_LOGGED_IN;
        }
        long meetingNo;
        try {
            meetingNo = params == null ? 0 : Long.parseLong(params.meetingNo.trim());
        } catch (RuntimeException e) {
            meetingNo = 0;
        }
        if (meetingNo <= 0) {
            return ZoomSDK.ERROR_INVALID_ARGUMENTS;
        }
        if (meetingNo == mMeetingNo) {
            return ZoomSDK.RESULT_OK;
        }
        leaveCurrentMeeting(false);
        MeetingItem item = mSdk.getPreMeetingService().getMeetingItemByUniqueId(meetingNo);
        mMeetingNo = meetingNo;
        mPassword = item == null ? null : item.getPassword();
        MeetingSettingsHelper settings = mSdk.getMeetingSettingsHelper();
        boolean video = (options == null || !options.no_video) && (item == null || !item.isHostVideoOff());
        if (settings.forceStopVideo) {
            video = false;
        }
        if (settings.forceStartVideo) {
            video = true;
        }
        notifyStatus(MeetingStatus.MEETING_STATUS_CONNECTING, 0);
        notifyStatus(MeetingStatus.MEETING_STATUS_INMEETING, 0);
        mSdk.getInMeetingService().joinAsHost(mSdk.getLoggedInEmail(), video,
                settings.muteMicrophoneOnJoin, settings.autoConnectVoIP);
        return ZoomSDK.RESULT_OK;
    }

    /** Leaves (and, with end, ends) the current meeting. */
    public void leaveCurrentMeeting(boolean end) {
        if (mMeetingNo == 0) {
            return;
        }
        notifyStatus(MeetingStatus.MEETING_STATUS_DISCONNECTING, 0);
        mMeetingNo = 0;
        mPassword = null;
        mSdk.getInMeetingService().leave();
        notifyStatus(MeetingStatus.MEETING_STATUS_IDLE, 0);
    }

    /** The join URL of the current meeting, or null outside a meeting. */
    public String getCurrentMeetingUrl() {
        return mMeetingNo == 0 ? null : mSdk.meetingUrl(mMeetingNo, mPassword);
    }

    /** This stand-in posts no meeting notification, so there is none to remove. */
    public void removeMeetingNotification(Context context) {
    }

    public void addListener(MeetingServiceListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    long getCurrentMeetingNumber() {
        return mMeetingNo;
    }

    private void notifyStatus(final MeetingStatus status, final int error) {
        ZoomSDK.post(() -> {
            for (MeetingServiceListener l : mListeners) {
                l.onMeetingStatusChanged(status, error, 0);
            }
        });
    }
}

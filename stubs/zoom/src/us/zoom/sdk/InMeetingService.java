// A small stand-in for the Zoom meeting SDK (us.zoom.sdk), written from the app's calls; not a meeting engine.
package us.zoom.sdk;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The meeting I am in: its users, sharing, audio and waiting room. */
public class InMeetingService {
    private final ZoomSDK mSdk;
    final List<InMeetingServiceListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Long, InMeetingUserInfo> mUsers = new LinkedHashMap<>();
    private final InMeetingShareController mShare = new InMeetingShareController(this);
    private final InMeetingAudioController mAudio = new InMeetingAudioController(this);
    private final InMeetingWaitingRoomController mWaitingRoom = new InMeetingWaitingRoomController();
    private long mNextUserId = 1;
    /** My user id in the current meeting; 0 outside a meeting. */
    long myUserId;

    InMeetingService(ZoomSDK sdk) {
        mSdk = sdk;
    }

    public void addListener(InMeetingServiceListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(InMeetingServiceListener listener) {
        listeners.remove(listener);
    }

    public InMeetingShareController getInMeetingShareController() {
        return mShare;
    }

    public InMeetingAudioController getInMeetingAudioController() {
        return mAudio;
    }

    public InMeetingWaitingRoomController getInMeetingWaitingRoomController() {
        return mWaitingRoom;
    }

    /** The user with this id in the current meeting, or null. */
    public InMeetingUserInfo getUserInfoById(long userId) {
        synchronized (mUsers) {
            return mUsers.get(userId);
        }
    }

    public String getCurrentMeetingUrl() {
        return mSdk.getMeetingService().getCurrentMeetingUrl();
    }

    /** The current meeting's number, or 0 outside a meeting. */
    public long getCurrentMeetingNumber() {
        return mSdk.getMeetingService().getCurrentMeetingNumber();
    }

    public void leaveCurrentMeeting(boolean end) {
        mSdk.getMeetingService().leaveCurrentMeeting(end);
    }

    InMeetingUserInfo me() {
        return getUserInfoById(myUserId);
    }

    List<InMeetingUserInfo> users() {
        synchronized (mUsers) {
            return new java.util.ArrayList<>(mUsers.values());
        }
    }

    void joinAsHost(String name, boolean video, boolean muted, boolean voip) {
        InMeetingUserInfo me = new InMeetingUserInfo(mNextUserId++, name, InMeetingUserInfo.InMeetingUserRole.USERROLE_HOST);
        me.videoSending = video;
        me.audioMuted = muted;
        me.audioConnected = voip;
        synchronized (mUsers) {
            mUsers.clear();
            mUsers.put(me.userId, me);
        }
        myUserId = me.userId;
        final List<Long> joined = Collections.singletonList(me.userId);
        ZoomSDK.post(() -> {
            for (InMeetingServiceListener l : listeners) {
                l.onMeetingUserJoin(joined);
            }
        });
    }

    /**
     * Someone outside the app joins the meeting I am in as an attendee (a customer who opened the
     * invitation); the listeners hear of it as from the real SDK. Returns the user id, 0 outside a
     * meeting.
     */
    public long attendeeJoins(String name) {
        if (myUserId == 0) {
            return 0;
        }
        InMeetingUserInfo user = new InMeetingUserInfo(mNextUserId++, name, InMeetingUserInfo.InMeetingUserRole.USERROLE_ATTENDEE);
        synchronized (mUsers) {
            mUsers.put(user.userId, user);
        }
        final List<Long> joined = Collections.singletonList(user.userId);
        ZoomSDK.post(() -> {
            for (InMeetingServiceListener l : listeners) {
                l.onMeetingUserJoin(joined);
            }
        });
        return user.userId;
    }

    void leave() {
        mShare.stop(false);
        synchronized (mUsers) {
            mUsers.clear();
        }
        myUserId = 0;
        ZoomSDK.post(() -> {
            for (InMeetingServiceListener l : listeners) {
                l.onMeetingLeaveComplete(ZoomSDK.RESULT_OK);
            }
        });
    }

    void notifyAudioStatus(final long userId) {
        ZoomSDK.post(() -> {
            for (InMeetingServiceListener l : listeners) {
                l.onUserAudioStatusChanged(userId);
            }
        });
    }
}

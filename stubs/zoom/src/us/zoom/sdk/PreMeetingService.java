// A small stand-in for the Zoom meeting SDK (us.zoom.sdk), written from the app's calls; not a meeting engine.
package us.zoom.sdk;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Schedules and deletes the logged-in user's meetings (kept in memory). */
public class PreMeetingService {
    public enum ScheduleOrEditMeetingError {
        SUCCESS,
        NOT_LOGGED_IN,
        INVALID_ITEM
    }

    private final ZoomSDK mSdk;
    private final List<PreMeetingServiceListener> mListeners = new CopyOnWriteArrayList<>();
    private final Map<Long, MeetingItem> mMeetings = new LinkedHashMap<>();
    private final SecureRandom mRandom = new SecureRandom();

    PreMeetingService(ZoomSDK sdk) {
        mSdk = sdk;
    }

    public MeetingItem createScheduleMeetingItem() {
        return new MeetingItem();
    }

    /** On SUCCESS the item gets a new meeting number, reported by onScheduleMeeting. */
    public ScheduleOrEditMeetingError scheduleMeeting(MeetingItem item) {
        if (!mSdk.isLoggedIn()) {
            return ScheduleOrEditMeetingError.NOT_LOGGED_IN;
        }
        if (item == null || item.getMeetingUniqueId() != 0) {
            return ScheduleOrEditMeetingError.INVALID_ITEM;
        }
        long id;
        synchronized (mMeetings) {
            do {
                // This stub picks the meeting number locally at random, unlike the SDK, which gets
                // it from Zoom's servers. nextDouble() in [0, 1) times 9,000,000,000 plus
                // 1,000,000,000 gives 1,000,000,000 to 9,999,999,999, so every number has ten
                // digits, and the loop draws again whenever a number is already in use.
                id = 1_000_000_000L + (long) (mRandom.nextDouble() * 9_000_000_000L);
            } while (mMeetings.containsKey(id));
            item.setMeetingUniqueId(id);
            mMeetings.put(id, item);
        }
        final long scheduled = id;
        ZoomSDK.post(() -> {
            for (PreMeetingServiceListener l : mListeners) {
                l.onScheduleMeeting(ZoomSDK.RESULT_OK, scheduled);
            }
        });
        return ScheduleOrEditMeetingError.SUCCESS;
    }

    public MeetingItem getMeetingItemByUniqueId(long meetingUniqueId) {
        synchronized (mMeetings) {
            return mMeetings.get(meetingUniqueId);
        }
    }

    /** Returns false for an unknown meeting; otherwise onDeleteMeeting reports the deletion. */
    public boolean deleteMeeting(long meetingUniqueId) {
        synchronized (mMeetings) {
            if (mMeetings.remove(meetingUniqueId) == null) {
                return false;
            }
        }
        ZoomSDK.post(() -> {
            for (PreMeetingServiceListener l : mListeners) {
                l.onDeleteMeeting(ZoomSDK.RESULT_OK);
            }
        });
        return true;
    }

    public void addListener(PreMeetingServiceListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(PreMeetingServiceListener listener) {
        mListeners.remove(listener);
    }
}

// A small stand-in for the Zoom meeting SDK (us.zoom.sdk), written from the app's calls; not a meeting engine.
package us.zoom.sdk;

import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Sharing my screen in the current meeting. */
public class InMeetingShareController {
    public interface InMeetingShareListener {
        /** The sharing user changed (0: nobody shares). */
        void onShareActiveUser(long userId);

        void onShareUserReceivingStatus(long userId);
    }

    private final InMeetingService mMeeting;
    private final List<InMeetingShareListener> mListeners = new CopyOnWriteArrayList<>();
    private boolean mSharing;

    InMeetingShareController(InMeetingService meeting) {
        mMeeting = meeting;
    }

    public void addListener(InMeetingShareListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public boolean isSharingScreen() {
        return mSharing;
    }

    /**
     * Starts sharing my screen with the screen-capture permission result. False outside a
     * meeting or without that result.
     */
    public boolean startShareScreenSession(Intent screenCaptureResult) {
        if (mMeeting.myUserId == 0 || screenCaptureResult == null) {
            return false;
        }
        if (!mSharing) {
            mSharing = true;
            notifyActiveUser(mMeeting.myUserId);
        }
        return true;
    }

    /** Sends the screen's content once a share session runs; false when none does. */
    public boolean startShareScreenContent() {
        return mSharing;
    }

    public boolean stopShareScreen() {
        return stop(true);
    }

    boolean stop(boolean notify) {
        if (!mSharing) {
            return false;
        }
        mSharing = false;
        if (notify) {
            notifyActiveUser(0);
        }
        return true;
    }

    private void notifyActiveUser(final long userId) {
        ZoomSDK.post(() -> {
            for (InMeetingShareListener l : mListeners) {
                l.onShareActiveUser(userId);
            }
        });
    }
}

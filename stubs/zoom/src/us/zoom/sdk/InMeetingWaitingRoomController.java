// A small stand-in for the Zoom meeting SDK (us.zoom.sdk), written from the app's calls; not a meeting engine.
package us.zoom.sdk;

/**
 * The waiting room of the meeting I host. In this stand-in attendees come straight in
 * (InMeetingService.attendeeJoins), so the room stays empty: nothing to report, no one to admit.
 */
public class InMeetingWaitingRoomController {
    public interface InMeetingWaitingRoomListener {
        void onWatingRoomUserJoin(long userId);

        void onWatingRoomUserLeft(long userId);
    }

    /**
     * Ignores the listener; the Zoom SDK registers it for waiting-room events.
     */
    public void addListener(InMeetingWaitingRoomListener listener) {
    }

    /** Admits a user who waits; false as none does. */
    public boolean admitToMeeting(long userId) {
        return false;
    }
}

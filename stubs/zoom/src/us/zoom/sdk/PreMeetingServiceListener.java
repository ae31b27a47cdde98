// A small stand-in for the Zoom meeting SDK (us.zoom.sdk), written from the app's calls; not a meeting engine.
package us.zoom.sdk;

import java.util.List;

public interface PreMeetingServiceListener {
    void onListMeeting(int result, List<Long> meetingList);

    /** result 0: scheduled, with the meeting's unique id (its meeting number). */
    void onScheduleMeeting(int result, long meetingUniqueId);

    void onUpdateMeeting(int result, long meetingUniqueId);

    void onDeleteMeeting(int result);
}

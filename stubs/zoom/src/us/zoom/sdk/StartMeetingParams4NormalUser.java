// A small stand-in for the Zoom meeting SDK (us.zoom.sdk), written from the app's calls; not a meeting engine.
package us.zoom.sdk;

public class StartMeetingParams4NormalUser {
    /** Number of the meeting to start as its host. */
    public String meetingNo;
}

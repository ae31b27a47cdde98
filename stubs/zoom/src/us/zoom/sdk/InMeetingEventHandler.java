// A small stand-in for the Zoom meeting SDK (us.zoom.sdk), written from the app's calls; not a meeting engine.
package us.zoom.sdk;

/** Handed to the password / webinar callbacks, which this stand-in never raises. */
public interface InMeetingEventHandler {
}

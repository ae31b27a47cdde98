// A small stand-in for the Zoom meeting SDK (us.zoom.sdk), written from the app's calls; not a meeting engine.
package us.zoom.sdk;

/** A chat message; this stand-in carries no chat, so it is never delivered. */
public interface InMeetingChatMessage {
}

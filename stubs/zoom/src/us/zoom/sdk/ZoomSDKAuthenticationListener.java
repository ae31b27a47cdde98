// A small stand-in for the Zoom meeting SDK (us.zoom.sdk), written from the app's calls; not a meeting engine.
package us.zoom.sdk;

public interface ZoomSDKAuthenticationListener {
    /** result 0: logged in. */
    void onZoomSDKLoginResult(long result);

    /** result 0: logged out. */
    void onZoomSDKLogoutResult(long result);

    void onZoomIdentityExpired();
}

// A small stand-in for the Zoom meeting SDK (us.zoom.sdk), written from the app's calls; not a meeting engine.
package us.zoom.sdk;

public class ZoomSDKInitParams {
    public String appKey;
    public String appSecret;
    /**
     * Log settings and memory mode are ignored by this stub's initialize, whereas the SDK applies
     * them.
     */
    public boolean enableLog;
    public int logSize;
    /** The web domain meetings live on; meeting URLs are made from it. */
    public String domain;
    public ZoomSDKRawDataMemoryMode videoRawDataMemoryMode;
}

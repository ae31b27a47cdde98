// A small stand-in for the Zoom meeting SDK (us.zoom.sdk), written from the app's calls; not a meeting engine.
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry point: initialization, login and the meeting services. Results reach the listeners
 * later on the main thread, as on a device. This stand-in keeps its state in memory and connects
 * to no meeting server: initialization needs an app key and secret, login an e-mail and a
 * password; meeting URLs are made from the web domain given at initialization.
 */
public class ZoomSDK {
    static final int RESULT_OK = 0;
    static final int ERROR_INVALID_ARGUMENTS = 1;
    static final int ERROR_NOT_INITIALIZED = 2;
    static final int ERROR_NOT_LOGGED_IN = 3;

    private static ZoomSDK sInstance;

    private final List<ZoomSDKAuthenticationListener> mAuthListeners = new CopyOnWriteArrayList<>();
    private final MeetingSettingsHelper mSettings = new MeetingSettingsHelper();
    private final MeetingService mMeetingService = new MeetingService(this);
    private final InMeetingService mInMeetingService = new InMeetingService(this);
    private final PreMeetingService mPreMeetingService = new PreMeetingService(this);
    private boolean mInitialized;
    private String mDomain;
    private String mLoggedInEmail;
    /** The last e-mail that logged in, for tryAutoLoginZoom after a logout. */
    private String mLastEmail;

    public static synchronized ZoomSDK getInstance() {
        if (sInstance == null) {
            sInstance = new ZoomSDK();
        }
        return sInstance;
    }

    public void initialize(Context context, final ZoomSDKInitializeListener listener, ZoomSDKInitParams params) {
        final int result;
        // Only the presence of the app key and secret is checked here, so any non-empty pair
        // initializes, whereas the SDK checks them with the Zoom service and reports a failure for
        // wrong ones.
        if (context == null || params == null || isEmpty(params.appKey) || isEmpty(params.appSecret)) {
            result = ERROR_INVALID_ARGUMENTS;
        } else {
            mInitialized = true;
            mDomain = isEmpty(params.domain) ? null : params.domain.trim();
            result = RESULT_OK;
        }
        if (listener != null) {
            post(() -> listener.onZoomSDKInitializeResult(result, 0));
        }
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    public boolean isLoggedIn() {
        return mLoggedInEmail != null;
    }

    /** Returns 0 when the login was started; the outcome goes to the authentication listeners. */
    public int loginWithZoom(String email, String password) {
        if (!mInitialized) {
            return ERROR_NOT_INITIALIZED;
        }
        final int result;
        // Any non-empty password logs in as the given e-mail, whereas the SDK checks the password
        // against the Zoom account and reports a failure for a wrong one.
        if (isEmpty(email) || isEmpty(password)) {
            mLoggedInEmail = null;
            result = ERROR_INVALID_ARGUMENTS;
        } else {
            mLoggedInEmail = email.trim();
            mLastEmail = mLoggedInEmail;
            result = RESULT_OK;
        }
        post(() -> {
            for (ZoomSDKAuthenticationListener l : mAuthListeners) {
                l.onZoomSDKLoginResult(result);
            }
        });
        return RESULT_OK;
    }

    /** Logs in again as the last user; returns 0 when that was started. */
    public int tryAutoLoginZoom() {
        if (!mInitialized) {
            return ERROR_NOT_INITIALIZED;
        }
        if (mLastEmail == null) {
            return ERROR_NOT_LOGGED_IN;
        }
        mLoggedInEmail = mLastEmail;
        post(() -> {
            for (ZoomSDKAuthenticationListener l : mAuthListeners) {
                l.onZoomSDKLoginResult(RESULT_OK);
            }
        });
        return RESULT_OK;
    }

    public boolean logoutZoom() {
        if (mLoggedInEmail == null) {
            return false;
        }
        mMeetingService.leaveCurrentMeeting(true);
        mLoggedInEmail = null;
        mLastEmail = null;
        post(() -> {
            for (ZoomSDKAuthenticationListener l : mAuthListeners) {
                l.onZoomSDKLogoutResult(RESULT_OK);
            }
        });
        return true;
    }

    public void addAuthenticationListener(ZoomSDKAuthenticationListener listener) {
        if (listener != null && !mAuthListeners.contains(listener)) {
            mAuthListeners.add(listener);
        }
    }

    public void removeAuthenticationListener(ZoomSDKAuthenticationListener listener) {
        mAuthListeners.remove(listener);
    }

    public MeetingService getMeetingService() {
        return mMeetingService;
    }

    public InMeetingService getInMeetingService() {
        return mInMeetingService;
    }

    public PreMeetingService getPreMeetingService() {
        return mPreMeetingService;
    }

    public MeetingSettingsHelper getMeetingSettingsHelper() {
        return mSettings;
    }

    String getLoggedInEmail() {
        return mLoggedInEmail;
    }

    /** The join URL of a meeting on the configured web domain. */
    String meetingUrl(long meetingNo, String password) {
        String base = mDomain == null ? "" : mDomain;
        if (!base.startsWith("http://") && !base.startsWith("https://")) {
            base = "https://" + base;
        }
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + "/j/" + meetingNo + (isEmpty(password) ? "" : "?pwd=" + password);
    }

    /** Runs r later on the main thread, as the SDK's callbacks arrive. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}

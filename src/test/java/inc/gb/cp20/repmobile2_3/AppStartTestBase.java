package inc.gb.cp20.repmobile2_3;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import inc.gb.cp20.repmobile2_3.Configure.MainActivity;
import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.DrawerSubMenuPojo;
import inc.gb.cp20.repmobile2_3.Models.LocalModel;
import inc.gb.cp20.repmobile2_3.appStartupScreen.StartupScreenActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.GridMenu;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;
import inc.gb.cp20.repmobile2_3.mb_splash_configure.SplashScreen;
import stubserver.StubServer;

/**
 * Runs the app from its launcher against the stand-in server started in this JVM: the tests of
 * the start and shell begin where a rep begins.
 */
public abstract class AppStartTestBase {

    protected StubServer server;
    protected Application app;

    @Before
    public void startServerAndFreshApp() throws Exception {
        // Retrofit delivers callbacks on the main thread only on Android ("Dalvik"); it decides once.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            new retrofit2.Retrofit.Builder();
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        // Process-wide singletons of the app outlive a test's application and files.
        setStatic(DatabaseOpenHelper.class, "_instance", null);
        setStatic(DatabaseOpenHelper.class, "_database", null);
        setStatic(LocalModel.class, "localModel", null);
        MBLandingActivity.CVRDATE = "";
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start(0);
    }

    @After
    public void stopServer() throws Exception {
        // AsyncTask's serial executor outlives the test: work still queued on it (the sync's last
        // steps) would reopen the database singleton on this test's files after the next test's reset.
        FutureTask<Void> drained = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(drained);
        drained.get(90, TimeUnit.SECONDS);
        server.stop();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds (network, AsyncTask and callbacks go on meanwhile). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 90000;
        while (System.currentTimeMillis() < end) {
            // Delayed posts (handlers, dialogs) come due as the looper's clock moves on.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("timed out waiting");
    }

    /** The activity the given one started last, or null (the record is consumed). */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The launcher opens the configure screen, where the rep types the server, client and
     * credentials and logs in; returns it once the first sync has sent it on (the intent it started
     * is left for the caller).
     */
    protected MainActivity launchAndLogIn(String user, String password) {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent configure = nextStarted(splash);
        assertTrue(configure.getComponent().getClassName().endsWith("MainActivity"));
        return logIn(configure, user, password);
    }

    /** The configure screen that the intent opens, where the rep types the server, client and credentials and logs in. */
    protected MainActivity logIn(Intent configure, String user, String password) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, configure).setup().get();
        ((EditText) main.findViewById(R.id.et_server_url)).setText(server.baseUrl());
        ((EditText) main.findViewById(R.id.et_client_id)).setText("STUB01");
        ((EditText) main.findViewById(R.id.et_username)).setText(user);
        ((EditText) main.findViewById(R.id.et_password)).setText(password);
        main.findViewById(R.id.btn_login).performClick();
        return main;
    }

    /** Logs in as the plain rep and waits until the first sync has opened the next screen. */
    protected Intent logInAndSync(MainActivity[] mainOut) {
        MainActivity main = launchAndLogIn("rep1", "rep1pwd");
        if (mainOut != null) {
            mainOut[0] = main;
        }
        waitFor(main::isFinishing);
        return nextStarted(main);
    }

    /** The last started activity of the given class among those not yet consumed, or null. */
    protected static Intent startedOf(Activity activity, Class<?> type) {
        Intent found = null;
        for (Intent intent = nextStarted(activity); intent != null; intent = nextStarted(activity)) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                found = intent;
            }
        }
        return found;
    }

    /**
     * Log in, read the mandatory notice and press Done: the landing opens as the app opens it
     * (CALLSYNC "1").
     */
    protected MBLandingActivity openLanding() {
        Intent notices = logInAndSync(null);
        StartupScreenActivity startup = Robolectric.buildActivity(StartupScreenActivity.class, notices).setup().get();
        waitFor(() -> true);
        startup.findViewById(R.id.notification_done).performClick();
        Intent landing = startedOf(startup, MBLandingActivity.class);
        MBLandingActivity activity = Robolectric.buildActivity(MBLandingActivity.class, landing).setup().get();
        waitFor(() -> activity.findViewById(R.id.drawer_list) != null);
        return activity;
    }

    /** Taps the drawer's menu item of the given TBDMENU code (a group, or a child of a group). */
    protected static void clickDrawerItem(MBLandingActivity landing, String code) {
        ExpandableListView list = landing.findViewById(R.id.drawer_list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            GridMenu group = (GridMenu) adapter.getGroup(g);
            if (group.getCode().equals(code)) {
                adapter.getGroupView(g, false, null, list).performClick();
                return;
            }
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (((DrawerSubMenuPojo) adapter.getChild(g, c)).getchildMenuCode().equals(code)) {
                    adapter.getChildView(g, c, false, null, list).performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no drawer item " + code);
    }

    /** A picture file, as the gallery would hand it over. */
    protected android.net.Uri picture() throws Exception {
        java.io.File file = new java.io.File(app.getCacheDir(), "picked.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return android.net.Uri.fromFile(file);
    }

    /** Taps the button that opens the signature dialog, draws a stroke and keeps it (Done). */
    protected static void sign(android.view.View button) {
        button.performClick();
        android.app.Dialog signature = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        signature.findViewById(R.id.before_sign_image).performClick();
        android.view.View pad = signature.findViewById(R.id.gestures);
        waitFor(() -> pad.getWidth() > 0);
        long now = android.os.SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 20, 20, 0));
        signature.findViewById(R.id.done).performClick();
    }

    /** Presses the confirm button of the newest alert on screen that has one; false when none. */
    protected static boolean confirmShownAlert() {
        java.util.List<android.app.Dialog> dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            android.app.Dialog dialog = dialogs.get(i);
            android.view.View confirm = dialog.isShowing() ? dialog.findViewById(R.id.confirm_button) : null;
            if (confirm != null && confirm.getVisibility() == android.view.View.VISIBLE) {
                confirm.performClick();
                return true;
            }
        }
        return false;
    }
}

/*
 * Helpers that drive the planning screens under Robolectric the way a rep does: log in, clear the
 * startup notice, reach the landing, then open a plan row's customer menu and follow the intent
 * each screen starts. Each helper builds the next activity from the intent the previous one
 * started (nextStarted, startedOf), so callers must go in screen order. Plan lookups read the
 * landing's day groups from LocalModel, and dates are computed from the database's CVR date, so
 * both work only after the login's sync has filled them. rows, uploaded and runUpload let a test
 * check the local database and what the upload service sent to the server.
 */
package inc.gb.cp20.repmobile2_3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import inc.gb.cp20.repmobile2_3.Configure.MainActivity;
import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.GetLocationListResponseObject;
import inc.gb.cp20.repmobile2_3.Models.LocalModel;
import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.appStartupScreen.StartupScreenActivity;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.VerticalParent;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.TBDMENUDialogActivity;
import inc.gb.cp20.repmobile2_3.sample_sync.ForegroundNotificationService;

/** The planning screens' tests: the plan as the landing shows it, the customer menu, the database. */
public abstract class PlanningTestBase extends AppStartTestBase {

    /** As openLanding, for another user of the stand-in server (a manager). */
    protected MBLandingActivity openLandingAs(String user, String password) {
        return landingAfter(launchAndLogIn(user, password));
    }

    /** Once the login's sync is done: the notice read and Done pressed; the landing it opens. */
    protected MBLandingActivity landingAfter(MainActivity main) {
        // Waits until the configure screen finishes, which the method comment ties to the end of
        // the login's sync; only then is the startup screen the activity it started next.
        waitFor(main::isFinishing);
        StartupScreenActivity startup = Robolectric.buildActivity(StartupScreenActivity.class, nextStarted(main)).setup().get();
        waitFor(() -> true);
        // Done on the notice screen is what starts the landing, so the landing's intent is taken
        // from the startup activity's started intents after the click.
        startup.findViewById(R.id.notification_done).performClick();
        return Robolectric.buildActivity(MBLandingActivity.class, startedOf(startup, MBLandingActivity.class)).setup().get();
    }

    /** The landing, left for another screen, comes back to the front (pause, stop, restart, start, resume). */
    protected void backToFront(MBLandingActivity landing) {
        // The five callbacks run in the order Android uses when an activity returns to the front,
        // so the landing's restart and resume handling sees the same sequence as on a device.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(landing);
        instrumentation.callActivityOnStop(landing);
        instrumentation.callActivityOnRestart(landing);
        instrumentation.callActivityOnStart(landing);
        instrumentation.callActivityOnResume(landing);
        waitFor(() -> true);
    }

    /** In the territory filter's popup (a manager's drill-down), taps the territory of the given name. */
    protected void pickTerritory(String name) {
        // Both the popup and its list can appear later than the tap that opens them, so the popup
        // and then a non-empty adapter are awaited before any item is read.
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
        ListView areas = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.listViewArea2);
        waitFor(() -> areas.getAdapter() != null && areas.getAdapter().getCount() > 0);
        // Every row whose TERR_NAME equals the name is clicked, not just the first, so a repeated
        // name is tapped more than once; each row view is built fresh through getView with no
        // convertView, and the click goes to its title child.
        for (int i = 0; i < areas.getAdapter().getCount(); i++) {
            if (name.equals(((GetLocationListResponseObject) areas.getAdapter().getItem(i)).getTERR_NAME())) {
                areas.getAdapter().getView(i, null, areas).findViewById(R.id.title).performClick();
            }
        }
    }

    /** The CVR date (the server's today) moved by the given days, dd-MM-yyyy. */
    protected String day(int days) throws Exception {
        // Locale.ENGLISH keeps the parsed and formatted text the same whatever the test JVM's
        // default locale is.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        // The CVR date uses slashes, and swapping them for dashes lets the same dd-MM-yyyy pattern
        // parse it; for example 05/03/2021 with days -1 gives 04-03-2021, and Calendar.add rolls
        // the month back, so 01/03/2021 with -1 gives 28-02-2021.
        calendar.setTime(format.parse(DatabaseOpenHelper.getDataBaseInstance(app).getCVRDate().replace('/', '-')));
        calendar.add(Calendar.DATE, days);
        return format.format(calendar.getTime());
    }

    /** The landing's group of the given date. */
    protected VerticalParent dayGroup(String date) {
        // PLANDATE is compared as a string, so the date must be in the dd-MM-yyyy form that day
        // returns; the first matching group is used.
        for (VerticalParent day : LocalModel.getInstance(app).getListStateName()) {
            if (day.getPLANDATE().equals(date)) {
                return day;
            }
        }
        throw new AssertionError("no plan day " + date);
    }

    /**
     * The plan row of the given customer code in that date's group; dayGroup fails when the date
     * has no group, and this method fails when the code is absent from it.
     */
    protected TBPLAN planRow(String pcode, String date) {
        for (TBPLAN row : dayGroup(date).getChildItemList()) {
            if (row.getPCODE().equals(pcode)) {
                return row;
            }
        }
        throw new AssertionError("no plan row " + pcode + " on " + date);
    }

    /** Taps the plan row, then the item of the given code in the customer's menu; the intent it started. */
    protected Intent customerMenuItem(MBLandingActivity landing, TBPLAN row, String code) {
        // Hands the row and its header to the landing's click handler, which starts the customer
        // menu; the menu activity is then built from the intent it started.
        landing.onListClick(row, row.getDT_HEADER());
        TBDMENUDialogActivity menu = Robolectric.buildActivity(TBDMENUDialogActivity.class,
                startedOf(landing, TBDMENUDialogActivity.class)).setup().get();
        ListView items = menu.findViewById(R.id.lv_tbdmenu);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Menu items are maps with the item code under COL0; the first match is clicked and
            // the intent it starts is returned, so a later item with the same code is never
            // reached.
            if (code.equals(((HashMap<?, ?>) items.getAdapter().getItem(i)).get("COL0"))) {
                items.performItemClick(null, i, i);
                return nextStarted(menu);
            }
        }
        throw new AssertionError("no menu item " + code);
    }

    /** Picks the date in the date picker that widget.DateTimePicker has shown (dd-MM-yyyy). */
    protected static void pickDate(Activity activity, String date) {
        // The picker is a framework fragment, found by its tag through getFragmentManager rather
        // than a support fragment manager.
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("Datepickerdialog") != null);
        DatePickerDialog picker = (DatePickerDialog) activity.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // Splits dd-MM-yyyy into day, month, year; the picker takes year, zero-based month, day,
        // so 05-03-2021 becomes (2021, 2, 5).
        String[] dmy = date.split("-");
        picker.onDayOfMonthSelected(Integer.parseInt(dmy[2]), Integer.parseInt(dmy[1]) - 1, Integer.parseInt(dmy[0]));
        // Selecting the day alone does not close the picker; the OK click is made separately.
        picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
    }

    /** Presses OK on the showing alert whose title holds the text; false when there is none yet. */
    protected static boolean confirmAlert(String title) {
        // ShadowDialog keeps every dialog that was shown, so hidden ones are skipped, and dialogs
        // without a title_text view give null and are passed over; an empty title matches the
        // first such alert, which logOutAndIn relies on.
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            android.widget.TextView text = dialog.isShowing() ? dialog.findViewById(R.id.title_text) : null;
            if (text != null && text.getText().toString().contains(title)) {
                dialog.findViewById(R.id.confirm_button).performClick();
                return true;
            }
        }
        return false;
    }

    /** Runs the upload service, as the app starts it. */
    protected void runUpload() {
        // handleIntent runs the service's intent handling directly on the test thread with an
        // explicit intent for the service class.
        Robolectric.buildIntentService(ForegroundNotificationService.class, new Intent(app, ForegroundNotificationService.class))
                .handleIntent();
    }

    /** Runs the upload service and returns the first uploaded body that holds the transaction's table. */
    protected String uploaded(String txnId, String table) {
        runUpload();
        // A one-slot array lets the lambda hand the matching body out, since a captured local must
        // be effectively final.
        String[] found = new String[1];
        waitFor(() -> {
            for (String body : server.received("callSubmitData1")) {
                // The table name must appear inside quotes, so a name that is only part of a
                // longer quoted name does not match; the transaction id is a plain substring
                // match.
                if (body.contains(txnId) && body.contains("\"" + table + "\"")) {
                    found[0] = body;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Runs the query on the helper's writable database and returns each row as a column-name to
     * text map in cursor order; values come through getString, so numbers arrive as text, and an
     * empty result gives an empty list.
     */
    protected List<Map<String, String>> rows(String sql, String... args) {
        List<Map<String, String>> rows = new ArrayList<>();
        try (Cursor cursor = DatabaseOpenHelper.getDataBaseInstance(app).getWritableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                Map<String, String> row = new HashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.put(cursor.getColumnName(i), cursor.getString(i));
                }
                rows.add(row);
            }
        }
        return rows;
    }
}

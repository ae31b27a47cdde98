package inc.gb.cp20.repmobile2_3;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;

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
import inc.gb.cp20.repmobile2_3.Models.LocalModel;
import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.appStartupScreen.StartupScreenActivity;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.VerticalParent;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.TBDMENUDialogActivity;

/** The planning screens' tests (J14 to J24): the plan as the landing shows it, the customer menu, the database. */
public abstract class PlanningTestBase extends AppStartTestBase {

    /** As openLanding, for another user of the stand-in server (a manager). */
    protected MBLandingActivity openLandingAs(String user, String password) {
        MainActivity main = launchAndLogIn(user, password);
        waitFor(main::isFinishing);
        StartupScreenActivity startup = Robolectric.buildActivity(StartupScreenActivity.class, nextStarted(main)).setup().get();
        waitFor(() -> true);
        startup.findViewById(R.id.notification_done).performClick();
        return Robolectric.buildActivity(MBLandingActivity.class, startedOf(startup, MBLandingActivity.class)).setup().get();
    }

    /** The CVR date (the server's today) moved by the given days, dd-MM-yyyy. */
    protected String day(int days) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(format.parse(DatabaseOpenHelper.getDataBaseInstance(app).getCVRDate().replace('/', '-')));
        calendar.add(Calendar.DATE, days);
        return format.format(calendar.getTime());
    }

    /** The landing's group of the given date. */
    protected VerticalParent dayGroup(String date) {
        for (VerticalParent day : LocalModel.getInstance(app).getListStateName()) {
            if (day.getPLANDATE().equals(date)) {
                return day;
            }
        }
        throw new AssertionError("no plan day " + date);
    }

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
        landing.onListClick(row, row.getDT_HEADER());
        TBDMENUDialogActivity menu = Robolectric.buildActivity(TBDMENUDialogActivity.class,
                startedOf(landing, TBDMENUDialogActivity.class)).setup().get();
        ListView items = menu.findViewById(R.id.lv_tbdmenu);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (code.equals(((HashMap<?, ?>) items.getAdapter().getItem(i)).get("COL0"))) {
                items.performItemClick(null, i, i);
                return nextStarted(menu);
            }
        }
        throw new AssertionError("no menu item " + code);
    }

    /** Picks the date in the date picker that widget.DateTimePicker has shown (dd-MM-yyyy). */
    protected static void pickDate(Activity activity, String date) {
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("Datepickerdialog") != null);
        DatePickerDialog picker = (DatePickerDialog) activity.getFragmentManager().findFragmentByTag("Datepickerdialog");
        String[] dmy = date.split("-");
        picker.onDayOfMonthSelected(Integer.parseInt(dmy[2]), Integer.parseInt(dmy[1]) - 1, Integer.parseInt(dmy[0]));
        picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
    }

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

package inc.gb.cp20.repmobile2_3;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import inc.gb.cp20.repmobile2_3.Configure.MainActivity;
import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.viewpager_demo.MyFragmentViewpagerAdapter;

/**
 * The call report's order, stock order and RCPA pages and the consent, history and re-import
 * screens, reached as a rep reaches them: logged in and synced against the
 * stand-in server, the day's plan on the landing, the customer's menu.
 */
public abstract class ReportTestBase extends PlanningTestBase {

    protected MBLandingActivity landing;

    /** Today's report of the planned customer, opened from the plan through the menu item 199. */
    protected TOTActivity openReport(String pcode) throws Exception {
        if (landing == null)
            landing = openLanding();
        Intent intent = customerMenuItem(landing, planRow(pcode, day(0)), "199");
        TOTActivity report = Robolectric.buildActivity(TOTActivity.class, intent).setup().get();
        waitFor(() -> true);
        return report;
    }

    /** The report's page of the given class (the first one that matches). */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T page(TOTActivity report, Class<T> type, java.util.function.Predicate<T> which) {
        ViewPager pager = report.findViewById(R.id.viewpager);
        for (Fragment f : ((MyFragmentViewpagerAdapter) pager.getAdapter()).getFragments()) {
            if (type.isInstance(f) && which.test((T) f))
                return (T) f;
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Builds the activity the report (or its page) started for a result; returnResult hands its answer back. */
    protected static <A extends Activity> A startedForResult(TOTActivity report, Class<A> type) {
        ShadowActivity.IntentForResult started = shadowOf(report).getNextStartedActivityForResult();
        assertNotNull(started);
        return Robolectric.buildActivity(type, started.intent).setup().visible().get();
    }

    protected static void returnResult(TOTActivity report, Activity from) {
        ShadowActivity shadow = shadowOf(from);
        shadowOf(report).receiveResult(from.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        waitFor(() -> true);
    }

    /** Lays the list out and returns its row whose text includes the given text. */
    protected static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text))
                return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /** The first view of the given class in the tree. */
    protected static <V extends View> V first(View view, Class<V> type) {
        if (type.isInstance(view))
            return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text))
            return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text))
                    return true;
            }
        }
        return false;
    }

    /** On the stock-order page of 4001: the focus SKU Cardiovas 5 mg strip ordered, supplier Prime Distributors. */
    protected static void orderStock(TOTActivity report, String quantity) {
        pickSuggestion(orderStockWithoutSupplier(report, quantity).findViewById(R.id.preferredSupplierSpinner), "Prime Distributors");
    }

    /** The quantity of orderStock only; the stock-order page's view. */
    protected static View orderStockWithoutSupplier(TOTActivity report, String quantity) {
        View stock = page(report, inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentStockOrder.class, f -> true).getView();
        RecyclerView brands = stock.findViewById(R.id.sio_list);
        ((ViewGroup) row(brands, "Cardiovas")).getChildAt(0).performClick();
        waitFor(() -> true);
        RecyclerView skus = first(row(brands, "Cardiovas"), RecyclerView.class);
        first(row(skus, "Cardiovas 5 mg strip"), inc.gb.cp20.repmobile2_3.custom_ui.CustomEditText.class).setText(quantity);
        settle();
        return stock;
    }

    /** Taps the suggestion of the given text in the field's drop-down (as its item click). */
    protected static void pickSuggestion(android.widget.AutoCompleteTextView field, String text) {
        android.widget.ListAdapter adapter = field.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (hasText(adapter.getView(i, null, field.getRootView() instanceof ViewGroup ? (ViewGroup) field.getRootView() : null), text)) {
                field.getOnItemClickListener().onItemClick(null, null, i, i);
                return;
            }
        }
        throw new AssertionError("no suggestion " + text);
    }

    /** Lets the screen's delayed posts (debounced quantity edits) run. */
    protected static void settle() {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** Submits the report as a call (the visit details' call type, then Submit and its alerts). */
    protected static void submit(TOTActivity report) {
        report.findViewById(R.id.rb_call).performClick();
        report.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> confirmAlert("Submitted"));
    }

    /** Submits the report while the database refuses rows of the table (as when the storage is full): the alert
     *  titled alert shows, not "Submitted", and the report stays open. */
    protected void submitRefused(TOTActivity report, String table, String alert) {
        DatabaseOpenHelper.getInstance(app).execSQL("CREATE TRIGGER refuse BEFORE INSERT ON " + table + " BEGIN SELECT RAISE(ABORT, 'full'); END");
        report.findViewById(R.id.rb_call).performClick();
        report.findViewById(R.id.btn_submit).performClick();
        boolean[] submitted = new boolean[1];
        waitFor(() -> confirmAlert(alert) || (submitted[0] = confirmAlert("Submitted")));
        org.junit.Assert.assertTrue(!submitted[0] && !report.isFinishing());
    }

    /** Once the database takes the rows again, submits the same report a little later. */
    protected void submitAccepted(TOTActivity report) {
        DatabaseOpenHelper.getInstance(app).execSQL("DROP TRIGGER refuse");
        long again = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > again);
        submit(report);
    }

    /** Logs out from the drawer and in again as the given user; the configure screen once its sync is done. */
    protected MainActivity logOutAndIn(String user, String password) {
        landing.findViewById(R.id.drawer_logout_button).performClick();
        waitFor(() -> confirmAlert(""));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, startedOf(landing, MainActivity.class)).setup().get();
        ((EditText) main.findViewById(R.id.et_server_url)).setText(server.baseUrl());
        ((EditText) main.findViewById(R.id.et_client_id)).setText("STUB01");
        ((EditText) main.findViewById(R.id.et_username)).setText(user);
        ((EditText) main.findViewById(R.id.et_password)).setText(password);
        main.findViewById(R.id.btn_login).performClick();
        waitFor(main::isFinishing);
        return main;
    }

    protected String value(String sql, String... args) {
        try (Cursor c = DatabaseOpenHelper.getInstance(app).rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}

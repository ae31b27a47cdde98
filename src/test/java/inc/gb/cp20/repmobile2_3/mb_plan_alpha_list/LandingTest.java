/*
 * Covers the landing after login. The tests check its drawer and day-wise plan list and open the
 * menu of a customer planned for the CVR date, reaching TOTActivity through menu code 199. They
 * also check the A-Z tab's name order, a manager's territory filter loading customers through
 * CallGetPartyListAPI, logout back to MainActivity with data kept, and drawer item 48 loading a
 * page from the server. Every screen after the first is built from the intent the previous
 * activity started, taken with startedOf, so each step checks both the navigation and the extras
 * passed along it.
 */
package inc.gb.cp20.repmobile2_3.mb_plan_alpha_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import inc.gb.cp20.repmobile2_3.Calendar.CalendarActivity;
import inc.gb.cp20.repmobile2_3.Configure.MainActivity;
import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.LocalModel;
import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.PlanningTestBase;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.DrList_POJO;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.VerticalParent;
import inc.gb.cp20.repmobile2_3.mb_splash_configure.SplashScreen;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.TBDMENUDialogActivity;

/** The landing, per-customer menu and a manager's territory drill-down, logout, web menu pages. */
@RunWith(RobolectricTestRunner.class)
public class LandingTest extends PlanningTestBase {

    @Test
    public void landingListsTheDayAndTheCustomerMenuOpensTheCallReport() {
        MBLandingActivity landing = openLanding();
        ExpandableListView drawer = landing.findViewById(R.id.drawer_list);
        assertTrue(drawer.getExpandableListAdapter().getGroupCount() > 1);
        ExpandableListView plan = landing.findViewById(R.id.lvExp);
        assertTrue(plan.getExpandableListAdapter().getGroupCount() > 0);

        // A customer planned for the CVR date: its row opens the customer's menu.
        String today = DatabaseOpenHelper.getDataBaseInstance(app).getCVRDate().replace('/', '-');
        // The CVR date uses slashes but PLANDATE uses dashes, hence the replace before the
        // comparison; for example "12/05/2024" becomes "12-05-2024".
        TBPLAN customer = null;
        for (VerticalParent day : LocalModel.getInstance(app).getListStateName()) {
            if (day.getPLANDATE().equals(today)) {
                for (TBPLAN row : day.getChildItemList()) {
                    // Rows of PTYPE T, which CallReportTest shows as non-call entries, and L are
                    // skipped; if several rows qualify, the last one seen is kept.
                    if (!row.getPTYPE().equals("T") && !row.getPTYPE().equals("L")) {
                        customer = row;
                    }
                }
            }
        }
        assertNotNull(customer);
        // Called on the activity directly rather than through a row click, with an empty second
        // argument.
        landing.onListClick(customer, "");
        Intent menuIntent = startedOf(landing, TBDMENUDialogActivity.class);
        TBDMENUDialogActivity menu = Robolectric.buildActivity(TBDMENUDialogActivity.class, menuIntent).setup().get();
        ListView items = menu.findViewById(R.id.lv_tbdmenu);
        int report = -1;
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Menu rows are HashMaps whose COL0 holds the item code; the loop records the position
            // of code 199.
            if ("199".equals(((HashMap<?, ?>) items.getAdapter().getItem(i)).get("COL0"))) {
                report = i;
            }
        }
        items.performItemClick(null, report, report);
        Intent tot = startedOf(menu, TOTActivity.class);
        // The report must receive the customer's PCODE and the dashed date as PLANDATE.
        assertEquals(customer.getPCODE(), tot.getStringExtra("PCODE"));
        assertEquals(today, tot.getStringExtra("PLANDATE"));
    }

    /** The A-Z tab lists the customers of a letter in name order. */
    @Test
    public void alphaTabListsALettersCustomersInNameOrder() {
        MBLandingActivity landing = openLanding();
        landing.findViewById(R.id.tab_alpha_list).performClick();
        waitFor(() -> landing.findViewById(R.id.booksLV) != null);
        ListView customers = landing.findViewById(R.id.booksLV);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < customers.getAdapter().getCount(); i++) {
            String name = ((DrList_POJO) customers.getAdapter().getItem(i)).getCOL14();
            // A name that is only "C" is left out, so only full names starting with C are
            // compared.
            if (name.startsWith("C") && name.length() > 1) {
                names.add(name);
            }
        }
        // The exact list also fixes the order: sorted by name, with no other C name present.
        assertEquals(Arrays.asList("CARE PHARMACY", "CHETAN IYER", "CITY CHEMIST"), names);
    }

    /** The manager picks each territory in the landing's filter: the list shows that territory's customers from the server. */
    @Test
    public void aManagersDrillDownListsTheCustomersOfTheTerritory() {
        MBLandingActivity landing = openLandingAs("mgr1", "mgr1pwd");
        // Each pair holds a territory to pick and a doctor expected in that territory's list,
        // checked in turn for North and then Central.
        for (String[] pick : new String[][]{{"North", "Dr. Farah Khan"}, {"Central", "Dr. Anil Mehta"}}) {
            landing.findViewById(R.id.landing_territory_filter).performClick();
            pickTerritory(pick[0]);
            // booksLV may not exist yet or may have no adapter right after the pick, so the loop
            // condition guards both before it scans for the doctor's COL1.
            waitFor(() -> {
                // The list's tab comes up with the pick.
                ListView customers = landing.findViewById(R.id.booksLV);
                for (int i = 0; customers != null && customers.getAdapter() != null && i < customers.getAdapter().getCount(); i++) {
                    if (pick[1].equals(((DrList_POJO) customers.getAdapter().getItem(i)).getCOL1())) {
                        return true;
                    }
                }
                return false;
            });
        }
        // Only the first recorded CallGetPartyListAPI body is checked, for GEOCODE T02.
        assertTrue(server.received("CallGetPartyListAPI").get(0).contains("\"GEOCODE\":\"T02\""));
    }

    @Test
    public void logoutAsksThenReturnsToTheConfigureScreen() {
        MBLandingActivity landing = openLanding();
        landing.findViewById(R.id.drawer_logout_button).performClick();
        // confirmShownAlert must find and confirm the logout question; the navigation below
        // happens only after that confirmation.
        assertTrue(confirmShownAlert());
        Intent configure = startedOf(landing, MainActivity.class);
        // CLEAR_TOP is tested bitwise, so other flags on the intent do not matter.
        assertTrue((configure.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(landing.isFinishing());

        // The next start asks for the login again, with the rep's settings and data kept.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // A fresh SplashScreen must route to MainActivity, the login, rather than straight to the
        // landing.
        Intent login = startedOf(splash, MainActivity.class);
        assertNotNull(login);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, login).setup().get();
        // The username field comes back filled with rep1, so the rep's settings survived the
        // logout.
        assertEquals("rep1", ((EditText) main.findViewById(R.id.et_username)).getText().toString());
        assertNotNull(DatabaseOpenHelper.getDataBaseInstance(app).genericSelect("SELECT * FROM TBPLAN WHERE PCODE != ''", 1));
    }

    @Test
    public void aWebMenuItemOpensItsPageFromTheServer() {
        MBLandingActivity landing = openLanding();
        clickDrawerItem(landing, "48");
        Intent page = startedOf(landing, CalendarActivity.class);
        // The menu code travels to CalendarActivity in the CALLSYNC extra.
        assertEquals("48", page.getStringExtra("CALLSYNC"));
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, page).setup().get();
        // The WebView's last loaded URL is read through its shadow and must start with the
        // server's base URL.
        String url = shadowOf((android.webkit.WebView) calendar.findViewById(R.id.calendar_webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl()));
    }
}

package inc.gb.cp20.repmobile2_3.mb_customer_integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

import inc.gb.cp20.repmobile2_3.Configure.MainActivity;
import inc.gb.cp20.repmobile2_3.PlanningTestBase;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.appStartupScreen.StartupScreenActivity;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;

/** J42 to J46: the customer screens, opened from the per-customer menu of today's D001. */
@RunWith(RobolectricTestRunner.class)
public class CustomerScreensTest extends PlanningTestBase {

    /** As openLanding, but gives the first sync (seven download scripts) more of the looper's time. */
    private MBLandingActivity landing() throws Exception {
        MainActivity main = launchAndLogIn("rep1", "rep1pwd");
        for (int i = 0; i < 120 && !main.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(50);
        }
        StartupScreenActivity startup = Robolectric.buildActivity(StartupScreenActivity.class, nextStarted(main)).setup().get();
        waitFor(() -> true);
        startup.findViewById(R.id.notification_done).performClick();
        MBLandingActivity landing = Robolectric.buildActivity(MBLandingActivity.class,
                startedOf(startup, MBLandingActivity.class)).setup().get();
        waitFor(() -> landing.findViewById(R.id.drawer_list) != null);
        return landing;
    }

    private CustomerMainScreen openCustomer(String menuCode) throws Exception {
        MBLandingActivity landing = landing();
        Intent intent = customerMenuItem(landing, planRow("D001", day(0)), menuCode);
        assertEquals(CustomerMainScreen.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CustomerMainScreen.class, intent).setup().get();
    }

    @Test
    public void profileShowsTheDownloadAndSavesAnEditRequest() throws Exception {
        CustomerMainScreen screen = openCustomer("202");
        TextView name = screen.findViewById(R.id.profile_header_customer_name);
        waitFor(() -> "Dr. Anil Mehta".equals(name.getText().toString()));
        assertTrue(server.received("CallEditProfileDownload").get(0).contains("\"PCODE\":\"D001\""));
        assertEquals("1", rows("SELECT FIELD6 FROM TBPLAN WHERE PCODE = ? AND PLANDATE = ?", "D001", day(0)).get(0).get("FIELD6"));

        screen.findViewById(R.id.edit_all_info).performClick();
        waitFor(() -> true);
        ((EditText) screen.findViewById(R.id.email_id)).setText("anil@clinic.example");
        ((EditText) screen.findViewById(R.id.reason_to_add)).setText("New clinic email");
        android.widget.Spinner loc = screen.findViewById(R.id.spinner_location);
        System.out.println("DBGC loc adapter " + loc.getAdapter() + " vis " + loc.getVisibility() + " pref " + inc.gb.cp20.repmobile2_3.Util.Utility.getSharedPref(app, "FIELDCONFIG", "").replaceAll("\\{[^\\[]*?\\}", ""));
        screen.findViewById(R.id.button_done).performClick();
        waitFor(() -> true);
        List<Map<String, String>> saved = rows("SELECT * FROM TXNADDDOC WHERE PCODE = ?", "D001");
        assertEquals(1, saved.size());
        assertEquals("M", saved.get(0).get("FIELD2"));
        assertEquals("anil@clinic.example", saved.get(0).get("EMAIL"));
    }
}

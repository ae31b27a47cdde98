/*
 * Tests the customer screens reached from the per-customer menu of the day's plan, mostly for 2001
 * and for 3001 in the order-photo case. Each test builds CustomerMainScreen or another activity
 * from a menu item's intent, drives its views, and then checks database rows and the bodies the
 * server received. The landing is built once per test instance and cached in the inherited field,
 * so menuItem, openReport and the history tests share one login. Tests that need history first
 * submit a call on TOTActivity and upload it. Activity results are handed back by hand with
 * receiveResult, and the upload service is run directly with buildIntentService.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import inc.gb.cp20.repmobile2_3.Configure.MainActivity;
import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.ReportTestBase;
import inc.gb.cp20.repmobile2_3.appStartupScreen.StartupScreenActivity;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_profile.pojo.BASIC;
import inc.gb.cp20.repmobile2_3.mapactivity.MapsActivity;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.activities.HistoryPhotoActivity;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.action_point.activities.CustEditAPActivity;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.campaign.FragmentCustCampaign;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.campaign.FragmentCustCampaignTag;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.focus_brands.FragmentCustFocusBrands;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.focus_brands.activities.FocusBrandActivity;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.short_history_pojo.Customer;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.prescription.activities.PrescriptionDetailActivity;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.EditActionPointActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.SIOBrandSelectAct;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.TakePictureActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepActionPoint;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepCampaign;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepFeedback;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepOrders;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepOtherActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepSampling;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentSurvey;
import inc.gb.cp20.repmobile2_3.sample_sync.ForegroundNotificationService;

/** The customer screens, opened from the per-customer menu of today's 2001. */
@RunWith(RobolectricTestRunner.class)
public class CustomerScreensTest extends ReportTestBase {

    /** As openLanding, but gives the first sync (all the download scripts) more of the looper's time. */
    private MBLandingActivity landing() throws Exception {
        // JUnit makes a new instance for each test, so the cache lasts only within one test.
        // Within that test, repeated calls reuse the same login.
        if (landing != null) {
            return landing;
        }
        MainActivity main = launchAndLogIn("rep1", "rep1pwd");
        // Up to 120 rounds, each moving the looper's clock one second and sleeping 50 ms of real
        // time. That gives up to 120 s of looper time against the 100 ms steps of waitFor. The
        // loop stops as soon as the configure screen finishes.
        for (int i = 0; i < 120 && !main.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(50);
        }
        // nextStarted consumes the intent that the finished configure screen started, which is the
        // startup notices.
        StartupScreenActivity startup = Robolectric.buildActivity(StartupScreenActivity.class, nextStarted(main)).setup().get();
        waitFor(() -> true);
        // Done on the notices starts the landing. startedOf then picks that intent out of the
        // recorded starts.
        startup.findViewById(R.id.notification_done).performClick();
        landing = Robolectric.buildActivity(MBLandingActivity.class, startedOf(startup, MBLandingActivity.class)).setup().get();
        // The drawer list being present shows that the landing's layout is built, so
        // clickDrawerItem and the menu lookups can use it.
        waitFor(() -> landing.findViewById(R.id.drawer_list) != null);
        return landing;
    }

    /** The screen the customer menu's item opens for today's 2001. */
    private Intent menuItem(String menuCode) throws Exception {
        // Goes through landing(), so the first call in a test also does the login and sync.
        return customerMenuItem(landing(), planRow("2001", day(0)), menuCode);
    }

    private CustomerMainScreen openCustomer(String menuCode) throws Exception {
        return openCustomer(menuItem(menuCode));
    }

    private CustomerMainScreen openCustomer(Intent intent) {
        // Fails fast with the class name when the menu item opens another screen.
        assertEquals(CustomerMainScreen.class.getName(), intent.getComponent().getClassName());
        CustomerMainScreen screen = Robolectric.buildActivity(CustomerMainScreen.class, intent).setup().get();
        // waitFor(() -> true) returns after a single idle of the main looper (100 ms of its
        // clock), which lets the work posted during setup run.
        waitFor(() -> true);
        return screen;
    }

    /** The screen of the menu item, rebuilt as after a rotation; the fragments of that class that it holds, the restored one among them. */
    private <T extends Fragment> List<T> rotated(String menuCode, Class<T> type) throws Exception {
        ActivityController<CustomerMainScreen> controller = Robolectric.buildActivity(CustomerMainScreen.class, menuItem(menuCode)).setup();
        // recreate destroys the activity and builds a new one from its saved state, as a
        // configuration change would.
        controller.recreate();
        waitFor(() -> true);
        List<T> found = new ArrayList<>();
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                found.add(type.cast(f));
            }
        }
        // The count is pinned at two, so each loop over the result checks both the newly made
        // fragment and the restored one.
        assertEquals(2, found.size());
        return found;
    }

    private void upload() {
        boolean started = false;
        // Draining the recorded service starts also clears them. The or keeps one match anywhere
        // enough, whatever order the services were started in.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            started |= i.getComponent().getClassName().equals(ForegroundNotificationService.class.getName());
        }
        assertTrue(started);
        // The service's work then runs on the test thread with a fresh intent, not the recorded
        // one.
        Robolectric.buildIntentService(ForegroundNotificationService.class, new Intent(app, ForegroundNotificationService.class)).handleIntent();
    }

    private boolean sent(String path, String... parts) {
        // True only when one single body holds every part; parts spread over different bodies do
        // not count. With no parts, any body matches, and with no bodies the result is false.
        for (String body : server.received(path)) {
            boolean all = true;
            for (String part : parts) {
                all &= body.contains(part);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /** Adds Cardiovas on the report's page through its brand picker. */
    private static void addCardiovas(TOTActivity report, View page) {
        // The add button starts the brand picker for a result. The picker is built from that
        // recorded intent, Cardiovas is ticked, Add sets the result, and returnResult hands it to
        // the report.
        page.findViewById(R.id.add_sio_button).performClick();
        SIOBrandSelectAct brands = startedForResult(report, SIOBrandSelectAct.class);
        row(brands.findViewById(R.id.recycler_view), "Cardiovas").findViewById(R.id.sku_selected_item).performClick();
        brands.findViewById(R.id.button_add).performClick();
        returnResult(report, brands);
    }

    private static String text(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so only
        // positions on screen can be read.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The started activity is run and its result handed back to the screen that asked for it. */
    private static void returnResult(Activity caller, Intent started, Activity callee) {
        // started must be the same intent the caller launched, because receiveResult finds the
        // pending request by it.
        shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        waitFor(() -> true);
    }

    @Test
    public void profileShowsTheDownloadAndSavesAnEditRequest() throws Exception {
        // Menu item 202 opens the profile, filled from the edit-profile download.
        CustomerMainScreen screen = openCustomer("202");
        TextView name = screen.findViewById(R.id.profile_header_customer_name);
        waitFor(() -> "Dr. Anil Mehta".equals(name.getText().toString()));
        assertTrue(sent("CallEditProfileDownload", "\"PCODE\":\"2001\""));
        // Opening the profile also marks today's plan row, setting FIELD6 to "1".
        assertEquals("1", rows("SELECT FIELD6 FROM TBPLAN WHERE PCODE = ? AND PLANDATE = ?", "2001", day(0)).get(0).get("FIELD6"));

        // The customer's photo is taken on the picture screen, its place tagged on the map.
        screen.findViewById(R.id.camera_img).performClick();
        // Each getNextStartedActivity consumes its record, so the next call returns the map intent
        // rather than this one.
        Intent photo = shadowOf(screen).getNextStartedActivity();
        assertEquals(TakePictureActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("2001", photo.getStringExtra("PCODE"));
        assertEquals("108", photo.getStringExtra("SCREENID"));
        screen.findViewById(R.id.profile_header_location_icon).performClick();
        Intent map = shadowOf(screen).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("TagCustomer", map.getStringExtra("MapFunction"));
        assertEquals("2001", ((BASIC) map.getSerializableExtra("CustTagData")).getPCODE());

        // Edit-all unlocks the fields. Done then saves one TXNADDCUST row, with FIELD2 "M" and the
        // typed email.
        screen.findViewById(R.id.edit_all_info).performClick();
        waitFor(() -> true);
        ((EditText) screen.findViewById(R.id.email_id)).setText("anil@clinic.example");
        ((EditText) screen.findViewById(R.id.reason_to_add)).setText("New clinic email");
        screen.findViewById(R.id.button_done).performClick();
        waitFor(() -> true);
        List<Map<String, String>> saved = rows("SELECT * FROM TXNADDCUST WHERE PCODE = ?", "2001");
        assertEquals(1, saved.size());
        assertEquals("M", saved.get(0).get("FIELD2"));
        assertEquals("anil@clinic.example", saved.get(0).get("EMAIL"));

        // The landing answers the save with the upload, which sends the edit request.
        upload();
        // upload() has already asserted that the service was started and has run it. The body is
        // matched on both the table name and the email.
        waitFor(() -> sent("callSubmitData1", "TXNADDCUST", "anil@clinic.example"));
    }

    /** Today's call on 2001, reported and uploaded, is listed in the history with its sections, names, feedback and other activities. */
    @Test
    public void historyListsTheVisitsAndOpensTheFullView() throws Exception {
        // The landing is built here first, so openReport reuses it instead of falling back to
        // openLanding and its shorter sync wait.
        landing();
        TOTActivity report = openReport("2001");
        // A sample of Cardiovas 5 mg strip given, an action point raised, the campaign done, the survey answered.
        View samples = page(report, FragmentRepSampling.class, f -> true).getView();
        addCardiovas(report, samples);
        // The plus button raises the sample count of the strip row that addCardiovas put on the
        // page.
        row(samples.findViewById(R.id.sio_list), "Cardiovas 5 mg strip").findViewById(R.id.plus_txt).performClick();
        page(report, FragmentRepActionPoint.class, f -> true).getView().findViewById(R.id.add_sio_button).performClick();
        // The action-point editor is built from the report's for-result intent. Position 1 of each
        // spinner and a date two days on fill it.
        EditActionPointActivity point = startedForResult(report, EditActionPointActivity.class);
        ((Spinner) point.findViewById(R.id.select_brand_spinner)).setSelection(1);
        ((Spinner) point.findViewById(R.id.select_category_spinner)).setSelection(1);
        ((EditText) point.findViewById(R.id.description)).setText("Send the trial data");
        ((EditText) point.findViewById(R.id.select_date)).setText(day(2));
        point.findViewById(R.id.action_dialog_add_button).performClick();
        returnResult(report, point);
        RecyclerView campaigns = page(report, FragmentRepCampaign.class, f -> true).getView().findViewById(R.id.sio_list);
        // Tapping the first campaign's brand name is the campaign entry the history later lists as
        // "Heart health month".
        campaigns.getChildAt(0).findViewById(R.id.brand_name).performClick();
        RecyclerView survey = page(report, FragmentSurvey.class, f -> true).getView().findViewById(R.id.survey_recyclerView);
        ((Spinner) survey.getChildAt(0).findViewById(R.id.spinOptions)).setSelection(1);
        // Cardiovas rated 4 on its first parameter, 3 overall; another activity recorded.
        View feedback = page(report, FragmentRepFeedback.class, f -> true).getView();
        addCardiovas(report, feedback);
        ListView parameters = row(feedback.findViewById(R.id.sio_list), "Cardiovas").findViewById(R.id.feedback_detail_list);
        // getView builds a detached row for parameter 0. Its listener is taken by reflection and
        // called with fromUser true, the way a touch would report a rating of 4.
        RatingBar stars = parameters.getAdapter().getView(0, null, parameters).findViewById(R.id.rating_bar);
        ((RatingBar.OnRatingBarChangeListener) ReflectionHelpers.getField(stars, "mOnRatingBarChangeListener")).onRatingChanged(stars, 4, true);
        ((RatingBar) feedback.findViewById(R.id.overall_rating_bar)).setRating(3);
        View other = page(report, FragmentRepOtherActivity.class, f -> true).getView();
        ((EditText) other.findViewById(R.id.activity_name)).setText("CME talk");
        ((EditText) other.findViewById(R.id.activity_desc)).setText("Talk at the city hospital");
        // The name and description are typed first, and add keeps them as one other activity.
        other.findViewById(R.id.add_sio_button).performClick();
        submit(report);
        // transactionID is a static that submit leaves naming this call. The upload check and the
        // history request are both matched on it.
        String txnId = TOTActivity.transactionID;
        uploaded(txnId, "TXNCAMP");

        // Set up to show in/out times in the history (flag 1155 off).
        DatabaseOpenHelper.getDataBaseInstance(app).getWritableDatabase().execSQL("UPDATE TBSETUP SET PRMVALUE = '0' WHERE PRMCODE = '1155'");
        // Menu item 231 opens the history.
        CustomerMainScreen screen = openCustomer("231");
        RecyclerView dates = screen.findViewById(R.id.date_recycler_view);
        // The single date is the one call submitted above.
        waitFor(() -> dates.getAdapter() != null && dates.getAdapter().getItemCount() == 1);
        assertTrue(sent("CallgetHIstoryDatesOnline", "\"PCODE\":\"2001\""));
        // The first date is opened by itself: the full view of that call is asked for and shown, names from the master data.
        waitFor(() -> sent("report/SunHistoryView", "\"TXNID\":\"" + txnId + "\"", "\"PCODE\":\"2001\""));
        android.widget.LinearLayout sections = screen.findViewById(R.id.container_customer);
        // Sections are found by view tag. 106 and 110 are waited for on their own before their
        // rows are read.
        waitFor(() -> sections.findViewWithTag(100) != null && sections.findViewWithTag(107) != null && sections.findViewWithTag(116) != null);
        row(first(sections.findViewWithTag(100), RecyclerView.class), "Cardiovas 5 mg strip");
        // The action point's row is found by its category text, and its brand title must read
        // "Cardiovas".
        View raised = row(first(sections.findViewWithTag(107), RecyclerView.class), "Product query");
        assertEquals("Cardiovas", ((TextView) raised.findViewById(R.id.brand_title)).getText().toString());
        row(first(sections.findViewWithTag(116), RecyclerView.class), "Heart health month");
        waitFor(() -> sections.findViewWithTag(106) != null && sections.findViewWithTag(110) != null);
        row(first(sections.findViewWithTag(110), RecyclerView.class), "CME talk");
        ListView ratings = row(first(sections.findViewWithTag(106), RecyclerView.class), "Cardiovas").findViewById(R.id.feedback_detail_list);
        View efficacy = ratings.getAdapter().getView(0, null, ratings);
        assertEquals("Efficacy", ((TextView) efficacy.findViewById(R.id.feedback_param)).getText().toString());
        // A delta of 0 makes the rating comparison exact.
        assertEquals(4f, ((RatingBar) efficacy.findViewById(R.id.rating_bar)).getRating(), 0);
        assertEquals(3f, ((RatingBar) sections.findViewWithTag(106).findViewById(R.id.overall_rating_bar)).getRating(), 0);

        // This date has no in/out times, so the session shows; a date that has them shows the times again.
        TextView times = screen.findViewById(R.id.tv_work_time);
        assertEquals(View.GONE, ((View) times.getParent()).getVisibility());
        // The adapter's private list is reached by reflection, and its first visit is given in and
        // out times. Clicking the date binds from that object again.
        Customer visit = ReflectionHelpers.<List<Customer>>getField(dates.getAdapter(), "historyCustomerList").get(0);
        visit.setInttime("10:00:00");
        visit.setOutTime("10:30:00");
        dates.getChildAt(0).performClick();
        // "10:00:00" and "10:30:00" are shown as "10:00 AM to 10:30 AM", and the row holding them
        // becomes visible.
        assertEquals("10:00 AM to 10:30 AM", times.getText().toString());
        assertEquals(View.VISIBLE, ((View) times.getParent()).getVisibility());
    }

    @Test
    public void historyOrderPhotosOpenInThePhotoScreen() throws Exception {
        landing();
        // Today's call on 3001: a product ordered and a photo taken in the order section, submitted and uploaded.
        TOTActivity report = openReport("3001");
        // Of the order pages, the one that is not the offline order is taken.
        View orders = page(report, FragmentRepOrders.class, f -> !f.isOfflineOrder).getView();
        addCardiovas(report, orders);
        row(orders.findViewById(R.id.sio_list), "Cardiovas 5 mg strip").findViewById(R.id.count_txt).performClick();
        // Tapping the count opens a popup keypad, the latest popup window. Key 2 and then Done
        // enter the quantity.
        View keypad = shadowOf(app).getLatestPopupWindow().getContentView();
        keypad.findViewById(R.id.anti_theft_t9_key_2G).performClick();
        keypad.findViewById(R.id.anti_theft_DOne_key).performClick();
        orders.findViewById(R.id.button_photos).performClick();
        TakePictureActivity camera = startedForResult(report, TakePictureActivity.class);
        camera.findViewById(R.id.btn_gallery).performClick();
        // The gallery's answer is delivered by hand: the intent the picture screen started for a
        // result, RESULT_OK, and the file URI from picture() as its data.
        shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picture()));
        ((EditText) camera.findViewById(R.id.image_title)).setText("Shelf");
        ((EditText) camera.findViewById(R.id.image_description)).setText("Stock on the counter");
        camera.findViewById(R.id.btn_done).performClick();
        returnResult(report, camera);
        submit(report);
        uploaded(TOTActivity.transactionID, "TXNSGP");

        // landing() returns the cached landing, so no second login happens.
        CustomerMainScreen screen = openCustomer(customerMenuItem(landing(), planRow("3001", day(0)), "231"));
        android.widget.LinearLayout sections = screen.findViewById(R.id.container_customer);
        // The camera badge appears once the call's history section is built. It reads "1" for the
        // single photo.
        waitFor(() -> sections.findViewById(R.id.camera_notification_count) != null
                && sections.findViewById(R.id.camera_notification_count).getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) sections.findViewById(R.id.camera_notification_count)).getText().toString());
        sections.findViewById(R.id.camera_frame_layout).performClick();
        // The photo screen shows the title and description typed on the picture screen. Its strip
        // holds one item.
        HistoryPhotoActivity photos = Robolectric.buildActivity(HistoryPhotoActivity.class,
                startedOf(screen, HistoryPhotoActivity.class)).setup().get();
        assertEquals("Shelf", ((TextView) photos.findViewById(R.id.image_title)).getText().toString());
        assertEquals("Stock on the counter", ((TextView) photos.findViewById(R.id.image_description)).getText().toString());
        assertEquals(1, ((RecyclerView) photos.findViewById(R.id.horizontal_scroll)).getAdapter().getItemCount());
    }

    @Test
    public void actionPointsListTheOpenOnesAndAddANewOne() throws Exception {
        // Menu item 232 opens the action points. One open point comes with the download.
        CustomerMainScreen screen = openCustomer("232");
        RecyclerView points = screen.findViewById(R.id.sio_list);
        waitFor(() -> points.getAdapter() != null && points.getAdapter().getItemCount() == 1);
        assertTrue(sent("CallActionpointReplyAPI", "\"PCODE\":\"2001\""));

        screen.findViewById(R.id.add_sio_button).performClick();
        // The started-for-result record is consumed here, so the edit later reads a fresh record.
        Intent add = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CustEditAPActivity.class.getName(), add.getComponent().getClassName());
        CustEditAPActivity editor = Robolectric.buildActivity(CustEditAPActivity.class, add).setup().get();
        ((Spinner) editor.findViewById(R.id.select_brand_spinner)).setSelection(1);
        ((Spinner) editor.findViewById(R.id.select_category_spinner)).setSelection(1);
        ((EditText) editor.findViewById(R.id.description)).setText("Share the dosing chart");
        ((EditText) editor.findViewById(R.id.select_date)).setText(day(2));
        editor.findViewById(R.id.action_dialog_add_button).performClick();
        // The new point is saved with DRAFT "2" before any result is handed back. Returning the
        // result then grows the list to two.
        assertEquals("2", rows("SELECT DRAFT FROM TXNACTPOINT WHERE PCODE = ? AND DESCRIPTION = ?", "2001", "Share the dosing chart").get(0).get("DRAFT"));
        returnResult(screen, add, editor);
        assertEquals(2, points.getAdapter().getItemCount());

        // Editing it saves the person picked on the edit screen.
        row(points, "Product query").findViewById(R.id.edit_action_point).performClick();
        // The edit screen comes from the latest for-result intent. Saving stores as ASSIGN_CODE
        // the ACTCODE of the TBACTIVITY item at spinner position 1.
        CustEditAPActivity edit = Robolectric.buildActivity(CustEditAPActivity.class, shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
        Spinner person = edit.findViewById(R.id.person_spinner);
        person.setSelection(1);
        edit.findViewById(R.id.action_dialog_add_button).performClick();
        assertEquals(((TBACTIVITY) person.getSelectedItem()).getACTCODE(),
                rows("SELECT ASSIGN_CODE FROM TBACTPOINT WHERE PCODE = ? AND DESCRIPTION = ?", "2001", "Share the dosing chart").get(0).get("ASSIGN_CODE"));

        // Unlike upload(), this runs the service without first checking that it was started.
        Robolectric.buildIntentService(ForegroundNotificationService.class, new Intent(app, ForegroundNotificationService.class)).handleIntent();
        waitFor(() -> sent("callSubmitData1", "Share the dosing chart"));
    }

    @Test
    public void campaignsTagsAndFocusBrandsOpenFromTheMenu() throws Exception {
        CustomerMainScreen campaigns = openCustomer("234");
        RecyclerView campaignGrid = campaigns.findViewById(R.id.sio_list);
        // The campaign count is asserted without waiting, so this list is already filled when
        // setup returns.
        assertEquals(1, campaignGrid.getAdapter().getItemCount());

        CustomerMainScreen tags = openCustomer("236");
        RecyclerView tagGrid = tags.findViewById(R.id.sio_list);
        // The tag grid fills only after CallCampaignTagAPI answers, so it is polled.
        waitFor(() -> tagGrid.getAdapter() != null && tagGrid.getAdapter().getItemCount() == 2);
        assertTrue(sent("CallCampaignTagAPI", "\"PCODE\":\"2001\""));
        assertEquals("Heart health month", text(tagGrid, 0, R.id.brand_name));

        CustomerMainScreen focus = openCustomer("235");
        RecyclerView focusGrid = focus.findViewById(R.id.focus_brand_grid);
        assertEquals("Cardiovas", text(focusGrid, 0, R.id.tag_tv));
        focus.findViewById(R.id.add_sio_button).performClick();
        Intent choose = shadowOf(focus).getNextStartedActivityForResult().intent;
        FocusBrandActivity chooser = Robolectric.buildActivity(FocusBrandActivity.class, choose).setup().get();
        RecyclerView all = chooser.findViewById(R.id.all_brands_grid);
        assertEquals("Dermacalm", text(all, 0, R.id.tag_tv));
        // Done finishes the chooser with RESULT_OK. Handing that result back leaves the focus grid
        // at one brand.
        chooser.findViewById(R.id.text_done).performClick();
        // Done hands the choice back to the customer screen that opened the chooser.
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        returnResult(focus, choose, chooser);
        assertEquals(1, focusGrid.getAdapter().getItemCount());

        // After a rotation each restored page still shows the customer's campaigns, tags and focus brands.
        for (FragmentCustCampaign f : rotated("234", FragmentCustCampaign.class)) {
            assertEquals(1, ((RecyclerView) f.getView().findViewById(R.id.sio_list)).getAdapter().getItemCount());
        }
        for (FragmentCustCampaignTag f : rotated("236", FragmentCustCampaignTag.class)) {
            RecyclerView grid = f.getView().findViewById(R.id.sio_list);
            // The restored tag pages fill only after their request, so each grid is polled rather
            // than asserted at once.
            waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        }
        for (FragmentCustFocusBrands f : rotated("235", FragmentCustFocusBrands.class)) {
            assertEquals(1, ((RecyclerView) f.getView().findViewById(R.id.focus_brand_grid)).getAdapter().getItemCount());
        }

        // Opened to fill in, the campaigns page brings back those saved under the screen's transaction.
        DatabaseOpenHelper.getDataBaseInstance(app).getWritableDatabase().execSQL("INSERT INTO TXNCAMP (TXNID, ENTRYNO, BRAND, CAMP_ID, ACT_CODE, COMMENTS, STATUS)"
                + " VALUES (?, '1', 'BR02', 'CP02', '116', '', '1')", new Object[]{CustomerMainScreen.transactionID});
        TBACTIVITY campaign = new TBACTIVITY();
        campaign.setPHOTO_FLG("0");
        FragmentCustCampaign filled = new FragmentCustCampaign(campaigns, campaign, true, "2001");
        // commitNow attaches the page at once, so its view and grid exist on the next line. It is
        // built with the true flag, customer 2001 and PHOTO_FLG "0".
        campaigns.getSupportFragmentManager().beginTransaction().add(android.R.id.content, filled).commitNow();
        waitFor(() -> true);
        RecyclerView filledGrid = filled.getView().findViewById(R.id.sio_list);
        assertEquals(1, filledGrid.getAdapter().getItemCount());
        // The single row is the inserted CP02 campaign, shown by its name.
        assertEquals("Skin care week", text(filledGrid, 0, R.id.brand_name));
    }

    @Test
    public void prescriptionsShowTheLatestGrid() throws Exception {
        // Menu item 233 opens the prescription grid directly, not CustomerMainScreen.
        Intent intent = menuItem("233");
        assertEquals(PrescriptionDetailActivity.class.getName(), intent.getComponent().getClassName());
        PrescriptionDetailActivity grid = Robolectric.buildActivity(PrescriptionDetailActivity.class, intent).setup().get();
        TableLayout rows = grid.findViewById(R.id.table_layout_data);
        // Only the latest of 2001's two downloads (two brands) is shown, and opening the grid adds no rows.
        assertEquals(2, rows.getChildCount());
        assertEquals("Cardiovas", ((TextView) ((TableRow) rows.getChildAt(0)).getChildAt(0)).getText().toString());
        // Column 2 of the first row holds the value "18".
        assertEquals("18", ((TextView) ((TableRow) rows.getChildAt(0)).getChildAt(2)).getText().toString());
        assertEquals(View.VISIBLE, grid.findViewById(R.id.table_layout_title_row).getVisibility());
        assertEquals(3, rows("SELECT * FROM TBPRESGRID WHERE PCODE = ?", "2001").size());
    }
}

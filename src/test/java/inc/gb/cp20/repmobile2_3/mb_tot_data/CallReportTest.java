package inc.gb.cp20.repmobile2_3.mb_tot_data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;

import inc.gb.cp20.repmobile2_3.AppStartTestBase;
import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.DoctorFeedback.DoctorRatingActivity;
import inc.gb.cp20.repmobile2_3.Models.LocalModel;
import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.VerticalParent;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.SIOBrandSelectAct;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.TBDMENUDialogActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepFeedback;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepInputs;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepSampling;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentSurvey;
import inc.gb.cp20.repmobile2_3.sample_sync.ForegroundNotificationService;
import inc.gb.cp20.repmobile2_3.viewpager_demo.MyFragmentViewpagerAdapter;

/**
 * The call report (J25 to J38) as a rep reaches it: logged in and synced against the stand-in
 * server, the day's plan on the landing, the customer's menu, "Report call".
 */
@RunWith(RobolectricTestRunner.class)
public class CallReportTest extends AppStartTestBase {

    private MBLandingActivity landing;

    /** J25: the tabs come from TBACTIVITY; a draft, then the submit, then the upload. */
    @Test
    public void theReportIsSavedAsDraftThenSubmittedAndUploaded() {
        TBPLAN doctor = planned("D");
        TOTActivity report = openReport(doctor);
        assertEquals(1 + count("SELECT COUNT(*) FROM TBACTIVITY WHERE MODULEID = '5' AND PTYPE = 'D'"), pages(report).size());

        saveDraft(report);
        String txnId = TOTActivity.transactionID;
        assertEquals("1", value("SELECT DRAFT FROM TXNVISIT WHERE TXNID = ?", txnId));
        assertEquals("176382", value("SELECT SUBCALLTYPE FROM TXNVISIT WHERE TXNID = ?", txnId));
        assertEquals("1", value("SELECT REP_DRAFT FROM TBPLAN WHERE PCODE = ? AND PLANDATE = ?", doctor.getPCODE(), doctor.getPLANDATE()));

        // The draft opens again with its visit; this time it is submitted.
        TOTActivity again = openReport(doctor);
        assertEquals(txnId, TOTActivity.transactionID);
        again.findViewById(R.id.btn_submit).performClick();
        waitFor(AppStartTestBase::confirmShownAlert);
        assertEquals("2", value("SELECT DRAFT FROM TXNVISIT WHERE TXNID = ?", txnId));
        assertEquals("1", value("SELECT REP_DONE FROM TBPLAN WHERE PCODE = ? AND PLANDATE = ?", doctor.getPCODE(), doctor.getPLANDATE()));

        Robolectric.buildIntentService(ForegroundNotificationService.class, new Intent(app, ForegroundNotificationService.class))
                .handleIntent();
        waitFor(() -> uploaded(txnId));
    }

    /** J26: a sample and an input given, with their quantities, saved with the report. */
    @Test
    public void samplesAndInputsAreSaved() {
        TOTActivity report = openReport(planned("D"));
        View samples = page(report, FragmentRepSampling.class).getView();
        pickFirst(report, samples.findViewById(R.id.add_sio_button));
        RecyclerView sampleRows = samples.findViewById(R.id.sio_list);
        sampleRows.getChildAt(0).findViewById(R.id.plus_txt).performClick();
        View inputs = page(report, FragmentRepInputs.class).getView();
        pickFirst(report, inputs.findViewById(R.id.add_sio_button));
        RecyclerView inputRows = inputs.findViewById(R.id.sio_list);
        inputRows.getChildAt(0).findViewById(R.id.plus_txt).performClick();
        saveDraft(report);

        String txnId = TOTActivity.transactionID;
        assertEquals("1", value("SELECT QUANTITY FROM TXNSAMPLE WHERE TXNID = ? AND DRAFT = '1'", txnId));
        assertEquals("1", value("SELECT QUANTITY FROM TXNINPUTS WHERE TXNID = ? AND DRAFT = '1'", txnId));
    }

    /** J30: a brand rated in the report's feedback; the doctor's own rating from the customer menu. */
    @Test
    public void feedbackAndDoctorRatingAreSaved() {
        TBPLAN doctor = planned("D");
        TOTActivity report = openReport(doctor);
        View feedback = page(report, FragmentRepFeedback.class).getView();
        pickFirst(report, feedback.findViewById(R.id.add_sio_button));
        RecyclerView brands = feedback.findViewById(R.id.sio_list);
        ListView parameters = brands.getChildAt(0).findViewById(R.id.feedback_detail_list);
        RatingBar stars = parameters.getAdapter().getView(0, null, parameters).findViewById(R.id.rating_bar);
        ((RatingBar.OnRatingBarChangeListener) org.robolectric.util.ReflectionHelpers.getField(stars, "mOnRatingBarChangeListener")).onRatingChanged(stars, 4, true);
        saveDraft(report);
        assertEquals("4.0", value("SELECT RATING FROM TXNFEEDBCK WHERE TXNID = ?", TOTActivity.transactionID));

        TBDMENUDialogActivity menu = openMenu(doctor);
        clickMenuItem(menu, "219");
        DoctorRatingActivity rating = Robolectric.buildActivity(DoctorRatingActivity.class, startedOf(menu, DoctorRatingActivity.class)).setup().get();
        ListView questions = rating.findViewById(R.id.parent_linear);
        SeekBar slider = questions.getChildAt(0).findViewById(R.id.seekbar);
        slider.setProgress(60);
        rating.findViewById(R.id.lblSubmit).performClick();
        assertTrue(rating.isFinishing());
        assertEquals("12", value("SELECT RATING FROM TXNDRFBK WHERE PCODE = ?", doctor.getPCODE()));
    }

    // ---------------------------------------------------------------- helpers

    /** Call type "call", the mandatory survey answer, then SAVE from the menu and OK. */
    private static void saveDraft(TOTActivity report) {
        report.findViewById(R.id.rb_call).performClick();
        answerSurvey(report);
        menu(report, "SAVE");
        waitFor(AppStartTestBase::confirmShownAlert);
    }

    /** Opens a page's brand picker, ticks its first brand and hands the choice back to the report. */
    private static void pickFirst(TOTActivity report, View addButton) {
        addButton.performClick();
        Intent pick = shadowOf(report).getNextStartedActivityForResult().intent;
        SIOBrandSelectAct selector = Robolectric.buildActivity(SIOBrandSelectAct.class, pick).setup().get();
        RecyclerView brands = selector.findViewById(R.id.recycler_view);
        waitFor(() -> true);
        brands.getChildAt(0).findViewById(R.id.sku_selected_item).performClick();
        selector.findViewById(R.id.button_add).performClick();
        shadowOf(report).receiveResult(pick, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        waitFor(() -> true);
    }

    /** Today's plan row of the given party type. */
    private TBPLAN planned(String pType) {
        if (landing == null)
            landing = openLanding();
        String today = DatabaseOpenHelper.getDataBaseInstance(app).getCVRDate().replace('/', '-');
        for (VerticalParent day : LocalModel.getInstance(app).getListStateName()) {
            if (day.getPLANDATE().equals(today)) {
                for (TBPLAN row : day.getChildItemList()) {
                    if (pType.equals(row.getPTYPE()))
                        return row;
                }
            }
        }
        throw new AssertionError("nothing planned today for " + pType);
    }

    /** The customer's menu, opened from the plan list. */
    private TBDMENUDialogActivity openMenu(TBPLAN row) {
        landing.onListClick(row, "");
        Intent menuIntent = startedOf(landing, TBDMENUDialogActivity.class);
        return Robolectric.buildActivity(TBDMENUDialogActivity.class, menuIntent).setup().get();
    }

    private static void clickMenuItem(TBDMENUDialogActivity menu, String code) {
        ListView items = menu.findViewById(R.id.lv_tbdmenu);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (code.equals(((HashMap<?, ?>) items.getAdapter().getItem(i)).get("COL0"))) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no menu item " + code);
    }

    /** Opens the customer's menu from the plan and picks "Report call" (menu code 199). */
    private TOTActivity openReport(TBPLAN row) {
        TBDMENUDialogActivity menu = openMenu(row);
        clickMenuItem(menu, "199");
        Intent tot = startedOf(menu, TOTActivity.class);
        assertNotNull(tot);
        ActivityController<TOTActivity> controller = Robolectric.buildActivity(TOTActivity.class, tot).setup();
        waitFor(() -> true);
        return controller.get();
    }

    /** Answers the survey's mandatory single-choice question with its first option. */
    private static void answerSurvey(TOTActivity report) {
        RecyclerView questions = page(report, FragmentSurvey.class)
                .getView().findViewById(R.id.survey_recyclerView);
        android.widget.Spinner options = questions.getChildAt(0).findViewById(R.id.spinOptions);
        options.setSelection(1);
        waitFor(() -> true);
    }

    private static <T extends Fragment> T page(TOTActivity report, Class<T> type) {
        for (Fragment fragment : pages(report)) {
            if (type.isInstance(fragment))
                return type.cast(fragment);
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Picks an item of the report's menu (the sheet the menu icon opens). */
    private static void menu(TOTActivity report, String item) {
        report.findViewById(R.id.tv_icon_menu).performClick();
        android.view.ViewGroup sheet = report.findViewById(R.id.bottomsheet);
        android.view.View row = find(sheet, item);
        assertNotNull(item, row);
        row.performClick();
    }

    private static android.view.View find(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText()))
            return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    private static ArrayList<Fragment> pages(TOTActivity report) {
        ViewPager pager = report.findViewById(R.id.viewpager);
        return ((MyFragmentViewpagerAdapter) pager.getAdapter()).getFragments();
    }

    private boolean uploaded(String txnId) {
        for (String body : server.received("callSubmitData1")) {
            if (body.contains(txnId) && body.contains("TXNVISIT"))
                return true;
        }
        return false;
    }

    private String value(String sql, String... args) {
        try (Cursor c = DatabaseOpenHelper.getInstance(app).rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private int count(String sql, String... args) {
        return Integer.parseInt(value(sql, args));
    }
}

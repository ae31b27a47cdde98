/*
 * Walks a rep's call report through the app from the landing screen and checks what each report
 * page writes to the local database and what the upload sends. openReport goes from the landing to
 * the customer menu, picks menu code 199, builds TOTActivity and keeps its controller for the
 * rotation tests. page and restored find report pages through the pager adapter and the fragment
 * manager. Screens the report starts are built from the intents it queued (startedForResult), and
 * their results are copied back through a Parcel (returnResult). Saves go through saveDraft or
 * submit, which both set the call type and answer the survey first; upload runs
 * ForegroundNotificationService once, and value, count and uploaded read the database and the
 * requests the server received.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.RatingBar;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;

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
import inc.gb.cp20.repmobile2_3.Models.TXNACTPOINT;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.CustomerMainScreen;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.VerticalParent;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.AddUnlistedJWAct;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.EditActionPointActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.MerchandisingSKUActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.SIOBrandSelectAct;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.SelectObservations;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.TBDMENUDialogActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.TagLineSelectionActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.TakePictureActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.ViewActionPointActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.ActionPointListAdapterNew;
import inc.gb.cp20.repmobile2_3.mb_tot_data.adapters.MerchandisingSKUAdapter;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentBrandPositioning;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentCustomer;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentDetailing;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentMerchandising;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepActionPoint;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepAssessment;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepCampaign;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepFeedback;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepInputs;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepJointWork;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepObservation;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepOtherActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepTacticalActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentRepSampling;
import inc.gb.cp20.repmobile2_3.mb_tot_data.fragments.FragmentSurvey;
import inc.gb.cp20.repmobile2_3.sample_sync.ForegroundNotificationService;
import inc.gb.cp20.repmobile2_3.viewpager_demo.MyFragmentViewpagerAdapter;

/**
 * The call report as a rep reaches it: logged in and synced against the stand-in
 * server, the day's plan on the landing, the customer's menu, "Report call".
 */
@RunWith(RobolectricTestRunner.class)
public class CallReportTest extends AppStartTestBase {

    /**
     * Opened by planned on first use and kept for the rest of the test; openMenu relies on it, and
     * so does the non-call part of one test.
     */
    private MBLandingActivity landing;

    /**
     * Replaced by every openReport, so recreate() always acts on the report opened most recently.
     */
    private ActivityController<TOTActivity> reportController;

    /** The tabs come from TBACTIVITY; a draft, then the submit, then the upload. */
    @Test
    public void theReportIsSavedAsDraftThenSubmittedAndUploaded() {
        // Today's first plan row with PTYPE D.
        TBPLAN doctor = planned("D");
        TOTActivity report = openReport(doctor);
        // The pager holds one page more than the doctor's TBACTIVITY rows for module 5; with 9
        // such rows, for example, it would hold 10 pages.
        assertEquals(1 + count("SELECT COUNT(*) FROM TBACTIVITY WHERE MODULEID = '5' AND PTYPE = 'D'"), pages(report).size());

        saveDraft(report);
        String txnId = TOTActivity.transactionID;
        // A draft save marks the visit DRAFT 1 and the plan row REP_DRAFT 1, and it writes no
        // TXNCOUNT rows, which only come with the submit below.
        assertEquals("1", value("SELECT DRAFT FROM TXNVISIT WHERE TXNID = ?", txnId));
        assertEquals("176382", value("SELECT SUBCALLTYPE FROM TXNVISIT WHERE TXNID = ?", txnId));
        assertEquals("1", value("SELECT REP_DRAFT FROM TBPLAN WHERE PCODE = ? AND PLANDATE = ?", doctor.getPCODE(), doctor.getPLANDATE()));
        assertEquals(0, count("SELECT COUNT(*) FROM TXNCOUNT WHERE TXNID = ?", txnId));
        // A sync between: the server's list of answered survey questions does not count the draft's (not uploaded).
        int lists = server.received("callGetSurveyPartyList").size();
        upload();
        waitFor(() -> server.received("callGetSurveyPartyList").size() > lists);

        // The draft opens again with its visit and its survey answer; this time it is submitted.
        TOTActivity again = openReport(doctor);
        // Reopening the drafted call reuses its transaction ID rather than making a new one.
        assertEquals(txnId, TOTActivity.transactionID);
        // Submit is pressed directly here, with no survey step, because the answer is carried over
        // from the draft.
        again.findViewById(R.id.btn_submit).performClick();
        waitFor(AppStartTestBase::confirmShownAlert);
        // The submit turns the visit's DRAFT from 1 to 2 and sets REP_DONE on the plan row.
        assertEquals("2", value("SELECT DRAFT FROM TXNVISIT WHERE TXNID = ?", txnId));
        assertEquals("1", value("SELECT REP_DONE FROM TBPLAN WHERE PCODE = ? AND PLANDATE = ?", doctor.getPCODE(), doctor.getPLANDATE()));
        // The server's login setting TXN_COUNT_FLAG_ENABLE "1": a submit counts its rows per table.
        assertEquals("1", value("SELECT RECCOUNT FROM TXNCOUNT WHERE TXNID = ? AND TXNTABLE = 'TXNVISIT'", txnId));
        // A single TXNSURVEY row, which is the answer kept from the draft.
        assertEquals("1", value("SELECT RECCOUNT FROM TXNCOUNT WHERE TXNID = ? AND TXNTABLE = 'TXNSURVEY'", txnId));

        upload();
        // The upload body must carry the survey answer for question Q1 as JSON.
        waitFor(() -> uploaded(txnId, "\"QUESTIONID\":\"Q1\""));
    }

    /** A sample and an input given, with their quantities, saved with the report. */
    @Test
    public void samplesAndInputsAreSaved() {
        TOTActivity report = openReport(planned("D"));
        View samples = page(report, FragmentRepSampling.class).getView();
        // pickFirst adds the first brand offered, whose row then becomes the first child of
        // sio_list.
        pickFirst(report, samples.findViewById(R.id.add_sio_button));
        RecyclerView sampleRows = samples.findViewById(R.id.sio_list);
        // One tap on plus leaves a quantity of 1, the value the query below expects.
        sampleRows.getChildAt(0).findViewById(R.id.plus_txt).performClick();
        View inputs = page(report, FragmentRepInputs.class).getView();
        pickFirst(report, inputs.findViewById(R.id.add_sio_button));
        RecyclerView inputRows = inputs.findViewById(R.id.sio_list);
        inputRows.getChildAt(0).findViewById(R.id.plus_txt).performClick();
        saveDraft(report);

        String txnId = TOTActivity.transactionID;
        // Both rows are read with DRAFT 1, the marker of a draft save.
        assertEquals("1", value("SELECT QUANTITY FROM TXNSAMPLE WHERE TXNID = ? AND DRAFT = '1'", txnId));
        assertEquals("1", value("SELECT QUANTITY FROM TXNINPUTS WHERE TXNID = ? AND DRAFT = '1'", txnId));
    }

    /** A brand rated in the report's feedback; the doctor's own rating from the customer menu. */
    @Test
    public void feedbackAndDoctorRatingAreSaved() {
        TBPLAN doctor = planned("D");
        TOTActivity report = openReport(doctor);
        View feedback = page(report, FragmentRepFeedback.class).getView();
        pickFirst(report, feedback.findViewById(R.id.add_sio_button));
        RecyclerView brands = feedback.findViewById(R.id.sio_list);
        // Each picked brand's row holds its own ListView of feedback parameters.
        ListView parameters = brands.getChildAt(0).findViewById(R.id.feedback_detail_list);
        // The first parameter's row view is built straight from the adapter and rated 4 as a user
        // change. The rating is stored as the text of a float, hence 4.0.
        rateByUser(parameters.getAdapter().getView(0, null, parameters).findViewById(R.id.rating_bar), 4);
        saveDraft(report);
        assertEquals("4.0", value("SELECT RATING FROM TXNFEEDBCK WHERE TXNID = ?", TOTActivity.transactionID));

        // The doctor's own rating is reached from the customer menu with code 219, not from the
        // report.
        TBDMENUDialogActivity menu = openMenu(doctor);
        clickMenuItem(menu, "219");
        DoctorRatingActivity rating = Robolectric.buildActivity(DoctorRatingActivity.class, startedOf(menu, DoctorRatingActivity.class)).setup().get();
        ListView questions = rating.findViewById(R.id.parent_linear);
        SeekBar slider = questions.getChildAt(0).findViewById(R.id.seekbar);
        // Sets the first question's slider to 60.
        slider.setProgress(60);
        // The row bound again (a scroll or layout pass) keeps the rating picked.
        questions.getAdapter().getView(0, questions.getChildAt(0), questions);
        rating.findViewById(R.id.lblSubmit).performClick();
        // Submit saves the rating and closes the rating screen.
        assertTrue(rating.isFinishing());
        // 60 of 100 on a 1-5 scale.
        assertEquals("3", value("SELECT RATING FROM TXNDRFBK WHERE PCODE = ?", doctor.getPCODE()));
    }

    /** An action point added in the report goes up with it; its replies are asked of the server. */
    @Test
    public void anActionPointIsAddedAndUploaded() {
        TBPLAN doctor = planned("D");
        TOTActivity report = openReport(doctor);
        View points = page(report, FragmentRepActionPoint.class).getView();
        points.findViewById(R.id.add_sio_button).performClick();
        // The add button starts EditActionPointActivity for a result. The editor is built from
        // that same intent, so that returnResult can answer it.
        Intent add = startedForResult(report, EditActionPointActivity.class.getName());
        EditActionPointActivity editor = Robolectric.buildActivity(EditActionPointActivity.class, add).setup().get();
        ((Spinner) editor.findViewById(R.id.select_brand_spinner)).setSelection(1);
        ((Spinner) editor.findViewById(R.id.select_category_spinner)).setSelection(1);
        ((EditText) editor.findViewById(R.id.description)).setText("Send the trial data");
        ((EditText) editor.findViewById(R.id.select_date)).setText(doctor.getPLANDATE());
        // Brand and category are set to spinner position 1 and the date to the plan date; Add then
        // builds the editor's result.
        editor.findViewById(R.id.action_dialog_add_button).performClick();
        returnResult(report, add, editor);
        submit(report);

        String txnId = TOTActivity.transactionID;
        // After the submit, the point's row carries DRAFT 2 and the typed description.
        assertEquals("Send the trial data", value("SELECT DESCRIPTION FROM TXNACTPOINT WHERE TXNID = ? AND DRAFT = '2'", txnId));
        // The submit also asked the server for action point replies.
        assertTrue(!server.received("CallActionpointReplyAPI").isEmpty());
        upload();
        // The upload counts as done once the description appears in a submitted body that has this
        // transaction ID.
        waitFor(() -> uploaded(txnId, "Send the trial data"));
    }

    /** The customer's open action point viewed from the report, closed with a remark and sent up. */
    @Test
    public void anOpenActionPointIsClosedFromItsView() {
        TOTActivity report = openReport(planned("D"));
        RecyclerView points = page(report, FragmentRepActionPoint.class).getView().findViewById(R.id.sio_list);
        ArrayList<TXNACTPOINT> list = ((ActionPointListAdapterNew) points.getAdapter()).getActionPointList();
        // Finds AP0002 in the adapter's list and clicks the edit icon of the child at the same
        // index. This holds only while child 0 shows position 0, as in an unscrolled list.
        for (int i = 0; i < list.size(); i++) {
            if ("AP0002".equals(list.get(i).getENTRYNO()))
                points.getChildAt(i).findViewById(R.id.edit_action_point).performClick();
        }
        Intent view = startedForResult(report, ViewActionPointActivity.class.getName());
        ViewActionPointActivity viewer = Robolectric.buildActivity(ViewActionPointActivity.class, view).setup().get();
        // The viewer shows the existing point's description in a plain TextView.
        assertEquals("Leave two sample packs", ((TextView) viewer.findViewById(R.id.select_description)).getText().toString());
        ((EditText) viewer.findViewById(R.id.edit_remark)).setText("Packs left");
        viewer.findViewById(R.id.action_dialog_add_button).performClick();
        returnResult(report, view, viewer);
        submit(report);

        String txnId = TOTActivity.transactionID;
        // Closing the point sets STATUS 1 and stores the remark in REMARKS.
        assertEquals("1", value("SELECT STATUS FROM TXNACTPOINT WHERE TXNID = ? AND ENTRYNO = 'AP0002'", txnId));
        assertEquals("Packs left", value("SELECT REMARKS FROM TXNACTPOINT WHERE TXNID = ? AND ENTRYNO = 'AP0002'", txnId));
        upload();
        waitFor(() -> uploaded(txnId, "Packs left"));
    }

    /** The customer's campaign marked done, with a picture taken for it. */
    @Test
    public void aCampaignIsDoneWithItsPicture() throws Exception {
        TOTActivity report = openReport(planned("D"));
        View page = page(report, FragmentRepCampaign.class).getView();
        RecyclerView campaigns = page.findViewById(R.id.sio_list);
        // A tap on the first campaign's name marks it done.
        campaigns.getChildAt(0).findViewById(R.id.brand_name).performClick();
        page.findViewById(R.id.button_photos).performClick();
        Intent take = startedForResult(report, TakePictureActivity.class.getName());
        TakePictureActivity camera = Robolectric.buildActivity(TakePictureActivity.class, take).setup().get();
        camera.findViewById(R.id.btn_gallery).performClick();
        // The chooser is started by the picture screen, so its result is delivered to that screen
        // and not to the report.
        Intent gallery = startedForResult(camera, Intent.ACTION_CHOOSER);
        shadowOf(camera).receiveResult(gallery, android.app.Activity.RESULT_OK, new Intent().setData(picture()));
        camera.findViewById(R.id.btn_done).performClick();
        Intent taken = shadowOf(camera).getResultIntent();
        // ImagelistCount travels as a string, and one picture gives "1".
        assertEquals("1", taken.getStringExtra("ImagelistCount"));
        returnResult(report, take, camera);
        saveDraft(report);

        String txnId = TOTActivity.transactionID;
        // Campaign CP01 gets STATUS 1, and its picture becomes one TXNSGP row with screen 201 and
        // image type 2.
        assertEquals("1", value("SELECT STATUS FROM TXNCAMP WHERE TXNID = ? AND CAMP_ID = 'CP01'", txnId));
        assertEquals(1, count("SELECT COUNT(*) FROM TXNSGP WHERE TXNID = ? AND SCREENID = '201' AND IMG_TYPE = '2'", txnId));
    }

    /** A listed colleague and an unlisted one in the joint work; customers met counted by type. */
    @Test
    public void jointWorkAndCustomersMetAreSaved() {
        TOTActivity report = openReport(planned("D"));
        View jointWork = page(report, FragmentRepJointWork.class).getView();
        RecyclerView listed = jointWork.findViewById(R.id.listed_list);
        // Ticking the first listed colleague gives one TXNJW row, and the unlisted colleague added
        // below gives the second.
        listed.getChildAt(0).findViewById(R.id.checked).performClick();
        jointWork.findViewById(R.id.add_sio_button).performClick();
        Intent add = startedForResult(report, AddUnlistedJWAct.class.getName());
        AddUnlistedJWAct unlisted = Robolectric.buildActivity(AddUnlistedJWAct.class, add).setup().get();
        ((Spinner) unlisted.findViewById(R.id.unlisted_select_role)).setSelection(1);
        ((EditText) unlisted.findViewById(R.id.unlisted_name)).setText("Ravi Kumar");
        // The role at spinner position 1 and the typed name make up the unlisted entry.
        unlisted.findViewById(R.id.button_save).performClick();
        returnResult(report, add, unlisted);
        View customers = page(report, FragmentCustomer.class).getView();
        RecyclerView types = customers.findViewById(R.id.listCampain);
        ((EditText) types.getChildAt(0).findViewById(R.id.editext_customer_type_count)).setText("3");
        saveDraft(report);

        String txnId = TOTActivity.transactionID;
        assertEquals(2, count("SELECT COUNT(*) FROM TXNJW WHERE TXNID = ?", txnId));
        assertEquals(1, count("SELECT COUNT(*) FROM TXNJW WHERE TXNID = ? AND JW_NAME = 'Ravi Kumar'", txnId));
        // Only one row has a non-zero count: the 3 typed for the first customer type.
        assertEquals("3", value("SELECT CUST_COUNT FROM TXNCUSTOMER WHERE TXNID = ? AND CUST_COUNT != '0'", txnId));
    }

    /** Customers met, with more customer types than the page shows: a count stays with its own type when the list is scrolled away and back. */
    @Test
    public void customersMetCountsStayWithTheirTypeAcrossAScroll() {
        TBPLAN doctor = planned("D");
        // Thirty extra party types, T1 to T30, named Type 1 to Type 30 with KEY_COL 101 to 130,
        // make the list longer than the screen so its row views get reused.
        for (int i = 1; i <= 30; i++)
            DatabaseOpenHelper.getInstance(app).execSQL("INSERT INTO TBPTYPE (PTYPE, PTYPECODE, PTYPENAME, KEY_COL, OPTRN, OPRTN) VALUES (?, ?, ?, ?, 'N', 'N')",
                    new Object[]{"T" + i, "T" + i, "Type " + i, String.valueOf(100 + i)});
        TOTActivity report = openReport(doctor);
        RecyclerView types = page(report, FragmentCustomer.class).getView().findViewById(R.id.listCampain);
        ((EditText) types.getChildAt(0).findViewById(R.id.editext_customer_type_count)).setText("3");
        // Scrolling 10000 pixels down and back up rebinds the first row's view, which may come
        // back from another type.
        types.scrollBy(0, 10000);
        types.scrollBy(0, -10000);
        saveDraft(report);

        // GROUP_CONCAT over the rows counting 3 must be exactly D. That means one row only, for
        // the type whose field was typed in, and no other type took up the 3.
        assertEquals("D", value("SELECT GROUP_CONCAT(CUST_TYPE) FROM TXNCUSTOMER WHERE TXNID = ? AND CUST_COUNT = '3'", TOTActivity.transactionID));
    }

    /** The customer's observation rated; the rep's assessment rated, with an observation picked. */
    @Test
    public void observationsAndAssessmentAreSaved() {
        TOTActivity report = openReport(planned("D"));
        View observations = page(report, FragmentRepObservation.class).getView();
        RecyclerView parameters = observations.findViewById(R.id.observation_listview);
        // The first observation parameter gets 4 stars as a user change, and a note is typed below
        // it.
        rateByUser(parameters.getChildAt(0).findViewById(R.id.observation_rating), 4);
        ((EditText) observations.findViewById(R.id.observation_edittv)).setText("Keen on new data");

        ListView assessment = page(report, FragmentRepAssessment.class).getView().findViewById(R.id.assesment_listview);
        View first = assessment.getAdapter().getView(0, null, assessment);
        // The assessment row's observation layout opens a rating dialog, which
        // ShadowDialog.getLatestDialog returns.
        first.findViewById(R.id.assesment_observation_layout).performClick();
        android.app.Dialog rating = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.asses_dialog_rating)).setRating(3);
        rating.findViewById(R.id.asses_dialog_submit).performClick();
        // The value text then opens SelectObservations; its first choice is ticked and Done sends
        // it back.
        first.findViewById(R.id.observation_value_text).performClick();
        Intent pick = startedForResult(report, SelectObservations.class.getName());
        SelectObservations select = Robolectric.buildActivity(SelectObservations.class, pick).setup().get();
        ListView choices = select.findViewById(R.id.observation_listview1);
        choices.getAdapter().getView(0, null, choices).findViewById(R.id.assesment_detailing_skill_checkbox).performClick();
        select.findViewById(R.id.observ_btnDone).performClick();
        returnResult(report, pick, select);
        saveDraft(report);

        String txnId = TOTActivity.transactionID;
        assertEquals("4", value("SELECT RATING FROM TXNCUSTOBSVTN WHERE TXNID = ? AND PARAMCODE = '1'", txnId));
        assertEquals("Keen on new data", value("SELECT OBSERVATION FROM TXNCUSTOBSVTN WHERE TXNID = ? AND PARAMCODE = '1'", txnId));
        // TXNREPFBK holds O1, the code of the picked observation, for parameter 1.
        assertEquals("O1", value("SELECT OBSERVATION FROM TXNREPFBK WHERE TXNID = ? AND PARAMCODE = '1'", txnId));
        // Only the leading 3 is checked, so both 3 and 3.0 pass.
        assertTrue(value("SELECT RATING FROM TXNREPFBK WHERE TXNID = ? AND PARAMCODE = '1'", txnId).startsWith("3"));
    }

    /** An assessment the database refuses part way is reported as not saved, leaves none of its rows, and goes in on a later save. */
    @Test
    public void anAssessmentThatIsNotWrittenIsReportedAndLeavesNoRows() {
        TOTActivity report = openReport(planned("D"));
        // The database refuses the second parameter's row, as when the storage fills up.
        DatabaseOpenHelper.getInstance(app).execSQL("CREATE TRIGGER refuse BEFORE INSERT ON TXNREPFBK"
                + " WHEN NEW.PARAMCODE = '2' BEGIN SELECT RAISE(ABORT, 'full'); END");
        saveDraft(report);

        boolean reported = false;
        // Every dialog shown so far is searched for the title, not only the latest one.
        for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            TextView title = shown.findViewById(R.id.title_text);
            reported |= title != null && "Assessment could not be saved. Please try again.".contentEquals(title.getText());
        }
        // The report must still be open after the failed save.
        assertTrue(reported && !report.isFinishing());
        assertEquals(0, count("SELECT COUNT(*) FROM TXNREPFBK WHERE TXNID = ?", TOTActivity.transactionID));

        // Once the database takes the rows, the same report saves them all.
        DatabaseOpenHelper.getInstance(app).execSQL("DROP TRIGGER refuse");
        // The second save starts more than two seconds after the first, by the system clock.
        long again = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > again);
        saveDraft(report);
        // The second save writes the rows of both parameters.
        assertEquals(2, count("SELECT COUNT(*) FROM TXNREPFBK WHERE TXNID = ?", TOTActivity.transactionID));
    }

    /** A brand detailed by hand, then positioned with a tagline. */
    @Test
    public void manualDetailingAndBrandPositioningAreSaved() {
        TOTActivity report = openReport(planned("D"));
        RecyclerView brands = page(report, FragmentDetailing.class).getView().findViewById(R.id.sio_list);
        // The detailing brands are scanned by name, and Neurovit is clicked to detail it by hand.
        for (int i = 0; i < brands.getChildCount(); i++) {
            TextView name = brands.getChildAt(i).findViewById(R.id.brand_name);
            if ("Neurovit".equals(name.getText().toString())) name.performClick();
        }
        ListView positioning = page(report, FragmentBrandPositioning.class).getView().findViewById(R.id.brand_positioning_listview);
        // The first positioning row's value text opens the tagline picker.
        positioning.getAdapter().getView(0, null, positioning).findViewById(R.id.brand_positioning_value_text).performClick();
        Intent pick = startedForResult(report, TagLineSelectionActivity.class.getName());
        TagLineSelectionActivity taglines = Robolectric.buildActivity(TagLineSelectionActivity.class, pick).setup().get();
        ListView choices = taglines.findViewById(R.id.observation_listview1);
        choices.getAdapter().getView(0, null, choices).findViewById(R.id.assesment_detailing_skill_checkbox).performClick();
        taglines.findViewById(R.id.observ_btnDone).performClick();
        returnResult(report, pick, taglines);
        saveDraft(report);

        String txnId = TOTActivity.transactionID;
        // Neurovit's manual detail is stored with brand code 301, and the positioning row for 301
        // holds the picked tagline.
        assertEquals("301", value("SELECT BRANDCODE FROM TXNMDETAIL WHERE TXNID = ?", txnId));
        // Each tag code is followed by a comma, so the single tag T3 is stored as T3,.
        assertEquals("T3,", value("SELECT TAGCODE FROM TXNBRNDPOSITION WHERE TXNID = ? AND BRANDCODE = '301'", txnId));
    }

    /** The picker dialog (SIODialog), opened by the customer's campaigns: the campaign not yet assigned is added. */
    @Test
    public void aCampaignIsAddedThroughThePickerDialog() {
        TBDMENUDialogActivity menu = openMenu(planned("D"));
        // Menu item 234 opens CustomerMainScreen, whose sio_list shows the customer's campaigns.
        clickMenuItem(menu, "234");
        CustomerMainScreen screen = Robolectric.buildActivity(CustomerMainScreen.class, startedOf(menu, CustomerMainScreen.class)).setup().get();
        waitFor(() -> true);
        RecyclerView campaigns = screen.findViewById(R.id.sio_list);
        // One campaign is assigned before the picker is used.
        assertEquals(1, campaigns.getAdapter().getItemCount());
        screen.findViewById(R.id.add_sio_button).performClick();
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        RecyclerView choices = picker.findViewById(R.id.recycler_view);
        // The picker offers only the campaign not yet assigned, so its list has exactly one row.
        waitFor(() -> choices.getChildCount() == 1);
        assertEquals("Skin care week", ((TextView) choices.getChildAt(0).findViewById(R.id.sku_item_brand_name)).getText().toString());
        choices.getChildAt(0).findViewById(R.id.sku_selected_item).performClick();
        picker.findViewById(R.id.button_add).performClick();
        // Add gives the screen's list a second campaign.
        assertEquals(2, campaigns.getAdapter().getItemCount());
    }

    /** Another activity and the survey answer in a call; a tactical activity in a non-call (TOT) entry. */
    @Test
    public void otherAndTacticalActivitiesAndSurveyAreSaved() {
        TOTActivity report = openReport(planned("D"));
        View other = page(report, FragmentRepOtherActivity.class).getView();
        ((EditText) other.findViewById(R.id.activity_name)).setText("CME talk");
        ((EditText) other.findViewById(R.id.activity_desc)).setText("Talk at the city hospital");
        // The first press of add keeps the typed activity as a row, and addDeleteAndEdit then
        // adds, deletes and edits around it.
        other.findViewById(R.id.add_sio_button).performClick();
        addDeleteAndEdit(other, "Talk at the district hospital");
        saveDraft(report);
        String txnId = TOTActivity.transactionID;
        // Exactly one FLAG 1 row is left, with its name from the first entry and the description
        // set last. So neither the deleted row nor the edit made to an old view left a row behind.
        assertEquals("CME talk", value("SELECT ACTIVITY_NAME FROM TXNOTHER WHERE TXNID = ? AND FLAG = '1'", txnId));
        assertEquals("Talk at the district hospital", value("SELECT ACTIVITY_DESC FROM TXNOTHER WHERE TXNID = ? AND FLAG = '1'", txnId));
        assertEquals(1, count("SELECT COUNT(*) FROM TXNOTHER WHERE TXNID = ? AND FLAG = '1'", txnId));
        // OPTIONID 1 is the answer saveDraft picked at spinner position 1.
        assertEquals("1", value("SELECT OPTIONID FROM TXNSURVEY WHERE TXNID = ? AND QUESTIONID = 'Q1'", txnId));

        // The day's "+" menu adds a non-call activity: its report has the TOT fields and the tactical page.
        String today = planned("D").getPLANDATE();
        // callTOT is run for today's group of the plan list, the path the day's plus menu takes.
        for (VerticalParent day : LocalModel.getInstance(app).getListStateName()) {
            if (day.getPLANDATE().equals(today))
                landing.callTOT(day);
        }
        // The non-call report is a TOTActivity built from the intent the landing started.
        TOTActivity tot = Robolectric.buildActivity(TOTActivity.class, startedOf(landing, TOTActivity.class)).setup().get();
        waitFor(() -> true);
        ((EditText) tot.findViewById(R.id.et_nca_name)).setText("Team meeting");
        ((EditText) tot.findViewById(R.id.et_nca_location)).setText("Regional office");
        tot.findViewById(R.id.rb_half_day).performClick();
        View tactical = page(tot, FragmentRepTacticalActivity.class).getView();
        ((EditText) tactical.findViewById(R.id.activity_name)).setText("Product launch plan");
        ((EditText) tactical.findViewById(R.id.activity_desc)).setText("Plan the launch with the team");
        tactical.findViewById(R.id.add_sio_button).performClick();
        addDeleteAndEdit(tactical, "Plan the launch with the stockists");
        // This entry is saved with SAVE from the menu sheet, with no call type or survey step.
        menu(tot, "SAVE");
        waitFor(AppStartTestBase::confirmShownAlert);
        String totId = TOTActivity.transactionID;
        // TXN_TYPE 2 marks the non-call visit, and a new TBPLAN row of type T holds HALF DAY in
        // LINE3.
        assertEquals("2", value("SELECT TXN_TYPE FROM TXNVISIT WHERE TXNID = ?", totId));
        assertEquals("Team meeting", value("SELECT NCA_NAME FROM TXNVISIT WHERE TXNID = ?", totId));
        assertEquals("HALF DAY", value("SELECT LINE3 FROM TBPLAN WHERE PTYPE = 'T' AND PLANDATE = ? AND LINE1 = 'Team meeting'", today));
        // Tactical activities go to TXNOTHER with FLAG 2, while the call's other activities use
        // FLAG 1.
        assertEquals("Product launch plan", value("SELECT ACTIVITY_NAME FROM TXNOTHER WHERE TXNID = ? AND FLAG = '2'", totId));
        assertEquals("Plan the launch with the stockists", value("SELECT ACTIVITY_DESC FROM TXNOTHER WHERE TXNID = ? AND FLAG = '2'", totId));
        assertEquals(1, count("SELECT COUNT(*) FROM TXNOTHER WHERE TXNID = ? AND FLAG = '2'", totId));
    }

    /** The other activities' photo, picked in the gallery and kept by the picture screen, and a signature drawn;
     *  a photo of the samples page, kept again with Done when the draft is reopened; all three are uploaded once. */
    @Test
    public void photoAndSignatureAreCaptured() throws Exception {
        TOTActivity report = openReport(planned("D"));
        View other = page(report, FragmentRepOtherActivity.class).getView();
        // The camera frame on the other activities page opens TakePictureActivity for a result.
        other.findViewById(R.id.others_camera_frame_layout).performClick();
        Intent take = startedForResult(report, TakePictureActivity.class.getName());
        TakePictureActivity camera = Robolectric.buildActivity(TakePictureActivity.class, take).setup().get();
        camera.findViewById(R.id.btn_gallery).performClick();
        Intent gallery = startedForResult(camera, Intent.ACTION_CHOOSER);
        // The gallery pick is answered on the picture screen with the test picture's uri.
        shadowOf(camera).receiveResult(gallery, android.app.Activity.RESULT_OK, new Intent().setData(picture()));
        ((EditText) camera.findViewById(R.id.image_title)).setText("Stall");
        camera.findViewById(R.id.btn_done).performClick();
        returnResult(report, take, camera);
        String txnId = TOTActivity.transactionID;
        // The kept picture is already a TBTMPSGP row with its title, screen 107, action 110 and
        // image type 2, before any save.
        assertEquals("Stall", value("SELECT TITLE FROM TBTMPSGP WHERE TXNID = ? AND SCREENID = '107' AND ACTCODE = '110' AND IMG_TYPE = '2'", txnId));
        // sign draws on the signature pad, which adds an image type 1 row under action 110.
        sign(other.findViewById(R.id.button_signature));
        assertEquals(1, count("SELECT COUNT(*) FROM TBTMPSGP WHERE TXNID = ? AND ACTCODE = '110' AND IMG_TYPE = '1'", txnId));

        // The samples page's photo dialog: a picture from its library, kept with Done.
        page(report, FragmentRepSampling.class).getView().findViewById(R.id.button_photos).performClick();
        android.app.Dialog photos = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        photos.findViewById(R.id.text_library).performClick();
        // The library pick of the dialog is started by the report itself, so the chooser's result
        // is received there.
        shadowOf(report).receiveResult(startedForResult(report, Intent.ACTION_CHOOSER), android.app.Activity.RESULT_OK, new Intent().setData(picture()));
        photos.findViewById(R.id.textDone).performClick();

        // The draft reopened shows the photo's count; its dialog's Done keeps the picture already saved as it is.
        saveDraft(report);
        report = openReport(planned("D"));
        View samples = page(report, FragmentRepSampling.class).getView();
        // The reopened samples page labels its button with the photo count.
        assertEquals("Photos (1)", ((TextView) samples.findViewById(R.id.button_photos_label)).getText().toString().trim());
        samples.findViewById(R.id.button_photos).performClick();
        // Done on the reopened dialog must leave the saved picture as it is, with no second row.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.textDone).performClick();

        // Submitted, each goes to TXNSGP; the upload sends its row and puts its file in the blob storage.
        submit(report);
        // The rows are ordered by SCREENID, ACTCODE and IMG_TYPE, and the expected string puts 107
        // before 5, which is the order of text comparison. It names one photo from each page and
        // the signature.
        assertEquals("107 110 2,5 100 2,5 110 1", value("SELECT GROUP_CONCAT(SCREENID || ' ' || ACTCODE || ' ' || IMG_TYPE) FROM"
                + " (SELECT * FROM TXNSGP WHERE TXNID = ? AND DRAFT = '2' ORDER BY SCREENID, ACTCODE, IMG_TYPE)", txnId));
        // The IMAGE_NAME values, joined with commas and split again, give one name per row: three
        // in all.
        String[] images = value("SELECT GROUP_CONCAT(IMAGE_NAME) FROM TXNSGP WHERE TXNID = ?", txnId).split(",");
        assertEquals(3, images.length);
        upload();
        for (String image : images)
            waitFor(() -> !server.received("blob/stub01/images/txnsgp/" + image).isEmpty() && uploaded(txnId, image));
    }

    /** The samples page's photo dialog: two pictures picked at once, each kept with its own title; the draft
     *  reopened, the first deleted and Done pressed, it stays gone, also when the report is left unsaved and
     *  opened again, and the other keeps its title. */
    @Test
    public void photosPickedTogetherAreKeptAndADeletedOneStaysGone() throws Exception {
        TOTActivity report = openReport(planned("D"));
        View samples = page(report, FragmentRepSampling.class).getView();
        samples.findViewById(R.id.button_photos).performClick();
        android.app.Dialog photos = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) photos.findViewById(R.id.edit_photo_title)).setText("Shelf");
        photos.findViewById(R.id.text_library).performClick();
        Intent picked = new Intent();
        // Two uris in one ClipData stand for two pictures picked at once.
        picked.setClipData(android.content.ClipData.newRawUri("", picture()));
        picked.getClipData().addItem(new android.content.ClipData.Item(picture()));
        // The result goes to the report, which started the library picker.
        shadowOf(report).receiveResult(startedForResult(report, Intent.ACTION_CHOOSER), android.app.Activity.RESULT_OK, picked);
        ((EditText) photos.findViewById(R.id.edit_photo_title)).setText("Counter");
        photos.findViewById(R.id.textDone).performClick();
        String txnId = TOTActivity.transactionID;
        String titles = "SELECT GROUP_CONCAT(TITLE) FROM TBTMPSGP WHERE TXNID = ? AND ACTCODE = '100' AND IMG_TYPE = '2'";
        // The title typed before the pick goes with the first picture and the one typed after with
        // the second, which gives Shelf,Counter.
        assertEquals("Shelf,Counter", value(titles, txnId));
        // The first picture's file path is kept so that its removal can be checked after the
        // delete.
        java.io.File first = new java.io.File(value("SELECT IMG_URL FROM TBTMPSGP WHERE TXNID = ? AND TITLE = 'Shelf'", txnId));
        saveDraft(report);

        report = openReport(planned("D"));
        page(report, FragmentRepSampling.class).getView().findViewById(R.id.button_photos).performClick();
        photos = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.AdapterView<?> strip = photos.findViewById(R.id.horizontal_scroll);
        // The long-click listener is called directly for the strip's first child at position 0,
        // and it asks to confirm the delete.
        strip.getOnItemLongClickListener().onItemLongClick(strip, strip.getChildAt(0), 0, 0);
        assertTrue(confirmShownAlert());
        photos.findViewById(R.id.textDone).performClick();
        assertEquals("Counter", value(titles, txnId));
        // After Done only Counter is left, and the first picture's file is gone from disk.
        assertFalse(first.exists());
        // Opening the report again with no save in between does not bring the deleted row back.
        openReport(planned("D"));
        assertEquals("Counter", value(titles, txnId));
    }

    /** In the samples page's photo dialog two photos taken, the second retaken and the camera left: Done keeps the first. */
    @Test
    public void aRetakeLeftUnfinishedKeepsThePhotoBefore() throws Exception {
        TOTActivity report = openReport(planned("D"));
        page(report, FragmentRepSampling.class).getView().findViewById(R.id.button_photos).performClick();
        android.app.Dialog photos = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.io.File file = new java.io.File(picture().getPath());
        // Three passes: camera, camera, then retake, and the last capture is cancelled.
        for (int i = 0; i < 3; i++) {
            photos.findViewById(i < 2 ? R.id.image_Camera : R.id.text_retake).performClick();
            Intent capture = startedForResult(report, android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            // Each capture's output uri reads from the test picture, as if the camera app had
            // written it there.
            shadowOf(app.getContentResolver()).registerInputStreamSupplier(capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT), () -> {
                try {
                    return new java.io.FileInputStream(file);
                } catch (java.io.FileNotFoundException e) {
                    throw new AssertionError(e);
                }
            });
            shadowOf(report).receiveResult(capture, i < 2 ? android.app.Activity.RESULT_OK : android.app.Activity.RESULT_CANCELED, new Intent());
        }
        photos.findViewById(R.id.textDone).performClick();
        // Of the two photos taken, only one row is left after the cancelled retake.
        assertEquals(1, count("SELECT COUNT(*) FROM TBTMPSGP WHERE TXNID = ? AND ACTCODE = '100' AND IMG_TYPE = '2'", TOTActivity.transactionID));
    }

    /** In the samples page's photo dialog a picture and a drawing the device cannot decode are picked: Done says the
     *  photo could not be saved and stays open; the drawing deleted, Done keeps the picture once. */
    @Test
    public void aPickedFileThatCannotBeDecodedKeepsTheDialogOpen() throws Exception {
        // Decodes as a device does: a file that is no bitmap gives null.
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false);
        java.io.File drawing = new java.io.File(app.getCacheDir(), "shelf.svg");
        java.nio.file.Files.write(drawing.toPath(), "<svg xmlns=\"http://www.w3.org/2000/svg\"/>".getBytes());
        TOTActivity report = openReport(planned("D"));
        page(report, FragmentRepSampling.class).getView().findViewById(R.id.button_photos).performClick();
        android.app.Dialog photos = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        photos.findViewById(R.id.text_library).performClick();
        Intent picked = new Intent();
        picked.setClipData(android.content.ClipData.newRawUri("", picture()));
        // The clip pairs a decodable picture with the SVG file, which comes second in the list.
        picked.getClipData().addItem(new android.content.ClipData.Item(android.net.Uri.fromFile(drawing)));
        shadowOf(report).receiveResult(startedForResult(report, Intent.ACTION_CHOOSER), android.app.Activity.RESULT_OK, picked);
        photos.findViewById(R.id.textDone).performClick();
        // Done with the undecodable drawing keeps the dialog showing and raises an alert.
        assertTrue(photos.isShowing());
        assertTrue(confirmShownAlert());

        android.widget.AdapterView<?> strip = photos.findViewById(R.id.horizontal_scroll);
        // A long click on the second item, the drawing, deletes it once the delete is confirmed.
        strip.getOnItemLongClickListener().onItemLongClick(strip, strip.getChildAt(1), 1, 1);
        assertTrue(confirmShownAlert());
        photos.findViewById(R.id.textDone).performClick();
        assertFalse(photos.isShowing());
        // With the drawing gone, Done closes the dialog and exactly one picture row is saved.
        assertEquals(1, count("SELECT COUNT(*) FROM TBTMPSGP WHERE TXNID = ? AND ACTCODE = '100' AND IMG_TYPE = '2'", TOTActivity.transactionID));
    }

    /** A picture taken with the camera is kept when the picture screen is recreated (a rotation) while the camera is open. */
    @Test
    public void aCameraPictureIsKeptAcrossARotation() throws Exception {
        TOTActivity report = openReport(planned("D"));
        page(report, FragmentRepOtherActivity.class).getView().findViewById(R.id.others_camera_frame_layout).performClick();
        Intent take = startedForResult(report, TakePictureActivity.class.getName());
        // The controller is kept so that the picture screen can be recreated before the capture
        // comes back.
        ActivityController<TakePictureActivity> camera = Robolectric.buildActivity(TakePictureActivity.class, take).setup();
        camera.get().findViewById(R.id.btn_camera).performClick();
        Intent capture = startedForResult(camera.get(), android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes its picture to the uri it was handed.
        java.io.File file = new java.io.File(picture().getPath());
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT), () -> {
            try {
                return new java.io.FileInputStream(file);
            } catch (java.io.FileNotFoundException e) {
                throw new AssertionError(e);
            }
        });
        // recreate() builds a new picture screen, and the capture result goes to that new
        // instance, not to the one that started the camera.
        shadowOf(camera.recreate().get()).receiveResult(capture, android.app.Activity.RESULT_OK, new Intent());
        // ACTCODE 110 with image type 2 is the photo row of the other activities page.
        assertEquals(1, count("SELECT COUNT(*) FROM TBTMPSGP WHERE TXNID = ? AND ACTCODE = '110' AND IMG_TYPE = '2'", TOTActivity.transactionID));
    }

    /** A chemist's shelf counted in merchandising; a task done, with its remark. */
    @Test
    public void merchandisingAndTaskDetailsAreSaved() {
        // A chemist's report, PTYPE C, has the merchandising and task pages.
        TOTActivity report = openReport(planned("C"));
        RecyclerView shelves = page(report, FragmentMerchandising.class).getView().findViewById(R.id.merchandisingList);
        shelves.getChildAt(0).findViewById(R.id.merchandisingCardView).performClick();
        Intent open = startedForResult(report, MerchandisingSKUActivity.class.getName());
        MerchandisingSKUActivity shelf = Robolectric.buildActivity(MerchandisingSKUActivity.class, open).setup().get();
        RecyclerView skus = shelf.findViewById(R.id.recycler_view);
        waitFor(() -> skus.getChildCount() > 0);
        // The quantity field is the second child of the plus-minus container.
        android.view.ViewGroup counter = skus.getChildAt(0).findViewById(R.id.containerPlusMinusButtons);
        ((EditText) counter.getChildAt(1)).setText("4");
        // The test saves only once the typed 4 has reached the adapter's model of the first SKU.
        waitFor(() -> "4".equals(((MerchandisingSKUAdapter) skus.getAdapter()).getList().get(0).getSkuQty()));
        shelf.findViewById(R.id.saveButton).performClick();
        returnResult(report, open, shelf);
        // The first task row is ticked and given a remark.
        View task = ((RecyclerView) page(report, FragmentRepTaskDetails.class).getView().findViewById(R.id.listed_list)).getChildAt(0);
        task.findViewById(R.id.checked).performClick();
        ((EditText) task.findViewById(R.id.remarks)).setText("Two strips expire next month");
        // The call type is chosen before SAVE, as the helpers do it.
        report.findViewById(R.id.rb_call).performClick();
        menu(report, "SAVE");
        waitFor(AppStartTestBase::confirmShownAlert);

        assertEquals("4", value("SELECT QTY FROM TXNMERCH WHERE TXNID = ? AND SKUCODE = 'SK01'", TOTActivity.transactionID));
        assertEquals("Two strips expire next month", value("SELECT REMARK FROM TXNTSKDTL WHERE TXNID = ? AND TASKCODE = 'TK1'", TOTActivity.transactionID));
    }

    /** The report recreated (a rotation): the pages the system restores keep what they held. The brands picked in
     *  feedback and samples, the campaigns and detailing brands keep their rows, the survey keeps its answer, the
     *  action point's add button opens the editor for this customer; a chemist's shelves and tasks come back too. */
    @Test
    public void restoredPagesKeepTheirStateAcrossARotation() {
        TBPLAN doctor = planned("D");
        TOTActivity report = openReport(doctor);
        pickFirst(report, page(report, FragmentRepFeedback.class).getView().findViewById(R.id.add_sio_button));
        pickFirst(report, page(report, FragmentRepSampling.class).getView().findViewById(R.id.add_sio_button));
        answerSurvey(report);
        java.util.List<Class<? extends Fragment>> lists = java.util.Arrays.asList(
                FragmentRepFeedback.class, FragmentRepSampling.class, FragmentRepCampaign.class, FragmentDetailing.class);
        ArrayList<Integer> shown = new ArrayList<>();
        // Records the item count of each list page's sio_list before the recreate.
        for (Class<? extends Fragment> type : lists)
            shown.add(rows(page(report, type)));
        // recreate() on the stored controller replaces the report, and restored then picks the
        // fragments the system brought back rather than the pager's new ones.
        report = reportController.recreate().get();
        waitFor(() -> true);
        for (int i = 0; i < lists.size(); i++)
            assertEquals(lists.get(i).getSimpleName(), shown.get(i), rows(restored(report, lists.get(i))));
        // isSurveyValid on the restored survey confirms that the answer given before is still
        // there.
        assertTrue(restored(report, FragmentSurvey.class).isSurveyValid());
        restored(report, FragmentRepActionPoint.class).getView().findViewById(R.id.add_sio_button).performClick();
        // The editor's pcode extra must be the doctor's code, so the restored page still knows its
        // customer.
        assertEquals(doctor.getPCODE(), startedForResult(report, EditActionPointActivity.class.getName()).getStringExtra("pcode"));

        // Then a chemist's report, recreated in the same way.
        report = openReport(planned("C"));
        report = reportController.recreate().get();
        waitFor(() -> true);
        assertEquals(1, ((RecyclerView) restored(report, FragmentMerchandising.class).getView().findViewById(R.id.merchandisingList)).getAdapter().getItemCount());
        assertTrue(((RecyclerView) restored(report, FragmentRepTaskDetails.class).getView().findViewById(R.id.listed_list)).getAdapter().getItemCount() > 0);
    }

    // ---------------------------------------------------------------- helpers

    /** On a page of activity rows: a second one added on top and deleted again, the row below edited before the
     *  list is laid out anew, then edited to the given description once it is. */
    private static void addDeleteAndEdit(View page, String desc) {
        ((EditText) page.findViewById(R.id.activity_name)).setText("Stock check");
        ((EditText) page.findViewById(R.id.activity_desc)).setText("Count the stock");
        // The second add puts Stock check into the list. After each change layOut is needed so
        // that the child indexes match the adapter again.
        page.findViewById(R.id.add_sio_button).performClick();
        RecyclerView rows = page.findViewById(R.id.other_act_list);
        layOut(rows);
        // Deleting child 0 leaves one row. Until the next layout, child 1 is still that row's old
        // view, and that is where the append lands.
        rows.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        ((EditText) rows.getChildAt(1).findViewById(R.id.activity_desc)).append(" and the stockists");
        // After the second layout the remaining row is child 0, and it gets the final description.
        layOut(rows);
        ((EditText) rows.getChildAt(0).findViewById(R.id.activity_desc)).setText(desc);
    }

    /**
     * Measures the view at exactly 1080 pixels wide and at most 4000 high, then places it at full
     * size. A RecyclerView so lays out and binds its rows with no window pass.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, 4000);
    }

    /** A star rating as a rep's touch gives it (the bar reports it as coming from the user). */
    private static void rateByUser(RatingBar bar, float stars) {
        // setRating alone reports fromUser false to the listener. RatingBar's private listener
        // field is therefore read by reflection and called again with fromUser true.
        bar.setRating(stars);
        ((RatingBar.OnRatingBarChangeListener) org.robolectric.util.ReflectionHelpers.getField(bar, "mOnRatingBarChangeListener"))
                .onRatingChanged(bar, stars, true);
    }

    /** Hands the finished activity's result to the one that started it, copied as Android does between activities. */
    private static void returnResult(android.app.Activity caller, Intent started, android.app.Activity finished) {
        // Writing the result to a Parcel and reading it back gives the receiver a fresh copy with
        // its extras unparcelled, not the finishing activity's own object. The read position must
        // be reset to 0 before reading.
        Intent result = shadowOf(finished).getResultIntent();
        if (result != null) {
            android.os.Parcel parcel = android.os.Parcel.obtain();
            result.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            result = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
        }
        // A null result skips the copy, but the result code is still delivered.
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), result);
        waitFor(() -> true);
    }

    /** The intent the activity started for a result with the given class name or action (earlier ones are consumed). */
    private static Intent startedForResult(android.app.Activity activity, String classOrAction) {
        // Intents are taken off the activity's queue one at a time. Any that do not match are
        // dropped, and a later call can no longer find them.
        for (org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
             started != null; started = shadowOf(activity).getNextStartedActivityForResult()) {
            Intent intent = started.intent;
            // An intent matches when its action equals the argument, as with ACTION_CHOOSER, or
            // when its component's class name does.
            if (classOrAction.equals(intent.getAction())
                    || (intent.getComponent() != null && intent.getComponent().getClassName().equals(classOrAction)))
                return intent;
        }
        throw new AssertionError("not started: " + classOrAction);
    }

    /** Call type "call", the mandatory survey answer, then SUBMIT and OK. */
    private static void submit(TOTActivity report) {
        // Differs from saveDraft only in the last step: btn_submit in place of SAVE from the menu
        // sheet.
        report.findViewById(R.id.rb_call).performClick();
        answerSurvey(report);
        report.findViewById(R.id.btn_submit).performClick();
        waitFor(AppStartTestBase::confirmShownAlert);
    }

    private void upload() {
        // handleIntent runs the service's intent handling on the test thread, which is one upload
        // pass.
        Robolectric.buildIntentService(ForegroundNotificationService.class, new Intent(app, ForegroundNotificationService.class))
                .handleIntent();
    }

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
        Intent pick = startedForResult(report, SIOBrandSelectAct.class.getName());
        SIOBrandSelectAct selector = Robolectric.buildActivity(SIOBrandSelectAct.class, pick).setup().get();
        RecyclerView brands = selector.findViewById(R.id.recycler_view);
        waitFor(() -> true);
        // The first child of the picker's list is the brand it offers first.
        brands.getChildAt(0).findViewById(R.id.sku_selected_item).performClick();
        selector.findViewById(R.id.button_add).performClick();
        returnResult(report, pick, selector);
        waitFor(() -> true);
    }

    /** Today's plan row of the given party type. */
    private TBPLAN planned(String pType) {
        // The landing is opened on the first call and kept in the field after that.
        if (landing == null)
            landing = openLanding();
        // The CVR date uses slashes and plan dates use dashes, so a date written a/b/c is compared
        // as a-b-c.
        String today = DatabaseOpenHelper.getDataBaseInstance(app).getCVRDate().replace('/', '-');
        for (VerticalParent day : LocalModel.getInstance(app).getListStateName()) {
            if (day.getPLANDATE().equals(today)) {
                // The first row of today with the type wins.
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
        // onListClick with an empty second argument opens the customer's menu, and startedOf
        // returns the intent that was started.
        landing.onListClick(row, "");
        Intent menuIntent = startedOf(landing, TBDMENUDialogActivity.class);
        return Robolectric.buildActivity(TBDMENUDialogActivity.class, menuIntent).setup().get();
    }

    private static void clickMenuItem(TBDMENUDialogActivity menu, String code) {
        ListView items = menu.findViewById(R.id.lv_tbdmenu);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Each menu item is a HashMap whose COL0 holds its code. The item is clicked by
            // position, with the position as its id and no view.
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
        // A null intent means the menu started no report.
        assertNotNull(tot);
        ActivityController<TOTActivity> controller = Robolectric.buildActivity(TOTActivity.class, tot).setup();
        // Stored so that a later recreate() acts on this report.
        reportController = controller;
        waitFor(() -> true);
        return controller.get();
    }

    /** Answers the survey's mandatory single-choice question with its first option. */
    private static void answerSurvey(TOTActivity report) {
        RecyclerView questions = page(report, FragmentSurvey.class)
                .getView().findViewById(R.id.survey_recyclerView);
        // The option spinner of the first question row.
        android.widget.Spinner options = questions.getChildAt(0).findViewById(R.id.spinOptions);
        options.setSelection(1);
        waitFor(() -> true);
    }

    private static <T extends Fragment> T page(TOTActivity report, Class<T> type) {
        // isInstance also matches subclasses, and the first match in the adapter's order wins.
        for (Fragment fragment : pages(report)) {
            if (type.isInstance(fragment))
                return type.cast(fragment);
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The page the system restored in a recreated report (the pager builds its own new pages beside it). */
    private static <T extends Fragment> T restored(TOTActivity report, Class<T> type) {
        for (Fragment fragment : report.getSupportFragmentManager().getFragments()) {
            // A fragment held by the manager but not by the pager adapter's list is one the system
            // restored.
            if (type.isInstance(fragment) && !pages(report).contains(fragment))
                return type.cast(fragment);
        }
        throw new AssertionError("no restored page " + type.getSimpleName());
    }

    /** The rows a page's list shows. */
    private static Integer rows(Fragment page) {
        // The adapter's count also takes in rows that are not laid out as child views.
        return ((RecyclerView) page.getView().findViewById(R.id.sio_list)).getAdapter().getItemCount();
    }

    /** Picks an item of the report's menu (the sheet the menu icon opens). */
    private static void menu(TOTActivity report, String item) {
        // The menu icon opens the bottom sheet, and its entries are found by their exact text.
        report.findViewById(R.id.tv_icon_menu).performClick();
        android.view.ViewGroup sheet = report.findViewById(R.id.bottomsheet);
        android.view.View row = find(sheet, item);
        assertNotNull(item, row);
        row.performClick();
    }

    private static android.view.View find(android.view.View view, String text) {
        // Searches depth first in child order; contentEquals compares the TextView's CharSequence
        // without converting it to a String.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText()))
            return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        }
        // Returns null when no view in the tree carries the text.
        return null;
    }

    private static ArrayList<Fragment> pages(TOTActivity report) {
        ViewPager pager = report.findViewById(R.id.viewpager);
        // The fragments the adapter holds itself, not those in the fragment manager.
        return ((MyFragmentViewpagerAdapter) pager.getAdapter()).getFragments();
    }

    private boolean uploaded(String txnId, String text) {
        // Every received callSubmitData1 body is checked, and both strings are matched as plain
        // substrings, so the text may match anywhere in the body.
        for (String body : server.received("callSubmitData1")) {
            if (body.contains(txnId) && body.contains(text))
                return true;
        }
        return false;
    }

    private String value(String sql, String... args) {
        try (Cursor c = DatabaseOpenHelper.getInstance(app).rawQuery(sql, args)) {
            // Returns the first column of the first row as a string, or null when the query
            // returns no row; the cursor is closed either way.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private int count(String sql, String... args) {
        // Integer.parseInt throws NumberFormatException on null, so count suits queries that
        // always return a row, such as COUNT(*).
        return Integer.parseInt(value(sql, args));
    }
}

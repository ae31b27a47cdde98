/*
 * Tests a manager's handling of a rep's add-customer request, logged in as mgr1. openApprovals
 * opens Messages from drawer item "223", moves to the Approvals tab and waits for its one-row
 * list. openRequest builds on it: it taps that row, builds the detail screen and checks its title
 * and the details fetch. The approve and reject tests then check the body sent to
 * callApproveRejectApi, and the long-press test checks that the delete button stays hidden.
 */
package inc.gb.cp20.repmobile2_3.mb_physiinet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import inc.gb.cp20.repmobile2_3.PlanningTestBase;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;

/** A manager opens the rep's add-customer request from the Approvals tab and approves or rejects it. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTest extends PlanningTestBase {

    @Test
    public void requestIsApproved() {
        ApproveRejectScreenActivity request = openRequest();
        // Snapshot of the dialogs already shown, so the wait below taps only a dialog that
        // appeared after the approve tap.
        java.util.List<Dialog> before = new java.util.ArrayList<>(ShadowDialog.getShownDialogs());
        request.findViewById(R.id.tv_approve).performClick();
        // The call goes out asynchronously, so this polls until the fake server has recorded a
        // body.
        waitFor(() -> !server.received("callApproveRejectApi").isEmpty());
        String sent = server.received("callApproveRejectApi").get(0);
        // Passing sent as the message puts the whole body into the failure text; it must carry
        // entry 7002, action A and rep code 60001.
        assertTrue(sent, sent.contains("\"EntryNo\":\"7002\"") && sent.contains("\"Action\":\"A\"") && sent.contains("\"Repcode\":\"60001\""));
        // The lambda returns true only after it has clicked a new, showing dialog whose confirm
        // button is visible; returning false keeps waitFor polling.
        waitFor(() -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                // The null check comes first because other dialogs may have no confirm button at
                // all.
                if (shown.isShowing() && !before.contains(shown) && shown.findViewById(R.id.confirm_button) != null
                        && shown.findViewById(R.id.confirm_button).getVisibility() == android.view.View.VISIBLE) {
                    shown.findViewById(R.id.confirm_button).performClick();
                    return true;
                }
            }
            return false;
        });
        assertTrue(request.isFinishing());
    }

    @Test
    public void requestIsRejectedWithARemark() {
        ApproveRejectScreenActivity request = openRequest();
        request.findViewById(R.id.tv_reject).performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        // Submitting with the remark still empty must leave the dialog open, as the next assertion
        // checks.
        remark.findViewById(R.id.tv_reject_submit).performClick();
        assertTrue(remark.isShowing());
        ((EditText) remark.findViewById(R.id.accept_reject_remark)).setText("Already in another territory");
        remark.findViewById(R.id.tv_reject_submit).performClick();
        waitFor(() -> !server.received("callApproveRejectApi").isEmpty());
        String sent = server.received("callApproveRejectApi").get(0);
        // A rejection sends action R together with the typed remark.
        assertTrue(sent, sent.contains("\"Action\":\"R\"") && sent.contains("Already in another territory"));
    }

    /** A long press on a request starts no selection for deleting. */
    @Test
    public void aLongPressOnARequestSelectsNothing() {
        PhyziiNetMB messages = openApprovals();
        ListView approvals = messages.fragmentsApprovals.getView().findViewById(R.id.list);
        // The listener is called directly with a null view for row 0, the only request.
        approvals.getOnItemLongClickListener().onItemLongClick(approvals, null, 0, 0);
        assertEquals(android.view.View.GONE, messages.phyziinetDeletebutton.getVisibility());
    }

    /** As mgr1: Messages, the Approvals tab with the request of rep 50001. */
    private PhyziiNetMB openApprovals() {
        MBLandingActivity landing = openLandingAs("mgr1", "mgr1pwd");
        clickDrawerItem(landing, "223");
        PhyziiNetMB messages = Robolectric.buildActivity(PhyziiNetMB.class, startedOf(landing, PhyziiNetMB.class)).setup().get();
        // The manager gets three tabs, and index 2 is the Approvals tab.
        assertEquals(3, messages.Phyzii_viewPager.getAdapter().getCount());
        messages.Phyzii_viewPager.setCurrentItem(2);
        // The fragment has a view only once the pager has created its page, so the test waits for
        // it.
        waitFor(() -> messages.fragmentsApprovals.getView() != null);
        ListView approvals = messages.fragmentsApprovals.getView().findViewById(R.id.list);
        // Waits until the request list has loaded exactly one row.
        waitFor(() -> approvals.getAdapter() != null && approvals.getAdapter().getCount() == 1);
        return messages;
    }

    /** The request of rep 50001 opened from the Approvals tab, its details shown. */
    private ApproveRejectScreenActivity openRequest() {
        PhyziiNetMB messages = openApprovals();
        // Clicking the row only records the start of the next screen, so the test builds that
        // activity itself.
        messages.fragmentsApprovals.getView().<ListView>findViewById(R.id.list).performItemClick(null, 0, 0);
        ApproveRejectScreenActivity request = Robolectric.buildActivity(ApproveRejectScreenActivity.class,
                startedOf(messages, ApproveRejectScreenActivity.class)).setup().get();
        ListView details = request.findViewById(R.id.approve_reject_listview);
        // The details arrive asynchronously; the title is checked only after at least one detail
        // row exists.
        waitFor(() -> details.getAdapter() != null && details.getAdapter().getCount() > 0);
        assertEquals("Customer Addition", ((TextView) request.findViewById(R.id.approve_screen_title)).getText().toString());
        // The details fetch must name entry 7002.
        assertTrue(server.received("getUnlistedAutopopulateData").get(0).contains("7002"));
        return request;
    }
}

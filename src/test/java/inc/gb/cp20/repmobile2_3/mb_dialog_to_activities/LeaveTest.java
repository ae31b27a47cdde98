/*
 * Covers two ways into the leave screen. From tomorrow's day group menu, a full day of casual
 * leave must send CallLeave with tomorrow's date and HALFDAY 0. It must also add one PTYPE L row
 * to TBPLAN, leave the CL balance at 9 and remove the PCODE 2003 call for that day. From the
 * drawer no date is given, so Done first asks for one. The picker then refuses tomorrow and clears
 * the field, and a date two days back is sent.
 */
package inc.gb.cp20.repmobile2_3.mb_dialog_to_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import inc.gb.cp20.repmobile2_3.PlanningTestBase;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;

/** A full day of casual leave applied from tomorrow's "+" menu; the drawer's leave on a picked date. */
@RunWith(RobolectricTestRunner.class)
public class LeaveTest extends PlanningTestBase {

    @Test
    public void fullDayLeaveIsSentAndTakesTheDay() throws Exception {
        MBLandingActivity landing = openLanding();
        // Menu code 227 is the same code as the drawer item in the second test. Here
        // dayGroup(day(1)) passes the date, so this path never asks for one.
        landing.burgerMenuItemClick(227, dayGroup(day(1)));
        LeaveReportingAct screen = Robolectric.buildActivity(LeaveReportingAct.class,
                startedOf(landing, LeaveReportingAct.class)).setup().get();
        ((Spinner) screen.findViewById(R.id.leave_Type_spinner)).setSelection(1);
        // A waitFor whose condition holds at once, used as a pause between the spinner selection
        // and the next input.
        waitFor(() -> true);
        ((RadioButton) screen.findViewById(R.id.radioFullday)).setChecked(true);
        ((EditText) screen.findViewById(R.id.Add_leave_enter_reason)).setText("Family function");
        screen.findViewById(R.id.btnDone).performClick();

        // The request is sent in the background, so the test polls for it before reading the first
        // body.
        waitFor(() -> !server.received("CallLeave").isEmpty());
        String sent = server.received("CallLeave").get(0);
        // The body is passed as the assertion message, so a failure shows what was actually sent.
        assertTrue(sent, sent.contains("\"TXNDATE\":\"" + day(1) + "\"") && sent.contains("\"HALFDAY\":\"0\""));
        String tomorrow = day(1);
        // The leave row appears only later, so its count is polled too.
        waitFor(() -> rows("SELECT * FROM TBPLAN WHERE PTYPE = 'L' AND PLANDATE = ?", tomorrow).size() == 1);
        // CURR_BAL can read as "9.0", so ".0" is stripped before comparing with 9.
        assertEquals("9", rows("SELECT CURR_BAL FROM TBLEVBAL WHERE LEAVETYPE = 'CL'").get(0).get("CURR_BAL").replace(".0", ""));
        // The day's open calls are parked.
        assertEquals(0, rows("SELECT * FROM TBPLAN WHERE PCODE = '2003' AND PLANDATE = ?", day(1)).size());
    }

    @Test
    public void theDrawersLeaveAsksForTheDate() throws Exception {
        MBLandingActivity landing = openLanding();
        clickDrawerItem(landing, "227");
        LeaveReportingAct screen = Robolectric.buildActivity(LeaveReportingAct.class,
                startedOf(landing, LeaveReportingAct.class)).setup().get();
        ((Spinner) screen.findViewById(R.id.leave_Type_spinner)).setSelection(1);
        waitFor(() -> true);
        ((EditText) screen.findViewById(R.id.Add_leave_enter_reason)).setText("Family function");
        screen.findViewById(R.id.btnDone).performClick();
        // The first Done is refused with this alert because no date has been chosen yet.
        waitFor(() -> confirmAlert("Please select date first"));
        EditText date = screen.findViewById(R.id.textCalendar_leave);
        date.performClick();
        pickDate(screen, day(1));
        // Tomorrow is not allowed from this screen. The alert shows and the field is left empty,
        // as the next line checks.
        waitFor(() -> confirmAlert("This date is not allowed."));
        assertEquals("", date.getText().toString());
        date.performClick();
        // A date two days back is accepted, and that date is what the request carries.
        pickDate(screen, day(-2));
        screen.findViewById(R.id.btnDone).performClick();

        waitFor(() -> !server.received("CallLeave").isEmpty());
        assertTrue(server.received("CallLeave").get(0).contains("\"TXNDATE\":\"" + day(-2) + "\""));
    }
}

/*
 * Tests the next-call form opened from customer menu item 801. Each test waits for the server
 * request the form makes when it opens and again when a new date is picked. It fills date, time
 * and objective through the platform pickers and the objective listener, then saves. The first
 * test checks the sent body and the new TBPLAN row; the second checks that a reopened form keeps
 * the date the server returned. resetSaveGuard clears the static save timestamp before each test
 * and before any second save within a test.
 */
package inc.gb.cp20.repmobile2_3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;

/** A call scheduled from the customer menu is sent to the server and planned locally. */
@RunWith(RobolectricTestRunner.class)
public class NextCallTest extends PlanningTestBase {

    /** Save ignores a tap within 5 s of the last one, in any instance of the screen. */
    @Before
    public void resetSaveGuard() throws Exception {
        // mLastClickTime is static, so setLong takes null as the instance, and zero places the
        // last tap far in the past. If the field is renamed, getDeclaredField throws
        // NoSuchFieldException.
        java.lang.reflect.Field lastClick = NextCallActivity.class.getDeclaredField("mLastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
    }

    @Test
    public void scheduledCallIsSentAndAddedToThePlan() throws Exception {
        MBLandingActivity landing = openLanding();
        NextCallActivity screen = Robolectric.buildActivity(NextCallActivity.class,
                customerMenuItem(landing, planRow("1001", day(1)), "801")).setup().get();
        // Opened from the plan, it first asks the server for the call already scheduled.
        waitFor(() -> !server.received("callSaveNextCalldata").isEmpty());

        // day(n) is split on '-' into day, month and year: index 2 is the year and index 0 the
        // day. The month loses one because DatePicker months start at 0, so '07' becomes 6.
        String[] date = day(2).split("-");
        screen.findViewById(R.id.datePicker).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        datePicker.updateDate(Integer.parseInt(date[2]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[0]));
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A newly picked day is fetched again.
        waitFor(() -> server.received("callSaveNextCalldata").size() == 2);
        screen.findViewById(R.id.timePicker).performClick();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The sent body must then contain this 15:30 right after the picked date.
        timePicker.updateTime(15, 30);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AutoCompleteTextView objective = screen.findViewById(R.id.callObjectiveSpinner);
        // The listener is called directly with position 1, id 1 and a null parent and view, which
        // picks the second objective without opening the dropdown.
        objective.getOnItemClickListener().onItemClick(null, null, 1, 1);
        screen.findViewById(R.id.save).performClick();

        waitFor(() -> !server.received("callNextCallData").isEmpty());
        String sent = server.received("callNextCallData").get(0);
        // The sent body is the assertion message, so a failure shows what was sent.
        assertTrue(sent, sent.contains("\"PCODE\":\"1001\"") && sent.contains(day(2) + " 15:30"));
        waitFor(() -> confirmAlert("Data save successfully"));
        assertTrue(screen.isFinishing());
        // Exactly one plan row for the customer on the call's date shows that the call was added
        // locally.
        assertEquals(1, rows("SELECT * FROM TBPLAN WHERE PCODE = '1001' AND PLANDATE = ?", day(2)).size());
    }

    /** A call the server already holds is saved on its date, though the device plans no customer that day. */
    @Test
    public void aCallPrefilledFromTheServerKeepsItsDate() throws Exception {
        MBLandingActivity landing = openLanding();
        NextCallActivity first = Robolectric.buildActivity(NextCallActivity.class,
                customerMenuItem(landing, planRow("1001", day(1)), "801")).setup().get();
        waitFor(() -> !server.received("callSaveNextCalldata").isEmpty());
        String[] date = day(2).split("-");
        first.findViewById(R.id.datePicker).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        datePicker.updateDate(Integer.parseInt(date[2]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[0]));
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.received("callSaveNextCalldata").size() == 2);
        // The time dialog is accepted as it opens, with its preset time.
        first.findViewById(R.id.timePicker).performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((AutoCompleteTextView) first.findViewById(R.id.callObjectiveSpinner)).getOnItemClickListener().onItemClick(null, null, 1, 1);
        first.findViewById(R.id.save).performClick();
        waitFor(() -> confirmAlert("Data save successfully"));
        // The device's plan for day 2 keeps the day but no customer.
        DatabaseOpenHelper.getDataBaseInstance(app).getWritableDatabase()
                .execSQL("DELETE FROM TBPLAN WHERE PLANDATE = ? AND PCODE != ''", new Object[]{day(2)});
        // The first save was moments ago, so without clearing the guard, the second screen's save
        // would be ignored inside the 5 s window.
        resetSaveGuard();

        // Opened again, the form is filled from the server's call on day 2 and saved as it is.
        NextCallActivity screen = Robolectric.buildActivity(NextCallActivity.class,
                customerMenuItem(landing, planRow("1001", day(1)), "801")).setup().get();
        // Waits for both the third server request, made when this screen opened, and a non-empty
        // date field, so that save acts on the prefilled form.
        waitFor(() -> server.received("callSaveNextCalldata").size() == 3
                && ((android.widget.TextView) screen.findViewById(R.id.datePicker)).getText().length() > 0);
        screen.findViewById(R.id.save).performClick();
        waitFor(() -> server.received("callNextCallData").size() == 2);
        String sent = server.received("callNextCallData").get(1);
        // PLANDATE must still be day 2, although the device no longer plans any customer on that
        // day.
        assertTrue(sent, sent.contains("\"PLANDATE\":\"" + day(2) + "\""));
    }
}

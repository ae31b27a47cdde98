package inc.gb.cp20.repmobile2_3.mb_dialog_to_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import inc.gb.cp20.repmobile2_3.PlanningTestBase;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.MBLandingActivity;

/** A request for a new doctor, from the drawer's Customers group, is kept as a TXNADDDOC draft and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class AddCustomerTest extends PlanningTestBase {

    @Test
    public void newDoctorRequestIsSaved() {
        MBLandingActivity landing = openLanding();
        clickDrawerItem(landing, "3191");
        AddCustomerActivity form = Robolectric.buildActivity(AddCustomerActivity.class,
                startedOf(landing, AddCustomerActivity.class)).setup().get();
        ((EditText) form.findViewById(R.id.edit_customer_name)).setText("Dr. Kavya Iyer");
        ((EditText) form.findViewById(R.id.edit_reason_to_add)).setText("New clinic on Market Road");
        ((Spinner) form.findViewById(R.id.spinner_speciality)).setSelection(1);
        ((Spinner) form.findViewById(R.id.spinner_class)).setSelection(1);
        ((Spinner) form.findViewById(R.id.spinner_visit_frequency)).setSelection(1);
        View address = form.findViewById(R.id.address1);
        ((EditText) address.findViewById(R.id.address)).setText("4 Market Road");
        ((EditText) address.findViewById(R.id.edit_city)).setText("Central");
        ((EditText) address.findViewById(R.id.edit_pincode)).setText("560001");
        ((EditText) address.findViewById(R.id.edit_contact_no)).setText("5550501");
        ((Spinner) address.findViewById(R.id.spinner_location)).setSelection(1);
        ((Spinner) address.findViewById(R.id.spinner_patch_name)).setSelection(1);
        // As for the leave dates and the other date fields: the shared date picker opens on this plain Activity.
        form.findViewById(R.id.edit_dob).performClick();
        pickDate(form, "15-08-1980");
        // A list set on the class spinner's adapter is what the spinner then offers.
        Spinner classes = form.findViewById(R.id.spinner_class);
        inc.gb.cp20.repmobile2_3.add_customer.AddCustomerSpinnerAdapter adapter =
                (inc.gb.cp20.repmobile2_3.add_customer.AddCustomerSpinnerAdapter) classes.getAdapter();
        java.util.ArrayList longer = new java.util.ArrayList(adapter.getList());
        inc.gb.cp20.repmobile2_3.add_customer.CustomSpinnerDO added = new inc.gb.cp20.repmobile2_3.add_customer.CustomSpinnerDO();
        added.setName("Class Z");
        longer.add(added);
        adapter.setList(longer);
        adapter.setList(adapter.getList());
        assertEquals(longer.size(), classes.getCount());
        assertEquals(added, classes.getItemAtPosition(longer.size() - 1));
        form.findViewById(R.id.button_done).performClick();
        // Saving closes the form, so a second tap cannot file the request again.
        assertTrue(form.isFinishing());

        List<Map<String, String>> saved = rows("SELECT * FROM TXNADDDOC");
        assertEquals(1, saved.size());
        Map<String, String> doctor = saved.get(0);
        assertEquals("Dr. Kavya Iyer", doctor.get("CUSTOMER_NAME"));
        assertEquals("4 Market Road", doctor.get("ADDRESS1"));
        assertEquals("15-08-1980", doctor.get("DOB"));
        assertEquals("1", doctor.get("DRAFT"));
        assertEquals("CAR", doctor.get("SPECIALTY"));
        assertEquals("L1", doctor.get("LOCATION1"));
        // The upload sends the request as the screen saved it.
        assertTrue(uploaded(doctor.get("TXNID"), "TXNADDDOC").contains("Dr. Kavya Iyer"));
    }
}

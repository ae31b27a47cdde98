/*
 * Opens date and time picker dialogs and turns the chosen values into zero-padded strings or
 * 12-hour parts for a DateTimeUpdateListener. One shared instance from getInstance serves every
 * request. Each getDate, getTime or setTime call stores the listener and TextView that the next
 * onDateSet or onTimeSet passes back, so a later request replaces the target of an earlier one. A
 * dialog starts from a given Date, from the current time when the Date is null, or from a parsed
 * "hour:minute" string.
 */
package inc.gb.cp20.repmobile2_3.widget;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import inc.gb.cp20.repmobile2_3.interfaces.DateTimeUpdateListener;

import java.util.Calendar;
import java.util.Date;

public class DateTimePicker implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    static DateTimePicker instance;

    public static DateTimePicker getInstance() {
        if (instance == null) {
            instance = new DateTimePicker();
        }
        return instance;
    }

    DateTimeUpdateListener updateListener;
    TextView textView;

    public void getDate(Activity activity, DateTimeUpdateListener updateListener, Date date, TextView textView) {
        this.updateListener = updateListener;
        this.textView = textView;

        Calendar calendar = Calendar.getInstance();
        if (date != null)
            calendar.setTime(date);

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                DateTimePicker.getInstance(),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        if (datePickerDialog != null) {
            datePickerDialog.setOnDateSetListener(this);
            datePickerDialog.setAccentColor(Color.parseColor("#21bfd0"));
        }

        datePickerDialog.show(activity.getFragmentManager(), "Datepickerdialog");
    }

    public void getTime(Activity activity, DateTimeUpdateListener updateListener, Date date, TextView textView) {
        getTime(activity, updateListener, date, textView, false);
    }

    /**
     * is24HrsFormat changes only how the dialog displays time; onTimeSet reports both the 12-hour
     * and the 24-hour form either way.
     */
    public void getTime(Activity activity, DateTimeUpdateListener updateListener, Date date, TextView textView, boolean is24HrsFormat) {
        this.updateListener = updateListener;
        this.textView = textView;

        Calendar calendar = Calendar.getInstance();
        if (date != null)
            calendar.setTime(date);

        TimePickerDialog timepickerdialog = TimePickerDialog.newInstance(
                DateTimePicker.getInstance(),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                is24HrsFormat
        );

        if (timepickerdialog != null) {
            timepickerdialog.setOnTimeSetListener(this);
            timepickerdialog.setAccentColor(Color.parseColor("#21bfd0"));
        }

        timepickerdialog.show(activity.getFragmentManager(), "Timepickerdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Calendar months are zero-based, so month index 2 with day 5 becomes "03" and "05".
        monthOfYear += 1;
        String strDay = (dayOfMonth < 10 ? "0" : "") + dayOfMonth;
        String strMonth = (monthOfYear < 10) ? "0" + monthOfYear : "" + monthOfYear;

        if (updateListener != null) {
            updateListener.onDateUpdate("" + year, strMonth, strDay, textView);
        }
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
        String am_pm = "";
        int hours = hourOfDay;
        // Maps hours 0-23 onto a 12-hour clock: 0 gives 12 AM, 9 gives 9 AM, 12 gives 12 PM and 13
        // gives 1 PM.
        if (hourOfDay > 12) {
            hours -= 12;
            am_pm = "PM";
        } else if (hourOfDay == 0) {
            hours += 12;
            am_pm = "AM";
        } else if (hourOfDay == 12)
            am_pm = "PM";
        else
            am_pm = "AM";

        if (updateListener != null) {
            // Both callbacks fire: the first gets the 12-hour hours with the AM/PM label, the
            // second gets the raw 24-hour value.
            updateListener.onTimeUpdate(hours, minute, second, am_pm, textView);
            updateListener.onTimeUpdate(hourOfDay, minute, second, textView);
        }
    }

    public void setTime(Activity activity, DateTimeUpdateListener updateListener, Date date, TextView textView, boolean is24HrsFormat, String time) {
        this.updateListener = updateListener;
        this.textView = textView;

        // Without a colon no dialog is shown, but the stored listener and TextView have already
        // been replaced.
        if (time == null || time.contains(":") == false)
            return;

        // A limit of 2 splits only at the first colon, so "09:30" gives hour 9 and minute 30; both
        // parts must be plain integers, so a trailing seconds part makes parseInt throw.
        String[] arr = time.split(":", 2);

        TimePickerDialog timepickerdialog = TimePickerDialog.newInstance(
                DateTimePicker.getInstance(),
                Integer.parseInt(arr[0]),
                Integer.parseInt(arr[1]),
                is24HrsFormat
        );

        if (timepickerdialog != null) {
            timepickerdialog.setOnTimeSetListener(this);
        }

        timepickerdialog.show(activity.getFragmentManager(), "Timepickerdialog");
    }

}

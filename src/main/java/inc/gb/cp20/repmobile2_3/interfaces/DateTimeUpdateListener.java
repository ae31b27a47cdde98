/*
 * Each call carries its target TextView, so one picker can serve several fields. An implementer
 * that needs only dates can leave both time methods empty.
 */
package inc.gb.cp20.repmobile2_3.interfaces;

import android.widget.TextView;

/**
 * Receives what widget.DateTimePicker picked, with the TextView the pick was made for. The date
 * comes as year, two-digit month and two-digit day; the time both as 12-hour values with an
 * "AM"/"PM" marker and as raw 24-hour values.
 */
public interface DateTimeUpdateListener {

    void onDateUpdate(String year, String month, String day, TextView textView);

    void onTimeUpdate(int hour, int minute, int second, String amPm, TextView textView);

    void onTimeUpdate(int hourOfDay, int minute, int second, TextView textView);
}

/*
 * Handler carrying flags and helpers that step a numeric quantity shown in a TextView up or down
 * by one, kept between 0 and 999.
 */
package inc.gb.cp20.repmobile2_3.RCPA_Data;

import android.os.Handler;
import android.widget.TextView;

public class RepeatUpdateHandler extends Handler {
    public final long REPEAT_DELAY = 50;
    public boolean autoIncrement = false;
    public boolean autoDecrement = false;

    public void decrement(TextView qty) {
        try {
            int value = Integer.parseInt(qty.getText().toString());
            value--;
            // Going below zero leaves the text unchanged and clears autoDecrement; for example "0"
            // becomes -1, so the view keeps "0" and auto-decrement stops.
            if (value >= 0) {
                qty.setText(String.valueOf(value));
            } else {
                autoDecrement = false;
            }
        } catch (NumberFormatException e) {
            // Non-numeric text, including an empty view, is reset to "0".
            qty.setText("0");
        }
    }

    public void increment(TextView qty) {
        try {
            int value = Integer.parseInt(qty.getText().toString());
            // Caps the value at three digits: "999" becomes 1000, which has four digits, so the
            // text stays "999".
            if((value+"").length()<=3) {
                value++;
                if ((value + "").length() <= 3) {
                    qty.setText(String.valueOf(value));
                }
            }
        } catch (NumberFormatException e) {
            qty.setText("0");
        }
    }
}

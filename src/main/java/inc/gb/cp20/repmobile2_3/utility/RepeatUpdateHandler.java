/*
 * Steps a number shown in a TextView up or down by one, and clears the field when its text is not
 * an integer. It is also the Handler on which RepetitiveUpdater reposts itself. The public
 * autoIncrement and autoDecrement flags decide whether that repeat loop keeps going, and
 * shouldStartFromZero chooses the first value written into an empty field.
 */
package inc.gb.cp20.repmobile2_3.utility;

import android.os.Handler;
import android.widget.TextView;

public class RepeatUpdateHandler extends Handler {

    public final long REPEAT_DELAY = 50;
    public boolean autoIncrement = false;
    public boolean autoDecrement = false;
    public boolean shouldStartFromZero = false;

    public RepeatUpdateHandler() {
    }

    public RepeatUpdateHandler(boolean shouldStartFromZero) {
        this.shouldStartFromZero = shouldStartFromZero;
    }

    public void decrement(TextView edNumber) {
        try {
            // Empty text and "0" both clear the field, so decrementing ends at a blank field
            // rather than going below zero.
            if (edNumber.getText().toString() == null || edNumber.getText().toString().equalsIgnoreCase("") || edNumber.getText()
                    .toString().equalsIgnoreCase("0")) {
                edNumber.setText("");
                return;
            }
            int count = Integer.parseInt(edNumber.getText().toString()) - 1;
            if (count >= 0) {
                edNumber.setText(String.valueOf(count));
            } else {
                // Reached only for negative text, for example "-2", which gives -3. The text is
                // left unchanged and the held-decrement loop is switched off.
                autoDecrement= false;
            }
        } catch (NumberFormatException e) {
            edNumber.setText("");
        }
    }

    public void increment(TextView edNumber, int maximumNumber) {
        try {
            if (edNumber.getText().toString() == null || edNumber.getText().toString().equalsIgnoreCase("")) {
                // A maximumNumber of -1 means no upper limit. With a limit of zero or less, the
                // first value is "0" whatever shouldStartFromZero says.
                if(maximumNumber>0||maximumNumber==-1) {
                    edNumber.setText(!shouldStartFromZero ? "1" : "0");
                }else {
                    edNumber.setText("0");
                }
                return;
            }
            int count = Integer.parseInt(edNumber.getText().toString());
            // The digit count is checked before and after the step, so 999 does not become 1000. A
            // step past maximumNumber is not written; for example, with a maximum of 50, "50"
            // stays 50.
            if (("" + count).length() <= 3) {
                count++;
                if (maximumNumber != -1) {
                    if (("" + count).length() <= 3 && count <= maximumNumber) {
                        edNumber.setText(String.valueOf(count));
                    }
                } else {
                    if (("" + count).length() <= 3) {
                        edNumber.setText(String.valueOf(count));
                    }
                }
            }
        } catch (NumberFormatException e) {
            edNumber.setText("");
        }
    }



    public void increment(TextView edNumber, int maximumNumber, int maxAllowedDigits) {
        try {
            if (edNumber.getText().toString() == null || edNumber.getText().toString().equalsIgnoreCase("")) {
                if(maximumNumber>0||maximumNumber==-1) {
                    edNumber.setText(!shouldStartFromZero ? "1" : "0");
                }else {
                    edNumber.setText("0");
                }
                return;
            }
            int count = Integer.parseInt(edNumber.getText().toString());
            // Works like the two-argument overload, but the digit cap comes from maxAllowedDigits
            // instead of 3; with a cap of 2, "99" stays 99.
            if (("" + count).length() <= maxAllowedDigits) {
                count++;
                if (maximumNumber != -1) {
                    if (("" + count).length() <= maxAllowedDigits && count <= maximumNumber) {
                        edNumber.setText(String.valueOf(count));
                    }
                } else {
                    if (("" + count).length() <= maxAllowedDigits) {
                        edNumber.setText(String.valueOf(count));
                    }
                }
            }
        } catch (NumberFormatException e) {
            edNumber.setText("");
        }
    }

}

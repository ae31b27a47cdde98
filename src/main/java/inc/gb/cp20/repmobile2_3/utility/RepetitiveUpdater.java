/*
 * Drives press-and-hold counting. Each run applies one step to the TextView through the shared
 * RepeatUpdateHandler. While a flag is still set, it posts a fresh copy of itself on that handler
 * 50 ms later.
 */
package inc.gb.cp20.repmobile2_3.utility;

import android.widget.TextView;

public class RepetitiveUpdater implements Runnable {
    public final long REPEAT_DELAY = 50;

    private RepeatUpdateHandler repeatUpdateHandler;
    TextView countTxt;
    int maximumNumber;
    private int maxAllowedDigit;

    public RepetitiveUpdater(TextView countTxt, RepeatUpdateHandler mAutoIncrementer, int maximumNumber,
            int maxAllowedDigit) {
        this.countTxt = countTxt;
        this.repeatUpdateHandler = mAutoIncrementer;
        this.maximumNumber = maximumNumber;
        this.maxAllowedDigit = maxAllowedDigit;
    }

    @Override
    public void run() {
        // Increment is checked first, so with both flags set only increments happen. With neither
        // flag set, no new post is made and the loop ends.
        if (repeatUpdateHandler.autoIncrement) {
            // Held steps stop at the same digit cap as single taps.
            repeatUpdateHandler.increment(countTxt, maximumNumber, maxAllowedDigit);
            repeatUpdateHandler
                    .postDelayed(new RepetitiveUpdater(countTxt, repeatUpdateHandler, maximumNumber, maxAllowedDigit),
                            REPEAT_DELAY);
        } else if (repeatUpdateHandler.autoDecrement) {
            repeatUpdateHandler.decrement(countTxt);
            repeatUpdateHandler
                    .postDelayed(new RepetitiveUpdater(countTxt, repeatUpdateHandler, maximumNumber, maxAllowedDigit),
                            REPEAT_DELAY);
        }
    }
}

/*
 * Adds nothing to AppCompatEditText. Each constructor passes its arguments straight to the
 * superclass, and the two-argument one is the one that layout inflation calls.
 */
package inc.gb.cp20.repmobile2_3.custom_ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The quantity field of the order and RCPA rows, used from layouts. It behaves as a plain
 * EditText; the rows set its filters, listeners and selection behaviour themselves.
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * defStyleAttr lets a caller choose a default style attribute.
     */
    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

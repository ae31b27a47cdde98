/*
 * Checks folding in ReadMoreTextView. A 60-word message with two trim lines is measured 100 px
 * wide so it wraps, after which the shown text must be shorter than the message and end with the
 * read-more label. Its one clickable span expands it to the full message with the read-less label,
 * and new data set through setDataText and setText folds it again.
 */
package inc.gb.cp20.repmobile2_3.appStartupScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
// Line breaking needs real text measuring.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadMoreTextViewTest {

    @Test
    public void longMessageIsFoldedToItsLinesAndOpensOnReadMore() {
        ReadMoreTextView view = new ReadMoreTextView(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        StringBuilder message = new StringBuilder();
        // Sixty distinct words make the message far longer than two lines at this width.
        for (int i = 0; i < 60; i++) {
            message.append("word").append(i).append(' ');
        }
        // As TBDMSG.setText binds a message with content: two lines.
        view.setStatusChnaged(true);
        view.setTrimMode(0);
        view.setTrimLines(2);
        view.setText(message.toString());
        // Folding depends on measured line breaks, so the view is measured at an exact 100 px
        // width with unbounded height, laid out, and the main looper idled so posted work runs.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 100, view.getMeasuredHeight());
        shadowOf(Looper.getMainLooper()).idle();

        String folded = view.getText().toString();
        assertTrue(folded, folded.endsWith("... Read more"));
        assertTrue(folded.length() < message.length());

        Spanned shown = (Spanned) view.getText();
        ClickableSpan[] toggle = shown.getSpans(0, shown.length(), ClickableSpan.class);
        // The fold leaves exactly one clickable span, and calling its onClick acts as the tap on
        // the label.
        assertEquals(1, toggle.length);
        toggle[0].onClick(view);
        // The message already ends with a space, so the expanded text has two spaces before Read
        // less.
        assertEquals(message + " Read less", view.getText().toString());

        // A new message starts folded again.
        view.setStatusChnaged(true);
        view.setDataText(message.toString());
        view.setText();
        assertTrue(view.getText().toString().endsWith("... Read more"));
    }
}

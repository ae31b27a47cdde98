/*
 * Keeps the whole text in fullText and always draws a derived form of it through show(), which
 * asks trimEnd where to cut and builds the folded or unfolded text with a tappable label. Tapping
 * the label flips folded and redraws. onLayout redraws whenever the width differs from the one
 * last used. Overridden setText stores the new text and redraws, except while the superclass
 * constructor runs.
 */
package inc.gb.cp20.repmobile2_3.appStartupScreen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import inc.gb.cp20.repmobile2_3.R;

/**
 * A message body that shows only its start until the reader taps "Read more"; "Read less" folds
 * it again. In TRIM_MODE_LINES (0) the first trimLines lines are kept, which needs the view's
 * width, so the text stays whole until the view is laid out. In TRIM_MODE_LENGTH (1) the first
 * TRIM_LENGTH characters are kept. A text that fits is shown as it is, with no label.
 * setText(text) shows a new text; setDataText(text) only stores it and setText() shows it.
 * setStatusChnaged(true) folds the text again, as for a new message.
 */
public class ReadMoreTextView extends AppCompatTextView {

    private static final int TRIM_MODE_LINES = 0;
    private static final int TRIM_MODE_LENGTH = 1;
    static final int TRIM_LENGTH = 240;
    private static final String ELLIPSIS = "... ";

    /**
     * Stays false while the superclass constructor runs, because this class's field initializers
     * and toggleSpan are not set until it returns.
     */
    private boolean ready;
    private CharSequence fullText;
    private BufferType bufferType = BufferType.NORMAL;
    private boolean folded = true;
    private int trimMode = TRIM_MODE_LINES;
    private int trimLines = 2;
    /**
     * The width used by the last show(); onLayout compares against it to decide whether a new cut
     * is needed.
     */
    private int shownWidth;
    private ClickableSpan toggleSpan;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        toggleSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                folded = !folded;
                show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(), R.color.read_more_label));
            }
        };
        // Without a link movement method the ClickableSpan on the label would get no taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        ready = true;
        // Picks up any text the superclass constructor set, such as from layout attributes, so it
        // is trimmed like later text.
        fullText = getText();
        show();
    }

    /**
     * Only resets the flag and does not redraw; setText() or a new text must follow for the change
     * to show.
     */
    public void setStatusChnaged(boolean changed) {
        if (changed) {
            folded = true;
        }
    }

    /**
     * Stores the text without drawing it; the view keeps its old text until setText() is called.
     */
    public void setDataText(String text) {
        fullText = text;
    }

    /** Shows the text stored by setDataText. */
    public void setText() {
        show();
    }

    public void setTrimMode(int trimMode) {
        this.trimMode = trimMode;
        show();
    }

    public void setTrimLines(int trimLines) {
        this.trimLines = trimLines;
        show();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!ready) {
            // Called by TextView's constructor, before this view is set up.
            super.setText(text, type);
            return;
        }
        fullText = text;
        bufferType = type;
        show();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // In line mode the cut depends on the width, so a new width means a new cut, made after
        // this layout pass.
        if (trimMode == TRIM_MODE_LINES && getWidth() != shownWidth) {
            // show() records the new width, so the layout it causes sees an equal width and posts
            // nothing more, which ends the cycle.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    show();
                }
            });
        }
    }

    private void show() {
        shownWidth = getWidth();
        // Uses the buffer type of the last setText call so the drawn text keeps that type.
        super.setText(displayText(), bufferType);
    }

    private CharSequence displayText() {
        if (fullText == null) {
            return null;
        }
        int end = trimEnd();
        if (end < 0) {
            return fullText;
        }
        SpannableStringBuilder s = new SpannableStringBuilder();
        String label;
        if (folded) {
            label = getContext().getString(R.string.read_more);
            // Room is made for the ellipsis and the label within the kept part.
            int cut = Math.max(0, end - ELLIPSIS.length() - label.length());
            s.append(fullText, 0, cut).append(ELLIPSIS);
        } else {
            label = getContext().getString(R.string.read_less);
            // Unfolded, the whole text is shown, followed by a space and the label that folds it
            // again.
            s.append(fullText).append(" ");
        }
        int start = s.length();
        s.append(label);
        // Only the label carries the span, so a tap elsewhere in the text does nothing.
        s.setSpan(toggleSpan, start, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /** Where the folded text ends, or -1 when the whole text fits. */
    private int trimEnd() {
        if (trimMode == TRIM_MODE_LENGTH) {
            // A text of exactly 240 characters still fits and is shown whole.
            return fullText.length() > TRIM_LENGTH ? TRIM_LENGTH : -1;
        }
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Before the first layout the width is zero, so the text is shown whole until onLayout
        // sees a real width and redraws.
        if (width <= 0 || trimLines <= 0) {
            return -1;
        }
        StaticLayout layout = StaticLayout.Builder.obtain(fullText, 0, fullText.length(), getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
        if (layout.getLineCount() <= trimLines) {
            return -1;
        }
        // Returns the character offset just past the last kept line; with trimLines 2, that is the
        // end of line index 1.
        return layout.getLineEnd(trimLines - 1);
    }
}

/*
 * Lets the screen watch the touches of this WebView through its own GestureDetector, while
 * scrolling and links in the page keep working. The screen must call setGestureDetector after
 * creating the view. Until then, or after passing null, touches reach only the WebView.
 */
package inc.gb.cp20.repmobile2_3.Detailing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * The WebView of the detailing screens. Every touch is first shown to the gesture detector set by
 * the screen (a swipe there turns the page); the page itself still gets the touch.
 */
public class CustomWebView extends WebView {

    /**
     * Null until setGestureDetector is called, and it may be cleared again later, so onTouchEvent
     * checks it on every event.
     */
    private GestureDetector gestureDetector;

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector runs before the super call. Because handled is worked out on its own line,
        // the short-circuit of || below can never skip the detector.
        boolean handled = gestureDetector != null && gestureDetector.onTouchEvent(event);
        // The event counts as consumed if either the WebView or the detector consumed it.
        // Returning true for a down event keeps the later move and up events of that gesture
        // coming to this view, and the detector needs those to see a fling.
        return super.onTouchEvent(event) || handled;
    }
}

/*
 * Moves the picture only through one Matrix: a ScaleGestureDetector posts scale steps for pinches,
 * and single-finger moves post translations only while zoomed. onTouchEvent gives every event to
 * the detector first, then keeps the previous finger position in last, so each move applies only
 * the change since the last event. currentZoom mirrors the matrix scale, and isZoomed reads it.
 * The listener is called after every touch event, whatever its kind.
 */
package inc.gb.cp20.repmobile2_3.mb_physiinet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image the user can zoom with two fingers (1x to 4x) and drag while zoomed, for the image
 * attachments of a message. The listener hears of every move.
 */
public class TouchImageView extends AppCompatImageView {

    public interface OnTouchImageViewListener {
        void onMove();
    }

    private static final float MAX_ZOOM = 4f;

    private final Matrix imageMatrix = new Matrix();
    private final PointF last = new PointF();
    private float currentZoom = 1f;
    private ScaleGestureDetector scaleDetector;
    private OnTouchImageViewListener touchImageViewListener;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The MATRIX scale type makes the view draw with the matrix given to setImageMatrix; under
        // other scale types the zoom and pan would not show.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps first, then recomputes the step from the clamped zoom so the matrix never
                // passes the limits. At 3.5x, a factor of 1.5 gives min(4, 5.25) = 4, so the step
                // applied is 4 / 3.5, about 1.14.
                float zoom = Math.max(1f, Math.min(MAX_ZOOM, currentZoom * factor));
                factor = zoom / currentZoom;
                currentZoom = zoom;
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // The clamp yields exactly 1f at the lower bound, so this equality test holds; the
                // reset also drops any pan left over from the zoomed state.
                if (currentZoom == 1f) {
                    imageMatrix.reset();
                }
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
        touchImageViewListener = listener;
    }

    public float getCurrentZoom() {
        return currentZoom;
    }

    public boolean isZoomed() {
        return currentZoom != 1f;
    }

    /** The part of the image on screen, in fractions (0 to 1) of the image's width and height. */
    public RectF getZoomedRect() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return new RectF(0, 0, 1, 1);
        }
        Matrix inverse = new Matrix();
        // Inverting maps the view's bounds back into drawable pixels. At 2x with no pan, a 100 by
        // 100 view over a 100 by 100 image shows 0 to 50, which gives fractions 0 to 0.5.
        imageMatrix.invert(inverse);
        RectF visible = new RectF(0, 0, getWidth(), getHeight());
        inverse.mapRect(visible);
        float w = drawable.getIntrinsicWidth();
        float h = drawable.getIntrinsicHeight();
        return new RectF(Math.max(0, visible.left / w), Math.max(0, visible.top / h),
                Math.min(1, visible.right / w), Math.min(1, visible.bottom / h));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (isZoomed() && !scaleDetector.isInProgress()) {
                    imageMatrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    setImageMatrix(imageMatrix);
                }
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, a remaining finger becomes the reference; otherwise the
                // next move would jump by the distance between the fingers.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(remaining), event.getY(remaining));
                break;
            default:
                break;
        }
        if (touchImageViewListener != null) {
            touchImageViewListener.onMove();
        }
        return true;
    }
}

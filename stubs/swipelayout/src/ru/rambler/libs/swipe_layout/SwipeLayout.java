// A small stand-in for Rambler's swipe-layout (ru.rambler.libs.swipe_layout), written from the app's calls.
package ru.rambler.libs.swipe_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A row whose main child can be dragged sideways to uncover the children behind it. Children
 * laid out with android:layout_gravity start/left sit behind its left edge, end/right behind its
 * right edge; the other child (the first such) is the main one and is drawn on top. Released past
 * half of a side child's width, the main child rests with that side uncovered (a sticky edge);
 * otherwise it springs back.
 */
public class SwipeLayout extends FrameLayout {
    public interface OnSwipeListener {
        /** A drag started; moveToRight tells its direction. */
        void onBeginSwipe(SwipeLayout swipeLayout, boolean moveToRight);

        /** The main child rests with the left side child uncovered. */
        void onLeftStickyEdge(SwipeLayout swipeLayout, boolean moveToRight);

        /** The main child rests with the right side child uncovered. */
        void onRightStickyEdge(SwipeLayout swipeLayout, boolean moveToRight);

        /** The drag reached the full width of the side child (isLeftSwipe: the right one). */
        void onSwipeClampReached(SwipeLayout swipeLayout, boolean isLeftSwipe);
    }

    private final int mTouchSlop;
    private OnSwipeListener mListener;
    private float mDownX;
    private float mDownY;
    private float mStartOffset;
    private boolean mDragging;
    private boolean mClampReported;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View main = mainChild();
        if (main != null) {
            main.bringToFront();
        }
    }

    /** -1: the child sits at the left edge, 1: at the right edge, 0: it is the main child. */
    private int side(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            return 0;
        }
        switch (Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                return -1;
            case Gravity.RIGHT:
                return 1;
            default:
                return 0;
        }
    }

    private View mainChild() {
        for (int i = 0; i < getChildCount(); i++) {
            if (side(getChildAt(i)) == 0) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private int sideWidth(int which) {
        for (int i = 0; i < getChildCount(); i++) {
            if (side(getChildAt(i)) == which) {
                return getChildAt(i).getWidth();
            }
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mDragging = false;
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startDragIfMoved(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View main = mainChild();
        if (main == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !startDragIfMoved(ev)) {
                    return true;
                }
                int left = sideWidth(-1);
                int right = sideWidth(1);
                float offset = Math.max(-right, Math.min(left, mStartOffset + ev.getX() - mDownX));
                main.setTranslationX(offset);
                boolean atLimit = (offset > 0 && offset == left) || (offset < 0 && offset == -right);
                if (atLimit && !mClampReported && mListener != null) {
                    mListener.onSwipeClampReached(this, offset < 0);
                }
                mClampReported = atLimit;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    settle(main, ev.getX() > mDownX);
                }
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    private boolean startDragIfMoved(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        if (Math.abs(dx) <= mTouchSlop || Math.abs(dx) <= Math.abs(ev.getY() - mDownY)) {
            return false;
        }
        mDragging = true;
        mClampReported = false;
        View main = mainChild();
        mStartOffset = main == null ? 0 : main.getTranslationX();
        mDownX = ev.getX();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (mListener != null) {
            mListener.onBeginSwipe(this, dx > 0);
        }
        return true;
    }

    private void settle(View main, boolean movedRight) {
        float offset = main.getTranslationX();
        int left = sideWidth(-1);
        int right = sideWidth(1);
        if (left > 0 && offset > left / 2f) {
            main.animate().translationX(left).setDuration(150).start();
            if (mListener != null) {
                mListener.onLeftStickyEdge(this, movedRight);
            }
        } else if (right > 0 && offset < -right / 2f) {
            main.animate().translationX(-right).setDuration(150).start();
            if (mListener != null) {
                mListener.onRightStickyEdge(this, movedRight);
            }
        } else {
            main.animate().translationX(0).setDuration(150).start();
        }
    }
}

// A small stand-in for Flipboard's bottomsheet library (com.flipboard.bottomsheet), written from the app's calls.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps the screen's content and shows a sheet view over it at the bottom, with the content
 * dimmed behind; a tap on the dimmed part dismisses the sheet.
 */
public class BottomSheetLayout extends FrameLayout {
    private View mSheetView;
    private View mDimView;

    public BottomSheetLayout(Context context) {
        this(context, null);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows sheetView as the sheet, replacing any sheet shown. */
    public void showWithSheetView(View sheetView) {
        dismissSheet();
        if (sheetView.getParent() instanceof ViewGroup) {
            ((ViewGroup) sheetView.getParent()).removeView(sheetView);
        }
        mDimView = new View(getContext());
        mDimView.setBackgroundColor(0x66000000);
        mDimView.setOnClickListener(v -> dismissSheet());
        addView(mDimView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        sheetView.setClickable(true);
        // Added at once, with no slide-in animation and no dragging; Flipboard's BottomSheetLayout
        // slides the sheet up and lets the user drag it down to dismiss it.
        addView(sheetView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mSheetView = sheetView;
    }

    public void dismissSheet() {
        if (mSheetView == null) {
            return;
        }
        removeView(mSheetView);
        removeView(mDimView);
        mSheetView = null;
        mDimView = null;
    }

    public boolean isSheetShowing() {
        return mSheetView != null;
    }

    /** This stand-in's sheet always opens fully and closes fully, so it never rests peeked. */
    public void setPeekOnDismiss(boolean peekOnDismiss) {
    }
}

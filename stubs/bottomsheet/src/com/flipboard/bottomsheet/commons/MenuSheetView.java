// A small stand-in for Flipboard's bottomsheet library (com.flipboard.bottomsheet), written from the app's calls.
package com.flipboard.bottomsheet.commons;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * A sheet listing the visible items of a menu resource, one row each; a tap on a row is
 * reported to the listener with its item. Rows are built again when the sheet is shown, so
 * changes made through getMenu() after inflateMenu are shown.
 */
public class MenuSheetView extends LinearLayout {
    public enum MenuType {
        /**
         * Only LIST is offered here, and the constructor never reads its menuType argument;
         * Flipboard's MenuSheetView also has GRID, which lays the items out as a grid.
         */
        LIST
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    private final MenuBuilder mMenu;
    private final OnMenuItemClickListener mListener;
    private final LinearLayout mRows;

    public MenuSheetView(Context context, MenuType menuType, CharSequence title, OnMenuItemClickListener listener) {
        super(context);
        mListener = listener;
        mMenu = new MenuBuilder(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = dp(16);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setPadding(pad, pad, pad, pad);
            addView(titleView);
        }
        mRows = new LinearLayout(context);
        mRows.setOrientation(VERTICAL);
        addView(mRows);
    }

    public void inflateMenu(int menuRes) {
        new MenuInflater(getContext()).inflate(menuRes, mMenu);
        buildRows();
    }

    public Menu getMenu() {
        return mMenu;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        buildRows();
    }

    private void buildRows() {
        mRows.removeAllViews();
        int pad = dp(16);
        for (int i = 0; i < mMenu.size(); i++) {
            final MenuItem item = mMenu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setCompoundDrawablePadding(pad);
            row.setPadding(pad, pad, pad, pad);
            row.setEnabled(item.isEnabled());
            row.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onMenuItemClick(item);
                }
            });
            mRows.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}

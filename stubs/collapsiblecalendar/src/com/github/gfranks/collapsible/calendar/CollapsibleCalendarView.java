// A small stand-in for gfranks' CollapsibleCalendarView (com.github.gfranks.collapsible.calendar), written from the app's calls.
package com.github.gfranks.collapsible.calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import java.util.Collections;
import java.util.List;

/**
 * A calendar that shows the week of the selected date (collapsed) or its whole month
 * (expanded). A header shows the month with arrows to the previous and next week or month;
 * tapping the month title is reported to the listener (which may toggle), and so are a tapped
 * date and a change of the month shown. This stand-in holds no events, so a date has none.
 */
public class CollapsibleCalendarView extends LinearLayout {
    public interface Listener {
        void onDateSelected(LocalDate date, List<?> events);

        void onMonthChanged(LocalDate date);

        void onHeaderClick();
    }

    private final TextView mTitle;
    private final LinearLayout mWeeks;
    private Listener mListener;
    private LocalDate mSelected = LocalDate.now();
    /** A date in the week (collapsed) or month (expanded) shown. */
    private LocalDate mShown = mSelected;
    private boolean mExpanded;

    public CollapsibleCalendarView(Context context) {
        this(context, null);
    }

    public CollapsibleCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollapsibleCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView prev = cell("\u2039");
        prev.setOnClickListener(v -> move(-1));
        mTitle = cell("");
        mTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mTitle.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onHeaderClick();
            }
        });
        TextView next = cell("\u203A");
        next.setOnClickListener(v -> move(1));
        header.addView(prev);
        header.addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(next);
        addView(header);
        LinearLayout dayNames = new LinearLayout(context);
        LocalDate monday = mSelected.withDayOfWeek(DateTimeConstants.MONDAY);
        for (int i = 0; i < 7; i++) {
            dayNames.addView(cell(monday.plusDays(i).dayOfWeek().getAsShortText()), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(dayNames);
        mWeeks = new LinearLayout(context);
        mWeeks.setOrientation(VERTICAL);
        addView(mWeeks);
        render();
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /** Switches between the week and the month view. */
    public void toggle() {
        mExpanded = !mExpanded;
        mShown = mSelected;
        render();
    }

    private void move(int step) {
        LocalDate before = mShown;
        mShown = mExpanded ? mShown.plusMonths(step) : mShown.plusWeeks(step);
        render();
        if (mListener != null && !sameMonth(before, mShown)) {
            mListener.onMonthChanged(mShown);
        }
    }

    private void select(LocalDate date) {
        LocalDate before = mShown;
        mSelected = date;
        mShown = date;
        render();
        if (mListener != null) {
            if (!sameMonth(before, date)) {
                mListener.onMonthChanged(date);
            }
            mListener.onDateSelected(date, Collections.emptyList());
        }
    }

    private void render() {
        mTitle.setText(mShown.monthOfYear().getAsText() + " " + mShown.getYear());
        mWeeks.removeAllViews();
        LocalDate first = mExpanded ? mShown.withDayOfMonth(1) : mShown;
        LocalDate last = mExpanded ? mShown.dayOfMonth().withMaximumValue() : mShown;
        for (LocalDate week = first.withDayOfWeek(DateTimeConstants.MONDAY); !week.isAfter(last); week = week.plusWeeks(1)) {
            LinearLayout row = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++) {
                final LocalDate day = week.plusDays(i);
                TextView cell = cell(String.valueOf(day.getDayOfMonth()));
                cell.setEnabled(!mExpanded || sameMonth(day, mShown));
                if (day.equals(mSelected)) {
                    cell.setTypeface(Typeface.DEFAULT_BOLD);
                    cell.setBackgroundColor(0x332196F3);
                }
                cell.setOnClickListener(v -> select(day));
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            mWeeks.addView(row);
        }
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private static boolean sameMonth(LocalDate a, LocalDate b) {
        return a.getYear() == b.getYear() && a.getMonthOfYear() == b.getMonthOfYear();
    }
}

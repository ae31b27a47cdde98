// A small stand-in for MaterialSearchView (com.miguelcatalan.materialsearchview), written from the app's calls.
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * A search bar (back button, query field, clear button) that stays hidden until its menu item
 * is tapped. Each change of the query and each submit go to the query listener; showing and
 * closing go to the search-view listener.
 */
public class MaterialSearchView extends FrameLayout {
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }

    private final ImageButton mBackButton;
    private final EditText mQueryText;
    private final ImageButton mClearButton;
    private OnQueryTextListener mQueryListener;
    private SearchViewListener mSearchViewListener;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the three views are built here: the library's styled attributes in attrs (icons, hint,
     * colours, background) are not read, and the library's suggestion list, voice button and open
     * and close animation are absent.
     */
    public MaterialSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        mBackButton = new ImageButton(context);
        mBackButton.setBackground(null);
        mBackButton.setOnClickListener(v -> closeSearch());
        mQueryText = new EditText(context);
        mQueryText.setSingleLine(true);
        mQueryText.setBackground(null);
        mQueryText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mClearButton = new ImageButton(context);
        mClearButton.setBackground(null);
        mClearButton.setVisibility(GONE);
        mClearButton.setOnClickListener(v -> {
            // An empty query makes this button close the bar; the library's clear button only
            // empties the query.
            if (mQueryText.length() == 0) {
                closeSearch();
            } else {
                mQueryText.setText(null);
            }
        });
        mQueryText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mClearButton.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                // Every edit reaches the listener, even one that leaves the query unchanged; the
                // library reports a change only when the text differs from the last query it
                // passed on.
                if (mQueryListener != null) {
                    mQueryListener.onQueryTextChange(s.toString());
                }
            }
        });
        mQueryText.setOnEditorActionListener((v, actionId, event) -> {
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                String query = mQueryText.getText().toString();
                if (mQueryListener == null || !mQueryListener.onQueryTextSubmit(query)) {
                    closeSearch();
                }
                return true;
            }
            return false;
        });
        bar.addView(mBackButton);
        bar.addView(mQueryText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(mClearButton);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void setHint(CharSequence hint) {
        mQueryText.setHint(hint);
    }

    public void setHintTextColor(int color) {
        mQueryText.setHintTextColor(color);
    }

    public void setCursorDrawable(int drawableRes) {
        mQueryText.setTextCursorDrawable(drawableRes);
    }

    public void setCloseIcon(Drawable drawable) {
        mClearButton.setImageDrawable(drawable);
    }

    public void setBackIcon(Drawable drawable) {
        mBackButton.setImageDrawable(drawable);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        mQueryListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        mSearchViewListener = listener;
    }

    /** Tapping this menu item opens the search bar. */
    public void setMenuItem(MenuItem item) {
        item.setOnMenuItemClickListener(menuItem -> {
            showSearch();
            return true;
        });
    }

    private void showSearch() {
        if (getVisibility() == VISIBLE) {
            return;
        }
        setVisibility(VISIBLE);
        mQueryText.requestFocus();
        if (mSearchViewListener != null) {
            mSearchViewListener.onSearchViewShown();
        }
    }

    private void closeSearch() {
        if (getVisibility() != VISIBLE) {
            return;
        }
        mQueryText.setText(null);
        clearFocus();
        setVisibility(GONE);
        if (mSearchViewListener != null) {
            mSearchViewListener.onSearchViewClosed();
        }
    }

    /** Takes the focus from the query field and hides the keyboard. */
    @Override
    public void clearFocus() {
        super.clearFocus();
        if (mQueryText != null) {
            mQueryText.clearFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mQueryText.getWindowToken(), 0);
            }
        }
    }
}

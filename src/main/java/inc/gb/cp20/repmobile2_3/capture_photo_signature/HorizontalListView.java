/*
 * Lays out every adapter item once, left to right and at its natural width, and scrolls by moving
 * the whole row by scrollOffset. reload builds the child views from the adapter when an adapter is
 * set and on every data-set callback. onMeasure sizes the children, and onLayout places them and
 * records contentWidth. The GestureDetector turns touches into scroll changes, which take effect
 * only through requestLayout, and into taps and long presses, which positionAt maps to a child
 * index. A child's index equals its adapter position because children are appended in adapter
 * order.
 */
package inc.gb.cp20.repmobile2_3.capture_photo_signature;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Shows its adapter's items side by side and scrolls them sideways by dragging (the photo strips
 * of PhotoDialog and OnlinePhotodialog). A tap on an item goes to the OnItemClickListener and a
 * long press to the OnItemLongClickListener, as in other AdapterViews. Every item is laid out:
 * the strips hold a few photos, so no views are recycled. notifyDataSetChanged rebuilds the row.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /** How far the row is scrolled, in pixels from the first item's left edge. */
    private int scrollOffset;
    /**
     * Full width of the row, padding included, as found by the last onLayout. It is 0 until the
     * first layout, so a drag before then cannot scroll.
     */
    private int contentWidth;
    private final GestureDetector gestureDetector;

    /**
     * Both callbacks rebuild every child; scrollOffset is left as it is.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reload();
        }

        @Override
        public void onInvalidated() {
            reload();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for ACTION_DOWN makes the detector report the event as handled,
                // so this view goes on to receive the rest of the gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, which scrolls toward later
                // items. Example: contentWidth 900 and width 400 give max 500; at offset 480 a
                // drag of 40 gives 520, which is clamped to 500.
                int max = Math.max(0, contentWidth - getWidth());
                scrollOffset = Math.max(0, Math.min(max, scrollOffset + (int) distanceX));
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // e.getX() and the children's bounds use this view's coordinates, and scrolling
                // moves the children themselves, so no offset correction is needed.
                int position = positionAt(e.getX());
                if (position >= 0) {
                    performItemClick(getChildAt(position), position, adapter.getItemId(position));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                int position = positionAt(e.getX());
                OnItemLongClickListener listener = getOnItemLongClickListener();
                // Fires only when a listener is set; the listener's boolean result is ignored.
                if (position >= 0 && listener != null) {
                    listener.onItemLongClick(HorizontalListView.this, getChildAt(position), position, adapter.getItemId(position));
                }
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering first stops the previous adapter's changes from rebuilding this row.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        scrollOffset = 0;
        reload();
    }

    @Override
    public View getSelectedView() {
        // No item is ever tracked as selected.
        return null;
    }

    @Override
    public void setSelection(int position) {
        if (position >= 0 && position < getChildCount()) {
            // A child's left is paddingLeft minus scrollOffset plus the widths before it, so this
            // yields just those widths and brings the item to the left edge. Example: padding 10,
            // offset 100 and two 200-wide items before it give left 310 and a new offset of 400.
            scrollOffset = getChildAt(position).getLeft() + scrollOffset - getPaddingLeft();
            requestLayout();
        }
    }

    private void reload() {
        // The InLayout variants do not request a layout for each child; the single requestLayout
        // at the end covers them all.
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // No convertView is passed, so the adapter builds a fresh view for every item on
                // each rebuild.
                View child = adapter.getView(i, null, this);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    // These are the defaults when the item view has no params; onMeasure does not
                    // read them.
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                // Index -1 appends the child, keeping its index equal to its adapter position.
                addViewInLayout(child, -1, params, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child gets the parent's height limit less the vertical padding, and an UNSPECIFIED
        // width so it takes its own width.
        int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), ViewGroup.LayoutParams.WRAP_CONTENT);
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // An exact height is kept; otherwise the height is the tallest child plus padding. Width
        // is always the spec's size, whatever its mode.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : maxHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Example: with paddingLeft 10, offset 100 and three 200-wide children, the children sit
        // at -90, 110 and 310. x ends at 510, and with paddingRight 10 contentWidth becomes 620.
        int x = getPaddingLeft() - scrollOffset;
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        contentWidth = x + scrollOffset + getPaddingRight();
    }

    /** The position of the item whose column holds x, or -1. */
    private int positionAt(float x) {
        // Returns -1 for a point in the padding or past the last item.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taps and drags all go to onTouchEvent, so items need no listeners of their own.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's callbacks above do all the scrolling and item clicks.
        return gestureDetector.onTouchEvent(event);
    }
}

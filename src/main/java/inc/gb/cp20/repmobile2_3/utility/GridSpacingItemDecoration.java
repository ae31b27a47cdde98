/*
 * Sets per-item offsets for a RecyclerView grid from the item's adapter position alone. The column
 * is the position modulo spanCount, and the first row is the positions below spanCount.
 */
package inc.gb.cp20.repmobile2_3.utility;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gaps between the cells of a grid of spanCount columns. Each column gets its share of the
 * gaps, so all cells keep the same width. With includeEdge the outer edges get a full gap too;
 * without it only the gaps between cells are spaced, and the first row has no top gap.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Assumes every item takes one span and that items fill the grid left to right.
        int column = position % spanCount;

        if (includeEdge) {
            // For 2 columns and spacing 30: column 0 gets left 30, right 15; column 1 left 15, right 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets a top gap while every row gets a bottom gap, so each gap
            // between rows is counted once.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // For 2 columns and spacing 30: column 0 gets right 15, column 1 left 15.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Every row but the first gets a gap above it.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}

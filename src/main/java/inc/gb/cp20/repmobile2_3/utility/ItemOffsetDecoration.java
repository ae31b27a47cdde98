/*
 * Adds a fixed gap after each RecyclerView item: on its right edge in a horizontal list, otherwise
 * below it, with no gap on the other sides.
 */
package inc.gb.cp20.repmobile2_3.utility;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    private int mItemOffset;

    private boolean isHorizontal;

    public ItemOffsetDecoration(int itemOffset) {
        mItemOffset = itemOffset;
    }

    public ItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
        // The dimension resource is resolved to whole pixels before delegating, so the gap is
        // fixed at construction.
        this(context.getResources().getDimensionPixelSize(itemOffsetId));
    }

    public ItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId, boolean isHorizontal) {
        this(context.getResources().getDimensionPixelSize(itemOffsetId));
        this.isHorizontal= isHorizontal;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // isHorizontal stays false for the two shorter constructors, so they always give a bottom
        // gap.
        if (isHorizontal)
            outRect.set(0, 0, mItemOffset, 0);
        else outRect.set(0, 0, 0, mItemOffset);
    }
}

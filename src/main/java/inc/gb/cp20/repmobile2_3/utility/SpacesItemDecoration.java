/*
 * Spaces the items of a grid RecyclerView so that outer edges get a full space and the gap between
 * neighbouring columns is made of two half spaces, with a full space below every item and above
 * the first row.
 */
package inc.gb.cp20.repmobile2_3.utility;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int mNumCol; //number of columns in grid
    public SpacesItemDecoration(int space, int numCol) {
        this.space = space;
        mNumCol = numCol;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {

        // Every item gets a full bottom margin
        outRect.bottom = space;

        // The layout position taken modulo the column count gives the item's column.
        int position = parent.getChildLayoutPosition(view); //layout position

        // With one or two columns there is no middle column. With space 10 and 2 columns, even
        // positions get left 10 and right 5, and odd positions get left 5 and right 10. With 1
        // column, every item gets left 10 and right 5.
        if(mNumCol <= 2)
        {
            if (position == 0) //first item
            {
                outRect.left = space;
                outRect.right = space/2;
            }
            else {
                if(position % mNumCol != 0){//not in the first column
                    outRect.left = space/2;
                    outRect.right = space;
                }
                else {//first column
                    outRect.left = space;
                    outRect.right = space/2;
                }
            }
        }
        else {
            if (position == 0) //first item
            {
                outRect.left = space;
                outRect.right = space/2;
            }
            else {
                // Example with 3 columns and space 10: position 4 is in column 1, a middle column,
                // so both sides get 5.
                if(position % mNumCol == 0){
                    //first column
                    outRect.left = space;
                    outRect.right = space/2;
                }
                else if(position % mNumCol == mNumCol-1) {
                    //last column
                    outRect.left = space/2;
                    outRect.right = space;
                }
                else {
                    outRect.left = space/2;
                    outRect.right = space/2;
                }
            }
        }

        // top margin for the first row only
        if (position < mNumCol) {
            outRect.top = space;
        } else {
            outRect.top = 0;
        }
    }
}

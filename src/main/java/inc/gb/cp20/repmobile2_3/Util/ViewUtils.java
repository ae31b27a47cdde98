/*
 * Android view helpers that size a ListView or GridView to the full height of its adapter's items,
 * convert dp values to pixels with the given Context's display metrics, and underline a TextView.
 * The sizing methods catch and print any exception, which leaves the layout params unchanged.
 */
package inc.gb.cp20.repmobile2_3.Util;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class ViewUtils {

    public static void setListViewHeightBasedOnChildren(Context context, ListView lv) {
        try {
            ListAdapter adapter = lv.getAdapter();
            if (adapter == null) {
                // pre-condition
                return;
            }

            int totalHeight = 0;
            for (int i = 0; i < adapter.getCount(); i++) {
                View item = adapter.getView(i, null, lv);
                // Measure spec 0 is UNSPECIFIED, so each row reports the height it wants; for
                // example, three rows of 40px with a 2px divider give 120 + 2 * 2 = 124.
                item.measure(0, 0);
                totalHeight += item.getMeasuredHeight();
            }

            ViewGroup.LayoutParams layoutParams = lv.getLayoutParams();
            layoutParams.height = totalHeight + (lv.getDividerHeight() * (adapter.getCount() - 1));
            lv.setLayoutParams(layoutParams);

        } catch(Exception e){
            e.printStackTrace();
        }
    }

    public static void setGridViewHeightBasedOnChildren(Context context,GridView lv, int gridColumnCount) {
        try {
            ListAdapter adapter = lv.getAdapter();
            if (adapter == null) {
                // pre-condition
                return;
            }

            int totalHeight = 0;

            int size = adapter.getCount();
            // Only the first item is measured, and its height is used for every row.
            View item = adapter.getView(0, null, lv);
            item.measure(0, 0);
            int childHeight = item.getMeasuredHeight();
            // The row count is size / columns, plus one for a partial row; for example, 7 items in
            // 3 columns give 3 rows and 3 * h + 3 * spacing, while 6 items give 2 rows and 2 * h +
            // 3 * spacing.
            if(size> gridColumnCount) {
                int childRow = size / gridColumnCount;
                if (size%gridColumnCount == 0) {
                    totalHeight = (childHeight * childRow) +  (childRow + 1) * lv.getVerticalSpacing();
                } else {
                    totalHeight = (childHeight * (childRow + 1)) + (childRow+1) * lv.getVerticalSpacing();
                }
            } else {
                // a single row needs only the height of one child
                totalHeight = childHeight;
            }

            ViewGroup.LayoutParams layoutParams = lv.getLayoutParams();
            layoutParams.height = totalHeight;
            lv.setLayoutParams(layoutParams);

        } catch(Exception e){
            e.printStackTrace();
        }
    }

    public static float convertDpToPixels(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int convertDipToPixels(Context context, float dpValue){
        // Gives the same value as convertDpToPixels but truncated by the cast; for example, 10.5dp
        // at density 1.5 is 15.75 and becomes 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    public static void setUnderlineTV(TextView tv){
        // ORing the flag keeps the flags already set on the paint.
        tv.setPaintFlags(tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

    }
}

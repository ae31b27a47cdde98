/*
 * Sizes ListView and GridView containers to the height of all their rows, converts dp to pixels,
 * and sets underline and line-tint styling on text views. Failures are caught and printed rather
 * than thrown, which leaves the view unchanged or at a fallback size.
 */
package inc.gb.cp20.repmobile2_3.utility;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class ViewUtils {
    public static void setListViewHeightBasedOnChildren(Context mContext, ListView listView) {
        ListAdapter listAdapter = null;
        try {
            listAdapter = listView.getAdapter();
            if (listAdapter == null) {
                return;
            }

            int totalHeight = 0;
            for (int i = 0; i < listAdapter.getCount(); i++) {
                // Each row is built fresh and measured with an unspecified size, so its natural
                // height is counted. The sum, plus one divider between each pair of rows, becomes
                // the fixed height; for example, 3 rows of 40 px with 1 px dividers give 122 px.
                View listItem = listAdapter.getView(i, null, listView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(params);
        } catch (Exception e) {
            if (listAdapter != null) {
                try {
                    // fall back to a fixed row height of 35dp
                    int totalHeight = convertDipToPixels(mContext, 35) * listAdapter.getCount();
                    ViewGroup.LayoutParams params = listView.getLayoutParams();
                    params.height = totalHeight;
                    listView.setLayoutParams(params);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            e.printStackTrace();
        }
    }

    public static void setGridViewHeightBasedOnChildren(Context mContext, GridView gridView, int noOfColumns) {
        try {
            ListAdapter listAdapter = gridView.getAdapter();
            if (listAdapter == null) {
                // pre-condition
                return;
            }

            int totalHeight;
            int items = listAdapter.getCount();
            int rows = 0;

            // Only the first cell is measured, and its height is used for every row.
            View listItem = listAdapter.getView(0, null, gridView);
            listItem.measure(0, 0);
            totalHeight = listItem.getMeasuredHeight();

            if (items > noOfColumns) {
                // items / noOfColumns is integer division done before the float conversion. For 7
                // items in 3 columns, x is 2 and rows rounds up to 3, so the height is 3 row
                // heights plus (x + 1) = 3 vertical spacings, truncated into the int. When there
                // are no more items than columns, the height stays one row with no spacing.
                float x = items / noOfColumns;
                if (items % noOfColumns == 0) {
                    rows = (int) x;
                } else {
                    rows = (int) (x + 1);
                }
                totalHeight *= rows;
                totalHeight += (x + 1) * gridView.getVerticalSpacing();
            }
            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            params.height = totalHeight;
            gridView.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int convertDipToPixels(Context context, float dipValue) {
        int pixels = 0;
        try {
            Resources resources = context.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            // applyDimension multiplies by the display density and the cast truncates, so 35 dp at
            // density 1.5 gives 52 px; 0 is returned if the lookup fails.
            pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pixels;
    }

    public static void setUnderline(TextView textView, int textColor) {
        Paint paint = new Paint();
        try {
            paint.setColor(textColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the local Paint's flags are copied, so every other paint flag on the TextView is
        // replaced by the underline flag alone.
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.setPaintFlags(paint.getFlags());
    }

    public static void removeUnderline(TextView textView, int textColor) {
        Paint paint = new Paint();
        try {
            paint.setColor(textColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        paint.setFlags(Paint.LINEAR_TEXT_FLAG);
        // Replacing all flags with LINEAR_TEXT_FLAG alone removes the underline along with any
        // other flag set earlier.
        textView.setPaintFlags(paint.getFlags());
    }

    public static void setEditTextLineColor(EditText Fname, int fnameLineColorRes) {
        try {
            Drawable background = Fname.getBackground();
            // The int is applied directly as a color and tints the background drawable with
            // SRC_ATOP. A missing background throws here, and the exception is only printed.
            background.setColorFilter(fnameLineColorRes, PorterDuff.Mode.SRC_ATOP);

            Fname.setBackground(background);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

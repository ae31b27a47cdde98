/*
 * HorizontalRecylerView calls these from its brand cards with the adapter position at tap time.
 * For pages and references it passes the card's list layout, child index 7, its scroll view and
 * the tapped label, and the implementer fills and shows them.
 */
package inc.gb.cp20.repmobile2_3.interfaces;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.Models.TBBRAND;

/**
 * Clicks on a brand of the detailing grid: the brand itself, its retry button, and its page and
 * reference lists.
 */
public interface RecyclerViewClickListener {

    void onItemClick(TBBRAND brand, View view, int position);

    void onRetryClick(TBBRAND brand, View view, int position);

    void onPageClick(TBBRAND brand, View view, int position, RelativeLayout floatingView, int childIndex, ScrollView scrollView, TextView list);

    void onRefClick(TBBRAND brand, View view, int position, RelativeLayout floatingView, int childIndex, ScrollView scrollView, TextView list);
}

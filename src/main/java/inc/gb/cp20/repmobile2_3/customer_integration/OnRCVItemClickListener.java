package inc.gb.cp20.repmobile2_3.customer_integration;

import android.view.View;

import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;

/**
 * Row click callback. In CustomerAPAdapter, click_type is 1 for a new action point and 2 for a
 * pending one.
 */
public interface OnRCVItemClickListener {

    /**
     * Called when an item on the list is clicked.
     *
     * @param view the view of the item on the list that is clicked on.
     * @param pos  the position of the item on the list that is clicked.
     **/
    void onItemClicked(View view, int TAG_ACTION_POINT, int click_type, int pos, TBACTIVITY tbactivity);

}

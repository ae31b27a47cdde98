/*
 * Callback through which a list can begin dragging a given row holder.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.helper;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}

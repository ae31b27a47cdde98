/*
 * Drives drag or swipe gestures for a RecyclerView through ItemTouchHelper, with one mode fixed at
 * construction. In drag mode every move is accepted and the from/to positions are passed to the
 * listener. In swipe mode the swiped position is passed on. When a gesture ends, the default view
 * state is restored and the listener is told.
 */
package inc.gb.cp20.repmobile2_3.mb_hotlink_references.adapters;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class RouteSelectTouchHelper extends ItemTouchHelper.Callback {
    RVTouchHelperListener listener;
    Boolean dragable;

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // A draggable helper allows only up/down dragging and no swipe; otherwise only start/end
        // swiping is allowed. The flag must not be null, since it is unboxed here.
        if (dragable) {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }
        return makeMovementFlags(0, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    public RouteSelectTouchHelper(Boolean draggable, RVTouchHelperListener listener) {
        this.dragable = draggable;
        this.listener = listener;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Accepts every move, so the listener alone decides how the list is reordered.
        return true;
    }

    @Override
    public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int fromPos, @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        listener.onMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @SuppressLint("SuspiciousIndentation")
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
            listener.onSwipe(viewHolder, position);
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            getDefaultUIUtil().onSelected(viewHolder.itemView);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        getDefaultUIUtil().clearView(viewHolder.itemView);
        listener.onClear(recyclerView, viewHolder);
    }

    public interface RVTouchHelperListener {
        void onSwipe(RecyclerView.ViewHolder viewHolder, int position);

        void onMoved(int fromPos, int toPos);

        void onClear(@NonNull RecyclerView recyclerView,
                     @NonNull RecyclerView.ViewHolder viewHolder);


    }

}

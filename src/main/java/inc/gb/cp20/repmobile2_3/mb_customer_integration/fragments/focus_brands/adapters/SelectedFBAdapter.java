/*
 * Shows the selected brands as draggable text tags, mirroring AllBrandsAdapter but binding rows
 * from the selected list. A long press starts a drag that carries the item view. Each item view's
 * FocusBrandDragListner edits the shared selected and all-brand lists on drop and reports the
 * change through OnDragListener. getSelectedBrandList exposes the current list so callers can read
 * the order the user arranged.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.focus_brands.adapters;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_history.full_history_pojo.HistoryRCPAResponseDO;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.focus_brands.interfaces.FocusBrandDragListner;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.focus_brands.interfaces.OnDragListener;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.helper.ItemTouchHelperViewHolder;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.helper.OnStartDragListener;

import java.util.ArrayList;
import java.util.List;

public class SelectedFBAdapter extends RecyclerView.Adapter<SelectedFBAdapter.ViewHolder> {

    /**
     * Rows are bound from this list, and each drag listener receives the same object when it is
     * created.
     */
    private ArrayList<HistoryRCPAResponseDO> selectedBrandList;
    private List<HistoryRCPAResponseDO> allBrandList;
    private Context context;
    private OnDragListener dragListener;
    private OnStartDragListener mDragStartListener;

    public SelectedFBAdapter(Context context, ArrayList<HistoryRCPAResponseDO> selectedBrandList, List<HistoryRCPAResponseDO> allBrandList, OnDragListener dragListener) {
        this.context = context;
        this.selectedBrandList = selectedBrandList;
        this.allBrandList = allBrandList;
        this.dragListener = dragListener;
        this.mDragStartListener = mDragStartListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        public TextView textBrandName;

        public ViewHolder(View v) {
            super(v);
            textBrandName = (TextView) v.findViewById(R.id.tag_tv);
        }

        @Override
        public void onItemSelected() {
            // Highlights the row while it is selected; onItemClear resets it to colour 0, which is
            // transparent.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
        }
    }

    @Override
    public SelectedFBAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.visit_tag_textview_layout, parent, false);
        v.setOnLongClickListener(new MyOnLongClickListener());
        // The listener captures the list references current at view creation. refreshList with a
        // new list does not update listeners already attached to existing item views.
        v.setOnDragListener(new FocusBrandDragListner(context, selectedBrandList, allBrandList, dragListener));
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(SelectedFBAdapter.ViewHolder holder, final int position) {
        HistoryRCPAResponseDO item = selectedBrandList.get(position);
        holder.textBrandName.setText(item.getBrandName());
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than failing.
        if (selectedBrandList != null)
            return selectedBrandList.size();
        return 0;
    }

    public void refreshList(ArrayList<HistoryRCPAResponseDO> selectedBrandList) {
        this.selectedBrandList = selectedBrandList;
        // Replaces the reference and redraws every row, with no per-item change events.
        notifyDataSetChanged();
    }

    public ArrayList<HistoryRCPAResponseDO> getSelectedBrandList() {
        // Returns the live list, not a copy, so changes the caller makes show up on the next
        // redraw.
        return selectedBrandList;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    public class MyOnLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // The clip is empty. The dragged view travels as local state, and the drop handler
            // works out its list from the view's parent tag and its index from its child position.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, view, 0);
            return true;
        }
    }


}

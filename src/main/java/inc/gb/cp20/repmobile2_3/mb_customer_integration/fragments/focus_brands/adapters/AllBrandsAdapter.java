/*
 * Shows the full brand list as draggable text tags in a RecyclerView. A long press starts a
 * platform drag that carries the pressed item view. Each item view also gets a
 * FocusBrandDragListner that shares this adapter's selected and all-brand lists. A drop onto an
 * item moves brands between those lists and reports the result through OnDragListener. The adapter
 * redraws only when refreshList is called.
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

import java.util.ArrayList;
import java.util.List;

public class AllBrandsAdapter extends RecyclerView.Adapter<AllBrandsAdapter.ViewHolder> {

    /**
     * This is the same list object handed to every drag listener created here, and those listeners
     * mutate it in place.
     */
    private ArrayList<HistoryRCPAResponseDO> selectedBrandList;
    private List<HistoryRCPAResponseDO> allBrandList;
    private Context context;
    private OnDragListener dragListener;

    /**
     * Lists are kept by reference, not copied, so the drag listeners and the caller see the same
     * contents.
     */
    public AllBrandsAdapter(Context context, ArrayList<HistoryRCPAResponseDO> selectedBrandList, List<HistoryRCPAResponseDO> allBrandList, OnDragListener dragListener) {
        this.context = context;
        this.selectedBrandList = selectedBrandList;
        this.allBrandList = allBrandList;
        this.dragListener = dragListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        public TextView textBrandName;

        public ViewHolder(View itemView) {
            super(itemView);
            textBrandName = (TextView) itemView.findViewById(R.id.tag_tv);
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
    public AllBrandsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.visit_tag_textview_layout, parent, false);
        v.setOnLongClickListener(new MyOnLongClickListener());
        // Each listener captures the list references current when the view is created. After
        // refreshList swaps allBrandList, listeners on views created earlier still edit the old
        // list.
        v.setOnDragListener(new FocusBrandDragListner(context, selectedBrandList, allBrandList, dragListener));
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(AllBrandsAdapter.ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        HistoryRCPAResponseDO item = allBrandList.get(position);
        holder.textBrandName.setText(item.getBrandName());
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than failing.
        if (allBrandList != null)
            return allBrandList.size();
        return 0;
    }

    public void refreshList(List<HistoryRCPAResponseDO> allBrandList) {
        this.allBrandList = allBrandList;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so an id follows the slot, not the brand.
        return position;
    }

    public class MyOnLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty. The drop handler reads the dragged view from the local state
            // (third argument) to find its source list and index.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, view, 0);
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }


}

/*
 * Read-only RecyclerView adapter that shows the brand name of each entry in the selected list as a
 * text tag. It uses the same item layout as the draggable adapters but has no long-press or drag
 * handling. refreshList replaces the list reference and redraws every row.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.focus_brands.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_history.full_history_pojo.HistoryRCPAResponseDO;

import java.util.ArrayList;
import java.util.List;

public class FocusBrandsAdapter extends RecyclerView.Adapter<FocusBrandsAdapter.ViewHolder> {

    private List<HistoryRCPAResponseDO> selectedBrandList;
    private Context context;

    public FocusBrandsAdapter(Context context, List<HistoryRCPAResponseDO> selectedBrandList) {
        this.context = context;
        // The list is kept by reference, so outside changes to it appear only after a notify call
        // such as refreshList.
        this.selectedBrandList = selectedBrandList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textBrandName;

        public ViewHolder(View v) {
            super(v);
            textBrandName = (TextView) v.findViewById(R.id.tag_tv);
        }
    }

    @Override
    public FocusBrandsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.visit_tag_textview_layout, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(FocusBrandsAdapter.ViewHolder holder, final int position) {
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
        // Redraws every row at once, with no per-item change events.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the brand.
        return position;
    }

}

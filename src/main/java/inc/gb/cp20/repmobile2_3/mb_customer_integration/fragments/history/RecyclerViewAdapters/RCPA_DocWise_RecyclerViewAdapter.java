/*
 * Shows RCPA chemist history records in a RecyclerView, one row per record, each row showing the
 * record's party name and brand list. onCreateViewHolder inflates the row layout and wraps it in a
 * ViewHolder that looks up the two text views once. onBindViewHolder then fills those views from
 * the list entry at the given position.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.customer_integration.customer_history.full_history_pojo.HistoryRCPAChemistResponseDO;

import java.util.List;

public class RCPA_DocWise_RecyclerViewAdapter extends RecyclerView.Adapter<RCPA_DocWise_RecyclerViewAdapter.ViewHolder> {

    Context context;
    /**
     * Holds the caller's list by reference, so later changes to it show only after the adapter is
     * notified.
     */
    List<HistoryRCPAChemistResponseDO> detailingClassList;

    public RCPA_DocWise_RecyclerViewAdapter(Context context, List<HistoryRCPAChemistResponseDO> detailingClassList) {
        this.context = context;
        this.detailingClassList = detailingClassList;
    }

    @Override
    public RCPA_DocWise_RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attach false applies its layout params while leaving attachment
        // to RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rcpa_docwise_row, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RCPA_DocWise_RecyclerViewAdapter.ViewHolder viewHolder, int i) {
        viewHolder.ActivitySummTitle.setText(detailingClassList.get(i).getPartyName());
        viewHolder.ActivitySummCount.setText(detailingClassList.get(i).getBrandList());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called on it.
        if (detailingClassList != null) {
            return detailingClassList.size();
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView ActivitySummTitle;
        TextView ActivitySummCount;

        public ViewHolder(View view) {
            super(view);

            // The lookups run once per holder, so rebinding a recycled row reuses these views.
            ActivitySummTitle = (TextView) view.findViewById(R.id.tv_input_title);
            ActivitySummCount = (TextView) view.findViewById(R.id.tv_SamplingQuantity);


        }
    }
}

/*
 * Shows a read-only list of competitor brands, each row giving the brand name and the quantity
 * held in the model's TempQty.
 */
package inc.gb.cp20.repmobile2_3.mb_rcpa_data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.Models.RCPACompetitorModel;
import inc.gb.cp20.repmobile2_3.R;

import java.util.ArrayList;
import java.util.List;

public class RCPA_bottomOtherAdapter extends RecyclerView.Adapter<RCPA_bottomOtherAdapter.ViewHolder> {

    boolean isAutoPopulate;
    List<RCPACompetitorModel> myList;
    Context context;

    public RCPA_bottomOtherAdapter(Context context, List<RCPACompetitorModel> myList,  boolean isAutoPopulate) {
        this.myList = myList;
        this.isAutoPopulate = isAutoPopulate;
        this.context=context;
    }

    /**
     * The list is stored by reference and every row is rebound.
     */
    public void refreshList(ArrayList<RCPACompetitorModel> myList) {
        this.myList = myList;
        notifyDataSetChanged();
    }

    @Override
    public RCPA_bottomOtherAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rcpa_bottom_other_row, parent, false);
        RCPA_bottomOtherAdapter.ViewHolder vh = new RCPA_bottomOtherAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final RCPA_bottomOtherAdapter.ViewHolder holder, final int position) {
        final RCPACompetitorModel competitorModel=myList.get(position);

        holder.tv_brandname.setText(competitorModel.getCompetitorBrandName());
        // A blank TempQty, or one that parses to zero, shows "0"; any other value is shown as
        // written. For example, "" and " 0 " both show "0", while "05" shows "05". TempQty must be
        // non-null and numeric, or getTempQty/parseInt throws.
        String quantityTotl=competitorModel.getTempQty().equalsIgnoreCase("") || Integer.parseInt(competitorModel.getTempQty().trim())==0 ? "0":competitorModel.getTempQty();

        holder.countTxt.setText(quantityTotl);

    }



    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return myList != null ? myList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

       TextView tv_brandname,countTxt;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_brandname = itemView.findViewById(R.id.brand_name_txt);
            countTxt = itemView.findViewById(R.id.tv_count);
        }
    }
}

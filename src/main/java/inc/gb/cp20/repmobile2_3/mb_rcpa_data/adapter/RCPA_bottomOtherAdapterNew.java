/*
 * Shows a read-only list of competitor brands, with rows kept as HashMaps, each giving the brand
 * name under "CompetitorBrandName" and the quantity under "TempQty".
 */
package inc.gb.cp20.repmobile2_3.mb_rcpa_data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.R;

import java.util.ArrayList;
import java.util.HashMap;

public class RCPA_bottomOtherAdapterNew extends RecyclerView.Adapter<RCPA_bottomOtherAdapterNew.ViewHolder> {

    boolean isAutoPopulate;
    ArrayList<HashMap<String,Object>> myList;
    Context context;


    public RCPA_bottomOtherAdapterNew(Context context, ArrayList<HashMap<String,Object>> myList, boolean isAutoPopulate) {
        this.myList = myList;
        this.isAutoPopulate = isAutoPopulate;
        this.context=context;
    }

    /**
     * The list is stored by reference and every row is rebound.
     */
    public void refreshList(ArrayList<HashMap<String,Object>> myList) {
        this.myList = myList;
        notifyDataSetChanged();
    }

    @Override
    public RCPA_bottomOtherAdapterNew.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rcpa_bottom_other_row, parent, false);
        RCPA_bottomOtherAdapterNew.ViewHolder vh = new RCPA_bottomOtherAdapterNew.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final RCPA_bottomOtherAdapterNew.ViewHolder holder, final int position) {
        final HashMap<String,Object> competitorModel=myList.get(position);

        // Both keys must be present with non-null values, since toString is called on them
        // directly.
        holder.tv_brandname.setText(competitorModel.get("CompetitorBrandName").toString());
        // Blank text, or text that parses to zero, shows "0"; anything else is shown unchanged.
        // For example, "" shows "0" and "12" shows "12". Text that isn't a number throws
        // NumberFormatException.
        String quantityTotl=competitorModel.get("TempQty").toString().equalsIgnoreCase("") || Integer.parseInt(competitorModel.get("TempQty").toString().trim())==0 ? "0":competitorModel.get("TempQty").toString();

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

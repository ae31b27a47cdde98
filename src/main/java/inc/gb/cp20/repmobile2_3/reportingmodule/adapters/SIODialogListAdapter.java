/*
 * Shows a checkable list of SIO brands in a RecyclerView and lets the user narrow it by name. Each
 * checkbox tap flips the item's checked flag, adds or removes the item in a separate selection
 * list, and reports the selection size through the BrandCountInterface callback. Filtering asks
 * that same callback for the full list, copies checked flags onto it by brand code, keeps items
 * whose name contains the query, and swaps the result in as the displayed list.
 * getSelectedItemList hands the selection to the caller.
 */
package inc.gb.cp20.repmobile2_3.reportingmodule.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.BrandCountInterface;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.SIO;

import java.util.ArrayList;

public class SIODialogListAdapter extends RecyclerView.Adapter<SIODialogListAdapter.ViewHolder> implements Filterable {

    private Context context;
    /**
     * List currently displayed; it starts as the caller's list and is replaced by each filter
     * result in publishResults.
     */
    private ArrayList<SIO> brandList;
    /**
     * Items checked through this adapter, in tap order; SIO does not override equals, so contains
     * and remove match by object identity.
     */
    private ArrayList<SIO> selectedBrandList = new ArrayList<>();

    /**
     * Supplies both the selection-count callback and the unfiltered list; the click handler checks
     * it for null, but performFiltering calls it directly, so filtering needs a non-null callback.
     */
    BrandCountInterface brandCountInterface;


    public SIODialogListAdapter(Context context, ArrayList<SIO> brandList, BrandCountInterface brandCountInterface) {
        this.context = context;
        this.brandList = brandList;
        this.brandCountInterface = brandCountInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sio_dialog_list_item_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final SIO brand = brandList.get(position);
        holder.sioItemBrandName.setText(brand.getBrandName());
        // Stores the row's position in the displayed list on the item itself, rewritten on every
        // bind.
        brand.originalIndex = position;
        holder.sioSelectedItem.setChecked(brandList.get(position).isChecked());
        // The listener looks up brandList at the bound position when clicked, so it acts on
        // whatever item sits at that index at that moment.
        holder.sioSelectedItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Branches on the state before the tap: a checked item leaves the selection, an
                // unchecked one joins it, and the contains checks keep duplicates out.
                if (brandList.get(position).isChecked()) {
                    if (selectedBrandList.contains(brandList.get(position))) {
                        selectedBrandList.remove(brandList.get(position));
                    }
                } else {
                    if (!selectedBrandList.contains(brandList.get(position))) {
                        selectedBrandList.add(brandList.get(position));
                    }
                }
                // The flip comes after the list update so the branch above saw the old state.
                brandList.get(position).setChecked(!brandList.get(position).isChecked());
                if (brandCountInterface != null) {
                    // Sends the new selection size, e.g. 2 after checking two different rows.
                    brandCountInterface.getSelectedBrandCount(selectedBrandList.size());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return brandList.size();
    }

    public ArrayList<SIO> getSelectedItemList() {
        return selectedBrandList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView sioItemBrandName;
        public CheckBox sioSelectedItem;

        public ViewHolder(View itemView) {
            super(itemView);
            sioItemBrandName = (TextView) itemView.findViewById(R.id.sku_item_brand_name);
            sioSelectedItem = (CheckBox) itemView.findViewById(R.id.sku_selected_item);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence charSeq) {
                // Runs on the Filter's worker thread; the nested loop compares every full item
                // with every shown item by brand code, ignoring case, so n full and m shown items
                // cost n*m comparisons.
                ArrayList<SIO> fullList = brandCountInterface.getSIOListforBackup();
                // carry the current checked state over to the full list before filtering
                for (int i = 0; i < fullList.size(); i++) {
                    for (int j = 0; j < brandList.size(); j++) {
                        if (fullList.get(i).getBrandCode().equalsIgnoreCase(brandList.get(j).getBrandCode().toString())) {
                            fullList.get(i).setChecked((brandList.get(j).isChecked()));
                        }
                    }
                }
                // Both sides are lower-cased, so the query "ab" matches "ABC"; an empty query
                // keeps every item because every string contains "".
                String charString = charSeq.toString().toLowerCase();
                FilterResults results = new FilterResults();
                ArrayList<SIO> filteredList = new ArrayList<>();
                for (int i = 0; i < fullList.size(); i++) {
                    if (fullList.get(i).getBrandName().toLowerCase().contains(charString)) {
                        filteredList.add(fullList.get(i));
                    }
                }
                // The result holds the same SIO objects as the full list, not copies, so their
                // checked flags stay shared.
                results.values = filteredList;
                return results;
            }

            @Override
            protected void publishResults(CharSequence sequence, FilterResults filterResults) {
                try {
                    // Empties the list object held before the swap, then points brandList at the
                    // new result.
                    brandList.clear();
                    brandList = (ArrayList<SIO>) filterResults.values;
                    // Rebinds every row, which also rewrites originalIndex to the filtered
                    // positions.
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        };
    }
}

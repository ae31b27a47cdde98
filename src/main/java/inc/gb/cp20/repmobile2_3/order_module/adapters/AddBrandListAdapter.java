/*
 * Shows a checkable list of TBPRDBAND brand rows in a RecyclerView, tracks which rows the user
 * ticks, and filters the rows by name. The visible list orderSIOList feeds the holders. Ticking a
 * checkbox adds or removes that row in selectedOrderSioList and pushes the new count to the
 * SkuCountInterface. Filtering takes the full list from that same interface and first copies each
 * visible row's selected flag onto it by SKU code. It then replaces orderSIOList with the rows
 * whose names match, and the host reads the ticked rows back through getSelectedBrandList.
 */
package inc.gb.cp20.repmobile2_3.order_module.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.Models.TBPRDBAND;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.databinding.AddBrandAdapterLayoutBinding;
import inc.gb.cp20.repmobile2_3.offline_order.SkuCountInterface;

import java.util.ArrayList;
import java.util.List;

public class AddBrandListAdapter extends RecyclerView.Adapter<AddBrandListAdapter.ViewHolder> implements Filterable {

    /**
     * Rows currently shown; each filter publish points this field at the newly filtered list
     * instead of the list passed to the constructor.
     */
    public List<TBPRDBAND> orderSIOList = new ArrayList<>();
    /**
     * Ticked rows in the order they were ticked; the listener checks contains before adding, so a
     * row is held at most once.
     */
    public ArrayList<TBPRDBAND> selectedOrderSioList = new ArrayList<>();
    private Context context;
    AddBrandAdapterLayoutBinding addBrandAdapterLayoutBinding;
    /**
     * Supplies the full backup list for filtering and receives the selected count after each tick
     * change.
     */
    SkuCountInterface skuCountInterface;

    public AddBrandListAdapter(Context context, List<TBPRDBAND> skusList, SkuCountInterface skuCountInterface) {
        this.context = context;
        this.orderSIOList = skusList;
        this.skuCountInterface = skuCountInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The adapter-level binding field ends up holding the most recently inflated row; each
        // holder keeps its own binding, which is the one it uses.
        addBrandAdapterLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.add_brand_adapter_layout,
                parent, false);

        return new ViewHolder(addBrandAdapterLayoutBinding);
    }

    public ArrayList<TBPRDBAND> getSelectedBrandList() {
        return selectedOrderSioList;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setData();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder built for one position is only reused at
        // that same position.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (orderSIOList != null) ? orderSIOList.size() : 0;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<TBPRDBAND> sioListforBackup = null;

                // The backup list holds every brand, while orderSIOList may already be a subset
                // left by an earlier filter.
                sioListforBackup = skuCountInterface.getTBPRDBANDListforBackup();

                // carry the current selection state over to the full backup list
                for (int i = 0; i < sioListforBackup.size(); i++) {

                    for (int j = 0; j < orderSIOList.size(); j++) {

                        // Codes are compared ignoring case, so "ab12" and "AB12" count as the same
                        // SKU; a backup row with no visible match keeps its own flag.
                        if (sioListforBackup.get(i).getSKUCODE().equalsIgnoreCase(orderSIOList.get(j).getSKUCODE().toString())) {
                            sioListforBackup.get(i).setSelected(orderSIOList.get(j).isSelected());

                        }

                    }

                }


                // Matching is a case-insensitive substring test: "pa" keeps both "Paracetamol" and
                // "Sparta", and an empty constraint keeps every row because every string contains
                // "".
                String filterPattern = constraint.toString().toLowerCase();

                FilterResults results = new FilterResults();

                ArrayList<TBPRDBAND> tempList = new ArrayList<TBPRDBAND>();
                for (int i = 0; i < sioListforBackup.size(); i++) {
                    if (sioListforBackup.get(i).getSKUNAME().toLowerCase().contains(filterPattern)) {
                        tempList.add(sioListforBackup.get(i));
                    }
                }
                results.values = tempList;

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                try {

                    orderSIOList.clear();

                    // The rows of the filtered list already carry the selection flags synced in
                    // performFiltering, so ticks survive a change of filter.
                    orderSIOList = (ArrayList<TBPRDBAND>) results.values;

                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TBPRDBAND tbprdband;
        AddBrandAdapterLayoutBinding addBrandAdapterLayoutBinding;

        public ViewHolder(AddBrandAdapterLayoutBinding addBrandAdapterLayoutBinding) {
            super(addBrandAdapterLayoutBinding.getRoot());
            this.addBrandAdapterLayoutBinding = addBrandAdapterLayoutBinding;
            // The context must be a LifecycleOwner such as an activity, otherwise this cast throws
            // ClassCastException.
            this.addBrandAdapterLayoutBinding.setLifecycleOwner((LifecycleOwner) context);
            // The listener is attached once per holder, before any row is bound.
            setCheckChangeLister();
        }

        public void setData() {
            // tbprdband is assigned before the checkbox is set because setChecked fires the
            // listener when the state changes, and that listener writes to tbprdband.
            tbprdband = orderSIOList.get(getAdapterPosition());
            addBrandAdapterLayoutBinding.setHolder(this);

            if (tbprdband.isSelected())
                addBrandAdapterLayoutBinding.checkBox.setChecked(true);
            else
                addBrandAdapterLayoutBinding.checkBox.setChecked(false);
        }

        public void setCheckChangeLister() {

            addBrandAdapterLayoutBinding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                    if (isChecked == true) {


                        // The contains check stops a row from being added a second time when
                        // rebinding checks it again.
                        if (selectedOrderSioList.contains(orderSIOList.get(getAdapterPosition())) == false) {

                            selectedOrderSioList.add(orderSIOList.get(getAdapterPosition()));
                            tbprdband.setSelected(true);


                        }


                    } else {
                        // Removing a row that is not in the list changes nothing.
                        selectedOrderSioList.remove(orderSIOList.get(getAdapterPosition()));
                        tbprdband.setSelected(false);


                    }

                    if (skuCountInterface != null)
                        skuCountInterface.getSelectedBrandCount(selectedOrderSioList.size());

                }
            });

        }


    }
}

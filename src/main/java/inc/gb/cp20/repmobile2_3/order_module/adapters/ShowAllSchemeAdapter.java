/*
 * Shows every scheme group as one list row, with each group's schemes stacked inside it. The group
 * keys are copied into a list when the adapter is built, so a row's position picks its group in
 * the map's insertion order. On each bind the row clears its inner container, then inflates one
 * small row per scheme showing a Q or A marker, the value and the description. The row header
 * shows a SKU name taken from the group's schemes.
 */
package inc.gb.cp20.repmobile2_3.order_module.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.databinding.AllSchemeAdapterLayoutBinding;
import inc.gb.cp20.repmobile2_3.databinding.AllSchemeInnerLayoutBinding;
import inc.gb.cp20.repmobile2_3.order_module.model.TBSCHEME;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ShowAllSchemeAdapter extends RecyclerView.Adapter<ShowAllSchemeAdapter.ViewHolder> {

    Context context;
    LinkedHashMap<String, LinkedHashMap<String, TBSCHEME>> allSchemeHashmap;
    /**
     * Position-to-key lookup list, copied from the map in the constructor. Rows are addressed
     * through it, so keys added to the map later have no row here.
     */
    private final ArrayList<String> keySet;


    public ShowAllSchemeAdapter(Context context, LinkedHashMap<String, LinkedHashMap<String, TBSCHEME>> allSchemeHashmap) {
        this.context = context;
        this.allSchemeHashmap = allSchemeHashmap;
        // The map is read here without a null check, so callers must pass a non-null map.
        keySet =  new ArrayList(allSchemeHashmap.keySet());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        AllSchemeAdapterLayoutBinding allSchemeAdapterLayoutBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.all_scheme_adapter_layout, parent, false);
        return new ViewHolder(allSchemeAdapterLayoutBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setData();
    }

    @Override
    public int getItemCount() {
        // One row per outer key; zero when the map is null.
        return allSchemeHashmap != null ? allSchemeHashmap.size() : 0 ;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes every row its own view type, so a holder is only ever reused at
     * the position it was built for.
     */
    @Override
    public int getItemViewType(int position) {

        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        AllSchemeAdapterLayoutBinding allSchemeAdapterLayoutBinding;

        public ViewHolder(AllSchemeAdapterLayoutBinding promotionIdRvLayoutBinding) {
            super(promotionIdRvLayoutBinding.getRoot());
            this.allSchemeAdapterLayoutBinding = promotionIdRvLayoutBinding;
        }

        @SuppressLint({"RecyclerView", "SetTextI18n"})
        public void setData() {
            String skuName = "";
            // Resolves this holder's group through the key snapshot at its current adapter
            // position.
            LinkedHashMap<String,TBSCHEME> schemeHashmap = allSchemeHashmap.get(keySet.get(getAdapterPosition()));
            // Clearing first keeps rebinding from stacking a second copy of the scheme rows under
            // the old ones.
            allSchemeAdapterLayoutBinding.schemes.removeAllViews();
            allSchemeAdapterLayoutBinding.schemes.refreshDrawableState();

            if (schemeHashmap != null) {

                for (TBSCHEME tbScheme : schemeHashmap.values()) {
                    skuName = tbScheme.getSkuName();

                    AllSchemeInnerLayoutBinding schemeInnerLayoutBinding = AllSchemeInnerLayoutBinding.
                            inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

                    // A non-empty scheme quantity means a quantity scheme: the row shows "Q" and
                    // the quantity. Otherwise it shows "A" and the amount. For example, qty "5"
                    // gives "  Q  " and "5", while qty "" with amount "100" gives "  A  " and
                    // "100".
                    schemeInnerLayoutBinding.amtorqty.setText(!tbScheme.getSchemeQty().equalsIgnoreCase("") ? "  Q  " : "  A  ");
                    schemeInnerLayoutBinding.value.setText(!tbScheme.getSchemeQty().equalsIgnoreCase("") ? tbScheme.getSchemeQty() : tbScheme.getSchemeAmt());
                    schemeInnerLayoutBinding.desc.setText(tbScheme.getSchemeDescription());
                    allSchemeAdapterLayoutBinding.schemes.addView(schemeInnerLayoutBinding.mainContainer);

                }

                // skuName holds the value from the last scheme in the loop, so the header shows
                // that scheme's SKU name. It stays unset when the group's map is null.
                allSchemeAdapterLayoutBinding.brandName.setText(skuName);
                allSchemeAdapterLayoutBinding.schemes.refreshDrawableState();
            }
        }


    }
}

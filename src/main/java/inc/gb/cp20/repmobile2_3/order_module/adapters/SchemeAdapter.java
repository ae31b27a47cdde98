/*
 * Lists TBSCHEME entries from a LinkedHashMap in a RecyclerView and highlights the scheme whose id
 * matches selectedSchemeId. The key order is copied into keySetList at construction, so row i
 * shows the i-th inserted scheme, numbered from one.
 */
package inc.gb.cp20.repmobile2_3.order_module.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.databinding.SchemeAdapterLayoutBinding;
import inc.gb.cp20.repmobile2_3.order_module.model.TBSCHEME;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SchemeAdapter extends RecyclerView.Adapter<SchemeAdapter.ViewHolder> {

    private Context context;
    private String selectedSchemeId;
    private LinkedHashMap<String,TBSCHEME> schemeHashmap = new LinkedHashMap<>();
    /**
     * Snapshot of the map keys in insertion order that positions index into; changes made to the
     * map later are not reflected in this order.
     */
    ArrayList<String> keySetList = new ArrayList<>();
    public SchemeAdapter(Context context, String selectedSchemeId, LinkedHashMap<String,TBSCHEME> schemeHashmap) {
        this.context = context;
        this.selectedSchemeId = selectedSchemeId;
        this.schemeHashmap = schemeHashmap;
        keySetList = new ArrayList<String>(schemeHashmap.keySet());
    }

    @NonNull
    @Override
    public SchemeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SchemeAdapterLayoutBinding schemeAdapterLayoutBinding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.scheme_adapter_layout,
                        parent, false);
        return new ViewHolder(schemeAdapterLayoutBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull SchemeAdapter.ViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused at the position it was
        // built for.
        return position;
    }

    @Override
    public int getItemCount() {
        return (schemeHashmap != null) ? schemeHashmap.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TBSCHEME tbscheme;
        SchemeAdapterLayoutBinding schemeAdapterLayoutBinding;
        /**
         * One-based row number, so position 0 shows as 1.
         */
        public int no;

        public ViewHolder(SchemeAdapterLayoutBinding schemeAdapterLayoutBinding) {
            super(schemeAdapterLayoutBinding.getRoot());
            this.schemeAdapterLayoutBinding = schemeAdapterLayoutBinding;
        }

        public void setData(int position) {

            if (schemeHashmap != null) {
                // The lookup uses the exact key at this position, while the highlight match below
                // ignores case.
                tbscheme = schemeHashmap.get(keySetList.get(position));
                no = position + 1;
                // Both fields are assigned before the holder is handed to the binding.
                schemeAdapterLayoutBinding.setHolder(this);
            }

            // highlight the currently selected scheme
            if (!selectedSchemeId.equalsIgnoreCase("")
                    && tbscheme.getSchemeId().equalsIgnoreCase(selectedSchemeId))
                schemeAdapterLayoutBinding.mainContainer.setBackgroundColor(context.getResources().getColor(R.color.blue_50));

        }
    }
}

/*
 * Binds shelf items of type TBMERCH to data-bound card rows and passes a tapped card's item to the
 * click callback, together with the skuFromShelf list. The constructor also obtains the shared
 * DatabaseOpenHelper and a DBData for the given context through initObjects.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.databinding.MerchandisinItemBinding;
import inc.gb.cp20.repmobile2_3.mb_tot_data.common.DBData;
import inc.gb.cp20.repmobile2_3.mb_tot_data.models.TBMERCH;

import java.util.ArrayList;

public class MerchandisingAdapter extends RecyclerView.Adapter<MerchandisingAdapter.ViewHolder> {

    private Context context;
    ArrayList<TBMERCH> shelfArrayList = new ArrayList<>();
    /**
     * Holds the last binding created; each ViewHolder keeps its own binding, and binding reads
     * only that one.
     */
    MerchandisinItemBinding merchandisinItemBinding;
    private DBData dbData;
    DatabaseOpenHelper dbHandler;
    /**
     * Starts empty and is handed to the callback as it stands.
     */
    private ArrayList<TBMERCH> skuFromShelf = new ArrayList<>();
    MerchandisingItemClickInterFace merchandisingItemClickInterFace;


    public MerchandisingAdapter(Context context, ArrayList<TBMERCH> shelfArrayList, MerchandisingItemClickInterFace merchandisingItemClickInterFace) {
        this.context = context;
        this.shelfArrayList = shelfArrayList;
        this.merchandisingItemClickInterFace = merchandisingItemClickInterFace;

        initObjects();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        merchandisinItemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.merchandisin_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(merchandisinItemBinding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The layout's expressions read the item set here.
        holder.merchandisinItemBinding.setTbmerch(shelfArrayList.get(position));

    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the list given to the constructor must not be null.
        return shelfArrayList.size();
    }

    /**
     * ViewHolder class for view items
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        MerchandisinItemBinding merchandisinItemBinding;

        public ViewHolder(final MerchandisinItemBinding merchandisinItemBinding) {
            super(merchandisinItemBinding.getRoot());
            this.merchandisinItemBinding = merchandisinItemBinding;

            // The listener is set once per holder and reads the position at click time, so it
            // still finds the right item after the holder is reused.
            merchandisinItemBinding.merchandisingCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    merchandisingItemClickInterFace.onItemClick(shelfArrayList.get(getAdapterPosition()), skuFromShelf);
                }
            });

        }
    }

    private void initObjects() {

        if (context == null) {
            context = context.getApplicationContext();
        }

        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        dbData = new DBData(context);
    }

    /**
     * Receives the tapped shelf item and the SKU list kept by the adapter.
     */
    public interface MerchandisingItemClickInterFace {
        public void onItemClick(TBMERCH tbMerch, ArrayList<TBMERCH> skuList);
    }


}

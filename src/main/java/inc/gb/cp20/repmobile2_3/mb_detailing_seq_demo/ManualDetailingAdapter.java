/*
 * Binds brands into grid rows: tapping a name marks a brand as detailed, and tapping its done
 * layout unmarks it. Items are ordered as checkedList followed by unCheckedList. Each tap moves
 * one brand from one list to the other, sets its detailed flag, and calls notifyDataSetChanged so
 * every row is rebound in the new order. The lists belong to the caller and are changed in place.
 * getItemCount reads brandList, whose size matches the two lists combined while each brand sits in
 * exactly one of them.
 */
package inc.gb.cp20.repmobile2_3.mb_detailing_seq_demo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.R;

import java.util.ArrayList;

public class ManualDetailingAdapter extends RecyclerView.Adapter<ManualDetailingAdapter.ViewHolder> {

    private Context context;
    private ArrayList<TBBRAND> brandList;
    private ArrayList<TBBRAND> checkedList;
    private ArrayList<TBBRAND> unCheckedList;
    String emptyString = "";

    public ManualDetailingAdapter(Context context, ArrayList<TBBRAND> brandList, ArrayList<TBBRAND> checkedList, ArrayList<TBBRAND> unCheckedList) {
        this.context = context;
        this.brandList = brandList;
        this.checkedList = checkedList;
        this.unCheckedList = unCheckedList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.manual_detailing_item_demo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final TBBRAND tBBRAND;
        // Positions 0 to checked size minus 1 are checked brands in tap order, and the rest index
        // unCheckedList. With 2 checked and 4 unchecked brands, position 3 reads
        // unCheckedList.get(1).
        if (position < checkedList.size()){
            tBBRAND  = checkedList.get(position);
        }
        else{
            tBBRAND  = unCheckedList.get(position - checkedList.size());
        }
        holder.brandName.setText(tBBRAND.getCOL2());
        final TBBRAND brand = tBBRAND;
        holder.brandName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A brand that is already checked is ignored, so it is never added to checkedList
                // twice.
                if (checkedList.contains(brand)) return;
                brand.setDetailed(true);
                holder.layoutDone.setVisibility(View.VISIBLE);
                // Appending puts the brand at the end of the checked block. With checked [A] and a
                // tap on C, the rebind shows C at position 1 with counter 2.
                checkedList.add(brand);
                unCheckedList.remove(brand);
                notifyDataSetChanged();
            }
        });

        holder.layoutDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brand.setDetailed(false);
                holder.layoutDone.setVisibility(View.GONE);
                // The brand goes to the end of the unchecked block; later checked brands shift up
                // one place, and their counters renumber on rebind.
                unCheckedList.add(brand);
                checkedList.remove(brand);
                notifyDataSetChanged();
            }
        });

        // Views are recycled, so visibility is set in both branches. A detailed brand's counter is
        // position + 1, which is its rank in checkedList because checked brands come first.
        if (tBBRAND.isDetailed()){
            holder.layoutDone.setVisibility(View.VISIBLE);
            holder.detailCounter.setText("" + (position + 1));
        }else{
            holder.layoutDone.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return brandList.size();
    }

    /**
     * Holds the child views that are looked up once when a row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView brandImage;
        TextView brandName;
        RelativeLayout layoutDone;
        TextView detailCounter;

        public ViewHolder(View itemView) {
            super(itemView);

            brandImage = (ImageView) itemView.findViewById(R.id.brand_image);
            brandName = (TextView) itemView.findViewById(R.id.brand_name);
            layoutDone = (RelativeLayout) itemView.findViewById(R.id.done_button_layout);
            detailCounter = (TextView) itemView.findViewById(R.id.detailing_count);
        }

    }
}

/*
 * Shows brands as tappable tiles where a tap marks or unmarks a brand as detailed. Detailed brands
 * are kept in a list taken from the LocalModel singleton and written back after each change, and
 * each detailed tile shows its 1-based place in that list, so the order of taps becomes the
 * detailing order. After each tap the callback gets the brand and every row is bound again. A
 * brand with an FBSEQ or with COL16 equal to "1" shows a star after its name and a star background
 * while it is not detailed.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.Models.LocalModel;
import inc.gb.cp20.repmobile2_3.Models.TBBRAND;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.OnManualDetailing;

import java.util.ArrayList;
import java.util.Collections;

public class ManualDetailingAdapter extends RecyclerView.Adapter<ManualDetailingAdapter.ViewHolder> {

    private Context context;
    private ArrayList<TBBRAND> brandList;
    private OnManualDetailing onManualDetailing;
    /**
     * Shared with LocalModel and the caller; the order of entries is the order of the sequence
     * numbers shown.
     */
    ArrayList<TBBRAND> detailedBrands;

    /**
     * Sequence text stored on brands that are not detailed.
     */
    String emptyText = "";

    public ManualDetailingAdapter(Context context, ArrayList<TBBRAND> brandList, OnManualDetailing
            onManualDetailing) {
        this.context = context;
        this.brandList = brandList;
        this.onManualDetailing = onManualDetailing;
        detailedBrands = LocalModel.getInstance(context).getDetailedBrands();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType ) {
        View view = LayoutInflater.from(context).inflate(R.layout.manual_detailing_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( @NonNull final ViewHolder holder, int position ) {
        final TBBRAND tbbrand = brandList.get(position);

        // A brand with an FBSEQ value, or with COL16 "1" in any letter case, gets the star suffix
        // and star background.
        if (tbbrand.getFBSEQ() != null) {
            holder.brandName.setText(tbbrand.getCOL2() + " *");
            holder.brandName.setBackgroundResource(R.drawable.bg_rect_star);
            Log.d("DET", "onBindViewHolder: blue");

        }else if (tbbrand.getCOL16() != null &&(tbbrand.getCOL16()).equalsIgnoreCase("1")){
            holder.brandName.setText(tbbrand.getCOL2() + " *");
            holder.brandName.setBackgroundResource(R.drawable.bg_rect_star);
            Log.d("DET", "onBindViewHolder: blue1");

        } else {

            holder.brandName.setText(tbbrand.getCOL2());

        }

        holder.brandName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {

                if (tbbrand.isDetailed()) {
                    tbbrand.setDetailed(false);
                } else {
                    tbbrand.setDetailed(true);
                }

                // The shared list must be updated before the refresh below, because binding reads
                // each brand's place from it.
                setSequence(tbbrand.isDetailed(), tbbrand);
                if (onManualDetailing != null) {
                    onManualDetailing.onManualDetailed(tbbrand);
                }
                // A full refresh is needed because removing one brand shifts the numbers of every
                // detailed brand after it.
                notifyDataSetChanged();

            }
        });

        if (tbbrand.isDetailed()) {

            holder.seqNo.setVisibility(View.VISIBLE);

            // Example: with detailed list [A, B, C], unmarking A shows B as 1 and C as 2 on the
            // next bind.
            getSequence(tbbrand);

            holder.seqNo.setText(tbbrand.getSequence());

            holder.brandName.setTextColor(context.getResources().getColor(R.color.white));
            holder.brandName.setBackgroundResource(R.drawable.bg_rect_selected);

        } else {
            holder.seqNo.setVisibility(View.GONE);

            // Clearing the sequence keeps a stale number from staying on a brand that was
            // unmarked.
            tbbrand.setSequence(emptyText);

            holder.brandName.setTextColor(context.getResources().getColor(R.color.color_020202));

            // The background is chosen again here because the detailed branch above replaced it
            // with the selected style.
            if(tbbrand.getFBSEQ()!= null){
                holder.brandName.setBackgroundResource(R.drawable.bg_rect_star);
                Log.d("DET", "onBindViewHolder: blue");

            } else if (tbbrand.getCOL16() != null &&(tbbrand.getCOL16()).equalsIgnoreCase("1")){
                holder.brandName.setBackgroundResource(R.drawable.bg_rect_star);
                Log.d("DET", "onBindViewHolder: blue1");

            }else {
                holder.brandName.setBackgroundResource(R.drawable.bg_rect);
                Log.d("DET", "onBindViewHolder: white");

            }

        }
    }

    @Override
    public int getItemCount() {
        if (brandList != null)
            return brandList.size();
        else
            return 0;
    }

    /**
     * ViewHolder to hold UI items
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView brandName, seqNo;
        ImageView brandImage;

        public ViewHolder(View itemView) {
            super(itemView);
            brandImage = itemView.findViewById(R.id.brand_image);
            brandName = itemView.findViewById(R.id.brand_name);
            seqNo = itemView.findViewById(R.id.detailing_count);

        }
    }

    public ArrayList<TBBRAND> getDetailedBrands() {
        return detailedBrands;
    }

    /**
     * Adds or removes the brand, matched by its equals method, and stores the list back in
     * LocalModel.
     */
    private void setSequence( boolean b, TBBRAND tbbrand ) {

        if (b) {
            detailedBrands.add(tbbrand);
        } else {
            detailedBrands.remove(tbbrand);
        }

        LocalModel.getInstance(context).setDetailedBrands(detailedBrands);

    }

    private void getSequence( TBBRAND tbbrand ) {

        // indexOf gives -1 for a brand not in the list, which shows as "0".
        int seqNo = detailedBrands.indexOf(tbbrand);
        tbbrand.setSequence(String.valueOf(seqNo + 1));


    }

    /**
     * Reorders the detailed list with TBBRAND.sort; shown numbers follow the new order only on the
     * next bind.
     */
    public void sortList() {

        Collections.sort(detailedBrands, TBBRAND.sort);

    }
}

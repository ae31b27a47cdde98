/*
 * Renders manually detailed brands from a history record as cards. Each card shows the brand name,
 * a brand image from app storage and, when a duration is recorded, the viewing time as minutes and
 * seconds. The FontAwesome typeface loaded once in the constructor is applied to the clock view on
 * every bind. All rows share one view type, so holders move between positions, and the clock's
 * visibility is set in both branches.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo.HistoryDetailPageResponseDO;

import java.io.File;
import java.util.List;

public class HistoryManualDetailBrandAdapter extends RecyclerView.Adapter<HistoryManualDetailBrandAdapter.ViewHolder> {

    List<HistoryDetailPageResponseDO> responseDetailsPageList;
    Context context;
    Typeface font;

    public HistoryManualDetailBrandAdapter(Context context, List<HistoryDetailPageResponseDO> responseDetailsPageList) {
        this.context = context;
        this.responseDetailsPageList = responseDetailsPageList;
        // The font file must be present in assets, or creating the typeface fails when the adapter
        // is built.
        font = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_hist_manual_detailing, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HistoryDetailPageResponseDO hdprdo = responseDetailsPageList.get(position);

        holder.aweClockText.setTypeface(font);

        holder.textBrandName.setText(hdprdo.getBrandname());

        // The clock is shown only for a non-empty duration. Null or empty hides the clock view.
        if (hdprdo.getDuration() != null && !hdprdo.getDuration().equalsIgnoreCase("")) {
            holder.aweClockText.setVisibility(View.VISIBLE);
            String duration = hdprdo.getDuration();

            // duration is in milliseconds; shown as mm : ss
            int mins = 0;
            int secs = 0;
            if (duration != null && duration.length() > 0) {
                // Example: "61500" gives 61 seconds, which is 1 minute and 1 second, shown as 01 :
                // 01. Non-numeric text makes parseInt throw.
                int seconds = Integer.parseInt(duration) / 1000;
                mins = seconds / 60;
                secs = seconds % 60;
            }

            holder.aweClockText.setText(context.getResources().getString(R.string.history_watch) + " " + (mins < 10 ? "0" + mins : mins) + " : " + (secs < 10 ? "0" + secs : secs));
        } else {
            // Hiding here matters because a recycled card may still show the clock from another
            // brand.
            holder.aweClockText.setVisibility(View.GONE);
        }
        // Images are looked up by brand name directly in the files dir, such as files/BrandX.png,
        // rather than in a per-page folder. The placeholder shows while the file loads.
        String path = new File(context.getFilesDir() + "/", hdprdo.getBrandname() + ".png").getAbsolutePath();
        Glide.with(context).load(path).crossFade().centerCrop().placeholder(R.drawable.no_brand_image) // Show default placeholder image from drawable
                .into(holder.imagedetailing);
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the list given to the constructor must not be null.
        return responseDetailsPageList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imagedetailing;
        TextView textBrandName, aweClockText;

        public ViewHolder(View itemView) {
            super(itemView);
            textBrandName = (TextView) itemView.findViewById(R.id.textBrandName);
            imagedetailing = (ImageView) itemView.findViewById(R.id.imagedetailing);
            aweClockText = (TextView) itemView.findViewById(R.id.aweClockText);
        }
    }
}

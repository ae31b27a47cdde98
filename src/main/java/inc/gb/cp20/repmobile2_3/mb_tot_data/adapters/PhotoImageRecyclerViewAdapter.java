/*
 * Shows image thumbnails for a list of CampaignActivity entries, loaded with Glide from each
 * entry's actual image path. The FromScreen mode decides the look. "FromHistory" hides the remove
 * icon and loads a centre-cropped, cross-faded image. Any other mode shows the icon and loads an
 * 80 by 80 request, with file-type placeholders in "fromPhyziiNet" mode. Taps on the remove icon
 * or the image forward the bound position to the host activity through ImageDeleteInterface, and
 * an image tap also moves the highlight to the tapped row.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import inc.gb.cp20.repmobile2_3.Models.CampaignActivity;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.activities.HistoryPhotoActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.TakePictureActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.ImageDeleteInterface;

import java.util.List;

public class PhotoImageRecyclerViewAdapter extends RecyclerView.Adapter<PhotoImageRecyclerViewAdapter.ViewHolder> {

    private Context context;
    public List<CampaignActivity> values;
    /**
     * Every bind overwrites this field, so it holds the position of the holder bound most
     * recently. The image click handler notifies that position.
     */
    int selectedPosition;
    ImageDeleteInterface ImageDeleteOption;
    String FromScreen = "";
    /**
     * Holder whose background was last highlighted. A later tap on a non-pdf, non-mp3 image resets
     * its background to white before the new row is highlighted.
     */
    private ViewHolder lastModifiedHoled = null;


    public PhotoImageRecyclerViewAdapter(Context context, List<CampaignActivity> campaignActivityList, String FromScreen) {
        this.context = context;
        this.values = campaignActivityList;
        // The delete and full-image callbacks exist only when the context is one of these three
        // activities; any other context leaves ImageDeleteOption null.
        if (context instanceof TOTActivity) {
            ImageDeleteOption = (ImageDeleteInterface) context;
        }
        if (context instanceof TakePictureActivity) {
            ImageDeleteOption = (ImageDeleteInterface) context;
        }
        if (context instanceof HistoryPhotoActivity) {
            ImageDeleteOption = (ImageDeleteInterface) context;
        }
        this.FromScreen = FromScreen;
    }

    @Override
    public PhotoImageRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.campaign_photo_image_layout, parent, false);
        PhotoImageRecyclerViewAdapter.ViewHolder viewHolder = new PhotoImageRecyclerViewAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final PhotoImageRecyclerViewAdapter.ViewHolder holder, final int position) {

        selectedPosition = holder.getAdapterPosition();
        // Mode strings are compared ignoring case, so "fromhistory" also selects the history
        // layout.
        if (FromScreen.equalsIgnoreCase("FromHistory")) {
            holder.removeIcon.setVisibility(View.GONE);
            try {
                Glide.with(context)
                        .load(values.get(position).getActualImagePath())
                        .crossFade()
                        .centerCrop()
                        .into(holder.imageView);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.removeIcon.setVisibility(View.VISIBLE);
            try {
                if (FromScreen.equalsIgnoreCase("fromPhyziiNet")) {
                    // The file type is judged by substring, so a path containing ".pdf" anywhere
                    // gets the pdf placeholder.
                    if (values.get(position).getActualImagePath().contains(".pdf")) {
                        Glide.with(context).load(values.get(position).getActualImagePath()).override(80, 80).placeholder(R.drawable.pdf).into(holder.imageView);
                    } else if (values.get(position).getActualImagePath().contains(".mp3")) {
                        // Audio thumbnails skip both the disk and the memory cache, so the path is
                        // loaded again on every bind.
                        Glide.with(context).load(values.get(position).getActualImagePath()).placeholder(R.drawable.audio).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true).into(holder.imageView);
                    } else {
                        Glide.with(context).load(values.get(position).getActualImagePath()).override(80, 80).into(holder.imageView);
                    }

                } else {
                    Glide.with(context).load(values.get(position).getActualImagePath()).override(80, 80).into(holder.imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        holder.removeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time. The host deletes by that index, and
                // the row is then rebound.
                ImageDeleteOption.DeletedSelectedImage(position);
                notifyItemChanged(position);
            }
        });

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A pdf or mp3 tap only reloads the placeholder image. In every case the tapped
                // row is highlighted, remembered in lastModifiedHoled, and its position is sent to
                // showSelectedFullImage.
                if (values.get(position).getActualImagePath().contains(".pdf")) {
                    Glide.with(context).load(values.get(position).getActualImagePath()).override(80, 80).placeholder(R.drawable.pdf).into(holder.imageView);

                } else if (values.get(position).getActualImagePath().contains(".mp3")) {
                    Glide.with(context).load(values.get(position).getActualImagePath()).placeholder(R.drawable.audio).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).into(holder.imageView);

                } else {
                    if (lastModifiedHoled != null) {
                        int currentPos = lastModifiedHoled.getAdapterPosition();
                        lastModifiedHoled.backSelectedView.setBackgroundColor(Color.parseColor("#ffffff"));
                        notifyItemChanged(currentPos);

                    }
                }
                holder.backSelectedView.setBackgroundColor(Color.parseColor("#21bfd0"));
                notifyItemChanged(selectedPosition);


                lastModifiedHoled = holder;
                ImageDeleteOption.showSelectedFullImage(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (values != null) {
            return values.size();
        } else {
            return 0;
        }
    }

    /**
     * Swaps in the new list reference and rebinds every row.
     */
    public void refreshImageList(List<CampaignActivity> campaignActivities) {
        this.values = campaignActivities;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView, removeIcon;
        RelativeLayout backSelectedView;

        public ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imagePhoto);
            removeIcon = (ImageView) view.findViewById(R.id.remove_icon);
            backSelectedView = (RelativeLayout) view.findViewById(R.id.backSelectedView);
        }
    }

}

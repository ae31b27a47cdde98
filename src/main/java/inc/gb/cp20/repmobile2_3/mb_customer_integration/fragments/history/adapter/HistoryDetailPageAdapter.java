/*
 * Renders each detailed page from a history record as a card. A card shows the brand and page
 * name, a thumbnail loaded from app storage, the viewing time as minutes and seconds, a like,
 * dislike or neutral icon, an email icon and an annotation marker. The icons are FontAwesome
 * glyphs, so the typeface loaded once in the constructor is applied to the icon views on every
 * bind. Flags arrive as strings and count as set only when they equal "1" ignoring case; null or
 * any other value counts as unset.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo.HistoryDetailPageResponseDO;

import java.io.File;
import java.util.List;

public class HistoryDetailPageAdapter extends RecyclerView.Adapter<HistoryDetailPageAdapter.ViewHolder> {

    List<HistoryDetailPageResponseDO> responseDetailsPageList;
    Context context;
    Typeface font;

    public HistoryDetailPageAdapter(Context context, List<HistoryDetailPageResponseDO> responseDetailsPageList) {
        this.context = context;
        this.responseDetailsPageList = responseDetailsPageList;
        // The font is read once per adapter from the assets folder, and creating it fails if that
        // file is absent.
        font = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_detailed_history_recycle, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HistoryDetailPageResponseDO hdprdo = responseDetailsPageList.get(position);
        holder.aweClockText.setTypeface(font);
        holder.awelikeText.setTypeface(font);
        holder.awemsgText.setTypeface(font);

        holder.textBrandName.setText(hdprdo.getBrandname());
        holder.textpageName.setText(hdprdo.getPage_name());
        // The annotation icon and its container are always shown or hidden together.
        if (hdprdo.getANNOTATION_FLAG() != null && hdprdo.getANNOTATION_FLAG().equalsIgnoreCase("1")) {
            holder.annotation.setVisibility(View.VISIBLE);
            holder.annotationContainer.setVisibility(View.VISIBLE);
        } else {
            holder.annotation.setVisibility(View.GONE);
            holder.annotationContainer.setVisibility(View.GONE);
        }
        String duration = hdprdo.getDuration();

        // duration is in milliseconds; shown as mm : ss
        int mins = 0;
        int secs = 0;
        // A null or empty duration leaves both parts at zero, shown as 00 : 00. Non-numeric text
        // makes parseInt throw NumberFormatException.
        if (duration != null && duration.length() > 0) {
            // Integer division drops leftover milliseconds. For example, 125999 gives 125 seconds,
            // which splits into 2 minutes and 5 seconds.
            int seconds = Integer.parseInt(duration) / 1000;
            mins = seconds / 60;
            secs = seconds % 60;
        }

        // Values under 10 get a leading zero, so the example above shows 02 : 05. Minutes of 100
        // or more print all their digits, as in 100 : 00.
        holder.aweClockText.setText(context.getResources().getString(R.string.history_watch) + " " + (mins < 10 ? "0" + mins : mins) + " : " + (secs < 10 ? "0" + secs : secs));
        // The three rating checks run in sequence and each overwrites the text, so when several
        // flags are set the last one wins: neutral over dislike over like.
        if (hdprdo.getLike_flag() != null && hdprdo.getLike_flag().equalsIgnoreCase("1")) {
            holder.awelikeText.setText(context.getResources().getString(R.string.awesome_like));
            holder.awelikeText.setVisibility(View.VISIBLE);
        }
        if (hdprdo.getDISLIKE_FLAG() != null && hdprdo.getDISLIKE_FLAG().equalsIgnoreCase("1")) {
            holder.awelikeText.setText(context.getResources().getString(R.string.awesome_dislike));
            holder.awelikeText.setVisibility(View.VISIBLE);
        }
        if (hdprdo.getNEUTRAL_FLAG() != null && hdprdo.getNEUTRAL_FLAG().equalsIgnoreCase("1")) {
            holder.awelikeText.setText(context.getResources().getString(R.string.awesome_neutral));
            holder.awelikeText.setVisibility(View.VISIBLE);
        }
        if (hdprdo.getEmail() != null && hdprdo.getEmail().equalsIgnoreCase("1")) {
            holder.awemsgText.setVisibility(View.VISIBLE);
        } else {
            holder.awemsgText.setVisibility(View.GONE);
        }

        // Thumbnails are looked up at the files dir, then the page name as a folder, then the page
        // name with .png. For page P1 this is files/P1/P1.png. The placeholder image shows while
        // the file loads.
        String path = new File(context.getFilesDir() + "/", hdprdo.getPage_name() + "/" + hdprdo.getPage_name() + ".png").getAbsolutePath();
        Glide.with(context).load(path).crossFade().centerCrop().placeholder(R.drawable.no_brand_image) // Show default placeholder image from drawable
                .into(holder.imagedetailing);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        // RecyclerView uses this id only when stable ids are turned on. It equals the position,
        // not a field of the record.
        return position;
    }


    @Override
    public int getItemCount() {
        // There is no null check here, so the list passed to the constructor must not be null.
        return responseDetailsPageList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imagedetailing, annotation;
        TextView awelikeText, awemsgText, aweClockText, textBrandName, textpageName;
        LinearLayout annotationContainer;
        public ViewHolder(View itemView) {
            super(itemView);
            aweClockText = (TextView) itemView.findViewById(R.id.aweClockText);
            awelikeText = (TextView) itemView.findViewById(R.id.awelikeText);
            awemsgText = (TextView) itemView.findViewById(R.id.awemsgText);
            textBrandName = (TextView) itemView.findViewById(R.id.textBrandName);
            imagedetailing = (ImageView) itemView.findViewById(R.id.imagedetailing);
            textpageName = (TextView) itemView.findViewById(R.id.textpageName);
            annotation = (ImageView) itemView.findViewById(R.id.annotation);
            annotationContainer = (LinearLayout) itemView.findViewById(R.id.annotationContainer);
        }
    }
}

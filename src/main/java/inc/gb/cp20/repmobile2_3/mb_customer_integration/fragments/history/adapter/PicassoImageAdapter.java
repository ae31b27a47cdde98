/*
 * The adapter feeds a gallery-style view. getView reuses a recycled ImageView when it gets one,
 * sizes it to an 80dp square and has Picasso load the item's image_url into it at that size.
 * photoUrls is kept as the same list the caller passed, so changes to it need
 * notifyDataSetChanged.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo.HistoryPhotoSignResponseDO;

import java.util.List;

/**
 * Thumbnail strip of the online photo dialog: one small image per item, loaded from its
 * image_url, in the same order as the pager beside it.
 */
public class PicassoImageAdapter extends BaseAdapter {
    Context mContext;
    List<HistoryPhotoSignResponseDO> photoUrls;

    public PicassoImageAdapter(Context context, List<HistoryPhotoSignResponseDO> photoUrls) {
        this.mContext = context;
        this.photoUrls = photoUrls;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are never asked for a position.
        return photoUrls != null ? photoUrls.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return photoUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
        // This converts 80dp to pixels, e.g. a density of 2.0 gives 160.
        int size = (int) (80 * mContext.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String url = photoUrls.get(position).getImage_url();
        // Null or empty URLs never reach Picasso, so a new view for such an item stays blank.
        if (url != null && !url.isEmpty()) {
            Picasso.with(mContext).load(url).resize(size, size).centerCrop().into(imageView);
        }
        return imageView;
    }
}

/*
 * Supplies one photo page per list entry to a ViewPager, loading each entry's image URL with
 * Picasso. Building the adapter shows a progress dialog at once, and instantiating a page
 * dismisses it, so the dialog lasts from construction until the pager first builds a page. The
 * Picasso instance is created lazily on the first page and reused for the rest.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.history.models.full_history_pojo.HistoryPhotoSignResponseDO;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

import java.util.List;

public class OnlinePhotoAdapter extends PagerAdapter {
    Context mContext;
    LayoutInflater mLayoutInflater;
    List<HistoryPhotoSignResponseDO> photoUrls;
    SweetAlertDialog dialog;
    private Picasso picasso;

    /**
     * The list must be non-null, because getCount calls size on it; the context must be able to
     * host a dialog, because the progress dialog is shown here.
     */
    public OnlinePhotoAdapter(Context context, List<HistoryPhotoSignResponseDO> photourl) {
        mContext = context;
        photoUrls = photourl;

        getprogressDialog("PLease wait...");
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return photoUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view itself as the key, so identity is the
        // right test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = mLayoutInflater.inflate(R.layout.layout_image_pager, container, false);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
        if (picasso == null) {
            Picasso.Builder builder = new Picasso.Builder(mContext);
            builder.listener(new Picasso.Listener() {
                @Override
                public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                    exception.printStackTrace();
                }
            });
            picasso = builder.build();
        }
        // One Picasso instance carrying the failure listener is built for the adapter and shared
        // by all pages. Load failures are only printed.
        picasso.load(photoUrls.get(position).getImage_url()).resize(500, 350).into(imageView);
        container.addView(itemView);
        // This runs once the load is queued, not when the image arrives; Picasso loads
        // asynchronously, so the page may still be blank when the dialog closes.
        dialog.dismiss();
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of layout_image_pager to be a LinearLayout; any other root
        // type throws ClassCastException here.
        container.removeView((LinearLayout) object);
    }

    private void getprogressDialog(String msg) {
        // type 5: progress dialog
        dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(msg);
        // Cancelable, so the user can close it with back before any page is built.
        dialog.setCancelable(true);
        dialog.show();
    }
}

/*
 * Pages through photo records, loading each record's image URL into an ImageView with Picasso. The
 * constructor shows a progress dialog at once, and the first page that is built dismisses it. One
 * Picasso instance is built lazily on the first page and reused for later pages; failed loads only
 * print a stack trace. Each page's root view is its own key, so it is added in instantiateItem and
 * removed in destroyItem.
 */
package inc.gb.cp20.repmobile2_3.customer_integration.customer_history.adapters;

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
import inc.gb.cp20.repmobile2_3.customer_integration.customer_history.full_history_pojo.HistoryPhotoSignResponseDO;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

import java.util.List;

public class OnlinePhotoAdapter extends PagerAdapter {
    Context mContext;
    LayoutInflater mLayoutInflater;
    List<HistoryPhotoSignResponseDO> photoUrls;
    SweetAlertDialog dialog;
    private Picasso mPicasso;

    public OnlinePhotoAdapter(Context context, List<HistoryPhotoSignResponseDO> imagesArray) {
        mContext = context;
        photoUrls = imagesArray;
        // The dialog must exist before any page is built, because instantiateItem calls dismiss on
        // it. With an empty list no page is built, so only the user can close it, which is
        // possible because it is cancelable.
        getprogressDialog("PLease wait...");
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // One page per record. The pager asks for each position from 0 to size minus 1.
        return photoUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself, so identity comparison is enough to
        // match a page to its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.layout_image_pager, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
        // The shared Picasso is created on the first call and its listener is registered once.
        if (mPicasso == null) {
            Picasso.Builder builder = new Picasso.Builder(mContext);
            builder.listener(new Picasso.Listener() {
                @Override
                public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                    exception.printStackTrace();
                }
            });
            mPicasso = builder.build();
        }
        // Every image is scaled to 500 by 350 pixels before display. The load is asynchronous, so
        // the page is added before the image arrives.
        mPicasso.load(photoUrls.get(position).getImage_url()).resize(500, 350).into(imageView);
        container.addView(itemView);
        // Each page repeats the dismiss, and calls after the first have no visible effect.
        dialog.dismiss();
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires layout_image_pager to have a LinearLayout as its root. Otherwise
        // removing a page throws ClassCastException.
        container.removeView((LinearLayout) object);
    }


    private void getprogressDialog(String message) {
        dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(message);
        dialog.setCancelable(true);
        dialog.show();
    }
}

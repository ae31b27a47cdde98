/*
 * Fills a grid with search results, one thumbnail card per SearchData item, reusing views the grid
 * passes back. Each text line shows only when its value is non-empty. The icon is a fixed video or
 * PDF image when the page name mentions those formats; otherwise getView loads the page's .png
 * thumbnail from app storage with Glide.
 */
package inc.gb.cp20.repmobile2_3.Detailing;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import inc.gb.cp20.repmobile2_3.Models.SearchData;
import inc.gb.cp20.repmobile2_3.R;

import java.io.File;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class SearchGridViewAdap extends BaseAdapter {
    private Context mContext;
    Bitmap bitmap;
    /**
     * Read directly by getCount and getView on each call; the constructor keeps the caller's list
     * rather than a copy.
     */
    List<SearchData> searchDataArrayList;

    public SearchGridViewAdap(Context c, List<SearchData> searchDataArrayList) {
        mContext = c;
        this.searchDataArrayList = searchDataArrayList;
    }

    @Override
    public int getCount() {
        return searchDataArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new view is inflated only when none is passed in; content is filled on every call.
        if(convertView == null) {
            final View view = new View(mContext);
            convertView = layoutInflater.inflate(R.layout.thumbnail_auto_search, null);
        }
            TextView PageName = (TextView) convertView.findViewById(R.id.title);
            ImageView PageIcon = (ImageView) convertView.findViewById(R.id.bandimage);
            TextView newtag = (TextView) convertView.findViewById(R.id.newtag);
            TextView brandname = (TextView) convertView.findViewById(R.id.brand_name);
            TextView subpagename = (TextView) convertView.findViewById(R.id.page_name);

            SearchData searchData = searchDataArrayList.get(position);

            // Each getter must return non-null, since equals is called on its result; an empty
            // string hides the line with GONE so the rest of the card closes up.
            if (!searchData.getPageNamee().equals("")) {
                PageName.setText("" + searchData.getPageNamee());
                PageName.setVisibility(View.VISIBLE);
            } else {
                PageName.setVisibility(View.GONE);
            }
            if (!searchData.getSubpageName().equals("")) {
                subpagename.setText("" + searchData.getSubpageName());
                subpagename.setVisibility(View.VISIBLE);
            } else {
                subpagename.setVisibility(View.GONE);
            }
            if (!searchData.getCat_Name().equals("")) {
                brandname.setText("" + searchData.getCat_Name());
                brandname.setVisibility(View.VISIBLE);
            } else {
                brandname.setVisibility(View.GONE);
            }
            // The path is <filesDir>/<base>/<base>.png, where base is the image path without its
            // extension.
            String absolutePath = new File(
                    mContext.getFilesDir() + "/"
                            + FilenameUtils.removeExtension(searchData.getImagePath()) + "/"
                    , FilenameUtils.removeExtension(searchData.getImagePath()) + ".png").getAbsolutePath();

            // The check is a substring test on the lowercased page name, so "Intro.MP4" gets the
            // video icon; mp4 is tested first, so a name containing both words also gets the video
            // icon.
            if (searchData.getPageNamee().toLowerCase().contains("mp4")) {
                PageIcon.setScaleType(ImageView.ScaleType.CENTER);
                // Clearing cancels any Glide load still aimed at this reused view, which could
                // otherwise replace the fixed icon when it finishes.
                Glide.clear(PageIcon);
                PageIcon.setImageResource(R.drawable.vdoicon);
            } else if (searchData.getPageNamee().toLowerCase().contains("pdf")) {
                PageIcon.setScaleType(ImageView.ScaleType.CENTER);
                Glide.clear(PageIcon);
                PageIcon.setImageResource(R.drawable.pdficon);
            } else {
                // Thumbnails are center-cropped, with the page drawable shown while loading.
                Glide.with(mContext).load(absolutePath).centerCrop().crossFade().placeholder(R.drawable.page).into(PageIcon);
            }
        return  convertView;
    }
}

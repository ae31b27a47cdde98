package inc.gb.cp20.repmobile2_3.capture_photo_signature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import inc.gb.cp20.repmobile2_3.Models.CampaignActivity;
import inc.gb.cp20.repmobile2_3.R;

import java.util.List;

/**
 * Wraps the same list instance the dialog changes, so edits appear after notifyDataSetChanged.
 * Each row is a thumbnail of one image path.
 */
public class PhotoImagesAdapter extends BaseAdapter {
    private Context context;
    public List<CampaignActivity> values;

    public PhotoImagesAdapter(Context context, List<CampaignActivity> values) {

        this.context = context;
        this.values = values;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the CampaignActivity element.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // create the view:
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.photo_image_layout, parent,
                false);

        // push the data in:
        ImageView imagPhoto = (ImageView) rowView.findViewById(R.id.imagePhoto);

        try {
            // 80x80 thumbnail. A failed decode leaves the row's image empty instead of failing the
            // row.
            Bitmap bitmap = decodeSampledBitmapFromUri(values.get(position).getActName(), 80, 80);
            imagPhoto.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imagPhoto.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rowView;
    }

    /**
     * Unlike the dialog's copy, this one catches nothing, so exceptions reach getView.
     */
    public Bitmap decodeSampledBitmapFromUri(String imagePath, int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory
                .decodeFile(imagePath, options);
    }// this code is for reduce the decoding size of image


    /**
     * Same rule as the dialog: ratio of the smaller side. Example: 1200x900 at 80x80 gives
     * round(900/80) = 11.
     */
    public int calculateInSampleSize(BitmapFactory.Options options,
                                     int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize;

        if (height <= reqHeight && width <= reqWidth) {
            inSampleSize = 1;
        } else {
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else
                inSampleSize = Math.round((float) width / (float) reqWidth);
        }
        return inSampleSize;
    }// this code is for reduce the decoding size of image
}

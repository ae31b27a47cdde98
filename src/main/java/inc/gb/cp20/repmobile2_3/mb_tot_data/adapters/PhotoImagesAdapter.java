/*
 * Supplies thumbnail views of CampaignActivity images to an AdapterView through BaseAdapter. Each
 * getView call inflates a fresh row. In "FromHistory" mode Glide loads the image and the delete
 * icon is hidden. Otherwise the file is decoded here at a reduced size through
 * decodeSampledBitmapFromUri and calculateInSampleSize. The delete icon reports its position to
 * the host's ImageDeleteInterface.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import inc.gb.cp20.repmobile2_3.Models.CampaignActivity;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.TakePictureActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.ImageDeleteInterface;

import java.util.List;

public class PhotoImagesAdapter extends BaseAdapter {

    private Context context;
    public List<CampaignActivity> values;
    ImageDeleteInterface ImageDeleteOption;
    String FromScreen = "";



    /**
     * A host that implements ImageDeleteInterface (TakePictureActivity) supplies the delete
     * callback. From any other context, ImageDeleteOption stays null.
     */
    public PhotoImagesAdapter(Context context, List<CampaignActivity> campaignActivityList, String FromScreen) {
        this.context = context;
        this.values = campaignActivityList;
        if(context instanceof ImageDeleteInterface) {
            ImageDeleteOption = (ImageDeleteInterface) context;
        }
        if(context instanceof TakePictureActivity) {
            ImageDeleteOption = (ImageDeleteInterface) context;
        }
        this.FromScreen = FromScreen;
    }

    @Override
    public int getCount() {
        // values must be non-null here: a null list throws rather than counting as zero.
        return values.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the CampaignActivity at that position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // convertView is not reused, so every call inflates the row again and, outside history
        // mode, decodes the file again.
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.campaign_photo_image_layout,parent,false);

        ImageView imageview = (ImageView) view.findViewById(R.id.imagePhoto);
        ImageView deleteImage = (ImageView) view.findViewById(R.id.remove_icon);

        if (FromScreen.equalsIgnoreCase("FromHistory")) {
            deleteImage.setVisibility(View.GONE);
            try {
                Glide.with(context)
                        .load(values.get(position).getActualImagePath())
                        .crossFade()
                        .centerCrop()
                        .into(imageview);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            deleteImage.setVisibility(View.VISIBLE);

            try{
                // Decoding runs on the calling thread with an 80 by 80 target.
                imageview.setImageBitmap(decodeSampledBitmapFromUri(values.get(position).getActualImagePath(), 80, 80));
            }catch(Exception e){
                e.printStackTrace();
            }

        }

        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageDeleteOption.DeletedSelectedImage(position);
            }
        });

        return view;
    }

    /**
     * Two passes. The first, with inJustDecodeBounds set, reads only outWidth and outHeight
     * without allocating pixels; the second decodes at the chosen sample size.
     */
    public Bitmap decodeSampledBitmapFromUri(String path, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path,options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path,options);
    }

    /**
     * Divides the shorter side by its requested size and rounds. A 4000x3000 photo with an 80x80
     * request takes the width-greater branch: round(3000/80) = round(37.5) = 38. If neither side
     * exceeds the request, the result stays 1. A 100x60 image gives round(60/80) = 1.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int myHeight = options.outHeight;
        final int myWidth = options.outWidth;
        int inSampleSize = 1;

        if (myHeight > reqHeight || myWidth > reqWidth) {

            // Calculate ratios of myHeight and myWidth to the requested myHeight and myWidth
            if (myWidth > myHeight) {
                inSampleSize = Math.round((float) myHeight / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) myWidth / (float) reqWidth);
            }
        }
        return inSampleSize;
    }

    /**
     * Replaces the list reference and redraws the views.
     */
    public void refreshImageList(List<CampaignActivity> campaignActivities){
        this.values = campaignActivities;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}

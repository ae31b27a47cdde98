/*
 * Feeds a ListView with one row per ResultSet, filling the noti_list_row layout with an image and
 * three text fields. The ListView asks getCount for the list size, then calls getView for each
 * visible position and hands back rows it already inflated for reuse. getItem and getItemId both
 * return the position itself.
 */
package inc.gb.cp20.repmobile2_3.mb_physiinet.phyziinetRecyclerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.notification.ResultSet;

import java.util.List;

public class ApprovalListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Static, so every instance shares one inflater; each constructor call replaces it with the
     * one from the newest context.
     */
    private static LayoutInflater inflater = null;
    List<ResultSet> resultSet;

    public ApprovalListAdapter(Context context, List<ResultSet> resultSet) {
        this.context = context;
        this.resultSet = resultSet;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return resultSet.size();
    }

    public Object getItem(int arg0) {
        return arg0;
    }

    public long getItemId(int arg0) {
        return arg0;
    }

    public View getView(final int position, View convertView, ViewGroup parent){
        // convertView is non-null when the ListView recycles a row, and only then is inflating
        // skipped; every field below is rewritten, so no earlier row's data stays visible.
        if (convertView == null) {
            // inflate the layout
            convertView = inflater.inflate(R.layout.noti_list_row, null);
        }

        TextView tvTitle = (TextView) convertView.findViewById(R.id.title);
        TextView tvArtist = (TextView) convertView.findViewById(R.id.artist);
        TextView tvTime = (TextView) convertView.findViewById(R.id.duration);
        CircleImageView ivThumb = (CircleImageView) convertView.findViewById(R.id.list_image);
        RelativeLayout relativeLayout = (RelativeLayout) convertView.findViewById(R.id.main_noti_layout);
        ResultSet resultSetObject = resultSet.get(position);

        // Shows profile_img while Glide loads the value of getReqType as the image source, cropped
        // to the centre.
        Glide.with(context).load(resultSetObject.getReqType()).centerCrop().placeholder(R.drawable.profile_img).crossFade().into(ivThumb);

        tvTitle.setText(resultSetObject.getType());
        tvArtist.setText(resultSetObject.getDetails());
        tvTime.setText(resultSetObject.getCrdDate());

        return convertView;
    }
}

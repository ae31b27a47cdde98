/*
 * Binds PhyzzinetDetailsPOJO entries to RecyclerView rows that show a name, details, a time and an
 * attachment icon inside a swipe layout. Every row reports the same view type: the fragment type
 * passed to the constructor. onCreateViewHolder copies that type into the shared Viewtype field,
 * and onBindViewHolder reads it to decide whether the attachment icon may show. Each bind also
 * calls bindDeleteOption on the holder to set its swipe and delete-click listeners again. The
 * constructor gets the database helper and loads two font files from assets into static fields.
 */
package inc.gb.cp20.repmobile2_3.mb_physiinet.phyziinetRecyclerAdapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.mb_physiinet.Models.PhyzzinetDetailsPOJO;

import java.io.File;
import java.util.ArrayList;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public class PhyziinetRecyclerAdapterForAll extends RecyclerView.Adapter<PhyziinetRecyclerAdapterForAll.ItemViewHolder> {

    /**
     * Static, so the fonts loaded by the newest instance are the ones every instance sees.
     */
    public static Typeface robotoMedium, fontAwesomeTypeFace;
    Context micontext;
    ArrayList<PhyzzinetDetailsPOJO> phyzzinetDetailsPOJOsList;
    DatabaseOpenHelper dbHandler;
    /**
     * Returned by getItemViewType for every position, so all rows share one view type.
     */
    int fragmenttypePosition;


    public PhyziinetRecyclerAdapterForAll(Context context, ArrayList<PhyzzinetDetailsPOJO> phyzzinetDetailsPOJOsList, int fragmenttype) {
        micontext = context;
        this.phyzzinetDetailsPOJOsList = phyzzinetDetailsPOJOsList;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        robotoMedium = Typeface.createFromAsset(context.getAssets(), "roboto_medium.ttf");
        fontAwesomeTypeFace = Typeface.createFromAsset(micontext.getAssets(), "fontawesome-webfont.ttf");
        fragmenttypePosition = fragmenttype;
    }

    /**
     * Written in onCreateViewHolder and read in onBindViewHolder; because getItemViewType is
     * constant, it holds fragmenttypePosition once the first holder exists.
     */
    int Viewtype;

    @Override
    public PhyziinetRecyclerAdapterForAll.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.phyziinet_inflate_list_item, viewGroup, false);
        Viewtype = i;
        ItemViewHolder phyzziRcviewHolder = new ItemViewHolder(layoutView, Viewtype);
        return phyzziRcviewHolder;

    }

    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, final int postion) {
        itemViewHolder.bindDeleteOption();
        // Each getter result here and below must be non-null, because toString is called on it
        // before it is joined with the empty string.
        itemViewHolder.drnametext.setText("" + phyzzinetDetailsPOJOsList.get(postion).getCustName().toString());
        itemViewHolder.drdetails.setText("" + phyzzinetDetailsPOJOsList.get(postion).getCustDetails().toString());
        itemViewHolder.timedetails.setText("" + phyzzinetDetailsPOJOsList.get(postion).getDateTime().toString());
        // Both branches are needed because holders are recycled. With Viewtype 1, an item whose
        // isAttachVisible is true shows the icon, and any other case hides it, even if the holder
        // showed it for a previous item.
        if (phyzzinetDetailsPOJOsList.get(postion).isAttachVisible() && Viewtype == 1) {
            itemViewHolder.attachmentImg.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.attachmentImg.setVisibility(View.GONE);
        }
    }


    /**
     * Loads the image file at path with Picasso when the path is non-null and the file exists. For
     * a null path or a missing file it sets profile_img instead. Any exception is printed and the
     * view is left as it was.
     */
    private void loadCustomerProfileImage(ImageView view, String path) {
        try {
            if (path != null) {
                File file = new File(path);
                if (file.exists()) {
                    Picasso.with(micontext).load(file).into(view);
                    return;
                }
            }
            view.setImageResource(R.drawable.profile_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {

        return phyzzinetDetailsPOJOsList.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Ignores position: with a fragment type of 1, every row is type 1 and can show its attachment
     * icon.
     */
    @Override
    public int getItemViewType(int position) {
        return fragmenttypePosition;
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView drnametext, drdetails, timedetails;
        ImageView delete;
        ImageView attachmentImg;
        SwipeLayout phyziiSwipeLayout;
        CircleImageView dr_image;


        public ItemViewHolder(View itemView, int viewType) {
            super(itemView);

            drnametext = (TextView) itemView.findViewById(R.id.phyziinet_drnametextview);
            drdetails = (TextView) itemView.findViewById(R.id.phyziinet_details);
            timedetails = (TextView) itemView.findViewById(R.id.phyziinet_timeview);
            attachmentImg = (ImageView) itemView.findViewById(R.id.phyziinet_attachicon);
            delete = (ImageView) itemView.findViewById(R.id.phyziinet_delete_image);
            phyziiSwipeLayout = (SwipeLayout) itemView.findViewById(R.id.phyziinet_swipeLayout);
            dr_image = (CircleImageView) itemView.findViewById(R.id.dr_image);
            // Starts hidden; onBindViewHolder then sets the visibility for each item.
            attachmentImg.setVisibility(View.GONE);

        }

        /**
         * Runs on every bind, replacing the listeners that the previous bind set on this holder's
         * swipe layout and delete icon.
         */
        public void bindDeleteOption() {

            phyziiSwipeLayout.setOnSwipeListener(new SwipeLayout.OnSwipeListener() {
                @Override
                public void onBeginSwipe(SwipeLayout swipeLayout, boolean moveToRight) {

                }

                @Override
                public void onLeftStickyEdge(SwipeLayout swipeLayout, boolean moveToRight) {
                }

                @Override
                public void onRightStickyEdge(SwipeLayout swipeLayout, boolean moveToRight) {

                }

                @Override
                public void onSwipeClampReached(SwipeLayout swipeLayout, boolean isLeftSwipe) {

                }


            });

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }


    }
}

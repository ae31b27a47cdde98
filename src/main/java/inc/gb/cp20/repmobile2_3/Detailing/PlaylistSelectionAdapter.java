/*
 * Shows pages as thumbnail cards in a RecyclerView for picking pages, binding each card from a
 * HashMap row of page columns. When the constructor's isMultipleSelectionEnable flag is on,
 * tapping a card toggles its "isCardSelected" value. The same tap adds or removes the row in
 * selectedArrayListItem and shows or hides the card's selection marker directly, without a rebind.
 * Callers read the picks back through getSelectedArrayListData, in the order they were tapped.
 * Each card can also open a panel listing reference rows read from the database.
 */
package inc.gb.cp20.repmobile2_3.Detailing;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.io.FilenameUtils;

public class PlaylistSelectionAdapter extends RecyclerView.Adapter<PlaylistSelectionAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<HashMap<String, String>> recyclerDataHashMap;
    private DatabaseOpenHelper databaseOpenHelper;
    private Typeface font;

    private int visBit = 0;
    /**
     * Picked rows in tap order; it holds the same map objects as recyclerDataHashMap.
     */
    private ArrayList<HashMap<String, String>> selectedArrayListItem = new ArrayList<>();
    /**
     * Overwritten by the constructor's isMultipleSelectionEnable; when false, taps change nothing.
     */
    boolean clickEnable = true;

    public PlaylistSelectionAdapter(Context brandsName, ArrayList<HashMap<String, String>> recyclerDataHashMap,
                                    int selectedBrandcount, boolean isMultipleSelectionEnable) {
        this.recyclerDataHashMap = recyclerDataHashMap;
        mContext = brandsName;
        visBit = selectedBrandcount;
        databaseOpenHelper = DatabaseOpenHelper.getDataBaseInstance(mContext);
        this.clickEnable = isMultipleSelectionEnable;

        font = Typeface.createFromAsset(mContext.getAssets(),
                "fontawesome-webfont.ttf");

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.check_playlist_thumbnail, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.PageName.setText(recyclerDataHashMap.get(position).get("TBDPG_COL2"));
        holder.brandName.setText(recyclerDataHashMap.get(position).get("TBDPG_COL11"));

        // The thumbnail path is <filesDir>/<base>/<base>.png, where base is TBDPG_COL1 without its
        // extension; "intro.zip" gives .../intro/intro.png.
        String absolutePath = new File(
                mContext.getFilesDir() + "/"
                        + FilenameUtils.removeExtension(recyclerDataHashMap.get(position).get("TBDPG_COL1")) + "/"
                , FilenameUtils.removeExtension(recyclerDataHashMap.get(position).get("TBDPG_COL1")) + ".png").getAbsolutePath();

        Glide.with(mContext)
                .load(absolutePath)
                .centerCrop()
                .placeholder(R.drawable.page)
                .crossFade()
                .into(holder.PageIcon);

        holder.pageCount.setVisibility(View.GONE);

        holder.pagesCountIcon.setImageResource(R.drawable.deletenew);
        holder.pagesCountIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        holder.fb.setTypeface(font);
        holder.newtag.setText(Utility.getMultiliguialText(mContext, "NEW"));
        // A row lacking TBDPG_COL13 throws and is caught, leaving the tag's visibility unchanged;
        // any value but "1" marks the page new.
        try {
            if (!recyclerDataHashMap.get(position).get("TBDPG_COL13").equals("1")) {
                holder.newtag.setVisibility(View.VISIBLE);
            } else {
                holder.newtag.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (visBit == 1) {
            holder.pagesCountIcon.setVisibility(View.GONE);
        } else {
            holder.pagesCountIcon.setVisibility(View.GONE);
        }
        // Requires "ref" as an integer string in every row; INVISIBLE rather than GONE keeps the
        // badge's space when the count is zero.
        if (Integer.parseInt(recyclerDataHashMap.get(position).get("ref")) > 0) {
            holder.refCountIcon.setVisibility(View.VISIBLE);
            holder.refCount.setVisibility(View.VISIBLE);
            holder.refCount.setText(recyclerDataHashMap.get(position).get("ref"));
        } else {
            holder.refCountIcon.setVisibility(View.INVISIBLE);
            holder.refCount.setVisibility(View.INVISIBLE);
        }

        holder.refCountIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.childScrollView.setVisibility(View.VISIBLE);
                // Cleared before filling so repeated taps don't stack copies of the list.
                holder.layout.removeAllViews();
                holder.fb.setVisibility(View.VISIBLE);
                String refId = recyclerDataHashMap.get(position).get("TBDPS2_COL5");
                // Quotes are doubled so the value cannot break out of the SQL literal
                String q = " Select * from TBDRG where col0='" + (refId == null ? null : refId.replace("'", "''")) + "'";
                String[][] navList = databaseOpenHelper.genericSelect(q, 3);
                int id = 0;
                if (navList != null) {
                    for (int j = 0; j < navList.length; j++) {
                        String str = "";
                        // Labels are padded to two digits up to ten: j=0 gives "01", j=9 gives
                        // "10", and j=10 gives "11".
                        if (j < 10) {
                            if (j == 9)
                                str = "" + (j + 1);
                            else
                                str = "0" + (j + 1);
                        } else {
                            str = "" + (j + 1);
                        }
                        TextView tv = new TextView(mContext);
                        tv.setText(str + " " + navList[j][2]);
                        tv.setTextColor(Color.parseColor("#FFFFFF"));
                        // Sequential ids from 1 let each row sit BELOW the previous row's id.
                        id++;

                        tv.setId(id);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        lp.addRule(RelativeLayout.BELOW, id - 1);
                        lp.setMargins(4, 4, 4, 4);
                        tv.setLayoutParams(lp);
                        holder.layout.addView(tv, lp);
                    }
                }
            }
        });

        holder.fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.childScrollView.setVisibility(View.GONE);
                holder.fb.setVisibility(View.GONE);
            }
        });

        // Set on every bind so a recycled card shows this row's state, not the state of the row it
        // showed before.
        holder.selectedCard.setVisibility("1".equals(recyclerDataHashMap.get(position).get("isCardSelected")) ? View.VISIBLE : View.GONE);

        holder.playlistAdapterItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position is read at tap time rather than taken from the bind, so the toggle
                // hits the current row after removals; when the card has no current row, the tap
                // is ignored.
                int pos = holder.getAdapterPosition();
                if (clickEnable && pos != RecyclerView.NO_POSITION) {
                    // Each row must hold "isCardSelected", and only "0" counts as unselected; only
                    // this card's marker changes, since no other card shows anything that depends
                    // on the selection.
                    if (recyclerDataHashMap.get(pos).get("isCardSelected").equalsIgnoreCase("0")) {
                        recyclerDataHashMap.get(pos).put("isCardSelected", "1");
                        selectedArrayListItem.add(recyclerDataHashMap.get(pos));
                        holder.selectedCard.setVisibility(View.VISIBLE);
                    } else {
                        selectedArrayListItem.remove(recyclerDataHashMap.get(pos));
                        recyclerDataHashMap.get(pos).put("isCardSelected", "0");
                        holder.selectedCard.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        if (recyclerDataHashMap != null) {
            return recyclerDataHashMap.size();
        }
        return 0;
    }

    /**
     * Replaces the rows and rebinds all cards; selectedArrayListItem is left as it is.
     */
    public void refreshBrandPageList(ArrayList<HashMap<String, String>> recyclerDataHashMap) {
        this.recyclerDataHashMap = recyclerDataHashMap;
        notifyDataSetChanged();
    }

    /**
     * Animates only this row out; selectedArrayListItem is not touched, so a picked row that is
     * removed stays in it.
     */
    public void remove(int position) {
        recyclerDataHashMap.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<HashMap<String, String>> getSelectedArrayListData() {
        return selectedArrayListItem;
    }


    /**
     * Views of one check_playlist_thumbnail card, found once per inflation.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView PageName, pageCount, refCount, newtag, fb, brandName;
        ImageView PageIcon, pagesCountIcon, refCountIcon, custom, selectedCard;
        RelativeLayout layout;
        ScrollView childScrollView;
        ConstraintLayout playlistAdapterItem;

        public MyViewHolder(View view) {
            super(view);
            playlistAdapterItem = view.findViewById(R.id.playlist_adapter_item);
            PageName = view.findViewById(R.id.title);
            PageIcon = view.findViewById(R.id.bandimage);
            selectedCard = view.findViewById(R.id.selected_card);
            pageCount = view.findViewById(R.id.pagecount);
            pagesCountIcon = view.findViewById(R.id.page);
            custom = view.findViewById(R.id.custom);
            refCountIcon = view.findViewById(R.id.ref);
            refCount = view.findViewById(R.id.refcount);
            layout = view.findViewById(R.id.layoutsc);
            childScrollView = view.findViewById(R.id.childScroll);
            newtag = view.findViewById(R.id.newtag);
            fb = view.findViewById(R.id.close);
            brandName = view.findViewById(R.id.brand_name);
        }
    }
}

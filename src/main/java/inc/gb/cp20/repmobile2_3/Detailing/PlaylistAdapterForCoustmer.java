/*
 * Shows playlist pages as thumbnail cards in a RecyclerView, binding each card from a HashMap row
 * of page columns. Cards can optionally be tapped to build an ordered selection, and deleted after
 * a confirmation dialog. The constructor fixes which features are on through four flags, and
 * onBindViewHolder reads them on each bind. Selection state lives in two places that must agree:
 * the row's "isCardSelected" value and finalPlaylistArrayList, which keeps the selected rows in
 * tap order and drives the sequence numbers on the cards. Deletion runs from the card's delete
 * icon through showAlertForDelete to remove, which tells the hosting EditPlaylistActivity through
 * PlaylistDeleteInterface.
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
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.io.FilenameUtils;

public class PlaylistAdapterForCoustmer extends RecyclerView.Adapter<PlaylistAdapterForCoustmer.MyViewHolder> {
    /**
     * Rows of the list; each is a map keyed by column name (TBDPG_COL1, TBDPG_COL2, "ref",
     * "isCardSelected" and others read in onBindViewHolder), replaced whole by
     * refreshBrandPageList.
     */
    public ArrayList<HashMap<String, String>> recyclerDataHashMap;
    private Context mContext;
    private DatabaseOpenHelper databaseOpenHelper;
    private Typeface font;

    private int visBit = 0;

    /**
     * Selected rows in the order they were tapped; it holds the same map objects as
     * recyclerDataHashMap, and a card's sequence number is its index here plus one.
     */
    private ArrayList<HashMap<String, String>> finalPlaylistArrayList = new ArrayList<>();
    PlaylistDeleteInterface playlistDeleteInterface;

    /**
     * Feature switches fixed at construction: tap-order numbers, tap-to-select, stored playlist
     * sequence numbers, and the delete icon.
     */
    boolean isCountVisible = false;
    boolean clickEnable = false;
    boolean playlistSequenceVisible = false;
    boolean isDeleteVisible = false;

    public PlaylistAdapterForCoustmer(Context brandsName, ArrayList<HashMap<String, String>> recyclerDataHashMap,
                                      int selectedBrandcount, boolean isCountVisible, boolean isClickEnable, boolean IsPlaylisSequenceNumberVisible, boolean isDeleteAdded) {
        this.recyclerDataHashMap = recyclerDataHashMap;
        mContext = brandsName;
        visBit = selectedBrandcount;
        databaseOpenHelper = DatabaseOpenHelper.getDataBaseInstance(mContext);

        // Loaded once per adapter and applied to fb on every bind; tapping fb hides the reference
        // panel.
        font = Typeface.createFromAsset(mContext.getAssets(),
                "fontawesome-webfont.ttf");
        this.isCountVisible = isCountVisible;

        this.clickEnable = isClickEnable;
        this.playlistSequenceVisible = IsPlaylisSequenceNumberVisible;

        this.isDeleteVisible = isDeleteAdded;

        // Only this host receives the delete callback; remove() calls through
        // playlistDeleteInterface, so deletion must run with an EditPlaylistActivity as the
        // context.
        if (mContext instanceof EditPlaylistActivity) {
            playlistDeleteInterface = (PlaylistDeleteInterface) mContext;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.playlist_thumbnail, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.PageName.setText(recyclerDataHashMap.get(position).get("TBDPG_COL2"));
        holder.brandName.setText(recyclerDataHashMap.get(position).get("TBDPG_COL11"));

        // The thumbnail sits in a folder named after the page file without its extension, as a
        // .png with the same base name; for TBDPG_COL1 "intro.zip" that is
        // <filesDir>/intro/intro.png.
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
        // A row without TBDPG_COL13 throws here, and the catch keeps the bind going with the tag's
        // visibility left as it was; any value other than "1" marks the page new.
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
        // Every row must carry "ref" as an integer string; a positive count shows the reference
        // badge, otherwise INVISIBLE hides it but keeps its layout space.
        if (Integer.parseInt(recyclerDataHashMap.get(position).get("ref")) > 0) {
            holder.refCountIcon.setVisibility(View.VISIBLE);
            holder.refCount.setVisibility(View.VISIBLE);
            holder.refCount.setText(recyclerDataHashMap.get(position).get("ref"));
        } else {
            holder.refCountIcon.setVisibility(View.INVISIBLE);
            holder.refCount.setVisibility(View.INVISIBLE);
        }

        // Tapping the badge opens this card's reference panel and fills it from TBDRG rows whose
        // col0 matches the row's TBDPS2_COL5.
        holder.refCountIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.childScrollView.setVisibility(View.VISIBLE);
                // Cleared first so reopening the panel replaces the list instead of appending a
                // second copy.
                holder.layout.removeAllViews();
                holder.fb.setVisibility(View.VISIBLE);
                String refId = recyclerDataHashMap.get(position).get("TBDPS2_COL5");
                // Quotes are doubled so the value cannot break out of the SQL literal
                String q = " Select * from TBDRG where col0='" + (refId == null ? null : refId.replace("'", "''")) + "'";
                // The third column of each returned row is used as the label; a null result leaves
                // the panel empty.
                String[][] navList = databaseOpenHelper.genericSelect(q, 3);
                int id = 0;
                if (navList != null) {
                    for (int j = 0; j < navList.length; j++) {
                        String str = "";
                        // Numbers are padded to two digits up to ten: j=0 gives "01", j=8 gives
                        // "09", j=9 gives "10", and j=12 gives "13".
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
                        // Ids run 1, 2, 3 and so on, so each row can be placed BELOW the id of the
                        // row before it, stacking them in query order.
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

        // Closing hides both the panel and this control; the rows stay until the next open clears
        // them.
        holder.fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.childScrollView.setVisibility(View.GONE);
                holder.fb.setVisibility(View.GONE);
            }
        });

        // Taps toggle selection only when clickEnable is set; deselecting removes the row from the
        // order, so later picks move up one place.
        holder.playlistAdapterItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (clickEnable) {

                    // Each row must already hold "isCardSelected"; only "0" counts as unselected,
                    // and any other value is treated as selected.
                    if (recyclerDataHashMap.get(position).get("isCardSelected").equalsIgnoreCase("0")) {
                        recyclerDataHashMap.get(position).put("isCardSelected", "1");
                        finalPlaylistArrayList.add(recyclerDataHashMap.get(position));
                    } else {
                        recyclerDataHashMap.get(position).put("isCardSelected", "0");
                        finalPlaylistArrayList.remove(recyclerDataHashMap.get(position));
                    }
                    // A full rebind is needed because one tap can change the sequence number on
                    // every selected card, not just this one.
                    notifyDataSetChanged();
                }

            }
        });

        // Shows the tap-order number: select A and then B and they show 1 and 2; deselect A and B
        // is rebound to show 1.
        if (isCountVisible && recyclerDataHashMap.get(position).get("isCardSelected").equalsIgnoreCase("1")) {

            holder.pageSequenceCount.setText(String.valueOf(finalPlaylistArrayList.indexOf(recyclerDataHashMap.get(position)) + 1));
            holder.pageSequenceCount.setVisibility(View.VISIBLE);
        } else {
            holder.pageSequenceCount.setVisibility(View.GONE);
        }

        // Runs after the count block, so a positive stored sequence in TBDPS2_COL2 replaces the
        // tap-order number on the same label; a null or empty value is skipped, and a non-empty
        // one must parse as an int.
        if (playlistSequenceVisible && recyclerDataHashMap.get(position).get("TBDPS2_COL2") != null && !recyclerDataHashMap.get(position).get("TBDPS2_COL2").equalsIgnoreCase("") && Integer.parseInt(recyclerDataHashMap.get(position).get("TBDPS2_COL2")) > 0) {
            holder.pageSequenceCount.setVisibility(View.VISIBLE);
            holder.pageSequenceCount.setText(recyclerDataHashMap.get(position).get("TBDPS2_COL2"));
        }
        if (isDeleteVisible) {
            holder.deletePlaylist.setVisibility(View.VISIBLE);
        } else {
            holder.deletePlaylist.setVisibility(View.GONE);
        }
        // The delete_label view mirrors the delete icon's visibility.
        holder.itemView.findViewById(R.id.delete_label).setVisibility(holder.deletePlaylist.getVisibility());

        // The delete icon asks for confirmation before the row is removed.
        holder.deletePlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAlertForDelete(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no cards.
        if (recyclerDataHashMap != null) {
            return recyclerDataHashMap.size();
        }
        return 0;
    }

    /**
     * Swaps in a new row list and rebinds everything; finalPlaylistArrayList is kept as it is.
     */
    public void refreshBrandPageList(ArrayList<HashMap<String, String>> recyclerDataHashMap) {
        this.recyclerDataHashMap = recyclerDataHashMap;
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // The row leaves the selection first, while it can still be fetched by position, then
        // leaves the list; the host is told with true, and the full rebind refreshes each card's
        // captured position and the sequence numbers.
        finalPlaylistArrayList.remove(recyclerDataHashMap.get(position));
        recyclerDataHashMap.remove(position);
        playlistDeleteInterface.onPlayIconClick(true);
        notifyDataSetChanged();
    }

    /**
     * Returns the live selection list in tap order, not a copy.
     */
    public ArrayList<HashMap<String, String>> getSelectedPLayListData() {
        return finalPlaylistArrayList;
    }

    public ArrayList<HashMap<String, String>> getRecyclerDataHashMap() {
        return recyclerDataHashMap;
    }

    /**
     * Holds the views of one playlist_thumbnail card, looked up once when the card is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView PageName, pageCount, refCount, newtag, fb, brandName;
        ImageView PageIcon, pagesCountIcon, refCountIcon, deletePlaylist;
        RelativeLayout layout;
        ScrollView childScrollView;
        ConstraintLayout playlistAdapterItem;
        TextView pageSequenceCount;

        public MyViewHolder(View view) {
            super(view);
            pageSequenceCount = view.findViewById(R.id.page_sequence_count);
            playlistAdapterItem = view.findViewById(R.id.playlist_adapter_item);
            PageName = view.findViewById(R.id.title);
            PageIcon = view.findViewById(R.id.bandimage);
            pageCount = view.findViewById(R.id.pagecount);
            pagesCountIcon = view.findViewById(R.id.page);
            refCountIcon = view.findViewById(R.id.ref);
            refCount = view.findViewById(R.id.refcount);
            layout = view.findViewById(R.id.layoutsc);
            childScrollView = view.findViewById(R.id.childScroll);
            newtag = view.findViewById(R.id.newtag);
            fb = view.findViewById(R.id.close);
            brandName = view.findViewById(R.id.brand_name);
            deletePlaylist = view.findViewById(R.id.delete);
        }
    }

    /**
     * Both buttons close the dialog; only Yes goes on to remove(position), using the position the
     * card had when it was bound.
     */
    private void showAlertForDelete(int position) {
        SweetAlertDialog pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText(Utility.getMultiliguialText(mContext, "Are you sure you want to delete?"))
                .setCancelText(Utility.getMultiliguialText(mContext, "No"))
                .setConfirmText(Utility.getMultiliguialText(mContext, "Yes"))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                        remove(position);
                    }
                });
        pDialog.show();
    }

}

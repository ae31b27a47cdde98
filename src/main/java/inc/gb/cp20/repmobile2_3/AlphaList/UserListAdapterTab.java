/*
 * Binds a Vector of DrList_POJO rows into an AdapterView. Rows whose COL14 is exactly one
 * character render as section headings, and all others render as customer rows with name,
 * location, class and specialty text, badges and a profile image read from app storage. The
 * ListURI value picks the row controls: 47 shows a trash action and a selection checkbox, 46 a
 * move action, and any other value a three-dot menu. Clicks are forwarded to the context cast to
 * AlphaListActivity, and a row click also writes the tapped item's details into static fields and
 * ContainerWithGestureLHS.mPosi. Selection is kept both in each item's selected flag and in
 * selectedItemsList, which the constructor seeds for type 47 and checkbox clicks change.
 */
package inc.gb.cp20.repmobile2_3.AlphaList;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Detailing.ContainerWithGestureLHS;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.adapters.UserListAdapter;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.DrList_POJO;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.ListItemIsChecked;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

public class UserListAdapterTab extends BaseAdapter {

    /**
     * The log tag is taken from UserListAdapter's class name, so log lines from this adapter
     * appear under that name.
     */
    private static final String TAG = UserListAdapter.class.getName();

    Context context;
    private Vector<DrList_POJO> items;
    /**
     * headerview lets one-character COL14 rows show a heading; isMatrixBlocked keeps the checkbox
     * layout from being shown and makes selected items render unchecked.
     */
    boolean headerview, play_icon, tick_icon, isMatrixBlocked;
    Typeface font;
    DatabaseOpenHelper dbHandler;
    /**
     * Passed unchanged as the third argument of onItemListClick.
     */
    int index;
    /**
     * In list type 47, the row whose COL0 equals this id is shown checked and disabled, with its
     * delete action hidden.
     */
    String customer_id;
    int whiteColor;
    int headerColor;
    /**
     * Items currently ticked; the checkbox listener keeps it in step with each item's selected
     * flag.
     */
    public Vector<DrList_POJO> selectedItemsList;
    /**
     * Static, so the values are shared by all instances and hold whatever the latest row click
     * stored.
     */
    public static String dr_name = "";
    public static String dr_desg = "";
    public static String dr_code = "";
    public ArrayList<ListItemIsChecked> checkedList = new ArrayList<ListItemIsChecked>();
    /**
     * For non-rep users, getView only sets class and specialty text when this is true; it defaults
     * to false.
     */
    boolean isListFromserver = false;
    /**
     * Holds the ListURI constructor argument; 47 and 46 select row controls, and any other value
     * shows the menu dot.
     */
    int ListType;

    /**
     * Cached once here, while getView asks dbHandler.isRep() again for every row.
     */
    private boolean isRep = true;

    private String inernalStoragePath;

    /**
     * The vector is stored by reference, so changes made by the caller or by this adapter are seen
     * by both. Typeface.createFromAsset throws if the font asset is missing.
     */
    public UserListAdapterTab(Vector<DrList_POJO> itemDataList, Context context, boolean headerview, boolean play_icon, boolean tick_icon, int index, int ListURI, String CustomerId, boolean isMatrixBlocked) {
        Log.i(TAG,TAG);
        this.items = itemDataList;
        this.selectedItemsList = new Vector<>();
        this.context = context;
        this.headerview = headerview;
        this.play_icon = play_icon;
        this.tick_icon = tick_icon;
        font = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        this.index = index;
        this.ListType = ListURI;
        this.customer_id = CustomerId;
        whiteColor = Color.parseColor("#FFFFFF");
        headerColor = Color.parseColor("#21bfd0");
        isRep = dbHandler.isRep();
        // Only type 47 seeds the selection from the items' flags; for other types
        // selectedItemsList starts empty.
        if (ListURI == 47) {
            addDataToCheckedList();
        }

        inernalStoragePath = context.getFilesDir() + "/";
        this.isMatrixBlocked = isMatrixBlocked;
    }

    /**
     * Rebuilds the selection from scratch in list order; for items A (selected), B, C (selected)
     * the result is [A, C].
     */
    private void addDataToCheckedList() {
        selectedItemsList.clear();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected()) {
                selectedItemsList.add(items.get(i));
            }
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        // View-holder pattern: inflate and find the child views once per new row, keep them in the
        // tag, and reuse them when the row is recycled.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item_alphabates, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.drnametextview);

            holder.CLassTV = (TextView) convertView.findViewById(R.id.drclasstextview);
            holder.spcTV = (TextView) convertView.findViewById(R.id.drspcltextview);
            holder.menudot = (TextView) convertView.findViewById(R.id.threedot_menu);
            holder.mdrlocationtextview = (TextView) convertView.findViewById(R.id.drlocationtextview);
            holder.drimageview = (CircleImageView) convertView.findViewById(R.id.dr_image);
            holder.headingTV = (TextView) convertView.findViewById(R.id.headingTV);
            holder.nameLL = (RelativeLayout) convertView.findViewById(R.id.detail_area);
            holder.delete_move = (TextView) convertView.findViewById(R.id.delete_move);
            holder.checkBoxAddCustomer = (CheckBox) convertView.findViewById(R.id.checked);
            holder.checkedLayout = (RelativeLayout) convertView.findViewById(R.id.drcheckedboxlayout);
            holder.noplayImageView = (ImageView) convertView.findViewById(R.id.noplaylist);
            holder.imgConsent = (ImageView) convertView.findViewById(R.id.imgConsent);
            holder.mslCountTextView = (TextView) convertView.findViewById(R.id.mslcounttestview);
            // Applies the icon font so the trash or move string set later on delete_move, and the
            // menu dot text, are drawn with it.
            holder.delete_move.setTypeface(font);
            holder.menudot.setTypeface(font);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The tag must follow the current item, also on recycled rows
        holder.checkBoxAddCustomer.setTag(items.get(position).getCOL0());

        if (position < items.size()) {
            DrList_POJO mastersObjectTab = items.get(position);
            // A COL14 of exactly one character, for example "A", marks a heading row; "" or "Ab"
            // marks a customer row. COL14 must be non-null for any non-null item.
            if (mastersObjectTab != null && mastersObjectTab.getCOL14().length() == 1) {
                holder.nameLL.setVisibility(View.GONE);
                if (headerview) {
                    // Type 47 hides headings even when headerview is on.
                    if (ListType == 47) {
                        holder.headingTV.setVisibility(View.GONE);
                    } else {
                        holder.headingTV.setVisibility(View.VISIBLE);
                        holder.headingTV.setText(mastersObjectTab.getCOL14());
                        holder.headingTV.setTextColor(whiteColor);
                        holder.headingTV.setBackgroundColor(headerColor);
                    }
                } else {
                    holder.headingTV.setVisibility(View.GONE);
                }
                holder.menudot.setVisibility(View.GONE);
            } else {
                switch (ListType) {
                    case 47:
                        holder.menudot.setVisibility(View.GONE);
                        holder.delete_move.setText(context.getResources().getString(R.string.trash));
                        holder.delete_move.setVisibility(View.VISIBLE);
                        // When the matrix is blocked, the checkbox layout is not made visible
                        // here.
                        if (!isMatrixBlocked) {
                            holder.checkedLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 46:
                        holder.menudot.setVisibility(View.GONE);
                        holder.delete_move.setText(context.getResources().getString(R.string.move));
                        holder.delete_move.setVisibility(View.VISIBLE);
                        break;
                    default:
                        holder.delete_move.setVisibility(View.GONE);
                        holder.menudot.setVisibility(View.VISIBLE);
                        break;
                }
                holder.nameLL.setVisibility(View.VISIBLE);
                holder.headingTV.setVisibility(View.GONE);
                holder.name.setText(mastersObjectTab.getCOL1());
                holder.mdrlocationtextview.setText(mastersObjectTab.getLOCATION());
                // Reps see FIELD5 as specialty and COL11 as class. Non-rep rows from the server
                // join them, for example COL11 "A" and FIELD5 "X" give "A, X", and show FIELD9
                // unless it is null or the literal text "null".
                if (dbHandler.isRep()) {
                    holder.spcTV.setText(mastersObjectTab.getFIELD5());
                    holder.CLassTV.setText(mastersObjectTab.getCOL11());

                } else if (isListFromserver) {
                    holder.CLassTV.setText(mastersObjectTab.getCOL11() + ", " +
                            mastersObjectTab.getFIELD5());
                    if (mastersObjectTab.getFIELD9() != null && !mastersObjectTab.getFIELD9().equalsIgnoreCase("null"))
                        holder.spcTV.setText(mastersObjectTab.getFIELD9());
                    else
                        holder.spcTV.setText("");
                }
                // The no-play badge is shown when COL15 is "0", except in types 46 and 47, where
                // its visibility is left as it was.
                if (mastersObjectTab.getCOL15() != null && mastersObjectTab.getCOL15().equals("0")) {
                    if (ListType != 46 && ListType != 47) {
                        holder.noplayImageView.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.noplayImageView.setVisibility(View.GONE);
                }
                // The consent badge needs a value that is non-null, not "0" and not empty; types
                // 46 and 47 again leave its visibility untouched.
                if (mastersObjectTab.getConsentValue() != null && !mastersObjectTab.getConsentValue().equals("0")
                        && !mastersObjectTab.getConsentValue().equals("")) {
                    if (ListType != 46 && ListType != 47) {
                        holder.imgConsent.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.imgConsent.setVisibility(View.GONE);
                }
                // The name view's parent must be a RelativeLayout, otherwise this cast throws
                // ClassCastException.
                RelativeLayout parentLayout = (RelativeLayout) holder.name.getParent();
                parentLayout.setFocusable(true);
                parentLayout.setSelected(true);

            }

            // Type 47 rows with a non-empty COL0 take one of three checkbox states: the own
            // customer is fixed on, selected items are on unless the matrix is blocked, and
            // everything else is off and enabled.
            if (ListType == 47 && !mastersObjectTab.getCOL0().equals("")) {
                if (!isMatrixBlocked) {
                    holder.checkedLayout.setVisibility(View.VISIBLE);
                }
                if (mastersObjectTab.getCOL0().equals(customer_id)) {
                    holder.delete_move.setVisibility(View.GONE);
                    holder.checkBoxAddCustomer.setChecked(true);
                    holder.checkBoxAddCustomer.setEnabled(false);
                } else if (mastersObjectTab.isSelected() && !isMatrixBlocked) {
                    holder.checkBoxAddCustomer.setChecked(true);
                    holder.checkBoxAddCustomer.setEnabled(true);
                } else {
                    holder.checkBoxAddCustomer.setChecked(false);
                    holder.checkBoxAddCustomer.setEnabled(true);
                }
            } else
                holder.checkedLayout.setVisibility(View.GONE);

            // The MSL count shows when FIELD8 has non-blank text; INVISIBLE keeps its space so the
            // row layout does not shift.
            if (mastersObjectTab.getFIELD8() != null && !mastersObjectTab.getFIELD8().trim().equalsIgnoreCase("")) {
                holder.mslCountTextView.setText(mastersObjectTab.getFIELD8());
                holder.mslCountTextView.setVisibility(View.VISIBLE);
            } else {
                holder.mslCountTextView.setVisibility(View.INVISIBLE);
            }

            // Path is files dir + "/TBPROFILEDATA/" + CLIENTID pref + "_" + COL0 + ".png"; for
            // client "7" and COL0 "15" the name is 7_15.png.
            String imagePath = context.getFilesDir().getAbsolutePath() + "/TBPROFILEDATA/" + Utility.getSharedPref(context, "CLIENTID", "") + "_" + mastersObjectTab.getCOL0() + ".png";
            Log.d("UserListAdapterPcode==>", imagePath);
            loadCustomerProfileImage(holder.drimageview, imagePath);
        }

        // Listeners are set again on every bind, so a recycled row acts on its current position.
        // Each static field is only overwritten when its source value is non-null; otherwise it
        // keeps the earlier value.
        holder.nameLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AlphaListActivity) context).onItemListClick(items.get(position), v, index);
                ContainerWithGestureLHS.mPosi = position;

                if (items.get(position).getCOL1() != null) {
                    dr_name = items.get(position).getCOL1().trim();
                }
                if (items.get(position).getCOL11() != null) {
                    dr_desg = items.get(position).getCOL11().trim();
                }
                if (items.get(position).getFIELD5() != null) {

                    dr_code = items.get(position).getFIELD5().trim();
                }

            }
        });

        // Only type 47 forwards this tap; the type 46 move action does nothing here.
        holder.delete_move.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ListType == 47) {
                    ((AlphaListActivity) context).onItemListMenuClick(items.get(position), v);
                }

            }
        });

        holder.menudot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ((AlphaListActivity) context).onItemListMenuClick(items.get(position), v);
            }
        });

        // The toggle follows the item's selected flag, not the checkbox's own state, and
        // setChecked replaces the state the click just toggled. Deselecting removes selection
        // entries whose COL0 matches the tag, ignoring case, and selecting appends the item.
        holder.checkBoxAddCustomer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tag is the item's COL0, set while binding.
                String checkedTag = ((CheckBox) v).getTag().toString();
                if (items.get(position).isSelected()) {
                    holder.checkBoxAddCustomer.setChecked(false);
                    for (int i = 0; i < selectedItemsList.size(); i++) {
                        if (checkedTag.equalsIgnoreCase(selectedItemsList.get(i).getCOL0())) {
                            selectedItemsList.remove(i);
                            items.get(position).setSelected(false);

                        }
                    }
                } else {
                    holder.checkBoxAddCustomer.setChecked(true);
                    selectedItemsList.add(items.get(position));
                    items.get(position).setSelected(true);
                }
            }
        });

        return convertView;
    }

    /**
     * Takes effect for rows bound after the call.
     */
    public void setIsListfromserver(boolean isListfromserver) {
        this.isListFromserver = isListfromserver;
    }

    /**
     * Returns the live vector, so the caller sees later changes and can change the selection.
     */
    public Vector<DrList_POJO> getSelectedItemsList() {
        return selectedItemsList;
    }

    private static class ViewHolder {
        TextView name, CLassTV, spcTV, headingTV, delete_move, menudot, mdrlocationtextview, mslCountTextView;
        CircleImageView drimageview;
        RelativeLayout nameLL, checkedLayout;
        ImageView noplayImageView, imgConsent;
        CheckBox checkBoxAddCustomer;
    }

    @Override
    public int getCount() {

        // Heading rows count as items too.
        return items.size();
    }

    public Vector<DrList_POJO> getItemslist() {
        return this.items;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items move.
        return position;
    }

    /**
     * An existing file is loaded with MemoryPolicy.NO_CACHE, so Picasso does not serve it from its
     * memory cache and a replaced image on disk shows on the next bind. Any exception is printed
     * and swallowed, leaving the view as it was.
     */
    private void loadCustomerProfileImage(ImageView imageview, String imagePath) {
        try {

            boolean isImageCached = false;

            if (imagePath != null) {

                File imagefile = new File(imagePath);
                if (imagefile.exists()) {
                    isImageCached = true;
                    Picasso.with(context)
                            .load(imagefile)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .into(imageview);
                }
            }

            // A null path or a missing file falls back to the profile_img drawable.
            if (!isImageCached) {
                Picasso.with(context)
                        .load(R.drawable.profile_img)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(imageview);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

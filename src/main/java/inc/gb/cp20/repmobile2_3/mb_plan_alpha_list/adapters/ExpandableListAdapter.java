/*
 * Backs an ExpandableListView in which each group is a plan day (VerticalParent) and each child is
 * one TBPLAN visit on that day. Group rows show the header, a zero-padded child count and a
 * date-action icon; that icon also depends on the most recent day-ended row in TXNDAYACTIVITY.
 * Child rows pull meeting times, profile images, status ticks and a six-box colour strip from the
 * database, from files, and from a map that ListOfTbeas builds once. listStateName is what the
 * list displays, and originalList is the snapshot that filterData narrows from; fullChildLists
 * lets an empty filter restore every trimmed child list. Clicks go out through the interfaces
 * handed to the constructors, and the date popup menu is built from database menu rows.
 */
package inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.adapters;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBEAS;
import inc.gb.cp20.repmobile2_3.Models.TBPLAN;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.interfaces.SkipRescheduleDialogInterface;
import inc.gb.cp20.repmobile2_3.mb_dialog_to_activities.LeaveReportingAct;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.listeners.BurgerMenuItemClickListener;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.listeners.ExpandableListBurgerInterface;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.listeners.ExpandableListInterface;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.VerticalParent;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.common.DBData;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.SIO;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;
import inc.gb.cp20.repmobile2_3.ztest.SingleListview;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * Both group and child rows use the same ViewHolder type, so every view binding reads and writes
 * shared adapter state such as the click timestamp, the cover date and the colour-box map.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Used for inflation, assets, database access and starting activities. The second constructor
     * also casts it to BurgerMenuItemClickListener, so under that constructor it must be an
     * activity that implements that interface.
     */
    private Context mContext;
    /**
     * Every count and view reads this list. It starts as the same reference the caller passed in,
     * so filterData's clear and refill change the caller's list in place until refreshList swaps
     * in another list.
     */
    public ArrayList<VerticalParent> listStateName;
    // flag to decide the view of fragment
    private boolean isRep = true;
    /**
     * Read from setup flag "176394". When true, a click on the date menu first asks the database
     * whether a previous draft exists and shows a warning instead of the popup if one does.
     */
    boolean isSequenctial = false;
    /**
     * A shallow copy of the groups taken at construction. filterData always rebuilds the visible
     * list from it, so groups added only through refreshList never take part in filtering.
     */
    public ArrayList<VerticalParent> originalList;
    private DatabaseOpenHelper dbHandler;
    /**
     * Loaded from assets once per adapter and reused on every bind: medium for group rows, bold
     * for names, regular for the subtitle lines.
     */
    public Typeface robotoMedium, robotoBold, robotoRegular;
    /**
     * Icon font for the child menu text. Only the second constructor loads it; under the first it
     * stays null and the menu text keeps its default typeface.
     */
    Typeface font;
    /**
     * Time in milliseconds of the last accepted child-card click. It lives on the adapter rather
     * than on each row, so the 4-second guard covers all cards together.
     */
    long rowReportClicked = 0;
    /**
     * Set only by the second constructor. While it is null, items picked in the date popup are
     * ignored.
     */
    BurgerMenuItemClickListener burgerMenuItemClickListener;
    ExpandableListBurgerInterface expandableListBurgerInterface;
    ExpandableListInterface expandableListInterface;
    /**
     * getdateFocus leaves out the group positions held here when it counts the child rows of
     * expanded groups.
     */
    List<Integer> listInteger;
    /**
     * Maps PCODE to its colour-box rows in query order. ListOfTbeas fills it and
     * showEasProfileScreen reads it.
     */
    HashMap<String, ArrayList<TBEAS>> TbeasHashMap = new HashMap<>();
    /**
     * TBSETUP rows for PRMCODE '500109'. The first row's PRMVALUE is a comma-separated list of
     * PTYPE keys whose children show the colour-box strip. It stays empty under the first
     * constructor, so that strip is always hidden there.
     */
    ArrayList<HashMap<String, String>> easPtypeFromSetup = new ArrayList<>();
    HashMap<String, HashMap<String, String>> tbBacklogmHashmap;
    private SkipRescheduleDialogInterface skipRescheduleDialogInterface;
    private ExpandableListView expListView;
    private String inernalStoragePath;
    /**
     * cvrDate after Utility.dateconverter with the two patterns used in ListOfTbeas. It is
     * embedded as the reference date in that query's JulianDay arithmetic.
     */
    private String getCvrDate;
    /**
     * cvrDate is the sixth caret-separated field read by checkConfigOrNot. userEmail comes from
     * the first active row of TXNZOOMDETAILS and keeps its last value between binds when later
     * rows give no email.
     */
    String cvrDate, userEmail;
    // Full child lists of groups whose children were narrowed by filterData.
    private final IdentityHashMap<VerticalParent, List<TBPLAN>> fullChildLists = new IdentityHashMap<>();

    /**
     * Lighter setup. It loads no icon font, casts no menu listener, loads no setup list and builds
     * no colour-box map, so the strip stays hidden and date-popup selections do nothing. cvrDate
     * is still filled later, because zoomMeetingDataFromDb calls checkConfigOrNot on each child
     * bind.
     */
    public ExpandableListAdapter(Context mContext, ArrayList<VerticalParent> listDataHeader,
                                 ExpandableListBurgerInterface expandableListBurgerInterface,
                                 ExpandableListInterface expandableListInterface, ExpandableListView expListView,
                                 SkipRescheduleDialogInterface skipRescheduleDialogInterface) {
        this.mContext = mContext;
        this.listStateName = listDataHeader;
        this.expandableListBurgerInterface = expandableListBurgerInterface;
        this.expandableListInterface = expandableListInterface;
        this.expListView = expListView;
        this.skipRescheduleDialogInterface = skipRescheduleDialogInterface;
        listInteger = new ArrayList<>();
        originalList = new ArrayList<>();
        // A null header list leaves originalList empty, so filtering then finds nothing to show.
        if (listDataHeader != null)
            originalList.addAll(listDataHeader);

        dbHandler = DatabaseOpenHelper.getDataBaseInstance(this.mContext);

        // get internal storage path
        inernalStoragePath = this.mContext.getFilesDir() + "/";

        robotoMedium = Typeface.createFromAsset(this.mContext.getAssets(), "roboto_medium.ttf");
        robotoBold = Typeface.createFromAsset(this.mContext.getAssets(), "roboto_bold.ttf");
        robotoRegular = Typeface.createFromAsset(this.mContext.getAssets(), "roboto_regular.ttf");

        // isRep picks between the two subtitle layouts in getChildView; see the comment there.
        isRep = dbHandler.isRep();
        isSequenctial = dbHandler.getSetUpFlagFromDB("176394");

    }


    /**
     * Full setup used by screens that handle date-menu actions. It loads the icon font, the setup
     * PTYPE list and the colour-box map, and requires the context to implement
     * BurgerMenuItemClickListener.
     */
    public ExpandableListAdapter(Context mContext, ArrayList<VerticalParent> listDataHeader,
                                 ExpandableListBurgerInterface expandableListBurgerInterface,
                                 ExpandableListInterface expandableListInterface,
                                 SkipRescheduleDialogInterface skipRescheduleDialogInterface,
                                 HashMap<String, HashMap<String, String>> tbBacklogmHashmap) {
        this.mContext = mContext;
        this.listStateName = listDataHeader;
        this.expandableListBurgerInterface = expandableListBurgerInterface;
        this.expandableListInterface = expandableListInterface;
        // The font is loaded only when there is a context, yet the later steps still call through
        // mContext unconditionally.
        if (mContext != null) {
            font = Typeface.createFromAsset(mContext.getAssets(), "fontawesome-webfont.ttf");
        }
        this.skipRescheduleDialogInterface = skipRescheduleDialogInterface;
        originalList = new ArrayList<>();
        if (listDataHeader != null)
            originalList.addAll(listDataHeader);


        listInteger = new ArrayList<>();
        // This cast throws ClassCastException when the context does not implement the listener, so
        // this constructor cannot be used with a plain Context.
        burgerMenuItemClickListener = (BurgerMenuItemClickListener) this.mContext;
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(mContext);

        // get internal storage path
        inernalStoragePath = this.mContext.getFilesDir() + "/";

        robotoMedium = Typeface.createFromAsset(this.mContext.getAssets(), "roboto_medium.ttf");
        robotoBold = Typeface.createFromAsset(this.mContext.getAssets(), "roboto_bold.ttf");
        robotoRegular = Typeface.createFromAsset(this.mContext.getAssets(), "roboto_regular.ttf");

        isRep = dbHandler.isRep();
        isSequenctial = dbHandler.getSetUpFlagFromDB("176394");
        // The first returned row's PRMVALUE drives the colour-box visibility check in
        // getChildView.
        easPtypeFromSetup = dbHandler.getQueryResultInArrayListwhereClause("TBSETUP", "PRMCODE = '500109'");
        this.tbBacklogmHashmap = tbBacklogmHashmap;
        // checkConfigOrNot must run before ListOfTbeas. That query converts cvrDate into its
        // reference date, and without it the date would be unset.
        checkConfigOrNot();
        ListOfTbeas();

    }


    /**
     * Reads from the current child list, which filterData may have narrowed, so child positions
     * refer to filtered rows.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listStateName.get(groupPosition).getChildItemList().get(childPosition);
    }


    /**
     * The child position serves as the id. Ids therefore shift when filtering changes the lists,
     * which matches hasStableIds returning false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Binds one visit row. It loads meeting time, name with suffix, subtitle lines, location,
     * profile image, detailing, consent, reporting and no-playlist icons, then sets click
     * handlers, and last shows the colour-box strip when the setup list allows it.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {


        ExpandableListAdapter.ViewHolder childViewHolder;
        VerticalParent parentList = (VerticalParent) getGroup(groupPosition);
        // Recycled views keep their ViewHolder in the tag, so every visibility and text below must
        // be set on each bind, or values from an earlier row would show.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.new_expandable_list_item, null);
            childViewHolder = new ExpandableListAdapter.ViewHolder(convertView);

            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ExpandableListAdapter.ViewHolder) convertView.getTag();
        }
        final TBPLAN childList = parentList.getChildItemList().get(childPosition);
        // Runs database queries on each child bind, and also sets or hides the meeting-time label
        // on this recycled holder.
        zoomMeetingDataFromDb(childList, childViewHolder, parentList.getPLANDATE());

        // Names that contain "#", or that carry flag "1" or "2", go through getSpannableText,
        // which adds the translated "(UP)" or "(UL)" suffix; all other names are set as plain
        // text.
        if (childList.getLINE1().contains("#") || childList.getUL_UP_FLAG().equals("1") || childList.getUL_UP_FLAG().equals("2")) {
            getSpannableText(childViewHolder.mDrNameTextView, childList.getLINE1(), childList.getUL_UP_FLAG());
        } else {
            childViewHolder.mDrNameTextView.setText(childList.getLINE1());
        }

        // Rep view shows LINE2 and LINE3 on separate lines. Otherwise types other than T and L
        // join LINE2 and LINE3 with a comma, so "Cardio" and "A" give "Cardio, A", and LINE4 moves
        // into the class line.
        if (isRep) {
            childViewHolder.mDrSpclTextView.setText(childList.getLINE2());
            childViewHolder.mDrClassTextView.setText(childList.getLINE3());
        } else {

            if (childList.getPTYPE().equalsIgnoreCase("T") ||
                    childList.getPTYPE().equalsIgnoreCase("L")) {
                childViewHolder.mDrSpclTextView.setText(childList.getLINE2());
                childViewHolder.mDrClassTextView.setText(childList.getLINE3());


            } else {

                childViewHolder.mDrSpclTextView.setText(childList.getLINE2() + ", " + childList.getLINE3());
                // Treats the literal text "null" like a missing LINE4 and blanks the line, so the
                // placeholder never appears on screen.
                if (childList.getLINE4() != null && !childList.getLINE4().equalsIgnoreCase("null"))
                    childViewHolder.mDrClassTextView.setText(childList.getLINE4());
                else
                    childViewHolder.mDrClassTextView.setText("");
            }
        }

        // Leave rows hide the pin but keep its space (INVISIBLE). The check just below runs
        // afterwards, so an empty location always wins with GONE.
        if (childList.getPTYPE().equalsIgnoreCase("L"))
            childViewHolder.locationImageView.setVisibility(View.INVISIBLE);
        else
            childViewHolder.locationImageView.setVisibility(View.VISIBLE);

        childViewHolder.mLocationTextView.setText(childList.getLOCATION());
        if (childViewHolder.mLocationTextView.getText().toString().equalsIgnoreCase(""))
            childViewHolder.locationImageView.setVisibility(View.GONE);

        childViewHolder.mMenuforDrTextView.setTypeface(font);

        // Builds the path filesDir/TBPROFILEDATA/<CLIENTID>_<PCODE>.png; for example client "12"
        // and PCODE "P7" give .../TBPROFILEDATA/12_P7.png.
        String profilePath = mContext.getFilesDir().getAbsolutePath() + "/" + "TBPROFILEDATA" + "/" + Utility.getSharedPref(mContext, "CLIENTID", "") + "_"
                + childList.getPCODE() + ".png";
        loadCustomerProfileImage(childViewHolder.dr_image, profilePath, childList);

        // The profile badge appears only for types other than T and L whose Field6 is "1".
        if (childList.getPTYPE().equalsIgnoreCase("T") ||
                childList.getPTYPE().equalsIgnoreCase("L")) {
            childViewHolder.iconforprofile.setVisibility(View.GONE);
        } else {
            if (childList.getField6().equalsIgnoreCase("1")) {
                childViewHolder.iconforprofile.setVisibility(View.VISIBLE);
            } else {
                childViewHolder.iconforprofile.setVisibility(View.GONE);
            }
        }

        // DET_DONE "0" hides both detailing icons. Otherwise RDET_DONE "1" shows the digital-call
        // icon instead of the plain tick, and any other RDET_DONE value, including null or empty,
        // shows the tick.
        if (childList.getDET_DONE().equals("0")) {
            childViewHolder.mTickDetailingTextView.setVisibility(View.GONE);
            childViewHolder.digitaCallTV.setVisibility(View.GONE);

        } else {
            if (childList.getRDET_DONE() != null && !childList.getRDET_DONE().equalsIgnoreCase("") && childList.getRDET_DONE().equalsIgnoreCase("1")) {
                childViewHolder.digitaCallTV.setVisibility(View.VISIBLE);
                childViewHolder.mTickDetailingTextView.setVisibility(View.GONE);
            } else {
                childViewHolder.mTickDetailingTextView.setVisibility(View.VISIBLE);
                childViewHolder.digitaCallTV.setVisibility(View.GONE);
            }
        }

        if (childList.getConsentValue().equals("0")) {
            childViewHolder.tickforConsent.setVisibility(View.GONE);
        } else {
            childViewHolder.tickforConsent.setVisibility(View.VISIBLE);
        }

        // Icon priority runs in this order: a draft always shows the backlog icon. A finished
        // report on a non-leave row is coloured by ReportSynced, with "1" green, "2" orange and
        // anything else the plain icon. Every other case hides the icon.
        if (childList.getREP_DRAFT().equals("1")) {
            childViewHolder.mTickReportingTextView.setVisibility(View.VISIBLE);
            childViewHolder.mTickReportingTextView.setImageResource(R.drawable.backlog_new_icon);
        } else if (childList.getREP_DONE().equals("1") && !childList.getPTYPE().equalsIgnoreCase("L")) {
            childViewHolder.mTickReportingTextView.setVisibility(View.VISIBLE);
            if (childList.getReportSynced() != null && childList.getReportSynced().equals("1")) {
                childViewHolder.mTickReportingTextView.setImageResource(R.drawable.reported_new_icon_green);
            } else if (childList.getReportSynced() != null && childList.getReportSynced().equals("2")) {
                childViewHolder.mTickReportingTextView.setImageResource(R.drawable.reported_icon_new_orange);
            } else {
                childViewHolder.mTickReportingTextView.setImageResource(R.drawable.reported_new_icon);
            }
        } else {
            childViewHolder.mTickReportingTextView.setVisibility(View.GONE);
        }


        // NP flag Check
        ArrayList<HashMap<String, String>> getNPflagList = new ArrayList<HashMap<String, String>>();
        // When Utility returns null, the empty list stays in place and the no-playlist icon is
        // hidden below.
        if (Utility.getNPflag(parent.getContext()) != null) {
            getNPflagList = Utility.getNPflag(parent.getContext());
        }

        // The no-playlist icon shows only when the NP setup value is exactly "1", PLAYLIST_FLG is
        // "0", the type is neither T nor L, and detailing has not been done.
        if (getNPflagList.size() > 0 && getNPflagList.get(0).get("PRMVALUE").matches("1")) {
            if (childList.getPLAYLIST_FLG() != null) {
                if (childList.getPLAYLIST_FLG().equals("0")) {

                    if (childList.getPTYPE().equalsIgnoreCase("T") ||
                            childList.getPTYPE().equalsIgnoreCase("L") ||
                            childList.getDET_DONE().equals("1")) {
                        childViewHolder.noplayIcon.setVisibility(View.GONE);
                    } else {
                        childViewHolder.noplayIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    childViewHolder.noplayIcon.setVisibility(View.GONE);
                }
            } else {
                childViewHolder.noplayIcon.setVisibility(View.GONE);
            }
        } else {
            childViewHolder.noplayIcon.setVisibility(View.GONE);
        }

        childViewHolder.mslCountTextView.setText(childList.getLINE5());

        if (childList.getPTYPE().equalsIgnoreCase("T") ||
                childList.getPTYPE().equalsIgnoreCase("L")) {
            childViewHolder.btnProfile.setVisibility(View.GONE);
        } else {
            childViewHolder.btnProfile.setVisibility(View.GONE);
        }


        // Listeners are set again on every bind because the holder is recycled. Each closure
        // captures this row's TBPLAN, and the card click receives the group's DT_HEADER.
        childViewHolder.bind(childList);
        childViewHolder.bindChildClick(childList, parentList.getDT_HEADER());
        childViewHolder.mDrNameTextView.setTypeface(robotoBold);
        childViewHolder.mDrSpclTextView.setTypeface(robotoRegular);
        childViewHolder.mDrClassTextView.setTypeface(robotoRegular);
        childViewHolder.mLocationTextView.setTypeface(robotoRegular);
        String PTYPE = "";

        // Builds the setup key. Flag "2" with a non-empty type appends "U", so PTYPE "D" becomes
        // "DU". PRMVALUE "D,DU" then matches, while PRMVALUE "D" alone does not.
        if (childList.getUL_UP_FLAG().equalsIgnoreCase("2")
                && !childList.getPTYPE().isEmpty()) {
            PTYPE = childList.getPTYPE() + "U";
        } else {
            PTYPE = childList.getPTYPE();
        }

        // Matches whole comma-separated elements exactly, with no trimming, so a space after a
        // comma prevents a match.
        if (easPtypeFromSetup.size() > 0 && Arrays.asList(easPtypeFromSetup.get(0).get("PRMVALUE").split(",")).contains(PTYPE)) {
            childViewHolder.eas_layout.setVisibility(View.VISIBLE);
            showEasProfileScreen(childViewHolder, childList);
        } else {
            childViewHolder.eas_layout.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts the current, possibly filtered, child list, so headers show the filtered count.
        return listStateName.get(groupPosition).getChildItemList().size();
    }


    @Override
    public Object getGroup(int groupPosition) {
        return listStateName.get(groupPosition);
    }


    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return super.getCombinedChildId(groupId, childId);
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return super.getCombinedGroupId(groupId);
    }

    @Override
    public int getGroupCount() {
        // Counts only the groups that are currently visible, which after filtering are those with
        // at least one match.
        return listStateName.size();
    }

    /**
     * Binds a day header: its text, the padded child count, the date-menu click, the icon choice,
     * the lock for the last ended day, and the background colour.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ExpandableListAdapter.ViewHolder parentViewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.gb_item_list_app, null);
            parentViewHolder = new ExpandableListAdapter.ViewHolder(convertView);
            convertView.setTag(parentViewHolder);
        } else {
            parentViewHolder = (ExpandableListAdapter.ViewHolder) convertView.getTag();
        }
        VerticalParent parentreportList = (VerticalParent) getGroup(groupPosition);

        parentViewHolder.tv_name.setText(parentreportList.getDT_HEADER());
        // Pads single-digit counts with a zero, so 7 shows "(07)" and 12 shows "(12)".
        if (getChildrenCount(groupPosition) < 10) {
            parentViewHolder.mdaytextview.setText("(" + ("0" + getChildrenCount(groupPosition)) + ")");
        } else {
            parentViewHolder.mdaytextview.setText("(" + getChildrenCount(groupPosition) + ")");
        }
        parentViewHolder.bindDateMenu(parentreportList);
        try {
            // The plus icon needs allowDate together with a non-empty PCODE or any LINE field
            // other than "N". Otherwise a white-lock group shows the lock, and all remaining
            // groups show the checkbox. Any exception leaves whatever icon the recycled view had.
            if (parentreportList.isAllowDate()
                    && (!parentreportList.getPCODE().equalsIgnoreCase("")
                    || !parentreportList.getLINE1().equalsIgnoreCase("N")
                    || !parentreportList.getLINE2().equalsIgnoreCase("N")
                    || !parentreportList.getLINE3().equalsIgnoreCase("N")
                    || !parentreportList.getLINE4().equalsIgnoreCase("N")
                    || !parentreportList.getLINE5().equalsIgnoreCase("N"))) {
                parentViewHolder.mDateMenu.setImageResource(R.drawable.add_plus);
            } else if (parentreportList.isWhiteLock) {
                parentViewHolder.mDateMenu.setImageResource(R.drawable.lock_white);
            } else {
                parentViewHolder.mDateMenu.setImageResource(R.drawable.checkbox_selected_white);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // lock the date of the last ended day
        Cursor c = null;
        // Finds the single most recent day-ended row. ORDER BY rebuilds a sortable date from
        // dd-MM-yyyy text: substr 7,4 gives the year, 4,2 the month and 1,2 the day, joined as
        // yyyy-MM-dd.
        try {
            c = dbHandler.getCusrsor("Select * FROM TXNDAYACTIVITY WHERE DAY_END = '1' " +
                    "ORDER BY date(substr(TXNDATE, 7, 4) || '-' || substr(TXNDATE, 4, 2) || '-' || substr(TXNDATE, 1, 2) ) DESC LIMIT 1");
            if (c != null && c != null) {

                if (c.getCount() > 0) {
                    c.moveToFirst();
                    // Because of LIMIT 1 this loop runs at most once.
                    do {
                        String TXNDATE = c.getString(c.getColumnIndex("TXNDATE"));
                        // When the group's date equals the last ended day, allowDate is cleared on
                        // the model object itself. The date-menu click handler then rejects it
                        // even on later binds.
                        if (TXNDATE != null && TXNDATE.equalsIgnoreCase(parentreportList.getPLANDATE())) {
                            parentreportList.setAllowDate(false);
                            parentViewHolder.mDateMenu.setImageResource(R.drawable.checkbox_selected_white);
                        }
                    } while (c.moveToNext());

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("DATE", "getGroupView: " + e.getMessage());
        } finally {
            // The cursor is closed in finally, so a failed read does not leave it open.
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }


        try {
            // Color.parseColor throws on malformed codes. The empty catch then leaves the recycled
            // view's previous background in place.
            if (parentreportList.getCOLOR_CODE() != null && !parentreportList.getCOLOR_CODE().equals("")) {
                parentViewHolder.headerlayout.setBackgroundColor(Color.parseColor(parentreportList.getCOLOR_CODE()));
            } else {
                parentViewHolder.headerlayout.setBackgroundColor(mContext.getResources().getColor(R.color.phyzii_blue_bg_color));
            }
        } catch (Exception e) {

        }


        parentViewHolder.tv_name.setTypeface(robotoMedium);
        parentViewHolder.mdaytextview.setTypeface(robotoMedium);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    // ViewHolder class to improve the performance of list item load
    class ViewHolder {
        TextView tv_name;
        ImageView mDateMenu;
        LinearLayout addplusLinearLay;
        TextView mdaytextview;
        LinearLayout headerlayout;
        CircleImageView dr_image;
        TextView mDrNameTextView;
        TextView mDrSpclTextView;
        TextView mDrClassTextView;
        TextView mLocationTextView;
        ImageView iconforprofile;
        ImageView tickforConsent;
        ImageView mTickReportingTextView;
        TextView mMenuforDrTextView;
        ImageView locationImageView;
        ImageView mTickDetailingTextView;
        TextView zoomDrMeetingTime;
        ImageView digitaCallTV;
        ImageView noplayIcon;
        TextView btnSkip;
        RelativeLayout swipeLayout;
        RelativeLayout customercardRelativeLayout;
        TextView btnReschedule;
        TextView btnProfile;
        TextView mslCountTextView;
        LinearLayout skipReshLinearLayout;
        TextView firstBoxTextView, secondBoxTextView, thirdBoxTextView, fourthBoxTextView, fifthBoxTextView, sixthBoxTextView;
        LinearLayout eas_layout;

        public ViewHolder(View view) {
            tv_name = (TextView) view.findViewById(R.id.datetextview);
            mDateMenu = (ImageView) view.findViewById(R.id.addplus);
            addplusLinearLay = (LinearLayout) view.findViewById(R.id.adplus_lay);
            mdaytextview = (TextView) view.findViewById(R.id.daytextview);
            headerlayout = (LinearLayout) view.findViewById(R.id.headerlayout);
            dr_image = (CircleImageView) view.findViewById(R.id.dr_image);
            mDrNameTextView = (TextView) view.findViewById(R.id.drnametextview);
            mDrSpclTextView = (TextView) view.findViewById(R.id.drspcltextview);
            mDrClassTextView = (TextView) view.findViewById(R.id.drclasstextview);
            mLocationTextView = (TextView) view.findViewById(R.id.drlocationtextview);
            iconforprofile = (ImageView) view.findViewById(R.id.iconforprofile);
            tickforConsent = (ImageView) view.findViewById(R.id.tickforConsent);
            mTickReportingTextView = (ImageView) view.findViewById(R.id.tickforreporting);
            mMenuforDrTextView = (TextView) view.findViewById(R.id.menufordr);
            locationImageView = (ImageView) view.findViewById(R.id.imgLocation);
            mTickDetailingTextView = (ImageView) view.findViewById(R.id.tickfordet);
            zoomDrMeetingTime = (TextView) view.findViewById(R.id.zoomDrMeetingTime);
            digitaCallTV = (ImageView) view.findViewById(R.id.digitaCallTV);
            noplayIcon = (ImageView) view.findViewById(R.id.noplaylist);
            btnSkip = (TextView) view.findViewById(R.id.btn_skip);
            swipeLayout = (RelativeLayout) view.findViewById(R.id.swipe_layout);
            customercardRelativeLayout = (RelativeLayout) view.findViewById(R.id.customercard);
            btnReschedule = (TextView) view.findViewById(R.id.btn_skip_reschedule);
            btnProfile = (TextView) view.findViewById(R.id.btn_profile);
            mslCountTextView = (TextView) view.findViewById(R.id.mslcounttestview);
            skipReshLinearLayout = (LinearLayout) view.findViewById(R.id.skipReshLinearLayout);
            // Stores the holder as the view tag here as well, so getTag returns it even before the
            // callers set the tag themselves.
            view.setTag(this);
            firstBoxTextView = (TextView) view.findViewById(R.id.firstelementbox);
            secondBoxTextView = (TextView) view.findViewById(R.id.secondelementbox);
            thirdBoxTextView = (TextView) view.findViewById(R.id.thirdelementbox);
            fourthBoxTextView = (TextView) view.findViewById(R.id.fourthelementbox);
            fifthBoxTextView = (TextView) view.findViewById(R.id.fifthelementbox);
            sixthBoxTextView = (TextView) view.findViewById(R.id.sixthlementbox);
            eas_layout = view.findViewById(R.id.eas_layout);


        }

        /**
         * Each tap on the menu text does two things: it opens the SingleListview popup for this
         * visit and it notifies the burger interface. Skip sends "0" and reschedule sends "1" to
         * the swipe-menu callback.
         */
        public void bind(final TBPLAN tbplan) {
            mMenuforDrTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new SingleListview(mContext, expandableListInterface, "8").getPopoupMenuForDialog(view, tbplan);
                    expandableListBurgerInterface.onItemBrugerClickforListChild(view, tbplan);
                }
            });
            btnSkip.setOnClickListener(v -> skipRescheduleDialogInterface.onSwipeMenuClicked(tbplan, "0"));
            btnReschedule.setOnClickListener(v -> skipRescheduleDialogInterface.onSwipeMenuClicked(tbplan, "1"));
        }

        /**
         * The popup opens only when allowDate is set, PCODE is empty and at least one LINE field
         * is not "N". In sequential mode an existing earlier draft shows a warning instead.
         * Exceptions, including a bad menu id from showPopupMenu, are caught here.
         */
        public void bindDateMenu(final VerticalParent verticalParent) {

            addplusLinearLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (verticalParent.isAllowDate()
                                && verticalParent.getPCODE().equalsIgnoreCase("")
                                && (!verticalParent.getLINE1().equalsIgnoreCase("N")
                                || !verticalParent.getLINE2().equalsIgnoreCase("N")
                                || !verticalParent.getLINE3().equalsIgnoreCase("N")
                                || !verticalParent.getLINE4().equalsIgnoreCase("N")
                                || !verticalParent.getLINE5().equalsIgnoreCase("N"))) {
                            if (isSequenctial) {

                                boolean ispreviousDraftAvlDB = dbHandler.checkForPreviousDraftFromList(verticalParent);
                                if (!ispreviousDraftAvlDB) {
                                    showPopupMenu(v, "1", verticalParent);
                                } else {
                                    Utility.showSweetAlert(mContext, Utility.getMultiliguialText(mContext, mContext.getResources().getString(R.string.previous_dar_available)), SweetAlertDialog.WARNING_TYPE);
                                }
                            } else {
                                showPopupMenu(v, "1", verticalParent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }


        /**
         * Text is replaced only when display is non-blank. A colour is applied only when its
         * trimmed length is 7, as in "#RRGGBB"; anything else falls back to fixed grey, and parse
         * failures are caught.
         */
        private void setTbeasColor(TextView textView, String display, String colorImpact){

            try {
                if (display != null && !display.trim().equalsIgnoreCase("")) {
                    textView.setText(display.trim());
                }

                if (colorImpact != null && !colorImpact.trim().equalsIgnoreCase("") && colorImpact.trim().length() == 7) {
                    textView.setBackgroundColor(Color.parseColor(colorImpact));
                } else
                    textView.setBackgroundColor(Color.parseColor("#9BA1A5"));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * The second argument receives the group's DT_HEADER from getChildView and is forwarded
         * unchanged to onListClick.
         */
        public void bindChildClick(final TBPLAN tbplan, final String pcode) {


            if (customercardRelativeLayout != null)
                customercardRelativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // ignore repeated clicks within 4 seconds
                        if (System.currentTimeMillis() - rowReportClicked < 4000L) {
                            return;
                        }
                        rowReportClicked = System.currentTimeMillis();

                        // Leave rows open LeaveReportingAct in view mode with the TBPLAN as an
                        // extra; every other type goes to onListClick.
                        if (tbplan.getPTYPE().equalsIgnoreCase("L")) {

                            Intent intent = new Intent(mContext,
                                    LeaveReportingAct.class);
                            intent.putExtra("tbplan", tbplan);
                            intent.putExtra("isViewLeave", true);
                            mContext.startActivity(intent);
                        } else {
                            expandableListInterface.onListClick(tbplan, pcode);
                        }


                    }
                });
        }

    }

    /**
     * Both branches render the same result: the whole name in dark grey, then a blue translated "
     * (UP)" for flag "1" or " (UL)" for flag "2". Any other flag adds no suffix. The first branch
     * covers names without "#" that have a flag, and the second covers all other names.
     */
    public void getSpannableText(TextView tv, String name, String ul_up_flag) {
        if (!name.contains("#") && ul_up_flag != null && !ul_up_flag.equalsIgnoreCase("")) {
            String otherName = name;
            Spannable wordtoSpan = new SpannableString(otherName);
            //   Span name in dark grey color
            wordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#505050")), 0, wordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(wordtoSpan);

            Spannable wordtoSpan2 = null;

            if (ul_up_flag.equals("1")) {
                wordtoSpan2 = new SpannableString(" " + Utility.getMultiliguialText(mContext, "(UP)"));
            } else if (ul_up_flag.equals("2")) {
                wordtoSpan2 = new SpannableString(" " + Utility.getMultiliguialText(mContext, "(UL)"));
            }
            if (wordtoSpan2 != null) {
                wordtoSpan2.setSpan(new ForegroundColorSpan(Color.parseColor("#7bbdef")), 0, wordtoSpan2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.append(wordtoSpan2);
            }
            // Span colours override this text colour inside their ranges, so it only applies to
            // text that has no span. setTextSize(13) is measured in sp.
            tv.setTextColor(mContext.getResources().getColor(R.color.color_505050));
            tv.setTextSize(13);
            tv.setTypeface(robotoBold);
        } else {
            String otherName = name;
            Spannable wordtoSpan = new SpannableString(otherName);
            //   Span name in dark grey color
            wordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#505050")), 0, wordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(wordtoSpan);

            if (ul_up_flag != null && !ul_up_flag.equalsIgnoreCase("")) {
                Spannable wordtoSpan2 = null;
                if (ul_up_flag.equals("1")) {
                    wordtoSpan2 = new SpannableString(" " + Utility.getMultiliguialText(mContext, "(UP)"));
                } else if (ul_up_flag.equals("2")) {
                    wordtoSpan2 = new SpannableString(" " + Utility.getMultiliguialText(mContext, "(UL)"));
                }
                if (wordtoSpan2 != null) {
                    wordtoSpan2.setSpan(new ForegroundColorSpan(Color.parseColor("#7bbdef")), 0, wordtoSpan2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv.append(wordtoSpan2);
                }
            }
            tv.setTextColor(mContext.getResources().getColor(R.color.color_505050));
            tv.setTextSize(13);
            tv.setTypeface(robotoBold);
        }
    }

    /**
     * Only the displayed reference is swapped. originalList is left alone, so a later filterData
     * rebuilds from the old snapshot unless reInitializeOriginalList is also called.
     */
    public void refreshList(ArrayList<VerticalParent> listItems) {
        listStateName = listItems;
        notifyDataSetInvalidated();
        notifyDataSetChanged();
    }

    /**
     * Copies the new groups only when the count matches the current snapshot; a list of any other
     * size is silently ignored.
     */
    public void reInitializeOriginalList(ArrayList<VerticalParent> originaList) {
        if (originaList.size() == originalList.size()) {
            originalList.clear();
            originalList.addAll(originaList);
        }
    }

    /**
     * Returns the flat list position of the group whose PLANDATE matches the given day. That
     * position is the group index plus the children of earlier expanded groups. It returns -1 when
     * no group matches or a date fails to parse.
     */
    public int getdateFocus(LocalDate fromDateLocal) {

        int expandedListItemCount = 0;

        try {
            for (int position = 0; position < listStateName.size(); position++) {

                VerticalParent parentreportList = listStateName.get(position);
                List<TBPLAN> childList = null;
                // This group's own children are counted before the match test. That is why the
                // match branch subtracts them again.
                if (!listInteger.contains(position) && parentreportList.isExpanded() && !parentreportList.getChildItemList().isEmpty()) {
                    childList = parentreportList.getChildItemList();
                    expandedListItemCount += childList.size();
                }


                String dbValues1 = Utility.dateconverter(parentreportList.getPLANDATE(), "dd-MM-yyyy", "dd-MM-yyyy");
                // Expects PLANDATE in dd-MM-yyyy form; parts are compared as integers, so "05"
                // equals day 5.
                String[] dbDate = dbValues1.split("-");


                if (fromDateLocal != null
                        && fromDateLocal.getDayOfMonth() == Integer.parseInt(dbDate[0])
                        && fromDateLocal.getMonthOfYear() == Integer.parseInt(dbDate[1])
                        && Integer.parseInt(String.valueOf(fromDateLocal.getYear())) == Integer.parseInt(dbDate[2])) {
                    // For example: group 0 is expanded with 3 children, group 1 is collapsed, and
                    // group 2 is expanded with 4. At position 2 the count is 7, and 7 - 4 + 2 = 5,
                    // which is group 2's flat row.
                    if (childList != null) {
                        return ((expandedListItemCount - childList.size()) + position);
                    }
                    return expandedListItemCount + position;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * filerText must be non-null, and every SEARCH_TAG must be non-null. Matching is a
     * case-insensitive substring test, so "RAO" finds "Dr Rao Cardio".
     */
    public void filterData(String filerText) {

        filerText = filerText.toLowerCase();
        // listStateName may be the caller's own list, so this clear empties that list too.
        listStateName.clear();
        // An empty filter restores the saved full child list of every narrowed group, forgets
        // those lists, and shows all groups again.
        if (filerText.isEmpty()) {
            for (VerticalParent verticalParent : originalList) {
                if (fullChildLists.containsKey(verticalParent))
                    verticalParent.setChildItemList(fullChildLists.get(verticalParent));
            }
            fullChildLists.clear();
            listStateName.addAll(originalList);
        } else {
            for (VerticalParent verticalParent : originalList) {
                // A group already narrowed is searched from its saved full list. Typing "ab" after
                // "a" therefore searches the original children, not the ones "a" left behind.
                List<TBPLAN> childItemArrayList = fullChildLists.containsKey(verticalParent)
                        ? fullChildLists.get(verticalParent) : verticalParent.getChildItemList();
                List<TBPLAN> newChildItemArrayList = new ArrayList<>();
                for (TBPLAN tbplan : childItemArrayList) {
                    if (tbplan.getSEARCH_TAG().toLowerCase().contains(filerText)) {
                        newChildItemArrayList.add(tbplan);
                    }
                }
                if (newChildItemArrayList.size() > 0) {
                    // The full list is saved before the model's child list is replaced, so the
                    // next filter or an empty filter can still reach the unfiltered children.
                    fullChildLists.put(verticalParent, childItemArrayList);
                    verticalParent.setChildItemList(newChildItemArrayList);
                    listStateName.add(verticalParent);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * T rows always get a fixed drawable. Other rows load the profile file when it exists and fall
     * back to the placeholder otherwise. NO_CACHE skips reading and writing Picasso's memory
     * cache, so an updated file shows on the next bind.
     */
    private void loadCustomerProfileImage(ImageView iconImageview, String profilePath, TBPLAN tbplan) {

        try {
            if (tbplan.getPTYPE().equalsIgnoreCase("T")) {
                Picasso
                        .with(mContext)
                        .load(R.drawable.dp_tot)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(iconImageview);
            } else {
                if (profilePath != null) {
                    File profileFile = new File(profilePath);
                    if (profileFile.exists()) {
                        Picasso
                                .with(mContext)
                                .load(profileFile)
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .into(iconImageview);
                    } else {
                        Picasso
                                .with(mContext)
                                .load(R.drawable.profile_img)
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .into(iconImageview);
                    }
                } else {
                    Picasso
                            .with(mContext)
                            .load(R.drawable.profile_img)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .into(iconImageview);
                }
            }
        } catch (Exception e) {
            iconImageview.setImageResource(R.drawable.profile_img);
            e.printStackTrace();
        }

    }

    /**
     * Fills a popup from menu rows: COL0 is parsed as an int and used as both the group id and the
     * item id, and COL1 is the title. A non-numeric COL0 throws and is caught by the click handler
     * in bindDateMenu.
     */
    private void showPopupMenu(View view, final String parentName, final VerticalParent verticalParent) {

        ArrayList<HashMap<String, String>> dataMenu = DatabaseOpenHelper.getDataBaseInstance(mContext)
                .getBurgerMenu("8", "", "1",
                        parentName);
        PopupMenu popup;
        popup = new PopupMenu(mContext, view);


        if (dataMenu != null) {

            String chooseMenuDate = verticalParent.getPLANDATE();
            boolean isSetUpFlag = dbHandler.getSetUpFlagFromDB("176394");

            for (int i = 0; i < dataMenu.size(); i++) {
                boolean isDateMatch = false;
                // When BU flag "6532" and setup flag "176394" are both on, item 33393 is added
                // only if the plan date appears in the first sequence date. It is also added if
                // the first date is a weekly off and the second contains the plan date. Every
                // other item is always added.
                if (dbHandler.getBUSetupFlag("6532")) {
                    String dts[] = Utility.getSeqenceDate(mContext);
                    if (isSetUpFlag) {

                        if (dts[0] != null && dts[0].contains(chooseMenuDate)) {
                            isDateMatch = true;
                        } else if (dbHandler.isDateinHweekoff(dts[0])
                                && dts[1] != null && dts[1].contains(chooseMenuDate)) {
                            isDateMatch = true;
                        } else if (Integer.parseInt(dataMenu.get(i).get("COL0")) != 33393) {
                            isDateMatch = true;
                        }
                    } else {
                        isDateMatch = true;
                    }
                } else {
                    isDateMatch = true;
                }

                if (isDateMatch)
                    popup.getMenu().add(
                            Integer.parseInt(dataMenu.get(i).get(
                                    "COL0")),
                            Integer.parseInt(dataMenu.get(i).get(
                                    "COL0")), 0,
                            dataMenu.get(i).get("COL1"));
            }
        }
        // Forwards the chosen id and its group to the burger listener; returning true marks the
        // click as handled.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {

                if (burgerMenuItemClickListener != null)
                    burgerMenuItemClickListener.burgerMenuItemClick(item.getItemId(), verticalParent);

                return true;
            }
        });
        popup.show();
    }


    /**
     * Finds the transaction id for this PCODE and plan date and loads the two SKU lists for it. It
     * then hands everything, with isDeleteAll, to TOTActivity.deleteData. Exceptions are only
     * printed, so a failed delete leaves no visible sign.
     */
    public void deleteData(boolean isDeleteAll, TBPLAN tbPlan, DatabaseOpenHelper dbHandler, Context context) {
        try {
            String randomtxnid = dbHandler.getTransactionIdFromDBIfAvailable(tbPlan.getPCODE(), tbPlan.getPLANDATE());


            ArrayList<SIO> selectedBoughtskus = new ArrayList<SIO>();
            ArrayList<SIO> selectedSampleskus = new ArrayList<SIO>();
            DBData dbData = new DBData(context);
            //Bought
            dbData.getListOfSKUsforSelectedBrands(selectedBoughtskus, new ArrayList<>(),
                    100, true, randomtxnid, false, "");
            //sample
            dbData.getListOfSKUsforSelectedBrands(selectedSampleskus, new ArrayList<>(),
                    105, true, randomtxnid, false, "");

            TOTActivity.deleteData(context, dbHandler, randomtxnid, tbPlan.getPCODE(),
                    tbPlan.getPTYPE(), tbPlan.getPLANDATE(),
                    selectedBoughtskus,
                    selectedSampleskus, isDeleteAll);

        } catch (SQLException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation first. Yes runs deleteData and then dismisses the dialog, and No just
     * cancels. The mContext parameter shadows the field, so the dialog uses the context that is
     * passed in.
     */
    private void showAlertForDelete(final boolean isDeleteAll, final TBPLAN tbPlan,
                                    final DatabaseOpenHelper dbHandler, final Context mContext, String msg) {

        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(msg)
                .setCancelText(Utility.getMultiliguialText(mContext, mContext.getResources().getString(R.string.lbl_no_all_caps)))
                .setConfirmText(Utility.getMultiliguialText(mContext, mContext.getResources().getString(R.string.lbl_yes_all_caps)))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {

                        deleteData(isDeleteAll, tbPlan, dbHandler, mContext);
                        sDialog.dismiss();


                    }
                }).show();

    }


    /**
     * Chooses the meeting-time label. When the plan date equals the cover date, the lookup is
     * limited to rows with the current user's email. The last returned row wins, and both
     * START_TIME and END_TIME must be non-empty, giving for example "Scheduled time: 10:00 -
     * 10:30".
     */
    public void zoomMeetingDataFromDb(final TBPLAN tplan, final ViewHolder childViewHolder, String planDate) {

        ArrayList<HashMap<String, String>> data = dbHandler.getQueryResultInArrayListwhereClause("TXNZOOMDETAILS", "STATUS = '1'");

        if (data.size() > 0 && (!data.get(0).get("EMAIL").equalsIgnoreCase(""))) {
            userEmail = data.get(0).get("EMAIL");
        }
        // cvrDate is reloaded on every child bind, so a change in TBCVR shows on the next bind
        // without a new adapter.
        checkConfigOrNot();
        // The two dates use different separators: the cover date is split on "/" and the plan date
        // on "-".
        Date cvrStartDate = Utility.getDateFromString(cvrDate, "/");
        Date planStartDate = Utility.getDateFromString(tplan.getPLANDATE(), "-");
        String email = "";
        // A result of 0 from checkDateNew restricts the query to rows for the current userEmail.
        int dateCompare = Utility.checkDateNew(planStartDate, cvrStartDate);
        if (dateCompare == 0) {
            email = "and email = '" + userEmail + "'";

        } else {
            email = "";
        }
        ArrayList<HashMap<String, String>> dataForZoom = dbHandler.getQueryResultInArrayListwhereClause
                ("TXNZOOMINDATA", "pcode = '" + tplan.getPCODE() + "' and date = '" + tplan.getPLANDATE() + "'" + email + "");


        if (dataForZoom != null && dataForZoom.size() > 0) {
            if (dataForZoom.get(dataForZoom.size() - 1).get("STATUS") != null && !dataForZoom.get(dataForZoom.size() - 1).get("STATUS").equalsIgnoreCase("") &&
                    !dataForZoom.get(dataForZoom.size() - 1).get("STATUS").equalsIgnoreCase("9")) {

                if (!dataForZoom.get(dataForZoom.size() - 1).get("START_TIME").equalsIgnoreCase("") &&
                        !dataForZoom.get(dataForZoom.size() - 1).get("END_TIME").equalsIgnoreCase("")) {

                    childViewHolder.zoomDrMeetingTime.setVisibility(View.VISIBLE);
                    childViewHolder.zoomDrMeetingTime.setText("Scheduled time: "
                            + dataForZoom.get(dataForZoom.size() - 1).get("START_TIME").toString() + " - "
                            + dataForZoom.get(dataForZoom.size() - 1).get("END_TIME"));
                    // The shown time is also reported to the screen through getZoomTime. This
                    // happens on each bind, so the last bound row's time is the last one reported.
                    expandableListInterface.getZoomTime(dataForZoom.get(dataForZoom.size() - 1).get("START_TIME").toString(),
                            dataForZoom.get(dataForZoom.size() - 1).get("END_TIME"));
                } else {
                    childViewHolder.zoomDrMeetingTime.setVisibility(View.GONE);

                }

            } else {
                if (!dataForZoom.get(dataForZoom.size() - 1).get("START_TIME").equalsIgnoreCase("") &&
                        !dataForZoom.get(dataForZoom.size() - 1).get("END_TIME").equalsIgnoreCase("")) {

                    childViewHolder.zoomDrMeetingTime.setVisibility(View.VISIBLE);
                    childViewHolder.zoomDrMeetingTime.setText("Scheduled time: "
                            + dataForZoom.get(dataForZoom.size() - 1).get("START_TIME").toString() + " - "
                            + dataForZoom.get(dataForZoom.size() - 1).get("END_TIME"));
                    expandableListInterface.getZoomTime(dataForZoom.get(dataForZoom.size() - 1).get("START_TIME").toString(),
                            dataForZoom.get(dataForZoom.size() - 1).get("END_TIME"));
                } else {
                    childViewHolder.zoomDrMeetingTime.setVisibility(View.GONE);
                }
            }
        } else {
            // With no meeting rows, the label falls back to the plan's own TIME text and hides
            // when that is empty.
            if (tplan != null && !tplan.getTIME().equalsIgnoreCase("")) {
                childViewHolder.zoomDrMeetingTime.setVisibility(View.VISIBLE);
                childViewHolder.zoomDrMeetingTime.setText(tplan.getTIME());
            } else {
                childViewHolder.zoomDrMeetingTime.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Reads the first TBCVR row, splits its third column on "^" and keeps the sixth field; for
     * example "a^b^c^d^e^X" yields "X". Missing rows or too few fields throw, the exception is
     * caught, and cvrDate keeps its previous value.
     */
    private void checkConfigOrNot() {
        try {
            String cvr[][] = dbHandler.genericSelect("*", DatabaseOpenHelper.TBCVR, "", "", "", 4);
            if (cvr != null) {
                String aval[] = cvr[0][2].split("\\^");
                cvrDate = aval[5];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the colour-box rows into TbeasHashMap grouped by PCODE. The map is never cleared here,
     * so each extra call appends a second copy of every row.
     */
    public void ListOfTbeas() {

        getCvrDate = Utility.dateconverter(cvrDate, "yyyy-MM-dd", "dd/MM/yyyy");
        // A COLORIMPACT starting with "#" is used as the colour directly. Otherwise it is read as
        // a date, and the whole-day distance from the cover date picks the TBEASCOLOR band whose
        // FROM_DAYS..TO_DAYS contains it. With no band, the colour is '#8E8E93'. For example, 10
        // days with a band of 0..15 gives that band's COLOUR.
        String Query = "SELECT PCODE,SEQUENCE,DISPLAY, TYPE,\n" +
                "CASE WHEN T.COLORIMPACT LIKE '#%%' THEN T.COLORIMPACT ELSE\n" +
                "( CASE WHEN V.COLOUR is NULL THEN '#8E8E93' ELSE v.COLOUR END )\n" +
                "END COLORIMPACT FROM TBEAS AS T LEFT JOIN TBEASCOLOR AS V ON\n" +
                "CASE WHEN T.COLORIMPACT LIKE '#%%' THEN T.COLORIMPACT ELSE\n" +
                "Cast (abs( JulianDay('" + getCvrDate + "') - JulianDay(T.COLORIMPACT) ) As Integer) >= V.FROM_DAYS AND\n" +
                "Cast (abs( JulianDay('" + getCvrDate + "') - JulianDay(T.COLORIMPACT) ) As Integer) <= V.TO_DAYS END";
        ArrayList<HashMap<String, String>> hashMapArrayList = dbHandler.getQueryResultInArrayList(Query);
        if (hashMapArrayList != null && !hashMapArrayList.isEmpty() && hashMapArrayList.size() > 0) {

            for (int i = 0; i < hashMapArrayList.size(); i++) {

                TBEAS tbeas = new TBEAS();
                tbeas.setDisplay(hashMapArrayList.get(i).get("DISPLAY"));
                tbeas.setColorImpact(hashMapArrayList.get(i).get("COLORIMPACT"));
                tbeas.setPcode(hashMapArrayList.get(i).get("PCODE"));
                tbeas.setSequence(hashMapArrayList.get(i).get("SEQUENCE"));

                // Appends to the list already stored for this PCODE, keeping query order, and
                // starts a new list for a new PCODE.
                if (TbeasHashMap != null && TbeasHashMap.size() > 0 && TbeasHashMap.containsKey(tbeas.getPcode())) {
                    ArrayList<TBEAS> tbeasArrayList = TbeasHashMap.get(tbeas.getPcode());
                    tbeasArrayList.add(tbeas);
                    TbeasHashMap.put(tbeas.getPcode(), tbeasArrayList);
                } else {
                    ArrayList<TBEAS> addTbeas = new ArrayList<>();
                    addTbeas.add(tbeas);
                    TbeasHashMap.put(hashMapArrayList.get(i).get("PCODE"), addTbeas);
                }

            }
        }
    }

    /**
     * Every box is reset to grey and blank first, because the holder is recycled and may still
     * show another visit's values.
     */
    public void showEasProfileScreen(ViewHolder childViewHolder, TBPLAN mTbPlan) {

        childViewHolder.firstBoxTextView.setBackgroundColor(Color.parseColor("#8E8E93"));
        childViewHolder.secondBoxTextView.setBackgroundColor(Color.parseColor("#8E8E93"));
        childViewHolder.thirdBoxTextView.setBackgroundColor(Color.parseColor("#8E8E93"));
        childViewHolder.fourthBoxTextView.setBackgroundColor(Color.parseColor("#8E8E93"));
        childViewHolder.fifthBoxTextView.setBackgroundColor(Color.parseColor("#8E8E93"));
        childViewHolder.sixthBoxTextView.setBackgroundColor(Color.parseColor("#8E8E93"));

        childViewHolder.firstBoxTextView.setText("");
        childViewHolder.secondBoxTextView.setText("");
        childViewHolder.thirdBoxTextView.setText("");
        childViewHolder.fourthBoxTextView.setText("");
        childViewHolder.fifthBoxTextView.setText("");
        childViewHolder.sixthBoxTextView.setText("");

        if (TbeasHashMap != null && TbeasHashMap.containsKey(mTbPlan.getPCODE())) {
            ArrayList<TBEAS> tbeas = TbeasHashMap.get(mTbPlan.getPCODE());
            if (tbeas != null) {
                for (TBEAS mTbeas : tbeas) {
                    // Each DISPLAY label has its own box: E first, SL second, C third, Rx fourth,
                    // W fifth, and "1" sixth. Other labels are ignored, and a later row with the
                    // same label overwrites an earlier one. A null DISPLAY makes the switch throw
                    // NullPointerException.
                    switch (mTbeas.getDisplay()) {
                        case "Rx":
                            childViewHolder.setTbeasColor(childViewHolder.fourthBoxTextView, mTbeas.getDisplay(), mTbeas.getColorImpact());
                            break;
                        case "SL":
                            childViewHolder.setTbeasColor(childViewHolder.secondBoxTextView, mTbeas.getDisplay(), mTbeas.getColorImpact());
                            break;
                        case "C":
                            childViewHolder.setTbeasColor(childViewHolder.thirdBoxTextView, mTbeas.getDisplay(), mTbeas.getColorImpact());
                            break;
                        case "E":
                            childViewHolder.setTbeasColor(childViewHolder.firstBoxTextView, mTbeas.getDisplay(), mTbeas.getColorImpact());
                            break;
                        case "W":
                            childViewHolder.setTbeasColor(childViewHolder.fifthBoxTextView, mTbeas.getDisplay(), mTbeas.getColorImpact());
                            break;
                        case "1":
                            childViewHolder.setTbeasColor(childViewHolder.sixthBoxTextView, mTbeas.getDisplay(), mTbeas.getColorImpact());
                            break;

                    }
                }
            }
        }
    }

}

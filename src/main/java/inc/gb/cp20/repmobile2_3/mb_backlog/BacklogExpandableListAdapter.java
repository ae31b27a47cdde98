/*
 * Android adapter for an ExpandableListView. Groups are VerticalParent headers, and each group's
 * children are TBPLAN rows. The constructor reads from the database once: the rep flag, the cover
 * date, the setup PTYPE list and the TBEAS indicator rows, which are cached per PCODE in
 * tbeasHashmap. getGroupView and getChildView then render rows from those caches without further
 * queries. Row taps, menu, skip, reschedule and profile actions go back to the host context
 * through its listener interfaces. Filtering and deletion rebuild the group list from the host's
 * defaultLayoutNew.
 */
package inc.gb.cp20.repmobile2_3.mb_backlog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.listeners.ExpandableListBurgerInterface;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.listeners.ExpandableListInterface;
import inc.gb.cp20.repmobile2_3.mb_plan_alpha_list.model.VerticalParent;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.common.DBData;
import inc.gb.cp20.repmobile2_3.reportingmodule.dao.SIO;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The context passed in must implement ExpandableListBurgerInterface, ExpandableListInterface,
 * SkipRescheduleDialogInterface and filterInterface, or the constructor's casts throw
 * ClassCastException.
 */
public class BacklogExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Live group list that the list view shows. refreshList, filterData and deleteData replace or
     * clear it.
     */
    private ArrayList<VerticalParent> listStateName;
    private ExpandableListView expListView;
    /**
     * Chooses how the speciality and class lines are filled in getChildView. The constructor
     * overwrites it from dbHandler.isRep().
     */
    private boolean isRep = true;
    ExpandableListInterface expandableListInterface;
    ExpandableListBurgerInterface expandableListBurgerInterface;
    private SkipRescheduleDialogInterface skipRescheduleDialogInterface;
    Typeface font;
    filterInterface filterInterface1;
    /**
     * Shallow copy of the groups. filterData replaces it with a fresh layout from the host on
     * every call.
     */
    private ArrayList<VerticalParent> originalList;
    private DatabaseOpenHelper dbHandler;
    public Typeface robotoMedium, robotoBold, robotoRegular;
    /**
     * Cover date text spliced into the SQL that ListOfTbeas runs. It must be set before
     * ListOfTbeas is called.
     */
    String getCvrDate;
    List<Integer> listInteger;
    // Shared across all rows so that repeated taps within 4 seconds are ignored
    long rowReportClicked1 = 0;

    public BacklogExpandableListAdapter(Context context, ArrayList<VerticalParent> listStateName,
                                        HashMap<String, HashMap<String, String>> tbBacklogmHashmap) {
        this.context = context;
        this.listStateName = listStateName;
        expandableListBurgerInterface = (ExpandableListBurgerInterface) context;
        expandableListInterface = (ExpandableListInterface) context;
        skipRescheduleDialogInterface = (SkipRescheduleDialogInterface) context;
        filterInterface1 = (filterInterface) context;
        if (this.context != null) {
            font = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        }
        originalList = new ArrayList<VerticalParent>();
        // ArrayList.clone copies only the list, so both lists share the same VerticalParent
        // objects.
        originalList = (ArrayList<VerticalParent>) this.listStateName.clone();
        // dbHandler must be assigned before the calls below, because isRep, checkConfigOrNot and
        // ListOfTbeas all query through it.
        dbHandler = DatabaseOpenHelper.getDataBaseInstance(context);
        robotoMedium = Typeface.createFromAsset(context.getAssets(), "roboto_medium.ttf");
        robotoBold = Typeface.createFromAsset(context.getAssets(), "roboto_bold.ttf");
        robotoRegular = Typeface.createFromAsset(context.getAssets(), "roboto_regular.ttf");
        this.tbBacklogmHashmap = tbBacklogmHashmap;
        isRep = dbHandler.isRep();
        // Field initializers such as easPtypeFromSetup and tbeasHashmap run before this
        // constructor body even though they are declared lower in the class, so they are non-null
        // here.
        getCvrDate = Utility.dateconverter(checkConfigOrNot(), "yyyy-MM-dd", "dd/MM/yyyy");
        easPtypeFromSetup = dbHandler.getQueryResultInArrayListwhereClause("TBSETUP", "PRMCODE = '500109'");
        // Fills tbeasHashmap once. Rows bound later read only this cache, so TBEAS changes after
        // construction are not shown.
        ListOfTbeas();
    }

    @Override
    public int getGroupCount() {
        return this.listStateName.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.listStateName.get(groupPosition).getChildItemList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.listStateName.get(groupPosition);
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.listStateName.get(groupPosition).getChildItemList().get(childPosition);
    }

    /**
     * Ids are plain positions and change when the list is filtered, so hasStableIds reports false.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.gb_item_list_app_backlog, null);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        VerticalParent verticalParent = (VerticalParent) getGroup(groupPosition);
        holder.tv_name.setText(verticalParent.getDT_HEADER());
        // Pads the child count to two digits: 7 children show "(07)" and 12 show "(12)". Counts of
        // 100 or more show in full.
        if (getChildrenCount(groupPosition) < 10) {
            holder.mdaytextview.setText("(0" + getChildrenCount(groupPosition) + ")");
        } else {
            holder.mdaytextview.setText("(" + getChildrenCount(groupPosition) + ")");
        }
        // bindDateMenu has an empty body, so this call changes nothing on the header.
        holder.bindDateMenu(verticalParent);
        holder.tv_name.setTypeface(robotoMedium);
        holder.mdaytextview.setTypeface(robotoMedium);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        VerticalParent verticalParent;
        final TBPLAN tbplan;
        // Child rows reuse recycled views. Every branch below therefore sets both the visible and
        // hidden states, so values from a previous row do not leak into this one.
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.activity_reporting_backlog_exp_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        verticalParent = (VerticalParent) getGroup(groupPosition);
        tbplan = verticalParent.getChildItemList().get(childPosition);

        // Plain text is used only when LINE1 has no "#" and UL_UP_FLAG is neither "1" nor "2". For
        // example, "Dr A" with flag "1" goes to getSpannableText and gets a " (UP)" suffix.
        if (!tbplan.getLINE1().contains("#") && !tbplan.getUL_UP_FLAG().equals("1") && !tbplan.getUL_UP_FLAG().equals("2")) {
            holder.mDrNameTextView.setText(tbplan.getLINE1());
        } else {
            getSpannableText(holder.mDrNameTextView, tbplan.getLINE1(), tbplan.getUL_UP_FLAG());
        }
        if (isRep) {
            holder.mDrSpclTextView.setText(tbplan.getLINE2());
            holder.mDrClassTextView.setText(tbplan.getLINE3());
        } else {
            // Non-reps see LINE2 and LINE3 joined by a comma, for example "Cardio, A", with LINE4
            // below. The literal text "null" counts as absent. PTYPE T and L rows keep the
            // two-line form.
            if (!tbplan.getPTYPE().equalsIgnoreCase("T") && !tbplan.getPTYPE().equalsIgnoreCase("L")) {
                holder.mDrSpclTextView.setText(tbplan.getLINE2() + "" + ", " + tbplan.getLINE3());
                if (tbplan.getLINE4() != null && !tbplan.getLINE4().equalsIgnoreCase("null"))
                    holder.mDrClassTextView.setText(tbplan.getLINE4());
                else
                    holder.mDrClassTextView.setText("");
            } else {
                holder.mDrSpclTextView.setText(tbplan.getLINE2());
                holder.mDrClassTextView.setText(tbplan.getLINE3());
            }
        }

        if (tbplan.getPTYPE().equalsIgnoreCase("L")) {
            holder.locationImageView.setVisibility(View.INVISIBLE);
        } else {
            holder.locationImageView.setVisibility(View.VISIBLE);
        }
        holder.mLocationTextView.setText(tbplan.getLOCATION());

        String pcode = tbplan.getPCODE();
        // Builds the path files/TBPROFILEDATA/<CLIENTID>_<PCODE>.png. For example, CLIENTID "C1"
        // and PCODE "P9" give "C1_P9.png".
        String filepath = context.getFilesDir().getAbsolutePath() + "/TBPROFILEDATA/" + Utility.getSharedPref(context, "CLIENTID", "") + "_" + pcode + ".png";
        loadCustomerProfileImage(holder.dr_image, filepath, tbplan);
        holder.mMissedTextview.setVisibility(View.GONE);
        // Any non-empty DET_DONE other than "0" shows the Detailed label.
        if (tbplan.getDET_DONE() != null && !tbplan.getDET_DONE().equals("") && !tbplan.getDET_DONE().equals("0")) {
            holder.lblDetailed.setText(Utility.getMultiliguialText(context, "Detailed"));
            holder.lblDetailed.setVisibility(View.VISIBLE);
        } else {
            holder.lblDetailed.setVisibility(View.GONE);
        }
        // Badge priority: a REP_DRAFT of "1" shows Draft, a DET_DONE of "1" hides the badge, and
        // anything else shows Missed. A DET_DONE of "2" therefore shows both Detailed and Missed.
        if (tbplan.getREP_DRAFT() != null && !tbplan.getREP_DRAFT().equals("") && tbplan.getREP_DRAFT().equals("1")) {
            holder.mDraftedTextview.setText(Utility.getMultiliguialText(context, context.getResources().getString(R.string.lbl_Draft)));
            holder.mDraftedTextview.setVisibility(View.VISIBLE);
        } else if (tbplan.getDET_DONE() != null && !tbplan.getDET_DONE().equals("") && tbplan.getDET_DONE().equals("1")) {
            holder.mDraftedTextview.setVisibility(View.GONE);
        } else {
            holder.mDraftedTextview.setText(Utility.getMultiliguialText(context, context.getResources().getString(R.string.lbl_missed)));
            holder.mDraftedTextview.setVisibility(View.VISIBLE);
        }
        if (tbplan != null && !tbplan.getTIME().equalsIgnoreCase("")) {
            holder.nextCallTime.setVisibility(View.VISIBLE);
            holder.nextCallTime.setText(tbplan.getTIME());
        } else {
            holder.nextCallTime.setVisibility(View.GONE);
        }
        // The profile button is hidden for PTYPE T and L rows, the same types that get special
        // image and click handling.
        if (tbplan.getPTYPE().equalsIgnoreCase("T") || tbplan.getPTYPE().equalsIgnoreCase("L")) {
            holder.btnProfileBacklog.setVisibility(View.GONE);
        } else {
            holder.btnProfileBacklog.setVisibility(View.VISIBLE);
        }
        // Listeners are reattached on every bind so a recycled view acts on the TBPLAN it now
        // shows, not on the one it showed before.
        holder.bind(tbplan);
        holder.bindChildClick(tbplan, verticalParent.getDT_HEADER());
        holder.mDrNameTextView.setTypeface(robotoBold);
        holder.mDrSpclTextView.setTypeface(robotoRegular);
        holder.mDrClassTextView.setTypeface(robotoRegular);
        holder.mLocationTextView.setTypeface(robotoRegular);
        holder.mMissedTextview.setTypeface(robotoRegular);
        holder.mDraftedTextview.setTypeface(robotoRegular);
        holder.lblDetailed.setTypeface(robotoRegular);

        // Only the first TBSETUP row's PRMVALUE is used. It is split on commas and matched
        // exactly, so "D,C" enables PTYPE "D" but "D, C" yields " C", which does not match "C".
        if (easPtypeFromSetup.size() > 0) {
            List<String> easPtypeList = Arrays.asList(easPtypeFromSetup.get(0).get("PRMVALUE").split(","));
            if (easPtypeList.contains(tbplan.getPTYPE())) {
                holder.eas_layout.setVisibility(View.VISIBLE);
                showEasProfileScreen(holder, tbplan);
            } else
                holder.eas_layout.setVisibility(View.GONE);
        } else
            holder.eas_layout.setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Both branches put LINE1 in a fixed-color span and append " (UP)" for flag "1" or " (UL)" for
     * flag "2", with the suffix in a second color. Only the first branch, LINE1 without "#" and a
     * non-empty flag, also sets the text color, 13sp size and bold typeface. Other flag values add
     * no suffix.
     */
    public void getSpannableText(TextView txt, String LINE1, String serviceHelpVisibility) {
        if (!LINE1.contains("#") && serviceHelpVisibility != null && serviceHelpVisibility.length() > 0) {
            SpannableString spannable = new SpannableString(LINE1);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#505050")), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txt.setText(spannable);
            SpannableString MdcSpannable = null;
            if (serviceHelpVisibility.equals("1")) {
                MdcSpannable = new SpannableString(" " + Utility.getMultiliguialText(context, "(UP)"));
            } else if (serviceHelpVisibility.equals("2")) {
                MdcSpannable = new SpannableString(" " + Utility.getMultiliguialText(context, "(UL)"));
            }
            if (MdcSpannable != null) {
                MdcSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#7bbdef")), 0, MdcSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txt.append(MdcSpannable);
            }
            txt.setTextColor(context.getResources().getColor(R.color.color_505050));
            txt.setTextSize(13);
            txt.setTypeface(robotoBold);
        } else {
            SpannableString spannable;
            spannable = new SpannableString(LINE1);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#505050")), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txt.setText(spannable);
            if (serviceHelpVisibility != null && !serviceHelpVisibility.equalsIgnoreCase("")) {
                SpannableString MdcSpannable = null;
                if (serviceHelpVisibility.equals("1")) {
                    MdcSpannable = new SpannableString(" " + Utility.getMultiliguialText(context, "(UP)"));
                } else if (serviceHelpVisibility.equals("2")) {
                    MdcSpannable = new SpannableString(" " + Utility.getMultiliguialText(context, "(UL)"));
                }
                if (MdcSpannable != null) {
                    MdcSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#7bbdef")), 0, MdcSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    txt.append(MdcSpannable);
                }
            }
        }
    }

    /**
     * One holder type serves both layouts. Ids missing from the inflated layout leave their fields
     * null, which is why group views touch only tv_name and mdaytextview.
     */
    class ViewHolder {

        TextView tv_name, mMissedTextview, mDraftedTextview, lblDetailed,
                mDrNameTextView, mDrSpclTextView, mDrClassTextView,
                mLocationTextView, mMenuforDrTextView, firstBoxTextView, secondBoxTextView,
                thirdBoxTextView, fourthBoxTextView, fifthBoxTextView, sixthBoxTextView;


        TextView mdaytextview, nextCallTime, btnSkip, btnReschedule, btnProfileBacklog;
        LinearLayout skipReshLinearLayout, headerlayout, eas_layout;
        CircleImageView dr_image;
        ImageView locationImageView;
        RelativeLayout customercardRelativeLayout;
        /**
         * Strings declared for button labels. No method here assigns them.
         */
        String Skip, Reschedule, ProfileBacklog;

        public ViewHolder(View view) {
            tv_name = view.findViewById(R.id.datetextview);
            mdaytextview = view.findViewById(R.id.daytextview);
            headerlayout = view.findViewById(R.id.headerlayout);
            mMissedTextview = (TextView) view.findViewById(R.id.reporting_backlog_missedicon);
            mDraftedTextview = (TextView) view.findViewById(R.id.reporting_backlog_drafticon);
            lblDetailed = (TextView) view.findViewById(R.id.lblDetailed);
            nextCallTime = (TextView) view.findViewById(R.id.nextCallTime);

            dr_image = (CircleImageView) view.findViewById(R.id.dr_image);
            mDrNameTextView = (TextView) view.findViewById(R.id.drnametextview);
            mDrSpclTextView = (TextView) view.findViewById(R.id.drspcltextview);
            mDrClassTextView = (TextView) view.findViewById(R.id.drclasstextview);
            mLocationTextView = (TextView) view.findViewById(R.id.drlocationtextview);
            locationImageView = (ImageView) view.findViewById(R.id.imgLocation);

            mMenuforDrTextView = (TextView) view.findViewById(R.id.menufordr);
            btnSkip = (TextView) view.findViewById(R.id.btn_skip);
            customercardRelativeLayout = view.findViewById(R.id.customercard);
            btnReschedule = (TextView) view.findViewById(R.id.btn_reschedule);
            btnProfileBacklog = (TextView) view.findViewById(R.id.btn_profile_backlog);
            skipReshLinearLayout = (LinearLayout) view.findViewById(R.id.skipReshLinearLayout);
            view.setTag(this);
            firstBoxTextView = (TextView) view.findViewById(R.id.firstelementbox);
            secondBoxTextView = (TextView) view.findViewById(R.id.secondelementbox);
            thirdBoxTextView = (TextView) view.findViewById(R.id.thirdelementbox);
            fourthBoxTextView = (TextView) view.findViewById(R.id.fourthelementbox);
            fifthBoxTextView = (TextView) view.findViewById(R.id.fifthelementbox);
            sixthBoxTextView = (TextView) view.findViewById(R.id.sixthlementbox);
            eas_layout = (LinearLayout) view.findViewById(R.id.eas_layout_backlog);
        }

        public void bindDateMenu(final VerticalParent verticalParent) {
        }

        /**
         * Skip and reschedule share one callback, told apart by the second argument: "0" for skip
         * and "1" for reschedule.
         */
        public void bind(final TBPLAN tbplan) {
            mMenuforDrTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    expandableListBurgerInterface.onItemBrugerClickforListChild(v, tbplan);
                }
            });
            btnSkip.setOnClickListener(v -> skipRescheduleDialogInterface.onSwipeMenuClicked(tbplan, "0"));
            btnReschedule.setOnClickListener(v -> skipRescheduleDialogInterface.onSwipeMenuClicked(tbplan, "1"));
            btnProfileBacklog.setOnClickListener(v -> expandableListBurgerInterface.onProfileClicked(v, tbplan));
        }

        /**
         * Text is replaced only when display is non-blank. The background uses colorImpact only
         * when its trimmed length is 7, for example "#1A2B3C"; otherwise it falls back to a fixed
         * color. Parse errors from Color.parseColor are caught and printed, leaving the previous
         * background in place.
         */
        private void setTbeasColor(TextView textView, String display, String colorImpact) {
            try {
                if (display != null && !display.trim().equalsIgnoreCase("")) {
                    textView.setText(display.trim());
                }
                if (colorImpact != null && !colorImpact.trim().equalsIgnoreCase("") && colorImpact.trim().length() == 7) {
                    textView.setBackgroundColor(Color.parseColor(colorImpact));
                } else {
                    textView.setBackgroundColor(Color.parseColor("#9BA1A5"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * customercardRelativeLayout is null-checked because the holder may come from a layout
         * without that id.
         */
        public void bindChildClick(final TBPLAN tbplan, final String dt_header) {

            if (customercardRelativeLayout != null) {
                customercardRelativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap within 4000 ms of the last accepted tap on any row is dropped. The
                        // timestamp is updated before dispatch, so a slow-opening screen cannot be
                        // opened twice.
                        if (System.currentTimeMillis() - rowReportClicked1 < 4000) {
                            return;
                        }
                        rowReportClicked1 = System.currentTimeMillis();
                        // Leave rows (PTYPE L) open LeaveReportingAct directly in view mode with
                        // the TBPLAN as an extra. All other rows go to the host's onListClick with
                        // the group header.
                        if (tbplan.getPTYPE().equalsIgnoreCase("L")) {
                            Intent intent = new Intent(context, LeaveReportingAct.class);
                            intent.putExtra("tbplan", tbplan);
                            intent.putExtra("isViewLeave", true);
                            context.startActivity(intent);
                        } else
                            expandableListInterface.onListClick(tbplan, dt_header);
                    }
                });
            }
        }
    }

    /**
     * Swaps in the caller's list by reference and leaves originalList untouched. Invalidating
     * first makes the view drop its current rows before the change notification redraws them.
     */
    public void refreshList(ArrayList<VerticalParent> list) {
        this.listStateName = list;
        this.notifyDataSetInvalidated();
        this.notifyDataSetChanged();
    }

    /**
     * Updates originalList only when the sizes match. For example, 4 refreshed groups against 3
     * stored leaves it unchanged.
     */
    public void reInitializeOriginalList(ArrayList<VerticalParent> refreshedlist) {
        if (refreshedlist.size() == originalList.size()) {
            originalList.clear();
            originalList.addAll(refreshedlist);
        }
    }

    /**
     * Returns the live list, so later filterData or deleteData calls clear it in place under the
     * caller.
     */
    public ArrayList<VerticalParent> getlist() {
        return listStateName;
    }

    /**
     * Each call rebuilds from the host's defaultLayoutNew rather than from the previous result, so
     * filters do not stack. Any exception is printed and notifyDataSetChanged is skipped.
     */
    public void filterData(String query) {
        try {
            String queryLower = query.toLowerCase();

            // Clearing happens before the host is asked for a fresh layout. If defaultLayoutNew
            // throws, the list stays empty.
            listStateName.clear();

            originalList = filterInterface1.defaultLayoutNew();

            // An empty query shows a shallow clone of the full layout, so the live list and
            // originalList are separate lists holding the same groups.
            if (queryLower.isEmpty()) {
                listStateName = (ArrayList<VerticalParent>) originalList.clone();
            } else {
                for (VerticalParent verticalParent : originalList) {
                    List<TBPLAN> childList = verticalParent.getChildItemList();
                    List<TBPLAN> newList = new ArrayList<TBPLAN>();
                    for (TBPLAN tbPlan : childList) {
                        // Case-insensitive substring match on SEARCH_TAG. For example, query "Ram"
                        // keeps "dr ramesh" and drops "dr sita". Groups with no match are left
                        // out.
                        if (tbPlan.getSEARCH_TAG().toLowerCase().contains(queryLower)) {
                            newList.add(tbPlan);
                        }
                    }
                    if (newList.size() > 0) {
                        // This is the same object as the one in originalList, so setChildItemList
                        // narrows that group's children there too.
                        VerticalParent verticalParent1 = verticalParent;
                        verticalParent1.setChildItemList(newList);
                        listStateName.add(verticalParent1);
                    }
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadCustomerProfileImage(ImageView ivDoctorProfilePicCircular2, String filepath, TBPLAN tbplan) {
        /*loading customer profile*/
        try {
            // PTYPE T rows always get the dp_tot drawable. Other rows use the saved profile file
            // if it exists, otherwise profile_img.
            if (tbplan.getPTYPE().equalsIgnoreCase("T")) {
                Picasso.with(context).load(R.drawable.dp_tot).memoryPolicy(MemoryPolicy.NO_CACHE).into(ivDoctorProfilePicCircular2);

            } else {
                if (filepath != null) {
                    File imgFile = new File(filepath);
                    if (imgFile.exists()) {

                        // MemoryPolicy.NO_CACHE skips Picasso's memory-cache lookup, so a profile
                        // file rewritten on disk is decoded again instead of served from memory.
                        Picasso.with(context).load(imgFile).memoryPolicy(MemoryPolicy.NO_CACHE).into(ivDoctorProfilePicCircular2);

                    } else {
                        Picasso.with(context).load(R.drawable.profile_img).memoryPolicy(MemoryPolicy.NO_CACHE).into(ivDoctorProfilePicCircular2);
                    }
                } else {
                    Picasso.with(context).load(R.drawable.profile_img).memoryPolicy(MemoryPolicy.NO_CACHE).into(ivDoctorProfilePicCircular2);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the transaction id for the plan's PCODE and PLANDATE, collects the SKU lists that
     * TOTActivity.deleteData needs for that transaction, deletes, and then reloads the groups from
     * the host. Deletion must come first so the reloaded layout no longer contains the entry. On
     * any exception the stack trace is printed and the list is not refreshed.
     */
    public void deleteData(boolean isTakeOrder, TBPLAN tbplan) {
        String transactionID = "";
        try {
            transactionID = dbHandler.getTransactionIdFromDBIfAvailable(tbplan.getPCODE(), tbplan.getPLANDATE());
            ArrayList<SIO> mSIOList = new ArrayList<>();
            ArrayList<SIO> mSampleList = new ArrayList<>();
            DBData dbData = new DBData(context);
            // The two calls differ only in the numeric code argument and the target list. Both are
            // scoped to transactionID.
            dbData.getListOfSKUsforSelectedBrands(mSIOList, new ArrayList<>(), 100, true, transactionID, false, "");
            dbData.getListOfSKUsforSelectedBrands(mSampleList, new ArrayList<>(), 105, true, transactionID, false, "");

            TOTActivity.deleteData(context, dbHandler, transactionID, tbplan.getPCODE(), tbplan.getPTYPE(), tbplan.getPLANDATE(), mSIOList, mSampleList, isTakeOrder);

            listStateName.clear();
            listStateName = filterInterface1.defaultLayoutNew();
            notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a Yes/No warning. Yes runs deleteData with the captured arguments and then dismisses
     * the dialog; No only cancels it.
     */
    private void showAlertForDelete(final boolean isTakeOrder, final TBPLAN tbplan, DatabaseOpenHelper dbHandler, final Context context, String dialogTitle) {
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(dialogTitle)
                .setCancelText(Utility.getMultiliguialText(context, context.getResources().getString(R.string.lbl_no_all_caps)))
                .setConfirmText(Utility.getMultiliguialText(context, context.getResources().getString(R.string.lbl_yes_all_caps)))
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
                        deleteData(isTakeOrder, tbplan);
                        sDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Replaced by the constructor argument.
     */
    HashMap<String, HashMap<String, String>> tbBacklogmHashmap = new HashMap<>();
    /**
     * Maps PCODE to the TBEAS rows for that customer, in query result order. showEasProfileScreen
     * reads it to color the six indicator boxes.
     */
    HashMap<String, ArrayList<TBEAS>> tbeasHashmap = new HashMap<>();

    /**
     * Rows are appended and the map is never cleared, so each extra call adds the same rows again
     * under each PCODE.
     */
    public void ListOfTbeas() {
        // COLORIMPACT is kept when it starts with '#'. Otherwise it is read as a date: the
        // absolute whole-day gap to getCvrDate is matched against TBEASCOLOR's FROM_DAYS to
        // TO_DAYS range. For example, a 12-day gap matches a row with range 8 to 15 and takes its
        // COLOUR. No match yields '#8E8E93'. Overlapping ranges would return the TBEAS row once
        // per match.
        String query = "SELECT PCODE,SEQUENCE,DISPLAY, TYPE," + "\n" +
                "CASE WHEN T.COLORIMPACT LIKE '#%%' THEN T.COLORIMPACT ELSE" + "\n" +
                "( CASE WHEN V.COLOUR is NULL THEN '#8E8E93' ELSE v.COLOUR END )" + "\n" +
                "END COLORIMPACT " +
                "FROM TBEAS AS T LEFT JOIN TBEASCOLOR AS V ON" + "\n" +
                "CASE WHEN T.COLORIMPACT LIKE '#%%' THEN T.COLORIMPACT ELSE" + "\n" +
                "Cast (abs( JulianDay('" + getCvrDate + "') - JulianDay(T.COLORIMPACT) ) As Integer) >= V.FROM_DAYS AND" + "\n" +
                "Cast (abs( JulianDay('" + getCvrDate + "') - JulianDay(T.COLORIMPACT) ) As Integer) <= V.TO_DAYS END";

        Log.d("MyTag", "sdjhkbasn " + getCvrDate);
        ArrayList<HashMap<String, String>> customerInfo = dbHandler.getQueryResultInArrayList(query);
        if (customerInfo != null && !customerInfo.isEmpty() && customerInfo.size() > 0) {
            for (int i = 0; i < customerInfo.size(); i++) {
                TBEAS tbeas = new TBEAS();

                tbeas.setDisplay(customerInfo.get(i).get("DISPLAY"));
                tbeas.setColorImpact(customerInfo.get(i).get("COLORIMPACT"));
                tbeas.setPcode(customerInfo.get(i).get("PCODE"));
                tbeas.setSequence(customerInfo.get(i).get("SEQUENCE"));

                // The list fetched from the map is the stored instance, so add already updates it.
                // The put stores the same reference again.
                if (tbeasHashmap != null && tbeasHashmap.size() > 0 && tbeasHashmap.containsKey(tbeas.getPcode())) {
                    ArrayList<TBEAS> tbeasArrayList = tbeasHashmap.get(tbeas.getPcode());
                    tbeasArrayList.add(tbeas);
                    tbeasHashmap.put(tbeas.getPcode(), tbeasArrayList);
                } else {
                    ArrayList<TBEAS> tbeasArrayList = new ArrayList<>();
                    tbeasArrayList.add(tbeas);

                    tbeasHashmap.put(customerInfo.get(i).get("PCODE"), tbeasArrayList);
                }

            }
        }
    }

    /**
     * Reads TBCVR, takes column index 2 of the first row, splits it on '^' and returns field index
     * 5. For example, "a^b^c^d^e^F^g" gives "F". A null result, an empty result or fewer than six
     * fields all end as "", the last two through the caught exception.
     */
    private String checkConfigOrNot() {
        try {
            String[][] rs = dbHandler.genericSelect("*", DatabaseOpenHelper.TBCVR, "", "", "", 4);
            if (rs != null) {
                String strlast7check = rs[0][2];
                String strlast7Result = strlast7check.split("\\^")[5];
                return strlast7Result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * TBSETUP rows whose PRMCODE matches the constructor's clause. getChildView reads only the
     * first row's PRMVALUE.
     */
    ArrayList<HashMap<String, String>> easPtypeFromSetup = new ArrayList<>();

    /**
     * All six boxes are first reset to the default color and empty text, because the holder may
     * carry boxes from another row. Each TBEAS row then fills the box for its DISPLAY value: E,
     * SL, C, Rx, W and "1" map to the first through sixth boxes. Other values are ignored, and a
     * later row with the same DISPLAY overwrites an earlier one.
     */
    public void showEasProfileScreen(final ViewHolder holder, TBPLAN tbplan) {
        holder.firstBoxTextView.setBackgroundColor(Color.parseColor("#8E8E93"));
        holder.secondBoxTextView.setBackgroundColor(Color.parseColor("#8E8E93"));
        holder.thirdBoxTextView.setBackgroundColor(Color.parseColor("#8E8E93"));
        holder.fourthBoxTextView.setBackgroundColor(Color.parseColor("#8E8E93"));
        holder.fifthBoxTextView.setBackgroundColor(Color.parseColor("#8E8E93"));
        holder.sixthBoxTextView.setBackgroundColor(Color.parseColor("#8E8E93"));
        holder.firstBoxTextView.setText("");
        holder.secondBoxTextView.setText("");
        holder.thirdBoxTextView.setText("");
        holder.fourthBoxTextView.setText("");
        holder.fifthBoxTextView.setText("");
        holder.sixthBoxTextView.setText("");
        // A PCODE with no TBEAS rows keeps all six boxes blank and in the default color.
        if (tbeasHashmap != null && tbeasHashmap.containsKey(tbplan.getPCODE())) {
            ArrayList<TBEAS> tbeasArrayList = tbeasHashmap.get(tbplan.getPCODE());
            if (tbeasArrayList != null) {
                for (TBEAS tbeas : tbeasArrayList) {
                    String display = tbeas.getDisplay();
                    switch (display) {
                        case "E":
                            holder.setTbeasColor(holder.firstBoxTextView, tbeas.getDisplay(), tbeas.getColorImpact());
                            break;
                        case "SL":
                            holder.setTbeasColor(holder.secondBoxTextView, tbeas.getDisplay(), tbeas.getColorImpact());
                            break;
                        case "C":
                            holder.setTbeasColor(holder.thirdBoxTextView, tbeas.getDisplay(), tbeas.getColorImpact());
                            break;
                        case "Rx":
                            holder.setTbeasColor(holder.fourthBoxTextView, tbeas.getDisplay(), tbeas.getColorImpact());
                            break;
                        case "W":
                            holder.setTbeasColor(holder.fifthBoxTextView, tbeas.getDisplay(), tbeas.getColorImpact());
                            break;
                        case "1":
                            holder.setTbeasColor(holder.sixthBoxTextView, tbeas.getDisplay(), tbeas.getColorImpact());
                            break;
                    }
                }
            }
        }
    }
}

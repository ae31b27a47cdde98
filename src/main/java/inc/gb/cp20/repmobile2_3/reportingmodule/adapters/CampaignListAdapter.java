/*
 * Binds each campaign in campaignsAssignedToPCode into a card. A card has a title, a horizontal
 * strip of brands, nested lists of checklist activities and free-text other activities, a comment
 * box, a completion toggle, and photo and signature buttons. Every edit goes straight into the
 * TBCAMPAIGN objects of that list, which getCampaignList hands back to the caller. The photo and
 * signature buttons build dialogs, and the photo button also calls back into the hosting context.
 * Photo and signature counts are read from the TBTMPSGP table on each bind, so setPhotoSignCount
 * refreshes them by rebinding all cards.
 */
package inc.gb.cp20.repmobile2_3.reportingmodule.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.CampaignOA;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TBCAMPAIGN;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.PhotoDialog;
import inc.gb.cp20.repmobile2_3.capture_photo_signature.SignatureDialog;
import inc.gb.cp20.repmobile2_3.mb_tot_data.TOTActivity;

import java.util.ArrayList;

public class CampaignListAdapter extends RecyclerView.Adapter<CampaignListAdapter.ViewHolder> {

    private Context context;
    public ArrayList<TBCAMPAIGN> campaignsAssignedToPCode;
    /**
     * Upper bound on other activities per campaign; the add-other-activity click checks it before
     * inserting.
     */
    public final int CAMPAIGN_MAX_LIMIT = 3;
    public final int STATUS_CAN_NOT_COMPLETE = 2;
    final int STATUS_PENDING = 1;
    final int STATUS_COMPLETED = 0;
    public SignatureDialog signatureDialog;
    public PhotoDialog photoDialog;
    private ScrollView parentScroll;
    private String moduleID;
    /**
     * Used as the actcode in the TBTMPSGP queries and passed as text to both dialogs.
     */
    private final int TAG_CAMPAIGN;
    GetPhotoDialogObj getPhotoDialogObj;
    boolean isAutoPopulate;
    TBACTIVITY objTbactivity;

    /**
     * The hosting context must implement this. getPhotoObject is called right after photoDialog is
     * assigned, so the host can read that public field.
     */
    public interface GetPhotoDialogObj {
        void getPhotoObject();
    }

    public CampaignListAdapter(Context context, ArrayList<TBCAMPAIGN> campaignsAssignedToPCode, ScrollView parentScroll, String ModuleId, int tag, boolean isAutoPopulate, TBACTIVITY objTbactivity) {
        this.context = context;
        this.campaignsAssignedToPCode = campaignsAssignedToPCode;
        this.parentScroll = parentScroll;
        this.moduleID = ModuleId;
        this.TAG_CAMPAIGN = tag;
        // Casting here makes construction throw ClassCastException if the context does not
        // implement GetPhotoDialogObj.
        this.getPhotoDialogObj = (GetPhotoDialogObj) context;
        this.isAutoPopulate = isAutoPopulate;
        this.objTbactivity = objTbactivity;
    }

    int campaignTag = -1;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView campaignTitle;
        public LinearLayout brandNameList;
        private LinearLayout layout1;

        public ListView activitiesListView;
        public ListView otherActivitiesListView;

        public TextView addOtherActivity;

        public EditText comments;

        public TextView markAsCompleted;
        public TextView photos;
        public TextView signature;

        /**
         * Kept on the holder so a later bind of this recycled card can detach it before loading
         * new text.
         */
        TextWatcher commentWatcher;
        CharSequence photosText;
        ColorStateList photosColors;
        Drawable[] photosIcons;
        Drawable[] photosRelativeIcons;
        CharSequence signatureText;
        ColorStateList signatureColors;
        Drawable[] signatureIcons;
        Drawable[] signatureRelativeIcons;

        public ViewHolder(View itemView) {
            super(itemView);
            campaignTitle = (TextView) itemView.findViewById(R.id.campaign_title);
            brandNameList = (LinearLayout) itemView.findViewById(R.id.brand_name_list_layout);
            layout1 = (LinearLayout) itemView.findViewById(R.id.layout1);

            activitiesListView = (ListView) itemView.findViewById(R.id.campaign_activities_list);
            otherActivitiesListView = (ListView) itemView.findViewById(R.id.campaign_other_activities_list);

            addOtherActivity = (TextView) itemView.findViewById(R.id.add_other_activities);

            comments = (EditText) itemView.findViewById(R.id.campaign_comments);

            markAsCompleted = (TextView) itemView.findViewById(R.id.mark_as_completed);

            photos = (TextView) itemView.findViewById(R.id.button_photos);
            signature = (TextView) itemView.findViewById(R.id.button_signature);

            // The inflated labels' original text, colours and icons are captured once.
            // restoreLabel can then undo the count labels when a recycled card binds to a campaign
            // that has no photos or signatures.
            photosText = photos.getText();
            photosColors = photos.getTextColors();
            photosIcons = photos.getCompoundDrawables();
            photosRelativeIcons = photos.getCompoundDrawablesRelative();
            signatureText = signature.getText();
            signatureColors = signature.getTextColors();
            signatureIcons = signature.getCompoundDrawables();
            signatureRelativeIcons = signature.getCompoundDrawablesRelative();

        }
    }

    @Override
    public CampaignListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.campaign_layout_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final TBCAMPAIGN campaign = campaignsAssignedToPCode.get(position);

        holder.campaignTitle.setText(campaign.getCAMP_NAME());
        // The cast expects brandNameList's direct parent to be a HorizontalScrollView, otherwise
        // binding throws ClassCastException.
        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) holder.brandNameList.getParent();
        horizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the parent from intercepting, so sideways swipes scroll the brand strip.
                // Returning false leaves normal touch handling in place.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        setBrands(holder.brandNameList, campaign);

        // Keep the outer scrolling container from stealing touches meant for the nested lists.
        holder.activitiesListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((LinearLayout) ((LinearLayout) ((LinearLayout) v.getParent()).getParent()).getParent()).getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        holder.otherActivitiesListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((LinearLayout) ((LinearLayout) ((LinearLayout) v.getParent()).getParent()).getParent()).getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // Both child adapters are rebuilt on every bind and pick the campaign by index from the
        // shared list. isMarkAsCompleted is passed as false, so their rows stay editable
        // regardless of status.
        CampaignActivityListAdapter campaignActivitiesListAdapter = new CampaignActivityListAdapter(context, campaignsAssignedToPCode, position, false);
        holder.activitiesListView.setAdapter(campaignActivitiesListAdapter);


        // The add click below inserts into this list and then calls refreshList, which reads
        // getOtherActivities again.
        final ArrayList<CampaignOA> campOtherActivityList = campaign.getOtherActivities();
        final CampaignOAListAdapter campaignOAListAdapter = new CampaignOAListAdapter(context, campaignsAssignedToPCode, position, false);

        holder.otherActivitiesListView.setAdapter(campaignOAListAdapter);

        // Mark As completed.
        if (campaign.getStatus() != null && !campaign.getStatus().equals("")) {
            holder.markAsCompleted.setTag(Integer.parseInt(campaign.getStatus()));
            if (campaign.getStatus().equals("1")) {
                holder.markAsCompleted.setText(context.getResources().getString(R.string.mark_as_completed));
            } else {
                holder.markAsCompleted.setText(context.getResources().getString(R.string.completed));
            }
        } else {
            holder.markAsCompleted.setTag(1);
            holder.markAsCompleted.setText(context.getResources().getString(R.string.mark_as_completed));
        }

        // Detaching the previous watcher first keeps setText from writing this campaign's comment
        // into the campaign the recycled card showed before.
        if (holder.commentWatcher != null) {
            holder.comments.removeTextChangedListener(holder.commentWatcher);
        }
        try {
            if (campaign.getComment() != null) {
                holder.comments.setText(campaign.getComment());
            } else {
                holder.comments.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.photos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The campaign code passed here is the entryno the TBTMPSGP queries below filter
                // on, so saved photos show up in this card's count.
                photoDialog = new PhotoDialog(context, TOTActivity.transactionID, moduleID,
                        TAG_CAMPAIGN + "", isAutoPopulate, true, campaignsAssignedToPCode.get(position).getCAMP_CODE());
                getPhotoDialogObj.getPhotoObject();
            }
        });

        holder.signature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signatureDialog = new SignatureDialog(context, TOTActivity.transactionID, moduleID,
                        TAG_CAMPAIGN + "", isAutoPopulate, true, campaignsAssignedToPCode.get(position).getCAMP_CODE(), false);
            }
        });


        holder.markAsCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Toggle: "0" becomes "1" and shows mark-as-completed. Any other status, null
                    // included, becomes "0" and shows completed. The tag set during bind is not
                    // changed here.
                    if ("0".equals(campaignsAssignedToPCode.get(position).getStatus())) {
                        campaignsAssignedToPCode.get(position).setStatus(String.valueOf(1));
                        holder.markAsCompleted.setText(context.getResources().getString(R.string.mark_as_completed));
                    } else {
                        campaignsAssignedToPCode.get(position).setStatus(String.valueOf(0));
                        holder.markAsCompleted.setText(context.getResources().getString(R.string.completed));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        holder.addOtherActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // With the limit of 3, a campaign that already has three other activities gets
                    // no new row. For example, two entries with names filled lead to a third,
                    // blank entry.
                    if (campOtherActivityList.size() < CAMPAIGN_MAX_LIMIT) {
                        // A new entry is only added when no blank entry is pending.
                        boolean canAdd = true;
                        for (CampaignOA tbcampaign : campOtherActivityList) {
                            if (tbcampaign.getActName().equals("")) {
                                canAdd = false;
                                break;
                            }
                        }

                        if (canAdd) {
                            CampaignOA activity = new CampaignOA();
                            // The blank entry goes in at index 0, so it appears at the top.
                            // refreshList then re-reads the campaign's list and rebinds the nested
                            // ListView.
                            campOtherActivityList.add(0, activity);
                            campaignsAssignedToPCode.get(position).setOtherActivities(campOtherActivityList);
                            campaignOAListAdapter.refreshList(campaignsAssignedToPCode, position, false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // The watcher captures this bind's position, so each edit updates the comment of the
        // campaign currently shown in this card.
        holder.commentWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                campaignsAssignedToPCode.get(position).setComment(s.toString());
            }
        };
        // Attached only after setText above, so loading the saved comment is not echoed back into
        // the model.
        holder.comments.addTextChangedListener(holder.commentWatcher);


        // The signature button shows only when SIGNATURE_FLG trims to "1". Its count is the number
        // of TBTMPSGP rows with img_type '1' for this actcode, transaction and campaign code; for
        // example, two rows give " Signature (2)" in green.
        if (objTbactivity.getSIGNATURE_FLG() != null && objTbactivity.getSIGNATURE_FLG().trim().equals("1")) {
            String[][] sigData = DatabaseOpenHelper.getDataBaseInstance(context).
                    genericSelect("select img_url , title, description from TBTMPSGP where actcode ='"
                            + TAG_CAMPAIGN + "' and txnid = " + DatabaseUtils.sqlEscapeString(String.valueOf(TOTActivity.transactionID)) + " and img_type ='1' and entryno = "
                            + DatabaseUtils.sqlEscapeString(String.valueOf(campaignsAssignedToPCode.get(position).getCAMP_CODE())), 3);
            if (sigData != null && sigData.length > 0) {
                holder.signature.setCompoundDrawablesWithIntrinsicBounds(R.drawable.business_card_bill_signature, 0, 0, 0);
                holder.signature.setText(" Signature (" + sigData.length + ")");
                if (sigData.length > 0) {
                    holder.signature.setTextColor(Color.GREEN);
                }
            } else {
                restoreLabel(holder.signature, holder.signatureText, holder.signatureColors, holder.signatureIcons, holder.signatureRelativeIcons);
            }
            holder.signature.setVisibility(View.VISIBLE);
        } else {
            holder.signature.setVisibility(View.GONE);
        }

        // Photos follow the same rule with PHOTO_FLG and img_type '2'. The counted label changes
        // text and icon but not colour.
        if (objTbactivity.getPHOTO_FLG() != null && objTbactivity.getPHOTO_FLG().trim().equals("1")) {
            String[][] photoData2 = DatabaseOpenHelper.getDataBaseInstance(context).
                    genericSelect("select img_url , title, description from TBTMPSGP where actcode ='" + TAG_CAMPAIGN + "' and txnid = " +
                            DatabaseUtils.sqlEscapeString(String.valueOf(TOTActivity.transactionID)) + " and img_type ='2' and entryno = " + DatabaseUtils.sqlEscapeString(String.valueOf(campaignsAssignedToPCode.get(position).getCAMP_CODE())), 3);
            if (photoData2 != null && photoData2.length > 0) {
                holder.photos.setCompoundDrawablesWithIntrinsicBounds(R.drawable.camera, 0, 0, 0);
                holder.photos.setText(" Photos" + "(" + photoData2.length + ")");
            } else {
                restoreLabel(holder.photos, holder.photosText, holder.photosColors, holder.photosIcons, holder.photosRelativeIcons);
            }
            holder.photos.setVisibility(View.VISIBLE);
        } else {
            holder.photos.setVisibility(View.GONE);
        }
    }


    /**
     * Rebuilds the brand strip from the comma-separated BRANDNAME, one TextView per brand.
     * removeAllViews comes first so a recycled card drops the previous campaign's brands. Java's
     * split drops trailing empty parts, so "A,B," gives two views, and a null BRANDNAME throws.
     */
    private void setBrands(LinearLayout listViewBrand, TBCAMPAIGN campaign) {

        listViewBrand.removeAllViews();
        String[] brands1 = campaign.getBRANDNAME().split(",");

        for (int i = 0; i < brands1.length; i++) {
            TextView tv = new TextView(context);

            tv.setText(brands1[i]);

            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);

            tv.setPadding(0, 10, 20, 10);

            tv.setLayoutParams(param);
            listViewBrand.addView(tv);

        }
    }

    /**
     * Relative start/end drawables are reapplied when either of them was set, since those take
     * precedence over left/right. Otherwise the plain left, top, right and bottom drawables are
     * reapplied.
     */
    private void restoreLabel(TextView view, CharSequence text, ColorStateList colors, Drawable[] icons, Drawable[] relativeIcons) {
        view.setText(text);
        view.setTextColor(colors);
        if (relativeIcons[0] != null || relativeIcons[2] != null) {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(relativeIcons[0], relativeIcons[1], relativeIcons[2], relativeIcons[3]);
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(icons[0], icons[1], icons[2], icons[3]);
        }
    }

    @Override
    public int getItemCount() {
        return campaignsAssignedToPCode.size();
    }

    public ArrayList<TBCAMPAIGN> getCampaignList() {
        return campaignsAssignedToPCode;
    }

    /**
     * Counts are queried during binding, so rebinding every card brings the photo and signature
     * labels up to date after a capture.
     */
    public void setPhotoSignCount() {
        notifyDataSetChanged();
    }

}

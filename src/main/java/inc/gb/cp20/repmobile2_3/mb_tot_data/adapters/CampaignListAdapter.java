/*
 * Lists campaigns as tappable rows, where status "1" marks a campaign selected and "0" unselected,
 * in one of two row layouts. A photo flag of "2" turns on the camera layout, which adds an
 * image-count badge and a camera button that opens TakePictureActivity for that campaign's entry;
 * otherwise a plain title row is shown. Tapping a title toggles the campaign's status in place,
 * subject to knowStatus, which uses mandatory_count to cap how many campaigns can be selected at
 * once. The caller reads the edited statuses back through getCampaignList.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.Models.TBCAMPAIGN;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.TakePictureActivity;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

import java.util.ArrayList;

public class CampaignListAdapter extends RecyclerView.Adapter<CampaignListAdapter.ViewHolder> {

    /**
     * Decided once in the constructor, so rows never switch layout afterwards.
     */
    boolean isCameraLayoutVisible = false;
    private Context context;
    private ArrayList<TBCAMPAIGN> campaignList;
    private String PhotoFlagValue;
    String TXNID, SCREENID, ACTCODE;
    boolean isAutoPopulate;
    /**
     * Kept as text and parsed in knowStatus, where null, empty or "0" means no cap.
     */
    String mandatory_count;

    public CampaignListAdapter(Context context, ArrayList<TBCAMPAIGN> campaignList, String PhotoFlagValue,String txnid,String SCREENID,String ACTCODE,boolean isAutoPopulate,String mandatory_count) {
        this.context = context;
        this.campaignList = campaignList;
        this.PhotoFlagValue = PhotoFlagValue;
        this.TXNID = txnid;
        this.SCREENID = SCREENID;
        this.ACTCODE = ACTCODE;
        this.isAutoPopulate = isAutoPopulate;
        this.mandatory_count = mandatory_count;
        // The flag is trimmed and compared ignoring case, so " 2 " also turns the camera layout
        // on.
        if (PhotoFlagValue != null && PhotoFlagValue.trim().equalsIgnoreCase("2")) {
            isCameraLayoutVisible = true;
        }
    }

    public ArrayList<TBCAMPAIGN> getCampaignList() {
        return campaignList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.rep_campaign_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TBCAMPAIGN campaign = campaignList.get(position);
        // Each branch shows one of the two layouts inside the row and hides the other.
        if (!isCameraLayoutVisible) {
            holder.withoutCameraLayout.setVisibility(View.VISIBLE);
            holder.withCameraLayout.setVisibility(View.GONE);
            holder.campaignTitle.setText(campaign.getCAMP_NAME());
            // Status must not be null here, since equals is called on it. Only "1" counts as
            // selected, and any other value draws the unselected style.
            if (campaign.getStatus().equals("1")) {
                holder.campaignTitle.setTextColor(context.getResources().getColor(R.color.white));
                holder.campaignTitle.setBackgroundResource(R.drawable.bg_blue_rect);
            } else {
                holder.campaignTitle.setBackgroundResource(R.drawable.bg_rect);
                holder.campaignTitle.setTextColor(context.getResources().getColor(R.color.color_020202));
            }

            holder.campaignTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deselecting is never limited. Selecting asks knowStatus first; when the cap
                    // is reached, the status is left unchanged and a warning is shown instead.
                    if (campaign.getStatus().equals("1")) {
                        campaign.setStatus("0");
                    } else {
                        if (knowStatus(mandatory_count)) {
                            campaign.setStatus("1");
                        } else {
                            Utility.showSweetAlert(context, context.getResources().getString(R.string.only_one_campaign_tagged), SweetAlertDialog.WARNING_TYPE);
                        }
                    }
                    // Redraws all rows so the tapped row's colours follow its new status.
                    notifyDataSetChanged();
                }
            });
        } else if (isCameraLayoutVisible) {
            holder.withoutCameraLayout.setVisibility(View.GONE);
            holder.withCameraLayout.setVisibility(View.VISIBLE);

            // The count text must be numeric when present, since it is parsed as an int. A null or
            // zero count hides the badge but keeps its space by using INVISIBLE.
            if (campaign.getCAMP_IMAGECOUNT()!= null&&Integer.parseInt(campaign.getCAMP_IMAGECOUNT()) > 0) {
                holder.CameraNotificationCount.setVisibility(View.VISIBLE);
                holder.CameraNotificationCount.setText(campaign.getCAMP_IMAGECOUNT());
            } else {
                holder.CameraNotificationCount.setVisibility(View.INVISIBLE);
            }
            holder.withcamCampaignTitle.setText(campaign.getCAMP_NAME());
            if (campaign.getStatus().equals("1")) {
                holder.withcamCampaignTitle.setTextColor(context.getResources().getColor(R.color.white));
                // In camera mode a selected row colours the whole row and uses the white camera
                // icon, whereas plain mode colours only the title.
                holder.withCameraLayout.setBackgroundColor(context.getResources().getColor(R.color.phyzii_blue_bg_color));
                holder.CameraIcon.setImageResource(R.drawable.camera_white);
            } else {
                holder.withCameraLayout.setBackgroundResource(R.drawable.bg_rect);
                holder.withcamCampaignTitle.setTextColor(context.getResources().getColor(R.color.color_020202));
                holder.CameraIcon.setImageResource(R.drawable.camera_new_icon);
            }

            holder.withcamCampaignTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (campaign.getStatus().equals("1")) {
                        campaign.setStatus("0");
                    } else {
                        if (knowStatus(mandatory_count)) {
                            campaign.setStatus("1");
                        } else {
                            Utility.showSweetAlert(context, context.getResources().getString(R.string.only_one_campaign_tagged), SweetAlertDialog.WARNING_TYPE);
                        }

                    }
                    notifyDataSetChanged();
                }
            });
            holder.cameraLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The context must be an Activity, because it is cast to one to start
                    // TakePictureActivity for a result with request code 400. The result is
                    // delivered to that activity, not to this adapter.
                    Intent takenPhoto = new Intent(context, TakePictureActivity.class);
                    takenPhoto.putExtra("TXNID", TXNID);
                    // The screen and action codes sent are literals, and the SCREENID and ACTCODE
                    // fields are not read here. The mandatory image counts are sent as zero and
                    // PCODE as empty.
                    takenPhoto.putExtra("SCREENID","201");
                    takenPhoto.putExtra("ACTCODE","116");
                    takenPhoto.putExtra("isAutoPopulate",isAutoPopulate);
                    // EntryNo identifies which campaign the pictures belong to.
                    takenPhoto.putExtra("EntryNo",campaign.getEntryNo());
                    takenPhoto.putExtra("iscampAction", true);
                    takenPhoto.putExtra("MandatoryImageCount",0);
                    takenPhoto.putExtra("MandatoryMaxImageCount",0);
                    takenPhoto.putExtra("isSingleImageVisible",false);
                    takenPhoto.putExtra("PCODE","");
                    ((Activity)context).startActivityForResult(takenPhoto, 400);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (campaignList != null) {
            return campaignList.size();
        } else {
            return 0;
        }
    }

    /**
     * Only swaps the list reference, so the caller must call a notify method for rows to be
     * redrawn.
     */
    public void refreshList(ArrayList<TBCAMPAIGN> campaignList) {
        this.campaignList = campaignList;
    }

    // true while fewer campaigns are selected than the given count allows
    private boolean knowStatus(String count) {
        boolean isSelectable = true;
        // A set count must be numeric, since it is parsed with Integer.parseInt.
        if (count != null && !count.equalsIgnoreCase("") && !count.equalsIgnoreCase("0")) {
            int mandatoryCount = Integer.parseInt(count);
            int selectedCount = 0;
            for (TBCAMPAIGN campaign : campaignList) {
                if (campaign.getStatus().equalsIgnoreCase("1")) {
                    selectedCount++;
                }
            }

            // With a count of "2" and two campaigns already at status "1", 2 <= 2 makes this false
            // and the tap is refused. With one campaign selected it returns true.
            if (mandatoryCount <= selectedCount) {
                isSelectable = false;
            } else {
                isSelectable = true;
            }
        }
        return isSelectable;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the views of both layouts so binding can switch between them without further lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout withCameraLayout, withoutCameraLayout,CameraContainerLayout;
        FrameLayout cameraLayout;
        TextView campaignTitle, withcamCampaignTitle,CameraNotificationCount;
        ImageView CameraIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            campaignTitle = itemView.findViewById(R.id.brand_name);
            withcamCampaignTitle = itemView.findViewById(R.id.without_cam_brand_name);
            CameraNotificationCount = itemView.findViewById(R.id.camera_notification_count);
            withCameraLayout = itemView.findViewById(R.id.withCameraLayout);
            withoutCameraLayout = itemView.findViewById(R.id.withoutCameraLayout);
            CameraContainerLayout = itemView.findViewById(R.id.main_container);
            cameraLayout = itemView.findViewById(R.id.camera_frame);
            CameraIcon = itemView.findViewById(R.id.camera_img);
        }
    }
}

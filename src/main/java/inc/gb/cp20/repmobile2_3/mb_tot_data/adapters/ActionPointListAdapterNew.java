/*
 * Shows a list of TXNACTPOINT entries in a RecyclerView. Each row's edit and delete buttons and
 * its color scheme depend on the entry's STATUS, and an OPRTN of "1" or "9" overrides STATUS. The
 * constructor and refreshList turn a null STATUS into "0" so that binding can call equals on it
 * safely. Edit clicks open an edit or view activity for a result, passing the whole list and the
 * row position. Delete asks for confirmation, tells the listener, then removes the entry from the
 * list the caller shares with the adapter.
 */
package inc.gb.cp20.repmobile2_3.mb_tot_data.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.Models.ActionPointReplyResponse;
import inc.gb.cp20.repmobile2_3.Models.TBACTIVITY;
import inc.gb.cp20.repmobile2_3.Models.TXNACTPOINT;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.EditActionPointActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.ViewActionPointActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.UpdateAPStatusListener;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

import java.util.ArrayList;

public class ActionPointListAdapterNew extends RecyclerView.Adapter<ActionPointListAdapterNew.ViewHolder> {

    private Context context;
    /**
     * Holds the caller's list itself, not a copy, so deletions and STATUS changes made here are
     * visible to the caller and through getActionPointList.
     */
    private ArrayList<TXNACTPOINT> actionPointList;
    private UpdateAPStatusListener listener;
    String ptype,ulFlag,pCode,moduleID;
    TBACTIVITY tbactivity;
    private ArrayList<ActionPointReplyResponse> actionPointReplyResponsesList;
    public ActionPointListAdapterNew(Context context, ArrayList<TXNACTPOINT> actionPointList, UpdateAPStatusListener
            listener , String ptype,String ulFlag, String pCode,String moduleID,TBACTIVITY tbactivity,
                                     ArrayList<ActionPointReplyResponse> actionPointReplyResponsesList) {
        this.context = context;
        this.actionPointList = actionPointList;
        this.listener = listener;
        this.ptype = ptype;
        this.ulFlag = ulFlag;
        this.pCode = pCode;
        this.moduleID = moduleID;
        this.tbactivity = tbactivity;
        this.actionPointReplyResponsesList = actionPointReplyResponsesList;
        if (actionPointList !=null) {
            // Remember the initial status so it can be restored; missing statuses default to "0"
            for (int index = 0; index < this.actionPointList.size(); index++) {
                String entryStatus = this.actionPointList.get(index).getSTATUS();
                this.actionPointList.get(index).setSTATUS(entryStatus);
                if (entryStatus != null) {
                    // An entry with a STATUS gets prevSTATUS "2" only when NEW_FLAG is "2", and
                    // "0" otherwise.
                    if (this.actionPointList.get(index).getNEW_FLAG().equals("2")) {
                        this.actionPointList.get(index).setPrevSTATUS("2");
                    } else {
                        this.actionPointList.get(index).setPrevSTATUS("0");
                    }
                } else {
                    this.actionPointList.get(index).setPrevSTATUS("0");
                    this.actionPointList.get(index).setSTATUS("0");
                }

            }
        }
    }

    @Override
    public ActionPointListAdapterNew.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.action_point_item_layout, parent, false);
        return new ActionPointListAdapterNew.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ActionPointListAdapterNew.ViewHolder holder, final int position) {
        final TXNACTPOINT actionPoint = actionPointList.get(position);
        // STATUS must be non-null here. The constructor and refreshList guarantee this.
        // "1" and "9" hide both buttons, "0" shows only edit, and any other value (such as "2")
        // shows both.
        if (actionPoint.getSTATUS().equals("1")) {
            holder.deleteActionPoint.setVisibility(View.GONE);
            holder.editActionPoint.setVisibility(View.GONE);
        } else if (actionPoint.getSTATUS().equals("0")) {
            holder.deleteActionPoint.setVisibility(View.GONE);
            holder.editActionPoint.setVisibility(View.VISIBLE);
        } else if (actionPoint.getSTATUS().equals("9")) {
            holder.deleteActionPoint.setVisibility(View.GONE);
            holder.editActionPoint.setVisibility(View.GONE);
        } else {
            holder.deleteActionPoint.setVisibility(View.VISIBLE);
            holder.editActionPoint.setVisibility(View.VISIBLE);
        }
        // OPRTN "1" or "9" wins over STATUS for both the buttons and the colors. For example,
        // STATUS "2" with OPRTN "9" hides both buttons and draws the blue crossed style.
        if (actionPoint.getOPRTN() != null && actionPoint.getOPRTN().equalsIgnoreCase("1")) {
            holder.deleteActionPoint.setVisibility(View.GONE);
            holder.editActionPoint.setVisibility(View.GONE);
            updateUI(holder,actionPoint.getOPRTN());
        } else if (actionPoint.getOPRTN() != null && actionPoint.getOPRTN().equalsIgnoreCase("9")) {
            holder.deleteActionPoint.setVisibility(View.GONE);
            holder.editActionPoint.setVisibility(View.GONE);
            updateUI(holder,actionPoint.getOPRTN());
        } else {
            // With no overriding OPRTN, the colors follow STATUS, so a STATUS "2" row gets the
            // white style and both buttons.
            updateUI(holder,actionPoint.getSTATUS());
        }
        holder.brandName.setText(actionPoint.getBRANDNAME());
        holder.categoryName.setText(actionPoint.getCategoryName());
        if (actionPoint.getSEL_DATE() != null && !actionPoint.getSEL_DATE().isEmpty()) {
            holder.date.setVisibility(View.VISIBLE);
            holder.date.setText(Utility.getDateFormatEddMMYYYY(actionPoint.getSEL_DATE()));
        } else {
            // INVISIBLE rather than GONE, so the row keeps the date's space and its layout stays
            // aligned.
            holder.date.setVisibility(View.INVISIBLE);
        }

        holder.editActionPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // STATUS is read when the button is clicked, not when the row is bound. The edit
                // button is visible for values other than "0" and "2", such as "3", but clicking
                // it then does nothing.
                if (actionPoint.getSTATUS().equals("2")) {
                    Intent intent = new Intent(context, EditActionPointActivity.class);
                    intent.putExtra("list", actionPointList);
                    // Tag 1 together with request code 1001 marks this as the edit path, and tag 2
                    // with 1002 marks the view path below.
                    intent.putExtra("tag", 1);
                    intent.putExtra("position", position);
                    intent.putExtra("Ptype", ptype);
                    intent.putExtra("ulFlag", ulFlag);
                    intent.putExtra("pcode", pCode);
                    intent.putExtra("moduleID", moduleID);
                    intent.putExtra("actName", tbactivity.getACTNAME());
                    ((Activity) context).startActivityForResult(intent, 1001);
                } else if (actionPoint.getSTATUS().equals("0")) {
                    Intent intent = new Intent(context, ViewActionPointActivity.class);
                    intent.putExtra("list", actionPointList);
                    intent.putExtra("responseActionPointList",actionPointReplyResponsesList);
                    intent.putExtra("pcode", pCode);
                    intent.putExtra("position", position);
                    intent.putExtra("Ptype", ptype);
                    intent.putExtra("ulFlag", ulFlag);
                    intent.putExtra("moduleID", moduleID);
                    intent.putExtra("tag", 2);
                    intent.putExtra("IsFromcustomer", false);
                    ((Activity) context).startActivityForResult(intent, 1002);
                }
            }
        });

        holder.deleteActionPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(Utility.getMultiliguialText(context,"Do you want delete Action Point ?"))
                        .setCancelText(Utility.getMultiliguialText(context,context.getResources().getString(R.string.lbl_no_all_caps)))
                        .setConfirmText(Utility.getMultiliguialText(context,context.getResources().getString(R.string.lbl_yes_all_caps)))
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
                                if (listener != null) {
                                    // The listener receives the entry before it is removed. The
                                    // position comes from the enclosing bind call.
                                    listener.onAPStatusUpdate(actionPointList.get(position));
                                }
                                actionPointList.remove(position);
                                // A full rebind, not a single-item notify, re-runs
                                // onBindViewHolder for every row. That rebuilds the click
                                // listeners, whose captured positions would otherwise be off by
                                // one after the removal.
                                notifyDataSetChanged();
                                sDialog.cancel();
                            }
                        })
                        .show();
            }
        });

        // An empty listener makes the whole row take clicks without doing anything.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

            // These icons and the counter are hidden on every row whatever the entry holds.
            // INVISIBLE keeps their space in the layout.
            holder.cameraIcon.setVisibility(View.INVISIBLE);
            holder.signIcon.setVisibility(View.INVISIBLE);
            holder.imageCouter.setVisibility(View.INVISIBLE);
    }

    /**
     * Finds the sibling cancel layout through the shared parent and always hides it. Showing done
     * sets STATUS "1", and hiding it restores prevSTATUS. For example, STATUS "2" with prevSTATUS
     * "2" becomes "1" and then goes back to "2".
     */
    private void setDoneButtonVisibility(boolean showDone, LinearLayout donelayout, int position) {

        LinearLayout cancelLayout = ((View) donelayout.getParent()).findViewById(R.id.cancel_button_layout);
        cancelLayout.setVisibility(View.GONE);
        if (showDone) {
            donelayout.setVisibility(View.VISIBLE);
            actionPointList.get(position).setSTATUS("1");
        } else {
            donelayout.setVisibility(View.GONE);
            actionPointList.get(position).setSTATUS(actionPointList.get(position).getPrevSTATUS());
        }
    }

    private void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Mirrors setDoneButtonVisibility with the roles swapped. It always hides the done layout, and
     * showing cancel sets STATUS "9" while hiding it restores prevSTATUS.
     */
    private void setCancelButtonVisibility(boolean showDone, LinearLayout cancelLayout, int position) {

        LinearLayout doneLayout = ((View) cancelLayout.getParent()).findViewById(R.id.done_button_layout);
        doneLayout.setVisibility(View.GONE);
        if (showDone) {
            cancelLayout.setVisibility(View.VISIBLE);
            actionPointList.get(position).setSTATUS("9");
        } else {
            cancelLayout.setVisibility(View.GONE);
            actionPointList.get(position).setSTATUS(actionPointList.get(position).getPrevSTATUS());
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so the RecyclerView shows no rows.
        if (actionPointList != null) {
            return actionPointList.size();
        }
        return 0;
    }

    /**
     * Replaces the reference, defaulting missing statuses to "0" but without the constructor's
     * prevSTATUS setup for entries that already have a STATUS.
     */
    public void refreshList(ArrayList<TXNACTPOINT> actionPointList) {
        // Like the constructor, this keeps the caller's list instance, so later deletions change
        // that list.
        this.actionPointList = actionPointList;
        if (actionPointList != null) {
            for (TXNACTPOINT entry : actionPointList) {
                // Only a null STATUS is defaulted here. Entries that already have a STATUS keep
                // whatever prevSTATUS they carry, and it may be null.
                if (entry.getSTATUS() == null) {
                    entry.setPrevSTATUS("0");
                    entry.setSTATUS("0");
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, which reflects deletions and any STATUS changes made by the adapter.
     */
    public ArrayList<TXNACTPOINT> getActionPointList() {
        return actionPointList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView brandName;
        TextView categoryName;
        TextView imageCouter;
        ImageView cameraIcon;
        ImageView signIcon;
        TextView date;

        RelativeLayout apLayout;

        ImageView editActionPoint;
        ImageView deleteActionPoint;

        LinearLayout crossedActionPoint;

        public ViewHolder(View itemView) {
            super(itemView);
            brandName = itemView.findViewById(R.id.brand_title);
            categoryName = itemView.findViewById(R.id.category_name);
            imageCouter = itemView.findViewById(R.id.camera_counter);
            cameraIcon = itemView.findViewById(R.id.camera_icon);
            signIcon = itemView.findViewById(R.id.sign_icon);
            date = itemView.findViewById(R.id.date_and_time);
            apLayout = itemView.findViewById(R.id.action_point_layout);
            editActionPoint = itemView.findViewById(R.id.edit_action_point);
            deleteActionPoint = itemView.findViewById(R.id.delete_action_point);
            // This is the same cancel_button_layout that setDoneButtonVisibility looks up through
            // the parent view. updateUI toggles it to mark a "9" entry as crossed.
            crossedActionPoint = itemView.findViewById(R.id.cancel_button_layout);
        }
    }

    /**
     * "9" and "1" both get the blue background with white text, and only "9" shows the crossed
     * layout. "0" and "2" get the white background with dark text. Any other value leaves the
     * holder's current styling unchanged.
     */
    private void updateUI(ViewHolder holder,String entryStatus){
        if (entryStatus.equals("9")) {
            holder.apLayout.setBackgroundColor(context.getResources().getColor(R.color.phyzii_blue_bg_color));
            holder.brandName.setTextColor(context.getResources().getColor(R.color.white));
            holder.categoryName.setTextColor(context.getResources().getColor(R.color.white));
            holder.date.setTextColor(context.getResources().getColor(R.color.white));
            holder.crossedActionPoint.setVisibility(View.VISIBLE);
        } else if (entryStatus.equals("1")) {
            holder.apLayout.setBackgroundColor(context.getResources().getColor(R.color.phyzii_blue_bg_color));
            holder.brandName.setTextColor(context.getResources().getColor(R.color.white));
            holder.categoryName.setTextColor(context.getResources().getColor(R.color.white));
            holder.date.setTextColor(context.getResources().getColor(R.color.white));
            holder.crossedActionPoint.setVisibility(View.GONE);
        } else if (entryStatus.equals("0") || entryStatus.equals("2")) {
            holder.apLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.brandName.setTextColor(context.getResources().getColor(R.color.color_020202));
            holder.categoryName.setTextColor(context.getResources().getColor(R.color.color_2c2c2c));
            holder.date.setTextColor(context.getResources().getColor(R.color.color_2c2c2c));
            holder.crossedActionPoint.setVisibility(View.GONE);
        }
    }
}

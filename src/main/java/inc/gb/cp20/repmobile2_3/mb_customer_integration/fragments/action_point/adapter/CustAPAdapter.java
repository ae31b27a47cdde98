/*
 * Binds a list of TXNACTPOINT action points to RecyclerView rows, where each item's STATUS string
 * and, when set, its OPRTN value decide the row colours and whether the edit and delete icons
 * show. The constructor fills in STATUS and prevSTATUS before any row is bound. onBindViewHolder
 * then paints each row through updateUI and wires the icons. Edit launches one of two activities
 * for a result, passing the whole list, the row position and the ptype, pCode and ulFlag values
 * given at construction. A confirmed delete marks the item "9", hands it to the listener and drops
 * it from the shared list.
 */
package inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.action_point.adapter;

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
import inc.gb.cp20.repmobile2_3.Models.TXNACTPOINT;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.mb_customer_integration.fragments.action_point.activities.CustEditAPActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.activities.ViewActionPointActivity;
import inc.gb.cp20.repmobile2_3.mb_tot_data.interfaces.UpdateAPStatusListener;
import inc.gb.cp20.repmobile2_3.sweet_alert_library.SweetAlertDialog;

import java.util.ArrayList;

public class CustAPAdapter extends RecyclerView.Adapter<CustAPAdapter.ViewHolder> {

    /**
     * Must be an Activity, because the edit click casts it to start activities for a result.
     */
    private Context context;
    /**
     * Held by reference: the constructor edits its items, delete removes from it, and
     * getActionPointList returns this same list.
     */
    private ArrayList<TXNACTPOINT> actionPointList;
    /**
     * May be null; a confirmed delete then still marks and removes the item but reports it to no
     * one.
     */
    private final UpdateAPStatusListener listener;
    /**
     * Passed through unchanged as the Ptype, pcode and ulFlag extras of both edit intents.
     */
    String ptype, ulFlag,pCode;
    /**
     * Sent only to ViewActionPointActivity, as the responseActionPointList extra.
     */
    ArrayList<ActionPointReplyResponse> actionPointReplyResponsesList;

    public CustAPAdapter(Context context, ArrayList<TXNACTPOINT> actionPointList, UpdateAPStatusListener listener,String ptype,String ulFlag,String pCode,ArrayList<ActionPointReplyResponse> actionPointReplyResponsesList) {
        this.context = context;
        this.actionPointList = actionPointList;
        this.listener = listener;
        this.ptype = ptype;
        this.ulFlag = ulFlag;
        this.pCode = pCode;
        this.actionPointReplyResponsesList = actionPointReplyResponsesList;
        // Normalises each item. A null STATUS becomes "0" with prevSTATUS "0", so later equals
        // calls on STATUS have a value. Otherwise prevSTATUS is "2" only when NEW_FLAG is "2", and
        // "0" in every other case. For example, STATUS "1" with NEW_FLAG "2" keeps STATUS "1" and
        // gets prevSTATUS "2".
        if (actionPointList != null) {
            for (int i = 0; i < this.actionPointList.size(); i++) {
                String status = this.actionPointList.get(i).getSTATUS();
                this.actionPointList.get(i).setSTATUS(status);
                if (status != null) {
                    // NEW_FLAG must be non-null whenever STATUS is non-null, since equals is
                    // called on it here.
                    if (this.actionPointList.get(i).getNEW_FLAG().equals("2")) {
                        this.actionPointList.get(i).setPrevSTATUS("2");
                    } else {
                        this.actionPointList.get(i).setPrevSTATUS("0");
                    }
                } else {
                    this.actionPointList.get(i).setPrevSTATUS("0");
                    this.actionPointList.get(i).setSTATUS("0");
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.action_point_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TXNACTPOINT actionPoint = actionPointList.get(position);

        // First paint by STATUS; the OPRTN check below may repaint, so the final colours come from
        // OPRTN when it is "1" or "9".
        updateUI(holder, actionPoint.getSTATUS());
        // Icon visibility by STATUS: "1" and "9" hide both icons, "0" shows only edit, and any
        // other value, such as "2", shows both.
        if (actionPoint.getSTATUS().equals("1")){
            holder.deleteActionPoint.setVisibility(View.GONE);
            holder.editActionPoint.setVisibility(View.GONE);
        }
        else if(actionPoint.getSTATUS().equals("0")){
            holder.deleteActionPoint.setVisibility(View.GONE);
            holder.editActionPoint.setVisibility(View.VISIBLE);

        }else if(actionPoint.getSTATUS().equals("9")){
            holder.deleteActionPoint.setVisibility(View.GONE);
            holder.editActionPoint.setVisibility(View.GONE);

        }else{
            holder.deleteActionPoint.setVisibility(View.VISIBLE);
            holder.editActionPoint.setVisibility(View.VISIBLE);

        }
        // An OPRTN of "1" or "9", in any letter case, overrides the STATUS choice: both icons are
        // hidden and the row is repainted with the OPRTN value. For example, STATUS "2" with OPRTN
        // "9" gets the "9" colours and no icons.
        if (actionPoint.getOPRTN()!=null&& actionPoint.getOPRTN().equalsIgnoreCase("1")){
            holder.deleteActionPoint.setVisibility(View.GONE);
            holder.editActionPoint.setVisibility(View.GONE);
            updateUI(holder,actionPoint.getOPRTN());
        }else if (actionPoint.getOPRTN()!=null&&actionPoint.getOPRTN().equalsIgnoreCase("9")){
            holder.deleteActionPoint.setVisibility(View.GONE);
            holder.editActionPoint.setVisibility(View.GONE);
            updateUI(holder,actionPoint.getOPRTN());
        }
        else {
            // Repaints with STATUS, giving the same result as the first call.
            updateUI(holder, actionPoint.getSTATUS());

        }
        holder.brandName.setText(actionPoint.getBRANDNAME());
        holder.categoryName.setText(actionPoint.getCategoryName());
        // INVISIBLE rather than GONE keeps the date's space in the row when there is no date.
        if (actionPoint.getSEL_DATE() != null && !actionPoint.getSEL_DATE().isEmpty()) {
            holder.date.setVisibility(View.VISIBLE);
            holder.date.setText(Utility.getDateFormatEddMMYYYY(actionPoint.getSEL_DATE()));
        } else {
            holder.date.setVisibility(View.INVISIBLE);

        }

        // Reads STATUS at click time, not at bind time. Only "2" and "0" act, so a click with any
        // other status does nothing.
        holder.editActionPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionPoint.getSTATUS().equals("2")) {
                    // Request code 1001 and tag 1 mark the edit path; the result comes back to the
                    // activity held in context.
                    Intent intent = new Intent(context, CustEditAPActivity.class);
                    // The whole list is sent along with the position, so the target picks the item
                    // by index; the items must be serialisable for this extra to be written.
                    intent.putExtra("list", actionPointList);
                    intent.putExtra("tag", 1);
                    intent.putExtra("position", position);
                    intent.putExtra("Ptype", ptype);
                    intent.putExtra("pcode", pCode);
                    intent.putExtra("ulFlag", ulFlag);
                    ((Activity) context).startActivityForResult(intent, 1001);
                } else if (actionPoint.getSTATUS().equals("0")) {
                    // Request code 1002, tag 2, moduleID "6" and IsFromcustomer true go with the
                    // reply list to the view screen.
                    Intent intent = new Intent(context, ViewActionPointActivity.class);
                    intent.putExtra("list", actionPointList);
                    intent.putExtra("responseActionPointList", actionPointReplyResponsesList);
                    intent.putExtra("Ptype", ptype);
                    intent.putExtra("pcode", pCode);
                    intent.putExtra("ulFlag", ulFlag);
                    intent.putExtra("moduleID", "6");
                    intent.putExtra("tag", 2);
                    intent.putExtra("position", position);
                    intent.putExtra("IsFromcustomer",true);
                    ((Activity) context).startActivityForResult(intent, 1002);
                }
            }
        });
        // Delete asks for confirmation first; the cancel button only closes the dialog.
        holder.deleteActionPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final SweetAlertDialog sweetDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                sweetDialog.setTitleText(Utility.getMultiliguialText(context,"Do you want delete Action Point ?"))
                        .setCancelText(Utility.getMultiliguialText(context, context.getResources().getString(R.string.lbl_no_all_caps)))
                        .setConfirmText(Utility.getMultiliguialText(context, context.getResources().getString(R.string.lbl_yes_all_caps)))
                        .showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();
                    }
                })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // position is the one captured at bind time, and
                                // notifyDataSetChanged below rebinds the rows so later clicks
                                // capture fresh positions. The listener sees the item with STATUS
                                // "9" before it is removed.
                                actionPointList.get(position).setSTATUS("9");
                                if (listener != null) {
                                    listener.onAPStatusUpdate(actionPointList.get(position));
                                }
                                actionPointList.remove(position);
                                notifyDataSetChanged();
                                sweetAlertDialog.cancel();
                            }
                        })
                        .show();

            }
        });
        // These three views are hidden on every bind, whatever the item holds.
        holder.cameraIcon.setVisibility(View.INVISIBLE);
        holder.signIcon.setVisibility(View.INVISIBLE);
        holder.imageCouter.setVisibility(View.INVISIBLE);
    }

    /**
     * Finds the row's cancel_button_layout through the parent of the passed layout and hides it.
     * It then either shows the passed layout and sets STATUS "1", or hides it and restores STATUS
     * from prevSTATUS, for example back to "2" for an item whose NEW_FLAG was "2". The passed
     * layout must sit directly in the row that holds cancel_button_layout.
     */
    private void setDoneButtonVisibility(boolean visibility, LinearLayout deleteActionPoint, int position) {
        View rowView = (View) deleteActionPoint.getParent();
        LinearLayout cancelButton = rowView.findViewById(R.id.cancel_button_layout);
        cancelButton.setVisibility(View.GONE);
        if (visibility) {
            deleteActionPoint.setVisibility(View.VISIBLE);
            actionPointList.get(position).setSTATUS("1");
        } else {
            deleteActionPoint.setVisibility(View.GONE);
            actionPointList.get(position).setSTATUS(actionPointList.get(position).getPrevSTATUS());
        }
    }

    private void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Mirrors setDoneButtonVisibility, except that it hides done_button_layout and sets STATUS "9"
     * when shown.
     */
    private void setCancelButtonVisibility(boolean visibility, LinearLayout cancelActionPoint, int position) {
        View rowView = (View) cancelActionPoint.getParent();
        LinearLayout doneButton = rowView.findViewById(R.id.done_button_layout);
        doneButton.setVisibility(View.GONE);
        if (visibility) {
            cancelActionPoint.setVisibility(View.VISIBLE);
            actionPointList.get(position).setSTATUS("9");
        } else {
            cancelActionPoint.setVisibility(View.GONE);
            actionPointList.get(position).setSTATUS(actionPointList.get(position).getPrevSTATUS());
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return actionPointList != null ? actionPointList.size() : 0;
    }

    /**
     * Replaces the list without the constructor's normalising pass, so items passed here keep
     * whatever STATUS and prevSTATUS they carry; STATUS must still be non-null for binding.
     */
    public void refreshList(ArrayList<TXNACTPOINT> actionPointList) {
        this.actionPointList = actionPointList;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, including STATUS changes and removals made by delete.
     */
    public ArrayList<TXNACTPOINT> getActionPointList() {
        return actionPointList;
    }

    /**
     * Sets row colours by status. "9" and "1" both give the blue background with white text and
     * differ only in that "9" shows crossedActionPoint; "0" and "2" give a white background with
     * dark text. Any other value changes nothing, so a recycled row keeps the colours of its
     * previous item.
     */
    private void updateUI(ViewHolder holder, String status) {
        if (status.equals("9")) {
            holder.apLayout.setBackgroundColor(context.getResources().getColor(R.color.phyzii_blue_bg_color));
            holder.brandName.setTextColor(context.getResources().getColor(R.color.white));
            holder.categoryName.setTextColor(context.getResources().getColor(R.color.white));

            holder.date.setTextColor(context.getResources().getColor(R.color.white));
            holder.crossedActionPoint.setVisibility(View.VISIBLE);
        } else if (status.equals("1")) {
            holder.apLayout.setBackgroundColor(context.getResources().getColor(R.color.phyzii_blue_bg_color));
            holder.brandName.setTextColor(context.getResources().getColor(R.color.white));
            holder.categoryName.setTextColor(context.getResources().getColor(R.color.white));
            holder.date.setTextColor(context.getResources().getColor(R.color.white));
            holder.crossedActionPoint.setVisibility(View.GONE);

        } else if (status.equals("0") || status.equals("2")) {
            holder.apLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.brandName.setTextColor(context.getResources().getColor(R.color.color_020202));
            holder.categoryName.setTextColor(context.getResources().getColor(R.color.color_2c2c2c));
            holder.date.setTextColor(context.getResources().getColor(R.color.color_2c2c2c));
            holder.crossedActionPoint.setVisibility(View.GONE);

        }
    }

    /**
     * Looks up each row view once, when the row is inflated, so later binds reuse the references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView brandName, imageCouter, date, categoryName;
        android.widget.ImageView cameraIcon, editActionPoint, deleteActionPoint, signIcon;
        LinearLayout crossedActionPoint;
        RelativeLayout apLayout;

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
            // crossedActionPoint is the row's cancel_button_layout, the same view
            // setDoneButtonVisibility hides.
            crossedActionPoint = itemView.findViewById(R.id.cancel_button_layout);

        }
    }
}
